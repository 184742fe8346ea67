package valdaTec.ui;

import selsaLia.ui.ETDeploymentMapPanel;

import globals.Globals;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import parser.SyslogParser;

import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.logic.APComponent;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.logic.RSSIComponent;
import welteLor.logic.StationComponent;
import welteLor.ui.UISetSwitchPanel;

import utils.CoverageComponent;
import utils.ErrorLogger;
import utils.Messages;
import utils.ToolsBundle;
import utils.ui.ShapeComponent;
import utils.ui.UIDialog;
import utils.ui.UISimpleDialog;

/**
 * ETVerificationMapPanel class
 *
 * This is the Panel that holds the map and all the Shapes
 * (APs, Clients, Switches etc...), and all the Shapes' events
 */
public class ETVerificationMapPanel extends ETDeploymentMapPanel
{

	/** Fields */
	//- serial version UID
	static final long					serialVersionUID				= 7744446L;
	//statistics are observing a Station
	public static final int				STATISTICS_ON_STATION		    = 4;
	//statistics are observing an RSSI reading
	public static final int				STATISTICS_ON_RSSI			    = 9;
	
	//right click menu items for listening to a Switch
	protected JMenuItem					mSwitchListenMenuItem;
	protected JMenuItem					mSwitchStopListenMenuItem;
	private SyslogParser				mSyslogParser					= null;
	
	//a right-click panel specific for the client and its RSSI
	protected JPopupMenu				mClientPopupMenu;
	protected JPopupMenu				mRSSIPopupMenu;
	
	protected JMenu						mClientChangeIconMenu;
	
	protected JMenuItem					mClientRemoveMenuItem;
	protected JMenuItem 				mClientLoadExistingRSSIsMenuItem;
	protected JMenuItem 				mClientSaveRSSIMenuItem;
	protected JMenuItem 				mClientRemoveAllRSSIsMenuItem;
	protected JMenuItem 				mClientChangeIconToMobileMenuItem;
	protected JMenuItem 				mClientChangeIconToLaptopMenuItem;
	protected JMenuItem 				mClientEnlargeIconSizeMenuItem;
	protected JMenuItem 				mClientReduceIconSizeMenuItem;
	
	protected JMenuItem 				mRSSIRemoveMenuItem;
	
	
	public ETVerificationMapPanel(ETValdaTec pValdaTecFrame, ImageIcon pMapImageIcon) throws Exception
	{
		super(pValdaTecFrame, pMapImageIcon, 2);
	}


	/**************************************************************************************************/
	
	
	
