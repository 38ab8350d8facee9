/*
 * Converts between date/time text and Calendar values for a date chooser, in one of many layouts
 * picked by an hf code from TLDateChooser. analyseTimeStr cuts a string at fixed separator
 * positions held in TLDateDocument arrays. It leaves both the trimmed text pieces and their
 * integer values in the instance fields, which the caller reads after the call.
 * convertCalendarToStr goes the other way: for a null calendar it returns a per-layout template,
 * and otherwise it joins year, month, day and time text from TLCommonUtil helpers in the order the
 * layout asks. isContainDayAndHour and is12_HourLock classify layout codes so that a 24:00 time in
 * a 24-hour layout with a date is printed against the previous day.
 */
package com.huawei.gcu.timeutil.datechooser;

import java.util.Calendar;

/**
 * Each instance works as a scratch record for analyseTimeStr. The fields are overwritten per call
 * and never cleared, so a value from an earlier call survives when a later layout does not include
 * that part.
 */
final class CalendarToolkit 
{
    /**
     * Trimmed text pieces from the last parse. Each stays null until a layout containing that part
     * has been parsed, and am_pmStr is only set by the AM/PM layouts.
     */
    String yearStr = null;
    String monthStr = null;
    String dateStr = null;
    String hourStr = null;
    String minStr = null;
    String secStr = null;
    String am_pmStr = null;
    /**
     * Numeric values of the parsed parts, with -1 meaning not parsed yet. month is zero-based to
     * match Calendar, so the text "05" stores 4. hour can hold 24 when analyseTimeStr was called
     * with return24 true.
     */
    int year = -1;
    int month = -1;
    int date = -1;
    int hour = -1;
    int min = -1;
    int sec = -1;

    // one day in milliseconds, used to shift the date when the time is 24:00
    private static final long ONE_DAY = 24 * 3600 * 1000L;

    /**
     * The hour value that transferHour folds back to midnight.
     */
    private static final int TWENTY_FOUR = 24;

    //12锁定
    private static final byte[] TWELVE_LOCK = {TLDateChooser.HAS_DMYHMFT, TLDateChooser.HAS_DMYTFT,
        TLDateChooser.HAS_HMFT, TLDateChooser.HAS_MDYHMFT, TLDateChooser.HAS_MDYTFT, TLDateChooser.HAS_TFT,
        TLDateChooser.HAS_YMDHMFT, TLDateChooser.HAS_YMDTFT};

    //24H to 0H
    private int transferHour(final int hour)
    {
        // Maps 24 to 0 and passes every other value through unchanged: 23 stays 23, and with no
        // range check 25 also stays 25.
        return (hour == TWENTY_FOUR) ? 0 : hour;
    }
    
