package utils.ui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import utils.Messages;

/**
 * This static class contains helper methods that display messages dialogs to
 * the user. If the parent is not specified, then the JOptionPane will be placed
 * in a new JFrame parent.
 */
public class UISimpleDialog {

	/**
	 * This method displays an error. It uses a parent JFrame.
	 * 
	 * @param pError
	 *            The error to be displayed
	 */
	public static void showError(String pError) {
		// A new frame is created on each call and only serves as the dialog's parent. It is never
		// made visible here, and the modal dialog blocks until dismissed.
		JFrame lTempFrame = new JFrame(Messages
				.getString("ShowDialog.ErrorString"));
		lTempFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		try {
			JOptionPane.showMessageDialog(lTempFrame, pError,
					Messages.getString("ShowDialog.ErrorString"),
					JOptionPane.ERROR_MESSAGE);
		} finally {
			lTempFrame.dispose();
		}
	}

	/**
	 * This method displays an error.
	 * 
	 * @param pMessageContainer
	 *            The parent of the option.
	 * @param pError
	 *            The error
	 */
	public static void showError(Component pMessageContainer, String pError) {
		// A null parent makes JOptionPane fall back to its shared default frame.
		JOptionPane.showMessageDialog(pMessageContainer, pError, Messages
				.getString("ShowDialog.ErrorString"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * This method displays a message. It uses a parent JFrame.
	 * 
	 * @param pMessage
	 *            The message to be displayed
	 */
	public static void showMessage(String pMessage) {

		// Unlike the error and warning helpers, this parent frame has no title and no close
		// operation set.
		JFrame lTempFrame = new JFrame();
		try {
			showMessage(lTempFrame, pMessage);
		} finally {
			lTempFrame.dispose();
		}
	}

	/**
	 * This method displays an message.
	 * 
	 * @param pMessageContainer
	 *            The parent of the option
	 * @param pMessage
	 *            to the user
	 */
	public static void showMessage(Component pMessageContainer, String pMessage) {
		// No title or type is given, so JOptionPane shows its default title with the information
		// icon.
		JOptionPane.showMessageDialog(pMessageContainer, pMessage);
	}

	/**
	 * This method displays a warning to the user. It uses a parent JFrame.
	 * 
	 * @param pWarning
	 *            The warning displayed
	 */
	public static void showWarning(String pWarning) {
		JFrame lTempFrame = new JFrame(Messages
				.getString("ShowDialog.WarningString"));
		lTempFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		try {
			JOptionPane.showMessageDialog(lTempFrame, pWarning, Messages
					.getString("ShowDialog.WarningString"),
					JOptionPane.WARNING_MESSAGE);
		} finally {
			lTempFrame.dispose();
		}
	}

	/**
	 * This method displays a warning.
	 * 
	 * @param pMessageContainer
	 *            The parent of the option
	 * @param pWarning
	 *            The warning displayed
	 */
	public static void showWarning(Component pMessageContainer, String pWarning) {
		JOptionPane.showMessageDialog(pMessageContainer, pWarning, Messages
				.getString("ShowDialog.WarningString"),
				JOptionPane.WARNING_MESSAGE);
	}
}
