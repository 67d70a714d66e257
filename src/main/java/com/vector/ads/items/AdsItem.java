/*
 * Base class for one ad network item: AdsPkg calls initAdsItem with its own instance and a JSON
 * block, and the item keeps AdsPkg as its callback target for every format. Per-format flags and
 * weights decide whether AdsPkg puts the item into its banner, interstitial, reward-video or
 * native list and where. Every request, cache and show method here does nothing and every
 * readiness check returns false, so an item only takes part in a format where a subclass overrides
 * these. Lifecycle and key calls are forwarded to it by AdsPkg.
 */
package com.vector.ads.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

import org.json.JSONObject;

public abstract class AdsItem {

	public boolean baSupport;
	public boolean ngsSupport;
	public boolean naSupport;
	public boolean avSupport;

	public int 	baWeight;
	public int 	ngsWeight;
	public int	naWeight;
	public int 	avWeight;

	BAInterface baInterface;
	NGSInterface ngsInterface;
	NAInterface naInterface;
	AVInterface avInterface;

	Context mContext;
	JSONObject infos;


	/**
	 * Scales by the system display density; with density 2.0, 10 dp gives 20 px and
	 * convertPixelsToDp(20) gives 10 back.
	 */
	public static float convertDpToPixel(float dp){
	    return dp * Resources.getSystem().getDisplayMetrics().density;
	}

	public static float convertPixelsToDp(float px){
	    return px / Resources.getSystem().getDisplayMetrics().density;
	}

	public String Tag()
	{
		return "nil";
	}

	/**
	 * Called by AdsPkg before it drops an item whose new config was rejected, so a banner or
	 * native view it shows is taken down.
	 */
	public void ClearSelf()
	{
		removeBanner();
		removeNative();
	}

	public void onResume(){}
	public void onPause(){}
	public void onStart(){}
	public void onStop(){}
	public void onDestroy(){}
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return false;
	}


	// Banner Method
	public void requestBanner() {}
	public void removeBanner() {}
	public void updateBanner(boolean ishidden, float baPec) {}
	public boolean isBannerLoad(){return false;}

	// Native ad method
	public void requestNative() {}
	public boolean isNativeCached(){return false;}
	public void removeNative(){}
	public void updateNative(boolean ishidden, RectF rect){}

	//Insterstitial
	public void cacheInterstitial(){}
	public boolean isNgsCached(){return false;}
	public void showInterstitial(){}

	//Reward Video
	public void cacheRewardVideo(){}
	public boolean isRewardVideoReady(){return false;}
	public void showRewardVideo(){}

	/**
	 * Returns false for a null block or when "kp" is not 1; the context, JSON and all four
	 * callbacks are still stored in the second case.
	 */
	public boolean initAdsItem(AdsPkg adspkg,JSONObject item)
	{

		if(item==null)
			return false;

		mContext = adspkg.mContext;
		infos = item;
		baInterface = adspkg;
		ngsInterface = adspkg;
		avInterface = adspkg;
		naInterface = adspkg;

		if(item.optInt("kp", 0)!=1)
		{
			return false;
		}

		// Support flags start false on every accepted init, so a format stays off unless a
		// subclass sets it after this returns.
		baSupport = false;
		ngsSupport = false;
		avSupport = false;
		naSupport = false;

		// A missing weight key yields -1, and AdsPkg only lists items whose weight is 0 or more,
		// so the format is skipped.
		baWeight = infos.optInt("bawt",-1);
		ngsWeight = infos.optInt("ngswt",-1);
		avWeight = infos.optInt("avwt",-1);
		naWeight = infos.optInt("nawt", -1);

		return true;
	}

	/**
	 * Calls the hidden setWindowLayoutType by reflection; any failure is swallowed and the window
	 * keeps its layout type.
	 */
	public void setPopUpWindowLayoutType(PopupWindow pw, int layoutType) {
	    try {
	        Method method = PopupWindow.class.getDeclaredMethod("setWindowLayoutType",int.class);
	        method.setAccessible(true);
	        method.invoke(pw, layoutType);
	    } catch (Exception e) {
	        // Something went wrong while
	    	// bending the PopupWindow
	    }
	}
}
