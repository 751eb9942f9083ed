/*
 * Checks EmailValidator.isValid on one address with a plus tag and a multi-part domain, and on
 * malformed inputs, null and empty included.
 */
package com.sydetec.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmailValidatorTest {

    @Test
    public void acceptsAddresses() {
        assertTrue(EmailValidator.isValid("jane.doe+work@mail.example.co.in"));
    }

    @Test
    public void rejectsMalformedAddresses() {
        String[] bad = {null, "", "jane", "jane@", "@example.com", "jane@example", "jane@@example.com",
                "jane..doe@example.com", "jane doe@example.com", "jane@-example.com"};
        for (String s : bad) {
            // Each input is the assertion message, so a failure names it.
            assertFalse(s, EmailValidator.isValid(s));
        }
    }
}
