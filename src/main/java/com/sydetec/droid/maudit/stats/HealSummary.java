/*
 * Gathers the figures a summary screen shows about scans, blocking, backups and threats, and
 * stores the few it owns. Scan, virus definition, backup and restore times and the blocked app and
 * backed-up contact counts live in Preferences under the "MobileHeal" scope; apart from its
 * singleton, the class keeps no fields. Most other getters ask another component (repositories,
 * the block manager, settings, the whitelist) on each call, so results are not cached and each
 * call repeats that work.
 */
package com.sydetec.droid.maudit.stats;

import android.content.pm.PackageManager;

import com.sydetec.core.data.model.AppUsageEntry;
import com.sydetec.core.data.model.Query;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.Preferences;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.blocking.BlockManager;
import com.sydetec.droid.maudit.events.EventFilters;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.maudit.data.UsageDataManager;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

import java.util.List;

/**
 * This class holds the user data collected by scanning and performing various operations like scan, block etc
 */
public class HealSummary {
	public static HealSummary instance;
	private static final String SCOPE="MobileHeal";
	private static final String NUMOFAPPSBLOCKED = "numOfAppsBlocked";
	private static final String LASTSCANPERFORMED = "lastScanPerformed";
	private static final String VIRUSDEFNUPDATEDON = "virusDefinitionsUpdatedOn";
	private static final String LASTBACKUPTIME = "lastBackupTime";
	private static final String LASTRESTORETIME = "lastRestoreTime";
	private static final String NUMCONTACTSBACKEDUP = "numContactsBackedUp";
	
	/**
	 * Created on the first call; later calls get the same object. All state is in Preferences, so
	 * a second instance would read and write the same values.
	 */
	public static HealSummary getInstance(){
		if(instance==null){
			instance = new HealSummary();
		}
		return instance;
	}
	public void setNumOfAppsBlocked(int count){
		Preferences.getInstance().putInt(SCOPE, NUMOFAPPSBLOCKED, count);
	}
	public void setLastScanPerformed(long time){
		Preferences.getInstance().putLong(SCOPE, LASTSCANPERFORMED, time);
	}
	/**
	 * Returns -1 when no scan time has been saved. The same -1 default applies to the other time
	 * getters and to the backed-up contact count.
	 */
	public long getLastScanPerformed(){
		return Preferences.getInstance().getLong(SCOPE, LASTSCANPERFORMED, -1);
	}
	public void setVirusDefinitionsUpdatedOn(long time){
		Preferences.getInstance().putLong(SCOPE, VIRUSDEFNUPDATEDON, time);
	}
	public long getVirusDefinitionsUpdatedOn(){
		return Preferences.getInstance().getLong(SCOPE, VIRUSDEFNUPDATEDON, -1);
	}
	public void setLastBackupTime(long time){
		Preferences.getInstance().putLong(SCOPE, LASTBACKUPTIME, time);
	}
	
	/**
	 * Counts the AppUsageRepository entries that match a new Query, passed with null for the other
	 * two request arguments.
	 */
	public int getThreatCount(){
		return AppUsageRepository.getInstance().count(new ModelRequest(new Query(),null,null));
	}
	
	public void setLastRestoreTime(long time){
		Preferences.getInstance().putLong(SCOPE, LASTRESTORETIME, time);
	}
	
	public int getSpamRuleCount(){
		return BlockManager.getInstance().getBlockedCount();
	}
	public int getAllBlockedCount(){
		return EventFilters.AllBlocked.count();
	}
	
	public long getLastBackupTime(){
		return Preferences.getInstance().getLong(SCOPE, LASTBACKUPTIME, -1);
	}
	public int getNumContactsBackedUp(){
		return Preferences.getInstance().getInt(SCOPE, NUMCONTACTSBACKEDUP, -1);
	}
	/**
	 * Walks every stored usage entry and counts those whose package ViewUtils reports as not
	 * installed. For example, 5 entries whose apps include 2 that were removed give 2, and an
	 * empty repository gives 0. Each entry costs one package manager lookup.
	 */
	public int getUninstalledAppCount(){
		List<AppUsageEntry> list = AppUsageRepository.getInstance().getAll();
		int count=0;
		PackageManager pkgManager = AppContextHolder.getContext().getPackageManager();
		for(AppUsageEntry entry : list){
			if(!ViewUtils.isInstalled(pkgManager,entry.getPackageName())){
				count++;
			}
		}
		return count;
	}
	/** The number of installed apps that are not part of the system. */
	public int getInstalledAppCount(){
		return DeviceFlags.getInstalledApps(false).size();
	}
	/**
	 * Size of the item list UsageDataManager returns for this literal category label;
	 * getPersonalInfoCount does the same for its own label.
	 */
	public int getCostServicesCount(){
		return UsageDataManager.getInstance().getItems(AppContextHolder.getContext(),"Services that cost you money").size();
	}
	public int getPersonalInfoCount(){
		return UsageDataManager.getInstance().getItems(AppContextHolder.getContext(),"Your personal information").size();
	}
	
	/**
	 * In smart mode the count is the whitelist's blocked apps plus 2, so 3 blocked apps give 5.
	 * Otherwise it is the value last passed to setNumOfAppsBlocked, or 0 if none was ever saved.
	 */
	public int getAppsBlockedCount(){
		if(SettingsStore.getInstance().isSmartMode()){
			return AppWhitelist.getInstance().getBlockedApps().size() + 2;
		} else {
			return Preferences.getInstance().getInt(SCOPE, NUMOFAPPSBLOCKED, 0);
		}
	}
	
	public boolean isSafeBrowsingEnabled(){
		return SettingsStore.getInstance().isSafeBrowsingEnabled();
	}
	
	public int getBlockedListCount(){
		return SettingsStore.getInstance().isSmartMode()? AppWhitelist.getInstance().getBlockedList().size() : AppWhitelist.getInstance().getBlockedList().size();
	}
	public int getAllowedListCount(){
		return SettingsStore.getInstance().isSmartMode() ? AppWhitelist.getInstance().getAllowedList().size() : AppWhitelist.getInstance().getAllowedList().size();
		
	}
	
	/**
	 * Maps the whitelist's block mode to a label: 2 gives "Block All", 1 gives "Allow All", and 0
	 * or any other value gives "Smart Block".
	 */
	public String getBlockModeName(){
		String name = "Smart Block";
		int mode = SettingsStore.getInstance().isSmartMode() ? AppWhitelist.getInstance().getBlockMode() : AppWhitelist.getInstance().getBlockMode();
		switch(mode){
			case 2:
				name = "Block All";
				break;
			case 1:
				name = "Allow All";
				break;
			case 0:
				name = "Smart Block";
			default:
				name = "Smart Block";
		}
		return name;
	}

}
