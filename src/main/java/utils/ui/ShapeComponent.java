/*
 * Holds the geometry and image of a drawable shape, while subclasses decide how changes are shown.
 * Stored position and image size are unscaled, and the getters derive screen values by multiplying
 * position by the location zoom factor and size by the enlarge, zoom and icon size factors,
 * truncating to int. Setters that change position, zoom, name or icon multiplier call the abstract
 * updateObserver so subclasses can react. Equality compares names, plus the exact class for Object
 * arguments, and the hash code uses the name.
 */
package utils.ui;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;

public abstract class ShapeComponent 
{

	 protected ShapeComponent()
	 {
		 
	 }
	 
	 static final long serialVersionUID = 747L;
	
	/**
	 * Default unscaled start position used by the constructors that take no coordinates.
	 */
	static final int				DEFAULT_START_X = 5;
	static final int				DEFAULT_START_Y = 5;	
	
	public static final Color 		SHAPE_FOCUSED_BORDER_COLOR = new Color(255,0,0,50); 
	public static final Color 		SHAPE_UNFOCUSED_BORDER_COLOR = new Color(0,0,0,50);
	
	/**
	 * Marked transient, so Java serialization of a subclass skips the image and its icon.
	 */
	private transient Image 		mComponentImage = null;
	private transient ImageIcon		mComponentImageIcon = null;
	
	private int 					mStartX;
	private int						mStartY;
	private int 					mWidth; 
	private int 					mHeight;
	private int						mOrder;
	private String  				mName;
	private Double 					mEnlargeModifier;			// The multiple factor for all components by applied multiplier
	private Double 					mEnlargeForZoomModifier;	// The multiple factor for all components by applied zoom
	private Double 					mLocationForZoomModifier;
	/**
	 * Per-shape size factor set by setIconSizeMultiplier; every constructor starts it at 1.0.
	 */
	private double					mIconSizeMultiplier; 
	
	public ShapeComponent(ImageIcon pComponentImageIcon)
	{
		mStartX = DEFAULT_START_X;
		mStartY = DEFAULT_START_Y;
		mEnlargeModifier = 1.0;
		mEnlargeForZoomModifier = 1.0;
		mLocationForZoomModifier = 1.0;
		mIconSizeMultiplier = 1.0;
		mOrder = 0;
		mName = "";

		// Without an icon the shape has no image and a 6 by 6 unscaled size, so it still has an
		// area for hit tests.
		if(pComponentImageIcon != null)
		{
			mComponentImageIcon = pComponentImageIcon;
			mComponentImage = mComponentImageIcon.getImage();
			mWidth = mComponentImageIcon.getIconWidth();
			mHeight = mComponentImageIcon.getIconHeight();
		}
		else
		{
			mWidth = 6;
			mHeight = 6;
		}
	}

	public ShapeComponent(ImageIcon pComponentImageIcon,double pEnlargeModifier,double pEnlargeForZoomModifier,double pLocationForZoomModifier) 
	{
		mStartX = DEFAULT_START_X;
		mStartY = DEFAULT_START_Y;
		mEnlargeModifier = pEnlargeModifier;
		mEnlargeForZoomModifier = pEnlargeForZoomModifier;
		mLocationForZoomModifier = pLocationForZoomModifier;
		mIconSizeMultiplier = 1.0;
		mOrder = 0;
		mName = "";

		if(pComponentImageIcon != null)
		{
			mComponentImageIcon = pComponentImageIcon;
			mComponentImage = mComponentImageIcon.getImage();
			mWidth = mComponentImageIcon.getIconWidth();
			mHeight = mComponentImageIcon.getIconHeight();
		}
		else
		{
			mWidth = 6;
			mHeight = 6;
		}
	}
	
	public ShapeComponent(ImageIcon pComponentImageIcon,double pEnlargeModifier,double pEnlargeForZoomModifier,
						  double pLocationForZoomModifier,int pStartX,int pStartY)
	{
		mStartX = pStartX;
		mStartY = pStartY;
		mEnlargeModifier = pEnlargeModifier;
		mEnlargeForZoomModifier = pEnlargeForZoomModifier;
		mLocationForZoomModifier = pLocationForZoomModifier;
		mOrder = 0;
		mIconSizeMultiplier = 1.0;
		mName = "";

		if(pComponentImageIcon != null)
		{
			mComponentImageIcon = pComponentImageIcon;
			mComponentImage = mComponentImageIcon.getImage();
			mWidth = mComponentImageIcon.getIconWidth();
			mHeight = mComponentImageIcon.getIconHeight();
		}
		else
		{
			mWidth = 6;
			mHeight = 6;
		}
	}

