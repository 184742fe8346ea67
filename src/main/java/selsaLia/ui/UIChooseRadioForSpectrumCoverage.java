package selsaLia.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;

import welteLor.db.SwitchDBObj;

import utils.Consts;
import utils.Messages;
import utils.ObjectSelectedEvent;
import utils.ObjectSelectedListener;
import utils.ToolsBundle;
import utils.ui.ETTable;
import utils.ui.UIImagePanel;

/**
 * UIChooseRadioForSpectrumCoverage panel displays a list of available radios to compute a spectrum coverage map for.
 * <p>The panel lists all possible radios (all switches' radios and all virtual switches' radios)
 * along with other configuration options such as the map type (according to RX power, according to airrates etc)
 * and airrate configuration (if the spectrum coverage map is 'SameBand').
 */
public class UIChooseRadioForSpectrumCoverage extends JPanel
{

	static final long serialVersionUID = 554433171L;
	
	static final String SWITCHES_TABLE_NAME_COLUMN_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.Name"); 	
	static final String SWITCHES_TABLE_BAND_COLUMN_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.Band");
	static final String SWITCHES_TABLE_RFCHANNEL_COLUMN_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.RFChannel"); 
	static final String SWITCHES_TABLE_DATARATE_COLUMN_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.DataRate");
	static final String SWITCHES_TABLE_SWITCH_COLUMN_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.FullName"); 
	static final String SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.VirtualSwitch"); 
	static final String SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.RadioNumber");
	
	static final String DATA_RATES_MAP_RADIO_BUTTON_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.RadioButton.DataRateMapRadioButtonName");
	static final String RX_SENSITIVITY_MAP_RADIO_BUTTON_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.RadioButton.RXSensitivityMapRadioButtonName"); 
	static final String SAMEBAND_MAP_RADIO_BUTTON_NAME = Messages.getString("ChooseRadioForSpectrumCoverage.RadioButton.SamebandMapRadioButtonName");
	
	private static final String[] SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES = {SWITCHES_TABLE_NAME_COLUMN_NAME,
		SWITCHES_TABLE_BAND_COLUMN_NAME,
		SWITCHES_TABLE_RFCHANNEL_COLUMN_NAME,
		SWITCHES_TABLE_DATARATE_COLUMN_NAME,
		SWITCHES_TABLE_SWITCH_COLUMN_NAME,
		SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME,
		SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME};
	/**
	 * number of air rate values that can be shown in comboBox for air rate step down configuration in samband
	 */
	private final String[] NUMBER_OF_TIMES_TO_DIMINISH_DATA_RATE_POSSIBILITIES = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

	/**
	 * max number of rows that can be displayed at one time in the switche and virtual switches table
	 */
	private final int MAX_ROWS_TO_SHOW_AT_ONCE = 20;

	static final String DATARATE_TOOLTIP = Messages.getString("ChooseRadioForSpectrumCoverage.ToolTip.AirRateToolTip");
	static final String RXPOWER_TOOLTIP = Messages.getString("ChooseRadioForSpectrumCoverage.ToolTip.RXPowerToolTip");
	static final String SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP = Messages.getString("ChooseRadioForSpectrumCoverage.ToolTip.SameBandAirRateStepDownToolTip");	
	static final String SAMEBAND_TOOLTIP = Messages.getString("ChooseRadioForSpectrumCoverage.ToolTip.SameBandToolTip");	

	/**
	 * container that was passed in the constructor of this panel in the case the panel is placed in a dialog 
	 */	
	private JDialog mDialogContainer = null;
	
	/**
	 * container that was passed in the constructor of this panel in the case the panel is placed in a frame 
	 */
	private JFrame mFrameContainer = null;
	
	/**
	 * map type selection panel
	 */
	private JPanel mMapTypePanel;
	
	/**
	 * samband air rate step down configuration panel
	 */
	private JPanel mSameBandConfigurationPanel;

	/**
	 * switches and virtual switches panel
	 */
	private JPanel mSwitchesAndVirtualSwitchesPanel;

	/**
	 * switches and virtual switches scroll panel
	 */
	private JScrollPane mSwitchesAndVirtualSwitchesScrollPanel;

	/**
	 * separating panel
	 */
	private JPanel mSeparatingPanel1;
	/**
	 * separating panel
	 */
	private JPanel mSeparatingPanel2;
	/**
	 * separating panel
	 */
	private JPanel mSeparatingPanel3;
	/**
	 * separating panel
	 */
	private JPanel mSeparatingPanel4;
	/**
	 * separating panel
	 */
	private JPanel mSeparatingPanel5;
	