    /**
     * src must have the exact shape of layout hf, because pieces are cut at precomputed separator
     * indices rather than found by searching. A string that is too short throws
     * StringIndexOutOfBoundsException, and a non-numeric piece throws NumberFormatException from
     * new Integer. In that case the text fields assigned before the failure keep their new values.
     * return24 decides whether a parsed hour of 24 is kept in the 24-hour layouts that carry a
     * date.
     */
    public void analyseTimeStr(String src, int hf, boolean bEnable24, boolean return24) 
    {
        switch (hf) {
        case TLDateChooser.HAS_YF:
            yearStr = src.trim();
            // Year-only layout: the whole trimmed string is the year, and no other field is
            // touched.
            this.year = new Integer(yearStr).intValue();
            break;
        case TLDateChooser.HAS_YMF:
            // One separator index splits the string: the text before it is the year and everything
            // after it is the month.
            yearStr = src.substring(0, TLDateDocument.YMSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.YMSEP[0] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            // Subtracting one turns the 1-based month text into Calendar's 0-based month.
            this.month = new Integer(monthStr).intValue() - 1;
            break;
        case TLDateChooser.HAS_YMDF:
            yearStr = src.substring(0, TLDateDocument.YMDSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.YMDSEP[0] + 1, TLDateDocument.YMDSEP[1]).trim();
            dateStr = src.substring(TLDateDocument.YMDSEP[1] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            break;
        case TLDateChooser.HAS_YMDTF:
            // Each piece runs from one past a separator up to the next separator, and trim removes
            // padding. With year, month and day separators at 4 and 7 in a ten-character string,
            // the year is [0,4), the month [5,7) and the day [8,10). The last piece, seconds, runs
            // to the end of the string.
            yearStr = src.substring(0, TLDateDocument.YMDTSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.YMDTSEP[0] + 1, TLDateDocument.YMDTSEP[1]).trim();
            dateStr = src.substring(TLDateDocument.YMDTSEP[1] + 1, TLDateDocument.YMDTSEP[2]).trim();
            hourStr = src.substring(TLDateDocument.YMDTSEP[2] + 1, TLDateDocument.YMDTSEP[3]).trim();
            minStr = src.substring(TLDateDocument.YMDTSEP[3] + 1, TLDateDocument.YMDTSEP[4]).trim();
            secStr = src.substring(TLDateDocument.YMDTSEP[4] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            // With return24 true an hour of 24 is stored as is; otherwise transferHour turns it
            // into 0. Only the six 24-hour layouts with a date branch on this.
            if(return24)
            {
                this.hour = new Integer(hourStr).intValue();
            }
            else
            {
                this.hour = transferHour(new Integer(hourStr).intValue()); 
            }
            // Minutes and seconds are stored without range checks.
            this.min = new Integer(minStr).intValue();
            this.sec = new Integer(secStr).intValue();
            break;
        case TLDateChooser.HAS_TF:
            // Time-only layout: year, month and date are not assigned, so they keep whatever the
            // previous call left.
            hourStr = src.substring(0, TLDateDocument.TIMESEP[0]).trim();
            minStr = src.substring(TLDateDocument.TIMESEP[0] + 1, TLDateDocument.TIMESEP[1]).trim();
            secStr = src.substring(TLDateDocument.TIMESEP[1] + 1).trim();
            // No transferHour here, so a parsed 24 stays 24 whatever return24 says.
            this.hour = new Integer(hourStr).intValue();
            this.min = new Integer(minStr).intValue();
            this.sec = new Integer(secStr).intValue();
            break;
        case TLDateChooser.HAS_YMDHMF:
            // Date plus hour and minute with no seconds, so sec keeps its previous value.
            yearStr = src.substring(0, TLDateDocument.YMDHMSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.YMDHMSEP[0] + 1, TLDateDocument.YMDHMSEP[1]).trim();
            dateStr = src.substring(TLDateDocument.YMDHMSEP[1] + 1, TLDateDocument.YMDHMSEP[2]).trim();
            hourStr = src.substring(TLDateDocument.YMDHMSEP[2] + 1, TLDateDocument.YMDHMSEP[3]).trim();
            minStr = src.substring(TLDateDocument.YMDHMSEP[3] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            if(return24)
            {
                this.hour = new Integer(hourStr).intValue();
            }
            else
            {
                this.hour = transferHour(new Integer(hourStr).intValue());
            }
            this.min = new Integer(minStr).intValue();
            break;
        case TLDateChooser.HAS_HMF:
            // Hour and minute only, split at a single separator; the hour is stored without 24
            // folding.
            hourStr = src.substring(0, TLDateDocument.HMSEP[0]).trim();
            minStr = src.substring(TLDateDocument.HMSEP[0] + 1).trim();
            this.hour = new Integer(hourStr).intValue();
            this.min = new Integer(minStr).intValue();
            break;
        case TLDateChooser.HAS_YMDTFT:
            // AM/PM variant of the year-month-day-time layout: seven pieces, with the marker text
            // after the last separator.
            yearStr = src.substring(0, TLDateDocument.YMDTSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.YMDTSEPT[0] + 1, TLDateDocument.YMDTSEPT[1]).trim();
            dateStr = src.substring(TLDateDocument.YMDTSEPT[1] + 1, TLDateDocument.YMDTSEPT[2]).trim();
            hourStr = src.substring(TLDateDocument.YMDTSEPT[2] + 1, TLDateDocument.YMDTSEPT[3]).trim();
            minStr = src.substring(TLDateDocument.YMDTSEPT[3] + 1, TLDateDocument.YMDTSEPT[4]).trim();
            secStr = src.substring(TLDateDocument.YMDTSEPT[4] + 1, TLDateDocument.YMDTSEPT[5]).trim();
            am_pmStr = src.substring(TLDateDocument.YMDTSEPT[5] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            // The hour is derived from the marker and the hour text by
            // TLCommonUtil.getHourWithAM_PM instead of a direct parse, and return24 is not
            // consulted.
            this.hour = TLCommonUtil.getHourWithAM_PM(am_pmStr, hourStr);
            this.min = new Integer(minStr).intValue();
            this.sec = new Integer(secStr).intValue();
            break;
        case TLDateChooser.HAS_DMYTF:
            // Day-first layout: the same six pieces as the year-first time layout, in day, month,
            // year order, at DMYTSEP positions.
            dateStr = src.substring(0, TLDateDocument.DMYTSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.DMYTSEP[0] + 1, TLDateDocument.DMYTSEP[1]).trim();
            yearStr = src.substring(TLDateDocument.DMYTSEP[1] + 1, TLDateDocument.DMYTSEP[2]).trim();
            hourStr = src.substring(TLDateDocument.DMYTSEP[2] + 1, TLDateDocument.DMYTSEP[3]).trim();
            minStr = src.substring(TLDateDocument.DMYTSEP[3] + 1, TLDateDocument.DMYTSEP[4]).trim();
            secStr = src.substring(TLDateDocument.DMYTSEP[4] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            if(return24)
            {
               this.hour = new Integer(hourStr).intValue();
            }
            else
            {
               this.hour = transferHour(new Integer(hourStr).intValue());
            }
            this.min = new Integer(minStr).intValue();
            this.sec = new Integer(secStr).intValue();
            break;
        case TLDateChooser.HAS_DMYTFT:
            // Day-first AM/PM layout: six numeric pieces followed by the marker, with the later
            // cuts taken from DMYTSEPT.
            dateStr = src.substring(0, TLDateDocument.DMYTSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.DMYTSEPT[0] + 1, TLDateDocument.DMYTSEPT[1])
                    .trim();
            yearStr = src.substring(TLDateDocument.DMYTSEPT[1] + 1, TLDateDocument.DMYTSEPT[2])
                    .trim();
            hourStr = src.substring(TLDateDocument.DMYTSEPT[2] + 1, TLDateDocument.DMYTSEPT[3])
                    .trim();
            minStr = src.substring(TLDateDocument.DMYTSEPT[3] + 1, TLDateDocument.DMYTSEPT[4]).trim();
            secStr = src.substring(TLDateDocument.DMYTSEPT[4] + 1, TLDateDocument.DMYTSEPT[5]).trim();
            am_pmStr = src.substring(TLDateDocument.DMYTSEPT[5] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            this.hour = TLCommonUtil.getHourWithAM_PM(am_pmStr, hourStr);
            this.min = new Integer(minStr).intValue();
            this.sec = new Integer(secStr).intValue();
            break;
        case TLDateChooser.HAS_MDYTF:
            // Month-first layout: month, day, year, hour, minute, second at MDYTSEP positions.
            monthStr = src.substring(0, TLDateDocument.MDYTSEP[0]).trim();
            dateStr = src.substring(TLDateDocument.MDYTSEP[0] + 1, TLDateDocument.MDYTSEP[1]).trim();
            yearStr = src.substring(TLDateDocument.MDYTSEP[1] + 1, TLDateDocument.MDYTSEP[2]).trim();
            hourStr = src.substring(TLDateDocument.MDYTSEP[2] + 1, TLDateDocument.MDYTSEP[3]).trim();
            minStr = src.substring(TLDateDocument.MDYTSEP[3] + 1, TLDateDocument.MDYTSEP[4]).trim();
            secStr = src.substring(TLDateDocument.MDYTSEP[4] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            if(return24)
            {
                this.hour = new Integer(hourStr).intValue();
            }
            else
            {
                this.hour = transferHour(new Integer(hourStr).intValue());
            }
            this.min = new Integer(minStr).intValue();
            this.sec = new Integer(secStr).intValue();
            break;
        case TLDateChooser.HAS_MDYTFT:
            // Month-first AM/PM layout: the marker is the final piece, and the hour is later
            // resolved through it.
            monthStr = src.substring(0, TLDateDocument.MDYTSEP[0]).trim();
            dateStr = src.substring(TLDateDocument.MDYTSEPT[0] + 1, TLDateDocument.MDYTSEPT[1])
                    .trim();
            yearStr = src.substring(TLDateDocument.MDYTSEPT[1] + 1, TLDateDocument.MDYTSEPT[2])
                    .trim();
            hourStr = src.substring(TLDateDocument.MDYTSEPT[2] + 1, TLDateDocument.MDYTSEPT[3])
                    .trim();
            minStr = src.substring(TLDateDocument.MDYTSEPT[3] + 1, TLDateDocument.MDYTSEPT[4]).trim();
            secStr = src.substring(TLDateDocument.MDYTSEPT[4] + 1, TLDateDocument.MDYTSEPT[5]).trim();
            am_pmStr = src.substring(TLDateDocument.MDYTSEPT[5] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            this.hour = TLCommonUtil.getHourWithAM_PM(am_pmStr, hourStr);
            this.min = new Integer(minStr).intValue();
            this.sec = new Integer(secStr).intValue();
            break;
        case TLDateChooser.HAS_TFT:
            // Time-only AM/PM layout: hour, minute, second, then the marker after the third
            // separator; no date field is touched.
            hourStr = src.substring(0, TLDateDocument.TIMESEPT[0]).trim();
            minStr = src.substring(TLDateDocument.TIMESEPT[0] + 1, TLDateDocument.TIMESEPT[1]).trim();
            secStr = src.substring(TLDateDocument.TIMESEPT[1] + 1, TLDateDocument.TIMESEPT[2]).trim();
            am_pmStr = src.substring(TLDateDocument.TIMESEPT[2] + 1).trim();
            this.hour = TLCommonUtil.getHourWithAM_PM(am_pmStr, hourStr);
            this.min = new Integer(minStr).intValue();
            this.sec = new Integer(secStr).intValue();
            break;
        case TLDateChooser.HAS_YMDHMFT:
            // Year-first date with hour, minute and marker. No seconds piece exists, so sec is
            // left as it was.
            yearStr = src.substring(0, TLDateDocument.YMDHMSEPT[0]).trim();
            monthStr = src.substring(TLDateDocument.YMDHMSEPT[0] + 1, TLDateDocument.YMDHMSEPT[1]).trim();
            dateStr = src.substring(TLDateDocument.YMDHMSEPT[1] + 1, TLDateDocument.YMDHMSEPT[2]).trim();
            hourStr = src.substring(TLDateDocument.YMDHMSEPT[2] + 1, TLDateDocument.YMDHMSEPT[3]).trim();
            minStr = src.substring(TLDateDocument.YMDHMSEPT[3] + 1, TLDateDocument.YMDHMSEPT[4]).trim();
            am_pmStr = src.substring(TLDateDocument.YMDHMSEPT[4] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            this.hour = TLCommonUtil.getHourWithAM_PM(am_pmStr, hourStr);
            this.min = new Integer(minStr).intValue();
            break;
        case TLDateChooser.HAS_HMFT:
            // Hour, minute and marker only. Year, month, date and sec are not assigned.
            hourStr = src.substring(0, TLDateDocument.HMSEPT[0]).trim();
            minStr = src.substring(TLDateDocument.HMSEPT[0] + 1, TLDateDocument.HMSEPT[1]).trim();
            am_pmStr = src.substring(TLDateDocument.HMSEPT[1] + 1).trim();
            this.hour = TLCommonUtil.getHourWithAM_PM(am_pmStr, hourStr);
            this.min = new Integer(minStr).intValue();
            break;
        case TLDateChooser.HAS_DMYF:
            // Day-first date with no time: the hour, min and sec fields are left unchanged.
            dateStr = src.substring(0, TLDateDocument.DMYSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.DMYSEP[0] + 1, TLDateDocument.DMYSEP[1]).trim();
            yearStr = src.substring(TLDateDocument.DMYSEP[1] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            break;
        case TLDateChooser.HAS_MDYF:
            // Month-first date with no time, split at two MDYSEP positions.
            monthStr = src.substring(0, TLDateDocument.MDYSEP[0]).trim(); 
            dateStr = src.substring(TLDateDocument.MDYSEP[0] + 1, TLDateDocument.MDYSEP[1]).trim();
            yearStr = src.substring(TLDateDocument.MDYSEP[1] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            break;
        case TLDateChooser.HAS_DMYHMF:
            // Day-first date with hour and minute. The hour goes through the same return24 choice
            // as the other 24-hour layouts with a date.
            dateStr = src.substring(0, TLDateDocument.DMYHMSEP[0]).trim();
            monthStr = src.substring(TLDateDocument.DMYHMSEP[0] + 1, TLDateDocument.DMYHMSEP[1]).trim();
            yearStr = src.substring(TLDateDocument.DMYHMSEP[1] + 1, TLDateDocument.DMYHMSEP[2]).trim();
            hourStr = src.substring(TLDateDocument.DMYHMSEP[2] + 1, TLDateDocument.DMYHMSEP[3]).trim();
            minStr = src.substring(TLDateDocument.DMYHMSEP[3] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            if(return24)
            {
                this.hour = new Integer(hourStr).intValue();
            }
            else
            {
                this.hour = transferHour(new Integer(hourStr).intValue());
            }
            this.min = new Integer(minStr).intValue();
            break;
        case TLDateChooser.HAS_DMYHMFT:
            // Day-first date with hour, minute and AM/PM marker, using DMYHMSEPT positions.
            dateStr = src.substring(0, TLDateDocument.DMYHMSEPT[0]).trim();
            monthStr = src.substring(TLDateDocument.DMYHMSEPT[0] + 1, TLDateDocument.DMYHMSEPT[1])
                    .trim();
            yearStr = src.substring(TLDateDocument.DMYHMSEPT[1] + 1, TLDateDocument.DMYHMSEPT[2])
                    .trim();
            hourStr = src.substring(TLDateDocument.DMYHMSEPT[2] + 1, TLDateDocument.DMYHMSEPT[3])
                    .trim();
            minStr = src.substring(TLDateDocument.DMYHMSEPT[3] + 1, TLDateDocument.DMYHMSEPT[4])
                    .trim();
            am_pmStr = src.substring(TLDateDocument.DMYHMSEPT[4] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            this.hour = TLCommonUtil.getHourWithAM_PM(am_pmStr, hourStr);
            this.min = new Integer(minStr).intValue();
            break;
        case TLDateChooser.HAS_MDYHMF:
            // Month-first date with hour and minute, using MDYHMSEP positions.
            monthStr = src.substring(0, TLDateDocument.MDYHMSEP[0]).trim();
            dateStr = src.substring(TLDateDocument.MDYHMSEP[0] + 1, TLDateDocument.MDYHMSEP[1]).trim();
            yearStr = src.substring(TLDateDocument.MDYHMSEP[1] + 1, TLDateDocument.MDYHMSEP[2]).trim();
            hourStr = src.substring(TLDateDocument.MDYHMSEP[2] + 1, TLDateDocument.MDYHMSEP[3]).trim();
            minStr = src.substring(TLDateDocument.MDYHMSEP[3] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            if(return24)
            {
                this.hour = new Integer(hourStr).intValue();
            }
            else
            {
                this.hour = transferHour(new Integer(hourStr).intValue());
            }
            this.min = new Integer(minStr).intValue();
            break;
        case TLDateChooser.HAS_MDYHMFT:
            // Month-first date with hour, minute and AM/PM marker.
            monthStr = src.substring(0, TLDateDocument.MDYHMSEPT[0]).trim();
            dateStr = src.substring(TLDateDocument.MDYHMSEPT[0] + 1, TLDateDocument.MDYHMSEPT[1])
                    .trim();
            yearStr = src.substring(TLDateDocument.MDYHMSEPT[1] + 1, TLDateDocument.MDYHMSEPT[2])
                    .trim();
            hourStr = src.substring(TLDateDocument.MDYHMSEPT[2] + 1, TLDateDocument.MDYHMSEPT[3])
                    .trim();
            minStr = src.substring(TLDateDocument.MDYHMSEPT[3] + 1, TLDateDocument.MDYHMSEPT[4])
                    .trim();
            am_pmStr = src.substring(TLDateDocument.MDYHMSEPT[4] + 1).trim();
            this.year = new Integer(yearStr).intValue();
            this.month = new Integer(monthStr).intValue() - 1;
            this.date = new Integer(dateStr).intValue();
            this.hour = TLCommonUtil.getHourWithAM_PM(am_pmStr, hourStr);
            this.min = new Integer(minStr).intValue();
            break;
        // An unknown code changes no field and raises nothing.
        default:
            break;
        }
    }

    // construct a String from a Calendar object
    public static String convertCalendarToStr(Calendar calendar, int hf) 
    {
        // Uses b24Enable false, so the TLCommonUtil helpers are asked for their non-24 form.
        return convertCalendarToStr(calendar, hf, false);
    }

    /**
     * A null calendar yields the TLDateDocument template for the layout. A non-null calendar
     * yields formatted text, or null for a code the switch does not list. The calendar may be
     * moved back one day and forward again during the call, so it is briefly modified even though
     * it ends where it started.
     */
    public static String convertCalendarToStr(Calendar calendar, int hf, final boolean b24Enable) 
    {
        if (calendar == null)
        {
            // Each known code maps to its own TLDateDocument template. The codes are tested one by
            // one, and the first match returns.
            if (hf == TLDateChooser.HAS_YF)
            {
                return TLDateDocument.YEARINITSTR;
            }
            if (hf == TLDateChooser.HAS_YMF)
            {
                return TLDateDocument.YMINITSTR;
            }
            if (hf == TLDateChooser.HAS_YMDF)
            {
                return TLDateDocument.YMDINITSTR;
            }
            if (hf == TLDateChooser.HAS_DMYF)
            {
                return TLDateDocument.DMYINITSTR;
            }
            if (hf == TLDateChooser.HAS_MDYF)
            {
                return TLDateDocument.MDYINITSTR;
            }
            if (hf == TLDateChooser.HAS_TF)
            {
                return TLDateDocument.TIMEINITSTR;
            }
            if (hf == TLDateChooser.HAS_YMDHMF)
            {
                return TLDateDocument.YMDHMINITSTR;
            }
            if (hf == TLDateChooser.HAS_YMDHMFT)
            {
                return TLDateDocument.YMDHMINITSTRT;
            }
            if (hf == TLDateChooser.HAS_DMYHMF)
            {
                return TLDateDocument.DMYHMINITSTR;
            }
            if (hf == TLDateChooser.HAS_DMYHMFT)
            {
                return TLDateDocument.DMYHMINITSTRT;
            }
            if (hf == TLDateChooser.HAS_MDYHMF)
            {
                return TLDateDocument.MDYHMINITSTR;
            }
            if (hf == TLDateChooser.HAS_MDYHMFT)
            {
                return TLDateDocument.MDYHMINITSTRT;
            }
            if (hf == TLDateChooser.HAS_HMF)
            {
                return TLDateDocument.HMINITSTR;
            }
            if (hf == TLDateChooser.HAS_YMDTF)
            {
                return TLDateDocument.YMDTINITSTR;
            }
            if (hf == TLDateChooser.HAS_DMYTF)
            {
                return TLDateDocument.DMYTINITSTR;
            }
            if (hf == TLDateChooser.HAS_MDYTF)
            {
                return TLDateDocument.MDYTINITSTR;
            }
            if (hf == TLDateChooser.HAS_TFT)
            {
                return TLDateDocument.TIMEINITSTRT;
            }
            if (hf == TLDateChooser.HAS_HMFT)
            {
                return TLDateDocument.HMINITSTRT;
            }  
            if (hf == TLDateChooser.HAS_YMDTFT)
            {
                return TLDateDocument.YMDTINITSTRT;
            }  
            if (hf == TLDateChooser.HAS_DMYTFT)
            {
                return TLDateDocument.DMYTINITSTRT;
            }  
            if (hf == TLDateChooser.HAS_MDYTFT)
            {
                return TLDateDocument.MDYTINITSTRT;
            } 
            else
            {
                // This else belongs only to the last if, so any code not matched above ends here
                // and gets an empty string.
                return "";
            }
        }

        // Both strings are built before any day shift, so they describe the calendar's real time.
        // The AM/PM layouts replace timeStr further down.
        String timeStr = TLCommonUtil.toTimeString(calendar, b24Enable);
        String hmStr = TLCommonUtil.toHourMinString(calendar, b24Enable);
        // Builds "24" + timeSeparator + "00" to compare against hmStr. The same buffer is compared
        // again when the shift is undone.
        StringBuffer temp = new StringBuffer(16);
        temp = temp.append("24").append(TLDateDocument.timeSeparator)
        .append("00");
        
        // at 24:00 the date part belongs to the previous day
        if (hmStr.equals(temp.toString()) && isContainDayAndHour((byte)hf) 
            && !is12_HourLock((byte)hf))
        {
            // Moves back exactly 24 hours in milliseconds so the date parts read below come from
            // the previous day. Only six codes qualify: the twelve in isContainDayAndHour minus
            // the six of them in TWELVE_LOCK. For example, when hmStr comes out as 24:00 on day
            // 10, the text shows day 9.
            calendar.setTimeInMillis(calendar.getTimeInMillis() - ONE_DAY);
        }

        // Read while the calendar may still be shifted; this is the only point where the shift
        // affects the output.
        String yearStr = TLCommonUtil.toYearString(calendar);
        String monthStr = TLCommonUtil.toMonthString(calendar);
        String dateStr = TLCommonUtil.toDateString(calendar);
        // The condition is re-evaluated with the same hmStr and hf, so it matches the earlier test
        // and the undo always pairs with the shift.
        if (hmStr.equals(temp.toString()) && isContainDayAndHour((byte)hf) 
            && !is12_HourLock((byte)hf))
        {
            // Adds the day back so the caller's calendar returns to its original instant.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + ONE_DAY);
        }

        // Joins the parts with dateSeparator between date fields and a single space before any
        // time part.
        switch (hf) 
        {
        case TLDateChooser.HAS_YF:
            return yearStr;
        case TLDateChooser.HAS_YMF:
            return yearStr + TLDateDocument.dateSeparator + monthStr;
        case TLDateChooser.HAS_YMDF:
            return yearStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + dateStr;
        case TLDateChooser.HAS_YMDTF:
            return yearStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + dateStr + ' ' + timeStr;
        case TLDateChooser.HAS_TF:
            return timeStr;
        case TLDateChooser.HAS_YMDHMF:
            return yearStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + dateStr + ' ' + hmStr;
        case TLDateChooser.HAS_HMF:
            return hmStr;
        case TLDateChooser.HAS_DMYTF:
            return dateStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + yearStr + ' ' + timeStr;
        case TLDateChooser.HAS_MDYTF:
            return monthStr + TLDateDocument.dateSeparator + dateStr
                    + TLDateDocument.dateSeparator + yearStr + ' ' + timeStr;
        case TLDateChooser.HAS_TFT:
            // The AM/PM layouts rebuild timeStr with toTimeString_AM_PM. Their codes are all in
            // TWELVE_LOCK, so the calendar was never shifted for them.
            timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, b24Enable);
            return timeStr;
        case TLDateChooser.HAS_YMDTFT:
            timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, b24Enable);
            return yearStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + dateStr + ' ' + timeStr;
        case TLDateChooser.HAS_DMYTFT: 
            timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, b24Enable);
            return dateStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + yearStr + ' ' + timeStr;
        case TLDateChooser.HAS_MDYTFT: 
            timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, b24Enable);
            return monthStr + TLDateDocument.dateSeparator + dateStr
                    + TLDateDocument.dateSeparator + yearStr + ' ' + timeStr;
        case TLDateChooser.HAS_YMDHMFT: 
            timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, b24Enable);
            // Keeps characters 0 to 4 and everything from index 8, dropping the three characters
            // at positions 5 to 7. For a string shaped like 08:30:15 PM this gives 08:30 PM,
            // removing the seconds and their separator.
            hmStr = timeStr.substring(0, 5) + timeStr.substring(8);
            return yearStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + dateStr + ' ' + hmStr;
        case TLDateChooser.HAS_HMFT:
            timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, b24Enable);
            // Same three-character cut as above, returned without any date part.
            hmStr = timeStr.substring(0, 5) + timeStr.substring(8);
            return hmStr;
        case TLDateChooser.HAS_DMYF:
            return dateStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + yearStr;
        case TLDateChooser.HAS_MDYF:
            return monthStr + TLDateDocument.dateSeparator + dateStr
                    + TLDateDocument.dateSeparator + yearStr;
        case TLDateChooser.HAS_DMYHMF:
            return dateStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + yearStr + ' ' + hmStr;
        case TLDateChooser.HAS_DMYHMFT:
            timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, b24Enable);
            hmStr = timeStr.substring(0, 5) + timeStr.substring(8);
            return dateStr + TLDateDocument.dateSeparator + monthStr
                    + TLDateDocument.dateSeparator + yearStr + ' ' + hmStr;
        case TLDateChooser.HAS_MDYHMF:
            return monthStr + TLDateDocument.dateSeparator + dateStr
                    + TLDateDocument.dateSeparator + yearStr + ' ' + hmStr;
            
        case TLDateChooser.HAS_MDYHMFT:
            timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, b24Enable);
            hmStr = timeStr.substring(0, 5) + timeStr.substring(8);
            return monthStr + TLDateDocument.dateSeparator + dateStr
                    + TLDateDocument.dateSeparator + yearStr + ' ' + hmStr;
        default:
            break;
        }
        // Reached only by a non-null calendar with an unlisted code, which returns null here. A
        // null calendar with an unlisted code gets "" instead.
        return null;
    }

    /**
     * True for exactly the twelve layout codes that carry both a day and an hour, in 24-hour and
     * AM/PM forms. The parameter is a byte, so int callers cast, as convertCalendarToStr does.
     */
    protected static boolean isContainDayAndHour(byte hf)
    {
        if ((hf == TLDateChooser.HAS_DMYHMF)
            || (hf == TLDateChooser.HAS_DMYHMFT)
            || (hf == TLDateChooser.HAS_DMYTF)
            || (hf == TLDateChooser.HAS_DMYTFT)
            || (hf == TLDateChooser.HAS_MDYHMF)
            || (hf == TLDateChooser.HAS_MDYHMFT)
            || (hf == TLDateChooser.HAS_MDYTF)
            || (hf == TLDateChooser.HAS_MDYTFT)
            || (hf == TLDateChooser.HAS_YMDHMF)
            || (hf == TLDateChooser.HAS_YMDHMFT)
            || (hf == TLDateChooser.HAS_YMDTF)
            || (hf == TLDateChooser.HAS_YMDTFT))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Linear scan of the eight codes in TWELVE_LOCK, returning true on the first match and false
     * after the loop.
     */
    private static boolean is12_HourLock(final byte hasFields)
    {
        for(int i = 0; i < TWELVE_LOCK.length; i++)
        {
            if(hasFields == TWELVE_LOCK[i])
            {
                return true;
            }
        }
        return false;
    }
    
}
