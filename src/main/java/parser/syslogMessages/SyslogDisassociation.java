/*
 * Reads one disassociation line into a channel number, a device number and a MAC address from
 * fixed whitespace token positions and exposes them through getters.
 */
package parser.syslogMessages;

public class SyslogDisassociation extends SyslogMessagePersistance{
	public static final int FIRST_MAC_ADDRESS_INDEX = 7;
	public static final int STATION_INDEX = 5;
	public static final int CAHNNEL_INDEX = 3;
	
	private int mDeviceNumber;
	private int mChannelNumber;
	private String mMACAddress;
	
	public SyslogDisassociation(String pOriginalMessage) {
		super(pOriginalMessage);
		parseMessage();
	}
	

	@Override
	protected void parseMessage() {
		String [] lParseResult = getOriginalMessage().split("\\s");
		for (String lPart : lParseResult)
		{
			System.out.println(lPart);
		}
		// Token 3 is key=value and the channel adds one, so "x=2" gives channel 3; the line needs
		// at least 8 tokens or the constructor throws.
		mChannelNumber = Integer.parseInt(lParseResult[CAHNNEL_INDEX].split("=")[1]) + 1;
		System.out.println("dddd");
			mDeviceNumber = Integer.parseInt(lParseResult[STATION_INDEX]);
			mMACAddress = new String(lParseResult[FIRST_MAC_ADDRESS_INDEX]);
	}
	
	public int getDeviceNumber(){
		return mDeviceNumber;
	}
	
	public String getMACAddress(){
		return mMACAddress;
	}
	
	public int getChannelNumber(){
		return mChannelNumber;
	}


	@Override
	public String toString() {
		String lString = "Syslog Disassociation String : ";
		lString += ("Station Number " + Integer.toString(mDeviceNumber)
						+ " has MAC Address " + mMACAddress + ", ");
		return lString;		
		
	}

}
