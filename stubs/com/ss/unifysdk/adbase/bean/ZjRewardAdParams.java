/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase.bean;

import android.app.Activity;

public class ZjRewardAdParams {
    public final String code;
    public Activity context;
    public boolean supDeekLink;
    public int videoPlayOrientation;
    public int rewardAmount;
    public String rewardName;

    public ZjRewardAdParams(String code) {
        this.code = code;
    }
}
