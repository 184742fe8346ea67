package utils.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Create a panel to display an image
 */
public class UIImagePanel extends JPanel {

	static final long serialVersionUID=677677677L;
	public static final int IMAGE_TILED = 0;
	public static final int IMAGE_CENTERED = 1;
	public static final int IMAGE_SCALED_TO_FIT = 2;
	public static final int IMAGE_NORMAL = 3;
	public static final int IMAGE_SCALED_TO_FIT_NO_SPREADING = 4;

	private MediaTracker mt;
	protected int imageStyle;
	private transient Image image;


	/**
	 * Create the image panel with default mode IMAGE_TILED
	 */
	public UIImagePanel() {
		// No layout manager, so any child components keep the bounds they are given.
		super.setLayout(null);
		image = null;
		imageStyle = IMAGE_TILED;
	}


	public void paintComponent(Graphics g)
	{
		//antialising
		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

		super.paintComponent(g);

		Dimension dim = getSize();

		if (image != null) {
			int imageWidth = image.getWidth(this);
			int imageHeight = image.getHeight(this);

			// Draw the image to the panel
			switch (imageStyle) {
			case IMAGE_CENTERED:
				// When the image is larger than the panel the offsets go negative, and it is
				// cropped equally on both sides.
				g.drawImage(image, (dim.width - imageWidth)/2, 
						(dim.height - imageHeight)/2,
						imageWidth, imageHeight,
						this);
				break;

			case IMAGE_SCALED_TO_FIT:
				g.drawImage(image, 0, 0, dim.width, dim.height, this);
				break;

			case IMAGE_NORMAL:
				g.drawImage(image, 0, 0, this);
				break;
			case IMAGE_SCALED_TO_FIT_NO_SPREADING:
				// A scaled copy is drawn. The field keeps the original, so getImage and getImageSize
				// return it and each paint scales from it.
				Image scaled = getScaledImage(dim, image);
				g.drawImage(scaled, (dim.width - scaled.getWidth(this))/2,
						       (dim.height - scaled.getHeight(this))/2, 
						       this);
				break;

			default:
				// Rounds up so a partial tile covers the edge. For example, a 250 wide panel with
				// 100 wide tiles gets 3 columns.
				int numHImages = dim.width / imageWidth;
				if (dim.width % imageWidth != 0) numHImages++;
				int numVImages = dim.height / imageHeight;
				if (dim.height % imageHeight != 0) numVImages++;

				int h = 0, v = 0;
				for (int vCount = 0; vCount < numVImages; vCount++) {
					h = 0;
					for (int hCount = 0; hCount < numHImages; hCount++) {
						g.drawImage(image, h, v, imageWidth, imageHeight, this);
						h = h + imageWidth;
					}
					v = v + imageHeight;
				}
			}	
		} 
		else {
			g.clearRect(0, 0, dim.width, dim.height);
		}
	}

	/**
	 * Set the image to display
	 * @param pImage The image to display
	 */
	public void setImage(Image pImage) {
		// A null argument is ignored and the current image is kept. The same image again is also a
		// no-op.
		if ((image != null) && (pImage != null) && (mt != null)) {
			mt.removeImage(image);
		}

		if ((pImage != null) && (image != pImage)) {
			if (image != null) {
				image.flush();
				image = null;
			}
			image = pImage;
			if (image != null) {
				mt = new MediaTracker(this);
				try {
					mt.addImage(image, 0);
					// Blocks until the image is loaded. If interrupted, it goes on with a possibly
					// partly loaded image.
					mt.waitForAll();
				} catch (InterruptedException e) {}
			}
			repaint();
		}
	}

	/**
	 * Set the way to display the image
	 * @param pStyle One of IMAGE_TILED, IMAGE_CENTERED, IMAGE_SCALED_TO_FIT_NO_SPREADING, 
	 * IMAGE_SCALED_TO_FIT, IMAGE_NORMAL,
	 */
	public void setStyle(int pStyle) {
		// Values outside the constants are accepted and paint as tiled.
		if (pStyle != imageStyle) {
			imageStyle = pStyle;
			repaint();
		}
	}

	/**
	 * 
	 * @return Current display mode for this panel
	 */
	public int getStyle() {
		return imageStyle;
	}

	/**
	 * 
	 * @return The current shown image
	 */
	public Image getImage() {
		return image;
	}

	/**
	 * Find out the dimensions of the currently shown image
	 * @return A dimension object representing the dimensions of the shown 
	 * image. Returns an empty dimension (0,0) if no image is shown
	 */	
	public Dimension getImageSize()
	{
		if (image == null)
			return new Dimension(0,0);
		else
			return new Dimension(image.getWidth(this), image.getHeight(this));
	}


	private Image getScaledImage(Dimension pMaxDim, Image pImage) {
		int width  = pImage.getWidth(this);
		int height = pImage.getHeight(this);
		// A size that is not yet known, 0 or less, leaves the image unscaled.
		if (height > 0 && width > 0)
		{
			// Height over width keeps the aspect. For example, 400x200 in a 300x300 panel gives a
			// ratio of 0.5, so width 300 and height 150. The height check then leaves it
			// unchanged.
			double ratio = (double)height/(double)width; 
			if (width > pMaxDim.width)
			{
				width = pMaxDim.width;
				height = (int)(ratio*width); 
			}		
			if (height > pMaxDim.height)
			{
				height = pMaxDim.height;
				width = (int)(height/ratio);
			}
			pImage = pImage.getScaledInstance(width, height, Image.SCALE_DEFAULT);

			if (pImage != null) {
				mt = new MediaTracker(this);
				try {
					mt.addImage(pImage, 1);
					mt.waitForAll();
				} catch (InterruptedException e) {}
			}
			return pImage;
		}
		else
		{
			return pImage;
		}
	}

}
