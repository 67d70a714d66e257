package com.vector.douyin.plugin;

/**
 * The game's side of VectorDouyin: answers reach the game through it.
 */
public interface VectorDouyinUnityCallBack {
    void invokeGame(int type, String msg);
}
