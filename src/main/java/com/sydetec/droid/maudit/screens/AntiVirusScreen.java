/*
 * Anti-virus page entry point. createView shows a non-cancelable "Loading.." dialog and starts
 * AntiVirusLoadTask, which later builds the page and sets the content itself. That is why
 * createView returns null. buildButtons supplies the four menu rows for the list and for the
 * scan-in-progress state.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Arrays;
import java.util.List;

class AntiVirusScreen extends PageScreen {
	
	AntiVirusScreen(Screen<MauditActivity> mauditHolder,String screenName,Callback<TrackingContext> screenCallback){
		super(mauditHolder,screenName,false,screenCallback);
	}

	/**
	 * The first three rows use the active or inactive drawable according to enabled. The last
	 * always gets -1, so disabling during a scan does not change it. The order must match the
	 * positions in AntiVirusItemClickListener.
	 */
	List<MenuItem> buildButtons(boolean enabled){
		int drawableId = R.drawable.inactive_button;
		if(enabled)
			drawableId = R.drawable.active_button;
		return Arrays.asList(new MenuItem("#37B45A","SCAN NOW",drawableId),
				new MenuItem("#A341A9","SCAN HISTORY",drawableId),
				new MenuItem("#FF0000","WHITELIST APPS",drawableId),
				new MenuItem("#FFB03E","UPDATE DEFINITIONS",-1));
	}

	protected View createView(MauditActivity activity,Void object,Boolean refresh){
		CustomAlertDialog builder = new CustomAlertDialog(activity);
		// The back key cannot dismiss the dialog. Only its Cancel button, which cancels the task
		// and opens Home, closes it early.
		builder.setCancelable(false);
		AntiVirusLoadTask task = new AntiVirusLoadTask(activity,this,refresh);
		AlertDialog dialog = builder.setMessage("Loading..").setButton("Cancel",new CancelDialogClickListener(this,activity,task)).create();
		dialog.show();
		// The dialog is handed over before execute, so the task holds it by the time it dismisses
		// it.
		task.setDialog(dialog);
		task.execute();
		setupTitleBar(activity);
		return null;
	}
	
	@Override
	protected View onCreateView(Activity activity,Object object,Boolean refresh){
		return createView((MauditActivity)activity,(Void)object,refresh);
	}
}
