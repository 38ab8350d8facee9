/*
 * Edits a date, a time or both in a masked text field, with up and down spinner buttons and, for
 * types that include a date, a "..." button that opens a chooser dialog plus a DST check box for
 * date-time types. The byte type code fixed at construction picks the blank mask, separator table
 * and tooltip pattern handed to TLDateDocument, and the tooltip string, one character per text
 * position, doubles as the map from caret position to field. Values go from a Calendar into the
 * text through CalendarToolkit.convertCalendarToStr and come back through
 * CalendarToolkit.analyseTimeStr in getPriCalendar, which rebuilds a GregorianCalendar in a fixed
 * GMT-offset zone. Each constructor also rewrites static masks and symbols on TLDateDocument, so
 * those values are shared by every chooser in the process and the last one built sets them.
 */
package com.huawei.gcu.timeutil.datechooser;

import com.huawei.gcu.common.resource.ResourceManager;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>Title:TLDateChooser</p> <p>Description: It provides date choosing feature by two proper ways, firstly user
 * input date in the TextField, second user click related TimeChooserButton, choose time by pop-up TimeChooserDlg.
 * </p>
 */
public class TLDateChooser extends JPanel {

    /**
     * Every constructor and setEnableHour24 store false here, whatever flag the caller passes. The
     * value still flows to TLDateDocument, CalendarToolkit and the dialog, and with it false the
     * focus-loss handler rewrites a leading "24" in the time part to "00".
     */
    private boolean b24Enable = false;

    /** only show field year. */
    public static final byte HAS_YF = 0;

    /** only show field year and month. */
    public static final byte HAS_YMF = 1;

    /** only show year / month / day. */
    public static final byte HAS_YMDF = 2;

    /** only show day / month / year. */
    public static final byte HAS_DMYF = 15;

    /** only show month / day / year. */
    public static final byte HAS_MDYF = 16;

    /** show year/month/day and time&DST/OS Check. */
    public static final byte HAS_YMDTF = 3;

    /** show year/month/day and time&AM/PM. */
    public static final byte HAS_YMDTFT = 7;

    /** show day/month/year and time &DST/OS Check. */
    public static final byte HAS_DMYTF = 8;

    /** show day/month/year and time&AM/PM. */
    public static final byte HAS_DMYTFT = 9;

    /** show month/day/year and time &DST/OS Check. */
    public static final byte HAS_MDYTF = 10;

    /** show month/day/year and time &AM/PM. */
    public static final byte HAS_MDYTFT = 11;

    /** show time. */
    public static final byte HAS_TF = 4;

    /** show 12-hour time. */
    public static final byte HAS_TFT = 12;

    /** only show year/month/day/hour/minute field. */
    public static final byte HAS_YMDHMF = 5;

    /** only show year/month/day/hour/minute/AM-PM field. */
    public static final byte HAS_YMDHMFT = 13;

    /** only show day/month/year/hour/minute field. */
    public static final byte HAS_DMYHMF = 17;

    /** only show day/month/year/hour/minute/AM-PM field. */
    public static final byte HAS_DMYHMFT = 18;

    /** only show month/day/year/hour/minute field. */
    public static final byte HAS_MDYHMF = 19;

    /** only show month/day/year/hour/minute/AM-PM field. */
    public static final byte HAS_MDYHMFT = 20;

    /** only show hour/minute field. */
    public static final byte HAS_HMF = 6;

    /** only show 12-hour hour/minute field. */
    public static final byte HAS_HMFT = 14;

    /** it stores the current Calendar object, according it to initialize TextField string. */
    private Calendar _calendar = null;

    /** Calendar type, indicates current type. heavy used in fill format string & Init it. */
    private byte _hasFields = -1;

    /** convenient for CalendarDlg construction. */
    private Frame parentFrame = null;

    /** in fact, time/date string show here. */
    private JTextField timeTextField = null;

    /** content control of the JTextField Object. */
    private TLDateDocument dateDocument = null;

    /** show TimeChooserButton if needed. */
    private JButton activeTimeChooseButton = null;

    /** show DST/OS Checkbox if needed. */
    private JCheckBox dstCheck = null;

    /** It's the tittle of the TimeChooseDlg when need to show it. */
    private String dateTitle = null;

    /** these two buttons for ascending and descending. */
    private JButton incttButton = null;
    /**
     * Pressing either button steps the field under the caret once, and holding it keeps stepping
     * through the matching timer.
     */
    private JButton decttButton = null;

    /**
     * Listener of incctimer; each tick calls doDirectionKey(true), so holding the up button keeps
     * increasing the field the caret is in.
     */
    private SpinnerAction incttAction = new SpinnerAction(true);
    /**
     * Listener of decctimer, the descending twin of incttAction.
     */
    private SpinnerAction decttAction = new SpinnerAction(false);

    /**
     * Used to wrap a stepped hour back into 0..23 before the DST gap test, e.g. -1 becomes (-1 +
     * 24) % 24 = 23 and 24 becomes 0.
     */
    private static final int TWENTY_FOUR = 24;

    /**
     * Offset where the time part starts in date-time texts when each date separator is one
     * character: 4 + 1 + 2 + 1 + 2 plus the space = 11 for "yyyy-MM-dd ", and 2 + 1 + 2 + 1 + 4 +
     * 1 = 11 for the day-first and month-first orders.
     */
    private static final int YMDLENGTH = 11;

    /** default year. */
    private static final int DEFAULT_YEAR = 2000;

    /** size for Time chooser button. */
    private static final Dimension BTN_SIZE = new Dimension(22, 21);

    /** size for DST/OS CheckBox if needed. */
    private static final Dimension CHK_SIZE = new Dimension(72, 21);

    /** upper bound (exclusive) for year values, limited to 4 digits. */
    private static final int MAXIMAL_YEAR_VALUE = 10000;

    /** fifteen minutes in milliseconds. */
    private static final int FIFTEEN_MINUTES_To_MILLISECONDS = 60000 * 15;

    /**
     * Default upper bound of maxYear, used by spinners, the document and the dialog until
     * setYearRange changes it.
     */
    private static final int DEFAULT_MAX_YEAR = 2038;

    /**
     * Default lower bound of minYear; modifyYear raises smaller years to minYear when autoAdjust
     * is set.
     */
    private static final int DEFAULT_MIN_YEAR = 1970;

    /**
     * minGetter multiplies the leftover quarter-hour count by this to get minutes, e.g. 2 quarters
     * gives 30.
     */
    private static final int FIFTEEN_MINUTES = 15;

    /** it's the tipText for the TextField. */
    private String toolTipText = null;

    /** it's the minimum year eligible for calendar usage (1970 default). */
    private int minYear = DEFAULT_MIN_YEAR;

    /** it's the maximum year eligible for calendar usage. */
    private int maxYear = DEFAULT_MAX_YEAR;

    /** if popup dialog is open do not open more. */
    private boolean isAlreadyOpenDailog = false;

    /**
     * Fixed-offset zone named "GMT+hh:mm" built from only the raw offset of the calendar passed
     * in, so it carries no daylight rules; every calendar parsed from the text is built in it,
     * while preTimeZone keeps the caller's zone.
     */
    private TimeZone timeZone = null;

    /**
     * One event instance reused for every text change; fireValueChanged does not read it.
     */
    private ChangeEvent changeEvt = new ChangeEvent(this);

    /**
     * The black up and down icons are shown while the field is usable, the gray ones below replace
     * them when it is disabled or read-only.
     */
    private Icon enableUpIcon = null;

    private Icon enableDownIcon = null;

    /**
     * Gray variants swapped in by setEnabled and by the editable-property listener.
     */
    private Icon disenableUpIcon = null;

    private Icon disenableDownIcon = null;

    /**
     * The eight 12-hour codes, the ones whose text carries an AM/PM part; is12_HourLock scans this
     * array.
     */
    private final byte[] TWELVE_LOCK = {
            HAS_DMYHMFT, HAS_DMYTFT, HAS_HMFT, HAS_MDYHMFT, HAS_MDYTFT, HAS_TFT, HAS_YMDHMFT, HAS_YMDTFT
    };

    /** these strings serve for Tip Text. */
    private static final String TOOLTip_HOUR = "HH";
    /**
     * Lower-case "hh" marks a 12-hour hour in the tooltip pattern, while "HH" marks a 24-hour
     * hour; doDirectionKey steps both the same way.
     */
    private static final String TOOLTip_hour = "hh";

    /**
     * Each pattern letter fills as many positions as its field has digits, so a character of the
     * tooltip at a caret position names the field at that position.
     */
    private static final String TOOLTip_MINUTE = "mm";
    private static final String TOOLTip_SECOND = "ss";
    private static final String TOOLTip_TT = "tt";
    private static final String TOOLTip_YEAR = "yyyy";
    private static final String TOOLTip_DAY = "dd";
    private static final String TOOLTip_MONTH = "MM";

    /**
     * The FIELD_*_CHAR constants are the single letters doDirectionKey compares against the
     * tooltip character under the caret to pick which field to step.
     */
    private static final char FIELD_YEAR_CHAR = 'y';

    private static final char FIELD_MONTH_CHAR = 'M';

    private static final char FIELD_DAY_CHAR = 'd';

    private static final char FIELD_HOUR_CHAR = 'H';

    private static final char FIELD_hour_CHAR = 'h';

    private static final char FIELD_MINUTE_CHAR = 'm';

    private static final char FIELD_SECOND_CHAR = 's';

    private static final char FIELD_TT_CHAR = 't';

    /** Delayed response, mouse press commit once, auto commit repeat after delay. */
    private static int delayTime = 200;

    /** after delay and repeat function, repeat cycle period. */
    private static int periodTime = 50;

    /**
     * Fires every periodTime ms after an initial delay set to delayTime in jbInit. Holding the up
     * button for one second gives one step on press, then ticks at 200, 250 ... 1000 ms, which is
     * 17 more, 18 steps in all.
     */
    private Timer incctimer = new Timer(periodTime, incttAction);

    /**
     * Descending twin of incctimer; both are stopped together by doMouseReleased.
     */
    private Timer decctimer = new Timer(periodTime, decttAction);

    /** if set, a year smaller than the minimum year is raised to it on enter or focus loss. */
    private boolean autoAdjust = false;

    /** resource strings for titles and labels. */
    private ResourceManager res = new ResourceManager("res");

    /** time zone of the calendar last passed in. */
    private TimeZone preTimeZone = null;

    /**
     * Constructor dateType like : HAS_YMDTF or HAS_YMDF and so on, uses the current time and time zone.
     * 
     * @param dateType [in param]
     */
    public TLDateChooser(byte dateType) {
        // Starts from the current time in the default zone; the shared constructor copies only
        // year through second from it.
        this(dateType, new GregorianCalendar());
    }

    /**
     * Constructor dateType like : HAS_YMDTF or HAS_YMDF and so on used for initialization and dialog creation TimeZone
     * must be key input.
     * 
     * @param dateType [in param]
     * @param inputZone incoming <code>TimeZone</code>
     */
    public TLDateChooser(byte dateType, TimeZone inputZone) {
        // The panel remembers inputZone as preTimeZone, but parses and shows its text in a
        // fixed-offset zone derived from inputZone's raw offset.
        this(dateType, new GregorianCalendar(inputZone));
    }

    /**
     * Constructor showMode like : HAS_YMDTF or HAS_YMDF and so on used for initialization and dialog creation TimeZone
     * must be key input.
     * 
     * @param showMode [in param]
     * @param inputZone incoming <code>SimpleTimeZone</code>
     */
    public TLDateChooser(byte showMode, SimpleTimeZone inputZone) {
        // Same as the TimeZone variant, for SimpleTimeZone arguments.
        this(showMode, new GregorianCalendar(inputZone));
    }

    /**
     * use default HAS_YMDTF style (Year-month-date time) TimeZone must be key input.
     * 
     * @param inputZone incoming <code>SimpleTimeZone</code>
     */
    public TLDateChooser(SimpleTimeZone inputZone) {
        // Date-time layout with seconds; may become its 12-hour sibling when
        // TLDateDocument.isAM_PMEnable is set.
        this(HAS_YMDTF, new GregorianCalendar(inputZone));
    }

