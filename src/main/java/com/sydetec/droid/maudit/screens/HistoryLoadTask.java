/*
 * Loads the app history rows in the background through AppHistoryManager and then shows them as a
 * list. The constructor already shows the loading dialog, so the dialog appears when the task is
 * created, before execute. showHistory dismisses it, lets the screen prepare the list, sets the
 * list as content and adds a trash-can action that clears the history.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppHistoryManager;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.util.ViewUtils;

import java.util.List;

class HistoryLoadTask extends TrackedAsyncTask {

    private final MauditActivity activity;
    private final HistoryScreen screen;
    private final AlertDialog loadingDialog;
    /**
     * Passed on unchanged to the screen's prepareView.
     */
    private final Boolean refresh;

    HistoryLoadTask(MauditActivity activity, HistoryScreen screen, Boolean refresh) {
        super(activity, ClickEvents.RENDER_ASYNC_APPHST_BACKGROUND, ClickEvents.RENDER_ASYNC_APPHST_POSTEXEC);
        this.activity = activity;
        this.screen = screen;
        this.loadingDialog = HistoryScreen.showLoadingDialog(activity, "Loading");
        this.refresh=refresh;
    }

    @Override
    protected Object runInBackground(Object[] param) {
        return loadHistory(param);
    }

    @Override
    protected void onResult(Object arresult) {
        // The cast holds because loadHistory always returns the manager's list of AppItem.
        List<AppItem> appItemsLst = (List<AppItem>) arresult;
        showHistory(appItemsLst);
    }

    protected void showHistory(List<AppItem> appItemsLst) {
        ViewUtils.dismiss(loadingDialog);
        ListView listView = AppListAdapter.createListView(activity);
        ListAdapter appHstAdapter = new AppListAdapter(appItemsLst);
        listView.setAdapter(appHstAdapter);
        if (DeviceFlags.useWhiteBackground()) {
            listView.setBackgroundColor(Color.WHITE);
        }
        // Runs before the list becomes the content view, so the screen can adjust the list first.
        screen.prepareView(activity,refresh,listView);
        activity.setContentView(listView);

        // Added after the content is set. The trash-can button gets a ClearHistoryClickListener.
        screen.addActionButton(activity,R.drawable.trash_can,new ClearHistoryClickListener(activity));
    }

    protected List<AppItem> loadHistory(Object... param) {
        // Passes the activity as the context whose package manager looks up app icons.
        return AppHistoryManager.getInstance().buildHistoryList(activity);
    }
}
