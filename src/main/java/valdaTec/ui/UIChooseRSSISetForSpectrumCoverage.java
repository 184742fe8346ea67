package valdaTec.ui;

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

import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.StationDBObj;
import welteLor.db.SwitchDBObj;

import utils.Consts;
import utils.ErrorLogger;
import utils.Messages;
import utils.ObjectSelectedEvent;
import utils.ObjectSelectedListener;
import utils.ToolsBundle;
import utils.ui.ETTable;
import utils.ui.UIImagePanel;

/**
 * This UI lets the user choose an RSSI set to use in one of the spectrum coverage tools
 * based on AP information, such as the RSSI database. 
 * It also allows the user to choose within which kind of map he wants to see the spectrum cover.
 */
public class UIChooseRSSISetForSpectrumCoverage extends JPanel {

	/** THe Serial number */
	static final long serialVersionUID = 894431571L;
	
	// Switches / Virtual switches table index columns
	/** Name column name */
	static final String SWITCHES_TABLE_NAME_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.Name"); //$NON-NLS-1$
	
	/** Band column name */
	static final String SWITCHES_TABLE_BAND_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.Band"); //$NON-NLS-1$
	
	/** RFChannel column name */
	static final String SWITCHES_TABLE_RFCHANNEL_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.RFChannel");	 //$NON-NLS-1$
	
	/** Data Rate column name */
	static final String SWITCHES_TABLE_DATARATE_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.DataRate"); //$NON-NLS-1$
	
	/** Switch column name */
	static final String SWITCHES_TABLE_SWITCH_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.FullName");	 //$NON-NLS-1$
	
	/** Virtual Switch Name */
	static final String SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.VirtualSwitch"); //$NON-NLS-1$
	
	/** Radio Number */
	static final String SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.RadioNumber"); //$NON-NLS-1$
	
	// Stations Table index Columns
	/** MAC Address column name */
	static final String STATIONS_TABLE_MAC_ADDRESS_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.StationsTable.MACAddress"); //$NON-NLS-1$
	
	/** Association ID column name */
	static final String STATIONS_TABLE_AID_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.StationsTable.AssociatiedID");	 //$NON-NLS-1$
	
	/** Last Seen column name */
	static final String STATIONS_TABLE_LASTSEEN_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.StationsTable.LastSeen");  //$NON-NLS-1$
	
	/** RSSI column name */
	static final String STATIONS_TABLE_RSSI_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.StationsTable.RSSI"); //$NON-NLS-1$
	
	/** Station column name */
	static final String STATIONS_TABLE_STATION_COLUMN_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.StationsTable.Station");	 //$NON-NLS-1$

	/** Data Rates Map radio button name */
	static final String DATA_RATES_MAP_RADIO_BUTTON_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.RadioButton.DataRateMapRadioButtonName"); //$NON-NLS-1$

	/** RX level map radio button name */
	static final String RX_SENSITIVITY_MAP_RADIO_BUTTON_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.RadioButton.RXSensitivityMapRadioButtonName"); //$NON-NLS-1$

	/** Same band map radio button name */
	static final String SAMEBAND_MAP_RADIO_BUTTON_NAME = Messages.getString("ChooseRSSISetForSpectrumCoverage.RadioButton.SamebandMapRadioButtonName"); //$NON-NLS-1$
	
	/** ToolTip for data rate */
	final static String DATARATE_TOOLTIP = Messages.getString("ChooseRSSISetForSpectrumCoverage.ToolTip.AirRateToolTip"); //$NON-NLS-1$
	
	/** ToolTip for RX Power */
	final static String RXPOWER_TOOLTIP = Messages.getString("ChooseRSSISetForSpectrumCoverage.ToolTip.RXPowerToolTip"); //$NON-NLS-1$
	
	/** tooltip for the Same Band Air Rate StepDown combo box */
	final static String SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP = Messages.getString("ChooseRSSISetForSpectrumCoverage.ToolTip.SameBandAirRateStepDownToolTip"); //$NON-NLS-1$;

	/** tooltip for same band map option */
	final static String SAMEBAND_TOOLTIP = Messages.getString("ChooseRSSISetForSpectrumCoverage.ToolTip.SameBandToolTip"); //$NON-NLS-1$
	
	// Tables' names vectors
	/** Switches & Virtual switches table names */
	private static final String[] SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES = {SWITCHES_TABLE_NAME_COLUMN_NAME,
																					  SWITCHES_TABLE_BAND_COLUMN_NAME,
																					  SWITCHES_TABLE_RFCHANNEL_COLUMN_NAME,
																					  SWITCHES_TABLE_DATARATE_COLUMN_NAME,
																					  SWITCHES_TABLE_SWITCH_COLUMN_NAME,
																					  SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME,
																					  SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME,
																					 };
	/** Stations table names */
	private static final String [] STATIONS_TABLE_COLUMN_NAMES = {STATIONS_TABLE_MAC_ADDRESS_COLUMN_NAME,
																  STATIONS_TABLE_AID_COLUMN_NAME,
																  STATIONS_TABLE_LASTSEEN_COLUMN_NAME,
																  STATIONS_TABLE_RSSI_COLUMN_NAME,
																  STATIONS_TABLE_STATION_COLUMN_NAME,
																 };
	/** All possible number of times to diminish data rate in a same-band-map */
	private final String [] NUMBER_OF_TIMES_TO_DIMINISH_DATA_RATE_POSSIBILITIES = {"1", "2", "3", "4", "5", "6", "7", "8", "9"}; 
	
