/*
 * Exercises TLIntegerTextField on the Swing event thread. Characters go into the document one at a
 * time, so each passes the field's typing filter, and the tests then check the text that remains,
 * the value read back, the reset done when focus is lost and the demo window opened by main. Each
 * test builds its own fields. Only the main test searches the open windows, and it disposes the
 * frame and the dialog it finds.
 */
package com.huawei.gcu.common.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

/**
 * The integer field's typing rules, its check on focus loss, its value and its demo
 * frame. Needs a display (xvfb-run on a machine without one).
 */
class TLIntegerTextFieldTest
{
    /**
     * Appends one character at a time at the end of the document, as typing would, so the filter
     * judges each partial text on its own; in "a-19" both the letter and the minus sign are
     * refused by a 1970..2038 field.
     */
    private static void type(TLIntegerTextField field, String text) throws BadLocationException
    {
        for (char c : text.toCharArray())
        {
            field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(c), null);
        }
    }

    @Test
    void typingKeepsNumbersOfItsRadixWithinTheRange() throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                TLIntegerTextField year = new TLIntegerTextField(1970, 2038);
                type(year, "a-19");
                assertEquals("19", year.getText());
                type(year, "99");
                assertEquals("1999", year.getText());

                // Typing 3000 into an empty 1970..2038 field ends as 2038 with autocorrection and
                // as 300 without it, so a digit that passes the maximum is either clamped to max
                // or refused.
                year.setText("");
                type(year, "3000");
                assertEquals("2038", year.getText());
                year.setAutoCorrect(false);
                year.setText("");
                type(year, "3000");
                assertEquals("300", year.getText());

                // Typing 0 into a 5..10 field leaves the minimum, 5, in the text.
                TLIntegerTextField small = new TLIntegerTextField(5, 10);
                type(small, "0");
                assertEquals("5", small.getText());

                // Radix 16: f is a digit and g is not, so fgf keeps ff, which reads back as 255.
                TLIntegerTextField hex = new TLIntegerTextField(0, 255, 16);
                type(hex, "fgf");
                assertEquals("ff", hex.getText());
                assertEquals(255, hex.getValue());

                // A negative minimum lets the minus sign through; -60 is below -50 and ends as
                // -50.
                TLIntegerTextField signed = new TLIntegerTextField(-50, 50);
                type(signed, "-60");
                assertEquals("-50", signed.getText());
            }
            catch (BadLocationException e)
            {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    void leavingTheFieldChecksTheWholeValue() throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            TLIntegerTextField year = new TLIntegerTextField(1970, 2038);
            year.setAlarm(false);
            year.setText("19");
            // Calls the field's own focus listener with a built event instead of moving real
            // focus; 19 is below 1970 and is reset to the minimum.
            year.listener.focusLost(new FocusEvent(year, FocusEvent.FOCUS_LOST, false));
            assertEquals("1970", year.getText());

            year.setText("2000");
            // doFocusOperation returns true for an in-range text; an empty text fails and is reset
            // to min unless setAcceptNull(true) has been called.
            assertTrue(year.doFocusOperation());
            year.setText("");
            assertFalse(year.doFocusOperation());
            assertEquals("1970", year.getText());
            year.setAcceptNull(true);
            year.setText("");
            assertTrue(year.doFocusOperation());

            // A lone minus sign is no number and is reset to min.
            TLIntegerTextField signed = new TLIntegerTextField(-10, 10);
            signed.setAlarm(false);
            signed.setText("-");
            signed.listener.focusLost(new FocusEvent(signed, FocusEvent.FOCUS_LOST, false));
            assertEquals("-10", signed.getText());
        });
    }

    @Test
    void valueIsWrittenWithinTheBoundsAndReadClamped() throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            TLIntegerTextField offset = new TLIntegerTextField(1, 120);
            offset.setValue(120);
            assertEquals("120", offset.getText());
            offset.setValue(1);
            assertEquals(1, offset.getValue());
            // After the value 1, neither 121 nor 0 leaves anything but 1 in the text.
            offset.setValue(121);
            offset.setValue(0);
            assertEquals("1", offset.getText());
            // An empty text reads back as the minimum, 1.
            offset.setText("");
            assertEquals(1, offset.getValue());
        });
    }

    @Test
    void mainOpensADialogWithAYearField() throws Exception
    {
        // main returns with its frame showing, and the frame is then found by its title.
        SwingUtilities.invokeAndWait(() -> TLIntegerTextField.main(new String[0]));
        AtomicReference<JFrame> frame = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() ->
        {
            for (Window w : Window.getWindows())
            {
                if (w instanceof JFrame && w.isShowing() && "Focus Frame".equals(((JFrame) w).getTitle()))
                {
                    frame.set((JFrame) w);
                }
            }
        });
        // The button's dialog is modal: it is clicked without waiting, then found and closed.
        SwingUtilities.invokeLater(() -> ((JButton) first(frame.get().getContentPane(), JButton.class)).doClick(0));
        AtomicReference<TLIntegerTextField> field = new AtomicReference<>();
        // Polls up to 100 times, 50 ms apart (about 5 s), because the modal dialog opens inside
        // the invokeLater task above and holds it until the dialog is disposed.
        for (int i = 0; i < 100 && field.get() == null; i++)
        {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() ->
            {
                for (Window w : Window.getWindows())
                {
                    if (w instanceof JDialog && w.isShowing())
                    {
                        // Keeps the dialog's first TLIntegerTextField, then disposes the dialog,
                        // which ends the modal wait started by the click.
                        field.set((TLIntegerTextField) first((Container) w, TLIntegerTextField.class));
                        w.dispose();
                    }
                }
            });
        }
        SwingUtilities.invokeAndWait(() -> frame.get().dispose());
        // The dialog's field is expected to cover the year range 1970..2038.
        assertEquals(1970, field.get().getMin());
        assertEquals(2038, field.get().getMax());
    }

    /**
     * Depth-first search in component order: returns the first component of the given class, or
     * null; a match is returned before its own children are searched.
     */
    private static Component first(Container root, Class<?> type)
    {
        for (Component c : root.getComponents())
        {
            if (type.isInstance(c))
            {
                return c;
            }
            Component found = (c instanceof Container) ? first((Container) c, type) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
