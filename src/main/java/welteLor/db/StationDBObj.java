package welteLor.db;

import java.awt.Point;
import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/**
 * The DB object containing all the Station information.
 *<p>
 */
public class StationDBObj implements Serializable{
	static final long serialVersionUID = 677122133;
	static final long DEFAULT_DATA_TRAFFIC_VALUE = 0;
    
    private String mMACAddress;//The Station's MAC Address
    private int mAssociationID;//the Association ID
    private boolean mIsAssociated;//indicates if the station is associated
    private int mConnectedAPPortNumber;//the Port number of the AP the Station is connected to
    private int mConnectedAPRadioNumber;//the radio number the Station is connected on
    private int mLocationX;//The X location on the map
    private int mLocationY;//The Y location on the map
    private Date mLastSeen;//The last time this station was seen
    //Data Traffic
    private long mLastDownloadedPackets;//Last Downloaded Packets
    private long mLastUploadedPackets;//Last Uploaded Packets
    private long mLastDownloadedBytes;//Last Downloaded Bytes
    private long mLastUploadedBytes;//Last Uploaded Bytes
    private long mTotalDownloadedPackets;//Total Downloaded Packets
    private long mTotalUploadedPackets;//Total Uploaded packets
    private long mTotalDownloadedBytes;//Total Downloaded Bytes
    private long mTotalUploadedBytes;//Total Uploaded Bytes
    //Disassociation and Reassociation
    private int mTotalAssociations;//The Total number Associations
    private int mTotalDisassociations;//The Total number of being Disassociated
    //RSSI
    private Hashtable<Integer,Hashtable<Integer,Integer>> mLastRSSIs;//A hash table containing the last RSSI the Station heard
    //RadioNumber|<PortNumber|RSSI>
    private Integer mLastRSSIChannel;//The last Radio the Station heard
    private Hashtable< Integer, Hashtable<Point, Hashtable<Integer, Integer>> > mSavedRSSIs;//a hash table containing a list of saved RSSIs
    //on different points on the map and on different radios
    //RadioNumber|<Point|<PortNumber|RSSI>>
    //History
    private Vector<StationMessage> mMessages;//the message History
    
    
    /**
     * A new station starts associated, with one association and no disassociations counted. Its AP
     * port and radio stay -1 until setAP is called.
     */
    public StationDBObj(String pMACAddress,Date pFirstSeen, int pAssociationID,int pLocationX,int pLocationY)
    {
    	mMACAddress=pMACAddress;
    	mLastSeen = pFirstSeen;
    	mAssociationID=pAssociationID;
    	mIsAssociated = true;
    	mConnectedAPPortNumber=-1;
    	mConnectedAPRadioNumber=-1;
    	mLocationX=pLocationX;
    	mLocationY=pLocationY;
    	//Set DataTraffic variables
    	mLastDownloadedPackets=DEFAULT_DATA_TRAFFIC_VALUE;
    	mLastUploadedPackets=DEFAULT_DATA_TRAFFIC_VALUE;
    	mLastDownloadedBytes=DEFAULT_DATA_TRAFFIC_VALUE;
    	mLastUploadedBytes=DEFAULT_DATA_TRAFFIC_VALUE;
    	mTotalDownloadedPackets=DEFAULT_DATA_TRAFFIC_VALUE;
    	mTotalUploadedPackets=DEFAULT_DATA_TRAFFIC_VALUE;
    	mTotalDownloadedBytes=DEFAULT_DATA_TRAFFIC_VALUE;
    	mTotalUploadedBytes=DEFAULT_DATA_TRAFFIC_VALUE;
    	//set Association and DisAssociation
    	mTotalAssociations=1;
    	mTotalDisassociations=0;
    	//Messages
    	mMessages = new Vector<StationMessage>();
    	//Saved RSSIs
    	mSavedRSSIs = new Hashtable<Integer,Hashtable<Point, Hashtable<Integer,Integer> > >();
    	//Last RSSI
    	mLastRSSIChannel=-1;
    	//RSSI
    	mLastRSSIs = new Hashtable<Integer,Hashtable<Integer, Integer>>();
    	
    }
    public String getMACAddress(){return mMACAddress;}
    public int getAssociationID(){return mAssociationID;}
    public int getLastRSSIChannel(){return mLastRSSIChannel;}
    public boolean isAssociated(){return mIsAssociated;}
    public Hashtable<Integer,Hashtable<Integer,Integer>> getLastRSSI(){return mLastRSSIs;}
    public Hashtable< Integer, Hashtable<Point, Hashtable<Integer, Integer>> > getSavedRSSIs(){return mSavedRSSIs;}
    public int getConnectedAPPortNumber(){return mConnectedAPPortNumber;}
    public int getConnectedAPRadioNumber(){return mConnectedAPRadioNumber;}
    public Date getLastSeen(){return mLastSeen;}
    public long getLastDownloadedPackets(){return mLastDownloadedPackets;}
    public long getLastUploadedPackets(){return mLastUploadedPackets;}
    public long getLastDownloadedBytes(){return mLastDownloadedBytes;}
    public long getLastUploadedBytes(){return mLastUploadedBytes;}
    public long getTotalDownloadedPackets(){return mTotalDownloadedPackets;}
    public long getTotalUploadedPackets(){return mTotalUploadedPackets;}
    public long getTotalDownloadedBytes(){return mTotalDownloadedBytes;}
    public long getTotalUploadedBytes(){return mTotalUploadedBytes;}
    public int getTotalAssociations(){return mTotalAssociations;}
    public int getTotalDisassociations(){return mTotalDisassociations;}
    public int getX(){return mLocationX;}
    public int getY(){return mLocationY;}
    /**
     * An ID of -1 marks the station unassociated and clears its AP port and radio. Any other value
     * marks it associated but leaves the AP fields as they were.
     */
    public void setAssociationID(int pAssociationID)
    {
    	mAssociationID = pAssociationID;
    	if(pAssociationID==-1)
    	{
    		mIsAssociated = false;
    		mConnectedAPPortNumber=-1;
    		mConnectedAPRadioNumber=-1;
    	}
    	else
    		mIsAssociated=true;
    }
    public void disassociate()
    {
    	mIsAssociated = false;
    	mAssociationID=-1;
    	mConnectedAPPortNumber=-1;
    	mConnectedAPRadioNumber=-1;
    }
    
