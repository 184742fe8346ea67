package utils.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.UndoManager;

import settings.logic.DeploymentSettingsDB;
import settings.logic.VerificationSettingsDB;

import utils.Consts;
import utils.DocumentSizeFilter;
import utils.ETProperties;
import utils.ErrorLogger;
import utils.Messages;

/**
 * Generic panel for displaying / manipulating a high quality 
 * text report.
 */
public class UIReportPanel extends JPanel
{
	static final long serialVersionUID = 554433196L;
	
	/** The Number of undo operations the report windows support. */
	public static final int MAX_UNDO_LIMIT = 200;
	/** The maximum number of fonts. */
	public static final int MAX_FONTS = 40;
	/** The default font size in the text area. */
	public static final int DEFAULT_FONT_SIZE = 14;
	/** The smallest font size available to select from in the menu. */
	public static final int MIN_FONT_SIZE = 8;
	/** The largest font size available to select from in the menu. */
	public static final int MAX_FONT_SIZE = 24;
	/** The font size to display the report title in. */
	public static final int TITLE_FONT_SIZE = 20;
	/** The font size to display the report "Report was modified on:" message in. */
	public static final int MESSAGE_WAS_MODIFIED_FONT_SIZE = 12;
	/** The font size to display the "<End of report>" message in. */
	public static final int END_OF_REPORT_FONT_SIZE = 14;
	/** 
	 * The amount to change the font size by when printing the report. 
	 */
	public static final int SIZE_MODIFIER_FOR_PRINT = 4;
	/**
	 * The maximum number of characters a document in the text area
	 * can contain.
	 */
	public static final int MAX_CHARACTERS = 140000;
	public static final String DEPLOYMENT_REPORT_FRAME_NAME = Messages.getString("DeploymentReport.FrameName");
	public static final String VERIFICATION_REPORT_FRAME_NAME =
		Messages.getString("VerificationReport.FrameName");
	public static final String END_USER_LICENSE_AGREEMENT_FRAME_NAME = 
		Messages.getString("EndUserLicenseAgreementFrame.WindowName");
	public static final String UNDO_BUTTON_TOOL_TIP = 
		Messages.getString("DeploymentReport.UndoButton.ToolTip");
	public static final String REDO_BUTTON_TOOL_TIP = 
		Messages.getString("DeploymentReport.RedoButton.ToolTip");
	public static final String PRINT_BUTTON_TOOL_TIP = 
		Messages.getString("DeploymentReport.PrintButton.ToolTip");
	public static final String SAVE_BUTTON_TOOL_TIP = 
		Messages.getString("DeploymentReport.SaveButton.ToolTip");
	public static final String LOAD_BUTTON_TOOL_TIP = 
		Messages.getString("DeploymentReport.LoadButton.ToolTip");
	public static final String MENU_FILE_STRING = 
		Messages.getString("DeploymentReport.Menu.FileMenu");
	public static final String MENU_FILE_SAVE_STRING = 
		Messages.getString("DeploymentReport.Menu.FileMenu.Save");
	public static final String MENU_FILE_SAVE_TOOLTIP_STRING =
		Messages.getString("DeploymentReport.Menu.FileMenu.SaveToolTip");
	public static final String MENU_FILE_LOAD_STRING =
		Messages.getString("DeploymentReport.Menu.FileMenu.Load");
	public static final String MENU_FILE_LOAD_TOOLTIP_STRING =
		Messages.getString("DeploymentReport.Menu.FileMenu.LoadToolTip");
	public static final String MENU_FILE_EXIT_STRING =
		Messages.getString("DeploymentReport.Menu.FileMenu.Exit");
	public static final String MENU_FILE_EXIT_TOOLTIP_STRING =
		Messages.getString("DeploymentReport.Menu.FileMenu.ExitToolTip");
	public static final String MENU_FONT_STRING =
		Messages.getString("DeploymentReport.Menu.FontMenu");
	public static final String MENU_FONT_ALIGN_STRING = 
		Messages.getString("DeploymentReport.Menu.FontMenu.FontAlignMenu");
	public static final String MENU_FONT_ALIGN_CENTER_STRING =
		Messages.getString("DeploymentReport.Menu.FontMenu.FontAlignMenu.Center");
	public static final String MENU_FONT_ALIGN_RIGHT_STRING =
		Messages.getString("DeploymentReport.Menu.FontMenu.FontAlignMenu.Right");
	public static final String MENU_FONT_ALIGN_LEFT_STRING =
		Messages.getString("DeploymentReport.Menu.FontMenu.FontAlignMenu.Left");
	public static final String MENU_FONT_BOLD_STRING = 
		Messages.getString("DeploymentReport.Menu.FontMenu.FontBoldMenuItem");
	public static final String MENU_FONT_ITALIC_STRING = 
		Messages.getString("DeploymentReport.Menu.FontMenu.FontItalicMenuItem");
	public static final String MENU_FONT_UNDERLINE_STRING = 
		Messages.getString("DeploymentReport.Menu.FontMenu.FontUnderlineMenuItem");
	public static final String MENU_FONT_SIZE_STRING = 
		Messages.getString("DeploymentReport.Menu.FontMenu.FontSizeMenu");
	public static final String MENU_FONT_TYPE_STRING = 
		Messages.getString("DeploymentReport.Menu.FontMenu.FontTypeMenu");
	public static final String MENU_FONT_COLOR_STRING = 
		Messages.getString("DeploymentReport.Menu.FontMenu.FontColorMenu");
	public static final String MENU_FONT_COLOR_RED_STRING = 
		Messages.getString("DeploymentReport.Menu.FontMenu.FontColorMenu.RedMenuItem");
	public static final String MENU_FONT_COLOR_BLUE_STRING = 
    		Messages.getString("DeploymentReport.Menu.FontMenu.FontColorMenu.BlueMenuItem");
	public static final String MENU_FONT_COLOR_GREEN_STRING = 
    		Messages.getString("DeploymentReport.Menu.FontMenu.FontColorMenu.GreenMenuItem");
	public static final String MENU_FONT_COLOR_BLACK_STRING = 
    		Messages.getString("DeploymentReport.Menu.FontMenu.FontColorMenu.BlackMenuItem");
	public static final String REPORT_MODIFIED_AFTER_CREATION_MESSAGE =
		Messages.getString("DeploymentReport.ReportModifiedAfterCreation");
	/** Packages whose classes may appear in a stored report document. */
	private static final String[] REPORT_CLASS_PACKAGES = {
		"java.lang", "java.util", "java.awt", "java.awt.font",
		"javax.swing.text", "javax.swing.event", "javax.swing.undo", "javax.swing.plaf", "java.text", "utils"
	};
	/**
	 * The leading spaces are part of the string, and its full length, including the newline, is
	 * what print() removes afterwards.
	 */
	public static final String END_OF_REPORT_MESSAGE = 
		new StringBuilder("                                                                   ").
		append(Messages.getString("DeploymentReport.EndOfReportMessage")).
		append("\n").
		toString();
	
