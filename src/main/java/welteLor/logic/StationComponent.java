package welteLor.logic;

import java.awt.Point;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.ImageIcon;

import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.StationDBObj;
import welteLor.db.SwitchDBObj;

import utils.ErrorLogger;
import utils.ui.ShapeComponent;

/**
 * This class represents the components (clients) used to visualize the clients on a scenario.
 */
public class StationComponent extends ShapeComponent
{
   static final long serialVersionUID = 714757l;
   private StationDBObj mStationSettings;    // station's DB object (location, MAC address, statistics)
   private int mTool;   // Tool of creation
   private String mMACAddress;      // station's MAC address
   private int mTotalAssociations;  // station association attempts since its appearing within the monitored scenario
   private int mTotalDisassociations;     // station disassociations since its appearing within the monitored scenario
   private long mTotalPacketsDownloaded; // packets downloaded by this station from all monitored APs
   private long mTotalPacketsUploaded;   // packets uploaded by this station to all monitored APs
   private long mTotalBytesDownloaded;      // bytes downloaded by this station from all monitored APs
   private long mTotalBytesUploaded;   // bytes uploaded by this station to all monitored APs
   private SwitchDBObj mSwitchSettings;      // switch this station belongs to
   private StationStatistics mStationObservable;   // Observable for all station's windows to be able to inform of updates
   private SettingsDB mSettingsInstance;  // instance of the verification settings db
   private Hashtable<Integer, Calendar> mLastRSSIReadingTimeFromEachAP;  // includes time-stamps of the last RSSI reading from each AP

   /**
    * A general craetion of StationComponent, considering the shape and location.
    */
   private StationComponent()
   {
   }
   
   /**
    * Creates a StationComponent (client station).
    * @param pComponentImageIcon Component image to display.
    * @param pEnlargeModifier The modifier in which the component image will be enlarged. Default is 1 (no enlargement).
    * @param pEnlargeForZoomModifier The modifier in which the component image will be enlarged, considering current Zoom value. Default is 1 (no enlargement). 
    * @param pLocationForZoomModifier The modifier in which the component location will be changed, considering current zoom. Default is 1 (no location change).
    * @param pStationSettings Station's object from the match db, holding location and MAC address.
    * @param pSwitchSettings Switch object it currently associates/last associated with.
    * @param pTool The tool of creation.
    */
   public StationComponent(ImageIcon pComponentImageIcon, double pEnlargeModifier, double pEnlargeForZoomModifier,
         double pLocationForZoomModifier, StationDBObj pStationSettings, SwitchDBObj pSwitchSettings, int pTool)
   {
      super(pComponentImageIcon, pEnlargeModifier, pEnlargeForZoomModifier, pLocationForZoomModifier,
            pStationSettings.getX(), pStationSettings.getY());
      mStationSettings = pStationSettings;
      mTool = pTool;

      // Always uses the verification settings, whatever pTool is. pTool is used only for the
      // observable and for error logging.
      mSettingsInstance = VerificationSettingsDB.getInstance();

      mLastRSSIReadingTimeFromEachAP = new Hashtable<Integer, Calendar>();
      
      mMACAddress = mStationSettings.getMACAddress();
      // Totals are seeded from the stored values so new messages add to them instead of restarting
      // from zero.
      mTotalPacketsDownloaded = mStationSettings.getTotalDownloadedPackets();
      mTotalPacketsUploaded = mStationSettings.getTotalUploadedPackets();
      mTotalBytesDownloaded = mStationSettings.getTotalDownloadedBytes();
      mTotalBytesUploaded = mStationSettings.getTotalUploadedBytes();
      mTotalAssociations = mStationSettings.getTotalAssociations();
      mTotalDisassociations = mStationSettings.getTotalDisassociations();
      mSwitchSettings = pSwitchSettings;
      mStationObservable = new StationStatistics(pTool);      
      
      setName(pStationSettings.getMACAddress());
   }
   
   /**
    * @return The station's MAC address.
    */
   public String getMACAddress()
   {
      return mMACAddress;
   }
   
   /**
    * @return The "raw" station settings; a StationDBObj object.
    */
   public StationDBObj getStationSettings()
   {
      return mStationSettings;
   }
   
