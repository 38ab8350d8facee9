package com.huawei.gcu.timeutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Service for converting current Calendar object to a formatted time string or converting a
 * formatted time string to Calendar object.
 *
 */
public class TLTimeFormatService
{
    /**
     * Passed on to every convertFromUTC call. When true, a zone suffix follows the formatted time.
     */
    private boolean i_tzFlag = false;

    private String m_pattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * Constructor
     */
    public TLTimeFormatService()
    {
        // empty
    }

    /**
     * Constructor
     * 
     * @param tzFlag
     *            TimeZone Flag
     *           
     */
    public TLTimeFormatService(boolean tzFlag)
    {
        this.i_tzFlag = tzFlag;
    }

    /**
     * Constructor.
     * 
     * @param pattern
     *            time pattern string
     *           
     */
    public TLTimeFormatService(String pattern)
    {
        if (pattern == null)
        {
            throw new IllegalArgumentException("The 'pattern' can not be null.");
        }

        try
        {
            // The formatter is built only to check the pattern. An invalid pattern makes the
            // constructor throw, and the service is not built.
            new SimpleDateFormat(pattern);
            m_pattern = pattern;
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Error pattern format.");
        }

    }

    /**
     * Constructor.
     *
     * @param pattern
     *            time pattern string
     * @param tzFlag
     *            TimeZone Flag
     *           
     */
    public TLTimeFormatService(String pattern, boolean tzFlag)
    {
        if (pattern == null)
        {
            throw new IllegalArgumentException("The 'pattern' can not be null.");
        }

        try
        {
            new SimpleDateFormat(pattern);
            m_pattern = pattern;
            this.i_tzFlag = tzFlag;
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Error pattern format.");
        }

    }

    /**
     * Convert UTC Calendar object to time string(UTC).
     * 
     * @param cal
     *            input UTC Calendar object
     *           
     * @return time string.
     * 
     */
    public String getUTCString(Calendar cal)
    {
        return TLInternalInterface.convertFromUTC(cal, TLConstants.UTC_TIMEZONE, m_pattern,
                i_tzFlag);
    }

    /**
     * Convert current UTC time to time string(UTC).
     * 
     * @return time string.
     * 
     */
    public String getUTCString()
    {
        return TLInternalInterface.convertFromUTC(TLConstants.UTC_TIMEZONE, m_pattern, i_tzFlag);
    }

    /**
     * Convert UTC Calendar object to time string(Local).
     * 
     * @param cal
     *            input UTC Calendar object
     *           
     * @return time string.
     * 
     */
    public String getLocalString(Calendar cal)
    {
        return TLInternalInterface.convertFromUTC(cal, TLTimeInfoService.getLocalTimeZone(),
                m_pattern, i_tzFlag);
    }

    /**
     * Convert cuurent UTC time to time string(Local).
     * 
     * @return a time string
     * 
     */
    public String getLocalString()
    {
        // Formats the current time in the default zone.
        return TLInternalInterface.convertFromUTC(TimeZone.getDefault(), m_pattern, i_tzFlag);
    }

    /**
     * Convert Calendar to a time string in the Calendar's own time zone.
     * 
     * @param cal
     *            input Calendar object
     *            
     * @return time string.      
     *               
     */
    public String getString(Calendar cal)
    {
        return TLInternalInterface.convertFromUTC(cal, cal.getTimeZone(), m_pattern, i_tzFlag);
    }

