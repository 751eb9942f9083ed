/*
 * Runs the message sync and the repository query in the background, then swaps in a clickable list
 * owned by the MessagesScreen that started the task.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.widget.ListView;

import com.sydetec.core.data.model.Message;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.MessageSync;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.maudit.ui.MessageListAdapter;
import com.sydetec.droid.util.ViewUtils;

import java.util.List;

/**
 * Takes the new messages from the server and queries all reports off the UI thread, then replaces
 * the content with a list of them.
 */
class LoadReportsTask extends TrackedAsyncTask{
    private final AlertDialog dialog;
    private final MessagesScreen screen;
    private final Boolean      showFlag;
    LoadReportsTask(MauditActivity ctx, AlertDialog dialog,MessagesScreen screen,Boolean showFlag){
        // No tracking values are given to the base task; the dialog, screen and flag are kept for
        // the result step.
        super(ctx, null, null);
        this.dialog = dialog;
        this.screen = screen;
        this.showFlag = showFlag;
    }

    @Override
    protected Object runInBackground(Object[] params) {
        return loadReports(params);
    }

    @Override
    protected void onResult(Object result) {
        // The background result is always the list from loadReports, so this cast holds.
        showReports((List<Message>)result);
    }
    protected void showReports(final List<Message>reports){
        // Closes the loading dialog that MessagesScreen opened before the list replaces the
        // content.
        ViewUtils.dismiss(dialog);
        MessageListAdapter adapter = new MessageListAdapter(reports,(MauditActivity)activity);
        ListView listView = AppListAdapter.createListView(activity);
        // The click listener and the adapter share one list, so a row position maps directly to
        // its report.
        listView.setOnItemClickListener(new ReportItemClickListener((MauditActivity)activity, reports));
        listView.setAdapter(adapter);
        // Attaches the list to the screen with the show flag, then makes it the activity's whole
        // content.
        screen.attach(activity,showFlag,listView);
        ((MauditActivity)activity).setContentView(listView);
    }
    protected List<Message>loadReports(Object...params){
        // the messages the server keeps for the device that came since the last ones taken
        MessageSync.run();
        // Runs after the sync has returned; a blank Message with two null arguments is the request
        // template.
        return AppUsageRepository.getInstance().query(new ModelRequest(new Message(),null,null));
    }
}