	public ShapeComponent(ImageIcon pComponentImageIcon,double pEnlargeModifier,double pEnlargeForZoomModifier,
						  double pLocationForZoomModifier,int pStartX,int pStartY,int pOrder)
	{
		mStartX = pStartX;
		mStartY = pStartY;
		mEnlargeModifier = pEnlargeModifier;
		mEnlargeForZoomModifier = pEnlargeForZoomModifier;
		mLocationForZoomModifier = pLocationForZoomModifier;
		mIconSizeMultiplier = 1.0;
		mOrder = pOrder;
		mName = "";
		
		if(pComponentImageIcon != null)
		{
			mComponentImageIcon = pComponentImageIcon;
			mComponentImage = mComponentImageIcon.getImage();
			mWidth = mComponentImageIcon.getIconWidth();
			mHeight = mComponentImageIcon.getIconHeight();
		}
		else
		{
			mWidth = 6;
			mHeight = 6;
		}
	}
	
	public void setImage(Image pComponentImage)
	{
		if(pComponentImage != null)
		{
			mComponentImage = pComponentImage;
			// The icon is built from the image so that width and height come from the icon; a null
			// image leaves every field unchanged.
			mComponentImageIcon = new ImageIcon(mComponentImage);
			mWidth = mComponentImageIcon.getIconWidth();
			mHeight = mComponentImageIcon.getIconHeight();
		}
	}

	public void setImageIcon(ImageIcon pComponentImageIcon)
	{
		if(pComponentImageIcon != null)
		{
			mComponentImageIcon = pComponentImageIcon;
			mComponentImage = pComponentImageIcon.getImage();
			mWidth = mComponentImageIcon.getIconWidth();
			mHeight = mComponentImageIcon.getIconHeight();
		}
	}
	
	public int getOrder()
	{
		return mOrder;
	}
	
	public void setOrder(int pOrder)
	{
		 mOrder = pOrder;
	}
	
	public int getNonCalculatedStartX() 
	{
		return mStartX;
	}
	
	public int getX() 
	{
		// Truncated, not rounded: start 5 with location factor 1.5 gives 7.
		return new Double((new Double(mStartX).doubleValue() * mLocationForZoomModifier)).intValue();
	}

	public int getY() 
	{
		return new Double((new Double(mStartY).doubleValue() * mLocationForZoomModifier)).intValue();
	}

	public int getWidth() 
	{
		// All three factors multiply the icon size: width 32 with factors 1.0, 2.0 and 0.75 gives
		// 48.
		return new Double(new Double(mWidth).doubleValue() * mEnlargeModifier * mEnlargeForZoomModifier * mIconSizeMultiplier).intValue();
	}

	public int getHeight()
	{
		return new Double(new Double(mHeight).doubleValue() * mEnlargeModifier * mEnlargeForZoomModifier * mIconSizeMultiplier).intValue();
	}

	/**
	 * The center uses integer halves of the scaled size, so an odd width of 33 puts the center 16
	 * pixels right of x.
	 */
	public Point getCenter()
	{
		return new Point(getX() + (getWidth()/2),getY() + (getHeight()/2)); 
	}
	
	public int getCenterX()
	{
		return getX() + (getWidth()/2); 
	}
	
	public int getCenterY()
	{
		return getY() + (getHeight()/2); 
	}

	public int getMaxX()
	{
		return getX() + (getWidth()); 
	}
	
	public int getMaxY()
	{
		return getY() + (getHeight()); 
	}
	
	public Double getLocationForZoomModifier()
	{
		return mLocationForZoomModifier;
	}
	
	public boolean isInside(int pX,int pY)
	{
		boolean lIsInside = false;

		// Bounds are inclusive on all sides, so a point lying on the right or bottom edge counts
		// as inside.
		if(pX >= getX() && pY >= getY() && pX <= (getX() + getWidth()) && pY <= (getY() + getHeight()))
		{
			lIsInside = true;
		}

		return lIsInside;
	}
	
	public boolean isInside(Point pPoint)
	{
		boolean lIsInside = false;

		if(pPoint.getX() >= getX() && pPoint.getY() >= getY() && pPoint.getX() <= (getX() + getWidth()) && pPoint.getY() <= (getY() + getHeight()))
		{
			lIsInside = true;
		}

		return lIsInside;
	}

	/**
	 * Only replaces the enlarge factor; unlike the zoom and position setters it does not call
	 * updateObserver.
	 */
	public void reshape(Double pEnlargeModifier)
	{
		mEnlargeModifier = pEnlargeModifier;
	}

