/*
 * Turns the allow and block lists held by RuleStoreProvider's store into AppItem rows and adds new
 * entries to them. createListItems builds editable rows from the store's own rules,
 * createItemsFromPolicy builds rows with no action from the policy rule set, and addRule appends a
 * value to one list unless it is already there. Callers share the single instance from
 * getInstance. The list is chosen by comparing against ListType.ALLOW_LIST, so every other kind is
 * handled as the block list.
 */
package com.sydetec.droid.maudit.blocking;

import android.content.Context;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.core.policy.rules.RuleSet;
import com.sydetec.core.policy.rules.RuleRecord;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.store.RuleStore;
import com.sydetec.droid.maudit.store.RuleStoreProvider;

import java.util.ArrayList;
import java.util.List;

public class BlockRuleManager {
    static BlockRuleManager instance;
 private BlockRuleManager() {
 }

 /**
  * Lazily creates the shared instance on the first call; later calls return that same object.
  */
 public static BlockRuleManager getInstance() {
     if(instance == null)
         instance = new BlockRuleManager();
     return instance;
 }

 public List<AppItem> createListItems(Context c, Runnable onChange, ListType listType) {
     RuleStore store = RuleStoreProvider.get();
     RuleSet rules = store.getRules();
     List<AppItem> items = new ArrayList<AppItem>();
     // resolve runs the IconSource visitor for this list kind, so allow rows and block rows get
     // different leading icons.
     int icon = listType.resolve(new IconSource()).getIcon();
     if (listType.equals(ListType.ALLOW_LIST)) {
         List<String> urls = rules.getAllowList();
         for (int i = 0; i < urls.size(); i++) {
             String url = urls.get(i);
             AppItem item = new AppItem(c, url, null, icon, R.drawable.delete);
             // Each row gets the delete drawable and its own listener built from the whole urls
             // list, this row's URL, the store and onChange.
             item.setActionListener(new AllowRuleItemListener(this, urls, url, store, onChange));
             items.add(item);
         }
     } else {
         List<String> urls = rules.getBlockList();
         for (int i = 0; i < urls.size(); i++) {
             String url = urls.get(i);
             AppItem item = new AppItem(c, url, null, icon, R.drawable.delete);
             item.setActionListener(new BlockRuleItemListener(this, urls, url, store, onChange));
             items.add(item);
         }
     }
     return items;
 }

 public boolean addRule(RuleRecord rule) {
     RuleStore store = RuleStoreProvider.get();
     String name = rule.getValue();
     // getListType holds a ListType ordinal, as SaveWebsiteClickHandler stores it, so the ordinal
     // comparison picks the list; any value other than the allow-list ordinal goes to the block
     // list.
     if(rule.getListType().equals(ListType.ALLOW_LIST.ordinal())) {
         ArrayList<String> aList = store.getAllowList();
         // Duplicates are refused before anything is written: adding example.com twice returns
         // false the second time and leaves the stored list unchanged.
         if(aList.contains(name))
             return false;
         aList.add(name);
         store.setAllowList(aList);
     } else {
         ArrayList<String> bList = store.getBlockList();
         if(bList.contains(name))
             return false;
         bList.add(name);
         store.setBlockList(bList);
     }
     return true;
 }

 public List<AppItem> createItemsFromPolicy(Context c, Runnable onChange, ListType listType) {
     RuleSet policy = RuleStoreProvider.get().getPolicy();
     List<AppItem> items = new ArrayList<AppItem>();
     int icon = listType.resolve(new IconSource()).getIcon();
     if (listType.equals(ListType.ALLOW_LIST)) {
         List<String> urls = policy.getAllowList();
         for (int i = 0; i < urls.size(); i++) {
             String url = urls.get(i);
             // No action listener is set, and -1 takes the place of the delete drawable that
             // createListItems passes.
             AppItem item = new AppItem(c, url, null, icon, -1);
             items.add(item);
         }
     } else {
         List<String> urls = policy.getBlockList();
         for (int i = 0; i < urls.size(); i++) {
             String url = urls.get(i);
             AppItem item = new AppItem(c, url, null, icon, -1);
             items.add(item);
         }
     }
     return items;
 }
 /**
  * Lists the anti-spam rules of one type (see BlockManager); deleting a row runs onChange.
  */
 public List<AppItem> loadRules(Context c, TrackedRunnable<?> onChange, BlockRuleType ruleType) {
     return BlockManager.getInstance().createItems(c, onChange, ruleType);
 }
}
