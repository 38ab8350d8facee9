/*
 * Implements a fixed-length masked text document for date and time fields: a typed character
 * overwrites the existing text at its position instead of being inserted, and positions listed in
 * separator are skipped. Deletions never shorten the text; digits are overwritten with "0"
 * placeholders instead. insertString breaks multi-character input into single-character recursive
 * calls, and remove, validateNotNull and validateNotZero also write through insertString. The
 * fireEvent flag lets only the outermost insertString or remove call notify listeners, once, after
 * all nested edits. Subclasses supply the field rules by overriding isValidated and
 * getCalendarValueWithOffset, which here accept everything and report no corrected calendar field.
 */
package com.huawei.gcu.timeutil.datechooser;

import java.awt.Font;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class TLFormatDocument extends PlainDocument
{
    /**
     * Working position of the single-character overwrite in insertString. It is instance state, so
     * the recursive call made when the skipped-to position is itself a separator reassigns it
     * before the caller continues from it.
     */
    private int newOffset = -1;
    
    /**
     * 输入框的初始值
     */
    protected String initString = null;
    
    /**
     * 输入框的类型，类型共有分为 日期、时间、 日期+时间
     */
    protected byte type = 0;
    
    /**
     * 分隔符所在的位置
     * 
     * @see #TLFormatDocument(JTextComponent, String, int[], byte)
     */
    protected int[] separator = null;
    
    /**
     * 加载文本框
     */
    protected JTextComponent textComponent = null;
    
    /**
     * 是否可以设置AM_PM
     */
    private boolean isAM_PMenable = false;
    
    /**
     * 默认字体大小
     */
    private static final int FONT_SIZE = 12;
    
    /**
     * Sentinel compared with getCalendarValueWithOffset in insertString: when the returned value
     * equals it, the field-specific correction of a rejected first digit is skipped.
     */
    private static final int DEFAULT_VALUE = 255;
    
    /**
     * 是否在删除的状态
     */
    private boolean isRemove = false;
    
    /**
     * 是否触发事件
     */
    private boolean fireEvent = true;
    
    /**
     * 格式字符串
     */
    private String formatString = "";
    
    /**
     * Leaves initString, separator and textComponent null and inserts nothing.
     */
    public TLFormatDocument()
    {
        super();
    }
    
    /**
     * 构造函数，里面初始化属性
     * <p>
     * 
     * @param tc
     * @param initText
     * @param separators
     * 
     * @see JTextComponent
     */
    public TLFormatDocument(JTextComponent tc, String initText, int[] separators)
    {
        // With a null initText nothing is stored and the component is not touched. Otherwise the
        // initial text goes through insertString, whose text-equals-initString branch clears the
        // document and writes it verbatim without validation.
        if (initText != null)
        {
            initString = initText;
            separator = separators;
            textComponent = tc;
            textComponent.setFont(new Font("Dialog", Font.PLAIN, FONT_SIZE));
            try
            {
                insertString(0, initString, null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 设置type的值
     * <p>
     * 
     * @param tc
     * @param initText
     * @param separators
     * @param type
     * 
     * @see JTextComponent
     * @see #TLFormatDocument(JTextComponent, String, int[])
     */
    public TLFormatDocument(JTextComponent tc, String initText, int[] separators, byte type)
    {
        // The initial insert runs before type and isAM_PMenable are set, which does not matter
        // because the whole-text branch it takes reads neither.
        this(tc, initText, separators);
        this.type = type;
        // These eight TLDateChooser types turn on AM/PM handling, which reaches isValidated and
        // the hour-field correction through isAM_PMenable.
        if (this.type == TLDateChooser.HAS_YMDTFT
            || this.type == TLDateChooser.HAS_DMYTFT
            || this.type == TLDateChooser.HAS_MDYTFT
            || this.type == TLDateChooser.HAS_TFT
            || this.type == TLDateChooser.HAS_YMDHMFT
            || this.type == TLDateChooser.HAS_DMYHMFT
            || this.type == TLDateChooser.HAS_MDYHMFT
            || this.type == TLDateChooser.HAS_HMFT)
        {
            isAM_PMenable = true;
        }
    }
    
    /**
     * 插叙字符串在偏移之后
     * <p>
     * 
     * @param offset
     * @param text
     * @param attributeSet
     * @throws BadLocationException
     * @see #insertString(int, String, AttributeSet)
     */
    public void insertString(int offset, String text, AttributeSet attributeSet)
        throws BadLocationException
    {
        // recFlag is true only for the outermost call. Nested calls from this method, remove or
        // the validate methods enter with fireEvent already false, so they neither fire events nor
        // turn them back on.
        boolean recFlag = true;
        if (!fireEvent)
        {
            recFlag = false;
        }
        // Turning events off here also silences the events that AbstractDocument raises inside
        // super.insertString and super.remove, since those go through the fire method overrides
        // below.
        fireEvent = false;
        // An exception from a nested step must not leave events off for good.
        try
        {
            // One event covering the whole original request is built up front and fired at the
            // end, whatever the nested edits actually changed.
            DefaultDocumentEvent e =
                new DefaultDocumentEvent(offset, text.length(), DocumentEvent.EventType.INSERT);
            // Collapses any selection and puts the caret at offset, so the caret moves made below
            // start from the edited position.
            textComponent.select(offset, offset);
            // Setting the exact initial text replaces the whole content without validation; this
            // branch then falls through to the single event fire at the end of the try block.
            if (text.equals(initString))
            {
                super.remove(0, super.getLength());
                super.insertString(offset, text, attributeSet);
            }
            else
            {
                // A full-length text at the start is checked as a whole by isValidated. If it is
                // rejected the document is left unchanged, but the insert event is still fired.
                if (offset == 0 && initString != null && text.length() == initString.length())
                {
                    if (isValidated(offset, text, attributeSet, isAM_PMenable))
                    {
                        super.remove(0, textComponent.getText().length()); // 用户输入
                        super.insertString(offset, text, attributeSet);
                    }
                    if (recFlag)
                    {
                        fireEvent = true;
                        fireInsertUpdate(e);
                    }
                    return;
                }
                else
                {
                    // Any other multi-character text is typed one character at a time through
                    // recursive calls, so each character gets the separator skipping and
                    // validation. For example "12" at offset 5 becomes "1" at 5 and "2" at 6, and
                    // only this outer call fires its event.
                    if (text.length() > 1)
                    {
                        for (int i = 0; i < text.length(); i++)
                        {
                            insertString(offset + i, text.substring(i, i + 1), null);
                        }
                        if (recFlag)
                        {
                            fireEvent = true;
                            fireInsertUpdate(e);
                        }
                        return;
                    }
                    // From here the text is a single character. When offset falls on a separator
                    // the write moves one place right, and a character typed at a separator in the
                    // last position is dropped because no later position exists.
                    newOffset = offset;
                    if (atSeparator(offset))
                    {
                        newOffset += 1;
                        if (newOffset >= initString.length())
                        {
                            if (recFlag)
                            {
                                fireEvent = true;
                                fireInsertUpdate(e);
                            }
                            return;
                        }
                        textComponent.setCaretPosition(newOffset);
                    }
                    // A space is ignored, so it never overwrites a digit.
                    if (" ".equals(text))
                    {
                        if (recFlag)
                        {
                            fireEvent = true;
                            fireInsertUpdate(e);
                        }
                        return;
                    }
                    // isRemove lets remove write its "0" placeholders even when isValidated would
                    // reject the intermediate text.
                    if (isRemove || isValidated(newOffset, text, attributeSet, isAM_PMenable))
                    {
                    
                        // For these type groups, checked in order, an original offset (before any
                        // separator skip) at or past the listed entry of the matching
                        // TLDateDocument table is not written. Any other type has no such limit.
                        if (type == TLDateChooser.HAS_YMDTFT
                            || type == TLDateChooser.HAS_DMYTFT
                            || type == TLDateChooser.HAS_MDYTFT)
                        {
                            if (offset >= TLDateDocument.YMDTSEPT[5])
                            {
                                if (recFlag)
                                {
                                    fireEvent = true;
                                    fireInsertUpdate(e);
                                }
                                return;
                            }
                        }
                        else if (type == TLDateChooser.HAS_TFT)
                        {
                            if (offset >= TLDateDocument.TIMESEPT[2])
                            {
                                if (recFlag)
                                {
                                    fireEvent = true;
                                    fireInsertUpdate(e);
                                }
                                return;
                            }
                        }
                        else if (type == TLDateChooser.HAS_YMDHMFT
                            || type == TLDateChooser.HAS_DMYHMFT
                            || type == TLDateChooser.HAS_MDYHMFT)
                        {
                            if (offset >= TLDateDocument.YMDHMSEPT[4])
                            {
                                if (recFlag)
                                {
                                    fireEvent = true;
                                    fireInsertUpdate(e);
                                }
                                return;
                            }
                        }
                        else if (type == TLDateChooser.HAS_HMFT)
                        {
                            if (offset >= TLDateDocument.HMSEPT[1])
                            {
                                if (recFlag)
                                {
                                    fireEvent = true;
                                    fireInsertUpdate(e);
                                }
                                return;
                            }
                        }
                        // newOffset can land on a second separator when two separators are
                        // adjacent, and the recursive call then skips that one too. Otherwise one
                        // character is overwritten in place by removing and inserting a single
                        // character.
                        if (atSeparator(newOffset))
                        {
                            insertString(newOffset, text, attributeSet);
                        }
                        else
                        {
                            super.remove(newOffset, text.length());
                            super.insertString(newOffset, text, attributeSet);
                        }
                        // Moves past the written character and past any separators that follow,
                        // leaving the caret on the last separator passed. With no separator next,
                        // the caret is not moved here.
                        newOffset++;
                        while (newOffset < initString.length() && atSeparator(newOffset))
                        {
                            if (newOffset < initString.length())
                            {
                                textComponent.setCaretPosition(newOffset);
                            }
                            newOffset++;
                        }
                    
                    }
                    else if (atSeparator(newOffset - 1) || newOffset == 0)
                    {
                        // Reached only when the character was rejected and is the first digit of a
                        // field, right after a separator or at the start. A non-digit ends the
                        // call without firing the insert event.
                        int insertValue = -1;
                        try
                        {
                            insertValue = Integer.valueOf(text);
                        }
                        catch (NumberFormatException ex)
                        {
                            if (recFlag)
                            {
                                fireEvent = true;
                            }
                            return;
                        }
                        // 日历字段：2 月、5 日、10 小时
                        int temp = getCalendarValueWithOffset(newOffset);
                        // For the month (2) and day (5) fields, a rejected tens digit may still be
                        // accepted once the units digit is zeroed. For example, if month "05" with
                        // a typed "1" would read "15" and isValidated rejects that,
                        // autoCorrectInput tries "10" instead.
                        if (temp != DEFAULT_VALUE)
                        {
                            // 如果是20131... 也就是日期的话，可以细分用户的输入
                            // 因为即使当前是个位数的值，也是可能有十位数的，
                            // 如果用户输入的是十位数的值，则可以进行覆盖当前的值操作
                            if ((temp == 2 && insertValue == 1)
                                || (temp == 5 && insertValue == 3))
                            {
                                autoCorrectInput(newOffset, text, attributeSet);
                            }
                            // For the hour field the tens digit retried this way is 1 with AM/PM
                            // enabled and 2 otherwise. For example "15" with a typed 2 can become
                            // "20" when "25" is rejected.
                            if (temp == 10)
                            {
                                // 如果是12小时制比较，可以辨别是否是AM或PM
                                if (isAM_PMenable)
                                {
                                    if (insertValue == 1)
                                    {
                                        autoCorrectInput(newOffset, text, attributeSet);
                                    }
                                }
                                else if (insertValue == 2)
                                {
                                    autoCorrectInput(newOffset, text, attributeSet);
                                }
                            }
                        
                            // A typed 0 in the month or day tens place was rejected. If the
                            // current units digit is also 0, the field is written as "01" instead
                            // of "00". A units character that cannot be read or parsed ends the
                            // call without firing the event.
                            if ((temp == 2 && insertValue == 0)
                                || (temp == 5 && insertValue == 0))
                            {
                                int nextValue = -1;
                                try
                                {
                                    nextValue =
                                        Integer.valueOf(textComponent.getText().substring(newOffset + 1,
                                            newOffset + 2));
                                }
                                catch (Exception ex1)
                                {
                                    if (recFlag)
                                    {
                                        fireEvent = true;
                                    }
                                    return;
                                }
                                if (nextValue == 0)
                                {
                                    // Both digits are replaced together, so the field keeps its
                                    // two-character width.
                                    super.remove(newOffset, 2);
                                    super.insertString(newOffset, "0", attributeSet);
                                    super.insertString(newOffset + 1, "1", attributeSet);
                                    // The insert event fired below moves the caret on to the units
                                    // digit.
                                    textComponent.setCaretPosition(newOffset);
                                }
                            }
                        }
                    }
                    // A rejected digit that is not a field's first digit, or that no correction
                    // applies to, reaches here with the text unchanged and still fires the event.
                    if (recFlag)
                    {
                        fireEvent = true;
                        fireInsertUpdate(e);
                    }
                    return;
                }
            }
            // Only the text-equals-initString branch reaches these lines; every other branch
            // returns earlier.
            if (recFlag)
            {
                fireEvent = true;
                fireInsertUpdate(e);
            }
        }
        finally
        {
            if (recFlag)
            {
                fireEvent = true;
            }
        }
    }
    
    /**
     * 同insertString类似，指的是包括offset在内的remove,length代表了数量
     * <p>
     * 
     * @param offset
     * @param length
     * @throws BadLocationException
     */
    public void remove(int offset, int length)
        throws BadLocationException
    {
        // Tells insertString to bypass validation while placeholders are written. It is cleared
        // on every exit, an exception included.
        isRemove = true;
        // As in insertString, only the outermost call fires an event. The placeholder writes below
        // reach insertString with events already off.
        boolean recFlag = true;
        if (!fireEvent)
        {
            recFlag = false;
        }
        fireEvent = false;
        try
        {
            // Caret, selection and full text are captured before anything changes. The caret
            // decides between backspace and delete handling, and the full text is written back if
            // validation fails.
            int oldOffset = textComponent.getCaretPosition();
            String selectStr = textComponent.getSelectedText();
            String orgValue = textComponent.getText();
            // This override never calls super.remove, so the length is kept. A selection has each
            // digit replaced by "0" at its own position, and non-digits are left alone. For
            // example, with separators {4, 7}, selecting "12" in "2013-12-05" gives "2013-00-05",
            // which validateNotZero below turns into "2013-01-05".
            if (selectStr != null)
            {
                int start = textComponent.getSelectionStart();
                char[] chars = selectStr.toCharArray();
                for (int i = 0; i < chars.length; i++)
                {
                    if (Character.isDigit(chars[i]))
                    {
                        try
                        {
                            insertString(start + i, "0", null);
                        }
                        catch (BadLocationException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                textComponent.setCaretPosition(oldOffset);
            }
            else if (oldOffset > offset && length == 1)
            {
                if (oldOffset < 2)
                {
                    insertString(0, "0", null);
                    textComponent.setCaretPosition(0);
                }
                else if (atSeparator(oldOffset - 1))
                {
                    textComponent.setCaretPosition(oldOffset - 1);
                }
                else
                {
                    insertString(oldOffset - 1, "0", null);
                    textComponent.setCaretPosition(oldOffset - 1);
                }
            }
            else if (oldOffset == offset && length == 1)
            {
                // A caret at the removed position means the Delete key. The character under the
                // caret becomes "0" and the caret moves right, or the caret only steps over a
                // separator.
                if (atSeparator(oldOffset))
                {
                    textComponent.setCaretPosition(oldOffset + 1);
                }
                else
                {
                    insertString(oldOffset, "0", null);
                    textComponent.setCaretPosition(oldOffset + 1);
                }
            }
            // 调用验证
            validateNotNull(offset, length);
            // Fields left as all spaces were filled with zeros by the previous call, and all-zero
            // fields are now bumped to 1. A multi-character removal without a selection gets only
            // these checks.
            validateNotZero(offset);
            // The removed range is re-read and checked. If isValidated rejects it, the text
            // captured on entry is written back through insertString, where a full-length text at
            // offset 0 takes the whole-value branch, and the caret is placed according to the case
            // handled above.
            String newValue = textComponent.getText(offset, length);
            if (!isValidated(offset, newValue, null, isAM_PMenable))
            {
                insertString(0, orgValue, null);
                if (selectStr != null)
                {
                    textComponent.setCaretPosition(oldOffset);
                }
                else if (oldOffset == offset && length == 1)
                {
                    textComponent.setCaretPosition(oldOffset + 1);
                }
                else
                {
                    textComponent.setCaretPosition(offset);
                }
            }
        
            isRemove = false;
            if (recFlag)
            {
                // The remove event reports the requested offset and length even though the text
                // kept its length.
                DefaultDocumentEvent e =
                    new DefaultDocumentEvent(offset, length, DocumentEvent.EventType.REMOVE);
                fireEvent = true;
                fireRemoveUpdate(e);
            }
        }
        finally
        {
            isRemove = false;
            if (recFlag)
            {
                fireEvent = true;
            }
        }
    }
    
    /**
     * 进行有效性验证 不能使用正常的验证，因为可能切割不正确 也就是说不可以使用regex了
     * <p>
     *
     * @see #validateNotNull(int, int)
     */
    public void validateNotZero(int offset)
    {
        // 我们应该切割之后，重新赋值
        int start = 0;
        int end = 0;
        // Walks each field in turn. Field i runs from just after the previous separator up to
        // separator[i], and the last field runs to the end of the document; start then jumps over
        // the one-character separator. For example, separators {4, 7} on a 10-character text give
        // fields 0-4, 5-7 and 8-10.
        for (int i = 0; i < separator.length + 1; i++)
        {
            if (i < separator.length)
            {
                end = separator[i];
            }
            else
            {
                end = getLength();
            }
            boolean shouldUpdate = false;
            int length = end - start;
            try
            {
                String temp = this.getText(start, length);
                // Only a field starting with a digit is parsed. An all-zero value such as "00" is
                // marked for update, and text that fails to parse is printed and skipped.
                if (!"".equals(temp.trim()))
                {
                    if (Character.isDigit(temp.charAt(0)))
                    {
                        int num = Integer.parseInt(temp);
                        if (num == 0)
                        {
                            shouldUpdate = true;
                        }
                    }
                }
            }
            catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }
            catch (BadLocationException ex)
            {
                ex.printStackTrace();
            }
            // A ':' right before or right after the field clears the mark, so zeros are kept in
            // fields that border a ':'. Reads outside the document at either end throw and are
            // ignored.
            try
            {
                String startStr = this.getText(start - 1, 1);
                if (null != startStr)
                {
                    if (":".equals(startStr))
                    {
                        shouldUpdate = false;
                    }
                }
            }
            catch (BadLocationException e)
            {
                /*
                 * exception when delete out of the boundary
                 */
            }
            try
            {
                String endStr = this.getText(end, 1);
                if (null != endStr)
                {
                    if (":".equals(endStr))
                    {
                        shouldUpdate = false;
                    }
                }
            }
            catch (BadLocationException e)
            {
                /*
                 * exception when delete out of the boundary
                 */
            }
            try
            {
                // The last character of the field is overwritten with "1", so "00" becomes "01".
                // The caret is saved and restored because insertString moves it.
                if (shouldUpdate)
                {
                    int position = textComponent.getCaretPosition();
                    insertString(end - 1, "1", null);
                    textComponent.setCaretPosition(position);
                }
            }
            catch (BadLocationException ex)
            {
                ex.printStackTrace();
            }
            start = end + 1;
        }
    }
    
    /**
     * 验证是否为null
     * <p>
     * 
     * @param offset
     * @param length
     */
    public void validateNotNull(int offset, int length)
    {
        // 我们应该切割之后，重新赋值
        int start = 0;
        int end = 0;
        try
        {
            // Uses the same field split as validateNotZero. A field made only of spaces is filled
            // with "0" characters and the caret is set to offset. A zero-width field also counts
            // as all spaces, so it writes nothing but still moves the caret.
            for (int i = 0; i < separator.length + 1; i++)
            {
                if (i < separator.length)
                {
                    end = separator[i];
                }
                else
                {
                    end = getLength();
                }
                boolean shouldUpdate = true;
                for (int j = start; j < end; j++)
                {
                    if (!" ".equals(getText(j, 1)))
                    {
                        shouldUpdate = false;
                    }
                }
                if (shouldUpdate)
                {
                    for (int k = start; k < end; k++)
                    {
                        // 循环插入0
                        insertString(k, "0", null);
                    }
                    // 当该段全部为空的时候，光标回到offset位置处
                    textComponent.setCaretPosition(offset);
                }
                start = end + 1;
            }
        }
        catch (Exception e)
        {
            // Any failure, including a read past the end, is printed and stops the scan of the
            // remaining fields.
            e.printStackTrace();
        }
    }
    
    /**
     * 字符串是否有下标字符中的字符串
     * <p>
     * 
     * @param offset
     * @return
     */
    private boolean atSeparator(int offset)
    {
        // Checks whether offset is one of the separator positions; a null array means there are no
        // separators.
        if (separator == null)
        {
            return false;
        }
        for (int i = 0; i < separator.length; i++)
        {
            if (offset == separator[i])
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 验证字符串是否合法 日月年时分秒也有区别，对于不同的日期的合法性验证也有区别：12点制 如果isAmPmEnable =
     * true，12小时制，有12小时制上午和下午的概念
     * <p>
     * 
     * @param offset
     * @param text
     * @param attributeSet
     * @param isAmPmEnable
     * @return true 默认合法
     */
    protected boolean isValidated(int offset, String text, AttributeSet attributeSet,
        boolean isAmPmEnable)
    {
        // The base rule accepts everything. In this class, therefore, the rejected-digit branch of
        // insertString is never taken and remove never restores the old text.
        return true;
    }
    
    /**
     * 返回当前偏移的日历值
     * <p>
     * 
     * @param offset
     * @return 默认返回-255，不对应任何日历字段
     */
    protected int getCalendarValueWithOffset(int offset)
    {
        // -255 is neither DEFAULT_VALUE nor any of the fields 2, 5 and 10 that insertString
        // corrects, so no correction happens in this class.
        return -255;
    }
    
    /**
     * 提取公共代码 当我们检测需要自动更正时间的时候，可以进行自动修正的情况 增加公共方法
     * <p>
     */
    private void autoCorrectInput(int offset, String text, AttributeSet attributeSet)
        throws BadLocationException
    {
        // Tests the typed tens digit against a units digit of 0. The units character is saved and
        // replaced by "0", then isValidated decides. If the digit is accepted, it overwrites
        // offset and the caret is put on it; otherwise the saved units character is put back and
        // offset keeps its old digit.
        String temp = getText(offset + 1, 1);
        super.remove(offset + 1, 1);
        super.insertString(offset + 1, "0", attributeSet);
        if (isValidated(offset, text, attributeSet, isAM_PMenable))
        {
            super.remove(offset, 1);
            super.insertString(offset, text, attributeSet);
            // The caller's insert event moves the caret on to the units digit.
            textComponent.setCaretPosition(offset);
        }
        else
        {
            super.remove(offset + 1, 1);
            super.insertString(offset + 1, temp, attributeSet);
        }
    }
    
    /**
     * 异常处理 其实就是可以提取出来
     * <p>
     * 
     * @param offset
     * @param length
     * @param text
     * @param attributeSet
     */
    protected void insertStringInDocument(int offset, int length, String text,
        AttributeSet attributeSet)
    {
        // Overwrites length characters at offset with text through PlainDocument directly,
        // bypassing the masking and validation of the overrides. The document length changes if
        // text.length() differs from length, and a bad location is only printed.
        try
        {
            super.remove(offset, length);
            super.insertString(offset, text, attributeSet);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 写入更新 触发事件
     * <p>
     * 
     * @param e
     */
    protected void fireInsertUpdate(DocumentEvent e)
    {
        // Each of the three fire methods passes an event on only while fireEvent is true;
        // insertString and remove clear that flag during their nested edits.
        if (fireEvent)
        {
            super.fireInsertUpdate(e);
        }
    }
    
    /**
     * 移除更新 触发事件
     * <p>
     * 
     * @param e
     */
    protected void fireRemoveUpdate(DocumentEvent e)
    {
        if (fireEvent)
        {
            super.fireRemoveUpdate(e);
        }
    }
    
    /**
     * 事件变化,触发事件
     * <p>
     * 
     * @param e
     */
    protected void fireChangedUpdate(DocumentEvent e)
    {
        if (fireEvent)
        {
            super.fireChangedUpdate(e);
        }
    }
    
    /**
     * 得到格式化的str
     * <p>
     * 
     * @return 字符串
     */
    protected String getFormatString()
    {
        return formatString;
    }
    
    /**
     * 将format -> formatString，设置Format字符串
     * <p>
     * 
     * @param format
     */
    protected void setFormatString(String format)
    {
        this.formatString = format;
    }
}
