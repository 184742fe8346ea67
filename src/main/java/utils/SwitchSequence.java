/*
 * Lazily created singleton counter that hands out consecutive int sequence numbers starting from
 * INITIAL_SEQUENCE_VALUE.
 */
package utils;

public class SwitchSequence {

	public static final int INITIAL_SEQUENCE_VALUE = 123456789;

	private static SwitchSequence mSwitchSequence = null;

	private int mSequence = 0;

	private SwitchSequence() {
		setSequence(INITIAL_SEQUENCE_VALUE);
	}

	public void setSequence(int pSequence) {
		mSequence = pSequence;
	}

	public int getNextSequence() {
		// Post-increment returns the stored value and then advances it, so the first two calls
		// after construction give 123456789 and 123456790.
		return mSequence++;
	}

	public static SwitchSequence getInstance() {
		if (mSwitchSequence == null) {
			mSwitchSequence = new SwitchSequence();
		}
		return mSwitchSequence;
	}
}
