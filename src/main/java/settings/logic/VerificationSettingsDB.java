package settings.logic;

import java.awt.Point;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import settings.db.VerificationWindowLocationHistoryDBObj;

import utils.Consts;

/** The class that holds the settings and preferences for the verification tool plan.
 * This is a singleton class. Using <code>getInstance</code> returns a reference to the already
 * existing settings / preferences or creates it otherwise.<br><br>
 * This class extends SettingsDB to initiate and also to add values related to the association
 * of stations.
 * @see SettingsDB
 */
public class VerificationSettingsDB extends SettingsDB
{
	//###########################	
	//############ Fields
	//###########################
	static final long serialVersionUID = 678L;
	//The singleton instance of the class
	private static VerificationSettingsDB mVerificationSettingsDB = null;
	
	//Known stations: station MAC address -> last time the station was seen
	protected Hashtable<String,Date> mKnownStationsList;
	
	//A list of associated stations: station MAC address -> association ID
	protected Hashtable<String,Integer> mAssociatedStationsList;
	
	//A list of associated stations: association ID -> station MAC address
	protected Hashtable<Integer,String> mAssociationIDToMACAddressList;
	
	//Location of open windows on the console. <Window_name, (x-axis location, y-axis location)>
	private VerificationWindowLocationHistoryDBObj mWindowLocationHistoryDBObj;
	
	//###########################	
	//############ Functions
	//###########################

	/** Private constructor that initiates the window location history.
	 */
	private VerificationSettingsDB() 
	{
		// Only the window location history is created here; the three station tables stay null
		// until setSettings(DeploymentSettingsDB) or selfCheck creates them, so the station
		// methods must not be used before one of those runs.
		mWindowLocationHistoryDBObj = new VerificationWindowLocationHistoryDBObj();
	}
	
	/** Sets settings to a given settings; Should only be activated during program initialization
	 * @param pVerificationSettingsDB reference to a verification settings instance
	 */
	public void setSettings(VerificationSettingsDB pVerificationSettingsDB)
	{
		// This writes the static singleton field, so whatever object this is called on,
		// getInstance returns the given instance from now on.
		mVerificationSettingsDB = pVerificationSettingsDB;
	}
	
	/** Sets verification instance settings to a given deployment settings instance
	 * Used to populate the settings of other scanning plans with the settings of
	 * planning plans.
	 * @param pDeploymentSettingsDB reference to a deployment settings instance
	 */
	public void setSettings(DeploymentSettingsDB pDeploymentSettingsDB)
	{	
		// This copies the table's mappings, so switches added or removed here do not change the
		// deployment list. It must run before the next line, which walks mSwitchDBList.
		mSwitchDBList = new Hashtable<> (pDeploymentSettingsDB.getSwitchDBList());
		initSwitchesEmptyStationsLists();
		mPixelsPerMeter = new Double(pDeploymentSettingsDB.getPixelsPerMeter());
		mPreferredRatio = new String(pDeploymentSettingsDB.getPreferredRatio());
		mIconSizeMultiplier = new Double (pDeploymentSettingsDB.getIconSizeMultiplier());
		// UIDeploymentSetPreferences.save sets or clears the forced radius and its calculated
		// value together, so a non-null forced radius implies a non-null calculated one,
		// which is already in meters.
		if (pDeploymentSettingsDB.getForcedRadius() != null)
		{
			mForcedRadius = new Integer(pDeploymentSettingsDB.getForcedRadius().intValue());
			mCalculatedForcedRadius = new Double(pDeploymentSettingsDB.getCalculatedForcedRadius().doubleValue());
		}
		else
		{
			mForcedRadius = null;
			mCalculatedForcedRadius = null;
		}
		mForcedRadiusMetersOrFeet = new String(pDeploymentSettingsDB.getForcedRadiusMetersOrFeet());
		mEvnironmentalSettingObj = new EvnironmentalSettingObj (pDeploymentSettingsDB.getEnvironmentalSettingObj());
		// This is the same tool type value getInstance assigns.
		mToolType = Consts.VERIFICATION_PROJECT;
		
		// Station data is not taken from the deployment settings, and any stations or associations
		// this instance held are discarded.
		mKnownStationsList = new Hashtable<String,Date>();
		mAssociatedStationsList = new Hashtable<String,Integer>();
		mAssociationIDToMACAddressList = new Hashtable<Integer,String>();
	}

