package utils.ui;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import utils.Consts;
import utils.Messages;

/**
 * Dialog with OK, Cancel and optional Apply buttons in a right-to-left layout. The buttons appear
 * only after setPanel is called with a non-null panel, because that is where the button panel is
 * added to the content pane.
 */
public class UIDialog extends JDialog {

	static final long serialVersionUID=27L;

	// static button ids
	public static final int OK = 1;
	public static final int CANCEL = 2;
	public static final int APPLY = 3;
	/**
	 * value in the case there was no button pressed
	 */
	public static final int NULL_VALUE = -1;

	//button strings
	public static final String OK_BUTTON_STRING = Messages.getString("OK");
	public static final String APPLY_BUTTON_STRING = Messages.getString("Apply");
	public static final String CANCEL_BUTTON_STRING = Messages.getString("Cancel");

	//buttons
	private JButton mOKButton;
	private JButton mApplyButton;
	private JButton mCancelButton;
	
	//listeners
	Vector<ActionListener> mActionListenersVector;
	
	//in the case that there was a button pressed
	private int mPressedButton;

	private JPanel buttonPanel ;

	private JPanel mPanel;
	
	private JPanel mExtraButtonLeftPanel = new JPanel();
	private JPanel mExtraButtonRightPanel = new JPanel();
	private boolean isAddButtonLeft = false;
	private String mErrorMessageToShow;
	private boolean mWithApply;
	private boolean mShouldShowErrorMessage;
	
	
	public UIDialog(Frame owner, String title, boolean modal,boolean pWithApply)
	{
		super(owner, title, modal);
		mWithApply = pWithApply;
		mShouldShowErrorMessage = false;
		
		mActionListenersVector = new Vector<ActionListener>();
		// Stays NULL_VALUE until a button sets it. It is never reset, so a dialog shown again
		// reports the last choice unless a button is pressed.
		mPressedButton = NULL_VALUE;
		
		//set main layout
		BoxLayout mainLayout = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
		getContentPane().setLayout(mainLayout);
		setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		
		// create button panel
		buttonPanel = new JPanel();
		buttonPanel.setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);
		
		// Builds the buttons now so that setButtonEnabled and setButtonText work before setPanel.
		// A later rebuild in setPanel replaces these buttons.
		setButtonPanel();
		
		addWindowListener(new WindowListener() {
			public void windowClosed(WindowEvent evt) {
			}
			public void windowClosing(WindowEvent evt) {
			}
			public void windowIconified(WindowEvent evt) {
			}
			public void windowDeiconified(WindowEvent evt) {
			}
			public void windowActivated(WindowEvent evt) {
				// The flag is cleared before the error dialog opens. Reactivation after that modal
				// dialog closes then does not show the message a second time.
				if (mShouldShowErrorMessage) {
					mShouldShowErrorMessage = false;
					UISimpleDialog.showError(UIDialog.this, mErrorMessageToShow);
				}
			}
			public void windowDeactivated(WindowEvent evt) {
			}
			public void windowOpened(WindowEvent evt) {
			}
		});

