/*
 * Runs an internal frame that places switches and their access points on a floor-map panel, builds
 * coverage reports, and turns palette and blanket overlays on and off. Either constructor creates
 * the shape list and the switch table and hands both to the map panel. addSwitch and
 * initWelteLorAndShapeList fill these structures, and addAPs adds access points to them. Toolbar
 * buttons call methods that open dialogs, read the pressed button once `setVisible` returns, and
 * push the result into the map panel or the settings DB singleton. Blanket choices are encoded as
 * padded strings and parsed back into switch, virtual switch and radio. flush empties everything
 * when the frame closes.
 */
package selsaLia.ui;

import selsaLia.logic.DeploymentSaveComponent;
import selsaLia.logic.RequestedCoverageComponent;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;

import welteLor.db.APDBObj;
import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;
import welteLor.logic.APComponent;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.ui.UIAddAPPanel;
import welteLor.ui.UISetSwitchPanel;

import utils.Consts;
import utils.CoverageComponent;
import utils.ETProperties;
import utils.ErrorLogger;
import utils.Messages;
import utils.SwitchSequence;
import utils.ToolsBundle;
import utils.ui.ETStatistics;
import utils.ui.ETToolBar;
import utils.ui.ShapeComponent;
import utils.ui.UIDialog;
import utils.ui.UIReportPanel;
import utils.ui.UIRescale;
import utils.ui.UISimpleDialog;

/**
 * This is the main class in charge of the Deployment process.<br>
 * This is the class for creating a Deployment Report for the client.<br>
 * @see utils.ui.UIReportPanel
 * 
 * this class is in charge of the following:<br>
 * 1. Adding APs from a certain switch .<br>
 * 2. adding switches that store APs.<br>
 * 3. use Blankets or palette ,show a magnifying glass,zoom map,print etc.<br> 
 * 4. save location of various shapes on the map .<br>
 */
public class ETSelsaLia extends JInternalFrame{

	/**
	 * Fixed serialization identifier for this Serializable frame class.
	 */
	static final long serialVersionUID = 401L;

	/**
	 * Frame and dialog titles are looked up from the Messages bundle once, when the class loads;
	 * as static finals they keep those values for the rest of the run.
	 */
	public static final String ADD_SWITCH_FRAME_NAME =  Messages.getString("AddSwitchPanel.FrameName");

	public static final String ADD_AP_FRAME_NAME =  Messages.getString("AddAPs.FrameName");

	public static final String CHOOSE_RADIO_FOR_SWITCH_FRAME_NAME =  Messages.getString("ChannelSwitchChannelSelection.FrameName");

	public static final String CHOOSE_COLORS_FOR_BLANKETS_FRAME_NAME =  Messages.getString("ChooseColorsForBlanket.FrameName");

	/**
	 * Title of the same-band dialog and the tooltip key prefix share this bundle key.
	 */
	public static final String SAMEBAND_CONFIGURATION_FRAME_NAME =  Messages.getString("SameBandConfigurationDialog");

	public static final String SELECT_SWITCHES_AND_CHANNELS_FRAME_NAME =  Messages.getString("CoverageConfiguration.FrameName");

	/**
	 * Used as both the frame name and the frame title by initFrameNameAndTitle.
	 */
	public static final String DEPLOYMENT_FRAME_NAME =  Messages.getString("SelsaLia.MapTitle");

	public static final String RESCALE_SELECTION_FRAME_NAME =  Messages.getString("Rescale.SelectionDialogName");

	/**
	 * Marker placed between a switch's display name and its virtual switch number in blanket
	 * option strings. Its length of five is added as an offset in
	 * getVirtualSwitchFromCoverageString and getRadioNumberFromCoverageString, so changing this
	 * text shifts every parsed index.
	 */
	public static final String VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION = " VS. ";

	/**
	 * Marker placed before a radio number in option strings. Its text comes from the Messages
	 * bundle, so its length depends on the loaded language, and that length is the offset used to
	 * read the radio digit back.
	 */
	public static final String RADIO_STRING_FOR_BLANKETS_SELECTION = " "+Messages.getString("Radio")+" ";

	/**
	 * Padding between the visible part of an option string and the raw switch name plus tip that
	 * follow it. getSwitchNameFromCoverageString finds it with indexOf, and getTip accepts only
	 * strings longer than this padding plus the tip plus one space.
	 */
	public static final String COVERAGE_CHOOSE_EMPTY_SEPARATOR = "                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  ";

	/**
	 * Each of the four tips is exactly 14 characters, which matches COVERAGE_CHOOSE_TIP_LENGTH.
	 * getTip reads the last 14 characters of a string, so a tip of another length would not be
	 * recognised. This tip marks a whole-switch choice.
	 */
	public static final String COVERAGE_CHOOSE_ALL_SWITCH_NAME_TIP = "SwitchNameOnly";

	/**
	 * Tip for a whole virtual switch. The virtual switch number follows the display name and the "
	 * VS. " marker directly.
	 */
	public static final String COVERAGE_CHOOSE_ALL_VIRTUAL_SWITCH_TIP = "SwitchAndVirtu";

	/**
	 * Tip for one radio of a switch that is not in virtual switch mode, so the option string
	 * carries no virtual switch number.
	 */
	public static final String COVERAGE_CHOOSE_SWITCH_AND_RADIO_TIP ="SwitchAndRadio";

	/**
	 * Tip for one radio of one virtual switch. The string carries both numbers, the virtual switch
	 * number first.
	 */
	public static final String COVERAGE_CHOOSE_VIRTUAL_SWITCH_AND_RADIO_TIP = "SwitchVirRadio";

	/**
	 * Must equal the length of every tip above. It is also used to cut the tip and the space
	 * before it off the end when the raw switch name is extracted.
	 */
	public static final int COVERAGE_CHOOSE_TIP_LENGTH = 14;

	/**
	 * Gap sizes passed to the toolbar's addSeparator between buttons. The large size caps the
	 * width of the two disabled divider buttons.
	 */
	public static final Dimension SPEARATOR_SIZE = new Dimension(4,2);
	public static final Dimension FIRST_SPEARATOR_SIZE = new Dimension(2,2);
	public static final Dimension MINI_SPEARATOR_SIZE = new Dimension(2,2);
	public static final Dimension LARGE_SPEARATOR_SIZE = new Dimension(7,50);
	/**
	 * Preferred and actual size of both the rescale frame and its dialog.
	 */
	public static final Dimension  RESCALE_DIMENSION_SIZE = new Dimension(220,223); 

	/**
	 * Pixel offset from the desktop pane's screen corner where the add-switch and add-AP dialogs
	 * open when no position is stored. The other dialogs write the literal 70 instead.
	 */
	public static final int ADD_SWITCH_INSET_X = 70;
	public static final int ADD_SWITCH_INSET_Y = 70;

	/**
	 * Report panel size. The panel is centred by subtracting these values from the screen size and
	 * halving: on a 1920x1080 screen it starts at 610, 290.
	 */
	public static final int REPORTNG_TOOL_WIDTH = 700;
	public static final int REPORTNG_TOOL_HEIGHT = 500;
	/**
	 * Upper bound on coverage samples in a report. Larger maps are sampled on a coarser grid whose
	 * step is the square root of (pixels / 9000), so the sample count stays close to 9000.
	 */
	public static final int MAX_PIXELS_FOR_TOTAL_COVERAGE_REPORT = 9000;

	/**
	 * Preferred toolbar heights for the 24-pixel and 32-pixel icon sets. changeToolBarIconsSize
	 * switches between them.
	 */
	public static final int TOOLBAR_SMALL_HIGHT = 33;
	public static final int TOOLBAR_LARGE_HIGHT = 40;

	/**
	 * A new switch is placed 60 units in from the visible corner only if the map, divided by its
	 * enlarge multiplier, is wider and taller than 40. Otherwise it is placed at 1,1.
	 */
	public static final int IMAGE_MINIMAL_HEIGHT_WIDTH_FOR_SWITCH_NORMAL_LOCATION = 40;
	public static final int SWITCH_STATION_INITIAL_X_Y_IN_CASE_OF_NORMAL_MAP = 60;
	public static final int ICON_INITIAL_X_Y_IN_CASE_OF_MINUSCULE_MAP = 1;

	/**
	 * Created by either constructor. The first constructor leaves it null if creation fails.
	 * Almost every action method below calls it.
	 */
	protected  ETDeploymentMapPanel mMapPanel;
	/**
	 * Set by setConsole and cleared by destroyConsole; the map panel receives the same console.
	 */
	protected  ETStatistics mStatisticsFrame = null;

	/**
	 * Source of the frame's initial size and anchor for default dialog positions. The constructors
	 * must set it before init runs.
	 */
	protected JDesktopPane mMainMenuDesktopPane;
	
	protected String mPicturePath;
	
	/**
	 * Drawing list handed to the map panel. It holds switch components and their APs, and each
	 * element's order is set to the list size just before it is inserted.
	 */
	protected Vector<ShapeComponent> mShapeList;
	/**
	 * Coverage entries (an AP plus a radio). It stays null until a blanket selection is confirmed;
	 * afterwards addAPs extends it when new APs join a covered switch.
	 */
	protected ArrayList<CoverageComponent> mBlanketList;
	/**
	 * Rebuilt on every call to getCoverageComponentsForCoverage. It is passed to the map panel
	 * together with the blanket list.
	 */
	protected ArrayList<RequestedCoverageComponent> mRequestedCoverageComponentsList;
	/**
	 * Switch components keyed by component name. addAPs looks them up by the database switch name,
	 * so the two names must match.
	 */
	protected Hashtable<String,DeploymentSwitchComponent> mSwitchList;

	/**
	 * Palette request. drawPalette toggles it, and drawBlankets clears it.
	 */
	protected boolean mDrawPalette;
	/**
	 * Blanket request. drawBlankets toggles it and sets it back to false when there is nothing to
	 * draw.
	 */
	protected boolean mDrawBlankets;
	/**
	 * True only while the palette shows map type 3. setSameBandConfigureation opens its dialog
	 * only in that state.
	 */
	protected boolean mIsOnSameBandMap;
	/**
	 * Flipped by the toolbar listener after each showConnections call.
	 */
	protected boolean mConnectionsShown;
	/**
	 * Toggled by the magnifying glass button. The monitor checkbox's change listener resets it to
	 * false.
	 */
	protected boolean mMagnifyingGlassOn;
	/**
	 * Chooses 32-pixel over 24-pixel icons in every icon setter. It is assigned only at the end of
	 * changeToolBarIconsSize.
	 */
	protected boolean mIconsAreLarge;

	
	/**
	 * Set by the palette dialog's action listener whenever it handles a button. If it is still
	 * false after the dialog closes, drawPalette withdraws the palette request.
	 */
	protected boolean mAlreadyPressedOKOrApplyForSpectrumMap;

	/**
	 * Last switch, virtual switch and radio confirmed in the palette dialog. Once a switch is
	 * stored, the next palette dialog opens with all three preselected.
	 */
	protected SwitchDBObj mLastSelectedSwitchForSpectrumCoverage = null;
	protected int mLastSelectedVirtualSwitchForSpectrumCoverage = -1;
	protected int mLastSelectedRadioForSpectrumCoverage = 0;

	/**
	 * Same-band panel, kept in a field so the dialog's action listener can read it. It is nulled
	 * after the dialog closes.
	 */
	protected UISameBandConfigurationPanel mSameBandConfigurationPanel;
	/**
	 * Palette selection panel, kept in a field so the anonymous action listener in drawPalette can
	 * query it.
	 */
	protected UIChooseRadioForSpectrumCoverage mChooseRadioForSpectrumCoverage;

	/**
	 * All buttons are created in initToolBar. This class places print, rescale, zoom, magnifying
	 * glass, connections, blanket, colour and palette buttons on the toolbar, plus two disabled
	 * divider buttons.
	 */
	protected JButton mButtonMagnifyingGlass;
	protected JButton mButtonShowConnections;
	protected JButton mButtonPrint;
	protected JButton mButtonZoomIn;
	protected JButton mButtonZoomOut;
	protected JButton mButtonDrawPalette;
	protected JButton mButtonSameBandConfiguration;
	protected JButton mButtonColorChoose;
	protected JButton mButtonRescale;
	protected JButton mButtonBlanket;
	protected JButton mButtonLowDataRate;
	protected JButton mButtonSaveRSSI;
	protected JButton mButtonRemoveRSSI;
	protected JButton mButtonSeparator1;
	protected JButton mButtonSeparator2;
	
	/**
	 * Handed to the map panel with each magnifying glass request. Any state change on it resets
	 * the button icon and mMagnifyingGlassOn.
	 */
	protected JCheckBox mMagnifyningGlassMonitorCheckBox;
	
    /**
     * Supplied from outside through setEnableDisableAddAPsBlanketColorsCheckBox. addSwitch clicks
     * it when it exists and is not selected.
     */
    protected JCheckBox mEnableAddAPsBlanketColorsCheckBox;
	
	
	protected ETToolBar mToolBar;
	/**
	 * Toolbar background image. It stays null if loading fails, and flush releases it only when it
	 * is set.
	 */
	protected Image mToolBarImage=null;

	
	/**
	   * Deployment tool , main class of deployment,handled by class<br>
	   * includes the Deployment map Panel class.<br>
	   * may alter and add switches,APs,connections,and blankets.<br>
	   * 
	   * @param pMainMenuDesktopPane The main desktop panel that the deployment map 
	   * would be drawn on. 
	   * @param pPicturePath loaded map picture
	   */
	public ETSelsaLia(JDesktopPane pMainMenuDesktopPane,String pPicturePath)
	{
		super();
		mMainMenuDesktopPane = pMainMenuDesktopPane;
		mPicturePath = pPicturePath;
		mDrawPalette = false;
		mDrawBlankets = false;
		mIsOnSameBandMap = false;
		mConnectionsShown = false;
		mMagnifyingGlassOn = false;
		mIconsAreLarge = false;
		mShapeList = new Vector<ShapeComponent>();
		mSwitchList = new Hashtable<String,DeploymentSwitchComponent>();

		// init sizes the frame from mMainMenuDesktopPane, so that field must already be assigned
		// here.
		init();

		// In this constructor the frame joins the desktop before the map panel exists. The loading
		// constructor adds it only after the panel is built.
		pMainMenuDesktopPane.add(this);

		try
		{
			// If this fails, the exception is only logged, mMapPanel stays null, and the toolbar
			// is still built below.
			mMapPanel = new ETDeploymentMapPanel(this,mPicturePath);
			mMapPanel.setShapeVector(mShapeList);
			mMapPanel.setSwitchList(mSwitchList);

		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().critical("while initializing ETSelsaLia during load map, couldn't create the map panel "+e.getMessage(),1);
		}

		// The toolbar is built last; initToolBar adds it to this frame at the top of the content.
		initToolBar();
	}

	/**
	   * Deployment tool , main class of deployment,handled by class<br>
	   * includes the Deployment map Panel class.<br>
	   * may alter and add switches,APs,connections,and blankets.<br>
	   * 
	   * @param pMainMenuDesktopPane The main desktop panel that the deployment 
	   * map would be drawn on. 
	   * @param pDeploymentSaveComponent a loaded configuration file which includes a map,switch & AP positioning and alterations.  
	   */
	public ETSelsaLia(JDesktopPane pMainMenuDesktopPane, DeploymentSaveComponent pDeploymentSaveComponent)
	{

		super();
		mDrawPalette = false;
		mDrawBlankets = false;
		mIsOnSameBandMap = false;
		mConnectionsShown = false;
		mMagnifyingGlassOn = false;
		mIconsAreLarge = false;
		mMainMenuDesktopPane = pMainMenuDesktopPane;
		mShapeList = new Vector<ShapeComponent>();
		mSwitchList = new Hashtable<String,DeploymentSwitchComponent>();

		// The desktop pane field is assigned above because init reads its size.
		init();

		createMapPanel(pDeploymentSaveComponent);

		// Moves the global switch sequence past the loaded project's highest value before any new
		// switch can be added.
		FixHighestSwitchSequenceWhenLoadingProject();

		pMainMenuDesktopPane.add(this);
		initToolBar();
		// Runs after initToolBar and needs mMapPanel. It applies the stored icon size multiplier
		// only when that value differs from 1.0.
		resizeIconsFromSave();

	}

