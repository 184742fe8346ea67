package utils.ui;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Customized Table model with matrix model for editable cells
 */
class ETTableModel extends AbstractTableModel
{

	static final long				serialVersionUID = 1452616L;

	/* Maintain a model which is used to determine the having edit state for
	 * each cell. The first dimension is row number, The second dimension is a column 
	 * number. 'True' means - cell editable, 'False' not editable. 
	 */
	private boolean 				m_editModelMatrix[][];

	private Vector<Vector<Object>>	mValues;
	private Vector<String> 			mColumnName;

	ETTableModel(Vector<Vector<Object>> pValues,Vector<String> pColumnName)
	{
		mValues = pValues;
		mColumnName = pColumnName;
		// The matrix is sized once here from the current row and column counts; rows or columns
		// added to the vectors afterwards have no editable flag and are read-only.
		m_editModelMatrix = new boolean[mValues.size()][mColumnName.size()];
		// Every cell starts read-only; callers opt cells in with the setEditable methods, which do
		// not fire table events.
		setEditableNone();
	}

	public ETTableModel getModel()
	{
		return this;
	}

	//Every time the table's model changes,
	//the event is forwarded to the model's listeners.
	public void tableChanged(TableModelEvent e)
	{
		fireTableChanged(e);
	}

	protected void setEditableCell(int pRow,int pClm)
	{
		m_editModelMatrix[pRow][pClm] = true;
	}

	protected void setEditableColumn(int pClm)
	{
		for(int i=0;i<mValues.size();i++)
			m_editModelMatrix[i][pClm] = true;
	}

	protected void setEditableRow(int pRow)
	{
		for(int i=0;i<mColumnName.size();i++)
			m_editModelMatrix[pRow][i] = true;

	}

	protected void setEditableAll()
	{
		for(int i=0;i<mValues.size();i++)
			for(int j=0;j<mColumnName.size();j++)
				m_editModelMatrix[i][j] = true;
	}

	protected void setEditableNone()
	{
		for(int i=0;i<mValues.size();i++)
			for(int j=0;j<mColumnName.size();j++)
				m_editModelMatrix[i][j] = false;
	}
	public int getColumnCount()
	{
		return mColumnName.size();
	}

	public int getRowCount()
	{
		return mValues.size();
	}

	public Object getValueAt(int mRow,int mCol)
	{
		return mValues.elementAt(mRow).elementAt(mCol);
	}

	public void setValueAt(Object value,int mRow,int mCol)
	{
		Class type = getColumnClass(mCol);
		// Matches only direct subclasses of Number, such as Integer or Double; the value must then
		// be a Number or the cast throws ClassCastException.
		if (type.getSuperclass() == Number.class)
		{
			mValues.elementAt(mRow).setElementAt((Number)value,mCol);	
			fireTableCellUpdated(mRow,mCol);
		}
		else if (type == java.util.Date.class)
		{
			mValues.elementAt(mRow).setElementAt((Date)value,mCol); 
			fireTableCellUpdated(mRow,mCol);
		}
		else if (type == JComboBox.class)
		{
			// Stores the combo's selected item rather than the combo itself, so once row 0 is
			// edited this column no longer reports JComboBox as its class.
			mValues.elementAt(mRow).setElementAt(((JComboBox) value).getSelectedItem(),mCol); 
			fireTableCellUpdated(mRow,mCol);
		}
		else if (type ==String.class)
		{
			mValues.elementAt(mRow).setElementAt((String)value,mCol);  
			fireTableCellUpdated(mRow,mCol);
		}
		else if (type ==Boolean.class)
		{
			mValues.elementAt(mRow).setElementAt((Boolean)value,mCol); 
			fireTableCellUpdated(mRow,mCol);
		}
		else if (type ==Color.class)
		{
			mValues.elementAt(mRow).setElementAt((Color)value,mCol); 
			fireTableCellUpdated(mRow,mCol);
		}
		else
		{
			mValues.elementAt(mRow).setElementAt(value,mCol); 
			fireTableCellUpdated(mRow,mCol);
		}
	}

	@Override
	public String getColumnName(int mColumn)
	{
		return mColumnName.elementAt(mColumn);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class getColumnClass(int mCol)
	{
		// The column type is read from row 0 only; no rows or a null in row 0 make the column
		// report Integer.
		if (getRowCount() == 0 || getValueAt(0,mCol) == null)
			return ( new Integer(0).getClass() );
		else
			return ( getValueAt(0,mCol).getClass() );
	}

	public boolean isCellEditable(int pRow,int pCol)
	{
		if(pRow < m_editModelMatrix.length && pCol < m_editModelMatrix[pRow].length && m_editModelMatrix[pRow][pCol])
			return true;

		return false;
	}

}
