/*
 * Accordion fragment whose header holds a Refresh button and which reloads map data for a
 * location. refreshLocation spins the header's refresh image, shows a progress dialog with a
 * Cancel button, and starts an IncidentMapTask that is given the dialog, the container and the
 * list view. It is reached from the header click through RefreshLocationTask, and from
 * SosMapSectionProvider when a location arrives.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.components.base.AccordionFragment;
import com.sydetec.droid.components.base.CancelRefreshListener;
import com.sydetec.droid.components.base.TaskClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;

public class RefreshFragment extends AccordionFragment<MauditActivity>  {
	
	@Override
	protected int getRefreshImageId() {
		return R.id.refreshImage;
	}
	
	@Override
	protected View createHeaderView(MauditActivity context) {
		View refreshHeaderView = context.getLayoutInflater().inflate(R.layout.accordian_header_view, null);
		((TextView)refreshHeaderView.findViewById(R.id.textView1)).setText("Refresh");
		View refreshLayout = refreshHeaderView.findViewById(R.id.refreshLayout);
		// The click runs RefreshLocationTask, which calls refreshLocation only when the map has a
		// location.
		refreshLayout.setOnClickListener(new TaskClickListener<MauditActivity>(context, context.getTracker(), new RefreshLocationTask(context, this)));
		return refreshHeaderView;
	}
	
	/**
	 * Does nothing for a null location. The cancel listener is wired to the task before the dialog
	 * is shown and the task executed, so Cancel can reach the task from the start.
	 */
	public void refreshLocation(Location location, boolean clearCache) {
		if ( location != null ) {
			Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.progress_rotation);
			container.findViewById(R.id.refreshImage).startAnimation(rotation);
			CustomAlertDialog progressDialog = new CustomAlertDialog(activity);
			View inflatedView = ViewUtils.inflate(activity, R.layout.progress_layout);
			// The progress image's background has to be an AnimationDrawable, or this cast fails.
			AnimationDrawable progressRotation = (AnimationDrawable)inflatedView.findViewById(R.id.progressImage).getBackground();
			progressRotation.start();
			progressDialog = progressDialog.setView(inflatedView).setCancelable(false);
			AlertDialog dialog = progressDialog.create();
			IncidentMapTask refreshTask = new IncidentMapTask(activity, container, listView, location, clearCache, dialog, this);
			View cancel=inflatedView.findViewById(R.id.progressCancelButton);
			cancel.setOnClickListener(new CancelRefreshListener<MauditActivity>(activity, this, refreshTask, container, dialog));
			dialog.show();
			refreshTask.execute((Void[])null);
		}
	}
	
	@Override
	protected int getListLayoutId() {
		return R.layout.accordian_list;
	}
	
	@Override
	protected int getContainerLayoutId() {
		return R.layout.slider_container;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// activity is set before the base view is created, so it is already there for anything
		// that creation calls.
		activity = (MauditActivity)getActivity();
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
}