	/** Initiates all switches empty stations lists
	 */
	private void initSwitchesEmptyStationsLists() 
	{
		// A missing or empty switch table leaves nothing to reset.
		if (mSwitchDBList == null || mSwitchDBList.isEmpty())
			return;
		
		Enumeration <String> lSwitchNamesEnumeration = mSwitchDBList.keys();
		while (lSwitchNamesEnumeration.hasMoreElements())
		{
			String lTempSwitchFullName = lSwitchNamesEnumeration.nextElement();
			// Hashtable holds no null values, so every key from keys() maps to a switch object.
			// Each switch gets its own fresh, empty stations table.
			mSwitchDBList.get(lTempSwitchFullName).setStationsList(new Hashtable<>());
		}
	}

	//==========================================================
	//================== Getters & Setters =====================
	//========================================================== 
	public Point getConsoleLocation()
	{
		// All window location getters and setters delegate to mWindowLocationHistoryDBObj, which
		// the constructor and selfCheck keep non-null.
		return mWindowLocationHistoryDBObj.getConsoleLocation();
	}
	
	public Point getSetPreferencesLocation()
	{
		return mWindowLocationHistoryDBObj.getSetPreferencesLocation();
	}
	
	public Point getSetSwitchLocation()
	{
		return mWindowLocationHistoryDBObj.getSetSwitchLocation();
	}
	
	public Point getMainReportLocation()
	{
		return mWindowLocationHistoryDBObj.getMainReportLocation();
	}
	
	public Point getRescaleLocation()
	{
		return mWindowLocationHistoryDBObj.getRescaleLocation();
	}
	
	public Point getMagnifyingGlassLocation()
	{
		return mWindowLocationHistoryDBObj.getMagnifyingGlassLocation();
	}
	
	public Point getSelectMapTypeLocation()
	{
		return mWindowLocationHistoryDBObj.getSelectMapTypeLocation();
	}
	
	public Point getConfigureSameBandLocation()
	{
		return mWindowLocationHistoryDBObj.getConfigureSameBandLocation();
	}
	
	public Point getSelectMultipleChannelsLocation()
	{
		return mWindowLocationHistoryDBObj.getSelectMultipleChannelsLocation();
	}
	
	public Point getSelectStationsLocation()
	{
		return mWindowLocationHistoryDBObj.getSelectStationsLocation();
	}
	
	public Point getManageKnownStationsLocation()
	{
		return mWindowLocationHistoryDBObj.getManageKnownStationsLocation();
	}
	
	/**
	 * These getters return the live tables, not copies. A caller that edits one association map
	 * must make the same change in the other.
	 */
	public Hashtable <String,Integer> getAssociatedStationsList()
	{
		return mAssociatedStationsList;
	}
	
	public Hashtable <Integer,String> getAssociatedIDtoStationsList()
	{
		return mAssociationIDToMACAddressList;
	}
	
	public Hashtable <String,Date> getKnownStationsList()
	{
		return mKnownStationsList;
	}
	
	public void setConsoleLocation(Point pConsoleLocation)
	{
		mWindowLocationHistoryDBObj.setConsoleLocation(pConsoleLocation);
	}
	
	public void setSetPreferencesLocation(Point pSetPreferencesLocation)
	{
		mWindowLocationHistoryDBObj.setSetPreferencesLocation(pSetPreferencesLocation);
	}
	
	public void setSetSwitchLocation(Point pSetSwitchLocation)
	{
		mWindowLocationHistoryDBObj.setSetSwitchLocation(pSetSwitchLocation);
	}
	
	public void setMainReportLocation(Point pMainReportLocation)
	{
		mWindowLocationHistoryDBObj.setMainReportLocation(pMainReportLocation);
	}
	
	public void setRescaleLocation(Point pRescaleLocation)
	{
		mWindowLocationHistoryDBObj.setRescaleLocation(pRescaleLocation);
	}
	
	public void setMagnifyingGlassLocation(Point pMagnifyingGlassLocation)
	{
		mWindowLocationHistoryDBObj.setMagnifyingGlassLocation(pMagnifyingGlassLocation);
	}
	
	public void setSelectMapTypeLocation(Point pSelectMapTypeLocation)
	{
		mWindowLocationHistoryDBObj.setSelectMapTypeLocation(pSelectMapTypeLocation);
	}
	
	public void setConfigureSameBandLocation(Point pConfigureSameBandLocation)
	{
		mWindowLocationHistoryDBObj.setConfigureSameBandLocation(pConfigureSameBandLocation);
	}

	public void setSelectMultipleChannelsLocation(Point pSelectMultipleChannelsLocation)
	{
		mWindowLocationHistoryDBObj.setSelectMultipleChannelsLocation(pSelectMultipleChannelsLocation);
	}
	
	public void setSelectStationsLocation(Point pSelectStationsLocation)
	{
		mWindowLocationHistoryDBObj.setSelectStationsLocation(pSelectStationsLocation);
	}
	
