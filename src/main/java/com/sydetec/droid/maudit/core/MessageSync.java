package com.sydetec.droid.maudit.core;

import com.sydetec.core.data.model.Message;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.util.Preferences;

import org.apache.log4j.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.TreeSet;

/**
 * Brings the inbox in step with the app's server: the messages that the server keeps for this
 * device and that came after the last one taken are stored, unread, where the inbox reads them.
 * The number of the last one taken is kept (MobileHeal/lastMessage), so each message comes once.
 */
public class MessageSync {
    private static final Logger LOG = Logger.getLogger(MessageSync.class);

    /** Takes the new messages; a failure leaves them on the server for the next sync. Runs off the UI thread. */
    public static void run() {
        Preferences prefs = Preferences.getInstance();
        try {
            PropertyMap answer = ServerClient.getInstance().fetchMessages(prefs.getLong("MobileHeal", "lastMessage", 0));
            TreeSet<Long> numbers = new TreeSet<Long>();
            for (Map.Entry<String, String> entry : answer.entrySet()) {
                numbers.add(Long.parseLong(entry.getKey().substring(0, entry.getKey().indexOf('.'))));
            }
            for (Long number : numbers) {
                AppUsageRepository.getInstance().save(new Message(answer.get(number + ".title"), answer.get(number + ".text")));
                prefs.putLong("MobileHeal", "lastMessage", number);
            }
        } catch (IOException e) {
            LOG.error("The messages could not be fetched", e);
        }
    }
}
