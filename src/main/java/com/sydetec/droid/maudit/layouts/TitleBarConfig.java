/*
 * Implements AsyncTaskBase for MauditActivity. It gives the exit animation and title bar height
 * resources, forwards activity handlers to the activity, and hands out a toolbar factory bound to
 * this config.
 */
package com.sydetec.droid.maudit.layouts;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.sydetec.core.func.Function;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.AsyncTaskBase;
import com.sydetec.droid.common.ui.ActivityHandler;
import com.sydetec.droid.maudit.activity.MauditActivity;

public class TitleBarConfig implements AsyncTaskBase {
    MauditActivity activity;
    public TitleBarConfig(MauditActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.exit_from_right;
    }

    @Override
    public <A extends AppCompatActivity> void attachTo(ActivityHandler<A> activityHandler) {
        // Forwards the handler to the wrapped activity without keeping it here.
        activity.attachHandler(activityHandler);
    }

    @Override
    public Function<String, Toolbar> getToolbarFactory() {
        // A new ToolbarFactory on each call, each holding this config.
        return new ToolbarFactory(this);
    }

    @Override
    public int getTitleBarHeightId() {
        return R.dimen.standard_title_bar_height;
    }
}
