/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.common.sdk;

public interface IHuaweiPlayerExtraInfoListener {
    void onGet(boolean isAdult, boolean isMinor, long playTime);
}
