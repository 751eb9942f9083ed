/*
 * A page whose view hook does not build a view. Instead it opens the gadget section through
 * AppEdition.Redgadget with a new HomeScreenBuilder, then returns null to its caller.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.util.Callback;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppEdition;
import com.sydetec.droid.maudit.ui.HomeScreenBuilder;

class GadgetScreen extends PageScreen {

	GadgetScreen(Screen<MauditActivity> parent, String title, Callback<TrackingContext> writeListener) {
		super(parent, title, false, writeListener);
	}

	protected View openGadgetSection(MauditActivity activity, Void model, Boolean animated) {
		// The animated flag is passed through unchanged; the model is cast to Void and never read.
		AppEdition.Redgadget.open(new HomeScreenBuilder(activity), animated);
		return null;
	}
	
	@Override
	protected View createViewForActivity(Activity activity, Object model, Boolean animated) {
		return openGadgetSection((MauditActivity) activity, (Void) model, animated);
	}
}
