/*
 * Builds the backup summary page on the shared info layout and carries the backup and restore
 * actions. createView shows where to view data online, the last backup date if one exists, and the
 * backed-up contact count. It then adds either four tiles or a four-entry menu list, and passes
 * this screen to each listener. Each of the four protected action methods records a click event
 * and then starts work through the BackupManager or ContactRestorer singleton.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.ListUtils;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.backup.BackupManager;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.restore.ContactRestorer;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.maudit.ui.SectionItem;

import java.text.SimpleDateFormat;
import java.util.List;

class BackupInfoScreen extends BlockRulePage {
	BackupInfoScreen(Screen<MauditActivity> actions, String title, Callback<TrackingContext> sampler) {
		super(actions, title, sampler);
	}

	@Override
	public View createView(MauditActivity ba, Void param, Boolean animate) {
        LayoutInflater inflater = (LayoutInflater) ba.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.info_layout, null);
        LinearLayout linearLayout=(LinearLayout) layout.findViewById(R.id.infoBottomView);
        TextView tv=(TextView) layout.findViewById(R.id.info1Text);
        TextView tv2=(TextView) layout.findViewById(R.id.info2Text);
        TextView tv3=(TextView) layout.findViewById(R.id.info3Text);
		// The web URL is resolved from ScreenSection config for this activity and placed in the
		// first row.
		String webUrl = ScreenSection.WebUrl.resolve(ba);
        tv.setText("Visit "+webUrl+" to view your data");
        // A time above -1 counts as a backup having happened; -1 or below hides the whole second
        // row.
        if(HealSummary.getInstance().getLastBackupTime()>-1) {
        	// Formats the long as epoch milliseconds in the pattern "d MMM, yyyy": day without
        	// leading zero, short month name, four-digit year, using DateFormats.locale.
        	SimpleDateFormat sdf = new SimpleDateFormat("d MMM, yyyy", DateFormats.locale);
        	String backedupOn=sdf.format(HealSummary.getInstance().getLastBackupTime());
            tv2.setText("Last Backup on "+backedupOn);
        } else {
            layout.findViewById(R.id.info2).setVisibility(View.GONE);
        }
        tv3.setText(HealSummary.getInstance().getNumContactsBackedUp()+" Contacts backed up.");
		Typeface fontHelV = Fonts.getTypeface(ba);
		tv.setTypeface(fontHelV);
		tv2.setTypeface(fontHelV);

        layout.findViewById(R.id.info3).setVisibility(View.GONE);

        // Entry order gives list positions 0 to 3: contacts, SMS, phone calls, restore contacts.
        MenuItem contact = new MenuItem("#37B45A","CONTACTS",Color.WHITE);
        MenuItem sms = new MenuItem("#A341A9","SMS MESSAGES",Color.WHITE);
        MenuItem phoneLog = new MenuItem("#FF0000","PHONE CALLS",Color.WHITE);
        MenuItem restore = new MenuItem("#FFB03E","RESTORE CONTACTS",Color.WHITE);
       	MenuAdapter adapter = new MenuAdapter(ba, contact, sms, phoneLog, restore);
        ListView list = (ListView) ba.getLayoutInflater().inflate(R.layout.standard_list_view, null);
		
        	// Create a few section items
		if(DeviceFlags.useTiles()) { 


			// Tile codes 1 to 4 follow that same order, and each tile listener is given this
			// screen.
			List<SectionItem> sectionItems = 
			ListUtils.asList(new SectionItem("CONTACTS",new BackupTileClickListener(ba, 1, this)),
							 new SectionItem("SMS MESSAGES",new BackupTileClickListener(ba, 2, this)),
							 new SectionItem("PHONE CALLS",new BackupTileClickListener(ba, 3, this)),
							 new SectionItem("RESTORE CONTACTS",new BackupTileClickListener(ba, 4, this)));

        	LavaTilesBuilder l = new LavaTilesBuilder(ba);
      		linearLayout.addView(l.build(sectionItems));
   		}
		else {
        	// Without tiles the ListView becomes the visible menu; it is built and wired either
        	// way.
        	linearLayout.addView(list);
		}
		if(DeviceFlags.useTransparentLists()) {
       			linearLayout.setBackgroundColor(Color.WHITE);
       			list.setBackgroundColor(Color.TRANSPARENT);
		}
   		// The row listener also receives this screen, like the tile listeners.
   		list.setOnItemClickListener(new BackupItemClickListener(ba, this));
		list.setAdapter(adapter);
		hideActionButton(ba);
        return layout;
    }
	
	@Override
	public View onCreateView(Activity ba, Object param, Boolean animate) {
        return createView((MauditActivity)ba, (Void)param, animate);
    }

	/**
	 * Each action tracks its click event before starting, so the event is recorded whatever the
	 * backup call then does.
	 */
	@SuppressWarnings("unused")
	protected void backupCalls(MauditActivity ba) {
		ClickEvents.CLICK_CALLSBACKUP.tracker.track();
		BackupManager.getInstance().backupCalls(ba);
	}
	@SuppressWarnings("unused")
	protected void backupSms(MauditActivity ba) {
		ClickEvents.CLICK_SMSBACKUP.tracker.track();
		BackupManager.getInstance().backupSms(ba);
	}
	@SuppressWarnings("unused")
	protected void backupContacts(MauditActivity ba) {
		ClickEvents.CLICK_CONTACTBACKUP.tracker.track();
		BackupManager.getInstance().backupContacts(ba);
	}
	@SuppressWarnings("unused")
	protected void restoreContacts(MauditActivity ba) {
		ClickEvents.CLICK_CONTACTRESTORE.tracker.track();
		// Restore goes through ContactRestorer rather than BackupManager.
		ContactRestorer.getInstance().restore(ba);
	}
}
