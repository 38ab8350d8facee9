/*
 * A Swing document for fixed-layout date and time text. It checks each edit by writing the typed
 * text over the current text at the edit offset and requiring the separator characters to match
 * the layout. It then cuts the text into fields at fixed separator positions, fills blank fields
 * with placeholders and passes them to TLCommonUtil.validateDate and validateTime. When a year or
 * month edit fails and the layout has a day, changeDateToMax writes the month's last day into the
 * day field instead. getCalendarValueWithOffset maps a caret offset to a Calendar field constant.
 * The layout is picked by comparing initString against the public static layout strings, which are
 * declared here with no value and are shared by every instance, as are the separator and AM/PM
 * settings.
 */
package com.huawei.gcu.timeutil.datechooser;

import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.text.AttributeSet;
import javax.swing.text.JTextComponent;

/**
 * 日期格式文档
 */
public class TLDateDocument extends TLFormatDocument
{
    /**
     * 日期分割字符
     */
    public static String dateSeparator = "-";
    
    /**
     * 时间分隔符
     */
    public static String timeSeparator = ":";
    
    /**
     * 默认格式
     */
    public static byte defaultType = 3;

    /**
     * 是否开启时制为12小时制，开启上下午
     */
    public static boolean isAM_PMEnable = false;
    
    /**
     * 上下午字符
     */
    public static String[] time_AM_PM_symbols = { "AM", "PM" };
    
    /**
     * 只支持年份
     */
    public static String YEARINITSTR;
    
    /**
     * 仅支持年月分割格式字符串
     */
    public static String YMINITSTR;
    
    /**
     * 年月日格式
     */
    public static String YMDINITSTR;
    
    /**
     * 日月年格式
     */
    public static String DMYINITSTR;
    
    /**
     * 月日年格式
     */
    public static String MDYINITSTR;
    
    /**
     * 年月日时分格式
     */
    public static String YMDHMINITSTR;
    
    /**
     * 年月日时分格式（12小时制）
     */
    public static String YMDHMINITSTRT;
    
    /**
     * 日月年时分格式
     */
    public static String DMYHMINITSTR;
    
    /**
     * 日月年时分格式（12小时制）
     */
    public static String DMYHMINITSTRT;
    
    /**
     * 月日年时分格式
     */
    public static String MDYHMINITSTR;
    
    /**
     * 月日年时分格式（12小时制）
     */
    public static String MDYHMINITSTRT;
    
    /**
     * 时分格式
     */
    public static String HMINITSTR;
    
    /**
     * 时分格式（12小时制）
     */
    public static String HMINITSTRT;

    /**
     * 时分秒格式
     */
    public static String TIMEINITSTR;
    
    /**
     * 时分秒格式（12小时制）
     */
    public static String TIMEINITSTRT;

    /**
     * 年月日时分秒格式
     */
    public static String YMDTINITSTR;
    
    /**
     * 年月日时分秒格式（12小时制）
     */
    public static String YMDTINITSTRT;
    
    /**
     * 日月年时分秒格式
     */
    public static String DMYTINITSTR;
    
    /**
     * 月日年时分秒格式
     */
    public static String MDYTINITSTR;
    
    /**
     * 日月年时分秒格式（12小时制）
     */
    public static String DMYTINITSTRT;
    
    /**
     * 月日年时分秒格式（12小时制）
     */
    public static String MDYTINITSTRT;
    
    /**
     * 年月日时分秒格式分隔符位置
     */
    public static final int[] YMDTSEP = { 4, 7, 10, 13, 16 };
    
    /**
     * 年月日时分秒（12小时制）格式分隔符位置
     */
    public static final int[] YMDTSEPT = { 4, 7, 10, 13, 16, 19 };
    
    /**
     * 日月年时分秒格式分隔符位置
     */
    public static final int[] DMYTSEP = { 2, 5, 10, 13, 16 };
    
    /**
     * 月日年时分秒格式分隔符位置
     */
    public static final int[] MDYTSEP = { 2, 5, 10, 13, 16 };

    /**
     * 日月年时分秒（12小时制）格式分隔符位置
     */
    public static final int[] DMYTSEPT = { 2, 5, 10, 13, 16, 19 };

    /**
     * 月日年时分秒（12小时制）格式分隔符位置
     */
    public static final int[] MDYTSEPT = { 2, 5, 10, 13, 16, 19 };
    
    /**
     * 年格式分隔符位置
     */
    public static final int[] YEARSEP = {};
    
    /**
     * 年月分隔符位置
     */
    public static final int[] YMSEP = { 4 };
    
    /**
     * 年月日分隔符位置
     */
    public static final int[] YMDSEP = { 4, 7 };
    
    /**
     * 日月年分隔符位置
     */
    public static final int[] DMYSEP = { 2, 5 };
    
    /**
     * 月日年分隔符位置
     */
    public static final int[] MDYSEP = { 2, 5 };
    
    /**
     * 时间分隔符位置
     */
    public static final int[] TIMESEP = { 2, 5 };
    
    /**
     * 时间分隔符位置（12小时制）
     */
    public static final int[] TIMESEPT = { 2, 5, 8 };
    
    /**
     * 年月日时分分隔符位置
     */
    public static final int[] YMDHMSEP = { 4, 7, 10, 13 };
    
    /**
     * 年月日时分分隔符位置（12小时制）
     */
    public static final int[] YMDHMSEPT = { 4, 7, 10, 13, 16 };
    
    /**
     * 日月年时分分隔符位置
     */
    public static final int[] DMYHMSEP = { 2, 5, 10, 13 };
    
    /**
     * 日月年时分分隔符位置（12小时制）
     */
    public static final int[] DMYHMSEPT = { 2, 5, 10, 13, 16 };
    
    /**
     * 月日年时分分隔符位置
     */
    public static final int[] MDYHMSEP = { 2, 5, 10, 13 };
    
    /**
     * 月日年时分分隔符位置（12小时制）
     */
    public static final int[] MDYHMSEPT = { 2, 5, 10, 13, 16 };
    
    /**
     * 时分分隔符位置
     */
    public static final int[] HMSEP = { 2 };
    
    /**
     * 时分分隔符位置（12小时制）
     */
    public static final int[] HMSEPT = { 2, 5 };
    
    /**
     * 最小年份
     */
    public static int minYear = 1;
    
