/*
 * Describes one daylight-saving transition point: a rule type, month, day, week of month, day of
 * week and time of day. The default constructor sets every field to 1, except the second (0) and
 * the type (month/day). The two static factories change only the month, to build a default start
 * (4) and end (10). hasSameRules compares two points across all eight fields, and no value is
 * range-checked anywhere.
 */
package com.huawei.gcu.timeutil;

public class TLDayLightDate
{
  /**
   * Rule kinds for g_iDayLightType. Nothing here interprets them beyond the equality test in
   * hasSameRules.
   */
  public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD = 0;
  
  public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD = 1;
  
  public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_DATE_WEEK = 2;
  
  public static final int TL_DAYLIGHT_SAVING_TIME_STARTMONTH = 4;
  
  public static final int TL_DAYLIGHT_SAVING_TIME_ENDMONTH = 10;
  
  /**
   * The default constructor uses this value for every field except the second and the type.
   */
  public static final int default_int = 1;
  
  public static final int default_second = 0;
  private int g_iDayLightType;
  private int g_iDayOfWeek;
  private int g_iHour;
  private int g_iMinute;
  private int g_iMonth;
  private int g_iDay;
  private int g_iSecond;
  private int g_iWeekOfMonth;
  
  public TLDayLightDate()
  {
    this.g_iDayLightType = TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD;
    this.g_iDayOfWeek = default_int;
    this.g_iHour = default_int;
    this.g_iMinute = default_int;
    this.g_iMonth = default_int;
    this.g_iDay = default_int;
    this.g_iSecond = default_second;
    this.g_iWeekOfMonth = default_int;
  }
  
  /**
   * Each call returns a new object, so a caller can change it without affecting others. The result
   * is month 4, day 1, week 1, day of week 1, at 01:01:00.
   */
  public static TLDayLightDate getStartDayLightDate()
  {
    TLDayLightDate start = new TLDayLightDate();
    start.setG_iMonth(TL_DAYLIGHT_SAVING_TIME_STARTMONTH);
    return start;
  }
  
  public static TLDayLightDate getEndDayLightDate()
  {
    TLDayLightDate end = new TLDayLightDate();
    end.setG_iMonth(TL_DAYLIGHT_SAVING_TIME_ENDMONTH);
    return end;
  }
  
  /**
   * The parameters come in the order type, month, day, week of month, day of week, hour, minute,
   * second, which differs from the field declaration order. Values are stored as given.
   */
  public TLDayLightDate(int g_iDayLightType, int g_iMonth, int g_iDay, int g_iWeekOfMonth, int g_iDayOfWeek, int g_iHour, int g_iMinute, int g_iSecond)
  {
    this.g_iDayLightType = g_iDayLightType;
    this.g_iMonth = g_iMonth;
    this.g_iDay = g_iDay;
    this.g_iWeekOfMonth = g_iWeekOfMonth;
    this.g_iDayOfWeek = g_iDayOfWeek;
    this.g_iHour = g_iHour;
    this.g_iMinute = g_iMinute;
    this.g_iSecond = g_iSecond;
  }
  
  /**
   * Compares field by field rather than using equals, so object identity does not matter. A null
   * argument throws NullPointerException.
   */
  public boolean hasSameRules(TLDayLightDate t_tLDayLightDate)
  {
    boolean hasSameRules = false;
    if ((getG_iDayLightType() == t_tLDayLightDate.getG_iDayLightType()) && (getG_iDay() == t_tLDayLightDate.getG_iDay()) && (getG_iDayOfWeek() == t_tLDayLightDate.getG_iDayOfWeek()) && (getG_iHour() == t_tLDayLightDate.getG_iHour()) && (getG_iMinute() == t_tLDayLightDate.getG_iMinute()) && (getG_iMonth() == t_tLDayLightDate.getG_iMonth()) && (getG_iSecond() == t_tLDayLightDate.getG_iSecond()) && (getG_iWeekOfMonth() == t_tLDayLightDate.getG_iWeekOfMonth())) {
      hasSameRules = true;
    }
    return hasSameRules;
  }
  
  public int getG_iDayLightType()
  {
    return this.g_iDayLightType;
  }
  
  public void setG_iDayLightType(int dayLightType)
  {
    this.g_iDayLightType = dayLightType;
  }
  
  public int getG_iDayOfWeek()
  {
    return this.g_iDayOfWeek;
  }
  
  public void setG_iDayOfWeek(int dayOfWeek)
  {
    this.g_iDayOfWeek = dayOfWeek;
  }
  
  public int getG_iHour()
  {
    return this.g_iHour;
  }
  
  public void setG_iHour(int hour)
  {
    this.g_iHour = hour;
  }
  
  public int getG_iMinute()
  {
    return this.g_iMinute;
  }
  
  public void setG_iMinute(int minute)
  {
    this.g_iMinute = minute;
  }
  
  public int getG_iMonth()
  {
    return this.g_iMonth;
  }
  
  public void setG_iMonth(int month)
  {
    this.g_iMonth = month;
  }
  
  public int getG_iDay()
  {
    return this.g_iDay;
  }
  
  public void setG_iDay(int day)
  {
    this.g_iDay = day;
  }
  
  public int getG_iSecond()
  {
    return this.g_iSecond;
  }
  
  public void setG_iSecond(int second)
  {
    this.g_iSecond = second;
  }
  
  public int getG_iWeekOfMonth()
  {
    return this.g_iWeekOfMonth;
  }
  
  public void setG_iWeekOfMonth(int weekOfMonth)
  {
    this.g_iWeekOfMonth = weekOfMonth;
  }
}
