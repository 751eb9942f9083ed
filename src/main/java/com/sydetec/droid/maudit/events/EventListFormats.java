package com.sydetec.droid.maudit.events;

import com.sydetec.droid.maudit.core.DateFormats;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * The formats of the event lists' rows.
 */
final class EventListFormats {
    /** When an event happened, as its row shows it after "at": "5 Mar, 2:07 PM". */
    static final DateFormat TIME_FORMAT = new SimpleDateFormat("d MMM, h:mm a", DateFormats.LOCALE);

    private EventListFormats() {
    }
}
