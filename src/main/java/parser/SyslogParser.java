/*
 * Listens on a UDP port for syslog text from one sender address and sorts each datagram by its
 * second whitespace token. It builds the matching message object and hands it to every registered
 * Observer. The class keeps one instance per address: the constructor starts the receiving thread
 * at once, and asking getInstance for another address stops the old instance and makes a new one.
 * The thread idles until setMaxSwitchPorts supplies a non-zero port count, and it can be paused
 * with setSleepTime. It ends through stopSyslog or a receive failure, after which it closes its
 * socket and drops all observers.
 */
package parser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Observable;

import parser.syslogMessages.SyslogAPSlotStatus;
import parser.syslogMessages.SyslogAssociation;
import parser.syslogMessages.SyslogDisassociation;
import parser.syslogMessages.SyslogEAPDActivePerChannel;
import parser.syslogMessages.SyslogErrorMessage;
import parser.syslogMessages.SyslogRSSI;
import parser.syslogMessages.SyslogSelectedWinners;
import parser.syslogMessages.SyslogStationData;

import utils.Consts;
import utils.ETProperties;
import utils.ErrorLogger;

public class SyslogParser extends Observable implements Runnable {

	/**
	 * Zero marks a switch port count not yet supplied; while mMaxSwitchPorts holds it, run()
	 * receives nothing.
	 */
	static final int SWITCH_PORTS_NUMBER_UNASSIGNED = 0;
	/**
	 * Milliseconds slept per loop pass while the port count is unassigned, so the thread checks
	 * for a port count every 2 ms.
	 */
	static final int PORTS_NUMBER_UNASSIGNED_SLEEP_TIME = 2;
	static final int MAP_CALCULATION_SLEEP_TINE = 50;
	/**
	 * A datagram longer than this buffer is cut to its first 1500 bytes by the socket, so the tail
	 * of a long message is lost.
	 */
	static final int DEFAULT_BUFFER_SIZE = 1500;
	
	/**
	 * Written by stopSyslog from another thread and read by the loop, hence volatile; it is also
	 * checked before each notification, so a stopped parser delivers nothing more.
	 */
	private volatile boolean mKeepRunning;
	
    /**
     * When set, each loop pass sleeps mSleepTime milliseconds instead of receiving, which pauses
     * handling without closing the socket.
     */
    private boolean mSleep;
    
    private long mSleepTime;
    
    private Thread mThisThread;
    
    private static SyslogParser mSyslogParser;
    
    /**
     * Only datagrams from this sender address are parsed; packets from any other host are read and
     * discarded.
     */
    private static String mIPAddress;    

    /**
     * Passed to the winners and active-AP messages to size their per-port data; zero keeps the
     * loop idle.
     */
    private int mMaxSwitchPorts;
    
    private boolean mSwitchStillConnected;
    
    /**
     * Copy of the open socket, so stopSyslog can close it from another thread and wake a blocked
     * receive.
     */
    private volatile DatagramSocket mDatagramSocket;
       
	private SyslogParser(int pMaxSwitchPorts) {
		this.mMaxSwitchPorts = pMaxSwitchPorts;
        mSwitchStillConnected = false;
        this.mKeepRunning = true;
       	this.mThisThread = new Thread(this,"SyslogParser");
		this.mThisThread.start();
	}
	
	public void start() {
	}
	
