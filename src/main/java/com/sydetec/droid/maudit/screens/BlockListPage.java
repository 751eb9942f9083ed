package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.browsing.RuleListType;

/**
 * The websites that safe browsing always blocks: the block list of its website policy screen,
 * with an add button.
 */
class BlockListPage extends WebsitePolicyScreen {

    BlockListPage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, event);
    }

    /** The list sets the content itself. */
    @Override
    protected View createView(MauditActivity act, Void param, Boolean animate) {
        setupTitleBar(act);
        buildRulesList(act, RuleListType.BLOCK_LIST, animate);
        return null;
    }
}
