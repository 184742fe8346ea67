/*
 * Shows a modal login form of user name and password, with an optional section for setting a new
 * password, and checks the entries against the user and password read from ETProperties when the
 * dialog is built. Button events from the base dialog reach DialogAdapter. It validates the
 * fields, may store a new password, and then either keeps the dialog open for another try or hides
 * it and passes a result code to the listeners added through addActionListener. The constructor
 * switches the default locale to US, and the saved locale comes back only when fireActionEvent
 * runs. CheckBoxAdapter enables the new-password fields only while the check box is ticked.
 */
package utils.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import utils.ETProperties;
import utils.Messages;

/**
 * This class opens a login screen where users can log on to the system it uses
 * UIDialog as super class
 */
public class UILoginDialog extends UIDialog
{
	static final long serialVersionUID = 5002L;
	/**
	 * Result codes handed to listeners as the modifiers value of the fired ActionEvent, so
	 * listeners read them through getModifiers().
	 */
	public final static int CONNECTION_SUCCEED = 100;
	public final static int CANCEL_CONNECTION = 101;
	public final static int CONNECT_3_TIMES_FAILURE = 102;
	/**
	 * Smallest length accepted for a new password; with 5, a four-character entry such as abc1 is
	 * rejected.
	 */
	public final static int MINIMUM_PASSWORD_LENGTH = 5;
	/**
	 * Number of wrong user/password combinations after which the dialog closes with
	 * CONNECT_3_TIMES_FAILURE; it is compared with ==, so the dialog closes on exactly the third
	 * one.
	 */
	public final static int MAXIMUM_PASSWORD_ERRORS = 3;
	/**
	 * Column counts passed to the text field constructors; they size the fields and do not limit
	 * how many characters can be typed.
	 */
	public final static int PASSWORD_TEXT_FIELD_MAX_LENGTH = 10;
	public final static int USER_TEXT_FIELD_MAX_LENGTH = 10;

	// Text fields
	private JTextField mUserNameTextField;
	private JPasswordField mPasswordTextField;
	private JPasswordField mNewPasswordTextField;
	private JPasswordField mConfirmNewPasswordTextField;

	// Labels
	private JLabel mPasswordLabel = new JLabel(Messages.getString("LoginDialog.PasswordLabel"));
	private JLabel mUserNameLabel = new JLabel(Messages.getString("LoginDialog.UserNameLabel"));
	private JLabel mNewPasswordLabel = new JLabel(Messages.getString("LoginDialog.NewPasswordLabel"));
	private JLabel mConfirmNewPasswordLabel = new JLabel(Messages.getString("LoginDialog.ConfirmPasswordLabel"));

	// Check box
	private JCheckBox mChangePasswordCheck = new JCheckBox(Messages.getString("LoginDialog.ChangePasswordCheckBox"));

	// Panels
	private UIImagePanel mMainPanel;
	private JPanel mUserNamePanel;
	private JPanel mPasswordPanel;
	private JPanel mChangePasswordCheckBoxPanel;
	private JPanel mNewPasswordPanel;
	private JPanel mConfirmPasswordPanel;
	private JPanel mMainPasswordPanel;
	private JPanel mMainNewPasswordPanel;

	/**
	 * Becomes true once a key is pressed in the password field; the constructor sets it back to
	 * false.
	 */
	protected boolean mEntered = false;
	private boolean mIsOK = false;
	/**
	 * Counts only rejected user/password combinations; empty fields and failed new-password checks
	 * leave it unchanged.
	 */
	private int mUnseccessfulUserPasswordAttempts = 0;
	/**
	 * Default locale captured by the constructor and put back by fireActionEvent.
	 */
	private Locale mOldLocale;
	// The user/password combination, from ETProperties.txt
	private String mDefaultUser = ETProperties.getInstance().getUserName();
	/**
	 * Read once when the dialog is created; DialogAdapter compares the typed values against these
	 * fields.
	 */
	private String mDefaultPassword = ETProperties.getInstance().getPassword();
	// Events Queue
	private Vector<ActionListener> mListeners = new Vector<ActionListener>();

