/*
 * Holds one station report as a serializable record: its receive time, the association ID at that
 * time, and uploaded and downloaded packet and byte counts. StationDBObj.addMessage builds one per
 * report and keeps at most about 300 in its history. Fields are set only in the constructor and
 * have no setters.
 */
package welteLor.db;

import java.io.Serializable;
import java.util.Date;

/**
 * A messages object containing all the information received
 * <p>
 */
public class StationMessage implements Serializable{
    
	 /**
	  * Keep this value unchanged, or message histories serialized earlier will no longer
	  * deserialize.
	  */
	 static final long serialVersionUID=838383;
	
	Date mReceiveDate; 
	int mAssociationID;
	long mUploadedPackets;
    long mDownloadedPackets;
    long mUploadedBytes;
    long mDownloadedBytes;
    			
    /**
     * Arguments go upload before download for packets, then for bytes, the same order addMessage
     * passes them.
     */
    public StationMessage(Date pReceiveDate, int pAssociationID,long pUploadedPackets,long pDownloadedPackets,long pUploadedBytes,long pDownloadedBytes)
    {
        mReceiveDate = pReceiveDate;
        mAssociationID = pAssociationID;
        mUploadedPackets = pUploadedPackets;
        mDownloadedPackets = pDownloadedPackets;
        mUploadedBytes = pUploadedBytes;
        mDownloadedBytes = pDownloadedBytes;
    }
    public Date getReceiveDate(){return mReceiveDate;}
    public int getAssociationID(){return mAssociationID;}
    public long getUploadedPackets(){return mUploadedPackets; }
    public long getDownloadedPackets(){return mDownloadedPackets;}
    public long getUploadedBytes(){return mUploadedBytes;}
    public long getDownloadedBytes(){return mDownloadedBytes;}
    public String toString()
    {
        String lString="";
        // The date is appended through its own toString, so a null date shows as "null".
        lString= "The message was received at : "+mReceiveDate+".\n"+"At that time the Association ID was : "+Integer.toString(mAssociationID);
        lString=lString+", Uploaaded Packets = "+Long.toString(mUploadedPackets)+", Downloaded Packets = "+Long.toString(mDownloadedPackets);
        lString=lString+", Uploaaded Bytes = "+Long.toString(mUploadedBytes)+", Downloaded Bytes = "+Long.toString(mDownloadedBytes);
        return lString;
    }
}
