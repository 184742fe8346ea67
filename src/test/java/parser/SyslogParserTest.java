/*
 * Checks the singleton syslog parser end to end over real UDP on loopback. The parser is pointed
 * at a free port and given a 12-port switch, and an observer queues every message it hands over.
 * Lines from a stub file are sent from a socket bound to the switch's address, and each typed
 * message and its values are checked. Datagrams that are cut short, or that come from another
 * address, must produce nothing and must not stop the listening thread. Teardown stops the parser
 * and waits for it to disconnect, then checks that no message was left queued.
 */
package parser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import parser.syslogMessages.SyslogAPSlotStatus;
import parser.syslogMessages.SyslogAssociation;
import parser.syslogMessages.SyslogDisassociation;
import parser.syslogMessages.SyslogEAPDActivePerChannel;
import parser.syslogMessages.SyslogRSSI;
import parser.syslogMessages.SyslogSelectedWinners;
import parser.syslogMessages.SyslogStationData;
import testutil.Gui;

class SyslogParserTest {

	/**
	 * The observer fills this queue on the parser's thread and send drains it, one message per
	 * sent line, so anything left at the end is an extra message.
	 */
	private final BlockingQueue<Object> mReceived = new LinkedBlockingQueue<Object>();
	/**
	 * Set once at the start of the test, before datagram builds any packet, because every packet
	 * is addressed to this port.
	 */
	private int mPort;

	@Test
	void handsTheSwitchLinesToTheObserverAndDropsOtherSenders() throws Exception {
		// the parser binds the port of ETProperties.txt (514): point it at a free one
		mPort = Gui.freeSyslogPort();
		// set up as ETVerificationMapPanel.listenToSwitch() does, for a 12-port switch at 127.0.0.1
		SyslogParser lParser = SyslogParser.getInstance("127.0.0.1");
		lParser.setMaxSwitchPorts(12);
		lParser.addObserver((pObservable, pMessage) -> mReceived.add(pMessage));
		// Waits at most 500 × 10 ms = 5 s for the parser to report it is connected, so the first
		// datagram is not sent before anything listens.
		for (int i = 0; i < 500 && !lParser.isSwitchStillConnected(); i++)
			Thread.sleep(10);
		List<String> lLines = Files.readAllLines(Path.of("stubs/switch-syslog.txt"));
		try (DatagramSocket lSwitch = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
				DatagramSocket lOther = new DatagramSocket(new InetSocketAddress("127.0.0.2", 0))) {
			// The first line yields one Boolean per switch port, so the expected array has 12
			// entries to match setMaxSwitchPorts(12).
			assertArrayEquals(new Boolean[] {true, false, true, true, false, false, false, false, false, false, false, false},
					(Boolean[])assertInstanceOf(SyslogEAPDActivePerChannel.class, send(lSwitch, lLines.get(0))).getValues().get(SyslogEAPDActivePerChannel.APS_ARE_ON_VALUE));
			SyslogAssociation lAssociation = assertInstanceOf(SyslogAssociation.class, send(lSwitch, lLines.get(1)));
			assertEquals(1, lAssociation.getChannelNumber());
			assertEquals(Map.of("00:11:22:33:44:55", 5, "00:11:22:33:44:66", 6), lAssociation.getStationsAssociationData());
			assertEquals(Map.of(811, "00:11:22:33:44:55", 812, 5, 813, 240L, 814, 120L, 815, 68000L, 816, 34000L),
					assertInstanceOf(SyslogStationData.class, send(lSwitch, lLines.get(2))).getValues());
			assertEquals(Map.of(611, 3, 612, 1, 613, 300L, 614, 100L, 615, 40000L, 616, 20000L, 621, false),
					assertInstanceOf(SyslogAPSlotStatus.class, send(lSwitch, lLines.get(3))).getValues());
			SyslogRSSI lRSSI = assertInstanceOf(SyslogRSSI.class, send(lSwitch, lLines.get(4)));
			assertEquals(1, lRSSI.getChannelNumber());
			assertEquals(List.of(Map.of(411, 3, 412, 5, 413, 40), Map.of(411, 4, 412, 5, 413, 28)), lRSSI.getAllRSSIPartMessages());
			SyslogSelectedWinners lWinners = assertInstanceOf(SyslogSelectedWinners.class, send(lSwitch, lLines.get(5)));
			assertEquals(1, lWinners.getRadioNumber());
			assertEquals(Map.of(5, 3), lWinners.getValues());
			SyslogDisassociation lDisassociation = assertInstanceOf(SyslogDisassociation.class, send(lSwitch, lLines.get(6)));
			assertEquals("00:11:22:33:44:66 6 1", lDisassociation.getMACAddress() + " " + lDisassociation.getDeviceNumber() + " " + lDisassociation.getChannelNumber());
			// a 12-token AP/SLOT line is a history line, it must not end the listening thread
			assertEquals(Map.of(611, 4, 612, 2, 617, 500L, 618, 480, 619, 1, 620, 520L, 621, true),
					assertInstanceOf(SyslogAPSlotStatus.class, send(lSwitch, "sw1 eapd:AP/SLOT 3/1: 500 480 1 520 0 0 0 0 0")).getValues());
			// a station data line cut short is dropped, it must not end the listening thread
			lSwitch.send(datagram("sw1 eapd:STA#5: mac"));
			// This poll shows the short line gave nothing: had it produced a message, poll would
			// return that one first and assertInstanceOf would fail.
			assertInstanceOf(SyslogSelectedWinners.class, send(lSwitch, lLines.get(5)));
			// a datagram from another address is dropped: the next one handed over is the switch's
			lOther.send(datagram(lLines.get(4)));
			// Same check for the foreign sender: a message from lOther would be dequeued here
			// instead of the winners line.
			assertInstanceOf(SyslogSelectedWinners.class, send(lSwitch, lLines.get(5)));
		}
		finally {
			// The empty datagram sent after the stop request gives a receive that is blocked on
			// the port something to return, so the thread can see the stop.
			lParser.stopSyslog();
			try (DatagramSocket lWake = new DatagramSocket()) {
				lWake.send(datagram(""));
			}
			// Waits up to 5 s for the listening thread to report it is disconnected.
			for (int i = 0; i < 500 && lParser.isSwitchStillConnected(); i++)
				Thread.sleep(10);
		}
		assertFalse(lParser.isSwitchStillConnected());
		// Each expected message was taken by a send poll, so an empty queue means no line produced
		// a second message.
		assertTrue(mReceived.isEmpty());
	}

	private DatagramPacket datagram(String pLine) throws Exception {
		byte[] lBytes = pLine.getBytes();
		return new DatagramPacket(lBytes, lBytes.length, InetAddress.getByName("127.0.0.1"), mPort);
	}

	/**
	 * Sends one line and waits up to 5 s for the next observed message. On timeout it returns
	 * null, which then fails the caller's assertInstanceOf.
	 */
	private Object send(DatagramSocket pSender, String pLine) throws Exception {
		pSender.send(datagram(pLine));
		return mReceived.poll(5, TimeUnit.SECONDS);
	}
}
