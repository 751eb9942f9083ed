package com.sydetec.droid.maudit.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.core.SettingsStore;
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
        contacts.addPhoneContact("Ann", "555");
        SettingsStore.getInstance().setSmsEnabled(true);
        contacts.addEmailContact("Bob", "bob@example.org");
        // the same number again replaces the first entry
        contacts.addPhoneContact("Ann B", "555");

        List<AppItem> rows = contacts.createContactItems(RuntimeEnvironment.getApplication(), redraw);
        assertEquals(2, rows.size());
        assertEquals("bob@example.org\nAlarm and Track Me contact", rows.get(0).getText());
        assertEquals("Ann B", rows.get(1).getHeading());

        rows.get(0).getActionListener().onClick(null);
        assertEquals(1, redraws[0]);
        rows = contacts.createContactItems(RuntimeEnvironment.getApplication(), redraw);
        assertEquals(1, rows.size());
        assertEquals("555\nAlarm and Track Me contact", rows.get(0).getText());
    }
}
