/*
 * Drives the purchase WebView: on each page start it shows and spins the progress image, shows the
 * URL, and hides the URL bar on the store host. Every navigation is loaded in the same WebView. A
 * store URL carrying success=true and a productKey parameter stores that key in the license with
 * an expiry one year from now, reloads the app and opens the Home screen.
 */
package com.sydetec.droid.maudit.screens;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;

import java.net.URL;
import java.util.Calendar;

class BuyPageWebViewClient extends WebViewClient {
  final BuyPage page;
  final ImageView progressIndicator;
  final MauditActivity activity;
  final LatoTextView urlText;
  final LinearLayout urlContainer;

  BuyPageWebViewClient(
      BuyPage p,
      ImageView progressIndicator,
      MauditActivity activity,
      LatoTextView urlText,
      LinearLayout urlContainer) {
    this.page = p;
    this.progressIndicator = progressIndicator;
    this.activity = activity;
    this.urlText = urlText;
    this.urlContainer = urlContainer;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    urlText.setText(url);
    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // The spinner restarts on every page start, and only BuyPageChromeClient stops it, at full
    // progress.
    progressIndicator.setVisibility(View.VISIBLE);
    Animation progressRotation =
        AnimationUtils.loadAnimation(activity, R.anim.progress_rotation);
    progressIndicator.startAnimation(progressRotation);
    urlText.setText(url);

    try {
      // Only the exact host store.example hides the bar; hosts starting with 192., which
      // isStoreHost accepts, still show it. A malformed URL makes java.net.URL throw, and the
      // catch logs it and leaves the bar as it was.
      if ((new URL(url).getHost().equals("store.example")))
        urlContainer.setVisibility(View.GONE);
      else urlContainer.setVisibility(View.VISIBLE);
    } catch (Throwable t) {
      StringUtils.logError(t);
    }

    super.onPageStarted(view, url, favicon);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    urlText.setText(url);
    // The URL is loaded here, and every path below returns true, so the WebView does not also load
    // it on its own.
    view.loadUrl(url);

    // Purchase result comes back as "success=" and "productKey=" query parameters
    if (isStoreHost(url)) {
      // Example: for store.example/done?success=true&productKey=ABC, success= is found, its value
      // ends at the next &, and parseBoolean gives true.
      int successIndex = url.indexOf("success=");
      if (successIndex < 0) {
        return true;
      }
      // With no following &, the value runs to the end of the URL.
      int successEndInd = url.indexOf("&", successIndex + "success=".length());
      if (successEndInd < 0) {
        successEndInd = url.length();
      }
      // parseBoolean is true only for the text true in any letter case; anything else, including
      // an empty value, is treated as failure.
      boolean successVal =
          Boolean.parseBoolean(url.substring(successIndex + "success=".length(), successEndInd));

      if (successVal) {
        int productKeyIndex = url.indexOf("productKey=");
        if (productKeyIndex < 0) {
          return true;
        }
        int productKeyEndIndex = url.indexOf("&", productKeyIndex + "productKey=".length());
        if (productKeyEndIndex < 0) {
          productKeyEndIndex = url.length();
        }
        // Continuing the example, the key is ABC; it is stored exactly as it appears in the URL,
        // with no decoding.
        String productKey =
            url.substring(productKeyIndex + "productKey=".length(), productKeyEndIndex);

        SettingsStore license = SettingsStore.getLicense();
        license.setProductKey(productKey);
        // The expiry is one calendar year from the current moment on this device, not a date taken
        // from the URL.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 1);
        license.setExpiry(expiry.getTimeInMillis());

        // The reload runnable is run directly on this callback's thread, and only then is Home
        // opened.
        Runnable reloadRunnable = activity.createReloadRunnable(false);
        reloadRunnable.run();
        MenuEntries.Home.open(activity);
      } else {
        return true;
      }
    }
    return true;
  }

  /**
   * Uri.parse does not throw on a malformed string, and getHost is null when there is no host,
   * which counts as not the store.
   */
  private static boolean isStoreHost(String url) {
    String host = Uri.parse(url).getHost();
    return host != null && (host.equals("store.example") || host.startsWith("192."));
  }
}
