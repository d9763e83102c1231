/*
 * Walks a PrefRowSet that is already held in memory and exposes it through the
 * PrefGetFieldsIterator cursor calls. hasMoreRows advances the shared iterator and keeps that row
 * in currentRow, so it must be called before getRow or getField. Both of those return false when
 * no row is current, which is the case before the first advance and after the rows run out.
 */
package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;

import java.util.Iterator;

/**
  * Helper class for caching the results of a fetch from the database
  * in local memory.
  *
  */

public class LocalGetFieldsIterator implements PrefGetFieldsIterator {
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	PrefRowSet results;
	Iterator iter;

	PrefRow currentRow = null;

	/**
	 * public constructor for this iterator
	 * @param rows the rowSet to iterate
	 */

	public LocalGetFieldsIterator(PrefRowSet rows) {
		results = rows;
		iter = rows.getRows();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean hasMoreRows() {
		if(iter.hasNext()) {
			// Each call consumes one row, so calling hasMoreRows twice without reading skips a
			// row.
			currentRow = (PrefRow)iter.next();
			return true;
		}
		else {
			// Clearing the row here makes later getRow and getField calls report false instead of
			// returning the last row again.
			currentRow = null;
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public int getNumCols() {
		return results.getNumResultCols();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean getRow(PrefRow row) {
		if(currentRow != null){
			row.setRow(currentRow);
			return true;
		}
		
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean getField(int iCol, PrefField field) {
		if(currentRow  == null)
			return false;
			
		field.setValue(currentRow.getField(iCol)); 
		return true;   
	}
}