   /**
    * Stores the received message received by this client.
    * @param pReceiveDate Date in which message was captured.
    * @param pAssociationID Client station's association ID.
    * @param pUploadedPackets Number of packets uploaded to the AP.
    * @param pDownloadedPackets Number of packets downloaded from AP.
    * @param pUploadedBytes Number of Bytes uploaded to the AP.
    * @param pDownloadedBytes Number of Bytes downloaded from AP.
    */
   public synchronized void addMessage(Date pReceiveDate, int pAssociationID,
         long pUploadedPackets, long pDownloadedPackets, long pUploadedBytes, long pDownloadedBytes)
   {
      // The per-message values go to the DB object, while the running totals here grow by the same
      // amounts.
      mStationSettings.addMessage(pReceiveDate, pAssociationID, pUploadedPackets, pDownloadedPackets, pUploadedBytes, pDownloadedBytes);
      
      // add to totals
      mTotalPacketsDownloaded = mTotalPacketsDownloaded + pDownloadedPackets;
      mTotalPacketsUploaded = mTotalPacketsUploaded + pUploadedPackets;
      mTotalBytesDownloaded = mTotalBytesDownloaded + pDownloadedBytes;
      mTotalBytesUploaded = mTotalBytesUploaded + pUploadedBytes;

      updateObserver();   // update all component's statistics windows accordingly 
   }
   
   public void associate(int pAssociationID)
   {
      // Checked before the ID is set, so re-associating a station that is already associated is
      // not counted twice.
      if(mStationSettings.isAssociated() == false)   // inc. total associations only if station wasn't currently in associated state
      {
         mTotalAssociations++;
      }
      mStationSettings.setAssociationID(pAssociationID);
      
      updateObserver();
   }
   
   /**
    * Every call counts a disassociation, whether or not the station was associated.
    */
   public void disassociate(int pAssociationID)
   {
      mStationSettings.setAssociationID(pAssociationID);      
      mStationSettings.disassociate();
      mTotalDisassociations++;
      
      updateObserver();
   }
   
   public void disassociate()
   {
      mStationSettings.disassociate();
      mTotalDisassociations++;
      
      updateObserver();      
   }
   
   /**
    * @return The connected switch name.
    */
   public String getSwitchName()
   {
      return mSwitchSettings.getName(); 
   }
   
   /**
    * Records the last heard RSSIs if it's time to save them in the history table (according to the settings).
    * @return True iff this call actually recorded the RSSIs.
    */
   public boolean recordRSSI(Point pHostingAreaCoordinates)
   {
      return mStationSettings.recordRSSI(pHostingAreaCoordinates);
   }
   
   /**
    * @return A Hashtable listing the time-stamps of the last RSSI reading performed for each AP.
    */
   public Hashtable<Integer, Calendar> getLastHeardRSSis()
   {
      return mLastRSSIReadingTimeFromEachAP;
   }
   
   /** 
    * Sets the received radio's RSSI in the station's settings, recording the given AP port and provided's radio's RSSI.
    * @param pRadioNumber The radio number of the switch information relates to.
    * @param pPortNumber The switch port number, representing the AP.
    * @param pRSSI The RSSI value as was last heard from this AP by the station.
    */
   public void setLastHeardRSSI(int pRadioNumber, int pPortNumber, int pRSSI)
   {
      mStationSettings.setLastRSSI(pRadioNumber, pPortNumber, pRSSI);
      if(mLastRSSIReadingTimeFromEachAP.get(pPortNumber) != null)
      {
         mLastRSSIReadingTimeFromEachAP.remove(pPortNumber);
      }
      // Refreshing the time stamp keeps this port's reading for the next 12 seconds of pruning.
      mLastRSSIReadingTimeFromEachAP.put(pPortNumber, Calendar.getInstance());
      
      // Each new reading also prunes expired readings from other ports.
      removeOldRSSIs();
   }

   /***
    * Removes RSSIs from old readings, those that were read more than 12 seconds ago, and therefore "expired".
    */
   public void removeOldRSSIs()
   {
      if(!mLastRSSIReadingTimeFromEachAP.isEmpty())
      {
         // Keys are collected first and removed afterwards, because removing from the table while
         // iterating its key set would fail.
         Vector<Integer> lAPsToDelete = new Vector<Integer>();
         for(Integer lAPIterator : mLastRSSIReadingTimeFromEachAP.keySet())        // checking RSSI readings' time-stamps of each known AP
         {
            Calendar lTempDate = Calendar.getInstance();
            // A reading exactly 12 seconds old is kept; only strictly older ones expire.
            lTempDate.add(Calendar.SECOND, -12);
            if(lTempDate.after(mLastRSSIReadingTimeFromEachAP.get(lAPIterator)))
            {
               // old RSSI reading found: removing reading (RSSI and time-stamp)
               lAPsToDelete.add(lAPIterator);
            }
         }
         for(Integer lAPIterator : lAPsToDelete)                 // removing all recognized expired RSSI readings from the known lists
         {
            mLastRSSIReadingTimeFromEachAP.remove(lAPIterator);
         }
      }
      
      // When no AP is left, null is passed instead of an empty key set.
      if(mLastRSSIReadingTimeFromEachAP.isEmpty())
      {
         mStationSettings.removeLastRSSIsFromOtherAPs(null, mSwitchSettings.getNumberOfPorts());
      } 
      else
      {
         mStationSettings.removeLastRSSIsFromOtherAPs(mLastRSSIReadingTimeFromEachAP.keySet(), mSwitchSettings.getNumberOfPorts());
      }
      
      // Observers are notified even when nothing expired.
      updateObserver();    // updating the statistics observers to reflect the last RSSI readings
   }
   
