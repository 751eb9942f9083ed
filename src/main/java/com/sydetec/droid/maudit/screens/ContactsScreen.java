/*
 * Variant of the SOS contacts screen for blocking. Each time it is created, it first sets the
 * block-rules flag in the settings store to true. It then builds the shared contacts view, passing
 * true as the final argument.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;

class ContactsScreen extends SosContactsScreen{

	ContactsScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
		super(route, title, event);
	}

	@Override
	protected View createView(MauditActivity activity, Void t,Boolean noCache ) {
		SettingsStore settingStr = SettingsStore.getInstance();
		settingStr.setBlockRulesEnabled(true);
		// Passes noCache through, so a forced rebuild still reaches the parent's view builder.
		return buildContactsView(activity,noCache,true);
	}

	@Override
	protected View onCreateView(Activity activity, Object param, Boolean noCache) {
		return createView((MauditActivity) activity, (Void) param, noCache);
	}

}
