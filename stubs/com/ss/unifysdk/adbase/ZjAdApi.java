/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.unifysdk.adbase.bean.ZjBannerAdParams;
import com.ss.unifysdk.adbase.bean.ZjInterstitialAdParams;
import com.ss.unifysdk.adbase.bean.ZjRewardAdParams;
import com.ss.unifysdk.adbase.bean.ZjSplashAdParams;
import com.ss.unifysdk.adbase.listener.IBannerAdListener;
import com.ss.unifysdk.adbase.listener.IInterstitialListener;
import com.ss.unifysdk.adbase.listener.IRewardVideoAdListener;
import com.ss.unifysdk.adbase.listener.ISplashAdListener;
import com.ss.unifysdk.adbase.mediation.ZjBannerAd;
import com.ss.unifysdk.adbase.mediation.ZjInterstitialAd;
import com.ss.unifysdk.adbase.mediation.ZjRewardVideoAd;
import com.ss.unifysdk.adbase.mediation.ZjSplashAd;

/** Loads ads for an ad code; every answer is posted on the main looper, never given inside the call. */
public class ZjAdApi {
    static final int ERROR_EMPTY_CODE = 40001;
    static final String EMPTY_CODE = "ad code is empty";
    static final long SPLASH_SHOW_MS = 3000;

    private static final ZjAdApi INSTANCE = new ZjAdApi();

    public static ZjAdApi getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A plain placeholder for an ad's view: one solid colour with a word on it. */
    private static View placeholder(Context context, int color, String word) {
        TextView view = new TextView(context);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(word);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void init(Application application, IAdSdkInitListener listener) {
        post(listener::onSuccess);
    }

    public void loadBanner(ZjBannerAdParams params, IBannerAdListener listener) {
        if (TextUtils.isEmpty(params.code)) {
            post(() -> listener.onError(ERROR_EMPTY_CODE, EMPTY_CODE));
            return;
        }
        post(() -> {
            params.bannerContainer.addView(placeholder(params.context, Color.rgb(0x1E, 0x6F, 0xD9), "AD"));
            listener.onAdLoad(new ZjBannerAd());
        });
    }

    public void loadInterstitial(ZjInterstitialAdParams params, IInterstitialListener listener) {
        if (TextUtils.isEmpty(params.code)) {
            post(() -> listener.onError(ERROR_EMPTY_CODE, EMPTY_CODE));
            return;
        }
        post(() -> listener.onInterstitialAdLoad(new ZjInterstitialAd()));
    }

    public void loadRewardVideo(ZjRewardAdParams params, IRewardVideoAdListener listener) {
        if (TextUtils.isEmpty(params.code)) {
            post(() -> listener.onError(ERROR_EMPTY_CODE, EMPTY_CODE));
            return;
        }
        post(() -> listener.onRewardVideoAdLoad(new ZjRewardVideoAd()));
    }

    /** Returns null when the code is empty, and then answers onError. */
    public ZjSplashAd loadSplash(ZjSplashAdParams params, ISplashAdListener listener) {
        if (TextUtils.isEmpty(params.code)) {
            post(() -> listener.onError(ERROR_EMPTY_CODE, EMPTY_CODE));
            return null;
        }
        View view = placeholder(params.context, Color.rgb(0x2E, 0x7D, 0x32), params.appTitle + "\nAD");
        return new ZjSplashAd(params.splashContainer, view, listener, SPLASH_SHOW_MS);
    }
}
