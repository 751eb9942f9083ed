package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * The App Zone: the portal's page of recommended apps in a web view; an app's link opens it in
 * Google Play.
 */
class AppZoneScreen extends WebPageScreen {
    AppZoneScreen(Screen<MauditActivity> parent, String title, Callback<TrackingContext> event) {
        super(parent, title, event);
    }

    @Override
    public String getUrl() {
        return "http://portal.example/#apps";
    }
}
