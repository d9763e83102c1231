package com.ibm.wps.config.db.transfer;

import java.util.List;

/** 
 * Holds the column values of a single row.
 * 
 */
public class RowData {
	protected List row;

	public RowData() {
	}
	
	public RowData(List l) {
		// The given list is kept as is, not copied.
		row = l;
	}
	public void setRow(List l) {
		row = l;	
	}
	public List getRow(){
		return row;
	}
}
