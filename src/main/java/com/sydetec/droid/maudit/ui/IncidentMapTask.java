/*
 * Supplies the map refresh task's app-specific parts for the SOS map screen: marker icons, where
 * fetched bytes come from, where results are stored, and how the map, its cache and the category
 * filter are reached. The marker, cache, reload and category hooks cast the activity's current
 * screen to SosMapView, so the task has to run while that screen is shown or the cast fails. The
 * base task decides when each hook is called.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.location.Location;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.components.base.MapDataTask;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.usage.UsageTracker;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.maudit.screens.SosMapView;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.util.ViewHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

class IncidentMapTask extends MapDataTask<MauditActivity> {
	
	// the clearCache argument is not passed on; the base task always gets false
	IncidentMapTask(MauditActivity activity, LinearLayout container, ExpandableListView listView, Location location,
			boolean clearCache, AlertDialog dialog, RefreshFragment fragment) {
		super(activity, null, null, container, listView, location, false, dialog, fragment);
	}
	
	@Override
	public int getMarkerIcon() {
		return R.drawable.incident_icon;
	}
	
	@Override
	protected void addMarker(MarkerOptions markerOptions) {
		((SosMapView)activity.getCurrentScreen()).getMap().addMarker(markerOptions);
	}	
	
	@Override
	protected void storeResult(ViewHelper model) {
		// Results are stored together with the location they were fetched for.
		UsageTracker.getInstance().store(model, location);
	}
	
	@Override
	protected byte[] fetchIncidents() throws IOException {
		// Incidents and police data come from the same call for the task's location and differ
		// only in the second argument, 1 here and 0 below.
		return ServerClient.getInstance().fetch(location, 1);
	}
	
	@Override
	protected byte[] fetchPoliceData() throws IOException {
		return ServerClient.getInstance().fetch(location, 0);
	}
	
	@Override
	protected BitmapDescriptor getPoliceIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.police);
	}
	@Override
	protected BitmapDescriptor getHospitalIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.hospital);
	}
	
	@Override
	protected int getIconResId() {
		return ScreenSection.Icon.getResourceId(activity);
	}
	
	@Override
	protected BaseExpandableListAdapter createAdapter() {
		// The adapter receives the base task's childItems together with these three group names,
		// in this order.
		return new SosPlacesAdapter(activity, Arrays.asList("Police", 
				"Hospitals", "Incidents"), childItems);
	}
	
	@Override
	protected boolean isAvailable() {
		return activity.isAvailable();
	}
	
	@Override
	protected boolean isLicensed() {
		return SettingsStore.get().isLicensed();
	}
	
	@Override
	protected void clearCache() {
		((SosMapView)activity.getCurrentScreen()).getMap().cache.clear();
	}
	
	@Override
	protected void reloadData() {
		((SosMapView)activity.getCurrentScreen()).getMap().reload();
	}
	
	@Override
	protected Set<Integer> getCategories() {
		// The filter is read from the current screen each time this is called.
		return ((SosMapView)activity.getCurrentScreen()).getCategoryFilter().getCategories(5);
	}
	
}
