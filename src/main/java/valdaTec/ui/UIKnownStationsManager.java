package valdaTec.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import settings.logic.VerificationSettingsDB;

import utils.Consts;
import utils.Messages;
import utils.ObjectSelectedEvent;
import utils.ObjectSelectedListener;
import utils.ui.ETTable;
import utils.ui.UIImagePanel;

/**
 * This class implements the user interface that shows a list of known stations, giving
 * to the user both a detailed view about them and some means to delete elements.
 */
public class UIKnownStationsManager extends JPanel {
	
	static final long serialVersionUID = 63383175L;
	
	/**
	 * Name of the column containing MAC addresses of stations to show.
	 */
	public static final String STATION_MAC_ADDRESS_COLUMN_NAME = Messages.getString("SelectStations.TableHeader.MACAddress"); //$NON-NLS-1$
	
	/**
	 * The order in KNOWN_STATIONS_COLUMN_NAMES fixes the column indexes: MAC address is column 0
	 * and last seen is column 1, as used by the width and sort calls.
	 */
	public static final String STATION_LAST_SEEN_COLUMN_NAME = Messages.getString("SelectStations.TableHeader.LastSeen"); //$NON-NLS-1$
	
	/**
	 * Array containing the names for the columns of the known stations table.
	 */
	private static final String KNOWN_STATIONS_COLUMN_NAMES[] = {STATION_MAC_ADDRESS_COLUMN_NAME, STATION_LAST_SEEN_COLUMN_NAME};
	
	/**
	 * Size of this UI component.
	 */
	public static final Dimension FULL_PANEL_SIZE = new Dimension(700, 300);
	
	/**
	 * Size of the table widget in this panel.
	 */
	public static final Dimension TABLE_SIZE = new Dimension(630, 150);
	
	/**
	 * Container of this panel.
	 */
	protected JFrame mContainer;
	
	/**
	 * Tool currently in use
	 */
	private int mTool;
	
	/**
	 * Table containing known stations.
	 */
	private ETTable mKnownStationsTable;
	
	/**
	 * Panel which hosts the refresh button above the table.
	 */
	private JPanel mRefreshPanel;
	
	/**
	 * Panel which contains the delete buttons.
	 */
	private JPanel mButtonsPanel;
	
	/**
	 * Panel which hosts the table.
	 */
	private JScrollPane mKnownStationsPanel;
	
	/**
	 * Main panel used to contain all other objects.
	 */
	private UIImagePanel mMainPanel;
	
	/**
	 * Button used to allow the user to refresh the table of known stations.
	 */
	private JButton mRefreshButton;
	
	/**
	 * Button used to allow the user to delete all selected stations.
	 */
	private JButton mDeleteSelectedStationsButton;
	
	/**
	 * Button used to allow the user to delete all stations in the known stations
	 * table.
	 */
	private JButton mDeleteAllStationsButton;
	
	/**
	 * Class constructor.
	 * 
	 * @param pContainer Container of this object.
	 * @param pTool current tool
	 */
	public UIKnownStationsManager(JFrame pContainer, int pTool) {
		// mTool must be set before initKnownStationsTable reads it, and the table must exist
		// before init wraps it in the scroll pane.
		mContainer = pContainer;
		mTool = pTool;
		initKnownStationsTable();
		init();
	}
	