    public void clearHistory(){mMessages.clear();}
    public void setRSSIs(Hashtable<Integer,Hashtable<Integer,Integer>> pLastRSSIs){mLastRSSIs = pLastRSSIs;}
    /**
     * A port of -1 also marks the station unassociated with ID -1. The radio number is stored as
     * given and never checked.
     */
    public void setAP(int pAPPortNumber,int pAPRadioNumber)
    {
    	mConnectedAPPortNumber=pAPPortNumber;
    	mConnectedAPRadioNumber=pAPRadioNumber;
    	if(mConnectedAPPortNumber==-1)
    		{
    			mIsAssociated = false;
    			mAssociationID=-1;
    		}
    }
    public void setTotalDownloadedPackets(long pTotalDownloadedPackets){	mTotalDownloadedPackets = pTotalDownloadedPackets;}
    public void setTotalUploadedPackets(long pTotalUploadedPackets){mTotalUploadedPackets = pTotalUploadedPackets;}
    public void setTotalDownloadedBytes(long pTotalDownloadedBytes){mTotalDownloadedBytes = pTotalDownloadedBytes;	}
    public void setTotalUploadedBytes(long pTotalUploadedBytes){mTotalUploadedBytes = pTotalUploadedBytes;}
    public void setTotalAssociations(int pTotalAssociations){mTotalAssociations=pTotalAssociations;}	
	public void setTotalDisassociations(int pTotalDisassociations){mTotalDisassociations=pTotalDisassociations;}    
	public void setX(int pLocationX){mLocationX=pLocationX;}
	public void setY(int pLocationY){mLocationY=pLocationY;}
    
    /**
     * Add a message to the history.
     * If exceeds list size (300), Removes the first one (FIFO).
     * @param pReceiveDate The date and time the message was received at the switch.
     * @param pAssociationID The associationID 
     * @param pUploadedPackets The number of uploaded packets
     * @param pDownloadedPackets The number of downloaded packets
     * @param pUploadedBytes The number of uploaded bytes
     * @param pDownloadedBytes The number of downloaded bytes
     */
    public synchronized void addMessage(Date pReceiveDate, int pAssociationID,long pUploadedPackets,long pDownloadedPackets,long pUploadedBytes,long pDownloadedBytes)
    {
        // The size check runs before the add, so the history settles at 301 entries: at 301, one
        // is dropped and one is added.
        if(mMessages.size()>300)
        {
            mMessages.remove(0);
        }
        mMessages.add(new StationMessage(pReceiveDate,pAssociationID,pUploadedPackets,pDownloadedPackets,pUploadedBytes,pDownloadedBytes));
        /*Change the station variables so they represent the last message variable values*/
        mLastDownloadedPackets = pDownloadedPackets;
        mLastUploadedPackets = pUploadedPackets;
        mLastDownloadedBytes = pDownloadedBytes;
        mLastUploadedBytes = pUploadedBytes;
    }

