/*
 * Two Robolectric tests add site rules through the BlockRuleManager singleton. They read the
 * result back from three places: the rule store behind RuleStoreProvider, the allowed and blocked
 * lists of AppWhitelist, and the rows that createListItems builds. setUp sets the application
 * context before each test.
 */
package com.sydetec.droid.maudit.blocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydetec.core.policy.rules.RuleRecord;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.browsing.RuleListType;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.maudit.store.RuleStoreProvider;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlockRuleManagerTest {

    private Application app;
    private final BlockRuleManager manager = BlockRuleManager.getInstance();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.set(app);
    }

    /**
     * Builds a rule for one site; the list is stored as the constant's ordinal, so reordering the
     * constants would change which list a stored value stands for.
     */
    private static RuleRecord rule(String site, ListType list) {
        RuleRecord rule = new RuleRecord();
        rule.setValue(site);
        rule.setListType(list.ordinal());
        return rule;
    }

    @Test
    public void sitesGoToTheirOwnListOnceAndAreCountedThere() {
        assertTrue(manager.addRule(rule("kids.example", RuleListType.ALLOW_LIST)));
        assertTrue(manager.addRule(rule("casino.example", RuleListType.BLOCK_LIST)));
        assertTrue(manager.addRule(rule("dice.example", RuleListType.BLOCK_LIST)));
        // The same site on the same list a second time is refused, and the lists stay as they
        // were.
        assertFalse(manager.addRule(rule("casino.example", RuleListType.BLOCK_LIST)));

        assertEquals(Arrays.asList("kids.example"), RuleStoreProvider.get().getRules().getAllowList());
        // Each list keeps its sites in the order they were added.
        assertEquals(Arrays.asList("casino.example", "dice.example"), RuleStoreProvider.get().getRules().getBlockList());
        // AppWhitelist sees the same rules: one allowed and two blocked.
        assertEquals(1, AppWhitelist.getInstance().getAllowedList().size());
        assertEquals(2, AppWhitelist.getInstance().getBlockedList().size());
    }

    @Test
    public void deletingARowRemovesOnlyThatSiteAndRedraws() {
        manager.addRule(rule("casino.example", RuleListType.BLOCK_LIST));
        manager.addRule(rule("dice.example", RuleListType.BLOCK_LIST));
        // A one-element array lets the anonymous Runnable count redraws, because a captured local
        // must be effectively final.
        final int[] redraws = {0};
        List<AppItem> rows = manager.createListItems(app, new Runnable() {
            @Override
            public void run() {
                redraws[0]++;
            }
        }, RuleListType.BLOCK_LIST);
        assertEquals("casino.example", rows.get(0).getName());

        // Deleting through the first row's action, with a null view, removes only casino.example
        // and runs the redraw once.
        rows.get(0).getActionListener().onClick(null);

        assertEquals(1, redraws[0]);
        assertEquals(Arrays.asList("dice.example"), RuleStoreProvider.get().getRules().getBlockList());
    }
}