	/**
	 * Opens the socket, then loops: it idles while the port count is zero, sleeps while paused,
	 * and otherwise receives one datagram and dispatches it. After a stop, the loop ends and run
	 * takes the normal exit below. The outer catch handles a failed receive, a failure to open the
	 * socket, and any exception a message class throws while parsing.
	 */
	public void run() {
		// Cleared only when a receive fails while still running; only then does the outer handler
		// send observers an error message, so a socket that never opened reports nothing to them.
		boolean lSyslogConnectionSuccessful = true;
		// Stays true until the first datagram arrives; it selects the longer timeout after that
		// and tells the outer handler whether the connection was lost while connecting or during
		// the run.
		boolean lFirstSyslogRun = true;
		DatagramSocket lDatagramSocket = null;
		try {
			int lPortNumber = ETProperties.getInstance().getPortNumber();
			// Create an array to hold message and fill the buffer with data from the packet 
			byte[] log_buffer = new byte[DEFAULT_BUFFER_SIZE];
			DatagramPacket lDatagramPacket = new DatagramPacket(log_buffer,0,log_buffer.length);
			lDatagramSocket = new DatagramSocket(lPortNumber);
			mDatagramSocket = lDatagramSocket;
			//Set the size of socket buffer
			lDatagramSocket.setSendBufferSize(DEFAULT_BUFFER_SIZE);
			lDatagramSocket.setReceiveBufferSize(log_buffer.length);
			// The first receive waits at most 6000 ms; if nothing arrives, the timeout ends the
			// run with the lost-when-connecting error.
			lDatagramSocket.setSoTimeout(6000);
			while (this.mKeepRunning){
				lSyslogConnectionSuccessful = true;
				mSwitchStillConnected = true;
				if (mMaxSwitchPorts == SWITCH_PORTS_NUMBER_UNASSIGNED){
	        		Thread.sleep(PORTS_NUMBER_UNASSIGNED_SLEEP_TIME);
	        	}
	            else {
	            	if (mSleep){
	            		Thread.sleep(mSleepTime);
	            	}
	            	else {
			            try {
		        			lDatagramSocket.receive(lDatagramPacket);
		        		}
		        		//A failed receive ends the loop; unless the parser was stopped, the outer handler then notifies the observers of the lost connection
		                catch (Exception e){
		                	if (!mKeepRunning){
		                		break;
		                	}
		                	lSyslogConnectionSuccessful = false;
		                	throw new Exception(e.getMessage());
		                }
		                if (lFirstSyslogRun){
		                	// After the first datagram, the allowed silence grows to 10000 ms; a
		                	// longer gap ends the run with the lost-during-run error.
		                	lDatagramSocket.setSoTimeout(10000);
		                	lFirstSyslogRun = false;
		                }
		                Thread.sleep(1);
		                String lMessage;
		                if (mIPAddress.equals(lDatagramPacket.getAddress().getHostAddress())){
		                	lMessage = new String(log_buffer,0,lDatagramPacket.getLength());
		                	String[] result1;
		                	// Splitting on single whitespace characters means two adjacent spaces
		                	// yield an empty token and shift every index the message classes use.
		                	result1 = lMessage.split("\\s");
		                	//if this is a message header (information about the incoming messages
		                    if ((result1.length > 1) && (result1[1].equals(Consts.PARSER_RSSI_HEADER_STRING))){
		                    	SyslogRSSI lRSSIMessage = new SyslogRSSI(lMessage);
		                    	if (mKeepRunning){
		                    		setChanged();
		                    		notifyObservers(lRSSIMessage);
		                    	}
		                    }
		                    else {
		            			// This test and the RSSI test need only two tokens; the kinds
		            			// below need at least three.
		            			if ((result1.length > 1) && (result1[1].equals(Consts.PARSER_SELECTED_HEADER_STRING))){
		            				System.out.println("SELECTED_WINNER_HEADER");
		                			SyslogSelectedWinners lWinnerAPsMessage = new SyslogSelectedWinners(lMessage,mMaxSwitchPorts);
		                			if (mKeepRunning){
		                				setChanged();
		                				notifyObservers(lWinnerAPsMessage);
		                			}
		                		}
		                		else if (result1.length > 2){
		                			if (result1[1].equals(Consts.PARSER_AP_SLOT_STATUS_HEADER_STRING)){
		                				System.out.println("AP_SLOT_STATUS");
		                				SyslogAPSlotStatus lAPSlotStatusMessage = new SyslogAPSlotStatus(lMessage);
		                				if (mKeepRunning){
		                					setChanged();
		                					notifyObservers(lAPSlotStatusMessage);
		                				}
		                			}
		                		    else if (result1[1].startsWith(Consts.PARSER_STATION_DATA_HEADER_STRING)){
		                		        // Token 1 holds the header, token 3 the MAC address and
		                		        // token 6 the uplink packet count; for a token 1 of
		                		        // "hdr#7:2", splitting on # gives "7:2" at index 1, and
		                		        // splitting that on : gives device number 7.
		                		        int staI = 1 , macStrI = 3 , upPktsI = 5+1;
		                		        SyslogStationData lStationDataMessage = null;
		                		        try {
		                		    	String [] result = lMessage.split("\\s");
		                		    	String [] secondSplit = result[staI].split("#");	
		                		    	String [] thirdSplit = secondSplit[staI].split(":");
		                		    	int deviceNUM =  Integer.parseInt(thirdSplit[0]);
		                		    	String macAddress = new String(result[macStrI]);
		                		    	int upPkts  = (Integer.parseInt(result[upPktsI]));
		                		    	
		                		    	System.out.println("STATION_DATA : " + deviceNUM  + " " + macAddress + " " + upPkts);
		                		    	lStationDataMessage = new SyslogStationData(lMessage);
		                		        }
		                		        catch (RuntimeException eStation){
		                		        	ErrorLogger.getInstance().info("SyslogParser - run() - malformed station data message " + eStation,2);
		                		        }
		                		    	if ((lStationDataMessage != null) && mKeepRunning){
		                		    		setChanged();
		                		    		notifyObservers(lStationDataMessage);
		                		    	}
		                		    }
		                			else if (result1[1].equals(Consts.PARSER_AP_SWITCH_STATUS_HEADER_STRING)
		                					&& result1[2].equals("aps")){
		                			SyslogEAPDActivePerChannel lEAPDActiveMessage =
		                				new SyslogEAPDActivePerChannel(lMessage,mMaxSwitchPorts);
		                			if (mKeepRunning){
		                				setChanged();
		                				notifyObservers(lEAPDActiveMessage);
		                			}
		                		    }
		                			else if (result1[1].equals(Consts.PARSER_ASSOCIATON_HEADER_STRING)){
		                				System.out.println("ASSOCIATION");
		                		    	SyslogAssociation lAssociationMessage = new SyslogAssociation(lMessage);
		                		    	if (mKeepRunning){
		                		    		setChanged();
		                		    		notifyObservers(lAssociationMessage);
		                		    	}
		                			}
		                			else if (result1[1].equals(Consts.PARSER_DISASSOCIATON_HEADER_STRING)){
		                				System.out.println("DISSASOCIATION");
		                		    	SyslogDisassociation lDisassociationMessage = new SyslogDisassociation(lMessage);
		                		    	if (mKeepRunning){
		                		    		setChanged();
		                		    		notifyObservers(lDisassociationMessage);
		                		    	}
		                			}
		                		}
		                    }
		                }
	            	}
	            }
			}
			// Normal exit after stopSyslog: the socket is closed and observers are detached
			// without any error message.
			try {
				if (lDatagramSocket != null){
					lDatagramSocket.close();
				}
			}
			catch (Exception eSecondary){
				ErrorLogger.getInstance().major("SyslogParser : couldn't close the socket - first time" + eSecondary.getMessage() + " " + eSecondary,2);
			}
			try {
				deleteObservers();
			}
			catch (Exception eSecondary){
				ErrorLogger.getInstance().major("SyslogParser : Couldn't delete the observers first place " + eSecondary.getMessage() + " " + eSecondary,2);
			}
			mSwitchStillConnected = false;
			return;
		}
		catch (Exception eMain){
			System.out.println ("unbble to open socket at init " + eMain);
			ErrorLogger.getInstance().info("SyslogParser - run() - unbble to open socket at init " + eMain.getMessage() + " " + eMain,2);
			try {
				if (lDatagramSocket != null){
					lDatagramSocket.close();
				}
			}
			catch (Exception eSecondary){
				ErrorLogger.getInstance().major("SyslogParser : couldn't close the socket - second time" + eSecondary.getMessage() + " " + eSecondary,2);
			}
			mSwitchStillConnected = false;
			if (!lSyslogConnectionSuccessful){
				SyslogErrorMessage lSyslogErrorMessage;
				// No datagram had arrived yet, so the failure counts as losing the connection
				// while connecting.
				if (lFirstSyslogRun){
					lSyslogErrorMessage = new SyslogErrorMessage(Consts.PARSER_LOST_CONNECTION_WHEN_CONNECTING);
				}
				else {
					lSyslogErrorMessage = new SyslogErrorMessage(Consts.PARSER_LOST_CONNECTION_DURING_RUN);
				}
				setChanged();
				notifyObservers(lSyslogErrorMessage);
			}
			try {
				deleteObservers();
			}
			catch (Exception eSecondary){
				ErrorLogger.getInstance().major("SyslogParser : Couldn't delete the observers second place " + eSecondary.getMessage() + " " + eSecondary,2);
			}
			
		}
	}

