/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.bean;

import android.app.Activity;

public class ZjInterstitialAdParams {
    public final String code;
    public Activity context;
    public boolean supDeekLink;
    public String userId;
    public int videoPlayOrientation;

    public ZjInterstitialAdParams(String code) {
        this.code = code;
    }
}
