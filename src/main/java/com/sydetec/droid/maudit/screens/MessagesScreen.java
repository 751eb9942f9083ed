/*
 * Opens the reports page by starting LoadReportsTask with a loading dialog and this screen, which
 * the task later attaches its list to; buildMessagesView itself returns null.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class MessagesScreen extends PageScreen{
    MessagesScreen(Screen<MauditActivity> builder, String title, Callback<TrackingContext> then){
        super(builder, title, false, then);
    }

    protected View buildMessagesView(MauditActivity ctx, Void flags, Boolean animate) {
        LoadReportsTask task = new LoadReportsTask(ctx,showLoading(ctx,"Loading .."),this,animate);
        // Runs with a null params array; loadReports ignores its arguments.
        task.execute((Object[])null);
        applyCommonSetup(ctx);
        return null;
    }

    @Override
    protected View createView(Activity ctx, Object flags, Boolean animate) {
        return buildMessagesView((MauditActivity)ctx, (Void) flags, animate);
    }
}