    /**
     * Sets Last RSSI
     * @param pRadioNumber the Station's radio number
     * @param pPortNumber the AP's port number
     * @param pRSSI the RSSI value
     */
    public void setLastRSSI(int pRadioNumber,int pPortNumber,int pRSSI)
    {
    	//change last RSSI Channel
    	mLastRSSIChannel=pRadioNumber;
    	// Readings are keyed first by radio number, then by AP port, so a later reading for the
    	// same radio and port replaces the earlier one. This radio also becomes the one recordRSSI
    	// saves from.
    	if(!mLastRSSIs.containsKey(pRadioNumber))//add a hash table for the Radio Number if needed
    		mLastRSSIs.put(pRadioNumber,new Hashtable<Integer,Integer>());
    	if(mLastRSSIs.get(pRadioNumber).containsKey(pPortNumber))//remove already recorded value
    		mLastRSSIs.get(pRadioNumber).remove(pPortNumber);
    	//add new entry
    	mLastRSSIs.get(pRadioNumber).put(pPortNumber, pRSSI);
    }
    
    /**
     * Record a Last RSSI for new saved values if already contains data
     * @param pLocation - the location at which to save the RSSI
     * @return true if the method succeeded
     */
    public boolean recordRSSI(Point pLocation)
    {
    	boolean lRecordingSucceeded;
    	// Returns false when no reading has been heard yet, since the channel starts at -1 and has
    	// no table. A heard radio with an empty port table still returns true while saving
    	// nothing.
    	if(mLastRSSIChannel!=null && mLastRSSIs.get(mLastRSSIChannel)!=null)//check if the station has heard RSSIs on a Radio Number
    	{
    		//For each LastRSSI - { add the RSSI to the saved RSSIs }
    		for(Enumeration<Integer> lAPKeysForLastHeardRSSIForARadioNumber = mLastRSSIs.get(mLastRSSIChannel).keys();lAPKeysForLastHeardRSSIForARadioNumber.hasMoreElements();)
    		{
    			int lTempPortNumber = lAPKeysForLastHeardRSSIForARadioNumber.nextElement();
    			int lRSSI = mLastRSSIs.get(mLastRSSIChannel).get(lTempPortNumber);
    			if(!mSavedRSSIs.containsKey(mLastRSSIChannel))//add a hash table for the Radio Number if needed
    				mSavedRSSIs.put(mLastRSSIChannel,new Hashtable<Point,Hashtable<Integer,Integer>>());
    			// Point is mutable and hashed by its coordinates, so a caller must not move
    			// pLocation after it is stored as a key.
    			if(!mSavedRSSIs.get(mLastRSSIChannel).containsKey(pLocation))//add a hash table for the point if needed
    				mSavedRSSIs.get(mLastRSSIChannel).put(pLocation, new Hashtable<Integer,Integer>());
    			if(mSavedRSSIs.get(mLastRSSIChannel).get(pLocation).containsKey(lTempPortNumber))//check if RSSI value had already been saved
    			//and if so, replace the last saved value with the average
    			{
    				// Averages with integer division, which truncates toward zero: a saved -71 and
    				// a new -60 give -131 / 2 = -65. Each new recording therefore weighs as much
    				// as everything saved before it.
    				lRSSI+=mSavedRSSIs.get(mLastRSSIChannel).get(pLocation).get(lTempPortNumber);
    				lRSSI = lRSSI / 2;
    				//remove the old value
    				mSavedRSSIs.get(mLastRSSIChannel).get(pLocation).remove(lTempPortNumber);
    			}
    			mSavedRSSIs.get(mLastRSSIChannel).get(pLocation).put(lTempPortNumber, lRSSI);
    		}
    		lRecordingSucceeded=true;
    	}
    	else
    	{
    		lRecordingSucceeded=false;
    	}
    	return lRecordingSucceeded;
    }
    
    
    /**
     * Remove a saved RSSI
     * @param pRadioNumber the radio number holding the station's RSSI
     * @param pPoint the RSSI point
     * @return true if the removal succeeded, false otherwise
     */
    public boolean removeSavedRSSI(int pRadioNumber, Point pPoint)
    {
    	boolean lSuccess=false;
    	//if has key and contains key
    	if(mSavedRSSIs.containsKey(pRadioNumber)&&mSavedRSSIs.get(pRadioNumber).containsKey(pPoint))
    	{
    		//remove the point and mark success to be true
    		mSavedRSSIs.get(pRadioNumber).remove(pPoint);
    		lSuccess=true;
    	}
    	
    	return lSuccess;
    }
    
    
    /**
     * Remove all saved RSSIs for all Points (all radios)
     */
    public void removeAllSavedRSSIs()
    {
        // Only radio numbers 1 to 4 are cleared; saved data under any other radio key remains.
        for(int lRadioIterator = 1;lRadioIterator<=4;lRadioIterator++)
        {
    		if(mSavedRSSIs.containsKey(lRadioIterator))//if has key
    		{
	    		for(Enumeration<Point> lPointKeys=mSavedRSSIs.get(lRadioIterator).keys();lPointKeys.hasMoreElements();)
	    		{
	    			// Emptying each inner table before removing it also empties it for any caller
	    			// still holding it from getSavedRSSIs.
	    			mSavedRSSIs.get(lRadioIterator).get(lPointKeys.nextElement()).clear();//clear the RSSIs saved at each point
	    		}
	    		mSavedRSSIs.get(lRadioIterator).clear();
	    		mSavedRSSIs.remove(lRadioIterator);
    		}
        }
    }
    
    
    /**
     * remove Last RSSI from an AP
     * @param pPortNumber The Port Number 
     */
    public void removeLastRSSIFromAP(int pPortNumber)
    {
        // Only radios 1 to 4 are searched; the port is removed from each of those radio tables
        // that holds it.
        for(int lRadioNumberIndex = 1;lRadioNumberIndex<=4;lRadioNumberIndex++)
        {
    			if(mLastRSSIs.get(lRadioNumberIndex)!=null)
            if(mLastRSSIs.get(lRadioNumberIndex).get(pPortNumber)!=null)
            	{
            	mLastRSSIs.get(lRadioNumberIndex).remove(pPortNumber);
            	}
        }
    }
    
    
	/**
     * Remove Last added RSSIs from other APs that are not in the pPortNumbers
     * @param pPortNumbers A list of portnumbers
     * @param pMaxPorts the number of ports on the Switch
     */
    public void removeLastRSSIsFromOtherAPs(Set<Integer> pPortNumbers,int pMaxPorts)
    {
    	// A null set clears every reading on radios 1 to 4 but keeps their tables. Otherwise,
    	// ports from 1 to pMaxPorts that are absent from the set lose their readings, and ports
    	// above pMaxPorts are kept.
    	if(pPortNumbers==null)//if no ports were given
    	{
            for(int lRadioNumberIndex = 1;lRadioNumberIndex<=4;lRadioNumberIndex++)
            {
            	if(mLastRSSIs.get(lRadioNumberIndex)!=null)
            		mLastRSSIs.get(lRadioNumberIndex).clear();//clear all values
            }
    	}
    	else
    		for(int lPortNumberIndex = 1;lPortNumberIndex<=pMaxPorts;lPortNumberIndex++)
    		{
    			//if the given port numbers don't contain the iterator then remove its last added RSSI
    			if(!pPortNumbers.contains(lPortNumberIndex))
    				this.removeLastRSSIFromAP(lPortNumberIndex);//remove last rssi
    		}	
    }
    
