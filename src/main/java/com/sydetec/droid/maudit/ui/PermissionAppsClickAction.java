/*
 * Handles a tap on a permission-group row by showing a dialog of the apps in that group. The
 * tapped item's package name serves both as the header text and as the group key passed to
 * UsageDataManager. The header gets a fixed alert icon, and the resulting list is handed to
 * DialogHelper.configure together with the dialog. Row taps inside the dialog go to a
 * PermissionAppsDialogListener that receives the same entries list, header included.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.graphics.Color;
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

class PermissionAppsClickAction extends TrackedItemClickListener<MauditActivity> {
    private final List<AppItem> apps;

    public PermissionAppsClickAction(MauditActivity activity, List<AppItem> apps) {
        super(activity, ClickEvents.CLICK_GETAPPSBYPERMGROUP);
        this.apps = apps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        final String name = apps.get(position).getPackageName();
        AppItem headerApp = new AppItem(activity, name, "", R.drawable.alert_circular_dark, -1);
        final List<AppItem> entries = UsageDataManager.getInstance().getAppsByPermissionGroup(activity, name);
        // With the header at index 0, list positions are one more than the looked-up apps'
        // indexes. The listener is given this same list so its positions line up.
        entries.add(0, headerApp);
        final ListView lv = AppListAdapter.createListView(activity);
        if (DeviceFlags.isTablet()) {
            lv.setBackgroundColor(Color.WHITE);
        }
        AppListAdapter adapter = new AppListAdapter(entries);
        lv.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(lv, 0, 0, 0, 0);
        // The dialog is created without a theme wrapper and is passed with the list to
        // DialogHelper.configure.
        DialogHelper.configure(activity, dialog, lv);
        lv.setOnItemClickListener(new PermissionAppsDialogListener(activity, dialog, entries));
    }
}
