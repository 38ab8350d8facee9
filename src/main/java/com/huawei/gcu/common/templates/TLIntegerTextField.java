/*
 * A Swing text field that accepts only integers in a given radix and range [min, max]. Its
 * IntegerDocument screens each typed insertion by parsing the would-be text with BigInteger. It
 * refuses non-numbers, a minus sign when min is non-negative, and a leading "00", then corrects a
 * value past a bound to that bound or undoes the insertion. When focus is lost for good,
 * doFocusOperation checks the whole text again, may beep and reset it to the table cell's value or
 * to min, then calls the doOperation hook. The flags isDirectInsert, canRequestFoucs and ct are
 * shared between the document and the focus path, so that resets bypass screening and nested calls
 * are blocked.
 */
package com.huawei.gcu.common.templates;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigInteger;
import java.util.zip.DataFormatException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class TLIntegerTextField extends javax.swing.JTextField
{
    /**
     * When true, invalid input beeps, and a failed focus check also pulls focus back into the
     * field.
     */
    boolean bAlarm = true;
    // 最大值文字列局有桁数(最大值= 2147483647)
    int nLimit = 11; 
    int min = 0;
    int max = Integer.MAX_VALUE;

    /**
     * Re-entry guard: it is raised to 1 while a beep and its follow-up run, so a nested call on
     * the same path skips the alarm.
     */
    protected int ct = 0;
    /**
     * Radix used to parse the text and to write reset and corrected values; getIntValue and
     * setValue still use base 10.
     */
    int radix = -1;

    /**
     * When true, an empty field passes the focus check instead of being reset to min.
     */
    private boolean acceptNull=false;
    /**
     * At insert time only a leading "00" is refused, so a single leading zero such as "05" still
     * passes.
     */
    private boolean acceptZeroStart = false; //增加对前缀0的控制(0xxxxx为非法)
    
    /**
     * Cleared only while an out-of-range reset runs. While it is false, focusLost does nothing and
     * typed insertions are dropped, so stopping the table edit cannot start a second check. The
     * finally blocks set it back to true.
     */
    private boolean canRequestFoucs = true;
	
    /**
     * This listener is kept off the document while a reset writes its text, so it sees no events
     * from the reset.
     */
    private DocumentListener m_docL = null;

    private String prevStr;
    
	public void setAcceptNull(boolean acceptNull) {
		this.acceptNull = acceptNull;
	}


     /**
      * Demo: a button opens a modal dialog holding a field limited to 1970–2038, for trying the
      * focus behaviour.
      */
     public static void main(String[] args) {
        javax.swing.JFrame frm = new javax.swing.JFrame("Focus Frame");
        frm.setSize(300, 250);
        java.awt.Container cont = frm.getContentPane();
        cont.setLayout(new java.awt.BorderLayout());
        javax.swing.JPanel btnPane = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
        javax.swing.JButton showBtn = new javax.swing.JButton("Show Dialog");
        showBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                javax.swing.JDialog dlg = new javax.swing.JDialog(frm, "Focus Dialog", true);
                dlg.getContentPane().setLayout(new java.awt.FlowLayout());
                TLIntegerTextField fld = new TLIntegerTextField(1970, 2038);
                fld.setPreferredSize(new java.awt.Dimension(100, 26));
                dlg.getContentPane().add(fld);

                javax.swing.JButton okBtn = new javax.swing.JButton("OK");
                javax.swing.JButton cancelBtn = new javax.swing.JButton("Cancel");
                dlg.getContentPane().add(okBtn);
                dlg.getContentPane().add(cancelBtn);

                dlg.setSize(300, 250);
                dlg.show();
            }
        });
        btnPane.add(showBtn);
        cont.add(btnPane, java.awt.BorderLayout.SOUTH);
        frm.show();
    }

    boolean isDirectInsert = false;

	/**
	 * Runs the check only on a permanent focus loss; a temporary loss, such as to another window,
	 * is ignored.
	 */
	FocusListener listener= new FocusListener() {
        public synchronized void focusLost(FocusEvent e)
        {
        	if(e.isTemporary()) return;
        	if(!canRequestFoucs )return;
        	try{
            TLIntegerTextField.this.doFocusOperation();
        	}
        	catch(Exception ex){
        		ex.printStackTrace();
        	}
        	finally{
        		canRequestFoucs = true;
        	}
        }
        public void focusGained(FocusEvent evt)
        {
        }
    };

    public TLIntegerTextField()
    {
        this(0, Integer.MAX_VALUE, 10);
    }

    public TLIntegerTextField(int minN)
    {
        this(minN, Integer.MAX_VALUE, 10);
    }

    public TLIntegerTextField(int minN, int maxN)
    {
        this(minN, maxN, 10);
    }

    /**
     * The document is installed first. It reads min, max and radix from this object at each
     * insertion, not at construction.
     */
    public TLIntegerTextField(int minN, int maxN, int radix)
    {
        setDocument(new IntegerDocument(this));
        min = minN;
        max = maxN;
        this.radix = radix;
        if (min > 0)
        {
            nLimit = 10;
        }
        else
        {
            nLimit = 11;
        }
        addFocusListener(listener);
    }

    private boolean focusListenerHasRemoved  = false;

    /**
     * Detaches the focus check for good; the flag keeps the beep path in insertString from
     * attaching it again.
     */
    public void  removeFocusListener(){
    	 removeFocusListener(listener);
    	 focusListenerHasRemoved = true;
    }
    
    /**
     * Clamps the value to [min, max]. Empty text gives min, and a lone "-" counts as 0 before
     * clamping. For example, with range 1970–2038, "1950" returns 1970 and "2100" returns 2038.
     */
    public int getValue()
    {
        String s = getText();

        int value;
        if (s.length() == 0)
        {
            return min;
        }
        else if(s.equals("-"))
        {
            value = 0;
        }
        else
        {
            value = Integer.parseInt(s, radix);
        }

        if (value < min)
        {
            value = min;
        }
        if (value > max)
        {
            value = max;
        }
        return value;
    }

    /**
     * The new bounds take effect at the next insertion and focus check; text already in the field
     * is not checked again.
     */
    public void setRange(int min, int max)
    {
        this.min = min;
        this.max = max;
    }

    public int getMin()
    {
        return min;
    }

    public int getMax()
    {
        return max;
    }

    public void setAlarm(boolean bAlarm)
    {
        this.bAlarm = bAlarm;
    }
    /**
     * When true, a value past a bound is replaced by that bound; when false, the characters just
     * inserted are removed instead.
     */
    private boolean _autoCorrect = true;
    
    public void setAutoCorrect(boolean autoCorrect){
    	_autoCorrect = autoCorrect;
    }
    
    public boolean getAutoCorrent(){
    	return _autoCorrect;
    }
    
    
    
    /**
     * Storing the listener does not attach it; doFocusOperation detaches it around a reset and
     * attaches it afterward.
     */
    public void setDocumentListener(DocumentListener p_listener)
	{
		this.m_docL = p_listener;
	}
    
	/**
	 * Returns the raw text when it parses in radix. Otherwise, non-blank text that is longer than
	 * the decimal form of max, or sorts after it as a string, becomes max followed by "1", so
	 * callers see a value that is too large. For example, max 2038 and an unparsable "99999999999"
	 * give "20381", while a lone "-" is returned as it is.
	 */
	public String getText()
	{
		try
		{
			Integer.parseInt(super.getText(),radix);
		} catch (Exception e)
		{
			//暫定的対応　文字列長対応
			String sTemp = super.getText();
			String sMax = String.valueOf(max);
			if( !sTemp.trim().equals("") && (sTemp.length() > sMax.length() || sTemp.compareTo(sMax) > 0))
				sTemp = sMax + "1";

			return sTemp;
		}

		return super.getText();
	}

	public String getTextEx()
	{
		return super.getText();
	}
    /**
     * Parses the raw text in base 10 whatever the radix, so empty or "-" text throws
     * NumberFormatException.
     */
    public int getIntValue()
    {
        return Integer.parseInt(super.getText());
    }


    /**
     * The value is written in base 10 and still passes through IntegerDocument's screening.
     */
    public void setValue(int i)
    {
        // Only values within [min, max] are written; any other value leaves the text unchanged.
        if(i > max || i < min)
        {
        	return;
        }
        else
       	{
       		super.setText(Integer.toString(i));
      	}
    }

    /**
     * Returns true when the text is empty and acceptNull is set, or when the text parses to a
     * value within [min, max]; otherwise it resets the text and returns false. After the
     * acceptNull shortcut, the finally block restores canRequestFoucs and calls doOperation
     * whether the check passed or failed.
     */
    public boolean doFocusOperation()
    {
        String text = getText();
        if (acceptNull && (text == null || text.equals("")))
        {
            return true;
        }
        
        try
        {

            if (text.length() == 0)
            {
                throw new DataFormatException();
            }
            int value = Integer.parseInt(text, radix);
            if (value < min || value > max)
            {
            	
            	// Set before throwing, so that focus events and insertions raised during the reset
            	// below are ignored until finally runs.
            	canRequestFoucs = false;
                throw new DataFormatException();
            }

        }
        catch (DataFormatException | NumberFormatException ex)
        {
            // A text that is no number, such as a lone "-", is reset like an out-of-range one.
            int currentValue;
            // With the alarm on and no reset already running, this beeps and schedules focus to
            // return to the field after the current event. If the field is the editor of a JTable
            // cell that is being edited, it takes the reset value from that cell; otherwise the
            // value is min.
            if (bAlarm && ct == 0)
            {
                ct++;
                Toolkit.getDefaultToolkit().beep();
                JTable table = null;
                int row = -1;
                int column = -1;
                if (this.getParent()instanceof JTable)
                {
                    table = (JTable)this.getParent();
                    row = table.getEditingRow();
                    column = table.getEditingColumn();
                }
                
                StringBuffer label = new StringBuffer();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                    	TLIntegerTextField.this.requestFocus();
                    }
                });
                if (table != null && row != -1 && column != -1)
                {
                    // JTable.editingStopped stores the editor value in the cell and removes the
                    // editor. The cell is then read back in base 10, and any failure falls back to
                    // min.
                    table.editingStopped(new ChangeEvent(this));
                    try
                    {
                        currentValue = Integer.parseInt(table.getValueAt(row, column).toString());
                    }
                    catch (Exception ex1)
                    {
                    	currentValue = min;
                    }
                }
                else
                {
                	currentValue = min;
                }

                ct--;
            }
            else
            {
            	currentValue = min;
            }
            // The reset text bypasses screening through isDirectInsert and is written in radix
            // while m_docL is off the document.
            isDirectInsert = true;
            this.getDocument().removeDocumentListener(m_docL);
            setText(Integer.toString(currentValue, radix));
            this.getDocument().addDocumentListener(m_docL);
            isDirectInsert = false;
            
            return false;
        }
        finally{
        	canRequestFoucs = true;
        	this.doOperation();
        }
        return true;
    }

    public void doOperation()
    {
    }

    class IntegerDocument extends PlainDocument
    {
        private JTextComponent textComponent;
        public IntegerDocument(JTextComponent tc)
        {
            textComponent = tc;
        }
        /**
         * Screens typed or pasted text. Insertions pass unchecked during a reset and are dropped
         * while canRequestFoucs is false.
         */
        public void insertString(int offset, String s, AttributeSet
                attributeSet) throws BadLocationException
        {
        	
            
                int insertCount = s.length();
                if (isDirectInsert)
                {
                    super.insertString(offset, s, attributeSet);
                }
                else if(canRequestFoucs)
                {
                	
                	String prevStr = textComponent.getText();
                    String newStr="";
                    // A minus sign is refused outright when min is non-negative.
                    if (s.equals("-") && TLIntegerTextField.this.min >= 0)
                         return;
                     
      				try
                    {
      				// Builds the text as it would read after the insertion and parses it with
      				// BigInteger, so digits beyond the int range still pass here and are clamped
      				// below. Any parse failure, such as a letter in radix 10 or a "-" after a
      				// digit, drops the insertion.
      				if(offset > 0 && offset < prevStr.length())
      				{
      				newStr = prevStr.substring(0,offset);
      				newStr = newStr + s;
      				newStr = newStr + prevStr.substring(offset,prevStr.length());
      				new BigInteger(newStr, radix);
      				}
      				else if(offset == 0)
      				{
      				// A "-" typed into an empty field is let through unparsed so a negative number
      				// can be started; newStr stays empty.
      				if(!s.equals("-") || textComponent.getText().length() != 0 )
      				{
          			newStr = s;
          			newStr = newStr + prevStr;
          			new BigInteger(newStr, radix);
      				}
      				}
      				else
      				{
          			newStr = prevStr;
          			newStr = newStr + s;
          			new BigInteger(newStr, radix);
          			}
                    }
      				catch(Exception ex)
      				{
      					return ;
      				}

                    // For example, typing "0" in front of "05" gives "005" and is refused, while
                    // "05" itself passes.
                    if (!acceptZeroStart && newStr.startsWith("00"))
                    {
                        return;
                    }
                    super.insertString(offset, s, attributeSet);
                    //检查超出值域的情况，采取自动的更正
                    long value;
                    // A lone "-" counts as 0 when it is checked against the bounds.
                    if (s.equals("-") && textComponent.getText().length() == 1)
                    {
                        value = 0;
                    }
                    else
                    {
                        value = (new BigInteger(textComponent.getText(), radix)).longValue();
                    }
                    if (value > max || value < min )
                    {
                    	if(value > max){
	                        if (getAutoCorrent()) {
	                            textComponent.setText(Integer.toString(max, radix));					
	                        }
	                        else {
	                            super.remove(offset, insertCount);
	                        }
                    	}
                    	else{
                    		// With a non-negative min, a value that is too small is kept, since it
                    		// may be the start of a valid one: with range 1970–2038, typing "1"
                    		// then "9" stays. The exception is 0 while leading zeros are refused,
                    		// which is corrected to min or removed. Returning here also skips the
                    		// beep.
                    		if (min >= 0){
                    			if(acceptZeroStart || value != 0)
                    				return;
                    			if (getAutoCorrent()) {
                                    textComponent.setText(Integer.toString(min, radix));					
                                }
                                else {
                                    super.remove(offset, insertCount);
                                }

                    		}else { if (getAutoCorrent()) {
	                            // With a negative min, a value below it is always corrected or
	                            // undone; for example, with min -100, "-500" becomes "-100".
	                            textComponent.setText(Integer.toString(min, radix));
	                        }
	                        else {
	                            super.remove(offset, insertCount);
	                        }}
                    	}
                        // The beep runs with the focus listener detached and attaches it again
                        // afterward, unless removeFocusListener() took it off, in which case it
                        // stays off.
                        if (bAlarm && ct == 0)
                        {
                            ct++;

                            TLIntegerTextField inmfield = (TLIntegerTextField)textComponent;
                            if(!inmfield.focusListenerHasRemoved )
                            	inmfield.removeFocusListener(inmfield.listener);
                            Toolkit.getDefaultToolkit().beep();

                            ct--;
                            if(!inmfield.focusListenerHasRemoved)
                            	inmfield.addFocusListener(inmfield.listener);
                            
                        }
                    }
                }
            
        }
    }

    public boolean isAcceptZeroStart()
    {
        return acceptZeroStart;
    }

    public void setAcceptZeroStart(boolean b)
    {
        acceptZeroStart = b;
    }

}
