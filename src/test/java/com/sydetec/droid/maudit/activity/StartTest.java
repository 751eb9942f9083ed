/*
 * Four Robolectric tests drive MauditActivity from a clean install to Home and check both the
 * screen it reports and the texts laid out in its window. Three of them start an AppServerStub,
 * write its URL under "server.url" before the activity is built, and stop the stub in a finally
 * block, so a failed assertion still shuts it down. Settings are written through
 * StartApp.settings() before launch. Results are read back from the SettingsStore and UserPrefs
 * singletons and, in one test, from the stub itself.
 */
package com.sydetec.droid.maudit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.screens.ScreenRouter;
import com.sydetec.stubs.AppServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: a fresh install walks through the first-run wizard once (features, terms, the
 * user's details), then registers its account, under the e-mail given, with the app's server and
 * shows the default edition's first screen; with a licence in force, Home shows its tiles and status panel, each
 * tile opens its screen and back returns to Home; after an activity result the state is brought
 * back in step with the server and the screen shown stays.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aFreshInstallRegistersWithTheServerAndShowsHome() throws Exception {
        AppServerStub server = AppServerStub.start(0);
        try {
            // The stub's address, from server.url(), is written into the settings before the
            // activity exists, so registration is sent to this stub.
            StartApp.settings().edit().putString("server.url", server.url()).commit();
            MauditActivity activity = StartApp.launch().get();
            assertTrue(SettingsStore.getInstance().isAccountLinked());
            assertSame(ScreenRouter.Home, activity.getCurrentScreen());
            // "Anti Virus" is one of Home's tile labels, so finding it shows that Home was drawn
            // and not only chosen.
            assertTrue(StartApp.visibleTexts(activity.getWindow().getDecorView()).contains("Anti Virus"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFreshInstallWalksThroughTheFirstRunWizardOnceToTheStartScreen() throws Exception {
        AppServerStub server = AppServerStub.start(0);
        try {
            StartApp.settings().edit().putString("server.url", server.url()).commit();
            // A fixed device id lets the test ask the stub, further down, which e-mail it recorded
            // for this device.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "5a7d9e2c41b3f608");
            // visible() attaches the window, so the wizard's views are laid out and visibleTexts
            // can read them.
            MauditActivity activity = Robolectric.buildActivity(MauditActivity.class).setup().visible().get();
            View decor = activity.getWindow().getDecorView();
            assertTrue(StartApp.visibleTexts(decor).contains("Secure data backup"));
            activity.findViewById(R.id.wizardContinue).performClick();
            activity.findViewById(R.id.tAndCAcceptBtn).performClick();
            // the opening page: the e-mail is required
            activity.findViewById(R.id.wizardNext).performClick();
            // Next with both e-mail fields empty leaves the wizard open: no screen has been chosen
            // yet, so the current screen is still null.
            assertNull(activity.getCurrentScreen());
            ((EditText) activity.findViewById(R.id.enterEmailInput)).setText("ann@example.com");
            ((EditText) activity.findViewById(R.id.confirmEmailInput)).setText("ann@example.com");
            activity.findViewById(R.id.wizardNext).performClick();
            // The account is registered after the second Next; await lets that work finish before
            // the checks.
            StartApp.await(activity);
            assertEquals("ann@example.com", UserPrefs.getInstance().getUsername());
            // The stub holds the e-mail under the device id set above, which shows that the
            // registration reached it.
            assertEquals("ann@example.com", server.email("5a7d9e2c41b3f608"));
            assertSame(ScreenRouter.Home, activity.getCurrentScreen());
            activity.finish();
            // the next start goes straight to the start screen
            MauditActivity again = Robolectric.buildActivity(MauditActivity.class).setup().get();
            StartApp.await(again);
            assertSame(ScreenRouter.Home, again.getCurrentScreen());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withALicenceEachHomeTileOpensItsScreenAndBackReturnsHome() throws Exception {
        // the test's own licence state; the account counts as registered and in step
        StartApp.settings().edit().putString("license.activated", "true")
                .putString("license.expiry", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000))
                .putString("account.linked", "true").putString("active", "true").commit();
        // The expiry written above is 30 days ahead: 30L * 24 * 3600 * 1000 = 2,592,000,000 ms,
        // which is above Integer.MAX_VALUE (2,147,483,647), so the leading 30L keeps the product
        // in long. No stub server is started in this test.
        MauditActivity activity = StartApp.launch().get();
        assertSame(ScreenRouter.Home, activity.getCurrentScreen());
        // the status panel comes down with the title bar's action button
        View decor = activity.getWindow().getDecorView();
        // The status panel stays hidden until the title bar's action button below is pressed.
        assertFalse(StartApp.visibleTexts(decor).contains("Parental Control : Disabled"));
        activity.getActionBarView().findViewById(R.id.titleRightIconContainer).performClick();
        List<String> texts = StartApp.visibleTexts(decor);
        // Passing texts.toString() as the message prints every visible text when the check fails.
        assertTrue(texts.toString(), texts.contains("Parental Control : Disabled"));
        assertTrue(texts.toString(), texts.contains("Anti-Spam : 0 Block Rules"));

        // A LinkedHashMap keeps the tiles in insertion order, so they are always tried in the same
        // order and a failure is reproducible.
        Map<String, Screen<MauditActivity>> tiles = new LinkedHashMap<String, Screen<MauditActivity>>();
        tiles.put("Anti Virus", ScreenRouter.AntiVirus);
        tiles.put("Anti Spam", ScreenRouter.AntiSpam);
        tiles.put("Backup", ScreenRouter.Backup);
        tiles.put("App Zone", ScreenRouter.AppZone);
        tiles.put("Device Manager", ScreenRouter.DeviceManager);
        tiles.put("Parental Control", ScreenRouter.ParentalControl);
        tiles.put("Settings", ScreenRouter.Settings);
        tiles.put("Anti-Theft", ScreenRouter.AntiTheft);
        for (Map.Entry<String, Screen<MauditActivity>> tile : tiles.entrySet()) {
            // StartApp.find locates the view showing the label, and StartApp.clickable gives the
            // view the click is sent to.
            StartApp.clickable(StartApp.find(decor, tile.getKey())).performClick();
            // The tile's label is the failure message, so a failure names the tile whose screen
            // was wrong.
            assertSame(tile.getKey(), tile.getValue(), activity.getCurrentScreen());
            // Going back after each tile means every tile is clicked from Home and never from
            // another tile's screen.
            activity.onBackPressed();
            assertSame(ScreenRouter.Home, activity.getCurrentScreen());
        }
    }

    @Test
    public void anActivityResultBringsTheStateBackInStepWithTheServerAndKeepsTheScreen() throws Exception {
        AppServerStub server = AppServerStub.start(0);
        try {
            StartApp.settings().edit().putString("server.url", server.url()).commit();
            ActivityController<MauditActivity> controller = StartApp.launch();
            MauditActivity activity = controller.get();
            // The result for this intent is delivered by hand below, under request code 14.
            Intent playStore = new Intent(Intent.ACTION_VIEW);
            activity.startActivityForResult(playStore, 14);
            // The activity is paused before the result arrives, as it would be while another
            // activity covers it.
            controller.pause();
            shadowOf(activity).receiveResult(playStore, Activity.RESULT_CANCELED, null);
            // Right after the result the store is not yet active; it is brought back in step with
            // the server only after the resume and await below.
            assertFalse(SettingsStore.getInstance().isActive());
            controller.resume();
            StartApp.await(activity);
            assertTrue(SettingsStore.getInstance().isActive());
            assertSame(ScreenRouter.Home, activity.getCurrentScreen());
        } finally {
            server.stop();
        }
    }
}
