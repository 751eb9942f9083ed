/*
 * Supplies TermsConfig with the terms screen layout, its EULA text view, the cancel and accept
 * button ids, and the terms text itself.
 */
package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.config.TermsConfig;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.util.AppContextHolder;

public class TermsScreenConfig implements TermsConfig {
    @Override
    public int getTermsLayout() {
        return R.layout.tandc_screen;
    }

    @Override
    public int getEulaTextId() {
        return R.id.tAndCEulaText;
    }

    @Override
    public String getTermsText() {
        // Evaluated on every call, so the text follows the Sos flag's current state. With the flag
        // enabled the list reads "SOS, anti-spam, data backup"; otherwise it reads "antivirus,
        // anti-spam, data backup".
        String safetyFeature = FeatureFlag.Sos.isEnabled() ? "SOS" : "antivirus";
        // The opening name comes from ScreenSection.Title, read with the application context from
        // AppContextHolder, not from a fixed string.
        return ScreenSection.Title.getText(AppContextHolder.get())
               + " aims to safegaurd your device and mobile experience by providing features such as "
               + safetyFeature
               + ", anti-spam, data backup and remote device management. Data backed up will not be sold and every effort will be made to secure it."
               + "\n\nWhile the developers of this application aim to provide best end user experience, it is hereby agreed that software is provided  'as is' without any express or implied warranties or fittment for purpose. In no event shall the copyright owners or contributors be liable for any direct or indirect damages.";
    }

    @Override
    public int getCancelButtonId() {
        return R.id.tAndCCancelBtn;
    }

    @Override
    public int getAcceptButtonId() {
        return R.id.tAndCAcceptBtn;
    }

}
