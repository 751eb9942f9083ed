/*
 * Shows a ListView passed in as the screen's object. The title bar gets a help action only when
 * the list has rows. onCreateView casts the activity and hands the object through unchanged.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ListScreen extends PageScreen {
	
	ListScreen(Screen<MauditActivity> holder,String key,Callback<TrackingContext> screenCallback){
		super(holder,key,true,screenCallback);
	}
	
	protected View createView(MauditActivity mauditActivity,Object object,Boolean refresh){
		// The object must be a ListView. Any other type throws ClassCastException here, and null
		// fails on the next call.
		ListView lv = (ListView)object;
		// A transparent cache color hint stops the list painting a solid colour behind rows while
		// scrolling over a non-default background.
		lv.setCacheColorHint(Color.TRANSPARENT);
		// With zero rows the plain title bar is used, so an empty list gets no help button.
		if(lv.getCount()>0)
			setupTitleBarWithAction(mauditActivity,R.drawable.question_64,new HelpClickListener(mauditActivity));
		else
			setupTitleBar(mauditActivity);
		return lv;
	}
	
	@Override
	protected View onCreateView(Activity activity,Object object,Boolean refresh){
		return createView((MauditActivity)activity,object,refresh);
	}
}
