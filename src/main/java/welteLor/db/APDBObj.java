package welteLor.db;

import java.io.Serializable;

/**
 * The DB object containing all the AP information
 *<p>
 */
public class APDBObj implements Serializable {
	static final long serialVersionUID = 41678;

	private boolean mEnabled;//Enabled\Disabled
	private int mLocationX;//location on the X axes
	private Integer mLocationCenterX=null;//location in the center, addapting to the background image
	private int mLocationY;//location on the Y axes
	private Integer mLocationCenterY=null;//location in the center, addapting to the background image
	public APDBObj(boolean pEnabled,int pLocationX,int pLocationY)
	{
		mEnabled = pEnabled;
		mLocationX = pLocationX;
		mLocationY = pLocationY;
	}
	public boolean  getEnabled(){return mEnabled;}
	public int  getX(){return mLocationX;}
	/**
	 * Unboxes the stored center, so until setCenterX or selfChack has run, this throws
	 * NullPointerException.
	 */
	public int  getCenterX(){return mLocationCenterX;}
	public int  getY(){return mLocationY;}
	/**
	 * Same rule as getCenterX: it throws while the center is still null.
	 */
	public int  getCenterY(){return mLocationCenterY;}
	public void setEnabled(boolean pEnabled){mEnabled=pEnabled;}
	public void setX(int pLocationX){mLocationX=pLocationX;}
	public void setCenterX(int pLocationCenterX){mLocationCenterX=pLocationCenterX;}
	public void setY(int pLocationY){mLocationY=pLocationY;}
	public void setCenterY(int pLocationCenterY){mLocationCenterY=pLocationCenterY;}
	/**
	 * Fills any unset center coordinate with the plain location, after which the center getters
	 * return a value instead of throwing. Center values already set are kept.
	 */
	public void selfChack()
	{
		if(mLocationCenterX==null)
			mLocationCenterX=mLocationX;
		if(mLocationCenterY==null)
			mLocationCenterY=mLocationY;
	}
	public String toString()
	{
		return "the AP is  enabled = "+new Boolean(getEnabled()).toString()+"; it's X location in pixels is "+new Integer(getX()).toString()+"; it's Y location in pixels is "+new Integer(getY()).toString();
	}
}
