/*
 * Builds a Swing panel for editing a daylight-saving rule. The rule is a shift of 1 to 120 minutes
 * plus a start point and an end point, each given in one of three rule types picked from a combo
 * box. Each type has its own row of combo boxes and a time chooser, and the three rows sit in one
 * grid cell so that changing the type only changes which row is visible. Selecting a start month
 * rebuilds every stop-month list, which runs from the month after the start and wraps into next
 * year. setDetailValue loads a TLDSTInfo into the controls, getModifiedValues reads them back, and
 * user edits notify a registered TLDSTValueChangeIf except while a load is running.
 */
package com.huawei.gcu.timeutil.timezonesetter;

import com.huawei.gcu.common.resource.ResourceManager;
import com.huawei.gcu.common.templates.TLIntegerTextField;
import com.huawei.gcu.timeutil.TLDSTInfo;
import com.huawei.gcu.timeutil.TLDayLightDate;
import com.huawei.gcu.timeutil.datechooser.TLDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Holds one set of controls per rule type for each end. Type 0 uses month and day, type 1 uses
 * month, week of month and weekday, and type 2 uses month, day and weekday; every type also has a
 * time chooser. Stop months are positions relative to the start month, so the three start-month
 * combos are kept on the same index and the three stop-month lists are rebuilt together.
 */
public class TLDSTSettingPnl extends JPanel{
    /**
     * Source of every caption. Keys such as "month3" or "dayOfWeek5" are built by appending a
     * 1-based number to a prefix.
     */
    private ResourceManager res = new ResourceManager("res");
    private JPanel m_pnlRuleSetting = new JPanel();
    private JPanel m_pnlForStartTime = new JPanel();
    private JPanel m_pnlForEndTime = new JPanel();
    private JPanel m_pnlStartEndSetting = new JPanel();
    private JPanel m_pnlStartDateWeek = new JPanel();
    private JPanel m_pnlEndDateWeek = new JPanel();
    /**
     * Start rule type selector. Its index 0, 1 or 2 is the rule type passed to TLDayLightDate, and
     * switchDSTpanel uses it to pick the visible start row.
     */
    private JComboBox m_cbxRuleSelect = new JComboBox();
    /**
     * End rule type selector, with the same index meaning. switchDSTpanel1 reads it.
     */
    private JComboBox m_cbxRuleSelect1 = new JComboBox();
    /**
     * Offset in minutes. jbInit passes it the 1..120 bounds, and every document change on it
     * reports an edit.
     */
    private TLIntegerTextField m_pnlMinuteTimeoffset = new TLIntegerTextField();
    /**
     * Its text is eight spaces and nothing in this class changes it. It fills column 6 of the type
     * 0 start row, with 25-pixel insets on both sides.
     */
    private JLabel m_olableYear = new JLabel("        ");
    private JLabel m_olableYear1 = new JLabel("        ");
    /**
     * Type 0 start month, always holding the twelve months. Its index is the base from which the
     * type 0 stop month is counted.
     */
    private JComboBox m_cbxStartMonth = new JComboBox();
    /**
     * Type 0 start day. It is refilled with 31, 30 or 28 entries whenever the start month is
     * selected.
     */
    private JComboBox m_cbxStartDay = new JComboBox();
    /**
     * Time chooser for the type 0 start. Only hour and minute are read back, through getCalendar.
     */
    private TLDateChooser startTimeChose = new TLDateChooser((byte) 6);
    /**
     * Type 0 stop month, with eleven entries counted from the start month. Entry k is the (k+1)-th
     * month after the start; entries past December carry the next-year caption.
     */
    private JComboBox m_cbxStopMonth = new JComboBox();
    /**
     * Type 0 stop day. Its length follows the real month that the start and stop indexes give
     * together.
     */
    private JComboBox m_cbxStopDay = new JComboBox();
    private TLDateChooser stopTimeChose = new TLDateChooser((byte) 6);
    private JComboBox m_cbxStartMonth_MMWWDD = new JComboBox();
    /**
     * Week of month for type 1, five entries.
     */
    private JComboBox m_cbxStartWeek = new JComboBox();
    private JComboBox m_cbxStartWeekDay = new JComboBox();
    private TLDateChooser startTimeChose_MMWWDD = new TLDateChooser((byte) 6);
    private JComboBox m_cbxStopMonth_MMWWDD = new JComboBox();
    private JComboBox m_cbxStopWeek = new JComboBox();
    private JComboBox m_cbxStopWeekDay = new JComboBox();
    private TLDateChooser stopTimeChose_MMWWDD = new TLDateChooser((byte) 6);
    private JComboBox m_cbxStartMonth_DDWW = new JComboBox();
    /**
     * Type 2 start day. It holds six fewer entries than the month has days: 25, 24 or 22.
     */
    private JComboBox m_cbxStartDate_DDWW = new JComboBox();
    private JComboBox m_cbxStartWeekDay_DDWW = new JComboBox();
    private TLDateChooser startTimeChose_DDWW = new TLDateChooser((byte) 6);
    private JComboBox m_cbxStopMonth_DDWW = new JComboBox();
    private JComboBox m_cbxStopDate_DDWW = new JComboBox();
    private JComboBox m_cbxStopWeekDay_DDWW = new JComboBox();
    private TLDateChooser stopTimeChose_DDWW = new TLDateChooser((byte) 6);
    /**
     * The three start-time captions share cell (0,1) of the start block, like the three rows they
     * label.
     */
    private JLabel m_oLableStartTimeMMDD = new JLabel(getString(
        "startTime"));
    private JLabel m_oLableStartTimeMMWWDD = new JLabel(getString(
        "startTime"));
    private JLabel m_oLableStartTimeDDWW = new JLabel(getString(
        "startTime"));
    private JLabel m_oLableStopTimeMMDD = new JLabel(getString(
        "stopTime"));
    private JLabel m_oLableStopTimeMMWWDD = new JLabel(getString(
        "stopTime"));
    private JLabel m_oLableStopTimeDDWW = new JLabel(getString(
        "stopTime"));

    //Split-label
    private JLabel m_oSplitLabel1 = new JLabel("-");
    /**
     * One dash label per separator position; a Swing component can have only one parent, so each
     * position needs its own label.
     */
    private JLabel m_oSplitLabel2 = new JLabel("-");
    private JLabel m_oSplitLabel3 = new JLabel("-");
    private JLabel m_oSplitLabel4 = new JLabel("-");
    private JLabel m_oSplitLabel5 = new JLabel("-");
    private JLabel m_oSplitLabel6 = new JLabel("-");
    private JLabel m_oSplitLabel7 = new JLabel("-");
    private JLabel m_oSplitLabel8 = new JLabel("-");
    private JLabel m_oSplitLabel9 = new JLabel("-");
    private JLabel m_oSplitLabel10 = new JLabel("-");
    private JLabel m_oSplitLabel11 = new JLabel("-");
    private JLabel m_oSplitLabel12 = new JLabel("-");
    private JLabel m_oSplitLabel13 = new JLabel("-");
    private JLabel m_oSplitLabel14 = new JLabel("-");
    private JLabel m_oSplitLabel15 = new JLabel("-");
    private JLabel m_oSplitLabel16 = new JLabel("-");
    private JLabel m_oMinuteOffsetLabelPost = new JLabel(getString(
        "minute"));
    /**
     * Fixed text showing the bounds. It does not read MIN_MINUTE_TIME_OFFSET or
     * MAX_MINUTE_TIME_OFFSET, so it has to be edited by hand if they change.
     */
    private JLabel m_oMinuteOffsetBoundLabel = new JLabel("(1~120)");
    private JLabel m_oLabelStartRuleSelect = new JLabel(getString(
        "startRuleSelect"));
    private JLabel m_oLabelEndRuleSelect = new JLabel(getString(
        "endRuleSelect"));
    private JLabel m_oLabelTimeOffset = new JLabel(getString(
        "timeOffset"));

    private JPanel m_pnlMMDDSetting = new JPanel();
    /**
     * Start row for type 0, and below it the end row for type 0. Each row sits in the same cell as
     * the rows for the other two types of the same end.
     */
    private JPanel m_pnlMMDDSetting1 = new JPanel();
    private JPanel m_pnlMMDDSetting2 = new JPanel();
    private JPanel m_pnlMMWWDDSetting = new JPanel();
    private JPanel m_pnlMMWWDDSetting1 = new JPanel();
    private JPanel m_pnlMMWWDDSetting2 = new JPanel();

