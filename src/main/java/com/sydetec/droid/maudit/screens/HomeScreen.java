/*
 * Builds the home screen through a HomeScreenBuilder that SettingsStore fills, shows the mobile
 * heal screen when that device flag is on, then offers the license once. buildHomeView returns
 * null rather than a view.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.ui.HomeScreenBuilder;

public class HomeScreen extends PageScreen{
    HomeScreen(Screen<MauditActivity> builder, String title, Callback<TrackingContext> then){
        super(builder, title, false, then);
    }

    protected View buildHomeView(MauditActivity ctx, Void flags, Boolean animate) {
        // Leaves the keyboard state as it is and pans the window, rather than resizing it, when
        // the keyboard opens.
        ctx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        HomeScreenBuilder holder = new HomeScreenBuilder(ctx);
        SettingsStore.getInstance().populate(holder, animate);
        if ( DeviceFlags.isMobileHealEnabled() ){
            // Forwards the same flags and animate unchanged.
            ScreenRouter.MobileHeal.show(ctx, flags, animate);
        }
        LicenseOffer.showOnce(ctx);
        return null;
    }

    @Override
    protected View createView(Activity ctx, Object flags, Boolean animate) {
        return buildHomeView((MauditActivity) ctx, (Void) flags, animate);
    }
}
