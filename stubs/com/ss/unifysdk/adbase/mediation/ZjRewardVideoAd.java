/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.unifysdk.usdk.ZjSdkApi;

/** A loaded reward video: show() plays it to the end, grants the reward, then it closes. */
public class ZjRewardVideoAd {
    public interface InteractionCallback {
        void onVideoPlayStart();

        void onVideoPlayClose(long duration);

        void onVideoPlayComplete();

        void onVideoPlayError(int code, String error);

        void onVideoPlaySkip();

        void onAdShow();

        void onLandingPageOpen();

        void onLandingPageClose();

        void onAdClick(long delayClickTime);

        void onReward();
    }

    private InteractionCallback callback;

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    /** 1 (reward on complete) on the Oppo leisure channel, else 0. */
    public int getOppoRewardScene() {
        return ZjSdkApi.getInstance().isOppoLeisureChannel() ? 1 : 0;
    }

    public void show(Activity activity) {
        final InteractionCallback cb = callback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            cb.onVideoPlayStart();
            cb.onAdShow();
        });
        main.postDelayed(() -> {
            cb.onVideoPlayComplete();
            cb.onReward();
            cb.onVideoPlayClose(ZjInterstitialAd.PLAY_MS);
        }, ZjInterstitialAd.PLAY_MS);
    }
}
