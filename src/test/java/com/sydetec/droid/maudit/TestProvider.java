package com.sydetec.droid.maudit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** The base of a test's content provider that stands for one of the phone's: it only inserts and queries. */
public abstract class TestProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
