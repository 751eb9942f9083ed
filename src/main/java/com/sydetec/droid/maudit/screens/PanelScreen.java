/*
 * Home panel screen that hands building to HomeScreenBuilder, passing on the component flag; the
 * holder, name and tracking callback go to HomeScreen.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.HomeScreenBuilder;

public class PanelScreen extends HomeScreen {
	PanelScreen(Screen<MauditActivity> holder, String name, Callback<TrackingContext> procs){
		super(holder,name,procs);
	}
	
	@Override
	protected View showPanel(MauditActivity activity, Void renderer, Boolean component){
		// the builder sets up the activity's content itself
		new HomeScreenBuilder(activity).build(component);
		// So callers of onCreateView get null from this screen rather than a view.
		return null;
	}
	
	@Override
	protected View onCreateView(Activity activity, Object renderer, Boolean component){
		return showPanel((MauditActivity)activity,(Void)renderer, component);
	}
}
