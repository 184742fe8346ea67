/*
 * Drives the deployment window through its real Swing GUI on a map imported from the main frame's
 * menu. Before each test the shared settings DB loses its switches, a blank 600×400 PNG is written
 * to a temp folder, and the main frame is built and shown on the EDT. A chooser thread then
 * answers with that file while Import map is clicked, and the ETSelsaLia window is awaited.
 * Actions that open a dialog, chooser or option pane are posted with invokeLater, so the test
 * thread can wait for that window and then fill it and confirm it inside onEDT. Mouse input goes
 * straight to the map picture, and private state is read by reflection.
 */
package selsaLia.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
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

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import globals.Globals;
import main.ExtricomToolMainMenuFrame;
import selsaLia.logic.DeploymentSaveComponent;
import settings.logic.DeploymentSettingsDB;
import settings.ui.UIDeploymentSetPreferences;
import utils.Consts;
import utils.CoverageComponent;
import utils.Messages;
import utils.RFManager;
import utils.ui.ETDoubleTextField;
import utils.ui.ETStatistics;
import utils.ui.ETTextField;
import utils.ui.UIDialog;
import utils.ui.UIRescale;
import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;
import welteLor.logic.APComponent;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.ui.UIAddAPPanel;
import welteLor.ui.UISetSwitchPanel;
import testutil.KeepProperties;

/**
 * The deployment window's map jobs, on a map imported through the desktop program's menu.
 */
@ExtendWith(KeepProperties.class)
class DeploymentMapJobsTest {


	/**
	 * JUnit creates a fresh folder for each test. It holds the imported map.png and any image
	 * saved from the map.
	 */
	@TempDir
	File mFolder;

	private ExtricomToolMainMenuFrame mFrame;
	/**
	 * Found among the frame's components by importMap. addingAPsToAFullVirtualSwitchDoesNotThrow
	 * replaces it with a window built directly.
	 */
	private ETSelsaLia mTool;

	/** Deployment > Import map, answered with a picture. */
	@BeforeEach
	void importMap() throws Exception {
		// The settings DB is a singleton that outlives each frame, so switches added by earlier
		// tests would otherwise reappear.
		DeploymentSettingsDB.getInstance().getSwitchDBList().clear();
		File lMap = new File(mFolder, "map.png");
		// A blank picture whose 600 × 400 size the first test checks on the map panel.
		ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", lMap);
		onEDT(() -> {
			mFrame = new ExtricomToolMainMenuFrame("");
			mFrame.createGui();
			mFrame.setVisible(true);
		});
		// The chooser thread must be running before the menu click, and the click is posted
		// because the open chooser holds the EDT until it is answered.
		Thread lChooser = chooseFile(lMap);
		SwingUtilities.invokeLater(() -> frameMenu("ExtricomToolMainMenu.MenuItem.DeploymentImportMapMenu").doClick());
		// Waits at most 10 s for the chooser thread to finish.
		lChooser.join(10000);
		// waitFor polls until the lambda returns non-null, here the first ETSelsaLia found in the
		// frame.
		mTool = waitFor(() -> find(mFrame, ETSelsaLia.class).isEmpty() ? null : find(mFrame, ETSelsaLia.class).get(0));
	}

	@AfterEach
	void closeFrame() throws Exception {
		onEDT(() -> mFrame.dispose());
	}

	@Test
	void importedMapOpensTheDeploymentWindowWithRulersAndToolbar() throws Exception {
		onEDT(() -> {
			ETDeploymentMapPanel lPanel = mTool.mMapPanel;
			assertTrue(mTool.isShowing());
			assertSame(lPanel, mTool.getContentPane());
			assertEquals(600, lPanel.getPictureWidth());
			assertEquals(400, lPanel.getPictureHeight());
			// The column and row header views of the picture's scroll pane are the panel's rulers.
			assertSame(lPanel.mColumnView, lPanel.mPictureScrollPane.getColumnHeader().getView());
			assertSame(lPanel.mRowView, lPanel.mPictureScrollPane.getRowHeader().getView());
			assertTrue(mTool.mToolBar.isShowing());
			assertSame(mTool.mToolBar, mTool.mButtonDrawPalette.getParent());
			assertFalse(frameMenu("ExtricomToolMainMenu.MenuItem.DeploymentImportMapMenu").isEnabled());
			assertTrue(frameMenu("ExtricomToolMainMenu.MenuItem.DeploymentAddSwitchMenu").isEnabled());
		});
	}

