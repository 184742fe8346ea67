package settings.logic;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import settings.db.CoverageDefaultVaulesDBObj;
import settings.db.WindowLocationHistoryDBObj;

import welteLor.db.SwitchDBObj;

import utils.Consts;
import utils.ErrorLogger;
import utils.ToolsBundle;

/***************************************************************************
 * Description: the representation of SettingsDB object
 * This object contains all our settings for the tool. (pixel scale, preferred ratio between meters and feet, environmental settings, stability, etc.)
 ***************************************************************************/
public abstract class  SettingsDB implements Serializable
{
    /* fixed serialization version identifier */
    static final long serialVersionUID = 671L;

// a hash table for holding all of the switches in the program
// table's key is the switch's name and the table's value is the switch's object.
protected Hashtable<String /*switch full name*/, SwitchDBObj> mSwitchDBList;

// indicates the number of pixels in a meter
protected double mPixelsPerMeter;
// gets the same value as mPixelsPerMeter, but it's a float value
protected float mPixelsPerMeterFloat;

// represents the user's preferred presentation. This field's values are Consts.FEET_STRING or METERS_STRING
protected String mPreferredRatio;

/** the preferred map type according to user's preferences for presenting a single deployment. */
protected Integer mPreferredMapTypeForSingleBlanketPresentation;

/** a constant icon size multiplier. This value determines the base multiplier to the icons' size on displayed map. */
protected Double mIconSizeMultiplier;

// holds the user's decision whether he by default wants to use meters or feet
protected String mForcedRadiusMetersOrFeet;

// the tool type of the active console
protected Integer mToolType;

// holding the default forced radius for coverage calculation
protected Integer mForcedRadius;

// holding the default forced radius for coverage calculation, but including conversions, if necessary
// if the mForcedRadiusMetersOrFeet says "feet", then when we use this radius for the calculation
// itself, we need to transfer is to meters
protected Double mCalculatedForcedRadius;

// represents the active coverage parameters that are used for the running of the 
// coverage calculation
protected EvnironmentalSettingObj mEvnironmentalSettingObj;

// the history of where windows were on the screen. This can be easily serialized
protected WindowLocationHistoryDBObj mWindowLocationHistoryDBObj;

//the object that holds defaults for coverage
protected CoverageDefaultVaulesDBObj mCoverageDefaultVaulesDBObj;

/**  protected constructor , set default values */
protected SettingsDB()
{
	// initDefaultValues is overridable. An override would run before subclass field initializers.
	initDefaultValues();
}

/**
 * A method for setting the default values at the time at which they need to be sat
 */
protected void initDefaultValues()
{
	mEvnironmentalSettingObj = new EvnironmentalSettingObj(0, Consts.SETTINGS_STABILITY_DEFAULT_VALUE, 0.0);
	mCoverageDefaultVaulesDBObj = new CoverageDefaultVaulesDBObj(Consts.AREA_STRING, Consts.METERS_STRING, true);
	// mPixelsPerMeterFloat is reset together with mPixelsPerMeter so the two copies agree.
	mPixelsPerMeter = -1.0;
	mPixelsPerMeterFloat = -1.0f;
	mPreferredRatio = Consts.METERS_STRING;
	//an initial value (to be changed later in program run or during file load)
	mPreferredMapTypeForSingleBlanketPresentation = 2;
	// This replaces the switch table with a new empty one rather than clearing the old one.
	// Callers holding the old table keep their entries.
	mSwitchDBList = new Hashtable<String, SwitchDBObj>();
	mForcedRadius = null;
	mCalculatedForcedRadius = null;
	// DeploymentSettingsDB keeps its window history in its own field, so this null does not affect
	// it.
	mWindowLocationHistoryDBObj = null;
	// mToolType and mIconSizeMultiplier are not reset here. They keep their values across dispose
	// and stay null after construction.
	mForcedRadiusMetersOrFeet = Consts.METERS_STRING;
}

/**
 * getter for mEvnironmentalSettingObj
 * @return mEvnironmentalSettingObj EvnironmentalSettingObj
 */
public EvnironmentalSettingObj getEnvironmentalSettingObj(){
	// This returns the live object, so changes made through it change these settings.
	return mEvnironmentalSettingObj;
}

/**
 * Gets the surrounding noise level value
 * @return surrounding noise level value
 */
public int getSurroundingNoiseLevel() 
{
	return mEvnironmentalSettingObj.getSurroundingNoiseLevel();
}

/**  gets the stability value */
public String getStability() 
{
	return mEvnironmentalSettingObj.getStability();
}

/** gets the link margin level */
public double getLinkMargin() 
{
	return mEvnironmentalSettingObj.getLinkMargin();
}

/**
 * gets the current scale, that is, how many pixels there are in a meter
 * @return the current scale's policy
 */
public double getPixelsPerMeter()
{
	return mPixelsPerMeter;
}

/**
 * gets the current scale, that is, how many pixels there are in a meter
 * @return the current scale's policy
 */
public float getPixelsPerMeterFloat()
{
	return mPixelsPerMeterFloat;
}

/**
 * gets the prefered presentation ratio (meters or feet)
 * @return the prefered presentation ratio (meters or feet)
 */
public String getPreferredRatio()
{
	return mPreferredRatio;
}

/**
 * gets the preferred map type for single blanket presentation
 * @return mPreferredMapTypeForSingleBlanketPresentation
 * the preferred map type according to user's preferences for presenting a single deployment
 */
public int getPreferredMapTypeForSingleBlanketPresentation()
{
	return mPreferredMapTypeForSingleBlanketPresentation;
}

/**
 * getter for constant icons size multiplier
 * @return mIconSizeMultiplier
 */
public double getIconSizeMultiplier()
{
	// This unboxes, so it throws NullPointerException until setIconSizeMultiplier or selfCheck has
	// given the field a value.
	return mIconSizeMultiplier;
}

/**
 * for showing where there should be default selection in calculating coverage radius
 * @return the default area or distance selection
 */
public String getAreaOrDistance()
{
	return mCoverageDefaultVaulesDBObj.getAreaOrDistance();
}

/**
 * gets either Meters or Feet string
 * @return the default meters or feet selection
 */
public String getForcedRadiusMetersOrFeetString()
{
	return mCoverageDefaultVaulesDBObj.getMetersOrFeet();
}

/**
 * gets the is rescale action
 * @return the default rescale action flag
 */
public boolean getIsRescaleAction()
{
	return mCoverageDefaultVaulesDBObj.getIsRescaleAction();
}


/**
 * mForcedRadius getter for forced radius
 * @return mForcedRadius (in the original units)
 */
public Integer getForcedRadius() 
{
	return mForcedRadius;
}

/**
 * this one is especially for calculation, so it will be converted to meters
 * if feet are chosen
 * @return mCalculatedForcedRadius 
 */
public Double getCalculatedForcedRadius()
{
	// This value is not recomputed by setForcedRadius or setForcedRadiusMetersOrFeet. selfCheck
	// derives it only when it is null and a forced radius exists.
	return mCalculatedForcedRadius;
}

/**
 * mForcedRadiusMetersOrFeet
 * @return mForcedRadiusMetersOrFeet
 */
public String getForcedRadiusMetersOrFeet()
{
	return mForcedRadiusMetersOrFeet;
}


/**
 * sets the forced radius
 * @param pForcedRadius if there's already value, it will be replaced
 */
public void setForcedRadius(Integer pForcedRadius){
	mForcedRadius = pForcedRadius;
}

/**
 * sets the wanted calculated forced radius
 * @param pCalculatedForcedRadius
 */
public void setCalculatedForcedRadius(Double pCalculatedForcedRadius){
	mCalculatedForcedRadius = pCalculatedForcedRadius;
}


/**
 * set meters or feet value. 2 cases: Consts.METERS_STRING or Consts.FEET_STRING
 * @param pForcedRadiusMetersOrFeet
 */
public void setForcedRadiusMetersOrFeet(String pForcedRadiusMetersOrFeet){
	mForcedRadiusMetersOrFeet = pForcedRadiusMetersOrFeet;
}

/**
 * gets the tool type
 * @return mToolType
 */
public Integer getToolType()
{
	return mToolType;
}

/**
 * Sets the surrounding noise level value
  * @param pSurroundingNoiseLevel int value
 */
public void setSurroundingNoiseLevel(int pSurroundingNoiseLevel) 
{
	mEvnironmentalSettingObj.setSurroundingNoiseLevel(pSurroundingNoiseLevel);
}

/** sets the stability value */
public void setStability(String pStability) 
{
	mEvnironmentalSettingObj.setStability(pStability);
}

/** sets the link margin level */
public void setLinkMargin(double pLinkMargin) 
{
	mEvnironmentalSettingObj.setLinkMargin(pLinkMargin);
}

/**
 * sets the current scale, that is, how many pixels there are in a meter
 * @param pPixelsPerMeter the current scale
 */
public void setPixelsPerMeter(double pPixelsPerMeter)
{
	mPixelsPerMeter = pPixelsPerMeter;
	// This keeps the float copy in step. It may lose precision beyond float range or digits.
	mPixelsPerMeterFloat = new Double(mPixelsPerMeter).floatValue();
}

/**
 * sets the prefered presentation ratio (meters or feet)
 * @param pPreferredRatio the prefered presentation ratio (meters or feet)
 */
public void setPreferredRatio(String pPreferredRatio)
{
	mPreferredRatio = pPreferredRatio;
}

/**
 * set the preferred map type for single blanket presentation
 * @param pPreferredMapTypeForSingleBlanketPresentation
 */
public void setPreferredMapTypeForSingleBlanketPresentation (int pPreferredMapTypeForSingleBlanketPresentation)
{
	mPreferredMapTypeForSingleBlanketPresentation = pPreferredMapTypeForSingleBlanketPresentation;
}


/**
 * setter for constant icons size multiplier
 * @param pIconSizeMultiplier double value to set icon size multiplier field
 */
public void setIconSizeMultiplier(double pIconSizeMultiplier)
{
	mIconSizeMultiplier = pIconSizeMultiplier;
}

/**
 * for setting where there should be default selection in calculating coverage radius
 * @param pAreaOrDistance should be Consts.AREA_STRING or Consts.DISTANCE_STRING
 */
public void setAreaOrDistance(String pAreaOrDistance)
{
	mCoverageDefaultVaulesDBObj.setAreaOrDistance(pAreaOrDistance);
}

/**
 * sets the default meters or feet selection
 * @param pMetersOrFeet
 */
public void setForcedRadiusMetersOrFeetString(String pMetersOrFeet) 
{
	mCoverageDefaultVaulesDBObj.setMetersOrFeet(pMetersOrFeet);
}

/**
 * sets the is rescale action
 * @param pIsRescaleAction
 */
public void setIsRescaleAction(boolean pIsRescaleAction) 
{
	mCoverageDefaultVaulesDBObj.setIsRescaleAction(pIsRescaleAction);
}

/**
 * sets the tool type
 * @param pToolType
 */
public void setToolType(Integer pToolType)
{
	mToolType = pToolType;
}

// switch methods

/**
 * Retrieves the switch hastable
 * @return the Switches hastable
 */
public Hashtable<String, SwitchDBObj> getSwitchDBList()
{
	return mSwitchDBList;
}

/**
 * Retrieves the wanted object by its full name
 * @param pSwitchFullName
 * @return the wanted SwitchDBObj or null if it doesn't exist in DB.
 */
public SwitchDBObj getSwitch(String pSwitchFullName)
{
	// Hashtable throws NullPointerException on a null name. A missing name returns null.
	if (mSwitchDBList.containsKey(pSwitchFullName))
	{
		return mSwitchDBList.get(pSwitchFullName);
	}
	else
	{
		return null;
	}
}

/**
 * Checks whether a Switch exists in the DB or not
 * @param pSwitchName the name of the wanted switch (not the full, the one with all the geographic information, but as in the GUI
 * @return true, if exists, false otherwise
 */
public boolean switchExists(String pSwitchName)
{
	// The keys are full names, so a GUI name cannot be looked up directly. Each key is reduced
	// with ToolsBundle.getSwitchName, and the scan stops at the first match.
	Enumeration<String> lSwitchNamesEnumeration = mSwitchDBList.keys();
	boolean lSwitchWasFound = false;
	String lTempSwitchFullName;
	while ((lSwitchNamesEnumeration.hasMoreElements())&&(!lSwitchWasFound))
	{
		lTempSwitchFullName=lSwitchNamesEnumeration.nextElement();
		//retrieve the relevant name for this switch		
		if (ToolsBundle.getSwitchName(lTempSwitchFullName).equals(pSwitchName))
		{
			lSwitchWasFound = true;
		}
	}
	return lSwitchWasFound;
}

/**
 * Getter for highest switch sequence between all switches.
 * @return lHighestSwitchSequence int.
 */
public int getHighestSwitchSequence()
{
	// This returns 0 for an empty table, or when no sequence is above 0.
	int lHighestSwitchSequence = 0, lTempSwitchSequence = 0;
	Enumeration<String> lSwitchNamesEnumeration = mSwitchDBList.keys();
	String lTempSwitchFullName;
	while (lSwitchNamesEnumeration.hasMoreElements())
	{
		//retrieve the relevant name for this switch
		lTempSwitchFullName=lSwitchNamesEnumeration.nextElement();
		//retrieve the relevant sequence for this switch
		lTempSwitchSequence = ToolsBundle.getSwitchSequanceFromName(lTempSwitchFullName);
		//if it's biggest, remember it
		if (lTempSwitchSequence > lHighestSwitchSequence)
		{
			lHighestSwitchSequence=lTempSwitchSequence;
		}
	}
	return lHighestSwitchSequence;
}

/**
 * Getter for highest number of availiable ports between all existing switches
 * @return lHighestAvailiablePortsNumber int.
 */
public int getHighestAvailiablePortsNumber()
{
	int lHighestAvailiablePortsNumber = 0, lVirtualSwitchCounter=0;
	Enumeration<String> lSwitchNamesEnumeration = mSwitchDBList.keys();
	String lTempSwitchFullName;
	while (lSwitchNamesEnumeration.hasMoreElements())
	{
		//retrieve the relevant name for this switch
		lTempSwitchFullName=lSwitchNamesEnumeration.nextElement();
		// A virtual-mode switch is measured per virtual switch, and other switches are measured as
		// a whole.
		if (mSwitchDBList.get(lTempSwitchFullName).isVirtualSwitchMode())
		{
			// Virtual switches are numbered from 1 to getNumberOfVirtualSwitches inclusive. For
			// example, 3 virtual switches give counters 1, 2 and 3.
			for (lVirtualSwitchCounter = 1; lVirtualSwitchCounter < mSwitchDBList.get(lTempSwitchFullName).getNumberOfVirtualSwitches()+1; lVirtualSwitchCounter++)
			{
				if (mSwitchDBList.get(lTempSwitchFullName).getNumberOfAvailiablePorts(lVirtualSwitchCounter) > lHighestAvailiablePortsNumber)
				{
					lHighestAvailiablePortsNumber = mSwitchDBList.get(lTempSwitchFullName).getNumberOfAvailiablePorts(lVirtualSwitchCounter);
				}
			}
		}
		else
		{
			if (mSwitchDBList.get(lTempSwitchFullName).getNumberOfAvailiablePorts() > lHighestAvailiablePortsNumber)
			{
				lHighestAvailiablePortsNumber = mSwitchDBList.get(lTempSwitchFullName).getNumberOfAvailiablePorts();
			}
		}
	}
	// This is 0 for an empty table, or when no switch reports more than 0 available ports.
	return lHighestAvailiablePortsNumber;
}

/**
 * Adds the given switch to the switchlist in this object
 * @param pSwitchObj
 * @return lSwitchAddedSuccessfully, boolean value, true for "the switch was added successfully", false otherwise
 */
public boolean addSwitch(SwitchDBObj pSwitchObj)
{
	boolean lSwitchAddedSuccessfully;
	lSwitchAddedSuccessfully = false;
	// Duplicates are rejected rather than replaced. An existing entry with the same name makes
	// this return false and leaves the table unchanged.
	if (!mSwitchDBList.containsKey(pSwitchObj.getName()))
	{
		mSwitchDBList.put(pSwitchObj.getName(), pSwitchObj);
		lSwitchAddedSuccessfully = true;
	}
	return lSwitchAddedSuccessfully;
}
/**
 * Replaces the switch, between the switches with the same name, with the specified one.
 * If the switch is not there, it's just added.
 * @param pSwitchObj
 */
public void setSwitch(SwitchDBObj pSwitchObj)
{
	// Any entry with the same name is replaced, even a different object.
	if (mSwitchDBList.containsKey(pSwitchObj.getName()))
	{
		mSwitchDBList.remove(pSwitchObj.getName());
	}
	mSwitchDBList.put(pSwitchObj.getName(), pSwitchObj);
}

/**
 * Removes the given switch from the switchlist
 * @param pSwitchObj
 */
public void removeSwitch(SwitchDBObj pSwitchObj)
{
	// The match is by name only, so another object stored under the same name is removed too.
	if (mSwitchDBList.containsKey(pSwitchObj.getName()))
	{
		mSwitchDBList.remove(pSwitchObj.getName());
	}
}

/**
 * Removes the switch with the given name
 * @param pSwitchFullName
 */
public void removeSwitch (String pSwitchFullName)
{
	if (mSwitchDBList.containsKey(pSwitchFullName))
	{
		mSwitchDBList.remove(pSwitchFullName);
	}
}

/********************************** Other methods ***********************************/

/**
 * When we load a new settings object, the old settings need to be disposed
 */
public void dispose()
{
	// The switch table, environmental and coverage defaults, scale and radius are all reset. The
	// tool type and icon size multiplier are kept.
	initDefaultValues();
}

/**
 * Checks all of its self members. <br>
 * This method serves as a checker for all the members in the SettingsDB and derives.
 * The members are checked to be non-null, and if there's a corrupted field, it is initialized with a default value.
 */
public void selfCheck()
{
	// One try covers every step. If any step throws, the rest is skipped and the error is logged.
	// For example, a failing switch selfCheck leaves later null fields unrepaired.
	try
	{
		//go over all switches and perform self-checks
		if (mSwitchDBList != null)
		{
			Enumeration<String> lSwitchNamesEnumeration = mSwitchDBList.keys();
			String lTempSwitchFullName;
			while (lSwitchNamesEnumeration.hasMoreElements())
			{
				//retrieve the relevant name for this switch
				lTempSwitchFullName=lSwitchNamesEnumeration.nextElement();
				
				//let the Switch object perforn selfChecks
				mSwitchDBList.get(lTempSwitchFullName).selfCheck();
			}
			
		}
		else
		{
			mSwitchDBList = new Hashtable<String, SwitchDBObj>();
		}
		
		//respective EnvironmentalSettingObj or general members
		if (mEvnironmentalSettingObj == null)
		{
			// These are the same defaults that initDefaultValues uses.
			mEvnironmentalSettingObj = new EvnironmentalSettingObj(0, Consts.SETTINGS_STABILITY_DEFAULT_VALUE, 0.0);
		}
		
		if (mCoverageDefaultVaulesDBObj == null)
		{
			mCoverageDefaultVaulesDBObj = new CoverageDefaultVaulesDBObj(Consts.AREA_STRING, Consts.METERS_STRING, true);
		}
		
		// This runs on both an existing and a newly created coverage defaults object.
		mCoverageDefaultVaulesDBObj.selfCheck();
		
		if (mToolType == null){
			// This is the same value getInstance gives a new deployment instance.
			mToolType = Consts.DEPLOYMENT_PROJECT;
		}
		
		// This must come before the radius step below, which calls equals on this field.
		if (mForcedRadiusMetersOrFeet == null){
			mForcedRadiusMetersOrFeet = Consts.METERS_STRING;
		}
		
		//transfer the radius to Meters, if necessary
		if ((mCalculatedForcedRadius == null)&&(mForcedRadius != null))
		{
			// A stored value is never overwritten. For example, a radius of 100 in feet becomes
			// 100 / METERS_TO_FEET_CONVERSION, and in meters it stays 100.0.
			mCalculatedForcedRadius = mForcedRadius.doubleValue();
			
			if (mForcedRadiusMetersOrFeet.equals(Consts.FEET_STRING)) {
				mCalculatedForcedRadius = mCalculatedForcedRadius/Consts.METERS_TO_FEET_CONVERSION;
			}
		}
		
		if (mPreferredRatio == null){
			mPreferredRatio = Consts.METERS_STRING;
		}
		
		if (mIconSizeMultiplier == null){
			mIconSizeMultiplier = 1.0;
		}
		
		if (mPreferredMapTypeForSingleBlanketPresentation == null){
			mPreferredMapTypeForSingleBlanketPresentation = 2;
		}
		
		// This re-syncs the float copy. The default of -1.0 becomes -1.0f.
		mPixelsPerMeterFloat = new Double(mPixelsPerMeter).floatValue();
	}
	catch (Exception e)
	{
		// mToolType may still be null here if the exception came before the tool type step.
		ErrorLogger.getInstance().major("SettingsDB : error in selfCheck() "+ e.getMessage() + " " + e, mToolType);
	}
}
}
