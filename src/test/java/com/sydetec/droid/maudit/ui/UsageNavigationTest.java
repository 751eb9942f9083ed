/*
 * Robolectric tests of three pieces of the usage and map screens. The first clicks the next-day
 * arrow listener, then pumps the main looper until tab1 gets a child, and checks that its heading
 * shows the following day. The second builds the usage list from a header item and an app item and
 * checks which arrows its header shows. The third checks which map layer categories
 * SosSpinnerAdapter reports as on, before and after toggles.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.model.map.MapLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsageNavigationTest {
    private MauditActivity activity;

    @Before
    public void setUp() {
        // The activity is only created, not started, and each test gets a fresh one.
        activity = Robolectric.buildActivity(MauditActivity.class).create().get();
    }

    @Test
    public void nextDayArrowShowsTheFollowingDay() throws Exception {
        // The tab layout must be in place before the click, because the result is read from its
        // tab1 view.
        activity.setContentView(R.layout.tabview_layout);
        Calendar day = Calendar.getInstance();
        // A day three days back is used, so the day after it is still in the past.
        day.add(Calendar.DATE, -3);
        // No clicked view is passed, and the dialog is a new one that is never shown.
        new NextDayClickListener(activity, day.getTime(), new AlertDialog.Builder(activity).create()).onClick(null);
        LinearLayout tab1 = (LinearLayout) activity.findViewById(R.id.tab1);
        // Polls at most 100 times with 50 ms sleeps, about five seconds, running the main looper's
        // queued work each time, and stops once tab1 has a child.
        for (int i = 0; i < 100 && tab1.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The day is moved on only after the click, so the listener was handed the original day.
        day.add(Calendar.DATE, 1);
        TextView heading = (TextView) tab1.findViewById(R.id.data_usage_heading);
        // The expected heading is built with the same pattern and locale, so both sides format
        // alike.
        assertEquals(new SimpleDateFormat("d MMM, yyyy", DateFormats.DATE_LOCALE).format(day.getTime()),
                heading.getText().toString());
    }

    @Test
    public void currentPeriodShowsOnlyThePreviousArrow() {
        List<AppItem> items = new ArrayList<AppItem>(Arrays.asList(
                new AppItem("1 Mar, 2024", "Total : 2 MB", null, null), new AppItem("Maps", "2 MB", null, null)));
        // With the last two arguments true and false, the header at adapter position 0 should show
        // the left arrow and hide the right one as INVISIBLE, not GONE.
        ListView list = DataUsageViewHelper.createUsageListView(activity, items, null, null, true, false);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, header.findViewById(R.id.data_usage_leftArrow).getVisibility());
        assertEquals(View.INVISIBLE, header.findViewById(R.id.data_usage_rightArrow).getVisibility());
    }

    @Test
    public void pickingAMapLayerTogglesOnlyThatLayer() {
        SosSpinnerAdapter layers = new SosSpinnerAdapter(new ArrayList<MapLayer>(Arrays.asList(
                new MapLayer(R.drawable.police, "Show Police", true, 0),
                new MapLayer(R.drawable.hospital, "Show Hospitals", true, 1),
                new MapLayer(R.drawable.incident_icon, "Show Alarms", false, 2))), activity);
        // Only the first two layers start on, so only categories 0 and 1 are reported.
        assertEquals(new HashSet<Integer>(Arrays.asList(0, 1)), layers.getCategories(5));
        // Toggling position 2 turns on the alarms layer, which adds its category.
        assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2)), layers.toggle(2));
        // Position 5 matches none of the three layers, and the set is expected to stay the same.
        assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2)), layers.toggle(5));
        assertEquals(6, layers.getCount());
    }
}
