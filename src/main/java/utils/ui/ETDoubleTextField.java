package utils.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Extends JTextField by accepting only numbers as input characters and limiting the number of characters allowed to maxLenght.
 * Accepts only double numbers without scientific notation; number can start with a dash ('-') but cannot contain more than one decimal point ('.')
 */
public class ETDoubleTextField extends JTextField {

    static final long serialVersionUID = 90122L;
    private static final char MINUS_CHAR = '-';
    private int mMaxLenght;

    /**
     * Class Constructor
     *
     * @param maxLenght setter for the maximal lenght of the string in the field
     */
    public ETDoubleTextField(int maxLenght) {
        super(maxLenght);
        mMaxLenght = maxLenght;
    }

    @Override
    protected Document createDefaultModel() {
        // Every text change then goes through the filter below.
        return new NumberTextFieldDocument();
    }

    private class NumberTextFieldDocument extends PlainDocument {

        static final long serialVersionUID = 10L;

        /**
         * Extends the behaviour of a PlainDocument by insuring that only decimal number values can be valid insertions
         *
         * @param offs counter to specify the location of insertion commencement
         * @param str string to insert if it's a valid input
         * @param attrib attribute set. Not used in the implemented version of the input filter
         */
        @Override
        public void insertString(int offs, String str, AttributeSet attrib) throws BadLocationException {
            // A null insert changes nothing.
            if (str == null) {
                return;
            }
            char[] numberText = str.toCharArray();
            // The checks use the whole current text, not just the text around offs.
            String previousNumber = ETDoubleTextField.this.getText();
            StringBuffer newText = new StringBuffer();
            boolean error = false;
            for (int i = 0; i < numberText.length; i++) {
                // At the start only digits or a minus are accepted; a leading '.' is rejected.
                if (offs == 0 && !Character.isDigit(numberText[i]) && (numberText[i] != MINUS_CHAR || i != 0 || previousNumber.indexOf(MINUS_CHAR) >= 0)) {
                    error = true;
                } else if (offs != 0 && !Character.isDigit(numberText[i]) && (numberText[i] != '.' || previousNumber.indexOf(".") >= 0 || newText.indexOf(".") >= 0)) {
                    error = true;
                } else if (previousNumber.length() == 1 && previousNumber.charAt(0) == '-' && numberText[i] == '.') {
                    error = true;
                }

                // The first rejected character drops it and everything after it; earlier accepted
                // ones are still inserted.
                if (error) {
                    break;
                }
                // A leading minus does not count toward the limit. Example: limit 5, "-1234"
                // accepts one more character, "12345" none.
                if (previousNumber.length() > 0 && previousNumber.charAt(0) == MINUS_CHAR && previousNumber.length() + newText.length() <= mMaxLenght) {
                    newText.append(numberText[i]);
                } else if (previousNumber.length() + newText.length() < mMaxLenght) {
                    newText.append(numberText[i]);
                }
            }

            super.insertString(offs, new String(newText), attrib);
        }
    }
}
