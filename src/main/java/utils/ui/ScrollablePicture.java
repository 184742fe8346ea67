/*
 * Shows a floor-plan image in a scroll pane and paints network overlays on it: association lines,
 * station links, shape icons, and either coverage circles or a per-pixel coverage heat map. The
 * heat map is built in steps. drawPalette or setRecalculateSpectrumColors sets up the state, and
 * refresh then calls paint 100 times in a row. Each of those passes fills one hundredth of an
 * off-screen buffer, using the cursor mX/mY and the pass counter mCounterToHundred that persist
 * between calls. Modes 1 to 3 model signal around the nearest AP; modes 4 to 6 interpolate
 * recorded readings that createRSSIGrid and createRSSIGridForSameband bucket into 2-meter cells
 * and the getClosesd* searches query. Zoom rescales the icon from the unscaled image, and printing
 * and PNG export set mForceDrawIcon so paint draws every icon.
 */
package utils.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.logic.APComponent;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.logic.StationComponent;

import utils.Consts;
import utils.CoverageComponent;
import utils.ErrorLogger;
import utils.RFManager;
import utils.ToolsBundle;

/**
 * A JLabel whose icon is the zoomed map. As Scrollable it gives fixed scroll steps and never
 * stretches to the viewport, so the scroll pane always scrolls over the full image. As
 * MouseMotionListener it scrolls while the mouse is dragged. As Printable it prints itself scaled
 * to the page width.
 */
public class ScrollablePicture extends JLabel implements Scrollable, MouseMotionListener, Printable {

	static final long serialVersionUID = 32219L;
	/**
	 * Number of paint passes a heat-map recalculation is split into; each pass covers (width *
	 * height) / 100 pixels, and pass index 99 is the last one, on which shapes, circles and the
	 * buffer are drawn. For example, an 800x600 image gives 4800 pixels, six rows, per pass.
	 */
	static final int CROP_PICTURE_TO_X_PARTS = 100;
	/**
	 * Passed as the style argument of the Font that refresh builds; its value is Font.PLAIN.
	 */
	static final int PROGRESS_BAR_FONT_NAME = Font.PLAIN;
	static final int PROGRESS_BAR_FONT_SIZE = 12;
	static final String PROGRESS_BAR_FONT_TYPE = "Dialog";
	/**
	 * Start value of the AP and RSSI locals in the nearest-reading searches; a search that finds
	 * nothing returns null, so this value never reaches a caller.
	 */
	static final int DIDNT_FIND_A_CLOSE_ENOUGH_POINT = -1;
	/**
	 * Starting best distance for the nearest-reading searches, so any real candidate is closer.
	 */
	static final int LONGEST_DISTANCE_POSSIBLE_IN_PIXELS = Integer.MAX_VALUE;
	/**
	 * Start value of mMinDistanceToSearchClosestRSSI for each pixel: every distance is greater
	 * than -1, so the first search accepts any reading, and in getClosesdRSSIReading this value
	 * also switches off the same-AP filter.
	 */
	static final double DEFAULT_MINIMUM_DISTANCE_TO_SEARCH_CLOSEST_RSSI = -1;
	
	/**
	 * Scroll step in pixels, returned for unit scrolls and subtracted from the visible size for
	 * block scrolls.
	 */
	private double mMaxUnitIncrement = 1;
	/**
	 * Set when no image was given; the label then shows its text and getPreferredSize returns a
	 * fixed 320x480.
	 */
	private boolean missingPicture = false;
	/**
	 * Set by paintRectangleOrLine; the next paint draws only the rescale overlay over the plain
	 * label and then clears it, so the overlay lasts for one paint.
	 */
	private boolean mRepaintWithRescale = false;
	private boolean mRepaintWithFocus = false;
	/**
	 * Chooses a translucent filled rectangle or a five-stroke diagonal line for the rescale
	 * overlay.
	 */
	private boolean mIsRectangleRescale = false;
	private boolean mShowSpectrumCoverage = false;
	private boolean mShowMultiBlanketCoverage = false;
	/**
	 * When true, each association and uplink line is drawn again at four 1-pixel offsets so it
	 * looks thicker.
	 */
	private boolean mThickAssociationLines = true;
	/**
	 * True only while print(Graphics, PageFormat, int) or saveCurrentMapImageIntoPNG runs, so
	 * paint draws every shape icon instead of only those that overlap the visible rectangle.
	 */
	private boolean mForceDrawIcon = false;
	/**
	 * Overlay geometry in component pixels; for the line form, the width and height are added to
	 * the start point to get the end point.
	 */
	private int mRescaleStartX;
	private int mRescaleStartY;
	private int mRescaleWidth;
	private int mRescaleHeight;
	/**
	 * Radio index passed to getRadio on each AP for the heat map and the coverage circles.
	 */
	private int mRadioNumberForSpectrumCoverage;
	/**
	 * Heat-map mode. 1 colors by modelled RX sensitivity, 2 by the data-rate color table, and 3
	 * marks same-band overlap. 4, 5 and 6 do the same from recorded readings, since the
	 * seven-argument drawPalette adds 3 to the mode.
	 */
	private int mDrawOption;
	/**
	 * Current zoom factor, where 1.0 is the original image size; recorded point coordinates are
	 * stored at zoom 1 and multiplied by this factor to reach current pixels.
	 */
	private float mEnlargeModifier;
	/**
	 * Translucent off-screen image that the heat map is built in, sized to the current icon; it is
	 * recreated when a recalculation starts and whenever its size no longer matches
	 * mWidth/mHeight.
	 */
	private BufferedImage mSpectrumBufferedImage;
	/**
	 * True until the first buffer has been created; it keeps flush from being called on a buffer
	 * that does not exist yet.
	 */
	private boolean mFirstSpectrum = true;
	/**
	 * Tells the next paint to compute one slice; paint clears it after every pass, so refresh sets
	 * it again before each of its 100 calls.
	 */
	private boolean mReCalculateSpectrumColors = false;
	/**
	 * Working values of the two getFloorClosest lookups, held in fields only between their loop
	 * and their return.
	 */
	private boolean mClosestDistanceNotFound;
	/**
	 * Whether the first AP's band uses same-band groups, and how many APs form a group; modes 3
	 * and 6 compute only when the AP list holds at least that many APs.
	 */
	private boolean mSamebandEnabled = false;
	private boolean mPointIsSameBand;
	private boolean mShowConnections = false;
	private int mNumberOfSameBands = 0;
	/**
	 * Number of steps the required data rate is lowered to get the secondary radius (mode 3) or
	 * the secondary rate threshold (mode 6).
	 */
	private int mNumberOfTimesToDiminishDataRate = 1;
	private double mClosestDistanceInDistancesTable;
	/**
	 * Exclusion radius in current pixels. Each successful nearest-reading search stores the
	 * distance it found here, so the next search returns the next farther reading, and the
	 * per-pixel sum of these values is the weighting denominator.
	 */
	private double mMinDistanceToSearchClosestRSSI;
	/**
	 * Unscaled source image; zoom always scales from it, so repeated zooms do not scale an already
	 * scaled copy.
	 */
	private ImageIcon mImage;
	private Vector<ShapeComponent> mShapeList = null;
	/**
	 * APs, held as shapes and cast to APComponent, whose selected radio drives the heat map; the
	 * first entry supplies the band, the lookup tables, the same-band settings and the radii.
	 */
	private ArrayList<ShapeComponent> mAPsForSpectrumCoverageList = null;
	private ArrayList<APComponent> mAPsForSameBand = null;
	private ArrayList<CoverageComponent> mAPsForMultiBlanketCoverageList = null;
	/**
	 * Distance-in-meters-to-color and distance-to-data-rate tables from the first AP's radio; the
	 * two arrays below hold their keys sorted in ascending order so the getFloorClosest lookups
	 * can find the next bracket.
	 */
	private Hashtable<Double, Color> mDistanceToColorDataRateTable;
	private Hashtable<Double, Float> mDistanceToDataRateHashTable;
	private double [] mDistancesColorTable;
	private double [] mDistancesDataRateTable;
	private ShapeComponent mFocusedShape = null;
	private APComponent mTempAP = null;
	private Color mTempColor;
	private double mTempDistance;
	/**
	 * Mode 3 radii taken from the first AP: the coverage radius for the configured rate, and the
	 * radius for the rate lowered mNumberOfTimesToDiminishDataRate times.
	 */
	private double mCoverageDistanceForBestAP;
	private double mCoverageDistanceForSecondBestAP;
	/**
	 * Graphics on the heat-map buffer for modes 3 and 6; it is disposed and recreated on every
	 * pass.
	 */
	private Graphics2D mTempGraphics = null;
	/**
	 * Association line colors keyed by virtual switch number, with -1 for APs that belong to no
	 * virtual switch.
	 */
	private Hashtable <Integer, Color> mAssiciationLinesColors;
	/**
	 * Recorded readings bucketed by 2-meter cell: cell x, then cell y, then the recorded point in
	 * zoom-1 pixels, then a single entry mapping the chosen AP port to its RSSI.
	 */
	private Hashtable <Integer, Hashtable <Integer, Hashtable <Point, Hashtable <Integer, Integer>>>> mRecordedRSSIGrid;
	/**
	 * Recorded readings per AP: AP port, then cell x, then cell y, then the point in zoom-1
	 * pixels, then the RSSI.
	 */
	private Hashtable <Integer, Hashtable <Integer, Hashtable <Integer, Hashtable <Point, Integer>>>> mRecordedRSSIByAPGrid;
	/**
	 * Ports of the APs that have readings, in the order they were first met; mode 6 walks this
	 * list for each pixel.
	 */
	private Vector <Integer> mExistingRecordedAPs;
	/**
	 * Recorded readings keyed by point in zoom-1 pixels, each mapping AP port to RSSI; both grid
	 * builders read from it.
	 */
	private Hashtable <Point, Hashtable <Integer,Integer>> mRecordedRSSIs = null;
	private Hashtable <Point, Hashtable <Integer,Integer>> mClosestRSSIReading;
	private SettingsDB mSettings;
	/**
	 * Switch whose live state gives each station's winner AP; station lines and
	 * disassociated-station marks are drawn only with verification settings and this switch set.
	 */
	private DeploymentSwitchComponent mLiveSwitch;
	/**
	 * Switch whose APs modes 4 to 6 look up by port to get AP position, band and configured data
	 * rate.
	 */
	private DeploymentSwitchComponent mSpectrumMappedSwitch = null;
	/**
	 * Timestamp and phase (0 to 2) of the animated station lines; the phase advances at most once
	 * per 500 ms and is shared by both line drawers, so the dashes of every line move together.
	 */
	private long mLastAPToStationLineDrawingDate;
	private int mStartingPointModifierForAPToStationAssociation = 0;
	/**
	 * Bounds of the occupied grid cells, used to clamp the search loops; each grid builder
	 * recomputes them.
	 */
	private int mMaxYInMetersInRSSIGrid = 10000000;
	private int mMaxXInMetersInRSSIGrid = 10000000;
	private int mMinXInMetersInRSSIGrid = 0;
	private int mMinYInMetersInRSSIGrid = 0;
	/**
	 * Row-major heat-map cursor; it persists between passes, so each pass continues where the
	 * previous one stopped.
	 */
	private int mX;
	private int mY;
	/**
	 * Index of the current pass, from 0 to CROP_PICTURE_TO_X_PARTS; after refresh finishes it
	 * stays at 100.
	 */
	private int mCounterToHundred;
	/**
	 * Icon size captured by refresh; the buffer and the pixel loops use this captured size, not
	 * the live icon.
	 */
	private int mWidth;
	private int mHeight;
	
	public ScrollablePicture(ImageIcon pImage, Double pMaxUnitIncrement, SettingsDB pSettings) {
		super(pImage);	
		mSettings = pSettings;
		mDrawOption = 1;
		mDistanceToColorDataRateTable = new Hashtable<Double, Color>();
		mDistanceToDataRateHashTable = new Hashtable<Double, Float>();
		mDistancesColorTable = new double[5];
		mDistancesDataRateTable = new double[5];
		// Without an image the label falls back to centered text on an opaque white background,
		// and mImage stays null.
		if (pImage== null) {
			mImage = null;
			missingPicture = true;
			setText("No picture found.");
			setHorizontalAlignment(SwingConstants.CENTER);
			setOpaque(true);
			setBackground(Color.white);
		} else {
			mImage = pImage;
		}
		mMaxUnitIncrement = pMaxUnitIncrement;
		mEnlargeModifier = 1.0f;
		// Millisecond timestamp read from the calendar of a new DateFormat instance; the station
		// line animation measures its 500 ms steps from it.
		mLastAPToStationLineDrawingDate = DateFormat.getInstance().getCalendar().getTime().getTime();
		setAutoscrolls(true);
		// Registers the component as its own drag listener, which together with setAutoscrolls
		// makes dragging scroll the map.
		addMouseMotionListener(this);
		// The color table has to exist before the first paint, because the association-line loop
		// reads it there.
		setAssociationLinesColors();
		repaint();
	}

    /**
     * Size of the current icon, which zoom replaces with a scaled copy, so the value follows the
     * zoom level rather than the original image.
     */
    public int getImageWidth() {
        return super.getIcon().getIconWidth();
    }

    public int getImageHeight() {
        return super.getIcon().getIconHeight();
    }
    
    public void setShapeVector(Vector<ShapeComponent> pShapeList) {
    	mShapeList = pShapeList;
    }
    
    public void mouseMoved(MouseEvent e) {}
    
    public void mouseDragged(MouseEvent e) {
        //The user is dragging us, so scroll!
        Rectangle r = new Rectangle(e.getX(), e.getY(), 1, 1);
        // Asks the enclosing viewport to show a 1x1 rectangle at the pointer, so dragging past an
        // edge pulls the view that way.
        scrollRectToVisible(r);
    }

    /* centers the pan on a specific point on the picture.
     * pX - Is the horizontal coordinate of the point on the picture
     * pY - Is the vertical coordinate of the point on the picture 
     */ 
    public void centerOnPoint(int pX, int pY) {
		int lX = 0;
		int lY = 0;
		// A 1x1 target half a viewport beyond the point, on the side away from the current center,
		// makes scrollRectToVisible settle with the point near the middle. Example: visible left
		// edge 1000 (-getX()), width 400, point 800: 800 < 1200, so the target is 600, the view
		// scrolls to 600..1000, and its center is 800.
		if (pX < -getX() + getVisibleRect().width / 2)
		{
			lX = pX - getVisibleRect().width / 2;
		}
		else
		{
			lX = pX + getVisibleRect().width / 2;
		}
		if (pY < -getY() + getVisibleRect().height / 2)
		{
			lY = pY - getVisibleRect().height / 2;
		}
		else
		{
			lY = pY + getVisibleRect().height / 2;
		}
		Rectangle lRectangle = new Rectangle(lX, lY, 1, 1);
		scrollRectToVisible(lRectangle);
	}
    
