package com.sydetec.droid.maudit.blocking;

import android.view.View;

import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.store.RuleStore;

import java.util.List;

/**
 * Delete icon of one allow-list row: removes its website from the list, stores the list, marks
 * the rules as changed and redraws the list (BlockRuleItemListener: the same for the block list).
 */
public class AllowRuleItemListener implements View.OnClickListener {

    private final List<String> urls;
    private final String url;
    private final RuleStore store;
    private final Runnable onChange;

    public AllowRuleItemListener(BlockRuleManager manager, List<String> urls, String url, RuleStore store, Runnable onChange) {
        this.urls = urls;
        this.url = url;
        this.store = store;
        this.onChange = onChange;
    }

    @Override
    public void onClick(View v) {
        urls.remove(url);
        save(store, urls);
        SettingsStore.getInstance().setRulesChanged(true);
        onChange.run();
    }

    protected void save(RuleStore store, List<String> urls) {
        store.setAllowList(urls);
    }
}
