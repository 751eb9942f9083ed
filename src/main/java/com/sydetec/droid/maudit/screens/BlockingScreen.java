/*
 * Entry point to the app blocking screen. On Lollipop or later, when the device needs usage access
 * permission, it shows an error dialog whose OK button goes to PermissionRequestClickListener. In
 * that case no list is loaded. In every other case a loading dialog is shown and AppListLoadTask
 * is started, and that task later sets the screen content.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build.VERSION_CODES;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.util.ViewUtils;

class BlockingScreen extends PageScreen {

	BlockingScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
		super(route, title, false, event);
	}

	private void showPermissionError(MauditActivity activity) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
		alertDialog.setTitle("Error")
				.setMessage("Your android version requires you to give an additional permission for app blocking to work. Click OK to give permisison")
				.setPositiveButton("OK", new PermissionRequestClickListener(this, activity))
				.setNegativeButton("CANCEL", null)
				.show();
	}

	/**
	 * Always returns null. The task dismisses the dialog and sets the content itself.
	 */
	private View startLoading(MauditActivity activity) {
		AlertDialog loadingDialog = showLoadingDialog(activity, "Loading");
		AppListLoadTask appListLoadTask = new AppListLoadTask(activity, loadingDialog);
		// The cast passes a null array as the varargs parameter, rather than an array that holds
		// one null.
		appListLoadTask.execute((Object[]) null);
		return null;
	}

	/**
	 * Both branches that skip the permission dialog end in startLoading. Only Lollipop or later
	 * with missing usage access stops before loading.
	 */
	protected View createView(MauditActivity activity, Void t, Boolean noCache) {
		View view;
		if (ViewUtils.isAtLeastSdk(VERSION_CODES.LOLLIPOP)) {
			if (DeviceFlags.needsUsageAccessPermission()) {
				showPermissionError(activity);
				view = null;
			} else
				view = startLoading(activity);
		} else
			view = startLoading(activity);

		return view;
	}

	@Override
	protected View onCreateView(Activity activity, Object param, Boolean noCache) {
		return createView((MauditActivity) activity, (Void) param, noCache);
	}

}
