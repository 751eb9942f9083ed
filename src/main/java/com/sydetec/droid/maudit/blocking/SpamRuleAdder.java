package com.sydetec.droid.maudit.blocking;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.events.PhoneEventReceiver;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ViewUtils;

/**
 * Adds anti-spam block rules. A caller or SMS sender is picked in the system contact picker
 * (activity result 13, handed back through handleResult), or typed in when no picker exists; a
 * keyword is typed in a dialog. The rule goes to BlockManager, then the rule list is shown again.
 */
public class SpamRuleAdder {
    public static final int REQUEST_PICK_SENDER = 13;
    private static SpamRuleAdder instance;
    /** The rule type of the pick under way. */
    private BlockRuleType pendingType;

    public static synchronized SpamRuleAdder getInstance() {
        if (instance == null)
            instance = new SpamRuleAdder();
        return instance;
    }

    /** Picks the number of a caller or SMS sender to block. */
    public void start(MauditActivity activity, BlockRuleType ruleType) {
        Intent pick = new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI);
        if (ViewUtils.canHandle(activity, pick)) {
            pendingType = ruleType;
            activity.startActivityForResult(pick, REQUEST_PICK_SENDER);
        } else {
            askValue(activity, null, ruleType);
        }
    }

    /** Asks for the rule's value (a keyword) and runs onAdded once it is stored. */
    public void start(MauditActivity activity, TrackedRunnable<?> onAdded, BlockRuleType ruleType) {
        askValue(activity, onAdded, ruleType);
    }

    /** The contact picked for the pending rule type: its number is blocked. */
    public void handleResult(Intent data, MauditActivity activity) {
        BlockRuleType type = pendingType;
        pendingType = null;
        Uri uri = data == null ? null : data.getData();
        if (type == null || uri == null)
            return;
        Cursor c = activity.getContentResolver().query(uri, new String[]{Phone.NUMBER, Phone.DISPLAY_NAME}, null, null, null);
        if (c == null)
            return;
        try {
            if (c.moveToFirst())
                add(activity, null, type, c.getString(0), c.getString(1));
        } finally {
            c.close();
        }
    }

    private void askValue(final MauditActivity activity, final TrackedRunnable<?> onAdded, final BlockRuleType type) {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        if (type != BlockRuleType.SMS_CONTENT_BLOCK)
            input.setInputType(InputType.TYPE_CLASS_PHONE);
        new CustomAlertDialog(activity)
                .setTitle("Add " + label(type))
                .setView(input)
                .setPositiveButton("SAVE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        add(activity, onAdded, type, input.getText().toString(), null);
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** The title of the rule type's page, found by SpamRulePageTitle. */
    private static String label(BlockRuleType type) {
        SpamRulePageTitle title = new SpamRulePageTitle();
        switch (type) {
            case CALL_SENDER_BLOCK: title.setDailyPeriod(); break;
            case SMS_SENDER_BLOCK: title.setWeeklyPeriod(); break;
            default: title.setMonthlyPeriod(); break;
        }
        return title.getLabel();
    }

    private void add(MauditActivity activity, TrackedRunnable<?> onAdded, BlockRuleType type, String value, String name) {
        if (value == null || value.trim().length() == 0) {
            DisplayUtils.showMessage(activity, "Please specify required fields");
        } else if (!BlockManager.getInstance().addRule(type, value, name)) {
            DisplayUtils.showMessage(activity, "This block rule already exists.");
        } else {
            // the rule is applied to calls and SMS as they come, which needs the phone's permissions
            PhoneEventReceiver.askPermissions(activity);
            if (onAdded != null) {
                onAdded.start();
                return;
            }
            // The picker returns to the rule page that started it: show it again with the new rule.
            Screen<MauditActivity> page = activity.getCurrentScreen();
            if (page != null)
                page.show(activity, null, null);
        }
    }
}
