/*
 * Carries a fixed error text from the parser to its observers; nothing is parsed, so the inherited
 * values table stays empty and getErrorMessage returns the given text.
 */
package parser.syslogMessages;

public class SyslogErrorMessage extends SyslogMessagePersistance{
	
	private String mMessageToShow;
	
	public SyslogErrorMessage(String pErrorMessage) {
		super(pErrorMessage);
		mMessageToShow = pErrorMessage;
		parseMessage();
	}

	@Override
	protected void parseMessage() {
		//Do nothing, this is just a message.
	}
	
	public String getErrorMessage(){
		return mMessageToShow;
	}

	@Override
	public String toString() {
        return new String ("this is an Error Message Syslog : " + getErrorMessage());    	
	}
	
}
