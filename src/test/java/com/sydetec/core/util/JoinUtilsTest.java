/*
 * Pins down the text helpers of JoinUtils and StringUtils with worked inputs: plurals, joining,
 * shortening, blank tests and second counts.
 */
package com.sydetec.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JoinUtilsTest {

    @Test
    public void pluralAddsAnSExceptForOne() {
        assertEquals(" app", JoinUtils.pluralize(1, " app"));
        // Zero counts as plural, like any count but one.
        assertEquals(" apps", JoinUtils.pluralize(0, " app"));
        assertEquals("Rules", StringUtils.pluralize(2, "Rule"));
    }

    @Test
    public void joinLeavesOutMissingParts() {
        // The empty and null parts are dropped along with their separators, so no ", ," appears.
        assertEquals("12 Main St, Pune, 411001", JoinUtils.join(", ", "12 Main St", "", "Pune", null, "411001"));
        assertEquals("555-0100", JoinUtils.join("\n", new String[]{null, "555-0100"}));
    }

    @Test
    public void abbreviateCutsLongTextWithEllipsis() {
        assertEquals("Hello!", JoinUtils.abbreviate("Hello!", 9));
        // The result is exactly the limit of 9 characters, the three dots included.
        assertEquals("Hello ...", JoinUtils.abbreviate("Hello world", 9));
    }

    @Test
    public void blankIsEmptyOrWhiteSpace() {
        assertTrue(JoinUtils.isBlank("  "));
        assertFalse(JoinUtils.isEmpty("  "));
    }

    @Test
    public void secondsShowFromTheLargestUnit() {
        assertEquals("45s", JoinUtils.formatSeconds(45));
        assertEquals("1m 5s", JoinUtils.formatSeconds(65));
        // 7209 s is 2 h and 9 s; the zero minutes still show once hours do.
        assertEquals("2h 0m 9s", JoinUtils.formatSeconds(7209));
    }
}
