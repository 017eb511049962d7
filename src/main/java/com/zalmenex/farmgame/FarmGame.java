/*
 * Hosts the game inside the shared activity base class and routes certain third-party calls,
 * activity results and lifecycle events to a helper it creates itself. The static block loads the
 * two native libraries when the class loads, before any activity instance exists. onCreate
 * publishes the activity and its saved state in static fields and creates and initialises the
 * helper. The pause, resume and destroy callbacks and thirdpartOpt use that helper, so they depend
 * on onCreate having run first.
 */
package com.zalmenex.farmgame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.torveria.TorveriaActivity;
import com.torveria.model.PlayerOptTypeEnum;

public class FarmGame extends TorveriaActivity 
{	
	static {
        System.loadLibrary("pyro_android");
		System.loadLibrary("game");
	}
	public static FarmGame instance =null;
	public static Bundle sInstanceState;
	static final String TAG = "cocos2d-x debug info";
	public static GameFaceBookHelper facebookInstance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       FarmGame.sInstanceState = savedInstanceState;
       FarmGame.instance = this;
       

       FarmGame.facebookInstance = new GameFaceBookHelper();
       FarmGame.facebookInstance.init(this, savedInstanceState);

    }

    /**
     * The helper sees the result before the base class does.
     */
    @SuppressWarnings("deprecation")
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       FarmGame.facebookInstance.onActivityResult(requestCode, resultCode, data);
       super.onActivityResult(requestCode, resultCode, data);
	}


   protected void onDestroy() {
      super.onDestroy();
      
      // The base class is torn down first; the helper is notified afterwards.
      FarmGame.facebookInstance.onDestory();
   }

   
	/**
	 * The helper handles the call only when type lies in [THIRDPARTY_LOGIN, THIRDPARTY_END) and
	 * the first ';'-separated field of content parses to 1. For example, "1;x" goes to the helper
	 * and "2;x" goes to the base class. The type test runs first, so content is parsed only for
	 * in-range types, and a non-numeric first field then throws.
	 */
	public String thirdpartOpt(int type, String content)
	{
		if(type >= PlayerOptTypeEnum.THIRDPARTY_LOGIN.value() 
				&& type < PlayerOptTypeEnum.THIRDPARTY_END.value()
				&& Integer.parseInt(content.split(";")[0]) == 1)
		{
			return FarmGame.facebookInstance.optType(type, content);
		}
		else
			return super.thirdpartOpt(type, content);
	}
   
   
   @Override	
	protected void onPause() {
	    super.onPause();
	    facebookInstance.onPause();
	}

	@SuppressLint("NewApi")
	@Override	
	protected void onResume() {
	    super.onResume();
	    // Low-profile mode dims the system bars on API 11 and later; older devices skip the call.
	    View decorView = findViewById(android.R.id.content).getRootView(); 
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
	    }
	    facebookInstance.onResume();
	}
	
	
	
	@Override	
	protected void onStart() {
	    super.onStart();
	}
	
	
	@Override	
	protected void onStop() {
	    super.onStop();
	}

	@Override	
	protected Dialog onCreateDialog(int id)
	{
		return super.onCreateDialog(id);
	}

}
