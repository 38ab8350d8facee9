/*
 * Checks the time services of this package against America/Chicago, which each test sets as the
 * JVM default and restores afterwards, because several services read the default zone. Calendars
 * are built with clear() then set(), so no milliseconds are carried over from the current time.
 * The tests cover conversion between Calendar and TLDateTimeType, shifts between local time and
 * UTC including the repeated autumn hour, comparisons and durations, the current time, DST checks
 * by zone and by rule, formatting and parsing with a zone suffix, switch-time detection, zone
 * rules as TLDSTInfo, zones parsed from colon text and the text printed by main methods.
 */
package com.huawei.gcu.timeutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The conversion, information, formatting and DST services of the time utilities.
 */
class TLTimeServicesTest
{
    private static final TimeZone CHICAGO = TimeZone.getTimeZone("America/Chicago");

    /**
     * The default zone before each test, put back afterwards so that later tests see the JVM
     * default unchanged.
     */
    private TimeZone savedZone;

    @BeforeEach
    void useChicago()
    {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(CHICAGO);
    }

    @AfterEach
    void restoreZone()
    {
        TimeZone.setDefault(savedZone);
    }

    /**
     * The month is a zero-based Calendar constant; clear() zeroes the milliseconds, so two calls
     * with the same arguments give equal getTimeInMillis.
     */
    private static Calendar chicago(int year, int month, int day, int hour, int minute)
    {
        Calendar cal = Calendar.getInstance(CHICAGO);
        cal.clear();
        cal.set(year, month, day, hour, minute, 0);
        return cal;
    }

    @Test
    void calendarToDateTimeTypeAndBack()
    {
        Calendar cal = chicago(2009, Calendar.JULY, 15, 12, 30);
        TLDateTimeType dtt = TLTimeConvertService.convertToDateTimeType(cal);
        assertEquals(Calendar.JULY, dtt.month);
        // In July Chicago is at -6 h standard plus 1 h daylight, so the two offsets sum to
        // -18000000 ms.
        assertEquals(-18000000, dtt.Zone_Offset + dtt.DST_Offset);

        Calendar back = TLTimeConvertService.convertToCalendar(dtt);
        assertEquals(cal.getTimeInMillis(), back.getTimeInMillis());
        // A null TLDateTimeType is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TLTimeConvertService.convertToCalendar(null));
    }

