/*
 * Click listener for the browse policy screen's action items, which chooses its work from the
 * fixed action number given at construction. Action 1 asks the policy screen to confirm safe
 * browsing with the stored enabled flag. Actions 2 and 3 open the allow and block lists, and
 * action 4 runs the browsing policy dialog. Any other number does nothing.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class BrowsePolicyActionListener extends TrackedClickListener<MauditActivity> {
    private final boolean enabled;
    private final boolean skipAction;
    private final int action;
    private final WebsitePolicyScreen policy;

    BrowsePolicyActionListener(MauditActivity act, WebsitePolicyScreen policy, boolean enabled, final int action,
                    boolean skipAction) {
        super(act, ClickEvents.CLICK_BROWSEPOLICY_ACTIONITEM);
        this.enabled = enabled;
        this.skipAction = skipAction;
        this.action = action;
        this.policy = policy;
    }

    @Override
    protected void handleClick(View v) {
        switch (action) {
        case 1:
            // skipAction only matters for action 1; when it is set, the click does nothing.
            if (!skipAction)
                policy.confirmSafeBrowsing(act, enabled);
            break;
        case 2:
            ScreenRouter.AllowList.open(act);
            break;
        case 3:
            ScreenRouter.BlockList.open(act);
            break;
        case 4:
            new BrowsingPolicyDialog(act, policy).run();
            break;
        }
    }
}
