package com.vector.ads.items;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.ss.unifysdk.usdk.ZjSdkApi;
import com.vector.ads.splash.SplashBaseActivity;
import com.vector.plugin.Utility;
import com.vector.unity.games.ads.UnityPlayerAdsActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app as Android does and reads what reaches the game, the screen and the device. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    static final String UF = "{\"kp\":1,\"appId\":\"test-app\",\"ids\":[\"banner\",\"ngs\",\"av\",\"splash\"],\"bawt\":100,\"ngswt\":100,\"avwt\":100}";

    ActivityController<UnityPlayerAdsActivity> game;
    UnityPlayerAdsActivity activity;

    @Before
    public void resetStatics() {
        UnifyAdsItem.alreadyInit = false;
        UnifyAdsItem.isInitSuc = false;
        UnifyAdsItem.instance = null;
        ZjSdkApi.getInstance().channelId = "official";
    }

    /** A strategy of ver 100, like the game's own. */
    static String strategy(String swt, String uf) {
        return "{\"ver\":100,\"swt\":" + swt + ",\"uf\":" + uf + "}";
    }

    /** Kept on the device before the start: with the game's "ver" the app uses it. */
    static void storeStrategy(String ts) {
        Utility.writePlatConfig(RuntimeEnvironment.getApplication(), "LC_TACTICS", ts);
    }

    UnityPlayerAdsActivity start() {
        game = Robolectric.buildActivity(UnityPlayerAdsActivity.class).setup();
        activity = game.get();
        idle(0);
        return activity;
    }

    /** Starts the game and lets the ads load. */
    UnityPlayerAdsActivity startAndLoad() {
        start();
        idle(4);
        return activity;
    }

    /** With "re" 10 and an empty interstitial id: one request at the start, the next after the given seconds. */
    void assertRefreshesAfter(long seconds) {
        storeStrategy(strategy("{\"kp\":1,\"re\":10}", UF.replace("\"ngs\"", "\"\"")));
        start();
        idle(seconds - 1);
        assertEquals(1, toGame("256,"));
        idle(2);
        assertEquals(2, toGame("256,"));
    }

    /** Runs the call on a thread without a Looper, as the game's and the SDK's own threads are, and rethrows what it threw. */
    static void onOtherThread(Runnable call) throws Throwable {
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null) throw thrown[0];
    }

    ActivityController<SplashBaseActivity> splash() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(SplashBaseActivity.class, intent).setup();
    }

    static void idle(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    String ads(int key, String value) {
        String answer = activity._invokeAds(key, value);
        idle(2);
        return answer;
    }

    /** How many log lines of the tag contain the text. */
    static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    /** How many times the game's VectorAds object got "type,msg". */
    static long toGame(String typeMsg) {
        return logged("Unity", "VectorAds.invokeAdsCallback(" + typeMsg + ")");
    }

    static boolean bannerShowing() {
        UnifyAdsItem item = UnifyAdsItem.instance;
        return item.mPopupWindow != null && item.mPopupWindow.isShowing();
    }

    static int bannerGravity() {
        return ((WindowManager.LayoutParams) UnifyAdsItem.instance.mPopupWindow.getContentView().getRootView().getLayoutParams()).gravity;
    }
}
