package com.huawei.gcu.timeutil.datechooser;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Static helpers of the date chooser: fixed-width texts of a calendar's parts, the AM/PM hour, the
 * range checks of typed dates and times, and window placement. Every text is zero-padded to a
 * fixed width, because the callers cut it at fixed separator positions.
 */
final class TLCommonUtil
{
    private static final int TWELVE = 12;

    private TLCommonUtil()
    {
    }

    /**
     * 年份，4位
     */
    static String toYearString(final Calendar calendar)
    {
        return pad(calendar.get(Calendar.YEAR), 4);
    }

    /**
     * 月份（1-12），2位
     */
    static String toMonthString(final Calendar calendar)
    {
        return pad(calendar.get(Calendar.MONTH) + 1, 2);
    }

    /**
     * 日，2位
     */
    static String toDateString(final Calendar calendar)
    {
        return pad(calendar.get(Calendar.DATE), 2);
    }

    /**
     * "HH:mm" with TLDateDocument.timeSeparator. With b24Enable, midnight exactly reads "24:00".
     */
    static String toHourMinString(final Calendar calendar, final boolean b24Enable)
    {
        return pad(hourOfDay(calendar, b24Enable), 2) + TLDateDocument.timeSeparator
            + pad(calendar.get(Calendar.MINUTE), 2);
    }

    /**
     * "HH:mm:ss" with TLDateDocument.timeSeparator, 8 characters; the same midnight rule as
     * toHourMinString.
     */
    static String toTimeString(final Calendar calendar, final boolean b24Enable)
    {
        return toHourMinString(calendar, b24Enable) + TLDateDocument.timeSeparator
            + pad(calendar.get(Calendar.SECOND), 2);
    }

    /**
     * "hh:mm:ss" plus one space and the AM or PM symbol. Hour 0 of each half is written 12, so
     * midnight is "12:00:00 AM" and noon "12:00:00 PM".
     */
    static String toTimeString_AM_PM(final Calendar calendar, final boolean b24Enable)
    {
        int hour = calendar.get(Calendar.HOUR);
        String symbol = TLDateDocument.time_AM_PM_symbols[calendar.get(Calendar.AM_PM)];
        return pad(hour == 0 ? TWELVE : hour, 2) + TLDateDocument.timeSeparator
            + pad(calendar.get(Calendar.MINUTE), 2) + TLDateDocument.timeSeparator
            + pad(calendar.get(Calendar.SECOND), 2) + ' ' + symbol;
    }

    /**
     * The 0..23 hour of a 12-hour text. With the PM symbol, 12 stays 12 and any other hour gets
     * 12 more; otherwise 12 becomes 0. A hour that is not a number throws NumberFormatException.
     */
    static int getHourWithAM_PM(final String amPm, final String hour)
    {
        int value = Integer.parseInt(hour);
        if (TLDateDocument.time_AM_PM_symbols[1].equals(amPm))
        {
            return (value == TWELVE) ? TWELVE : value + TWELVE;
        }
        return (value == TWELVE) ? 0 : value;
    }

    /**
     * True when the trimmed parts are digits forming a real date: year 1..maxY, month 1..12 and a
     * day that month has, leap years counted. The zone changes no month length and may be null.
     */
    static boolean validateDate(final String year, final String month, final String day,
        final int maxY, final TimeZone tz)
    {
        int y = toNumber(year);
        int m = toNumber(month);
        int d = toNumber(day);
        if (y < 1 || y > maxY || m < 1 || m > TWELVE || d < 1)
        {
            return false;
        }
        return d <= new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when minute and second are 0..59 and the hour is 0..12 with AM/PM, else 0..24 (a typed
     * 24 becomes 00 of the next day when the chooser loses focus).
     */
    static boolean validateTime(final String hour, final String min, final String sec,
        final boolean enableHour24, final boolean isAM_PMenable)
    {
        int h = toNumber(hour);
        int m = toNumber(min);
        int s = toNumber(sec);
        int maxHour = isAM_PMenable ? TWELVE : 24;
        return h >= 0 && h <= maxHour && m >= 0 && m <= 59 && s >= 0 && s <= 59;
    }

    /**
     * 窗口居中，大小不变
     */
    static void centerLocateToScreen(final Window window)
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        window.setLocation((screen.width - window.getWidth()) / 2,
            (screen.height - window.getHeight()) / 2);
    }

    private static int hourOfDay(final Calendar calendar, final boolean b24Enable)
    {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (b24Enable && hour == 0 && calendar.get(Calendar.MINUTE) == 0
            && calendar.get(Calendar.SECOND) == 0)
        {
            return 24;
        }
        return hour;
    }

    /**
     * The trimmed text as a number, or -1 when it is not made of digits alone.
     */
    private static int toNumber(final String text)
    {
        String s = text.trim();
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : -1;
    }

    private static String pad(final int value, final int width)
    {
        StringBuilder sb = new StringBuilder(Integer.toString(value));
        while (sb.length() < width)
        {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