	private JFrame    mContainer;
	private PrintableTextPane mMainTextPane;
	private StyledDocument mStyledDocument;
	StyledEditorKit   mStyledEditorKit;
	private JScrollPane mTextAreaScrollPane;
	
	private JPanel  mButtonPanel;

	private JButton mCancelButton;
	private JButton mPrintButton;
	private JButton mUndoButton;
	private JButton mRedoButton;
	private JButton mSaveButton;
	private JButton mLoadButton;
	
	private JMenuBar mMenuBar;
	private JMenu mFileMenu;
	private JMenu mFontMenu;
	private JMenu mFontAlignMenu;
	private JMenu mFontSizeMenu;
	private JMenu mFontNameMenu;
	private JMenu mFontColorMenu;
	private JMenuItem mFileSaveMenuItem;
	private JMenuItem mFileLoadMenuItem;
	private JMenuItem mFileExitMenuItem;
	
	private int                  mInitialXLocation;
	/** Y-value for window on creation. */
	private int                  mInitialYLocation;
	private Dimension            mPreferredSize;
	private Font                 mCurrentFont = null;
	private String mCurrentFontName = null;
	private int mCurrentFontStyle;
	private int mCurrentFontSize;
	private StyleContext mCurrentStyleContext;
	private Style mCurrentStyle;
	/**
	 * Snapshot of the text after the last programmatic append. print() and save() compare it with
	 * the pane's current text to decide whether the user edited the report. Every append method
	 * refreshes it so that generated text never counts as an edit.
	 */
	private String  mText;
	/** either deployment or verification */
	private int mProject;
	private ArrayList<String>	mFontList;
	
	/**
	 * Created only when the panel has a toolbar and null otherwise. Every path that uses it (undo,
	 * redo, save, load, print) is reachable only from the menu, the keyboard shortcuts or buttons
	 * that exist with the toolbar.
	 */
	private UndoManager mUndoManager;
	
	private boolean mWithToolBar;
	
	/**
	 * Create the report panel.
	 * @param pContainer: The frame which will contain the report panel.
	 * @param pXLocation: The initial window x-location.
	 * @param pYLocation: The initial window y-location.
	 * @param pPreferredSize: The initial desired size of the frame.
	 * @param pProject: 1 for deployment, any other value for verification.
	 */
	public UIReportPanel(JFrame pContainer, int pXLocation, int pYLocation, Dimension pPreferredSize, int pProject)
	{
		this(pContainer, pXLocation, pYLocation, pPreferredSize, pProject, true);
	}
	
	public UIReportPanel(JFrame pContainer, int pXLocation,
			int pYLocation, Dimension pPreferredSize, int pProject, boolean pWithToolBar)
	  {
		  super(true);
		  mContainer = pContainer;
		  mPreferredSize = pPreferredSize;
		  mInitialXLocation = pXLocation;
		  mInitialYLocation = pYLocation;
		  mWithToolBar = pWithToolBar;
		  mProject = pProject;
		  if (mWithToolBar)
			  initMenuBar();
		  // init must run before setTitle and setNextText, because it creates mCurrentStyle and
		  // mStyledDocument, which they write through. initMenuBar runs first because init
		  // installs mMenuBar on the frame.
		  init();
		  // Clears the undo history before the title and the creation line are appended. Those
		  // appends are still recorded by the undo manager.
		  discardAllUndo();
		  // the date and time at which the report was created get the first string
		  if (pWithToolBar)
		  {
			  if (mProject == 1)
				  setTitle(Messages.getString("DeploymentReport.Title"));
			  else
				  setTitle(Messages.getString("VerificationReport.Title"));

			  // Calendar.MONTH is zero-based, with January as 0, so Consts.MONTH_NAMES is indexed
			  // from January at 0. The time fields are not zero-padded, so five past nine is
			  // written as 9:5.
			  setNextText(
					  new StringBuilder("                                                   ").
					  append(Messages.getString("DeploymentReport.CreatedMessage")).
					  append(" ").
					  append(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).
					  append(" ").
					  append(Consts.MONTH_NAMES[Calendar.getInstance().get(Calendar.MONTH)]).
					  append(" ").
					  append(Calendar.getInstance().get(Calendar.YEAR)).
					  append("  ").
					  append(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)).
					  append(":").
					  append(Calendar.getInstance().get(Calendar.MINUTE)).
					  append(":").
					  append(Calendar.getInstance().get(Calendar.SECOND)).
					  append("\n\n").
					  toString());
		  }
		  
