/*
 * Builds a multi-line, localized text report for one access point and hands it to the registered
 * observers. The report gives the position, converted to the preferred length unit and cut to two
 * decimals, then the switch connection, same-band support and a padded table of radios 1 to 4; one
 * overload also adds per-radio and AP-wide traffic counters. Each setString call rebuilds the
 * whole report into the shared field and then calls the overridden notifyObservers, which marks
 * the object changed so that every successful call reaches the observers. The tool code given to
 * the constructor picks the settings singleton and tags error log entries.
 */
package welteLor.logic;

import java.util.Hashtable;
import java.util.Observable;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.RadioDBObj;

import utils.Consts;
import utils.ErrorLogger;
import utils.Messages;
import utils.ToolsBundle;

/**
 * this class holds all statistics for an Access Point 
 */
public class APStatistics extends Observable {
	
	/** marker value used while no statistics have been set */
	public static final String EMPTY_STRING = "-1";
	
	/**
	 * Holds the last built report; until a setString call succeeds it stays EMPTY_STRING, and that
	 * marker is what notifyObservers would send.
	 */
	private String mAPStatiscicsForObserver = EMPTY_STRING;
    /**
     * Tool code compared with Consts.DEPLOYMENT_PROJECT by getSettingsDBInstance; any other value
     * selects the verification settings. It is also passed to every error log entry.
     */
    private int mTool;
	/**
	 * constructor
	 */
	public APStatistics(int pTool) {
		super();
		mTool = pTool;
	}

