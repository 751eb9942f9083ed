/*
 * Drives the data usage page's arrow and tab listeners inside a real activity. It shows the page
 * and finds its Day and Month buttons and its tab host. It then runs the previous and next
 * listeners directly on a calendar that they shift in place, and compares that calendar with a
 * clone shifted by hand. After each test, the teardown drains the AsyncTask work that the clicks
 * started.
 */
package com.sydetec.droid.maudit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Button;
import android.widget.TabHost;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.layouts.UiResourceIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * On the data usage screen the arrows move the shown period by a day or a month, as the Day/Month
 * buttons choose, and a tab change highlights the chosen tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DayMonthTabListenersTest {

    @Test
    public void arrowsMoveByTheChosenPeriodAndTabsHighlight() {
        UiConfigs.set(new UiResourceIds(), null);
        MauditActivity activity = Robolectric.buildActivity(MauditActivity.class).setup().get();
        // The page is shown directly, with no route, so its views appear in the activity.
        DataUsagePage page = new DataUsagePage(null, "Data Usage", null);
        page.show(activity, null, null);
        // The Day button is found under the id prev1 and the Month button under next1.
        Button day = (Button) activity.findViewById(R.id.prev1);
        Button month = (Button) activity.findViewById(R.id.next1);
        TabHost tabs = (TabHost) activity.findViewById(R.id.tabhost);
        AlertDialog dialog = new CustomAlertDialog(activity).create();
        // Day is the chosen period before any click.
        assertTrue(day.isSelected());

        // The listeners shift this calendar in place. The clone receives the same shift by hand so
        // the two can be compared.
        Calendar shown = Calendar.getInstance();
        Calendar expected = (Calendar) shown.clone();
        // With Day chosen, the previous arrow moves the calendar back one day.
        new PreviousPeriodClickListener(activity, page, dialog, day, shown, tabs).onClick(null);
        expected.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(expected.getTimeInMillis(), shown.getTimeInMillis());

        // Clicking Month selects it and clears Day, which changes the step the arrows take.
        month.performClick();
        assertTrue(month.isSelected());
        assertFalse(day.isSelected());
        // Still given the Day button. With Day no longer selected, the next arrow moves the
        // calendar forward one month.
        new NextPeriodClickListener(activity, page, dialog, day, shown, tabs).onClick(null);
        expected.add(Calendar.MONTH, 1);
        assertEquals(expected.getTimeInMillis(), shown.getTimeInMillis());

        tabs.setCurrentTab(2);
        // The chosen tab gets the lighter grey and an unchosen tab the darker one.
        assertEquals(Color.parseColor("#4E4E4E"), ((ColorDrawable) tabs.getTabWidget().getChildAt(2).getBackground()).getColor());
        assertEquals(Color.parseColor("#343434"), ((ColorDrawable) tabs.getTabWidget().getChildAt(0).getBackground()).getColor());
    }

    /** Lets the usage loads that the clicks started end in this test, not in the next one. */
    @After
    public void finishLoads() throws Exception {
        // Each round queues an empty task on the serial executor, which runs tasks one at a time
        // in order. Once that task is done, every load queued before it has finished. Idling the
        // main looper then delivers their results, and three rounds also catch loads those results
        // start.
        for (int i = 0; i < 3; i++) {
            FutureTask<Void> done = new FutureTask<Void>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(done);
            // Gives up after ten seconds instead of hanging the test run.
            done.get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
