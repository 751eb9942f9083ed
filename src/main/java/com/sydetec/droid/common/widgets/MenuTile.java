package com.sydetec.droid.common.widgets;

import android.graphics.Color;
import android.view.View;

/**
 * One tile of the home grid: an icon (optional), a title, its colours and its click listener.
 * <p>
 * The two numbers a tile factory is given per tile (its "row" and "column") are, from every home
 * layout, the tile's background colour and text colour (FeatureFlag.createTile(factory, background,
 * text)); {@link #setRow} and {@link #setColumn} therefore set those colours. Where a tile sits is
 * given by the TileGroup it is put in.
 */
public class MenuTile {
    private int icon = -1;
    private String title;
    private int backgroundColor = Color.TRANSPARENT;
    private int textColor = Color.BLACK;
    private View.OnClickListener onClickListener;

    public MenuTile setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public MenuTile setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Sets the background colour (the factory's first number). */
    public MenuTile setRow(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Sets the text colour (the factory's second number). */
    public MenuTile setColumn(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** The icon's drawable resource, or -1 for none. */
    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
