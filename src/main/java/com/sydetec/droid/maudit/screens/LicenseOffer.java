package com.sydetec.droid.maudit.screens;

import android.app.Activity;

import com.sydetec.droid.common.config.LicenseStage;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The offer screen (EcommNotif) that Home moves on to once in a run of the activity, at the stage
 * that the stored licence gives: after it expired, within a week of its expiry (Home's own
 * threshold for a licence that needs attention) or, with longer to run, an unpaid trial. A licence
 * that never had an expiry gives no stage, and so no offer.
 */
final class LicenseOffer {
    /** The activities that have shown the offer. */
    private static final Set<Activity> shown = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    private LicenseOffer() {
    }

    static LicenseStage stageOf(SettingsStore licence) {
        if (licence.getExpiryTime() == 0) return LicenseStage.NONE;
        if (licence.isExpired()) return LicenseStage.DAYS_AFTER_EXPIRY;
        if (licence.getDaysLeft() < 7) return LicenseStage.DAYS_BEFORE_EXPIRY;
        if (licence.isTrial() && !licence.isPaid()) return LicenseStage.DAYS_AFTER_ACTIVATION;
        return LicenseStage.NONE;
    }

    /** Shows the offer at the stored licence's stage, if it has one and the activity has not shown it yet. */
    static void showOnce(MauditActivity activity) {
        LicenseStage stage = stageOf(SettingsStore.getInstance());
        if (stage != LicenseStage.NONE && shown.add(activity)) {
            ScreenRouter.EcommNotif.show(activity, stage.getCode(), Boolean.TRUE);
        }
    }
}
