/*
 * Parses an association line into a channel number and a table from MAC address to device number,
 * which callers read through the two getters.
 */
package parser.syslogMessages;

import java.util.Enumeration;
import java.util.Hashtable;

public class SyslogAssociation extends SyslogMessagePersistance{
	//Used for parsing
	public static final int FIRST_MAC_ADDRESS_INDEX = 4;
	public static final int STATION_INDEX = 3;
	
	private Hashtable<String,Integer> mStationDataHashtable;
	private int mChannelNumber;
	
	public SyslogAssociation(String pOriginalMessage) {
		super(pOriginalMessage);
		parseMessage();
	}

	@Override
	protected void parseMessage() {
		String [] lParseResult = getOriginalMessage().split("\\s");
		// Token 3 is key=value and the channel adds one, so "ch=0" gives channel 1.
		mChannelNumber = Integer.parseInt(lParseResult[STATION_INDEX].split("=")[1]) + 1;
		mStationDataHashtable = new Hashtable<String, Integer>();
		// pairs of device number and MAC address
		for(int lMaxAddressesIndex = FIRST_MAC_ADDRESS_INDEX;
			lMaxAddressesIndex < lParseResult.length - 1 ; 
			lMaxAddressesIndex+=2){
				// Pairs start at token 4 and the loop stops one short of the end, so a lone
				// trailing token is dropped; "5 aa 6 bb" gives {aa=5, bb=6}, and a repeated MAC
				// keeps its later device number.
				int lDeviceNumber = Integer.parseInt(lParseResult[lMaxAddressesIndex]);
				String lMACAddress = new String(lParseResult[lMaxAddressesIndex + 1]);
				mStationDataHashtable.put(lMACAddress, lDeviceNumber);			
		}		
	}
	
	public Hashtable<String,Integer> getStationsAssociationData(){
		return mStationDataHashtable;
	}
	
	public int getChannelNumber(){
		return mChannelNumber;
	}
	
	@Override
	public synchronized void finalize(){
		mStationDataHashtable.clear();
		this.mStationDataHashtable = null;
		super.finalize();
	}

	@Override
	public String toString() {
		String lString = "Syslog Association String : ";
    
		// Entries appear in the Hashtable's enumeration order, not in message order.
		Enumeration<String> lMACAddressesEnumeration = mStationDataHashtable.keys();

		while (lMACAddressesEnumeration.hasMoreElements()){
			String lTempMACAddress = lMACAddressesEnumeration.nextElement();
			lString += "Station Number " + Integer.toString(mStationDataHashtable.get(lTempMACAddress)) +
                   " has MAC Address " + lTempMACAddress + ", ";
		}
		lMACAddressesEnumeration = null;
    
		return lString;
		
	}

}
