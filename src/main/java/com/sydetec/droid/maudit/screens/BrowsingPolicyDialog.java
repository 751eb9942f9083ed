/*
 * Builds and shows the "Default Policy" dialog with three radio options (Smart Block, Allow All,
 * Block All). The option that matches the stored policy index is checked first. If the policy is
 * managed, the buttons are made unclickable. The OK button hands the group, the settings object
 * and the managed flag to BrowsingPolicyOkListener, which saves the selection. CANCEL closes the
 * dialog without a listener.
 */
package com.sydetec.droid.maudit.screens;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.screens.TrackedAction;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.policy.BrowsingPolicySettings;
import com.sydetec.droid.util.DisplayUtils;

class BrowsingPolicyDialog extends TrackedAction<MauditActivity> {

    private final WebsitePolicyScreen policy;

    BrowsingPolicyDialog(MauditActivity act, WebsitePolicyScreen policy) {
        super(act, ClickEvents.CLICK_BROWSINGPOLICY);
        this.policy = policy;
    }

    /**
     * Each button gets a view id equal to its child position (0, 1, 2), so the stored policy index
     * can be passed straight to RadioGroup.check. leftPadding is in pixels and offsets only the
     * label's left edge.
     */
    private RadioGroup createOptionGroup(int leftPadding) {
        RadioGroup optionGroup = new RadioGroup(act);

        Typeface font = Fonts.getTypeface(act);
        RadioButton smartBlockButton = new RadioButton(act);
        smartBlockButton.setText("Smart Block");
        smartBlockButton.setTypeface(font);
        smartBlockButton.setTextColor(Color.BLACK);
        // Ids must stay 0 to 2 in this order; show() checks a button by policy index, and the OK
        // listener converts the checked id back to a position.
        smartBlockButton.setId(0);
        smartBlockButton.setPadding(leftPadding, 0, 0, 0);

        RadioButton allowAll = new RadioButton(act);
        allowAll.setText("Allow All");
        allowAll.setTypeface(font);
        allowAll.setTextColor(Color.BLACK);
        allowAll.setId(1);
        allowAll.setPadding(leftPadding, 0, 0, 0);

        RadioButton blockAll = new RadioButton(act);
        blockAll.setText("Block All");
        blockAll.setTypeface(font);
        blockAll.setTextColor(Color.BLACK);
        blockAll.setId(2);
        blockAll.setPadding(leftPadding, 0, 0, 0);

        optionGroup.addView(smartBlockButton);
        optionGroup.addView(allowAll);
        optionGroup.addView(blockAll);

        return optionGroup;
    }

    @Override
    protected void show() {
        // 35 dp is converted to pixels first, so the padding scales with screen density.
        RadioGroup optionGroup = createOptionGroup(DisplayUtils.dpToPx(act, 35));
        // The tile theme uses a white background for the options; other themes use a light grey
        // one.
        if (DeviceFlags.isTileTheme()) {
            optionGroup.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            optionGroup.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }

        final BrowsingPolicySettings setting = BrowsingPolicySettings.get();
        boolean parentalControlOn = SettingsStore.get().isPolicyManaged();
        if (parentalControlOn) {
            // A managed policy is shown read-only
            int id = BrowsingPolicySettings.get().getPolicyIndex();
            optionGroup.check(id);
            // Disabling clicks on every child keeps the checked option fixed while still
            // displaying it.
            for (int i = 0; i < optionGroup.getChildCount(); i++) {
                RadioButton button = (RadioButton) optionGroup.getChildAt(i);
                button.setClickable(false);
            }
        } else {
            optionGroup.check(setting.getPolicyIndex());
        }

        CustomAlertDialog builder = new CustomAlertDialog(act);
        // The managed flag taken here is passed to the OK listener, so a managed policy cannot be
        // changed even if the setting flips while the dialog is open.
        builder.setIcon(ScreenSection.Icon.get(act)).setTitle("Default Policy").setView(optionGroup)
                .setPositiveButton("OK", new BrowsingPolicyOkListener(act, policy, parentalControlOn, optionGroup, setting))
                .setNegativeButton("CANCEL", null).show();
    }
}
