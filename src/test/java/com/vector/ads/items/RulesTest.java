/*
 * Checks the rules behind the jobs: which stored strategy is used, which switches and ids turn ads
 * off, when the splash leaves, that login steps run once, where the banner sits, how load errors
 * reach the game, and the oppo and vivo channel cases. Like JobsTest, it drives the activity
 * through the GameCase helpers and reads the log, started intents and stored settings. Each test,
 * though, feeds in a strategy, id or channel that forces one branch.
 */
package com.vector.ads.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;

import com.ss.unifysdk.usdk.ZjSdkApi;
import com.vector.ads.VectorAds;
import com.vector.ads.splash.SplashBaseActivity;
import com.vector.plugin.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends GameCase {
    /**
     * What the game is expected to receive after 258 or 259 when an ad id is empty, built from the
     * stub's error code and text.
     */
    static final String EMPTY_CODE = "40001 ad code is empty";

    @Test
    public void storedStrategyOfSameVersionIsUsed() {
        // A stored strategy with the game's ver 100 is used in place of the built-in one: its kp 0
        // turns the interstitial off, and the stored value is left unchanged.
        String stored = strategy("{\"kp\":0}", UF);
        storeStrategy(stored);
        startAndLoad();
        assertEquals("false", ads(104, ""));
        assertEquals(stored, Utility.readPlatConfig(activity, "LC_TACTICS", ""));
    }

    @Test
    public void strategyOfOtherVersionIsReplaced() {
        // A stored strategy of ver 99 is dropped: ads stay on, and the store is overwritten with
        // one of ver 100.
        storeStrategy(strategy("{\"kp\":0}", UF).replace("\"ver\":100", "\"ver\":99"));
        startAndLoad();
        assertEquals("true", ads(104, ""));
        assertTrue(Utility.readPlatConfig(activity, "LC_TACTICS", "").startsWith("{\"ver\":100,"));
    }

    @Test
    public void switchesRemoveAds() {
        startAndLoad();
        // With clsver ["100"] the interstitial stays ready, with ["99","101"] it does not, and kp
        // 0 turns off the reward video as well.
        assertTrue(VectorAds.reInitAdsPkg(strategy("{\"kp\":1,\"clsver\":[\"100\"]}", UF)));
        assertEquals("true", ads(104, ""));
        assertTrue(VectorAds.reInitAdsPkg(strategy("{\"kp\":1,\"clsver\":[\"99\",\"101\"]}", UF)));
        assertEquals("false", ads(104, ""));
        assertTrue(VectorAds.reInitAdsPkg(strategy("{\"kp\":0}", UF)));
        assertEquals("false", ads(106, ""));
    }

    @Test
    public void itemIsRejectedWithoutKpOrFourIds() {
        // Each case restarts from cleared statics. An item with kp 0, or with only three ids, is
        // rejected, so no splash starts, nothing is cached and 104 answers false.
        for (String uf : new String[]{UF.replace("\"kp\":1", "\"kp\":0"), UF.replace("\"av\",", "")}) {
            resetStatics();
            storeStrategy(strategy("{\"kp\":1,\"re\":30}", uf));
            startAndLoad();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(0, toGame("256,ngs"));
            assertEquals("false", ads(104, ""));
        }
    }

    @Test
    public void emptySplashIdStartsNoSplash() {
        // An empty splash id starts no splash activity, yet the interstitial still loads.
        storeStrategy(strategy("{\"kp\":1,\"re\":30}", UF.replace("\"splash\"", "\"\"")));
        startAndLoad();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("true", ads(104, ""));
    }

    @Test
    public void stoppedSplashStaysUntilRestart() {
        start();
        ActivityController<SplashBaseActivity> splash = splash();
        // A stopped splash does not leave on its timer; it leaves within a second of restart, and
        // only then logs login success.
        splash.pause().stop();
        idle(4);
        assertFalse(splash.get().isFinishing());
        assertEquals(0, logged("VectorAds", "onLoginSuccess"));
        splash.restart();
        idle(1);
        assertTrue(splash.get().isFinishing());
        assertEquals(1, logged("VectorAds", "onLoginSuccess"));
    }

    @Test
    public void splashSkipAndErrorLeaveAndKeysAreConsumed() {
        start();
        ActivityController<SplashBaseActivity> splash = splash();
        SplashBaseActivity shown = splash.get();
        // Back and home are consumed while the splash shows and do not end it, but a skip ends it
        // at once.
        assertTrue(shown.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shown.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(shown.isFinishing());
        shown.onAdSkip();
        assertTrue(shown.isFinishing());

        // With an empty code the stub answers onError and the splash leaves within a second; both
        // leavings log login success, hence the count of two.
        SplashBaseActivity.code = "";
        SplashBaseActivity failed = Robolectric.buildActivity(SplashBaseActivity.class, new Intent()).setup().get();
        idle(1);
        assertTrue(failed.isFinishing());
        assertEquals(2, logged("VectorAds", "onLoginSuccess"));
    }

    @Test
    public void roleIsBoundAndNameVerifiedOnlyOnce() {
        start();
        // Two logins bind the role only once; the second logs that it is already bound, and the
        // real-name check and its success each happen once.
        UnifyAdsItem.CallLogin();
        idle(1);
        UnifyAdsItem.CallLogin();
        idle(1);
        assertEquals(1, logged("VectorAds", "角色信息绑定成功"));
        assertEquals(1, logged("VectorAds", "角色信息已经绑定"));
        assertEquals(1, logged("VectorAds", "checkRealNameVerified:1"));
        assertEquals(1, logged("VectorAds", "doRealNameVerifiedSuccess"));
    }

    @Test
    public void bannerPosition() {
        startAndLoad();
        // Key 103 sets the position: "0" gives top even before the banner shows, without showing
        // it, and "-2.5" moves a showing banner to the bottom.
        ads(103, "0");
        assertFalse(bannerShowing());
        ads(101, "");
        assertEquals(Gravity.TOP, bannerGravity());
        ads(103, "-2.5");
        assertEquals(Gravity.BOTTOM, bannerGravity());
        // Text that is not a number throws NumberFormatException out of _invokeAds and leaves the
        // position at the bottom.
        assertThrows(NumberFormatException.class, () -> activity._invokeAds(103, "top"));
        idle(1);
        assertEquals(Gravity.BOTTOM, bannerGravity());
    }

    @Test
    public void loadErrorsReachGame() {
        // Empty interstitial and reward ids make the stub answer onError. Each error reaches the
        // game once, with 258 and 259 respectively, and neither ad is ready.
        storeStrategy(strategy("{\"kp\":1,\"re\":30}", UF.replace("\"ngs\",\"av\"", "\"\",\"\"")));
        startAndLoad();
        assertEquals(1, toGame("258," + EMPTY_CODE));
        assertEquals(1, toGame("259," + EMPTY_CODE));
        assertEquals("false", ads(104, ""));
        assertEquals("false", ads(106, ""));
    }

    @Test
    public void oppoRewardIsReportedOnce() {
        ZjSdkApi.getInstance().channelId = "oppo";
        startAndLoad();
        // On oppo, showing the reward video reports 1,true once and never 1,false, and a video is
        // ready again afterwards.
        ads(107, "");
        assertEquals(1, toGame("1,true"));
        assertEquals(0, toGame("1,false"));
        assertEquals("true", ads(106, ""));
    }

    @Test
    public void vivoRefreshesAfter120Seconds() {
        ZjSdkApi.getInstance().channelId = "vivo";
        // On vivo the second request comes only after 120 s, even though re is 10.
        assertRefreshesAfter(120);
    }

    @Test
    public void otherCallsAnswer() {
        start();
        // Bad JSON for 110 answers false and 111 answers VectorDouyin. Off the oppo channel, 300
        // answers false and 301 never reaches the SDK.
        assertEquals("false", activity._invokeDouyin(110, "{event"));
        assertEquals("VectorDouyin", activity._invokeDouyin(111, "{}"));
        assertEquals("false", ads(300, ""));
        ads(301, "");
        assertEquals(0, logged("ZjSdk", "jumpOppoLeisureSubject"));
    }
}
