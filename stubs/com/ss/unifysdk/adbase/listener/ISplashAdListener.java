/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.listener;

public interface ISplashAdListener {
    void onAdClick();

    void onAdDismissed();

    void onAdShow();

    void onAdSkip();

    void onError(int errorCode, String msg);
}
