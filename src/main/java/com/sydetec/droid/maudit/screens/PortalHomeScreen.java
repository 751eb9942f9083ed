/*
 * Portal home page built on WebPageScreen; it only overrides getUrl, and its constructor passes
 * parent, title and write listener through unchanged.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.util.Callback;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class PortalHomeScreen extends WebPageScreen {
	PortalHomeScreen(Screen<MauditActivity> parent, String title, Callback<TrackingContext> writeListener) {
		super(parent, title, writeListener);
	}

	/**
	 * Fixed address that WebPageScreen loads for this screen.
	 */
	@Override
	public String getUrl() {
		return "http://portal.example/#home";
	}
}
