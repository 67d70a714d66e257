/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.bean;

import android.app.Activity;
import android.view.ViewGroup;

public class ZjSplashAdParams {
    public final String code;
    public Activity context;
    public ViewGroup splashContainer;
    public String appDesc;
    public String appTitle;
    public int timeout;
    public int videoPlayOrientation;
    public boolean supDeekLink;
    public String userId;
    public int xiaoMiSloganColor;

    public ZjSplashAdParams(String code) {
        this.code = code;
    }
}
