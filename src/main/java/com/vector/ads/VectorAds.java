/*
 * Bridges the game and the ad and analytics layers. The game calls invokeAds with an InvokeParams
 * key and a string value. Ad actions are posted to the UI thread and run against the AdsPkg built
 * in initAds, and analytics keys call AnalysisUM directly. Query keys return "true", "false" or
 * text at once. Results go back through invokeGameInMainLooper, which runs a callback on the GL
 * thread, or on the UI thread when no GLSurfaceView was given. All state is static and set in
 * initAds, so initAds must run before any other method, and activity lifecycle events are
 * forwarded to these helpers.
 */
package com.vector.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.ss.unifysdk.common.cp.callback.ZjExitCallBack;
import com.ss.unifysdk.usdk.ZjSdkApi;
import com.vector.ads.analysis.AnalysisUM;
import com.vector.ads.items.AdsPkg;
import com.vector.ads.items.UnifyAdsItem;
import com.vector.ads.plugin.VectorAdsUnityCallBack;
import com.vector.ads.plugin.VectorAdsUnityHelper;
import com.vector.plugin.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class VectorAds {
    /**
     * These fields are assigned only in initAds, and the other methods use them without null
     * checks. The exception is mGlView, which may stay null and only changes how invokeGame
     * delivers callbacks.
     */
    private static Activity mActivity ;
    private static AdsPkg adsPkg;
    private static AnalysisUM analysisUM;
    static private GLSurfaceView mGlView;

    //离开游戏：通过渠道退出
    private static void exitGame(){
        // The exit flow starts on the UI thread, whatever thread invokeAds was called on, because
        // the SDK exit call and the dialog are UI work.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK answers through onGameExit, where the game shows its own confirmation,
                // or through onChannelExit, where no confirmation is shown in this code.
                ZjSdkApi.getInstance().exit(mActivity, new ZjExitCallBack() {

                    @Override
                    public void onGameExit() {
                        //游戏自己的退出确认对话框
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(mActivity).setMessage("确认退出游戏吗？")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Cancel only closes the dialog, and the game keeps
                                                // running.
                                                dialogInterface.dismiss();
                                            }
                                        }).setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        //切换到桌面并结束进程
                                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                                        startMain.addCategory(Intent.CATEGORY_HOME);
                                        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        mActivity.startActivity(startMain);
                                        // The process is killed right after the home screen is
                                        // requested, so onDestroy and adsPkg.onDestroy are not
                                        // relied on to run.
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                }).show();
                            }
                        });
                    }

                    @Override
                    public void onChannelExit() {
                        //先结束游戏，再切换到桌面并结束进程
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.finish();
                                // The home intent and the kill run 100 ms after finish() on the
                                // main looper, rather than right after it.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                                        startMain.addCategory(Intent.CATEGORY_HOME);
                                        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        mActivity.startActivity(startMain);
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                },100);
                            }

                        });
                    }
                });
            }
        });

    }

    //========== Bridge 通信方法 ===============
    public static native String adsInvokeGame(int key, String value);

    /**
     * Dispatches one game request by key. The cache checks, online params, Firebase params and the
     * OPPO check return their answer directly. UI actions are posted with invokeInMainLooper and
     * return before they run. Every other key, including VA_INIT and unknown keys, returns
     * "VectorAds", so the return value carries no result for those keys.
     */
    public static String invokeAds(int key, String value) {

        switch (key) {
            case InvokeParams.VA_INIT:
                break;

            case InvokeParams.VA_SHOW_BANNER:
                invokeInMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        adsPkg.SetBannerHidden(false);
                    }
                });
                break;
            case InvokeParams.VA_HIDE_BANNER:
                invokeInMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        adsPkg.SetBannerHidden(true);
                    }
                });
                break;
            case InvokeParams.VA_SET_BANNER_PEC:
                // The value is parsed on the caller's thread before anything is posted. For
                // example, "0.5" gives 0.5f. A non-numeric value throws NumberFormatException out
                // of invokeAds, and nothing is posted.
                float pec = Float.parseFloat(value);
                invokeInMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        adsPkg.SetBannerPec(pec);
                    }
                });

                break;
            case InvokeParams.VA_IS_NGS_CACHE:
                // Only a null result maps to "false", and any non-null object maps to "true". The
                // reward video check below works the same way.
                return adsPkg.IsNgsCache()==null?"false": "true";

            case InvokeParams.VA_SHOW_NGS:
                invokeInMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        adsPkg.ShowNgs();
                    }
                });
                break;

            case InvokeParams.VA_IS_AV_CACHE:
                return adsPkg.IsRewardVideoCache()==null?"false": "true";

            case InvokeParams.VA_SHOW_AV:
                invokeInMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        adsPkg.ShowRewardVideo();
                    }
                });
                break;

            case InvokeParams.VA_REMOVEADS:
                invokeInMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        adsPkg.SetADRemove();
                    }
                });
                break;

            //以下为umeng plat 格式
            case InvokeParams.VA_ADD_UM_EVENT:
                // Unlike the ad actions, the analytics calls run directly on the caller's thread.
                analysisUM.addEvent(value);
                break;
            case InvokeParams.VA_START_UM_LEVEL:
                analysisUM.startLevel(value);
                break;
            case InvokeParams.VA_FAIL_UM_LEVEL:
                analysisUM.failLevel(value);
                break;
            case InvokeParams.VA_END_UM_LEVEL:
                analysisUM.finishLevel(value);
                break;
            case InvokeParams.VA_GET_UM_OLPARAMS:
                return analysisUM.getOnlineParams(value);

            case InvokeParams.VA_ADD_UM_CALEVENT:
                try {
                    // The expected value looks like {"event":"buy","num":3}, which becomes
                    // addCalEvent("buy", 3). Bad JSON or a missing field is printed, and the event
                    // is dropped.
                    JSONObject jsonObject = new JSONObject(value);
                    String eventName = jsonObject.getString("event");
                    int num = jsonObject.getInt("num");
                    analysisUM.addCalEvent(eventName, num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case InvokeParams.VA_LEAVE_GAME :
                exitGame();
                break;
            case InvokeParams.VA_SHOW_NATIVE:
                //Native显示 value是json格式
                try {
                    // The value looks like {"x":10,"y":20,"w":300,"h":100}. optDouble returns NaN
                    // for a missing key, and that NaN is passed on as a float.
                    JSONObject jsonLPOS = new JSONObject(value);
                    final float x =  (float) jsonLPOS.optDouble("x") ;
                    final float y =  (float) jsonLPOS.optDouble("y") ;
                    final float w =  (float) jsonLPOS.optDouble("w") ;
                    final float h =  (float) jsonLPOS.optDouble("h") ;
                    invokeInMainLooper(new Runnable() {
                        @Override
                        public void run() {
                            adsPkg.SetNativeHidden(false, new RectF(x,y,w,h));
                        }
                    });
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case InvokeParams.VA_HIDE_NATIVE:
                invokeInMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding passes an all-zero RectF together with the hide flag.
                        adsPkg.SetNativeHidden(true , new RectF());
                    }
                });
                break;

            case InvokeParams.VA_GET_FIREBASE_OLPARAMS:
                return "";

            case InvokeParams.VA_CHECK_IS_OPPO:
                // The boolean is turned into the same "true"/"false" strings that the cache
                // queries use.
                return UnifyAdsItem.CheckIsOppo()?"true":"false";
            case InvokeParams.VA_JUMP_OPPO_GAME:
                UnifyAdsItem.GoOppoGame();
                break;
        }

        return "VectorAds";
    }
    /**
     * Delivers a runnable to the game. It is queued on the GL render thread with queueEvent when
     * initAds received a GLSurfaceView. Otherwise it runs on the UI thread. A null runnable is
     * dropped on both paths.
     */
    static void invokeGame(final Runnable runnable){
        if(null == mGlView){
            if(runnable != null)
                mActivity.runOnUiThread(runnable);
            return;
        }
        if (null != runnable)
            mGlView.queueEvent(runnable);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Always targets the UI thread. runOnUiThread runs the runnable at once if the caller is
     * already on that thread.
     */
    static void invokeInMainLooper(Runnable runnable){
        if(runnable != null)
            mActivity.runOnUiThread(runnable);
    }

    //回调通信
    public static void invokeGameInMainLooper(final int key , final String value){
        // Goes through invokeGame, so the callback runs on the GL thread when there is one. The
        // VectorAdsUnityHelper callback is read when the runnable executes, not when it is queued.
        // If that callback is set it takes precedence; only when it is null is the native
        // adsInvokeGame used.
        invokeGame(new Runnable() {
            @Override
            public void run() {
                VectorAdsUnityCallBack callBack = VectorAdsUnityHelper.callBack;
                if(callBack!=null){
                    callBack.invokeGame(key,value);
                }else
                    adsInvokeGame(key,value);
            }
        });
    }


    //========== 生命周期 ===============
    public static void initAds(Activity activity,String ts,String umengCHAN ,boolean melog , GLSurfaceView gl){
        // mActivity must be set before the AdsPkg and Utility calls below use it.
        mActivity = activity;
        mGlView = gl;
        adsPkg = new AdsPkg(activity);
        // The stored count is read with a default of "0", parsed, incremented and written back, so
        // the first launch stores "1". A stored value that is not an integer throws
        // NumberFormatException here.
        Utility.writePlatConfig(mActivity,InvokeParams.LOCAL_PLAYCOUNT,String.valueOf(Integer.parseInt(Utility.readPlatConfig(mActivity,InvokeParams.LOCAL_PLAYCOUNT,"0"))+1));
        //本地策略 与传入的策略比较
        String localTs = Utility.readPlatConfig(mActivity,InvokeParams.LOCAL_TACTICS,ts);
        // Reading with ts as the default means that on first launch localTs equals ts. Nothing is
        // stored then, and ts is used as it is.
        if(!localTs.equals(ts)){
            try {
                JSONObject jsonDT = new JSONObject(ts);
                JSONObject jsonLC = new JSONObject(localTs);
                // Example: stored {"ver":2} and incoming {"ver":3} differ, so the incoming text is
                // stored and used. If both have "ver":3 but other content differs, the stored
                // strategy wins. If both lack "ver", both read as -1 and the stored one is used.
                int vdt = jsonDT.optInt("ver",-1);
                int vlc = jsonLC.optInt("ver",-1);
                if(vdt!=vlc)
                    Utility.writePlatConfig(mActivity,InvokeParams.LOCAL_TACTICS,ts);
                else {
                    //版本相同时使用本地记录的策略
                    ts = localTs;
                }
            }
            catch (Exception e){

            }
        }
        // If either string is not valid JSON, the exception is swallowed and the incoming ts is
        // used without being stored. analysisUM stays null until initAdsPkg has returned.
        adsPkg.initAdsPkg(ts);
        analysisUM = new AnalysisUM(mActivity,melog);
    }

    public static boolean reInitAdsPkg(String ts) {
        // Applies ts directly, without comparing it to the stored strategy or saving it.
        return adsPkg.initAdsPkg(ts);

    }

    public static void onStart(){
        adsPkg.onStart();
    }
    public static void onStop(){
        adsPkg.onStop();
    }

    public static void onResume(){
        // Analytics is resumed before ads, and onPause uses the same order.
        analysisUM.onResume();
        adsPkg.onResume();
    }

    public static void onPause(){
        analysisUM.onPause();
        adsPkg.onPause();
    }



    public static void onDestroy(){
        // Only the ad package receives the destroy event.
        adsPkg.onDestroy();
    }

    public static void ngsViewWatched(){
        // Sends key 0 with an empty value to the game.
        invokeGameInMainLooper(InvokeParams.VA_IG_NGS,"");
    }

    public static void rewardVideoWatched(boolean isTrue) {
        // Sends key 1 to the game, with the boolean turned into "true" or "false".
        invokeGameInMainLooper(InvokeParams.VA_IG_RV,isTrue?"true":"false");
    }

    //鍵盤事件
    public static boolean onKeyDown(int keyCode, KeyEvent event){
        // Returns AdsPkg's result unchanged.
        return adsPkg.onKeyDown(keyCode,event);
    }

    public static Activity getActivity(){
        // Null until initAds has run.
        return mActivity;
    }

    public static void onWindowFocusChanged(boolean b) {
    }

}