    /**
     * Performs a self check to ensure the DB Object is in it's right position.
     * <p>
     * Every time a problem is diagnosed, performs a fix.
     */
    public void selfCheck()
    {
    	// Recreates missing RSSI tables, which the lookups above would otherwise dereference and
    	// throw on. It also always marks the station unassociated, while its association ID and AP
    	// port and radio stay as they were.
    	if(mSavedRSSIs==null)
    		mSavedRSSIs = new Hashtable< Integer, Hashtable<Point, Hashtable<Integer, Integer>>>();
    	if(mLastRSSIs==null)
    		mLastRSSIs = new Hashtable<Integer,Hashtable<Integer, Integer>>();
    	if(mIsAssociated)
    	{
    		mIsAssociated=false;
    	}
    }
    public boolean equals(Object pSupposedToBeStation)
    {
    	if(pSupposedToBeStation instanceof StationDBObj)
    		return this.equals((StationDBObj)pSupposedToBeStation);
    	else
    		return false;
    }
    /**
     * Stations are equal when their MAC addresses match. A null argument or a null MAC address on
     * the argument makes this throw NullPointerException.
     */
    public boolean equals(StationDBObj pStation)
    {
    	if(pStation.getMACAddress().equals(this.getMACAddress()))
    		return true;
    	else
    		return false;
    }
    public String toString()
    {
    	String lString="";
    	lString+=(new StringBuilder()).toString();
    	return lString;
    }
}
