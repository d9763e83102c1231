/*
 * Abstract base for conditions that search on a description, sharing one input entry created when
 * the object is built. Subclasses supply only the display key; the base reads request values into
 * the entry, renders it with the dir set on this object, checks that it holds a non-empty value,
 * and turns the subclass key into a localized name from the nls.commonAdmin bundle.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

abstract public class ConditionDescription implements Condition, Serializable {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = LogManager.getLogManager().getLogger(ConditionDescription.class);

  /**
   * Protected so subclasses can reach the shared entry list; the constructor fills it with one
   * entry.
   */
  protected List iInputEntries = null;

  /**
   * Transient, so after deserialization this is null rather than the empty string until setDir is
   * called again, and render then hands null to the entry.
   */
  protected transient String iDir = "";
  
  /**
   * Runs before any subclass constructor body; getList is private and static, so no subclass code
   * runs here.
   */
  public ConditionDescription() {
    iInputEntries = getList();
  }

  /**
   * Updates each non-null entry in order. A SearchableException reaches the caller unchanged,
   * while any other failure is logged and reported as false.
   */
  public boolean updateValues(ServletRequest request) throws SearchableException {
    try {
      InputEntry inputEntry = null;

      for (int i=0; i<iInputEntries.size(); i++) {
        inputEntry = (InputEntry)iInputEntries.get(i);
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

  public boolean updateValues(PortletRequest portletRequest) throws SearchableException {
    try {
      InputEntry inputEntry = null;

      for (int i=0; i<iInputEntries.size(); i++) {
        inputEntry = (InputEntry)iInputEntries.get(i);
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
   * Calls the subclass's getDisplayKey to pick the text, so every subclass shares this lookup.
   * Returns the empty string when the key is null or the lookup throws.
   */
  public String getDisplayName(ServletRequest request) {
    String s = "";
    try {
      if (getDisplayKey() != null) {
        LocalizedContext localizedContext = AdminPortletUtils.getLocalizedContext(request);
        s = AdminPortletUtils.getText("nls.commonAdmin", getDisplayKey(), null, localizedContext, getClass().getClassLoader());
      }
    }
    catch (Exception e) {
      logger.text(100, "getDisplayName", e.getMessage(), e);
    }
    return s;
  }

  /**
   * The only member a subclass must supply; it selects the text shown as this condition's name.
   */
  abstract public String getDisplayKey();

  public List getInputEntry() {
    return iInputEntries;
  }

  /**
   * Only the first entry is drawn; its dir is set just before, so setDir must come before render
   * to have an effect. Errors are logged and never thrown.
   */
  public void render(ServletRequest request, ServletResponse response) {
    try {
      if (iInputEntries != null) {
        InputEntry inputEntry = (InputEntry)iInputEntries.get(0);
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
      if (iInputEntries != null) {
        InputEntry inputEntry = (InputEntry)iInputEntries.get(0);
        inputEntry.setDir(iDir);
        inputEntry.renderEntry(pageContext);
      }
    }
    catch (Exception e) {
      logger.text(100, "render", e.getMessage(), e);
    }
  }

  /**
   * True only when the first entry's value is non-null and non-empty: "" gives false, "a" gives
   * true.
   */
  public boolean isConditionValid() {
    InputEntry entry = (InputEntry) iInputEntries.get(0);
    if (entry != null && entry.getValue() != null && entry.getValue().length() > 0) {
      return true;
    }
    return false;
  }
  

  /**
   * Builds the single entry, passing null as its first constructor argument and "description" as
   * its second.
   */
  private static List getList() {
    List list = new ArrayList(1);
    InputEntry inputEntry = new InputEntry(null, "description");
    list.add(inputEntry);
    return list;
  }
  
  public void setDir(String iDir) {
    this.iDir = iDir;
  }

  public String getDir() {
    return this.iDir;
  }
}
