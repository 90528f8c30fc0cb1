package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.os.Build;

import com.lorretec.libraries.andvc.ANDVC;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Arrays;

/**
 * This class is for working with Admob Library.
 *
 * <p><b>NOTE:</b> Add the following code inside &lt;Application&gt; tag of your Manifest.</p>
<pre>
&lt;meta-data android:name="com.google.android.gms.version" 
android:value="@integer/google_play_services_version" /&gt;
</pre>
 */
public class AndroidReferenceControl_Admob 
{
	
	/** Enables the Admob features. */
	private final boolean ENABLE_ADMOB = true;
	
	/** Static value for maximum index of Admob banner */
	private final int AD_MOB_MAX_INDEX = 3;
	
	/** An Admob Banner object. */
	private AdView [] AD_MOB_BANNER_ADS = new AdView[AD_MOB_MAX_INDEX];
	
	/** An Admob Banner index. */
	private int [] AD_MOB_BANNER_INDEX = new int[AD_MOB_MAX_INDEX];
	
	/** Callback to detect Admob Banner ads status. */
	private boolean [] AD_MOB_BANNER_LOADED = new boolean[AD_MOB_MAX_INDEX];
	
	/** An Admob Interstitial Ads object. */
	private InterstitialAd AD_MOB_INTERSTITIAL_ADS;
	
	/**  An Admob Rewarded Ads object. */
	private RewardedVideoAd AD_MOB_REWARDED_ADS;
	
	/**  Whether the banner load states have been initialized. */
	private boolean AD_MOB_IS_INITIALIZED = false;
	
	/** Initialize the banner load states */
	private void ADMOB_INITIALIZE_LIBRARY()
	{
		// Guarded so the fill runs once per instance; later calls leave load flags set by
		// listeners intact.
		if (!this.AD_MOB_IS_INITIALIZED)
		{
			Arrays.fill(this.AD_MOB_BANNER_LOADED, false);
			this.AD_MOB_IS_INITIALIZED = true;
		}
	}
	
	/**
	 * <p><b>DESCRIPTION: </b>Get the next available slot of banner ads</p>
	 * @param VIEW_RESOURCE_ID The current view resource ID
	 * @return 0 to 2=index, -1=already initialized, 3=no free slot
	 */
	private int ADMOB_BANNER_GET_FREE_SLOT(int VIEW_RESOURCE_ID)
	{
		// Slots fill from index 0 upward and a null entry ends the search, so used slots must stay
		// contiguous. With three slots and two taken, this returns 2; with all three taken, it
		// returns 3.
		int SEARCH_CTR = 0;
		while (SEARCH_CTR < this.AD_MOB_MAX_INDEX)
		{
			// A view ID already held by an earlier slot returns -1 before any free slot is
			// reached, so the same layout is never loaded twice.
			if (this.AD_MOB_BANNER_ADS[SEARCH_CTR] == null)
				break;
			else
				if (this.AD_MOB_BANNER_INDEX[SEARCH_CTR] == VIEW_RESOURCE_ID)
					return -1;
			
			++SEARCH_CTR;
		}
		return SEARCH_CTR;
	}
	
