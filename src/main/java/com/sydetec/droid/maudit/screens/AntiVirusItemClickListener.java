/*
 * Turns a tap on one of the four anti-virus menu rows into its action, chosen by row position. The
 * positions follow the item order returned by AntiVirusScreen.buildButtons.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class AntiVirusItemClickListener extends TrackedItemClickListener<MauditActivity>{

	private final AntiVirusScreen	screen;
	private final View 				root;
	private final ListView 			list;
	
	public AntiVirusItemClickListener(MauditActivity mauditActivity,AntiVirusScreen screen,View root,ListView list){
		super(mauditActivity,ClickEvents.CLICK_AV_ACTION);
		this.screen = screen;
		this.root = root;
		this.list = list;
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0–3 do nothing. Case 0 passes the list as the target, so the scan
		// listener swaps the rows for inactive buttons. Case 3 calls onClick with a null view.
		switch(position){
			case 0 : 
			    new ScanNowClickListener(activity,screen,root,list).onClick(list);
			    break;
			  
			case 1 :
				ScreenRouter.ScanHistory.open(activity);
				break;
				
			case 2 : 
				ScreenRouter.Whitelist.open(activity);
				break;
				
			case 3 : 
				new UpdateDefinitionsClickListener(activity).onClick(null);
				break;
		}
	}

}
