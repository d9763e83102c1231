package com.ibm.wps.pdm.model;

import com.ibm.wps.logging.Logger;

import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The <code>PDMBaseCellData</code> class represents data attached to a cell of the <code>PDMFolderViewTableModel</code> class.
 * Classes extending <code>PDMBaseCellData</code> are intended for use in the <code>PDMFolderViewTableModel</code> class. 
 * Usage of sub classes also hides parsing and rendering logic from Portal model and let them delegate all the work 
 * to sub classes.
 *
 */
public abstract class PDMBaseCellData implements Serializable {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static transient Logger logger = null;
	
	protected String id = null;
	/**
	 * New cells start dirty. The table model's first getValueAt therefore calls setCellData before
	 * it returns the cell.
	 */
	protected boolean dirty = true; // indicate that a cell is dirty (need fetch)
	
	public PDMBaseCellData(String id) {
		this.id = id;
		this.dirty = true; // make dirty always
	}
	
	/**
	 * returns the id the object in the cell
	 */
	public String getId() {
		return this.id;
	}	
	/**
	 * returns if a cell is dirty or not
	 *
	 * @return boolean  returns if  a cell is dirty or not
	 */	
	public boolean isDirty() {
			return dirty;
		}

	/**
	 * sets if isDirty of the cell
	 *
	 * @param dirty   indicates if the cell is dirty or not.
	 */		
	public void setDirty(boolean dirty) {
			this.dirty = dirty;
	}
	
	/**
	 * Subclasses fill the cell from the request here. They must still clear dirty, for example by
	 * calling super. Otherwise every read fetches the data again.
	 */
	public void setCellData(PortletRequest req) {
		this.dirty = false;
	}
}
