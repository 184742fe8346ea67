package valdaTec.ui;

import selsaLia.logic.DeploymentSaveComponent;
import selsaLia.ui.ETSelsaLia;

import globals.Globals;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;

import parser.syslogMessages.SyslogAPSlotStatus;
import parser.syslogMessages.SyslogAssociation;
import parser.syslogMessages.SyslogDisassociation;
import parser.syslogMessages.SyslogEAPDActivePerChannel;
import parser.syslogMessages.SyslogErrorMessage;
import parser.syslogMessages.SyslogMessagePersistance;
import parser.syslogMessages.SyslogRSSI;
import parser.syslogMessages.SyslogSelectedWinners;
import parser.syslogMessages.SyslogStationData;

import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.APDBObj;
import welteLor.db.StationDBObj;
import welteLor.db.SwitchDBObj;
import welteLor.logic.APComponent;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.logic.RSSIComponent;
import welteLor.logic.StationComponent;

import utils.Consts;
import utils.CoverageComponent;
import utils.ETProperties;
import utils.ErrorLogger;
import utils.Messages;
import utils.SwitchSequence;
import utils.ui.ShapeComponent;
import utils.ui.UIDialog;
import utils.ui.UIRescale;
import utils.ui.UISimpleDialog;

import valdaTec.logic.VerificationSaveComponent;

/**
 * ETValdaTec is the verification tool. It observes the syslog messages received from a live switch
 * and shows the switch's APs, the associated stations and their RSSI readings on the map.
 * @see ETSelsaLia
 */
public class ETValdaTec extends ETSelsaLia implements Observer {
	/************************************************************/
	/** Data Members *****************************/
	/************************************************************/

	/**
	 * Serial Version UID for serialization
	 */
	static final long serialVersionUID = 401504L;
	/**
	 * The name of the Verification Tool frame window title
	 */
	public static final String VERIFICATION_FRAME_NAME = Messages.getString("ValdaTec.MapTitle");
	/**
	 * a constant value indicating that there is no channel for the station
	 */
	public static final int NO_CHANNEL_FOR_ASSOCIATION = -1;
	/**
	 * An X offset used when placing the select stations dialog
	 */
	public static final int SELECT_STATIONS_INSET_X = 70;
	/**
	 * An Y offset used when placing the select stations dialog
	 */
	public static final int SELECT_STATIONS_INSET_Y = 70;
	/**
	 * Used for padding of the toolbar icons
	 */
	protected JButton mButtonSeparator3;
	/**
	 * The live switch, which is the one we are listening to syslog messages from.
	 */
	protected DeploymentSwitchComponent mLiveSwitch = null;
	/**
	 * the panel for choosing the RSSI set for the spectrum coverage map
	 */
	protected UIChooseRSSISetForSpectrumCoverage mChooseRSSISetForSpectrumCoverage;
	/**
	 * The MAC Address of the station last selected for spectrum coverage
	 */
	protected String mLastSelectedStationForSpectrumCoverage = null;
	/**
	 * When false, received syslog messages are ignored (for example while the spectrum coverage dialog is open)
	 */
	protected boolean mHandleSyslogMessages = true;
	/**
	 * Prevents opening the select stations dialog again while it is already open
	 */
	protected boolean mInTheMiddleOfLoadingSetStationsPanel = false;
	/**
	 * A Vector, which contains the manually requested MAC Addresses, that were asked to be displayed on the map
	 * but have no station on the live switch yet. When such a station shows up it is added to the map.
	 * The list is cleared when selecting stations again, or when starting or stopping to listen to a switch.
	 */
	protected Vector<String> mManualMACAddressList;
	/**
	 * When true, stations are moved near their winner AP whenever a winners message arrives
	 */
	protected boolean mStationToWinnerAPFollowUp = false;
	/**
	 * The time old RSSIs were last removed from the live switch's stations
	 */
	protected Calendar mLastTimeRSSIsWereChecked;
	
	/************************************************************/
	/** Constructors *****************************/
	/************************************************************/

	/**
	 * A standard double parameter C'tor.
	 * @param pMainMenuDesktopPane - pointer to the desktop pane is main menu's desktop
	 * @param pVerificationSaveComponent - the save component to load the project from
	 */
	public ETValdaTec(JDesktopPane pMainMenuDesktopPane, VerificationSaveComponent pVerificationSaveComponent) {
		super(pMainMenuDesktopPane, pVerificationSaveComponent);

		// Java runs these assignments, and the field initializers declared above, only after the
		// superclass constructor returns. Any overridden method that super calls sees these fields
		// still unset.
		mManualMACAddressList = new Vector<String>();
		mLastTimeRSSIsWereChecked = Calendar.getInstance();
	}

	/************************************************************/
	/** Initialization Methods  ******************/
	/************************************************************/

	/**
	 * function which initialize the MapPanel
	 * @param pVerificationSaveComponent - the save component holding the map
	 */
	@Override
	protected void createMapPanel(DeploymentSaveComponent pVerificationSaveComponent) {
		// Any failure is logged as critical and passed on, so the project is not loaded.
		try{
			mMapPanel = new ETVerificationMapPanel(this, pVerificationSaveComponent.getMap());
			mMapPanel.setShapeVector(mShapeList);

			initWelteLorAndShapeList(); //@see ETSelsaLia::initWelteLorAndShapeList
			mMapPanel.setSwitchList(mSwitchList);
		}
		catch(Exception e) {
			ErrorLogger.getInstance().critical("while initializing ETValdaTec during load project couldn't create the map panel " +
					e.getMessage(), 2);
			throw new IllegalStateException(e);
		}
	}

	/**
	 * only reset the icons sizes
	 */
	@Override
	protected void resizeIconsFromSave() {
		// The multiplier is applied only when it differs from 1.0.
		if (getToolSettingsDBInstance().getIconSizeMultiplier() != 1.0)
			mMapPanel.setIconSizeMultiplier(getToolSettingsDBInstance().getIconSizeMultiplier());
	}

	/*
	 * disables the APs of every switch in the shapes list
	 */
	protected void disableAllAps() {
		if (mShapeList != null) {
			for(ShapeComponent lShapeIterator : mShapeList) {
				if (lShapeIterator instanceof DeploymentSwitchComponent) {
					// APs are indexed by port number starting at 1, so the loop runs from 1
					// through the AP count.
					for(int lAPIndex = 1; lAPIndex < ((DeploymentSwitchComponent)lShapeIterator).getAPs().size() + 1; ++lAPIndex) {
						((APComponent)((DeploymentSwitchComponent)lShapeIterator).getAPs().get(lAPIndex)).disableAP();
					}
				}
			}
		}
	}


	/**
	 * sets the frame's name and title
	 */
	@Override
	protected void initFrameNameAndTitle() {
		this.setName(VERIFICATION_FRAME_NAME);
		this.setTitle(VERIFICATION_FRAME_NAME);
	}

	/**
	 * makes sure the next switch sequence is above the highest sequence stored in the loaded project
	 */
	@Override
	protected void FixHighestSwitchSequenceWhenLoadingProject() {
		// Example: with a next sequence of 5 and a project high of 9, the sequence is set to 10.
		// When the project's value is not higher, the sequence is left as is.
		int lTempCurrentInstance = SwitchSequence.getInstance().getNextSequence();
		int lProjectHighestInstance = getToolSettingsDBInstance().getHighestSwitchSequence();
		if (lProjectHighestInstance > lTempCurrentInstance) {
			SwitchSequence.getInstance().setSequence(lProjectHighestInstance + 1);
		}
	}
	
	/**
	 * show button in the toolbar
	 */
	@Override
	protected void addAdditionalToolBarButtons() {
		// A disabled button that only shows a separator image, placed before the verification
		// buttons.
		mButtonSeparator3 = new JButton();
		mButtonSeparator3.setEnabled(false);
		mButtonSeparator3.setDoubleBuffered(true);
		mButtonSeparator3.setIcon(Globals.SEPARATOR24_IMAGE);
		mButtonSeparator3.setMaximumSize(LARGE_SPEARATOR_SIZE);
		mButtonSeparator3.setOpaque(false);

		mToolBar.add(mButtonSeparator3);
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		mToolBar.add(mButtonLowDataRate);
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		mToolBar.add(mButtonSaveRSSI);
		mToolBar.addSeparator(MINI_SPEARATOR_SIZE);
		mToolBar.add(mButtonRemoveRSSI);
	}

	/*********************************************/
	/** 'update' Method  ***********************/ 
	/********************************************/

