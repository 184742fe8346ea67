package utils;

import java.awt.Toolkit;
import java.io.Serializable;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Refuses, with a beep, every change that would make the document longer than its maximum. It is
 * saved together with the report's document, so it stays Serializable.
 */
public class DocumentSizeFilter extends DocumentFilter implements Serializable {
	static final long serialVersionUID = 1L;

	private int mMaxCharacters;

	public DocumentSizeFilter(int pMaxCharacters) {
		mMaxCharacters = pMaxCharacters;
	}

	public void insertString(FilterBypass pBypass, int pOffset, String pString, AttributeSet pAttributes) throws BadLocationException {
		replace(pBypass, pOffset, 0, pString, pAttributes);
	}

	public void replace(FilterBypass pBypass, int pOffset, int pLength, String pString, AttributeSet pAttributes) throws BadLocationException {
		int lAdded = (pString == null) ? 0 : pString.length();
		if (pBypass.getDocument().getLength() - pLength + lAdded <= mMaxCharacters) {
			super.replace(pBypass, pOffset, pLength, pString, pAttributes);
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
