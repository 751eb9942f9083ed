/*
 * Handles a tap on an app row by opening a dialog of the entries that UsageDataManager returns for
 * the tapped item's tag. The tapped item's package name and icon become a header row placed ahead
 * of those entries. The combined list feeds an AppListAdapter inside a ListView, which is shown in
 * an AlertDialog using CustomDialogTheme. The dialog's list then gets an AppItemDialogListener
 * built from this action and the dialog.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.data.UsageDataManager;
import com.sydetec.droid.maudit.device.DeviceFlags;

import java.util.List;

class AppItemClickAction extends TrackedItemClickListener<MauditActivity> {
    private final List<AppItem> apps;

    public AppItemClickAction(MauditActivity activity, List<AppItem> apps) {
        super(activity, ClickEvents.CLICK_GETAPPS_ITEM);
        this.apps = apps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        final String name = apps.get(position).getPackageName();
        // The tag must be a String or null, since any other type throws ClassCastException here.
        final String pkg = (String)apps.get(position).getTag();
        final Drawable icon = apps.get(position).getIcon();
        AppItem headerApp = new AppItem(name, "", icon, null);
        final List<AppItem> entries = UsageDataManager.getInstance().getAppsByPackage(activity, pkg);
        // Inserting at index 0 puts the header above the looked-up rows. The returned list is
        // changed in place, so getAppsByPackage has to return a mutable list.
        entries.add(0, headerApp);
        final ListView lv = AppListAdapter.createListView(activity);
        // On tablets the list gets a white background, and other devices keep whatever
        // createListView set.
        if (DeviceFlags.isTablet()) {
            lv.setBackgroundColor(Color.WHITE);
        }
        AppListAdapter adapter = new AppListAdapter(entries);
        lv.setAdapter(adapter);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        final AlertDialog dialog = builder.create();
        // Zero spacing on all four sides lets the list fill the dialog's content area.
        dialog.setView(lv, 0, 0, 0, 0);
        dialog.show();
        lv.setOnItemClickListener(new AppItemDialogListener(this, dialog));
    }
}
