/*
 * Maps the FeaturesScreenConfig features screen to this app's resources. It covers one layout, the
 * logo, welcome text, EULA text and continue button, plus an image and text view for each of five
 * features. Every method returns a fixed R value, so renaming a view in the layout needs the
 * matching getter changed here.
 */
package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.FeaturesScreenConfig;

public class FeaturesScreenIds implements FeaturesScreenConfig {

    @Override
    public int getFeaturesLayout() {
        return R.layout.features_screen;
    }

    @Override
    public int getLogoId() {
        // The same id as the logo getters in OpeningWizardIds and RegistrationWizardIds, so
        // imgLogo is reused across these screens.
        return R.id.imgLogo;
    }

    @Override
    public int getWelcomeTextId() {
        return R.id.welcomeToAppText;
    }

    @Override
    public int getEulaTextId() {
        return R.id.eulaText;
    }

    @Override
    public int getContinueButtonId() {
        return R.id.wizardContinue;
    }

    @Override
    public int getFirstFeatureImageId() {
        return R.id.firstFeatureImage;
    }

    @Override
    public int getFirstFeatureTextId() {
        return R.id.firstFeatureText;
    }

    @Override
    public int getSecondFeatureImageId() {
        return R.id.secondFeatureImage;
    }

    @Override
    public int getSecondFeatureTextId() {
        return R.id.secondFeatureText;
    }

    @Override
    public int getThirdFeatureImageId() {
        return R.id.thirdFeatureImage;
    }

    @Override
    public int getThirdFeatureTextId() {
        return R.id.thirdFeatureText;
    }

    @Override
    public int getFourthFeatureImageId() {
        return R.id.fourthFeatureImage;
    }

    @Override
    public int getFourthFeatureTextId() {
        return R.id.fourthFeatureText;
    }

    @Override
    public int getFifthFeatureImageId() {
        return R.id.fifthFeatureImage;
    }

    @Override
    public int getFifthFeatureTextId() {
        return R.id.fifthFeatureText;
    }

    @Override
    public int getSecondFeatureContainerId() {
        // Container ids exist only for the second to fifth features. The first feature has an
        // image and text id but no container getter.
        return R.id.secondFeatureContainer;
    }

    @Override
    public int getThirdFeatureContainerId() {
        return R.id.thirdFeatureContainer;
    }

    @Override
    public int getFourthFeatureContainerId() {
        return R.id.fourthFeatureContainer;
    }

    @Override
    public int getFifthFeatureContainerId() {
        return R.id.fifthFeatureContainer;
    }
}
