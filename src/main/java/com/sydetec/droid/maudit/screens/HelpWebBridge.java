/*
 * Holds the SafeBrowsingHelpScreen whose web page scripts receive this object.
 */
package com.sydetec.droid.maudit.screens;

class HelpWebBridge {
    final SafeBrowsingHelpScreen screen;
    public HelpWebBridge(SafeBrowsingHelpScreen screen) {
        this.screen = screen;
    }
}
