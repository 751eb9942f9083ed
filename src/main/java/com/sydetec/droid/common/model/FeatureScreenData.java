package com.sydetec.droid.common.model;

import java.util.List;

/**
 * What the first-run features page shows: its cards in display order, the brand logo, whether the
 * device is short of memory (so the page can skip heavy art), and the title.
 */
public class FeatureScreenData {
    private final List<FeatureItem> items;
    private final int logoResId;
    private final boolean lowMemory;
    private final String title;

    public FeatureScreenData(List<FeatureItem> items, int logoResId, boolean lowMemory, String title) {
        this.items = items;
        this.logoResId = logoResId;
        this.lowMemory = lowMemory;
        this.title = title;
    }

    public List<FeatureItem> getItems() {
        return items;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public boolean isLowMemory() {
        return lowMemory;
    }

    public String getTitle() {
        return title;
    }
}
