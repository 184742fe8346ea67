package welteLor.logic;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Observer;

import javax.swing.ImageIcon;

import settings.logic.VerificationSettingsDB;

import welteLor.db.StationDBObj;
import welteLor.db.SwitchDBObj;

import utils.ToolsBundle;
import utils.ui.ShapeComponent;

/**
 * RSSI of a Station from APs.
 * Provides access to and allows updating of stations' RSSI values from various APs, to be used at the stations tool.
 */
public class RSSIComponent extends ShapeComponent
{	
	
	/**
	 * The station's settings
	 */
	StationDBObj mStationSettings;
	
	/**
	 * The settings of the station's switch
	 */

	SwitchDBObj mSwitchSettings;

	/**
	 * The point this component was created at
	 */
	Point mOriginalPoint;
	/**
	 * Which of the four radios is in measurements mode
	 */
	private int mRadioNumber;
	
	/**
	 * Allocated to the type of the tool
	 */
	private int mTool;
	/**
	 * Instance for the new stations verification settings
	 */
	private VerificationSettingsDB mSettingsInstance;
	/**
	 * The station's statistics
	 */	
	private RSSIStatistics mRSSIObservable;
	 /**
	 * Associates between a station's APs and their RSSIs in stations mode
	 */
	Hashtable<Integer, Integer> mAPtoRSSIHashtable;

	/**
	 * Places the component at pPoint as given; the other constructor first divides the point by
	 * pEnlargeForZoomModifier.
	 */
	public RSSIComponent(ImageIcon pComponentImageIcon, double pEnlargeModifier, double pEnlargeForZoomModifier,  double pLocationForZoomModifier, StationDBObj pStationSettings, SwitchDBObj pSwitchSettings,int pRadioNumber, Hashtable<Integer, Integer> pAPtoRSSIHashtable, Point pPoint, int pTool)
	{
		super(pComponentImageIcon,pEnlargeModifier,pEnlargeForZoomModifier,pLocationForZoomModifier,pPoint.x,pPoint.y);
		
		mOriginalPoint = pPoint;
		
		mSwitchSettings = pSwitchSettings;
		
		mStationSettings = pStationSettings;
		
		// The table is kept by reference, so later changes made through it by the caller show
		// here.
		mAPtoRSSIHashtable = pAPtoRSSIHashtable;
		
		mRadioNumber = pRadioNumber;
		
		mTool= pTool;

		mSettingsInstance = VerificationSettingsDB.getInstance();
		
		mRSSIObservable = new RSSIStatistics(mTool);
		
		// Must stay last: updateObserver uses mSettingsInstance and mRSSIObservable, which are
		// null until the lines above run.
		refresh();

	}
	
	public RSSIComponent(ImageIcon pComponentImageIcon, double pEnlargeModifier, double pEnlargeForZoomModifier,  double pLocationForZoomModifier, StationDBObj pStationSettings, SwitchDBObj pSwitchSettings, int pRadioNumber, Hashtable<Integer, Integer> pAPtoRSSIHashtable, Point pPoint, boolean pLoadedFromSave, int pTool)
	{
		// Position scaled down by the enlarge zoom modifier, e.g. (300,150) at 1.5 gives
		// (200,100); mOriginalPoint keeps the unscaled point.
		super(pComponentImageIcon,pEnlargeModifier,pEnlargeForZoomModifier,pLocationForZoomModifier,new Double(pPoint.x/pEnlargeForZoomModifier).intValue(),new Double(pPoint.y/pEnlargeForZoomModifier).intValue());
		
		mOriginalPoint = pPoint;
		
		mSwitchSettings = pSwitchSettings;
		
		mStationSettings = pStationSettings;
		
		mAPtoRSSIHashtable = pAPtoRSSIHashtable;
		
		mRadioNumber = pRadioNumber;
		
		mTool= pTool;

		mSettingsInstance = VerificationSettingsDB.getInstance();
		
		mRSSIObservable = new RSSIStatistics(mTool);
		
		refresh();
	}

	/**
	 * @return The MAC address of the station
	 */
	public String getMACAddress()
	{
		return mStationSettings.getMACAddress();
	}
	
	public int getAssociationID()
	{
		// Looked up from the verification settings on every call, so it follows changes made
		// there.
		return VerificationSettingsDB.getInstance().getStationAssociationNumber(getMACAddress());
	}

	public int getRadio()
	{
		return mRadioNumber;
	}

	public String getSwitchName()
	{
		return ToolsBundle.getSwitchName(mSwitchSettings.getName());
	}

	public int getSwitchNumberOfPorts()
	{
		return mSwitchSettings.getNumberOfPorts();
	}

	/**
	 * Returns the original point this component was created with
	 * @return the original point this component was created with
	 */
	public Point getOriginalPoint()
	{
		return mOriginalPoint;
	}

	/**
	 * Returns the RSSI values of the station per AP
	 * @return the RSSI values of the station per AP
	 */
	public Hashtable<Integer, Integer> getRSSIValues()
	{
		return mAPtoRSSIHashtable;
	}
	
	/**
	 * Replaces the RSSI values of the station per AP
	 * @param pRSSIValues
	 */
	public void updateAPToRSSIValues(Hashtable<Integer, Integer> pRSSIValues)
	{
		// Replaces the reference, then pushes the new values to the observers.
		mAPtoRSSIHashtable = pRSSIValues;	
		updateObserver();
	}
	
	/**
	 * Refreshes the station left panel information
	 */
	@Override
	public void refresh()
	{
		updateObserver();	
	}

	/**
	 * Add a station to an observer list
	 * @param pObserver
	 */
	public <ObserverDescendant extends Observer> void registerObservable(ObserverDescendant pObserver)
	{
		mRSSIObservable.addObserver(pObserver);
		mRSSIObservable.notifyObservers();
		
	}

	/**
	 * Removes a station from an observer list
	 * @param pObserver
	 */
	public <ObserverDescendant extends Observer> void removeObservable(ObserverDescendant pObserver)
	{
		mRSSIObservable.deleteObserver(pObserver);
	}

	/**
	 * Update all observers registered to this object about property changes
	 */
	@Override
	public void updateObserver()
	{
		// Position is sent in meters: center divided by pixels per meter times the location zoom,
		// e.g. center x 400 at 20 pixels per meter and zoom 2 gives 10.
		mRSSIObservable.setString(getSwitchName(),getMACAddress(),getAssociationID(),getRadio(),getCenterX()/(mSettingsInstance.getPixelsPerMeter()*getLocationForZoomModifier()),getCenterY()/(mSettingsInstance.getPixelsPerMeter()*getLocationForZoomModifier()),getSwitchNumberOfPorts(),mAPtoRSSIHashtable);
	}
}
