/*
 * Builds and runs the main desktop window: a frame whose desktop pane holds a deployment tool
 * (mETSelsaLia), a verification tool (mETValdaTec) and their statistics consoles as internal
 * frames, all driven from menu items. main() creates the frame and calls init(), which runs
 * createGui() on the Swing event thread and then runs the expiry checks before the user can work.
 * Menu handlers open maps or serialized project files, create the tool frames, and switch menu
 * items between the no-project and open-project states; listeners attached to each tool frame
 * switch them back when that frame closes. Paths pass through mProjectPath and the two remembered
 * project paths, where a single space means no path, and option flags kept in fields are applied
 * to tools opened later. Closing the window or choosing Exit asks to save each open project, then
 * destroy() closes the error log and ends the process.
 */
package main;

import selsaLia.logic.DeploymentSaveComponent;
import selsaLia.ui.ETSelsaLia;

import globals.Globals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Calendar;

import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import settings.logic.DeploymentSettingsDB;
import settings.logic.VerificationSettingsDB;
import settings.ui.UIDeploymentSetPreferences;
import settings.ui.UISetPreferences;
import settings.ui.UIVerificationSetPreferences;

import utils.Consts;
import utils.ETProperties;
import utils.EndUserLicenseAgreementString;
import utils.ErrorLogger;
import utils.ExpirationDateFile;
import utils.Messages;
import utils.SystemInfo;
import utils.ToolsBundle;
import utils.ui.ETFileChooser;
import utils.ui.ETStatistics;
import utils.ui.UIAbout;
import utils.ui.UIDialog;
import utils.ui.UILoginDialog;
import utils.ui.UIReportPanel;
import utils.ui.UISimpleDialog;

import valdaTec.logic.VerificationSaveComponent;
import valdaTec.ui.ETValdaTec;

/**
 * JFrame subclass that owns every menu item, both tool frames and their consoles. Apart from
 * main() and init(), its methods are reached from menu, window and internal-frame listeners, so
 * they run on the Swing event thread.
 */
public class ExtricomToolMainMenuFrame extends JFrame {
	//--------------------------------------------------------------------------
	static final long serialVersionUID = 661L; 
	//---------------------------------------------------------------------------
	//	Constants
	//---------------------------------------------------------------------------
	
	final int MAIN_IMAGE_INSET_DOWN 		=	   50;
	/**
	 * Pixel offsets added to this frame's on-screen position to place a preferences dialog when no
	 * position is stored yet; displayAboutDialog also uses them before centring. Example: a frame
	 * at (10, 20) puts the dialog at (260, 270).
	 */
	final int SET_PREFERENCES_INSET_Y		=	  250;
	final int SET_PREFERENCES_INSET_X		=	  250;
	/**
	 * Step between cascaded frames, and also the gap left between a tool frame's right edge and
	 * its statistics console.
	 */
	final int CASCADE_SEPARATION_INSET 		= 	   24;
	/**
	 * Fixed width of each statistics console; the console's height is copied from the tool frame
	 * it belongs to.
	 */
	final int STATISTICS_FRAME_WIDTH		=   	  290;
	final int TOOLBAR_SMALL_HIGHT			=	   33;
	final int TOOLBAR_LARGE_HIGHT			=	   40;
	/**
	 * Panel size used to centre the licence text on screen; the offsets are (screen size minus
	 * this size) / 2.
	 */
	final int LICENSE_AGREEMENT_WIDTH		=	  802;
	final int LICENSE_AGREEMENT_HEIGHT		=	  400;
	
	//---------------------------------------------------------------------------
	//		Private Members
	//--------------------------------------------------------------------------

	private  Dimension				mScreenSize;
	/**
	 * Screen size in whole pixels, measured in initEnvironmentParameters. Both values are 0 until
	 * createGui runs, and they drive the frame size and the centring of dialogs.
	 */
	private  int					mScreenHeight;
	private  int					mScreenWidth;
	/**
	 * Position of the last console created. X is recomputed for each console in
	 * crateStatisticsConsole, while Y is never changed from 0, so consoles open at the top of the
	 * desktop.
	 */
	protected int					mStatisticsInitialXLocation 	=	0;
	protected int	 				mStatisticsInitialYLocation 	=	0;
	
	/**
	 * Last map path chosen in a file dialog; importDeploymentMap prepends the OS file prefix to
	 * this field in place.
	 */
	private String 				mMapPath;
	/**
	 * Scratch path shared by every import and save method and overwritten on each call; a single
	 * space marks a cancelled chooser.
	 */
	private String					mProjectPath;
	/**
	 * Path of the open deployment project. The single space marker makes deploymentProjectSave and
	 * deploymentProjectBackup ask for a file, and enableDeploymentMenuItems(false) puts the marker
	 * back when the project closes.
	 */
	private String					mDeploymentProjectPath			=	" ";
	/**
	 * Path of the open verification project, kept the same way. An import from a deployment file
	 * stores an .etv sibling name here, so a later save writes a separate file.
	 */
	private String					mVerificationProjectPath		=	" ";
	/**
	 * Desktop that holds the background label, both tool frames and the consoles. Tile and Cascade
	 * rearrange all of its frames, the label excluded because it is not an internal frame.
	 */
	private JDesktopPane 			mDesktopPane;
	private JMenuBar 				mMenuBar;
	
	/**
	 * Set by the first init() call. Later calls skip GUI creation and the expiry checks, but they
	 * still register one more window listener.
	 */
	private boolean 				mAppletAlreadyStarted 			= 	false;
	/**
	 * Option choices stored here so that tools opened later receive the same toolbar icon size,
	 * association line width and station follow-up setting. All three start false.
	 */
	private boolean				mIconsAreLarge					=	false;
	private boolean				mThickAssociationLine				=	false;
	private boolean				mStationToWinnerAPFollowUpOn		=	false;

	/**
	 * Open tool frames, null when none is open. Most handlers test for null before using them, and
	 * each frame's closed listener sets its field back to null.
	 */
	private ETSelsaLia			mETSelsaLia				=	null;
	private ETValdaTec			mETValdaTec				=	null;
	/**
	 * Open statistics consoles, one per tool, null when closed. A console's closing listener and
	 * its tool's closed listener both destroy it and clear the field.
	 */
	private ETStatistics				mDeploymentStatisticsFrame		=	null;
	private ETStatistics				mVerificationStatisticsFrame	=	null;
	
	/**
	 * Class names passed to UIManager.setLookAndFeel by the theme items; the system one is also
	 * applied at start-up.
	 */
	private String 				mCurrentSystemLookAndFeel 		= 	UIManager.getSystemLookAndFeelClassName();
	private String 				mMotifLookAndFeel 				= 	"com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	private String 				mMetalLookAndFeel 				= 	"javax.swing.plaf.metal.MetalLookAndFeel";
	
	 /**
	  * Check box that is not added to any container in this class and serves as a shared switch:
	  * its action listener enables or disables the Add AP and color-choice items. The deployment
	  * tool receives it through setEnableDisableAddAPsBlanketColorsCheckBox.
	  */
	 private JCheckBox							mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox	;
	 /**
	  * Kept as fields because their enabled state changes as projects open and close, which
	  * happens outside initMenuBar.
	  */
	 private JMenuItem							mDeploymentImportMapMenu					, mDeploymentImportProjectMenu			, mDeploymentSaveProjectMenu		,
	 											mDeploymentSaveAsProjectMenu				, mDeploymentBackupProjectMenu			, mDeploymentSetPreferencesMenu		,
	 											mDeploymentAddSwitchMenu					, mDeploymentAddAPMenu					, mDeploymentColorChooseMenu		,
	 											mDeploymentConsoleMenu	          		    , mDeploymentReportMapMenu	            , mDeploymentReportStatisticsMenu	;
	 																
	 private JMenuItem							mVerificationImportMapMenu				, mVerificationImportProjectMenu		, mVerificationSaveProjectMenu		,
	 											mVerificationSaveAsProjectMenu			, mVerificationSetPreferencesMenu		, mVerificationListenMenu			,
	 											mVerificationCloseSwitchMenu			, mVerificationMonitorStationMenu		, mVerificationMacAddressMenu		,
	 											mVerificationReportMapMenu	            , mVerificationReportStatisticsMenu		, mVerificationConsoleMenu			;
	 
	 /**
	  * Map icon size items. Each click forwards one enlarge or reduce step to the open tools; no
	  * size is stored here.
	  */
	 private JMenuItem							mEnlargeMapIconsMenu					, mReduceMapIconsMenu					;
	 
	 /**
	  * Login dialog created by displayPasswordDialog; the action adapter class near the end of
	  * this file either disposes it or ends the program.
	  */
	 private  UILoginDialog					mLoginDialog										;

	/**
	 * Passes the title to JFrame; nothing is built until init() runs.
	 */
	public ExtricomToolMainMenuFrame (String pEmptyString){
		super(pEmptyString); 
	}

