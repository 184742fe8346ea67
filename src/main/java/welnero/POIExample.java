/*
 * Holds an empty main method, so running it does nothing.
 */
package welnero;

public class POIExample
{

	public static void main(String[] args)
	{
		
	}
	
}
