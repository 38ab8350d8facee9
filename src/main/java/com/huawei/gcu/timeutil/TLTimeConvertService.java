package com.huawei.gcu.timeutil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Time Convert Service.
 *
 */
public class TLTimeConvertService
{

    /**
     * Convert a DateTimeType object to a Calendar object.
     * 
     * @param dtt
     *            input DateTimeType object, can not be null.
     * @return converted Calendar object.
     *
     */
    public static Calendar convertToCalendar(TLDateTimeType dtt)
    {
        // The calendar is created before the null check, so a null dtt still fails with
        // IllegalArgumentException.
        Calendar cal = Calendar.getInstance();

        if (dtt == null)
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        try
        {          
            // The zone is set before the fields so that they are read as wall time at dtt's total
            // offset. The zone has no DST rules, so Zone_Offset 3600000 plus DST_Offset 3600000
            // becomes a fixed 7200000 ms zone.
            cal.setTimeZone(new SimpleTimeZone(dtt.Zone_Offset + dtt.DST_Offset, "UTC"
                    + TLInternalInterface.ms2Hm(dtt.Zone_Offset + dtt.DST_Offset)));
            
            // Month is zero-based as in Calendar.MONTH. TLDateTimeType has no milliseconds, so
            // MILLISECOND is cleared rather than left at the value getInstance() took.
            cal.set(dtt.year, dtt.month, dtt.day, dtt.hour, dtt.minute, dtt.second);
            cal.set(Calendar.MILLISECOND, 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // This constructor uses the default time zone, so the fallback is local midnight of
            // 1970-01-01 and not the epoch instant.
            cal = new GregorianCalendar(1970, 0, 1, 0, 0, 0);
        }

        return cal;
    }

    /**
     * Convert a Calendar object to a DateTimeType object.
     * 
     * @param cal
     *            input Calendar object, can not be null.
     * @return converted DateTimeType object.
     *
     */
    public static TLDateTimeType convertToDateTimeType(Calendar cal)
    {
        TLDateTimeType dtt = new TLDateTimeType();

        if (cal == null)
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        try
        {
            // Fields are read in the calendar's own zone; month stays zero-based.
            dtt.year = cal.get(Calendar.YEAR);
            dtt.month = cal.get(Calendar.MONTH);
            dtt.day = cal.get(Calendar.DATE);
            dtt.hour = cal.get(Calendar.HOUR_OF_DAY);
            dtt.minute = cal.get(Calendar.MINUTE);
            dtt.second = cal.get(Calendar.SECOND);

            // Both offsets are in milliseconds, matching what convertToCalendar adds back
            // together.
            dtt.Zone_Offset = cal.get(Calendar.ZONE_OFFSET);
            dtt.DST_Offset = cal.get(Calendar.DST_OFFSET);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // On failure every field is reset, so the result is never partly filled.
            dtt.year = 1970;
            dtt.month = 0;
            dtt.day = 1;
            dtt.hour = 0;
            dtt.minute = 0;
            dtt.second = 0;

            dtt.Zone_Offset = 0;
            dtt.DST_Offset = 0;
        }

        return dtt;
    }

    /**
     * Switch Local Calendar to UTC Calendar.
     * 
     * @param cal
     *            input Calendar Object.
     * @return UTC Calendar object.
     *            
     */
    public static Calendar LocalTime2UTC(Calendar cal)
    {
        if (cal == null)
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        // The clone keeps the caller's calendar unchanged; only the copy is switched.
        Calendar cal_copy = (Calendar) cal.clone();

        TLInternalInterface.switchTimeZone(cal_copy, TimeZone.getTimeZone("UTC"));

        return cal_copy;
    }

    /**
     * Switch UTC Calendar to Local Calendar.
     * 
     * @param cal
     *            input Calendar Object.
     * @return Local Calendar object.
     *            
     */
    public static Calendar UTC2LocalTime(Calendar cal)
    {
        if (cal == null)
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        Calendar cal_copy = (Calendar) cal.clone();

        TLInternalInterface.switchTimeZone(cal_copy, TimeZone.getDefault());

        return cal_copy;
    }

    /**
     * Switch local TLDateTimeType object to UTC TLDateTimeType object.
     * 
     * @param dtt
     *            input TLDateTimeType object
     * @return UTC TLDateTimeType object.
     * 
     */
    public static TLDateTimeType LocalTime2UTC(TLDateTimeType dtt)
    {
        TLDateTimeType dtt1;
        long utcmillis;
        long offsetmillis;

        if (dtt == null)
        {
            throw new IllegalArgumentException("The 'dtt' can not be null.");
        }

        // The Date getters used below read fields in the default time zone. getYear() counts from
        // 1900 and getMonth() is zero-based, matching dtt.month.
        utcmillis = TLInternalInterface.getDateTimeMillis(dtt);
        Date localDate = new Date(utcmillis);

        offsetmillis = TLInternalInterface.getDnTOffset(TimeZone.getDefault(), localDate);
        localDate.setTime(utcmillis - offsetmillis);

        // The result carries zero zone and DST offsets.
        dtt1 = new TLDateTimeType(localDate.getYear() + 1900, localDate.getMonth(), localDate
                .getDate(), localDate.getHours(), localDate.getMinutes(), localDate
                .getSeconds(), 0, 0);

        return dtt1;
    }
    
    /**
     * Unlike LocalTime2UTC(TLDateTimeType), the local offset comes from dtt's own fields, not the
     * default zone. For example, 10:00 with Zone_Offset 28800000 and DST_Offset 0 gives 02:00 of
     * the same day.
     */
    public static TLDateTimeType LocalTime2UTCex(TLDateTimeType dtt)
    {
        if (dtt == null)
        {
            throw new IllegalArgumentException("The 'dtt' can not be null.");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(new SimpleTimeZone(dtt.Zone_Offset + dtt.DST_Offset, "tempTimeZone"));

        calendar.set(dtt.year, dtt.month, dtt.day, dtt.hour, dtt.minute, dtt.second);

        // reading a field forces the calendar to recompute before and after the zone change
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.setTimeZone(TLConstants.UTC_TIMEZONE);
        calendar.get(Calendar.HOUR_OF_DAY);
        // The UTC result carries zero zone and DST offsets.
        TLDateTimeType dtt1 = new TLDateTimeType(calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), 
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), 0, 0);

        return dtt1;
    }

