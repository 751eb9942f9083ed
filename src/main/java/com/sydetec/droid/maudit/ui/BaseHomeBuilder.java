package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.model.HomeLayout;

/**
 * A builder of home screens: it has every HomeLayout variant, and build shows the one that the
 * settings name (SettingsStore.populate), as Home does.
 */
public abstract class BaseHomeBuilder implements HomeLayout {

    public void build(Boolean animate) {
        SettingsStore.getInstance().populate(this, animate);
    }
}
