package welteLor.logic;

import globals.Globals;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.ImageIcon;

import welteLor.db.APDBObj;
import welteLor.db.StationDBObj;
import welteLor.db.SwitchDBObj;

import utils.Consts;
import utils.ErrorLogger;
import utils.ui.ShapeComponent;

/**
 * Switch control for deployment tool
 */
public class DeploymentSwitchComponent extends ShapeComponent implements SwitchPersistance
{
	/**
	 * Serialization version of this class; changing it breaks reading of instances serialized with
	 * the current value.
	 */
	static final long serialVersionUID = 7477L;

	/**
	 * A switch consists of ports and a possible connection to the network
	 */
	private SwitchDBObj mSwitchSettings;
	/**
	 * The APs in the switch
	 */
	private Hashtable<Integer, APComponent> mAPList;
	/**
	 * The stations in the switch
	 */
	protected Hashtable<String, StationComponent> mStationsList;
	/**
	 * An association from the station (defined by its MAC address) to its AP (defined by the AP's port number in the switch)
	 */
	private Hashtable<String, Integer> mStationsToWinnerAPsList;

	/**
	 * Channels list for mStationsToWinnerAPsList
	 * @see DeploymentSwitchComponent # mStationsToWinnerAPsList
	 */
	private Hashtable<Integer, Vector<String>> mChannelsListForForStationToWinners;
	
	/**
	 * The switch's statistics
	 */
	private SwitchStatistics mSwitchOservable;

	/**
	 * Tool in use; 2 is the stations tool, which alone builds the station structures. Also passed
	 * with every logged error.
	 */
	private int mTool;

	@SuppressWarnings("unused")
	private DeploymentSwitchComponent()
	{

	}

	/**
	 * A constructor
	 * Creates the switch together with an AP component for each of its ports
	 * @param pComponentImageIcon - the icon of the switch placed by the user
	 * @param pEnlargeModifier - an initial value for the enlargement of the switch
	 * @param pEnlargeForZoomModifier - a modifier for the zoom ratio for the switch's APs size
	 * @param pLocationForZoomModifier - a modifier for the zoom ratio for the switch's APs location
	 * @param pSwitchSettings - the switch placed by user
	 * @param pTool - indicates which tool was used
	 * @see welteLor.db.StationDBObj
	 */
	public DeploymentSwitchComponent(ImageIcon pComponentImageIcon, double pEnlargeModifier, double pEnlargeForZoomModifier, double pLocationForZoomModifier,SwitchDBObj pSwitchSettings, int pTool)
	{
		// Location comes from the stored settings, read before anything else because the super
		// call must come first.
		super(pComponentImageIcon, pEnlargeModifier, pEnlargeForZoomModifier, pLocationForZoomModifier, pSwitchSettings.getX(), pSwitchSettings.getY());
		
		// Port settings keyed by 1-based port number; a port with no entry gives null, which is
		// passed as is to its APComponent.
		Hashtable<Integer,APDBObj> lAPListInSwitch = pSwitchSettings.getConnectedPortsSettings();
		
		try
		{
			mSwitchSettings=pSwitchSettings;
			
			mAPList = new Hashtable<Integer, APComponent>();
			
			mSwitchOservable = new SwitchStatistics();
				
			mTool = pTool;
			// Ports are 1-based in mAPList, so a switch with 8 ports gets keys 1 to 8; every
			// lookup by port relies on this.
			for (int lSwitchPortCounter=0; lSwitchPortCounter< pSwitchSettings.getNumberOfPorts();lSwitchPortCounter++)
			{	
				String lVirtualSwitchString;
				if (pSwitchSettings.isVirtualSwitchMode()){
					// In virtual switch mode each AP name carries its virtual switch, e.g. switch
					// "SW", port 3 on virtual switch 2 gives "SWVS 2 AP 3" plus trailing spaces.
					lVirtualSwitchString = "VS " + new Integer(pSwitchSettings.getVirtualSwitchAtPort(lSwitchPortCounter+1)).toString();
				}
				else lVirtualSwitchString ="";
				
				mAPList.put(lSwitchPortCounter+1, new APComponent(Globals.AP_IMAGE,0.3,pEnlargeForZoomModifier, pLocationForZoomModifier,pSwitchSettings.getName(), lAPListInSwitch.get(lSwitchPortCounter+1), mSwitchSettings, lSwitchPortCounter+1, pTool));
				mAPList.get(lSwitchPortCounter+1).setName(pSwitchSettings.getName()+lVirtualSwitchString + " AP " + new Integer(lSwitchPortCounter+1).toString() + "         ");
			}
			
			setName(pSwitchSettings.getName());
			
			// stations tool
			if (pTool==2)
			{
				// Station collections are built only for tool 2; in other tools they stay null and
				// the station methods below cannot be used.
				Hashtable<String, StationDBObj> lTempStationDBList = pSwitchSettings.getStationsList();
				
				mStationsList = new Hashtable<String, StationComponent>();
				
				if (lTempStationDBList==null)
				{
					// A missing stations list is replaced by an empty one so addStation can later
					// put into the settings list.
					pSwitchSettings.setStationsList(new Hashtable<String, StationDBObj>());
				}
				else if (!lTempStationDBList.isEmpty())
				{
					Enumeration<String> lStationMACAddressesEnumeration;
					lStationMACAddressesEnumeration = lTempStationDBList.keys();
					
					while (lStationMACAddressesEnumeration.hasMoreElements())
					{
						String lTempStationMACAddress = lStationMACAddressesEnumeration.nextElement();
						mStationsList.put(lTempStationMACAddress, new StationComponent(Globals.STATION_IMAGE,0.6,pEnlargeForZoomModifier, pLocationForZoomModifier,lTempStationDBList.get(lTempStationMACAddress), mSwitchSettings, pTool));
					}
				}
				
				lTempStationDBList = null;
				
				mStationsToWinnerAPsList = new Hashtable<String, Integer>();
				mChannelsListForForStationToWinners = new Hashtable<Integer, Vector<String>>();
				
				// One MAC list per radio, 1 to 4; the removal and clearing methods look up all
				// four and rely on each being present.
				for (int lRadioIndex=1;lRadioIndex<=4;lRadioIndex++)
				{
					mChannelsListForForStationToWinners.put(lRadioIndex, new Vector<String>());
				}
			}
		}
		catch (Exception e)
		{
			// Errors are logged, not rethrown, so the object can be left with fields unset.
			ErrorLogger.getInstance().major("DeploymentSwitchComponent : error in initializing constructor " + e.getMessage() + " "+e,mTool);
		}
	}

