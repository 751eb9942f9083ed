/*
 * Builds the parental-control screen: a summary of blocked apps and safe-browsing status above a
 * three-entry menu, shown as tiles or as a list depending on device flags. Taps from either form
 * reach dispatchAction with an index from 0 to 2, which calls overridable hooks that subclasses
 * can reroute. Enabling requires device admin first: without it, a prompt starts the admin
 * request, and onAdminGranted re-enters the toggle. Disabling goes through a confirmation dialog.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.Callback;
import com.sydetec.core.util.ListUtils;
import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.admin.DeviceAdmin;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.DialogHelper;
import com.sydetec.droid.maudit.ui.InfoBanner;
import com.sydetec.droid.maudit.ui.SectionItem;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.util.ViewUtils;

import java.util.List;

public class ParentalControlPage extends PageScreen {
  
  public ParentalControlPage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event){
    super(route, title, false, event);
  }
  
  /**
   * Returns the view rather than installing it. prepareScreen runs just before the return.
   */
  public View buildInfoView(final MauditActivity activity, Void input, Boolean forward){
    View infoView = ViewUtils.inflate(activity,R.layout.info_layout);
    LinearLayout toPanel = (LinearLayout)infoView.findViewById(R.id.infoBottomView);
    // The banner shows only until the user dismisses it.
    if(!InfoBanner.ParentalControl.isDismissed(activity)){
      FrameLayout top = (FrameLayout)infoView.findViewById(R.id.infoTopView);
      InfoBanner.ParentalControl.show(top);
    }
    
    TextView info1Text = (TextView)infoView.findViewById(R.id.info1Text);
    TextView info2Text = (TextView)infoView.findViewById(R.id.info2Text);
    
    // Counts of 2 or more are lowered by 2, so 5 becomes 3, while 0 and 1 pass through unchanged.
    int appsBlockedCount = HealSummary.getInstance().getAppsBlockedCount();
    if(appsBlockedCount >= 2)
      appsBlockedCount-=2;
    String suffix = StringUtils.pluralize(appsBlockedCount," App");
    String text = appsBlockedCount+suffix+" Blocked";
    // When neither parental nor enterprise control is on, a count of 0 reads "No Apps Blocked" and
    // a nonzero count gets ", Parental Control Disabled" appended.
    if(SettingsStore.getInstance().isParentalControlEnabled()==false && SettingsStore.getInstance().isEnterpriseControlEnabled()==false)
      text = appsBlockedCount==0? "No Apps Blocked" : text+", Parental Control Disabled";
    info1Text.setText(text);
    
    Boolean isSbEnabled = HealSummary.getInstance().isSafeBrowsingEnabled();
    if(isSbEnabled){
      info2Text.setText("Safe Browsing Enabled.");
    } else {
      info2Text.setText("Safe Browsing Disabled.");
    }
    
    // Passed to both click listeners. When it is true, dispatchAction ignores index 0, so the
    // status entry cannot toggle parental control.
    Boolean adminMode = SettingsStore.getInstance().isEnterpriseControlEnabled();
    
    View appProtectionInfo3 = infoView.findViewById(R.id.info3);
    appProtectionInfo3.setVisibility(View.GONE);
    Boolean pcEnabled = SettingsStore.getInstance().isParentalControlEnabled();

    MenuItem mitem = null;
    
    // In list mode, enterprise control takes precedence, and the first row reads "ENTERPRISE
    // CONTROL ENABLED" whatever the parental state.
    if(SettingsStore.getInstance().isEnterpriseControlEnabled()){
      String mode = "ENTERPRISE CONTROL ";
      buildAdminSectionLabel(mode);
      String status = "ENABLED";
      String fullMode = mode+status;
      String mcolor = "#37B45A";
      mitem = new MenuItem(mcolor, fullMode, -1, true, true);
    } else {
      String mode = "PARENTAL CONTROL ";
      String status = pcEnabled? "ENABLED":"DISABLED";
      String fullMode = mode+status;
      String mcolor = "#37B45A";
      if(pcEnabled)
        mitem = new MenuItem(mcolor, fullMode, -1, true, pcEnabled);
      else
        mitem = new MenuItem(mcolor, fullMode, -1, true, pcEnabled);
    }
    MenuItem mitem2 = new MenuItem("#A341A9", "APP BLOCKING", R.drawable.active_button);
    MenuItem mitem3 = new MenuItem("#FF0000", "SAFE BROWSING", R.drawable.active_button);
    ListView lv = null;
    // Built in both modes but attached only to the list.
    MenuAdapter ma = new MenuAdapter(activity, mitem,mitem2,mitem3);

    View dbv = null;
    // In tile mode the first tile always shows the parental status, even when enterprise control
    // is on.
    if(DeviceFlags.useTileLayout()){
      String mode = "PARENTAL CONTROL ";
      String status = pcEnabled? "ENABLED":"DISABLED";
      String fullMode = mode+status;
      
      // Indexes 0, 1 and 2 must match the cases in dispatchAction.
      List<SectionItem> sectionItems = ListUtils.asList(
            new SectionItem(fullMode, new ParentalControlActionClick(activity, adminMode, this, 0))
          , new SectionItem("APP BLOCKING"  , new ParentalControlActionClick(activity, adminMode, this, 1))
          , new SectionItem("SAFE BROWSING" , new ParentalControlActionClick(activity, adminMode, this, 2))
      );
      LavaTilesBuilder webtilesBuilder = new LavaTilesBuilder(activity);
      dbv = webtilesBuilder.build(sectionItems);
      
    } else {
      lv = (ListView) activity.getLayoutInflater().inflate(R.layout.standard_list_view, null);
      lv.setAdapter(ma);
      dbv = lv;
      // List positions go straight to dispatchAction, so the adapter order above must match its
      // cases.
      lv.setOnItemClickListener(new ParentalControlItemClick(activity, adminMode, this));
    }
    // Tiles or list are added below the info lines inside infoBottomView.
    toPanel.addView(dbv);
    if(DeviceFlags.useTransparentBackground()){
      toPanel.setBackgroundResource(0);
      ((ListView)dbv).setBackgroundColor(Color.TRANSPARENT);
    }
    prepareScreen(activity);
    return infoView;
  }

  /**
   * Hook for index 1. ParentalControlAdminPage replaces it.
   */
  protected void toggleAppBlocking(final MauditActivity activity) {
    // Do non-admin stuff here.
    ScreenRouter.ParentalControlBlockedApps.navigate(activity);
  }

  /**
   * Called after disabling with false, which is passed on as the Home screen's third argument.
   */
  protected void setParentalState(final MauditActivity activity, Boolean state) {
    ScreenRouter.Home.navigate(activity, null, state);
  }

  /**
   * Shared by the tile and list listeners. Index 0 toggles parental control only outside admin
   * mode, indexes 1 and 2 call the overridable hooks, and any other index is ignored.
   */
  static void dispatchAction(final MauditActivity activity, boolean adminMode, ParentalControlPage parentUIObj, int actionIndex){
    switch(actionIndex){
    case 0: //Parental Control enabled or disabled
      if(!adminMode)
        parentUIObj.toggleParentalControl(activity);
      break;
    case 1: //APP BLOCKING
      parentUIObj.toggleAppBlocking(activity);
      break;
    case 2: //SAFE BROWSING 
      parentUIObj.toggleSafeBrowsing(activity);
      break;
    }
  }

  protected void toggleSafeBrowsing(final MauditActivity activity) {
    // Counts the tap before navigating.
    ClickEvents.CLICK_SAFEBROWSING.counter.increment();
    ScreenRouter.SafeBrowsing.navigate(activity, null, false);
  }

  /**
   * If parental control is on, it asks to confirm disabling. If it is off, an active device admin
   * leads to the activation dialog carrying EnableParentalControlTask; otherwise a prompt asks for
   * admin rights first.
   */
  private void toggleParentalControl(final MauditActivity activity){
    Boolean pcEnabled = SettingsStore.getInstance().isParentalControlEnabled();
    if(pcEnabled){
      confirmDisable(activity);
    } else {
      boolean isAdminGranted = DeviceAdmin.getInstance().isAdminActive();
      if(isAdminGranted)
        DialogHelper.getInstance().showActivateParentalControl(activity, new EnableParentalControlTask(activity,this));
      else {
        DeviceAdmin admin = DeviceAdmin.getInstance();
        // CANCEL has no listener, so declining changes nothing.
        new CustomAlertDialog(activity)
        .setIcon(R.drawable.alert_circular_dark)
        .setTitle("Device Admin Permission")
        .setMessage("To prevent uninstall of the app after Parental Control activation, please enable device admin first.")
        .setPositiveButton("OK", new DeviceAdminConfirmClick(activity,admin))
        .setNegativeButton("CANCEL", null)
        .show();
      }
    }
  }

  /** Device admin has just been granted (ActivityResultHandler): on to setting the password. */
  public void onAdminGranted(MauditActivity activity) {
    // With admin now active and parental control still off, the re-run toggle reaches the
    // activation dialog.
    toggleParentalControl(activity);
  }

  /**
   * Not cancelable, so the user must answer YES or NO. Only YES runs DisableParentalControlClick.
   */
  private void confirmDisable(final MauditActivity activity){
    new CustomAlertDialog(activity)
    .setIcon(R.drawable.alert_triangle_dark)
    .setTitle("Please Confirm")
    .setMessage("Are you sure you want to disable Parental Control ?")
    .setPositiveButton("YES", new DisableParentalControlClick(activity,this))
    .setNegativeButton("NO", null)
    .setCancelable(false)
    .show();
  }

  /**
   * Entry point from the screen framework. The casts require a MauditActivity and an input that is
   * null or a Void.
   */
  @Override
  public View onCreateView(Activity oActivity, Object input, Boolean animate) {
    return buildInfoView((MauditActivity)oActivity, (Void)input, animate);
  }

}