	/**
	 * main panel
	 */
	private UIImagePanel mMainPanel;
	
	/**
	 * data rate map type radio button
	 */
	private JRadioButton mDataRateMapRadioButton;
	
	/**
	 * RX sensitivity map type radio button
	 */
	private JRadioButton mRXSensitivityMapRadioButton;
	
	/**
	 * samband map type radio button
	 */
	private JRadioButton mSameBandMapRadioButton;
	
	/**
	 * map type button group
	 */
	private ButtonGroup mMapTypesButtonGroup;
	
	/**
	 * samband map type number of times to diminish data rate comboBox
	 */
	protected JComboBox mNumberOfTimesToDiminishDataRateComboBox;

	/**
	 * holds the list of switches and virtual switches that have radios for which we can compute a spectrum coverage map for
	 */
	private ETTable mSwitchesAndVirtualSwitchesTable;
	
	/**
	 * Map Type 
	 * 1 <-> RX Sensitivity
	 * 2 <-> Data Rates 
	 * 3 <-> Same Band
	 */
	private int mMapType = 2;

	/**
	 * class constructor - adds this panel to the given frame
	 */
	public UIChooseRadioForSpectrumCoverage(JFrame pContainer)
	{
		// The panel is double buffered. The table must exist before init() runs, because init()
		// reads its row count to size the scroll pane.
		super(true);
		
		mFrameContainer = pContainer;

		/*
		* initialize switches table
		*/
		switchTableInitialize();
		
		init();
		
		// The panel is added to the frame only after it is fully built, so the frame never holds a
		// half-initialised panel.
		mFrameContainer.add(this);
		
	} // end UIChooseRadioForSpectrumCoverage()
	
	/**
	 * class constructor - adds this panel to the given dialog
	 */
	public UIChooseRadioForSpectrumCoverage(JDialog pContainer)
	{
		super(true);
		
		mDialogContainer = pContainer;

		/*
		* initialize switches table
		*/
		switchTableInitialize();
		
		init();
		
		// The panel is added to the dialog only after it is fully built, so the dialog never holds
		// a half-initialised panel.
		mDialogContainer.add(this);
		
	} // end UIChooseRadioForSpectrumCoverage()
	
	/**
	 * class constructor with previously selected radio marking
	 * @param pContainer container to which this panel is added
	 * @param pPreviouslySelectedSwitch previously selected switch
	 * @param pPreviouslySelectedVirtualSwitchNumber previously selected virtual switch number
	 * @param pPreviouslySelectedRadioNumber previously selected radio number
	 */
	public UIChooseRadioForSpectrumCoverage(JFrame pContainer
			, SwitchDBObj pPreviouslySelectedSwitch, int pPreviouslySelectedVirtualSwitchNumber
			, int pPreviouslySelectedRadioNumber)
	{
		this(pContainer);
		// Runs after this(pContainer) has filled the table, so the previous radio can be found
		// among the rows. If it is not found, nothing is selected.
		markSelectedCover(pPreviouslySelectedSwitch 
				, pPreviouslySelectedVirtualSwitchNumber , pPreviouslySelectedRadioNumber);
		
	} // end UIChooseRadioForSpectrumCoverage()
	
	/**
	 * class constructor with previously selected radio marking
	 * @param pContainer container to which this panel is added
	 * @param pPreviouslySelectedSwitch previously selected switch
	 * @param pPreviouslySelectedVirtualSwitchNumber previously selected virtual switch number
	 * @param pPreviouslySelectedRadioNumber previously selected radio number
	 */
	public UIChooseRadioForSpectrumCoverage(JDialog pContainer
			, SwitchDBObj pPreviouslySelectedSwitch, int pPreviouslySelectedVirtualSwitchNumber
			, int pPreviouslySelectedRadioNumber)
	{
		this(pContainer);
		markSelectedCover(pPreviouslySelectedSwitch 
				, pPreviouslySelectedVirtualSwitchNumber , pPreviouslySelectedRadioNumber);
		
	} // end UIChooseRadioForSpectrumCoverage()
	
