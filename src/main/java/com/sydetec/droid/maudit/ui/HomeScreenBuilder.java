/*
 * Builds the main menu of a MauditActivity in one of several home layouts and makes it the
 * activity's content view. Most layouts create MenuTile pairs from FeatureFlag entries through a
 * MainMenuFactory, collect them as TileGroup rows and turn them into a TableLayout with
 * TileGridBuilder, kept in grid. A few layouts inflate a fixed layout and attach click listeners
 * by hand. Views then go through showWithView and showInContainer, or straight to presentLayout,
 * which fills the status panel from HealSummary, AntiTheftStatus and SettingsStore, sets the
 * action button, and last calls setContentView. A single-tile activate row is added when the
 * license state calls for it, and the rule for that differs by layout.
 */
package com.sydetec.droid.maudit.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.LatoButton;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.common.widgets.MenuTile;
import com.sydetec.droid.common.widgets.TileGridBuilder;
import com.sydetec.droid.common.widgets.TileGroup;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.antitheft.AntiTheftStatus;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.model.HomeLayout;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.screens.MenuEntries;
import com.sydetec.droid.maudit.stats.HealSummary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each public show method is one home layout. showBasicHome, showBasicHomeCompact and
 * showBasicHomeLegacy all reuse showAlternateHome.
 */
public class HomeScreenBuilder extends BaseHomeBuilder implements HomeLayout{

    /**
     * The activity that every screen is inflated against and installed into. The private helpers
     * take it again as a parameter, and every caller here passes this same field.
     */
    private final MauditActivity activity;
    /**
     * The tile table from the most recent tile-based layout. Each tile-based show method replaces
     * it, while showServicesHome and showTableHome leave it as it was.
     */
    private TableLayout grid;

    public HomeScreenBuilder(MauditActivity activity){
        this.activity = activity;
    }

    /**
     * Fills the six status rows from current app state, marking negative states in red italic
     * Lato. Row 1 and row 6 depend on whether SOS is enabled on the device. The view must contain
     * statusViewText1 to statusViewText5 and the status6 row.
     */
    private void fillStatusViews(MauditActivity activity, View view, AntiTheftStatus status, SettingsStore settingStore) {
        // A tap on the panel's fade-in container runs the same toggle action that presentLayout
        // gives the action button.
        view.findViewById(R.id.sos_fadein_container).setOnClickListener(new ToggleStatusViewAction(activity,view));

        Typeface latoFont = Fonts.getTypeface(activity);
        TextView statusText1 = (TextView)view.findViewById(R.id.statusViewText1);
        TextView statusText2 = (TextView)view.findViewById(R.id.statusViewText2);
        TextView statusText3 = (TextView)view.findViewById(R.id.statusViewText3);
        TextView statusText4 = (TextView)view.findViewById(R.id.statusViewText4);
        TextView statusText5 = (TextView)view.findViewById(R.id.statusViewText5);

        // A backup time above -1 is treated as epoch milliseconds and formatted as day, short
        // month name and four-digit year. A value of -1 or less means no backup was recorded.
        String text2 = "";
        if( HealSummary.getInstance().getLastBackupTime() > -1 ) {
            text2 = text2 + "Last Backup on " +
                    new SimpleDateFormat("d MMM, yyyy", DateFormats.LOCALE).format(HealSummary.getInstance().getLastBackupTime());
        } else {
            text2 = text2 + "No Backup done";
        }

        statusText2.setText("Backup : " +text2);
        // A missing backup is shown in red italic. A recorded backup keeps its default color and
        // only switches to the Lato typeface.
        if( HealSummary.getInstance().getLastBackupTime() > -1 ) {
            statusText2.setTypeface(latoFont);
        }
        else {
            statusText2.setTextColor(Color.parseColor("#CD0000"));
            statusText2.setTypeface(latoFont, Typeface.ITALIC);
        }

        // Shows the spam rule count, then the result of StringUtils.pluralize for that same count
        // and the word Rule.
        statusText3.setText("Anti-Spam : " +HealSummary.getInstance().getSpamRuleCount() + " Block " + StringUtils.pluralize(HealSummary.getInstance().getSpamRuleCount(), "Rule"));
        statusText4.setText("Parental Control : " +
                (settingStore.isParentalControlEnabled() ? "Enabled" : "Disabled"));
        // A disabled anti-theft state gets an extra call to action and red italic styling. The
        // enabled text keeps its default style.
        statusText5.setText("Anti-Theft : " +(status.isEnabled() ? "Enabled. Device protected in case of theft" : "Disabled. Enable for full protection"));
        if( !status.isEnabled() ) {
            statusText5.setTextColor(Color.parseColor("#CD0000"));
            statusText5.setTypeface(latoFont, Typeface.ITALIC);
        }

        // With SOS enabled, row 1 reports SOS readiness and row 6 reports the license. Otherwise
        // row 1 reports the last antivirus scan and row 6 is hidden.
        if( DeviceFlags.isSosEnabled() ) {
            // When location sharing is off, that warning replaces the alarm and track summary,
            // because the text says alerts need it.
            if( ViewUtils.isLocationSharingDisabled(activity) ) {
                statusText1.setText("Location sharing is disabled. Enable to send alerts");
                statusText1.setTextColor(Color.parseColor("#CD0000"));
                statusText1.setTypeface(latoFont, Typeface.ITALIC);
            }
            else {
                // For example, alarm on and track off gives "SOS : Alarm Enabled, Track Disabled".
                String text = "SOS : Alarm " + (settingStore.isAlarmEnabled() ? "Enabled, " : "Disabled, ");
                text = text + "Track " + (settingStore.isTrackEnabled() ? "Enabled" : "Disabled");
                statusText1.setText(text);
            }
            TextView statusText6 = (TextView)view.findViewById(R.id.statusViewText6);

            // Expiry is read through SettingsStore.getSettings() here, while the other rows use
            // the settingStore argument. presentLayout passes in the value of that same call.
            if( SettingsStore.getSettings().isExpired() ) {
                statusText6.setText("License : Expired, Please renew");
                statusText6.setTextColor(Color.parseColor("#CD0000"));
                statusText6.setTypeface(latoFont, Typeface.ITALIC);
            }
            else {
                // For example, a license type T with 12 days left reads "License : T, 12 days
                // left".
                String text = "License : " + settingStore.getLicenseType();
                text = text + ", " + settingStore.getDaysLeft() + " days left";
                statusText6.setText(text);
            }
        }
        else {
            String text1 = "";
            // The same rule as the backup row applies: above -1 is a scan timestamp, and anything
            // else means no scan was recorded.
            if( HealSummary.getInstance().getLastScanPerformed() > -1 ) {
                text1 = text1 + "Last Scan on " +
                        new SimpleDateFormat("d MMM, yyyy", DateFormats.LOCALE).format(HealSummary.getInstance().getLastScanPerformed());
            } else {
                text1 = text1 + "No Scan done";
            }

            // Both branches set the same text. Only the missing-scan case adds red italic styling.
            if( HealSummary.getInstance().getLastScanPerformed() > -1 ) {
                statusText1.setText("Antivirus Scan : " +text1);
            }
            else {
                statusText1.setText("Antivirus Scan : " +text1);
                statusText1.setTextColor(Color.parseColor("#CD0000"));
                statusText1.setTypeface(latoFont, Typeface.ITALIC);
            }
            // The license row is filled only in SOS mode, so here it is collapsed with GONE, which
            // also frees its space.
            View status6View = view.findViewById(R.id.status6);
            status6View.setVisibility(View.GONE);
        }

    }

