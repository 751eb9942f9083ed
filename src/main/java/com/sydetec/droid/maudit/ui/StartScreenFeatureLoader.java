/*
 * Builds the data for the start-screen feature list on the loader's background path. loadData
 * casts its argument to Void and delegates to buildScreen. buildScreen assembles feature items
 * with icons and captions, then packs them with the Logo section image, the low-memory flag and
 * the Title section text.
 */
package com.sydetec.droid.maudit.ui;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.model.FeatureItem;
import com.sydetec.droid.common.model.FeatureScreenData;
import com.sydetec.droid.common.tasks.TrackedDataLoader;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.maudit.device.DeviceFlags;

import java.util.Arrays;

public class StartScreenFeatureLoader extends TrackedDataLoader {

    public StartScreenFeatureLoader(MauditActivity activity) {
        super(activity, ClickEvents.VIEW_STARTSCREEN_FEATURE);
    }

    protected FeatureScreenData buildScreen(Void param) {
        FeatureItem item1 = new FeatureItem(R.drawable.antivirus_black, "Protection Against viruses");
        // With Sos off, the virus-protection item fills the first slot instead, so item1 appears
        // only through this fallback. The list always holds five items.
        FeatureItem item2 = FeatureFlag.Sos.isEnabled()
                              ? new FeatureItem(R.drawable.alarm_icon_black, "Send Sos in emergency")
                              : item1;
        FeatureItem item3 = new FeatureItem(R.drawable.antitheft_black, "Remote device control in case of theft");
        FeatureItem item4 = new FeatureItem(R.drawable.backup_black, "Secure data backup");
        FeatureItem item5 = new FeatureItem(R.drawable.antispam_black, "Call & Sms blocking");
        FeatureItem item6 = new FeatureItem(R.drawable.parentalcontrol_black, "Parental Control");
        return new FeatureScreenData(Arrays.asList(item2, item3, item4, item5, item6), ScreenSection.Logo.resolveImage(activity), DeviceFlags.isLowMemory(), ScreenSection.Title.resolveText(activity));
    }

    @Override
    protected Object loadData(Object param) {
        // Only null passes this cast, because Void has no instances.
        return buildScreen((Void) param);
    }
}
