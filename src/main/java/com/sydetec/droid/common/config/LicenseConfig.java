package com.sydetec.droid.common.config;

import com.sydetec.droid.common.licensing.LicenseCheck;
import com.sydetec.droid.common.licensing.WizardStep;
import java.io.File;

/**
 * The licensing screens of the shared UI layer: voucher source, purchase, register and activate
 * actions, billing details, the licence check to run, and the layouts and ids of those screens.
 */
public interface LicenseConfig {
    File getVoucherFile();
    int getVoucherRawId();
    Runnable getOnPurchaseAction();
    Runnable getOnRegisterAction();
    int getActivityIconId();
    LicenseCheck buildLicenseCheck(String authKey, boolean installSupported);
    Runnable wrapRunnable(Runnable r);
    void showToast(String message);
    int getTriangleIconId();
    int getActivateLayout();
    int getPurchaseButtonId();
    int getPaychampButtonId();
    int getPurchaseMonthlyTextId();
    int getRegisterButtonId();
    boolean isLicenseBilled();
    float getPrice();
    String getDeviceKey();
    String getPaychampUrl();
    String getBillingName();
    String getBillingEmail();
    int getPaychampLayout();
    int getPaychampWebViewId();
    int getRegisterLicenseLayout();
    int getRegisterTextId();
    Runnable getOnActivateAction();
    Class<? extends WizardStep> getVoucherWizardClass();
    int getPurchaseLayout();
    int getButton1MonthId();
    int getLicenseContainer1MonthId();
    int getButton1YearId();
    int getEnterKeyButtonId();
    int getRedeemVoucherButtonId();
    int getTrialButtonId();
}
