/*
 * Exercises the applet form of the main menu end to end. A serialized deployment project, written
 * once into a shared temp folder, is imported through the Verification menu. Lines of a stub
 * syslog file are then handed to the imported tool as parser messages, and the map shapes, popups,
 * dialogs, console text and saved files are checked. Modal dialogs and file choosers are opened
 * with invokeLater so the test thread can wait for them and answer them. mTool is set by
 * importProject and read by most helpers, so a test must import before using them.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testutil.Gui.button;
import static testutil.Gui.chooseFile;
import static testutil.Gui.field;
import static testutil.Gui.find;
import static testutil.Gui.menuItem;
import static testutil.Gui.onEDT;
import static testutil.Gui.optionPane;
import static testutil.Gui.showing;
import static testutil.Gui.waitFor;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import globals.Globals;
import parser.syslogMessages.SyslogAssociation;
import parser.syslogMessages.SyslogMessagePersistance;
import parser.syslogMessages.SyslogRSSI;
import parser.syslogMessages.SyslogSelectedWinners;
import parser.syslogMessages.SyslogStationData;
import selsaLia.logic.DeploymentSaveComponent;
import selsaLia.ui.ETDeploymentMapPanel;
import selsaLia.ui.ETSelsaLia;
import settings.logic.DeploymentSettingsDB;
import utils.Consts;
import utils.Messages;
import utils.ui.ETStatistics;
import utils.ui.ETTable;
import utils.ui.ScrollablePicture;
import utils.ui.ShapeComponent;
import utils.ui.UIDialog;
import valdaTec.ui.ETValdaTec;
import valdaTec.ui.ETVerificationMapPanel;
import valdaTec.ui.UIChooseRSSISetForSpectrumCoverage;
import valdaTec.ui.UISelectStationsPanel;
import welteLor.db.APDBObj;
import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;
import welteLor.logic.APComponent;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.logic.RSSIComponent;
import welteLor.logic.StationComponent;
import testutil.KeepProperties;
import settings.ui.UIVerificationSetPreferences;

/**
 * The Verification tool as the applet runs it: a deployment project imported through its menu, then the
 * stations and RSSIs of the switch's syslog (stubs/switch-syslog.txt, handed over as the parser does).
 */
@ExtendWith(KeepProperties.class)
class AppletTest {

	/**
	 * Key under which the imported switch appears in the tool's switch table; it is the second
	 * argument given to SwitchDBObj when the project is built.
	 */
	private static final String SWITCH = "S1000000001";
	/**
	 * The station looked up by station() and typed into the Add stations dialog; the association
	 * line fed from the stub has to produce a station under this key for the lookups to succeed.
	 */
	private static final String MAC = "00:11:22:33:44:55";

	/**
	 * Static, so one folder serves every test in the class: site.etd is written once, and the save
	 * test adds site.etv and copy.etv beside it.
	 */
	@TempDir
	static Path mFolder;
	/**
	 * Tests pick stub lines by position (1 association, 2 station data, 4 RSSI, 5 selected
	 * winners), so reordering the stub file changes what every test feeds in.
	 */
	private static List<String> mSyslog;

	/**
	 * A fresh applet per test; the save test builds a second one of its own to import into.
	 */
	private ExtricomToolMainMenu mApplet;
	/**
	 * Only the log text written while the applet was being created, used to check that createGui
	 * left nothing in the log.
	 */
	private String mCreateGuiLog;
	/**
	 * Set by importProject from the applet's private tool field; the helpers below all read it.
	 */
	private ETValdaTec mTool;

