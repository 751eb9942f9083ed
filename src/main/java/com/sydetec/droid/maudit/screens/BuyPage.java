/*
 * Shows the purchase page in a WebView with JavaScript enabled, loading the buy URL from
 * DeviceFlags and showing that URL in a text field above the page. BuyPageWebViewClient and
 * BuyPageChromeClient share the progress image: the first starts its spinner on each page start,
 * and the second hides it once loading reaches 100.
 */
package com.sydetec.droid.maudit.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.ResourceIds;
import com.sydetec.droid.util.ViewUtils;

class BuyPage extends PageScreen {
  BuyPage(Screen<MauditActivity> owner, String name, Callback<TrackingContext> onTitleClick) {
    super(owner, name, false, onTitleClick);
  }

  @SuppressLint("SetJavaScriptEnabled")
  protected View buildBuyPage(MauditActivity activity, Void t, Boolean force) {
    // setup runs before the layout is inflated here, while InfoPage calls it after building its
    // view.
    setup(activity);
    LinearLayout buyLayout =
        (LinearLayout) ViewUtils.inflate(activity, R.layout.securespace_buy_page);
    LatoTextView urlView = (LatoTextView) buyLayout.findViewById(R.id.urlView);
    LinearLayout urlContainer = (LinearLayout) buyLayout.findViewById(R.id.urlContainer);
    WebView webView = (WebView) buyLayout.findViewById(R.id.webView);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    // The progress image is found by an id from ResourceIds; if the buy layout lacks it,
    // findViewById gives null and both web clients fail on first use.
    ImageView progressIndicator = (ImageView) buyLayout.findViewById(ResourceIds.appManagerIconRes);
    webView.setWebViewClient(
        new BuyPageWebViewClient(this, progressIndicator, activity, urlView, urlContainer));
    webView.setWebChromeClient(new BuyPageChromeClient(this, progressIndicator));
    // getBuyUrl is read twice, so the text and the loaded page match only if it returns the same
    // value both times.
    urlView.setText(DeviceFlags.getBuyUrl());
    webView.loadUrl(DeviceFlags.getBuyUrl());
    return buyLayout;
  }

  @Override
  protected View onCreateView(Activity activity, Object param, Boolean refresh) {
    // Casts to MauditActivity and Void; a non-null parameter of any other type throws
    // ClassCastException.
    return buildBuyPage((MauditActivity) activity, (Void) param, refresh);
  }
}
