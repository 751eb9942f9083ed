/*
 * Three Robolectric tests add call and SMS rules through the BlockManager singleton and read them
 * back through BlockRuleManager.loadRules, which builds one row per rule of the type asked for.
 * They cover how numbers and keywords are normalised before duplicates are found, and that
 * duplicates are checked per rule type. They also check that a row's action deletes its rule and
 * runs the redraw the row was built with.
 */
package com.sydetec.droid.maudit.blocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpamRulesTest {
    private final BlockManager rules = BlockManager.getInstance();

    @Before
    public void setUp() {
        AppContextHolder.set(RuntimeEnvironment.getApplication());
    }

    /**
     * Loads the rows of one type; onChange becomes the redraw run by each row's delete action and
     * is passed as null where no row is clicked.
     */
    private static List<AppItem> load(BlockRuleType type, TrackedRunnable<?> onChange) {
        return BlockRuleManager.getInstance().loadRules(RuntimeEnvironment.getApplication(), onChange, type);
    }

    @Test
    public void ruleIsListedUnderItsOwnTypeAndCounted() {
        assertTrue(rules.addRule(BlockRuleType.CALL_SENDER_BLOCK, "+1 (555) 123-4567", "Spammer"));
        assertTrue(rules.addRule(BlockRuleType.SMS_CONTENT_BLOCK, " lottery ", null));

        List<AppItem> callers = load(BlockRuleType.CALL_SENDER_BLOCK, null);
        assertEquals(1, callers.size());
        // The number keeps only the plus sign and the digits, so "+1 (555) 123-4567" becomes
        // "+15551234567"; the name is shown as the row's text.
        assertEquals("+15551234567", callers.get(0).getHeading());
        assertEquals("Spammer", callers.get(0).getText());
        // Keywords are trimmed: " lottery " is stored as "lottery".
        assertEquals("lottery", load(BlockRuleType.SMS_CONTENT_BLOCK, null).get(0).getHeading());
        assertEquals(0, load(BlockRuleType.SMS_SENDER_BLOCK, null).size());
        // HealSummary counts the rules of all types together: one caller and one keyword give 2.
        assertEquals(2, HealSummary.getInstance().getSpamRuleCount());
    }

    @Test
    public void sameNumberInAnotherFormatIsOneSender() {
        assertTrue(rules.addRule(BlockRuleType.SMS_SENDER_BLOCK, "555-0100", null));
        // "555-0100" and "555 0100" both reduce to 5550100, so the second is refused as the same
        // sender, even with a different name.
        assertFalse(rules.addRule(BlockRuleType.SMS_SENDER_BLOCK, "555 0100", "Other"));
        // " - " holds no digits and is refused.
        assertFalse(rules.addRule(BlockRuleType.SMS_SENDER_BLOCK, " - ", null));
        // The same number may still be blocked as a caller.
        assertTrue(rules.addRule(BlockRuleType.CALL_SENDER_BLOCK, "5550100", null));
        // Only the first SMS sender was kept.
        assertEquals(1, load(BlockRuleType.SMS_SENDER_BLOCK, null).size());
    }

    @Test
    public void deleteRemovesOnlyThatRuleAndRedraws() {
        rules.addRule(BlockRuleType.SMS_CONTENT_BLOCK, "win", null);
        rules.addRule(BlockRuleType.SMS_CONTENT_BLOCK, "prize", null);
        final int[] redraws = {0};
        TrackedRunnable<Activity> redraw = new TrackedRunnable<Activity>(null) {
            @Override
            protected void run() {
                redraws[0]++;
            }
        };
        AppItem win = load(BlockRuleType.SMS_CONTENT_BLOCK, redraw).get(0);
        // Deleting the first row removes "win"; here a real View is passed to onClick.
        win.getActionListener().onClick(new View(RuntimeEnvironment.getApplication()));

        List<AppItem> left = load(BlockRuleType.SMS_CONTENT_BLOCK, null);
        assertEquals(1, left.size());
        assertEquals("prize", left.get(0).getHeading());
        assertEquals(1, redraws[0]);
        assertEquals(1, rules.getBlockedCount());
    }
}