	/**
	 * <p><b>DESCRIPTION: </b>ADMOB_BANNER_INITIALIZE</p>
	 * @param VIEW_RESOURCE_ID The banner layout that will contain the banner.
	 * @return < 0=error, >= 0=index
	 */
	public int ADMOB_BANNER_INITIALIZE(Activity SRC_CONTEXT, int VIEW_RESOURCE_ID) 
	{	
		// Stays -1 when Admob is disabled, so callers always get a negative result for "nothing
		// loaded".
		int SLOT_INDEX = -1;
		try
		{
			if (this.ENABLE_ADMOB)
			{
				this.ADMOB_INITIALIZE_LIBRARY();
		    	if (Build.VERSION.SDK_INT >= 9) 
		    	{
		    	   SLOT_INDEX = this.ADMOB_BANNER_GET_FREE_SLOT(VIEW_RESOURCE_ID);
		    	   if (SLOT_INDEX < 0)
		    	   {
		    		   ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_BANNER_INITIALIZE", "IS ALREADY INITIALIZED.");
		    	   }
		    	   else if (SLOT_INDEX >= this.AD_MOB_MAX_INDEX)
		    	   {
		    		   // A full table returns 3 from the slot search, which is not a valid index,
		    		   // so it is turned into -1 here.
		    		   ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_BANNER_INITIALIZE", "BANNER SLOT SI FULL.");
		    		   SLOT_INDEX = -1;
		    	   }
		    	   else if (Build.VERSION_CODES.HONEYCOMB_MR2 <= Build.VERSION.SDK_INT) 
		    	   {
		    		   // The view must be an AdView, or the cast throws and the catch below
		    		   // returns -1. A missing view gives null, and setAdListener then fails the
		    		   // same way.
		    		   this.AD_MOB_BANNER_ADS[SLOT_INDEX] = (AdView) SRC_CONTEXT.findViewById(VIEW_RESOURCE_ID);
		    		   this.AD_MOB_BANNER_INDEX[SLOT_INDEX] = VIEW_RESOURCE_ID;
		    		   
		    		   AdRequest AD_REQUEST = new AdRequest.Builder()
		  		       .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		  		       .build();
		    		   
		    		   // The listener needs a final copy, because SLOT_INDEX is reassigned in
		    		   // other branches.
		    		   final int NEW_INDEX = SLOT_INDEX;
		    		   this.AD_MOB_BANNER_ADS[SLOT_INDEX].setAdListener(new AdListener()
		               {
		                 	@Override public void onAdLoaded() 
		                 	{
		                 		// Load state is set asynchronously by the ad SDK; until this runs,
		                 		// ADMOB_BANNER_IS_LOADED reports false for the slot.
		                 		AD_MOB_BANNER_LOADED[NEW_INDEX] = true;
		                 	}
		                 	
		                 	@Override public void onAdFailedToLoad(int errorCode)
		                 	{
		                 		AD_MOB_BANNER_LOADED[NEW_INDEX] = false;
		                 	}
		              });

		    		   this.AD_MOB_BANNER_ADS[SLOT_INDEX].loadAd(AD_REQUEST);  
		    	   }
		    	   else
		    	   {
		    		   // On API levels from 9 up to HONEYCOMB_MR2, no slot is taken and -1 is
		    		   // returned.
		    		   SLOT_INDEX = -1;
		    	   }
		    	}
		    	else
		    	{
		    		ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_BANNER_INITIALIZE", "API 9 is required to call this method");
		    		SLOT_INDEX = -1;
		    	}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_BANNER_INITIALIZE", ERR.toString());
		    ERR.printStackTrace();
		    SLOT_INDEX = -1;
		}
		return SLOT_INDEX;
	}
	
	/**
	 * <p><b>DESCRIPTION: </b>ADMOB_BANNER_IS_LOADED</p>
	 * @param AD_MOB_ID The banner layout that will contain the banner.
	 * @return Status of Admob Banner
	 */
	public boolean ADMOB_BANNER_IS_LOADED(int AD_MOB_ID) 
	{	
		this.ADMOB_INITIALIZE_LIBRARY();
		// The index is not range checked: an ID outside 0 to 2 throws, and a negative error code
		// from ADMOB_BANNER_INITIALIZE must not be passed here.
		return this.AD_MOB_BANNER_LOADED[AD_MOB_ID];
	}
	
	/**
	 * <p><b>DESCRIPTION: </b>Initialize Admob Interstitial Ads</p>
	 * NOTE: ONLY CALL THIS ONCE, THEN CALL THE REQUEST METHOD IF YOU ALREADY USED THE ADVERTISE OBJECT
	 */
	public void ADMOB_INTERSTITIAL_ADS_INITIALIZE(Activity SRC_CONTEXT, String AD_UNIT_ID)
	{
		try
		{
			if (this.ENABLE_ADMOB)
			{
				if (Build.VERSION.SDK_INT >= 9) 
		    	{
					// The application context is used so the interstitial does not hold on to the
					// activity.
					this.AD_MOB_INTERSTITIAL_ADS = new InterstitialAd(SRC_CONTEXT.getApplication());
		    		this.AD_MOB_INTERSTITIAL_ADS.setAdUnitId(AD_UNIT_ID);
		    		this.AD_MOB_INTERSTITIAL_ADS.setAdListener(new AdListener() 
		    		{
		 	          	   @Override public void onAdClosed() 
		 	        	   {
		 	                   // Each close starts loading the next interstitial, so it can be
		 	                   // shown again without another initialize call.
		 	                   ADMOB_INTERSTITIAL_ADS_REQUEST();
		 	               }
		     		});
		    		
		    		this.ADMOB_INTERSTITIAL_ADS_REQUEST();
		    	}
				else
		    	{
		    		ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INTERSTITIAL_ADS_INITIALIZE", "API 9 is required to call this method");
		    	}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INTERSTITIAL_ADS_INITIALIZE", ERR.toString());
		    ERR.printStackTrace();
		}
	}
	
	/**
	 * <p><b>DESCRIPTION: </b>Request refresh for Admob Inter. Ads</p>
	 */
	public void ADMOB_INTERSTITIAL_ADS_REQUEST()
	{
		try
		{
			if (this.ENABLE_ADMOB)
			{
				if (Build.VERSION.SDK_INT >= 9) 
		    	{
					AdRequest AD_REQUEST = new AdRequest.Builder()
				        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				        .build();
					
					// Requires ADMOB_INTERSTITIAL_ADS_INITIALIZE first; otherwise the field is
					// null, and the exception is logged and swallowed.
					this.AD_MOB_INTERSTITIAL_ADS.loadAd(AD_REQUEST);
		    	}
				else
		    	{
		    		ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INTERSTITIAL_ADS_REQUEST", "API 9 is required to call this method");
		    	}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INTERSTITIAL_ADS_REQUEST", ERR.toString());
		    ERR.printStackTrace();
		}
	}
	
	/**
	 * <p><b>DESCRIPTION: </b>ADMOB_INTERSTITIAL_ADS_IS_READY</p>
	 * <p><b>NOTE: </b>Please check this method to know if the ads are loaded</p>
	 */
	public boolean ADMOB_INTERSTITIAL_ADS_IS_READY()
	{
		boolean IS_READY = false;
		try
		{
			if (this.ENABLE_ADMOB)
			{
				if (Build.VERSION.SDK_INT >= 9) 
		    	{
					// Before initialization the null field throws, which is caught, so the method
					// returns false.
					if (this.AD_MOB_INTERSTITIAL_ADS.isLoaded())
						IS_READY = true;
						
		    	}
				else
	    		{
	    			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INTERSTITIAL_ADS_IS_READY", "API 9 is required to call this method");
	    		}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INTERSTITIAL_ADS_IS_READY", ERR.toString());
		    ERR.printStackTrace();
		}
		
		return IS_READY;
	}
	
	/**
	 * <p><b>DESCRIPTION: </b>Display Admob Interstitial Ads</p>
	 * <p><b>NOTE: </b>Please call the ADMOB_INTERSTITIAL_ADS_IS_READY() to check if the ads are loaded</p>
	 */
	public boolean ADMOB_INTERSTITIAL_ADS_SHOW()
	{
		boolean IS_SUCCESS = false;
		try
		{
			if (this.ENABLE_ADMOB)
			{
				if (Build.VERSION.SDK_INT >= 9) 
		    	{
					// Set first and cleared only when not loaded. On API below 9 it stays false,
					// and any exception from show() leaves it true.
					IS_SUCCESS = true;
					
		    		if (this.AD_MOB_INTERSTITIAL_ADS.isLoaded()) 
		    			this.AD_MOB_INTERSTITIAL_ADS.show();
		    		else
		    			IS_SUCCESS = false;
							
		    	}
				else
		    	{
		    		ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INTERSTITIAL_ADS_SHOW", "API 9 is required to call this method");
		    	}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INTERSTITIAL_ADS_SHOW", ERR.toString());
		    ERR.printStackTrace();
		}
		
		return IS_SUCCESS;
	}
	
	/**
	 * <p><b>DESCRIPTION: </b>Initialize Admob Rewarded Ads</p>
	 * NOTE: ONLY CALL THIS ONCE, 
	 */
	public void ADMOB_INITIALIZE_REWARDED_ADS(Activity SRC_CONTEXT)
	{
		try
		{
			if (this.ENABLE_ADMOB)
			{
				if (Build.VERSION.SDK_INT >= 9) 
		    	{
					// A second call only logs an error, so the existing rewarded instance is kept.
					if (this.AD_MOB_REWARDED_ADS != null)
						ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INITIALIZE_REWARDED_ADS", "IS ALREADY INITIALIZED.");
					else if (Build.VERSION_CODES.HONEYCOMB_MR2 <= Build.VERSION.SDK_INT)
						this.AD_MOB_REWARDED_ADS = MobileAds.getRewardedVideoAdInstance(SRC_CONTEXT.getApplication());
		    	}
				else
		    	{
		    		ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INITIALIZE_REWARDED_ADS", "API 9 is required to call this method");
		    	}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_INITIALIZE_REWARDED_ADS", ERR.toString());
		    ERR.printStackTrace();
		}
	}
	
	/**
	 * <p>Call this method to pause all the banner ads initialized</p>
	 */
	public void ADMOB_PAUSE()
	{
		try
		{ 
			if (this.ENABLE_ADMOB)
			{
				if (Build.VERSION.SDK_INT >= 9) 
				{
			    	int SEARCH_CTR = 0;
			 		while (SEARCH_CTR < this.AD_MOB_MAX_INDEX)
			 		{
			 			// Free slots are null and are skipped; pause runs for each banner held in
			 			// a slot.
			 			if (this.AD_MOB_BANNER_ADS[SEARCH_CTR] != null)
			 				this.AD_MOB_BANNER_ADS[SEARCH_CTR].pause();
			    	   
			 			++SEARCH_CTR;
			 		}
				}
				else
				{
					ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_PAUSE", "API 9 is required to call this method");
				}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_PAUSE", ERR.toString());
		    ERR.printStackTrace();
		}
	}
	
	/**
	 * <p>Call this method to resume all the banner ads initialized</p>
	 */
	public void ADMOB_RESUME()
	{
		try
		{ 
			if (this.ENABLE_ADMOB)
			{
				if (Build.VERSION.SDK_INT >= 9) 
				{
			    	int SEARCH_CTR = 0;
			 		while (SEARCH_CTR < this.AD_MOB_MAX_INDEX)
			 		{
			 			if (this.AD_MOB_BANNER_ADS[SEARCH_CTR] != null)
			 				this.AD_MOB_BANNER_ADS[SEARCH_CTR].resume();
			    	   
			 			++SEARCH_CTR;
			 		}
				}
				else
				{
					ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_RESUME", "API 9 is required to call this method");
				}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_RESUME", ERR.toString());
		    ERR.printStackTrace();
		}
	}
	
	/**
	 * <p>Call this method to destroy all the banner ads initialized</p>
	 */
	public void ADMOB_DESTROY()
	{
		try
		{
			if (this.ENABLE_ADMOB)
			{
				if (Build.VERSION.SDK_INT >= 9) 
				{
			    	int SEARCH_CTR = 0;
			 		while (SEARCH_CTR < this.AD_MOB_MAX_INDEX)
			 		{
			 			if (this.AD_MOB_BANNER_ADS[SEARCH_CTR] != null)
			    		{
			    		   // Clears the slot afterwards, so ADMOB_BANNER_GET_FREE_SLOT can reuse
			    		   // it and the same view ID can be initialized again.
			    		   this.AD_MOB_BANNER_ADS[SEARCH_CTR].removeCallbacks(null);
			    		   this.AD_MOB_BANNER_ADS[SEARCH_CTR].destroy();
			    		   this.AD_MOB_BANNER_ADS[SEARCH_CTR] = null;
			    		   this.AD_MOB_BANNER_INDEX[SEARCH_CTR] = 0;
			    		}
			    	   
			 			++SEARCH_CTR;
			 		}
			 		
			 		// The interstitial is only dropped, not destroyed; the rewarded instance and
			 		// the banner load flags are left as they are.
			 		if (this.AD_MOB_INTERSTITIAL_ADS != null)
			 			this.AD_MOB_INTERSTITIAL_ADS = null;
				}
				else
				{
					ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_DESTROY", "API 9 is required to call this method");
				}
			}
		}
		catch (Exception ERR)
		{
			ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_Admob - ADMOB_DESTROY", ERR.toString());
		    ERR.printStackTrace();
		}
	}
}
