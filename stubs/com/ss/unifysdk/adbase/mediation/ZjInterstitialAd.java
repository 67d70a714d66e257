/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A loaded interstitial: show() plays it to the end, then it closes. */
public class ZjInterstitialAd {
    public interface InteractionCallback {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, String error);

        void onVideoPlaySkip();
    }

    static final long PLAY_MS = 1000;

    private InteractionCallback callback;

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final InteractionCallback cb = callback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(cb::onAdShow);
        main.postDelayed(() -> {
            cb.onVideoPlayComplete();
            cb.onAdClose();
        }, PLAY_MS);
    }
}
