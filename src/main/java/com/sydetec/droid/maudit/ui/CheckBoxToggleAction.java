/*
 * Flips a checkbox held from construction when the view this listener is set on is clicked, so a
 * whole row can stand in for its small box.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.CheckBox;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * A tap on a settings row: flips the row's checkbox.
 */
class CheckBoxToggleAction extends TrackedClickListener<MauditActivity> {
    private final CheckBox checkBox;

    CheckBoxToggleAction(MauditActivity activity, CheckBox checkBox) {
        super(activity);
        this.checkBox = checkBox;
    }

    @Override
    protected void handleClick(View v) {
        // toggle goes through the checkbox's own checked-state change, so its change listeners
        // react as if the box itself were tapped.
        checkBox.toggle();
    }
}