    /**
     * Always asks for the status panel, so every tile-based layout and showTableHome show it.
     */
    private void showWithView(MauditActivity activity, Boolean animate, View gridView) {
        showInContainer( activity,  animate,  gridView,  true);
    }

    /**
     * Inflates a new home_container_layout on each call, adds the given view to its
     * table_container and hands the whole frame to presentLayout. viewAdded must not already have
     * a parent, because addView throws in that case.
     */
    private void showInContainer(MauditActivity activity, Boolean animate, View viewAdded, boolean showStatusView) {
        FrameLayout container = (FrameLayout)ViewUtils.inflate(activity, R.layout.home_container_layout);
        LinearLayout gridContainer = (LinearLayout)container.findViewById(R.id.table_container);
        gridContainer.addView(viewAdded);
        presentLayout(activity, animate, showStatusView, container);
    }

    /**
     * Shared final step for every layout except showServicesHome. When showStatusView is true, the
     * container must hold sos_fadein_statusView; otherwise fillStatusViews gets null.
     */
    private void presentLayout(MauditActivity activity, Boolean animate, boolean showStatusView, FrameLayout container) {
        AntiTheftStatus status = AntiTheftStatus.getInstance();
        SettingsStore settingStore = SettingsStore.getSettings();
        // The status panel is filled before the container is shown, so its texts are already in
        // place on first display.
        if(showStatusView) {
            View statusView = container.findViewById(R.id.sos_fadein_statusView);
            fillStatusViews(activity, statusView, status, settingStore);
            // The action button gets a ToggleStatusViewAction bound to the same status view, so
            // both the button and a tap on the panel act on one view.
            activity.getActionScreen().setActionButton(activity, R.drawable.down_arrow_white, new ToggleStatusViewAction(activity, statusView));
            // On devices flagged with a transparent background, the panel is given a white
            // background.
            if(DeviceFlags.hasTransparentBackground()) statusView.setBackgroundColor(Color.WHITE);
        }
        else {
            // Without a status panel, the action button is cleared instead, so no toggle is
            // offered.
            activity.getActionScreen().clearActionButton(activity);
        }
        // The action screen receives the container first. Only after that does setContentView
        // replace whatever the activity showed before.
        activity.getActionScreen().showHomeLayout(activity, animate, container);
        activity.setContentView(container);
    }

