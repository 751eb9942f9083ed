package com.sydetec.droid.common.config;

/**
 * The registration wizard: its layouts, the ids of its inputs and buttons, the default e-mail and
 * whether the e-mail may be left empty.
 */
public interface RegistrationConfig {
    int getOpeningWizardLayout();
    int getRegistrationLayout();
    int getLogoContainerId();
    int getEulaContainerId();
    int getWhyRegisterId();
    int getLogoImageId();
    int getEmailSpinnerId();
    int getNameInputId();
    int getPhoneInputId();
    int getPhoneTextId();
    int getCityInputId();
    int getCityTextId();
    int getNextButtonId();
    int getBackButtonId();
    String getDefaultEmail();
    boolean isEmailOptional();
}
