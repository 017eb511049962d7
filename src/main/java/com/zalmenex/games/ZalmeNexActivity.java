/*
 * A single shared object reads the ad configuration JSON and picks a numeric platform id for each
 * of four show types. It then creates one ad instance per chosen platform id, keeps it for reuse,
 * and forwards show, hide, login and lifecycle calls to it. The expected order is init, then
 * setAdInfo: init creates the instance map, and setAdInfo parses the JSON and builds instances
 * through setShowPlatForm and getAdInstanceByType. onCreate's saved state and a stored player id
 * are passed on to every instance created later.
 */
package com.zalmenex.games;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.zalmenex.games.adinfo.AdBuddizActivity;
import com.zalmenex.games.adinfo.ChartboostActivity;
import com.zalmenex.games.adinfo.InmobiActivity;
import com.zalmenex.games.adinfo.MyAdInterface;
import com.zalmenex.games.adinfo.NativeXActivity;
import com.zalmenex.games.adinfo.NewTapJoyAdActivity;
import com.zalmenex.games.adinfo.NoAdActivity;
import com.zalmenex.games.adinfo.SupersonicActivity;
import com.zalmenex.games.adinfo.TrialpayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZalmeNexActivity {
	private static Bundle sInstanceState;
	final static String TAG = "zalmenex debug info";
	private static boolean enableDebugLog = true;
	private static Activity instance =null;//游戏activity
	static LinearLayout adLinearLayout;  //banner对应的视图
	private static ZalmeNexListener listener = null; //游戏回调
	private static ZalmeNexActivity gamePark=null; //单例对象
	private String userUUID="";                      //用户UUID;
	private Map<Integer,MyAdInterface> adInstanceMap;//广告平台实例
	private Map<String,Object> adMapInfo;//广告平台配置
	
	private JSONObject adJsonObj;
	
	/**
	 * Chosen platform id per show-type index, in AD_ALL_SHOW_TYPE_LIST order; createAdMapInfo
	 * overwrites each slot.
	 */
	private int[] adShowTypePlatForm = new int[]{ 1,1,1,1 };
	/**
	 * Candidate platform ids for each show-type name; the list is empty when the JSON omits that
	 * type.
	 */
	private Map<String, List<Integer>> supportShowTypeMap;
	
	
	protected static void logDebug(String tag,String msg)
	{
		if(enableDebugLog)
		{
			Log.d(tag, msg);
		}
	} 
	
	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static ZalmeNexActivity getInstance()
	{
		if(gamePark==null)
			gamePark = new ZalmeNexActivity();
		return gamePark;
	}
	/*
	 * activity生命周期,onCreate
	 * */
	public void onCreate(Bundle savedInstanceState,Activity instance,LinearLayout adLinearLayout) {
		// Stored so that every ad instance created later receives it in its own onCreate.
		ZalmeNexActivity.sInstanceState = savedInstanceState;
	}
 
	public void init(Activity ac,ZalmeNexListener lis,LinearLayout layout)
	{
		if(instance!=null)
		{
			logDebug(TAG,"activity is no null");
		}
		ZalmeNexActivity.instance = ac;
		ZalmeNexActivity.adLinearLayout = layout;
		ZalmeNexActivity.listener = lis;
		// Replacing the map drops any instances created earlier, so they no longer receive
		// forwarded calls.
		this.adInstanceMap = new HashMap<Integer,MyAdInterface>();
		this.userUUID = "";
		this.adJsonObj=null;
	}
	
	public void setAdInfo(JSONObject obj)
	{
		this.adJsonObj = obj;
		createAdMapInfo();
	}
	
	/**
	 * Per-platform settings are read first, then the candidate lists, then one platform is picked
	 * per show type. A missing allPlatform or randType key throws and ends parsing; the catch
	 * below logs it.
	 */
	private void createAdMapInfo()
	{
		adMapInfo = new HashMap<String,Object>();
		supportShowTypeMap = new HashMap<String,List<Integer>>();
		try
		{
			JSONObject obj = adJsonObj.getJSONObject(GameAdConstant.GAME_ADTYPE_ALLPLATFORM);
			for(String s:GameAdConstant.AD_ALL_PLATFORM_LIST)
			{
				if(obj.has(s))
				{
					JSONObject adObj = obj.getJSONObject(s);
					Map<String,String> platAdInfo  = new HashMap<String,String>();
					for(String attr:GameAdConstant.AD_ALL_ATTRIBUTE_LIST)
					{
						if(adObj.has(attr))
						{
							platAdInfo.put(attr, adObj.getString(attr));
						}
					}					
                    adMapInfo.put(s,platAdInfo);
				}
			}

			// Read before any selection, so a missing randType means no show type gets a platform.
			int randType = adJsonObj.getInt(GameAdConstant.GAME_SHOW_TYPE_RAND_TYPE);
			for(String s:GameAdConstant.AD_ALL_SHOW_TYPE_LIST)
			{
				List<Integer> list = new ArrayList<Integer>();
				supportShowTypeMap.put(s, list);

				if(adJsonObj.has(s))
				{
					JSONArray array = adJsonObj.getJSONArray(s);
					for(int i=0;i<array.length();i++)
					{
						list.add(array.getInt(i));
					}					
				}
			}
			
			
			Random r = new Random();
			r.setSeed(System.currentTimeMillis());
			int showType=0;
			for(String s:GameAdConstant.AD_ALL_SHOW_TYPE_LIST)
			{
				List<Integer> list =null;
				int hitPlatForm = 0;
				// Index 0 always picks at random from its own list. Index k>0 does so only if bit
				// k of randType is set; otherwise it reuses index 0's choice. Example: randType 2
				// (binary 10) makes index 1 pick at random, while indices 2 and 3 copy index 0.
				if(showType==0)
				{
					list = supportShowTypeMap.get(s);
				}
				else
				{
					// randType的第showType位决定该展示类型是否随机选择平台
					int rType = randType & (1<<showType);
					if(rType > 0)
						list = supportShowTypeMap.get(s);
					else
					{
						hitPlatForm = adShowTypePlatForm[0];
					}
				}
								
				// An empty candidate list leaves the id at 0 or at index 0's value; id 0 produces
				// a no-ad instance.
				if(list!=null&&list.size()>0)
				{
					hitPlatForm = list.get(r.nextInt(list.size()));
				}
				// Slot 0 is filled on the first pass, so later show types that copy it read the
				// current choice.
				setShowPlatForm(showType, hitPlatForm);
				showType++;
			}

		
		}
		catch(Exception e)
		{
			// The exception is only logged; selections made before the failure stay in effect.
			e.printStackTrace();
			
		}

	}
	
	/**
	 * Instances are cached by platform id, so show types that share an id share a single instance.
	 * Requires init to have created adInstanceMap.
	 */
	private void setShowPlatForm(int adShowType,int platForm)
	{
		if(adShowTypePlatForm[adShowType]!=platForm)
		{
			adShowTypePlatForm[adShowType] = platForm;
		}
        MyAdInterface adInstance = adInstanceMap.get(platForm);
        
		if(adInstance==null)
		{
			adInstance = getAdInstanceByType(platForm);
			 logDebug(TAG,"create AdInstance" + platForm );
			if(adInstance==null)
			{
				// The slot still holds the id, so showAd and hideAd for it only log.
				logDebug(TAG,"error instance is null setShowPlatForm" + platForm );
			}
			else
			{
				this.adInstanceMap.put(platForm, adInstance);
			}
		}
	}
	
	public int getCurPlatForm()
	{
		return adShowTypePlatForm[0];
	}
	
	/**
	 * type must be 0 to 3, because it indexes adShowTypePlatForm directly.
	 */
	public void showAd(int type)
	{
		MyAdInterface adInstance = adInstanceMap.get(adShowTypePlatForm[type]) ;
		if(adInstance!=null)	
			adInstance.showAd(type,instance,adLinearLayout);
		else
		{
			logDebug(TAG,"error show Ad type "+type );
		}
	}
	
	
	public void hideAd(int type)
	{
		MyAdInterface adInstance = adInstanceMap.get(adShowTypePlatForm[type]) ;
		if(adInstance!=null)
			adInstance.hideAd(type,instance,adLinearLayout);
		else
		{
			logDebug(TAG,"error hideAd type "+type );
		}
			
	}
	/*
	 * 登陆成功
	 * */
	public void onPlayerLoginSucc(Activity ac,String playerId)
	{
		// Kept so that instances created after login are also told about the player, as done at
		// the end of getAdInstanceByType.
		userUUID = playerId;

		for(MyAdInterface adInstance:adInstanceMap.values())
		{
			adInstance.onPlayerLoginSucc(ac, playerId);
		}
	}
	
	public void onDestroy(Activity ac)
	{
		for(MyAdInterface adInstance:adInstanceMap.values())
		{
			adInstance.onDestroy(ac);
		}
	}
	
	public void onPause(Activity ac)
	{
		for(MyAdInterface adInstance:adInstanceMap.values())
		{
			adInstance.onPause(ac);
		}
	}
	
	public void onResume(Activity ac)
	{
		for(MyAdInterface adInstance:adInstanceMap.values())
		{
			adInstance.onResume(ac);
		}
	}
	
	public void onStop(Activity ac)
	{
		for(MyAdInterface adInstance:adInstanceMap.values())
		{
			adInstance.onStop(ac);
		}
	}
	
	public void onStart(Activity ac)
	{
		for(MyAdInterface adInstance:adInstanceMap.values())
		{
			adInstance.onStart(ac);
		}
	}
	

	/**
	 * Passes the gold to the listener set in init, so it needs init to have run first.
	 */
	public static void getFreeGoldSucc(int gold)
	{
		listener.getFreeGoldSucc(gold);
	}
	
	
	private MyAdInterface getAdInstanceByType(int adType)
	{
		MyAdInterface adInstance=null;
		// Id 5 and any id outside 1 to 8 fall to the default and get a no-ad instance.
		switch (adType) {
		case 1:  // tapjoy
			adInstance = new NewTapJoyAdActivity();
			break;
		case 2:  // chartboost
			adInstance = new ChartboostActivity();
			break;
		case 3:  // AdBuddiz
			adInstance = new AdBuddizActivity();
			break;
		case 4:  // Inmobi
			adInstance = new InmobiActivity();
			break;
		case 6: // NativeX
			adInstance = new NativeXActivity();
			break;
		case 7: // Supersonic
			adInstance = new SupersonicActivity();
			break;
		case 8: // Trialpay
			adInstance = new TrialpayActivity();
			break;
		default:   //  暂无广告
			adInstance = new NoAdActivity();
			break;
		}
		Map<String,Object> platAdInfo=null;
		if(adInstance==null)
		{
			return null;
		}
		
		// Id n reads the settings stored under platform list entry n-1; for example, id 3 reads
		// the third entry. Id 0 skips the lookup, so the instance gets null settings.
		if(this.adMapInfo!=null&&adType>=1)
			platAdInfo = (Map<String, Object>) adMapInfo.get(GameAdConstant.AD_ALL_PLATFORM_LIST[adType-1]);
		// The new instance goes through create, start and resume at once, because the host
		// activity is already running.
		adInstance.onCreate(sInstanceState,instance,adLinearLayout,platAdInfo);
		adInstance.onStart(instance);
		adInstance.onResume(instance);
		if(userUUID!=null&&!userUUID.isEmpty())
		{
			adInstance.onPlayerLoginSucc(instance, userUUID);
		}
		return adInstance;
	}
	

}
