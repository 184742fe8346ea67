/*
 * Drives the switch dialog through the live Swing UI and checks the results in the
 * DeploymentSettingsDB singleton and in the tool's map shapes. Each test builds a visible frame
 * holding the tool on a blank imported map. It queues the add or edit call with invokeLater so the
 * test thread stays free to find the dialog, fill it on the event thread and press OK or Cancel. A
 * future then carries the call's result back to the test. Private fields of the tool and map panel
 * are read by name.
 */
package welteLor.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static testutil.Gui.button;
import static testutil.Gui.field;
import static testutil.Gui.find;
import static testutil.Gui.onEDT;
import static testutil.Gui.optionPane;
import static testutil.Gui.showing;
import static testutil.Gui.waitFor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selsaLia.ui.ETDeploymentMapPanel;
import selsaLia.ui.ETSelsaLia;
import settings.logic.DeploymentSettingsDB;
import utils.Consts;
import utils.Messages;
import utils.ToolsBundle;
import utils.ui.ETNumberTextField;
import utils.ui.ETTextField;
import utils.ui.UIDialog;
import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;
import welteLor.logic.DeploymentSwitchComponent;

/**
 * Switches added and edited through the switch dialog, as the deployment tool opens it.
 */
class UISetSwitchPanelTest {

	/**
	 * Static, so one folder serves every test, and each importMap rewrites map.png in it.
	 */
	@TempDir
	static File mFolder;

	/**
	 * Built anew in importMap before each test.
	 */
	private ETSelsaLia mTool;

	/** A map picture imported as the main menu does. */
	@BeforeEach
	void importMap() throws Exception {
		// The settings DB is a singleton shared across tests, so earlier switches must go;
		// otherwise size checks and iterator().next() would see them.
		DeploymentSettingsDB.getInstance().getSwitchDBList().clear();
		File lMap = new File(mFolder, "map.png");
		// A blank 600 by 400 RGB picture serves as the map.
		ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", lMap);
		onEDT(() -> {
			JFrame lFrame = new JFrame();
			JDesktopPane lDesktopPane = new JDesktopPane();
			lFrame.add(lDesktopPane);
			lFrame.setSize(900, 700);
			lFrame.setVisible(true);
			mTool = new ETSelsaLia(lDesktopPane, ToolsBundle.getFilePrefixByOS() + lMap.getAbsolutePath());
		});
	}

	@Test
	void addedSwitchIsStoredAndDrawnButNotWithAnEmptyName() throws Exception {
		CompletableFuture<Boolean> lAdded = addSwitch();
		UIDialog lDialog = waitForSwitchDialog();
		// With the name still empty, OK starts disabled.
		onEDT(() -> assertFalse(button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).isEnabled()));
		fillAndPressOK(lDialog, p -> {
			find(p, ETTextField.class).get(0).setText("Lobby");
			List<ETNumberTextField> lIP = find(p, ETNumberTextField.class);
			lIP.get(0).setText("10");
			lIP.get(3).setText("7");
			// Going by the assertions below, combo 0 holds the port count, 2 the height, 3 its
			// unit, and 4 to 6 the band, channel and minimum rate of radio 1.
			List<JComboBox> lCombos = find(p, JComboBox.class);
			lCombos.get(0).setSelectedItem("12");
			lCombos.get(2).setSelectedItem("3");
			lCombos.get(3).setSelectedItem(Consts.FEET_STRING);
			lCombos.get(4).setSelectedItem(Consts.BAND_G_STRING);
			lCombos.get(5).setSelectedItem("6");
			lCombos.get(6).setSelectedItem("24");
		});
		assertTrue(lAdded.get(10, TimeUnit.SECONDS));

