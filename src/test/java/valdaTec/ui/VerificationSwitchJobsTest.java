package valdaTec.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testutil.Gui.button;
import static testutil.Gui.field;
import static testutil.Gui.find;
import static testutil.Gui.onEDT;
import static testutil.Gui.optionPane;
import static testutil.Gui.showing;
import static testutil.Gui.waitFor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import parser.SyslogParser;
import selsaLia.ui.ETDeploymentMapPanel;
import selsaLia.ui.ETSelsaLia;
import settings.logic.VerificationSettingsDB;
import utils.Consts;
import utils.Messages;
import utils.ui.ETNumberTextField;
import utils.ui.ScrollablePicture;
import utils.ui.ShapeComponent;
import utils.ui.UIDialog;
import valdaTec.logic.VerificationSaveComponent;
import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;
import welteLor.logic.APComponent;
import welteLor.logic.DeploymentSwitchComponent;
import welteLor.logic.StationComponent;
import welteLor.ui.UISetSwitchPanel;
import testutil.Gui;

/**
 * The switch popup of the verification map: Edit gives the switch its IP; Listen takes the switch's
 * syslog datagrams (stubs/switch-syslog.txt) into the map until Stop listen.
 */
class VerificationSwitchJobsTest {

	/**
	 * The switch serial, which is also its key in the settings and in the tool's switch list.
	 */
	private static final String SWITCH = "S1000000001";
	private static final String MAC = "00:11:22:33:44:55";

	private JFrame mFrame;
	private ETValdaTec mTool;
	private DeploymentSwitchComponent mSwitch;
	/**
	 * Set by freeSyslogPort in the listen tests; send aims every datagram at it.
	 */
	private int mPort;

	/** A verification project (white map) with a 4-port switch at 127.0.0.1, radio 1 on band G, and a known station, imported as the main menu does. */
	@BeforeEach
	void importProject() throws Exception {
		Hashtable<Integer, RadioDBObj> lRadios = new Hashtable<Integer, RadioDBObj>();
		// Only radio 1 is on band G, with 24F where the disabled radios get 1F.
		for (int lRadio = 1; lRadio <= 4; lRadio++)
			lRadios.put(lRadio, new RadioDBObj(lRadio, lRadio == 1 ? Consts.BAND_G_STRING : Consts.DISABLE_STRING, 6, lRadio == 1 ? 24F : 1F, Consts.COVER_DEFAULT_COLOR));
		SwitchDBObj lSwitch = new SwitchDBObj("00:00:00:00:00:10", SWITCH, 4, false, lRadios, 300, 200);
		lSwitch.setIPAddressPart1(127);
		lSwitch.setIPAddressPart4(1);
		VerificationSettingsDB.getInstance().selfCheck();
		// The list is emptied so this switch is the only one, which the edit test checks with a
		// size of 1.
		VerificationSettingsDB.getInstance().getSwitchDBList().clear();
		VerificationSettingsDB.getInstance().addSwitch(lSwitch);
		VerificationSettingsDB.getInstance().setLastTrasmissionAboutStation(MAC);
		BufferedImage lMap = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D lGraphics = lMap.createGraphics();
		// A plain white map lets colourNear find the association line colours without other pixels
		// getting in the way.
		lGraphics.setColor(Color.WHITE);
		lGraphics.fillRect(0, 0, 600, 400);
		VerificationSaveComponent lProject = new VerificationSaveComponent(new ImageIcon(lMap), VerificationSettingsDB.getInstance(), "1");
		VerificationSettingsDB.getInstance().setSettings(lProject.getVerificationSettingsDB());
		VerificationSettingsDB.getInstance().selfCheck();
		VerificationSettingsDB.getInstance().clearAssociatedStationsLists();
		onEDT(() -> {
			mFrame = new JFrame();
			JDesktopPane lDesktopPane = new JDesktopPane();
			mFrame.add(lDesktopPane);
			mFrame.setSize(1000, 750);
			// The frame is shown, so the popups and dialogs opened from the tool are showing and
			// can be found.
			mFrame.setVisible(true);
			mTool = new ETValdaTec(lDesktopPane, lProject);
		});
		// The switch component is looked up by serial in the tool's mSwitchList, declared in
		// ETSelsaLia.
		mSwitch = this.<Hashtable<String, DeploymentSwitchComponent>>get(ETSelsaLia.class, mTool, "mSwitchList").get(SWITCH);
	}

