/*
 * WebViewClient for WebPageScreen. It shows a rotating progress image when each page starts
 * loading. It keeps navigation inside the WebView, except for Play Store links that some installed
 * app can open.
 */
package com.sydetec.droid.maudit.screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;

class WebPageClient extends WebViewClient {
    final MauditActivity activity;

    /**
     * The progress image, shared with the chrome client that WebPageScreen also installs.
     */
    final ImageView v;

    final WebPageScreen owner;

    WebPageClient(WebPageScreen owner, MauditActivity activity, ImageView v) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.v = v;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The image is made visible before the rotation starts, so each new page load shows the
        // spinner again.
        v.setVisibility(ImageView.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.progress_rotation);
        v.startAnimation(rotateAnimation);
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Returns true on every path, so the WebView never loads a URL by itself; this method loads it
     * or sends it out.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String host;
        Uri uri = Uri.parse(url);
        host = uri.getHost();
        // A URL with no host, such as about:blank, gives null here and falls through to loading in
        // the WebView.
        if (host != null && host.equals("play.google.com")) {
            // Store links open in an app that can handle them, if any
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // If no app can handle the Play Store link, it is loaded in the WebView like any other
            // URL.
            if (ViewUtils.canHandle(activity, marketIntent)) {
                activity.startActivity(marketIntent);
                return true;
            } else
                view.loadUrl(url);
        } else
            view.loadUrl(url);
        return true;
    }
}
