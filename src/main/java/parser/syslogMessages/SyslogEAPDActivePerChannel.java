/*
 * Turns an active-AP line into one Boolean flag per switch port and stores the array under
 * APS_ARE_ON_VALUE, where toString and callers read it back. The array length is the port count
 * the parser passes in.
 */
package parser.syslogMessages;

import utils.ErrorLogger;

public class SyslogEAPDActivePerChannel extends SyslogMessagePersistance{

	public static final int FIRST_AP_INDEX_OLD_VERSION = 7;
	public static final int FIRST_AP_INDEX = 5;
	public static final int CHANNEL_INDEX = 3;
	public static final int APS_ARE_ON_VALUE = 717;
	
	private int mMaxSwitchPorts;
	
	public SyslogEAPDActivePerChannel(String pOriginalMessage, int pMaxSwitchPorts){
		super(pOriginalMessage);
		this.mMaxSwitchPorts = pMaxSwitchPorts;
		parseMessage();
	}
	
	@Override
	protected synchronized void parseMessage(){
		//One flag per switch port, all off until the message lists the port as active
		Boolean [] lAPsAreOnArray = new Boolean[mMaxSwitchPorts];
		for (int i = 0; i < mMaxSwitchPorts ; i++ ){
			lAPsAreOnArray[i] = false;
		}
		String [] lResult = getOriginalMessage().split("\\s");
		// With fewer than four tokens, every flag stays false.
		if (lResult.length < (CHANNEL_INDEX +1)){
			ErrorLogger.getInstance().info("SyslogEAPDActivePerChannel - parseMessage - message shorter than " + (CHANNEL_INDEX +1) + " Characters, meaning there is no information about the active APs ", 2);
		}
		else if (lResult[CHANNEL_INDEX].equalsIgnoreCase("on")){
			if (lResult.length > FIRST_AP_INDEX){
				for (int lIndex = FIRST_AP_INDEX_OLD_VERSION ; lIndex < lResult.length ; lIndex++){
					// AP numbers are used unchanged as zero-based indexes, and a non-numeric token
					// throws out of the constructor.
					int lAPNumber = Integer.parseInt(lResult[lIndex]);
					markAPAsOn(lAPsAreOnArray, lAPNumber);
				}
			}
		}
		else {
			if (lResult.length > FIRST_AP_INDEX){
				// With 4 ports and tokens from index 5 reading "0 2", the flags become true,
				// false, true, false.
				for (int lIndex = FIRST_AP_INDEX ; lIndex < lResult.length ; lIndex++){
					int lAPNumber = Integer.parseInt(lResult[lIndex]);
					markAPAsOn(lAPsAreOnArray, lAPNumber);
				}
			}			
		}
		getValues().put(APS_ARE_ON_VALUE, lAPsAreOnArray);
	}

	/**
	 * A number below zero, or at or above the port count, is logged and skipped instead of
	 * throwing.
	 */
	private void markAPAsOn(Boolean [] pAPsAreOnArray, int pAPNumber){
		if (pAPNumber >= 0 && pAPNumber < pAPsAreOnArray.length){
			pAPsAreOnArray[pAPNumber] = true;
		}
		else {
			ErrorLogger.getInstance().info("SyslogEAPDActivePerChannel - parseMessage - AP number " + pAPNumber + " is outside the switch ports range", 2);
		}
	}

	@Override
	public synchronized String toString() {
        String lString = "Syslog EAPD String : ";
        Boolean [] lAPsAreOnArray = (Boolean[])getValues().get(APS_ARE_ON_VALUE);
        for (int lAPArrayIndex = 0 ; lAPArrayIndex < lAPsAreOnArray.length ; lAPArrayIndex++){
        	if (lAPsAreOnArray[lAPArrayIndex]){
        		lString += "AP " + lAPArrayIndex + " Is on, ";
        	}
        }
        return lString;
	}

}
