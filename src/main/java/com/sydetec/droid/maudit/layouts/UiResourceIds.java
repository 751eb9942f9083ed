/*
 * Supplies the app-wide UiConfig: layouts, view ids, animations and a font path for tiles,
 * navigation rows, labels, web views, alert dialogs and progress dialogs. Eleven getters at the
 * top return 0, or null for the single array getter. Two getters choose a resource at call time:
 * the alert layout by SDK level and the progress layout by a build flag. The progress animation is
 * loaded fresh on each call, and the rest return R constants or fields of ResourceIds and
 * StyleableAttrs.
 */
package com.sydetec.droid.maudit.layouts;

import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfig;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.ResourceIds;
import com.sydetec.droid.maudit.core.StyleableAttrs;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.ViewUtils;

public class UiResourceIds implements UiConfig {

    @Override
    public int getUnsetIdA() {
        // 0 is not a valid Android resource id, so getUnsetIdA through getUnsetIdK, apart from
        // getUnsetIdArrayF, report no resource.
        return 0;
    }

    @Override
    public int getUnsetIdB() {
        return 0;
    }

    @Override
    public int getUnsetIdC() {
        return 0;
    }

    @Override
    public int getUnsetIdD() {
        return 0;
    }

    @Override
    public int getUnsetIdE() {
        return 0;
    }

    @Override
    public int[] getUnsetIdArrayF() {
        // Returns null, not an empty array, so reading its length without a null check would throw
        // NullPointerException.
        return null;
    }

    @Override
    public int getUnsetIdG() {
        return 0;
    }

    @Override
    public int getUnsetIdH() {
        return 0;
    }

    @Override
    public int getUnsetIdI() {
        return 0;
    }

    @Override
    public int getUnsetIdJ() {
        return 0;
    }

    @Override
    public int getUnsetIdK() {
        return 0;
    }

    //
    //  UI Resources
    //
    @Override
    public int getCheckSizeLayout() {
        return R.layout.check_size;
    }

    @Override
    public int getScreenSizeId() {
        return R.id.screenSize;
    }

    @Override
    public int getTableLayout() {
        return R.layout.table_layout;
    }

    @Override
    public int getTileRowLayout() {
        // A tile row holds a left and a right tile, each with an image, a main text and a second
        // text id below.
        return R.layout.tile_row;
    }

    @Override
    public int getLeftTileId() {
        return R.id.leftTile;
    }

    @Override
    public int getRightTileId() {
        return R.id.rightTile;
    }

    @Override
    public int getLeftTileImageId() {
        return R.id.leftTileImage;
    }

    @Override
    public int getRightTileImageId() {
        return R.id.rightTileImage;
    }

    @Override
    public int getLeftTileTextId() {
        return R.id.leftTileText;
    }

    @Override
    public int getRightTileTextId() {
        return R.id.rightTileText;
    }

    @Override
    public int getLeftTileSecondTextId() {
        return R.id.leftTileSecondText;
    }

    @Override
    public int getRightTileSecondTextId() {
        return R.id.rightTileSecondText;
    }

    @Override
    public int getNavListItemLayout() {
        return R.layout.nav_list_item;
    }

    @Override
    public int getNavLeftBorderId() {
        return R.id.navLeftBorder;
    }

    @Override
    public int getNavTextId() {
        return R.id.navText;
    }

    @Override
    public String getFontPath() {
        // A path string, not a resource id.
        return "fonts/lato_reg.ttf";
    }

    @Override
    public int getNavRightIconId() {
        return R.id.navRightIcon;
    }

    @Override
    public int getNavRightCheckboxId() {
        return R.id.navRightCheckbox;
    }

    @Override
    public int getLabelLayout() {
        return R.layout.label;
    }

    @Override
    public int getLabelTextId() {
        return R.id.labelTextView;
    }

    @Override
    public int getWebViewLayout() {
        return R.layout.web_view;
    }

    @Override
    public int getWebViewFlag() {
        // Taken from ResourceIds.webViewFlag rather than R, so its value is set there.
        return ResourceIds.webViewFlag;
    }

    @Override
    public int getWebViewId() {
        return R.id.webView;
    }

    @Override
    public Animation getProgressAnimation() {
        // AnimationUtils.loadAnimation inflates a new Animation on each call, so callers do not
        // share one instance. The application context is used since this class holds no activity.
        return AnimationUtils.loadAnimation(AppContextHolder.get(), R.anim.progress_rotation);
    }

    @Override
    public int getDropdownItemLayout() {
        return R.layout.simple_spinner_dropdown_item;
    }

    @Override
    public int getOutToRightAnim() {
        return R.anim.out_from_right;
    }

    @Override
    public int getExitFromRightAnim() {
        // The same animation as TitleBarConfig.getExitAnimation.
        return R.anim.exit_from_right;
    }

    @Override
    public int getInFromRightAnim() {
        return R.anim.in_from_right;
    }

    @Override
    public int getAlertLayout() {
        // Picks the layout by API level. A device at ICE_CREAM_SANDWICH (API 14) or later, say API
        // 21, gets alert_layout, while an API 10 device gets alert_layout_compat.
        if (ViewUtils.isAtLeastSdk(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            return R.layout.alert_layout;
        } else {
            return R.layout.alert_layout_compat;
        }
    }

    @Override
    public int getViewTopContainerId() {
        return R.id.viewTopContainer;
    }

    @Override
    public int getViewSuperContainerId() {
        return R.id.viewSuperContainer;
    }

    @Override
    public int getMsgId() {
        return R.id.msg;
    }

    @Override
    public int getAlertLeftIconId() {
        return R.id.alertLeftIcon;
    }

    @Override
    public int getTitleContainerId() {
        return R.id.titleContainer;
    }

    @Override
    public int getDividerId() {
        return R.id.divider;
    }

    @Override
    public int getAlertTitleId() {
        return R.id.alertTitle;
    }

    @Override
    public int getPosButtonId() {
        return R.id.posButton;
    }

    @Override
    public int getNeutButtonId() {
        return R.id.neutButton;
    }

    @Override
    public int getNegButtonId() {
        return R.id.negButton;
    }

    @Override
    public int getButtonLayoutId() {
        return R.id.buttonLayout;
    }

    @Override
    public int getProgressLayout() {
        // Chosen on each call: when DeviceFlags.isLavaBuild() is true the lava_custom_progress
        // layout is used, otherwise custom_progress.
        return DeviceFlags.isLavaBuild() ? R.layout.lava_custom_progress : R.layout.custom_progress;
    }

    @Override
    public int getProgressTitleContainerId() {
        return R.id.progressTitleContainer;
    }

    @Override
    public int getProgressLeftIconId() {
        return R.id.progressLeftIcon;
    }

    @Override
    public int getProgressTitleId() {
        return R.id.progressTitle;
    }

    @Override
    public int getProgressDividerId() {
        return R.id.progressDivider;
    }

    @Override
    public int getProgressMsgId() {
        return R.id.progressMsg;
    }

    @Override
    public int getProgressButtonLayoutId() {
        return R.id.progressButtonLayout;
    }

    @Override
    public int getProgressPosButtonId() {
        return R.id.progressPosButton;
    }

    @Override
    public int[] getAnimationIds() {
        // Returns the StyleableAttrs.latoTextViewAttrs array itself, not a copy, so a caller that
        // writes into it changes it for every other caller.
        return StyleableAttrs.latoTextViewAttrs;
    }
}
