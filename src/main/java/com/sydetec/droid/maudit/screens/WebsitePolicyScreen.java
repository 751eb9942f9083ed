/*
 * Builds the website-policy summary page and carries the actions its listeners use. createView
 * shows allowed, blocked and default-policy lines from HealSummary. It reads the two policy flags
 * from SettingsStore once, hands them to every tile or list listener, and labels the first entry
 * from them. buildRulesList shows the allow or block rules: it takes them from the device policy
 * when the Android policy flag is set, and otherwise from the rule manager with an add button.
 * confirmSafeBrowsing asks before a toggle, and the open methods route to other screens.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.ListUtils;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.blocking.BlockRuleManager;
import com.sydetec.droid.maudit.browsing.RuleListType;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.maudit.ui.SectionItem;
import com.sydetec.droid.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class WebsitePolicyScreen extends PageScreen {
	
	WebsitePolicyScreen(Screen<MauditActivity> actions, String title, Callback<TrackingContext> sampler) {
		super(actions, title, false, sampler);
	}

	protected View createView(MauditActivity act, Void param, Boolean animate) {
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.info_layout, null);
        LinearLayout linearLayout=(LinearLayout) layout.findViewById(R.id.infoBottomView);
        TextView tv=(TextView) layout.findViewById(R.id.info1Text);
        TextView tv2=(TextView) layout.findViewById(R.id.info2Text);
        TextView tv3=(TextView) layout.findViewById(R.id.info3Text);
		tv.setText(HealSummary.getInstance().getAllowedListCount()+" websites allowed");
		tv2.setText(HealSummary.getInstance().getBlockedListCount()+" websites blocked");
		tv3.setText(" Default Policy : "+HealSummary.getInstance().getBlockModeName());
		boolean newPolicyEnabled = SettingsStore.getInstance().isNewPolicyEnabled();
		boolean androidPolicyEnabled = SettingsStore.getInstance().isAndroidPolicyEnabled();
		String sbName = "SAFE BROWSING DISABLED";
		// Enabled when either flag is true; e.g. new false and android true gives "SAFE BROWSING
		// ENABLED".
		if(newPolicyEnabled||androidPolicyEnabled)
			sbName = "SAFE BROWSING ENABLED";
		Typeface fontHelV = Fonts.getTypeface(act);
		tv.setTypeface(fontHelV);
		tv2.setTypeface(fontHelV);
		tv3.setTypeface(fontHelV);
		boolean enabled = newPolicyEnabled||androidPolicyEnabled;
        // enabled repeats the condition above, so the entry's state always agrees with its label.
        MenuItem safeBrowsing = new MenuItem("#37B45A",sbName,Color.WHITE,true,enabled);
        // This order must match tile codes 2 and 3.
        MenuItem allowWebsites = new MenuItem("#A341A9","ALLOW WEBSITES",R.drawable.active_button);
        MenuItem blockWebsites = new MenuItem("#FF0000","BLOCK WEBSITES",R.drawable.active_button);
        MenuItem defaultPolicy = new MenuItem("#FFB03E","DEFAULT POLICY",Color.WHITE);
       	MenuAdapter adapter = new MenuAdapter(act, safeBrowsing, allowWebsites, blockWebsites, defaultPolicy);
        // Typed as ViewGroup so it can hold either the tile grid or the ListView; both paths add
        // it to the bottom view.
        ViewGroup list = null;
		if(DeviceFlags.useTiles()) { 
	
	
			// Tile codes 1 to 4 follow the menu order: 1 safe browsing, 2 allow, 3 block, 4
			// default policy. Each listener gets the flag values read when the page was built.
			List<SectionItem> sectionItems = 
				ListUtils.asList(new SectionItem(sbName,new BrowsePolicyActionListener(act, this, newPolicyEnabled, 1, androidPolicyEnabled)),
								 new SectionItem("ALLOW WEBSITES",new BrowsePolicyActionListener(act, this, newPolicyEnabled, 2, androidPolicyEnabled)),
								 new SectionItem("BLOCK WEBSITES",new BrowsePolicyActionListener(act, this, newPolicyEnabled, 3, androidPolicyEnabled)),
								 new SectionItem("DEFAULT POLICY",new BrowsePolicyActionListener(act, this, newPolicyEnabled, 4, androidPolicyEnabled)));
	
        	LavaTilesBuilder l = new LavaTilesBuilder(act);
        	list = l.build(sectionItems);
		} else {
        	ListView listView = (ListView) act.getLayoutInflater().inflate(R.layout.standard_list_view, null);
        	list = listView;
       		// The list listener gets the same flag snapshot, and the adapter gives it the same
       		// entry order.
       		listView.setOnItemClickListener(new BrowsePolicyItemClickListener(act, this, newPolicyEnabled, androidPolicyEnabled));
       		listView.setAdapter(adapter);
		}
        linearLayout.addView(list);


		// With transparent lists the container is white and the tiles or list clear.
		if(DeviceFlags.useTransparentLists()) {
       			linearLayout.setBackgroundColor(Color.WHITE);
       			list.setBackgroundColor(Color.TRANSPARENT);
		}

		hideActionButton(act);
		
		return layout;
	}

	@SuppressWarnings("unused")
	protected void openAllowList(MauditActivity act) {
		ScreenRouter.AllowList.show(act);
	}
	@SuppressWarnings("unused")
	protected void buildRulesList(MauditActivity act, RuleListType reportType, Boolean animate) {
		// Read fresh here, so a flag change made since createView takes effect.
		boolean androidPolicyEnabled = SettingsStore.getInstance().isAndroidPolicyEnabled();
		List<AppItem> appList = new ArrayList<AppItem>();		
		// With the Android policy on, there is no add button and items come from
		// createItemsFromPolicy. Otherwise an add button opens AddWebsiteRuleClickListener and
		// items come from createListItems. Both get a RenderWebsiteRulesAction for the same type
		// and animate value.
		if(androidPolicyEnabled) {
			hideActionButton(act);
			appList = BlockRuleManager.getInstance().createItemsFromPolicy(act, 
					new RenderWebsiteRulesAction(act, this, reportType, animate), reportType);
		} else {
    		showActionButton(act, R.drawable.add_white, new AddWebsiteRuleClickListener(act, this, reportType, animate));
			appList = BlockRuleManager.getInstance().createListItems(act, 
					new RenderWebsiteRulesAction(act, this, reportType, animate), reportType);
		}
		ListView listView = AppListAdapter.createListView(act);
		AppListAdapter appListAdapater = new AppListAdapter(appList);
		listView.setAdapter(appListAdapater);
		LinearLayout linearLayout=(LinearLayout) ViewUtils.inflate(act, R.layout.empty_vertical_linearlayout);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(listView);

		if(DeviceFlags.useTiles()) {
       		listView.setBackgroundColor(Color.WHITE);
			linearLayout.setBackgroundColor(Color.WHITE);
		}

		// With no rules a hint view goes in at index 0, above the list. Only ALLOW_LIST and
		// BLOCK_LIST set hint text; any other type keeps the layout's own text.
		if(appList.size()==0) {
			View v = act.getLayoutInflater().inflate(R.layout.noblockrules, null);
			TextView headerTV=(TextView)v.findViewById(R.id.blockRuleText);
			Typeface fontHelV = Fonts.getTypeface(act);
			if(reportType.equals(RuleListType.ALLOW_LIST)) {
				headerTV.setText("Allow List is empty. Press the add button to allow a website.");
				headerTV.setTypeface(fontHelV);
			}
			else if(reportType.equals(RuleListType.BLOCK_LIST)) {
				headerTV.setText("Block List is empty. Press the add button to block a website.");
				headerTV.setTypeface(fontHelV);
			}
			 if(DeviceFlags.useTiles()) {
       				v.setBackgroundColor(Color.WHITE);
		    }
			linearLayout.addView(v,0);
		}
        // Unlike createView, this method sets the content view itself and returns nothing.
        act.setContentView(linearLayout);
		// Any non-null animate, true or false, slides the layout in from the right; only null
		// skips the animation.
		if(animate!=null) {
			Animation an2 = AnimationUtils.loadAnimation(act, R.anim.in_from_right);
			linearLayout.startAnimation(an2);
		}
	}

	@SuppressWarnings("unused")
	protected void openSafeBrowsing(MauditActivity act, Boolean animate) {
		// Opens the SafeBrowsing screen with a null param.
		ScreenRouter.SafeBrowsing.show(act, null, animate);
	}

	@SuppressWarnings("unused")
	protected void confirmSafeBrowsing(MauditActivity act, boolean disable) {
		// disable true asks to turn safe browsing off and wires OK to SafeBrowsingDisableListener;
		// false asks to turn it on through SafeBrowsingEnableListener. CANCEL gets no listener in
		// either case.
		if(disable) {
			new CustomAlertDialog(act)
				.setIcon(R.drawable.alert_triangle_dark)
				.setTitle("Please Confirm")
				.setMessage("Are you sure you want to disable Safe Browsing ?")
				.setPositiveButton("OK", new SafeBrowsingDisableListener(act, this))
				.setNegativeButton("CANCEL", null)
				.show();
		}
		else {
			new CustomAlertDialog(act)
				.setIcon(R.drawable.alert_triangle_dark)
				.setTitle("Please Confirm")
				.setMessage("Are you sure you want to enable Safe Browsing ?")
				.setPositiveButton("OK", new SafeBrowsingEnableListener(act, this))
				.setNegativeButton("CANCEL", null)
				.show();
		}
	}

	@Override
	protected View onCreateView(Activity act, Object param, Boolean animate) {
		// param is cast to Void, so callers pass null.
		return createView((MauditActivity)act, (Void)param, animate);
	}

	/**
	 * The BLOCK WEBSITES entry routes to the BlockList screen.
	 */
	protected void openBlockList(MauditActivity act) {
		ScreenRouter.BlockList.show(act);
	}
}
