/*
 * Computes Wi-Fi coverage figures from fixed lookup tables and a log-distance path-loss formula.
 * The tables give receive sensitivity and transmit power per band and data rate, a loss
 * coefficient per stability level, and a display color per signal level or data rate. A single
 * lazily created instance fills every table once in its constructor, and every public method
 * afterwards only reads them. getRXSensitivity and getTXPower feed getDistance, whose radii key
 * the distance-to-rate tables and the x-best radius. getColorByRXSensitivity and
 * getDataRateByRXSensitivity turn a signal level into a color or the highest rate it supports.
 * Bands are passed as the strings "802.11a", "802.11b", "802.11g" and "802.11 Mixed b/g".
 */
package utils;

import java.awt.Color;
import java.util.Hashtable;

public class RFManager {

	/**
	 * Shared instance, created on the first getInstance call and returned by every later call.
	 */
	private static RFManager mRFManager = null;

	/**
	 * Frequency terms for the path-loss formulas: getFrequency returns 5180.0 for "802.11a" and
	 * 2412.0 for every other band string.
	 */
	public static final double BAND_A_RADIO_FREQUENCY = 5180.0;
	public static final double BAND_BG_RADIO_FREQUENCY = 2412.0;
	/**
	 * Step sizes of the color-table loops in prepareConversionTables, which are also the bucket
	 * widths that getColorByRXSensitivity rounds to. Each segment's keys are multiples of its step
	 * counted from the segment's base, so a lookup only hits when it is rounded the same way.
	 */
	public static final int UP_TO_2550_MULTIPLIER = 50;
	public static final int UP_TO_7038_MULTIPLIER = 22;
	public static final int UP_TO_7548_MULTIPLIER = 2;
	public static final int UP_TO_8058_MULTIPLIER = 2;
	public static final int UP_TO_8568_MULTIPLIER = 2;
	public static final int UP_TO_9078_MULTIPLIER = 2;
	public static final int UP_TO_9200_MULTIPLIER = 1;
	/**
	 * Decibel amounts that getTXPower subtracts from the table power: 15 for band a, 9 for b, g
	 * and mixed b/g.
	 */
	public static final int ANTENNA_LOSS_BG = 9;
	public static final int ANTENNA_LOSS_A = 15;
	/**
	 * Together with MAXIMUM_RX_SENSITIVITY this bounds the integer keys of the per-band
	 * sensitivity-to-rate tables, and getDataRateByRXSensitivity clamps its input to the range -92
	 * to 0 before looking it up.
	 */
	public static final int MINIMUM_RX_SENSITIVITY = -92; // this is the lowest
															// possible value of
															// hashred
	public static final int MAXIMUM_RX_SENSITIVITY = 0; // this is the highest
														// possible value of
														// hashred

	// this is where we list the conversion table between data rates and their
	// RX values
	private Hashtable<Float, Integer> mDatarateToRXSensitivity80211A;
	private Hashtable<Float, Integer> mDatarateToRXSensitivity80211B;
	private Hashtable<Float, Integer> mDatarateToRXSensitivity80211G;

	// this is where we list the TXPowers for the different data rates
	private Hashtable<Float, Integer> mDatarateToTXPower80211A;
	private Hashtable<Float, Integer> mDatarateToTXPower80211B;
	private Hashtable<Float, Integer> mDatarateToTXPower80211G;

	private Hashtable<String, Integer> mPowerLossCoefficientConversionTable; // Hashtable
																				// for
																				// stability
																				// to
																				// power
																				// loss
																				// coefficient

	private Hashtable<String, Float[]> mBandToDataRatesTable; // Hashtable for
																// data rates
																// per each
																// band
	private Hashtable<String, Hashtable<Float, Float>> mBandToNextDataRateTable;
	/**
	 * Keys are received levels times 100, stored as positive whole numbers from 0 to 9200. Each
	 * key maps to a color with alpha 100, built by the seven loops at the end of the RX tables.
	 */
	private Hashtable<Integer, Color> mRXSensitivityToColor;
	/**
	 * Per band, maps each whole RX value from -92 to 0 to the highest data rate that level allows,
	 * for getDataRateByRXSensitivity.
	 */
	private Hashtable<String, Hashtable<Integer, Float>> mRXSensitivityToDataratePerBand;
	/**
	 * Fixed color per data rate, taken from Consts and shared by all bands.
	 */
	private Hashtable<Float, Color> mDataRateToColor;

	/**
	 * Private so the tables are built once, through getInstance.
	 */
	private RFManager() {
		prepareConversionTables();
	}