	/** Methods */
	@Override
	protected void preparePopupMenus()
	{
		// Every popup menu and item is created here. The shape click handlers and the listen
		// methods use these fields directly.
		mMapPopupMenu = new JPopupMenu();
		mSwitchPopupMenu = new JPopupMenu();
		mAPPopupMenu = new JPopupMenu();
		mClientPopupMenu = new JPopupMenu();
		mRSSIPopupMenu = new JPopupMenu();

		mClientChangeIconMenu = new JMenu(Messages.getString("ClientPopupMenu.ChangeIconMenu"));

		mMapSaveAsImageMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.SaveAsImage"), Globals.SAVE_IMAGE24_IMAGE);
		mMapSaveAsImageMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.SaveAsImage"));
		mMapSaveAsImageMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			saveCurrentMapImageIntoPNG();}});
		
		mMapEnlargeIconSizeMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.EnlargeSize"), Globals.ENLARGE_ICONS24_IMAGE);
		mMapEnlargeIconSizeMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.EnlargeSize"));
		mMapEnlargeIconSizeMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			enlargeIcons(true, true);}});
		
		mMapReduceIconSizeMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.ReduceSize"), Globals.REDUCE_ICONS24_IMAGE);
		mMapReduceIconSizeMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.ReduceSize"));
		mMapReduceIconSizeMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			enlargeIcons(false, true);}});
		
		mMapZoomInMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.ZoomIn"), Globals.ZOOM_IN24_IMAGE);
		mMapZoomInMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.ZoomIn"));
		mMapZoomInMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			zoom(true, evt);}});
		
		mMapZoomOutMenuItem = new JMenuItem(Messages.getString("MapPopupMenu.ZoomOut"), Globals.ZOOM_OUT24_IMAGE);
		mMapZoomOutMenuItem.setToolTipText(Messages.getString("MapPopupMenu.ToolTip.ZoomOut"));
		mMapZoomOutMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			zoom(false, evt);}});
		
		
		mSwitchEditMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.Edit"), Globals.EDIT_SWITCH24_IMAGE);
		mSwitchEditMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.Edit"));
		mSwitchEditMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			editSwitch();}});
		
		mSwitchListenMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.Listen"), Globals.LISTEN24_IMAGE);
		mSwitchListenMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.Listen"));
		mSwitchListenMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			listenToSwitch();}});
		
		mSwitchStopListenMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.StopListen"), Globals.STOP_LISTEN24_IMAGE);
		mSwitchStopListenMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.StopListen"));
		mSwitchStopListenMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			stopListenToSwitch(true);}});
				
		mSwitchShowConnectionsMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.ShowConnections"), Globals.SHOW_CONNECTIONS24_IMAGE);
		mSwitchShowConnectionsMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.ShowConnections"));
		mSwitchShowConnectionsMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			showConnections(true);}});
			
		mSwitchReportMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.Report"), Globals.REPORT_SWITCH24_IMAGE);
		mSwitchReportMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.Report"));
		mSwitchReportMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			reportSwitch();}});
		
		mSwitchEnlargeIconSizeMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.EnlargeSize"), Globals.ENLARGE_ICONS24_IMAGE);
		mSwitchEnlargeIconSizeMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.EnlargeSize"));
		mSwitchEnlargeIconSizeMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			// The enlarge and reduce items in every menu call enlargeIcons on all icons, not just
			// the clicked shape.
			enlargeIcons(true, true);}});
		
		mSwitchReduceIconSizeMenuItem = new JMenuItem(Messages.getString("SwitchPopupMenu.ReduceSize"), Globals.REDUCE_ICONS24_IMAGE);
		mSwitchReduceIconSizeMenuItem.setToolTipText(Messages.getString("SwitchPopupMenu.ToolTip.ReduceSize"));
		mSwitchReduceIconSizeMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			enlargeIcons(false, true);}});
		
		mAPEnlargeIconSizeMenuItem = new JMenuItem(Messages.getString("APPopupMenu.EnlargeSize"), Globals.ENLARGE_ICONS24_IMAGE);
		mAPEnlargeIconSizeMenuItem.setToolTipText(Messages.getString("APPopupMenu.ToolTip.EnlargeSize"));
		mAPEnlargeIconSizeMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			enlargeIcons(true, true);}});
		
		mAPReduceIconSizeMenuItem = new JMenuItem(Messages.getString("APPopupMenu.ReduceSize"), Globals.REDUCE_ICONS24_IMAGE);
		mAPReduceIconSizeMenuItem.setToolTipText(Messages.getString("APPopupMenu.ToolTip.ReduceSize"));
		mAPReduceIconSizeMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			enlargeIcons(false, true);}});
		
		
		mClientLoadExistingRSSIsMenuItem = new JMenuItem(
				Messages.getString("ClientPopupMenu.LoadExistingRSSIsMenuItem"), Globals.LOAD_KNOWN_RSSIS24_IMAGE);
		mClientLoadExistingRSSIsMenuItem.setToolTipText( Messages.getString( "ClientPopupMenu.ToolTip.LoadExistingRSSIsToolTip"));
		mClientLoadExistingRSSIsMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			loadExistingRSSIs();} });
		
		mClientSaveRSSIMenuItem = new JMenuItem(Messages.getString("ClientPopupMenu.SaveRSSIMenuItem"), Globals.RSSI24_IMAGE);
		mClientSaveRSSIMenuItem.setToolTipText( Messages.getString( "ClientPopupMenu.ToolTip.SaveRSSIToolTip"));
		mClientSaveRSSIMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			saveRSSI();} });
		
		mClientRemoveAllRSSIsMenuItem = new JMenuItem(Messages.getString("ClientPopupMenu.RemoveAllRSSIsMenuItem"), Globals.REMOVE_ALL_RSSIS24_IMAGE);
		mClientRemoveAllRSSIsMenuItem.setToolTipText( Messages.getString( "ClientPopupMenu.ToolTip.RemoveAllRSSIsToolTip"));
		mClientRemoveAllRSSIsMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			removeAllRSSIs();} });

		mClientChangeIconToMobileMenuItem = new JMenuItem(Messages.getString("ClientPopupMenu.ChangeIconToCelularMenuItem"), Globals.STATION24_IMAGE);
		mClientChangeIconToMobileMenuItem.setToolTipText( Messages.getString("ClientPopupMenu.ToolTip.ChangeIconToCelularToolTip"));
		mClientChangeIconToMobileMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			// The mobile image is shown at 0.6 scale and the laptop image at 1, so both icons
			// appear at a similar size on the map.
			changeStationImageTo(Globals.STATION_IMAGE, 0.6);} });
		
		mClientChangeIconToLaptopMenuItem = new JMenuItem(Messages.getString("ClientPopupMenu.ChangeIconToLaptopMenuItem"), Globals.LAPTOP24_IMAGE);
		mClientChangeIconToLaptopMenuItem.setToolTipText( Messages.getString("ClientPopupMenu.ToolTip.ChangeIconToLaptopToolTip"));
		mClientChangeIconToLaptopMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			changeStationImageTo(Globals.LAPTOP32_IMAGE, 1);} });
		
		mClientChangeIconMenu.add(mClientChangeIconToMobileMenuItem);
		mClientChangeIconMenu.add(mClientChangeIconToLaptopMenuItem);
		
		mClientEnlargeIconSizeMenuItem = new JMenuItem(Messages.getString("ClientPopupMenu.EnlargeSizeMenuItem"), Globals.ENLARGE_ICONS24_IMAGE);
		mClientEnlargeIconSizeMenuItem.setToolTipText(Messages.getString("ClientPopupMenu.ToolTip.EnlargeSize"));
		mClientEnlargeIconSizeMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			enlargeIcons(true, true);}});
			
		mClientReduceIconSizeMenuItem = new JMenuItem(Messages.getString("ClientPopupMenu.ReduceSizeMenuItem"), Globals.REDUCE_ICONS24_IMAGE);
		mClientReduceIconSizeMenuItem.setToolTipText(Messages.getString("ClientPopupMenu.ToolTip.ReduceSize"));
		mClientReduceIconSizeMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			enlargeIcons(false, true);}});

		mClientRemoveMenuItem = new JMenuItem(Messages.getString("ClientPopupMenu.RemoveMenuItem") , Globals.REMOVE_STATION24_IMAGE);
		mClientRemoveMenuItem.setToolTipText( Messages.getString( "ClientPopupMenu.ToolTip.RemoveToolTip"));
		mClientRemoveMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			removeStation();} });
		
		mRSSIRemoveMenuItem= new JMenuItem(Messages.getString("RSSIPopupMenu.RemoveRSSIReading"), Globals.REMOVE_RSSI24_IMAGE);
		mRSSIRemoveMenuItem.setToolTipText( Messages.getString("RSSIPopupMenu.ToolTip.RemoveRSSIReading"));
		mRSSIRemoveMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {
			removeRSSI(); }});


		mSwitchPopupMenu.add(mSwitchEditMenuItem);
		mSwitchPopupMenu.add(mSwitchListenMenuItem);
		mSwitchPopupMenu.add(mSwitchStopListenMenuItem);
		mSwitchPopupMenu.add(mSwitchShowConnectionsMenuItem);
		mSwitchPopupMenu.add(mSwitchReportMenuItem);
		mSwitchPopupMenu.add(mSwitchEnlargeIconSizeMenuItem);
		mSwitchPopupMenu.add(mSwitchReduceIconSizeMenuItem);
		
		mMapPopupMenu.add(mMapSaveAsImageMenuItem);
		mMapPopupMenu.add(mMapEnlargeIconSizeMenuItem);
		mMapPopupMenu.add(mMapReduceIconSizeMenuItem);
		mMapPopupMenu.add(mMapZoomInMenuItem);
		mMapPopupMenu.add(mMapZoomOutMenuItem);
		
		mAPPopupMenu.add(mAPEnlargeIconSizeMenuItem);
		mAPPopupMenu.add(mAPReduceIconSizeMenuItem);
		
		mClientPopupMenu.add(mClientLoadExistingRSSIsMenuItem);
		mClientPopupMenu.add(mClientSaveRSSIMenuItem);
		mClientPopupMenu.add(mClientRemoveAllRSSIsMenuItem);
		mClientPopupMenu.add(mClientChangeIconMenu);
		mClientPopupMenu.add(mClientEnlargeIconSizeMenuItem);
		mClientPopupMenu.add(mClientReduceIconSizeMenuItem);
		mClientPopupMenu.add(mClientRemoveMenuItem);
		
		mRSSIPopupMenu.add(mRSSIRemoveMenuItem);
		
		// No switch is being listened to at first, so Stop Listen starts disabled.
		// enableDisableSwitchPopupMenuItems() and the listen methods toggle it afterwards.
		mSwitchStopListenMenuItem.setEnabled(false);

		
	}
	
	
	
	@Override
	protected void clickedNonDeploymentShapeWhenMapObserved(ShapeComponent pShape)
	{
		if (pShape instanceof StationComponent)
		{
			//Clicked on a client while observing it's statistics
			if (mStatisticsIsOn == 2)			//If statistics are observing a switch
				((DeploymentSwitchComponent)mLastClickedShape).removeObservable(mStatisticsFrame); //remove the observable of the Switch
			else if (mStatisticsIsOn == 3)	//If statistics are observing an AP
				((APComponent)mLastClickedShape).removeObservable(mStatisticsFrame);  //remove the observable of the AP
			else if (mStatisticsIsOn == 1)	//If statistics are observing the map
				mMapStatisticsObservable.deleteObserver(mStatisticsFrame);				//remove map statistics oberation of this frame
			else if (mStatisticsIsOn == STATISTICS_ON_STATION)	//If pointing on a different Station from a certain Station
				((StationComponent)mLastClickedShape).removeObservable(mStatisticsFrame);  //remove the observable of the Station
			else if (mStatisticsIsOn == STATISTICS_ON_RSSI)	//If statistics are observing an RSSI
				((RSSIComponent)mLastClickedShape).removeObservable(mStatisticsFrame);  //remove the observable of the RSSI
		    
			((StationComponent) pShape).registerObservable(mStatisticsFrame); //register OBSERVER for Station Shape
			// The mode and the last clicked shape are updated together, so the next click knows
			// which observable to detach.
			mStatisticsIsOn = STATISTICS_ON_STATION;
			mLastClickedShape = pShape;

		}
		else if (pShape instanceof RSSIComponent)
		{
			//Clicked on an RSSI while observing it's statistics
			if (mStatisticsIsOn == 2)			//If statistics are observing a switch
				((DeploymentSwitchComponent)mLastClickedShape).removeObservable(mStatisticsFrame); //remove the observable of the Switch
			else if (mStatisticsIsOn == 3)	//If statistics are observing an AP
				((APComponent)mLastClickedShape).removeObservable(mStatisticsFrame);  //remove the observable of the AP
			else if (mStatisticsIsOn == 1)	//If statistics are observing the map
				mMapStatisticsObservable.deleteObserver(mStatisticsFrame);				//remove map statistics oberation of this frame
			else if (mStatisticsIsOn == STATISTICS_ON_STATION)	//If statistics are observing a Station
				((StationComponent)mLastClickedShape).removeObservable(mStatisticsFrame);  //remove the observable of the Station
			else if (mStatisticsIsOn == STATISTICS_ON_RSSI)	//If pointing on a different RSSI from a certain RSSI
				((RSSIComponent)mLastClickedShape).removeObservable(mStatisticsFrame);  //remove the observable of the RSSI
		    
			((RSSIComponent) pShape).registerObservable(mStatisticsFrame); //register OBSERVER for RSSI Shape
			// Same pairing as for stations: mode 9 always goes with an RSSIComponent in
			// mLastClickedShape.
			mStatisticsIsOn = STATISTICS_ON_RSSI;
			mLastClickedShape = pShape;

		}
	}
	
	
	
	
	
	
	
	@Override
	protected void removeObserverFromUnknownShape(ShapeComponent pLastClickedShape)
	{
		// Works on the mLastClickedShape field rather than the parameter. Shapes that are neither
		// a station nor an RSSI are left untouched.
		if (mLastClickedShape instanceof StationComponent)
			((StationComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
		if (mLastClickedShape instanceof RSSIComponent)
			((RSSIComponent)mLastClickedShape).removeObservable(mStatisticsFrame);
	}
	
	
	
	
	
	
	/**
	 * This method shows the PopupMenu that was clicked on - for a an unknown shape.
	 * If it is a Client - shows the Client PopupMenu or if it is a RSSI -
	 * shows the RSSI PopupMenu. In any other case - nothing is shown
	 * @param pShape - the shape that was clikced on so we know which menu to show
	 * @param pLocationX - x location to show the menu in
	 * @param pLocationY - y location to show the menu in
	 */
	@Override
	protected void showPopupMenuOnUnknownShape(ShapeComponent pShape, int pLocationX, int pLocationY)
	{
		// Only station and RSSI shapes have menus here; a right click on any other shape shows
		// nothing.
		if (pShape instanceof StationComponent)
			mClientPopupMenu.show(this, pLocationX, pLocationY);	
		else if (pShape instanceof RSSIComponent)
			mRSSIPopupMenu.show(this, pLocationX, pLocationY);	
		
	}
	
	
	/**
	 * This method prepares the rescale dialog that will shows in the verification tool - 
	 * it adds the component listener that is required and packs it.
	 * @param pDialog - a dialog that represents the rescale dialog 
	 */
	@Override
	protected void prepareRescaleDialog(UIDialog pDialog)
	{
		pDialog.addComponentListener(new ComponentListener() {
			public void componentHidden(ComponentEvent evt) {}
			public void componentShown(ComponentEvent evt) {}
			public void componentMoved(ComponentEvent evt) {
				// since it is dragged by the title bar, without this
				// line is not showing the area where it is dragged to
				mPicture.paintRectangleOrLine(mIsAreaRescale, mCalculatedRectangleStartX, mCalculatedRectangleStartY, 
								mCalculatedRectangleWidth, mCalculatedRectangleHeight);
				// The position is saved on every move, so the dialog reopens where it was last
				// left.
				VerificationSettingsDB.getInstance().setRescaleLocation(evt.getComponent().getLocation());
				
				}
			public void componentResized(ComponentEvent evt) {
				// since it is dragged by one of the dialog edges, without this
				// line is not showing the area where it is dragged to
				mPicture.paintRectangleOrLine(mIsAreaRescale, mCalculatedRectangleStartX, mCalculatedRectangleStartY, 
								mCalculatedRectangleWidth, mCalculatedRectangleHeight);
				}
		});
		
		// The dialog is packed first so that getWidth() and getHeight() give real sizes for
		// centering.
		pDialog.pack();
		//if the rescale location has been ever changed from default
		if (VerificationSettingsDB.getInstance().getRescaleLocation().x != -1)
			pDialog.setLocation(VerificationSettingsDB.getInstance().getRescaleLocation());
		//if the rescale location hasn't been changed yet from default - center it on the screen
		else
		{
			// Centers on the primary screen. For example, a 1920-wide screen and a 400-wide dialog
			// give x = 960 - 200 = 760.
			int lTempDialogXLocation = new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue();
				lTempDialogXLocation /= 2;
				lTempDialogXLocation -= pDialog.getWidth() / 2;
			int lTempDialogYLocation = new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue();
				lTempDialogYLocation /= 2;
				lTempDialogYLocation -= pDialog.getHeight() / 2;
			pDialog.setLocation(lTempDialogXLocation, lTempDialogYLocation);	
		}
	}
	

	/**
	 * This method decides weather the shape that was caught by the mouse is draggable
	 * @param pDraggedShape - the shape that was clicked
	 * @return true for draggable shaoe, false not
	 */
	@Override
	protected boolean allowDragging(ShapeComponent pDraggedShape)
	{
		//dragging is not allowed for RSSI Components
		if (pDraggedShape instanceof RSSIComponent)
			return false;
		else
			return true;
		
	}
	
	
	/**
	 * Override method -do nothing in the verification tool
	 */
	@Override
	public void enableAddAPsMenu(boolean pEnableAddAPsMenu)
	{
		// Adding APs is not offered in this panel, so this request is ignored.
		return;
	}
	
	
	
	/**************************************************************************************************/
		
	
	/** Clients Right Click Menu Methods */
	
	
	
	/**
	 * This method removes all RSSI readings (of all channels)
	 * for a sepcific Client - after approval from the User.
	 */
	private void removeAllRSSIs()
	{
		boolean lCompatibleRSSIFound = true;
		int lIndexOfCompatibleRSSI = 0;
		//enter only if approved
		if (JOptionPane.showConfirmDialog(this, Messages.getString("VerificationMapPanel.RemoveAllRSSIsFromStationComfirmation")) == JOptionPane.YES_OPTION)
		{
			//Remove all RSSI reading from this station - 
			((StationComponent)mRightClickedShape).getStationSettings().removeAllSavedRSSIs();
			//Remove all RSSI Shapes
			while(lCompatibleRSSIFound)
			{
				lCompatibleRSSIFound = false;
				for (int lShapeListIndex = 0; (lShapeListIndex < mShapeList.size()) && (!lCompatibleRSSIFound); lShapeListIndex++)
				{
					//if the found shape is an RSSI and it matches the station clicked on
					if ((mShapeList.get(lShapeListIndex) instanceof RSSIComponent) &&
						((RSSIComponent)mShapeList.get(lShapeListIndex)).getMACAddress().equals(
						((StationComponent)mRightClickedShape).getMACAddress()))
					{
						lCompatibleRSSIFound = true;
						lIndexOfCompatibleRSSI = lShapeListIndex;	
					}
				}
				//remove the component found
				if (lCompatibleRSSIFound)
					mShapeList.remove(lIndexOfCompatibleRSSI);
			}		
		}
	
		// The refresh and the clearing of the right-clicked shape also run when the user does not
		// confirm.
		mPicture.refresh();
		mRightClickedShape = null;
	}
	
	
	
	
	
	/**
	 * This method Changes the image of the mRightClickedShape according to the 
	 * requested image.
	 * @param pImage - the requested image
	 * @param pRescaleSize - the requested new size - since Laptop is bigger than
	 * mobile - it needs to be smaller
	 */
	private void changeStationImageTo(ImageIcon pImage, double pRescaleSize)
	{
		// The shape changes size, so focus is dropped before repainting to avoid outlining the old
		// bounds.
		mRightClickedShape.setImageIcon(pImage);
		mRightClickedShape.reshape(pRescaleSize);
		mFocusedShape = null;
		mPicture.setOffFocusedShape();
		mPicture.refresh();

		mRightClickedShape = null;
	}
	
	
	
	
	/**
	 * This method removes the right-clicked Client and all RSSI components
	 * that are related to it.
	 */
	private synchronized void removeStation()
	{
		int lTempRSSIIndex = 0;
		boolean lRSSIFound = true;

		//Remove all RSSI Shapes that are related to this station 
		while(lRSSIFound)
		{
			lRSSIFound = false;
			for (int lShapeListIndex = 0; (lShapeListIndex < mShapeList.size()) && (!lRSSIFound); lShapeListIndex++)
			{
				//if the found shape is an RSSI and it matches the station clicked on
				if ((mShapeList.get(lShapeListIndex) instanceof RSSIComponent) && ((RSSIComponent)mShapeList.get(lShapeListIndex)).getMACAddress().equals(((StationComponent)mRightClickedShape).getMACAddress()))
				{
					lTempRSSIIndex = lShapeListIndex;
					lRSSIFound = true;
				}
			}
			//remove the component found
			if (lRSSIFound)
				mShapeList.remove(lTempRSSIIndex);
		}
					
		//Remove the Station itself
		if (mShapeList.contains(mRightClickedShape))
			mShapeList.remove(mRightClickedShape);
		else
			ErrorLogger.getInstance().major("ETVerificationMapPanel removeStation()- the station ShapeComponent needed to be removed does not exist in the shape list", mTool);
		
		mFocusedShape = null;
		mPicture.setOffFocusedShape();
		mPicture.refresh();

		mRightClickedShape = null;
	}
	
	
	
	
	
	
	
	/**
	 * This method loads all existing RSSI reading that were saved for the Station that was 
	 * right clicked. 
	 */
	public synchronized void loadExistingRSSIs()
	{
		//only first 4 radios can have RSSI readings
		for (int lRadioNumber = 1; lRadioNumber <= 4 ; lRadioNumber++)
		{
			//make sure there are saved RSSIs for this radio
			if ( (((StationComponent)mRightClickedShape).getStationSettings().getSavedRSSIs().get(lRadioNumber) != null) &&
				 (!((Hashtable<Point, Hashtable<Integer,Integer>>)((StationComponent)mRightClickedShape).getStationSettings().getSavedRSSIs().get(lRadioNumber)).isEmpty()) 
			   )
			{
				Enumeration<Point> lTempRSSILocations = ((Hashtable<Point, Hashtable<Integer,Integer>>)((StationComponent)mRightClickedShape).
						getStationSettings().getSavedRSSIs().get(lRadioNumber)).keys();
				while (lTempRSSILocations.hasMoreElements())
				{
					Point lTempRSSILocation = lTempRSSILocations.nextElement();
					
					RSSIComponent lTempRSSIComponent = new RSSIComponent(Globals.RSSI_IMAGE, 1, getEnlargeMultiplier(), getLocationForZoomMultiplier(), 
							((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(((StationComponent)mRightClickedShape).getMACAddress()).getStationSettings(), 
							((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getSwitchSettings(), lRadioNumber, 
							(Hashtable<Integer, Integer>)((Hashtable<Point, Hashtable<Integer,Integer>>)((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(((StationComponent)mRightClickedShape).getMACAddress()).getStationSettings().getSavedRSSIs().get(
							lRadioNumber)).get(lTempRSSILocation), 
							lTempRSSILocation, true, mTool);
					
					//the following 2 lines changes the RSSI location according to the SAVED zooming since the last time place was saved.
					lTempRSSIComponent.moveTo(new Double (lTempRSSIComponent.getX() * getLocationForZoomMultiplier() / getEnlargeMultiplier()).intValue(), new Double (lTempRSSIComponent.getY() * getLocationForZoomMultiplier() / getEnlargeMultiplier()).intValue());
					//Check that a similar RSSI does not exist YET (might exist since load are added to existing ones
					if (!similarRSSIComponentExists(lTempRSSIComponent))
					{
						// The current icon size is applied only when it differs from the default
						// of 1.
						if (getIconSizeMultiplier() != 1)
							lTempRSSIComponent.setIconSizeMultiplier(getIconSizeMultiplier(), true);
						mShapeList.add(lTempRSSIComponent);
					}	
				}
			}
		}
	RSSIComponent lTempRSSIComponent = null;
	}
	

	/**
	 * This method returns true if a similar RSSI exists (same Station, channel,
	 * and location)
	 * @return true if exists
	 */
	private synchronized boolean similarRSSIComponentExists( RSSIComponent pTempRSSIComponent)
	{
		boolean lSimilarRSSIComponentExists = false;
		
		// Comparison uses the original point rather than the on-screen position, so zoom and icon
		// size do not affect the match. The scan stops at the first match.
		for (int lShapeListIndex = 0; (lShapeListIndex < mShapeList.size()) && (!lSimilarRSSIComponentExists); lShapeListIndex++)
		{
			//only RSSI shapes are compared
			if (mShapeList.get(lShapeListIndex) instanceof RSSIComponent)
			{
				//if it is the same station address, radio/channel, and location is similar
				if (((RSSIComponent)mShapeList.get(lShapeListIndex)).getSwitchName().equals(pTempRSSIComponent.getSwitchName()) && 
					((RSSIComponent)mShapeList.get(lShapeListIndex)).getMACAddress().equals(pTempRSSIComponent.getMACAddress()) && 
					(((RSSIComponent)mShapeList.get(lShapeListIndex)).getRadio() == pTempRSSIComponent.getRadio()) && 
					(((RSSIComponent)mShapeList.get(lShapeListIndex)).getOriginalPoint().equals(pTempRSSIComponent.getOriginalPoint())))
						lSimilarRSSIComponentExists = true;
			}
		}
		
		return lSimilarRSSIComponentExists;
	}
	
	
	
	
	/**
	 * This method returns true if a similar RSSI exists (same Station, channel,
	 * and location) and updates the similar RSSI component to the new RSSI component
	 * @return true if exists
	 */
	private synchronized boolean updateSimilarRSSIComponent( RSSIComponent pTempRSSIComponent)
	{
		boolean lSimilarRSSIComponentExists = false;
		
		// Only the first matching RSSI shape receives the new values; the scan stops there.
		for (int lShapeListIndex = 0; (lShapeListIndex < mShapeList.size()) && (!lSimilarRSSIComponentExists); lShapeListIndex++)
		{
			//only RSSI shapes are compared
			if (mShapeList.get(lShapeListIndex) instanceof RSSIComponent)
			{
				//if it is the same station address, radio/channel, and location is similar
				if (((RSSIComponent)mShapeList.get(lShapeListIndex)).getSwitchName().equals(pTempRSSIComponent.getSwitchName()) && 
					((RSSIComponent)mShapeList.get(lShapeListIndex)).getMACAddress().equals(pTempRSSIComponent.getMACAddress()) && 
					(((RSSIComponent)mShapeList.get(lShapeListIndex)).getRadio() == pTempRSSIComponent.getRadio()) && 
					(((RSSIComponent)mShapeList.get(lShapeListIndex)).getOriginalPoint().equals(pTempRSSIComponent.getOriginalPoint())))
				{
					lSimilarRSSIComponentExists = true;
					((RSSIComponent)mShapeList.get(lShapeListIndex)).updateAPToRSSIValues(pTempRSSIComponent.getRSSIValues());
				}
			}
		}
		
		return lSimilarRSSIComponentExists;
	}

	
	
	
	/**
	 * This Method Called when clicking "RIGHT CLICK"->
	 * "Save RSSI" on a station - it adds an RSSI shape to the panel on the same 
	 * location as the station clicked on.
	 * The RSSI shape sent to be recorded in the station tree!
	 */
	public synchronized void saveRSSI()
	{
		try {
			// Any failure here, including a right-clicked shape that is not a StationComponent, is
			// logged rather than thrown. The reading is placed at the shape's center.
			saveRSSI(((StationComponent)mRightClickedShape).getMACAddress(), mRightClickedShape.getCenter());
		} catch (Exception e) {
			ErrorLogger.getInstance().major("ETVerificationMapPanel - saveRSSI()- error casting the rigtht clicked shape into StationComponent : " + e.getMessage() + " " + e, mTool);
		}
	}
	
	
	
	
	/**
	 * This Method Called when an RSSI should be saved at a location - if a station
	 * exists on the map, it adds an RSSI shape to the panel on that location
	 * for that station.
	 * The RSSI shape sent to be recorded in the station tree!
	 */
	public synchronized void saveRSSI(Point pLocation)
	{
		boolean lStationNotFound = true;
		Vector<StationComponent> lExistingStations = new Vector<StationComponent>();
		
		//run through shapes to find the station precisely
		for (int lShapeIndex = 0; lShapeIndex < mShapeList.size(); lShapeIndex++)
		{
			//Found the station insde the shape list
			if (mShapeList.get(lShapeIndex) instanceof StationComponent)
			{
				lStationNotFound = false;
				lExistingStations.add((StationComponent)mShapeList.get(lShapeIndex));	
			}
		}
		
		//save only if exactly one station was found
		if ((!lStationNotFound) && (lExistingStations.size() == 1))
			saveRSSI(lExistingStations.get(0).getMACAddress(), pLocation);
	
		lExistingStations = null;
	}
	
	
	/**
	 * This Method adds an RSSI shape for the given station to the panel on the given
	 * location, when the tool listens to a switch.
	 * The RSSI shape sent to be recorded in the station tree!
	 */
	public synchronized void saveRSSI(String pMACAddress, Point pLocation)
	{
		//SAVE The RSSI reading ONLY IF there is an opened switch
		if (((ETValdaTec)mSelsaLiaFrame).getLiveSwitch() != null)
		{
			//if the station had ne RSSI readings saved from this station yet
			if ((((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(pMACAddress) == null) ||
				(((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(pMACAddress).getStationSettings().getLastRSSIChannel() == -1))
			{
				UISimpleDialog.showError(this, Messages.getString("VerificationMapPanel.StationHasNeverSentAnyRSSIMessageToTheSwitch"));
			}
			else
			{
				// Converts the clicked screen point into an unscaled map location, first taking 5
				// off each coordinate. For example, with an enlarge multiplier of 2.0, a click at
				// (105, 45) is stored as (50, 20). This location is the key under which the
				// reading is recorded, looked up and later removed.
				Point lRealLocation = new Point (new Double (((double)(pLocation.x - 5)) / 
						getEnlargeMultiplier()).intValue(), new Double (((double)(pLocation.y - 5)) / 
						getEnlargeMultiplier()).intValue());
				((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(pMACAddress).recordRSSI(lRealLocation);
				RSSIComponent lTempRSSIComponent = new RSSIComponent(Globals.RSSI_IMAGE, 1, getEnlargeMultiplier(), getLocationForZoomMultiplier(), 
						(((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(pMACAddress)).getStationSettings(), 
						((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getSwitchSettings(), 
						(((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(pMACAddress)).getStationSettings().getLastRSSIChannel(), 
						(Hashtable<Integer, Integer>)((Hashtable<Point, Hashtable<Integer,Integer>>)(((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(pMACAddress)).getStationSettings().getSavedRSSIs().get(
						(((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(pMACAddress)).getStationSettings().getLastRSSIChannel())).get(lRealLocation), 
						lRealLocation, mTool);
				//IF Similar Rssi exists - replace the existing rssi with the current one and
				//DO NOT add the new RSSI
				if (similarRSSIComponentExists(lTempRSSIComponent))
					updateSimilarRSSIComponent(lTempRSSIComponent);
				else
				{
					if (getIconSizeMultiplier() != 1)
						lTempRSSIComponent.setIconSizeMultiplier(getIconSizeMultiplier(), true);
					mShapeList.add(lTempRSSIComponent);
				}
				lTempRSSIComponent = null;
				lRealLocation = null;
					
			}
		}		
	}

	
	
	
	
	
	
	/**
	 * This method removes the clicked RSSI from the RSSI valsues tree (within relation
	 * to the station & channel) and from the mShapeList
	 */
	public synchronized void removeRSSI()
	{
		int lToBeRemovedRSSIShapeIndex = 0;
		
		//AND DO NOT continue in case no station like that found..
		if ((((ETValdaTec)mSelsaLiaFrame).getLiveSwitch() != null) && 
			(((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(((RSSIComponent)mRightClickedShape).getMACAddress()) != null))
			((ETValdaTec)mSelsaLiaFrame).getLiveSwitch().getStation(((RSSIComponent)mRightClickedShape).getMACAddress()).getStationSettings().removeSavedRSSI(((RSSIComponent)mRightClickedShape).getRadio(), ((RSSIComponent)mRightClickedShape).getOriginalPoint());
		
		//run through the ShapeList and find the Shape that needs to be removed in the list run
		//(note that the index here refers to the shapes-list index!)
		for (int lShapesIndex = 0; lShapesIndex < mShapeList.size(); lShapesIndex++)
		{
			//the shape is a RSSI Shape and its the shape that was right clicked in
			if ((mShapeList.get(lShapesIndex) instanceof RSSIComponent) && (mRightClickedShape == mShapeList.get(lShapesIndex)))
				lToBeRemovedRSSIShapeIndex = lShapesIndex;
		}
		mShapeList.remove(lToBeRemovedRSSIShapeIndex);	
			
		//finished for now with these shapes
		mFocusedShape = null;
		mPicture.setOffFocusedShape();
		mPicture.refresh();

		mRightClickedShape = null;
	}
	
	
	
	
	/**
	 * this method is called from the right click menu when wanting to edit the switch
	 * it brings in a dialog showing the set switch panel and the user can change all
	 * wanted changes!
	 */
	@Override
	protected void editSwitch()
	{
		DeploymentSwitchComponent lTempSwitchShape = null;
		boolean lNameAlreadyExist = true;

		try
		{
			lTempSwitchShape = (DeploymentSwitchComponent) mRightClickedShape;
		}
		catch (ClassCastException e)
		{
			ErrorLogger.getInstance().major("ETVerification map - couldn't remove SWITCH, class cast Exception " + e.getMessage() , mTool);
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().major("ETVerification map - couldn't remove SWITCH, unknown Exception " + e.getMessage() , mTool);
		}
		String lTempSwitchName = lTempSwitchShape.getSwitchSettings().getName();
		JFrame lTempFrame = new JFrame();
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740, 490));
		lTempFrame.setSize(new Dimension(740, 490));
		lTempFrame.setEnabled(true);
		lTempFrame.setTitle(Messages.getString("AddSwitchPanel.FrameName"));
		lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
		UISetSwitchPanel lSetSwitchPanel = new UISetSwitchPanel(lTempFrame, lTempSwitchShape.getSwitchSettings(), mTool);
		UIDialog lTempDialog = new UIDialog(lTempFrame, SET_SWITCH_FRAME_NAME, true, false);
		lTempDialog.setPanel(lSetSwitchPanel);

			//if the SetSwitch Location has been ever changed from default
			if (VerificationSettingsDB.getInstance().getSetSwitchLocation().x != -1)
				lTempDialog.setLocation(VerificationSettingsDB.getInstance().getSetSwitchLocation());
			//if the SetSwitch Location hasn't been changed yet from default
			else
				lTempDialog.setLocation(new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue() / 2 - 300,
										new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue() / 2 - 200);	
		
			lTempDialog.addComponentListener(new ComponentListener() {
				public void componentHidden(ComponentEvent e) {}
				public void componentMoved(ComponentEvent e) {
					VerificationSettingsDB.getInstance().setSetSwitchLocation(e.getComponent().getLocation());}
				public void componentResized(ComponentEvent e) {}
				public void componentShown(ComponentEvent e) {}
			});
			
			lTempDialog.setAlwaysOnTop(true);
		lSetSwitchPanel.setDialog(lTempDialog);
		lTempDialog.pack();
		lTempFrame.setResizable(false);
		lTempDialog.setResizable(false);
		lTempDialog.setVisible(true);

		//1 - the OK button was pressed
		while (lTempDialog.getPressedButton() == 1 && lNameAlreadyExist)
		{
			//Making sure there is not already the very same switch (if the user changed the name to a name that
			//matches an already existing name from some other switch)
			if (lTempSwitchName.equals(lSetSwitchPanel.getName()) || !getToolSettingsDBInstance().switchExists(ToolsBundle.getSwitchName(lSetSwitchPanel.getName())))				
			{
			lNameAlreadyExist = false;
			lSetSwitchPanel.saveSwitchSettings();
			//remove the old switch entry based on the name (since name might have been changed)
			mSwitchList.remove(lTempSwitchName);
			getToolSettingsDBInstance().getSwitchDBList().remove(lTempSwitchName);
			//add the switch following the changed settings
			mSwitchList.put(lSetSwitchPanel.getName(), lTempSwitchShape);
			//put the switch in the settings' DB (in Verification - look at constructor for Settings DB
			//or UISettings DB - depending in which tool is used)
			getToolSettingsDBInstance().getSwitchDBList().put(lSetSwitchPanel.getName(), lTempSwitchShape.getSwitchSettings());
			lTempSwitchShape.refreshSwitch();
			// The palette is recalculated only when one is showing. This also stops listening to a
			// live switch through performAdditionalTasksBeforeRecalculateSpectrumColors().
			if ((mAPsForSpectrumCoverageList != null) && (!mAPsForSpectrumCoverageList.isEmpty()))
			{
				performAdditionalTasksBeforeRecalculateSpectrumColors();
				mPicture.setRecalculateSpectrumColors(true);
			}
			mPicture.refresh();
			}
			else
			{
				lNameAlreadyExist = true;
				lTempDialog.setFocusOnCancel();

				lTempDialog.showErrorMessageOnActivation(Messages.getString("AddSwitchPanel.SwitchWitchThatNameAlreadyExistsErrorMessage.Part1") + 
						" " + ToolsBundle.getSwitchName(lSetSwitchPanel.getSwitch().getName()) + " " + 
						Messages.getString("AddSwitchPanel.SwitchWitchThatNameAlreadyExistsErrorMessage.Part2"));
				lTempDialog.setVisible(true);

			}
		}
		lTempDialog.dispose();
		lTempFrame.dispose();
	
	}
	
	
	
	/**
	 * This method listens to the switch clicked on and updates the tool that it is now
	 * listening to that switch.
	 */
	private void listenToSwitch()
	{
		DeploymentSwitchComponent lTempSwitchShape = null;
		
		try
		{
			lTempSwitchShape = (DeploymentSwitchComponent) mRightClickedShape;
		}
		catch (ClassCastException e)
		{
			ErrorLogger.getInstance().major("ETVerification map - couldn't Access Switch Clicked Component, class cast Exception " + e.getMessage() , 2);
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().major("ETVerification map - couldn't Access Switch Clicked Component, unknown Exception " + e.getMessage() , 2);
		}
		if (lTempSwitchShape != null)
		{
			if (lTempSwitchShape.getSwitchSettings().getIP().equals("0.0.0.0"))
				UISimpleDialog.showError(this, Messages.getString("VerificationMapPanel.SwitchHasNoIPMessage"));
			else
			{
				// Any previous parser is stopped quietly before a new instance is fetched for this
				// switch's IP, so only one switch is listened to at a time.
				if (mSyslogParser != null)
					stopListenToSwitch(false);
				mSyslogParser = SyslogParser.getInstance(lTempSwitchShape.getSwitchSettings().getIP());
				if (mSelsaLiaFrame == null)
					ErrorLogger.getInstance().major("ETVerificationMapPanel - listenToSwitch()- trying to associate the Syslog parser observable to the Deployment(Verification)ToolFrame but the but that frame got somehow nullified", mTool);
				else if (mSyslogParser == null)
					ErrorLogger.getInstance().major("ETVerificationMapPanel - listenToSwitch()- trying to associate the Syslog parser observable to the Deployment(Verification)ToolFrame but the but couldn't ger SyslogParser's instance", mTool);
				else
				{
					//if the tool is currently connected to another switch, remove the switch before
					//connecting to the new one
					mPicture.removeLiveSwitch();
					
					mSwitchStopListenMenuItem.setEnabled(true);
					mSyslogParser.setMaxSwitchPorts(lTempSwitchShape.getSwitchSettings().getNumberOfPorts());
					
					((ETValdaTec)mSelsaLiaFrame).setLiveSwitch(lTempSwitchShape);
					mPicture.setLiveSwitch(lTempSwitchShape);
					mSyslogParser.addObserver((ETValdaTec)mSelsaLiaFrame);
				}
				// The associated-station lists are cleared whenever a listen is attempted on a
				// switch with an IP, even when getting the parser or the frame fails above.
				VerificationSettingsDB.getInstance().clearAssociatedStationsLists();
			}
		}
	}
	
	
	
	
	/**
	 * Returns null whenever no switch is being listened to.
	 */
	public SyslogParser getSyslogParser()
	{
		return mSyslogParser;
	}
	
	
	/**
	 * this method stops listening to the switch it is connected to currently
	 */
	public synchronized void stopListenToSwitch(boolean pShowDisconnectSuccessfullyMessage)
	{
		// The deadline is set before the parser is stopped, so the whole stop, including the wait
		// below, takes at most about 3 seconds from this point.
		Calendar lStopListenTime = Calendar.getInstance();
		lStopListenTime.add(Calendar.SECOND, 3);
		
		if (mSyslogParser != null)
		{
			// The tool frame is detached as an observer before the syslog is stopped, so no
			// further parser notifications reach the tool while it is shutting down.
			mSyslogParser.deleteObserver((ETValdaTec)mSelsaLiaFrame);
			mSyslogParser.stopSyslog();
		}
		mSwitchStopListenMenuItem.setEnabled(false);
		((ETValdaTec)mSelsaLiaFrame).stopListenToSwitch();
		mPicture.removeLiveSwitch();
		mPicture.repaint();
		//wait (up to 3 seconds) for the syslog to actually disconnect
		//and of course, do it only if the SyslogParser is not NULL 
		while((mSyslogParser != null) && (mSyslogParser.isSwitchStillConnected()) && (Calendar.getInstance().before(lStopListenTime)))
		{
			try {
				Thread.sleep(1);
				} 
			catch (InterruptedException e) {
				ErrorLogger.getInstance().minor("ETVerificationMapPanel - stopListenToSwitch()- interrupted during try to stop listening to the switch : " + e.getMessage() + " " + e, mTool);
				}
		}	
		// After the wait the parser is finalized and the field is cleared, so getSyslogParser()
		// returns null and a later listenToSwitch() starts from a fresh instance.
		if (mSyslogParser != null)
			mSyslogParser.finalize();
		mSyslogParser = null;
		
		if (pShowDisconnectSuccessfullyMessage)
			UISimpleDialog.showMessage(this, Messages.getString("SyslogParser.ClosedConnectionSuccessfully"));
		
	}
	
	
	/**************************************************************************************************/
	
	@Override
	protected void prepareMagnifyingGlass()
	{
		//if the MagnifyingGlass Location has been ever changed from default
		if (VerificationSettingsDB.getInstance().getMagnifyingGlassLocation().x != -1)
		{
			mMagnifyingGlassFrame.setLocation(VerificationSettingsDB.getInstance().getMagnifyingGlassLocation());
			mMagnifyingGlassFrame.invalidate();
			mMagnifyingGlassFrame.validate();
		}
		
		mMagnifyingGlassFrame.addComponentListener(new ComponentListener(){
			public void componentHidden(ComponentEvent e) {}
			public void componentMoved(ComponentEvent e) {
				// Every move is saved, so the magnifying glass reopens where it was last left.
				VerificationSettingsDB.getInstance().setMagnifyingGlassLocation(e.getComponent().getLocation());}
			public void componentResized(ComponentEvent e) {}
			public void componentShown(ComponentEvent e) {
				//if the MagnifyingGlass Location has been ever changed from default
				if (VerificationSettingsDB.getInstance().getMagnifyingGlassLocation().x != -1)
				{
					mMagnifyingGlassFrame.setLocation(VerificationSettingsDB.getInstance().getMagnifyingGlassLocation());
					mMagnifyingGlassFrame.invalidate();
					mMagnifyingGlassFrame.validate();
				}	
				}
		});
	}
	
	
	/**
	 * This method removes an AP from the shape list for the verification tool,
	 * together with its blankets.
	 * @param pSwitch - the switch that the AP will minesly removed from (won't keep 
	 * the AP inside a switch)
	 * @param pAP - the AP shape to remove
	 */
	public void removeAP(DeploymentSwitchComponent pSwitch, APComponent pAP)
	{
		// The AP is disabled before it is removed from the shape list.
		pAP.disableAP();
		mShapeList.remove(pAP);
		if (mAPsForSpectrumCoverageList != null)
		{
			// The spectrum is recalculated only when the removed AP was part of the current
			// palette, so the palette no longer uses it. This also stops listening to any live
			// switch.
			if (mAPsForSpectrumCoverageList.contains(pAP))
			{
				mAPsForSpectrumCoverageList.remove(pAP);
				//the palette uses APs from the APsForSpectrumCoverageList - so if I recalculate then it will
				//go over that list - make sure it doesn't have the delete AP there as well
				performAdditionalTasksBeforeRecalculateSpectrumColors();
				mPicture.setRecalculateSpectrumColors(true);
			}
		}
		if (mBlanketsList != null) //also remove deleted AP's blankets if exists
		{
			// Matching blankets are collected first and removed afterwards, so removing them does
			// not shift indexes in the loop that finds them. APs are matched by identity.
			ArrayList<CoverageComponent> lTempBlanketList = new ArrayList<CoverageComponent>();
			//collect the blankets first in order to remove them safely
			for (int lBlanketListCounter = 0; lBlanketListCounter < mBlanketsList.size(); lBlanketListCounter++)
			{
				if (mBlanketsList.get(lBlanketListCounter).getAPComponent() == pAP)
					lTempBlanketList.add(mBlanketsList.get(lBlanketListCounter));
			}
			for (CoverageComponent lCoverageComponentIterator : lTempBlanketList)
				mBlanketsList.remove(lCoverageComponentIterator);
		}
		ArrayList<CoverageComponent> lTempBlanketList = null;
		
		mFocusedShape = null;
		mPicture.setOffFocusedShape();
		mPicture.refresh();
		mRightClickedShape = null;
		
	}
	
	
	/**
	 * This method called when asking to draw a palette on the map, based on the
	 * recorded RSSIs of the given station.
	 * @param pAPsForSpectrumCoverageList - list of AP i the current switch that the palette is based on
	 * @param pRadioNumber - radio number for palette - only this channels color will be on the
	 * lables that will be created
	 * @param pMapType - the requested map type
	 * @param pDrawPalette - false if only need to delete the palette, true to draw a palette
	 * @param pNumberOfTimesToDiminishDataRate - the requested number of TC
	 * @param pCoveredSwitch - a Switch object that should be approved to get>considered RSSI from
	 * @param pStationMACAddress - a single station MAC address to base the palette on!
	*/
	public void drawPalette(ArrayList<ShapeComponent> pAPsForSpectrumCoverageList, int pRadioNumber, 
			int pMapType, boolean pDrawPalette, int pNumberOfTimesToDiminishDataRate,
			DeploymentSwitchComponent pCoveredSwitch, String pStationMACAddress)
	{
		String lBandDescriptionStringForInformationMapType
				= "";
		// Stays null when no APs are given, and getRecordedRSSIs() may also return null. The
		// picture then draws a palette with no RSSI locations.
		Hashtable<Point,Hashtable<Integer,Integer>> lRecordedRSSIs = null;
		if (pDrawPalette)
		{
			mAPsForSpectrumCoverageList = pAPsForSpectrumCoverageList;
			//if the APs for spectrum coverage list is changing than the blankets list should be nullified!
			mBlanketsList = null;
			//the requested coverage components list is reset as well
			mRequestedCoverageComponentsList = null;
			if ((pAPsForSpectrumCoverageList != null) && (!pAPsForSpectrumCoverageList.isEmpty()))
			{
				//Get the list of recorded RSSI's
				lRecordedRSSIs = getRecordedRSSIs(((APComponent)pAPsForSpectrumCoverageList.get(0)).getSwitchName(),
												pStationMACAddress,
												pRadioNumber);
			}
			// The old legend image is flushed before the icon is replaced, releasing its cached
			// image data.
			if (mLegendLabel.getIcon() != null)
				if (mLegendLabel.getIcon().getIconHeight() >= 0)
					((ImageIcon)mLegendLabel.getIcon()).getImage().flush();
			if ((mAPsForSpectrumCoverageList != null) && (!mAPsForSpectrumCoverageList.isEmpty()))
			{
				lBandDescriptionStringForInformationMapType += SWITCH_NAME_MAP_TYPE_DESCRIPTION + " " + ToolsBundle.getSwitchName(((APComponent)mAPsForSpectrumCoverageList.get(0)).getSwitchName()) 
						+ ",  ";
				// A virtual switch number of -1 is left out of the description.
				if(((APComponent)mAPsForSpectrumCoverageList.get(0)).getVirtualSwitchNumber() != -1)
					lBandDescriptionStringForInformationMapType +=  VIRTUAL_SWITCH_NUMBER_MAP_TYPE_DESCRIPTION + " " + Integer.toString(((APComponent)mAPsForSpectrumCoverageList.get(0)).getVirtualSwitchNumber()) 
						+ ",  ";
				lBandDescriptionStringForInformationMapType += RADIO_NUMBER_MAP_TYPE_DESCRIPTION + " " + Integer.toString(pRadioNumber) 
							+ ",  "+
							BAND_MAP_TYPE_DESCRIPTION + " " + ((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(pRadioNumber).getBand() + ",  " + 
							MINIMUM_DATA_RATE_MAP_TYPE_DESCRIPTION + " " + Float.toString(((APComponent)mAPsForSpectrumCoverageList.get(0)).getRadio(pRadioNumber).getDataRate()) + " " + DATA_RATE_SUFFIX_MAP_TYPE_DESCRIPTION + ".";
			}
			//2 - data rate map, 1 - rx sensitivity map, otherwise - same band map
			if (pMapType == 2)
			{
				mLegendLabel.setIcon(Globals.DATA_RATES_LEGEND_IMAGE);
				mMapTypeInformationLabel.setText(DATA_RATE_MAP_TYPE_DESCRIPTION + "    " +lBandDescriptionStringForInformationMapType);
			}
			else if (pMapType == 1)
			{
				mLegendLabel.setIcon(Globals.RX_SENSITIVITY_LEGEND_IMAGE);
				mMapTypeInformationLabel.setText(RX_POWER_MAP_TYPE_DESCRIPTION + "    " +lBandDescriptionStringForInformationMapType);
			}
			else
			{
				mLegendLabel.setIcon(Globals.SAMEBAND_LEGEND_IMAGE);
				mMapTypeInformationLabel.setText(SAMEBAND_MAP_TYPE_DESCRIPTION+ "    " +lBandDescriptionStringForInformationMapType);
			}
		}
		//just remove the existing palette
		else
		{
			if (mLegendLabel.getIcon() != null)
			{
				if (mLegendLabel.getIcon().getIconHeight() >= 0)
					((ImageIcon)mLegendLabel.getIcon()).getImage().flush();
				mLegendLabel.setIcon(new ImageIcon());
				mMapTypeInformationLabel.setText("");
			}
			// Clearing the list here means later AP removals and switch edits no longer trigger a
			// spectrum recalculation.
			mAPsForSpectrumCoverageList = null;
		}
		// The caller's list is passed through even when only removing the palette.
		mPicture.drawPalette(pAPsForSpectrumCoverageList, pRadioNumber, pMapType, pDrawPalette, 
									pNumberOfTimesToDiminishDataRate, pCoveredSwitch, lRecordedRSSIs);
		mPicture.refresh();
	}
	
	
	
	
	/**
	 * This method returns a Hashtable with a Point as a key (location of RSSI)
	 * and its value is another Hashtable - with an Integer as the RSSI Channel
	 * and an Integer Value of the current RSSI value. If during the process fails - the hashtable is 
	 * not ever initiated, and so when the picture draws based on it - there will be
	 * one palette which will contain no RSSI locations.
	 * @param pSwitchName - the Switch-name to focus switch to get Stations RSSI values from
	 * @param pStationMACAddress - the Station to focus stations to get RSSI values from
	 * @param pChannel - the requested channel's RSSI value
	 * @return <Point(location),<Integer(channel),Int(RSSI Value)>
	 */
	protected Hashtable<Point, Hashtable<Integer, Integer>> getRecordedRSSIs(String pSwitchName, String pStationMACAddress, int pChannel)
	{
		Hashtable<Point, Hashtable<Integer, Integer>> lRecordedRSSIs = null;
		
		// Each level is checked in turn, and null is returned as soon as the switch, the station,
		// its saved RSSIs or the entry for pChannel is missing. pChannel is the same key that
		// loadExistingRSSIs() uses for radio numbers 1 to 4.
		if ((mSwitchList != null) && (!mSwitchList.isEmpty()) && 
			(mSwitchList.get(pSwitchName) != null) && 
			(mSwitchList.get(pSwitchName).getStation(pStationMACAddress) != null) && 
			(mSwitchList.get(pSwitchName).getStation(pStationMACAddress).getStationSettings().getSavedRSSIs() != null) &&
			(!mSwitchList.get(pSwitchName).getStation(pStationMACAddress).getStationSettings().getSavedRSSIs().isEmpty()) &&
			(mSwitchList.get(pSwitchName).getStation(pStationMACAddress).getStationSettings().getSavedRSSIs().get(pChannel) != null)) 
		{
			lRecordedRSSIs = (Hashtable<Point,Hashtable<Integer,Integer>>)mSwitchList.get(pSwitchName).getStation(pStationMACAddress).getStationSettings().getSavedRSSIs().get(pChannel);
		}
		
		
		return lRecordedRSSIs;
	}
	

	
	/**
	 * This function performs operations that should be performed before creating a 
	 * new spectrum palette
	 */
	@Override
	protected synchronized void performAdditionalTasksBeforeRecalculateSpectrumColors()
	{
		//for VERIFICATION - if currently listen to a switch - stop listening to it
		stopListenToSwitch(false);
	}
	
	
	/**
	 * This method overriden in the verification tool - might be in
	 * listen to switch mode which should typically disable the R.C menu items - 
	 * relating to listen to switch.
	 * @param pDeploymentSwitchComponent - the selected swith in the map
	 */
	@Override
	public void enableDisableSwitchPopupMenuItems(DeploymentSwitchComponent pDeploymentSwitchComponent)
	{
		// Three states: with no live switch, only Listen is enabled. For the live switch itself,
		// only Stop Listen is enabled. While a different switch is live, both are disabled. The
		// live switch is matched by identity.
		if (((ETValdaTec)mSelsaLiaFrame).getLiveSwitch() == null)
		{
			mSwitchListenMenuItem.setEnabled(true);
			mSwitchStopListenMenuItem.setEnabled(false);
		}
		//Switch is connected to
		else if (pDeploymentSwitchComponent == ((ETValdaTec)mSelsaLiaFrame).getLiveSwitch())
		{
			mSwitchListenMenuItem.setEnabled(false);
			mSwitchStopListenMenuItem.setEnabled(true);
		}
		else
		{
			//a difernet switch is connected to
			mSwitchListenMenuItem.setEnabled(false);
			mSwitchStopListenMenuItem.setEnabled(false);
		}
	}
	
	
	@Override
	protected SettingsDB getToolSettingsDBInstance()
	{
		return VerificationSettingsDB.getInstance();
	}
	

	@Override
	public void flush()
	{
		// Only detaches the tool and stops the syslog. It does not wait for the disconnection,
		// does not finalize the parser and does not clear mSyslogParser.
		super.flush();
		//stop listening if connected (stop the syslog process)
		if (mSyslogParser != null)
		{
			mSyslogParser.deleteObserver((ETValdaTec)mSelsaLiaFrame);
			mSyslogParser.stopSyslog();
		}

	}
	
	
	/**************************************************************************************************/

}