	@Test
	void apsAddedThroughTheDialogAreDrawnAndTheDisabledOneGoes() throws Exception {
		DeploymentSwitchComponent lSwitch = addSwitchWithAPs("Hall", 2);
		APComponent lAP = lSwitch.getAP(1);
		onEDT(() -> {
			assertEquals(2, lSwitch.getSwitchSettings().getNumberOfConnectedPorts());
			assertTrue(mTool.mShapeList.contains(lAP));
			assertTrue(mTool.mShapeList.contains(lSwitch.getAP(2)));
		});

		// After Disable the port no longer counts as connected and the AP leaves the drawn shape
		// list.
		disableByPopup(lAP);

		onEDT(() -> {
			assertFalse(lSwitch.getSwitchSettings().getConnectedPortsSettings().get(1).getEnabled());
			assertEquals(1, lSwitch.getSwitchSettings().getNumberOfConnectedPorts());
			assertFalse(mTool.mShapeList.contains(lAP));
		});
	}

	@Test
	void draggedSwitchKeepsItsNewPositionAndTheStatusLineShowsWhere() throws Exception {
		DeploymentSwitchComponent lSwitch = addSwitchWithAPs("Hall", 0);
		onEDT(() -> {
			int lX = lSwitch.getSwitchSettings().getX(), lY = lSwitch.getSwitchSettings().getY();
			// Press and drag are 50 and 30 pixels apart. The release re-reads the switch's
			// position, which the drag has already moved, so it lands on the same spot of the
			// moved switch.
			mouse(MouseEvent.MOUSE_PRESSED, lSwitch.getX() + 2, lSwitch.getY() + 2, MouseEvent.BUTTON1);
			mouse(MouseEvent.MOUSE_DRAGGED, lSwitch.getX() + 52, lSwitch.getY() + 32, MouseEvent.BUTTON1);
			mouse(MouseEvent.MOUSE_RELEASED, lSwitch.getX() + 2, lSwitch.getY() + 2, MouseEvent.BUTTON1);
			assertEquals(lX + 50, lSwitch.getSwitchSettings().getX());
			assertEquals(lY + 30, lSwitch.getSwitchSettings().getY());
			// The label shows the drag point divided by 38 and floored, as a double. For example,
			// lX + 52 = 90 gives floor(90 / 38) = 2.0, shown as "X =  2.0 , Y = …".
			assertEquals("X =  " + Math.floor((lX + 52) / 38.0) + " , Y = " + Math.floor((lY + 32) / 38.0),
					mTool.mMapPanel.mCoordinatesLabel.getText().trim());
		});
	}

	@Test
	void chosenCoversShowAndHide() throws Exception {
		DeploymentSwitchComponent lSwitch = addSwitchWithAPs("Hall", 2);
		chooseCovers();
		onEDT(() -> {
			// Chosen covers are kept in mBlanketList. Each click of mButtonColorChoose gives that
			// same list to the map panel or takes it away (null).
			assertEquals(Set.of(lSwitch.getAP(1), lSwitch.getAP(2)), coveredAPs(mTool.mBlanketList));
			assertNull(mTool.mMapPanel.mBlanketsList);
			mTool.mButtonColorChoose.doClick();
			assertSame(mTool.mBlanketList, mTool.mMapPanel.mBlanketsList);
			mTool.mButtonColorChoose.doClick();
			assertNull(mTool.mMapPanel.mBlanketsList);
		});
	}

