/*
 * Shows the block rules of type CALL_SENDER_BLOCK through BlockRulePage.renderRules, passing the
 * force flag on.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class CallSenderBlockPage extends BlockRulePage {
  CallSenderBlockPage(Screen<MauditActivity> owner, String name, Callback<TrackingContext> onTitleClick) {
    super(owner, name, onTitleClick);
  }

  @Override
  protected View showLoadingRules(MauditActivity activity, Void nothing, Boolean force) {
    renderRules(activity, BlockRuleType.CALL_SENDER_BLOCK, force);
    // No view is returned; whatever appears on screen comes from renderRules.
    return null;
  }

  @Override
  protected View showForActivity(Activity activity, Object loadingParam, Boolean force) {
    return showLoadingRules((MauditActivity) activity, (Void) loadingParam, force);
  }
}
