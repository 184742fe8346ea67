/*
 * An applet that fills its window with a desktop pane and a menu bar from which maps or saved
 * project files are opened into a deployment tool frame (ETSelsaLia) and a verification tool frame
 * (ETValdaTec), each an internal frame on that desktop. Menu listeners get paths from file
 * choosers, read project files as serialized save components, load their settings into the
 * singleton settings databases and then construct the tool frame. Item enabling follows each
 * tool's life: import items go off while a tool is open, and its other items come back on only
 * after an import. The fields mETSelsaLia and mETValdaTec are null while the tool is closed; the
 * frame-closed listeners reset them, dispose the matching settings singleton and close its
 * statistics console. init must run first, since it builds the whole GUI once on the event
 * dispatch thread.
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
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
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
import utils.Messages;
import utils.ToolsBundle;
import utils.ui.ETFileChooser;
import utils.ui.ETStatistics;
import utils.ui.ETToolBar;
import utils.ui.UIAbout;
import utils.ui.UIDialog;
import utils.ui.UILoginDialog;
import utils.ui.UIReportPanel;
import utils.ui.UISimpleDialog;

import valdaTec.logic.VerificationSaveComponent;
import valdaTec.ui.ETValdaTec;

/**
 * 
 * Classname: ExtricomToolMainMenu
 *
 * Description: This class is an applet wrapper made to run the main menu of the
 *	deployment/verification tools from a web browser.
 *
 */
public class ExtricomToolMainMenu extends JApplet
{		
	/**
	 * The applet is Serializable through its AWT superclasses, so this fixes the stream version
	 * for its instances.
	 */
	static final long serialVersionUID = 661L;

	final int MAIN_IMAGE_INSET_DOWN			= 50;
	/**
	 * Pixel offsets added to the applet's on-screen origin to place a preferences dialog when no
	 * remembered location exists; the about dialog also gets this position before it is
	 * re-centered.
	 */
	final int SET_PREFERENCES_INSET_Y        = 250;
	final int SET_PREFERENCES_INSET_X        = 250;
	/**
	 * Pixel step between cascaded frames, also used by crateStatisticsConsole as the gap between a
	 * tool frame and its console.
	 */
	final int CASCADE_SEPARATION_INSET   	= 24;	
	/**
	 * Fixed console width; crateStatisticsConsole gives each statistics frame this width and the
	 * height of the tool frame beside it.
	 */
	final int STATISTICS_FRAME_WIDTH 		= 290;
	/**
	 * Toolbar preferred heights set by changeIconsSize: this one with the 24-pixel icon set, the
	 * next one with the 32-pixel set.
	 */
	final int TOOLBAR_SMALL_HIGHT 			= 33;
	final int TOOLBAR_LARGE_HIGHT 			= 40;
	/**
	 * License window size; displayEndUserLicenseAgreement subtracts these from the screen size and
	 * halves the rest to center it, e.g. a 1920 by 1080 screen gives the point 559, 340.
	 */
	final int LICENSE_AGREEMENT_WIDTH 		= 802;
	final int LICENSE_AGREEMENT_HEIGHT 		= 400;

	// Environment parameters
	private Dimension mScreenSize;
	/**
	 * Screen size truncated to whole pixels by initEnvironmentParameters; createGui sizes the
	 * applet from it and the about, license and login windows are centered with it, so it must be
	 * set before any of those run.
	 */
	private int       mScreenHeight;
	private int       mScreenWidth;	
	
	/**
	 * Console position; crateStatisticsConsole recomputes the X value for every console it places,
	 * while this class never changes the Y value from 0.
	 */
	protected int mStatisticsInitialXLocation = 0;
	protected int mStatisticsInitialYLocation = 0;
	
	/**
	 * Last map path picked in a chooser; importDeploymentMap and importVerificationMap overwrite
	 * it with the OS-specific prefix added.
	 */
	private String mMapPath;
	/**
	 * Path most recently picked for opening or saving, shared by both tools; a single space means
	 * the chooser was cancelled.
	 */
	private String mProjectPath;
	
	/**
	 * Remembered save path per tool; a single space means none is known yet, which makes Save open
	 * a save chooser instead of writing straight to a file.
	 */
	private String mVerificationProjectPath = " ";
	private String mDeploymentProjectPath   = " ";
	
	/**
	 * Toolbar whose current width is kept while changeIconsSize resets only its preferred height.
	 */
	private ETToolBar                mToolBar;			
	private ETStatistics mVerificationStatisticsFrame = null;
	
	/**
	 * Checkbox that is never placed on screen; its listener copies its selection into the enabled
	 * state of the add AP and color choose items, and initMenuBar clicks it once so that both
	 * start disabled.
	 */
	private JCheckBox   mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox; 
	
	/**
	 * Holds the background label, both tool frames and the statistics consoles; a JDesktopPane has
	 * no layout manager, so each child needs explicit bounds.
	 */
	private JDesktopPane mDesktopPane;
	
	private JMenuBar mMenuBar;

	private boolean mAppletAlreadyStarted = false;

	/**
	 * Set by a mouse click inside the deployment frame and cleared when the pointer leaves that
	 * frame.
	 */
	private boolean mShouldRepaint = false;
	/**
	 * Chooses between the disabled and the normal magnifier icon whenever changeIconsSize swaps
	 * the icon set.
	 */
	private boolean mMagnifyingGlassOn = false;	
	/**
	 * Cleared, together with the show-connections button's selected state, when the deployment
	 * frame closes.
	 */
	private boolean mConnectionsShown = false;
	/**
	 * Toolbar icon size shared by both tools; the Options icon items toggle it and each import
	 * pushes the large state to the newly built tool.
	 */
	private boolean mIconsAreLarge = false;
	/**
	 * Read by stop(); while it is false, stopping the applet with a deployment tool open asks
	 * whether to save.
	 */
	private boolean mDeploymentProjectSavedAlreadyConfirmedBeforeClosingApplet = false;
	/**
	 * Association line style pushed to both open tools by the Options items and applied to each
	 * tool as it is created.
	 */
	private boolean mThickAssociationLine = false;

	// Hold references to deployment and verification windows
	private ETSelsaLia	mETSelsaLia = null;
	/**
	 * Open verification tool, null while it is closed. It is passed to crateStatisticsConsole
	 * where an ETSelsaLia is expected, so it is a subtype of the deployment tool type; most
	 * listeners test both tool fields for null before use.
	 */
	private ETValdaTec  mETValdaTec = null;
	/**
	 * Deployment console; a new one is made on each console command, and it is destroyed and
	 * nulled when it or its tool closes.
	 */
	private ETStatistics mDeploymentStatisticsFrame = null;

	/**
	 * Look and feel class names handed to UIManager.setLookAndFeel by the Theme items; the system
	 * one is read when the applet object is created and also applied at start-up.
	 */
	private String mCurrentSystemLookAndFeel = UIManager.getSystemLookAndFeelClassName();
	private String mMotifLookAndFeel = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";		
	private String mMetalLookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";

	// Menu items
	private JMenuItem mDeploymentImportMapMenu;
	/**
	 * Menu items are kept as fields because listeners and the enable helpers change their enabled
	 * state long after initMenuBar has built them.
	 */
	private JMenuItem mDeploymentImportProjectMenu;
	private JMenuItem mDeploymentSaveProjectMenu;
	private JMenuItem mDeploymentSaveAsProjectMenu;
	private JMenuItem mDeploymentSetPreferencesMenu;
	private JMenuItem mDeploymentAddSwitchMenu;
	private JMenuItem mDeploymentAddAPMenu;
	private JMenuItem mDeploymentColorChooseMenu;
	private JMenuItem mDeploymentConsoleMenu;
	private JMenuItem mDeploymentReportMapMenu;
	private JMenuItem mDeploymentReportStatisticsMenu;
	private JMenuItem mVerificationImportMapMenu;
	private JMenuItem mVerificationImportProjectMenu;
	private JMenuItem mVerificationSaveProjectMenu;
	private JMenuItem mVerificationSaveAsProjectMenu;
	private JMenuItem mVerificationSetPreferencesMenu;
	private JMenuItem mVerificationListenMenu;
	private JMenuItem mVerificationCloseSwitchMenu;
	private JMenuItem mVerificationMonitorStationMenu;
	private JMenuItem mVerificationMacAddressMenu;
	private JMenuItem mVerificationStatisticsMenu;
	private JMenuItem mVerificationReportMapMenu;
	private JMenuItem mVerificationReportStatisticsMenu;
	private JMenuItem mVerificationConsoleMenu;
	private JMenuItem mEnlargeMapIconsMenu;
	private JMenuItem mReduceMapIconsMenu;
	
	// Toolbar items
	private JButton mButtonMagnifyingGlass;
	
	/**
	 * Toolbar buttons whose icons changeIconsSize and setMagnifyingGlassIcon flush and replace;
	 * both methods need every one of these buttons and their icons to exist already.
	 */
	private JButton mButtonShowConnections;
	private JButton mButtonPrint;
	private JButton mButtonZoomIn;
	private JButton mButtonZoomOut;
	private JButton mButtonDrawPalette;
	private JButton mButtonSameBandConfiguration;
	private JButton mButtonColorChoose;
	private JButton mButtonRescale;
	private JButton mButtonBlanket;
	private JButton mButtonLowDataRate;	
	private JButton mButtonSaveRSSI;
	private JButton mButtonRemoveRSSI;
	
	/**
	 * Login dialog built by showPasswordDialog; its window listener and the login adapter both
	 * read this field, so it must be assigned before the dialog is shown.
	 */
	private UILoginDialog mLoginDialog;

	/**
	 * init()
	 * 
	 * Performs initialization by creating the graphical user interface, implemented
	 * in createGUI().
	 */
	public void init()
	{
	   // Guard against init() being called more than once.
	   if (!mAppletAlreadyStarted)
	   {
	      // Set before building, so a repeated init call does nothing even if createGui failed
	      // part way through.
	      mAppletAlreadyStarted = true;
	      
	      // Create the gui on the event dispatch thread; javaws calls init() on it already.
	      try
	      {
	         // invokeAndWait throws an Error when called on the event dispatch thread itself, so
	         // there createGui runs directly; from any other thread init blocks until the GUI
	         // exists.
	         if (SwingUtilities.isEventDispatchThread())
	            createGui();
	         else
	         SwingUtilities.invokeAndWait(new Runnable()
	         {
	            public void run()
	            {
	            	createGui();
	            }
	         });
	      }
	      catch (Exception e)
	      {
	    	  // invokeAndWait wraps a failure inside createGui in an InvocationTargetException and
	    	  // can also be interrupted; both are logged as critical and init carries on.
	    	  ErrorLogger.getInstance().critical("ExtricomToolMainMenu : couldnt initialize at init() while calling createGui() " + e.getMessage() + " " + e, 1);
	      }
	      
	      // Checked once after building, so the user is told through a dialog when the error log
	      // could not be started.
	      if (!ErrorLogger.getInstance().isLoggerEnabled())
	      {
	    	UISimpleDialog.showError(Messages.getString("ExtricomToolMainMenu.LogInitialization.ErrorInitializingLog") + ". " + Messages.getString("ErrorStillOccurs"));
	      }      
	   }
	}

	/**
	 * Builds the applet in a fixed order: screen size, desktop and menus, then size, look and
	 * feel, and last the disabled start state, which needs the menu items that initMenuBar
	 * creates.
	 */
	public void createGui()
	{
		try
		{
			// The screen size must be known before setSize below uses it.
			initEnvironmentParameters();
			
			initMenuBar();
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception at createGui() while initializing the menu bar" + e.getMessage() + " " + e, 1);
		}	

		setJMenuBar(mMenuBar);		
		// The applet is made 20 pixels narrower and 150 pixels shorter than the screen, e.g. 1900
		// by 930 on a 1920 by 1080 screen.
		setSize(mScreenWidth - 20, mScreenHeight - 150);
		
		try
		{
			// Applied after the menu bar is attached, so the tree update restyles the menus too; a
			// failure keeps the default look and is logged as major.
			initLookAndFeel();
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().major("ExtricomToolMainMenu : Exception at createGui() while initializing the look and feel" +  e.getMessage() + " " + e, 1);
		}
        	
		// Disables the save, preference, edit, console and report items of both tools; neither
		// disable branch touches the import items, so an import is the only way to start working.
		initDisableMenuItems();		
	}
	
	/**	initEnvironmentParameters()
	 *	@elements:
	 * 			mScreenSize
	 *			mScreenHeight
	 *			mScreenWidth
	 * 
	 * 	Initialize environmental parameters.
	 **/
	private void initEnvironmentParameters()
	{
		// getScreenSize reports the screen in pixels; the double getters below are truncated to
		// int.
		mScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		mScreenHeight = new Double(mScreenSize.getHeight()).intValue();
		mScreenWidth  = new Double(mScreenSize.getWidth() ).intValue();
	}		
	
