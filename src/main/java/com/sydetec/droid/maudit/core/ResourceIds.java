/*
 * Exposes view id values from the generated R class as static fields that other code reads through
 * this class. The fields are not final, so any caller can reassign them.
 */
package com.sydetec.droid.maudit.core;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;

/**
 * Fixed view ids: public.xml sets their numbers.
 */
public final class ResourceIds {
    public static int blockingIconRes = R.id.blockingIconRes;
    public static int whitelistIconRes = R.id.whitelistIconRes;
    public static int historyIconRes = R.id.historyIconRes;
    public static int appManagerIconRes = R.id.appManagerIconRes;
    public static int emptyMessageRes = R.id.emptyMessageRes;
    /**
     * Holds the same id value as appManagerIconRes.
     */
    public static int webViewFlag = R.id.appManagerIconRes;

}