	/**
	   * creates the deployment map panel for the loaded configuration file.
	   * @param pDeploymentSaveComponent a loaded configuration file which includes a map,switch & AP positioning and alterations.  
	   */
	protected void createMapPanel(DeploymentSaveComponent pDeploymentSaveComponent)
	{
		try
		{
			// The panel is created first because initWelteLorAndShapeList reads its enlarge and
			// zoom multipliers for every switch component.
			mMapPanel = new ETDeploymentMapPanel(this,pDeploymentSaveComponent.getMap(),getProjectType());
			// The panel receives the shape list before it is filled, but the switch table only
			// after initWelteLorAndShapeList has filled it.
			mMapPanel.setShapeVector(mShapeList);
			initWelteLorAndShapeList();
			mMapPanel.setSwitchList(mSwitchList);
		}
		catch (Exception e)
		{
			// Logged and passed on, so the project is not loaded and this frame is never added to
			// the desktop.
			ErrorLogger.getInstance().critical("while initializing ETSelsaLia during load project couldn't create the map panel "+e.getMessage(),1);
			throw new IllegalStateException(e);
		}	
	}

	/**
	   * if needed , resize icons for this map size and zoom.
	   */
	protected void resizeIconsFromSave()
	{
		// A multiplier of exactly 1.0 means default icon size, so the map panel is left as built.
		if (DeploymentSettingsDB.getInstance().getIconSizeMultiplier()!=1.0)
		{
			mMapPanel.setIconSizeMultiplier(DeploymentSettingsDB.getInstance().getIconSizeMultiplier());
		}
	}

	/**
	   * sets the next switch sequence to always be above any switch sequence
	   * that was loaded with the project.
	   */
	protected void FixHighestSwitchSequenceWhenLoadingProject()
	{
		// Example: if the next sequence is 5 and the project's highest is 9, the sequence becomes
		// 10; if the project's highest is 3, the sequence stays at 5.
		int lTempCurrentInstance = SwitchSequence.getInstance().getNextSequence();
		int lProjectHighestInstance = DeploymentSettingsDB.getInstance().getHighestSwitchSequence();
		if (lProjectHighestInstance>lTempCurrentInstance)
		{
			SwitchSequence.getInstance().setSequence(lProjectHighestInstance+1);
		}
	}


	/**
	 * passes the print call to the Map panel.
	 * 
	 * @return If successful
	 */
	public boolean printMap()
	{
		// Always returns true; the outcome of the map panel's print call is not inspected.
		mMapPanel.print();
		return true;
	}


