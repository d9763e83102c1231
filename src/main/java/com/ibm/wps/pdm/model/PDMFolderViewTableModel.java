package com.ibm.wps.pdm.model;

import com.ibm.portal.ObjectID;
import com.ibm.psw.wcl.components.table.AbstractExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.wps.pdm.util.ContextUtil;

import java.util.Hashtable;
import java.util.Iterator;

/**
 *
 * Table model whose cells hold data objects, typically objects that extend
 * <code>PDMBaseCellData</code>.
 * 
 */
public class PDMFolderViewTableModel extends AbstractExtendedTableModel {



	// constants
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Both tables are keyed by String.valueOf(row), e.g. row 3 is key "3". An Integer key would
	 * never match.
	 */
	private Hashtable data;			// row objects keyed by row index
	private Hashtable dataListArray;  // per-row cell arrays keyed by row index
	private String[] columnNames;
	/**
	 * rowCount is set only by setRowCount. Storing, removing or clearing data does not change it.
	 */
	private int rowCount = 0;
	
	private String currentFolder = null;
	private int currentPage = 1;
	
	/**
	 * returns column count
	 *
	 * @return int  
	 */
	public int getColumnCount() {
		return columnNames.length;
	}
	
		/**
	 * returns Column Name 
	 *
	 * @return String  Column Name
	 */
	public String getColumnName(int col)
	{
		// An out-of-range column gives an empty name instead of throwing.
		if ( col < 0 || col >= columnNames.length )
		{
			return "";
		}	
		return columnNames[col];
	}
	
	/**
	 * Constructor, requires column headings
	 * 
	 * @param cols  A String array of column headings for this table
	 */
	public PDMFolderViewTableModel(String[] cols) 
	{
		super();
		data = new Hashtable();
		dataListArray = new Hashtable();
		columnNames = cols;
	}

	/**
	 * Returns the row count.
	 *
	 * @return int  The row count
	 */
	public int getRowCount() 
	{
		return this.rowCount;
	}
	
	/**
	 * sets the number of rows. 
	 *
	 * @param count row count
	 */
	public void setRowCount(int count)
	{
	   this.rowCount = count;
	}
	
	public int getCurrentPage() {
		return this.currentPage;
	}
	
	public void setCurrentPage(int val) {
		this.currentPage = val;
	}
	
	/**
	 * returns the inner-data holder size. This number is actually the size of uniquely stored
	 * data object in the model.
	 *
	 * @return int  size of the inner-data holder
	 */
	public int getDataSize() {
		return data.size();
	}	
	
	/**
	 * insert the data object and the given row and col
	 *
	 * @param data  a object to store to the cell
	 * @param row   row position to insert the data object
	 * @param col   col position to insert the data object
	 */
	public void setValueAt(Object data, int row, int col) {
		Object[] temp = null;
		if ((dataListArray != null) && (dataListArray.get(String.valueOf(row)) != null)) {
			temp = (Object[])dataListArray.get(String.valueOf(row));
		} else {
			temp = new Object[columnNames.length];
		}	
		
		// The col argument is 1-based here, while getValueAt is 0-based. For example,
		// setValueAt(x, 2, 1) stores at index 0, which getValueAt(2, 0) reads. A col of 0 throws
		// ArrayIndexOutOfBoundsException. No table event is fired.
		temp[col - 1] = data;
		dataListArray.put(String.valueOf(row), temp);		
	}
	
	/**
	 * returns a data object in the inner data holder at the given row, col position
	 *
	 * @param rowIndex   row position
	 * @param colIndex   col position
	 * @return Object  data Object
	 */
	public Object getValueAt(int rowIndex, int colIndex) {
		Object celldata = null;
		Object celldataArray = null;
		
		if (dataListArray != null) {
			celldataArray = dataListArray.get(String.valueOf(rowIndex));	
		}
		
		if (celldataArray != null) {
			// An out-of-range colIndex throws here, before the try below.
			celldata =((Object[])celldataArray)[colIndex]; 	
		} 
			
		try
		{
			if (celldata == null) {
				// An empty cell falls back to the row object stored with setRowData.
				celldata = data.get(String.valueOf(rowIndex));
			}
			
			if (!(celldata instanceof PDMBaseCellData)) {
				// return the object itself
				return celldata;
			}
			
			PDMBaseCellData bcd = (PDMBaseCellData)celldata;
			// Lazy fill: a dirty cell is filled from the current portlet request on first read.
			// After that it is returned unchanged until it is marked dirty again.
			if (!bcd.isDirty()) {
				// return the object (as it is already set)
				return celldata;
			}	
			// *** cell is dirty, set it 
			bcd.setCellData(ContextUtil.getPortletRequest());
			return bcd;			
		}
		catch (java.lang.IndexOutOfBoundsException ie)
		{
			return null;
		}
	}

	/**
	 * returns a data object in the inner data holder at the given row position
	 *
	 * @param rowIndex   row position
	 * @return Object  data Object
	 */
	public Object getRowData(int rowIndex) {

		// A cell stored in column 0 takes precedence over the row object.
		return getValueAt(rowIndex, 0);
	}
	
