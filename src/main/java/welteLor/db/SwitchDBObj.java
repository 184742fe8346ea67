package welteLor.db;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import settings.logic.DeploymentSettingsDB;

import utils.Consts;
import utils.ErrorLogger;
import utils.Messages;
import utils.ToolsBundle;

/**
 * An object that represents a switch in the database.
 */
public class SwitchDBObj implements Serializable 
{
	/**
	 * Serial version UID.
	 */
	static final long serialVersionUID = 677;

	/** The initial x value to be used after loading a real switch to the canvas. */
	public static final int INITIAL_X_FOR_SWITCH = 2;
	/** The initial y value to be used after loading a real switch to the canvas. */
	public static final int INITIAL_Y_FOR_SWITCH = 2;
	
	/** The identation string used for printing deployment reports to the output console. */
	public static final String IDENTATION_FOR_DEPLOYMENT_REPORT = "          ";
	
    /** The MAC address of the switch. */
	private String mMACAddress;
    /** The IP address first part. */
	private Integer mIPAddressPart1;
    /** The IP address second part. */
	private Integer mIPAddressPart2;
    /** The IP address third part. */
	private Integer mIPAddressPart3;
    /** The IP address fourth part. */
	private Integer mIPAddressPart4;
    /** The name of the switch. */
	private String mName;		
    /** The number of ports. */
    private int mNumberOfPorts;

    /** The number of virtual switches. */
    private int mNumberOfVirtualSwitches;
    /** A boolean that states if this switch has a repeater. */
	private boolean mIsWithRepeater;
    /** A boolean that states if this switch has virtual switch configuration. */
    private boolean mVirtualSwitchMode;
    /** The switch height in meters or feet. */
	private int mSwitchHeight;
    /** The calculated switch height. */
	private Double mSwitchCalculatedHeight;
    /** A string that sets if the switch height is in meters or feet. */
    private String mSwitchHeightInMetersOrFeet;
    /** An integer part of X location of the switch. */
	private Integer mLocationX;
    /** An integer part of Y location of the switch. */
	private Integer mLocationY;
	/** This boolean holds info is for switch drawing connections with all devices physically connected to this switch. */
	private Boolean mShouldDrawConnectionsToAPs;
	/** A Hashtable that heals the channel configuration of radios 1 to 4. */
    private Hashtable<Integer, RadioDBObj> mChannelConfiguration = null;
	/** A hashtable that holds radio structure for specific virtual switch. */
	private Hashtable<Integer, Hashtable<Integer, RadioDBObj>> mVirtualSwitchRadioColletion = null;
	/** A hastable that saves information of virtual switch settings of specific port. */
    private Hashtable<Integer, Integer> mVirtualSwitchSettings = null;
    /** A hashtable that hold data about what ports are being occupied and what APs are connected to it (location). */
    private Hashtable<Integer, APDBObj> mConnectedPortsSettings = null;
    /** A Hashtable that saves the data about stations that are associated to APs on this switch. */
	private Hashtable<String, StationDBObj> mStationsList;	
    
    
    /**
     * Constructor;
     * <br>Creates a new SwitchDBObj.
     * @param pMACAddress The MAC address.
     * @param pName The name.
     * @param pNumberOfPorts The number of ports on this switch.
     * @param pIsWithRepeater A boolean that states whether this switch is with repeater.
     * @param pChannelConfiguration A hashtable that heals the channel configuration settings.
     * @param pLocationX The X location of the switch on the canvas.
     * @param pLocationY The Y location of the switch on the canvas.
     */
    public SwitchDBObj(String pMACAddress, String pName,
									int pNumberOfPorts,
                                    boolean pIsWithRepeater,
                                    Hashtable<Integer, RadioDBObj> pChannelConfiguration,
                                    int pLocationX, int pLocationY)
    {
		this.mMACAddress = pMACAddress;
		this.mName = pName;
		this.mNumberOfPorts = pNumberOfPorts;
		// A non-virtual switch has no virtual switches.
		this.mNumberOfVirtualSwitches = 0;
		this.mIsWithRepeater = pIsWithRepeater;
		// The caller's table is kept rather than copied, so later changes on either side are
		// shared. The virtual switch collection and settings stay null until selfCheck.
		this.mChannelConfiguration = pChannelConfiguration;
		this.mVirtualSwitchMode = false;
		this.mShouldDrawConnectionsToAPs = false;
		
		//create status of all ports on switch
		this.mConnectedPortsSettings = new Hashtable<Integer, APDBObj>();
		// Ports are keyed 1 to the port count, and a count of 0 leaves the table empty. The port
		// loops elsewhere depend on every key in this range existing.
		for(int lPortCounter = 1;lPortCounter<pNumberOfPorts+1;lPortCounter++)
		{
			//each port starts disabled (false)
			this.mConnectedPortsSettings.put(lPortCounter, new APDBObj(false,-1,-1));
		}
		
		this.mLocationX = pLocationX;
		this.mLocationY = pLocationY;
		
        // IP address default is 0.0.0.0
        this.mIPAddressPart1 = 0;
        this.mIPAddressPart2 = 0;
        this.mIPAddressPart3 = 0;
        this.mIPAddressPart4 = 0;
    }
    
    /**
     * Constructor;
     * <br>Creates a new SwitchDBObj.
     * @param pMACAddress The MAC address.
     * @param pName The name.
     * @param pNumberOfPorts The number of ports on this switch.
     * @param pNumberOfVirtualSwitches The number of virtual switches on this switch.
     * @param pIsWithRepeater A boolean that states whether this switch is with repeater.
     * @param pVirtualSwitchRadioColletion A hashtable that heals the channel configuration settings.
     * @param pVirtualSwitchSettings The virtual switch settings for each port.
     * @param pLocationX The X location of the switch on the canvas.
     * @param pLocationY The Y location of the switch on the canvas.
     */
    public SwitchDBObj(String pMACAddress, String pName, int pNumberOfPorts,
                                    int pNumberOfVirtualSwitches, boolean pIsWithRepeater,
                                    Hashtable<Integer, Hashtable<Integer, RadioDBObj>> pVirtualSwitchRadioColletion,
                                    Hashtable<Integer, Integer> pVirtualSwitchSettings,
                                    int pLocationX, int pLocationY)
    {
		this.mMACAddress = pMACAddress;
		this.mName = pName;
		this.mNumberOfPorts = pNumberOfPorts;
		this.mNumberOfVirtualSwitches = pNumberOfVirtualSwitches;
		this.mIsWithRepeater = pIsWithRepeater;
		// Both tables are kept as given. The non-virtual channel configuration stays null in this
		// mode.
		this.mVirtualSwitchRadioColletion = pVirtualSwitchRadioColletion;
		this.mVirtualSwitchSettings = pVirtualSwitchSettings;
		// This constructor is the one that turns virtual switch mode on.
		this.mVirtualSwitchMode = true;
		this.mShouldDrawConnectionsToAPs = false;
		
		//create status of all ports on switch
		this.mConnectedPortsSettings = new Hashtable<Integer, APDBObj>();
		// Ports are keyed 1 to the port count, each starting disconnected.
		for(int lPortCounter = 1;lPortCounter<pNumberOfPorts+1;lPortCounter++)
		{
			//each port starts disabled (false)
			this.mConnectedPortsSettings.put(lPortCounter, new APDBObj(false,-1,-1));
		}
		
		this.mLocationX = pLocationX;
		this.mLocationY = pLocationY;
		
        // IP address default is 0.0.0.0
        this.mIPAddressPart1 = 0;
        this.mIPAddressPart2 = 0;
        this.mIPAddressPart3 = 0;
        this.mIPAddressPart4 = 0;
    }
    
    /**
     * Returns the channel configuration hashtable.
     * (in non virtual switch mode)
     * @return The channel configuration hashtable, or null if the switch is in 
     * a virtual mode.
     */
    public Hashtable<Integer, RadioDBObj> getChannelConfiguration()
    {
    	return this.mChannelConfiguration;
    }
    
