package com.sydetec.droid.common.model;

/**
 * One card of the first-run features page: an image and the line of text shown beside it.
 */
public class FeatureItem {
    private final int imageResId;
    private final String text;

    public FeatureItem(int imageResId, String text) {
        this.imageResId = imageResId;
        this.text = text;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getText() {
        return text;
    }
}
