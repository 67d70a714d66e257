/*
 * Holds a context and a skip flag and offers event, level, lifecycle and online-parameter hooks
 * whose bodies are empty, so calling them has no effect. getOnlineParams returns an empty string
 * for any key. UpdateAdsParams, which timerAdvanced runs, posts an empty runnable to the UI
 * thread.
 */
package com.vector.ads.analysis;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public class AnalysisUM {

	Handler handler = new Handler();
	Runnable timerAdvanced = new Runnable() {
		@Override
		public void run() {
			UpdateAdsParams();
		}
	};

	Context mContext;
	boolean isSkipOnlineAds;
	public AnalysisUM(final Context context,boolean skip) {
		mContext = context;
		isSkipOnlineAds = skip;
	}

	/**
	 * Casts mContext to Activity, so the constructor must be given an Activity or this throws
	 * ClassCastException.
	 */
	void UpdateAdsParams() {
		((Activity)mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});
	}


	public void onResume() {

	}

	public void onPause() {

	}

	public void addEvent(String eventname)
	{
	}

	public void addCalEvent(String eventname,int val)
	{
	}

	public void startLevel(String level)
	{
	}

	public void finishLevel(String level)
	{
	}

	public void failLevel(String level)
	{
	}

	public String getOnlineParams(String key)
	{
		return "";
	}
	

}
