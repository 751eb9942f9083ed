package com.sydetec.droid.maudit.blocking;

import com.sydetec.droid.maudit.store.RuleStore;

import java.util.List;

/**
 * Delete icon of one block-list row: removes its website from the list, stores the list, marks
 * the rules as changed and redraws the list.
 */
public class BlockRuleItemListener extends AllowRuleItemListener {

    public BlockRuleItemListener(BlockRuleManager manager, List<String> urls, String url, RuleStore store, Runnable onChange) {
        super(manager, urls, url, store, onChange);
    }

    @Override
    protected void save(RuleStore store, List<String> urls) {
        store.setBlockList(urls);
    }
}
