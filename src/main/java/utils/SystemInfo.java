package utils;

/**
 * The operating system's name and the user's folders, from the system properties.
 */
public class SystemInfo {

	private SystemInfo() {
	}

	/**
	 * "Windows" for every Windows version, "Linux" for Linux, else the os.name property itself.
	 */
	public static String getOsName() {
		String lOsName = System.getProperty("os.name");
		if (lOsName.startsWith("Windows")) {
			return "Windows";
		} else if (lOsName.startsWith("Linux")) {
			return "Linux";
		}
		return lOsName;
	}

	public static String getUserDir() {
		return System.getProperty("user.dir");
	}

	public static String getFileSeparator() {
		return System.getProperty("file.separator");
	}
}