	/**
	 * initailization method
	 * <i> note - switch table must be initialized before this method is called such that the table size parameter can be extracted here 	 
	 */
	private void init()
	{
		// This must be read before the cap at MAX_ROWS_TO_SHOW_AT_ONCE is applied below. An empty
		// table gives 0 here.
		int lRowCountForTableSize = mSwitchesAndVirtualSwitchesTable.getRowCount();
		int lPreferredMapTypeForSingleBlanketPresentation = getToolSettingsDBInstance().getPreferredMapTypeForSingleBlanketPresentation();
        
        setLayout(new GridLayout(1,1));

        mDataRateMapRadioButton = new JRadioButton(DATA_RATES_MAP_RADIO_BUTTON_NAME);
        mRXSensitivityMapRadioButton = new JRadioButton(RX_SENSITIVITY_MAP_RADIO_BUTTON_NAME);
        mSameBandMapRadioButton = new JRadioButton(SAMEBAND_MAP_RADIO_BUTTON_NAME);
        mMapTypesButtonGroup = new ButtonGroup();
        mNumberOfTimesToDiminishDataRateComboBox = new JComboBox(NUMBER_OF_TIMES_TO_DIMINISH_DATA_RATE_POSSIBILITIES);
        mNumberOfTimesToDiminishDataRateComboBox.setEnabled(false);
        mNumberOfTimesToDiminishDataRateComboBox.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
        mDataRateMapRadioButton.setOpaque(false);
        mDataRateMapRadioButton.setToolTipText(DATARATE_TOOLTIP);
        mRXSensitivityMapRadioButton.setOpaque(false);
        mRXSensitivityMapRadioButton.setToolTipText(RXPOWER_TOOLTIP);
        mSameBandMapRadioButton.setOpaque(false);
        mSameBandMapRadioButton.setToolTipText(SAMEBAND_TOOLTIP);
        // Preference 2 selects Data Rates and 1 selects RX Sensitivity. Any other stored value,
        // such as 0 or 3, falls to Same Band.
        if (lPreferredMapTypeForSingleBlanketPresentation == 2)
        {
        	mDataRateMapRadioButton.setSelected(true);
        	mMapType = 2;
        }
        else if (lPreferredMapTypeForSingleBlanketPresentation == 1)
        {
        	mRXSensitivityMapRadioButton.setSelected(true);
        	mMapType = 1;
        }
        else
        {
        	mSameBandMapRadioButton.setSelected(true);
        	mMapType = 3;
        	// The step-down combo is enabled only while Same Band is the map type. Each listener
        	// below keeps this rule.
        	mNumberOfTimesToDiminishDataRateComboBox.setEnabled(true);
        }
        
        mDataRateMapRadioButton.addActionListener(new ActionListener()
      		{
        			public void actionPerformed(ActionEvent evt)
        			{
        				mMapType = 2;
        				mNumberOfTimesToDiminishDataRateComboBox.setEnabled(false);
        			    // Each click stores the choice in the settings DB at once, so the next
        			    // panel opens on the same map type even if this one is cancelled.
        			    getToolSettingsDBInstance().setPreferredMapTypeForSingleBlanketPresentation(2);
        			}
      		 }
        ); 
        
        mRXSensitivityMapRadioButton.addActionListener(new ActionListener()
      		{
        			public void actionPerformed(ActionEvent evt)
        			{
        				mMapType = 1;
        				mNumberOfTimesToDiminishDataRateComboBox.setEnabled(false);
        			    getToolSettingsDBInstance().setPreferredMapTypeForSingleBlanketPresentation(1);
        			}
      		 }
        ); 

        mSameBandMapRadioButton.addActionListener(new ActionListener()
      		{
        			public void actionPerformed(ActionEvent evt)
        			{
        				mMapType = 3;
        				mNumberOfTimesToDiminishDataRateComboBox.setEnabled(true);
        			    getToolSettingsDBInstance().setPreferredMapTypeForSingleBlanketPresentation(3);
        			}
      		 }
        ); 
        
        // The button group makes the three map types mutually exclusive, so mMapType always
        // matches exactly one selected button.
        mMapTypesButtonGroup.add(mDataRateMapRadioButton);
        mMapTypesButtonGroup.add(mRXSensitivityMapRadioButton);
        mMapTypesButtonGroup.add(mSameBandMapRadioButton);
        
        lRowCountForTableSize = Math.min(lRowCountForTableSize , MAX_ROWS_TO_SHOW_AT_ONCE); // maximal number of rows to show at once
        
        mMapTypePanel = new JPanel(new GridLayout(1, 3));
        mMapTypePanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("ChooseRadioForSpectrumCoverage.MapTypeSelectionPanel")));
        mMapTypePanel.setOpaque(false);
        
        // Six equal grid cells with five filler panels keep the combo to one sixth of the row
        // width.
        mSameBandConfigurationPanel = new JPanel(new GridLayout(1, 6));
        mSameBandConfigurationPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("ChooseRadioForSpectrumCoverage.SameBandConfigurationPanel")));
        mSameBandConfigurationPanel.setOpaque(false);
        mSameBandConfigurationPanel.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);

        mSeparatingPanel1 = new JPanel(new GridLayout(1, 1));
        mSeparatingPanel2 = new JPanel(new GridLayout(1, 1));
        mSeparatingPanel3 = new JPanel(new GridLayout(1, 1));
        mSeparatingPanel4 = new JPanel(new GridLayout(1, 1));
        mSeparatingPanel5 = new JPanel(new GridLayout(1, 1));

        mSeparatingPanel1.setOpaque(false);
        mSeparatingPanel2.setOpaque(false);
        mSeparatingPanel3.setOpaque(false);
        mSeparatingPanel4.setOpaque(false);
        mSeparatingPanel5.setOpaque(false);
        // The fillers carry the same tooltip, so hovering anywhere in the configuration row shows
        // it.
        mSeparatingPanel1.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
        mSeparatingPanel2.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
        mSeparatingPanel3.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
        mSeparatingPanel4.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
        mSeparatingPanel5.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
        
        
        mMainPanel = new UIImagePanel();
        mMainPanel.setLayout(new BorderLayout());
        mMainPanel.setStyle(2);
        mMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());
        
        mSwitchesAndVirtualSwitchesPanel = new JPanel(new FlowLayout());
        mSwitchesAndVirtualSwitchesPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesSelectionPanel")));

        mSwitchesAndVirtualSwitchesScrollPanel = new JScrollPane(mSwitchesAndVirtualSwitchesTable);
        // The extra row leaves room for the header, whose height is set equal to the row height.
        // For example, with a row height of 16 and 25 rows, the cap gives 20, so the height is
        // 16*21+3 = 339. An empty table leaves room for the header only.
        mSwitchesAndVirtualSwitchesScrollPanel.setPreferredSize(new Dimension(500, mSwitchesAndVirtualSwitchesTable.getRowHeight()*(lRowCountForTableSize + 1) + 3));

        mMapTypePanel.add(mDataRateMapRadioButton);
        mMapTypePanel.add(mRXSensitivityMapRadioButton);
        mMapTypePanel.add(mSameBandMapRadioButton);
        
        mSameBandConfigurationPanel.add(mNumberOfTimesToDiminishDataRateComboBox);
        mSameBandConfigurationPanel.add(mSeparatingPanel1);
        mSameBandConfigurationPanel.add(mSeparatingPanel2);
        mSameBandConfigurationPanel.add(mSeparatingPanel3);
        mSameBandConfigurationPanel.add(mSeparatingPanel4);
        mSameBandConfigurationPanel.add(mSeparatingPanel5);
        
        mSwitchesAndVirtualSwitchesPanel.add(mSwitchesAndVirtualSwitchesScrollPanel);
        mSwitchesAndVirtualSwitchesPanel.setOpaque(false);

        mMainPanel.add(mMapTypePanel, BorderLayout.NORTH);
        mMainPanel.add(mSameBandConfigurationPanel, BorderLayout.CENTER);
        mMainPanel.add(mSwitchesAndVirtualSwitchesPanel, BorderLayout.SOUTH);
        add(mMainPanel);

	} // end init()

	/**
	 * initializes the switch table from the switches in the settings DB
	 */
	private void switchTableInitialize()
	{
		Vector<String> lNameVector = new Vector<String>();
		Vector<Object> lDataVector = new Vector<Object>();	
		Vector<Vector<Object>> lDataFullVector = new Vector<Vector<Object>>();
		Vector<Boolean> lDirections = new Vector<Boolean>();
		Vector<Integer> lColumnsToHide = new Vector<Integer>();
		// Hashtable key order is unspecified, so rows are added in no fixed order. The table is
		// sorted by name after it is built.
		Hashtable<String, SwitchDBObj> lSwitchFullList = getToolSettingsDBInstance().getSwitchDBList();
		Enumeration<String> lSwitchNameList = lSwitchFullList.keys();
		SwitchDBObj lTempSwitch;
		String lTempSwitchName;
		String lTempBand;
		int lNumberOfVirtualSwitch;
	       int lRadioCounter;

		// Column 4 holds the SwitchDBObj. It is hidden along with the other data-only columns.
		lColumnsToHide.add(4);
        
		for (String lSwitchesAndVirtualSwitchesNameCounter : SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES)
		{
	    	lNameVector.add(lSwitchesAndVirtualSwitchesNameCounter);
		}

		while (lSwitchNameList.hasMoreElements())
		{
	    	lTempSwitchName = lSwitchNameList.nextElement();
	    	lTempSwitch = lSwitchFullList.get(lTempSwitchName);
	    	// In virtual switch mode, each virtual switch (numbered from 1) gets its own radios.
	    	// Otherwise the radios of the switch itself are listed.
	    	if (lTempSwitch.isVirtualSwitchMode())
	    	{
	    		for (lNumberOfVirtualSwitch = 1 ; lNumberOfVirtualSwitch < lTempSwitch.getNumberOfVirtualSwitches() + 1; lNumberOfVirtualSwitch++)
	    		{
	    			// Radios are numbered 1 to 4, so the zero-based counter is offset by 1
	    			// wherever a radio is fetched or stored.
	    			for (lRadioCounter = 0; lRadioCounter < 4; lRadioCounter++)
	    			{
	    				lDataVector = new Vector<Object>();
	    				lTempBand = lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch, (lRadioCounter + 1)).getBand();
	    				if (lTempBand != null)
	    				{
	    					// A radio gets no row when its band is null, disabled or rogue, or
	    					// when its virtual switch has no connected ports. Its vector then
	    					// stays empty and is skipped below.
	    					if ((lTempSwitch.getNumberOfConnectedPorts(lNumberOfVirtualSwitch) > 0) && 
	    							(!lTempBand.equals(Consts.DISABLE_STRING)) && (!lTempBand.equals(Consts.ROGUE_STRING)))
	    					{
			    			// Each row holds seven values in the order of
			    			// SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES. The last three are
			    			// the switch, the virtual switch number and the radio number, which
			    			// the getters read back.
			    			lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName) + " " + Messages.getString("ChooseRadioForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.VirtualSwitch") + (new Integer(lNumberOfVirtualSwitch)).toString() + " " + Messages.getString("Radio") + " " + (new Integer(lRadioCounter + 1)).toString());
			    			lDataVector.add(lTempBand);
			    			lDataVector.add(new Integer(lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch, (lRadioCounter + 1)).getRFChannel()));
			    			// The minimum rate is otherwise truncated to an integer string, so
			    			// 11.0 becomes "11", but 5.5 would become "5". The exact float
			    			// comparison holds because 5.5 is exactly representable.
			    			if (lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch, (lRadioCounter + 1)).getMinDataRate() == 5.5F)
			    			{
			    				lDataVector.add("5.5");			    			    				
			    			}
			    			else
			    			{
			    				lDataVector.add((new Integer(new Float(lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch, (lRadioCounter + 1)).getMinDataRate()).intValue())).toString());
			    			}
			    			lDataVector.add(lTempSwitch);
			    			lDataVector.add(new Integer(lNumberOfVirtualSwitch));
			    			lDataVector.add(new Integer(lRadioCounter + 1));
	    					}
	    				}
		    			if (!lDataVector.isEmpty())
		    			{
		    				lDataFullVector.add(lDataVector);
		    			}
	    			}
			    }
	    	}
	    	else
	    	{
	    	    for (lRadioCounter = 0; lRadioCounter < 4; lRadioCounter++)
	    	    {
			    	    lDataVector = new Vector<Object>();
			    	    lTempBand = lTempSwitch.getRadioFromSwitch((lRadioCounter + 1)).getBand();
			    	    // The port count here is for the whole switch, not for a virtual switch.
			    	    if ((lTempBand != null) && (lTempSwitch.getNumberOfConnectedPorts() > 0) 
			    	    		&& (!lTempBand.equals(Consts.DISABLE_STRING)) && (!lTempBand.equals(Consts.ROGUE_STRING)))
			    	    {
			    	    	lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName) + " " + Messages.getString("Radio") 
			    	    			+ " " + (new Integer(lRadioCounter + 1)).toString());
			    	    	lDataVector.add(lTempBand);
			    	    	lDataVector.add(new Integer(lTempSwitch.getRadioFromSwitch((lRadioCounter + 1)).getRFChannel()));
			    	    	if (lTempSwitch.getRadioFromSwitch((lRadioCounter + 1)).getMinDataRate() == 5.5F)
			    			{
			    				lDataVector.add("5.5");
			    			}
			    			else
			    			{
			    	    	    lDataVector.add((new Integer(new Float(lTempSwitch.getRadioFromSwitch((lRadioCounter + 1)).getMinDataRate()).intValue())).toString());
			    			}
			    	    	lDataVector.add(lTempSwitch);
			    	    	// -1 in the virtual switch column marks a radio of a switch that is
			    	    	// not in virtual switch mode. getRequestedVirtualSwitch returns it as
			    	    	// is.
			    	    	lDataVector.add(new Integer(-1));
			    	    	lDataVector.add(new Integer(lRadioCounter + 1));
			    	    }
		    	    	if (!lDataVector.isEmpty())
		    			{
		    	    		lDataFullVector.add(lDataVector);
		    			}
		    	   }
	    		}
		    }

		// There is one flag per column, in column order. Only the RF channel and data rate columns
		// get true.
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(true));
		lDirections.add(new Boolean(true));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(false));
		
		mSwitchesAndVirtualSwitchesTable =	new ETTable(lDataFullVector, lNameVector, lDirections);
		// This sorts by the name column to give a stable order despite the Hashtable enumeration.
		mSwitchesAndVirtualSwitchesTable.sortTable(0, true);
		mSwitchesAndVirtualSwitchesTable.addListSelectionListener();
		mSwitchesAndVirtualSwitchesTable.addSelectionListener(new SwitchesAndVirtualSwitchesObjectSelectedAdpater()); 
		// Single selection guarantees the getters read exactly one row.
		mSwitchesAndVirtualSwitchesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(1).setPreferredWidth(70);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(2).setPreferredWidth(20);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(3).setPreferredWidth(20);
		// The last three columns are given a minimal width because they are hidden and carry data
		// only.
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(4).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(5).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(6).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getTableHeader().setPreferredSize(new Dimension(22, mSwitchesAndVirtualSwitchesTable.getRowHeight()));
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME));
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME));
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME));
		mSwitchesAndVirtualSwitchesTable.hideColumns(lColumnsToHide);
		
	} // end switchTableInitialize()

	/*
	 *                                        *
	 *           Inner classes                *
	 *                                        * 
	 */
	
	/**
	 * selection listener for the switches and virtual switches table - takes no action on selection
	 */
	public class SwitchesAndVirtualSwitchesObjectSelectedAdpater implements ObjectSelectedListener
	{
	    public void lightSelection(ObjectSelectedEvent pEvent)
	    {
	    } // end lightSelection()
	    
	    public void heavySelection(ObjectSelectedEvent pEvent)
	    {
	    } // end heavySelection()
	}; // end class SwitchesAndVirtualSwitchesObjectSelectedAdpater

	/*
	 *                                        *
	 *          Getters and Setters           *
	 *                                        * 
	 */

	 /**
	  * check whether a row has been selected in the table
	  * @return true - selected row (valid entry) false - no row selected
	  */
	public boolean wasRowSelected()
	{
		boolean wasSelected;
		
	    // A negative index means no row is selected.
	    if (mSwitchesAndVirtualSwitchesTable.getSelectedRow() < 0)
	    {
	    	wasSelected = false;
	    }
	    else
	    {
	    	wasSelected = true;
	    }
	    return wasSelected;
	    
	} // end wasRowSelected()

	/** 
	 * get the selected radio's switch
	 * @return SwitchDBObj of selected switch in the table
	 */
	public SwitchDBObj getSelectedSwitch()
	{
		SwitchDBObj lTempSwitch = null;

		// Returns null when no row is selected.
		if (wasRowSelected())
		{
			lTempSwitch = (SwitchDBObj) mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME));
		}
		return lTempSwitch;
		
	} // end getSelectedSwitch()

	/**
	 * get the requested virtual switch number. If the requested radio's switch is not in virtual switch mode, -1 will be returned
	 * @return int representing the requested virtual switch number - if not applicable then -1 will be returned
	 */
	public int getRequestedVirtualSwitch()
	{
		int lRequestedVirtualSwitch = -1;

		if (wasRowSelected())
		{
			// Returns -1 when no row is selected, and also when the selected row belongs to a
			// switch not in virtual switch mode.
			lRequestedVirtualSwitch = (Integer) mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME)); 
		}
		return lRequestedVirtualSwitch;
		
	} // end getRequestedVirtualSwitch()

	/**
	 * get the requested radio number. 
	 * @return int representing the requested radio number.
	 */
	public int getRequestedRadio()
	{
		int lRequestedRadio = -1;

		// Returns -1 when no row is selected. Otherwise the value is in the range 1 to 4.
		if (wasRowSelected())
		{
			lRequestedRadio = (Integer) mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME)); 
		}
		return lRequestedRadio;
		
	} // end getRequestedRadio()

	/**
	 * get the requested map type
	 * @return the requested map type 
	 * 1 <-> RX Sensitivity
	 * 2 <-> Data Rates
	 * 3 <-> Same Band
	 */
	public int getRequestedMapType()
	{
		return (mMapType);
	} // end getRequestedMapType()

	/**
	 * @return Number of times to diminish Air Rate value. (relevant for samband maps)
	 */
	public int getNumberOfTimesToDiminishDataRate()
	{
		// The result is in the range 1 to 9. It is returned whatever the map type, so callers
		// should use it only for Same Band (map type 3).
		return (new Integer((String) mNumberOfTimesToDiminishDataRateComboBox.getSelectedItem()));
	} // end getNumberOfTimesToDiminishDataRate()

	/*
	 *                                        *
	 *            Private methods             *
	 *                                        * 
	 */

	/**
	 * mark a specific switch and radio number for this panel to display
	 * @param pPreviouslySelectedSwitch switch to mark
	 * @param pPreviouslySelectedVirtualSwitchNumber virtual switch number to select in table
	 * @param pPreviouslySelectedRadioNumber radio number to select in table
	 */
	private void markSelectedCover(SwitchDBObj pPreviouslySelectedSwitch, int pPreviouslySelectedVirtualSwitchNumber, int pPreviouslySelectedRadioNumber)
	{
		int lRowIndex;
		
		// A null switch or an empty table leaves the selection untouched.
		if ((pPreviouslySelectedSwitch == null) || (mSwitchesAndVirtualSwitchesTable == null) 
				|| (mSwitchesAndVirtualSwitchesTable.getRowCount() <= 0))
		{
			return;
		}
		for (lRowIndex = 0; lRowIndex < mSwitchesAndVirtualSwitchesTable.getRowCount(); lRowIndex++)
		{
			// The switch is matched by reference, so the caller must pass the same SwitchDBObj
			// instance that the settings DB supplied when the table was built.
			if ((SwitchDBObj) mSwitchesAndVirtualSwitchesTable.getValueAt(lRowIndex, mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(UIChooseRadioForSpectrumCoverage.SWITCHES_TABLE_SWITCH_COLUMN_NAME)) == pPreviouslySelectedSwitch)
			{
				// For a switch not in virtual switch mode, the caller must pass -1 to match the
				// value stored in that column.
				if (((Integer) mSwitchesAndVirtualSwitchesTable.getValueAt(lRowIndex, mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(UIChooseRadioForSpectrumCoverage.SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME))).intValue() == pPreviouslySelectedVirtualSwitchNumber)
				{
					if (((Integer) mSwitchesAndVirtualSwitchesTable.getValueAt(lRowIndex, mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(UIChooseRadioForSpectrumCoverage.SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME))).intValue() == pPreviouslySelectedRadioNumber)
					{
						// Selecting a one-row interval replaces any earlier selection under single
						// selection mode.
						mSwitchesAndVirtualSwitchesTable.getSelectionModel().setSelectionInterval(lRowIndex, lRowIndex);
					}
				}
			}
		}
		return;
		
	} // end markSelectedCover()

	/**
	 * returns the SettingsDB instance used by this panel; subclasses may override
	 * @return runtime instance of SettingsDB
	 */
	protected SettingsDB getToolSettingsDBInstance()
	{
		// This is called from the constructors through switchTableInitialize() and init(). An
		// override therefore runs before the subclass's own fields are initialised and must not
		// depend on them.
		return (DeploymentSettingsDB.getInstance());
	} // end getToolSettingsDBInstance()
	
} // end UIChooseRadioForSpectrumCoverage
