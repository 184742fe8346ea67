/*
 * Wires a HigherPackageObserverUser to a LowerClassObserved1 and prints a fixed line four times.
 */
package welnero;

public class HigherPackageBeanUser
{

	public static void main(String[] args)
	{
		LowerClassObserved1 theObserved1=new LowerClassObserved1();
		HigherPackageObserverUser theObserver=new HigherPackageObserverUser();
		// The worker thread is already running, so values drawn before this call reach no
		// observer.
		theObserved1.addObserver(theObserver);
		
		System.out.println("5555555555555555543534524523452345234523452345555555");
		System.out.println("5555555555555555543534524523452345234523452345555555");
		System.out.println("5555555555555555543534524523452345234523452345555555");
		System.out.println("5555555555555555543534524523452345234523452345555555");
		 
		
	}

}
