/*
 * Background task behind the usage summary. runInBackground counts today's calls and SMS and the
 * installed apps into a CounterState, and onResult hands it to renderSummary. renderSummary
 * dismisses the progress dialog and fills the info lines, then buildTabs adds the menu as tiles or
 * a list and installs the view as the activity's content. Menu taps go back to the owning
 * DataUsageTabsPage through UsageTabClick or UsageItemClick.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.ListUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.events.EventFilters;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.maudit.model.MauditUIState;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.SectionItem;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsageSummaryTask extends TrackedAsyncTask<MauditActivity, Object, Object, Object> {
  private final DataUsageTabsPage tabPage;
  private final AlertDialog summaryDialog;
  private final Boolean forward;
  /**
   * summaryDialog is the dialog opened by loadPage. forward is later passed to animateView.
   */
  protected UsageSummaryTask(MauditActivity activity, DataUsageTabsPage tabPage, AlertDialog summaryDialog, Boolean forward) {
    super(activity, ClickEvents.RENDER_ASYNC_PHNUSG_BACKGROUND, ClickEvents.RENDER_ASYNC_PHNUSG_POSTEXEC);
    this.tabPage = tabPage;
    this.summaryDialog = summaryDialog;
    this.forward = forward;
  }
  @Override
  protected void onResult(Object summary) {
    renderSummary((CounterState) summary);
  }
  @Override
  protected Object runInBackground(Object[] args) {
    return loadSummary(args);
  }

  /**
   * The list always has call, SMS and data rows, plus app usage when MauditUIState.appUsageEnabled
   * is set. The tiles show only the first three.
   */
  protected void buildTabs(View infoView, LinearLayout toPanel){
    List<MenuItem> atimes = new ArrayList<MenuItem>();
    MenuItem mitem = new MenuItem("#37B45A", "CALL HISTORY"   , R.drawable.active_button);
    MenuItem mitem2 = new MenuItem("#A341A9", "SMS HISTORY"    , R.drawable.active_button);
    MenuItem mitem3 = new MenuItem("#FF0000", "DATA USAGE"    , R.drawable.active_button);
    MenuItem mitem5 = new MenuItem("#FFB03E", "APP USAGE" , R.drawable.active_button);
    Collections.addAll(atimes, mitem, mitem2, mitem3);
    if(MauditUIState.appUsageEnabled) //App usage menu
      atimes.add(mitem5);
    MenuAdapter ma = new MenuAdapter(activity, atimes);
    // Inflated in both modes and styled below, but added to the panel only in the non-tile branch.
    ListView lv = (ListView) activity.getLayoutInflater().inflate(R.layout.standard_list_view, null);
    View dbv = null;
    if(DeviceFlags.useTileLayout()){
      List<SectionItem> sectionItems = ListUtils.asList(
            new SectionItem("CALL HISTORY", new UsageTabClick(activity, tabPage, 0))
          , new SectionItem("SMS HISTORY" , new UsageTabClick(activity, tabPage, 1))
          , new SectionItem("DATA USAGE"  , new UsageTabClick(activity, tabPage, 2))
      );
      LavaTilesBuilder webtilesBuilder = new LavaTilesBuilder(activity);
      dbv = webtilesBuilder.build(sectionItems);
      toPanel.addView(dbv);
    } else {
      dbv = lv;
      toPanel.addView(dbv);
    }
    // The two flags are checked independently, so with tiles on, the white set below overrides the
    // transparent list color.
    if(DeviceFlags.useTransparentBackground()){
      toPanel.setBackgroundResource(0);
      lv.setBackgroundColor(Color.TRANSPARENT);
    }
    if(DeviceFlags.useTileLayout()){
      lv.setBackgroundColor(Color.WHITE);
      ((ViewGroup)infoView).getChildAt(0).setBackgroundColor(Color.WHITE);
    }
    
    // The row position becomes the tab index for onOptionSelected.
    lv.setOnItemClickListener(new UsageItemClick(activity, tabPage));
    lv.setAdapter(ma);
    // forward selects the entrance animation before the view becomes the content.
    tabPage.animateView(activity, forward, infoView);
    activity.setContentView(infoView);
  }

  final protected void renderSummary(CounterState summary) {
    // Dismissed first, before any view is inflated.
    ViewUtils.dismiss(summaryDialog);
    LayoutInflater lInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View infoView = lInflater.inflate(R.layout.info_layout,null);
    LinearLayout toPanel = (LinearLayout)infoView.findViewById(R.id.infoBottomView);
    
    // Without a summary, all three info lines are hidden and only the menu shows.
    if(summary==null){
      infoView.findViewById(R.id.info1).setVisibility(View.GONE);
      infoView.findViewById(R.id.info2).setVisibility(View.GONE);
      infoView.findViewById(R.id.info3).setVisibility(View.GONE);
    } else {
      TextView info1Text = (TextView)infoView.findViewById(R.id.info1Text); 
      TextView info2Text = (TextView)infoView.findViewById(R.id.info2Text);
      TextView info3Text = (TextView)infoView.findViewById(R.id.info3Text);
      			
      // CounterState fields carry other meanings here, as filled in loadSummary: count holds
      // calls, limit holds SMS and offset holds installed apps.
      info1Text.setText(summary.getCount()+" calls today");
      info2Text.setText(summary.getLimit()+" sms today");
      info3Text.setText(summary.getOffset()+" total apps installed");
    
      Typeface f = Fonts.getTypeface(activity);
      info1Text.setTypeface(f);
      info2Text.setTypeface(f);
      info3Text.setTypeface(f);

      // The DeviceManager check runs second, so with DeviceManager on, the third line shows even
      // when Sos is off.
      if(!FeatureFlag.Sos.isEnabled()){
        View appProtectionInfo3 = infoView.findViewById(R.id.info3);
        appProtectionInfo3.setVisibility(View.GONE);
      }
            
      if(FeatureFlag.DeviceManager.isEnabled()){
        View appProtectionInfo3 = infoView.findViewById(R.id.info3);
        appProtectionInfo3.setVisibility(View.VISIBLE);
      }
    }
    // Builds the menu in both cases, so the screen always has its navigation.
    buildTabs(infoView, toPanel);
  }
  
  /**
   * For example, 4 calls, 2 SMS and 37 apps give "4 calls today", "2 sms today" and "37 total apps
   * installed".
   */
  protected CounterState loadSummary(Object...args){
    int callsToday = EventFilters.LocalCalls.getTodayCount();
    int smsToday  = EventFilters.LocalSms.getTodayCount();
    CounterState summary = new CounterState();
    summary.setCount(callsToday);
    summary.setLimit(smsToday);
    summary.setOffset(HealSummary.getInstance().getInstalledAppCount());
    return summary;
  }
}
