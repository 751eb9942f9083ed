package com.sydetec.droid.maudit.blocking;

import com.sydetec.droid.maudit.apps.AppListAdapter;
import com.sydetec.droid.maudit.apps.AppListItem;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.ArrayList;

/**
 * The block-apps checklist of the App Blocking screen: the apps' AppListAdapter under the name
 * that screen's task and row listener use.
 */
public class AppCheckListAdapter extends AppListAdapter {

    public AppCheckListAdapter(ArrayList<AppListItem> apps, MauditActivity activity) {
        super(apps, activity);
    }
}
