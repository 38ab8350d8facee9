/*
 * Turns a colon-separated rule string into a SimpleTimeZone. The single static method checks for
 * null and the field count, then builds either a fixed-offset zone or one with daylight-saving
 * start and end rules. Minute fields and hour/minute/second fields are converted to milliseconds
 * along the way.
 */
package com.huawei.gcu.timeutil;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * <p>
 * 
 * Description: 解析出一个时区。时区规则符合SimpleTimeZone
 * 
 * <p>
 * 
 */
public class TLParseTimeZone {

    /**
     * Because String.split drops trailing empty strings, a rule that ends in empty fields fails
     * this count.
     */
    private static int fieldlength = 18;

    /**
     * 
     * <p>
     * Description: 解析以:相隔的18个字段的时区规则
     * 
     * </p>
     * 
     * @param dstParam 以:相隔
     *            <p>
     *            0: 原始偏移,单位分钟
     *            </p>
     *            <p>
     *            1: 夏令时偏移,单位分钟,0表示不启用夏令时
     *            </p>
     *            <p>
     *            3: 开始月份; 5: 开始为月的第几周(5表示最后一周); 6: 开始为星期几
     *            </p>
     *            <p>
     *            7、8、9: 开始的时、分、秒
     *            </p>
     *            <p>
     *            11、13、14、15、16、17: 结束规则,与3、5、6、7、8、9相同
     *            </p>
     * @return 时区
     */
    public static TimeZone parseFromString(String dstParam) {
        if (dstParam == null) {
            throw new IllegalArgumentException("The rule can not be null. ");
        }

        String[] values = dstParam.split(":");

        if (values.length != fieldlength) {
            throw new IllegalArgumentException("The rule is not correct! ");
        }

        // Parse errors and SimpleTimeZone errors inside this block all surface as one generic
        // IllegalArgumentException.
        try {
            // 不启用夏令时，只需要原始偏移
            if (Integer.parseInt(values[1]) == 0) {
                // The ID gets a plus sign only for positive offsets, and the hours come from
                // integer division: 480 gives 28800000 ms and GMT+8, while 330 gives GMT+5.
                return new SimpleTimeZone(
                        Integer.parseInt(values[0]) * 60 * 1000,
                        TLConstants.TIMEZONE_ID_GMT
                                + (Integer.parseInt(values[0]) > 0 ? "+" : "")
                                + Integer.parseInt(values[0]) / 60);
                // 存在夏令时设定
            } else {
                // Week 5 becomes day -1 with a positive weekday, which means the last such weekday
                // of the month. Weeks 1 to 4 become day 1, 8, 15 or 22 with a negative weekday,
                // which means the first such weekday on or after that day. For example, week 2
                // with field 6 = 1 gives the second Monday.
                int startWeekofMonth = Integer.parseInt(values[5]);
                int endWeekofMonth = Integer.parseInt(values[13]);
                // The months are passed unchanged, so they are 0-based Calendar months, and each 0
                // time mode is WALL_TIME.
                return new SimpleTimeZone(
                        // 原始偏移时间,单位毫秒
                        Integer.parseInt(values[0]) * 60 * 1000,
                        // 默认ID
                        TLConstants.TIMEZONE_ID_GMT
                                + (Integer.parseInt(values[0]) > 0 ? "+" : "")
                                + Integer.parseInt(values[0]) / 60,
                        Integer.parseInt(values[3]),
                        startWeekofMonth == 5 ? -1 : (startWeekofMonth - 1) * 7 + 1,
                        startWeekofMonth == 5 ? Integer.parseInt(values[6]) + 1 : -Integer.parseInt(values[6]) - 1,
                        Integer.parseInt(values[7]) * 60 * 60 * 1000 + Integer.parseInt(values[8]) * 60 * 1000 + Integer.parseInt(values[9]) * 1000,
                        0,
                        Integer.parseInt(values[11]),
                        endWeekofMonth == 5 ? -1 : (endWeekofMonth - 1) * 7 + 1,
                        endWeekofMonth == 5 ? Integer.parseInt(values[14]) + 1 : -Integer.parseInt(values[14]) - 1,
                        Integer.parseInt(values[15]) * 60 * 60 * 1000 + Integer.parseInt(values[16]) * 60 * 1000 + Integer.parseInt(values[17]) * 1000,
                        0,
                        // 夏令时偏移时间
                        Integer.parseInt(values[1]) * 60 * 1000);

            }
        } catch (Exception e) {
            throw new IllegalArgumentException("The rule is not correct! ");
        }

    }

}