	/**
	 * Returns an AP created for the switch
	 * @param pPortNumber
	 * @return an AP created for the switch
	 */
	public APComponent getAP(int pPortNumber)
	{
		return mAPList.get(pPortNumber);
	}

	/**
	 * Checks if the switch is connected to the net
	 * @return true iff the switch is connected to the net
	 */
	public boolean isWithRepeater()
	{
		return mSwitchSettings.isWithRepeater();
	}

	/**
	 * Flags an AP as enabled
	 * @param pPortNumber
	 * @return true iff the AP was not already enabled
	 */
	public boolean addAP(int pPortNumber)
	{
		boolean lAPAdded = false;
		
		// The port must be 1 to number of ports; other values have no entry and get returns null.
		if (!mAPList.get(pPortNumber).isEnabled())
		{
			mAPList.get(pPortNumber).setEnabled(true);
			lAPAdded = true;
		}
		
		return lAPAdded;
	}

	/**
	 * Flags an AP at a specific location as enabled
	 * @param pPortNumber
	 * @param pXLocation
	 * @param pYLocation
	 * @return true iff the AP was not already enabled
	 */
	public boolean addAP(int pPortNumber, int pXLocation, int pYLocation)
	{
		boolean lAPAdded = false;
		
		if (!mAPList.get(pPortNumber).isEnabled())
		{
			mAPList.get(pPortNumber).setEnabled(true);
			mAPList.get(pPortNumber).moveTo(pXLocation, pYLocation);
			lAPAdded = true;
		}
		
		return lAPAdded;
	}

