/*
 * Drives the desktop frame's Deployment, Window and Help menus after createGui(). Each test starts
 * with a new frame and a blue 600 x 400 map imported, so a project window is open. Teardown closes
 * any open project, answering No to the save prompt, then disposes every window. Modal dialogs,
 * prompts and choosers are opened with invokeLater and answered from the test thread through
 * waitFor, optionPane and chooseFile. Private fields of the frame, tool and map panel are read by
 * reflection. tool() is null while no project is open, and importMap and closeProject wait on
 * that.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import selsaLia.ui.ETDeploymentMapPanel;
import selsaLia.ui.ETSelsaLia;
import utils.Consts;
import utils.ETProperties;
import utils.EndUserLicenseAgreementString;
import utils.Messages;
import utils.ToolsBundle;
import utils.ui.ETTextField;
import utils.ui.ScrollablePicture;
import utils.ui.UIAbout;
import utils.ui.UIDialog;
import utils.ui.UIReportPanel;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.ui.UIAddAPPanel;
import welteLor.ui.UISetSwitchPanel;
import testutil.KeepProperties;

/**
 * The desktop Frame's project jobs (reports, project files, windows, help), driven through its
 * menus after createGui(), as main() builds it; init() and its expiry check are never run.
 */
@ExtendWith(KeepProperties.class)
class DeploymentFrameJobsTest {

	/**
	 * Static, so the tests share one folder; map.png is rewritten at each import, and the project
	 * and report files are written by the tests that use them.
	 */
	@TempDir
	static File mFolder;

	private ExtricomToolMainMenuFrame mFrame;

	@BeforeEach
	void openFrameWithMap() throws Exception {
		onEDT(() -> {
			// Built, set up and shown on the event thread; init() is not called.
			mFrame = new ExtricomToolMainMenuFrame("Deployment");
			mFrame.createGui();
			mFrame.setVisible(true);
		});
		importMap();
	}

	@AfterEach
	void closeFrame() throws Exception {
		// A test may leave no project open; without this check closeProject would wait for a save
		// prompt that never appears.
		if (tool() != null)
			closeProject();
		onEDT(() -> {
			// Disposes every window, including report frames and stray dialogs, so that the next
			// test's showing() lookups cannot match them.
			for (Window lWindow : Window.getWindows())
				lWindow.dispose();
		});
	}

	@Test
	void statisticsReportsHoldTheSwitchesAndLoadBackWhatWasSaved() throws Exception {
		addSwitch("Lobby");
		addSwitch("Hall");
		// The report is built from both switches, with no APs yet, hence a total of 0.
		JTextPane lReport = openReport(() -> menu("ExtricomToolMainMenu.MenuItem.DeploymentReportStatisticsMenu").doClick());
		String lText = lReport.getText();
		assertTrue(lText.contains(" Lobby " + Messages.getString("SwitchStatistics.Configuration")), lText);
		assertTrue(lText.contains(" Hall " + Messages.getString("SwitchStatistics.Configuration")), lText);
		assertTrue(lText.contains(Messages.getString("DeploymentReport.TotalNumberOfAPsMessage") + " : 0"), lText);

		ETDeploymentMapPanel lMapPanel = field(ETSelsaLia.class, tool(), "mMapPanel");
		// Sets the private right-clicked shape so that the switch report item acts on Hall without
		// a real right click; the report must then name Hall and not Lobby.
		Field lRightClicked = ETDeploymentMapPanel.class.getDeclaredField("mRightClickedShape");
		lRightClicked.setAccessible(true);
		lRightClicked.set(lMapPanel, switchShape("Hall"));
		JTextPane lSwitchReport = openReport(() -> ((JMenuItem)fieldValue(ETDeploymentMapPanel.class, lMapPanel, "mSwitchReportMenuItem")).doClick());
		assertTrue(lSwitchReport.getText().contains(" Hall "), lSwitchReport.getText());
		assertFalse(lSwitchReport.getText().contains(" Lobby "), lSwitchReport.getText());

		JFrame lReportFrame = (JFrame)SwingUtilities.getWindowAncestor(lReport);
		File lSaved = new File(mFolder, "statistics.etr");
		// The name is given without an extension and the file is expected as statistics.etr.
		reportFile(lReportFrame, UIReportPanel.MENU_FILE_SAVE_STRING, new File(mFolder, "statistics"));
		assertTrue(lSaved.length() > 0);
		// Overwrites the text so that the load has to restore the saved report to match the
		// original.
		onEDT(() -> lReport.setText("edited"));
		reportFile(lReportFrame, UIReportPanel.MENU_FILE_LOAD_STRING, lSaved);
		onEDT(() -> assertEquals(lText, lReport.getText()));
	}