		// The DB was cleared, so its only entry is the switch just added.
		SwitchDBObj lSwitch = DeploymentSettingsDB.getInstance().getSwitchDBList().values().iterator().next();
		assertEquals("Lobby", ToolsBundle.getSwitchName(lSwitch.getName()));
		assertEquals("10.0.0.7", lSwitch.getIP());
		assertEquals(12, lSwitch.getNumberOfPorts());
		// A height of 3 entered in feet is stored in meters as 3 / METERS_TO_FEET_CONVERSION.
		assertEquals(3 / Consts.METERS_TO_FEET_CONVERSION, lSwitch.getSwitchCalculatedHeight(), 1e-9);
		RadioDBObj lRadio1 = lSwitch.getRadioFromSwitch(1), lRadio2 = lSwitch.getRadioFromSwitch(2);
		assertEquals(Consts.BAND_G_STRING + " 6 24.0", lRadio1.getBand() + " " + lRadio1.getRFChannel() + " " + lRadio1.getMinDataRate());
		// Radio 2 was left alone, so it keeps disabled, channel 1 and rate 1.0.
		assertEquals(Consts.DISABLE_STRING + " 1 1.0", lRadio2.getBand() + " " + lRadio2.getRFChannel() + " " + lRadio2.getMinDataRate());
		// The shape drawn on the map, keyed by the switch name, holds the very same settings
		// object.
		assertSame(lSwitch, switchShapes().get(lSwitch.getName()).getSwitchSettings());
	}

	@Test
	void duplicateNameIsRefusedWithTheDialogsError() throws Exception {
		addSwitchNamed("Lobby");
		CompletableFuture<Boolean> lAdded = addSwitch();
		UIDialog lDialog = waitForSwitchDialog();
		fillAndPressOK(lDialog, p -> find(p, ETTextField.class).get(0).setText("Lobby"));
		// The error text is the two message parts joined around " Lobby ".
		JOptionPane lError = optionPane();
		assertEquals(Messages.getString("AddSwitchPanel.SwitchWitchThatNameAlreadyExistsErrorMessage.Part1") + " Lobby "
				+ Messages.getString("AddSwitchPanel.SwitchWitchThatNameAlreadyExistsErrorMessage.Part2"), lError.getMessage());
		onEDT(() -> lError.setValue(JOptionPane.OK_OPTION));
		// Waits until the error box is gone and the switch dialog is still open, so the refusal
		// leaves the dialog for another try.
		waitFor(() -> lDialog.isShowing() && !lError.isShowing() ? lDialog : null);
		onEDT(() -> button(lDialog, JButton.class, UIDialog.CANCEL_BUTTON_STRING).doClick());

		// Cancel makes addSwitch return false, and only the first Lobby remains.
		assertFalse(lAdded.get(10, TimeUnit.SECONDS));
		assertEquals(1, DeploymentSettingsDB.getInstance().getSwitchDBList().size());
	}

	@Test
	void editChangesIPAndRadioInPlaceAndKeepsTheKey() throws Exception {
		addSwitchNamed("Lobby");
		String lKey = DeploymentSettingsDB.getInstance().getSwitchDBList().keys().nextElement();
		SwitchDBObj lSwitch = DeploymentSettingsDB.getInstance().getSwitch(lKey);
		RadioDBObj lRadio1 = lSwitch.getRadioFromSwitch(1);

		ETDeploymentMapPanel lMapPanel = field(ETSelsaLia.class, mTool, "mMapPanel");
		Field lRightClickedShape = ETDeploymentMapPanel.class.getDeclaredField("mRightClickedShape");
		lRightClickedShape.setAccessible(true);
		// The switch's shape is put into mRightClickedShape before the edit item is clicked, in
		// place of a right click on the map.
		lRightClickedShape.set(lMapPanel, switchShapes().get(lKey));
		JMenuItem lEdit = field(ETDeploymentMapPanel.class, lMapPanel, "mSwitchEditMenuItem");
		CompletableFuture<Boolean> lEdited = new CompletableFuture<Boolean>();
		// The future completes only when doClick returns, so the test can wait for the edit to
		// finish.
		SwingUtilities.invokeLater(() -> {
			lEdit.doClick();
			lEdited.complete(true);
		});
		fillAndPressOK(waitForSwitchDialog(), p -> {
			// The switch was added with only a name, so changing the fourth IP field alone gives
			// 0.0.0.9.
			find(p, ETNumberTextField.class).get(3).setText("9");
			find(p, JComboBox.class).get(4).setSelectedItem(Consts.BAND_A_STRING);
		});
		lEdited.get(10, TimeUnit.SECONDS);

		// Same object under the same key, with no new entry: the edit changes the switch in place.
		assertSame(lSwitch, DeploymentSettingsDB.getInstance().getSwitchDBList().get(lKey));
		assertEquals(1, DeploymentSettingsDB.getInstance().getSwitchDBList().size());
		assertEquals("0.0.0.9", lSwitch.getIP());
		assertSame(lRadio1, lSwitch.getRadioFromSwitch(1));
		assertEquals(Consts.BAND_A_STRING, lRadio1.getBand());
		// After the band changes to A, the minimum rate equals the first entry of the A/G table,
		// compared exactly.
		assertTrue(Consts.DATA_RATES_BAND_AG_FLOAT[0] == lRadio1.getMinDataRate());
	}

	@Test
	void virtualSwitchIsAddedOnlyWithEveryPortAssigned() throws Exception {
		CompletableFuture<Boolean> lAdded = addSwitch();
		UIDialog lDialog = waitForSwitchDialog();
		onEDT(() -> {
			find(lDialog, ETTextField.class).get(0).setText("Core");
			find(lDialog, JComboBox.class).get(0).setSelectedItem("8");
			// The first check box is toggled on, so all 8 ports must be shared out among virtual
			// switches.
			find(lDialog, JCheckBox.class).get(0).doClick();
		});
		// Assigning only 7 of the 8 ports leaves port 8 free, which brings the unassigned ports
		// error.
		assignPorts(lDialog, 7);
		onEDT(() -> button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick());
		JOptionPane lError = optionPane();
		assertEquals(Messages.getString("AddSwitchPanel.UnassignedPortsToAnyVirtualSwitchErrorMessage"), lError.getMessage());
		onEDT(() -> lError.setValue(JOptionPane.OK_OPTION));
		waitFor(() -> lDialog.isShowing() && !lError.isShowing() ? lDialog : null);

		// Now ports 1 to 7 go to virtual switch 1 and port 8 to virtual switch 2, as asserted
		// below.
		assignPorts(lDialog, 8);
		onEDT(() -> button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick());
		assertTrue(lAdded.get(10, TimeUnit.SECONDS));
		SwitchDBObj lSwitch = DeploymentSettingsDB.getInstance().getSwitchDBList().values().iterator().next();
		assertEquals(2, lSwitch.getVirtualSwitchAtPort(8));
		assertEquals(lSwitch.getName(), switchShapes().get(lSwitch.getName()).getName());
	}

	/** Gives ports 1 to pPorts - 1 to virtual switch 1 and port pPorts to virtual switch 2 in the ports dialog. */
	private static void assignPorts(UIDialog pDialog, int pPorts) throws Exception {
		// Queued so the test thread can wait for the ports dialog, found as a JDialog containing a
		// UIVirtualSwitchSelection.
		SwingUtilities.invokeLater(() -> button(pDialog, JButton.class, Messages.getString("AddSwitchPanel.VirtualSwitchPorts")).doClick());
		UIVirtualSwitchSelection lPorts = waitFor(() -> {
			JDialog lPortsDialog = showing(JDialog.class, d -> !find(d, UIVirtualSwitchSelection.class).isEmpty());
			return lPortsDialog == null ? null : find(lPortsDialog, UIVirtualSwitchSelection.class).get(0);
		});
		onEDT(() -> {
			try {
				// For pPorts 8 this selects vSwitch1Port1RadioButton to vSwitch1Port7RadioButton
				// and then vSwitch2Port8RadioButton, each read by field name.
				for (int lPort = 1; lPort <= pPorts; lPort++)
					((JRadioButton)field(UIVirtualSwitchSelection.class, lPorts, "vSwitch" + (lPort < pPorts ? 1 : 2) + "Port" + lPort + "RadioButton")).setSelected(true);
			} catch (Exception e) {
				// A failed field lookup becomes an unchecked AssertionError so it can leave the
				// lambda.
				throw new AssertionError(e);
			}
			// The OK button of the ports dialog, the window holding the selection panel.
			button(SwingUtilities.getWindowAncestor(lPorts), JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
	}

	private void addSwitchNamed(String pName) throws Exception {
		// Adds a switch given only a name and asserts that the add succeeded.
		CompletableFuture<Boolean> lAdded = addSwitch();
		fillAndPressOK(waitForSwitchDialog(), p -> find(p, ETTextField.class).get(0).setText(pName));
		assertTrue(lAdded.get(10, TimeUnit.SECONDS));
	}

	/** Opens the add switch dialog from the event thread, as the menu does. */
	private CompletableFuture<Boolean> addSwitch() {
		CompletableFuture<Boolean> lAdded = new CompletableFuture<Boolean>();
		// The future gets addSwitch's result: true once a switch is added, false after Cancel.
		SwingUtilities.invokeLater(() -> lAdded.complete(mTool.addSwitch()));
		return lAdded;
	}

	private static UIDialog waitForSwitchDialog() throws Exception {
		// Matches both the add and the edit dialog, since both show a UISetSwitchPanel.
		return waitFor(() -> showing(UIDialog.class, d -> d.getPanel() instanceof UISetSwitchPanel));
	}

	private static void fillAndPressOK(UIDialog pDialog, Consumer<UISetSwitchPanel> pFill) throws Exception {
		// Filling and pressing OK run in one event-thread task.
		onEDT(() -> {
			pFill.accept((UISetSwitchPanel)pDialog.getPanel());
			button(pDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
	}

	/**
	 * Shapes on the map, keyed by switch name, which the tests also use as the DB key.
	 */
	private Hashtable<String, DeploymentSwitchComponent> switchShapes() throws Exception {
		return field(ETSelsaLia.class, mTool, "mSwitchList");
	}
}
