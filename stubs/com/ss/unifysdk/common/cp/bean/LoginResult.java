/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.common.cp.bean;

public class LoginResult {
    private final String userId;

    public LoginResult(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "LoginResult{userId=" + userId + "}";
    }
}
