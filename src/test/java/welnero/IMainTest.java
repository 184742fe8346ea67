/*
 * Runs IMain.main with standard output captured in a buffer and checks the exact printed text.
 */
package welnero;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class IMainTest {

	@Test
	void eachSingletonKeepsItsOwnNumber() {
		PrintStream lOut = System.out;
		ByteArrayOutputStream lPrinted = new ByteArrayOutputStream();
		System.setOut(new PrintStream(lPrinted, true));
		try {
			IMain.main(new String[0]);
		} finally {
			// Restored in finally so a throwing main still leaves later output intact.
			System.setOut(lOut);
		}
		// The trailing empty string makes the expected text end with a line separator after OFEK.
		assertEquals(String.join(System.lineSeparator(), "0", "5", "88", "5", "55", "OFEK", ""), lPrinted.toString());
	}
}
