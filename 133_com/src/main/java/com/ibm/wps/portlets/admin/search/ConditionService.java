/*
 * Serves as a search condition that collects one text value, held by a single InputEntry created
 * in the constructor. Request values come in through either updateValues overload, which passes
 * the request to every entry in the list. render then gives the current text direction to the
 * first entry and has it draw itself to a servlet response or a JSP page. isConditionValid reports
 * whether that entry holds a non-empty value, so its answer follows the most recent update.
 * Unexpected errors are logged and not thrown, except SearchableException, which reaches the
 * caller.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * ConditionService class is a UI controller for the "Service name" search condition. It takes a
 * single text entry and implements the "Condition" interface.
 */

public final class ConditionService implements Condition, Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

  private static Logger logger = LogManager.getLogManager().getLogger(ConditionService.class);

  /**
   * Resource key returned by getDisplayKey, whereas getDisplayName returns fixed English text.
   */
  private static final String iDisplayKey = "search.conditionService.displayKey";

  /**
   * getInputEntry returns this same list, so a caller that changes it changes what this condition
   * updates, renders and validates.
   */
  private List iInputEntries = null;

  /**
   * Because the field is transient it is not serialized, and a deserialized instance holds null
   * here until setDir is called.
   */
  private transient String iDir = "";

  /**
   * default constructor
   */
  public ConditionService() {
    // The list starts with exactly one entry, so index 0 exists for render and isConditionValid.
    iInputEntries = (List) getList();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wps.portlets.admin.search.Condition#updateValues(javax.servlet.ServletRequest)
   */
  public boolean updateValues(ServletRequest req) throws SearchableException {
    try {
      InputEntry iInputEntry = null;
      // Null entries are skipped, and each remaining entry reads its own value from the request.
      for (int i = 0; i < iInputEntries.size(); i++) {
        iInputEntry = (InputEntry) iInputEntries.get(i);
        if (iInputEntry != null) {
          iInputEntry.updateValue(req);
        }
      }
      return true;
    } catch (SearchableException e) {
      throw e;
    } catch (Exception ex) {
      logger.text(100, "updateValues:", ex.getMessage(), ex);
    }
    return false;
  }

  public boolean updateValues(PortletRequest req) throws SearchableException {
    try {
      InputEntry iInputEntry = null;
      for (int i = 0; i < iInputEntries.size(); i++) {
        iInputEntry = (InputEntry) iInputEntries.get(i);
        if (iInputEntry != null) {
          iInputEntry.updateValue(req);
        }
      }
      return true;
    } catch (SearchableException e) {
      throw e;
    } catch (Exception ex) {
      // Same flow as the ServletRequest overload, but the entries read from a portlet request.
      logger.text(100, "updateValues", ex.getMessage(), ex);
    }
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wps.portlets.admin.search.Condition#getDisplayName(javax.servlet.ServletRequest)
   */
  public String getDisplayName(ServletRequest req) {
    // The request is ignored, so the label is the same for every locale.
    return "Service name";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wps.portlets.admin.search.Condition#getDisplayKey()
   */
  public String getDisplayKey() {
    return iDisplayKey;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wps.portlets.admin.search.Condition#getInputEntry()
   */
  public List getInputEntry() {
    return iInputEntries;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wps.portlets.admin.search.Condition#render(javax.servlet.ServletRequest,
   * javax.servlet.ServletResponse)
   */
  public void render(ServletRequest req, ServletResponse res) {
    try {
      if (iInputEntries != null) {
        // Only the first entry is drawn; the direction is set first so the entry renders with the
        // current ltr or rtl value.
        InputEntry iInputEntry = (InputEntry) iInputEntries.get(0);
        iInputEntry.setDir(iDir);
        iInputEntry.renderEntry(req, res);
      }
    } catch (Exception ex) {
      logger.text(100, "render", ex.getMessage(), ex);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wps.portlets.admin.search.Condition#render(javax.servlet.jsp.PageContext)
   */
  public void render(PageContext page) {
    try {
      if (iInputEntries != null) {
        InputEntry iInputEntry = (InputEntry) iInputEntries.get(0);
        iInputEntry.setDir(iDir);
        // Any exception from setDir or renderEntry is logged here, so nothing is drawn and the
        // caller gets no error.
        iInputEntry.renderEntry(page);
      }
    } catch (Exception ex) {
      logger.text(100, "render", ex.getMessage(), ex);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wps.portlets.admin.search.Condition#isConditionValid()
   */
  public boolean isConditionValid() {

    // A value of "" or null makes the condition invalid, while "abc" makes it valid.
    InputEntry iInputEntry = (InputEntry) iInputEntries.get(0);
    if ((iInputEntry != null) && (iInputEntry.getValue() != null)
        && (iInputEntry.getValue().length() > 0)) {
      return true;
    }
    return false;
  }

  /*
   * Get the filled in list
   */
  private static List getList() {
    // Capacity 1 matches the single entry added below.
    List list = new ArrayList(1);
    list.add(new InputEntry("search.service", "service"));
    return list;
  }

  /**
   * Setter for the html direction (ltr or rtl) property (flipped arabic/hebrew support)
   */
  public void setDir(String dir) {
    this.iDir = dir;
  }

  /**
   * Getter for the html direction (ltr or rtl) property (flipped arabic/hebrew support)
   */
  public String getDir() {
    return this.iDir;
  }
}