	@Test
	void projectSavedSavedAsAndBackedUpComesBackOnImport() throws Exception {
		addSwitch("Lobby");
		SwingUtilities.invokeLater(() -> menu("ExtricomToolMainMenu.MenuItem.DeploymentAddAPMenu").doClick());
		UIDialog lAddAPs = dialog(UIAddAPPanel.class);
		onEDT(() -> {
			// Chooses "3" in the first combo of the add-AP dialog; Lobby is expected to come back
			// from plan.etd with 3 connected ports.
			find(lAddAPs.getPanel(), JComboBox.class).get(0).setSelectedItem("3");
			button(lAddAPs, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		// Save as names the project; plan without an extension is written as plan.etd.
		projectMenu("ExtricomToolMainMenu.MenuItem.DeploymentSaveAsProjectMenu", new File(mFolder, "plan"));
		addSwitch("Hall");
		// With a name already set, Save and Backup open no chooser, so null is passed.
		projectMenu("ExtricomToolMainMenu.MenuItem.DeploymentSaveProjectMenu", null);
		projectMenu("ExtricomToolMainMenu.MenuItem.DeploymentBackupProjectMenu", null);
		// Backups start with plan_, the current year and that month's name from
		// Consts.MONTH_NAMES; the regex then requires digits and _Bak.etd, and exactly one such
		// file must exist.
		String lBackupStart = "plan_" + Calendar.getInstance().get(Calendar.YEAR) + Consts.MONTH_NAMES[Calendar.getInstance().get(Calendar.MONTH)];
		String[] lBackups = mFolder.list((d, n) -> n.startsWith(lBackupStart) && n.matches("plan_\\d{4}[A-Za-z]+\\d+_Bak\\.etd"));
		assertEquals(1, lBackups.length, String.join(",", mFolder.list()));

		// Closed before the import so that the switches must come from plan.etd and not from the
		// open tool.
		closeProject();
		SwingUtilities.invokeLater(() -> menu("ExtricomToolMainMenu.MenuItem.DeploymentImportProjectMenu").doClick());
		// Hall was added after Save as, so finding it proves that Save wrote to the same plan.etd.
		chooseFile(new File(mFolder, "plan.etd"));
		waitFor(this::tool);
		onEDT(() -> {
			assertEquals(2, switchShapes().size());
			assertEquals(3, switchShape("Lobby").getSwitchSettings().getNumberOfConnectedPorts());
			assertNotNull(switchShape("Hall"));
			assertTrue(menu("ExtricomToolMainMenu.MenuItem.DeploymentAddAPMenu").isEnabled());
		});
	}

	@Test
	void cascadeAndTilePlaceTheInternalFrames() throws Exception {
		// The console adds a second internal frame beside the project's.
		onEDT(() -> menu("ExtricomToolMainMenu.MenuItem.DeploymentConsoleMenu").doClick());
		JDesktopPane lDesktop = field(ExtricomToolMainMenuFrame.class, mFrame, "mDesktopPane");
		onEDT(() -> {
			JInternalFrame[] lFrames = lDesktop.getAllFrames();
			Rectangle lDesk = lDesktop.getBounds();
			assertEquals(2, lFrames.length);
			menu("ExtricomToolMainMenu.MenuItem.WindowCascadeMenu").doClick();
			for (int i = 0; i < 2; i++)
				assertEquals(new Rectangle(lDesk.x + 24 + 24 * i, lDesk.y + 24 + 24 * i, lDesk.width - 72, lDesk.height - 72), lFrames[i].getBounds());
			menu("ExtricomToolMainMenu.MenuItem.WindowTileMenu").doClick();
			for (int i = 0; i < 2; i++)
				assertEquals(new Rectangle(0, i * (lDesk.height / 2), lDesk.width, lDesk.height / 2), lFrames[i].getBounds());
		});
	}

	@Test
	void aboutLicenceAndWebsite() throws Exception {
		SwingUtilities.invokeLater(() -> menu("ExtricomToolMainMenu.MenuItem.HelpAboutMenu").doClick());
		UIDialog lAbout = dialog(UIAbout.class);
		onEDT(() -> {
			List<String> lRows = new ArrayList<String>();
			for (JLabel lLabel : find(lAbout.getPanel(), JLabel.class))
				lRows.add(String.valueOf(lLabel.getText()).trim());
			assertTrue(lRows.contains(Messages.getString("AboutWindow.Row01")), lRows.toString());
			assertTrue(lRows.contains(Messages.getString("Version") + " " + ETProperties.getInstance().getVersion()), lRows.toString());
			button(lAbout, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});

		JTextPane lLicence = openReport(() -> menu("ExtricomToolMainMenu.MenuItem.HelpEndUserLicenseAgreementMenu").doClick());
		onEDT(() -> {
			// The pane is expected to show the title, a space, then the agreement with every ~, ^
			// and # removed, and to be disabled.
			assertEquals(Messages.getString("EndUserLicenseAgreement.Title") + " " + EndUserLicenseAgreementString.getString().replaceAll("[~^#]", ""), lLicence.getText());
			assertFalse(lLicence.isEnabled());
		});

		// The environment names the file that the browser launch writes the address into; it is
		// deleted first so that only the write caused by this click counts.
		File lOpened = new File(System.getenv("BROWSER_OPENED"));
		lOpened.delete();
		onEDT(() -> menu("ExtricomToolMainMenu.MenuItem.GoToExtircomDotCom").doClick());
		// Polls until the file has content, then compares its first line.
		assertEquals("http://www.vendor.example", waitFor(() -> lOpened.length() > 0 ? readLine(lOpened) : null));
	}

	/**
	 * Reads the first line, turning IO errors into AssertionError for use in a waitFor supplier.
	 */
	private static String readLine(File pFile) {
		try {
			return Files.readAllLines(pFile.toPath()).get(0);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	void mapPrintableDrawsTheMapOnOnePage() throws Exception {
		ETDeploymentMapPanel lMapPanel = field(ETSelsaLia.class, tool(), "mMapPanel");
		ScrollablePicture lPicture = field(ETDeploymentMapPanel.class, lMapPanel, "mPicture");
		PageFormat lPage = new PageFormat();
		// A page-sized image stands in for the printer page, filled with white so that only
		// printed pixels change colour.
		BufferedImage lPaper = new BufferedImage((int)lPage.getWidth(), (int)lPage.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEDT(() -> {
			try {
				Graphics2D lGraphics = lPaper.createGraphics();
				lGraphics.setColor(Color.WHITE);
				lGraphics.fillRect(0, 0, lPaper.getWidth(), lPaper.getHeight());
				// The map fits on one page: page 0 exists and page 1 does not.
				assertEquals(Printable.PAGE_EXISTS, lPicture.print(lGraphics, lPage, 0));
				assertEquals(Printable.NO_SUCH_PAGE, lPicture.print(lPaper.createGraphics(), lPage, 1));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		int lX = (int)lPage.getImageableX(), lY = (int)lPage.getImageableY();
		// 20 pixels inside the imageable origin shows the blue map, and 20 pixels outside it, in
		// the margin, stays white.
		assertEquals(Color.BLUE.getRGB(), lPaper.getRGB(lX + 20, lY + 20));
		assertEquals(Color.WHITE.getRGB(), lPaper.getRGB(lX - 20, lY - 20));
	}

	@Test
	void switchAddedFromThePopupAfterAProjectWasClosedEnablesAddAPsAndColours() throws Exception {
		addSwitch("Lobby");
		// After the project closes and a map is imported again, a switch added from the map popup
		// must still enable the AP and colour menus.
		closeProject();
		importMap();
		ETDeploymentMapPanel lMapPanel = field(ETSelsaLia.class, tool(), "mMapPanel");
		SwingUtilities.invokeLater(() -> ((JMenuItem)fieldValue(ETDeploymentMapPanel.class, lMapPanel, "mMapAddSwitchMenuItem")).doClick());
		fillSwitchDialog("Hall");
		onEDT(() -> {
			assertNotNull(switchShape("Hall"));
			assertTrue(menu("ExtricomToolMainMenu.MenuItem.DeploymentAddAPMenu").isEnabled());
			assertTrue(menu("ExtricomToolMainMenu.MenuItem.DeploymentColorChooseMenu").isEnabled());
		});
	}

	/** Deployment > Import map, answering its chooser with a blue 600 x 400 picture. */
	private void importMap() throws Exception {
		File lMap = new File(mFolder, "map.png");
		BufferedImage lImage = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D lGraphics = lImage.createGraphics();
		lGraphics.setColor(Color.BLUE);
		lGraphics.fillRect(0, 0, 600, 400);
		// Written fresh on every call, so each import reads the same picture.
		ImageIO.write(lImage, "png", lMap);
		SwingUtilities.invokeLater(() -> menu("ExtricomToolMainMenu.MenuItem.DeploymentImportMapMenu").doClick());
		chooseFile(lMap);
		// The import is done once the frame's private tool field is set.
		waitFor(this::tool);
	}

	/** Closes the project's internal frame as its close button does, answering No to the save prompt. */
	private void closeProject() throws Exception {
		ETSelsaLia lTool = tool();
		// Posted because the save prompt is modal; answering No closes the project without saving.
		SwingUtilities.invokeLater(() -> lTool.doDefaultCloseAction());
		JOptionPane lPrompt = optionPane();
		onEDT(() -> lPrompt.setValue(JOptionPane.NO_OPTION));
		// Returns null until the frame has dropped its tool.
		waitFor(() -> tool() == null ? true : null);
	}

	private void addSwitch(String pName) throws Exception {
		SwingUtilities.invokeLater(() -> menu("ExtricomToolMainMenu.MenuItem.DeploymentAddSwitchMenu").doClick());
		fillSwitchDialog(pName);
	}

	private static void fillSwitchDialog(String pName) throws Exception {
		UIDialog lDialog = dialog(UISetSwitchPanel.class);
		onEDT(() -> {
			// The first ETTextField of the switch dialog is taken as the name field.
			find(lDialog.getPanel(), ETTextField.class).get(0).setText(pName);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
	}

	/** A project menu item; pFile answers its chooser, then its saved message is confirmed. */
	private void projectMenu(String pKey, File pFile) throws Exception {
		SwingUtilities.invokeLater(() -> menu(pKey).doClick());
		if (pFile != null)
			chooseFile(pFile);
		JOptionPane lSaved = optionPane();
		// Save, Save as and Backup all end with the same success message, which is confirmed here.
		assertEquals(Messages.getString("SelsaLia.SaveSuccessMessage"), lSaved.getMessage());
		onEDT(() -> lSaved.setValue(JOptionPane.OK_OPTION));
	}

	/** Runs pOpen on the event thread and gives the text pane of the report window it opens. */
	private static JTextPane openReport(Runnable pOpen) throws Exception {
		List<Window> lBefore = new ArrayList<Window>();
		// The open windows are listed on the event thread before pOpen runs, so a report window
		// opened earlier cannot be taken for the new one.
		onEDT(() -> {
			for (Window lWindow : Window.getWindows())
				lBefore.add(lWindow);
			pOpen.run();
		});
		JFrame lReport = waitFor(() -> showing(JFrame.class, f -> f.getContentPane() instanceof UIReportPanel && !lBefore.contains(f)));
		return find(lReport.getContentPane(), JTextPane.class).get(0);
	}

	/** The report window's File > Save or Load, answering its chooser with pFile. */
	private static void reportFile(JFrame pReport, String pItem, File pFile) throws Exception {
		SwingUtilities.invokeLater(() -> menuItem(pReport.getJMenuBar(), pItem).doClick());
		// Joining the chooser thread ensures it has answered; the empty event-thread task that
		// follows then waits out the save or load.
		chooseFile(pFile).join();
		onEDT(() -> {
			// runs once the save or load that the chooser let go on has ended
		});
	}

	private static UIDialog dialog(Class<?> pPanel) throws Exception {
		return waitFor(() -> showing(UIDialog.class, d -> pPanel.isInstance(d.getPanel())));
	}

	private JMenuItem menu(String pKey) {
		return menuItem(mFrame.getJMenuBar(), Messages.getString(pKey));
	}

	private ETSelsaLia tool() {
		try {
			return field(ExtricomToolMainMenuFrame.class, mFrame, "mETSelsaLia");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private Hashtable<String, DeploymentSwitchComponent> switchShapes() {
		return fieldValue(ETSelsaLia.class, tool(), "mSwitchList");
	}

	/**
	 * Compares the name ToolsBundle derives from each switch's settings with pName, and gives null
	 * when no switch matches.
	 */
	private DeploymentSwitchComponent switchShape(String pName) {
		for (DeploymentSwitchComponent lShape : switchShapes().values())
			if (ToolsBundle.getSwitchName(lShape.getSwitchSettings().getName()).equals(pName))
				return lShape;
		return null;
	}

	/**
	 * Same reflection wrapper as in the applet test: errors become AssertionError so it can be
	 * used inside lambdas.
	 */
	private static <T> T fieldValue(Class<?> pClass, Object pObject, String pName) {
		try {
			return field(pClass, pObject, pName);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
