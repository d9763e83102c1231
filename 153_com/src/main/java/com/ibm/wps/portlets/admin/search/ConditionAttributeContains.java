/*
 * A search condition on one named attribute, backed by a single input entry built from that name.
 * updateValues copies a servlet or portlet request into the entry, render draws it using the dir
 * set beforehand, and isConditionValid passes only once the entry holds a non-empty value. Unlike
 * the fixed-key conditions, its display name and display key are both the raw attribute name, with
 * no localized lookup.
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

public final class ConditionAttributeContains implements Condition, Serializable {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = LogManager.getLogManager().getLogger(ConditionAttributeContains.class);

  private String _attributeName = "";
  private List _iInputEntries = null;
  /**
   * Transient, so after deserialization this is null rather than the empty string until setDir is
   * called again, and render then hands null to the entry.
   */
  private transient String iDir = "";
  
  /**
   * The list always holds exactly one entry, which is what lets render and isConditionValid read
   * index 0 directly.
   */
  public ConditionAttributeContains(String attributeName) {
    int count = 1;
    
    _iInputEntries = new ArrayList(count);
    _attributeName = attributeName;
    
    InputEntry inputEntry = new InputEntry("search.attribute", _attributeName);
    _iInputEntries.add(inputEntry);
  }

  /**
   * Updates each non-null entry in order. A SearchableException reaches the caller unchanged,
   * while any other failure is logged and reported as false, so the caller can tell rejected input
   * from an internal error.
   */
  public boolean updateValues(ServletRequest request) throws SearchableException {
    try {
      InputEntry inputEntry = null;

      for (int i=0; i<_iInputEntries.size(); i++) {
        inputEntry = (InputEntry)_iInputEntries.get(i);
        if (inputEntry != null) {
          inputEntry.updateValue(request);
        }
      }
    }
    catch (SearchableException e) {
      throw e;
    }
    catch (Exception e) {
      logger.text(100, "updateValues", e.getMessage(), e);
      return false;
    }
    return true;
  }

  /**
   * Same flow as the servlet variant, reading the values from the portlet request instead.
   */
  public boolean updateValues(PortletRequest portletRequest) throws SearchableException {
    try {
      InputEntry inputEntry = null;

      for (int i=0; i<_iInputEntries.size(); i++) {
        inputEntry = (InputEntry)_iInputEntries.get(i);
        if (inputEntry != null) {
          inputEntry.updateValue(portletRequest);
        }
      }
    }
    catch (SearchableException e) {
      throw e;
    }
    catch (Exception e) {
      logger.text(100, "updateValues", e.getMessage(), e);
      return false;
    }
    return true;
  }

  /**
   * Ignores the request and returns the name exactly as given to the constructor, unlocalized.
   */
  public String getDisplayName(ServletRequest request) {
    return _attributeName;
  }

  public String getDisplayKey() {
    return _attributeName;
  }

  public List getInputEntry() {
    return _iInputEntries;
  }

  /**
   * Sets the entry's dir right before drawing it, so a setDir call made earlier on this condition
   * takes effect here. Errors are logged and never thrown.
   */
  public void render(ServletRequest request, ServletResponse response) {
    try {
      if (_iInputEntries != null) {
        InputEntry inputEntry = (InputEntry)_iInputEntries.get(0);
        inputEntry.setDir(iDir);
        inputEntry.renderEntry(request, response);
      }
    }
    catch (Exception e) {
      logger.text(100, "render", e.getMessage(), e);
    }
  }
  
  public void render(PageContext pageContext) {
    try {
      if (_iInputEntries != null) {
        InputEntry inputEntry = (InputEntry)_iInputEntries.get(0);
        inputEntry.setDir(iDir);
        inputEntry.renderEntry(pageContext);
      }
    }
    catch (Exception e) {
      logger.text(100, "render", e.getMessage(), e);
    }
  }

  /**
   * Example: an entry value of null or "" gives false, and a value of "x" gives true.
   */
  public boolean isConditionValid() {
    InputEntry entry = (InputEntry) _iInputEntries.get(0);
    if (entry != null && entry.getValue() != null && entry.getValue().length() > 0) {
      return true;
    }
    return false;
  }
  
  public void setDir(String iDir) {
    this.iDir = iDir;
  }

  public String getDir() {
    return this.iDir;
  }
}
