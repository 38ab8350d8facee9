/*
 * Lets the user pick a year, month, day and/or time of day by editing a private copy of a
 * Calendar; getCalendar and isApplied expose the result once the dialog closes. jbInit turns the
 * field code into the hy, hm, hd, ht, hhour, hminute, hsecond and htt flags, builds only the
 * matching widgets, and fills them from the calendar. After that, year, month and day edits write
 * straight into _calendar and refill the day grid. OK checks the year text, folds the time text
 * and the selected day cell into _calendar, sets isApply and disposes; Cancel, or Escape in the
 * day table, disposes with isApply false. Spinner buttons repeat their step through a
 * java.util.Timer whose ticks are passed back onto the Swing event thread.
 */
package com.huawei.gcu.timeutil.datechooser;

import com.huawei.gcu.common.resource.ResourceManager;
import com.huawei.gcu.common.templates.TLIntegerTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * All setup happens during construction. If the field code is not one analyseHasFileds knows,
 * jbInit returns before any panel is built, so the content pane stays empty and every widget field
 * stays null.
 */
public class TLDateChooserDlg extends JDialog {

    private String[]        columnNames             = null;

    private String[]        monthItems              = null;

    private String          dateTitle               = null;

    private String          strOkButton             = null;

    private String          strCancelButton         = null;

    /**
     * Every widget edits this calendar in place. It is a clone of the caller's calendar, or a new
     * GregorianCalendar for the current time when none is given, and getCalendar hands out this
     * same object.
     */
    private Calendar        _calendar               = null;

    /**
     * Holds -1 until jbInit stores the code. The window size choice and the switch in
     * confirmButton_actionPerformed both test it.
     */
    private int             hFields                 = -1;

    /**
     * Only analyseHasFileds sets these flags. hy shows the year spinner, hm the month box, hd the
     * day table, and ht the hour:minute:second time text.
     */
    private boolean         hy                      = false;

    private boolean         hm                      = false;

    private boolean         hd                      = false;

    private boolean         ht                      = false;
    
    /**
     * Together, hhour and hminute select the hour:minute text, which is used only when ht is
     * false. hsecond tells the time editors whether a seconds part exists in the text, and htt
     * adds an AM/PM marker after the last numeric part.
     */
    private boolean			hhour					= false;
    
    private boolean			hminute 				= false;
    
    private boolean			hsecond 				= false;
    
    private boolean			htt						= false;

    /**
     * The model starts with seven weekday columns and no rows; fillDayTable replaces all rows
     * whenever the month or year changes.
     */
    private DefaultTableModel dayTableModel         = null;

    /**
     * fillDayTable uses this only while it runs: each row gets a fresh Vector, which the model
     * then keeps.
     */
    private Vector          rowData                 = null;

    /**
     * Set true only after OK passes every check. Closing the window, Cancel and Escape all leave
     * it false.
     */
    private boolean         isApply                 = false;

    private JPanel          mainPanel               = null;

    private JPanel          subMainPanel            = null;

    private JComboBox       monthComboBox           = null;

    private TLIntegerTextField yearTextField        = null;

    private JButton         incYearButton           = null;

    private JButton         decYearButton           = null;

    /**
     * These spinner buttons exist only when a time field was built; addSpinnerMouseListener checks
     * them for null for that reason.
     */
    private JButton         incttButton             = null;
    
    private JButton		    decttButton             = null;

    private JScrollPane     chooseDayScrlPane       = null;

    private JTable          chooseDayTable          = null;

    private JPanel          buttonsPanel            = null;

    private JButton         confirmButton           = null;

    private JButton         cancelButton            = null;

    /**
     * Created whenever the layout is built, even for date-only codes. In those cases it is never
     * placed in the panel and keeps its default document.
     */
    private JTextField      timeTextField           = null;

    /**
     * The formatting document of the time text. Its separator array holds the character index of
     * each separator, and all caret-to-field mapping in the spinner code reads it.
     */
    private TLDateDocument      document            = null;
    
    private boolean         enabled24               = false;

    /**
     * The last day cell that modifyDate acted on. A pick of the same cell again is ignored, which
     * matters because one click fires both the row and the column selection listeners.
     */
    private int             oldRow                  = 0;

    private int             oldCol                  = 0;
    
    /**
     * upIcon goes on the increase button and downIcon on the decrease button of both spinner
     * pairs.
     */
    private Icon            upIcon                  = new TLTriangleIcon(Color.black, 0);

    private Icon            downIcon                = new TLTriangleIcon(Color.black, 1);

    /**
     * getInputValue uses this to turn 12 AM into hour 0 and to keep 12 PM as hour 12.
     */
    private static final int TWELVE                 = 12;
    
    private static final int TWENTY_FOUR            = 24;

    /**
     * Default year bounds for the year field, its tooltip and the wrap-around of the year spinner;
     * setYearRange can replace them after construction.
     */
    private static final int DEFAULT_MAX_YEAR       = 2038;

    private static final int DEFAULT_MIN_YEAR       = 1970;

    private int        minYear                      = DEFAULT_MIN_YEAR;

    private int        maxYear                      = DEFAULT_MAX_YEAR;

    /**
     * Milliseconds a spinner button must be held before auto-repeat starts. The field is static,
     * so every dialog shares it. If it were 0 or less, a press would not step at all, not even
     * once.
     */
    private static final int   DEFAULT_DELAYTIME        = 200;

    private static int      delayTime               = DEFAULT_DELAYTIME;

    private static final int   DEFAULT_PERIODTIME       = 50;

    private static int      periodTime              = DEFAULT_PERIODTIME;

    private ResourceManager res                     = null;

    /**
     * The repeat timer of the button currently held. Each press creates a new one, and
     * doTimeReleased cancels it and sets it to null.
     */
    Timer                   timer                   = null;

    private FocusListener   focusListener           = new FocusAdapter()
                                                    {
        public void focusGained(FocusEvent e) {
        }
                                                    };

    /**
     * Every edit of the year text, whether typed or set by code, updates the year of _calendar and
     * refills the day grid. initDialogValue detaches this listener briefly so that its own setText
     * does not set it off.
     */
    private DocumentListener documentListener       = new DocumentListener() {

                                                        public void insertUpdate(DocumentEvent e) {
                                                            yearchanged();
                                                        }

                                                        public void removeUpdate(DocumentEvent e) {
                                                            yearchanged();
                                                        }

                                                        public void changedUpdate(DocumentEvent e) {
                                                            yearchanged();
                                                        }
                                                    };

