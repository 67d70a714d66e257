/*
 * Turns an online config JSON into ad placement: initAdsPkg checks and stores the config, sets the
 * ad-removed flag and registers items, then StartTactics sorts items into four weight-ordered
 * lists and starts a repeating timer on the main looper. Each timer tick asks items near the top
 * of each list to load or cache ads. Show and hide calls pick a ready item from the highest ready
 * weight group, rotating with per-format counters. Items report back through the four callback
 * interfaces, which swap the visible banner and re-cache after a dismissal. isAdRemove, also
 * persisted through Utility, stops refreshes and display.
 */
package com.vector.ads.items;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ss.unifysdk.usdk.ZjSdkApi;
import com.vector.ads.ADlogout;
import com.vector.ads.InvokeParams;
import com.vector.ads.VectorAds;
import com.vector.plugin.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsPkg implements BAInterface,NGSInterface,AVInterface,NAInterface{

	/**
	 * Keyed by Tag(); null until the first accepted config, and lifecycle methods return early
	 * while it is null.
	 */
	HashMap<String,AdsItem> allAdsItem;
	List<AdsItem> baList;
	List<AdsItem> ngsList;
	List<AdsItem> avList;
	List<AdsItem> naList;

	boolean isAdRemove;
	boolean isBaHidden;
	float baPec;

	/**
	 * Banner and native item currently shown, or null; cleared when ads are removed.
	 */
	AdsItem curBa;
	AdsItem curNa;
	/**
	 * Rotation counters, bumped after each successful show and reduced modulo the size of the
	 * ready group.
	 */
	int curNgsIndex;
	int curAvIndex;
	int curNaIndex;

	@SuppressWarnings("unused")
	private static boolean alreadyInit=false;
	/**
	 * VERSION_EMPTY is used when a config has no "ver"; VERSION_REQUEST_INIT means no config was
	 * accepted yet, so the first accepted one fixes the version.
	 */
	private static int VERSION_EMPTY = -1;
	private static int VERSION_REQUEST_INIT = -2;

	Context mContext;
	int version;
	/**
	 * Last accepted raw config; resubmitting the identical string is rejected.
	 */
	String useTactics;
	int refreshTime;
	Handler handler;

	public AdsPkg(Context context)
	{
		mContext = context;
		version = VERSION_REQUEST_INIT;
		baList = new ArrayList<AdsItem>();
		ngsList = new ArrayList<AdsItem>();
		avList = new ArrayList<AdsItem>();
		naList = new ArrayList<AdsItem>();
	}

	/**
	 * Reschedules itself before requesting, with 120 s for one channel id and refreshTime
	 * otherwise; once ads are removed it stops rescheduling until StartTactics runs again.
	 */
	Runnable timerAdvanced = new Runnable() {
		@Override
		public void run() {

			if(!isAdRemove)
			{
				ADlogout.info("REFRESH ADS");

				if("vivo".equals(ZjSdkApi.getInstance().getChannelId(mContext)))
					handler.postDelayed(this,  120*1000);
				else
					handler.postDelayed(this,  refreshTime*1000);
				// Requests every unloaded banner in weight order and stops at a loaded one unless
				// the next item shares its weight; with weights [5,3] and item 0 loaded, item 1 is
				// never requested.
				for(int i=0;i<baList.size();i++)
				{
					if(!baList.get(i).isBannerLoad())
						baList.get(i).requestBanner();
					else
					{
						if(i+1<baList.size() && baList.get(i+1).baWeight == baList.get(i).baWeight)
							continue;
						else break;
					}
				}

				// Interstitial, reward-video and native lists below follow the same stop rule with
				// their own readiness checks.
				for(int j=0;j<ngsList.size();j++)
				if (!ngsList.get(j).isNgsCached()) {
					ngsList.get(j).cacheInterstitial();
				}
				else
				{
					if(j+1<ngsList.size() && ngsList.get(j+1).ngsWeight == ngsList.get(j).ngsWeight)
						continue;
					else break;
				}

				for(int j=0;j<avList.size();j++)
				if (!avList.get(j).isRewardVideoReady()) {
					avList.get(j).cacheRewardVideo();
				}
				else
				{
					if(j+1<avList.size() && avList.get(j+1).avWeight == avList.get(j).avWeight)
						continue;
					else break;
				}

				for(int j=0;j<naList.size();j++)
				{
					if (!naList.get(j).isNativeCached()) {
						naList.get(j).requestNative();
					}
					else
					{
						if(j+1<naList.size() && naList.get(j+1).naWeight == naList.get(j).naWeight)
							continue;
						else break;
					}
				}

			}
		}
	};

	/**
	 * Skips uncached items, collects cached ones, and after a cached item goes on only while the
	 * next has equal weight; with weights [5,5,3], items 0 and 1 cached and curNgsIndex 3, 3%2
	 * picks item 1. Returns null if ads are removed or nothing is cached.
	 */
	public AdsItem IsNgsCache()
	{
		if(isAdRemove || ngsList==null || ngsList.size()<=0)
			return null;

		List<AdsItem> tempNgs = new ArrayList<AdsItem>();
		for(int i=0;i<ngsList.size();i++)
		{
			AdsItem s = ngsList.get(i);
			if (s.isNgsCached())
			{
				tempNgs.add(s);
				if(i+1<ngsList.size() && ngsList.get(i+1).ngsWeight == ngsList.get(i).ngsWeight)
					continue;
				else break;
			}
		}
		AdsItem resultItem = null;
		if(tempNgs.size()>0)
			resultItem = tempNgs.get(curNgsIndex%tempNgs.size());
		return resultItem;
	}


	/**
	 * Same selection as IsNgsCache on avList with curAvIndex.
	 */
	public AdsItem IsRewardVideoCache()
	{
		if(isAdRemove || avList==null || avList.size()<=0)
			return null;

		List<AdsItem> tempAv = new ArrayList<AdsItem>();
		for(int i=0;i<avList.size();i++)
		{
			AdsItem s = avList.get(i);
			if (s.isRewardVideoReady())
			{
				tempAv.add(s);
				if(i+1<avList.size() && avList.get(i+1).avWeight == avList.get(i).avWeight)
					continue;
				else break;
			}
		}
		AdsItem resultItem = null;
		if(tempAv.size()>0)
			resultItem = tempAv.get(curAvIndex%tempAv.size());
		return resultItem;
	}

	/**
	 * Same selection as IsNgsCache on naList with curNaIndex.
	 */
	public AdsItem IsNativeCache()
	{
		if(isAdRemove || naList==null || naList.size()<=0)
			return null;

		List<AdsItem> tempNa = new ArrayList<AdsItem>();
		for(int i=0;i<naList.size();i++)
		{
			AdsItem s = naList.get(i);
			if (s.isNativeCached())
			{
				tempNa.add(s);
				if(i+1<naList.size() && naList.get(i+1).naWeight == naList.get(i).naWeight)
					continue;
				else break;
			}
		}
		AdsItem resultItem = null;
		if(tempNa.size()>0)
			resultItem = tempNa.get(curNaIndex%tempNa.size());
		return resultItem;
	}

	/**
	 * Requires allAdsItem to be non-null, which initAdsPkg ensures before calling this.
	 */
	void StartTactics()
	{
		if(handler!=null)
			handler.removeCallbacks(timerAdvanced);
		// The refresh runs on the main looper, whichever thread hands in the config.
		handler = new Handler(Looper.getMainLooper());

		if("vivo".equals(ZjSdkApi.getInstance().getChannelId(mContext)))
			handler.postDelayed(timerAdvanced, 120*1000);
		else
			handler.postDelayed(timerAdvanced, refreshTime*1000);

		// Lists are rebuilt on every call, so an item whose flags or weights changed lands in its
		// new position and counters restart at 0.
		baList = new ArrayList<AdsItem>();
		ngsList = new ArrayList<AdsItem>();
		avList = new ArrayList<AdsItem>();
		naList = new ArrayList<AdsItem>();
		curNgsIndex = 0;
		curAvIndex = 0;
		curNaIndex = 0;

		/*###########  Init Ads Technology Code ############ */
		Random rand = new Random();

		// Lists are kept sorted by descending weight; items of equal weight get a random slot among their peers
		for(AdsItem s :allAdsItem.values())
		{
			// Inserts before the first entry of lower weight or at the end; on reaching the first
			// equal-weight entry it counts that run plus one slot and picks one at random. With
			// weights [7,5,5,2] and a new 5, j is 1, randRange 3, and it lands at index 1, 2 or 3.
			if(s.baSupport && s.baWeight>=0)
			{
				int j = 0;
				do
				{
					if(baList.size()==j || baList.get(j).baWeight < s.baWeight)
					{
						baList.add(j, s);
						break;
					}
					else if(j<baList.size() && baList.get(j).baWeight == s.baWeight)
					{
						int randRange = 1;
						for(int k=j;k<baList.size();k++)
							if(baList.get(k).baWeight == s.baWeight)
								randRange++;

						baList.add(j+rand.nextInt(randRange), s);
						break;
					}
					j++;
				}while(j<=baList.size());
			}

			if(s.ngsSupport && s.ngsWeight>=0)
			{
				int j = 0;
				do
				{
					if(ngsList.size()==j || ngsList.get(j).ngsWeight < s.ngsWeight)
					{
						ngsList.add(j, s);
						break;
					}
					else if(j<ngsList.size() && ngsList.get(j).ngsWeight == s.ngsWeight)
					{
						int randRange = 1;
						for(int k=j;k<ngsList.size();k++)
							if(ngsList.get(k).ngsWeight == s.ngsWeight)
								randRange++;
						ngsList.add(j+rand.nextInt(randRange), s);
						break;
					}
					j++;
				}while(j<=ngsList.size());
			}

			if(s.avSupport && s.avWeight>=0)
			{
				int j = 0;
				do
				{
					if(avList.size()==j || avList.get(j).avWeight < s.avWeight)
					{
						avList.add(j, s);
						break;
					}
					else if(j<avList.size() && avList.get(j).avWeight == s.avWeight)
					{
						int randRange = 1;
						for(int k=j;k<avList.size();k++)
							if(avList.get(k).avWeight == s.avWeight)
								randRange++;

						avList.add(j+rand.nextInt(randRange), s);
						break;
					}
					j++;
				}while(j<=avList.size());
			}
			
			if(s.naSupport && s.naWeight>=0)
			{
				int j = 0;
				do
				{
					if(naList.size()==j || naList.get(j).naWeight < s.naWeight)
					{
						naList.add(j, s);
						break;
					}
					else if(j<naList.size() && naList.get(j).naWeight == s.naWeight)
					{
						int randRange = 1;
						for(int k=j;k<naList.size();k++)
							if(naList.get(k).naWeight == s.naWeight)
								randRange++;

						naList.add(j+rand.nextInt(randRange), s);
						break;
					}
					j++;
				}while(j<=naList.size());
			}

		}
	}

	/**
	 * Returns false for an empty string, the same string as last time, a version mismatch or any
	 * exception; true after StartTactics has run.
	 */
	public boolean initAdsPkg(String onlineParams)
	{
		try {

			if (TextUtils.isEmpty(onlineParams))
				return false;
			if (!TextUtils.isEmpty(useTactics) && onlineParams.equals(useTactics))
				return false;

			JSONObject item = new JSONObject(onlineParams);
			int tmpVer = item.optInt("ver", VERSION_EMPTY);

			// After a config with ver 3 is accepted, ver 4 is rejected while another ver 3 config
			// is taken; a first config without "ver" locks the version to -1.
			if (version != VERSION_REQUEST_INIT && version != tmpVer)
				return false;

			version = tmpVer;
			useTactics = onlineParams;

			// The persisted flag is the starting point; when nothing is stored the default "no"
			// leaves ads on.
			String isADR = Utility.readPlatConfig(mContext,InvokeParams.LOCAL_ADREMOVED,"no");
			if(isADR.equals("no"))//current not AD_REMOVED
			{
				isAdRemove = false;
			}
			else
			{
				isAdRemove = true;
			}

			JSONObject swt = item.optJSONObject("swt");
			if(swt!=null)
			{
				// The config can only keep or add removal: a persisted removal stays, and "kp"
				// other than 1 turns ads off.
				if(isAdRemove || swt.optInt("kp", 0)!=1)
				{
					isAdRemove = true;
				}
				else
				{
					isAdRemove = false;
				}

				// Version codes for which ads are switched off, compared as strings with the app's
				// current version code.
				JSONArray exArray = swt.optJSONArray("clsver");
				if(exArray!=null)
				{
					String versionCode=Utility.getVersionCode(mContext);
					for(int i=0;i<exArray.length();i++)
					{
						if(exArray.getString(i).equals(versionCode))
						{
							isAdRemove = true;
							break;
						}
					}
				}

				// Refresh period in seconds, 30 when "re" is missing.
				refreshTime = swt.optInt("re", 30);
			}
			// Without a positive "re" the refresh keeps the default 30 s, never a zero delay.
			if(refreshTime<=0)
				refreshTime = 30;

			if(allAdsItem==null)
			{
				allAdsItem = new HashMap<String,AdsItem>(10);
			}


			// A new UnifyAdsItem is built to look up its Tag(); a registered item with that tag is
			// re-initialised and cleared and dropped if rejected, otherwise the new one is
			// registered only when accepted.
			UnifyAdsItem b = new UnifyAdsItem();

			if(allAdsItem.get(b.Tag())!=null)
			{
				AdsItem tmp = allAdsItem.get(b.Tag());
				if(!tmp.initAdsItem(this,item.optJSONObject(tmp.Tag())))
				{
					tmp.ClearSelf();
					allAdsItem.remove(tmp.Tag());
				}
			}
			else
			{
				if(b.initAdsItem(this,item.optJSONObject(b.Tag())))
				{
					allAdsItem.put(b.Tag(), b);
				}
			}

			/*######### end Init Ads Technology Code ############ */

			alreadyInit = true;
			// Reached only when nothing above threw, so a failed parse leaves the previous lists
			// and timer running.
			StartTactics();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * One-way: persists "yes" so later initAdsPkg calls start with ads removed; the refresh timer
	 * stops at its next tick.
	 */
	public void SetADRemove()
	{
		if(isAdRemove)
			return;

		isAdRemove = true;

		Utility.writePlatConfig(mContext, InvokeParams.LOCAL_ADREMOVED, "yes");

		if(curBa!=null)
		{
			curBa.removeBanner();
			curBa = null;
		}

		if(curNa!=null)
		{
			curNa.removeNative();
			curNa = null;
		}
	}

	/**
	 * The counter moves only when a video was shown, so the next call rotates within the ready
	 * group.
	 */
	public void ShowRewardVideo()
	{
		AdsItem s = IsRewardVideoCache();
		if(s!=null)
		{
			s.showRewardVideo();
			curAvIndex++;
		}
	}

	public void ShowNgs()
	{
		AdsItem s = IsNgsCache();
		if(s!=null)
		{
			s.showInterstitial();
			curNgsIndex++;
		}
	}

	/**
	 * Always hides and forgets the current native first, so each show may rotate to another cached
	 * item; IsNativeCache returns null once ads are removed.
	 */
	public void SetNativeHidden(boolean ishidden, RectF rect)
	{
		if(curNa!=null)
		{
			curNa.updateNative(true,rect);
			curNa = null;
		}

		if(!ishidden)
		{
			AdsItem s = IsNativeCache();
			if(s!=null)
			{
				curNa = s;
				curNa.updateNative(false,rect);
				curNaIndex++;
			}
		}
	}

	/**
	 * Stores the hidden state even when ads are removed so the banner callbacks see it; with no
	 * current banner, showing takes the first loaded one in weight order.
	 */
	public void SetBannerHidden(boolean ishidden)
	{
		isBaHidden = ishidden;
		if(isAdRemove)
			return;

		if(curBa!=null)
		{
			curBa.updateBanner(ishidden, baPec);
		}
		else if(!ishidden)
		{
			for(int i=0;i<baList.size();i++)
			{
				if(baList.get(i).isBannerLoad())
				{
					curBa = baList.get(i);
					curBa.updateBanner(isBaHidden, baPec);
					break;
				}
			}
		}
	}

	/**
	 * Hiding and reshowing the visible banner makes it take the new value; a hidden banner gets it
	 * on its next update.
	 */
	public void SetBannerPec(float v)
	{
		baPec = v;
		if(!isAdRemove)
		{
			if(curBa!=null && !isBaHidden)
			{
				curBa.updateBanner(true, baPec);
				curBa.updateBanner(isBaHidden, baPec);
			}
		}
	}

	public void onResume(){

		if(allAdsItem==null)
			return;

		for(AdsItem s:allAdsItem.values())
		{
			s.onResume();
		}
	}

	public void onPause(){

		if(allAdsItem==null)
			return;

		for(AdsItem s:allAdsItem.values())
		{
			s.onPause();
		}

	}

	public void onStart(){

		if(allAdsItem==null)
			return;

		for(AdsItem s:allAdsItem.values())
		{
			s.onStart();
		}
	}

	public void onStop(){

		if(allAdsItem==null)
			return;

		for(AdsItem s:allAdsItem.values())
		{
			s.onStop();
		}
	}

	/**
	 * Cancels the pending refresh before forwarding, so no tick runs after destroy.
	 */
	public void onDestroy(){

		if(handler!=null)
			handler.removeCallbacks(timerAdvanced);

		if(allAdsItem==null)
			return;

		for(AdsItem s:allAdsItem.values())
		{
			s.onDestroy();
		}

	}

	/**
	 * Stops at the first item that consumes the key; the order follows the HashMap.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(allAdsItem==null)
			return false;

		boolean tmp = false;
		for(AdsItem s:allAdsItem.values())
		{
			if(s.onKeyDown(keyCode, event))
			{
				tmp = true;
				break;
			}
		}
		return tmp;
	}

	/**
	 * A new banner replaces the current one only if it sits earlier in baList; with curBa at index
	 * 2 and s at index 0, curBa is hidden and s becomes current.
	 */
	@Override
	public void BAReceived(AdsItem s) {
		if(isAdRemove)
			return;

		if(curBa==null)
			curBa = s;
		else if(baList.indexOf(s)<baList.indexOf(curBa))
		{
			curBa.updateBanner(true, baPec);
			curBa = s;
		}

		if(!isBaHidden)
			curBa.updateBanner(isBaHidden, baPec);
	}

	/**
	 * Acts only when the failing item is the visible current banner; if no item reports a loaded
	 * banner, curBa stays set and hidden.
	 */
	@Override
	public void BAFailed(AdsItem s) {
		if(s==curBa && !isBaHidden)
		{
			curBa.updateBanner(true, baPec);
			for(int i=0;i<baList.size();i++)
			{
				if(baList.get(i).isBannerLoad())
				{
					curBa = baList.get(i);
					curBa.updateBanner(isBaHidden, baPec);
					break;
				}
			}
		}
	}

	/**
	 * The clicked item drops its banner and requests a fresh one.
	 */
	@Override
	public void BAClicked(AdsItem s) {
		s.removeBanner();
		s.requestBanner();
	}


	@Override
	public void NgsReceived(AdsItem s) {

	}


	@Override
	public void NgsFailed(AdsItem s) {

	}


	@Override
	public void NgsClick(AdsItem s) {

	}


	/**
	 * Notifies VectorAds before asking the same item to cache its next interstitial.
	 */
	@Override
	public void NgsDismiss(AdsItem s) {
		VectorAds.ngsViewWatched();
					
		s.cacheInterstitial();
	}


	@Override
	public void AVReceived(AdsItem s) {

	}


	@Override
	public void AVFailed(AdsItem s) {

	}


	@Override
	public void AVClick(AdsItem s) {

	}


	/**
	 * Passes on whether the video was fully watched, then re-caches from the same item.
	 */
	@Override
	public void AVDismiss(AdsItem s, boolean didFullWatched) {
		VectorAds.rewardVideoWatched(didFullWatched);
		s.cacheRewardVideo();
	}


	@Override
	public void NAReceived(AdsItem s) {

	}


	@Override
	public void NAFailed(AdsItem s) {

	}


	@Override
	public void NAClick(AdsItem s) {

	}


	/**
	 * Asks the dismissed item for another native ad.
	 */
	@Override
	public void NADismiss(AdsItem s) {
		s.requestNative();
	}
}
