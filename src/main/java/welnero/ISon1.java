/*
 * Lazily created single IFather subclass whose IFatherImplemented methods have empty bodies.
 */
package welnero;

import java.util.ArrayList;

public class ISon1 extends IFather implements IFatherImplemented
{
	public int b=100;
	private static ISon1 iSon=null;
	
	public static ISon1 getInstance()
	{
		// First call creates the instance; later calls reuse it.
		if(iSon==null)
		{
			iSon=new ISon1();
		}
		return iSon;
	}
	
	
	public void setMe() {
		
	}

	public void setB(ArrayList pLalala) {
		
	}

	public void setA(int pDalala) {
		
	}
	
}
