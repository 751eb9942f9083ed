package com.sydetec.droid.maudit.core;

import com.sydetec.droid.common.widgets.MenuTile;
import com.sydetec.droid.maudit.config.TileFactory;
import com.sydetec.droid.maudit.device.DeviceFlags;

import java.util.Arrays;

/**
 * The app's features. A feature is enabled when this edition has it and, for the paid ones, a
 * licence is in force; a locked feature is one that is not enabled.
 */
public enum FeatureFlag {
    Activate(false),
    Antitheft(true),
    Antivirus(false),
    AppManager(true),
    AppZone(false),
    Backup(true),
    DeviceManager(true),
    DeviceUsage(true),
    EnterpriseControl(true),
    Inbox(false),
    Map(false),
    ParentalControl(true),
    PhoneUsage(true),
    PrivacyAdvisor(false),
    Settings(false),
    Sos(true),
    SpamControl(true);

    private final boolean needsLicense;

    FeatureFlag(boolean needsLicense) {
        this.needsLicense = needsLicense;
    }

    /** Whether this edition offers the feature at all. */
    private boolean isOffered() {
        if (this == Sos) return DeviceFlags.isSosEnabled();
        if (this == EnterpriseControl) return SettingsStore.getInstance().isEnterprise();
        // only the home layouts that show the Device Usage tile (and so no Phone Usage tile)
        if (this == DeviceUsage) return Arrays.asList("SosRow", "AntivirusSos", "RedSos")
                .contains(SettingsStore.getInstance().getSetting("home.layout"));
        return true;
    }

    public boolean isEnabled() {
        return isOffered() && (!needsLicense || SettingsStore.getInstance().isLicensed());
    }

    public boolean isLocked() {
        return !isEnabled();
    }

    /** The feature's tile, built by the factory method for this feature. */
    public MenuTile createTile(TileFactory factory, int row, int col) {
        switch (this) {
            case Activate: return factory.buyProductTile(this, row, col);
            case Antitheft: return factory.antiTheftTile(this, row, col);
            case Antivirus: return factory.antivirusTile(this, row, col);
            case AppManager: return factory.appManagerTile(this, row, col);
            case AppZone: return factory.appZoneTile(this, row, col);
            case Backup: return factory.backupTile(this, row, col);
            case DeviceManager: return factory.deviceManagerTile(this, row, col);
            case DeviceUsage: return factory.deviceUsageTile(this, row, col);
            case EnterpriseControl: return factory.enterpriseControlTile(this, row, col);
            case Inbox: return factory.inboxTile(this, row, col);
            case Map: return factory.sosLocationTile(this, row, col);
            case ParentalControl: return factory.parentalControlTile(this, row, col);
            case PhoneUsage: return factory.phoneUsageTile(this, row, col);
            case PrivacyAdvisor: return factory.privacyAdvisorTile(this, row, col);
            case Settings: return factory.settingsTile(this, row, col);
            case Sos: return factory.sosConfigTile(this, row, col);
            default: return factory.antiSpamTile(this, row, col);
        }
    }
}
