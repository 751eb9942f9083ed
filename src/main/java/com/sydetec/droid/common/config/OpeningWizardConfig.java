package com.sydetec.droid.common.config;

/**
 * The opening (first registration) wizard: its layouts, the ids of its inputs and buttons, and
 * whether the e-mail is required.
 */
public interface OpeningWizardConfig {
    int getOpeningWizardLayout();
    int getEnterEmailLayout();
    int getLogoContainerId();
    int getEulaContainerId();
    int getWhyRegisterId();
    int getLogoImageId();
    int getEnterEmailInputId();
    int getConfirmEmailInputId();
    int getNameInputId();
    int getPhoneInputId();
    int getPhoneTextId();
    int getCityInputId();
    int getCityTextId();
    int getNextButtonId();
    int getBackButtonId();
    String getEmailHint();
    boolean isEmailRequired();
}
