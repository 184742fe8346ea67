/*
 * Pairs an APComponent with a radio number as a value that can key hash-based collections, with
 * equality by reference identity of the component plus an equal radio number.
 */
package utils;

import welteLor.logic.APComponent;

public class CoverageComponent {
	private APComponent mAPComponent;
	private int mRadioNumber;
	
	public CoverageComponent(APComponent pAPComponent,int pRadioNumber) {
		mAPComponent = pAPComponent;
		mRadioNumber = pRadioNumber;
	}

	public APComponent getAPComponent() {
		return mAPComponent;
	}

	public int getRadioNumber() {
		return mRadioNumber;
	}
	
	/**
	 * Compares components with ==, not equals; a null argument throws NullPointerException.
	 */
	public boolean equals(CoverageComponent pCoverageComponent)
	{
		boolean lEquals = false; 
		if ((pCoverageComponent.getAPComponent() == mAPComponent) && (pCoverageComponent.getRadioNumber() == mRadioNumber))
			lEquals = true;
		return lEquals;
	}
	
	/**
	 * Consistent with equals: uses the identity of the APComponent instance and the radio number.
	 */
	@Override
	public int hashCode()
	{
		return 31 * System.identityHashCode(mAPComponent) + mRadioNumber;
	}
	
	@Override
	public boolean equals(Object pHopefullyACoverageComponent)
	{
		boolean lEquals = false;
		// The exact-class check returns false for null and for any subclass instance.
		if ((pHopefullyACoverageComponent != null) && (pHopefullyACoverageComponent.getClass().equals(CoverageComponent.class)) && (equals((CoverageComponent)pHopefullyACoverageComponent)))
			lEquals = true;
		return lEquals;
		
	}
}