	/** update() - Implements the method in the Observer Interface -
	 * is the endpoint of all received syslog messages from the switch
	 * @param pSyslogObservable - the syslog messages observerable (the syslog parser)
	 * @param pSyslogMessage - the received message from the observable
	 */
	@Override
	public synchronized void update(Observable pSyslogObservable, Object pSyslogMessage) {
		// The threshold is taken before any handling. Old RSSIs are pruned only when at least 8
		// seconds passed since the last prune. Example: last prune at 10:00:00. A message at
		// 10:00:07 gives a threshold of 09:59:59, which is not after it, so no prune. A message at
		// 10:00:09 gives 10:00:01, which is, so pruning runs.
		Calendar lTempDate = Calendar.getInstance();
		lTempDate.add(Calendar.SECOND, -8);
		
		// When messages are ignored or no switch is listened to, the message skips every handler
		// but is still released at the end of this method.
		if (mHandleSyslogMessages && // variable explained at it earlier declaration
				mLiveSwitch != null){// if the tool is listenning to a switch
			
			//***Parse the syslog message to fields***
			Hashtable<Integer, Object> lSyslogMessageParsedMessage = ((SyslogMessagePersistance)pSyslogMessage).getValues();
			//***Activates helper functions to the right type of message received from switch.***

			if(pSyslogMessage instanceof SyslogEAPDActivePerChannel){

				// The value must be a Boolean array with one entry per port. Any other type makes
				// the cast throw, and this branch has no catch of its own.
				setAPs((Boolean[])lSyslogMessageParsedMessage.get(717));

			}
			else if(pSyslogMessage instanceof SyslogAssociation){

				// Each entry maps a station MAC Address to its association ID. A failure for one
				// station is logged and the remaining stations are still associated.
				Enumeration<String> lAssociationMACAddresses = ((SyslogAssociation)pSyslogMessage).getStationsAssociationData().keys();
				String lTempMACAddress;
				//iterating over each Station's MAC Address
				while(lAssociationMACAddresses.hasMoreElements()){
					lTempMACAddress = (String)lAssociationMACAddresses.nextElement();
					try{
						//we're associating each station, by association
						associateStation(
								lTempMACAddress, 
								(Integer)((SyslogAssociation)pSyslogMessage).getStationsAssociationData().get(lTempMACAddress),
								0
						);
					} catch(Exception e){
						ErrorLogger.getInstance().major("ETValdaTec - update() - Association Message " +
								" association with MAC " + lTempMACAddress + "went bad  " + e.getMessage() + " " + e,
								getProjectType());
					}

				}
				//***dirty sweeping of variables***
				lAssociationMACAddresses=null;
				lTempMACAddress = null;
			}
			else if(pSyslogMessage instanceof SyslogDisassociation){

				try{
					disAssociateStation(
							((SyslogDisassociation)pSyslogMessage).getMACAddress(), 
							((SyslogDisassociation)pSyslogMessage).getDeviceNumber()
					);
				} catch(Exception e){
					ErrorLogger.getInstance().major("ETValdaTec - update() - Disassociation Message " +
							"handling  diassociation went bad  " + e.getMessage() + " " + e,
							getProjectType());
				}
			}
			else if(pSyslogMessage instanceof SyslogStationData){

				try{
					manageStationData((String)((SyslogStationData)pSyslogMessage).getValues().get(811),
							(Integer)((SyslogStationData)pSyslogMessage).getValues().get(812),
							(Long)((SyslogStationData)pSyslogMessage).getValues().get(813),
							(Long)((SyslogStationData)pSyslogMessage).getValues().get(814),
							(Long)((SyslogStationData)pSyslogMessage).getValues().get(815),
							(Long)((SyslogStationData)pSyslogMessage).getValues().get(816)
					);
				} catch(Exception e){
					ErrorLogger.getInstance().major("ETValdaTec - update() - Station Data Message " +
							"handling went bad  " + e.getMessage() + " " + e,
							getProjectType());
				}
			}
			else if(pSyslogMessage instanceof SyslogAPSlotStatus){
				try{
					// Traffic is applied only when the boolean field of the status message is
					// false.
					if (!((Boolean)((SyslogAPSlotStatus)pSyslogMessage).getValues().get(621))) {
						setAPTraffic(	(Integer)((SyslogAPSlotStatus)pSyslogMessage).getValues().get(611),
								(Integer)((SyslogAPSlotStatus)pSyslogMessage).getValues().get(612),
								(Long)((SyslogAPSlotStatus)pSyslogMessage).getValues().get(613),
								(Long)((SyslogAPSlotStatus)pSyslogMessage).getValues().get(614),
								(Long)((SyslogAPSlotStatus)pSyslogMessage).getValues().get(615),
								(Long)((SyslogAPSlotStatus)pSyslogMessage).getValues().get(616)
						);
					}
				} catch(Exception e){
					ErrorLogger.getInstance().major("ETValdaTec - update() - AP Data Message " +
							"handling went bad  " + e.getMessage() + " " + e,
							getProjectType());
				}
			}
			else if(pSyslogMessage instanceof SyslogRSSI){

				try{
					// The try wraps the whole loop, so one failing part message drops the parts
					// after it. The message's channel number is passed as the radio number.
					for(Hashtable<Integer, Integer> lRSSIPartMessageIterator : ((SyslogRSSI)pSyslogMessage).getAllRSSIPartMessages()){
						manageRSSIPartMessage(
								((SyslogRSSI)pSyslogMessage).getChannelNumber(),
								(lRSSIPartMessageIterator.get(412)),
								(lRSSIPartMessageIterator.get(411)),
								(lRSSIPartMessageIterator.get(413))
						);
					}
				} catch(Exception e){
					ErrorLogger.getInstance().major("ETValdaTec - update() - RSSI Message " +
							"handling went bad  " + e.getMessage() + " " + e,
							getProjectType());
				}
			}
			else if(pSyslogMessage instanceof SyslogSelectedWinners){
				try{
					manageWinnerAPs((SyslogSelectedWinners)pSyslogMessage);

				} catch(Exception e){
					ErrorLogger.getInstance().major("ETValdaTec - update() - Winners Message " +
							"handling went bad  " + e.getMessage() + " " + e,
							getProjectType());
				}
			}
			else if(pSyslogMessage instanceof SyslogErrorMessage){
				// The error is shown first, then listening stops. The argument is false only when
				// the connection was lost while still connecting.
				UISimpleDialog.showError(this, ((SyslogErrorMessage)pSyslogMessage).getErrorMessage());
				if (((SyslogErrorMessage)pSyslogMessage).getErrorMessage().equals(Consts.PARSER_LOST_CONNECTION_WHEN_CONNECTING)) //could no connect at all
					((ETVerificationMapPanel)mMapPanel).stopListenToSwitch(false);
				else
					((ETVerificationMapPanel)mMapPanel).stopListenToSwitch(true);

			}else{
				// Unhandled message types are only printed. They still reach the periodic RSSI
				// pruning below.
				System.out.println("Syslog Message is " + pSyslogMessage.getClass());
			}

			//at most every 8 seconds, old RSSIs are removed from all stations
			if (lTempDate.after(mLastTimeRSSIsWereChecked)) {
				// The timestamp is reset before pruning, so a failing prune does not make every
				// following message retry it.
				mLastTimeRSSIsWereChecked = Calendar.getInstance();
				if (mLiveSwitch != null)
					mLiveSwitch.removeOldRSSIsFromAllStations();
			}
		}

		//releasing the message's data
		((SyslogMessagePersistance)pSyslogMessage).finalize();
	}

	/**
	 * nothing to prepare for this tool's report
	 */
	@Override
	public boolean prepareReport() {
		return true;
	}

	/*****************************************************/
	/** Get Syslog Messages Methods Methods  ***************/
	/****************************************************/
	
