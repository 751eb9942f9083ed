package com.sydetec.droid.common.config;

/**
 * Where a licence stands, for the offer screen: a few days before it expires, after it expired,
 * or some days after it was activated. Each stage travels as an integer code.
 */
public enum LicenseStage {
    /** Unknown or no code: the offer keeps its default text. */
    NONE(0),
    DAYS_BEFORE_EXPIRY(1),
    DAYS_AFTER_EXPIRY(2),
    DAYS_AFTER_ACTIVATION(3);

    private final int code;

    LicenseStage(int code) {
        this.code = code;
    }

    /** The code the stage travels as (the offer screen's argument). */
    public int getCode() {
        return code;
    }

    public static LicenseStage fromCode(Integer code) {
        for (LicenseStage stage : values()) {
            if (code != null && stage.code == code) return stage;
        }
        return NONE;
    }
}
