/*
 * Gives the shared expandable adapter the position last recorded by the SOS map screen's map
 * helper, along with this app's fixed resource ids.
 */
package com.sydetec.droid.maudit.ui;

import android.location.Location;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.expandable.adapter.BaseExpandableAdapter;
import com.sydetec.droid.expandable.items.ChildItem;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.screens.SosMapView;

import java.util.List;
import java.util.Map;

/**
 * The expandable list of the places around the SOS map (police, hospitals, incidents).
 * Supplies this app's layout, view and icon resource ids to the shared expandable adapter.
 */
public class SosPlacesAdapter extends BaseExpandableAdapter<MauditActivity>{

	public SosPlacesAdapter(MauditActivity activity, List<String> groups,
			Map<String, List<ChildItem>> children) {
		super(activity, groups, children);
	}
	@Override
	protected Location getLocation() {
		// Assumes the current screen is the SOS map. On any other screen the cast throws
		// ClassCastException, so this adapter may only ask for a location while that screen is
		// shown.
		SosMapView view = (SosMapView)activity.getCurrentScreen();
		return view.getMapHelper().getLastLocation();
	}
	/**
	 * Each override returns a fixed id from this app's R class, so the shared adapter stays free
	 * of any one app's resources. Renaming a layout, view or drawable means changing the matching
	 * override here.
	 */
	@Override protected int getChildLayoutId(){ return R.layout.child_row; }
	@Override protected int getChildImageId(){ return R.id.childImage; }
	@Override protected int getChildTextId(){ return R.id.childText; }
	@Override protected int getChildText1Id(){ return R.id.childText1; }
	@Override protected int getChildText2Id(){ return R.id.childText2; }
	@Override protected int getChildText3Id(){ return R.id.childText3; }
	@Override protected int getGroupLayoutId(){ return R.layout.group_row; }
	@Override protected int getGroupTextId(){ return R.id.textView1; }
	@Override protected int getGroupDividerId(){ return R.id.groupDivider; }
	@Override protected int getIncidentIconId(){ return R.drawable.incident_icon; }
	@Override protected int getReportIconId(){ return R.drawable.report_icon; }

}