    /**
     * Each constructor runs jbInit before setting DISPOSE_ON_CLOSE, so closing the window through
     * its frame disposes the dialog with isApply still false.
     */
    TLDateChooserDlg(Frame frame, String title, boolean modal, int hasFields, Calendar inputCal) {
        super(frame, title, modal);
        // enabled24 keeps the 24-hour flag for confirmButton_actionPerformed; the constructors
        // without one use false, as jbInit does.
        enabled24 = false;
        jbInit(hasFields, inputCal, false);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * Same as the frame-owned constructor above, except that the 24-hour flag reaches the time
     * document, the formatting helpers and the midnight check in initDialogValue.
     */
    TLDateChooserDlg(Frame frame, String title, boolean modal, int hasFields, Calendar inputCal, boolean enableHour24) {
        super(frame, title, modal);
        enabled24 = enableHour24;
        jbInit(hasFields, inputCal, enableHour24);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    
    /**
     * Dialog-owned variants of the two frame-owned constructors, with the same setup.
     */
    TLDateChooserDlg(Dialog parent, String title, boolean modal, int hasFields, Calendar inputCal) {
        super(parent, title, modal);
        enabled24 = false;
        jbInit(hasFields, inputCal, false);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    TLDateChooserDlg(Dialog parent, String title, boolean modal, int hasFields, Calendar inputCal, boolean enableHour24) {
        super(parent, title, modal);
        enabled24 = enableHour24;
        jbInit(hasFields, inputCal, enableHour24);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    
    /**
     * Runs on every insert or remove in the year text, so the calendar year and the day grid
     * follow each keystroke instead of waiting for OK.
     */
    private void yearchanged() {
        adjustYearMonthDay(_calendar, yearTextField.getValue());
        if (hd) fillDayTable();
    }

    /**
     * Builds the dialog in a fixed order: resource strings first, then the working calendar, then
     * the flags, and only then the widgets. The init methods read the flags, the strings and
     * _calendar, so this order is needed.
     */
    private void jbInit(int hasFields, Calendar inputCal, boolean enableHour24) {
        // res is null on each new instance, so every dialog loads its own string resources here.
        if (res == null) res = new ResourceManager("res");
        columnNames = new String[7];
        monthItems = new String[12];

        // The five date-only codes get the date title. Every other code, including an unknown one,
        // gets the time-and-date title.
        if (hasFields == TLDateChooser.HAS_DMYF || hasFields == TLDateChooser.HAS_MDYF
            || hasFields == TLDateChooser.HAS_YMDF || hasFields == TLDateChooser.HAS_YF
            || hasFields == TLDateChooser.HAS_YMF) {
            dateTitle = res.getString("Date_Setting");
        } else
            dateTitle = res.getString("Time_Date_Setting");

        strCancelButton = res.getString("Cancel");
        strOkButton = res.getString("OK");

        // Sunday to Saturday order matches Calendar.DAY_OF_WEEK minus 1. fillDayTable relies on
        // this when it places day 1 and when it selects the current day's cell.
        columnNames[0] = res.getString("Sun");
        columnNames[1] = res.getString("Mon");
        columnNames[2] = res.getString("Tues");
        columnNames[3] = res.getString("Wed");
        columnNames[4] = res.getString("Thurs");
        columnNames[5] = res.getString("Friday");
        columnNames[6] = res.getString("Sat");

        // Month names are in Calendar.MONTH order, so a combo box index equals the calendar's
        // month value and can be passed to adjustMonthDay directly.
        monthItems[0] = res.getString("January");
        monthItems[1] = res.getString("February");
        monthItems[2] = res.getString("March");
        monthItems[3] = res.getString("April");
        monthItems[4] = res.getString("May");
        monthItems[5] = res.getString("June");
        monthItems[6] = res.getString("July");
        monthItems[7] = res.getString("August");
        monthItems[8] = res.getString("September");
        monthItems[9] = res.getString("October");
        monthItems[10] = res.getString("November");
        monthItems[11] = res.getString("December");

        hFields = hasFields;
        if (inputCal != null) {
            // The dialog works on a copy, so picks made before a cancel leave the caller's
            // calendar as it was.
            _calendar = (Calendar) inputCal.clone();
        }
         else
            _calendar = new GregorianCalendar();

        // An unknown code leaves every flag false and stops here, before any panel, button or
        // listener exists.
        if (!analyseHasFileds(hFields)) {
            return;
        }

        mainPanel = new JPanel();
        mainPanel.setName("InmDateChooserDlg_mainPanel"); //$NON-NLS-1$
        subMainPanel = new JPanel();
        subMainPanel.setName("InmDateChooserDlg_subMainPanel"); //$NON-NLS-1$
        buttonsPanel = new JPanel();
        buttonsPanel.setName("InmDateChooserDlg_buttonsPanel"); //$NON-NLS-1$
        confirmButton = new JButton(strOkButton);
        confirmButton.setName("InmDateChooserDlg_confirmButton"); //$NON-NLS-1$
        cancelButton = new JButton(strCancelButton);
        cancelButton.setName("InmDateChooserDlg_cancelButton"); //$NON-NLS-1$
        mainPanel.setLayout(new GridBagLayout());
        subMainPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory
            .createEtchedBorder(Color.white, new Color(148, 145, 140)), dateTitle),
            BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        subMainPanel.setLayout(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        buttonsPanel.setLayout(new GridBagLayout());
        getContentPane().add(mainPanel);

        // OK is right-aligned in a column that takes all the spare width, so OK and Cancel sit
        // together against the right edge, with a 4-pixel gap on each side of Cancel.
        buttonsPanel.add(confirmButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        buttonsPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 4), 0, 0));
        mainPanel.add(subMainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(buttonsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));

        confirmButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                confirmButton_actionPerformed(e);
            }
        });

        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });

        timeTextField = new JTextField();
        timeTextField.setName("InmDateChooserDlg_timeTextField"); //$NON-NLS-1$
        timeTextField.addFocusListener(focusListener);
        timeTextField.setMinimumSize(new Dimension(122, 21));
        timeTextField.setPreferredSize(new Dimension(122, 21));

        // Order matters for the grid: the year spinner and month box take columns 0 to 2, the time
        // text and its spinner take columns 3 and 4, and the day table fills row 2 under them.
        if (hy) initYearField();
        if (hm) initMonthField();
        if (hd) initDayField();
        // ht takes precedence over the hour-minute layout. analyseHasFileds never sets both ht and
        // hhour for the same code, so at most one time layout is built.
        if (ht) {
            initTimeField(enableHour24); 
        } else if (hhour && hminute) {
            initHourAndMinuteField(enableHour24);
        }
        
        // Codes 0, 1, 4 and 6 get the smaller 300 by 180 window; any other code gets 400 by 286,
        // which leaves room for the day table.
        if ((hFields == 4) || (hFields == 0) || (hFields == 1)
            || (hFields == 6)) {
            setBounds(200, 200, 300, 180);
        } else {
            setBounds(200, 200, 400, 286);
        }
        
        // Setting the year text goes through documentListener, which fills the day grid when hd is
        // set. This first fill shows the starting month before the dialog appears.
        if (hy) yearTextField.setText(new Integer(_calendar.get(Calendar.YEAR)).toString());
        if (hm) monthComboBox.setSelectedIndex(_calendar.get(Calendar.MONTH));

        // These bindings are in the table's focused input map, which Swing checks before the
        // ancestor bindings. So Enter confirms the dialog instead of moving the selection down a
        // row, and Escape cancels it.
        if (chooseDayTable != null) {
            String enter = "ENTER"; //$NON-NLS-1$
            String escape = "ESCAPE"; //$NON-NLS-1$
            chooseDayTable.getInputMap().put(KeyStroke.getKeyStroke(enter), enter);
            chooseDayTable.getActionMap().put(enter, new AbstractAction() {

                public void actionPerformed(ActionEvent evt) {
                    confirmButton_actionPerformed(evt);
                }
            });

            chooseDayTable.getInputMap().put(KeyStroke.getKeyStroke(escape), escape);
            chooseDayTable.getActionMap().put(escape, new AbstractAction() {

                public void actionPerformed(ActionEvent evt) {
                    cancelButton_actionPerformed(evt);
                }
            });
        }
        // If the window loses focus while a spinner button is held, the real release may never
        // arrive. A synthetic left-button release is posted to that button so that its
        // mouseReleased handler stops the repeat timer.
        addWindowFocusListener(new WindowAdapter() {

            public void windowLostFocus(WindowEvent e)
            {
                generateAndPostPseudoEvent();
            }
        });

        addSpinnerMouseListener();

        enableHelp();
    }

    private void enableHelp()
    {
    }

    /**
     * The last press seen on any spinner button, kept so that generateAndPostPseudoEvent can build
     * the matching release. doTimeReleased clears it.
     */
    private MouseEvent mouseEvent = null;

    private void generateAndPostPseudoEvent()
    {
        if (mouseEvent == null) { return; }
        // The fake event copies the source, time, modifiers and coordinates of the stored press
        // and uses click count 1, so the button's listeners see an ordinary release.
        MouseEvent pseudoEvent = new MouseEvent((Component) mouseEvent.getSource(),
            MouseEvent.MOUSE_RELEASED, mouseEvent.getWhen(), mouseEvent.getModifiers(),
            mouseEvent.getX(), mouseEvent.getY(), 1, false, MouseEvent.BUTTON1);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(pseudoEvent);
    }

    private void addSpinnerMouseListener() {
        // This adapter is added next to the repeat handlers and only records the press. A second
        // press on the same button keeps the earlier stored event.
        MouseAdapter adapter = new MouseAdapter()
                              {
            public void mousePressed(MouseEvent e)
            {
                if (mouseEvent == null || mouseEvent.getSource() != e.getSource())
                    mouseEvent = e;
            }
                              };
        if (incttButton != null) incttButton.addMouseListener(adapter);
        if (decttButton != null) decttButton.addMouseListener(adapter);
        if (incYearButton != null) incYearButton.addMouseListener(adapter);
        if (decYearButton != null) decYearButton.addMouseListener(adapter);
    }
    
    /**
     * 分析时间选择显示的字段.<br> 
     */
    private boolean analyseHasFileds(int hasFileds) 
    {
        // Field codes: 0 year; 1 year and month; 2, 15, 16 full date; 3, 8, 10 date with HH:MM:SS;
        // 4 HH:MM:SS only; 5, 17, 19 date with HH:MM; 6 HH:MM only; 7, 9, 11 date with HH:MM:SS
        // and AM/PM marker; 12 HH:MM:SS with marker; 13, 18, 20 date with HH:MM and marker; 14
        // HH:MM with marker.
        switch (hasFileds)
        {
            // Each case sets only the flags it needs and leaves the rest at false. The explicit
            // hsecond = false lines therefore change nothing on a freshly built dialog.
            case TLDateChooser.HAS_YF:
                    hy = true;
                    return true;
             case TLDateChooser.HAS_YMF:
                   hy = true;
                   hm = true;
                   return true;
             case TLDateChooser.HAS_YMDF:
             case TLDateChooser.HAS_DMYF:
             case TLDateChooser.HAS_MDYF:
                   hy = true;
                   hm = true;
                   hd = true;
                   return true;
             case TLDateChooser.HAS_YMDTF:
             case TLDateChooser.HAS_DMYTF:
             case TLDateChooser.HAS_MDYTF:
                   hy = true;
                   hm = true;
                   hd = true;
                   ht = true;
                   hsecond = true;
                   return true;
             case TLDateChooser.HAS_TF:
                   ht = true;
                   hsecond = true;
                   return true;
             // The hour-minute codes set hhour and hminute instead of ht. jbInit, getInputValue
             // and initDialogValue use this to choose the shorter time layout.
             case TLDateChooser.HAS_YMDHMF:
             case TLDateChooser.HAS_DMYHMF:
             case TLDateChooser.HAS_MDYHMF:
                   hy = true;
                   hm = true;
                   hd = true;
                   hhour = true;
                   hminute = true;
                   hsecond = false;
                   return true;
             case TLDateChooser.HAS_HMF:
                   hhour = true;
                   hminute = true;
                   hsecond = false;
                   return true;
             case TLDateChooser.HAS_YMDTFT:
             case TLDateChooser.HAS_DMYTFT:
             case TLDateChooser.HAS_MDYTFT:
                   hy = true;
                   hm = true;
                   hd = true;
                   ht = true;
                   htt = true;
                   hsecond = true;
                   return true;
             case TLDateChooser.HAS_TFT: 
                   ht = true;
                   htt = true;
                   hsecond = true;
                   return true;   
             case TLDateChooser.HAS_YMDHMFT:
             case TLDateChooser.HAS_DMYHMFT:   
             case TLDateChooser.HAS_MDYHMFT:
                   hy = true;
                   hm = true;
                   hd = true;
                   hhour = true;
                   hminute = true;
                   hsecond = false;
                   htt = true;
                   return true;
             case TLDateChooser.HAS_HMFT: 
                   hhour = true;
                   hminute = true;
                   hsecond = false; 
                   htt = true;
                   return true;
        }
        return false;
    }
    
    /**
     * 初始化年份显示组件.<br> 
     */
    private void initYearField() {
        // The field's bounds come from minYear and maxYear as they stand now. Because jbInit runs
        // inside the constructor, these are always the defaults; setYearRange must widen or narrow
        // the field afterwards.
        yearTextField = new TLIntegerTextField(minYear, maxYear);
        yearTextField.setName("InmDateChooserDlg_yearTextField"); //$NON-NLS-1$
        yearTextField.setToolTipText(new StringBuilder().append("[").append(minYear).append(", ").append(maxYear).append(']').toString());
        // Up and Down in the year text step the year exactly like the spinner buttons, including
        // the wrap-around at the bounds.
        yearTextField.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    incYearButton_actionPerformed(null);
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    decYearButton_actionPerformed(null);
                }
            }
        });
        yearTextField.getDocument().addDocumentListener(documentListener);
        yearTextField.setDocumentListener(documentListener);

        incYearButton = new JButton("", upIcon); //$NON-NLS-1$
        incYearButton.setName("InmDateChooserDlg_incYearButton"); //$NON-NLS-1$
        decYearButton = new JButton("", downIcon); //$NON-NLS-1$
        decYearButton.setName("InmDateChooserDlg_decYearButton"); //$NON-NLS-1$

        // Spinner buttons cannot take focus, so clicking them leaves the keyboard in the text
        // field they belong to.
        incYearButton.setFocusable(false);
        decYearButton.setFocusable(false);

        yearTextField.setMinimumSize(new Dimension(80, 21));
        yearTextField.setPreferredSize(new Dimension(80, 21));

        incYearButton.setMaximumSize(new Dimension(39, 15));
        incYearButton.setMinimumSize(new Dimension(20, 10));
        incYearButton.setPreferredSize(new Dimension(20, 10));

        decYearButton.setMaximumSize(new Dimension(39, 15));
        decYearButton.setMinimumSize(new Dimension(20, 10));
        decYearButton.setPreferredSize(new Dimension(20, 10));

        subMainPanel.add(yearTextField, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        subMainPanel.add(incYearButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        subMainPanel.add(decYearButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // A press steps the year once and then schedules repeats on a java.util.Timer. Because the
        // timer runs on its own thread, each tick goes through invokeLater before it touches Swing
        // components.
        decYearButton.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                // Only the left button starts or stops repetition, so a right-click neither steps
                // nor cancels.
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                timer = new Timer();
                if (delayTime > 0) {
                    TimerTask task = new TimerTask() {

                        public void run() {
                            SwingUtilities.invokeLater(new Runnable() {

                                public void run() {
                                    decYearButton_actionPerformed(null);
                                }
                            });
                        }
                    };
                    // With the defaults, a held button steps once at the press, again after 200
                    // ms, and then every 50 ms until release.
                    timer.schedule(task, delayTime, periodTime);
                    decYearButton_actionPerformed(null);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                doTimeReleased();
            }
        });

        incYearButton.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1) { return; }
                timer = new Timer();
                if (delayTime > 0) {
                    TimerTask task = new TimerTask() {

                        public void run() {
                            SwingUtilities.invokeLater(new Runnable() {

                                public void run() {
                                    incYearButton_actionPerformed(null);
                                }
                            });
                        }
                    };
                    timer.schedule(task, delayTime, periodTime);
                    incYearButton_actionPerformed(null);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                doTimeReleased();
            }
        });
    }
    
    /**
     * 初始化月份显示组件.<br> 
     */
    private void initMonthField() {
        monthComboBox = new JComboBox(monthItems);
        monthComboBox.setName("InmDateChooserDlg_monthComboBox"); //$NON-NLS-1$

        monthComboBox.setMinimumSize(new Dimension(80, 21));
        monthComboBox.setPreferredSize(new Dimension(80, 21));
        monthComboBox.addFocusListener(focusListener);
        // Enter with the popup closed clicks OK. With the popup open, Enter is left to the combo
        // box so that it picks the highlighted month.
        monthComboBox.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() != KeyEvent.VK_ENTER || monthComboBox.isPopupVisible() == true) {
                    return;
                }
                confirmButton.doClick();
            }
        });
        subMainPanel.add(monthComboBox, new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        monthComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                monthComboBox_actionPerformed(e);
            }
        });
    }
    
    /**
     * 初始化天显示组件.<br> 
     */
    private void initDayField() {
        chooseDayScrlPane = new JScrollPane();
        chooseDayScrlPane.setName("InmDateChooserDlg_chooserDayScrollPane"); //$NON-NLS-1$
        // The model has no rows until fillDayTable runs. The weekday names double as header
        // labels.
        dayTableModel = new DefaultTableModel(columnNames, 0);

        chooseDayTable = new DayTable(dayTableModel);
        chooseDayTable.setName("InmDateChooserDlg_chooseDayTable"); //$NON-NLS-1$
        chooseDayTable.addFocusListener(focusListener);

        // Moving along one row changes only the column selection, and moving within one column
        // changes only the row selection. Both the column model and the row selection model
        // therefore report to modifyDate.
        chooseDayTable.getColumnModel().addColumnModelListener(new TableColumnModelListener() {

            public void columnAdded(TableColumnModelEvent e) {
            }

            public void columnRemoved(TableColumnModelEvent e) {
            }

            public void columnMoved(TableColumnModelEvent e) {
            }

            public void columnMarginChanged(ChangeEvent e) {
            }

            public void columnSelectionChanged(ListSelectionEvent e) {
                modifyDate();
            }
        });
        chooseDayTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                modifyDate();
            }
        });
        // A fixed header keeps each column index equal to DAY_OF_WEEK minus 1, which fillDayTable
        // and modifyDate depend on.
        chooseDayTable.getTableHeader().setReorderingAllowed(false);
        chooseDayTable.getTableHeader().setResizingAllowed(false);

        // Cell selection with SINGLE_SELECTION on both axes means that getSelectedRow and
        // getSelectedColumn always name at most one day cell.
        chooseDayTable.setCellSelectionEnabled(true);
        chooseDayTable.setColumnSelectionAllowed(true);
        chooseDayTable.setRowSelectionAllowed(true);
        chooseDayTable.setSelectionBackground(Color.lightGray);
        chooseDayTable.setSelectionForeground(Color.red);
        chooseDayTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        chooseDayScrlPane.getViewport().setBackground(Color.white);
        chooseDayTable.setBorder(BorderFactory.createEtchedBorder());

        subMainPanel.add(chooseDayScrlPane, new GridBagConstraints(0, 2, 5, 0, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));
        chooseDayScrlPane.getViewport().add(chooseDayTable, null);
        chooseDayScrlPane.getViewport().setBackground(chooseDayTable.getBackground());
    }

    /**
     * 初始化时间显示组件.<br> 
     */
    private void initTimeField(boolean enableHour24) {
        // The document is installed before setText, so the initial text goes through the new
        // document. The marker variant formats with toTimeString_AM_PM; the plain variant uses
        // toTimeString.
        if (htt) {
            document = new TLDateDocument(timeTextField, TLDateDocument.TIMEINITSTRT, TLDateDocument.TIMESEPT, TLDateChooser.HAS_TFT);
            timeTextField.setDocument(document);
            document.setEnableHour24(enableHour24);
            timeTextField.setText(TLCommonUtil.toTimeString_AM_PM(_calendar, enableHour24));
        } else {
            document = new TLDateDocument(timeTextField, TLDateDocument.TIMEINITSTR, TLDateDocument.TIMESEP, TLDateChooser.HAS_TF);
            timeTextField.setDocument(document);
            document.setEnableHour24(enableHour24);
            timeTextField.setText(TLCommonUtil.toTimeString(_calendar, enableHour24));
            subMainPanel.add(timeTextField, new GridBagConstraints(3, 0, 2, 2, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        }
        
        subMainPanel.add(timeTextField, new GridBagConstraints(3, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        // With the caret at 0, the first arrow-key step applies to the hour field.
        timeTextField.setCaretPosition(0);

        // The caret goes back to 0 on focus loss, so after tabbing back in, an arrow key starts on
        // the hour again.
        timeTextField.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e) {
                timeTextField.setCaretPosition(0);
            }
        });
        // Up and Down step whichever field holds the caret, and focus is requested back onto the
        // text field each time.
        timeTextField.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    doTimeDirectionKey(true);
                    timeTextField.requestFocus();
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    doTimeDirectionKey(false);
                    timeTextField.requestFocus();
                }
            }
        });

        incttButton = new JButton("", upIcon); //$NON-NLS-1$
        incttButton.setName("InmDateChooserDlg_incttButton"); //$NON-NLS-1$
        decttButton = new JButton("", downIcon); //$NON-NLS-1$
        decttButton.setName("InmDateChooserDlg_decttButton"); //$NON-NLS-1$

        incttButton.setFocusable(false);
        decttButton.setFocusable(false);
        incttButton.setMaximumSize(new Dimension(39, 15));
        incttButton.setMinimumSize(new Dimension(20, 10));
        incttButton.setPreferredSize(new Dimension(20, 10));
        decttButton.setMaximumSize(new Dimension(39, 15));
        decttButton.setMinimumSize(new Dimension(20, 10));
        decttButton.setPreferredSize(new Dimension(20, 10));

        subMainPanel.add(incttButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        subMainPanel.add(decttButton, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // adds listeners to the spinner buttons
        decttButton.addMouseListener(new MouseAdapter() {
            
            // doTimePressed itself ignores presses while the time text is disabled.
            public void mousePressed(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                doTimePressed(false);
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                doTimeReleased();
            }
        });

        incttButton.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                doTimePressed(true);
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                doTimeReleased();
            }
        });
    }
    
    /**
     * 初始化小时和分组件.<br> 
     */
    private void initHourAndMinuteField(boolean enableHour24) {
        // 时间
        subMainPanel.add(timeTextField, new GridBagConstraints(3, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        
        if (htt) {
            if (hsecond) {
               document = new TLDateDocument(timeTextField, TLDateDocument.TIMEINITSTRT, TLDateDocument.TIMESEPT, TLDateChooser.HAS_TFT);
               timeTextField.setDocument(document);
               document.setEnableHour24(enableHour24);
               timeTextField.setText(TLCommonUtil.toTimeString_AM_PM(_calendar, enableHour24));
            } else {
               // The marker text is shortened to characters 0 to 4 plus everything from index 8.
               // For a text shaped like 11:05:30 PM, this gives 11:05 PM.
               document = new TLDateDocument(timeTextField, TLDateDocument.HMINITSTRT, TLDateDocument.HMSEPT, TLDateChooser.HAS_HMFT);
               timeTextField.setDocument(document);
               document.setEnableHour24(enableHour24);
               String timeStr = TLCommonUtil.toTimeString_AM_PM(_calendar, enableHour24);
               timeTextField.setText(timeStr.substring(0, 5) + timeStr.substring(8));
            }
        } else {
            document = new TLDateDocument(timeTextField, TLDateDocument.HMINITSTR, TLDateDocument.HMSEP, TLDateChooser.HAS_HMF);
            timeTextField.setDocument(document);
            document.setEnableHour24(enableHour24);
            timeTextField.setText(TLCommonUtil.toHourMinString(_calendar, enableHour24));
        }
        
        timeTextField.setCaretPosition(0);

        timeTextField.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e) {
                timeTextField.setCaretPosition(0);
            }
        });
        timeTextField.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    doTimeDirectionKey(true);
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    doTimeDirectionKey(false);
                }
            }
        });

        incttButton = new JButton("", upIcon);
        decttButton = new JButton("", downIcon);
        incttButton.setName("InmDateChooserDlg_incttButton");
        decttButton.setName("InmDateChooserDlg_decttButton");

        incttButton.setFocusable(false);
        decttButton.setFocusable(false);
        incttButton.setMaximumSize(new Dimension(39, 15));
        incttButton.setMinimumSize(new Dimension(20, 10));
        incttButton.setPreferredSize(new Dimension(20, 10));
        decttButton.setMaximumSize(new Dimension(39, 15));
        decttButton.setMinimumSize(new Dimension(20, 10));
        decttButton.setPreferredSize(new Dimension(20, 10));

        subMainPanel.add(incttButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        subMainPanel.add(decttButton, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // Unlike the full-time spinner, these handlers react to any mouse button.
        decttButton.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                doTimePressed(false);
            }

            public void mouseReleased(MouseEvent e) {
                doTimeReleased();
            }
        });

        incttButton.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                doTimePressed(true);
            }

            public void mouseReleased(MouseEvent e) {
                doTimeReleased();
            }
        });
    }
    
    /**
     * The first of the paired row and column events for a cell gets through, and the oldRow/oldCol
     * check blocks the second. The cell is read later on the event queue, after both parts of the
     * selection have settled.
     */
    private void modifyDate() {
        final int selRow = chooseDayTable.getSelectedRow();
        final int selCol = chooseDayTable.getSelectedColumn();
        if (selRow < 0 || selCol < 0) return;
        if (oldRow == selRow && oldCol == selCol) return;
        oldRow = selRow;
        oldCol = selCol;

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                String dateStr = chooseDayTable
                    .getValueAt(chooseDayTable.getSelectedRow(), chooseDayTable.getSelectedColumn())
                    .toString();
                // Blank padding cells are skipped, so the calendar keeps its previous day when an
                // empty cell is clicked.
                if (!"".equals(dateStr) && dateStr != null) {
                    try {
                        // Only DAY_OF_MONTH changes; year, month and time stay, and every numbered
                        // cell in the grid is a valid day of the calendar's month.
                        _calendar.set(Calendar.DAY_OF_MONTH, new Integer(dateStr).intValue());
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Validates the year, copies the time and day into _calendar, redraws every field from the
     * calendar, and closes only if the redraw left the time text unchanged. Any failed step
     * returns with the dialog still open.
     */
    private void confirmButton_actionPerformed(ActionEvent e) {
        // Time-only codes build no year field, so there is no year to check.
        if (hy) {
            String text = yearTextField.getText();
            try {
                int year = -1;
                // Empty year text leaves year at -1, which fails the range check below whenever
                // the minimum is 0 or more, as with the default 1970.
                if (text != null && !"".equals(text.trim())) {
                    year = new Integer(text.trim());
                }
                if (year < yearTextField.getMin() || year > yearTextField.getMax()) {
                    confirmButton.requestFocus(true);
                    return;
                }
                // Rejects text that parses to an in-range year but is written differently. For
                // example, 02020 or +2020 parse to 2020 and no longer match the text.
                if (!String.valueOf(year).equals(text.trim())) {
                    confirmButton.requestFocus(true);
                    return;
                }
            } catch (Exception exp) {
                exp.printStackTrace();
                return;
            }
        }

        // getInputValue reads whichever time and day fields the code shows into _calendar.
        try {
            getInputValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // The time text is rendered again from the calendar. If the calendar's values render
        // differently from what was typed, the new text stays on screen and the user must press OK
        // a second time to accept it.
        if (timeTextField != null) {
            String s = timeTextField.getText();
            initDialogValue(getCalendar(), enabled24, s, hFields);
            String s1 = timeTextField.getText();
            if (!s.equals(s1)) { return; }
        }

        // Every code that analyseHasFileds accepts ends in isApply = true. An unknown code builds
        // no OK button, so it cannot reach this switch.
        switch (hFields) {
            case TLDateChooser.HAS_YMDF:
            case TLDateChooser.HAS_YMDTF:
            case TLDateChooser.HAS_TF:
            case TLDateChooser.HAS_YMDHMF:
            case TLDateChooser.HAS_HMF:
            case TLDateChooser.HAS_YMDTFT:
            case TLDateChooser.HAS_DMYTF:
            case TLDateChooser.HAS_DMYTFT:
            case TLDateChooser.HAS_MDYTF:
            case TLDateChooser.HAS_MDYTFT:
            case TLDateChooser.HAS_TFT:
            case TLDateChooser.HAS_YMDHMFT:
            case TLDateChooser.HAS_HMFT:
            case TLDateChooser.HAS_DMYF:
            case TLDateChooser.HAS_MDYF:
            case TLDateChooser.HAS_DMYHMF:
            case TLDateChooser.HAS_DMYHMFT:
            case TLDateChooser.HAS_MDYHMF:
            case TLDateChooser.HAS_MDYHMFT:
                isApply = true;
                break;
            case TLDateChooser.HAS_YF:
                isApply = true;
                break;
            case TLDateChooser.HAS_YMF:
                isApply = true;
                break;
            default:
                break;
        }
        dispose();
    }

    /**
     * Writes the calendar back into every visible field. For date-and-time codes in 24-hour mode,
     * text starting 00 whose minutes read 00 and which ends in 00, or text starting 00 and ending
     * AM, sets HOUR_OF_DAY to -24. On a lenient calendar that moves back one day: the 15th at
     * 00:00:00 becomes the 14th at 00:00:00, and the redraw below shows the 14th.
     */
    private void initDialogValue(Calendar calendar, boolean enableHour24, String text, int hf) {
        if ((hf == TLDateChooser.HAS_DMYHMF || hf == TLDateChooser.HAS_MDYHMF || hf == TLDateChooser.HAS_YMDHMF
             || hf == TLDateChooser.HAS_DMYTF || hf == TLDateChooser.HAS_MDYTF || hf == TLDateChooser.HAS_YMDTF
             || hf == TLDateChooser.HAS_DMYHMFT || hf == TLDateChooser.HAS_MDYHMFT
             || hf == TLDateChooser.HAS_YMDHMFT || hf == TLDateChooser.HAS_DMYTFT
             || hf == TLDateChooser.HAS_MDYTFT || hf == TLDateChooser.HAS_YMDTFT)
             && enableHour24
             && ((text.startsWith("00") && text.endsWith("00") 
                  && text.substring(3).startsWith("00"))
            || (text.startsWith("00") && text.endsWith("AM")))) {
            calendar.set(Calendar.HOUR_OF_DAY, -24);
        }
        
        // These are the same format choices as initTimeField and initHourAndMinuteField, so an
        // unchanged value produces identical text and OK can close.
        if (ht) {
            if (htt) {
                timeTextField.setText(TLCommonUtil.toTimeString_AM_PM(calendar, enableHour24));
            } else {
                timeTextField.setText(TLCommonUtil.toTimeString(calendar, enableHour24));
            }
        } else if (hhour && hminute) {
            if (htt) {
                if (hsecond) {
                    timeTextField.setText(TLCommonUtil.toTimeString_AM_PM(calendar, enableHour24));
                } else {
                    String timeStr = TLCommonUtil.toTimeString_AM_PM(calendar, enableHour24);
                    timeTextField.setText(timeStr.substring(0, 5) + timeStr.substring(8));
                }
            } else {
                timeTextField.setText(TLCommonUtil.toHourMinString(calendar, enableHour24));
            }
        }
        
        // The listener is detached while the year is written, so this setText does not run
        // yearchanged; the grid is refilled once below instead.
        if (hy) {
            yearTextField.getDocument().removeDocumentListener(documentListener);
            yearTextField.setText(new Integer(calendar.get(Calendar.YEAR)).toString());
            yearTextField.getDocument().addDocumentListener(documentListener);
        }

        if (hm) {
            monthComboBox.setSelectedIndex(calendar.get(Calendar.MONTH));
        }
        if (hd) {
            fillDayTable();
        }
    }

    /**
     * With isApply false, the caller is expected to ignore _calendar, which may already hold the
     * user's partial picks.
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        isApply = false;
        dispose();
    }

    /**
     * Index -1 means nothing is selected. Otherwise the day is clamped to the new month: 31 March
     * switched to April gives 30 April.
     */
    private void monthComboBox_actionPerformed(ActionEvent e) {
        if (monthComboBox.getSelectedIndex() != -1) {
            _calendar = adjustMonthDay(_calendar, monthComboBox.getSelectedIndex());
            if (hd) fillDayTable();
        }
    }

    /**
     * Wraps past the maximum to the minimum, so with the defaults 2038 + 1 becomes 1970. selectAll
     * leaves the new year highlighted, so typing replaces it.
     */
    private void incYearButton_actionPerformed(ActionEvent e) {
        int year = yearTextField.getValue() + 1;
        if (year > yearTextField.getMax()) {
            year = yearTextField.getMin();
        }
        yearTextField.setText(new Integer(year).toString());
        yearTextField.requestFocus();
        yearTextField.selectAll();

        adjustYearMonthDay(_calendar, year);
        if (hd) fillDayTable();
    }

    /**
     * Wraps below the minimum to the maximum, so with the defaults 1970 - 1 becomes 2038.
     */
    private void decYearButton_actionPerformed(ActionEvent e) {
        int year = yearTextField.getValue() - 1;
        if (year < yearTextField.getMin()) {
            year = yearTextField.getMax();
        }
        yearTextField.setText(new Integer(year).toString());
        yearTextField.requestFocus();
        yearTextField.selectAll();
        
        adjustYearMonthDay(_calendar, year);
        
        if (hd) fillDayTable();
    }

    /**
     * Cuts the text just before the last separator index (TIMESEPT[2] with seconds, HMSEPT[1]
     * without) and appends a space and the other marker. Any marker other than symbol 0 switches
     * to symbol 0.
     */
    private void doAM_PMChanged() {
        String times = timeTextField.getText();
        String time = null;
        String am_pm = null;
        if (hsecond) {
            am_pm = times.substring(TLDateDocument.TIMESEPT[2] + 1).trim();
            time = timeTextField.getText().substring(0, TLDateDocument.TIMESEPT[2]);
        } else {
            am_pm = times.substring(TLDateDocument.HMSEPT[1] + 1).trim();
            time = timeTextField.getText().substring(0, TLDateDocument.HMSEPT[1]);
        }
        if (am_pm.equals(TLDateDocument.time_AM_PM_symbols[0])) {
            time = new StringBuffer(time).append(' ').append(TLDateDocument.time_AM_PM_symbols[1]).toString();
        } else {
            time = new StringBuffer(time).append(' ').append(TLDateDocument.time_AM_PM_symbols[0]).toString();
        }
        timeTextField.setText(time);
    }

    /**
     * Builds the month grid row by row. Row 0 starts with firstDayOfWeek - 1 blanks, days follow
     * in order, and the row with the last day is padded with blanks. For a 31-day month starting
     * on Saturday (DAY_OF_WEEK 7), row 0 holds 6 blanks and day 1, rows 1 to 4 hold days 2 to 29,
     * and row 5 holds 30 and 31.
     */
    private void fillDayTable() {
        int totalDays = 0;
        int firstDayOfWeek = 0;
        int rowNumber = 0;
        int counter = 0;

        // The first-day lookup runs on a clone, so the working calendar keeps its selected day.
        Calendar tpCal = (Calendar) _calendar.clone();
        // 选中月的第一天
        tpCal.set(Calendar.DAY_OF_MONTH, 1);
        // 序号 周日是 1
        firstDayOfWeek = tpCal.get(Calendar.DAY_OF_WEEK);
        tpCal = null;

        // 选中月的最大天数
        totalDays = _calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        rowNumber = _calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        // Guarantees at least (totalDays + 7) / 7 rows even when WEEK_OF_MONTH reports fewer; for
        // 31 days that is 5.
        if (rowNumber < ((totalDays + 7) / 7)) rowNumber = (totalDays + 7) / 7;

        while (dayTableModel.getRowCount() > 0) {
            dayTableModel.removeRow(0);
        }
        for (int i = 0; (counter < totalDays && i < rowNumber); i++) {
            rowData = new Vector(7, 1);
            if (i == 0) {
                for (int m = 1; m < firstDayOfWeek; m++) rowData.addElement("");
            }
            for (int j = (i == 0) ? firstDayOfWeek : 1; (j <= 7 && counter < totalDays); j++) {
                counter++;
                rowData.addElement(new Integer(counter));
                if (counter == totalDays) for (; j <= 7; j++)
                    rowData.addElement("");
            }
            dayTableModel.addRow(rowData);
        }
        // Selects the cell of the calendar's current day, taking the row from WEEK_OF_MONTH and
        // the column from DAY_OF_WEEK. In a locale whose first week needs several days, the first
        // partial week can report 0, which the clamp maps to row 0.
        int selectedCellRow = _calendar.get(Calendar.WEEK_OF_MONTH) - 1;
        int selectedCellColumn = _calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (selectedCellRow < 0) selectedCellRow = 0;
        chooseDayTable.setRowSelectionInterval(selectedCellRow, selectedCellRow);
        chooseDayTable.setColumnSelectionInterval(selectedCellColumn, selectedCellColumn);
    }

    /**
     * Changes the month on cal itself and returns it. If a lenient overflow carried the day into a
     * later month, the day becomes the last day of the requested month: 31 January set to February
     * 2023 first becomes 3 March, then 28 February.
     */
    private Calendar adjustMonthDay(Calendar cal, int inputMonth) {
        cal.set(Calendar.MONTH, inputMonth);
        // Reading MONTH forces the calendar to recompute its fields, which is what exposes the
        // overflow.
        if (cal.get(Calendar.MONTH) != inputMonth) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, inputMonth);
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return cal;
    }
    
    /**
     * Only the day is compared, because only 29 February can be disturbed by a change of year. The
     * original month is restored before that month's last day is taken.
     */
    private Calendar adjustYearMonthDay(Calendar cal, int inputYear) {
        int tpDay = cal.get(Calendar.DAY_OF_MONTH);
        int tpMonth = cal.get(Calendar.MONTH);
        cal.set(Calendar.YEAR, inputYear);
        if (cal.get(Calendar.DAY_OF_MONTH) != tpDay) {// 日期滚到下月时（如2月29日切到非闰年），改为原月份的最后一天
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, tpMonth);
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return cal;
    }

    /**
     * Reads the time text by fixed positions: hours at 0 to 1, minutes at 3 to 4, seconds at 6 to
     * 7, and the marker at 9 to 10. A 12-hour reading is converted to HOUR_OF_DAY, so 12 AM gives
     * 0, 12 PM stays 12 and 3 PM gives 15. An empty part throws with a message from res, and a
     * non-numeric part throws NumberFormatException; confirmButton_actionPerformed prints either
     * one and keeps the dialog open.
     */
    private void getInputValue() throws Exception {
        if (ht) {
            String timeStr = timeTextField.getText();
            String hourStr = timeStr.substring(0, 2).trim();
            String minStr = timeStr.substring(3, 5).trim();
            String secStr = timeStr.substring(6, 8).trim();
            int hour = -1;
            int min = -1;
            int sec = -1;
    
            if ("".equals(hourStr)) throw new Exception(res.getString("The_hour_field_is"));
            hour = new Integer(hourStr).intValue();
            if ("".equals(minStr)) throw new Exception(res.getString("The_minute_field_is"));
            min = new Integer(minStr).intValue();
            if ("".equals(secStr)) throw new Exception(res.getString("The_second_field_is"));
            sec = new Integer(secStr).intValue();
            if (htt) {
                String tt = timeStr.substring(9, 11).trim();
                if (tt.equals(TLDateDocument.time_AM_PM_symbols[1])) {
                    if (hour != TWELVE) hour += 12;
                } else {
                    if (hour == TWELVE) hour = 0;
                }
            }
            _calendar.set(Calendar.HOUR_OF_DAY, hour);
            _calendar.set(Calendar.MINUTE, min);
            _calendar.set(Calendar.SECOND, sec);
        } else if (hhour && hminute) {
            String timeStr = timeTextField.getText();
            String hourStr = timeStr.substring(0, 2).trim();
            String minStr = timeStr.substring(3, 5).trim();
            int hour = -1;
            int min = -1;
    
            if ("".equals(hourStr)) throw new Exception(res.getString("The_hour_field_is"));
            hour = new Integer(hourStr).intValue();
            if ("".equals(minStr)) throw new Exception(res.getString("The_minute_field_is"));
            min = new Integer(minStr).intValue();
            if (htt) {
                // In the hour-minute layout, the marker is everything from index 6 on, trimmed.
                String tt = timeStr.substring(6).trim();
                if (tt.equals(TLDateDocument.time_AM_PM_symbols[1])) {
                    if (hour != TWELVE) hour += 12;
                } else {
                    if (hour == TWELVE) hour = 0;
                }
            }
            _calendar.set(Calendar.HOUR_OF_DAY, hour);
            _calendar.set(Calendar.MINUTE, min);
        }
        
        // Reads the selected cell. A blank padding cell throws, so OK cannot close without a real
        // day selected.
        if (hd) {
            String dateStr = chooseDayTable
                .getValueAt(chooseDayTable.getSelectedRow(), chooseDayTable.getSelectedColumn())
                .toString();
            if ("".equals(dateStr)) throw new Exception(res.getString("Time_selection_error"));
            // 设置选中的日期
            _calendar.set(Calendar.DAY_OF_MONTH, new Integer(dateStr).intValue());
        }
    }

    /**
     * Returns the working calendar itself, not a copy. Its value is meaningful after OK and may
     * hold partial edits after Cancel.
     */
    final Calendar getCalendar() {
        return _calendar;
    }

    final boolean isApplied() {
        return isApply;
    }

    /**
     * Takes effect only when a year field exists, so for time-only codes even minYear and maxYear
     * stay unchanged. It updates the field's bounds and tooltip but leaves the current year text
     * as it is.
     */
    public void setYearRange(int minYear, int maxYear) {
        if (yearTextField != null) {
            yearTextField.setRange(minYear, maxYear);
            this.minYear = minYear;
            this.maxYear = maxYear;
            yearTextField.setToolTipText(new StringBuilder().append("[").append(minYear).append(", ").append(maxYear).append(']').toString());
            repaint();
        }
    }

    /**
     * Maps the caret to a field, steps that field, then selects that field again so repeated steps
     * keep working on it.
     */
    private void doTimeDirectionKey(boolean isAsc) {
        int position = timeTextField.getCaretPosition();
        int field = getTimeFieldChar(position);
         
        increase(field, isAsc);
        setSelection(position);
    }
    
    /**
     * Maps a caret index to a field number. Positions up to and including the first separator give
     * 0, positions after separator i-1 up to separator i give i, and positions past the last
     * separator give separator.length. With separators at 2 and 5, carets 0 to 2 give 0, 3 to 5
     * give 1, and 6 onward give 2.
     */
    private int getTimeFieldChar(int position) {
        int [] separator = document.separator;
        int field = 0;
        for (int i = 0; i < separator.length; i++) {
            if (position <= separator[0]) {
                field = 0;
                break;
            } else if (position > separator[separator.length - 1]) {
                field = separator.length;
                break;
            } else if (position <= separator[i] && position > separator[i - 1]) {
                field = i;
                break;
            }
        }
        return field;
    }
    
    /**
     * Field 0 is the hour and field 1 the minute. Field 2 is the marker when htt is set and the
     * text has only two separators; otherwise it is the seconds. Field 3 or higher always toggles
     * the marker.
     */
    private void increase(int field, boolean isAsc) {
       int [] separator = document.separator;
       switch (field) {
          case 0:                                // hour
             doHourChanged(isAsc);
             break;
          case 1:                                // minute
             doMinuteChanged(field, isAsc);
             break;
          case 2:                                // second
              if (htt && field == separator.length) {  // AM_PM  
                  doAM_PMChanged();
              } else {
                  doSecondChanged(field, isAsc);
              }
              break;
          case 3:                                // AM_PM
          default:
             doAM_PMChanged();
             break;
       }
    }
    
    /**
     * The hour runs from 1 to 12 with a marker and from 0 to 23 without, wrapping at both ends: 12
     * up gives 1, and 0 down gives 23. Only the text before the first separator is replaced, and
     * the result is padded to two digits.
     */
    private void doHourChanged(boolean isAsc) {
       String fieldText = "";
       String timeText = timeTextField.getText();
       int [] separator = document.separator;
       int value = -1;
       int max = 0;
       int min = 0;
       
       fieldText = timeText.substring(0, separator[0]);
       
       max = htt ? 12 : 23;
       min = htt ? 1 : 0;
        
       value = Integer.parseInt(fieldText);    // hour
       value = isAsc ? value + 1 : value - 1;  // isAsc: increase ? decrease
       if ( value > max && isAsc ) {           // max >> min
           value = min;
       } else if ( !isAsc && value < min ) {   // min >> max
           value = max;
       } 
       
       String tempHour = value < 10 ? "0" + value : String.valueOf(value);
       String newTimeText = tempHour + timeText.substring(separator[0]);
       
       timeTextField.setText(newTimeText); 
    }
    
    /**
     * The upper limit comes from the calendar (59) and the lower is 0, wrapping 59 up to 00 and 00
     * down to 59. When minutes are the last field, no text follows them.
     */
    private void doMinuteChanged(int field, boolean isAsc) {
       String fieldText = "";
       String timeText = timeTextField.getText();
       int [] separator = document.separator;
       int value = -1;
       int max = 0;
       int min = 0;
       
       if (field == separator.length) {
          fieldText = timeText.substring(separator[field - 1] + 1);
       } else {
          fieldText = timeText.substring(separator[field - 1] + 1, separator[field]);
       }
       
       max = _calendar.getActualMaximum(Calendar.MINUTE);
       value = Integer.parseInt(fieldText);    // minute
       value = isAsc ? value + 1 : value - 1;  // isAsc: increase ? decrease
       if ( value > max && isAsc ) {           // max >> min
          value = min;
       } else if ( !isAsc && value < min ) {   // min >> max
          value = max;
       } 
       
       String tempMinute = value < 10 ? "0" + value : String.valueOf(value);
       StringBuffer sb = new StringBuffer(10);
       sb.append(timeText.substring(0, separator[field - 1] + 1));
       sb.append(tempMinute);
       if (field != separator.length) {
          sb.append(timeText.substring(separator[field]));
       }
       timeTextField.setText(sb.toString()); 
    }
    
    /**
     * Works like doMinuteChanged, with the calendar's maximum second as the upper limit.
     */
    private void doSecondChanged(int field, boolean isAsc) {
       String fieldText = null;
       String timeText = timeTextField.getText();
       int [] separator = document.separator;
       int value = -1;
       int max = 0;
       int min = 0;
       
       if (field == separator.length) {
          fieldText = timeText.substring(separator[field - 1] + 1);
       } else {
          fieldText = timeText.substring(separator[field - 1] + 1, separator[field]);
       }
       
       max = _calendar.getActualMaximum(Calendar.SECOND);
       value = Integer.parseInt(fieldText);    // second
       value = isAsc ? value + 1 : value - 1;  // isAsc: increase ? decrease
       if ( value > max && isAsc ) {           // max >> min
          value = min;
       } else if ( !isAsc && value < min ) {   // min >> max
          value = max;
       } 
       
       String tempSecond = value < 10 ? "0" + value : String.valueOf(value);
       StringBuffer sb = new StringBuffer(10);
       sb.append(timeText.substring(0, separator[field - 1] + 1));
       sb.append(tempSecond);
       if (field != separator.length) {
          sb.append(timeText.substring(separator[field]));
       }
       timeTextField.setText(sb.toString()); 
    }
    
    /**
     * Selects the characters of the field that contains position, without its separators. With
     * separators at 2 and 5 and position 4, characters 3 to 5 are selected, which covers the
     * minutes.
     */
    private void setSelection(int position) {
       int [] separator = document.separator;
       int selectionStart = 0;
       int selectionEnd = timeTextField.getText().length();
       if (separator.length > 0) {
          if (position <= separator[0]) {
              selectionStart = 0;
              selectionEnd = separator[0]; 
          } else if (position <= separator[separator.length - 1]) {
              for (int i = 0; i < separator.length; i++) {
                 if (position <= separator[i]) {
                    selectionStart = separator[i - 1] + 1;
                    selectionEnd = separator[i]; 
                    break;
                 }
              }
          } else {
             if (separator.length > 0) {
                selectionStart = separator[separator.length - 1] + 1;
             }
             
             selectionEnd = timeTextField.getText().length();
          }
       }
       
       timeTextField.setCaretPosition(timeTextField.getText().length());
       timeTextField.select(selectionStart, selectionEnd);
    }
    
    /**
     * Moves focus to the time text so the step and the later selection apply there, steps once,
     * then repeats on the timer until doTimeReleased, in the same way as the year spinner.
     */
    private void doTimePressed(boolean isAsc) {
       if (!timeTextField.isEnabled()) { 
          return;
       }

       timeTextField.requestFocus();
       timer = new Timer();
       if (delayTime > 0) {
          TimerTask task = new TimerTask() {
              public void run() {
                  SwingUtilities.invokeLater(new Runnable() {
                      public void run() {
                          doTimeDirectionKey(isAsc);
                      }
                  });
              }
          };
          timer.schedule(task, delayTime, periodTime);
          doTimeDirectionKey(isAsc);
       }
    }
    
    /**
     * Stops repetition for whichever button started it and forgets the stored press, so a later
     * loss of window focus posts no fake release.
     */
    private void doTimeReleased() { 
       if (timer != null) {
          timer.cancel();
          timer = null;
       }
       
       if (mouseEvent != null) {
          mouseEvent = null;
       }
    }

    /**
     * A read-only grid whose arrow and Tab keys move one cell at a time across weeks instead of
     * using JTable's defaults.
     */
    private class DayTable extends JTable {

        public DayTable(TableModel model) {
            super(model);
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }

        protected boolean processKeyBinding(KeyStroke stroke, KeyEvent evt, int condition,
                                            boolean pressed)
        {
            // Returning true marks the key as handled, so JTable's own bindings do not also move
            // the selection.
            if (evt.getKeyCode() == KeyEvent.VK_RIGHT && pressed == true) {
                focusNextCell();
                return true;
            } else if (evt.getKeyCode() == KeyEvent.VK_LEFT && pressed == true) {
                focusPreviousCell();
                return true;
            } else if (evt.getKeyCode() == KeyEvent.VK_TAB && !evt.isShiftDown() && pressed == true) {
                // Tab on the last cell leaves the grid for OK, and Shift+Tab on the first cell
                // goes back to the time text; anywhere else the selection moves one cell.
                if (getSelectedColumn() == getColumnCount() - 1 && getSelectedRow() == getRowCount() - 1) {
                    confirmButton.requestFocus(true);
                } else {
                    focusNextCell();
                }
                return true;
            } else if (evt.getKeyCode() == KeyEvent.VK_TAB && evt.isShiftDown()  && pressed == true) {
                int row = getSelectedRow();
                int col = getSelectedColumn();
                if (col == 0 && row == 0) {                
                   timeTextField.requestFocusInWindow();
                } else {
                   focusPreviousCell();
                }
                return true;
            } else
                return super.processKeyBinding(stroke, evt, condition, pressed);
        }

        /**
         * Moves one cell right, wraps to the first cell of the next row, and wraps from the last
         * cell to cell 0,0. In single selection mode, the add calls replace the old selection.
         * Blank cells can be selected this way, and modifyDate skips them.
         */
        private void focusNextCell() {
            int row = getSelectedRow();
            int col = getSelectedColumn();
            if (col >= getColumnCount() - 1) {
                if (row == getRowCount() - 1) {
                    row = 0;
                    col = 0;
                } else {
                    row = row + 1;
                }
                this.addRowSelectionInterval(row, row);
                this.addColumnSelectionInterval(0, 0);
            } else {
                this.addRowSelectionInterval(row, row);
                this.addColumnSelectionInterval(col + 1, col + 1);
            }
        }

        /**
         * Moves one cell left, wraps to the last cell of the previous row, and wraps from cell 0,0
         * to the last cell of the grid.
         */
        private void focusPreviousCell() {
            int row = getSelectedRow();
            int col = getSelectedColumn();
            if (col <= 0) {
                if (row == 0) {
                    row = this.getRowCount() - 1;
                    col = this.getColumnCount() - 1;
                } else {
                    row = row - 1;
                    col = this.getColumnCount() - 1;
                }
                this.addRowSelectionInterval(row, row);
                this.addColumnSelectionInterval(col, col);
            } else {
                this.addRowSelectionInterval(row, row);
                this.addColumnSelectionInterval(col - 1, col - 1);
            }
        }
    }
}