    /**
     * Largest year any document accepts; it is the default for maxY and the upper limit in
     * setYearRange.
     */
    private static final int MAX_YEAR = 9999;
    
    /**
     * 最大年份
     */
    public static int maxYear = MAX_YEAR;
    
    /**
     * 年月日时分秒各字段对应的日历字段. In each table the AM/PM marker of the 12-hour layouts
     * follows the seconds.
     */
    public static final int[] YMDTCALENDER = { Calendar.YEAR, Calendar.MONTH, Calendar.DATE,
        Calendar.HOUR, Calendar.MINUTE, Calendar.SECOND, Calendar.AM_PM };
    
    /**
     * 日月年
     */
    public static final int[] DMYTCALENDER = { Calendar.DATE, Calendar.MONTH, Calendar.YEAR,
        Calendar.HOUR, Calendar.MINUTE, Calendar.SECOND, Calendar.AM_PM };
    
    /**
     * 月日年
     */
    public static final int[] MDYTCALENDER = { Calendar.MONTH, Calendar.DATE, Calendar.YEAR,
        Calendar.HOUR, Calendar.MINUTE, Calendar.SECOND, Calendar.AM_PM };
    
    /**
     * 时间
     */
    public static final int[] TIMECALENDER = { Calendar.HOUR, Calendar.MINUTE, Calendar.SECOND,
        Calendar.AM_PM };
    
    private int minY = 1;
    
    /**
     * Per-document upper year bound, passed to every validateDate call and checked directly in
     * changeDateToMax; setYearRange can lower it.
     */
    private int maxY = MAX_YEAR;
    
    /**
     * Time zone handed to validateDate; it stays null until setTimeZone is called.
     */
    private TimeZone tz = null;
    
    /**
     * Only used as TWELVE / 6, which is 2, the length of the text tail that isValidated inspects.
     */
    private static final int TWELVE = 12;
    
    /**
     * Forwarded to TLCommonUtil.validateTime on every time check; false until setEnableHour24
     * changes it.
     */
    private boolean enableHour24 = false;
    
    /**
     * Returned when initString and type match no known layout; as a negative number it cannot be
     * confused with a Calendar field index.
     */
    private static final int ERROR_VALUE = -255;

    /**
     * 
     * <构造方法>
     * @param tc javax.swing.text.JTextComponent
     * @param s java.lang.String
     * @param separator separator
     */
    public TLDateDocument(final JTextComponent tc, final String s, final int[] separator)
    {
        // Passes the text component, the layout string and its separator positions to the parent.
        super(tc, s, separator);
    }

    /**
     * 
     * <默认构造方法>
     * @param tc tc
     * @param s s
     * @param separator separator
     * @param tp tp
     */
    public TLDateDocument(final JTextComponent tc, final String s, final int[] separator,
        final byte tp)
    {
        // Also passes a byte type to the parent; most layout branches in
        // getCalendarValueWithOffset and validate match only when this.type equals the
        // corresponding TLDateChooser constant.
        super(tc, s, separator, tp);
    }
    
    /**
     * 
     * <24小时制>
     * 
     */
    public void setEnableHour24(final boolean value)
    {
        // The flag is read at the next validation, so changing it affects later edits, not text
        // already accepted.
        this.enableHour24 = value;
    }

    /**
     * Parent hook for accepting an edit. Steps in order: a trailing whitespace-only insert is let
     * through; validate checks the text as it would look after the edit; a failing edit in the
     * year or month may still be accepted by clamping the day; finally, a multi-character insert
     * must end in a digit or an AM/PM symbol.
     */
    @Override
    protected boolean isValidated(final int offset, final String str, final AttributeSet attr,
        final boolean isAM_PMenable)
    {
        // Whitespace typed at the position just past the last mask character is accepted without
        // further checks.
        if ((str.trim().length() == 0) && (offset == this.initString.length()))
        {
            return true;
        }
        boolean validatResult = this.validate(offset, str, isAM_PMenable);
        
        // Example: the text reads 2023-01-31 and "02" is typed over the month. validate rejects
        // 2023-02-31, so changeDateToMax writes 28 into the day and the edit counts as accepted.
        if (!validatResult && this.isValidToChangeDateToMax(offset))
        {
            validatResult = this.changeDateToMax(offset, str, attr);
        }
        
        // For inserted text longer than two characters, its last two trimmed characters must
        // contain a digit, or the text must end with AM or PM as set in time_AM_PM_symbols. For
        // example "12:30" and "11 PM" pass, but "abc" fails because its tail "bc" matches \D*.
        // This check can also reject text that validate accepted.
        if (validatResult && (str.trim().length() > TWELVE / 6))
        {
            String str1 = str.trim().substring(str.trim().length() - (TWELVE / 6));
            if (str1.matches("\\D*") && !str.trim().endsWith(TLDateDocument.time_AM_PM_symbols[0])
                && !str.trim().endsWith(TLDateDocument.time_AM_PM_symbols[1]))
            {
                validatResult = false;
            }
        }
        return validatResult;
    }
    
