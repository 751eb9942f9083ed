package com.sydetec.droid.maudit.screens;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Opens the drawer of the activity's drawer layout, or closes it when it is open: the right
 * drawer of the insurance screen or the left drawer of the SOS map, whichever the layout shown
 * holds.
 */
public class DrawerToggleClickListener extends TrackedClickListener<MauditActivity> {

    public DrawerToggleClickListener(MauditActivity activity) {
        super(activity);
    }

    public DrawerToggleClickListener(MauditActivity activity, Callback<TrackingContext> event) {
        super(activity, event);
    }

    @Override
    protected void handleClick(View view) {
        DrawerLayout layout = activity.getDrawerLayout();
        if (layout == null) return;
        View drawer = activity.getRightDrawer();
        if (drawer == null || drawer.getParent() != layout) drawer = activity.getLeftDrawer();
        if (drawer == null || drawer.getParent() != layout) return;
        if (layout.isDrawerOpen(drawer)) layout.closeDrawer(drawer);
        else layout.openDrawer(drawer);
    }
}
