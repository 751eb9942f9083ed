/*
 * Opens a report from the list: marks it read, saves it, shows its title and text in a dialog,
 * then shows the current screen again.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.data.model.Message;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

import java.util.List;

class ReportItemClickListener extends TrackedItemClickListener<MauditActivity> {
    private final List<Message> reports;

    ReportItemClickListener(final MauditActivity activity, final List<Message> reports) {
        // No tracking event is given for report clicks.
        super(activity, null);
        this.reports = reports;
    }

    @Override
    protected void handleItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The position indexes the same list the adapter was built from, so rows and reports stay
        // in the same order.
        Message report = reports.get(position);
        report.setRead(true);
        // Saved before the dialog opens, so the read flag is stored whichever button is pressed;
        // both buttons only close the dialog.
        AppUsageRepository.getInstance().update(report);
        new CustomAlertDialog(activity)
                .setTitle(report.getTitle())
                .setMessage(report.getText())
                .setPositiveButton("OK", null)
                .setNegativeButton("CANCEL", null)
                .show();
        ((MauditActivity)activity).getCurrentScreen().show(activity, null, null);
    }

}