	/**
	 * initMenuBar()
	 * 
	 * This is the main function containing the definitions of the tool's menu bar.
	 * 
	 * @throws Exception
	 */
	private void initMenuBar() throws Exception
	{
		
		////////////////////////////////////////////////////////////////
		//    DESKTOP PANE CREATION
		////////////////////////////////////////////////////////////////
	
		mDesktopPane = new JDesktopPane();
		
		// Background image label; with no layout manager it shows only through explicit bounds,
		// here shifted up and to the left so the image is cropped at its top left corner.
		JLabel lMainLaben = new JLabel(Globals.LOGIN_BACKGROUND_BIG_ICON);
		lMainLaben.setVisible(true);		
		lMainLaben.setBounds(-100,-218, 1480, 1240);
		mDesktopPane.add(lMainLaben);

		// Live drag repaints frame contents while a frame is moved instead of drawing only an
		// outline.
		mDesktopPane.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
		// JApplet.add places the desktop in the content pane, where it fills the applet.
		add(mDesktopPane);
		mDesktopPane.setDoubleBuffered(true);

		////////////////////////////////////////////////////////////////
		//    MENU DECLERATIONS
		////////////////////////////////////////////////////////////////
		
		// Main menu declarations
		JMenu lFileMenu 		 = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.FileMenu"));
		
		JMenu lThemeMenu 		 = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.ThemeMenu"));
		JMenu lDeploymentMenu    = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.DeploymentMenu"));
		JMenu lVerificationMenu  = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.VerificationMenu"));
		JMenu lOptionsMenu       = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsMenu"));
		JMenu lWindowMenu        = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.WindowMenu"));
		JMenu lHelpMenu          = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.HelpMenu"));
	
		// File menu declarations
		JMenuItem lExitMenu 		 = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.FileExitMenu"), Globals.LOG_OUT16_IMAGE);   			

		// Deployment menu declarations
		JMenu     lDeploymentReportMenu = new JMenu    (Messages.getString("ExtricomToolMainMenu.Menu.DeploymentReportMenu"));
		// Report items sit in each tool's Report submenu and are enabled only once that tool is
		// open.
		mDeploymentReportMapMenu 		= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentReportMapMenu"),  	  Globals.REPORT_MAP24_IMAGE);
		mDeploymentReportStatisticsMenu	= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentReportStatisticsMenu"), Globals.REPORT_STATISTICS24_IMAGE);

		
		// Each item gets a mnemonic letter; the accelerators further down use Alt for deployment
		// and Ctrl for verification, mostly on the same letters.
		mDeploymentImportMapMenu 	       = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentImportMapMenu"    ), 	Globals.IMPORT16_IMAGE	);									
		mDeploymentImportMapMenu.setMnemonic(KeyEvent.VK_M);
		mDeploymentImportProjectMenu       = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentImportProjectMenu"),	Globals.OPEN16_IMAGE	);
		mDeploymentImportProjectMenu.setMnemonic(KeyEvent.VK_O);
		mDeploymentSaveProjectMenu 	       = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentSaveProjectMenu"	), 	Globals.SAVE16_IMAGE	);
		mDeploymentSaveProjectMenu.setMnemonic(KeyEvent.VK_S);
		mDeploymentSaveAsProjectMenu       = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentSaveAsProjectMenu"  ), Globals.SAVE_AS16_IMAGE);
		mDeploymentSetPreferencesMenu      = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentSetPreferencesMenu" ), Globals.PREFERENCES16_IMAGE);
		mDeploymentSetPreferencesMenu.setMnemonic(KeyEvent.VK_R);
		mDeploymentAddSwitchMenu 	       = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentAddSwitchMenu"		), 	Globals.ADD_SWITCH16_IMAGE	);
		mDeploymentAddSwitchMenu.setMnemonic(KeyEvent.VK_W);
		mDeploymentAddAPMenu               = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentAddAPMenu"			),	Globals.ADD_AP16_IMAGE	);
		mDeploymentAddAPMenu.setMnemonic(KeyEvent.VK_A);
		mDeploymentColorChooseMenu         = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentColorChooseMenu"		),	Globals.COLOR_CHOOSE16_IMAGE	);
		mDeploymentConsoleMenu 		       = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.DeploymentConsoleMenu"			), 	Globals.CONSOLE16_IMAGE	);			
		mDeploymentConsoleMenu.setMnemonic(KeyEvent.VK_I);
		
		// Verification menu declarations
		JMenu     lVerificationReportMenu 		= new JMenu    (Messages.getString("ExtricomToolMainMenu.Menu.VerificationReportMenu"));
		mVerificationReportMapMenu 				= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationReportMapMenu"),  	  Globals.REPORT_MAP24_IMAGE);
		mVerificationReportStatisticsMenu		= new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationReportStatisticsMenu"), Globals.REPORT_STATISTICS24_IMAGE);		
		
		JMenuItem lPrintCurrentMenu = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.FilePrintMenu"), 		Globals.PRINT16_IMAGE);									
		lPrintCurrentMenu.setMnemonic(KeyEvent.VK_P);
		
		mVerificationImportMapMenu 		     = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationImportMapMenu" 		),	Globals.IMPORT16_IMAGE	);									
		mVerificationImportMapMenu.setMnemonic(KeyEvent.VK_M);
		mVerificationImportProjectMenu       = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationImportProjectMenu"	),	Globals.OPEN16_IMAGE	);
		mVerificationImportProjectMenu.setMnemonic(KeyEvent.VK_O);
		mVerificationSaveProjectMenu 		 = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationSaveProjectMenu" 	),	Globals.SAVE16_IMAGE	);
		mVerificationSaveProjectMenu.setMnemonic(KeyEvent.VK_O);
		mVerificationSaveAsProjectMenu 		 = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationSaveAsProjectMenu" 	),	Globals.SAVE_AS16_IMAGE	);				
		mVerificationSetPreferencesMenu		 = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationSetPreferencesMenu" 	),	Globals.PREFERENCES16_IMAGE	);
		mVerificationSetPreferencesMenu.setMnemonic(KeyEvent.VK_R);
		mVerificationListenMenu 		     = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationListenMenu"		 	),	Globals.LISTEN16_IMAGE	);		
		mVerificationListenMenu.setMnemonic(KeyEvent.VK_L);
		mVerificationCloseSwitchMenu		 = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationCloseSocketMenu" 	),	Globals.CLOSE_SOCKET16_IMAGE	);
		mVerificationCloseSwitchMenu.setMnemonic(KeyEvent.VK_C);
		mVerificationMonitorStationMenu		 = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationMonitorStationMenu" 	),	Globals.MONITOR_STATION16_IMAGE	);
		mVerificationMacAddressMenu 	     = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationMACAddressMenu"		),	Globals.MAC_ADDRESS16_IMAGE	);
		mVerificationMacAddressMenu.setMnemonic(KeyEvent.VK_D);
		mVerificationConsoleMenu 		     = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.VerificationStatisticsMenu"	 	),	Globals.CONSOLE16_IMAGE	);				

		// Look and feel menu declarations
		JMenuItem lSystemThemeMenu = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.ThemeSystemMenu"), KeyEvent.VK_1);
		JMenuItem lMotifThemeMenu  = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.ThemeMotifMenu") , KeyEvent.VK_2);
		JMenuItem lMetalThemeMenu  = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.ThemeMetalMenu") , KeyEvent.VK_3);
		
		// Options menu declarations		
		JMenu lOptionsSwitchesToAPsAssociationLineMenu = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsSwitchesToAPsAssociationsLinesMenu"));
		
		JMenuItem lIconsSmallMenu = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsIconsSmallMenu"));
		JMenuItem lIconsLargeMenu = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsIconsLargeMenu"));
		JMenuItem lOptionsSwitchesToAPsAssociationLineThinMenu  = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsSwitchesToAPsAssociationsLinesThinMenu"));
		JMenuItem lOptionsSwitchesToAPsAssociationLineThickMenu = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsSwitchesToAPsAssociationsLinesThickMenu"));
		JMenu     lOptionsMapIconsSizeMenu = new JMenu    (Messages.getString("ExtricomToolMainMenu.Menu.OptionsMapIconsSizeMenu"));
		mEnlargeMapIconsMenu 			   = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsEnlargeMapIconsSize"));
		mReduceMapIconsMenu   			   = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.OptionsReduceMapIconsSize"));
		
		// Window menu declarations
		JMenuItem lWindowCascadeMenu   = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.WindowCascadeMenu"), Globals.CASCADE16_IMAGE);
		JMenuItem lWindowTileMenu      = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.WindowTileMenu"), Globals.TILE16_IMAGE);

		// Help menu declarations
		JMenuItem lTutorialMenuItem                = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.HelpTutorialMenu"), Globals.TUTORIAL16_IMAGE);
		JMenuItem lAboutMenuItem                   = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.HelpAboutMenu"), Globals.ABOUT16_IMAGE);
		JMenuItem lEndUserLicenseAgreementMenuItem = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.HelpEndUserLicenseAgreementMenu"), Globals.EULA16_IMAGE);
		JMenuItem lCHMTutorialItem                 = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.Tutorial"), Globals.CHM_TUTORIAL16_IMAGE);
		JMenuItem lGoToExtricomDotComItem          = new JMenuItem(Messages.getString("ExtricomToolMainMenu.MenuItem.GoToExtircomDotCom"), Globals.GOTO16_IMAGE);

		// Initialize mnemonics 
		lFileMenu.setMnemonic(KeyEvent.VK_F);

		// Alt with a letter drives the deployment commands; Preferences uses E as its accelerator
		// although R is its mnemonic, and Alt+R goes to the statistics report.
		mDeploymentAddSwitchMenu.setAccelerator(   KeyStroke.getKeyStroke(KeyEvent.VK_W,                InputEvent.ALT_MASK)); 
		mDeploymentImportMapMenu.setAccelerator(   KeyStroke.getKeyStroke(KeyEvent.VK_M,                InputEvent.ALT_MASK));
		mDeploymentImportProjectMenu.setAccelerator(  KeyStroke.getKeyStroke(KeyEvent.VK_O,               InputEvent.ALT_MASK));
		mDeploymentAddAPMenu.setAccelerator(       KeyStroke.getKeyStroke(KeyEvent.VK_A,                InputEvent.ALT_MASK));
		mDeploymentConsoleMenu.setAccelerator(     KeyStroke.getKeyStroke(KeyEvent.VK_I,                InputEvent.ALT_MASK));
		mDeploymentSaveProjectMenu.setAccelerator(    KeyStroke.getKeyStroke(KeyEvent.VK_S,                InputEvent.ALT_MASK));  
		mDeploymentSetPreferencesMenu.setAccelerator(  KeyStroke.getKeyStroke(KeyEvent.VK_E,                InputEvent.ALT_MASK));  
		mDeploymentReportStatisticsMenu.setAccelerator(  KeyStroke.getKeyStroke(KeyEvent.VK_R,                InputEvent.ALT_MASK));  
		
		///////////
		mVerificationImportMapMenu.setAccelerator(   KeyStroke.getKeyStroke(KeyEvent.VK_M,          InputEvent.CTRL_MASK));
		mVerificationImportProjectMenu.setAccelerator(  KeyStroke.getKeyStroke(KeyEvent.VK_O,        InputEvent.CTRL_MASK));
		mVerificationSetPreferencesMenu.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_E,        InputEvent.CTRL_MASK)); 
		mVerificationListenMenu.setAccelerator(         KeyStroke.getKeyStroke(KeyEvent.VK_L,        InputEvent.CTRL_MASK));  
		mVerificationCloseSwitchMenu.setAccelerator(    KeyStroke.getKeyStroke(KeyEvent.VK_T,        InputEvent.CTRL_MASK)); 
		mVerificationMacAddressMenu.setAccelerator(     KeyStroke.getKeyStroke(KeyEvent.VK_D,        InputEvent.CTRL_MASK)); 		
		mVerificationConsoleMenu.setAccelerator(        KeyStroke.getKeyStroke(KeyEvent.VK_I,        InputEvent.CTRL_MASK)); 		
		
		mVerificationSaveProjectMenu.setAccelerator(       KeyStroke.getKeyStroke(KeyEvent.VK_S,        InputEvent.CTRL_MASK));  
		lPrintCurrentMenu.setAccelerator(               KeyStroke.getKeyStroke(KeyEvent.VK_P,        InputEvent.CTRL_MASK));   
		/////////////
				
		mEnlargeMapIconsMenu.setAccelerator(    KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,  InputEvent.CTRL_MASK));
		mReduceMapIconsMenu.setAccelerator(     KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,InputEvent.CTRL_MASK));
		
		// Add tool tips
		lPrintCurrentMenu.setToolTipText       (Messages.getString("ExtricomToolMainMenu.ToolTip.FilePrintMenuToolTip"));
		
		mDeploymentImportMapMenu.setToolTipText			 (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentImportMapMenuToolTip"));
		mDeploymentImportProjectMenu.setToolTipText			 (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentImportProjectMenuToolTip"));
		mDeploymentSetPreferencesMenu.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentSetPreferencesMenuToolTip"));
		mDeploymentAddSwitchMenu.setToolTipText			 (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentAddSwitchMenuToolTip"));
		mDeploymentAddAPMenu.setToolTipText				 (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentAddAPsMenuToolTip"));
		mDeploymentColorChooseMenu.setToolTipText		 (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentColorChooseToolTip"));
		mDeploymentConsoleMenu.setToolTipText               (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentConsoleMenuToolTip"));
		mDeploymentReportMapMenu.setToolTipText (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentReportMapMenuToolTip"));
		mDeploymentReportStatisticsMenu.setToolTipText (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentReportStatisticsMenuToolTip"));
		mDeploymentSaveProjectMenu.setToolTipText          (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentSaveProjectMenuToolTip"));
		mDeploymentSaveAsProjectMenu.setToolTipText        (Messages.getString("ExtricomToolMainMenu.ToolTip.DeploymentSaveAsProjectMenuToolTip"));
		
		mVerificationImportMapMenu.setToolTipText(				 Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationImportMapMenuToolTip"));
		mVerificationImportProjectMenu.setToolTipText(				 Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationImportProjectMenuToolTip"));
		mVerificationSetPreferencesMenu.setToolTipText(			 Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationSetPreferencesMenuToolTip"));
		mVerificationListenMenu.setToolTipText(					 Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationListenMenuToolTip"));
		mVerificationCloseSwitchMenu.setToolTipText(			 Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationCloseSocketMenuToolTip"));
		mVerificationMonitorStationMenu.setToolTipText(			 Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationMonitorStationMenuToolTip"));
		mVerificationMacAddressMenu.setToolTipText(   			 Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationMACAddressMenuToolTip"));
		mVerificationConsoleMenu.setToolTipText (    			 Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationStatisticsMenuToolTip"));
		
		mVerificationReportMapMenu.setToolTipText (Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationReportMapMenuToolTip"));
		mVerificationReportStatisticsMenu.setToolTipText (Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationReportStatisticsMenuToolTip"));		
		mVerificationSaveProjectMenu.setToolTipText          (Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationSaveProjectMenuToolTip"));
		mVerificationSaveAsProjectMenu.setToolTipText        (Messages.getString("ExtricomToolMainMenu.ToolTip.VerificationSaveAsProjectMenuToolTip"));
		
		lIconsLargeMenu.setToolTipText        (Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsIconsLargeMenuToolTip"));
		lIconsSmallMenu.setToolTipText        (Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsIconsSmallMenuToolTip"));
		lOptionsSwitchesToAPsAssociationLineThinMenu.setToolTipText (Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsSwitchesToAPsAssociationsLinesThinMenuToolTip"));
		lOptionsSwitchesToAPsAssociationLineThickMenu.setToolTipText (Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsSwitchesToAPsAssociationsLinesThickMenuToolTip"));
		mEnlargeMapIconsMenu.setToolTipText      (Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsEnlargeMapIconsSizeToolTip"));
		mReduceMapIconsMenu.setToolTipText       (Messages.getString("ExtricomToolMainMenu.ToolTip.OptionsReduceMapIconsSizeToolTip"));
		lWindowCascadeMenu.setToolTipText   (Messages.getString("ExtricomToolMainMenu.ToolTip.WindowsCascadeMenuToolTip"));
		lWindowTileMenu.setToolTipText      (Messages.getString("ExtricomToolMainMenu.ToolTip.WindowsTileMenuToolTip"));
		
		lTutorialMenuItem.setToolTipText (Messages.getString("ExtricomToolMainMenu.ToolTip.HelpTutorialMenuToolTip"));
		lAboutMenuItem.setToolTipText       (Messages.getString("ExtricomToolMainMenu.ToolTip.HelpAboutMenuToolTip"));
		lEndUserLicenseAgreementMenuItem.setToolTipText (Messages.getString("ExtricomToolMainMenu.ToolTip.HelpEndUserLicenseAgreementMenuToolTip"));
		lCHMTutorialItem.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.TutorialToolTip"));
		lGoToExtricomDotComItem.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.GoToExtricomDotComMenuToolTip"));

		////////////////////////////////////////////////////////////////
		//    ACTION LISTENERS
		////////////////////////////////////////////////////////////////

		//-------------------FILE MENU----------------------------------
		
		/**
         * 	Prints the selected MDI frame: the deployment map or a statistics frame.
         *  If no frame is selected nothing is printed.
         */		
		lPrintCurrentMenu.addActionListener(new ActionListener()
		{
			public  void actionPerformed(ActionEvent evt)
			{
				// What gets printed depends on which internal frame is selected; see
				// printSelectedFrame.
				printSelectedFrame();
			}			
		});			
		
		/**
		 * 
		 * mMapPath holds the map path chosen in the dialog opened by the loadFile function.
		 * importDeploymentMap(mMapPath) builds up the deployment tool itself.
		 */		
		mDeploymentImportMapMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{			
				try
				{
					// loadFile returns a single space when the chooser is cancelled, so only a
					// real choice builds the tool.
					mMapPath = loadFile(Consts.SUPPORTED_IMAGES_ARRAY, Consts.SUPPORTED_IMAGES_NAMES_DESCRIPTION);
					
					if(!mMapPath.equals(" "))
					{
						// importDeploymentMap reads the mMapPath field rather than its argument,
						// so the assignment above must come first.
						importDeploymentMap(mMapPath);
					}		
				}
				catch (Exception e)
				{
					// Any failure, including one rethrown from the ETSelsaLia constructor, leaves
					// the menu state untouched and is logged as critical.
					ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception when importing map " + e.getMessage() + " " + e, 1);
				}				 
			}			
		});			
		
		/**
		 * 
		 * mProjectPath holds the project path chosen in the dialog opened by the loadFile function.
		 * importDeploymentProject(mProjectPath) builds up the deployment tool itself.
		 */
		mDeploymentImportProjectMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				try
				{
					// Deployment projects open through the same chooser with the deployment
					// project extension filter.
					mProjectPath = loadFile(Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_DESCRIPTION);
					
					if(!mProjectPath.equals(" "))
					{
						// importDeploymentProject throws before any menu change when the file
						// cannot be read or holds another type, so the catch below sees the
						// original menu state.
						importDeploymentProject(mProjectPath);
							
						// After a successful load the import items go off so only one deployment
						// tool exists at a time; the frame-closed listener turns them back on.
						mDeploymentImportMapMenu.setEnabled(false);
						mDeploymentImportProjectMenu.setEnabled(false);
						mDeploymentReportMapMenu.setEnabled(true);
						mDeploymentReportStatisticsMenu.setEnabled(true);
						mDeploymentSaveProjectMenu.setEnabled(true);
						mDeploymentSaveAsProjectMenu.setEnabled(true);
						mDeploymentSetPreferencesMenu.setEnabled(true);
						mDeploymentAddSwitchMenu.setEnabled(true);
						mDeploymentConsoleMenu.setEnabled(true);
					}
					
					// Runs for a cancelled choice too, which sets the remembered save path to a
					// single space so the next Save opens a chooser; it is skipped when the load
					// throws.
					mDeploymentProjectPath = mProjectPath;
				}
				catch (Exception e)
				{
					ErrorLogger.getInstance().critical("ExtricomToolMainMenu : couldnt load the project" + e.getMessage() + " " + e, 1);
					// Marks the shared path as unset after a failed load; the remembered
					// deployment path keeps its earlier value.
					mProjectPath = " ";
					
					UISimpleDialog.showError(ExtricomToolMainMenu.this, Messages.getString("ExtricomToolMainMenu.loadProject.ErrorLoadingProject"));					
				}
			}
		});		
				
		mDeploymentSaveProjectMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				// Save commands do nothing while no deployment tool is open.
				if(mETSelsaLia != null)
				{
					deploymentProjectSave();
				}
			}
		});		
		
		mDeploymentSaveAsProjectMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{			
				if(mETSelsaLia != null)
				{
					deploymentProjectSaveAs();
				}
			}
		});		
		
		mVerificationSaveProjectMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				// Verification saves follow the same rule with the verification tool.
				if(mETValdaTec != null)
				{
					verificationProjectSave();
				}
			}
		});		
		
		mVerificationSaveAsProjectMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{			
				if(mETValdaTec != null)
				{
					verificationProjectSaveAs();
				}
			}
		});		
		
		//-------------------DEPLOYMENT MENU----------------------------------
		
		/**
		 * 
		 * This menu item only generates a popup frame on which the user can set
		 * the deployment tool preferences.
		 */
		mDeploymentSetPreferencesMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					// A new panel is created for each opening and handed to the shared dialog
					// routine with the deployment title.
					UIDeploymentSetPreferences lUIDeploymentSetPreferences = new UIDeploymentSetPreferences();
					setPreferancesWindow(lUIDeploymentSetPreferences, Messages.getString("DeploymentSetPreferances.FrameTitle"));					
				}
				catch (Exception e)
				{
					ErrorLogger.getInstance().major("ExtricomToolMainMenu : Exception when setting the preferences " + e.getMessage() + " " + e, 1);
				}		
			}
		});
		
		/**
		 * 
		 * Adds a switch to the deployment map; on success the add AP and
		 * color choose menu items are enabled.
		 */
		mDeploymentAddSwitchMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{								
				// The && short-circuits, so addSwitch is never called without a tool; add AP and
				// color choose become usable only when addSwitch returns true.
				if((mETSelsaLia != null) && mETSelsaLia.addSwitch())
				{
					mDeploymentAddAPMenu.setEnabled(true);
					mDeploymentColorChooseMenu.setEnabled(true);
				}
			}
		});		
				
		/**
		 * 
		 * @see ETSelsaLia
		 * This menu item adds access points into the map.
		 */
		mDeploymentAddAPMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				if(mETSelsaLia != null)
				{
					// Delegates to the open tool; this item is enabled only after a switch is
					// added, after a loaded project already lists switches, or through the hidden
					// checkbox.
					mETSelsaLia.addAPs();
				}
			}
		});		
		
		/**
		 * 
		 * @see ETSelsaLia
		 * Lets the user select the colors of the blankets.
		 */
		mDeploymentColorChooseMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				if(mETSelsaLia != null)
				{
					// Blanket colors are picked inside the tool; this item is enabled on the same
					// conditions as add AP.
					mETSelsaLia.selectColorsForBlankets();
				}				
			}
		});								
		
		////////////////////////////////////////////////
		////////////verification menu
		////////////////////////////////////////////////
		
		/**
		 * 
		 * Only lets the user choose a map file; its path is stored in mMapPath.
		 */
		mVerificationImportMapMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				try
				{			
					// Only records the chosen path; no verification tool is built from it here.
					mMapPath = loadFile(Consts.SUPPORTED_IMAGES_ARRAY, Consts.SUPPORTED_IMAGES_NAMES_DESCRIPTION);
				}
				catch (Exception e)
				{
					ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception when importing a map " + e.getMessage() + " " + e, 2);
				}				 
			}			
		});

		
		/**
		 * mProjectPath holds the project path chosen in the dialog opened by the loadFile function.
		 * importVerificationProject(mProjectPath) builds up the verification tool itself.
		 */
		mVerificationImportProjectMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				try
				{					
					// Either a verification or a deployment project can be picked;
					// importVerificationProject detects which kind it read.
					mProjectPath = loadFile(Consts.SUPPORTED_VERIFICATION_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_VERIFICATION_PROJECT_EXTENSIONS_DESCRIPTION);					
					
					if(!mProjectPath.equals(" "))
					{
						importVerificationProject(mProjectPath);
						
						// As with deployment, the import items stay off until the verification
						// frame closes.
						mVerificationImportMapMenu.setEnabled(false);
						mVerificationImportProjectMenu.setEnabled(false);
						mVerificationSaveProjectMenu.setEnabled(true);
						mVerificationSaveAsProjectMenu.setEnabled(true);
						mVerificationSetPreferencesMenu.setEnabled(true);
						mVerificationConsoleMenu.setEnabled(true);
						mVerificationMacAddressMenu.setEnabled(true);
						mVerificationReportMapMenu.setEnabled(true);
						mVerificationReportStatisticsMenu.setEnabled(true);
					}	
					
					// Initialize mVerificationProjectPath with a .etv extension
					if (mProjectPath.length() > 4)
					{											
						// Derives the verification save path from the opened file: site.etv is
						// kept, site.etd becomes site.etv, and any other name such as site.dat
						// becomes site.dat.etv; the test is case sensitive, so SITE.ETD becomes
						// SITE.ETD.etv.
						if (mProjectPath.substring(mProjectPath.length() - 4).equals(".etv"))
						{
							mVerificationProjectPath = mProjectPath;
						}
						else if (mProjectPath.substring(mProjectPath.length() - 4).equals(".etd"))
						{
							// Drops the last four characters before adding the new extension, e.g.
							// /plans/site.etd becomes /plans/site.etv.
							mVerificationProjectPath = mProjectPath.substring(0, mProjectPath.length() - 4) + ".etv";
						}
						else
						{
							// any other extension - add .etv extension
							mVerificationProjectPath = mProjectPath + ".etv";						
						}
					}		
					else
					{
						// Paths of four characters or fewer, including the single space of a
						// cancelled choice, are kept unchanged, so after a cancel Save still asks
						// for a path.
						mVerificationProjectPath = mProjectPath;						
					}
				}
				catch (Exception e)
				{
					ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception when importing a project " + e.getMessage() + " " + e, 2);
					// mVerificationProjectPath keeps its earlier value here, because the path
					// derivation above is not reached when the import throws.
					mProjectPath = " ";
					
					UISimpleDialog.showError(ExtricomToolMainMenu.this, Messages.getString("ExtricomToolMainMenu.loadProject.ErrorLoadingProject"));					
				}
			}
		});		
		
		/**
		 * 
		 * This menu item only generates a popup frame on which the user can set
		 * the verification tool preferences.
		 */
		mVerificationSetPreferencesMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
						// One dialog routine serves both tools; the panel's type decides where the
						// dialog is placed and which tool is refreshed after saving.
						setPreferancesWindow(new UIVerificationSetPreferences(), Messages.getString("VerificationSetPreferances.FrameTitle"));
				}
				catch (Exception e)
				{
					ErrorLogger.getInstance().major("ExtricomToolMainMenu : Exception when setting the preferences " + e.getMessage() + " " + e, 2);
				}
			}
		});
		
		/**
		 * 
		 * Lets the user select the stations to show on the map.
		 */
		mVerificationMacAddressMenu.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
					{		
						if (mETValdaTec != null)
						{
							// Station selection happens in the verification tool; without an open
							// tool the item does nothing.
							mETValdaTec.selectMACAddresses();
						}
					}
			});
				
		// The top-level File and Theme menus and the deployment map import start enabled.
		lFileMenu.setEnabled(true);
		
		lThemeMenu.setEnabled(true);

		mDeploymentImportMapMenu.setEnabled(true);

		
		/**
		 * 
		 * Opens the deployment statistics console.
		 */
		mDeploymentConsoleMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// A new console frame is built per command; crateStatisticsConsole disables this
				// item, so a second console cannot open until this one closes. The tool is not
				// null-checked here, so this depends on the item being enabled only while the tool
				// is open.
				mDeploymentStatisticsFrame = new ETStatistics(mDesktopPane, 1);
				ExtricomToolMainMenu.this.crateStatisticsConsole(mDeploymentStatisticsFrame, mETSelsaLia, mDeploymentConsoleMenu, 1);				
			}			
		});
		
		mVerificationConsoleMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{		
				// The number 2 passed on makes crateStatisticsConsole attach the closing listener
				// that works on the verification fields.
				mVerificationStatisticsFrame = new ETStatistics(mDesktopPane, 2);
				ExtricomToolMainMenu.this.crateStatisticsConsole(mVerificationStatisticsFrame, mETValdaTec, mVerificationConsoleMenu, 2);
			}			
		});			
		
		mDeploymentReportMapMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				if(mETSelsaLia != null)
				{
					// Report items hand map printing and the statistics report to the open
					// deployment tool.
					mETSelsaLia.printMap();
				}
			}
		});					
		
		mDeploymentReportStatisticsMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				if(mETSelsaLia != null)
				{
					mETSelsaLia.prepareReport();
				}
			}
		});					
		
		mVerificationReportMapMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				if(mETValdaTec != null)
				{
					// The same delegation for the verification tool.
					mETValdaTec.printMap();
				}
			}
		});					
		
		mVerificationReportStatisticsMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				if(mETValdaTec != null)
				{
					mETValdaTec.prepareReport();
				}
			}
		});					
		
		//-------------------EXIT----------------------------------
		lExitMenu.setEnabled(true);
		lExitMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Asks about saving each open tool before the JVM is ended.
				exitExtricomTool();
			}
		});
		
		//----------------- THEME MENU ------------------------------------
		lSystemThemeMenu.setEnabled(true);
		lSystemThemeMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					// Sets the look and feel for the whole process and refreshes this applet's
					// component tree; a class name that cannot be loaded or used is only logged as
					// minor.
					initLookAndFeel(mCurrentSystemLookAndFeel);
				}
				catch (Exception e)
				{
					ErrorLogger.getInstance().minor("ExtricomToolMainMenu : Exception while changing the look and feel to SYSTEM L&F " +  e.getMessage() + " " + e, 1);
				}					
			}
		});

		lMotifThemeMenu.setEnabled(true);
		lMotifThemeMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					initLookAndFeel(mMotifLookAndFeel);
				}
				catch (Exception e)
				{
					ErrorLogger.getInstance().minor("ExtricomToolMainMenu : Exception while changing the look and feel to MOTIF L&F " +  e.getMessage() + " " + e, 1);
				}										
			}
		});
		
		lMetalThemeMenu.setEnabled(true);
		lMetalThemeMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					initLookAndFeel(mMetalLookAndFeel);
				}
				catch (Exception e)
				{				
					ErrorLogger.getInstance().minor("ExtricomToolMainMenu : Exception while changing the look and feel to METAL L&F " +  e.getMessage() + " " + e, 1);
				}												
			}
		});	
		
		lIconsSmallMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Acts only on a real change: with large icons it passes !true, i.e. false, to
				// each open tool and then records small, so repeated clicks do nothing.
				if(mIconsAreLarge)
				{
					if (mETSelsaLia != null)
					{
						mETSelsaLia.changeToolBarIconsSize(!mIconsAreLarge);
					}	
					if (mETValdaTec != null)
					{
						mETValdaTec.changeToolBarIconsSize(!mIconsAreLarge);
					}
					mIconsAreLarge = false;
				}				
			}
		});	
		
		lIconsLargeMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Mirror of the small case: passes true to each open tool, then records large.
				if(!mIconsAreLarge)
				{
					if (mETSelsaLia != null)
					{
						mETSelsaLia.changeToolBarIconsSize(!mIconsAreLarge);
					}	
					if (mETValdaTec != null)
					{
						mETValdaTec.changeToolBarIconsSize(!mIconsAreLarge);
					}					
					
					mIconsAreLarge = true;
				}
			}
		});
		
		lOptionsSwitchesToAPsAssociationLineThinMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Here the field is updated first and its new value pushed, unlike the icon items,
				// which pass the negated old value before updating.
				if(mThickAssociationLine)
				{			
					mThickAssociationLine = false;
					if (mETSelsaLia != null)
					{
						mETSelsaLia.setThickAssociationLines(mThickAssociationLine);
					}	
					if (mETValdaTec != null)
					{
						mETValdaTec.setThickAssociationLines(mThickAssociationLine);
					}
				}	
			}
		});
				
		lOptionsSwitchesToAPsAssociationLineThickMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				if(!mThickAssociationLine)
				{			
					mThickAssociationLine = true;
					if (mETSelsaLia != null)
					{
						mETSelsaLia.setThickAssociationLines(mThickAssociationLine);
					}					
					if (mETValdaTec != null)
					{
						mETValdaTec.setThickAssociationLines(mThickAssociationLine);
					}					
				}
			}
		});			
		
		mEnlargeMapIconsMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// No size is stored here; each click asks every open tool to enlarge its map icons
				// once, and tools opened later are not given this change.
				if (mETSelsaLia != null)
				{
					mETSelsaLia.enlargeMapIcons(true);
				}					
				if (mETValdaTec != null)
				{
					mETValdaTec.enlargeMapIcons(true);
				}								
			}
		});			
		
		mReduceMapIconsMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				if (mETSelsaLia != null)
				{
					// Same as the enlarge item, with false to reduce.
					mETSelsaLia.enlargeMapIcons(false);
				}									
				if (mETValdaTec != null)
				{
					mETValdaTec.enlargeMapIcons(false);
				}												
			}
		});			
		
		//-----------------WINDOW MENU----------------------------------
		lWindowTileMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				// getAllFrames returns only internal frames, iconified ones included, so the
				// background label is never moved.
				JInternalFrame [] lDesktopPaneInternalframes = mDesktopPane.getAllFrames();
				
				// An empty desktop is skipped because tile divides the width by the column count,
				// which would be zero.
				if(lDesktopPaneInternalframes.length > 0)
				{	
		     		// The desktop's current bounds are read on every command, so the layout
		     		// follows the applet's present size.
		     		tile(lDesktopPaneInternalframes, mDesktopPane.getBounds());
				}
			}
		});		
		
		lWindowCascadeMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{				
				JInternalFrame [] lDesktopPaneInternalframes = mDesktopPane.getAllFrames();
				
				if(lDesktopPaneInternalframes.length > 0)
				{
					// Each frame is moved one more step down and right; see cascade for the sizes.
					cascade(lDesktopPaneInternalframes, mDesktopPane.getBounds(), CASCADE_SEPARATION_INSET);				
				}
			}
		});		
		
		
		//-----------------HELP MENU----------------------------------
		
		
		lAboutMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// The about dialog is built from scratch on every command.
				displayAboutDialog();
			}
		});		
		
		lEndUserLicenseAgreementMenuItem.addActionListener(new ActionListener()
		{			
			public void actionPerformed(ActionEvent evt)
			{
				// The license window is also built anew on every command.
				displayEndUserLicenseAgreement();
			}
		});		

		lCHMTutorialItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{					
				// showTutorial does nothing outside Windows, matching the condition under which
				// this item is added.
				showTutorial();
			}
		});	
		
		lGoToExtricomDotComItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{					
				// Opens the fixed product web address with whatever launcher openURL finds for
				// this OS.
				openURL("http://www.vendor.example");
			}
		});	
		
		////////////////////////////////////////////////////////////////
		//	  MENU CONSTRUCTING
		////////////////////////////////////////////////////////////////		
		
		// File menu constructing
		lFileMenu.add(lPrintCurrentMenu);	
		lFileMenu.addSeparator();	
		lFileMenu.add(lExitMenu);
		
		// Deployment menu constructing
		lDeploymentReportMenu.add(mDeploymentReportMapMenu);
		lDeploymentReportMenu.add(mDeploymentReportStatisticsMenu);
			
		// Items appear in the menu in the order they are added here.
		lDeploymentMenu.add(mDeploymentImportMapMenu);
		lDeploymentMenu.add(mDeploymentImportProjectMenu);
		lDeploymentMenu.add(mDeploymentSaveProjectMenu);
		lDeploymentMenu.add(mDeploymentSaveAsProjectMenu);
		lDeploymentMenu.add(mDeploymentSetPreferencesMenu);
		lDeploymentMenu.add(mDeploymentAddSwitchMenu);
		lDeploymentMenu.add(mDeploymentAddAPMenu);		
		lDeploymentMenu.add(mDeploymentColorChooseMenu);
		lDeploymentMenu.add(mDeploymentConsoleMenu);
		lDeploymentMenu.addSeparator();		
		lDeploymentMenu.add(lDeploymentReportMenu);

		
		// Verification menu constructing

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

		// Look and feel menu constructing
		lThemeMenu.add(lSystemThemeMenu);
		lThemeMenu.add(lMotifThemeMenu);
		lThemeMenu.add(lMetalThemeMenu);
		
		// Options menu constructing
		JMenu lOptionsIconsMenu = new JMenu(Messages.getString("ExtricomToolMainMenu.Menu.OptionsIconsMenu"));
		// Options holds three submenus: toolbar icon size, association line thickness and map icon
		// size.
		lOptionsIconsMenu.add(lIconsLargeMenu);
		lOptionsIconsMenu.add(lIconsSmallMenu);
		lOptionsMenu.add(lOptionsIconsMenu);
		
		lOptionsSwitchesToAPsAssociationLineMenu.add(lOptionsSwitchesToAPsAssociationLineThinMenu);
		lOptionsSwitchesToAPsAssociationLineMenu.add(lOptionsSwitchesToAPsAssociationLineThickMenu);
			
		lOptionsMenu.add(lOptionsSwitchesToAPsAssociationLineMenu);
		
		
		lOptionsMapIconsSizeMenu.add(mEnlargeMapIconsMenu);
		lOptionsMapIconsSizeMenu.add(mReduceMapIconsMenu);
		
		lOptionsMenu.add(lOptionsMapIconsSizeMenu);		
		
		// Window menu constructing
		lWindowMenu.add(lWindowCascadeMenu);
		lWindowMenu.add(lWindowTileMenu);

		// Help menu constructing
		lHelpMenu.add(lAboutMenuItem);
		lHelpMenu.add(lEndUserLicenseAgreementMenuItem);
		
		// The tutorial item is added only when the os.name property starts with Windows.
		if (System.getProperty("os.name").startsWith("Windows"))
		{
			lHelpMenu.add(lCHMTutorialItem);
		}
			
		lHelpMenu.add(lGoToExtricomDotComItem);

		// Main menu bar initializing
		mMenuBar = new JMenuBar();
		// Only these five menus go on the bar; the Deployment and Theme menus filled above are not
		// added to it.
		mMenuBar.add(lFileMenu);
		mMenuBar.add(lVerificationMenu);
		mMenuBar.add(lOptionsMenu);
		mMenuBar.add(lWindowMenu);
		mMenuBar.add(lHelpMenu);
		
		// The listener makes add AP and color choose follow the checkbox's selection.
		mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox = new JCheckBox();
		mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{	
				if (mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.isSelected())
				{
					mDeploymentAddAPMenu.setEnabled(true);
					mDeploymentColorChooseMenu.setEnabled(true);					
				}
				else
				{
					mDeploymentAddAPMenu.setEnabled(false);
					mDeploymentColorChooseMenu.setEnabled(false);										
				}
			}
		});
		
		// setSelected fires no action event, while doClick toggles the box to unselected and fires
		// the listener, so both items end up disabled after start-up.
		mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.setSelected(true);		
		mDeploymentEnableAddAPsBlanketsColorsMenuCheckBox.doClick();
	}
		
	/**
	 * Shows the about panel in a dialog owned by a fixed 740 by 490 frame that supplies the owner
	 * and the icon; the frame itself is not made visible here.
	 */
	private void displayAboutDialog()
	{
		JFrame lTempFrame;
		lTempFrame = new JFrame(Messages.getString("AboutWindow.WindowName"));
		
		lTempFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);
		lTempFrame.setResizable(false);
		
		lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());
		
		final UIAbout lUIAbout = new UIAbout(lTempFrame);
				
		
		UIDialog lTempDialog = new UIDialog(lTempFrame, Messages.getString("AboutWindow.WindowName"), true, false); 
		lTempDialog.setResizable(false);
		lTempDialog.setPanel(lUIAbout);
		// This offset position is replaced by the next call, which centers on the screen using the
		// owner frame's size: on 1920 by 1080 that is 960 minus 370 and 540 minus 245, giving 590,
		// 295.
		lTempDialog.setLocation (new Double(this.getLocationOnScreen().getX()+SET_PREFERENCES_INSET_X).intValue(),
								 new Double(this.getLocationOnScreen().getY() + SET_PREFERENCES_INSET_Y).intValue());
		
		lTempDialog.setLocation((mScreenWidth / 2) - (lTempFrame.getWidth() / 2),
								(mScreenHeight / 2) - (lTempFrame.getHeight() / 2));

		lTempDialog.setAlwaysOnTop(true);
		
		lTempDialog.removeCancel();
		
		// Packing after the panel is set sizes the dialog to that panel while keeping the location
		// chosen above.
		lTempDialog.pack();
						
		lTempDialog.setVisible(true);
	}
	
	/**
	 * Builds the license window: a frame centered from the license constants, a report panel with
	 * a white main text area, and finally the title and the license text.
	 */
	private void displayEndUserLicenseAgreement()
	{
		JFrame lTempFrame;
		lTempFrame = new JFrame(Messages.getString("EndUserLicenseAgreementFrame.WindowName"));
		
		lTempFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);
		lTempFrame.setAlwaysOnTop(true);
		
		lTempFrame.setIconImage(Globals.FRAME_ICON.getImage());

		// The panel gets the same centered origin and size as the frame location set next, e.g.
		// 559, 340 on a 1920 by 1080 screen.
		final UIReportPanel lDeploymentReportPanel = new UIReportPanel(lTempFrame, (mScreenWidth - LICENSE_AGREEMENT_WIDTH)/2, (mScreenHeight - LICENSE_AGREEMENT_HEIGHT)/2, new Dimension(LICENSE_AGREEMENT_WIDTH,LICENSE_AGREEMENT_HEIGHT), 1, false);
		lTempFrame.setLocation (new Point((mScreenWidth - LICENSE_AGREEMENT_WIDTH)/2, (mScreenHeight - LICENSE_AGREEMENT_HEIGHT)/2));
		lDeploymentReportPanel.enableMainTextEnabled(false);
		lDeploymentReportPanel.setMainTextBackgroundColor(Color.WHITE);
		lTempFrame.pack();
		lTempFrame.setResizable(false);

		lDeploymentReportPanel.setTitle(Messages.getString("EndUserLicenseAgreement.Title"));
		// The license text is read from EndUserLicenseAgreementString each time the window is
		// opened.
		lDeploymentReportPanel.setNextText(EndUserLicenseAgreementString.getString());
	}	
	
	/**
	 * Shows a login dialog at a fixed 280 by 230 size in the middle of the screen; its owner frame
	 * only supplies the title and icon. Closing the dialog without a successful login ends the
	 * JVM.
	 */
	protected void showPasswordDialog()
	{
		JFrame lTempFrame;
		
		lTempFrame = new JFrame(Messages.getString("LoginDialog.WindowName"));
		
		lTempFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);
		lTempFrame.setResizable(false);

		lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());

		// creating the login dialog		
		mLoginDialog = new UILoginDialog(lTempFrame, Messages.getString("LoginDialog.WindowName")); 
		// The user name field starts empty.
		mLoginDialog.setUserName("");
			
		// The adapter decides from the pressed button whether to close the dialog or end the
		// program.
		final ActionListener listener = new OpenExtricomToolAdapter();
		mLoginDialog.addActionListener(listener);
		
		mLoginDialog.pack();
		// setBounds after pack replaces the packed size; on a 1920 by 1080 screen the dialog sits
		// at 820, 425.
		mLoginDialog.setBounds((mScreenWidth / 2) - (280 / 2), (mScreenHeight / 2) - (230 / 2), 280, 230);
		
		mLoginDialog.setAlwaysOnTop(true);		

		mLoginDialog.addWindowListener(new WindowListener()
		{
			public void windowClosing(WindowEvent e)
			{
				// Destroy myself
				if (!mLoginDialog.isOK())
				{
					// With isOK false, closing the window tears down the applet and then ends the
					// whole JVM, not just the dialog.
					ExtricomToolMainMenu.this.destroy();
					System.exit(0);
				}				
			}
			public void windowClosed(WindowEvent e)
			{}
			public void windowOpened(WindowEvent e)
			{}
			public void windowIconified(WindowEvent e)
			{}
			public void windowDeiconified(WindowEvent e)
			{}
			public void windowActivated(WindowEvent e)
			{}
			public void windowDeactivated(WindowEvent e)
			{}
		});
		
		mLoginDialog.setVisible(true);		
	}		
	
	/**
	 * Both helpers route to one private switch with a fixed flag.
	 */
	protected void initDisableMenuItems()
	{
		initEnableMenuItems(false);
	}
	
	protected void initEnableMenuItems()
	{
		initEnableMenuItems(true);
	}
		
	/**
	 * Applies one flag to both tools' item groups; neither disable branch changes its import
	 * items.
	 */
	private void initEnableMenuItems(boolean pEnable)
	{
		if(pEnable)
		{		
			enableDeploymentMenuItems(true);
			
			enableVerificationMenuItems(true);
		}
		else
		{
			enableDeploymentMenuItems(false);
			enableVerificationMenuItems(false);
		}

	}
	
	/**
	 * Toggles every deployment item except the two import items.
	 */
	private void enableDeploymentMenuItems(boolean pEnable)
	{
		if(pEnable)
		{
			mDeploymentSaveProjectMenu.setEnabled(true);
			mDeploymentSaveAsProjectMenu.setEnabled(true);
			mDeploymentSetPreferencesMenu.setEnabled(true);
			mDeploymentAddSwitchMenu.setEnabled(true);
			mDeploymentAddAPMenu.setEnabled(true);
			mDeploymentColorChooseMenu.setEnabled(true);
			mDeploymentConsoleMenu.setEnabled(true);
			mDeploymentReportMapMenu.setEnabled(true);
			mDeploymentReportStatisticsMenu.setEnabled(true);
		}
		else
		{
			mDeploymentSaveProjectMenu.setEnabled(false);
			mDeploymentSaveAsProjectMenu.setEnabled(false);
			mDeploymentSetPreferencesMenu.setEnabled(false);
			mDeploymentAddSwitchMenu.setEnabled(false);
			mDeploymentAddAPMenu.setEnabled(false);
			mDeploymentColorChooseMenu.setEnabled(false);
			mDeploymentConsoleMenu.setEnabled(false);
			mDeploymentReportMapMenu.setEnabled(false);
			mDeploymentReportStatisticsMenu.setEnabled(false);
			
			// Disabling also forgets the remembered deployment save path, so the next project
			// opened asks for a path on its first Save.
			mDeploymentProjectPath = " ";
		}
	}
	
	private void enableVerificationMenuItems(boolean pEnable)
	{
		if (pEnable)
		{
			// Enabling also turns on the verification import items, which the disable branch
			// leaves alone; the disable branch does not reset mVerificationProjectPath either.
			mVerificationImportMapMenu.setEnabled(true);
			mVerificationImportProjectMenu.setEnabled(true);			
			mVerificationSaveProjectMenu.setEnabled(true);
			mVerificationSaveAsProjectMenu.setEnabled(true);				
			mVerificationListenMenu.setEnabled(true);			
			mVerificationSetPreferencesMenu.setEnabled(true);			
			mVerificationCloseSwitchMenu.setEnabled(true);			
			mVerificationMonitorStationMenu.setEnabled(true);			
			mVerificationMacAddressMenu.setEnabled(true);			
			mVerificationConsoleMenu.setEnabled(true);				
			mVerificationReportMapMenu.setEnabled(true);
			mVerificationReportStatisticsMenu.setEnabled(true);
		}
		else
		{
			mVerificationSaveProjectMenu.setEnabled(false);
			mVerificationSaveAsProjectMenu.setEnabled(false);
			mVerificationListenMenu.setEnabled(false);
			mVerificationSetPreferencesMenu.setEnabled(false);
			mVerificationCloseSwitchMenu.setEnabled(false);
			mVerificationMonitorStationMenu.setEnabled(false);
			mVerificationMacAddressMenu.setEnabled(false);
			mVerificationConsoleMenu.setEnabled(false);
			mVerificationReportMapMenu.setEnabled(false);
			mVerificationReportStatisticsMenu.setEnabled(false);
		}		
	}
	
	/**
	 * initLookAndFeel() - this method calls the initLookAndFeel(look and feel) method, with
	 * the current system look and feel as its parameter.
	 *  
	 * @throws Exception
	 */
	private void initLookAndFeel() throws Exception
	{
		// Used at start-up so the applet begins in the platform's own look.
		initLookAndFeel(mCurrentSystemLookAndFeel);
	}
	
	/**
	 * initLookAndFeel(String pLookAndFeel)
	 *
	 * This is the main function for setting the look and feel of the applet.
	 * 
	 * @param pLookAndFeel - either one of these: The system's look and feel, the 
	 * Motif, or Metal look and feel.
	 * 
	 * @throws Exception
	 */
	private void initLookAndFeel(String pLookAndFeel) throws Exception
	{
		// Throws for a class name that cannot be loaded or is not supported here, before any
		// component is restyled.
		UIManager.setLookAndFeel(pLookAndFeel);

		//it's needed to apply new look and feel in case the window is already on the menu
		SwingUtilities.updateComponentTreeUI(this);
	}	

	
	 /**
    * 
    * loadFile(String [] pFileTypes, String pFileFilterDescription)
    * 
    * @param 
    * 			pFileTypes must be initialized to an existing String []
    * 			pFileFilterDescription the description of the file filter
    * 
    * @return the chosen file path, or " " if no file was chosen
    * 
    * @throws Exception - if it fails to load the requested file
    */  
	private String loadFile(String [] pFileTypes, String pFileFilterDescription) throws Exception
	{																						
		// The chooser opens in the directory that ETProperties stored after the last load or save.
		ETFileChooser lPicFilter = new ETFileChooser(ETProperties.getInstance().getMapPath());

		// Every extension in the array is added to one filter with the given description; a null
		// array throws here.
		for(String lFileTypeIterator : pFileTypes)
		{
			lPicFilter.addExtension(lFileTypeIterator);
		}		
		
		lPicFilter.setDescription(pFileFilterDescription);
		// open shows the chooser relative to this applet; getPath afterwards yields a single space
		// when nothing was chosen.
		lPicFilter.open(this);
		
		String lFilePath = lPicFilter.getPath();
		
		// If the file hasn't chosen, don't set the path 
		if(! lFilePath.equals(" "))
		{
			// Removes as many trailing characters as getName returns, so when that is the file
			// name, /maps/floor.png and floor.png leave /maps/ as the next start directory.
			ETProperties.getInstance().setPath(lFilePath.substring(0,lFilePath.length() - lPicFilter.getName().length()));
		}
		
		return lFilePath;
	}
	
	/*
	 *   changeIconsSize(boolean pEnlargeIcons) - set the size and icons of the toolbar
	 * 												pEnlargeIcon - if true, enlarge icons of the 
	 * 												toolbar.
	 */
	protected void changeIconsSize(boolean pEnlargeIcons)
	{	
		// Flush the current images before replacing them with different icons
		
		((ImageIcon)mButtonPrint.getIcon()).getImage().flush();
		((ImageIcon)mButtonZoomIn.getIcon()).getImage().flush();
		((ImageIcon)mButtonZoomOut.getIcon()).getImage().flush();
		((ImageIcon)mButtonDrawPalette.getIcon()).getImage().flush();
		((ImageIcon)mButtonSameBandConfiguration.getIcon()).getImage().flush();
		((ImageIcon)mButtonColorChoose.getIcon()).getImage().flush();
		((ImageIcon)mButtonRescale.getIcon()).getImage().flush();
		((ImageIcon)mButtonBlanket.getIcon()).getImage().flush();
		((ImageIcon)mButtonShowConnections.getIcon()).getImage().flush();
		((ImageIcon)mButtonShowConnections.getPressedIcon()).getImage().flush();
		((ImageIcon)mButtonShowConnections.getSelectedIcon()).getImage().flush();
		((ImageIcon)mButtonLowDataRate.getIcon()).getImage().flush();		
		((ImageIcon)mButtonSaveRSSI.getIcon()).getImage().flush();
		((ImageIcon)mButtonRemoveRSSI.getIcon()).getImage().flush();		
		((ImageIcon)mButtonMagnifyingGlass.getIcon()).getImage().flush();

		// Set new icons
		if(pEnlargeIcons)
		{
			// Large set: 32-pixel icons and a 40-pixel toolbar; the magnifier shows its disabled
			// icon while mMagnifyingGlassOn is set.
			mButtonPrint.setIcon(Globals.PRINT32_IMAGE);
			mButtonZoomIn.setIcon(Globals.ZOOM_IN32_IMAGE);
			mButtonZoomOut.setIcon(Globals.ZOOM_OUT32_IMAGE);
			
			mButtonDrawPalette.setIcon(Globals.PALETTE32_IMAGE);
			mButtonSameBandConfiguration.setIcon(Globals.SAMEBAND_CONFIGURATION32_IMAGE);
			mButtonColorChoose.setIcon(Globals.TWO_COLOURS32_IMAGE);
			mButtonRescale.setIcon(Globals.RESCALE32_IMAGE);
			mButtonBlanket.setIcon(Globals.BLANKET32_IMAGE);
			mButtonShowConnections.setIcon(Globals.SHOW_CONNECTIONS32_IMAGE);
			mButtonShowConnections.setPressedIcon(Globals.REMOVE_CONNECTIONS32_IMAGE);
			mButtonShowConnections.setSelectedIcon(Globals.REMOVE_CONNECTIONS32_IMAGE);
			mButtonLowDataRate.setIcon(Globals.NO_DATA_RATE32_IMAGE);
			
			mButtonSaveRSSI.setIcon(Globals.RSSI32_IMAGE);
			mButtonRemoveRSSI.setIcon(Globals.REMOVE_RSSI32_IMAGE);
			
			if(this.mMagnifyingGlassOn)
			{			
				mButtonMagnifyingGlass.setIcon  (Globals.MAGNIFYING_DISABLED32_IMAGE);
			}
			else
			{
				mButtonMagnifyingGlass.setIcon  (Globals.MAGNIFYING_GLASS32_IMAGE);			
			}			
			// Only the preferred height changes; the width stays the toolbar's current width.
			mToolBar.setPreferredSize(new Dimension(mToolBar.getWidth(), TOOLBAR_LARGE_HIGHT));
		}		
		else
		{
			// Small set: 24-pixel icons and a 33-pixel toolbar, with the same magnifier rule.
			mButtonPrint.setIcon(Globals.PRINT24_IMAGE);
			mButtonZoomIn.setIcon(Globals.ZOOM_IN24_IMAGE);
			mButtonZoomOut.setIcon(Globals.ZOOM_OUT24_IMAGE);			
			
			mButtonDrawPalette.setIcon(Globals.PALETTE24_IMAGE);
			mButtonSameBandConfiguration.setIcon(Globals.SAMEBAND_CONFIGURATION24_IMAGE);
			mButtonColorChoose.setIcon(Globals.TWO_COLOURS24_IMAGE);
			mButtonRescale.setIcon(Globals.RESCALE24_IMAGE);
			mButtonBlanket.setIcon(Globals.BLANKET24_IMAGE);
			mButtonShowConnections.setIcon(Globals.SHOW_CONNECTIONS24_IMAGE);
			mButtonShowConnections.setPressedIcon(Globals.REMOVE_CONNECTIONS24_IMAGE);
			mButtonShowConnections.setSelectedIcon(Globals.REMOVE_CONNECTIONS24_IMAGE);
			mButtonLowDataRate.setIcon(Globals.NO_DATA_RATE24_IMAGE);
			
			mButtonSaveRSSI.setIcon(Globals.RSSI24_IMAGE);
			mButtonRemoveRSSI.setIcon(Globals.REMOVE_RSSI24_IMAGE);
			
			if(this.mMagnifyingGlassOn)
			{			
				mButtonMagnifyingGlass.setIcon  (Globals.MAGNIFYING_DISABLED24_IMAGE);
			}
			else
			{
				mButtonMagnifyingGlass.setIcon  (Globals.MAGNIFYING_GLASS24_IMAGE);			
			}					
			mToolBar.setPreferredSize(new Dimension(mToolBar.getWidth(), TOOLBAR_SMALL_HIGHT));
		}				
	}	
	
	/**
	 * Save-side twin of loadFile: the same filter and remembered directory, but a save dialog and
	 * no checked exception.
	 */
	private String saveFile(String [] pFileTypes, String pFileFilterDescription)
	{																						
		ETFileChooser lPicFilter = new ETFileChooser(ETProperties.getInstance().getMapPath());

		for(String lFileTypeIterator : pFileTypes)
		{
			lPicFilter.addExtension(lFileTypeIterator);
		}		
		
		lPicFilter.setDescription(pFileFilterDescription);

		lPicFilter.save(this);
		
		String lFilePath = lPicFilter.getPath();

		// If the file hasn't chosen, don't set the path 
		if(! lFilePath.equals(" "))
		{
			// Stores the directory part as the next start directory, exactly as loadFile does; a
			// cancel leaves it unchanged.
			ETProperties.getInstance().setPath(lFilePath.substring(0,lFilePath.length() - lPicFilter.getName().length()));
		}
		
		return lFilePath;
	}
		
	/**
	 * addDeploymentInternalFrameListeners(JInternalFrame pInternalFrame)
	 *  Define the listeners of a newly opened deployment tool frame.
	 *
	 * @param pInternalFrame - the internal frame containing the deployment tool.
	 */
	private void addDeploymentInternalFrameListeners(JInternalFrame pInternalFrame)
	{			
		// Closing asks whether to save; JOptionPane returns 0 for YES, which saves, while NO or a
		// closed prompt lets the frame close without saving. The close itself is never vetoed.
		pInternalFrame.addInternalFrameListener(new InternalFrameListener()
		{
			public void internalFrameClosing(InternalFrameEvent e)
			{
				if(JOptionPane.showConfirmDialog(ExtricomToolMainMenu.this, Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveBeforeClosingProject"), Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveTitle"), JOptionPane.YES_NO_OPTION) == 0)
				{
					deploymentProjectSave();
				} 
			}			
			public void internalFrameDeactivated(InternalFrameEvent e)
			{
				
			}

			public void internalFrameActivated(InternalFrameEvent e)
			{
			}

			public void internalFrameClosed(InternalFrameEvent e)
			{
				// Restores the pre-open menu state: both imports on, every other deployment item
				// off and the remembered save path cleared.
				mDeploymentImportMapMenu.setEnabled(true);
				mDeploymentImportProjectMenu.setEnabled(true);
				enableDeploymentMenuItems(false);
							
				// The tool is flushed before its field is nulled, and the deployment settings
				// singleton is disposed after that.
				mETSelsaLia.flush();
				mETSelsaLia = null;
				
				DeploymentSettingsDB.getInstance().dispose();
				
				// An open console closes together with its tool, and its menu item is disabled.
				if(mDeploymentStatisticsFrame != null)
				{		
					mDeploymentStatisticsFrame.destroy();
					mDeploymentStatisticsFrame = null;
					mDeploymentConsoleMenu.setEnabled(false);
				}	
			
				// The show-connections button and its tool tip are reset only if connections were
				// being shown.
				if (mConnectionsShown)
				{
					mButtonShowConnections.setSelected(false);
					mButtonShowConnections.setToolTipText(Messages.getString("ExtricomToolMainMenu.ToolTip.ButtonShowConnectionsToolTip"));
					mConnectionsShown = false;
				}
			}

			public void internalFrameDeiconified(InternalFrameEvent e)
			{
			}
			
			public void internalFrameOpened(InternalFrameEvent e)
			{			
			}
		
			public void internalFrameIconified(InternalFrameEvent e)
			{
			}		
		});		
		
		// All component callbacks are empty.
		pInternalFrame.addComponentListener(new ComponentListener()
		{
            public void componentHidden(ComponentEvent e)
            {
            	
            }

            public void componentMoved(ComponentEvent e)
            {              	
            	
            }

            public void componentResized(ComponentEvent e)
            {
            	
            }

            public void componentShown(ComponentEvent e)
            {               	
            	          	
            }
		});
		
		pInternalFrame.addMouseListener(new MouseListener()
		{
            public void mouseClicked(MouseEvent e)
            {                
				// The click and exit handlers only maintain mShouldRepaint.
				mShouldRepaint = true;
            }

			public void mouseEntered(MouseEvent e)
            {
            }

            public void mouseExited(MouseEvent e)
            {
            	if(mShouldRepaint)
            	{
           			mShouldRepaint = false;
           		}
            }

            public void mousePressed(MouseEvent e)
            {
            	
            }

            public void mouseReleased(MouseEvent e)
            {
            }			
		});	
	}	
	
	/**
	 * addVerificationInternalFrameListeners(JInternalFrame pInternalFrame)
	 *  Define the listeners of a newly opened verification tool frame.
	 *
	 * @param pInternalFrame - the internal frame containing the verification tool.
	 */
	private void addVerificationInternalFrameListeners(JInternalFrame pInternalFrame)
	{			
		// Verification counterpart: the same save prompt when the frame is closing.
		pInternalFrame.addInternalFrameListener(new InternalFrameListener()
		{
			public void internalFrameClosing(InternalFrameEvent e)
			{
				if(JOptionPane.showConfirmDialog(ExtricomToolMainMenu.this, Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveBeforeClosingProject"), Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveTitle"), JOptionPane.YES_NO_OPTION) == 0)
				{
					verificationProjectSave();					
				}
			}
			
			public void internalFrameDeactivated(InternalFrameEvent e)
			{
				// Nothing to do when deactivated
			}

			public void internalFrameActivated(InternalFrameEvent e)
			{
				// Nothing to do when activated
			}

			public void internalFrameClosed(InternalFrameEvent e)
			{
				// Unlike the deployment case, the console is destroyed before the tool is flushed,
				// and the verification settings singleton is disposed last.
				mVerificationImportMapMenu.setEnabled(true);
				mVerificationImportProjectMenu.setEnabled(true);

				enableVerificationMenuItems(false);
				
				if(mVerificationStatisticsFrame != null)
				{
					mVerificationStatisticsFrame.destroy();
					mVerificationStatisticsFrame = null;
					mVerificationConsoleMenu.setEnabled(false);
				}				
												
				mETValdaTec.flush();
				mETValdaTec = null;
				
				VerificationSettingsDB.getInstance().dispose();
			}

			public void internalFrameDeiconified(InternalFrameEvent e)
			{
				// Nothing to do when deiconified
			}
			
			public void internalFrameOpened(InternalFrameEvent e)
			{			
				// Nothing to do when frame opened
			}
		
			public void internalFrameIconified(InternalFrameEvent e)
			{
				// Nothing to do when frame iconified
			}		
		});			
	}
	
	
	/**
	 * setPreferancesWindow(SetPreferencesDescendant pSetPreferences, String pFrameTitle)
	 * 
	 * @param pSetPreferences: The preferences panel in question - generic in order
	 * to support each kind (derived) of tool
	 * 
	 * @param pFrameTitle: Set the frame's title - different for each tool
	 */
	private <SetPreferencesDescendant extends UISetPreferences> void setPreferancesWindow(SetPreferencesDescendant pSetPreferences, String pFrameTitle)
	{
		// Shows a preferences panel in a dialog and shows it again while the entered surrounding
		// noise level is invalid; on valid input it saves the panel and refreshes the matching
		// open tool.
		JFrame lTempFrame = new JFrame(pFrameTitle);
		// Starts true so the loop below runs at least once when the first press reads 1.
		boolean lWrongSurroundingNoseLevel = true;
		
		lTempFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		lTempFrame.setPreferredSize(new Dimension(740,490));
		lTempFrame.setSize(new Dimension(740,490));
		lTempFrame.setEnabled(true);		
		lTempFrame.setIconImage(Globals.EXTRICOM_LOGO.getImage());

		UIDialog lTempDialog = new UIDialog(lTempFrame, pFrameTitle, true, false);
		lTempDialog.setPanel(pSetPreferences);
		
		if (pSetPreferences instanceof UIDeploymentSetPreferences)
		{
			// An X of -1 in the remembered switch dialog location means nothing is stored yet;
			// then the dialog goes at the applet origin plus 250, 250, e.g. 350, 330 for an applet
			// at 100, 80.
			if (DeploymentSettingsDB.getInstance().getSetSwitchLocation().x != -1)			
			{
				// set switch dialog parameters
				lTempDialog.setLocation(DeploymentSettingsDB.getInstance().getSetSwitchLocation());
			}
			else
			{
				lTempDialog.setLocation(new Double(this.getLocationOnScreen().getX()+SET_PREFERENCES_INSET_X).intValue(),
						 new Double(this.getLocationOnScreen().getY() + SET_PREFERENCES_INSET_Y).intValue());
			}
		}
		else
		{
			lTempDialog.setLocation(new Double(this.getLocationOnScreen().getX()+SET_PREFERENCES_INSET_X).intValue(),
					 new Double(this.getLocationOnScreen().getY() + SET_PREFERENCES_INSET_Y).intValue());			
		}
		

		lTempDialog.setAlwaysOnTop(true);
		
		if (pSetPreferences instanceof UIDeploymentSetPreferences)
		{		
			// Only deployment dialogs remember where they were dragged, and that point is used the
			// next time one opens.
			lTempDialog.addComponentListener(new java.awt.event.ComponentListener()
			{
				public void componentResized(java.awt.event.ComponentEvent e)
				{					
				}							
				public void componentHidden(java.awt.event.ComponentEvent e)
				{					
				}						
				public void componentShown(java.awt.event.ComponentEvent e)
				{					
				}						
				public void componentMoved(java.awt.event.ComponentEvent e)
				{
					// Remember where the dialog was moved to
					DeploymentSettingsDB.getInstance().setSetSwitchLocation(e.getComponent().getLocation());						
				}
			});		
		}
	
		lTempDialog.pack();
		
		lTempDialog.setVisible(true);
		
		// The loop runs while the pressed button reads 1 and the input is still wrong: a noise
		// level of -1 shows the dialog again with an error and focus on cancel, any other value
		// saves once and ends the loop.
		while(lWrongSurroundingNoseLevel && lTempDialog.getPressedButton() == 1)
		{					
			if(lTempDialog.getPressedButton() == 1)
			{
				// Check for wrong input	
				if (pSetPreferences.getSurroundingNoiseLevel() == -1)
				{
					lWrongSurroundingNoseLevel = true;					
					lTempDialog.setFocusOnCancel();
					
					lTempDialog.showErrorMessageOnActivation(Messages.getString("SetPreferances.SurroundingNoiseLevels.EmtyFieldErrorMessage"));
					lTempDialog.setVisible(true);
				}
				else
				{
					lWrongSurroundingNoseLevel = false;
					
					pSetPreferences.save();

					// Exact class comparison: a subclass panel would still be saved above but
					// would refresh no tool, unlike the instanceof placement checks.
					if(pSetPreferences.getClass().equals(UIDeploymentSetPreferences.class))
					{				
						if (mETSelsaLia != null)
						{
							mETSelsaLia.refreshEnvironmentalSettings();
						}								
					}
					else if (pSetPreferences.getClass().equals(UIVerificationSetPreferences.class))
					{
						if (mETValdaTec != null)
						{
							mETValdaTec.refreshEnvironmentalSettings();
						}
					}
				}
			}
		}				
	}
	
		
	/**
	 * importDeploymentMap(String pMapPath)
	 *
	 * loads into the applet menu the Deployment Tool.
	 * 	
	 * @param pMapPath - The image which willl be loaded
	 * @throws Exception
	 */
	private void importDeploymentMap(String pMapPath) throws Exception
	{
		// Prefixes the mMapPath field, not the parameter, and keeps the prefixed value there.
		mMapPath = ToolsBundle.getFilePrefixByOS() + mMapPath;
		
		try
		{
			// A construction failure is logged and rethrown, so the menus below stay unchanged and
			// the caller logs it again.
			mETSelsaLia = new ETSelsaLia(mDesktopPane, mMapPath);
		}
		catch(Exception e)
		{
			ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception at importDeploymentMap()" + "creating ETSelsaLia " +  e.getMessage() + " " + e, 1);
			throw e;
		}
		
		// Activation makes the new tool the selected frame, which printSelectedFrame relies on.
		mDesktopPane.getDesktopManager().activateFrame(mETSelsaLia);

		mDeploymentImportMapMenu.setEnabled(false);
		mDeploymentImportProjectMenu.setEnabled(false);
		mDeploymentReportMapMenu.setEnabled(true);
		mDeploymentReportStatisticsMenu.setEnabled(true);
		mDeploymentSaveProjectMenu.setEnabled(true);	
		mDeploymentSaveAsProjectMenu.setEnabled(true);
		mDeploymentSetPreferencesMenu.setEnabled(true);
		mDeploymentAddSwitchMenu.setEnabled(true);
		mDeploymentConsoleMenu.setEnabled(true);

		// Only the large state is pushed; nothing is sent while icons are small.
		if(mIconsAreLarge)
		{
			mETSelsaLia.changeToolBarIconsSize(mIconsAreLarge);
		}
		// Listeners attach after creation, so from here on closing this frame runs the deployment
		// clean-up.
		addDeploymentInternalFrameListeners(mETSelsaLia);
		mETSelsaLia.setThickAssociationLines(mThickAssociationLine);
	}	

	private void importDeploymentProject(String pProjectPath) throws Exception
	{
		// The file stream is opened outside the try so the finally always closes it, even when
		// readObject fails.
		FileInputStream lFileInputStream = new FileInputStream(pProjectPath);
		DeploymentSaveComponent lDeploymentSaveComponent;
		try
		{
			ObjectInputStream lObjectInputStream = new ObjectInputStream(lFileInputStream);
			// The filter must be set before the first read, which ObjectInputStream enforces; it
			// limits which classes the stream may build.
			lObjectInputStream.setObjectInputFilter(Consts.PROJECT_FILE_FILTER);
			
			// A file holding another type fails this cast with ClassCastException, which reaches
			// the caller's catch.
			lDeploymentSaveComponent = ((DeploymentSaveComponent)lObjectInputStream.readObject());
			lObjectInputStream.close();
		}
		finally
		{
			lFileInputStream.close();
		}

		// Settings are loaded and self-checked before the tool is constructed from the save
		// component.
		DeploymentSettingsDB.getInstance().setSettings(lDeploymentSaveComponent.getDeploymentSettingsDB());
		DeploymentSettingsDB.getInstance().selfCheck();
		
		mETSelsaLia = new ETSelsaLia(mDesktopPane, lDeploymentSaveComponent);
		
		mDesktopPane.getDesktopManager().activateFrame(mETSelsaLia);

		addDeploymentInternalFrameListeners(mETSelsaLia);
		
		// Add AP and color choose start enabled only when the loaded project already has switches.
		if (!DeploymentSettingsDB.getInstance().getSwitchDBList().isEmpty())
		{
			mDeploymentAddAPMenu.setEnabled(true);
			mDeploymentColorChooseMenu.setEnabled(true);				
		}

		if(mIconsAreLarge)
		{
			mETSelsaLia.changeToolBarIconsSize(mIconsAreLarge);
		}
		
		mETSelsaLia.setThickAssociationLines(mThickAssociationLine);
	}
	
	/**
	 * importVerificationMap(String pMapPath)
	 *
	 * Prefixes the map path and enables the verification menu items.
	 * 	
	 * @param pMapPath - The image which willl be loaded
	 * @throws Exception
	 */
	protected void importVerificationMap(String pMapPath) throws Exception
	{
		// Only prefixes the map path field and enables items; it builds no tool frame.
		mMapPath = ToolsBundle.getFilePrefixByOS() + mMapPath;
		
		mVerificationImportMapMenu.setEnabled(false);
		mVerificationImportProjectMenu.setEnabled(false);
		mVerificationReportMapMenu.setEnabled(true);
		mVerificationReportStatisticsMenu.setEnabled(true);
		mVerificationSaveProjectMenu.setEnabled(true);
		mVerificationSaveAsProjectMenu.setEnabled(true);
		mVerificationSetPreferencesMenu.setEnabled(true);
		mVerificationListenMenu.setEnabled(true);
		mVerificationConsoleMenu.setEnabled(true);
	}	
	
	/**
	 * importVerificationProject(String pProjectPath)
	 *
	 * loads into the applet menu the Verification Tool.
	 * 
	 * @param pProjectPath - The verification or deployment project file to load
	 * 
	 * @throws Exception
	 */
	private void importVerificationProject(String pProjectPath) throws Exception
	{
		// Reads one object and accepts either a verification save or a deployment save, turning
		// the latter into a verification save.
		VerificationSaveComponent lVerificationSaveComponent = null;
		DeploymentSaveComponent   lDeploymentSaveComponent = null;
		
		FileInputStream lFileInputStream = new FileInputStream(pProjectPath);		
		ObjectInputStream lObjectInputStream = null;

		Object lTempImputStreamRead = null;
		
		try
		{
			lObjectInputStream = new ObjectInputStream(lFileInputStream);
			lObjectInputStream.setObjectInputFilter(Consts.PROJECT_FILE_FILTER);
			lTempImputStreamRead = lObjectInputStream.readObject();
			lObjectInputStream.close();
		}
		finally
		{
			lFileInputStream.close();
		}
				
		// A verification file loads its own settings into the verification singleton.
		if (lTempImputStreamRead instanceof VerificationSaveComponent)
		{
			// Read the file as a verification file
			lVerificationSaveComponent = (VerificationSaveComponent)lTempImputStreamRead;
			lObjectInputStream.close();
		
			VerificationSettingsDB.getInstance().setSettings(lVerificationSaveComponent.getVerificationSettingsDB());
		}
		else if (lTempImputStreamRead instanceof DeploymentSaveComponent)
		{
			// Read the file as a deployment file
			lDeploymentSaveComponent = (DeploymentSaveComponent)lTempImputStreamRead;
			lObjectInputStream.close();
			
			// This reference is the deployment singleton itself; it is handed back to its own
			// setSettings once the conversion below is done.
			DeploymentSettingsDB lTempDeploymentSettingsDBInstance = DeploymentSettingsDB.getInstance();
			
			DeploymentSettingsDB.getInstance().setSettings(lDeploymentSaveComponent.getDeploymentSettingsDB());
			DeploymentSettingsDB.getInstance().selfCheck();

			// The deployment settings are loaded into the verification singleton, and a new
			// verification save component is built from the map, that singleton and the file's
			// version.
			VerificationSettingsDB.getInstance().setSettings(lDeploymentSaveComponent.getDeploymentSettingsDB());
			
			lVerificationSaveComponent = new VerificationSaveComponent(lDeploymentSaveComponent.getMap(),
																	VerificationSettingsDB.getInstance(),
																	lDeploymentSaveComponent.getVersion());
			
			DeploymentSettingsDB.getInstance().setSettings(lTempDeploymentSettingsDBInstance);			
		}
		else
		{ 
			// Anything else is rejected; the caller logs it, resets the shared path and shows an
			// error.
			throw new Exception("The file which is supposed to be a deployment/verification project isn't");
		}
		
		// Runs for both file kinds: settings are checked and associated station lists cleared
		// before the tool is built.
		VerificationSettingsDB.getInstance().selfCheck();
		VerificationSettingsDB.getInstance().clearAssociatedStationsLists();
		
		try
		{
			// A construction failure is only logged at info level, and the method carries on with
			// the calls below.
			mETValdaTec = new ETValdaTec(mDesktopPane, lVerificationSaveComponent);
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().info("ExtricomYoolMainMenu - importVerificationProject - errorwhen trying to load the Verification Tool with an existing project" + e.getMessage() + " " + e, 2);				
		}
		
		mDesktopPane.getDesktopManager().activateFrame(mETValdaTec);

		addVerificationInternalFrameListeners(mETValdaTec);
		
		// As in the deployment imports, only the large icon state is pushed, then the line style.
		if(mIconsAreLarge)
		{
			mETValdaTec.changeToolBarIconsSize(mIconsAreLarge);
		}	
		mETValdaTec.setThickAssociationLines(mThickAssociationLine);
	}
	
	private void deploymentProjectSave()
	{
		// Save reuses the remembered path and opens a chooser only when none is known.
		if(mDeploymentProjectPath.equals(" "))
		{	
			mProjectPath = saveFile(Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_DESCRIPTION);
		}
		else
		{
			mProjectPath = mDeploymentProjectPath;
		}
		
		if(!mProjectPath.equals(" "))
		{
			// Paths of four characters or fewer are neither saved nor remembered, e.g. a.et.
			if (mProjectPath.length() > 4)
			{											
				// A path ending in .etd is written as is; otherwise the extension is appended,
				// e.g. C:\p\site becomes C:\p\site.etd, and that path is remembered for later
				// saves.
				if (mProjectPath.substring(mProjectPath.length() - 4).equals(".etd"))
				{
					mETSelsaLia.save(mProjectPath);
					mDeploymentProjectPath = mProjectPath;
				}
				else
				{  
					//  the project file has no .etd extension - add it
					mETSelsaLia.save(mProjectPath + ".etd");
					mDeploymentProjectPath = mProjectPath + ".etd";						
				}
			}
		}
	}
	private void deploymentProjectSaveAs()
	{		
		// Save As always opens the chooser, then follows the same extension rule as Save.
		mProjectPath = saveFile(Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_DESCRIPTION);
		
		if(!mProjectPath.equals(" "))
		{
			if (mProjectPath.length() > 4)
			{											
				if (mProjectPath.substring(mProjectPath.length() - 4).equals(".etd"))
				{
					mETSelsaLia.save(mProjectPath);
					mDeploymentProjectPath = mProjectPath;
				}
				else
				{  
					//  the project file has no .etd extension - add it
					mETSelsaLia.save(mProjectPath + ".etd");
					mDeploymentProjectPath = mProjectPath + ".etd";						
				}
			}
		}		
	}
	private void verificationProjectSave()
	{
		// Verification Save uses the verification-only extension list and the .etv rule; a path
		// derived from an opened .etd file already ends in .etv.
		if(mVerificationProjectPath.equals(" "))
		{	
			mProjectPath = saveFile(Consts.SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_DESCRIPTION);
		}
		else
		{
			mProjectPath = mVerificationProjectPath;
		}
		
		if(!mProjectPath.equals(" "))
		{
			if (mProjectPath.length() > 4)
			{											
				if (mProjectPath.substring(mProjectPath.length() - 4).equals(".etv"))
				{
					mETValdaTec.save(mProjectPath);
					mVerificationProjectPath = mProjectPath;
				}
				else
				{  
					//  the project file has no .etv extension - add it
					mETValdaTec.save(mProjectPath + ".etv");
					mVerificationProjectPath = mProjectPath + ".etv";						
				}
			}
		}
	}
	private void verificationProjectSaveAs()
	{		
		// Save As for verification always opens the chooser, then applies the .etv rule.
		mProjectPath = saveFile(Consts.SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_ARRAY, Consts.SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_DESCRIPTION);
		
		if(!mProjectPath.equals(" "))
		{
			if (mProjectPath.length() > 4)
			{											
				if (mProjectPath.substring(mProjectPath.length() - 4).equals(".etv"))
				{
					mETValdaTec.save(mProjectPath);
					mVerificationProjectPath = mProjectPath;
				}
				else
				{  
					//  the project file has no .etv extension - add it
					mETValdaTec.save(mProjectPath + ".etv");
					mVerificationProjectPath = mProjectPath + ".etv";						
				}
			}
		}		
	}

	private void printSelectedFrame()
	{
		// Nothing is printed when no frame is selected.
		if(mDesktopPane.getSelectedFrame() != null)
		{
			// Exact class checks matter: ETValdaTec is a subtype of ETSelsaLia, so an instanceof
			// test here would send verification frames to the deployment branch.
			if(mDesktopPane.getSelectedFrame().getClass() == ETSelsaLia.class)
			{
				if(mETSelsaLia != null)
				{
					mETSelsaLia.printMap();
				}
			}
			else if(mDesktopPane.getSelectedFrame().getClass() == ETValdaTec.class)
			{
				if(mETValdaTec != null)
				{
					mETValdaTec.printMap();
				}
			}
			else if(mDesktopPane.getSelectedFrame().getClass() == ETStatistics.class)
			{
				// The cast cannot fail after the exact class check, but both exception kinds are
				// still logged as minor.
				try
				{
					((ETStatistics)mDesktopPane.getSelectedFrame()).print();					
				}
				catch (java.lang.ClassCastException e)
				{
					ErrorLogger.getInstance().minor("ExtricomToolMainMenu : ClassCastException at print ETStatisticsFrame at printSelectedFrame() " +  e.getMessage() + " " + e, 1);
				}
				catch (Exception e)
				{
					ErrorLogger.getInstance().minor("ExtricomToolMainMenu : Unknown Exception at print ETStatisticsFrame at printSelectedFrame() " +  e.getMessage() + " " + e, 1);
				}
			}	
		}
	}

	/**
	 * Places the statistics frame beside the tool frame and attaches it as the tool's console.
	 * 
	 * @param pStatisticsFrame
	 */
	private void crateStatisticsConsole(ETStatistics pStatisticsFrame, ETSelsaLia pETDeploymentOrDescendantTool, JMenuItem pConsoleMenuItem, int pProjectType)
	{
		// Disabled first so the menu cannot create a second console while this one exists.
		pConsoleMenuItem.setEnabled(false);				
		
		// Puts the console right of the tool when it fits: a tool at x 10 and width 900 in a
		// 1900-wide applet gives 10+900+290+24 = 1224, so x becomes 934; in a 1200-wide applet it
		// is centered at 600 minus 145, x 455.
		if ((pETDeploymentOrDescendantTool.getX() + pETDeploymentOrDescendantTool.getWidth() + STATISTICS_FRAME_WIDTH + CASCADE_SEPARATION_INSET) > this.getWidth())
		{
			mStatisticsInitialXLocation = ((getWidth() / 2) - (STATISTICS_FRAME_WIDTH / 2));			
		}
		else
		{									
			mStatisticsInitialXLocation = pETDeploymentOrDescendantTool.getX() + pETDeploymentOrDescendantTool.getWidth() + CASCADE_SEPARATION_INSET;			
		}
		
		// The console gets the fixed width and the tool's current height.
		pStatisticsFrame.setSizeAndLocation(mStatisticsInitialXLocation, mStatisticsInitialYLocation, new Dimension(STATISTICS_FRAME_WIDTH, pETDeploymentOrDescendantTool.getHeight()));
		
		// The tool is handed the console; its destroyConsole is called when the console closes.
		pETDeploymentOrDescendantTool.setConsole(pStatisticsFrame);
				
		// Type 2 attaches the listener that works on the verification fields; any other value uses
		// the deployment fields.
		if(pProjectType == 2)
		{
			pStatisticsFrame.addInternalFrameListener(new InternalFrameListener()
			{
				public void internalFrameClosing(InternalFrameEvent e)
				{		
					// Closing re-enables the console item, destroys and nulls the stored console
					// and tells the tool; if the tool is already gone the item is disabled again.
					mVerificationConsoleMenu.setEnabled(true);						
					if(mVerificationStatisticsFrame != null)
					{
						mVerificationStatisticsFrame.destroy();
					}
					mVerificationStatisticsFrame = null;
					
					if(mETValdaTec != null)
					{
						mETValdaTec.destroyConsole();
					}	
					else
					{
						mVerificationConsoleMenu.setEnabled(false);
					}
				}	
				public void internalFrameClosed(InternalFrameEvent e)
				{}
				public void internalFrameOpened(InternalFrameEvent e)
				{}
				public void internalFrameIconified(InternalFrameEvent e)
				{}
				public void internalFrameDeiconified(InternalFrameEvent e)
				{}
				public void internalFrameActivated(InternalFrameEvent e)
				{}
				public void internalFrameDeactivated(InternalFrameEvent e)
				{}
			});	
		}
		else
		{
			pStatisticsFrame.addInternalFrameListener(new InternalFrameListener()
			{
				public void internalFrameClosing(InternalFrameEvent e)
				{			
					// Same steps as the verification listener, on the deployment console fields
					// and tool.
					mDeploymentConsoleMenu.setEnabled(true);			
					if(mDeploymentStatisticsFrame != null)
					{
						mDeploymentStatisticsFrame.destroy();
					}
					mDeploymentStatisticsFrame = null;
					
					if(mETSelsaLia != null)
					{
						mETSelsaLia.destroyConsole();
					}	
					else
					{
						mDeploymentConsoleMenu.setEnabled(false);
					}
				}	
				public void internalFrameClosed(InternalFrameEvent e)
				{}
				public void internalFrameOpened(InternalFrameEvent e)
				{}
				public void internalFrameIconified(InternalFrameEvent e)
				{}
				public void internalFrameDeiconified(InternalFrameEvent e)
				{}
				public void internalFrameActivated(InternalFrameEvent e)
				{}
				public void internalFrameDeactivated(InternalFrameEvent e)
				{}
			});	
		}
	}
	
	/**
	 * Applet start: nothing to do.
	 *
	 * @see java.applet.Applet#start()
	 */
	public void start()
	{
	}	
	
	/**
	 * Windows only: shows the launch command in a message first, then opens help.chm from the
	 * applet's code base through rundll32; other systems do nothing.
	 */
	private void showTutorial()
	{
		String lOSName;
		lOSName = System.getProperty("os.name");
		
		if (lOSName.startsWith("Windows"))
	 	{
	 		try
	  		{
	  			UISimpleDialog.showMessage(this,  "rundll32 url.dll,FileProtocolHandler " + getCodeBase().toString() + "help.chm");
	  			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + getCodeBase().toString() + "help.chm");
	  		}
	  		catch (IOException e)
	  		{
	  			// A launch failure is printed and then shown twice, as the message and as the full
	  			// exception text.
	  			System.out.println(e);
	  			UISimpleDialog.showMessage(this,  e.getMessage());
				UISimpleDialog.showMessage(this,  e.toString());
	  		}
	 	}

	}


	/**
	 * MDI function for cascading the frames.
	 * 
	 * @param pInternalFrames - the array which should be cascaded
	 * @param pDesktopPaneBounds - the desktop size which will be divided
	 * @param pSeparationInset - the offset between consecutive frames
	 */
	private void cascade(JInternalFrame[] pInternalFrames, Rectangle pDesktopPaneBounds, int pSeparationInset)
	{
		// Frames shrink by (n+1) steps each way so the last one still fits: three frames, step 24
		// and a 1000 by 700 desktop give 904 by 604 frames at 24, 48 and 72 from the desktop
		// origin.
		int lMargin = pInternalFrames.length * pSeparationInset + pSeparationInset;
		
		// the width and height of each internal frame
	    int lWidth = pDesktopPaneBounds.width - lMargin;
	    int lHeight = pDesktopPaneBounds.height - lMargin;
		
	    for (int i = 0; i < pInternalFrames.length; i++) 
	    {
	        JInternalFrame j = pInternalFrames[i];
	        // Each frame moves one step further right and down, in getAllFrames order.
	        j.setBounds(pSeparationInset + pDesktopPaneBounds.x + i*pSeparationInset,
	        		pSeparationInset + pDesktopPaneBounds.y + i*pSeparationInset,
	                    lWidth,	lHeight);
	    }
	}
	
	/**
	 * MDI function for tiling the frames.
	 * 
	 * @param pInternalFrames - the array which should be tiled
	 * @param pDesktopPaneBounds - the desktop size which will be divided
	 */
	private void tile(JInternalFrame[] pInternalFrames, Rectangle pDesktopPaneBounds)
	{
	     // Columns are the floor of the square root of the count and rows the ceiling of count
	     // over columns; lLastRow counts frames in the final row. For 5 frames: 2 columns, 3 rows,
	     // last row 1.
	     int lColumns = (int) Math.sqrt(pInternalFrames.length);
	     int lRows    = (int)Math.ceil(((double)pInternalFrames.length) / lColumns);
	     int lLastRow = pInternalFrames.length - lColumns*(lRows-1);
	     int lWidth, lHeight;
	
	     
	     if ((int) lLastRow == 0)
	     {
	     	lRows--;
	     	lHeight = pDesktopPaneBounds.height / lRows;
	     }
	     else 
	     {
	     	// Heights split the desktop by all rows; a short last row then spans the full width,
	     	// so with 5 frames the fifth gets width W at y 2H/3 and rows drops to 2 for the grid
	     	// below.
	     	lHeight = pDesktopPaneBounds.height / lRows;
	     	if (lLastRow < lColumns)
	     	{
	     		lRows--;
	     		lWidth = pDesktopPaneBounds.width / lLastRow;
	     		// the partial last row is laid out below the full rows
	     		for (int i = 0; i < lLastRow; i++) 
	     		{
	     			pInternalFrames[lColumns*lRows+i].setBounds(i*lWidth,lRows*lHeight,
	     					lWidth,lHeight);
	         }
	     }
	 }
	 // The remaining rows form a grid of equal cells from the desktop's 0, 0 corner using only the
	 // bounds' width and height, e.g. 4 frames give a 2 by 2 grid of W/2 by H/2 cells.
	 lWidth  = pDesktopPaneBounds.width  / (int)lColumns;
	 for (int j = 0; j < lRows; j++) 
	 {
	     for (int i = 0; i < lColumns; i++) 
	     {
	    	 pInternalFrames[i+j*lColumns].setBounds(i*lWidth,j*lHeight,
	    			 					    lWidth,lHeight);
	     }
	 }
	}	
	
	/**
	 * Replaces the magnifier icon from the given state and the current icon size, flushing the old
	 * image first.
	 */
	protected void setMagnifyingGlassIcon(boolean pMagnifyingGlassIsOn)
	{
		((ImageIcon)mButtonMagnifyingGlass.getIcon()).getImage().flush();
		
		if (pMagnifyingGlassIsOn)
		{		
			if(mIconsAreLarge)
			{
				mButtonMagnifyingGlass.setIcon  (Globals.MAGNIFYING_DISABLED32_IMAGE);
			}
			else
			{
				mButtonMagnifyingGlass.setIcon  (Globals.MAGNIFYING_DISABLED24_IMAGE);
			}			
		}
		else
		{
			if(mIconsAreLarge)
			{
				mButtonMagnifyingGlass.setIcon  (Globals.MAGNIFYING_GLASS32_IMAGE);			
			}
			else
			{
				mButtonMagnifyingGlass.setIcon  (Globals.MAGNIFYING_GLASS24_IMAGE);							
			}
		}
	}
	
	/**
	 * Launches the given address with the platform's browser mechanism; any failure, including no
	 * browser found, ends in one localized error dialog.
	 */
	private void openURL(String url) {
	    String osName = System.getProperty("os.name");
	    String[] browsers = {"firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
	    String browser = null;
		try {
			// On macOS a platform file-manager class is found by reflection and its static openURL
			// invoked, so no platform class is needed at compile time.
			if (osName.startsWith("Mac OS")) {
				Class fileMgr = Class.forName("com.apple.eio.FileManager");
				Method openURL = fileMgr.getDeclaredMethod("openURL", new Class[] {String.class} );
				openURL.invoke(null, new Object[] {url});
			} else if (osName.startsWith("Windows"))
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
			else { 
				//assume Unix or Linux
				browser = null;
				// Other systems: each browser name is probed in list order with which, and the
				// first whose probe exits 0 is used; waitFor makes each probe finish before the
				// next starts.
				for (int count = 0; count < browsers.length && browser == null; count++)
					if (Runtime.getRuntime().exec(new String[] {"which", browsers[count]}).waitFor() == 0)
						browser = browsers[count];
				if (browser == null)
					throw new Exception("Could not find web browser");
				// The array form of exec passes the address as one argument without shell word
				// splitting.
				Runtime.getRuntime().exec(new String[] {browser, url});
			}
		} catch (Exception e) {
			UISimpleDialog.showError(this, Messages.getString("WebBrowser.Error"));
		}
	}	
	
	/*
	 * A simple adapter inner class implementing the on the fly
	 * pressed buttons handler: 'Exit' and 'Login'
	 * 
	 */
	private class OpenExtricomToolAdapter implements ActionListener
	{
	    /**
	     * A modifiers value of exactly 100 only closes the login dialog; any other action event
	     * destroys the applet and ends the JVM.
	     */
	    public void actionPerformed(ActionEvent pEvent)
	    {
	    	if (pEvent.getModifiers() == 100)
	    	{
	    		// Close the login dialog
              	mLoginDialog.dispose();
	    	}
	    	else
	    	{
	    		// Destroy my self
	    		ExtricomToolMainMenu.this.destroy();
	            System.exit(0);	           
	    	}           
	    }
	}
	
	private void exitExtricomTool()
	{
		try
		{
			// Starts at YES so that, with no deployment tool open, the verification prompt is
			// still shown.
			int lAnswer = JOptionPane.YES_OPTION;
			
			if(mETSelsaLia != null)
			{
				// YES saves, NO goes on, CANCEL stops both the next prompt and the exit; closing
				// the prompt window yields CLOSED_OPTION, which is not CANCEL and so also
				// continues.
				lAnswer = JOptionPane.showConfirmDialog(this, Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveBeforeClosingApplication"), Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveTitle"), JOptionPane.YES_NO_CANCEL_OPTION);

				if(lAnswer == JOptionPane.YES_OPTION)
				{
					deploymentProjectSave();				
				} 
			}
			
			if((lAnswer != JOptionPane.CANCEL_OPTION) && mETValdaTec != null)
			{
				lAnswer = JOptionPane.showConfirmDialog(this, Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveBeforeClosingApplication"), Messages.getString("ExtricomToolMainMenu.Confirmation.VerificationMenuSaveTitle"), JOptionPane.YES_NO_CANCEL_OPTION);
			
				if(lAnswer == JOptionPane.YES_OPTION)
				{
					verificationProjectSave();				
				} 
			}
														
			// Only a cancel at the last prompt shown keeps the applet running.
			if(lAnswer != JOptionPane.CANCEL_OPTION)
			{
				this.destroy();
				System.exit(0);
			}
		}
		catch(Exception e)
		{
			// A failure while saving or exiting is logged and the applet stays open.
			ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception while trying to exit the tool " + e.getMessage() + " " + e, 1);
		}
	}
	
	/**
	 * Called when the applet is stopped; offers to save an open deployment
	 * project unless that was already confirmed.
	 */
	
	public void stop()
	{		
		// Only an open deployment tool triggers a prompt here; verification work is not offered
		// for saving on stop.
		if (mETSelsaLia != null)
		{		
			if(!mDeploymentProjectSavedAlreadyConfirmedBeforeClosingApplet)		
			{
				if(JOptionPane.showConfirmDialog(this, Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveBeforeClosingApplication"), Messages.getString("ExtricomToolMainMenu.Confirmation.DeploymentMenuSaveTitle"), JOptionPane.YES_NO_OPTION) == 0)
				{
					deploymentProjectSave();
				} 
			}
		}
		super.stop();
	}		
	
	/**
	 * ExtricomToolMainMenu.destroy()
	 * 
	 * <p>Called before the applet is destroyed; closes the error log.</p>
	 */
	public void destroy()
	{
		// The superclass runs first, then the error log is closed; a failure to close is shown to
		// the user and also passed to the logger.
		super.destroy();
			
		try
		{
			ErrorLogger.getInstance().exit();
		}
		catch (IOException e)
		{
			UISimpleDialog.showError(Messages.getString("ExtricomToolMainMenu.LogFinalizing.ErrorFinalizingLog") + ". " + Messages.getString("ErrorStillOccurs"));
			ErrorLogger.getInstance().critical("ExtricomToolMainMenu : Exception at destroy() while closing the log file" + e.getMessage() + " " + e, 1);
		}
	}
}
