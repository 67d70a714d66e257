/*
 * Plays the game's side against the app from a file of calls. It starts the game activity, builds
 * each activity the app starts, gives them up to 30 looper seconds to finish, then tears them
 * down. Each ads or douyin line is passed to _invokeAds or _invokeDouyin and printed with its
 * answer; the looper then runs three seconds and any newly started activities are built. Wait
 * lines only advance the clock. The log streams to standard output, so the app's messages appear
 * between the calls.
 */
package com.vector.unity.games.ads;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does (Robolectric stands in for it) and plays the game's part from
 * a file of calls, one a line: "ads KEY VALUE", "douyin KEY VALUE" or "wait SECONDS".
 * Run: mvn -q test -Dtest=GameLauncher -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    /**
     * Every activity built from an intent, kept so the first loop can check whether they are
     * finishing and then tear them down.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerAdsActivity> game = Robolectric.buildActivity(UnityPlayerAdsActivity.class).setup();
        UnityPlayerAdsActivity activity = game.get();
        shadowOf(getMainLooper()).idle();
        buildStarted(activity);
        // Advances one second at a time, at most 30 times, until each started activity is
        // finishing; with none started, it does not loop at all.
        for (int s = 0; s < 30 && started.stream().anyMatch(c -> !c.get().isFinishing()); s++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (ActivityController<? extends Activity> c : started) {
            c.pause().stop().destroy();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Two spaces are appended so that split always gives three parts. For example, "wait
            // 5" becomes ["wait","5"," "], and "ads 103 -2.5" gives the value "-2.5" after the
            // trim.
            String[] call = (line.trim() + "  ").split(" ", 3);
            String value = call[2].trim();
            if (call[0].equals("ads")) {
                System.out.println(("CALL ads " + call[1] + " " + value).trim() + " -> " + activity._invokeAds(Integer.parseInt(call[1]), value));
            } else if (call[0].equals("douyin")) {
                System.out.println(("CALL douyin " + call[1] + " " + value).trim() + " -> " + activity._invokeDouyin(Integer.parseInt(call[1]), value));
            } else if (call[0].equals("wait")) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(call[1])));
                // A wait skips the three-second settle and the build step below.
                continue;
            } else {
                // Unknown calls, blank lines included, are skipped.
                continue;
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            buildStarted(activity);
        }
        game.pause().stop().destroy();
    }

    /** Builds each activity that the app asked for, as Android would; others are only printed. */
    private void buildStarted(Activity from) throws ClassNotFoundException {
        // Takes intents one at a time until none is left. Those without a component, such as an
        // implicit intent, are printed but not built.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            System.out.println("STARTED " + intent);
            if (intent.getComponent() != null) {
                // forName throws if the class is not on the class path, and asSubclass throws
                // ClassCastException if it is not an Activity.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                started.add(Robolectric.buildActivity(cls, intent).setup());
            }
        }
    }
}
