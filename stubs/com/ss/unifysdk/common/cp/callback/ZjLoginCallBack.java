/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.cp.bean.LoginResult;

public interface ZjLoginCallBack {
    void onLoginSuccess(LoginResult result);

    void onLoginFail(int code, String error);

    void onLoginCancel(String action);
}