    /**
     * One GridBagLayout for each container laid out in jbInit.
     */
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private GridBagLayout gridBagLayout2 = new GridBagLayout();
    private GridBagLayout gridBagLayout3 = new GridBagLayout();
    private GridBagLayout gridBagLayout4 = new GridBagLayout();
    private GridBagLayout gridBagLayout5 = new GridBagLayout();
    private GridBagLayout gridBagLayout6 = new GridBagLayout();
    private GridBagLayout gridBagLayout7 = new GridBagLayout();
    private GridBagLayout gridBagLayout8 = new GridBagLayout();
    private GridBagLayout gridBagLayout9 = new GridBagLayout();
    private GridBagLayout gridBagLayout10 = new GridBagLayout();
    private GridBagLayout gridBagLayout11 = new GridBagLayout();
    private GridBagLayout gridBagLayout12 = new GridBagLayout();
    private GridBagLayout gridBagLayout13 = new GridBagLayout();
    private GridBagLayout gridBagLayout14 = new GridBagLayout();

    /**
     * Listeners for the type 0 and type 2 start months. Each one refills the matching day list
     * before it reports the edit.
     */
    private ItemListener m_cbxStartMonthChangelListener = null;
    private ItemListener m_cbxStartMonthDDWWChangelListener = null;
    /**
     * Listeners for the type 0 and type 2 stop months. Each one refills the matching stop-day
     * list.
     */
    private ItemListener m_cbxStopMonthChangelListener = null;
    private ItemListener m_cbxStopMonthDDWWChangelListener = null;
    /**
     * Shared by every date combo whose change needs no list to be rebuilt.
     */
    private ItemListener m_cbxChangelListener = null;
    /**
     * Listeners for the start and end rule types. Each one swaps the visible row of its block.
     */
    private ItemListener m_cbxRuleTypeChangelListener = null;
    private ItemListener m_cbxRuleTypeChangelListener1 = null;
    /**
     * One shared instance, created lazily. The remove calls work only because they get back the
     * same object that the add calls registered.
     */
    private ItemListener nextYearCheckListener = null;
    private ChangeListener m_pnlTimeoffsetValuedChangedListener = null;
    /**
     * One instance, registered on all six time choosers.
     */
    private DocumentListener startEndTimeDocumentListener = null;
    /**
     * The only receiver of change notifications. addValueChangeEvent replaces any earlier
     * receiver, and removeValueChangeEvent clears it.
     */
    private TLDSTValueChangeIf valueChange = null;

    /**
     * True only while setDetailValue runs. setApplyEnable checks it, so loading values from code
     * is not reported as a user edit.
     */
    private boolean isInit = false;

    /**
     * Bounds given to the offset field and checked by setDetailValue before it loads an offset.
     * getDayLightOffset enforces only the lower bound.
     */
    private static final int MAX_MINUTE_TIME_OFFSET = 120;
    private static final int MIN_MINUTE_TIME_OFFSET = 1;

    /**
     * Constructor
     */
    protected TLDSTSettingPnl() {
        // The order matters. jbInit builds the layout and disables the combos. initData fills the
        // lists while no edit listener is attached. initListener then attaches the listeners, so
        // the selections made while filling send no notification.
        try {
            jbInit();
            initData();
            initListener();
        } catch (Exception ex) {
            // A failure is only printed. The panel is still constructed, possibly only part built.
            ex.printStackTrace();
        }
    }

