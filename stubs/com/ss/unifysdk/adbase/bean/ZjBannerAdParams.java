/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.bean;

import android.app.Activity;
import android.view.ViewGroup;

import com.ss.unifysdk.adbase.hwads.HwBannerAdSize;

public class ZjBannerAdParams {
    public final String code;
    public Activity context;
    public ViewGroup bannerContainer;
    public boolean supDeekLink;
    public String userId;
    public HwBannerAdSize hwBannerAdSize;
    public int refreshIntervalSeconds;

    public ZjBannerAdParams(String code) {
        this.code = code;
    }
}
