/*
 * OK handler for the browsing policy dialog. When the policy is not managed, it turns the checked
 * radio button into its position in the group and stores it as the policy index. It then reopens
 * the safe browsing screen and applies the stored policy.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.RadioGroup;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.policy.BrowsingPolicySettings;

class BrowsingPolicyOkListener extends TrackedClickListener<MauditActivity> {
    private final WebsitePolicyScreen policy;

    private final boolean parentalControlOn;

    private final RadioGroup group;

    private final BrowsingPolicySettings setting;

    BrowsingPolicyOkListener(MauditActivity act, WebsitePolicyScreen policy, boolean parentalControlOn, RadioGroup group,
            BrowsingPolicySettings setting) {
        super(act, ClickEvents.CLICK_SAVEBROWSINGPOLICY);
        this.policy = policy;
        this.parentalControlOn = parentalControlOn;
        this.group = group;
        this.setting = setting;
    }

    @Override
    protected void handleClick(View v) {
        // When the dialog was opened for a managed policy, pressing OK only closes it and changes
        // nothing.
        if (!parentalControlOn) {
            int selectedId = group.getCheckedRadioButtonId();
            View radioButton = group.findViewById(selectedId);
            // Uses the child position rather than the view id. The position is the value the
            // dialog's check(index) call expects back, for example Block All gives 2.
            int index = group.indexOfChild(radioButton);
            setting.setPolicyIndex(index);
            // The screen is reopened with null animate before the policy is applied through
            // SettingsStore.
            policy.openSafeBrowsing(act, null);
            SettingsStore.get().applyBrowsingPolicy();
        }
    }
}
