/*
 * Serializable record of the screen positions of thirteen windows and dialogs, each held as a
 * java.awt.Point, with (-1, -1) put in wherever a field is null. The constructor runs selfCheck,
 * so a fresh object has every field set. Because deserialization bypasses that constructor,
 * selfCheck must be called again on a read-back object before its getters are trusted to return
 * non-null. Getters and setters pass the Point references through without copying.
 */
package settings.db;

import java.awt.Point;
import java.io.Serializable;

public class WindowLocationHistoryDBObj implements Serializable
{
    /**
     * Stream compatibility depends on this number; changing it makes previously serialized objects
     * fail to read back with InvalidClassException.
     */
    static final long serialVersionUID = 67178L;
    private Point mConsoleLocation;
    private Point mSetPreferencesLocation;
    private Point mSetSwitchLocation;
    private Point mSetVirtualSwitchPortsLocation;
    private Point mAddAPsLocation;
    private Point mChooseColorLocation;
    private Point mMainReportLocation;
    private Point mRescaleLocation;
    private Point mMagnifyingGlassLocation;
    private Point mSelectMapTypeLocation;
    private Point mConfigureSameBandLocation;
    private Point mSelectMultipleChannelsLocation;
    private Point mJColorChooserLocation;
    
    /**
     * All thirteen fields start null, so this call gives each one a separate (-1, -1) Point.
     */
    public WindowLocationHistoryDBObj() {
        selfCheck();
    }
    
    /**
     * Returns the stored Point itself, so a caller that moves it with setLocation or by writing x
     * and y changes the recorded position as well.
     */
    public Point getConsoleLocation() {
        return mConsoleLocation;
    }
    
    public Point getSetPreferencesLocation() {
        return mSetPreferencesLocation;
    }
    
    public Point getSetSwitchLocation() {
        return mSetSwitchLocation;
    }
    
    public Point getSetVirtualSwitchPortsLocation() {
        return mSetVirtualSwitchPortsLocation;
    }
    
    public Point getAddAPsLocation() {
        return mAddAPsLocation;
    }
    
    public Point getChooseColorLocation() {
        return mChooseColorLocation;
    }
    
    public Point getMainReportLocation() {
        return mMainReportLocation;
    }
    
    public Point getRescaleLocation() {
        return mRescaleLocation;
    }
    
    public Point getMagnifyingGlassLocation() {
        return mMagnifyingGlassLocation;
    }
    
    public Point getSelectMapTypeLocation() {
        return mSelectMapTypeLocation;
    }
    
    public Point getConfigureSameBandLocation() {
        return mConfigureSameBandLocation;
    }
    
    public Point getSelectMultipleChannelsLocation() {
        return mSelectMultipleChannelsLocation;
    }
    
    /**
     * Like the other getters, this returns null only if setJColorChooserLocation was given null,
     * or the object was deserialized, and selfCheck has not run since.
     */
    public Point getJColorChooserLocation() {
        return mJColorChooserLocation;
    }
    
    /**
     * Keeps the caller's Point reference, so later changes the caller makes to that Point show up
     * here; a null argument is stored as is.
     */
    public void setConsoleLocation(final Point pConsoleLocation) {
        mConsoleLocation = pConsoleLocation;
    }
    
    public void setSetPreferencesLocation(final Point pSetPreferencesLocation) {
        mSetPreferencesLocation = pSetPreferencesLocation;
    }
    
    public void setSetSwitchLocation(final Point pSetSwitchLocation) {
        mSetSwitchLocation = pSetSwitchLocation;
    }
    
    public void setSetVirtualSwitchPortsLocation(final Point pSetVirtualSwitchPortsLocation) {
        mSetVirtualSwitchPortsLocation = pSetVirtualSwitchPortsLocation;
    }
    
    public void setAddAPsLocation(final Point pAddAPsLocation) {
        mAddAPsLocation = pAddAPsLocation;
    }
    
    public void setChooseColorLocation(final Point pChooseColorLocation) {
        mChooseColorLocation = pChooseColorLocation;
    }
    
    public void setMainReportLocation(final Point pMainReportLocation) {
        mMainReportLocation = pMainReportLocation;
    }
    
    public void setRescaleLocation(final Point pRescaleLocation) {
        mRescaleLocation = pRescaleLocation;
    }
    
    public void setMagnifyingGlassLocation(final Point pMagnifyingGlassLocation) {
        mMagnifyingGlassLocation = pMagnifyingGlassLocation;
    }
    
    public void setSelectMapTypeLocation(final Point pSelectMapTypeLocation) {
        mSelectMapTypeLocation = pSelectMapTypeLocation;
    }
    
    public void setConfigureSameBandLocation(final Point pConfigureSameBandLocation) {
        mConfigureSameBandLocation = pConfigureSameBandLocation;
    }
    
    public void setSelectMultipleChannelsLocation(final Point pSelectMultipleChannelsLocation) {
        mSelectMultipleChannelsLocation = pSelectMultipleChannelsLocation;
    }
    
    public void setJColorChooserLocation(final Point pJColorChooserLocation) {
        mJColorChooserLocation = pJColorChooserLocation;
    }
    
    /**
     * Fills only the fields that are null, so a recorded position is never reset. It creates a new
     * Point per field, so fields never share an object that one change would move together.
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
        // Each field is checked separately, so an object that holds only some positions keeps
        // those and gets (-1, -1) for the rest.
        if (mSetVirtualSwitchPortsLocation == null) {
            mSetVirtualSwitchPortsLocation = new Point(-1, -1);
        }
        if (mAddAPsLocation == null) {
            mAddAPsLocation = new Point(-1, -1);
        }
        if (mChooseColorLocation == null) {
            mChooseColorLocation = new Point(-1, -1);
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
        // A new location field needs its own null check in this method as well, or its getter can
        // return null.
        if (mJColorChooserLocation == null) {
            mJColorChooserLocation = new Point(-1, -1);
        }
    }
}
