package parser.syslogMessages;

import java.util.Hashtable;

import utils.ErrorLogger;

/**
 * SyslogMessagePersistance is an abstract class, meaning that there is no object of this, only objects of its descendants.
 * It holds the original message as received and the values that were extracted from it by the descendant's parser.
 */
public abstract class SyslogMessagePersistance {
    private String mOriginalMessage;
	
	private Hashtable<Integer,Object> mValuesHashtable;
	
	public SyslogMessagePersistance(String pOriginalMessage){
		setOriginalMessage(pOriginalMessage);
		mValuesHashtable = new Hashtable<Integer,Object>();
	}
	
	public synchronized String getOriginalMessage(){
		return mOriginalMessage;
	}
		
	public synchronized Hashtable<Integer,Object> getValues(){
		return mValuesHashtable;
	}
	
	public synchronized void setOriginalMessage(String pOriginalMessage){
		mOriginalMessage = pOriginalMessage;
	}
	
	protected abstract void parseMessage();
	
	@Override
	public abstract String toString();
	
	@Override
	public synchronized void finalize(){
		mValuesHashtable.clear();
		this.mValuesHashtable = null;
		this.mOriginalMessage = null;	
		try {
			super.finalize();
		} catch (Throwable e) {
			ErrorLogger.getInstance().info("SyslogMessagePersistance (could be any kind of Syslog)- finalize - error occured while finalizing the message " + e.getMessage() + " " + e,2);
		}
	}
}