	@Test
	void theThreeSpectrumMapsDrawRFManagersColoursWithTheirLegends() throws Exception {
		APComponent lAP = addSwitchWithAPs("Hall", 1).getAP(1);
		SwingUtilities.invokeLater(() -> mTool.mButtonDrawPalette.doClick());
		UIDialog lDialog = waitForDialog(UIChooseRadioForSpectrumCoverage.class);
		// The sampled pixel lies 40 pixels to the right of the AP's centre.
		int lOutside = lAP.getCenterX() + 40;

		spectrum(lDialog, UIChooseRadioForSpectrumCoverage.RX_SENSITIVITY_MAP_RADIO_BUTTON_NAME, UIDialog.APPLY_BUTTON_STRING);
		onEDT(() -> {
			assertSame(Globals.RX_SENSITIVITY_LEGEND_IMAGE, mTool.mMapPanel.mLegendLabel.getIcon());
			Set<Integer> lRXColours = new HashSet<Integer>();
			// Gathers every colour RFManager gives for RX sensitivities from -92.00 to 0.00 in
			// 0.01 steps (9201 values). The pixel only has to be one of them, because the exact
			// sensitivity at that point is not computed here.
			for (int lRX = -9200; lRX <= 0; lRX++)
				if (RFManager.getInstance().getColorByRXSensitivity(lRX / 100.0) != null)
					lRXColours.add(RFManager.getInstance().getColorByRXSensitivity(lRX / 100.0).getRGB());
			assertTrue(lRXColours.contains(spectrumPixel(lOutside, lAP.getCenterY())));
		});
		// Apply leaves the dialog open, so the same lDialog is reused for the next map type.
		spectrum(lDialog, UIChooseRadioForSpectrumCoverage.DATA_RATES_MAP_RADIO_BUTTON_NAME, UIDialog.APPLY_BUTTON_STRING);
		onEDT(() -> {
			assertSame(Globals.DATA_RATES_LEGEND_IMAGE, mTool.mMapPanel.mLegendLabel.getIcon());
			assertEquals(RFManager.getInstance().getColorByDataRate(lAP.getRadio(1).getDataRate()).getRGB(), spectrumPixel(lAP.getCenterX(), lAP.getCenterY()));
		});
		// OK closes the dialog after drawing the last map.
		spectrum(lDialog, UIChooseRadioForSpectrumCoverage.SAMEBAND_MAP_RADIO_BUTTON_NAME, UIDialog.OK_BUTTON_STRING);
		onEDT(() -> {
			assertSame(Globals.SAMEBAND_LEGEND_IMAGE, mTool.mMapPanel.mLegendLabel.getIcon());
			assertEquals(Consts.ISNT_SAMBAND_COLOR.getRGB(), spectrumPixel(lOutside, lAP.getCenterY()));
		});
	}

