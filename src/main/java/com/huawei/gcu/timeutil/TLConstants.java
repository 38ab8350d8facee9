/*
 * Holds shared constants for the time utilities: the UTC zone, zone ID prefixes, offset sign and
 * separator characters, a DST marker and the default date pattern.
 */
package com.huawei.gcu.timeutil;

import java.util.TimeZone;

/**
 * <p>
 * 
 * Description: 时间工具使用的常量。
 * 
 * <p>
 * 
 */
public class TLConstants {
    // 默认UTC时区
    protected static final TimeZone UTC_TIMEZONE = TimeZone
            .getTimeZone("UTC");

    // 时区的表示
    protected static final String TIMEZONE_ID_GMT = "GMT";

    protected static final String TIMEZONE_ID_UTC = "UTC";

    protected static final char TIMEZONE_EAST = '+';

    protected static final char TIMEZONE_WEST = '-';

    protected static final char TIMEZONE_SEPARATOR = ':';

    // 夏令时标记
    protected static final String DST_Mark = "DST";

    /**
     * Equals 60 * 60 * 1000, the number of milliseconds in one hour.
     */
    protected static final int HOUR_HAS_MILLISECOND = 3600000;

    protected static final int First_YEAR = 1900;

    // 缺省的时间模式
    protected static final String dateFormatPattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns the default pattern, which uses the 24-hour HH field.
     */
    public static String getDateFormatPattern() {
        return dateFormatPattern;
    }

}
