package welteLor.logic;

import java.util.Observable;

/**
 * 
 * This class holds the switch statistics string that is sent to the
 * observers of this object.
 * 
 */

public class SwitchStatistics extends Observable {
	/**
	 * Text sent to observers until setString is first called.
	 */
	public static final String EMPTY_STRING = "-1";
	private String mSwitchStatiscicsForObserver;

	/**
	 * Constructor of class SwitchStatistics.
	 */
	public SwitchStatistics() {
		mSwitchStatiscicsForObserver = EMPTY_STRING;
	}

	/**
	 * Set the string that will be send to all the observers of this object.
	 * {@link SwitchStatistics#notifyObservers(Object)}.
	 */

	public void setString(final String pString) {

		// The string is passed on unchanged, including null.
		mSwitchStatiscicsForObserver = pString;

		notifyObservers();

	}

	/**
	 * This method notify all observers of this object, it sends the current
	 * switch statistics string.
	 */
	@Override
	public void notifyObservers() {
		// Without setChanged, Observable would drop the notification.
		setChanged();
		notifyObservers(mSwitchStatiscicsForObserver);
	}
}
