/*
 * A search condition that needs no user input. Reading a request always succeeds, rendering writes
 * nothing, and validation always passes, so callers can add it to a search without collecting or
 * checking values. Only the display name does real work, looking up a fixed key in the
 * nls.commonAdmin bundle for the request's locale.
 */
package com.ibm.wps.portlets.admin.search;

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

public final class ConditionAllAvailable implements Condition, Serializable {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = LogManager.getLogManager().getLogger(ConditionAllAvailable.class);

  private final static String iDisplayKey = "search.conditionAllAvailable.displayKey";

  private List iInputEntries = null;

  /**
   * Transient, so after deserialization this is null rather than the empty string until setDir is
   * called again; nothing in this class reads it.
   */
  private transient String iDir = "";
  
  public ConditionAllAvailable() {
    iInputEntries = getList();
  }

  public boolean updateValues(ServletRequest request) {
    return true;
  }
  
  public boolean updateValues(PortletRequest portletRequest) {
    return true;
  }

  public String getDisplayKey() {
    return iDisplayKey;
  }

  /**
   * Falls back to the empty string when the lookup throws, and logs the error instead of passing
   * it on, so a missing text shows as a blank name.
   */
  public String getDisplayName(ServletRequest request) {
    String s = "";
    try {
      if (iDisplayKey != null) {
        s = AdminPortletUtils.getText("nls.commonAdmin", iDisplayKey, null, AdminPortletUtils
            .getLocalizedContext(request), getClass().getClassLoader());
      }
    }
    catch (Exception e) {
      logger.text(100, "getDisplayName", e.getMessage(), e);
    }
    return s;
  }

  /**
   * Returns null rather than the list built in the constructor, so callers must accept a null
   * entry list for this condition.
   */
  public List getInputEntry() {
    return null;
  }

  public void render(ServletRequest request, ServletResponse response) {
    return;
  }
  
  public void render(PageContext pageContext) {
    return;
  }
  
  public boolean isConditionValid() {
    // just return true: no more validation is required 
    return true;
  }
  

  private static List getList() {
    List list = new ArrayList();
    return list;
  }
  
  public void setDir(String iDir) {
    this.iDir = iDir;
  }

  public String getDir() {
    return this.iDir;
  }
}
