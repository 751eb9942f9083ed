package com.sydetec.droid.maudit.ui;

import android.view.View;

/**
 * One entry of a section menu (a tile of LavaTilesBuilder): its text and the listener its click
 * goes to (null for an entry that only informs).
 */
public class SectionItem {
    private final String text;
    public final View.OnClickListener clickListener;

    public SectionItem(String text, View.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }

    public String getText() {
        return text;
    }
}
