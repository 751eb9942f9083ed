/*
 * Maps TitleBarLayout to the standard_title_bar layout and its views. These are the left and right
 * icons with their containers, the app icon and name, and a container for right-side text. All
 * values are fixed R ids.
 */
package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.TitleBarLayout;

public class StandardTitleBarIds implements TitleBarLayout {

    @Override
    public int getTitleBarLayout() {
        return R.layout.standard_title_bar;
    }

    @Override
    public int getLeftIconId() {
        return R.id.titleLeftIcon;
    }

    @Override
    public int getAppIconId() {
        return R.id.titleAppIcon;
    }

    @Override
    public int getLeftIconContainerId() {
        return R.id.titleLeftIconContainer;
    }

    @Override
    public int getAppNameId() {
        return R.id.titleAppName;
    }

    @Override
    public int getRightIconId() {
        return R.id.titleRightIcon;
    }

    @Override
    public int getRightIconContainerId() {
        return R.id.titleRightIconContainer;
    }

    @Override
    public int getRightTextContainerId() {
        return R.id.titleRightTextContainer;
    }
}
