/*
 * Builds the secure-space activation page from the securespace_activation layout and wires its two
 * controls. The view under ResourceIds.historyIconRes goes to the buy-now page, and the one under
 * ResourceIds.whitelistIconRes checks the typed key.
 */
package com.sydetec.droid.maudit.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.ResourceIds;

class SecureSpaceScreen extends PageScreen {
	SecureSpaceScreen(Screen<MauditActivity> holder, String name, Callback<TrackingContext> procs){
		super(holder,name,false,procs);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected View createActivationView(MauditActivity activity, Void renderer, Boolean component){
		prepareActivity(activity);
		LinearLayout root = (LinearLayout) ViewUtils.inflate(activity, R.layout.securespace_activation);
		
		{
			root.findViewById(ResourceIds.historyIconRes).setOnClickListener(new SecureSpaceCancelListener(this,activity));
			// The root layout is passed along so that ActivationKeyClickListener can find the key
			// field inside this page when it is clicked.
			root.findViewById(ResourceIds.whitelistIconRes).setOnClickListener(new ActivationKeyClickListener(this,activity,root));
		}
		
		return root;
	}
	
	@Override
	protected View onCreateView(Activity activity, Object renderer, Boolean component){
		return createActivationView((MauditActivity)activity,(Void)renderer,component);
	}
}
