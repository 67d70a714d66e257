/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "ZjSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
