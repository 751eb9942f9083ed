package com.sydetec.droid.maudit.screens;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * The Redd Zone: the content zone of the insurance edition, the portal's content page in a web
 * view (its links may lead to Google Play).
 */
class RedZoneScreen extends WebPageScreen {
    RedZoneScreen(Screen<MauditActivity> parent, String title, Callback<TrackingContext> event) {
        super(parent, title, event);
    }

    @Override
    public String getUrl() {
        return "http://portal.example/#content";
    }
}
