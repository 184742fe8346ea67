package selsaLia.ui;

import selsaLia.logic.MapStatisticsObservable;
import selsaLia.logic.RequestedCoverageComponent;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;

import welteLor.logic.APComponent;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.ui.UISetSwitchPanel;

import utils.Consts;
import utils.CoverageComponent;
import utils.ETProperties;
import utils.ErrorLogger;
import utils.Messages;
import utils.ToolsBundle;
import utils.ui.Corner;
import utils.ui.DetachedMagnifyingGlass;
import utils.ui.ETFileChooser;
import utils.ui.ETStatistics;
import utils.ui.Rule;
import utils.ui.ScrollablePicture;
import utils.ui.ShapeComponent;
import utils.ui.UIDialog;
import utils.ui.UIRescale;
import utils.ui.UISimpleDialog;

/**
 *	This class is the parent map class for the Deployment Tool
 *	and in charge of the mouse and map Listeners
 *
 * @see	selsaLia.ui.ETSelsaLia
 */
public class ETDeploymentMapPanel extends JPanel
        implements	MouseMotionListener,
        MouseListener,
        ActionListener,
        ItemListener
{
    static final long serialVersionUID = 7752366L;
    /**
     *  Scale values and indicators
     */
    public final static double MINIMUM_ENLARGE_MODIFIER = 0.1;
    /**
     * These bound mEnlargeMultiplier and must stay the first and last steps of the zoom tables.
     */
    public final static double MAXIMUM_ENLARGE_MODIFIER = 4.0;

    /**
     * Values of mStatisticsIsOn, telling which source the statistics console observes.
     */
    public final static int STATISTICS_ON_MAP = 1;
    public final static int STATISTICS_ON_SWITCH = 2;
    public final static int STATISTICS_ON_AP = 3;

    /**
     * Without a saved location, the edit switch dialog is placed this far left of and above the
     * screen center; on a 1920 by 1080 screen that is at 660, 340.
     */
    public final static int EDIT_SWITCH_DIALOG_INSET_X_FROM_END = 300;
    public final static int EDIT_SWITCH_DIALOG_INSET_Y_FROM_END = 200;

    /**
     * At zoom 1.0, one meter is this many picture pixels until the user rescales.
     */
    public static final int DEFAULT_PIXELS_PER_METER = 38; //approximate number of screen pixels for each meter

    public final static String FEET_SHORT = Messages.getString("FeetShort");
    public final static String METERS_SHORT = Messages.getString("MetersShort");
    /**
     * Marks "no reach warning". Messages are compared with it by equals, so a real warning must
     * never equal it.
     */
    public final static String NO_SWITCH_TO_APS_UNREACHABLE_MESSAGE = "";

    /**
     * Same factor as the largest zoom step, 4.0.
     */
    public final static int RULER_INITIAL_SIZE_MULTIPLIER = 4;

    /**
     * Digits beyond this are cut, not rounded.
     */
    public final static int MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT = 2;

    /**
     *  Messages and Static Strings
     */
    public final static String RESCALE_SELECTION_FRAME_NAME = Messages.getString("Rescale.SelectionRescaleOnlyDialogName");
    public final static String SET_SWITCH_FRAME_NAME = Messages.getString("AddSwitchPanel.Set.FrameName");

    public final static String METERS_FEET_TOGGLE_BUTTON = Messages.getString("DeploymentMapPanel.ToolTip.MeterFeetButton");
    public final static String DATA_RATE_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.DataRate");
    public final static String RX_POWER_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.RXPower");
    public final static String SAMEBAND_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.SameBand");

    public final static String SWITCH_NAME_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.SwitchName");
    public final static String VIRTUAL_SWITCH_NUMBER_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.VirtualSwitchNumber");
    public final static String RADIO_NUMBER_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.RadioNumber");
    public final static String MINIMUM_DATA_RATE_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.MinimumDataRate");
    public final static String BAND_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.Band");
    public final static String DATA_RATE_SUFFIX_MAP_TYPE_DESCRIPTION = Messages.getString("DeploymentMapPanel.MapTypeDescription.MBPS");

    public final static String REMOVE_AP_CONFIRMATION_MESSAGE = Messages.getString("DeploymentMapPanel.Confirmation.RemoveAP");
    public final static String REMOVE_SWITCH_CONFIRMATION_MESSAGE = Messages.getString("DeploymentMapPanel.Confirmation.RemoveSwitch");

    /**
     *  The screen - map coordinates system
     */
    protected Dimension mScreenSize;//this Dimension will hold the screen dimension size.
    protected int mScreenHeight;
    protected int mScreenWidth;
    
    /**
     *  Statistics
     *  For display of coordinates and such
     */
    protected ETStatistics mStatisticsFrame;
    protected MapStatisticsObservable mMapStatisticsObservable;
    protected boolean mMapObserved;

    /**
     *  Image parameters
     */
    protected ImageIcon mMap = null;
    protected Image mMapImage = null;
    protected JLabel mLegendLabel = null;
    protected JLabel mCoordinatesLabel = null;
    protected JLabel mMapTypeInformationLabel = null;

    /**
     *  Secondary screen for a magnifying glass functionality
     */
    protected JFrame mMagnifyingGlassFrame = null;
    protected DetachedMagnifyingGlass mMagnifyingGlass;
    protected JCheckBox mMagnifyningGlassMonitorCheckBox;
    protected JCheckBox mEnableAddAPsBlanketColorsCheckBox;

    /**
     *  Refers to the frame containing the map
     */
    protected ETSelsaLia mSelsaLiaFrame;

    /**
     *  the path of the map picture in use
     */
    protected URL mMapPictureURL = null;

    /**
     *  Rulers on the Tool
     */
    protected Rule mColumnView;
    protected Rule mRowView;
    protected JToggleButton mIsMetric;

    /**
     *  Map contatiner
     */
    protected ScrollablePicture mPicture;
    protected JScrollPane mPictureScrollPane;
    protected JPanel mButtonCorner;
    protected JPanel mSouthPanel;
    
    /**
     *  map menu
     */
    protected JMenuItem mMapAddSwitchMenuItem;
    protected JMenuItem mMapAddAPsMenuItem;
    protected JMenuItem mMapSaveAsImageMenuItem;
    protected JMenuItem mMapEnlargeIconSizeMenuItem;
    protected JMenuItem mMapReduceIconSizeMenuItem;
    protected JMenuItem mMapZoomInMenuItem;
    protected JMenuItem mMapZoomOutMenuItem;


    /**
     *  switch menu
     */
    protected JMenuItem mSwitchEditMenuItem;
    protected JMenuItem mSwitchAddAPsMenuItem;
    protected JMenuItem mSwitchShowConnectionsMenuItem;
    protected JMenuItem mSwitchReportMenuItem;
    protected JMenuItem mSwitchEnlargeIconSizeMenuItem;
    protected JMenuItem mSwitchReduceIconSizeMenuItem;
    protected JMenuItem mSwitchRemoveMenuItem;

    /**
     *  AP menu
     */
    protected JMenuItem mAPEnlargeIconSizeMenuItem;
    protected JMenuItem mAPReduceIconSizeMenuItem;
    protected JMenuItem mAPDisableMenuItem;

    /**
     *  Menu Popups items
     */
    protected JPopupMenu mMapPopupMenu;
    protected JPopupMenu mSwitchPopupMenu;
    protected JPopupMenu mAPPopupMenu;

    /**
     *  Calculated or user set conversion ratio of pixels per meter/feet
     */
    protected int mTextLengthForLabel;
    /**
     * Changed through enlargeIcons, this is always one of the icon steps from 0.4 to 2.0.
     */
    protected double mIconSizeMultiplier;
    /**
     * The current zoom step, always a key of the zoom tables.
     */
    protected double mEnlargeMultiplier;
    /**
     * The scale at zoom 1.0; on screen it is multiplied by the zoom multiplier.
     */
    protected double mPixelsPerMeter;

    /**
     *  Rescale parameters and indicators
     */
    protected boolean mIsRescaleMode;
    protected boolean mIsAreaRescale;
    protected boolean mIsMetersRescale;
    protected boolean mIsRescaleAction;
    protected String mMetersOrFeet;
    protected String mAreaOrDistance;
    /**
     * The press point of a rescale drag, in picture pixels.
     */
    protected int mStartXForRescale;
    protected int mStartYForRescale;
    protected int mCalculatedRectangleStartX;
    protected int mCalculatedRectangleStartY;
    /**
     * Positive for an area; signed for a distance until the release takes its magnitude.
     */
    protected int mCalculatedRectangleWidth;
    protected int mCalculatedRectangleHeight;

    /**
     *  Hash tables and vector of ShapeComponents
     */
    protected Hashtable<Double, Double> mNextEnlargeHashTable;
    protected Hashtable<Double, Double> mNextDiminishHashTable;
    protected Hashtable<Double, Double> mShapeEnlargeToMapEnlargeConversionTable;
    protected Hashtable<Double, Double> mShapeManuallyEnlargeTable;
    protected Hashtable<Double, Double> mShapeManuallyReduceSizeTable;
    protected Vector<ShapeComponent> mShapeList = null;
    /**
     * Non-null while a spectrum palette is displayed.
     */
    protected ArrayList<ShapeComponent> mAPsForSpectrumCoverageList = null;
    protected ArrayList<CoverageComponent> mBlanketsList = null;
    protected ArrayList<RequestedCoverageComponent> mRequestedCoverageComponentsList = null;

    /**
     * Shape possessing parameters and indicators
     */
    protected boolean mAShapeIsDragged;
    protected ShapeComponent mDraggedShape = null;
    protected ShapeComponent mFocusedShape = null;
    protected ShapeComponent mLastClickedShape = null;
    protected ShapeComponent mRightClickedShape = null;
    protected int mInsetXforDragShape;
    protected int mInsetYforDragShape;
    /**
     * The last right-click point on empty map, in picture pixels.
     */
    protected int mXLocationClickedOnTheMap;
    protected int mYLocationClickedOnTheMap;
    /**
     * True while a shape holds the hover focus, so mouseMoved can skip repeated repaints.
     */
    protected boolean mFocusAlreadyFound = false;

    /**
     * Observer for map misc action
     */
    protected int mStatisticsIsOn;

    /**
     *  messages and indicators regarding the reach of switches to the APs.
     */
    protected boolean mSwitchAPsCantReachAllMapMessageShouldAppear;
    /**
     * Set when a switch is dropped; shown only if the drop followed a real drag.
     */
    protected String mSwitchAPsCantReachAllMapMessage;

    /**
     *  Indicators
     */
    protected boolean mSomethingIsDragged = false;

    /**
     *	A tracker for ensuring that image was fully loaded
     *  regardless of it's size
     */
    protected MediaTracker mMediaTracker;

    /**
     * tool type (Deployment or Installation)
     */
    protected int mTool;

    //the switch list of the map
    protected Hashtable<String, DeploymentSwitchComponent> mSwitchList = null;



    /**
     * Constructor - instantiate the map
     * @param pSelsaLiaFrame	deployment frame
     * @param pPicturePath	    path to the map picture
     */
    public ETDeploymentMapPanel(ETSelsaLia pSelsaLiaFrame, String pPicturePath) throws Exception
    {
        // A map opened from a picture starts at the default scale and writes it into the settings,
        // replacing any saved value. The constructor that takes an ImageIcon reads the saved scale
        // instead.
        mPixelsPerMeter = DEFAULT_PIXELS_PER_METER;
        mTool = Consts.DEPLOYMENT_PROJECT;
        DeploymentSettingsDB.getInstance().setPixelsPerMeter(mPixelsPerMeter);

        mSwitchAPsCantReachAllMapMessageShouldAppear = false;
        mStatisticsFrame = null;
        mAShapeIsDragged = false;
        mMapObserved = false;
        mStatisticsIsOn = STATISTICS_ON_MAP;

        //set up the screen size
        setScreenSizeFields();

        mSelsaLiaFrame = pSelsaLiaFrame;

        //init the observables
        mMapStatisticsObservable = new MapStatisticsObservable();

        //init the mouse listeners
        addMouseMotionListener(this);
        addMouseListener(this);

        //init the indicators
        mIsRescaleMode = false;
        mEnlargeMultiplier = 1.0;
        mIconSizeMultiplier = 1.0;

        // The zoom and icon tables must exist before setMap, because the rulers and listeners it
        // sets up look up the current step.
        initEnlargeDiminishTables();

        try
        {
            //fetch the image from the provided path and create the map
            setMapImages(pPicturePath);
            setMap();
            // This must follow setMap, which creates the menu item through preparePopupMenus. A
            // map loaded from a picture has no switches yet, so adding APs starts disabled.
            enableAddAPsMenu(false);
        }
        catch(Exception e)
        {
            // Load errors are logged and shown to the user but not passed on, so construction
            // still completes.
            ErrorLogger.getInstance().major("ETDeploymentMapPanel first constructor (using path)- error loading picture from the path : " + pPicturePath + ", the file might not be an image "+e.getMessage()+" "+e, mTool);
            UISimpleDialog.showWarning(Messages.getString("DeploymentMapPanel.loadPicture.ErrorLoadingPicture")+" "+Messages.getString("ErrorStillOccurs"));
        }
    }

    /**
     * Constructor - instantiate the map
     * @param pSelsaLiaFrame	deployment frame
     * @param pMapImageIcon	the map image
     * @param pTool tool type, Deployment or Installation
     */
    public ETDeploymentMapPanel(ETSelsaLia pSelsaLiaFrame, ImageIcon pMapImageIcon, int pTool) throws Exception
    {
        // The scale comes from getToolSettingsDBInstance(), so a subclass that overrides it
        // supplies its own. A negative stored value falls back to DEFAULT_PIXELS_PER_METER.
        refreshPixelsPerMeter();
        mTool = pTool;
        mSwitchAPsCantReachAllMapMessageShouldAppear = false;

        mStatisticsFrame = null;
        mAShapeIsDragged = false;
        mMapObserved = false;
        mStatisticsIsOn = STATISTICS_ON_MAP;

        //set up the screen size
        setScreenSizeFields();

        mSelsaLiaFrame = pSelsaLiaFrame;

        mMapStatisticsObservable = new MapStatisticsObservable();

        //init the mouse and map listeners
        addMouseMotionListener(this);
        addMouseListener(this);

        //init the indicators
        mIsRescaleMode = false;
        mEnlargeMultiplier = 1.0;
        mIconSizeMultiplier = 1.0;

        initEnlargeDiminishTables();

        try
        {
            //fetch the image from the provided image icon and create the map
            setMapImages(pMapImageIcon);
            setMap();
        }
        catch(Exception e)
        {
            ErrorLogger.getInstance().major("ETDeploymentMapPanel second constructor (using image)- error loading picture, the file might not be an image "+e.getMessage()+" "+e, mTool);
            UISimpleDialog.showWarning(Messages.getString("DeploymentMapPanel.loadPicture.ErrorLoadingProject")+" "+Messages.getString("ErrorStillOccurs"));
        }
    }

    /**
     * A null or empty list disables adding APs. A non-empty list leaves the menu item as it is; it
     * is never enabled here.
     */
    public void setSwitchList(Hashtable<String, DeploymentSwitchComponent> pSwitchList)
    {
        mSwitchList = pSwitchList;
        if (mSwitchList == null)
            enableAddAPsMenu(false);
        else if (mSwitchList.isEmpty())
            enableAddAPsMenu(false);
    }

    /**
     *	Returns the screen's upper corner X value
     * @return int
     */
    public int getVisibleStartX()
    {
        return 0 - mPicture.getX();//invert to positive (picture's x is 0 or a negative number, but we need a positive number)
    }

    /**
     *	Returns the screen's upper corner Y value
     * @return int
     */
    public int getVisibleStartY()
    {
        return 0 - mPicture.getY();//invert to positive (picture's y is 0 or a negative number, but we need a positive number)
    }

    /**
     *	Returns the picture width
     * @return int
     */
    public int getPictureWidth()
    {
        return mPicture.getImageWidth();
    }

    /**
     *	Returns the picture Height
     * @return int
     */
    public int getPictureHeight()
    {
        return mPicture.getImageHeight();
    }

    /**
     * Sets the shapes vector
     * @param pShapeList the vector of all shapes
     */
    public void setShapeVector(Vector<ShapeComponent> pShapeList)
    {
        mShapeList = pShapeList;
        mPicture.setShapeVector(pShapeList);
    }

    /**
     *	Repaints all screen components (picture included)
     *  parameter indicated whether to recalculate the colors
     *
     *  @param pWithRecalculate - indicator to recalculate colors
     */
    public void refresh(boolean pWithRecalculate)
    {
        // Colors are recalculated only while a spectrum list is displayed. With blankets or
        // nothing drawn, only a repaint is done.
        if (pWithRecalculate && mAPsForSpectrumCoverageList != null)
        {
            performAdditionalTasksBeforeRecalculateSpectrumColors();
            mPicture.setRecalculateSpectrumColors(true);
        }
        mPicture.refresh();
    }

    /**
     * Get the general enlarge multiplier for the ruler
     * @return the ruler multiplier
     */
    public double getEnlargeMultiplier()
    {
        return mEnlargeMultiplier;
    }

    /**
     * Get the icon size multiplier (0.4 to 2.0)
     * @return the icon size multiplier
     */
    public double getIconSizeMultiplier()
    {
        return mIconSizeMultiplier;
    }

    /**
     * get the value of enlarge proportionally to the current ruler multiplier
     * @return the value of enlarge proportionally to the current ruler multiplier
     */
    public double getLocationForZoomMultiplier()
    {
        // The current multiplier must be a key of the conversion table; see
        // initEnlargeDiminishTables.
        return mShapeEnlargeToMapEnlargeConversionTable.get(getEnlargeMultiplier()).doubleValue();
    }

    /**
     * Set the dimension for the current screen
     */
    protected void setScreenSizeFields()
    {
        mScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        mScreenHeight = (new Double (mScreenSize.getHeight()).intValue());
        mScreenWidth = (new Double (mScreenSize.getWidth()).intValue());
    }

    /**
     *  init the tables for enlarging and reducing the map with the enlarge zoom
     */
    protected void initEnlargeDiminishTables()
    {
        mNextEnlargeHashTable = new Hashtable<Double, Double>();
        mNextDiminishHashTable = new Hashtable<Double, Double>();
        mShapeEnlargeToMapEnlargeConversionTable = new Hashtable<Double, Double>();

        // Icon sizes step by 0.2 from 0.4 to 2.0. The enlarge table maps 2.0 to itself and the
        // reduce table maps 0.4 to itself, so pressing enlarge or reduce at a bound leaves the
        // size unchanged instead of failing the lookup.
        mShapeManuallyEnlargeTable = new Hashtable<Double, Double>();
        mShapeManuallyReduceSizeTable = new Hashtable<Double, Double>();

        // The zoom steps run from 0.1 to 4.0. Every value of mEnlargeMultiplier comes from these
        // tables, so it always equals one of these keys exactly. A Hashtable lookup on Double
        // needs that exact match: a value outside the key set makes get return null, and the
        // following doubleValue() throws. The enlarge table has no entry for 4.0 and the diminish
        // table has none for 0.1, which is why zoom checks both bounds before looking up.
        mNextEnlargeHashTable.put(0.1, 0.2);
        mNextEnlargeHashTable.put(0.2, 0.3);
        mNextEnlargeHashTable.put(0.3, 0.4);
        mNextEnlargeHashTable.put(0.4, 0.5);
        mNextEnlargeHashTable.put(0.5, 0.6);
        mNextEnlargeHashTable.put(0.6, 0.8);

        mNextEnlargeHashTable.put(0.8, 1.0);
        mNextEnlargeHashTable.put(1.0, 1.25);
        mNextEnlargeHashTable.put(1.25, 1.5);
        mNextEnlargeHashTable.put(1.5, 1.75);
        mNextEnlargeHashTable.put(1.75, 2.0);

        mNextEnlargeHashTable.put(2.0, 2.5);
        mNextEnlargeHashTable.put(2.5, 3.0);
        mNextEnlargeHashTable.put(3.0, 3.5);
        mNextEnlargeHashTable.put(3.5, 4.0);

        // Each entry here is the exact inverse of an entry in mNextEnlargeHashTable, for example
        // 1.25 back to 1.0. zoom relies on this to undo a step that the picture refused, so the
        // two tables must be edited together.
        mNextDiminishHashTable.put(0.2, 0.1);
        mNextDiminishHashTable.put(0.3, 0.2);
        mNextDiminishHashTable.put(0.4, 0.3);
        mNextDiminishHashTable.put(0.5, 0.4);
        mNextDiminishHashTable.put(0.6, 0.5);
        mNextDiminishHashTable.put(0.8, 0.6);

        mNextDiminishHashTable.put(1.0, 0.8);
        mNextDiminishHashTable.put(1.25, 1.0);
        mNextDiminishHashTable.put(1.5, 1.25);
        mNextDiminishHashTable.put(1.75, 1.5);
        mNextDiminishHashTable.put(2.0, 1.75);

        mNextDiminishHashTable.put(2.5, 2.0);
        mNextDiminishHashTable.put(3.0, 2.5);
        mNextDiminishHashTable.put(3.5, 3.0);
        mNextDiminishHashTable.put(4.0, 3.5);

        // This table maps every zoom step to itself, so the location multiplier currently equals
        // mEnlargeMultiplier. It still needs a key for every step, because
        // getLocationForZoomMultiplier and all pixel-to-meter conversions look the current step up
        // here.
        mShapeEnlargeToMapEnlargeConversionTable.put(0.1, 0.1);
        mShapeEnlargeToMapEnlargeConversionTable.put(0.2, 0.2);
        mShapeEnlargeToMapEnlargeConversionTable.put(0.3, 0.3);
        mShapeEnlargeToMapEnlargeConversionTable.put(0.4, 0.4);
        mShapeEnlargeToMapEnlargeConversionTable.put(0.5, 0.5);
        mShapeEnlargeToMapEnlargeConversionTable.put(0.6, 0.6);

        mShapeEnlargeToMapEnlargeConversionTable.put(0.8, 0.8);
        mShapeEnlargeToMapEnlargeConversionTable.put(1.0, 1.0);
        mShapeEnlargeToMapEnlargeConversionTable.put(1.25, 1.25);
        mShapeEnlargeToMapEnlargeConversionTable.put(1.5, 1.5);
        mShapeEnlargeToMapEnlargeConversionTable.put(1.75, 1.75);

        mShapeEnlargeToMapEnlargeConversionTable.put(2.0, 2.0);
        mShapeEnlargeToMapEnlargeConversionTable.put(2.5, 2.5);
        mShapeEnlargeToMapEnlargeConversionTable.put(3.0, 3.0);
        mShapeEnlargeToMapEnlargeConversionTable.put(3.5, 3.5);
        mShapeEnlargeToMapEnlargeConversionTable.put(4.0, 4.0);

        //for the icons
        mShapeManuallyEnlargeTable.put(0.4, 0.6);
        mShapeManuallyEnlargeTable.put(0.6, 0.8);

        mShapeManuallyEnlargeTable.put(0.8, 1.0);
        mShapeManuallyEnlargeTable.put(1.0, 1.2);
        mShapeManuallyEnlargeTable.put(1.2, 1.4);
        mShapeManuallyEnlargeTable.put(1.4, 1.6);
        mShapeManuallyEnlargeTable.put(1.6, 1.8);
        mShapeManuallyEnlargeTable.put(1.8, 2.0);
        mShapeManuallyEnlargeTable.put(2.0, 2.0);

        mShapeManuallyReduceSizeTable.put(2.0, 1.8);
        mShapeManuallyReduceSizeTable.put(1.8, 1.6);
        mShapeManuallyReduceSizeTable.put(1.6, 1.4);
        mShapeManuallyReduceSizeTable.put(1.4, 1.2);
        mShapeManuallyReduceSizeTable.put(1.2, 1.0);
        mShapeManuallyReduceSizeTable.put(1.0, 0.8);
        mShapeManuallyReduceSizeTable.put(0.8, 0.6);
        mShapeManuallyReduceSizeTable.put(0.6, 0.4);
        mShapeManuallyReduceSizeTable.put(0.4, 0.4);
    }

    /**
     *	Gets the URL to the map file
     *  transform it to a usable Map Image
     *  check for the size characteristics of the file
     *
     *	@param pPicturePath	path to the map picture
     */
    public void setMapImages(String pPicturePath) throws Exception
    {
        this.setLayout(new BorderLayout());

        try
        {
            Canvas lMapCanvas = new Canvas();
            mMapImage = lMapCanvas.createImage(100, 200);

            mMapPictureURL = new URL(pPicturePath);
            // The reader is chosen by the last three characters of the path, in any case. A path
            // shorter than three characters throws and ends in the catch below. ImageIO.read
            // returns null when no reader fits, and that null also ends in the catch below.
            if (pPicturePath.substring(pPicturePath.length() - 3).toUpperCase().equals("BMP"))
            {
                // BMP files are read synchronously through ImageIO
                mMapImage = ImageIO.read(mMapPictureURL);
            }
            else{
                mMapImage = Toolkit.getDefaultToolkit().getImage(mMapPictureURL);
                mMediaTracker = new MediaTracker(this);
                mMediaTracker.addImage(mMapImage, 0);
                try
                {
                    // Toolkit.getImage loads in the background, and getWidth returns -1 until the
                    // size is known, so the tracker waits for the whole image before the size
                    // check below. An interrupt is ignored, and the code goes on with whatever has
                    // loaded.
                    mMediaTracker.waitForID(0);
                }
                catch (InterruptedException ie)
                {
                }
                if (mMediaTracker.isErrorID(0))
                    throw new Exception("image load error");
            }

            //we have to resize the image
            if (mMapImage.getWidth(mSelsaLiaFrame) * mMapImage.getHeight(mSelsaLiaFrame) > 3000000)
            {
                // Images above 3,000,000 pixels are scaled down to about that many, keeping the
                // aspect ratio: both sides are multiplied by the root of 3,000,000 over the pixel
                // count. Example: 4000 by 3000 is 12,000,000 pixels; the factor is 0.5, and the
                // result is 2000 by 1500.
                long lNumberOfPixels = mMapImage.getWidth(mSelsaLiaFrame) * mMapImage.getHeight(mSelsaLiaFrame);

                double lDiff = Math.sqrt(new Double(3E06) / new Double(lNumberOfPixels));
                mMapImage = mMapImage.getScaledInstance(new Double(lDiff * mMapImage.getWidth(mSelsaLiaFrame)).intValue(), new Double(lDiff * mMapImage.getHeight(mSelsaLiaFrame)).intValue(), Image.SCALE_DEFAULT);
            }
            mMap = new ImageIcon(mMapImage);
        }
        catch(Exception e)
        {
            ErrorLogger.getInstance().major("ETMapPanel - error loading picture from the path : " + pPicturePath + ", the file might not be an image "+e.getMessage(), mTool);
            // The cause is logged here and a plain Exception is thrown, so the constructor's catch
            // shows the user its warning.
            throw new Exception();
        }

    }

    /**
     *	Gets the map image icon
     *
     *	@param pMapImageIcon contains the map image pixels
     */
    public void setMapImages(ImageIcon pMapImageIcon) throws Exception
    {
        this.setLayout(new BorderLayout());

        try
        {
            mMap = pMapImageIcon;
            mMapImage = mMap.getImage();
            mMediaTracker = new MediaTracker(this);
            mMediaTracker.addImage(mMapImage, 0);
            try
            {
                mMediaTracker.waitForID(0);
            }
            catch (InterruptedException ie)
            {
            }
            // A null URL marks a map built from an image icon rather than from a file path.
            mMapPictureURL = null;
        }
        catch(Exception e)
        {
            ErrorLogger.getInstance().major("ETMapPanel - error loading project", mTool);
            throw new Exception();
        }
    }

    /**
     *	Create the map panels containing the picture, scroll bars, and rulers
     *  init the map's listeners (AP and switch listeners)
     */
    protected void setMap()
    {
        // The popup menus and their items are built first, because the mouse listeners below and
        // enableAddAPsMenu use them.
        this.preparePopupMenus();

        //set the rulers for the map (0 - horizontal, 1 - vertical) and their initial size
        mColumnView = new Rule( 0, true );
        mRowView = new Rule( 1, true );
        if ( mMap != null )
        {
            // Rulers start at 4 times the image size, the same factor as the largest zoom step.
            // Without a map they get a fixed 320 by 480.
            mColumnView.setPreferredWidth( mMap.getIconWidth() * RULER_INITIAL_SIZE_MULTIPLIER);
            mRowView.setPreferredHeight( mMap.getIconHeight() * RULER_INITIAL_SIZE_MULTIPLIER);
        }
        else
        {
            mColumnView.setPreferredWidth( 320 );
            mRowView.setPreferredHeight( 480 );
        }
        mColumnView.setIncrementAndUnits(mPixelsPerMeter);
        mRowView.setIncrementAndUnits(mPixelsPerMeter);
        mColumnView.repaint();
        mRowView.repaint();

        mButtonCorner = new JPanel(); //use FlowLayout
        mIsMetric = new JToggleButton(METERS_SHORT, true);
        mIsMetric.setFont(new Font("SansSerif", Font.PLAIN, 11));
        mIsMetric.setMargin(new Insets(2,2,2,2));
        mIsMetric.addItemListener(this);
        mIsMetric.setToolTipText(METERS_FEET_TOGGLE_BUTTON);
        mButtonCorner.add(mIsMetric);
        mButtonCorner.setBackground(Consts.RULER_CORENER_COLOR);

        //The picture with which we want to scroll.
        mPicture = new ScrollablePicture(mMap, mColumnView.getIncrement(), this.getToolSettingsDBInstance());
        mPicture.addMouseListener(
                new MouseListener()
                {
                    public synchronized void mousePressed(MouseEvent evt)
                    {
                        mRightClickedShape = null;
                        boolean lShapeNotFound = true;

                        if (mIsRescaleMode == false)
                        {
                            Iterator i = mShapeList.iterator();
                            ShapeComponent lShapesCounter;

                            while (i.hasNext())
                            {
                                lShapesCounter = (ShapeComponent) i.next();

                                // Only the first shape in mShapeList that contains the point is
                                // taken; later shapes overlapping it are ignored.
                                if (lShapesCounter.isInside(evt.getX(), evt.getY()) && lShapeNotFound)
                                {
                                    //init the drag x and y location
                                    lShapeNotFound = false;
                                    // The offset between the press point and the shape's corner is
                                    // kept, so the shape does not jump to the pointer while it is
                                    // dragged.
                                    mInsetXforDragShape = evt.getX() - lShapesCounter.getX();
                                    mInsetYforDragShape = evt.getY() - lShapesCounter.getY();
                                    mDraggedShape = lShapesCounter;
                                }
                            }
                            if (lShapeNotFound)
                                mDraggedShape = null;
                        }
                        else
                        {
                            //init the rescale measurement xy values
                            mStartXForRescale = evt.getX();
                            mStartYForRescale = evt.getY();
                            mCalculatedRectangleStartX = mStartXForRescale;
                            mCalculatedRectangleStartY = mStartYForRescale;
                            mCalculatedRectangleWidth = 0;
                            mCalculatedRectangleHeight = 0;
                        }
                    }

                    public void mouseReleased( MouseEvent evt )
                    {
                        //check if the shape (if any) is out of range and give appropriate message

                        if (mDraggedShape != null)
                        {
                            // Dropping a switch computes the reach warning. The warning is shown
                            // further down only if the shape was really moved.
                            if (mDraggedShape instanceof DeploymentSwitchComponent)
                            {
                                //need to check if the APs of this switch - if any , could actually reach the whole map
                                mSwitchAPsCantReachAllMapMessage = checkIfAPsFromThisSwitchCanReachTheMap((DeploymentSwitchComponent) mDraggedShape);
                            }
                            else
                            {
                                //if it's an AP and an APs spectrum is displayed - re-color the spectrum
                                if (mDraggedShape.getClass().equals(APComponent.class))
                                    if (
                                            ( (evt.getModifiers() & InputEvent.BUTTON3_MASK) != InputEvent.BUTTON3_MASK)// this separates a right click from a drag
                                            )
                                    if ( mAPsForSpectrumCoverageList != null && !mAPsForSpectrumCoverageList.isEmpty())
                                    if (mAPsForSpectrumCoverageList.contains(mDraggedShape) && mSomethingIsDragged)
                                    {
                                        // Reached only when the left button moved an AP that is
                                        // part of the displayed spectrum; a right-button release
                                        // is not a drag. mSomethingIsDragged still holds the drag
                                        // state here because mouseClicked, which clears it, comes
                                        // after the release.
                                        performAdditionalTasksBeforeRecalculateSpectrumColors();
                                        mPicture.setRecalculateSpectrumColors(true);
                                        mPicture.refresh();
                                    }

                                mSwitchAPsCantReachAllMapMessage = NO_SWITCH_TO_APS_UNREACHABLE_MESSAGE;
                            }
                        }

                        // Rescale mode lasts for a single press, drag and release. It ends here
                        // whatever the outcome, and the cursor is set back to the default below.
                        if (mIsRescaleMode == true)
                        {
                            mIsRescaleMode = false; //end rescaling mode

                            //show the scale
                            if (mIsRescaleAction && (mCalculatedRectangleWidth != 0 || mCalculatedRectangleHeight != 0))
                            //rescale the map to the user selected scale
                            {
                                //if it's a rescale action the tool will show the scale selection dialog
                                //and change the map scale according to what the user indicates

                                boolean lWrongScaleSize = true;

                                //The frame on which the dialog is going to be initialized
                                JFrame lTempFrame = new JFrame(RESCALE_SELECTION_FRAME_NAME);

                                //dispose the frame on close
                                lTempFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

                                //set frame size
                                lTempFrame.setPreferredSize(new Dimension (740,490));
                                lTempFrame.setSize(new Dimension (740,490));
                                lTempFrame.setEnabled(true);
                                lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());

                                //establish panel
                                UIRescale lRescalePanel = new UIRescale(lTempFrame, mIsAreaRescale, mIsMetersRescale, true, mTool);
                                UIDialog lTempDialog = new UIDialog(lTempFrame,RESCALE_SELECTION_FRAME_NAME, true, false);
                                lTempDialog.setPanel(lRescalePanel);

                                //show rescale dialog
                                lTempDialog.setAlwaysOnTop(true);

                                //set dialog settings such as location
                                prepareRescaleDialog(lTempDialog);
                                // The loop below reads the pressed button after setVisible(true)
                                // returns, so it expects the dialog to stay up until a button is
                                // pressed. If OK was not pressed, nothing changes and the scale
                                // stays as it was.
                                lTempDialog.setVisible(true);

                                // 1 - the OK button was pressed
                                while (lWrongScaleSize && lTempDialog.getPressedButton() == 1)
                                {
                                    if (lTempDialog.getPressedButton() == 1)
                                    {
                                        // A scaling size of -1 is how the rescale panel reports an
                                        // empty or unusable entry. The dialog is shown again with
                                        // an error, and the loop repeats until a valid value is
                                        // given or the dialog closes by a button other than OK.
                                        if (lRescalePanel.getScalingSize() == -1)
                                        {
                                            lWrongScaleSize = true;
                                            lTempDialog.setFocusOnCancel(); //we don't want to have the add button as a focus, in case the user keeps pressing enter
                                            lTempDialog.showErrorMessageOnActivation(Messages.getString("Rescale.AreaOrDistance.EmptyFieldErrorMessage"));
                                            lTempDialog.setVisible(true);
                                        }
                                        else
                                        {
                                            lWrongScaleSize = false;

                                            double lScaleSize = lRescalePanel.getScalingSize();

                                            if (mIsAreaRescale)
                                            {
                                                // For an area, the ratio of real area to pixel area
                                                // is the area of one square pixel, and its root is
                                                // the length of one pixel. Example: a 380 by 190
                                                // pixel rectangle is 72200 square pixels. If the
                                                // user enters 50 square meters, the root of 50/72200
                                                // is about 0.0263 meters per pixel, which gives 38
                                                // pixels per meter.
                                                Double lScaleMultiplier = Math.sqrt (lScaleSize/((new Double(mCalculatedRectangleWidth*mCalculatedRectangleHeight))));

                                                // An entry in square feet gives pixels per foot as
                                                // 1/lScaleMultiplier. Multiplying by
                                                // Consts.METERS_TO_FEET_CONVERSION turns it into
                                                // pixels per meter, the unit kept everywhere else.
                                                if (mIsMetersRescale==true)//the user measured the area with Meters as base units
                                                mPixelsPerMeter = 1/lScaleMultiplier;
                                                else
                                                mPixelsPerMeter = Consts.METERS_TO_FEET_CONVERSION/lScaleMultiplier;
                                            }
                                            else
                                            {
                                                if (mCalculatedRectangleWidth < 0)
                                                    mCalculatedRectangleWidth = 0 - mCalculatedRectangleWidth;//invert negative number to positive
                                                if (mCalculatedRectangleHeight < 0)
                                                    mCalculatedRectangleHeight = 0 - mCalculatedRectangleHeight;//invert negative number to positive

                                                // For a distance, the scale is the length of the
                                                // dragged line in pixels divided by the length the
                                                // user entered. Example: a drag 300 pixels across
                                                // and 400 down is 500 pixels; with 10 meters entered
                                                // this gives 50 pixels per meter.
                                                mPixelsPerMeter = (Math.sqrt(mCalculatedRectangleWidth*mCalculatedRectangleWidth+mCalculatedRectangleHeight*mCalculatedRectangleHeight))/new Double(lScaleSize);

                                                // A length entered in feet gives pixels per foot,
                                                // which the conversion factor turns into pixels per
                                                // meter.
                                                if (mIsMetersRescale==false)
                                                mPixelsPerMeter = mPixelsPerMeter*Consts.METERS_TO_FEET_CONVERSION;
                                            }

                                            //extract the current location for zoom
                                            mPixelsPerMeter = mPixelsPerMeter / getLocationForZoomMultiplier();

                                            //reset the rulers with the new pixels per meter value
                                            mColumnView.setIncrementAndUnits(mPixelsPerMeter*getLocationForZoomMultiplier());
                                            // The scale was measured on the zoomed picture and has
                                            // just been divided by the zoom multiplier, so the
                                            // stored value is for zoom 1.0. At zoom 2.0, a
                                            // measured 50 pixels per meter is stored as 25. The
                                            // rulers get the on-screen value back by multiplying
                                            // again, and each AP then recomputes its longest
                                            // coverage radius for the new scale.
                                            mRowView.setIncrementAndUnits(mPixelsPerMeter*getLocationForZoomMultiplier());

                                            //save the current scale as default saved scale at the settings object
                                            getToolSettingsDBInstance().setPixelsPerMeter(mPixelsPerMeter);

                                            //need to reset the longest radius
                                            if ((mShapeList != null) && (!mShapeList.isEmpty()))
                                                for (ShapeComponent lShapeIterator : mShapeList)
                                            if (lShapeIterator instanceof APComponent)
                                                ((APComponent)lShapeIterator).calculateLongestCoverageRadius();

                                            mColumnView.repaint();
                                            mRowView.repaint();

                                            //need to recalculate the colors if rate coloring is ON
                                            if (mAPsForSpectrumCoverageList != null)
                                            {
                                                performAdditionalTasksBeforeRecalculateSpectrumColors();
                                                mPicture.setRecalculateSpectrumColors(true);
                                            }


                                        }
                                    }
                                }
                                lTempFrame.dispose();
                            }
                            else if (!mIsRescaleAction)
                            //This case had the user select a distance and the rescale button was pressed,
                            //so the tool will only show the scale by using message dialogs and such.
                            {
                                String lMeasurementMessage;
                                if (mIsAreaRescale)
                                {
                                    if (mIsMetersRescale)
                                    {
                                        // Measuring only: the stored scale is for zoom 1.0, so it
                                        // is multiplied by the zoom multiplier to get on-screen
                                        // pixels per meter before dividing. Example: 380 by 190
                                        // pixels at 38 pixels per meter and zoom 1.0 gives
                                        // 72200/1444 = 50 square meters.
                                        lMeasurementMessage = Math.abs(mCalculatedRectangleWidth*mCalculatedRectangleHeight)/Math.pow(getToolSettingsDBInstance().getPixelsPerMeter()*getLocationForZoomMultiplier(),2) +"";
                                        // The text is cut after
                                        // MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT digits, not
                                        // rounded, so 12.3456 shows as 12.34.
                                        if (lMeasurementMessage.indexOf(".") >= 0 )
                                            if (lMeasurementMessage.length()-lMeasurementMessage.indexOf(".") > MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT+1)
                                                lMeasurementMessage = lMeasurementMessage.substring(0,lMeasurementMessage.indexOf(".")+MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT+1);

                                        lMeasurementMessage += " "+Messages.getString("Rescale.SquareMeters");
                                    }
                                    else
                                    {
                                        lMeasurementMessage = Math.pow(Consts.METERS_TO_FEET_CONVERSION.doubleValue(),2)* Math.abs(mCalculatedRectangleWidth*mCalculatedRectangleHeight)/Math.pow(getToolSettingsDBInstance().getPixelsPerMeter() *getLocationForZoomMultiplier(),2)+"";
                                        if (lMeasurementMessage.indexOf(".") >= 0 )
                                            if (lMeasurementMessage.length()-lMeasurementMessage.indexOf(".") > MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT+1)
                                                lMeasurementMessage = lMeasurementMessage.substring(0,lMeasurementMessage.indexOf(".")+MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT+1);

                                        lMeasurementMessage += " "+Messages.getString("Rescale.SquareFeet");
                                    }
                                }
                                else
                                {
                                    // The line may be dragged in any direction, so the signed
                                    // width and height become magnitudes before the length is
                                    // computed.
                                    mCalculatedRectangleWidth = Math.abs(mCalculatedRectangleWidth);
                                    mCalculatedRectangleHeight = Math.abs(mCalculatedRectangleHeight);
                                    if (mIsMetersRescale)
                                    {
                                        lMeasurementMessage = (new Double (Math.sqrt((Math.pow(mCalculatedRectangleWidth,2))+(Math.pow(mCalculatedRectangleHeight,2))) / (getToolSettingsDBInstance().getPixelsPerMeter()*getLocationForZoomMultiplier())))+"";
                                        if (lMeasurementMessage.indexOf(".") >= 0 )
                                            if (lMeasurementMessage.length()-lMeasurementMessage.indexOf(".") > MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT+1)
                                                lMeasurementMessage = lMeasurementMessage.substring(0,lMeasurementMessage.indexOf(".")+MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT+1);

                                        lMeasurementMessage += " "+Consts.METERS_STRING;
                                    }
                                    else
                                    {
                                        lMeasurementMessage = (new Double (Consts.METERS_TO_FEET_CONVERSION*(Math.sqrt((Math.pow(mCalculatedRectangleWidth,2))+(Math.pow(mCalculatedRectangleHeight,2)))) / (getToolSettingsDBInstance().getPixelsPerMeter()*getLocationForZoomMultiplier())))+"";
                                        if (lMeasurementMessage.indexOf(".") >= 0 )
                                            if (lMeasurementMessage.length()-lMeasurementMessage.indexOf(".") > MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT+1)
                                                lMeasurementMessage = lMeasurementMessage.substring(0,lMeasurementMessage.indexOf(".")+MEASUREMENT_MAX_DIGITS_AFTER_DECIMAL_POINT+1);

                                        lMeasurementMessage += " "+Consts.FEET_STRING;
                                    }
                                }

                                //show the result to the user as a message
                                UISimpleDialog.showMessage(ETDeploymentMapPanel.this,lMeasurementMessage);
                            }
                            mSelsaLiaFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            mPicture.refresh();
                        }

                        //might show a warning message about the reach of a switch
                        if (mAShapeIsDragged && mSwitchAPsCantReachAllMapMessageShouldAppear && !mSwitchAPsCantReachAllMapMessage.equals(NO_SWITCH_TO_APS_UNREACHABLE_MESSAGE))
                        {
                            // The warning is shown once: the message and its flag are reset right
                            // after it.
                            UISimpleDialog.showWarning(ETDeploymentMapPanel.this, mSwitchAPsCantReachAllMapMessage);
                            mSwitchAPsCantReachAllMapMessage = NO_SWITCH_TO_APS_UNREACHABLE_MESSAGE;
                            mSwitchAPsCantReachAllMapMessageShouldAppear = false;
                        }

                        mAShapeIsDragged = false; //done dragging the shape
                        mDraggedShape = null;
                    }

                    public void mouseEntered( MouseEvent evt )
                    {
                    }

                    public void mouseExited( MouseEvent evt )
                    {
                    }

                    /*
                     * this method will check for each shape component
                     * if that component was clicked.
                     *
                     * In that case the statistics console observes the clicked component
                     * according to its type:
                     * AP                          - the AP's own console
                     * deploymentSwitchComponent   - the switch's own console
                     * another component           - handled by subclasses
                     */
                    public synchronized void mouseClicked(MouseEvent evt)
                    {
                        boolean lShapeNotFound = true;
                        ShapeComponent lShapesIterator;

                        if (evt.getClickCount() >= 1)
                        {
                            // Observer switching runs only while a console is attached, which
                            // setConsole records in mMapObserved.
                            if (mMapObserved)
                            {
                                //needs to remove the observer from the last non-map-component selected shape
                                lShapeNotFound = true;
                                Iterator i = mShapeList.iterator();

                                while (i.hasNext())
                                {
                                    //search again where the click occurred and change the observer accordingly
                                    lShapesIterator = (ShapeComponent) i.next();
                                    if (lShapesIterator.isInside(evt.getX(), evt.getY()) && lShapeNotFound)
                                    {
                                        lShapeNotFound = false;

                                        ShapeComponent lClickedShape = lShapesIterator;
                                        if (lClickedShape.getClass().equals(DeploymentSwitchComponent.class))
                                        {
                                            //the mouse was clicked on a SWITCH
                                            if (mStatisticsIsOn == STATISTICS_ON_MAP)
                                            {
                                                // The statistics console observes exactly one source
                                                // at a time: the map, a switch or an AP.
                                                // mStatisticsIsOn says which one, and
                                                // mLastClickedShape holds the shape. The old source
                                                // must be detached before the new one is registered,
                                                // or the console would get updates from both.
                                                mMapStatisticsObservable.deleteObserver(mStatisticsFrame);
                                            }
                                            else
                                            if (mStatisticsIsOn == STATISTICS_ON_SWITCH)
                                            {
                                                ((DeploymentSwitchComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
                                            }
                                            else
                                            if (mStatisticsIsOn == STATISTICS_ON_AP)
                                            {
                                                ((APComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
                                            }
                                            else
                                            removeObserverFromUnknownShape(mLastClickedShape);

                                            //clicked on SWITCH now activate it's own console
                                            ((DeploymentSwitchComponent)lClickedShape).registerObservable(mStatisticsFrame);
                                            mStatisticsIsOn = STATISTICS_ON_SWITCH;

                                            //updated the last selected shape to this shape
                                            mLastClickedShape = lClickedShape;
                                        }
                                        else
                                        if (lClickedShape.getClass().equals(APComponent.class))
                                        {
                                            //the mouse was clicked on an AP
                                            if (mStatisticsIsOn == STATISTICS_ON_SWITCH)
                                            {
                                                ((DeploymentSwitchComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
                                            }
                                            else
                                            if (mStatisticsIsOn == STATISTICS_ON_AP)
                                            {
                                                ((APComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
                                            }
                                            else
                                            if (mStatisticsIsOn == STATISTICS_ON_MAP)
                                            {
                                                mMapStatisticsObservable.deleteObserver(mStatisticsFrame);
                                            }
                                            else
                                            removeObserverFromUnknownShape(mLastClickedShape);

                                            //clicked on AP now activate it's own console
                                            ((APComponent)lClickedShape).registerObservable(mStatisticsFrame);
                                            mStatisticsIsOn = STATISTICS_ON_AP;

                                            //updated the last selected shape to this shape
                                            mLastClickedShape = lClickedShape;
                                        }
                                        else
                                        {
                                            //the mouse was clicked on an ANOTHER SHAPE
                                            clickedNonDeploymentShapeWhenMapObserved(lClickedShape);
                                        }
                                    }
                                }

                                if (lShapeNotFound)
                                //mouse pressed on the map
                                {
                                    // A click on empty map while the map is already observed
                                    // changes nothing. Otherwise the console moves back to the map
                                    // and gets the click's coordinates at once.
                                    if (mStatisticsIsOn != STATISTICS_ON_MAP)
                                    {
                                        if (mStatisticsIsOn == STATISTICS_ON_SWITCH)
                                        {
                                            ((DeploymentSwitchComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
                                        }
                                        else
                                        if (mStatisticsIsOn == STATISTICS_ON_AP)
                                        {
                                            ((APComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
                                        }
                                        else
                                        removeObserverFromUnknownShape(mLastClickedShape);

                                        //cleared selecting the switch now activate the map console
                                        mMapStatisticsObservable.addObserver(mStatisticsFrame);

                                        //need to display the coordinates of the click
                                        handleMapMessages(evt);

                                        //updated the last selected shape to this shape
                                        mStatisticsIsOn = STATISTICS_ON_MAP;
                                        mLastClickedShape = null;
                                    }
                                }
                            }
                        }

                        // A double click was also handled by the single-click block above, so the
                        // console switches first and then the switch editor opens. A double click
                        // also takes precedence over the right-button popup below.
                        if (evt.getClickCount() >= 2)
                        {
                            //double click on mouse for changes in the switch - rename , IP address, radios etc.
                            lShapeNotFound = true;
                            mSwitchAPsCantReachAllMapMessageShouldAppear = false;

                            Iterator i = mShapeList.iterator();
                            while (i.hasNext())
                            {
                                lShapesIterator = (ShapeComponent) i.next();
                                if (lShapesIterator.isInside(evt.getX(), evt.getY()) && lShapeNotFound)
                                {
                                    lShapeNotFound = false;
                                    if (lShapesIterator.getClass().equals(DeploymentSwitchComponent.class))
                                    {
                                        // editSwitch reads the switch from mRightClickedShape, so
                                        // it is set here as well as by the popup.
                                        mRightClickedShape = lShapesIterator;
                                        editSwitch();
                                    }
                                }
                            }
                        }
                        else
                        if ( (evt.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK )
                        {
                            // right click - show the popup menu of the clicked shape or of the map
                            lShapeNotFound = true;
                            mSwitchAPsCantReachAllMapMessageShouldAppear = false;

                            Iterator i = mShapeList.iterator();
                            while (i.hasNext())
                            {
                                lShapesIterator = (ShapeComponent) i.next();

                                if (lShapesIterator.isInside(evt.getX(), evt.getY()) && lShapeNotFound)
                                {
                                    lShapeNotFound = false;
                                    mRightClickedShape = lShapesIterator;

                                    if (lShapesIterator.getClass().equals(DeploymentSwitchComponent.class))
                                    {
                                        // Tools may enable or disable switch menu items for this
                                        // switch before the menu shows; the base method does
                                        // nothing.
                                        enableDisableSwitchPopupMenuItems ((DeploymentSwitchComponent)lShapesIterator);
                                        // Picture coordinates become coordinates of this panel:
                                        // the row ruler's width and the column ruler's height are
                                        // added, because the rulers sit left of and above the
                                        // picture, and the scroll offset is subtracted.
                                        mSwitchPopupMenu.show(ETDeploymentMapPanel.this,(int )(lShapesIterator.getMaxX()+mRowView.getWidth()-getVisibleStartX()),(int)(lShapesIterator.getY()+ mColumnView.getHeight()-getVisibleStartY()));
                                    }
                                    else
                                    if (lShapesIterator.getClass().equals(APComponent.class))
                                    {
                                        mAPPopupMenu.show(ETDeploymentMapPanel.this,(int )(lShapesIterator.getMaxX()+mRowView.getWidth()-getVisibleStartX()),(int)(lShapesIterator.getY()+ mColumnView.getHeight()-getVisibleStartY()));
                                    }
                                    else
                                    showPopupMenuOnUnknownShape(lShapesIterator,(int )(lShapesIterator.getMaxX()+mRowView.getWidth()-getVisibleStartX()),(int)(lShapesIterator.getY()+ mColumnView.getHeight()-getVisibleStartY()));
                                }
                            }
                            if (lShapeNotFound)
                            {
                                // Kept for zoom from the map menu, which centers on this point.
                                mXLocationClickedOnTheMap = evt.getX();
                                mYLocationClickedOnTheMap = evt.getY();
                                mMapPopupMenu.show(ETDeploymentMapPanel.this,(int )(evt.getX()+mRowView.getWidth()-getVisibleStartX()),(int)(evt.getY()+ mColumnView.getHeight()-getVisibleStartY()));
                            }
                        }

                        // A click ends any drag state. A pending reach warning that was not shown
                        // on release is dropped, so it cannot appear on a later click.
                        mSomethingIsDragged = false;

                        if (mSwitchAPsCantReachAllMapMessageShouldAppear && !mSwitchAPsCantReachAllMapMessage.equals(NO_SWITCH_TO_APS_UNREACHABLE_MESSAGE))
                        {
                            mSwitchAPsCantReachAllMapMessage = NO_SWITCH_TO_APS_UNREACHABLE_MESSAGE;
                            mSwitchAPsCantReachAllMapMessageShouldAppear = false;
                        }
                    } // END Mouse Clicked
                }
                );

        mPicture.addMouseMotionListener(
                new MouseMotionListener()
                {
                    public void mouseDragged(MouseEvent evt)
                    {
                        // Every drag event updates the coordinates and marks a drag, which the
                        // release and click handlers read.
                        mSomethingIsDragged = true;
                        handleMapMessages(evt);

                        // In rescale mode, an area rectangle can be dragged towards any corner.
                        // Its start is the smaller of the press point and the current point,
                        // clamped to the picture, and its width and height are made positive
                        // further down. Example: a press at x 200 and a drag to x 50 give start 50
                        // and width 150.
                        if (mIsRescaleMode)
                        {
                            //user is selecting area by dragging the mouse

                            if (mIsAreaRescale)
                            {
                                //limit the rectangle so that it won't cross the picture borders
                                if (mStartXForRescale > (Math.min(Math.max(evt.getX(),0),getPictureWidth())))
                                    mCalculatedRectangleStartX = (Math.min(Math.max(evt.getX(),0),getPictureWidth()));

                                else
                                    mCalculatedRectangleStartX = mStartXForRescale;

                                if (mStartYForRescale > (Math.min(Math.max(evt.getY(),0),getPictureHeight())))
                                    mCalculatedRectangleStartY = (Math.min(Math.max(evt.getY(),0),getPictureHeight()));
                                else
                                    mCalculatedRectangleStartY = mStartYForRescale;
                            }
                            else
                            {
                                // A distance line keeps the press point as its start, with a
                                // signed width and height, so it is drawn towards wherever the
                                // mouse is.
                                mCalculatedRectangleStartX = mStartXForRescale;
                                mCalculatedRectangleStartY = mStartYForRescale;
                            }

                            // The current point is clamped to the picture, from 0 to the picture
                            // width or height, so a drag outside the image only measures up to its
                            // edge.
                            mCalculatedRectangleWidth = (Math.min(Math.max(evt.getX(),0),getPictureWidth()))-mStartXForRescale;
                            mCalculatedRectangleHeight = (Math.min(Math.max(evt.getY(),0),getPictureHeight()))-mStartYForRescale;

                            if (mIsAreaRescale)
                            {
                                if (mCalculatedRectangleWidth < 0)
                                    mCalculatedRectangleWidth = 0 - mCalculatedRectangleWidth;//invert negative number to positive
                                if (mCalculatedRectangleHeight < 0)
                                    mCalculatedRectangleHeight = 0 - mCalculatedRectangleHeight;//invert negative number to positive
                            }

                            mPicture.paintRectangleOrLine (mIsAreaRescale,mCalculatedRectangleStartX,mCalculatedRectangleStartY,mCalculatedRectangleWidth,mCalculatedRectangleHeight);
                        }
                        else
                        {
                            //user is dragging AP or Switch on the map

                            if (mDraggedShape != null)
                            {
                                // Subclasses may refuse dragging for a shape; then it stays where
                                // it is. An allowed shape is kept wholly inside the picture. Its
                                // position, divided by the zoom multiplier, is stored for zoom
                                // 1.0: at zoom 2.0, an edge at x 400 is stored as 200.
                                if (allowDragging(mDraggedShape))
                                {
                                    //move the x location of the drag shape (which had been caught in the shape inset)

                                    int lXDragPosition = evt.getX();
                                    // The position minus the grab inset is the shape's left edge.
                                    // That edge may not go below 0, and the right edge may not
                                    // pass the picture width.
                                    if ((lXDragPosition - mInsetXforDragShape)< 0)
                                    {
                                        lXDragPosition = mInsetXforDragShape;
                                    }
                                    else
                                    if ((lXDragPosition-mInsetXforDragShape)+ mDraggedShape.getWidth() > mPicture.getWidth())
                                    {
                                        lXDragPosition = mPicture.getWidth() - mDraggedShape.getWidth() + mInsetXforDragShape;
                                    }

                                    //move the y location of the drag shape (which had been caught in the shape inset)
                                    int lYDragPosition = (int) evt.getY();
                                    if ((lYDragPosition-mInsetYforDragShape)<0)
                                    {
                                        lYDragPosition = mInsetYforDragShape;
                                    }
                                    else
                                    if ((lYDragPosition-mInsetYforDragShape)+ mDraggedShape.getHeight()>mPicture.getHeight())
                                    {
                                        lYDragPosition = (int) mPicture.getHeight() - (int) mDraggedShape.getHeight() + (int)mInsetYforDragShape;
                                    }
                                    //extract the current location for zoom and drag to the right location

                                    mDraggedShape.moveTo(new Double((lXDragPosition-mInsetXforDragShape)/getLocationForZoomMultiplier()).intValue(),
                                            new Double((lYDragPosition-mInsetYforDragShape)/getLocationForZoomMultiplier()).intValue());
                                    mAShapeIsDragged = true;
                                }
                            }
                            mPicture.refresh();
                        }
                    }

                    public void mouseMoved(MouseEvent evt)
                    {
                        boolean lShapeNotFound = true;
                        boolean lDifferentShapeFound = false;

                        handleMapMessages(evt);

                        // Hover focus is not tracked while a shape is being dragged.
                        if ((mDraggedShape == null) && (!mShapeList.isEmpty()))
                        {
                            Iterator i = mShapeList.iterator();
                            ShapeComponent lShapesCounter;

                            while (i.hasNext())
                            {
                                //iterate through the shapes and make sure the mouse is not within any other shapes
                                lShapesCounter = (ShapeComponent) i.next();

                                if (lShapesCounter.isInside(evt.getX(), evt.getY()) && lShapeNotFound)
                                {
                                    lShapeNotFound = false;
                                    if ((mFocusedShape != null) && (mFocusedShape != lShapesCounter))
                                        lDifferentShapeFound = true;
                                    mFocusedShape = lShapesCounter;

                                    //send shape info to picture component.
                                    mPicture.setFocusedShape(lShapesCounter);
                                    // Repaint only when the pointer reaches a shape for the first
                                    // time or moves to a different one. Moving within the same
                                    // shape skips the refresh, which would otherwise repaint the
                                    // picture on every mouse move.
                                    if (mFocusAlreadyFound && !lDifferentShapeFound)
                                        continue;

                                    //Focus has been removed already there is no need to get into paint mode and performance issue
                                    mPicture.refresh();

                                    mFocusAlreadyFound = true;
                                }

                            }
                            // When the pointer is over no shape and the picture still shows a
                            // focus, the focus is cleared once, and mFocusAlreadyFound is reset so
                            // the next shape entered repaints.
                            if (lShapeNotFound & mPicture.focusOnShapeOn())
                            {
                                mFocusAlreadyFound = false;
                                mFocusedShape = null;

                                //shape stopped being focused need to refresh over shape.
                                mPicture.setOffFocusedShape();
                                mPicture.refresh();
                            }
                        }
                    }
                }
                );

        //setting up the layout for the map rulers
        //The scroll pane will run off periodically when a button is pressed if this preferred size of JScrollPane is not considered
        mPictureScrollPane =  new JScrollPane(mPicture);
        mPictureScrollPane.setPreferredSize(new Dimension(300,250));
        mPictureScrollPane.setViewportBorder(BorderFactory.createLineBorder(Color.black));
        mPictureScrollPane.setColumnHeaderView(mColumnView);
        mPictureScrollPane.setRowHeaderView(mRowView);
        mPictureScrollPane.setCorner( ScrollPaneConstants.UPPER_LEADING_CORNER, mButtonCorner );
        mPictureScrollPane.setCorner( ScrollPaneConstants.LOWER_LEADING_CORNER, new Corner() );
        mPictureScrollPane.setCorner( ScrollPaneConstants.UPPER_TRAILING_CORNER, new Corner() );

        mLegendLabel = new JLabel();
        mMapTypeInformationLabel = new JLabel();
        mCoordinatesLabel = new JLabel();
        mSouthPanel = new JPanel();
        mSouthPanel.setOpaque(false);
        // The rows hold, in order, the coordinates, the map type description and the legend.
        mSouthPanel.setLayout(new GridLayout(3,1));//three rows
        mSouthPanel.add(mCoordinatesLabel);
        mSouthPanel.add(mMapTypeInformationLabel);
        mSouthPanel.add(mLegendLabel);

        //Put it in this panel and now set the main panel

        removeAll();
        // removeAll above keeps a repeated call of setMap from stacking a second scroll pane and
        // south panel in this panel.
        add(mPictureScrollPane, BorderLayout.CENTER);//Make sure that the picture scroll pane take over the entire frame.
        this.setOpaque(true); //content panes must be opaque
        add(mSouthPanel, BorderLayout.SOUTH);
        // This panel becomes the frame's whole content pane.
        mSelsaLiaFrame.setContentPane(this);

        this.setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
        SwingUtilities.updateComponentTreeUI(mPictureScrollPane);
        setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);
    }

    protected void preparePopupMenus()
    {
        mMapPopupMenu = new JPopupMenu();
        mSwitchPopupMenu = new JPopupMenu();
        mAPPopupMenu = new JPopupMenu();

        //initiate the add JMenuItems
        mMapAddSwitchMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.AddSwitch"), Globals.ADD_SWITCH24_IMAGE);
        mMapAddSwitchMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.AddSwitch"));
        mMapAddSwitchMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        mSelsaLiaFrame.addSwitch();
                    }
                }
        );
        mMapAddAPsMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.AddAPs"), Globals.ADD_AP24_IMAGE);
        mMapAddAPsMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.AddAPs"));
        mMapAddAPsMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        mSelsaLiaFrame.addAPs();
                    }
                }
        );
        mMapSaveAsImageMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.SaveAsImage"), Globals.SAVE_IMAGE24_IMAGE);
        mMapSaveAsImageMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.SaveAsImage"));
        mMapSaveAsImageMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        saveCurrentMapImageIntoPNG();
                    }
                }
        );
        mMapEnlargeIconSizeMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.EnlargeSize"), Globals.ENLARGE_ICONS24_IMAGE);
        mMapEnlargeIconSizeMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.EnlargeSize"));
        mMapEnlargeIconSizeMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        enlargeIcons(true, true);
                    }
                }
        );
        mMapReduceIconSizeMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.ReduceSize"), Globals.REDUCE_ICONS24_IMAGE);
        mMapReduceIconSizeMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.ReduceSize"));
        mMapReduceIconSizeMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        enlargeIcons(false, true);
                    }
                }
        );
        mMapZoomInMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.ZoomIn"), Globals.ZOOM_IN24_IMAGE);
        mMapZoomInMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.ZoomIn"));
        mMapZoomInMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        zoom(true, evt);
                    }
                }
        );
        mMapZoomOutMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.ZoomOut"), Globals.ZOOM_OUT24_IMAGE);
        mMapZoomOutMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.ZoomOut"));
        mMapZoomOutMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        zoom(false, evt);
                    }
                }
        );


        mSwitchEditMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.Edit"), Globals.EDIT_SWITCH24_IMAGE);
        mSwitchEditMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.Edit"));
        mSwitchEditMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        editSwitch();
                    }
                }
        );
        mSwitchAddAPsMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.AddAPs"), Globals.ADD_AP24_IMAGE);
        mSwitchAddAPsMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.AddAPs"));
        mSwitchAddAPsMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        addAPsToSwitch();
                    }
                }
        );
        mSwitchShowConnectionsMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.ShowConnections"), Globals.SHOW_CONNECTIONS24_IMAGE);
        mSwitchShowConnectionsMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.ShowConnections"));
        mSwitchShowConnectionsMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        showConnections(true);
                    }
                }
        );
        mSwitchReportMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.Report"), Globals.REPORT_SWITCH24_IMAGE);
        mSwitchReportMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.Report"));
        mSwitchReportMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        reportSwitch();
                    }
                }
        );
        mSwitchEnlargeIconSizeMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.EnlargeSize"), Globals.ENLARGE_ICONS24_IMAGE);
        mSwitchEnlargeIconSizeMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.EnlargeSize"));
        mSwitchEnlargeIconSizeMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        enlargeIcons(true, true);
                    }
                }
        );
        mSwitchReduceIconSizeMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.ReduceSize"), Globals.REDUCE_ICONS24_IMAGE);
        mSwitchReduceIconSizeMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.ReduceSize"));
        mSwitchReduceIconSizeMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        enlargeIcons(false, true);
                    }
                }
        );
        mSwitchRemoveMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.Remove"), Globals.REMOVE_SWITCH24_IMAGE);
        mSwitchRemoveMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.Remove"));
        mSwitchRemoveMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        removeSwitch(evt);
                    }
                }
        );

        mAPEnlargeIconSizeMenuItem = new JMenuItem(Messages.getString("APPopupMenu.EnlargeSize"), Globals.ENLARGE_ICONS24_IMAGE);
        mAPEnlargeIconSizeMenuItem.setToolTipText(Messages.getString("APPopupMenu.ToolTip.EnlargeSize"));
        mAPEnlargeIconSizeMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        enlargeIcons(true, true);
                    }
                }
        );
        mAPReduceIconSizeMenuItem = new JMenuItem(Messages.getString("APPopupMenu.ReduceSize"), Globals.REDUCE_ICONS24_IMAGE);
        mAPReduceIconSizeMenuItem.setToolTipText(Messages.getString("APPopupMenu.ToolTip.ReduceSize"));
        mAPReduceIconSizeMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        enlargeIcons(false, true);
                    }
                }
        );
        mAPDisableMenuItem = new JMenuItem(Messages.getString("APPopupMenu.Disable"), Globals.DISABLE_AP24_IMAGE);
        mAPDisableMenuItem.setToolTipText(Messages.getString("APPopupMenu.ToolTip.Disable"));
        mAPDisableMenuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        removeAP(evt);
                    }
                }
        );

        //add the JMenuItems to the popup
        mSwitchPopupMenu.add(mSwitchEditMenuItem);
        mSwitchPopupMenu.add(mSwitchAddAPsMenuItem);
        mSwitchPopupMenu.add(mSwitchShowConnectionsMenuItem);
        mSwitchPopupMenu.add(mSwitchReportMenuItem);
        mSwitchPopupMenu.add(mSwitchEnlargeIconSizeMenuItem);
        mSwitchPopupMenu.add(mSwitchReduceIconSizeMenuItem);
        mSwitchPopupMenu.add(mSwitchRemoveMenuItem);

        mMapPopupMenu.add(mMapAddSwitchMenuItem);
        mMapPopupMenu.add(mMapAddAPsMenuItem);
        mMapPopupMenu.add(mMapSaveAsImageMenuItem);
        mMapPopupMenu.add(mMapEnlargeIconSizeMenuItem);
        mMapPopupMenu.add(mMapReduceIconSizeMenuItem);
        mMapPopupMenu.add(mMapZoomInMenuItem);
        mMapPopupMenu.add(mMapZoomOutMenuItem);

        mAPPopupMenu.add(mAPEnlargeIconSizeMenuItem);
        mAPPopupMenu.add(mAPReduceIconSizeMenuItem);
        mAPPopupMenu.add(mAPDisableMenuItem);
    }

    protected void clickedNonDeploymentShapeWhenMapObserved(ShapeComponent pShape)
    {
        //hook for subclasses
    }

    protected void removeObserverFromUnknownShape(ShapeComponent pLastClickedShape)
    {
        //hook for subclasses
    }

    protected void showPopupMenuOnUnknownShape(ShapeComponent pShape, int pLocationX, int pLocationY)
    {
        //hook for subclasses
    }

    /**
     *	Prepares the parameter dialog for rescaling
     *
     *  @param pDialog
     */
    protected void prepareRescaleDialog(UIDialog pDialog)
    {
        //add a listener for showing the rescale rectangle when the measurement dialog is moved over it
        pDialog.addComponentListener(new ComponentListener()
        {
            public void componentResized(ComponentEvent evt)
            {
                // The measurement dialog may cover the picture. Repainting the rectangle or line
                // whenever the dialog moves or resizes keeps the selection visible beneath it.
                mPicture.paintRectangleOrLine(mIsAreaRescale,mCalculatedRectangleStartX,mCalculatedRectangleStartY,mCalculatedRectangleWidth,mCalculatedRectangleHeight);
            }

            public void componentShown(ComponentEvent evt)
            {
            }

            public void componentMoved(ComponentEvent evt)
            {
                mPicture.paintRectangleOrLine(mIsAreaRescale,mCalculatedRectangleStartX,mCalculatedRectangleStartY,mCalculatedRectangleWidth,mCalculatedRectangleHeight);
                // Every move is saved, so the next rescale dialog opens where the user left this
                // one.
                DeploymentSettingsDB.getInstance().setRescaleLocation(evt.getComponent().getLocation());
            }

            public void componentHidden(ComponentEvent evt)
            {
            }
        });

        //re-calculate the dialog width automatically
        pDialog.pack();

        // An x of -1 means no location was saved, and the dialog is then centered. Example: a 740
        // pixel wide dialog on a screen 1920 wide is placed at x 590.
        if (DeploymentSettingsDB.getInstance().getRescaleLocation().x != -1)
            //show it in the location that was saved at the settings object
            pDialog.setLocation(DeploymentSettingsDB.getInstance().getRescaleLocation());
        else
        {
            //put the dialog in the center of the screen
            int lTempDialogXLocation = (new Double (Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue());
            lTempDialogXLocation = lTempDialogXLocation / 2;
            lTempDialogXLocation = lTempDialogXLocation - (pDialog.getWidth() / 2);

            int lTempDialogYLocation = (new Double (Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue());
            lTempDialogYLocation = lTempDialogYLocation / 2;
            lTempDialogYLocation = lTempDialogYLocation - (pDialog.getHeight() / 2);

            pDialog.setLocation(lTempDialogXLocation, lTempDialogYLocation);
        }
    }

    public boolean print()
    {
        mPicture.print();
        return true;
    }

    /**
     * Handles rulers rescaling and toggling between Meters and Feet
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Selected means meters. The rulers get the on-screen scale, which is pixels per meter
        // times the zoom multiplier.
        if (e.getStateChange()==ItemEvent.SELECTED)
        {
            mIsMetric.setText(METERS_SHORT);
            mRowView.setIsMetric(true, mPixelsPerMeter*getLocationForZoomMultiplier());
            mColumnView.setIsMetric(true,  mPixelsPerMeter*getLocationForZoomMultiplier());
            getToolSettingsDBInstance().setPreferredRatio(Consts.METERS_STRING);
        }
        else
        {
            mIsMetric.setText(FEET_SHORT);
            mRowView.setIsMetric(false,  mPixelsPerMeter*getLocationForZoomMultiplier());
            mColumnView.setIsMetric(false,  mPixelsPerMeter*getLocationForZoomMultiplier());
            getToolSettingsDBInstance().setPreferredRatio(Consts.FEET_STRING);
        }
        //need to inform the shapes (APs and switches) that they have to change the observer status otherwise previous status would still be displayed
        for (ShapeComponent lShapeIterator : mShapeList)
        lShapeIterator.updateObserver();

        // The picture's scroll step follows the ruler's new increment.
        mPicture.setMaxUnitIncrement(mRowView.getIncrement());
    }

    /**
     * The constructors register the panel as its own mouse listener, but all map handling is done
     * by the listeners that setMap installs on mPicture, so these methods stay empty.
     */
    public void actionPerformed(ActionEvent evt)
    {
    }

    public void mousePressed(MouseEvent evt)
    {
    }

    public void mouseReleased(MouseEvent evt)
    {
    }

    public void mouseEntered(MouseEvent evt)
    {
    }

    public void mouseExited(MouseEvent evt)
    {
    }

    public void mouseClicked(MouseEvent evt)
    {
    }

    public void mouseDragged(MouseEvent evt)
    {
    }

    public void mouseMoved(MouseEvent evt)
    {
    }

    /**
     * get the floor plan map icon
     * @return floor plan map icon
     */
    public ImageIcon getMap()
    {
        return mMap;
    }

    /**
     * Sets the map to rescale mode
     *
     * @param pAreaOrDistance - distance or area
     * @param pMetersOrFeet - meters or feet
     * @param pIsRescaleAction - true for real rescale action , false if only calculation wanted
     */
    public void rescale(String pAreaOrDistance, String pMetersOrFeet, Boolean pIsRescaleAction)
    {
        // This only arms the mode. The measuring happens in the picture's press, drag and release
        // handlers, and the release ends it. Any value other than Consts.AREA_STRING means
        // distance, and any value other than Consts.METERS_STRING means feet. pIsRescaleAction is
        // unboxed, so it must not be null.
        mSelsaLiaFrame.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));

        mIsRescaleAction = pIsRescaleAction;
        mAreaOrDistance = pAreaOrDistance;
        mMetersOrFeet = pMetersOrFeet;

        if (mAreaOrDistance.equals(Consts.AREA_STRING))
            mIsAreaRescale = true;
        else
            mIsAreaRescale = false;

        if (mMetersOrFeet.equals(Consts.METERS_STRING))
            mIsMetersRescale = true;
        else
            mIsMetersRescale = false;

        //change to Rescale mode
        mIsRescaleMode = true;
    }

    /**
     * Sets the length of the text label for displaying the coordinates of X and Y
     * added to free change of text length (because of meters/feet with minus symbols etc.)
     *
     * @param pText - text
     */
    protected void setTextLabel(String pText)
    {
        //calculate the length of the label in terms of white spaces
        mTextLengthForLabel = (int) (mCoordinatesLabel.getWidth()-(pText.length() * 8)) / 2 /4; //4 because white space length is four times smaller than letter's

        //set the label with the calculated amount of white spaces + the text
        if (mCoordinatesLabel.getIcon()==null)
            for (int i=0; i < mTextLengthForLabel; i++)
            pText = " " + pText;
        else
            for (int i=0; i < mTextLengthForLabel - mCoordinatesLabel.getIcon().getIconWidth()/4; i++)
            pText = " " + pText;
        // The text was centered with leading spaces, counting 8 pixels per character and a quarter
        // of that per space. Example: a 400 pixel label and a 20 character text give (400 - 160) /
        // 2 / 4 = 30 spaces. With an icon, a quarter of its width comes off the count, and a
        // negative count adds no spaces.
        mCoordinatesLabel.setText(pText);
    }

    /**
     * Checks whether the given shape may be dragged on the map
     *
     * @param mDraggedShape the shape about to be dragged
     * @return true if dragging is allowed
     */
    protected boolean allowDragging(ShapeComponent mDraggedShape)
    {
        //AT deployment all is allowed
        return true;
    }

    /**
     *	Invoked from menuitem selection - show a dialog to open and change the name of the switch
     */
    protected void editSwitch()
    {
        DeploymentSwitchComponent lTempSwitchShape = null;
        boolean lNameAlreadyExist = true;

        try
        {
            // mRightClickedShape must be a DeploymentSwitchComponent; a double click on a switch
            // or the switch popup sets it.
            lTempSwitchShape = (DeploymentSwitchComponent)mRightClickedShape;
        } catch (ClassCastException e)
        {
            ErrorLogger.getInstance().major("ETDeployment map - couldn't remove SWITCH, class cast Exception " + e.getMessage(), mTool);
        } catch (Exception e)
        {
            ErrorLogger.getInstance().major("ETDeployment map - couldn't remove SWITCH, unknown Exception " + e.getMessage(), mTool);
        }

        String lTempSwitchName = (String)lTempSwitchShape.getSwitchSettings().getName();

        JFrame lTempFrame = new JFrame();
        lTempFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        lTempFrame.setPreferredSize(new Dimension (740,490));
        lTempFrame.setSize(new Dimension (740,490));
        lTempFrame.setEnabled(true);
        lTempFrame.setTitle(Messages.getString("AddSwitchPanel.FrameName"));
        lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());

        UISetSwitchPanel lSetSwitchPanel = new UISetSwitchPanel (lTempFrame, lTempSwitchShape.getSwitchSettings(), mTool);
        UIDialog lTempDialog = new UIDialog(lTempFrame, SET_SWITCH_FRAME_NAME, true, false);
        lTempDialog.setPanel(lSetSwitchPanel);

        //change the location according to saved default location
        if (DeploymentSettingsDB.getInstance().getSetSwitchLocation().x != -1)
            //need to change the location of the dialog
            lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getSetSwitchLocation());
        else
            lTempDialog.setLocation((new Double (Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue())/2-EDIT_SWITCH_DIALOG_INSET_X_FROM_END,(new Double (Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue())/2-EDIT_SWITCH_DIALOG_INSET_Y_FROM_END);

        //need now to add a listener for saving the newly selected location
        lTempDialog.addComponentListener(
                new ComponentListener()
                {
                    public void componentHidden(ComponentEvent e)
                    {
                    }

                    public void componentMoved(ComponentEvent e)
                    {
                        //set the new Preferred location
                        DeploymentSettingsDB.getInstance().setSetSwitchLocation(e.getComponent().getLocation());
                    }

                    public void componentResized(ComponentEvent e)
                    {
                    }

                    public void componentShown(ComponentEvent event)
                    {
                    }
                }
        );

        //set the add switch dialog on AlwaysOnTop mode
        lTempDialog.setAlwaysOnTop(true);
        lSetSwitchPanel.setDialog(lTempDialog);

        //re-calculate the dialog width automatically
        lTempDialog.pack();
        lTempFrame.setResizable(false);
        lTempDialog.setResizable(false);

        lTempDialog.setVisible(true);

        //mechanism which does not allow the user to create a switch if the name already exists (1 - the OK button was pressed)
        while (lTempDialog.getPressedButton() == 1 && lNameAlreadyExist)
        {
            // A name is accepted if it is unchanged or if no switch with that name exists in the
            // settings.
            if (lTempSwitchName.equals(lSetSwitchPanel.getName())|| getToolSettingsDBInstance().switchExists(ToolsBundle.getSwitchName(lSetSwitchPanel.getName())) == false)
            {
                //means there is not  such a switch
                lNameAlreadyExist = false;

                lSetSwitchPanel.saveSwitchSettings();

                // The old key is removed before the new one is put into both maps. With an
                // unchanged name, the reverse order would remove the entry just added.
                mSwitchList.remove(lTempSwitchName);
                getToolSettingsDBInstance().getSwitchDBList().remove(lTempSwitchName);

                //replace the name in the given key and the name in the value as well as the real switch name
                mSwitchList.put(lSetSwitchPanel.getName(), lTempSwitchShape);
                //also add the switch now to the real switch list
                getToolSettingsDBInstance().getSwitchDBList().put(lSetSwitchPanel.getName(), lTempSwitchShape.getSwitchSettings());

                //need to update the name on the map as well
                lTempSwitchShape.refreshSwitch();

                if (mAPsForSpectrumCoverageList != null && !mAPsForSpectrumCoverageList.isEmpty())
                {
                    performAdditionalTasksBeforeRecalculateSpectrumColors();
                    mPicture.setRecalculateSpectrumColors(true);
                }

                mPicture.refresh();
            }
            else
            {
                //means there is such a switch already, therefore show an error dialog and keep the DialogBox open
                lNameAlreadyExist = true;
                // The dialog opens again with an error, and the loop repeats until a free name is
                // given or the dialog closes by a button other than OK.
                lTempDialog.setFocusOnCancel(); //we don't want to have the add button as a focus, in case the user keeps pressing enter
                lTempDialog.showErrorMessageOnActivation(Messages.getString("AddSwitchPanel.SwitchWitchThatNameAlreadyExistsErrorMessage.Part1")+" "+ToolsBundle.getSwitchName(lSetSwitchPanel.getSwitch().getName())+" "+Messages.getString("AddSwitchPanel.SwitchWitchThatNameAlreadyExistsErrorMessage.Part2"));
                lTempDialog.setVisible(true);
            }
        }
        lTempFrame.dispose();
    }

    /**
     *	Invoked from menuitem selection - actually remove the selected switch from the table, map and vector.
     */
    private void removeSwitch(ActionEvent evt)
    {
        // showConfirmDialog returns YES_OPTION for Yes, which has the same value as OK_OPTION. No,
        // Cancel or closing the dialog removes nothing.
        if (JOptionPane.showConfirmDialog(this, REMOVE_SWITCH_CONFIRMATION_MESSAGE) == JOptionPane.OK_OPTION)
        {
            // The switch's APs are gathered here and removed only after the loop, since removing
            // from mShapeList while iterating it would throw ConcurrentModificationException. APs
            // are matched by the name in the switch settings.
            ArrayList<ShapeComponent> lTempAPShapeList = new ArrayList<ShapeComponent>();

            DeploymentSwitchComponent lTempSwitchShape = null;
            boolean lShouldRecalculateSpectrumMap = false;

            try
            {
                lTempSwitchShape = (DeploymentSwitchComponent)mRightClickedShape;
            } catch (ClassCastException e)
            {
                ErrorLogger.getInstance().major("ETDeployment map - couldn't remove SWITCH, class cast Exception " + e.getMessage(), mTool);
            } catch (Exception e)
            {
                ErrorLogger.getInstance().major("ETDeployment map - couldn't remove SWITCH, unknown Exception " + e.getMessage(), mTool);
            }

            //first remove from shape vector
            mShapeList.remove(mRightClickedShape);

            //need to remove from shape list all AP components with the same name
            for (ShapeComponent lShapeIterator : mShapeList)
            if (lShapeIterator.getClass().equals(APComponent.class))
                if (((APComponent)lShapeIterator).getSwitchName().equals(lTempSwitchShape.getSwitchSettings().getName()))
                lTempAPShapeList.add(lShapeIterator);

            //need to remove these APs from the spectrum also
            if (mAPsForSpectrumCoverageList != null)
            {
                // Removing an AP from the displayed spectrum needs a color recalculation, which is
                // requested only if one was actually removed.
                for (ShapeComponent lRemovedShapeIterator : lTempAPShapeList)
                if (mAPsForSpectrumCoverageList.contains(lRemovedShapeIterator))
                {
                    mAPsForSpectrumCoverageList.remove(lRemovedShapeIterator);
                    lShouldRecalculateSpectrumMap = true;
                }
            }

            if (lShouldRecalculateSpectrumMap)
            {
                performAdditionalTasksBeforeRecalculateSpectrumColors();
                mPicture.setRecalculateSpectrumColors(true);
            }

            //suitable Blankets must be removed as well

            if (mSelsaLiaFrame.mBlanketList != null)
            {
                ArrayList<CoverageComponent> lTempBlanketList = new ArrayList<CoverageComponent>();


                // Blankets and requested coverages are matched by switch name as well, and are
                // likewise gathered before removal.
                for ( int lBlanketListCounter = 0; lBlanketListCounter <  mSelsaLiaFrame.mBlanketList.size(); lBlanketListCounter++)
                if (  mSelsaLiaFrame.mBlanketList.get(lBlanketListCounter).getAPComponent().getSwitchName().equals(lTempSwitchShape.getSwitchSettings().getName()))
                    //need to remove the blanket which belongs to an AP of this switch
                    lTempBlanketList.add(mSelsaLiaFrame.mBlanketList.get(lBlanketListCounter));

                for (CoverageComponent lCoverageComponentIterator : lTempBlanketList)
                    //now remove all blankets of this switch for radios regardless of requested coverage
                    mSelsaLiaFrame.mBlanketList.remove(lCoverageComponentIterator);
            }

            //need also to remove requested coverage for this switch
            if (mRequestedCoverageComponentsList != null)
            {
                ArrayList<RequestedCoverageComponent> lTempRequestedCoverageList = new ArrayList<RequestedCoverageComponent>();


                for ( int lRequestedCoverageListCounter = 0; lRequestedCoverageListCounter <  mRequestedCoverageComponentsList.size(); lRequestedCoverageListCounter++)
                if (  mRequestedCoverageComponentsList.get(lRequestedCoverageListCounter).getSwitchName().equals(lTempSwitchShape.getSwitchSettings().getName()))
                    //need to remove the requested coverage which belongs to this switch
                    lTempRequestedCoverageList.add(mRequestedCoverageComponentsList.get(lRequestedCoverageListCounter));

                for (RequestedCoverageComponent lRequestedCoverageComponentIterator : lTempRequestedCoverageList)
                    //now remove all requested coverages of this switch
                    mRequestedCoverageComponentsList.remove(lRequestedCoverageComponentIterator);
            }

            for (ShapeComponent lRemovedShapeIterator : lTempAPShapeList)
            mShapeList.remove(lRemovedShapeIterator);

            //then remove from the switch hashtable
            mSwitchList.remove(mRightClickedShape.getName());

            //then remove from the deployment settings database
            DeploymentSettingsDB.getInstance().getSwitchDBList().remove(mRightClickedShape.getName());

            //remove from shape vector , and remove shape from the map
            mShapeList.remove(mRightClickedShape);

            // With no shapes left, adding APs is disabled, and the blanket colors box is unchecked
            // through doClick, so its own listeners run as for a user click.
            if (mShapeList.isEmpty())
            {
                this.enableAddAPsMenu(false);

                if (mEnableAddAPsBlanketColorsCheckBox != null)
                    if (mEnableAddAPsBlanketColorsCheckBox.isSelected())
                    mEnableAddAPsBlanketColorsCheckBox.doClick();
            }

            DeploymentSettingsDB.getInstance().removeSwitch(lTempSwitchShape.getSwitchSettings());

            lTempAPShapeList = null;
            lTempSwitchShape = null;

        }
        // Focus and the right-clicked shape are cleared whatever the answer, so no later menu
        // action acts on this shape.
        mFocusedShape = null;
        mPicture.setOffFocusedShape();
        mPicture.refresh();
        mRightClickedShape = null;
    }

    /**
     *	open a dialog report for the specific chosen switch
     */
    protected void reportSwitch()
    {
        try
        {
            this.mSelsaLiaFrame.prepareReport((DeploymentSwitchComponent)mRightClickedShape);
        } catch (ClassCastException e)
        {
            ErrorLogger.getInstance().major("ETDeployment map - couldn't create SWITCH specific report, class cast Exception " + e.getMessage(), mTool);
        } catch (Exception e)
        {
            ErrorLogger.getInstance().major("ETDeployment map - couldn't create SWITCH specific report, unknown Exception " + e.getMessage(), mTool);
        }
    }

    /**
     * add APs to a switch
     */
    private void addAPsToSwitch()
    {
        try
        {
            mSelsaLiaFrame.addAPs(((DeploymentSwitchComponent)mRightClickedShape).getName());
        } catch (ClassCastException e) {
            ErrorLogger.getInstance().major("ETDeployment map - couldn't add APs to a specific switch, class cast Exception " + e.getMessage(), mTool);
        } catch (Exception e) {
            ErrorLogger.getInstance().major("ETDeployment map - couldn't add APs to a specific switch, unknown Exception " + e.getMessage(), mTool);
        }
    }


    /**
     *	Invoked from menuitem selection - disable the shape AP from the map.
     */
    private void removeAP(ActionEvent evt)
    {
        // The AP is disabled, then removed from the shapes, from the spectrum and from the
        // blankets.
        if (JOptionPane.showConfirmDialog(this, REMOVE_AP_CONFIRMATION_MESSAGE) == JOptionPane.OK_OPTION)
        {
            //try to cast to AP component shape to disable
            try
            {
                ((APComponent)mRightClickedShape).disableAP();
            } catch (ClassCastException e)
            {
                ErrorLogger.getInstance().major("ETDeployment map - couldn't remove AP, class cast Exception " + e.getMessage(), mTool);
            } catch (Exception e)
            {
                ErrorLogger.getInstance().major("ETDeployment map - couldn't remove AP, unknown Exception" + e.getMessage(), mTool);
            }

            //remove from shape vector , and remove shape from the map
            mShapeList.remove(mRightClickedShape);

            //mRightClickedShape arrives here already casted to a shape component
            if (mAPsForSpectrumCoverageList != null)
                if (mAPsForSpectrumCoverageList.contains(mRightClickedShape))
            {
                mAPsForSpectrumCoverageList.remove(mRightClickedShape);

                performAdditionalTasksBeforeRecalculateSpectrumColors();
                mPicture.setRecalculateSpectrumColors(true);
            }

            if (mSelsaLiaFrame.mBlanketList != null)
            {

                ArrayList<CoverageComponent> lTempBlanketList = new ArrayList<CoverageComponent>();


                // Blankets are matched by identity with this AP, not by name.
                for ( int lBlanketListCounter = 0; lBlanketListCounter <  mSelsaLiaFrame.mBlanketList.size(); lBlanketListCounter++)
                if (  mSelsaLiaFrame.mBlanketList.get(lBlanketListCounter).getAPComponent() == mRightClickedShape )//shape plays a role as an APComponent
                    //need to remove the blanket which belongs to this AP
                    lTempBlanketList.add(mSelsaLiaFrame.mBlanketList.get(lBlanketListCounter));

                for (CoverageComponent lCoverageComponentIterator : lTempBlanketList)
                    //now remove all blankets of this AP
                    mSelsaLiaFrame.mBlanketList.remove(lCoverageComponentIterator);

                lTempBlanketList = null;
            }
        }
        mFocusedShape = null;
        mPicture.setOffFocusedShape();
        mPicture.refresh();
        mRightClickedShape = null;
    }


    /**
     * Enables or disables the add APs menu item of the map.
     *
     * @param pEnableAddAPsMenu - parameter indicating if the menu item should be enabled or disabled
     */
    public void enableAddAPsMenu (boolean pEnableAddAPsMenu)
    {
        // The item is only changed when its state differs.
        if (pEnableAddAPsMenu != mMapAddAPsMenuItem.isEnabled())
        {
            mMapAddAPsMenuItem.setEnabled(pEnableAddAPsMenu);
        }
    }

    /**
     * When a Switch is moved. APs that belong to it are checked if they can reach all
     * parts of the map from a different location
     *
     * @param pCheckedSwitch - the actual SwitchShape component that is about to be checked
     * @return the warning message, or an empty string if the APs can reach every place on the map
     */
    public String checkIfAPsFromThisSwitchCanReachTheMap(DeploymentSwitchComponent pCheckedSwitch)
    {
        // A repeater doubles the allowed switch-to-AP distance from 100 to 200. These values are
        // compared with distances in meters.
        String lSwitchAPsCantReachAllMapMessage = NO_SWITCH_TO_APS_UNREACHABLE_MESSAGE;
        //need to check if the distance from the new location for the farest part of the map could be reached from any side of the map

        int lMaxSwitchToAPDistance;

        //check if there is a repeater on the switch
        if (pCheckedSwitch.isWithRepeater())
            lMaxSwitchToAPDistance = 200;
        else
            lMaxSwitchToAPDistance = 100;

        // The map center is the most favorable place. If the APs cannot cover the map even from
        // there, the warning without a location is used; otherwise the switch's actual position is
        // tested.
        if (canAPsFromThisSwitchReachTheWholeMap(lMaxSwitchToAPDistance, pCheckedSwitch.getSwitchSettings().getSwitchCalculatedHeight()) == false)
            //check first from the center of the map for the max distance
        {
            lSwitchAPsCantReachAllMapMessage = Messages.getString("SwitchAPsCannotBeSetAllOverTheMap.WithoutLocation");
            mSwitchAPsCantReachAllMapMessageShouldAppear = true;
        }
        else
        {
            // The switch center is in zoomed pixels; dividing by pixels per meter times the zoom
            // multiplier gives meters.
            if (canAPsFromThisSwitchReachTheWholeMap(pCheckedSwitch.getCenterX()/(mPixelsPerMeter * mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()), pCheckedSwitch.getCenterY()/(mPixelsPerMeter * mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()), lMaxSwitchToAPDistance, pCheckedSwitch.getSwitchSettings().getSwitchCalculatedHeight()) == false)
                //check secondly the new location of the switch for the max distance
            {
                lSwitchAPsCantReachAllMapMessage = Messages.getString("SwitchAPsCannotBeSetAllOverTheMap.WithLocation");
                mSwitchAPsCantReachAllMapMessageShouldAppear = true;
            }
        }

        return lSwitchAPsCantReachAllMapMessage;
    }

    /**
     * a switch might have APs that might not reach every part of the map.
     *
     * this mechanism checks for this possibility
     *
     * @param   pSwitchMaxDistance - The switch's longest connection length
     * @param   pSwitchHeight - the switch height which is the relevant radios height
     * @return  boolean - true if all APs of this switch can reach all the map.
     */
    public boolean canAPsFromThisSwitchReachTheWholeMap(int pSwitchMaxDistance, double pSwitchHeight)
    {
        // Tests from the map center: half the image width and height, converted to meters.
        return canAPsFromThisSwitchReachTheWholeMap(mPicture.getImageWidth() / (2.0 * (mPixelsPerMeter * mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()) ), mPicture.getImageHeight() / (2.0 * (mPixelsPerMeter * mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()) ), pSwitchMaxDistance, pSwitchHeight);
    }
    
    /**
     * a switch might have APs that can not reach every part of the map.
     *
     * this mechanism checks for this possibility
     *
     * This is the same mechanism as the previous one, but with an
     * ability of checking also a location where the switch didn't actually
     * get
     *
     * @param pSwitchXLocation - checked switch's center location X value
     * @param pSwitchYLocation - checked switch's center location Y value
     * @param pSwitchMaxDistance - checked switch's longest line radius
     * @param pSwitchHeight - the switch height which is the relevant radios height
     * @return true if all APs of this switch can reach all the map
     */
    public boolean canAPsFromThisSwitchReachTheWholeMap(double pSwitchXLocation, double pSwitchYLocation, int pSwitchMaxDistance, double pSwitchHeight)
    {
        // The horizontal distance computed below equals the larger of the distances from the
        // switch to the left and right edges: |2x - W| is twice the offset from the center, so the
        // expression is W/2 plus that offset. Example: W 40 and x 10 give (40 - 20) / 2 + 20 = 30
        // = W - x. Combined with the vertical distance, this gives the distance to the farthest
        // corner: a 40 by 30 meter map with the switch at its center gives 20 and 15, so 25
        // meters. The switch height is added as a third side, and the result is multiplied by 1.7,
        // which raises the distance the switch must cover. With a height of 3 the distance is
        // about 25.18, then about 42.8, which is within 100.
        boolean lWholeMapReachable = false;

        //picture width converted to meters
        double lPictureWidth = (mPicture.getImageWidth() / (mPixelsPerMeter * mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()));
        //picture height converted to meters
        double lPictureHeight = (mPicture.getImageHeight() / (mPixelsPerMeter * mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()));

        //horizontal distance of farthest edge from middle of the map, going through the switch
        double lHorizontalFarthestDistance = (lPictureWidth-Math.abs((2*pSwitchXLocation- lPictureWidth))) / 2.0 + Math.abs((2*pSwitchXLocation-lPictureWidth));
        //vertical distance of farthest edge from middle of the map, going through the switch
        double lVerticalFarthestDistance = (lPictureHeight-Math.abs((2*pSwitchYLocation- lPictureHeight))) / 2.0 + Math.abs((2*pSwitchYLocation-lPictureHeight));
        //simple geometry of finding the hypothenuse
        double lFarthestDistance = (Math.hypot(lHorizontalFarthestDistance, lVerticalFarthestDistance));
        //adding the switch height
        lFarthestDistance = Math.hypot(lFarthestDistance, pSwitchHeight)*1.7;

        //check if the APs local connection reach the farthest edge on the map
        if (pSwitchMaxDistance >= lFarthestDistance )
            lWholeMapReachable = true;

        // True only when the allowed distance is at least the farthest distance.
        return lWholeMapReachable;
    }

    /**
     *  Zooms in or out on the selected map according to user's choice
     *
     * @param pZoomIn  - the user's choice in regards of which way to zoom
     * @param pActionEvent the actionEvent related initiator of the zoom
     */
    public void zoom(boolean pZoomIn, ActionEvent pActionEvent)
    {
        // Zoom from the map menu centers on the point recorded when the map popup was opened by a
        // right click on empty map, not on this event's position.
        mPicture.centerOnPoint(mXLocationClickedOnTheMap,mYLocationClickedOnTheMap);
        zoom(pZoomIn);
    }

    /**
     *  Zooms in or out on the selected map according to user's choice
     *
     * @param pZoomIn - the user's choice in regards of which way to zoom
     * @return boolean if the zooming was performed
     */
    public boolean zoom(boolean pZoomIn)
    {
        boolean lZoomSuccessful = false;
        if (pZoomIn)
        {
            // The strict bound matters: at 4.0 there is no next step, and the lookup would return
            // null.
            if (mEnlargeMultiplier < MAXIMUM_ENLARGE_MODIFIER)
            {
                // Step first, then ask the picture to zoom. If the picture refuses, the opposite
                // table restores the previous step; for example 1.0 goes to 1.25 and back to 1.0.
                // This keeps the multiplier, rulers and shapes in agreement with the picture.
                mEnlargeMultiplier = mNextEnlargeHashTable.get(mEnlargeMultiplier).doubleValue();
                if (mPicture.zoom(new Double (mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()).floatValue()))
                {
                    resizeAndMoveAllShapes();

                    //need to zoom on ruler
                    mColumnView.setIncrementAndUnits(mPixelsPerMeter*getLocationForZoomMultiplier());
                    mRowView.setIncrementAndUnits(mPixelsPerMeter*getLocationForZoomMultiplier());
                    mColumnView.repaint();
                    mRowView.repaint();

                    mPicture.refresh();                    
                    lZoomSuccessful = true;
                }
                else
                    mEnlargeMultiplier = mNextDiminishHashTable.get(mEnlargeMultiplier).doubleValue();
            }
        }
        else
        {
            // At 0.1 there is no smaller step, and the diminish lookup would return null.
            if (mEnlargeMultiplier > MINIMUM_ENLARGE_MODIFIER)
            {
                mEnlargeMultiplier = mNextDiminishHashTable.get(mEnlargeMultiplier).doubleValue();
                if (mPicture.zoom( new Double (mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()).floatValue() ))
                {
                    resizeAndMoveAllShapes();

                    //need to zoom on ruler
                    mColumnView.setIncrementAndUnits(mPixelsPerMeter*getLocationForZoomMultiplier());
                    mRowView.setIncrementAndUnits(mPixelsPerMeter*getLocationForZoomMultiplier());
                    mColumnView.repaint();
                    mRowView.repaint();

                    mPicture.refresh();
                    lZoomSuccessful = true;
                }
                else
                    mEnlargeMultiplier = mNextEnlargeHashTable.get(mEnlargeMultiplier).doubleValue();
            }
        }
        return lZoomSuccessful;
    }

    /**
     *  Shows  a line that will point out all the APs which belong
     *  to the selected Switch
     */
    public void showConnections()
    {
        showConnections(false);
    }

    /**
     *  Shows  a line that will point out all the APs which belong
     *  to the selected Switch
     */
    public void showConnections(boolean pSelectedSwitchOnly)
    {
        // Only the right-clicked switch changes: its flag is inverted. mRightClickedShape must be
        // a switch.
        if (pSelectedSwitchOnly)
        //means only the selected switches should be shown with lines to their APs (if any)
        {
            try
            {
                //set the indicator as it's opposite
                ((DeploymentSwitchComponent)mRightClickedShape).getSwitchSettings().setShouldDrawConnectionsToAPs(! ((DeploymentSwitchComponent)mRightClickedShape).getSwitchSettings().getShouldDrawConnectionsToAPs());
            } catch (ClassCastException e)
            {
                ErrorLogger.getInstance().major("ETDeployment map - couldn't show specific switch connections, class cast Exception " + e.getMessage(), mTool);
            } catch (Exception e)
            {
                ErrorLogger.getInstance().major("ETDeployment map - couldn't show specific switch connections" + e.getMessage(), mTool);
            }
        }
        else
        {
            //means ALL THE SWITCHES should be shown with lines to their APs (if any)
            //change the indicator as it's opposite
            mPicture.showConnections();
            
            // The picture has just toggled its overall state. Every switch's flag is now set to
            // match it, overriding any per-switch choice made before.
            if (mPicture.getConnectionsShown()==true)
            {
                if (mShapeList != null)
                    for (ShapeComponent lShapeListIterator : mShapeList)
                if (lShapeListIterator instanceof DeploymentSwitchComponent)
                    ((DeploymentSwitchComponent)lShapeListIterator).getSwitchSettings().setShouldDrawConnectionsToAPs(true);
            }
            else
            {
                if (mShapeList != null)
                    for (ShapeComponent lShapeListIterator : mShapeList)
                if (lShapeListIterator instanceof DeploymentSwitchComponent)
                    ((DeploymentSwitchComponent)lShapeListIterator).getSwitchSettings().setShouldDrawConnectionsToAPs(false);
            }
        }
        //refresh the shown map accordingly
        mPicture.refresh();
    }

    /**
     *  Toggle between thick and thin association lines
     */
    public void setThickAssociationLines(boolean pThickAssociationLines)
    {
        mPicture.setThickAssociationLines(pThickAssociationLines);
        mPicture.refresh();
    }

    /**
     * Sets the check box that toggles the blanket colors
     *
     * @param pEnableAddAPsBlanketColorsCheckBox
     */
    public void setEnableDisableAddAPsBlanketColorsCheckBox (JCheckBox pEnableAddAPsBlanketColorsCheckBox)
    {
        mEnableAddAPsBlanketColorsCheckBox = pEnableAddAPsBlanketColorsCheckBox;
    }

    /**
     *  Creates a magnifying glass that will be monitoring changes on the screen (or map)
     */
    public void showMagnifyingGlass(JCheckBox pMagnifyningGlassMonitorCheckBox)
    {
        // This method toggles the glass: a null frame means none is open, and one is created;
        // otherwise the open one is closed here without touching the check box.
        if (mMagnifyingGlassFrame == null)
        {
            System.gc();

            mMagnifyningGlassMonitorCheckBox = pMagnifyningGlassMonitorCheckBox;

            mMagnifyingGlass = new DetachedMagnifyingGlass(mPicture, new Dimension(450,450), 3.0);
            mMagnifyingGlassFrame = new JFrame(Messages.getString("DeploymentMapPanel.MagnifyingGlass.FrameName"));
            mMagnifyingGlassFrame.setResizable(false);
            mMagnifyingGlassFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());

            mMagnifyingGlassFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            mMagnifyingGlassFrame.getContentPane().add(mMagnifyingGlass);
            mMagnifyingGlassFrame.setPreferredSize(new Dimension(450,450));
            mMagnifyingGlassFrame.setVisible(true);
            mMagnifyingGlassFrame.setAlwaysOnTop(true);

            prepareMagnifyingGlass();

            mMagnifyingGlassFrame.pack();

            mMagnifyingGlassFrame.addWindowListener(
                    new WindowListener()
                    {
                        public void windowClosing(WindowEvent e)
                        {
                            mMagnifyingGlassFrame.getIconImage().flush();
                            // Closing by the window's own button bypasses the check box, so it is
                            // flipped here to stay in step with the window.
                            mMagnifyningGlassMonitorCheckBox.setSelected(! mMagnifyningGlassMonitorCheckBox.isSelected());
                            mMagnifyningGlassMonitorCheckBox = null;
                        }

                        public void windowActivated(WindowEvent event)
                        {
                        }

                        public void windowClosed(WindowEvent event)
                        {
                            // Clearing the fields lets the next call create a new glass.
                            mMagnifyingGlassFrame = null;
                            mMagnifyingGlass = null;
                        }

                        public void windowDeactivated(WindowEvent event)
                        {
                        }

                        public void windowDeiconified(WindowEvent event)
                        {
                        }

                        public void windowIconified(WindowEvent event)
                        {
                        }

                        public void windowOpened(WindowEvent event)
                        {
                        }

                    }
            );
        }
        else
        {
            mMagnifyingGlassFrame.getIconImage().flush();
            mMagnifyingGlassFrame.dispose();
            mMagnifyingGlassFrame = null;
            mMagnifyingGlass = null;
        }
    }

    protected void prepareMagnifyingGlass()
    {
        // A saved x of -1 means no saved location, and the frame keeps its default place. The
        // location is applied again each time the frame is shown, and every move is saved.
        if (DeploymentSettingsDB.getInstance().getMagnifyingGlassLocation().x != -1)
        //need to change the location of the magnifying glass
        {
            mMagnifyingGlassFrame.setLocation(DeploymentSettingsDB.getInstance().getMagnifyingGlassLocation());
            mMagnifyingGlassFrame.invalidate();
            mMagnifyingGlassFrame.validate();
        }

        mMagnifyingGlassFrame.addComponentListener(
                new ComponentListener()
                {
                    public void componentHidden(ComponentEvent e)
                    {
                    }

                    public void componentMoved(ComponentEvent e)
                    {
                        //set the new Preferred location
                        DeploymentSettingsDB.getInstance().setMagnifyingGlassLocation(e.getComponent().getLocation());
                    }

                    public void componentResized(ComponentEvent e)
                    {
                    }

                    public void componentShown(ComponentEvent e)
                    {
                        if (DeploymentSettingsDB.getInstance().getMagnifyingGlassLocation().x != -1)
                        //need to change the location of the magnifying glass
                        {
                            mMagnifyingGlassFrame.setLocation(DeploymentSettingsDB.getInstance().getMagnifyingGlassLocation());
                            mMagnifyingGlassFrame.invalidate();
                            mMagnifyingGlassFrame.validate();
                        }

                    }
                }
        );
    }

    /**
     * Set a multiplier on the icons size (which will affect the zoom as well on the icon's size)
     *
     * @param pIconSizeMultiplier - the new icon size multiplier
     */
    public void setIconSizeMultiplier(double pIconSizeMultiplier)
    {
        // The value is not checked here, but enlargeIcons looks the current size up by exact key,
        // so it should be one of the steps from 0.4 to 2.0. Shapes are not relocated.
        mIconSizeMultiplier = pIconSizeMultiplier;

        if (mShapeList != null)
            for (ShapeComponent lShape : mShapeList)
                lShape.setIconSizeMultiplier(mIconSizeMultiplier, false);
        mPicture.refresh();
    }

    /**
     * Enlarge or reduce all AP and Switch Icon sizes by one step of 0.2
     * within the range 0.4 to 2.0
     * was invoked from a popup menu
     *
     * @param pEnlargeIcons  enlarge OR reduce size
     * @param pWithRelocate  need to relocate icons too
     */
    public void enlargeIcons(boolean pEnlargeIcons, boolean pWithRelocate)
    {
        // Example: enlarging from 1.0 gives 1.2, and reducing at 0.4 stays at 0.4.
        if (pEnlargeIcons)
            mIconSizeMultiplier = mShapeManuallyEnlargeTable.get(mIconSizeMultiplier).doubleValue();
        else
            mIconSizeMultiplier = mShapeManuallyReduceSizeTable.get(mIconSizeMultiplier).doubleValue();

        // The new size is saved in the settings before the shapes are resized.
        this.getToolSettingsDBInstance().setIconSizeMultiplier(mIconSizeMultiplier);

        for (ShapeComponent lShape : mShapeList)
            lShape.setIconSizeMultiplier(mIconSizeMultiplier, pWithRelocate);
        mPicture.refresh();
    }

    /**
     * Lets the user choose a file to save into
     * returning the chosen file's full path.
     *
     * @param pFileTypes - types of files supported for the save action
     * @param pFileFilterDescription a description for the filter
     * @return String the full path of the saved file
     */
    private String saveFile(String[] pFileTypes, String pFileFilterDescription)
    {
        // Create a file chooser
        ETFileChooser lPicFilter;

        lPicFilter = new ETFileChooser(ETProperties.getInstance().getMapPath());

        //set the supported extensions for the file choosing Dialog
        for (String lFileTypeIterator : pFileTypes)
            lPicFilter.addExtension(lFileTypeIterator);

        //set the description of the dialog
        lPicFilter.setDescription(pFileFilterDescription);
        lPicFilter.save(this);

        //get the chosen selected path
        String lFilePath = lPicFilter.getPath();

        // A path of a single space means no file was chosen, here and in the caller. After a save,
        // the directory is kept for the next chooser by cutting the file name's length from the
        // end of the path.
        if (!lFilePath.equals(" "))
        //if the user pressed the save button
            ETProperties.getInstance().setPath(lFilePath.substring(0, lFilePath.length() - lPicFilter.getName().length()));
        return lFilePath;
    }

    /**
     * Saves the current map image as a PNG file
     *
     */
    public void saveCurrentMapImageIntoPNG()
    {
        String lPNGSaveFilePath = saveFile(Consts.SUPPORTED_PNG_EXTENSIONS_ARRAY, ".png");
        // ".png" is appended to the chosen path when it doesn't end so.
        if (!lPNGSaveFilePath.equals(" "))
            mPicture.saveCurrentMapImageIntoPNG(lPNGSaveFilePath.endsWith(".png") ? lPNGSaveFilePath : lPNGSaveFilePath+".png");
    }

    /**
     * Place all shapes in the map according to the ruler multiplier
     * only for zoom
     *
     */
    protected void resizeAndMoveAllShapes()
    {
        for (ShapeComponent lShape : mShapeList)
        {
            // Location uses the conversion table's value and size uses the raw step; with the
            // identity table, both are the same number.
            lShape.setLocationForZoomModifier(getLocationForZoomMultiplier());
            lShape.setEnlargeModifier(mEnlargeMultiplier);
        }
    }

    /**
     * Paint the APs on the map according to their spectrum
     *
     * @param pAPsForSpectrumCoverageList vector of APs to paint according to their spectrum
     * @param pRadioNumber the apps radio number
     * @param pMapType rx power(rscp), band or data rate
     * @param pDrawPalette paint on
     * @param  pNumberOfTimesToDiminishDataRate number of times to need to diminish data rate coloring
     */
    public void drawPalette(ArrayList<ShapeComponent> pAPsForSpectrumCoverageList, int pRadioNumber, int pMapType, boolean pDrawPalette, int pNumberOfTimesToDiminishDataRate)
    {
        String lBandDescriptionStringForInformationMapType = "";

        if (pDrawPalette)
        {
            // Spectrum and blankets are exclusive overlays. Turning the spectrum on drops the
            // blanket and requested coverage lists, so a later removal of a switch or AP updates
            // only the overlay in use.
            mAPsForSpectrumCoverageList = pAPsForSpectrumCoverageList;
            mBlanketsList = null;
            mRequestedCoverageComponentsList = null;

            // The old legend image is flushed before another legend replaces it.
            if (mLegendLabel.getIcon() != null)
                if (mLegendLabel.getIcon().getIconHeight() >= 0)//need to dispose the old image in case we change the legend
                    ((ImageIcon)mLegendLabel.getIcon()).getImage().flush();

            //print the related switch and band information
            if (mAPsForSpectrumCoverageList != null)
                if (!mAPsForSpectrumCoverageList.isEmpty())
            {
                // The description is taken from the first AP only, so the list is expected to hold
                // APs of one switch and virtual switch, the same rule
                // addNewAPsToAPsForSpectrumCoverageList follows. The first element must be an
                // APComponent.
                lBandDescriptionStringForInformationMapType += SWITCH_NAME_MAP_TYPE_DESCRIPTION + " " + ToolsBundle.getSwitchName( ((APComponent)mAPsForSpectrumCoverageList.get(0)).getSwitchName() ) + ",  ";

                // A virtual switch number of -1 leaves that part out.
                if (((APComponent)mAPsForSpectrumCoverageList.get(0)).getVirtualSwitchNumber() != -1)
                    lBandDescriptionStringForInformationMapType +=VIRTUAL_SWITCH_NUMBER_MAP_TYPE_DESCRIPTION+ " "+Integer.toString(((APComponent)mAPsForSpectrumCoverageList.get(0)).getVirtualSwitchNumber())+",  ";

                lBandDescriptionStringForInformationMapType +=RADIO_NUMBER_MAP_TYPE_DESCRIPTION+ " "+Integer.toString(pRadioNumber)+",  "+BAND_MAP_TYPE_DESCRIPTION+" "+((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(pRadioNumber).getBand()+",  "+MINIMUM_DATA_RATE_MAP_TYPE_DESCRIPTION+" "+Float.toString(((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(pRadioNumber).getDataRate())+" "+DATA_RATE_SUFFIX_MAP_TYPE_DESCRIPTION+".";
            }

            // map type: 1 - rx power, 2 - data rate, otherwise - same band
            if (pMapType == 1 || pMapType == 2)
            {
                if (pMapType == 2)
                {
                    mLegendLabel.setIcon(Globals.DATA_RATES_LEGEND_IMAGE);
                    mMapTypeInformationLabel.setText(DATA_RATE_MAP_TYPE_DESCRIPTION+"    "+lBandDescriptionStringForInformationMapType);
                }
                else
                if (pMapType == 1)
                {
                    mLegendLabel.setIcon(Globals.RX_SENSITIVITY_LEGEND_IMAGE);
                    mMapTypeInformationLabel.setText(RX_POWER_MAP_TYPE_DESCRIPTION+"    "+lBandDescriptionStringForInformationMapType);
                }
            }
            else
            {
                mLegendLabel.setIcon(Globals.SAMEBAND_LEGEND_IMAGE);
                mMapTypeInformationLabel.setText(SAMEBAND_MAP_TYPE_DESCRIPTION+ "    " + lBandDescriptionStringForInformationMapType);
            }
        }
        else
        {
            // The legend and description are cleared only if a legend icon is set.
            if (mLegendLabel.getIcon() != null)
            {
                if (mLegendLabel.getIcon().getIconHeight() >= 0)//need to dispose the old image in case we change the legend
                    ((ImageIcon)mLegendLabel.getIcon()).getImage().flush();
                mLegendLabel.setIcon(new ImageIcon());
                mMapTypeInformationLabel.setText("");
            }
            // The spectrum list is always dropped, so refresh stops recalculating colors.
            mAPsForSpectrumCoverageList = null;
        }
        // The picture gets the caller's list even when the palette is turned off.
        mPicture.drawPalette(pAPsForSpectrumCoverageList, pRadioNumber, pMapType, pDrawPalette, pNumberOfTimesToDiminishDataRate);

        mPicture.refresh();
    }

    /**
     *	When this method is called it means that the SAME_BAND Palette should be re-calculated with a new
     *  value of Data Rate Or protocol change.
     *
     * 	@param pNumberOfTimesToDiminishDataRate - indicates the number of times that the data rate should be diminished (used when multiband is checked)
     */
    public void setSameBandNumberOfTimesToDiminishDataRate(int pNumberOfTimesToDiminishDataRate)
    {
        // Colors are marked for recalculation before the new count is set and the picture
        // refreshed.
        performAdditionalTasksBeforeRecalculateSpectrumColors();
        mPicture.setRecalculateSpectrumColors(true);
        mPicture.setSameBandNumberOfTimesToDiminishDataRate(pNumberOfTimesToDiminishDataRate);
        mPicture.refresh();
    }

    /**
     * Paint all blankets coverage
     *
     * @param pBlanketsList - vector of all blankets of Coverage
     * @param pRequestedCoverageComponentsList - list of requested Coverages
     * @param pDrawBlankets  - paint the blankets coverage on
     */
    public void drawBlankets (ArrayList<CoverageComponent> pBlanketsList, ArrayList<RequestedCoverageComponent> pRequestedCoverageComponentsList, boolean pDrawBlankets)
    {

        // Both lists are replaced even when pDrawBlankets is false; only turning blankets on drops
        // the spectrum list.
        mBlanketsList = pBlanketsList;
        mRequestedCoverageComponentsList = pRequestedCoverageComponentsList;
        if (pDrawBlankets)
        {
            mAPsForSpectrumCoverageList = null;
        }
        if (mLegendLabel.getIcon() != null)
            if (mLegendLabel.getIcon().getIconHeight() >= 0) //need to dispose the old image
                ((ImageIcon)mLegendLabel.getIcon()).getImage().flush();

        mPicture.drawMultiBlanketCoverage(pBlanketsList, pDrawBlankets);
        mPicture.refresh();
    }

    /**
     *  Mechanism for adding a new AP into a switch that is already painted on the map.
     *  Therefore two parameters are participating in the sorting mechanism.
     *  First, the AP belongs to the switch which has been chosen according to
     *  name and then there is a check for the virtual switch number
     */
    public boolean addNewAPsToAPsForSpectrumCoverageList()
    {
        ArrayList<ShapeComponent> lTempShapeList = new ArrayList<ShapeComponent>();

        boolean lAPAdded = false;

        // An AP is added when it is not yet in the spectrum list and shares its switch name and
        // virtual switch number with one that is. An AP matching several listed APs is gathered
        // several times, which is why the add below checks contains again. An empty spectrum list
        // adds nothing.
        if (mAPsForSpectrumCoverageList != null)
        //means something is painted on the map
        {
            //make a list of the the APs with rate palette view - that were added lately
            for (ShapeComponent lShapeIterator : mShapeList)
            if (lShapeIterator.getClass().equals(APComponent.class))
                for (ShapeComponent lSpectrumShapeIterator : mAPsForSpectrumCoverageList)
                if ((lSpectrumShapeIterator != lShapeIterator) && !mAPsForSpectrumCoverageList.contains(lShapeIterator) && (((APComponent)lSpectrumShapeIterator).getSwitchName().equals(((APComponent)lShapeIterator).getSwitchName())) && (((APComponent)lSpectrumShapeIterator).getVirtualSwitchNumber() == ((APComponent)lShapeIterator).getVirtualSwitchNumber()))
                    lTempShapeList.add(lShapeIterator);

            if (!lTempShapeList.isEmpty())
            {
                //something has to be added now
                lAPAdded = true;
                for (ShapeComponent lShapeIterator : lTempShapeList)
                //add to actual AP vector
                if (!mAPsForSpectrumCoverageList.contains(lShapeIterator))
                    mAPsForSpectrumCoverageList.add(lShapeIterator);

                //need to re-paint in another view
                performAdditionalTasksBeforeRecalculateSpectrumColors();
                mPicture.setRecalculateSpectrumColors(true);
            }
        }

        lTempShapeList = null;

        return lAPAdded;
    }

    protected void performAdditionalTasksBeforeRecalculateSpectrumColors()
    {
        //hook for subclasses
    }

    /**
     *  Mechanism for adding blankets of newly added APs
     *  for each radio with a requested coverage
     */
    public void addNewAPsToBlanketsCoverageList()
    {
        // Only APs with no blanket at all get blankets: one for each radio from 1 to 4 that has a
        // requested coverage for the AP's switch and virtual switch. An AP that already has any
        // blanket is skipped, even if some radio lacks one.
        if (mBlanketsList != null)
        //means something is painted on the map
        {
            //add blankets for the APs that are not in the blankets list yet (radios 1 to 4)
            for (ShapeComponent lShapeIterator : mShapeList)
            if (lShapeIterator.getClass().equals(APComponent.class))
                if (!this.blanketsListAlreadyHasAP((APComponent)lShapeIterator))
                for (int lRadioCounter = 1; lRadioCounter < 5; lRadioCounter++)
                if (RequestedCoverageComponentListHasThisCover(((APComponent) lShapeIterator).getSwitchName(), ((APComponent) lShapeIterator).getVirtualSwitchNumber(), lRadioCounter) )
                    mBlanketsList.add(new CoverageComponent((APComponent) lShapeIterator,lRadioCounter));
        }
    }

    /**
     *  Checks the blankets coverage list for
     *  existence of a specific AP
     *
     * @param pCheckedAP  the tested AP
     * @return boolean True if the blankets list already has the AP
     */
    protected boolean blanketsListAlreadyHasAP (APComponent pCheckedAP)
    {
        boolean lBlanketListHasAP = false;

        if (mBlanketsList != null)
            for (int lInBlanketListIndex = 0; (lInBlanketListIndex<mBlanketsList.size()) && (lBlanketListHasAP != true); lInBlanketListIndex++) //goes through the blankets list
            if ((mBlanketsList.get(lInBlanketListIndex)).getAPComponent() == pCheckedAP)
                lBlanketListHasAP = true;

        return lBlanketListHasAP;
    }

    /**
     *  Checks if the Requested Coverage Components list has a specific AP Coverage
     *  this check is similar to the one described above with the additional
     *  requested radio which will be tested as well
     *
     * @param pSwitchName  the switch name which the AP is connected to
     * @param pVirtualSwitchNumber the virtual switch which was configured to the AP
     * @param pRadioNumber  the tested radio
     * @return  true if the Cover is requested
     */
    protected boolean RequestedCoverageComponentListHasThisCover (String pSwitchName, int pVirtualSwitchNumber, int pRadioNumber)
    {
        boolean lListHasThisCover = false;

        // The match relies on RequestedCoverageComponent.equals comparing switch name, virtual
        // switch number and radio number rather than identity.
        if (mRequestedCoverageComponentsList != null)
            for (int lInRequestedCoverageComponentsList = 0; lInRequestedCoverageComponentsList < mRequestedCoverageComponentsList.size() && lListHasThisCover != true; lInRequestedCoverageComponentsList++)
            if (( mRequestedCoverageComponentsList.get(lInRequestedCoverageComponentsList)).equals (new RequestedCoverageComponent(pSwitchName, pVirtualSwitchNumber, pRadioNumber)))
                lListHasThisCover = true;

        return lListHasThisCover;
    }


    /**
     *  gets the preset amount of PixelsPerMeter
     */
    protected void refreshPixelsPerMeter()
    {
        mPixelsPerMeter = getToolSettingsDBInstance().getPixelsPerMeter();
        // A negative stored value means no scale was saved; zero or a positive value is used as it
        // is.
        if (mPixelsPerMeter < 0)
        {
            mPixelsPerMeter = DEFAULT_PIXELS_PER_METER;
        }
    }

    /**
     *  Sets the statistics console
     */
    public void setConsole(ETStatistics pStatisticsFrame)
    {
        mStatisticsFrame = pStatisticsFrame;
        // The console starts on the map. mStatisticsIsOn is not changed here, so it must already
        // be STATISTICS_ON_MAP, as the constructors and destroyConsole leave it.
        mMapStatisticsObservable.addObserver(mStatisticsFrame);

        mMapObserved = true;
    }

    /**
     *  Remove the statistics console
     */
    public void destroyConsole()
    {
        if (mStatisticsFrame != null)
        {
            if (mStatisticsIsOn == STATISTICS_ON_MAP)
            {
                mMapStatisticsObservable.deleteObserver(mStatisticsFrame);
            }
            else
            if (mStatisticsIsOn == STATISTICS_ON_SWITCH)
            {
                ((DeploymentSwitchComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
            }
            else
            if (mStatisticsIsOn == STATISTICS_ON_AP)
            {
                ((APComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
            }

            // The console is taken off the map observable in every case, also when a shape was the
            // current source.
            mMapStatisticsObservable.deleteObserver(mStatisticsFrame);

            //then we can nulify the frame
            mStatisticsFrame = null;
        }

        mStatisticsIsOn = STATISTICS_ON_MAP;
        mLastClickedShape = null;

        mMapObserved = false;
    }

    /**
     *  Prepares the coordinates message according to the converter and zoom
     *  additional relevant information might be included
     *
     *  @param pMouseEvent  action wrapper event
     */
    protected void handleMapMessages(MouseEvent pMouseEvent)
    {
        // Coordinates are clamped to the picture, divided by the on-screen pixels per meter (scale
        // times zoom multiplier), and floored. Example: x 95 at 38 pixels per meter and zoom 1.0
        // is 2.5, shown as 2.0, and the console gets 2. Feet are multiplied by
        // Consts.METERS_TO_FEET_CONVERSION before flooring.
        if (mIsMetric.isSelected())
        {
            // set text of area coordinates metric
            setTextLabel("X =  "+Math.floor(new  Double(Math.min(Math.max(pMouseEvent.getX(),0),getPictureWidth())).doubleValue()/(mPixelsPerMeter*(mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue())))+" , Y = "+Math.floor(new  Double(Math.min (Math.max(pMouseEvent.getY(),0),getPictureHeight())).doubleValue()/(mPixelsPerMeter*(mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue())))) ;
            // set text of statistics map coordinates metric
            mMapStatisticsObservable.setString(new Double(Math.floor(new  Double(Math.min(Math.max(pMouseEvent.getX(),0),getPictureWidth())).doubleValue()/(mPixelsPerMeter*(mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue())))).intValue(),new Double(Math.floor(new  Double(Math.min(Math.max(pMouseEvent.getY(),0),getPictureHeight())).doubleValue()/(mPixelsPerMeter*(mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue())))).intValue(),Consts.METERS_STRING);
        }
        else
        {
            //change the text to feet format
            setTextLabel("X =  "+ (Math.floor(Consts.METERS_TO_FEET_CONVERSION * new  Double(Math.min(Math.max(pMouseEvent.getX(),0),getPictureWidth())).doubleValue()/(mPixelsPerMeter*(mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue())))) +" , Y = "+(Math.floor(Consts.METERS_TO_FEET_CONVERSION * new  Double(Math.min(Math.max(pMouseEvent.getY(),0),getPictureHeight())).doubleValue()/(mPixelsPerMeter*(mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue()))))) ;
            // set text of the observable map coordinates feet
            mMapStatisticsObservable.setString(new Double(Math.floor(Consts.METERS_TO_FEET_CONVERSION * new  Double(Math.min(Math.max(pMouseEvent.getX(),0),getPictureWidth())).doubleValue()/(mPixelsPerMeter*(mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue())))).intValue(),new Double(Math.floor(Consts.METERS_TO_FEET_CONVERSION * new  Double(Math.min(Math.max(pMouseEvent.getY(),0),getPictureHeight())).doubleValue()/(mPixelsPerMeter*(mShapeEnlargeToMapEnlargeConversionTable.get(mEnlargeMultiplier).doubleValue())))).intValue(),Consts.FEET_STRING);
        }
    }

    /**
     *  Enable / disables the switch menuitem according to pDeploymentSwitchComponent data
     *  overriden in relevant deployment tools
     *
     * @param pDeploymentSwitchComponent  - deployment switch
     */
    public void enableDisableSwitchPopupMenuItems(DeploymentSwitchComponent pDeploymentSwitchComponent)
    {
    }

    /**
     * @return the settings associated with the tool
     */
    protected SettingsDB getToolSettingsDBInstance()
    {
        // Calls made through this method follow an override; the calls in this class that use
        // DeploymentSettingsDB.getInstance() directly do not.
        return DeploymentSettingsDB.getInstance();
    }

    /**
     *  Dispose the allocated objects of the map
     */
    public void flush()
    {
        // Afterwards the panel holds no shapes, overlay lists or zoom tables, so it must not be
        // used again.
        mPicture.flush();


        if (mMediaTracker != null)
        {
            // The image is removed from the tracker before the image itself is flushed.
            mMediaTracker.removeImage(mMapImage);
            mMediaTracker = null;
        }

        if (mMapImage != null)
            mMapImage.flush();
        if (mMap != null)
            mMap.getImage().flush();
        if (mLegendLabel.getIcon() != null)
            if (mLegendLabel.getIcon().getIconHeight() >= 0)
                ((ImageIcon)mLegendLabel.getIcon()).getImage().flush();

        mNextEnlargeHashTable = null;
        mNextDiminishHashTable = null;
        mShapeEnlargeToMapEnlargeConversionTable = null;

        mShapeList = null;
        mAPsForSpectrumCoverageList = null;
        mBlanketsList = null;
        mRequestedCoverageComponentsList = null;

        mDraggedShape = null;
        mFocusedShape = null;
        mLastClickedShape = null;
        mRightClickedShape = null;

        mSwitchAPsCantReachAllMapMessage = null;

        // An open magnifying glass is closed too, since it draws from mPicture.
        if (mMagnifyingGlass != null)
        {
            mMagnifyingGlassFrame.getIconImage().flush();
            mMagnifyingGlassFrame.dispose();
            mMagnifyingGlassFrame = null;
            mMagnifyingGlass = null;
            mMagnifyningGlassMonitorCheckBox = null;
        }
        System.gc();
    }
}