    @Test
    void localCalendarToUtcAndBackWithTheRepeatedHour()
    {
        Calendar cal = chicago(2009, Calendar.JULY, 15, 12, 0);
        // LocalTime2UTC returns a separate calendar: 12:00 at -5 h is 17:00 UTC, while the source
        // still reads 12.
        Calendar utc = TLTimeConvertService.LocalTime2UTC(cal);
        assertEquals(17, utc.get(Calendar.HOUR_OF_DAY));
        assertEquals(12, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals(12, TLTimeConvertService.UTC2LocalTime(utc).get(Calendar.HOUR_OF_DAY));

        // 01:30 on 2009-11-01 happens twice in Chicago: true picks the daylight instant.
        Calendar repeated = chicago(2009, Calendar.NOVEMBER, 1, 1, 30);
        // On the repeated hour, true gives the daylight instant (-5 h, 06:30 UTC) and false the
        // standard one (-6 h, 07:30 UTC).
        assertEquals(6, TLTimeConvertService.LocalTime2UTC(repeated, true).get(Calendar.HOUR_OF_DAY));
        assertEquals(7, TLTimeConvertService.LocalTime2UTC(repeated, false).get(Calendar.HOUR_OF_DAY));
        Calendar plain = chicago(2009, Calendar.JULY, 15, 12, 0);
        // Outside the repeated hour the flag changes nothing: July noon is 17:00 UTC either way.
        assertEquals(17, TLTimeConvertService.LocalTime2UTC(plain, true).get(Calendar.HOUR_OF_DAY));

        Calendar switched = chicago(2009, Calendar.JULY, 15, 12, 0);
        // switchCalendar changes the given calendar in place to UTC while keeping its instant, so
        // the hour now reads 17.
        TLTimeConvertService.switchCalendar(switched, TimeZone.getTimeZone("UTC"));
        assertEquals(17, switched.get(Calendar.HOUR_OF_DAY));
        // Both Date results keep the instant of the July noon calendar.
        Date date = TLTimeConvertService.switch2UTCDate(chicago(2009, Calendar.JULY, 15, 12, 0));
        assertEquals(cal.getTimeInMillis(), date.getTime());
        assertEquals(cal.getTimeInMillis(), TLTimeConvertService.switch2LocalDate(utc).getTime());
        // TimeMillis2Calendar reads the millis in UTC, so the July noon instant shows hour 17.
        assertEquals(17, TLTimeConvertService.TimeMillis2Calendar(cal.getTimeInMillis())
            .get(Calendar.HOUR_OF_DAY));
    }

    @Test
    void localDateTimeTypeToUtcAndBack()
    {
        // Offsets are in ms: -21600000 is -6 h and 3600000 is 1 h of DST, so 12:00 local is 17:00
        // UTC, and the UTC result has Zone_Offset 0.
        TLDateTimeType local = new TLDateTimeType(2009, Calendar.JULY, 15, 12, 0, 0, -21600000, 3600000);
        TLDateTimeType utc = TLTimeConvertService.LocalTime2UTC(local);
        assertEquals(17, utc.hour);
        assertEquals(0, utc.Zone_Offset);
        // 01:00 at +8 h on the 15th falls back across midnight to 17:00 UTC on the 14th.
        TLDateTimeType utcEx = TLTimeConvertService.LocalTime2UTCex(
            new TLDateTimeType(2009, Calendar.JULY, 15, 1, 0, 0, 28800000, 0));
        assertEquals(14, utcEx.day);
        assertEquals(17, utcEx.hour);

        // The way back restores hour 12 and fills in the offsets of the default zone in July: -6 h
        // raw and 1 h DST.
        TLDateTimeType back = TLTimeConvertService.UTC2LocalTime(utc);
        assertEquals(12, back.hour);
        assertEquals(-21600000, back.Zone_Offset);
        assertEquals(3600000, back.DST_Offset);
    }

    @Test
    void compareDurationAndValidation()
    {
        Calendar early = chicago(2009, Calendar.JULY, 15, 12, 0);
        Calendar late = chicago(2009, Calendar.JULY, 15, 13, 0);
        // compareTo orders by instant, and getDuration takes the later time first to give a
        // positive 3600000 for one hour.
        assertTrue(TLTimeConvertService.compareTo(early, late) < 0);
        assertEquals(3600000L, TLTimeConvertService.getDuration(late, early));

        TLDateTimeType a = new TLDateTimeType(2009, 0, 1, 0, 0, 0, 0, 0);
        TLDateTimeType b = new TLDateTimeType(2009, 6, 1, 0, 0, 0, 0, 0);
        // For TLDateTimeType compareTo gives exactly -1 and 0 here, and 1 January to 1 July 2009
        // spans 31+28+31+30+31+30 = 181 days.
        assertEquals(-1, TLTimeConvertService.compareTo(a, b));
        assertEquals(0, TLTimeConvertService.compareTo(a, a));
        assertEquals(181L * 86400000L, TLTimeConvertService.getDuration(b, a));

        // Months are zero-based, so month 1 is February: day 29 is valid in the leap year 2008 but
        // not in 2009, and hour 24 is refused.
        assertTrue(TLTimeConvertService.validateDateTime(new TLDateTimeType(2008, 1, 29, 23, 59, 59, 0, 0)));
        assertFalse(TLTimeConvertService.validateDateTime(new TLDateTimeType(2009, 1, 29, 0, 0, 0, 0, 0)));
        assertFalse(TLTimeConvertService.validateDateTime(new TLDateTimeType(2009, 0, 1, 24, 0, 0, 0, 0)));
    }

    @Test
    void currentTimeInUtcAndLocally()
    {
        // Overrides the Chicago default for this test only; Shanghai has no DST, so the local
        // offsets are a fixed +8 h (28800000 ms) and 0.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        TLDateTimeType utc = TLTimeInfoService.getUTCDateTime();
        // month is zero-based, hence the +1 for LocalDateTime.
        LocalDateTime read = LocalDateTime.of(utc.year, utc.month + 1, utc.day, utc.hour, utc.minute, utc.second);
        long apart = Duration.between(read, LocalDateTime.now(ZoneOffset.UTC)).abs().getSeconds();
        // Allows 5 s between reading the service and reading the system UTC clock.
        assertTrue(apart < 5, "getUTCDateTime is " + apart + " s away from UTC");

        TLDateTimeType local = TLTimeInfoService.getLocalDateTime();
        assertEquals(28800000, local.Zone_Offset);
        assertEquals(0, local.DST_Offset);
        assertEquals("Asia/Shanghai", TLTimeInfoService.getLocalTimeZone().getID());
        assertEquals("UTC", TLTimeInfoService.getUTCCalendar().getTimeZone().getID());
        // Both millis come from the current time, so they are expected to lie within 5 s of each
        // other.
        assertTrue(Math.abs(TLTimeInfoService.getUTCTimeMillis()
            - TLTimeInfoService.getLocalCalendar().getTimeInMillis()) < 5000);
    }

    @Test
    void dstByTheCalendarZoneAndByEachRuleType()
    {
        // inDST(Calendar) uses the calendar's own zone: Chicago observes DST in July and not in
        // December.
        assertTrue(TLTimeInfoService.inDST(chicago(2009, Calendar.JULY, 15, 12, 0)));
        assertFalse(TLTimeInfoService.inDST(chicago(2009, Calendar.DECEMBER, 15, 12, 0)));

        Date july = chicago(2009, Calendar.JULY, 15, 12, 0).getTime();
        Date december = chicago(2009, Calendar.DECEMBER, 15, 12, 0).getTime();
        // Three rules that differ in the first argument of each TLDayLightDate; every one must put
        // mid-July inside DST and mid-December outside it.
        TLDSTInfo date = new TLDSTInfo(60, new TLDayLightDate(0, 3, 8, 1, 1, 2, 0, 0),
            new TLDayLightDate(0, 11, 1, 1, 1, 2, 0, 0));
        TLDSTInfo week = new TLDSTInfo(60, new TLDayLightDate(1, 3, 1, 2, 1, 2, 0, 0),
            new TLDayLightDate(1, 10, 1, 5, 1, 2, 0, 0));
        TLDSTInfo dateWeek = new TLDSTInfo(60, new TLDayLightDate(2, 3, 8, 1, 1, 2, 0, 0),
            new TLDayLightDate(2, 11, 1, 1, 1, 2, 0, 0));
        for (TLDSTInfo rule : new TLDSTInfo[] {date, week, dateWeek})
        {
            assertTrue(TLTimeInfoService.inDST(july, rule));
            assertFalse(TLTimeInfoService.inDST(december, rule));
        }
        // The last Sunday of October 2009 is the 25th: the WEEK rule's week 5 ends DST there.
        assertFalse(TLTimeInfoService.inDST(chicago(2009, Calendar.OCTOBER, 26, 12, 0).getTime(), week));
        // 24 October comes before that last Sunday and so is still inside DST.
        assertTrue(TLTimeInfoService.inDST(chicago(2009, Calendar.OCTOBER, 24, 12, 0).getTime(), week));
        // The DATE-WEEK start is the first Sunday on or after 8 March 2009, the 8th itself.
        assertTrue(TLTimeInfoService.inDST(chicago(2009, Calendar.MARCH, 8, 12, 0).getTime(), dateWeek));
        // 7 March is the day before that start and is still outside DST.
        assertFalse(TLTimeInfoService.inDST(chicago(2009, Calendar.MARCH, 7, 12, 0).getTime(), dateWeek));
    }

    @Test
    void formatWithZoneSuffixAndParseBack()
    {
        // true adds the zone offset, and in DST also a DST marker, after the formatted time, as
        // the expected texts show.
        TLTimeFormatService service = new TLTimeFormatService("yyyy-MM-dd HH:mm:ss", true);
        String text = service.getString(chicago(2009, Calendar.JULY, 15, 12, 0));
        assertEquals("2009-07-15 12:00:00 -05:00 DST", text);
        // December has no DST, so only -06:00 follows the time.
        assertEquals("2009-12-15 12:00:00 -06:00", service.getLocalString(chicago(2009, Calendar.DECEMBER, 15, 12, 0)));
        // getUTCString shifts to UTC and ends with UTC: 12:00 at -5 h is 17:00.
        assertEquals("2009-07-15 17:00:00 UTC", service.getUTCString(chicago(2009, Calendar.JULY, 15, 12, 0)));
        // The no-argument service formats as yyyy-MM-dd HH:mm:ss with no suffix, by this expected
        // text.
        assertEquals("2009-07-15 12:00:00", new TLTimeFormatService().getString(chicago(2009, 6, 15, 12, 0)));

        // Parsing the suffixed text gives a UTC calendar holding the same instant; the
        // one-argument form gives the same instant here, where the default zone is Chicago.
        Calendar parsed = service.parse2Calendar(text, CHICAGO);
        assertEquals("UTC", parsed.getTimeZone().getID());
        assertEquals(chicago(2009, Calendar.JULY, 15, 12, 0).getTimeInMillis(), parsed.getTimeInMillis());
        assertEquals(parsed.getTimeInMillis(), service.parse2Calendar(text).getTimeInMillis());
        // Text that does not fit the pattern gives null instead of an exception, with or without a
        // zone.
        assertNull(service.parse2Calendar("15 July 2009", CHICAGO));
        assertNull(service.parse2Calendar("15 July 2009"));
    }

    @Test
    void switchTimesAreRepeatedSkippedOrInDst()
    {
        TLTimeFormatService service = new TLTimeFormatService("yyyy-MM-dd HH:mm:ss");
        // isSwitchTime returns 1 for a repeated local time, -1 for a skipped one, 2 for a time
        // inside DST and 0 for the other cases tested: a winter time, read in the default zone,
        // and a time in a zone without DST.
        assertEquals(1, service.isSwitchTime("2009-11-01 01:30:00", CHICAGO));
        assertEquals(-1, service.isSwitchTime("2009-03-08 02:30:00", CHICAGO));
        assertEquals(2, service.isSwitchTime("2009-07-15 12:00:00", CHICAGO));
        assertEquals(0, service.isSwitchTime("2009-12-15 12:00:00"));
        assertEquals(0, service.isSwitchTime("2009-07-15 12:00:00", TimeZone.getTimeZone("Asia/Shanghai")));
    }

    @Test
    void zoneRulesAndRuleTextBecomeDstInfoAndTimeZone()
    {
        // Berlin's zone rules must match this hand-built TLDSTInfo under hasSameDSTInfo.
        TLDSTInfo berlin = new TLZoneToDSTInfo("Europe/Berlin").getDSTInfo();
        TLDSTInfo expected = new TLDSTInfo(60, new TLDayLightDate(1, 3, 1, 5, 1, 2, 0, 0),
            new TLDayLightDate(1, 10, 1, 5, 1, 3, 0, 0));
        assertTrue(expected.hasSameDSTInfo(berlin));
        // With no argument the default zone, Chicago, is read.
        TLDSTInfo chicago = new TLZoneToDSTInfo().getDSTInfo();
        assertTrue(new TLDSTInfo(60, new TLDayLightDate(1, 3, 1, 2, 1, 2, 0, 0),
            new TLDayLightDate(1, 11, 1, 1, 1, 2, 0, 0)).hasSameDSTInfo(chicago));
        // Shanghai has no DST, so no TLDSTInfo is returned.
        assertNull(new TLZoneToDSTInfo("Asia/Shanghai").getDSTInfo());

        // These 18 colon-separated fields must give a zone whose DST is on by midday 8 March 2009,
        // off on 7 March and off again by 2 November, with a raw offset of -21600000 ms.
        TimeZone parsed = TLParseTimeZone.parseFromString("-360:60:0:2:0:2:0:2:0:0:0:10:0:1:0:2:0:0");
        assertTrue(parsed.inDaylightTime(chicago(2009, Calendar.MARCH, 8, 12, 0).getTime()));
        assertFalse(parsed.inDaylightTime(chicago(2009, Calendar.MARCH, 7, 12, 0).getTime()));
        assertFalse(parsed.inDaylightTime(chicago(2009, Calendar.NOVEMBER, 2, 12, 0).getTime()));
        assertEquals(-21600000, parsed.getRawOffset());
        // With the DST fields all zero, the zone has no daylight time and its ID is GMT+8.
        TimeZone plain = TLParseTimeZone.parseFromString("480:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0");
        assertEquals("GMT+8", plain.getID());
        assertFalse(plain.useDaylightTime());
        // Too few fields, or a field that is not a number, throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TLParseTimeZone.parseFromString("480:0:0"));
        assertThrows(IllegalArgumentException.class,
            () -> TLParseTimeZone.parseFromString("x:60:0:2:0:2:0:2:0:0:0:10:0:1:0:2:0:0"));
    }

    @Test
    void consoleChecksPrintTheirResults()
    {
        // Each main method prints to System.out; only a marker text, the printed value or the
        // number of printed lines is checked.
        assertTrue(runMain(() -> TLTimeConvertService.main(new String[0])).contains("2009-10-25 06:00:00 UTC"));
        assertTrue(runMain(() -> TLTimeInfoService.main(new String[0])).contains("date inDst : true"));
        assertEquals("2", runMain(() -> TLTimeFormatService.main(new String[0])).trim());
        assertEquals(2, runMain(() -> TLInternalInterface.main(new String[0])).trim().split("\\R").length);
    }

    /**
     * Captures what the runnable prints by swapping System.out, and restores it in finally even if
     * the body throws.
     */
    private static String runMain(Runnable main)
    {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            main.run();
        }
        finally
        {
            System.setOut(saved);
        }
        return out.toString();
    }
}
