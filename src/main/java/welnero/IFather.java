package welnero;

/**
 * The parent of ISon1 and ISon2: each instance keeps its own number.
 */
public class IFather {
	private int mI;

	public int getI() {
		return mI;
	}

	public void setI(int pI) {
		mI = pI;
	}
}
