/*
 * Exercises ETTable both through two panels that build one, the add-AP switch list and the blanket
 * colour editor, and on its own. The direct tests cover sorting that reorders the caller's row
 * vectors in place while selected rows stay selected, hidden columns, column classes, and light
 * and heavy selection events. Each test resets the shared deployment settings first and runs its
 * Swing work on the event thread through invokeAndWait.
 */
package utils.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import selsaLia.ui.UIChooseColorsForBlanketsPanel;
import settings.logic.DeploymentSettingsDB;
import utils.Consts;
import utils.Messages;
import utils.ObjectSelectedEvent;
import utils.ObjectSelectedListener;
import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;
import welteLor.ui.UIAddAPPanel;

class ETTableTest
{
	@BeforeEach
	void freshProject()
	{
		// The settings singleton is shared by all tests, so each test hands it null settings
		// before adding its own switches.
		DeploymentSettingsDB.getInstance().setSettings(null);
	}

	/**
	 * Builds a switch with four radios, only radio 1 set to "802.11g" and the rest disabled, adds
	 * pConnectedPorts APs to it, and registers it in the shared settings; its serial is the name
	 * followed by "123456789".
	 */
	private static SwitchDBObj addSwitch(String pName, int pConnectedPorts)
	{
		Hashtable<Integer, RadioDBObj> lRadios = new Hashtable<Integer, RadioDBObj>();
		for (int i = 1; i <= 4; i++)
			lRadios.put(i, new RadioDBObj(i, i == 1 ? "802.11g" : Consts.DISABLE_STRING, 6, 11f, Color.BLUE));
		SwitchDBObj lSwitch = new SwitchDBObj("00:00:00:00:00:0" + pName.length(), pName + "123456789", 6, false, lRadios, 0, 0);
		for (int i = 0; i < pConnectedPorts; i++)
			lSwitch.addAP();
		DeploymentSettingsDB.getInstance().addSwitch(lSwitch);
		return lSwitch;
	}

	/**
	 * Depth-first search in child order that returns the first ETTable found; it does not look
	 * inside an ETTable it has found.
	 */
	private static ETTable findTable(Container pContainer)
	{
		for (Component lChild : pContainer.getComponents())
		{
			ETTable lTable = lChild instanceof ETTable ? (ETTable) lChild : lChild instanceof Container ? findTable((Container) lChild) : null;
			if (lTable != null)
				return lTable;
		}
		return null;
	}

	/**
	 * Copies the cells into a new Vector, so the tests can later check by identity where each row
	 * ended up after a sort.
	 */
	private static Vector<Object> row(Object... pCells)
	{
		return new Vector<Object>(Arrays.asList(pCells));
	}