	/**
	 * DialogAdapter is registered through super.addActionListener, so it goes to the base dialog's
	 * own listener list rather than to mListeners, which the override below fills. The user and
	 * password rows sit under one titled border in the centre, and the check box and the two
	 * new-password rows sit under another at the bottom. The new-password rows start disabled.
	 */
	public UILoginDialog(JFrame pFrame, String pFrameName)
	{
		// call super
		super(pFrame, pFrameName, true, false);

		// save old locale and set the default locale.
		mOldLocale = Locale.getDefault();
		// Forces the US locale while the dialog is open; mOldLocale is captured first so that
		// fireActionEvent can restore it.
		Locale.setDefault(Locale.US);

		// Set DialogAdapter for events handling
		super.addActionListener(new DialogAdapter());

		// Create main panel
		mMainPanel = new UIImagePanel();
		mMainPanel.setStyle(2);
		mMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());

		// set main panel
		super.setPanel(mMainPanel);

		// create User Name Entry panel
		mUserNamePanel = new JPanel();
		mUserNamePanel.setLayout(new GridLayout(1, 2));
		mUserNamePanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// create user name text field
		mUserNameTextField = new JTextField(USER_TEXT_FIELD_MAX_LENGTH);
		mUserNameTextField.setPreferredSize(new Dimension(100, 20));
		mUserNameTextField.setHorizontalAlignment(JTextField.LEFT);
		mUserNameLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// add labels and text field to user name panel
		mUserNamePanel.add(mUserNameLabel);
		mUserNamePanel.add(mUserNameTextField);
		mUserNamePanel.setOpaque(false);

		// Create password panel
		mPasswordPanel = new JPanel();
		mPasswordPanel.setLayout(new GridLayout(1, 2));
		mPasswordPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// Create password text field
		mPasswordTextField = new JPasswordField(PASSWORD_TEXT_FIELD_MAX_LENGTH);
		mPasswordTextField.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		mPasswordLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// add labels and text field to password panel
		mPasswordPanel.add(mPasswordLabel);
		mPasswordPanel.add(mPasswordTextField);
		mPasswordPanel.setOpaque(false);

		// listeners to password panel
		registerPasswordEvents();

		// Create panel to hold change password check box only
		mChangePasswordCheckBoxPanel = new JPanel();
		mChangePasswordCheckBoxPanel.setLayout(new GridLayout(1, 2));
		mChangePasswordCheckBoxPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		mChangePasswordCheck = new JCheckBox(Messages.getString("LoginDialog.ChangePasswordCheckBox"));
		mChangePasswordCheck.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// add change password check box to change password check box panel
		mChangePasswordCheckBoxPanel.add(mChangePasswordCheck);
		// CheckBoxAdapter enables or disables the new-password rows on each click.
		mChangePasswordCheck.addActionListener(new CheckBoxAdapter());
		mChangePasswordCheck.setOpaque(false);
		mChangePasswordCheckBoxPanel.setOpaque(false);

		// create new password panel
		mNewPasswordPanel = new JPanel();
		mNewPasswordPanel.setLayout(new GridLayout(1, 2));
		mNewPasswordPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		mNewPasswordTextField = new JPasswordField(PASSWORD_TEXT_FIELD_MAX_LENGTH);
		mNewPasswordLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// add new password labels and text field to the new password panel
		mNewPasswordPanel.add(mNewPasswordLabel);
		mNewPasswordPanel.add(mNewPasswordTextField);
		mNewPasswordTextField.setEnabled(false);
		mNewPasswordLabel.setEnabled(false);
		mNewPasswordPanel.setOpaque(false);

		// create confirm password panel
		mConfirmPasswordPanel = new JPanel();
		mConfirmPasswordPanel.setLayout(new GridLayout(1, 3));
		mConfirmPasswordPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		mConfirmNewPasswordTextField = new JPasswordField(PASSWORD_TEXT_FIELD_MAX_LENGTH);
		mConfirmNewPasswordLabel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// add confirm labels and text field to the confirm password panel
		mConfirmPasswordPanel.add(mConfirmNewPasswordLabel);
		mConfirmPasswordPanel.add(mConfirmNewPasswordTextField);
		mConfirmNewPasswordLabel.setEnabled(false);
		mConfirmNewPasswordTextField.setEnabled(false);
		mConfirmPasswordPanel.setOpaque(false);

