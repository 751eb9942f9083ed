package com.sydetec.droid.common.config;

/**
 * The terms (EULA) screen: its layout, text, and accept and cancel buttons.
 */
public interface TermsConfig {
    int getTermsLayout();
    int getEulaTextId();
    String getTermsText();
    int getCancelButtonId();
    int getAcceptButtonId();
}
