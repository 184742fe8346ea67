package testutil;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * The programs' file choosers write the chosen folder into ETProperties.txt in the working
 * directory: a test class that answers them puts the file back afterwards.
 */
public class KeepProperties implements BeforeAllCallback, AfterAllCallback {
	private static final Path PROPERTIES = Path.of("ETProperties.txt");

	private byte[] mProperties;

	public void beforeAll(ExtensionContext pContext) throws Exception {
		mProperties = Files.readAllBytes(PROPERTIES);
	}

	public void afterAll(ExtensionContext pContext) throws Exception {
		Files.write(PROPERTIES, mProperties);
	}
}
