package com.sydetec.droid.maudit.apps;

/**
 * One installed app in the block-apps picker: its label and package name.
 */
public class AppListItem {
    private final String label;
    private final String packageName;

    public AppListItem(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }
}
