package settings.logic;

import java.awt.Point;

import settings.db.WindowLocationHistoryDBObj;

import utils.Consts;

/***************************************************************************
 * <p>Title: DeploymentSettingsDB </p>
 * <p>Description: SettingsDB that is dedicated for the Deployment tool.
 * every setting that is relevant for the Deployment tool, that is not relevant for the Simulation
 * tool is here. DeploymentSettingsDB is a singleton </p>
 * 
 *
 ***************************************************************************/
public class DeploymentSettingsDB extends SettingsDB
{
	/* fixed serialization version identifier */
    static final long serialVersionUID = 672L;
    
//The singleton object, representing the Deployment tool settings and preferences   
private static DeploymentSettingsDB mDeploymentSettingsDB = null;

//the history of last window locations. These can be serialized and brought up properly when file is reloaded
//it is not part of every settings file object , because it is only relevant for the Deployment Tool
private WindowLocationHistoryDBObj mWindowLocationHistoryDBObj = new WindowLocationHistoryDBObj();
 
/**
 * private constructor, making the DepolymentSettingsDB object a singleton
 */
private DeploymentSettingsDB()
{
}

/**
 * Remembered console location getter
 * @return mConsoleLocation, 
 */
public Point getConsoleLocation() 
{
	// Each location getter and setter here works on this class's own history object, not the field
	// of the same name in SettingsDB, which this field hides. They need it to be non-null, which
	// selfCheck restores after a load.
	return  mWindowLocationHistoryDBObj.getConsoleLocation();
}

/**
 * Remembered Set Preferences window location getter
 * @return SetPreferencesLocation, 
 */
public Point getSetPreferencesLocation()
{
	return  mWindowLocationHistoryDBObj.getSetPreferencesLocation();
}

/**
 * Remembered Set Switch location getter
 * @return mSetSwitchLocation, 
 */
public Point getSetSwitchLocation()
{
	return  mWindowLocationHistoryDBObj.getSetSwitchLocation();
}

/**
 * Remembered Set Virtual Switch Ports location getter
 * @return mSetVirtualSwitchPortsLocation, 
 */
public Point getSetVirtualSwitchPortsLocation()
{
	return  mWindowLocationHistoryDBObj.getSetVirtualSwitchPortsLocation();
}

/**
 * Remembered AddAPs dialog location getter
 * @return mAddAPsLocation, 
 */
public Point getAddAPsLocation()
{
	return  mWindowLocationHistoryDBObj.getAddAPsLocation();
}

/**
 * Remembered ChooseColor dialog location getter
 * @return mChooseColorLocation, 
 */
public Point getChooseColorLocation()
{
	return  mWindowLocationHistoryDBObj.getChooseColorLocation();
}

/**
 * Remembered Main Report dialog location getter
 * @return mMainReportLocation, 
 */
public Point getMainReportLocation()
{
	return  mWindowLocationHistoryDBObj.getMainReportLocation();
}

/**
 * Remembered Rescale dialog location getter
 * @return mRescaleLocation, 
 */
public Point getRescaleLocation()
{
	return  mWindowLocationHistoryDBObj.getRescaleLocation();
}

/**
 * Remembered Magnifying Glass dialog location getter
 * @return mMagnifyingGlassLocation, 
 */
public Point getMagnifyingGlassLocation()
{
	return  mWindowLocationHistoryDBObj.getMagnifyingGlassLocation();
}

/**
 * Remembered Select map type dialog location getter
 * @return mSelectMapTypeLocation, 
 */
public Point getSelectMapTypeLocation()
{
	return  mWindowLocationHistoryDBObj.getSelectMapTypeLocation();
}

/**
 * Remembered Configure Same Band dialog location getter
 * @return mConfigureSameBandLocation, 
 */
public Point getConfigureSameBandLocation()
{
	return  mWindowLocationHistoryDBObj.getConfigureSameBandLocation();
}

/**
 * Remembered Select Multi Channels dialog location getter
 * @return mSelectMultipleChannelsLocation, 
 */
public Point getSelectMultipleChannelsLocation() 
{	
	return  mWindowLocationHistoryDBObj.getSelectMultipleChannelsLocation();
}

/**
 * Remembered JColorChooser dialog location getter
 * @return mJColorChooserLocation
 */
public Point getJColorChooserLocation()
{
	return  mWindowLocationHistoryDBObj.getJColorChooserLocation();
}

/**
 * mDeploymentSettingsDB setter. The given object is set instead of the current settings
 * @param pDeploymentSettingsDB
 */
public void setSettings(DeploymentSettingsDB pDeploymentSettingsDB)
{
	// This replaces the static singleton, not the receiver. Later getInstance calls return the
	// given object. Passing null makes the next getInstance build a fresh instance.
	mDeploymentSettingsDB = pDeploymentSettingsDB;
}

/**
 * Console location setter
 * @param pConsoleLocation
 */
public void setConsoleLocation(Point pConsoleLocation)
{
	mWindowLocationHistoryDBObj.setConsoleLocation(pConsoleLocation);
}

/**
 * Remembered Set Preferences dialog location setter
 * @param pSetPreferencesLocation
 */
public void setSetPreferencesLocation(Point pSetPreferencesLocation) 
{
	mWindowLocationHistoryDBObj.setSetPreferencesLocation(pSetPreferencesLocation);
}

/**
 * Remembered Set Switch location setter
 * @param pSetSwitchLocation
 */
public void setSetSwitchLocation(Point pSetSwitchLocation)
{
	mWindowLocationHistoryDBObj.setSetSwitchLocation(pSetSwitchLocation);
}

/**
 * Remembered Set Virtual Switch Ports location setter
 * @param pSetVirtualSwitchPortsLocation
 */
public void setSetVirtualSwitchPortsLocation(Point pSetVirtualSwitchPortsLocation)
{
	mWindowLocationHistoryDBObj.setSetVirtualSwitchPortsLocation(pSetVirtualSwitchPortsLocation);
}

/**
 * Remembered Add APs dialog location setter
 * @param pAddAPsLocation
 */
public void setAddAPsLocation(Point pAddAPsLocation)
{
	mWindowLocationHistoryDBObj.setAddAPsLocation(pAddAPsLocation);
}

/**
 * Remembered ChooseColor dialog location setter
 * @param pChooseColorLocation
 */
public void setChooseColorLocation(Point pChooseColorLocation)
{
	mWindowLocationHistoryDBObj.setChooseColorLocation(pChooseColorLocation);
}

/**
 * Remembered Main Report dialog location setter
 * @param pMainReportLocation
 */
public void setMainReportLocation(Point pMainReportLocation) 
{
	mWindowLocationHistoryDBObj.setMainReportLocation(pMainReportLocation);
}

/**
 * Remembered Rescale dialog location setter
 * @param pRescaleLocation
 */
public void setRescaleLocation(Point pRescaleLocation) 
{
	mWindowLocationHistoryDBObj.setRescaleLocation(pRescaleLocation);
}

/**
 * Remembered Magnifying Glass dialog location setter
 * @param pMagnifyingGlassLocation
 */
public void setMagnifyingGlassLocation(Point pMagnifyingGlassLocation) 
{
	mWindowLocationHistoryDBObj.setMagnifyingGlassLocation(pMagnifyingGlassLocation);
}

/**
 * Remembered select Map Type dialog location setter
 * @param pSelectMapTypeLocation
 */
public void setSelectMapTypeLocation(Point pSelectMapTypeLocation)
{
	mWindowLocationHistoryDBObj.setSelectMapTypeLocation(pSelectMapTypeLocation);
}

/**
 * Configure Same band dialog location setter
 * @param pConfigureSameBandLocation
 */
public void setConfigureSameBandLocation(Point pConfigureSameBandLocation) 
{
	mWindowLocationHistoryDBObj.setConfigureSameBandLocation(pConfigureSameBandLocation);
}

/**
 * select multiple channels dialog location setter
 * @param pSelectMultipleChannelsLocation
 */
public void setSelectMultipleChannelsLocation(
		Point pSelectMultipleChannelsLocation)
{
	mWindowLocationHistoryDBObj.setSelectMultipleChannelsLocation(pSelectMultipleChannelsLocation);
}

/**
 * j color chooser dialog location setter
 * @param pJColorChooserLocation
 */
public void setJColorChooserLocation(Point pJColorChooserLocation)
{
	mWindowLocationHistoryDBObj.setJColorChooserLocation(pJColorChooserLocation);
}

/**
 * overrides the SettingsDB selfCheck() method. 
 */
@Override
public void selfCheck()
{
	//call super's selfCheck method, and then handle DeploymentSettingsDB specifics
	super.selfCheck();
	// Java deserialization does not run this class's field initializer. A stream without this
	// field therefore leaves it null, and a new empty history is created here.
	if (mWindowLocationHistoryDBObj == null)
	{
		mWindowLocationHistoryDBObj = new WindowLocationHistoryDBObj();
	}
	else
	{
		// An existing history object checks its own members.
		mWindowLocationHistoryDBObj.selfCheck();
	}	
}

/**
 * When we load a new settings object, the old settings need to be disposed
 */
public void nullifySettings()
{
	// This works on the static instance, not necessarily on this object. It throws
	// NullPointerException if no instance is held. dispose resets only the SettingsDB defaults;
	// the window history is untouched.
	mDeploymentSettingsDB.dispose();
	// Clearing the reference makes the next getInstance build a new instance with tool type 1.
	mDeploymentSettingsDB = null;
}

	/**
	 * The instance is created lazily on first call. An instance installed through setSettings is
	 * returned as is.
	 */
	public static DeploymentSettingsDB getInstance()
	{
		if (mDeploymentSettingsDB == null)
		{
			// The SettingsDB constructor runs initDefaultValues first, which nulls the inherited
			// history field. Then this class's initializer creates its own history object.
			mDeploymentSettingsDB = new DeploymentSettingsDB();
			// Tool type is set only when the instance is built here. Objects installed through
			// setSettings keep their own value, and selfCheck fills in 1 only when it is null.
			mDeploymentSettingsDB.setToolType(Consts.DEPLOYMENT_PROJECT);
		}
		return mDeploymentSettingsDB;
	}
}
