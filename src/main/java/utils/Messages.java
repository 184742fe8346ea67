package utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The user-facing texts, read from the bundle utils.messages.
 */
public class Messages {
	private static final String BUNDLE_NAME = "utils.messages";

	private static ResourceBundle mResourceBundle;

	private Messages() {
	}

	/**
	 * A missing bundle or key gives '!' + key + '!', never null and never a throw: static fields
	 * and the syslog thread call it.
	 */
	public static String getString(String pKey) {
		try {
			if (mResourceBundle == null) {
				mResourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
			}
			return mResourceBundle.getString(pKey);
		} catch (MissingResourceException e) {
			return '!' + pKey + '!';
		}
	}
}
