package com.sydetec.droid.common.license;

/**
 * The answer of a licence-key check: whether the key is valid and the message to show, and, for a
 * key already registered to a user, the question to confirm before checking it again.
 */
public class LicenseCheckResult {
    public final boolean success;
    public final String message;
    private boolean registeredWithUser;
    private String confirmMessage;

    public LicenseCheckResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRegisteredWithUser() {
        return registeredWithUser;
    }

    public void setRegisteredWithUser(boolean registeredWithUser) {
        this.registeredWithUser = registeredWithUser;
    }

    public String getConfirmMessage() {
        return confirmMessage;
    }

    public void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }
}
