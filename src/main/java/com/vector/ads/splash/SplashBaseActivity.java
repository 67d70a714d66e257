/*
 * Splash screen that loads one splash ad into the root layout and then hands off to login once the
 * ad closes, is skipped or fails. The ad slot comes from the static code field, so it must be
 * assigned before this activity is created. onStop and onRestart share the hasPaused flag, which
 * keeps the hand-off from firing while the app is in the background.
 */
package com.vector.ads.splash;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ss.unifysdk.adbase.ZjAdApi;
import com.ss.unifysdk.adbase.bean.ZjSplashAdParams;
import com.ss.unifysdk.adbase.listener.ISplashAdListener;
import com.ss.unifysdk.adbase.mediation.ZjSplashAd;
import com.ss.unifysdk.common.utils.LogUtil;
import com.vector.ads.R;
import com.vector.ads.items.UnifyAdsItem;

public class SplashBaseActivity extends BaseActivity implements ISplashAdListener {
    /**
     * Ad slot id read in initView; the empty default is passed through as is.
     */
    public static String code = "";

    private ZjSplashAd zjSplashAd;

    private boolean hasPaused = false;//判断是否切换到后台


    @Override
    protected int getLayoutId() {
        return R.layout.unify_activity_ad_splash_ver;
    }

    @Override
    protected void initView() {
        final ViewGroup root = findViewById(R.id.root);
        //开屏参数
        ZjSplashAdParams adsParam = new ZjSplashAdParams(code);
        adsParam.context = this;//activity的上下文
        adsParam.splashContainer = root;//开屏广告容器

        adsParam.appDesc = "不要宅了,练起来!";
        adsParam.appTitle = "宅男变身记";
        // Load timeout in milliseconds: 3 * 1000 = 3000.
        adsParam.timeout = 3 * 1000;
        adsParam.videoPlayOrientation = getOrientation();
        adsParam.supDeekLink = true;//是否支持deeplink
        adsParam.userId = "user123";//用户Id
        adsParam.xiaoMiSloganColor = Color.parseColor("#FFFFFFFF");//闪屏设置文字颜色
        // Passing this as the listener routes onAdShow, onAdClick, onAdSkip, onAdDismissed and
        // onError back to this activity.
        this.zjSplashAd = ZjAdApi.getInstance().loadSplash(adsParam, this);
    }

    /**
     * Shared exit path for the dismiss, skip and error callbacks and for onRestart; it finishes
     * the splash and then calls UnifyAdsItem.CallLogin.
     */
    protected void jumpNext() {
        if (hasPaused) {
            LogUtil.d("app处于后台，不跳转");
            return;
        }
        finish();
        UnifyAdsItem.CallLogin();
    }

    /**
     * 处理点击广告的回调
     */
    @Override
    public void onAdClick() {
        LogUtil.d("闪屏广告点击");
    }

    /**
     * 关闭广告的回调
     */
    @Override
    public void onAdDismissed() {
        LogUtil.d("闪屏广告播放完成，关闭");
        jumpNext();
    }

    /**
     * 展示广告的回调
     */
    @Override
    public void onAdShow() {
        LogUtil.d("闪屏广告播放开始");
    }

    /**
     * 跳过广告的回调
     */
    @Override
    public void onAdSkip() {
        LogUtil.d("闪屏广告播放跳过");
        jumpNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the loaded ad and drops the reference so it is released only once.
        if (this.zjSplashAd != null) {
            this.zjSplashAd.destroy();
            this.zjSplashAd = null;
        }
    }

    /**
     * 错误广告的回调
     *
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    @Override
    public void onError(int errorCode, String msg) {
        LogUtil.d("闪屏广告播放错误,code=" + errorCode + ",msg=" + msg);
        jumpNext();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and Back are consumed here, so Back cannot close the splash before the ad finishes.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hasPaused = false;
        // Returning from the background does not wait for the ad; it moves on at once.
        jumpNext();//再次唤醒应用，直接跳转
    }

    @Override
    protected void onStop() {
        super.onStop();
        //判断是否用户按HOME键或BACK键，如果是，不进入主页
        hasPaused = true;
    }


    /**
     * Overridable hook; the value becomes the ad's videoPlayOrientation, and the default is
     * portrait.
     */
    protected int getOrientation() {
        return Configuration.ORIENTATION_PORTRAIT;
    }


}
