/*
 * Checks that the report panel builds its menu bar from bundle texts, that a shared image and the
 * image folder URL resolve, and that a key the bundle lacks comes back wrapped in exclamation
 * marks.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

import globals.Globals;
import utils.ui.UIReportPanel;

class MessagesTest {

	@Test
	void reportMenusShowBundleTextsAndImagesLoad() {
		JFrame lFrame = new JFrame();
		new UIReportPanel(lFrame, 0, 0, new Dimension(400, 300), 1);
		JMenuBar lMenuBar = lFrame.getJMenuBar();
		assertTrue(lMenuBar.getMenuCount() > 0);
		for (int i = 0; i < lMenuBar.getMenuCount(); i++) {
			JMenu lMenu = lMenuBar.getMenu(i);
			// A text that starts with "!" is how Messages marks a missing key, as the second test
			// shows, so every menu and item is checked for it.
			assertFalse(lMenu.getText().startsWith("!"), lMenu.getText());
			// JMenu.getItem gives null for a separator, hence the null check.
			for (int j = 0; j < lMenu.getItemCount(); j++)
				if (lMenu.getItem(j) != null)
					assertFalse(lMenu.getItem(j).getText().startsWith("!"), lMenu.getItem(j).getText());
		}
		assertEquals(16, Globals.LOG_OUT16_IMAGE.getIconWidth());
		assertTrue(Globals.IMAGES_URL.toString().endsWith("globals/images"));
		lFrame.dispose();
	}

	@Test
	void missingKeyIsMarked() {
		assertEquals("!No.Such.Key!", Messages.getString("No.Such.Key"));
	}
}
