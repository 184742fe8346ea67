/*
 * Writes a properties file naming version 2.1 and a jar named after that version into a temporary
 * folder, runs the clean-up program there in a separate JVM, then checks which entries are left
 * and that no ".tmp" copy of the jar remains.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jar clean-up program, run as its users run it: in the folder that holds the versioned jar
 * and ETProperties.txt.
 */
class RemoveSelectedFilesFromJarTest {

	@TempDir
	File mFolder;

	@Test
	void stripsTheListedNamesAndSuffixesFromTheVersionedJar() throws Exception {
		try (FileWriter lProperties = new FileWriter(new File(mFolder, "ETProperties.txt"))) {
			lProperties.write("version=2.1\n");
		}
		// The version in the jar's name matches the one written to ETProperties.txt above.
		File lJar = new File(mFolder, "ExtricomTool.V.2.1.jar");
		try (JarOutputStream lOut = new JarOutputStream(new FileOutputStream(lJar))) {
			for (String lName : new String[] { "main/Tool.class", "main/Tool.java", "maps/cat.jpg", "maps/site.etd", "maps/home.png", "Thumbs.db", "img/Thumbs.db" }) {
				lOut.putNextEntry(new JarEntry(lName));
				lOut.write(lName.getBytes());
			}
		}

		// The child JVM uses the same java binary and classpath but runs with mFolder as its
		// working directory, so it reads the files written here and not the project's own;
		// inheritIO shows its output in the test log.
		Process lProcess = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), RemoveSelectedFilesFromJar.class.getName())
				.directory(mFolder).inheritIO().start();
		lProcess.waitFor(60, TimeUnit.SECONDS);
		assertEquals(0, lProcess.exitValue());

		List<String> lLeft = new ArrayList<String>();
		try (JarFile lResult = new JarFile(lJar)) {
			Collections.list(lResult.entries()).forEach(e -> lLeft.add(e.getName()));
		}
		// Of the seven entries written, only these three stay, in their written order: Tool.java,
		// cat.jpg, site.etd and img/Thumbs.db go, while Tool.class, home.png and the top-level
		// Thumbs.db remain.
		assertEquals(List.of("main/Tool.class", "maps/home.png", "Thumbs.db"), lLeft);
		assertEquals(false, new File(mFolder, lJar.getName() + ".tmp").exists());
	}
}
