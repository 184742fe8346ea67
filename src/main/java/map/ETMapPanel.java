/*
 * Shows a map image, read from a URL, inside an internal frame, using one shared panel that
 * getInstance creates on its first call. setMap reads the image, wraps it in a label, replaces
 * whatever the panel held before and adds the panel to the owner frame. The three-argument setMap
 * also resizes and moves the main frame so that it fits the image and stays on the screen. The
 * mouse handlers store the press and release points, and a drag sets a flag. After the release,
 * the next paint stretches the map to the panel's size and draws the selection box over it.
 */
package map;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Class to handle the display of the geographical map
 * The ETMapPanel is a singleton
 *
 */
public class  ETMapPanel
        extends JPanel
        implements MouseMotionListener, MouseListener
{
    static final long serialVersionUID = 663L;

    private static ETMapPanel eTMapPanel;
    /**
     * Set to false by the first getInstance call, so the private constructor runs once.
     */
    private static boolean ETMapPanelNotCreated = true;
    private ImageIcon map = null;
    private Image mapImage = null;
    private Image tempImage = null;
    private Image resizedImage = null;
    private static Graphics bufferGraphics;
    private JLabel mapLabel = null;
    private Point mainFrameLocation;
    private URL MapPictureURL = null;
    private Dimension screenSize;
    private int screenHeight = 0;
    private int screenWidth = 0;
    private int xPos = 0;
    private int yPos = 0;
    private int xPosBegin = 0;
    private int yPosBegin = 0;
    private int xPosEnd = 0;
    private int yPosEnd = 0;
    int lastxPosBegin = 0;
    int lastyPosBegin = 0;
    int lastxPosEnd = 0;
    int lastyPosEnd = 0;
    boolean drawRectNeeded = false;

    Rectangle currentRect = null;
    Rectangle rectToDraw = null;
    Rectangle previousRectDrawn = new Rectangle();

    /**
     * Reads the screen size and registers the mouse listeners
     */
    private ETMapPanel()
    {
        // The screen size is kept as whole pixels; the three-argument setMap uses it as the bounds
        // for placing the main frame.
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        screenHeight = new Double(screenSize.getHeight()).intValue();
        screenWidth = new Double(screenSize.getWidth()).intValue();

        addMouseMotionListener(this);
        addMouseListener(this);
    }

    /**
     * Set the map read from the given URL
     * @param pPicturePath URL of the map picture
     * @param pOwnerFrame frame the map panel is added to
     */
    public void setMap(String pPicturePath,
            JInternalFrame pOwnerFrame) throws Exception
    {
        try
		{
			MapPictureURL = new URL(pPicturePath);
			mapImage = ImageIO.read(MapPictureURL);
			map = new ImageIcon(mapImage);
		}
		catch (Exception e)
		{
			System.out.println("ETMapPanel - error loading picture from the path : " + pPicturePath +
			", the file might not be an image");
			// The new Exception has no message and no cause, so the failing path is only printed
			// on standard output.
			throw new Exception();
		}
        mapLabel = new JLabel(map);
        // Clearing the panel first means a second setMap replaces the old map label instead of
        // adding a second one beside it.
        eTMapPanel.removeAll();
        eTMapPanel.add(mapLabel);
        pOwnerFrame.getContentPane().add(eTMapPanel);
        // This re-applies the look and feel across the frame's component tree, which also lays out
        // and repaints the newly added label.
        SwingUtilities.updateComponentTreeUI(pOwnerFrame);
    }

    /**
     * Set the map for the main window
     * A min window size has be set to 200 x 80 to avoid having a frame too small
     * @param pPicturePath Path of the map picture
     * @param pOwnerFrame Main window's JInternalFrame
     * @param pMainFrame Main window's JFrame
     */
    public void setMap(String pPicturePath,
            JInternalFrame pOwnerFrame, JFrame pMainFrame) throws Exception
    {
		// These starting values are overwritten by the icon size below; the 200 by 80 minimum is
		// applied afterwards.
		int height = 80;
		int width = 200;
        try
		{
			MapPictureURL = new URL(pPicturePath);
			mapImage = ImageIO.read(MapPictureURL);
			// The shown icon is built from mapImage, which is read from the path as a URL.
			map = new ImageIcon(mapImage);
		}
		catch (Exception e)
		{
			System.out.println("ETMapPanel : error loading picture from the path : " + pPicturePath +
			", the file might not be an image");
			throw new Exception();
		}
		mapLabel = new JLabel(map);
		eTMapPanel.removeAll();
		mainFrameLocation = pMainFrame.getLocationOnScreen();
		width = map.getIconWidth();
		height = map.getIconHeight();

		int frameLocationX = new Double(mainFrameLocation.getX()).intValue();
		int frameLocationY = new Double(mainFrameLocation.getY()).intValue();

		// For example, a 150 by 50 icon gives a frame of 200 by 80.
		if (width < 200)
		{
			width = 200;
		}
		if (height < 80)
		{
			height = 80;
		}
		// For example, on a 1920 pixel wide screen with the frame at x 1800 and a width of 300, x
		// becomes 1620. With a width of 2500, x becomes -580, and the next check clamps it to 0.
		if (frameLocationX+width > screenWidth)
		{
			frameLocationX = screenWidth - width;
		}
		if (frameLocationX < 0)
		{
			frameLocationX = 0;
		}
		if (frameLocationY+height > screenHeight)
		{
			frameLocationY = screenHeight - height;
		}
		if (frameLocationY < 0)
		{
			frameLocationY = 0;
		}
		// The main frame takes the icon size, raised to the minimum, at the clamped position.
		pMainFrame.setBounds(frameLocationX, frameLocationY, width, height);

		eTMapPanel.add(mapLabel);
		pOwnerFrame.getContentPane().add(eTMapPanel);
		SwingUtilities.updateComponentTreeUI(pOwnerFrame);
    }

    /**
     * Get the map
     * @return the map as an ImageIcon
     */
    public ImageIcon getMap()
    {
        return map;
    }

    /**
     * Get the map
     * @return the map as an Image
     */
    public Image getMapImage()
    {
        // Requires a successful setMap first, since map starts as null.
        return map.getImage();
    }

    @Override
    public void paint(Graphics g)
    {
        // Each paint builds a new off-screen image the size of the panel and stretches the map
        // into it, so the map fills the panel and its aspect ratio is not kept.
        tempImage = map.getImage();
        resizedImage = createImage(getWidth(), getHeight());
        bufferGraphics = resizedImage.getGraphics();
        bufferGraphics.drawImage(tempImage, 0, 0, getWidth(), getHeight(), this);
        g.drawImage(resizedImage, 0, 0, getWidth(), getHeight(), this);

        //to draw the selection box
        if (drawRectNeeded)
        {
            // Swaps without a temporary variable: with begin 50 and end 20, end becomes 70, begin
            // becomes 70 - 50 = 20, and end becomes 70 - 20 = 50. drawRect then gets a
            // non-negative width.
            if (xPosEnd < xPosBegin)
            {
                xPosEnd += xPosBegin;
                xPosBegin = xPosEnd - xPosBegin;
                xPosEnd -= xPosBegin;
            }
            if (yPosEnd < yPosBegin)
            {
                yPosEnd += yPosBegin;
                yPosBegin = yPosEnd - yPosBegin;
                yPosEnd -= yPosBegin;
            }

            g.drawRect(xPosBegin, yPosBegin, xPosEnd - xPosBegin, yPosEnd - yPosBegin);

            // Clearing the flag means only the repaint that follows a drag's release shows the
            // box; any later repaint draws the map alone.
            drawRectNeeded = false;

            lastxPosBegin = xPosBegin;
            lastyPosBegin = yPosBegin;
            lastxPosEnd = xPosEnd;
            lastyPosEnd = yPosEnd;
        }

    }

    @Override
    public void update(Graphics g)
    {
        // Calls paint directly instead of clearing the background first.
        paint(g);
    }

    public void mouseMoved(MouseEvent evt)
    {
        xPos = evt.getX();
        yPos = evt.getY();
        System.out.println(xPos);
        System.out.println(yPos);
    }

    public void mouseDragged(MouseEvent evt)
    {
        xPos = evt.getX();
        yPos = evt.getY();
        System.out.println("Dragged " + xPos);
        System.out.println("Dragged " + yPos);
        // A drag records no end point, so the box is drawn only from the release position, not
        // while the mouse moves.
        drawRectNeeded = true;
    }

    public void mousePressed(MouseEvent evt)
    {
        xPosBegin = evt.getX();
        yPosBegin = evt.getY();
        System.out.println("Pressed " + xPosBegin);
        System.out.println("Pressed " + yPosBegin);
    }

    public void mouseReleased(MouseEvent evt)
    {
        xPosEnd = evt.getX();
        yPosEnd = evt.getY();
        System.out.println("Released " + xPosEnd);
        System.out.println("Released " + yPosEnd);
        // A press and release with no drag leaves the flag false, so no repaint happens and no box
        // is drawn.
        if (drawRectNeeded)
        {
            repaint();
        }
    }

    public void mouseClicked(MouseEvent evt)
    {
        xPos = evt.getX();
        yPos = evt.getY();
        System.out.println("Clicked " + xPos);
        System.out.println("Clicked " + yPos);
    }

    public void mouseEntered(MouseEvent evt)
    {
        xPos = evt.getX();
        yPos = evt.getY();
        System.out.println("Entered " + xPos);
        System.out.println("Entered " + yPos);
    }

    public void mouseExited(MouseEvent evt)
    {
        System.out.println("Exited " + xPos);
        System.out.println("Exited " + yPos);
    }


    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        g.setColor(Color.white);
        // Needs rectToDraw to be set by updateDrawableRect first. It draws a white outline and a
        // grey fill with alpha 128, so the map stays visible under the fill.
        g.drawRect(rectToDraw.x, rectToDraw.y, rectToDraw.width - 1, rectToDraw.height - 1);
        g.setColor(new Color(128, 128, 128, 128));
        g.fillRect(rectToDraw.x, rectToDraw.y, rectToDraw.width - 1, rectToDraw.height - 1);
    }

    //Update the currently selected rectangle.
    void updateDrawableRect(int compWidth, int compHeight)
    {
        // currentRect must be set. A drag up or to the left gives it a negative width or height,
        // which the steps below turn into a positive rectangle inside the component.
        int x = currentRect.x;
        int y = currentRect.y;
        int width = currentRect.width;
        int height = currentRect.height;
        //Make the width and height positive, if necessary.
        if (width < 0)
        {
            width = 0 - width;
            // For example, x 100 and width -30 give width 30 and x 71. Starting from x 10 instead,
            // x becomes -19, so the width is cut to 11 and x is set to 0.
            x = x - width + 1;
            if (x < 0)
            {
                width += x;
                x = 0;
            }
        }
        if (height < 0)
        {
            height = 0 - height;
            y = y - height + 1;
            if (y < 0)
            {
                height += y;
                y = 0;
            }
        }
        //The rectangle shouldn't extend past the drawing area.
        if ((x + width) > compWidth)
        {
            // For example, with x 71, width 30 and a component width of 90, the width is cut to
            // 19.
            width = compWidth - x;
        }
        if ((y + height) > compHeight)
        {
            height = compHeight - y;
        }
        if (rectToDraw != null)
        {
            // The old bounds are copied into previousRectDrawn before rectToDraw is changed in
            // place.
            previousRectDrawn.setBounds(rectToDraw.x, rectToDraw.y, rectToDraw.width, rectToDraw.height); // sets to last rectangle drawn
            rectToDraw.setBounds(x, y, width, height);
        }
        else
        {
            rectToDraw = new Rectangle(x, y, width, height);
        }
    }

    /**
     * Get the single instance, creating it on first call
     * @return the map panel
     */
    public static ETMapPanel getInstance()
    {
        // The first call creates the panel; every later call returns that same object.
        if (ETMapPanelNotCreated)
        {
            eTMapPanel = new ETMapPanel();
            ETMapPanelNotCreated = false;
        }
        return eTMapPanel;
    }

}
