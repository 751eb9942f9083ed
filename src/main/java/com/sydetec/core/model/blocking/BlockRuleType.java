package com.sydetec.core.model.blocking;

/**
 * The kinds of anti-spam rule: block a caller, block an SMS sender, block SMS by a keyword in
 * its text.
 */
public enum BlockRuleType {
    CALL_SENDER_BLOCK,
    SMS_SENDER_BLOCK,
    SMS_CONTENT_BLOCK
}
