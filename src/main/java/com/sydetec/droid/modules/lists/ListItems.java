package com.sydetec.droid.modules.lists;

import android.content.Context;

import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.ThreatViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the anti-virus scan history: the scan on record (a scan replaces the threats of the
 * one before), when it ran and how many threats it found, or a row saying no scan was done yet.
 */
public final class ListItems {
    private ListItems() {
    }

    public static List<AppItem> build(Context context) {
        List<AppItem> items = new ArrayList<AppItem>();
        long lastScan = HealSummary.getInstance().getLastScanPerformed();
        if (lastScan > -1) {
            int threats = ThreatViewHelper.countThreats();
            items.add(new AppItem("Scan on " + new SimpleDateFormat("d MMM, yyyy h:mm a", DateFormats.LOCALE).format(lastScan),
                    threats + (threats == 1 ? " Threat Found" : " Threats Found"), null, null));
        } else {
            items.add(new AppItem("No Scan done", "Press SCAN NOW on the Anti Virus screen to scan your apps", null, null));
        }
        return items;
    }
}
