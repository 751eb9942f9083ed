package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * A page screen whose view comes from the hook showForActivity, in two forms: onCreateView hands on
 * to showForActivity(Activity, Object, Boolean), which hands on to the typed
 * showForActivity(Activity, T, Boolean), which goes back to the createView hook. T is bounded by Void
 * so that the two forms can be overridden side by side. It also names the title-bar helpers that
 * the home screen calls on the activity's action screen.
 *
 * @param <T> the argument the screen is shown with
 */
public abstract class ActionScreen<T extends Void> extends PageScreen {

    protected ActionScreen(Screen<MauditActivity> route, String title, boolean withArgument,
                           Callback<TrackingContext> event) {
        super(route, title, withArgument, event);
    }

    @Override
    protected View onCreateView(Activity activity, Object arg, Boolean animate) {
        return showForActivity(activity, arg, animate);
    }

    @SuppressWarnings("unchecked")
    protected View showForActivity(Activity activity, Object arg, Boolean animate) {
        return showForActivity(activity, (T) arg, animate);
    }

    protected View showForActivity(Activity activity, T arg, Boolean animate) {
        return createView(activity, (Object) arg, animate);
    }

    protected void onLoaded(Activity activity) {
        setupTitleBar(activity);
    }

    protected void addAction(Activity activity, int icon, View.OnClickListener listener) {
        setActionButton(activity, icon, listener);
    }

    public void clearActionButton(Activity activity) {
        hideActionButton(activity);
    }

    public void showPage(Activity activity, Boolean animate, View view) {
        attachView(activity, animate, view);
    }

    public void showHomeLayout(Activity activity, Boolean animate, View view) {
        attachView(activity, animate, view);
    }
}
