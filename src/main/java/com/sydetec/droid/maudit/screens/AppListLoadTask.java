/*
 * Loads the installed apps in the background, sorts them by label and then builds the app blocking
 * screen from them. runInBackground calls loadApps, and onResult hands the list to showAppList on
 * completion. showAppList builds a checkable list that starts from the current whitelist, with
 * Save and Cancel buttons. In view-only mode the rows can't be toggled and the buttons are hidden.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.common.widgets.LatoButton;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.blocking.AppCheckListAdapter;
import com.sydetec.droid.maudit.apps.AppListItem;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AppListLoadTask extends TrackedAsyncTask {
	private final AlertDialog loadingDialog;

	AppListLoadTask(MauditActivity activity, AlertDialog loadingDialog) {
		// Passes no tracking events to the base task.
		super(activity, null, null);
		this.loadingDialog = loadingDialog;
	}

	@Override
	protected Object runInBackground(Object[] param) {
		return loadApps(param);
	}

	@Override
	protected void onResult(Object lastInstallLst) {
		// The result is always the list built by loadApps, so this cast holds.
		showAppList((ArrayList<AppListItem>) lastInstallLst);
	}

	protected void showAppList(ArrayList<AppListItem> lastInstallLst) {
		// The result is used only while the activity is still on the blocked-apps screen. If the
		// user has moved on, nothing is built.
		if (((MauditActivity) activity).getCurrentScreen() == ScreenRouter.ParentalControlBlockedApps){
			loadingDialog.dismiss();
			boolean viewMode = SettingsStore.getInstance().isViewOnlyMode();
			AppCheckListAdapter customListAdapt = new AppCheckListAdapter(lastInstallLst,
					(MauditActivity) activity);
			// Starts as a copy of the whitelist's packages. The click listener changes this copy,
			// and only Save writes it back.
			Set<String> checkedPackages = new HashSet<String>();
			checkedPackages.addAll(AppWhitelist.getInstance().getPackages());

			ListView mListView = AppListAdapter.createListView(activity);
			mListView.setAdapter(customListAdapt);


			// View-only mode attaches no item listener, so taps leave both the checkboxes and the
			// set unchanged.
			if (!viewMode){
				mListView.setOnItemClickListener(new AppCheckClickListener((MauditActivity) activity,null,customListAdapt,checkedPackages));
			}

			LinearLayout layout = (LinearLayout) ViewUtils.inflate(activity,
					R.layout.app_blocking_layout);

			LinearLayout listLayout = (LinearLayout) layout
					.findViewById(R.id.listOfApps);
			listLayout.addView(mListView);

			// The Save and Cancel container is hidden in view-only mode. Otherwise Save gets the
			// same set that the row listener changes.
			if (viewMode) {
				LinearLayout btnLayout = (LinearLayout) layout
						.findViewById(R.id.btnContainer);
				btnLayout.setVisibility(android.view.View.GONE);
			} else{
				LatoButton reloadbtnView = (LatoButton) layout
						.findViewById(R.id.saveBtn);
				reloadbtnView.setOnClickListener(new SaveClickListener((MauditActivity) activity,checkedPackages));
				LatoButton cancelBtn = (LatoButton) layout
						.findViewById(R.id.cancelBtn);
				cancelBtn.setOnClickListener(new CancelClickListener((MauditActivity) activity));
			}
			((MauditActivity) activity).setContentView(layout);
		}
	}

	protected ArrayList<AppListItem> loadApps(Object... param){
		ArrayList<AppListItem> list = new ArrayList<AppListItem>();
		List<ApplicationInfo> lastInstallLst = DeviceFlags.getInstalledApps(false);
		PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
		// Sorts in place by label through the comparator, which needs the package manager to
		// resolve labels.
		Collections.sort(lastInstallLst, new AppLabelComparator(packageManager));

		// Stays true unless the loop below finds the Gmail package among the listed apps.
		boolean isGmailAbsent = true;
		for (ApplicationInfo singleApp : lastInstallLst) {
			AppListItem appInfo = new AppListItem(singleApp.loadLabel(
					packageManager).toString(), singleApp.packageName);

			list.add(appInfo);
			if (singleApp.packageName.equals("com.google.android.gm"))
				isGmailAbsent = false;
		}
		// If Gmail isn't in the list, it is looked up directly and put first. If that lookup
		// fails, for example because the package isn't installed, the error is logged and the list
		// is returned without it.
		if (isGmailAbsent) {
			try {
				ApplicationInfo gmailInfo = packageManager.getApplicationInfo("com.google.android.gm", PackageManager.GET_META_DATA);
				AppListItem gmailInfoItem = new AppListItem(gmailInfo.loadLabel(
						packageManager).toString(), gmailInfo.packageName);
				list.add(0, gmailInfoItem);
			} catch (Throwable e) {
				ErrorReporter.log(e);
			}
		}
		return list;
	}

}