    // true when the license is expired, expires within a week, is an unpaid trial, or is managed with full control
    private boolean needsAttention() {
        SettingsStore settingStore = SettingsStore.getSettings();

        boolean expired = settingStore.isExpired();
        // For example, 5 days left makes the result true even for a paid, unexpired, unmanaged
        // license. 7 or more leaves this term false, and a negative count also counts as under 7.
        boolean xpiring = SettingsStore.getSettings().getDaysLeft() < 7 ? true :false;
        // A trial only counts when it is unpaid, and a managed license only counts with full
        // control.
        boolean trial = settingStore.isTrial() && !settingStore.isPaid();
        boolean managed = settingStore.isManaged() && settingStore.hasFullControl();
        return expired || xpiring || trial || managed;
    }

    /**
     * Purple and pink two-column tiles in four rows, set on lava_screen. Its own attention check
     * leaves out the days-left test of needsAttention(), so a license close to expiry does not add
     * the activate row here.
     */
    @Override
    public void showDefaultHome(Boolean animate){
        MainMenuFactory factory = new MainMenuFactory(activity);
        MenuTile antivirus = FeatureFlag.Antivirus.createTile(factory, Color.parseColor("#572B7A"),  Color.WHITE);
        MenuTile antispam = FeatureFlag.SpamControl.createTile(factory, Color.parseColor("#ED1556"), Color.WHITE);
        TileGroup group1 = new TileGroup();
        group1.setLeft(antivirus);
        group1.setRight(antispam);

        MenuTile backup = FeatureFlag.Backup.createTile(factory, Color.parseColor("#ED1556"), Color.WHITE);
        MenuTile appZoneTile = FeatureFlag.AppZone.createTile(factory, Color.parseColor("#572B7A"),  Color.WHITE);
        TileGroup group2 = new TileGroup();
        group2.setLeft(backup);
        group2.setRight(appZoneTile);

        MenuTile deviceManager = FeatureFlag.DeviceManager.createTile(factory,   Color.parseColor("#572B7A"), Color.WHITE);
        MenuTile parentalControl = FeatureFlag.ParentalControl.createTile(factory,  Color.parseColor("#ED1556"), Color.WHITE);
        TileGroup group3 = new TileGroup();

        group3.setLeft(deviceManager);
        group3.setRight(parentalControl);

        MenuTile settings = FeatureFlag.Settings.createTile(factory,   Color.parseColor("#ED1556"), Color.WHITE);
        MenuTile antiTheft = FeatureFlag.Antitheft.createTile(factory,   Color.parseColor("#572B7A"), Color.WHITE);
        TileGroup group4 = new TileGroup();
        group4.setLeft(settings);
        group4.setRight(antiTheft);

        MenuTile activate = FeatureFlag.Activate.createTile(factory,   Color.parseColor("#572B7A"), Color.WHITE);
        TileGroup group5 = new TileGroup();
        group5.setLeft(activate);
        // The activate row holds one tile, and its right slot is left null.
        group5.setRight(null);

        SettingsStore settingStore = SettingsStore.getSettings();
        boolean expired = settingStore.isExpired();
        boolean trial = settingStore.isTrial() && !settingStore.isPaid();
        boolean managed = settingStore.isManaged() && settingStore.hasFullControl();
        boolean needsAttention = expired || trial || managed;
        List<TileGroup> tileConfig = new ArrayList<TileGroup>();
        tileConfig.addAll(Arrays.asList(group1, group2,group3,group4));
        if( needsAttention ) {
            tileConfig.add(group5);
        }
        grid = new TileGridBuilder<TileGroup>(activity, true).build(tileConfig);

        // MATCH_PARENT in both directions fills the RelativeLayout. The bottom padding is 40 dp,
        // converted to pixels for this display, and leaves a strip below the last row.
        grid.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        grid.setPadding(0, 0, 0, DisplayUtils.dpToPx(activity, 40));
        RelativeLayout containerView = (RelativeLayout)ViewUtils.inflate(activity, R.layout.lava_screen);
        // Index 0 makes the grid the first child, so the RelativeLayout draws it beneath any views
        // lava_screen already holds.
        containerView.addView(grid, 0);

        showWithView(activity, animate, containerView);
    }

