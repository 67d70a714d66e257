package com.vector.ads.plugin;

public class VectorAdsUnityHelper {
    /**
     * Set by the game activity; while null, VectorAds answers through its native method.
     */
    public static VectorAdsUnityCallBack callBack;
}
