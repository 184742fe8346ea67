/*
 * Splits a whitespace-separated syslog line into tokens and takes a radio number from token 4. It
 * then reads tokens from index 5 on as triples of AP number, association ID and a third number,
 * and stores each accepted association ID with its AP number in the inherited values store. The
 * constructor records the port count and runs the parse at once, so a built object is already
 * filled.
 */
package parser.syslogMessages;

import utils.ErrorLogger;

public class SyslogSelectedWinners extends SyslogMessagePersistance{  //parse the "selected winners" string
	
	public static final int SELECTED_DATA_FIRST_MESSAGE_INDEX = 5;
	private int mMaxSwitchPorts;
	private int mRadioNumber;
	public SyslogSelectedWinners(String pOriginalMessage,int pMaxSwitchPorts)
	{
		super(pOriginalMessage);
		// Set before parseMessage is called, because the parse sizes an array from this count; a
		// negative count makes that array creation throw NegativeArraySizeException.
		mMaxSwitchPorts = pMaxSwitchPorts;
		parseMessage();
	}

	@Override
	protected void parseMessage() 
	{
		boolean [] lWinnerPorts  = new boolean[mMaxSwitchPorts];
		int lPortIterator;
	    for(lPortIterator = 0;lPortIterator<mMaxSwitchPorts;lPortIterator++)		
	    {
	    	lWinnerPorts[lPortIterator] = false;
	    }
	    
		String temp_copy = new String(getOriginalMessage());
		String[] lFirstParseresult;
		int     lTempAP = -1;
		int     lTempAssociationID;
		int     lSupposedToBeRSSIButIsActuallyTheFixedNumber21;
		int     index;
		lFirstParseresult    = temp_copy.split("\\s"); //whitespace is the delimiter
    	
        // Token 4 is a key=value pair, and the part after '=' plus one becomes the radio number,
        // so "x=0" gives 1; a token without '=' throws ArrayIndexOutOfBoundsException.
        mRadioNumber = Integer.parseInt((lFirstParseresult[4].split("="))[1]) + 1;
		// Stepping by three while index stays below length-2 keeps index+2 in range. With 11
		// tokens, triples start at 5 and 8, and any one or two trailing tokens are skipped.
		for(index = SELECTED_DATA_FIRST_MESSAGE_INDEX; index<(lFirstParseresult.length-2);index+=3)
		{
			lTempAP 				             				     = Integer.parseInt(lFirstParseresult[index]) + 1;  //make the AP number human readable
			lTempAssociationID 									 = Integer.parseInt(lFirstParseresult[index+ 1]) ;
			lSupposedToBeRSSIButIsActuallyTheFixedNumber21       = Integer.parseInt(lFirstParseresult[index+ 2]) ;
			// Only IDs from 0 to 2007 whose third value is positive are stored, keyed by ID, so a
			// repeated ID is put again with its later AP. An in-range ID whose third value is zero
			// or less is dropped without a log entry.
			if((lTempAssociationID >= 0)&&(lTempAssociationID <= 2007)&&(lSupposedToBeRSSIButIsActuallyTheFixedNumber21 > 0))
            {
				  getValues().put(lTempAssociationID,lTempAP);
									
			}
			else if(lTempAssociationID < 0)
			{
				ErrorLogger.getInstance().info("SyslogSelectedWinners - parseMessage - invalid associaion id : " + lTempAssociationID, 2);
			}
			else if(lTempAssociationID > 2007)
			{
				ErrorLogger.getInstance().info("SyslogSelectedWinners - parseMessage - association ID (" + lTempAssociationID +") is larger than the " +
						                       "maximum number of stations allowed " + lTempAssociationID, 2);
			}
		}

	}
	
	public int getRadioNumber()
	{
		return mRadioNumber;
	}

	public String toString() {
		return null;
	}
}
