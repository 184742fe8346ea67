/*
 * Reacts to each notification from a LowerClassObserved1 by drawing a random number and passing it
 * back to that observable's printTest.
 */
package welnero;

import java.util.Observable;
import java.util.Observer;
import java.util.Random;

public class HigherPackageObserverUser implements Observer
{
	int observerCalculatedNumber=0;
	@Override
	public void update(Observable obj, Object arg)
	{
		// Gives a value from 1000 to 1099.
		observerCalculatedNumber=new Random().nextInt(100)+1000;
		System.out.println("observer waxs informed with value "+(new Integer((Integer)arg))+" and calling observed with calculated number "+(new Integer(observerCalculatedNumber)));
		((LowerClassObserved1) obj).printTest(observerCalculatedNumber);
	}
}