	/**
	 * Set APs according to status (ON,OFF - active/not active).
	 * @param pAPsONOff Boolean array representing which AP's are turned ON (true) and OFF (false)
	 * @see SyslogEAPDActivePerChannel
	 **/
	public synchronized void setAPs(Boolean pAPsONOff[]){
		ArrayList<Integer> lAPsToEnableList = new ArrayList<Integer>();
		int lAPsToEnableCounter = 0, lAPsToEnableIndex = 0;
		SwitchDBObj lTempSwitch;
		// Any exception here, including a missing live switch or a status array shorter than the
		// port count, is swallowed by the empty catch. The APs handled so far stay changed and the
		// map is not refreshed.
		try{
			lTempSwitch = mLiveSwitch.getSwitchSettings();
			// Ports are numbered from 1, so array entry i describes port i+1. The array must hold
			// at least getNumberOfPorts() entries.
			for(int lAPIndex = 0; lAPIndex < mLiveSwitch.getSwitchSettings().getNumberOfPorts(); ++lAPIndex){


				// Only APs whose reported state differs from the map's state are touched. Disabled
				// ones are removed at once. Enabled ones are collected so they can be registered
				// in the settings together.
				if(pAPsONOff[lAPIndex] != mLiveSwitch.getAP(lAPIndex + 1).isEnabled()){
					if(pAPsONOff[lAPIndex]){
						lAPsToEnableList.add(lAPIndex + 1);
						++lAPsToEnableCounter;
						lTempSwitch = mLiveSwitch.getSwitchSettings();
					}
					else{

						((ETVerificationMapPanel)mMapPanel).removeAP(
								mLiveSwitch, 
								mLiveSwitch.getAP(lAPIndex + 1)
						);
					}
				}
			}
			if(lAPsToEnableCounter > 0){
				int lAPsToEnableArray[] = new int[lAPsToEnableCounter];
				for(Integer lAPIndex : lAPsToEnableList){
					lAPsToEnableArray[lAPsToEnableIndex] = lAPIndex;
					 ++lAPsToEnableIndex;
				}
				lAPsToEnableIndex = 0;
				// The settings must know the new ports before they are placed, because the
				// placement below reads each port's stored X and Y from
				// getConnectedPortsSettings().
				lTempSwitch.addAPs(lAPsToEnableArray);

				//setting every AP on the map
				for(Integer lAPIndex : lAPsToEnableList){
					++lAPsToEnableIndex;

					// An X of -1 means the AP has no stored position yet.
					if(  ((APDBObj) lTempSwitch.getConnectedPortsSettings().get(lAPIndex)).getX() == -1  ){
						// New APs without a position are staggered from the visible top-left
						// corner by 10 along X and 5 along Y per AP. For example, the third new AP
						// is placed at +30, +15. This is done only when the unzoomed picture
						// exceeds 270 in both dimensions. Otherwise every such AP goes to +1, +1.
						if ( (mMapPanel.getPictureWidth()/mMapPanel.getEnlargeMultiplier() > 540.0/2)
								&&	(mMapPanel.getPictureHeight()/mMapPanel.getEnlargeMultiplier() > 540.0 /2) ){
							//this is a location known to be within this component's range
							mSwitchList.get(lTempSwitch.getName()).addAP(
									lAPIndex, 
									(new Double((mMapPanel.getVisibleStartX())/mMapPanel.getEnlargeMultiplier())).intValue() + 10*lAPsToEnableIndex, 
									(new Double((mMapPanel.getVisibleStartY())/mMapPanel.getEnlargeMultiplier())).intValue() + 5*lAPsToEnableIndex
							);
						}
						else{
							mSwitchList.get(lTempSwitch.getName()).addAP(
									lAPIndex, 
									(new Double((mMapPanel.getVisibleStartX())/mMapPanel.getEnlargeMultiplier())).intValue() + 1,
									(new Double((mMapPanel.getVisibleStartY())/mMapPanel.getEnlargeMultiplier())).intValue() + 1
							);
						}
					}
					else{
						mSwitchList.get(lTempSwitch.getName()).addAP(
								lAPIndex, 
								((APDBObj) lTempSwitch.getConnectedPortsSettings().get(lAPIndex)).getX(), 
								((APDBObj) lTempSwitch.getConnectedPortsSettings().get(lAPIndex)).getY()
						);
					}

					mSwitchList.get(lTempSwitch.getName()).getAP(lAPIndex).setOrder(mSwitchList.size());
					mSwitchList.get(lTempSwitch.getName()).getAP(lAPIndex).setEnlargeModifier(mMapPanel.getEnlargeMultiplier());
					mSwitchList.get(lTempSwitch.getName()).getAP(lAPIndex).setLocationForZoomModifier(mMapPanel.getLocationForZoomMultiplier());
					
					mShapeList.add(mSwitchList.get(lTempSwitch.getName()).getAP(lAPIndex));
					if (mMapPanel.getIconSizeMultiplier() != 1.0)
						mSwitchList.get(lTempSwitch.getName()).getAP(lAPIndex).setIconSizeMultiplier(mMapPanel.getIconSizeMultiplier(), true);
					
					if (mBlanketList != null && !mBlanketList.isEmpty()){ //adding coverage blankets for the new AP's radios
						final int MAX_NUMBER_OF_RADIOS = 4;
						ArrayList<Integer> mRadiosAlreadyFoundInCoverage = new ArrayList<Integer>();
						// Each blanket of the same switch and virtual switch yields a blanket for
						// the new AP on that radio. Each radio number is taken once, with at most
						// four radios. Blankets appended during this loop carry radio numbers
						// already recorded, so they are never matched again even though the bound
						// re-reads the list size.
						for(int lBlanketListIndex = 0; lBlanketListIndex < mBlanketList.size() && mRadiosAlreadyFoundInCoverage.size() < MAX_NUMBER_OF_RADIOS; ++lBlanketListIndex){
							if(mBlanketList.get(lBlanketListIndex).getAPComponent().getSwitchName().equals(mSwitchList.get(lTempSwitch.getName()).getAP(lAPIndex).getSwitchName())
									&& mBlanketList.get(lBlanketListIndex).getAPComponent().getVirtualSwitchNumber() == mSwitchList.get(lTempSwitch.getName()).getAP(lAPIndex).getVirtualSwitchNumber()
									&& !mRadiosAlreadyFoundInCoverage.contains(mBlanketList.get(lBlanketListIndex).getRadioNumber())
							){
								mBlanketList.add(
									new CoverageComponent(mSwitchList.get(lTempSwitch.getName()).getAP(lAPIndex), mBlanketList.get(lBlanketListIndex).getRadioNumber())
								);
								
								mRadiosAlreadyFoundInCoverage.add(mBlanketList.get(lBlanketListIndex).getRadioNumber());
							}
						}
						
						mRadiosAlreadyFoundInCoverage.clear();
						mRadiosAlreadyFoundInCoverage = null;
					}
				}				
				lAPsToEnableList.clear();
			}
			lTempSwitch = null;
			lAPsToEnableList = null;

			mMapPanel.refresh(false);
		}catch(Exception e){/*if any exception happens here - do not  again crash or hang the program*/}
	}

	/**
	 * associates a station to the tool, from received Station Associaton syslog message.
	 * @param pMACAddress - the station's MAC Address in the radio
	 * @param pAssociationID - the station's Association ID in the radio
	 * @param pChannel - the station's Channel in the radio
	 * @see SyslogStationData
	 * @see SyslogDisassociation
	 */
	private synchronized void associateStation(String pMACAddress, int pAssociationID, int pChannel){
		
		//registering the association in the settings
		if (((VerificationSettingsDB) getToolSettingsDBInstance()).associateStation(pMACAddress, pAssociationID) == -999){
			// The settings report -999 when the association ID already belongs to another station.
			// This is logged but the association still proceeds.
			ErrorLogger.getInstance().critical("ETValdaTec - associateStation - association ID " + pAssociationID + " for "
					+ pMACAddress + " belongs " + "to another station ",
					getProjectType());
		}

		if (mLiveSwitch == null){ 
			ErrorLogger.getInstance().critical("ETValdaTec - associateStation - the global attribute mLiveSwitch is missing, " +
					"can't associate station if there is no live switch to associate to",
					getProjectType());
		}else{
			if (mLiveSwitch.getStation(pMACAddress) != null){ //if the stations already exists in the map
				mLiveSwitch.getStation(pMACAddress).associate(pAssociationID);
			}
			else { //if the station doesn't yet exist in the map
				int lInitialStationXLocation, lInitialStationYLocation;
				// A station with no stored position starts 60 unzoomed units inside the visible
				// top-left corner. Example: visible start X of 200 at enlarge 2 gives 100+60 =
				// 160. This applies only when the unzoomed picture exceeds 40 in both dimensions;
				// otherwise it starts at 1, 1.
				if ((mMapPanel.getPictureWidth()/mMapPanel.getEnlargeMultiplier() > 80.0/2)
						&&	(mMapPanel.getPictureHeight()/mMapPanel.getEnlargeMultiplier() > 80.0 /2)) {
					lInitialStationXLocation = (new Double((mMapPanel.getVisibleStartX())/mMapPanel.getEnlargeMultiplier())).intValue() + 60;
					lInitialStationYLocation = (new Double((mMapPanel.getVisibleStartY())/mMapPanel.getEnlargeMultiplier())).intValue() + 60;
				}
				else {
					//this is a location known to be within this component's range
					lInitialStationXLocation = 1;
					lInitialStationYLocation = 1;
				}

				//first need to create a new StationComponent object and to add it to the DeploymentSwitchComponent's table
				final StationDBObj lNewStationDBObj = new StationDBObj(pMACAddress,
						(Date)((VerificationSettingsDB)getToolSettingsDBInstance()).getKnownStationsList().get(pMACAddress), pAssociationID,	
						lInitialStationXLocation, lInitialStationYLocation);
				StationComponent lNewStationComponent = new StationComponent(Globals.STATION_IMAGE, 0.6, 
						mMapPanel.getEnlargeMultiplier(), mMapPanel.getLocationForZoomMultiplier(), 
						lNewStationDBObj, mLiveSwitch.getSwitchSettings(), getProjectType());
				
				if (mMapPanel.getIconSizeMultiplier() != 1.0)
					lNewStationComponent.setIconSizeMultiplier(mMapPanel.getIconSizeMultiplier(), true);

				// A new station is always tracked by the live switch, but it appears on the map
				// only when its MAC Address was manually requested. The request is then consumed.
				if (mLiveSwitch.addStation(lNewStationComponent)){
					//if the station was manually requested, it is shown on the map now
					if (isStationManuallyRequested(pMACAddress)){
						mShapeList.add(lNewStationComponent);
						removeManualMACAddress(pMACAddress);
					}
				}
			}
		}
		
		// This covers a station that already existed on the switch before it was requested.
		// Checking contains keeps it from being added to the shape list twice.
		if ((mLiveSwitch != null) && (mLiveSwitch.getStation(pMACAddress) != null) 
				&& isStationManuallyRequested(pMACAddress)
				&& !mShapeList.contains(mLiveSwitch.getStation(pMACAddress)) ){
			mShapeList.add(mLiveSwitch.getStation(pMACAddress));
			removeManualMACAddress(pMACAddress);
		}
		
		//dirty sweeping of variables
		final StationDBObj lNewStationDBObj = null;
		final StationComponent lNewStationComponent = null;

		mMapPanel.refresh(false);
	}

