// A stand-in for the WLAN switch: it plays the switch's syslog to the Verification tool.
// Run from the project's root: java stubs/SwitchStandIn.java LINES_FILE [PORT]
// Sends each line of LINES_FILE as one UDP datagram from 127.0.0.1 to 127.0.0.1:PORT, one line a
// second, and starts over at the end, until stopped. PORT defaults to the port in
// ./ETProperties.txt, else 514.

import java.io.FileReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

public class SwitchStandIn {

	public static void main(String[] pArgs) throws Exception {
		if (pArgs.length < 1) {
			System.err.println("usage: java stubs/SwitchStandIn.java LINES_FILE [PORT]");
			System.exit(2);
		}
		List<String> lLines = Files.readAllLines(Path.of(pArgs[0]));
		int lPort = 514;
		if (pArgs.length > 1) {
			lPort = Integer.parseInt(pArgs[1]);
		}
		else if (Files.exists(Path.of("ETProperties.txt"))) {
			Properties lProperties = new Properties();
			try (FileReader lReader = new FileReader("ETProperties.txt")) {
				lProperties.load(lReader);
			}
			try {
				lPort = Integer.parseInt(lProperties.getProperty("port", "514").trim());
			}
			catch (NumberFormatException e) {
				// like the tool, a port that is not a number means 514
			}
		}
		InetAddress lLoopback = InetAddress.getByName("127.0.0.1");
		try (DatagramSocket lSocket = new DatagramSocket(0, lLoopback)) {
			System.out.println("sending " + pArgs[0] + " to 127.0.0.1:" + lPort + ", Ctrl+C stops");
			while (!lLines.isEmpty()) {
				for (String lLine : lLines) {
					byte[] lBytes = lLine.getBytes();
					lSocket.send(new DatagramPacket(lBytes, lBytes.length, lLoopback, lPort));
					System.out.println(lLine);
					Thread.sleep(1000);
				}
			}
		}
	}
}
