/*
 * Fetches the ISon1 and ISon2 singletons, sets and prints their i values, and passes a one-element
 * list to setB.
 */
package welnero;

import java.util.ArrayList;

public class IMain
{
		public static void main(String[] args)
		{
			String ofek="OFEK";
			ArrayList<String> ofekAr=new ArrayList<String>();
			ofekAr.add(ofek);
			
			ISon1 iSon1=ISon1.getInstance();
			ISon2 iSon2=ISon2.getInstance();
			
			System.out.println(iSon1.getI());		
			iSon1.setI(5);
			iSon2.setI(88);

			System.out.println(iSon1.getI());
			System.out.println(iSon2.getI());		
			
			// getInstance returns the same cached objects as before.
			iSon1=ISon1.getInstance();
			iSon2=ISon2.getInstance();
			
			iSon2.setI(55);

			System.out.println(iSon1.getI());
			System.out.println(iSon2.getI());
			
			iSon1.setB(ofekAr);
			System.out.println(ofekAr.get(0));
			
			
			
			
		}
}
