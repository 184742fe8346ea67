/*
 * Lazily creates one IFather subclass instance and caches it statically.
 */
package welnero;

public class ISon2 extends IFather
{

	private static ISon2 iSon=null;
	
	public static ISon2 getInstance()
	{
		if(iSon==null)
		{
			iSon=new ISon2();
		}
		return iSon;
	}
	
	
	
	
	
}