	/**
	 * Disassociates a station
	 * @param pMACAddress - the station's MAC Address in the radio
	 * @param pAssociationID - the station's Association ID in the radio
	 * @see SyslogStationData
	 * @see SyslogDisassociation
	 */
	private synchronized void disAssociateStation(String pMACAddress, int pAssociationID){
		//removing the association from the settings
		((VerificationSettingsDB) getToolSettingsDBInstance()).disassociateStation(pMACAddress);

		if (mLiveSwitch == null){ 
			ErrorLogger.getInstance().critical("ETValdaTec - disAssociateStation - the global attribute mLiveSwitch is missing, " +
					"can't disassociate station if there is no live switch to disassociate from",
					getProjectType());
		}
		else{
			if (mLiveSwitch.getStation(pMACAddress) != null){ //if the stations already exists in the map
				mLiveSwitch.getStation(pMACAddress).disassociate(pAssociationID);
			}
			else { //if the station doesn't yet exist in the map
				int lInitialStationXLocation, lInitialStationYLocation;
				if ((mMapPanel.getPictureWidth()/mMapPanel.getEnlargeMultiplier() > 80.0/2)
						&&	(mMapPanel.getPictureHeight()/mMapPanel.getEnlargeMultiplier() > 80.0 /2)) {
					lInitialStationXLocation = (new Double((mMapPanel.getVisibleStartX())/mMapPanel.getEnlargeMultiplier())).intValue() + 60;
					lInitialStationYLocation = (new Double((mMapPanel.getVisibleStartY())/mMapPanel.getEnlargeMultiplier())).intValue() + 60;
				}
				else {
					//this is a location known to be within this component's range
					lInitialStationXLocation = 1;
					lInitialStationYLocation = 1;
				}

				//first need to create a new StationComponent object and to add it to the DeploymentSwitchComponent's table
				final StationDBObj lNewStationDBObj = new StationDBObj(pMACAddress,
						(Date)((VerificationSettingsDB)getToolSettingsDBInstance()).getKnownStationsList().get(pMACAddress), pAssociationID,	
						lInitialStationXLocation, lInitialStationYLocation);
				StationComponent lNewStationComponent = new StationComponent(Globals.STATION_IMAGE, 0.6, 
						mMapPanel.getEnlargeMultiplier(), mMapPanel.getLocationForZoomMultiplier(), 
						lNewStationDBObj, mLiveSwitch.getSwitchSettings(), getProjectType());
				
				if (mMapPanel.getIconSizeMultiplier() != 1.0)
					lNewStationComponent.setIconSizeMultiplier(mMapPanel.getIconSizeMultiplier(), true);

				// A disassociation for a MAC Address that has no station yet still creates one. It
				// is marked disassociated before the switch receives it.
				lNewStationComponent.disassociate(pAssociationID);

				if (mLiveSwitch.addStation(lNewStationComponent)){
					//if the station was manually requested, it is shown on the map now
					if (isStationManuallyRequested(pMACAddress)){
						mShapeList.add(lNewStationComponent);
						removeManualMACAddress(pMACAddress);
					}
				}
			}
		}

		if ((mLiveSwitch != null) && (mLiveSwitch.getStation(pMACAddress) != null) && isStationManuallyRequested(pMACAddress) 
				&& !mShapeList.contains(mLiveSwitch.getStation(pMACAddress)) ){
			mShapeList.add(mLiveSwitch.getStation(pMACAddress));
			removeManualMACAddress(pMACAddress);
		}
		

		//dirty sweeping of variables
		final StationDBObj lNewStationDBObj = null;
		final StationComponent lNewStationComponent = null;

		mMapPanel.refresh(false);
	} 

	/**
	 * manage received Station Data syslog messages.
	 * @param pMACAddress - Station's MAC Address
	 * @param pAssociationID - Station's stored Association ID
	 * @param pDownloadedPackets - Packets downloaded by the station
	 * @param pUploadedPackets - Packets uploaded by the station
	 * @param pDownloadedBytes - Bytes downloaded by the station
	 * @param pUploadedBytes - Bytes uploaded by the station
	 * @see SyslogStationData
	 */
	public synchronized void manageStationData(String pMACAddress, int pAssociationID, long pDownloadedPackets, long pUploadedPackets, long pDownloadedBytes, long pUploadedBytes){
		// Associating first ensures the station exists on the live switch before its counters are
		// added below.
		associateStation(pMACAddress,pAssociationID, NO_CHANNEL_FOR_ASSOCIATION); //the station is made to be associated if it wasn't already - because station data means it's connected
		
		((VerificationSettingsDB)getToolSettingsDBInstance()).setLastTrasmissionAboutStation(pMACAddress);

		// The last transmission time is recorded before this point and read back into the message.
		if (mLiveSwitch == null){ 
			ErrorLogger.getInstance().critical("ETValdaTec - manageStationData - the global attribute mLiveSwitch is missing, " +
					"can't manage station if there is no live switch to go to to manage the station's data",
					getProjectType());
		}
		else mLiveSwitch.getStation(pMACAddress).addMessage(
				((VerificationSettingsDB)getToolSettingsDBInstance()).getLastTrasmissionAboutStation(pMACAddress), 
				pAssociationID,	pUploadedPackets, pDownloadedPackets, pUploadedBytes, pDownloadedBytes);
	}

	/**
	 * Sets an AP's received traffic, from an AP Status message.
	 * @param pPortNumber - The AP's port number
	 * @param pRadioNumber - The radio number
	 * @param pDownloadedPackets - The AP's downloaded packet 
	 * @param pUploadedPackets - The AP's uploaded packet 
	 * @param pDownloadedBytes - The AP's downloaded byte
	 * @param pUploadedBytes - The AP's uploaded bytes 
	 * @see SyslogAPSlotStatus
	 */
	public synchronized void setAPTraffic(int pPortNumber, int pRadioNumber, long pDownloadedPackets, long pUploadedPackets, long pDownloadedBytes, long pUploadedBytes){

		if (mLiveSwitch == null){ 
			ErrorLogger.getInstance().critical("ETValdaTec - setAPTraffic - the global attribute mLiveSwitch is missing, " +
					"can't manage AP traffic if there is no live switch to go to to manage the AP",
					getProjectType());
		}else{ 
			// The AP is looked up directly by port number. A port with no AP on the live switch
			// throws, and update logs it.
			mLiveSwitch.getAP(pPortNumber).setTrafficInformation(pRadioNumber, pDownloadedPackets, pUploadedPackets, pDownloadedBytes, pUploadedBytes);
		}
	}

	/**
	 * Sets the last heard RSSI of an associated station from a received RSSI part message
	 * @param pRadioNumber - the radio number the RSSI was taken on
	 * @param pAssociationID - the station's association ID
	 * @param pPortNumber - the port number of the AP that heard the station
	 * @param pRSSI - the RSSI value
	 * @see SyslogRSSI
	 */
	public synchronized void manageRSSIPartMessage(int pRadioNumber, int pAssociationID, int pPortNumber, int pRSSI) {	
		// RSSI parts are keyed by association ID and mapped to the station's MAC Address through
		// the settings. Parts for unknown IDs are only logged.
		if (VerificationSettingsDB.getInstance().isStationAssociated(pAssociationID))
		{
			(mLiveSwitch.getStation(VerificationSettingsDB.getInstance().getStationMACAddress(pAssociationID))).setLastHeardRSSI(pRadioNumber, pPortNumber, pRSSI);
			VerificationSettingsDB.getInstance().setLastTrasmissionAboutStation(VerificationSettingsDB.getInstance().getStationMACAddress(pAssociationID));
		}
		else {
			ErrorLogger.getInstance().info("ETValdaTec - manageRSSIPartMessage - the Station's MAC Address is missing from " +
					"VerificationSettingsDB's Association IDs table thus disabling the tool from actually handling the RSSI message " +
					"- the Key to the Station's RSSI table is the Sataion's MAC Address",
					getProjectType());
		}
		// The map is refreshed once per RSSI part, not once per message.
		mMapPanel.refresh(false);
	}

