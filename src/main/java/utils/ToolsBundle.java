/*
 * Static helpers: checking a data rate against a band's rate table, mapping band names to short
 * strings, splitting a switch's full name into a name and a trailing 9-character sequence, finding
 * the APComponent shapes nearest to a point, and converting meters. Bad input to the name and band
 * helpers is logged at critical level to the deployment log and yields 0 or an empty string
 * instead of an exception.
 */
package utils;

import java.util.ArrayList;

import welteLor.logic.APComponent;

import utils.ui.ShapeComponent;

public class ToolsBundle {

	private ToolsBundle() {
	}

	public static String getFilePrefixByOS() {
		// Every branch returns "file:", so the OS name only decides which branch is taken.
		if (SystemInfo.getOsName().equals("Linux")) {
			return "file:";
		} else if (SystemInfo.getOsName().equals("Windows")) {
			return "file:";
		}
		return "file:";
	}

	public static boolean isRateSupportedByBand(String pBand, float pRate) {
		// 802.11a and 802.11g share one rate table; rates are matched by exact float equality, and
		// any other band string returns false.
		if (pBand.equals("802.11a")
				|| pBand.equals("802.11g")) {
			for (float lRateIterator : Consts.DATA_RATES_BAND_AG_FLOAT)
				if (lRateIterator == pRate) {
					return true;
				}
			return false;
		} else if (pBand.equals("802.11b")) {
			for (float lRateIterator : Consts.DATA_RATES_BAND_B_FLOAT)
				if (lRateIterator == pRate) {
					return true;
				}
			return false;
		} else if (pBand.equals("802.11 Mixed b/g")) {
			for (float lRateIterator : Consts.DATA_RATES_MIXED_BG_FLOAT)
				if (lRateIterator == pRate) {
					return true;
				}
			return false;
		}
		return false;
	}

	public static double getSupportedRadius(String pBand,
			float pMinDataRate, int pSurroundingNoiseLevel, String pStability,
			int pLinkMargin) {

		return 1;
	}

	// the last 9 characters of the full name hold the switch sequence
	public static String getSwitchName(String pFullSwitchName) {
		// For example "Switch123456789" gives "Switch"; a name shorter than 9 characters makes
		// substring throw, and nothing here catches it.
		return pFullSwitchName.substring(0, pFullSwitchName.length()
				- 9);
	}

	public static int getSwitchSequanceFromName(String pFullSwitchName) {
		int lSwitchSequence = 0;
		try {
			// Parses the last 9 characters, so "Switch123456789" yields 123456789; a short name or
			// a non-numeric tail is caught, logged, and 0 is returned.
			lSwitchSequence = new Integer(pFullSwitchName
					.substring(pFullSwitchName.length()
							- 9));
		} catch (Exception e) {

			ErrorLogger
					.getInstance()
					.critical(
							"ToolsBundle - getSwitchSequanceFromName() - error substringing the sequence number from the Switch name, probably the name isn't long enough or it does not contain the sequence number"
									+ e.getMessage() + " " + e,
							ErrorLogger.DEPLOYMENT_LOG);

		}
		return lSwitchSequence;
	}

	public static String getBandShortString(String pBand) {
		String lShortBandString;
		if (pBand.equals("802.11a"))
			lShortBandString = Consts.BAND_A_SHORT_STRING;
		else  if (pBand.equals("802.11b"))
			lShortBandString = Consts.BAND_B_SHORT_STRING;
		else  if (pBand.equals("802.11g"))
			lShortBandString = Consts.BAND_G_SHORT_STRING;
		else  if (pBand.equals("802.11 Mixed b/g"))
			lShortBandString = Consts.BAND_MIXED_BG_SHORT_STRING;

		else  if (pBand.equals(Consts.ROGUE_STRING))
			lShortBandString = Consts.BAND_ROGUE_SHORT_STRING;
		else  if (pBand.equals(Consts.DISABLE_STRING))
			lShortBandString = Consts.BAND_DISABLED_SHORT_STRING;

		else
		{
			// An unmatched band gets an empty string plus a critical log entry rather than an
			// exception.
			lShortBandString = "";
			ErrorLogger
			.getInstance()
			.critical(
					"ToolsBundle - getBandShortString() - somehow a band was received which does not exist in the project's bands list. band is : "
							+ pBand,
					ErrorLogger.DEPLOYMENT_LOG);
		}
		return lShortBandString;
	}

