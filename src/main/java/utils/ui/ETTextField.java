/*
 * Limits a text field to a fixed number of characters by giving it a document whose insert keeps
 * only as many incoming characters as still fit. Extra characters of a typed or pasted string are
 * silently dropped, not rejected.
 */
package utils.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A limited TextField, the TextField will break once the maximum number of character was entered.
 */
public class ETTextField extends JTextField
{
	static final long		serialVersionUID	= 99999L;

	private int			 	mMaxLenght;

	public ETTextField(int maxLenght)
	{
		super(maxLenght);
		mMaxLenght = maxLenght;
	}

	protected Document createDefaultModel()
	{
		return new TextFieldDocument();
	}

	private class TextFieldDocument extends PlainDocument
	{
		static final long serialVersionUID = 10L;

		public void insertString( int offs, String str,
				AttributeSet attrib ) throws BadLocationException
				{
			if( str == null )
			{
				return;
			}

			char[] numberText = str.toCharArray();
			String previousNumber = ETTextField.this.getText();
			StringBuffer newText = new StringBuffer();

			for(int i=0;i<numberText.length;i++)
			{
				// Each appended character counts toward the limit, so with limit 5 and text "abc",
				// inserting "xyz" keeps only "xy".
				if(previousNumber.length() + newText.length() < mMaxLenght)
				{
					newText.append( numberText[i] );
				}

			}
			super.insertString( offs, new String( newText ), attrib );
				}

	}
}