	/** THe maximum number of rows to present in the main panel lists */
	private final int MAX_ROWS_TO_SHOW_AT_ONCE = 20;

	/** The closest container in our inheritance tree */
	private JDialog mDialogContainer = null;

	/** The closest container in our inheritance tree */
	private JFrame mFrameContainer = null;
	
	/** Map type panel */
	private JPanel mMapTypePanel;

	/** The Same Band Configuration panel */
	private JPanel mSameBandConfigurationPanel;
	
	/** Separating panel 1 */
	private JPanel mSeparatingPanel1;
	
	/** Separating panel 2 */
	private JPanel mSeparatingPanel2;

	/** Separating panel 3 */
	private JPanel mSeparatingPanel3;
	
	/** Separating panel 4 */
	private JPanel mSeparatingPanel4;
	
	/** Separating panel 5 */
	private JPanel mSeparatingPanel5;
	
	/** Switches and Virtual switches panel */
	private JPanel mSwitchesAndVirtualSwitchesPanel;
	
	/** Stations panel */
	private JPanel mStationsPanel;
	
	/** The panel enclosing the previous two panels */
	private JPanel mTablesEnclosingPanel;

	/** Switches scroll pane */
	private JScrollPane mSwitchesAndVirtualSwitchesScrollPanel;

	/** Stations scroll pane */
	private JScrollPane mStationsScrollPanel;

	/** Main panel */
	private UIImagePanel mMainPanel;

	/** Switches & Virtual switches table */
	private ETTable mSwitchesAndVirtualSwitchesTable;

	/** Stations table */
	private ETTable mStationsTable;
	
	/** Data rate map type */
	private JRadioButton mDataRateMapRadioButton;

	/** Rx Sensitivity map type */
	private JRadioButton mRXSensitivityMapRadioButton;

	/** Same band map type */
	private JRadioButton mSameBandMapRadioButton;
	
	/** The button group containing the map item radio buttons */
	private ButtonGroup mMapTypesButtonGroup;
	
	/** Settings for the number of times to diminish the Data Rate in a same band map */
    protected JComboBox mNumberOfTimesToDiminishDataRateComboBox;
    
    /** The selected map type (2 - data rates, 1 - RX input, 3 - same band) */
    private int mMapType = 2;
    
    /** The calling tool */
    private int mTool;