    /**
     * Returns the channel configuration hashtable.
     * (in virtual switch mode)
     * @param pVirtualSwitch The virtual switch number.
     * @return The channel configuration hashtable, or null if the switch is 
     * in none-virtual mode, or if the specified index is out of range.
     */
    public Hashtable<Integer, RadioDBObj> getChannelConfiguration(int pVirtualSwitch)
    {
    	if(this.isVirtualSwitchMode())
    	{
    		// The number is not range-checked. A virtual switch with no entry returns null.
    		return this.mVirtualSwitchRadioColletion.get(pVirtualSwitch);
    	}
    	else
    	{
    		return null;
    	}
    }
    
    /**
     * Returns a specific radio from this switch, for non virtual switch mode.
     * In case of virtual mode of if there is no such radio index, this 
     * returns <code>null</code>.
     * @param pRadioNumber The radio number.
     * @return A specific radio.
     */
    public RadioDBObj getRadioFromSwitch(int pRadioNumber)
    {
    	RadioDBObj lTempRadio = null;
    	if(!this.isVirtualSwitchMode())
    	{
			// Radios are numbered 1 to 4. Any other number returns null.
			if(pRadioNumber <= 4 && pRadioNumber > 0)
			{
				// In non-virtual mode the channel configuration must have been set, as the first
				// constructor or selfCheck does.
				lTempRadio = this.mChannelConfiguration.get(pRadioNumber);
			}
    	}
		return lTempRadio;
    }
    
    /**
     * Returns is there a repeater.
     * @return Is there a repeater?
     */
    public boolean isWithRepeater()
    {
    	return this.mIsWithRepeater;
    }
    
    /**
     * Returns the MAC address.
     * @return The MAC address.
     */
    public String getMACAddress()
    {
    	return this.mMACAddress;
    }
    
    /**
     * Gets the switch name.
     * @return The name.
     */
    public String getName()
    {
    	return this.mName;
    }
    
    /**
     * Returns the total number of ports in this switch
     * @return the total number of ports in this switch
     */
    public int getNumberOfPorts()
    {
    	return this.mNumberOfPorts;
    }

    /**
     * Returns the total number of virtual switches on this switch
     * @return the total number of virtual switches on this switch
     */
    public int getNumberOfVirtualSwitches()
    {
    	return this.mNumberOfVirtualSwitches;
    }
    
    /**
     * Returns the number of virtual switches from 1 to x of which how many ports are assigned to them.
     * @return the number of virtual switches
     */
    public int getNumberOfEnabledVirtualSwitches()
    {
    	int lNumberOfEnabledVirtualSwitches = 0;
    	
    	// Counts the numbers from 1 to the virtual switch count that appear as a port's setting.
    	// For example, with 3 virtual switches and settings {1:1, 2:1, 3:3, 4:-1}, the count is 2.
    	for(int lVirtualSwitchIndex=1;lVirtualSwitchIndex<= this.getNumberOfVirtualSwitches() ;lVirtualSwitchIndex++)
    	{
    		if(this.mVirtualSwitchSettings.values().contains(lVirtualSwitchIndex))
    		{
    			lNumberOfEnabledVirtualSwitches++;
    		}
    	}
		
    	return lNumberOfEnabledVirtualSwitches++;
    }
    
    /**
     * Returns a boolean state of virtual switch configuration of this SwitchDBObj object
     * @return virtual switch configuration of this SwitchDBObj object
     */
    public boolean isVirtualSwitchMode()
    {
    	return this.mVirtualSwitchMode;
    }
    
    /**
     * Returns complete collection of virtual switches
     * @return A Hashtable that heals the channel configuration settings.
     */
	public Hashtable<Integer, Hashtable<Integer, RadioDBObj>> getVirtualSwitchRadioColletion()
	{
		return this.mVirtualSwitchRadioColletion;
	}
    
	/**
     * Gets a radio according to a given virtual switch and radio number.
     * @param pVirtualSwitch The virtual switch number.
     * @param pRadioNumber The radio number.
     * @return the radio specified by the given parameters,
     * or null if the radio is not found.
     */
    public RadioDBObj getRadioFromVirtualSwitch(int pVirtualSwitch, int pRadioNumber)
    {
		RadioDBObj lTempRadio = null;
		// Only the upper bound of the virtual switch number is checked. The collection must hold a
		// table for that number, or the second lookup throws NullPointerException.
		if(this.isVirtualSwitchMode() && pRadioNumber <= 4 && pRadioNumber > 0 && pVirtualSwitch <= this.getNumberOfVirtualSwitches())
		{
			lTempRadio = this.mVirtualSwitchRadioColletion.get(pVirtualSwitch).get(pRadioNumber);
		}
		return lTempRadio;
    }
	
	/**
	 * Returns the virtual switch settings, mapping each port to its virtual switch number
	 * @return the virtual switch number to which each port is assigned in switch port setiings
	 */
	public Hashtable<Integer, Integer> getVirtualSwitchSettings()
	{
		return this.mVirtualSwitchSettings;
	}
	
	/**
	 * Gets virtual switch number on a given port on a switch.
	 * @param pPortNumber The port number.
	 * @return the virtual switch number on the given port, or -1 if the switch
	 * is not virtual.
	 */
	public int getVirtualSwitchAtPort(int pPortNumber)
	{
		if(this.isVirtualSwitchMode())
		{
			// A port with no entry throws NullPointerException. In virtual mode an unassigned port
			// also returns -1.
			return this.mVirtualSwitchSettings.get(pPortNumber).intValue();
		}
		return -1;
	}

	/**
	 * Returns switch height from a top of the rack
	 * @return switch height from a top of the rack in meters or feet
	 */
    public int getSwitchHeight() 
    {
    	return this.mSwitchHeight;
    }
    
    /**
	 * Returns switch height from a top of the rack in feets or meters ("m" or "feet")
	 * @return switch height from a top of the rack in feets or meters ("m" or "feet")
	 */
    public String getSwitchHeightInMetersOrFeet() 
    {
    	return this.mSwitchHeightInMetersOrFeet;
    }
    
    /**
     * Gets the calculated switch height
     * @return the calculated switch height
     */
    public double getSwitchCalculatedHeight()
    {
    	// Null until set or filled by selfCheck, so calling this earlier throws
    	// NullPointerException.
    	return this.mSwitchCalculatedHeight.doubleValue();
    }

	/**
	 * This boolean holds info is for switch drawing connections with all devices physically connected to this switch. 
	 * @return <code>true</code> if this switch is drawing connections 
	 * with all devices physically connected to this switch.
	 */
    public boolean getShouldDrawConnectionsToAPs()
    {
    	// The Boolean is unboxed here, which is why selfCheck replaces a null value with false.
    	return this.mShouldDrawConnectionsToAPs.booleanValue();
    }
    
    /**
	 * Gets the x coordinate of the switch (which shape it occupies).
	 * @return The x coordinate of the switch.
	 */
	public int getX()
	{
		return this.mLocationX;
	}
	
	/**
	 * Gets the y coordinate of the switch (which shape it occupies).
	 * @return The y coordinate of the switch.
	 */
	public int getY()
	{
		return this.mLocationY;
	}
    
    
    //	  ================================================================
    //	  Methods for getting the switch IP address.
    
    // The IP address is saved in 4 numbers.
    
    /**
     * Gets the first part of IP address.
     * @return The IP address.
     */
    public int getIPAddressPart1()
    {
        return this.mIPAddressPart1.intValue();
    }
    
    /**
     * Gets the second part of IP address.
     * @return The IP address.
     */
    public int getIPAddressPart2()
    {
        return this.mIPAddressPart2.intValue();
    }
    
    /**
     * Gets the third part of IP address.
     * @return The IP address.
     */
    public int getIPAddressPart3()
    {
        return this.mIPAddressPart3.intValue();
    }
    
    /**
     * Gets the fourth part of IP address.
     * @return The IP address.
     */
    public int getIPAddressPart4()
    {
        return this.mIPAddressPart4.intValue();
    }
    
    
    /**
     * Gets the whole IP address in a dot-style format.
     * @return The IP address.
     */
    public String getIP()
    {
        return Integer.toString(this.getIPAddressPart1()) + "." + Integer.toString(this.getIPAddressPart2())
                + "." + Integer.toString(this.getIPAddressPart3())
                + "." + Integer.toString(this.getIPAddressPart4());
    }
    
