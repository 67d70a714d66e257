/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.common.cp.callback;

public interface ZjCheckRealNameCallBack {
    /** Negative: not verified yet; positive: verified. */
    void onState(int state);
}
