/*
 * Connects to Tapjoy with credentials from the parameter map, then prepares a preloaded
 * "video_unit" direct-play event and shows offer walls, events or that video on request. When a
 * view or video finishes, the code calls getTapPoints, and the answer arrives in getUpdatePoints.
 * There any positive balance is spent in full, and the same amount is credited to the player as
 * free gold. isConnectionSucc gates showAd. The user ID may arrive before or after the connection,
 * because onPlayerLoginSucc and onConnectSuccess each apply it once the other has run.
 */
package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.zalmenex.games.ZalmeNexActivity;
import com.tapjoy.TJError;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventCallback;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;
import java.util.Map;

public class NewTapJoyAdActivity implements MyAdInterface, TJEventCallback, TapjoyNotifier{

	private static String tapJoyAppid="";
	private static String tapjoyAppSecretKey="";
	private TJEvent directPlayEvent ;
	private String userInfo = "";
	/**
	 * Set to true only by onConnectSuccess; showAd does nothing while it is false, and onCreate
	 * resets it for each new connect attempt.
	 */
	private boolean isConnectionSucc = false;
	
	/**
	 * Static, so the last activity passed to onCreate is the one every instance uses when it
	 * builds direct-play events.
	 */
	private static Activity instance;

	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> Kuaifengparameters){

		tapJoyAppid = (String)Kuaifengparameters.get("appId");
		tapjoyAppSecretKey = (String)Kuaifengparameters.get("appKey");
		
		NewTapJoyAdActivity.instance = activity;
		
		isConnectionSucc= false;
		userInfo = "";
		
		
		// Left empty, so the connect request carries no extra flags.
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();

		// The anonymous notifier forwards both outcomes to this object; they arrive later, so
		// nothing after this call may assume a connection exists.
		TapjoyConnect.requestTapjoyConnect(instance.getApplicationContext(), tapJoyAppid, tapjoyAppSecretKey, connectFlags, new TapjoyConnectNotifier(){
		     public void connectSuccess() {
		         NewTapJoyAdActivity.this.onConnectSuccess();
		     }
			 public void connectFail() {
				 NewTapJoyAdActivity.this.onConnectFail();
			 }
		});
		
	}
	
	public void onConnectSuccess() {
		isConnectionSucc= true;

		// Covers a player who logged in before the connection finished; onPlayerLoginSucc skipped
		// setUserID then because isConnectionSucc was still false.
		if ((userInfo!=null)&&!userInfo.isEmpty())
			TapjoyConnect.getTapjoyConnectInstance().setUserID(userInfo);
		
		
	       // This object is the event callback, so contentIsReady, contentDidDisappear and the
	       // other class-level callbacks receive this event's notifications; showAd(3) later
	       // checks it for content.
	       directPlayEvent = new TJEvent(instance, "video_unit", this);
	        
	        // Enable preloading
	        directPlayEvent.enablePreload(true);
	    	directPlayEvent.send();
	        
	        // Set the Tapjoy earned points notifier
	        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier(){
	    		@Override
	    		public void earnedTapPoints(int amount){
	    			// An amount of zero or less skips the balance refresh.
	    			if (amount >0)
	    			{
	    		        // Call getTapPoints again to get the new total
	    		        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(NewTapJoyAdActivity.this);
	    			}
	    		}
	    	});
	        
	        // Set the Tapjoy view notifier
	        TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier(){
	    		@Override
	    		public void viewWillOpen(int viewType){
	    			TapjoyLog.i("MyAdInterface info", getViewName(viewType) + " is about to open");
	    		}
	    		
	    		@Override
	    		public void viewWillClose(int viewType){
	    			TapjoyLog.i("MyAdInterface info", getViewName(viewType) + " is about to close");
	    		}
	    		
	    		@Override
	    		public void viewDidOpen(int viewType){
	    			TapjoyLog.i("MyAdInterface info", getViewName(viewType) + " did open");
	    		}
	    		
	    		@Override
	    		public void viewDidClose(int viewType){
	    			TapjoyLog.i("MyAdInterface info", getViewName(viewType) + " did close");
	    			
	    	        // Call getTapPoints again to get the new total
	    			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(NewTapJoyAdActivity.this);
	    			
	    		}
	    	});
	    	
	        // Set the Tapjoy video notifier
	        TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier(){
	    	public void videoStart(){
	    	        Log.i("MyAdInterface info", "video has started");
	    	       }
	    	public void videoError(int error){
	    	        Log.i("MyAdInterface info", "there was an error with the video: "+error);
	    	}
	    	public void videoComplete(){
	    	        Log.i("MyAdInterface info", "video has completed");
	    	        
	    	        // Call getTapPoints again to get the new total
	    	        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(NewTapJoyAdActivity.this);
	    	}
	    });


		// The first balance check runs here only when a user ID is already set; otherwise points
		// wait for the first closed view.
		if ((userInfo!=null)&&!userInfo.isEmpty())
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
    }
    
    public void onConnectFail() {
        Log.e("MyAdInterface info", "Tapjoy connect call failed.");
    }
	
	@Override
    public void getUpdatePointsFailed(String error) {

        Log.i("MyAdInterface info", "getTapPoints error: " + error);
	}
	
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal)
    {
        Log.i("MyAdInterface info", "currencyName: " + currencyName);
        Log.i("MyAdInterface info", "pointTotal: " + pointTotal); // this is your virtual currency balance.
        
        // While a spend is pending, further balance answers are ignored, so the same balance is
        // not spent twice. For example, two views close in a row and both call getTapPoints, but
        // only the first answer, say 50 points, starts a spend.
        if (isInSpendTapPoint)
        	Log.i("MyAdInterface info", "is in isInSpendTapPoint"); 
        else
        {
        	// A total of 0 or less starts no spend.
        	if (pointTotal>0)
        	{
        		// Stored in a field so the spend callback can credit exactly the amount requested:
        		// a balance of 50 spends 50 and grants 50 gold.
        		totalPoint = pointTotal;
        		isInSpendTapPoint = true;
        		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(totalPoint, new TapjoySpendPointsNotifier(){

					@Override
					public void getSpendPointsResponse(String spentCurrencyName, int remainingPoints) {
						// Cleared first so the next balance answer can start a new spend.
						isInSpendTapPoint = false;
				        Log.i("MyAdInterface info", spentCurrencyName+ ": "+ remainingPoints);
				        // Gold equals the spent totalPoint. remainingPoints is the balance after the
				        // spend: points earned meanwhile, left for the next balance refresh.
				        int giveBack = totalPoint;
				        if (giveBack>0)
				        {
				        	ZalmeNexActivity.getFreeGoldSucc(giveBack);
				        }
					}

					@Override
					public void getSpendPointsResponseFailed(String error) {
		                Log.i("MyAdInterface info", "spendTapPoints error: " + error);
		                // On failure nothing is credited; the flag is cleared so a later balance
		                // answer can try the spend again.
		                isInSpendTapPoint = false;
					}
        			
        		});
        	}
          	
        }
    }
	
	
	/**
	 * Both fields are shared between getUpdatePoints and its spend callback, which together set
	 * and clear the pending-spend flag.
	 */
	int totalPoint = 0;
	private boolean isInSpendTapPoint = false;

    
	/**
	 * Turns a Tapjoy view type into a label for the log lines in the view notifier. Types 0, 1, 3
	 * and 4 have names; any other value, such as 2, gives "undefined type: 2".
	 */
	public String getViewName(int viewType) {

        // get a view name based on the viewType

        String viewName;

        switch (viewType) {

            case 1:

                viewName = "fullscreen ad";

                break;

            case 3:

                viewName = "video ad";

                break;

            case 4:

                viewName = "event";

                break;

            case 0:

                viewName = "offer wall ad";

                break;



            default:

                viewName = "undefined type: " + viewType;

        }

        return viewName;

    }

	@Override
	public void onPlayerLoginSucc(Activity activity, String userInfo) {
		// Stored even before the connection exists, so onConnectSuccess can apply it later.
		this.userInfo = userInfo;
		if (isConnectionSucc)
		{
			if (TapjoyConnect.getTapjoyConnectInstance() != null){
	    		TapjoyConnect.getTapjoyConnectInstance().setUserID(userInfo);
			}
		}
	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void showAd(int typeId, Activity activity, LinearLayout layout) {
		// Before connectSuccess nothing is shown for any type; types other than 0, 2 and 3 are
		// ignored even when connected.
		if (!isConnectionSucc)
		{
			Log.i("MyAdInterface info", "tp succeeded");
			return;
		}
		if (typeId == 0) //offer wall
		{
			// The balance is refreshed once the offer wall responds.
			TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier(){
		        public void getOffersResponse()
		        {
		            // view is available
		            Log.i("MyAdInterface info", "showOffers succeeded");

			        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(NewTapJoyAdActivity.this);
		        }
		        public void getOffersResponseFailed(String error)
		        {
		            // view is unavailable
		        	        Log.i("MyAdInterface info", "showOffers error: " + error);
		        }
			});
		} 
		else if (typeId == 2)  // event
		{
			
			
			
	        // A new "test_unit" event is built on each call with its own callback. That callback
	        // is separate from the class-level callbacks that serve the direct-play event.
	        TJEvent connectEvent = new TJEvent(activity, "test_unit", new TJEventCallback() {

				@Override
				public void contentIsReady(TJEvent event, int cacheStatus) {
					switch (cacheStatus) {
		               default:                	   
					
	                       break;
					}
				}

				@Override
				public void sendEventCompleted(TJEvent event,
						boolean contentAvailable) {
					Log.i("MyAdInterface info", "Tapjoy send event completed, contentAvailable: "+contentAvailable);
					
					// Content is shown straight away only if the send reports content; otherwise
					// only the log line above is written.
					if (contentAvailable)
						event.showContent();
				}

				@Override
				public void sendEventFail(TJEvent event, TJError error) {
					Log.i("MyAdInterface info", "Tapjoy send event failed with error: "+error.message);
					
				}

				@Override
				public void contentDidShow(TJEvent event) {
		   	        TapjoyLog.i("MyAdInterface info", "Tapjoy event content did show");
				}

				@Override
				public void contentDidDisappear(TJEvent event) {
			   	     TapjoyLog.i("MyAdInterface info", "Tapjoy event content did disappear");
		   	         // Call getTapPoints again to get the new total
		   	         TapjoyConnect.getTapjoyConnectInstance().getTapPoints(NewTapJoyAdActivity.this);
					
				}

				@Override
				public void didRequestAction(TJEvent event,
						TJEventRequest request) {
				    // Brings the calling activity back to the front, reusing the existing instance
				    // through CLEAR_TOP and SINGLE_TOP, before showing the action details in a
				    // dialog.
				    Intent viewToLoad = new Intent(activity.getApplicationContext(), activity.getClass());
				    viewToLoad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		            activity.startActivity(viewToLoad);

		            String message = "Type: " + request.type + ", Identifier: " + request.identifier + ", Quantity: " + request.quantity;
		
		            AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("Got Action Callback").setMessage(message).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialogInterface, int i) {
		                       dialogInterface.dismiss();
		                    }
				    }).create();
				
		            alertDialog.show();
				
		            // Tells Tapjoy the requested action was handled; it runs right after the
		            // dialog is shown, not after it is dismissed.
		            request.callback.completed();
					
				}
	        	
	        });
	        
	        connectEvent.send();
	        Log.i("MyAdInterface info","Sending event...");
			
		}
		else if (typeId == 3) //Direct Play
		{
			// directPlayEvent is assigned in onConnectSuccess right after the connection flag is
			// set, so it exists once the guard at the top has passed.
			if (directPlayEvent.isContentAvailable()) 
	        {
	            // A content notification should happen with available content.
				if (directPlayEvent.isContentReady())
				{
					directPlayEvent.showContent();
				}
				else
				{
			        Log.i("MyAdInterface info", "Direct play video not ready to show");
				}
	        }
	        else
	        {
	            // Content is not available
		        Log.i("MyAdInterface info", "No direct play video to show");
		        
		        // Without direct-play content the request falls back to the offer wall, as if
		        // typeId were 0.
		        showAd(0, activity, layout);
	        }
		}
	}

	@Override
	public void hideAd(int typeId, Activity activity, LinearLayout layout) {
		
	}
	

	@Override
	public void sendEventCompleted(TJEvent event, boolean contentAvailable) {
		// These class-level callbacks serve the "video_unit" direct-play events, which are created
		// with this object as their callback.
		Log.i("MyAdInterface info", "Tapjoy send event 'video_unit' completed, contentAvailable: "+contentAvailable);
		
	}
	@Override
	public void sendEventFail(TJEvent event, TJError error) {
		Log.i("MyAdInterface info", "Tapjoy send event 'video_unit' failed with error: "+error.message);
		
	}
	@Override
	public void contentIsReady(TJEvent event, int status) {
		Log.i("MyAdInterface info", "Tapjoy direct play content is ready");
		
		switch (status) {
		default:
			break;

        }

	}
	@Override
	public void contentDidShow(TJEvent event) {
		Log.i("MyAdInterface info", "Tapjoy direct play content did show");
		
	}
	@Override
	public void contentDidDisappear(TJEvent event) {
		Log.i("MyAdInterface info", "Tapjoy direct play content did disappear");
		// After the video closes, the balance is refreshed and a new preloaded event replaces the
		// used one, so the next showAd(3) has content to check.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);  
        directPlayEvent = new TJEvent(instance, "video_unit", this);
        
        // Enable preloading
        directPlayEvent.enablePreload(true);
    	directPlayEvent.send();
        
	}
	@Override
	public void didRequestAction(TJEvent event, TJEventRequest request) {
		
	}

	/**
	 * Forwards an action key to Tapjoy's actionComplete, printing it to standard output first.
	 */
	public void actionComplement(String key) {
		System.out.println("Tapjoy action complements "+key);
		TapjoyConnect.getTapjoyConnectInstance().actionComplete(key);
	}
}
