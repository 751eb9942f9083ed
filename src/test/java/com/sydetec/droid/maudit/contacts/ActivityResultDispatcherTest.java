/*
 * Two Robolectric tests add phone and e-mail contacts through the ActivityResultDispatcher
 * singleton and read them back as rows from createContactItems. The call and SMS options are set
 * on SettingsStore before each contact is added. The tests check that each contact keeps the
 * options in force when it was added and that a repeated number replaces the older entry. They
 * also check that a row's action deletes its contact and redraws, and that adding and deleting
 * switch the alarm, the tracking and SosService.
 */
package com.sydetec.droid.maudit.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.safety.SosService;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultDispatcherTest {

    @Test
    public void contactKeepsTheDialogOptionsAndItsRowDeletesIt() {
        AppContextHolder.set(RuntimeEnvironment.getApplication());
        final int[] redraws = {0};
        TrackedRunnable<Activity> redraw = new TrackedRunnable<Activity>(null) {
            @Override
            protected void run() {
                redraws[0]++;
            }
        };
        ActivityResultDispatcher contacts = ActivityResultDispatcher.getInstance();
        SettingsStore.getInstance().setCallEnabled(true);
        SettingsStore.getInstance().setSmsEnabled(false);
        // SMS is off while this first entry is added; the entry is replaced further down.
        contacts.addPhoneContact("Ann", "555");
        SettingsStore.getInstance().setSmsEnabled(true);
        contacts.addEmailContact("Bob", "bob@example.org");
        // the same number again replaces the first entry
        contacts.addPhoneContact("Ann B", "555");

        List<AppItem> rows = contacts.createContactItems(RuntimeEnvironment.getApplication(), redraw);
        assertEquals(2, rows.size());
        // Both later contacts were added with calls and SMS on, which gives the "Alarm and Track
        // Me contact" line under the address; Bob's row comes first and the replacement second.
        assertEquals("bob@example.org\nAlarm and Track Me contact", rows.get(0).getText());
        assertEquals("Ann B", rows.get(1).getHeading());

        // Deleting accepts a null view and runs the redraw once.
        rows.get(0).getActionListener().onClick(null);
        assertEquals(1, redraws[0]);
        rows = contacts.createContactItems(RuntimeEnvironment.getApplication(), redraw);
        assertEquals(1, rows.size());
        // The replacement row shows the number with the same option line, because both options
        // were on when it was added.
        assertEquals("555\nAlarm and Track Me contact", rows.get(0).getText());
    }

    @Test
    public void theTicksOfTheStoredContactsTurnTheAlarmAndTrackingOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.set(app);
        SettingsStore settings = SettingsStore.getInstance();
        settings.setCallEnabled(false);
        settings.setSmsEnabled(true);
        ActivityResultDispatcher.getInstance().addEmailContact("Bob", "bob@example.org");
        // With only SMS on, adding the contact turns tracking on but not the alarm, and it starts
        // SosService.
        assertFalse(settings.isAlarmEnabled());
        assertTrue(settings.isTrackEnabled());
        assertEquals(SosService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A null redraw is accepted here; deleting the only contact turns tracking off and stops
        // SosService.
        ActivityResultDispatcher.getInstance().createContactItems(app, null).get(0).getActionListener().onClick(null);
        assertFalse(settings.isTrackEnabled());
        assertEquals(SosService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
