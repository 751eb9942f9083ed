package com.sydetec.droid.common.config;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import com.sydetec.core.func.Function;
import com.sydetec.droid.common.ui.ActivityHandler;

/**
 * The activity's title bar (the name is the one the app imports; it is a title-bar config, not a
 * task): exit animation, how a handler is attached to the activity, the toolbar factory and the
 * title bar height.
 */
public interface AsyncTaskBase {
    int getExitAnimation();
    <A extends AppCompatActivity> void attachTo(ActivityHandler<A> activityHandler);
    Function<String, Toolbar> getToolbarFactory();
    int getTitleBarHeightId();
}
