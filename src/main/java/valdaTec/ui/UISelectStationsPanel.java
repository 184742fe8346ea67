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
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import settings.logic.VerificationSettingsDB;

import utils.Consts;
import utils.Messages;
import utils.ui.ETTable;
import utils.ui.ETTextField;
import utils.ui.UIImagePanel;

/**
 * This class implements the user interface where the user selects the stations to show on the map:
 * any of the known stations, and one MAC address typed by hand.
 */
public class UISelectStationsPanel extends JPanel {
	
	static final long serialVersionUID = 63383176L;
	
	/**
	 * Names of the columns of the known stations table: MAC address is column 0 and last seen is column 1.
	 */
	private static final String KNOWN_STATIONS_COLUMN_NAMES[] = {Messages.getString("SelectStations.TableHeader.MACAddress"),
		Messages.getString("SelectStations.TableHeader.LastSeen")};
	
	/**
	 * A legal MAC address: six two-digit hex groups separated by Consts.MAC_ADDRESS_SEPARATOR.
	 */
	private static final Pattern MAC_ADDRESS_PATTERN = Pattern.compile("[0-9A-Fa-f]{2}(" + Pattern.quote(Consts.MAC_ADDRESS_SEPARATOR) + "[0-9A-Fa-f]{2}){5}");
	
	/**
	 * Tool currently in use
	 */
	private int mTool;
	
	/**
	 * Table containing known stations.
	 */
	private ETTable mKnownStationsTable;
	
	/**
	 * Switches the MAC address typed by hand on or off.
	 */
	private JCheckBox mManualMACAddressCheckBox;
	
	/**
	 * The MAC address typed by hand.
	 */
	private ETTextField mManualMACAddressTextField;
	
	/**
	 * Class constructor.
	 * 
	 * @param pContainer Container of this object.
	 * @param pTool current tool
	 */
	public UISelectStationsPanel(JFrame pContainer, int pTool) {
		mTool = pTool;
		initKnownStationsTable();
		init();
	}
	
	/**
	 * This method init the UI components.
	 */
	private void init() {
		setLayout(new GridLayout(1, 1));
		
		JScrollPane lKnownStationsPanel = new JScrollPane(mKnownStationsTable);
		lKnownStationsPanel.setPreferredSize(UIKnownStationsManager.TABLE_SIZE);
		lKnownStationsPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("KnownStationsManager.KnownStationsTableName"))); //$NON-NLS-1$
		lKnownStationsPanel.setOpaque(false);
		
		// The typed MAC address is read only while its check box is on.
		mManualMACAddressTextField = new ETTextField(17);
		mManualMACAddressTextField.setEnabled(false);
		mManualMACAddressCheckBox = new JCheckBox(Messages.getString("SelectStations.ManualMACAddress")); //$NON-NLS-1$
		mManualMACAddressCheckBox.setOpaque(false);
		mManualMACAddressCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mManualMACAddressTextField.setEnabled(mManualMACAddressCheckBox.isSelected());
			}
		});
		JPanel lManualMACAddressPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		lManualMACAddressPanel.setOpaque(false);
		lManualMACAddressPanel.add(mManualMACAddressCheckBox);
		lManualMACAddressPanel.add(mManualMACAddressTextField);
		
		UIImagePanel lMainPanel = new UIImagePanel();
		lMainPanel.setLayout(new BorderLayout());
		lMainPanel.setStyle(2);
		lMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());
		lMainPanel.add(lKnownStationsPanel, BorderLayout.CENTER);
		lMainPanel.add(lManualMACAddressPanel, BorderLayout.SOUTH);
		add(lMainPanel);
		
		setSize(UIKnownStationsManager.FULL_PANEL_SIZE);
		setPreferredSize(UIKnownStationsManager.FULL_PANEL_SIZE);
	}
	
	/**
	 * This method inits the table containing known stations, any number of which may be selected.
	 */
	private void initKnownStationsTable() {
		Vector<String> lNameVector = new Vector<String>();
		Vector<Vector<Object>> lDataFullVector = new Vector<Vector<Object>>();
		Vector<Boolean> lDirections = new Vector<Boolean>();
		for(String lStationsIterator : KNOWN_STATIONS_COLUMN_NAMES) {
			lNameVector.add(lStationsIterator);
			lDirections.add(Boolean.FALSE);
		}
		// Only the verification tool has known stations.
		if(mTool == Consts.VERIFICATION_PROJECT) {
			Enumeration<String> lKnownMACAddresses = VerificationSettingsDB.getInstance().getKnownStationsList().keys();
			while(lKnownMACAddresses.hasMoreElements()) {
				String lTempMACAddress = lKnownMACAddresses.nextElement();
				Vector<Object> lDataVector = new Vector<Object>();
				lDataVector.add(lTempMACAddress);
				lDataVector.add(VerificationSettingsDB.getInstance().getLastTrasmissionAboutStation(lTempMACAddress));
				lDataFullVector.add(lDataVector);
			}
		}
		mKnownStationsTable = new ETTable(lDataFullVector, lNameVector, lDirections);
		mKnownStationsTable.sortTable(0, true);
		mKnownStationsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		mKnownStationsTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		mKnownStationsTable.getColumnModel().getColumn(1).setPreferredWidth(300);
		mKnownStationsTable.getTableHeader().setPreferredSize(new Dimension(mKnownStationsTable.getRowHeight(), 22));
	}
	
	/**
	 * @return true when a known station is selected or the typed MAC address is switched on
	 */
	public boolean wasRowSelected() {
		return mKnownStationsTable.getSelectedRowCount() > 0 || manualMACAddressSelected();
	}
	
	/**
	 * @return true when the typed MAC address is switched on
	 */
	public boolean manualMACAddressSelected() {
		return mManualMACAddressCheckBox.isSelected();
	}
	
	/**
	 * @return true when the typed MAC address is six two-digit hex groups separated by Consts.MAC_ADDRESS_SEPARATOR
	 */
	public boolean manualMACAddresIsLegal() {
		return MAC_ADDRESS_PATTERN.matcher(mManualMACAddressTextField.getText().trim()).matches();
	}
	
	/**
	 * @return the MAC addresses of the selected known stations, followed by the typed one when it is switched on
	 */
	public ArrayList<String> getSelectedMACAddresses() {
		ArrayList<String> lSelectedMACAddresses = new ArrayList<String>();
		for(int lSelectedRow : mKnownStationsTable.getSelectedRows()) {
			lSelectedMACAddresses.add((String)mKnownStationsTable.getVectorAtRow(lSelectedRow).get(0));
		}
		if(manualMACAddressSelected()) {
			lSelectedMACAddresses.add(mManualMACAddressTextField.getText().trim());
		}
		return lSelectedMACAddresses;
	}
}
