package com.sydetec.droid.common.screens;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.listeners.TrackedClickListener;

import java.util.Objects;

/**
 * A navigation node: one page of the app, with its route (the screen shown on back; null when
 * nothing lies above it), its title and the view event recorded each time it is shown.
 * Screens are shared instances built without an activity; showing one builds its view through the
 * chain of view hooks createViewForActivity, onCreateView, createView, buildView (each default
 * hands on to the next, so a subclass overrides whichever one it needs), makes it the activity's
 * current screen and, when the hook returns a view, its content. A non-null animate flag slides
 * that view in from the right; null shows it in place (a refresh, or going back).
 *
 * @param <A> the activity the screen is shown in
 */
public abstract class Screen<A extends Activity> {

    /** An activity that shows screens: it keeps the one shown last and the argument it was shown with. */
    public interface Host<A extends Activity> {
        Screen<A> getCurrentScreen();

        void setCurrentScreen(Screen<A> screen, Object arg);
    }

    private final Screen<A> route;
    private final Callback<TrackingContext> event;
    protected String title;

    protected Screen(Screen<A> route, String title, Callback<TrackingContext> event) {
        this.route = route;
        this.title = title;
        this.event = event;
    }

    /** The screen that back leads to, or null if back leaves the app. */
    public Screen<A> getRoute() {
        return route;
    }

    /**
     * Shows this screen: records its view event, makes it the current screen, sets the activity's
     * title and builds its view. Unless a hook moved on to another screen meanwhile, the returned
     * view becomes the content (and the title is set again if the hook changed it). A null view
     * means the screen (or a task it started) sets the content itself.
     */
    @SuppressWarnings("unchecked")
    public void show(Activity activity, Object arg, Boolean animate) {
        if (event != null) new EventRecorder(String.valueOf(event)).track();
        ((Host<A>) activity).setCurrentScreen(this, arg);
        String shownTitle = title;
        applyTitle(activity);
        View view = createViewForActivity(activity, arg, animate);
        if (((Host<A>) activity).getCurrentScreen() != this) return;
        if (!Objects.equals(title, shownTitle)) applyTitle(activity);
        if (view != null) {
            slideIn(activity, animate, view);
            activity.setContentView(view);
        }
    }

    private void applyTitle(Activity activity) {
        activity.setTitle(title == null || title.length() == 0
                ? activity.getApplicationInfo().loadLabel(activity.getPackageManager()) : title);
    }

    /** Starts the slide-in of a view about to become the content, unless animate is null. */
    protected void slideIn(Activity activity, Boolean animate, View view) {
        if (animate != null) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, UiConfigs.get().getInFromRightAnim()));
        }
    }

    public void show(Activity activity) {
        show(activity, null, Boolean.FALSE);
    }

    /**
     * Shows this screen now and returns a listener that shows it again on each click (with no
     * argument and the same animate flag). A caller that only wants the listener uses clickListener.
     */
    public View.OnClickListener open(Activity activity, Object arg, Boolean animate) {
        show(activity, arg, animate);
        return clickListener(activity, null, animate);
    }

    public void open(Activity activity) {
        show(activity);
    }

    public void navigate(Activity activity) {
        show(activity);
    }

    public void navigate(Activity activity, Object arg, Boolean animate) {
        show(activity, arg, animate);
    }

    public void openWith(Activity activity, Object arg, Boolean animate) {
        show(activity, arg, animate);
    }

    public void openWithOptions(Activity activity, Object arg, Boolean animate) {
        show(activity, arg, animate);
    }

    /** A click listener that records the click event, then shows this screen (no argument). */
    @SuppressWarnings("unchecked")
    public TrackedClickListener<A> createClickListener(Activity activity, Callback<TrackingContext> clickEvent,
            final Boolean animate) {
        return new TrackedClickListener<A>((A) activity, clickEvent) {
            @Override
            protected void handleClick(View view) {
                show(activity, null, animate);
            }
        };
    }

    public TrackedClickListener<A> clickListener(Activity activity, Callback<TrackingContext> clickEvent, Boolean animate) {
        return createClickListener(activity, clickEvent, animate);
    }

    public TrackedClickListener<A> newClickListener(Activity activity, Callback<TrackingContext> clickEvent, Boolean animate) {
        return createClickListener(activity, clickEvent, animate);
    }

    public TrackedClickListener<A> createListener(Activity activity, Callback<TrackingContext> clickEvent, Boolean animate) {
        return createClickListener(activity, clickEvent, animate);
    }

    /** First view hook; by default hands on to onCreateView. */
    protected View createViewForActivity(Activity activity, Object arg, Boolean animate) {
        return onCreateView(activity, arg, animate);
    }

    /** Second view hook; by default hands on to createView. */
    protected View onCreateView(Activity activity, Object arg, Boolean animate) {
        return createView(activity, arg, animate);
    }

    /** Third view hook; by default hands on to buildView. */
    protected View createView(Activity activity, Object arg, Boolean animate) {
        return buildView(activity, arg, animate);
    }

    /** Last view hook; by default the screen has no view of its own. */
    protected View buildView(Activity activity, Object arg, Boolean animate) {
        return null;
    }
}