    /**
     * use default HAS_YMDTF style (Year-month-date time) and TimeZone must be key input.
     * 
     * @param inputZone incoming <code>TimeZone</code>
     */
    public TLDateChooser(TimeZone inputZone) {
        // Same default layout, with any TimeZone.
        this(HAS_YMDTF, new GregorianCalendar(inputZone));
    }

    /**
     * Constructor Just like above Constructor, with a parameter for 24 hour format. use Current TimeZone.
     * 
     * @param dateType [in param]
     * @param _b24Enable ignored, 24 hour format stays disabled
     */
    public TLDateChooser(byte dateType, boolean _b24Enable) {
        // The boolean is dropped and false passed on, so this behaves like
        // TLDateChooser(dateType).
        this(dateType, new GregorianCalendar(), false);
    }

    /**
     * Constructor
     * 
     * @param dateType [in param]
     * @param calendar [in param]
     * @param _b24Enable ignored, 24 hour format stays disabled
     */
    public TLDateChooser(byte dateType, Calendar calendar, boolean _b24Enable) {
        // Forced off regardless of _b24Enable.
        b24Enable = false;

        // A code outside the supported set falls back to HAS_YMDTF and in that case skips the
        // AM/PM upgrade, so for example code 99 always gives the 24-hour date-time-seconds layout.
        if (!isCurrentSupportType(dateType)) {
            _hasFields = HAS_YMDTF;
        } else {
            _hasFields = dateType;
            // When AM/PM display is switched on globally in TLDateDocument, each 24-hour type with
            // a time becomes its 12-hour sibling, e.g. HAS_YMDTF (3) becomes HAS_YMDTFT (7).
            if (TLDateDocument.isAM_PMEnable) {
                _hasFields = checkTypeforAm_PM(dateType);
            }
        }

        // Besides returning the ID, changeTimeZoneID stores calendar's own zone in preTimeZone; a
        // raw offset of +5:30 yields "GMT+05:30".
        timeZone = TimeZone.getTimeZone(changeTimeZoneID(calendar));

        // Copies the wall-clock fields rather than the instant, so the text shows the same digits
        // the caller's calendar shows even though the zone differs; milliseconds come from the
        // moment the new calendar is created.
        _calendar = new GregorianCalendar(timeZone);
        _calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
        // Must run before jbInit, because jbInit hands these static blank masks to the new
        // TLDateDocument.
        initDateDocumentString();
        // Builds the components; the text is filled from _calendar at its end.
        jbInit();
    }

