package com.vector.douyin.plugin;

public class VectorDouyinUnityHelper {
    /**
     * Set by the game activity; while null, VectorDouyin answers through its native method.
     */
    public static VectorDouyinUnityCallBack callBack;
}