	/**
	 * Set the string to hold all statistics, including the per radio and total traffic counters.
	 * This variable will be later given to the observers.
	 */
	public void setString(double pX, double pY,
			boolean pIsSameBand, Hashtable<Integer, RadioDBObj> pBands, String pSwitchName,
			boolean pVirtualSwitchMode, int pVirtualSwitchNumber, int pAPPortNumber,
			Hashtable<Integer, Long> pPacketsDownloadedPerChannel,
			Hashtable<Integer, Long> pPacketsUploadedPerChannel, 
			Hashtable<Integer, Long> pBytesDownloadedPerChannel,
			Hashtable<Integer, Long> pBytesUploadedPerChannel,
			Hashtable<Integer, Long> pTotalPacketsDownloadedPerChannel,
			Hashtable<Integer, Long> pTotalPacketsUploadedPerChannel, 
			Hashtable<Integer, Long> pTotalBytesDownloadedPerChannel,
			Hashtable<Integer, Long> pTotalBytesUploadedPerChannel,
			long pTotalPacketsDownloaded, long pTotalPacketsUploaded,
			long pTotalBytesDownloaded, long pTotalBytesUploaded) {
		String lSupportsSameBandString;
		String lVirtualSwitchString = "";
		String lAPPortNumberString = "";
		String lChannelConfigurationString = "";
		
		try {
			// The coordinate is converted with the preferred ratio from the settings selected by
			// mTool, and that same ratio is later printed as the unit label.
			double lX = ToolsBundle.computeLengthIfOtherThanMeters(pX, getSettingsDBInstance().getPreferredRatio());
			// The integer part times 100 plus the two fractional digits, divided by 100, equals
			// floor(lX*100)/100. For 12.3456 that is (1200 + 34) / 100 = 12.34, and for -1.234 it
			// is (-200 + 76) / 100 = -1.24, so values are cut downward rather than rounded.
			lX = ((new Double(Math.floor(lX) * 100)).intValue() + (new Double((Math.floor(lX * 100) - Math.floor(lX) * 100))).intValue()) / (double)100;
			
			double lY = ToolsBundle.computeLengthIfOtherThanMeters(pY, getSettingsDBInstance().getPreferredRatio());
			lY = ((new Double(Math.floor(lY) * 100)).intValue() + (new Double((Math.floor(lY * 100) - Math.floor(lY) * 100))).intValue()) / (double)100;
			
			// When virtual switch mode is off this stays empty, so the line is left out of the
			// report.
			if (pVirtualSwitchMode == true)
				lVirtualSwitchString = Messages.getString("APStatistics.ToVirtualSwitch") + " " + new Integer(pVirtualSwitchNumber) + "\n";
			
			// Only the first half of the phrase is chosen here; the SameBand text is appended
			// after the port line is built.
			if (pIsSameBand == true)
				lSupportsSameBandString = Messages.getString("APStatistics.Supports");
			else
				lSupportsSameBandString = Messages.getString("APStatistics.Isnt");
			
			lAPPortNumberString = Messages.getString("APStatistics.APPortNumber") + " " + Integer.toString(pAPPortNumber) + "\n";
			
			lSupportsSameBandString += " " + Messages.getString("APStatistics.SameBand");
			
			// Radios are fixed at keys 1 to 4, so pBands needs an entry for each key. A missing
			// entry makes get return null, and the resulting exception is caught and logged, which
			// ends the report without notifying anyone.
			for (int lRadioCounter = 1; lRadioCounter < 5; lRadioCounter++) {
				String lRadioString = new Integer(lRadioCounter).toString();
				
				// Radio numbers here are always one digit, so each one gets a trailing space and
				// the column stays two characters wide.
				if (lRadioString.length() < 2)
					lRadioString = lRadioString + " ";
				
				String lBandString =  ToolsBundle.getBandShortString((pBands.get(lRadioCounter)).getBand());
				
				// A one-character band code is padded to five characters, one space before and
				// three after, so that it lines up with longer codes.
				if (lBandString.length() == 1)
					lBandString = " " + lBandString + "   ";
				
				// The unpadded disabled code gets a trailing space here, and the next test matches
				// it in that form.
				if (lBandString.equals((String)Consts.BAND_DISABLED_SHORT_STRING))
					lBandString += " ";
				
				// Disabled and rogue radios print only the radio and band columns; all other
				// radios also print the RF channel and minimum data rate.
				if (lBandString.equals((String)Consts.BAND_DISABLED_SHORT_STRING + " ") || 
					lBandString.equals(Consts.BAND_ROGUE_SHORT_STRING)) {
					// There is no RF and data rate configuration
					lChannelConfigurationString += lRadioString + "        " + lBandString + "\n";	
				}
				else {
					// There is RF and data rate configuration
					String lRFChannelString = new Integer(pBands.get(lRadioCounter).getRFChannel()).toString();
					// A one-digit channel gets two trailing spaces, so channel 6 becomes "6  " and
					// lines up under two-digit channels.
					if (lRFChannelString.length() < 2)
						lRFChannelString += "  ";
					
					String lMinimumDataRateString = new Float(pBands.get(lRadioCounter).getMinDataRate()).toString(); 
					// Float.toString gives at least three characters. A rate of 6.0 prints as
					// "6.0" and is padded to " 6.0 ", while 11.0 prints as "11.0" and is left as
					// it is.
					if (lMinimumDataRateString.length() < 4)
						lMinimumDataRateString = " " + lMinimumDataRateString + " ";
					
					lChannelConfigurationString +=  lRadioString + "        " + lBandString + "    " + lRFChannelString + "         " + lMinimumDataRateString + "\n"; 								
				}
			}
			
			
			// Assigning the header here discards the previous report. The column heading comes
			// from the SwitchStatistics message keys.
			mAPStatiscicsForObserver = "AP " + Messages.getString("APStatistics.LocatedAt") + "\n" +
									"X = " + Double.toString(lX) + " " + getSettingsDBInstance().getPreferredRatio() + "\n" +
									"Y = " + Double.toString(lY) + " " + getSettingsDBInstance().getPreferredRatio() + "\n" +
									Messages.getString("APStatistics.IsConnectedToSwitch") + " " + pSwitchName + "\n" +
									lVirtualSwitchString +
									lAPPortNumberString +
									lSupportsSameBandString + "\n" +
									Messages.getString("APStatistics.ChannelConfiguration") + " :" + "\n" +
									Messages.getString("SwitchStatistics.RadioBandChannelRate") + "\n" +
									lChannelConfigurationString;
			
			// A radio's traffic block is added only when one of its four total counters is
			// positive; its current counters are printed but play no part in the test. All eight
			// maps need keys 1 to 4. If one is missing, the field keeps the partial text and no
			// notification is sent.
			for (int lRadioNumber = 1; lRadioNumber <= 4; lRadioNumber++) {
				if ((pTotalPacketsDownloadedPerChannel.get(lRadioNumber)).longValue() > 0 ||
					(pTotalPacketsUploadedPerChannel.get(lRadioNumber)).longValue() > 0 ||
					(pTotalBytesDownloadedPerChannel.get(lRadioNumber)).longValue() > 0 ||
					(pTotalBytesUploadedPerChannel.get(lRadioNumber)).longValue() > 0)
				
					mAPStatiscicsForObserver += "\n" +
												Messages.getString("APStatistics.RadioNumber") + " " + Integer.toString(lRadioNumber) + "\n" +
												Messages.getString("APStatistics.DownloadedPackets") + " : " + Long.toString((pPacketsDownloadedPerChannel.get(lRadioNumber)).longValue()) + "\n" +
												Messages.getString("APStatistics.UploadedPackets") + " : " + Long.toString((pPacketsUploadedPerChannel.get(lRadioNumber)).longValue()) + "\n" +
												Messages.getString("APStatistics.DownloadedBytes") + " : " + Long.toString((pBytesDownloadedPerChannel.get(lRadioNumber)).longValue()) + "\n" +
												Messages.getString("APStatistics.UploadedBytes") + " : " + Long.toString((pBytesUploadedPerChannel.get(lRadioNumber)).longValue()) + "\n" +
												
												Messages.getString("APStatistics.TotalDownloadedPackets") + " : " + Long.toString((pTotalPacketsDownloadedPerChannel.get(lRadioNumber)).longValue()) + "\n" +
												Messages.getString("APStatistics.TotalUploadedPackets") + " : " + Long.toString((pTotalPacketsUploadedPerChannel.get(lRadioNumber)).longValue()) + "\n" +
												Messages.getString("APStatistics.TotalDownloadedBytes") + " : " + Long.toString((pTotalBytesDownloadedPerChannel.get(lRadioNumber)).longValue()) + "\n" +
												Messages.getString("APStatistics.TotalUploadedBytes") + " : " + Long.toString((pTotalBytesUploadedPerChannel.get(lRadioNumber)).longValue());
			}
			
			// The AP-wide totals always follow after a blank line, even when no per-radio block
			// was printed.
			mAPStatiscicsForObserver += "\n\n" + 
										Messages.getString("APStatistics.TotalDownloadedPackets") + " : " + Long.toString(pTotalPacketsDownloaded) + "\n" +
										Messages.getString("APStatistics.TotalUploadedPackets") + " : " + Long.toString(pTotalPacketsUploaded) + "\n" +
										Messages.getString("APStatistics.TotalDownloadedBytes") + " : " + Long.toString(pTotalBytesDownloaded) + "\n" +
										Messages.getString("APStatistics.TotalUploadedBytes") + " : " + Long.toString(pTotalBytesUploaded);
			
	        // This point is reached only if every step above succeeded, so observers never receive
	        // a report that failed partway.
	        notifyObservers();
		}
		catch (Exception e) {
			// The exception is logged as major with the tool code and is not rethrown, so the
			// caller cannot tell whether the report was sent.
			ErrorLogger.getInstance().major("APStatistics : error in setString() " + e.getMessage() + " " + e, mTool);
		}
	}

