/*
 * Static helpers for formatting times and converting them between zones. ms2Hm renders an offset
 * as a signed hours:minutes label. The two convertFromUTC variants format a moment in a target
 * zone and can append that label. The remaining helpers compute offsets, compute epoch millis from
 * a TLDateTimeType and test whether an hour repeats. The Calendar variant of convertFromUTC
 * changes the caller's Calendar zone through switchTimeZone before formatting.
 */
package com.huawei.gcu.timeutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TLInternalInterface
{
  protected static final char TIMEZONE_EAST = '+';
  protected static final char TIMEZONE_WEST = '-';
  protected static final char TIMEZONE_SEPARATOR = ':';
  
  /**
   * Zero returns "UTC" rather than a numeric label. Otherwise the sign is taken first, and the
   * magnitude is split into whole hours (dividing by TLConstants.HOUR_HAS_MILLISECOND) and
   * leftover minutes (dividing the remainder by 60000), each written as two ASCII digits.
   */
  protected static String ms2Hm(int ms)
  {
    boolean negative = false;
    if (ms < 0) {
      negative = true;
    }
    if (ms == 0) {
      return "UTC";
    }
    byte[] b_array = new byte[6];
    if (negative) {
      ms = -ms;
    }
    int h = ms / TLConstants.HOUR_HAS_MILLISECOND;
    int m = ms % TLConstants.HOUR_HAS_MILLISECOND / 60000;
    b_array[0] = ((byte)(negative ? TIMEZONE_WEST : TIMEZONE_EAST));
    b_array[1] = ((byte)(h / 10 + '0'));
    b_array[2] = ((byte)(h % 10 + '0'));
    b_array[3] = TIMEZONE_SEPARATOR;
    b_array[4] = ((byte)(m / 10 + '0'));
    b_array[5] = ((byte)(m % 10 + '0'));
    return new String(b_array);
  }
  
  /**
   * The cal argument is left in toZone afterwards. When TLTimeInfoService.inDST reports daylight
   * time, the label uses cal's own ZONE_OFFSET plus DST_OFFSET, so it reflects that moment. A
   * non-UTC zone whose offsets sum to 0 still gets "UTC" from ms2Hm.
   */
  protected static String convertFromUTC(Calendar cal, TimeZone toZone, String m_pattern, boolean i_tzFlag)
  {
    if ((cal == null) || (toZone == null) || (m_pattern == null)) {
      throw new IllegalArgumentException("The 'cal','toZone' and 'm_pattern' can not be null.");
    }
    SimpleDateFormat sdf = new SimpleDateFormat(m_pattern);
    switchTimeZone(cal, toZone);
    sdf.setTimeZone(toZone);
    String str = sdf.format(cal.getTime());
    if (i_tzFlag) {
      // A zone equal to the GMT or UTC zone, including a SimpleTimeZone with raw offset 0 and ID
      // "UTC", gets the plain "UTC" suffix.
      if ((toZone.equals(TimeZone.getTimeZone("GMT"))) || (toZone.equals(TimeZone.getTimeZone("UTC"))) || (toZone.equals(new SimpleTimeZone(0, "UTC"))))
      {
        str = str + " " + "UTC";
      }
      else if (TLTimeInfoService.inDST(cal))
      {
        String DSTstr = "DST";
        int utc_offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        String OffsetStr = ms2Hm(utc_offset);
        str = str + " " + OffsetStr + " " + DSTstr;
      }
      else
      {
        int utc_offset = cal.get(Calendar.ZONE_OFFSET);
        String OffsetStr = ms2Hm(utc_offset);
        str = str + " " + OffsetStr;
      }
    }
    return str;
  }
  
  /**
   * Formats the current moment in toZone. Unlike the Calendar variant, the DST label adds
   * getDSTSavings to the raw offset instead of reading the moment's actual offset.
   */
  protected static String convertFromUTC(TimeZone toZone, String m_pattern, boolean i_tzFlag)
  {
    if ((toZone == null) || (m_pattern == null)) {
      throw new IllegalArgumentException("The 'toZone' and 'm_pattern' can not be null.");
    }
    Calendar cal = Calendar.getInstance(toZone);
    Date date = cal.getTime();
    SimpleDateFormat sdf = new SimpleDateFormat(m_pattern);
    sdf.setTimeZone(toZone);
    String str = sdf.format(date);
    if (i_tzFlag) {
      if ((toZone.equals(TimeZone.getTimeZone("GMT"))) || (toZone.equals(TimeZone.getTimeZone("UTC"))) || (toZone.equals(new SimpleTimeZone(0, "UTC"))))
      {
        str = str + " " + "UTC";
      }
      else if (toZone.inDaylightTime(date))
      {
        String DSTstr = "DST";
        int utc_offset = toZone.getRawOffset() + toZone.getDSTSavings();
        String OffsetStr = ms2Hm(utc_offset);
        str = str + " " + OffsetStr + " " + DSTstr;
      }
      else
      {
        int utc_offset = toZone.getRawOffset();
        String OffsetStr = ms2Hm(utc_offset);
        str = str + " " + OffsetStr;
      }
    }
    return str;
  }
  
  protected static void switchTimeZone(Calendar cal, TimeZone toZone)
  {
    if ((cal == null) || (cal.getTimeZone() == null) || (toZone == null)) {
      throw new IllegalArgumentException("The 'cal' and 'cal.getTimeZone()' and 'toZone' can not be null.");
    }
    // reading a field forces the calendar to recompute its fields before and after the zone change
    cal.get(Calendar.HOUR_OF_DAY);
    cal.setTimeZone(toZone);
    cal.get(Calendar.HOUR_OF_DAY);
  }
  
  protected static long getDateTimeMillis(TLDateTimeType dtt)
  {
    if (dtt == null) {
      throw new IllegalArgumentException("The 'dtt' can not be null.");
    }
    long millis = 0L;
    // Date.UTC reads the fields as UTC wall time. Subtracting the zone and daylight offsets turns
    // that local reading into epoch millis: for example, 12:00 with Zone_Offset 3600000 becomes
    // 11:00 UTC.
    millis = Date.UTC(dtt.year - 1900, dtt.month, dtt.day, dtt.hour, dtt.minute, dtt.second) - (dtt.Zone_Offset + dtt.DST_Offset);
    return millis;
  }
  
  protected static long getDnTOffset(TimeZone _timeZone, Date date)
  {
    if (_timeZone == null) {
      throw new IllegalArgumentException("The 'timezone' can not be null.");
    }
    long millis = 0L;
    // Outside daylight time the result is the raw offset alone; inside it, the raw offset plus DST
    // savings. The date is passed straight to inDaylightTime.
    if (_timeZone.inDaylightTime(date)) {
      millis += _timeZone.getDSTSavings();
    }
    millis += _timeZone.getRawOffset();
    return millis;
  }
  
  protected static void printDtt(TLDateTimeType dtt)
  {
    System.out.println("year : " + dtt.year);
    System.out.println("month : " + dtt.month);
    System.out.println("date : " + dtt.day);
    System.out.println("hour : " + dtt.hour);
    System.out.println("min : " + dtt.minute);
    System.out.println("sec : " + dtt.second);
    System.out.println("zone : " + dtt.Zone_Offset);
    System.out.println("dst : " + dtt.DST_Offset);
  }
  
  /**
   * Works on a clone, so cal is left unchanged. If stepping back one hour gives the same hour of
   * day, that wall-clock hour occurs twice, as when clocks fall back: the later 01:30 minus one
   * hour is the earlier 01:30.
   */
  protected static boolean isRepeatTime(Calendar cal)
  {
    Calendar cal_copy = (Calendar)cal.clone();
    int temp_hour = cal_copy.get(Calendar.HOUR_OF_DAY);
    cal_copy.add(Calendar.HOUR_OF_DAY, -1);
    int added_hour = cal_copy.get(Calendar.HOUR_OF_DAY);
    if (temp_hour == added_hour) {
      return true;
    }
    return false;
  }
  
  public static void main(String[] args)
  {
    Date date = new Date(getDateTimeMillis(TLTimeInfoService.getLocalDateTime()));
    System.out.println(date.getYear());
    System.out.println(getDateTimeMillis(TLTimeInfoService.getLocalDateTime()) - TLTimeInfoService.getLocalCalendar().getTimeInMillis());
  }
}
