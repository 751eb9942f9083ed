/*
 * Runnable behind the update command. run shows an in-progress notice if an update is flagged as
 * running, or a feature-locked message if UpdateSettings is locked. Otherwise it shows a
 * confirmation dialog whose OK passes this action to UpdateConfirmAction. uploadData starts a
 * DeviceInfoUpload under a progress dialog, with success and error actions that both receive this
 * action and the upload.
 */
package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.dialog.ProgressDialogs;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.maudit.settings.UpdateSettings;
import com.sydetec.droid.maudit.device.DeviceFlags;

public class UpdateAction implements Runnable{

    /**
     * When true, run shows only the in-progress notice and returns before the lock check or the
     * confirmation.
     */
    boolean updateInProgress = false;
    /**
     * The activity used for every dialog this action shows.
     */
    MauditActivity activity;
    public UpdateAction(MauditActivity activity){
        this.activity=activity;
    }
    
    /**
     * Shows a progress dialog bound to a new DeviceInfoUpload. The success and error actions
     * both get this action and that same upload.
     */
    final void uploadData(){
        final DeviceInfoUpload upload = new DeviceInfoUpload();
        UploadSuccessAction successProcessor  = new UploadSuccessAction(this, upload);
        UploadErrorAction errorProcessor = new UploadErrorAction(this, upload);
        // The upload is passed as the task, followed by the error and then the success action.
        ProgressDialogs.show(activity,R.drawable.alert_circular_dark, "Uploading..", "Please wait while your data is uploading.", upload, errorProcessor, successProcessor);
    }
    @Override
    public void run(){
        if(updateInProgress){
            new CustomAlertDialog(activity)
            .setIcon(R.drawable.alert_circular_dark)
            .setTitle("Update Now")
            .setMessage("Update in progress")
            .setPositiveButton("OK", null).show();
            return;
        }
        UpdateSettings updateSettings = UpdateSettings.getInstance();
        // A locked update shows the feature-locked message and stops before any confirmation is
        // shown.
        if (updateSettings.isLocked()){
            DeviceFlags.showFeatureLocked(activity,"UPDATE NOW locked");
            return;
        }
        String message = "";
        // Both messages end with the web portal address from ScreenSection.WebUrl; the Sos flag
        // only decides whether antivirus signatures are mentioned.
        if(FeatureFlag.Sos.isEnabled()){
        	message = "Sends your device information to the cloud." +
					"\nYou can access data from your web portal at "+ScreenSection.WebUrl.getString(AppContextHolder.getContext());
        }else{
        	message = "Retrieves Anti-Virus signatures and sends your device information to the cloud." +
				"\nYou can access data from your web portal at "+ScreenSection.WebUrl.getString(AppContextHolder.getContext());
        }
 
        // OK hands this action to UpdateConfirmAction; CANCEL has no listener and just closes the
        // dialog.
        new CustomAlertDialog(activity)
                     .setIcon(R.drawable.alert_circular_dark)
                     .setTitle("Update Now")
                     .setMessage(message)
                     .setPositiveButton("OK", new UpdateConfirmAction(this))
                     .setNegativeButton("CANCEL", null).show();
            
        return;
        
    }
}
