/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.listener;

import com.ss.unifysdk.adbase.mediation.ZjBannerAd;

public interface IBannerAdListener {
    void onError(int code, String error);

    void onAdLoad(ZjBannerAd ad);

    void onAdShow();

    void onAdClick();

    void onAdDismissed();
}