    // End of IP address methods.
	//	  ================================================================
    
    
    /**
     * Gets the hashtable that corresponds to each port number and saves objects of APDBObj class.
     * @return The connectedPortsSettings hashtable.
     */
    public Hashtable<Integer, APDBObj> getConnectedPortsSettings()
    {
    	return this.mConnectedPortsSettings;
    }
    
    /**
     * Gets the stations on this switch.
     * @return The stations on this switch.
     */
    public Hashtable<String, StationDBObj> getStationsList()
    {
    	return this.mStationsList;
    }
    
    /**
     * Gets a station by its MAC address.
     * @param pMACAddress The MAC address of the station.
     * @return The station, or null if there is no such station.
     */
    public StationDBObj getStation(String pMACAddress)
    {
    	// The station list is null until setStationsList is called, and selfCheck never creates
    	// it, so this throws NullPointerException before then.
    	if(this.mStationsList.containsKey(pMACAddress))
    	{
    		return this.mStationsList.get(pMACAddress);
    	}
    	return null;
    }

    /**
     * Sets the switch channel configuration.
     * (in non virtual switch mode)
     * @param pChannelConfiguration A hashtable holding the channel 
     * configuration settings.
     */
    public void setChannelConfiguration(Hashtable<Integer, RadioDBObj> pChannelConfiguration)
    {
    	this.mChannelConfiguration = pChannelConfiguration;
    }
    
    /**
     * Sets a boolean that indicates whether the switch is with repeater.
     * @param pIsWithRepeater A boolean that indicates whether the switch is with repeater.
     */
    public void setIsWithRepeater(boolean pIsWithRepeater)
    {
    	this.mIsWithRepeater = pIsWithRepeater;
    }
    
    /**
     * Sets the MAC address.
     * @param pMACAddress The MAC address.
     */
    public void setMACAddress(String pMACAddress)
    {
    	this.mMACAddress = pMACAddress;
    }
    
    /**
     * Sets the switch name.
     * @param pName The switch name.
     */
    public void setName(String pName)
    {
    	this.mName = pName;
    }
    
    /**
     * Sets the number of ports in this switch.
     * @param pNumberOfPorts the number of ports in this switch.
     */
    public void setNumberOfPorts(int pNumberOfPorts)
    {
    	// The port table is not resized, so a larger port count needs matching entries from 1
    	// upward before any port loop runs.
    	this.mNumberOfPorts = pNumberOfPorts;
    }
    
    /**
     * Sets the number of virtual switches in this switch.
     * @param pNumberOfVirtualSwitches the number of virtual switches in this switch.
     */
	public void setNumberOfVirtualSwitches(int pNumberOfVirtualSwitches)
	{
		this.mNumberOfVirtualSwitches = pNumberOfVirtualSwitches;
	}
    
	/**
	 * Sets a boolean of switch configuration on this switch
	 * @param pVirtualSwitchMode a boolean of switch configuration
	 */
	public void setVirtualSwitchMode(boolean pVirtualSwitchMode)
	{
		// The tables for the new mode are not created here. selfCheck fills in the ones that are
		// missing.
		this.mVirtualSwitchMode = pVirtualSwitchMode;
	}
	
	/**
	 * Sets the complete collection of virtual switches of this switch
	 * @param pVirtualSwitchRadioColletion A Hashtable that heals the channel configuration settings.
	 */
	public void setVirtualSwitchRadioColetion(Hashtable<Integer, Hashtable<Integer, RadioDBObj>> pVirtualSwitchRadioColletion)
	{
		this.mVirtualSwitchRadioColletion = pVirtualSwitchRadioColletion;
	}
	
	/**
	 * Sets Determine which port is assigned to which virtual switch in id format
	 * @param pVirtualSwitchSettings which port is assigned to which virtual switch in id format
	 */
	public void setVirtualSwitchSettings(Hashtable<Integer, Integer> pVirtualSwitchSettings)
	{
		this.mVirtualSwitchSettings = pVirtualSwitchSettings;
	}
    
	/**
	 * Sets switch height from a top of the rack
	 * @param pSwitchHeight switch height from a top of the rack
	 */
    public void setSwitchHeight(int pSwitchHeight)
    {
    	this.mSwitchHeight = pSwitchHeight;
    }
    
    /**
	 * Sets "m" or "feet" eString
	 * @param pSwitchHeightInMetersOrFeet switchHeightAtTheRackInMetersOrFeet string
	 */
    public void setSwitchHeightInMetersOrFeet (String pSwitchHeightInMetersOrFeet) 
    {
    	this.mSwitchHeightInMetersOrFeet = pSwitchHeightInMetersOrFeet;
    }
    
    /**
	 * Sets a switch calculated height
	 * @param pSwitchCalculatedHeight the switch calculated height
	 */
    public void setSwitchCalculatedHeight (double pSwitchCalculatedHeight) 
    {
    	this.mSwitchCalculatedHeight = pSwitchCalculatedHeight;
    }
    
    /**
	 * <code>true</code> this switch is drawing connections 
	 * with all devices physically connected to this switch 
	 * @param pShouldDrawConnectionsToAPs This boolean holds info is for switch drawing connections with all devices.
	 */
    public void setShouldDrawConnectionsToAPs(boolean pShouldDrawConnectionsToAPs)
    {
    	this.mShouldDrawConnectionsToAPs = pShouldDrawConnectionsToAPs;
    }
	
	/**
	 * Sets the x coordinate of this switch on the canvas.
	 * @param pLocationX The x coordinate.
	 */
	public void setX(int pLocationX)
	{
		this.mLocationX = pLocationX;
	}
	
	/**
	 * Sets the y coordinate of this switch on the canvas.
	 * @param pLocationY The y coordinate.
	 */
	public void setY(int pLocationY)
	{
		this.mLocationY = pLocationY;
	}
	
	/**
     * Sets the switch IP address.
     * @param pIPAddressPart1 The IP address.
     */
    public void setIPAddressPart1(int pIPAddressPart1)
    {
        this.mIPAddressPart1 = pIPAddressPart1;
    }
    
    /**
     * Sets the switch IP address.
     * @param pIPAddressPart2 The IP address.
     */
    public void setIPAddressPart2(int pIPAddressPart2)
    {
        this.mIPAddressPart2 = pIPAddressPart2;
    }
    
    /**
     * Sets the switch IP address.
     * @param pIPAddressPart3 The IP address.
     */
    public void setIPAddressPart3(int pIPAddressPart3)
    {
        this.mIPAddressPart3 = pIPAddressPart3;
    }
    
    /**
     * Sets the switch IP address.
     * @param pIPAddressPart4 The IP address.
     */
    public void setIPAddressPart4(int pIPAddressPart4)
    {
        this.mIPAddressPart4 = pIPAddressPart4;
    }
    
    /**
     * Sets the hashtable that corresponds to each port number and saves objects of APDBObj class.
     * @param pConnectedPortsSettings The connectedPortsSettings hashtable.
     */
    public void setConnectedPortsSettings(Hashtable<Integer, APDBObj> pConnectedPortsSettings)
    {
    	this.mConnectedPortsSettings = pConnectedPortsSettings;
    }
    
    /**
     * Sets the stations on this switch.
     * @param pStationsList The stations on this switch.
     */
    public void setStationsList(Hashtable<String, StationDBObj> pStationsList)
    {
        this.mStationsList = pStationsList;
    }
    
    // ================================
    
    /**
     * Returns the number of connected ports in this switch
     * @return the number of connected ports in this switch
     */
    public int getNumberOfConnectedPorts()
    {
    	int lNumberOfConnectedPorts = 0;
    	
		// Ports are keyed from 1, so the counter is shifted by one. Every port up to the port
		// count must have an entry.
		for(int lPortCounter=0; lPortCounter < this.mNumberOfPorts; lPortCounter++)
    	{
    		if(this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled())
    		{
    			lNumberOfConnectedPorts++;
    		}
    		
    	}
    	return lNumberOfConnectedPorts;
    }
    