	/**
	 * Set the string to hold all statistics, without traffic counters.
	 * This variable will be later given to the observers.
	 */
	public void setString(double pX, double pY,
			boolean pIsSameBand, Hashtable<Integer, RadioDBObj> pBands, String pSwitchName,
			boolean pVirtualSwitchMode, int pVirtualSwitchNumber, int pAPPortNumber) {
		String lSupportsSameBandString;
		String lVirtualSwitchString = "";
		String lAPPortNumberString = "";
		String lChannelConfigurationString = "";
		
		// Runs the same conversion, padding and channel-table steps as the overload with traffic
		// counters. A formatting change in one overload changes the layout only if it is also made
		// in the other.
		try {
			double lX = ToolsBundle.computeLengthIfOtherThanMeters(pX, getSettingsDBInstance().getPreferredRatio());
			lX = ((new Double(Math.floor(lX) * 100)).intValue() + (new Double((Math.floor(lX * 100) - Math.floor(lX) * 100))).intValue()) / (double)100;
			
			double lY = ToolsBundle.computeLengthIfOtherThanMeters(pY, getSettingsDBInstance().getPreferredRatio());
			lY = ((new Double(Math.floor(lY) * 100)).intValue() + (new Double((Math.floor(lY * 100) - Math.floor(lY) * 100))).intValue()) / (double)100;
			
			if (pVirtualSwitchMode == true)
				lVirtualSwitchString = Messages.getString("APStatistics.ToVirtualSwitch") + " " + new Integer(pVirtualSwitchNumber) + "\n";
			
			if (pIsSameBand == true)
				lSupportsSameBandString = Messages.getString("APStatistics.Supports");
			else
				lSupportsSameBandString = Messages.getString("APStatistics.Isnt");
			
			lAPPortNumberString = Messages.getString("APStatistics.APPortNumber") + " " + Integer.toString(pAPPortNumber) + "\n";
			
			lSupportsSameBandString += " " + Messages.getString("APStatistics.SameBand");
			
			for (int lRadioCounter = 1; lRadioCounter < 5; lRadioCounter++) {
				String lRadioString = new Integer(lRadioCounter).toString();

				if (lRadioString.length() < 2)
					lRadioString = lRadioString + " ";
				
				String lBandString =  ToolsBundle.getBandShortString((pBands.get(lRadioCounter)).getBand());

				if (lBandString.length() == 1)
					lBandString = " " + lBandString + "   ";

				if (lBandString.equals((String)Consts.BAND_DISABLED_SHORT_STRING))
					lBandString += " ";
				
				if (lBandString.equals((String)Consts.BAND_DISABLED_SHORT_STRING + " ") || 
					lBandString.equals(Consts.BAND_ROGUE_SHORT_STRING)) {
					// There is no RF and data rate configuration
					lChannelConfigurationString += lRadioString + "        " + lBandString + "\n";	
				}
				else {
					// There is RF and data rate configuration
					String lRFChannelString = new Integer(pBands.get(lRadioCounter).getRFChannel()).toString();
					if (lRFChannelString.length() < 2)
						lRFChannelString += "  ";
					
					String lMinimumDataRateString = new Float(pBands.get(lRadioCounter).getMinDataRate()).toString(); 
					if (lMinimumDataRateString.length() < 4)
						lMinimumDataRateString = " " + lMinimumDataRateString + " ";
					
					lChannelConfigurationString +=  lRadioString + "        " + lBandString + "    " + lRFChannelString + "         " + lMinimumDataRateString + "\n"; 								
				}
			}
			// The report ends with the channel table; neither per-radio nor total traffic lines
			// are added.
			mAPStatiscicsForObserver = "AP " + Messages.getString("APStatistics.LocatedAt") + "\n" +
									"X = " + Double.toString(lX) + " " + getSettingsDBInstance().getPreferredRatio() + "\n" +
									"Y = " + Double.toString(lY) + " " + getSettingsDBInstance().getPreferredRatio() + "\n" +
									Messages.getString("APStatistics.IsConnectedToSwitch") + " " + pSwitchName + "\n" +
									lVirtualSwitchString +
									lAPPortNumberString +
									lSupportsSameBandString + "\n" +
									Messages.getString("APStatistics.ChannelConfiguration") + " :" + "\n" +
									Messages.getString("SwitchStatistics.RadioBandChannelRate") + "\n" +
									lChannelConfigurationString;
			// As in the other overload, observers are notified only after the full report has been
			// built.
			notifyObservers();
		}
		catch (Exception e) {
			ErrorLogger.getInstance().major("APStatistics : error in setString() " + e.getMessage() + " " + e, mTool);
		}
	}

	/**
	 * Looked up on every call, and setString calls it several times for each report it builds.
	 */
	private SettingsDB getSettingsDBInstance() {
		if (mTool == Consts.DEPLOYMENT_PROJECT)
			return DeploymentSettingsDB.getInstance();
		return VerificationSettingsDB.getInstance();
	}
	
	/**
	 * Marks this object as changed and passes the statistics string to the observers.
	 */
	@Override
	public void notifyObservers() {
		// Observable.notifyObservers(Object) sends nothing unless the changed flag is set, and it
		// clears the flag afterwards. Setting the flag here lets each call send the current
		// report, including calls made from outside this class.
		setChanged();
		// This calls the inherited one-argument version, not this override, so there is no
		// recursion.
		notifyObservers(mAPStatiscicsForObserver);
	}
}
