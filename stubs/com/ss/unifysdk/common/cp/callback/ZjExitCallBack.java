/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.common.cp.callback;

public interface ZjExitCallBack {
    void onGameExit();

    void onChannelExit();
}
