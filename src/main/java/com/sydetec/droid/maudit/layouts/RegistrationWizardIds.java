/*
 * Supplies RegistrationConfig with the registration wizard's layouts and view ids. The email is
 * picked from a spinner, where OpeningWizardIds uses typed inputs. It shares the opening_wizard
 * layout and its logo, EULA, name, phone, city and navigation ids with OpeningWizardIds.
 */
package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.RegistrationConfig;

public class RegistrationWizardIds implements RegistrationConfig {

    @Override
    public int getOpeningWizardLayout() {
        return R.layout.opening_wizard;
    }

    @Override
    public int getRegistrationLayout() {
        return R.layout.registration_view;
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
    public int getEmailSpinnerId() {
        // A spinner rather than a text input, so the email is chosen from offered entries.
        return R.id.registerEmailSpinner;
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
    public String getDefaultEmail() {
        // No preset email is offered; null is returned rather than an empty string.
        return null;
    }

    @Override
    public boolean isEmailOptional() {
        // The email may be left out in this wizard, while OpeningWizardIds requires it.
        return true;
    }
}
