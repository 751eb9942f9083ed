package com.sydetec.droid.common.config;

/**
 * Holds the app's {@link UiConfig} and {@link IconListConfig}, which the shared widgets build their
 * views from. The app registers them once at start, before any screen is shown.
 */
public final class UiConfigs {
    private static final UiConfigs INSTANCE = new UiConfigs();
    private static UiConfig config;
    private static IconListConfig iconList;

    private UiConfigs() {
    }

    /** Registers the configs in force. */
    public static void set(UiConfig uiConfig, IconListConfig iconListConfig) {
        config = uiConfig;
        iconList = iconListConfig;
    }

    /** The UiConfig in force; fails if the app registered none. */
    public static UiConfig get() {
        if (config == null) {
            throw new IllegalStateException("No UiConfig registered: call UiConfigs.set first");
        }
        return config;
    }

    /** The icon-list row config in force; fails if the app registered none. */
    public static IconListConfig getIconList() {
        if (iconList == null) {
            throw new IllegalStateException("No IconListConfig registered: call UiConfigs.set first");
        }
        return iconList;
    }

    public static UiConfigs getInstance() {
        return INSTANCE;
    }

    /** The dropdown row layout of spinners, from the UiConfig in force. */
    public int getDropDownLayout() {
        return get().getDropdownItemLayout();
    }
}