	/**
	 * Registers the window listener first. Then, on the first call only, it builds the GUI on the
	 * event thread, waits for that to finish, and applies both expiry checks, either of which can
	 * end the program before the user can work.
	 */
	public void init() { 
		addWindowListener(
				new WindowListener() {
					public void windowActivated(WindowEvent e) {}

					// Closing is final here: destroy() disposes the frame and ends the JVM.
					public void windowClosed(WindowEvent e) {
						destroy();
					}
					// Asks about saving each open tool in turn. lAnswer starts at 0, which is
					// JOptionPane.YES_OPTION, so with no tool open the window still closes. Cancel
					// at the first prompt skips the second. Example: deployment open, the user
					// answers No (1); verification open, the user answers Cancel (2); the close is
					// aborted and nothing is saved.
					public void windowClosing(WindowEvent e) {
						int lAnswer = 0;

						if (mETSelsaLia != null){
							lAnswer = JOptionPane.showConfirmDialog(ExtricomToolMainMenuFrame.this, 
											    Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveBeforeClosingApplication"), 
											    Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveTitle"), 
											    JOptionPane.YES_NO_CANCEL_OPTION);
							
							if (lAnswer ==  JOptionPane.YES_OPTION){
								deploymentProjectSave();
							}
						}
						if (lAnswer != JOptionPane.CANCEL_OPTION && mETValdaTec != null){
							lAnswer = JOptionPane.showConfirmDialog(ExtricomToolMainMenuFrame.this, 
											    Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveBeforeClosingApplication"), 
											    Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveTitle"), 
											    JOptionPane.YES_NO_CANCEL_OPTION);
							
							if (lAnswer ==  JOptionPane.YES_OPTION){
								verificationProjectSave();
							}
						}
						
						// JFrame applies its default close operation after its window listeners
						// run, so the value set here decides this closing event. The non-cancel
						// branch also calls destroy(), which exits.
						if (lAnswer == JOptionPane.CANCEL_OPTION){
							setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						}else{
							setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
							destroy();
						}  
					}
					public void windowDeactivated(WindowEvent e) {}
					public void windowDeiconified(WindowEvent e) {}
					public void windowIconified(WindowEvent e)   {}
					public void windowOpened(WindowEvent e) 	 {}
		});
		
		// The GUI and the expiry checks are set up once per frame.
		if (!mAppletAlreadyStarted){
			mAppletAlreadyStarted = true;
			try {
				// invokeAndWait runs createGui and the checks on the event thread and blocks this
				// thread until they finish. An exception raised there reaches the catch below
				// wrapped, and is only logged.
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run(){
						createGui();
						
						// First check: the current year and month compared with a fixed cutoff.
						// Reaching the cutoff shows the expiry message, disposes the frame and
						// exits.
						if (Calendar.getInstance().get(Calendar.YEAR) > 2008 || 
							Calendar.getInstance().get(Calendar.YEAR) == 2008 &&
							Calendar.getInstance().get(Calendar.MONTH ) >= 7){
							
							UISimpleDialog.showMessage(ExtricomToolMainMenuFrame.this, Messages.getString("SelsaLia.DateHasExpiredErrorMessage"));
							destroy();
							System.exit(0);
						}else{
							// Otherwise checkDateIsValid decides. It returns true on systems other
							// than Windows and whenever its own file handling fails.
							if (!checkDateIsValid()){
								UISimpleDialog.showMessage(ExtricomToolMainMenuFrame.this, Messages.getString("SelsaLia.DateHasExpiredErrorMessage"));
								destroy();
								System.exit(0);
							}
							
						}
					}
				});
			} catch (Exception e) { 
				ErrorLogger.getInstance().critical("ExtricomToolMainMenu : couldnt initialize at init() "+ e.getMessage() + " " + e, 1);
			}
		
		
			// Runs after the GUI exists so the warning has a screen to show on. The application
			// continues even without logging.
			if (!ErrorLogger.getInstance().isLoggerEnabled())
				UISimpleDialog.showError(Messages.getString("ExtricomToolMainMenu.LogInitialization.ErrorInitializingLog") +". "+
										 Messages.getString("ErrorStillOccurs"));
		}
	}

	/**
	 * The order matters: the screen size must be measured before setSize uses it, and the menu
	 * items must exist before initDisableMenuItems changes them. A failure while building the
	 * menus is logged, and the remaining steps still run.
	 */
	public void createGui() {
			try{
				initEnvironmentParameters();
				initMenuBar();
			}catch (Exception e){
				ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception at createGui() while initializing the menu bar" + e.getMessage() + " " + e, 1);
			}
			setJMenuBar(mMenuBar);
		    // Example: on a 1280x1024 screen the frame becomes 1260x874.
		    setSize (mScreenWidth - 20, mScreenHeight - 150);
	        try{
	        	// Starts in the system look and feel. A failure is logged as major and the current
	        	// look stays.
	        	initLookAndFeel();
			}catch (Exception e){
				ErrorLogger.getInstance().major("ExtricomToolMainMenu : Exception at createGui() while initializing the look and feel" + e.getMessage() + " " + e, 1);
			}	
			// Every project-dependent item starts disabled. Only the import and general items are
			// usable until a map or project is opened.
			initDisableMenuItems();
	} 
	
	/**
	 * Reads the default toolkit's screen size and truncates each dimension to int.
	 */
	private void initEnvironmentParameters(){
		mScreenSize		= Toolkit.getDefaultToolkit().getScreenSize(); 
		mScreenHeight	= new Double(mScreenSize.getHeight()).intValue();
		mScreenWidth	= new Double(mScreenSize.getWidth ()).intValue(); 
	}

	/**
	 * Builds the desktop pane with its background label, creates every menu and item with
	 * localized text and icons, sets mnemonics, accelerators and tool tips, wires each item to its
	 * handler, and assembles the menu bar. Deployment accelerators use Alt and verification
	 * accelerators use Ctrl, so the same letter can serve both.
	 */
	private	void initMenuBar() throws Exception{
		
		JMenu 					lDeploymentReportMenu						,   lVerificationReportMenu;
		mDesktopPane 	=	new JDesktopPane();
		JLabel lMainLaben	= new JLabel(Globals.LOGIN_BACKGROUND_BIG_ICON);
		lMainLaben.setVisible(true);
		// The label gets a negative origin and bounds larger than the frame, so the picture covers
		// the visible part of the desktop whatever the window size.
		lMainLaben.setBounds(-100, -218,1480,1240);
		mDesktopPane.add(lMainLaben);
		// Live drag repaints frame contents while they are dragged, rather than showing an
		// outline.
		mDesktopPane.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
		add(mDesktopPane) ;
		mDesktopPane.setDoubleBuffered(true);			
		
//		Menus declerations - Second level 
		JMenu 					lFileMenu 			= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.FileMenu")), 
								lThemeMenu			= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.ThemeMenu")), 
								lDeploymentMenu		= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.DeploymentMenu")),
								lVerificationMenu	= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.VerificationMenu")),
								lOptionsMenu		= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsMenu")),
								lWindowMenu			= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.WindowMenu")),
								lHelpMenu 			= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.HelpMenu"));
//		Menu items declerations - Third level
		JMenuItem				lExitMenu							= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.FileExitMenu")	 				, Globals.LOG_OUT16_IMAGE)	;
		
		// Report submenus group the map and statistics report items of each tool; they are added
		// below the separators.
		lDeploymentReportMenu						= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.DeploymentReportMenu"));
		mDeploymentReportMapMenu					= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentReportMapMenu")		, Globals.REPORT_MAP24_IMAGE);
		mDeploymentReportStatisticsMenu				= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentReportStatisticsMenu")  , Globals.REPORT_STATISTICS24_IMAGE)		;
		mDeploymentImportMapMenu					= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentImportMapMenu")			, Globals.IMPORT16_IMAGE)		;
			mDeploymentImportMapMenu.setMnemonic(KeyEvent.VK_M)																														;
		mDeploymentImportProjectMenu				= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentImportProjectMenu")		, Globals.OPEN16_IMAGE)			;
			mDeploymentImportProjectMenu.setMnemonic(KeyEvent.VK_O)																														;
		mDeploymentSaveProjectMenu					= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentSaveProjectMenu")		, Globals.SAVE16_IMAGE)		;
			mDeploymentSaveProjectMenu.setMnemonic(KeyEvent.VK_S)																														;
		mDeploymentSaveAsProjectMenu				= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentSaveAsProjectMenu")		, Globals.SAVE_AS16_IMAGE);		
		mDeploymentBackupProjectMenu				= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentBackupProjectMenu"     ), Globals.BACKUP16_IMAGE)		;
		mDeploymentSetPreferencesMenu				= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentSetPreferencesMenu")	, Globals.PREFERENCES16_IMAGE);		
			mDeploymentSetPreferencesMenu.setMnemonic(KeyEvent.VK_R)																													;
		mDeploymentAddSwitchMenu					= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentAddSwitchMenu")			, Globals.ADD_SWITCH16_IMAGE)	;
			mDeploymentAddSwitchMenu.setMnemonic(KeyEvent.VK_W)																														;
		mDeploymentAddAPMenu						= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentAddAPMenu")				, Globals.ADD_AP16_IMAGE)		;
			mDeploymentAddAPMenu.setMnemonic(KeyEvent.VK_A)																															;
		mDeploymentColorChooseMenu					= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentColorChooseMenu")		, Globals.COLOR_CHOOSE16_IMAGE)	;
		mDeploymentConsoleMenu							= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentConsoleMenu")			, Globals.CONSOLE16_IMAGE)		;
			mDeploymentConsoleMenu.setMnemonic(KeyEvent.VK_I)																															;
					
		lVerificationReportMenu						= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.VerificationReportMenu"));
		mVerificationReportMapMenu					= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationReportMapMenu")		, Globals.REPORT_MAP24_IMAGE);
		mVerificationReportStatisticsMenu			= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationReportStatisticsMenu")  , Globals.REPORT_STATISTICS24_IMAGE)	; 
		JMenuItem lPrintCurrentMenu						= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.FilePrintMenu") 					, Globals.PRINT16_IMAGE);
			lPrintCurrentMenu.setMnemonic(KeyEvent.VK_P)																																;

		
		JMenu lOptionsIconsMenu									= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsIconsMenu"));
		JMenu lOptionsSwitchesToAPsAssociationLineMenu			= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsSwitchesToAPsAssociationsLinesMenu"));
		JMenu lOptionsMapIconsSizeMenu							= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsMapIconsSizeMenu"));
		JMenu lOptionsVerificationMenu							= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsVerificationMenu"));
		JMenu lOptionsVerificationStationToAPFollowUpMenu		= new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsVerificationStationToAPFollowUpMenu"));  
		
		mVerificationImportMapMenu					= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationImportMapMenu")				, Globals.IMPORT16_IMAGE);
			mVerificationImportMapMenu.setMnemonic(KeyEvent.VK_M)																														;
		mVerificationImportProjectMenu			= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationImportProjectMenu")		, Globals.OPEN16_IMAGE)			;
			mVerificationImportProjectMenu.setMnemonic(KeyEvent.VK_O)																													;
		mVerificationSaveProjectMenu				= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationSaveProjectMenu")		, Globals.SAVE16_IMAGE);
			mVerificationSaveProjectMenu.setMnemonic(KeyEvent.VK_O)																													;
		mVerificationSaveAsProjectMenu				=new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationSaveAsProjectMenu")		, Globals.SAVE_AS16_IMAGE);		
		mVerificationSetPreferencesMenu				=new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationSetPreferencesMenu")	, Globals.PREFERENCES16_IMAGE);		
			mVerificationSetPreferencesMenu.setMnemonic(KeyEvent.VK_R)																												;
		mVerificationListenMenu						= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationListenMenu")				, Globals.LISTEN16_IMAGE)		;
			mVerificationListenMenu.setMnemonic(KeyEvent.VK_L)																														;
		mVerificationCloseSwitchMenu				= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationCloseSocketMenu") 	, Globals.CLOSE_SOCKET16_IMAGE)	;
			mVerificationCloseSwitchMenu.setMnemonic(KeyEvent.VK_C)																													;
		mVerificationMonitorStationMenu 			= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationMonitorStationMenu") 	, Globals.MONITOR_STATION16_IMAGE);					
		mVerificationMacAddressMenu					= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationMACAddressMenu")			, Globals.MAC_ADDRESS16_IMAGE)	;
			mVerificationMacAddressMenu.setMnemonic(KeyEvent.VK_D)																													;
		mVerificationConsoleMenu							= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationStatisticsMenu")		, Globals.CONSOLE16_IMAGE)		;
		
		// The second argument of these constructors is a mnemonic key code, not an icon, so the
		// theme items carry 1, 2 and 3 as mnemonics.
		JMenuItem lSystemThemeMenu								= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.ThemeSystemMenu")  					, KeyEvent.VK_1);
		JMenuItem lMotifThemeMenu								= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.ThemeMotifMenu")  					, KeyEvent.VK_2);
		JMenuItem lMetalThemeMenu								= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.ThemeMetalMenu")   					, KeyEvent.VK_3);
		
		JMenuItem lIconsSmallMenu								= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsIconsSmallMenu")				);		
		JMenuItem lIconsLargeMenu								= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsIconsLargeMenu")				);		
		JMenuItem lOptionsSwitchesToAPsAssociationLineThinMenu  =new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsSwitchesToAPsAssociationsLinesThinMenu"));	
		JMenuItem lOptionsSwitchesToAPsAssociationLineThickMenu =new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsSwitchesToAPsAssociationsLinesThickMenu"));	
		JMenuItem lOptionsVerificationStationToAPFollowUpOnMenu=new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsVerificationStationToAPFollowUpOnMenu"));	
		JMenuItem lOptionsVerificationStationToAPFollowUpOffMenu	=new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsVerificationStationToAPFollowUpOffMenu"));	
		
		mEnlargeMapIconsMenu									= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsEnlargeMapIconsSize"));		
		mReduceMapIconsMenu										= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsReduceMapIconsSize"));		
		
		JMenuItem lWindowCascadeMenu							= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.WindowCascadeMenu") 					, Globals.CASCADE16_IMAGE)		;	
		JMenuItem lWindowTileMenu								= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.WindowTileMenu") 					, Globals.TILE16_IMAGE)			;	

		JMenuItem lTutorialMenuItem								= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.HelpTutorialMenu")					, Globals.TUTORIAL16_IMAGE)		;	
		JMenuItem lAboutMenuItem								= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.HelpAboutMenu")						, Globals.ABOUT16_IMAGE)		;	
		JMenuItem lEndUserLicenseAgreementMenuItem				= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.HelpEndUserLicenseAgreementMenu")	, Globals.EULA16_IMAGE)			; 
		JMenuItem lCHMTutorialItem								= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.Tutorial")	, Globals.CHM_TUTORIAL16_IMAGE)			; 
		JMenuItem lGoToExtricomDotComItem						= new JMenuItem (Messages.getString("ExtricomToolMainMenu.MenuItem.GoToExtircomDotCom")	, Globals.GOTO16_IMAGE)			; 
		
		lFileMenu.setMnemonic(KeyEvent.VK_F);	
		
		// Each accelerator pairs a letter with Alt for deployment items; the Ctrl block below
		// mirrors most of them for verification.
		mDeploymentAddSwitchMenu	.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.ALT_MASK)); 
		mDeploymentImportMapMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.ALT_MASK));
		mDeploymentBackupProjectMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.ALT_MASK));
		mDeploymentImportProjectMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.ALT_MASK));
		mDeploymentAddAPMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.ALT_MASK));
		mDeploymentConsoleMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK));
		mDeploymentSaveProjectMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK));
		mDeploymentSetPreferencesMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.ALT_MASK));
		mDeploymentReportStatisticsMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.ALT_MASK)); 
		
		mVerificationImportMapMenu	.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK));
		mVerificationImportProjectMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		mVerificationSetPreferencesMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK));
		mVerificationListenMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
		mVerificationCloseSwitchMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK));
		mVerificationMacAddressMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		mVerificationConsoleMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
		mVerificationSaveProjectMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		
		// Print and the map icon size items use Ctrl and act on whichever tool applies, not on one
		// mode.
		lPrintCurrentMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
		
		mEnlargeMapIconsMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.CTRL_MASK));
		mReduceMapIconsMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.CTRL_MASK));
		
		lPrintCurrentMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.FilePrintMenuToolTip"));
		
		mDeploymentImportMapMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentImportMapMenuToolTip"));
		mDeploymentBackupProjectMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentBackupMenuToolTip"));
		mDeploymentImportProjectMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentImportProjectMenuToolTip"));
		mDeploymentSetPreferencesMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentSetPreferencesMenuToolTip"));
		mDeploymentAddSwitchMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentAddSwitchMenuToolTip"));
		mDeploymentAddAPMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentAddAPsMenuToolTip"));
		mDeploymentColorChooseMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentColorChooseToolTip"));
		mDeploymentConsoleMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentConsoleMenuToolTip"));
		mDeploymentReportMapMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentReportMapMenuToolTip"));
		mDeploymentReportStatisticsMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentReportStatisticsMenuToolTip"));
		mDeploymentSaveProjectMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentSaveProjectMenuToolTip"));
		mDeploymentSaveAsProjectMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentSaveAsProjectMenuToolTip"));
		
		mVerificationImportMapMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationImportMapMenuToolTip"));
		mVerificationImportProjectMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationImportProjectMenuToolTip"));
		mVerificationSetPreferencesMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationSetPreferencesMenuToolTip"));
		mVerificationListenMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationListenMenuToolTip"));
		mVerificationCloseSwitchMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationCloseSocketMenuToolTip"));
		mVerificationMonitorStationMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationMonitorStationMenuToolTip"));
		mVerificationMacAddressMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationMACAddressMenuToolTip"));
		mVerificationConsoleMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationStatisticsMenuToolTip"));
		mVerificationReportMapMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationReportMapMenuToolTip"));
		mVerificationReportStatisticsMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationReportStatisticsMenuToolTip"));
		mVerificationSaveProjectMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationSaveProjectMenuToolTip"));
		mVerificationSaveAsProjectMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationSaveAsProjectMenuToolTip"));
		
		lIconsLargeMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsIconsLargeMenuToolTip"));
		lIconsSmallMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsIconsSmallMenuToolTip"));
		lOptionsSwitchesToAPsAssociationLineThinMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsSwitchesToAPsAssociationsLinesThinMenuToolTip"));
		lOptionsSwitchesToAPsAssociationLineThickMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsSwitchesToAPsAssociationsLinesThickMenuToolTip"));
		
		lOptionsVerificationStationToAPFollowUpOnMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsVerificationStationToAPFollowUpOnMenuToolTip"));
		lOptionsVerificationStationToAPFollowUpOffMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsVerificationStationToAPFollowUpOffMenuToolTip"));
		
		mEnlargeMapIconsMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsEnlargeMapIconsSizeToolTip"));
		mReduceMapIconsMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsReduceMapIconsSizeToolTip"));
		
		lWindowCascadeMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.WindowsCascadeMenuToolTip"));
		lWindowTileMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.WindowsTileMenuToolTip"));
		
		lTutorialMenuItem.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.HelpTutorialMenuToolTip"));
		lAboutMenuItem.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.HelpAboutMenuToolTip"));
		lEndUserLicenseAgreementMenuItem.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.HelpEndUserLicenseAgreementMenuToolTip"));
		lCHMTutorialItem.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.TutorialToolTip"));
		lGoToExtricomDotComItem.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.GoToExtricomDotComMenuToolTip"));
		
		// Print goes to whichever internal frame is selected; see printSelectedFrame.
		lPrintCurrentMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						printSelectedFrame();
					}
				}
		);
		
		// A single space from loadFile means the chooser was cancelled, so the import runs only
		// for a real choice. Any failure is logged as critical and the menus stay as they were.
		mDeploymentImportMapMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							mMapPath = loadFile(Consts.SUPPORTED_IMAGES_ARRAY, Consts.SUPPORTED_IMAGES_NAMES_DESCRIPTION);
							if (!mMapPath.equals(" ")){
								importDeploymentMap(mMapPath);
							}
						}catch (Exception e){
							ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception when importing map " + e.getMessage() + " " + e, 1);
						}
					}
				}
		);
		
		// On success the import items are disabled, so a second deployment project cannot be
		// opened until this one closes, and the project items are enabled. Add AP and color choice
		// are left to importDeploymentProject, which enables them only when switches exist.
		mDeploymentImportProjectMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							mProjectPath = loadFile(Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_DESCRIPTION);
							if (!mProjectPath.equals(" ")){
								importDeploymentProject(mProjectPath);
								
								mDeploymentImportMapMenu			.setEnabled(false);
								mDeploymentImportProjectMenu		.setEnabled(false);
								
								mDeploymentReportMapMenu			.setEnabled(true);
								mDeploymentReportStatisticsMenu		.setEnabled(true);
								mDeploymentSaveProjectMenu			.setEnabled(true);
								mDeploymentSaveAsProjectMenu		.setEnabled(true);
								mDeploymentBackupProjectMenu 		.setEnabled(true);
								mDeploymentSetPreferencesMenu		.setEnabled(true);
								mDeploymentAddSwitchMenu			.setEnabled(true);
								mDeploymentConsoleMenu				.setEnabled(true);
							}
							// Runs even after a cancel, where it stores the single space marker. A
							// load failure throws before this line, so the remembered path is
							// unchanged in that case.
							mDeploymentProjectPath = mProjectPath;	
						}catch (Exception e){
							ErrorLogger.getInstance().critical("ExtricomToolMainMenu : couldnt load the project" + e.getMessage() + " " + e, 1);
							// After a failed load the scratch path is reset to the marker and the
							// user sees an error dialog.
							mProjectPath = " ";
							UISimpleDialog.showError(ExtricomToolMainMenuFrame.this, Messages.getString("ExtricomToolMainMenu.loadProject.ErrorLoadingProject"));
						}
					}
				}
		);
		
		// Save, Save As and Backup do nothing while no deployment tool is open.
		mDeploymentSaveProjectMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETSelsaLia != null){
							deploymentProjectSave();
						}
					}
				}
		);
		
		mDeploymentSaveAsProjectMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETSelsaLia != null){
							deploymentProjectSaveAs();
						}
					}
				}
		);
		
		mDeploymentBackupProjectMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETSelsaLia != null){
							deploymentProjectBackup();
						}
					}
				}
		);
		
		
		// The verification Save and Save As items likewise need an open verification tool.
		mVerificationSaveProjectMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETValdaTec != null){
							verificationProjectSave();
						}
					}
				}
		);
		
		mVerificationSaveAsProjectMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETValdaTec != null){
							verificationProjectSaveAs();
						}
					}
				}
		);
		
		// A new preferences panel is built for every click; setPreferancesWindow shows it and
		// saves only when the user confirms a valid noise level.
		mDeploymentSetPreferencesMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							UIDeploymentSetPreferences lUIDeploymentSetPreferences = new UIDeploymentSetPreferences();
							setPreferancesWindow(lUIDeploymentSetPreferences,Messages.getString("DeploymentSetPreferances.FrameTitle"));
						}catch (Exception e){
							ErrorLogger.getInstance().major("ExtricomToolMainMenu : Exception when setting the preferences "+ e.getMessage() + " " + e, 1);
						}
					}
				}
		);
		// Add AP and color choice become usable only after addSwitch reports success, so APs
		// cannot be added before a switch exists.
		mDeploymentAddSwitchMenu.addActionListener( new ActionListener() {public void actionPerformed(ActionEvent evt) {
			if (mETSelsaLia != null){ 
				if(mETSelsaLia.addSwitch()){
					mDeploymentAddAPMenu.setEnabled(true);
					mDeploymentColorChooseMenu.setEnabled(true);
				}
			} 
		}});
		
		// Adding APs and choosing colors are forwarded to the open deployment tool.
		mDeploymentAddAPMenu.addActionListener( new ActionListener() {public void actionPerformed(ActionEvent evt) {
			if (mETSelsaLia != null){ 
				mETSelsaLia.addAPs();
			}
		}});
		
		mDeploymentColorChooseMenu.addActionListener( new ActionListener() {public void actionPerformed(ActionEvent evt) {
			if (mETSelsaLia != null){ 
				mETSelsaLia.selectColorsForBlankets();
			}
		}});
		
		// Only records the chosen path in mMapPath; no tool is created from it here.
		mVerificationImportMapMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							mMapPath = loadFile(Consts.SUPPORTED_IMAGES_ARRAY, Consts.SUPPORTED_IMAGES_NAMES_DESCRIPTION);
						}catch (Exception e){
							ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception when importing a map "  + e.getMessage() + " " + e, 2);
						}
					}
				}
		);
	
		
		// Accepts both verification and deployment project files; importVerificationProject tells
		// them apart by the type of the object read.
		mVerificationImportProjectMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							mProjectPath = loadFile(Consts.SUPPORTED_VERIFICATION_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_VERIFICATION_PROJECT_EXTENSIONS_DESCRIPTION);
							if (!mProjectPath.equals(" ")){
								importVerificationProject(mProjectPath);
							
								mVerificationImportMapMenu.setEnabled(false);
								mVerificationImportProjectMenu.setEnabled(false);
								
								mVerificationSaveProjectMenu.setEnabled(true);
								mVerificationSaveAsProjectMenu.setEnabled(true);
								mVerificationSetPreferencesMenu.setEnabled(true);
								mVerificationConsoleMenu.setEnabled(true);
								mVerificationMacAddressMenu.setEnabled(true);
								mVerificationReportMapMenu.setEnabled(true);
								mVerificationReportStatisticsMenu.setEnabled(true);
							}if(mProjectPath.length() > 4){
								if(mProjectPath.substring(mProjectPath.length() - 4).equals(".etv")){
									mVerificationProjectPath = mProjectPath;
								}else if(mProjectPath.substring(mProjectPath.length() - 4).equals(".etd")){
									mVerificationProjectPath = mProjectPath.substring(0, mProjectPath.length() - 4)+ ".etv";	
								}else{
									mVerificationProjectPath = mProjectPath + ".etv";
								}
							}else{
								mVerificationProjectPath = mProjectPath;
							}
						}catch (Exception e){
							ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception when importing a project " + e.getMessage() + " " + e, 2);
							mProjectPath = " ";
							UISimpleDialog.showError(ExtricomToolMainMenuFrame.this, Messages.getString("ExtricomToolMainMenu.loadProject.ErrorLoadingProject"));
							
						}
					}
				}
		);
		
		// Same flow as the deployment preferences, with a verification panel and title.
		mVerificationSetPreferencesMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							setPreferancesWindow(new UIVerificationSetPreferences(),Messages.getString("VerificationSetPreferances.FrameTitle"));
						}catch (Exception e){
							ErrorLogger.getInstance().major("ExtricomToolMainMenu : Exception when setting the preferences " + e.getMessage() + " " + e, 2);
						}
					}
				}
		);

		// invokeLater defers the selection panel to a later turn of the event thread. The catch
		// sees only scheduling failures; errors inside selectMACAddresses surface later, outside
		// this handler.
		mVerificationMacAddressMenu.addActionListener( 
				new ActionListener() {
					public void actionPerformed(ActionEvent evt){
						if (mETValdaTec != null){
							try {
								SwingUtilities.invokeLater(
										new Runnable(){
											public void run(){
												mETValdaTec.selectMACAddresses();
											}
										});
							} catch (Exception e) { 
								ErrorLogger.getInstance().major("ExtricomToolMainMenu : Exception when requesting to show the selection of the MAC Address panel  " + e.getMessage() + " " + e, 2);
							}
						}
			}});
		
		lFileMenu.setEnabled(true);
		lThemeMenu.setEnabled(true);
		mDeploymentImportMapMenu.setEnabled(true);
		
		// Each click makes a fresh console on the desktop. crateStatisticsConsole disables this
		// item until the console closes, so only one deployment console exists at a time. The
		// arguments 1 and 2 select deployment or verification handling.
		mDeploymentConsoleMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						mDeploymentStatisticsFrame = new ETStatistics(mDesktopPane,1);
						crateStatisticsConsole(mDeploymentStatisticsFrame, mETSelsaLia,mDeploymentConsoleMenu,1);
					}
				}
		);
		
		mVerificationConsoleMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						mVerificationStatisticsFrame = new ETStatistics(mDesktopPane,2);
						crateStatisticsConsole(mVerificationStatisticsFrame, mETValdaTec,mVerificationConsoleMenu,2);
					}
				}
		);
		
		// Report items forward to the open tool: printMap for the map report and prepareReport for
		// the statistics report.
		mDeploymentReportMapMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETSelsaLia != null){ 
							mETSelsaLia.printMap();
						}
					}
				}
		);
		
		mDeploymentReportStatisticsMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETSelsaLia != null){ 
							mETSelsaLia.prepareReport();
						}
					}
				}
		);
		
		mVerificationReportMapMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETValdaTec != null){ 
							mETValdaTec.printMap();
						}
					}
				}
		);
		
		mVerificationReportStatisticsMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETValdaTec != null){ 
							mETValdaTec.prepareReport();
						}
					}
				}
		);
		
		// Exit runs the same save prompts as closing the window; see exitExtricomTool.
		lExitMenu.setEnabled(true);		 
		lExitMenu.addActionListener( 
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
						exitExtricomTool();
				}
		});
		
		// Each theme item replaces the global look and feel and refreshes this frame's component
		// tree. A failure is logged as minor and the current look stays.
		lSystemThemeMenu.setEnabled(true);
		lSystemThemeMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							initLookAndFeel(mCurrentSystemLookAndFeel);
						}catch (Exception e){
							ErrorLogger.getInstance().minor("ExtricomToolMainMenu : Exception while changing the look and feel to SYSTEM L&F " + e.getMessage() + " " + e, 1);
						}
					}
				}
		);
		lMotifThemeMenu.setEnabled(true);
		lMotifThemeMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							initLookAndFeel(mMotifLookAndFeel);
						}catch (Exception e){
							ErrorLogger.getInstance().minor("ExtricomToolMainMenu : Exception while changing the look and feel to MOTIF L&F " + e.getMessage() + " " + e, 1);
						}
					}
				}
		);
		lMetalThemeMenu.setEnabled(true);
		lMetalThemeMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
							initLookAndFeel(mMetalLookAndFeel);
						}catch (Exception e){
							ErrorLogger.getInstance().minor("ExtricomToolMainMenu : Exception while changing the look and feel to METAL L&F " + e.getMessage() + " " + e, 1);
						}
					}
				}	
		);
		
		// Acts only when icons are currently large. !mIconsAreLarge is the requested size, false
		// here. The flag is stored afterwards so the import methods apply it to tools opened
		// later.
		lIconsSmallMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mIconsAreLarge){
							if (mETSelsaLia != null)
								mETSelsaLia.changeToolBarIconsSize(!mIconsAreLarge);
							if (mETValdaTec != null)
								mETValdaTec.changeToolBarIconsSize(!mIconsAreLarge);
							mIconsAreLarge = false;
						} 
				
					}
				}	
		);
		// Mirror of the small-icons handler: it acts only when icons are small and requests true.
		lIconsLargeMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (!mIconsAreLarge){
							if (mETSelsaLia != null)
								mETSelsaLia.changeToolBarIconsSize(!mIconsAreLarge);
							if (mETValdaTec != null)
								mETValdaTec.changeToolBarIconsSize(!mIconsAreLarge);
							mIconsAreLarge = true;
						} 
					}
				}	
			);
			
		// The flag is updated before it is forwarded, so both open tools and tools imported later
		// get the same line width.
		lOptionsSwitchesToAPsAssociationLineThinMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mThickAssociationLine){
							mThickAssociationLine = false;
							if (mETSelsaLia != null)
								mETSelsaLia.setThickAssociationLines(mThickAssociationLine);
							if (mETValdaTec != null)
								mETValdaTec.setThickAssociationLines(mThickAssociationLine);
						} 
					}
				}	
			);
			
		// Thick lines: same pattern, acting only when lines are currently thin.
		lOptionsSwitchesToAPsAssociationLineThickMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (!mThickAssociationLine){
							mThickAssociationLine = true;
							if (mETSelsaLia != null)
								mETSelsaLia.setThickAssociationLines(mThickAssociationLine);
							if (mETValdaTec != null)
								mETValdaTec.setThickAssociationLines(mThickAssociationLine);
						} 
					}
				}	
			);
			
		// No map icon size is stored, so a tool opened afterwards does not receive earlier enlarge
		// or reduce steps; the import methods never call enlargeMapIcons.
		mEnlargeMapIconsMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETSelsaLia != null)
							mETSelsaLia.enlargeMapIcons(true);
						if (mETValdaTec != null)
							mETValdaTec.enlargeMapIcons(true);
					}
				}	
			);
			
		// Reduce sends false to the same method used by enlarge.
		mReduceMapIconsMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mETSelsaLia != null)
							mETSelsaLia.enlargeMapIcons(false);
						if (mETValdaTec != null)
							mETValdaTec.enlargeMapIcons(false);
					}
				}	
			);
		
		
		// Applies to the verification tool only. importVerificationProject passes the flag on only
		// when it is on.
		lOptionsVerificationStationToAPFollowUpOnMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (!mStationToWinnerAPFollowUpOn){
							mStationToWinnerAPFollowUpOn = true;
							if (mETValdaTec != null)
								mETValdaTec.setStationToWinnerAPFollowUp(mStationToWinnerAPFollowUpOn);
						} 
					}
				}	
			);
		
		lOptionsVerificationStationToAPFollowUpOffMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (mStationToWinnerAPFollowUpOn){
							mStationToWinnerAPFollowUpOn = false;
							if (mETValdaTec != null)
								mETValdaTec.setStationToWinnerAPFollowUp(mStationToWinnerAPFollowUpOn);
						} 
					}
				}	
			);
		
		// The guard is needed because tile divides by its column count, which is (int) sqrt(0) = 0
		// for an empty array.
		lWindowTileMenu.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						JInternalFrame[] lDesktopPaneInternalframes	= mDesktopPane.getAllFrames();
						if (lDesktopPaneInternalframes.length > 0)
							tile(lDesktopPaneInternalframes, mDesktopPane.getBounds());
					}
				}
		);
		
		// Cascades every internal frame, consoles included, inside the desktop bounds.
		lWindowCascadeMenu.addActionListener(
				new ActionListener()	{
					public void actionPerformed(ActionEvent evt)	{
						JInternalFrame[] lDesktopPaneInternalframes	= mDesktopPane.getAllFrames();
						if (lDesktopPaneInternalframes.length > 0)
							cascade(lDesktopPaneInternalframes,  mDesktopPane.getBounds(), CASCADE_SEPARATION_INSET);
					}
				}
		);
		// About and licence open their own dialogs; see displayAboutDialog and
		// displayEndUserLicenseAgreement.
		lAboutMenuItem.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						displayAboutDialog();
					}
				}
	    );
		lEndUserLicenseAgreementMenuItem.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						displayEndUserLicenseAgreement();
					}
				}
	    );
		// The help file and web page open through external programs; see showTutorial and openURL.
		lCHMTutorialItem.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						showTutorial();
					}
				}
	    );
		lGoToExtricomDotComItem.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						openURL("http://www.vendor.example");
					}
				}
	    );
		
		lFileMenu.add(lPrintCurrentMenu);
		lFileMenu.addSeparator();
		lFileMenu.add(lExitMenu);
		
		lDeploymentReportMenu.add(mDeploymentReportMapMenu);
		lDeploymentReportMenu.add(mDeploymentReportStatisticsMenu);
		
		lDeploymentMenu.add(mDeploymentImportMapMenu);
		lDeploymentMenu.add(mDeploymentImportProjectMenu);
		lDeploymentMenu.add(mDeploymentSaveProjectMenu);
		lDeploymentMenu.add(mDeploymentSaveAsProjectMenu);
		lDeploymentMenu.add(mDeploymentBackupProjectMenu);
		lDeploymentMenu.add(mDeploymentSetPreferencesMenu);
		lDeploymentMenu.add(mDeploymentAddSwitchMenu);
		lDeploymentMenu.add(mDeploymentAddAPMenu);
		lDeploymentMenu.add(mDeploymentColorChooseMenu);
		lDeploymentMenu.add(mDeploymentConsoleMenu);
		lDeploymentMenu.addSeparator();
		lDeploymentMenu.add(lDeploymentReportMenu);
		
		lVerificationReportMenu.add(mVerificationReportMapMenu);
		lVerificationReportMenu.add(mVerificationReportStatisticsMenu);
		
		lVerificationMenu.add(mVerificationImportProjectMenu);
		lVerificationMenu.add(mVerificationSaveProjectMenu);
		lVerificationMenu.add(mVerificationSaveAsProjectMenu);
		lVerificationMenu.add(mVerificationSetPreferencesMenu);
		lVerificationMenu.add(mVerificationListenMenu);
		lVerificationMenu.add(mVerificationCloseSwitchMenu);
		lVerificationMenu.add(mVerificationMonitorStationMenu);
		lVerificationMenu.add(mVerificationMacAddressMenu);
		lVerificationMenu.add(mVerificationConsoleMenu);
		lVerificationMenu.addSeparator();
		lVerificationMenu.add(lVerificationReportMenu);
		
		
		lThemeMenu.add(lSystemThemeMenu);
		lThemeMenu.add(lMotifThemeMenu);
		lThemeMenu.add(lMetalThemeMenu);
		
		lOptionsIconsMenu.add(lIconsLargeMenu);
		lOptionsIconsMenu.add(lIconsSmallMenu);
		lOptionsMenu.add(lOptionsIconsMenu);
		lOptionsSwitchesToAPsAssociationLineMenu.add(lOptionsSwitchesToAPsAssociationLineThinMenu);
		lOptionsSwitchesToAPsAssociationLineMenu.add(lOptionsSwitchesToAPsAssociationLineThickMenu);
		lOptionsMenu.add(lOptionsSwitchesToAPsAssociationLineMenu);
		
		lOptionsMapIconsSizeMenu.add(mEnlargeMapIconsMenu);
		lOptionsMapIconsSizeMenu.add(mReduceMapIconsMenu);
		lOptionsMenu.add(lOptionsMapIconsSizeMenu);
		
		lOptionsVerificationStationToAPFollowUpMenu.add(lOptionsVerificationStationToAPFollowUpOnMenu);
		lOptionsVerificationStationToAPFollowUpMenu.add(lOptionsVerificationStationToAPFollowUpOffMenu);
		lOptionsVerificationMenu.add(lOptionsVerificationStationToAPFollowUpMenu);
		
		lWindowMenu.add(lWindowCascadeMenu);
		lWindowMenu.add(lWindowTileMenu);
		
		lHelpMenu.add(lAboutMenuItem);
		lHelpMenu.add(lEndUserLicenseAgreementMenuItem);
		
		// The tutorial item is offered only on Windows, matching showTutorial, which does nothing
		// on other systems.
		if(System.getProperty("os.name").startsWith("Windows")){
			lHelpMenu.add(lCHMTutorialItem);
		}
		lHelpMenu.add(lGoToExtricomDotComItem);
		
		// Only the menus added here appear in the bar; their submenus were filled in above.
		mMenuBar = new JMenuBar();
		mMenuBar.add(lFileMenu);
		mMenuBar.add(lDeploymentMenu);
		mMenuBar.add(lOptionsMenu);
		mMenuBar.add(lWindowMenu);
		mMenuBar.add(lHelpMenu);
		
		// The listener copies the box's selected state onto the Add AP and color-choice items.
		mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox	= new JCheckBox();
		mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.addActionListener(
				new ActionListener() { 
					public void actionPerformed(ActionEvent evt) {
						if (mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.isSelected()){
							mDeploymentAddAPMenu.setEnabled(true);
							mDeploymentColorChooseMenu.setEnabled(true);
						}else{
							mDeploymentAddAPMenu.setEnabled(false);
							mDeploymentColorChooseMenu.setEnabled(false);
						}
					}
				}
		);
		
		// setSelected(true) followed by doClick() toggles the box back to unselected and fires the
		// listener, so both items start disabled through that same listener.
		mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.setSelected(true);
		mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.doClick();
	}
																							// end init menu bar
	private void displayAboutDialog(){
		// Shows the about panel in a dialog owned by a helper frame that supplies size and icon
		// and is not made visible here.
		JFrame lTempFrame = new JFrame(Messages.getString("AboutWindow.WindowName")); 
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	lTempFrame.setPreferredSize(new Dimension(740,490));
    	lTempFrame.setSize(new Dimension(740,490));
    	lTempFrame.setEnabled(true);
    	lTempFrame.setResizable(false);
    	lTempFrame.setIconImage (Globals.EXTRICOM_LOGO.getImage());
    	
    	UIAbout lUIAbout = new UIAbout(lTempFrame);
    	
    	UIDialog lTempDialog = new UIDialog(lTempFrame, Messages.getString("AboutWindow.WindowName"), true,false);
    	lTempDialog.setResizable(false);
    	lTempDialog.setPanel(lUIAbout);
     	lTempDialog.setLocation(new Double(this.getLocationOnScreen().getX() + SET_PREFERENCES_INSET_X).intValue(), 
								new Double(this.getLocationOnScreen().getY() + SET_PREFERENCES_INSET_Y).intValue());
		// Centres on the screen using the helper frame's 740x490 size. Example: a 1280x1024 screen
		// gives (270, 267).
		lTempDialog.setLocation(mScreenWidth  / 2 - lTempFrame.getWidth()  / 2, 
								mScreenHeight / 2 - lTempFrame.getHeight() / 2);
		lTempDialog.setAlwaysOnTop(true);
		lTempDialog.removeCancel();
		lTempDialog.pack();
		lTempDialog.setVisible(true);
		
	}
	/**
	 * Builds an always-on-top helper frame holding a report panel with the licence text, its main
	 * text disabled and its background white. Both are centred for an 802x400 panel; on a
	 * 1280x1024 screen the origin is (239, 312).
	 */
	private void displayEndUserLicenseAgreement(){
		JFrame lTempFrame = new JFrame(Messages.getString("EndUserLicenseAgreementFrame.WindowName")); 
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);
		lTempFrame.setAlwaysOnTop(true);

		lTempFrame.setIconImage (Globals.FRAME_ICON.getImage());
	
		UIReportPanel lDeploymentReportPanel = new UIReportPanel(lTempFrame, (mScreenWidth - LICENSE_AGREEMENT_WIDTH) /2, (mScreenHeight - LICENSE_AGREEMENT_HEIGHT) /2, new Dimension(LICENSE_AGREEMENT_WIDTH, LICENSE_AGREEMENT_HEIGHT), 1,false);
		lTempFrame.setLocation(new Point((mScreenWidth - LICENSE_AGREEMENT_WIDTH) /2, (mScreenHeight - LICENSE_AGREEMENT_HEIGHT) /2));
		lDeploymentReportPanel.enableMainTextEnabled(false);

		lDeploymentReportPanel.setMainTextBackgroundColor(Color.WHITE);
		lTempFrame.pack(); 
		lTempFrame.setResizable(false);

		lDeploymentReportPanel.setTitle(Messages.getString("EndUserLicenseAgreement.Title")); 
		// The title and text are set last, after the frame has been packed and positioned.
		lDeploymentReportPanel.setNextText(EndUserLicenseAgreementString.getString());  
	}
	/**
	 * Shows a login dialog as a 280x230 box centred on the screen; on a 1280x1024 screen its
	 * origin is (500, 397). The adapter class near the end of this file handles its action.
	 * Closing its window before isOK() reports true ends the program.
	 */
	protected void displayPasswordDialog(){
		JFrame lTempFrame = new JFrame(Messages.getString("LoginDialog.WindowName")); 
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	lTempFrame.setPreferredSize(new Dimension(740,490));
    	lTempFrame.setSize(new Dimension(740,490));
    	lTempFrame.setEnabled(true);
    	lTempFrame.setResizable(false);
    	lTempFrame.setIconImage (Globals.EXTRICOM_LOGO.getImage());
    	
    	mLoginDialog = new UILoginDialog(lTempFrame, Messages.getString("LoginDialog.WindowName"));
    	mLoginDialog.setUserName("");
    	mLoginDialog.addActionListener(new OpenExtricomToolAdapter());
    	mLoginDialog.pack();
    	mLoginDialog.setBounds( (mScreenWidth-280) /2, (mScreenHeight-230) /2, 280, 230);
    	mLoginDialog.setAlwaysOnTop(true);
    	mLoginDialog.addWindowListener(
    			new WindowListener() {

					public void windowActivated(WindowEvent e) {}
					public void windowClosed(WindowEvent e) {}
					// Closing the login window without a successful login disposes this frame and
					// exits.
					public void windowClosing(WindowEvent e) { 
						if (!mLoginDialog.isOK()){
							destroy();
							System.exit(0);
						}
					}
					public void windowDeactivated(WindowEvent e) {}
					public void windowDeiconified(WindowEvent e) {}
					public void windowIconified(WindowEvent e) {}
					public void windowOpened(WindowEvent e) {}
    			}
    	);
    	mLoginDialog.setVisible(true);
	}
	
	/**
	 * On Windows, looks under C:\ for the listed folders in order. It stops at the first one
	 * holding the marker file and notes the first folder that exists. A marker holding an
	 * ExpirationDateFile decides the result through hasDateExpired. A marker of any other type is
	 * deleted and a fresh ExpirationDateFile is written to the first existing folder, as is done
	 * when no marker exists but such a folder does. Any exception leaves the result true.
	 */
	private boolean checkDateIsValid(){
		boolean lDateIsValid 										= true;
		boolean lADateIncludingPossibleFolderFound 					= false;
		int		lADateIncludingPossibleFolderIndex					= -1;
		boolean lDateIncludedFileFound 								= false;
		File	lDateFile  											= null;
		
		final String[] WINDOWS_FOLDERS =  {"Windows"  ,"windows"  ,   "Windows32"   ,"win32"   ,"Win32"  , "Windows32" ,"windows32",  "Winnt"   , "winnt",   "Program Files"  ,"program files"};
		
		
		if (System.getProperty("os.name").startsWith("Windows")){ 
			try{
				
				
				// The loop condition ends the search as soon as a marker is found, so lDateFile
				// then points at that marker.
				for (  int lWindosFoldersIndex = 0 ; lWindosFoldersIndex < WINDOWS_FOLDERS.length && !lDateIncludedFileFound ; lWindosFoldersIndex++){
					 File lDateFileDirectory = new File("C:\\"+WINDOWS_FOLDERS[lWindosFoldersIndex]);
					 if (lDateFileDirectory.exists()){
						 lADateIncludingPossibleFolderFound 		= true;
						 // Only the first existing folder is kept as the place to write a new
						 // marker, even if the marker is found in a later one.
						 if (lADateIncludingPossibleFolderIndex < 0){
							 lADateIncludingPossibleFolderFound 	= true;
							 lADateIncludingPossibleFolderIndex		= lWindosFoldersIndex;
						 }
						 lDateFile = new File("C:\\"+WINDOWS_FOLDERS[lWindosFoldersIndex]+"\\"+"Winlib_32.dll");
						 if (lDateFile.exists()){
							 lDateIncludedFileFound = true; 
						 }
					 }
				}
				
				if (lDateIncludedFileFound){
					// The marker is read as one serialized object. A read or class failure throws
					// to the outer catch, which leaves the result valid.
					FileInputStream lFileInputStream			= new FileInputStream(lDateFile.getAbsolutePath());
					ObjectInputStream lObjectInputStream		= new ObjectInputStream(lFileInputStream);
					Object lTempImputStreamRead					= null;
					lTempImputStreamRead 						= lObjectInputStream.readObject();
					lObjectInputStream.close();
					
					if (lTempImputStreamRead instanceof ExpirationDateFile){
						if (((ExpirationDateFile)lTempImputStreamRead).hasDateExpired() ){
							lDateIsValid = false;
						}else{
							lDateIsValid = true;
						}
						
					}else{
						// A marker of the wrong type is replaced, and the result stays true for
						// this run.
						lDateFile.delete(); 
						
								try{
										ExpirationDateFile lExpirationDateSerializable = new ExpirationDateFile(); 
										FileOutputStream lFileToSaveOutuptStream = new FileOutputStream("C:\\"+WINDOWS_FOLDERS[lADateIncludingPossibleFolderIndex]+"\\"+"Winlib_32.dll");
										ObjectOutputStream lSaveOuputStream		 = new ObjectOutputStream(lFileToSaveOutuptStream);
								        lSaveOuputStream.writeObject(lExpirationDateSerializable);
										lSaveOuputStream.flush();
										// Write failures are ignored and the result stays valid.
										lSaveOuputStream.close();
								}catch (Exception e){
								}
						} 
						
				}else{
					// No marker found: one is created only when some listed folder exists;
					// otherwise nothing is written.
					if (lADateIncludingPossibleFolderFound){
						try{
								ExpirationDateFile lExpirationDateSerializable	= new ExpirationDateFile(); 
								FileOutputStream lFileToSaveOutuptStream = new FileOutputStream("C:\\"+WINDOWS_FOLDERS[lADateIncludingPossibleFolderIndex]+"\\"+"Winlib_32.dll");
								ObjectOutputStream lSaveOuputStream		 = new ObjectOutputStream(lFileToSaveOutuptStream);
						        lSaveOuputStream.writeObject(lExpirationDateSerializable);
								lSaveOuputStream.flush();
								lSaveOuputStream.close();
							}catch (Exception e){
							}
					}
				}
			}catch (Exception e){
			}
		}else{
			// Systems other than Windows skip the marker check.
			lDateIsValid = true;
		}
		return lDateIsValid;
	}
	
	/**
	 * Disables the project items of both tools at once; this also resets both remembered paths to
	 * the single space marker.
	 */
	protected void initDisableMenuItems(){
		initEnableMenuItems(false);
	}
	
	protected void initEnableMenuItems(){
		initEnableMenuItems(true);
	}
	
	/**
	 * Forwards the same flag to the deployment and verification helpers.
	 */
	private void initEnableMenuItems(boolean pEnable){
		if (pEnable){
			enableDeploymentMenuItems(true);
			enableVerificationMenuItems(true);
		}else{
			enableDeploymentMenuItems(false);
			enableVerificationMenuItems(false);
		}
	}
	
	/**
	 * The import items are not changed here; callers set them themselves. Disabling also forgets
	 * the project path, so the next Save asks for a file.
	 */
	private void enableDeploymentMenuItems(boolean pEnable){
		if (pEnable){
			mDeploymentSaveProjectMenu			.setEnabled(true);
			mDeploymentSaveAsProjectMenu		.setEnabled(true);
			mDeploymentBackupProjectMenu		.setEnabled(true);
			mDeploymentSetPreferencesMenu		.setEnabled(true);
			mDeploymentAddSwitchMenu			.setEnabled(true);
			mDeploymentAddAPMenu				.setEnabled(true);
			mDeploymentColorChooseMenu			.setEnabled(true);
			mDeploymentConsoleMenu				.setEnabled(true);
			mDeploymentReportMapMenu			.setEnabled(true);
			mDeploymentReportStatisticsMenu		.setEnabled(true);
		}else{
			mDeploymentSaveProjectMenu			.setEnabled(false);
			mDeploymentSaveAsProjectMenu		.setEnabled(false);
			mDeploymentBackupProjectMenu		.setEnabled(false);
			mDeploymentSetPreferencesMenu		.setEnabled(false);
			mDeploymentAddSwitchMenu			.setEnabled(false);
			mDeploymentAddAPMenu				.setEnabled(false);
			mDeploymentColorChooseMenu			.setEnabled(false);
			mDeploymentConsoleMenu				.setEnabled(false);
			mDeploymentReportMapMenu			.setEnabled(false);
			mDeploymentReportStatisticsMenu		.setEnabled(false);
			mDeploymentProjectPath				= " ";
		}
	}
	/**
	 * Verification counterpart. It also covers Listen, Close Switch and Monitor Station, which the
	 * import handler does not enable.
	 */
	private void enableVerificationMenuItems(boolean pEnable){
		if (pEnable){
			mVerificationSaveProjectMenu		.setEnabled(true);
			mVerificationSaveAsProjectMenu		.setEnabled(true);
			mVerificationSetPreferencesMenu		.setEnabled(true);
			mVerificationConsoleMenu			.setEnabled(true);
			mVerificationListenMenu				.setEnabled(true);
			mVerificationCloseSwitchMenu		.setEnabled(true);
			mVerificationMonitorStationMenu		.setEnabled(true);
			mVerificationMacAddressMenu			.setEnabled(true);
			mVerificationReportMapMenu	        .setEnabled(true);
			mVerificationReportStatisticsMenu	.setEnabled(true);
		}else{
			mVerificationSaveProjectMenu		.setEnabled(false);
			mVerificationSaveAsProjectMenu		.setEnabled(false);
			mVerificationSetPreferencesMenu		.setEnabled(false);
			mVerificationConsoleMenu			.setEnabled(false);
			mVerificationListenMenu				.setEnabled(false);
			mVerificationCloseSwitchMenu		.setEnabled(false);
			mVerificationMonitorStationMenu		.setEnabled(false);
			mVerificationMacAddressMenu			.setEnabled(false);
			mVerificationReportMapMenu	        .setEnabled(false);
			mVerificationReportStatisticsMenu	.setEnabled(false);
			mVerificationProjectPath			= " ";	
		}
	}

	/**
	 * Applies the system look and feel at start-up.
	 */
	private void initLookAndFeel() throws Exception{
		initLookAndFeel(mCurrentSystemLookAndFeel); 
	}
	
	/**
	 * Sets the global look and feel, then refreshes this frame's whole component tree, internal
	 * frames included, so the change shows at once.
	 */
	private void initLookAndFeel(String pLookAndFeel) throws Exception{
		UIManager.setLookAndFeel(pLookAndFeel); 
		SwingUtilities.updateComponentTreeUI(this);
	}
	
	/**
	 * Opens a file chooser at the stored path, filtered to the given extensions, and returns the
	 * chosen path; callers treat a single space as no choice. After a real choice the directory
	 * part is stored back by cutting the file name's length from the end. Example:
	 * C:\maps\floor.png with name floor.png stores C:\maps\.
	 */
	private String loadFile(String[] pFileTypes, String pFileFilterDescription) throws Exception{
		ETFileChooser lPicFilter =  new ETFileChooser (ETProperties.getInstance().getMapPath());

    	for (String lFileTypeIterator:pFileTypes)
    		lPicFilter.addExtension(lFileTypeIterator);
    	lPicFilter.setDescription(pFileFilterDescription);
    	lPicFilter.open(this);
    	
		String lFilePath =  lPicFilter.getPath();
		if (!lFilePath.equals(" ")){
			ETProperties.getInstance().setPath (lFilePath.substring(0,lFilePath.length()-lPicFilter.getName().length()));
		}
    	
    	return lFilePath;
    }
	
	/**
	 * Same as loadFile but with the save dialog, and it declares no checked exception.
	 */
	private String saveFile(String[] pFileTypes, String pFileFilterDescription){
		ETFileChooser lPicFilter =  new ETFileChooser (ETProperties.getInstance().getMapPath());

    	for (String lFileTypeIterator:pFileTypes)
    		lPicFilter.addExtension(lFileTypeIterator);
    	lPicFilter.setDescription(pFileFilterDescription);
    	lPicFilter.save(this);
    	
		String lFilePath =  lPicFilter.getPath();
		if (!lFilePath.equals(" ")){
			ETProperties.getInstance().setPath (lFilePath.substring(0,lFilePath.length()-lPicFilter.getName().length()));
		}
    	
    	return lFilePath;
    }
	
	/**
	 * Attaches save-on-close and clean-up handling to the deployment tool frame.
	 */
	private void addDeploymentInternalFrameListeners(JInternalFrame pInternalFrame){
		pInternalFrame.addInternalFrameListener(
				new InternalFrameListener() {
					// JInternalFrame applies its default close operation after firing this event,
					// so the value set below decides whether the frame closes. lAnswer starts at 0
					// (YES), so the frame closes when no tool is open.
					public void internalFrameClosing(InternalFrameEvent e) {
						int lAnswer = 0;
						if (mETSelsaLia != null){
							lAnswer = JOptionPane.showConfirmDialog(ExtricomToolMainMenuFrame.this, 
															Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveBeforeClosingProject"), 
															Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveTitle"), 
															JOptionPane.YES_NO_CANCEL_OPTION);
						
							if (lAnswer ==  JOptionPane.YES_OPTION){
								deploymentProjectSave();
							}
						}
						if (lAnswer == JOptionPane.CANCEL_OPTION){
							((JInternalFrame) e.getSource()).setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						}else{
							((JInternalFrame)e.getSource()).setDefaultCloseOperation(DISPOSE_ON_CLOSE);
						}
					}
					// Restores the no-project menus and unchecks the shared box; setSelected fires
					// no action event, so the box's listener does not run here. The tool is
					// flushed before its field is cleared, the deployment settings are disposed,
					// and any open console is destroyed.
					public void internalFrameClosed(InternalFrameEvent e) {
						mDeploymentImportMapMenu.setEnabled(true);
						mDeploymentImportProjectMenu.setEnabled(true); 
						enableDeploymentMenuItems(false);
						mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.setSelected(false);
						mETSelsaLia.flush();
						mETSelsaLia			= null;
						DeploymentSettingsDB.getInstance().dispose();
						if (mDeploymentStatisticsFrame != null){
							mDeploymentStatisticsFrame.destroy();
							mDeploymentStatisticsFrame = null;
							mDeploymentConsoleMenu.setEnabled(false);
						}
					}
					public void internalFrameOpened(InternalFrameEvent e) {}
					public void internalFrameIconified(InternalFrameEvent e) {}
					public void internalFrameDeiconified(InternalFrameEvent e) {}
					public void internalFrameActivated(InternalFrameEvent e) {}
					public void internalFrameDeactivated(InternalFrameEvent e) {}
				}
		);
	}
	
	/**
	 * Attaches save-on-close and clean-up handling to the verification tool frame.
	 */
	private void addVerificationInternalFrameListeners(JInternalFrame pInternalFrame){
		pInternalFrame.addInternalFrameListener(
				new InternalFrameListener() {
					public void internalFrameClosing(InternalFrameEvent e) {
					
							// Only Yes and No are offered, so closing a verification frame cannot
							// be cancelled.
							if (JOptionPane.showConfirmDialog(ExtricomToolMainMenuFrame.this, 
															  Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveBeforeClosingProject"), 
															  Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveTitle"), 
															  JOptionPane.YES_NO_OPTION)
							==  JOptionPane.YES_OPTION){
								verificationProjectSave();
							}
					}
					// Restores the no-project menus, destroys any open console, then flushes and
					// drops the tool and disposes the verification settings.
					public void internalFrameClosed(InternalFrameEvent e) {
						mVerificationImportMapMenu.setEnabled(true);
						mVerificationImportProjectMenu.setEnabled(true); 
						enableVerificationMenuItems(false);
						if (mVerificationStatisticsFrame != null){
							mVerificationStatisticsFrame.destroy();
							mVerificationStatisticsFrame = null;
							mVerificationConsoleMenu.setEnabled(false);
							mVerificationMacAddressMenu.setEnabled(false);
						}
						mETValdaTec.flush();
						mETValdaTec			= null;
						VerificationSettingsDB.getInstance().dispose();
					}
					public void internalFrameOpened(InternalFrameEvent e) {}
					public void internalFrameIconified(InternalFrameEvent e) {}
					public void internalFrameDeiconified(InternalFrameEvent e) {}
					public void internalFrameActivated(InternalFrameEvent e) {}
					public void internalFrameDeactivated(InternalFrameEvent e) {}
				}
		);
	}
	
	/**
	 * Shows a preferences panel in a dialog at its remembered position, or at this frame's screen
	 * position plus 250 pixels each way when the stored x is -1. Every move of the dialog is
	 * written back to the matching settings DB. A panel that is not a deployment panel uses the
	 * verification position and settings.
	 */
	private <SetPreferencesDescendant extends UISetPreferences> void setPreferancesWindow(SetPreferencesDescendant pSetPreferences, String pFrameTitle){
		JFrame lTempFrame = new JFrame(pFrameTitle); 
		boolean lWrongSurroundingNoseLevel = true;
		
		lTempFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	lTempFrame.setPreferredSize(new Dimension(740,490));
    	lTempFrame.setSize(new Dimension(740,490));
    	lTempFrame.setEnabled(true);
    	lTempFrame.setIconImage (Globals.EXTRICOM_LOGO.getImage());
    	UIDialog lTempDialog = new UIDialog(lTempFrame, pFrameTitle, true, false);
    	lTempDialog.setPanel(pSetPreferences);
    	// Deployment panels read their position from DeploymentSettingsDB; all other panels read
    	// theirs from VerificationSettingsDB.
    	if (pSetPreferences instanceof UIDeploymentSetPreferences){
    		if (DeploymentSettingsDB.getInstance().getSetPreferencesLocation().x != -1){
    			lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getSetPreferencesLocation());
    		}else{
    			lTempDialog.setLocation(new Double(this.getLocationOnScreen().getX() + SET_PREFERENCES_INSET_X).intValue(), 
						            new Double(this.getLocationOnScreen().getY() + SET_PREFERENCES_INSET_Y).intValue());
    		}
    		
    	}else{
    		if (VerificationSettingsDB.getInstance().getSetPreferencesLocation().x != -1){
    			lTempDialog.setLocation(VerificationSettingsDB.getInstance().getSetPreferencesLocation());
    		}else{
    			lTempDialog.setLocation(new Double(this.getLocationOnScreen().getX() + SET_PREFERENCES_INSET_X).intValue(), 
        		             new Double(this.getLocationOnScreen().getY() + SET_PREFERENCES_INSET_Y).intValue());
    		}
    	}
		lTempDialog.setAlwaysOnTop(true);
		
		if(pSetPreferences instanceof UIDeploymentSetPreferences){
			// The position is saved on every move, so the next dialog opens where this one was
			// left.
			lTempDialog.addComponentListener(
					new ComponentListener() {
						public void componentHidden(ComponentEvent e) {}
						public void componentMoved(ComponentEvent e) {
							DeploymentSettingsDB.getInstance().setSetPreferencesLocation(e.getComponent().getLocation());
						}
						public void componentResized(ComponentEvent e) {
						}
						public void componentShown(ComponentEvent e) {
						}
					}
			);
		}else
		if(pSetPreferences instanceof UIVerificationSetPreferences){
			lTempDialog.addComponentListener(
					new ComponentListener() {
						public void componentHidden(ComponentEvent e) {}
						public void componentMoved(ComponentEvent e) {
							VerificationSettingsDB.getInstance().setSetPreferencesLocation(e.getComponent().getLocation());
						}
						public void componentResized(ComponentEvent e) {
						}
						public void componentShown(ComponentEvent e) {
						}
					}
			);
		}
		
		lTempDialog.pack();
		lTempDialog.setVisible(true);
		// pressed button 1 is the dialog's OK button
		while( lWrongSurroundingNoseLevel && lTempDialog.getPressedButton() == 1){
			// After the dialog returns: OK with a noise level of -1 reopens it with an error and
			// focus on Cancel; OK with a valid level saves the panel and refreshes the matching
			// open tool; any other button ends the loop without saving.
			if (lTempDialog.getPressedButton() == 1){
				if (pSetPreferences.getSurroundingNoiseLevel()  == -1){
					lWrongSurroundingNoseLevel = true;
					lTempDialog.setFocusOnCancel();
					lTempDialog.showErrorMessageOnActivation(Messages.getString("SetPreferances.SurroundingNoiseLevels.EmtyFieldErrorMessage"));
					lTempDialog.setVisible(true);
				}else{
					lWrongSurroundingNoseLevel = false;
					// Saves first, so the tool's refreshEnvironmentalSettings sees the new values.
					pSetPreferences.save();
					if(pSetPreferences instanceof UIDeploymentSetPreferences){
						if (mETSelsaLia != null){
							mETSelsaLia.refreshEnvironmentalSettings();
						}
					}else 
					if(pSetPreferences instanceof UIVerificationSetPreferences){
						if (mETValdaTec != null){
							mETValdaTec.refreshEnvironmentalSettings();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Creates the deployment tool around the chosen map, makes it the active frame, switches the
	 * menus to the open-project state and applies the current option flags. It works on the field
	 * mMapPath, which the caller sets to the same value as pMapPath. A construction failure is
	 * logged and rethrown so the caller reports it.
	 */
	private void importDeploymentMap(String pMapPath) throws Exception{
		mMapPath = ToolsBundle.getFilePrefixByOS()+mMapPath;
		try{
			mETSelsaLia	= new ETSelsaLia(mDesktopPane, mMapPath);
		}catch (Exception e){
			ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception at importDeploymentMap()"+"creating ETSelsaLia " + e.getMessage() + " " + e, 1);
			throw e;
		}
		

		// Activating the new frame brings it to the front and selects it, so Print targets it.
		mDesktopPane.getDesktopManager().activateFrame(mETSelsaLia);
		
		mDeploymentImportMapMenu.setEnabled(false);
		mDeploymentImportProjectMenu.setEnabled(false);
		mDeploymentReportMapMenu.setEnabled(true);
		mDeploymentReportStatisticsMenu.setEnabled(true);
		mDeploymentSaveProjectMenu.setEnabled(true);
		mDeploymentSaveAsProjectMenu.setEnabled(true);
		mDeploymentBackupProjectMenu.setEnabled(true);
		mDeploymentSetPreferencesMenu.setEnabled(true);
		mDeploymentAddSwitchMenu.setEnabled(true);
		mDeploymentConsoleMenu.setEnabled(true);
		
		// The close listeners are attached once the frame exists; they return the menus to the
		// no-project state when the frame closes.
		addDeploymentInternalFrameListeners(mETSelsaLia);
		// Hands over the shared check box so the tool can enable or disable the Add AP and color
		// items through it.
		mETSelsaLia.setEnableDisableAddAPsBlanketColorsCheckBox(mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox);
		 // Icon size is forwarded only when it is large, while the line setting is sent either
		 // way.
		 if (mIconsAreLarge){
			 mETSelsaLia.changeToolBarIconsSize(mIconsAreLarge);
		 }
		 mETSelsaLia.setThickAssociationLines(mThickAssociationLine);
	}
	
	/**
	 * Reads one serialized object from the file through Consts.PROJECT_FILE_FILTER and requires it
	 * to be a DeploymentSaveComponent. Its settings are loaded into the shared
	 * DeploymentSettingsDB and self-checked before the tool frame is built from the component. A
	 * wrong type throws, and the menu handler reports it as a load error.
	 */
	private void importDeploymentProject(String pProjectPath) throws Exception{
		DeploymentSaveComponent lDeploymentSaveComponent= null;
		FileInputStream lFileInputStream			= new FileInputStream(pProjectPath);
		ObjectInputStream lObjectInputStream		= null;
		Object lTempImputStreamRead					= null;
		try{
			lObjectInputStream 						= new ObjectInputStream(lFileInputStream);
			// The filter is set before readObject so that it applies to every class read from the
			// file.
			lObjectInputStream.setObjectInputFilter(Consts.PROJECT_FILE_FILTER);
			lTempImputStreamRead 					= lObjectInputStream.readObject();
		}finally{
			// The file stream is closed in finally, even when reading fails.
			lFileInputStream.close();
		}
	
		if (lTempImputStreamRead instanceof DeploymentSaveComponent){
			lDeploymentSaveComponent = (DeploymentSaveComponent)lTempImputStreamRead;
		}else{
			throw new Exception("The file which is supposed to be a deployment project isn't");
		}
		// The settings go into the shared DeploymentSettingsDB first, because the switch-list
		// check below and the tool both rely on them.
		DeploymentSettingsDB.getInstance().setSettings(lDeploymentSaveComponent.getDeploymentSettingsDB());
		DeploymentSettingsDB.getInstance().selfCheck();
		mETSelsaLia = new ETSelsaLia(mDesktopPane,lDeploymentSaveComponent);
		
		mDesktopPane.getDesktopManager().activateFrame(mETSelsaLia);
		addDeploymentInternalFrameListeners(mETSelsaLia);
		// Add AP and color choice open up only if the project already has switches, matching the
		// rule of the Add Switch handler.
		if(!DeploymentSettingsDB.getInstance().getSwitchDBList().isEmpty()){
			mDeploymentAddAPMenu.setEnabled(true);
			mDeploymentColorChooseMenu.setEnabled(true);
			mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.setSelected(true);
		}
		
		mETSelsaLia.setEnableDisableAddAPsBlanketColorsCheckBox(mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox);
		
		 if (mIconsAreLarge){
			 mETSelsaLia.changeToolBarIconsSize(mIconsAreLarge);
		 }
		 mETSelsaLia.setThickAssociationLines(mThickAssociationLine);
	}
	
	/**
	 * Opens either file kind. A verification component is used directly. A deployment component is
	 * converted by loading its settings, copying them into VerificationSettingsDB, and building a
	 * VerificationSaveComponent from its map, those settings and its version. Both paths then
	 * self-check the verification settings and clear the associated station lists before the tool
	 * frame is built.
	 */
	private void importVerificationProject(String pProjectPath) throws Exception{
		VerificationSaveComponent lVerificationSaveComponent= null;
		DeploymentSaveComponent lDeploymentSaveComponent	= null;
		FileInputStream lFileInputStream					= new FileInputStream(pProjectPath);
		ObjectInputStream lObjectInputStream				= null;
		Object lTempImputStreamRead							= null;
		try{
			lObjectInputStream 								= new ObjectInputStream(lFileInputStream);
			lObjectInputStream.setObjectInputFilter(Consts.PROJECT_FILE_FILTER);
			lTempImputStreamRead 							= lObjectInputStream.readObject();
		}finally{
			lFileInputStream.close();
		}
		
		if (lTempImputStreamRead instanceof VerificationSaveComponent){
			lVerificationSaveComponent = (VerificationSaveComponent)lTempImputStreamRead;
			lObjectInputStream.close();
			
			VerificationSettingsDB.getInstance().setSettings(lVerificationSaveComponent.getVerificationSettingsDB());
		
		}else if(lTempImputStreamRead instanceof DeploymentSaveComponent){
			
			lDeploymentSaveComponent = (DeploymentSaveComponent)lTempImputStreamRead;
			lObjectInputStream.close();
			
			// Keeps the instance returned before the load, and passes it back to setSettings once
			// the conversion is done.
			DeploymentSettingsDB lTempDeploymentSettingsDBInstance = DeploymentSettingsDB.getInstance();
			DeploymentSettingsDB.getInstance().setSettings(lDeploymentSaveComponent.getDeploymentSettingsDB());
			// The deployment settings are self-checked before they are copied into the
			// verification side.
			DeploymentSettingsDB.getInstance().selfCheck();
			VerificationSettingsDB.getInstance().setSettings(lDeploymentSaveComponent.getDeploymentSettingsDB());
			lVerificationSaveComponent = new VerificationSaveComponent(lDeploymentSaveComponent.getMap(), VerificationSettingsDB.getInstance(),lDeploymentSaveComponent.getVersion());

			DeploymentSettingsDB.getInstance().setSettings(lTempDeploymentSettingsDBInstance);
			
		}else{
			throw new Exception("The file which is supposed to be a deployment/verification project isn't");
		}
		VerificationSettingsDB.getInstance().selfCheck();
		// The station association lists are cleared, so the tool is built with empty lists
		// whichever file kind was read.
		VerificationSettingsDB.getInstance().clearAssociatedStationsLists();
		
		// A construction failure is only logged and printed, not rethrown, so the steps below and
		// the caller's menu changes still run.
		try{
			mETValdaTec = new ETValdaTec(mDesktopPane, lVerificationSaveComponent);
		}catch(Exception e){
			ErrorLogger.getInstance().info("ExtricomYoolMainMenuFrame - importVerificationProject - errorwhen trying to load the Verification Tool with an existing project" + e.getMessage()+ " "+ e, 2);
			e.printStackTrace();
		}
		
		mDesktopPane.getDesktopManager().activateFrame(mETValdaTec);
		addVerificationInternalFrameListeners(mETValdaTec);
		if (mIconsAreLarge){
			 mETValdaTec.changeToolBarIconsSize(mIconsAreLarge);
		}
		
		// Follow-up is forwarded only when it is on; icon size only when it is large.
		if (mStationToWinnerAPFollowUpOn){
			mETValdaTec.setStationToWinnerAPFollowUp(mStationToWinnerAPFollowUpOn);
		}
		
		mETValdaTec.setThickAssociationLines(mThickAssociationLine);
	}
	
	/**
	 * Saves to the remembered path, or asks for one when the path is the single space marker, and
	 * makes sure the file ends in .etd. Example: choosing C:\proj\site saves C:\proj\site.etd and
	 * remembers that path, so the next Save writes there without asking. A cancelled chooser, or a
	 * path of four characters or fewer, saves nothing.
	 */
	private void deploymentProjectSave(){
		if (mDeploymentProjectPath.equals(" ")){ 
			mProjectPath = saveFile(Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_DESCRIPTION);
		}else{
			mProjectPath = mDeploymentProjectPath;
		}
		if (!mProjectPath.equals(" ") && mProjectPath.length() > 4){
						if(mProjectPath.substring(mProjectPath.length() - 4).equals(".etd")){
							mETSelsaLia.save (mProjectPath);
							mDeploymentProjectPath = mProjectPath;	
						}else{
							mETSelsaLia.save (mProjectPath + ".etd");
							mDeploymentProjectPath = mProjectPath +".etd";
						}
		}										
	}
	
	/**
	 * Writes a copy next to the project with a time stamp placed before the extension. The stamp
	 * is the year, the month name from Consts.MONTH_NAMES, the day, hour, minute and second joined
	 * without padding, between "_" and "_Bak". Example: site.etd is saved as site_<stamp>_Bak.etd
	 * while the remembered path stays site.etd, so later Saves still go to the main file.
	 */
	private void deploymentProjectBackup(){
		String lDateBackupAddonString = "";

		if (mDeploymentProjectPath.equals(" ")){ 
			mProjectPath = saveFile(Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_DESCRIPTION);
		}else{
			mProjectPath = mDeploymentProjectPath;
		}
		if (!mProjectPath.equals(" ")){
			lDateBackupAddonString = lDateBackupAddonString + "_" + Calendar.getInstance().get(Calendar.YEAR) + Consts.MONTH_NAMES[Calendar.getInstance().get(Calendar.MONTH)] +
					                 Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) +
					                 Calendar.getInstance().get(Calendar.MINUTE) + Calendar.getInstance().get(Calendar.SECOND) + "_Bak"; 
			// A path of four characters or fewer produces no backup.
			if(mProjectPath.length() > 4){
					if(mProjectPath.substring(mProjectPath.length() - 4).equals(".etd")){
								mETSelsaLia.save (mProjectPath.substring(0, mProjectPath.length() - 4) + lDateBackupAddonString + mProjectPath.substring(mProjectPath.length() - 4));
								mDeploymentProjectPath = mProjectPath;	
					}else{
								// A path without .etd gets the stamp and then .etd. The remembered
								// path gets only .etd, so it names the main file, not this backup.
								mETSelsaLia.save (mProjectPath + lDateBackupAddonString + ".etd");
								mDeploymentProjectPath = mProjectPath +".etd";
					}
			}
		}
	}
		
	/**
	 * Always asks for a file, applies the same .etd rule as Save, and remembers the new file for
	 * later Saves.
	 */
	private void deploymentProjectSaveAs(){
		mProjectPath = saveFile(Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_DESCRIPTION);
		if (!mProjectPath.equals(" ") && mProjectPath.length() > 4){
					if(mProjectPath.substring(mProjectPath.length() - 4).equals(".etd")){
								mETSelsaLia.save (mProjectPath);
								mDeploymentProjectPath = mProjectPath;	
					}else{
								mETSelsaLia.save (mProjectPath + ".etd");
								mDeploymentProjectPath = mProjectPath +".etd";
					}
		}
	}
		

	/**
	 * Verification counterpart of deploymentProjectSave. It offers only the verification-only
	 * extensions and enforces .etv.
	 */
	private void verificationProjectSave(){
		if (mVerificationProjectPath.equals(" ")){ 
			mProjectPath = saveFile(Consts.SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_DESCRIPTION);
		}else{
			mProjectPath = mVerificationProjectPath;
		}
		if (!mProjectPath.equals(" ") && mProjectPath.length() > 4){
					if(mProjectPath.substring(mProjectPath.length() - 4).equals(".etv")){
								mETValdaTec.save (mProjectPath);
								mVerificationProjectPath = mProjectPath;	
					}else{
								mETValdaTec.save (mProjectPath + ".etv");
								mVerificationProjectPath = mProjectPath +".etv";
					}
		}
	}
	
	/**
	 * Always asks for a file, enforces .etv, and remembers the new file.
	 */
	private void verificationProjectSaveAs(){
		mProjectPath = saveFile(Consts.SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_DESCRIPTION);
		if (!mProjectPath.equals(" ") && mProjectPath.length() > 4){
					if(mProjectPath.substring(mProjectPath.length() - 4).equals(".etv")){
							mETValdaTec.save (mProjectPath);
							mVerificationProjectPath = mProjectPath;	
					}else{
							mETValdaTec.save (mProjectPath + ".etv");
							mVerificationProjectPath = mProjectPath +".etv";
					}
		}
	}
	
	/**
	 * Compares exact classes rather than using instanceof, because the verification tool's type is
	 * also accepted as an ETSelsaLia in crateStatisticsConsole and would otherwise be taken for
	 * the deployment tool. Printing goes through the matching field, and a selected frame of any
	 * other class is ignored.
	 */
	private void printSelectedFrame(){
		if (mDesktopPane.getSelectedFrame()!= null){
			if (mDesktopPane.getSelectedFrame().getClass() == ETSelsaLia.class){
				if (mETSelsaLia != null){
					mETSelsaLia.printMap();
				}
			}
			
			else if (mDesktopPane.getSelectedFrame().getClass() == ETValdaTec.class){
					if (mETValdaTec != null){
						mETValdaTec.printMap();
					}
			}
			else if (mDesktopPane.getSelectedFrame().getClass() == ETStatistics.class){
				try{
					((ETStatistics)mDesktopPane.getSelectedFrame()).print();
				}catch (ClassCastException e){
					ErrorLogger.getInstance().critical("ExtricomToolMainMenu : ClassCastException at print ETStatisticsFrame at printSelectedFrame() " + e.getMessage() + " " +e, 1);
				}catch (Exception e){
					ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Unknown Exception at print ETStatisticsFrame at printSelectedFrame() " + e.getMessage() + " " +e, 1);
				}
			}
		}
	}
	
	/**
	 * Disables the console menu item, then places the console either to the right of its tool
	 * frame, separated by CASCADE_SEPARATION_INSET, or centred across this frame when it would
	 * pass its width. The console is STATISTICS_FRAME_WIDTH wide and as tall as the tool, and is
	 * handed to the tool. The verification tool is passed through this ETSelsaLia parameter, so
	 * its type is assignable to it. The tool must not be null.
	 */
	private void crateStatisticsConsole(ETStatistics pStatisticsFrame, ETSelsaLia pETDeploymentOrDescendantTool, JMenuItem pConsoleMenuItem,int pProjectType){
		pConsoleMenuItem.setEnabled(false);
		// Example: with this frame 1260 wide and the tool at x 0 and 1000 wide, 0+1000+290+24 =
		// 1314 exceeds 1260, so x = 630-145 = 485. A 900-wide tool gives 1214, which fits, so x =
		// 924.
		if((pETDeploymentOrDescendantTool.getX() + pETDeploymentOrDescendantTool.getWidth() + STATISTICS_FRAME_WIDTH + CASCADE_SEPARATION_INSET) > this.getWidth()){
			mStatisticsInitialXLocation =  this.getWidth()/2 - STATISTICS_FRAME_WIDTH/2;
		}else{
			mStatisticsInitialXLocation	= pETDeploymentOrDescendantTool.getX() + pETDeploymentOrDescendantTool.getWidth() + CASCADE_SEPARATION_INSET;
		}
		
		pStatisticsFrame.setSizeAndLocation(mStatisticsInitialXLocation, 
							   			  mStatisticsInitialYLocation, 
							   			  new Dimension(STATISTICS_FRAME_WIDTH,pETDeploymentOrDescendantTool.getHeight()));
	
		pETDeploymentOrDescendantTool.setConsole(pStatisticsFrame);
		
		// project type 2 is verification, otherwise deployment
		if (pProjectType == 2){
			pStatisticsFrame.addInternalFrameListener(
					new InternalFrameListener() {
						// Re-enables the console item, destroys and forgets the console, and tells
						// the tool to drop it. If the tool is already gone, the item is disabled
						// again instead.
						public void internalFrameClosing(InternalFrameEvent e) {
							mVerificationConsoleMenu.setEnabled(true);
							if (mVerificationStatisticsFrame != null){
								mVerificationStatisticsFrame.destroy();
			    			}
							mVerificationStatisticsFrame = null;
							if (mETValdaTec != null){
								mETValdaTec.destroyConsole();
							}else{
								mVerificationConsoleMenu.setEnabled(false);
							}
						}
						public void internalFrameClosed(InternalFrameEvent e) {}
						public void internalFrameOpened(InternalFrameEvent e) {}
						public void internalFrameIconified(InternalFrameEvent e) {}
						public void internalFrameDeiconified(InternalFrameEvent e) {}
						public void internalFrameActivated(InternalFrameEvent e) {}
						public void internalFrameDeactivated(InternalFrameEvent e) {}
					}
			);
		}else{
			pStatisticsFrame.addInternalFrameListener(
					new InternalFrameListener() {
						// Deployment counterpart of the listener above.
						public void internalFrameClosing(InternalFrameEvent e) {
							mDeploymentConsoleMenu.setEnabled(true);
							if (mDeploymentStatisticsFrame != null){
								mDeploymentStatisticsFrame.destroy();
			    			}
							mDeploymentStatisticsFrame = null;
							if (mETSelsaLia != null){
								mETSelsaLia.destroyConsole();
							}else{
								mDeploymentConsoleMenu.setEnabled(false);
							}
						}
						public void internalFrameClosed(InternalFrameEvent e) {}
						public void internalFrameOpened(InternalFrameEvent e) {}
						public void internalFrameIconified(InternalFrameEvent e) {}
						public void internalFrameDeiconified(InternalFrameEvent e) {}
						public void internalFrameActivated(InternalFrameEvent e) {}
						public void internalFrameDeactivated(InternalFrameEvent e) {}
					}
			);
		}
	}

	/**
	 * Does nothing; start-up work happens in init().
	 */
	public void start() {
		
	}

	/**
	 * Staggers frames diagonally by pSeparationInset, each the same size. Example: three frames
	 * with inset 24 in bounds W x H: lMargin = 3*24+24 = 96, each frame is (W-96) x (H-96), and
	 * the frames start at offsets 24, 48 and 72 from pBounds.x and pBounds.y. The last one ends 24
	 * pixels inside the right and bottom edges.
	 */
	private void cascade(JInternalFrame[] pInternalFrames, Rectangle pBounds, int pSeparationInset){
    	int 			lMargin		= (pInternalFrames.length)*pSeparationInset+pSeparationInset;
		int width  = pBounds.width  - lMargin;
		int height = pBounds.height - lMargin;

		for (int i = 0; i < pInternalFrames.length; i++)
			pInternalFrames[i].setBounds(pSeparationInset+ pBounds.x + i * pSeparationInset, pSeparationInset+  pBounds.y + i * pSeparationInset,  width, height);
	}
	
    /**
     * Lays frames out in a grid of (int) sqrt(n) columns, with any short final row stretched
     * across the full width. Positions start at (0, 0); only the width and height of pBounds are
     * used. Example with 5 frames: 2 columns and ceil(5/2) = 3 rows, so lLastRow = 5-2*2 = 1 and
     * the height is H/3. Frame 4 fills the third row at full width, and frames 0 to 3 form a 2x2
     * grid of W/2 x H/3 above it.
     */
    private void tile(JInternalFrame[] pInternalFrames, Rectangle pBounds) { 
    	int lColumns	= (int) Math.sqrt(pInternalFrames.length);
    	int lRows		= (int) Math.ceil(((double) pInternalFrames.length) / lColumns);
    	int lLastRow	= pInternalFrames.length - lColumns * (lRows - 1);
    	int lHeight		= 0;
    	if (lLastRow == 0){
			lRows--;
			lHeight =  pBounds.height / lRows; 
    	}else {
			lHeight =  pBounds.height / lRows; 
			// A final row shorter than the column count is placed here at its own width, and lRows
			// is reduced so the loop below fills only the full rows.
			if (lLastRow < lColumns){
				lRows--;
				int width = pBounds.width / lLastRow;
				for (int i = 0; i < lLastRow; i++) {
					pInternalFrames[lColumns * lRows + i].setBounds(i * width, lRows * lHeight, width,  lHeight);
				}
			}
      }

      int width = pBounds.width / lColumns;
      for (int j = 0; j < lRows; j++)
        for (int i = 0; i < lColumns; i++)
          pInternalFrames[i + j * lColumns].setBounds(i * width, j * lHeight, width,  lHeight);
    }
    /**
     * On Windows only: asks rundll32 to open the help file in the user directory with its
     * registered handler. A failure to start the command shows an error dialog. Other systems get
     * no action.
     */
    private void showTutorial(){
    	String lOSName = System.getProperty("os.name");
    	if(lOSName.startsWith("Windows")){
				try{
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + SystemInfo.getUserDir() + SystemInfo.getFileSeparator() +"SelsaLia.chm");
				}catch (IOException e){
					UISimpleDialog.showError(this, Messages.getString("ExtricomToolMainMenu.CHMTutorial.ErrorOpeningTutorial"));
				}catch (Exception e){
					UISimpleDialog.showError(this, Messages.getString("ExtricomToolMainMenu.CHMTutorial.ErrorOpeningTutorial"));
				}
		}
    }
	/**
	 * Opens a URL in a browser by operating system. Mac OS uses the FileManager class, Windows
	 * uses rundll32, and other systems use the first browser on the PATH from a fixed list. Any
	 * failure shows an error dialog.
	 */
	private void openURL(String pURL) {
		String lOSName = System.getProperty("os.name");
		final String[] lScannedBrowsers = {"firefox", "opera","konqueror", "epiphany", "mozilla", "netscape" };
		String lWinnigBrowser = null;

		try {
			if (lOSName.startsWith("Mac OS")) {
				// Loaded by reflection, so the class is needed only at run time on Mac OS; the
				// static openURL is invoked with a null target.
				Class lFileManager = Class.forName("com.apple.eio.FileManager");
				Method lOpenURL = lFileManager.getDeclaredMethod("openURL",new Class[] {String.class});
				lOpenURL.invoke(null, new Object[] {pURL});
			} else if (lOSName.startsWith("Windows")){
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + pURL);
			}else{
				lWinnigBrowser = null;
				for (int count = 0; count < lScannedBrowsers.length && lWinnigBrowser == null; count++) {
					// which exits with 0 when the program is on the PATH; waitFor blocks until it
					// finishes, and the first browser found in list order is used.
					if (Runtime.getRuntime().exec(new String[] {"which",lScannedBrowsers[count]}).waitFor() == 0){
						lWinnigBrowser = lScannedBrowsers[count];
					}
				}
				if (lWinnigBrowser == null){
					UISimpleDialog.showError(this, Messages.getString("WebBrowser.CouldNotFindWebBrowser"));
					// Throwing after the first error dialog leads to the catch below, which shows
					// a second, general error.
					throw new Exception("Could not find web browser");
				}
				else{
					Runtime.getRuntime().exec(new String[] {lWinnigBrowser,pURL});
				}
			}
		} catch (Exception e) {
			UISimpleDialog.showError(this, Messages.getString("WebBrowser.Error"));
		}
	}
	/**
	 * Action handler for the login dialog: a modifiers value of exactly 100 closes only the
	 * dialog, and any other value ends the program through destroy().
	 */
	private class OpenExtricomToolAdapter implements ActionListener {  
		public void actionPerformed(ActionEvent pEvent){
			if(pEvent.getModifiers() == 100){
				mLoginDialog.dispose();
				
			}else {
				destroy();
				System.exit(0);
			}
			
		}
	}
	
	/**
	 * Same save prompts as closing the window. Cancel at either prompt keeps the application
	 * running; otherwise destroy() ends it. An exception raised during a save is logged and the
	 * application stays open.
	 */
	private void exitExtricomTool(){
		try{
			int lAnswer = 0;
			if (mETSelsaLia != null){
				lAnswer = JOptionPane.showConfirmDialog(this, 
												Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveBeforeClosingApplication"), 
												Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveTitle"), 
												JOptionPane.YES_NO_CANCEL_OPTION);
			
				if (lAnswer ==  JOptionPane.YES_OPTION){
					deploymentProjectSave();
				}
			}
			if (lAnswer != JOptionPane.CANCEL_OPTION && mETValdaTec != null){
				lAnswer = JOptionPane.showConfirmDialog(this, 
												Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveBeforeClosingApplication"), 
												Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveTitle"), 
												JOptionPane.YES_NO_CANCEL_OPTION);
			
				if (lAnswer ==  JOptionPane.YES_OPTION){
					verificationProjectSave();
				}
			}
			if (lAnswer != JOptionPane.CANCEL_OPTION){
				destroy();
				System.exit(0);
			}
		}catch (Exception e){
				ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception while trying to exit the tool "+ e.getMessage() + " " + e, 1);
		}
	}
	
	/**
	 * Disposes the frame, closes the error log and ends the JVM with status 0, whether or not
	 * closing the log worked. A log failure is shown in a dialog and also logged.
	 */
	public void destroy() {
		super.dispose();
		try{
			ErrorLogger.getInstance().exit();
		}catch (IOException e){
			UISimpleDialog.showError (Messages.getString("ExtricomToolMainMenu.LogFinalizing.ErrorFinalizingLog") +". "+
									  Messages.getString("ErrorStillOccurs"));
			ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception at destroy() while closing the log file"+ e.getMessage() + " " + e, 1);
		}
		System.exit(0);
	}
	
	/**
	 * Creates and shows the frame. init() then builds its contents on the event thread, sets its
	 * real size and runs the expiry checks.
	 */
	public static void main(String[] args) {
	    ExtricomToolMainMenuFrame et = new ExtricomToolMainMenuFrame("Extricom Tool");  
	    
	    et.setIconImage (Globals.EXTRICOM_LOGO.getImage());
	    et.pack(); 
		et.setEnabled(true);
		et.setVisible(true);
		et.setSize (et.mScreenWidth - 20, et.mScreenHeight - 150);
		et.init();
		et.repaint();
	}
}