	/**
	 * manage Received winner APs
	 * @param pSyslogMessage - the winners message, mapping each station's association ID to its winner AP
	 * @see SyslogSelectedWinners
	 */
	private synchronized void manageWinnerAPs(SyslogMessagePersistance pSyslogMessage){
		// The winners of this radio are cleared first. A message with no entries therefore leaves
		// that radio with no winners at all.
		mLiveSwitch.clearStationsToWinnerAPsList(((SyslogSelectedWinners)pSyslogMessage).getRadioNumber());
		// Keys are association IDs. Each value is the winner AP passed to the live switch.
		if (!pSyslogMessage.getValues().isEmpty()){
			Enumeration<Integer> lStationsList = pSyslogMessage.getValues().keys();
			int lTempStationAssociationID;
			String lTempStationMACAddress;
			while (lStationsList.hasMoreElements()){
				lTempStationAssociationID = (Integer)lStationsList.nextElement();

				if (VerificationSettingsDB.getInstance().isStationAssociated(lTempStationAssociationID)){
					lTempStationMACAddress = VerificationSettingsDB.getInstance().getStationMACAddress(lTempStationAssociationID);
					mLiveSwitch.addStationToWinnerAPAssociation(lTempStationMACAddress, (Integer)pSyslogMessage.getValues().get(lTempStationAssociationID),
							((SyslogSelectedWinners)pSyslogMessage).getRadioNumber());

					//in follow up mode the station is moved near its winner AP
					if (mStationToWinnerAPFollowUp) {
						// The winner is read back from the live switch, so the station follows
						// whatever the switch now holds for it.
						relocateStationNearAP(mLiveSwitch.getStation(lTempStationMACAddress), mLiveSwitch.getStationWinnerAP(lTempStationMACAddress));
					}

				}else ErrorLogger.getInstance().info("ETValdaTec - manageWinnerAPs - the Station's MAC Address is missing from " +
						"VerificationSettingsDB's Association IDs table thus disabling the tool from actually handling the Winner AP message " +
						"- the Key to the Station's RSSI table is the Sataion's MAC Address",
						getProjectType());
			}
		}

		mMapPanel.refresh(false);
	}

	/**
	 * moves a station near the AP that was elected as its winner AP, while staying within the picture's borders
	 * @param pStation The station component object
	 * @param pAP the AP component object of the winner AP
	 */
	private synchronized void relocateStationNearAP(StationComponent pStation, APComponent pAP) {

		//the station is placed on the side of the AP that faces the picture's center
		int lX = - (new Double(Math.signum(pAP.getX() - pStation.getStationSettings().getAssociationID() - (mMapPanel.getPictureWidth() / 2.0)) * (SELECT_STATIONS_INSET_X + pStation.getStationSettings().getAssociationID()*20) * mMapPanel.getEnlargeMultiplier())).intValue();
		// The offset grows by 20 per association ID. Stations that share a winner AP therefore
		// land at different distances from it. When the AP sits exactly on the picture's
		// horizontal center, signum is 0, so the station goes to the right side instead.
		if (lX == 0)
			lX = (new Double((SELECT_STATIONS_INSET_X + pStation.getStationSettings().getAssociationID()*20) * mMapPanel.getEnlargeMultiplier())).intValue();
		// The offset is added to the AP's X and the sum is divided by the AP's zoom modifier,
		// turning it into the unzoomed coordinate that moveTo expects.
		lX = (new Double((lX + pAP.getX())/pAP.getLocationForZoomModifier().doubleValue())).intValue();
		// Example with enlarge 1, zoom modifier 1, picture 1000 wide, AP at (700, 300) and
		// association ID 2: signum(700-2-500) is 1, so X becomes 700-110 = 590 and Y becomes
		// 300-40 = 260. Both are then clamped to [0, picture size minus 15] in unzoomed units.
		pStation.moveTo( 
				Math.max(Math.min(lX, (new Double((mMapPanel.getPictureWidth() - 15) / mMapPanel.getEnlargeMultiplier())).intValue()), 0), 
				Math.min(Math.max((new Double((pAP.getY() - pStation.getStationSettings().getAssociationID()*20)/pAP.getLocationForZoomModifier().doubleValue())).intValue(), 0),
						(new Double((mMapPanel.getPictureHeight() - 15) / mMapPanel.getEnlargeMultiplier())).intValue()));
	}

	//*****************************************************//
	/** Select Stations To Show On Map Methods   **********/ 
	//*****************************************************//

	/**
	 * Opens a dialog, where the user can select the Stations that the tool should show 
	 * on the map.
	 */
	public void selectMACAddresses(){
		// The flag blocks re-entry only while this method runs. The dialog is modal, so
		// setVisible(true) below blocks until it closes.
		if (!mInTheMiddleOfLoadingSetStationsPanel){
			mInTheMiddleOfLoadingSetStationsPanel = true;
			if (mLiveSwitch == null){
				UISimpleDialog.showError(this, Messages.getString("SelectStations.Error.ListenToSwitchBeforeStations"));
			}
			else{
				if (((VerificationSettingsDB)getToolSettingsDBInstance()).getKnownStationsList().isEmpty()){
					UISimpleDialog.showWarning(this, Messages.getString("SelectStations.Warning.ThereAreNoKnownStationsAtThisMoment"));
				}
	
				JFrame lTempFrame = new JFrame();
				lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	
				lTempFrame.setPreferredSize(new Dimension(740, 490));
				lTempFrame.setSize(new Dimension(740, 490));
				lTempFrame.setEnabled(true);
				lTempFrame.setTitle(Messages.getString("SelectStations.FrameName"));
				lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
				final UISelectStationsPanel lSelectStationsPanel = new UISelectStationsPanel(lTempFrame, getProjectType());
	
				final UIDialog lTempDialog = new UIDialog(lTempFrame, Messages.getString("SelectStations.FrameName"), true, false);
	
				lTempDialog.setPanel(lSelectStationsPanel);
	
				//setting the saved location of the dialog
				if (VerificationSettingsDB.getInstance().getSelectStationsLocation().x != -1){
					// A saved X of -1 means no location was saved. The default places the dialog
					// 70 left of and 70 above the screen center.
					lTempDialog.setLocation(VerificationSettingsDB.getInstance().getSelectStationsLocation());
				}
				else{ //no location was saved
					lTempDialog.setLocation
					((new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth())).intValue() / 2 - SELECT_STATIONS_INSET_X,
							(new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight())).intValue() / 2 - SELECT_STATIONS_INSET_Y);
				}
				//remembering the dialog's location when it is moved
				lTempDialog.addComponentListener(new ComponentListener(){
					public void componentHidden(ComponentEvent e) {;}
	
					public void componentMoved(ComponentEvent e) {
						VerificationSettingsDB.getInstance().setSelectStationsLocation(e.getComponent().getLocation()); //returns Point
					}
	
					public void componentResized(ComponentEvent e) {;}
	
					public void componentShown(ComponentEvent e) {;}
				});
	
				lTempDialog.setAlwaysOnTop(true);
				lTempDialog.pack();
	
				lTempDialog.setVisible(true);
				// Button 1 is re-shown, with an error, until a row is selected and any manual MAC
				// Address is well formed. Any other button ends the loop.
				while (lTempDialog.getPressedButton() == 1  
						&& (!lSelectStationsPanel.wasRowSelected()  
								|| (lSelectStationsPanel.manualMACAddressSelected() 
										&& !lSelectStationsPanel.manualMACAddresIsLegal()) )
				){
					if ( lSelectStationsPanel.manualMACAddressSelected() &&  !lSelectStationsPanel.manualMACAddresIsLegal() ){
						lTempDialog.showErrorMessageOnActivation(Messages.getString("SelectStations.Error.SelectedMACAddressFormatIsIllegal"));
						lTempDialog.setFocusOnCancel();
						lTempDialog.setVisible(true);
					}
					else if (!lSelectStationsPanel.wasRowSelected()){
						lTempDialog.showErrorMessageOnActivation(Messages.getString("SelectStations.Error.SelectStationOrPressCancelMessage"));
						lTempDialog.setFocusOnCancel();
						lTempDialog.setVisible(true);
					}
				}
	
				if (lTempDialog.getPressedButton() == 1 && mLiveSwitch != null){ //when pressing on OK we have to delete any MAC address requests which were there before
	
					// Earlier pending requests are dropped, so only this selection stays pending.
					clearManualMACAddressesList();
	
					// A known MAC Address with an association number other than -1 gets a station
					// at once. A known MAC Address that still has no station, and any unknown one,
					// becomes a pending request that association adds to the map later.
					for (String lMACAddressIrerator : lSelectStationsPanel.getSelectedMACAddresses()){
						if (	((VerificationSettingsDB)getToolSettingsDBInstance()).getKnownStationsList().containsKey(lMACAddressIrerator)
								){ //then the MAC address is known from the known station list
	
	
							//creating the station if it wasn't yet added and it has an association number
							if ((mLiveSwitch.getStation(lMACAddressIrerator) == null)
									&& 
									(VerificationSettingsDB.getInstance().getStationAssociationNumber(lMACAddressIrerator) != -1)
									){
	
								int lInitialStationXLocation, lInitialStationYLocation;
								if ((mMapPanel.getPictureWidth()/mMapPanel.getEnlargeMultiplier() > 80.0/2)
										&&	(mMapPanel.getPictureHeight()/mMapPanel.getEnlargeMultiplier() > 80.0 /2))
								{
									lInitialStationXLocation = (new Double((mMapPanel.getVisibleStartX())/mMapPanel.getEnlargeMultiplier())).intValue() + 60;
									lInitialStationYLocation = (new Double((mMapPanel.getVisibleStartY())/mMapPanel.getEnlargeMultiplier())).intValue() + 60;
								}
								else{
									//this is a location known to be within this component's range
									lInitialStationXLocation = 1;
									lInitialStationYLocation = 1;
								}
	
	
								//first need to create a new StationComponent object and to add it to the DeploymentSwitchComponent's table
								final StationDBObj lNewStationDBObj = new StationDBObj(lMACAddressIrerator,
										(Date)((VerificationSettingsDB)getToolSettingsDBInstance()).getKnownStationsList().get(lMACAddressIrerator), 
										VerificationSettingsDB.getInstance().getStationAssociationNumber(lMACAddressIrerator),	
										lInitialStationXLocation, lInitialStationYLocation);
								StationComponent lNewStationComponent = new StationComponent(Globals.STATION_IMAGE, 0.6,
										mMapPanel.getEnlargeMultiplier(), mMapPanel.getLocationForZoomMultiplier(), 
										lNewStationDBObj, mLiveSwitch.getSwitchSettings(), getProjectType());
								
								if (mMapPanel.getIconSizeMultiplier() != 1.0)
									lNewStationComponent.setIconSizeMultiplier(mMapPanel.getIconSizeMultiplier(), true);
	
								mLiveSwitch.addStation(lNewStationComponent);
							}
	
							//now checking if the station is already in the map, and if not - adding it to the map
							if ((mLiveSwitch.getStation(lMACAddressIrerator) != null)){
	
								if (!mShapeList.contains(mLiveSwitch.getStation(lMACAddressIrerator))){
									mLiveSwitch.getStation(lMACAddressIrerator).setLocationForZoomModifier(mMapPanel.getLocationForZoomMultiplier());
									mLiveSwitch.getStation(lMACAddressIrerator).setEnlargeModifier(mMapPanel.getEnlargeMultiplier());
									if (mMapPanel.getIconSizeMultiplier() != 1.0)
										mLiveSwitch.getStation(lMACAddressIrerator).setIconSizeMultiplier(mMapPanel.getIconSizeMultiplier(), true);							
									
									mShapeList.add(mLiveSwitch.getStation(lMACAddressIrerator));
								}
							}
							else{
								addManualMACAddress(lMACAddressIrerator);
							}
						}
						else addManualMACAddress(lMACAddressIrerator);
					}
				}
				lTempFrame.dispose();
			}
	