	/**
	 * This method init the UI components.
	 */
	private void init() {
		// A 1x1 grid makes the single main panel fill this whole component.
		setLayout(new GridLayout(1, 1));
		
		// Create the delete selected stations button.
		mDeleteSelectedStationsButton = new JButton(Messages.getString("KnownStationsManager.DeleteSelectedStations")); //$NON-NLS-1$
		mDeleteSelectedStationsButton.setEnabled(true);
		mDeleteSelectedStationsButton.setToolTipText(Messages.getString("KnownStationsManager.DeleteSelectedStationsToolTip")); //$NON-NLS-1$
		
		mDeleteSelectedStationsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// With no selected rows, no confirmation dialog is shown and nothing happens.
				if(mKnownStationsTable.getSelectedRows().length > 0) {
					int lYesNoAnswer = JOptionPane.showConfirmDialog(UIKnownStationsManager.this,
							Messages.getString("KnownStationsManager.ConfirmationMessage.ConfirmDeleteSelectedKnownStations"), 
							Messages.getString("KnownStationsManager.ConfirmationMessage.Title"),
							JOptionPane.YES_NO_OPTION);
					
					if(lYesNoAnswer == JOptionPane.YES_OPTION) {
						deleteSelectedKnownStations(); 
					}
				}
			}
		});
		
		// Create the delete all stations button.
		mDeleteAllStationsButton = new JButton(Messages.getString("KnownStationsManager.DeleteAllStations")); //$NON-NLS-1$
		mDeleteAllStationsButton.setEnabled(true);
		mDeleteAllStationsButton.setToolTipText(Messages.getString("KnownStationsManager.DeleteAllStationsToolTip"));
		mDeleteAllStationsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// With an empty table, no confirmation dialog is shown.
				if(mKnownStationsTable.getRowCount() > 0) {
					int lYesNoAnswer = JOptionPane.showConfirmDialog(UIKnownStationsManager.this,
							Messages.getString("KnownStationsManager.ConfirmationMessage.ConfirmDeleteAllKnownStations"), 
							Messages.getString("KnownStationsManager.ConfirmationMessage.Title"),
							JOptionPane.YES_NO_OPTION);
					
					if(lYesNoAnswer == JOptionPane.YES_OPTION) {
						deleteAllKnownStations();
					}
				}
			}
		});
		
		// Create the refresh button.
		mRefreshButton = new JButton(Messages.getString("KnownStationsManager.RefreshButtonName")); //$NON-NLS-1$
		mRefreshButton.setEnabled(true);
		mRefreshButton.setToolTipText(Messages.getString("KnownStationsManager.RefreshButtonToolTip"));
		mRefreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				refreshTable();
			}
		});
		
		// Create the refresh panel.
		mRefreshPanel = new JPanel(new FlowLayout());
		mRefreshPanel.setOpaque(false);
		((FlowLayout)mRefreshPanel.getLayout()).setAlignment(FlowLayout.CENTER);
		
		// Create the buttons panel.
		mButtonsPanel = new JPanel(new FlowLayout());
		mButtonsPanel.setOpaque(false);
		((FlowLayout)mButtonsPanel.getLayout()).setAlignment(FlowLayout.CENTER);
		
		// Create the scrollable pane for the known stations table.
		mKnownStationsPanel = new JScrollPane(mKnownStationsTable);
		mKnownStationsPanel.setPreferredSize(TABLE_SIZE);
		mKnownStationsPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("KnownStationsManager.KnownStationsTableName"))); //$NON-NLS-1$
		mKnownStationsPanel.setOpaque(false);
		
		// Create the main panel and add to it all other panels.
		mMainPanel = new UIImagePanel();
		mMainPanel.setLayout(new BorderLayout());
		mMainPanel.setStyle(2);
		mMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());
		mRefreshPanel.add(mRefreshButton);
		mButtonsPanel.add(mDeleteSelectedStationsButton);
		mButtonsPanel.add(mDeleteAllStationsButton);
		mMainPanel.add(mRefreshPanel, BorderLayout.NORTH);
		mMainPanel.add(mKnownStationsPanel, BorderLayout.CENTER);
		mMainPanel.add(mButtonsPanel, BorderLayout.SOUTH);
		add(mMainPanel);
		
		// Set the dimension for this panel.
		setSize(FULL_PANEL_SIZE);
		setPreferredSize(FULL_PANEL_SIZE);
	}
	
	/**
	 * This method inits the table containing known stations.
	 */
	private void initKnownStationsTable() {
		Vector<String> lNameVector = new Vector<String>();
		Vector<Vector<Object>> lDataFullVector = new Vector<Vector<Object>>();
		Vector<Boolean> lDirections = new Vector<Boolean>();
		// Rows are built only when mTool is 2; for any other value no table is created here.
		if(mTool == Consts.VERIFICATION_PROJECT) {
			Enumeration<String> lKnownMACAddresses;
			lKnownMACAddresses = VerificationSettingsDB.getInstance().getKnownStationsList().keys();
			for(String lStationsIterator : KNOWN_STATIONS_COLUMN_NAMES) {
				lNameVector.add(lStationsIterator);
			}
			// Known stations that are currently associated are not listed.
			while(lKnownMACAddresses.hasMoreElements()) {
				String lTempMACAddress = new String(lKnownMACAddresses.nextElement());
				if(!VerificationSettingsDB.getInstance().getAssociatedStationsList().containsKey(lTempMACAddress)){
					Vector<Object> lDataVector = new Vector<Object>();
					lDataVector.add(lTempMACAddress);
					lDataVector.add(VerificationSettingsDB.getInstance().getLastTrasmissionAboutStation(lTempMACAddress));
					lDataFullVector.add(lDataVector);
				}
			}
			
			// One sort direction flag per column, in the same order as the column names.
			lDirections.add(new Boolean(false));
			lDirections.add(new Boolean(false));
			mKnownStationsTable = new ETTable(lDataFullVector, lNameVector, lDirections);
			// The table starts sorted ascending by MAC address, the same order restored after
			// every delete and refresh.
			mKnownStationsTable.sortTable(0, true);
			mKnownStationsTable.addListSelectionListener();
			mKnownStationsTable.addSelectionListener(new KnownStationsObjectSelectedAdpater());
			// The user can select only one contiguous range of rows.
			mKnownStationsTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			// Column 0 is the MAC address and column 1 the last seen time; together they take 500
			// of the 630 pixels of TABLE_SIZE.
			mKnownStationsTable.getColumnModel().getColumn(0).setPreferredWidth(200);
			mKnownStationsTable.getColumnModel().getColumn(1).setPreferredWidth(300);
			mKnownStationsTable.getTableHeader().setPreferredSize(new Dimension(mKnownStationsTable.getRowHeight(),22));
		}
		
	}
	
	/**
	 * Defines the methods to handle the selection of a row in a table containing objects.
	 */
	public class KnownStationsObjectSelectedAdpater implements ObjectSelectedListener {
		
		/**
		 * Selection events are ignored; the delete action reads the selected rows directly from
		 * the table.
		 */
		public void lightSelection(ObjectSelectedEvent pEvent) {
			// nothing to do.
		}
		
		public void heavySelection(ObjectSelectedEvent pEvent) {
			// nothing to do.
		}
	}
	
	/**
	 * This method allow the deletion of selected stations from the table.
	 */
	private void deleteSelectedKnownStations() {
		ArrayList<Integer> lRowsToDelete = new ArrayList<Integer>();
		
		// The selected row indexes are copied into a list so they can be reordered before
		// deleting.
		for(int mKnownStationsTableRowIterator : mKnownStationsTable.getSelectedRows()) {
			lRowsToDelete.add(mKnownStationsTableRowIterator);
		}
		
		if(!lRowsToDelete.isEmpty()) {
			// Sort the row indexes in ascending order.
			for(int lRowsToDeleteIterator1 = 0; lRowsToDeleteIterator1 < lRowsToDelete.size() - 1; lRowsToDeleteIterator1++) {
				for(int lRowsToDeleteIterator2 = lRowsToDeleteIterator1 + 1; lRowsToDeleteIterator2 < lRowsToDelete.size(); lRowsToDeleteIterator2++) {
					if(lRowsToDelete.get(lRowsToDeleteIterator1) > lRowsToDelete.get(lRowsToDeleteIterator2)) {
						// The two values are swapped without a temporary; for 5 and 2 the first
						// becomes 7, then the second 7 - 5 = 2... rather 7 - 2 = 5, then the first
						// 7 - 5 = 2.
						lRowsToDelete.set(lRowsToDeleteIterator1, (lRowsToDelete.get(lRowsToDeleteIterator1) + lRowsToDelete.get(lRowsToDeleteIterator2)));
						lRowsToDelete.set(lRowsToDeleteIterator2, (lRowsToDelete.get(lRowsToDeleteIterator1) - lRowsToDelete.get(lRowsToDeleteIterator2)));
						lRowsToDelete.set(lRowsToDeleteIterator1, (lRowsToDelete.get(lRowsToDeleteIterator1) - lRowsToDelete.get(lRowsToDeleteIterator2)));
					}
				}
			}
			
			// Each deletion shifts the following rows up by one.
			for(int lRowToDeleteIndex = 0; lRowToDeleteIndex < lRowsToDelete.size(); lRowToDeleteIndex++) {
				// For selected rows 1 and 3, row 1 is deleted first, so the old row 3 is now at 3
				// - 1 = 2.
				mKnownStationsTable.delete(mKnownStationsTable.getVectorAtRow(lRowsToDelete.get(lRowToDeleteIndex) - lRowToDeleteIndex));
			}
		}
		// The sort column is looked up by name, so this keeps working if the column order changes.
		mKnownStationsTable.sortTable(mKnownStationsTable.getColumnNumberForName(STATION_MAC_ADDRESS_COLUMN_NAME), true);
	}
	
	/**
	 * This method allow to delete all known devices from the table.
	 */
	private void deleteAllKnownStations() {
		mKnownStationsTable.clearTable();
		mKnownStationsTable.sortTable(mKnownStationsTable.getColumnNumberForName(STATION_MAC_ADDRESS_COLUMN_NAME), true); 
	}
	
	/**
	 * This method allow to refresh the table of all known devices.
	 */
	private void refreshTable() {
		// The enabled state is saved here and restored at the end, so a refresh leaves it as it
		// found it while the rows are rebuilt with the table enabled.
		boolean lKnownStationsTableEnabled = mKnownStationsTable.isEnabled();
		Vector<Vector<Object>> lDataFullVector = new Vector<Vector<Object>>();
		
		mKnownStationsTable.setEnabled(true);
		
		// Clearing first keeps rows from being duplicated when they are appended again.
		mKnownStationsTable.clearTable();
		// When mTool is not 2 the table is left empty after a refresh.
		if(mTool == Consts.VERIFICATION_PROJECT) {
			Enumeration<String> lKnownMACAddresses;
			lKnownMACAddresses = VerificationSettingsDB.getInstance().getKnownStationsList().keys();
			while(lKnownMACAddresses.hasMoreElements()) {
				// As at creation, stations that are currently associated are skipped.
				String lTempMACAddress = new String(lKnownMACAddresses.nextElement());
				if(!VerificationSettingsDB.getInstance().getAssociatedStationsList().containsKey(lTempMACAddress)){
					Vector<Object> lDataVector = new Vector<Object>();
					lDataVector.add(lTempMACAddress);
					lDataVector.add(VerificationSettingsDB.getInstance().getLastTrasmissionAboutStation(lTempMACAddress));
					mKnownStationsTable.append(lDataVector);
					lDataFullVector.add(lDataVector);
				}
			}
		}
		mKnownStationsTable.sortTable(mKnownStationsTable.getColumnNumberForName(STATION_MAC_ADDRESS_COLUMN_NAME), true); 
		mKnownStationsTable.setEnabled(lKnownStationsTableEnabled);
	}
}
