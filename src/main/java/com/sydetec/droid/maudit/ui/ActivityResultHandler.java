/*
 * Routes the result of an activity started for a result to the feature that asked for it, chosen
 * by request code. The MauditActivity given at construction is used to open screens and read the
 * current screen, and is passed to each handler. Depending on the code, the returned Intent goes
 * to a handler obtained from getInstance(), a pending uninstall action runs, a screen is reopened,
 * or the result is only logged. Codes with no case do nothing after the first step.
 */
package com.sydetec.droid.maudit.ui;

import android.app.Activity;
import android.content.Intent;

import com.sydetec.core.base.LoggingBase;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.billing.PlayStoreActivityResult;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.blocking.SpamRuleAdder;
import com.sydetec.droid.maudit.core.PlayStorePurchaseState;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.contacts.ActivityResultDispatcher;
import com.sydetec.droid.maudit.screens.MenuEntries;
import com.sydetec.droid.maudit.screens.ParentalControlPage;

import java.io.IOException;

public class ActivityResultHandler extends LoggingBase {
    final MauditActivity activity;

    public ActivityResultHandler(MauditActivity activity) {
        this.activity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, whatever its code or outcome, before any case is chosen.
        SettingsStore.setActive(activity, false);
        switch( requestCode ) {
            // Play Store purchase
            case 1001:
                // A fresh purchase state goes in as prevState, bundled with the Intent, the result
                // code and two tasks built on this activity, and the bundle goes to the handler of
                // the Play Store buy response event.
                PlayStorePurchaseState prevState = new PlayStorePurchaseState();
                ClickEvents.ACTIVITYRESP_PLAYSTORE_BUY.handler.handle(new PlayStoreActivityResult(activity,
                        data, resultCode, prevState,
                        new BackgroundRefreshTask(activity),
                        new LicenseResetTask(activity)
                ));
                break;
            // device admin activation
            case 10:
                // The AntiTheft screen is reopened whatever the result; only the log message
                // depends on it.
                MenuEntries.AntiTheft.openWithOptions(activity, null, null);
                switch(resultCode) {
                    case Activity.RESULT_OK: logger().error("ADMIN ENABLED SUCCESSFULLY"); break;
                    // Any code other than RESULT_OK, not just RESULT_CANCELED, is logged as a
                    // failure.
                    default:
                    case Activity.RESULT_CANCELED: logger().error("ADMIN ENABLED FAILED!"); break;
                }
                break;
            case 8:
                // Only RESULT_OK hands the Intent on; a cancelled or other result is dropped
                // without a message.
                switch(resultCode) {
                    case Activity.RESULT_OK:
                        ActivityResultDispatcher.getInstance().handleMessagingResult(data, activity);
                        break;
                }
                break;
            // returned from the Play Store
            case 14:
                logger().error("play store exited");
                break;
            case SpamRuleAdder.REQUEST_PICK_SENDER:
                switch(resultCode) {
                    case Activity.RESULT_OK:
                        SpamRuleAdder.getInstance().handleResult(data, activity);
                        break;
                }
                break;
            case 9:
                switch(resultCode) {
                    case Activity.RESULT_OK:
                        ActivityResultDispatcher.getInstance().handleThreatDetectionResult(data, activity);
                        break;
                }
                break;
            // the uninstall prompt of a threat: a confirmed uninstall takes the threat off the list
            case UninstallThreatAction.UNINSTALL_REQUEST:
                // The pending action is read and cleared whichever result came back, so a
                // cancelled prompt also drops it and a later result cannot reuse it. The null
                // check covers a result arriving with nothing pending, and an IOException from the
                // action is logged, not rethrown.
                UninstallThreatAction uninstall = UninstallThreatAction.pending;
                UninstallThreatAction.pending = null;
                if (resultCode == Activity.RESULT_OK && uninstall != null) {
                    try {
                        uninstall.onClicked(null);
                    } catch (IOException e) {
                        logger().error(e);
                    }
                }
                break;
            // device admin granted from Parental Control: on to setting its password
            case 11:
                // The instanceof check guards the cast, so a grant that returns after the user has
                // left the Parental Control page is ignored.
                if (resultCode == Activity.RESULT_OK && activity.getCurrentScreen() instanceof ParentalControlPage)
                    ((ParentalControlPage) activity.getCurrentScreen()).onAdminGranted(activity);
                break;
        }
    }
}
