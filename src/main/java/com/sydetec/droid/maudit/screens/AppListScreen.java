/*
 * Shows the app items built by ListItems in a ListView and returns that list as the page view. The
 * list gets a white background on the tile variant. onCreateView casts the activity and delegates
 * to createView.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.modules.lists.ListItems;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;

import java.util.List;

class AppListScreen extends PageScreen{
	
	AppListScreen(Screen<MauditActivity> host,String key,Callback<TrackingContext> screenCallback){
		super(host,key,false,screenCallback);
	}
	
	public View createView(MauditActivity activity,Void object,Boolean refresh){
		// ListItems.build creates the items from the activity each time the view is made.
		List<AppItem> items = ListItems.build(activity);
		ListView lv = AppListAdapter.createListView(activity);
		if(DeviceFlags.isTileVariant()){
		    lv.setBackgroundColor(Color.WHITE);
		}
		lv.setAdapter(new AppListAdapter(items));
		setupTitleBar(activity);
		return lv;
	}

    @Override
	public View onCreateView(Activity activity, Object object,Boolean refresh) {
		return createView((MauditActivity)activity,(Void)object,refresh);
	}

}