			mInTheMiddleOfLoadingSetStationsPanel = false;
		}
		mMapPanel.refresh(false);
	}
	
	public void manageKnownStations() {
		// The select stations flag is only read here. While that dialog is loading, this dialog is
		// not opened, but the map is still refreshed.
		if (!mInTheMiddleOfLoadingSetStationsPanel){

			if (((VerificationSettingsDB)getToolSettingsDBInstance()).getKnownStationsList().isEmpty()){
				UISimpleDialog.showWarning(this, Messages.getString("SelectStations.Warning.ThereAreNoKnownStationsAtThisMoment"));
			}
			else {

				JFrame lTempFrame = new JFrame();
				lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

				lTempFrame.setPreferredSize(new Dimension(740, 490));
				lTempFrame.setSize(new Dimension(740, 490));
				lTempFrame.setEnabled(true);
				lTempFrame.setTitle(Messages.getString("SelectStations.FrameName"));
				lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
				final UIKnownStationsManager lKnownStationsManagerPanel = new UIKnownStationsManager(lTempFrame, getProjectType());

				final UIDialog lTempDialog = new UIDialog(lTempFrame, Messages.getString("SelectStations.FrameName"), true, false);

				lTempDialog.setPanel(lKnownStationsManagerPanel);

				//setting the saved location of the dialog
				if (VerificationSettingsDB.getInstance().getManageKnownStationsLocation().x != -1) {
					lTempDialog.setLocation(VerificationSettingsDB.getInstance().getManageKnownStationsLocation());
				}
				else { //no location was saved
					lTempDialog.setLocation
					((new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth())).intValue() / 2 - SELECT_STATIONS_INSET_X,
							(new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight())).intValue() / 2 - SELECT_STATIONS_INSET_Y);
				}
				//remembering the dialog's location when it is moved
				lTempDialog.addComponentListener(new ComponentListener(){
					public void componentHidden(ComponentEvent e) {;}

					public void componentMoved(ComponentEvent e) {
						VerificationSettingsDB.getInstance().setManageKnownStationsLocation(e.getComponent().getLocation()); //returns Point
					}

					public void componentResized(ComponentEvent e) {;}

					public void componentShown(ComponentEvent e) {;}
				});

				lTempDialog.setAlwaysOnTop(true);
				lTempDialog.pack();

				lTempDialog.setVisible(true);

			}
		}
		mMapPanel.refresh(false);
	}
	
	
	/******************************************************************/
	/** Manual MAC Addresses requests Vector handling Methods  *******/ 
	/*****************************************************************/
	/**
	 * get the list of requests of manual MAC Addressess
	 * @return Vector<String> - the list
	 */
	synchronized private Vector<String> getManualMACAddressList(){
		return mManualMACAddressList;
	}

	/**
	 * is the MAC Address one of the manually requested MAC Addresses
	 * @param pMACAddress - the MAC Address to test
	 * @return true if station is manually requested
	 */
	synchronized private boolean isStationManuallyRequested(String pMACAddress){
		return (getManualMACAddressList().contains(pMACAddress));
	}

	/**
	 * clear the list of manually requested MAC Addresses
	 */
	synchronized private void clearManualMACAddressesList(){
		getManualMACAddressList().clear();
	}

	/**
	 * remove a manually requested MAC Address
	 * @param pMACAddress - the MAC Address to remove
	 */
	synchronized private void removeManualMACAddress(String pMACAddress){
		if (isStationManuallyRequested(pMACAddress))
			getManualMACAddressList().remove(pMACAddress);
	}

	/**
	 * Add a manually requested MAC Address
	 * @param pMACAddress - the MAC Address to add
	 */
	synchronized private void addManualMACAddress(String pMACAddress){
		// A MAC Address is added only when absent, so the list never holds duplicates.
		if (!isStationManuallyRequested(pMACAddress))
			getManualMACAddressList().add(pMACAddress);
	}
	
	/*****************************************/
	/** Tool Bar Buttons Methods ************/ 
	/***************************************/
	/**
	 * change the toolbar buttons according to given enlargment settings
	 * @param pEnlargeIcons - enlarges the icons
	 */
	@Override
	public void changeToolBarIconsSize(boolean pEnlargeIcons){
		// The old icon images are flushed before they are replaced, releasing their cached image
		// data.
		super.changeToolBarIconsSize(pEnlargeIcons);

		((ImageIcon)mButtonLowDataRate.getIcon()).getImage().flush();
		((ImageIcon)mButtonSaveRSSI.getIcon()).getImage().flush();
		((ImageIcon)mButtonRemoveRSSI.getIcon()).getImage().flush();

		// The separator and the three verification buttons follow the same 32/24 icon sizes as the
		// inherited buttons.
		if (pEnlargeIcons){
			mButtonSeparator3.setIcon(Globals.SEPARATOR32_IMAGE);
			mButtonLowDataRate.setIcon(Globals.NO_DATA_RATE32_IMAGE);
			mButtonSaveRSSI.setIcon(Globals.RSSI32_IMAGE);
			mButtonRemoveRSSI.setIcon(Globals.REMOVE_RSSI32_IMAGE);
		}
		else{
			mButtonSeparator3.setIcon(Globals.SEPARATOR24_IMAGE);
			mButtonLowDataRate.setIcon(Globals.NO_DATA_RATE24_IMAGE);
			mButtonSaveRSSI.setIcon(Globals.RSSI24_IMAGE);
			mButtonRemoveRSSI.setIcon(Globals.REMOVE_RSSI24_IMAGE);
		}
	}

	/************************************************/
	/** Map Functionality Methods  *******************/ 
	/************************************************/

	/**
	 * Opens the rescale dialog and rescales the map according to the user's choice.
	 */
	@Override
	public void rescale(){
		Boolean lIsArea, lIsMeters;
		if (VerificationSettingsDB.getInstance().getAreaOrDistance().equals(Consts.AREA_STRING))
			lIsArea = true;
		else lIsArea = false;
		if (VerificationSettingsDB.getInstance().getForcedRadiusMetersOrFeetString().equals(Consts.METERS_STRING))
			lIsMeters = true;
		else lIsMeters = false;

		JFrame lTempFrame = new JFrame(RESCALE_SELECTION_FRAME_NAME);
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		lTempFrame.setPreferredSize(RESCALE_DIMENSION_SIZE);
		lTempFrame.setSize(RESCALE_DIMENSION_SIZE);
		lTempFrame.setEnabled(true);
		lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());

		final UIRescale lRescalePanel = new UIRescale(lTempFrame, lIsArea, lIsMeters, false, 2);
		final UIDialog lTempDialog = new UIDialog(lTempFrame, RESCALE_SELECTION_FRAME_NAME, true, false);
		lTempDialog.setPanel(lRescalePanel);
		lTempDialog.setAlwaysOnTop(true);

		lTempDialog.setPreferredSize(RESCALE_DIMENSION_SIZE);
		lTempDialog.setSize(RESCALE_DIMENSION_SIZE);
		lTempDialog.pack();

		// Unlike the other dialogs, the rescale dialog is centered on the screen using its packed
		// size.
		int lTempDialogXLocation = (new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth())).intValue();
		lTempDialogXLocation /= 2;
		lTempDialogXLocation -= ((int)lTempDialog.getWidth() / 2) ;
		int lTempDialogYLocation = (new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight())).intValue();
		lTempDialogYLocation /= 2;
		lTempDialogYLocation -= ((int)lTempDialog.getHeight() / 2) ;

		//setting the saved location of the dialog
		if (VerificationSettingsDB.getInstance().getRescaleLocation().x != -1){
			lTempDialog.setLocation(VerificationSettingsDB.getInstance().getRescaleLocation());
		}
		else{ //no location was saved
			lTempDialog.setLocation(lTempDialogXLocation, lTempDialogYLocation);
		}
		//remembering the dialog's location when it is moved
		lTempDialog.addComponentListener(new ComponentListener(){
			public void componentHidden(ComponentEvent e) {;}

			public void componentMoved(ComponentEvent e) {
				VerificationSettingsDB.getInstance().setRescaleLocation(e.getComponent().getLocation()); //returns Point
			}

			public void componentResized(ComponentEvent e) {;}

			public void componentShown(ComponentEvent e) {;}
		});

		// The settings are written before the map is rescaled, so the next dialog opens with the
		// last choice.
		lRescalePanel.setIsRescaleAction(VerificationSettingsDB.getInstance().getIsRescaleAction());

		lTempDialog.setVisible(true);
		if (lTempDialog.getPressedButton() == 1){
			String lAreaOrDistance = lRescalePanel.getAreaOrDistance();
			String lMetersOrFeet = lRescalePanel.getMetersOrFeet();
			VerificationSettingsDB.getInstance().setAreaOrDistance(lAreaOrDistance);
			VerificationSettingsDB.getInstance().setForcedRadiusMetersOrFeetString(lMetersOrFeet);
			VerificationSettingsDB.getInstance().setIsRescaleAction(lRescalePanel.isRescaleAction());
			mMapPanel.rescale(lAreaOrDistance, lMetersOrFeet, lRescalePanel.isRescaleAction());
		}
	}
	
	/**
	 * Toggles the spectrum coverage palette. When turned on, a dialog lets the user choose the switch, radio and
	 * station whose recorded RSSIs are drawn on the map.
	 */
	@Override
	public void drawPalette() {
		final JFrame lTempFrame = new JFrame();
		boolean lNoAPsFound = true;
		final Hashtable<String, SwitchDBObj> lSwitchFullList = getToolSettingsDBInstance().getSwitchDBList();
		Enumeration<String> lSwitchNameList = lSwitchFullList.keys();
		// The flag is toggled first, so the same call either opens the chooser or turns the
		// palette off.
		mDrawPalette = !mDrawPalette; //toggling the palette drawing on and off
		
		if (mDrawPalette){ 
			if (mLiveSwitch != null){
				((ETVerificationMapPanel)mMapPanel).stopListenToSwitch(false);
			}
			
			// While the chooser is open, syslog messages are ignored and the parser sleeps longer.
			// Both are restored at the end of this method on every path.
			mHandleSyslogMessages = false;

			if ((((ETVerificationMapPanel)mMapPanel).getSyslogParser() != null) && (mLiveSwitch != null)){
				((ETVerificationMapPanel)mMapPanel).getSyslogParser().setSleepTime(true, 1000);
			}

			mDrawBlankets = false;

			// This is reset so that closing the modal dialog without OK or Apply turns the palette
			// back off once setVisible returns.
			mAlreadyPressedOKOrApplyForSpectrumMap = false;

			// The scan stops at the first switch with a connected port. Without any, no chooser is
			// shown.
			while(lSwitchNameList.hasMoreElements() && lNoAPsFound){
				String lTempSwitchName = (String)lSwitchNameList.nextElement();
				if (lSwitchFullList.get(lTempSwitchName).getNumberOfConnectedPorts() > 0)
					lNoAPsFound = false;
			}
			
			if (lNoAPsFound){
				UISimpleDialog.showMessage(this, Messages.getString("ChooseRSSISetForSpectrumCoverage.NoNeedToLoadSinceThereArentAnyAPsConnected"));
			}
			else{

				lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	
				lTempFrame.setPreferredSize(new Dimension(740,490));
				lTempFrame.setSize(new Dimension(740,490));
				lTempFrame.setEnabled(true);
				lTempFrame.setTitle(CHOOSE_RADIO_FOR_SWITCH_FRAME_NAME);
				lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
	
	
				// A previous selection pre-fills the chooser. Before the first successful
				// selection, the default chooser is used.
				if (mLastSelectedSwitchForSpectrumCoverage == null)
					mChooseRSSISetForSpectrumCoverage = new UIChooseRSSISetForSpectrumCoverage(lTempFrame, getProjectType());
				else{
					mChooseRSSISetForSpectrumCoverage = new UIChooseRSSISetForSpectrumCoverage(
							lTempFrame, 
							mLastSelectedSwitchForSpectrumCoverage, 
							mLastSelectedVirtualSwitchForSpectrumCoverage,
							mLastSelectedRadioForSpectrumCoverage,
							mLastSelectedStationForSpectrumCoverage,
							getProjectType()
					);
				}
				final UIDialog lTempDialog = new UIDialog(lTempFrame, Messages.getString("ChannelSwitchChannelSelection.ChannelSwitchChannelSelectionMainPanel"), true, true);
				lTempDialog.setPanel(mChooseRSSISetForSpectrumCoverage);
	
				//setting the saved location of the dialog
				if (((VerificationSettingsDB)getToolSettingsDBInstance()).getSelectMapTypeLocation().x != -1){
					lTempDialog.setLocation(((VerificationSettingsDB)getToolSettingsDBInstance()).getSelectMapTypeLocation());
				}
				else{ //no location was saved
					lTempDialog.setLocation((new Double(mMainMenuDesktopPane.getLocationOnScreen().getX() + 70)).intValue(), 
							(new Double(mMainMenuDesktopPane.getLocationOnScreen().getY() + 70)).intValue());
				}
				//remembering the dialog's location when it is moved
				lTempDialog.addComponentListener(new ComponentListener(){
					public void componentHidden(ComponentEvent e) {;}
	
					public void componentMoved(ComponentEvent e) {
						((VerificationSettingsDB)getToolSettingsDBInstance()).setSelectMapTypeLocation(e.getComponent().getLocation());
					}
	
					public void componentResized(ComponentEvent e) {;}
	
					public void componentShown(ComponentEvent e) {;}
				});
	
				lTempDialog.setAlwaysOnTop(true);
				lTempDialog.pack();
	
	
				lTempFrame.setResizable(false);
				lTempDialog.setResizable(false);
	
				lTempDialog.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent pEvent){
						ArrayList<ShapeComponent> lAPsForSpectrumCoverage = new ArrayList<ShapeComponent>();
						// Buttons 1 and 3 request the map. A missing row or a station with no
						// recorded RSSIs re-shows the dialog with an error.
						if (lTempDialog.getPressedButton() == 1 
								|| lTempDialog.getPressedButton() == 3) //OK or APPLY was pressed => the spectrum map is requested
						{
							mAlreadyPressedOKOrApplyForSpectrumMap = true;
							if (!mChooseRSSISetForSpectrumCoverage.wasRowSelected()){
								lTempDialog.showErrorMessageOnActivation(Messages.getString("ChooseRSSISetForSpectrumCoverage.SelectStationOrCancelMessage"));
								lTempDialog.setFocusOnCancel();
								lTempDialog.setVisible(true);
							}
							else if (mChooseRSSISetForSpectrumCoverage.getNumberOfRecordedRSSIsInRequestedStation() == 0){
								lTempDialog.showErrorMessageOnActivation(Messages.getString("ChooseRSSISetForSpectrumCoverage.NoRecordedRSSIsExistMessage"));
								lTempDialog.setFocusOnCancel();
								lTempDialog.setVisible(true);
							}
							else{
								SwitchDBObj lTempSwitch = mChooseRSSISetForSpectrumCoverage.getSelectedSwitch();
								// A virtual switch of -1 is used unless the selected switch is in
								// virtual switch mode.
								int lTempVirtualSwitch =  -1;
								if (lTempSwitch.isVirtualSwitchMode())
									lTempVirtualSwitch = mChooseRSSISetForSpectrumCoverage.getRequestedVirtualSwitch();
								int lTempRadioNumber = mChooseRSSISetForSpectrumCoverage.getRequestedRadio();
								String lTempStationMACAddress = mChooseRSSISetForSpectrumCoverage.getRequestedStation();

								lAPsForSpectrumCoverage = ((ArrayList)getAPShapesForSpectrumCoverage(lTempSwitch.getName(), lTempVirtualSwitch));

								if (!lAPsForSpectrumCoverage.isEmpty()){


									// Map type 3 sets the same band flag. Every other type clears
									// it.
									if (mChooseRSSISetForSpectrumCoverage.getRequestedMapType() == 3){
										mIsOnSameBandMap = true;
									}
									else mIsOnSameBandMap = false;

									// The selection is remembered only once a map is actually
									// drawn.
									mLastSelectedSwitchForSpectrumCoverage = lTempSwitch;
									mLastSelectedVirtualSwitchForSpectrumCoverage = lTempVirtualSwitch;
									mLastSelectedRadioForSpectrumCoverage = lTempRadioNumber;
									mLastSelectedStationForSpectrumCoverage = lTempStationMACAddress;
									
									((ETVerificationMapPanel)mMapPanel).drawPalette(lAPsForSpectrumCoverage,
											lTempRadioNumber, mChooseRSSISetForSpectrumCoverage.getRequestedMapType(),
											mDrawPalette, mChooseRSSISetForSpectrumCoverage.getNumberOfTimesToDiminishDataRate(),
											(DeploymentSwitchComponent)mSwitchList.get(lTempSwitch.getName()), lTempStationMACAddress);
									setShowCoversIcon(true);
									setMapTypeIcon(false); //only changing the icon but not the flag, those are independant
									lAPsForSpectrumCoverage = null; //dirty sweeping
								}
							}
						}
						SwitchDBObj lTempSwitch = null; //dirty sweeping of variables
						// Any button other than 1 or 3 leaves the palette off. The flag is still
						// set so that the check after the dialog does not repeat this.
						if (lTempDialog.getPressedButton() != 1 && lTempDialog.getPressedButton() != 3){
							mDrawPalette = false; //the palette isn't drawn
							mAlreadyPressedOKOrApplyForSpectrumMap = true;
						}

					}});

				lTempDialog.setVisible(true);
				if (!mAlreadyPressedOKOrApplyForSpectrumMap)
					mDrawPalette = false;
			}

		}
		else {
			// Turning the palette off passes no APs and map type 2 to the map panel.
			mMapPanel.drawPalette(null, 0, 2, mDrawPalette, 1);
			setMapTypeIcon(true); //only changing the icon but not the flag, those are independant
			mIsOnSameBandMap = false;
		}
		// This runs on both paths, including when no chooser was shown because no APs are
		// connected.
		mHandleSyslogMessages = true;
		
		
		//returning the syslog parser to its normal sleep time
		if (((ETVerificationMapPanel)mMapPanel).getSyslogParser() != null && (mLiveSwitch != null)){
			((ETVerificationMapPanel)mMapPanel).getSyslogParser().setSleepTime(false, 1);
		}
	}
	
	/*****************************************/
	/** Live Switch Methods ******************/ 
	/***************************************/
	
	/**
	*get the live switch (which was listened)
	*@return DeploymentSwitchComponent - the live switch which the tool was listening to
	*/
	public synchronized DeploymentSwitchComponent getLiveSwitch(){
		return mLiveSwitch;
	}

	/**
	* set the live switch for listenning to it
	*@param pLiveSwitch - the live switch which the tool is about to listen to
	*/
	public synchronized void setLiveSwitch(DeploymentSwitchComponent pLiveSwitch){
		// Switching the live switch drops pending requests that belonged to the previous one.
		mLiveSwitch = pLiveSwitch;
		clearManualMACAddressesList();
	}
	
	/**
	 * called when stopping listenning to live switch 
	 */
	public void stopListenToSwitch(){
		// The manual requests, station shapes and RSSI shapes are cleared even when no switch was
		// being listened to.
		clearManualMACAddressesList();
		if (mLiveSwitch == null)
			ErrorLogger.getInstance().major("ETValdaTec - stopListenToSwitch - the global attribute mLiveSwitch is missing, " +
					"couldn't disassociate all live stations in the switch",
					getProjectType());
		else{
			// All stations are disassociated before the switch reference is dropped.
			mLiveSwitch.disassociateAllStations();
			mLiveSwitch = null;
		}
		removeAllStationsComponentsFromShapesList();
		removeAllRSSIComponentsFromShapesList();
	}

	/**
	 * The matches are collected first and removed in a second pass, after the iteration over
	 * mShapeList has ended.
	 */
	private void removeAllStationsComponentsFromShapesList(){
		final ArrayList<ShapeComponent> mStationsToRemoveList = new ArrayList<ShapeComponent>();
		for (ShapeComponent lShapesIterator : mShapeList){
			if (lShapesIterator instanceof StationComponent)
				mStationsToRemoveList.add(lShapesIterator);
		}
		// Each collected component is removed from the shape list.
		for (ShapeComponent lShapesIterator : mStationsToRemoveList){
			mShapeList.remove(lShapesIterator);
		}
		//dirty sweeping of variables
		mStationsToRemoveList.clear();
	}
	
	/**
	 * The same two-pass removal is applied to RSSI components.
	 */
	private void removeAllRSSIComponentsFromShapesList(){
		final ArrayList<ShapeComponent> mRSSIsToRemoveList = new ArrayList<ShapeComponent>();
		for (ShapeComponent lShapesIterator : mShapeList){
			if (lShapesIterator instanceof RSSIComponent)
				mRSSIsToRemoveList.add(lShapesIterator);
		}
		for (ShapeComponent lShapesIterator : mRSSIsToRemoveList){
			mShapeList.remove(lShapesIterator);
		}
		//dirty sweeping of variables
		mRSSIsToRemoveList.clear();
	}
	
	/**
	 * Takes effect with the next winners message. Stations are not moved when this is set.
	 */
	public synchronized void setStationToWinnerAPFollowUp(boolean pStationToWinnerAPFollowUp) {
		mStationToWinnerAPFollowUp = pStationToWinnerAPFollowUp;
	}
	
	/*************************************/
	/** Project Type Methods ************/
	/*************************************/

	/** ETValdaTec - get the project type
	 * @return int the verification project type
	 */
	@Override
	protected int getProjectType() {
		// This value is also passed as the project type when the save error and map panel errors
		// are logged.
		return Consts.VERIFICATION_PROJECT;
	}

	/************************************************************/
	/** Settings Methods *******/
	/************************************************************/

	/** getToolSettingsDBInstance() - returns this tool's singleton SettingsDB object: VerificationSettingsDB object
	 * @return SettingsDB - the tool's singleton SettingsDB object - the VerificationSettingsDB!
	 */
	@Override
	protected SettingsDB getToolSettingsDBInstance(){
		return VerificationSettingsDB.getInstance();
	}

	/** flushSettings() - returns this tool's SettingsDBInstance to default values - VerificationSettingsDB
	 */
	@Override
	protected void flushSettings(){
		// The verification settings are reset to their default values.
		VerificationSettingsDB.getInstance().nullifySettings();
	}

	/************************************************************/
	/** Save a Project Methods ************************/
	/************************************************************/

	/**
	 * Saves the project to the given path.
	 * @param pSavePath - the path of the save file
	 */
	@Override
	public void save(String pSavePath) {
		// Each switch saves itself before the save component captures the map, the verification
		// settings and the version.
		try{
			//saving each switch
			Enumeration<String> lSwitchNamesEnumeration = mSwitchList.keys();
			while (lSwitchNamesEnumeration.hasMoreElements()){
				String lTempSwitchName = (String)lSwitchNamesEnumeration.nextElement();
				mSwitchList.get(lTempSwitchName).save();
			}
			String lTempSwitchName = null;

			//save a save component 
			VerificationSaveComponent lVerificationSaveComponent = new VerificationSaveComponent(mMapPanel.getMap(), VerificationSettingsDB.getInstance(), ETProperties.getInstance().getVersion());

			// The project is written with Java serialization. Only IOException is caught; other
			// exceptions reach the caller.
			FileOutputStream myFile = new FileOutputStream(pSavePath);
			try{
				ObjectOutputStream myObject = new ObjectOutputStream(myFile);
				myObject.writeObject(lVerificationSaveComponent);
				myObject.flush();
				myObject.close();
			}
			finally{
				myFile.close();
			}
			UISimpleDialog.showMessage(this, Messages.getString("ValdaTec.SaveSuccessMessage"));
		}
		catch(IOException e){
			ErrorLogger.getInstance().major("error at ETValdaTec while trying to save project " + e.getMessage(),
					2);
			UISimpleDialog.showError(this, Messages.getString("ValdaTec.SaveErrorMessage"));
		}
	}
}
