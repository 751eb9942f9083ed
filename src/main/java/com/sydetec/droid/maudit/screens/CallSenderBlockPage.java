package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.analytics.Event;
import com.sydetec.core.rules.types.BlockRuleType;
import com.sydetec.core.util.Action;
import com.sydetec.droid.common.ui.Screen;
import com.sydetec.droid.maudit.app.MauditActivity;

class CallSenderBlockPage extends BlockRulePage {
  CallSenderBlockPage(Screen<MauditActivity> owner, String name, Action<Event> onTitleClick) {
    super(owner, name, onTitleClick);
  }

  @Override
  protected View showLoadingRules(MauditActivity activity, Void nothing, Boolean force) {
    renderRules(activity, BlockRuleType.CALL_SENDER_BLOCK, force);
    return null;
  }

  @Override
  protected View showForActivity(Activity activity, Object loadingParam, Boolean force) {
    return showLoadingRules((MauditActivity) activity, (Void) loadingParam, force);
  }
}