	public void setManageKnownStationsLocation(Point pManageKnownStationsLocation)
	{
		mWindowLocationHistoryDBObj.setManageKnownStationsLocation(pManageKnownStationsLocation);
	}
	
	/** Associates a given network station with an association ID. Each station can be associated with one ID only and each ID with one station only.
	 * If the station is already associated with another ID, it becomes associated with the given ID instead.
	 * If the given ID is already associated with a different station, nothing changes (a previous association of the station is kept) and -999 is returned.
	 * In any case the last time the station was seen is updated.
	 * @param pMACAddress A String containing the MAC address of the station
	 * @param pAssociationID An int containing the ID number the station will be associated to 
	 * @return An integer representing the status of the association (-999 - The ID has already been associated with a different station; 0 - The station was associated successfully)
	 */
	public int associateStation(String pMACAddress, int pAssociationID)
	{
		int lReturnMessage = 0;
		boolean lStationAlreadyAssociated = false;
		int lStationAlreadyAssociatedAssociationID = 0;
		
		//If the station already exists then we remove the other instance
		if (mAssociatedStationsList.containsKey(pMACAddress))
		{
			// The old ID is kept so the association can be put back if the new ID turns out to be
			// taken.
			lStationAlreadyAssociatedAssociationID = mAssociatedStationsList.get(pMACAddress).intValue();
			lStationAlreadyAssociated = true;
			mAssociatedStationsList.remove(pMACAddress);
			// The reverse entry is removed too, so both maps keep mirroring each other.
			mAssociationIDToMACAddressList.remove(lStationAlreadyAssociatedAssociationID);
		}
		
		// This check runs after the station's own entry was removed. Re-associating a station with
		// the ID it already has (for example, station A holding 5 and asking for 5 again)
		// therefore returns 0 rather than -999.
		if (mAssociatedStationsList.containsValue(pAssociationID))
			lReturnMessage = -999;
		
		if (lReturnMessage == 0)//If no error occurred then save changes.
		{
			mAssociatedStationsList.put(pMACAddress, new Integer(pAssociationID));
			mAssociationIDToMACAddressList.put(new Integer(pAssociationID), pMACAddress);
		}
		else if (lStationAlreadyAssociated)//If an error occurred then restore past changes
		{
			// Both maps get the previous ID back, so a refused request leaves the station
			// associated as before.
			mAssociatedStationsList.put(pMACAddress, new Integer(lStationAlreadyAssociatedAssociationID));
			mAssociationIDToMACAddressList.put(new Integer(lStationAlreadyAssociatedAssociationID), pMACAddress);
		}
		
		//Removes the station if it already exists in the known stations list and then re-inserts it,
		//so that the last time it was seen is refreshed
		if (mKnownStationsList.containsKey(pMACAddress))
			mKnownStationsList.remove(pMACAddress);
		// Last-seen is refreshed whether the association succeeded or not.
		mKnownStationsList.put(pMACAddress, Calendar.getInstance().getTime());
		
		return lReturnMessage;
	}
	
	/** Removes association to a given station.
	 * @param pMACAddress A String containing the MAC address of the station
	 */
	public void disassociateStation(String pMACAddress)
	{
		if (mAssociatedStationsList.containsKey(pMACAddress))
		{
			// The reverse entry is removed first because its key is read from the forward entry
			// removed on the next line.
			mAssociationIDToMACAddressList.remove(mAssociatedStationsList.get(pMACAddress));
			mAssociatedStationsList.remove(pMACAddress);
		}
		
		//Removes the station if it already exists in the known stations list and then re-inserts it,
		//so that the last time it was seen is refreshed
		if (mKnownStationsList.containsKey(pMACAddress))
			mKnownStationsList.remove(pMACAddress);
		// Disassociating also counts as seeing the station, so it is added to the known list even
		// if it was never seen before.
		mKnownStationsList.put(pMACAddress, Calendar.getInstance().getTime());
	}
	
	/** Returns the ID of the user associated with the station.
	 * @param pMACAddress A String containing the MAC address of the station
	 * @return A int representing the ID of the associated user (or -1 if the station is associated with nobody)
	 */
	public int getStationAssociationNumber(String pMACAddress)
	{
		// The value -1 means "not associated".
		if (mAssociatedStationsList.containsKey(pMACAddress))
			return mAssociatedStationsList.get(pMACAddress).intValue();
		else 
			return -1;
	}
	
