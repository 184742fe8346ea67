/*
 * Serializable record of the screen positions of eleven windows, each held as a java.awt.Point,
 * with (-1, -1) put in wherever a field is null. The constructor calls selfCheck, so a new object
 * has no null field. selfCheck can be called again after deserialization, or after a setter was
 * given null, to restore that placeholder. Getters and setters pass the Point references straight
 * through.
 */
package settings.db;

import java.awt.Point;
import java.io.Serializable;

public class VerificationWindowLocationHistoryDBObj implements Serializable
{
    /**
     * Changing this number makes objects serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    static final long serialVersionUID = 62172L;
    private Point mConsoleLocation;
    private Point mSetPreferencesLocation;
    private Point mSetSwitchLocation;
    private Point mMainReportLocation;
    private Point mRescaleLocation;
    private Point mMagnifyingGlassLocation;
    private Point mSelectMapTypeLocation;
    private Point mConfigureSameBandLocation;
    private Point mSelectMultipleChannelsLocation;
    private Point mSelectStationsLocation;
    private Point mManageKnownStationsLocation;
    
    /**
     * Every field starts null, so selfCheck here gives each one its own (-1, -1) Point.
     */
    public VerificationWindowLocationHistoryDBObj() {
        selfCheck();
    }
    
    /**
     * Returns the stored Point itself, not a copy, so changing its x or y changes the stored
     * location.
     */
    public Point getConsoleLocation()
    {
        return mConsoleLocation;
    }
    
    public Point getSetSwitchLocation()
    {
        return mSetSwitchLocation;
    }
    
    public Point getSetPreferencesLocation()
    {
        return mSetPreferencesLocation;
    }
    
    public Point getMainReportLocation()
    {
        return mMainReportLocation;
    }
    
    public Point getRescaleLocation()
    {
        return mRescaleLocation;
    }
    
    public Point getMagnifyingGlassLocation()
    {
        return mMagnifyingGlassLocation;
    }
    
    public Point getSelectMapTypeLocation()
    {
        return mSelectMapTypeLocation;
    }
    
    public Point getConfigureSameBandLocation()
    {
        return mConfigureSameBandLocation;
    }
    
    public Point getSelectMultipleChannelsLocation()
    {
        return mSelectMultipleChannelsLocation;
    }
    
    public Point getSelectStationsLocation()
    {
        return mSelectStationsLocation;
    }
    
    public Point getManageKnownStationsLocation()
    {
        return mManageKnownStationsLocation;
    }
    
    /**
     * Stores the given reference without copying; null is accepted and stays until selfCheck runs.
     */
    public void setConsoleLocation(final Point pConsoleLocation)
    {
        mConsoleLocation = pConsoleLocation;
    }
    
    public void setSetPreferencesLocation(final Point pSetPreferencesLocation)
    {
        mSetPreferencesLocation = pSetPreferencesLocation;
    }
    
    public void setSetSwitchLocation(final Point pSetSwitchLocation)
    {
        mSetSwitchLocation = pSetSwitchLocation;
    }
    
    public void setMainReportLocation(final Point pMainReportLocation)
    {
        mMainReportLocation = pMainReportLocation;
    }
    
    public void setRescaleLocation(final Point pRescaleLocation)
    {
        mRescaleLocation = pRescaleLocation;
    }
    
    public void setMagnifyingGlassLocation(final Point pMagnifyingGlassLocation)
    {
        mMagnifyingGlassLocation = pMagnifyingGlassLocation;
    }
    
    public void setSelectMapTypeLocation(final Point pSelectMapTypeLocation)
    {
        mSelectMapTypeLocation = pSelectMapTypeLocation;
    }
    
    public void setConfigureSameBandLocation(final Point pConfigureSameBandLocation)
    {
        mConfigureSameBandLocation = pConfigureSameBandLocation;
    }
    
    public void setSelectMultipleChannelsLocation(final Point pSelectMultipleChannelsLocation)
    {
        mSelectMultipleChannelsLocation = pSelectMultipleChannelsLocation;
    }
    
    public void setSelectStationsLocation(final Point pSelectStationsLocation)
    {
        mSelectStationsLocation = pSelectStationsLocation;
    }
    
    public void setManageKnownStationsLocation(final Point pManageKnownStationsLocation)
    {
        mManageKnownStationsLocation = pManageKnownStationsLocation;
    }
    
    /**
     * Replaces only null fields and leaves set locations as they are. It creates a separate Point
     * for each field, so no two fields share one object. Deserialization skips the constructor, so
     * fields missing from a stream stay null until this is called.
     */
    public void selfCheck() {
        if (mConsoleLocation == null) {
            mConsoleLocation = new Point(-1, -1);
        }
        if (mSetPreferencesLocation == null) {
            mSetPreferencesLocation = new Point(-1, -1);
        }
        if (mSetSwitchLocation == null) {
            mSetSwitchLocation = new Point(-1, -1);
        }
        if (mMainReportLocation == null) {
            mMainReportLocation = new Point(-1, -1);
        }
        if (mRescaleLocation == null) {
            mRescaleLocation = new Point(-1, -1);
        }
        if (mMagnifyingGlassLocation == null) {
            mMagnifyingGlassLocation = new Point(-1, -1);
        }
        if (mSelectMapTypeLocation == null) {
            mSelectMapTypeLocation = new Point(-1, -1);
        }
        if (mConfigureSameBandLocation == null) {
            mConfigureSameBandLocation = new Point(-1, -1);
        }
        if (mSelectMultipleChannelsLocation == null) {
            mSelectMultipleChannelsLocation = new Point(-1, -1);
        }
        if (mSelectStationsLocation == null) {
            mSelectStationsLocation = new Point(-1, -1);
        }
        // A new location field needs its own null check in this method as well, or its getter can
        // return null.
        if (mManageKnownStationsLocation == null) {
            mManageKnownStationsLocation = new Point(-1, -1);
        }
    }
}
