package utils.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

import utils.Consts;

/**
 * Creates an Editor for the Cell of the Data Rate column.
 */
public class DataRateCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

    static final long serialVersionUID = 222933L;


    String currentDataRate;
    JComboBox mComboBox;
    JColorChooser colorChooser;
    JDialog dialog;
    String mBandColumnName;
    JComboBox lTempComboBox;

    protected static final String EDIT = "edit";

    /**
     * Class Constructor
     *
     */
    public DataRateCellEditor(String pBandColumnName) {
        mBandColumnName = pBandColumnName;
        lTempComboBox = new JComboBox();
        // The listener is attached before the list is filled, so selection changes made while
        // filling or refilling the list also reach actionPerformed.
        lTempComboBox.addActionListener(this);
        for (String lDataRatesCounter : Consts.DATA_RATES_MIXED_BG_STRING) {
            lTempComboBox.addItem(lDataRatesCounter);
        }
    }

    /**
     * Controls the actions for the Cell component
     *
     * @param   e
     *          ActionEvent Object
     */
    public void actionPerformed(ActionEvent e) {
        // Captures the choice before stopping the edit, since stopping makes the table read
        // getCellEditorValue.
        currentDataRate = (String) lTempComboBox.getSelectedItem();
        fireEditingStopped(); //Make the renderer reappear.
    }

    /**
     * Returns the Value displayed in this Cell
     *
     * @return  currentDataRate
     *          String with the selected value.
     */
    public Object getCellEditorValue() {
        // Reads the combo box again, so the returned value is whatever is selected at this moment.
        currentDataRate = (String) lTempComboBox.getSelectedItem();
        return currentDataRate;
    }

    /**
     * Returns the component that will be displayed as the Cell Editor
     *
     * @return  lTempComboBox
     *          JComboBox that represents this cell's component
     */
    public Component getTableCellEditorComponent(JTable pTable, Object value,
            boolean isSelected,
            int pRow, int pColumn) {
        TableColumnModel tcm = pTable.getColumnModel();
        // The list is rebuilt on every edit because the offered rates depend on this row's band
        // column.
        lTempComboBox.removeAllItems();
        String lastValue = (String) pTable.getValueAt(pRow, pColumn);
        // Fallback selection is the last entry of the list loaded below; "1" stays only if that
        // list is empty.
        String lLastComputedValue = "1";
        // The band column is found by name, so it may be moved; its cell must hold a non-null
        // String.
        String lBand = (String) pTable.getValueAt(pRow, tcm.getColumnIndex(mBandColumnName));
        if (lBand.equals("802.11a") || lBand.equals("802.11g")) {
            for (String lDataRatesCounter : Consts.DATA_RATES_BAND_AG_STRING) {
                lTempComboBox.addItem(lDataRatesCounter);
                lLastComputedValue = lDataRatesCounter;
            }
        } else if (lBand.equals("802.11b")) {
            for (String lDataRatesCounter : Consts.DATA_RATES_BAND_B_STRING) {
                lTempComboBox.addItem(lDataRatesCounter);
                lLastComputedValue = lDataRatesCounter;
            }
        } else if (lBand.equals("802.11 Mixed b/g")) {
            for (String lDataRatesCounter : Consts.DATA_RATES_MIXED_BG_STRING) {
                lTempComboBox.addItem(lDataRatesCounter);
                lLastComputedValue = lDataRatesCounter;
            }
        } else {
            lTempComboBox.addItem("N/A");
            lLastComputedValue = "N/A";
        }

        // Keeps the stored rate when this band offers it; the fallback applies only if the
        // stored rate is not offered.
        if (lastValue == null) {
            lTempComboBox.setSelectedItem(lLastComputedValue);
        } else {
            lTempComboBox.setSelectedItem(lastValue);
            if (!lastValue.equals(lTempComboBox.getSelectedItem())) {
                lTempComboBox.setSelectedItem(lLastComputedValue);
            }
        }
        currentDataRate = (String) lTempComboBox.getSelectedItem();
        return lTempComboBox;
    } //eof
} //eoc
