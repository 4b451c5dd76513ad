/*
 * Runs under Robolectric and checks that the Android launcher starts MokoGame with the Android
 * device layer. It also checks that a name given to reportError reaches the analytics tracker as a
 * screen view: the tracker is read from GAManager by reflection, the launcher activity is built,
 * and the last hit is inspected.
 */
package com.zaldadex.moko.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.Tracker;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.android.application.MApplication;
import com.zaldadex.moko.android.utils.GAManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AndroidAppTest {

    @Test
    public void theLauncherRunsTheGameAndItsScreensReachTheTracker() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MApplication);

        // MApplication.onCreate started the tracker from R.xml.moko_analytics.
        Field field = GAManager.class.getDeclaredField("tracker");
        // The tracker field is private, so reflection is needed to read the instance the
        // application set up.
        field.setAccessible(true);
        Tracker tracker = (Tracker) field.get(GAManager.getInstance());

        // setup() drives the activity through onCreate, which calls initialize with a new
        // MokoGame.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        MokoGame game = (MokoGame) launcher.getApplicationListener();
        // On Android reportError is routed to trackScreen, so this name should come back as a
        // screenview hit.
        game.getDeviceSpecific().reportError("MenuScreen");

        // Only the most recent hit is checked, so hits sent earlier during start-up do not matter.
        Map<String, String> hit = tracker.getHits().get(tracker.getHits().size() - 1);
        assertEquals("moko-analytics", hit.get("trackingId"));
        assertEquals("MenuScreen", hit.get("screenName"));
        assertEquals("screenview", hit.get("hitType"));
    }
}