    /**
     * Multicolor two-column grid. When settings report an enterprise install, the enterprise
     * control tile takes the parental control slot.
     */
    @Override
    public void showAlternateHome(Boolean animate) {
        MainMenuFactory factory = new MainMenuFactory(activity);
        MenuTile antivirus = FeatureFlag.Antivirus.createTile(factory, Color.parseColor("#9941A9"),  Color.WHITE);
        MenuTile antispam = FeatureFlag.SpamControl.createTile(factory, Color.parseColor("#427DFF"), Color.WHITE);
        TileGroup group1 = new TileGroup();
        group1.setLeft(antivirus);
        group1.setRight(antispam);

        MenuTile backup = FeatureFlag.Backup.createTile(factory, Color.parseColor("#EB3220"), Color.WHITE);
        MenuTile appZone = FeatureFlag.AppZone.createTile(factory, Color.parseColor("#FFB03E"),  Color.WHITE);
        TileGroup group2 = new TileGroup();
        group2.setLeft(backup);
        group2.setRight(appZone);

        MenuTile deviceManager = FeatureFlag.DeviceManager.createTile(factory,   Color.parseColor("#3B5998"), Color.WHITE);
        MenuTile parentalControl = SettingsStore.getSettings().isEnterprise() ?
                FeatureFlag.EnterpriseControl.createTile(factory,  Color.parseColor("#37B45A"), Color.WHITE):
                    FeatureFlag.ParentalControl.createTile(factory,  Color.parseColor("#37B45A"), Color.WHITE);
        TileGroup group3 = new TileGroup();
        group3.setLeft(deviceManager);
        group3.setRight(parentalControl);

        MenuTile settings = FeatureFlag.Settings.createTile(factory,   Color.parseColor("#EE6D71"), Color.WHITE);
        MenuTile antiTheft = FeatureFlag.Antitheft.createTile(factory,   Color.parseColor("#1FE0B4"), Color.WHITE);
        TileGroup group4 = new TileGroup();
        group4.setLeft(settings);
        group4.setRight(antiTheft);

        MenuTile activate = FeatureFlag.Activate.createTile(factory,   Color.parseColor("#008000"), Color.WHITE);
        TileGroup group5 = new TileGroup();
        group5.setLeft(activate);
        group5.setRight(null);

        // Uses the full needsAttention() check, so fewer than 7 days left also counts here.
        boolean needsAttention = needsAttention();
        List<TileGroup> tileConfig = new ArrayList<TileGroup>();
        tileConfig.addAll(Arrays.asList(group1, group2,group3,group4));

        // Enterprise devices never get the activate row, whatever needsAttention() returns.
        if( needsAttention && !DeviceFlags.isEnterpriseDevice() ) {
            tileConfig.add(group5);
        }

        grid = new TileGridBuilder<TileGroup>(activity, true).build(tileConfig);
        // The grid goes into the home container directly, with no wrapping layout.
        showWithView(activity, animate, grid);
    }

    /**
     * Teal and white tiles with black text. SOS and map fill the first row, and inbox and privacy
     * advisor take the places of spam control and app zone.
     */
    @Override
    public void showSosHome(Boolean animate) {
        MainMenuFactory factory = new MainMenuFactory(activity);
        int black = Color.parseColor("#000000");
        int white = Color.parseColor("#FFFFFF");
        int teal = Color.parseColor("#00836C");
        MenuTile sos = FeatureFlag.Sos.createTile(factory, teal, black);
        MenuTile map = FeatureFlag.Map.createTile(factory, white,  black);
        TileGroup group1 = new TileGroup();
        group1.setLeft(sos);
        group1.setRight(map);

        MenuTile antivirus = FeatureFlag.Antivirus.createTile(factory, white, black);
        MenuTile inbox = FeatureFlag.Inbox.createTile(factory, teal,  black);
        TileGroup group2 = new TileGroup();
        group2.setLeft(antivirus);
        group2.setRight(inbox);

        MenuTile backup = FeatureFlag.Backup.createTile(factory, teal, black);
        MenuTile privacyAdvisor = FeatureFlag.PrivacyAdvisor.createTile(factory, white,  black);
        TileGroup group3 = new TileGroup();
        group3.setLeft(backup);
        group3.setRight(privacyAdvisor);

        MenuTile antiTheft = FeatureFlag.Antitheft.createTile(factory,   white, black);
        MenuTile settings = FeatureFlag.Settings.createTile(factory,   teal, black);
        TileGroup group4 = new TileGroup();
        group4.setLeft(antiTheft);
        group4.setRight(settings);

        MenuTile activate = FeatureFlag.Activate.createTile(factory,   white, black);
        TileGroup group5 = new TileGroup();
        group5.setLeft(activate);
        group5.setRight(null);

        boolean needsAttention = needsAttention();
        List<TileGroup> tileConfig = new ArrayList<TileGroup>();
        tileConfig.addAll(Arrays.asList(group1, group2,group3,group4));

        // The activate row follows needsAttention() alone, with no device check.
        if( needsAttention ) {
            tileConfig.add(group5);
        }

        grid = new TileGridBuilder<TileGroup>(activity, true).build(tileConfig);
        showWithView(activity, animate, grid);
    }

    /**
     * Renders the same screen as showAlternateHome, including its enterprise and activate-row
     * rules.
     */
    @Override
    public void showBasicHome(Boolean animate) {
        showAlternateHome(animate);
    }

    @Override
    public void showBasicHomeCompact(Boolean animate) {
        showAlternateHome(animate);
    }

