package welteLor.logic;

import java.awt.Color;
import java.util.Hashtable;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.RadioDBObj;

import utils.Consts;
import utils.RFManager;

/**
 * This class holds the communication capabilities and coverage area calculation for a specific radio
 * device of a switch (AP).
 */
public class RadioComponent
{
   private String mBand;         // the radio band setting of this radio device
   private float mMinimumDataRate;  // radio minimum required data rate (in Mbps)
   private int mRXSensitivity;         // connection receiving sensitivity according to min required data rate (in dBm)
   private double mTXPower;            // transmission power that makes coverage = service radius (in dBm)
   private int mNPowerLossCoefficient; // N value for power loss due to obstacles in the environment
   private double mFrequency;   // the frequency of this radio device
   private double mCoverageRadius;   // this switch's coverage radius according to all the calculated/set settings (in meters)
   private String mEnvironmentStability;   // environmental stability level
   private double mLinkMargin;      // amount of dBs used as safety margin between the coverage and service radii 
   private boolean mIsEnabled;      // true iff this radio device is enabled (enabled radio device = real or rogue AP / disabled radio device = no AP)
   private SettingsDB mSettingsInstance;   // handle to either DeploymentSettingDB or VerificationSettingsDB instance, according to this component's tool of creation (1 - deployment; 2 - verification)
   private int mTool;   // tool for which this class was created - 1 for deployment, 2 for verification

   /**
    * Creates a radio device according to the information given and the global environmental settings.
    * @param pRadioSettings  DeviceSettings object holding the settings to be considered in coverage
    *        area calculation, as set by user (band, channel, min. data rate).
    * @param pTool The tool of creation (1 - deployment; 2 - verification).
    */
   public RadioComponent(RadioDBObj pRadioSettings, int pTool)
   {
      mTool = pTool;
      // Any tool value other than 1 selects the verification settings.
      if(mTool == Consts.DEPLOYMENT_PROJECT)   // deployment tool
      {
         mSettingsInstance = DeploymentSettingsDB.getInstance();
      }
      else
      {
         mSettingsInstance = VerificationSettingsDB.getInstance();
      }
      
      /* Grabbing the values from the environment settings */
      mEnvironmentStability = mSettingsInstance.getEnvironmentalSettingObj().getStability();
      
      /* Link margin consts of radio device */
      mBand = pRadioSettings.getBand();
      // Only DISABLE_STRING disables the radio. A rogue band stays enabled but gets a zero
      // coverage radius below.
      if(mBand.equals(Consts.DISABLE_STRING))  // no AP
      {
         mIsEnabled = false;
      }
      else  // real AP, or rogue AP/s that are enabled
      {
         mIsEnabled = true;
      }
      // Must be set before getTXPower, which takes the link margin as input.
      mLinkMargin = mSettingsInstance.getLinkMargin();

      /* Communication consts of radio device */
      mMinimumDataRate = pRadioSettings.getMinDataRate();
      mRXSensitivity = RFManager.getInstance().getRXSensitivity(mBand, mMinimumDataRate, mTool);
      mTXPower = RFManager.getInstance().getTXPower(mBand, mMinimumDataRate, mLinkMargin, mTool);
      // Here the coefficient depends on the band alone; the setters use the overload that also
      // takes the stability.
      mNPowerLossCoefficient = RFManager.getInstance().getNPowerLossCoefficient(mBand);
      mFrequency = RFManager.getInstance().getFrequency(mBand);

      /* Coverage radius calculation (according to the values given) */
      if( mBand.equals(Consts.DISABLE_STRING) || mBand.equals(Consts.ROGUE_STRING) )
      {
         mCoverageRadius = 0;    // no real AP
      }
      else
      {
         mCoverageRadius = RFManager.getInstance().getDistance(mRXSensitivity, mTXPower, mFrequency, mNPowerLossCoefficient);
      }
   } 

   /**
    * Called to override the existing environmental settings with specific values.
    * @param pSurroundingNoiseLevel  New surrounding noise level (in dBs.), currently unused
    * @param pEnvironmentStability   New environmental stability (from the constants)
    * @param pLinkMargin             New link margin size (in dBs.)
    * */  
   public void setEnvironmentSettings(int pSurroundingNoiseLevel, String pEnvironmentStability, double pLinkMargin)
   {
      mEnvironmentStability = pEnvironmentStability;
      mLinkMargin = pLinkMargin;
      // The new link margin is assigned first because TX power is derived from it. RX sensitivity
      // and frequency are left unchanged, and the noise level argument is ignored.
      mTXPower = RFManager.getInstance().getTXPower(mBand, mMinimumDataRate, mLinkMargin, mTool);
      mNPowerLossCoefficient = RFManager.getInstance().getNPowerLossCoefficient(mBand, mEnvironmentStability);
      // The radius is recomputed from the new TX power and coefficient, so it must come after
      // both.
      if( mBand.equals(Consts.DISABLE_STRING) || mBand.equals(Consts.ROGUE_STRING) )
      {
         mCoverageRadius = 0;    // no real AP
      }
      else
      {
         mCoverageRadius = RFManager.getInstance().getDistance(mRXSensitivity, mTXPower, mFrequency, mNPowerLossCoefficient);
      }
   }

