package com.sydetec.droid.maudit.screens;

import android.widget.ImageView;

/**
 * Stops and hides a web page screen's loading icon once the page has loaded, as the buy page's
 * client does.
 */
class WebPageChromeClient extends BuyPageChromeClient {
	WebPageChromeClient(WebPageScreen owner, ImageView loadingIcon) {
		super(null, loadingIcon);
	}
}
