/*
 * Declares seventeen tile-building methods with one shared signature: each takes the feature
 * together with a row and a column and returns the MenuTile built for it, so callers pick the
 * method that matches the feature and let the implementation decide how the tile looks.
 */
package com.sydetec.droid.maudit.config;

import com.sydetec.droid.common.widgets.MenuTile;
import com.sydetec.droid.maudit.core.FeatureFlag;

/**
 * Builds the home tile of each feature; FeatureFlag.createTile calls the method of its feature.
 */
public interface TileFactory {
    /**
     * Any new tile kind needs a method here and in every class that implements this interface,
     * because Java requires all of its methods to be implemented.
     */
    MenuTile antivirusTile(FeatureFlag feature, int row, int col);

    MenuTile antiSpamTile(FeatureFlag feature, int row, int col);

    MenuTile backupTile(FeatureFlag feature, int row, int col);

    MenuTile phoneUsageTile(FeatureFlag feature, int row, int col);

    MenuTile deviceUsageTile(FeatureFlag feature, int row, int col);

    MenuTile privacyAdvisorTile(FeatureFlag feature, int row, int col);

    MenuTile parentalControlTile(FeatureFlag feature, int row, int col);

    MenuTile enterpriseControlTile(FeatureFlag feature, int row, int col);

    MenuTile antiTheftTile(FeatureFlag feature, int row, int col);

    MenuTile settingsTile(FeatureFlag feature, int row, int col);

    MenuTile inboxTile(FeatureFlag feature, int row, int col);

    MenuTile buyProductTile(FeatureFlag feature, int row, int col);

    MenuTile appManagerTile(FeatureFlag feature, int row, int col);

    MenuTile sosConfigTile(FeatureFlag feature, int row, int col);

    MenuTile sosLocationTile(FeatureFlag feature, int row, int col);

    MenuTile appZoneTile(FeatureFlag feature, int row, int col);

    MenuTile deviceManagerTile(FeatureFlag feature, int row, int col);
}
