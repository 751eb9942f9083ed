package com.sydetec.droid.safety;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.telephony.SmsManager;

import com.sydetec.core.util.ErrorReporter;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.maudit.contacts.ActivityResultDispatcher;

import java.util.List;
import java.util.Locale;

/**
 * Sends an SOS message with a location to the SOS contacts of a role ("alarm" or "track"): a text
 * by SMS to each phone contact, and one e-mail to all the e-mail contacts, which the device's mail
 * app opens ready to send.
 */
final class SosMessenger {
    private SosMessenger() {
    }

    static void send(Context context, String role, String lead, Location location) {
        String text = location == null ? lead + " My location is not known."
                : String.format(Locale.US, "%s My location: %.6f,%.6f https://maps.google.com/?q=%.6f,%.6f", lead,
                location.getLatitude(), location.getLongitude(), location.getLatitude(), location.getLongitude());
        ActivityResultDispatcher contacts = ActivityResultDispatcher.getInstance();
        for (String number : contacts.getRecipients(role, false)) {
            try {
                SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
            } catch (RuntimeException notSent) {
                // the other contacts still get it
                ErrorReporter.report(notSent);
            }
        }
        List<String> addresses = contacts.getRecipients(role, true);
        if (addresses.isEmpty()) return;
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + JoinUtils.join(",", addresses.toArray())));
        mail.putExtra(Intent.EXTRA_SUBJECT, lead);
        mail.putExtra(Intent.EXTRA_TEXT, text);
        mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(mail);
        } catch (ActivityNotFoundException noMailApp) {
            ErrorReporter.report(noMailApp);
        }
    }
}