    /**
     * Same tiles in the same order as showSosHome, recolored yellow and blue. Black text goes on
     * yellow tiles and white text on blue ones.
     */
    @Override
    public void showMapHome(Boolean animate) {
        MainMenuFactory factory = new MainMenuFactory(activity);
        int black = Color.parseColor("#000000");
        int white = Color.parseColor("#FFFFFF");
        int yellow = Color.parseColor("#F8C301");
        int blue = Color.parseColor("#024282");
        MenuTile sos = FeatureFlag.Sos.createTile(factory, yellow, black);
        MenuTile map = FeatureFlag.Map.createTile(factory, blue, white);
        TileGroup group1 = new TileGroup();
        group1.setLeft(sos);
        group1.setRight(map);

        MenuTile antivirus = FeatureFlag.Antivirus.createTile(factory, blue, white);
        MenuTile inbox = FeatureFlag.Inbox.createTile(factory, yellow,  black);
        TileGroup group2 = new TileGroup();
        group2.setLeft(antivirus);
        group2.setRight(inbox);

        MenuTile backup = FeatureFlag.Backup.createTile(factory, yellow, black);
        MenuTile privacyAdvisor = FeatureFlag.PrivacyAdvisor.createTile(factory, blue,  white);
        TileGroup group3 = new TileGroup();
        group3.setLeft(backup);
        group3.setRight(privacyAdvisor);

        MenuTile antiTheft = FeatureFlag.Antitheft.createTile(factory,   blue, white);
        MenuTile settings = FeatureFlag.Settings.createTile(factory,   yellow, black);
        TileGroup group4 = new TileGroup();
        group4.setLeft(antiTheft);
        group4.setRight(settings);

        MenuTile activate = FeatureFlag.Activate.createTile(factory,   white, black);
        TileGroup group5 = new TileGroup();
        group5.setLeft(activate);
        group5.setRight(null);

        boolean needsAttention = needsAttention();
        List<TileGroup> tileConfig = new ArrayList<TileGroup>();
        tileConfig.addAll(Arrays.asList(group1, group2,group3,group4));

        if( needsAttention ) {
            tileConfig.add(group5);
        }

        grid = new TileGridBuilder<TileGroup>(activity, true).build(tileConfig);
        showWithView(activity, animate, grid);
    }

    /**
     * Uses a fixed four-entry table instead of tiles. Each entry's listener comes from
     * MenuEntries, called with null and false.
     */
    @Override
    public void showServicesHome(Boolean animate) {
        TableLayout homeMenuTable = (TableLayout)ViewUtils.inflate(activity, R.layout.redd_home_view);

        View insuranceLayout = homeMenuTable.findViewById(R.id.reddInsuranceLayout);
        insuranceLayout.setOnClickListener(MenuEntries.Insurance.clickListener(activity, null, false));

        View securityLayout = homeMenuTable.findViewById(R.id.reddSecurityLayout);
        securityLayout.setOnClickListener(MenuEntries.Security.clickListener(activity, null, false));

        View contentLayout = homeMenuTable.findViewById(R.id.reddContentLayout);
        contentLayout.setOnClickListener(MenuEntries.Content.clickListener(activity, null, false));

        View messagesLayout = homeMenuTable.findViewById(R.id.reddInboxLayout);
        messagesLayout.setOnClickListener(MenuEntries.MobileMessages.clickListener(activity, null, false));

        // No status panel here: the action button is cleared and presentLayout is bypassed, so
        // grid is not touched.
        activity.getActionScreen().clearActionButton(activity);
        activity.getActionScreen().showHomeLayout(activity, animate, homeMenuTable);
        activity.setContentView(homeMenuTable);
    }