	@Test
	void zoomAssociationLinesAndIconSizes() throws Exception {
		DeploymentSwitchComponent lSwitch = addSwitchWithAPs("Hall", 1);
		APComponent lAP = lSwitch.getAP(1);
		onEDT(() -> {
			int lWidth = lAP.getWidth();
			mTool.mButtonZoomIn.doClick();
			// One zoom-in step uses a multiplier of 1.25, so the 600-pixel picture becomes 600 ×
			// 1.25 = 750 wide. Zooming out brings both the picture and the AP icon back to their
			// first sizes.
			assertEquals(1.25, mTool.mMapPanel.getEnlargeMultiplier());
			assertEquals(750, mTool.mMapPanel.mPicture.getIcon().getIconWidth());
			assertTrue(lAP.getWidth() > lWidth);
			mTool.mButtonZoomOut.doClick();
			assertEquals(600, mTool.mMapPanel.mPicture.getIcon().getIconWidth());
			assertEquals(lWidth, lAP.getWidth());

			mTool.mButtonShowConnections.doClick();
			assertTrue(lSwitch.getSwitchSettings().getShouldDrawConnectionsToAPs());
			frameMenu("ExtricomToolMainMenu.MenuItem.OptionsSwitchesToAPsAssociationsLinesThickMenu").doClick();
			// Reads the picture's private mThickAssociationLines flag through picture.
			assertTrue(this.<Boolean>picture("mThickAssociationLines"));
			frameMenu("ExtricomToolMainMenu.MenuItem.OptionsSwitchesToAPsAssociationsLinesThinMenu").doClick();
			assertFalse(this.<Boolean>picture("mThickAssociationLines"));

			frameMenu("ExtricomToolMainMenu.MenuItem.OptionsEnlargeMapIconsSize").doClick();
			assertTrue(lAP.getWidth() > lWidth);
			// Enlarging map icons sets the DB's icon size multiplier to 1.2. The large-icons
			// option swaps the toolbar to 32-pixel images and its large height.
			assertEquals(1.2, DeploymentSettingsDB.getInstance().getIconSizeMultiplier());
			frameMenu("ExtricomToolMainMenu.MenuItem.OptionsIconsLargeMenu").doClick();
			assertSame(Globals.PRINT32_IMAGE, mTool.mButtonPrint.getIcon());
			assertEquals(ETSelsaLia.TOOLBAR_LARGE_HIGHT, mTool.mToolBar.getPreferredSize().height);
		});
	}

