/*
 * Declares three void methods, which ISon1 implements with empty bodies.
 */
package welnero;

import java.util.ArrayList;

public interface IFatherImplemented
{
	public void setMe();
	public void setA(int pDalala);
	public void setB(ArrayList pLalala);

}
