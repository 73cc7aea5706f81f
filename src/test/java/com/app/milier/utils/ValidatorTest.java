/*
 * Pins Validator's input rules with boundary cases. An empty phone fails, and passwords must be 6
 * to 20 ASCII characters. Semicolons and angle brackets count as unsafe, and parseLeadingInt reads
 * the code at the start of a server error message, falling back to 0. No server is needed, so the
 * tests use the plain Robolectric application context.
 */
package com.app.milier.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneMustBeGiven() {
        assertFalse(Validator.validatePhone(context, ""));
        assertTrue(Validator.validatePhone(context, "0911000001"));
    }

    @Test
    public void passwordIsSixToTwentyAsciiCharacters() {
        // 5 characters is one under the minimum; the next line's 6 is the smallest length
        // accepted.
        assertFalse(Validator.validatePassword(context, "12345"));
        assertTrue(Validator.validatePassword(context, "123456"));
        // 20 characters is accepted; one more, 21 on the next line, is refused.
        assertTrue(Validator.validatePassword(context, "abcdefghij0123456789"));
        assertFalse(Validator.validatePassword(context, "abcdefghij0123456789x"));
        // 8 characters, inside the length range, so it is refused only for the non-ASCII ä.
        assertFalse(Validator.validatePassword(context, "pässwort"));
    }

    @Test
    public void semicolonAndAngleBracketsAreUnsafe() {
        assertTrue(Validator.containsUnsafeChars("a;b"));
        assertTrue(Validator.containsUnsafeChars("<script>"));
        assertFalse(Validator.containsUnsafeChars("plain text"));
    }

    @Test
    public void leadingIntIsTheCodeOfAServerError() {
        assertEquals(102, Validator.parseLeadingInt("102 on phone already bound"));
        // null and text without a leading number both give 0.
        assertEquals(0, Validator.parseLeadingInt(null));
        assertEquals(0, Validator.parseLeadingInt("timeout"));
    }
}
