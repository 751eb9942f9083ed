package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * OK of an alert of the parental control password dialogs (DialogHelper.showAlert). An alert
 * without a title is a notice and OK only closes it. An alert with a title reports an error, and
 * OK opens the dialog it came from again, with the same exit action, so the user can try again:
 * the setup dialog for the setup's errors (isError), else the password prompt. The exit action
 * itself only ever runs from those dialogs, once their check passes.
 */
class AlertDismissAction extends TrackedClickListener<MauditActivity> {
    private final String title;
    private final boolean isError;
    private final Runnable exitProcessor;

    AlertDismissAction(MauditActivity activity, String title, boolean isError, Runnable exitProcessor) {
        super(activity);
        this.title = title;
        this.isError = isError;
        this.exitProcessor = exitProcessor;
    }

    @Override
    protected void handleClick(View v) {
        if (title == null || title.length() == 0) return;
        if (isError) {
            DialogHelper.getInstance().showActivateParentalControl(activity, exitProcessor);
        } else {
            DialogHelper.getInstance().showParentalPasswordPrompt(activity, exitProcessor);
        }
    }
}
