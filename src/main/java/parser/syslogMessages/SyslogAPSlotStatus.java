/*
 * Builds a per-AP, per-radio traffic record from one slot status line and stores its numbers in
 * the inherited values table under the _VALUE keys. Token 2 gives the AP and radio. The token
 * count picks between a traffic layout and a history layout, and the choice is recorded under
 * IS_MESSAGE_HISTORY_VALUE.
 */
package parser.syslogMessages;

public class SyslogAPSlotStatus extends SyslogMessagePersistance{

	//APSlotStatus Fields:
	public static final int AP_NUMBER_IN_CHANNEL_AP_INDEX = 0;
	public static final int RADIO_NUMBER_IN_CHANNEL_AP_INDEX = 1;
	/**
	 * These are token positions after splitting on whitespace; UPLOADED_PACKETS_INDEX and
	 * HISTORIC_CONSTANT_INDEX both use 5 because each belongs to a different layout.
	 */
	public static final int DOWNLOADED_PACKETS_INDEX = 10;
	public static final int UPLOADED_PACKETS_INDEX = 5;
	public static final int DOWNLOADED_BYTES_INDEX = 12;
	public static final int UPLOADED_BYTES_INDEX = 7;	
	public static final int RECORDED_PACKETS_INDEX = 3;
	public static final int ACK_PACKETS_INDEX = 4;
	public static final int HISTORIC_CONSTANT_INDEX = 5;
	public static final int SENT_PACKETS_INDEX = 6;

	//APSlotStatus Constants:
	public static final int MINIMUM_LENGTH_FOR_TRAFIC_MESSAGE = 13;
	/**
	 * These are keys into the values table, not message data; readers cast by key: Integer for AP,
	 * radio, ack and historic entries, Long for packet and byte counts, Boolean for the history
	 * flag.
	 */
	public static final int AP_NUMBER_VALUE = 611;
	public static final int RADIO_NUMBER_VALUE = 612;
	public static final int DOWNLOADED_PACKETS_VALUE = 613;
	public static final int UPLOADED_PACKETS_VALUE = 614;
	public static final int DOWNLOADED_BYTES_VALUE = 615;
	public static final int UPLOADED_BYTES_VALUE = 616;
	public static final int RECORDED_PACKETS_VALUE = 617;
	public static final int ACK_PACKETS_VALUE = 618;
	public static final int HISTORIC_CONSTANT_VALUE = 619;
	public static final int SENT_PACKETS_VALUE = 620;
	public static final int IS_MESSAGE_HISTORY_VALUE = 621;
	
	public SyslogAPSlotStatus(String pOriginalMessage){
		super(pOriginalMessage);
		parseMessage();
	}
	
	@Override
	protected void parseMessage(){
		int lAPPortNumber; // variable to store AP number parsed from original message
		int lSlot; // variable to store Radio number parsed from original message
		String[] lChannelAndAPStringResult; // contains channel value and AP number
		String[] lInternalResult = getOriginalMessage().split("\\s");
		// Token 2 has the form a/b:rest; for "3/1:x" the AP becomes 3+1 = 4 and the radio 1+1 = 2,
		// and a token without / or with a non-number throws from the constructor.
		lChannelAndAPStringResult = lInternalResult[2].split("/");
		// AP Slot number, counted from one
		lAPPortNumber = (Integer.parseInt(lChannelAndAPStringResult[0])+1);
		// Slot number, counted from one
		lSlot = (Integer.parseInt(lChannelAndAPStringResult[1].split(":")[0])+1);
		// A line of 13 or more tokens is read as traffic; anything shorter is read as history and
		// needs at least 7 tokens.
		if (lInternalResult.length >= MINIMUM_LENGTH_FOR_TRAFIC_MESSAGE){
			getValues().put(AP_NUMBER_VALUE, lAPPortNumber);
			getValues().put(RADIO_NUMBER_VALUE, lSlot);
			getValues().put(DOWNLOADED_PACKETS_VALUE, Long.parseLong(lInternalResult[DOWNLOADED_PACKETS_INDEX]));
			getValues().put(UPLOADED_PACKETS_VALUE, Long.parseLong(lInternalResult[UPLOADED_PACKETS_INDEX]));
			getValues().put(DOWNLOADED_BYTES_VALUE, Long.parseLong(lInternalResult[DOWNLOADED_BYTES_INDEX]));
			getValues().put(UPLOADED_BYTES_VALUE, Long.parseLong(lInternalResult[UPLOADED_BYTES_INDEX]));
			getValues().put(IS_MESSAGE_HISTORY_VALUE, false);
		}
		else {
			getValues().put(AP_NUMBER_VALUE, lAPPortNumber);
			getValues().put(RADIO_NUMBER_VALUE, lSlot);
			getValues().put(RECORDED_PACKETS_VALUE, Long.parseLong(lInternalResult[RECORDED_PACKETS_INDEX]));
			getValues().put(ACK_PACKETS_VALUE, Integer.parseInt(lInternalResult[ACK_PACKETS_INDEX]));
			getValues().put(HISTORIC_CONSTANT_VALUE, Integer.parseInt(lInternalResult[HISTORIC_CONSTANT_INDEX]));
			getValues().put(SENT_PACKETS_VALUE, Long.parseLong(lInternalResult[SENT_PACKETS_INDEX]));
			getValues().put(IS_MESSAGE_HISTORY_VALUE, true);
		}		
	}
	
	@Override
	public String toString() {
        return new String ("AP Data String : " +
    	                   "AP Number = " + getValues().get(AP_NUMBER_VALUE) + ", " +
    	                   "Station Radio Number = " + getValues().get(RADIO_NUMBER_VALUE) + ", " +
    	                   "Downloaded Packets = " + getValues().get(DOWNLOADED_PACKETS_VALUE) + ", " +
    	                   "Uploaded Packets = " + getValues().get(UPLOADED_PACKETS_VALUE) + ", " +
    	                   "Downloaded Bytes = " + getValues().get(DOWNLOADED_BYTES_VALUE) + ", " +
    	                   "Uploaded Bytes = " + getValues().get(UPLOADED_BYTES_VALUE));                    	       
	}
}