	public static APComponent getClosestAPShapeByDistance(int pX, int pY,
			ArrayList<ShapeComponent> pShapesList) {

		// 1E20 only seeds the minimum; the null check on lCurrentAP lets the first AP found win
		// regardless of its distance.
		double lCurrentClosestDistance = 1E20;
		double lCurrentComputedDistance = 0.0;
		APComponent lCurrentAP = null;
		for (ShapeComponent lShapeIterator : pShapesList) {
			// Exact class equality skips other shapes and also subclasses of APComponent; if no AP
			// is found, null is returned.
			if (lShapeIterator.getClass().equals(APComponent.class)) {
				lCurrentComputedDistance = computeDistance(lShapeIterator
						.getCenterX(), lShapeIterator.getCenterY(), pX, pY);
				if ((lCurrentAP == null)
						|| (lCurrentComputedDistance < lCurrentClosestDistance)) {
					lCurrentClosestDistance = lCurrentComputedDistance;
					lCurrentAP = (APComponent) lShapeIterator;
				}
			}
		}
		return lCurrentAP;
	}

	public static APComponent getSecondClosestAPShapeByDistance(int pX, int pY,
			ArrayList<ShapeComponent> pShapesList, APComponent pFirstClosestAP) {

		double lCurrentClosestDistance = 1E20;
		double lCurrentComputedDistance = 0.0;
		APComponent lCurrentAP = null;
		for (ShapeComponent lShapeIterator : pShapesList) {
			if (lShapeIterator.getClass().equals(APComponent.class)) {
				// Reference comparison excludes just that one instance; a null pFirstClosestAP
				// excludes nothing, making this a plain nearest search.
				if (pFirstClosestAP != (APComponent) lShapeIterator) {
					lCurrentComputedDistance = computeDistance(
							lShapeIterator.getCenterX(),
							lShapeIterator.getCenterY(), pX, pY);
					if ((lCurrentAP == null)
							|| (lCurrentComputedDistance < lCurrentClosestDistance)) {
						lCurrentClosestDistance = lCurrentComputedDistance;
						lCurrentAP = (APComponent) lShapeIterator;
					}
				}
			}
		}
		return lCurrentAP;
	}

	public static ArrayList<APComponent> getClosestAPsByDistanceAndNumberOfSameBands(
			int pX, int pY, ArrayList<ShapeComponent> pShapesList,
			APComponent pFirstClosestAP, int pNumberOfSameBands) {

		ArrayList<APComponent> lApList = new ArrayList<APComponent>();

		double lCurrentClosestDistance = 1E20;
		double lCurrentComputedDistance = 0.0;
		// Runs pNumberOfSameBands - 1 rounds, each picking the nearest AP not yet chosen and not
		// pFirstClosestAP; for 3 it returns two APs in increasing distance, and for 1 or less the
		// list is empty.
		for (int lClosestApNumber = 0; lClosestApNumber < pNumberOfSameBands - 1; lClosestApNumber++) {
			lCurrentClosestDistance = 1E20;
			APComponent lCurrentAP = null;
			for (ShapeComponent lShapeIterator : pShapesList) {
				if (lShapeIterator.getClass().equals(APComponent.class)) {
					if (pFirstClosestAP != (APComponent) lShapeIterator
							&& !lApList
									.contains((APComponent) lShapeIterator)) {
						lCurrentComputedDistance = computeDistance(
								lShapeIterator.getCenterX(), lShapeIterator
										.getCenterY(), pX, pY);
						if ((lCurrentAP == null)
								|| (lCurrentComputedDistance < lCurrentClosestDistance)) {
							lCurrentClosestDistance = lCurrentComputedDistance;
							lCurrentAP = (APComponent) lShapeIterator;
						}
					}
				}
			}
			// When the eligible APs run out, lCurrentAP stays null and null is still added, so the
			// list length is always the round count.
			lApList.add(lCurrentAP);
		}
		return lApList;
	}

	public static Double computeDistance(int pFirstX, int pFirstY,
			int pSecondX, int pSecondY) {

		// Euclidean distance from the absolute differences, e.g. (0,0) to (3,4) gives 5.0.
		return Math.hypot((new Double(Math.abs(pFirstX - pSecondX))).doubleValue(),
				(new Double(Math.abs(pFirstY - pSecondY))).doubleValue());
	}

	public static double computeLengthIfOtherThanMeters(double pLengthInMeters,
			String pRatio) {

		// Any ratio other than Consts.METERS_STRING is treated as feet and scaled by
		// METERS_TO_FEET_CONVERSION.
		if (pRatio.equals(Consts.METERS_STRING))
			return pLengthInMeters;
		else
			return pLengthInMeters*Consts.METERS_TO_FEET_CONVERSION;
	}
}
