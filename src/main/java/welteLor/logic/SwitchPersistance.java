package welteLor.logic;

import java.awt.Point;
import java.util.Hashtable;

import welteLor.db.SwitchDBObj;

/**
 * This interface is meant to be implemented by all the different kind of
 * Switches.
 */
public interface SwitchPersistance {

	/**
	 * 
	 * 
	 * @param pAPNumber
	 *            : the number of the AP that the user want's to get his
	 *            {@link APComponent}
	 * @return : The APComponent that represents the AP number pAPNumber. If
	 *         cannot find an AP with this number return null.
	 */
	public APComponent getAP(int pAPNumber);

	/********************************************************************************
	 * This method is used to add an access point to the switch.
	 * 
	 * @param pAPNumber
	 *            : the AP number of the access point to be added to the switch.
	 * @return true if the AP was entered succesfully false otherwise.
	 * 
	 */
	public boolean addAP(int pAPNumber);

	/********************************************************************************
	 * This method is to add the an access point with the desired ap number to
	 * the switch on the given location.
	 * 
	 * @param pAPnumber
	 *            : the AP number of the access point to be added to the switch.
	 * @param pX
	 *            : the x coordinate of the AP.
	 * @param pY
	 *            : the y coordinate of the AP.
	 * @return true if the AP was entered succesfully false otherwise.
	 */
	public boolean addAP(int pAPnumber, int pX, int pY);

	/********************************************************************************
	 * This method is used to add a vector of access points to the switch. The
	 * vector holds for each component it's ap number.
	 * 
	 * @param pAPs
	 *            : the vector of access points which represent in each cell it's ap number.
	 * @return true if adding the access points was successful.
	 * 
	 */
	public boolean addAPs(int[] pAPs);
	
	/********************************************************************************
	 * This method is used to add a vector of access points to the switch. The
	 * vector holds for each component it's ap number.
	 * 
	 * @param pAPs
	 *            : the vector of access points which represent in each cell it's ap number.
	 * @param pX
	 *            : the x coordinate of the AP.
	 * @param pY
	 *            : the y coordinate of the AP.
	 * @return true if adding the access points was successful.
	 * 
	 */
	public boolean addAPs(int[] pAPs,int pX,int pY);

	/********************************************************************************
	 * This method give the switch position name to get by.
	 * 
	 * @return the name of the switch.
	 */
	public String getName();

	/********************************************************************************
	 * This method is used to get the number of access points that are in the
	 * switch position.
	 * 
	 * @return the number of access points that are in the switch position.
	 */
	public int getNumberOfAPs();

	/********************************************************************************
	 * This method is used to get the number of access points that are in the
	 * switch position and has the desired channel.
	 * 
	 * @param pChannel
	 *            : The channel number.
	 * @return the number of access points that are part of the switch on the
	 *         desired channel.
	 */
	public int getNumberOfAPs(int pChannel);

	/**************************************************************************************
	 * This method goes over the switch position and returns all access points
	 * in it.
	 * 
	 * @return hash table which will hold all access points that appear inside
	 *         the switch position.
	 */
	public Hashtable<Integer, APComponent> getAPs();

	/********************************************************************************
	 * This method returns the received signal strength that is seen on the
	 * desired location inside the switch position.
	 * 
	 * @param pLocation
	 *            : The location point.
	 * @return The received signal strength that is seen on the point.
	 */
	public double getRSSI(Point pLocation);

	/********************************************************************************
	 * This method returns the received signal strength that is seen on the
	 * desired location inside the switch position.
	 * 
	 * @param pX
	 *            : The X-coordinate.
	 * @param pY
	 *            : The Y-coordinate.
	 * @return The received signal strength that is seen on the desired location
	 *         inside the switch position.
	 */
	public double getRSSI(Double pX, Double pY);

	/********************************************************************************
	 * This method returns the received signal strength that is seen on the
	 * desired location inside the switch position on the desired channel.
	 * 
	 * @param pLocation
	 *            : The location point.
	 * @param pChannel
	 *            : The channel that the method will look for.
	 * @return the received signal strength that is seen on the given location
	 *         inside the switch position on the given channel.
	 */
	public double getRSSI(Point pLocation, int pChannel);

	/********************************************************************************
	 * This method returns the received signal strength that is seen on the
	 * desired location inside the switch position on the desired channel.
	 * 
	 * @param pX
	 *            : The X-coordinate.
	 * @param pY
	 *            : The Y-coordinate.
	 * @param pChannel
	 *            : The channel number.
	 * @return the received signal strength that is seen on the desired location
	 *         inside the switch position on the given channel.
	 */
	public double getRSSI(Double pX, Double pY, int pChannel);

	/********************************************************************************
	 * This method fetches the switch settings to the user.
	 * 
	 * @return The switch settings as an object.
	 */
	public SwitchDBObj getSwitchSettings();

	/********************************************************************************
	 * This method gets a point representing a location inside the switch
	 * position and returns the closest access point to that location.
	 * 
	 * @param pLocation
	 *            : The location point.
	 * @return The closest access point to the given location. If can't find one
	 *         at all return null.
	 */
	public APComponent getClosestAPByDistance(Point pLocation);

	/********************************************************************************
	 * This method gets X and Y representing a location inside the switch
	 * position and returns the closest access point to that location.
	 * 
	 * @param pX
	 *            : The X coordinate.
	 * @param pY
	 *            : THe Y-coordinate.
	 * @return The closest access point to the given location. if can't find one
	 *         at all return null.
	 */
	public APComponent getClosestAPByDistance(int pX, int pY);

	/********************************************************************************
	 * Checks whether the desired port is enabled.
	 * 
	 * @param pPort
	 *            : The port number.
	 * @return True if the desired port is enabled, false otherwise.
	 */
	public boolean isPortEnabled(int pPort);

	/**************************************************************************************
	 * This method removes the desired access point from the vector of access
	 * points.
	 * 
	 * @param pAPNumber
	 *            : the access point number to be deleted from the vector.
	 * @return true on success, false otherwise.
	 */
	public boolean removeAP(int pAPNumber);

	/********************************************************************************
	 * Saves the switch.
	 */
	public void save();

}
