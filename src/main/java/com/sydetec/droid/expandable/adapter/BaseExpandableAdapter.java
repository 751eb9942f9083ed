/*
 * Presents a list of headings and a map from heading to places as an expandable list. Group rows
 * show the heading with its place count, and child rows show the place's icon, name, two detail
 * lines and its distance from the subclass's current location. `retain` removes places, through
 * iterators, from the lists held in the map given to the constructor, so the caller's lists shrink
 * too. It then asks the list to redraw.
 */
package com.sydetec.droid.expandable.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.sydetec.droid.expandable.items.ChildItem;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An accordion of places: one group per heading with its count, and under it a row per place with
 * an icon (incident or report), its name, two lines of detail and how far it is from the current
 * location. Subclasses supply the layouts, view ids, icons and the current location.
 */
public abstract class BaseExpandableAdapter<A extends Activity> extends BaseExpandableListAdapter {
    protected final A activity;
    private final List<String> groups;
    /**
     * Keyed by heading. A heading with no list here shows as an empty group instead of failing.
     */
    private final Map<String, List<ChildItem>> children;

    protected BaseExpandableAdapter(A activity, List<String> groups, Map<String, List<ChildItem>> children) {
        this.activity = activity;
        this.groups = groups;
        this.children = children;
    }

    /** The current location, or null when none is known. */
    protected abstract Location getLocation();

    protected abstract int getChildLayoutId();

    protected abstract int getChildImageId();

    protected abstract int getChildTextId();

    protected abstract int getChildText1Id();

    protected abstract int getChildText2Id();

    protected abstract int getChildText3Id();

    protected abstract int getGroupLayoutId();

    protected abstract int getGroupTextId();

    protected abstract int getGroupDividerId();

    protected abstract int getIncidentIconId();

    protected abstract int getReportIconId();

    /** Keeps only the places that stand at one of the given points. */
    public void retain(Collection<LatLng> points) {
        for (List<ChildItem> items : children.values()) {
            for (Iterator<ChildItem> it = items.iterator(); it.hasNext(); ) {
                // Matches by `LatLng` equality, so a place stays only if some point has exactly
                // its latitude and longitude.
                if (!points.contains(it.next().getPosition())) {
                    it.remove();
                }
            }
        }
        // Without this the view would keep showing the old counts and rows after the removal.
        notifyDataSetChanged();
    }

    private List<ChildItem> childrenOf(int group) {
        List<ChildItem> items = children.get(groups.get(group));
        // Empty fallback so that counting or drawing a group with no entry in the map yields zero
        // children.
        return items != null ? items : Collections.<ChildItem>emptyList();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int group) {
        return childrenOf(group).size();
    }

    @Override
    public String getGroup(int group) {
        return groups.get(group);
    }

    @Override
    public ChildItem getChild(int group, int child) {
        return childrenOf(group).get(child);
    }

    @Override
    public long getGroupId(int group) {
        // Ids are plain positions. Because `hasStableIds` is false, the list does not rely on them
        // across a `retain`, which shifts positions.
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. Every field below is set again, so no text from an
        // earlier group is left behind.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(getGroupLayoutId(), parent, false);
        ((TextView) view.findViewById(getGroupTextId())).setText(groups.get(group) + " (" + getChildrenCount(group) + ")");
        // The first group has no divider, so none is drawn above the top of the list.
        view.findViewById(getGroupDividerId()).setVisibility(group == 0 ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(getChildLayoutId(), parent, false);
        // Fails with an index error if the child position is past the group's current list, for
        // example if it is read after a `retain` but before the redraw.
        ChildItem item = getChild(group, child);
        ((ImageView) view.findViewById(getChildImageId()))
                .setImageResource(item.isIncident() ? getIncidentIconId() : getReportIconId());
        ((TextView) view.findViewById(getChildTextId())).setText(item.getTitle());
        ((TextView) view.findViewById(getChildText1Id())).setText(item.getLine1());
        ((TextView) view.findViewById(getChildText2Id())).setText(item.getLine2());
        ((TextView) view.findViewById(getChildText3Id())).setText(distance(item.getPosition()));
        return view;
    }

    private String distance(LatLng position) {
        Location here = getLocation();
        if (here == null || position == null) {
            // Either end unknown gives an empty distance line rather than a wrong number.
            return "";
        }
        float[] meters = new float[1];
        Location.distanceBetween(here.getLatitude(), here.getLongitude(), position.latitude, position.longitude, meters);
        // `distanceBetween` writes metres into `meters[0]`. For example, 1500 m gives 1.5 km,
        // shown as "1.5 km away". The US locale keeps the decimal point whatever the device's
        // language is.
        return String.format(java.util.Locale.US, "%.1f km away", meters[0] / 1000f);
    }
}
