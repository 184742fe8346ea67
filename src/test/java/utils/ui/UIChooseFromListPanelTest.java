/*
 * Runs the panel's demo main on the event thread, waits for the frame that holds the panel, and
 * checks the demo's three moved values, plus the 98 left in the source list with "try 2" first.
 */
package utils.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import testutil.Gui;

class UIChooseFromListPanelTest {

	@Test
	void demoMovesItsThreeValuesToTheTargetList() throws Exception {
		Gui.onEDT(() -> UIChooseFromListPanel.main(new String[0]));
		JFrame lFrame = Gui.waitFor(() -> Gui.showing(JFrame.class, f -> !Gui.find(f, UIChooseFromListPanel.class).isEmpty()));
		UIChooseFromListPanel lPanel = Gui.find(lFrame, UIChooseFromListPanel.class).get(0);
		Gui.onEDT(() -> {
			assertEquals(List.of("try 0", "try 1", "Jericho"), lPanel.getSelectedValues());
			// mFromList is read directly, since this test is in the same package.
			assertEquals(98, lPanel.mFromList.getModel().getSize());
			assertEquals("try 2", lPanel.mFromList.getModel().getElementAt(0));
			lFrame.dispose();
		});
	}
}