    /**
     * initial the panel .
     * Layout and size of componemts
     *
     * @exception Exception
     */
    private void jbInit() throws Exception {
        // This panel stacks three blocks in column 0: the offset row at grid row 0, the start rule
        // at row 1 and the end rule at row 2.
        this.setLayout(gridBagLayout1);
        // Hands the offset field the same 1..120 bounds that setDetailValue checks before it loads
        // an offset.
        m_pnlMinuteTimeoffset.setRange(MIN_MINUTE_TIME_OFFSET,
            MAX_MINUTE_TIME_OFFSET);
        // Etched border with a white highlight and a grey shadow around the whole panel.
        Border border1 = BorderFactory.createEtchedBorder(Color.white,
                new Color(148, 145, 140));
        this.setBorder(border1);
        m_pnlRuleSetting.setLayout(gridBagLayout2);

        m_pnlMMDDSetting.setLayout(gridBagLayout4);
        m_pnlMMWWDDSetting.setLayout(gridBagLayout5);
        m_pnlStartEndSetting.setLayout(gridBagLayout6);
        m_pnlForStartTime.setLayout(gridBagLayout7);
        m_pnlForEndTime.setLayout(gridBagLayout8);

        m_pnlMMDDSetting1.setLayout(gridBagLayout9);
        m_pnlMMDDSetting2.setLayout(gridBagLayout10);
        m_pnlMMWWDDSetting1.setLayout(gridBagLayout11);
        m_pnlMMWWDDSetting2.setLayout(gridBagLayout12);
        m_pnlStartDateWeek.setLayout(gridBagLayout13);
        m_pnlEndDateWeek.setLayout(gridBagLayout14);

        // Fixes component sizes before any component is added to a container.
        initSize();

        // The offset block fills the width, with 5 pixels below it as a gap before the start
        // block.
        this.add(m_pnlRuleSetting,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

        // Groups the offset field, the "minute" caption and the bound text in columns 1 to 3, so
        // they sit together to the right of the offset caption.
        JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(gridBagLayout3);
        tmpPanel.add(m_pnlMinuteTimeoffset,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0));
        tmpPanel.add(m_oMinuteOffsetLabelPost,
            new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 1, 5, 5), 0, 0));
        tmpPanel.add(m_oMinuteOffsetBoundLabel,
            new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 1, 5, 5), 0, 0));
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the group takes the rest of the
        // row. The -11 left inset pulls it toward the caption.
        m_pnlRuleSetting.add(tmpPanel,
            new GridBagConstraints(1, 1, 0, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, -11, 0, 0), 0, 0));
        m_pnlRuleSetting.add(m_oLabelTimeOffset,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 11), 0, 0));

        // Start block: grid row 0 holds the type caption and selector, and grid row 1 holds the
        // caption and value row for the chosen type.
        this.add(m_pnlForStartTime,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

        m_pnlForStartTime.add(m_oLabelStartRuleSelect,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
        m_pnlForStartTime.add(m_cbxRuleSelect,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, -6, 5, 0), 0, 0));
        // All three start value rows are added at cell (1,1): this type 0 row here, then types 1
        // and 2 further down. switchDSTpanel keeps exactly one of them visible, so they never show
        // together.
        m_pnlForStartTime.add(m_pnlMMDDSetting1,
            new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, -11, 0, 0), 0, 0));
        m_pnlForStartTime.add(m_oLableStartTimeMMDD,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
        // Type 0 start row columns: 1 is the month, 3 the day, 5 the time chooser and 6 the blank
        // label. Columns 2 and 4 hold dashes.
        m_pnlMMDDSetting1.add(m_olableYear,
            new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 25, 5, 25), 0, 0));
        m_pnlMMDDSetting1.add(m_cbxStartMonth,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        m_pnlMMDDSetting1.add(m_cbxStartDay,
            new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        m_pnlMMDDSetting1.add(m_oSplitLabel1,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMDDSetting1.add(startTimeChose,
            new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        m_pnlMMDDSetting1.add(m_oSplitLabel7,
            new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));

        // End block, built like the start block. Its three value rows also share cell (1,1), and
        // switchDSTpanel1 decides which one is shown.
        this.add(m_pnlForEndTime,
            new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

        m_pnlForEndTime.add(m_oLabelEndRuleSelect,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
        m_pnlForEndTime.add(m_cbxRuleSelect1,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, -6, 5, 0), 0, 0));
        m_pnlForEndTime.add(m_pnlMMDDSetting2,
            new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, -11, 0, 0), 0, 0));
        m_pnlForEndTime.add(m_oLableStopTimeMMDD,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
        // Type 0 end row. It uses grid row 1 with the same column order as the start row.
        m_pnlMMDDSetting2.add(m_olableYear1,
            new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 25, 5, 25), 0, 0));
        m_pnlMMDDSetting2.add(m_cbxStopMonth,
            new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0));
        m_pnlMMDDSetting2.add(m_cbxStopDay,
            new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0));
        m_pnlMMDDSetting2.add(m_oSplitLabel2,
            new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMDDSetting2.add(stopTimeChose,
            new GridBagConstraints(5, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0));
        m_pnlMMDDSetting2.add(m_oSplitLabel8,
            new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));

        // Type 1 start row, stacked in the same cell as the type 0 row.
        m_pnlForStartTime.add(m_pnlMMWWDDSetting1,
            new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, -11, 0, 5), 0, 0));
        m_pnlForStartTime.add(m_oLableStartTimeMMWWDD,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
        // Type 1 columns: 1 is the month, 3 the week of month, 5 the weekday and 7 the time
        // chooser. Dashes fill columns 2, 4 and 6.
        m_pnlMMWWDDSetting1.add(m_cbxStartMonth_MMWWDD,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 0), 0, 0));
        m_pnlMMWWDDSetting1.add(m_oSplitLabel3,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting1.add(m_oSplitLabel4,
            new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting1.add(m_oSplitLabel9,
            new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting1.add(startTimeChose_MMWWDD,
            new GridBagConstraints(7, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting1.add(m_cbxStartWeekDay,
            new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting1.add(m_cbxStartWeek,
            new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));

        // Type 1 end row, with the same column order as the type 1 start row.
        m_pnlForEndTime.add(m_pnlMMWWDDSetting2,
            new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, -11, 0, 5), 0, 0));
        m_pnlForEndTime.add(m_oLableStopTimeMMWWDD,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
        m_pnlMMWWDDSetting2.add(m_oSplitLabel5,
            new GridBagConstraints(2, 1, 1, 2, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting2.add(m_cbxStopMonth_MMWWDD,
            new GridBagConstraints(1, 1, 1, 2, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 0), 0, 0));
        m_pnlMMWWDDSetting2.add(m_cbxStopWeek,
            new GridBagConstraints(3, 1, 1, 2, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting2.add(m_cbxStopWeekDay,
            new GridBagConstraints(5, 1, 1, 2, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting2.add(m_oSplitLabel6,
            new GridBagConstraints(4, 1, 1, 2, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting2.add(m_oSplitLabel10,
            new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlMMWWDDSetting2.add(stopTimeChose_MMWWDD,
            new GridBagConstraints(7, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));

        // Type 2 start row: 1 is the month, 3 the day, 5 the weekday and 7 the time chooser, with
        // dashes between them.
        m_pnlForStartTime.add(m_pnlStartDateWeek,
            new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, -11, 0, 5), 0, 0));
        m_pnlForStartTime.add(m_oLableStartTimeDDWW,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
        m_pnlStartDateWeek.add(m_cbxStartMonth_DDWW,
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 0), 0, 0));
        m_pnlStartDateWeek.add(m_oSplitLabel11,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlStartDateWeek.add(m_oSplitLabel12,
            new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlStartDateWeek.add(m_oSplitLabel13,
            new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlStartDateWeek.add(startTimeChose_DDWW,
            new GridBagConstraints(7, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlStartDateWeek.add(m_cbxStartWeekDay_DDWW,
            new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlStartDateWeek.add(m_cbxStartDate_DDWW,
            new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));

        // Type 2 end row, with the same column order as the type 2 start row.
        m_pnlForEndTime.add(m_pnlEndDateWeek,
            new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, -11, 0, 5), 0, 0));
        m_pnlForEndTime.add(m_oLableStopTimeDDWW,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
        m_pnlEndDateWeek.add(m_oSplitLabel14,
            new GridBagConstraints(2, 1, 1, 2, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlEndDateWeek.add(m_cbxStopMonth_DDWW,
            new GridBagConstraints(1, 1, 1, 2, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 0), 0, 0));
        m_pnlEndDateWeek.add(m_cbxStopDate_DDWW,
            new GridBagConstraints(3, 1, 1, 2, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlEndDateWeek.add(m_cbxStopWeekDay_DDWW,
            new GridBagConstraints(5, 1, 1, 2, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlEndDateWeek.add(m_oSplitLabel15,
            new GridBagConstraints(4, 1, 1, 2, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlEndDateWeek.add(m_oSplitLabel16,
            new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0, 0));
        m_pnlEndDateWeek.add(stopTimeChose_DDWW,
            new GridBagConstraints(7, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0));
        // Starts with the rule selectors, the offset field and all date combos disabled.
        // setUIEnable leaves the time choosers and captions alone, and editing stays off until
        // setUIEnable(true) or setUIEditable(true) is called.
        setUIEnable(false);

    }

    /**
     * initial the components Size
     */
    private void initSize() {
        // GridBagLayout lays components out at their preferred size and falls back to the minimum
        // size when space is short. The rule selectors are anchored WEST with fill NONE, so they
        // stay 120 by 21.
        Dimension componemtsSize = new Dimension(120, 21);
        m_cbxRuleSelect.setMaximumSize(componemtsSize);
        m_cbxRuleSelect.setMinimumSize(componemtsSize);
        m_cbxRuleSelect.setPreferredSize(componemtsSize);
        m_cbxRuleSelect1.setMaximumSize(componemtsSize);
        m_cbxRuleSelect1.setMinimumSize(componemtsSize);
        m_cbxRuleSelect1.setPreferredSize(componemtsSize);

        // The offset field is kept 90 by 21 inside its group.
        m_pnlMinuteTimeoffset.setMaximumSize(new Dimension(90, 21));
        m_pnlMinuteTimeoffset.setMinimumSize(new Dimension(90, 21));
        m_pnlMinuteTimeoffset.setPreferredSize(new Dimension(90, 21));

        // Every date combo and time chooser starts at 31 by 21. Those with HORIZONTAL fill and
        // weightx 1.0 can still widen into spare space.
        m_cbxStartMonth.setMaximumSize(new Dimension(31, 21));
        m_cbxStartMonth.setMinimumSize(new Dimension(31, 21));
        m_cbxStartMonth.setPreferredSize(new Dimension(31, 21));
        m_cbxStartDay.setMaximumSize(new Dimension(31, 21));
        m_cbxStartDay.setMinimumSize(new Dimension(31, 21));
        m_cbxStartDay.setPreferredSize(new Dimension(31, 21));
        startTimeChose.setMaximumSize(new Dimension(31, 21));
        startTimeChose.setMinimumSize(new Dimension(31, 21));
        startTimeChose.setPreferredSize(new Dimension(31, 21));

        m_cbxStopMonth.setMaximumSize(new Dimension(31, 21));
        m_cbxStopMonth.setMinimumSize(new Dimension(31, 21));
        m_cbxStopMonth.setPreferredSize(new Dimension(31, 21));
        m_cbxStopDay.setMaximumSize(new Dimension(31, 21));
        m_cbxStopDay.setMinimumSize(new Dimension(31, 21));
        m_cbxStopDay.setPreferredSize(new Dimension(31, 21));
        stopTimeChose.setMaximumSize(new Dimension(31, 21));
        stopTimeChose.setMinimumSize(new Dimension(31, 21));
        stopTimeChose.setPreferredSize(new Dimension(31, 21));

        m_cbxStartMonth_MMWWDD.setMaximumSize(new Dimension(31, 21));
        m_cbxStartMonth_MMWWDD.setMinimumSize(new Dimension(31, 21));
        m_cbxStartMonth_MMWWDD.setPreferredSize(new Dimension(31, 21));
        m_cbxStartWeek.setMaximumSize(new Dimension(31, 21));
        m_cbxStartWeek.setMinimumSize(new Dimension(31, 21));
        m_cbxStartWeek.setPreferredSize(new Dimension(31, 21));
        m_cbxStartWeekDay.setMaximumSize(new Dimension(31, 21));
        m_cbxStartWeekDay.setMinimumSize(new Dimension(31, 21));
        m_cbxStartWeekDay.setPreferredSize(new Dimension(31, 21));
        startTimeChose_MMWWDD.setMaximumSize(new Dimension(31, 21));
        startTimeChose_MMWWDD.setMinimumSize(new Dimension(31, 21));
        startTimeChose_MMWWDD.setPreferredSize(new Dimension(31, 21));

        m_cbxStopMonth_MMWWDD.setMaximumSize(new Dimension(31, 21));
        m_cbxStopMonth_MMWWDD.setMinimumSize(new Dimension(31, 21));
        m_cbxStopMonth_MMWWDD.setPreferredSize(new Dimension(31, 21));
        m_cbxStopWeek.setMaximumSize(new Dimension(31, 21));
        m_cbxStopWeek.setMinimumSize(new Dimension(31, 21));
        m_cbxStopWeek.setPreferredSize(new Dimension(31, 21));
        m_cbxStopWeekDay.setMaximumSize(new Dimension(31, 21));
        m_cbxStopWeekDay.setMinimumSize(new Dimension(31, 21));
        m_cbxStopWeekDay.setPreferredSize(new Dimension(31, 21));
        stopTimeChose_MMWWDD.setMaximumSize(new Dimension(31, 21));
        stopTimeChose_MMWWDD.setMinimumSize(new Dimension(31, 21));
        stopTimeChose_MMWWDD.setPreferredSize(new Dimension(31, 21));

        m_cbxStartMonth_DDWW.setMaximumSize(new Dimension(31, 21));
        m_cbxStartMonth_DDWW.setMinimumSize(new Dimension(31, 21));
        m_cbxStartMonth_DDWW.setPreferredSize(new Dimension(31, 21));
        m_cbxStartDate_DDWW.setMaximumSize(new Dimension(31, 21));
        m_cbxStartDate_DDWW.setMinimumSize(new Dimension(31, 21));
        m_cbxStartDate_DDWW.setPreferredSize(new Dimension(31, 21));
        m_cbxStartWeekDay_DDWW.setMaximumSize(new Dimension(31, 21));
        m_cbxStartWeekDay_DDWW.setMinimumSize(new Dimension(31, 21));
        m_cbxStartWeekDay_DDWW.setPreferredSize(new Dimension(31, 21));
        startTimeChose_DDWW.setMaximumSize(new Dimension(31, 21));
        startTimeChose_DDWW.setMinimumSize(new Dimension(31, 21));
        startTimeChose_DDWW.setPreferredSize(new Dimension(31, 21));

        m_cbxStopMonth_DDWW.setMaximumSize(new Dimension(31, 21));
        m_cbxStopMonth_DDWW.setMinimumSize(new Dimension(31, 21));
        m_cbxStopMonth_DDWW.setPreferredSize(new Dimension(31, 21));
        m_cbxStopDate_DDWW.setMaximumSize(new Dimension(31, 21));
        m_cbxStopDate_DDWW.setMinimumSize(new Dimension(31, 21));
        m_cbxStopDate_DDWW.setPreferredSize(new Dimension(31, 21));
        m_cbxStopWeekDay_DDWW.setMaximumSize(new Dimension(31, 21));
        m_cbxStopWeekDay_DDWW.setMinimumSize(new Dimension(31, 21));
        m_cbxStopWeekDay_DDWW.setPreferredSize(new Dimension(31, 21));
        stopTimeChose_DDWW.setMaximumSize(new Dimension(31, 21));
        stopTimeChose_DDWW.setMinimumSize(new Dimension(31, 21));
        stopTimeChose_DDWW.setPreferredSize(new Dimension(31, 21));

        // Captions get 63 by 18. The type 2 captions get no fixed size here.
        m_oLabelStartRuleSelect.setMaximumSize(new Dimension(63, 18));
        m_oLabelStartRuleSelect.setMinimumSize(new Dimension(63, 18));
        m_oLabelStartRuleSelect.setPreferredSize(new Dimension(63, 18));

        m_oLabelEndRuleSelect.setMaximumSize(new Dimension(63, 18));
        m_oLabelEndRuleSelect.setMinimumSize(new Dimension(63, 18));
        m_oLabelEndRuleSelect.setPreferredSize(new Dimension(63, 18));

        m_oLabelTimeOffset.setMaximumSize(new Dimension(63, 18));
        m_oLabelTimeOffset.setMinimumSize(new Dimension(63, 18));
        m_oLabelTimeOffset.setPreferredSize(new Dimension(63, 18));

        m_oLableStartTimeMMDD.setMaximumSize(new Dimension(63, 18));
        m_oLableStartTimeMMDD.setMinimumSize(new Dimension(63, 18));
        m_oLableStartTimeMMDD.setPreferredSize(new Dimension(63, 18));

        m_oLableStartTimeMMWWDD.setMaximumSize(new Dimension(63, 18));
        m_oLableStartTimeMMWWDD.setMinimumSize(new Dimension(63, 18));
        m_oLableStartTimeMMWWDD.setPreferredSize(new Dimension(63, 18));

        m_oLableStopTimeMMDD.setMaximumSize(new Dimension(63, 18));
        m_oLableStopTimeMMDD.setMinimumSize(new Dimension(63, 18));
        m_oLableStopTimeMMDD.setPreferredSize(new Dimension(63, 18));

        m_oLableStopTimeMMWWDD.setMaximumSize(new Dimension(63, 18));
        m_oLableStopTimeMMWWDD.setMinimumSize(new Dimension(63, 18));
        m_oLableStopTimeMMWWDD.setPreferredSize(new Dimension(63, 18));
    }

    /**
     * initial the Data of components
     */
    private void initData() {
        // Detaches the next-year listener before any list is filled. It is attached again only at
        // the end, so filling the start-month lists never triggers a stop-list rebuild. Before the
        // first attach this call has no effect.
        removeNextYearCheckListener();
        // init all switcher panel
        switchDSTpanel();
        // Both rule combos are still empty here, so getSelectedIndex returns -1. Both switches
        // therefore fall to their default case and show only the type 0 rows.
        switchDSTpanel1();
        // initDate the cbxRuleSelect and cbxRuleSelect1
        m_cbxRuleSelect.addItem(getString("DATE"));
        // The order in which items are added fixes the type codes: DATE is 0, WEEK is 1 and
        // DATE-WEEK is 2. These indexes are stored as the rule type.
        m_cbxRuleSelect.addItem(getString("WEEK"));
        m_cbxRuleSelect.addItem(getString("DATE-WEEK"));
        m_cbxRuleSelect1.addItem(getString("DATE"));
        m_cbxRuleSelect1.addItem(getString("WEEK"));
        m_cbxRuleSelect1.addItem(getString("DATE-WEEK"));
        // Adding the first item to an empty combo selects it, so every start month begins on
        // January. No listener is attached yet, so nothing reacts.
        for (int i = 0; i < 12; i++) {
            m_cbxStartMonth.addItem(getString(
                    "month" + Integer.toString(i + 1)));
            m_cbxStartMonth_MMWWDD.addItem(getString(
                    "month" + Integer.toString(i + 1)));
            m_cbxStartMonth_DDWW.addItem(getString(
                    "month" + Integer.toString(i + 1)));
        }
        // The stop lists start at i = 1, giving eleven entries from February to December, which
        // matches the January start. resetMonthOfStopMonth rebuilds them for any other start
        // month.
        for (int i = 1; i < 12; i++) {
            m_cbxStopMonth.addItem(getString(
                    "month" + Integer.toString(i + 1)));
            m_cbxStopMonth_MMWWDD.addItem(getString(
                    "month" + Integer.toString(i + 1)));
            m_cbxStopMonth_DDWW.addItem(getString(
                    "month" + Integer.toString(i + 1)));
        }
        // Five week-of-month choices for each end of the type 1 rule.
        for (int i = 0; i < 5; i++) {
            m_cbxStartWeek.addItem(getString(
                    "weekOfMonth" + Integer.toString(i + 1)));
            m_cbxStopWeek.addItem(getString(
                    "weekOfMonth" + Integer.toString(i + 1)));
        }
        // Both start-day lists get 31 entries, which suits January. resetDayOfStartMonth(2) below
        // cuts the type 2 list to 25.
        for (int i = 0; i < 31; i++) {
            m_cbxStartDay.addItem(getString(
                    "DayOfMonth" + Integer.toString(i + 1)));
            m_cbxStartDate_DDWW.addItem(getString(
                    "DayOfMonth" + Integer.toString(i + 1)));
        }
        // Fills both stop-day lists for the default stop month. (0 + 2 + 0) % 12 = 2 is February,
        // which gives 28 entries for type 0 and 22 for type 2.
        resetDayOfStopMonth(0);
        resetDayOfStopMonth(2);
        resetDayOfStartMonth(2);
        // Seven weekday choices for each of the four weekday combos.
        for (int i = 0; i < 7; i++) {
            m_cbxStartWeekDay.addItem(getString(
                    "dayOfWeek" + Integer.toString(i + 1)));
            m_cbxStopWeekDay.addItem(getString(
                    "dayOfWeek" + Integer.toString(i + 1)));
            m_cbxStartWeekDay_DDWW.addItem(getString(
                    "dayOfWeek" + Integer.toString(i + 1)));
            m_cbxStopWeekDay_DDWW.addItem(getString(
                    "dayOfWeek" + Integer.toString(i + 1)));
        }
        // Attached only after all lists are filled, for the reason given at the top of this
        // method.
        addNextYearCheckListener();
    }

    /**
     * registers the change listeners of the components.
     * when the month is changed, the DayOfMonth will change either.
     */
    private void initListener() {
        // Type 0 start month. The day list is cleared and refilled for the new month, which leaves
        // day 1 selected, and then the edit is reported.
        m_cbxStartMonthChangelListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED is handled. A combo change also fires DESELECTED for the old item,
                // and handling both would do the work twice.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    resetDayOfStartMonth(0);
                    setApplyEnable();
                }
            }
        };
        m_cbxStartMonth.addItemListener(m_cbxStartMonthChangelListener);
        // Type 2 start month. Refills the type 2 day list with 25, 24 or 22 entries for the new
        // month.
        m_cbxStartMonthDDWWChangelListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    resetDayOfStartMonth(2);
                    setApplyEnable();
                }
            }
        };
        m_cbxStartMonth_DDWW.addItemListener(m_cbxStartMonthDDWWChangelListener);
        // Used for combos whose change needs no list rebuilt; it only reports the edit.
        m_cbxChangelListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    setApplyEnable();
                }
            }
        };
        m_cbxStartDay.addItemListener(m_cbxChangelListener);
        m_cbxStopDay.addItemListener(m_cbxChangelListener);
        m_cbxStartMonth_MMWWDD.addItemListener(m_cbxChangelListener);
        m_cbxStartWeek.addItemListener(m_cbxChangelListener);
        m_cbxStartWeekDay.addItemListener(m_cbxChangelListener);
        m_cbxStopMonth_MMWWDD.addItemListener(m_cbxChangelListener);
        m_cbxStopWeek.addItemListener(m_cbxChangelListener);
        m_cbxStopWeekDay.addItemListener(m_cbxChangelListener);
        // m_cbxStartMonth_DDWW also carries its own month listener, so a change there runs both
        // listeners and reports the edit twice.
        m_cbxStartMonth_DDWW.addItemListener(m_cbxChangelListener);
        m_cbxStartDate_DDWW.addItemListener(m_cbxChangelListener);
        m_cbxStartWeekDay_DDWW.addItemListener(m_cbxChangelListener);
        m_cbxStopMonth_DDWW.addItemListener(m_cbxChangelListener);
        m_cbxStopDate_DDWW.addItemListener(m_cbxChangelListener);
        m_cbxStopWeekDay_DDWW.addItemListener(m_cbxChangelListener);
        // Only insertions report an edit. Removals and attribute changes are ignored, so text that
        // is only deleted from a time chooser sends no notification.
        startEndTimeDocumentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent e) {
                
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                // Insertions of length zero are skipped.
                if (e.getLength() > 0) {
                    setApplyEnable();
                }
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                
            }
        };
        // The same listener instance serves all six time choosers.
        startTimeChose.addDocumentListener(startEndTimeDocumentListener);
        stopTimeChose.addDocumentListener(startEndTimeDocumentListener);
        startTimeChose_MMWWDD.addDocumentListener(startEndTimeDocumentListener);
        stopTimeChose_MMWWDD.addDocumentListener(startEndTimeDocumentListener);
        startTimeChose_DDWW.addDocumentListener(startEndTimeDocumentListener);
        stopTimeChose_DDWW.addDocumentListener(startEndTimeDocumentListener);
        m_pnlTimeoffsetValuedChangedListener = new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                setApplyEnable();
            }
        };
        // Every kind of document change reports an edit, including deleting digits. An emptied
        // field therefore still counts as changed, and getModifiedValues reads it as 1.
        DocumentListener m_pnlTimeoffsetDocumentListener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                setApplyEnable();
            }
            
            public void removeUpdate(DocumentEvent e) {
                setApplyEnable();
            }
            
            public void changedUpdate(DocumentEvent e) {
                setApplyEnable();
            }
        };
        m_pnlMinuteTimeoffset.getDocument().addDocumentListener(
            m_pnlTimeoffsetDocumentListener);
        // Type 0 stop month. Refills the stop-day list for the real month that the start and stop
        // indexes give, then reports the edit.
        m_cbxStopMonthChangelListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
            	if (e.getStateChange() == ItemEvent.SELECTED) {
                    resetDayOfStopMonth(0);
                    setApplyEnable();
                }
            }
        };
        m_cbxStopMonth.addItemListener(m_cbxStopMonthChangelListener);
        // Type 2 stop month, handled the same way for the type 2 stop-day list.
        m_cbxStopMonthDDWWChangelListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    resetDayOfStopMonth(2);
                    setApplyEnable();
                }
            }
        };
        m_cbxStopMonth_DDWW.addItemListener(m_cbxStopMonthDDWWChangelListener);
        // Changing the start type only swaps the visible row. Values in the hidden rows are kept,
        // and getModifiedValues reads only the row that matches the selected type.
        m_cbxRuleTypeChangelListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    switchDSTpanel();
                    setApplyEnable();
                }
            }
        };
        m_cbxRuleSelect.addItemListener(m_cbxRuleTypeChangelListener);
        // Same as above for the end type and the end rows.
        m_cbxRuleTypeChangelListener1 = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    switchDSTpanel1();
                    setApplyEnable();
                }
            }
        };
        m_cbxRuleSelect1.addItemListener(m_cbxRuleTypeChangelListener1);

    }

    /**
     * when the month is changed, the DayOfMonth will change either.
     * this listener will show the Next year + [month] , if the stop month is smaller than start month
     *
     * @return ItemListener
     */
    private ItemListener createNextYearCheckListener() {
        // Created on first use. Every later call returns the same object, so removeItemListener
        // can find the instance that addItemListener registered.
        if (nextYearCheckListener == null) {
            nextYearCheckListener = new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        // Rebuilds the stop-month lists each time a start month is selected.
                        setNextYearCheck();
                    }
                }
            };
        }
        return nextYearCheckListener;
    }

    private void addNextYearCheckListener() {
        // Registered on all three start-month combos, so a start change in any rule type rebuilds
        // the stop lists.
        m_cbxStartMonth.addItemListener(createNextYearCheckListener());
        m_cbxStartMonth_MMWWDD.addItemListener(createNextYearCheckListener());
        m_cbxStartMonth_DDWW.addItemListener(createNextYearCheckListener());
    }

    private void removeNextYearCheckListener() {
        // Removed from all three combos. Pairing each add with an earlier remove keeps every combo
        // to at most one registration.
        m_cbxStartMonth.removeItemListener(createNextYearCheckListener());
        m_cbxStartMonth_MMWWDD.removeItemListener(createNextYearCheckListener());
        m_cbxStartMonth_DDWW.removeItemListener(createNextYearCheckListener());
    }

    /**
     * if the month changed,it will change the DayOfMonth either.
     *
     * @param ruleTypeValue 0 for the month-day rule, 2 for the day-weekday rule
     * @return false if the rule type is not handled
     */
    private boolean resetDayOfStartMonth(int ruleTypeValue) {
        // Type 0: the list is cleared and rebuilt by month length, and the selection falls back to
        // the first entry.
        if (ruleTypeValue == 0) {
            m_cbxStartDay.removeAllItems();
            // index + 1 gives the month number 1 to 12. An empty combo gives -1 + 1 = 0, which
            // falls to the default case with 31 entries.
            switch (m_cbxStartMonth.getSelectedIndex() + 1) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    for (int i = 0; i < 31; i++) {
                        m_cbxStartDay.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                // February always gets 28 entries; the year is not taken into account.
                case 2:
                    for (int i = 0; i < 28; i++) {
                        m_cbxStartDay.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    for (int i = 0; i < 30; i++) {
                        m_cbxStartDay.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                default:
                    for (int i = 0; i < 31; i++) {
                        m_cbxStartDay.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
            }
            return true;
        } else if (ruleTypeValue == 2) {
            m_cbxStartDate_DDWW.removeAllItems();
            switch (m_cbxStartMonth_DDWW.getSelectedIndex() + 1) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    for (int i = 0; i < 25; i++) {
                        m_cbxStartDate_DDWW.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                case 2:
                    for (int i = 0; i < 22; i++) {
                        m_cbxStartDate_DDWW.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    for (int i = 0; i < 24; i++) {
                        m_cbxStartDate_DDWW.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                default:
                    for (int i = 0; i < 25; i++) {
                        m_cbxStartDate_DDWW.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
            }
            return true;
        }
        // Any other rule type leaves both lists as they are.
        return false;
    }

    /**
     * if the month changed,it will change the DayOfMonth either.
     *
     * @param ruleTypeValue 0 for the month-day rule, 2 for the day-weekday rule
     */
    private void resetDayOfStopMonth(int ruleTypeValue) {
        // Type 0: the stop-day list is rebuilt for the real stop month, and the selection falls
        // back to the first entry.
        if (ruleTypeValue == 0) {
            m_cbxStopDay.removeAllItems();
            // stop month number, 0 stands for December
            int stopMonth = (m_cbxStopMonth.getSelectedIndex() + 2 +
                m_cbxStartMonth.getSelectedIndex()) % 12;
            // Example: start November (index 10) and stop index 2 give (2 + 2 + 10) % 12 = 2,
            // which is February with 28 entries. For that start the list reads December, next-year
            // January, next-year February.
            switch (stopMonth) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                // Because % 12 never yields 12, December arrives as 0 and is handled by the
                // default branch, which also gives 31 entries.
                case 12:
                    for (int i = 0; i < 31; i++) {
                        m_cbxStopDay.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                case 2:
                    for (int i = 0; i < 28; i++) {
                        m_cbxStopDay.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    for (int i = 0; i < 30; i++) {
                        m_cbxStopDay.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                default:
                    for (int i = 0; i < 31; i++) {
                        m_cbxStopDay.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
            }
        } else if (ruleTypeValue == 2) {
            // Type 2 uses the same month mapping with counts of 25, 22 and 24.
            m_cbxStopDate_DDWW.removeAllItems();
            // Example: start January (index 0) and stop index 0 give (0 + 2 + 0) % 12 = 2, which
            // is February, so the type 2 stop list gets 22 entries.
            int stopMonth = (m_cbxStopMonth_DDWW.getSelectedIndex() + 2 +
                    m_cbxStartMonth_DDWW.getSelectedIndex()) % 12;
            switch (stopMonth) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    for (int i = 0; i < 25; i++) {
                        m_cbxStopDate_DDWW.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                case 2:
                    for (int i = 0; i < 22; i++) {
                        m_cbxStopDate_DDWW.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    for (int i = 0; i < 24; i++) {
                        m_cbxStopDate_DDWW.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
                default:
                    for (int i = 0; i < 25; i++) {
                        m_cbxStopDate_DDWW.addItem(getString(
                                "DayOfMonth" + Integer.toString(i + 1)));
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds the three stop-month lists so they count from the current start month, then refills
     * both relative stop-day lists.
     */
    private void resetMonthOfStopMonth() {
        // Detached first, because selecting the other two start-month combos below would fire it
        // and call this method again.
        removeNextYearCheckListener();
        int month = 0;
        // The start-month combo in the visible type row is the source, and the other two are set
        // to match. This way a stop list of any type counts from the same start. Those calls still
        // fire the other month listeners, which refill the type 0 and type 2 start-day lists.
        if (m_pnlMMDDSetting1.isVisible() == true) {
            month = m_cbxStartMonth.getSelectedIndex();
            m_cbxStartMonth_MMWWDD.setSelectedIndex(month);
            m_cbxStartMonth_DDWW.setSelectedIndex(month);
        } else if (m_pnlMMWWDDSetting1.isVisible() == true) {
            month = m_cbxStartMonth_MMWWDD.getSelectedIndex();
            m_cbxStartMonth.setSelectedIndex(month);
            m_cbxStartMonth_DDWW.setSelectedIndex(month);
        } else {
            month = m_cbxStartMonth_DDWW.getSelectedIndex();
            m_cbxStartMonth.setSelectedIndex(month);
            m_cbxStartMonth_MMWWDD.setSelectedIndex(month);
        }
        // Clearing and re-adding leaves each stop list on its first entry, the month after the
        // start. An earlier stop-month choice is not kept.
        m_cbxStopMonth.removeAllItems();
        m_cbxStopMonth_MMWWDD.removeAllItems();
        m_cbxStopMonth_DDWW.removeAllItems();
        // Example: start April (index 3) gives May to December, 8 entries, then next-year January
        // to March, 3 entries. The list always has 11 entries whatever the start month.
        for (int i = month + 1; i < 12; i++) {
            m_cbxStopMonth.addItem(getString(
                    "month" + Integer.toString(i + 1)));
            m_cbxStopMonth_MMWWDD.addItem(getString(
                    "month" + Integer.toString(i + 1)));
            m_cbxStopMonth_DDWW.addItem(getString(
                    "month" + Integer.toString(i + 1)));
        }
        // Months before the start get the "nextYear" caption put in front of the month name.
        for (int j = 0; j < month; j++) {
            m_cbxStopMonth.addItem(getString(
                    "nextYear") + getString(
                    "month" + Integer.toString(j + 1)));
            m_cbxStopMonth_MMWWDD.addItem(getString(
                    "nextYear") + getString(
                    "month" + Integer.toString(j + 1)));
            m_cbxStopMonth_DDWW.addItem(getString(
                    "nextYear") + getString(
                    "month" + Integer.toString(j + 1)));
        }
        // Refills both stop-day lists for the stop month now selected in each list.
        resetDayOfStopMonth(0);
        resetDayOfStopMonth(2);
        // Reattached to all three combos only after every selection above is set.
        addNextYearCheckListener();
    }

    /**
     * rule-setting type switch
     */
    private void switchDSTpanel() {
        // Exactly one of the three start rows is visible after this call. An index of -1, from an
        // empty or unselected combo, is treated like 0.
        switch (m_cbxRuleSelect.getSelectedIndex()) {
            case 0:
                m_pnlMMWWDDSetting1.setVisible(false);
                m_pnlMMDDSetting1.setVisible(true);
                m_pnlStartDateWeek.setVisible(false);
                break;
            case 2:
                m_pnlMMWWDDSetting1.setVisible(false);
                m_pnlMMDDSetting1.setVisible(false);
                m_pnlStartDateWeek.setVisible(true);
                break;
            case 1:
                m_pnlMMWWDDSetting1.setVisible(true);
                m_pnlMMDDSetting1.setVisible(false);
                m_pnlStartDateWeek.setVisible(false);
                break;
            default:
                m_pnlMMWWDDSetting1.setVisible(false);
                m_pnlMMDDSetting1.setVisible(true);
                m_pnlStartDateWeek.setVisible(false);
        }
    }

    /**
     * rule-setting type switch of the end time
     */
   private void switchDSTpanel1() {
       // Same mapping as switchDSTpanel, applied to the three end rows.
       switch (m_cbxRuleSelect1.getSelectedIndex()) {
           case 0:
               m_pnlMMWWDDSetting2.setVisible(false);
               m_pnlMMDDSetting2.setVisible(true);
               m_pnlEndDateWeek.setVisible(false);
               break;
           case 1:
               m_pnlMMWWDDSetting2.setVisible(true);
               m_pnlMMDDSetting2.setVisible(false);
               m_pnlEndDateWeek.setVisible(false);
               break;
           case 2:
               m_pnlMMWWDDSetting2.setVisible(false);
               m_pnlMMDDSetting2.setVisible(false);
               m_pnlEndDateWeek.setVisible(true);
               break;
           default:
               m_pnlMMWWDDSetting2.setVisible(false);
               m_pnlMMDDSetting2.setVisible(true);
               m_pnlEndDateWeek.setVisible(false);
       }
   }

    /**
     * set all panel data
     *
     * @param oDSTInfo TLDSTInfo
     */
    protected void setDetailValue(final TLDSTInfo oDSTInfo) {
        // isInit suppresses change notifications while fields are set from code. It is cleared at
        // the end, also when a rule does not fit the lists, so loading never reports the panel as
        // modified and later edits still do.
        isInit = true;
        // The finally block clears isInit even when a setSelectedIndex call throws.
        try {
            if (null != oDSTInfo) {
                // An offset of 0 leaves every control as it was, so the panel keeps whatever it
                // showed before.
                if (oDSTInfo.getOffset() != 0) {
                    // Selecting the start type fires the listener that makes the matching start
                    // row visible. isInit holds back its change notification.
                    int dayLightType = oDSTInfo.getStartDayLightDate().getG_iDayLightType();

                    m_cbxRuleSelect.setSelectedIndex(dayLightType);

                    // Set Minute TxtField Text
                    int Minute = oDSTInfo.getOffset();
                    // An offset outside 1..120 is skipped, and the field keeps its current value.
                    if (Minute <= MAX_MINUTE_TIME_OFFSET
                        && Minute >= MIN_MINUTE_TIME_OFFSET) {
                        m_pnlMinuteTimeoffset.setValue(Minute);
                    }
                    switch (dayLightType) {
                        case 0:
                            if (oDSTInfo.getStartDayLightDate() != null) {
                                // Stored months are 1-based and combo indexes 0-based, hence the
                                // minus one. The month is set before the day because selecting it
                                // refills the day list, which would discard a day chosen first. It
                                // also rebuilds the stop lists.
                                m_cbxStartMonth.setSelectedIndex(
                                    oDSTInfo.getStartDayLightDate().getG_iMonth() - 1);
                                m_cbxStartDay.setSelectedIndex(
                                    oDSTInfo.getStartDayLightDate().getG_iDay() - 1);
                                startTimeChose.setCurrentHour(
                                    oDSTInfo.getStartDayLightDate().getG_iHour());
                                startTimeChose.setMinute(
                                    oDSTInfo.getStartDayLightDate().getG_iMinute());
                            }
                            break;
                        case 1:
                            if (oDSTInfo.getStartDayLightDate() != null) {
                                m_cbxStartMonth_MMWWDD.setSelectedIndex(
                                    oDSTInfo.getStartDayLightDate().getG_iMonth() - 1);
                                // The stored week of month and weekday are 1-based too. Here the
                                // month goes into the type 1 combo, which feeds the same stop-list
                                // rebuild.
                                m_cbxStartWeek.setSelectedIndex(
                                    oDSTInfo.getStartDayLightDate().getG_iWeekOfMonth() -
                                    1);
                                m_cbxStartWeekDay.setSelectedIndex(
                                    oDSTInfo.getStartDayLightDate().getG_iDayOfWeek() -
                                    1);
                                startTimeChose_MMWWDD.setCurrentHour(
                                    oDSTInfo.getStartDayLightDate().getG_iHour());
                                startTimeChose_MMWWDD.setMinute(
                                    oDSTInfo.getStartDayLightDate().getG_iMinute());
                            }
                            break;
                        case 2:
                            if (oDSTInfo.getStartDayLightDate() != null) {
                                m_cbxStartMonth_DDWW.setSelectedIndex(
                                    oDSTInfo.getStartDayLightDate().getG_iMonth() - 1);
                                // The type 2 day list is refilled by the month listener, so the
                                // day is set after the month.
                                m_cbxStartDate_DDWW.setSelectedIndex(
                                    oDSTInfo.getStartDayLightDate().getG_iDay() - 1);
                                m_cbxStartWeekDay_DDWW.setSelectedIndex(
                                    oDSTInfo.getStartDayLightDate().getG_iDayOfWeek() -
                                    1);
                                startTimeChose_DDWW.setCurrentHour(
                                    oDSTInfo.getStartDayLightDate().getG_iHour());
                                startTimeChose_DDWW.setMinute(
                                    oDSTInfo.getStartDayLightDate().getG_iMinute());
                            }
                            break;
                        default:
                    }
                    // The end rule is loaded only after all start fields, because setting a start
                    // month rebuilds every stop list and resets the stop selections.
                    dayLightType = oDSTInfo.getEndDayLightDate().getG_iDayLightType();
                    m_cbxRuleSelect1.setSelectedIndex(dayLightType);
                    // stop month index is relative to the start month
                    switch (dayLightType) {
                        case 0:
                            if (oDSTInfo.getEndDayLightDate() != null) {
                                // Converts the stored end month into a position relative to the
                                // stored start month. Example: start 3 (March) and end 10
                                // (October) give (10 + 12 - 3 - 1) % 12 = 6. In the list for a
                                // March start, entry 6 is October.
                                m_cbxStopMonth.setSelectedIndex(
                                    (oDSTInfo.getEndDayLightDate().getG_iMonth() + 12 -
                                    oDSTInfo.getStartDayLightDate().getG_iMonth() - 1) % 12);
                                // The stop day is set after the stop month, whose listener refills
                                // the stop-day list.
                                m_cbxStopDay.setSelectedIndex(
                                    oDSTInfo.getEndDayLightDate().getG_iDay() - 1);
                                stopTimeChose.setCurrentHour(
                                    oDSTInfo.getEndDayLightDate().getG_iHour());
                                stopTimeChose.setMinute(
                                    oDSTInfo.getEndDayLightDate().getG_iMinute());
                            }
                            break;
                        case 1:
                            if (oDSTInfo.getEndDayLightDate() != null) {
                                m_cbxStopMonth_MMWWDD.setSelectedIndex(
                                    (oDSTInfo.getEndDayLightDate().getG_iMonth() + 12 -
                                    oDSTInfo.getStartDayLightDate().getG_iMonth() - 1) % 12);
                                m_cbxStopWeek.setSelectedIndex(
                                    oDSTInfo.getEndDayLightDate().getG_iWeekOfMonth() - 1);
                                m_cbxStopWeekDay.setSelectedIndex(
                                    oDSTInfo.getEndDayLightDate().getG_iDayOfWeek() - 1);
                                stopTimeChose_MMWWDD.setCurrentHour(
                                    oDSTInfo.getEndDayLightDate().getG_iHour());
                                stopTimeChose_MMWWDD.setMinute(
                                    oDSTInfo.getEndDayLightDate().getG_iMinute());
                            }
                            break;
                        case 2:
                            if (oDSTInfo.getEndDayLightDate() != null) {
                                m_cbxStopMonth_DDWW.setSelectedIndex(
                                    (oDSTInfo.getEndDayLightDate().getG_iMonth() + 12 -
                                    oDSTInfo.getStartDayLightDate().getG_iMonth() - 1) % 12);
                                m_cbxStopDate_DDWW.setSelectedIndex(
                                    oDSTInfo.getEndDayLightDate().getG_iDay() - 1);
                                m_cbxStopWeekDay_DDWW.setSelectedIndex(
                                    oDSTInfo.getEndDayLightDate().getG_iDayOfWeek() - 1);
                                stopTimeChose_DDWW.setCurrentHour(
                                    oDSTInfo.getEndDayLightDate().getG_iHour());
                                stopTimeChose_DDWW.setMinute(
                                    oDSTInfo.getEndDayLightDate().getG_iMinute());
                            }
                            break;
                        default:
                    }
                }

            } else {
                // A null input resets the panel through clearUI. clearUI passes a new non-null
                // TLDSTInfo, so this branch is not entered again.
                clearUI();

            }
        } finally {
            // When this call is nested inside clearUI, the outer call clears isInit as well, so
            // the flag ends up false either way.
            isInit = false;
        }
    }

    /**
     * Runs on every start-month selection. Any stop month the user chose is replaced by the first
     * entry of the rebuilt list.
     */
    private void setNextYearCheck() {
        resetMonthOfStopMonth();
    }

    /**
     * @param oDSTInfoRet TLDSTInfo
     */
    protected void getModifiedValues(final TLDSTInfo oDSTInfoRet) {
        // Each one stays null if its rule combo has no selection from 0 to 2.
        TLDayLightDate oStartTime = null;
        TLDayLightDate oEndTime = null;
        // isValidData always returns true, so both switches always run.
        if (isValidData() == true) {
            switch (m_cbxRuleSelect.getSelectedIndex()) {
                case 0:
                    // Hour and minute come from the time chooser's Calendar. The values this type
                    // does not use are passed as 1.
                    Calendar ca = startTimeChose.getCalendar();
                    oStartTime = new TLDayLightDate(0,
                            m_cbxStartMonth.getSelectedIndex() + 1,
                            m_cbxStartDay.getSelectedIndex() + 1, 1, 1,
                            ca.get(Calendar.HOUR_OF_DAY),
                            ca.get(Calendar.MINUTE), 0);
                    break;
                case 1:
                    ca = startTimeChose_MMWWDD.getCalendar();
                    // Example: start in April, third week, second weekday, 02:30 gives
                    // TLDayLightDate(1, 4, 1, 3, 2, 2, 30, 0).
                    oStartTime =
                        new TLDayLightDate(1,
                            m_cbxStartMonth_MMWWDD.getSelectedIndex() + 1, 1,
                            m_cbxStartWeek.getSelectedIndex() + 1,
                            m_cbxStartWeekDay.getSelectedIndex() + 1,
                            ca.get(Calendar.HOUR_OF_DAY),
                            ca.get(Calendar.MINUTE), 0);
                    break;
                case 2:
                    ca = startTimeChose_DDWW.getCalendar();
                    oStartTime =
                        new TLDayLightDate(2,
                            m_cbxStartMonth_DDWW.getSelectedIndex() + 1,
                            m_cbxStartDate_DDWW.getSelectedIndex() + 1, 1,
                            m_cbxStartWeekDay_DDWW.getSelectedIndex() + 1,
                            ca.get(Calendar.HOUR_OF_DAY),
                            ca.get(Calendar.MINUTE), 0);
                    break;
                default:

            }
            // stop month number is computed from the start month, 0 stands for December
            switch (m_cbxRuleSelect1.getSelectedIndex()) {
                case 0:
                    // Example: start March (index 2) and stop index 6 give (6 + 2 + 2) % 12 = 10,
                    // October. Stop index 8 gives 12 % 12 = 0, which is changed to 12 further
                    // down.
                    Calendar ca = stopTimeChose.getCalendar();
                    oEndTime = new TLDayLightDate(0,
                            (m_cbxStopMonth.getSelectedIndex() + 2 +
                            m_cbxStartMonth.getSelectedIndex()) % 12,
                            m_cbxStopDay.getSelectedIndex() + 1, 1, 1,
                            ca.get(Calendar.HOUR_OF_DAY),
                            ca.get(Calendar.MINUTE), 0);
                    break;
                case 1:
                    ca = stopTimeChose_MMWWDD.getCalendar();
                    oEndTime =
                        new TLDayLightDate(1,
                            (m_cbxStopMonth_MMWWDD.getSelectedIndex() + 2 +
                            m_cbxStartMonth_MMWWDD.getSelectedIndex()) % 12, 1,
                            m_cbxStopWeek.getSelectedIndex() + 1,
                            m_cbxStopWeekDay.getSelectedIndex() + 1,
                            ca.get(Calendar.HOUR_OF_DAY),
                            ca.get(Calendar.MINUTE), 0);
                    break;
                case 2:
                    ca = stopTimeChose_DDWW.getCalendar();
                    oEndTime =
                        new TLDayLightDate(2,
                            (m_cbxStopMonth_DDWW.getSelectedIndex() + 2 +
                            m_cbxStartMonth_DDWW.getSelectedIndex()) % 12,
                            m_cbxStopDate_DDWW.getSelectedIndex() + 1, 1,
                            m_cbxStopWeekDay_DDWW.getSelectedIndex() + 1,
                            ca.get(Calendar.HOUR_OF_DAY),
                            ca.get(Calendar.MINUTE), 0);
                    break;
                default:

            }
        }
        // Both dates are stored even when one of them is null.
        oDSTInfoRet.setStartDayLightDate(oStartTime);
        oDSTInfoRet.setEndDayLightDate(oEndTime);

        int iOffset;
        // An empty offset field counts as 1, the lower bound.
        if (m_pnlMinuteTimeoffset.getText().equals("")) {
            iOffset = 1;
        } else {
            iOffset = m_pnlMinuteTimeoffset.getIntValue();
        }

        // A negative value is stored as its absolute value.
        if (iOffset < 0) {
            iOffset = -iOffset;
        }

        // December comes out of the % 12 formula as 0. It is stored as 12 here, so the saved month
        // is always 1 to 12.
        if (oDSTInfoRet.getEndDayLightDate().getG_iMonth() == 0) { // set the end month to 12 while it is 0
            oDSTInfoRet.getEndDayLightDate().setG_iMonth(12);
        }

        oDSTInfoRet.setOffset(iOffset);
    }

    /**
     * get the offset
     *
     * @return int
     */
    protected int getDayLightOffset() {
        // Values below 1 become 1, and there is no upper clamp. Unlike getModifiedValues, -5 gives
        // 1 here rather than 5.
        int iOffset = m_pnlMinuteTimeoffset.getIntValue();
        if (iOffset < 1) {
            iOffset = 1;
        }
        return iOffset;
    }

    /**
     * all the component are editable
     *
     * @param bisEnable boolean
     */
    protected void setUIEditable(boolean bisEnable) {
        // Unlike setUIEnable, this also switches the six time choosers and the two captions next
        // to the offset field.
        m_cbxRuleSelect.setEnabled(bisEnable);
        m_cbxRuleSelect1.setEnabled(bisEnable);
        m_pnlMinuteTimeoffset.setEnabled(bisEnable);
        m_cbxStartMonth.setEnabled(bisEnable);
        m_cbxStartDay.setEnabled(bisEnable);
        startTimeChose.setEnabled(bisEnable);
        m_cbxStopMonth.setEnabled(bisEnable);
        m_cbxStopDay.setEnabled(bisEnable);
        stopTimeChose.setEnabled(bisEnable);
        m_cbxStartMonth_MMWWDD.setEnabled(bisEnable);
        m_cbxStartWeek.setEnabled(bisEnable);
        m_cbxStartWeekDay.setEnabled(bisEnable);
        startTimeChose_MMWWDD.setEnabled(bisEnable);
        m_cbxStopMonth_MMWWDD.setEnabled(bisEnable);
        m_cbxStopWeek.setEnabled(bisEnable);
        m_cbxStopWeekDay.setEnabled(bisEnable);
        stopTimeChose_MMWWDD.setEnabled(bisEnable);
        m_cbxStartMonth_DDWW.setEnabled(bisEnable);
        m_cbxStartDate_DDWW.setEnabled(bisEnable);
        m_cbxStartWeekDay_DDWW.setEnabled(bisEnable);
        startTimeChose_DDWW.setEnabled(bisEnable);
        m_cbxStopMonth_DDWW.setEnabled(bisEnable);
        m_cbxStopDate_DDWW.setEnabled(bisEnable);
        m_cbxStopWeekDay_DDWW.setEnabled(bisEnable);
        stopTimeChose_DDWW.setEnabled(bisEnable);
        m_oMinuteOffsetLabelPost.setEnabled(bisEnable);
        m_oMinuteOffsetBoundLabel.setEnabled(bisEnable);
    }

    /**
     * check if the data is valid
     *
     * @return boolean
     */
    public boolean isValidData() {
        // Always returns true, and getModifiedValues relies on it.
        return true;
    }

    /**
     * check if the offset is set; focuses the offset field when it is not
     *
     * @param iOffsetTime int
     * @return false if the offset is 0
     */
    public boolean isDSTSettingOffsetConflict(int iOffsetTime) {
        // Returns false only for 0, after moving focus to the offset field. Any other value,
        // negative ones included, returns true.
        if (iOffsetTime == 0) {
            m_pnlMinuteTimeoffset.requestFocus();
            return false;
        } else {
            return true;
        }

    }

    /**
     * get the String from res
     *
     * @param strKey String
     * @return String
     */
    private String getString(String strKey) {
        // Looks up the key in the resource bundle named "res" that the field was created with.
        return res.getString(strKey);
    }

    /**
     * clear the UI components
     */
    protected void clearUI() {
        // Clears only through setDetailValue. A new TLDSTInfo whose offset is 0 leaves every field
        // unchanged.
        setDetailValue(new TLDSTInfo());
    }

    /**
     * all the components are enable
     * @param isEnable
     */
    protected void setUIEnable(boolean isEnable) {
        // Switches only the rule selectors, the offset field and the date combos. The time
        // choosers and captions stay as they are.
        m_cbxRuleSelect.setEnabled(isEnable);
        m_cbxRuleSelect1.setEnabled(isEnable);
        m_pnlMinuteTimeoffset.setEnabled(isEnable);
        m_cbxStartMonth.setEnabled(isEnable);
        m_cbxStartDay.setEnabled(isEnable);
        m_cbxStopMonth.setEnabled(isEnable);
        m_cbxStopDay.setEnabled(isEnable);
        m_cbxStartMonth_MMWWDD.setEnabled(isEnable);
        m_cbxStartWeek.setEnabled(isEnable);
        m_cbxStartWeekDay.setEnabled(isEnable);
        m_cbxStopMonth_MMWWDD.setEnabled(isEnable);
        m_cbxStopWeek.setEnabled(isEnable);
        m_cbxStopWeekDay.setEnabled(isEnable);
        m_cbxStartMonth_DDWW.setEnabled(isEnable);
        m_cbxStartDate_DDWW.setEnabled(isEnable);
        m_cbxStartWeekDay_DDWW.setEnabled(isEnable);
        m_cbxStopMonth_DDWW.setEnabled(isEnable);
        m_cbxStopDate_DDWW.setEnabled(isEnable);
        m_cbxStopWeekDay_DDWW.setEnabled(isEnable);
    }
    
    /**
     * add Event changes 
     * @param valueChange  Trigger events and interfaces listening 
     * @see TLDSTValueChangeIf
     */
    protected void addValueChangeEvent(TLDSTValueChangeIf valueChange){
    	// Only one receiver is kept; a second call replaces the first.
    	this.valueChange = valueChange;
    }
    
    /**
     * remove value changeEvent
     */
    protected void removeValueChangeEvent(){
    	// After this call, edits are no longer reported.
    	this.valueChange = null;
    }
    
    /**
     * Called by every edit listener. It forwards to the receiver unless none is registered or
     * setDetailValue is loading values.
     */
    private void setApplyEnable(){
    	if(null != this.valueChange && !this.isInit){
    		this.valueChange.changeEvent();
    	}
    }
}