	/** A deployment project with a 4-port switch, radio 1 on band G, APs on ports 3 and 4: the .etd the Frame saves. */
	@BeforeAll
	static void writeDeploymentProject() throws Exception {
		// Read once for all tests; every test indexes into this list.
		mSyslog = Files.readAllLines(Path.of("stubs/switch-syslog.txt"));
		Hashtable<Integer, RadioDBObj> lRadios = new Hashtable<Integer, RadioDBObj>();
		// Four radios are built, and only radio 1 gets band G while the others are disabled; they
		// all share the 6, 24F and default colour values.
		for (int lRadio = 1; lRadio <= 4; lRadio++)
			lRadios.put(lRadio, new RadioDBObj(lRadio, lRadio == 1 ? Consts.BAND_G_STRING : Consts.DISABLE_STRING, 6, 24F, Consts.COVER_DEFAULT_COLOR));
		// Four ports, matching the four radios; the later assertions rely on ports 3 and 4 being
		// the switch's last two.
		SwitchDBObj lSwitch = new SwitchDBObj("00:00:00:00:00:10", SWITCH, 4, false, lRadios, 400, 300);
		// APs sit on ports 3 and 4, which is why the RSSI readings and console lines are keyed by
		// 3 and 4.
		lSwitch.getConnectedPortsSettings().put(3, new APDBObj(true, 300, 150));
		lSwitch.getConnectedPortsSettings().put(4, new APDBObj(true, 500, 150));
		// The settings DB is a process-wide singleton, so the switch and scale are placed in it
		// and the DB itself is serialized below.
		DeploymentSettingsDB.getInstance().addSwitch(lSwitch);
		DeploymentSettingsDB.getInstance().setPixelsPerMeter(38);
		// Writes the same object form the import reads back: a blank 600 x 400 map image, the DB
		// and the version string.
		try (ObjectOutputStream lOut = new ObjectOutputStream(new FileOutputStream(mFolder.resolve("site.etd").toFile()))) {
			lOut.writeObject(new DeploymentSaveComponent(new ImageIcon(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB)),
					DeploymentSettingsDB.getInstance(), "1.0"));
		}
	}


	@BeforeEach
	void openApplet() throws Exception {
		// Log length before creation, so that only the text appended by applet() is kept; log()
		// decodes as ISO-8859-1, keeping the offset equal to a byte count.
		int lLogLength = log().length();
		mApplet = applet();
		mCreateGuiLog = log().substring(lLogLength);
	}

	@Test
	void importsADeploymentProjectThroughTheVerificationMenu() throws Exception {
		// Nothing written during creation may mention createGui.
		assertFalse(mCreateGuiLog.contains("createGui"), mCreateGuiLog);
		// Before any project is imported, Import is usable but Statistics is not.
		assertTrue(item(mApplet, "VerificationImportProjectMenu").isEnabled());
		assertFalse(item(mApplet, "VerificationStatisticsMenu").isEnabled());

		importProject(mApplet, "site.etd");

		for (String lItem : new String[] {"VerificationStatisticsMenu", "VerificationSetPreferencesMenu", "VerificationReportMapMenu", "VerificationReportStatisticsMenu"})
			assertTrue(item(mApplet, lItem).isEnabled(), lItem);
		assertTrue(mTool.isShowing());
		// Exactly one switch, under SWITCH, survives the round trip through the .etd file.
		assertEquals(List.of(SWITCH), new ArrayList<String>(switches(mTool).keySet()));
		// One APComponent per AP port, 3 and 4.
		assertEquals(2, shapes().stream().filter(s -> s instanceof APComponent).count());
		// LARGE_SPEARATOR_SIZE is used as it is spelled.
		assertEquals(ETSelsaLia.LARGE_SPEARATOR_SIZE, ((JButton)field(ETValdaTec.class, mTool, "mButtonSeparator3")).getMaximumSize());
	}

	/** Job 25: OK on the verification preferences recomputes the imported switch's covers. */
	@Test
	void preferencesRecomputeTheCovers() throws Exception {
		// Radius of radio 1 on the AP at port 3 before the preferences change, for comparison
		// after OK.
		importProject(mApplet, "site.etd");
		APComponent lAP = switches(mTool).get(SWITCH).getAP(3);
		double lRadius = lAP.getRadio(1).getCoverageRadius();
		// Posted rather than clicked on the event thread, since the dialog is modal and would
		// block that thread until answered.
		SwingUtilities.invokeLater(() -> item(mApplet, "VerificationSetPreferencesMenu").doClick());
		UIDialog lDialog = waitFor(() -> showing(UIDialog.class, d -> d.getPanel() instanceof UIVerificationSetPreferences));
		onEDT(() -> {
			// The link-margin combo is recognised by LINK_MARGIN_LOWEST being its first item;
			// choosing LINK_MARGIN_HIGH is expected to shrink the coverage radius.
			for (JComboBox<?> lCombo : find(lDialog, JComboBox.class))
				if (Consts.LINK_MARGIN_LOWEST.equals(lCombo.getItemAt(0)))
					lCombo.setSelectedItem(Consts.LINK_MARGIN_HIGH);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		onEDT(() -> assertTrue(lAP.getRadio(1).getCoverageRadius() < lRadius));
	}

	@Test
	void stationPopupSavesLoadsAndRemovesRSSIs() throws Exception {
		listenAndShowStation();
		StationComponent lStation = station();
		update(new SyslogRSSI(mSyslog.get(4)));
		popup(lStation, "mClientPopupMenu", "ClientPopupMenu.SaveRSSIMenuItem");
		// Moves the station 100 pixels right so that the second save is keyed by a different
		// Point; at the same spot it would replace the first entry in the Hashtable.
		onEDT(() -> lStation.moveTo(lStation.getX() + 100, lStation.getY()));
		popup(lStation, "mClientPopupMenu", "ClientPopupMenu.SaveRSSIMenuItem");
		// Entry 1 of the saved readings: a table from map point to (AP port -> RSSI).
		Hashtable<Point, Hashtable<Integer, Integer>> lSaved = lStation.getStationSettings().getSavedRSSIs().get(1);
		assertEquals(2, rssis().size());
		// Both saves stored the same reading, so each holds 40 for port 3 and 28 for port 4.
		assertEquals(List.of(Map.of(3, 40, 4, 28), Map.of(3, 40, 4, 28)), new ArrayList<Object>(lSaved.values()));

		RSSIComponent lFirst = rssis().get(0), lSecond = rssis().get(1);
		// Removing a reading from the map must also drop its point from the station's saved table,
		// leaving only the second.
		popup(lFirst, "mRSSIPopupMenu", "RSSIPopupMenu.RemoveRSSIReading");
		assertEquals(List.of(lSecond), rssis());
		assertEquals(List.of(lSecond.getOriginalPoint()), new ArrayList<Point>(lSaved.keySet()));

		// Removing the station takes its RSSI shapes off the map but keeps its saved readings,
		// which the Load item brings back below.
		popup(lStation, "mClientPopupMenu", "ClientPopupMenu.RemoveMenuItem");
		assertFalse(shapes().contains(lStation));
		assertTrue(rssis().isEmpty());

		// Re-adds the same station by MAC so that its popup can load the one reading still saved.
		showStation();
		popup(lStation, "mClientPopupMenu", "ClientPopupMenu.LoadExistingRSSIsMenuItem");
		assertEquals(List.of(lSecond.getOriginalPoint()), rssis().stream().map(RSSIComponent::getOriginalPoint).toList());

		// Remove all asks for confirmation first; answering Yes clears both the map and the saved
		// readings.
		popup(lStation, "mClientPopupMenu", "ClientPopupMenu.RemoveAllRSSIsMenuItem");
		JOptionPane lQuestion = optionPane();
		assertEquals(Messages.getString("VerificationMapPanel.RemoveAllRSSIsFromStationComfirmation"), lQuestion.getMessage());
		onEDT(() -> lQuestion.setValue(JOptionPane.YES_OPTION));
		// Returns null while readings remain, so waitFor keeps polling until the map is empty.
		waitFor(() -> rssis().isEmpty() ? true : null);
		assertTrue(lStation.getStationSettings().getSavedRSSIs().isEmpty());
	}

	@Test
	void spectrumMapIsDrawnFromTheChosenStationsRecordedRSSIs() throws Exception {
		listenAndShowStation();
		StationComponent lStation = station();
		update(new SyslogRSSI(mSyslog.get(4)));
		// One saved reading is enough for the spectrum dialog to offer a set to draw from.
		popup(lStation, "mClientPopupMenu", "ClientPopupMenu.SaveRSSIMenuItem");

		JButton lPalette = field(ETSelsaLia.class, mTool, "mButtonDrawPalette");
		SwingUtilities.invokeLater(() -> lPalette.doClick());
		UIDialog lDialog = waitFor(() -> showing(UIDialog.class, d -> d.getPanel() instanceof UIChooseRSSISetForSpectrumCoverage));
		onEDT(() -> {
			// The data-rate map option; the picture's draw option is then expected to be 5, with
			// the data-rate legend.
			button(lDialog, JRadioButton.class, Messages.getString("ChooseRSSISetForSpectrumCoverage.RadioButton.DataRateMapRadioButtonName")).doClick();
			// Selects the first row of the dialog's second table before OK.
			find(lDialog, ETTable.class).get(1).setRowSelectionInterval(0, 0);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});

		ETDeploymentMapPanel lMapPanel = field(ETSelsaLia.class, mTool, "mMapPanel");
		ScrollablePicture lPicture = field(ETDeploymentMapPanel.class, lMapPanel, "mPicture");
		// assertSame: the picture must hold the station's own saved table, not a copy of it.
		assertSame(lStation.getStationSettings().getSavedRSSIs().get(1), field(ScrollablePicture.class, lPicture, "mRecordedRSSIs"));
		assertEquals(5, (int)field(ScrollablePicture.class, lPicture, "mDrawOption"));
		assertSame(Globals.DATA_RATES_LEGEND_IMAGE, ((JLabel)field(ETDeploymentMapPanel.class, lMapPanel, "mLegendLabel")).getIcon());
		// the map is drawn from the readings: the spectrum image holds coloured pixels
		BufferedImage lSpectrum = field(ScrollablePicture.class, lPicture, "mSpectrumBufferedImage");
		int[] lPixels = lSpectrum.getRGB(0, 0, lSpectrum.getWidth(), lSpectrum.getHeight(), null, 0, lSpectrum.getWidth());
		// A pixel with a non-zero alpha byte shows that something was drawn; an untouched image
		// would have none.
		assertTrue(Arrays.stream(lPixels).anyMatch(p -> p >>> 24 != 0));
	}

	@Test
	void consoleFollowsTheClickedStationDownToTheLastAPsRSSI() throws Exception {
		listenAndShowStation();
		// The statistics console must be open before the click so that it follows the clicked
		// station.
		onEDT(() -> item(mApplet, "VerificationStatisticsMenu").doClick());
		// A left click at the station's centre selects it for the console.
		click(station(), InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
		update(new SyslogRSSI(mSyslog.get(4)));
		// The console is expected to show RSSIs down to port 4, the switch's last AP; 4 is passed
		// to the selected-winners message.
		update(new SyslogSelectedWinners(mSyslog.get(5), 4));

		ETStatistics lConsole = field(ExtricomToolMainMenu.class, mApplet, "mVerificationStatisticsFrame");
		// waitFor polls until the console text area yields its text.
		String lText = waitFor(() -> find(lConsole, JTextArea.class).get(0).getText());
		assertTrue(lText.startsWith(Messages.getString("StationStatistics.MACAddress") + " : " + MAC + "\n"), lText);
		assertTrue(lText.contains(Messages.getString("StationStatistics.ConnectedAP") + " : 3\n"), lText);
		// port 4 is the switch's last AP
		assertTrue(lText.contains("\n3\t40\n4\t28\n"), lText);
	}

	@Test
	void projectSavedAndSavedAsImportsBackWithTheRecordedRSSIs() throws Exception {
		listenAndShowStation();
		update(new SyslogRSSI(mSyslog.get(4)));
		popup(station(), "mClientPopupMenu", "ClientPopupMenu.SaveRSSIMenuItem");
		// Kept to compare with what comes back from copy.etv.
		Hashtable<Point, Hashtable<Integer, Integer>> lSaved = station().getStationSettings().getSavedRSSIs().get(1);

		// Save asks for no name: the project imported from site.etd goes to site.etv beside it
		saveWithMenu("VerificationSaveProjectMenu");
		assertTrue(Files.exists(mFolder.resolve("site.etv")));
		// Save as: the name typed without extension gets .etv
		Thread lChooser = chooseFile(mFolder.resolve("copy").toFile());
		saveWithMenu("VerificationSaveAsProjectMenu");
		lChooser.join();

		// A second applet shows that the file alone carries the readings; importProject points
		// mTool at this applet's tool.
		ExtricomToolMainMenu lApplet = applet();
		importProject(lApplet, "copy.etv");
		Hashtable<Point, Hashtable<Integer, Integer>> lLoaded = switches(mTool).get(SWITCH).getSwitchSettings().getStation(MAC).getSavedRSSIs().get(1);
		// Loaded from disk, so the table is a different object with equal contents.
		assertNotSame(lSaved, lLoaded);
		assertEquals(lSaved, lLoaded);
	}

	/**
	 * Builds the applet, calls createGui directly and shows it in a 1000 x 750 frame on the event
	 * thread; the one-slot array carries the instance out of the lambda.
	 */
	private static ExtricomToolMainMenu applet() throws Exception {
		ExtricomToolMainMenu[] lApplet = new ExtricomToolMainMenu[1];
		onEDT(() -> {
			lApplet[0] = new ExtricomToolMainMenu();
			lApplet[0].createGui();
			JFrame lFrame = new JFrame();
			lFrame.add(lApplet[0]);
			lFrame.setSize(1000, 750);
			lFrame.setVisible(true);
		});
		return lApplet[0];
	}

	/**
	 * getInstance is called first so that the logger exists before the file is read; ISO-8859-1
	 * maps every byte to one char, so lengths and substrings line up with byte offsets.
	 */
	private static String log() throws Exception {
		utils.ErrorLogger.getInstance();
		Path lLog = Path.of("ExtricomTool.log");
		return Files.exists(lLog) ? new String(Files.readAllBytes(lLog), StandardCharsets.ISO_8859_1) : "";
	}

	/**
	 * Finds a menu item by the localized text under ExtricomToolMainMenu.MenuItem.<pName>.
	 */
	private static JMenuItem item(ExtricomToolMainMenu pApplet, String pName) {
		return menuItem(pApplet.getJMenuBar(), Messages.getString("ExtricomToolMainMenu.MenuItem." + pName));
	}

	/** Verification > Import project, answering the file chooser with pName. */
	private void importProject(ExtricomToolMainMenu pApplet, String pName) throws Exception {
		// The chooser answer is started before the click; the click is posted because the chooser
		// is modal.
		Thread lChooser = chooseFile(mFolder.resolve(pName).toFile());
		SwingUtilities.invokeLater(() -> item(pApplet, "VerificationImportProjectMenu").doClick());
		// Polls the applet's private tool field until the import has created the tool.
		mTool = waitFor(() -> get(ExtricomToolMainMenu.class, pApplet, "mETValdaTec"));
		lChooser.join();
	}

	/**
	 * Clicks a Verification save item, checks its success message, presses OK and waits for the
	 * pane to close so the next step starts with no pane showing.
	 */
	private void saveWithMenu(String pItem) throws Exception {
		SwingUtilities.invokeLater(() -> item(mApplet, pItem).doClick());
		JOptionPane lMessage = optionPane();
		assertEquals(Messages.getString("ValdaTec.SaveSuccessMessage"), lMessage.getMessage());
		onEDT(() -> lMessage.setValue(JOptionPane.OK_OPTION));
		waitFor(() -> lMessage.isShowing() ? null : true);
	}

	/** The .etd imported; its switch listened to, as the switch popup's Listen sets it; the station associated and showing. */
	private void listenAndShowStation() throws Exception {
		importProject(mApplet, "site.etd");
		// Sets the live switch directly, as the switch popup's Listen would, so that the syslog
		// messages below are applied to it.
		mTool.setLiveSwitch(switches(mTool).get(SWITCH));
		update(new SyslogAssociation(mSyslog.get(1)));
		update(new SyslogStationData(mSyslog.get(2)));
		showStation();
	}

	/** Verification > Add stations by MAC address, the station's MAC typed. */
	private void showStation() throws Exception {
		SwingUtilities.invokeLater(() -> item(mApplet, "VerificationMACAddressMenu").doClick());
		UIDialog lDialog = waitFor(() -> showing(UIDialog.class, d -> d.getPanel() instanceof UISelectStationsPanel));
		onEDT(() -> {
			// Ticks the dialog's first check box, then types MAC into its first text field.
			find(lDialog, JCheckBox.class).get(0).doClick();
			find(lDialog, JTextField.class).get(0).setText(MAC);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		// The station shape is added on the event thread; this waits until it is in the map's
		// shape list.
		waitFor(() -> shapes().contains(station()) ? true : null);
	}

	/** Hands the tool a message as the syslog parser does, from the parser's thread. */
	private void update(SyslogMessagePersistance pMessage) {
		// The Observable argument is null, and the call runs on the test thread, as it would on
		// the parser's.
		mTool.update(null, pMessage);
	}

	/** Right-clicks pShape on the map and clicks pItem of the popup pMenu, from the event thread. */
	private void popup(ShapeComponent pShape, String pMenu, String pItem) throws Exception {
		// The right click selects pShape for the popup; the item is then taken from the map
		// panel's private popup field.
		click(pShape, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
		JPopupMenu lMenu = field(ETVerificationMapPanel.class, field(ETSelsaLia.class, mTool, "mMapPanel"), pMenu);
		JMenuItem lItem = button(lMenu, JMenuItem.class, Messages.getString(pItem));
		SwingUtilities.invokeLater(() -> lItem.doClick());
		// An empty task queued after the posted click runs only once the click's handler has
		// returned, so the caller sees its effects.
		onEDT(() -> {});
	}

	private void click(ShapeComponent pShape, int pModifiers, int pButton) throws Exception {
		ScrollablePicture lPicture = field(ETDeploymentMapPanel.class, field(ETSelsaLia.class, mTool, "mMapPanel"), "mPicture");
		// A synthetic single click at the shape's centre, dispatched straight to the picture and
		// not through the screen.
		onEDT(() -> lPicture.dispatchEvent(new MouseEvent(lPicture, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), pModifiers,
				pShape.getCenter().x, pShape.getCenter().y, 1, false, pButton)));
	}

	private StationComponent station() {
		return switches(mTool).get(SWITCH).getStation(MAC);
	}

	/**
	 * RSSI readings are map shapes too; this keeps only those, in list order.
	 */
	private List<RSSIComponent> rssis() {
		List<RSSIComponent> lRSSIs = new ArrayList<RSSIComponent>();
		for (ShapeComponent lShape : shapes())
			if (lShape instanceof RSSIComponent)
				lRSSIs.add((RSSIComponent)lShape);
		return lRSSIs;
	}

	private Vector<ShapeComponent> shapes() {
		return get(ETSelsaLia.class, mTool, "mShapeList");
	}

	/**
	 * The tool's private switch table, keyed by switch name.
	 */
	private static Hashtable<String, DeploymentSwitchComponent> switches(ETValdaTec pTool) {
		return get(ETSelsaLia.class, pTool, "mSwitchList");
	}

	/**
	 * Turns reflection failures into AssertionError so that the helper can be called inside
	 * lambdas and waitFor suppliers.
	 */
	private static <T> T get(Class<?> pClass, Object pObject, String pName) {
		try {
			return field(pClass, pObject, pName);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