    /**
     * Uses the format string's letters as a position map. The result is true only when the offset
     * lies between the first and last 'M' or between the first and last 'y', and the pattern also
     * has a 'd'. A null format string gives false.
     */
    private boolean isValidToChangeDateToMax(final int offset)
    {
        String toolTip = this.getFormatString();
        if (toolTip != null)
        {
            boolean monthYearChange = false;
            // Without an 'M', both indexOf and lastIndexOf give -1, so no offset of zero or more
            // enters this range; the 'y' test behaves the same way.
            if ((offset >= toolTip.indexOf('M')) && (offset <= toolTip.lastIndexOf('M')))
            {
                monthYearChange = true;
            }
            if ((offset >= toolTip.indexOf('y')) && (offset <= toolTip.lastIndexOf('y')))
            {
                monthYearChange = true;
            }
            if (monthYearChange && toolTip.indexOf('d') != -1)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The branches are tried in order and the first match wins. Branches that also test type fall
     * through to later ones when type differs, possibly down to ERROR_VALUE. In each branch the
     * helper returns -1 for the first field, so adding 1 turns it into an index into the layout's
     * Calendar table.
     */
    @Override
    protected int getCalendarValueWithOffset(final int offset)
    {
        if (this.initString.equals(TLDateDocument.YMINITSTR))
        {
            // Year-month layouts share the year-first table. Offset 3 gives -1+1=0, which is YEAR;
            // offset 6 gives 0+1=1, which is MONTH.
            return TLDateDocument.YMDTCALENDER[getCalendarValueWithOffset(offset, TLDateDocument.YMSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.YMDINITSTR))
        {
            return TLDateDocument.YMDTCALENDER[getCalendarValueWithOffset(offset, TLDateDocument.YMDSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.DMYINITSTR)
            && (this.type == TLDateChooser.HAS_DMYF))
        {
            // With DMYSEP {2, 5}, offset 7 gives helper result 1, index 2, which is YEAR in the
            // day-first table.
            return TLDateDocument.DMYTCALENDER[getCalendarValueWithOffset(offset, TLDateDocument.DMYSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.MDYINITSTR)
            && (this.type == TLDateChooser.HAS_MDYF))
        {
            return TLDateDocument.MDYTCALENDER[getCalendarValueWithOffset(offset, TLDateDocument.MDYSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.TIMEINITSTR)
            && (this.type == TLDateChooser.HAS_TF))
        {
            // With TIMESEP {2, 5}, offset 4 gives helper result 0, index 1, which is MINUTE.
            return TLDateDocument.TIMECALENDER[getCalendarValueWithOffset(offset, TLDateDocument.TIMESEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.TIMEINITSTRT)
            && (this.type == TLDateChooser.HAS_TFT))
        {
            // With TIMESEPT {2, 5, 8}, offset 9 gives helper result 2, index 3, which is AM_PM.
            return TLDateDocument.TIMECALENDER[getCalendarValueWithOffset(offset, TLDateDocument.TIMESEPT) + 1];
        }
        else if (this.initString.equals(TLDateDocument.YMDHMINITSTR)
            && (this.type == TLDateChooser.HAS_YMDHMF))
        {
            return TLDateDocument.YMDTCALENDER[getCalendarValueWithOffset(offset, TLDateDocument.YMDHMSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.YMDHMINITSTRT)
            && (this.type == TLDateChooser.HAS_YMDHMFT))
        {
            return TLDateDocument.YMDTCALENDER[getCalendarValueWithOffset(offset, TLDateDocument.YMDHMSEPT) + 1];
        }
        else if (this.initString.equals(TLDateDocument.DMYHMINITSTR)
            && (this.type == TLDateChooser.HAS_DMYHMF))
        {
            return TLDateDocument.DMYTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.DMYHMSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.DMYHMINITSTRT)
            && (this.type == TLDateChooser.HAS_DMYHMFT))
        {
            return TLDateDocument.DMYTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.DMYHMSEPT) + 1];
        }
        else if (this.initString.equals(TLDateDocument.MDYHMINITSTR)
            && (this.type == TLDateChooser.HAS_MDYHMF))
        {
            return TLDateDocument.MDYTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.MDYHMSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.MDYHMINITSTRT)
            && (this.type == TLDateChooser.HAS_MDYHMFT))
        {
            return TLDateDocument.MDYTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.MDYHMSEPT) + 1];
        }
        else if (this.initString.equals(TLDateDocument.HMINITSTR)
            && (this.type == TLDateChooser.HAS_HMF))
        {
            return TLDateDocument.TIMECALENDER[getCalendarValueWithOffset(offset, TLDateDocument.HMSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.HMINITSTRT)
            && (this.type == TLDateChooser.HAS_HMFT))
        {
            return TLDateDocument.TIMECALENDER[getCalendarValueWithOffset(offset, TLDateDocument.HMSEPT) + 1];
        }
        else if (this.initString.equals(TLDateDocument.YEARINITSTR))
        {
            // A year-only layout has one field, so the offset does not matter.
            return Calendar.YEAR;
        }
        else if (this.initString.equals(TLDateDocument.YMDTINITSTR))
        {
            // With YMDTSEP {4, 7, 10, 13, 16}, offset 15 gives helper result 3, index 4, which is
            // MINUTE.
            return TLDateDocument.YMDTCALENDER[getCalendarValueWithOffset(offset, TLDateDocument.YMDTSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.DMYTINITSTR)
            && (this.type == TLDateChooser.HAS_DMYTF))
        {
            return TLDateDocument.DMYTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.DMYTSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.MDYTINITSTR)
            && (this.type == TLDateChooser.HAS_MDYTF))
        {
            return TLDateDocument.MDYTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.MDYTSEP) + 1];
        }
        else if (this.initString.equals(TLDateDocument.YMDTINITSTRT))
        {
            // With YMDTSEPT, offset 20 gives helper result 5, index 6, which is the AM_PM entry
            // after the seconds.
            return TLDateDocument.YMDTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.YMDTSEPT) + 1];
        }
        else if (this.initString.equals(TLDateDocument.DMYTINITSTRT)
            && (this.type == TLDateChooser.HAS_DMYTFT))
        {
            return TLDateDocument.DMYTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.DMYTSEPT) + 1];
        }
        else if (this.initString.equals(TLDateDocument.MDYTINITSTRT)
            && (this.type == TLDateChooser.HAS_MDYTFT))
        {
            return TLDateDocument.MDYTCALENDER[getCalendarValueWithOffset(offset,
                TLDateDocument.MDYTSEPT) + 1];
        }
        else
        {
            // No layout matched, so callers get ERROR_VALUE instead of a Calendar field.
            return TLDateDocument.ERROR_VALUE;
        }
    }

    /**
     * 返回offset之前最近的分隔符序号，位于第一个分隔符之前时返回-1
     */
    private int getCalendarValueWithOffset(final int offset, final int[] separator)
    {
        // Separator positions must be ascending. The result is the index of the separator just
        // before the offset, or -1 in the first field; an offset on a separator belongs to the
        // field before it. With YMDSEP {4, 7}, offsets 0 to 4 give -1 (year), 5 to 7 give 0
        // (month), and 8 and above give 1 (day). An empty table always gives -1.
        for (int i = 0; i < separator.length; i++)
        {
            if ((offset > separator[i])
                && ((i == (separator.length - 1)) || (offset <= separator[i + 1])))
            {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Builds the text as it would look after the edit, checks its separators, then cuts it into
     * fields at the fixed positions of the matching separator table. Blank fields are replaced
     * with placeholders (year 2000, month 1, day 1, hour, minute and second 0), so a partly typed
     * value is judged only on the fields already filled. Fields are trimmed only for the blank
     * test and are passed on untrimmed. A layout that matches no branch is accepted.
     */
    private boolean validate(final int offset, final String str, final boolean isAM_PMenable)
    {
        // The current component text is the base; the edit is laid over it, not inserted into it.
        String componentStr = this.textComponent.getText();

        // A null result means the typed text would run past the end of the mask, and the edit is
        // refused.
        componentStr = this.replacedComponentText(offset, str, componentStr);
        if (null == componentStr)
        {
            return false;
        }

        // Checked first so the fixed-offset substring calls below cut real fields; a wrong
        // separator rejects the edit before any parsing.
        if (!this.isSeparatorValidate(componentStr))
        {
            return false;
        }
        String yearStr = null;
        String monthStr = null;
        String dateStr = null;
        String hourStr = null;
        String minStr = null;
        String secStr = null;
        if (this.initString.equals(TLDateDocument.YMINITSTR))
        {
            // 尚未输入的字段用默认值补齐后再校验
            yearStr = componentStr.substring(0, TLDateDocument.YMSEP[0]);
            // With YMSEP {4}, the year is characters 0 to 3 and the month is everything after
            // position 4; the day is fixed at "1" since the layout has none.
            monthStr = componentStr.substring(TLDateDocument.YMSEP[0] + 1);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            return TLCommonUtil.validateDate(yearStr, monthStr, "1", this.maxY, this.tz);
        }
        else if (this.initString.equals(TLDateDocument.YMDINITSTR))
        {
            // With YMDSEP {4, 7}, "2024-02-29" splits into "2024", "02" and "29".
            yearStr = componentStr.substring(0, TLDateDocument.YMDSEP[0]);
            monthStr = componentStr.substring(TLDateDocument.YMDSEP[0]
                + 1, TLDateDocument.YMDSEP[1]);
            dateStr = componentStr.substring(TLDateDocument.YMDSEP[1] + 1);
            // For example "    -02-  " is checked as year 2000, month "02", day 1.
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            return TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz);
        }
        else if (this.initString.equals(TLDateDocument.DMYINITSTR)
            && (this.type == TLDateChooser.HAS_DMYF))
        {
            // With DMYSEP {2, 5}, the day is characters 0 and 1, the month is 3 and 4, and the
            // year is everything after position 5.
            dateStr = componentStr.substring(0, TLDateDocument.DMYSEP[0]);
            monthStr = componentStr.substring(
                TLDateDocument.DMYSEP[0] + 1,
                TLDateDocument.DMYSEP[1]);
            yearStr = componentStr.substring(TLDateDocument.DMYSEP[1] + 1);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            return TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz);
        }
        else if (this.initString.equals(TLDateDocument.MDYINITSTR)
            && (this.type == TLDateChooser.HAS_MDYF))
        {
            // Same positions as the day-first case, but the first field is the month and the
            // second is the day.
            monthStr = componentStr.substring(0, TLDateDocument.MDYSEP[0]);
            dateStr = componentStr.substring(
                TLDateDocument.MDYSEP[0] + 1,
                TLDateDocument.MDYSEP[1]);
            yearStr = componentStr.substring(TLDateDocument.MDYSEP[1] + 1);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            return TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz);
        }
        else if (this.initString.equals(TLDateDocument.TIMEINITSTR)
            && (this.type == TLDateChooser.HAS_TF))
        {
            // In time-only layouts, inserting exactly the date separator is refused before any
            // field is read.
            if (str.equals(TLDateDocument.dateSeparator))
            {
                return false;
            }
            // With TIMESEP {2, 5}, hours are characters 0 and 1, minutes 3 and 4, and seconds
            // everything after position 5.
            hourStr = componentStr.substring(0, TLDateDocument.TIMESEP[0]);
            minStr = componentStr.substring(
                TLDateDocument.TIMESEP[0] + 1,
                TLDateDocument.TIMESEP[1]);
            secStr = componentStr.substring(TLDateDocument.TIMESEP[1] + 1);
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = secStr.trim().length() == 0 ? "0" : secStr;
            return TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                isAM_PMenable);
        }
        else if (this.initString.equals(TLDateDocument.TIMEINITSTRT)
            && (this.type == TLDateChooser.HAS_TFT))
        {
            if (str.equals(TLDateDocument.dateSeparator))
            {
                return false;
            }
            // With TIMESEPT {2, 5, 8}, seconds end before position 8; the AM/PM text after it is
            // not passed to validateTime.
            hourStr = componentStr.substring(0, TLDateDocument.TIMESEPT[0]);
            minStr = componentStr.substring(
                TLDateDocument.TIMESEPT[0] + 1,
                TLDateDocument.TIMESEPT[1]);
            secStr = componentStr.substring(
                TLDateDocument.TIMESEPT[1] + 1,
                TLDateDocument.TIMESEPT[2]);
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = secStr.trim().length() == 0 ? "0" : secStr;

            // In 12-hour layouts the hour is parsed here first. Non-numeric text is refused, and
            // so is any hour above 12, whatever enableHour24 holds; "13" fails, while "12" and
            // "00" pass to validateTime.
            int hour = 0;
            try
            {
                hour = Integer.parseInt(hourStr.trim());
            }
            catch (Exception e)
            {
                return false;
            }
            if (hour > 12)
            {
                return false;
            }

            return TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                isAM_PMenable);
        }
        else if (this.initString.equals(TLDateDocument.YMDHMINITSTR)
            && this.type == TLDateChooser.HAS_YMDHMF)
        {
            // With YMDHMSEP {4, 7, 10, 13}: year 0 to 3, month 5 and 6, day 8 and 9, hour 11 and
            // 12, and minutes from 14 on.
            yearStr = componentStr.substring(0, TLDateDocument.YMDHMSEP[0]);
            monthStr = componentStr.substring(
                TLDateDocument.YMDHMSEP[0] + 1,
                TLDateDocument.YMDHMSEP[1]);
            dateStr = componentStr.substring(
                TLDateDocument.YMDHMSEP[1] + 1,
                TLDateDocument.YMDHMSEP[2]);
            hourStr = componentStr.substring(
                TLDateDocument.YMDHMSEP[2] + 1,
                TLDateDocument.YMDHMSEP[3]);
            minStr = componentStr.substring(TLDateDocument.YMDHMSEP[3] + 1);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            // This layout has no seconds field, so validateTime always gets "0".
            secStr = "0";
            // Both date and time must pass; a valid date with a bad hour is still refused.
            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr,
                    this.enableHour24, isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.YMDHMINITSTRT)
            && this.type == TLDateChooser.HAS_YMDHMFT)
        {
            // YMDHMSEPT adds position 16, so minutes are characters 14 and 15 and the AM/PM text
            // after 16 is left out of validation.
            yearStr = componentStr.substring(0, TLDateDocument.YMDHMSEPT[0]);
            monthStr = componentStr.substring(
                TLDateDocument.YMDHMSEPT[0] + 1,
                TLDateDocument.YMDHMSEPT[1]);
            dateStr = componentStr.substring(
                TLDateDocument.YMDHMSEPT[1] + 1,
                TLDateDocument.YMDHMSEPT[2]);
            hourStr = componentStr.substring(
                TLDateDocument.YMDHMSEPT[2] + 1,
                TLDateDocument.YMDHMSEPT[3]);
            minStr = componentStr.substring(
                TLDateDocument.YMDHMSEPT[3] + 1,
                TLDateDocument.YMDHMSEPT[4]);

            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = "0";

            // Same 12-hour rule as the time-only layout: the hour must parse and be at most 12.
            int hour = 0;
            try
            {
                hour = Integer.parseInt(hourStr.trim());
            }
            catch (Exception e)
            {
                return false;
            }
            if (hour > 12)
            {
                return false;
            }

            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr,
                    this.enableHour24, isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.DMYHMINITSTR)
            && this.type == TLDateChooser.HAS_DMYHMF)
        {
            // With DMYHMSEP {2, 5, 10, 13}: day 0 and 1, month 3 and 4, year 6 to 9, hour 11 and
            // 12, and minutes from 14 on.
            dateStr = componentStr.substring(0, TLDateDocument.DMYHMSEP[0]);
            monthStr = componentStr.substring(
                TLDateDocument.DMYHMSEP[0] + 1,
                TLDateDocument.DMYHMSEP[1]);
            yearStr = componentStr.substring(
                TLDateDocument.DMYHMSEP[1] + 1,
                TLDateDocument.DMYHMSEP[2]);
            hourStr = componentStr.substring(
                TLDateDocument.DMYHMSEP[2] + 1,
                TLDateDocument.DMYHMSEP[3]);
            minStr = componentStr.substring(TLDateDocument.DMYHMSEP[3] + 1);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = "0";
            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr,
                    this.enableHour24, isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.DMYHMINITSTRT)
            && this.type == TLDateChooser.HAS_DMYHMFT)
        {
            // The 12-hour day-first variant ends minutes at position 16 and skips the AM/PM
            // marker.
            dateStr = componentStr.substring(0, TLDateDocument.DMYHMSEPT[0]);
            monthStr = componentStr.substring(
                TLDateDocument.DMYHMSEPT[0] + 1,
                TLDateDocument.DMYHMSEPT[1]);
            yearStr = componentStr.substring(
                TLDateDocument.DMYHMSEPT[1] + 1,
                TLDateDocument.DMYHMSEPT[2]);
            hourStr = componentStr.substring(
                TLDateDocument.DMYHMSEPT[2] + 1,
                TLDateDocument.DMYHMSEPT[3]);
            minStr = componentStr.substring(
                TLDateDocument.DMYHMSEPT[3] + 1,
                TLDateDocument.DMYHMSEPT[4]);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = "0";

            // Same 12-hour limit on the hour before the combined date and time check.
            int hour = 0;
            try
            {
                hour = Integer.parseInt(hourStr.trim());
            }
            catch (Exception e)
            {
                return false;
            }
            if (hour > 12)
            {
                return false;
            }

            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr,
                    this.enableHour24, isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.MDYHMINITSTR)
            && this.type == TLDateChooser.HAS_MDYHMF)
        {
            // Month-first order with the same positions as the day-first date-time-minute layout.
            monthStr = componentStr.substring(0, TLDateDocument.MDYHMSEP[0]);
            dateStr = componentStr.substring(
                TLDateDocument.MDYHMSEP[0] + 1,
                TLDateDocument.MDYHMSEP[1]);
            yearStr = componentStr.substring(
                TLDateDocument.MDYHMSEP[1] + 1,
                TLDateDocument.MDYHMSEP[2]);
            hourStr = componentStr.substring(
                TLDateDocument.MDYHMSEP[2] + 1,
                TLDateDocument.MDYHMSEP[3]);
            minStr = componentStr.substring(TLDateDocument.MDYHMSEP[3] + 1);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = "0";
            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr,
                    this.enableHour24, isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.MDYHMINITSTRT)
            && this.type == TLDateChooser.HAS_MDYHMFT)
        {
            // 12-hour month-first variant; minutes end at position 16.
            monthStr = componentStr.substring(0, TLDateDocument.MDYHMSEPT[0]);
            dateStr = componentStr.substring(
                TLDateDocument.MDYHMSEPT[0] + 1,
                TLDateDocument.MDYHMSEPT[1]);
            yearStr = componentStr.substring(
                TLDateDocument.MDYHMSEPT[1] + 1,
                TLDateDocument.MDYHMSEPT[2]);
            hourStr = componentStr.substring(
                TLDateDocument.MDYHMSEPT[2] + 1,
                TLDateDocument.MDYHMSEPT[3]);
            minStr = componentStr.substring(
                TLDateDocument.MDYHMSEPT[3] + 1,
                TLDateDocument.MDYHMSEPT[4]);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = "0";
            // The parsed hour must not exceed 12 in this 12-hour layout.
            int hour = 0;
            try
            {
                hour = Integer.parseInt(hourStr.trim());
            }
            catch (Exception e)
            {
                return false;
            }
            if (hour > 12)
            {
                return false;
            }

            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr,
                    this.enableHour24, isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.HMINITSTR)
            && (this.type == TLDateChooser.HAS_HMF))
        {
            // As in the other time-only layouts, a lone date separator is refused.
            if (str.equals(TLDateDocument.dateSeparator))
            {
                return false;
            }
            // With HMSEP {2}, hours are characters 0 and 1 and minutes are everything after
            // position 2.
            hourStr = componentStr.substring(0, TLDateDocument.HMSEP[0]);
            minStr = componentStr.substring(TLDateDocument.HMSEP[0] + 1);
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = "0";
            return TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                isAM_PMenable);
        }
        else if (this.initString.equals(TLDateDocument.HMINITSTRT)
            && (this.type == TLDateChooser.HAS_HMFT))
        {
            if (str.equals(TLDateDocument.dateSeparator))
            {
                return false;
            }

            // With HMSEPT {2, 5}, minutes are characters 3 and 4; the marker after position 5 is
            // not validated.
            hourStr = componentStr.substring(0, TLDateDocument.HMSEPT[0]);
            minStr = componentStr.substring(
                TLDateDocument.HMSEPT[0] + 1,
                TLDateDocument.HMSEPT[1]);
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = "0";

            // Hours above 12, or text that does not parse, are refused in the 12-hour hour-minute
            // layout.
            int hour = 0;
            try
            {
                hour = Integer.parseInt(hourStr.trim());
            }
            catch (Exception e)
            {
                return false;
            }
            if (hour > 12)
            {
                return false;
            }

            return TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                isAM_PMenable);
        }
        else if (this.initString.equals(TLDateDocument.YEARINITSTR))
        {
            // The whole text is the year and, unlike the other layouts, a blank year is not
            // replaced by 2000.
            return TLCommonUtil.validateDate(componentStr, "1", "1", this.maxY, this.tz);
        }
        else if (this.initString.equals(TLDateDocument.YMDTINITSTR))
        {
            // With YMDTSEP {4, 7, 10, 13, 16}, seconds are everything after position 16, for
            // example "2024-05-06 07:08:09" gives "09".
            yearStr = componentStr.substring(0, TLDateDocument.YMDTSEP[0]);
            monthStr = componentStr.substring(
                TLDateDocument.YMDTSEP[0] + 1,
                TLDateDocument.YMDTSEP[1]);
            dateStr = componentStr.substring(
                TLDateDocument.YMDTSEP[1] + 1,
                TLDateDocument.YMDTSEP[2]);
            hourStr = componentStr.substring(
                TLDateDocument.YMDTSEP[2] + 1,
                TLDateDocument.YMDTSEP[3]);
            minStr = componentStr.substring(
                TLDateDocument.YMDTSEP[3] + 1,
                TLDateDocument.YMDTSEP[4]);
            secStr = componentStr.substring(TLDateDocument.YMDTSEP[4] + 1);

            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = secStr.trim().length() == 0 ? "0" : secStr;

            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                    isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.DMYTINITSTR)
            && (this.type == TLDateChooser.HAS_DMYTF))
        {
            // Day-first date with time to the second: day 0 and 1, month 3 and 4, year 6 to 9,
            // then hour, minute and the trailing seconds.
            dateStr = componentStr.substring(0, TLDateDocument.DMYTSEP[0]);
            monthStr = componentStr.substring(
                TLDateDocument.DMYTSEP[0] + 1,
                TLDateDocument.DMYTSEP[1]);
            yearStr = componentStr.substring(
                TLDateDocument.DMYTSEP[1] + 1,
                TLDateDocument.DMYTSEP[2]);
            hourStr = componentStr.substring(
                TLDateDocument.DMYTSEP[2] + 1,
                TLDateDocument.DMYTSEP[3]);
            minStr = componentStr.substring(
                TLDateDocument.DMYTSEP[3] + 1,
                TLDateDocument.DMYTSEP[4]);
            secStr = componentStr.substring(TLDateDocument.DMYTSEP[4] + 1);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = secStr.trim().length() == 0 ? "0" : secStr;
            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                    isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.MDYTINITSTR)
            && (this.type == TLDateChooser.HAS_MDYTF))
        {
            // Month-first order with the same cut positions as the day-first layout above.
            monthStr = componentStr.substring(0, TLDateDocument.MDYTSEP[0]);
            dateStr = componentStr.substring(
                TLDateDocument.MDYTSEP[0] + 1,
                TLDateDocument.MDYTSEP[1]);
            yearStr = componentStr.substring(
                TLDateDocument.MDYTSEP[1] + 1,
                TLDateDocument.MDYTSEP[2]);
            hourStr = componentStr.substring(
                TLDateDocument.MDYTSEP[2] + 1,
                TLDateDocument.MDYTSEP[3]);
            minStr = componentStr.substring(
                TLDateDocument.MDYTSEP[3] + 1,
                TLDateDocument.MDYTSEP[4]);
            secStr = componentStr.substring(TLDateDocument.MDYTSEP[4] + 1);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = secStr.trim().length() == 0 ? "0" : secStr;
            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                    isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.YMDTINITSTRT))
        {
            // YMDTSEPT adds position 19, so seconds are characters 17 and 18 and the AM/PM marker
            // after 19 is not passed on.
            yearStr = componentStr.substring(0, TLDateDocument.YMDTSEPT[0]);
            monthStr = componentStr.substring(
                TLDateDocument.YMDTSEPT[0] + 1,
                TLDateDocument.YMDTSEPT[1]);
            dateStr = componentStr.substring(
                TLDateDocument.YMDTSEPT[1] + 1,
                TLDateDocument.YMDTSEPT[2]);
            hourStr = componentStr.substring(
                TLDateDocument.YMDTSEPT[2] + 1,
                TLDateDocument.YMDTSEPT[3]);
            minStr = componentStr.substring(
                TLDateDocument.YMDTSEPT[3] + 1,
                TLDateDocument.YMDTSEPT[4]);
            secStr = componentStr.substring(
                TLDateDocument.YMDTSEPT[4] + 1,
                TLDateDocument.YMDTSEPT[5]);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = secStr.trim().length() == 0 ? "0" : secStr;

            // The 12-hour limit on the hour is applied before the combined check.
            int hour = 0;
            try
            {
                hour = Integer.parseInt(hourStr.trim());
            }
            catch (Exception e)
            {
                return false;
            }
            if (hour > 12)
            {
                return false;
            }

            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                    isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.DMYTINITSTRT)
            && (this.type == TLDateChooser.HAS_DMYTFT))
        {
            // 12-hour day-first layout with seconds; seconds end at position 19.
            dateStr = componentStr.substring(0, TLDateDocument.DMYTSEPT[0]);
            monthStr = componentStr.substring(
                TLDateDocument.DMYTSEPT[0] + 1,
                TLDateDocument.DMYTSEPT[1]);
            yearStr = componentStr.substring(
                TLDateDocument.DMYTSEPT[1] + 1,
                TLDateDocument.DMYTSEPT[2]);
            hourStr = componentStr.substring(
                TLDateDocument.DMYTSEPT[2] + 1,
                TLDateDocument.DMYTSEPT[3]);
            minStr = componentStr.substring(
                TLDateDocument.DMYTSEPT[3] + 1,
                TLDateDocument.DMYTSEPT[4]);
            secStr = componentStr.substring(
                TLDateDocument.DMYTSEPT[4] + 1,
                TLDateDocument.DMYTSEPT[5]);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = secStr.trim().length() == 0 ? "0" : secStr;

            int hour = 0;
            try
            {
                hour = Integer.parseInt(hourStr.trim());
            }
            catch (Exception e)
            {
                return false;
            }
            if (hour > 12)
            {
                return false;
            }

            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                    isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (this.initString.equals(TLDateDocument.MDYTINITSTRT)
            && (this.type == TLDateChooser.HAS_MDYTFT))
        {
            // 12-hour month-first layout with seconds; the cut positions match the day-first one.
            monthStr = componentStr.substring(0, TLDateDocument.MDYTSEPT[0]);
            dateStr = componentStr.substring(
                TLDateDocument.MDYTSEPT[0] + 1,
                TLDateDocument.MDYTSEPT[1]);
            yearStr = componentStr.substring(
                TLDateDocument.MDYTSEPT[1] + 1,
                TLDateDocument.MDYTSEPT[2]);
            hourStr = componentStr.substring(
                TLDateDocument.MDYTSEPT[2] + 1,
                TLDateDocument.MDYTSEPT[3]);
            minStr = componentStr.substring(
                TLDateDocument.MDYTSEPT[3] + 1,
                TLDateDocument.MDYTSEPT[4]);
            secStr = componentStr.substring(
                TLDateDocument.MDYTSEPT[4] + 1,
                TLDateDocument.MDYTSEPT[5]);
            yearStr = yearStr.trim().length() == 0 ? "2000" : yearStr;
            monthStr = monthStr.trim().length() == 0 ? "1" : monthStr;
            dateStr = dateStr.trim().length() == 0 ? "1" : dateStr;
            hourStr = hourStr.trim().length() == 0 ? "0" : hourStr;
            minStr = minStr.trim().length() == 0 ? "0" : minStr;
            secStr = secStr.trim().length() == 0 ? "0" : secStr;

            int hour = 0;
            try
            {
                hour = Integer.parseInt(hourStr.trim());
            }
            catch (Exception e)
            {
                return false;
            }
            if (hour > 12)
            {
                return false;
            }

            if (TLCommonUtil.validateDate(yearStr, monthStr, dateStr, this.maxY, this.tz)
                && TLCommonUtil.validateTime(hourStr, minStr, secStr, this.enableHour24,
                    isAM_PMenable))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        // Layouts not handled above accept any edit.
        return true;
    }
    
    /**
     * Picks the separator table and layout string for initString, matching on the string alone
     * without the type checks used elsewhere. It then requires the character at each separator
     * position to equal the layout's character there. The text must reach past every separator
     * position. A space is also accepted at position 8 of the 12-hour time layout, position 16 of
     * the 12-hour date-hour-minute layouts and position 19 of the 12-hour date-time-second
     * layouts.
     */
    private boolean isSeparatorValidate(final String s)
    {
        int[] separator = (int[]) null;
        String seps = null;
        if (this.initString.equals(TLDateDocument.YMINITSTR))
        {
            separator = TLDateDocument.YMSEP;
            seps = TLDateDocument.YMINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.YMDINITSTR))
        {
            separator = TLDateDocument.YMDSEP;
            seps = TLDateDocument.YMDINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.DMYINITSTR))
        {
            separator = TLDateDocument.DMYSEP;
            seps = TLDateDocument.DMYINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.MDYINITSTR))
        {
            separator = TLDateDocument.MDYSEP;
            seps = TLDateDocument.MDYINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.TIMEINITSTR))
        {
            separator = TLDateDocument.TIMESEP;
            seps = TLDateDocument.TIMEINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.YMDHMINITSTR))
        {
            separator = TLDateDocument.YMDHMSEP;
            seps = TLDateDocument.YMDHMINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.YMDHMINITSTRT))
        {
            separator = TLDateDocument.YMDHMSEPT;
            seps = TLDateDocument.YMDHMINITSTRT;
        }
        else if (this.initString.equals(TLDateDocument.DMYHMINITSTR))
        {
            separator = TLDateDocument.DMYHMSEP;
            seps = TLDateDocument.DMYHMINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.DMYHMINITSTRT))
        {
            separator = TLDateDocument.DMYHMSEPT;
            seps = TLDateDocument.DMYHMINITSTRT;
        }
        else if (this.initString.equals(TLDateDocument.MDYHMINITSTR))
        {
            separator = TLDateDocument.MDYHMSEP;
            seps = TLDateDocument.MDYHMINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.MDYHMINITSTRT))
        {
            separator = TLDateDocument.MDYHMSEPT;
            seps = TLDateDocument.MDYHMINITSTRT;
        }
        else if (this.initString.equals(TLDateDocument.HMINITSTR))
        {
            separator = TLDateDocument.HMSEP;
            seps = TLDateDocument.HMINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.HMINITSTRT))
        {
            separator = TLDateDocument.HMSEPT;
            seps = TLDateDocument.HMINITSTRT;
        }
        else if (this.initString.equals(TLDateDocument.YMDTINITSTR))
        {
            separator = TLDateDocument.YMDTSEP;
            seps = TLDateDocument.YMDTINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.DMYTINITSTR))
        {
            separator = TLDateDocument.DMYTSEP;
            seps = TLDateDocument.DMYTINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.MDYTINITSTR))
        {
            separator = TLDateDocument.MDYTSEP;
            seps = TLDateDocument.MDYTINITSTR;
        }
        else if (this.initString.equals(TLDateDocument.TIMEINITSTRT))
        {
            separator = TLDateDocument.TIMESEPT;
            seps = TLDateDocument.TIMEINITSTRT;
        }
        else if (this.initString.equals(TLDateDocument.YMDTINITSTRT))
        {
            separator = TLDateDocument.YMDTSEPT;
            seps = TLDateDocument.YMDTINITSTRT;
        }
        else if (this.initString.equals(TLDateDocument.DMYTINITSTRT))
        {
            separator = TLDateDocument.DMYTSEPT;
            seps = TLDateDocument.DMYTINITSTRT;
        }
        else if (this.initString.equals(TLDateDocument.MDYTINITSTRT))
        {
            separator = TLDateDocument.MDYTSEPT;
            seps = TLDateDocument.MDYTINITSTRT;
        }
        else
        {
            // Layouts outside the list have no separator rule.
            return true;
        }
        // 每个分隔符位置须与格式一致，AM/PM前的分隔位置也允许为空格
        String oneSpace = " ";
        for (int i = 0; i < separator.length; i++)
        {
            int offset = separator[i];
            // A mismatch fails unless one of the space exemptions applies to this layout and
            // separator index; for example TIMEINITSTRT with a space at separator index 2, which
            // is position 8.
            if ((!s.substring(offset, offset + 1).equals(seps.substring(offset, offset + 1)))
                && !(this.initString.equals(TLDateDocument.TIMEINITSTRT) && (i == 2) && (s.substring(
                    offset,
                    offset + 1).equals(oneSpace)))
                && !((this.initString.equals(TLDateDocument.YMDHMINITSTRT)
                    || this.initString.equals(TLDateDocument.DMYHMINITSTRT) || this.initString.equals(TLDateDocument.MDYHMINITSTRT))
                    && (i == 4) && s
                        .substring(offset, offset + 1).equals(oneSpace))
                && !(this.initString.equals(TLDateDocument.HMINITSTR) && (i == 1) && (s.substring(
                    offset,
                    offset + 1).equals(oneSpace)))
                && !((this.initString.equals(TLDateDocument.YMDTINITSTRT)
                    || this.initString.equals(TLDateDocument.DMYTINITSTRT) || this.initString.equals(TLDateDocument.MDYTINITSTRT))
                    && (i == 5) && s
                        .substring(offset, offset + 1).equals(oneSpace)))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 
     * 设置年份的最小、最大值
     * 
     * @param minYear int
     * @param maxYear int
     */
    public void setYearRange(final int minYear, final int maxYear)
    {
        // Each bound is applied on its own and only when it lies in 1..9999; otherwise the old
        // value stays. For example setYearRange(0, 2050) leaves minY as it was and sets maxY to
        // 2050.
        if ((minYear > 0) && (minYear <= MAX_YEAR))
        {
            this.minY = minYear;
        }
        if ((maxYear > 0) && (maxYear <= MAX_YEAR))
        {
            this.maxY = maxYear;
        }
    }

    /**
     * 
     * 设置时区
     * @param tz TimeZone
     * 
     */
    public void setTimeZone(final TimeZone tz)
    {
        // The zone is only passed to validateDate; changeDateToMax builds its Calendar with
        // Calendar.getInstance.
        this.tz = tz;
    }

    /**
     * Overwrites characters instead of inserting them, so the length stays the same. With
     * "2024-01-15", offset 5 and "03", the result is "2024-03-15". With offset 9 and "12", the
     * second character would land at index 10 of a 10-character string, so null is returned.
     */
    private String replacedComponentText(final int offset, final String str,
        final String componentStr)
    {
        char[] charArray = componentStr.toCharArray();
        for (int i = 0; i < str.length(); i++)
        {
            if ((i + offset) >= charArray.length)
            {
                return null;
            }
            charArray[i + offset] = str.toCharArray()[i];
        }
        return new String(charArray);
    }

    /**
     * 
     * 年月修改后日期超出当月天数时，将日期改为当月最大天数
     * 
     */
    protected boolean changeDateToMax(final int offset, final String str, final AttributeSet attr)
    {
        // Works from the letters of the format string: the first and last 'y', 'M' and 'd' give
        // the field spans. It returns true only when the edited day is larger than the month's
        // last day, after writing that last day into the field. For example, with "yyyy-MM-dd" and
        // edited text "2023-02-31", it writes "28" and returns true.
        int year = -1;
        int month = -1;
        int date = -1;

        String yearStr = null;
        String monthStr = null;
        String dateStr = null;
        String componentStr = this.textComponent.getText();
        // The format string must contain 'y', 'M' and 'd', since the substring calls below use
        // their positions; isValidToChangeDateToMax guarantees only the 'd' and a non-null string.
        String toolTipText = this.getFormatString();

        // The day is judged on the text as it would look after the edit, using the same overlay as
        // validate.
        componentStr = this.replacedComponentText(offset, str, componentStr);
        if (null == componentStr)
        {
            return false;
        }

        yearStr = componentStr.substring(toolTipText.indexOf('y'), toolTipText.lastIndexOf('y') + 1);
        monthStr = componentStr
            .substring(toolTipText.indexOf('M'), toolTipText.lastIndexOf('M') + 1);
        dateStr = componentStr.substring(toolTipText.indexOf('d'), toolTipText.lastIndexOf('d') + 1);
        try
        {
            // The fields are parsed untrimmed, so a half-typed field such as " 2" throws
            // NumberFormatException, and the clamp is skipped.
            year = Integer.parseInt(yearStr);
            month = Integer.parseInt(monthStr);
            date = Integer.parseInt(dateStr);
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        // Rough range checks before any Calendar work; the exact days in the month are checked
        // next.
        if ((year < 1) || (year > this.maxY) || (month < 1)
            || (date < 1) || (month > 12)
            || (date > 31))
        {
            return false;
        }

        // DATE is set to 1 before MONTH and YEAR so that no day left over from the current date
        // can push the calendar into the next month. Today's 31 with February, for instance, would
        // otherwise roll into March before getActualMaximum runs.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        // A day the month has means the edit failed for another reason, and it stays refused.
        if (date <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        {
            return false;
        }

        // Passes the first 'd' offset, the width 2 and the month's last day as text; the day field
        // is treated as exactly two characters.
        this.insertStringInDocument(toolTipText.indexOf('d'), 2, calendar
            .getActualMaximum(Calendar.DAY_OF_MONTH)
            + "", attr);
        // Returning true makes isValidated accept the original edit even though validate refused
        // it.
        return true;
    }
}
