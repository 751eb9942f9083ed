package com.sydetec.droid.maudit.ui;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.backup.BackupSyncReceiver;
import com.sydetec.droid.util.AppContextHolder;

/**
 * OK of the Tasks Schedule dialog: stores the chosen sync period under the key that
 * DialogHelper.showTasksSchedule reads back (MobileHeal/syncFrequency), and schedules the
 * background backup at it.
 */
class SaveTasksScheduleAction extends TrackedClickListener<MauditActivity> {
    private final Spinner spinner;

    SaveTasksScheduleAction(MauditActivity activity, Spinner spinner) {
        super(activity);
        this.spinner = spinner;
    }

    @Override
    protected void handleClick(View v) {
        Object period = spinner.getSelectedItem();
        if (period == null) return;
        // the file that Preferences reads ("MobileHeal"); Preferences has no string setter
        AppContextHolder.getContext().getSharedPreferences("MobileHeal", Context.MODE_PRIVATE)
                .edit().putString("syncFrequency", period.toString()).apply();
        BackupSyncReceiver.schedule(AppContextHolder.getContext());
    }
}
