/*
 * Background task for the device manager page that builds its tools menu of five entries. In the
 * tile theme the same five entries also appear as tiles. List rows go to ToolsItemClickListener,
 * and each tile goes to a PolicyOptionClickListener with the entry's selection number. The
 * transparent theme strips the box and list backgrounds. The parent then decorates the root view,
 * and the root view becomes the activity's content.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydetec.core.util.ListUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.maudit.ui.SectionItem;

import java.util.List;

/**
 * Builds the five-item tools list for DeviceManagerPage. In the tile theme it also adds a
 * tile section above the list.
 */
class DeviceManagerMenuTask extends UsageSummaryTask {
    /**
     * The page supplies the target for both kinds of click and the decorateScreen call.
     */
    private final DeviceManagerPage parent;
    private final Boolean animate;

    DeviceManagerMenuTask(MauditActivity activity, DeviceManagerPage parent, AlertDialog loadingDialog,
                    Boolean animate) {
        super(activity, parent, loadingDialog, animate);
        this.parent = parent;
        this.animate = animate;
    }

    @Override
    protected void buildTabs(View rootView, LinearLayout screenBox) {
        // Item order must match the selection numbers in DeviceManagerPage.onOptionSelected.
        MenuItem i0 = new MenuItem("#37B45A", "CALL HISTORY", R.drawable.active_button);
        MenuItem i1 = new MenuItem("#A341A9", "SMS HISTORY", R.drawable.active_button);
        MenuItem i2 = new MenuItem("#FF0000", "DATA USAGE", R.drawable.active_button);
        MenuItem i3 = new MenuItem("#FFB03E", "APPS & PERMISSIONS", R.drawable.active_button);
        MenuItem i4 = new MenuItem("#B51E3C", "APP HISTORY", R.drawable.active_button);
        MenuAdapter adapter = new MenuAdapter(activity, i0, i1, i2, i3, i4);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent, so it picks up no layout params from a container until it is
        // added to screenBox.
        ListView toolsListView = (ListView) inflater.inflate(R.layout.standard_list_view, null);

        if (DeviceFlags.isTileTheme()) {
            // Tile indices 0 to 4 reach parent.onOptionSelected, so they must keep the same order
            // as the list items above.
            List<SectionItem> sections =
                    ListUtils.of(new SectionItem[] {
                            new SectionItem("CALL HISTORY", new PolicyOptionClickListener(activity, parent, 0)),
                            new SectionItem("SMS HISTORY", new PolicyOptionClickListener(activity, parent, 1)),
                            new SectionItem("DATA USAGE", new PolicyOptionClickListener(activity, parent, 2)),
                            new SectionItem("APPS & PERMISSIONS", new PolicyOptionClickListener(activity, parent, 3)),
                            new SectionItem("APP HISTORY", new PolicyOptionClickListener(activity, parent, 4)) });
            View sv = new LavaTilesBuilder(activity).buildScreen(sections);
            // The tiles are added before the list, so they sit above it in screenBox.
            screenBox.addView(sv);
        }
        screenBox.addView(toolsListView);
        toolsListView.setOnItemClickListener(new ToolsItemClickListener(activity, parent));
        toolsListView.setAdapter(adapter);

        if (DeviceFlags.isTransparentTheme()) {
            // Resource 0 removes the box's background drawable, and the list is made transparent,
            // so the theme's backdrop shows through.
            screenBox.setBackgroundResource(0);
            toolsListView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Decoration runs before setContentView, so the root view is complete when it replaces the
        // activity's content.
        parent.decorateScreen(activity, animate, rootView);
        activity.setContentView(rootView);
    }

}
