package com.sydetec.droid.common.config;

/**
 * The features (welcome) screen of the shared UI layer: its layout and the ids of its logo, texts,
 * continue button and five feature slots, supplied by the app.
 */
public interface FeaturesScreenConfig {
    int getFeaturesLayout();
    int getLogoId();
    int getWelcomeTextId();
    int getEulaTextId();
    int getContinueButtonId();
    int getFirstFeatureImageId();
    int getFirstFeatureTextId();
    int getSecondFeatureImageId();
    int getSecondFeatureTextId();
    int getThirdFeatureImageId();
    int getThirdFeatureTextId();
    int getFourthFeatureImageId();
    int getFourthFeatureTextId();
    int getFifthFeatureImageId();
    int getFifthFeatureTextId();
    int getSecondFeatureContainerId();
    int getThirdFeatureContainerId();
    int getFourthFeatureContainerId();
    int getFifthFeatureContainerId();
}
