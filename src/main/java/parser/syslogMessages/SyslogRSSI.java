package parser.syslogMessages;

import java.util.Hashtable;
import java.util.Vector;

public class SyslogRSSI extends SyslogMessagePersistance{
	
	//RSSIMessage Constants:
	//First index between the spaces
	public static final int RSSI_DATA_STARTING_INDEX = 4;
	public static final int PORT_NUMBER_VALUE = 411;
	public static final int ASSOCIATION_ID_VALUE = 412;
	public static final int RSSI_VALUE = 413;
	
	private int mChannelNumber;
	
	//A list of all associated parts in the message.
	//data in these parts is the port number, the AssociationID and the RSSI value
	private Vector<Hashtable<Integer,Integer>> mAllRSSIPartMessages;
	
	public SyslogRSSI(String pOriginalMessage) {
		super(pOriginalMessage);
		parseMessage();
	}

	@Override
	protected void parseMessage() {
		String [] lInternalResult = getOriginalMessage().split("\\s");
		// the channel field is the fourth token
		String [] lChannelIncludedArray = lInternalResult [3].split("=");
		mAllRSSIPartMessages = new Vector<Hashtable<Integer,Integer>>();
		mChannelNumber = Integer.parseInt(lChannelIncludedArray[1])+ 1;
		//the last two entries are not part of the RSSI triplets
		for (int lSingleRSSIMessagePartIndex = RSSI_DATA_STARTING_INDEX ; 
			 lSingleRSSIMessagePartIndex < (lInternalResult.length - 2) ; 
			 lSingleRSSIMessagePartIndex += 3){
			Hashtable<Integer,Integer> lTempMessagePartHashTable = new Hashtable<Integer,Integer>();
			int lPortNumber = Integer.parseInt(lInternalResult[lSingleRSSIMessagePartIndex])+1;
			int lAssociationID = Integer.parseInt(lInternalResult[lSingleRSSIMessagePartIndex + 1]);
			int lRSSI = Integer.parseInt(lInternalResult[lSingleRSSIMessagePartIndex + 2]);
			lTempMessagePartHashTable.put(PORT_NUMBER_VALUE, lPortNumber);
			lTempMessagePartHashTable.put(ASSOCIATION_ID_VALUE, lAssociationID);
			lTempMessagePartHashTable.put(RSSI_VALUE, lRSSI);
			mAllRSSIPartMessages.add(lTempMessagePartHashTable);
			System.out.println(lPortNumber + " apNum  " + "\t" + lAssociationID + " deviceNUM  " 
			           + "\t" + lRSSI + "  in_RSSI" + "\n");
		}
		Hashtable<Integer,Integer> lTempMessagePartHashTable = null;
	}
	
	public int getChannelNumber(){
		return mChannelNumber;
	}
	
	public Vector<Hashtable<Integer,Integer>> getAllRSSIPartMessages(){
		return mAllRSSIPartMessages;
	}
	
	@Override
	public synchronized void finalize(){
		mAllRSSIPartMessages.clear();
		this.mAllRSSIPartMessages = null;
		super.finalize();
	}

	@Override
	public String toString() {
		return null;
		
	}

}
