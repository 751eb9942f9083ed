package com.sydetec.droid.maudit.screens;

import com.sydetec.core.analytics.Event;
import com.sydetec.core.util.Action;
import com.sydetec.droid.common.ui.Screen;
import com.sydetec.droid.maudit.app.MauditActivity;

class BlockedEventsPageAlt extends BlockedEventsPage {
  public BlockedEventsPageAlt(Screen<MauditActivity> owner, String name, Action<Event> onTitleClick) {
    super(owner, name, onTitleClick);
  }
}
