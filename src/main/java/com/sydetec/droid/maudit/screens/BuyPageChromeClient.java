/*
 * Stops and hides the spinning progress image once the WebView reports the page fully loaded.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

class BuyPageChromeClient extends WebChromeClient {
  final BuyPage page;
  final ImageView progressIndicator;

  BuyPageChromeClient(BuyPage p, ImageView progressIndicator) {
    this.page = p;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public void onProgressChanged(WebView view, int progress) {
    // Progress runs from 0 to 100; any lower value leaves the spinner running.
    if (progress >= 100) {
      progressIndicator.clearAnimation();
      progressIndicator.setVisibility(View.GONE);
    }
  }
}
