package settings.logic;

import java.io.Serializable;

/**
 * This is a very simple object that contains environmental settings information. 
 * It is a part of SettingsDB and can be serialized easily with it. 
 *
 */
public class EvnironmentalSettingObj implements Serializable
{
	/* fixed serialization version identifier */
    static final long serialVersionUID = 6971L;

// the noise level around the scenario objects (a percent value).
private int mSurroundingNoiseLevel;

// the current stability value.
private String mStability;

// the current link margin.    
private double mLinkMargin;

    
/**
 * private constructor
 */
private EvnironmentalSettingObj()
{
	//nothing to do here
}	

/**
 * Constructor with the object's members as parameters.
 * @param pSurroundingNoiseLevel
 * @param pStability
 * @param pLinkMargin
 */
public EvnironmentalSettingObj(int pSurroundingNoiseLevel, String pStability, double pLinkMargin)
{
	// No range checks are made. The noise level is stored as given, even outside 0 to 100, and
	// stability may be null.
	mSurroundingNoiseLevel = pSurroundingNoiseLevel;
	mLinkMargin = pLinkMargin;
	mStability = pStability;
}

/**
 * A Constructor with the copied object as parameter, this makes sure that no two objects
 * share a memory cell together.
 * @param pEvnironmentalSettingObj
 */
public EvnironmentalSettingObj(EvnironmentalSettingObj pEvnironmentalSettingObj)
{
	// The boxing round trips copy the same primitive values. The new String gives a separate
	// String object, or keeps null. This throws NullPointerException if the argument is null.
	mSurroundingNoiseLevel = new Integer(pEvnironmentalSettingObj.getSurroundingNoiseLevel());
	mLinkMargin = new Double(pEvnironmentalSettingObj.getLinkMargin());
	mStability = pEvnironmentalSettingObj.getStability() == null ? null : new String(pEvnironmentalSettingObj.getStability());
}

/**
 * mSurroundingNoiseLevel getter. Serves as a method for 
 * retrieving the current surrounding noise Level.
 * @return mSurroundingNoiseLevel An int value, representing percent of noise.
 */
public int getSurroundingNoiseLevel() 
{
	return mSurroundingNoiseLevel;
}

/**
 * mStability getter. Serves as a method for retrieving the current stability value.
 * @return mStability
 */
public String getStability() 
{
	return mStability;
}

/**
 * mLinkMargin getter. Serves as a method for retrieving the current link margin value.
 * @return mLinkMargin
 */
public double getLinkMargin() 
{
	return mLinkMargin;
}

/**
 * Setter for mSurroundingNoiseLevel value. It is a percent value.
 * @param pSurroundingNoiseLevel int value, represents surrounding noise level
 */
public void setSurroundingNoiseLevel(int pSurroundingNoiseLevel)
{
	mSurroundingNoiseLevel = pSurroundingNoiseLevel;
}

/**
 * Setter for mStability value.
 * @param pStability
 */
public void setStability(String pStability)
{
	mStability = pStability;
}

/**
 * Setter for mLinkMargin value.
 * @param pLinkMargin
 */
public void setLinkMargin(double pLinkMargin)
{
	mLinkMargin = pLinkMargin;
}

/** 
 * EnvironmentalSetting clone method, returns a newed EvnironmentalSettingObj that is identical to its parent.
 * Same pointer's reference wouldn't be transferred
 */ 
@Override
public EvnironmentalSettingObj clone() 
{
	// Unlike the copy constructor, the clone shares the same stability String reference. It does
	// not call super.clone, so no Cloneable is needed.
	EvnironmentalSettingObj lEvnironmentalSettingObj =  new EvnironmentalSettingObj(mSurroundingNoiseLevel, mStability, mLinkMargin);
	return lEvnironmentalSettingObj;	
}

/**
 * EnvironmentalSetting equals method, checks if two object have the same properties, 
 * regardless to the addresses of the objects
 * @param pEvnironmentalSettingObj
 * @return boolean, true if those are equal, false otherwise
 */
public boolean equals(EvnironmentalSettingObj pEvnironmentalSettingObj)
{
	//checking if all the parameters are equals. 
	if (this.toString().equals(pEvnironmentalSettingObj.toString()))
	{
		// Equality is decided by comparing toString texts, so all three fields count. A link
		// margin of 0.0 and one of -0.0 differ, because their texts differ. This overloads rather
		// than overrides equals(Object), so collections do not use it. A null argument throws
		// NullPointerException.
		return true;
	}
	else
	{ 
		return false;
	}
}

/**
 * Returns a string representation of the object.
 */
@Override
public String toString()
{	 		
	// Example output: "Surrounding noise level = 20; Stability = X; Link margin = 3.5." A null
	// stability prints as null. equals depends on this text, so changing the format changes
	// equality.
	return "Surrounding noise level = " + new Integer(mSurroundingNoiseLevel).toString()
	+ "; " + "Stability = " + mStability + "; " + "Link margin = " 
	+ new Double(mLinkMargin).toString() + ".";
}
}
