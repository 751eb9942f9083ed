package com.sydetec.droid.components.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Location;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.expandable.items.ChildItem;
import com.sydetec.droid.util.ViewHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the places around a location for the SOS map (police stations, hospitals, reported
 * incidents), puts a marker on the map for each place of the shown categories and lists them in
 * the drawer's accordion. Runs behind a progress dialog, and only for a licensed app.
 * <p>
 * The server's answer (fetchPoliceData, fetchIncidents) is UTF-8 text, one place a line:
 * {@code category|latitude|longitude|name|detail 1|detail 2}, where category is 0 for police,
 * 1 for a hospital and 2 for an incident (the map layers' categories).
 */
public abstract class MapDataTask<A extends Activity> extends TrackedAsyncTask<A, Void, Void, List<String[]>> {
    /** The accordion's group of each category. */
    private static final String[] GROUPS = {"Police", "Hospitals", "Incidents"};
    private static final int INCIDENT = 2;

    protected final Location location;
    /** The places listed under each group, filled when the load is done. */
    protected final Map<String, List<ChildItem>> childItems = new LinkedHashMap<String, List<ChildItem>>();
    private final LinearLayout container;
    private final ExpandableListView listView;
    private final boolean clearCache;
    private final AlertDialog dialog;
    private final AccordionFragment<A> fragment;
    private Set<Integer> categories;
    private boolean licensed;

    protected MapDataTask(A activity, Callback<TrackingContext> backgroundEvent, Callback<TrackingContext> resultEvent,
                          LinearLayout container, ExpandableListView listView, Location location, boolean clearCache,
                          AlertDialog dialog, AccordionFragment<A> fragment) {
        super(activity, backgroundEvent, resultEvent);
        this.container = container;
        this.listView = listView;
        this.location = location;
        this.clearCache = clearCache;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    /** The marker icon of an incident. */
    public abstract int getMarkerIcon();

    protected abstract void addMarker(MarkerOptions markerOptions);

    protected abstract void storeResult(ViewHelper model);

    protected abstract byte[] fetchIncidents() throws IOException;

    protected abstract byte[] fetchPoliceData() throws IOException;

    protected abstract BitmapDescriptor getPoliceIcon();

    protected abstract BitmapDescriptor getHospitalIcon();

    /** The icon of the notices this task shows. */
    protected abstract int getIconResId();

    /** The accordion's adapter over {@link #childItems}. */
    protected abstract BaseExpandableListAdapter createAdapter();

    /** Whether the screen can still take the result. */
    protected abstract boolean isAvailable();

    protected abstract boolean isLicensed();

    /** Forgets the markers of the last load. */
    protected abstract void clearCache();

    /** Redraws the map from the kept markers. */
    protected abstract void reloadData();

    /** The categories of the layers shown. */
    protected abstract Set<Integer> getCategories();

    /** Reads the shown layers; a refresh that clears the cache empties the map at once. */
    @Override
    protected void onPreExecute() {
        categories = getCategories();
        licensed = isLicensed();
        if (clearCache) {
            clearCache();
            reloadData();
        }
    }

    @Override
    protected List<String[]> runInBackground(Void[] params) throws Exception {
        List<String[]> places = new ArrayList<String[]>();
        if (!licensed) {
            return places;
        }
        if (categories.contains(0) || categories.contains(1)) {
            parse(fetchPoliceData(), places);
        }
        if (categories.contains(INCIDENT)) {
            parse(fetchIncidents(), places);
        }
        return places;
    }

    private static void parse(byte[] data, List<String[]> places) {
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            String[] fields = line.trim().split("\\|", -1);
            if (fields.length >= 6) {
                places.add(fields);
            }
        }
    }

    @Override
    protected void onResult(List<String[]> places) {
        dialog.dismiss();
        container.findViewById(fragment.getRefreshImageId()).clearAnimation();
        if (!isAvailable()) {
            return;
        }
        if (failed || !licensed) {
            new CustomAlertDialog(activity).setIcon(getIconResId()).setTitle("SOS Map")
                    .setMessage(failed ? "Could not load the places nearby. Please try again later."
                            : "Places nearby are shown to licensed users only.")
                    .setPositiveButton("OK", null).show();
            return;
        }
        clearCache();
        childItems.clear();
        for (String group : GROUPS) {
            childItems.put(group, new ArrayList<ChildItem>());
        }
        for (String[] place : places) {
            int category = Integer.parseInt(place[0].trim());
            if (category < 0 || category >= GROUPS.length || !categories.contains(category)) {
                continue;
            }
            LatLng position = new LatLng(Double.parseDouble(place[1].trim()), Double.parseDouble(place[2].trim()));
            addMarker(new MarkerOptions().position(position).title(place[3])
                    .snippet(place[4] + "\n" + place[5]).icon(icon(category)));
            childItems.get(GROUPS[category]).add(new ChildItem(place[3], place[4], place[5], position, category == INCIDENT));
        }
        reloadData();
        listView.setAdapter(createAdapter());
        storeResult(new ViewHelper());
    }

    private BitmapDescriptor icon(int category) {
        if (category == 0) {
            return getPoliceIcon();
        }
        return category == 1 ? getHospitalIcon() : BitmapDescriptorFactory.fromResource(getMarkerIcon());
    }
}
