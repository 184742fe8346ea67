package utils.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import settings.logic.DeploymentSettingsDB;
import utils.Messages;
import utils.ObjectSelectedEvent;
import utils.ObjectSelectedListener;

/**
 * A table over a Vector of row Vectors. Sorting reorders that Vector itself and columns are hidden
 * at width 0 with column reordering off, so view and model indexes are the same.
 */
public class ETTable extends JTable
{

	static final long						serialVersionUID = 7316642L;

	private ETTableModel					mModel;
	private Vector<Vector<Object>>			mRows;
	private Vector<String>					mNames;
	private Vector<ObjectSelectedListener>	mListeners = new Vector<ObjectSelectedListener>();

	/**
	 * @param pDirections one flag a column: the order a click on its header sorts in (true ascending)
	 */
	public ETTable(Vector<Vector<Object>> pRows, Vector<String> pNames, final Vector<Boolean> pDirections)
	{
		super(new ETTableModel(pRows, pNames));
		mModel = (ETTableModel) getModel();
		mRows = pRows;
		mNames = pNames;
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent pEvent)
			{
				int lColumn = columnAtPoint(pEvent.getPoint());
				if (lColumn >= 0)
					sortTable(lColumn, pDirections.get(lColumn));
			}
		});
		final JLabel lSwatch = new JLabel();
		lSwatch.setOpaque(true);
		setDefaultRenderer(Color.class, (pTable, pValue, pSelected, pFocus, pRow, pColumn) -> {
			lSwatch.setBackground((Color) pValue);
			lSwatch.setBorder(pSelected ? BorderFactory.createLineBorder(pTable.getSelectionBackground(), 2) : null);
			return lSwatch;
		});
		setDefaultEditor(Color.class, new ColorEditor());
	}

	/**
	 * Sorts the rows themselves, so a row index stays the index of the data row; the selected rows
	 * stay selected.
	 */
	public void sortTable(int pColumn, boolean pAscending)
	{
		Vector<Vector<Object>> lSelected = new Vector<Vector<Object>>();
		for (int lRow : getSelectedRows())
			lSelected.add(mRows.get(lRow));
		Collections.sort(mRows, (pRow1, pRow2) -> (pAscending ? 1 : -1) * compareCells(pRow1.get(pColumn), pRow2.get(pColumn)));
		mModel.fireTableDataChanged();
		for (Vector<Object> lRow : lSelected)
			addRowSelectionInterval(mRows.indexOf(lRow), mRows.indexOf(lRow));
	}

	/**
	 * A total order: nulls, then numbers (also numeric strings) by value, then dates, then the rest
	 * by toString.
	 */
	static int compareCells(Object pCell1, Object pCell2)
	{
		int lRank = rank(pCell1) - rank(pCell2);
		if (lRank != 0 || pCell1 == null)
			return lRank;
		if (rank(pCell1) == 1)
			return Double.compare(toNumber(pCell1), toNumber(pCell2));
		if (rank(pCell1) == 2)
			return ((Date) pCell1).compareTo((Date) pCell2);
		return pCell1.toString().compareTo(pCell2.toString());
	}

	private static int rank(Object pCell)
	{
		if (pCell == null)
			return 0;
		if (toNumber(pCell) != null)
			return 1;
		return pCell instanceof Date ? 2 : 3;
	}

	private static Double toNumber(Object pCell)
	{
		if (pCell instanceof Number)
			return ((Number) pCell).doubleValue();
		try
		{
			return pCell instanceof String ? Double.valueOf((String) pCell) : null;
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * The columns stay in the column model at width 0, so getValueAt still reads them.
	 */
	public void hideColumns(Vector<Integer> pModelColumns)
	{
		for (Integer lColumnIndex : pModelColumns)
		{
			TableColumn lColumn = getColumnModel().getColumn(convertColumnIndexToView(lColumnIndex));
			lColumn.setMinWidth(0);
			lColumn.setMaxWidth(0);
			lColumn.setPreferredWidth(0);
			lColumn.setResizable(false);
		}
	}

	public int getColumnNumberForName(String pHeader)
	{
		return mNames.indexOf(pHeader);
	}

	/**
	 * Installs the table's own listeners: a settled selection of a row calls lightSelection, a
	 * double click heavySelection, both at once on the calling thread.
	 */
	public void addListSelectionListener()
	{
		getSelectionModel().addListSelectionListener(pEvent -> {
			if (!pEvent.getValueIsAdjusting() && getSelectedRow() >= 0)
				for (ObjectSelectedListener lListener : new Vector<ObjectSelectedListener>(mListeners))
					lListener.lightSelection(new ObjectSelectedEvent(this));
		});
		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent pEvent)
			{
				if (pEvent.getClickCount() > 1 && getSelectedRow() >= 0)
					for (ObjectSelectedListener lListener : new Vector<ObjectSelectedListener>(mListeners))
						lListener.heavySelection(new ObjectSelectedEvent(ETTable.this));
			}
		});
	}

	public void addSelectionListener(ObjectSelectedListener pListener)
	{
		mListeners.add(pListener);
	}

	/**
	 * Only the rows the table holds now become editable.
	 */
	public void setEditableColumn(int pColumn)
	{
		mModel.setEditableColumn(pColumn);
	}

	public void clearTable()
	{
		mRows.removeAllElements();
		mModel.fireTableDataChanged();
	}

	public void append(Vector<Object> pRow)
	{
		mRows.add(pRow);
		mModel.fireTableRowsInserted(mRows.size() - 1, mRows.size() - 1);
	}

	public Vector<Object> getVectorAtRow(int pRow)
	{
		return mRows.get(pRow);
	}

	/**
	 * Deletes that very row, not an equal one.
	 */
	public void delete(Vector<Object> pRow)
	{
		for (int lRow = 0; lRow < mRows.size(); lRow++)
		{
			if (mRows.get(lRow) == pRow)
			{
				mRows.remove(lRow);
				mModel.fireTableRowsDeleted(lRow, lRow);
				return;
			}
		}
	}

	/**
	 * Edits a colour cell through a JColorChooser, placed where the user last left it.
	 */
	private class ColorEditor extends AbstractCellEditor implements TableCellEditor
	{
		static final long	serialVersionUID = 7316643L;

		private Color		mColor;
		private JButton		mButton = new JButton();

		ColorEditor()
		{
			mButton.setBorderPainted(false);
			mButton.addActionListener(pEvent -> chooseColor());
		}

		private void chooseColor()
		{
			final JColorChooser lChooser = new JColorChooser(mColor == null ? Color.WHITE : mColor);
			JDialog lDialog = JColorChooser.createDialog(mButton, Messages.getString("ETTable.ChooseColor"), true, lChooser, pEvent -> mColor = lChooser.getColor(), null);
			Point lLocation = DeploymentSettingsDB.getInstance().getJColorChooserLocation();
			if (lLocation.x != -1)
				lDialog.setLocation(lLocation);
			lDialog.setVisible(true);
			DeploymentSettingsDB.getInstance().setJColorChooserLocation(lDialog.getLocation());
			lDialog.dispose();
			fireEditingStopped();
		}

		public Object getCellEditorValue()
		{
			return mColor;
		}

		public Component getTableCellEditorComponent(JTable pTable, Object pValue, boolean pSelected, int pRow, int pColumn)
		{
			mColor = (Color) pValue;
			mButton.setBackground(mColor);
			return mButton;
		}
	}
}
