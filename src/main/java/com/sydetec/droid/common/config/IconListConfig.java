package com.sydetec.droid.common.config;

/**
 * The row layout of icon lists (AppListAdapter rows): heading, text, a left icon and a right
 * (action) icon, each icon in its own container.
 */
public interface IconListConfig {
    int getLayout();
    int getHeadingId();
    int getTextId();
    int getLeftIconId();
    int getRightIconId();
    int getLeftIconContainerId();
    int getRightIconContainerId();
}
