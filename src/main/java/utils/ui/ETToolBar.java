package utils.ui;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JToolBar;

/**
 * A tool bar with an image painted over its background. The image is the caller's: it is never
 * flushed here.
 */
public class ETToolBar extends JToolBar {
	static final long serialVersionUID = 1L;

	private transient Image mImage;

	public void setImage(Image pImage) {
		mImage = pImage;
		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (mImage != null) {
			g.drawImage(mImage, 0, 0, getWidth(), getHeight(), this);
		}
	}
}