	@Test
	void preferencesRecomputeTheCovers() throws Exception {
		APComponent lAP = addSwitchWithAPs("Hall", 1).getAP(1);
		double lRadius = lAP.getRadio(1).getCoverageRadius();
		SwingUtilities.invokeLater(() -> frameMenu("ExtricomToolMainMenu.MenuItem.DeploymentSetPreferencesMenu").doClick());
		UIDialog lDialog = waitForDialog(UIDeploymentSetPreferences.class);
		onEDT(() -> {
			// The combo boxes are not named, so the link-margin one is recognised by its first
			// item being LINK_MARGIN_LOWEST.
			for (JComboBox<?> lCombo : find(lDialog, JComboBox.class))
				if (Consts.LINK_MARGIN_LOWEST.equals(lCombo.getItemAt(0)))
					lCombo.setSelectedItem(Consts.LINK_MARGIN_HIGH);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		// Runs as a later EDT task, after the work started by OK. A higher link margin must give
		// radio 1 a smaller coverage radius.
		onEDT(() -> {
			assertEquals(Consts.LINK_MARGIN_HIGH_DOUBLE, DeploymentSettingsDB.getInstance().getLinkMargin());
			assertTrue(lAP.getRadio(1).getCoverageRadius() < lRadius);
		});
	}

	@Test
	void consoleShowsTheClickedSwitchsStatistics() throws Exception {
		DeploymentSwitchComponent lSwitch = addSwitchWithAPs("Hall", 1);
		onEDT(() -> {
			frameMenu("ExtricomToolMainMenu.MenuItem.DeploymentConsoleMenu").doClick();
			// With the console open, a click at the switch's centre must fill the statistics text
			// with that switch's deployment statistics.
			mouse(MouseEvent.MOUSE_CLICKED, lSwitch.getCenterX(), lSwitch.getCenterY(), MouseEvent.BUTTON1);
			JTextArea lText = find(find(mFrame, ETStatistics.class).get(0), JTextArea.class).get(0);
			assertEquals(lSwitch.getSwitchSettings().toStringForDeploymentStatistics(), lText.getText());
		});
	}

	/** A name typed with .png gets no second one. */
	@Test
	void mapSavedAsPNGFromTheMapPopup() throws Exception {
		// A right click at 500,300 opens the map popup. The save item is posted because the
		// chooser it opens holds the EDT until it is answered.
		onEDT(() -> mouse(MouseEvent.MOUSE_CLICKED, 500, 300, MouseEvent.BUTTON3));
		File lImage = new File(mFolder, "x.png");
		Thread lChooser = chooseFile(lImage);
		SwingUtilities.invokeLater(() -> mTool.mMapPanel.mMapSaveAsImageMenuItem.doClick());
		lChooser.join(10000);
		// Polls until the file exists and reads as an image. A read that fails or returns null,
		// for example on a file still being written, yields null and is retried.
		BufferedImage lSaved = waitFor(() -> {
			try {
				return lImage.exists() ? ImageIO.read(lImage) : null;
			} catch (Exception e) {
				return null;
			}
		});
		assertEquals(mTool.mMapPanel.mPicture.getWidth(), lSaved.getWidth());
		assertFalse(new File(mFolder, "x.png.png").exists());
	}

	/** Rescale by a distance, as the toolbar starts it: a line dragged on the map, then the dialog that asks its length. */
	private UIDialog rescaleByDistance(int pStartX, int pStartY, int pEndX, int pEndY) throws Exception {
		// rescale puts the panel into distance mode in metres. Press and drag run on the EDT, but
		// the release is posted because it opens the UIRescale dialog.
		onEDT(() -> {
			mTool.mMapPanel.rescale(Consts.DISTANCE_STRING, Consts.METERS_STRING, true);
			mouse(MouseEvent.MOUSE_PRESSED, pStartX, pStartY, MouseEvent.BUTTON1);
			mouse(MouseEvent.MOUSE_DRAGGED, pEndX, pEndY, MouseEvent.BUTTON1);
		});
		SwingUtilities.invokeLater(() -> mouse(MouseEvent.MOUSE_RELEASED, pEndX, pEndY, MouseEvent.BUTTON1));
		return waitForDialog(UIRescale.class);
	}

	/** The map is not rescaled from an empty field. */
	@Test
	void rescaleWithAnEmptyFieldIsRefused() throws Exception {
		UIDialog lDialog = rescaleByDistance(100, 100, 400, 500);
		onEDT(() -> button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick());
		JOptionPane lError = optionPane();
		assertEquals(Messages.getString("Rescale.AreaOrDistance.EmptyFieldErrorMessage"), lError.getMessage());
		onEDT(() -> lError.setValue(JOptionPane.OK_OPTION));
		// Waits until the error pane has closed and the rescale dialog is still showing. Cancel
		// must then leave pixels per metre at its default.
		waitFor(() -> lDialog.isShowing() && !lError.isShowing() ? lDialog : null);
		onEDT(() -> button(lDialog, JButton.class, UIDialog.CANCEL_BUTTON_STRING).doClick());
		assertEquals(ETDeploymentMapPanel.DEFAULT_PIXELS_PER_METER, DeploymentSettingsDB.getInstance().getPixelsPerMeter());
	}

	@Test
	void typedDistanceRescalesTheMapAndTheMeasureShowsDistances() throws Exception {
		// a line 240 across and 320 down is 400 pixels: 8 metres make 50 pixels per metre
		UIDialog lDialog = rescaleByDistance(100, 50, 340, 370);
		onEDT(() -> {
			find(lDialog, ETDoubleTextField.class).get(0).setText("8");
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		waitFor(() -> lDialog.isShowing() ? null : lDialog);
		assertEquals(50.0, DeploymentSettingsDB.getInstance().getPixelsPerMeter());

		// toolbar Rescale, Measure a distance in metres: a line of 100 pixels is 2 metres
		SwingUtilities.invokeLater(() -> mTool.mButtonRescale.doClick());
		UIDialog lChoice = waitForDialog(UIRescale.class);
		onEDT(() -> {
			// Chooses Measure, then Distance, then Meters, and confirms.
			button(lChoice, JRadioButton.class, Messages.getString("Rescale.MeasureRadioButtonName")).doClick();
			button(lChoice, JRadioButton.class, Consts.DISTANCE_STRING).doClick();
			button(lChoice, JRadioButton.class, Consts.METERS_STRING).doClick();
			button(lChoice, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		waitFor(() -> lChoice.isShowing() ? null : lChoice);
		onEDT(() -> {
			// A drag 60 across and 80 down is 100 pixels long, which is 100 / 50 = 2.0 metres at
			// the new scale.
			mouse(MouseEvent.MOUSE_PRESSED, 100, 50, MouseEvent.BUTTON1);
			mouse(MouseEvent.MOUSE_DRAGGED, 160, 130, MouseEvent.BUTTON1);
		});
		SwingUtilities.invokeLater(() -> mouse(MouseEvent.MOUSE_RELEASED, 160, 130, MouseEvent.BUTTON1));
		JOptionPane lMeasure = optionPane();
		assertEquals("2.0 " + Consts.METERS_STRING, lMeasure.getMessage());
		onEDT(() -> lMeasure.setValue(JOptionPane.OK_OPTION));
	}

	/** The last free port of the virtual switch is taken while the dialog is open. */
	@Test
	void addingAPsToAFullVirtualSwitchDoesNotThrow() throws Exception {
		// Two virtual switches, each with four radios where only radio 1 is on band G with 24 and
		// the rest are disabled. Ports 1–2 map to virtual switch 1 and ports 3–4 to virtual switch
		// 2.
		Hashtable<Integer, Hashtable<Integer, RadioDBObj>> lVirtualSwitches = new Hashtable<Integer, Hashtable<Integer, RadioDBObj>>();
		Hashtable<Integer, Integer> lPorts = new Hashtable<Integer, Integer>();
		for (int lVirtualSwitch = 1; lVirtualSwitch <= 2; lVirtualSwitch++) {
			Hashtable<Integer, RadioDBObj> lRadios = new Hashtable<Integer, RadioDBObj>();
			for (int lRadio = 1; lRadio <= 4; lRadio++)
				lRadios.put(lRadio, new RadioDBObj(lRadio, lRadio == 1 ? Consts.BAND_G_STRING : Consts.DISABLE_STRING, 1, lRadio == 1 ? 24 : 1, Consts.COVER_DEFAULT_COLOR));
			lVirtualSwitches.put(lVirtualSwitch, lRadios);
			lPorts.put(lVirtualSwitch * 2 - 1, lVirtualSwitch);
			lPorts.put(lVirtualSwitch * 2, lVirtualSwitch);
		}
		SwitchDBObj lSwitch = new SwitchDBObj("", "Hall000000001", 4, 2, false, lVirtualSwitches, lPorts, 60, 60);
		// Takes a port before the window is built, so that only the last free one is left for the
		// dialog.
		lSwitch.addAP(1);
		DeploymentSettingsDB.getInstance().addSwitch(lSwitch);
		DeploymentSettingsDB.getInstance().selfCheck();
		JDesktopPane lDesktop = field(ExtricomToolMainMenuFrame.class, mFrame, "mDesktopPane");
		// Builds a window directly from a save component over the DB. It replaces the one opened
		// by importMap and draws the switch added above.
		onEDT(() -> mTool = new ETSelsaLia(lDesktop, new DeploymentSaveComponent(new ImageIcon(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB)), DeploymentSettingsDB.getInstance(), "1")));
		chooseCovers();
		assertEquals(Set.of(mTool.mSwitchList.get(lSwitch.getName()).getAP(1)), coveredAPs(mTool.mBlanketList));
		int lShapes = mTool.mShapeList.size();

		// An exception thrown by addAPs on the EDT would not reach the test thread, so the future
		// carries either the normal return or the RuntimeException to lAdded.get.
		CompletableFuture<Boolean> lAdded = new CompletableFuture<Boolean>();
		SwingUtilities.invokeLater(() -> {
			try {
				mTool.addAPs(lSwitch.getName());
				lAdded.complete(true);
			} catch (RuntimeException e) {
				lAdded.completeExceptionally(e);
			}
		});
		UIDialog lDialog = waitForDialog(UIAddAPPanel.class);
		onEDT(() -> {
			find(lDialog, JTable.class).get(0).setRowSelectionInterval(0, 0);
			// Takes the last free port after a row is selected but before OK, so OK runs against a
			// switch that is already full.
			lSwitch.addAP(1);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		assertTrue(lAdded.get(10, TimeUnit.SECONDS));
		// The shape count is unchanged, so no AP was drawn for the port that was already taken.
		assertEquals(lShapes, mTool.mShapeList.size());
	}

	/** Covers of an AP or a switch removed while covers are hidden don't come back. */
	@Test
	void coversOfRemovedAPsAndSwitchesDontComeBack() throws Exception {
		DeploymentSwitchComponent lHall = addSwitchWithAPs("Hall", 2);
		DeploymentSwitchComponent lYard = addSwitchWithAPs("Yard", 1);
		chooseCovers();
		// Two clicks show and then hide the covers, so the disable and remove that follow happen
		// while covers are hidden.
		onEDT(() -> mTool.mButtonColorChoose.doClick());
		onEDT(() -> mTool.mButtonColorChoose.doClick());

		disableByPopup(lHall.getAP(1));
		onEDT(() -> mTool.mButtonColorChoose.doClick());
		onEDT(() -> {
			assertEquals(Set.of(lHall.getAP(2), lYard.getAP(1)), coveredAPs(mTool.mMapPanel.mBlanketsList));
			mTool.mButtonColorChoose.doClick();
			// A right click at the switch's centre opens the switch popup, whose Remove item is
			// then posted.
			mouse(MouseEvent.MOUSE_CLICKED, lHall.getCenterX(), lHall.getCenterY(), MouseEvent.BUTTON3);
		});
		SwingUtilities.invokeLater(() -> mTool.mMapPanel.mSwitchRemoveMenuItem.doClick());
		answerYes();
		onEDT(() -> mTool.mButtonColorChoose.doClick());
		onEDT(() -> {
			assertEquals(Set.of(lYard.getAP(1)), coveredAPs(mTool.mMapPanel.mBlanketsList));
		});
	}

	/** A switch added through the switch dialog (radio 1 on band G), with pAPs APs added through the add APs dialog. */
	private DeploymentSwitchComponent addSwitchWithAPs(String pName, int pAPs) throws Exception {
		SwingUtilities.invokeLater(() -> mTool.addSwitch());
		UIDialog lSwitchDialog = waitForDialog(UISetSwitchPanel.class);
		onEDT(() -> {
			find(lSwitchDialog, ETTextField.class).get(0).setText(pName);
			// Sets the combo at index 4 to band G, which the helper's comment gives as radio 1's
			// band.
			find(lSwitchDialog, JComboBox.class).get(4).setSelectedItem(Consts.BAND_G_STRING);
			button(lSwitchDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		DeploymentSwitchComponent lSwitch = waitFor(() -> {
			// Only the first pName.length() characters of the stored name are compared, because
			// the stored name can be longer than the typed one (the full-switch test uses
			// "Hall000000001").
			for (DeploymentSwitchComponent lShape : mTool.mSwitchList.values())
				if (pName.equals(lShape.getSwitchSettings().getName().substring(0, pName.length())))
					return lShape;
			return null;
		});
		if (pAPs > 0) {
			SwingUtilities.invokeLater(() -> mTool.addAPs(lSwitch.getName()));
			UIDialog lAPsDialog = waitForDialog(UIAddAPPanel.class);
			onEDT(() -> {
				// The first combo of the add APs dialog takes the AP count as a string.
				find(lAPsDialog, JComboBox.class).get(0).setSelectedItem(Integer.toString(pAPs));
				button(lAPsDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
			});
			// Waits until the switch has pAPs connected ports and the dialog has closed.
			waitFor(() -> lSwitch.getSwitchSettings().getNumberOfConnectedPorts() == pAPs && !lAPsDialog.isShowing() ? lSwitch : null);
		}
		return lSwitch;
	}

	/** Toolbar covers button: every cover of every switch chosen. */
	private void chooseCovers() throws Exception {
		SwingUtilities.invokeLater(() -> mTool.mButtonBlanket.doClick());
		UIDialog lDialog = waitForDialog(UICoverageSwitchChannelSelection.class);
		onEDT(() -> {
			// The select-all button has no name, so it is found by its tooltip.
			for (JButton lButton : find(lDialog, JButton.class))
				if (Messages.getString("ChooseFromListPanel.ToolTip.SelectAllButtonToolTip").equals(lButton.getToolTipText()))
					lButton.doClick();
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		// Waits until the dialog has closed and the tool's cover list is non-null.
		waitFor(() -> lDialog.isShowing() ? null : mTool.mBlanketList);
	}

	/** Right click on the AP, Disable from its popup, Yes. */
	private void disableByPopup(APComponent pAP) throws Exception {
		onEDT(() -> mouse(MouseEvent.MOUSE_CLICKED, pAP.getCenterX(), pAP.getCenterY(), MouseEvent.BUTTON3));
		SwingUtilities.invokeLater(() -> mTool.mMapPanel.mAPDisableMenuItem.doClick());
		answerYes();
	}

	private void answerYes() throws Exception {
		JOptionPane lQuestion = optionPane();
		onEDT(() -> lQuestion.setValue(JOptionPane.YES_OPTION));
		// Waits until the question pane has closed before the caller goes on.
		waitFor(() -> lQuestion.isShowing() ? null : lQuestion);
	}

	/** Picks the first row and the map type, then presses pButton. */
	private void spectrum(UIDialog pDialog, String pMapType, String pButton) throws Exception {
		onEDT(() -> {
			find(pDialog, JTable.class).get(0).setRowSelectionInterval(0, 0);
			button(pDialog, JRadioButton.class, pMapType).doClick();
			button(pDialog, JButton.class, pButton).doClick();
		});
	}

	/**
	 * A set ignores the order of the covers and any AP that appears more than once.
	 */
	private static Set<APComponent> coveredAPs(List<CoverageComponent> pCovers) {
		Set<APComponent> lAPs = new HashSet<APComponent>();
		for (CoverageComponent lCover : pCovers)
			lAPs.add(lCover.getAPComponent());
		return lAPs;
	}

	private int spectrumPixel(int pX, int pY) {
		// Reads the colour of the picture's private spectrum image at the given point.
		return this.<BufferedImage>picture("mSpectrumBufferedImage").getRGB(pX, pY);
	}

	/**
	 * Reads the named private field of the map's ScrollablePicture through Gui.field. Any failure
	 * is rethrown as an AssertionError, so callers inside lambdas need no checked exception.
	 */
	private <T> T picture(String pName) {
		try {
			return field(utils.ui.ScrollablePicture.class, mTool.mMapPanel.mPicture, pName);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static UIDialog waitForDialog(Class<?> pPanelClass) throws Exception {
		// Returns the first showing UIDialog whose panel is an instance of pPanelClass, polling
		// until one appears.
		return waitFor(() -> showing(UIDialog.class, d -> pPanelClass.isInstance(d.getPanel())));
	}

	private javax.swing.JMenuItem frameMenu(String pKey) {
		// Menu items are found by their localized text, looked up from the message key.
		return menuItem(mFrame.getJMenuBar(), Messages.getString(pKey));
	}

	/** A mouse event on the map picture, as its listeners get it. */
	private void mouse(int pId, int pX, int pY, int pButton) {
		utils.ui.ScrollablePicture lPicture = mTool.mMapPanel.mPicture;
		// The modifier mask follows the button. The event has a click count of 1 and popupTrigger
		// set to false.
		int lMask = pButton == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		lPicture.dispatchEvent(new MouseEvent(lPicture, pId, System.currentTimeMillis(), lMask, pX, pY, 1, false, pButton));
	}
}
