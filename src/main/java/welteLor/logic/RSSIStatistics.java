package welteLor.logic;

import java.util.Hashtable;
import java.util.Observable;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import utils.Consts;
import utils.Messages;
import utils.ToolsBundle;

/**
 * This class is a container to the textual representation of a station's RSSI
 * statistics, and serves as observable for all RSSI statistics windows.
 */
public class RSSIStatistics extends Observable
{
   /**
    * Text observers receive until the first setString call, and what a new observer gets if
    * notified before any reading.
    */
   public static final String EMPTY_STRING = "-1";
   private String mRSSIStatiscicsForObserver;
   private int mTool;   // tool for which this object was created (verification or deployment)
   
   public RSSIStatistics(int pTool)
   {
      mTool = pTool;
      mRSSIStatiscicsForObserver = EMPTY_STRING;      
   }

   /** 
    * Saves the RSSIs to a local string and notifies all observers.
    * @param pSwitchName The switch name.
    * @param pMACAddress The station's MAC address. 
    * @param pAssociationID The station's association ID.
    * @param pRadioNumber The station's radio number.
    * @param pLocationX The station's location axis X. 
    * @param pLocationY The station's location axis Y. 
    * @param pNumberOfPorts The number of ports this switch has.
    * @param pAPtoRSSIHashtable A dictionary representing the known RSSIs at the last reading.
    * */
   public void setString(String pSwitchName, String pMACAddress, int pAssociationID, int pRadioNumber,
         double pLocationX, double pLocationY, final int pNumberOfPorts, Hashtable<Integer, Integer> pAPtoRSSIHashtable)
   {
      // Reset so each call replaces the previous text instead of appending to it.
      mRSSIStatiscicsForObserver = "";
      
      /* Returning a location with up to 2 decimal points precision (by truncating) */
      pLocationX = ToolsBundle.computeLengthIfOtherThanMeters(pLocationX, getSettingsDBInstance().getPreferredRatio());
      // Keeps two decimals by flooring, e.g. 3.14159 gives 300 + 14 = 314, so 3.14. For negatives
      // it floors: -1.234 gives -200 + 76 = -124, so -1.24.
      pLocationX = (new Double(Math.floor(pLocationX) * 100).intValue() + 
            new Double(((Math.floor(pLocationX*100) - Math.floor(pLocationX) * 100))).intValue()) / 100.0;
      pLocationY = ToolsBundle.computeLengthIfOtherThanMeters(pLocationY, getSettingsDBInstance().getPreferredRatio());
      pLocationY = (new Double(Math.floor(pLocationY) * 100).intValue() + 
            new Double(((Math.floor(pLocationY*100) - Math.floor(pLocationY) * 100))).intValue()) / 100.0;
      mRSSIStatiscicsForObserver += (Messages.getString("RSSIStatistics.SwitchName") + " : " + pSwitchName + "\n");
      mRSSIStatiscicsForObserver += (Messages.getString("RSSIStatistics.MACAddress") + " : " + pMACAddress + "\n");
      mRSSIStatiscicsForObserver += (Messages.getString("RSSIStatistics.AssociationID") + " : " + Integer.toString(pAssociationID) + "\n");
      mRSSIStatiscicsForObserver += (Messages.getString("RSSIStatistics.RadioNumber") + " : " + Integer.toString(pRadioNumber) + "\n");      
      mRSSIStatiscicsForObserver += (Messages.getString("RSSIStatistics.LocationX") + " = " + Double.toString(pLocationX) + "\n");
      mRSSIStatiscicsForObserver += (Messages.getString("RSSIStatistics.LocationY") + " = " + Double.toString(pLocationY) + "\n");
      // With no readings, the RSSI header and table are left out entirely.
      if (pAPtoRSSIHashtable.size() > 0)
      {
         mRSSIStatiscicsForObserver += (Messages.getString("RSSIStatistics.RSSIValues") + " : " + "\n");
         mRSSIStatiscicsForObserver += (Messages.getString("RSSIStatistics.AP") + "\t" + Messages.getString("RSSIStatistics.RSSI") + "\n");
         // Ports are listed in order from 1 to pNumberOfPorts. Keys outside that range are never
         // printed, and ports without a reading are skipped.
         for(int lPortIndex = 1; lPortIndex <= pNumberOfPorts; lPortIndex++)
         {
            if (pAPtoRSSIHashtable.get(lPortIndex) != null)
            {
               mRSSIStatiscicsForObserver += Integer.toString(lPortIndex) + "\t" + Integer.toString(pAPtoRSSIHashtable.get(lPortIndex)) + "\n";
            }
         }
      }
      
      notifyObservers();
   }
   
   /**
    * This override notifies observers of the content of the mRSSIStatisticsForObserver string.
    */
   @Override
   public void notifyObservers()
   {
      // Observable.notifyObservers does nothing unless the changed flag is set first.
      setChanged();
      notifyObservers(mRSSIStatiscicsForObserver);
   }
   
   private SettingsDB getSettingsDBInstance()
   {
      // Any tool value other than 2 falls back to the deployment settings.
      if(mTool == Consts.VERIFICATION_PROJECT)   // verification tool
      {
         return VerificationSettingsDB.getInstance();
      }
      
      return DeploymentSettingsDB.getInstance();
   }
}