	/**
	 * Flags the desired APs as enabled
	 * @param pPortNumbers - an array of numbers of ports
	 * @return true iff all desired APs were not enabled
	 */
	public boolean addAPs(int[] pPortNumbers)
	{
		// Enables every listed port, already enabled or not; returns false if any was enabled. An
		// empty array returns true.
		boolean lAPAdded = true;
		
		for (int lPortNumberCounter:pPortNumbers)
		{
			if (mAPList.get(lPortNumberCounter).isEnabled())
			{
				lAPAdded = false;
			}
			mAPList.get(lPortNumberCounter).setEnabled(true);
		}
		
		return lAPAdded;
	}

	/**
	 * Adds the desired APs to the enabled APs list
	 * @param pPortNumbers - an array of numbers of ports
	 * @param pXLocation
	 * @param pYLocation
	 * @return true iff all desired APs were not enabled
	 */
	public boolean addAPs(int[] pPortNumbers, int pXLocation, int pYLocation)
	{
		boolean lAPAdded = true;
		
		for (int lPortNumberCounter:pPortNumbers)
		{
			// Unlike the overload without a location, already enabled ports are left where they
			// are and only newly enabled ones are moved.
			if (mAPList.get(lPortNumberCounter).isEnabled())
			{
				lAPAdded = false;
			}
			else
			{
				mAPList.get(lPortNumberCounter).setEnabled(true);
				mAPList.get(lPortNumberCounter).moveTo(pXLocation, pYLocation);
			}
		}
		
		return lAPAdded;
	}

	/**
	 * Returns the number of enabled APs
	 * @return the number of enabled APs
	 */
	public int getNumberOfAPs()
	{
		// Counts from the stored settings, not from the enabled flags held here.
		return mSwitchSettings.getNumberOfConnectedPorts();
	}


	public int getNumberOfAPs(int pVirtualSwitchNumber)
	{
		return mSwitchSettings.getNumberOfConnectedPorts(pVirtualSwitchNumber);
	}

	/**
	 * Returns RSSI of the pPoint. Never called for the switch
	 * @param pPoint
	 * @return 0
	 */
	public double getRSSI(Point pPoint)
	{
		return 0;
	}

	/**
	 * Returns RSSI of the point with the given coordinates. Never called for the switch
	 * @param pX
	 * @param pY
	 * @return 0
	 */
	public double getRSSI(Double pX, Double pY)
	{
		return 0;
	}

	/**
	 * Returns RSSI of the pPoint for the given radio. Never called for the switch
	 * @param pPoint
	 * @param pRadioNumber
	 * @return 0
	 */
	public double getRSSI(Point pPoint, int pRadioNumber)
	{
		return 0;
	}

	/**
	 * Returns RSSI of the point with the given coordinates for the given radio. Never called for the switch
	 * @param pX
	 * @param pY
	 * @param pRadioNumber
	 * @return 0
	 */
	public double getRSSI(Double pX, Double pY, int pRadioNumber)
	{
		return 0;
	}

	/**
	 * Returns the switch's settings after saving its location and its enabled APs
	 *  @return the switch's settings
	 */
	public SwitchDBObj getSwitchSettings()
	{
		// Stores the on-screen position unscaled, unlike save(), which divides by the location
		// zoom modifier. Only enabled APs are saved here.
		mSwitchSettings.setX(getX());
		mSwitchSettings.setY(getY());
		
		for (int lPortCounter = 0;lPortCounter<mSwitchSettings.getNumberOfPorts();lPortCounter++)
		{
			if (mAPList.get(lPortCounter+1).isEnabled()) mAPList.get(lPortCounter+1).save();
		}
		
		return mSwitchSettings;		
	}

	public Hashtable<Integer, APComponent> getAPs()
	{
		return mAPList;
	}

	/**
	 * Returns true iff the AP at pPortNumber is enabled
	 * @param pPortNumber
	 * @return true iff the AP at pPortNumber is enabled
	 */
	public boolean isPortEnabled(int pPortNumber)
	{
		boolean lPortEnabled = false;
		
		// Out-of-range ports return false instead of being looked up.
		if (pPortNumber<=mSwitchSettings.getNumberOfPorts() && pPortNumber>0)
		{
			lPortEnabled = mAPList.get(pPortNumber).isEnabled();
		}
		
		return lPortEnabled;
	}

