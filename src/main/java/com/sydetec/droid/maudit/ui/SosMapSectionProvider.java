/*
 * Map section provider for the SOS map screen: it takes its icon and title from the screen
 * configuration and uses a marker info layout with a title and three snippet fields. It passes
 * each new location to the screen's refresh fragment without clearing the cache.
 */
package com.sydetec.droid.maudit.ui;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.location.MapSectionProvider;
import com.sydetec.droid.common.maps.adapters.MarkerInfoAdapter;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.screens.MenuEntries;
import com.sydetec.droid.maudit.screens.SosMapView;

public class SosMapSectionProvider extends MapSectionProvider<MauditActivity> {
	
	public SosMapSectionProvider(MauditActivity activity) {
		super(activity);
	}
	@Override
	public int getIconResId(){
		return ScreenSection.Icon.getResourceId(activity);
	}
	@Override
	public GoogleMap.InfoWindowAdapter createInfoAdapter() {
		return new MarkerInfoAdapter(R.layout.marker_info, R.id.infoTitle, R.id.infoSnippet1, R.id.infoSnippet2, R.id.infoSnippet3);
	}	
	/**
	 * Each location update starts a refresh through the fragment; refreshLocation ignores a null
	 * location.
	 */
	@Override
	public void onLocation(Location location) {
		((SosMapView)activity.getCurrentScreen()).getRefreshFragment().refreshLocation(location, false);
	}	
	@Override
	public String getTitle(){
		return ScreenSection.Title.getText(activity);
	}
	@Override
	public boolean isSelected(){
		return activity.getCurrentScreen().equals(MenuEntries.SosMap);
	}
}