	/** Returns the MAC address of the station associated with the user.
	 * @param pAssociationID A int containing association ID number we want to search
	 * @return A String representing the MAC address of the associated station (or null if nobody is associated with the user)
	 */
	public String getStationMACAddress(int pAssociationID)
	{
		// The int is boxed to an Integer key. The method returns null when no station holds this
		// ID.
		if (mAssociationIDToMACAddressList.containsKey(pAssociationID))
			return mAssociationIDToMACAddressList.get(pAssociationID);
		else 
			return null;
	}

	/** Checks if the station is associated to a user or not 
	 * @param pMACAddress A String containing the MAC address of the station
	 * @return A boolean representing whether the station is associated to any user
	 */
	public boolean isStationAssociated(String pMACAddress)
	{
		return mAssociatedStationsList.containsKey(pMACAddress);
	}
	
	/** Checks if the station is associated to a user or not 
	 * @param pAssociationID A int containing the ID of a user
	 * @return A boolean representing whether the user is associated to station
	 */
	public boolean isStationAssociated(int pAssociationID)
	{
		return mAssociationIDToMACAddressList.containsKey(pAssociationID);
	}
	
	/** Clears both associated stations lists. */
	public void clearAssociatedStationsLists()
	{
		mAssociatedStationsList.clear();
		mAssociationIDToMACAddressList.clear();
	}
	
	/** Returns when was the last time that there was a transmission by a given MAC address.
	 * @param pMACAddress A String containing the MAC address of the station
	 * @return A Date object containing the last time a transmission was made by this station or null if it was never seen
	 */
	public Date getLastTrasmissionAboutStation(String pMACAddress)
	{
		return mKnownStationsList.get(pMACAddress);
	}
	
	/** Checks if a station was seen on the wireless network before
	 * @param pMACAddress A String containing the MAC address of the station
	 * @return A boolean representing whether the station was seen before
	 */
	public boolean wasStationSeen(String pMACAddress)
	{
		return mKnownStationsList.containsKey(pMACAddress);
	}
	
	/** Sets the last transmission received from the station to the current date and time.
	 * @param pMACAddress A String containing the MAC address of the station
	 */
	public void setLastTrasmissionAboutStation(String pMACAddress)
	{
		// Hashtable rejects null keys, so a null address is ignored instead of throwing.
		if (pMACAddress != null)
		{
			//If the station was seen before
			if (wasStationSeen(pMACAddress))
				mKnownStationsList.remove(pMACAddress);
			mKnownStationsList.put(pMACAddress, Calendar.getInstance().getTime());
		}
	}
	
	//===================================================
	//===========	Backup / Serialization	==============		
	//===================================================
	//Backup / serialization related functions
	
	/** This function should be called on creation or after reading settings instance from database.
	 * It is used to check validity of settings and to fix un-allowed settings.
	 */
	public void selfCheck()
	{
		// The parent's checks run first, then the fields this class adds.
		super.selfCheck();
		
		// A loaded instance may lack the history object; in that case it is rebuilt with its
		// defaults.
		if (mWindowLocationHistoryDBObj == null) 
			mWindowLocationHistoryDBObj =new VerificationWindowLocationHistoryDBObj();
		else 
			mWindowLocationHistoryDBObj.selfCheck();
		
		if (mKnownStationsList == null)
		{
			mKnownStationsList = new Hashtable<String,Date>();
			// Switch station lists are reset only when the known-stations table was missing. A
			// loaded instance that already has one keeps its switches' stations.
			initSwitchesEmptyStationsLists();
		}
		if (mAssociatedStationsList == null)
		{
			mAssociatedStationsList = new Hashtable<String,Integer>();
		}
		if (mAssociationIDToMACAddressList == null)
		{
			mAssociationIDToMACAddressList = new Hashtable<Integer,String>();
		}
	}
	
	/** When terminating program or switching settings this function should be called 
	 * to make sure that settings are completely destroyed and no memory leak occurs
	 */
	public void nullifySettings()
	{
		// This acts on the static instance, whichever object it is called on, and the next
		// getInstance call creates a new one.
		mVerificationSettingsDB.dispose();
		mVerificationSettingsDB = null;
	}
	
	/** Returns the singleton object associated with the class (an instance is created if one does not already exists).
	 * @return The singleton object associated with the class.
	 */
	public static VerificationSettingsDB getInstance()
	{
		//Lazy programming - if an instance already does not exists then we create an instance.
		if (mVerificationSettingsDB == null)
		{
			// A new instance has no station tables yet; see the constructor.
			mVerificationSettingsDB = new VerificationSettingsDB();
			mVerificationSettingsDB.setToolType(Consts.VERIFICATION_PROJECT);
		}
		
		return mVerificationSettingsDB;
	}
}
