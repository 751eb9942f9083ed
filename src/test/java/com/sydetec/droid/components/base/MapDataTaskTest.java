/*
 * Runs a MapDataTask subclass with canned server data and checks the markers it adds, the grouped
 * child lists it builds, its progress dialog and whether it stores a result. The subclass answers
 * the fetches with fixed pipe-separated lines, collects markers in a list and reports categories 0
 * and 2 as shown. A licensed run must mark and list the shown places. An unlicensed run must end
 * with no markers and the licence message in a dialog. Each run executes the task, waits for its
 * background part, then idles the main looper so its main-thread steps run.
 */
package com.sydetec.droid.components.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.maudit.layouts.IconListIds;
import com.sydetec.droid.maudit.layouts.UiResourceIds;
import com.sydetec.droid.util.ViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The places the server sends are marked and listed by group, only for the layers shown; an
 * unlicensed app asks the server for nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDataTaskTest {
    /**
     * This id is given to a view in the task's container and returned by the drawer's
     * getRefreshImageId, so a lookup of that id in the container finds a view.
     */
    private static final int REFRESH = 4711;
    private Activity activity;
    /**
     * Shown before each run and passed to the task. A licensed run must leave it dismissed.
     */
    private AlertDialog dialog;

    /**
     * Returns REFRESH as its refresh image id, and null or 0 from its other hooks.
     */
    static class Drawer extends AccordionFragment<Activity> {
        @Override protected int getRefreshImageId() { return REFRESH; }
        @Override protected View createHeaderView(Activity a) { return null; }
        @Override protected int getListLayoutId() { return 0; }
        @Override protected int getContainerLayoutId() { return 0; }
    }

    class Task extends MapDataTask<Activity> {
        /**
         * Every marker the task adds, in the order added.
         */
        final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
        final boolean licensed;
        boolean stored;

        Task(boolean licensed) {
            // The null arguments and the false flag go to MapDataTask as they are. The container
            // carries the refresh view, and the already-shown dialog is handed in as well.
            super(MapDataTaskTest.this.activity, null, null, container(),
                    new ExpandableListView(MapDataTaskTest.this.activity), null, false, dialog, new Drawer());
            this.licensed = licensed;
        }

        /**
         * Icon id 3, which the incident marker is expected to carry.
         */
        @Override public int getMarkerIcon() { return 3; }
        @Override protected void addMarker(MarkerOptions o) { markers.add(o); }
        @Override protected void storeResult(ViewHelper model) { stored = true; }
        /**
         * One incident line, in category 2.
         */
        @Override protected byte[] fetchIncidents() throws IOException { return bytes("2|1.2|2.2|Alarm|Raised at 10:00|\n"); }
        @Override protected byte[] fetchPoliceData() throws IOException {
            // An unlicensed run that still called this would get an IOException.
            if (!licensed) throw new IOException("asked the server");
            // One police line in category 0 and one hospital line in category 1. The fields are
            // category, latitude, longitude, title, address and number, as the checked title and
            // snippet show.
            return bytes("0|1.0|2.0|Central Police|Main St|100\n1|1.5|2.5|City Hospital|Park Rd|112\n");
        }
        @Override protected BitmapDescriptor getPoliceIcon() { return BitmapDescriptorFactory.fromResource(1); }
        @Override protected BitmapDescriptor getHospitalIcon() { return BitmapDescriptorFactory.fromResource(2); }
        @Override protected int getIconResId() { return R.drawable.alert_circular_dark; }
        @Override protected BaseExpandableListAdapter createAdapter() { return null; }
        @Override protected boolean isAvailable() { return true; }
        @Override protected boolean isLicensed() { return licensed; }
        /**
         * clearCache empties the same marker list that the checks read.
         */
        @Override protected void clearCache() { markers.clear(); }
        @Override protected void reloadData() { }
        /**
         * Categories 0 and 2 are shown, so the hospital line in category 1 gets no marker.
         */
        @Override protected Set<Integer> getCategories() { return new HashSet<Integer>(Arrays.asList(0, 2)); }
    }

    /**
     * The fetches return the canned text as UTF-8 bytes.
     */
    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The container holds only the refresh view, whose id is REFRESH.
     */
    private LinearLayout container() {
        LinearLayout container = new LinearLayout(activity);
        View refresh = new View(activity);
        refresh.setId(REFRESH);
        container.addView(refresh);
        return container;
    }

    @Before
    public void setUp() {
        UiConfigs.set(new UiResourceIds(), new IconListIds());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is shown before the task runs, so its dismissal can be checked afterwards.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
    }

    private Task run(boolean licensed) throws Exception {
        Task task = new Task(licensed);
        // The cast makes this a varargs call with a null array, so the task gets no parameters.
        task.execute((Void[]) null);
        // Waits up to five seconds for the background part. The idle after it runs what the task
        // posted to the main thread.
        task.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void marksAndListsThePlacesOfTheShownLayers() throws Exception {
        Task task = run(true);
        // Two markers: the police place and the incident. The hospital is left out by its
        // category.
        assertEquals(2, task.markers.size());
        assertEquals("Central Police", task.markers.get(0).getTitle());
        // The snippet joins the address and the number with a newline, so "Main St" and "100" give
        // "Main St\n100".
        assertEquals("Main St\n100", task.markers.get(0).getSnippet());
        // The police marker is first, so the second marker is the incident, and it carries
        // getMarkerIcon's 3.
        assertEquals(3, task.markers.get(1).getIcon().getResourceId());
        // Child lists are keyed by group name. The hospital group exists but is empty because
        // category 1 is not shown.
        assertEquals(1, task.childItems.get("Police").size());
        assertEquals(0, task.childItems.get("Hospitals").size());
        assertTrue(task.childItems.get("Incidents").get(0).isIncident());
        // The dialog handed in is dismissed by the end of the run.
        assertFalse(dialog.isShowing());
        // storeResult was called, which sets the flag.
        assertTrue(task.stored);
    }

    @Test
    public void unlicensedAppFetchesNothing() throws Exception {
        Task task = run(false);
        // There is no marker at all, not even for the incident that fetchIncidents would return.
        assertTrue(task.markers.isEmpty());
        // The licence message is read from the msg view of the latest alert dialog.
        assertEquals("Places nearby are shown to licensed users only.",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.msg)).getText().toString());
    }
}