	@AfterEach
	void closeFrame() throws Exception {
		// Disposing the frame after each test keeps its windows out of the next test's window
		// searches.
		onEDT(() -> mFrame.dispose());
	}

	@Test
	void editGivesTheSwitchItsIPAndKeepsItsKey() throws Exception {
		// The settings object is kept from before the edit, so the check below shows it is updated
		// in place.
		SwitchDBObj lSettings = mSwitch.getSwitchSettings();
		CompletableFuture<Boolean> lEdited = new CompletableFuture<Boolean>();
		JMenuItem lEdit = switchPopupItem("SwitchPopupMenu.Edit");
		// doClick does not return while the edit dialog is open, so it runs later on the event
		// thread and lEdited completes when it does.
		SwingUtilities.invokeLater(() -> {
			lEdit.doClick();
			lEdited.complete(true);
		});
		UIDialog lDialog = waitFor(() -> showing(UIDialog.class, d -> d.getPanel() instanceof UISetSwitchPanel));
		onEDT(() -> {
			// The four number fields, in order, are the IP octets, which give 10.1.2.3.
			List<ETNumberTextField> lIP = find(lDialog, ETNumberTextField.class);
			lIP.get(0).setText("10");
			lIP.get(1).setText("1");
			lIP.get(2).setText("2");
			lIP.get(3).setText("3");
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		lEdited.get(10, TimeUnit.SECONDS);

		assertEquals("10.1.2.3", lSettings.getIP());
		// The same object stays under the same key, no second entry is added, and the map keeps
		// the same switch component.
		assertSame(lSettings, VerificationSettingsDB.getInstance().getSwitchDBList().get(SWITCH));
		assertEquals(1, VerificationSettingsDB.getInstance().getSwitchDBList().size());
		assertSame(mSwitch, this.<Hashtable<String, DeploymentSwitchComponent>>get(ETSelsaLia.class, mTool, "mSwitchList").get(SWITCH));
	}

	@Test
	void listenedSwitchsDatagramsShowOnTheMapUntilStopListen() throws Exception {
		// the parser binds the port of ETProperties.txt (514): point it at a free one
		mPort = Gui.freeSyslogPort();
		// The map panel is declared in ETSelsaLia as an ETDeploymentMapPanel; here it is the
		// verification subclass, which holds the parser.
		ETVerificationMapPanel lPanel = get(ETSelsaLia.class, mTool, "mMapPanel");
		JMenuItem lListen = switchPopupItem("SwitchPopupMenu.Listen");
		onEDT(() -> lListen.doClick());
		// The parser is taken right after Listen so that it can still be polled after Stop listen
		// clears it from the panel.
		SyslogParser lParser = lPanel.getSyslogParser();
		// Listening has started once the parser reports the switch connected.
		waitFor(() -> lParser.isSwitchStillConnected() ? true : null);
		assertSame(mSwitch, mTool.getLiveSwitch());

		// the station is asked for by MAC before the switch associates it
		SwingUtilities.invokeLater(() -> mTool.selectMACAddresses());
		// The dialog is found through its panel type, which keeps it apart from other UIDialogs.
		UIDialog lDialog = waitFor(() -> showing(UIDialog.class, d -> d.getPanel() instanceof UISelectStationsPanel));
		onEDT(() -> {
			find(lDialog, JCheckBox.class).get(0).doClick();
			find(lDialog, JTextField.class).get(0).setText(MAC);
			button(lDialog, JButton.class, UIDialog.OK_BUTTON_STRING).doClick();
		});
		// The dialog has closed once OK has taken the typed MAC.
		waitFor(() -> lDialog.isShowing() ? null : true);

		List<String> lLines = Files.readAllLines(Path.of("stubs/switch-syslog.txt"));
		try (DatagramSocket lSender = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0))) {
			// each line is sent once the one before it shows
			send(lSender, lLines.get(0), () -> shapes().contains(mSwitch.getAP(4)));
			// After the first line APs 1, 3 and 4 are drawn and AP 2 is not, and AP 2 is the only
			// one disabled.
			assertTrue(shapes().contains(mSwitch.getAP(1)) && shapes().contains(mSwitch.getAP(3)) && !shapes().contains(mSwitch.getAP(2)));
			assertTrue(mSwitch.getAP(1).isEnabled() && !mSwitch.getAP(2).isEnabled() && mSwitch.getAP(3).isEnabled() && mSwitch.getAP(4).isEnabled());
			send(lSender, lLines.get(1), () -> shapes().contains(mSwitch.getStation(MAC)));
			StationComponent lStation = mSwitch.getStation(MAC);
			assertTrue(lStation.getStationSettings().isAssociated());
			// The private Long counter is unboxed for the comparison with 240.
			send(lSender, lLines.get(2), () -> this.<Long>get(StationComponent.class, lStation, "mTotalPacketsDownloaded") == 240);
			assertEquals(34000, lStation.getStationSettings().getLastUploadedBytes());
			send(lSender, lLines.get(3), () -> this.<Long>get(APComponent.class, mSwitch.getAP(3), "mTotalPacketsDownloaded") == 300);
			send(lSender, lLines.get(4), () -> lStation.getLastHeardRSSis().size() == 2);
			// For radio 1 the last RSSI maps AP 3 to 40 and AP 4 to 28.
			assertEquals(Map.of(3, 40, 4, 28), lStation.getStationSettings().getLastRSSI().get(1));
			send(lSender, lLines.get(5), () -> mSwitch.getStationWinnerAP(MAC) == mSwitch.getAP(3));
			// The seventh line concerns another station, ...:66, which has to end up not
			// associated.
			send(lSender, lLines.get(6), () -> !mSwitch.getStation("00:11:22:33:44:66").getStationSettings().isAssociated());

			// away from the icons: the winner AP's line (black arcs) and the other AP's RSSI line (teal dashes)
			onEDT(() -> lStation.moveTo(450, 300));
			BufferedImage lShown = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
			// The map is painted into an off-screen image of the map's size so pixel colours can
			// be checked.
			onEDT(() -> ((ScrollablePicture)get(ETDeploymentMapPanel.class, lPanel, "mPicture")).paint(lShown.createGraphics()));
			// The winner AP is 3, so its line has the winner colour, while AP 4's line has the
			// uplink colour.
			assertTrue(colourNear(lShown, lStation.getCenter(), mSwitch.getAP(3).getCenter(), Consts.STATION_TO_WINNER_AP_ASSOCIATION_COLOR));
			assertTrue(colourNear(lShown, lStation.getCenter(), mSwitch.getAP(4).getCenter(), Consts.STATION_TO_UPLINK_AP_ASSOCIATION_COLOR));

			JMenuItem lStop = switchPopupItem("SwitchPopupMenu.StopListen");
			// Stop listen ends with a message pane that blocks doClick, so the click runs later on
			// the event thread and the pane is answered below.
			SwingUtilities.invokeLater(() -> lStop.doClick());
			// the switch goes on sending a datagram a second while the parser stops
			for (int lTry = 0; lTry < 50 && lParser.isSwitchStillConnected(); lTry++) {
				lSender.send(new DatagramPacket(new byte[0], 0, InetAddress.getByName("127.0.0.1"), mPort));
				Thread.sleep(100);
			}
		}
		JOptionPane lMessage = optionPane();
		assertEquals(Messages.getString("SyslogParser.ClosedConnectionSuccessfully"), lMessage.getMessage());
		onEDT(() -> lMessage.setValue(JOptionPane.OK_OPTION));
		// After stopping there is no live switch, the panel has no parser, and no station is left
		// among the shapes.
		assertNull(mTool.getLiveSwitch());
		assertNull(lPanel.getSyslogParser());
		assertFalse(shapes().stream().anyMatch(s -> s instanceof StationComponent));
		// Each thread named SyslogParser gets up to 5 s to end before the check that none remains.
		for (Thread lThread : Thread.getAllStackTraces().keySet())
			if ("SyslogParser".equals(lThread.getName()))
				lThread.join(5000);
		assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "SyslogParser".equals(t.getName())));
	}

	@Test
	void listenRightAfterStopListenTakesTheSwitchsDatagramsAgain() throws Exception {
		mPort = Gui.freeSyslogPort();
		ETVerificationMapPanel lPanel = get(ETSelsaLia.class, mTool, "mMapPanel");
		JMenuItem lListen = switchPopupItem("SwitchPopupMenu.Listen");
		onEDT(() -> lListen.doClick());
		// The parser must report the switch connected before it is stopped, as a user would see.
		waitFor(() -> lPanel.getSyslogParser().isSwitchStillConnected() ? true : null);
		JMenuItem lStop = switchPopupItem("SwitchPopupMenu.StopListen");
		SwingUtilities.invokeLater(() -> lStop.doClick());
		JOptionPane lMessage = optionPane();
		onEDT(() -> lMessage.setValue(JOptionPane.OK_OPTION));

		// A fresh right click is needed because the earlier popup has closed; switchPopupItem also
		// checks Listen is enabled again.
		JMenuItem lListenAgain = switchPopupItem("SwitchPopupMenu.Listen");
		onEDT(() -> lListenAgain.doClick());
		try (DatagramSocket lSender = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0))) {
			// The first line showing AP 4 again proves the new parser takes datagrams.
			send(lSender, Files.readAllLines(Path.of("stubs/switch-syslog.txt")).get(0), () -> shapes().contains(mSwitch.getAP(4)));
		}
		finally {
			// Listening is stopped even when the send or the wait fails, so the listener does not
			// outlive the test.
			onEDT(() -> lPanel.stopListenToSwitch(false));
		}
	}

	/** Right-clicks the switch on the map and gives back the item pKey of the popup that shows. */
	private JMenuItem switchPopupItem(String pKey) throws Exception {
		ETDeploymentMapPanel lPanel = get(ETSelsaLia.class, mTool, "mMapPanel");
		ScrollablePicture lPicture = get(ETDeploymentMapPanel.class, lPanel, "mPicture");
		// A right-button click at the switch's centre, with the button 3 mask, opens the switch
		// popup.
		onEDT(() -> lPicture.dispatchEvent(new MouseEvent(lPicture, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
				mSwitch.getCenterX(), mSwitch.getCenterY(), 1, false, MouseEvent.BUTTON3)));
		JPopupMenu lMenu = get(ETDeploymentMapPanel.class, lPanel, "mSwitchPopupMenu");
		// The item is matched by its bundle text, once the popup is showing.
		JMenuItem lItem = waitFor(() -> lMenu.isShowing() ? button(lMenu, JMenuItem.class, Messages.getString(pKey)) : null);
		// An item that is disabled would not act when clicked, so the test stops here.
		assertTrue(lItem.isEnabled());
		return lItem;
	}

	/** Sends pLine to the tool's syslog port as the switch does, and waits until pShown. */
	private void send(DatagramSocket pSender, String pLine, BooleanSupplier pShown) throws Exception {
		byte[] lBytes = pLine.getBytes();
		// The datagram carries the line's bytes in the platform's default charset.
		pSender.send(new DatagramPacket(lBytes, lBytes.length, InetAddress.getByName("127.0.0.1"), mPort));
		// waitFor asks pShown on the event thread every 100 ms, for up to 10 s.
		waitFor(() -> pShown.getAsBoolean() ? true : null);
	}

	/** Whether pColour is painted within 20 pixels of the middle of the line from pFrom to pTo. */
	private static boolean colourNear(BufferedImage pImage, Point pFrom, Point pTo, Color pColour) {
		// The middle of the line is searched in a 41 by 41 square; from (100, 100) to (300, 200)
		// it is (200, 150), so x runs 180 to 220 and y 130 to 170.
		int lX = (pFrom.x + pTo.x) / 2, lY = (pFrom.y + pTo.y) / 2;
		for (int lDX = -20; lDX <= 20; lDX++)
			for (int lDY = -20; lDY <= 20; lDY++)
				if (pImage.getRGB(lX + lDX, lY + lDY) == pColour.getRGB())
					return true;
		return false;
	}

	private Vector<ShapeComponent> shapes() {
		return get(ETSelsaLia.class, mTool, "mShapeList");
	}

	/**
	 * Checked exceptions become AssertionError so that the suppliers and lambdas above can call
	 * get.
	 */
	private <T> T get(Class<?> pClass, Object pObject, String pName) {
		try {
			return field(pClass, pObject, pName);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
