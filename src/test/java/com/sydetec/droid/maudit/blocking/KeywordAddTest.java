/*
 * One Robolectric test runs the keyword dialog of SpamRuleAdder twice with the same text and
 * checks that only the first run stores a rule and redraws the page. Each round shows a dialog and
 * takes it as the latest AlertDialog. It then types into the first child of the dialog's top
 * container and presses the positive button, with view ids taken from UiConfigs.
 */
package com.sydetec.droid.maudit.blocking;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.activity.MauditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KeywordAddTest {

    @Test
    public void typedKeywordIsStoredOnceAndThePageRedrawn() {
        MauditActivity activity = Robolectric.buildActivity(MauditActivity.class).setup().get();
        final int[] redraws = {0};
        // Counts redraws; its host is the activity built above.
        TrackedRunnable<MauditActivity> redraw = new TrackedRunnable<MauditActivity>(activity) {
            @Override
            protected void run() {
                redraws[0]++;
            }
        };
        for (int i = 0; i < 2; i++) {
            SpamRuleAdder.getInstance().start(activity, redraw, BlockRuleType.SMS_CONTENT_BLOCK);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The text field is the first child of the container whose id UiConfigs gives.
            EditText input = (EditText) ((ViewGroup) dialog.findViewById(UiConfigs.get().getViewTopContainerId())).getChildAt(0);
            input.setText("free gift");
            dialog.findViewById(UiConfigs.get().getPosButtonId()).performClick();
        }
        // The second, duplicate keyword is refused.
        assertEquals(1, redraws[0]);
        // Only one keyword is stored after two identical entries.
        assertEquals(1, BlockManager.getInstance().getBlockedCount());
    }
}
