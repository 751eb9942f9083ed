package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;

import org.apache.log4j.Logger;

/**
 * A screen of this app. Besides the view hooks of {@link Screen} it has the typed hooks
 * createView and showPanel (MauditActivity, Void, Boolean), which by default hand on to buildView,
 * and the helpers its screens and their tasks call: the title bar (the action bar's custom view,
 * with an action button on the right and a drawer button on the left), the loading dialog, and
 * presenting a finished view (it slides in unless the animate flag is null) just before it is
 * made the content. Several helpers are one operation under the names their callers use.
 */
public abstract class PageScreen extends Screen<MauditActivity> {

    /**
     * @param withArgument true for screens that are shown with an argument (a list, a stage code)
     */
    protected PageScreen(Screen<MauditActivity> route, String title, boolean withArgument,
                         Callback<TrackingContext> event) {
        super(route, title, event);
    }

    protected View createView(MauditActivity activity, Void arg, Boolean animate) {
        return buildView(activity, arg, animate);
    }

    protected View showPanel(MauditActivity activity, Void arg, Boolean animate) {
        return buildView(activity, arg, animate);
    }

    /** The screen's title (the label a block-rule period setting shows). */
    public String getPages() {
        return title;
    }

    protected Logger getLogger() {
        return Logger.getLogger(getClass());
    }

    /** Records the admin mode label of the page in its log. */
    protected void buildAdminSectionLabel(String label) {
        getLogger().info(label);
    }

    /** Shows a loading dialog with the message and returns it, for the caller to dismiss. */
    protected static AlertDialog showLoadingDialog(Activity activity, String message) {
        return new CustomAlertDialog(activity).setMessage(message).show();
    }

    protected AlertDialog showProgressDialog(Activity activity, String message) {
        return showLoadingDialog(activity, message);
    }

    protected AlertDialog showLoading(Activity activity, String message) {
        return showLoadingDialog(activity, message);
    }

    /**
     * The title bar: the action bar's custom view. With standard true, a view set by
     * setActionBarView gives way to the standard title bar.
     */
    private static View titleBar(Activity activity, boolean standard) {
        ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
        if (bar == null) return null;
        View view = bar.getCustomView();
        if (view == null || (standard && view.findViewById(R.id.titleRightIcon) == null)) {
            bar.setDisplayShowCustomEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
            bar.setCustomView(R.layout.standard_title_bar);
            view = bar.getCustomView();
        }
        return view;
    }

    private static void setButton(Activity activity, int iconId, int containerId, int icon, View.OnClickListener listener) {
        View bar = titleBar(activity, true);
        if (bar == null) return;
        View container = bar.findViewById(containerId);
        if (listener == null) {
            container.setVisibility(View.GONE);
        } else {
            ((ImageView) bar.findViewById(iconId)).setImageResource(icon);
            container.setVisibility(View.VISIBLE);
        }
        container.setOnClickListener(listener);
    }

    /** Puts the standard title bar up with the activity's title and no buttons. */
    protected void setupTitleBar(Activity activity) {
        View bar = titleBar(activity, true);
        if (bar == null) return;
        ((TextView) bar.findViewById(R.id.titleAppName)).setText(activity.getTitle());
        hideActionButton(activity);
        setButton(activity, R.id.titleLeftIcon, R.id.titleLeftIconContainer, 0, null);
    }

    protected void setup(Activity activity) {
        setupTitleBar(activity);
    }

    protected void setUp(Activity activity) {
        setupTitleBar(activity);
    }

    protected void applyDefaults(Activity activity) {
        setupTitleBar(activity);
    }

    protected void applyCommonSetup(Activity activity) {
        setupTitleBar(activity);
    }

    protected void prepareScreen(Activity activity) {
        setupTitleBar(activity);
    }

    protected void prepareActivity(Activity activity) {
        setupTitleBar(activity);
    }

    protected void afterRender(Activity activity) {
        setupTitleBar(activity);
    }

    protected void setupTitleBarWithAction(Activity activity, int icon, View.OnClickListener listener) {
        setupTitleBar(activity);
        setActionButton(activity, icon, listener);
    }

    /** Shows the title bar's action button with the icon; a click runs the listener. */
    public void setActionButton(Activity activity, int icon, View.OnClickListener listener) {
        setButton(activity, R.id.titleRightIcon, R.id.titleRightIconContainer, icon, listener);
    }

    protected void showActionButton(Activity activity, int icon, View.OnClickListener listener) {
        setActionButton(activity, icon, listener);
    }

    public void addActionButton(Activity activity, int icon, View.OnClickListener listener) {
        setActionButton(activity, icon, listener);
    }

    protected void addButton(Activity activity, int icon, View.OnClickListener listener) {
        setActionButton(activity, icon, listener);
    }

    /** Shows the title bar's left (drawer) button with the icon; a click runs the listener. */
    protected void setupDrawer(Activity activity, int icon, View.OnClickListener listener) {
        setButton(activity, R.id.titleLeftIcon, R.id.titleLeftIconContainer, icon, listener);
    }

    public void hideActionButton(Activity activity) {
        setButton(activity, R.id.titleRightIcon, R.id.titleRightIconContainer, 0, null);
    }

    /** Replaces the title bar with the screen's own view, until a screen sets the title bar up again. */
    protected void setActionBarView(Activity activity, View view) {
        ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
        if (bar == null) return;
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
        bar.setCustomView(view);
    }

    /** Presents a finished view that the caller makes the content next: slides it in unless animate is null. */
    public void attachView(Activity activity, Boolean animate, View view) {
        slideIn(activity, animate, view);
    }

    public void attach(Activity activity, Boolean animate, View view) {
        attachView(activity, animate, view);
    }

    public void presentView(Activity activity, Boolean animate, View view) {
        attachView(activity, animate, view);
    }

    public void prepareView(Activity activity, Boolean animate, View view) {
        attachView(activity, animate, view);
    }

    public void populate(Activity activity, Boolean animate, View view) {
        attachView(activity, animate, view);
    }

    public void animateView(Activity activity, Boolean animate, View view) {
        attachView(activity, animate, view);
    }

    public void decorateScreen(Activity activity, Boolean animate, View view) {
        attachView(activity, animate, view);
    }
}
