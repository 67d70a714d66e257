/* Stand-in for the ad, channel and sign-in SDK (com.ss.unifysdk), which is not served: called members only. */
package com.ss.unifysdk.usdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.unifysdk.common.cp.bean.LoginResult;
import com.ss.unifysdk.common.cp.callback.ZjBindSdkAccountCallBack;
import com.ss.unifysdk.common.cp.callback.ZjCheckRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjDoRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjExitCallBack;
import com.ss.unifysdk.common.cp.callback.ZjInitCallBack;
import com.ss.unifysdk.common.cp.callback.ZjLoginCallBack;
import com.ss.unifysdk.common.sdk.IHuaweiPlayerExtraInfoListener;
import com.ss.unifysdk.common.utils.LogUtil;

import java.util.UUID;

/**
 * The channel: init, login, role binding and real-name state (kept on the device), exit.
 * Every answer is posted on the main looper, never given inside the call.
 */
public class ZjSdkApi {
    private static final ZjSdkApi INSTANCE = new ZjSdkApi();
    private static final String ROLE = "role";
    private static final String REAL_NAME = "real_name";

    /** This build's channel; "vivo" and "oppo" (the Oppo leisure channel) change the app's behaviour. */
    public String channelId = "official";
    private String appId;
    private Context context;

    public static ZjSdkApi getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private SharedPreferences account() {
        return context.getSharedPreferences("zj_sdk_account", Context.MODE_PRIVATE);
    }

    public void initApplication(Application application, String appId) {
        this.context = application;
        this.appId = appId;
    }

    public void init(Activity activity, ZjInitCallBack callBack) {
        if (TextUtils.isEmpty(appId)) {
            post(() -> callBack.onInitFail("initApplication was not given an appId"));
        } else {
            post(callBack::onInitSuccess);
        }
    }

    public String getChannelId(Context context) {
        return channelId;
    }

    public boolean isOppoLeisureChannel() {
        return "oppo".equals(channelId);
    }

    public void jumpOppoLeisureSubject() {
        LogUtil.d("jumpOppoLeisureSubject: to the Oppo leisure games page");
    }

    public void login(Activity activity, ZjLoginCallBack callBack) {
        String userId = account().getString("user", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            account().edit().putString("user", userId).apply();
        }
        LoginResult result = new LoginResult(userId);
        post(() -> callBack.onLoginSuccess(result));
    }

    public boolean hasBindRole() {
        return account().contains(ROLE);
    }

    public void bindRole(Activity activity, String roleId, ZjBindSdkAccountCallBack callBack) {
        if (TextUtils.isEmpty(roleId)) {
            post(() -> callBack.onBindFail("empty role id"));
            return;
        }
        account().edit().putString(ROLE, roleId).apply();
        post(callBack::onBindSuccess);
    }

    public void checkRealNameVerified(Activity activity, ZjCheckRealNameCallBack callBack) {
        int state = account().getBoolean(REAL_NAME, false) ? 1 : -1;
        post(() -> callBack.onState(state));
    }

    public void doRealNameVerified(Activity activity, ZjDoRealNameCallBack callBack) {
        post(() -> {
            account().edit().putBoolean(REAL_NAME, true).apply();
            callBack.onVerifiedSuccess(1);
        });
    }

    public void registerHuaweiPlayerInfoListener(Activity activity, IHuaweiPlayerExtraInfoListener listener) {
        post(() -> listener.onGet(true, false, 0));
    }

    /** No channel dialog: the game shows its own. */
    public void exit(Activity activity, ZjExitCallBack callBack) {
        post(callBack::onGameExit);
    }
}
