/*
 * One Robolectric test starts ThreatMonitoringService and feeds it foreground events through the
 * shadow UsageStatsManager. An event for a package not in AppWhitelist starts no activity. An
 * event for the listed package, with the list enabled, starts the home screen.
 */
package com.sydetec.droid.maudit.entry;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;

import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ThreatMonitoringServiceTest {

    @Test
    public void blockedAppComingToTheFrontSendsTheUserHome() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.set(app);
        AppWhitelist.getInstance().setEnabled(true);
        AppWhitelist.getInstance().setPackages(Collections.singleton("com.example.game"));
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        // So far only an unlisted app has come to the front.
        shadowOf(usage).addEvent("com.example.chat", System.currentTimeMillis() - 100, UsageEvents.Event.MOVE_TO_FOREGROUND);

        Robolectric.buildService(ThreatMonitoringService.class).create().startCommand(0, 1);
        // Runs what the service has posted on the main looper; at this point no activity should
        // have been started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(usage).addEvent("com.example.game", System.currentTimeMillis() - 50, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Advancing the main looper by one second runs what falls due in that time; by then the
        // listed app's event has been seen.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent home = shadowOf(app).getNextStartedActivity();
        // The started intent carries CATEGORY_HOME, which takes the user to the home screen.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
