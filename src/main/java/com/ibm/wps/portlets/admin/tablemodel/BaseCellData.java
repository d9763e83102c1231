/*
 * Base for a table row object that carries a string ID and a dirty flag.
 * AdminTableModel.getValueAt calls setCellData with the current request while the flag is set.
 * This base implementation only clears the flag.
 */
package com.ibm.wps.portlets.admin.tablemodel;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;

import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletRequest;

public abstract class BaseCellData implements Serializable {
  private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  private static Logger logger = LogManager.getLogManager().getLogger(BaseCellData.class);
  protected String id = null;
  /**
   * Starts true, so a new row is loaded on its first read through AdminTableModel.getValueAt.
   */
  protected boolean dirty = true;

  public BaseCellData(String id) {
    this.id = id;
    dirty = true;
  }

  public BaseCellData(ObjectID id) {
    this.id = AdminPortletUtils.getStringObjectID(id);
    dirty = true;
  }

  public String getId() { return this.id; }

  public boolean isDirty() { return this.dirty; }
  public void setDirty(boolean d) { this.dirty = d; }

 /**
   * setCellData(PortletRequest request): This method should contain the code to populate
   * the member variables if dirty is true when the object is retrieved
   */
  public void setCellData(PortletRequest request) {
    // An override must clear dirty itself or call this one; otherwise every read through
    // AdminTableModel reloads the data again.
    dirty = false;
  }
}
