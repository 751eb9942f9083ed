/*
 * Starts RenderInsuranceTask with a loading dialog that cannot be cancelled, then installs a
 * drawer whose toggle is tracked as the insurance drawer click; buildInsuranceView returns null
 * instead of a view.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Shows a loading dialog while RenderInsuranceTask runs, and sets up the drawer.
 */
class InsuranceScreen extends PageScreen{
    InsuranceScreen(Screen<MauditActivity> builder, String title, Callback<TrackingContext> then){
        super(builder, title, false, then);
    }
    protected View buildInsuranceView(MauditActivity ctx, Void flags, Boolean animate) {
        AlertDialog progDialog = showLoading(ctx,"Loading..");
        // Back and outside taps cannot close the dialog while the task runs; the task gets the
        // dialog and this screen.
        progDialog.setCancelable(false);
        RenderInsuranceTask task = new RenderInsuranceTask(ctx,progDialog,this,animate);
        task.execute();
        this.setupDrawer(ctx, R.drawable.drawer, new DrawerToggleClickListener(ctx, ClickEvents.CLICK_TOGGLEINSURANCEDRAWER));
        return null;
    }
    @Override
    protected View createView(Activity ctx, Object flags, Boolean animate) {
        return buildInsuranceView((MauditActivity) ctx, (Void) flags, animate);
    }
}
