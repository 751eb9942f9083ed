/*
 * Each apply call creates a new toolbar for the config's activity, titled as given.
 */
package com.sydetec.droid.maudit.layouts;

import android.support.v7.widget.Toolbar;

import com.sydetec.core.func.Function;

/**
 * Makes the activity's toolbar for a title, at the title bar's height.
 */
class ToolbarFactory implements Function<String, Toolbar> {
    private final TitleBarConfig config;

    ToolbarFactory(TitleBarConfig config) {
        this.config = config;
    }

    @Override
    public Toolbar apply(String title) {
        Toolbar toolbar = new Toolbar(config.activity);
        toolbar.setTitle(title);
        // getDimensionPixelSize turns the config's height resource into whole pixels for this
        // screen's density.
        toolbar.setMinimumHeight(config.activity.getResources().getDimensionPixelSize(config.getTitleBarHeightId()));
        return toolbar;
    }
}
