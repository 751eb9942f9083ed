package com.sydetec.core.event.app;

/**
 * What happened to an app in its history; AppHistoryRecord stores the ordinal.
 */
public enum AppEventType {
    INSTALL, UNINSTALL, UPDATE;

    public boolean isInstall() {
        return this == INSTALL;
    }

    public boolean isUninstall() {
        return this == UNINSTALL;
    }

    public boolean isUpdate() {
        return this == UPDATE;
    }
}
