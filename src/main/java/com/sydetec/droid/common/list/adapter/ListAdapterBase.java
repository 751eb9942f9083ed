package com.sydetec.droid.common.list.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list or spinner adapter whose rows are plain text views showing each item's text; subclasses
 * restyle the row that {@link #getView} returns.
 */
public class ListAdapterBase extends ArrayAdapter<Object> {

    @SuppressWarnings("unchecked")
    public ListAdapterBase(Context context, List<?> items) {
        super(context, android.R.layout.simple_list_item_1, (List<Object>) items);
    }
}
