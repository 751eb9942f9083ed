/*
 * Compares apps by their loaded labels with compareToIgnoreCase, so "camera" and "Camera" tie;
 * each comparison loads both labels again through the package manager.
 */
package com.sydetec.droid.maudit.screens;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

/**
 * Orders installed apps by the label the user sees, ignoring case.
 */
class AppLabelComparator implements Comparator<ApplicationInfo> {
	private final PackageManager packageManager;

	AppLabelComparator(PackageManager packageManager) {
		this.packageManager = packageManager;
	}

	@Override
	public int compare(ApplicationInfo a, ApplicationInfo b) {
		return a.loadLabel(packageManager).toString().compareToIgnoreCase(b.loadLabel(packageManager).toString());
	}
}
