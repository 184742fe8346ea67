/*
 * Builds a verification project with one switch and two stations known from earlier transmissions,
 * opens the tool on it, and drives the select stations dialog through its table, checkbox, text
 * field and OK button. Association messages are then fed to the tool, and the tool's shape list,
 * read by reflection, shows which stations are drawn. The dialog is opened with invokeLater so
 * that the test thread stays free to find and answer it. A second test shows that a malformed
 * typed MAC brings up an error pane and keeps the dialog open until a valid address is given.
 */
package valdaTec.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testutil.Gui.button;
import static testutil.Gui.field;
import static testutil.Gui.find;
import static testutil.Gui.onEDT;
import static testutil.Gui.optionPane;
import static testutil.Gui.showing;
import static testutil.Gui.waitFor;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import parser.syslogMessages.SyslogAssociation;
import selsaLia.ui.ETSelsaLia;
import settings.logic.VerificationSettingsDB;
import utils.Messages;
import utils.ui.ShapeComponent;
import utils.ui.UIDialog;
import valdaTec.logic.VerificationSaveComponent;
import welteLor.db.SwitchDBObj;
import welteLor.logic.DeploymentSwitchComponent;

/**
 * The stations chosen in the select stations dialog are the ones the verification tool draws
 * when the switch associates them.
 */
class UISelectStationsPanelTest {

	private static final String KNOWN_CHOSEN = "00:1A:2B:3C:4D:01";
	private static final String KNOWN_NOT_CHOSEN = "00:1A:2B:3C:4D:02";
	/**
	 * TYPED is in lower case while the known addresses are in upper case; the drawn station is
	 * looked up by the text exactly as typed.
	 */
	private static final String TYPED = "00:1a:2b:3c:4d:03";

	private ETValdaTec mTool;
	private DeploymentSwitchComponent mLiveSwitch;

	/** A verification project with one switch and two known stations, imported as the main menu does. */
	@BeforeEach
	void importProjectAndListen() throws Exception {
		// The order follows the import: settings are filled, packed into a
		// VerificationSaveComponent, set back from it, checked, and their association lists
		// cleared before the tool is built.
		VerificationSettingsDB.getInstance().selfCheck();
		VerificationSettingsDB.getInstance().addSwitch(new SwitchDBObj("00:00:00:00:00:10", "S1000000001", 8, false, null, 50, 50));
		VerificationSettingsDB.getInstance().setLastTrasmissionAboutStation(KNOWN_CHOSEN);
		VerificationSettingsDB.getInstance().setLastTrasmissionAboutStation(KNOWN_NOT_CHOSEN);
		VerificationSaveComponent lProject = new VerificationSaveComponent(
				new ImageIcon(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB)), VerificationSettingsDB.getInstance(), "1");

		VerificationSettingsDB.getInstance().setSettings(lProject.getVerificationSettingsDB());
		VerificationSettingsDB.getInstance().selfCheck();
		VerificationSettingsDB.getInstance().clearAssociatedStationsLists();
		// The tool is built on the event thread and assigned to a field, since the lambda cannot
		// assign a local.
		onEDT(() -> mTool = new ETValdaTec(new JDesktopPane(), lProject));
		// The live switch is taken from the tool's own shapes, so the checks below use the
		// component the tool actually draws.
		for (ShapeComponent lShape : shapes())
			if (lShape instanceof DeploymentSwitchComponent)
				mLiveSwitch = (DeploymentSwitchComponent)lShape;
		mTool.setLiveSwitch(mLiveSwitch);
	}

	@Test
	void chosenKnownStationAndTypedMACAreDrawnWhenAssociated() throws Exception {
		CountDownLatch lDone = selectMACAddresses();
		UIDialog lDialog = waitFor(() -> showing(UIDialog.class, w -> true));
		onEDT(() -> {
			JTable lTable = find(lDialog, JTable.class).get(0);
			// Only the row whose first cell is KNOWN_CHOSEN gets selected, which leaves
			// KNOWN_NOT_CHOSEN out.
			for (int lRow = 0; lRow < lTable.getRowCount(); lRow++)
				if (KNOWN_CHOSEN.equals(lTable.getValueAt(lRow, 0)))
					lTable.setRowSelectionInterval(lRow, lRow);
			// The first checkbox is clicked before a MAC is typed into the first text field.
			find(lDialog, JCheckBox.class).get(0).doClick();
			find(lDialog, JTextField.class).get(0).setText(TYPED);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		// The latch opens only once selectMACAddresses has returned, after OK has closed the
		// dialog.
		assertTrue(lDone.await(10, TimeUnit.SECONDS));

		// All three addresses are associated in one message, so the station left unchosen is
		// associated too but must not be drawn.
		associate(KNOWN_CHOSEN, KNOWN_NOT_CHOSEN, TYPED);

		assertTrue(shapes().contains(mLiveSwitch.getStation(KNOWN_CHOSEN)));
		assertTrue(shapes().contains(mLiveSwitch.getStation(TYPED)));
		assertFalse(shapes().contains(mLiveSwitch.getStation(KNOWN_NOT_CHOSEN)));
	}

	@Test
	void malformedTypedMACIsRefusedUntilCorrected() throws Exception {
		CountDownLatch lDone = selectMACAddresses();
		UIDialog lDialog = waitFor(() -> showing(UIDialog.class, w -> true));
		onEDT(() -> {
			find(lDialog, JCheckBox.class).get(0).doClick();
			// Only five octets, so the address is refused.
			find(lDialog, JTextField.class).get(0).setText("00:1A:2B:3C:4D");
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		JOptionPane lError = optionPane();
		assertEquals(Messages.getString("SelectStations.Error.SelectedMACAddressFormatIsIllegal"), lError.getMessage());
		// Setting the value answers the pane as a click on OK would.
		onEDT(() -> lError.setValue(JOptionPane.OK_OPTION));

		// Waits until the error pane is gone and the dialog is still showing, so the corrected
		// address goes into the same dialog.
		waitFor(() -> lDialog.isShowing() && showing(Window.class, w -> !find(w, JOptionPane.class).isEmpty()) == null ? lDialog : null);
		onEDT(() -> {
			find(lDialog, JTextField.class).get(0).setText(TYPED);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		assertTrue(lDone.await(10, TimeUnit.SECONDS));

		associate(TYPED);
		assertTrue(shapes().contains(mLiveSwitch.getStation(TYPED)));
	}

	/** Opens the dialog from the event thread, as the menu item does; the latch opens when the call returns. */
	private CountDownLatch selectMACAddresses() {
		// invokeLater returns at once, while selectMACAddresses blocks on the event thread until
		// the dialog is closed.
		CountDownLatch lDone = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			mTool.selectMACAddresses();
			lDone.countDown();
		});
		return lDone;
	}

	/** Hands ETValdaTec an association message, as the syslog parser does. */
	private void associate(String... pMACAddresses) {
		// Each MAC is preceded by its 1-based position; for A and B the message becomes "<134>
		// eapd:assoc sta ch=0 1 A 2 B".
		String lMessage = "<134> eapd:assoc sta ch=0";
		for (int lIndex = 0; lIndex < pMACAddresses.length; lIndex++)
			lMessage += " " + (lIndex + 1) + " " + pMACAddresses[lIndex];
		// Calls the tool's update directly, with no observable, in place of a parsed datagram.
		mTool.update(null, new SyslogAssociation(lMessage));
	}

	private Vector<ShapeComponent> shapes() throws Exception {
		// mShapeList is declared in ETSelsaLia, so the field is looked up there and not in
		// ETValdaTec.
		return field(ETSelsaLia.class, mTool, "mShapeList");
	}
}
