package com.sydetec.droid.maudit.ui;

/**
 * A screen that shows a web page: the address of its page.
 */
public interface UrlProvider {
    String getUrl();
}
