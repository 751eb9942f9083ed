package com.sydetec.droid.common.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Makes the plain list views that the screens and dialogs fill with their adapters.
 */
public final class ListViews {
    private ListViews() {
    }

    /** A new list view that fills its parent. */
    public static ListView create(Context context) {
        ListView listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return listView;
    }
}