	/**
	 * Flags the AP at pPortNumber as not enabled
	 * @param pPortNumber
	 * @return true iff the AP at pPortNumber was enabled
	 */
	public boolean removeAP(int pPortNumber)
	{
		boolean lAPRemoved = false;
		
		// Out-of-range ports return false instead of being looked up.
		if (pPortNumber<=mSwitchSettings.getNumberOfPorts() && pPortNumber>0)
		{
			if (mAPList.get(pPortNumber).isEnabled())
			{
				mAPList.get(pPortNumber).setEnabled(false);
				lAPRemoved = true;
			}
		}
		
		return lAPRemoved;
	}

	/**
	 * Computes the AP with the minimal distance from pPoint from all enabled APs
	 * @param pPoint
	 * @return the AP with the minimal distance from pPoint from all enabled APs
	 */
	public APComponent getClosestAPByDistance(Point pPoint)
	{
		// Coordinates are truncated toward zero before comparing.
		return getClosestAPByDistance (new Double(pPoint.getX()).intValue(),new Double(pPoint.getY()).intValue());
	}

	/**
	 * Finds the AP with the minimal distance from pPoint from all enabled APs
	 * @param pX
	 * @param pY
	 * @return the AP with the minimal distance from pPoint from all enabled APs
	 */
	public APComponent getClosestAPByDistance(int pX, int pY)
	{
		// Starting bound only; the first enabled AP is always taken through the null check. With
		// no enabled AP the result is null.
		double lCurrentClosestDistance = 1E20;
		double lCurrentComputedDistance = 0.0;
		
		APComponent lCurrentAP = null;
		
		try
		{
			for (int pSwitchPortCounter=0;pSwitchPortCounter<mSwitchSettings.getNumberOfPorts();pSwitchPortCounter++)
			{
				if (mAPList.get( pSwitchPortCounter+1).isEnabled())
				{
					lCurrentComputedDistance = computeDistance(mAPList.get(pSwitchPortCounter+1).getX(), mAPList.get(pSwitchPortCounter+1).getY(), pX, pY);
	
					// Strict comparison, so on a tie the lower port number wins.
					if (lCurrentAP==null||lCurrentComputedDistance < lCurrentClosestDistance)
					{
						lCurrentClosestDistance = lCurrentComputedDistance;
						lCurrentAP = mAPList.get(pSwitchPortCounter+1);
					}
				}
			}
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().major("DeploymentSwitchComponent : error in getClosestAPByDistance() " + e.getMessage()+ " "+e,mTool);
		}
		
		return lCurrentAP;
	}

	/**
	 * Computes the distance between two points with the given coordinates
	 * @param pFirstX
	 * @param pFirstY
	 * @param pSecondX
	 * @param pSecondY
	 */
	private static Double computeDistance(int pFirstX, int pFirstY, int pSecondX, int pSecondY)
	{
		// Euclidean distance, e.g. (0,0) to (3,4) gives 5.0.
		return Math.hypot(new Double(Math.abs(pFirstX-pSecondX)),new Double(Math.abs(pFirstY-pSecondY)));
	}

	@Override
	public void updateObserver()
	{
		mSwitchOservable.setString(mSwitchSettings.toStringForDeploymentStatistics());
	}
	
	/**
	 * Add a switch to an observer list
	 * @param pObserver
	 */
	public <ObserverDescendant extends Observer> void registerObservable(ObserverDescendant pObserver)
	{
		mSwitchOservable.addObserver(pObserver);
		// Notifies right after adding, so the new observer is sent the current state.
		mSwitchOservable.notifyObservers();		
	}

	/**
	 * Removes a switch from an observer list
	 * @param pObserver
	 */
	public <ObserverDescendant extends Observer> void removeObservable(ObserverDescendant pObserver)
	{
		mSwitchOservable.deleteObserver(pObserver);		
	}

	/**
	 * Returns the station with the given MAC address if it belongs to the switch, null if not
	 * @param pStationMACAddress
	 * @return the station with the given MAC address if it belongs to the switch, null if not
	 */
	public  StationComponent getStation(String pStationMACAddress)
	{
		if (mStationsList.containsKey(pStationMACAddress))
		{
			return mStationsList.get(pStationMACAddress);
		}
		return null;
	}

	/**
	 * Adds a station to the switch's stations list
	 * @param pStationComponent
	 * @return true iff the station didn't already belong to the list
	 */

