/*
 * Builds a multi-line, localized text report of one station's state and pushes it to observers.
 * setString looks up the preferred unit ratio from the settings store chosen by mTool, converts
 * and truncates the location, appends one labelled line per value into
 * mStationStatiscicsForObserver, and then calls notifyObservers. notifyObservers sets the changed
 * flag and sends that shared string as the argument. Until the first setString call, observers
 * receive EMPTY_STRING.
 */
package welteLor.logic;

import java.util.Date;
import java.util.Hashtable;
import java.util.Observable;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import utils.Consts;
import utils.Messages;
import utils.ToolsBundle;

/**
 * 
 * This class generates the string that will be displayed on the gui at the
 * station statistic tab.
 * 
 */
public class StationStatistics extends Observable {
	/**
	 * Sentinel text held before any report has been built, so an early notification delivers "-1".
	 */
	public static final String EMPTY_STRING = "-1";
	private String mStationStatiscicsForObserver;
	/**
	 * Selects the settings store: only Consts.VERIFICATION_PROJECT picks the verification
	 * settings, and any other value falls back to the deployment settings.
	 */
	private int mTool;// can be one of 2 cases deployment tool(Case1) or
						// verification(Case2).

	/**
	 * Constructor of class StationStatistics.
	 */
	public StationStatistics(final int pTool) {
		mTool = pTool;
		mStationStatiscicsForObserver = EMPTY_STRING;
	}

	/**
	 * Set the string that will be send to all the observers of this object.
	 * {@link StationStatistics#notifyObservers(Object)}.
	 */
	public void setString(final String pMACAddress,
			final int pAssociationID, final Date pLastSeen,
			final int pConnectedAP, final int pConnectedChannel,
			final double pLocationX, final double pLocationY,
			final int pMaxAPsInSwitch,
			final Hashtable<Integer, Hashtable<Integer, Integer>> pLastRSSI,
			final long pDownloadedPackets, final long pUploadedPackets,
			final long pDownloadedBytes, final long pUploadedBytes,
			final long pTotalDownloadedPackets,
			final long pTotalUploadedPackets,
			final long pTotalDownloadedBytes, final long pTotalUploadedBytes,
			final int pTotalAssociations, final int pTotalDisassociations) {
		// Reset first so each call builds a fresh report instead of appending to the previous one.
		mStationStatiscicsForObserver = "";
		// Converting the station's location by the preferred unit ratio.
		// Truncating to 2 digits after the decimal point and assigning to the
		// local variables
		double lX = ToolsBundle.computeLengthIfOtherThanMeters(pLocationX,
				getSettingsDBInstance().getPreferredRatio());
		// Keeps the whole-number part times 100 plus the floored first two decimals, then divides
		// by 100. For example, 3.14159 gives 300 + 14 = 314, which becomes 3.14. For negatives
		// both parts move down, so -1.234 gives -200 + 76 = -124, which becomes -1.24.
		lX = (Double.valueOf(Math.floor(lX) * 100).intValue() + Double
				.valueOf(Math.floor(lX * 100) - (Math.floor(lX) * 100))
				.intValue()) / 100.0;
		double lY = ToolsBundle.computeLengthIfOtherThanMeters(pLocationY,
				getSettingsDBInstance().getPreferredRatio());
		// Same two-decimal truncation as for X, applied to the converted Y coordinate.
		lY = (Double.valueOf(Math.floor(lY) * 100).intValue() + Double
				.valueOf(Math.floor(lY * 100) - (Math.floor(lY) * 100))
				.intValue()) / 100.0;

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.MACAddress") + " : "
				+ pMACAddress + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.AssociationID") + " : "
				+ Integer.toString(pAssociationID) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.LastSeen") + " : " + pLastSeen
				+ "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.ConnectedAP") + " : ";
		// -1 marks an unknown AP, which is shown as localized text instead of the number.
		if (pConnectedAP == -1) {
			mStationStatiscicsForObserver += Messages
					.getString("StationStatistics.ConnectedAPUnknown") + "\n";
		} else {
			mStationStatiscicsForObserver += Integer.toString(pConnectedAP)
					+ "\n";
		}

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.ConnectedChannel") + " : ";
		// -1 marks an unknown channel, which is reported as localized text; it is still used as
		// the lookup key for the RSSI table below.
		if (pConnectedChannel == -1) {
			mStationStatiscicsForObserver += Messages
					.getString("StationStatistics.ConnectedChannelUnknown")
					+ "\n";
		} else {
			mStationStatiscicsForObserver += Integer
					.toString(pConnectedChannel) + "\n";
		}

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.LocationAt") + "\n";
		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.LocationX") + " = "
				+ Double.toString(lX) + "\n";
		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.LocationY") + " = "
				+ Double.toString(lY) + "\n";

