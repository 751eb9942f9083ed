/*
 * Drives the usage screen in two stages. loadPage shows a progress dialog and starts
 * UsageSummaryTask through startSummaryTask and loadScreen; that task later installs a summary
 * menu whose taps return through openTab and onOptionSelected to reach the call, SMS, data or app
 * usage screens. showTabs builds the separate event tab view, which CallHistoryPage enters
 * directly, and hands one progress dialog to the tab-change listener, the clear action and the
 * initial event load.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.ui.EventTabs;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ViewUtils;

class DataUsageTabsPage extends PageScreen {

  /*package*/ DataUsageTabsPage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event){
    super(route, title, false, event);
  }
  
  /**
   * Returns null because the content view is installed later by UsageSummaryTask.buildTabs through
   * setContentView.
   */
  protected View loadPage(MauditActivity activity, Void nothing, Boolean forward) {
    prepareScreen(activity);
    final AlertDialog summaryDialog = showProgressDialog(activity, "Loading..");
    // Not cancelable, so the dialog stays up until renderSummary dismisses it.
    summaryDialog.setCancelable(false);
    startSummaryTask(activity, forward, summaryDialog);
    return null;
  }
  
  protected void loadScreen(MauditActivity activity, Boolean forward, AlertDialog summaryDialog) {
    new UsageSummaryTask(activity, this, summaryDialog, forward).execute((Object[]) null);
  }

  /** Starts the summary through loadScreen, which the tools menus replace. */
  protected void startSummaryTask(MauditActivity activity, Boolean forward, AlertDialog summaryDialog) {
    loadScreen(activity, forward, summaryDialog);
  }

  /**
   * isCall goes to the tab listener, the clear action and the event loader, so all three work on
   * the same kind of event.
   */
  protected void showTabs(MauditActivity activity, boolean isCall, Boolean forward) {
    activity.setContentView(R.layout.tabview_layout);
    
    AlertDialog eventProgressDialog = showProgressDialog(activity, "Loading ...");
    LinearLayout changer = (LinearLayout)activity.findViewById(R.id.changer1);
    changer.setVisibility(View.GONE);
    
    TabHost tabHost = (TabHost)activity.findViewById(R.id.tabhost);
    // setup() must run before tabs are added to a TabHost found with findViewById, and
    // EventTabs.setupTabs below depends on it.
    tabHost.setup();
    LinearLayout toplevel = (LinearLayout)activity.findViewById(R.id.dataUsageToplevel);
    // The panel gets the screen height minus 90dp (1920 - 90×3 = 1650 px at density 3, say).
    int screenHeight = ViewUtils.getScreenHeight(activity);
    int heightDelta = DisplayUtils.dpToPx(activity,90);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight-heightDelta);
    toplevel.setLayoutParams(lp);
    
    TabHost.OnTabChangeListener tabchangeListener = new TabChangeListener(activity, eventProgressDialog, tabHost, isCall);
    tabHost.setOnTabChangedListener(tabchangeListener);

    // A null forward means no animation. Any non-null value, true or false, slides the tabs in
    // from the right.
    if(forward!=null)
      tabHost.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.in_from_right));
    
    EventTabs.setupTabs(tabHost);
    
    // Runs after setupTabs so that the tab widgets exist to be styled.
    for(int i=0;i<tabHost.getTabWidget().getChildCount();i++){
      tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#343434"));
      TextView tv = ((TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title));
      tv.setTextColor(Color.WHITE);
    }
    
    if(DeviceFlags.useTileLayout()){
      tabHost.setBackgroundColor(Color.WHITE);
    }
    
    // Gives the initially selected tab a lighter shade than the #343434 used for the other tabs.
    tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#4E4E4E"));
    
    setActionButton(activity, R.drawable.trash_can, new ClearEventsClick(activity, tabHost, isCall, eventProgressDialog));
    
    // Runs last, after the tab host is fully configured. It reuses the progress dialog opened
    // above.
    EventTabs.Local.load(activity, eventProgressDialog, isCall);
    
  }

  /**
   * Maps a summary menu index to a screen: 0 call history, 1 SMS, 2 data usage, 3 app usage. Any
   * other index does nothing.
   */
  protected void onOptionSelected(MauditActivity activity, DataUsageTabsPage instance, int tabIndex) {
    switch(tabIndex){
    case 0: //call history
      instance.openCallHistory(activity);break;
    case 1: //text history
      instance.openSmsHistory(activity);break;
    case 2: //data usage
      instance.openDataUsage(activity);break;
    case 3: //App usage
      ScreenRouter.AppUsage.navigate(activity);break;
    }
  }

  /** Opens a menu entry through onOptionSelected, which the tools menus replace. */
  protected void openTab(MauditActivity activity, DataUsageTabsPage instance, int tabIndex) {
    onOptionSelected(activity, instance, tabIndex);
  }

  /**
   * Overridable openers used by onOptionSelected cases 0 to 2. Each passes a null input and false.
   */
  protected void openCallHistory(MauditActivity activity) { ScreenRouter.CallHistory.navigate(activity, null, false); }
  protected void openSmsHistory(MauditActivity activity) { ScreenRouter.SmsHistory.navigate(activity, null, false); }
  protected void openDataUsage(MauditActivity activity) { ScreenRouter.DataUsage.navigate(activity, null, false); }
  
  /**
   * The casts require a MauditActivity and an input that is null or a Void.
   */
  @Override
  protected View onCreateView(Activity activity, Object input, Boolean animate) {
    return loadPage((MauditActivity)activity, (Void)input, animate);
  }
  
}
