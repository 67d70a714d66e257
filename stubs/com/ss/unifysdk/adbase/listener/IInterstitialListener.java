/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.listener;

import com.ss.unifysdk.adbase.mediation.ZjInterstitialAd;

public interface IInterstitialListener {
    void onError(int code, String error);

    void onInterstitialAdLoad(ZjInterstitialAd ad);
}
