/*
 * Supplies OpeningWizardConfig with the opening wizard's layouts, view ids and email hint. Most
 * ids match RegistrationWizardIds, since both use the opening_wizard layout with the same logo,
 * EULA, name, phone, city and navigation views. The differences are the email views and the email
 * rule. This wizard uses the enter_email_view layout with two typed email inputs and requires an
 * email, while the registration wizard uses a spinner and treats email as optional.
 */
package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.OpeningWizardConfig;

public class OpeningWizardIds implements OpeningWizardConfig {

    @Override
    public int getOpeningWizardLayout() {
        return R.layout.opening_wizard;
    }

    @Override
    public int getEnterEmailLayout() {
        return R.layout.enter_email_view;
    }

    @Override
    public int getLogoContainerId() {
        return R.id.logoContainer;
    }

    @Override
    public int getEulaContainerId() {
        return R.id.eulaContainer;
    }

    @Override
    public int getWhyRegisterId() {
        return R.id.whyRegister;
    }

    @Override
    public int getLogoImageId() {
        return R.id.imgLogo;
    }

    @Override
    public int getEnterEmailInputId() {
        // The email is asked for twice, in an entry input and a separate confirmation input.
        return R.id.enterEmailInput;
    }

    @Override
    public int getConfirmEmailInputId() {
        return R.id.confirmEmailInput;
    }

    @Override
    public int getNameInputId() {
        return R.id.nameNumberNameInput;
    }

    @Override
    public int getPhoneInputId() {
        return R.id.nameNumberPhoneInput;
    }

    @Override
    public int getPhoneTextId() {
        return R.id.nameNumberPhone;
    }

    @Override
    public int getCityInputId() {
        return R.id.nameNumberCityInput;
    }

    @Override
    public int getCityTextId() {
        return R.id.nameNumberCity;
    }

    @Override
    public int getNextButtonId() {
        return R.id.wizardNext;
    }

    @Override
    public int getBackButtonId() {
        return R.id.wizardBack;
    }

    @Override
    public String getEmailHint() {
        return "Use this email address to access your backups and manage your device remotely.";
    }

    @Override
    public boolean isEmailRequired() {
        // A constant true: this wizard always requires an email, while RegistrationWizardIds
        // reports email as optional.
        return true;
    }

}
