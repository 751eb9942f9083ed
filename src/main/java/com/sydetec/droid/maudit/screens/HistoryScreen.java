/*
 * Page screen whose content comes from HistoryLoadTask. createView starts the task and returns
 * null, and the task later sets the list as the content. It then calls back into this screen's
 * prepareView and addActionButton. The noCache flag is passed to the task as its refresh value.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class HistoryScreen extends PageScreen {


    HistoryScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, false, event);
    }

    protected View createView(MauditActivity activity, Void t, Boolean noCache) {
        buildView(activity, noCache);
        return null;
    }


    protected void buildView(MauditActivity activity,Boolean noCache) {
        // Creating the task already shows its loading dialog.
        HistoryLoadTask historyLoadTask = new HistoryLoadTask(activity, this,noCache);
        historyLoadTask.execute((Object[]) null);
    }

    @Override
    protected View onCreateView(Activity activity, Object param, Boolean noCache) {
        return createView((MauditActivity) activity, (Void) param, noCache);
    }

}