	@Test
	void addAPPanelListsSwitchesByNameAndGivesBackTheChosenOne() throws Exception
	{
		// The switches are added out of name order, so the row order checked below shows the table
		// sorts them by name.
		addSwitch("Gamma", 0);
		SwitchDBObj lBeta = addSwitch("Beta", 0);
		addSwitch("Alpha", 2);
		SwingUtilities.invokeAndWait(() -> {
			UIAddAPPanel lPanel = new UIAddAPPanel(new JDialog());
			ETTable lTable = findTable(lPanel);
			assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), Arrays.asList(lTable.getValueAt(0, 0), lTable.getValueAt(1, 0), lTable.getValueAt(2, 0)));
			assertEquals(Arrays.asList(2, 6, 4), Arrays.asList(lTable.getValueAt(0, 1), lTable.getValueAt(0, 2), lTable.getValueAt(0, 3)));
			// Column 4 is in the column model but hidden, which shows as a width of 0.
			assertEquals(0, lTable.getColumnModel().getColumn(4).getWidth());
			// After sorting, row 1 is Beta, so the panel must give back the very Beta object that
			// was added.
			lTable.setRowSelectionInterval(1, 1);
			assertSame(lBeta, lPanel.getRequestedSwitch());
		});
	}

	@Test
	void blanketColoursDialogSavesTheColourChosenInTheEditor() throws Exception
	{
		SwitchDBObj lSwitch = addSwitch("Alpha", 1);
		SwingUtilities.invokeAndWait(() -> {
			JDialog lDialog = new JDialog();
			UIChooseColorsForBlanketsPanel lPanel = new UIChooseColorsForBlanketsPanel(lDialog, 1);
			lDialog.pack();
			lDialog.setVisible(true);
			ETTable lTable = findTable(lPanel);
			int lColorColumn = lTable.getColumnNumberForName(Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.Color"));
			// The editor button's doClick below does not return while the chooser dialog is open,
			// so a one-shot timer fired from the event queue sets red in that other dialog and
			// presses its default button to close it.
			Timer lPressOK = new Timer(200, pEvent -> {
				for (Window lWindow : Window.getWindows())
				{
					// lDialog is excluded because it holds the panel itself, not the chooser.
					if (lWindow instanceof JDialog && lWindow.isShowing() && lWindow != lDialog)
					{
						((JColorChooser) findChooser((JDialog) lWindow)).setColor(Color.RED);
						((JDialog) lWindow).getRootPane().getDefaultButton().doClick();
					}
				}
			});
			lPressOK.setRepeats(false);
			lPressOK.start();
			lTable.editCellAt(0, lColorColumn);
			((JButton) lTable.getEditorComponent()).doClick();
			// Editing has to be over before save, so that save reads the colour that was just
			// chosen.
			assertFalse(lTable.isEditing());
			lPanel.save();
			lDialog.dispose();
		});
		// The stored radio colour is red with an alpha of 50, not opaque red.
		assertEquals(new Color(255, 0, 0, 50), lSwitch.getRadioFromSwitch(1).getColor());
		// Using the chooser must leave a location other than (-1, -1) in the settings.
		assertNotEquals(new Point(-1, -1), DeploymentSettingsDB.getInstance().getJColorChooserLocation());
	}

	/**
	 * The same depth-first search as findTable, here looking for the first JColorChooser.
	 */
	private static Component findChooser(Container pContainer)
	{
		for (Component lChild : pContainer.getComponents())
		{
			Component lFound = lChild instanceof JColorChooser ? lChild : lChild instanceof Container ? findChooser((Container) lChild) : null;
			if (lFound != null)
				return lFound;
		}
		return null;
	}

	@Test
	void sortsTheRowVectorItselfByCellType() throws Exception
	{
		// Column 0 holds 10, "N/A", 9 and null; column 2 holds "10", "9", "b" and "a"; column 1
		// holds dates or null.
		Vector<Object> lTen = row(10, new Date(2000), "10"), lNA = row("N/A", null, "9"), lNine = row(9, new Date(1000), "b"), lNull = row(null, new Date(3000), "a");
		Vector<Vector<Object>> lRows = new Vector<Vector<Object>>(Arrays.asList(lTen, lNA, lNine, lNull));
		SwingUtilities.invokeAndWait(() -> {
			ETTable lTable = new ETTable(lRows, new Vector<String>(Arrays.asList("RSSI", "Last Seen", "Name")), new Vector<Boolean>(Arrays.asList(true, false, true)));
			lTable.sortTable(0, true);
			// An ascending sort on column 0 puts null first and the string "N/A" last, after the
			// numbers: null, 9, 10, "N/A".
			assertEquals(Arrays.asList(lNull, lNine, lTen, lNA), lRows);
			// every selected row stays selected, as in the several known stations chosen to show
			lTable.setRowSelectionInterval(1, 1);
			lTable.addRowSelectionInterval(3, 3);
			// Before this sort, rows 1 and 3 are lNine and lNA. Sorting on column 2 gives "9",
			// "10", "a", "b", so numeric strings are compared as numbers, and the selection
			// follows lNA to row 0 and lNine to row 3.
			lTable.sortTable(2, true);
			assertEquals(Arrays.asList(lNA, lTen, lNull, lNine), lRows);
			assertArrayEquals(new int[] {0, 3}, lTable.getSelectedRows());
			// Both the table and its header get sizes so that getHeaderRect returns real
			// coordinates to click at.
			lTable.setSize(300, 100);
			lTable.getTableHeader().setSize(300, 20);
			Rectangle lHeader = lTable.getTableHeader().getHeaderRect(1);
			lTable.getTableHeader().dispatchEvent(new MouseEvent(lTable.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, lHeader.x + 2, lHeader.y + 2, 1, false));
			// The header click on column 1, whose flag is false, sorts newest first and puts the
			// null date last: 3000, 2000, 1000, null.
			assertEquals(Arrays.asList(lNull, lTen, lNine, lNA), lRows);
		});
	}

	@Test
	void emptyTableGrowsKeepsHiddenColumnsAndSignalsSelectionAtOnce() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ETTable lTable = new ETTable(new Vector<Vector<Object>>(), new Vector<String>(Arrays.asList("MAC", "Station")), new Vector<Boolean>(Arrays.asList(true, true)));
			int lStationColumn = lTable.getColumnNumberForName("Station");
			// The station column is passed twice, so hideColumns has to cope with a duplicate
			// index.
			lTable.hideColumns(new Vector<Integer>(Arrays.asList(lStationColumn, lStationColumn)));
			// Arrays let the anonymous listener update them: lLight holds a count and the row
			// selected at the last light event, and lHeavy holds a count.
			int[] lLight = {0, -1}, lHeavy = {0};
			lTable.addListSelectionListener();
			lTable.addSelectionListener(new ObjectSelectedListener()
			{
				public void lightSelection(ObjectSelectedEvent pEvent)
				{
					lLight[0]++;
					lLight[1] = lTable.getSelectedRow();
				}

				public void heavySelection(ObjectSelectedEvent pEvent)
				{
					lHeavy[0]++;
				}
			});
			Object lStation = new Object();
			// The two rows have equal cells but are distinct vectors, so the delete below has to
			// remove the vector it is given and not the first equal row.
			Vector<Object> lFirst = row("00:01", lStation), lSecond = row("00:01", lStation);
			lTable.append(lFirst);
			lTable.append(lSecond);
			assertFalse(lTable.isCellEditable(1, 0));
			// Once rows exist, the column class follows the cells, giving String here and Integer
			// after clearTable.
			assertEquals(String.class, lTable.getColumnClass(0));
			assertSame(lStation, lTable.getValueAt(1, lStationColumn));
			assertEquals(0, lTable.getColumnModel().getColumn(lStationColumn).getWidth());
			assertFalse(lTable.getTableHeader().getReorderingAllowed());

			lTable.setRowSelectionInterval(1, 1);
			// The light event fires during setRowSelectionInterval itself, once, with row 1
			// already selected.
			assertEquals(Arrays.asList(1, 1), Arrays.asList(lLight[0], lLight[1]));
			lTable.setSize(300, 100);
			// A click with a click count of 2 at (5, 5) falls on row 0, which the size set just
			// before makes possible, and gives exactly one heavy event.
			lTable.dispatchEvent(new MouseEvent(lTable, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
			assertEquals(1, lHeavy[0]);

			lTable.delete(lTable.getVectorAtRow(1));
			assertSame(lFirst, lTable.getVectorAtRow(0));
			lTable.clearTable();
			assertEquals(0, lTable.getRowCount());
			assertEquals(Integer.class, lTable.getColumnClass(0));
			// Clearing the rows leaves the hidden column hidden.
			assertEquals(0, lTable.getColumnModel().getColumn(lStationColumn).getWidth());
		});
	}
}
