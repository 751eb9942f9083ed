package com.sydetec.droid.modules.lists;

import android.content.Context;

import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.core.SettingsStore;

import org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The anti-virus scan history: each scan's time and the number of threats it found, kept in
 * scan_history.prop (scan time in epoch ms = threat count) when the scan ends, and its rows, the
 * latest scan first, or a row saying no scan was done yet.
 */
public final class ListItems {
    private ListItems() {
    }

    private static File file() {
        return new File(SettingsStore.getInstance().dataDir, "scan_history.prop");
    }

    private static PropertyMap load() {
        PropertyMap scans = new PropertyMap();
        try {
            if (file().exists())
                scans.load(file());
        } catch (IOException e) {
            Logger.getLogger("ScanHistory").error(e);
        }
        return scans;
    }

    /** Adds a scan that has ended to the history. */
    public static void addScan(long time, int threats) {
        PropertyMap scans = load();
        scans.put(String.valueOf(time), String.valueOf(threats));
        try {
            scans.store(file());
        } catch (IOException e) {
            Logger.getLogger("ScanHistory").error(e);
        }
    }

    public static List<AppItem> build(Context context) {
        List<AppItem> items = new ArrayList<AppItem>();
        SimpleDateFormat format = new SimpleDateFormat("d MMM, yyyy h:mm a", DateFormats.LOCALE);
        for (Map.Entry<String, String> scan : load().entrySet()) {
            int threats = Integer.parseInt(scan.getValue());
            items.add(0, new AppItem("Scan on " + format.format(Long.parseLong(scan.getKey())),
                    threats + (threats == 1 ? " Threat Found" : " Threats Found"), null, null));
        }
        if (items.isEmpty())
            items.add(new AppItem("No Scan done", "Press SCAN NOW on the Anti Virus screen to scan your apps", null, null));
        return items;
    }
}
