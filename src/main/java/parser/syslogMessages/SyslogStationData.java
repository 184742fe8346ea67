/*
 * Reads one station statistics line split on single whitespace characters, taking the MAC address,
 * the association ID and four packet and byte counters from fixed token positions. parseMessage
 * runs from the constructor and puts each value into the inherited values store under the key
 * constants. toString reads the same keys back to build a one-line summary.
 */
package parser.syslogMessages;

public class SyslogStationData extends SyslogMessagePersistance{
	
	/**
	 * These are positions in the split token array. The split is on each single whitespace
	 * character, so two spaces in a row add an empty token and shift every later position by one.
	 */
	public static final int MAC_ADDRESS_INDEX = 3;
    public static final int STATION_ASSOCIATION_ID_INDEX = 1;
	public static final int DOWNLOADED_PACKETS_INDEX = 11; //dl
    public static final int UPLOADED_PACKETS_INDEX = 6;  //ul
    public static final int DOWNLOADED_BYTES_INDEX = 13;  //dl
    public static final int UPLOADED_BYTES_INDEX = 8;   //ul
    
    /**
     * These are keys for the values store, kept apart from the token positions above, so toString
     * looks values up by these numbers rather than by index.
     */
    public static final int MAC_ADDRESS_VALUE = 811;
    public static final int STATION_ASSOCIATION_ID_VALUE = 812;
    public static final int DOWNLOADED_PACKETS_VALUE = 813;
    public static final int UPLOADED_PACKETS_VALUE = 814;
    public static final int DOWNLOADED_BYTES_VALUE = 815;
    public static final int UPLOADED_BYTES_VALUE = 816;
    
	public SyslogStationData(String pOriginalMessage)
	{
		super(pOriginalMessage);
		parseMessage();
	}
	
	@Override
	protected void parseMessage() {
		 System.out.println(getOriginalMessage());
		 String[] lResult;
         lResult = getOriginalMessage().split("\\s");
         int lAssociationID;
         String lMACAddress;
         String[] lSecondSplit;
         String[] lThirdSplit;
         // Token 1 holds the ID between '#' and the next ':', so a token "x#12:y" yields 12; a
         // token without '#' throws ArrayIndexOutOfBoundsException.
         lSecondSplit = lResult[STATION_ASSOCIATION_ID_INDEX].split("#");
         lThirdSplit = lSecondSplit[1].split(":");
         lAssociationID  = Integer.parseInt(lThirdSplit[0]);
         lMACAddress = new String(lResult[MAC_ADDRESS_INDEX]);
         
         getValues().put(MAC_ADDRESS_VALUE,lMACAddress);
         getValues().put(STATION_ASSOCIATION_ID_VALUE,lAssociationID);
         // Counters are parsed as long and stored boxed; a non-numeric or missing token throws out
         // of the constructor, so no half-filled object is returned.
         getValues().put(DOWNLOADED_PACKETS_VALUE, Long.parseLong(lResult[DOWNLOADED_PACKETS_INDEX]));
         getValues().put(UPLOADED_PACKETS_VALUE, Long.parseLong(lResult[UPLOADED_PACKETS_INDEX]));
         getValues().put(DOWNLOADED_BYTES_VALUE,Long.parseLong(lResult[DOWNLOADED_BYTES_INDEX]));
         getValues().put(UPLOADED_BYTES_VALUE,Long.parseLong((lResult[UPLOADED_BYTES_INDEX])));

	}

	@Override
	public String toString() {
		return new String("Station Data String : MAC Address = " + getValues().get(MAC_ADDRESS_VALUE) + "," +
		                   " Station Association ID = " + getValues().get(STATION_ASSOCIATION_ID_VALUE) + "," +
                           " Downloaded Packets = " + getValues().get(DOWNLOADED_PACKETS_VALUE)+  "," +
                           " Uploaded Packets = " + getValues().get(UPLOADED_PACKETS_VALUE)+  "," +
                           " Downloaded Bytes = " + getValues().get(DOWNLOADED_BYTES_VALUE) + "," +
                           " Uploaded Bytes = " + getValues().get(UPLOADED_BYTES_VALUE));
	}

}
