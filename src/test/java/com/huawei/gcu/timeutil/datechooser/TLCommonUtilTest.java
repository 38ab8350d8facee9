/*
 * Calls the static TLCommonUtil helpers directly, with fixed GregorianCalendar values and typed
 * strings and with no window, and compares the results with values worked out by hand.
 */
package com.huawei.gcu.timeutil.datechooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * The rules TLCommonUtil holds for the chooser: fixed-width texts, the AM/PM hour and the range
 * checks of typed dates and times.
 */
class TLCommonUtilTest
{
    @Test
    void textsHaveFixedWidthsAndMidnightReads24Only()
    {
        // Year 999 shows the four-digit padding as 0999, and the single-digit month, day and time
        // parts show two-digit padding; MARCH, which is 2, is written 03.
        Calendar cal = new GregorianCalendar(999, Calendar.MARCH, 5, 7, 8, 9);
        assertEquals("0999", TLCommonUtil.toYearString(cal));
        assertEquals("03", TLCommonUtil.toMonthString(cal));
        assertEquals("05", TLCommonUtil.toDateString(cal));
        assertEquals("07:08:09", TLCommonUtil.toTimeString(cal, true));
        assertEquals("07:08", TLCommonUtil.toHourMinString(cal, true));

        // Midnight reads 24 only with b24Enable and only while minute and second are both zero:
        // one second later the time is 00:00:01, and hour-minute text also falls back to 00:00.
        Calendar midnight = new GregorianCalendar(2024, Calendar.JANUARY, 1, 0, 0, 0);
        assertEquals("24:00:00", TLCommonUtil.toTimeString(midnight, true));
        assertEquals("24:00", TLCommonUtil.toHourMinString(midnight, true));
        assertEquals("00:00:00", TLCommonUtil.toTimeString(midnight, false));
        midnight.set(Calendar.SECOND, 1);
        assertEquals("00:00:01", TLCommonUtil.toTimeString(midnight, true));
        assertEquals("00:00", TLCommonUtil.toHourMinString(midnight, true));
    }

    @Test
    void amPmTextWritesHourZeroOfEachHalfAsTwelve()
    {
        // Calendar.HOUR is 0 at both midnight and noon and is written as 12; 21:30 is hour 9 of
        // the PM half.
        assertEquals("12:00:00 AM", TLCommonUtil.toTimeString_AM_PM(
            new GregorianCalendar(2024, 0, 1, 0, 0, 0), false));
        assertEquals("12:00:00 PM", TLCommonUtil.toTimeString_AM_PM(
            new GregorianCalendar(2024, 0, 1, 12, 0, 0), false));
        assertEquals("09:30:15 PM", TLCommonUtil.toTimeString_AM_PM(
            new GregorianCalendar(2024, 0, 1, 21, 30, 15), false));
    }

    @Test
    void amPmHourTurnsIntoHourOfDay()
    {
        // These results need the second AM/PM symbol to be PM: 12 AM gives 0, 12 PM stays 12 and 9
        // PM gives 21.
        assertEquals(0, TLCommonUtil.getHourWithAM_PM("AM", "12"));
        assertEquals(9, TLCommonUtil.getHourWithAM_PM("AM", "09"));
        assertEquals(12, TLCommonUtil.getHourWithAM_PM("PM", "12"));
        assertEquals(21, TLCommonUtil.getHourWithAM_PM("PM", "09"));
        // Integer.parseInt does not trim, so the leading space alone makes the text unparseable.
        assertThrows(NumberFormatException.class, () -> TLCommonUtil.getHourWithAM_PM("PM", " 9x"));
    }

    @Test
    void datesNeedDigitsARealMonthLengthAndAYearInRange()
    {
        // 2024 and 2000 are leap years, 2023 is not, and 1900 is not because a century year must
        // be divisible by 400.
        assertTrue(TLCommonUtil.validateDate("2024", "02", "29", 9999, null));
        assertFalse(TLCommonUtil.validateDate("2023", "02", "29", 9999, null));
        assertTrue(TLCommonUtil.validateDate("2000", "2", "29", 9999, null));
        assertFalse(TLCommonUtil.validateDate("1900", "02", "29", 9999, null));
        assertFalse(TLCommonUtil.validateDate("2024", "04", "31", 9999, null));
        // Parts are trimmed before the digit check, so outer spaces pass; blank text and text with
        // a minus sign read as -1 and fail.
        assertTrue(TLCommonUtil.validateDate(" 2024", "12 ", "31", 9999, null));
        assertFalse(TLCommonUtil.validateDate("2024", "13", "01", 9999, null));
        assertFalse(TLCommonUtil.validateDate("2024", "00", "01", 9999, null));
        assertFalse(TLCommonUtil.validateDate("2024", "01", "00", 9999, null));
        // The year must lie in 1..maxY: 2039 is above a maximum of 2038, and 0000 reads as 0.
        assertFalse(TLCommonUtil.validateDate("2039", "01", "01", 2038, null));
        assertFalse(TLCommonUtil.validateDate("0000", "01", "01", 9999, null));
        assertFalse(TLCommonUtil.validateDate("    ", "1", "1", 9999, null));
        assertFalse(TLCommonUtil.validateDate("20-4", "01", "01", 9999, null));
    }

    @Test
    void timesAllowHour24OrTwelveWithAmPm()
    {
        // Without AM/PM the hour may reach 24, with it the top is 12, minute and second stop at
        // 59, and -5 fails the digit check.
        assertTrue(TLCommonUtil.validateTime("24", "30", "59", false, false));
        assertFalse(TLCommonUtil.validateTime("25", "00", "00", false, false));
        assertTrue(TLCommonUtil.validateTime("12", "00", "00", false, true));
        assertFalse(TLCommonUtil.validateTime("13", "00", "00", false, true));
        assertFalse(TLCommonUtil.validateTime("10", "60", "00", false, false));
        assertFalse(TLCommonUtil.validateTime("10", "00", "60", false, false));
        assertFalse(TLCommonUtil.validateTime("-5", "00", "00", false, false));
    }
}