	public synchronized boolean addStation(StationComponent pStationComponent)
	{
		boolean lStationAddedSuccessfully = false;
		
		if (!mStationsList.containsKey(pStationComponent.getMACAddress()))
		{
			mStationsList.put(pStationComponent.getMACAddress(), pStationComponent);
			lStationAddedSuccessfully = true;
		}
		
		// The settings list is filled independently of the component map, so a station already
		// present here is still added to the settings if absent there.
		if (mSwitchSettings.getStation(pStationComponent.getMACAddress())==null)
		{
			mSwitchSettings.getStationsList().put(pStationComponent.getMACAddress(),pStationComponent.getStationSettings());
		}

		return lStationAddedSuccessfully;
	}

	/**
	 * Stations, winner APs associations
	 * @return stations, winner APs associations
	 */
	public Hashtable<String, Integer> getStationsToWinnerAPsList()
	{
		return mStationsToWinnerAPsList;
	}

	/**
	 * Returns the winner AP for the station with the given MAC address
	 * @param pMACAddress
	 * @return the winner AP for the station with the given MAC address
	 */
	public APComponent getStationWinnerAP(String pMACAddress)
	{
		if (mStationsToWinnerAPsList.containsKey(pMACAddress))
		{
			// The stored value is a port number, used as the key into mAPList.
			return mAPList.get(mStationsToWinnerAPsList.get(pMACAddress));
		}
		return null;
	}

	/**
	 * Removes the station from the switch's station list
	 * @param pStationComponent
	 */
	public void removeStation(StationComponent pStationComponent)
	{
		// A station is dropped from the component map, the winner map and every radio's MAC list,
		// keeping the three consistent.
		if (mStationsList.containsKey(pStationComponent.getMACAddress()))
		{
			mStationsList.remove(pStationComponent.getMACAddress());
		}
		
		if (mStationsToWinnerAPsList.containsKey(pStationComponent.getMACAddress()))
		{
			mStationsToWinnerAPsList.remove(pStationComponent.getMACAddress());
		}
		
		for (int lRadioNumber=1;lRadioNumber<=4;lRadioNumber++)
		{
			if (mChannelsListForForStationToWinners.get(lRadioNumber).contains(pStationComponent.getMACAddress()))
			{
				mChannelsListForForStationToWinners.get(lRadioNumber).remove(pStationComponent.getMACAddress());
			}
		}
	}

	/**
	 * Removes the station with the given MAC address from the switch's station list
	 * @param pStationMACAddress
	 */
	public void removeStation(String pStationMACAddress)
	{
		if (mStationsList.containsKey(pStationMACAddress))
		{
			mStationsList.remove(pStationMACAddress);
		}
		
		if (mStationsToWinnerAPsList.containsKey(pStationMACAddress))
		{
			mStationsToWinnerAPsList.remove(pStationMACAddress);
		}
		
		for (int lRadioNumber=1;lRadioNumber<=4;lRadioNumber++)
		{
			if (mChannelsListForForStationToWinners.get(lRadioNumber).contains(pStationMACAddress))
			{
				mChannelsListForForStationToWinners.get(lRadioNumber).remove(pStationMACAddress);
			}
		}
	}

	/**
	 * Cancels the station with the given MAC address' winner AP
	 * @param pStationMACAddress
	 */
	public void disassociateStation(String pStationMACAddress)
	{
		if (mStationsToWinnerAPsList.containsKey(pStationMACAddress))
		{
			mStationsToWinnerAPsList.remove(pStationMACAddress);
		}
		
		for (int lRadioNumber=1; lRadioNumber<=4;lRadioNumber++)
		{
			if (mChannelsListForForStationToWinners.get(lRadioNumber).contains(pStationMACAddress))
			{
				mChannelsListForForStationToWinners.get(lRadioNumber).remove(pStationMACAddress);
			}
		}
	}

	/**
	 * Cancels all the switch's stations winner APs
	 */
	public void disassociateAllStations()
	{
		// Clears the winner map and all four radio lists before telling each station component to
		// disassociate.
		mStationsToWinnerAPsList.clear();
		
		for (int lRadioNumberIndex=1;lRadioNumberIndex<=4;lRadioNumberIndex++)
		{
			mChannelsListForForStationToWinners.get(lRadioNumberIndex).clear();
		}
		

			System.out.println(mStationsList);
		if (mStationsList!=null)
		{
			Enumeration<String> lMACAddressesEnumeration = mStationsList.keys();
		
			while (lMACAddressesEnumeration.hasMoreElements())
			{
				String lTempMACAddress = lMACAddressesEnumeration.nextElement();  
				mStationsList.get(lTempMACAddress).disassociate();
			}
		}
	}

