/*
 * Reads and updates threats_detected.prop in SettingsStore's data directory, a PropertyMap of
 * package name to threat description. countThreats and saveThreat each load the file anew.
 * populateThreatList takes an already loaded map from the list screens and joins it with
 * ThreatInfo to build rows. Load and store failures are reported through ClickEvents and logged,
 * not thrown.
 */
package com.sydetec.droid.maudit.ui;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.antivirus.threats.ThreatInfo;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;

public class ThreatViewHelper {
	
	private static Logger logger(){ return Logger.getLogger("AvThreatViewHelper"); }
	
	public static int countThreats(){
		PropertyMap threats = new PropertyMap();
		try{
			threats.load(new File(SettingsStore.getInstance().dataDir,"threats_detected.prop"));
		}catch(IOException e){
			ClickEvents.LOAD_THREATS_FILE.reporter.report();
			logger().error(e);
		}
		// Counts every entry in the file, including those without a ThreatInfo, so the result can
		// exceed the number of rows the list shows.
		return threats.size();
	}
	
	public static void populateThreatList(MauditActivity activity,PropertyMap threats, LinkedHashMap<String, ThreatInfo> threatsMap, List<AppItem> appItems){
		for(Map.Entry<String, String> entry : threats.entrySet()){
			String threatKey = entry.getKey();
			String threatDesc = entry.getValue();
			ThreatInfo threatInfo = threatsMap.get(threatKey);
			// Entries without a matching ThreatInfo are skipped. Rows are appended to appItems,
			// which is not cleared first.
			if(threatInfo!=null){
				AppItem appItem = new AppItem(threatInfo.name,threatDesc,threatInfo.getIcon(activity),null);
				appItem.setThreatInfo(threatInfo);
				appItems.add(appItem);
			}
		}
	}
	
	public static void saveThreat(String packageName, String desc) {
		PropertyMap threats = new PropertyMap();
		try{
			threats.load(new File(SettingsStore.getInstance().dataDir,"threats_detected.prop"));
		}catch(IOException e){
			ClickEvents.LOAD_THREATS_FILE.reporter.report();
			logger().error(e);
		}
		// An existing entry for the package is overwritten with the new description. The store
		// runs even when the load failed, writing whatever the map then holds.
		threats.put(packageName, desc);
		try {
			threats.store(new File(SettingsStore.getInstance().dataDir,"threats_detected.prop"));
		} catch (IOException e) {
			ClickEvents.STORE_THREATS_FILE.reporter.report();
			logger().error(e);
		}
	}

}
