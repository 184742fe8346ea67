package welteLor.logic;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Observer;

import javax.swing.ImageIcon;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.APDBObj;
import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;

import utils.Consts;
import utils.ErrorLogger;
import utils.RFManager;
import utils.ToolsBundle;
import utils.ui.ShapeComponent;

public class APComponent extends ShapeComponent implements APPersistance
    {

        static final long serialVersionUID = 7478l;//used for serialization
        private APStatistics mAPObservable;//observable object used to generate update calls and handle observers
        private APDBObj mAPSettings;//the settings containing all of the data for the access point
        private Hashtable<Integer, RadioComponent> mRadioSettings;//container class, which stores all of the infromation that is specific to the Radios contained within this access point
        private Hashtable<Integer, RadioDBObj> mRadioDBSettings;
        private boolean mEnabled;//a boolean which contains whether or class AP is enabled or not
        private String mMACAddress;//the mMACAddress of this access point
        private int mPortNumber;//the number that this access point will be associated with on the switch
        private String mSwitchName;//the name of the switch
        private String mSwitchMAXAddress;//the mMACAddress of the switch
        private int mVirtualSwitchNumber;//the virtual switch this AP belongs to, this variable is initialized to -1 if there is no virtual switch mode
        private boolean mVirtualSwitchMode;
        private SettingsDB mSettingsInstance;
        private int mTool;
        /**
         * Cached value, only changed by calculateLongestCoverageRadius.
         */
        private double mLongestCoverageRadius = 0.0;
        private Hashtable<Integer, Long> mPacketsDownloadedPerChannel, mPacketsUploadedPerChannel, mBytesDownloadedPerChannel, mBytesUploadedPerChannel;
        private Hashtable<Integer, Long> mTotalPacketsDownloadedPerChannel, mTotalPacketsUploadedPerChannel, mTotalBytesDownloadedPerChannel, mTotalBytesUploadedPerChannel;
        private long mTotalPacketsDownloaded, mTotalPacketsUploaded, mTotalBytesDownloaded, mTotalBytesUploaded;

        public APComponent(ImageIcon pComponentImageIcon, double pEnlargeModifier, double pEnlargeForZoomModifier, double pLocationForZoomModifier, String pSwitchName, APDBObj pAPSettings, SwitchDBObj pSwitchSetting, int pAPPortNumber, int pTool)
            {
                super(pComponentImageIcon, pEnlargeModifier, pEnlargeForZoomModifier, pLocationForZoomModifier, pAPSettings.getX(), pAPSettings.getY());
                mAPSettings = pAPSettings;
                mRadioSettings = new Hashtable<>();
                mEnabled = mAPSettings.getEnabled();
                mTool = pTool;

                // Tool 1 uses the deployment settings; any other value uses the verification
                // settings.
                if (mTool == Consts.DEPLOYMENT_PROJECT)
                    mSettingsInstance = DeploymentSettingsDB.getInstance();
                else
                    mSettingsInstance = VerificationSettingsDB.getInstance();

                mSwitchName = pSwitchName;
                mAPObservable = new APStatistics(pTool);
                mPortNumber = pAPPortNumber;
                // Traffic counters are only created for tool 2. For other tools they stay null, so
                // setTrafficInformation must only be used with tool 2.
                if (pTool == 2)
                    {
                        mPacketsDownloadedPerChannel = getNullifiedRatePerChannelHashtable();
                        mPacketsUploadedPerChannel = getNullifiedRatePerChannelHashtable();
                        mBytesDownloadedPerChannel = getNullifiedRatePerChannelHashtable();
                        mBytesUploadedPerChannel = getNullifiedRatePerChannelHashtable();
                        mTotalPacketsDownloadedPerChannel = getNullifiedRatePerChannelHashtable();
                        mTotalPacketsUploadedPerChannel = getNullifiedRatePerChannelHashtable();
                        mTotalBytesDownloadedPerChannel = getNullifiedRatePerChannelHashtable();
                        mTotalBytesUploadedPerChannel = getNullifiedRatePerChannelHashtable();
                        mTotalPacketsDownloaded = 0l;
                        mTotalPacketsUploaded = 0l;
                        mTotalBytesDownloaded = 0l;
                        mTotalBytesUploaded = 0l;
                    }

                // The order matters here. mPortNumber and mSettingsInstance must already be set,
                // because the virtual switch number is looked up by port and every new radio reads
                // the environment settings. setSwitchSettings must then create all four radios
                // before refresh and calculateLongestCoverageRadius, since both read them without
                // a null check.
                setSwitchSettings(pSwitchSetting);
                refresh();
                //the refresh cycles through all radios, and set their band chanel and data rates, and environment settings

                //now that all of the APs Radios have been given data, we can see get the APs longest coverage radius
                calculateLongestCoverageRadius();
            }

        public void disableAP()
            {
                setEnabled(false);
            }

        public void enableAP()
            {
                setEnabled(true);
            }

        /**
         * @return the mMACAddress of this access point
         */
        public String getMACAddress()
            {
                return mMACAddress;
            }

        public int getPort() {
            return mPortNumber;
        }

        /**
         * Only radio numbers 1 to 4 exist; any other number gives null.
         */
        public RadioComponent getRadio(int pRadioNumber)
            {
                if (pRadioNumber > 0 && pRadioNumber <= 4)
                    return mRadioSettings.get(pRadioNumber);
                else
                    return null;
            }

        public String getSwitchMACAddress()
        {
            return mSwitchMAXAddress;
        }

        public String getSwitchName()
            {
                return mSwitchName;
            }

        public int getVirtualSwitchNumber()
            {
                return mVirtualSwitchNumber;
            }

        /**
         * There is no range check here, so pRadioNumber must be a key of mRadioDBSettings.
         */
        public Color getRadioColor(int pRadioNumber) {
            return mRadioDBSettings.get(pRadioNumber).getColor();
        }

        /**
         *
         * @return true if the access point is enabled, and false otherwise
         */
        public boolean isEnabled()
        {
            return mEnabled;
        }


        /**
         * @return <b>true</b> if any Radio within this access point is operating on the same band, or <b>false</b> otherwisess
         */
        public boolean isSameBand()
            {
                // Only rogue and disabled radios are skipped, and frequencies are compared with
                // exact double equality. The loop stops at the first repeat: if radios 1 and 3
                // report the same frequency, it returns true after radio 3 without looking at
                // radio 4.
                boolean lSameBandFound = false;
                ArrayList<Double> lTempFrequencys = new ArrayList<>();//this is used to store the frequencys that are in use
                int lRadioCounter;
                double lTempFrequency, lFrequencyIterator;

                for (lRadioCounter = 1; lRadioCounter < 5 && !lSameBandFound; ++lRadioCounter)//cycle through all of the Radios in this access point, if any are found to be the same lSameBandFound will be set to true
                    {
                        if (mRadioSettings.get(lRadioCounter).getBand().equals(Consts.ROGUE_STRING) == false && mRadioSettings.get(lRadioCounter).getBand().equals(Consts.DISABLE_STRING) == false)//a rogue AP can not be counted as a Radio being operated on the same band as another AP
                            {
                                lTempFrequency = mRadioSettings.get(lRadioCounter).getFrequency();
                                for (double d : lTempFrequencys)
                                    {
                                        lFrequencyIterator = d;
                                        if (lFrequencyIterator == lTempFrequency) {
                                            lSameBandFound = true;
                                        }
                                    }
                                lTempFrequencys.add(lTempFrequency);//adds the frequency to the list, where it can then be later used to verify if the same frequency is being operated on by this access point
                            }
                    }
                return lSameBandFound;
            }

        /**
         *
         * @param pBand String containing the band that is to be compared to all Radios within this AP
         *
         * @return true if the pBand is being operated on by two or more Radios inside this AP
         */
        public boolean isSameBand(String pBand)
            {
                boolean lSameBandFound = false;
                int lSameBandsCounter = 0, lRadioCounter;

                // A rogue or disabled pBand never counts, so the result is false. Counting stops
                // as soon as two matches are found, since that already decides the answer.
                if (pBand.equals(Consts.ROGUE_STRING) == false && pBand.equals(Consts.DISABLE_STRING) == false)
                    for (lRadioCounter = 1; lRadioCounter < 5 && lSameBandsCounter < 2; ++lRadioCounter)//cycle through all of the Radios in this access point, if any two are found to be using the pBand, lSameBandFound will be set to true
                        {
                            if (mRadioSettings.get(lRadioCounter).getBand().equals(Consts.ROGUE_STRING) == false && mRadioSettings.get(lRadioCounter).getBand().equals(Consts.DISABLE_STRING) == false)//a rogue AP can not be counted as a Radio being operated on the same band as another AP
                                if (mRadioSettings.get(lRadioCounter).getFrequency() == RFManager.getInstance().getFrequency(pBand))
                                    ++lSameBandsCounter;
                        }
                if (lSameBandsCounter > 1)
                    lSameBandFound = true;
                return lSameBandFound;
            }

        /**
         *
         * @param pBand String containing the band that is to be compared to all Radios within this AP
         *
         * @return the number of Radios which are operating at this band
         */
        public int getNumberOfSameBands(String pBand)
            {
                int lSameBandsCounter = 0;

                // A rogue or disabled pBand always gives 0.
                if (pBand.equals(Consts.ROGUE_STRING) == false && pBand.equals(Consts.DISABLE_STRING) == false)
                    {
                        for (int lRadioCounter = 1; lRadioCounter < 5; ++lRadioCounter)//cycle through all of the Radios in this access point, counting those that are using the pBand
                            {
                                if (mRadioSettings.get(lRadioCounter).getBand().equals(Consts.ROGUE_STRING) == false && mRadioSettings.get(lRadioCounter).getBand().equals(Consts.DISABLE_STRING) == false)//a rogue AP can not be counted as a Radio being operated on the same band as another AP
                                    if (mRadioSettings.get(lRadioCounter).getFrequency() == RFManager.getInstance().getFrequency(pBand))
                                        ++lSameBandsCounter;
                            }
                        return lSameBandsCounter;
                    }
                else
                    return lSameBandsCounter;
            }

        /**
         * genrates a call to the database to set the mEnabled status of this access point
         *
         * @param pEnabled a boolean that should be set as the status of this access point
         */
        public void setEnabled(boolean pEnabled)
            {
                // save() only writes the coordinates into mAPSettings; the enabled flag is already
                // set on it by the line above.
                mEnabled = pEnabled;
                mAPSettings.setEnabled(pEnabled);
                save();
            }

        /**
         * sets the mMACAddress of this access point
         *
         * @param pMACAddress A String that can be used to refrence this access point
         */
        public void setMACAddress(String pMACAddress)
            {
                mMACAddress = pMACAddress;
            }

        public void setRadio(int pRadioNumber, String pBand, int pChannel, float pMinimumDataRate)
            {
                // The DB object is updated as well as the live radio, because refresh reloads
                // every radio from mRadioDBSettings and would otherwise undo this change.
                mRadioSettings.get(pRadioNumber).setBandChannelDataRate(pBand, pChannel, pMinimumDataRate);
                mRadioDBSettings.get(pRadioNumber).setBand(pBand);
                mRadioDBSettings.get(pRadioNumber).setRFChannel(pChannel);
                mRadioDBSettings.get(pRadioNumber).setMinDataRate(pMinimumDataRate);
            }

        /**
         * Unlike refreshSettings, this rebuilds all four radios from the switch's channel
         * configuration.
         */
        public void setSwitchSettings(SwitchDBObj pSwitchSettings) {
            mSwitchName = pSwitchSettings.getName();
            mSwitchMAXAddress = pSwitchSettings.getMACAddress();
            mVirtualSwitchMode = pSwitchSettings.isVirtualSwitchMode();
            // -1 marks that the switch is not in virtual switch mode.
            if (mVirtualSwitchMode)
                mVirtualSwitchNumber = pSwitchSettings.getVirtualSwitchAtPort(mPortNumber);
            else
                mVirtualSwitchNumber = -1;
            setRadioSettings(pSwitchSettings);
            updateObserver();
        }

        /**
         * This keeps the existing RadioComponent objects and does not re-fetch mRadioDBSettings
         * from pSwitchSettings. refresh works from the table obtained in the last
         * setSwitchSettings call, even if the virtual switch number has changed.
         */
        public void refreshSettings(SwitchDBObj pSwitchSettings) {
            mSwitchName = pSwitchSettings.getName();
            mSwitchMAXAddress = pSwitchSettings.getMACAddress();
            mVirtualSwitchMode = pSwitchSettings.isVirtualSwitchMode();
            if (mVirtualSwitchMode)
                mVirtualSwitchNumber = pSwitchSettings.getVirtualSwitchAtPort(mPortNumber);
            else
                mVirtualSwitchNumber = -1;
            refresh();
            calculateLongestCoverageRadius();
            updateObserver();
        }

        /**
         * In virtual switch mode the channel configuration comes from the virtual switch this AP's
         * port belongs to. Every call puts new RadioComponent objects in place of the old ones. An
         * exception is logged as major and leaves any radios already replaced in place.
         */
        private void setRadioSettings(SwitchDBObj pSwitchSettings) {

            try {
                if (mVirtualSwitchMode == false) {
                    mRadioDBSettings = pSwitchSettings.getChannelConfiguration();
                     for (int lRadioCounter = 1; lRadioCounter < 5; ++lRadioCounter) {
                        RadioComponent lTempRadioComponent = new RadioComponent(mRadioDBSettings.get(lRadioCounter), mTool);
                        lTempRadioComponent.setEnvironmentSettings(mSettingsInstance.getSurroundingNoiseLevel(), mSettingsInstance.getStability(), mSettingsInstance.getLinkMargin());
                        mRadioSettings.put(lRadioCounter, lTempRadioComponent);
                    }
                    RadioComponent lTempRadioComponent = null;

                } else {
                    mRadioDBSettings = pSwitchSettings.getChannelConfiguration(mVirtualSwitchNumber);
                    for (int lRadioCounter = 1; lRadioCounter < 5; ++lRadioCounter) {
                        RadioComponent lTempRadioComponent = new RadioComponent(mRadioDBSettings.get(lRadioCounter), mTool);
                        lTempRadioComponent.setEnvironmentSettings(mSettingsInstance.getSurroundingNoiseLevel(), mSettingsInstance.getStability(), mSettingsInstance.getLinkMargin());
                        mRadioSettings.put(lRadioCounter, lTempRadioComponent);
                    }
                    RadioComponent lTempRadioComponent = null;
                }
            } catch (Exception e) {
                ErrorLogger.getInstance().major("APComponent : error in setRadioSettings() " + e.getMessage() + " " + e, mTool);
            }
        }

        /**
         * The current-rate tables take the latest sample for the key, while the total tables and
         * the four grand totals add it on. Example: two calls for key 2 with 10 then 5 packets
         * leave 5 as the current value and 15 as the total. The tables only exist when the tool is
         * 2 and are only pre-filled for keys 1 to 4, so any other key makes get return null and
         * the addition throws a NullPointerException.
         */
        public void setTrafficInformation(int pChannel, long pPacketsDownloaded, long pPacketsUploaded, long pBytesDownloaded, long pBytesUploaded) {
            mPacketsDownloadedPerChannel.put(pChannel, pPacketsDownloaded);
            mPacketsUploadedPerChannel.put(pChannel, pPacketsUploaded);
            mBytesDownloadedPerChannel.put(pChannel, pBytesDownloaded);
            mBytesUploadedPerChannel.put(pChannel, pBytesUploaded);

            mTotalPacketsDownloadedPerChannel.put(pChannel, (mTotalPacketsDownloadedPerChannel.get(pChannel)+pPacketsDownloaded));
            mTotalPacketsUploadedPerChannel.put(pChannel, (mTotalPacketsUploadedPerChannel.get(pChannel)+pPacketsUploaded));
            mTotalBytesDownloadedPerChannel.put(pChannel, (mTotalBytesDownloadedPerChannel.get(pChannel)+pBytesDownloaded));
            mTotalBytesUploadedPerChannel.put(pChannel, (mTotalBytesUploadedPerChannel.get(pChannel)+pBytesUploaded));

            mTotalPacketsDownloaded += pPacketsDownloaded;
            mTotalPacketsUploaded += pPacketsUploaded;
            mTotalBytesDownloaded += pBytesDownloaded;
            mTotalBytesUploaded += pBytesUploaded;

            updateObserver();
        }

        /**
         * passes the current data of this access point to the APStatistics observable, so that its observers can be updated
         */
         @Override
        public void updateObserver()
            {
                // Pixel positions are turned into meters by dividing by pixels per meter times the
                // zoom modifier. Example: center x 300, 10 pixels per meter and zoom 1.5 give 300
                // / 15 = 20 meters.
                if (mTool == Consts.DEPLOYMENT_PROJECT) {
                    mAPObservable.setString(getCenterX() / (mSettingsInstance.getPixelsPerMeter() * this.getLocationForZoomModifier()),
                            getCenterY() / (mSettingsInstance.getPixelsPerMeter() * this.getLocationForZoomModifier()),
                            isSameBand(), mRadioDBSettings, ToolsBundle.getSwitchName(mSwitchName), mVirtualSwitchMode, mVirtualSwitchNumber, mPortNumber);
                } else {
                    mAPObservable.setString(getCenterX() / (mSettingsInstance.getPixelsPerMeter() * this.getLocationForZoomModifier()),
                            getCenterY() / (mSettingsInstance.getPixelsPerMeter() * this.getLocationForZoomModifier()),
                            isSameBand(), mRadioDBSettings, ToolsBundle.getSwitchName(mSwitchName), mVirtualSwitchMode, mVirtualSwitchNumber, mPortNumber,
                            mPacketsDownloadedPerChannel, mPacketsUploadedPerChannel, mBytesDownloadedPerChannel, mBytesUploadedPerChannel,
                            mTotalPacketsDownloadedPerChannel, mTotalPacketsUploadedPerChannel, mTotalBytesDownloadedPerChannel, mTotalBytesUploadedPerChannel,
                            mTotalPacketsDownloaded, mTotalPacketsUploaded, mTotalBytesDownloaded, mTotalBytesUploaded);
                }
            }

        /**
         * @param <ObserverDescendant> a class type that is castable to Observer
         * @param pObserver the observer which should recieve continuous updates for this access point
         */
        public <ObserverDescendant extends Observer> void registerObservable(ObserverDescendant pObserver)
            {
                mAPObservable.addObserver(pObserver);
                mAPObservable.notifyObservers();
            }

        /**
         * @param <ObserverDescendant> a class type that is castable to Observer
         * @param pObserver the Observer that should be removed
         */
        public <ObserverDescendant extends Observer> void removeObservable(ObserverDescendant pObserver)
            {
                mAPObservable.deleteObserver(pObserver);
            }

        /**
         * Band, channel, data rate and environment settings are reapplied to radios 1 to 4 from
         * mRadioDBSettings. An exception at one radio skips the remaining ones and is only logged.
         * The coverage radius is not recomputed here, so callers run
         * calculateLongestCoverageRadius afterwards.
         */
        @Override
        public void refresh()
            {
                int lRadioCounter, lSurroundingNoiseLevel;
                String lStability;//represents how stable the grid is (for example, a lot of machinery will turn on and on again th midle of the day, thus this is not a good site for APs)
                double lLinkMargin;//represents how much margin of safety (in dB) should be provided for the link to guarentie connectivity under extreme conditions

                // The settings are read once, so all four radios get the same values.
                lSurroundingNoiseLevel = mSettingsInstance.getSurroundingNoiseLevel();
                lStability = mSettingsInstance.getStability();
                lLinkMargin = mSettingsInstance.getLinkMargin();

                try {
                        for (lRadioCounter = 1; lRadioCounter < 5; ++lRadioCounter) {
                            mRadioSettings.get(lRadioCounter).setBandChannelDataRate(mRadioDBSettings.get(lRadioCounter));
                            mRadioSettings.get(lRadioCounter).setEnvironmentSettings(lSurroundingNoiseLevel, lStability, lLinkMargin);
                        }
                    } catch (Exception e) {
                    ErrorLogger.getInstance().major("APComponent : error in refresh() while refreshing Radios attributes " + e.getMessage() + " " + e, mTool);
                }
            }

        public void save()
            {
                if (mAPSettings != null)
                    {
                        // Coordinates are divided by the zoom modifier so the stored position does
                        // not depend on the current zoom, and intValue truncates. Example: x 251
                        // at zoom 2.0 is stored as 125.
                        mAPSettings.setX((new Double(((getX() / this.getLocationForZoomModifier())))).intValue());
                        mAPSettings.setY((new Double(((getY() / this.getLocationForZoomModifier())))).intValue());
                        mAPSettings.setCenterX((new Double((getCenterX() / this.getLocationForZoomModifier()))).intValue());
                        mAPSettings.setCenterY((new Double((getCenterY() / this.getLocationForZoomModifier()))).intValue());
                    }
            }

        /**
         * The radius is reset first, then set to the largest radius over radios 1 to 4. If no
         * radius is above 0, it stays 0.
         */
        public void calculateLongestCoverageRadius() {
            mLongestCoverageRadius = 0;

            for (int lRadioNumber = 1; lRadioNumber <= 4; ++lRadioNumber)
                if (mRadioSettings.get(lRadioNumber).getCoverageRadius() > mLongestCoverageRadius)
                    mLongestCoverageRadius = mRadioSettings.get(lRadioNumber).getCoverageRadius();
        }

        public double getLongestCoverageRadius() {
            return mLongestCoverageRadius;
        }

        /**
         * Keys 1 to 4 start at 0, matching the radio numbers used everywhere else in this class.
         */
        private Hashtable<Integer, Long> getNullifiedRatePerChannelHashtable() {
            Hashtable<Integer, Long> lNullifiedRatePerChannelHashtable = new Hashtable<Integer, Long>();
            for (int lRadioIndex = 1; lRadioIndex <= 4; ++lRadioIndex)
                lNullifiedRatePerChannelHashtable.put(lRadioIndex, 0l);
            return lNullifiedRatePerChannelHashtable;
        }
    }