		// create main password panel
		mMainPasswordPanel = new JPanel();
		mMainPasswordPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("LoginDialog.PasswordPanelName")));
		mMainPasswordPanel.setLayout(new GridLayout(2, 1));

		// order main password panel
		mMainPasswordPanel.add(mUserNamePanel);
		mMainPasswordPanel.add(mPasswordPanel);
		mMainPasswordPanel.setOpaque(false);

		// create main new password panel
		mMainNewPasswordPanel = new JPanel();
		mMainNewPasswordPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("LoginDialog.ChangePasswordPanelName")));
		mMainNewPasswordPanel.setLayout(new GridLayout(3, 1));
		mMainNewPasswordPanel.add(mChangePasswordCheckBoxPanel);
		mMainNewPasswordPanel.add(mNewPasswordPanel);
		mMainNewPasswordPanel.add(mConfirmPasswordPanel);
		mMainNewPasswordPanel.setOpaque(false);

		// type and format focus for text field
		mUserNameTextField.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		mUserNameTextField.setRequestFocusEnabled(true);
		// A focus request made before the dialog is displayable may not take effect, so
		// panelAdapter repeats it each time the dialog is shown.
		mUserNameTextField.requestFocus();
		mEntered = false;

		// set border layout for main panel
		mMainPanel.setLayout(new BorderLayout());

		// order components in main panel
		mMainPanel.add(mMainPasswordPanel, BorderLayout.CENTER);
		mMainPanel.add(mMainNewPasswordPanel, BorderLayout.SOUTH);

		// focus the user name field whenever the dialog is shown
		addComponentListener(new panelAdapter());

	}

	/**
	 * This method sets the login user name
	 * @param pUserName the user's name
	 */
	public void setUserName(String pUserName)
	{
		// Prefills the user field; DialogAdapter compares the text in this field with the stored
		// user name.
		mUserNameTextField.setText(pUserName);
	}

	/**
	 * check box listener
	 */
	protected class CheckBoxAdapter implements ActionListener
	{
		/**
		 * Copies the check box state onto both new-password labels and fields, then repaints them
		 * so the enabled or disabled look updates at once.
		 */
		public void actionPerformed(ActionEvent pEvent)
		{
			if (mChangePasswordCheck.isSelected())
			{
				mNewPasswordTextField.setEnabled(true);
				mNewPasswordLabel.setEnabled(true);
				mConfirmNewPasswordLabel.setEnabled(true);
				mConfirmNewPasswordTextField.setEnabled(true);
				mConfirmNewPasswordLabel.repaint();
				mNewPasswordLabel.repaint();
			}
			else
			{
				mNewPasswordTextField.setEnabled(false);
				mNewPasswordLabel.setEnabled(false);
				mConfirmNewPasswordLabel.setEnabled(false);
				mConfirmNewPasswordTextField.setEnabled(false);
				mNewPasswordTextField.repaint();
				mNewPasswordLabel.repaint();
				mConfirmNewPasswordLabel.repaint();
				mMainPanel.repaint();
			}
		}
	}

	/**
	 * dialog listener Handle dialogs events(clicks) and validate the login
	 */
	protected class DialogAdapter implements ActionListener
	{
		/**
		 * Checks run in this order: empty user name, empty password, then the stored user and
		 * password must both match. The new-password rules are checked only when the credentials
		 * match and the check box is ticked, and a new password that passes is saved through
		 * ETProperties before login succeeds. Matching credentials with the check box clear
		 * succeed directly.
		 */
		public void actionPerformed(ActionEvent pEvent)
		{
			boolean lIsOk;
			// The event source must be this dialog or the cast throws ClassCastException; the wait
			// cursor is set on its first child and reset to the default cursor at the end.
			UILoginDialog dialog = (UILoginDialog) pEvent.getSource();
			dialog.getComponent(0).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			String passwordString = new String(mPasswordTextField.getPassword());
			String newPasswordString = new String(mNewPasswordTextField.getPassword());
			String confirmPassWord = new String(mConfirmNewPasswordTextField.getPassword());
			String lUser = null;
			lUser = mDefaultUser;
			lIsOk = true;
			// Empty fields show an error but do not count as a failed attempt.
			if (mUserNameTextField.getText().length() < 1)
			{
				UISimpleDialog.showError(UILoginDialog.this, Messages.getString("LoginDialog.ErrorMassage.EnterUserName"));
				lIsOk = false;
			}
			else if (mPasswordTextField.getPassword().length < 1)
			{
				UISimpleDialog.showError(UILoginDialog.this, Messages.getString("LoginDialog.ErrorMassage.EnterPassword"));
				lIsOk = false;
			}
			else if (passwordString.equals(mDefaultPassword) && mDefaultUser.equals(mUserNameTextField.getText()))
			{
				if (lUser == null)
				{
					UISimpleDialog.showError(UILoginDialog.this, Messages.getString("LoginDialog.ErrorMassage.NewPasswordNotConfirmed"));
					lIsOk = false;
				}
				else if (mChangePasswordCheck.isSelected())
				{

					// The new and confirmation texts must be identical; for example, new abc12
					// with confirmation abc13 stops here before the length and character checks.
					if (confirmPassWord.compareTo(newPasswordString) != 0)
					{
						UISimpleDialog.showError(UILoginDialog.this, Messages.getString("LoginDialog.ErrorMassage.NewPasswordNotConfirmed"));
						lIsOk = false;
					}
					else if (newPasswordString.length() < MINIMUM_PASSWORD_LENGTH)
					{
						// The message is built from two localized parts placed around the number,
						// with a space on each side of the 5.
						UISimpleDialog.showError(UILoginDialog.this,
							Messages.getString("LoginDialog.ErrorMassage.PasswordMustBeAtLeastXLettersLong.First") + " " + Integer.toString(MINIMUM_PASSWORD_LENGTH) + " " + Messages.getString("LoginDialog.ErrorMassage.PasswordMustBeAtLeastXLettersLong.Second"));
						lIsOk = false;
					}
					else if (!checkPasswordChar(newPasswordString))
					{
						UISimpleDialog.showError(UILoginDialog.this, Messages.getString("LoginDialog.ErrorMassage.PasswordMustStartWithALetter"));
						lIsOk = false;
					}
					else
					{
						// Stores the new password in ETProperties and reports success; lIsOk stays
						// true, so the dialog closes below.
						ETProperties.getInstance().setPassword(newPasswordString);
						UISimpleDialog.showMessage(UILoginDialog.this, Messages.getString("LoginDialog.SuccessMessage.PasswordChangedSuccessfully"));
						lIsOk = true;

					}
				}
			}
			else
			{
				UISimpleDialog.showError(UILoginDialog.this, Messages.getString("LoginDialog.ErrorMassage.UserAndPasswordAreIncorrect"));
				// Only this branch advances the counter that is checked against
				// MAXIMUM_PASSWORD_ERRORS.
				mUnseccessfulUserPasswordAttempts++;
				lIsOk = false;
			}
			// Success hides the dialog and fires CONNECTION_SUCCEED, and the third wrong
			// combination hides it and fires CONNECT_3_TIMES_FAILURE. Any other failure leaves the
			// dialog shown for another try. Example: wrong, wrong, right leaves the counter at 2
			// and succeeds; wrong three times brings the counter to 3 and fires the failure code.
			if (lIsOk)
			{
				UILoginDialog.this.setVisible(false);
				// fireActionEvent also hides the dialog and restores the saved locale.
				fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", CONNECTION_SUCCEED));
			}
			else if (mUnseccessfulUserPasswordAttempts == MAXIMUM_PASSWORD_ERRORS)
			{
				UILoginDialog.this.setVisible(false);
				fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", CONNECT_3_TIMES_FAILURE));
			}
			else if (!lIsOk)
			{
				mIsOK = true;
				UILoginDialog.this.setVisible(true);
			}
			dialog.getComponent(0).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Is User clicked connect button
	 */
	public boolean isOK()
	{
		return mIsOK;
	}

	/**
	 * check that the password starts with a letter and contains only letters and digits
	 */
	private boolean checkPasswordChar(String pPassword)
	{
		// Scans until the first bad character: index 0 must be a letter, and later characters must
		// be letters or digits. Example: abc12 counts 3 letters and 2 digits and passes, 1abcd
		// fails at index 0, and ab_cd fails at index 2.
		boolean isOk = true;
		int lLettersCounter = 0;
		int lDigitsCounter = 0;
		for (int currChar = 0; currChar < pPassword.length() && isOk; currChar++)
		{
			if (currChar == 0 && !Character.isLetter(pPassword.charAt(currChar)))
			{
				isOk = false;
			}
			else if (Character.isLetter(pPassword.charAt(currChar)))
			{
				lLettersCounter++;
			}
			else if (Character.isDigit(pPassword.charAt(currChar)))
			{
				lDigitsCounter++;
			}
			else
			{
				isOk = false;
			}
		}
		// Requiring at least one letter or digit makes an empty string return false, since the
		// loop never runs for it; DialogAdapter's length check already rejects short input before
		// this is called.
		if (isOk && (lDigitsCounter > 0 || lLettersCounter > 0))
		{
			isOk = true;
		}
		else
		{
			isOk = false;
		}
		return isOk;
	}

	/**
	 * Login Dialog event
	 */
	@Override
	protected void fireBitulEvent()
	{
		// Override of the base dialog's hook; it reports CANCEL_CONNECTION to the listeners and,
		// through fireActionEvent, hides the dialog and restores the locale.
		fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", CANCEL_CONNECTION));
	}

	// register the key, mouse and focus listeners on the password field
	private void registerPasswordEvents()
	{
		// Any key pressed in the password field sets mEntered.
		KeyAdapter PasswordKeyAdapter = new KeyAdapter()
		{
			public void keyPressed(KeyEvent pEvent)
			{
				mEntered = true;
			}
		};
		MouseAdapter PasswordMouseAdapter = new MouseAdapter()
		{
			public void mousePressed(MouseEvent pEvent)
			{
			}
		};
		FocusAdapter PasswordFocusAdapter = new FocusAdapter()
		{
			public void focusGained(FocusEvent pEvent)
			{
			}
		};
		mPasswordTextField.addMouseListener(PasswordMouseAdapter);
		mPasswordTextField.addFocusListener(PasswordFocusAdapter);
		mPasswordTextField.addKeyListener(PasswordKeyAdapter);
	}

	/**
	 * This method registers an action listener
	 * @param pListener the listener to add
	 */
	@Override
	public void addActionListener(ActionListener pListener)
	{
		// Overrides the base registration, so outside listeners go to mListeners and receive only
		// the result events from fireActionEvent; a listener added twice is called twice.
		mListeners.addElement(pListener);
	}

	/**
	 * This method fires an action event
	 * @param pEvent The action event object to fire
	 */
	public void fireActionEvent(ActionEvent pEvent)
	{
		// Hides the dialog first, then calls the listeners in registration order on the caller's
		// thread, then restores the locale; an exception thrown by a listener skips the remaining
		// listeners and the locale restore.
		setVisible(false);
		for (int listenerVectorCounter = 0; listenerVectorCounter < mListeners.size(); listenerVectorCounter++)
		{
			mListeners.elementAt(listenerVectorCounter).actionPerformed(pEvent);
		}
		Locale.setDefault(mOldLocale);
	}

	private class panelAdapter extends ComponentAdapter
	{
		public void componentShown(ComponentEvent e)
		{
			// Runs on every show, so the user field gets focus again whenever the dialog is shown
			// again.
			mUserNameTextField.requestFocus();
		}
	}
}
