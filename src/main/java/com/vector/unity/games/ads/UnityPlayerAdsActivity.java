/*
 * Unity host activity that wires the ads and VectorDouyin bridges into the Unity player. onCreate
 * installs callbacks that forward bridge messages to Unity objects, then initializes both bridges.
 * Two public methods pass the game's requests to the bridges and return their string results.
 * Lifecycle and key events are forwarded to both bridges.
 */
package com.vector.unity.games.ads;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;
import com.vector.ads.InvokeParams;
import com.vector.ads.VectorAds;
import com.vector.ads.plugin.VectorAdsUnityCallBack;
import com.vector.ads.plugin.VectorAdsUnityHelper;
import com.vector.douyin.VectorDouyin;
import com.vector.douyin.plugin.VectorDouyinUnityCallBack;
import com.vector.douyin.plugin.VectorDouyinUnityHelper;
import com.vector.unity.games.UnityPlayerActivity;

public class UnityPlayerAdsActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before initAds so that messages raised while initializing already have a receiver.
        VectorAdsUnityHelper.callBack = new VectorAdsUnityCallBack() {
            @Override
            public void invokeGame(int type, String msg) {
                // Unity receives a single string in the form "type,msg"; for example, type 3 with
                // msg {"a":1} becomes 3,{"a":1}.
                String param = String.format("%d,%s",type,msg);
                Log.d("vector ads invokegame",param );
                UnityPlayer.UnitySendMessage("VectorAds", "invokeAdsCallback", param);
            }
        };
        VectorAds.initAds(this,"{\"ver\":100,\"swt\":{\"kp\":1,\"clsver\":[\"\"],\"re\":30},\"uf\":{\"kp\":1,\"appId\":\"UhhBS1c/SgIDCUQCDBIVF1lZSFV+DUBGSVBFB0YPHksLSUVYVQVXRBsRP3ESeRIJf0NOXBYlaVMiCToBOwoLGhEC\",\"channel\":\"qudao\",\"ids\":[\"banner\",\"ngs\",\"av\",\"splash\"],\"bawt\":100,\"ngswt\":100,\"avwt\":100}}",
                "znbsj_android_ads",
                true,null);
        // The banner is configured and then hidden right after initialization.
        VectorAds.invokeAds(InvokeParams.VA_SET_BANNER_PEC,"1.0");
        VectorAds.invokeAds(InvokeParams.VA_HIDE_BANNER,"");


        // With this callback set, VectorDouyin.invokeGameInMainLooper never falls back to its
        // native method.
        VectorDouyinUnityHelper.callBack = new VectorDouyinUnityCallBack() {
            @Override
            public void invokeGame(int type, String msg) {
                String param = String.format("%d,%s",type,msg);
                Log.d("vector dy invokegame",param );
                UnityPlayer.UnitySendMessage("VectorDouyin", "invokeDouyinCallback", param);
            }
        };

        // The null GL view makes VectorDouyin run game callbacks on the UI thread.
        VectorDouyin.initDouyin(this,null);
    }

    /**
     * Logs the request and returns whatever VectorAds.invokeAds returns for the given type.
     */
    public String _invokeAds(int type, String value){
        System.out.println("_invokeAds,type : " + type + ", msg : " + value);
        return VectorAds.invokeAds(type,value);
    }

    /**
     * Logs the request and returns VectorDouyin.invokeDouyin's result: "true" or "false" for type
     * 110, otherwise "VectorDouyin".
     */
    public String _invokeDouyin(int type, String value){
        System.out.println("_invokeDouyin,type : " + type + ", msg : " + value);
        return VectorDouyin.invokeDouyin(type,value);
    }

    @Override
    protected void onDestroy() {
        // Both bridges are torn down before super.onDestroy; the other lifecycle hooks forward
        // only after super has run.
        VectorAds.onDestroy();
        VectorDouyin.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VectorAds.onPause();
        VectorDouyin.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VectorAds.onResume();
        VectorDouyin.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        VectorAds.onStart();
        VectorDouyin.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        VectorAds.onStop();
        VectorDouyin.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        VectorAds.onWindowFocusChanged(hasFocus);
        VectorDouyin.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VectorAds.onActivityResult(requestCode, resultCode, data);
        VectorDouyin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super always sees the key first, but if VectorAds claims it, the method returns true
        // even when super did not handle it.
        boolean handled = super.onKeyDown(keyCode,event);
        if(VectorAds.onKeyDown(keyCode,event)){
            return true;
        }
        return handled;
    }
}
