/*
 * Adapts a unified channel and ad SDK to the AdsItem contract. initAdsItem reads four ad unit ids
 * and, for the first item only, starts the channel SDK and stores itself as the static instance.
 * CallSucessfulInit later runs FirstLoadAds, which requests banner, interstitial and reward ads by
 * weight after three seconds and opens the splash screen when an open id exists. Each ad type
 * pairs an InLoading flag with a nullable ad field: requests run only when both are clear, load
 * listeners fill the field and report to the matching interface, and close callbacks clear it so
 * the next cache call loads again.
 */
package com.vector.ads.items;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ss.unifysdk.adbase.ZjAdApi;
import com.ss.unifysdk.adbase.bean.ZjBannerAdParams;
import com.ss.unifysdk.adbase.bean.ZjInterstitialAdParams;
import com.ss.unifysdk.adbase.bean.ZjRewardAdParams;
import com.ss.unifysdk.adbase.hwads.HwBannerAdSize;
import com.ss.unifysdk.adbase.listener.IBannerAdListener;
import com.ss.unifysdk.adbase.listener.IInterstitialListener;
import com.ss.unifysdk.adbase.listener.IRewardVideoAdListener;
import com.ss.unifysdk.adbase.mediation.ZjBannerAd;
import com.ss.unifysdk.adbase.mediation.ZjInterstitialAd;
import com.ss.unifysdk.adbase.mediation.ZjRewardVideoAd;
import com.ss.unifysdk.common.cp.bean.LoginResult;
import com.ss.unifysdk.common.cp.callback.ZjBindSdkAccountCallBack;
import com.ss.unifysdk.common.cp.callback.ZjCheckRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjDoRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjInitCallBack;
import com.ss.unifysdk.common.cp.callback.ZjLoginCallBack;
import com.ss.unifysdk.common.sdk.IHuaweiPlayerExtraInfoListener;
import com.ss.unifysdk.usdk.ZjSdkApi;
import com.vector.ads.ADlogout;
import com.vector.ads.InvokeParams;
import com.vector.ads.VectorAds;
import com.vector.ads.splash.SplashBaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnifyAdsItem extends AdsItem {

    /**
     * Static, so shared by all items: it is set by whichever item initializes first, before appId
     * is checked, so later items never start the SDK even when the first had no appId.
     */
    static boolean alreadyInit = false;//防止多次初始化短代码sdk
    /**
     * Set only by CallSucessfulInit; if already true when the first item initializes with an
     * appId, initAdsItem loads ads at once instead of waiting for that call.
     */
    static boolean isInitSuc = false;
    /**
     * Target of CallLogin and CallSucessfulInit; stays null unless the first initialized item had
     * a non-empty appId, in which case those static calls reach no item.
     */
    static UnifyAdsItem instance = null;

    public static void CallLogin(){
        if(instance!=null){
            instance.login();
        }
    }

    /**
     * The flag is set before the null check so an item that initializes afterwards still sees it
     * and loads ads from initAdsItem.
     */
    public static void CallSucessfulInit(){
        isInitSuc = true;
        if(instance!=null){
            instance.FirstLoadAds();
        }
    }

    /**
     * Assigned only inside Tag(); log lines written before Tag() runs concatenate a null reference
     * and print "null" as the prefix.
     */
    String mTag;

    /**
     * Together with zjBannerAd this gates requestBanner: a new load starts only when no load is
     * running and no banner is held.
     */
    boolean baInLoading = false;
    ZjBannerAd zjBannerAd = null;
    FrameLayout baFramelayout;

    boolean ngsInLoading = false;
    ZjInterstitialAd ngsAd = null;

    boolean avInLoading = false;
    ZjRewardVideoAd avAd = null;
    /**
     * Whether the current reward showing reached completion or reward; reset to false on every
     * showRewardVideo and passed to AVDismiss.
     */
    boolean avWatched;

    /**
     * The popup and baFramelayout are rebuilt on every banner request and set to null by
     * removeBanner.
     */
    PopupWindow mPopupWindow;
    String openId;
    String baId;
    String ngsId;
    String avId;
    String appId;

    /**
     * Queries the SDK on each call; the reward callbacks use it to choose which event reports
     * dismissal.
     */
    public static boolean CheckIsOppo(){
        return ZjSdkApi.getInstance().isOppoLeisureChannel();
    }

    public static void GoOppoGame(){
        if(CheckIsOppo()) ZjSdkApi.getInstance().jumpOppoLeisureSubject();
    }

    /**
     * Failure and cancel only log. On success a role is bound only if none is bound yet, then the
     * real-name check starts and a player-info listener is registered whose three branches only
     * log.
     */
    private void login(){
        ZjSdkApi.getInstance().login(
                (Activity) mContext,
                new ZjLoginCallBack() {
                    @Override
                    public void onLoginSuccess(LoginResult result) {
                        ADlogout.info(mTag+"--->MainActivity onLoginSuccess:"+result.toString());
                        if(ZjSdkApi.getInstance().hasBindRole()){
                            ADlogout.info(mTag+"--->MainActivity 角色信息已经绑定");
                        }else{
                            // The role id is "roleId_" followed by the current time in
                            // milliseconds, so each bind attempt produces a different id.
                            ZjSdkApi.getInstance().bindRole((Activity) mContext, "roleId_"+System.currentTimeMillis(), new ZjBindSdkAccountCallBack() {
                                @Override
                                public void onBindSuccess() {
                                    ADlogout.info(mTag+"--->MainActivity 角色信息绑定成功");
                                }

                                @Override
                                public void onBindFail(String error) {
                                    ADlogout.info(mTag+"--->MainActivity 角色信息绑定失败");
                                }
                            });
                        }

                        RealNameVerified();

                        ZjSdkApi.getInstance().registerHuaweiPlayerInfoListener((Activity) mContext, new IHuaweiPlayerExtraInfoListener() {
                            @Override
                            public void onGet(boolean isAdult, boolean isMinor, long playTime) {
                                if (isAdult) {
                                    ADlogout.info(mTag+"--->MainActivity 用户已经成年，不做处理");
                                } else if (isMinor) {
                                    ADlogout.info(mTag+"--->MainActivity cp需要开始处理未成年逻辑，玩家时长是： " + playTime);
                                } else {
                                    ADlogout.info(mTag+"--->MainActivity cp需要开始处理游客逻辑，玩家时长是： " + playTime);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoginFail(int code, String error) {
                        ADlogout.info(mTag+"--->MainActivity onLoginFail:code="+code+",error="+error);
                    }

                    @Override
                    public void onLoginCancel(String action) {
                        ADlogout.info(mTag+"--->MainActivity onLoginCancel:"+action);
                    }
                }
        );
    }

    /**
     * The open id travels through the static SplashBaseActivity.code field, so it must be assigned
     * before the activity starts and reads it.
     */
    public void OpSplash(){
        SplashBaseActivity.code = openId;
        Intent intent = new Intent(mContext,SplashBaseActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Scene values 1, 2 and 3 each show a short toast naming the reward condition; any other value
     * shows nothing.
     */
    private void oppoTips(ZjRewardVideoAd ad){
        int oppoRewardScene = ad.getOppoRewardScene();
        if(oppoRewardScene == 2){
            Toast.makeText(mContext,"安装成功就可以获得奖励了",Toast.LENGTH_SHORT).show();
        }else if(oppoRewardScene == 3){
            Toast.makeText(mContext,"启动app就可以获得奖励了",Toast.LENGTH_SHORT).show();
        }else if(oppoRewardScene == 1){
            Toast.makeText(mContext,"播放完成就可以获得奖励了",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The SDK reports a state; only a negative state starts verification, and its success or
     * failure is only logged, so gameplay is not stopped here.
     */
    void RealNameVerified(){
        //检测是否需要实名认证
        ZjSdkApi.getInstance().checkRealNameVerified((Activity) mContext, new ZjCheckRealNameCallBack() {
            @Override
            public void onState(int state) {
                ADlogout.info(mTag+"--->MainActivity checkRealNameVerified:"+state);
                if(state<0){
                    //开始执行实名验证
                    ZjSdkApi.getInstance().doRealNameVerified((Activity) mContext, new ZjDoRealNameCallBack() {
                        @Override
                        public void onVerifiedSuccess(int type) {
                            ADlogout.info(mTag+"--->MainActivity doRealNameVerifiedSuccess:"+type);
                        }

                        @Override
                        public void onVerifiedFail(int code,String msg,boolean isStop) {
                            ADlogout.info(mTag+"--->MainActivity doRealNameVerifiedFail:"+msg+"code:"+code+",stopGame:"+isStop);
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建popwindow
     */
    private void createPopupWindow(){
        //计算广告高度
        float density = mContext.getResources().getDisplayMetrics().density;
        // Converts 80 dp to pixels, rounding by adding 0.5 before truncation: at density 1.33125,
        // 80 × 1.33125 = 106.5, plus 0.5 gives 107 pixels.
        int baHeight = (int) (80 * density + 0.5f);

        // Fully transparent container that the banner SDK renders into; the popup spans the full
        // width and the computed height.
        baFramelayout= new FrameLayout(mContext);
        baFramelayout.setBackgroundColor(Color.parseColor("#00000000"));

        mPopupWindow = new PopupWindow(baFramelayout, ViewGroup.LayoutParams.MATCH_PARENT, baHeight);

        //如果是宿主存在隐藏页签，需要在创建的popUpWindow 赋值该隐藏页签
        int uiOptions = ((Activity) mContext).getWindow().getDecorView().getSystemUiVisibility();
        // The activity's system UI visibility is applied to the popup content, so the popup
        // follows any bars the host has hidden.
        mPopupWindow.getContentView().setSystemUiVisibility(uiOptions);

        // Passes the application sub-panel window type to setPopUpWindowLayoutType so the popup is
        // layered as a panel attached to the activity window.
        setPopUpWindowLayoutType(mPopupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    /**
     * pecPadingH 为 0 时显示在顶部，否则显示在底部
     */
    private void showPopUpWindow(float pecPadingH) {
        // Exact comparison: only 0f pins the banner to the top; every other value, negative ones
        // included, pins it to the bottom, with zero offsets in both cases.
        if (pecPadingH==0f) {
            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView().getRootView(), Gravity.TOP, 0, 0);
        } else {
            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
        }


    }

    @Override
    public String Tag() {
        // Also sets mTag, which every log line in this class uses as its prefix.
        mTag = "uf";
        return mTag;
    }

    @Override
    public boolean isNgsCached() {
        // True from a successful load until a close, completion, skip or error callback clears the
        // ad.
        return ngsAd!=null;
    }

    @Override
    public void cacheInterstitial() {
        // Skips the request while a load is pending or an unshown ad is held, so at most one
        // interstitial is outstanding.
        if(!ngsInLoading && ngsAd==null){
            ngsInLoading = true;
            ZjInterstitialAdParams zjInterstitialAdParams = new ZjInterstitialAdParams(ngsId);
            zjInterstitialAdParams.context = (Activity) mContext;
            zjInterstitialAdParams.supDeekLink = true;
            zjInterstitialAdParams.userId="user123";
            Configuration mConfiguration = mContext.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            // Any orientation other than portrait, including undefined, maps to 0 (landscape).
            if (ori != Configuration.ORIENTATION_PORTRAIT) {
                zjInterstitialAdParams.videoPlayOrientation = 0;//横屏
            } else {
                zjInterstitialAdParams.videoPlayOrientation = 1;//竖屏
            }
            ZjAdApi.getInstance().loadInterstitial(zjInterstitialAdParams, ngsListener);
            // Tells the game that an interstitial was requested, passing the unit id.
            VectorAds.invokeGameInMainLooper(InvokeParams.VA_IG_NGS_REQUEST, ngsId);
            ADlogout.info(mTag + " - Unify NGS request");
        }else {
            ADlogout.info(mTag + " - Unify NGS loading");
        }
    }

    @Override
    public void showInterstitial() {
        // When nothing is cached this does nothing and no interface callback fires.
        if (isNgsCached()) {
            // Callbacks are attached at show time, so each loaded ad gets its own set bound to
            // this item.
            ngsAd.setInteractionCallback(new ZjInterstitialAd.InteractionCallback() {
                @Override
                public void onAdShow() {
                    ADlogout.info(mTag+"插屏广告展示");
                }

                @Override
                public void onAdClick() {
                    ADlogout.info(mTag+"插屏广告点击");
                }

                @Override
                public void onAdClose() {
                    ADlogout.info(mTag+"插屏广告关闭");
                    // Clearing the ad lets cacheInterstitial load again; close and play error also
                    // report NgsDismiss, while completion and skip only clear the field.
                    ngsAd = null;
                    ngsInterface.NgsDismiss(UnifyAdsItem.this);
                }

                @Override
                public void onVideoPlayComplete() {
                    ADlogout.info(mTag+"插屏广告播放完成");
                    ngsAd = null;
                }

                @Override
                public void onVideoPlayError(int code, String error) {
                    ADlogout.info(mTag+"插屏广告播放错误,code="+code+",msg="+error);
                    ngsAd = null;
                    ngsInterface.NgsDismiss(UnifyAdsItem.this);
                }

                @Override
                public void onVideoPlaySkip() {
                    ADlogout.info(mTag+"插屏广告播放跳过");
                    ngsAd = null;
                }
            });
            ngsAd.show((Activity) mContext); // 展示插屏广告
        }
    }

    /**
     * On error the loading flag is cleared so a retry can start, failure is reported, and the game
     * receives the code and message; on load the game receives "2000".
     */
    IInterstitialListener ngsListener = new IInterstitialListener() {
        //这个方法可以拿到返回的code和信息
        @Override
        public void onError(int code, String error) {
            ADlogout.info(mTag+"加载插屏广告失败：code="+code+"，msg="+error);
            ngsInLoading = false;
            ngsInterface.NgsFailed(UnifyAdsItem.this);
            VectorAds.invokeGameInMainLooper(InvokeParams.VA_IG_NGS_SEND, code + " " + error);
        }

        //这个方法可以拿到成功加载的广告对象
        @Override
        public void onInterstitialAdLoad(ZjInterstitialAd ad) {
            ngsAd = ad;
            ngsInLoading = false;
            ADlogout.info(mTag+"加载插屏广告成功");
            ngsInterface.NgsReceived(UnifyAdsItem.this);
            VectorAds.invokeGameInMainLooper(InvokeParams.VA_IG_NGS_SEND, "2000");
        }
    };

    @Override
    public boolean isRewardVideoReady() {
        return avAd!=null;
    }

    @Override
    public void cacheRewardVideo(){
        // Same gate as interstitials: at most one reward video is loading or held at a time.
        if(!avInLoading && avAd == null) {
            avInLoading = true;
            ZjRewardAdParams zjRewardAdParams = new ZjRewardAdParams(avId);
            zjRewardAdParams.context = (Activity) mContext;
            zjRewardAdParams.supDeekLink=true;
            Configuration mConfiguration = mContext.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            if (ori != Configuration.ORIENTATION_PORTRAIT) {
                zjRewardAdParams.videoPlayOrientation = 0;//横屏
            } else {
                zjRewardAdParams.videoPlayOrientation = 1;//竖屏
            }
            // Each reward is configured as an amount of 1 under a fixed name.
            zjRewardAdParams.rewardAmount = 1;
            zjRewardAdParams.rewardName = "奖励";
            ZjAdApi.getInstance().loadRewardVideo(zjRewardAdParams, avListener); //请求激励视频广告
            VectorAds.invokeGameInMainLooper(InvokeParams.VA_IG_AV_REQUEST, avId);
            ADlogout.info(mTag + " - BU AV Requested");
        }else{
            ADlogout.info(mTag + " - BU AV Loading ");
        }
    }

    @Override
    public void showRewardVideo() {

        // avWatched must be reset before showing so a previous showing cannot mark this one as
        // earned.
        if(isRewardVideoReady()){
            avWatched = false;
            oppoTips(avAd);
            avAd.setInteractionCallback(new ZjRewardVideoAd.InteractionCallback() {
                @Override
                public void onVideoPlayStart() {
                    ADlogout.info(mTag+"通知cp激励视频播放开始");
                }

                @Override
                public void onVideoPlayClose(long duration) {
                    ADlogout.info(mTag+"通知cp激励视频播放关闭");
                    avAd = null;
                    // Outside CheckIsOppo the dismissal is reported here on close, with avWatched
                    // telling whether completion or reward fired first; inside it, close reports
                    // nothing and completion or reward report instead.
                    if(!CheckIsOppo()){
                        avInterface.AVDismiss(UnifyAdsItem.this, avWatched);
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    ADlogout.info(mTag+"通知cp激励视频播放结束");
                    avAd = null;
                    // avWatched also guards against a double report: if onReward fires first it
                    // calls AVDismiss(true) and sets avWatched, so this later completion skips the
                    // call.
                    if(CheckIsOppo()){
                        if(!avWatched){
                            avInterface.AVDismiss(UnifyAdsItem.this, true);
                            avWatched = true;
                        }
                    } else
                        avWatched = true;
                }

                @Override
                public void onVideoPlayError(int code, String error) {
                    // Error and skip clear the ad without reporting a dismissal.
                    avAd = null;
                    ADlogout.info(mTag+"通知cp激励视频播放错误");
                }

                @Override
                public void onVideoPlaySkip() {
                    ADlogout.info(mTag+"通知cp激励视频播放跳过");
                    avAd = null;
                }

                @Override
                public void onAdShow() {
                    ADlogout.info(mTag+"通知cp激励视频展示了");
                }

                @Override
                public void onLandingPageOpen() {
                    ADlogout.info(mTag+"通知cp落地页打开");
                }

                @Override
                public void onLandingPageClose() {
                    ADlogout.info(mTag+"通知cp落地页关闭");
                }

                @Override
                public void onAdClick(long delayClickTime) {
                    ADlogout.info(mTag+"通知cp激励视频点击了");
                }

                @Override
                public void onReward() {
                    ADlogout.info(mTag+"通知cp发放激励视频激励");
                    // Mirrors onVideoPlayComplete: whichever of the two fires first reports the
                    // single AVDismiss(true) in the CheckIsOppo case.
                    if(CheckIsOppo()){
                        avAd = null;
                        if(!avWatched){
                            avInterface.AVDismiss(UnifyAdsItem.this, true);
                            avWatched = true;
                        }
                    } else
                        avWatched = true;
                }
            });
            avAd.show((Activity) mContext); // 展示接口
        }
    }

    /**
     * Error clears the loading flag, reports failure and sends the code and message to the game;
     * success stores the ad, reports it and sends "2000".
     */
    IRewardVideoAdListener avListener = new IRewardVideoAdListener() {

        @Override
        public void onError(int code, String error) {
            avInLoading = false;
            avInterface.AVFailed(UnifyAdsItem.this);
            VectorAds.invokeGameInMainLooper(InvokeParams.VA_IG_AV_SEND, code+" "+error);
            ADlogout.info(mTag+"加载激励视频失败 code="+code+",msg="+error);
        }

        @Override
        public void onRewardVideoAdLoad(ZjRewardVideoAd ad) {
            avAd = ad;
            avInLoading = false;
            avInterface.AVReceived(UnifyAdsItem.this);
            VectorAds.invokeGameInMainLooper(InvokeParams.VA_IG_AV_SEND, "2000");
            ADlogout.info(mTag+"加载激励视频成功");
        }
    };

    @Override
    public boolean initAdsItem(AdsPkg adspkg, JSONObject item) {
        // The superclass decides first; if it rejects the item nothing here runs.
        if(super.initAdsItem(adspkg, item)){
            baSupport = true;
            ngsSupport = true;
            avSupport = true;

            JSONArray array = item.optJSONArray("ids");
            // Exactly four ids are required; an array of three makes the method return false even
            // though the support flags are already true.
            if(array==null || array.length()!=4)return false;

            // Id order is banner, interstitial, reward, splash; a missing entry becomes an empty
            // string.
            baId = array.optString(0, "");
            ngsId = array.optString(1, "");
            avId = array.optString(2, "");
            openId = array.optString(3,"");

            //初始化短代码sdk
            if(!alreadyInit){
                alreadyInit = true;
                appId =item.optString("appId");
                if(appId!=null && appId.length()>0){
                    instance = this;
                    // If the success signal came before this point, ads load now; otherwise
                    // CallSucessfulInit triggers FirstLoadAds once this instance is stored.
                    if(isInitSuc){
                        FirstLoadAds();
                    }

                    // The init callbacks only log; ad loading is driven by CallSucessfulInit, not
                    // by onInitSuccess.
                    ZjSdkApi.getInstance().init((Activity) mContext, new ZjInitCallBack() {
                        @Override
                        public void onInitSuccess() {
                            ADlogout.info(mTag+" --->MainActivity onInitSuccess");
                        }

                        @Override
                        public void onInitFail(String error) {
                            ADlogout.info(mTag+" --->MainActivity onInitFail:"+error);
                        }
                    });
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Ad requests wait three seconds on the main looper, and each type is requested only when its
     * weight is positive; the splash screen is started right away on the UI thread, not delayed.
     */
    void FirstLoadAds(){
        //延迟 3 秒后按权重加载各类广告
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //横幅
                if(baWeight > 0){
                    requestBanner();
                }

                //NGS
                if(ngsWeight > 0){
                    cacheInterstitial();
                }

                //AV
                if(avWeight > 0){
                    cacheRewardVideo();
                }

            }
        }, 3000);

        if(!TextUtils.isEmpty(openId)){
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpSplash();//开屏
                }
            });
        }
    }

    /**
     * Does nothing until a banner is loaded and the popup exists; the position only takes effect
     * when the popup is shown, so changing padingH while it is showing does not move it.
     */
    @Override
    public void updateBanner(final boolean hidden, final float padingH) {
        if(zjBannerAd !=null && mPopupWindow!=null){

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hidden) {
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            baFramelayout.setVisibility(View.GONE);
                            mPopupWindow.dismiss();
                            ADlogout.info(mTag + " - Unify Banner HIDE");
                            // Returning here keeps a hide request from falling through to the show
                            // branch.
                            return;
                        }
                    }
                    if (!hidden && mPopupWindow != null && !mPopupWindow.isShowing()) {
                        showPopUpWindow(padingH);
                        baFramelayout.setVisibility(View.VISIBLE);
                        baFramelayout.requestLayout();
                        baFramelayout.requestFocus();
                        ADlogout.info(mTag + " - Unify Banner SHOW");
                    }
                }
            });
        }
    }

    @Override
    public boolean isBannerLoad() {
        return zjBannerAd!=null;
    }

    @Override
    public void requestBanner() {
        if (!baInLoading && zjBannerAd == null) {
            // removeBanner resets baInLoading to false, so it must run before the flag is set and
            // the new popup is built.
            removeBanner();
            baInLoading = true;
            createPopupWindow();
            ZjBannerAdParams zjBannerAdParams = new ZjBannerAdParams(baId);
            // The SDK draws into the freshly created container, and the banner refreshes every 30
            // seconds.
            zjBannerAdParams.bannerContainer=baFramelayout;
            zjBannerAdParams.context=(Activity)mContext;
            zjBannerAdParams.supDeekLink=true;
            zjBannerAdParams.userId="user123";
            zjBannerAdParams.hwBannerAdSize=HwBannerAdSize.BANNER_SIZE_360_144;
            zjBannerAdParams.refreshIntervalSeconds=30;

            ZjAdApi.getInstance().loadBanner(zjBannerAdParams,bannerListener);
            ADlogout.info(mTag + " - Unify Banner request");
        }
    }

    /**
     * Dismisses the popup and drops every banner reference; updateBanner stays a no-op until the
     * next load completes.
     */
    @Override
    public void removeBanner() {
        if(baFramelayout!=null){
            baFramelayout.removeAllViews();
        }
        if(mPopupWindow!=null){
            mPopupWindow.dismiss();
        }

        baInLoading = false;
        baFramelayout = null;
        zjBannerAd = null;
        mPopupWindow = null;
    }

    /**
     * onAdDismissed clears only the ad and keeps the popup, so the next requestBanner rebuilds
     * both.
     */
    IBannerAdListener bannerListener = new IBannerAdListener() {

        @Override
        public void onError(int code, String error) {
            ADlogout.info(mTag+"banner广告加载失败,code="+code+"，msg="+error);
            baInLoading = false;
            baInterface.BAFailed(UnifyAdsItem.this);
        }

        @Override
        public void onAdLoad(ZjBannerAd ad) {
            zjBannerAd = ad;
            baInLoading = false;
            baInterface.BAReceived(UnifyAdsItem.this);
            ADlogout.info(mTag+"banner广告加载成功");
        }

        @Override
        public void onAdShow() {
            ADlogout.info(mTag+"banner广告展示");
        }

        @Override
        public void onAdClick() {
            ADlogout.info(mTag+"banner广告点击");
        }

        @Override
        public void onAdDismissed() {
            zjBannerAd = null;
            ADlogout.info(mTag+"banner广告消失");
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns false, so key events are never consumed here.
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