	/**
	 * creates a report based on switches and AP's added to map.<br>
	 * also calculates percentage of area of the map panel covered by AP's.<br>
	 * creates a panel with the final report + undo and redo buttons.
	 * 
	 * @return If successful
	 */
	public boolean prepareReport()
	{
		JFrame lTempFrame = new JFrame(Messages.getString("DeploymentReport.FrameName"));
		// Switch count per port count. Every entry of Consts.SWITCH_PORT_NUMBERS_STRING is parsed
		// to an Integer key and seeded with zero, so the increments below can unbox the current
		// count.
		Hashtable<Integer,Integer> lTypeSwitchCounter = new Hashtable<Integer,Integer>();
		int lAPCounter = 0;
		int lTotalCoveredMapPoints = 0;
		int lTotalUncoveredMapPoints = 0;
		boolean lPointIsUnCovered = true;
		// Grid step in picture units. It stays at 1.0 for small maps, so every unit is sampled.
		double lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime = 1.0;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		for (String lNumberOfPortsInSwitchIterator: Consts.SWITCH_PORT_NUMBERS_STRING)
		{
			lTypeSwitchCounter.put(new Integer(lNumberOfPortsInSwitchIterator), 0);
		}
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);
		lTempFrame.setIconImage(Globals.FRAME_ICON.getImage());
		// The report panel is centred on screen from the REPORTNG_TOOL constants, independent of
		// the 740x490 frame size set above.
		UIReportPanel lDeploymentReportPanel = new UIReportPanel(lTempFrame, (new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()-REPORTNG_TOOL_WIDTH)).intValue()/2, (new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()-REPORTNG_TOOL_HEIGHT)).intValue()/2,new Dimension(REPORTNG_TOOL_WIDTH,REPORTNG_TOOL_HEIGHT),getProjectType());
		lTempFrame.pack();
		lDeploymentReportPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Example: a 300x600 picture has 180000 points, which is above 9000, so the step becomes
		// sqrt(180000/9000) = sqrt(20), about 4.47.
		if (mMapPanel.getPictureHeight()*mMapPanel.getPictureWidth()>MAX_PIXELS_FOR_TOTAL_COVERAGE_REPORT)
		{
			lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime = Math.sqrt((new Double(mMapPanel.getPictureHeight()*mMapPanel.getPictureWidth())/(new Double(MAX_PIXELS_FOR_TOTAL_COVERAGE_REPORT))));
		}
		try
		{
			// With no shapes on the map, no sampling happens and both counts stay at 0.
			if (!mShapeList.isEmpty())
			{
				//check for coverage for each point in this picture, each point representing one unit in some unit of measurement:meters/foot/other
				for (int lY=0;lY<((new Double(mMapPanel.getPictureHeight()))/(lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime));lY++)
				{
					// Continuing the 300x600 example, rows run while y < 134.2 (135 rows) and
					// columns while x < 67.1 (68 columns). That gives 9180 samples, each tested at
					// (x*4.47, y*4.47).
					for (int lX=0;lX<(new Double(mMapPanel.getPictureWidth()))/(lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime);lX++)
					{
						lPointIsUnCovered = true;
						// The inner loop stops at the first covering AP. Only shapes whose class
						// is exactly APComponent are tested, so switch components and any AP
						// subclass are skipped.
						for (int lShapeListIndex=0;lShapeListIndex<mShapeList.size() && lPointIsUnCovered;lShapeListIndex++)
						{
							if (mShapeList.get(lShapeListIndex).getClass().equals(APComponent.class))
							{
								APComponent lTempAP =(APComponent)mShapeList.get(lShapeListIndex);
								// A point counts as covered when its straight-line distance to the
								// AP centre is at most the AP's longest coverage radius multiplied
								// by its zoom location modifier.
								if (computeDistanceInMeters(lX*lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime,lY*lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime,lTempAP.getCenterX(),lTempAP.getCenterY())<=((lTempAP.getLongestCoverageRadius())*lTempAP.getLocationForZoomModifier()))
								{
									lPointIsUnCovered = false;
								}
							}
						}
						if (lPointIsUnCovered)
						{
							lTotalUncoveredMapPoints = lTotalUncoveredMapPoints+1;
						}
						else
						{
							lTotalCoveredMapPoints = lTotalCoveredMapPoints+1;
						}
					}
				}
			}
		} catch (Exception e)
		{
			// A failure during sampling is logged, and the report continues with the counts
			// gathered up to that point.
			ErrorLogger.getInstance().critical( "while preparing the map coverage percentage for the deployment report, an error occured "+e.getMessage()+" "+e,1);
		}

		APComponent lTempAP = null;
		if (!mShapeList.isEmpty())
		{
			// Switch totals and AP totals come from each switch's settings, read after its save
			// call, not from the AP shapes on the map.
			for (ShapeComponent mShapeIterator : mShapeList)
			{
				if (mShapeIterator.getClass().equals(DeploymentSwitchComponent.class))
				{
					((DeploymentSwitchComponent)mShapeIterator).save();
					// A switch whose port count is not one of the seeded keys makes get return
					// null here, and the unboxing throws outside the try block.
					lTypeSwitchCounter.put(((DeploymentSwitchComponent)mShapeIterator).getSwitchSettings().getNumberOfPorts(), 
							lTypeSwitchCounter.get(((DeploymentSwitchComponent)mShapeIterator).getSwitchSettings().getNumberOfPorts())+1);
					lDeploymentReportPanel.setNextText(((DeploymentSwitchComponent)mShapeIterator).getSwitchSettings().toStringForDeploymentReport());
					lDeploymentReportPanel.setNextText("\n");
					// The AP total is the sum of connected ports over all switch components on the
					// map.
					lAPCounter= lAPCounter+((DeploymentSwitchComponent)mShapeIterator).getSwitchSettings().getNumberOfConnectedPorts();

				}
			}
		}

		// Example: 4590 covered samples out of 9180 prints 50 %. With no samples both counts are
		// 0, so the division yields NaN, Math.round returns 0, and the lines read 0 % covered and
		// 100 % uncovered.
		lDeploymentReportPanel.setNextText("~"+Messages.getString("DeploymentReport.TotalCoveredAreas")+" : "+"~"+Math.round(100*(new	Double(lTotalCoveredMapPoints)).doubleValue()/(lTotalCoveredMapPoints+lTotalUncoveredMapPoints))+" %\n");
		// Uncovered is derived as 100 minus the rounded covered figure, so the two printed
		// percentages always add up to 100.
		lDeploymentReportPanel.setNextText("~"+Messages.getString("DeploymentReport.TotalUncoveredAreas")+" : "+"~"+(100 - Math.round(100*(new	Double(lTotalCoveredMapPoints)).doubleValue()/(lTotalCoveredMapPoints+lTotalUncoveredMapPoints)))+" %\n\n");
		// Only port counts with at least one switch get a line. The label's bundle key is built
		// from the port count string.
		for (String lNumberOfPortsInSwitchIterator: Consts.SWITCH_PORT_NUMBERS_STRING)
		{
			if (lTypeSwitchCounter.get(new Integer(lNumberOfPortsInSwitchIterator))>0)
			{
				lDeploymentReportPanel.setNextText("~"+Messages.getString("DeploymentReport.TotalNumberOfSwitchesMessage1")+" "+Messages.getString("SwitchStatistics.Switch"+lNumberOfPortsInSwitchIterator+"PortsName")+" "+Messages.getString("DeploymentReport.TotalNumberOfSwitchesMessage2")+" "+" : "+"~"+lTypeSwitchCounter.get(new Integer(lNumberOfPortsInSwitchIterator))+"\n");
			}
		}
		lDeploymentReportPanel.setNextText("\n"+"~"+Messages.getString("DeploymentReport.TotalNumberOfAPsMessage")+" :"+"~"+" "+lAPCounter+"\n");
		lDeploymentReportPanel.discardAllUndo();
		lDeploymentReportPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// Always returns true; any failure is only logged.
		return true;
	}

	/**
	 * creates a report based on one switch added to the map.<br>
	 * also calculates percentage of area of the map panel covered by AP's.<br>
	 * creates a panel with the final report + undo and redo buttons.
	 * 
	 * @param pDeploymentSwitchComponent the switch for which a specific deployment tool report will be created for.
	 * @return true if was able to successfully create a report
	 */
	public boolean prepareReport(DeploymentSwitchComponent pDeploymentSwitchComponent)
	{
		JFrame lTempFrame = new JFrame(Messages.getString("DeploymentReport.FrameName"));
		int lAPCounter = 0;
		int lTotalCoveredMapPoints = 0;
		int lTotalUncoveredMapPoints = 0;
		boolean lPointIsUnCovered = true;
		double lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime = 1.0;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);
		lTempFrame.setIconImage(Globals.FRAME_ICON.getImage());
		UIReportPanel lDeploymentReportPanel = new UIReportPanel(lTempFrame, (new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()-REPORTNG_TOOL_WIDTH)).intValue()/2, (new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()-REPORTNG_TOOL_HEIGHT)).intValue()/2, new Dimension(REPORTNG_TOOL_WIDTH,REPORTNG_TOOL_HEIGHT),getProjectType());
		lTempFrame.pack();
		lDeploymentReportPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (mMapPanel.getPictureHeight()*mMapPanel.getPictureWidth()>MAX_PIXELS_FOR_TOTAL_COVERAGE_REPORT)
		{
			lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime = Math.sqrt((new Double(mMapPanel.getPictureHeight()*mMapPanel.getPictureWidth())/(new Double(MAX_PIXELS_FOR_TOTAL_COVERAGE_REPORT))));
		}
		// The switch's save runs before its settings are read for the report text below.
		pDeploymentSwitchComponent.save();
		try
		{
			//check for coverage for each point in this picture, each point representing one unit in some unit of measurement:meters/foot/other
			for (int lY=0;lY<((new Double(mMapPanel.getPictureHeight()))/(lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime));lY++)
			{
				for (int lX=0;lX<(new Double(mMapPanel.getPictureWidth()))/(lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime);lX++)
				{
					lPointIsUnCovered = true;
					// Ports are numbered from 1, so index i reads getAP(i+1). Disabled APs are
					// skipped, and only this switch's APs count toward coverage, unlike the full
					// report, which uses every AP on the map.
					for (int lAPListIndex=0;lAPListIndex<pDeploymentSwitchComponent.getSwitchSettings().getNumberOfPorts() && lPointIsUnCovered;lAPListIndex++)
					{
						APComponent lTempAP =pDeploymentSwitchComponent.getAP(lAPListIndex+1);
						if (lTempAP.isEnabled())
						{
							if (computeDistanceInMeters(lX*lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime,lY*lDivideByMeInCasePictureIsTooLargeToDecreaseRunTime,lTempAP.getCenterX(),lTempAP.getCenterY())<=((lTempAP.getLongestCoverageRadius())*lTempAP.getLocationForZoomModifier()))
							{
								lPointIsUnCovered = false;
							}	
						}
					}
					if (lPointIsUnCovered)
					{
						lTotalUncoveredMapPoints = lTotalUncoveredMapPoints+1;
					}
					else
					{
						lTotalCoveredMapPoints = lTotalCoveredMapPoints+1;
					}
				}
			}
		} catch (Exception e)
		{
			ErrorLogger.getInstance().critical( "while preparing the map coverage percentage for the deployment specific switch report, an error occured "+e.getMessage()+" "+e,1);
		}
		APComponent lTempAP = null;
		lDeploymentReportPanel.setNextText(pDeploymentSwitchComponent.getSwitchSettings().toStringForDeploymentReport());
		lDeploymentReportPanel.setNextText("\n");
		lAPCounter= pDeploymentSwitchComponent.getSwitchSettings().getNumberOfConnectedPorts();
		// Only the covered percentage is printed for a single switch. The same NaN-to-0 result
		// appears when the picture yields no samples.
		lDeploymentReportPanel.setNextText("~"+Messages.getString("DeploymentReport.TotalCoveredAreas")+" : "+"~"+Math.round(100*(new	Double(lTotalCoveredMapPoints)).doubleValue()/(lTotalCoveredMapPoints+lTotalUncoveredMapPoints))+" %\n");
		lDeploymentReportPanel.setNextText("\n"+"~"+Messages.getString("DeploymentReport.TotalNumberOfAPsMessage")+" :"+"~"+" "+lAPCounter+"\n");
		lDeploymentReportPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return true;
	}

	/**
	 * when loading a map , all the APs and switches loaded into the project are created and added to the shape list.
	 */
	protected void initWelteLorAndShapeList()
	{
		// Switches come from getToolSettingsDBInstance in the Hashtable's unspecified key order,
		// so the order of switches in the shape list is not fixed.
		Enumeration<String> lSwitchNamesEnumeration = getToolSettingsDBInstance().getSwitchDBList().keys();

		while (lSwitchNamesEnumeration.hasMoreElements())
		{
			String lTempSwitchName = lSwitchNamesEnumeration.nextElement();
			SwitchDBObj lTempDBSwitch = (SwitchDBObj)getToolSettingsDBInstance().getSwitchDBList().get(lTempSwitchName);


			DeploymentSwitchComponent lTempDeploymentSwitchComponent;
			// Image by port count: up to 8 ports uses the small image, 9 to 12 the 12-port image,
			// and anything larger the 24-port image. For example, a 10-port switch gets the
			// 12-port image.
			if (lTempDBSwitch.getNumberOfPorts()<=8)
			{
				lTempDeploymentSwitchComponent = new DeploymentSwitchComponent(Globals.SWITCH_4_8_PORTS_IMAGE,0.1,mMapPanel.getEnlargeMultiplier(),mMapPanel.getLocationForZoomMultiplier(),lTempDBSwitch,getProjectType());						
			}
			else
			{
				if (lTempDBSwitch.getNumberOfPorts()<=12)
				{
					lTempDeploymentSwitchComponent = new DeploymentSwitchComponent(Globals.SWITCH_12_PORTS_IMAGE,0.1,mMapPanel.getEnlargeMultiplier(),mMapPanel.getLocationForZoomMultiplier(),lTempDBSwitch,getProjectType());						
				}
				else
				{
					lTempDeploymentSwitchComponent = new DeploymentSwitchComponent(Globals.SWITCH_24_PORTS_IMAGE,0.1,mMapPanel.getEnlargeMultiplier(),mMapPanel.getLocationForZoomMultiplier(),lTempDBSwitch,getProjectType());						
				}							
			}

			// Order is the list size before insertion, so each shape's order equals its index in
			// mShapeList at that moment.
			lTempDeploymentSwitchComponent.setOrder(mShapeList.size());
			mShapeList.add(lTempDeploymentSwitchComponent);
			// Only enabled APs are placed on the map, each directly after its switch. Ports are
			// addressed from 1.
			for (int lPortCounter=0;lPortCounter<lTempDBSwitch.getNumberOfPorts();lPortCounter++)
			{
				if (lTempDeploymentSwitchComponent.getAP(lPortCounter+1).isEnabled())
				{
					lTempDeploymentSwitchComponent.getAP(lPortCounter+1).setOrder(mShapeList.size());
					mShapeList.add(lTempDeploymentSwitchComponent.getAP(lPortCounter+1));
				}
			}
			// Keyed by the component's name. addAPs later looks the component up by the DB
			// switch's name.
			mSwitchList.put(lTempDeploymentSwitchComponent.getName(),lTempDeploymentSwitchComponent);
		}
	}

	/**
	 * initialize the Deployment tool PC layer JInternal frames properties.
	 */
	protected void init()
	{
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Three quarters of the desktop pane: a 1200x800 pane gives a 900x600 frame. A pane that
		// has not been laid out yet reports 0 and gives 0x0.
		setPreferredSize(new Dimension(mMainMenuDesktopPane.getWidth()*3/4,mMainMenuDesktopPane.getHeight()*3/4));
		setSize(new Dimension(mMainMenuDesktopPane.getWidth()*3/4,mMainMenuDesktopPane.getHeight()*3/4));
		setEnabled(true);
		setClosable(true);
		pack();
		setVisible(true);
		setResizable(true);
		setIconifiable(true);
		setMaximizable(true);
		// This later call wins, so the frame ends up not iconifiable even though the line above
		// enabled it.
		setIconifiable(false);
		setDoubleBuffered(true);
		// Protected hook; subclasses can override it to use another name and title.
		initFrameNameAndTitle();
		setFrameIcon(Globals.EXTRICOM_LOGO);
	}
	/**
	 * initialize the Deployment tool inner properties.
	 */
	protected void initFrameNameAndTitle()
	{
		setName(DEPLOYMENT_FRAME_NAME);
		setTitle(DEPLOYMENT_FRAME_NAME);
	}
	/**
	 * initialize the Deployment tool toolbar properties.
	 */
	protected void initToolBar()
	{
		mButtonPrint = new JButton();
		mButtonZoomIn = new JButton();
		mButtonZoomOut = new JButton();
		mButtonDrawPalette = new JButton();
		mButtonSameBandConfiguration = new JButton();
		mButtonColorChoose = new JButton();
		mButtonRescale = new JButton();
		mButtonBlanket = new JButton();
		mButtonShowConnections = new JButton();
		mButtonLowDataRate = new JButton();
		mButtonSaveRSSI = new JButton();
		mButtonRemoveRSSI = new JButton();
		mButtonMagnifyingGlass = new JButton();
		mButtonSeparator1 = new JButton();
		mButtonSeparator2 = new JButton();

		try
		{
			// The image is loaded relative to the Globals class. A missing resource gives a null
			// URL and ImageIO.read throws; the failure is logged and mToolBarImage stays null.
			URL lToolBarImageURL = Globals.class.getResource("images/logol.png");
			mToolBarImage = ImageIO.read(lToolBarImageURL);
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().major("ETSelsaLia : Exception while loading the ToolBar image "+e.getMessage()+" "+e,getProjectType());
		}

		mButtonPrint.setEnabled(true);
		mButtonZoomIn.setEnabled(true);
		mButtonZoomOut.setEnabled(true);
		mButtonDrawPalette.setEnabled(true);
		mButtonSameBandConfiguration.setEnabled(true);
		mButtonColorChoose.setEnabled(true);
		mButtonRescale.setEnabled(true);
		mButtonBlanket.setEnabled(true);
		mButtonShowConnections.setEnabled(true);
		mButtonLowDataRate.setEnabled(true);
		mButtonSaveRSSI.setEnabled(true);
		mButtonRemoveRSSI.setEnabled(true);
		mButtonMagnifyingGlass.setEnabled(true);
		// The two separator buttons are disabled so they serve only as dividers and cannot be
		// pressed.
		mButtonSeparator1.setEnabled(false);
		mButtonSeparator2.setEnabled(false);

		mButtonPrint.setDoubleBuffered(true);
		mButtonZoomIn.setDoubleBuffered(true);
		mButtonZoomOut.setDoubleBuffered(true);
		mButtonDrawPalette.setDoubleBuffered(true);
		mButtonSameBandConfiguration.setDoubleBuffered(true);
		mButtonColorChoose.setDoubleBuffered(true);
		mButtonRescale.setDoubleBuffered(true);
		mButtonBlanket.setDoubleBuffered(true);
		mButtonShowConnections.setDoubleBuffered(true);
		mButtonLowDataRate.setDoubleBuffered(true);
		mButtonSaveRSSI.setDoubleBuffered(true);
		mButtonRemoveRSSI.setDoubleBuffered(true);
		mButtonMagnifyingGlass.setDoubleBuffered(true);
		mButtonSeparator1.setDoubleBuffered(true);
		mButtonSeparator2.setDoubleBuffered(true);

		mButtonPrint.setIcon(Globals.PRINT24_IMAGE);
		mButtonZoomIn.setIcon(Globals.ZOOM_IN24_IMAGE);
		mButtonZoomOut.setIcon(Globals.ZOOM_OUT24_IMAGE);
		mButtonDrawPalette.setIcon(Globals.PALETTE24_IMAGE);
		mButtonSameBandConfiguration.setIcon(Globals.SAMEBAND_CONFIGURATION24_IMAGE);
		mButtonColorChoose.setIcon(Globals.TWO_COLOURS24_IMAGE);
		mButtonRescale.setIcon(Globals.RESCALE24_IMAGE);
		mButtonBlanket.setIcon(Globals.BLANKET24_IMAGE);
		mButtonShowConnections.setIcon(Globals.SHOW_CONNECTIONS24_IMAGE);
		mButtonLowDataRate.setIcon(Globals.NO_DATA_RATE24_IMAGE);
		mButtonSaveRSSI.setIcon(Globals.RSSI24_IMAGE);
		mButtonRemoveRSSI.setIcon(Globals.REMOVE_RSSI24_IMAGE);
		mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_GLASS24_IMAGE);
		mButtonSeparator1.setIcon(Globals.SEPARATOR24_IMAGE);
		mButtonSeparator2.setIcon(Globals.SEPARATOR24_IMAGE);

		// Action commands are set here, but the listeners below are bound to each button directly
		// and never read the command string.
		mButtonPrint.setActionCommand("Print");
		mButtonZoomIn.setActionCommand("ZoomIn");
		mButtonZoomOut.setActionCommand("ZoomOut");
		mButtonColorChoose.setActionCommand("ChangeColors");
		mButtonRescale.setActionCommand("Rescale");
		mButtonBlanket.setActionCommand("ShowBlanket");
		mButtonShowConnections.setActionCommand("ShowConnections");
		mButtonLowDataRate.setActionCommand("ShowLowDataratePoints");
		mButtonSaveRSSI.setActionCommand("Save RSSI");
		mButtonRemoveRSSI.setActionCommand("Remove RSSI");
		mButtonMagnifyingGlass.setActionCommand("Magnifying glass");

		mButtonPrint.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonPrintToolTip"));
		mButtonZoomIn.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonZoomInToolTip"));
		mButtonZoomOut.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonZoomOutToolTip"));
		mButtonColorChoose.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonColorChooseToolTip"));
		mButtonDrawPalette.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonDrawPaletteToolTip"));
		mButtonSameBandConfiguration.setToolTipText(Messages.getString("SameBandConfigurationDialog.ToolTip"));
		mButtonRescale.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonRescaleToolTip"));
		mButtonBlanket.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonBlanketToolTip"));
		mButtonShowConnections.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonShowConnectionsToolTip"));
		mButtonLowDataRate.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonLowDataRateToolTip"));
		mButtonSaveRSSI.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonSaveRSSIToolTip"));
		mButtonRemoveRSSI.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonRemoveRSSIToolTip"));
		mButtonMagnifyingGlass.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonMagnifyingGlassToolTip"));

		mButtonSeparator1.setMaximumSize(LARGE_SPEARATOR_SIZE);

		mButtonSeparator2.setMaximumSize(LARGE_SPEARATOR_SIZE);


		mButtonPrint.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{            	
				printMap();
			}
				});

		mButtonZoomIn.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{            	
				zoom(true);
			}
				});
		mButtonZoomOut.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{            	
				zoom(false);
			}
				});
		mButtonColorChoose.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{
				drawBlankets();
			}
				});
		mButtonDrawPalette.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{
				drawPalette();
			}
				});
		mButtonSameBandConfiguration.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{
				setSameBandConfigureation();
			}
				});

		mButtonRescale.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{            	
				rescale();
			}
				});
		mButtonBlanket.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{
				selectSwitchesAndChannelsForCoverage();
			}
				});
		// Connections and magnifying glass keep their own on/off flags in this class, toggled
		// after each call to the map panel.
		mButtonShowConnections.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{
				showConnections();
				mConnectionsShown = !mConnectionsShown;
			}
				});
		mButtonMagnifyingGlass.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent evt) 
			{
				// The map panel receives the monitor checkbox, which is created further down in
				// this method. The button can only fire after initToolBar returns, so the checkbox
				// exists by then.
				showMagnifyingGlass();
				mMagnifyingGlassOn = !mMagnifyingGlassOn;
				setMagnifyingGlassIcon(mMagnifyingGlassOn);
			}
				});


		mToolBar = new ETToolBar();
		mToolBar.setName("Tools");
		mToolBar.setImage(mToolBarImage);
		mToolBar.setRollover(true);

		// Left to right: print, rescale, zoom in, zoom out, magnifying glass, connections,
		// divider, blanket, colour, divider, palette, then any subclass buttons.
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		mToolBar.add(mButtonPrint);
		mToolBar.addSeparator(SPEARATOR_SIZE);
		mToolBar.add(mButtonRescale);
		mToolBar.addSeparator(SPEARATOR_SIZE);
		mToolBar.add(mButtonZoomIn);
		mToolBar.addSeparator(SPEARATOR_SIZE);
		mToolBar.add(mButtonZoomOut);
		mToolBar.addSeparator(SPEARATOR_SIZE);
		mToolBar.add(mButtonMagnifyingGlass);
		mToolBar.addSeparator(SPEARATOR_SIZE);
		mToolBar.add(mButtonShowConnections);
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		mButtonSeparator1.setOpaque(false);
		mToolBar.add(mButtonSeparator1);
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		mToolBar.add(mButtonBlanket);
		mToolBar.addSeparator(SPEARATOR_SIZE);
		mToolBar.add(mButtonColorChoose);
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		mButtonSeparator2.setOpaque(false);
		mToolBar.add(mButtonSeparator2);
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		mToolBar.add(mButtonDrawPalette);
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		// Subclass hook. It runs after the palette button is placed and before the toolbar is
		// added to the frame.
		addAdditionalToolBarButtons();
		// PAGE_START places the toolbar at the top of the frame's content.
		add(mToolBar, BorderLayout.PAGE_START);

		// Height is fixed at the small toolbar height. The width is the toolbar's current width,
		// which may still be 0 before layout.
		mToolBar.setPreferredSize(new Dimension(mToolBar.getWidth(),TOOLBAR_SMALL_HIGHT));
		mToolBar.setFloatable(false);
		
		
		mMagnifyningGlassMonitorCheckBox = new JCheckBox();
		// resets the magnifying glass button once the magnifying glass reports a state change
		mMagnifyningGlassMonitorCheckBox.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{
					// Any state change resets the button to the normal magnifying glass icon at
					// the current size and marks the glass as off, whether the box was selected or
					// cleared.
					if (mIconsAreLarge)
					{
						mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_GLASS32_IMAGE);
					}
					else
					{
						mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_GLASS24_IMAGE);
					}
					mMagnifyingGlassOn = false;
			}
		});
		
		
	}

	/**
	 * should be overridden. adds additional buttons if needed.
	 */
	protected void addAdditionalToolBarButtons()
	{
	}

	/**
	 * shows AddSwitchPanel for adding a switch to the map.
	 * 
	 * @return true if was added or false is canceled 
	 */
	public boolean addSwitch()
	{
		// Stays false on cancel, on a rejected name, and when the settings DB refuses the switch.
		boolean lSwitchWasChosen = false;
		// Keeps the dialog loop running. Each failed check shows an error and shows the dialog
		// again.
		boolean lErrorExist = true;
		javax.swing.JFrame lTempFrame = new javax.swing.JFrame();
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);
		lTempFrame.setTitle(ADD_SWITCH_FRAME_NAME);
		lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage()); 
		UISetSwitchPanel lAddSwitchPanel  = new UISetSwitchPanel(lTempFrame);
		UIDialog lTempDialog = new UIDialog(lTempFrame,ADD_SWITCH_FRAME_NAME,true, false);
		lTempDialog.setPanel(lAddSwitchPanel);
		// An x of -1 means no position is stored; otherwise the dialog reopens where the user last
		// moved it.
		if (DeploymentSettingsDB.getInstance().getSetSwitchLocation().x!=-1)
		{
			lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getSetSwitchLocation());
		}
		else
		{
			lTempDialog.setLocation((new Double(mMainMenuDesktopPane.getLocationOnScreen().getX() + ADD_SWITCH_INSET_X)).intValue(), (new Double(mMainMenuDesktopPane.getLocationOnScreen().getY() + ADD_SWITCH_INSET_Y)).intValue());
		}
		lTempDialog.addComponentListener(new java.awt.event.ComponentListener()
		{
			public void componentHidden(java.awt.event.ComponentEvent e)
			{
			}
			public void componentMoved(java.awt.event.ComponentEvent e)
			{
				// Every move is written to the settings DB, so the next add-switch dialog opens at
				// the same place.
				DeploymentSettingsDB.getInstance().setSetSwitchLocation(e.getComponent().getLocation());

			}
			public void componentResized(java.awt.event.ComponentEvent e)
			{
			}
			public void componentShown(java.awt.event.ComponentEvent e)
			{
			}

		});



		lTempDialog.setAlwaysOnTop(true);
		lAddSwitchPanel.setDialog(lTempDialog);
		lTempDialog.pack();
		lTempFrame.setResizable(false);
		lTempDialog.setResizable(false);
		lTempDialog.setVisible(true);
		// The pressed button is read after setVisible returns, so this loop relies on the dialog
		// blocking until it closes. Button 1 is treated as OK; any other value ends the loop with
		// nothing added.
		while (lTempDialog.getPressedButton()==1 && lErrorExist)
		{
			SwitchDBObj lTempSwitch = lAddSwitchPanel.getSwitch();
			// Duplicates are judged by the display name from ToolsBundle.getSwitchName, not by the
			// full stored name.
			if (DeploymentSettingsDB.getInstance().switchExists(ToolsBundle.getSwitchName(lTempSwitch.getName())))
			{
				lErrorExist = true;
				lTempDialog.setFocusOnCancel();
				lTempDialog.showErrorMessageOnActivation(Messages.getString("AddSwitchPanel.SwitchWitchThatNameAlreadyExistsErrorMessage.Part1")+" "+ToolsBundle.getSwitchName(lAddSwitchPanel.getSwitch().getName())+" "+Messages.getString("AddSwitchPanel.SwitchWitchThatNameAlreadyExistsErrorMessage.Part2"));
				lTempDialog.setVisible(true);
			}
			else
			{
				// A switch in virtual switch mode is rejected until the panel reports that its
				// ports are assigned to virtual switches.
				if (lTempSwitch.isVirtualSwitchMode() && !lAddSwitchPanel.assignedPortsToVirtualSwitch())
				{
					lErrorExist = true;
					lTempDialog.setFocusOnCancel();
					lTempDialog.showErrorMessageOnActivation(Messages.getString("AddSwitchPanel.UnassignedPortsToAnyVirtualSwitchErrorMessage"));
					lTempDialog.setVisible(true);
				}
				else
				{
					lErrorExist = false;
					lSwitchWasChosen = true;
					// If the settings DB refuses the switch, the loop still ends because
					// lErrorExist is already false, and no component is created.
					if (!DeploymentSettingsDB.getInstance().addSwitch(lTempSwitch))
					{
						lSwitchWasChosen = false;
						ErrorLogger.getInstance().critical("during switch creation, the same timestamp was given to the same switches , the timestamp + name is : "+lTempSwitch.getName(),1);
					}

					if (lSwitchWasChosen)
					{
						// Example: with visible start 500,300 and enlarge multiplier 2.0, the
						// switch is placed at 250+60 = 310 and 150+60 = 210. Stored positions are
						// in unenlarged map units.
						if (mMapPanel.getPictureWidth()/mMapPanel.getEnlargeMultiplier()>IMAGE_MINIMAL_HEIGHT_WIDTH_FOR_SWITCH_NORMAL_LOCATION && mMapPanel.getPictureHeight()/mMapPanel.getEnlargeMultiplier()>IMAGE_MINIMAL_HEIGHT_WIDTH_FOR_SWITCH_NORMAL_LOCATION)
						{
							lTempSwitch.setX((new Double(mMapPanel.getVisibleStartX()/mMapPanel.getEnlargeMultiplier())).intValue()+SWITCH_STATION_INITIAL_X_Y_IN_CASE_OF_NORMAL_MAP);
							lTempSwitch.setY((new Double(mMapPanel.getVisibleStartY()/mMapPanel.getEnlargeMultiplier())).intValue()+SWITCH_STATION_INITIAL_X_Y_IN_CASE_OF_NORMAL_MAP);
						}
						else
						{
							lTempSwitch.setX(ICON_INITIAL_X_Y_IN_CASE_OF_MINUSCULE_MAP);
							lTempSwitch.setY(ICON_INITIAL_X_Y_IN_CASE_OF_MINUSCULE_MAP);
						}

						DeploymentSwitchComponent lTempDeploymentSwitchComponent;
						// Image choice here: up to 8 ports uses the small image, exactly 12 the
						// 12-port image, and every other count the 24-port image.
						if (lTempSwitch.getNumberOfPorts()<=8)
						{
							lTempDeploymentSwitchComponent = new DeploymentSwitchComponent(Globals.SWITCH_4_8_PORTS_IMAGE,0.1,mMapPanel.getEnlargeMultiplier(),mMapPanel.getLocationForZoomMultiplier(),lTempSwitch,getProjectType());

						}
						else
						{
							if (lTempSwitch.getNumberOfPorts()==12)
							{
								lTempDeploymentSwitchComponent = new DeploymentSwitchComponent(Globals.SWITCH_12_PORTS_IMAGE,0.1,mMapPanel.getEnlargeMultiplier(),mMapPanel.getLocationForZoomMultiplier(),lTempSwitch,getProjectType());
							}
							else
							{
								lTempDeploymentSwitchComponent = new DeploymentSwitchComponent(Globals.SWITCH_24_PORTS_IMAGE,0.1,mMapPanel.getEnlargeMultiplier(),mMapPanel.getLocationForZoomMultiplier(),lTempSwitch,getProjectType());
							}
						}
						// As in initWelteLorAndShapeList, order equals the new index in
						// mShapeList.
						lTempDeploymentSwitchComponent.setOrder(mShapeList.size());
						mShapeList.add(lTempDeploymentSwitchComponent);
						mSwitchList.put(lTempDeploymentSwitchComponent.getName(),lTempDeploymentSwitchComponent);
						// The icon size multiplier is applied to the new switch only when the map
						// uses a non-default multiplier.
						if (mMapPanel.getIconSizeMultiplier()!=1.0)
						{
							lTempDeploymentSwitchComponent.setIconSizeMultiplier(mMapPanel.getIconSizeMultiplier(),true);
						}
						// Refreshes without the spectrum flag, then asks the map panel to check
						// this switch's APs and enables its add-AP menu.
						mMapPanel.refresh(false);
						mMapPanel.checkIfAPsFromThisSwitchCanReachTheMap(lTempDeploymentSwitchComponent);	
						mMapPanel.enableAddAPsMenu(true);

					}

				} 
			}
		}
		if (lSwitchWasChosen)
		{
			// doClick fires the checkbox's listeners as if the user had clicked it, which turns
			// the option on after a switch is added.
			if (mEnableAddAPsBlanketColorsCheckBox!=null && !mEnableAddAPsBlanketColorsCheckBox.isSelected())
			{
				mEnableAddAPsBlanketColorsCheckBox.doClick();
			}
		}
		return lSwitchWasChosen;

	}

	/**
	 * shows a panel for adding APs to a switch.
	 */
	public void addAPs()
	{
		// Opens the add-AP panel with no switch name.
		addAPs(null);
	}

	/**
	 * shows a panel for adding APs to a switch.<br>
	 * if there are APs from this switch loaded to the map, draw more between them.
	 * 
	 * @param pSpecificSwithName the name of the switch. can be null.
	 */
	public void addAPs(String pSpecificSwithName)
	{
		javax.swing.JFrame lTempFrame = new javax.swing.JFrame();
		// Loop flag. Each validation error shows the dialog again; cancel or a completed add ends
		// the loop.
		boolean lContinueNagging = true;
		boolean lAPsAddedToSpectrumList = false;
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);
		lTempFrame.setTitle(ADD_AP_FRAME_NAME);
		lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
		UIAddAPPanel lAddAPPanel;
		if (pSpecificSwithName==null)
		{
			lAddAPPanel = new UIAddAPPanel(lTempFrame);
		}
		else
		{
			lAddAPPanel = new UIAddAPPanel(lTempFrame,pSpecificSwithName);
		}
		UIDialog lTempDialog = new UIDialog(lTempFrame,Messages.getString("AddAPs.AddAPsMainPanel"),true, false);
		lTempDialog.setPanel(lAddAPPanel);
		if (DeploymentSettingsDB.getInstance().getAddAPsLocation().x!=-1)
		{
			lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getAddAPsLocation());
		}
		else
		{
			lTempDialog.setLocation((new Double(mMainMenuDesktopPane.getLocationOnScreen().getX() + ADD_SWITCH_INSET_X)).intValue(), (new Double(mMainMenuDesktopPane.getLocationOnScreen().getY() + ADD_SWITCH_INSET_Y)).intValue());
		}
		lTempDialog.setAlwaysOnTop(true);
		lTempDialog.pack();
		lTempFrame.setResizable(false);
		lTempDialog.setResizable(false);
		lTempDialog.addComponentListener(new java.awt.event.ComponentListener()
		{

			public void componentHidden(java.awt.event.ComponentEvent e)
			{
			}

			public void componentMoved(java.awt.event.ComponentEvent e)
			{
				DeploymentSettingsDB.getInstance().setAddAPsLocation(e.getComponent().getLocation());
			}

			public void componentResized(java.awt.event.ComponentEvent e)
			{
			}

			public void componentShown(java.awt.event.ComponentEvent e)
			{
			}

		});
		lTempDialog.setVisible(true);

		while (lContinueNagging)
		{
			// Button 1 confirms; any other value ends the loop without changes.
			if (lTempDialog.getPressedButton()==1 )
			{
				// Confirming with no switch chosen shows an error and keeps the loop going.
				if (lAddAPPanel.getRequestedSwitch()==null)
				{
					lTempDialog.showErrorMessageOnActivation(Messages.getString("AddAPs.SelectSwitchOrCancelMessage"));
					lContinueNagging = true;
					lTempDialog.setFocusOnCancel();
					lTempDialog.setVisible(true);
				}
				else
				{
					if (lAddAPPanel.tooManyAPsSelected())
					{
						lTempDialog.showErrorMessageOnActivation(Messages.getString("AddAPs.TooManyAPsAddedMessages"));
						lContinueNagging = true;
						lTempDialog.setFocusOnCancel();
						lTempDialog.setVisible(true);
					}
					else
					{
						SwitchDBObj lTempSwitch =  lAddAPPanel.getRequestedSwitch();
				
						// In virtual switch mode, each AP is added to the chosen virtual switch;
						// otherwise addAP takes no argument. Both branches then place and register
						// the APs the same way.
						if (lTempSwitch.isVirtualSwitchMode())
						{
							int lTempVirtualSwitch = lAddAPPanel.getRequestedVirtualSwitch();
							for (int lNumberOfAddedAP=0;lNumberOfAddedAP<lAddAPPanel.getNumberOfAPsSelected();lNumberOfAddedAP++)
							{								
								int lTempPortNumber = lTempSwitch.addAP(lTempVirtualSwitch);
								// A port number of 0 or less means the switch gave no port, so
								// that iteration adds nothing.
								if (lTempPortNumber>0)
								{									
									// An x of -1 means the AP has no stored position; otherwise
									// its stored X and Y are reused unchanged.
									if (((APDBObj)lTempSwitch.getConnectedPortsSettings().get(new Integer(lTempPortNumber))).getX()==-1)
									{
										// On maps larger than 270 units in both dimensions after
										// dividing by the enlarge multiplier, the n-th AP of this
										// batch is offset by n*10 and n*5 from the visible corner;
										// for n = 2 that is +20, +10. Smaller maps put every new
										// AP at corner plus 1.
										if (mMapPanel.getPictureWidth()/mMapPanel.getEnlargeMultiplier()>270 && mMapPanel.getPictureHeight()/mMapPanel.getEnlargeMultiplier()>270)
										{
											mSwitchList.get(lTempSwitch.getName()).addAP(lTempPortNumber,(new Double(mMapPanel.getVisibleStartX()/mMapPanel.getEnlargeMultiplier())).intValue()+lNumberOfAddedAP*10,(new Double(mMapPanel.getVisibleStartY()/mMapPanel.getEnlargeMultiplier())).intValue()+lNumberOfAddedAP*5);
										}
										else
										{
											mSwitchList.get(lTempSwitch.getName()).addAP(lTempPortNumber,(new Double(mMapPanel.getVisibleStartX()/mMapPanel.getEnlargeMultiplier())).intValue()+1,(new Double(mMapPanel.getVisibleStartY()/mMapPanel.getEnlargeMultiplier())).intValue()+1);
										}
									}
									else
									{
										mSwitchList.get(lTempSwitch.getName()).addAP(lTempPortNumber,((APDBObj)lTempSwitch.getConnectedPortsSettings().get(new Integer(lTempPortNumber))).getX(),((APDBObj)lTempSwitch.getConnectedPortsSettings().get(new Integer(lTempPortNumber))).getY());
									}
									// Order equals the index the AP gets in mShapeList. The
									// modifiers copy the map's current enlarge and zoom state so
									// the new AP lines up with existing shapes.
									mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).setOrder(mShapeList.size());
									mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).setEnlargeModifier(mMapPanel.getEnlargeMultiplier());
									mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).setLocationForZoomModifier(mMapPanel.getLocationForZoomMultiplier());
									if (mMapPanel.getIconSizeMultiplier()!=1.0)
									{
										mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).setIconSizeMultiplier(mMapPanel.getIconSizeMultiplier(),true);
									}
									mShapeList.add(mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber));

								// If blankets were chosen earlier, the new AP joins the coverage
								// for every radio already covered on its switch and virtual
								// switch.
								if (mBlanketList!=null && !mBlanketList.isEmpty())
								{
									//to make sure the same radio isn't added twice to the list.
									ArrayList<Integer> mRadiosAlreadyFoundInCoverage = new ArrayList<Integer>();
									// The loop bound reads mBlanketList.size() on each pass, so
									// entries appended here are scanned as well. They carry radios
									// already recorded, so they are skipped. The scan stops once
									// four distinct radios are found.
									for (int lBlanketListIndex=0;lBlanketListIndex<mBlanketList.size() && mRadiosAlreadyFoundInCoverage.size()<4 ; lBlanketListIndex++)
									{
										if (mBlanketList.get(lBlanketListIndex).getAPComponent().getSwitchName().equals(mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).getSwitchName()) 
												&& mBlanketList.get(lBlanketListIndex).getAPComponent().getVirtualSwitchNumber()==mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).getVirtualSwitchNumber()
												&& !mRadiosAlreadyFoundInCoverage.contains(mBlanketList.get(lBlanketListIndex).getRadioNumber())	)
										{
											mBlanketList.add(new CoverageComponent(mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber),mBlanketList.get(lBlanketListIndex).getRadioNumber()));
											mRadiosAlreadyFoundInCoverage.add(mBlanketList.get(lBlanketListIndex).getRadioNumber());
										}
									}
									mRadiosAlreadyFoundInCoverage.clear();
									mRadiosAlreadyFoundInCoverage = null;
								}
								}
							}



						}
						else
						{
							int lTempVirtualSwitch = -1;
							for (int lNumberOfAddedAP=0;lNumberOfAddedAP<lAddAPPanel.getNumberOfAPsSelected();lNumberOfAddedAP++)
							{
								// Same placement rules as the virtual branch, with no virtual
								// switch argument.
								int lTempPortNumber = lTempSwitch.addAP();
								if (lTempPortNumber>0)
								{
									if (((APDBObj)lTempSwitch.getConnectedPortsSettings().get(new Integer(lTempPortNumber))).getX()==-1)
									{
										if (mMapPanel.getPictureWidth()/mMapPanel.getEnlargeMultiplier()>270 && mMapPanel.getPictureHeight()/mMapPanel.getEnlargeMultiplier()>270)
										{
											mSwitchList.get(lTempSwitch.getName()).addAP(lTempPortNumber,(new Double(mMapPanel.getVisibleStartX()/mMapPanel.getEnlargeMultiplier())).intValue()+lNumberOfAddedAP*10,(new Double(mMapPanel.getVisibleStartY()/mMapPanel.getEnlargeMultiplier())).intValue()+lNumberOfAddedAP*5);
										}
										else
										{
											mSwitchList.get(lTempSwitch.getName()).addAP(lTempPortNumber,(new Double(mMapPanel.getVisibleStartX()/mMapPanel.getEnlargeMultiplier())).intValue()+1,(new Double(mMapPanel.getVisibleStartY()/mMapPanel.getEnlargeMultiplier())).intValue()+1);
										}
									}
									else
									{
										mSwitchList.get(lTempSwitch.getName()).addAP(lTempPortNumber,((APDBObj)lTempSwitch.getConnectedPortsSettings().get(new Integer(lTempPortNumber))).getX(),((APDBObj)lTempSwitch.getConnectedPortsSettings().get(new Integer(lTempPortNumber))).getY());                   
									}
									mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).setOrder(mShapeList.size());
									mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).setEnlargeModifier(mMapPanel.getEnlargeMultiplier());
									mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).setLocationForZoomModifier(mMapPanel.getLocationForZoomMultiplier());
									mShapeList.add(mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber));
									if (mMapPanel.getIconSizeMultiplier()!=1.0)
									{
										mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).setIconSizeMultiplier(mMapPanel.getIconSizeMultiplier(),true);
									}
									if (mBlanketList!=null && !mBlanketList.isEmpty())
									{
										//to make sure the same radio isn't added twice to the list.
										ArrayList<Integer> mRadiosAlreadyFoundInCoverage = new ArrayList<Integer>();
										// Same radio propagation as in the virtual branch, capped
										// at four distinct radios.
										for (int lBlanketListIndex=0;lBlanketListIndex<mBlanketList.size() && mRadiosAlreadyFoundInCoverage.size()<4;lBlanketListIndex++)
										{
											if (mBlanketList.get(lBlanketListIndex).getAPComponent().getSwitchName().equals(mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).getSwitchName()) 
													&& mBlanketList.get(lBlanketListIndex).getAPComponent().getVirtualSwitchNumber()==mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber).getVirtualSwitchNumber()
													&& !mRadiosAlreadyFoundInCoverage.contains(mBlanketList.get(lBlanketListIndex).getRadioNumber())	)
											{
												mBlanketList.add(new CoverageComponent(mSwitchList.get(lTempSwitch.getName()).getAP(lTempPortNumber),mBlanketList.get(lBlanketListIndex).getRadioNumber()));
												mRadiosAlreadyFoundInCoverage.add(mBlanketList.get(lBlanketListIndex).getRadioNumber());
											}
										}
										mRadiosAlreadyFoundInCoverage.clear();
										mRadiosAlreadyFoundInCoverage = null;
									}
								}
							}
						}
						// The refresh passes true only when the map panel reports new APs in its
						// spectrum list while a palette is requested.
						if (mMapPanel.addNewAPsToAPsForSpectrumCoverageList() && mDrawPalette)
						{
							lAPsAddedToSpectrumList = true;
						}

						mMapPanel.refresh(lAPsAddedToSpectrumList);
						lContinueNagging = false;
					}
				}
			}
			else
			{
				lContinueNagging = false;
			}
		}

	}



	/**
	 * Empty handlers; calling them has no effect.
	 */
	public void mousePressed(MouseEvent evt) { }
	public void mouseReleased(MouseEvent evt) { }
	public void mouseEntered(MouseEvent evt) { }
	public void mouseExited(MouseEvent evt) { }
	public void mouseClicked(MouseEvent evt) {}

	/**
	 * sort of a buffer for drawPalette action.
	 */
	public void drawPalette()
	{
		JFrame lTempFrame = new JFrame();
		boolean lNoAPsFound = true;
		Hashtable<String, SwitchDBObj> lSwitchFullList = DeploymentSettingsDB.getInstance().getSwitchDBList();
		Enumeration<String> lSwitchNameList = lSwitchFullList.keys();
		// Toggles the palette request. Turning it on clears the blankets flag without asking the
		// map panel to remove drawn blankets.
		mDrawPalette = !mDrawPalette;
		if ( mDrawPalette)
		{
			mDrawBlankets = false;
			mAlreadyPressedOKOrApplyForSpectrumMap = false;
			//check if there are connected APs.
			while (lSwitchNameList.hasMoreElements() && lNoAPsFound)
			{
				String lTempSwitchName = lSwitchNameList.nextElement();
				// The scan stops at the first switch with a connected port.
				if (lSwitchFullList.get(lTempSwitchName).getNumberOfConnectedPorts()>0)
				{
					lNoAPsFound = false;
				}
			}
			if (lNoAPsFound)
			{
				// No switch has a connected port, so no selection dialog opens.
				UISimpleDialog.showMessage(this, Messages.getString("ChooseRadioForSpectrumCoverage.NoNeedToLoadSinceThereArentAntAPsConnected"));
			}
			else
			{
				lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				lTempFrame.setPreferredSize(new Dimension(740,490));
				lTempFrame.setSize(new Dimension(740,490));
				lTempFrame.setEnabled(true);
				lTempFrame.setTitle(CHOOSE_RADIO_FOR_SWITCH_FRAME_NAME);
				lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
				// A stored earlier choice preselects the switch, virtual switch and radio; the
				// first time, the panel opens without a preselection.
				if (mLastSelectedSwitchForSpectrumCoverage==null)
				{
					mChooseRadioForSpectrumCoverage = new UIChooseRadioForSpectrumCoverage(lTempFrame);
				}
				else
				{
					mChooseRadioForSpectrumCoverage  = new UIChooseRadioForSpectrumCoverage(lTempFrame,mLastSelectedSwitchForSpectrumCoverage,mLastSelectedVirtualSwitchForSpectrumCoverage,mLastSelectedRadioForSpectrumCoverage);
				}
				// Declared final so the action listener below can read the pressed button.
				final UIDialog lTempDialog = new UIDialog(lTempFrame,Messages.getString("ChannelSwitchChannelSelection.ChannelSwitchChannelSelectionMainPanel"),true, true);
				lTempDialog.setPanel(mChooseRadioForSpectrumCoverage);
				if (DeploymentSettingsDB.getInstance().getSelectMapTypeLocation().x!=-1)
				{
					lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getSelectMapTypeLocation());
				}
				else
				{
					// With no stored position, the dialog opens 70 pixels in from the desktop
					// pane's screen corner.
					lTempDialog.setLocation((new Double(mMainMenuDesktopPane.getLocationOnScreen().getX() + 70)).intValue(), (new Double(mMainMenuDesktopPane.getLocationOnScreen().getY() + 70)).intValue());
				}
				lTempDialog.addComponentListener(new java.awt.event.ComponentListener()
				{
					public void componentHidden(java.awt.event.ComponentEvent e)
					{
					}
					public void componentMoved(java.awt.event.ComponentEvent e)
					{
						DeploymentSettingsDB.getInstance().setSelectMapTypeLocation(e.getComponent().getLocation());

					}
					public void componentResized(java.awt.event.ComponentEvent e)
					{
					}
					public void componentShown(java.awt.event.ComponentEvent e)
					{
					}

				});
				lTempDialog.setAlwaysOnTop(true);
				lTempDialog.pack();
				lTempFrame.setResizable(false);
				lTempDialog.setResizable(false);
				// Handles each button action from the dialog and records the choice in this
				// frame's fields.
				lTempDialog.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent pEvent)
					{
						SwitchDBObj lTempSwitch = null;
						ArrayList<ShapeComponent> lAPsForSpectrumCoverage = new ArrayList<ShapeComponent>(); 
						// 1 is OK, 3 is Apply
						if (lTempDialog.getPressedButton() == 1 || lTempDialog.getPressedButton() == 3)
						{
							mAlreadyPressedOKOrApplyForSpectrumMap = true;
							// With no row selected, an error is shown and the dialog shown again.
							// The flag above is already true, so the palette request survives.
							if (!mChooseRadioForSpectrumCoverage.wasRowSelected())
							{
								lTempDialog.showErrorMessageOnActivation(Messages.getString("ChannelSwitchChannelSelection.SelectChannelOrCancelMessage"));
								lTempDialog.setFocusOnCancel();
								lTempDialog.setVisible(true);
							}
							else
							{
								lTempSwitch = mChooseRadioForSpectrumCoverage.getSelectedSwitch();
								int lTempVirtualSwitch;
								int lTempRadioNumber;
								// A switch that is not in virtual switch mode is matched with
								// virtual switch -1 when APs are collected.
								if (lTempSwitch.isVirtualSwitchMode())
								{
									lTempVirtualSwitch = mChooseRadioForSpectrumCoverage.getRequestedVirtualSwitch();
								}
								else
								{
									lTempVirtualSwitch = -1;
								}
								lTempRadioNumber = mChooseRadioForSpectrumCoverage.getRequestedRadio();

								lAPsForSpectrumCoverage = getAPShapesForSpectrumCoverage(lTempSwitch.getName(), lTempVirtualSwitch);

								// If the chosen switch has no enabled APs on the map, nothing is
								// drawn and the previous selection is kept.
								if (!lAPsForSpectrumCoverage.isEmpty() )
								{
									// 3 is the same band map type
									if (mChooseRadioForSpectrumCoverage.getRequestedMapType() == 3)
									{
										mIsOnSameBandMap = true;
									}
									else
									{
										mIsOnSameBandMap = false;	
									}
									mLastSelectedSwitchForSpectrumCoverage = lTempSwitch;
									mLastSelectedVirtualSwitchForSpectrumCoverage = lTempVirtualSwitch;
									mLastSelectedRadioForSpectrumCoverage = lTempRadioNumber;
									// The call passes the APs, the radio, the map type, the
									// request flag and the data rate reduction count. The colour
									// button then shows its normal icon and the palette button its
									// disabled-looking variant.
									mMapPanel.drawPalette(lAPsForSpectrumCoverage, lTempRadioNumber, mChooseRadioForSpectrumCoverage.getRequestedMapType(),mDrawPalette, mChooseRadioForSpectrumCoverage.getNumberOfTimesToDiminishDataRate());
									setShowCoversIcon(true);
									setMapTypeIcon(false);
									lAPsForSpectrumCoverage = null;
								}
							}
						}


						// Any other button cancels the palette request but still marks the dialog
						// as answered.
						if (lTempDialog.getPressedButton() != 1 && lTempDialog.getPressedButton() != 3)
						{
							mDrawPalette = false;
							mAlreadyPressedOKOrApplyForSpectrumMap = true;
							lTempSwitch = null;
						}
					}
				});
				lTempDialog.setVisible(true);

				// Reached after the dialog closes. If no button action ran, the palette request is
				// withdrawn.
				if (!mAlreadyPressedOKOrApplyForSpectrumMap)
				{
					mDrawPalette = false;
				}

			}
		}
		else
		{
			// Turning off: these literal arguments are the same ones drawBlankets passes when it
			// clears the palette.
			mMapPanel.drawPalette(null, 0, 2, mDrawPalette, 1);
			setMapTypeIcon(true);
			mIsOnSameBandMap = false;
		}
	}

	/**
	 * Buffer for the Blanket color configuration panel action.<br>
	 * color configuration for default logic and for user custom choice.
	 */
	public void selectColorsForBlankets()
	{
		JFrame lTempFrame = new JFrame();
		boolean lNoAPsFound = true;
		//check if there are connected APs.
		Hashtable<String, SwitchDBObj> lSwitchFullList = DeploymentSettingsDB.getInstance().getSwitchDBList();
		Enumeration<String> lSwitchNameList = lSwitchFullList.keys();
		// Same connected-port check as drawPalette; if no switch has a connected port, only a
		// message appears.
		while (lSwitchNameList.hasMoreElements() && lNoAPsFound)
		{
			String lTempSwitchName = lSwitchNameList.nextElement();
			if (lSwitchFullList.get(lTempSwitchName).getNumberOfConnectedPorts()>0)
			{
				lNoAPsFound = false;
			}
		}
		if (lNoAPsFound)
		{
			UISimpleDialog.showMessage(this, Messages.getString("ChooseRadioForSpectrumCoverage.NoNeedToLoadSinceThereArentAntAPsConnected"));
		}
		else
		{
			lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			lTempFrame.setPreferredSize(new Dimension(740,490));
			lTempFrame.setSize(new Dimension(740,490));
			lTempFrame.setEnabled(true);
			lTempFrame.setTitle(CHOOSE_COLORS_FOR_BLANKETS_FRAME_NAME);
			lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
			UIChooseColorsForBlanketsPanel lChooseColorsForBlanketsPanel = new UIChooseColorsForBlanketsPanel(lTempFrame,getProjectType());
			UIDialog lTempDialog = new UIDialog(lTempFrame,CHOOSE_COLORS_FOR_BLANKETS_FRAME_NAME,true, false);
			lTempDialog.setPanel(lChooseColorsForBlanketsPanel);
			if (DeploymentSettingsDB.getInstance().getChooseColorLocation().x!=-1)
			{
				lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getChooseColorLocation());
			}
			else
			{
				lTempDialog.setLocation((new Double(mMainMenuDesktopPane.getLocationOnScreen().getX() + 70)).intValue(), (new Double(mMainMenuDesktopPane.getLocationOnScreen().getY() + 70)).intValue());
			}
			lTempDialog.addComponentListener(new java.awt.event.ComponentListener()
			{
				public void componentHidden(java.awt.event.ComponentEvent e)
				{
				}
				public void componentMoved(java.awt.event.ComponentEvent e)
				{
					DeploymentSettingsDB.getInstance().setChooseColorLocation(e.getComponent().getLocation());

				}
				public void componentResized(java.awt.event.ComponentEvent e)
				{
				}
				public void componentShown(java.awt.event.ComponentEvent e)
				{
				}

			});
			lTempDialog.setAlwaysOnTop(true);
			lTempDialog.pack();
			lTempFrame.setResizable(false);
			lTempDialog.setResizable(false);

			lTempDialog.setVisible(true);
			// On OK the panel saves its colour choices; the map is refreshed only while blankets
			// are shown.
			if (lTempDialog.getPressedButton() == 1)
			{
				lChooseColorsForBlanketsPanel.save();
				if (mDrawBlankets)
				{
					mMapPanel.refresh(true);
				}
			}
		}
	}

	/**
	 * shows or hides the blanket / coverage areas for the wifi signal.
	 */
	public void drawBlankets()
	{
		// Toggles the blanket request and always clears the palette and same-band state, both
		// locally and in the map panel.
		mDrawBlankets = !mDrawBlankets;
		mDrawPalette = false;
		mIsOnSameBandMap = false;
		mMapPanel.drawPalette(null, 0, 2, mDrawPalette, 1);
		setMapTypeIcon(true);
		if (mBlanketList!=null)
		{
			// Three outcomes: on with entries draws them and greys the colour button; off clears
			// the blankets; on with an empty list sets the request back to off.
			if (!(mBlanketList.isEmpty()) && mDrawBlankets)
			{
				mMapPanel.drawBlankets(mBlanketList,mRequestedCoverageComponentsList,mDrawBlankets);
				setShowCoversIcon(false);					
			}
			else if (!mDrawBlankets)
			{
				mMapPanel.drawBlankets(null,null,mDrawBlankets);
				setShowCoversIcon(true);
			}
			else
			{
				mDrawBlankets = false;
				setShowCoversIcon(true);
			}
		}
		else
		{
			// No selection has been made yet, so the request is refused and the icon stays normal.
			mDrawBlankets = false;
			setShowCoversIcon(true);
		}



	}


	/**
	 * Buffer for the Blanket configuration panel action.<br>
	 * configuration for default logic and for user custom choice.
	 */
	public void selectSwitchesAndChannelsForCoverage()
	{
		boolean lSwitchesExist = false;
		// The short list holds one whole-switch option per switch. The full list adds the virtual
		// switch options and the per-radio options.
		ArrayList<String> lSwitchesToCoverList = new ArrayList<String>();
		ArrayList<String> lFullListToCover = new ArrayList<String>();
		Enumeration<String> lSwitchNamesList = getToolSettingsDBInstance().getSwitchDBList().keys();
		while (lSwitchNamesList.hasMoreElements())
		{
			String lTempSwitchName = lSwitchNamesList.nextElement();
			// Only switches with at least one AP component on the map are offered.
			if (shapeListHasAPConnectedToSwitch(lTempSwitchName))
			{
				lSwitchesExist = true;
				// Option format: display name, padding, raw name, a space, then the 14-character
				// tip. For display name A and raw name R, the string is A + padding + R + "
				// SwitchNameOnly".
				lSwitchesToCoverList.add(ToolsBundle.getSwitchName(lTempSwitchName)+COVERAGE_CHOOSE_EMPTY_SEPARATOR+lTempSwitchName+" "+COVERAGE_CHOOSE_ALL_SWITCH_NAME_TIP);
				lFullListToCover.add(ToolsBundle.getSwitchName(lTempSwitchName)+COVERAGE_CHOOSE_EMPTY_SEPARATOR+lTempSwitchName+" "+COVERAGE_CHOOSE_ALL_SWITCH_NAME_TIP);
				SwitchDBObj lTempSwitch = getToolSettingsDBInstance().getSwitch(lTempSwitchName);
				if (lTempSwitch.isVirtualSwitchMode())
				{
					// Virtual switches are numbered from 1 to getNumberOfVirtualSwitches. Each one
					// with an AP on the map gets a whole option plus one option per active radio.
					for (int lNumberOfVirtualSwitch=1;lNumberOfVirtualSwitch<lTempSwitch.getNumberOfVirtualSwitches()+1;lNumberOfVirtualSwitch++)
					{
						if (shapeListHasAPConnectedToVirtualSwitch(lTempSwitchName,lNumberOfVirtualSwitch))
						{
							lFullListToCover.add(ToolsBundle.getSwitchName(lTempSwitchName)+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION+new Integer(lNumberOfVirtualSwitch).toString()+COVERAGE_CHOOSE_EMPTY_SEPARATOR+lTempSwitchName+" "+COVERAGE_CHOOSE_ALL_VIRTUAL_SWITCH_TIP);
							Hashtable<Integer,RadioDBObj> lTempVirtualSwitchChannelConfiguration = lTempSwitch.getVirtualSwitchRadioColletion().get(lNumberOfVirtualSwitch);
							// Radios 1 to 4 are offered unless their band equals the disable or
							// rogue constant.
							for (int lRadioCounter = 1  ; lRadioCounter < 5 ; lRadioCounter++)
							{
								if (!(lTempVirtualSwitchChannelConfiguration.get(lRadioCounter).getBand().equals(Consts.DISABLE_STRING)) && !(lTempVirtualSwitchChannelConfiguration.get(lRadioCounter).getBand().equals(Consts.ROGUE_STRING)) )
								{
									lFullListToCover.add(ToolsBundle.getSwitchName(lTempSwitchName)+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION+new Integer(lNumberOfVirtualSwitch).toString()+RADIO_STRING_FOR_BLANKETS_SELECTION+new Integer(lRadioCounter).toString()+COVERAGE_CHOOSE_EMPTY_SEPARATOR+lTempSwitchName+" "+COVERAGE_CHOOSE_VIRTUAL_SWITCH_AND_RADIO_TIP);
								}
							}
						}
					}
				}
				else
				{
					for (int lRadioCounter = 1  ; lRadioCounter < 5 ; lRadioCounter++)
					{
						if (!(lTempSwitch.getChannelConfiguration().get(lRadioCounter).getBand().equals(Consts.DISABLE_STRING)) && !(lTempSwitch.getChannelConfiguration().get(lRadioCounter).getBand().equals(Consts.ROGUE_STRING)) )
						{
							lFullListToCover.add(ToolsBundle.getSwitchName(lTempSwitchName)+RADIO_STRING_FOR_BLANKETS_SELECTION+new Integer(lRadioCounter).toString()+COVERAGE_CHOOSE_EMPTY_SEPARATOR+lTempSwitchName+" "+COVERAGE_CHOOSE_SWITCH_AND_RADIO_TIP);
						}
					}	
				}
			}
		}
		// If no switch has an AP on the map, no dialog opens.
		if (lSwitchesExist)
		{
			javax.swing.JFrame lTempFrame = new javax.swing.JFrame();

			lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			lTempFrame.setPreferredSize(new Dimension(1200,490));
			lTempFrame.setSize(new Dimension(1200,490));
			lTempFrame.setEnabled(true);
			lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
			UIDialog lTempDialog = new UIDialog(lTempFrame,SELECT_SWITCHES_AND_CHANNELS_FRAME_NAME,true, false);
			UICoverageSwitchChannelSelection lCoverageSwitchChannelSelection = new UICoverageSwitchChannelSelection(lTempDialog,lSwitchesToCoverList,lFullListToCover);
			lTempDialog.setPanel(lCoverageSwitchChannelSelection);
			if (DeploymentSettingsDB.getInstance().getSelectMultipleChannelsLocation().x!=-1)
			{
				lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getSelectMultipleChannelsLocation());
			}
			else
			{
				lTempDialog.setLocation((new Double(mMainMenuDesktopPane.getLocationOnScreen().getX() + 70)).intValue(), (new Double(mMainMenuDesktopPane.getLocationOnScreen().getY() + 70)).intValue());
			}
			lTempDialog.addComponentListener(new java.awt.event.ComponentListener()
			{
				public void componentHidden(java.awt.event.ComponentEvent e)
				{
				}
				public void componentMoved(java.awt.event.ComponentEvent e)
				{
					DeploymentSettingsDB.getInstance().setSelectMultipleChannelsLocation(e.getComponent().getLocation());

				}
				public void componentResized(java.awt.event.ComponentEvent e)
				{
				}
				public void componentShown(java.awt.event.ComponentEvent e)
				{
				}

			});
			lTempDialog.setAlwaysOnTop(true);
			lTempDialog.pack();
			lTempDialog.setVisible(true);
			if (lTempDialog.getPressedButton() == 1)
			{
				// An empty selection leaves the previous blanket list in place.
				ArrayList<String> lBlanketStringList = lCoverageSwitchChannelSelection.getBlanketsStrings();
				if (!lBlanketStringList.isEmpty())
				{
					mBlanketList = getCoverageComponentsForCoverage(lBlanketStringList);
					// If blankets are showing, the flag is cleared so that drawBlankets toggles it
					// back on and draws the new list.
					if (mDrawBlankets)
					{
						mDrawBlankets = false;
						drawBlankets();
					}
				}
			}
		}
	}

	/**
	 * searches if there is an AP loaded for this certain switch in the shape list.
	 * 
	 * @return true if such AP exists
	 */
	private boolean shapeListHasAPConnectedToSwitch(String pSwitchName)
	{
		boolean lDidntFindMatchingAP = true;
		// Uses instanceof, so subclasses of APComponent count here. The report and coverage code
		// match the exact class instead.
		for (int lShapeListIterator=0;lShapeListIterator<mShapeList.size() && lDidntFindMatchingAP;lShapeListIterator++)
		{
			if (mShapeList.get(lShapeListIterator) instanceof APComponent && ((APComponent)mShapeList.get(lShapeListIterator)).getSwitchName().equals(pSwitchName))
			{
				lDidntFindMatchingAP = false;
			}	
		}
		return !lDidntFindMatchingAP;
	}
	
	/**
	 * searches if there is an AP loaded for this certain switch & virtual switch  in the shape list.
	 * 
	 * @return true if such AP exists
	 */
	private boolean shapeListHasAPConnectedToVirtualSwitch(String pSwitchName,int pVirtualSwitch)
	{
		boolean lDidntFindMatchingAP = true;
		for (int lShapeListIterator=0;lShapeListIterator<mShapeList.size() && lDidntFindMatchingAP;lShapeListIterator++)
		{
			// As above, but the AP's virtual switch number must also equal pVirtualSwitch.
			if (mShapeList.get(lShapeListIterator) instanceof APComponent && (((APComponent)mShapeList.get(lShapeListIterator)).getSwitchName().equals(pSwitchName)) && (((APComponent)mShapeList.get(lShapeListIterator)).getVirtualSwitchNumber()==pVirtualSwitch))
			{
				lDidntFindMatchingAP = false;
			}	
		}
		return !lDidntFindMatchingAP;
	}

	/**
	 * shows a charts configuration panel for drawing a specilaizeded same band map. <br>
	 * called from the Deployment Tool GUI panel.<br> 
	 * 
	 * @return true is a panel was called even if cancel was pressed.
	 */
	public boolean setSameBandConfigureation()
	{
		JFrame lTempFrame = new JFrame();
		// The dialog opens only while the palette shows the same band map; otherwise the method
		// returns false with no dialog.
		if (mIsOnSameBandMap)
		{
			lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			lTempFrame.setPreferredSize(new Dimension(740,490));
			lTempFrame.setSize(new Dimension(740,490));
			lTempFrame.setEnabled(true);
			lTempFrame.setTitle(SAMEBAND_CONFIGURATION_FRAME_NAME);
			lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
			mSameBandConfigurationPanel  = new UISameBandConfigurationPanel(lTempFrame);
			final UIDialog lTempDialog = new UIDialog(lTempFrame,SAMEBAND_CONFIGURATION_FRAME_NAME,true, true);
			lTempDialog.setPanel(mSameBandConfigurationPanel);
			if (DeploymentSettingsDB.getInstance().getConfigureSameBandLocation().x!=-1)
			{
				lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getConfigureSameBandLocation());
			}
			else
			{
				lTempDialog.setLocation((new Double(mMainMenuDesktopPane.getLocationOnScreen().getX() + 70)).intValue(), (new Double(mMainMenuDesktopPane.getLocationOnScreen().getY() + 70)).intValue());
			}
			lTempDialog.addComponentListener(new java.awt.event.ComponentListener()
			{
				public void componentHidden(java.awt.event.ComponentEvent e)
				{
				}
				public void componentMoved(java.awt.event.ComponentEvent e)
				{
					DeploymentSettingsDB.getInstance().setConfigureSameBandLocation(e.getComponent().getLocation());
				}
				public void componentResized(java.awt.event.ComponentEvent e)
				{
				}
				public void componentShown(java.awt.event.ComponentEvent e)
				{
				}

			});
			lTempDialog.setAlwaysOnTop(true);
			lTempDialog.pack();
			lTempDialog.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent pEvent)
				{

					// 1 is OK, 3 is Apply
					if (lTempDialog.getPressedButton() == 1 || lTempDialog.getPressedButton() == 3)
					{
						// OK and Apply both push the panel's reduction count to the map panel.
						mMapPanel.setSameBandNumberOfTimesToDiminishDataRate(mSameBandConfigurationPanel.getNumberOfTimesToDiminishDataRate());
					}

				}
			});

			lTempDialog.setVisible(true);
			// Dropped once the dialog closes; the listener needs it only while the dialog is open.
			mSameBandConfigurationPanel = null;
			return true;
		}
		return false;
	}


	/**
	 * saves the switches and the project to the given path.
	 * 
	 * @param pSavePath the path of the saved project file
	 */
	public  void save(String pSavePath)
	{	

		try  
		{	
			// Every switch component's save runs before the snapshot below is built from the
			// settings DB.
			Enumeration<String> lSwitchNamesEnumeration = mSwitchList.keys();
			while (lSwitchNamesEnumeration.hasMoreElements())
			{
				String lTempSwitchName = lSwitchNamesEnumeration.nextElement();
				mSwitchList.get(lTempSwitchName).save();
			}
			String lTempSwitchName = null;
			
			// The snapshot bundles the map, the settings DB singleton and the program version.
			DeploymentSaveComponent lDeploymentSaveComponent = new DeploymentSaveComponent(mMapPanel.getMap(),DeploymentSettingsDB.getInstance(),ETProperties.getInstance().getVersion());						
			// Opening the file can throw FileNotFoundException, an IOException, which the outer
			// catch reports.
			FileOutputStream myFile = new FileOutputStream(pSavePath);
			try
			{
			ObjectOutputStream myObject = new ObjectOutputStream(myFile);
			myObject.writeObject(lDeploymentSaveComponent);
			myObject.flush();		
			myObject.close();
			}
			finally
			{
				// The file stream is closed in finally even when writing fails; the failure then
				// reaches the catch below.
				myFile.close();
			}
			// The success message appears only after writing and closing finish without an
			// exception.
			UISimpleDialog.showMessage(this, Messages.getString("SelsaLia.SaveSuccessMessage"));
		}
		catch(IOException e)
		{	
			UISimpleDialog.showError(this, Messages.getString("SelsaLia.SaveErrorMessage"));		
			ErrorLogger.getInstance().major("error at ETSelsaLia while trying to save project "+e.getMessage(),1);
		}
	}

	/**
	 * set the statistics console frame attached to the deployment tool.
	 * 
	 * @param pStatisticsFrame original detour statistics string console
	 */
	public void setConsole(ETStatistics pStatisticsFrame)
	{
		mStatisticsFrame = pStatisticsFrame;
		// Clears the console text, then passes the console to the map panel. The argument must not
		// be null.
		mStatisticsFrame.updateTextArea(new String(""));
		mMapPanel.setConsole(mStatisticsFrame);
	}

	/**
	 * shows the rescale panel for the map.
	 */
	public void rescale()
	{
		Boolean lIsArea;
		// Current settings preselect the panel: area versus distance, and meters versus the other
		// unit.
		if (DeploymentSettingsDB.getInstance().getAreaOrDistance().equals(Consts.AREA_STRING))
		{
			lIsArea = true;
		}
		else
		{
			lIsArea = false;
		}
		Boolean lIsMeters;
		if (DeploymentSettingsDB.getInstance().getForcedRadiusMetersOrFeetString().equals(Consts.METERS_STRING))
		{
			lIsMeters = true;
		}
		else
		{
			lIsMeters = false;
		}
		javax.swing.JFrame lTempFrame = new javax.swing.JFrame(RESCALE_SELECTION_FRAME_NAME);
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(RESCALE_DIMENSION_SIZE);
		lTempFrame.setSize(RESCALE_DIMENSION_SIZE);
		lTempFrame.setEnabled(true);
		lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
		UIRescale lRescalePanel = new UIRescale(lTempFrame,lIsArea.booleanValue() , lIsMeters.booleanValue(),false,getProjectType());
		UIDialog lTempDialog = new UIDialog(lTempFrame, RESCALE_SELECTION_FRAME_NAME, true, false);
		lTempDialog.setPanel(lRescalePanel);
		lTempDialog.setAlwaysOnTop(true);
		lTempDialog.setPreferredSize(RESCALE_DIMENSION_SIZE);
		lTempDialog.setSize(RESCALE_DIMENSION_SIZE);
		lTempDialog.pack();
		int lTempDialogXLocation;
		int lTempDialogYLocation;


		// The default position centres the packed dialog. On a 1920x1080 screen a 220x223 dialog
		// gets 960-110 = 850 and 540-111 = 429.
		lTempDialogXLocation = (new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth())).intValue();
		lTempDialogXLocation = lTempDialogXLocation/2 - lTempDialog.getWidth()/2;
		lTempDialogYLocation = (new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight())).intValue();
		lTempDialogYLocation = lTempDialogYLocation/2 - lTempDialog.getHeight()/2;

		if (DeploymentSettingsDB.getInstance().getRescaleLocation().x!=-1)
		{
			lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getRescaleLocation());
		}
		else
		{
			lTempDialog.setLocation(lTempDialogXLocation, lTempDialogYLocation);
		}
		lTempDialog.addComponentListener(new java.awt.event.ComponentListener()
		{
			public void componentHidden(java.awt.event.ComponentEvent e)
			{
			}
			public void componentMoved(java.awt.event.ComponentEvent e)
			{
				DeploymentSettingsDB.getInstance().setRescaleLocation(e.getComponent().getLocation());
			}
			public void componentResized(java.awt.event.ComponentEvent e)
			{
			}
			public void componentShown(java.awt.event.ComponentEvent e)
			{
			}

		});
		// The panel also starts with the stored rescale-action choice.
		lRescalePanel.setIsRescaleAction(DeploymentSettingsDB.getInstance().getIsRescaleAction());
		lTempDialog.setVisible(true);
		// On OK the choices are stored in the settings DB before the map panel rescales, so later
		// dialogs open with them.
		if (lTempDialog.getPressedButton() == 1)
		{
			String lAreaOrDistance = lRescalePanel.getAreaOrDistance();
			String lMetersOrFeet = lRescalePanel.getMetersOrFeet();
			DeploymentSettingsDB.getInstance().setAreaOrDistance(lAreaOrDistance);
			DeploymentSettingsDB.getInstance().setForcedRadiusMetersOrFeetString(lMetersOrFeet);
			DeploymentSettingsDB.getInstance().setIsRescaleAction(lRescalePanel.isRescaleAction());
			mMapPanel.rescale(lAreaOrDistance,lMetersOrFeet,lRescalePanel.isRescaleAction());	  
		}
	}
	/**
	 * handled by main panel.
	 * 
	 * @param pZoomIn true for zoom in and false for zoom out
	 * @return true in case something was done to the map
	 */
	public boolean zoom(boolean pZoomIn)
	{
		// Returns whatever the map panel reports about the zoom request.
		return mMapPanel.zoom(pZoomIn);
	}
	/**
	 * handled by main panel.
	 */
	public void showConnections()
	{
		mMapPanel.showConnections();
	}
	/**
	 * handled by main panel.
	 */
	public void showMagnifyingGlass()
	{
		// The monitor checkbox is passed along so the map panel can signal when the glass turns
		// off.
		mMapPanel.showMagnifyingGlass(mMagnifyningGlassMonitorCheckBox);
	}
	
	/**
	 * handled by main panel.
	 */
	public void setEnableDisableAddAPsBlanketColorsCheckBox(JCheckBox   pEnableAddAPsBlanketColorsCheckBox )
	{
		// Kept here for addSwitch and forwarded to the map panel.
		mEnableAddAPsBlanketColorsCheckBox = pEnableAddAPsBlanketColorsCheckBox;
		mMapPanel.setEnableDisableAddAPsBlanketColorsCheckBox(pEnableAddAPsBlanketColorsCheckBox);
	}
	
	
	
	/**
	 * gets all APs shapes connected to the switch that had their's radio selected to be configured through the configuration panel.
	 * 
	 * @param pSwitchName the name of the switch
	 * @param pVirtualSwitchNumber the number of the virtual switch if on switch , otherwise pass -1.
	 * @return all APs shapes connected to the switch based on it's virtual switch, that had their's own radio selected to be configured through the configuration panel.
	 */
	protected  ArrayList<ShapeComponent> getAPShapesForSpectrumCoverage(String pSwitchName, int pVirtualSwitchNumber)
	{	
		
		ArrayList<ShapeComponent> lAPsForCoverage = new ArrayList<ShapeComponent>();
		for (ShapeComponent lShapeIterator: mShapeList)
		{
			// Matches the exact class, the switch name, the enabled flag and the virtual switch
			// number. Passing -1 therefore selects APs that report virtual switch -1.
			if (lShapeIterator.getClass().equals(APComponent.class))
			{
				if (((APComponent)lShapeIterator).getSwitchName().equals(pSwitchName) 
						&& ((APComponent)lShapeIterator).isEnabled() && ((APComponent)lShapeIterator).getVirtualSwitchNumber()==pVirtualSwitchNumber )
				{
					lAPsForCoverage.add(lShapeIterator);
				}
			}
		}
		return lAPsForCoverage;
	}

	/**
	 * parses through the requested coverage strings list and based on them the switches and channels (if desired) to be covered.
	 * 
	 * @param pCoverageDecriptionStrings the strings that symbolize the requested coverage options
	 * @return ArrayList<CoverageComponent> a list of objects holding the AP component and the radio who's coverage will need to be covered.
	 */
	private ArrayList<CoverageComponent> getCoverageComponentsForCoverage(ArrayList<String> pCoverageDecriptionStrings)
	{
		ArrayList<CoverageComponent> lCoverageComponentForCoverage = new ArrayList<CoverageComponent>();
		// Replaced on every call, so it describes only the latest selection.
		mRequestedCoverageComponentsList = new ArrayList<RequestedCoverageComponent>();

		//first add the requested coverage stings to this class' list holding the requested values.
		//based on the requested values the shapelist will be iterated again for APs that match.
		for (String  pStringIterator : pCoverageDecriptionStrings)
		{
			String lTempSwitchName = getSwitchNameFromCoverageString(pStringIterator);
			// Whole switch: four requests for radios 1 to 4, with virtual switch -1.
			if (getTip(pStringIterator).equals(COVERAGE_CHOOSE_ALL_SWITCH_NAME_TIP))
			{
				for (int lRadioCounter=1;lRadioCounter<5;lRadioCounter++)
				{
					mRequestedCoverageComponentsList.add(new RequestedCoverageComponent(lTempSwitchName, -1, lRadioCounter));
				}
			}
			else
			{
				if (getTip(pStringIterator).equals(COVERAGE_CHOOSE_ALL_VIRTUAL_SWITCH_TIP) || getTip(pStringIterator).equals(COVERAGE_CHOOSE_VIRTUAL_SWITCH_AND_RADIO_TIP))
				{
					// Virtual switch options carry their number after the display name. A radio
					// option adds one request; a whole virtual switch adds four.
					int lTempVirtualSwitchNumber =  getVirtualSwitchFromCoverageString(pStringIterator,lTempSwitchName);
					if (getTip(pStringIterator).equals(COVERAGE_CHOOSE_VIRTUAL_SWITCH_AND_RADIO_TIP))
					{
						int lRadioNumber = getRadioNumberFromCoverageString(pStringIterator, lTempSwitchName);
						mRequestedCoverageComponentsList.add(new RequestedCoverageComponent(lTempSwitchName, lTempVirtualSwitchNumber, lRadioNumber));
					}
					else
					{
						for (int lRadioCounter=1;lRadioCounter<5;lRadioCounter++)
						{
							mRequestedCoverageComponentsList.add(new RequestedCoverageComponent(lTempSwitchName, lTempVirtualSwitchNumber, lRadioCounter));
						}
					}
				}
				else
				{
					// The remaining tip is switch plus radio, which gives one request with virtual
					// switch -1.
					int lRadioNumber = getRadioNumberFromCoverageString(pStringIterator, lTempSwitchName);
					mRequestedCoverageComponentsList.add(new RequestedCoverageComponent(lTempSwitchName, -1, lRadioNumber));
				}
			}
		}

		// Second pass: for every AP of exact class APComponent and every option naming its switch,
		// coverage entries are built. Each is added unless an equal entry is already in the
		// result.
		for (ShapeComponent lShapeIterator : mShapeList)
		{
			if (lShapeIterator.getClass().equals(APComponent.class))
			{
				for (String  pStringIterator : pCoverageDecriptionStrings)
				{
					String lTempSwitchName = getSwitchNameFromCoverageString(pStringIterator);
					if (lTempSwitchName.equals(((APComponent)lShapeIterator).getSwitchName()))
					{
						// A whole-switch option covers all four radios of the AP, whatever its
						// virtual switch.
						if (getTip(pStringIterator).equals(COVERAGE_CHOOSE_ALL_SWITCH_NAME_TIP))
						{
							for (int lRadioCounter=1;lRadioCounter<5;lRadioCounter++)
							{   
								CoverageComponent lTempCoverageComponent = new CoverageComponent((APComponent)lShapeIterator,lRadioCounter);
								boolean coverAlreadyExists = false;
								if (!lCoverageComponentForCoverage.isEmpty())
								{
									// Duplicates are found by a linear scan with
									// CoverageComponent.equals. Choosing both a whole switch and
									// one of its radios therefore yields that AP and radio once.
									for (int lBlanketCounter=0;lBlanketCounter<lCoverageComponentForCoverage.size() && !coverAlreadyExists;lBlanketCounter++)
									{
										if (lCoverageComponentForCoverage.get(lBlanketCounter).equals(lTempCoverageComponent))
										{
											coverAlreadyExists = true;
										}
									}
								}
								if (!coverAlreadyExists)
								{
									lCoverageComponentForCoverage.add(lTempCoverageComponent);	
								}
							}
						}
						else
						{
							if (getTip(pStringIterator).equals(COVERAGE_CHOOSE_ALL_VIRTUAL_SWITCH_TIP) || getTip(pStringIterator).equals(COVERAGE_CHOOSE_VIRTUAL_SWITCH_AND_RADIO_TIP))
							{
								int lTempVirtualSwitchNumber =  getVirtualSwitchFromCoverageString(pStringIterator,lTempSwitchName);
								// Virtual switch options apply only to APs on that virtual switch
								// number.
								if (((APComponent)lShapeIterator).getVirtualSwitchNumber()==lTempVirtualSwitchNumber)
								{
									if (getTip(pStringIterator).equals(COVERAGE_CHOOSE_VIRTUAL_SWITCH_AND_RADIO_TIP))
									{
										int lRadioNumber = getRadioNumberFromCoverageString(pStringIterator, lTempSwitchName);
										CoverageComponent lTempCoverageComponent = new CoverageComponent((APComponent)lShapeIterator,lRadioNumber);
										boolean coverAlreadyExists = false;
										if (!lCoverageComponentForCoverage.isEmpty())
										{
											for (int lBlanketCounter=0;lBlanketCounter<lCoverageComponentForCoverage.size() && !coverAlreadyExists;lBlanketCounter++)
											{
												if (lCoverageComponentForCoverage.get(lBlanketCounter).equals(lTempCoverageComponent))
												{
													coverAlreadyExists = true;
												}
											}
										}
										if (!coverAlreadyExists)
										{
											lCoverageComponentForCoverage.add(lTempCoverageComponent);	
										}
									}
									else
									{
										for (int lRadioCounter=1;lRadioCounter<5;lRadioCounter++)
										{
											CoverageComponent lTempCoverageComponent = new CoverageComponent((APComponent)lShapeIterator,lRadioCounter);
											boolean coverAlreadyExists = false;
											if (!lCoverageComponentForCoverage.isEmpty())
											{
												for (int lBlanketCounter=0;lBlanketCounter<lCoverageComponentForCoverage.size() && !coverAlreadyExists;lBlanketCounter++)
												{
													if (lCoverageComponentForCoverage.get(lBlanketCounter).equals(lTempCoverageComponent))
													{
														coverAlreadyExists = true;
													}
												}
											}
											if (!coverAlreadyExists)
											{
												lCoverageComponentForCoverage.add(lTempCoverageComponent);	
											}	
										}

									}
								} 
							}
							else
							{
								// Switch-plus-radio option: one entry for this AP and the parsed
								// radio, checked for duplicates the same way.
								int lRadioNumber = getRadioNumberFromCoverageString(pStringIterator, lTempSwitchName);
								CoverageComponent lTempCoverageComponent = new CoverageComponent((APComponent)lShapeIterator,lRadioNumber);
								boolean coverAlreadyExists = false;
								if (!lCoverageComponentForCoverage.isEmpty())
								{
									for (int lBlanketCounter=0;lBlanketCounter<lCoverageComponentForCoverage.size() && !coverAlreadyExists;lBlanketCounter++)
									{
										if (lCoverageComponentForCoverage.get(lBlanketCounter).equals(lTempCoverageComponent))
										{
											coverAlreadyExists = true;
										}
									}
								}
								if (!coverAlreadyExists)
								{
									lCoverageComponentForCoverage.add(lTempCoverageComponent);	
								}
							}
						}
					}
				}

			}
		}
		return lCoverageComponentForCoverage;
	}

	/**
	 * got a string that describes a coverage option and gets the switch name out of it.
	 * 
	 * @param pString coverage option string
	 * @return switch name
	 */
	private String getSwitchNameFromCoverageString(String pString)
	{
		String lSwitchName = null;
		// Strings no longer than padding plus tip plus one character give null.
		if ((pString.length() > COVERAGE_CHOOSE_TIP_LENGTH+COVERAGE_CHOOSE_EMPTY_SEPARATOR.length()+1) )
		{
			int lHighestStartIndexForEmprtyString = pString.indexOf(COVERAGE_CHOOSE_EMPTY_SEPARATOR);			
			while(pString.substring(lHighestStartIndexForEmprtyString+1, COVERAGE_CHOOSE_EMPTY_SEPARATOR.length()).equals(COVERAGE_CHOOSE_EMPTY_SEPARATOR))
			{
				lHighestStartIndexForEmprtyString++;
			}
			// The name runs from the end of the padding to just before the space and the tip.
			// Example: display A, padding length L, raw name R, total length L+17. indexOf gives
			// 1, so the name spans 1+L up to L+17-15 = L+2, which is R.
			lSwitchName = pString.substring(lHighestStartIndexForEmprtyString+COVERAGE_CHOOSE_EMPTY_SEPARATOR.length(),(pString.length())-COVERAGE_CHOOSE_TIP_LENGTH-1);
			return lSwitchName;
		}
		else
		{
			return lSwitchName;
		}
	}
	/**
	 * got a string that describes a coverage option and gets the virtual switch number out of it if existing, or -1 if not.
	 * 
	 * @param pString coverage option string
	 * @param pSwitchName switch name
	 * @return virtual switch number or -1 if not used
	 */
	private int getVirtualSwitchFromCoverageString(String pString,String pSwitchName)
	{
		// Stays -1 for short strings and for tips without a virtual switch.
		int lVirtualSwitchNumber = -1;
		if ((pString.length() > COVERAGE_CHOOSE_TIP_LENGTH+COVERAGE_CHOOSE_EMPTY_SEPARATOR.length()+1) )
		{
			if (getTip(pString).equals(COVERAGE_CHOOSE_ALL_VIRTUAL_SWITCH_TIP) || (getTip(pString).equals(COVERAGE_CHOOSE_VIRTUAL_SWITCH_AND_RADIO_TIP)))
			{
				// For display name A the number starts at 1+5 = 6. If the character at index 7 is
				// a space, the number has one digit, as in "A VS. 3" followed by padding or the
				// radio marker, both of which begin with a space. Numbers of three or more digits
				// are not read.
				if (!(pString.substring( ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length()+1,ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length()+2 ).equals(" ")))
				{
					// Reads the two characters right after the display name and " VS. ". For
					// display name "A" that is index 6 to 7, so "A VS. 12 ..." yields 12.
					lVirtualSwitchNumber =  new Integer(pString.substring( ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length(),ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length()+2 ));
				}
				else
				{
					lVirtualSwitchNumber =  new Integer(pString.substring( ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length(),ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length()+1 ));
				}
			}

		}
		return lVirtualSwitchNumber;
	}

	/**
	 * got a string that describes a coverage option and gets the radio number out of it if radio is used, or 0 if not.
	 * 
	 * @param pString coverage option string
	 * @param pSwitchName switch name
	 * @return radio number or 0 if not used
	 */
	private int getRadioNumberFromCoverageString(String pString,String pSwitchName)
	{
		int lVirtualSwitchNumber = -1;
		int lRadioNumber = 0;
		String lRadioNumberString = "";
		// Virtual switch tips first fetch the virtual switch number, because its digit count moves
		// the radio digit.
		if ((getTip(pString).equals(COVERAGE_CHOOSE_ALL_VIRTUAL_SWITCH_TIP) || getTip(pString).equals(COVERAGE_CHOOSE_VIRTUAL_SWITCH_AND_RADIO_TIP)))
		{
			lVirtualSwitchNumber = getVirtualSwitchFromCoverageString(pString,pSwitchName);	
		}
		if (lVirtualSwitchNumber!=-1)
		{
			// With a two-digit virtual switch number the radio digit sits one place further right.
			// Example: with display A and radio marker length M, virtual switch 3 puts it at
			// 1+5+1+M, and virtual switch 12 at 1+5+2+M.
			if (lVirtualSwitchNumber>9)
			{
				lRadioNumberString =  pString.substring( ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length()+2+RADIO_STRING_FOR_BLANKETS_SELECTION.length(),ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length()+2+RADIO_STRING_FOR_BLANKETS_SELECTION.length()+1 );
			}
			else
			{
				lRadioNumberString =  pString.substring( ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length()+1+RADIO_STRING_FOR_BLANKETS_SELECTION.length(),ToolsBundle.getSwitchName(pSwitchName).length()+VIRTUAL_SWITCH_STRING_FOR_BLANKETS_SELECTION.length()+1+RADIO_STRING_FOR_BLANKETS_SELECTION.length()+1 );
			}
		}
		else
		{
			// Without a virtual switch the digit directly follows the display name and the radio
			// marker, at index 1+M for display A.
			lRadioNumberString =  pString.substring( ToolsBundle.getSwitchName(pSwitchName).length()+RADIO_STRING_FOR_BLANKETS_SELECTION.length(),ToolsBundle.getSwitchName(pSwitchName).length()+RADIO_STRING_FOR_BLANKETS_SELECTION.length()+1 );
		}

		// One character is read, so only single-digit radios fit. It is parsed with new Integer,
		// and a non-digit throws NumberFormatException.
		if (lRadioNumberString.length()>0)
		{

			if (lRadioNumberString.substring(1,1).equals(" "))
			{
				lRadioNumber = new Integer(lRadioNumberString.substring(0,0));
			}
			else
			{
				lRadioNumber = new Integer(lRadioNumberString);
			}
		}
		return lRadioNumber;
	}

	/**
	 * based on length of coverage string, gets the tip that was added to a blanket selection string.
	 * 
	 * @param pString coverage option string
	 * @return the tip part of coverage option string
	 */
	private String getTip(String pString)
	{
		// Returns null for short strings. Callers call equals on the result, so they need strings
		// in the full option format.
		if ((pString.length() >  COVERAGE_CHOOSE_TIP_LENGTH+COVERAGE_CHOOSE_EMPTY_SEPARATOR.length()+1))
		{
			return pString.substring(pString.length()-COVERAGE_CHOOSE_TIP_LENGTH);
		}
		else
		{
			return null;
		}
	}

	/**
	 * when the user alters the environmental settings for the loaded project.<br>
	 *  these changes should be handled by each AP/switch/Blankets in the project.
	 */
	public void refreshEnvironmentalSettings()
	{
		if (mShapeList!=null)
		{
			for (ShapeComponent lShapeIterator : mShapeList) 
			{
				// Only switch components of exact class are refreshed here; the map panel's
				// refresh(true) follows for the whole map.
				if (lShapeIterator.getClass().equals(DeploymentSwitchComponent.class))
				{
					lShapeIterator.refresh(); 	 
				}
			}
		}
		mMapPanel.refresh(true);
	}

	/**
	 * computes the distance from one point to another.
	 * 
	 * @param pFirstX first point's X-axis
	 * @param pFirstY first point's Y-axis
	 * @param pSecondX second point's X-axis
	 * @param pSecondY second point's Y-axis
	 * 
	 * @return the distance from one point to another.
	 */
	private static Double computeDistanceInMeters(double pFirstX,double pFirstY,double pSecondX,double pSecondY)
	{
		// Plain Euclidean distance in the coordinates' own unit: (0,0) to (3,4) gives 5.
		return Math.hypot((Math.abs(pFirstX-pSecondX)), (Math.abs(pFirstY-pSecondY)));
	}

	/**
	 * changes the Magnifying glass toolbar icon to an activated state / non activated state .
	 * 
	 * @param pMagnifyingGlassIsOn represents state
	 */
	private void setMagnifyingGlassIcon(boolean pMagnifyingGlassIsOn)
	{
		((ImageIcon)mButtonMagnifyingGlass.getIcon()).getImage().flush();
		// The on state shows the disabled-looking variant and the off state the normal one, each
		// at 32 or 24 pixels according to mIconsAreLarge.
		if (pMagnifyingGlassIsOn)
		{
			if (mIconsAreLarge)
			{
				mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_DISABLED32_IMAGE);
			}
			else
			{
				mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_DISABLED24_IMAGE);
			}
		}
		else
		{
			if (mIconsAreLarge)
			{
				mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_GLASS32_IMAGE);
			}
			else
			{
				mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_GLASS24_IMAGE);
			}
		}
	}
	/**
	 * changes the map type toolbar icon to an activated state / non activated state .
	 * 
	 * @param pEnableMapTypeIcon represents state
	 */
	protected void setMapTypeIcon(boolean pEnableMapTypeIcon)
	{
		// The 24-pixel palette image is set and flushed first, then replaced by the variant for
		// the requested state and size.
		mButtonDrawPalette.setIcon(Globals.PALETTE24_IMAGE); 
		((ImageIcon)mButtonDrawPalette.getIcon()).getImage().flush();
		// True shows the normal icon; false shows the disabled-looking one used while a palette is
		// displayed.
		if (pEnableMapTypeIcon)
		{
			if (mIconsAreLarge)
			{
				mButtonDrawPalette.setIcon(Globals.PALETTE32_IMAGE);
			}
			else
			{
				mButtonDrawPalette.setIcon(Globals.PALETTE24_IMAGE);
			}
		}
		else
		{
			if (mIconsAreLarge)
			{
				mButtonDrawPalette.setIcon(Globals.PALETTE_DISABLED32_IMAGE);
			}
			else
			{
				mButtonDrawPalette.setIcon(Globals.PALETTE_DISABLED24_IMAGE);
			}
		}
	}
	/**
	 * changes the Show Covers toolbar icon to an activated state / non activated state .
	 * 
	 * @param pEnableShowCovers represents state
	 */
	protected void setShowCoversIcon(boolean pEnableShowCovers)
	{
		// Same pattern as setMapTypeIcon: a fixed 24-pixel icon is set and flushed, then the state
		// and size variant replaces it.
		mButtonColorChoose.setIcon(Globals.TWO_COLOURS24_IMAGE); 
		((ImageIcon)mButtonColorChoose.getIcon()).getImage().flush();
		// True shows the normal icon; false shows the disabled-looking one used while blankets are
		// drawn.
		if (pEnableShowCovers)
		{
			if (mIconsAreLarge)
			{
				mButtonColorChoose.setIcon(Globals.TWO_COLOURS32_IMAGE);
			}
			else
			{
				mButtonColorChoose.setIcon(Globals.TWO_COLOURS24_IMAGE);
			}
		}
		else
		{
			if (mIconsAreLarge)
			{
				mButtonColorChoose.setIcon(Globals.TWO_COLOURS_DISABLE32_IMAGE);
			}
			else
			{
				mButtonColorChoose.setIcon(Globals.TWO_COLOURS_DISABLE24_IMAGE);
			}
		}
	}	      
	
	/**
	 * changes the toolbar to support different icons sizes(large/small).
	 * 
	 * @param pEnlargeIcons if true then large icons would be displayed on the toolbar
	 */
	public void changeToolBarIconsSize(boolean pEnlargeIcons)
	{
		((ImageIcon)mButtonPrint.getIcon()).getImage().flush();
		((ImageIcon)mButtonZoomIn.getIcon()).getImage().flush();
		((ImageIcon)mButtonZoomOut.getIcon()).getImage().flush();
		((ImageIcon)mButtonDrawPalette.getIcon()).getImage().flush();
		((ImageIcon)mButtonSameBandConfiguration.getIcon()).getImage().flush();
		((ImageIcon)mButtonColorChoose.getIcon()).getImage().flush();
		((ImageIcon)mButtonRescale.getIcon()).getImage().flush();
		((ImageIcon)mButtonBlanket.getIcon()).getImage().flush();
		((ImageIcon)mButtonShowConnections.getIcon()).getImage().flush();
		((ImageIcon)mButtonMagnifyingGlass.getIcon()).getImage().flush();
		((ImageIcon)mButtonSeparator1.getIcon()).getImage().flush();
		


		
		// Only the magnifying glass checks a state flag; every other button gets its plain variant
		// at the new size.
		if (pEnlargeIcons)
		{
			mButtonPrint.setIcon(Globals.PRINT32_IMAGE);
			mButtonZoomIn.setIcon(Globals.ZOOM_IN32_IMAGE);
			mButtonZoomOut.setIcon(Globals.ZOOM_OUT32_IMAGE);
			mButtonDrawPalette.setIcon(Globals.PALETTE32_IMAGE); 
			mButtonSameBandConfiguration.setIcon(Globals.SAMEBAND_CONFIGURATION32_IMAGE); 
			mButtonColorChoose.setIcon(Globals.TWO_COLOURS32_IMAGE); 
			mButtonRescale.setIcon(Globals.RESCALE32_IMAGE);
			mButtonBlanket.setIcon(Globals.BLANKET32_IMAGE);
			mButtonShowConnections.setIcon(Globals.SHOW_CONNECTIONS32_IMAGE);
			if (mMagnifyingGlassOn )
			{
				mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_DISABLED32_IMAGE);
			}
			else
			{
				mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_GLASS32_IMAGE);
			}
			mButtonSeparator1.setIcon(Globals.SEPARATOR32_IMAGE);
			mButtonSeparator2.setIcon(Globals.SEPARATOR32_IMAGE);
			// The preferred height follows the icon set, at 40 for large icons and 33 for small
			// ones.
			mToolBar.setPreferredSize(new Dimension(mToolBar.getWidth(),TOOLBAR_LARGE_HIGHT));
		}
		else
		{
			mButtonPrint.setIcon(Globals.PRINT24_IMAGE);
			mButtonZoomIn.setIcon(Globals.ZOOM_IN24_IMAGE);
			mButtonZoomOut.setIcon(Globals.ZOOM_OUT24_IMAGE);
			mButtonDrawPalette.setIcon(Globals.PALETTE24_IMAGE); 
			mButtonSameBandConfiguration.setIcon(Globals.SAMEBAND_CONFIGURATION24_IMAGE); 
			mButtonColorChoose.setIcon(Globals.TWO_COLOURS24_IMAGE); 
			mButtonRescale.setIcon(Globals.RESCALE24_IMAGE);
			mButtonBlanket.setIcon(Globals.BLANKET24_IMAGE);
			mButtonShowConnections.setIcon(Globals.SHOW_CONNECTIONS24_IMAGE);
			if (mMagnifyingGlassOn )
			{
				mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_DISABLED24_IMAGE);
			}
			else
			{
				mButtonMagnifyingGlass.setIcon(Globals.MAGNIFYING_GLASS24_IMAGE);
			}

			mButtonSeparator1.setIcon(Globals.SEPARATOR24_IMAGE);
			mButtonSeparator2.setIcon(Globals.SEPARATOR24_IMAGE);
			mToolBar.setPreferredSize(new Dimension(mToolBar.getWidth(),TOOLBAR_SMALL_HIGHT));
		}

		// Assigned last, after the icons are swapped, so later calls to the icon setters pick the
		// new size.
		mIconsAreLarge = pEnlargeIcons;
	}

	/**
	 * handled by main map panel.
	 * 
	 * @param pThickAssociationLines if true then thick association lines are used in this map
	 */
	public void setThickAssociationLines(boolean pThickAssociationLines)
	{
		// Delegates to the map panel without changing any state in this frame.
		mMapPanel.setThickAssociationLines(pThickAssociationLines);
	}

	
	/**
	 * handled by main map panel.
	 * 
	 * @param pEnlargeIcons if true then large icons are used in this map
	 */
	public void enlargeMapIcons(boolean pEnlargeIcons)
	{
		// Delegates to the map panel, always with true as the second argument.
		mMapPanel.enlargeIcons(pEnlargeIcons,true);
	}

	
	/**
	 * may be overridden by subclasses.
	 * 
	 * @return int constant project type 
	 */
	protected int getProjectType()
	{
		// Subclasses override this. The value is passed to the map panel, the report panels, the
		// switch components and the toolbar image error log.
		return Consts.DEPLOYMENT_PROJECT;
	}
	
	/**
	 * may be overridden by subclasses.
	 * 
	 * @return SettingsDB based on project type 
	 */
	protected SettingsDB getToolSettingsDBInstance()
	{
		// Used by initWelteLorAndShapeList and selectSwitchesAndChannelsForCoverage; other methods
		// here call DeploymentSettingsDB directly.
		return DeploymentSettingsDB.getInstance();
	}

	/**
	 * used only when frame was closed and need to clear the memory from this frame' object. 
	 */
	public void flush()
	{
		// The lists are nulled, so any later call that touches them throws NullPointerException.
		// Call this only for a closed frame.
		if (mShapeList!=null)
		{
			mShapeList.clear();
			mShapeList = null;
		}
		if (mBlanketList!=null)
		{
			mBlanketList.clear();
			mBlanketList = null;
		}
		if (mRequestedCoverageComponentsList!=null)
		{
			mRequestedCoverageComponentsList.clear();
			mRequestedCoverageComponentsList = null;
		}
		if (mSwitchList!=null)
		{
			mSwitchList.clear();
			mSwitchList = null;
		}
		// The map panel is flushed through an overridable hook, after the shared lists are
		// emptied.
		flushMapPanel();
		if (mToolBarImage!=null)
		{
			mToolBarImage.flush();
		}
		// nullifySettings acts on the settings singleton, which every caller of
		// DeploymentSettingsDB.getInstance shares.
		flushSettings();
	}

	/**
	 * handled by main map panel.
	 */
	protected void  flushMapPanel()
	{
		mMapPanel.flush();
	}
	/**
	 * clears the deployment settings.
	 */
	protected void flushSettings()
	{
		DeploymentSettingsDB.getInstance().nullifySettings();
	}

	/**
	 * handled by main map panel.
	 */
	public void destroyConsole()
	{
		// Clears the local reference, then has the map panel drop its own console.
		mStatisticsFrame = null;
		mMapPanel.destroyConsole();
	}





}