	/**
	 * Constructor
	 * @param pContainer The inheriting frame.
	 * @param pTool The calling tool
	 */
	public UIChooseRSSISetForSpectrumCoverage(JFrame pContainer, int pTool) {
		// The three initialization steps must run in this order. stationTableInitialize reads row
		// 0 of the switches table, and init reads the row counts and row heights of both tables.
		// Each step is wrapped on its own, so a failure is logged and the next step still runs. If
		// an earlier step left its table null, the later step fails on that field and is logged as
		// well.
		super(true);
		mFrameContainer = pContainer;
		mTool = pTool;

		// Initializing variables
		try {
			switchTableInitialize();
		} catch (Exception e)
		{
			ErrorLogger.getInstance().major("UIVhooseRSSISet - Constructor - initializing the covers table "+e.getMessage()+" "+e, mTool); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		try {
			stationTableInitialize();
		} catch (Exception e)
		{
			ErrorLogger.getInstance().major("UIVhooseRSSISet - Constructor - initializing the Stations table "+e.getMessage()+" "+e, mTool); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		try {
			init();
		} catch (Exception e) {
			ErrorLogger.getInstance().major("UIVhooseRSSISet - Constructor - initializing the panel "+e.getMessage()+" "+e, mTool); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		// The panel is added to the frame even when one of the steps above failed.
		mFrameContainer.add(this);
	}

	/**
	 * Constructor
	 * @param pContainer The inheriting frame.
	 * @param pTool The calling tool
	 */
	public UIChooseRSSISetForSpectrumCoverage(JDialog pContainer, int pTool) {
		// Same order and error handling as the JFrame constructor; only the container differs.
		super(true);
		mDialogContainer = pContainer;
		mTool = pTool;

		// Initializing variables
		try {
			switchTableInitialize();
		} catch (Exception e)
		{
			ErrorLogger.getInstance().major("UIVhooseRSSISet - Constructor - initializing the covers table "+e.getMessage()+" "+e, mTool); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		try {
			stationTableInitialize();
		} catch (Exception e)
		{
			ErrorLogger.getInstance().major("UIVhooseRSSISet - Constructor - initializing the Stations table "+e.getMessage()+" "+e, mTool); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		try {
			init();
		} catch (Exception e) {
			ErrorLogger.getInstance().major("UIVhooseRSSISet - Constructor - initializing the panel "+e.getMessage()+" "+e, mTool); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		mDialogContainer.add(this);
	}

	/**
	 * Constructor
	 * @param pContainer The inheriting frame.
	 * @param pPreviouslySelectedSwitch The switch that was previously selected.
	 * @param pPreviouslySelectedVirtualSwitchNumber The virtual switch selected. 
	 * @param pPreviouslySelectedRadioNumber The radio selected
	 * @param pPreviouslySelectedMACAddress The station ID that was previously selected.
	 * @param pTool THe calling tool
	 */
	public UIChooseRSSISetForSpectrumCoverage(JFrame pContainer, SwitchDBObj pPreviouslySelectedSwitch, int pPreviouslySelectedVirtualSwitchNumber, int pPreviouslySelectedRadioNumber, String pPreviouslySelectedMACAddress, int pTool) {
		// Restoring the previous choice needs both tables built, so it runs after the delegated
		// constructor.
		this(pContainer, pTool);
		markSelectedCover(pPreviouslySelectedSwitch, pPreviouslySelectedVirtualSwitchNumber, pPreviouslySelectedRadioNumber, pPreviouslySelectedMACAddress);
	}
	
	/**
	 * Constructor
	 * @param pContainer The inheriting dialog.
	 * @param pPreviouslySelectedSwitch The switch that was previously selected.
	 * @param pPreviouslySelectedVirtualSwitchNumber The virtual switch number to be selected in the cover
	 * @param pPreviouslySelectedRadioNumber The radio number that was previously selected.
	 * @param pPreviouslySelectedStationMACAddress The MAC address of the station to be preselected.
	 * @param pTool THe calling tool
	 */
	public UIChooseRSSISetForSpectrumCoverage(JDialog pContainer, SwitchDBObj pPreviouslySelectedSwitch, int pPreviouslySelectedVirtualSwitchNumber, int pPreviouslySelectedRadioNumber, String pPreviouslySelectedStationMACAddress, int pTool) {
		// As in the JFrame variant, the previous choice is restored only after both tables exist.
		this(pContainer, pTool);
		markSelectedCover(pPreviouslySelectedSwitch, pPreviouslySelectedVirtualSwitchNumber, pPreviouslySelectedRadioNumber, pPreviouslySelectedStationMACAddress);
	}

	/**
	 * initialization function
	 */
	private void init() {
		int lRowCountForTableSize = mSwitchesAndVirtualSwitchesTable.getRowCount();
		// The stored preference decides the initial radio button. 2 selects the data rate map and
		// 1 the RX sensitivity map. Any other value falls back to the same band map (3). This
		// replaces the field default of 2.
		int lPreferredMapTypeForSingleBlanketPresentation = getToolSettingsDBInstance().getPreferredMapTypeForSingleBlanketPresentation();
		
		setLayout(new GridLayout(1,1));

		mDataRateMapRadioButton = new JRadioButton(DATA_RATES_MAP_RADIO_BUTTON_NAME);
		mRXSensitivityMapRadioButton = new JRadioButton(RX_SENSITIVITY_MAP_RADIO_BUTTON_NAME);
		mSameBandMapRadioButton = new JRadioButton(SAMEBAND_MAP_RADIO_BUTTON_NAME);
		mMapTypesButtonGroup = new ButtonGroup();
		mNumberOfTimesToDiminishDataRateComboBox = new JComboBox(NUMBER_OF_TIMES_TO_DIMINISH_DATA_RATE_POSSIBILITIES);
		// The step-down combo is enabled only while the same band map is chosen. Each radio
		// listener below keeps that rule.
		mNumberOfTimesToDiminishDataRateComboBox.setEnabled(false);
		mNumberOfTimesToDiminishDataRateComboBox.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
		
		mDataRateMapRadioButton.setOpaque(false);
		mDataRateMapRadioButton.setToolTipText(DATARATE_TOOLTIP);
		
		mRXSensitivityMapRadioButton.setOpaque(false);
		mRXSensitivityMapRadioButton.setToolTipText(RXPOWER_TOOLTIP);
		
		mSameBandMapRadioButton.setOpaque(false);
		mSameBandMapRadioButton.setToolTipText(SAMEBAND_TOOLTIP);
		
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
			mNumberOfTimesToDiminishDataRateComboBox.setEnabled(true);			
		}
		
		mDataRateMapRadioButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				mMapType = 2;
				mNumberOfTimesToDiminishDataRateComboBox.setEnabled(false);
				// Every radio click writes the choice back to the settings database at once, so
				// the next panel opens on the same map type.
				getToolSettingsDBInstance().setPreferredMapTypeForSingleBlanketPresentation(2);
			}
			
		});

		mRXSensitivityMapRadioButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				mMapType = 1;
				mNumberOfTimesToDiminishDataRateComboBox.setEnabled(false);
				getToolSettingsDBInstance().setPreferredMapTypeForSingleBlanketPresentation(1);
			}
			
		});

		mSameBandMapRadioButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				mMapType = 3;
				mNumberOfTimesToDiminishDataRateComboBox.setEnabled(true);
				getToolSettingsDBInstance().setPreferredMapTypeForSingleBlanketPresentation(3);
			}
			
		});
		
		// Only one of the three buttons was preselected above, so grouping them keeps that
		// selection and makes the choice exclusive.
		mMapTypesButtonGroup.add(mDataRateMapRadioButton);
		mMapTypesButtonGroup.add(mRXSensitivityMapRadioButton);
		mMapTypesButtonGroup.add(mSameBandMapRadioButton);

		
		// Making sure the table is not too big (Row count is used to setup the preferred table size) 
		lRowCountForTableSize = Math.min(lRowCountForTableSize,MAX_ROWS_TO_SHOW_AT_ONCE);

		mMapTypePanel = new JPanel(new GridLayout(1, 3));
		mMapTypePanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("ChooseRSSISetForSpectrumCoverage.MapTypeSelectionPanel"))); //$NON-NLS-1$
		mMapTypePanel.setOpaque(false);
		
		// The grid has six equal cells. The combo box takes the first and five empty separators
		// fill the rest, which holds the combo at one sixth of the row width. The separators carry
		// the combo's tooltip so it shows anywhere on the row.
		mSameBandConfigurationPanel = new JPanel(new GridLayout(1, 6));
		mSameBandConfigurationPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("ChooseRSSISetForSpectrumCoverage.SameBandConfigurationPanel"))); //$NON-NLS-1$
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
		
		mSeparatingPanel1.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
		mSeparatingPanel2.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
		mSeparatingPanel3.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
		mSeparatingPanel4.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
		mSeparatingPanel5.setToolTipText(SAMEBAND_AIRRATE_STEP_DOWN_TOOLTIP);
		
		// Selections panel
		mMainPanel = new UIImagePanel();
		mMainPanel.setLayout(new BorderLayout());
		mMainPanel.setStyle(2);
		mMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());

		// Switches table panel
		mSwitchesAndVirtualSwitchesPanel = new JPanel(new FlowLayout());
		mSwitchesAndVirtualSwitchesPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesSelectionPanel"))); //$NON-NLS-1$
		mSwitchesAndVirtualSwitchesScrollPanel = new JScrollPane(mSwitchesAndVirtualSwitchesTable);
		// The visible height is capped at MAX_ROWS_TO_SHOW_AT_ONCE rows, plus one row for the
		// header, plus 3 pixels. For a row height of 16 and 30 switch rows: min(30, 20) = 20, so
		// 16 * 21 + 3 = 339. With no rows the pane is one row height plus 3.
		mSwitchesAndVirtualSwitchesScrollPanel.setPreferredSize(new Dimension(500, (mSwitchesAndVirtualSwitchesTable.getRowHeight()*(lRowCountForTableSize+1))+3));

		// Stations table panel
		mStationsPanel = new JPanel(new FlowLayout());
		mStationsPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("ChooseRSSISetForSpectrumCoverage.StationsSelectionPanel"))); //$NON-NLS-1$
		mStationsScrollPanel = new JScrollPane(mStationsTable);
		// The stations pane is sized from the switches table row count, not its own, so both panes
		// get the same height.
		mStationsScrollPanel.setPreferredSize(new Dimension(500, (mStationsTable.getRowHeight()*(lRowCountForTableSize+1))+3));
		
		// Adding Items to sub-panels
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
		mStationsPanel.add(mStationsScrollPanel);
		mStationsPanel.setOpaque(false);

		// Adding collate tables panel
		mTablesEnclosingPanel = new JPanel(new GridLayout(1,2));
		mTablesEnclosingPanel.setOpaque(false);
		mTablesEnclosingPanel.add(mSwitchesAndVirtualSwitchesPanel);
		mTablesEnclosingPanel.add(mStationsPanel);
		
		// Adding sub panels to main panel
		mMainPanel.add(mMapTypePanel, BorderLayout.NORTH);
		mMainPanel.add(mSameBandConfigurationPanel, BorderLayout.CENTER);
		mMainPanel.add(mTablesEnclosingPanel, BorderLayout.SOUTH);
		
		// Adding sub panels to UI
		add(mMainPanel);
	}

	/**
	 * Covers table initialization
	 */
	private void switchTableInitialize() {
		// Builds one row per usable radio. Each row holds seven values in the order of
		// SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES. The last three values (switch object,
		// virtual switch number, radio number) are hidden, and they are what the getters and
		// markSelectedCover read back.
		Vector<String> 	   		  lNameVector = new Vector<String>();
		Vector<Object> 	   		  lDataVector = new Vector<Object>();
		Vector<Vector<Object>> 	  lDataFullVector = new Vector<Vector<Object>>();
		Vector<Boolean> 	   lDirections = new Vector<Boolean>();
		Vector<Integer> 	   lColumnsToHide = new Vector<Integer>();
		String 				   lTempSwitchName = null;
		String				   lTempBand = null;
		Hashtable<String,SwitchDBObj> lSwitchFullList = getToolSettingsDBInstance().getSwitchDBList();
		Enumeration<String> lSwitchNameList = lSwitchFullList.keys();
		SwitchDBObj lTempSwitch;
		
		// Index 4 is the position of the Switch column in
		// SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES.
		lColumnsToHide.add(4);
		
		// Switches table initialization
		// Defining columns names
		for (String lSwitchesAndVirtualSwitchesNameCounter: SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES) 
		{
			lNameVector.add(lSwitchesAndVirtualSwitchesNameCounter);
		}

		while(lSwitchNameList.hasMoreElements())
		{
			lTempSwitchName = lSwitchNameList.nextElement();
			lTempSwitch = lSwitchFullList.get(lTempSwitchName);
			
			if (lTempSwitch.isVirtualSwitchMode())
			{
				// Virtual switches are numbered from 1 to getNumberOfVirtualSwitches() inclusive.
				// Radios are numbered 1 to 4; the counter is 0-based and every call adds 1.
				for (int lNumberOfVirtualSwitch = 1; lNumberOfVirtualSwitch < lTempSwitch.getNumberOfVirtualSwitches() + 1; lNumberOfVirtualSwitch++) {
					for (int lRadioCounter = 0; lRadioCounter < 4; lRadioCounter++) {
						lDataVector = new Vector<Object>();
						lTempBand = lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch, lRadioCounter+1).getBand();
						
						// Adding the information for Virtual switches
						// Will skip the switch without a band or with no connected ports or with DISABLE or Rogue as its band. 
						if (!(lTempBand == null)) {
							// In this branch the connected-port count is taken per virtual switch.
							// The plain switch branch takes it for the whole switch.
							if (!(lTempSwitch.getNumberOfConnectedPorts(lNumberOfVirtualSwitch) <= 0)) {
								if(!lTempBand.equals(Consts.DISABLE_STRING) && !lTempBand.equals(Consts.ROGUE_STRING)) {

									// Name column
									lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName) + " "+Messages.getString("ChooseRSSISetForSpectrumCoverage.SwitchesAndVirtualSwitchesTable.VirtualSwitch")+(new Integer(lNumberOfVirtualSwitch)).toString()+" "+Messages.getString("Radio")+" "+(new Integer(lRadioCounter+1)).toString());  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

									// Band column
									lDataVector.add(lTempBand);
									
									// RF Channel column
									lDataVector.add(lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch,lRadioCounter+1).getRFChannel());
									
									// DATA RATE column 
									if (lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch,lRadioCounter+1).getMinDataRate()==5.5f) {
										// Exact float comparison works here because 5.5 is exactly
										// representable. The value is kept as "5.5" because the
										// integer conversion below would show it as "5".
										lDataVector.add("5.5"); //$NON-NLS-1$
									} else {
										// Every other rate is truncated to a whole number, so 11.0
										// becomes "11".
										lDataVector.add((new Integer(new Float(lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch,lRadioCounter+1).getMinDataRate()).intValue())).toString());
									}

									// Switch column
									lDataVector.add(lTempSwitch);
									
									// Virtual Switch Number column
									lDataVector.add(lNumberOfVirtualSwitch);
									
									// Radio Number column
									lDataVector.add(lRadioCounter+1);
								}
							}
						}
						
						// If no row was added then don't add anything
						if (!lDataVector.isEmpty()) {
							// The row vector is filled only when all three checks pass, so an
							// empty vector means a radio was skipped: no band, no connected ports,
							// or a DISABLE or Rogue band.
							lDataFullVector.add(lDataVector);
						}
					}
				}
			}
			else
			{
				for (int lRadioCounter = 0; lRadioCounter < 4; lRadioCounter++) {
				lDataVector = new Vector<Object>();
				// Plain switches store -1 in the virtual switch column. Callers and
				// markSelectedCover must use -1 for such a switch.
				lTempBand = lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getBand();

					// Adding the information for the switches
					// Will skip the switch without a band or with no connected ports or with DISABLE or Rogue as its band. 
					if (!(lTempBand == null)) {
						if (!(lTempSwitch.getNumberOfConnectedPorts() <= 0)) {
							if(!lTempBand.equals(Consts.DISABLE_STRING) && !lTempBand.equals(Consts.ROGUE_STRING)) {

								// Name column
								lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName)+" "+Messages.getString("Radio")+" "+(new Integer(lRadioCounter+1)).toString());  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
								
								// Band column
								lDataVector.add(lTempBand);
								
								// RF Channel column
								lDataVector.add(lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getRFChannel());
								
								// AirRate column 
								if (lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getMinDataRate()==5.5f) {
									lDataVector.add("5.5"); //$NON-NLS-1$
								} else {
									lDataVector.add((new Integer(new Float(lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getMinDataRate()).intValue())).toString());
								}

								// Switch column
								lDataVector.add(lTempSwitch);
								
								// Virtual switch column - Since this branch is for real switches only, the column is assigned -1
								lDataVector.add(-1);
								
								// RADIO Number column
								lDataVector.add(lRadioCounter+1);
							}
						}
					}
					
					// If no row was added then don't add anything
					if (!lDataVector.isEmpty()) {
						lDataFullVector.add(lDataVector);
					}

				}
			}
		}

		// Defining columns directions
		lDirections.add(new Boolean(false));
		// There is one direction per column, in the same order and number as the column names
		// (seven here). ETTable receives the directions together with the names.
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(true));
		lDirections.add(new Boolean(true));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(false));

		// Defining and configuring the table.
		mSwitchesAndVirtualSwitchesTable = new ETTable(lDataFullVector, lNameVector, lDirections);
		// The table is sorted by the name column before stationTableInitialize reads its row 0.
		// The first station list therefore comes from whatever row ETTable reports as row 0 after
		// this sort.
		mSwitchesAndVirtualSwitchesTable.sortTable(0, true);
		mSwitchesAndVirtualSwitchesTable.addListSelectionListener();

		mSwitchesAndVirtualSwitchesTable.addSelectionListener(new SwitchesAndVirtualSwitchesObjectSelectedAdpater());
		mSwitchesAndVirtualSwitchesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Width indices follow the column order. The three hidden columns get width 1.
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(1).setPreferredWidth(70);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(2).setPreferredWidth(20);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(3).setPreferredWidth(20);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(4).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(5).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(6).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getTableHeader().setPreferredSize(new Dimension(22, mSwitchesAndVirtualSwitchesTable.getRowHeight()));
		
		// Hiding the switches reference column
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME));
		// Hiding is done by name lookup, so it follows a change in column order. The data rows,
		// directions and widths above are positional and do not.
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME));
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME));
		mSwitchesAndVirtualSwitchesTable.hideColumns(lColumnsToHide);
	}

    /**
     * Listener for the Switches and virtual Switches Table
     */
	public class SwitchesAndVirtualSwitchesObjectSelectedAdpater implements ObjectSelectedListener {

		/**
		 * Listens for light selection
		 * @param pEvent The event data structure - not used.
		 */
		public void lightSelection(ObjectSelectedEvent pEvent) {
			// Reload the per cover process for obtaining the list of stations captured by this cover
			refreshStationListByCover(mSwitchesAndVirtualSwitchesTable.getSelectedRow());
		}

		/**
		 * Listens for heavy selection
		 * @param pEvent The event data structure - not used.
		 */
		public void heavySelection(ObjectSelectedEvent pEvent) {
			// Reload the per cover process for obtaining the list of stations captured by this cover
			refreshStationListByCover(mSwitchesAndVirtualSwitchesTable.getSelectedRow());
		}
	}
	
	/**
	 * A function that refreshes the stations table with relevant entries reflecting the selected row in the switches / virtual switches table
	 * @se This function is called whenever a row is selected in the cover table and refashions the station table to show only
	 * the stations recevied by the covers radio 
	 * @param pSwitchesAndVirtualSwitchesTableRowNumber The row to get the records associated with.
	 */
	public void refreshStationListByCover(int pSwitchesAndVirtualSwitchesTableRowNumber) {
		// Clears the station table first, so it stays empty when the switches table has no rows.
		// The row number must be a valid index into the switches table.
		Vector<Object> 		   lDataVector = new Vector<Object>();
		Vector<Vector<Object>> lDataFullVector = new Vector<Vector<Object>>();
		int lTempRadioNumber;
		StationDBObj lTempStation = null;
		String lTempMACAddress;
		Enumeration<String> lStationsEnumeration;
		String lTempAssociationID;

		mStationsTable.clearTable();

		if (mSwitchesAndVirtualSwitchesTable.getRowCount() > 0) 
		{
			// The stations come from the whole switch's station list. The row's radio number only
			// decides which saved RSSI set is counted in the RSSI column.
			if (!(((SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(pSwitchesAndVirtualSwitchesTableRowNumber,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME))).getStationsList().isEmpty()))
			{
				lStationsEnumeration = ((SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(pSwitchesAndVirtualSwitchesTableRowNumber,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME))).getStationsList().keys();
		
				while(lStationsEnumeration.hasMoreElements())
				{
					lDataVector = new Vector<Object>();
					lTempMACAddress = lStationsEnumeration.nextElement();
					lTempStation = (((SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(pSwitchesAndVirtualSwitchesTableRowNumber,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME))).getStation(lTempMACAddress));
					lTempRadioNumber = (Integer)mSwitchesAndVirtualSwitchesTable.getValueAt(pSwitchesAndVirtualSwitchesTableRowNumber,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME));
					
					// The cast relies on getToolSettingsDBInstance returning a
					// VerificationSettingsDB. An association number of -1 is shown as "N/A".
					lTempAssociationID = Integer.toString(((VerificationSettingsDB)getToolSettingsDBInstance()).getStationAssociationNumber(lTempMACAddress));
					if (lTempAssociationID.equals(Integer.toString(-1)))
					{
						lTempAssociationID = "N/A"; //$NON-NLS-1$
					}

					// Station MAC Address column
					lDataVector.add(lTempMACAddress);
					
					// Association ID column
					lDataVector.add(lTempAssociationID);
					
					// Last Seen column
					lDataVector.add(((VerificationSettingsDB)getToolSettingsDBInstance()).getLastTrasmissionAboutStation(lTempMACAddress));

					// Number of RSSIs recorded about station column
					if (lTempStation.getSavedRSSIs().get(lTempRadioNumber) != null)
					{
						// The RSSI column holds either the size of the saved RSSI table for this
						// radio, as an Integer, or the string "N/A".
						// getNumberOfRecordedRSSIsInRequestedStation accepts both forms.
						lDataVector.add(((Hashtable)(((Hashtable)(lTempStation.getSavedRSSIs().get(lTempRadioNumber)))))	.size());
					}
					else
					{
						lDataVector.add("N/A"); //$NON-NLS-1$
					}

					// Station column
					lDataVector.add(lTempStation);
					
					mStationsTable.append(lDataVector);
					lDataFullVector.add(lDataVector);
				}
			}
			// The table is sorted by MAC address even when no station was appended.
			mStationsTable.sortTable(mStationsTable.getColumnNumberForName(STATIONS_TABLE_MAC_ADDRESS_COLUMN_NAME),true);
		}
	}

	/**
	 * Stations table initialization
	 */
	private void stationTableInitialize() {
		Vector<String> 	   		  lNameVector = new Vector<String>();
		Vector<Object> 	   		  lDataVector = new Vector<Object>();
		Vector<Vector<Object>> 	  lDataFullVector = new Vector<Vector<Object>>();
		Vector<Boolean> 	   lDirections = new Vector<Boolean>();
		Vector<Integer> 	   lColumnsToHide = new Vector<Integer>();
		Enumeration<String>    lStationsEnumeration;
		String				   lTempMACAddress;
		StationDBObj 		   lTempStation = null;
		int lTempRadioNumber;
		String lTempAssociationID;
		
		// Stations table initialization
		// Defining columns names
		for (String lStationsNameCounter: STATIONS_TABLE_COLUMN_NAMES) {
			lNameVector.add(lStationsNameCounter);
		}

		// Mirrors refreshStationListByCover for row 0. Here the rows are collected for the ETTable
		// constructor, because mStationsTable does not exist yet.
		if (mSwitchesAndVirtualSwitchesTable.getRowCount() > 0) {
			if (!(((SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(0,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME))).getStationsList().isEmpty())) {
				lStationsEnumeration = ((SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(0,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME))).getStationsList().keys();

				while(lStationsEnumeration.hasMoreElements()) {
					lDataVector = new Vector<Object>();
					lTempMACAddress = lStationsEnumeration.nextElement();
					lTempStation = (((SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(0,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME))).getStation(lTempMACAddress));
					lTempRadioNumber = (Integer)mSwitchesAndVirtualSwitchesTable.getValueAt(0,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME));
					
					lTempAssociationID = Integer.toString(((VerificationSettingsDB)getToolSettingsDBInstance()).getStationAssociationNumber(lTempMACAddress));
					if (lTempAssociationID.equals(Integer.toString(-1)))
					{
						lTempAssociationID = "N/A"; //$NON-NLS-1$
					}

					// Station MAC Address column
					lDataVector.add(lTempMACAddress);
					
					// Association ID column
					lDataVector.add(lTempAssociationID);
					
					// Last Seen column
					lDataVector.add(((VerificationSettingsDB)getToolSettingsDBInstance()).getLastTrasmissionAboutStation(lTempMACAddress));

					// Number of RSSIs recorded about station column
					if (lTempStation.getSavedRSSIs().get(lTempRadioNumber) != null)
					{
						lDataVector.add(((Hashtable)(((Hashtable)(lTempStation.getSavedRSSIs().get(lTempRadioNumber)))))	.size());
					}
					else
					{
						lDataVector.add("N/A"); //$NON-NLS-1$
					}

					// Station column
					lDataVector.add(lTempStation);
					lDataFullVector.add(lDataVector);
				}
			}
		}

		// Defining columns directions
		lDirections.add(new Boolean(false));
		// Five directions, matching the five station columns in order.
		lDirections.add(new Boolean(true));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(true));
		lDirections.add(new Boolean(false));

		// Defining and configuring the table.
		mStationsTable = new ETTable(lDataFullVector, lNameVector, lDirections);
		mStationsTable.sortTable(0, true);
		mStationsTable.addListSelectionListener();

		mStationsTable.addSelectionListener(new StationsObjectSelectedAdpater());
		mStationsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		mStationsTable.getColumnModel().getColumn(0).setPreferredWidth(100);
		mStationsTable.getColumnModel().getColumn(1).setPreferredWidth(20);
		mStationsTable.getColumnModel().getColumn(2).setPreferredWidth(200);
		mStationsTable.getColumnModel().getColumn(3).setPreferredWidth(20);
		mStationsTable.getColumnModel().getColumn(4).setPreferredWidth(1);
		mStationsTable.getTableHeader().setPreferredSize(new Dimension(22, mStationsTable.getRowHeight()));
		
		// The hidden Station column keeps the StationDBObj of each row.
		lColumnsToHide.add(mStationsTable.getColumnNumberForName(STATIONS_TABLE_STATION_COLUMN_NAME));
		mStationsTable.hideColumns(lColumnsToHide);

		if (mSwitchesAndVirtualSwitchesTable.getRowCount() > 0) {
			// Preselects the first switch row, which is the row the station list above was built
			// from. This runs after switchTableInitialize registered the selection listeners on
			// the switches table.
			mSwitchesAndVirtualSwitchesTable.getSelectionModel().setSelectionInterval(0, 0);
		}
	}


	/**
	 * Listener for the Stations Table
	 */
	public class StationsObjectSelectedAdpater implements ObjectSelectedListener {

		/**
		 * Listens for light selection
		 * @param pEvent The event data structure - not used.
		 */
		public void lightSelection(ObjectSelectedEvent pEvent) {
			// Do Nothing
		}

		/**
		 * Listens for heavy selection
		 * @param pEvent The event data structure - not used.
		 */
		public void heavySelection(ObjectSelectedEvent pEvent) {
			// Do nothing
		}
	}
	
	/**
	 * A method that will try to mark the cover / radio / station specified by the parameters as selected.
	 * This gives the illusion of the user reselecting the tools' previously saved parameters. Please note!!! this method 
	 * lacks the knowledge of whether the previously saved parameter station is recorded in the current file so 
	 * this search should be done by the calling tool. 
	 * @param pPreviouslySelectedSwitch The switch that was previously selected.
	 * @param pPreviouslySelectedVirtualSwitchNumber the virtual switch number if we have a virtual switch
	 * @param pPreviouslySelectedRadioNumber The radio number previously selected.
	 * @param pPreviouslySelectedStationMACAddress The station ID that was previously selected.
	 */
	private void markSelectedCover(SwitchDBObj pPreviouslySelectedSwitch, int pPreviouslySelectedVirtualSwitchNumber, int pPreviouslySelectedRadioNumber, String pPreviouslySelectedStationMACAddress) {
		// Does nothing when no switch is given or the switches table is missing or empty.
		if (pPreviouslySelectedSwitch != null && (mSwitchesAndVirtualSwitchesTable != null && mSwitchesAndVirtualSwitchesTable.getRowCount() > 0)) {
			for (int lSwitchesRowIndex = 0; lSwitchesRowIndex < mSwitchesAndVirtualSwitchesTable.getRowCount(); lSwitchesRowIndex++) {
				// The switch is compared by reference, so only the same SwitchDBObj instance held
				// in the settings database list matches, not an equal copy. For a switch that is
				// not in virtual switch mode the caller must pass -1 as the virtual switch number,
				// because that is what the hidden column holds.
				if (((SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(lSwitchesRowIndex,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME))) == pPreviouslySelectedSwitch && ((Integer)(mSwitchesAndVirtualSwitchesTable.getValueAt(lSwitchesRowIndex,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME)))==pPreviouslySelectedVirtualSwitchNumber) && ((Integer)(mSwitchesAndVirtualSwitchesTable.getValueAt(lSwitchesRowIndex,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME)))==pPreviouslySelectedRadioNumber)) {
					mSwitchesAndVirtualSwitchesTable.getSelectionModel().setSelectionInterval(lSwitchesRowIndex, lSwitchesRowIndex);
					if (pPreviouslySelectedStationMACAddress != null) {
						// The station search scans mStationsTable as it stands after the switch
						// row was selected. MAC addresses are Hashtable keys of one switch, so at
						// most one row matches.
						for (int lStationsRowIndex = 0; lStationsRowIndex < mStationsTable.getRowCount(); lStationsRowIndex++) {
							if ((((String)(mStationsTable.getValueAt(lStationsRowIndex,mStationsTable.getColumnNumberForName(STATIONS_TABLE_MAC_ADDRESS_COLUMN_NAME)))).equals(pPreviouslySelectedStationMACAddress))) {
								mStationsTable.getSelectionModel().setSelectionInterval(lStationsRowIndex, lStationsRowIndex);												
							}
						}
					}
				}
			}
		}

	}
	
	/**
	 * @return The map type choice
	 */
	public int getRequestedMapType() {
		return mMapType;
	}
	
	/**
	 * Figuring if there was a selection on the stations table
	 * @return True if yes, false if no.
	 */
	public boolean wasRowSelected() {
		boolean wasSelected;
		
		// Only the stations table selection counts here. So every getter below returns its default
		// when a switch row is selected but no station row is.
		if (mStationsTable.getSelectedRow() < 0) {
			wasSelected = false;
		} else {
			wasSelected = true;
		}

		return wasSelected;
	}


	/**
	 * If the table row was selected, returns the selected switch, else returns null.
	 * @return The new selected switch
	 */
	public SwitchDBObj getSelectedSwitch() {
		SwitchDBObj lTempSwitch = null;
		
		if (wasRowSelected()) {
			lTempSwitch = (SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(),mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME));
		}
		
		return lTempSwitch;
	}

	/**
	 * If the table row was selected, returns the selected virtual switch, else returns -1.
	 * @return The new selected virtual switch
	 */
	public int getRequestedVirtualSwitch() {
		// -1 is returned both when nothing is selected and when the selected row is a plain
		// switch.
		int lRequestedVirtualSwitch = -1;
		
		if (wasRowSelected())
		{
			lRequestedVirtualSwitch = (Integer)mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME));
		}
		
		return lRequestedVirtualSwitch;
	}

	
	/**
	 * If the table row was selected, returns the selected radio, else returns -1.
	 * @return The new selected radio
	 */
	public int getRequestedRadio() {
		int lRequestedRadio = -1;
		
		if (wasRowSelected())
		{
			lRequestedRadio = (Integer)mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME));
		}
		
		return lRequestedRadio;
	}


	/**
	 * If the table row was selected, returns the selected station MAC Address, else returns null.
	 * @return The selected station's MAC Address
	 */
	public String getRequestedStation() {
		String lRequestedStation = null;
		
		if (wasRowSelected())
		{
			lRequestedStation = (String)mStationsTable.getValueAt(mStationsTable.getSelectedRow(), mStationsTable.getColumnNumberForName(STATIONS_TABLE_MAC_ADDRESS_COLUMN_NAME));
		}
		
		return lRequestedStation;
	}
	
	/**
	 * Returns the number of recorded RSSIs in the requested station. this number is later to be used for RSSI drop calculations. Returns
	 * 0 if no row was selected.
	 * @return The number of RSSIs recorded in the specified station.
	 */
	public int getNumberOfRecordedRSSIsInRequestedStation() {
		int lNumberOfRecordedRSSIsInRequestedStation = 0;
		
		if (wasRowSelected()) {
			// "N/A" gives 0 and an Integer count is returned as it is. Any other string is parsed
			// as a number.
			if (mStationsTable.getValueAt(mStationsTable.getSelectedRow(), mStationsTable.getColumnNumberForName(STATIONS_TABLE_RSSI_COLUMN_NAME)) instanceof String) {
				if (!((String)mStationsTable.getValueAt(mStationsTable.getSelectedRow(), mStationsTable.getColumnNumberForName(STATIONS_TABLE_RSSI_COLUMN_NAME))).equals("N/A")) { //$NON-NLS-1$
					lNumberOfRecordedRSSIsInRequestedStation = Integer.parseInt((String)mStationsTable.getValueAt(mStationsTable.getSelectedRow(), mStationsTable.getColumnNumberForName(STATIONS_TABLE_RSSI_COLUMN_NAME)));
				}
			} else if (mStationsTable.getValueAt(mStationsTable.getSelectedRow(), mStationsTable.getColumnNumberForName(STATIONS_TABLE_RSSI_COLUMN_NAME)) instanceof Integer){
				lNumberOfRecordedRSSIsInRequestedStation = (Integer)mStationsTable.getValueAt(mStationsTable.getSelectedRow(), mStationsTable.getColumnNumberForName(STATIONS_TABLE_RSSI_COLUMN_NAME));
			} else {
				lNumberOfRecordedRSSIsInRequestedStation = 0;
			}
		}
		
		return lNumberOfRecordedRSSIsInRequestedStation;
	}
	
	/**
	 * @return The number of times to diminish the data rate in a same band map
	 */
	public int getNumberOfTimesToDiminishDataRate() {
		// The combo holds "1" to "9", so this returns 1 to 9. The value is returned even while the
		// combo is disabled for the other map types.
		return new Integer((String)mNumberOfTimesToDiminishDataRateComboBox.getSelectedItem()).intValue();
	}
	
	/**
	 * @return the mTool
	 */
	protected int getTool() {
		return mTool;
	}

	/**
	 * @return the reference to the settings database
	 */
	protected SettingsDB getToolSettingsDBInstance ()
	{
		// Code in this class casts the result to VerificationSettingsDB, so an override must still
		// return one.
		return VerificationSettingsDB.getInstance();
	}
}
