package com.sydetec.droid.maudit.blocking;

import android.view.View;

import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.store.RuleStore;

import java.util.List;

/**
 * Delete icon of one block-list row: removes its website from the list, stores the list, marks
 * the rules as changed and redraws the list.
 */
public class BlockRuleItemListener implements View.OnClickListener {

    private final List<String> urls;
    private final String url;
    private final RuleStore store;
    private final Runnable onChange;

    public BlockRuleItemListener(BlockRuleManager manager, List<String> urls, String url, RuleStore store, Runnable onChange) {
        this.urls = urls;
        this.url = url;
        this.store = store;
        this.onChange = onChange;
    }

    @Override
    public void onClick(View v) {
        urls.remove(url);
        store.setBlockList(urls);
        SettingsStore.getInstance().setRulesChanged(true);
        onChange.run();
    }
}
