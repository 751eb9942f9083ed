package com.sydetec.droid.maudit.core;

/**
 * Fixed numeric resource ids; each must match an id in the app's compiled resources.
 */
public final class ResourceIds {
    public static int blockingIconRes = 2131296829;
    public static int whitelistIconRes = 2131296830;
    public static int historyIconRes = 2131296827;
    public static int appManagerIconRes = 2131296822;
    public static int emptyMessageRes = 2131296653;
    public static int webViewFlag = 2131296822;

}
