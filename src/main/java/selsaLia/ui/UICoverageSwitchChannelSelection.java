package selsaLia.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import utils.Messages;
import utils.ui.UIChooseFromListPanel;
import utils.ui.UIImagePanel;

/**
 * Panel used to choose channels, either from the switch list or from the full list.
 */
public class UICoverageSwitchChannelSelection 
	extends JPanel
{
	 //
	// CONSTANTS
	//
	static final long serialVersionUID = 7762356L;

	/** Name of the panel that contains blanket lists*/
	final String SWITCH_LIST_PANEL_NAME = Messages.getString ("ChannelSwitchChannelSelection.SwitchListPanelName");
	/** Name of the panel that contains the full list*/
	final String FULL_LIST_PANEL_NAME = Messages.getString ("ChannelSwitchChannelSelection.FullListPanelName");
	/** Text of the expand button*/
	final String EXPAND_TEXT = Messages.getString ("ChannelSwitchChannelSelection.Expand");
	/** Text of the collapse button*/
	final String COLLAPSE_TEXT = Messages.getString ("ChannelSwitchChannelSelection.Collapse");
	/** Buttons size for add / add all buttons*/
	protected Dimension mButtonSize = new Dimension (27,27);
	
	/** Buttons size for expand / collapse buttons*/
	protected Dimension mExpandCollapseButtonSize = new Dimension(100,27);
	/** Preferred size of the main panel*/
	protected Dimension mPanelSize = new Dimension (600,500);
	
	 //
	// ATTRIBUTES
	//
	/** Container dialog for this panel, this is mutually exclusive with container components*/
	protected JDialog mContainerDialog;
	/** 
	 * Container component for this panel, this is mutually exclusive with container dialog.
	 */
	protected JComponent mContainer;
	
	/** List of blankets that can be switch on*/
	protected ArrayList<String> mSwitchList;
	/** Full list of blankets*/
	protected ArrayList<String> mFullList;
	/** Combo box for blankets selection*/
	protected JComboBox mSwitchListComboBox;
	/** Select button between all list and selected blankets list*/
	protected JButton mFullChannelList;
	/** Control if we show the full list or the blanket list only*/
	protected boolean mShowAll = false;
	
	/** Select from list panel, same one for the selection*/
	protected UIChooseFromListPanel mChooseFromListPanel;
	
	/** Panel used to add a blankets from the combo box*/
	protected JPanel mSwitchListPanel;
	/** Panel used to store the select blankets list button*/
	protected JPanel mSwitchListButonPanel;
	/** Separating panels*/
	protected JPanel mSeparatingPanel1, mSeparatingPanel2, mSeparatingPanel3;
	/** Panel used to store the expand / collapse button*/
	protected JPanel mSwitchComboBoxPanel;
	/** Main panels to put all the rest*/
	private UIImagePanel mMainPanel;
	
	/** add button blankets selection*/
    protected JButton mFromSwitchListButton;
    /** add all values for blankets selection*/
    protected JButton mFromSwitchAllListButton;
	
	 //
	 // Constructors
	 //
    /**
     * Private empty constructor
     */
    private UICoverageSwitchChannelSelection(){
    }
	 /**
	 * Constructor with empty lists, adds this panel to the given component.
	 * @param pContainer Component containing this panel
	 */
	 public UICoverageSwitchChannelSelection(JComponent pContainer)
	 {
		mContainer = pContainer;
		mSwitchList = new ArrayList<String>();
		mFullList = new ArrayList<String>();
		// initLists must run before init, because init sets the border and opacity of
		// mChooseFromListPanel and adds it to the main panel; in the other order that field is
		// still null.
		initLists();
		init();
		// The panel is added to its container only once it is fully built.
		pContainer.add(this);
	 }

	 /**
	 * Constructor with empty lists, adds this panel to the given dialog.
	 * @param pContainerDialog Dialog containing this panel
	 */
	 public UICoverageSwitchChannelSelection(JDialog pContainerDialog)
	 {
		mContainerDialog = pContainerDialog;
		mSwitchList = new ArrayList<String>();
		mFullList = new ArrayList<String>();
		initLists();
		init();
		// Added to the content pane, as Swing requires for a dialog's children.
		pContainerDialog.getContentPane().add(this);
	 }

	 /**
     * Constructor with the given lists, adds this panel to the given component.
     * @param pContainer Component containing this panel
     * @param pSwitchList list of blankets that can be switch on
     * @param pFullList full list of blankets
     */
     public UICoverageSwitchChannelSelection(JComponent pContainer, ArrayList<String> pSwitchList, ArrayList<String> pFullList)
     {
        mContainer = pContainer;
        // The caller's lists are kept by reference, so changes the caller makes to them later are
        // seen when the expand button is toggled or add all is pressed.
        mSwitchList = pSwitchList;
        mFullList = pFullList;
        initLists();
        init();
        pContainer.add(this);
     }

     /**
     * Constructor with the given lists, adds this panel to the given dialog.
     * @param pContainerDialog Dialog containing this panel
     * @param pSwitchList list of blankets that can be switch on
     * @param pFullList full list of blankets
     */
     public UICoverageSwitchChannelSelection(JDialog pContainerDialog, ArrayList<String> pSwitchList, ArrayList<String> pFullList)
     {
        mContainerDialog = pContainerDialog;
        mSwitchList = pSwitchList;
        mFullList = pFullList;
        initLists();
        init();
        pContainerDialog.getContentPane().add(this);
     }
	 
	 /**
	 * Builds the components of the panel.
	 */
	 private void init()
	 {
		// Sets the layout manager
		setLayout (new GridLayout(1,1));

		//SWITCH CONNECTION
		// add / add all buttons
		mFromSwitchListButton    = new JButton (Globals.DOWN_ICON);
		mFromSwitchAllListButton = new JButton (Globals.DOWN_ALL_ICON);
		
		// Size, preferred and maximum size are all set so that layouts honouring any one of them
		// keep the button at 27 x 27.
		mFromSwitchListButton.setSize(mButtonSize);
		mFromSwitchListButton.setPreferredSize(mButtonSize);
		mFromSwitchListButton.setMaximumSize(mButtonSize);
		
		mFromSwitchAllListButton.setSize(mButtonSize);
		mFromSwitchAllListButton.setPreferredSize(mButtonSize);
		mFromSwitchAllListButton.setMaximumSize(mButtonSize);

		mFullChannelList = new JButton();
		mFullChannelList.setSize(mExpandCollapseButtonSize);
		mFullChannelList.setPreferredSize(mExpandCollapseButtonSize);
		mFullChannelList.setMaximumSize(mExpandCollapseButtonSize);
		mFullChannelList.setText(EXPAND_TEXT);
		mFullChannelList.setOpaque(false);
		mFullChannelList.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
			    //switch mShowAll value
			    mShowAll = !mShowAll;
			    
			    // Each click alternates the lists: the first shows the full list and the button
			    // then offers collapse, the second goes back to the switch list.
			    if (mShowAll)
			    {//show the full list
			        setSelectFromList(mFullList);
	                mFullChannelList.setText(COLLAPSE_TEXT);
			    }
			    else
			    {
			        //show only the switch list
                    setSelectFromList(mSwitchList);
			        mFullChannelList.setText(EXPAND_TEXT);
			    }
			}
		});
		
		// panel used to hold the expand / collapse button
		mSwitchComboBoxPanel = new JPanel(new GridLayout(1,1));

		// panel for the blankets selection
		mSwitchListPanel = new JPanel(new BorderLayout(40,20));
		mSwitchListButonPanel = new JPanel(new BorderLayout(20,20));
		
		mSeparatingPanel1 = new JPanel(new GridLayout(1,1));
		mSeparatingPanel2 = new JPanel(new GridLayout(1,1));
		mSeparatingPanel3 = new JPanel(new GridLayout(1,1));
		
		mMainPanel = new UIImagePanel();
		mMainPanel.setLayout(new BorderLayout());
		mMainPanel.setStyle (2);
		mMainPanel.setImage (Globals.LOGIN_BACKGROUND_ICON.getImage());
		mMainPanel.setPreferredSize (mPanelSize);
		
		mSwitchListPanel.setBorder(BorderFactory.createTitledBorder (SWITCH_LIST_PANEL_NAME));
		mChooseFromListPanel.setBorder(BorderFactory.createTitledBorder(FULL_LIST_PANEL_NAME));

		mSwitchComboBoxPanel.add(mFullChannelList);
		
		mSwitchListPanel.add(mSwitchComboBoxPanel, BorderLayout.WEST);
		mSwitchListButonPanel.add(mFromSwitchListButton, BorderLayout.WEST);
		mSwitchListButonPanel.add(mFromSwitchAllListButton, BorderLayout.EAST);
		mSwitchListPanel.add(mSwitchListComboBox, BorderLayout.CENTER);
		mSwitchListPanel.add(mSwitchListButonPanel, BorderLayout.EAST);
		mSwitchComboBoxPanel.setOpaque(false);
		mSwitchListButonPanel.setOpaque(false);
		mSwitchListPanel.setOpaque(false);
		mChooseFromListPanel.setOpaque(false);
		
		mMainPanel.add(mSwitchListPanel, BorderLayout.NORTH);
		mMainPanel.add(mChooseFromListPanel, BorderLayout.CENTER);

		//EXTERNAL LAYOUT
		add(mMainPanel);
		
		// action listeners
		mFromSwitchListButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				// The combo box is filled once from the switch list as it was at construction;
				// when that list was empty nothing is selected and the cast gives null.
				mChooseFromListPanel.addValue((String) mSwitchListComboBox.getSelectedItem());
			}
		});
		mFromSwitchAllListButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{//add all values of the switch list
			    // Adds every switch list entry, whichever list the chooser currently shows.
			    for (String lInSwitchComboBox : mSwitchList)
				{
					mChooseFromListPanel.addValue(lInSwitchComboBox);
				}
			}
		});
	 }

	 /**
	 * Method to set the select based on the list we have to set
	 * @param pSelectionList list showed
	 */
	 protected void setSelectFromList(ArrayList<String> pSelectionList)
	 {//set up the choosing list panel
	     // Replaces the values the chooser offers with the given list.
	     mChooseFromListPanel.setFromValues(pSelectionList);
	 }
	 
	/**
	 * method to get the list of channel string selected by the user
	 * @return channels list selected
	 */
	public ArrayList<String> getBlanketsStrings()
    {
        // The selection can hold values taken from either list and those added through the add
        // buttons.
        return mChooseFromListPanel.getSelectedValues();
    }

	/**
	 * Method to create the choose from list panel and the combo box from the switch list
	 */
	private void initLists()
	{
	    // The chooser starts on the switch list, which matches mShowAll being false and the button
	    // showing the expand text.
	    mChooseFromListPanel = new UIChooseFromListPanel(mSwitchList, true);
	    mSwitchListComboBox = new JComboBox(mSwitchList.toArray ());
	}
}