	/**
	 * Fills every lookup table. It must finish before any getter runs, and nothing changes the
	 * tables afterwards.
	 */
	private void prepareConversionTables() {
		// arrays that carry tags with names of band and the array containing
		// its values

		Float[] lBandAArray = { 6.0f, 9.0f, 12.0f, 18.0f, 24.0f, 36.0f, 48.0f,
				54.0f };
		Float[] lBandBArray = { 1.0f, 2.0f, 5.5f, 11.0f };
		Float[] lBandGArray = { 6.0f, 9.0f, 12.0f, 18.0f, 24.0f, 36.0f, 48.0f,
				54.0f };
		Float[] lBandMixedBGArray = { 1.0f, 2.0f, 6.0f, 9.0f, 12.0f, 18.0f,
				24.0f, 36.0f, 48.0f, 54.0f };

		// Sensitivity and power tables are keyed by Float, so callers' float arguments autobox to
		// matching keys only for the exact rates listed below.
		mDatarateToRXSensitivity80211A = new Hashtable<Float, Integer>();
		mDatarateToRXSensitivity80211G = new Hashtable<Float, Integer>();
		mDatarateToRXSensitivity80211B = new Hashtable<Float, Integer>();

		mDatarateToTXPower80211A = new Hashtable<Float, Integer>();
		mDatarateToTXPower80211B = new Hashtable<Float, Integer>();
		mDatarateToTXPower80211G = new Hashtable<Float, Integer>();

		mPowerLossCoefficientConversionTable = new Hashtable<String, Integer>();
		mBandToDataRatesTable = new Hashtable<String, Float[]>();
		mRXSensitivityToColor = new Hashtable<Integer, Color>();
		mDataRateToColor = new Hashtable<Float, Color>();
		mBandToNextDataRateTable = new Hashtable<String, Hashtable<Float, Float>>();
		mRXSensitivityToDataratePerBand = new Hashtable<String, Hashtable<Integer, Float>>();

		// Here we prepare the hashtable for our conversion from the Data rates
		// to the RX sensitivity values
		// Data rates in hashes represented by the "f" after the numeric value.
		// this indicates that they are represented as a Float and not Integer
		// points

		// band a conversion table - 11a data rates
		mDatarateToRXSensitivity80211A.put(6.0f, -90);
		mDatarateToRXSensitivity80211A.put(9.0f, -89);
		mDatarateToRXSensitivity80211A.put(12.0f, -88);
		mDatarateToRXSensitivity80211A.put(18.0f, -86);
		mDatarateToRXSensitivity80211A.put(24.0f, -83);
		mDatarateToRXSensitivity80211A.put(36.0f, -80);
		mDatarateToRXSensitivity80211A.put(48.0f, -74);
		mDatarateToRXSensitivity80211A.put(54.0f, -70);

		// band g conversion table - 11g data rates
		mDatarateToRXSensitivity80211G.put(6.0f, -90);
		mDatarateToRXSensitivity80211G.put(9.0f, -89);
		mDatarateToRXSensitivity80211G.put(12.0f, -88);
		mDatarateToRXSensitivity80211G.put(18.0f, -86);
		mDatarateToRXSensitivity80211G.put(24.0f, -83);
		mDatarateToRXSensitivity80211G.put(36.0f, -80);
		mDatarateToRXSensitivity80211G.put(48.0f, -74);
		mDatarateToRXSensitivity80211G.put(54.0f, -70);

		// band b conversion table - 11b data rates
		mDatarateToRXSensitivity80211B.put(1.0f, -92);
		mDatarateToRXSensitivity80211B.put(2.0f, -91);
		mDatarateToRXSensitivity80211B.put(5.5f, -90);
		mDatarateToRXSensitivity80211B.put(11.0f, -87);

		// TX in 11a
		mDatarateToTXPower80211A.put(6.0f, 17);
		mDatarateToTXPower80211A.put(9.0f, 17);
		mDatarateToTXPower80211A.put(12.0f, 17);
		mDatarateToTXPower80211A.put(18.0f, 17);
		mDatarateToTXPower80211A.put(24.0f, 17);
		mDatarateToTXPower80211A.put(36.0f, 14);
		mDatarateToTXPower80211A.put(48.0f, 12);
		mDatarateToTXPower80211A.put(54.0f, 11);

		// TX in 11g
		mDatarateToTXPower80211G.put(6.0f, 16);
		mDatarateToTXPower80211G.put(9.0f, 16);
		mDatarateToTXPower80211G.put(12.0f, 16);
		mDatarateToTXPower80211G.put(18.0f, 16);
		mDatarateToTXPower80211G.put(24.0f, 16);
		mDatarateToTXPower80211G.put(36.0f, 13);
		mDatarateToTXPower80211G.put(48.0f, 11);
		mDatarateToTXPower80211G.put(54.0f, 10);

		// TX in 11b
		mDatarateToTXPower80211B.put(1.0f, 18);
		mDatarateToTXPower80211B.put(2.0f, 18);
		mDatarateToTXPower80211B.put(5.5f, 18);
		mDatarateToTXPower80211B.put(11.0f, 18);

		// hashtable for conversion of stability to the integer that will be
		// used to calculate the RX by distance
		mPowerLossCoefficientConversionTable.put(Consts.STABILITY_STABLE, 25);
		mPowerLossCoefficientConversionTable.put(Consts.STABILITY_NORMAL, 30);
		mPowerLossCoefficientConversionTable.put(Consts.STABILITY_DYNAMIC, 35);
		mPowerLossCoefficientConversionTable.put(Consts.STABILITY_HARSH, 40);

		// These per-band rate lists drive the loops in both distance-to-rate table builders. The
		// mixed list holds 1 and 2 from b and every g rate, but not 5.5 or 11.
		mBandToDataRatesTable.put("802.11a", lBandAArray);
		mBandToDataRatesTable.put("802.11b", lBandBArray);
		mBandToDataRatesTable.put("802.11g", lBandGArray);
		mBandToDataRatesTable.put("802.11 Mixed b/g", lBandMixedBGArray);

		// Each band's next-lower chain steps one rate down. The lowest rate maps to itself, so
		// stepping more times than the chain is long stays at the floor: 6 for a and g, 1 for b
		// and mixed.
		Hashtable<Float, Float> lTempDataRateToNextDataRateTable = new Hashtable<Float, Float>();

		lTempDataRateToNextDataRateTable.put(54.0f, 48.0f);
		lTempDataRateToNextDataRateTable.put(48.0f, 36.0f);
		lTempDataRateToNextDataRateTable.put(36.0f, 24.0f);
		lTempDataRateToNextDataRateTable.put(24.0f, 18.0f);
		lTempDataRateToNextDataRateTable.put(18.0f, 12.0f);
		lTempDataRateToNextDataRateTable.put(12.0f, 9.0f);
		lTempDataRateToNextDataRateTable.put(9.0f, 6.0f);
		lTempDataRateToNextDataRateTable.put(6.0f, 6.0f);

		// Band a next lower values
		mBandToNextDataRateTable.put("802.11a",
				lTempDataRateToNextDataRateTable);

		// A fresh table for each band. Reusing the previous object would make the next puts
		// overwrite the table already stored for the earlier band.
		lTempDataRateToNextDataRateTable = new Hashtable<Float, Float>();

		lTempDataRateToNextDataRateTable.put(54.0f, 48.0f);
		lTempDataRateToNextDataRateTable.put(48.0f, 36.0f);
		lTempDataRateToNextDataRateTable.put(36.0f, 24.0f);
		lTempDataRateToNextDataRateTable.put(24.0f, 18.0f);
		lTempDataRateToNextDataRateTable.put(18.0f, 12.0f);
		lTempDataRateToNextDataRateTable.put(12.0f, 9.0f);
		lTempDataRateToNextDataRateTable.put(9.0f, 6.0f);
		lTempDataRateToNextDataRateTable.put(6.0f, 6.0f);

		// Band g next lower values
		mBandToNextDataRateTable.put("802.11g",
				lTempDataRateToNextDataRateTable);

		lTempDataRateToNextDataRateTable = new Hashtable<Float, Float>();

		lTempDataRateToNextDataRateTable.put(11.0f, 5.5f);
		lTempDataRateToNextDataRateTable.put(5.5f, 2.0f);
		lTempDataRateToNextDataRateTable.put(2.0f, 1.0f);
		lTempDataRateToNextDataRateTable.put(1.0f, 1.0f);

		// Band b next lower values
		mBandToNextDataRateTable.put("802.11b",
				lTempDataRateToNextDataRateTable);

		lTempDataRateToNextDataRateTable = new Hashtable<Float, Float>();

		lTempDataRateToNextDataRateTable.put(54.0f, 48.0f);
		lTempDataRateToNextDataRateTable.put(48.0f, 36.0f);
		lTempDataRateToNextDataRateTable.put(36.0f, 24.0f);
		lTempDataRateToNextDataRateTable.put(24.0f, 18.0f);
		lTempDataRateToNextDataRateTable.put(18.0f, 12.0f);
		lTempDataRateToNextDataRateTable.put(12.0f, 9.0f);
		lTempDataRateToNextDataRateTable.put(9.0f, 6.0f);
		// In the mixed chain, 6 steps down to 2, skipping 5.5 and 11, which are absent from the
		// mixed rate list.
		lTempDataRateToNextDataRateTable.put(6.0f, 2.0f);
		lTempDataRateToNextDataRateTable.put(2.0f, 1.0f);
		lTempDataRateToNextDataRateTable.put(1.0f, 1.0f);

		// Band mixed b/g next lower values
		mBandToNextDataRateTable.put("802.11 Mixed b/g",
				lTempDataRateToNextDataRateTable);
		// creating a range of RSSI values (x100, as positive keys) and their
		// represented colors, this will be saved in the hashtable -
		// mRXSensitivityToColor
		for (int lRXx100 = 0; lRXx100 <= 2550; lRXx100 += UP_TO_2550_MULTIPLIER) {
			// First segment, keys 0 to 2550 in steps of 50 (52 keys). Blue is key/50, running 0 to
			// 51, for example key 1200 gives blue 24.
			mRXSensitivityToColor.put(lRXx100, new Color(255, 0,
					lRXx100 / UP_TO_2550_MULTIPLIER, 100)); // increasing
																// the Blue
																// value so
																// R=255 G=0
		}
		// Keys 2572 to 7038 in steps of 22. Blue is 204 minus (key-2550)/22, so key 2572 gives 203
		// and key 7038 gives 0.
		for (int lRXx100 = 2572; lRXx100 <= 7038; lRXx100 += UP_TO_7038_MULTIPLIER) {
			mRXSensitivityToColor.put(lRXx100, new Color(255, 0, 204
					- (lRXx100 - 2550) / UP_TO_7038_MULTIPLIER, 100)); // decreasing
																		// the
																		// Blue
																		// value
																		// so
																		// R=255
																		// G=0
		}
		// Keys 7040 to 7548 in steps of 2. Green rises as (key-7038)/2, from 1 at 7040 to 255 at
		// 7548.
		for (int lRXx100 = 7040; lRXx100 <= 7548; lRXx100 += UP_TO_7548_MULTIPLIER) {
			mRXSensitivityToColor.put(lRXx100, new Color(255,
					(lRXx100 - 7038) / UP_TO_7548_MULTIPLIER, 0, 100)); // increasing
																		// the
																		// Green
																		// value
																		// so
																		// R=255
																		// B=0
		}
		// Keys 7550 to 8058 in steps of 2. Red falls from 254 at 7550 to 0 at 8058 while green
		// stays 255.
		for (int lRXx100 = 7550; lRXx100 <= 8058; lRXx100 += UP_TO_8058_MULTIPLIER) {
			mRXSensitivityToColor.put(lRXx100, new Color(255
					- (lRXx100 - 7548) / UP_TO_8058_MULTIPLIER, 255, 0, 100)); // decreasing
																				// the
																				// red
																				// value
																				// so
																				// G=255
																				// B=0
		}
		// Keys 8060 to 8568 in steps of 2. Blue rises from 1 to 255 on full green.
		for (int lRXx100 = 8060; lRXx100 <= 8568; lRXx100 += UP_TO_8568_MULTIPLIER) {
			mRXSensitivityToColor.put(lRXx100, new Color(0, 255,
					(lRXx100 - 8058) / UP_TO_8568_MULTIPLIER, 100)); // increasing
																		// the
																		// Blue
																		// value
																		// so
																		// R=0
																		// G=255
		}
		// Keys 8570 to 9078 in steps of 2. Green falls from 254 to 0 on full blue.
		for (int lRXx100 = 8570; lRXx100 <= 9078; lRXx100 += UP_TO_9078_MULTIPLIER) {
			mRXSensitivityToColor.put(lRXx100, new Color(0, 255
					- (lRXx100 - 8568) / UP_TO_9078_MULTIPLIER, 255, 100)); // decreasing
																			// the
																			// green
																			// value
																			// so
																			// R
																			// =0
																			// blue
																			// =255
		}
		// Keys 9079 to 9200 in steps of 1. Blue falls from 254 at 9079 to 133 at 9200, reached by
		// a level of -92.
		for (int lRXx100 = 9079; lRXx100 <= 9200; lRXx100 += UP_TO_9200_MULTIPLIER) {
			mRXSensitivityToColor.put(lRXx100, new Color(0, 0, 255
					- (lRXx100 - 9078) / UP_TO_9200_MULTIPLIER, 100)); // decreasing
																		// the
																		// Blue
																		// value
																		// so R
																		// =G=0
		}

		// Keys are the union of all band rates, so any rate that a band list or next-rate chain
		// produces finds a color.
		mDataRateToColor.put(1.0f, Consts.DATA_RATE_1_COLOR);
		mDataRateToColor.put(2.0f, Consts.DATA_RATE_2_COLOR);
		mDataRateToColor.put(5.5f, Consts.DATA_RATE_55_COLOR);
		mDataRateToColor.put(6.0f, Consts.DATA_RATE_6_COLOR);
		mDataRateToColor.put(9.0f, Consts.DATA_RATE_9_COLOR);
		mDataRateToColor.put(11.0f, Consts.DATA_RATE_11_COLOR);
		mDataRateToColor.put(12.0f, Consts.DATA_RATE_12_COLOR);
		mDataRateToColor.put(18.0f, Consts.DATA_RATE_18_COLOR);
		mDataRateToColor.put(24.0f, Consts.DATA_RATE_24_COLOR);
		mDataRateToColor.put(36.0f, Consts.DATA_RATE_36_COLOR);
		mDataRateToColor.put(48.0f, Consts.DATA_RATE_48_COLOR);
		mDataRateToColor.put(54.0f, Consts.DATA_RATE_54_COLOR);

		// Creates one empty table per entry in Consts.SUPPORTED_BANDS_STRING except the rogue one.
		// The loops below call get on the four band names directly, so these names must be in that
		// list or construction throws NullPointerException.
		for (String pBandIterator : Consts.SUPPORTED_BANDS_STRING) {
			if (!pBandIterator.equals(Consts.ROGUE_STRING)) {
				mRXSensitivityToDataratePerBand.put(pBandIterator,
						new Hashtable<Integer, Float>());
			}
		}

		// Bands a and g share one mapping: -92 to -90 give 6, -89 gives 9, -88 gives 12, -87 and
		// -86 give 18, -85 to -83 give 24, -82 to -80 give 36, -79 to -74 give 48, and -73 to 0
		// give 54.
		for (int lRXSensitivityIterator = MINIMUM_RX_SENSITIVITY; lRXSensitivityIterator <= MAXIMUM_RX_SENSITIVITY; lRXSensitivityIterator++) {

			if (lRXSensitivityIterator <= -90) { // -92,-91,-90
				mRXSensitivityToDataratePerBand.get("802.11a").put(
						lRXSensitivityIterator, 6.0f);
				mRXSensitivityToDataratePerBand.get("802.11g").put(
						lRXSensitivityIterator, 6.0f);
			} else if (lRXSensitivityIterator == -89) {
				mRXSensitivityToDataratePerBand.get("802.11a").put(
						lRXSensitivityIterator, 9.0f);
				mRXSensitivityToDataratePerBand.get("802.11g").put(
						lRXSensitivityIterator, 9.0f);
			} else if (lRXSensitivityIterator == -88) {
				mRXSensitivityToDataratePerBand.get("802.11a").put(
						lRXSensitivityIterator, 12.0f);
				mRXSensitivityToDataratePerBand.get("802.11g").put(
						lRXSensitivityIterator, 12.0f);
			} else if (lRXSensitivityIterator <= -86) { // -87,-86
				mRXSensitivityToDataratePerBand.get("802.11a").put(
						lRXSensitivityIterator, 18.0f);
				mRXSensitivityToDataratePerBand.get("802.11g").put(
						lRXSensitivityIterator, 18.0f);
			} else if (lRXSensitivityIterator <= -83) {
				mRXSensitivityToDataratePerBand.get("802.11a").put(
						lRXSensitivityIterator, 24.0f);
				mRXSensitivityToDataratePerBand.get("802.11g").put(
						lRXSensitivityIterator, 24.0f);
			} else if (lRXSensitivityIterator <= -80) {
				mRXSensitivityToDataratePerBand.get("802.11a").put(
						lRXSensitivityIterator, 36.0f);
				mRXSensitivityToDataratePerBand.get("802.11g").put(
						lRXSensitivityIterator, 36.0f);
			} else if (lRXSensitivityIterator <= -74) {
				mRXSensitivityToDataratePerBand.get("802.11a").put(
						lRXSensitivityIterator, 48.0f);
				mRXSensitivityToDataratePerBand.get("802.11g").put(
						lRXSensitivityIterator, 48.0f);
			} else { // RX Sensitivity of -73 and above
				mRXSensitivityToDataratePerBand.get("802.11a").put(
						lRXSensitivityIterator, 54.0f);
				mRXSensitivityToDataratePerBand.get("802.11g").put(
						lRXSensitivityIterator, 54.0f);
			}
		}

		// Band b: -92 gives 1, -91 gives 2, -90 gives 5.5, and everything from -89 up gives 11.
		for (int lRXSensitivityIterator = MINIMUM_RX_SENSITIVITY; lRXSensitivityIterator <= MAXIMUM_RX_SENSITIVITY; lRXSensitivityIterator++) {
			if (lRXSensitivityIterator <= -92) {
				mRXSensitivityToDataratePerBand.get("802.11b").put(
						lRXSensitivityIterator, 1.0f);
			} else if (lRXSensitivityIterator == -91) {
				mRXSensitivityToDataratePerBand.get("802.11b").put(
						lRXSensitivityIterator, 2.0f);
			} else if (lRXSensitivityIterator == -90) {
				mRXSensitivityToDataratePerBand.get("802.11b").put(
						lRXSensitivityIterator, 5.5f);
			} else { // RX Sensitivity of -89 and above
				mRXSensitivityToDataratePerBand.get("802.11b").put(
						lRXSensitivityIterator, 11.0f);
			}
		}

		// Mixed b/g interleaves the two: -92 gives 1, -91 gives 2, -90 gives 6, -89 gives 9, -88
		// and -87 give 11, -86 gives 18, then the same 24/36/48/54 steps as band g. No level maps
		// to 5.5 or 12.
		for (int lRXSensitivityIterator = MINIMUM_RX_SENSITIVITY; lRXSensitivityIterator <= MAXIMUM_RX_SENSITIVITY; lRXSensitivityIterator++) {
			if (lRXSensitivityIterator <= -92) {
				// data rate is 1
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 1.0f);
			} else if (lRXSensitivityIterator == -91) {
				// data rate is 2
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 2.0f);
			} else if (lRXSensitivityIterator == -90) {
				// data rate is 6
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 6.0f);
			} else if (lRXSensitivityIterator == -89) {
				// data rate is 9
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 9.0f);
			} else if (lRXSensitivityIterator <= -87) {
				// data rate is 11
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 11.0f);
			} else if (lRXSensitivityIterator == -86) {
				// data rate is 18
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 18.0f);
			} else if (lRXSensitivityIterator <= -83) {
				// data rate is 24
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 24.0f);
			} else if (lRXSensitivityIterator <= -80) {
				// data rate is 36
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 36.0f);
			} else if (lRXSensitivityIterator <= -74) {
				// data rate is 48
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 48.0f);
			} else {
				// data rate is 54
				mRXSensitivityToDataratePerBand.get("802.11 Mixed b/g").put(
						lRXSensitivityIterator, 54.0f);
			}
		}
	}

	/**
	 * Returns the minimum receive level for a band and rate. Rogue and disabled bands give 0. An
	 * unknown band is logged and gives 0. A rate missing from the band's table makes the unboxing
	 * of the null lookup throw, which the catch logs, leaving 0. pProject only tags the log
	 * entries.
	 */
	public int getRXSensitivity(String pBand, float pDataRate, int pProject) {
		int lRXSensitivity = 0;

		try {
			if (pBand.equals("802.11a")) {
				lRXSensitivity = mDatarateToRXSensitivity80211A.get(pDataRate);
			} else if (pBand.equals("802.11b")) {
				lRXSensitivity = mDatarateToRXSensitivity80211B.get(pDataRate);
			} else if (pBand.equals("802.11g")) {
				lRXSensitivity = mDatarateToRXSensitivity80211G.get(pDataRate);
			} else if (pBand.equals("802.11 Mixed b/g")) {
				// data rates below 6.0, and 11.0
				if (pDataRate < 6.0f || pDataRate == 11.0f) { // are 11b data
																// rates
					lRXSensitivity = mDatarateToRXSensitivity80211B
							.get(pDataRate);
				} else { // otherwise it's an 11g data rate
					// Mixed b/g takes rates under 6 and exactly 11 from the b table, everything
					// else from g. For example, 5.5 gives -90 and 24 gives -83.
					lRXSensitivity = mDatarateToRXSensitivity80211G
							.get(pDataRate);
				}
			} else if (pBand.equals(Consts.ROGUE_STRING)
					|| pBand.equals(Consts.DISABLE_STRING)) {
				lRXSensitivity = 0;
			} else {
				ErrorLogger
						.getInstance()
						.major("band error in RFManager, while calculating the RXSensitivity, the band wasn't a supported RF band, instead it was : "
								+ pBand
								+ "\n"
								+ " and the DataRate was : "
								+ (new Float(pDataRate).toString()), pProject);
			}
		} catch (Exception e) {
			// Reached when a lookup returns null and unboxing throws, or when pBand is null.
			ErrorLogger
					.getInstance()
					.major("grave error RFManager, while calculating the RXSensitivity, the Hastable.get(x) went bad. The band was : "
							+ pBand
							+ "\n"
							+ " and the DataRate was : "
							+ (new Float(pDataRate).toString()), pProject);
		}
		return lRXSensitivity;
	}

	/**
	 * Same as the four-argument form with zero link margin.
	 */
	public double getTXPower(String pBand, float pDataRate, int pProject) {
		return getTXPower(pBand, pDataRate, 0.0, pProject);
	}

	/**
	 * Result is table power minus the band's antenna loss minus pLinkMargin. For example,
	 * "802.11a" at 54 with margin 3 gives 11-15-3 = -7, and "802.11b" at 11 with no margin gives
	 * 18-9 = 9.
	 */
	public double getTXPower(String pBand, float pDataRate, double pLinkMargin,
			int pProject) {
		double lTXPower = 0.0;

		try {
			if (pBand.equals("802.11a")) {
				lTXPower = mDatarateToTXPower80211A.get(pDataRate);
				lTXPower -= ANTENNA_LOSS_A;
			} else if (pBand.equals("802.11b")) {
				lTXPower = mDatarateToTXPower80211B.get(pDataRate);
				lTXPower -= ANTENNA_LOSS_BG;
			} else if (pBand.equals("802.11g")) {
				lTXPower = mDatarateToTXPower80211G.get(pDataRate);
				lTXPower -= ANTENNA_LOSS_BG;
			} else if (pBand.equals("802.11 Mixed b/g")) {
				// data rates below 6.0, and 11.0
				if (pDataRate < 6.0f || pDataRate == 11.0f) { // are 11b data
																// rates
					lTXPower = mDatarateToTXPower80211B.get(pDataRate);
				} else { // otherwise it's an 11g data rate
					lTXPower = mDatarateToTXPower80211G.get(pDataRate);
				}
				lTXPower -= ANTENNA_LOSS_BG;
			} else if (pBand.equals(Consts.ROGUE_STRING)
					|| pBand.equals(Consts.DISABLE_STRING)) {
				lTXPower = 0.0;
			} else {
				ErrorLogger
						.getInstance()
						.major("band error in RFManager, while calculating the TXPower, the band wasn't a supported RF band, instead it was : "
								+ pBand
								+ "\n"
								+ " and the DataRate was : "
								+ (new Float(pDataRate).toString()), pProject);
			}
			// Runs for every band branch that did not throw, so rogue, disabled and unknown bands
			// return 0 minus the margin. If a lookup throws, the margin is skipped and 0.0 is
			// returned.
			lTXPower -= pLinkMargin;
		} catch (Exception e) {
			ErrorLogger
					.getInstance()
					.major("grave error RFManager, while calculating the TXPower, the Hastable.get(x) went bad. The band was : "
							+ pBand
							+ "\n"
							+ " and the DataRate was : "
							+ (new Float(pDataRate).toString()), pProject);
		}

		return lTXPower;

	}

	/**
	 * Uses normal stability, giving 31 for band a and 30 for every other band.
	 */
	public int getNPowerLossCoefficient(String pBand) {
		return getNPowerLossCoefficient(pBand, Consts.STABILITY_NORMAL);
	}

	/**
	 * Coefficient is the stability value (25, 30, 35 or 40) plus 1 for band a only. A stability
	 * string not in the table makes the null unboxing throw NullPointerException to the caller,
	 * since nothing here catches it.
	 */
	public int getNPowerLossCoefficient(String pBand, String pStability) {
		int lNPowerLossCoefficiant = 0;

		if (pBand.equals("802.11a")) {

			// for band a
			lNPowerLossCoefficiant = 1;
		} else {
			lNPowerLossCoefficiant = 0;
		}

		lNPowerLossCoefficiant += mPowerLossCoefficientConversionTable
				.get(pStability);

		return lNPowerLossCoefficiant;
	}

	/**
	 * Any string other than "802.11a", including rogue, disabled or unknown bands, gets the b/g
	 * frequency.
	 */
	public double getFrequency(String pBand) {
		double lFrequency = 0.0;

		if (pBand.equals("802.11a")) {
			lFrequency = BAND_A_RADIO_FREQUENCY;
		} else { // band bg
			lFrequency = BAND_BG_RADIO_FREQUENCY;
		}

		return lFrequency;
	}

	/**
	 * Distances below 1 are treated as 1, so with a positive coefficient the result never exceeds
	 * the value at distance 1. Worked example: TX 9, frequency 2412, N 30 and d 10 give
	 * 9-67.65-30+28, about -60.65.
	 */
	public double getRXByDistance(double pTXPower, double pFrequency,
			int pNPowerLossCoefficient, double pDistance) {

		// the formulat for calculating the Rx by distance is as follows:
		// RX(dbm) = TX(dbm) - 20*Log(frequency) - N'*log(d) + 28
		// where :
		// N' is the power loss coefficient
		// d is the distance from the AP
		// RX is the RSSI that the signal will generate

		return (pTXPower - 20 * Math.log10(pFrequency)
				- pNPowerLossCoefficient * Math.log10(Math.max(pDistance, 1)) + 28);

	}

	/**
	 * Same formula, with TX power computed by getTXPower. The project argument of that call is
	 * fixed at 1, so any error it logs is tagged with project 1.
	 */
	public double getRXByDistance(String pBand, float pDataRate,
			double pLinkMargin, double pFrequency, int pNPowerLossCoefficient,
			double pDistance) {

		// the formulat for calculating the Rx by distance is as follows:
		// RX(dbm) = TX(dbm) - 20*Log(frequency) - N'*log(d) + 28
		// where :
		// N' is the power loss coefficient
		// d is the distance from the AP
		// RX is the RSSI that the signal will generate

		return (getTXPower(pBand, pDataRate, pLinkMargin, 1) - 20
				* Math.log10(pFrequency) - pNPowerLossCoefficient
				* Math.log10(Math.max(pDistance, 1)) + 28);

	}

	/**
	 * Inverse of getRXByDistance, with no clamp on the result. For "802.11b" at 11: RX -87, TX 9,
	 * frequency 2412 and N 30 give 10^((9+87-67.65+28)/30) = 10^1.878, about 75.5. A coefficient
	 * of 0 gives infinity or NaN from floating-point division rather than an exception.
	 */
	public double getDistance(int pRXSensitivity, double pTXPower,
			double pFrequency, int pNPowerLossCoefficient) {

		// the formulat for calculating the distance by the RX is as follows:
		// RX(dbm) = TX(dbm) - 20*Log(frequency) - N'*log(d) + 28
		// Then :
		// RX(dbm) - TX(dbm) + 20*Log(frequency) - 28 = -N'*log(d)
		// Then:
		// (TX(dbm) - RX(dbm) - 20*Log(frequency) + 28) / N' = log(d)
		// Then:
		// Power(10,(TX(dbm) - RX(dbm) - 20*Log(frequency) + 28) / N' ) = Power
		// (10, log(d))= d
		// where :
		// N' is the power loss coefficient
		// d is the distance from the AP
		// RX is the RSSI that the signal will generate
		return java.lang.Math.pow(10, (pTXPower - pRXSensitivity - 20
				* Math.log10(pFrequency) + 28)
				/ pNPowerLossCoefficient);

	}

	/**
	 * Converts the level to hundredths, truncating toward zero, then rounds within its segment to
	 * that segment's step so the result lands on an existing key. For example, -12.34 becomes
	 * -1234, then 24 steps of 50 give -1200 and key 1200. A positive level yields a negative key,
	 * which the table lacks, so null is returned.
	 */
	public Color getColorByRXSensitivity(double pRXSensitivity) {

		// this function returns a color according to the RX sensitivity that
		// has been passed

		if (pRXSensitivity >= -25.5) { // rx>=(0-2550)
			return mRXSensitivityToColor.get(-((Double
					.valueOf(pRXSensitivity * 100).intValue() / UP_TO_2550_MULTIPLIER)
					* UP_TO_2550_MULTIPLIER));
		} else if (pRXSensitivity >= -70.38) { // rx>=(2572-7038)
			// Shifts by the segment base before dividing by 22. For example, -50.0 becomes -5000,
			// plus 2550 gives -2450, /22 gives -111, *22 gives -2442, minus 2550 gives -4992, so
			// key 4992. At -25.6 the same steps give key 2550 from the first segment.
			return mRXSensitivityToColor.get(-(((Double.valueOf(
					pRXSensitivity * 100).intValue() + 2550) / UP_TO_7038_MULTIPLIER)
					* UP_TO_7038_MULTIPLIER - 2550));
		} else if (pRXSensitivity >= -75.48) { // rx>=(7040-7548)
			// Step-2 segments use the same shift, divide, multiply and unshift. For example, -72.0
			// gives -7200, plus 7038 gives -162, which stays -162 after /2*2, so key 7200.
			return mRXSensitivityToColor.get(-(((Double.valueOf(
					pRXSensitivity * 100).intValue() + 7038) / UP_TO_7548_MULTIPLIER)
					* UP_TO_7548_MULTIPLIER - 7038));
		} else if (pRXSensitivity >= -80.58) { // rx>=(7550-8058)
			return mRXSensitivityToColor.get(-(((Double.valueOf(
					pRXSensitivity * 100).intValue() + 7548) / UP_TO_8058_MULTIPLIER)
					* UP_TO_8058_MULTIPLIER - 7548));
		} else if (pRXSensitivity >= -85.68) { // rx>=(8060-8568)
			return mRXSensitivityToColor.get(-(((Double.valueOf(
					pRXSensitivity * 100).intValue() + 8058) / UP_TO_8568_MULTIPLIER)
					* UP_TO_8568_MULTIPLIER - 8058));
		} else if (pRXSensitivity >= -90.78) { // rx>=(8570-9078)
			return mRXSensitivityToColor.get(-(((Double.valueOf(
					pRXSensitivity * 100).intValue() + 8568) / UP_TO_9078_MULTIPLIER)
					* UP_TO_9078_MULTIPLIER - 8568));
		} else if (pRXSensitivity >= -92.0) { // rx>=(9079-9200)
			return mRXSensitivityToColor.get(-(((Double.valueOf(
					pRXSensitivity * 100).intValue() + 9078) / UP_TO_9200_MULTIPLIER)
					* UP_TO_9200_MULTIPLIER - 9078));
		} else { // rx is even lower then -92.0 - return transparent
			// Anything below -92, which the table does not cover, is drawn fully transparent.
			return Consts.TOTALLY_TRANSPARENT_COLOR;
		}

	}

	/**
	 * A rate not in the color table returns null. The catch substitutes the transparent color only
	 * if the lookup itself throws.
	 */
	public Color getColorByDataRate(float pDataRate) {
		try {
			Color lColor = mDataRateToColor.get(pDataRate);

			return lColor;
		} catch (Exception e) {
			ErrorLogger
					.getInstance()
					.major("RFManager - getColorByDataRate() - error getting the color from the DataRate to Color Hashtable "
							+ e.getMessage() + " " + e, 1);
			return Consts.TOTALLY_TRANSPARENT_COLOR;
		}
	}

	/**
	 * For each rate of the band's list not above pDataRate, stores its coverage radius (from
	 * getDistance) mapped to the rate's color. For example, "802.11b" at 5.5 adds entries for 1, 2
	 * and 5.5 but not 11. Because radii are the keys, two rates with exactly the same radius keep
	 * only the later one. Disabled or rogue bands yield a single 1.0-to-transparent entry.
	 */
	public Hashtable<Double, Color> getDistanceToDataRateColorHashTable(
			String pBand, float pDataRate, double pLinkMargin,
			int pNPowerLossCofficiency, double pFrequency, int pProject) {

		Hashtable<Double, Color> lDistanceToDataRateHashTable = new Hashtable<Double, Color>();
		if (pBand.equals(Consts.DISABLE_STRING)
				|| pBand.equals(Consts.ROGUE_STRING)) {
			lDistanceToDataRateHashTable.put(1.0,
					Consts.TOTALLY_TRANSPARENT_COLOR);
		} else {
			// A band string missing from the rate-list table makes this loop throw
			// NullPointerException to the caller.
			for (float lDataRateIterator : mBandToDataRatesTable.get(pBand)) {
				if (lDataRateIterator <= pDataRate) {
					lDistanceToDataRateHashTable.put(getDistance(
							getRXSensitivity(pBand, lDataRateIterator,
									pProject),
							getTXPower(pBand, lDataRateIterator, pLinkMargin,
									pProject), pFrequency,
							pNPowerLossCofficiency),
							getColorByDataRate(lDataRateIterator));
				}
			}
		}

		return lDistanceToDataRateHashTable;
	}

	/**
	 * Same radius computation as the color variant, but each radius maps to the rate itself.
	 * Disabled and rogue bands get an empty table, and an unknown band throws when the loop reads
	 * the missing rate list.
	 */
	public Hashtable<Double, Float> getDistanceToDataRateHashTable(
			String pBand, float pDataRate, double pLinkMargin,
			int pNPowerLossCofficiency, double pFrequency, int pProject) {
		Hashtable<Double, Float> lDistanceToDataRateHashTable = new Hashtable<Double, Float>();

		// disabled and rogue bands get an empty table
		if (!pBand.equals(Consts.DISABLE_STRING)
				&& !pBand.equals(Consts.ROGUE_STRING)) {
			for (float lDataRateIterator : mBandToDataRatesTable.get(pBand)) {
				if (lDataRateIterator <= pDataRate) {
					lDistanceToDataRateHashTable.put(getDistance(
							getRXSensitivity(pBand, lDataRateIterator,
									pProject),
							getTXPower(pBand, lDataRateIterator, pLinkMargin,
									pProject), pFrequency,
							pNPowerLossCofficiency), lDataRateIterator);
				}
			}
		}

		return lDistanceToDataRateHashTable;
	}

	/**
	 * Radius of the rate one step below pDataRate.
	 */
	public double getSecondBestCoverageRadius(String pBand, float pDataRate,
			double pLinkMargin, int pNPowerLossCofficiency, double pFrequency,
			int pProject) {
		return getXBestCoverageRadius(pBand, pDataRate, pLinkMargin,
				pNPowerLossCofficiency, pFrequency, 1, pProject);
	}

	/**
	 * Steps the rate down the band's chain the given number of times, then returns getDistance for
	 * that rate. For example, "802.11g" at 54 with 2 steps uses 36. Zero steps uses pDataRate
	 * itself. A rate or band missing from the chain table ends in a NullPointerException once any
	 * step is taken.
	 */
	public double getXBestCoverageRadius(String pBand, float pDataRate,
			double pLinkMargin, int pNPowerLossCofficiency, double pFrequency,
			int pNumberOfTimesToDiminishDataRate, int pProject) {

		float lTempDataRate = pDataRate;

		for (int lNumberOfTimesToDiminishDataRate = 0; lNumberOfTimesToDiminishDataRate < pNumberOfTimesToDiminishDataRate; lNumberOfTimesToDiminishDataRate++) {
			lTempDataRate = mBandToNextDataRateTable.get(pBand).get(
					lTempDataRate);
		}

		return getDistance(getRXSensitivity(pBand, lTempDataRate, pProject),
				getTXPower(pBand, lTempDataRate, pLinkMargin, pProject),
				pFrequency, pNPowerLossCofficiency);
	}

	/**
	 * Same stepping as getXBestCoverageRadius, returning the rate instead of a radius. For
	 * example, mixed b/g at 9 with 2 steps gives 6, then 2.
	 */
	public float getNextLowerDataRatepBand(String pBand, float pDataRate,
			int lNumberOfTimesToDecreaseTheDataRate) {
		float lTempDataRate = pDataRate;

		for (int lNumberOfTimesDecreasedDataRate = 0; lNumberOfTimesDecreasedDataRate < lNumberOfTimesToDecreaseTheDataRate; lNumberOfTimesDecreasedDataRate++) {
			lTempDataRate = mBandToNextDataRateTable.get(pBand).get(
					lTempDataRate);
		}

		return lTempDataRate;
	}

	/**
	 * Log-distance extrapolation with normal stability: known minus N·log10(unknown/known
	 * distance). For example, band g, known 40 at distance 10 gives 40-30·1 = 10 at distance 100.
	 */
	public double getUnknownRSSIByKnownRSSI(int pKnownRSSIValue,
			double pKnownRSSIDistanceFromAP,
			double pUnknownRSSIDistanceFromAP, String pBand) {
		return pKnownRSSIValue
				- (getNPowerLossCoefficient(pBand, Consts.STABILITY_NORMAL) * Math
						.log10(pUnknownRSSIDistanceFromAP
								/ pKnownRSSIDistanceFromAP));
	}

	/**
	 * The extrapolated value minus 95. With the numbers above it gives 10-95 = -85.
	 */
	public double getUnknownRXSensitivityByKnownRSSI(int pKnownRSSIValue,
			double pKnownRSSIDistanceFromAP,
			double pUnknownRXSensitivityDistanceFromAP, String pBand) {

		return (getUnknownRSSIByKnownRSSI(pKnownRSSIValue,
				pKnownRSSIDistanceFromAP, pUnknownRXSensitivityDistanceFromAP,
				pBand) - 95.0);
	}

	/**
	 * Fixed offset of 95 between the RSSI scale and the RX value used elsewhere here.
	 */
	public double getRXSensitivityByRSSI(double pRSSI) {
		return (pRSSI - 95.0);
	}

	/**
	 * Integer twin of the double version, with the same offset of 95.
	 */
	public int getRXSensitivityByRSSI(int pRSSI) {
		return (pRSSI - 95);
	}

	/**
	 * Clamps to -92..0, floors to an integer key, and caps the rate at pMaxDataRate. Flooring
	 * matters: in band g, -85.5 floors to -86 and gives 18, where truncation would give -85 and
	 * 24. For example, -84.3 floors to -85, giving 24, or 18 when the maximum is 18. Rogue or
	 * unknown bands have no table, so get returns null and the chained call throws.
	 */
	public float getDataRateByRXSensitivity(double pRXSensitivity,
			String pBand, float pMaxDataRate) {

		return Math.min(mRXSensitivityToDataratePerBand.get(pBand).get(
				new Double(Math.floor(Math.min(
						Math.max(pRXSensitivity, MINIMUM_RX_SENSITIVITY),
						MAXIMUM_RX_SENSITIVITY))).intValue()), pMaxDataRate);
	}

	/**
	 * Chains getDataRateByRXSensitivity into getColorByDataRate, so the same clamping, flooring
	 * and capping decide the color.
	 */
	public Color getDataRateColorByRXSensitivity(double pRXSensitivity,
			String pBand, float pMaxDataRate) {

		return getColorByDataRate(getDataRateByRXSensitivity(pRXSensitivity,
				pBand, pMaxDataRate));
	}

	/**
	 * Lazily creates the instance on the first call. Every table is ready by the time it returns.
	 */
	public static RFManager getInstance() {
		if (mRFManager == null) {
			mRFManager = new RFManager();
		}
		return mRFManager;
	}
}