    /**
     * Switch UTC TLDateTimeType object to local TLDateTimeType object.
     * 
     * @param dtt
     *            input TLDateTimeType object
     * @return Local TLDateTimeType object.
     * 
     */
    public static TLDateTimeType UTC2LocalTime(TLDateTimeType dtt)
    {
        TLDateTimeType dtt1;
        long utcmillis;

        if (dtt == null)
        {
            throw new IllegalArgumentException("The 'dtt' can not be null.");
        }

        utcmillis = TLInternalInterface.getDateTimeMillis(dtt);

        Date utcDate = new Date(utcmillis);

        // Fields are read in the default zone. The DST offset is getDSTSavings() only when that
        // instant is in daylight time, otherwise 0.
        dtt1 = new TLDateTimeType(utcDate.getYear() + 1900, utcDate.getMonth(), utcDate.getDate(),
                utcDate.getHours(), utcDate.getMinutes(), utcDate.getSeconds(), TimeZone
                        .getDefault().getRawOffset(), TimeZone.getDefault()
                        .inDaylightTime(utcDate) ? TimeZone.getDefault().getDSTSavings() : 0);

        return dtt1;
    }

    /**
     * Switch Calendar to local Date.
     * 
     * @param cal
     *            input Calendar object, can not be null.
     * @return local Date.
     * 
     */
    public static Date switch2LocalDate(Calendar cal)
    {
        if (cal == null)
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        // No clone is made here, so the caller's calendar itself is switched. A Date holds no
        // zone, so only the calendar's instant reaches the result.
        TLInternalInterface.switchTimeZone(cal, TimeZone.getDefault());

        return cal.getTime();
    }

