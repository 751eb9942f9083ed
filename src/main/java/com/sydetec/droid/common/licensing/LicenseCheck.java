package com.sydetec.droid.common.licensing;

import com.sydetec.core.util.PropertyMap;

import java.io.IOException;

/**
 * One check of a licence key with the licence server. run() asks the server; when it accepts the
 * key, its answer is applied as the app's licence. The server's answer is a property list:
 * valid, expirationTime, response (why a key was refused), licRegWithUser and confirmMsg (the key
 * is registered to another user or device, and the check may be forced after the user confirms).
 */
public abstract class LicenseCheck {
    private final PropertyMap answer = new PropertyMap();

    /** Sends the key to the licence server and returns its answer. */
    protected abstract byte[] ask() throws IOException;

    /** Makes an accepted key the app's licence. */
    protected abstract void apply(PropertyMap answer);

    /** Asks the server; true (and the licence applied) only if it accepts the key. */
    public boolean run() throws IOException {
        answer.clear();
        answer.parse(ask());
        if (!isValid()) return false;
        apply(answer);
        return true;
    }

    public boolean isValid() {
        return Boolean.parseBoolean(answer.get("valid"));
    }

    /** The key is registered to another user: the check may be repeated, forced, once confirmed. */
    public boolean needsConfirmation() {
        return Boolean.parseBoolean(answer.get("licRegWithUser"));
    }

    /** The server's text: the question to confirm, or why the key was refused. */
    public String getMessage() {
        String text = needsConfirmation() ? answer.get("confirmMsg") : answer.get("response");
        return text == null || text.length() == 0 ? "Your License Key is not valid" : text;
    }
}