    /**
     * Constructor
     * 
     * @param dateType [in param]
     * @param calendar [in param]
     */
    public TLDateChooser(byte dateType, Calendar calendar) {
        // Same steps as the constructor with the boolean flag, leaving b24Enable at its field
        // default of false.
        if (!isCurrentSupportType(dateType)) {
            _hasFields = HAS_YMDTF;
        } else {
            _hasFields = dateType;
            if (TLDateDocument.isAM_PMEnable) {
                _hasFields = checkTypeforAm_PM(dateType);
            }
        }

        timeZone = TimeZone.getTimeZone(changeTimeZoneID(calendar));

        _calendar = new GregorianCalendar(timeZone);
        _calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));

        // Masks first, then the components, as in the other constructors.
        initDateDocumentString();
        jbInit();
    }

    /** uses the default type and symbols of TLDateDocument. */
    public TLDateChooser() {
        // Passes the current static symbols and separators back in, so the five-argument
        // constructor leaves them as they are.
        this(TLDateDocument.defaultType,
                new GregorianCalendar(),
                TLDateDocument.time_AM_PM_symbols,
                TLDateDocument.timeSeparator,
                TLDateDocument.dateSeparator);
    }

    /**
     * uses the default type and symbols of TLDateDocument.
     * 
     * @param _b24Enable ignored, 24 hour format stays disabled
     */
    public TLDateChooser(boolean _b24Enable) {
        // Same as the no-argument constructor; the flag is replaced by false.
        this(TLDateDocument.defaultType,
                new GregorianCalendar(),
                TLDateDocument.time_AM_PM_symbols,
                TLDateDocument.timeSeparator,
                TLDateDocument.dateSeparator,
                false);
    }

    /**
     * Constructor
     * 
     * @param dateType [in parameter]
     * @param calendar [in parameter]
     * @param _time_AM_PM_symbols [in parameter] Time AM_PM symbols
     * @param curTimeSeparatorSymbol [in parameter] time separator symbols
     * @param curDateSeparatorSymbol [in parameter] Date separator symbols
     * @param _b24Enable [in parameter] ignored, 24 hour format stays disabled
     */
    private TLDateChooser(byte dateType, Calendar calendar, String[] _time_AM_PM_symbols, String curTimeSeparatorSymbol,
            String curDateSeparatorSymbol, boolean _b24Enable) {
        // Forced off regardless of _b24Enable.
        b24Enable = false;

        if (!isCurrentSupportType(dateType)) {
            _hasFields = HAS_YMDTF;
        } else {
            _hasFields = dateType;
            if (TLDateDocument.isAM_PMEnable) {
                _hasFields = checkTypeforAm_PM(dateType);
            }
        }
        // Records preTimeZone and derives the fixed-offset zone, as in the public constructors.
        timeZone = TimeZone.getTimeZone(changeTimeZoneID(calendar));

        _calendar = new GregorianCalendar(timeZone);
        _calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));

        // isAM_PMEqual returns true only when both arrays have the same length and no position
        // holds equal strings; in every other case the passed array becomes the shared static
        // symbols used by all choosers.
        if (!isAM_PMEqual(_time_AM_PM_symbols)) {
            TLDateDocument.time_AM_PM_symbols = _time_AM_PM_symbols;
        }

        // Changing the shared separators alters the masks that initDateDocumentString builds,
        // below and for choosers created afterwards.
        if (!TLDateDocument.timeSeparator.equals(curTimeSeparatorSymbol)) {
            TLDateDocument.timeSeparator = curTimeSeparatorSymbol;
        }

        if (!TLDateDocument.dateSeparator.equals(curDateSeparatorSymbol)) {
            TLDateDocument.dateSeparator = curDateSeparatorSymbol;
        }

        // Runs after the separators are settled so the masks contain the new symbols.
        initDateDocumentString();
        jbInit();
    }

    /**
     * Constructor
     * 
     * @param dateType [in parameter]
     * @param calendar [in parameter]
     * @param _time_AM_PM_symbols [in parameter] Time AM_PM symbols
     * @param curTimeSeparatorSymbol [in parameter] time separator symbols
     * @param curDateSeparatorSymbol [in parameter] Date separator symbols
     */
    private TLDateChooser(byte dateType, Calendar calendar, String[] _time_AM_PM_symbols, String curTimeSeparatorSymbol,
            String curDateSeparatorSymbol) {
        // Same logic as the six-argument constructor without the hour flag, which stays false.
        if (!isCurrentSupportType(dateType)) {
            _hasFields = HAS_YMDTF;
        } else {
            _hasFields = dateType;
            if (TLDateDocument.isAM_PMEnable) {
                _hasFields = checkTypeforAm_PM(dateType);
            }
        }

        timeZone = TimeZone.getTimeZone(changeTimeZoneID(calendar));

        _calendar = new GregorianCalendar(timeZone);
        _calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));

        // Same symbol rule as above: stored unless isAM_PMEqual returns true.
        if (!isAM_PMEqual(_time_AM_PM_symbols)) {
            TLDateDocument.time_AM_PM_symbols = _time_AM_PM_symbols;
        }

        if (!TLDateDocument.timeSeparator.equals(curTimeSeparatorSymbol)) {
            TLDateDocument.timeSeparator = curTimeSeparatorSymbol;
        }

        if (!TLDateDocument.dateSeparator.equals(curDateSeparatorSymbol)) {
            TLDateDocument.dateSeparator = curDateSeparatorSymbol;
        }

        // Masks are rebuilt after the separator updates, then the UI is built.
        initDateDocumentString();
        jbInit();
    }

    /**
     * Adds a DocumentListener. it can add one or more listeners to an editor. When a user makes a change to an editor
     * it will be notified.
     * 
     * @param listener[in param]
     */
    public void addDocumentListener(DocumentListener listener) {
        // Listeners hear every text change, including the setText calls made by
        // updateTextFieldString when a value is set programmatically.
        dateDocument.addDocumentListener(listener);
    }

    /**
     * The removeocumentListener it remove the listener registered with DocumentManager earlier.
     * 
     * @param listener [in param]
     */
    public void removeocumentListener(DocumentListener listener) {
        // Removes a listener added through addDocumentListener from the same document.
        dateDocument.removeDocumentListener(listener);
    }

    /**
     * Rebuilds every static blank mask from the current separators, with a space for each digit
     * position. With "-" and ":", YMDTINITSTR is 4 spaces, "-", 2 spaces, "-", 5 spaces (day, gap,
     * hour), ":", 2 spaces, ":", 2 spaces, 19 characters like "yyyy-MM-dd HH:mm:ss".
     */
    private void initDateDocumentString() {
        TLDateDocument.YEARINITSTR = "    ";
        TLDateDocument.YMINITSTR = "    " + TLDateDocument.dateSeparator + "  ";
        TLDateDocument.YMDINITSTR = "    " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "  ";
        TLDateDocument.DMYINITSTR = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "    ";
        TLDateDocument.MDYINITSTR = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "    ";
        TLDateDocument.YMDHMINITSTR = "    " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "     " + TLDateDocument.timeSeparator + "  ";
        // The 12-hour masks add three spaces for the gap and the two-character AM/PM part.
        TLDateDocument.YMDHMINITSTRT = "    " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "     " + TLDateDocument.timeSeparator + "  " + "   ";
        TLDateDocument.DMYHMINITSTR = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "   " + "    " + TLDateDocument.timeSeparator + "  ";
        TLDateDocument.DMYHMINITSTRT = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "   " + "    " + TLDateDocument.timeSeparator + "  " + "   ";
        TLDateDocument.MDYHMINITSTR = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator + "   "
                + "    " + TLDateDocument.timeSeparator + "  ";
        TLDateDocument.MDYHMINITSTRT = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "   " + "    " + TLDateDocument.timeSeparator + "  " + "   ";
        TLDateDocument.HMINITSTR = "  " + TLDateDocument.timeSeparator + "  ";
        TLDateDocument.TIMEINITSTR = "  " + TLDateDocument.timeSeparator + "  " + TLDateDocument.timeSeparator + "  ";
        TLDateDocument.YMDTINITSTR = "    " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "     " + TLDateDocument.timeSeparator + "  " + TLDateDocument.timeSeparator + "  ";
        TLDateDocument.DMYTINITSTR = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "   " + "    " + TLDateDocument.timeSeparator + "  " + TLDateDocument.timeSeparator + "  ";
        TLDateDocument.MDYTINITSTR = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator + "   "
                + "    " + TLDateDocument.timeSeparator + "  " + TLDateDocument.timeSeparator + "  ";
        TLDateDocument.TIMEINITSTRT = "  " + TLDateDocument.timeSeparator + "  " + TLDateDocument.timeSeparator + "  "
                + "   ";
        TLDateDocument.YMDTINITSTRT = "    " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator
                + "     " + TLDateDocument.timeSeparator + "  " + TLDateDocument.timeSeparator + "  " + "   ";
        TLDateDocument.DMYTINITSTRT = "  " + TLDateDocument.dateSeparator + "  " + TLDateDocument.dateSeparator + "   "
                + "    " + TLDateDocument.timeSeparator + "  " + TLDateDocument.timeSeparator + "  " + "   ";
        // Month-first and day-first layouts have the same 2-2-4 shape, so the day-first mask
        // serves for both.
        TLDateDocument.MDYTINITSTRT = TLDateDocument.DMYTINITSTRT;
        TLDateDocument.HMINITSTRT = "  " + TLDateDocument.timeSeparator + "  " + "   ";

    }

    /**
     * Maps each of the eight 24-hour codes that carry a time to its 12-hour sibling; date-only
     * codes and codes that are already 12-hour are returned unchanged.
     */
    private byte checkTypeforAm_PM(byte dateType) {
        switch (dateType) {
            case HAS_YMDTF:
                dateType = HAS_YMDTFT;
                break;
            case HAS_TF:
                dateType = HAS_TFT;
                break;
            case HAS_YMDHMF:
                dateType = HAS_YMDHMFT;
                break;
            case HAS_HMF:
                dateType = HAS_HMFT;
                break;
            case HAS_DMYTF:
                dateType = HAS_DMYTFT;
                break;
            case HAS_MDYTF:
                dateType = HAS_MDYTFT;
                break;
            case HAS_DMYHMF:
                dateType = HAS_DMYHMFT;
                break;
            case HAS_MDYHMF:
                dateType = HAS_MDYHMFT;
                break;
            default:
                break;
        }
        return dateType;
    }

    /**
     * initiate the TLCalendarChooseDialog, Constructed UI.
     */
    private void jbInit() {
        // set tittle both for timeField and CalendarDialog.
        if (_hasFields == HAS_YF
                || _hasFields == HAS_MDYF
                || _hasFields == HAS_YMF
                || _hasFields == HAS_YMDF
                || _hasFields == HAS_DMYF
                || _hasFields == HAS_MDYF) {
            // Date-only codes get the "Date_Setting" title from the resource bundle; all other
            // codes get "Time_Date_Setting". The title is used for the chooser dialog.
            dateTitle = res.getString("Date_Setting");
        } else {
            dateTitle = res.getString("Time_Date_Setting");
        }

        // The subclass supplies its own JToolTip bound to the field, shown with the format pattern
        // set below.
        timeTextField = new JTextField() {
            public JToolTip createToolTip() {
                JToolTip tip = new JToolTip();
                tip.setComponent(this);
                return tip;

            }
        };
        // Adds a new keyListener to the textList.
        timeTextField.addKeyListener(new KeyAdapter() {
            // On Enter, with autoAdjust on, a year below minYear is raised to minYear.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (autoAdjust) {
                        modifyYear();
                    }
                }
            }
        });

        // Focus loss first stops both spinner timers so no repeat step runs after the field has
        // lost focus.
        timeTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                doMouseReleased();

                // Same year correction as on Enter.
                if (autoAdjust) {
                    modifyYear();
                }

                // Rewrites the hour text when needed: for 24-hour types a leading "24" becomes
                // "00", for 12-hour types a leading "00" becomes "12", e.g. "2024-05-01 00:15:00
                // AM" becomes "2024-05-01 12:15:00 AM".
                String temp = timeTextField.getText();
                String temp1 = modifyTextFieldText(_hasFields, isB24Enable());
                if (!temp1.equals(temp)) {
                    timeTextField.setText(temp1);
                }

                // return when it is a 12 hour type

                if (is12_HourLock()) {
                    // 12-hour types need only the text rewrite; no date shift follows.
                    return;
                }

                // Only when the rewrite changed the text and the type has both a day and an hour
                // does the date need shifting.
                if ((!temp1.equals(temp)) && CalendarToolkit.isContainDayAndHour(_hasFields)) {
                    if (isB24Enable()) {
                        if (temp1.endsWith("PM")) {
                            setCalendarInternal(getPriCalendar(false));
                        } else if (!temp1.endsWith("AM") && temp1.substring(YMDLENGTH).startsWith("24")) {
                            setCalendarInternal(getPriCalendar(false));
                        }
                    } else {
                        // With the 24-hour flag off, "24:10" on May 1 has just been shown as
                        // "00:10"; parsing that and then setting HOUR_OF_DAY to 24 rolls the
                        // lenient calendar to 00:10 on May 2, so the typed value keeps its
                        // meaning.
                        if (temp1.endsWith("AM")) {
                            setCalendarInternal(getPriCalendar(false));
                            setCurrentHour(24);
                        } else if (!temp1.endsWith("PM") && temp1.substring(YMDLENGTH).startsWith("00")) {
                            setCalendarInternal(getPriCalendar(false));
                            setCurrentHour(24);
                        }
                    }
                }
            }

        });

        // GridBag column counter, advanced after each component is placed.
        int index = 0;

        // Each case pairs a blank mask, a separator-position table and a type code for
        // TLDateDocument with a tooltip pattern made of the current separators, e.g. "yyyy-MM-dd
        // HH:mm:ss", whose characters line up with the text positions.
        switch (_hasFields) {
            case HAS_YF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.YEARINITSTR,
                                TLDateDocument.YEARSEP,
                                HAS_YF);
                toolTipText = TOOLTip_YEAR;
                break;

            case HAS_MDYF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.MDYINITSTR,
                                TLDateDocument.MDYSEP,
                                HAS_MDYF);
                toolTipText = TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_DAY
                        + TLDateDocument.dateSeparator + TOOLTip_YEAR;
                break;

            case HAS_DMYF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.DMYINITSTR,
                                TLDateDocument.DMYSEP,
                                HAS_DMYF);
                toolTipText = TOOLTip_DAY
                        + TLDateDocument.dateSeparator
                        + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator + TOOLTip_YEAR;
                break;

            case HAS_YMF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.YMINITSTR,
                                TLDateDocument.YMSEP,
                                HAS_YMF);
                toolTipText = TOOLTip_YEAR + TLDateDocument.dateSeparator + TOOLTip_MONTH;
                break;
            case HAS_YMDF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.YMDINITSTR,
                                TLDateDocument.YMDSEP,
                                HAS_YMDF);
                toolTipText = TOOLTip_YEAR + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_DAY;
                break;
            case HAS_YMDTF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.YMDTINITSTR,
                                TLDateDocument.YMDTSEP,
                                HAS_YMDTF);
                toolTipText = TOOLTip_YEAR + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_DAY + ' '
                        + TOOLTip_HOUR + TLDateDocument.timeSeparator + TOOLTip_MINUTE
                        + TLDateDocument.timeSeparator
                        + TOOLTip_SECOND;
                break;

            case HAS_DMYTF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.DMYTINITSTR,
                                TLDateDocument.DMYTSEP,
                                HAS_DMYTF);
                toolTipText = TOOLTip_DAY + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_YEAR + ' '
                        + TOOLTip_HOUR + TLDateDocument.timeSeparator + TOOLTip_MINUTE
                        + TLDateDocument.timeSeparator
                        + TOOLTip_SECOND;
                break;

            case HAS_MDYTF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.MDYTINITSTR,
                                TLDateDocument.MDYTSEP,
                                HAS_MDYTF);
                toolTipText = TOOLTip_MONTH + TLDateDocument.dateSeparator + TOOLTip_DAY
                        + TLDateDocument.dateSeparator
                        + TOOLTip_YEAR + ' '
                        + TOOLTip_HOUR + TLDateDocument.timeSeparator + TOOLTip_MINUTE
                        + TLDateDocument.timeSeparator
                        + TOOLTip_SECOND;
                break;

            case HAS_TF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.TIMEINITSTR,
                                TLDateDocument.TIMESEP,
                                HAS_TF);
                toolTipText = TOOLTip_HOUR + TLDateDocument.timeSeparator + TOOLTip_MINUTE
                        + TLDateDocument.timeSeparator
                        + TOOLTip_SECOND;
                break;

            case HAS_YMDHMF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.YMDHMINITSTR,
                                TLDateDocument.YMDHMSEP,
                                HAS_YMDHMF);
                toolTipText = TOOLTip_YEAR + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_DAY + ' ' + TOOLTip_HOUR + TLDateDocument.timeSeparator + TOOLTip_MINUTE;
                break;

            case HAS_DMYHMF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.DMYHMINITSTR,
                                TLDateDocument.DMYHMSEP,
                                HAS_DMYHMF);

                toolTipText = TOOLTip_DAY + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_YEAR + ' ' + TOOLTip_HOUR + TLDateDocument.timeSeparator + TOOLTip_MINUTE;
                break;

            case HAS_MDYHMF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.MDYHMINITSTR,
                                TLDateDocument.MDYHMSEP,
                                HAS_MDYHMF);
                toolTipText = TOOLTip_MONTH + TLDateDocument.dateSeparator + TOOLTip_DAY
                        + TLDateDocument.dateSeparator
                        + TOOLTip_YEAR + ' ' + TOOLTip_HOUR + TLDateDocument.timeSeparator + TOOLTip_MINUTE;
                break;

            case HAS_HMF:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.HMINITSTR,
                                TLDateDocument.HMSEP,
                                HAS_HMF);
                toolTipText = TOOLTip_HOUR + TLDateDocument.timeSeparator + TOOLTip_MINUTE;
                break;

            case HAS_YMDTFT:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.YMDTINITSTRT,
                                TLDateDocument.YMDTSEPT,
                                HAS_YMDTFT);
                toolTipText = TOOLTip_YEAR + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_DAY + ' ' + TOOLTip_hour + TLDateDocument.timeSeparator + TOOLTip_MINUTE
                        + TLDateDocument.timeSeparator + TOOLTip_SECOND + ' ' + TOOLTip_TT;
                break;

            case HAS_MDYTFT:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.MDYTINITSTRT,
                                TLDateDocument.MDYTSEPT,
                                HAS_MDYTFT);
                toolTipText = TOOLTip_MONTH + TLDateDocument.dateSeparator + TOOLTip_DAY
                        + TLDateDocument.dateSeparator
                        + TOOLTip_YEAR + ' ' + TOOLTip_hour + TLDateDocument.timeSeparator + TOOLTip_MINUTE
                        + TLDateDocument.timeSeparator + TOOLTip_SECOND + ' ' + TOOLTip_TT;
                break;

            case HAS_DMYTFT:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.DMYTINITSTRT,
                                TLDateDocument.DMYTSEPT,
                                HAS_DMYTFT);
                toolTipText = TOOLTip_DAY + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_YEAR + ' ' + TOOLTip_hour + TLDateDocument.timeSeparator + TOOLTip_MINUTE
                        + TLDateDocument.timeSeparator + TOOLTip_SECOND + ' ' + TOOLTip_TT;
                break;

            case HAS_YMDHMFT:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.YMDHMINITSTRT,
                                TLDateDocument.YMDHMSEPT,
                                HAS_YMDHMFT);
                toolTipText = TOOLTip_YEAR + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_DAY + ' ' + TOOLTip_hour + TLDateDocument.timeSeparator + TOOLTip_MINUTE + ' '
                        + TOOLTip_TT;
                break;

            case HAS_HMFT:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.HMINITSTRT,
                                TLDateDocument.HMSEPT,
                                HAS_HMFT);
                toolTipText = TOOLTip_hour + TLDateDocument.timeSeparator + TOOLTip_MINUTE + ' ' + TOOLTip_TT;
                break;

            case HAS_TFT:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.TIMEINITSTRT,
                                TLDateDocument.TIMESEPT,
                                HAS_TFT);
                toolTipText = TOOLTip_hour + TLDateDocument.timeSeparator + TOOLTip_MINUTE
                        + TLDateDocument.timeSeparator
                        + TOOLTip_SECOND + ' ' + TOOLTip_TT;
                break;

            case HAS_DMYHMFT:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.DMYHMINITSTRT,
                                TLDateDocument.DMYHMSEPT,
                                HAS_DMYHMFT);
                toolTipText = TOOLTip_DAY + TLDateDocument.dateSeparator + TOOLTip_MONTH
                        + TLDateDocument.dateSeparator
                        + TOOLTip_YEAR + ' ' + TOOLTip_hour + TLDateDocument.timeSeparator + TOOLTip_MINUTE + ' '
                        + TOOLTip_TT;
                break;

            case HAS_MDYHMFT:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.MDYHMINITSTRT,
                                TLDateDocument.MDYHMSEPT,
                                HAS_MDYHMFT);
                toolTipText = TOOLTip_MONTH + TLDateDocument.dateSeparator + TOOLTip_DAY
                        + TLDateDocument.dateSeparator
                        + TOOLTip_YEAR + ' ' + TOOLTip_hour + TLDateDocument.timeSeparator + TOOLTip_MINUTE + ' '
                        + TOOLTip_TT;
                break;
            default:
                dateDocument =
                        new TLDateDocument(timeTextField,
                                TLDateDocument.YMDTINITSTR,
                                TLDateDocument.YMDTSEP,
                                HAS_YF);
                toolTipText = "";
        }

        // The same pattern serves as the visible hint, the document's format string and the field
        // map used by getFieldChar.
        timeTextField.setToolTipText(toolTipText);

        dateDocument.setFormatString(toolTipText);

        // The document is configured before setDocument installs it on the field.
        dateDocument.setYearRange(minYear, maxYear);

        dateDocument.setTimeZone(timeZone);

        dateDocument.setEnableHour24(b24Enable);

        timeTextField.setDocument(dateDocument); // add TextDocument.

        // Layout.
        this.setLayout(new GridBagLayout());
        // The small preferred width is a floor; the weightx of 1.0 below lets the field take all
        // spare width.
        timeTextField.setPreferredSize(new Dimension(30, 21));
        // The field spans two rows so the up and down buttons can stack in the next column.
        this.add(timeTextField,
                new GridBagConstraints(index,
                        0,
                        1,
                        2,
                        1.0,
                        0.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0),
                        0,
                        0));
        index++;

        // Up and Down arrows step the field under the caret, but only while the field is editable.
        timeTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (!timeTextField.isEditable()) {
                    return;
                }
                if (KeyEvent.VK_UP == e.getKeyCode()) {
                    doDirectionKey(true);
                } else if (KeyEvent.VK_DOWN == e.getKeyCode()) {
                    doDirectionKey(false);
                }
            }
        });

        timeTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                // Moves the caret back to the start, so a long text shows from its first character
                // once focus leaves.
                timeTextField.setCaretPosition(0);
            }
        });

        // Icons for the up and down buttons in their enabled (black) and disabled (gray) states.
        enableUpIcon = new TLTriangleIcon(Color.black, 0);
        enableDownIcon = new TLTriangleIcon(Color.black, 1);
        disenableUpIcon = new TLTriangleIcon(Color.GRAY, 0);
        disenableDownIcon = new TLTriangleIcon(Color.GRAY, 1);

        incttButton = new JButton("", enableUpIcon);
        decttButton = new JButton("", enableDownIcon);
        // The buttons never take focus, so clicking them leaves the caret in the text field, which
        // doDirectionKey reads to know which field to step.
        incttButton.setFocusPainted(false);
        decttButton.setFocusPainted(false);

        Dimension fix_Dimension = new Dimension(20, 10);
        incttButton.setPreferredSize(fix_Dimension);
        decttButton.setPreferredSize(fix_Dimension);
        incttButton.setMinimumSize(new Dimension(20, 7));
        decttButton.setMinimumSize(new Dimension(20, 7));
        incttButton.setMaximumSize(fix_Dimension);
        decttButton.setMaximumSize(fix_Dimension);
        incttButton.setFocusable(false);
        decttButton.setFocusable(false);

        // Up sits in row 0 anchored to the south and down in row 1 anchored to the north, so the
        // two meet at the middle of the field's height.
        this.add(incttButton,
                new GridBagConstraints(index,
                        0,
                        1,
                        1,
                        0.0,
                        0.1,
                        GridBagConstraints.SOUTH,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0,
                        0));
        this.add(decttButton,
                new GridBagConstraints(index,
                        1,
                        1,
                        1,
                        0.0,
                        0.1,
                        GridBagConstraints.NORTH,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0,
                        0));

        // A left-button press steps once and starts the repeat timer; the release stops it.
        decttButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    doMousePressed(false);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    doMouseReleased();
                }
            }
        });

        incttButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    doMousePressed(true);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    doMouseReleased();
                }
            }
        });

        // Tracks the field's "editable" property: the buttons are enabled only when the field is
        // both editable and enabled, while the icons follow the editable value alone.
        timeTextField.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if ("editable".equals(evt.getPropertyName())) {
                    boolean b = ((Boolean)evt.getNewValue()).booleanValue();
                    boolean isEnable = timeTextField.isEnabled();
                    if (incttButton != null && decttButton != null) {
                        incttButton.setEnabled(b && isEnable);
                        decttButton.setEnabled(b && isEnable);
                        if (b) {
                            incttButton.setIcon(enableUpIcon);
                            decttButton.setIcon(enableDownIcon);
                        } else {
                            incttButton.setIcon(disenableUpIcon);
                            decttButton.setIcon(disenableDownIcon);
                        }
                    }
                }
            }
        });
        index++;

        // All codes with a date get the "..." button and a DST box; the four time-only codes
        // HAS_TF, HAS_TFT, HAS_HMF and HAS_HMFT get neither, so activeTimeChooseButton and
        // dstCheck stay null for them.
        if (_hasFields == HAS_YF
                || _hasFields == HAS_YMF
                || _hasFields == HAS_YMDF
                || _hasFields == HAS_DMYF
                || _hasFields == HAS_MDYF
                || _hasFields == HAS_YMDTF || _hasFields == HAS_YMDTFT
                || _hasFields == HAS_DMYTF || _hasFields == HAS_DMYTFT
                || _hasFields == HAS_MDYTF || _hasFields == HAS_MDYTFT
                || _hasFields == HAS_YMDHMF || _hasFields == HAS_YMDHMFT
                || _hasFields == HAS_DMYHMF || _hasFields == HAS_DMYHMFT
                || _hasFields == HAS_MDYHMF || _hasFields == HAS_MDYHMFT) {
            activeTimeChooseButton = new JButton("...");
            activeTimeChooseButton.setPreferredSize(BTN_SIZE);
            activeTimeChooseButton.setMaximumSize(BTN_SIZE);
            activeTimeChooseButton.setMinimumSize(BTN_SIZE);

            this.add(activeTimeChooseButton,
                    new GridBagConstraints(index,
                            0,
                            1,
                            2,
                            0.0,
                            0.1,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0,
                            0));
            // A further column is taken only when the DST box is placed.
            index++;

            // The box is created for every date type but placed in the panel only for types with
            // an hour, so for date-only types it never shows and getCalendar(true) never applies
            // the DST shift.
            dstCheck = new JCheckBox(res.getString("DSTNAME"));
            if (_hasFields == HAS_YMDTF || _hasFields == HAS_YMDTFT
                    || _hasFields == HAS_DMYTF || _hasFields == HAS_DMYTFT
                    || _hasFields == HAS_MDYTF || _hasFields == HAS_MDYTFT
                    || _hasFields == HAS_YMDHMF || _hasFields == HAS_YMDHMFT
                    || _hasFields == HAS_DMYHMF || _hasFields == HAS_DMYHMFT
                    || _hasFields == HAS_MDYHMF || _hasFields == HAS_MDYHMFT) {

                dstCheck.setPreferredSize(CHK_SIZE);
                dstCheck.setMaximumSize(CHK_SIZE);
                dstCheck.setMinimumSize(CHK_SIZE);
                this.add(dstCheck,
                        new GridBagConstraints(index,
                                0,
                                1,
                                2,
                                0.0,
                                0.1,
                                GridBagConstraints.WEST,
                                GridBagConstraints.NONE,
                                new Insets(0, 0, 0, 0),
                                0,
                                0));
                // Starts disabled; fireValueChanged enables it only for times right after daylight
                // time ends.
                dstCheck.setEnabled(false);
            }
            // Register this listener to update the DST check box whenever the text changes.
            dateDocument.addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    fireValueChanged(changeEvt);
                }

                public void insertUpdate(DocumentEvent e) {
                    fireValueChanged(changeEvt);
                }

                public void removeUpdate(DocumentEvent e) {
                    fireValueChanged(changeEvt);
                }
            });

            // A click opens the modal chooser dialog.
            activeTimeChooseButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    activeTimeChooseButton_actionPerformed(e);
                }
            });

            // Enter while the button has focus clicks it.
            activeTimeChooseButton.registerKeyboardAction(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ((AbstractButton)e.getSource()).doClick();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_FOCUSED);
            index++;
        }
        // The first repeat waits delayTime ms, later ones periodTime ms.
        incctimer.setInitialDelay(delayTime);
        decctimer.setInitialDelay(delayTime);
        // This overridden setName also names the child components, so it can only run once the
        // field and spinner buttons exist.
        this.setName("TLDateChooser");
        // Initialize the Textfield string.
        updateTextFieldString(_calendar);
    }

    /**
     * Flips the AM/PM part. The text is cut at the separator-table entry that precedes the AM/PM
     * part for the type; the remainder, trimmed, is compared with symbol 0. A match becomes symbol
     * 1; anything else, even a blank, becomes symbol 0, so with {"AM","PM"} "PM" turns into "AM".
     */
    private void doAM_PMChanged() {
        String times = timeTextField.getText();
        String time = null;
        String am_pm = null;
        if (_hasFields == HAS_TFT) {
            time = timeTextField.getText().substring(0, TLDateDocument.TIMESEPT[2]);
            am_pm = times.substring(TLDateDocument.TIMESEPT[2] + 1).trim();
        } else if (_hasFields == HAS_YMDHMFT || _hasFields == HAS_DMYHMFT || _hasFields == HAS_MDYHMFT) {
            time = timeTextField.getText().substring(0, TLDateDocument.YMDHMSEPT[4]);
            am_pm = times.substring(TLDateDocument.YMDHMSEPT[4] + 1).trim();
        } else if (_hasFields == HAS_HMFT) {
            time = timeTextField.getText().substring(0, TLDateDocument.HMSEPT[1]);
            am_pm = times.substring(TLDateDocument.HMSEPT[1] + 1).trim();
        } else {
            // Covers HAS_YMDTFT, HAS_DMYTFT and HAS_MDYTFT, which share one length and so one
            // separator table.
            time = timeTextField.getText().substring(0, TLDateDocument.YMDTSEPT[5]);
            am_pm = times.substring(TLDateDocument.YMDTSEPT[5] + 1).trim();
        }

        if (am_pm.equals(TLDateDocument.time_AM_PM_symbols[0])) {
            time = new StringBuffer(time).append(' ').append(TLDateDocument.time_AM_PM_symbols[1]).toString();
        } else {
            time = new StringBuffer(time).append(' ').append(TLDateDocument.time_AM_PM_symbols[0]).toString();
        }
        timeTextField.setText(time);
    }

    /**
     * Acts only when the text parses and preTimeZone uses daylight time. The box is first selected
     * to match whether the time is in daylight time, because inJumping reads that state; it is
     * enabled only when inJumping says the time lies just after daylight time ends, and once
     * enabled it is also selected.
     */
    void fireValueChanged(ChangeEvent e) {
        Calendar retC = getInputCalendar();
        if (retC != null && retC.getTimeZone().useDaylightTime()) {
            dstCheck.setSelected(retC.getTimeZone().inDaylightTime(retC.getTime()));
            dstCheck.setEnabled(inJumping(retC));
            if (dstCheck.isEnabled()) {
                dstCheck.setSelected(true);
            }
        }
    }

    /**
     * True when the time is not marked as daylight time but the same time shifted back by the
     * zone's DST savings is; with 3,600,000 ms savings the shift is -60 minutes, so times within
     * one hour after the switch back qualify.
     */
    private boolean inJumping(Calendar cal) {
        Calendar dstJump = (Calendar) cal.clone();
        dstJump.add(Calendar.MINUTE, -dstJump.getTimeZone().getDSTSavings() / 60000);
        if (!dstCheck.isSelected() && cal.getTimeZone().inDaylightTime(dstJump.getTime())) {
            return true;
        }
        return false;
    }

    /**
     * When clicked, it Loads up the TLCalendarChooserDialog.
     * 
     * @param e[in param]
     */
    private void activeTimeChooseButton_actionPerformed(ActionEvent e) {
        // Stops a second dialog from opening before the first one's setVisible call has returned.
        if (isAlreadyOpenDailog) {
            return;
        }

        isAlreadyOpenDailog = true;

        // Rereads the text with return24 false, so an hour of 24 is taken as midnight following
        // the previous date rather than the day after.
        _calendar = getPriCalendar(false);

        TLDateChooserDlg dchDlg = null;

        // The owner is the enclosing dialog if there is one, else parentFrame or the enclosing
        // frame, else no owner; parentFrame wins only in the frame case.
        Container ancestor = this.getTopLevelAncestor();
        if (ancestor instanceof Dialog) {
            dchDlg =
                    new TLDateChooserDlg((Dialog) ancestor,
                            dateTitle,
                            true,
                            _hasFields,
                            this._calendar,
                            b24Enable);
        } else if (ancestor instanceof Frame) {
            dchDlg =
                    new TLDateChooserDlg(parentFrame == null ? (Frame) ancestor : parentFrame,
                            dateTitle,
                            true,
                            _hasFields,
                            this._calendar,
                            b24Enable);
        } else {
            dchDlg =
                    new TLDateChooserDlg((Frame) null,
                            dateTitle,
                            true,
                            _hasFields,
                            this._calendar,
                            b24Enable);
        }
        dchDlg.setLocationRelativeTo(this);
        TLCommonUtil.centerLocateToScreen(dchDlg);
        dchDlg.setResizable(false);
        // The dialog receives the panel's year range before it is shown; its result is read as
        // soon as setVisible returns.
        dchDlg.setYearRange(minYear, maxYear);
        dchDlg.setVisible(true);

        // get it from the TLDateChooserDlg.
        if (dchDlg.isApplied()) {
            // Only an applied choice replaces the value and the text; on cancel, _calendar keeps
            // the value reread from the text.
            _calendar = dchDlg.getCalendar();
            updateTextFieldString(_calendar);
        }

        dchDlg = null;
        // Cleared after the dialog is closed so the button works again.
        isAlreadyOpenDailog = false;
    }

    /**
     * popupTimeChooseDlg it pop-up TimeChooseDlg when TimeChooserButton should be show. And return the chosen Calendar
     * object if user click OK Button.
     * 
     * @return Calendar
     */
    public Calendar popupTimeChooseDlg() {

        // Unlike the button handler, this returns the choice without writing it into the text, and
        // returns null on cancel.
        _calendar = getPriCalendar(false);

        TLDateChooserDlg dchDlg = null;

        if (parentFrame == null) {
            // With no parentFrame, the owner is found from the root pane's parent; inside an
            // internal frame the desktop pane's window is used.
            Container parent = this.getRootPane().getParent();

            if (parent instanceof JInternalFrame) {
                parent = ((JInternalFrame) parent).getDesktopPane().getRootPane().getParent();
            }

            if (parent instanceof Frame) {
                // This dialog constructor takes no hour-format flag.
                dchDlg = new TLDateChooserDlg((Frame) parent, dateTitle, true, _hasFields, _calendar);
            } else if (parent instanceof Dialog) {
                dchDlg = new TLDateChooserDlg((Dialog) parent, dateTitle, true, _hasFields, _calendar);
            } else {
                dchDlg = new TLDateChooserDlg((Frame) null, dateTitle, true, _hasFields, _calendar);
            }
        } else {
            dchDlg = new TLDateChooserDlg(parentFrame, dateTitle, true, _hasFields, _calendar);
        }

        TLCommonUtil.centerLocateToScreen(dchDlg);
        dchDlg.setYearRange(minYear, maxYear);
        dchDlg.setVisible(true);

        // get it from the TLDateChooserDlg.
        if (dchDlg.isApplied()) {
            _calendar = dchDlg.getCalendar();
            dchDlg = null;
            // The chosen calendar is also kept in _calendar.
            return _calendar;
        } else {
            dchDlg = null;
            return null;
        }
    }

    /**
     * updateTextFieldString it updates the TextField string when the Calendar object is retrieved from the
     * TLCalendarChooserDialog.
     * 
     * @param calendar[in param]
     */
    private void updateTextFieldString(Calendar calendar) {
        // A null result from the conversion leaves the current text in place.
        String tpStr = CalendarToolkit.convertCalendarToStr(calendar, _hasFields, isB24Enable());
        if (tpStr != null) {
            timeTextField.setText(tpStr);
        }
        // Clearing the selection keeps a programmatic update from leaving text highlighted.
        timeTextField.setSelectionStart(0);
        timeTextField.setSelectionEnd(0);
    }

    /**
     * Parses the text into ct. When return24 is false and the hour reads 24, the date is lowered
     * by one, so "day 5, 24:00" becomes day 4 hour 24, which a lenient calendar resolves to day 5
     * 00:00; with return24 true it resolves to day 6 00:00.
     */
    private void initCalendarToolkit(CalendarToolkit ct, boolean return24) {
        ct.analyseTimeStr(timeTextField.getText(), _hasFields, b24Enable, return24);

        if (!return24 && ct.hour == 24) {
            ct.date--;
        }
    }

    /**
     * get Primary import Calendar rebuild getCalendar.
     * 
     * @param return24 [in param]
     * @return Calendar
     * @throws Exception
     */
    public Calendar getPriCalendar2(boolean return24) throws Exception {

        return Calendar.getInstance();
    }

    /**
     * get Primary import Calendar rebuild getCalendar.
     * 
     * @param return24 [in param]
     * @return Calendar
     */
    public Calendar getPriCalendar(boolean return24) {
        // ignore the top space.
        if (timeTextField.getText().startsWith("  ")) {
            return new GregorianCalendar();
        }

        CalendarToolkit ct = new CalendarToolkit();
        try {
            initCalendarToolkit(ct, return24);
        } catch (Exception ex) {
            // A parse failure prints the stack trace and gives the current time in timeZone.
            ex.printStackTrace();
            return new GregorianCalendar(timeZone);
        }

        Calendar retG = null;

        // Each type requires its own fields; any needed field left at -1 by the parser yields
        // null, so callers must expect null for incomplete text.
        switch (_hasFields) {
            case HAS_YF:
                if (ct.year == -1) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                retG.set(ct.year, 1, 1);
                return retG;
            case HAS_YMF:
                if (ct.year == -1 || ct.month == -1) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                retG.set(ct.year, ct.month, 1);
                return retG;

            case HAS_MDYF:
            case HAS_DMYF:
            case HAS_YMDF:
                if (ct.year == -1 || ct.month == -1 || ct.date == -1) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                retG.set(ct.year, ct.month, ct.date);
                return retG;

            case HAS_MDYTF:
            case HAS_DMYTF:
            case HAS_YMDTF:
                // Date-time types with seconds need all six fields.
                if (ct.year == -1 || ct.month == -1 || ct.date == -1
                        || ct.hour == -1 || ct.min == -1 || ct.sec == -1) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                retG.set(ct.year, ct.month, ct.date, ct.hour, ct.min, ct.sec);
                return retG;
            case HAS_TF:

                if (ct.hour == -1 || ct.min == -1
                        || ct.sec == -1) {
                    return null;
                }

                // Time-only types put the parsed time on a fixed date in DEFAULT_YEAR.
                retG = new GregorianCalendar(timeZone);
                retG.set(DEFAULT_YEAR, 1, 1, ct.hour, ct.min, ct.sec);
                return retG;
            case HAS_YMDTFT:
            case HAS_DMYTFT:
            case HAS_MDYTFT:
                // 12-hour types also need an AM/PM string; the parsed hour goes straight into the
                // hour-of-day setter.
                if (ct.year == -1 || ct.month == -1 || ct.date == -1
                        || ct.hour == -1 || ct.min == -1 || ct.sec == -1
                        || ct.am_pmStr == null) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                retG.set(ct.year, ct.month, ct.date, ct.hour, ct.min, ct.sec);
                return retG;
            case HAS_TFT:
                if (ct.hour == -1 || ct.min == -1
                        || ct.sec == -1 || ct.am_pmStr == null) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                retG.set(DEFAULT_YEAR, 1, 1, ct.hour, ct.min, ct.sec);
                return retG;
            case HAS_YMDHMFT:
            case HAS_DMYHMFT:
            case HAS_MDYHMFT:
                if (ct.hour == -1 || ct.min == -1
                        || ct.year == -1 || ct.month == -1 || ct.date == -1
                        || ct.am_pmStr == null) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                // Minute-only types set no seconds field.
                retG.set(ct.year, ct.month, ct.date, ct.hour, ct.min);
                return retG;

            case HAS_HMFT:
                if (ct.hour == -1 || ct.min == -1 || ct.am_pmStr == null) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                retG.set(DEFAULT_YEAR, 1, 1, ct.hour, ct.min);
                return retG;
            case HAS_DMYHMF:
            case HAS_MDYHMF:
            case HAS_YMDHMF:
                if (ct.hour == -1 || ct.min == -1
                        || ct.year == -1 || ct.month == -1 || ct.date == -1) {
                    return null;
                }
                retG = new GregorianCalendar(timeZone);
                retG.set(ct.year, ct.month, ct.date, ct.hour, ct.min);
                return retG;
            case HAS_HMF:
                if (ct.hour == -1 || ct.min == -1) {
                    return null;
                }

                retG = new GregorianCalendar(timeZone);
                retG.set(DEFAULT_YEAR, 1, 1, ct.hour, ct.min);
                return retG;
            default:
                return null;
        }
    }

    /**
     * get Calendar built from the text of the field.
     * 
     * @return Calendar
     */
    public Calendar getCalendar() {
        // return24 true keeps a 24 hour on its own date, rolling to the next day's midnight.
        return getPriCalendar(true);
    }

    /**
     * get Calendar built from the text of the field, optionally in the time zone of the calendar passed in.
     * 
     * @param isLocal [in param]
     * @return Calendar
     */
    public Calendar getCalendar(boolean isLocal) {
        Calendar c = getPriCalendar(true);
        if (isLocal) {
            // Moves the wall-clock fields into the caller's zone recorded in preTimeZone. When the
            // DST box is selected, enabled and shown, the DST savings are taken off, e.g. 01:30
            // becomes 00:30 with one hour of savings.
            Calendar local = new GregorianCalendar(preTimeZone);
            local.set(Calendar.YEAR, c.get(Calendar.YEAR));
            local.set(Calendar.MONTH, c.get(Calendar.MONTH));
            local.set(Calendar.DATE, c.get(Calendar.DATE));
            local.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
            local.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
            local.set(Calendar.SECOND, c.get(Calendar.SECOND));
            if (dstCheck != null && dstCheck.isSelected() && dstCheck.isEnabled() && dstCheck.isShowing()) {
                local.add(Calendar.MINUTE, -local.getTimeZone().getDSTSavings() / 60000);
            }
            return local;
        } else {
            return c;
        }
    }

    /**
     * getInputCalendar the getCalendar method when invoke it, input value.
     * 
     * @return Calendar
     */
    private Calendar getInputCalendar() {
        Calendar c = getPriCalendar(true);
        // A text missing a part has no calendar; fireValueChanged then leaves the DST box alone.
        if (c == null) {
            return null;
        }
        // Same field copy as getCalendar(true) but without the DST shift, since this value feeds
        // the DST test itself.
        Calendar local = new GregorianCalendar(preTimeZone);
        local.set(Calendar.YEAR, c.get(Calendar.YEAR));
        local.set(Calendar.MONTH, c.get(Calendar.MONTH));
        local.set(Calendar.DATE, c.get(Calendar.DATE));
        local.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
        local.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
        local.set(Calendar.SECOND, c.get(Calendar.SECOND));
        return local;
    }

    /**
     * get JTextField Object on which time/ date string get shown and inputed.
     * 
     * @return JTextField return the JTextField Component, in fact return the timeTextField component.
     */
    public JTextField getTextField() {
        return timeTextField;
    }

    /**
     * get JButton time chooser button, it will be return null for the time-only types HAS_TF, HAS_TFT, HAS_HMF and
     * HAS_HMFT.
     * 
     * @return JButton return the JButton Component.
     */
    public JButton getButton() {
        return activeTimeChooseButton;
    }

    /**
     * toggleControlCondition controls two components editive Condition.
     * 
     * @param isEditable set the condition of two components.
     */
    public void toggleControlCondition(boolean isEditable) {
        // After switching both controls it calls setCalendar(null), which passes null to
        // updateTextFieldString and then sets _calendar to the current time.
        timeTextField.setEditable(isEditable);
        if (activeTimeChooseButton != null) {
            activeTimeChooseButton.setEnabled(isEditable);
        }

        setCalendar(null);
    }

    /**
     * Like toggleControlCondition but leaves the text and the value alone; the spinners follow
     * through the editable-property listener.
     */
    public void toggleControlEnable(boolean isEditable) {
        timeTextField.setEditable(isEditable);
        if (activeTimeChooseButton != null) {
            activeTimeChooseButton.setEnabled(isEditable);
        }

    }

    /**
     * The argument is ignored; both the panel and its document keep 24-hour mode off.
     */
    public void setEnableHour24(boolean enable) {
        b24Enable = false;
        dateDocument.setEnableHour24(false);
    }

    /**
     * The spinners need both enabled and editable, matching the editable listener; the caret reset
     * runs only for types that have the "..." button.
     */
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        timeTextField.setEnabled(enable);
        boolean isEditable = timeTextField.isEditable();
        if (activeTimeChooseButton != null) {
            activeTimeChooseButton.setEnabled(enable);
            timeTextField.setCaretPosition(0);
        }

        if (incttButton != null && decttButton != null) {
            incttButton.setEnabled(enable && isEditable);
            decttButton.setEnabled(enable && isEditable);
            if (enable && isEditable) {
                incttButton.setIcon(enableUpIcon);
                decttButton.setIcon(enableDownIcon);
            } else {
                incttButton.setIcon(disenableUpIcon);
                decttButton.setIcon(disenableDownIcon);
            }
        }
    }

    /**
     * setCalendar a public method which may not be very useful used when users use multiple TLCalendarChooserDialog s
     * alternatively in the same Frame.
     * 
     * @param aCalendar calendar paramter, if null, it initialize it with current Calendar object.
     */
    public void setCalendar(Calendar aCalendar) {
        // A public call records aCalendar's zone in preTimeZone, so later getCalendar(true)
        // results use that zone.
        if (aCalendar != null) {
            // assign the timeZone with aCalendar's timeZone
            // then update the timeZone field for the calendar
            timeZone = TimeZone.getTimeZone(changeTimeZoneID(aCalendar));

            this._calendar = new GregorianCalendar(timeZone);
            this._calendar.set(aCalendar.get(Calendar.YEAR),
                    aCalendar.get(Calendar.MONTH),
                    aCalendar.get(Calendar.DATE),
                    aCalendar.get(Calendar.HOUR_OF_DAY),
                    aCalendar.get(Calendar.MINUTE),
                    aCalendar.get(Calendar.SECOND));
        } else {
            // With null, the text update receives null and _calendar is then reset to the current
            // time in the default zone.
            this._calendar = aCalendar;
        }
        updateTextFieldString(_calendar);

        if (aCalendar == null) {
            _calendar = new GregorianCalendar();
        }
    }

    /**
     * setCalendarInternal like setCalendar, but keeps the time zone recorded from the calendar passed in earlier.
     * 
     * @param aCalendar calendar paramter, if null, it initialize it with current Calendar object.
     */
    private void setCalendarInternal(Calendar aCalendar) {
        // Unlike setCalendar, preTimeZone is left as it is; the spinners and focus handler pass
        // calendars already in the fixed-offset zone, and recording that zone would drop the
        // caller's daylight rules.
        if (aCalendar != null) {
            timeZone = TimeZone.getTimeZone(changeTimeZoneIDInternal(aCalendar));

            this._calendar = new GregorianCalendar(timeZone);
            this._calendar.set(aCalendar.get(Calendar.YEAR),
                    aCalendar.get(Calendar.MONTH),
                    aCalendar.get(Calendar.DATE),
                    aCalendar.get(Calendar.HOUR_OF_DAY),
                    aCalendar.get(Calendar.MINUTE),
                    aCalendar.get(Calendar.SECOND));
        } else {
            this._calendar = aCalendar;
        }
        updateTextFieldString(_calendar);

        if (aCalendar == null) {
            _calendar = new GregorianCalendar();
        }
    }

    /**
     * setYear it set the year used when user Load the JTextField/ or Choose Date Manually from TLCalendarChooseDlg.
     * 
     * @param aYear set the year for _calendar Object.
     */
    public void setYear(int aYear) {
        // Reads the value from the text; if the text is incomplete, getCalendar returns null and
        // nothing changes. The lenient calendar rolls invalid dates, so Feb 29 2024 with year 2023
        // becomes Mar 1 2023.
        _calendar = getCalendar();
        if (_calendar != null) {
            _calendar.set(Calendar.YEAR, aYear);
            updateTextFieldString(_calendar);
        }
    }

    /**
     * set the year range within which user can choose date.
     * 
     * @param minYear minimum year accessible
     * @param maxYear maximum year accessible
     */
    public void setYearRange(int minYear, int maxYear) {
        // Each bound is stored only within 1..9999; e.g. setYearRange(0, 2100) keeps the old
        // minYear and sets maxYear to 2100.
        if (minYear > 0 && minYear < MAXIMAL_YEAR_VALUE) {
            this.minYear = minYear;
        }
        if (maxYear > 0 && maxYear < MAXIMAL_YEAR_VALUE) {
            this.maxYear = maxYear;
        }
        dateDocument.setYearRange(minYear, maxYear);
    }

    /**
     * setMonth it set the month used when user Load the JTextField/ or Choose Date Manually from
     * TLCalendarChooseDlg.
     * 
     * @param aMonth set the month for _calendar Object.
     */
    public void setMonth(int aMonth) {
        _calendar = getCalendar();
        if (_calendar != null) {
            // Takes a 1-based month, so setMonth(1) stores Calendar month 0, January.
            _calendar.set(Calendar.MONTH, aMonth - 1);
            updateTextFieldString(_calendar);
        }
    }

    /**
     * setDay it set the Day used when user Load the JTextField/ or Choose Date Manually from TLCalendarChooseDlg.
     * 
     * @param aDate set the date for _calendar Object.
     */
    public void setDay(int aDate) {
        _calendar = getCalendar();
        if (_calendar != null) {
            // Out-of-range days roll over, e.g. day 31 in April gives May 1.
            _calendar.set(Calendar.DATE, aDate);
            updateTextFieldString(_calendar);
        }
    }

    /**
     * setHour it set the hour used when user Load the JTextField/ or Choose Date Manually from TLCalendarChooseDlg , if
     * the setHour method not used, the initialized _calendar Object will be current Calendar storor current time.
     * 
     * @param aHour set the hour for _calendar Object.
     */
    public void setHour(int aHour) {
        // Works on the stored _calendar, not the text, unlike the other setters.
        if (_calendar == null) {
            _calendar = new GregorianCalendar();
        }
        if (is12_HourLock()) {
            // 12-hour types set Calendar.HOUR, 0..11, keeping the stored AM/PM half.
            _calendar.set(Calendar.HOUR, aHour);
        } else {
            _calendar.set(Calendar.HOUR_OF_DAY, aHour);
        }
        updateTextFieldString(_calendar);
    }

    /**
     * setCurrentHour it set the hour used when user Load the JTextField/ or Choose Date Manually from
     * TLCalendarChooseDlg like the setHour method, but it reads the calendar from the text field first instead of
     * using the stored _calendar.
     * 
     * @param aHour set the hour for _calendar Object.
     */
    public void setCurrentHour(int aHour) {
        // Reads the text first; an hour of 24 rolls the value to 00 of the next day, which the
        // focus handler relies on.
        _calendar = getCalendar();
        if (_calendar != null) {
            _calendar.set(Calendar.HOUR_OF_DAY, aHour);
            updateTextFieldString(_calendar);
        }
    }

    /**
     * getHour return _calendar hour when using 24hr time format will return the maximum return value is 23.
     * 
     * @return int return the _calendar hour.
     */
    public int getHour() {
        // For 12-hour types the result is Calendar.HOUR, so 12 noon reads as 0.
        if (is12_HourLock()) {
            return getCalendar().get(Calendar.HOUR);
        }

        return getCalendar().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * setMinute it set the minute used when user Load the JTextField/ or Choose Date Manually from TLCalendarChooseDlg.
     * 
     * @param aMinute set the minute for _calendar Object.
     */
    public void setMinute(int aMinute) {
        // Lenient like the other setters: 60 minutes rolls into the next hour.
        _calendar = getCalendar();
        if (_calendar != null) {
            _calendar.set(Calendar.MINUTE, aMinute);
            updateTextFieldString(_calendar);
        }
    }

    /**
     * setSecond it set the second used when user Load the JTextField/ or Choose Date Manually from TLCalendarChooseDlg.
     * 
     * @param aSecond set the second for _calendar Object.
     */
    public void setSecond(int aSecond) {
        // Lenient: 60 seconds rolls into the next minute.
        _calendar = getCalendar();
        if (_calendar != null) {
            _calendar.set(Calendar.SECOND, aSecond);
            updateTextFieldString(_calendar);
        }
    }

    /**
     * setParentFrame set the parentFrame used as owner of the chooser dialog.
     * 
     * @param parentFrame set the Frame for the dialog.
     */
    public void setParentFrame(Frame parentFrame) {
        // Used as the dialog owner by popupTimeChooseDlg and, when the panel sits in a frame, by
        // the "..." button.
        this.parentFrame = parentFrame;
    }

    /**
     * The list holds 21 codes covering every value from 0 to 20.
     */
    private boolean isCurrentSupportType(byte hf) {
        if (hf != HAS_YF
                && hf != HAS_YMF
                && hf != HAS_TF
                && hf != HAS_HMF
                && hf != HAS_YMDTF
                && hf != HAS_YMDTFT
                && hf != HAS_DMYTF
                && hf != HAS_DMYTFT
                && hf != HAS_MDYTF
                && hf != HAS_MDYTFT
                && hf != HAS_YMDHMF
                && hf != HAS_MDYHMF
                && hf != HAS_DMYHMF
                && hf != HAS_DMYHMFT
                && hf != HAS_YMDHMFT
                && hf != HAS_MDYHMFT
                && hf != HAS_TFT
                && hf != HAS_HMFT
                && hf != HAS_YMDF
                && hf != HAS_DMYF
                && hf != HAS_MDYF) {
            return false;
        }

        return true;
    }

    /**
     * Returns true only when both arrays have the same length and every position holds different
     * strings: {"AM","PM"} against {"am","pm"} gives true, against {"AM","PM"} gives false, and
     * different lengths give false.
     */
    private boolean isAM_PMEqual(String[] _AM_PM) {
        if (TLDateDocument.time_AM_PM_symbols.length == _AM_PM.length) {
            for (int i = 0; i < _AM_PM.length; i++) {
                if (TLDateDocument.time_AM_PM_symbols[i].equals(_AM_PM[i])) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * The text counts as valid when parsing throws no exception, even if some fields stay at -1
     * and getPriCalendar would return null.
     */
    public boolean isCurCalendarValid() {
        CalendarToolkit ct = new CalendarToolkit();
        try {
            ct.analyseTimeStr(timeTextField.getText(), _hasFields, b24Enable, false);
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    public boolean isB24Enable() {
        return b24Enable;
    }

    /**
     * Linear scan of the eight 12-hour codes.
     */
    public boolean is12_HourLock() {
        for (int i = 0; i < TWELVE_LOCK.length; i++) {
            if (_hasFields == TWELVE_LOCK[i]) {
                return true;
            }
        }
        return false;
    }

    public void setTimeTextFieldEditable(boolean editable) {
        // Safe to call before jbInit has created the field.
        if (timeTextField != null) {
            timeTextField.setEditable(editable);
        }
    }

    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    public boolean getAutoAdjust() {
        return autoAdjust;
    }

    /**
     * Only raises years below minYear; years above maxYear are left alone.
     */
    private void modifyYear() {
        int year = getCalendar().get(Calendar.YEAR);
        if (year < minYear) {
            setYear(minYear);
        }
    }

    /**
     * Works on the trimmed text. Date-time types keep the first 11 characters, the date and its
     * trailing space, and rewrite only the time part, e.g. "2024-05-01 24:10:00" becomes
     * "2024-05-01 00:10:00" when 24-hour mode is off.
     */
    private String modifyTextFieldText(byte hf, boolean b24Enable) {
        String timeText = timeTextField.getText().trim();
        switch (hf) {
            case HAS_HMF:
            case HAS_TF:
                if (b24Enable) {
                    return change00To24(timeText);
                } else {
                    return change24To00(timeText);
                }
            case HAS_YMDHMF:
            case HAS_YMDTF:
            case HAS_MDYHMF:
            case HAS_DMYHMF:
            case HAS_MDYTF:
            case HAS_DMYTF:
                if (b24Enable) {
                    return timeText.substring(0, YMDLENGTH) + change00To24(timeText.substring(YMDLENGTH));
                } else {
                    return timeText.substring(0, YMDLENGTH) + change24To00(timeText.substring(YMDLENGTH));
                }
            case HAS_TFT:
            case HAS_HMFT:
                return changeAmPm00To12(timeText);
            case HAS_MDYHMFT:
            case HAS_DMYHMFT:
            case HAS_YMDHMFT:
            case HAS_DMYTFT:
            case HAS_MDYTFT:
            case HAS_YMDTFT:
                return timeText.substring(0, YMDLENGTH) + changeAmPm00To12(timeText.substring(YMDLENGTH));
            default:
                return timeText;
        }
    }

    private String change00To24(String timeText) {
        if (timeText.startsWith("00")) {
            // The startsWith check makes the first "00" the one at index 0, so only the hour is
            // replaced.
            return timeText.replaceFirst("00", "24");
        } else {
            return timeText;
        }
    }

    private String change24To00(String timeText) {
        if (timeText.startsWith("24")) {
            // Same as above: only the leading "24" is replaced.
            return timeText.replaceFirst("24", "00");
        } else {
            return timeText;
        }
    }

    private String changeAmPm00To12(String timeText) {
        if (timeText.startsWith("00")) {
            // A 12-hour text shows midnight or noon hour as 12, never 00.
            timeText = timeText.replaceFirst("00", "12");
        }
        return timeText;
    }

    private String changeTimeZoneID(Calendar calendar) {
        // Side effect: preTimeZone becomes the calendar's own zone, whose daylight rules the DST
        // box and getCalendar(true) use.
        preTimeZone = calendar.getTimeZone();
        return changeTimeZoneIDInternal(calendar);
    }

    /**
     * changeTimeZoneID change time zone ID.
     * 
     * @param calendar [in param]
     * @return String
     */
    private String changeTimeZoneIDInternal(Calendar calendar) {
        // Builds a "GMT+hh:mm" ID from the raw offset in quarter hours, dropping daylight rules.
        // An offset of -3:30 is -210 minutes, -14 quarters, giving '-', 14 / 4 = 3 as "03" and 14
        // % 4 * 15 = 30, so "GMT-03:30"; zero gives "GMT". Offsets that are not whole quarter
        // hours are truncated toward zero.
        StringBuffer timeZoneID = new StringBuffer("GMT");
        // raw offset counted in quarters of an hour
        int value = calendar.getTimeZone().getRawOffset() / FIFTEEN_MINUTES_To_MILLISECONDS;
        char sign = 0;
        int scale = Math.abs(value);
        String hours = null;
        String min = null;
        if (value == 0) {
            return timeZoneID.toString();
        } else {
            sign = signGetter(value);
            hours = hourGetter(scale);
            min = minGetter(scale);

            timeZoneID = timeZoneID.append(sign).append(hours).append(':').append(min);
            return timeZoneID.toString();
        }
    }

    private char signGetter(int value) {
        if (value < 0) {
            return '-';
        } else {
            return '+';
        }
    }

    /**
     * Pads to two digits: 3 quarters-of-hours groups give "03", 12 stays "12".
     */
    private String hourGetter(int scale) {
        int tmp = scale / 4;
        String res = String.valueOf(tmp);
        if (tmp < 10) {
            return new StringBuilder(String.valueOf('0')).append(res).toString();
        } else {
            return res;
        }
    }

    /**
     * Only 0, 15, 30 or 45 can occur, so just zero needs padding to "00".
     */
    private String minGetter(int scale) {
        int tmp = scale % 4 * FIFTEEN_MINUTES;
        String res = String.valueOf(tmp);
        if (tmp == 0) {
            return "00";
        } else {
            return res;
        }
    }

    /**
     * getText.
     * 
     * @return String
     */
    public String getText() {
        return getTextField().getText();
    }

    /**
     * returns the text of a single field.
     * 
     * @param type [in param] Calendar field constant
     * @return String
     */
    public String get(int type) {
        // Parses with return24 false; only the seven listed Calendar fields are handled, others
        // give null, and a parse exception is not caught here.
        CalendarToolkit toolKit = new CalendarToolkit();
        initCalendarToolkit(toolKit, false);
        switch (type) {
            case Calendar.YEAR:
                return toolKit.yearStr;
            case Calendar.MONTH:
                return toolKit.monthStr;
            case Calendar.DATE:
                return toolKit.dateStr;
            case Calendar.AM_PM:
                return toolKit.am_pmStr;
            case Calendar.HOUR:
                return toolKit.hourStr;
            case Calendar.MINUTE:
                return toolKit.minStr;
            case Calendar.SECOND:
                return toolKit.secStr;
            default:
                return null;
        }
    }

    /**
     * doDirectionKey doDirectionKey.
     * 
     * @param isAsc [in param]
     */
    private void doDirectionKey(boolean isAsc) {
        // Maps the caret to a field through the tooltip, steps it, then selects that field's
        // digits.
        int position = timeTextField.getCaretPosition();

        char field = getFieldChar(position);
        switch (field) {
            case FIELD_YEAR_CHAR:
                increaseYear(isAsc);
                break;
            case FIELD_MONTH_CHAR:
                increaseMonth(isAsc);
                break;
            case FIELD_DAY_CHAR:
                increaseDay(isAsc);
                break;
            case FIELD_HOUR_CHAR:
            case FIELD_hour_CHAR:
                increaseHour(isAsc);
                break;
            case FIELD_MINUTE_CHAR:
                increaseMinute(isAsc);
                break;
            case FIELD_SECOND_CHAR:
                increaseSecond(isAsc);
                break;
            case FIELD_TT_CHAR:
                doAM_PMChanged();
                break;
            default:
                break;
        }

        setSelection(position);
    }

    private char getFieldChar(int position) {
        // A caret sitting on a separator position, or at the very end of the text, is taken as the
        // field just before it, so a caret right after the year still steps the year.
        int[] separator = dateDocument.separator;
        String tooltip = toolTipText;

        if (position != tooltip.length()) {
            for (int i = 0; i < separator.length; i++) {
                if (position == separator[i]) {
                    position--;
                    break;
                }
            }
        } else {
            position--;
        }

        char c = tooltip.charAt(position);

        return c;
    }

    /**
     * setSelection.
     * 
     * @param position [in param]
     */
    private void setSelection(int position) {
        // Selects the segment between separators that holds the position. With a table {4, 7} in
        // "2024-05-01": position 3 selects 0..4, position 6 selects 5..7, and position 9, past the
        // last separator, selects 8 to the end.
        int[] separator = dateDocument.separator;
        int selectionStart = 0;
        int selectionEnd = timeTextField.getText().length();
        if (separator.length > 0) {
            // at first
            if (position <= separator[0]) {
                selectionStart = 0;
                selectionEnd = separator[0];
            } else if (position <= separator[separator.length - 1]) {
                // normally between separators
                for (int i = 0; i < separator.length; i++) {
                    // position is known to be past separator[0], so the first match has i of at
                    // least 1 and separator[i - 1] stays in bounds.
                    if (position <= separator[i]) {
                        selectionStart = separator[i - 1] + 1;
                        selectionEnd = separator[i];
                        break;
                    }
                }
            } else { // at end
                if (separator.length > 0) {
                    selectionStart = separator[separator.length - 1] + 1;
                }
                selectionEnd = timeTextField.getText().length();
            }
        }
        timeTextField.select(selectionStart, selectionEnd);
    }

    /**
     * increaseYear.
     * 
     * @param isAsc [in param]
     */
    private void increaseYear(boolean isAsc) {
        // Wraps within the year range: going up past maxYear gives minYear, going down below
        // minYear gives maxYear, and a year already below the range going up jumps to minYear;
        // with 1970..2038, 2038 up gives 1970.
        int year = getCalendar().get(Calendar.YEAR);
        year = (isAsc ? (year + 1) : (year - 1));
        if (year > maxYear) {
            year = minYear;
        } else if (year < minYear) {
            if (isAsc) {
                year = minYear;
            } else {
                year = maxYear;
            }
        }
        Calendar cal = getCalendar();
        int oldMonth = cal.get(Calendar.MONTH);
        int oldDay = cal.get(Calendar.DATE);
        cal.set(Calendar.YEAR, year);
        // A changed month or day means the lenient calendar rolled an invalid date, e.g. Feb 29
        // 2024 to 2025 becomes Mar 1; resetting to the 1st of the old month and then to its last
        // day yields Feb 28 2025.
        if (cal.get(Calendar.MONTH) != oldMonth || cal.get(Calendar.DATE) != oldDay) {
            cal.set(Calendar.DATE, 1);
            cal.set(Calendar.MONTH, oldMonth);
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        } else {
            cal.set(Calendar.YEAR, year);
        }
        setCalendarInternal(cal);
    }

    /**
     * increaseMonth.
     * 
     * @param isAsc [in param]
     */
    private void increaseMonth(boolean isAsc) {
        // Wraps 0..11. Jan 31 up rolls to early March, so the check restarts at the 1st of the new
        // month and takes its last day, giving Feb 28 or Feb 29.
        Calendar cal = getCalendar();
        int month = cal.get(Calendar.MONTH);
        month = (isAsc ? (month + 1) : (month - 1));
        if (month > cal.getActualMaximum(Calendar.MONTH)) {
            month = 0;
        } else if (month < 0) {
            month = cal.getActualMaximum(Calendar.MONTH);
        }
        cal.set(Calendar.MONTH, month);
        if (month != cal.get(Calendar.MONTH)) {
            cal.set(Calendar.DATE, 1);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        } else {
            cal.set(Calendar.MONTH, month);
        }
        setCalendarInternal(cal);
    }

    /**
     * increaseDay.
     * 
     * @param isAsc [in param]
     */
    private void increaseDay(boolean isAsc) {
        // Wraps within the same month without touching it: Jan 31 up gives Jan 1, Jan 1 down gives
        // Jan 31.
        Calendar cal = getCalendar();
        int day = cal.get(Calendar.DATE);
        day = (isAsc ? (day + 1) : (day - 1));
        if (day > cal.getActualMaximum(Calendar.DATE)) {
            day = 1;
        } else if (day <= 0) {
            day = cal.getActualMaximum(Calendar.DATE);
        }
        cal.set(Calendar.DATE, day);
        setCalendarInternal(cal);
    }

    /**
     * increaseHour.
     * 
     * @param isAsc [in param]
     */
    private void increaseHour(boolean isAsc) {
        // Both branches step HOUR_OF_DAY the same way. When the caller's zone has daylight rules,
        // the new hour is tried on a calendar in that zone; reading back a different hour means
        // the wall-clock hour does not exist there, so one more step is taken to skip it.
        Calendar cal = getCalendar();
        int hour = 0;
        int temphour = 0;
        if (is12_HourLock()) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
            hour = (isAsc ? (hour + 1) : (hour - 1));

            temphour = hour;
            cal.set(Calendar.HOUR_OF_DAY, hour);
            if (preTimeZone.useDaylightTime()) {
                Calendar local = getInputCalendar();
                temphour = (temphour + TWENTY_FOUR) % TWENTY_FOUR;
                local.set(Calendar.HOUR_OF_DAY, temphour);
                if (local.get(Calendar.HOUR_OF_DAY) != temphour) {
                    cal.set(Calendar.HOUR_OF_DAY, (isAsc ? (hour + 1) : (hour - 1)));
                }
            }
        } else {
            hour = cal.get(Calendar.HOUR_OF_DAY);
            hour = (isAsc ? (hour + 1) : (hour - 1));
            temphour = hour;
            cal.set(Calendar.HOUR_OF_DAY, hour);

            if (preTimeZone.useDaylightTime()) {
                Calendar local = getInputCalendar();
                temphour = (temphour + TWENTY_FOUR) % TWENTY_FOUR;
                local.set(Calendar.HOUR_OF_DAY, temphour);
                if (local.get(Calendar.HOUR_OF_DAY) != temphour) {
                    cal.set(Calendar.HOUR_OF_DAY, (isAsc ? (hour + 1) : (hour - 1)));
                }
            }
        }
        // Only the hour is passed on and applied to the date read from the text, so 23 up gives 00
        // on the same date and 00 down gives 23, instead of changing the day.
        hour = cal.get(Calendar.HOUR_OF_DAY);
        setCurrentHour(hour);
    }

    /**
     * increaseMinute.
     * 
     * @param isAsc [in param]
     */
    private void increaseMinute(boolean isAsc) {
        // The step is done on one copy only to let the lenient calendar wrap the minute, 59 + 1
        // reading back as 0; that minute is then set on a fresh copy from the text, so the hour is
        // left unchanged.
        Calendar cal = getCalendar();
        int min = cal.get(Calendar.MINUTE);
        min = (isAsc ? (min + 1) : (min - 1));
        cal.set(Calendar.MINUTE, min);
        min = cal.get(Calendar.MINUTE);
        Calendar latestCalendar = getCalendar();
        latestCalendar.set(Calendar.MINUTE, min);
        setCalendarInternal(latestCalendar);
    }

    /**
     * increaseSecond.
     * 
     * @param isAsc [in param]
     */
    private void increaseSecond(boolean isAsc) {
        // Same wrap as increaseMinute, for seconds: 59 up gives 00 with the minute unchanged.
        Calendar cal = getCalendar();
        int second = cal.get(Calendar.SECOND);
        second = (isAsc ? (second + 1) : (second - 1));
        cal.set(Calendar.SECOND, second);
        second = cal.get(Calendar.SECOND);
        Calendar latestCalendar = getCalendar();
        latestCalendar.set(Calendar.SECOND, second);
        setCalendarInternal(latestCalendar);
    }

    /**
     * doMousePressed.
     * 
     * @param isAsc [in param]
     */
    private void doMousePressed(boolean isAsc) {
        // Ignored when the field is disabled or read-only. Focus goes to the field so the caret,
        // which selects the field, is there; the timer starts and one step runs at once. Nothing
        // happens when delayTime is not positive.
        if (!timeTextField.isEnabled() || !timeTextField.isEditable()) {
            return;
        }

        timeTextField.requestFocus();
        if (delayTime > 0) {
            if (isAsc) {
                incctimer.start();
            } else {
                decctimer.start();
            }

            doDirectionKey(isAsc);
        }
    }

    /**
     * doMouseReleased.
     */
    private void doMouseReleased() {
        // Stops both timers since either button, or focus loss, may end a hold.
        if (incctimer != null) {
            incctimer.stop();
        }
        if (decctimer != null) {
            decctimer.stop();
        }
    }

    /**
     * Timer listener that repeats one step in a fixed direction.
     */
    private class SpinnerAction implements ActionListener {
        private boolean isAsc = true;

        public SpinnerAction(boolean isAsc) {
            this.isAsc = isAsc;
        }

        public void actionPerformed(ActionEvent e) {
            doDirectionKey(isAsc);
        }

    }

    /**
     * Demo that sets the process-wide default zone and locale, then lays out one labeled chooser
     * per layout in a dialog.
     */
    public static void main(String[] args) {
        final TimeZone myTimeZone = TimeZone.getTimeZone("Egypt");
        TimeZone.setDefault(myTimeZone);
        Locale.setDefault(Locale.CHINESE);
        JDialog dlg = new JDialog();
        dlg.setSize(550, 550);
        TLCommonUtil.centerLocateToScreen(dlg);

        javax.swing.JLabel yLabel = new JLabel("年");
        TLDateChooser yField = new TLDateChooser(HAS_YF);

        javax.swing.JLabel ymLabel = new JLabel("年-月");
        TLDateChooser ymField = new TLDateChooser(HAS_YMF);
        ymField.getTextField().setEditable(false);

        javax.swing.JLabel ymdLabel = new JLabel("年-月-日");
        TLDateChooser ymdField = new TLDateChooser(HAS_YMDF);

        javax.swing.JLabel dmyLabel = new JLabel("日-月-年");
        TLDateChooser dmyField = new TLDateChooser(HAS_DMYF);

        javax.swing.JLabel mdyLabel = new JLabel("月-日-年");
        TLDateChooser mdyField = new TLDateChooser(HAS_MDYF);

        javax.swing.JLabel hmLabel = new JLabel("时-分");
        TLDateChooser hmField = new TLDateChooser(HAS_HMF, false);

        javax.swing.JLabel hmtLabel = new JLabel("时-分 AM/PM");
        TLDateChooser hmtField = new TLDateChooser(HAS_HMFT, false);

        javax.swing.JLabel hmsLabel = new JLabel("时-分-秒");
        TLDateChooser hmsField = new TLDateChooser(TLDateChooser.HAS_TF);

        javax.swing.JLabel hmstLabel = new JLabel("时-分-秒 AM/PM");
        TLDateChooser hmstField = new TLDateChooser(HAS_TFT);
        // Has no visible effect, since setEnableHour24 always keeps 24-hour mode off.
        hmsField.setEnableHour24(false);

        javax.swing.JLabel ymdhmLabel = new JLabel("年-月-日 时-分 AM/PM");
        TLDateChooser ymdhmField = new TLDateChooser(HAS_YMDHMFT, false);
        ymdhmField.setEnableHour24(false);
        ymdhmField.setSecond(0);
        ymdhmField.setMinute(0);
        // Zeroes minutes and seconds, then sets the hour to 12.
        ymdhmField.setCurrentHour(12);

        javax.swing.JLabel ymdhmtLabel = new JLabel("年-月-日 时-分");
        TLDateChooser ymdhmtField = new TLDateChooser(HAS_YMDHMF, false);

        javax.swing.JLabel dmyhmLabel = new JLabel("日-月-年 时-分");
        TLDateChooser dmyhmField = new TLDateChooser(HAS_DMYHMF, false);

        javax.swing.JLabel dmyhmtLabel = new JLabel("日-月-年 时-分 AM/PM");
        TLDateChooser dmyhmtField = new TLDateChooser(HAS_DMYHMFT, false);

        javax.swing.JLabel mdyhmLabel = new JLabel("月-日-年 时-分");
        TLDateChooser mdyhmField = new TLDateChooser(HAS_MDYHMF, false);

        javax.swing.JLabel mdyhmtLabel = new JLabel("月-日-年 时-分 AM/PM");
        TLDateChooser mdyhmtField = new TLDateChooser(HAS_MDYHMFT, false);

        javax.swing.JLabel ymdhmsLabel = new JLabel("年-月-日 时-分-秒");
        TLDateChooser ymdhmsField = new TLDateChooser(HAS_YMDTF, false);

        javax.swing.JLabel ymdhmstLabel = new JLabel("年-月-日 时-分-秒 AM/PM");
        TLDateChooser ymdhmstField = new TLDateChooser(HAS_YMDTFT);
        ymdhmstField.setCurrentHour(10);
        ymdhmstField.setMinute(59);
        ymdhmstField.setSecond(0);
        ymdhmstField.setMinute(0);
        // Hour 24 rolls the value to midnight starting the next day.
        ymdhmstField.setCurrentHour(24);

        javax.swing.JLabel dmyhmsLabel = new JLabel("日-月-年 时-分-秒");
        TLDateChooser dmyhmsField = new TLDateChooser(HAS_DMYTF, false);

        javax.swing.JLabel dmyhmstLabel = new JLabel("日-月-年 时-分-秒 AM/PM");
        TLDateChooser dmyhmstField = new TLDateChooser(HAS_DMYTFT);
        // Only replaces preTimeZone; the zone used to parse the text is unchanged.
        dmyhmstField.changeTimeZoneID(
                new GregorianCalendar(TimeZone.getTimeZone("America/Chicago")));

        javax.swing.JLabel mdyhmsLabel = new JLabel("月-日-年 时-分-秒");
        TLDateChooser mdyhmsField = new TLDateChooser(HAS_MDYTF);

        javax.swing.JLabel mdyhmstLabel = new JLabel("月-日-年 时-分-秒 AM/PM");
        TLDateChooser mdyhmstField = new TLDateChooser(HAS_MDYTFT);

        JPanel contentPane = (JPanel) dlg.getContentPane();
        // 21 label and chooser pairs plus four buttons fill 23 of the 24 rows.
        contentPane.setLayout(new GridLayout(24, 2));
        contentPane.add(yLabel);
        contentPane.add(yField);
        contentPane.add(ymLabel);
        contentPane.add(ymField);
        contentPane.add(ymdLabel);
        contentPane.add(ymdField);
        contentPane.add(dmyLabel);
        contentPane.add(dmyField);
        contentPane.add(mdyLabel);
        contentPane.add(mdyField);
        contentPane.add(hmLabel);
        contentPane.add(hmField);
        contentPane.add(hmtLabel);
        contentPane.add(hmtField);
        contentPane.add(ymdhmLabel);
        contentPane.add(ymdhmField);
        contentPane.add(ymdhmtLabel);
        contentPane.add(ymdhmtField);
        contentPane.add(dmyhmLabel);
        contentPane.add(dmyhmField);
        contentPane.add(dmyhmtLabel);
        contentPane.add(dmyhmtField);
        contentPane.add(mdyhmLabel);
        contentPane.add(mdyhmField);
        contentPane.add(mdyhmtLabel);
        contentPane.add(mdyhmtField);

        contentPane.add(hmsLabel);
        contentPane.add(hmsField);
        contentPane.add(hmstLabel);
        contentPane.add(hmstField);
        contentPane.add(ymdhmsLabel);
        contentPane.add(ymdhmsField);
        contentPane.add(ymdhmstLabel);
        contentPane.add(ymdhmstField);
        contentPane.add(dmyhmsLabel);
        contentPane.add(dmyhmsField);
        contentPane.add(dmyhmstLabel);
        contentPane.add(dmyhmstField);
        contentPane.add(mdyhmsLabel);
        contentPane.add(mdyhmsField);
        contentPane.add(mdyhmstLabel);
        contentPane.add(mdyhmstField);

        // These four buttons switch the last chooser between enabled, disabled, read-only and
        // editable to show how the spinners react.
        JButton disableBtn = new JButton("Disable");
        disableBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mdyhmstField.setEnabled(false);
            }
        });

        JButton enableBtn = new JButton("Enable");
        enableBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mdyhmstField.setEnabled(true);
            }
        });

        JButton diseditableBtn = new JButton("Diseditable");
        diseditableBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mdyhmstField.getTextField().setEditable(false);
            }
        });

        JButton editableBtn = new JButton("Editable");
        editableBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mdyhmstField.getTextField().setEditable(true);
            }
        });

        contentPane.add(disableBtn);
        contentPane.add(enableBtn);
        contentPane.add(diseditableBtn);
        contentPane.add(editableBtn);
        dlg.show();
    }

    /**
     * Gives the child components names derived from the panel's name, e.g.
     * "TLDateChooser_timeTextField"; it needs the text field and both spinner buttons to exist
     * already.
     */
    public void setName(String name) {
        super.setName(name);
        timeTextField.setName(name + "_timeTextField");
        incttButton.setName(name + "_incttButton");
        decttButton.setName(name + "_decttButton");
        if (activeTimeChooseButton != null) {
            activeTimeChooseButton.setName(name + "_activeTimeChooseButton");
        }
    }
}
