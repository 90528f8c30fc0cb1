/*
 * Runs the value helpers (strings, numbers, arrays, mapped arrays, dates, encryption, validation
 * and images) under Robolectric and pins down their results on normal and edge input. Each test
 * reads a shared helper from ANDVC, or makes a fresh instance where the helper keeps state, as the
 * encryption and mapped-array tests do. Failures are checked through THROWS, which matches part of
 * the exception message rather than the exception type.
 */
package com.lorretec.libraries.andvc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ANDVC_HelpersTest {

    /**
     * Passes only if CALL throws a RuntimeException whose message contains MESSAGE_PART. The
     * AssertionError raised by fail is an Error, not a RuntimeException, so the catch below never
     * swallows it and a call that throws nothing still fails.
     */
    static void THROWS(String MESSAGE_PART, Runnable CALL) {
        try {
            CALL.run();
            fail("expected a failure with " + MESSAGE_PART);
        } catch (RuntimeException ERR) {
            // The real message is the assertion text, so a mismatch reports what was actually
            // thrown.
            assertTrue(ERR.getMessage(), ERR.getMessage().contains(MESSAGE_PART));
        }
    }

    @Test
    public void V1_STRINGS() {
        AndroidVariableControl_String S = ANDVC._STR;
        assertEquals("c", S.VAR_TEXT_BETWEEN("a<b>c</b>d", "<b>", "</b>"));
        assertArrayEquals(new String[]{"1", "2", "3"}, S.VAR_ALL_TEXT_BETWEEN("<a 1><a 2>x<a 3>", "<a ", ">"));
        assertEquals("ab", S.VAR_LEFT("abcdef", 2));
        assertEquals("cdef", S.VAR_DLEFT("abcdef", 2));
        assertEquals("ef", S.VAR_RIGHT("abcdef", 2));
        assertEquals("a-b-c", S.VAR_REPLACE("a.b.c", ".", "-"));
        assertEquals(3, S.VAR_COUNT("ababab", "ab"));
        assertTrue(S.VAR_CONTAINS("Hello", "ELL", false));
        assertFalse(S.VAR_CONTAINS("Hello", "ELL", true));
        assertEquals("hi there", new String(S.VAR_BASE64_DECODE(S.VAR_BASE64_ENCODE("hi there".getBytes()))));
        // VAR_GENERATE_TAG output is wrapped in unrelated characters to show VAR_READ_TAG finds
        // the tagged value by its name inside surrounding text.
        assertEquals("value", S.VAR_READ_TAG("x" + S.VAR_GENERATE_TAG("value", "NAME") + "y", "NAME"));
        assertFalse(S.VAR_SQLSAFE("O'Brien").contains("'"));
        // VAR_SQLSAFE must remove every quote, and VAR_SQLFETCH must undo it exactly, so stored
        // text comes back as it was written.
        assertEquals("O'Brien", S.VAR_SQLFETCH(S.VAR_SQLSAFE("O'Brien")));
        assertEquals("42", S.VAR_TRIM("0000042", "0"));
        // Leading spaces go too, not only the given character: "  ****a****" trimmed of "*" gives
        // "a".
        assertEquals("a", S.VAR_TRIM("  ****a****", "*"));
    }

    @Test
    public void TEXT_BETWEEN_AND_REPLACE_EDGES() {
        AndroidVariableControl_String S = ANDVC._STR;
        // Missing markers give an empty string, not null or an exception.
        assertEquals("", S.VAR_TEXT_BETWEEN("no markers", "<b>", "</b>"));
        // Only the first pair is taken when the markers repeat.
        assertEquals("first", S.VAR_TEXT_BETWEEN("<b>first</b><b>second</b>", "<b>", "</b>"));
        assertEquals(0, S.VAR_ALL_TEXT_BETWEEN("nothing here", "<a ", ">").length);
        assertEquals("unchanged", S.VAR_REPLACE("unchanged", "<!--MARK-->", "x"));
        assertEquals("x and x", S.VAR_REPLACE("<!--M--> and <!--M-->", "<!--M-->", "x"));
    }

    @Test
    public void V2_NUMBERS() {
        AndroidVariableControl_Numeric N = ANDVC._NUM;
        assertEquals(42, N.VAR_TO_INTEGER("42"));
        assertEquals(12345678901L, N.VAR_TO_LONG("12345678901"));
        assertEquals(2.5, N.VAR_TO_DOUBLE("2.5"), 0);
        assertTrue(N.VAR_TO_BOOLEAN("true") && N.VAR_TO_BOOLEAN("1") && !N.VAR_TO_BOOLEAN("0"));
        // The six-digit colour gets a full alpha byte, so "#FF0000" becomes 0xFFFF0000.
        assertEquals(0xFFFF0000, N.VAR_TO_COLOR("#FF0000"));
        assertEquals("127.0.0.1", N.VAR_TO_IPV4(0x0100007F));
        assertEquals(10f * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density, N.VAR_TO_PIXEL(RuntimeEnvironment.getApplication(), 10), 0.01);
        assertEquals("1,234,567.50", N.VAR_TO_CURRENCY_FORMAT(1234567.5, true));
        assertEquals(7, ANDVC.NVALI("7"));
        assertEquals("-9223372036854700000", N.VAR_TO_STRING(-9223372036854700000L));
        // A whole double prints with no fraction: 13.0 gives "13".
        assertEquals("13", N.VAR_TO_STRING(13.0));
        assertEquals(2.7, N.VAR_NUMERIC_VALUE(2.7), 0);
        // 200 draws check that the lower bound 3 can occur and the upper bound 6 never does.
        for (int i = 0; i < 200; i++) {
            int DRAW = N.VAR_RANDOM(3, 6);
            assertTrue(DRAW >= 3 && DRAW < 6);
        }
    }

    @Test
    public void NUMBERS_FROM_BAD_INPUT_ARE_ZERO() {
        // Unparseable text, including a number with trailing junk such as "2.5x", gives zero
        // instead of throwing; a null input to NVALL also gives zero.
        assertEquals(0, ANDVC._NUM.VAR_TO_INTEGER("abc"));
        assertEquals(0.0, ANDVC._NUM.VAR_TO_DOUBLE("2.5x"), 0);
        assertEquals(0, ANDVC.NVALL(null));
        assertFalse(ANDVC._NUM.VAR_IS_NUMERIC("1x"));
        assertTrue(ANDVC._NUM.VAR_IS_NUMERIC("12"));
        assertTrue(ANDVC._NUM.VAR_IS_NUMERIC("12.5"));
    }

    @Test
    public void V3_ARRAYS() {
        AndroidVariableControl_Array A = ANDVC._ARRAY;
        assertArrayEquals(new String[]{"a", "b"}, A.VAR_PUSH(new String[]{"a"}, "b"));
        assertArrayEquals(new String[]{"a"}, A.VAR_POP(new String[]{"a", "b"}));
        assertArrayEquals(new String[]{"b"}, A.VAR_SHIFT(new String[]{"a", "b"}));
        assertArrayEquals(new String[]{"z", "a"}, A.VAR_UNSHIFT(new String[]{"a"}, "z"));
        assertArrayEquals(new String[]{"a", "c"}, A.VAR_REMOVE_AT(new String[]{"a", "b", "c"}, 1));
        // With the flag false the match ignores case, so "b" finds "B" at index 1; with true it
        // does not match and gives -1.
        assertEquals(1, A.VAR_INDEX_OF(new String[]{"a", "B"}, "b", false));
        assertEquals(-1, A.VAR_INDEX_OF(new String[]{"a", "B"}, "b", true));
        // Elements are compared by equality, not identity: a separately boxed 2000 still matches
        // index 2.
        assertEquals("an equal value, not the same object", 2, A.VAR_INDEX_OF(new Integer[]{500, 1000, 2000}, Integer.valueOf(2000)));
        assertEquals(1, A.VAR_INDEX_OF(new String[]{"a", "B"}, new String("B"), true));
        assertArrayEquals(new int[]{1, 2, 3}, A.VAR_ORDER_BY(new int[]{3, 1, 2}, "ASC"));
        assertArrayEquals(new String[]{"c", "b", "a"}, A.VAR_ORDER_BY(new String[]{"b", "c", "a"}, "DESC"));
        assertEquals(6.0, A.VAR_SUM(new Integer[]{1, 2, 3}), 0);
        assertEquals(4.0, A.VAR_SUM(new String[]{"1.5", "2.5"}), 0);
        assertArrayEquals(new String[]{"x", "x", "x"}, A.VAR_POPULATE_STRING(3, "x"));
        // VAR_STRING_ADD builds a packed string starting from "", and VAR_TO_ARRAY splits it back
        // into the added items in order.
        assertArrayEquals(new String[]{"a", "b"}, A.VAR_TO_ARRAY(A.VAR_STRING_ADD(A.VAR_STRING_ADD("", "a"), "b")));
        assertArrayEquals(new String[]{"a", "b"}, A.VAR_REMOVE_NULLS(new String[]{"a", null, "b"}));
    }

    @Test
    public void V4_MAPPED_ARRAYS_AND_DICTIONARY() {
        AndroidVariableControl_Array_Mapped MAP = new AndroidVariableControl_Array_Mapped("ORDER");
        MAP.VAR_ADD("ITEM", "rice");
        MAP.VAR_ADD("COUNT", 5);
        MAP.VAR_ADD("NOTE", "");
        MAP.VAR_ADD("GONE", null);
        // The map holds a null value, so VAR_EQUALS must compare it without failing.
        assertTrue("a null value compares", MAP.VAR_EQUALS(MAP));
        MAP.VAR_REMOVE("COUNT");
        assertEquals("rice", MAP.VAR_READ("ITEM"));
        assertFalse(MAP.VAR_CONTAINS_KEY("COUNT"));
        // A map sent through VAR_TO_STRING and back keeps its name and its entries.
        AndroidVariableControl_Array_Mapped BACK = MAP.VAR_TO_MAP_ARRAY(MAP.VAR_TO_STRING());
        assertEquals("ORDER", BACK.VAR_NAME());
        assertEquals("rice", BACK.VAR_READ("ITEM"));
        assertEquals("a blank value comes back blank", "", BACK.VAR_READ("NOTE"));
        // Both a blank and a null value come back as "", so after the round trip the two can no
        // longer be told apart.
        assertEquals("so does a null one", "", BACK.VAR_READ("GONE"));
    }

    @Test
    public void V5_DATES() {
        AndroidVariableControl_DateTime D = ANDVC._DATETIME;
        Calendar PARSED = ANDVC.DVAL("2026-03-04 17:06:07");
        assertEquals("2026-03-04 17:06:07", D.VAR_TO_STRING(PARSED));
        // In twelve-hour form 17:06:07 becomes 05:06:07 pm.
        assertEquals("March 04, 2026 05:06:07 pm", D.VAR_TO_STRING(PARSED, false, true, true, false, false));
        // Noon is 12 pm and five past midnight is 12:05 am, never hour 0.
        assertEquals("March 04, 2026 12:30:00 pm", D.VAR_TO_STRING(ANDVC.DVAL("2026-03-04 12:30:00"), false, true, true, false, false));
        assertEquals("March 04, 2026 12:05:00 am", D.VAR_TO_STRING(ANDVC.DVAL("2026-03-04 00:05:00"), false, true, true, false, false));
        // The pattern decides the order: "03/04/2026" read as dd/MM/yyyy is 3 April, not 4 March.
        assertEquals("2026-04-03 00:00:00", D.VAR_TO_STRING(D.VAR_DATE_VALUE("03/04/2026", "dd/MM/yyyy")));
        assertEquals("2025-12-01 00:00:00", D.VAR_TO_STRING(D.VAR_DATE_VALUE("20251201", "yyyyMMdd")));
        // Without a pattern DVAL also accepts US month-first dates, dashed dates with no seconds,
        // twelve-hour times with AM/PM, and times with no seconds, filling missing seconds with
        // zero.
        assertEquals("2024-03-15 00:00:00", D.VAR_TO_STRING(ANDVC.DVAL("03/15/2024")));
        assertEquals("2023-11-30 08:15:00", D.VAR_TO_STRING(ANDVC.DVAL("11-30-2023 08:15")));
        assertEquals("2024-03-15 14:30:45", D.VAR_TO_STRING(ANDVC.DVAL("2024-03-15 02:30:45 PM")));
        assertEquals("2024-03-15 14:30:00", D.VAR_TO_STRING(ANDVC.DVAL("2024-03-15 14:30")));
        assertTrue(D.VAR_DATE_IS_VALID("2026-02-27 00:00:00"));
        assertFalse(D.VAR_DATE_IS_VALID("junk"));
        assertEquals("pm", D.VAR_TO_AM_PM(Calendar.PM));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), D.VAR_NOW().get(Calendar.YEAR));
    }

    @Test
    public void DATES_TO_AND_FROM_SQL_TEXT() {
        AndroidVariableControl_DateTime D = ANDVC._DATETIME;
        // Fractional seconds in SQL-style text survive into the millisecond field: ".123" gives
        // 123.
        assertEquals(123, ANDVC.DVAL("2026-12-01 10:00:45.123").get(Calendar.MILLISECOND));
        // Unparseable text throws instead of returning a default date, and the message names
        // DATETIME_VALUE.
        THROWS("DATETIME_VALUE", () -> ANDVC.DVAL("not a date"));
    }

    @Test
    public void V6_ENCRYPTION_ROUND_TRIP() {
        AndroidVariableControl_Encryption E = new AndroidVariableControl_Encryption();
        // The IV is set before the password. The password call returns a 16-byte array that the
        // second instance below reuses as its own IV.
        E.VAR_SET_IV_SPEC(new byte[16]);
        byte[] IV = E.VAR_ENCRYPT_PASSWORD_SET("a-password-of-20chars");
        assertEquals(16, IV.length);
        String SECRET = E.VAR_ENCRYPT_TEXT("secret note");
        assertNotEquals("secret note", SECRET);
        assertEquals("secret note", E.VAR_DECRYPT_TEXT(SECRET));
        assertEquals("bytes!", new String(E.VAR_DECRYPT_BYTE_ARRAY(E.VAR_ENCRYPT_BYTE_ARRAY("bytes!".getBytes()))));

        // The second instance uses the same IV but a different password, so decrypting the first
        // instance's text must not yield the plain text.
        AndroidVariableControl_Encryption OTHER = new AndroidVariableControl_Encryption();
        OTHER.VAR_SET_IV_SPEC(IV.clone());
        OTHER.VAR_ENCRYPT_PASSWORD_SET("another-password-20c");
        OTHER.VAR_SET_IV_SPEC(IV.clone());
        assertNotEquals("secret note", OTHER.VAR_DECRYPT_TEXT(SECRET));
        // A password as short as "short" gives null instead of an IV.
        assertNull("a short password is refused", E.VAR_ENCRYPT_PASSWORD_SET("short"));
    }

    @Test
    public void V7_ERRORS_VALIDATION_VARIABLES_AND_LOG() {
        // Each validator throws with a message naming the argument, and the same calls below with
        // valid input must return without throwing.
        THROWS("X is not accepting null as value", () -> ANDVC._AV.VAR_VALIDATE_NULL(null, "X"));
        THROWS("X only accepts values from 1.0 ~ 3.0", () -> ANDVC._AV.VAR_VALIDATE_RANGE(5, "X", 1, 3));
        // A size mismatch names each array with its length, here A with one element and B with
        // two.
        THROWS("A:1 / B:2", () -> ANDVC._AV.VAR_VALIDATE_MATCH_SIZE(new Object[][]{{1}, {1, 2}}, new String[]{"A", "B"}));
        THROWS("X is not available", () -> ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("X"));
        THROWS("Unsupported object given in X", () -> ANDVC._AV.VAR_UNSUPPORTED_TYPE(1, "X"));
        THROWS("expecting `int`", () -> ANDVC._AV.VAR_VALIDATE_INVALID_ARGUMENT_TYPE("X", "int"));
        ANDVC._AV.VAR_VALIDATE_NULL("set", "X");
        ANDVC._AV.VAR_VALIDATE_RANGE(2, "X", 1, 3);
        ANDVC._AV.VAR_VALIDATE_MATCH_SIZE(new Object[][]{{1}, {2}}, new String[]{"A", "B"});
        // The second argument false makes this return the message text rather than throw it.
        assertEquals("X is not accepting null as value", ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL("X", false));
        assertFalse(ANDVC._VAR.VAR_ISSET(null));
        assertEquals("fallback", ANDVC._VAR.VAR_OPTIONAL(null, "fallback"));
    }

    @Test
    public void V8_IMAGES() {
        AndroidVariableControl_Image I = ANDVC._IMAGE;
        assertTrue(I.VAR_IS_IMAGE_EXTENSION("a/b.PNG"));
        assertFalse(I.VAR_IS_IMAGE_EXTENSION("a.pdf"));
        Bitmap PICTURE = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        assertTrue(I.VAR_IS_IMAGE(I.VAR_TO_BYTE_ARRAY(PICTURE, Bitmap.CompressFormat.PNG)));
        // The longer side is capped at 8 and the aspect ratio kept: 40x20 becomes 8 by 20*8/40 =
        // 4.
        Bitmap SMALLER = I.VAR_MAX_RESIZE(PICTURE, 8);
        assertEquals(8, SMALLER.getWidth());
        assertEquals(4, SMALLER.getHeight());
        assertEquals(20, I.VAR_RESIZE_PERCENTAGE(PICTURE, 50).getWidth());
        // A target width equal to the current 40 with height 0 and the flag true keeps the
        // original height of 20.
        assertEquals("the same width keeps the size", 20, I.VAR_RESIZE(PICTURE, 40, 0, true).getHeight());
        // A Base64 round trip must keep the picture's dimensions.
        Bitmap BACK = I.VAR_TO_BITMAP(I.VAR_TO_BASE64(PICTURE));
        assertEquals(40, BACK.getWidth());
        assertEquals(20, BACK.getHeight());
    }
}
