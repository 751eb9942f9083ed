package com.sydetec.droid.common.config;

/**
 * The standard title bar: its layout and the ids of its icons, app name and containers.
 */
public interface TitleBarLayout {
    int getTitleBarLayout();
    int getLeftIconId();
    int getAppIconId();
    int getLeftIconContainerId();
    int getAppNameId();
    int getRightIconId();
    int getRightIconContainerId();
    int getRightTextContainerId();
}