	@Override
	public synchronized void finalize(){
		try {
			super.finalize();
		} catch (Throwable e) {
			ErrorLogger.getInstance().critical("SyslogParser : Couldn't finalize Syslog " + e.getMessage() + " " + e,2);
		}
	}
	
	public synchronized boolean isSwitchStillConnected(){
		return mSwitchStillConnected;
	}
	
	/**
	 * A non-zero count ends the idle wait in run() and sizes the winners and active-AP messages
	 * built from then on.
	 */
	public synchronized void setMaxSwitchPorts(int pMaxSwitchPorts){
		mMaxSwitchPorts = pMaxSwitchPorts;
	}
	
	/**
	 * The thread then exits through the normal path in run(), because mKeepRunning is already
	 * false when the closed socket's receive throws.
	 */
	public synchronized void stopSyslog(){
		this.mKeepRunning = false;
		mSyslogParser = null;
		// Closing the socket ends a blocked receive at once and frees the port for the next parser
		if (mDatagramSocket != null){
			mDatagramSocket.close();
		}
	}
	
	/**
	 * When pSleep is false, the stored sleep time is kept but not used.
	 */
	public synchronized void setSleepTime(boolean pSleep, int pSleepTimeInMiliseconds){
		mSleep = pSleep;
		if (mSleep){
			mSleepTime = pSleepTimeInMiliseconds;
		}
    }

	/**
	 * The first call, or the first call after stopSyslog, creates a parser; a call with a
	 * different address stops the current parser and starts a new one, so only one address is
	 * listened to at a time.
	 */
	public static SyslogParser getInstance(String pIPAddress) {
	    if (mSyslogParser == null) {
	    	mIPAddress = pIPAddress;
	    	mSyslogParser = new SyslogParser(SWITCH_PORTS_NUMBER_UNASSIGNED);
	    }
	    else if (!(pIPAddress.equals(mIPAddress))){
	        mSyslogParser.stopSyslog();
	        mIPAddress = pIPAddress;
	        mSyslogParser = new SyslogParser(SWITCH_PORTS_NUMBER_UNASSIGNED);
	    }
	    return mSyslogParser;
	}
	
}
