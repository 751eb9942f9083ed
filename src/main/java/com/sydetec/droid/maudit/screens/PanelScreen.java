package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.events.Tracker;
import com.sydetec.core.util.Ref;
import com.sydetec.droid.common.ui.ScreenHolder;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.HomeScreenBuilder;

/**
 * Home panel. Unlike the page screens it returns no view and passes only component on to
 * HomeScreenBuilder.
 */
public class PanelScreen extends SoftInputScreen {
	PanelScreen(ScreenHolder<MauditActivity> holder, String name, Ref<Tracker> procs){
		super(holder,name,procs);
	}
	
	@Override
	protected View showPanel(MauditActivity activity, Void renderer, Boolean component){
		// the builder sets up the activity's content itself
		new HomeScreenBuilder(activity).build(component);
		return null;
	}
	
	@Override
	protected View onCreateView(Activity activity, Object renderer, Boolean component){
		return showPanel((MauditActivity)activity,(Void)renderer, component);
	}
}
