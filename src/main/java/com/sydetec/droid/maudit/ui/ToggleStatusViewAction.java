/*
 * Shows or hides the status panel with a fade and flips the action bar arrow: down once the panel
 * is hidden, up once it is shown.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ToggleStatusViewAction extends TrackedClickListener<MauditActivity> {
	
	private final View statusView;
	
	ToggleStatusViewAction(MauditActivity activity, View statusView){
		super(activity,ClickEvents.CLICK_TOGGLESTATUSVIEW);
		this.statusView=statusView;
	}
	
	@Override
	public void onClick(View v) {
		// Both animations are loaded on every click, though only one of them is used.
		Animation in = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
		if(statusView.getVisibility()==View.VISIBLE){
			statusView.startAnimation(out);
			statusView.setVisibility(View.GONE);
			((ImageView)activity.getActionBarView().getRootView().findViewById(R.id.titleRightIcon))
				.setImageResource(R.drawable.down_arrow_white);
		} else {
			// The view is made visible before the fade-in starts, so the animation runs on a view
			// that is drawn.
			statusView.setVisibility(View.VISIBLE);
			statusView.startAnimation(in);
			((ImageView)activity.getActionBarView().getRootView().findViewById(R.id.titleRightIcon))
				.setImageResource(R.drawable.up_arrow_white);
		}
	}
}
