/*
 * Drives TLDateChooser on the Swing event thread through its text field, its key and focus
 * listeners, its arrow buttons and its popup dialog, checking the text shown and the calendar read
 * back. Each test runs with UTC as the default zone, and the zone and locale are restored
 * afterwards. Windows shown by a test are collected in opened and disposed in restore. Modal
 * dialogs are opened with invokeLater, which leaves the test thread free to poll for them with
 * awaitDialog, act on them through onEdt and wait for them to close with awaitClosed.
 */
package com.huawei.gcu.timeutil.datechooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The date and time chooser, its typing rules, its steps, its popup dialog, its
 * value and its DST box. Needs a display (xvfb-run on a machine without one).
 */
class TLDateChooserTest
{
    private static final TimeZone CHICAGO = TimeZone.getTimeZone("America/Chicago");

    private TimeZone savedZone;

    private Locale savedLocale;

    /**
     * Frames and dialogs shown by the current test: awaitDialog skips the ones already listed, and
     * restore disposes all of them.
     */
    private final List<Window> opened = new ArrayList<>();

    @BeforeEach
    void useUtc()
    {
        savedZone = TimeZone.getDefault();
        // Saved along with the zone so that restore can put both back.
        savedLocale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @AfterEach
    void restore() throws Exception
    {
        // Disposal runs on the event thread; a dialog left showing would be picked up by a later
        // test's awaitDialog.
        onEdt(() ->
        {
            for (Window w : opened)
            {
                w.dispose();
            }
            return null;
        });
        TimeZone.setDefault(savedZone);
        Locale.setDefault(savedLocale);
    }

    @Test
    void eachLayoutShowsTheCalendarAndGivesItBack() throws Exception
    {
        // One expected text per layout code, indexed by the byte type 0..20, for 14:07:09 on
        // 2024-03-05; the AM/PM layouts show 02 PM.
        String[] expected = {"2024", "2024-03", "2024-03-05", "2024-03-05 14:07:09", "14:07:09",
            "2024-03-05 14:07", "14:07", "2024-03-05 02:07:09 PM", "05-03-2024 14:07:09",
            "05-03-2024 02:07:09 PM", "03-05-2024 14:07:09", "03-05-2024 02:07:09 PM", "02:07:09 PM",
            "2024-03-05 02:07 PM", "02:07 PM", "05-03-2024", "03-05-2024", "05-03-2024 14:07",
            "05-03-2024 02:07 PM", "03-05-2024 14:07", "03-05-2024 02:07 PM"};
        onEdt(() ->
        {
            for (byte type = 0; type < expected.length; type++)
            {
                TLDateChooser chooser = new TLDateChooser(type, new GregorianCalendar(2024, 2, 5, 14, 7, 9));
                assertEquals(expected[type], chooser.getText(), "layout " + type);
                // A second chooser built from getCalendar must show the same text, so no part is
                // lost on the way out and back in.
                assertEquals(expected[type], new TLDateChooser(type, chooser.getCalendar()).getText());
            }
            return null;
        });
    }

    @Test
    void typingOverwritesSkipsSeparatorsRefusesAndClamps() throws Exception
    {
        onEdt(() ->
        {
            // An insert overwrites the digit at its offset instead of shifting the text: 2 at
            // offset 6 turns month 01 into 02, and day 31 is clamped to 29, the last day of
            // February 2024.
            TLDateChooser chooser = new TLDateChooser(TLDateChooser.HAS_YMDF, new GregorianCalendar(2024, 0, 31));
            Document doc = chooser.getTextField().getDocument();
            doc.insertString(6, "2", null);
            assertEquals("2024-02-29", chooser.getText());
            // 3 on the tens digit of day 29 gives no day that February has, so it is refused.
            doc.insertString(8, "3", null);
            assertEquals("2024-02-29", chooser.getText());
            // 2024 becomes 2023, which is no leap year, so day 29 is clamped to 28.
            doc.insertString(3, "3", null);
            assertEquals("2023-02-28", chooser.getText());
            // Offset 4 is the separator, so the digit lands on the next position and month 02
            // becomes 12.
            doc.insertString(4, "1", null);
            assertEquals("2023-12-28", chooser.getText());
            doc.insertString(0, "x", null);
            assertEquals("2023-12-28", chooser.getText());

            // Keys typed at the caret: a tens digit that is corrected ("3" over 17 tries 37, then
            // 30) leaves the caret on the units digit.
            TLDateChooser typed = new TLDateChooser(TLDateChooser.HAS_YMDF, new GregorianCalendar(2024, 4, 17));
            // Day 17 typed over with 3 and then 1 ends as 31, and month 05 typed over with 1 and
            // then 2 ends as 12.
            typed.getTextField().setCaretPosition(8);
            typed.getTextField().replaceSelection("3");
            typed.getTextField().replaceSelection("1");
            typed.getTextField().setCaretPosition(5);
            typed.getTextField().replaceSelection("1");
            typed.getTextField().replaceSelection("2");
            assertEquals("2024-12-31", typed.getText());

            TLDateChooser time = new TLDateChooser(TLDateChooser.HAS_TFT, new GregorianCalendar(2024, 0, 1, 9, 30, 0));
            // "19" is no 12-hour hour, so the 1 is corrected to 10; the 3 after it is refused.
            time.getTextField().getDocument().insertString(0, "13", null);
            assertEquals("10:30:00 AM", time.getText());
            // Offset 3 is the tens digit of minute 30; 7 would make a minute above 59 and is
            // refused.
            time.getTextField().getDocument().insertString(3, "7", null);
            assertEquals("10:30:00 AM", time.getText());
            return null;
        });
    }

    @Test
    void typingOntoTheMarkerPastingALineOrEditingAClearedFieldKeepsTheFieldWorking() throws Exception
    {
        onEdt(() ->
        {
            // Records document events to show that the document still reports changes after each
            // odd input below.
            List<String> events = new ArrayList<>();
            DocumentListener listener = new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e)
                {
                    events.add("insert");
                }

                public void removeUpdate(DocumentEvent e)
                {
                    events.add("remove");
                }

                public void changedUpdate(DocumentEvent e)
                {
                }
            };
            // The year is above the range, so a digit on the AM/PM marker fails validation and
            // the part under the caret is looked up.
            TLDateChooser amPm = new TLDateChooser(TLDateChooser.HAS_YMDTFT, new GregorianCalendar(2024, 2, 5, 14, 7, 9));
            amPm.setYearRange(2000, 2010);
            // Offset 20 is the P of PM in 2024-03-05 02:07:09 PM; the digit leaves the text
            // unchanged.
            amPm.getTextField().setCaretPosition(20);
            amPm.getTextField().replaceSelection("1");
            assertEquals("2024-03-05 02:07:09 PM", amPm.getText());
            amPm.getTextField().getDocument().addDocumentListener(listener);
            // setCalendar must still raise document events after the refused digit.
            amPm.setCalendar(new GregorianCalendar(2005, 1, 1, 1, 1, 1));
            assertFalse(events.isEmpty());

            // A pasted line ends in a newline past the end of the field.
            TLDateChooser pasted = new TLDateChooser(TLDateChooser.HAS_YMDF, new GregorianCalendar(2024, 2, 5));
            pasted.getTextField().setCaretPosition(0);
            // The pasted line fills the field and has a newline beyond its end; the field keeps
            // 2006-01-01.
            pasted.getTextField().replaceSelection("2006-01-01\n");
            assertEquals("2006-01-01", pasted.getText());
            events.clear();
            pasted.getTextField().getDocument().addDocumentListener(listener);
            pasted.setCalendar(new GregorianCalendar(2007, 1, 1));
            assertFalse(events.isEmpty());

            // A digit typed into a cleared field and taken back leaves month 0, which has no
            // calendar.
            TLDateChooser cleared = new TLDateChooser(TLDateChooser.HAS_MDYHMF, new GregorianCalendar(2024, 2, 5));
            cleared.setCalendar(null);
            cleared.getTextField().setCaretPosition(0);
            cleared.getTextField().replaceSelection("3");
            cleared.getTextField().setCaretPosition(1);
            cleared.getTextField().getDocument().remove(0, 1);
            // HAS_MDYHMF puts the month first, so after the digit is removed the month text is 0
            // followed by a blank.
            assertEquals("0 -01-0001 00:00", cleared.getText());
            assertNull(cleared.getCalendar());
            return null;
        });
    }

    @Test
    void upDownKeysAndArrowButtonsStepThePartUnderTheCaret() throws Exception
    {
        onEdt(() ->
        {
            TLDateChooser chooser = new TLDateChooser(TLDateChooser.HAS_YMDTF,
                new GregorianCalendar(2024, 0, 31, 10, 59, 0));
            // Offset 6 is in the month: up steps 31 January to February and clamps the day to 29.
            chooser.getTextField().setCaretPosition(6);
            pressKey(chooser, KeyEvent.VK_UP);
            assertEquals("2024-02-29 10:59:00", chooser.getText());
            // Offset 15 is in the minute: 59 steps up to 00 and the hour stays 10, so there is no
            // carry.
            chooser.getTextField().setCaretPosition(15);
            pressKey(chooser, KeyEvent.VK_UP);
            assertEquals("2024-02-29 10:00:00", chooser.getText());
            // Offset 12 is in the hour: arrow 1 steps it down to 09 and arrow 0 steps it back up
            // to 10.
            chooser.getTextField().setCaretPosition(12);
            clickArrow(chooser, 1);
            assertEquals("2024-02-29 09:00:00", chooser.getText());
            clickArrow(chooser, 0);
            assertEquals("2024-02-29 10:00:00", chooser.getText());

            // A non-editable field ignores the up key and disables the arrow buttons.
            chooser.getTextField().setEditable(false);
            pressKey(chooser, KeyEvent.VK_UP);
            assertEquals("2024-02-29 10:00:00", chooser.getText());
            assertFalse(arrows(chooser).get(0).isEnabled());

            // HAS_HMFT shows hh:mm and the AM/PM marker; offset 7 is on the marker, where down
            // turns AM into PM and keeps 11:15.
            TLDateChooser amPm = new TLDateChooser(TLDateChooser.HAS_HMFT, new GregorianCalendar(2024, 0, 1, 11, 15, 0));
            amPm.getTextField().setCaretPosition(7);
            pressKey(amPm, KeyEvent.VK_DOWN);
            assertEquals("11:15 PM", amPm.getText());
            return null;
        });
    }

    @Test
    void dialogOkAppliesTheChoiceAndCancelLeavesTheChooser() throws Exception
    {
        // Shown in a frame so that the chooser is on screen when its button opens the dialog.
        TLDateChooser chooser = showInFrame(TLDateChooser.HAS_YMDTF, new GregorianCalendar(2024, 0, 15, 10, 20, 30));

        // The button opens a modal dialog, so it is clicked through invokeLater; invokeAndWait
        // would block until the dialog closed.
        SwingUtilities.invokeLater(() -> chooser.getButton().doClick());
        JDialog dlg = awaitDialog();
        onEdt(() ->
        {
            ((JComboBox<?>) find(dlg, "InmDateChooserDlg_monthComboBox")).setSelectedIndex(Calendar.JUNE);
            ((JButton) find(dlg, "InmDateChooserDlg_cancelButton")).doClick();
            return null;
        });
        awaitClosed(dlg);
        onEdt(() ->
        {
            assertEquals("2024-01-15 10:20:30", chooser.getText());
            // The chooser still takes new values after a cancelled dialog; hour 11 is carried into
            // the OK dialog below.
            chooser.setHour(11);
            assertEquals("2024-01-15 11:20:30", chooser.getText());
            return null;
        });

        SwingUtilities.invokeLater(() -> chooser.getButton().doClick());
        JDialog okDlg = awaitDialog();
        onEdt(() ->
        {
            ((JComboBox<?>) find(okDlg, "InmDateChooserDlg_monthComboBox")).setSelectedIndex(Calendar.JUNE);
            // Day 20 is picked by its cell value in the June table; the OK click comes in a later
            // event-thread task.
            selectDay((JTable) find(okDlg, "InmDateChooserDlg_chooseDayTable"), 20);
            return null;
        });
        onEdt(() ->
        {
            ((JButton) find(okDlg, "InmDateChooserDlg_confirmButton")).doClick();
            return null;
        });
        awaitClosed(okDlg);
        // OK applies the month and day from the dialog and keeps the time set before it, 11:20:30.
        assertEquals("2024-06-20 11:20:30", onEdt(chooser::getText));
    }

    @Test
    void popupFromCodeReturnsTheChoiceOrNull() throws Exception
    {
        TLDateChooser chooser = showInFrame(TLDateChooser.HAS_YMDF, new GregorianCalendar(2024, 0, 15));
        AtomicReference<Calendar> result = new AtomicReference<>();

        // popupTimeChooseDlg blocks until its dialog closes, so it runs inside invokeLater and
        // hands its result to the test thread.
        SwingUtilities.invokeLater(() -> result.set(chooser.popupTimeChooseDlg()));
        JDialog dlg = awaitDialog();
        onEdt(() ->
        {
            ((JComboBox<?>) find(dlg, "InmDateChooserDlg_monthComboBox")).setSelectedIndex(Calendar.MARCH);
            ((JButton) find(dlg, "InmDateChooserDlg_confirmButton")).doClick();
            return null;
        });
        awaitClosed(dlg);
        // popupTimeChooseDlg returns on the event thread once the dialog has closed.
        onEdt(() -> null);
        assertEquals(Calendar.MARCH, result.get().get(Calendar.MONTH));
        assertEquals(15, result.get().get(Calendar.DATE));
        // The returned calendar has March, but the chooser's own text stays in January, so the
        // call from code does not write back.
        assertEquals("2024-01-15", onEdt(chooser::getText));

        SwingUtilities.invokeLater(() -> result.set(chooser.popupTimeChooseDlg()));
        JDialog cancelled = awaitDialog();
        onEdt(() ->
        {
            ((JButton) find(cancelled, "InmDateChooserDlg_cancelButton")).doClick();
            return null;
        });
        awaitClosed(cancelled);
        onEdt(() -> null);
        // Cancel makes popupTimeChooseDlg return null.
        assertNull(result.get());
    }

    @Test
    void popupOfATimeOnlyChooserReturnsTheTypedTime() throws Exception
    {
        TLDateChooser chooser = showInFrame(TLDateChooser.HAS_TFT, new GregorianCalendar(2024, 0, 15, 14, 7, 9));
        AtomicReference<Calendar> result = new AtomicReference<>();

        SwingUtilities.invokeLater(() -> result.set(chooser.popupTimeChooseDlg()));
        JDialog dlg = awaitDialog();
        onEdt(() ->
        {
            // The dialog's time field follows the chooser's AM/PM layout: 11 over hour 02 of
            // 02:07:09 PM gives 11 PM, which reads back as hour 23.
            JTextField time = (JTextField) find(dlg, "InmDateChooserDlg_timeTextField");
            time.getDocument().insertString(0, "11", null);
            assertEquals("11:07:09 PM", time.getText());
            ((JButton) find(dlg, "InmDateChooserDlg_confirmButton")).doClick();
            return null;
        });
        awaitClosed(dlg);
        onEdt(() -> null);
        assertEquals(23, result.get().get(Calendar.HOUR_OF_DAY));
        assertEquals(7, result.get().get(Calendar.MINUTE));
    }

    @Test
    void valueIsReadAndWrittenByFieldRangeAndSettings() throws Exception
    {
        onEdt(() ->
        {
            // The chooser is given a Chicago calendar, and getCalendar(true) must return one in
            // the same zone with hour 8.
            Calendar chicago = new GregorianCalendar(CHICAGO);
            chicago.clear();
            chicago.set(2024, 1, 29, 8, 5, 0);
            TLDateChooser chooser = new TLDateChooser(TLDateChooser.HAS_YMDTF, chicago);
            Calendar local = chooser.getCalendar(true);
            assertEquals(CHICAGO, local.getTimeZone());
            assertEquals(8, local.get(Calendar.HOUR_OF_DAY));
            // get returns the two-digit text of a part: 02 for the February month, 08 for HOUR,
            // and null for HOUR_OF_DAY in this layout.
            assertEquals("02", chooser.get(Calendar.MONTH));
            assertEquals("08", chooser.get(Calendar.HOUR));
            assertNull(chooser.get(Calendar.HOUR_OF_DAY));
            assertTrue(chooser.isCurCalendarValid());

            // Setting 2023 on 29 February gives a day that 2023 lacks, and the expected text rolls
            // it on to 1 March instead of clamping it.
            chooser.setYear(2023);
            assertEquals("2023-03-01 08:05:00", chooser.getText());
            // setMonth takes months from 1: 4 shows as 04, April, which has a 30th day.
            chooser.setMonth(4);
            chooser.setDay(30);
            chooser.setCurrentHour(23);
            chooser.setMinute(59);
            chooser.setSecond(58);
            assertEquals("2023-04-30 23:59:58", chooser.getText());

            chooser.setYearRange(2000, 2030);
            // With the range 2000..2030, 3 on the tens digit of the year would give 2033 and is
            // refused, while 1 gives 2013.
            chooser.getTextField().getDocument().insertString(2, "3", null);
            assertEquals("2023-04-30 23:59:58", chooser.getText());
            chooser.getTextField().getDocument().insertString(2, "1", null);
            assertEquals("2013-04-30 23:59:58", chooser.getText());

            // With autoAdjust on, focus loss moves the out-of-range year 1999 up to 2000, the
            // minimum of the range.
            chooser.setAutoAdjust(true);
            chooser.setCalendar(new GregorianCalendar(1999, 5, 1, 1, 2, 3));
            focusLost(chooser);
            assertEquals("2000-06-01 01:02:03", chooser.getText());

            chooser.setCalendar(null);
            assertFalse(chooser.isCurCalendarValid());

            // Disabling the chooser disables its button and arrows; toggleControlEnable(false)
            // makes the text read-only and disables the button while the chooser itself stays
            // enabled.
            chooser.setEnabled(false);
            assertFalse(chooser.getButton().isEnabled());
            assertFalse(arrows(chooser).get(1).isEnabled());
            chooser.setEnabled(true);
            chooser.toggleControlEnable(false);
            assertFalse(chooser.getTextField().isEditable());
            assertFalse(chooser.getButton().isEnabled());
            return null;
        });
    }

    @Test
    void focusLossTurnsHour24IntoTheNextDay() throws Exception
    {
        onEdt(() ->
        {
            TLDateChooser chooser = new TLDateChooser(TLDateChooser.HAS_YMDHMF, new GregorianCalendar(2020, 2, 5, 10, 30));
            // Offset 11 is the hour of 2020-03-05 10:30; 24 is accepted while typing and shows as
            // 24:30.
            chooser.getTextField().getDocument().insertString(11, "24", null);
            assertEquals("2020-03-05 24:30", chooser.getText());
            focusLost(chooser);
            assertEquals("2020-03-06 00:30", chooser.getText());

            TLDateChooser amPm = new TLDateChooser(TLDateChooser.HAS_HMFT, new GregorianCalendar(2020, 2, 5, 10, 30));
            // 00 typed into the 12-hour field stands until focus loss, which then shows hour 0 as
            // 12 AM.
            amPm.getTextField().getDocument().insertString(0, "00", null);
            focusLost(amPm);
            assertEquals("12:30 AM", amPm.getText());
            return null;
        });
    }

    @Test
    void dstBoxPicksTheDaylightInstantOfTheRepeatedHour() throws Exception
    {
        // 01:30 on 3 November 2024 happens twice in Chicago, so the DST box is enabled and starts
        // selected.
        Calendar repeated = new GregorianCalendar(CHICAGO);
        repeated.clear();
        repeated.set(2024, Calendar.NOVEMBER, 3, 1, 30, 0);
        TLDateChooser chooser = showInFrame(TLDateChooser.HAS_YMDTF, repeated);
        onEdt(() ->
        {
            // The test reaches the DST box as the chooser's fifth component.
            JCheckBox dst = (JCheckBox) chooser.getComponent(4);
            assertTrue(dst.isEnabled());
            assertTrue(dst.isSelected());
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTimeInMillis(chooser.getCalendar(true).getTimeInMillis());
            // Selected means the daylight instant, 01:30 at -5 h = 06:30 UTC; cleared means
            // standard time, 01:30 at -6 h = 07:30 UTC.
            assertEquals(6, utc.get(Calendar.HOUR_OF_DAY));
            dst.setSelected(false);
            utc.setTimeInMillis(chooser.getCalendar(true).getTimeInMillis());
            assertEquals(7, utc.get(Calendar.HOUR_OF_DAY));

            // 03:30 is not repeated, so the box is disabled and the standard offset gives 09:30
            // UTC.
            chooser.setHour(3);
            assertFalse(dst.isEnabled());
            utc.setTimeInMillis(chooser.getCalendar(true).getTimeInMillis());
            assertEquals(9, utc.get(Calendar.HOUR_OF_DAY));
            return null;
        });
    }

    @Test
    void mainShowsOneFilledChooserPerLayout() throws Exception
    {
        onEdt(() ->
        {
            // main returns after its dialog is shown, and the dialog is then found by polling.
            TLDateChooser.main(new String[0]);
            return null;
        });
        JDialog dlg = awaitDialog();
        List<TLDateChooser> choosers = onEdt(() -> choosersIn(dlg, new ArrayList<>()));
        // There must be one chooser per layout code, 21 in all; each shows a text that starts with
        // a digit, and at least one shows the full date, time and AM/PM form.
        assertEquals(21, choosers.size());
        List<String> texts = new ArrayList<>();
        for (TLDateChooser chooser : choosers)
        {
            String text = onEdt(chooser::getText);
            assertTrue(text.matches("[0-9 :AMP-]+") && Character.isDigit(text.charAt(0)), text);
            texts.add(text);
        }
        assertTrue(texts.stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d [AP]M")),
            texts.toString());
    }

    private TLDateChooser showInFrame(byte type, Calendar cal) throws Exception
    {
        return onEdt(() ->
        {
            JFrame frame = new JFrame();
            opened.add(frame);
            TLDateChooser chooser = new TLDateChooser(type, cal);
            frame.getContentPane().add(chooser);
            frame.setSize(400, 80);
            frame.setVisible(true);
            return chooser;
        });
    }

    /**
     * Calls the field's key listeners directly with a KEY_PRESSED event, so no real focus or event
     * queue is involved.
     */
    private static void pressKey(TLDateChooser chooser, int key)
    {
        KeyEvent e = new KeyEvent(chooser.getTextField(), KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : chooser.getTextField().getKeyListeners())
        {
            l.keyPressed(e);
        }
    }

    /**
     * Calls the field's focus listeners directly, as a real loss of focus would.
     */
    private static void focusLost(TLDateChooser chooser)
    {
        FocusEvent e = new FocusEvent(chooser.getTextField(), FocusEvent.FOCUS_LOST);
        for (FocusListener l : chooser.getTextField().getFocusListeners())
        {
            l.focusLost(e);
        }
    }

    /** The up (0) and down (1) arrow buttons, which follow the text field. */
    private static List<Component> arrows(TLDateChooser chooser)
    {
        return List.of(chooser.getComponent(1), chooser.getComponent(2));
    }

    /**
     * Sends a press and then a release with button 1 at (5,5) through dispatchEvent, so the
     * button's mouse listeners see one click.
     */
    private static void clickArrow(TLDateChooser chooser, int which)
    {
        Component button = arrows(chooser).get(which);
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
        {
            button.dispatchEvent(new MouseEvent(button, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        }
    }

    /**
     * Selects the first cell whose value equals the day as an Integer, and does nothing if no cell
     * holds it.
     */
    private static void selectDay(JTable table, int day)
    {
        for (int row = 0; row < table.getRowCount(); row++)
        {
            for (int col = 0; col < table.getColumnCount(); col++)
            {
                if (Integer.valueOf(day).equals(table.getValueAt(row, col)))
                {
                    table.changeSelection(row, col, false, false);
                    return;
                }
            }
        }
    }

    /**
     * Depth-first search by component name, which is how the dialog's month box, day table, time
     * field and buttons are found.
     */
    private static Component find(Container root, String name)
    {
        for (Component c : root.getComponents())
        {
            if (name.equals(c.getName()))
            {
                return c;
            }
            if (c instanceof Container)
            {
                Component found = find((Container) c, name);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the choosers in component order; the children of a chooser are not searched.
     */
    private static List<TLDateChooser> choosersIn(Container root, List<TLDateChooser> found)
    {
        for (Component c : root.getComponents())
        {
            if (c instanceof TLDateChooser)
            {
                found.add((TLDateChooser) c);
            }
            else if (c instanceof Container)
            {
                choosersIn((Container) c, found);
            }
        }
        return found;
    }

    /**
     * Checks the showing windows every 50 ms, up to 100 times (about 5 s), for a dialog not yet in
     * opened, and records it so that the next call looks for a newer one.
     */
    private JDialog awaitDialog() throws Exception
    {
        for (int i = 0; i < 100; i++)
        {
            JDialog dlg = onEdt(() ->
            {
                for (Window w : Window.getWindows())
                {
                    if (w instanceof JDialog && w.isShowing() && !opened.contains(w))
                    {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            if (dlg != null)
            {
                opened.add(dlg);
                return dlg;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    /**
     * Waits up to about 5 s for the window to stop showing, then fails if it still shows.
     */
    private static void awaitClosed(Window w) throws Exception
    {
        for (int i = 0; i < 100 && onEdt(w::isShowing); i++)
        {
            Thread.sleep(50);
        }
        assertFalse(onEdt(w::isShowing));
    }

    /**
     * Runs the body with invokeAndWait and rethrows on the test thread whatever the body threw, so
     * an assertion error inside fails the test as itself and not wrapped in an
     * InvocationTargetException.
     */
    private static <T> T onEdt(Callable<T> body) throws Exception
    {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        AtomicReference<Error> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                result.set(body.call());
            }
            catch (Exception e)
            {
                failure.set(e);
            }
            catch (Error e)
            {
                error.set(e);
            }
        });
        if (error.get() != null)
        {
            throw error.get();
        }
        if (failure.get() != null)
        {
            throw failure.get();
        }
        return result.get();
    }
}