    /**
     * Switch Calendar to UTC Date.
     * 
     * @param cal
     *            input Calendar object, can not be null.
     * @return UTC Date.
     * 
     */
    public static Date switch2UTCDate(Calendar cal)
    {
        if (cal == null)
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        cal = cal != null ? cal : new GregorianCalendar(1970, 0, 1, 0, 0, 0);
        // As in switch2LocalDate, the caller's calendar is switched in place.
        TLInternalInterface.switchTimeZone(cal, TimeZone.getTimeZone("UTC"));

        return cal.getTime();
    }

    /**
     * Switch timeZone for Calendar object, update Date infos for th object, but keep the Milliseconds
     * info.
     * 
     * @param cal
     *            input Calendar object, can not be null.
     *            
     * @param toZone
     *            the timeZone is to switch to, can not be null.
     * 
     */
    public static void switchCalendar(Calendar cal, TimeZone toZone)
    {
        if ((cal == null) || (cal.getTimeZone() == null) || (toZone == null))
        {
            throw new IllegalArgumentException(
                    "The 'cal' and 'cal.getTimeZone()' and 'toZone' can not be null.");
        }

        // reading a field forces the calendar to recompute before and after the zone change
        cal.get(Calendar.HOUR_OF_DAY);

        // The field read above has already fixed the instant in the old zone, so after this call
        // only the fields change.
        cal.setTimeZone(toZone);

        cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Compare cal1 with cal2. Ignore DST status.
     * 
     * @param cal1
     *            input value.
     *            
     * @param cal2
     *            input value.
     * 
     * @return 0 if cal1 equals cal2; less than 0 if cal1 before cal2; greater than 0 if cal1 after
     *         cal2.
     *         
     */
    public static int compareTo(Calendar cal1, Calendar cal2)
    {
        if ((cal1 == null) || (cal2 == null))
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        // Calendar.compareTo compares instants, so different zones or DST states of the two
        // calendars do not affect the result.
        return cal1.compareTo(cal2);
    }

    /**
     * Compare two DateTimeType objects. Ignore DST status.
     * 
     * @param dtt1
     *            input value, can not be null.
     *            
     * @param dtt2
     *            input value, can not be null.
     * 
     * @return 0 if dtt1 equals dtt2; less than 0 if dtt1 before dtt2; greater than 0 if dtt1 after
     *         dtt2.
     *         
     */
    public static int compareTo(TLDateTimeType dtt1, TLDateTimeType dtt2)
    {
        long t1;
        long t2;

        if ((dtt1 == null) || (dtt2 == null))
        {
            throw new IllegalArgumentException("The 'dtt' can not be null.");
        }

        t1 = TLInternalInterface.getDateTimeMillis(dtt1);
        t2 = TLInternalInterface.getDateTimeMillis(dtt2);

        // The values are compared rather than subtracted. Casting t1 - t2 to int would overflow
        // for gaps of more than about 24.8 days (2^31 ms). Only -1, 0 or 1 is returned.
        return (t1 == t2) ? 0 : ((t1 < t2) ? -1 : 1);
    }

    /**
     * Get Duration of time period between cal1 and cal2 objects, ignore DST status.
     * 
     * @param cal1
     *            input value.
     *            
     * @param cal2
     *            input value.
     *            
     * @return duration of time units(Milliseconds) between cal1 and cal2 objects.
     * 
     */
    public static long getDuration(Calendar cal1, Calendar cal2)
    {
        if ((cal1 == null) || (cal2 == null))
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        // Positive when cal1 is later; cal1 one hour after cal2 gives 3600000.
        return (cal1.getTimeInMillis() - cal2.getTimeInMillis());
    }

    /**
     * Get Duration of time period between dtt1 and dtt2 objects, ignore DST status.
     * 
     * @param dtt1
     *            input value, can not be null.
     *            
     * @param dtt2
     *            input value, can not be null.
     *            
     * @return duration of time units(Milliseconds) between dtt1 and dtt2 objects.
     * 
     */
    public static long getDuration(TLDateTimeType dtt1, TLDateTimeType dtt2)
    {
        long _time1;
        long _time2;

        if ((dtt1 == null) || (dtt2 == null))
        {
            throw new IllegalArgumentException("The 'dtt' can not be null.");
        }

        _time1 = TLInternalInterface.getDateTimeMillis(dtt1);
        _time2 = TLInternalInterface.getDateTimeMillis(dtt2);

        // Positive when dtt1 is later, as in getDuration(Calendar, Calendar).
        return (_time1 - _time2);
    }

    /**
     * Check for validate day for month of year.
     * 
     * @param dtt
     *            input TLDateTimeType object, can not be null.
     *            
     * @return true if the time has not data error; otherwise, false.
     * 
     */
    public static boolean validateDateTime(TLDateTimeType dtt)
    {
        if (dtt == null)
        {
            throw new IllegalArgumentException("The 'dtt' can not be null.");
        }

        try
        {
            // Process calendar
            Calendar cal = Calendar.getInstance();
            
            // The calendar is lenient, so out-of-range fields are normalised, not rejected. Any
            // field that differs on read-back marks the input invalid. For example, 2009 month 1
            // day 30 rolls to March 2, so month and day differ and the result is false.
            cal.setTimeZone(new SimpleTimeZone(dtt.Zone_Offset + dtt.DST_Offset, "UTC"
                            + TLInternalInterface.ms2Hm(dtt.Zone_Offset + dtt.DST_Offset)));
            cal.set(dtt.year, dtt.month, dtt.day, dtt.hour, dtt.minute, dtt.second);
            // A fixed millisecond keeps a value near 59.999 s from changing the read-back.
            cal.set(Calendar.MILLISECOND, 0);            
            
            // The first get() forces the lenient recompute.
            cal.get(Calendar.HOUR_OF_DAY);

            if ((dtt.year != cal.get(Calendar.YEAR)) || (dtt.month != cal.get(Calendar.MONTH))
                    || (dtt.day != cal.get(Calendar.DATE)) || (dtt.hour != cal.get(Calendar.HOUR_OF_DAY))
                    || (dtt.minute != cal.get(Calendar.MINUTE))
                    || (dtt.second != cal.get(Calendar.SECOND)))
            {
                return false;
            }
        }
        catch (Exception e)
        {
            // Any exception counts as invalid input instead of propagating.
            return false;
        }

        return true;
    }
        

    /**
     * Switch Local Calendar to UTC Calendar.
     * 
     * @param cal
     *            input Calendar Object.
     * @param bIndicator boolean type.
     * @return UTC Calendar object.
     * 
     */
    public static Calendar LocalTime2UTC(Calendar cal, boolean bIndicator)
    {
        if (cal == null)
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        Calendar cal_copy = (Calendar) cal.clone();

        TLInternalInterface.switchTimeZone(cal_copy, TimeZone.getTimeZone("UTC"));
        
        // The repeat test runs on the original local calendar, not on the UTC copy. A repeated
        // wall time maps to two instants. With bIndicator true the result moves one hour earlier;
        // with false it is returned as switched.
        if(TLInternalInterface.isRepeatTime(cal))
        {
             if (bIndicator)
             {
                 cal_copy.add(Calendar.HOUR_OF_DAY, -1);
             }
        }

        return cal_copy;
    }
    
    /**
     * Convert time in millis to calendar
     * 
     * @param timemillis time in periods of time units
     *           
     * @return the time
     * 
     */
    public static Calendar TimeMillis2Calendar(long timemillis)
    {
        // Fields are read in UTC. The argument is milliseconds since the epoch.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(timemillis);

        return cal;
    }
    
    public static void main(String[] args)
    {
        Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("America/Chicago"));
        cal1.set(2009, 9, 25, 1, 0, 0);
        TLTimeFormatService tfs = new TLTimeFormatService("yyyy-MM-dd HH:mm:ss", true);
        Calendar cal4 = TLTimeConvertService.LocalTime2UTC(cal1,false);
        System.out.println(tfs.getUTCString(cal4));
    } 
}
