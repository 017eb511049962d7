package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.inmobi.commons.InMobi;

/**
 * Stand-in for the InMobi SDK's banner view: once loaded under the property id that InMobi was set
 * up with, it shows a plain placeholder of the ad's size.
 */
public class IMBanner extends View {
	public static final int INMOBI_AD_UNIT_320X50 = 15;

	private final String propertyId;

	public IMBanner(Activity activity, String appPropertyId, int adSize) {
		super(activity);
		propertyId = appPropertyId;
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public void loadBanner() {
		if (InMobi.isInitialized(propertyId)) {
			setBackgroundColor(Color.rgb(230, 120, 20));
		}
	}
}