   /**
    * Clears the station's total statistics and history, and saves the cleared values.
    */
   public void clearHistory()
   {
      // clearing the total statistics
      mTotalAssociations = 0;  
      mTotalDisassociations = 0;     
      mTotalPacketsDownloaded = 0;  
      mTotalPacketsUploaded = 0;    
      mTotalBytesDownloaded = 0;       
      mTotalBytesUploaded = 0;    

      // clearing the DB history
      mStationSettings.clearHistory();
      
      // Saved before notifying so the DB object already holds the zeroed totals when windows
      // refresh.
      save();  // saving the changes done
      
      updateObserver();   // updating all open statistics windows
   }
   
   @Override
   public void refresh()
   {
      updateObserver();
   }
   
   // Register a user interface to this component's changes.
   public <ObserverDescendant extends Observer> void registerObservable(ObserverDescendant pObserver)
   {
      mStationObservable.addObserver(pObserver); // add observer (user interface that registered itself to this component's events list changes)
      mStationObservable.notifyObservers(); // update the observers with the current statistics
   }

   // Remove the registration of a user interface to this component's changes.
   public <ObserverDescendant extends Observer> void removeObservable(ObserverDescendant pObserver)
   {
      mStationObservable.deleteObserver(pObserver);
   }

   /**
    * Updates this component's observable in case something changed.
    */
   @Override
   public void updateObserver()
   {
      // Pixel positions become meters by dividing by pixels-per-meter times zoom, e.g. center 600
      // at 15 px/m and zoom 2 gives 20 m.
      mStationObservable.setString(mMACAddress, mStationSettings.getAssociationID(),
            VerificationSettingsDB.getInstance().getLastTrasmissionAboutStation(mMACAddress),
            mStationSettings.getConnectedAPPortNumber(), mStationSettings.getConnectedAPRadioNumber(),
            getCenterX() / (mSettingsInstance.getPixelsPerMeter() * getLocationForZoomModifier()),
            getCenterY() / (mSettingsInstance.getPixelsPerMeter() * getLocationForZoomModifier()),
            mSwitchSettings.getNumberOfPorts(), mStationSettings.getLastRSSI(),
            mStationSettings.getLastDownloadedPackets(), mStationSettings.getLastUploadedPackets(),
            mStationSettings.getLastDownloadedBytes(), mStationSettings.getLastUploadedBytes(),
            mTotalPacketsDownloaded, mTotalPacketsUploaded, mTotalBytesDownloaded, mTotalBytesUploaded,
            mTotalAssociations, mTotalDisassociations);
   }

   /**
    * Stores the station's location and total statistics in its StationDBObj object. 
    */
   public void save()
   {
      try
      {
         // step 1: updating location at settings
         mStationSettings.setX(new Double(getX() / getLocationForZoomModifier().doubleValue()).intValue());
         mStationSettings.setY(new Double(getY() / getLocationForZoomModifier().doubleValue()).intValue());
         
         // step 2: storing the content in the StationDBObj object
         // packets
         mStationSettings.setTotalDownloadedPackets(mTotalPacketsDownloaded);
         mStationSettings.setTotalUploadedPackets(mTotalPacketsUploaded);
         // bytes
         mStationSettings.setTotalDownloadedBytes(mTotalBytesDownloaded);
         mStationSettings.setTotalUploadedBytes(mTotalBytesUploaded);
         // associations & disassociations
         mStationSettings.setTotalAssociations(mTotalAssociations);
         mStationSettings.setTotalDisassociations(mTotalDisassociations);
      }
      catch(Exception e)
      {
         // The error is logged and not rethrown, so setters that already ran before the failure
         // stay applied.
         ErrorLogger.getInstance().major("DeploymentSwitchComponent : error in save() while saving the Switch attributes and it's APs attributes "
               + e.getMessage() + " " + e, mTool);
      } // catch
   } // save method   
} // StationComponent class
