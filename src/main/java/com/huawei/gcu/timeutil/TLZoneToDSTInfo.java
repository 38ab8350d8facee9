/*
 * Converts a Java TimeZone's daylight-saving rule into a TLDSTInfo that holds the saving in
 * minutes plus start and end TLDayLightDate records. A constructor fixes the zone once, and
 * getDSTInfo then runs zoneToDSTInfo. That method reads the rule's key=value fields out of the
 * zone's toString text. It turns the zero-based months, millisecond times and mode codes into
 * month, day or week-of-month, weekday, hour and minute, and shifts UTC or standard-time
 * transition times onto the local clock. An unsupported mode, unparsable text or a negative shift
 * it cannot express makes the conversion fail, and getDSTInfo then returns null.
 */
package com.huawei.gcu.timeutil;

import java.util.TimeZone;

/**
 * 时区信息获取类
 */
public class TLZoneToDSTInfo {

    /**
     * A null zone is ignored, leaving _tz null so that zoneToDSTInfo fails and getDSTInfo returns
     * null.
     */
    public TLZoneToDSTInfo(TimeZone tzInfo) {
        if (null != tzInfo) {
            this._tz = tzInfo;
        }
    }

    /**
     * The zone ID is resolved through TimeZone.getTimeZone; if the lookup throws, the trace is
     * printed and _tz stays null, which later makes getDSTInfo return null.
     */
    public TLZoneToDSTInfo(String tzName) {
        try {
            this._tz = TimeZone.getTimeZone(tzName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the JVM default zone as it is at construction time; later changes to the default are
     * not seen by this instance.
     */
    public TLZoneToDSTInfo() {
        this._tz = TimeZone.getDefault();
    }

    /**
     * Instance field initializers run before each constructor body, so this null does not
     * overwrite the zone a constructor assigns even though it appears later in the source.
     */
    private TimeZone _tz = null;

    /**
     * Rebuilt on each pass through the daylight branch of zoneToDSTInfo and never assigned for a
     * zone without daylight time.
     */
    private TLDSTInfo _dstinfo = null;

    /**
     * Working references to the start and end records owned by _dstinfo; they are filled in place
     * and then set back on it.
     */
    private TLDayLightDate startDayLightDate = null;

    private TLDayLightDate endDayLightDate = null;

    /**
     * Key names searched in the zone's toString text; each value is the text after the first '='
     * following the key, up to the next ','.
     */
    private static final String DST_OFFSET = "dstSavings";

    private static final String S_MODE = "startMode";

    private static final String S_MONTH = "startMonth";

    private static final String S_DAY = "startDay";

    private static final String S_WEEKDAY = "startDayOfWeek";

    private static final String S_TIMEMODE = "startTimeMode";

    private static final String S_TIME = "startTime";

    private static final String E_MODE = "endMode";

    private static final String E_MONTH = "endMonth";

    private static final String E_DAY = "endDay";

    private static final String E_WEEKDAY = "endDayOfWeek";

    private static final String E_TIMEMODE = "endTimeMode";

    private static final String E_TIME = "endTime";

    /**
     * Matched at its first occurrence, so the zone's raw offset in ms is whichever "offset" value
     * comes first in the text.
     */
    private static final String ZONE_OFFSET = "offset";

    /**
     * Week-of-month stored for a rule whose day is counted from the end of the month.
     */
    private static final int LAST_WEEK = 5;

    /**
     * Codes compared with the parsed startMode and endMode; any other code makes the conversion
     * fail.
     */
    private static final int DST_DATE = 1;

    private static final int DST_WEEK_DAY = 3;

    private static final int DST_LASTWEEK = 2;

    /**
     * Codes compared with the parsed time modes; any other value, such as 0, leaves the hour and
     * minute as the raw time.
     */
    private static final int UTC_TIME = 2;

    private static final int STD_TIME = 1;

    /**
     * Milliseconds per hour and per minute, used to split a time of day, e.g. 5400000 ms into 1 h
     * 30 min.
     */
    private static final int MSELOFHOUR = 3600000;

    private static final int MSELOFMINUTE = 60000;

    /**
     * Recomputes the rule on every call and returns the filled TLDSTInfo when zoneToDSTInfo
     * succeeds, otherwise null.
     */
    public TLDSTInfo getDSTInfo() {
        if (zoneToDSTInfo()) return _dstinfo;
        else
            return null;
    }

    /**
     * Returns false when there is no zone, on an unsupported mode, on a negative shifted time it
     * cannot move, or on any exception while parsing. It returns true both after a full conversion
     * and when the zone has no daylight time, in which case _dstinfo is left unassigned.
     */
    protected boolean zoneToDSTInfo() {
        if (null == _tz) return false;
		try {
        	if (_tz.useDaylightTime()) {
	            //利用indexOf()定位字符串
	            String strDSTRule = _tz.toString();
	            //夏令时时间补偿量(ms)
	            int index = 0;
	            // Each field is located by the first occurrence of its key, so a key that is a
	            // prefix of another (startDay of startDayOfWeek, startTime of startTimeMode)
	            // depends on the shorter key appearing first. A missing key gives index -1 and
	            // usually a substring exception, which the catch below handles.
	            index = strDSTRule.indexOf(DST_OFFSET);
	            String strOffset = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            //夏令时偏离GMT时间补偿量
	            index = strDSTRule.indexOf(ZONE_OFFSET);
	            String strZoneOffset = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            //开始时间模式
	            index = strDSTRule.indexOf(S_MODE);
	            String strStartMode = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            // 开始时间月份
	            index = strDSTRule.indexOf(S_MONTH);
	            String strStartMonth = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            //开始时间日期
	            index = strDSTRule.indexOf(S_DAY);
	            String strStartDay = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            // 开始时间星期
	            index = strDSTRule.indexOf(S_WEEKDAY);
	            String strStartDayOfWeek = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            // 开始时间模式
	            index = strDSTRule.indexOf(S_TIMEMODE);
	            String strStartTimemode = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            //开始时间
	            index = strDSTRule.indexOf(S_TIME);
	            String strStartTime = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            // 结束时间模式
	            index = strDSTRule.indexOf(E_MODE);
	            String strEndMode = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            // 结束时间月份
	            index = strDSTRule.indexOf(E_MONTH);
	            String strEndMonth = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            // 结束时间日期
	            index = strDSTRule.indexOf(E_DAY);
	            String strEndDay = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            // 结束时间星期
	            index = strDSTRule.indexOf(E_WEEKDAY);
	            String strEndDayOfWeek = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	            // 结束时间模式
	            index = strDSTRule.indexOf(E_TIMEMODE);
	            // endTimeMode is read up to ']' rather than ',' because it is expected as the last
	            // field of the rule.
	            String strEndTimemode = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf("]", index));
	            // 结束时间
	            index = strDSTRule.indexOf(E_TIME);
	            String strEndTime = strDSTRule.substring(strDSTRule.indexOf("=", index) + 1, strDSTRule.indexOf(",", index));
	
	            // A fresh info object is made on each call, and its start and end records are
	            // fetched so that the switches below can fill them.
	            _dstinfo = new TLDSTInfo();
	            startDayLightDate = _dstinfo.getStartDayLightDate();
	            endDayLightDate = _dstinfo.getEndDayLightDate();
	            // 夏令时时间补偿量
	            _dstinfo.setOffset(Integer.parseInt(strOffset) / MSELOFMINUTE);
	            // The saving was stored above in minutes, e.g. dstSavings=3600000 gives 60. The
	            // start mode then chooses between a fixed day of month and the two weekday-in-week
	            // forms.
	            switch (Integer.parseInt(strStartMode)) {
	                case DST_DATE: {
	                    startDayLightDate.setG_iDayLightType(TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD);
	                    // Java rule months are zero-based, so startMonth=2 is stored as month 3.
	                    startDayLightDate.setG_iMonth(Integer.parseInt(strStartMonth) + 1);
	                    startDayLightDate.setG_iDay(Integer.parseInt(strStartDay));
	                    // Hour and minute come from the raw ms time, e.g. 7200000 gives 2:00; the
	                    // branch below overwrites them for a UTC-based time.
	                    startDayLightDate.setG_iHour(Integer.parseInt(strStartTime) / MSELOFHOUR);
	                    startDayLightDate.setG_iMinute((Integer.parseInt(strStartTime) % MSELOFHOUR) / MSELOFMINUTE);
	
	                    if (Integer.parseInt(strStartTimemode) == UTC_TIME) {
	                        // Adding the raw zone offset turns a UTC start into local standard
	                        // time, the clock in force just before the change, e.g. 3600000 +
	                        // 3600000 = 7200000, which is 2:00.
	                        int stdTime = Integer.parseInt(strStartTime) + Integer.parseInt(strZoneOffset);
	                        // A negative sum is moved into the previous day, e.g. 0 + -18000000
	                        // gives -18000000 + 86400000 = 68400000, which is 19:00 one day
	                        // earlier.
	                        if (stdTime >= 0) {
	                            startDayLightDate.setG_iHour(stdTime / MSELOFHOUR);
	                            startDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	                        } else {
	                            // 转换后落在前一天，加上24小时再取时分
	                            startDayLightDate.setG_iHour((stdTime + 24 * MSELOFHOUR) / MSELOFHOUR);
	                            startDayLightDate.setG_iMinute(((stdTime + 24 * MSELOFHOUR) % MSELOFHOUR) / MSELOFMINUTE);
	                            // 如果为日期，则要减一
	                            startDayLightDate.setG_iDay(Integer.parseInt(strStartDay) - 1);
	                        }
	                    }
	                }
	                break;
	                case DST_LASTWEEK: {
	                    // Both weekday-in-week modes use the MM_WW_DD record type and differ only
	                    // in how the week-of-month is derived.
	                    startDayLightDate.setG_iDayLightType(TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD);
	                    startDayLightDate.setG_iMonth(Integer.parseInt(strStartMonth) + 1);
	                    // 本月倒数第一个星期
	                    startDayLightDate.setG_iDayOfWeek(Integer.parseInt(strStartDayOfWeek));
	                    // A negative day counts from the end of the month and is stored as LAST_WEEK;
	                    // a positive day is the counted week, e.g. 2 for the second Sunday.
	                    startDayLightDate.setG_iWeekOfMonth(Integer.parseInt(strStartDay) > 0 ? Integer.parseInt(strStartDay) : LAST_WEEK);
	                    startDayLightDate.setG_iHour(Integer.parseInt(strStartTime) / MSELOFHOUR);
	                    startDayLightDate.setG_iMinute((Integer.parseInt(strStartTime) % MSELOFHOUR) / MSELOFMINUTE);
	
	                    // This is the same UTC conversion as the day-of-month case, but a negative
	                    // result must move the weekday back instead of the day number.
	                    if (Integer.parseInt(strStartTimemode) == UTC_TIME) {
	                        int stdTime = Integer.parseInt(strStartTime) + Integer.parseInt(strZoneOffset);
	                        if (stdTime >= 0) {
	                            startDayLightDate.setG_iHour(stdTime / MSELOFHOUR);
	                            startDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	                        } else {
	                            // 转换后落在前一天，加上24小时再取时分
	                            startDayLightDate.setG_iHour((stdTime + 24 * MSELOFHOUR) / MSELOFHOUR);
	                            startDayLightDate.setG_iMinute(((stdTime + 24 * MSELOFHOUR) % MSELOFHOUR) / MSELOFMINUTE);
	
	                            // Weekdays run 1 to 7 from Sunday, as Calendar numbers them, e.g.
	                            // Monday 2 becomes Sunday 1.
	                            if (Integer.parseInt(strStartDayOfWeek) - 1 > 0) {
	                                startDayLightDate.setG_iDayOfWeek(Integer.parseInt(strStartDayOfWeek) - 1);
	                            } else if ((Integer.parseInt(strStartDay) / 7) > 0) {
	                                // Sunday (1) cannot step back within the week, so it becomes
	                                // Saturday (7) and the week index drops to startDay/7, e.g.
	                                // startDay 8 gives week 1.
	                                startDayLightDate.setG_iDayOfWeek(Integer.parseInt(strStartDayOfWeek) + 6);
	                                startDayLightDate.setG_iWeekOfMonth(Integer.parseInt(strStartDay) / 7);
	                            } else {
	                                // With startDay below 7, including a negative last-week day,
	                                // there is no earlier week to move to, so the conversion
	                                // fails.
	                                return false;
	                            }
	                        }
	                    }
	                }
	                break;
	                case DST_WEEK_DAY: {
	                    startDayLightDate.setG_iDayLightType(TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD);
	                    startDayLightDate.setG_iMonth(Integer.parseInt(strStartMonth) + 1);
	                    // The week index comes from the day number: startDay 1 gives 1/7+1 = 1,
	                    // startDay 8 gives 2 and startDay 15 gives 3.
	                    startDayLightDate.setG_iWeekOfMonth((Integer.parseInt(strStartDay) / 7) + 1);
	
	                    // 本月第几个星期
	                    startDayLightDate.setG_iDayOfWeek(Integer.parseInt(strStartDayOfWeek));
	
	                    startDayLightDate.setG_iHour(Integer.parseInt(strStartTime) / MSELOFHOUR);
	                    startDayLightDate.setG_iMinute((Integer.parseInt(strStartTime) % MSELOFHOUR) / MSELOFMINUTE);
	
	                    if (Integer.parseInt(strStartTimemode) == UTC_TIME) {
	                        int stdTime = Integer.parseInt(strStartTime) + Integer.parseInt(strZoneOffset);
	                        if (stdTime >= 0) {
	                            startDayLightDate.setG_iHour(stdTime / MSELOFHOUR);
	                            startDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	                        } else {
	                            // 转换后落在前一天，加上24小时再取时分
	                            startDayLightDate.setG_iHour((stdTime + 24 * MSELOFHOUR) / MSELOFHOUR);
	                            startDayLightDate.setG_iMinute(((stdTime + 24 * MSELOFHOUR) % MSELOFHOUR) / MSELOFMINUTE);
	
	                            // This is the same weekday step-back as the last-week case; a
	                            // Sunday with startDay 8 becomes Saturday of week 1 instead of
	                            // week 2.
	                            if (Integer.parseInt(strStartDayOfWeek) - 1 > 0) {
	                                startDayLightDate.setG_iDayOfWeek(Integer.parseInt(strStartDayOfWeek) - 1);
	                            } else if ((Integer.parseInt(strStartDay) / 7) > 0) {
	                                startDayLightDate.setG_iDayOfWeek(Integer.parseInt(strStartDayOfWeek) + 6);
	                                startDayLightDate.setG_iWeekOfMonth(Integer.parseInt(strStartDay) / 7);
	                            } else {
	                                return false;
	                            }
	                        }
	                    }
	                }
	                break;
	                // Any other start mode, e.g. 4, is not supported and fails the conversion.
	                default:
	                    return false;
	            }
	
	            // End times are converted to local daylight time, the clock in force before the
	            // change back, so the saving is added in both the UTC and the standard-time modes.
	            switch (Integer.parseInt(strEndMode)) {
	                case DST_DATE: {
	                    endDayLightDate.setG_iDayLightType(TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD);
	                    endDayLightDate.setG_iMonth(Integer.parseInt(strEndMonth) + 1);
	                    endDayLightDate.setG_iDay(Integer.parseInt(strEndDay));
	                    endDayLightDate.setG_iHour(Integer.parseInt(strEndTime) / MSELOFHOUR);
	                    endDayLightDate.setG_iMinute((Integer.parseInt(strEndTime) % MSELOFHOUR) / MSELOFMINUTE);
	
	                    if (Integer.parseInt(strEndTimemode) == UTC_TIME) {
	                        // For example, endTime 3600000 UTC + offset 3600000 + saving 3600000 =
	                        // 10800000, which is 3:00 local daylight time.
	                        int stdTime = Integer.parseInt(strEndTime) + Integer.parseInt(strZoneOffset) + Integer.parseInt(strOffset);
	                        if (stdTime >= 0) {
	                            endDayLightDate.setG_iHour(stdTime / MSELOFHOUR);
	                            endDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	                        } else {
	                            // 转换后落在前一天，加上24小时再取时分
	                            endDayLightDate.setG_iHour((stdTime + 24 * MSELOFHOUR) / MSELOFHOUR);
	                            endDayLightDate.setG_iMinute(((stdTime + 24 * MSELOFHOUR) % MSELOFHOUR) / MSELOFMINUTE);
	
	                            // 如果为日期，则要减一
	                            endDayLightDate.setG_iDay(Integer.parseInt(strEndDay) - 1);
	                        }
	                    }
	
	                    if (Integer.parseInt(strEndTimemode) == STD_TIME) {
	                        // A standard-time end only needs the saving added: 3600000 + 3600000 =
	                        // 7200000 gives 2:00.
	                        int stdTime = Integer.parseInt(strEndTime) + Integer.parseInt(strOffset);
	                        if (stdTime >= 0) {
	                            endDayLightDate.setG_iHour(stdTime / MSELOFHOUR);
	                            endDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	                        } else {
	                            // 转换后落在前一天，加上24小时再取时分
	                            endDayLightDate.setG_iHour((stdTime + 24 * MSELOFHOUR) / MSELOFHOUR);
	                            endDayLightDate.setG_iMinute(((stdTime + 24 * MSELOFHOUR) % MSELOFHOUR) / MSELOFMINUTE);
	
	                            // 如果为日期，则要减一
	                            endDayLightDate.setG_iDay(Integer.parseInt(strEndDay) - 1);
	                        }
	                    }
	                }
	                break;
	                case DST_LASTWEEK: {
	                    endDayLightDate.setG_iDayLightType(TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD);
	                    endDayLightDate.setG_iMonth(Integer.parseInt(strEndMonth) + 1);
	                    // 本月倒数第一个星期
	                    endDayLightDate.setG_iDayOfWeek(Integer.parseInt(strEndDayOfWeek));
	                    // As for the start, endDay -1 is stored as week 5 and endDay 2 as week 2.
	                    endDayLightDate.setG_iWeekOfMonth(Integer.parseInt(strEndDay) > 0 ? Integer.parseInt(strEndDay) : LAST_WEEK);
	
	                    endDayLightDate.setG_iHour(Integer.parseInt(strEndTime) / MSELOFHOUR);
	                    endDayLightDate.setG_iMinute((Integer.parseInt(strEndTime) % MSELOFHOUR) / MSELOFMINUTE);
	
	                    if (Integer.parseInt(strEndTimemode) == UTC_TIME) {
	                        int stdTime = Integer.parseInt(strEndTime) + Integer.parseInt(strZoneOffset) + Integer.parseInt(strOffset);
	                        if (stdTime >= 0) {
	                            endDayLightDate.setG_iHour(stdTime / MSELOFHOUR);
	                            endDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	                        } else {
	                            // 转换后落在前一天，加上24小时再取时分
	                            endDayLightDate.setG_iHour((stdTime + 24 * MSELOFHOUR) / MSELOFHOUR);
	                            endDayLightDate.setG_iMinute(((stdTime + 24 * MSELOFHOUR) % MSELOFHOUR) / MSELOFMINUTE);
	
	                            // For example, endDayOfWeek 2 (Monday) becomes 1, while Sunday
	                            // falls through to the rules below.
	                            if (Integer.parseInt(strEndDayOfWeek) - 1 > 0) {
	                                endDayLightDate.setG_iDayOfWeek(Integer.parseInt(strEndDayOfWeek) - 1);
	                            } else if ((Integer.parseInt(strEndDay) / 7) > 0) {
	                                endDayLightDate.setG_iDayOfWeek(Integer.parseInt(strEndDayOfWeek) + 6);
	                                endDayLightDate.setG_iWeekOfMonth(Integer.parseInt(strEndDay) / 7);
	                            } else {
	                                return false;
	                            }
	                        }
	                    }
	
	                    if (Integer.parseInt(strEndTimemode) == STD_TIME) {
	                        // For example, endTime 82800000 (23:00) + 3600000 = 86400000, so the
	                        // hour wraps to 0 and Saturday 7 becomes 7 % 7 + 1 = 1, Sunday.
	                        int stdTime = Integer.parseInt(strEndTime) + Integer.parseInt(strOffset);
	                        if (stdTime >= 0) {
	                            // 此处要调整一下，防止时间超过24：00，如果超过要变换星期，例如这样的设置（8.24：00）
	                            endDayLightDate.setG_iHour((stdTime / MSELOFHOUR) % 24);
	                            endDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	
	                            // 结束时间大于24点时改变星期，否则天星期不用改变
	                            if ((stdTime / MSELOFHOUR) >= 24)
	                                endDayLightDate.setG_iDayOfWeek(Integer.parseInt(strEndDayOfWeek) % 7 + 1);
	                        } else {
	                            // A negative standard-time end cannot be moved back within this
	                            // rule, so the conversion fails.
	                            return false;
	                        }
	                    }
	                }
	                break;
	                case DST_WEEK_DAY: {
	                    endDayLightDate.setG_iDayLightType(TLDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD);
	                    endDayLightDate.setG_iMonth(Integer.parseInt(strEndMonth) + 1);
	                    // This uses the same week index as the start: endDay 1 gives week 1 and
	                    // endDay 8 gives week 2.
	                    endDayLightDate.setG_iWeekOfMonth((Integer.parseInt(strEndDay) / 7) + 1);
	                    // 本月第几个星期
	                    endDayLightDate.setG_iDayOfWeek(Integer.parseInt(strEndDayOfWeek));
	
	                    endDayLightDate.setG_iHour(Integer.parseInt(strEndTime) / MSELOFHOUR);
	                    endDayLightDate.setG_iMinute((Integer.parseInt(strEndTime) % MSELOFHOUR) / MSELOFMINUTE);
	
	                    if (Integer.parseInt(strEndTimemode) == UTC_TIME) {
	                        int stdTime = Integer.parseInt(strEndTime) + Integer.parseInt(strZoneOffset) + Integer.parseInt(strOffset);
	                        if (stdTime >= 0) {
	                            endDayLightDate.setG_iHour(stdTime / MSELOFHOUR);
	                            endDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	                        } else {
	                            // 转换后落在前一天，加上24小时再取时分
	                            endDayLightDate.setG_iHour((stdTime + 24 * MSELOFHOUR) / MSELOFHOUR);
	                            endDayLightDate.setG_iMinute(((stdTime + 24 * MSELOFHOUR) % MSELOFHOUR) / MSELOFMINUTE);
	
	                            if (Integer.parseInt(strEndDayOfWeek) - 1 > 0) {
	                                endDayLightDate.setG_iDayOfWeek(Integer.parseInt(strEndDayOfWeek) - 1);
	                            } else if ((Integer.parseInt(strEndDay) / 7) > 0) {
	                                endDayLightDate.setG_iDayOfWeek(Integer.parseInt(strEndDayOfWeek) + 6);
	                                endDayLightDate.setG_iWeekOfMonth(Integer.parseInt(strEndDay) / 7);
	                            } else {
	                                return false;
	                            }
	                        }
	                    }
	
	                    if (Integer.parseInt(strEndTimemode) == STD_TIME) {
	                        // For example, endTime 3600000 + saving 1800000 = 5400000 gives 1:30
	                        // on the same weekday.
	                        int stdTime = Integer.parseInt(strEndTime) + Integer.parseInt(strOffset);
	                        if (stdTime >= 0) {
	                            // As for the last week, 24:00 or more wraps and moves the weekday on.
	                            endDayLightDate.setG_iHour((stdTime / MSELOFHOUR) % 24);
	                            endDayLightDate.setG_iMinute((stdTime % MSELOFHOUR) / MSELOFMINUTE);
	                            if ((stdTime / MSELOFHOUR) >= 24)
	                                endDayLightDate.setG_iDayOfWeek(Integer.parseInt(strEndDayOfWeek) % 7 + 1);
	                        } else {
	                            // As in the last-week case, a negative sum fails the conversion.
	                            return false;
	                        }
	                    }
	                }
	                break;
	                // An unsupported end mode fails even though the start record is already
	                // filled, and getDSTInfo then returns null.
	                default:
	                    return false;
	            }
	            // Setting the records back stores the filled start and end on the info object that
	            // getDSTInfo returns.
	            _dstinfo.setStartDayLightDate(startDayLightDate);
	            _dstinfo.setEndDayLightDate(endDayLightDate);
        	}
			// Reached after a completed conversion and also when useDaylightTime is false.
			return true;
        } catch (Exception ex) {
            // Parse and substring failures, such as a missing key or a non-numeric value, print a
            // trace and report failure instead of propagating.
            ex.printStackTrace();
            // DST设置错误
            return false;
        }
    }
}
