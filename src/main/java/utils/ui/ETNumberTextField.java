package utils.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Extends JTextField by accepting only numbers as input characters.
 */

public class ETNumberTextField extends JTextField {

    static final long serialVersionUID = 9L;
    private static final char MINUS_CHAR = '-';
    private int mMaxLenght;

    /**
     * Class Constructor
     *
     * @param maxLenght setter for the maximal lenght of the string in the field
     */
    public ETNumberTextField(int maxLenght) {
        super(maxLenght);
        mMaxLenght = maxLenght;
    }

    /**
     * Fires creation of a NumberTextFieldDocument model
     *
     * @return NumberTextFieldDocument model
     */
    @Override
    protected Document createDefaultModel() {
        return new NumberTextFieldDocument();
    } // eof

    /**
     * Filtering document that admits only an optional leading minus followed by digits.
     */
    private class NumberTextFieldDocument extends PlainDocument {

        static final long serialVersionUID = 10L;

        /**
         * Extends the behaviour of a PlainDocument by insuring that only integer values can be valid insertions
         *
         * @param offs counter to specify the location of insertion commencement
         * @param str string to insert if it's a valid input
         * @param attrib attribute set. Not used in the implemented version of the input filter
         */
        @Override
        public void insertString(int offs, String str, AttributeSet attrib)
                throws BadLocationException {

            // A null insert changes nothing.
            if (str == null) {
                return;
            }
            char[] numberText = str.toCharArray();
            String previousNumber = ETNumberTextField.this.getText();
            StringBuffer newText = new StringBuffer();
            boolean error = false;
            boolean previousMinus = previousNumber.length() > 0 && previousNumber.charAt(0) == MINUS_CHAR;

            for (int i = 0; i < numberText.length; i++) {
                // A minus is accepted only as the first character at offset 0 when none is present;
                // nothing else may be inserted before an existing minus.
                if (offs == 0 && i == 0 && numberText[i] == MINUS_CHAR && !previousMinus) {
                    error = false;
                } else if (!Character.isDigit(numberText[i]) || (offs == 0 && previousMinus)) {
                    error = true;
                }

                // The first rejected character drops it and everything after it; earlier accepted
                // ones are still inserted.
                if (error) {
                    break;
                }
                // A leading minus does not count toward the limit. Example: limit 3, "-12" still
                // accepts a digit, giving "-123".
                int currentLength = previousNumber.length() + newText.length();
                boolean hasMinus = previousMinus || (newText.length() > 0 && newText.charAt(0) == MINUS_CHAR);
                if (hasMinus && currentLength <= mMaxLenght) {
                    newText.append(numberText[i]);
                } else if (currentLength < mMaxLenght) {
                    newText.append(numberText[i]);
                }
            }
            // May insert an empty string when every character was rejected or the field is full.
            super.insertString(offs, new String(newText), attrib);
        } // eof
    } //eoc
} //eoc