	/**
	 * sets a data object to the inner data holder at the given row position
	 *
	 * @param rowIndex	row position
	 * @param o		data Object that is to be stored
	 */
	public void setRowData(int rowIndex, Object o) 
	{
		data.put(String.valueOf(rowIndex), o);
		// Only a row-updated event is fired. rowCount is not adjusted.
		fireTableRowsUpdated(rowIndex, rowIndex);
	}
	
	/**
	 * returns current folder Id
	 *
	 * @return String  a repository Id
	 */
	public String getCurrentFolder() {
		return currentFolder;
	}
	
	/**
	 * sets the current folder Id
	 *
	 * @param folder  a repository Id
	 */
	public void setCurrentFolder(String folder) {
		currentFolder = folder;	
	}

	/**
	 * returns the column's class
	 *
	 * @param c  column number
	 * @return Class  column's class
	 */
	public Class getColumnClass(int c)
	{
		// The class is taken from row 0, which may fill a dirty cell there, or is Object when row 0
		// holds nothing.
		Object value = getValueAt(0, c);
		return value == null ? Object.class : value.getClass();
	}	

	public void removeRow(int rowIndex) {		
		try {
			// Later rows keep their keys, so the removed index is left as a gap. rowCount is
			// unchanged.
			data.remove(String.valueOf(rowIndex));
			this.fireTableDataChanged();		
		} catch (java.lang.IndexOutOfBoundsException ie) {}
	}	

	/**
	 * Moves the user selected row 
	 * 
	 * @param index index of the row that was changed
	 * @param direction The direction the user moved the row 1 is down -1 is up
	 */
	public void swapRows(int index, int direction) {
		try {
			// Direction -1 swaps with index-1. Any other value swaps with index+1. Both rows must
			// exist, because Hashtable rejects a null value with NullPointerException.
			Object o = data.get(String.valueOf(index));
			if(direction == -1) {//move up
				Object d = data.get(String.valueOf(index-1));
				data.put(String.valueOf(index), d);
				data.put(String.valueOf(index-1), o);
				this.fireTableDataChanged();
			} else  {//move down
				Object d = data.get(String.valueOf(index+1));
				data.put(String.valueOf(index+1), o);
				data.put(String.valueOf(index), d);	
				this.fireTableDataChanged();
			}
		} catch (java.lang.IndexOutOfBoundsException ie) {
			System.out.println("swapRows : IndexOutOfBoundsException is caught.");
			ie.printStackTrace();
		}
		
	}
	
	public void populateTableModel(Class cellDataClass, Iterator iList) {
		while (iList.hasNext()) {
			Object o = iList.next();
			if (o instanceof ObjectID) {
				ObjectID id = (ObjectID)o;

				try {
					cellDataClass.getConstructor( new Class[] { ObjectID.class } );
				} catch (Exception e) {
					// there is no such constructor 
				}				
			}
		}
	}
	
	/**
	 * clears all the cached data
	 */
	public void clear() {
		// Only the stored objects are dropped. rowCount, currentPage and currentFolder keep their
		// values.
		data.clear();
		dataListArray.clear();
		this.fireTableDataChanged();	
	}
	
	/**
	 * returns model's row index by a viewRow index.
	 * This method is useful when slicing,re-arranging rows
	 * and its purpose is to locate an actual row  in the
	 * model for any given view (of the rows) index.
	 *
	 * @param viewRow index of the viewRow (0 & viewRow size)
	 * @return int  model's row index by a viewRow index
	 */
	public int getModelRowIndex(int viewRow) {
		// View and model rows are the same index. Out of range maps to getRowCount(): with
		// rowCount 10, viewRow 12 gives 10.
		if (viewRow >= 0 && viewRow < getRowCount()) {
			return viewRow;
		}	
		return getRowCount();
	}
	
	/**
	 * returns the total number of rows (must be greater or equal to view row count)
	 *
	 * @return int  total row count
	 */
	public int getTotalRows() {
		return getRowCount();
	}
	
	/**
	 * get the total row count that can be represented on the screen
	 *
	 * @return int  current row count
	 */
	public int getViewRowCount() {
		return getRowCount();
	}	
	
	/**
	 * returns row index of a model row
	 *
	 * @param modelRow	a model row
	 * @return int  row index of a model row
	 */
	public int getViewRowIndex(int modelRow) {
		// Model rows at or beyond rowCount map to Integer.MAX_VALUE rather than to a view index.
		if (modelRow >= getRowCount()) return Integer.MAX_VALUE;
		return modelRow;
	}
	
	/**
	 * overriden for custom behavior of the model when change of table state happens.
	 * by default, does nothing. tableStateID might be used to determine if
	 * datastore is needed to be queried for this data model.
	 *
	 * @param stateID  
	 * @param table  event on passed table
	 */
	public void tableStateChanged(int stateID, WTable table)
	{
	}

}
