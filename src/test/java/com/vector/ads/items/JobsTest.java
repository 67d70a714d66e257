/*
 * Drives the game activity through Robolectric and checks each job of the app from end to end, as
 * Android and the game would reach it. Each test starts the activity with the GameCase helpers and
 * calls _invokeAds or _invokeDouyin as the game does. It then advances the main looper's clock
 * with idle and reads the outcome from the log, the started intents, the banner window and the
 * stored device settings. GameCase clears the ad statics before every test, so no test inherits
 * another's ad state.
 */
package com.vector.ads.items;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;

import com.ss.unifysdk.usdk.ZjSdkApi;
import com.vector.ads.VectorAds;
import com.vector.ads.VectorAdsUnifyApplication;
import com.vector.ads.splash.SplashBaseActivity;
import com.vector.douyin.VectorDouyin;
import com.vector.plugin.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** One test a job of the app, through the app as Android and the game join it. */
public class JobsTest extends GameCase {
    @Test
    public void launchStartsSplashAndCountsPlay() throws Throwable {
        // Robolectric builds the application class named in the manifest, so this checks that the
        // ads application is the one the app starts with.
        assertTrue(RuntimeEnvironment.getApplication() instanceof VectorAdsUnifyApplication);
        start();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashBaseActivity.class.getName(), splash.getComponent().getClassName());
        // One launch counts one play; the counter is stored as a string under LC_PLAYCOUNT, and
        // "0" is only the default for an empty store.
        assertEquals("1", Utility.readPlatConfig(activity, "LC_PLAYCOUNT", "0"));
        // The second getNextStartedActivity below reads a new intent, because the first was taken
        // above. So a fresh init success, posted from a thread without a Looper, is expected to
        // start the splash again once the looper runs it, and to cache the interstitial once.
        onOtherThread(UnifyAdsItem::CallSucessfulInit); // an init answer on the SDK's own thread
        idle(4);
        assertEquals(SplashBaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, toGame("256,ngs"));
    }

    @Test
    public void splashLeavesThenLogsIn() {
        start();
        ActivityController<SplashBaseActivity> splash = splash();
        // The splash stays up at first; the stub shows its splash for 3000 ms, so four seconds of
        // looper time are enough for it to finish itself and log login success once.
        assertFalse(splash.get().isFinishing());
        idle(4);
        assertTrue(splash.get().isFinishing());
        assertEquals(1, logged("VectorAds", "onLoginSuccess"));
    }

    @Test
    public void loginBindsRoleAndVerifiesRealName() {
        start();
        // start() alone logs init success once; login is then invoked directly, not through a
        // splash.
        assertEquals(1, logged("VectorAds", "onInitSuccess"));
        UnifyAdsItem.CallLogin();
        idle(1);
        // Expects the role-bound message, the real-name success and the message that the user is
        // an adult, each once.
        assertEquals(1, logged("VectorAds", "角色信息绑定成功"));
        assertEquals(1, logged("VectorAds", "doRealNameVerifiedSuccess"));
        assertEquals(1, logged("VectorAds", "用户已经成年"));
    }

    @Test
    public void bannerShowsAndHides() {
        startAndLoad();
        assertFalse(bannerShowing());
        // Key 101 shows the banner and 102 hides it; with no position set, the banner sits at
        // Gravity.BOTTOM.
        ads(101, "");
        assertTrue(bannerShowing());
        assertEquals(Gravity.BOTTOM, bannerGravity());
        ads(102, "");
        assertFalse(bannerShowing());
    }

    @Test
    public void interstitialShowsAndIsCachedAgain() {
        startAndLoad();
        // After loading, the game has been told once that the interstitial is cached (256,ngs) and
        // once with 258,2000. Key 104 asks whether one is ready and 105 shows it.
        assertEquals(1, toGame("256,ngs"));
        assertEquals(1, toGame("258,2000"));
        assertEquals("true", ads(104, ""));
        ads(105, "");
        // Showing sends 0 with an empty message, and a second 256,ngs means the next one was
        // loaded, which is why 104 answers true again.
        assertEquals(1, toGame("0,"));
        assertEquals(2, toGame("256,ngs"));
        assertEquals("true", ads(104, ""));
    }

    @Test
    public void rewardVideoReportsWatched() {
        startAndLoad();
        // The reward video follows the same pattern: 257,av for loaded, 106 for ready and 107 to
        // show. Showing it reports 1,true once and loads the next one.
        assertEquals(1, toGame("257,av"));
        assertEquals("true", ads(106, ""));
        ads(107, "");
        assertEquals(1, toGame("1,true"));
        assertEquals(2, toGame("257,av"));
    }

    @Test
    public void removeAdsLastsAcrossStarts() {
        startAndLoad();
        ads(101, "");
        // Key 108 removes ads: the banner goes, both ready checks answer false, and "yes" is
        // stored under LC_ADREMOVED.
        ads(108, "");
        assertEquals("false", ads(104, ""));
        assertEquals("false", ads(106, ""));
        assertFalse(bannerShowing());
        assertEquals("yes", Utility.readPlatConfig(activity, "LC_ADREMOVED", "no"));
        // Tearing the game down and clearing the statics imitates a second launch, while the
        // stored settings stay. So the play count reaches 2 and the ad removal still holds.
        game.pause().stop().destroy();
        resetStatics();
        UnifyAdsItem.isInitSuc = true; // a new process: the app's ad SDK init answers again
        startAndLoad();
        assertEquals("2", Utility.readPlatConfig(activity, "LC_PLAYCOUNT", "0"));
        assertEquals("false", ads(104, ""));
    }

    @Test
    public void refreshRequestsUnloadedAdsAgain() {
        assertRefreshesAfter(10);
        // A new strategy with re 0 is taken, and the next looper task is then due in the future,
        // so the refresh is scheduled rather than run at once.
        assertTrue(VectorAds.reInitAdsPkg(strategy("{\"kp\":1,\"re\":0}", UF.replace("\"ngs\"", "\"\""))));
        assertTrue(shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
        idle(31); // "re" 0 counts as 30 s
        assertEquals(3, toGame("256,"));
        // After the activity is destroyed, sixty more seconds bring no further request, so the
        // refresh ends with the game.
        game.pause().stop().destroy();
        idle(60);
        assertEquals(3, toGame("256,"));
    }

    @Test
    public void reInitTakesOnlySameVersion() throws Throwable {
        start();
        String next = strategy("{\"kp\":1,\"re\":60}", UF);
        boolean[] taken = new boolean[1];
        onOtherThread(() -> taken[0] = VectorAds.reInitAdsPkg(next)); // from the game's own thread
        assertTrue(taken[0]);
        // The same strategy a second time is refused, and so is one whose ver differs from the
        // game's 100.
        assertFalse(VectorAds.reInitAdsPkg(next));
        assertFalse(VectorAds.reInitAdsPkg(next.replace("\"ver\":100", "\"ver\":101").replace("60", "70")));
    }

    @Test
    public void umengKeysAnswer() {
        start();
        // Key 113 answers an empty string; 109 with an event and 114 with text that is not JSON
        // both answer VectorAds instead of throwing.
        assertEquals("", ads(113, "key"));
        assertEquals("VectorAds", ads(109, "event"));
        assertEquals("VectorAds", ads(114, "not json"));
    }

    @Test
    public void leaveGameConfirmsThenGoesHome() {
        start();
        // Earlier intents such as the splash are cleared, so the next one read is the one sent by
        // the dialog. Its positive button must send the app home and kill the process, which
        // ShadowProcess records instead of ending the test.
        shadowOf(activity).clearNextStartedActivities();
        ads(115, "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void nativeShowsNothing() {
        startAndLoad();
        // Keys 116, with a rectangle as JSON, and 117 both answer VectorAds and leave no banner
        // showing.
        assertEquals("VectorAds", ads(116, "{\"x\":0,\"y\":0,\"w\":100,\"h\":50}"));
        assertEquals("VectorAds", ads(117, ""));
        assertFalse(bannerShowing());
    }

    @Test
    public void plainKeysAnswer() {
        start();
        // Key 200 answers an empty string, while 100 and an unknown 999 answer VectorAds.
        assertEquals("", ads(200, ""));
        assertEquals("VectorAds", ads(100, ""));
        assertEquals("VectorAds", ads(999, ""));
    }

    @Test
    public void oppoLeisureChannel() {
        // Only on the oppo channel does 300 answer true and 301 reach the SDK's
        // jumpOppoLeisureSubject, seen in the ZjSdk log.
        ZjSdkApi.getInstance().channelId = "oppo";
        start();
        assertEquals("true", ads(300, ""));
        ads(301, "");
        assertEquals(1, logged("ZjSdk", "jumpOppoLeisureSubject"));
    }

    @Test
    public void douyinEventUploadsAndAnswersGame() {
        start();
        // Key 110 takes JSON with event and param, answers true and uploads the event.
        // invokeGameInMainLooper posts its answer, so the game gets it only once the looper idles.
        assertEquals("true", activity._invokeDouyin(110, "{\"event\":\"level_up\",\"param\":{\"lv\":3}}"));
        assertEquals(1, logged("AppLog", "level_up params={\"lv\":3}"));
        VectorDouyin.invokeGameInMainLooper(110, "ok");
        idle(0);
        assertEquals(1, logged("Unity", "VectorDouyin.invokeDouyinCallback(110,ok)"));
    }

    @Test
    public void lifecycleReachesThePlugins() {
        startAndLoad();
        // A full pause, restart and resume cycle, followed by focus, an activity result and a
        // volume key, must leave the ads working. The volume key is left unhandled, and an
        // interstitial is still ready.
        game.pause().stop().restart().start().resume();
        activity.onWindowFocusChanged(true);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals("true", ads(104, ""));
        game.pause().stop().destroy();
    }
}
