/*
 * Serializable holder for two string defaults and a rescale-or-measure flag, with selfCheck
 * setting a null flag to true.
 */
package settings.db;

import java.io.Serializable;

public class CoverageDefaultVaulesDBObj implements Serializable
{
	static final long serialVersionUID = 678L;
	
	String mAreaOrDistance;
	String mMetersOrFeet; 
	/**
	 * Kept as a Boolean rather than a boolean so that it can be null; selfCheck turns null into
	 * true.
	 */
	Boolean mIsRescaleAction; //(rescale) or measure (!rescale)
	
	public CoverageDefaultVaulesDBObj(String pAreaOrDistance,String pMetersOrFeet, boolean pIsRescaleAction)
	{
		mIsRescaleAction = pIsRescaleAction;
		mAreaOrDistance = pAreaOrDistance;
		mMetersOrFeet = pMetersOrFeet;
	}
	
	 public String getAreaOrDistance()
	 {
	     return mAreaOrDistance;
	 }
	  
	 public String getMetersOrFeet()
	 {
		 return mMetersOrFeet;
	 }
	 
	 /**
	  * Unboxes the flag, so a null value throws NullPointerException; run selfCheck first on any
	  * object that may hold null.
	  */
	 public boolean getIsRescaleAction()
	 {
		 return mIsRescaleAction;
	 }
	 
	 public void setAreaOrDistance(String pAreaOrDistance)
	 {
	     mAreaOrDistance = pAreaOrDistance;
	 }
	  
	 public void setMetersOrFeet(String pMetersOrFeet)
	 {
		 mMetersOrFeet = pMetersOrFeet;
	 }
	 
	 public void setIsRescaleAction(boolean pIsRescaleAction)
	 {
		 mIsRescaleAction = pIsRescaleAction;
	 }
	
	 /**
	  * Java deserialization does not run this class's constructor, so a stream that lacks the flag
	  * leaves it null; calling this afterwards makes it true.
	  */
	 public void selfCheck()
	  {
	       if (mIsRescaleAction == null)
	       {
	           mIsRescaleAction = true;
	       }
	  }
	 public String toString()
	 {
          return "Area Of Distance default value is " + mAreaOrDistance + ", " +
		         "Meters or Feet default value is  " + mMetersOrFeet + ", " +
		         "and Rescale windows Action is rescal = " + mIsRescaleAction + 
		         " (true = rescale, false = measure)";
	}
}
