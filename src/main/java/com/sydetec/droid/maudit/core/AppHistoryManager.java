/*
 * Turns the stored record of app installs, uninstalls and updates into rows for a list. It reads
 * every entry from the usage repository, formats each record's date and picks a row shape from the
 * event type. clearHistory empties that same repository, so a rebuild after it yields no rows.
 */
package com.sydetec.droid.maudit.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sydetec.core.data.entity.AppHistoryRecord;
import com.sydetec.core.event.app.AppEventType;
import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.history.AppHistoryEntry;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AppHistoryManager {

	private static AppHistoryManager instance;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static AppHistoryManager getInstance() {
		if (instance == null) {
			instance = new AppHistoryManager();
		}

		return instance;
	}

	public List<AppItem> buildHistoryList(Context context) {
		List<AppHistoryEntry> appHistoryLst = AppUsageRepository.getInstance().getHistoryEntries();

		List<AppItem> appItemList = new ArrayList<AppItem>();
		for (AppHistoryEntry appHistoryInfo : appHistoryLst) {
			AppHistoryRecord appHistory = appHistoryInfo.getRecord();
			String appLabel = appHistoryInfo.getLabel();
			String packageName = appHistoryInfo.getPackageName();

			// A missing or empty label falls back to the package name, so each row always has some
			// title.
			if (StringUtils.isEmpty(appLabel)) {
				appLabel = packageName;
			}

			// The pattern gives the day without padding, a short month name and a four-digit year,
			// using the app's default locale.
			SimpleDateFormat formatter = new SimpleDateFormat("d MMM, yyyy", DateFormats.DEFAULT_LOCALE);

			String date = formatter.format(appHistory.getDate());
			// The stored event type is used as an index into AppEventType.values(), so an
			// out-of-range value throws here. Events that are none of install, uninstall or update
			// add no row.
			if (AppEventType.values()[appHistory.getEventType()].isInstall()) {
				Drawable appIcon = ViewUtils.getAppIcon(context.getPackageManager(), packageName);
				AppItem appItem = new AppItem(appLabel, "Installed on " + date, appIcon, null);
				appItemList.add(appItem);

			} else if (AppEventType.values()[appHistory.getEventType()].isUninstall()) {
				// Uninstall rows use a fixed drawable and the global application context instead
				// of looking up an icon by package name.
				AppItem appItem = new AppItem(AppContextHolder.getContext(), appLabel, "Uninstalled on " + date,
														 R.drawable.backup_folder_blue, -1);
				appItemList.add(appItem);

			} else if (AppEventType.values()[appHistory.getEventType()].isUpdate()) {
				Drawable appIcon = ViewUtils.getAppIcon(context.getPackageManager(), packageName);

				AppItem appItem = new AppItem(appLabel, "Updated on " + date, appIcon, null);
				appItemList.add(appItem);
			}
		}
		return appItemList;
	}

	public void clearHistory() {
		AppUsageRepository.getInstance().clearHistoryEntries();
	}
}
