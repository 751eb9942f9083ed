/*
 * Supplies the IconListConfig resources for one icon list row: the row layout, its heading and
 * text views, and a left and right icon, each with its own container id. All values are fixed R
 * constants.
 */
package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.IconListConfig;

public class IconListIds implements IconListConfig {

    @Override
    public int getLayout() {
        return R.layout.icon_list_item;
    }

    @Override
    public int getHeadingId() {
        return R.id.iconListHeading;
    }

    @Override
    public int getTextId() {
        return R.id.iconListText;
    }

    @Override
    public int getLeftIconId() {
        return R.id.iconListLeftIcon;
    }

    @Override
    public int getRightIconId() {
        return R.id.iconListRightIcon;
    }

    @Override
    public int getLeftIconContainerId() {
        return R.id.iconListLeftIconContainer;
    }

    @Override
    public int getRightIconContainerId() {
        return R.id.iconListRightIconContainer;
    }

}