   /**
    * Recalculates the coverage radius of this radio device, for a new set band, channel, data rate
    * and consts. Environmental settings are left as they were.
    * @param pRadioSettings RadioSettings object holding the settings to be considered in coverage
    *        area calculation, as set by user (band, channel, min. data rate).
    */  
   public void setBandChannelDataRate(RadioDBObj pRadioSettings)
   {
      /* Link margin consts of radio device */
      mBand = pRadioSettings.getBand();
      // Link margin and stability keep their current values; only band and data rate driven values
      // are recomputed.
      if(mBand.equals(Consts.DISABLE_STRING))  // no AP
      {
         mIsEnabled = false;
      }
      else  // real AP, or rogue AP/s that are enabled
      {
         mIsEnabled = true;
      }
      
      /* Communication consts of radio device */
      mMinimumDataRate = pRadioSettings.getMinDataRate();
      mRXSensitivity = RFManager.getInstance().getRXSensitivity(mBand, mMinimumDataRate, mTool);
      mTXPower = RFManager.getInstance().getTXPower(mBand, mMinimumDataRate, mLinkMargin, mTool);
      mNPowerLossCoefficient = RFManager.getInstance().getNPowerLossCoefficient(mBand, mEnvironmentStability);
      mFrequency = RFManager.getInstance().getFrequency(mBand);

      /* Coverage radius calculation (according to the values given) */
      if( mBand.equals(Consts.DISABLE_STRING) || mBand.equals(Consts.ROGUE_STRING) )
      {
         mCoverageRadius = 0;    // no real AP
      }
      else
      {
         mCoverageRadius = RFManager.getInstance().getDistance(mRXSensitivity, mTXPower, mFrequency, mNPowerLossCoefficient);
      }
   }

   /**
    * Recalculates the coverage radius of this radio device, for a new set band, channel and data rate.
    * Environmental settings are left as they were.
    * @param pBand New radio device's band.
    * @param pChannelRF The new radio channel (currently unused). 
    * @param pMinimumDataRate The new minimum data rate. 
    */  
   public void setBandChannelDataRate(String pBand, int pChannelRF, float pMinimumDataRate)
   {
      /* Link margin consts of radio device */
      mBand = pBand;
      // pChannelRF is ignored; only band and data rate affect the result.
      if(mBand.equals(Consts.DISABLE_STRING))  // no AP
      {
         mIsEnabled = false;
      }
      else  // real AP, or rogue AP/s that are enabled
      {
         mIsEnabled = true;
      }
      
      /* Communication consts of radio device */
      mMinimumDataRate = pMinimumDataRate;
      mRXSensitivity = RFManager.getInstance().getRXSensitivity(mBand, mMinimumDataRate, mTool);
      // Uses the stored link margin, so a margin set by setEnvironmentSettings is kept.
      mTXPower = RFManager.getInstance().getTXPower(mBand, mMinimumDataRate, mLinkMargin, mTool);
      mNPowerLossCoefficient = RFManager.getInstance().getNPowerLossCoefficient(mBand, mEnvironmentStability);
      mFrequency = RFManager.getInstance().getFrequency(mBand);

      /* Coverage radius calculation (according to the values given) */
      if( mBand.equals(Consts.DISABLE_STRING) || mBand.equals(Consts.ROGUE_STRING) )
      {
         mCoverageRadius = 0;    // no real AP
      }
      else
      {
         mCoverageRadius = RFManager.getInstance().getDistance(mRXSensitivity, mTXPower, mFrequency, mNPowerLossCoefficient);
      }
   }

   /**
    * @return The coverage radius of this radio device (in pixels), or 0 if the device is disabled.
    */
   public double getCoverageRadius()
   {
      // Converted at read time so a changed pixels-per-meter setting applies without
      // recalculation, e.g. 20 m at 15 px/m gives 300 px.
      if(mIsEnabled)
      {
         return mCoverageRadius * mSettingsInstance.getPixelsPerMeter();  
      }
      return 0;
   }

   /**
    * Returns the coverage radius of this radio device, according to the given data rate threshold.
    * @param pDataRate A data rate threshold (in Mbps).
    * @return The coverage radius of this radio device (in pixels).
    */
   public double getCoverageRadiusByDataRate(float pDataRate)
   {
      if(mIsEnabled)
      {
         float lCurrentMinDataRate = mMinimumDataRate;
         mMinimumDataRate = pDataRate;
         double lCoverageRadius = 0;
         if(!mBand.equals(Consts.ROGUE_STRING))
         {
            lCoverageRadius = RFManager.getInstance().getDistance(
                  RFManager.getInstance().getRXSensitivity(mBand, mMinimumDataRate, mTool),
                  RFManager.getInstance().getTXPower(mBand, mMinimumDataRate, mLinkMargin, mTool),
                  mFrequency, mNPowerLossCoefficient) * mSettingsInstance.getPixelsPerMeter();
         }
         // Restores the configured rate so the object's state is the same after the call.
         mMinimumDataRate = lCurrentMinDataRate;
         return lCoverageRadius;      
      }
      return 0;
   }  

