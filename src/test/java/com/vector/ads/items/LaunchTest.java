package com.vector.ads.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.vector.ads.VectorAdsUnifyApplication;
import com.vector.ads.splash.SplashBaseActivity;
import com.vector.plugin.Utility;
import com.vector.unity.games.ads.UnityPlayerAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void resetStatics() {
        UnifyAdsItem.alreadyInit = false;
        UnifyAdsItem.isInitSuc = false;
        UnifyAdsItem.instance = null;
    }

    @Test
    public void launchStartsSplashAndCountsPlay() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VectorAdsUnifyApplication);
        UnityPlayerAdsActivity activity = Robolectric.buildActivity(UnityPlayerAdsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashBaseActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("1", Utility.readPlatConfig(activity, "LC_PLAYCOUNT", "0"));
    }
}
