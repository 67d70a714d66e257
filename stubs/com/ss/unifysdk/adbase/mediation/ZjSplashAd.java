/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.mediation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.unifysdk.adbase.listener.ISplashAdListener;

/** A splash on screen: shown, then dismissed after showMs; destroy() takes its view away and cancels what is still to come. */
public class ZjSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ViewGroup container;
    private final View view;

    public ZjSplashAd(ViewGroup container, View view, ISplashAdListener listener, long showMs) {
        this.container = container;
        this.view = view;
        container.addView(view);
        main.post(listener::onAdShow);
        main.postDelayed(listener::onAdDismissed, showMs);
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        container.removeView(view);
    }
}