		// pLastRSSI is keyed by channel, then by AP number, and holds RSSI values. The table
		// section, including its header, appears only when the connected channel has a non-empty
		// inner table. pLastRSSI itself must not be null.
		if (pLastRSSI.get(pConnectedChannel) != null
				&& !pLastRSSI.get(pConnectedChannel).isEmpty()) {
			mStationStatiscicsForObserver += Messages
					.getString("StationStatistics.LatestRSSIs") + " :" + "\n";
			mStationStatiscicsForObserver += Messages
					.getString("StationStatistics.RSSIAP")
					+ "\t"
					+ Messages.getString("StationStatistics.RSSIValue")
					+ "\n";
			// Lists AP numbers 1 to pMaxAPsInSwitch in ascending order and skips APs with no
			// reading.
			for (int lAPNumber = 1; lAPNumber <= pMaxAPsInSwitch; lAPNumber++) {

				// Only AP numbers from 1 to pMaxAPsInSwitch are checked, so readings stored under
				// other keys never appear in the report.
				if (pLastRSSI.get(pConnectedChannel).get(lAPNumber) != null) {
					mStationStatiscicsForObserver += Integer
							.toString(lAPNumber)
							+ "\t"
							+ Integer.toString(pLastRSSI
									.get(pConnectedChannel).get(lAPNumber))
							+ "\n";
				}
			}
		}

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.DownloadedPackets") + " : "
				+ Long.toString(pDownloadedPackets) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.UploadedPackets") + " : "
				+ Long.toString(pUploadedPackets) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.DownloadedBytes") + " : "
				+ Long.toString(pDownloadedBytes) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.UploadedBytes") + " : "
				+ Long.toString(pUploadedBytes) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.TotalDownloadedPackets") + " : "
				+ Long.toString(pTotalDownloadedPackets) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.TotalUploadedPackets") + " : "
				+ Long.toString(pTotalUploadedPackets) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.TotalDownloadedBytes") + " : "
				+ Long.toString(pTotalDownloadedBytes) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.TotalUploadedBytes") + " : "
				+ Long.toString(pTotalUploadedBytes) + "\n";

		// The int totals are widened to long for formatting, which does not change the printed
		// digits.
		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.TotalAssociations") + " : "
				+ Long.toString(pTotalAssociations) + "\n";

		mStationStatiscicsForObserver += Messages
				.getString("StationStatistics.TotalDisassociations") + " : "
				+ Long.toString(pTotalDisassociations) + "\n";

		// Observers are notified only after the whole report is assembled, so they never receive a
		// partial string.
		notifyObservers();

	}

	/**
	 * This method notify all observers of this object it sends a string that is
	 * constructed from the station specified as the followed:<br>
	 * Look at the {@link StationStatistics#setString} method.<br>
	 */
	@Override
	public void notifyObservers() {
		// Observable sends nothing unless the changed flag is set, and it clears the flag after
		// notifying, so it must be set again on every call.
		setChanged();
		notifyObservers(mStationStatiscicsForObserver);
	}

	/****************************************************************
	 * Documentation for method getSettingsDBInstance.
	 * 
	 * @return {@link SettingsDB}.
	 */
	private SettingsDB getSettingsDBInstance() {
		// 2 stands for the verification tool.
		if (mTool == Consts.VERIFICATION_PROJECT) {
			// Both stores are reached through their shared getInstance accessors, so every call
			// reads the same settings object for that tool.
			return VerificationSettingsDB.getInstance();
		} else {
			return DeploymentSettingsDB.getInstance();
		}
	}

}
