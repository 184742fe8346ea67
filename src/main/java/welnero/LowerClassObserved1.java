/*
 * Runs a background thread, started by the constructor, that draws a random digit each second and
 * notifies observers with it when it exceeds 7. The loop continues until kill clears the volatile
 * flag, and an exception only prints a message before the loop goes on. Observers receive the
 * value as an Integer, and their callbacks run on this worker thread.
 */
package welnero;

import java.util.Observable;
import java.util.Random;

public class LowerClassObserved1 extends Observable implements Runnable
{
	int valueToCalculate=0;
	volatile boolean keepRunning=true;
	Thread tt;
	public LowerClassObserved1()
	{
		tt=new Thread(this,"trytry");
		tt.start();
	}
	public void randomer()
	{
	}
	
	public int getValueCalculated()
	{
		return valueToCalculate;
	}
	
	public void printTest(int whatToPrint)
	{
		System.out.println("Observed called to print + "+(new Integer(whatToPrint).toString()));
	}
	public synchronized void kill()
	{
		System.out.println("killed");
		keepRunning=false;
	}
	
	
	@Override
	public void run()
	{
		while(keepRunning)
		{
			try 
			{
				valueToCalculate=new Random().nextInt(10);//generate number from 0 to 9 -> if its over 7 -> we notify
				System.out.println(valueToCalculate);
				if(valueToCalculate>7)
				{
					System.out.println("notifying observer, value calculated in lower observer 1 is "+(new Integer(valueToCalculate).toString()));
					// notifyObservers does nothing unless setChanged was called first.
					this.setChanged();
					this.notifyObservers(valueToCalculate);
				}
				Thread.sleep(1000);
				
			}
			catch (Exception e) 
			{
				System.out.println("unhandeled interrupted Exception in lower observer 1 "+e);
			}
			randomer();
		}
		
	}
	
}