	/**
	 * Removes winner entries only for MACs recorded under this radio, then empties that radio's
	 * list. pRadioNumber must be 1 to 4.
	 */
	public void clearStationsToWinnerAPsList(int pRadioNumber)
	{
		for (String lMACAddressIterator:mChannelsListForForStationToWinners.get(pRadioNumber))
		{
			mStationsToWinnerAPsList.remove(lMACAddressIterator);
		}

		mChannelsListForForStationToWinners.get(pRadioNumber).clear();
		
	}

	/**
	 * Replaces any earlier winner for the MAC. The MAC is added to the radio list at most once, so
	 * Vector.remove elsewhere removes it fully. The station must be in mStationsList.
	 */
	public void addStationToWinnerAPAssociation(String pMACAddress, int pAPNumber, int pAPRadioNumber)
	{
		
		if (mStationsToWinnerAPsList.containsKey(pMACAddress))
		{
			mStationsToWinnerAPsList.remove(pMACAddress);
		}
		
		if (!mChannelsListForForStationToWinners.get(pAPRadioNumber).contains(pMACAddress))
		{
			mChannelsListForForStationToWinners.get(pAPRadioNumber).add(pMACAddress);
		}
		
		mStationsToWinnerAPsList.put(pMACAddress, pAPNumber);
		mStationsList.get(pMACAddress).getStationSettings().setAP(pAPNumber,pAPRadioNumber);
		mStationsList.get(pMACAddress).updateObserver();
	}

	/**
	 * Removes outdated rssi values for all stations in the switch
	 */
	public void removeOldRSSIsFromAllStations()
	{
		for (String lMACAddressIterator:mStationsList.keySet())
		{
			mStationsList.get(lMACAddressIterator).removeOldRSSIs();
		}
	}
	
	/**
	 * Refreshes the switch's APs
	 */
	@Override
	public void refresh()
	{
		// getSwitchSettings also writes the location and saves enabled APs, so refreshing has
		// those side effects.
		setName(getSwitchSettings().getName());
		for (int lPortCounter=1;lPortCounter<mSwitchSettings.getNumberOfPorts()+1;lPortCounter++)
		{
			mAPList.get(lPortCounter).refresh();
			mAPList.get(lPortCounter).calculateLongestCoverageRadius();
		}
	}

	/**
	 * Refreshes the switch's name, APs and their names
	 */
	public void refreshSwitch()
	{
		setName(getSwitchSettings().getName());
		for (int lPortCounter=1;lPortCounter<mSwitchSettings.getNumberOfPorts()+1;lPortCounter++)
		{
			mAPList.get(lPortCounter).refreshSettings(mSwitchSettings);
		}
		updateObserver();
	}	
		
	/**
	 * Saves the state of the switch for later use.
	 */
	public void save()
	{
		try
		{
			// Stores the unzoomed position, truncated; e.g. x 300 at modifier 1.5 is saved as 200.
			mSwitchSettings.setX(new Double(getX()/getLocationForZoomModifier()).intValue());
			mSwitchSettings.setY(new Double(getY()/getLocationForZoomModifier()).intValue());
			
			for (int lPortCounter = 0; lPortCounter< mSwitchSettings.getNumberOfPorts();lPortCounter++)
			{
				// Unlike getSwitchSettings, every AP is saved, enabled or not.
				mAPList.get(lPortCounter+1).save();
			}
		
			// stations tool
			if (mTool == Consts.VERIFICATION_PROJECT)
			{
				Enumeration lStationMACAddressesEnumeration = mStationsList.keys();
				
				while (lStationMACAddressesEnumeration.hasMoreElements())
				{
					mStationsList.get(lStationMACAddressesEnumeration.nextElement()).save();
				}
			}
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().major("DeploymentSwitchComponent : error in save() while saving the Switch attributes and it's APs attributes " + e.getMessage()+ " "+e,mTool);
		}
	}
}
