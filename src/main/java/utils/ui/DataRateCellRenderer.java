/*
 * Renders a data rate cell as a right-aligned, plain-font label that shows the cell's stored
 * value. Each call reads the row's band from the column named in the constructor and fills a fresh
 * combo box with that band's rate list. A band other than the three known ones makes the label
 * show "N/A" whatever the stored value is.
 */
package utils.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import utils.Consts;

/**
 * Cell Renderer for the DataRate Cell component
 */
public class DataRateCellRenderer extends JLabel
        implements TableCellRenderer {
    static final long serialVersionUID = 1722376L;

    /**
     * Header identifier of the band column, resolved on each render through the table's column
     * model.
     */
    String mBandColumnName;
    /**
     * Class Constructor
     *
     */
    public DataRateCellRenderer(String pBandColumnName) {
        mBandColumnName = pBandColumnName;
        // Keeps the inherited font's name and size and changes only its style to plain.
        setFont(new Font(getFont().getName(), Font.PLAIN, getFont().getSize()));
        setHorizontalAlignment(RIGHT);
    } //eo


    /**
     * Returns the desired Component to be rendered
     *
     * @return  Component
     */
    public Component getTableCellRendererComponent(JTable pTable, Object pValue, boolean pIsSelected, boolean pHasFocus, int pRow, int pColumn)
    {
        TableColumnModel tcm = pTable.getColumnModel();
        JComboBox lTempComboBox;
        lTempComboBox = new JComboBox();
        String lastValue = (String) pTable.getValueAt(pRow, pColumn);
        String lLastComputedValue = "1";
        // getColumnIndex returns a view index, which matches what getValueAt expects; it throws
        // IllegalArgumentException if no column has this identifier.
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
            // Overwriting the stored value here is why an unrecognised band always renders as
            // "N/A".
            lastValue = "N/A";
        }

        if (lastValue == null) {
            lTempComboBox.setSelectedItem(lLastComputedValue);
        } else {
            lTempComboBox.setSelectedItem(lastValue);
            if (lTempComboBox.getSelectedItem() == null) {
                lTempComboBox.setSelectedItem(lLastComputedValue);
            }
        }
        lTempComboBox.setSelectedItem(lastValue);
        setText(lastValue);
        // The same label is returned for every cell, so each call must reset its text, as the line
        // above does.
        return this;
    } // eof
}//eoc
