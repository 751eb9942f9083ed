package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.List;

/**
 * Taps in the dialog of the apps that use a permission group (opened by PermissionAppsClickAction):
 * the dialog closes and, for an app row (each row's tag is its package; the group's header row has
 * none), the system's details screen of that app opens, where its permissions can be changed.
 */
class PermissionAppsDialogListener implements AdapterView.OnItemClickListener {
    private final MauditActivity activity;
    private final AlertDialog dialog;
    private final List<AppItem> entries;

    PermissionAppsDialogListener(MauditActivity activity, AlertDialog dialog, List<AppItem> entries) {
        this.activity = activity;
        this.dialog = dialog;
        this.entries = entries;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        Object pkg = entries.get(position).getTag();
        if (pkg != null) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", pkg.toString(), null)));
        }
    }
}
