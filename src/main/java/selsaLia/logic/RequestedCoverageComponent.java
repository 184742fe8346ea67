/*
 * Names one radio by switch name, virtual switch number and radio number, with mutators for each
 * and a field-by-field equality test.
 */
package selsaLia.logic;

public class RequestedCoverageComponent
{
	private String mSwitchName;
	private int    mVirtualSwitchNumber;
	private int    mRadioNumber;
	

	public RequestedCoverageComponent(String pSwitchName,int pVirtualSwitchNumber,int pRadioNumber)
	{
		mSwitchName=pSwitchName;
		mVirtualSwitchNumber=pVirtualSwitchNumber;
		mRadioNumber=pRadioNumber;
	}
	
	public int getRadioNumber()
	{
		return mRadioNumber;
	}
	
	public String getSwitchName()
	{
		return mSwitchName;
	}
	
	public int getVirtualSwitchNumber()
	{
		return mVirtualSwitchNumber;
	}
	
	public void setRadioNumber(int pRadioNumber)
	{
		mRadioNumber=pRadioNumber;
	}
	
	public void setSwitchName(String pSwitchName)
	{
		mSwitchName=pSwitchName;
	}
	
	public void setMVirtualSwitchNumber(int pVirtualSwitchNumber)
	{
		mVirtualSwitchNumber=pVirtualSwitchNumber;
	}
	/**
	 * Takes this type rather than Object, so it is an overload of equals. It returns true only
	 * when radio number, virtual switch number and switch name all match. A null switch name on
	 * this object, or a null argument, throws NullPointerException.
	 */
	public boolean equals(RequestedCoverageComponent pRequestedCoverageComponent)
	{
		boolean lEquals=false;
		
		if(getRadioNumber()==pRequestedCoverageComponent.getRadioNumber() &&
		    getVirtualSwitchNumber()==pRequestedCoverageComponent.getVirtualSwitchNumber() &&
		    getSwitchName().equals(pRequestedCoverageComponent.getSwitchName()))
		{
			lEquals=true;
		}
		return lEquals;
		
	}
	
}
