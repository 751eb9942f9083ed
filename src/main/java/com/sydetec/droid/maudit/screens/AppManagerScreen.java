package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Page screen whose content is built asynchronously. buildView shows a loading dialog that can't
 * be cancelled and starts AppMgrInfoTask with that dialog and this screen. It then calls
 * afterRender right away, before the task has finished. Helper methods give click listeners for
 * the history and permissions routes, and openAppHistory is what AppManagerItemClickListener calls
 * for its second row.
 */
class AppManagerScreen extends PageScreen {
    AppManagerScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, false, event);
    }

    /**
     * Returns no view. AppMgrInfoTask supplies the content once it finishes loading.
     */
    protected View createView(MauditActivity activity, Void t, Boolean noCache) {
        buildView(activity, noCache);
        return null;
    }

    @Override
    protected View onCreateView(Activity activity, Object param, Boolean noCache) {
        return createView((MauditActivity) activity, (Void) param, noCache);
    }

    protected TrackedClickListener<MauditActivity> createHistoryListener(MauditActivity mauditActivity, Callback<TrackingContext> displayListener) {
        return ScreenRouter.AppHistory.createClickListener(mauditActivity, displayListener, null);
    }

    protected TrackedClickListener<MauditActivity> createPermissionsListener(MauditActivity mauditActivity, Callback<TrackingContext> displayListener) {
        return ScreenRouter.AppsPermissions.createClickListener(mauditActivity,displayListener,null);
    }



    protected void openAppHistory(MauditActivity activity){
        ScreenRouter.AppHistory.show(activity,null,false);
    }

    protected void buildView(MauditActivity activity,Boolean noCache) {
        AlertDialog loadingdialog = showLoadingDialog(activity, "Loading..");
        // Not cancellable, so the user can't dismiss the dialog while the task is still running.
        loadingdialog.setCancelable(false);

        AppMgrInfoTask appMgrInfoTask = new AppMgrInfoTask(activity, loadingdialog, this,noCache);
        appMgrInfoTask.execute();
        // Runs as soon as execute returns, not when the task completes.
        afterRender(activity);

    }

}