    public Dimension getPreferredSize() {
    	if (missingPicture) {
    		// Gives the text-only label a fixed area inside the scroll pane when there is no
    		// image.
    		return new Dimension(320, 480);
    	}
        return super.getPreferredSize();
    }

    public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}
    
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        //Get the current position.
        int currentPosition = 0;
        // Only the coordinate along the scroll axis matters for the step.
        if (orientation == SwingConstants.HORIZONTAL) {
            currentPosition = visibleRect.x;
        } else {
            currentPosition = visibleRect.y;
        }

        //Return the number of pixels between currentPosition
        //and the nearest tick mark in the indicated direction.
        if (direction < 0) {
        	int newPosition = new Double(new Double(currentPosition).doubleValue() - 	new Double((new Double(currentPosition).doubleValue() / mMaxUnitIncrement) * mMaxUnitIncrement).doubleValue()).intValue();
            // A zero step backwards is replaced by the full increment, so a backward unit scroll
            // always moves.
            return (newPosition == 0) ? new Double(mMaxUnitIncrement).intValue() : newPosition;
        } else {
            return new Double(((new Double(currentPosition).doubleValue() / mMaxUnitIncrement) + 1) * mMaxUnitIncrement - new Double(currentPosition).doubleValue()).intValue();
        }
    }
    
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        if (orientation == SwingConstants.HORIZONTAL) {
            // One viewport minus one unit, so one unit of the previous view stays visible after a
            // block scroll; for example, width 600 with a unit of 10 gives 590.
            return new Double(new Double(visibleRect.width).intValue() - mMaxUnitIncrement).intValue();
        } else {
            return new Double(new Double(visibleRect.height).intValue() - mMaxUnitIncrement).intValue();
        }
    }
    
    public boolean getScrollableTracksViewportWidth() {
		// Returning false keeps the label at image size, so the scroll pane shows scroll bars
		// instead of stretching the map.
		return false;
	}
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
	
    public void setMaxUnitIncrement(double pixels) {
        mMaxUnitIncrement = pixels;
    }
	
	public void refresh() {
		// Captures the icon size here, so a refresh after zoom makes the heat map use the new
		// dimensions.
		mWidth = super.getIcon().getIconWidth();
		mHeight = super.getIcon().getIconHeight();
		// The slice passes run only when a spectrum view is shown and a recalculation was
		// requested; otherwise refresh only schedules a normal repaint.
		if (mShowSpectrumCoverage && mReCalculateSpectrumColors) {
			// Font for the percentage text that paint draws inside the progress bar.
			this.setFont(new Font(PROGRESS_BAR_FONT_TYPE,PROGRESS_BAR_FONT_NAME,PROGRESS_BAR_FONT_SIZE));
			// A cursor at 0,0 and pass 0 make paint create a new buffer and start filling from the
			// top-left.
			mX = 0;
			mY = 0;
			mCounterToHundred = 0;
			// The passes run on the calling thread through getGraphics, so each pass paints its
			// progress bar right away instead of waiting for the Swing repaint queue.
			while (mCounterToHundred < CROP_PICTURE_TO_X_PARTS)
			{
				// Set again before every pass because paint clears it at the end of each slice.
				mReCalculateSpectrumColors = true;
				this.paint(getGraphics());
				mCounterToHundred++;
			}
		}
		// Final regular repaint, which draws the finished buffer, the circles and the shapes with
		// no progress bar.
		repaint();
	}

	public void paint(Graphics g) {
		int lClosestRSSIReadingAP = 0;
		Vector<Hashtable <Point, Hashtable <Integer,Integer>>> lClosestRSSIReadings = null;
		double lTempRXSensitivity = 0.0;
		double lTempRSSI = 0;
		double lSumRSSIs = 0;
		// During slice passes the label's own painting is skipped, and only the slice work and the
		// progress bar are drawn over what is already on screen.
		if (!mShowSpectrumCoverage || !mReCalculateSpectrumColors) {
			super.paint(g);
		}
		Graphics2D g2d = (Graphics2D)g;
		try {
			if (mRepaintWithRescale) {
				// Saves the current color so the overlay's translucent colors do not leak into
				// later drawing on this Graphics.
				mTempColor = g2d.getColor();
				g2d.setColor(new Color(0, 0, 255, 50));
				if (mIsRectangleRescale) 
				{
					g2d.fillRect(mRescaleStartX, mRescaleStartY, mRescaleWidth, mRescaleHeight);
					g2d.setColor(new Color(220, 220, 220, 90));
					g2d.drawRect(mRescaleStartX, mRescaleStartY, mRescaleWidth, mRescaleHeight);
					g2d.drawRect(mRescaleStartX + 1, mRescaleStartY + 1, mRescaleWidth - 1, mRescaleHeight - 1);
				}
				else
				{
					g2d.drawLine(mRescaleStartX, mRescaleStartY, mRescaleStartX + mRescaleWidth, mRescaleStartY + mRescaleHeight);
					g2d.drawLine(mRescaleStartX + 1, mRescaleStartY, mRescaleStartX + mRescaleWidth + 1, mRescaleStartY + mRescaleHeight);
					g2d.drawLine(mRescaleStartX, mRescaleStartY + 1, mRescaleStartX + mRescaleWidth, mRescaleStartY + mRescaleHeight + 1);
					g2d.drawLine(mRescaleStartX, mRescaleStartY - 1, mRescaleStartX + mRescaleWidth, mRescaleStartY + mRescaleHeight - 1);
					g2d.drawLine(mRescaleStartX - 1, mRescaleStartY, mRescaleStartX + mRescaleWidth - 1, mRescaleStartY + mRescaleHeight);
				}
				g2d.setColor(mTempColor);
				// One-shot flag: the next paint draws the normal overlays again.
				mRepaintWithRescale = false; 
			} else {
				// Shapes and lines are drawn when no recalculation is running, or only on the last
				// pass (index 99), so the 99 earlier passes do not redraw them.
				if ((mShapeList != null) && 
					(!mShowSpectrumCoverage || 
					 !mReCalculateSpectrumColors || 
					 (mShowSpectrumCoverage && mReCalculateSpectrumColors && mCounterToHundred == ((CROP_PICTURE_TO_X_PARTS - 1))))) {
					g2d.setColor(Color.BLACK);
					for (ShapeComponent lShapeListIterator : mShapeList) {
						// An exact class comparison, so subclasses of DeploymentSwitchComponent
						// are not drawn here; a switch draws lines only if its settings ask for
						// them.
						if (lShapeListIterator.getClass().equals(DeploymentSwitchComponent.class) && 
							(((DeploymentSwitchComponent)lShapeListIterator).getSwitchSettings()).getShouldDrawConnectionsToAPs()) {
							// getAP is indexed from 1, so the loop runs from 1 to size()
							// inclusive.
							for (int lAPCounter = 1; lAPCounter < ((DeploymentSwitchComponent)lShapeListIterator).getAPs().size() + 1; lAPCounter++) {
								if (((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).isEnabled() ) {
									// Line color depends on the AP's virtual switch number, looked
									// up in the table filled by setAssociationLinesColors.
									g2d.setColor(mAssiciationLinesColors.get(((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getVirtualSwitchNumber()));
									g2d.drawLine(((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterX(), 
												 ((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterY(), 
												 lShapeListIterator.getCenterX(), 
												 lShapeListIterator.getCenterY());
									// Four extra lines shifted by one pixel left, right, up and
									// down make the line about three pixels wide.
									if (mThickAssociationLines) {
										g2d.drawLine(((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterX() + 1, 
												 ((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterY(), 
												 lShapeListIterator.getCenterX() + 1, 
												 lShapeListIterator.getCenterY());
										g2d.drawLine(((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterX(), 
												 ((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterY() + 1, 
												 lShapeListIterator.getCenterX(), 
												 lShapeListIterator.getCenterY() + 1);
										g2d.drawLine(((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterX() - 1, 
												 ((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterY(), 
												 lShapeListIterator.getCenterX() - 1, 
												 lShapeListIterator.getCenterY());
										g2d.drawLine(((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterX(), 
												 ((DeploymentSwitchComponent)lShapeListIterator).getAP(lAPCounter).getCenterY() - 1, 
												 lShapeListIterator.getCenterX(), 
												 lShapeListIterator.getCenterY() - 1);
									}
								}
							}
						}
					}
					// Station lines are drawn only in verification mode with a live switch.
					if ((mSettings instanceof VerificationSettingsDB) && (mLiveSwitch != null)) {
						for (ShapeComponent lShapeListIterator : mShapeList) {
							if ((lShapeListIterator instanceof StationComponent) && 
								 (((StationComponent)lShapeListIterator).getStationSettings().isAssociated())) {
								// Starts at -1 so that, when there is no enabled winner, the
								// comparison below lets through every heard port other than -1.
								int lTempWinnerPort = -1; 
								if ((mLiveSwitch.getStationWinnerAP(((StationComponent)lShapeListIterator).getMACAddress()) != null) && 
									(mLiveSwitch.getStationWinnerAP(((StationComponent)lShapeListIterator).getMACAddress()).isEnabled())) {
									// The station center is the start point and the winner AP
									// center the end point; the helper draws the animated arcs
									// along that path.
									drawAssociationLineBetweenStationsAndWinnerAPs(g2d,
											 									   lShapeListIterator.getCenter(),
											 									   mLiveSwitch.getStationWinnerAP(((StationComponent)lShapeListIterator).getMACAddress()).getCenter());
									lTempWinnerPort = mLiveSwitch.getStationWinnerAP(((StationComponent)lShapeListIterator).getMACAddress()).getPort();
								}
								g2d.setColor(Consts.STATION_TO_NON_WINNER_AP_COLOR);
								// Keys of the last-heard map are AP ports, resolved to APs in the
								// live switch with getAP(port); the winner port is skipped because
								// it already has its own line.
								for (Integer lAPIterator : ((StationComponent)lShapeListIterator).getLastHeardRSSis().keySet()) {
									if (lTempWinnerPort != lAPIterator) {
										drawUplinkLineBetweenStationsAndNonWinnerAPs(g2d,
								  									  		 		mLiveSwitch.getAP(lAPIterator).getCenter(),
								  									  		 		lShapeListIterator.getCenter());
									}
								}
							}
						}
					} 
					for (ShapeComponent lShapeListIterator : mShapeList) {
						// Print and PNG export need every icon, so culling is off while
						// mForceDrawIcon is set.
						if (mForceDrawIcon) {
							g2d.drawImage(lShapeListIterator.getImage(), lShapeListIterator.getX(), lShapeListIterator.getY(), lShapeListIterator.getWidth(), lShapeListIterator.getHeight(), this);
						} else {
							// Culling test: -getX() and -getY() are the top-left of the visible
							// area, since the label sits at a negative offset in the viewport; an
							// icon is drawn if its bounds overlap that area.
							if (lShapeListIterator.getMaxX() >= 0 - getX() && 
								lShapeListIterator.getMaxY() >= 0 - getY() && 
								lShapeListIterator.getX() <= 0 - getX() + getVisibleRect().width && 
								lShapeListIterator.getY() <= 0 - getY() + getVisibleRect().height) {
								g2d.drawImage(lShapeListIterator.getImage(), lShapeListIterator.getX(), lShapeListIterator.getY(), lShapeListIterator.getWidth(), lShapeListIterator.getHeight(), this);
							}
						}
					} 
					// Disassociated stations are covered with a filled rectangle after the icons
					// are drawn, so the fill lies on top of their icons.
					if ((mSettings instanceof VerificationSettingsDB) && (mLiveSwitch != null)) {
						g2d.setColor(Consts.DISASSOCIATED_STATION_COLOR);
						for (ShapeComponent lShapeListIterator : mShapeList) {
							if ((lShapeListIterator instanceof StationComponent) && 
								 (!((StationComponent)lShapeListIterator).getStationSettings().isAssociated())) {
								g2d.fillRect(lShapeListIterator.getX(), lShapeListIterator.getY(), lShapeListIterator.getMaxX() - lShapeListIterator.getX(), lShapeListIterator.getMaxY() - lShapeListIterator.getY());
							}
						}
					}
					// Focus outline: two translucent red rectangles, the second one pixel larger
					// on every side.
					if (mRepaintWithFocus && mFocusedShape != null) {
						g2d.setColor(new Color(255, 0, 0, 50));
						g2d.drawRect(mFocusedShape.getX(), mFocusedShape.getY(), mFocusedShape.getWidth(), mFocusedShape.getHeight());
						g2d.drawRect(mFocusedShape.getX() - 1, mFocusedShape.getY() - 1, mFocusedShape.getWidth() + 1, mFocusedShape.getHeight() + 1);
					}
				}
				if (mShowSpectrumCoverage) {
					g2d.setColor(Color.BLACK);
					// Coverage circles appear only from pass 99 on, and only in the modelled modes
					// 1 to 3.
					if (mCounterToHundred >= (CROP_PICTURE_TO_X_PARTS - 1) && (mDrawOption == 1 || 
																			   mDrawOption == 2 ||
																			   mDrawOption == 3 )) {
						if (mSettings.getCalculatedForcedRadius() == null)
						{
							for (ShapeComponent lShapeListIterator : mAPsForSpectrumCoverageList) {
								// Circle from the radio's coverage radius taken as zoom-1 pixels:
								// int(r * zoom / 2) * 2 is subtracted from the center and the
								// diameter is int(2 * r * zoom). For example, r 50 at zoom 1 gives
								// an offset of 50 and a diameter of 100.
								g2d.drawOval(((APComponent)lShapeListIterator).getCenterX() - new Double((((APComponent)lShapeListIterator).getRadio(mRadioNumberForSpectrumCoverage).getCoverageRadius() / (2.0d / ((APComponent)lShapeListIterator).getLocationForZoomModifier()))).intValue() * 2, 
											 ((APComponent)lShapeListIterator).getCenterY() - new Double((((APComponent)lShapeListIterator).getRadio(mRadioNumberForSpectrumCoverage).getCoverageRadius() / (2.0d / ((APComponent)lShapeListIterator).getLocationForZoomModifier()))).intValue() * 2, 
											 new Double((((APComponent)lShapeListIterator).getRadio(mRadioNumberForSpectrumCoverage).getCoverageRadius() / (0.5d / ((APComponent)lShapeListIterator).getLocationForZoomModifier()))).intValue(), 
											 new Double((((APComponent)lShapeListIterator).getRadio(mRadioNumberForSpectrumCoverage).getCoverageRadius() / (0.5d / ((APComponent)lShapeListIterator).getLocationForZoomModifier()))).intValue());
							}
						} else {
							for (ShapeComponent lShapeListIterator : mAPsForSpectrumCoverageList) {
								// A forced radius is in meters, so it is converted to pixels as
								// meters * pixels-per-meter * zoom; for example, 5 m at 10 px/m
								// and zoom 2 gives a radius of 100 and a diameter of 200.
								g2d.drawOval(((APComponent)lShapeListIterator).getCenterX() - new Double(mSettings.getCalculatedForcedRadius().doubleValue() * mSettings.getPixelsPerMeter() * ((APComponent)lShapeListIterator).getLocationForZoomModifier()).intValue(), 
											 ((APComponent)lShapeListIterator).getCenterY() - new Double(mSettings.getCalculatedForcedRadius().doubleValue() * mSettings.getPixelsPerMeter() * ((APComponent)lShapeListIterator).getLocationForZoomModifier()).intValue(), 
											 new Double(mSettings.getCalculatedForcedRadius().doubleValue() * 2.0d * mSettings.getPixelsPerMeter() * ((APComponent)lShapeListIterator).getLocationForZoomModifier()).intValue(), 
											 new Double(mSettings.getCalculatedForcedRadius().doubleValue() * 2.0d * mSettings.getPixelsPerMeter() * ((APComponent)lShapeListIterator).getLocationForZoomModifier()).intValue());
							}
						}
					} 
					if (mReCalculateSpectrumColors) {
						if (!mAPsForSpectrumCoverageList.isEmpty()) {
							// A disabled or rogue band on the first AP produces an empty buffer
							// instead of a heat map (the else branch below).
							if (!((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getBand().equals(Consts.DISABLE_STRING) &&
								!((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getBand().equals(Consts.ROGUE_STRING)) {
								g2d.setColor(new Color(245, 43, 235, 50));
								if (mFirstSpectrum) {
									mFirstSpectrum = false;
								} else {
									// On pass 0 of a later recalculation the old buffer is flushed
									// and replaced.
									if (mCounterToHundred < 1) {
										mSpectrumBufferedImage.flush();
										mSpectrumBufferedImage = g2d.getDeviceConfiguration().createCompatibleImage(mWidth, mHeight, Transparency.TRANSLUCENT);
									}
								}
								// A cursor at the origin means a new recalculation is starting, so
								// a new buffer is created; modes 3 and 6 set the cursor to 1,1 to
								// avoid this on later passes.
								if (mX == 0 && mY == 0) {
									if (mSpectrumBufferedImage != null) {
										mSpectrumBufferedImage.flush();
									}
									mSpectrumBufferedImage = g2d.getDeviceConfiguration().createCompatibleImage(mWidth, mHeight, Transparency.TRANSLUCENT);
								}
								
								// A zoom between recalculations changes mWidth/mHeight, so a
								// buffer of the wrong size is replaced.
								if (mSpectrumBufferedImage.getWidth() != mWidth || 
									mSpectrumBufferedImage.getHeight() != mHeight) {
									mSpectrumBufferedImage.flush();
									mSpectrumBufferedImage = g2d.getDeviceConfiguration().createCompatibleImage(mWidth, mHeight, Transparency.TRANSLUCENT);
								}
								if (mDrawOption == 1) {
									// Each pass handles one hundredth of the pixels; the cursor is
									// advanced before use and wraps to the next row at the right
									// edge.
									for (int lCounter = 0; lCounter < ((mWidth * mHeight) / CROP_PICTURE_TO_X_PARTS); lCounter++) //dont redraw every point in the picture over and over again
									{
										mX++;
										if (mX >= mWidth) 
										{
											mY++;
											mX = 0;
										}
										if (mX < mWidth && mY < mHeight)
										{
											// The nearest AP decides the pixel, and its distance
											// is converted to meters with that AP's zoom factor
											// and pixels-per-meter.
											mTempAP = ToolsBundle.getClosestAPShapeByDistance(mX, mY, mAPsForSpectrumCoverageList);
											mTempDistance = computeDistance(mTempAP.getCenterX(), mTempAP.getCenterY(), mX, mY) / (mTempAP.getLocationForZoomModifier() * mSettings.getPixelsPerMeter());
											// Pixels beyond the largest table distance are left
											// transparent.
											if (mTempDistance <= mDistancesDataRateTable[mDistancesDataRateTable.length - 1])
											{
												// Snaps the distance up to the next table key; with
												// keys 10, 20 and 40 m, a pixel 15 m away uses the
												// data rate stored at 20.
												mTempDistance = getFloorClosestDistanceForDataRate(mTempDistance);
												// RX sensitivity comes from the band, that data
												// rate, the link margin, the frequency, the loss
												// coefficient and the exact distance in meters, and
												// is then turned into a color.
												lTempRXSensitivity = RFManager.getInstance().getRXByDistance(mTempAP.getRadio(mRadioNumberForSpectrumCoverage).getBand(),
														 												 ((Float)mDistanceToDataRateHashTable.get(Double.valueOf(mTempDistance))).floatValue(),
																										 mSettings.getLinkMargin(),
																										 mTempAP.getRadio(mRadioNumberForSpectrumCoverage).getFrequency(),
																										 mTempAP.getRadio(mRadioNumberForSpectrumCoverage).getPowerLossCofficiency(),
																									     computeDistance(mTempAP.getCenterX(), mTempAP.getCenterY(), mX, mY).doubleValue() / (mSettings.getPixelsPerMeter() * mTempAP.getLocationForZoomModifier()));
												mSpectrumBufferedImage.setRGB(mX, mY, RFManager.getInstance().getColorByRXSensitivity(lTempRXSensitivity).getRGB());
											}
										}
									}
								} else if (mDrawOption == 2)
								{
									for (int lCounter = 0; lCounter < ((mWidth * mHeight) / CROP_PICTURE_TO_X_PARTS); lCounter++) //dont redraw every point in the picture over and over again
									{
										mX++;
										if (mX >= mWidth) 
										{
											mY++;
											mX = 0;
										}
										mTempAP = ToolsBundle.getClosestAPShapeByDistance(mX, mY, mAPsForSpectrumCoverageList);
										mTempDistance = computeDistance(mTempAP.getCenterX(), mTempAP.getCenterY(), mX, mY) / (mTempAP.getLocationForZoomModifier() * mSettings.getPixelsPerMeter());
										// Mode 2 uses the color table directly: the distance is
										// snapped up to the next color key and the color stored
										// there is written.
										if (mTempDistance <= mDistancesColorTable[mDistancesColorTable.length - 1])
										{
											mTempDistance = getFloorClosestDistanceForDataRateColor(mTempDistance);
											if (mX < mWidth && mY < mHeight)
											{
												mSpectrumBufferedImage.setRGB(mX, mY, ((Color)mDistanceToColorDataRateTable.get(Double.valueOf(mTempDistance))).getRGB());
											}
										}
									}
								} else if (mDrawOption == 3)
								{
									if (mTempGraphics != null)
									{
										mTempGraphics.dispose();
									}
									mTempGraphics = mSpectrumBufferedImage.createGraphics();
									mTempGraphics.setColor(Consts.ISNT_SAMBAND_COLOR);
									// Pass 0 fills the whole buffer with the not-same-band color,
									// so pixels that are never marked keep it.
									if (mCounterToHundred == 0)
									{
										mTempGraphics.fillRect(0, 0, mWidth, mHeight);
									}
									if (mSamebandEnabled && mAPsForSpectrumCoverageList.size() >= mNumberOfSameBands) //only when there are enough APs for a same-band group
									{
										// Both radii come from the first AP and are used in the
										// same units as the circles, with pixel distances divided
										// only by zoom and not by pixels-per-meter.
										mCoverageDistanceForSecondBestAP = ((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getXBestCoverageRadius(mNumberOfTimesToDiminishDataRate); 
										mCoverageDistanceForBestAP = ((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getCoverageRadius(); 
										for (int lCounter = 0; lCounter < ((mWidth * mHeight) / CROP_PICTURE_TO_X_PARTS); lCounter++) //dont redraw every point in the picture over and over again
										{
											mX++;
											if (mX >= mWidth) 
											{
												mY++;
												mX = 0;
											}
											mTempAP = ToolsBundle.getClosestAPShapeByDistance(mX, mY, mAPsForSpectrumCoverageList);
											mTempDistance = computeDistance(mTempAP.getCenterX(), mTempAP.getCenterY(), mX, mY) / (mTempAP.getLocationForZoomModifier());
											// Only pixels inside the nearest AP's full coverage
											// radius are checked further.
											if (mTempDistance <= mCoverageDistanceForBestAP)
											{
												mAPsForSameBand.clear();
												// The group is the mNumberOfSameBands closest APs
												// around the pixel, with the nearest AP passed in.
												mAPsForSameBand = ToolsBundle.getClosestAPsByDistanceAndNumberOfSameBands(mX, mY, mAPsForSpectrumCoverageList, mTempAP, mNumberOfSameBands);
												mPointIsSameBand = true;
												for (APComponent lAPIterator : mAPsForSameBand) 
												{
													// A pixel counts as same-band only if every AP in
													// the group is within the lowered-rate radius.
													if ((computeDistance(lAPIterator.getCenterX(), lAPIterator.getCenterY(), mX, mY) / (lAPIterator.getLocationForZoomModifier())) > mCoverageDistanceForSecondBestAP)
													{
														mPointIsSameBand = false;
													}
												}
												if (mPointIsSameBand)
												{
													if (mX < mWidth && mY < mHeight)
													{
														mSpectrumBufferedImage.setRGB(mX, mY, Consts.IS_SAMBAND_COLOR.getRGB());
													}
												}
											}
										}
										// Red circles of the lowered-rate radius are drawn into
										// the buffer itself on every pass.
										if (mSettings.getCalculatedForcedRadius() == null)
										{
											mTempGraphics.setColor(Color.RED);
											for (ShapeComponent lShapeListIterator : mAPsForSpectrumCoverageList) {
												mTempGraphics.drawOval(((APComponent)lShapeListIterator).getCenterX() - new Double(mCoverageDistanceForSecondBestAP / (2.0d / ((APComponent)lShapeListIterator).getLocationForZoomModifier())).intValue() * 2, 
														 ((APComponent)lShapeListIterator).getCenterY() - new Double(mCoverageDistanceForSecondBestAP / (2.0d / ((APComponent)lShapeListIterator).getLocationForZoomModifier())).intValue()* 2, 
														 new Double(mCoverageDistanceForSecondBestAP / (0.5d / ((APComponent)lShapeListIterator).getLocationForZoomModifier())).intValue(), 
														 new Double(mCoverageDistanceForSecondBestAP / (0.5d / ((APComponent)lShapeListIterator).getLocationForZoomModifier())).intValue());
											}
										}
									} else {
										// Without enough APs nothing is computed; moving the
										// cursor to 1,1 keeps the origin test from recreating the
										// filled buffer on the next passes.
										mX = 1;
										mY = 1;
									}
								} else if (mDrawOption == 4)
								{
									for (int lCounter = 0; lCounter < ((mWidth * mHeight) / CROP_PICTURE_TO_X_PARTS); lCounter++) //dont redraw every point in the picture over and over again
									{
										mX++;
										if (mX >= mWidth) 
										{
											mY++;
											mX = 0;
										}
										// A new reading list for every pixel, with the exclusion
										// radius reset to its start value.
										if (lClosestRSSIReadings != null) {
											lClosestRSSIReadings.clear();
										}
										lClosestRSSIReadings = new Vector<Hashtable <Point, Hashtable <Integer,Integer>>>();
										mMinDistanceToSearchClosestRSSI = DEFAULT_MINIMUM_DISTANCE_TO_SEARCH_CLOSEST_RSSI;
										double lSumDistancesFromFoundRecordedRSSIs = 0;
										// The first search takes the nearest reading of any AP
										// (the 0 is ignored on the first search). Later searches
										// pass the AP port of the reading just found, so they
										// return the next farther readings of that same AP. At
										// most three readings are collected.
										mClosestRSSIReading = getClosesdRSSIReading(mX, mY, mRecordedRSSIGrid, 0);
										int lVerificationNumberOfRSSIsFound = 0;
										while (mClosestRSSIReading != null && lVerificationNumberOfRSSIsFound < 2) {
											lVerificationNumberOfRSSIsFound++;
											lClosestRSSIReadings.add(mClosestRSSIReading);
											// Adds up the distances of the readings found; this
											// sum is the weighting denominator below.
											lSumDistancesFromFoundRecordedRSSIs = lSumDistancesFromFoundRecordedRSSIs + mMinDistanceToSearchClosestRSSI;
											mClosestRSSIReading = getClosesdRSSIReading(mX, mY, mRecordedRSSIGrid, mClosestRSSIReading.get(mClosestRSSIReading.keys().nextElement()).keys().nextElement());
										}
										if (mClosestRSSIReading != null) {
											lClosestRSSIReadings.add(mClosestRSSIReading);
											lSumDistancesFromFoundRecordedRSSIs = lSumDistancesFromFoundRecordedRSSIs + mMinDistanceToSearchClosestRSSI;
										}
										lSumRSSIs = 0;
										// If no reading lies in the searched cells, the pixel
										// stays transparent.
										if (lClosestRSSIReadings.size() > 0) {
											if (lClosestRSSIReadings.size() > 1) {
												for (Hashtable <Point, Hashtable <Integer,Integer>> lRSSIReadingsIterator : lClosestRSSIReadings) {
													Point lClosestRSSIReadingPoint = lRSSIReadingsIterator.keys().nextElement();
													lClosestRSSIReadingAP = lRSSIReadingsIterator.get(lClosestRSSIReadingPoint).keys().nextElement();
													int lClosestRSSIReadingRSSI = lRSSIReadingsIterator.get(lClosestRSSIReadingPoint).get(lClosestRSSIReadingAP).intValue(); 
													// Extrapolates the recorded RSSI from the reading's
													// distance to the AP (meters) to the pixel's
													// distance to the AP (meters, at least 1 m) on the
													// AP's band.
													lTempRSSI = RFManager.getInstance().getUnknownRSSIByKnownRSSI(lClosestRSSIReadingRSSI, 
																												 Math.hypot((lClosestRSSIReadingPoint.getX() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																														 	 (lClosestRSSIReadingPoint.getY() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))),
																												 Math.max(Math.hypot((mX / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																														 	  	   (mY / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))), 1.0d),
																												 mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand()
																												 );
													// Weight (S - d) / ((n - 1) * S), where S is the
													// distance sum and n the number of readings; the
													// weights add up to 1 and nearer readings count
													// more. Example: distances 10 and 30 give S 40 and
													// weights 0.75 and 0.25.
													lSumRSSIs = lSumRSSIs + ((lTempRSSI * (lSumDistancesFromFoundRecordedRSSIs - Math.hypot(lClosestRSSIReadingPoint.getX() * mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getLocationForZoomModifier() - mX, lClosestRSSIReadingPoint.getY() * mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getLocationForZoomModifier() - mY))) / ((lClosestRSSIReadings.size() - 1) * lSumDistancesFromFoundRecordedRSSIs));
												}
											} else {
												Point lClosestRSSIReadingPoint = lClosestRSSIReadings.get(0).keys().nextElement();
												lClosestRSSIReadingAP = lClosestRSSIReadings.get(0).get(lClosestRSSIReadingPoint).keys().nextElement();
												int lClosestRSSIReadingRSSI = lClosestRSSIReadings.get(0).get(lClosestRSSIReadingPoint).get(lClosestRSSIReadingAP).intValue(); 
												lTempRSSI = RFManager.getInstance().getUnknownRSSIByKnownRSSI(lClosestRSSIReadingRSSI, 
																											  Math.hypot((lClosestRSSIReadingPoint.getX() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																											  		 	 (lClosestRSSIReadingPoint.getY() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))),
																										 Math.max(Math.hypot((mX / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																										 				   (mY / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))), 1.0d),
																										 mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand()
																										 );
												lSumRSSIs = lSumRSSIs + lTempRSSI;
											}
											// Mode 4 colors the pixel by the RX sensitivity
											// derived from the blended RSSI.
											if (mX < mWidth && mY < mHeight)
											{
												mSpectrumBufferedImage.setRGB(mX, mY, RFManager.getInstance().getColorByRXSensitivity(RFManager.getInstance().getRXSensitivityByRSSI(lSumRSSIs)).getRGB());
											}
										}
									}
								} else if (mDrawOption == 5)
								{
									// Mode 5 gathers and blends readings exactly as mode 4 does;
									// only the coloring at the end differs.
									for (int lCounter = 0; lCounter < ((mWidth * mHeight) / CROP_PICTURE_TO_X_PARTS); lCounter++) //dont redraw every point in the picture over and over again
									{
										mX++;
										if (mX >= mWidth) 
										{
											mY++;
											mX = 0;
										}
										if (lClosestRSSIReadings != null) {
											lClosestRSSIReadings.clear();
										}
										lClosestRSSIReadings = new Vector<Hashtable <Point, Hashtable <Integer,Integer>>>();
										mMinDistanceToSearchClosestRSSI = DEFAULT_MINIMUM_DISTANCE_TO_SEARCH_CLOSEST_RSSI;
										double lSumDistancesFromFoundRecordedRSSIs = 0;
										mClosestRSSIReading = getClosesdRSSIReading(mX, mY, mRecordedRSSIGrid, 0);
										int lVerificationNumberOfRSSIsFound = 0;
										while (mClosestRSSIReading != null && lVerificationNumberOfRSSIsFound < 2) {
											lVerificationNumberOfRSSIsFound++;
											lClosestRSSIReadings.add(mClosestRSSIReading);
											lSumDistancesFromFoundRecordedRSSIs = lSumDistancesFromFoundRecordedRSSIs + mMinDistanceToSearchClosestRSSI;
											mClosestRSSIReading = getClosesdRSSIReading(mX, mY, mRecordedRSSIGrid, mClosestRSSIReading.get(mClosestRSSIReading.keys().nextElement()).keys().nextElement());
										}
										if (mClosestRSSIReading != null){
											lClosestRSSIReadings.add(mClosestRSSIReading);
											lSumDistancesFromFoundRecordedRSSIs = lSumDistancesFromFoundRecordedRSSIs + mMinDistanceToSearchClosestRSSI;
										}
										lSumRSSIs = 0;
										if (lClosestRSSIReadings.size() > 0) {
											if (lClosestRSSIReadings.size() > 1) {
												for (Hashtable <Point, Hashtable <Integer,Integer>> lRSSIReadingsIterator : lClosestRSSIReadings) {
													Point lClosestRSSIReadingPoint = lRSSIReadingsIterator.keys().nextElement();
													lClosestRSSIReadingAP = lRSSIReadingsIterator.get(lClosestRSSIReadingPoint).keys().nextElement();
													int lClosestRSSIReadingRSSI = lRSSIReadingsIterator.get(lClosestRSSIReadingPoint).get(lClosestRSSIReadingAP).intValue(); 
													lTempRSSI = RFManager.getInstance().getUnknownRSSIByKnownRSSI(lClosestRSSIReadingRSSI, 
																												 Math.hypot((lClosestRSSIReadingPoint.getX() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																														 	 (lClosestRSSIReadingPoint.getY() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))),
																												 Math.max(Math.hypot((mX / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																														 	  	   (mY / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))), 1.0d),
																												 mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand());
													lSumRSSIs = lSumRSSIs + ((lTempRSSI * (lSumDistancesFromFoundRecordedRSSIs - Math.hypot(lClosestRSSIReadingPoint.getX() * mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getLocationForZoomModifier() - mX, lClosestRSSIReadingPoint.getY() * mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getLocationForZoomModifier() - mY))) / ((lClosestRSSIReadings.size() - 1) * lSumDistancesFromFoundRecordedRSSIs));
												}
											} else {
												Point lClosestRSSIReadingPoint = lClosestRSSIReadings.get(0).keys().nextElement();
												lClosestRSSIReadingAP = lClosestRSSIReadings.get(0).get(lClosestRSSIReadingPoint).keys().nextElement();
												int lClosestRSSIReadingRSSI = lClosestRSSIReadings.get(0).get(lClosestRSSIReadingPoint).get(lClosestRSSIReadingAP).intValue(); 
												lTempRSSI = RFManager.getInstance().getUnknownRSSIByKnownRSSI(lClosestRSSIReadingRSSI, 
																											  Math.hypot((lClosestRSSIReadingPoint.getX() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																											  		 	 (lClosestRSSIReadingPoint.getY() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))),
																										 Math.max(Math.hypot((mX / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																										 				    (mY / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))),
																										 				   	1.0d),
																									     mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand());
												lSumRSSIs = lSumRSSIs + lTempRSSI;
											}
											if (mX < mWidth && mY < mHeight)
											{
												// Colors by data rate, using the band and configured
												// rate of the AP from the last reading processed.
												mSpectrumBufferedImage.setRGB(mX, mY, RFManager.getInstance().getDataRateColorByRXSensitivity(RFManager.getInstance().getRXSensitivityByRSSI(lSumRSSIs), mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand(), mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getDataRate()).getRGB());
											}
										}
									}
								} else if (mDrawOption == 6)
								{
									if (mTempGraphics != null)
									{
										mTempGraphics.dispose();
									}
									mTempGraphics = mSpectrumBufferedImage.createGraphics();
									mTempGraphics.setColor(Consts.ISNT_SAMBAND_COLOR);
									if (mCounterToHundred == 0)
									{
										mTempGraphics.fillRect(0, 0, mWidth, mHeight);
									}
									// Same gate as mode 3: the band must use same-band groups and
									// there must be enough APs.
									if (mSamebandEnabled && mAPsForSpectrumCoverageList.size() >= mNumberOfSameBands) //only when there are enough APs for a same-band group
									{
										for (int lCounter = 0; lCounter < ((mWidth * mHeight) / CROP_PICTURE_TO_X_PARTS); lCounter++) //dont redraw every point in the picture over and over again
										{
											mX++;
											if (mX >= mWidth) 
											{
												mY++;
												mX = 0;
											}
											int lNumberOfMainAPsFoundThatSupportRequestedDataRate = 0;
											int lNumberOfSecondaryAPsFoundThatSupportRequestedDataRate = 0;
										 	// Walks the recorded APs until this pixel has at least
										 	// mNumberOfSameBands supporting APs, at least one of
										 	// them a main one.
										 	for (int lIndexInExistingAPsVector = 0; lIndexInExistingAPsVector < mExistingRecordedAPs.size() && 
										 			(lNumberOfMainAPsFoundThatSupportRequestedDataRate + lNumberOfSecondaryAPsFoundThatSupportRequestedDataRate < mNumberOfSameBands || 
										 			 lNumberOfMainAPsFoundThatSupportRequestedDataRate < 1 ); lIndexInExistingAPsVector++) 
										 	{
										 		lClosestRSSIReadingAP = mExistingRecordedAPs.get(lIndexInExistingAPsVector).intValue();
										 		if (lClosestRSSIReadings != null) {
													lClosestRSSIReadings.clear();
												}
												lClosestRSSIReadings = new Vector<Hashtable <Point, Hashtable <Integer,Integer>>>();
												mMinDistanceToSearchClosestRSSI = DEFAULT_MINIMUM_DISTANCE_TO_SEARCH_CLOSEST_RSSI;
												double lSumDistancesFromFoundRecordedRSSIs = 0;
												// The per-AP grid holds only this AP's readings, so
												// no AP filter is needed; successive calls return
												// farther readings through the exclusion radius.
												mClosestRSSIReading = getClosesdRSSIReadingForSameBand(mX, mY, mRecordedRSSIByAPGrid, lClosestRSSIReadingAP);
												int lVerificationNumberOfRSSIsFound = 0;
												while (mClosestRSSIReading != null && lVerificationNumberOfRSSIsFound < 2) {
													lVerificationNumberOfRSSIsFound++;
													lClosestRSSIReadings.add(mClosestRSSIReading);
													lSumDistancesFromFoundRecordedRSSIs = lSumDistancesFromFoundRecordedRSSIs + mMinDistanceToSearchClosestRSSI;
													mClosestRSSIReading = getClosesdRSSIReadingForSameBand(mX, mY, mRecordedRSSIByAPGrid, lClosestRSSIReadingAP);
												}
												if (mClosestRSSIReading != null){
													lClosestRSSIReadings.add(mClosestRSSIReading);
													lSumDistancesFromFoundRecordedRSSIs = lSumDistancesFromFoundRecordedRSSIs + mMinDistanceToSearchClosestRSSI;
												}
												lSumRSSIs = 0;
												if (lClosestRSSIReadings.size() > 0) {
													if (lClosestRSSIReadings.size() > 1) {
														for (Hashtable <Point, Hashtable <Integer,Integer>> lRSSIReadingsIterator : lClosestRSSIReadings) {
															Point lClosestRSSIReadingPoint = lRSSIReadingsIterator.keys().nextElement();
															int lClosestRSSIReadingRSSI = lRSSIReadingsIterator.get(lClosestRSSIReadingPoint).get(lClosestRSSIReadingAP).intValue(); 
															lTempRSSI = RFManager.getInstance().getUnknownRSSIByKnownRSSI(lClosestRSSIReadingRSSI, 
																														 Math.hypot((lClosestRSSIReadingPoint.getX() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																																 	 (lClosestRSSIReadingPoint.getY() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))),
																														 Math.max(Math.hypot((mX / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																																 	  	   (mY / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))), 1.0d),
																														 mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand());
															lSumRSSIs = lSumRSSIs + ((lTempRSSI * (lSumDistancesFromFoundRecordedRSSIs - Math.hypot(lClosestRSSIReadingPoint.getX() * mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getLocationForZoomModifier() - mX, lClosestRSSIReadingPoint.getY() * mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getLocationForZoomModifier() - mY))) / ((lClosestRSSIReadings.size() - 1) * lSumDistancesFromFoundRecordedRSSIs));
														}
													} else {
														Point lClosestRSSIReadingPoint = lClosestRSSIReadings.get(0).keys().nextElement();
														int lClosestRSSIReadingRSSI = lClosestRSSIReadings.get(0).get(lClosestRSSIReadingPoint).get(lClosestRSSIReadingAP).intValue(); 
														lTempRSSI = RFManager.getInstance().getUnknownRSSIByKnownRSSI(lClosestRSSIReadingRSSI, 
																													  Math.hypot((lClosestRSSIReadingPoint.getX() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																													  		 	 (lClosestRSSIReadingPoint.getY() / mSettings.getPixelsPerMeter()) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))),
																												 Math.max(Math.hypot((mX / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterX() / (mEnlargeModifier * mSettings.getPixelsPerMeter())),
																																 				   (mY / (mEnlargeModifier * mSettings.getPixelsPerMeter())) - (mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getCenterY() / (mEnlargeModifier * mSettings.getPixelsPerMeter()))),
																																 				   	1.0d),
																											     mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand()
																											     );
														lSumRSSIs = lSumRSSIs + lTempRSSI;
													}
													// Highest data rate the blended RSSI supports on
													// this AP's band, given its configured rate.
													float lTempHighestDataRateFound = RFManager.getInstance().getDataRateByRXSensitivity(RFManager.getInstance().getRXSensitivityByRSSI(lSumRSSIs), 
																																										 mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand(), 
																																										 mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getDataRate()
																																										 );
													// Main support means reaching the configured rate;
													// secondary support means reaching the rate lowered
													// mNumberOfTimesToDiminishDataRate steps.
													if (lTempHighestDataRateFound >= mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getDataRate())
													{
														lNumberOfMainAPsFoundThatSupportRequestedDataRate++;
													} else if (lTempHighestDataRateFound >= RFManager.getInstance().getNextLowerDataRatepBand(mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getBand(), 
														 																				 					 mSpectrumMappedSwitch.getAP(lClosestRSSIReadingAP).getRadio(mRadioNumberForSpectrumCoverage).getDataRate(),
														 	 																												 mNumberOfTimesToDiminishDataRate))
													{
														lNumberOfSecondaryAPsFoundThatSupportRequestedDataRate++;
													}
												}
										 	}
									 		// The pixel is marked when the group size is reached
									 		// with at least one main AP.
									 		if (mX < mWidth && mY < mHeight && (lNumberOfMainAPsFoundThatSupportRequestedDataRate + lNumberOfSecondaryAPsFoundThatSupportRequestedDataRate >= mNumberOfSameBands && lNumberOfMainAPsFoundThatSupportRequestedDataRate >= 1))
											{
												mSpectrumBufferedImage.setRGB(mX, mY, Consts.IS_SAMBAND_COLOR.getRGB());
											}
										}
									} else {
										mX = 1;
										mY = 1;
									}
								}
							} else {
								// First AP's band disabled or rogue: the buffer is replaced by an
								// empty translucent image, so the heat map shows nothing.
								if (mFirstSpectrum) {
									mFirstSpectrum = false;
								} else {
									mSpectrumBufferedImage.flush();
								}
								mSpectrumBufferedImage = g2d.getDeviceConfiguration().createCompatibleImage(mWidth, mHeight, Transparency.TRANSLUCENT);
							}
						} else {
							// Empty AP list: likewise an empty buffer.
							if (mFirstSpectrum) {
								mFirstSpectrum = false;
							} else {
								mSpectrumBufferedImage.flush();
							}
							mSpectrumBufferedImage = g2d.getDeviceConfiguration().createCompatibleImage(mWidth, mHeight, Transparency.TRANSLUCENT);
						}
						// Cleared after each pass, so one paint computes at most one slice.
						mTempAP = null;
						mReCalculateSpectrumColors = false;
					}
					
					// The buffer is drawn from pass 99 on; after refresh the counter stays at 100,
					// so later repaints keep showing the buffer and the circles without the bar.
					if (mCounterToHundred > CROP_PICTURE_TO_X_PARTS - 2) {
						g2d.drawImage(mSpectrumBufferedImage, 0, 0, mWidth, mHeight, this);
					}
					// Progress bar centered in the visible area, 200 pixels wide, filled counter *
					// 2 - 1 pixels. Example: visible area 600x400 at 0,0 and pass 40 give a frame
					// at x 199, y 199, a fill of 79 pixels, and the text "40%".
					if (mCounterToHundred < CROP_PICTURE_TO_X_PARTS - 1) {
						g2d.setColor(Color.BLACK);
						g2d.drawRect(Math.max(new Double(getVisibleRect().getWidth()).intValue() / 2 + new Double(getVisibleRect().getX()).intValue() - CROP_PICTURE_TO_X_PARTS - 1, 0), new Double(getVisibleRect().getHeight()).intValue() / 2 + new Double(getVisibleRect().getY()).intValue() - 1, (CROP_PICTURE_TO_X_PARTS * 2) + 2, 22);
						g2d.setColor(Color.WHITE);
						g2d.drawRect(Math.max(new Double(getVisibleRect().getWidth()).intValue() / 2 + new Double(getVisibleRect().getX()).intValue() - CROP_PICTURE_TO_X_PARTS, 0), new Double(getVisibleRect().getHeight()).intValue() / 2 + new Double(getVisibleRect().getY()).intValue(), CROP_PICTURE_TO_X_PARTS * 2, 20);
						g2d.fillRect(Math.max(new Double(getVisibleRect().getWidth()).intValue() / 2 + new Double(getVisibleRect().getX()).intValue() - CROP_PICTURE_TO_X_PARTS + 1, 0), new Double(getVisibleRect().getHeight()).intValue() / 2 + new Double(getVisibleRect().getY()).intValue() + 1, (CROP_PICTURE_TO_X_PARTS * 2) - 1, 19);
						g2d.setColor(Consts.MAP_PROGRESS_BAR_COLOR);
						g2d.fillRect(Math.max(new Double(getVisibleRect().getWidth()).intValue() / 2 + new Double(getVisibleRect().getX()).intValue() - CROP_PICTURE_TO_X_PARTS + 1, 0), new Double(getVisibleRect().getHeight()).intValue() / 2 + new Double(getVisibleRect().getY()).intValue() + 1, (mCounterToHundred * 2) - 1, 19);
						g2d.setColor(Color.BLACK);
						g2d.drawString(new StringBuilder(new Integer(mCounterToHundred).toString()).append("%").toString(),  Math.max(new Double(getVisibleRect().getWidth()).intValue() / 2 + new Double(getVisibleRect().getX()).intValue() - CROP_PICTURE_TO_X_PARTS + 1 + 85, 0), new Double(getVisibleRect().getHeight()).intValue() / 2 + new Double(getVisibleRect().getY()).intValue() + 15);
					}
				} else if (mShowMultiBlanketCoverage) {
					// Multi-blanket view: one filled circle per coverage entry in that radio's
					// color, with the same geometry as the spectrum circles.
					if (mSettings.getCalculatedForcedRadius() == null) {
						for (CoverageComponent lCoverIterator : mAPsForMultiBlanketCoverageList) {
							g2d.setColor(lCoverIterator.getAPComponent().getRadioColor(lCoverIterator.getRadioNumber()));
							g2d.fillOval(lCoverIterator.getAPComponent().getCenterX() - new Double((lCoverIterator.getAPComponent().getRadio(lCoverIterator.getRadioNumber()).getCoverageRadius() / (2.0d / lCoverIterator.getAPComponent().getLocationForZoomModifier()))).intValue() * 2, 
										 lCoverIterator.getAPComponent().getCenterY() - new Double((lCoverIterator.getAPComponent().getRadio(lCoverIterator.getRadioNumber()).getCoverageRadius() / (2.0d / lCoverIterator.getAPComponent().getLocationForZoomModifier()))).intValue() * 2, 
										 new Double((lCoverIterator.getAPComponent().getRadio(lCoverIterator.getRadioNumber()).getCoverageRadius() / (0.5d / lCoverIterator.getAPComponent().getLocationForZoomModifier()))).intValue(), 
										 new Double((lCoverIterator.getAPComponent().getRadio(lCoverIterator.getRadioNumber()).getCoverageRadius() / (0.5d / lCoverIterator.getAPComponent().getLocationForZoomModifier()))).intValue());
							}
					} else {
						for (CoverageComponent lCoverIterator : mAPsForMultiBlanketCoverageList) {
							g2d.setColor(lCoverIterator.getAPComponent().getRadioColor(lCoverIterator.getRadioNumber()));
							g2d.fillOval(lCoverIterator.getAPComponent().getCenterX() - new Double(mSettings.getCalculatedForcedRadius().doubleValue() * mSettings.getPixelsPerMeter() * lCoverIterator.getAPComponent().getLocationForZoomModifier()).intValue(), 
										 lCoverIterator.getAPComponent().getCenterY() - new Double(mSettings.getCalculatedForcedRadius().doubleValue() * mSettings.getPixelsPerMeter() * lCoverIterator.getAPComponent().getLocationForZoomModifier()).intValue(), 
										 new Double(mSettings.getCalculatedForcedRadius().doubleValue() * 2.0d * mSettings.getPixelsPerMeter() * lCoverIterator.getAPComponent().getLocationForZoomModifier()).intValue(), 
										 new Double(mSettings.getCalculatedForcedRadius().doubleValue() * 2.0d * mSettings.getPixelsPerMeter() * lCoverIterator.getAPComponent().getLocationForZoomModifier()).intValue());
							}
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the drawing for this call and is only logged, with a level
			// argument chosen by the settings type.
			if (mSettings instanceof DeploymentSettingsDB) {
				ErrorLogger.getInstance().critical("ScrollablePicture - paint() - Error while performing repaint" + e.getMessage() + " " + e, 1);
			} else {
				ErrorLogger.getInstance().critical("ScrollablePicture - paint() - Error while performing repaint" + e.getMessage() + " " + e, 2);
			}
		}
	}
	
	public void print() {
		// Opens the system print dialog; if the user cancels, nothing is printed.
		PrinterJob lPrintJob = PrinterJob.getPrinterJob();
		lPrintJob.setPrintable(this);
		if (lPrintJob.printDialog()) {
			try {
				lPrintJob.print();
			} catch (PrinterException pe) {
				System.out.println("Error printing: " + pe);
			}
		}
	}

	/**
	 * Prints the picture as it appears on the screen.
	 */
	public int print(Graphics pGraphics, PageFormat pPageFormat, int pPageIndex) throws PrinterException
	{
		int lResponse = Printable.PAGE_EXISTS;
		Graphics2D g2d = (Graphics2D)pGraphics;
		Dimension lPictureDimension = this.getSize();
		double lPanelWidth = lPictureDimension.width;
		double lPanelHeight = lPictureDimension.height;
		double lPageHeight = pPageFormat.getImageableHeight();
		double lPageWidth = pPageFormat.getImageableWidth();
		// Scales the component to the page width and splits it across pages by height. Example: a
		// 1000x3000 panel on a 500x700 imageable area gives scale 0.5, a scaled height of 1500,
		// and three pages; page 2 is shifted up by 1400 before scaling.
		double lScale = lPageWidth/lPanelWidth;
		int lTotalNumberOfPages = (int)Math.ceil((lScale * lPanelHeight)/lPageHeight);
		// Set before printAll so every icon is drawn, not only those inside the visible rectangle.
		mForceDrawIcon = true;
		// Make sure not print empty pages
		if (pPageIndex >= lTotalNumberOfPages)
		{
			lResponse = Printable.NO_SUCH_PAGE;
		} else
		{
			// Shift Graphic to line up with beginning of print 
			// imageable region
			g2d.translate(pPageFormat.getImageableX(), pPageFormat.getImageableY());
			// Translate the page to the correct view 
			// on the panel that is to be printed
			g2d.translate(0f,-pPageIndex*lPageHeight);
			/* Scale the page so the width fits...*/
			g2d.scale(lScale, lScale); 
			
			// printAll goes through paint with the translated and scaled Graphics, so the printout
			// matches the screen overlays.
			this.printAll(pGraphics);
			lResponse = Printable.PAGE_EXISTS;
		}
		// Reset on both the page and the no-page paths.
		mForceDrawIcon = false;
		return lResponse;
	}
	
	/**
	 * Stores the overlay geometry and refreshes; without a pending heat-map recalculation this is
	 * a single repaint that shows the overlay once.
	 */
	public void paintRectangleOrLine(boolean pIsRectangle, int pStartXForRescale, int pStartYForRescale, int pWidthForRescale, int pHeightForRescale) {
		mRescaleStartX = pStartXForRescale;
		mRescaleStartY = pStartYForRescale;
		mRescaleWidth = pWidthForRescale;
		mRescaleHeight = pHeightForRescale;
		mRepaintWithRescale = true;
		mIsRectangleRescale = pIsRectangle;
		this.refresh();
	}
	
	/**
	 * Only sets state; the outline appears on the next paint.
	 */
	public void setFocusedShape(ShapeComponent lFocusedShape) {
		mFocusedShape = lFocusedShape;
		mRepaintWithFocus = true;
	}
	
	public void setOffFocusedShape() {
		mFocusedShape = null;
		mRepaintWithFocus = false;
	}
	
	public boolean focusOnShapeOn() {
		return mRepaintWithFocus;
	}
	
	/**
	 * Allows a zoom only while the scaled image stays under 4,000,000 square pixels; otherwise the
	 * old factor is restored and false is returned. Example: a 1000x800 image at 2.0 gives 3.2
	 * million and is accepted; at 2.5 it gives 5 million and is refused.
	 */
	public boolean zoom(float pEnlargeModifier) {
		boolean lEnlargeSuccess = false;
		int lX;
		int lY;
		double lPreviousEnlargeModifier = mEnlargeModifier;
		mEnlargeModifier = pEnlargeModifier;
		if ((mEnlargeModifier * mEnlargeModifier) * mImage.getImage().getWidth(this) * mImage.getImage().getHeight(this) < 4000000.0f ) 
		{
			// The current view center, multiplied by the new-to-old zoom ratio, gives the same
			// spot in the rescaled image; for example, center 400 at zoom 1 becomes 800 at zoom 2.
			lX = new Double(((-getX() + (getVisibleRect().width / 2)) * pEnlargeModifier) / lPreviousEnlargeModifier).intValue();
			lY = new Double(((-getY() + (getVisibleRect().height / 2)) * pEnlargeModifier) / lPreviousEnlargeModifier).intValue();
			((ImageIcon)super.getIcon()).getImage().flush();
			// The new icon is scaled from the unscaled image, not from the current icon.
			super.setIcon(new ImageIcon(mImage.getImage().getScaledInstance(new Double(new Double(mImage.getImage().getWidth(this)).doubleValue() * mEnlargeModifier).intValue(), new Double(new Double(mImage.getImage().getHeight(this)).doubleValue() * mEnlargeModifier).intValue() , java.awt.Image.SCALE_DEFAULT)));
			// Re-centers the view on the spot that was in the middle before the zoom.
			centerOnPoint(lX, lY);
			lEnlargeSuccess = true;
		} else {
			mEnlargeModifier = (float)lPreviousEnlargeModifier;
		}
		return lEnlargeSuccess;
	}
	
	public void showConnections() {
		// Flips the flag that getConnectionsShown reports.
		mShowConnections = !mShowConnections;
	}
	
	public boolean getConnectionsShown() {
		return mShowConnections;
	}

	/**
	 * Renders the component into an off-screen image and writes it as PNG; returns false and logs
	 * if anything fails.
	 */
	public boolean saveCurrentMapImageIntoPNG(String pLocalFileName) {
		boolean lSaveSuccessful = false;
		mForceDrawIcon = true;
		try {
			BufferedImage lTempBufferedImage;
			GraphicsEnvironment lLocalGraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice lGraphicsDevice = lLocalGraphicsEnvironment.getDefaultScreenDevice();
			GraphicsConfiguration lGraphicsConfiguration = lGraphicsDevice.getDefaultConfiguration();
			// The image is the size of the whole component, with BITMASK transparency.
			lTempBufferedImage = lGraphicsConfiguration.createCompatibleImage(getWidth(), getHeight(), Transparency.BITMASK);
			Graphics2D lTempGraphics2D = lTempBufferedImage.createGraphics();
			try {
				// Calls paint directly with mForceDrawIcon set, so every icon is included
				// regardless of scrolling.
				this.paint(lTempGraphics2D);
			} finally {
				lTempGraphics2D.dispose();
			}
	
			FileOutputStream lLocalFile = new FileOutputStream(pLocalFileName);
			try {
				ImageIO.write(lTempBufferedImage, "png", lLocalFile);
				lLocalFile.flush();
			} finally {
				// The stream is closed in finally even if ImageIO.write throws.
				lLocalFile.close();
			}
			lSaveSuccessful = true;
		} catch (Exception e) {
			ErrorLogger.getInstance().major("ScrollablePicture - saveCurrentMapStatusIntoPNG() - Error while performing save " + e.getMessage() + " " + e, 1);
		} 
		// Reset on both the success and the failure path.
		mForceDrawIcon = false;
		return lSaveSuccessful;
	}
	
	/**
	 * Only prepares state for the modelled modes (1 to 3); the computation itself happens in
	 * refresh. Passing false turns the heat map off.
	 */
	public void drawPalette(ArrayList<ShapeComponent> pAPsForSpectrumCoverageList, int pRadioNumber, int pDrawOption, boolean lDrawPalette, int pNumberOfTimesToDiminishDataRate) {
		mDrawOption = pDrawOption;
		if (lDrawPalette) {
			mNumberOfTimesToDiminishDataRate = pNumberOfTimesToDiminishDataRate;
			mReCalculateSpectrumColors = true;
			// A new recalculation starts at the top-left on pass 0.
			mX = 0;
			mY = 0;
			mCounterToHundred = 0;
			mAPsForSpectrumCoverageList = pAPsForSpectrumCoverageList;
			// Spectrum and multi-blanket views exclude each other.
			mAPsForMultiBlanketCoverageList = null;
			mAPsForSameBand = new ArrayList<APComponent>();
			mRadioNumberForSpectrumCoverage = pRadioNumber;
			// The lookup tables come from the first AP's radio, so they are built only after the
			// list and the radio index are set.
			createDistanceToDataRateAndDistancesTable();
			mShowSpectrumCoverage = true;
			mShowMultiBlanketCoverage = false;
		} else {
			mAPsForSameBand = null;
			mAPsForSpectrumCoverageList = null;
			mShowSpectrumCoverage = false;
		}
	}
	
	public void drawPalette(ArrayList<ShapeComponent> pAPsForSpectrumCoverageList, int pRadioNumber, int pDrawOption, boolean lDrawPalette, int pNumberOfTimesToDiminishDataRate, DeploymentSwitchComponent pCoveredSwitch, Hashtable <Point, Hashtable <Integer,Integer>> pRecordedRSSIs) {
		drawPalette(pAPsForSpectrumCoverageList, pRadioNumber, pDrawOption, lDrawPalette, pNumberOfTimesToDiminishDataRate);
		if (lDrawPalette) {
			mRecordedRSSIs = pRecordedRSSIs;
			// Recorded-data variant: shifts modes 1 to 3 to 4 to 6, so the same choice of coloring
			// uses recorded readings.
			mDrawOption = mDrawOption + 3;
			// The grid is built from mRecordedRSSIs, which must be assigned just before.
			createRSSIGrid();
			mSpectrumMappedSwitch = pCoveredSwitch;
			if (mDrawOption == 6) {
				createRSSIGridForSameband();
				// Mode 6 also needs the per-AP grid and the first AP's same-band settings.
				mSamebandEnabled = ((APComponent)mAPsForSpectrumCoverageList.get(0)).isSameBand(((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getBand());
				if (mSamebandEnabled){
					mNumberOfSameBands = ((APComponent)mAPsForSpectrumCoverageList.get(0)).getNumberOfSameBands(((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getBand());
				} else {
					mNumberOfSameBands = 0;
				}
			}
		} else {
			// Turning the view off drops all recorded-reading state.
			if (mRecordedRSSIGrid != null) {
				mRecordedRSSIGrid.clear();
			}
			if (mRecordedRSSIByAPGrid != null) {
				mRecordedRSSIByAPGrid.clear();
			}
			if (mExistingRecordedAPs != null) {
				mExistingRecordedAPs.clear();
			}
			mExistingRecordedAPs = null;
			mRecordedRSSIGrid = null;
			mRecordedRSSIByAPGrid = null;
			mRecordedRSSIs = null;
			mSpectrumMappedSwitch = null;
		}
	}

	public void setSameBandNumberOfTimesToDiminishDataRate(int pNumberOfTimesToDiminishDataRate) {
		mNumberOfTimesToDiminishDataRate = pNumberOfTimesToDiminishDataRate;
	}
	
	public void setRecalculateSpectrumColors(boolean pRecaltulateSpectrumColors) {
		mReCalculateSpectrumColors = pRecaltulateSpectrumColors;
		if (mDrawOption > 3) { //only re-create the RSSI reads grid when one of the RSSI modes are activated
			// Rebuilt because the APs or the readings may have changed since the palette was
			// enabled.
			createRSSIGrid();
			if (mDrawOption == 6) {
				createRSSIGridForSameband();
				mSamebandEnabled = ((APComponent)mAPsForSpectrumCoverageList.get(0)).isSameBand(((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getBand());
				if (mSamebandEnabled){
					mNumberOfSameBands = ((APComponent)mAPsForSpectrumCoverageList.get(0)).getNumberOfSameBands(((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getBand());
				} else {
					mNumberOfSameBands = 0;
				}
			}
		}
		// The distance tables are rebuilt in every mode.
		createDistanceToDataRateAndDistancesTable();
	}

	/**
	 * Loads the first AP's distance tables and same-band settings and fills the two key arrays in
	 * ascending order; with a null or empty AP list the arrays stay null and both lookups return
	 * 1E21.
	 */
	private void createDistanceToDataRateAndDistancesTable() {
		int lDistancesColorCounter = -1;
		int lDistancesDataRateCounter = -1;
		double lTempDistance;
		
		if (mDistanceToDataRateHashTable != null) {
			mDistanceToDataRateHashTable.clear();
		}
		mDistanceToDataRateHashTable = new Hashtable<Double, Float>();
		if (mDistanceToColorDataRateTable != null) {
			mDistanceToColorDataRateTable.clear();
		}
		mDistanceToColorDataRateTable = new Hashtable<Double, Color>();
		mDistancesColorTable = null;
		mDistancesDataRateTable = null;
		if (mAPsForSpectrumCoverageList != null && !mAPsForSpectrumCoverageList.isEmpty()) {
			mSamebandEnabled = ((APComponent)mAPsForSpectrumCoverageList.get(0)).isSameBand(((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getBand());
			if (mSamebandEnabled){
				mNumberOfSameBands = ((APComponent)mAPsForSpectrumCoverageList.get(0)).getNumberOfSameBands(((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getBand());
			} else {
				mNumberOfSameBands = 0;
			}
			mDistanceToColorDataRateTable = ((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getDistanceToDataRateColorHashTable();
			mDistanceToDataRateHashTable = ((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(mRadioNumberForSpectrumCoverage).getDistanceToDataRateHashTable();
			mDistancesColorTable = new double[mDistanceToColorDataRateTable.size()];
			mDistancesDataRateTable = new double[mDistanceToColorDataRateTable.size()];
			// Hashtable key order is unspecified, so the keys are copied into arrays and sorted
			// below.
			for (Double lDistancesIterator : mDistanceToColorDataRateTable.keySet()) {
				lDistancesColorCounter++;
				mDistancesColorTable[lDistancesColorCounter] = lDistancesIterator;
			}
			for (Double lDistancesIterator : mDistanceToDataRateHashTable.keySet()) {
				lDistancesDataRateCounter++;
				mDistancesDataRateTable[lDistancesDataRateCounter] = lDistancesIterator;
			}
			
			//make sure the distance key values are ordered
			for (int lFirstIndex = 1; lFirstIndex <= lDistancesColorCounter; lFirstIndex++) {
				for (int lSecondIndex = 0; lSecondIndex < lFirstIndex; lSecondIndex++) {
					if (mDistancesColorTable[lFirstIndex] < mDistancesColorTable[lSecondIndex]) {
						lTempDistance = mDistancesColorTable[lSecondIndex];
						mDistancesColorTable[lSecondIndex] = mDistancesColorTable[lFirstIndex];
						mDistancesColorTable[lFirstIndex] = lTempDistance;
					}
				}
			}
			
			for (int lFirstIndex = 1; lFirstIndex <= lDistancesDataRateCounter; lFirstIndex++) {
				for (int lSecondIndex = 0; lSecondIndex < lFirstIndex; lSecondIndex++) {
					if (mDistancesDataRateTable[lFirstIndex] < mDistancesDataRateTable[lSecondIndex]) {
						lTempDistance = mDistancesDataRateTable[lSecondIndex];
						mDistancesDataRateTable[lSecondIndex] = mDistancesDataRateTable[lFirstIndex];
						mDistancesDataRateTable[lFirstIndex] = lTempDistance;
					}
				}
			}
		}
	}

	/**
	 * Returns the smallest color-table key strictly greater than the distance, or 1E21 if there is
	 * none or no table; with keys 10, 20 and 40, a distance of 15 gives 20.
	 */
	private double getFloorClosestDistanceForDataRateColor(double pDistance) {
		mClosestDistanceNotFound = true;
		mClosestDistanceInDistancesTable = 1E21;
		if (mDistancesColorTable != null) {
			for (int lDistancesTableCellCounter = 0; lDistancesTableCellCounter < mDistancesColorTable.length && mClosestDistanceNotFound; lDistancesTableCellCounter++) {
				if (mDistancesColorTable[lDistancesTableCellCounter] > pDistance) {
					mClosestDistanceNotFound = false;
					mClosestDistanceInDistancesTable = mDistancesColorTable[lDistancesTableCellCounter];
				}
			}
		}
		return mClosestDistanceInDistancesTable;
	}	
	
	/**
	 * Same lookup on the sorted data-rate key array.
	 */
	private double getFloorClosestDistanceForDataRate(double pDistance) {
		mClosestDistanceNotFound = true;
		mClosestDistanceInDistancesTable = 1E21;
		if (mDistancesDataRateTable != null) {
			for (int lDistancesTableCellCounter = 0; lDistancesTableCellCounter < mDistancesDataRateTable.length && mClosestDistanceNotFound; lDistancesTableCellCounter++) {
				if (mDistancesDataRateTable[lDistancesTableCellCounter] > pDistance) {
					mClosestDistanceNotFound = false;
					mClosestDistanceInDistancesTable = mDistancesDataRateTable[lDistancesTableCellCounter];
				}
			}
		}
		return mClosestDistanceInDistancesTable;
	}
	
	/**
	 * Switches to filled multi-blanket circles and drops the spectrum tables and lists; passing
	 * false only turns that view off.
	 */
	public void drawMultiBlanketCoverage(ArrayList<CoverageComponent> pCoverageList, boolean lDrawMultiCover) {
		if (lDrawMultiCover) {
			mAPsForSpectrumCoverageList = null;
			mAPsForMultiBlanketCoverageList = pCoverageList;
			mShowMultiBlanketCoverage = true;
			mShowSpectrumCoverage = false;
			mDistanceToColorDataRateTable = null;
			mDistanceToDataRateHashTable = null;
			mDistancesColorTable = null;
			mDistancesDataRateTable = null;
			mAPsForSameBand = null;
		} else {
			mAPsForMultiBlanketCoverageList = null;
			mShowMultiBlanketCoverage = false;
		}
	}
	
	/**
	 * Euclidean distance in pixels between two points.
	 */
	private static Double computeDistance(int pFirstX, int pFirstY, int pSecondX, int pSecondY) {
		return Math.hypot(new Double(Math.abs(pFirstX - pSecondX)),
						  new Double(Math.abs(pFirstY - pSecondY)));
	}

	private void setAssociationLinesColors() {
		mAssiciationLinesColors = new Hashtable<Integer, Color>();
		// Key -1 covers APs outside any virtual switch; keys 1 to 3 are the virtual switch
		// numbers.
		mAssiciationLinesColors.put(-1, Consts.NON_VIRTUAL_SWITCH_ASSOCIATION_LINE_COLOR);
		mAssiciationLinesColors.put(1, Consts.VIRTUAL_SWITCH_ASSOCIATION_1_LINE_COLOR);
		mAssiciationLinesColors.put(2, Consts.VIRTUAL_SWITCH_ASSOCIATION_2_LINE_COLOR);
		mAssiciationLinesColors.put(3, Consts.VIRTUAL_SWITCH_ASSOCIATION_3_LINE_COLOR);
	}
	
	public void setThickAssociationLines(boolean pThickAssociationLines) {
		mThickAssociationLines = pThickAssociationLines;
	}
	
	public void setLiveSwitch(DeploymentSwitchComponent pLiveSwitch) {
		mLiveSwitch = pLiveSwitch;
	}
	
	public void removeLiveSwitch() {
		mLiveSwitch = null;
	}
	
	private void drawAssociationLineBetweenStationsAndWinnerAPs(Graphics2D pG2D, Point pFirstPoint, Point pSecondPoint) {
		// Direction from the first point to the second in degrees, with the screen y axis flipped,
		// used to orient each arc. For example, (0,0) to (100,0) gives 0°, and the arc spans -25°
		// to 25°.
		double lRadians = (Math.atan2(pFirstPoint.getY() - pSecondPoint.getY(), pSecondPoint.getX() - pFirstPoint.getX()) * 180) / Math.PI;
		int lDegrees = new Double(Math.floor(lRadians)).intValue();
		// One segment per 10 pixels of length, each split into two steps. A 100-pixel line gives
		// 10 segments, 20 steps of 5 pixels, and arcs at steps phase, phase+3 and so on, which is
		// seven arcs at phase 0. Under 10 pixels the loop does not run.
		int lNumberOflines = new Double(Math.hypot(pFirstPoint.getX() - pSecondPoint.getX(), 
										  		   pFirstPoint.getY() - pSecondPoint.getY()) / 10d).intValue();
		// Advances the shared phase 0, 1, 2 at most every 500 ms, which makes the dash pattern
		// move along the line.
		if (DateFormat.getInstance().getCalendar().getTime().getTime() - mLastAPToStationLineDrawingDate > 500)
		{
			mStartingPointModifierForAPToStationAssociation ++;
			if (mStartingPointModifierForAPToStationAssociation  > 2)
			{
				mStartingPointModifierForAPToStationAssociation = 0;
			}
			mLastAPToStationLineDrawingDate = DateFormat.getInstance().getCalendar().getTime().getTime();
		} 
		double lXDistanceBetweenLines = new Double(pSecondPoint.x - pFirstPoint.x) / new Double(lNumberOflines*2);
		double lYDistanceBetweenLines = new Double(pSecondPoint.y - pFirstPoint.y) / new Double(lNumberOflines*2);
		pG2D.setColor(Consts.STATION_TO_WINNER_AP_ASSOCIATION_COLOR);
		for (int lLinePartIterator = mStartingPointModifierForAPToStationAssociation; lLinePartIterator < lNumberOflines*2; lLinePartIterator = lLinePartIterator + 3)
		{
			pG2D.drawArc(new Double(pFirstPoint.x + (lLinePartIterator * lXDistanceBetweenLines)).intValue(), 
					   	 new Double(pFirstPoint.y + (lLinePartIterator * lYDistanceBetweenLines)).intValue(), 
					   	 14, 
					   	 14,
					   	 lDegrees - 25, 50);
		}
	}
	
	/**
	 * Dashed line from the first point to the second: each drawn dash covers one step, followed by
	 * a gap of two steps, and the dashes start at the shared animated phase.
	 */
	private void drawUplinkLineBetweenStationsAndNonWinnerAPs(Graphics2D pG2D, Point pFirstPoint, Point pSecondPoint) {
		int lNumberOflines = new Double(Math.hypot(pFirstPoint.getX() - pSecondPoint.getX(), 
		   					   					   pFirstPoint.getY() - pSecondPoint.getY()) / 10d).intValue();
		if (DateFormat.getInstance().getCalendar().getTime().getTime() - mLastAPToStationLineDrawingDate > 500)
		{
			mStartingPointModifierForAPToStationAssociation ++;
			if (mStartingPointModifierForAPToStationAssociation  > 2)
			{
				mStartingPointModifierForAPToStationAssociation = 0;
			}
			mLastAPToStationLineDrawingDate = DateFormat.getInstance().getCalendar().getTime().getTime();
		} 
		double lXDistanceBetweenLines = new Double(pSecondPoint.x - pFirstPoint.x) / new Double(lNumberOflines*2);
		double lYDistanceBetweenLines = new Double(pSecondPoint.y - pFirstPoint.y) / new Double(lNumberOflines*2);
		pG2D.setColor(Consts.STATION_TO_UPLINK_AP_ASSOCIATION_COLOR);
		for (int lLinePartIterator = mStartingPointModifierForAPToStationAssociation; lLinePartIterator < lNumberOflines*2; lLinePartIterator = lLinePartIterator + 3)
		{
			pG2D.drawLine(new Double(pFirstPoint.x + (lLinePartIterator * lXDistanceBetweenLines)).intValue(), 
					   	 new Double(pFirstPoint.y + (lLinePartIterator * lYDistanceBetweenLines)).intValue(),
					   	 new Double(pFirstPoint.x + ((lLinePartIterator + 1) * lXDistanceBetweenLines)).intValue(), 
					   	 new Double(pFirstPoint.y + ((lLinePartIterator + 1) * lYDistanceBetweenLines)).intValue());
			// Thick mode repeats each dash at four 1-pixel offsets.
			if (mThickAssociationLines)
			{
				pG2D.drawLine(new Double(pFirstPoint.x + 1 + (lLinePartIterator * lXDistanceBetweenLines)).intValue(), 
				   	 		 new Double(pFirstPoint.y + (lLinePartIterator * lYDistanceBetweenLines)).intValue(),
				   	 		 new Double(pFirstPoint.x + 1 + ((lLinePartIterator + 1) * lXDistanceBetweenLines)).intValue(), 
				   	 		 new Double(pFirstPoint.y + ((lLinePartIterator + 1) * lYDistanceBetweenLines)).intValue());
				pG2D.drawLine(new Double(pFirstPoint.x - 1 + (lLinePartIterator * lXDistanceBetweenLines)).intValue(), 
			   	 		  	  new Double(pFirstPoint.y + (lLinePartIterator * lYDistanceBetweenLines)).intValue(),
			   	 			  new Double(pFirstPoint.x - 1 + ((lLinePartIterator + 1) * lXDistanceBetweenLines)).intValue(), 
			   	 			  new Double(pFirstPoint.y + ((lLinePartIterator + 1) * lYDistanceBetweenLines)).intValue());
				pG2D.drawLine(new Double(pFirstPoint.x + (lLinePartIterator * lXDistanceBetweenLines)).intValue(), 
				   	 		  new Double(pFirstPoint.y + 1 + (lLinePartIterator * lYDistanceBetweenLines)).intValue(),
				   	 	      new Double(pFirstPoint.x + ((lLinePartIterator + 1) * lXDistanceBetweenLines)).intValue(), 
				   	 		  new Double(pFirstPoint.y + 1 + ((lLinePartIterator + 1) * lYDistanceBetweenLines)).intValue());
				pG2D.drawLine(new Double(pFirstPoint.x + (lLinePartIterator * lXDistanceBetweenLines)).intValue(), 
				   	 		  new Double(pFirstPoint.y - 1 + (lLinePartIterator * lYDistanceBetweenLines)).intValue(),
				   	 	      new Double(pFirstPoint.x + ((lLinePartIterator + 1) * lXDistanceBetweenLines)).intValue(), 
				   	 		  new Double(pFirstPoint.y - 1 + ((lLinePartIterator + 1) * lYDistanceBetweenLines)).intValue());
			}
		}
	}
	
	/**
	 * Buckets recorded readings into 2-meter cells, keeping for each point only the AP reading
	 * that wins the highest-value test among APs in the coverage list; it also records the range
	 * of occupied cells. With no readings the minimum stays Integer.MAX_VALUE and the maximum 0,
	 * so the search loops run empty.
	 */
	private void createRSSIGrid() {
		int lTempX;
		int lTempY;
		Point lTempRSSILocation;
		int lTempAP;
		boolean lAtLeastOneRSSIWasSavedInThisGridPart;
		Vector <Integer> lLiveAPs = new Vector <Integer>();
		int lHighestRSSI = 0;
		int lHighestAP = 0;
		int lMinXInMetersInRSSIGrid = Integer.MAX_VALUE;
		int lMinYInMetersInRSSIGrid = Integer.MAX_VALUE;
		int lMaxXInMetersInRSSIGrid = 0;
		int lMaxYInMetersInRSSIGrid = 0;
		
		for (ShapeComponent lAPIterator : mAPsForSpectrumCoverageList) {
			lLiveAPs.add(((APComponent)lAPIterator).getPort());
		}
		mRecordedRSSIGrid = new Hashtable <Integer, Hashtable <Integer, Hashtable <Point, Hashtable <Integer, Integer>>>>();
		if (mRecordedRSSIs != null) {
			Enumeration<Point> lRecordedRSSIsMainKeyEnumererateion = mRecordedRSSIs.keys();
			while (lRecordedRSSIsMainKeyEnumererateion.hasMoreElements()) {
				lHighestRSSI = 0;
				lTempRSSILocation = lRecordedRSSIsMainKeyEnumererateion.nextElement();
				// Meters rounded, then halved into 2-meter cells; at 10 px/m, point (130, 47)
				// falls into cell (6, 2).
				lTempX = new Long(Math.round(lTempRSSILocation.x / mSettings.getPixelsPerMeter())).intValue() / 2;
				lTempY = new Long(Math.round(lTempRSSILocation.y / mSettings.getPixelsPerMeter())).intValue() / 2;
				Enumeration<Integer> lTempAPsEnumeration = mRecordedRSSIs.get(lTempRSSILocation).keys();
				lAtLeastOneRSSIWasSavedInThisGridPart = false;
				while (lTempAPsEnumeration.hasMoreElements()) {
					lTempAP = lTempAPsEnumeration.nextElement().intValue();
					// Readings of APs outside the coverage list are ignored.
					if (lLiveAPs.contains(lTempAP)) {
						lAtLeastOneRSSIWasSavedInThisGridPart = true;
						// The running highest starts at 0 for each point, and a reading replaces
						// it only if its value is greater.
						if (lHighestRSSI < mRecordedRSSIs.get(lTempRSSILocation).get(lTempAP).intValue()) {
							lHighestAP = lTempAP;
							lHighestRSSI = mRecordedRSSIs.get(lTempRSSILocation).get(lTempAP).intValue();
						}
					}
				}
				if (lAtLeastOneRSSIWasSavedInThisGridPart) {
					if (mRecordedRSSIGrid.get(lTempX) == null) {
						mRecordedRSSIGrid.put(lTempX, new Hashtable <Integer, Hashtable <Point, Hashtable <Integer, Integer>>>());
					}
					if (mRecordedRSSIGrid.get(lTempX).get(lTempY) == null) {
						mRecordedRSSIGrid.get(lTempX).put(lTempY, new Hashtable <Point, Hashtable <Integer, Integer>>());
					}
					// Each point holds exactly one inner entry, which the search reads back with
					// keys().nextElement() as its AP.
					mRecordedRSSIGrid.get(lTempX).get(lTempY).put(lTempRSSILocation, new Hashtable <Integer, Integer>());
					mRecordedRSSIGrid.get(lTempX).get(lTempY).get(lTempRSSILocation).put(lHighestAP, lHighestRSSI);
       				lMinXInMetersInRSSIGrid = Math.min(lMinXInMetersInRSSIGrid, lTempX);
       				lMinYInMetersInRSSIGrid = Math.min(lMinYInMetersInRSSIGrid, lTempY);
       				lMaxXInMetersInRSSIGrid = Math.max(lMaxXInMetersInRSSIGrid, lTempX);
       				lMaxYInMetersInRSSIGrid = Math.max(lMaxYInMetersInRSSIGrid, lTempY);
				}
			}
		}
		mMinXInMetersInRSSIGrid = lMinXInMetersInRSSIGrid;
		mMinYInMetersInRSSIGrid = lMinYInMetersInRSSIGrid;
		mMaxXInMetersInRSSIGrid = lMaxXInMetersInRSSIGrid;
		mMaxYInMetersInRSSIGrid = lMaxYInMetersInRSSIGrid;
	}
	
	/**
	 * Like createRSSIGrid, but keeps every coverage-list AP reading, filed per AP port, and lists
	 * the ports in first-seen order for mode 6.
	 */
	private void createRSSIGridForSameband() {
		int lTempX;
		int lTempY;
		Point lTempRSSILocation;
		int lTempAP;
		int lTempRSSI;
		boolean lAtLeastOneRSSIWasSavedInThisGridPart;
		Vector <Integer> lLiveAPs = new Vector <Integer>();
		int lMinXInMetersInRSSIGrid = Integer.MAX_VALUE;
		int lMinYInMetersInRSSIGrid = Integer.MAX_VALUE;
		int lMaxXInMetersInRSSIGrid = 0;
		int lMaxYInMetersInRSSIGrid = 0;
		
		for (ShapeComponent lAPIterator : mAPsForSpectrumCoverageList) {
			lLiveAPs.add(((APComponent)lAPIterator).getPort());
		}
		mRecordedRSSIByAPGrid = new Hashtable <Integer, Hashtable <Integer, Hashtable <Integer, Hashtable <Point, Integer>>>>();
		mExistingRecordedAPs = new Vector <Integer>();
		if (mRecordedRSSIs != null) {
			Enumeration<Point> lRecordedRSSIsMainKeyEnumererateion = mRecordedRSSIs.keys();
			while (lRecordedRSSIsMainKeyEnumererateion.hasMoreElements()) {
				lTempRSSILocation = lRecordedRSSIsMainKeyEnumererateion.nextElement();
				lTempX = new Long(Math.round(lTempRSSILocation.x / mSettings.getPixelsPerMeter())).intValue() / 2;
				lTempY = new Long(Math.round(lTempRSSILocation.y / mSettings.getPixelsPerMeter())).intValue() / 2;
				Enumeration<Integer> lTempAPsEnumeration = mRecordedRSSIs.get(lTempRSSILocation).keys();
				lAtLeastOneRSSIWasSavedInThisGridPart = false;
				while (lTempAPsEnumeration.hasMoreElements()) {
					lTempAP = lTempAPsEnumeration.nextElement().intValue();
					if (lLiveAPs.contains(lTempAP)) {
						lAtLeastOneRSSIWasSavedInThisGridPart = true;
						lTempRSSI = mRecordedRSSIs.get(lTempRSSILocation).get(lTempAP).intValue();
						// The first reading of an AP creates its sub-grid and appends the port to
						// mExistingRecordedAPs, so the list and the grid keys always match.
						if (mRecordedRSSIByAPGrid.get(lTempAP) == null) {
							mRecordedRSSIByAPGrid.put(lTempAP, new Hashtable <Integer, Hashtable <Integer, Hashtable <Point, Integer>>>());
							mExistingRecordedAPs.add(Integer.valueOf(lTempAP));
						}
						if (mRecordedRSSIByAPGrid.get(lTempAP).get(lTempX) == null) {
							mRecordedRSSIByAPGrid.get(lTempAP).put(lTempX, new Hashtable <Integer, Hashtable <Point, Integer>>());
						}
						if (mRecordedRSSIByAPGrid.get(lTempAP).get(lTempX).get(lTempY) == null) {
							mRecordedRSSIByAPGrid.get(lTempAP).get(lTempX).put(lTempY, new Hashtable <Point, Integer>());
						}
						mRecordedRSSIByAPGrid.get(lTempAP).get(lTempX).get(lTempY).put(lTempRSSILocation, lTempRSSI);
					}
				}
				if (lAtLeastOneRSSIWasSavedInThisGridPart) {
       				lMinXInMetersInRSSIGrid = Math.min(lMinXInMetersInRSSIGrid, lTempX);
       				lMinYInMetersInRSSIGrid = Math.min(lMinYInMetersInRSSIGrid, lTempY);
       				lMaxXInMetersInRSSIGrid = Math.max(lMaxXInMetersInRSSIGrid, lTempX);
       				lMaxYInMetersInRSSIGrid = Math.max(lMaxYInMetersInRSSIGrid, lTempY);
				}
			}
		}
		mMinXInMetersInRSSIGrid = lMinXInMetersInRSSIGrid;
		mMinYInMetersInRSSIGrid = lMinYInMetersInRSSIGrid;
		mMaxXInMetersInRSSIGrid = lMaxXInMetersInRSSIGrid;
		mMaxYInMetersInRSSIGrid = lMaxYInMetersInRSSIGrid;
	}
	
	/**
	 * Returns the nearest recorded reading that is farther than mMinDistanceToSearchClosestRSSI as
	 * a point-to-AP-to-RSSI map, or null. It also sets that field to the found distance, which
	 * callers use for the next search and for weighting. After the first search only readings of
	 * pClosestAPFound qualify.
	 */
	private Hashtable <Point, Hashtable <Integer,Integer>> getClosesdRSSIReading(int pX, int pY, Hashtable <Integer, Hashtable <Integer, Hashtable <Point, Hashtable <Integer, Integer>>>> pRecordedRSSIGrid, int pClosestAPFound) {
		boolean lLocationNotFound = true;
		// Pixel to 2-meter cell at the current zoom; at 10 px/m and zoom 1, x 130 gives 6.5, which
		// is cell 6.
		float lExactXMetersInGrid = ((float)pX) / (mSettings.getPixelsPerMeterFloat() * (float)mEnlargeModifier * 2.0f);
		float lExactYMetersInGrid = ((float)pY) / (mSettings.getPixelsPerMeterFloat() * (float)mEnlargeModifier * 2.0f);
		int lXMetersInGrid = new Double(Math.floor(lExactXMetersInGrid)).intValue();
		int lYMetersInGrid = new Double(Math.floor(lExactYMetersInGrid)).intValue();
		Hashtable <Point, Hashtable <Integer,Integer>> lClosestPoint = new Hashtable <Point, Hashtable <Integer,Integer>>();
		double lClosestDistanceInPixels = LONGEST_DISTANCE_POSSIBLE_IN_PIXELS;
		Point lTempPoint;
		Point lClosestPointFoundInGrid = null;
		int lClosestAPFoundInGrid = DIDNT_FIND_A_CLOSE_ENOUGH_POINT;
		int lClosestRSSIValueFoundInGrid = DIDNT_FIND_A_CLOSE_ENOUGH_POINT;
		// Scan direction is +1 in the upper half of a cell and -1 in the lower half, 0 at the
		// exact middle. For example, x 135 gives 6.75, direction +1, searched columns 6 and 7, and
		// opposite column 5.
		int lXScanDirection = Math.round(Math.signum(lExactXMetersInGrid - (lXMetersInGrid * 2 + 1) / 2.0f));
		int lYScanDirection = Math.round(Math.signum(lExactYMetersInGrid - (lYMetersInGrid * 2 + 1) / 2.0f));
		
		Enumeration<Point> lKeysPointsEnumeration;
		
		// First searches the block made of the pixel's cell and its neighbor toward the nearer
		// side, clamped to the occupied range.
		for (int lYMetersInGridIterator = Math.max(Math.min(lYMetersInGrid, lYMetersInGrid + lYScanDirection), mMinYInMetersInRSSIGrid); lYMetersInGridIterator <= Math.min(Math.max(lYMetersInGrid, lYMetersInGrid + lYScanDirection), mMaxYInMetersInRSSIGrid); lYMetersInGridIterator++) {
			for (int lXMetersInGridIterator = Math.max(Math.min(lXMetersInGrid, lXMetersInGrid + lXScanDirection), mMinXInMetersInRSSIGrid); lXMetersInGridIterator <= Math.min(Math.max(lXMetersInGrid, lXMetersInGrid + lXScanDirection), mMaxXInMetersInRSSIGrid); lXMetersInGridIterator++) {
				if ((pRecordedRSSIGrid.get(lXMetersInGridIterator) != null) && (pRecordedRSSIGrid.get(lXMetersInGridIterator)).get(lYMetersInGridIterator) != null) {
					lKeysPointsEnumeration = (pRecordedRSSIGrid.get(lXMetersInGridIterator)).get(lYMetersInGridIterator).keys();
					while (lKeysPointsEnumeration.hasMoreElements()) {
						lTempPoint = lKeysPointsEnumeration.nextElement();
						// A candidate must be closer than the best so far and farther than the
						// exclusion radius, and after the first search it must belong to the
						// requested AP.
						if ((Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) < lClosestDistanceInPixels) && 
							(Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) > mMinDistanceToSearchClosestRSSI) &&
							(mMinDistanceToSearchClosestRSSI == DEFAULT_MINIMUM_DISTANCE_TO_SEARCH_CLOSEST_RSSI || ((Integer)((pRecordedRSSIGrid.get(Integer.valueOf(lXMetersInGridIterator))).get(Integer.valueOf(lYMetersInGridIterator))).get(lTempPoint).keys().nextElement()).intValue()  == pClosestAPFound)) { //either the first search, or a reading of the same AP
							lLocationNotFound = false;
							lClosestDistanceInPixels = Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY);
							lClosestPointFoundInGrid = lTempPoint;
							lClosestAPFoundInGrid = (Integer)((pRecordedRSSIGrid.get(lXMetersInGridIterator)).get(lYMetersInGridIterator)).get(lTempPoint).keys().nextElement();
							lClosestRSSIValueFoundInGrid = (Integer)((pRecordedRSSIGrid.get(lXMetersInGridIterator)).get(lYMetersInGridIterator)).get(lTempPoint).values().toArray()[0];
						}
					}	
				}
			}
		}
		// Then the column on the opposite side, for rows one above to one below the pixel's row.
		if (pRecordedRSSIGrid.get(lXMetersInGrid - lXScanDirection) != null) {
			for (int lYMetersInGridIterator = Math.max(lYMetersInGrid - 1, mMinYInMetersInRSSIGrid); lYMetersInGridIterator <= Math.min(lYMetersInGrid + 1, mMaxYInMetersInRSSIGrid); lYMetersInGridIterator++) {
				if (pRecordedRSSIGrid.get(lXMetersInGrid - lXScanDirection) != null && pRecordedRSSIGrid.get(lXMetersInGrid - lXScanDirection).get(lYMetersInGridIterator) != null) {
					lKeysPointsEnumeration = (pRecordedRSSIGrid.get(lXMetersInGrid - lXScanDirection)).get(lYMetersInGridIterator).keys();
					while (lKeysPointsEnumeration.hasMoreElements()) {
						lTempPoint = lKeysPointsEnumeration.nextElement();
						if ((Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) < lClosestDistanceInPixels) && 
							(Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) > mMinDistanceToSearchClosestRSSI) &&
							(mMinDistanceToSearchClosestRSSI == DEFAULT_MINIMUM_DISTANCE_TO_SEARCH_CLOSEST_RSSI || ((Integer)((pRecordedRSSIGrid.get(Integer.valueOf(lXMetersInGrid - lXScanDirection))).get(Integer.valueOf(lYMetersInGridIterator))).get(lTempPoint).keys().nextElement()).intValue()  == pClosestAPFound)) { //either the first search, or a reading of the same AP
							lLocationNotFound = false;
							lClosestDistanceInPixels = Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY);
							lClosestPointFoundInGrid = lTempPoint;
							lClosestAPFoundInGrid = (Integer)((pRecordedRSSIGrid.get(lXMetersInGrid - lXScanDirection)).get(lYMetersInGridIterator)).get(lTempPoint).keys().nextElement();
							lClosestRSSIValueFoundInGrid = (Integer)((pRecordedRSSIGrid.get(lXMetersInGrid - lXScanDirection)).get(lYMetersInGridIterator)).get(lTempPoint).values().toArray()[0];
						}
					}	
				}
			}
		}		
		// Then the row on the opposite side, across the block's columns.
		for (int lXMetersInGridIterator = Math.max(Math.min(lXMetersInGrid, lXMetersInGrid + lXScanDirection), mMinXInMetersInRSSIGrid); lXMetersInGridIterator <= Math.min(Math.max(lXMetersInGrid, lXMetersInGrid + lXScanDirection), mMaxXInMetersInRSSIGrid); lXMetersInGridIterator++) {
			if (pRecordedRSSIGrid.get(lXMetersInGridIterator) != null && (pRecordedRSSIGrid.get(lXMetersInGridIterator)).get(lYMetersInGrid - lYScanDirection) != null) {
				lKeysPointsEnumeration = (pRecordedRSSIGrid.get(lXMetersInGridIterator)).get(lYMetersInGrid - lYScanDirection).keys();
				while (lKeysPointsEnumeration.hasMoreElements()) {
					lTempPoint = lKeysPointsEnumeration.nextElement();
					if ((Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) < lClosestDistanceInPixels) && 
						(Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) > mMinDistanceToSearchClosestRSSI) &&
						(mMinDistanceToSearchClosestRSSI == DEFAULT_MINIMUM_DISTANCE_TO_SEARCH_CLOSEST_RSSI || ((Integer)((pRecordedRSSIGrid.get(Integer.valueOf(lXMetersInGridIterator))).get(Integer.valueOf(lYMetersInGrid - lYScanDirection))).get(lTempPoint).keys().nextElement()).intValue()  == pClosestAPFound)) { //either the first search, or a reading of the same AP
						lLocationNotFound = false;
						lClosestDistanceInPixels = Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY);
						lClosestPointFoundInGrid = lTempPoint;
						lClosestAPFoundInGrid = ((Integer)((pRecordedRSSIGrid.get(lXMetersInGridIterator)).get(lYMetersInGrid - lYScanDirection)).get(lTempPoint).keys().nextElement()).intValue();
						lClosestRSSIValueFoundInGrid = (Integer)((pRecordedRSSIGrid.get(lXMetersInGridIterator)).get(lYMetersInGrid - lYScanDirection)).get(lTempPoint).values().toArray()[0];
					}
				}	
			}
		}
		if (lLocationNotFound) {
			return null;
		}
		// Side effect that the per-pixel loops in paint depend on.
		mMinDistanceToSearchClosestRSSI = lClosestDistanceInPixels;
		lClosestPoint.put(lClosestPointFoundInGrid, new Hashtable <Integer, Integer>());
		lClosestPoint.get(lClosestPointFoundInGrid).put(lClosestAPFoundInGrid, lClosestRSSIValueFoundInGrid);
		return lClosestPoint;
	}
	
	/**
	 * Same search over one AP's sub-grid, with no AP test; the port always comes from
	 * mExistingRecordedAPs, so its sub-grid exists.
	 */
	private Hashtable <Point, Hashtable <Integer,Integer>> getClosesdRSSIReadingForSameBand(int pX, int pY, Hashtable <Integer, Hashtable <Integer, Hashtable <Integer, Hashtable <Point, Integer>>>> pRecordedRSSIByAPGrid, int pClosestAPFound) {
		boolean lLocationNotFound = true;
		float lExactXMetersInGrid = ((float)pX) / (mSettings.getPixelsPerMeterFloat() * (float)mEnlargeModifier * 2.0f);
		float lExactYMetersInGrid = ((float)pY) / (mSettings.getPixelsPerMeterFloat() * (float)mEnlargeModifier * 2.0f);
		int lXMetersInGrid = new Double(Math.floor(lExactXMetersInGrid)).intValue();
		int lYMetersInGrid = new Double(Math.floor(lExactYMetersInGrid)).intValue();
		Hashtable <Point, Hashtable <Integer,Integer>> lClosestPoint = new Hashtable <Point, Hashtable <Integer,Integer>>();
		double lClosestDistanceInPixels = LONGEST_DISTANCE_POSSIBLE_IN_PIXELS;
		Point lTempPoint;
		Point lClosestPointFoundInGrid = null;
		int lClosestRSSIValueFoundInGrid = DIDNT_FIND_A_CLOSE_ENOUGH_POINT;
		int lXScanDirection = Math.round(Math.signum(lExactXMetersInGrid - (lXMetersInGrid * 2 + 1) / 2.0f));
		int lYScanDirection = Math.round(Math.signum(lExactYMetersInGrid - (lYMetersInGrid * 2 + 1) / 2.0f));
		
		Enumeration<Point> lKeysPointsEnumeration;
		
		for (int lYMetersInGridIterator = Math.max(Math.min(lYMetersInGrid, lYMetersInGrid + lYScanDirection), mMinYInMetersInRSSIGrid); lYMetersInGridIterator <= Math.min(Math.max(lYMetersInGrid, lYMetersInGrid + lYScanDirection), mMaxYInMetersInRSSIGrid); lYMetersInGridIterator++) {
			for (int lXMetersInGridIterator = Math.max(Math.min(lXMetersInGrid, lXMetersInGrid + lXScanDirection), mMinXInMetersInRSSIGrid); lXMetersInGridIterator <= Math.min(Math.max(lXMetersInGrid, lXMetersInGrid + lXScanDirection), mMaxXInMetersInRSSIGrid); lXMetersInGridIterator++) {
				if (pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGridIterator) != null && pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGridIterator).get(lYMetersInGridIterator) != null) {
					lKeysPointsEnumeration = pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGridIterator).get(lYMetersInGridIterator).keys();
					while (lKeysPointsEnumeration.hasMoreElements()) {
						lTempPoint = lKeysPointsEnumeration.nextElement();
						if ((Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) < lClosestDistanceInPixels) && 
							(Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) > mMinDistanceToSearchClosestRSSI)) {
							lLocationNotFound = false;
							lClosestDistanceInPixels = Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY);
							lClosestPointFoundInGrid = lTempPoint;
							lClosestRSSIValueFoundInGrid = pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGridIterator).get(lYMetersInGridIterator).get(lTempPoint).intValue();
						}
					}	
				}
			}
		}
		if (pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGrid - lXScanDirection) != null) {
			for (int lYMetersInGridIterator = Math.max(lYMetersInGrid - 1, mMinYInMetersInRSSIGrid); lYMetersInGridIterator <= Math.min(lYMetersInGrid + 1, mMaxYInMetersInRSSIGrid); lYMetersInGridIterator++) {
				if (pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGrid - lXScanDirection) != null && pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGrid - lXScanDirection).get(lYMetersInGridIterator) != null) {
					lKeysPointsEnumeration = pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGrid - lXScanDirection).get(lYMetersInGridIterator).keys();
					while (lKeysPointsEnumeration.hasMoreElements()) {
						lTempPoint = lKeysPointsEnumeration.nextElement();
						if ((Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) < lClosestDistanceInPixels) && 
							(Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) > mMinDistanceToSearchClosestRSSI)) {
							lLocationNotFound = false;
							lClosestDistanceInPixels = Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY);
							lClosestPointFoundInGrid = lTempPoint;
							lClosestRSSIValueFoundInGrid = pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGrid - lXScanDirection).get(lYMetersInGridIterator).get(lTempPoint).intValue();
						}
					}	
				}
			}
		}		
		for (int lXMetersInGridIterator = Math.max(Math.min(lXMetersInGrid, lXMetersInGrid + lXScanDirection), mMinXInMetersInRSSIGrid); lXMetersInGridIterator <= Math.min(Math.max(lXMetersInGrid, lXMetersInGrid + lXScanDirection), mMaxXInMetersInRSSIGrid); lXMetersInGridIterator++) {
			if (pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGridIterator) != null && pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGridIterator).get(lYMetersInGrid - lYScanDirection) != null) {
				lKeysPointsEnumeration = pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGridIterator).get(lYMetersInGrid - lYScanDirection).keys();
				while (lKeysPointsEnumeration.hasMoreElements()) {
					lTempPoint = lKeysPointsEnumeration.nextElement();
					if ((Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) < lClosestDistanceInPixels) && 
						(Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY) > mMinDistanceToSearchClosestRSSI)) {
						lLocationNotFound = false;
						lClosestDistanceInPixels = Math.hypot((lTempPoint.x * mEnlargeModifier) - pX, (lTempPoint.y * mEnlargeModifier) - pY);
						lClosestPointFoundInGrid = lTempPoint;
						lClosestRSSIValueFoundInGrid = pRecordedRSSIByAPGrid.get(pClosestAPFound).get(lXMetersInGridIterator).get(lYMetersInGrid - lYScanDirection).get(lTempPoint).intValue();
					}
				}	
			}
		}
		if (lLocationNotFound) {
			return null;
		}
		mMinDistanceToSearchClosestRSSI = lClosestDistanceInPixels;
		lClosestPoint.put(lClosestPointFoundInGrid, new Hashtable <Integer, Integer>());
		// The result has the same shape as getClosesdRSSIReading's, so paint reads both the same
		// way.
		lClosestPoint.get(lClosestPointFoundInGrid).put(pClosestAPFound, lClosestRSSIValueFoundInGrid);
		return lClosestPoint;
	}
	
	/**
	 * Releases the images, disposes the buffer graphics and drops every reference, including the
	 * settings and the source image; after this, paint and zoom have neither to work with.
	 */
	public void flush() {
		((ImageIcon)super.getIcon()).getImage().flush();
		mImage.getImage().flush();
		mImage = null;
		mShapeList = null;
		mLiveSwitch = null;
		mAPsForSpectrumCoverageList = null;
		mAPsForMultiBlanketCoverageList = null;
		mAPsForSameBand = null;
		mRecordedRSSIs = null;
		// A buffer exists only after the first spectrum pass, hence the guard.
		if (!mFirstSpectrum) {
			mSpectrumBufferedImage.flush();
		}
		mSpectrumBufferedImage = null;
		mSettings = null;
		mTempColor = null;
		mSpectrumMappedSwitch = null;
		if (mDistanceToColorDataRateTable != null) {
			mDistanceToColorDataRateTable.clear();
		}
		mDistanceToColorDataRateTable = null;
		if (mDistanceToDataRateHashTable != null) {
			mDistanceToDataRateHashTable.clear();
		}
		mDistanceToDataRateHashTable = null;
		mAssiciationLinesColors.clear();
		mAssiciationLinesColors = null;
		mDistancesColorTable = null;
		mDistancesDataRateTable = null;
		if (mRecordedRSSIGrid != null) {
			mRecordedRSSIGrid.clear();
			mRecordedRSSIGrid = null;
		}
		if (mRecordedRSSIByAPGrid != null) {
			mRecordedRSSIByAPGrid.clear();
			mRecordedRSSIByAPGrid = null;
		}
		if (mExistingRecordedAPs != null) {
			mExistingRecordedAPs.clear();
			mExistingRecordedAPs = null;
		}
		if (mTempGraphics != null) {
			mTempGraphics.dispose();
			mTempGraphics = null;
		}
	}
	
}