    /**
     * Gets the number of connected ports among a given virtual switch's assigned ports
     * @param pVirtualSwitch the number of a given virtual switch
     * @return the number of connected ports among a given virtual switch's assigned ports
     */
    public int getNumberOfConnectedPorts(int pVirtualSwitch)
    {
    	int lNumberOfConnectedPorts = 0;
    	
    	// Only the upper bound of the virtual switch number is checked. A number below 1 just
    	// matches no port and yields 0.
    	if ( this.mVirtualSwitchMode && (pVirtualSwitch <= this.getNumberOfVirtualSwitches()) )
    	{
    		for(int lPortCounter=0; lPortCounter < this.mNumberOfPorts; lPortCounter++)
        	{
        		// The Integer setting is unboxed for the comparison, so each port from 1 to the
        		// port count needs an entry, and an unassigned port (-1) never matches.
        		if((this.mConnectedPortsSettings.get(lPortCounter + 1 ).getEnabled()) && (this.mVirtualSwitchSettings.get(lPortCounter+1) == pVirtualSwitch) )
        		{
        			lNumberOfConnectedPorts++;
        		}
        		
        	}
    	}
    	
		return lNumberOfConnectedPorts;
    }
    
    /**
     * Returns the number of available ports in this switch
     * @return the number of available ports in this switch
     */
    public int getNumberOfAvailiablePorts()
    {
    	int lNumberOfNonConnectedPorts = 0;
    	
		// Ports are keyed from 1. Every port up to the port count must have an entry.
		for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts; lPortCounter++)
    	{
    		if(!this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled())
    		{
    			lNumberOfNonConnectedPorts++;
    		}
    		
    	}
    	return lNumberOfNonConnectedPorts;
    }
    
    /**
     * Gets the number of ports in a given virtual switch that are not connected
     * @param pVirtualSwitch the number of a given virtual switch
     * @return the number of ports in a given virtual switch that are not connected
     */
    public int getNumberOfAvailiablePorts(int pVirtualSwitch)
    {
    	int lNumberOfNonConnectedPorts = 0;
    	
    	// Only the upper bound is checked. A number below 1 matches no port and yields 0.
    	if ( this.mVirtualSwitchMode && (pVirtualSwitch <= this.getNumberOfVirtualSwitches()) )
    	{
    		for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts; lPortCounter++)
        	{
        		if( (!this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled()) && (this.mVirtualSwitchSettings.get(lPortCounter+1) == pVirtualSwitch) )
        		{
        			lNumberOfNonConnectedPorts++;
        		}
        		
        	}
    	}
    	
    	
		return lNumberOfNonConnectedPorts;
    }
    
    /**
     * Gets the number of ports in a given virtual switch
     * @param pVirtualSwitch the number of a given virtual switch
     * @return he number of ports in a given virtual switch
     */
    public int getMaxPorts(int pVirtualSwitch)
    {
    	int lNumberOfPorts = 0;
    	
    	if ( this.mVirtualSwitchMode && (pVirtualSwitch <= this.getNumberOfVirtualSwitches()) )
    	{
    		for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts; lPortCounter++)
        	{
        		// Counts every port assigned to the virtual switch, whether or not an AP is
        		// connected to it.
        		if( this.mVirtualSwitchSettings.get(lPortCounter+1) == pVirtualSwitch) 
        		{
        			lNumberOfPorts++;
        		}
        		
        	}
    	}
    	
    	
		return lNumberOfPorts;
    }
    
    /**
     * Adds an AP to the switch, and returns the number of the specific port 
     * where this AP was added to.
     * @return The port number where the AP is added, or -1 if there is no free port
     */
    public int addAP()
    {
    	int lFreePort = -1;
    	
    	// Takes the lowest-numbered free port and marks it connected. The loop ends once one port
    	// is taken, so only one AP is added per call.
    	for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts && lFreePort == -1; lPortCounter++)
    	{
    		if(!this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled())
    		{
    			this.mConnectedPortsSettings.get(lPortCounter + 1).setEnabled(true);
    			lFreePort = lPortCounter + 1;
    		}
    		
    	}
    	return lFreePort;
    }
    
    /**
     * Adds an AP to the switch, and returns the number of the specific port 
     * where this AP was added to in a given virtual switch.
     * @param pVirtualSwitch the given virtual switch
     * @return The port number where the AP is added in a given virtual switch, or -1 if there is no such data
     */
    public int addAP(int pVirtualSwitch)
    {
    	int lFreePort = -1;
    	
    	// Outside virtual switch mode no port is taken and -1 is returned.
    	if ( this.mVirtualSwitchMode)
    	{
        	for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts && lFreePort == -1; lPortCounter++)
        	{
        		// The virtual switch number is not range-checked. A number no port is assigned to
        		// simply returns -1.
        		if((!this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled()) && (this.mVirtualSwitchSettings.get(lPortCounter+1) == pVirtualSwitch))
        		{
        			this.mConnectedPortsSettings.get(lPortCounter + 1).setEnabled(true);
        			lFreePort = lPortCounter + 1;
        		}
        		
        	}
    	}
    	return lFreePort;
    }
    
    /**
     * Adds given number of APs to the next free ports on the switch
     * @param pNumberOfAPs Number of APs to be added
     * @return true, if number of free ports was equal or greater than the given
     *  parameter and ports were updated successfully, false otherwise
     */
    public boolean addAPs(int pNumberOfAPs)
    {
    	boolean lSuccess = false;
    	int lFreePorts = 0;
    	int lAPsAdded = 0;
    	
    	// Asking for zero APs succeeds without looking at the ports.
    	if(pNumberOfAPs == 0)
		{
			lSuccess = true;
		}
    	
    	//phase 1: check if there is enough free ports 
    	for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts && !lSuccess; lPortCounter++)
    	{
    		if(!this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled())
    		{
    			lFreePorts++;
    		}
    		if(lFreePorts >= pNumberOfAPs)
    		{
    			lSuccess = true;
    		}
    	}
    	
    	//phase 2: if yes enable new aps
    	if(lSuccess && pNumberOfAPs > 0)
    	{
        	// Phase 2 fills the lowest-numbered free ports first. Phase 1 has already guaranteed
        	// that enough of them exist.
        	for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts && lAPsAdded < pNumberOfAPs; lPortCounter++)
        	{
        		if(!this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled())
        		{
        			this.mConnectedPortsSettings.get(lPortCounter + 1).setEnabled(true);
        			lAPsAdded++;
        		}
        		
        	}
    	}
    	
    	return lSuccess;
    }
    
    /**
     * Adds given number of APs to the free ports on the switch in given virtual switch
     * @param pNumberOfAPs Number of APs to be added
     * @param pVirtualSwitchNumber Number of a given virtual switch
     * @return true, if number of free ports in given virtual switch, was equal or greater than the given
     *  parameter and ports were updated successfully, false otherwise
     */
    public boolean addAPs(int pNumberOfAPs, int pVirtualSwitchNumber)
    {
    	boolean lSuccess = false;
    	int lFreePorts = 0;
    	int lAPsAdded = 0;
    	
    	// Outside virtual switch mode this always returns false and changes nothing.
    	if(this.mVirtualSwitchMode)
    	{
    		if(pNumberOfAPs == 0)
			{
				lSuccess = true;
			}
    		
        	//phase 1: check if there is enough free ports 
        	for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts && !lSuccess; lPortCounter++)
        	{
        		// Only free ports assigned to the given virtual switch are counted. Ports marked
        		// -1 never match a virtual switch number of 1 or more.
        		if((!this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled()) && (this.mVirtualSwitchSettings.get(lPortCounter+1) == pVirtualSwitchNumber))
        		{
        			lFreePorts++;
        		}
        		if(lFreePorts >= pNumberOfAPs)
        		{
        			lSuccess = true;
        		}
        	}
        	
        	//phase 2: if yes enable new aps
        	if(lSuccess && pNumberOfAPs > 0)
        	{
            	for(int lPortCounter=0; lPortCounter<this.mNumberOfPorts && lAPsAdded < pNumberOfAPs; lPortCounter++)
            	{
            		// Fills the lowest-numbered free ports of this virtual switch. Phase 1 has
            		// already guaranteed that enough of them exist.
            		if((!this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled()) && (this.mVirtualSwitchSettings.get(lPortCounter+1) == pVirtualSwitchNumber))
            		{
            			this.mConnectedPortsSettings.get(lPortCounter + 1).setEnabled(true);
            			lAPsAdded++;
            		}
            		
            	}
        	}
    	}
    	
    	return lSuccess;
    }
    
    /**
     * Adds number of APs on the given ports
     * @param pPortsList List of APs ports
     * @return true, if ports weren't taken, false otherwise
     */
    public boolean addAPs(int[] pPortsList)
    {
    	boolean lSuccess = true;
    	
    	// A null list is rejected without changing any port.
    	if(pPortsList != null)
    	{
    		// 1. Check if parameters are correct
			for(int lPortCounter: pPortsList)
			{
		    	// Every port is checked before any is enabled, so a list with one taken or
		    	// out-of-range port enables nothing. A port number below 1 has no entry and throws
		    	// NullPointerException. A port listed twice passes the check and is simply enabled
		    	// once.
		    	if(lPortCounter > this.mNumberOfPorts)
		    	{
		    		lSuccess = false;
		    	}
		    	else if(this.mConnectedPortsSettings.get(lPortCounter).getEnabled())
		    	{
		    		lSuccess = false;
		    	}
			}
			
	    	// 2. Add new APs if parameters are correct
	    	if(lSuccess)
	    	{
				for(int lPortCounter: pPortsList)
				{
					this.mConnectedPortsSettings.get(lPortCounter).setEnabled(true);
				}
	    	}		
    	}
    	else
    	{
    		lSuccess = false;
    	}
    	return lSuccess;
    }
	
    /**
     * Self-check of this object.
     */
    public void selfCheck()
    {
    	// The whole repair runs in one try block. The first exception is logged and every later
    	// step is skipped, so the object can be left only partly repaired.
    	try
		{
			// ==============================
	    	// check the radios
    		// Hashtables
    		if(this.mChannelConfiguration == null && !this.isVirtualSwitchMode())
    		{
    			//if its in virtual switch mode, then leave null
    			// create all 4 radios
    			this.mChannelConfiguration = new Hashtable<Integer, RadioDBObj>();
    			// The four radios are built only when the table is missing in non-virtual mode. In
    			// virtual mode the table stays null.
    			for(int lRadioCounter=1; lRadioCounter<5; lRadioCounter++)
    			{
    				// radios 1-4 with disable channel and default color
    				this.mChannelConfiguration.put(lRadioCounter,
    								new RadioDBObj(lRadioCounter, Consts.DISABLE_STRING, 1, 1.0F, Consts.COVER_DEFAULT_COLOR));
    			}
    		}
    		
			// Hashtables
    		if(this.mVirtualSwitchRadioColletion == null & this.isVirtualSwitchMode())
    		{
    			//if its not in virtual switch mode, then leave null
    			// create all 4 radios in each virtual switch
    			this.mVirtualSwitchRadioColletion = new Hashtable<Integer, Hashtable<Integer, RadioDBObj>>();
    			// iterate trough all virtual swithc numbers
    			for(int lVirtualSwitchCounter=1; lVirtualSwitchCounter<this.getNumberOfVirtualSwitches()+1; lVirtualSwitchCounter++)
    			{
    				// every time, create a new hastable and set into collection
    				Hashtable<Integer, RadioDBObj> lTempChannelConfiguration = new Hashtable<Integer, RadioDBObj>();
    				// Each virtual switch gets a new table and new radios on every pass, so no two
    				// virtual switches share radio objects.
    				for(int lRadioCounter=1; lRadioCounter<5; lRadioCounter++)
        			{
    					// radios 1-4 with disable channel and default color
    					lTempChannelConfiguration.put(lRadioCounter,
    									new RadioDBObj(lRadioCounter, Consts.DISABLE_STRING, 1, 1.0F, Consts.COVER_DEFAULT_COLOR));
        			}
    				// Virtual switches are keyed 1 to the virtual switch count. The getters and
    				// report loops look them up under those keys.
    				this.mVirtualSwitchRadioColletion.put(lVirtualSwitchCounter, lTempChannelConfiguration);
    			}
    		}
    		
    		// variables
			Hashtable<Integer, RadioDBObj> lTempChannelConfiguration = null;
			// This check assumes every virtual switch from 1 to the count has a table holding
			// radios 1 to 4. A collection that already existed but lacks one of them throws, and
			// the rest of the repair is skipped.
			if(this.isVirtualSwitchMode()==true)
    		{
				// iterate trough all virtual swithc numbers
    			for(int lVirtualSwitchCounter=1; lVirtualSwitchCounter<this.getNumberOfVirtualSwitches()+1; lVirtualSwitchCounter++)
    			{	
    				// self check every radio in every virtual switch
    				for(int lRadioCounter=1; lRadioCounter<5; lRadioCounter++)
        			{
    					this.mVirtualSwitchRadioColletion.get(lVirtualSwitchCounter).get(lRadioCounter).selfChack();
        			}
    			}
				
    		}
			else
    		{
				// self check every radio
				for(int lRadioCounter=1; lRadioCounter<5; lRadioCounter++)
    			{
					// Non-virtual mode needs radios 1 to 4 in the channel configuration. Any
					// missing radio throws, which the catch below logs.
					this.mChannelConfiguration.get(lRadioCounter).selfChack();
    			}
    		}
	    	
			this.isVirtualSwitchMode();
    		
    		// ==============================
    		// check the port list array, related to virtual switches
    		// if missing, fill every port with -1
    		
    		if(this.mVirtualSwitchSettings == null)
    		{
    			// create new hashtable
    			this.mVirtualSwitchSettings = new Hashtable<Integer, Integer>();
    			// Every port from 1 to the port count starts unassigned (-1). The port loops
    			// elsewhere unbox these entries, so none may be absent.
    			for(int lPortsCounter=0; lPortsCounter<this.mNumberOfPorts ; lPortsCounter++)
    			{
    				// fill it with -1
    				
    				this.mVirtualSwitchSettings.put((lPortsCounter+1), -1);
    			}

    		}
    		
	    	
	    	// ==============================
	    	// check the port settings - connected or not value
	    	// if this is null, then create hashtable with disabled flags
    		if(this.mConnectedPortsSettings == null)
    		{
				// Rebuilds the port table with keys 1 to the port count, every port disabled.
				this.mConnectedPortsSettings = new Hashtable<Integer, APDBObj>();
    			for(int lPortsCounter=0; lPortsCounter<this.mNumberOfPorts ; lPortsCounter++)
    			{
    				// each port starts disabled (false)
					this.mConnectedPortsSettings.put(lPortsCounter + 1, new APDBObj(false, -1,-1));
    			}
    		}
    		
    		// self check for every obect
    		for(int lPortsCounter=0; lPortsCounter<this.mNumberOfPorts ; lPortsCounter++)
			{
				// Every port from 1 to the port count must have an entry, or the check stops here.
				this.mConnectedPortsSettings.get(lPortsCounter + 1).selfChack();
			}
			
	    	
	    	// ==============================
	    	// check for other known bugs
    		if(this.mLocationX == null)
    		{
    			// A missing location falls back to 1, not to INITIAL_X_FOR_SWITCH.
    			this.mLocationX = 1;
    		}
    		if(this.mLocationY == null)
    		{
    			this.mLocationY = 1;
    		}
        	
    		if(this.mSwitchCalculatedHeight == null)
    		{
    			// The calculated height falls back to the raw height with no unit change, so a
    			// height of 3 becomes 3.0.
    			this.mSwitchCalculatedHeight = new Double(this.mSwitchHeight);
    		}
    		
    		if(this.mSwitchHeightInMetersOrFeet == null)
    		{
    			// A missing height unit defaults to the meters string.
    			this.mSwitchHeightInMetersOrFeet = Consts.METERS_STRING;
    		}
    		
    		if(this.mShouldDrawConnectionsToAPs == null)
    		{
    			this.mShouldDrawConnectionsToAPs = false;
    		}
    		
    		// IP address
            if(this.mIPAddressPart1 == null)
            {
            	this.mIPAddressPart1 = 0;
	            this.mIPAddressPart2 = 0;
	            this.mIPAddressPart3 = 0;
	            this.mIPAddressPart4 = 0;
            }
            
            // self check for all stations
            if(this.mStationsList != null)
			{
				if(!this.mStationsList.isEmpty())
				{
		            Enumeration<String> lStationsMACAddressesList = this.mStationsList.keys();
		            while(lStationsMACAddressesList.hasMoreElements())
		            {
		                String lTempStationMACAddress = lStationsMACAddressesList.nextElement();
		                // The station list may be null or empty, in which case no station is
		                // checked.
		                this.mStationsList.get(lTempStationMACAddress).selfCheck();
		                
		            }
		            lStationsMACAddressesList = null;
		            
				}
			}
    		
		}
		catch(Exception e)
		{
			// The failure is logged and not rethrown, so a caller cannot tell that the check
			// stopped early.
			ErrorLogger.getInstance().major("SwitchDBObj : error in selfCheck() " + e.getMessage() + " " + e, 1 );
		}
    }
    
    /**
     * Returns a string representation of this Switch object for deployment statistics.
     * This method is used in deployment statistics in order to 
     * generate a statistics document.
     * @return A printable string.
     */
    public String toStringForDeploymentStatistics()
	{
		// set switch properties
		String lString = Messages.getString("SwitchStatistics.Name") + " : " + ToolsBundle.getSwitchName(this.mName) + "\n";
		lString = lString + Messages.getString("SwitchStatistics.NumberOfPorts") + " : " + new Integer(this.mNumberOfPorts).toString() + "\n";

		// virtual switch mode info
		if(this.isVirtualSwitchMode())
		{
			lString = lString + Messages.getString("SwitchStatistics.IsInVirtualSwitchMode") + "\n";
			// Counts only virtual switches that own a port, so this can be lower than the
			// configured virtual switch count.
			lString = lString + Messages.getString("SwitchStatistics.NumberOfVirtualSwitches") + " : " + new Integer(this.getNumberOfEnabledVirtualSwitches()).toString() + "\n";

		}
		else
		{
			lString = lString + Messages.getString("SwitchStatistics.IsntInVirtualSwitchMode") + "\n";
		}
		
		if(this.mIsWithRepeater)
		{
			lString = lString + Messages.getString("SwitchStatistics.HasRepeater") + "\n";
		}
		
		// set switch height
		lString = lString + Messages.getString("SwitchStatistics.Height") + " : " + new Integer(this.mSwitchHeight).toString() + " " + this.mSwitchHeightInMetersOrFeet + "\n";
		
		if(this.mVirtualSwitchMode)
		{				
			// according to virtual switch port settings hashtable determine how many virtual switches we have
			// print them in same loop like the other data
			// go trough all virtual switches
			for(int lVirtualSwitchCounter = 0; lVirtualSwitchCounter < this.mNumberOfVirtualSwitches ; lVirtualSwitchCounter++)
			{
				// header for the ports of this virtual switch, printed only once
				String lVirtuaSwitchlPortString = Messages.getString("SwitchStatistics.VirtualSwitch") + " " + new Integer(lVirtualSwitchCounter + 1).toString() + " " + Messages.getString("Ports") + " :" + "\n" ;
				String lPortSeparator = "   ";
				
				// check every port in ports list
				for(int lPortCounter = 0; lPortCounter < this.mNumberOfPorts; lPortCounter++)
				{
					// check to which virtual switch this port is set to, if there is any at all
					// if there is (+1 current counter because counters starts at 0)
					if(this.mVirtualSwitchSettings.get(lPortCounter + 1) == (lVirtualSwitchCounter+1))
					{
						// add virtual switch string
						lString = lString + lVirtuaSwitchlPortString;
						// set to be empty
						lVirtuaSwitchlPortString = "";
						
						// then add port number into string
						lString = lString + lPortSeparator + new Integer(lPortCounter + 1).toString(); 
						// The first port follows three spaces and later ports follow a comma, so
						// ports 3 and 5 print as "   3, 5".
						lPortSeparator = ", ";
					}
				}
				// The header is emptied only when a port was printed, so a virtual switch without
				// ports leaves neither a header nor a line break.
				if(lVirtuaSwitchlPortString.length() == 0)
				{
					// after we wrote all ports for this virtual switch, end the line
					lString = lString + "\n";
				}
				
			}
			
			
			// string for unasigned ports (no virtual switch at all) - global port setiings
			String lVirtuaSwitchlPortString = Messages.getString("SwitchStatistics.UnassignedPorts") + " :" + "\n";
			String lPortSeparator = "   ";
			// A setting of -1 marks a port with no virtual switch, which is the value selfCheck
			// fills in when the settings table is missing.
			for(int lPortCounter = 0; lPortCounter < this.mNumberOfPorts; lPortCounter++)
			{
				// check to which virtual switch this port is set to!
				
				// but pay atention - ID in settings is -1 because there is no vs
				if(this.mVirtualSwitchSettings.get(lPortCounter + 1) == -1)
				{
					// add virtual switch string
					lString = lString + lVirtuaSwitchlPortString;
					// set to be empty
					lVirtuaSwitchlPortString = "";
					// then add port number into string
					lString = lString + lPortSeparator + new Integer(lPortCounter + 1).toString();
					lPortSeparator = ", ";
				}
			}
			// The line is closed only if at least one unassigned port was listed.
			if(lVirtuaSwitchlPortString.length() == 0)
			{
				// after we wrote all unassigned ports, end the line
				lString = lString + "\n";
			}
			
			
			
			// FOR EVERY VIRTUAL SWITCH
			// set up every virutal switch, check and see if it is in settings
			// otherwise skip it
			for(int lVirtualSwitchCounter = 0; lVirtualSwitchCounter < this.mNumberOfVirtualSwitches ; lVirtualSwitchCounter++)
			{
				// check if this virtual switch exists in settings in order not to print unused ones
				if(this.mVirtualSwitchSettings.values().contains(lVirtualSwitchCounter + 1))
				{
					// pick up new channel confuguration 
					Hashtable<Integer, RadioDBObj> lTempChannelConfigurationHashtable = this.mVirtualSwitchRadioColletion.get(lVirtualSwitchCounter + 1);

					// virtual and rate identifier of the switch
					lString = lString + Messages.getString("SwitchStatistics.VirtualSwitch") + " " + new Integer(lVirtualSwitchCounter + 1).toString() + " " + Messages.getString("SwitchStatistics.ChannelConfiguration")+ " :" + "\n";
					// Only virtual switches that own at least one port reach here, so the radio
					// tables of unused virtual switches are never read.
					lString = lString + Messages.getString("SwitchStatistics.RadioBandChannelRate")  + "\n";
					// print radios 1 to 4
					for(int lRadioNumber = 1; lRadioNumber < 5 ; lRadioNumber++)
					{
						// Each listed virtual switch must have all radios 1 to 4 in its table, or
						// this throws NullPointerException.
						lString = lString + " " + lTempChannelConfigurationHashtable.get(lRadioNumber).toStringForDeploymentStatistics() + "\n";
					}
					
				}
			}

			// return string
			return lString;
		}
		else
		{
			// Non-virtual mode needs the channel configuration to hold radios 1 to 4, as selfCheck
			// creates them.
			lString = lString + Messages.getString("SwitchStatistics.RadioBandChannelRate")  + "\n";
			// iterate trough all radio configuration
			for(int lRadioNumber = 1; lRadioNumber < 5 ; lRadioNumber++)
			{
				// run trough all radios from 1 to 4
				lString = lString + mChannelConfiguration.get(lRadioNumber).toStringForDeploymentStatistics() +  "\n";
			}
			// return string
			return lString;
		}
	}
    
    /**
	 * Returns a string representation of this Switch object for deployment report.
	 * This method is used in deployment report in order to show the switch details in deployment report.
	 * @return A printable string.
	 */
    public String toStringForDeploymentReport()
	{
		// set switch properties
		String lString = "";
		
		// pick up name of the switch
		// witch specific name
		lString = lString + "~^" + Messages.getString("SwitchStatistics.Switch"+Integer.toString(this.mNumberOfPorts)+"PortsName") + " " + Messages.getString("Switch") + " " + ToolsBundle.getSwitchName(this.mName) + " " + Messages.getString("SwitchStatistics.Configuration") + "^" + "\n";

		
		// tell the number of ports
		lString = lString + "~" + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" + Messages.getString("SwitchStatistics.NumberOfPorts") + " : " + "~" + new Integer(this.mNumberOfPorts).toString() + "\n";

		// tell the status of virtual switches
		lString = lString + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" + Messages.getString("SwitchStatistics.VirtualSwitchMode")+ " : " + "~";
		
		// virtual switch mode info
		if(this.isVirtualSwitchMode())
		{
			lString = lString + Messages.getString("OnBig")  + "\n";
			// Same count as in the statistics: virtual switches with no assigned port are left
			// out.
			lString = lString + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" + Messages.getString("SwitchStatistics.NumberOfVirtualSwitches")+ " : " + "~" + Integer.toString(this.getNumberOfEnabledVirtualSwitches()) + "\n";
		}
		else
		{
			lString = lString + Messages.getString("OffBig") + "\n";
		}
		
		// tell the status of repeaters
		if(this.mIsWithRepeater)
		{
			lString = lString + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" + Messages.getString("SwitchStatistics.Repeaters")+ " : " + "~" + Messages.getString("SwitchStatistics.RepeatersUsed") + "\n" ;
		}
		else
		{
			lString = lString + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" + Messages.getString("SwitchStatistics.Repeaters")+ " : " + "~" + Messages.getString("SwitchStatistics.RepeatersNotUsed") + "\n" ;
		}
		
		// tell switch height
		lString = lString + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" + Messages.getString("SwitchStatistics.Height") + " : " + "~" + new Integer(this.mSwitchHeight).toString() + " " + this.mSwitchHeightInMetersOrFeet + "\n" + "\n";

		if(this.mVirtualSwitchMode)
		{				

			// string for unasigned ports (no virtual switch at all) - global port setiings
			String lVirtuaSwitchlPortString = IDENTATION_FOR_DEPLOYMENT_REPORT + "~" +
													Messages.getString("SwitchStatistics.UnassignedPorts") + " :" +
													"~" + "\n" +
													IDENTATION_FOR_DEPLOYMENT_REPORT;
			String lPortSeparator = "   ";
			for(int lPortCounter = 0; lPortCounter < this.mNumberOfPorts; lPortCounter++)
			{
				// check to which virtual switch this port is set to!
				
				// but pay atention - ID in settings is -1 because there is no vs
				if(this.mVirtualSwitchSettings.get(lPortCounter + 1) == -1)
				{
					// add virtual switch string
					lString = lString + lVirtuaSwitchlPortString;
					// set to be empty
					lVirtuaSwitchlPortString = "";
					// then add port number into string
					lString = lString + lPortSeparator + new Integer(lPortCounter + 1).toString();
					lPortSeparator = ", ";
				}
			}
			// The unassigned line is closed only when at least one port was listed under it.
			if(lVirtuaSwitchlPortString.length() == 0)
			{
				// after we wrote all unassigned ports, end the line
				lString = lString + "\n";
			}
			
			
			
			// FOR EVERY VIRTUAL SWITCH
			for(int lVirtualSwitchCounter = 0 ; lVirtualSwitchCounter < this.mNumberOfVirtualSwitches; lVirtualSwitchCounter++)
			{
					// pick up new channel confuguration 
					Hashtable<Integer, RadioDBObj> lTempChannelConfigurationHashtable = this.mVirtualSwitchRadioColletion.get(lVirtualSwitchCounter + 1);

					// virtual and rate identifier of the switch
					lVirtuaSwitchlPortString = "\n" + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" +
												"^" +
												Messages.getString("SwitchStatistics.VirtualSwitch.Short") + " " +
												new Integer(lVirtualSwitchCounter + 1).toString() + "\n" +
												"^" + "~" + "\n" +
												IDENTATION_FOR_DEPLOYMENT_REPORT + "~" +
												Messages.getString("SwitchStatistics.ChannelConfiguration")+ " :" + "\n" +
												"~" + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" +
												Messages.getString("SwitchStatistics.RadioBandChannelRate") + "~" + "\n";

					// print radios 1 to 4
					for(int lRadioNumber = 1; lRadioNumber < 5 ; lRadioNumber++)
					{
						// All four radios must exist in each virtual switch table from 1 to the
						// virtual switch count. A missing one throws NullPointerException.
						lVirtuaSwitchlPortString = lVirtuaSwitchlPortString + IDENTATION_FOR_DEPLOYMENT_REPORT +
													" " + 
													lTempChannelConfigurationHashtable.get(lRadioNumber).toStringForDeploymentReport() + "\n";
					}
					
					// tell port status
					
					lVirtuaSwitchlPortString = lVirtuaSwitchlPortString + "\n" + 
					                IDENTATION_FOR_DEPLOYMENT_REPORT + "~" + 
									Messages.getString("SwitchStatistics.Ports") + " " + 
									DeploymentSettingsDB.getInstance().getPreferredRatio()+ " :" +
									IDENTATION_FOR_DEPLOYMENT_REPORT + "~";
					lPortSeparator = "   ";
					
					for( int lPortCounter = 0 ; lPortCounter < this.mNumberOfPorts ; lPortCounter++ )
					{
						// The virtual switch block built above is added only before its first
						// matching port and then emptied. A virtual switch with no assigned port
						// adds nothing to the report, not even its radios. The Integer entry is
						// unboxed for the comparison, so every port from 1 to the port count needs
						// an entry.
						if ( this.mVirtualSwitchSettings.get(lPortCounter+1) == lVirtualSwitchCounter+1)
						{
							// add virtual switch string (only before the first port)
							lString = lString + lVirtuaSwitchlPortString;
							// set to be empty
							lVirtuaSwitchlPortString = "";
							// Only connected ports print a position. The pixel center is divided
							// by pixels per meter and then passed, with the preferred ratio, to
							// ToolsBundle.computeLengthIfOtherThanMeters. A center of 250 at 100
							// pixels per meter passes 2.5.
							if( this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled() )
							{
								// first, compute the actual deployment positioning
								double lComputedX = ToolsBundle.computeLengthIfOtherThanMeters(
										this.mConnectedPortsSettings.get(lPortCounter + 1).getCenterX()/
										DeploymentSettingsDB.getInstance().getPixelsPerMeter(),DeploymentSettingsDB.getInstance().getPreferredRatio());
								// truncate to two decimals
								lComputedX = (new Double(Math.floor(lComputedX)*100).intValue() + new Double( (Math.floor(lComputedX*100) - (Math.floor(lComputedX)*100) ) ).intValue()  ) / 100.0 ;

								double lComputedY = ToolsBundle.computeLengthIfOtherThanMeters(
										this.mConnectedPortsSettings.get(lPortCounter + 1).getCenterY()/
										DeploymentSettingsDB.getInstance().getPixelsPerMeter(),DeploymentSettingsDB.getInstance().getPreferredRatio());
								// truncate to two decimals
								lComputedY = (new Double(Math.floor(lComputedY)*100).intValue() + new Double( (Math.floor(lComputedY*100) - (Math.floor(lComputedY)*100) ) ).intValue()  ) / 100.0 ;
																
								// then add arranged string
								if ( lPortCounter < 9 )
									lString = lString + "\n" + "  " +
										IDENTATION_FOR_DEPLOYMENT_REPORT + 
										new Integer(lPortCounter + 1).toString() +
										" (" +
										Double.toString(lComputedX) +
										", " + 
										Double.toString(lComputedY) +
										")";
								else 
									lString = lString + "\n" +
										IDENTATION_FOR_DEPLOYMENT_REPORT + 
										new Integer(lPortCounter + 1).toString() +
										" (" +
										Double.toString(lComputedX) +
										", " + 
										Double.toString(lComputedY) +
										")";
							}
							else
							{
								// Ports 1 to 9 (counter below 9) get two extra spaces so their
								// single digit lines up with two-digit port numbers. This padding
								// is used in both the connected and the unconnected branches.
								if ( lPortCounter < 9 )
									lString = lString + "\n" + "  " +
									IDENTATION_FOR_DEPLOYMENT_REPORT + 
									(lPortCounter + 1) ;
								else 
									lString = lString + "\n" +
									IDENTATION_FOR_DEPLOYMENT_REPORT +
									(lPortCounter + 1) ;
							}
								
							lPortSeparator = ", ";
						}
					}
					
					// An empty block string means at least one port was listed, so the line is
					// closed. Otherwise nothing was written for this virtual switch.
					if(lVirtuaSwitchlPortString.length() == 0)
					{
						// after we wrote all ports for this virtual switch, end the line
						lString = lString + "\n";
					}
					
			}

			// return string
			return lString;
		}
		else
		{
			// Radios 1 to 4 are printed in fixed order from the channel configuration, which must
			// not be null here.
			lString = lString + IDENTATION_FOR_DEPLOYMENT_REPORT + "~" + Messages.getString("SwitchStatistics.RadioBandChannelRate") + "~" + "\n";
			// iterate trough all radio configuration
			for(int lRadioNumber = 1; lRadioNumber < 5 ; lRadioNumber++)
			{
				// run trough all radios from 1 to 4
				lString = lString + IDENTATION_FOR_DEPLOYMENT_REPORT + mChannelConfiguration.get(lRadioNumber).toStringForDeploymentReport() +  "\n";
			}
			
			
			// ADD PORT STATUS INFO, AT THE END 
			//=======================================================================================
			// tell port status

			lString = lString + "\n" +
					  IDENTATION_FOR_DEPLOYMENT_REPORT +
					  "~" +
					  Messages.getString("SwitchStatistics.SwitchPortStatus")+
					  " " +
					  DeploymentSettingsDB.getInstance().getPreferredRatio()+ " :" +
					  "~";
			String lPortSeparator = "   ";
			for( int lPortCounter = 0 ; lPortCounter < this.mNumberOfPorts ; lPortCounter++ )
			{
				// Same position rule as the virtual list: pixel center divided by pixels per
				// meter, then converted with the preferred ratio. Unconnected ports print their
				// number only.
				if( this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled() )
				{
					// first, compute the actual deployment positioning, rounded to two decimals
					double lComputedX = ToolsBundle.computeLengthIfOtherThanMeters(
							this.mConnectedPortsSettings.get(lPortCounter + 1).getCenterX()/
							DeploymentSettingsDB.getInstance().getPixelsPerMeter(),DeploymentSettingsDB.getInstance().getPreferredRatio());
					// Rounds to two decimals around the nearest whole number. For example, 2.346
					// gives 2 + round(234.6 - 200) / 100 = 2.35, and 2.6 gives 3 + round(260 -
					// 300) / 100 = 3 - 0.4 = 2.6. This list rounds while the virtual switch list
					// floors, so the same point can print differently in the two modes.
					lComputedX = Math.round(lComputedX) + Math.round( (lComputedX * 100.0) - (Math.round(lComputedX) * 100L) ) / 100.0 ;

					double lComputedY = ToolsBundle.computeLengthIfOtherThanMeters(
							this.mConnectedPortsSettings.get(lPortCounter + 1).getCenterY()/
							DeploymentSettingsDB.getInstance().getPixelsPerMeter(),DeploymentSettingsDB.getInstance().getPreferredRatio());
					// Rounds y to two decimals the same way as x, so 0.004 gives 0 + round(0.4) /
					// 100 = 0.0.
					lComputedY = Math.round(lComputedY) + Math.round( (lComputedY * 100.0) - (Math.round(lComputedY) * 100L) ) / 100.0 ;
					
					// then save the arranged string
					if ( lPortCounter < 9 )
						lString = lString + "\n" + "  " +
									IDENTATION_FOR_DEPLOYMENT_REPORT + 
									new Integer(lPortCounter + 1).toString() +
									" (" +
									Double.toString(lComputedX) +
									", " + 
									Double.toString(lComputedY) +
									")";
					else 
						lString = lString + "\n" +
									IDENTATION_FOR_DEPLOYMENT_REPORT + 
									new Integer(lPortCounter + 1).toString() +
									" (" +
									Double.toString(lComputedX) +
									", " + 
									Double.toString(lComputedY) +
									")";
				}
				else
				{
					// Same padding rule as the virtual list: ports 1 to 9 are shifted two spaces
					// to line up with ports 10 and up.
					if ( lPortCounter < 9 )
						
						lString = lString + "\n" + "  " +
									IDENTATION_FOR_DEPLOYMENT_REPORT + 
									new Integer(lPortCounter + 1).toString() ;
					else
						lString = lString + "\n" +
									IDENTATION_FOR_DEPLOYMENT_REPORT + 
									new Integer(lPortCounter + 1).toString() ;
				}
				lPortSeparator = ", ";
			}
			
			// Ends the switch section with a blank line.
			lString = lString + "\n" + "\n";
			
			// return
			return lString;
		}
	}
    
    /**
     * A method used to print out information
     * @return Additional info
     */
    @Override
	public String toString()
    {
		// The locations are dereferenced directly, so they must be non-null, as the constructors
		// and selfCheck ensure.
		String lString = "Name = " + this.mName + "; MAC Address = " + this.mMACAddress +
								"; Number of ports = " + new Integer(this.mNumberOfPorts).toString()+
								"; Number of virtual switches = " + new Integer(this.mNumberOfVirtualSwitches).toString()+
								"; Switch AP's have repeater = " + new Boolean(this.mIsWithRepeater).toString() +
								"; Switch is in virtual mode = " + new Boolean(this.mVirtualSwitchMode).toString() +
								"; Switch height = " + new Integer(this.mSwitchHeight).toString() + " " + this.mSwitchHeightInMetersOrFeet +
								"; Switch X location = " + this.mLocationX.toString() +
								"; Switch Y location = " + this.mLocationY.toString();
		
		
		Integer lTempChannelConfigurationChannel = 0;
		
		// see if there is information for virtual switch port settings or non virtual switch channel configuration
		if(this.mVirtualSwitchMode)
		{
			for(int lPortCounter = 0; lPortCounter < this.mNumberOfPorts; lPortCounter++)
			{
				// Each port's setting is dereferenced, so every port from 1 to the port count
				// needs an entry.
				lString = lString + "; Port number " + new Integer(lPortCounter + 1).toString() +  " is asigned to virtual switch " +
										this.mVirtualSwitchSettings.get(lPortCounter + 1).toString();
				if(this.mConnectedPortsSettings.get(lPortCounter + 1).getEnabled())
				{
					lString = lString + " and an AP is connected to it";
				}
				else
				{
					lString = lString + " and an AP isn't connected to it";
				}
			}
		
			
			for(int lVirtualSwitchCounter = 0; lVirtualSwitchCounter < this.mNumberOfVirtualSwitches; lVirtualSwitchCounter++)
			{
				// pick up new channel confuguration 
				Hashtable<Integer, RadioDBObj> lTempChannelConfigurationHashtable = this.mVirtualSwitchRadioColletion.get(lVirtualSwitchCounter + 1);
				// Hashtable keys come back in no fixed order, so the radios may not print as 1 to
				// 4.
				Enumeration<Integer> lChannelNumberEnumeration = lTempChannelConfigurationHashtable.keys();
				
				// add number
				lString = lString + "; Virtual switch number " +  new Integer(lVirtualSwitchCounter + 1).toString() + " has the next channel configuration : ";
				while(lChannelNumberEnumeration.hasMoreElements())
				{
					// append each radio
					lTempChannelConfigurationChannel = lChannelNumberEnumeration.nextElement();
					lString = lString + "; " + lTempChannelConfigurationHashtable.get(lTempChannelConfigurationChannel).toString();
				}
			}
		}
		else
		{
			// all channel configurations
			Enumeration<Integer> lChannelNumberEnumeration = this.mChannelConfiguration.keys();
			// Radios print in Hashtable key order, which is not guaranteed to be 1 to 4.
			while(lChannelNumberEnumeration.hasMoreElements())
			{
				// append each radio
				lTempChannelConfigurationChannel = lChannelNumberEnumeration.nextElement();
				lString = lString + "; " + this.mChannelConfiguration.get(lTempChannelConfigurationChannel).toString();
			}
			
			for(int lPortCounter = 0; lPortCounter < this.mNumberOfPorts; lPortCounter++)
			{
				lString = lString + "; Port number " + new Integer(lPortCounter + 1).toString();
				if(this.mConnectedPortsSettings.get(lPortCounter +1).getEnabled())
				{
					lString = lString + " is connected to an AP";
				}
				else
				{
					lString = lString + " is not connected to an AP";
				}
			}
		}
		
		return lString;
    }//toString method

}//SwitchDBObj class
