/*
 * Starts a scan from the anti-virus page. It creates a ScanTask on the page root and wires the
 * cancel icon to it. It swaps the status view for the scanning view and disables the menu, either
 * the list rows or the tile rows. The task is executed last.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.modules.scan.ScanTask;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.ResourceIds;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;

class ScanNowClickListener extends TrackedClickListener<MauditActivity>{

	private final AntiVirusScreen 	screen;
	/**
	 * The list on non-tile variants. On the tile variant it is null.
	 */
	private final View 				target;
	private final View				root;
	
	ScanNowClickListener(MauditActivity activity,AntiVirusScreen screen,View root,View target){
		super(activity,ClickEvents.CLICK_AV_SCANNOW);
		this.screen = screen;
		this.root = root;
		this.target = target;
	}
	
	@Override
	protected void handleClick(View v){
		ScanTask scanTask = new ScanTask(activity,root);
		ImageView cancel = (ImageView)root.findViewById(R.id.cancelScan);
		// A new cancel listener is bound on each click, so the icon always cancels the current
		// scan's task.
		cancel.setOnClickListener(new CancelScanClickListener(this,activity,scanTask));
		root.findViewById(R.id.scanningView).setVisibility(View.VISIBLE);
		root.findViewById(R.id.statusView).setVisibility(View.GONE);

		MenuAdapter adapter = new MenuAdapter(activity,screen.buildButtons(false));
		// A ListView target gets inactive buttons and is disabled. Any other target, including
		// null, disables the tile rows found in the activity under ResourceIds.emptyMessageRes.
		if(target!=null && target instanceof ListView) {
			((ListView)target).setAdapter(adapter);
			target.setEnabled(false);
		}
		else {
		    LavaTilesBuilder.setRowsEnabled((RelativeLayout)activity.findViewById(ResourceIds.emptyMessageRes),false);
        }
        // Runs only after the views are switched to the scanning state.
        scanTask.execute((Object[])null);
	}
}
