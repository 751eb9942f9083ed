/*
 * Builds the app's schedule, password, settings and about dialogs on top of CustomAlertDialog.
 * Each dialog is inflated from a layout, prefilled from stored preferences and given a white or
 * grey background depending on DeviceFlags.isLightTheme. The dialogs only collect input; each OK
 * button hands the inflated view or widget to a separate listener that reads the widgets back and
 * stores them. The static showAlert is the shared popup that those listeners call for errors and
 * confirmations. Instance methods are reached through a lazily created single instance, while
 * showAlert and configure are static.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.Preferences;
import com.sydetec.droid.util.ScreenSize;
import com.sydetec.droid.util.SyncSchedule;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.maudit.device.DeviceFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogHelper {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    static private DialogHelper instance;
    
    static public DialogHelper getInstance(){
        if(instance==null)
            instance = new DialogHelper();
        return instance;
    }
    
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DialogHelper(){
        
    }
    
    /**
     * Shows a popup that can't be cancelled and has a single OK button. The activity, title, error
     * flag and exitProcessor all go to AlertDismissAction, so what happens after OK is decided
     * there, not here.
     */
    static void showAlert(MauditActivity activity,String title,String message,Runnable exitProcessor,boolean isError){
        AlertDismissAction okListener = new AlertDismissAction(activity, title, isError, exitProcessor);
        CustomAlertDialog dialog = new CustomAlertDialog(activity)
              .setIcon(R.drawable.alert_triangle_dark)
              .setTitle(title)
              .setMessage(message)
              .setPositiveButton("OK", okListener)
              .setCancelable(false);        
        dialog.show();
    }
    
    /**
     * Shows a dialog whose view is the given list: on light themes the list gets a white
     * background, and a tap outside the dialog closes it.
     */
    static void configure(MauditActivity activity, AlertDialog dialog, ListView list) {
        if (DeviceFlags.isLightTheme())
            list.setBackgroundColor(Color.WHITE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showTasksSchedule(final MauditActivity activity){
        // The tasks_schedule layout must contain a Spinner with id taskScheduleSpinner, or the
        // later calls fail on a null spinner.
        View view = ViewUtils.inflate(activity, R.layout.tasks_schedule);
        Spinner spinner = (Spinner)view.findViewById(R.id.taskScheduleSpinner);
        // The pipe is escaped because split takes a regex: an options string such as "1 hour|2
        // hours" yields two entries.
        List<String> allPeriods = new ArrayList<String>();
        // the available periods come as a single pipe-separated string
        allPeriods.addAll(Arrays.asList(SyncSchedule.getFrequencyOptions().split("\\|")));
        // Each option is shown with the label layout, while the drop-down rows use whatever layout
        // UiConfigs supplies.
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(activity, R.layout.label, allPeriods);
        spinnerAdapter.setDropDownViewResource(UiConfigs.getInstance().getDropDownLayout());
        spinner.setAdapter(spinnerAdapter);
        
        // Light themes get a white view and others a light grey one; the activity and backup
        // dialogs use the same pair of colors.
        if (DeviceFlags.isLightTheme())
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        else
            view.setBackgroundColor(Color.parseColor("#CCCCCC"));
        
        // The saved frequency is preselected only if it matches an option string exactly. With
        // nothing stored, "2 hours" is looked up instead, and a value missing from the list gives
        // indexOf -1.
        String selected = Preferences.getInstance().getString("MobileHeal", "syncFrequency", "2 hours");
        spinner.setSelection(allPeriods.indexOf(selected));

        // SaveTasksScheduleAction receives the spinner itself so it reads whatever is selected at
        // the moment OK is pressed. CANCEL has no listener and saves nothing.
        new CustomAlertDialog(activity)
                .setIcon(R.drawable.alert_circular_dark)
                .setTitle("Tasks Schedule")
                .setView(view)
                .setPositiveButton("OK", new SaveTasksScheduleAction(activity, spinner))
                .setNegativeButton("CANCEL", null).show();
        
    };
    
    /**
     * Uses the full parental-control layout with both password fields. ParentalPasswordSaver reads
     * them by id from this same view when OK is tapped, and it gets exitProcessor to run after a
     * successful save.
     */
    public void showActivateParentalControl(final MauditActivity activity,final Runnable exitProcessor){
        View view = ViewUtils.inflate(activity, R.layout.activate_parentalcontrol_layout);
        new CustomAlertDialog(activity)
                .setIcon(R.drawable.alert_circular_dark)
                .setTitle("Activate Parental Control")
                .setView(view)
                .setPositiveButton("OK", new ParentalPasswordSaver(activity, view, exitProcessor))
                .setView(view)
                .setNegativeButton("CANCEL", null).show();
    }
    
    /**
     * Each row container toggles its checkbox through CheckBoxToggleAction, so a tap anywhere on
     * the row flips the box.
     */
    public void showActivitySettings(final MauditActivity activity){
        View view = ViewUtils.inflate(activity, R.layout.activity_settings);
        CheckBox location = (CheckBox)view.findViewById(R.id.activityLocationHistory);
        CheckBox calls = (CheckBox)view.findViewById(R.id.activityCallHistory);
        CheckBox sms = (CheckBox)view.findViewById(R.id.activitySmsHistory);
        view.findViewById(R.id.activityLocationHistoryContainer).setOnClickListener(new CheckBoxToggleAction(activity,location));
        view.findViewById(R.id.activityCallHistoryContainer).setOnClickListener(new CheckBoxToggleAction(activity,calls));
        view.findViewById(R.id.activitySmsHistoryContainer).setOnClickListener(new CheckBoxToggleAction(activity,sms));
        

        // Each read defaults to true, so every option starts checked when nothing has been stored
        // yet.
        Preferences prefs = Preferences.getInstance();
        location.setChecked(prefs.getBoolean("MobileHeal","activityLocation",true));
        calls.setChecked(prefs.getBoolean("MobileHeal","activityCall",true));
        sms.setChecked(prefs.getBoolean("MobileHeal","activitySms",true));
        
        if (DeviceFlags.isLightTheme())
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        else
            view.setBackgroundColor(Color.parseColor("#CCCCCC"));
        
        // Saving is left to SaveActivitySettingsTask, which reads the three checkboxes back from
        // this view.
        new CustomAlertDialog(activity)
                .setIcon(R.drawable.alert_circular_dark)
                .setTitle("Configure Activity Collection")
                .setView(view)
                .setPositiveButton("OK", new SaveActivitySettingsTask(activity,view))
                .setNegativeButton("CANCEL", null).show();

    }
    
    /**
     * Reuses the activation layout but hides the description, the confirm field and its label.
     * That leaves one password entry for ParentalPasswordVerifier to compare with the stored
     * password.
     */
    public void showParentalPasswordPrompt(final MauditActivity activity,final Runnable exitProcessor){
        LinearLayout view = (LinearLayout)ViewUtils.inflate(activity, R.layout.activate_parentalcontrol_layout);
        view.findViewById(R.id.parentalControlDesc).setVisibility(View.GONE);
        view.findViewById(R.id.parentalControlConfirmPwd).setVisibility(View.GONE);
        view.findViewById(R.id.parentalControlConfirmPwdText).setVisibility(View.GONE);
        new CustomAlertDialog(activity)
              .setIcon(R.drawable.alert_triangle_dark)
              .setTitle("Enter password")
              .setView(view)
              .setPositiveButton("OK", new ParentalPasswordVerifier(activity, view, exitProcessor))
              .setView(view)
              .setNegativeButton("CANCEL", null)
              .show();
    }
    /**
     * Follows the same pattern as showActivitySettings. SaveBackupSettingsTask writes the same
     * three MobileHeal keys that are read here, so reopening the dialog shows the last saved
     * choices.
     */
    public void showBackupSettings(final MauditActivity activity){
        View view = ViewUtils.inflate(activity, R.layout.backup_settings);

        Preferences prefs = Preferences.getInstance();
        CheckBox contacts = (CheckBox)view.findViewById(R.id.backupContact);
        CheckBox calls = (CheckBox)view.findViewById(R.id.backupCallHistory);
        CheckBox sms = (CheckBox)view.findViewById(R.id.backupSmsHistory);
        view.findViewById(R.id.backupContactContainer).setOnClickListener(new CheckBoxToggleAction(activity,contacts));
        view.findViewById(R.id.backupCallHistoryContainer).setOnClickListener(new CheckBoxToggleAction(activity,calls));
        view.findViewById(R.id.backupSmsHistoryContainer).setOnClickListener(new CheckBoxToggleAction(activity,sms));

        contacts.setChecked(prefs.getBoolean("MobileHeal","backupContacts",true));
        calls.setChecked(prefs.getBoolean("MobileHeal","backupCalls",true));
        sms.setChecked(prefs.getBoolean("MobileHeal","backupSms",true));

        if (DeviceFlags.isLightTheme())
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        else
            view.setBackgroundColor(Color.parseColor("#CCCCCC"));

        new CustomAlertDialog(activity)
                .setIcon(R.drawable.alert_circular_dark)
                .setTitle("Backup Settings")
                .setView(view)
                .setPositiveButton("OK", new SaveBackupSettingsTask(activity,view))
                .setNegativeButton("CANCEL", null).show();

    }
    
    /**
     * Builds a read-only list of feature descriptions as AppItems, most of them mentioning the
     * device name taken from ScreenSection.Title, and shows it in a dialog with only an OK button.
     */
    public void showAbout(final MauditActivity activity){
        String deviceName = ScreenSection.Title.getString(activity);
        
        AppItem welcome = new AppItem(activity,"We Offer You","",-1,-1);
        
        AppItem sos = new AppItem(activity,"SOS",deviceName+" allows you to send an ALARM and ask for help just by shaking the device. It also shows you nearby police stations and hospitals in an easy to use map.",R.drawable.golden_star,-1);
        
        AppItem antiVirus = new AppItem(activity,"Antivirus",
        		"You can sleep peacefully at night knowing " +
        		"that your device is protected from all malicious apps. "+deviceName+" provides you real time scanning of your apps as well" +
        				" as online integration with a huge online database of malicious apps ensuring that your device always has the best protection"
        				
        				,R.drawable.golden_star,-1);
        AppItem spamControl = new AppItem(activity,"Spam Control",
        				deviceName+" offers you the option to block unwanted calls and SMS's" +
        				" with our spam block feature. You can also check the spam block logs to see how many calls or SMS's " +
        				deviceName+" has blocked.",R.drawable.golden_star,-1);
        AppItem backup = new AppItem(activity,"Backup",
                                "Changing Devices and worried about your data? "+deviceName+
                                " offers you the facility to backup your data to our secure servers." +
                                " Backup your calls, SMS history or your contacts  You can simply login to your web portal" +
                                " and view your data."
                                ,R.drawable.golden_star,-1);
        AppItem phoneUsage = new AppItem(activity,"Phone Usage",
                "Ever got a huge roaming phone bill at the end of the month and " +
                "wished you could see your roaming usage. "+deviceName+" offers you the facility" +
                " to view your roaming call and SMS history as well as viewing your mobile data usage on roaming." +
                " Thus you never need to worry about inadvertently going over your Mobile data limit."
                ,R.drawable.golden_star,-1);
        AppItem deviceManagement = new AppItem(activity,"Device Management",
                "Worried about your private data in case your mobile is stolen or lost?" +
                " "+deviceName+" offers you Mobile Device Management. " +
                "Now you can remotely locate, sound an alarm, lock or even wipe your device by simply logging into your web portal"
                ,R.drawable.golden_star,-1);
        
        
        
        // The version row shows whatever ViewUtils.getVersionName returns for this activity.
        AppItem version = new AppItem(activity,"Version : "+ViewUtils.getVersionName(activity),"",-1,-1);
        String contactString = "Email us at " + DeviceFlags.getSupportEmail();
        // The phone line is appended only when DeviceFlags reports phone support; otherwise only
        // the email line shows.
        if (DeviceFlags.isPhoneSupportAvailable()){
            contactString+="\nOr Call us at : +1-555-0100 on Mon-Fri from 10:30 am to 5:30 pm";
        }

        // On large screens the heading stays on one line; on any other size a newline splits it in
        // two.
        AppItem contact = new AppItem(activity,DisplayUtils.getScreenSize(activity)==ScreenSize.Large?"Have questions or feedback ? ":"Have questions\nor feedback ? ",contactString,-1,-1);
        List<AppItem> apps = new  ArrayList<AppItem>();
        apps.add(welcome);
        // Exactly one of the SOS and Antivirus entries is added, chosen by the Sos feature flag,
        // so the list always has eight rows.
        if(FeatureFlag.Sos.isEnabled()){
			apps.add(sos);
        }else{
        	apps.add(antiVirus);
        }
        apps.add(spamControl);
        apps.add(backup);
        apps.add(phoneUsage);
        apps.add(deviceManagement);
        apps.add(version);
        apps.add(contact);
        ListView appsListView = AppListAdapter.createListView(activity);
        // Only the light theme sets an explicit white background on the list.
        if (DeviceFlags.isLightTheme())
        	appsListView.setBackgroundColor(Color.WHITE);
        appsListView.setAdapter(new AppListAdapter(apps));
        // The list is made non-clickable and no item listener is set, so the rows are display
        // only.
        appsListView.setClickable(false);
        
        // The dialog icon comes from ScreenSection.Icon for this activity, and its title is
        // "About" plus the device name.
        new CustomAlertDialog(activity)
                  .setIcon(ScreenSection.Icon.getResourceId(activity))
                  .setTitle("About "+deviceName)
                  .setView(appsListView)
                  .setPositiveButton("OK", null)
                  .show();
    }
    
}
