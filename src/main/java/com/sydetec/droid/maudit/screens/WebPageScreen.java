/*
 * Base web page screen. A subclass supplies the address through getUrl. The screen shows a notice
 * about possible Play Store redirects, then inflates a WebView layout. It configures JavaScript
 * and zoom, installs a client and chrome client that share the progress image, and loads the
 * address with the device id appended as a fragment.
 */
package com.sydetec.droid.maudit.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.ActivityHelper;
import com.sydetec.droid.maudit.core.ResourceIds;
import com.sydetec.droid.maudit.ui.UrlProvider;
import com.sydetec.droid.util.ViewUtils;

public abstract class WebPageScreen extends PageScreen implements UrlProvider {
    public WebPageScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, false, event);
    }

    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    protected View createView(final MauditActivity activity, Void args, Boolean background) {
        // The screen is prepared before the layout is inflated and returned.
        prepareScreen(activity);
        Toast
                .makeText(activity, "You might be redirected to Google Play Store, based on the content you choose",
                        Toast.LENGTH_LONG).show();

        FrameLayout rootVG = (FrameLayout) ViewUtils.inflate(activity, R.layout.web_view);
        WebView wv = (WebView) rootVG.findViewById(R.id.webView);
        // The progress image is found by a shared resource id and handed to both clients.
        final ImageView v = (ImageView) rootVG.findViewById(ResourceIds.appManagerIconRes);

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The default font size is set to 10 with wide viewport and overview mode, so pages open
        // zoomed out to fit the width.
        webSettings.setDefaultFontSize(10);
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11. On older devices the on-screen zoom
        // buttons stay, while pinch zoom is on either way.
        if (ViewUtils.isApiAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            webSettings.setDisplayZoomControls(false);
        }
        wv.setWebViewClient(new WebPageClient(this, activity, v));
        wv.setWebChromeClient(new WebPageChromeClient(this, v));
        // Appends "#did=" and the device id. If getUrl returns an address ending in /help, the
        // loaded address ends in /help#did= followed by the id. As a fragment, the id is not sent
        // in the HTTP request but page scripts can read it.
        String url = getUrl() + "#did=" + ActivityHelper.of(activity).device.getId();
        wv.loadUrl(url);
        return rootVG;
    }

    @Override
    protected View buildView(Activity activity, Object args, Boolean background) {
        // Casts are required because the base class supplies a plain Activity and Object args.
        return createView((MauditActivity) activity, (Void) args, background);
    }
}