	/**
	 * Sets the zoom factor mEnlargeForZoomModifier; the separate mEnlargeModifier is set through
	 * reshape.
	 */
	public void setEnlargeModifier(double pEnlargeForZoomModifier)
	{
		mEnlargeForZoomModifier = pEnlargeForZoomModifier;
		this.updateObserver();
	}
	
	public void setLocationForZoomModifier(double pLocationForZoomModifier)
	{
		mLocationForZoomModifier = pLocationForZoomModifier;
		this.updateObserver();
	}
	
	public void moveTo(Point pPoint)
	{
		mStartX = new Double(pPoint.getX()).intValue();
		mStartY = new Double(pPoint.getY()).intValue();
		this.updateObserver();
	}
	
	public void moveTo(int pStartX,int pStartY)
	{
		mStartX = pStartX;
		mStartY = pStartY;
		this.updateObserver();
	}
	
	public Image getImage()
	{
		return mComponentImage;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public ImageIcon getImageIcon()
	{
		return mComponentImageIcon;
	}
	
	public void setName(String pName)
	{
		mName = pName;
		
		this.updateObserver();
	}
	
	public abstract void updateObserver();
	public abstract void refresh();
	
	/**
	 * Compares names only, without the class check of the Object overload; a null argument or a
	 * null name on this shape throws NullPointerException.
	 */
	public boolean equals(ShapeComponent pShapeComponent)
	{
		return (this.getName().equals(pShapeComponent.getName()));
	}
	
	public boolean equals(Object pShapeComponent)
	{
		boolean lEquals = false;
		
		// Requiring the same runtime class keeps shapes of different subclasses with equal names
		// unequal, while hashCode stays consistent because it uses the name alone.
		if(pShapeComponent != null && pShapeComponent.getClass() == this.getClass())
		{
			lEquals = (this.getName().equals(((ShapeComponent)pShapeComponent).getName()));
		}
		
		return lEquals;
	}
	
	public int hashCode()
	{
		return (this.getName() == null) ? 0 : this.getName().hashCode();
	}
	
	// With relocation, the shape is moved so that its center stays in place
	public void setIconSizeMultiplier(double pIconSizeMultiplier,boolean pWithRelocate)
	{
		// Without relocation only a changed multiplier is stored and notified; the start point
		// stays, so the shape grows or shrinks from its upper-left corner.
		if(!pWithRelocate)
		{
			if(mIconSizeMultiplier != pIconSizeMultiplier)
			{
				mIconSizeMultiplier = pIconSizeMultiplier;
				this.updateObserver();
			}
		}
		else
		{
			// Scaled size before the change, compared with the size after it to find how far the
			// start point must move.
			double lPreviousWidth = this.getWidth();
			double lPreviousHeight = this.getHeight();
			// Move to new location
			if(pIconSizeMultiplier < mIconSizeMultiplier)// Shrink. So move to lower location, since the image will move to upper left corner.
			{
				// Add the width and height, the location will be enlarged by mLocationForZoomModifier too, due to zoom. 
				mIconSizeMultiplier = pIconSizeMultiplier;
				// The scaled size change is halved to keep the center fixed and divided by the
				// location factor to turn screen pixels back into start units. Shrinking makes the
				// difference negative, so the start grows, rounded up with ceil. Both coordinates
				// are clamped at 0, which stops centering near the origin.
				this.moveTo(Math.max(new Double(Math.ceil((mStartX - ((this.getWidth() - lPreviousWidth)/(2.0*mLocationForZoomModifier))))).intValue(),0),
						Math.max(new Double(Math.ceil((mStartY - ((this.getHeight() - lPreviousHeight)/(2.0*mLocationForZoomModifier))))).intValue(),0));
			}
			else if(pIconSizeMultiplier > mIconSizeMultiplier)// Extend. So move to higher location, since the image will move to down right corner.
			{
				// Add the width and height, the location will be enlarged by mLocationForZoomModifier too, due to zoom. 
				mIconSizeMultiplier = pIconSizeMultiplier;
				// Example with all factors at 1.0: width 32 and multiplier 1 to 2 give a
				// difference of 32, so start x 100 becomes 100 - 16 = 84 and the center stays at
				// 116. Floor rounds this move down.
				this.moveTo(Math.max(new Double(Math.floor((mStartX - ((this.getWidth() - lPreviousWidth)/(2.0*mLocationForZoomModifier))))).intValue(),0),
						Math.max(new Double(Math.floor((mStartY - ((this.getHeight() - lPreviousHeight)/(2.0*mLocationForZoomModifier))))).intValue(),0));
			}
		}
	}
}
