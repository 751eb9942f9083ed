package com.sydetec.droid.maudit.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.config.LicenseConfig;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.layouts.LicenseLayout;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.util.ViewUtils;

import java.util.Locale;

/**
 * The Paychamp page of the licence config: Paychamp's web billing (an outside service, at the
 * config's address) opened in a web view with the billing name and e-mail, the device key and the
 * licence price. Nothing answers the app that a purchase was made there. Back leads to the screen
 * it was opened from, which is its argument.
 */
class PaychampPage extends PageScreen {
    private Screen<MauditActivity> openedFrom;

    PaychampPage(String title, Callback<TrackingContext> event) {
        super(null, title, true, event);
    }

    @Override
    public Screen<MauditActivity> getRoute() {
        return openedFrom;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected View createView(Activity a, Object arg, Boolean animate) {
        if (arg != null) openedFrom = (Screen<MauditActivity>) arg;
        setupTitleBar(a);
        LicenseConfig config = new LicenseLayout((MauditActivity) a);
        View view = ViewUtils.inflate(a, config.getPaychampLayout());
        WebView web = (WebView) view.findViewById(config.getPaychampWebViewId());
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(config.getPaychampUrl() + "?" + ServerClient.form("name", config.getBillingName(),
                "email", config.getBillingEmail(), "deviceKey", config.getDeviceKey(),
                "amount", String.format(Locale.US, "%.2f", config.getPrice())));
        return view;
    }
}
