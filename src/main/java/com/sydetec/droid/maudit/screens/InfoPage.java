/*
 * Builds the info screen: the account name, the license state and a web address line at the top,
 * with five settings entries below. The entries are a list on phones and tiles on tablets. Both
 * routes end in openSettingsItem, which maps a position from 0 to 4 to one tracked click event and
 * the matching action. The list passes the tapped row's position, while each tile carries a fixed
 * one, so the adapter order, the tile order and the switch cases must agree.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.Callback;
import com.sydetec.core.util.ListUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.MenuAdapter;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.model.MenuItem;
import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.ui.LavaTilesBuilder;
import com.sydetec.droid.maudit.ui.SectionItem;
import com.sydetec.droid.maudit.ui.UpdateAction;
import com.sydetec.droid.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.List;

class InfoPage extends PageScreen {
  InfoPage(Screen<MauditActivity> owner, String name, Callback<TrackingContext> onTitleClick) {
    super(owner, name, false, onTitleClick);
  }

  protected View buildInfoPage(MauditActivity activity, Void notUsed, Boolean refresh) {
    View infoView = ViewUtils.inflate(activity, R.layout.info_layout);
    LinearLayout infoBottomView = (LinearLayout) infoView.findViewById(R.id.infoBottomView);
    TextView info1 = (TextView) infoView.findViewById(R.id.info1Text);
    TextView info2 = (TextView) infoView.findViewById(R.id.info2Text);
    TextView info3 = (TextView) infoView.findViewById(R.id.info3Text);

    // The license is read once and used for both the expiry text and the expired checks below.
    SettingsStore licenseInfo = SettingsStore.getLicense();
    info1.setText("Account : " + UserPrefs.getInstance().getUsername());
    // The type check ignores letter case; a TMP-LICENSE shows only its expiry, and any other type
    // is written out before the date, formatted as d MMM, yyyy in the locale from DateFormats.
    if (licenseInfo.getLicenseType().equalsIgnoreCase("TMP-LICENSE")) {
      info2.setText(
          "License Expires : "
              + new SimpleDateFormat("d MMM, yyyy", DateFormats.EXPIRY_LOCALE)
                  .format(licenseInfo.getExpiry()));
    } else {
      info2.setText(
          "License : "
              + licenseInfo.getLicenseType()
              + ", Expires : "
              + new SimpleDateFormat("d MMM, yyyy", DateFormats.EXPIRY_LOCALE)
                  .format(licenseInfo.getExpiry()));
    }
    // An expired license overwrites the text set just above, so neither the type nor the date
    // shows once it has expired.
    if (licenseInfo.isExpired()) {
      info2.setText("License : Expired");
    }
    info3.setText(
        "Visit " + ScreenSection.WebUrl.getUrl(activity) + " to view your data");
    // The line naming the web address is hidden as well for an expired license.
    if (licenseInfo.isExpired()) {
      View infoLayout3 = infoView.findViewById(R.id.info3);
      infoLayout3.setVisibility(View.GONE);
    }
    // The order in which these items are passed to MenuAdapter fixes row positions 0 to 4, which
    // must match the cases in openSettingsItem.
    MenuItem activitySettingsItem =
        new MenuItem("#37B45A", "ACTIVITY SETTINGS", Color.WHITE);
    MenuItem backupSettingsItem = new MenuItem("#A341A9", "BACKUP SETTINGS", Color.WHITE);
    MenuItem taskScheduleItem = new MenuItem("#FF0000", "TASKS SCHEDULE", Color.WHITE);
    MenuItem updateItem = new MenuItem("#FFB03E", "UPDATE NOW", Color.WHITE);
    MenuItem aboutItem = new MenuItem("#B51E3C", "ABOUT US", Color.WHITE);

    MenuAdapter settingsAdapter =
        new MenuAdapter(
            activity,
            activitySettingsItem,
            backupSettingsItem,
            taskScheduleItem,
            updateItem,
            aboutItem);
    // Inflated with a null parent, so the layout attributes of the XML root are not applied.
    ListView settingsListView =
        (ListView)
            (activity.getLayoutInflater().inflate(R.layout.standard_list_view, null));
    // With a transparent layout, the bottom area turns white and the list lets it show through.
    if (DeviceFlags.isTransparentLayout()) {
      infoBottomView.setBackgroundColor(android.graphics.Color.WHITE);
      settingsListView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }
    settingsListView.setOnItemClickListener(new SettingsItemClickListener(activity));
    settingsListView.setAdapter(settingsAdapter);
    // These positions mirror the switch cases in openSettingsItem; changing one without the other
    // opens the wrong entry.
    final int ACTIVITY_SETTINGS = 0;
    final int BACKUP_SETTINGS = 1;
    final int TASK_SCHEDULE = 2;
    final int UPDATE = 3;
    final int ABOUT = 4;
    List<SectionItem> sectionItems;
    // Tablets get tiles from LavaTilesBuilder instead of the list, and each tile's
    // SettingsItemAction carries its own position.
    if (DeviceFlags.isTablet()) {
      sectionItems = ListUtils.asList(
          new SectionItem("ACTIVITY SETTINGS", new SettingsItemAction(activity, ACTIVITY_SETTINGS)),
          new SectionItem("BACKUP SETTINGS", new SettingsItemAction(activity, BACKUP_SETTINGS)),
          new SectionItem("TASKS SCHEDULE", new SettingsItemAction(activity, TASK_SCHEDULE)),
          new SectionItem("UPDATE NOW", new SettingsItemAction(activity, UPDATE)),
          new SectionItem("ABOUT US", new SettingsItemAction(activity, ABOUT))
          );
      LavaTilesBuilder tiles = new LavaTilesBuilder(activity);
      RelativeLayout lavaTilesLayout = tiles.buildScreen(sectionItems);
      // On tablets the white background is set whatever the transparent-layout flag says.
      infoBottomView.setBackgroundColor(Color.WHITE);
      infoBottomView.addView(lavaTilesLayout);
    } else {
      infoBottomView.addView(settingsListView);
    }

    // setup runs only after the whole view tree is built.
    setup(activity);
    return infoView;
  }

  @Override
  protected View onCreateView(Activity activity, Object notUsed, Boolean refresh) {
    return buildInfoPage((MauditActivity) activity, (Void) notUsed, refresh);
  }

  /**
   * Each track-and-run helper records its click event before running the action, so the event is
   * logged even if the action throws.
   */
  protected static void trackActivitySettingsAndRun(Runnable runnable) {
    ClickEvents.CLICK_ACTIVITYSETTINGS.tracker.track();
    runnable.run();
  }

  protected static void trackAboutUsAndRun(Runnable runnable) {
    ClickEvents.CLICK_ABOUTUS.tracker.track();
    runnable.run();
  }

  protected static void trackUpdateNowAndRun(Runnable runnable) {
    ClickEvents.CLICK_UPDATENOW.tracker.track();
    runnable.run();
  }

  protected static void trackBackupSettingsAndRun(Runnable runnable) {
    ClickEvents.CLICK_BACKUPSETTINGS.tracker.track();
    runnable.run();
  }

  protected static void trackSyncSettingsAndRun(Runnable runnable) {
    ClickEvents.CLICK_SYNCSETTINGS.tracker.track();
    runnable.run();
  }

  static void openSettingsItem(MauditActivity activity, int position) {
    // A position outside 0 to 4 matches no case, so nothing runs and no event is recorded.
    switch (position) {
      case 0:
        trackActivitySettingsAndRun(new OpenActivitySettingsTask(activity));
        break;
      case 1:
        trackBackupSettingsAndRun(new OpenBackupSettingsTask(activity));
        break;
      // Position 2, labelled TASKS SCHEDULE, records the sync-settings event and opens the tasks
      // schedule.
      case 2:
        trackSyncSettingsAndRun(new OpenSyncSettingsTask(activity));
        break;
      case 3:
        trackUpdateNowAndRun(new UpdateAction(activity));
        break;
      case 4:
        // OpenAboutUsAction gets CLICK_ABOUT_US as its callback, apart from the CLICK_ABOUTUS
        // event that the helper tracks.
        trackAboutUsAndRun(
            new OpenAboutUsAction(ClickEvents.CLICK_ABOUT_US, activity));
        break;
    }
  }
}
