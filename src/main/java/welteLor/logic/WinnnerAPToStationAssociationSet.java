package welteLor.logic;

/**
 * this class holds a pair of a winner ap number and a station association id.
 * 
 */
public class WinnnerAPToStationAssociationSet {
	/**
	 * Package-private, so classes in this package can read these fields directly.
	 */
	int mAPNumber;
	int mAssociationID;

	/**************************************************************************************************
	 * The constructor for the class. will save the ap number and the association id.
	 * in order to create a set of ap to station association.
	 */
	public WinnnerAPToStationAssociationSet(final int pAPNumber,
			final int pAssociationID) {

		mAPNumber = pAPNumber;
		mAssociationID = pAssociationID;
	}

	/**
	 * 
	 * @return the ap number that is associated to the station in the set.
	 */
	public int getAP() {
		return mAPNumber;
	}

	/**
	 * 
	 * @return the association id.
	 */
	public int getAssociationID() {
		return mAssociationID;
	}

	/**
	 * Set the association id with a new given one.
	 * @param pAssociationID : the association id to be set.
	 */
	public void setAssociationID(final int pAssociationID) {
		// Changing the association ID also changes what equals returns for this object.
		mAssociationID = pAssociationID;
	}

	/**
	 * overriding the equals of the set that will compare this set to another.
	 * @param pWinnnerAPtoStationAssociationSet : the another given set to compare to.
	 * @return true if the another set is equal to this one. Otherwise false.
	 */
	@Override
	public boolean equals(Object pWinnnerAPtoStationAssociationSet) {

		if (pWinnnerAPtoStationAssociationSet == null) {
			return false;
		}

		// The cast makes Java call the typed overload below, not this method, so there is no
		// recursion.
		if (pWinnnerAPtoStationAssociationSet instanceof WinnnerAPToStationAssociationSet) {
			return equals((WinnnerAPToStationAssociationSet) pWinnnerAPtoStationAssociationSet);
		}

		return false;
	}

	/**
	 * compares this set to another set by ap number and association id.
	 * @param pWinnnerAPtoStationAssociationSet : the another given set to compare to.
	 * @return true if the another set is equal to this one. Otherwise false.
	 */
	public boolean equals(
			WinnnerAPToStationAssociationSet pWinnnerAPtoStationAssociationSet) {

		if (pWinnnerAPtoStationAssociationSet == null) {
			return false;
		}

		// Two sets are equal only when both the AP number and the association ID match.
		if ((pWinnnerAPtoStationAssociationSet.getAP() == mAPNumber)
				&& (pWinnnerAPtoStationAssociationSet.getAssociationID() == mAssociationID)) {

			return true;
		}

		return false;

	}

	/**
	 * overriding the hashCode so that equal sets give the same hash code.
	 * @return the hash code built from the ap number and the association id.
	 */
	@Override
	public int hashCode() {
		return 31 * mAPNumber + mAssociationID;
	}

	@Override
	public String toString() {
		return "The Association ID "
				+ Integer.toString(mAssociationID)
				+ " is associated to winner AP number "
				+ Integer.toString(mAPNumber);
	}

}