		//add componenet listener - to the panel, that will cause the okButton to take focus
		addComponentListener(new panelAdapter());
	}
	


	
	
	/*inner componenet listener class for panel*/
	private class panelAdapter extends ComponentAdapter
	{
	  /**
	   * Runs on every showing, so OK takes the focus each time the dialog becomes visible.
	   */
	  public void componentShown(ComponentEvent e)  
	  {
	  	//when panel is opened, cause the focus to be in the ishurButton
	  	mOKButton.requestFocus();
	  }
	}
		
	/**
	 * 
	 * @param dialogPanel the content panel to set
	 */
	public void setPanel(JPanel dialogPanel)
	{
		if (dialogPanel != null) {
			// Left buttons must be added before this call, since only this check places them. The
			// button panel and all standard buttons are built anew so the left panel comes first.
			// Settings made earlier on the old buttons, and listeners on them, are lost.
			if (isAddButtonLeft) {  // there are some extra button on the left, so they'll be above the 'OK' 'Cancel' etc
				buttonPanel = new JPanel();
				buttonPanel.setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);
				buttonPanel.add(mExtraButtonLeftPanel);
				mExtraButtonLeftPanel.setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);
				setButtonPanel();
			}
			buttonPanel.add(mExtraButtonRightPanel);
			mExtraButtonRightPanel.setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);

			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(dialogPanel, BorderLayout.CENTER);
			getContentPane().add(buttonPanel, BorderLayout.SOUTH);

			mPanel = dialogPanel;
		}
	}
	
	/**
	 * 
	 * @return the dialog main panel 
	 */
	public JPanel getPanel()
	{
		return mPanel;
	}

	/**
	 * Add a button to the dialog, left to ok and cancel buttons
	 * @param button
	 */
	public void addButton(JButton button, boolean left) {
		// Right buttons sit after the standard buttons, with the spacer before each one. Left
		// buttons sit before them, with the spacer after each one.
		if (!left) {
			mExtraButtonRightPanel.add(Box.createRigidArea(new Dimension(7,10)));
			mExtraButtonRightPanel.add(button);
		}
		else {
			mExtraButtonLeftPanel.add(button);
			mExtraButtonLeftPanel.add(Box.createRigidArea(new Dimension(7,10)));
			isAddButtonLeft = true;
		}
	}
	/*
	 * Internal abstract class for all button adapters
	 */
	abstract private class ButtonAdapter implements ActionListener {
		abstract public void actionPerformed(ActionEvent pActionEvent);
	}
	
	public void addActionListener(ActionListener pListener)
	{
		mActionListenersVector.addElement(pListener);
	}
	
	protected void fireActionEvent()
	{
		// Listeners get no sign of which button fired. They read getPressedButton to find out.
		ActionEvent pActionEvent = new ActionEvent(this, 1, "");
		
		int vecSize;
		try
		{
			// The size is read once, so listeners added during dispatch are not called until the
			// next event.
			vecSize = mActionListenersVector.size();
		}
		catch (Exception ex)
		{
			vecSize = 0;
		}
		
		for (int currCell=0;currCell<vecSize;currCell++)
		{
			mActionListenersVector.get(currCell).actionPerformed(pActionEvent);
		}
	}
	protected void fireBitulEvent(){}
	/*
	 * registers ishur button
	 */
	private void registerIShurButton()
	{  
		ButtonAdapter ishurButtonAdapter = new ButtonAdapter() {
																public void actionPerformed(ActionEvent pActionEvent)
																{
																	// Set before hiding, because hiding a modal dialog
																	// returns control to the caller of setVisible(true),
																	// which may read getPressedButton at once.
																	mPressedButton = OK;
																	//close dialog
																	setVisible(false);
																	//send 'OK' actionEvent to listeners
																	fireActionEvent();
																}
                              };
                                     
    mOKButton.addActionListener(ishurButtonAdapter);
	}
	
	/*
	 * registers apply button
	 */
	private void registerHachelButton()
	{
		ButtonAdapter hachelButtonAdapter = new ButtonAdapter() {
																	public void actionPerformed(ActionEvent pActionEvent)
																	{
																		// Apply reports to listeners but leaves the dialog
																		// open.
																		mPressedButton = APPLY;
																		// Send event
																		fireActionEvent();
																	}
                              	  };
			mApplyButton.addActionListener(hachelButtonAdapter);                     
	}
	
	
	/*
	 * registers cancel button
	 */
	private void registerBitulButton()
	{
		ButtonAdapter bitulButtonAdapter = new ButtonAdapter() {
																	public void actionPerformed(ActionEvent pActionEvent)
																	{
																		mPressedButton = CANCEL;
																		//close dialog
																		setVisible(false);
																		// Does nothing in this class, so action listeners
																		// are not told about Cancel unless a subclass
																		// overrides this.
																		fireBitulEvent();
																	}
                             };
                                     
    mCancelButton.addActionListener(bitulButtonAdapter);
	}
	
	/**
	 * after dialog was 'dismissed', call this function in order to determine which button was pressed
	 * (and the user's choice)
	 * @return ID of the button which was pressed, or UIDialog.NULL_VALUE if non was pressed
	 */
	public int getPressedButton()
	{
		return mPressedButton;
	}
	
	/**
	 * set enabled value for 'OK' 'Cancel' 'Apply' buttons
	 * @param buttonID one of OK, CANCEL, APPLY buttons IDs from this class.
	 * @param isEnabled true/false - whether button is enabled or not
	 */
	public void setButtonEnabled(int buttonID, boolean isEnabled)
	{
		switch(buttonID)
		{
			case OK:
				mOKButton.setEnabled(isEnabled);
				break;
				
			case CANCEL:
				mCancelButton.setEnabled(isEnabled);
				break;

			case APPLY:
				// The Apply button exists only when the dialog was built with pWithApply. Unknown
				// ids are ignored.
				if (mApplyButton != null) {
					mApplyButton.setEnabled(isEnabled);
				}
				break;
		}
	}
	
	/**
	 * Perform a 'click' on the cancel button  - sending an actionEvent 
	 */
	public void pressBitul()
	{
		// Runs the Cancel handler, so the choice becomes CANCEL and the dialog is hidden.
		mCancelButton.doClick();
	}
	
	
	/**
	 * make the OK button focus to be not painted, and move the focus to the cancel button
	 * this function will be used only after the dialog was created, and before 'setVisible' was called
	 */
	public void setFocusOnCancel()
	{
		//OK button focus is not painted
		mOKButton.setFocusPainted(false);
		//move focus to the cancel button
		mCancelButton.requestFocus();
		//set the button to be painted
		mCancelButton.setFocusPainted(true);
		// Simulate that the cancel button was pressed
		// If the dialog is closed now, the caller will pretend that the 
		// cancel button was pressed
		mPressedButton = CANCEL;
	}

	public void showErrorMessageOnActivation(String errorMessageToShow) {
		mErrorMessageToShow = errorMessageToShow;
		mShouldShowErrorMessage = true;
	}

	public void removeCancel() {
		// Only the button is removed. The spacer after it stays, and pressBitul still works.
		buttonPanel.remove(mCancelButton);
		
	}


	public void setButtonText(int buttonID, String buttonText) {
		switch(buttonID)
		{
			case OK:
				mOKButton.setText(buttonText);
				break;
				
			case CANCEL:
				mCancelButton.setText(buttonText);
				break;

			case APPLY:
				if (mApplyButton != null) {
					mApplyButton.setText(buttonText);
				}
				break;
		}
		
	}
	private void setButtonPanel() {
		//'OK' button
		mOKButton = new JButton(OK_BUTTON_STRING);
		mOKButton.setEnabled(true);
		mOKButton.setMinimumSize(new Dimension(65,28));
		mOKButton.setDefaultCapable(true);
		mOKButton.setFocusPainted(true);
		mOKButton.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		registerIShurButton();
		buttonPanel.add(mOKButton);
		
		//'Apply' button
		if (mWithApply) {
			mApplyButton = new JButton(APPLY_BUTTON_STRING);
			mApplyButton.setEnabled(true);
			mApplyButton.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			mApplyButton.setMinimumSize(new Dimension(65,28));
			mApplyButton.setDefaultCapable(true);
			registerHachelButton();
			buttonPanel.add(mApplyButton);
			
			//add seperator between buttons
			buttonPanel.add(Box.createRigidArea(new Dimension(7,10)));
		}
	
		//'Cancel' button
		mCancelButton = new JButton(CANCEL_BUTTON_STRING);
		mCancelButton.setEnabled(true);
		mCancelButton.setMinimumSize(new Dimension(65,28));
		registerBitulButton();
		buttonPanel.add(mCancelButton);
		mCancelButton.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		//add seperator between buttons
		buttonPanel.add(Box.createRigidArea(new Dimension(7,10)));
		
		//set button group
		ButtonGroup mButtonGroup = new ButtonGroup();
		mButtonGroup.add(mOKButton);
		mButtonGroup.add(mApplyButton);
		mButtonGroup.add(mCancelButton);
		mButtonGroup.setSelected(mOKButton.getModel(),true);
	}

}