    /**
     * A tile grid topped by an SOS row with alarm and track status and a separate SOS map entry.
     * The activate row uses the same attention rule as showDefaultHome, without the days-left
     * test.
     */
    @Override
    public void showSosRowHome(Boolean animate) {
        SettingsStore settingStore = SettingsStore.getSettings();
        // An expiry time already in the past stores the status Expired before any of the checks
        // below read the settings.
        if( settingStore.getExpiryTime() < System.currentTimeMillis() ) {
            settingStore.setStatus("Expired");
        }

        MainMenuFactory factory = new MainMenuFactory(activity);

        TileGroup group1 = new TileGroup();
        MenuTile backup = FeatureFlag.Backup.createTile(factory, Color.parseColor("#EB3220"), Color.WHITE);
        MenuTile spamControl = FeatureFlag.SpamControl.createTile(factory, Color.parseColor("#427DFF"), Color.WHITE);
        group1.setLeft(backup);
        group1.setRight(spamControl);

        TileGroup group2 = new TileGroup();
        MenuTile deviceUsage = FeatureFlag.DeviceUsage.createTile(factory, Color.parseColor("#FFB03E"), Color.WHITE);
        MenuTile parentalControl = FeatureFlag.ParentalControl.createTile(factory, Color.parseColor("#37B45A"), Color.WHITE);
        group2.setLeft(deviceUsage);
        group2.setRight(parentalControl);

        TileGroup group3 = new TileGroup();
        MenuTile settings = FeatureFlag.Settings.createTile(factory, Color.parseColor("#EE6D71"), Color.WHITE);
        MenuTile antiTheft = FeatureFlag.Antitheft.createTile(factory, Color.parseColor("#1FE0B4"), Color.WHITE);
        group3.setLeft(settings);
        group3.setRight(antiTheft);

        TileGroup group4 = new TileGroup();
        MenuTile activate = FeatureFlag.Activate.createTile(factory, Color.parseColor("#008000"), Color.WHITE);
        group4.setLeft(activate);
        group4.setRight(null);

        boolean expired = settingStore.isExpired();
        boolean trial = settingStore.isTrial() && !settingStore.isPaid();
        boolean managed = settingStore.isManaged() && settingStore.hasFullControl();
        boolean needsAttention = expired || trial || managed;
        List<TileGroup> tileConfig = new ArrayList<TileGroup>();
        tileConfig.addAll(Arrays.asList(group1, group2,group3));

        if( needsAttention ) {
            tileConfig.add(group4);
        }
        grid = new TileGridBuilder<TileGroup>(activity, true).build(tileConfig);

        // The SOS row is inflated separately and inserted at index 0, which makes it the table's
        // top row above the tile rows.
        TableRow sosRow = (TableRow)ViewUtils.inflate(activity, R.layout.panasonic_home_grid);
        // Height 0 with weight 1 lets the TableLayout, a vertical LinearLayout, give this row its
        // share of spare height by weight rather than by content.
        sosRow.setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                0, 1f));
        grid.addView(sosRow, 0);
        LinearLayout sosEntry = (LinearLayout) sosRow.findViewById(R.id.sos);
        // Alarm and track texts are read once, when the screen is built. A settings change shows
        // only after the home is rebuilt.
        if( settingStore.isAlarmEnabled() ) {
            ((LatoTextView)sosEntry.findViewById(R.id.sosText2)).setText("Alarm Enabled");
        }
        else {
            ((LatoTextView)sosEntry.findViewById(R.id.sosText2)).setText("Alarm Disabled");
        }
        if( settingStore.isTrackEnabled() ) {
            ((LatoTextView)sosEntry.findViewById(R.id.sosText3)).setText("Track Enabled");
        }
        else {
            ((LatoTextView)sosEntry.findViewById(R.id.sosText3)).setText("Track Disabled");
        }
        // A locked SOS feature gets a LockedFeatureClickListener carrying a display label in place
        // of the real handler.
        if(FeatureFlag.Sos.isLocked() ) {
            sosEntry.setOnClickListener(new LockedFeatureClickListener(activity, "SOS"));
        }
        else {
            sosEntry.setOnClickListener(new SosTileClickListener(activity));
        }

        LinearLayout sosMapEntry = (LinearLayout) sosRow.findViewById(R.id.sosMap);
        // The map entry is locked by the SOS flag as well, because there is no separate map check
        // here.
        if(FeatureFlag.Sos.isLocked() ) {
            sosMapEntry.setOnClickListener(new LockedFeatureClickListener(activity, "SOS LOCATION"));
        }
        else {
            sosMapEntry.setOnClickListener(new SosMapTileClickListener(activity));
        }

        showWithView(activity, animate, grid);
    }

    /**
     * A fixed header from securezone_home_grid holds antivirus, SOS and map entries above a tile
     * grid. The activate row is always included, and the header listeners are attached without any
     * lock check.
     */
    @Override
    public void showAntivirusSosHome(Boolean animate) {
        MainMenuFactory factory = new MainMenuFactory(activity);

        TileGroup group1 = new TileGroup();
        MenuTile backup = FeatureFlag.Backup.createTile(factory, Color.parseColor("#EB3220"), Color.WHITE);
        MenuTile spamControl = FeatureFlag.SpamControl.createTile(factory, Color.parseColor("#427DFF"), Color.WHITE);
        group1.setLeft(backup);
        group1.setRight(spamControl);

        TileGroup group2 = new TileGroup();
        MenuTile deviceUsage = FeatureFlag.DeviceUsage.createTile(factory, Color.parseColor("#FFB03E"), Color.WHITE);
        MenuTile parentalControl = FeatureFlag.ParentalControl.createTile(factory, Color.parseColor("#37B45A"), Color.WHITE);
        group2.setLeft(deviceUsage);
        group2.setRight(parentalControl);

        TileGroup group3 = new TileGroup();
        MenuTile settings = FeatureFlag.Settings.createTile(factory, Color.parseColor("#EE6D71"), Color.WHITE);
        MenuTile antiTheft = FeatureFlag.Antitheft.createTile(factory, Color.parseColor("#1FE0B4"), Color.WHITE);
        group3.setLeft(settings);
        group3.setRight(antiTheft);

        TileGroup group4 = new TileGroup();
        MenuTile activate = FeatureFlag.Activate.createTile(factory, Color.parseColor("#008000"), Color.WHITE);
        group4.setLeft(activate);
        group4.setRight(null);

        // Arrays.asList gives a fixed-size list. Nothing is added to it afterwards, unlike the
        // ArrayList used by the attention-based layouts.
        List<TileGroup> tileConfig = Arrays.asList(group1, group2,group3, group4);

        grid = new TileGridBuilder<TileGroup>(activity, true).build(tileConfig);

        FrameLayout containerView = (FrameLayout)ViewUtils.inflate(activity, R.layout.securezone_home_grid);
        LinearLayout antivirus = (LinearLayout)containerView.findViewById(R.id.antivirus);
        antivirus.setOnClickListener(new AntivirusTileClickListener(activity));
        LinearLayout sos = (LinearLayout)containerView.findViewById(R.id.sos);
        sos.setOnClickListener(new SosTileClickListener(activity));
        LinearLayout maps = (LinearLayout)containerView.findViewById(R.id.sosMap);
        maps.setOnClickListener(new SosMapTileClickListener(activity));
        LinearLayout gridContainer = (LinearLayout)containerView.findViewById(R.id.table_container);
        gridContainer.addView(grid);
        // Calls presentLayout directly because this frame is its own container.
        // securezone_home_grid must therefore provide table_container and sos_fadein_statusView.
        presentLayout(activity, animate, true, containerView);
    }

    /**
     * Same structure as showAntivirusSosHome, built on spice_home_grid and without an antivirus
     * header entry. White and yellow tiles carry red text, and the activate row is always shown.
     */
    @Override
    public void showRedSosHome(Boolean animate) {
        int red = Color.parseColor("#fb0505");
        int yellow = Color.parseColor("#fed008");
        MainMenuFactory factory = new MainMenuFactory(activity);

        TileGroup group1 = new TileGroup();
        MenuTile backup = FeatureFlag.Backup.createTile(factory, Color.WHITE, red);
        MenuTile spamControl = FeatureFlag.SpamControl.createTile(factory, yellow, red);
        group1.setLeft(backup);
        group1.setRight(spamControl);

        TileGroup group2 = new TileGroup();
        MenuTile deviceUsage = FeatureFlag.DeviceUsage.createTile(factory, yellow, red);
        MenuTile parentalControl = FeatureFlag.ParentalControl.createTile(factory, Color.WHITE, red);
        group2.setLeft(deviceUsage);
        group2.setRight(parentalControl);

        TileGroup group3 = new TileGroup();
        MenuTile settings = FeatureFlag.Settings.createTile(factory, Color.WHITE, red);
        MenuTile antiTheft = FeatureFlag.Antitheft.createTile(factory, yellow, red);
        group3.setLeft(settings);
        group3.setRight(antiTheft);

        TileGroup group4 = new TileGroup();
        MenuTile activate = FeatureFlag.Activate.createTile(factory, Color.WHITE, red);
        group4.setLeft(activate);
        group4.setRight(null);

        List<TileGroup> tileConfig = Arrays.asList(group1, group2,group3, group4);

        grid = new TileGridBuilder<TileGroup>(activity, true).build(tileConfig);

        FrameLayout containerView = (FrameLayout)ViewUtils.inflate(activity, R.layout.spice_home_grid);
        LinearLayout sos = (LinearLayout)containerView.findViewById(R.id.sos);
        sos.setOnClickListener(new SosTileClickListener(activity));
        LinearLayout maps = (LinearLayout)containerView.findViewById(R.id.sosMap);
        maps.setOnClickListener(new SosMapTileClickListener(activity));
        LinearLayout gridContainer = (LinearLayout)containerView.findViewById(R.id.table_container);
        gridContainer.addView(grid);
        presentLayout(activity, animate, true, containerView);
    }

    /**
     * Same structure again, built on general_home_grid_layout with SOS and map header entries.
     * Orange and light tiles have black text, and the activate tile is dark with white text and
     * always present.
     */
    @Override
    public void showGeneralHome(Boolean animate) {
        MainMenuFactory factory = new MainMenuFactory(activity);

        TileGroup group1 = new TileGroup();
        MenuTile antivirus = FeatureFlag.Antivirus.createTile(factory, Color.parseColor("#EA5128"), Color.BLACK);
        MenuTile inbox = FeatureFlag.Inbox.createTile(factory, Color.parseColor("#E2E4CE"), Color.BLACK);
        group1.setLeft(antivirus);
        group1.setRight(inbox);

        TileGroup group2 = new TileGroup();
        MenuTile backup = FeatureFlag.Backup.createTile(factory, Color.parseColor("#E2E4CE"), Color.BLACK);
        MenuTile privacyAdvisor = FeatureFlag.PrivacyAdvisor.createTile(factory, Color.parseColor("#EA5128"), Color.BLACK);
        group2.setLeft(backup);
        group2.setRight(privacyAdvisor);

        TileGroup group3 = new TileGroup();
        MenuTile antiTheft = FeatureFlag.Antitheft.createTile(factory, Color.parseColor("#EA5128"), Color.BLACK);
        MenuTile settings = FeatureFlag.Settings.createTile(factory, Color.parseColor("#E2E4CE"), Color.BLACK);
        group3.setLeft(antiTheft);
        group3.setRight(settings);

        TileGroup group4 = new TileGroup();
        MenuTile activate = FeatureFlag.Activate.createTile(factory, Color.parseColor("#424345"), Color.WHITE);
        group4.setLeft(activate);
        group4.setRight(null);

        List<TileGroup> tileConfig = Arrays.asList(group1, group2,group3, group4);

        grid = new TileGridBuilder<TileGroup>(activity, true).build(tileConfig);

        FrameLayout containerView = (FrameLayout)ViewUtils.inflate(activity, R.layout.general_home_grid_layout);
        LinearLayout sos = (LinearLayout)containerView.findViewById(R.id.sos);
        sos.setOnClickListener(new SosTileClickListener(activity));
        LinearLayout maps = (LinearLayout)containerView.findViewById(R.id.sosMap);
        maps.setOnClickListener(new SosMapTileClickListener(activity));
        LinearLayout gridContainer = (LinearLayout)containerView.findViewById(R.id.table_container);
        gridContainer.addView(grid);
        presentLayout(activity, animate, true, containerView);
    }

    @Override
    public void showBasicHomeLegacy(Boolean animate) {
        showAlternateHome(animate);
    }

    /**
     * Fixed karbon_homescreen table. Each feature area gets its real listener unless its
     * FeatureFlag is locked; then a LockedFeatureClickListener with the visible label is attached.
     * Antivirus and settings are never checked for a lock.
     */
    @Override
    public void showTableHome(Boolean animate) {
        TableLayout homeMenuTable = (TableLayout)ViewUtils.inflate(activity, R.layout.karbon_homescreen);
        View antivirusLayout = homeMenuTable.findViewById(R.id.antivirus);
        antivirusLayout.setOnClickListener(new AntivirusTileClickListener(activity));

        LinearLayout spamControlLayout = (LinearLayout) homeMenuTable.findViewById(R.id.spamControl);
        if(FeatureFlag.SpamControl.isLocked() ) {
            spamControlLayout.setOnClickListener(new LockedFeatureClickListener(activity, "Anti Spam"));
        }
        else {
            spamControlLayout.setOnClickListener(new AntiSpamTileClickListener(activity));
        }

        LinearLayout backupLayout = (LinearLayout) homeMenuTable.findViewById(R.id.backup);
        if(FeatureFlag.Backup.isLocked() ) {
            backupLayout.setOnClickListener(new LockedFeatureClickListener(activity, "Backup"));
        }
        else {
            backupLayout.setOnClickListener(new BackupTileClickListener(activity));
        }

        LinearLayout phoneusageLayout = (LinearLayout) homeMenuTable.findViewById(R.id.phoneusage);
        if(FeatureFlag.PhoneUsage.isLocked() ) {
            phoneusageLayout.setOnClickListener(new LockedFeatureClickListener(activity, "Phone Usasge"));
        }
        else {
            phoneusageLayout.setOnClickListener(new PhoneUsageTileClickListener(activity));
        }

        LinearLayout appManagerLayout = (LinearLayout) homeMenuTable.findViewById(R.id.appmanager);
        if(FeatureFlag.AppManager.isLocked() ) {
            appManagerLayout.setOnClickListener(new LockedFeatureClickListener(activity, "App Manager"));
        }
        else {
            appManagerLayout.setOnClickListener(new AppManagerTileClickListener(activity));
        }

        LinearLayout parentalControlLayout = (LinearLayout) homeMenuTable.findViewById(R.id.parentalcontrol);
        // The parental listener is chosen from the enabled setting at build time, so a change
        // takes effect on the next rebuild. It is created even when the feature is locked, and
        // then goes unused.
        TrackedClickListener parentalControlClickListener = SettingsStore.getSettings().isParentalControlEnabled() ?
                new ParentControlOnTileClickListener(activity) :
                new ParentControlTileClickListener(activity);
        if(FeatureFlag.ParentalControl.isLocked() ) {
            parentalControlLayout.setOnClickListener(new LockedFeatureClickListener(activity, "Parental Control"));
        }
        else {
            parentalControlLayout.setOnClickListener(parentalControlClickListener);
        }

        LinearLayout settingsLayout = (LinearLayout) homeMenuTable.findViewById(R.id.settings);
        settingsLayout.setOnClickListener(new SettingTileClickListener(activity));

        LinearLayout antitheftLayout = (LinearLayout) homeMenuTable.findViewById(R.id.antitheft);
        if(FeatureFlag.Antitheft.isLocked() ) {
            antitheftLayout.setOnClickListener(new LockedFeatureClickListener(activity, "Anti-Theft"));
        }
        else {
            antitheftLayout.setOnClickListener(new AntiTheftTileClickListener(activity));
        }

        LatoButton buyNowLayout = (LatoButton) homeMenuTable.findViewById(R.id.buyNow);
        // The buy-now button appears and gets its listener only when needsAttention() is true,
        // including fewer than 7 days left. Otherwise GONE removes it from the layout.
        if( needsAttention()) {
            buyNowLayout.setVisibility(View.VISIBLE);
            buyNowLayout.setOnClickListener(new BuyNowClickListener(activity));
        } else {
            buyNowLayout.setVisibility(View.GONE);
        }
        // The whole table goes through showWithView, so this fixed layout still gets the status
        // panel, and grid keeps whatever an earlier layout built.
        showWithView(activity, animate, homeMenuTable);
    }

}
