/*
 * Carries a wall-clock date and time with its zone and daylight offsets in milliseconds, in public
 * mutable fields. The constructors either take the offsets from the caller and check them against
 * ranges, or derive them from the JVM default time zone through Calendar.
 */
package com.huawei.gcu.timeutil;

import java.util.Calendar;

public class TLDateTimeType
{
  public int year;
  public int month;
  public int day;
  public int hour;
  public int minute;
  public int second;
  public int Zone_Offset;
  public int DST_Offset;
  
  public TLDateTimeType()
  {
    this.year = 1970;
    this.month = 1;
    this.day = 1;
    this.hour = 0;
    this.minute = 0;
    this.second = 0;
    this.Zone_Offset = 0;
    this.DST_Offset = 0;
  }
  
  /**
   * The offsets come from Calendar.getInstance() in the default zone. DST_Offset is copied only
   * when that zone is in daylight time at the given moment; otherwise it is 0.
   */
  public TLDateTimeType(int year, int month, int day, int hour, int minute, int second)
  {
    this.year = year;
    this.month = month;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    Calendar cal = Calendar.getInstance();
    // month is 1-based in this class, so it is shifted to Calendar's 0-based month.
    cal.set(year, month - 1, day, hour, minute, second);
    this.Zone_Offset = cal.get(Calendar.ZONE_OFFSET);
    if (cal.getTimeZone().inDaylightTime(cal.getTime())) {
      this.DST_Offset = cal.get(Calendar.DST_OFFSET);
    } else {
      this.DST_Offset = 0;
    }
  }
  
  protected TLDateTimeType(int year, int month, int day, int hour, int minute, int second, boolean check)
  {
    this.year = year;
    this.month = month;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    Calendar cal = Calendar.getInstance();
    cal.set(year, month - 1, day, hour, minute, second);
    this.Zone_Offset = cal.get(Calendar.ZONE_OFFSET);
    if (cal.getTimeZone().inDaylightTime(cal.getTime())) {
      this.DST_Offset = cal.get(Calendar.DST_OFFSET);
    } else {
      this.DST_Offset = 0;
    }
  }
  
  public TLDateTimeType(int year, int month, int day, int hour, int minute, int second, int zone_offset, int dst_offset)
  {
    // ±64800000 ms is ±18 hours and 7200000 ms is 2 hours. The date and time fields themselves are
    // not checked.
    if ((zone_offset < -64800000) || (zone_offset > 64800000)) {
      throw new IllegalArgumentException("The 'zone_offset' should be [-64800000~64800000]ms.");
    }
    if ((dst_offset < 0) || (dst_offset > 7200000)) {
      throw new IllegalArgumentException("The 'dst_offset' should be [0~7200000]ms.");
    }
    this.year = year;
    this.month = month;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    this.Zone_Offset = zone_offset;
    this.DST_Offset = dst_offset;
  }
}
