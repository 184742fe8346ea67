/*
 * Formats a point's X and Y values with a unit label and pushes the text to observers, e.g.
 * setString(3, 4, "m") sends "X = 3 m\nY= 4 m\n".
 */
package selsaLia.logic;

import java.util.Observable;

public class MapStatisticsObservable extends Observable
{
	public static final String 	EMPTY_STRING			="-1";
	
	String 						mPointPerMapStatiscicsForObserver 			= EMPTY_STRING;
	
	public void setString(int pX, int pY, String pMetersOrFeetScale)
	{
		mPointPerMapStatiscicsForObserver 	= "X = "+new Integer(pX).toString()+" "+pMetersOrFeetScale+"\n"+
											"Y= "+new Integer(pY).toString()+" "+pMetersOrFeetScale+"\n";
		// Observable ignores notifyObservers unless setChanged was called first.
		setChanged();
		notifyObservers(mPointPerMapStatiscicsForObserver);
	}
}
