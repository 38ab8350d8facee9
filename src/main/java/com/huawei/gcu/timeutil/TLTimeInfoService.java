package com.huawei.gcu.timeutil;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Service for providing now time information(current local date-time, current UTC date-time,
 * current time zone object, if date-time in DST, current UTC time, DST information etc.)
 * 
 *
 */
public class TLTimeInfoService
{
    /** 
     * Get current UTC Calendar object.
     * 
     * @return UTC Calendar object.
     *           
     */
    public static Calendar getUTCCalendar()
    {
        // Current instant with fields in UTC.
        return Calendar.getInstance(TLConstants.UTC_TIMEZONE);
    }

    /** 
     * Get current Local Calendar object.
     * 
     * @return Local Calendar object.
     *           
     */
    public static Calendar getLocalCalendar()
    {
        return Calendar.getInstance();
    }

    /**
     * Get current UTC time.
     * 
     * @return current UTC time.
     *           
     */
    public static TLDateTimeType getUTCDateTime()
    {
        Date date = new Date(System.currentTimeMillis());
        
        // The Date getters read in the default zone, so the instant is shifted back by
        // getDnTOffset, the raw offset plus any DST savings, to make those fields read as UTC.
        // With a raw offset of +8h and no DST, local 10:00 reads as 02:00.
        date.setTime(date.getTime() - TLInternalInterface.getDnTOffset(TimeZone.getDefault(), date));
        
        return new TLDateTimeType(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds(), 0, 0);
    }

    /**
     * Get current Local time.
     * 
     * @return current Local time.
     *            
     */
    public static TLDateTimeType getLocalDateTime()
    {
        Date date = new Date();
        TimeZone defaultTimeZone = TimeZone.getDefault();
        
        // The DST offset is included only when the current instant is in daylight time.
        return new TLDateTimeType(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds(), defaultTimeZone.getRawOffset(), defaultTimeZone.inDaylightTime(date)? defaultTimeZone.getDSTSavings() : 0);
    }

    /** 
     * Get TimeZone for defaut locale.
     * 
     * @return TimeZone for defaut locale.
     *            
     */
    public static TimeZone getLocalTimeZone()
    {
        return TimeZone.getDefault();
    }

    /**
     * Determines if the given time is in DST in current locale.
     * 
     * @param cal
     *            Input time calendar object, can not be null.
     *            
     * @return true if the given time is in daylight savings time, or false otherwise.
     * 
     */
    public static boolean inDST(Calendar cal)
    {
        boolean bInDST = false;

        if (cal == null)
        {
            throw new IllegalArgumentException("The 'cal' can not be null.");
        }

        try
        {
            // The test uses the calendar's own zone; an exception gives false.
            bInDST = cal.getTimeZone().inDaylightTime(cal.getTime());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return bInDST;
    }
    
    /**
     * Determines if the given date is in DST according to the given DST information.
     *
     * @param date
     *          the date to query
     *          
     * @param dstInfo
     *          the dst information
     * 
     * @return true if the given date is in daylight savings time, or false otherwise.
     * 
     */
    public static boolean inDST(Date date, TLDSTInfo dstInfo)
    {
        boolean bInDst = false;
        
        if (date == null || dstInfo == null)
        {
            throw new IllegalArgumentException("The 'date' and 'dstInfo' can not be null.");
        }
        
        // Zero means no DST. Returning here also keeps zero away from setDSTSavings, which throws
        // IllegalArgumentException for values of 0 or less.
        if (dstInfo.getOffset() == 0)
        {
            return false;
        }
        
        TLDayLightDate start;
        TLDayLightDate end;
        
        start = dstInfo.getStartDayLightDate();
        end   = dstInfo.getEndDayLightDate();
        
        // The raw offset comes from the default zone; only the DST rules come from dstInfo.
        SimpleTimeZone timeZone = new SimpleTimeZone(TimeZone.getDefault().getRawOffset(), "test");
        // The offset is in minutes; 60 gives 3600000 ms.
        timeZone.setDSTSavings(dstInfo.getOffset() * 60 * 1000);
        
        int startType;
        // Milliseconds into the day; 02:30:00 gives 9000000.
        int startTime = ((start.getG_iHour() * 60 + start.getG_iMinute()) * 60 + start.getG_iSecond()) * 1000;
        startType = start.getG_iDayLightType();
        
        if (startType == TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD)
        {
            // Months in dstInfo are 1-based and are shifted to Calendar's 0-based months. Type 0
            // is a fixed day of the month.
            timeZone.setStartRule(start.getG_iMonth() - 1, start.getG_iDay(), startTime);
        }
        else if (startType == TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD)
        {
            if (start.getG_iWeekOfMonth() == 5)
            {
                // Week 5 stands for the last such weekday; SimpleTimeZone counts -1 from the end
                // of the month.
                timeZone.setStartRule(start.getG_iMonth() - 1, -1, start.getG_iDayOfWeek(), startTime);
            }
            else
            {
                timeZone.setStartRule(start.getG_iMonth() - 1, start.getG_iWeekOfMonth(), start.getG_iDayOfWeek(), startTime);
            }
        }
        else if (startType == TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_DATE_WEEK)
        {
            timeZone.setStartRule(start.getG_iMonth() - 1, start.getG_iDay(), -start.getG_iDayOfWeek(), startTime);
        }
       
        int endType;
        int endTime   = ((end.getG_iHour() * 60 + end.getG_iMinute()) * 60 + end.getG_iSecond()) * 1000;
        endType = end.getG_iDayLightType();
        
        if (endType == TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD)
        {
            timeZone.setEndRule(end.getG_iMonth() - 1, end.getG_iDay(), endTime);
        }
        else if (endType == TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD)
        {
            if (end.getG_iWeekOfMonth() == 5)
            {
                timeZone.setEndRule(end.getG_iMonth() - 1, -1, end.getG_iDayOfWeek(), endTime);
            }
            else
            {
                timeZone.setEndRule(end.getG_iMonth() - 1, end.getG_iWeekOfMonth(), end.getG_iDayOfWeek(), endTime);
            }
        }
        else if (endType == TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_DATE_WEEK)
        {
            timeZone.setEndRule(end.getG_iMonth() - 1, end.getG_iDay(), -end.getG_iDayOfWeek(), endTime);
        }
        
        System.out.println(timeZone);
        bInDst = timeZone.inDaylightTime(date);   
        return bInDst;
    }

    /** 
     * Get current UTC time in milliSecond.
     * 
     * @return Current UTC time in milliSecond.
     * 
     */
    public static long getUTCTimeMillis()
    {
        return System.currentTimeMillis();
    }
    

    public static void main(String[] args)
    {
        
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
        Calendar cal = Calendar.getInstance();
        cal.set(2009, 3, 5, 1, 59, 61);
        
        
        System.out.println("cal inDst : " + inDST(cal));
        
        TLDSTInfo dstinfo = null;
        
        TLZoneToDSTInfo t2d = new TLZoneToDSTInfo(TimeZone.getTimeZone("America/Chicago"));
 
        if(t2d.zoneToDSTInfo()){
            
            dstinfo = t2d.getDSTInfo();
            
        }
        
        System.out.println(TimeZone.getDefault().getRawOffset());
        System.out.println("date inDst : " + inDST(cal.getTime(), dstinfo));
    }

}
