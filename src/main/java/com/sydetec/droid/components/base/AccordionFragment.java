package com.sydetec.droid.components.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.sydetec.droid.expandable.adapter.BaseExpandableAdapter;

import java.util.List;

/**
 * A drawer fragment holding an expandable list of places above a header (made by the subclass). A
 * map data task fills the list; {@link #update} keeps it in step with the map.
 */
public abstract class AccordionFragment<A extends Activity> extends Fragment {
    protected A activity;
    protected LinearLayout container;
    protected ExpandableListView listView;

    /** The id of the header's refresh image, which turns while a load runs. */
    protected abstract int getRefreshImageId();

    protected abstract View createHeaderView(A activity);

    protected abstract int getListLayoutId();

    protected abstract int getContainerLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = (LinearLayout) inflater.inflate(getContainerLayoutId(), parent, false);
        listView = (ExpandableListView) inflater.inflate(getListLayoutId(), container, false);
        container.addView(listView);
        container.addView(createHeaderView(activity));
        return container;
    }

    /**
     * Keeps in the list only the places at the given points (those on the map), with every group
     * expanded or collapsed.
     */
    public void update(List<LatLng> points, boolean expand) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        if (adapter instanceof BaseExpandableAdapter) {
            ((BaseExpandableAdapter<?>) adapter).retain(points);
        }
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            if (expand) {
                listView.expandGroup(g);
            } else {
                listView.collapseGroup(g);
            }
        }
    }
}
