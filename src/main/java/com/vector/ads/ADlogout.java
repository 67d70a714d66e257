/*
 * Writes info and error messages to the Android log under one tag, prefixed "info: " or "error: ".
 */
package com.vector.ads;

import android.util.Log;

/**
 * 广告日志系统
 */
public class ADlogout {
    private static final String TAG = "VectorAds";

    public static void info(String info){
        Log.i(TAG,"info: "+info);
    }

    public static void error(String info){
        Log.e(TAG,"error: "+info);
    }
}
