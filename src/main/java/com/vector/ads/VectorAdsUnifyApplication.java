/*
 * Installs MultiDex when the base context is attached. In onCreate it initialises ZjSdkApi with
 * the aid string, then starts the ad SDK. The ad SDK reports through a listener: failure is only
 * logged with its code and message, while success is logged and forwarded to
 * UnifyAdsItem.CallSucessfulInit.
 */
package com.vector.ads;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.ss.unifysdk.adbase.IAdSdkInitListener;
import com.ss.unifysdk.adbase.ZjAdApi;
import com.ss.unifysdk.usdk.ZjSdkApi;
import com.vector.ads.items.UnifyAdsItem;

public class VectorAdsUnifyApplication extends Application {
    String aid = "UhhBS1c/SgIDCUQCDBIVF1lZSFV+DUBGSVBFB0YPHksLSUVYVQVXRBsRP3ESeRIJf0NOXBYlaVMiCToBOwoLGhEC";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes from secondary dex files can load during SDK setup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        ZjSdkApi.getInstance().initApplication(this, aid);

        //初始化广告sdk
        ZjAdApi.getInstance().init(this, new IAdSdkInitListener() {
            @Override
            public void onFailed(int i, String s) {
                ADlogout.info(" --->ZjChannelApplication 初始化广告sdk失败，错误码code="+i+",msg="+s);
            }

            @Override
            public void onSuccess() {
                ADlogout.info(" --->ZjChannelApplication 初始化广告sdk成功");
                UnifyAdsItem.CallSucessfulInit();
            }
        });
    }
}
