package com.sydetec.droid.maudit.screens;

import com.sydetec.core.util.Callback;
import com.sydetec.core.tracking.ScreenEvent;
import com.sydetec.droid.common.ui.ScreenBase;
import com.sydetec.droid.maudit.activity.MauditActivity;

class PortalHomeScreen extends WebPageDialog {
	PortalHomeScreen(ScreenBase<MauditActivity> parent, String title, Callback<ScreenEvent> writeListener) {
		super(parent, title, writeListener);
	}

	/**
	 * Fixed address that WebPageDialog loads for this screen.
	 */
	@Override
	public String getUrl() {
		return "http://portal.example/#home";
	}
}
