package com.sydetec.core.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the rows of a query into items. A subclass opens the cursor for a page of rows in
 * loadCursor and makes the item of the current row in currentItem; a row whose item is null is
 * left out.
 */
public abstract class PagedCursor {
    protected Cursor cursor;

    protected abstract Object currentItem();

    protected abstract void loadCursor(int offset, int count);

    /** The items of the rows from offset on, at most count of them (all if count is negative). */
    public List<Object> page(int offset, int count) {
        loadCursor(offset, count);
        List<Object> items = new ArrayList<Object>();
        try {
            while (cursor.moveToNext()) {
                Object item = currentItem();
                if (item != null)
                    items.add(item);
            }
        } finally {
            cursor.close();
            cursor = null;
        }
        return items;
    }
}
