package utils.ui;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import utils.ErrorLogger;

/*
* A Frame for the Magnifying Glass Palette
*
* Follows the mouse position, like a digital tracker, and zooms on the area under the cursor.
*/
public class DetachedMagnifyingGlass extends JComponent implements MouseMotionListener {

    static final long serialVersionUID = 742135157L;
    double mZoom;
    JComponent mComponent;
    Point mPoint;
    Dimension mMySize;
    Robot mRobot;
    BufferedImage mGrabImg = null;

    /**
     * Class constructor - calculates size of the GrabRectangle and updates the tool area when the user moves the mouse
     *
     * @param pComponent a component to magnify (other than the magnifier itself)
     * @param pSize dimensions of the magnifier canvas
     * @param pZoom zoom level of the magnifier component
     */
    public DetachedMagnifyingGlass(JComponent pComponent, Dimension pSize, double pZoom) {
        mComponent = pComponent;
        // (-1, -1) means no mouse position has been received yet.
        mPoint = new Point(-1, -1);
        // Tracks the mouse over the magnified component, not over the magnifier itself.
        pComponent.addMouseMotionListener(this);
        mMySize = pSize;
        mZoom = pZoom;
        try {
            // If the platform refuses a Robot, mRobot stays null after the error is logged.
            mRobot = new Robot();
        } catch (AWTException e) {
            ErrorLogger.getInstance().major("DetachedMagnifyingGlass - constructor - couldn't create a Robot to handle visual input from the cursor " + e.getMessage() + " " + e, 1);
        }
    }

    /**
     * Draws a magnified version of JComponent's screen image (including all other JComponents) centered at the mouse position
     *
     * @param pGraphics Graphics object
     */
    @Override
    public void paint(Graphics pGraphics) {
        // Before any mouse movement, the view centres on the component's top-left screen corner.
        if (mRobot == null || mPoint.x == -1) {
            mPoint.setLocation(mComponent.getLocationOnScreen().x, mComponent.getLocationOnScreen().y);
        }
        if (mRobot == null) {
            return;
        }
        Rectangle lGrabRect = computeGrabRect();
        if (mGrabImg != null) {
            // Releases the previous capture's resources before it is replaced.
            mGrabImg.flush();
        }
        mGrabImg = mRobot.createScreenCapture(lGrabRect);
        // Stretches the small capture to fill the canvas, which produces the zoom.
        Image lScaleImg = mGrabImg.getScaledInstance(mMySize.width, mMySize.height, Image.SCALE_FAST);
        pGraphics.drawImage(lScaleImg, 0, 0, null);
        lScaleImg.flush();
    }

    /**
     * Calculates the size of the magnified area, centered on the mouse cursor
     *
     * @return Rectangle
     */
    private Rectangle computeGrabRect() {
        // Grab area is the canvas divided by the zoom, centred on the mouse. Example: a 200x100
        // canvas at zoom 2 grabs 100x50 starting at mouse minus (50, 25).
        int grabWidth = (int) ((double) mMySize.width / mZoom);
        int grabHeight = (int) ((double) mMySize.height / mZoom);
        Rectangle grab = new Rectangle(mPoint.x - grabWidth / 2, mPoint.y - grabHeight / 2, grabWidth, grabHeight);
        return grab;
    }

    /**
     * Returns the preferred size of Magnifying Glass JComponent
     *
     * @return mySize
     */
    @Override
    public Dimension getPreferredSize() {
        // Preferred, minimum and maximum all return the same stored Dimension, so layouts keep the
        // magnifier at a fixed size.
        return mMySize;
    }

    /**
     * Returns the minimum size of Magnifying Glass JComponent
     *
     * @return mySize
     */
    @Override
    public Dimension getMinimumSize() {
        return mMySize;
    }

    /**
     * Returns the maximal size of Magnifying Glass JComponent
     *
     * @return mySize
     */
    @Override
    public Dimension getMaximumSize() {
        return mMySize;
    }

    public void mouseMoved(MouseEvent e) {
        // Event coordinates are relative to the component; adding its screen origin gives the
        // screen coordinates the Robot captures.
        mPoint = new Point(e.getX() + mComponent.getLocationOnScreen().x, e.getY() + mComponent.getLocationOnScreen().y);
        repaint();
    }

    /**
     * We implement this method as part of the MouseMotionListener Interface, but we want the magnifier to follow the cursor even when the cursor is outside of the JComponent
     */
    public void mouseDragged(MouseEvent e) {
        mouseMoved(e);
    }

    /**
     * Flushes the currently kept image
     */
    public void flush() {
        if (mGrabImg != null) {
            mGrabImg.flush();
        }
    }
}
