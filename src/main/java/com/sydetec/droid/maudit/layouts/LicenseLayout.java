/*
 * Implements LicenseConfig for MauditActivity. It mixes fixed layout and view ids with values read
 * at call time from SettingsStore, ServerClient, DeviceFlags and the activity's account. The
 * action getters build a new object on every call and pass this layout in; that is how
 * BuyFromPlayStoreTask reaches the activity through the package-visible field. Price, device key,
 * billing name and email, and the pay URL are looked up on each call, so they reflect current
 * state rather than values captured at construction.
 */
package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.config.LicenseConfig;
import com.sydetec.droid.common.licensing.LicenseCheck;
import com.sydetec.droid.common.licensing.WizardStep;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.ActivityHelper;
import com.sydetec.droid.maudit.core.PlayStorePurchaseState;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.server.ServerClient;

import java.io.File;

public class LicenseLayout implements LicenseConfig  {
    /**
     * Package-visible so the action objects built below can reach the activity.
     */
    final MauditActivity activity;

    public LicenseLayout(MauditActivity activity) {
        this.activity = activity;
    }

    @Override
    public File getVoucherFile() {
        // Built on each call from SettingsStore's current data directory.
        return new File(SettingsStore.getInstance().dataDir, "vouchercodes.txt");
    }

    @Override
    public int getVoucherRawId() {
        return R.raw.vouchercodes;
    }
    @Override
    public Runnable getOnPurchaseAction() {
        // A fresh listener on every call, bound to this layout.
        return new AddEmailClickListener(this);
    }

    @Override
    public Runnable getOnRegisterAction() {
        // The returned task clears the license flag and passes a BillingCallback to the
        // buy-from-Play-Store click tracker when run.
        return new BuyFromPlayStoreTask(this);
    }

    @Override
    public int getActivityIconId() {
        return ScreenSection.Icon.getResId(activity);
    }

    @Override
    public LicenseCheck buildLicenseCheck(String authKey, boolean installSupported) {
        return SettingsStore.getInstance().createLicenseCheck(authKey, installSupported);
    }

    @Override
    public Runnable wrapRunnable(Runnable r) {
        // Each call makes a new RunnableWrapper around r, bound to this layout.
        return new RunnableWrapper(this, r);
    }
    
    @Override
    public void showToast(String message) {
        DeviceFlags.showMessage(message);
    }

    @Override
    public int getTriangleIconId() {
        return R.drawable.alert_triangle_dark;
    }

    @Override
    public int getActivateLayout() {
        return R.layout.activate_license_layout;
    }

    @Override
    public int getPurchaseButtonId() {
        return R.id.purchaseButton;
    }

    @Override
    public int getPaychampButtonId() {
        return R.id.paychampButton;
    }

    @Override
    public int getPurchaseMonthlyTextId() {
        return R.id.purchaseMonthlyText;
    }

    @Override
    public int getRegisterButtonId() {
        return R.id.registerButton;
    }

    @Override
    public boolean isLicenseBilled() {
        // True for a paid or a partner build; any other build reports the license as unbilled.
        return DeviceFlags.isPaidBuild() || DeviceFlags.isPartnerBuild();
    }

    @Override
    public float getPrice() {
        return SettingsStore.getInstance().getPrice();
    }

    @Override
    public String getDeviceKey() {
        return ServerClient.getInstance().getDeviceKey();
    }

    @Override
    public String getPaychampUrl() {
        // No default is applied here; the value comes straight from the paychamp.url setting.
        return SettingsStore.getInstance().getSetting("paychamp.url");
    }

    @Override
    public String getBillingName() {
        ActivityHelper activityHelper = ActivityHelper.get(activity);
        // Looks up the activity's helper on each call. Both billing getters read the same account
        // field.
        return activityHelper.account.getName();
    }

    @Override
    public String getBillingEmail() {
        ActivityHelper activityHelper = ActivityHelper.get(activity);
        return activityHelper.account.getEmail();
    }

    @Override
    public int getPaychampLayout() {
        return R.layout.paychamp_webview;
    }

    @Override
    public int getPaychampWebViewId() {
        return R.id.paychampWebView;
    }

    @Override
    public int getRegisterLicenseLayout() {
        return R.layout.register_license_key;
    }

    @Override
    public int getRegisterTextId() {
        return R.id.registerText;
    }

    @Override
    public Runnable getOnActivateAction() {
        return new ActivateAction(this);
    }

    @Override
    public Class<? extends WizardStep> getVoucherWizardClass() {
        // Returns the class itself, not an instance.
        return PlayStorePurchaseState.class;
    }

    @Override
    public int getPurchaseLayout() {
        return R.layout.purchase_layout;
    }

    @Override
    public int getButton1MonthId() {
        return R.id.button1MonthLicense;
    }

    @Override
    public int getLicenseContainer1MonthId() {
        return R.id.licenseContainer1month;
    }

    @Override
    public int getButton1YearId() {
        return R.id.button1Yearlicense;
    }

    @Override
    public int getEnterKeyButtonId() {
        return R.id.buttonEnterKey;
    }

    @Override
    public int getRedeemVoucherButtonId() {
        return R.id.buttonRedeemVoucher;
    }

    @Override
    public int getTrialButtonId() {
        return R.id.buttonTrial;
    }
}