		  // Taken last, so the title and the creation line are part of the unmodified baseline.
		  mText = mMainTextPane.getText();
	  }
	
	private void initMenuBar()
	{
		mMenuBar = new JMenuBar();
		mFileMenu = new JMenu(MENU_FILE_STRING);
		mFontMenu = new JMenu(MENU_FONT_STRING);

		mFontNameMenu = new JMenu(MENU_FONT_TYPE_STRING);
		mFontAlignMenu= new JMenu(MENU_FONT_ALIGN_STRING);

		mFontSizeMenu = new JMenu(MENU_FONT_SIZE_STRING);
		mFontColorMenu= new JMenu(MENU_FONT_COLOR_STRING);

		mFileSaveMenuItem = new JMenuItem(MENU_FILE_SAVE_STRING);
		mFileLoadMenuItem = new JMenuItem(MENU_FILE_LOAD_STRING);
		mFileExitMenuItem = new JMenuItem(MENU_FILE_EXIT_STRING);
		mFileSaveMenuItem.setToolTipText(MENU_FILE_SAVE_TOOLTIP_STRING);
		mFileLoadMenuItem.setToolTipText(MENU_FILE_LOAD_TOOLTIP_STRING);
		mFileExitMenuItem.setToolTipText(MENU_FILE_EXIT_TOOLTIP_STRING);
		
		mFileMenu.add(mFileSaveMenuItem);
		mFileMenu.add(mFileLoadMenuItem);
		mFileMenu.addSeparator();
		mFileMenu.add(mFileExitMenuItem);
		
		// add an action listener to the Save menu item in the main menu
		mFileSaveMenuItem.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent evt)
					{
						save();
					}
				}
			);
		// add an action listener to the Load menu item in the main menu
		mFileLoadMenuItem.addActionListener(
		new ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				load();
			}
		}
		);
		// add an action listener to the Exit menu item in the main menu
		// to close the report window
		mFileExitMenuItem.addActionListener(
		new ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				mContainer.dispose();				
			}
		}
		);
		
		// initialize and fill the allowed font names array
		mFontList = new ArrayList<>();
		for (String lFontNameStringIteratoe : Consts.ALLOWED_FONTS)
			  mFontList.add(lFontNameStringIteratoe);
		
		// The menu lists only fonts that are both installed and in Consts.ALLOWED_FONTS, in the
		// order the system reports them. Allowed fonts that are not installed are left out.
		for (String lFontNameIterator : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames())
		  if (mFontList.contains(lFontNameIterator))
			  mFontNameMenu.add(new StyledEditorKit.FontFamilyAction(lFontNameIterator, lFontNameIterator));
		
		// The list is needed only to build the menu and is dropped afterwards.
		mFontList.clear();
		mFontList = null;
		
		// Add options for user to modify the font size
		for (int lTempFontSize = 8; lTempFontSize <= 24; lTempFontSize += 2)
			  mFontSizeMenu.add(new StyledEditorKit.FontSizeAction(Integer.toString(lTempFontSize), lTempFontSize));
		
		// add options to the font color options
		mFontColorMenu.add(new StyledEditorKit.ForegroundAction(MENU_FONT_COLOR_BLACK_STRING, Color.black));
		mFontColorMenu.add(new StyledEditorKit.ForegroundAction(MENU_FONT_COLOR_BLUE_STRING, Color.blue));
		mFontColorMenu.add(new StyledEditorKit.ForegroundAction(MENU_FONT_COLOR_GREEN_STRING, Color.green));
		mFontColorMenu.add(new StyledEditorKit.ForegroundAction(MENU_FONT_COLOR_RED_STRING, Color.red));
	
		// Add clickable menu items for main font menu
		Action lTempAction = new StyledEditorKit.BoldAction();
		lTempAction.putValue(Action.NAME, MENU_FONT_BOLD_STRING);
		mFontMenu.add(lTempAction);
		
		lTempAction = new StyledEditorKit.ItalicAction();
		lTempAction.putValue(Action.NAME, MENU_FONT_ITALIC_STRING);
		mFontMenu.add(lTempAction);
		
		lTempAction = new StyledEditorKit.UnderlineAction();
		lTempAction.putValue(Action.NAME, MENU_FONT_UNDERLINE_STRING);
		mFontMenu.add(lTempAction);
		
		mFontMenu.addSeparator();
		
		mFontMenu.add(mFontAlignMenu);
		// The first argument is a placeholder name. The next line replaces it with the localized
		// label.
		lTempAction = new StyledEditorKit.AlignmentAction(Action.NAME, StyleConstants.ALIGN_LEFT);
		lTempAction.putValue(Action.NAME, MENU_FONT_ALIGN_LEFT_STRING);
		mFontAlignMenu.add(lTempAction);
		
		lTempAction = new StyledEditorKit.AlignmentAction(Action.NAME, StyleConstants.ALIGN_CENTER);
		lTempAction.putValue(Action.NAME, MENU_FONT_ALIGN_CENTER_STRING);
		mFontAlignMenu.add(lTempAction);
		
		lTempAction = new StyledEditorKit.AlignmentAction(Action.NAME, StyleConstants.ALIGN_RIGHT);
		lTempAction.putValue(Action.NAME, MENU_FONT_ALIGN_RIGHT_STRING);
		mFontAlignMenu.add(lTempAction);
		
		// now add font settings items
		mFontMenu.addSeparator();
		mFontMenu.add(mFontNameMenu);
		mFontMenu.addSeparator();
		mFontMenu.add(mFontSizeMenu);
		mFontMenu.addSeparator();
		mFontMenu.add(mFontColorMenu);
		
		mMenuBar.add(mFileMenu);
		mMenuBar.add(mFontMenu);		
	}
	
	/**
	 * Initialize the panel GUI.
	 */
	private void init()
	{
		if (mProject == 1)
			setName(DEPLOYMENT_REPORT_FRAME_NAME);
		else
			setName(VERIFICATION_REPORT_FRAME_NAME);
		
		// set the panel layout
		setLayout(new BorderLayout());

		if (mWithToolBar)
		{
			// initialize the undo manager for modifications done on the text area
			mUndoManager = new UndoManager();
			mUndoManager.setLimit(MAX_UNDO_LIMIT);
		}

		// allocate the button panels
		mPrintButton = new JButton(Messages.getString("Print"));
		if (mWithToolBar)
			mCancelButton = new JButton(Messages.getString("Cancel"));
		else
			mCancelButton = new JButton(Messages.getString("OK"));
		mRedoButton = new JButton(Messages.getString("Redo"));
		mUndoButton = new JButton(Messages.getString("Undo"));
		mSaveButton = new JButton(Messages.getString("DeploymentReport.Save"));
		mLoadButton = new JButton(Messages.getString("DeploymentReport.Load"));

		mRedoButton.setToolTipText(REDO_BUTTON_TOOL_TIP);
		mUndoButton.setToolTipText(UNDO_BUTTON_TOOL_TIP);
		mPrintButton.setToolTipText(PRINT_BUTTON_TOOL_TIP);
		mSaveButton.setToolTipText(SAVE_BUTTON_TOOL_TIP);
		mLoadButton.setToolTipText(LOAD_BUTTON_TOOL_TIP);

		mRedoButton.setMnemonic(KeyEvent.VK_Y);
		mUndoButton.setMnemonic(KeyEvent.VK_Z);
		
		// attach action listener to the print button
		mPrintButton.addActionListener(
			  new ActionListener()
			  {
				  public void actionPerformed(ActionEvent evt)
				  {
					  print();
				  }
			  }
			);
		// add action listener to the Cancel / OK button
		mCancelButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						mContainer.dispose();
					}
				}
			);
		// add action listemer to the Undo Button
		mUndoButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						undo();
					}
				}
				);
		// add action listemer to the Redo Button
		mRedoButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						redo();
					}
				}
				);
		// add action listener to the Save Button
		mSaveButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						save();
					}
				}
				);
		// add action listener to the load button
		mLoadButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						load();
					}
				}
				);
		
		// initialize the text area properties
		mMainTextPane = new PrintableTextPane();

		mCurrentStyleContext = new StyleContext();
		StyledDocument mTempDocument = new DefaultStyledDocument(mCurrentStyleContext);
		mMainTextPane.setStyledDocument(mTempDocument);
		
		//create the default style for the style document
		mCurrentStyle = mCurrentStyleContext.getStyle(StyleContext.DEFAULT_STYLE);
		StyleConstants.setFontFamily(mCurrentStyle, "Dialog");
		StyleConstants.setFontSize(mCurrentStyle, DEFAULT_FONT_SIZE);
		StyleConstants.setBold(mCurrentStyle, false);
		StyleConstants.setItalic(mCurrentStyle, false);
		
		mStyledDocument = mMainTextPane.getStyledDocument();
		
		if (mWithToolBar)
			mStyledDocument.addUndoableEditListener(mUndoManager);
		
		// Caps the document at MAX_CHARACTERS (140000). Footers that print() and save() append
		// count toward the same cap.
		if (mStyledDocument instanceof AbstractDocument)
		  ((AbstractDocument)mStyledDocument).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));

		mMainTextPane.setCaretPosition(0);
		mMainTextPane.setMargin(new Insets(15,15,15,15));

		mCurrentFontName = "Dialog";
		mCurrentFontStyle = Font.PLAIN;
		mCurrentFontSize = DEFAULT_FONT_SIZE;
		mCurrentFont = new java.awt.Font(mCurrentFontName, mCurrentFontStyle, mCurrentFontSize);

		mMainTextPane.setFont(mCurrentFont);
		mMainTextPane.setBackground(Consts.STATISTICS_BACKGROUND_COLOR);
		
		// set an empty caret listener for the text area
		mMainTextPane.addCaretListener(
				new CaretListener()
				{
					public void caretUpdate(CaretEvent e) 
					{
					}
				}
				);
		
		// set the editor kit for the text area
		mStyledEditorKit = new StyledEditorKit();
		mStyledEditorKit.install(mMainTextPane);

		// WHEN_IN_FOCUSED_WINDOW makes Ctrl+Y, Ctrl+Z and Ctrl+S work wherever the focus is inside
		// the report window, not only in the text pane.
		if (mWithToolBar)
		{
			// add keyboard shortcuts, redo, undo, save
			registerKeyboardAction(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							redo();
						}
					}, 
					KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK), 
					JComponent.WHEN_IN_FOCUSED_WINDOW);

			registerKeyboardAction(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							undo();
						}
					}, 
					KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK), 
					JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			registerKeyboardAction(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							save();
						}
					}, 
					KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), 
					JComponent.WHEN_IN_FOCUSED_WINDOW);
		}

		// Add the undo/redo/print/cancel buttons 
		mButtonPanel = new JPanel(new GridLayout(1,2));
		
		// With a nonzero row count GridLayout ignores the column argument, so all cells share one
		// row: four buttons, or five cells without the toolbar.
		if (mWithToolBar)
		{
			mButtonPanel.add(mUndoButton);
			mButtonPanel.add(mRedoButton);
			mButtonPanel.add(mPrintButton);
			mButtonPanel.add(mCancelButton);
		}
		else
		{
			// The four empty panels put the single OK button in the middle (third) of five equal
			// cells.
			mButtonPanel.add(new JPanel(new GridLayout(1,1)));
			mButtonPanel.add(new JPanel(new GridLayout(1,1)));
			mButtonPanel.add(mCancelButton);
			mButtonPanel.add(new JPanel(new GridLayout(1,1)));
			mButtonPanel.add(new JPanel(new GridLayout(1,1)));
		}
		
		mTextAreaScrollPane = new JScrollPane(mMainTextPane);

		// add the scroll pane to the window
		add(mTextAreaScrollPane, BorderLayout.CENTER);
		add(mButtonPanel, BorderLayout.SOUTH);

		mContainer.setContentPane(this);
		// Closing the frame disposes it, the same as the Cancel, OK and Exit actions do.
		mContainer.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		mContainer.setPreferredSize(mPreferredSize);
		mContainer.setSize(mPreferredSize);
		mContainer.setEnabled(true);
		mContainer.pack();
		
		if (mWithToolBar)
		{
			// A saved x of -1 means no location has been stored yet. Each move then writes the new
			// location back, so the next report window opens where this one was left.
			if (mProject == 1)
			{
				// use the saved location of the report window only if it is set,
				//   otherwise the initial location is used
				if (DeploymentSettingsDB.getInstance().getMainReportLocation().x != -1)
					mContainer.setLocation(DeploymentSettingsDB.getInstance().getMainReportLocation());
				else
					mContainer.setLocation(mInitialXLocation, mInitialYLocation);

				mContainer.addComponentListener(new java.awt.event.ComponentListener()
				{
					public void componentHidden(ComponentEvent e)
					{
						// Nothing here
					}

					public void componentMoved(ComponentEvent e)
					{
						// set the dialog location to be saved in the settings
						// so it can load from that location when a user tries to reopen the report window
						DeploymentSettingsDB.getInstance().setMainReportLocation(e.getComponent().getLocation());
					}

					public void componentResized(ComponentEvent e)
					{
						// Nothing here						
					}

					public void componentShown(ComponentEvent e)
					{
						// Nothing here						
					}
				});
			}
			else
			{
				// use the saved location of the report window only if it is set,
				//   otherwise the initial location is used
				if (VerificationSettingsDB.getInstance().getMainReportLocation().x != -1)
					mContainer.setLocation(VerificationSettingsDB.getInstance().getMainReportLocation());
				else
					mContainer.setLocation(mInitialXLocation, mInitialYLocation);

				mContainer.addComponentListener(new java.awt.event.ComponentListener()
				{
					public void componentHidden(ComponentEvent e)
					{
						// Nothing here
					}

					public void componentMoved(ComponentEvent e)
					{
						// set the dialog location to be saved in the settings
						// so it can load from that location when a user tries to reopen the report window
						VerificationSettingsDB.getInstance().setMainReportLocation(e.getComponent().getLocation());
					}

					public void componentResized(ComponentEvent e)
					{
						// Nothing here						
					}

					public void componentShown(ComponentEvent e)
					{
						// Nothing here						
					}
				});
			}
		}
		
		// The frame is shown only after its content, size and location are set, so it does not
		// visibly jump.
		mContainer.setVisible(true);
		mContainer.setResizable(true);
		mContainer.setIconImage(Globals.EXTRICOM_LOGO.getImage());
		if (mWithToolBar)
		{
			if (mProject == 1)
				mContainer.setTitle(DEPLOYMENT_REPORT_FRAME_NAME);
			else
				mContainer.setTitle(VERIFICATION_REPORT_FRAME_NAME);

			mContainer.setJMenuBar(mMenuBar);
		}
		else
			mContainer.setTitle(END_USER_LICENSE_AGREEMENT_FRAME_NAME);	

		mMainTextPane.select(1,100);
	}

	// free the icon image resources of the container frame
	public void destroy()
	{
		// Releases the pixel data of the frame's icon image.
		mContainer.getIconImage().flush();
	}

	/**
	 * Call the text pane's print function. 
	 */
	public void print()
	{
		// Prints through four temporary changes that are undone afterwards. It appends an optional
		// "modified" footer and the end-of-report line. It shrinks every character by
		// SIZE_MODIFIER_FOR_PRINT, shows the print dialog, grows every character back, and then
		// strips both footers from the end.
		int lTempSize = DEFAULT_FONT_SIZE;
		AttributeSet lTempLetterAttributeSet;
		Enumeration lLetterAttributesNames;
		Object lLetterAttributeName;
		Object lAttribute;
		MutableAttributeSet lTempSet;
		String lReportWasManuallyModifiedString = new String("");
		int lLengthBeforeFooters = mStyledDocument.getLength();
		
		boolean lDocumentWasModifiedAfterCreation = false;
		
		// check if the document was modified after creation, if so, add it to the 
		//  end of the report as a footer
		// compare the strings of the text one next to the other
		lDocumentWasModifiedAfterCreation = !mText.equals(mMainTextPane.getText());

		// super.setCursor goes to the panel's own cursor and bypasses the override below, which
		// would set the text pane's cursor.
		super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //set a wait cursor
		
		//add the Report Was Modified message
		if (lDocumentWasModifiedAfterCreation)
		{
			lReportWasManuallyModifiedString = 
				new StringBuilder("\n[*").
				append(REPORT_MODIFIED_AFTER_CREATION_MESSAGE).
				append(" ").
				append(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).
				append(" ").
				append(Consts.MONTH_NAMES[Calendar.getInstance().get(Calendar.MONTH)]).
				append(" ").
				append(Calendar.getInstance().get(Calendar.YEAR)).
				append("  ").
				append(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)).
				append(":").
				append(Calendar.getInstance().get(Calendar.MINUTE)).
				append(":").
				append(Calendar.getInstance().get(Calendar.SECOND)).
				append("]\n").
				toString();
			StyleConstants.setFontSize(mCurrentStyle, MESSAGE_WAS_MODIFIED_FONT_SIZE);

			try
			{
				mStyledDocument.insertString(
						mStyledDocument.getLength(), 
						lReportWasManuallyModifiedString,
						mCurrentStyle);
			}
			catch (javax.swing.text.BadLocationException e)
			{
				ErrorLogger.getInstance().minor(
						"UIReportPanel : BadLocationException error while calling print() while " +
						"inserting the REPORT WAS MANUALLY MODIFIED AT ... message " +
						e.getMessage() + " " + e,
						mProject);

			}

			StyleConstants.setFontSize(mCurrentStyle, DEFAULT_FONT_SIZE);			
		}

		// add the <End of report> message and print it in another font size
		StyleConstants.setFontSize(mCurrentStyle, END_OF_REPORT_FONT_SIZE);

		try
		{
			mStyledDocument.insertString(
					mStyledDocument.getLength(), 
					END_OF_REPORT_MESSAGE,
					mCurrentStyle);
		}
		catch (javax.swing.text.BadLocationException e)
		{
			ErrorLogger.getInstance().minor(
					"UIReportPanel : BadLocationException error while calling print() while " +
					"inserting the <End of report> message " + e.getMessage() + " " + e,
					mProject);
		}

		StyleConstants.setFontSize(mCurrentStyle, MIN_FONT_SIZE);
		
		// decrease the font size of every character before printing
		try
		{
			// Walks one character at a time. Each character is selected and given a new size, so a
			// 14-point character prints at 10 and a 20-point title prints at 16.
			for (int lCharacterCounter = 0; 
				 lCharacterCounter < mStyledDocument.getLength(); 
				 lCharacterCounter++)
			{
				lTempLetterAttributeSet = mStyledDocument.getCharacterElement(lCharacterCounter).getAttributes();

				// select the current character and change its properties
				mMainTextPane.setCaretPosition(lCharacterCounter);
				mMainTextPane.moveCaretPosition(lCharacterCounter+1);

				lLetterAttributesNames = lTempLetterAttributeSet.getAttributeNames();
				while (lLetterAttributesNames.hasMoreElements())
				{
					lLetterAttributeName = lLetterAttributesNames.nextElement();
					lAttribute = lTempLetterAttributeSet.getAttribute(lLetterAttributeName);

					if (lLetterAttributeName.toString().equals("size"))
					{
						// change the size of the character
						lTempSize = ((Integer)lAttribute).intValue(); // the size of the current character
						lTempSet = mStyledEditorKit.getInputAttributes();
						// temporarily decrease the font by SIZE_MODIFIER_FOR_PRINT, but never below 1.
						//  Later the font size will be put back again.
						StyleConstants.setFontSize(lTempSet, Math.max(lTempSize - SIZE_MODIFIER_FOR_PRINT,1));
						// The replace flag is true, so the selected character ends up with exactly
						// the attributes in lTempSet.
						mMainTextPane.setCharacterAttributes(lTempSet, true);
					}
				}
			}
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().minor(
					"UIReportPanel : error while calling print() while " +
					"changing the fone size before printing " + e.getMessage() + " " + e,
					mProject);
		}

		super.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); //set back to default cursor

		// call the printer
		mMainTextPane.printWithDialog();
		
		super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //set to wait cursor

		// set back the font size
		try
		{
			// Reverses the first loop by adding SIZE_MODIFIER_FOR_PRINT back, so the 10-point
			// character returns to 14.
			for (int lCharacterCounter = 0; 
				lCharacterCounter < mStyledDocument.getLength(); 
				lCharacterCounter++)
			{
				lTempLetterAttributeSet = mStyledDocument.getCharacterElement(lCharacterCounter).getAttributes();

				// select the current character and change its properties
				mMainTextPane.setCaretPosition(lCharacterCounter);
				mMainTextPane.moveCaretPosition(lCharacterCounter+1);

				lLetterAttributesNames = lTempLetterAttributeSet.getAttributeNames();
				while (lLetterAttributesNames.hasMoreElements())
				{
					lLetterAttributeName = lLetterAttributesNames.nextElement();
					lAttribute = lTempLetterAttributeSet.getAttribute(lLetterAttributeName);

					if (lLetterAttributeName.toString().equals("size"))
					{
						// change the size of the character
						lTempSize = ((Integer)lAttribute).intValue(); // the size of the current character
						lTempSet = mStyledEditorKit.getInputAttributes();
						// augment the font by SIZE_MODIFIER_FOR_PRINT as it was
						StyleConstants.setFontSize(lTempSet, lTempSize + SIZE_MODIFIER_FOR_PRINT);
						mMainTextPane.setCharacterAttributes(lTempSet, true);
					}
				}
			}
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().minor(
					"UIReportPanel : while calling print() while " +
					"changing back the font size after printing " + e.getMessage() + " " + e,
					mProject);
		}

		// The removal starts at the length the document had before the messages were inserted,
		// so only characters that were actually appended are removed.
		try
		{
			// remove the <End of report> message and Report Was Modified message from text pane
			mStyledDocument.remove(
					lLengthBeforeFooters,
					mStyledDocument.getLength() - lLengthBeforeFooters);

		}
		catch (javax.swing.text.BadLocationException e)
		{
			ErrorLogger.getInstance().minor(
					"UIReportPanel : BadLocationException error while calling print() while " +
					"removing the <End of report> and (or) REPORT WAS MANUALLY CHANGED message " +
					e.getMessage() + " " + e,
					mProject);
		}

		// The resizing loops and the footer inserts were recorded as undoable edits. Dropping the
		// history keeps undo from replaying them, but it also drops the user's earlier edits.
		discardAllUndo();
		mMainTextPane.setCaretPosition(0);
				
		super.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); //set back to default cursor
	}

	/**
	 * Set the title of the report panel.
	 * @param pTitle: The new title.
	 */
	public void setTitle(String pTitle)
	{
		StyleConstants.setFontSize(mCurrentStyle, TITLE_FONT_SIZE);
		StyleConstants.setBold(mCurrentStyle, true);
		StyleConstants.setItalic(mCurrentStyle, false);
		StyleConstants.setUnderline(mCurrentStyle, true);
		
		try
		{
			mStyledDocument.insertString(
					mStyledDocument.getLength(),
					new StringBuilder(String.valueOf(pTitle)).append(" ").toString(),
					mCurrentStyle);
		}
		catch (javax.swing.text.BadLocationException e)
		{
			ErrorLogger.getInstance().minor(
					"UIReportPanel : BadLocationException error while calling setTitle() while " +
			"inserting the title string " + e.getMessage() + " " + e,
					mProject);
		}

		StyleConstants.setUnderline(mCurrentStyle, false);
		StyleConstants.setBold(mCurrentStyle, false);
		// Restores the size to mCurrentFontSize, which init sets to DEFAULT_FONT_SIZE, so text
		// appended afterwards is not drawn at title size.
		StyleConstants.setFontSize(mCurrentStyle, mCurrentFontSize);

		mText = mMainTextPane.getText(); 
	}

	/**
	 * Append a new bold header to the text pane.
	 * @param pHeader: The header string to append.
	 */
	public void setLineHeader(String pHeader)
	{
		// Headers use END_OF_REPORT_FONT_SIZE and, unlike setLineBody, get no trailing newline, so
		// the body text continues on the same line.
		StyleConstants.setFontSize(mCurrentStyle, END_OF_REPORT_FONT_SIZE);
		StyleConstants.setBold(mCurrentStyle, true);
		StyleConstants.setItalic(mCurrentStyle, false);
		
		try
		{
			mStyledDocument.insertString(
					mStyledDocument.getLength(),
					pHeader,
					mCurrentStyle);
		}
		catch (javax.swing.text.BadLocationException e)
		{
			ErrorLogger.getInstance().minor(
					"UIReportPanel : BadLocationException error while calling setLineHeader() while " +
			"inserting the line header string " + e.getMessage() + " " + e,
					mProject);
		}

		StyleConstants.setBold(mCurrentStyle, false);
		StyleConstants.setFontSize(mCurrentStyle, mCurrentFontSize);		

		mText = mMainTextPane.getText(); 
	}

	/**
	 * Append a line of text to the text pane.
	 * @param pBody: The line string to append.
	 */
	public void setLineBody(String pBody)
	{
		StyleConstants.setFontSize(mCurrentStyle, END_OF_REPORT_FONT_SIZE);
		StyleConstants.setBold(mCurrentStyle, false);
		StyleConstants.setItalic(mCurrentStyle, false);
		
		try
		{
			mStyledDocument.insertString(
					mStyledDocument.getLength(),
					new StringBuilder(String.valueOf(pBody)).append("\n").toString(),
					mCurrentStyle);
		}
		catch (javax.swing.text.BadLocationException e)
		{
			ErrorLogger.getInstance().minor(
					"UIReportPanel : BadLocationException error while calling setLineBody() while " +
			"inserting the line body string " + e.getMessage() + " " + e,
					mProject);
		}

		StyleConstants.setFontSize(mCurrentStyle, mCurrentFontSize);		

		mText = mMainTextPane.getText(); 
	}

	/**
	 * Append the next text to the text pane.
	 * The characters '~', '^' and '#' toggle bold, underline and italic.
	 * @param pText: The next desired text to append.
	 */
	public void setNextText(String pText)
	{
		try
		{
			// The markers toggle state on the shared mCurrentStyle and are not inserted. A toggle
			// left open stays in effect for later calls and later appends, and this method has no
			// way to insert a literal '~', '^' or '#'.
			for (int lCharacterCounter = 0; lCharacterCounter < pText.length(); lCharacterCounter++)
			{
				if (pText.substring(lCharacterCounter, lCharacterCounter+1).equals("~"))
				  	StyleConstants.setBold(mCurrentStyle, 
				  			!StyleConstants.isBold(mCurrentStyle));
				else if (pText.substring(lCharacterCounter, lCharacterCounter+1).equals("^"))
					StyleConstants.setUnderline(mCurrentStyle, 
							!StyleConstants.isUnderline(mCurrentStyle));
				else if (pText.substring(lCharacterCounter, lCharacterCounter+1).equals("#"))
					StyleConstants.setItalic(mCurrentStyle, 
							!StyleConstants.isItalic(mCurrentStyle));
				else
					mStyledDocument.insertString(
							mStyledDocument.getLength(),
							pText.substring(lCharacterCounter, lCharacterCounter+1),
							mCurrentStyle);
			}
		}
		catch (BadLocationException e)
		{
			ErrorLogger.getInstance().minor(
					"UIReportPanel : BadLocationException error while calling setNextText() while " +
			"inserting the next string " + e.getMessage() + " " + e,
					mProject);
		}
		 
		mText = mMainTextPane.getText();
		// The caret is moved back to the start so the view shows the top of the report after each
		// append.
		mMainTextPane.setCaretPosition(0);
	}

	/**
	 * Undo the last operation done on the text pane.
	 */
	private void undo()
	{
		// Checking canUndo and canRedo avoids the CannotUndoException and CannotRedoException that
		// UndoManager throws when there is nothing to undo or redo.
		if (mUndoManager.canUndo())
		  mUndoManager.undo();
	}
	  
	/**
	 * Redo the last operation done on the text pane.
	 */
	private void redo()
	{
		if (mUndoManager.canRedo())
		  mUndoManager.redo();
	}
	
	/**
	 * Delete the undo/redo history.
	 */
	public void discardAllUndo()
	{
		// Guarded because mUndoManager exists only with the toolbar.
		if (mWithToolBar)
		 mUndoManager.discardAllEdits();
	}
	
	  /**
	   * Override setCursor() of the panel to change the cursor of the text area.
	   */
	  @Override
	  public void setCursor(Cursor pCursor) 
	  {
		// All cursor requests on this panel are forwarded to the text pane.
		mMainTextPane.setCursor(pCursor);
	  }

	  public void setMainTextEditable(boolean pIsEditable)
	  {
		  mMainTextPane.setEditable(pIsEditable);
	  }
	  
	  /**
	   * Enable/disable the entire text pane.
	   * @param pEnable: When true enables the pane, otherwise disabled.
	   */
	  public void enableMainTextEnabled(boolean pEnable)
	  {
		  mMainTextPane.setEnabled(pEnable);
	  }
	  
	  /**
	   * Set the background color of the text pane.
	   * @param pColor: The new background color.
	   */
	  public void setMainTextBackgroundColor(Color pColor)
	  {
		  mMainTextPane.setBackground(pColor);
	  }
	  
	  private void save()
	  {
		  ETFileChooser lPicFilter = new ETFileChooser(ETProperties.getInstance().getMapPath());
		  FileOutputStream myFile = null;
		  String lFilePath;
		  boolean lDocumentWasModifiedAfterCreation = false;
		  String lReportWasManuallyModifiedString = "";
		  int lLengthBeforeFooters = mStyledDocument.getLength();
		  
		  //stop recording undo edits while the <Report was manually modified> message
		  //  is added to and removed from the document
		  mStyledDocument.removeUndoableEditListener(mUndoManager);
		  
		  //check if the document was modified after creation, if so, add it to the 
		  // end of the report as a footer and change its font size to smaller size
		  // Compare the strings of the text one next to the other
		  lDocumentWasModifiedAfterCreation = !mText.equals(mMainTextPane.getText());
		  
		  // The footer is inserted before writeObject, so it is stored in the file. It is removed
		  // from the pane again afterwards, whether or not a file was chosen.
		  if (lDocumentWasModifiedAfterCreation)
		  {
			  //add the Report modified message
			  lReportWasManuallyModifiedString = new StringBuilder("\n[*").
				append(REPORT_MODIFIED_AFTER_CREATION_MESSAGE).
				append(" ").
				append(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).
				append(" ").
				append(Consts.MONTH_NAMES[Calendar.getInstance().get(Calendar.MONTH)]).
				append(" ").
				append(Calendar.getInstance().get(Calendar.YEAR)).
				append("  ").
				append(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)).
				append(":").
				append(Calendar.getInstance().get(Calendar.MINUTE)).
				append(":").
				append(Calendar.getInstance().get(Calendar.SECOND)).
				append("]\n").
				toString();
			
			  StyleConstants.setFontSize(mCurrentStyle, MESSAGE_WAS_MODIFIED_FONT_SIZE);
			
			  try
			  {
					mStyledDocument.insertString(
							mStyledDocument.getLength(), 
							lReportWasManuallyModifiedString,
							mCurrentStyle);
			  }
			  catch (javax.swing.text.BadLocationException e)
			  {
					ErrorLogger.getInstance().minor(
							"UIReportPanel : BadLocationException error while calling save() while " +
							"inserting the REPORT WAS MANUALLY MODIFIED AT ... message " + 
							e.getMessage() + " " + e,
							mProject);
			  }			
			
			  StyleConstants.setFontSize(mCurrentStyle, DEFAULT_FONT_SIZE);
		  }
		  
		  // set the allowed file types for the report file
		  for (String lFileTypeIterator : Consts.SUPPORTED_REPORT_EXTENSIONS_ARRAY)  
		      lPicFilter.addExtension(lFileTypeIterator);
			
		  lPicFilter.setDescription(".etr");
		  lPicFilter.save(this);

		  lFilePath = lPicFilter.getPath();

		  // A path of a single space is treated as "no file chosen", and nothing is written.
		  if (!lFilePath.equals(" "))
		  {
			  try
			  {
				  // Appends ".etr" unless the path already ends with it: "report" becomes
				  // "report.etr". A path shorter than four characters throws
				  // StringIndexOutOfBoundsException, which the generic handler logs.
				  if (lFilePath.substring(lFilePath.length()-4).equals(".etr")) // already included
					  myFile = new FileOutputStream(lFilePath);
				  else
					  myFile = new FileOutputStream(new StringBuilder(String.valueOf(lFilePath)).append(".etr").toString());

				  ObjectOutputStream myObject = new ObjectOutputStream(myFile);

				  // The whole StyledDocument is serialized, with text and character attributes.
				  // load() reads it back under the package check in isReportClass.
				  myObject.writeObject(mMainTextPane.getStyledDocument());
				  myObject.flush();
				  myObject.close();
			  }
			  catch (FileNotFoundException e)
			  {
				  ErrorLogger.getInstance().major(
						  "UIReportPanel : FileNotFoundException error while calling save() while " +
				  "saving the report into a file " + e.getMessage() + " " + e,
						  mProject);
				  e.printStackTrace();
			  }
			  catch (IOException e)
			  {
				  ErrorLogger.getInstance().major(
						  "UIReportPanel : IOException error while calling save()  while " +
				  "saving the report into a file " + e.getMessage() + " " + e,
						  mProject);
				  e.printStackTrace();
			  }
			  catch (Exception e)
			  {
				  ErrorLogger.getInstance().major(
						  "UIReportPanel : Unknown error while calling save() while " +
				  "saving the report into a file " + e.getMessage() + " " + e,
						  mProject);
				  e.printStackTrace();
			  }
			  finally
			  {
				  if (myFile != null)
				  {
					  try
					  {
						  myFile.close();
					  }
					  catch (IOException e)
					  {
					  }
				  }
			  }
		  }
		  
		  // The removal starts at the length the document had before the footer was inserted,
		  // so only characters that were actually appended are removed.
		  try
		  {
				// remove the Report modification message from text pane
				mStyledDocument.remove(
						lLengthBeforeFooters,
						mStyledDocument.getLength() - lLengthBeforeFooters);
		  }
		  catch (javax.swing.text.BadLocationException e)
		  {
				ErrorLogger.getInstance().minor(
						"UIReportPanel : BadLocationException error while calling save() while " +
						"removing the REPORT WAS MANUALLY MODIFIED AT ... message " +
						e.getMessage() + " " + e,
						mProject);
		  }
		  
		  //delete the undo history
		  discardAllUndo();
		  
		  // add a document modified listener
		  mStyledDocument.addUndoableEditListener(mUndoManager);
	  }

	  private void load()
	  {
	  	ETFileChooser lPicFilter = new ETFileChooser(ETProperties.getInstance().getMapPath());
		FileInputStream lFileInputStream = null;
		ObjectInputStream lObjectInputStream;
		StyledDocument lTempStyledDocument;
		String lFilePath;  
		
		for (String lFileTypeIterator : Consts.SUPPORTED_REPORT_EXTENSIONS_ARRAY) 
		    lPicFilter.addExtension(lFileTypeIterator);
		    
		lPicFilter.setDescription(".etr");
		lPicFilter.open(this);

		lFilePath=lPicFilter.getPath();
		
		if (!lFilePath.equals(" "))	
  		{
  			// The undo listener is detached from the old document before reading. The finally
  			// block attaches it to the current document, the loaded one on success.
  			try
  			{
  				//detach the undo listener from the current document
  				mStyledDocument.removeUndoableEditListener(mUndoManager);
  				
  				lFileInputStream = new FileInputStream(lFilePath);
  				// The anonymous subclass limits deserialization to classes accepted by
  				// isReportClass. Any other class named in the file makes readObject fail with
  				// InvalidClassException before that class is loaded, and the current document
  				// stays in place.
  				lObjectInputStream = new ObjectInputStream(lFileInputStream)
  				{
  					@Override
  					protected Class<?> resolveClass(ObjectStreamClass pDesc)
  						throws IOException, ClassNotFoundException
  					{
  						if (!isReportClass(pDesc.getName()))
  							throw new InvalidClassException(pDesc.getName(), "Unexpected class in report file");
  						return super.resolveClass(pDesc);
  					}
  				};
  				
  				// A file that passes the class check but holds something other than a
  				// StyledDocument throws ClassCastException here. The generic Exception handler
  				// below catches it.
  				lTempStyledDocument = (StyledDocument)lObjectInputStream.readObject();
  				lObjectInputStream.close();

  				//set the pane to the new document created from the file
  				mMainTextPane.setStyledDocument(lTempStyledDocument);
  				//re-enters the new document; the finally block attaches the undo listener to it

  				mStyledDocument = mMainTextPane.getStyledDocument();
  				// The loaded text becomes the new baseline, so a freshly loaded report counts as
  				// unmodified for the footer in print() and save().
  				mText = mMainTextPane.getText();

  				discardAllUndo();
  			}
  			catch (FileNotFoundException e)
  			{
  				ErrorLogger.getInstance().major(
  						"UIReportPanel : FileNotFoundException error while calling load() " +
  						"while inserting while loading the report from the file " +
  						e.getMessage()+" "+e,
  						mProject);
  				e.printStackTrace();
  			}
  			catch (IOException e)
  			{
  				ErrorLogger.getInstance().major(
  						"UIReportPanel : IOException error while calling load() " +
  						"while inserting while loading the report from the file " +
  						e.getMessage()+" "+e,
  						mProject);
  				e.printStackTrace();
  			}
  			catch (Exception e)
  			{
  				ErrorLogger.getInstance().major(
  						"UIReportPanel : unknown error while calling load() " +
  						"while inserting while loading the report from the file " +
  						e.getMessage()+" "+e,
  						mProject);
  				e.printStackTrace();
  			}
  			finally
  			{
  				if (lFileInputStream != null)
  				{
  					try
  					{
  						lFileInputStream.close();
  					}
  					catch (IOException e)
  					{
  					}
  				}
  				// make sure the current document has the undo listener attached exactly once
  				mStyledDocument.removeUndoableEditListener(mUndoManager);
  				mStyledDocument.addUndoableEditListener(mUndoManager);
  			}
  		}
	  }
	  
	  /**
	   * Check whether a class stored in a report file belongs to the
	   * packages a report document is made of.
	   */
	  private static boolean isReportClass(String pClassName)
	  {
		  // Takes a serialized class name as ObjectStreamClass reports it. Arrays come in JVM
		  // form. "[[I" loses its brackets, leaves "I" and is accepted as a primitive array.
		  // "[Ljava.lang.String;" becomes "java.lang.String" and is checked by package.
		  String lName = pClassName;
		  while (lName.startsWith("["))
			  lName = lName.substring(1);
		  if (lName.length() == 1) // array of a primitive type
			  return true;
		  if (lName.startsWith("L") && lName.endsWith(";"))
			  lName = lName.substring(1, lName.length() - 1);
		  int lDot = lName.lastIndexOf('.');
		  // A class in the default package gets "" here, which no entry matches, so it is
		  // rejected.
		  String lPackage = lDot < 0 ? "" : lName.substring(0, lDot);
		  // Packages must match exactly, so subpackages are not covered. "javax.swing.text.html"
		  // is rejected, and so is "utils.ui", even though "utils" is listed.
		  for (String lAllowedPackage : REPORT_CLASS_PACKAGES)
			  if (lAllowedPackage.equals(lPackage))
				  return true;
		  return false;
	  }

	  private class PrintableTextPane extends JTextPane implements Printable,	Serializable
	  {
		static final long serialVersionUID = 50413156L;

		/**
		 * Prints the pane through its own Printable implementation below rather than through
		 * JTextComponent's print().
		 */
		public void printWithDialog()
	    {
	        PrinterJob lPrintJob = PrinterJob.getPrinterJob();
	        lPrintJob.setPrintable(this);
	        
	        // printDialog returns false when the user cancels, and then nothing is printed.
	        if (lPrintJob.printDialog())
	            try
	            {
	                lPrintJob.print();
	            }
	            catch(PrinterException pe)
	            {
	                System.out.println(new StringBuilder("Error printing: ").append(pe).toString());
	            }
	    }

	    /**
	     * Called by the printer job once per page index until it returns 1. The pane's current
	     * on-screen size decides how many pages there are.
	     */
	    public int print(Graphics g, PageFormat pPageFormat, int pPageIndex)
	        throws PrinterException
	    {
	        int lResponse = 1;
	        
	        Graphics2D g2d = (Graphics2D)g;
	        Dimension lPictureDimension = getSize();
	        double lPanelWidth = lPictureDimension.width;
	        double lPanelHeight = lPictureDimension.height;
	        double lPageHeight = pPageFormat.getImageableHeight();
	        double lPageWidth = pPageFormat.getImageableWidth();
	        // Fits the pane's width to the page width and cuts the scaled height into pages. For
	        // example, a 600x2000 pane on a 450x700 page gives a scale of 0.75, a scaled height of
	        // 1500 and ceil(2.14) = 3 pages.
	        double lScale = lPageWidth / lPanelWidth;
	        int lTotalNumberOfPages = (int)Math.ceil((lScale * lPanelHeight) / lPageHeight);
	        // 1 and 0 are the values of Printable.NO_SUCH_PAGE and Printable.PAGE_EXISTS.
	        // Returning 1 tells the printer job that the document has ended.
	        if(pPageIndex >= lTotalNumberOfPages)
	        {
	            lResponse = 1;
	        } else
	        {
	            g2d.translate(pPageFormat.getImageableX(), pPageFormat.getImageableY());
	            // The translation happens before scaling, so the shift is in page units. Page 2 of
	            // the example starts 1400 page units down, which is 1866.7 pane pixels.
	            g2d.translate(0.0D, (double)(-pPageIndex) * lPageHeight);
	            g2d.scale(lScale, lScale);
	            printAll(g);
	            lResponse = 0;
	        }
	        return lResponse;
	    }	  
	 }
}
