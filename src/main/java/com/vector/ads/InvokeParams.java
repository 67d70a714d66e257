/*
 * Integer keys and storage names shared by the game and VectorAds. Keys from 100 up are requests
 * that VectorAds.invokeAds dispatches. VA_IG_NGS and VA_IG_RV go the other way, to the game
 * through VectorAds.invokeGameInMainLooper. LOCAL_PLAYCOUNT and LOCAL_TACTICS name values that
 * VectorAds.initAds reads and writes with Utility.
 */
package com.vector.ads;

public class InvokeParams {
    /**
     * Both callback keys are derived from this value, so changing it shifts them too.
     */
    public final static int BASE_SDK_VERSION = 3;
    public final static String umeng_id = "umeng_id";
    public final static String umeng_channel = "umeng_channel";

    //保存在本地的key
    public final static String LOCAL_PLAYCOUNT = "LC_PLAYCOUNT";
    public final static String LOCAL_TACTICS = "LC_TACTICS";
    public final static String LOCAL_ADREMOVED = "LC_ADREMOVED";

    /**
     * 3 - 3 = 0, sent with an empty value by VectorAds.ngsViewWatched.
     */
    public static final int VA_IG_NGS = BASE_SDK_VERSION - 3;                       //CIG_EVENT_TYPE_NGS
    /**
     * 3 - 2 = 1, sent with "true" or "false" by VectorAds.rewardVideoWatched.
     */
    public static final int VA_IG_RV = BASE_SDK_VERSION - 2;                       //CIG_EVENT_TYPE_RV
    public static final int VA_IG_NGS_REQUEST = 256;        //CIG_EVENT_TYPE_NGS
    public static final int VA_IG_AV_REQUEST = 257;        //CIG_EVENT_TYPE_RV
    public static final int VA_IG_NGS_SEND= 258;        //CIG_EVENT_TYPE_NGS
    public static final int VA_IG_AV_SEND = 259;        //CIG_EVENT_TYPE_RV
    //unified IG
    public static final int VA_INIT = 100;
    public static final int VA_SHOW_BANNER = 101;
    public static final int VA_HIDE_BANNER = 102;
    public static final int VA_SET_BANNER_PEC = 103;
    /**
     * VA_IS_NGS_CACHE and VA_IS_AV_CACHE are answered at once with "true" or "false" instead of
     * being posted.
     */
    public static final int VA_IS_NGS_CACHE = 104;
    public static final int VA_SHOW_NGS = 105;
    public static final int VA_IS_AV_CACHE = 106;
    public static final int VA_SHOW_AV = 107;
    public static final int VA_REMOVEADS = 108;
    //umeng统计
    public static final int VA_ADD_UM_EVENT = 109;
    public static final int VA_START_UM_LEVEL = 110;
    public static final int VA_FAIL_UM_LEVEL = 111;
    public static final int VA_END_UM_LEVEL = 112;
    public static final int VA_GET_UM_OLPARAMS = 113;
    public static final int VA_ADD_UM_CALEVENT = 114;
    public static final int VA_LEAVE_GAME = 115;
    public static final int VA_SHOW_NATIVE = 116;
    public static final int VA_HIDE_NATIVE = 117;

    /**
     * invokeAds answers this key with an empty string.
     */
    public static final int VA_GET_FIREBASE_OLPARAMS = 200;

    public static final int VA_CHECK_IS_OPPO = 300;
    public static final int VA_JUMP_OPPO_GAME = 301;
}