   /**
    * @param pDistanceInMeters A distance in meters from the center of this radio device (AP).
    * @return The RSSI we'd predict to get from this radio device in the given distance,
    *         under current settings. 
    */
   public double getEstimatedRSSI(double pDistanceInMeters)
   {
      if(mIsEnabled)
      {
         return 6;    
      }
      return 0;
   }

   /**
    * @param pDistanceInMeters A distance in meters from the center of this radio device (AP).
    * @return The data rate rate we'd predict to get from this radio device in the given distance,
    *         under current settings. 
    */
   public double getEstimatedDataRate(double pDistanceInMeters)
   {
      if(mIsEnabled)
      {
         return 6;    
      }
      return 0;
   }
   /**
    * @param pDistanceInPixels A distance in pixels from the center of this radio device (AP).
    * @return The estimation of receiving level (in dBm) we'd predict to get from this radio device in the given distance,
    *         under current settings. 
    */
   public double getEstimatedRXByDistance(double pDistanceInPixels)
   {
      // Pixels are converted to meters before the RF calculation, e.g. 300 px at 15 px/m is 20 m.
      // There is no enabled check, so disabled radios also get a value.
      return RFManager.getInstance().getRXByDistance(
            mTXPower, mFrequency, mNPowerLossCoefficient, (pDistanceInPixels / mSettingsInstance.getPixelsPerMeter()));
   }

   /**
    * @return This radio device's configured band setting.
    */
   public String getBand()
   {
      return mBand;
   }

   /**
    * @return This radio device's configured data rate setting (In Mbps).
    */
   public float getDataRate()
   {
      return mMinimumDataRate;
   }

   /**
    * @return This radio device's frequency.
    */
   public double getFrequency()
   {
      return mFrequency;
   }

   /**
    * @return This radio device's power loss coefficient.
    */
   public int getPowerLossCofficiency()
   {
      return mNPowerLossCoefficient;
   }

   /**
    * Returns this radio device data rate thresholds
    * @return A Hashtable that maps distances to the colors of the data rate thresholds to be used within
    *         these distances.
    */
   public Hashtable<Double, Color> getDistanceToDataRateColorHashTable()
   {
      return RFManager.getInstance().getDistanceToDataRateColorHashTable(
            mBand, mMinimumDataRate, mLinkMargin, mNPowerLossCoefficient, mFrequency, mTool);
   }

   /**
    * Returns this radio device data rate thresholds
    * @return A Hashtable that maps distances to the data rate thresholds to be used within
    *         these distances.
    */
   public Hashtable<Double, Float> getDistanceToDataRateHashTable()
   {
      return RFManager.getInstance().getDistanceToDataRateHashTable(
            mBand, mMinimumDataRate, mLinkMargin, mNPowerLossCoefficient, mFrequency, mTool);
   }

   /**
    * @return Second "best" coverage radius (in pixels). Second best coverage radius is the radius
    *         in which the data rate is first lowered, if the minimal data rate allows such lowering.
    */
   public double getSecondBestCoverageRadius()
   {
      // Checks the band rather than mIsEnabled, so rogue radios also return 0 here. The RF result
      // is in meters and is scaled to pixels.
      if(mBand.equals(Consts.DISABLE_STRING) || mBand.equals(Consts.ROGUE_STRING))
      {
         return 0;
      }
      return RFManager.getInstance().getSecondBestCoverageRadius(mBand, mMinimumDataRate, mLinkMargin,
            mNPowerLossCoefficient, mFrequency, mTool) * mSettingsInstance.getPixelsPerMeter();
   }

   /**
    * @param pNumberOfTimesToDiminishDataRate How many times the data rate is lowered.
    * @return The coverage radius (in pixels) in which the data rate has been lowered the given number of times.
    */
   public double getXBestCoverageRadius(int pNumberOfTimesToDiminishDataRate)
   {
      // The RF result is in meters and is scaled to pixels like the other radius getters.
      if(mBand.equals(Consts.DISABLE_STRING) || mBand.equals(Consts.ROGUE_STRING))
      {
         return 0;
      }
      return RFManager.getInstance().getXBestCoverageRadius(mBand, mMinimumDataRate, mLinkMargin,
            mNPowerLossCoefficient, mFrequency, pNumberOfTimesToDiminishDataRate, mTool) * mSettingsInstance.getPixelsPerMeter();
   }   
}
