package com.vector.ads.plugin;

/**
 * The game's side of VectorAds: answers reach the game through it.
 */
public interface VectorAdsUnityCallBack {
    void invokeGame(int type, String msg);
}
