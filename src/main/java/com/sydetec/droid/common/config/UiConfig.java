package com.sydetec.droid.common.config;

import android.view.animation.Animation;

/**
 * The app's resources for the shared UI layer: the layouts, view ids, animations and font that its
 * dialogs, progress dialogs, tile grid, menu rows, labels and web views are built from. The one in
 * force is registered with {@link UiConfigs}.
 */
public interface UiConfig {
    int getUnsetIdA();
    int getUnsetIdB();
    int getUnsetIdC();
    int getUnsetIdD();
    int getUnsetIdE();
    int[] getUnsetIdArrayF();
    int getUnsetIdG();
    int getUnsetIdH();
    int getUnsetIdI();
    int getUnsetIdJ();
    int getUnsetIdK();
    int getCheckSizeLayout();
    int getScreenSizeId();
    int getTableLayout();
    int getTileRowLayout();
    int getLeftTileId();
    int getRightTileId();
    int getLeftTileImageId();
    int getRightTileImageId();
    int getLeftTileTextId();
    int getRightTileTextId();
    int getLeftTileSecondTextId();
    int getRightTileSecondTextId();
    int getNavListItemLayout();
    int getNavLeftBorderId();
    int getNavTextId();
    String getFontPath();
    int getNavRightIconId();
    int getNavRightCheckboxId();
    int getLabelLayout();
    int getLabelTextId();
    int getWebViewLayout();
    int getWebViewFlag();
    int getWebViewId();
    Animation getProgressAnimation();
    int getDropdownItemLayout();
    int getOutToRightAnim();
    int getExitFromRightAnim();
    int getInFromRightAnim();
    int getAlertLayout();
    int getViewTopContainerId();
    int getViewSuperContainerId();
    int getMsgId();
    int getAlertLeftIconId();
    int getTitleContainerId();
    int getDividerId();
    int getAlertTitleId();
    int getPosButtonId();
    int getNeutButtonId();
    int getNegButtonId();
    int getButtonLayoutId();
    int getProgressLayout();
    int getProgressTitleContainerId();
    int getProgressLeftIconId();
    int getProgressTitleId();
    int getProgressDividerId();
    int getProgressMsgId();
    int getProgressButtonLayoutId();
    int getProgressPosButtonId();
    int[] getAnimationIds();
}