    /**
     * @param cal
     *            cal
     *           
     * @param toZone
     *            toZone
     *            
     * @return a time string
     * 
     */
    private String convertFromUTC(Calendar cal, TimeZone toZone)
    {
        if (cal == null || toZone == null)
        {
            throw new IllegalArgumentException(
                    "The 'cal' or 'toZone' can not be null.");
        }

        // A new formatter is built per call because SimpleDateFormat holds mutable state,
        // including the zone set next.
        SimpleDateFormat sdf = new SimpleDateFormat(m_pattern);

        sdf.setTimeZone(toZone);

        String str = sdf.format(cal.getTime());

        try
        {

            if (i_tzFlag)
            {
                // Zero-offset zones named GMT or UTC get a plain "UTC" suffix; every other zone
                // gets its offset.
                if (toZone.equals(TimeZone.getTimeZone("GMT")) || toZone.equals(TimeZone.getTimeZone("UTC"))
                        || toZone.equals(new SimpleTimeZone(0, "UTC")))
                {
                    str += (" " + "UTC");
                }
                else
                {
                    // The DST test and the offsets come from cal's own zone, not from toZone. For
                    // example, ZONE_OFFSET 3600000 plus DST_OFFSET 3600000 passes 7200000 to
                    // ms2Hm.
                    if (TLTimeInfoService.inDST(cal))
                    {
                        String DSTstr = "DST";
                        int utc_offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
                        String OffsetStr = TLInternalInterface.ms2Hm(utc_offset);
                        
                        str += (" " + OffsetStr + " " + DSTstr);
                    }
                    else
                    {
                        int utc_offset = cal.get(Calendar.ZONE_OFFSET);
                        String OffsetStr = TLInternalInterface.ms2Hm(utc_offset);
                        str += (" " + OffsetStr);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // On failure the string is returned as formatted, without a suffix.
            e.printStackTrace();

            return str;
        }

        return str;
    }

    /**
     * Parse time string to Calendar object.
     * 
     * @param timeString
     *            input time string, can not be null
     *            
     * @param timeZone
     *            TimeZone 
     *            
     * @return a UTC Calendar object, or null if the string does not match the pattern
     *           
     */
    public Calendar parse2Calendar(String timeString, TimeZone timeZone)
    {
        if ((timeString == null) || (timeZone == null))
        {
            throw new IllegalArgumentException("The 'timeString' or 'timeZone' can not be null.");
        }

        Calendar cal;

        cal = Calendar.getInstance(timeZone);

        SimpleDateFormat sdf = new SimpleDateFormat(m_pattern);

        // The wall time in the string is read as local to timeZone.
        sdf.setTimeZone(timeZone);

        try
        {
            Date date = sdf.parse(timeString);

            cal.setTime(date);

            TLInternalInterface.switchTimeZone(cal, TLConstants.UTC_TIMEZONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();         
            cal = null;
        }

        return cal;
    }

    /**
     * Parse time string to Calendar object.According to the current pattern.
     * 
     * @param timeString
     *            input time string, can not be null
     * 
     * @return a UTC Calendar object, or null if the string does not match the pattern
     *            
     */
    public Calendar parse2Calendar(String timeString)
    {
        if ((timeString == null))
        {
            throw new IllegalArgumentException("The 'timeString' can not be null.");
        }

        // The string is read as local to the default zone.
        return parse2CalendarInternal(timeString, TimeZone.getDefault());
    }
    
    /**
     * Parse time string to Calendar object.
     * 
     * @param timeString
     *         time string
     * @param timeZone
     *        TimeZone 
     * @return a UTC Calendar object, or null if the string does not match the pattern
     * 
     */
    protected Calendar parse2CalendarInternal(String timeString, TimeZone timeZone)
    {
        if ((timeString == null) || (timeZone == null))
        {
            throw new IllegalArgumentException("The 'timeString' or 'timeZone' can not be null.");
        }

        Calendar cal;

        cal = Calendar.getInstance(timeZone);

        SimpleDateFormat sdf = new SimpleDateFormat(m_pattern);

        sdf.setTimeZone(timeZone);

        try
        {
            Date date = sdf.parse(timeString);
            cal.setTime(date);
            TLInternalInterface.switchTimeZone(cal, TLConstants.UTC_TIMEZONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();       
            cal = null;
        }

        return cal;
    }

    /** 
     * Indicate whether or not the specified time is to switch to or use to switch DST status.
     * 
     * @param timeString
     *            input time string, can not be null;
     * @param timeZone 
     *        TimeZone can not be null;
     * @return 1 if the time is repeated, -1 if the time is skipped when DST starts, 2 if the time
     *         is in DST, otherwise 0.
     * 
     */
    public int isSwitchTime(String timeString, TimeZone timeZone)
    {
        if ((timeString == null) || (timeZone == null))
        {
            throw new IllegalArgumentException("The 'timeString' or 'timeZone' can not be null.");
        }

        SimpleDateFormat sdf = new SimpleDateFormat(m_pattern);
        sdf.setTimeZone(timeZone);
        try
        {
            Calendar cal = parse2CalendarInternal(timeString, timeZone);
            
            // parse2CalendarInternal leaves the calendar in UTC, so it is switched back to
            // timeZone before the checks.
            TLInternalInterface.switchTimeZone(cal, timeZone);

            // A zone without daylight time never switches, so 0 is returned before the other
            // checks.
            if (timeZone.useDaylightTime() == false)
            {
                return 0;
            }

            if (TLInternalInterface.isRepeatTime(cal) == true)
            {
                return 1;
            }

            // The parse is lenient, so a wall time inside the spring-forward gap is moved forward
            // and no longer formats back to the same string. If the time two hours earlier is not
            // in DST, the input lay in the gap. For example, with 02:00 jumping to 03:00,
            // "02:30:00" parses to 03:30 DST, and 00:30 is standard, so -1 is returned. A string
            // that parses but is not in exact pattern form also fails the equality test.
            Date da = sdf.parse(timeString);   

            String temp_string = sdf.format(da);

            if (!timeString.equals(temp_string) && timeZone.inDaylightTime(da))
            {
                da.setHours(da.getHours() - 2);

                if (!timeZone.inDaylightTime(da))
                {
                    return -1;
                }
            }

            if (!timeZone.inDaylightTime(cal.getTime()))
            {
                return 0;
            }

            return 2;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a parse error, reports 0, the same as a plain standard time.
            return 0;
        }
    }

    
    /**
     * Same steps as isSwitchTime(String, TimeZone), using the default zone; the two must be kept
     * in step.
     */
    public int isSwitchTime(String timeString)
    {
        if ((timeString == null))
        {
            throw new IllegalArgumentException("The 'timeString' can not be null.");
        }

        TimeZone timeZone = TimeZone.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat(m_pattern);
        sdf.setTimeZone(timeZone);
        try
        {
            Calendar cal = parse2CalendarInternal(timeString, timeZone);
            
            TLInternalInterface.switchTimeZone(cal, timeZone);

            if (timeZone.useDaylightTime() == false)
            {
                return 0;
            }

            if (TLInternalInterface.isRepeatTime(cal) == true)
            {
                return 1;
            }

            Date da = sdf.parse(timeString);   

            String temp_string = sdf.format(da);

            if (!timeString.equals(temp_string) && timeZone.inDaylightTime(da))
            {
                da.setHours(da.getHours() - 2);

                if (!timeZone.inDaylightTime(da))
                {
                    return -1;
                }
            }

            if (!timeZone.inDaylightTime(cal.getTime()))
            {
                return 0;
            }

            return 2;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    
    public static void main(String[] args)
    {
        TLTimeFormatService tfs = new TLTimeFormatService("yyyy-MM-dd HH:mm:ss", true);
        
        System.out.println(tfs.isSwitchTime("2009-10-25 02:59:59", TimeZone.getTimeZone("Australia/South")));
       
    }

	/**
	 * @return the m_pattern
	 */
	public String getM_pattern() {
		return m_pattern;
	}

	/**
	 * @param m_pattern the m_pattern to set
	 */
	public void setM_pattern(String m_pattern) {
		// Unlike the constructors, this setter does not check the pattern. A bad pattern only
		// shows up when a formatter is built from it.
		this.m_pattern = m_pattern;
	}

	/**
	 * @return the i_tzFlag
	 */
	public boolean isI_tzFlag() {
		return i_tzFlag;
	}

	/**
	 * @param flag the i_tzFlag to set
	 */
	public void setI_tzFlag(boolean flag) {
		i_tzFlag = flag;
	}
}
