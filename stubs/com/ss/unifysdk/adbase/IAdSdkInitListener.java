/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.adbase;

public interface IAdSdkInitListener {
    void onFailed(int code, String msg);

    void onSuccess();
}
