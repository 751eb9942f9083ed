package com.sydetec.droid.components.base;

/**
 * A spinner row of an icon, a text and a check mark: its layout, view ids and line count.
 */
public interface SpinnerItemConfig {
    int getLayoutId();
    int getIconId();
    int getTextId();
    int getCheckId();
    int getLineCount();
}
