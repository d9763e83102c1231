/*
 * Declares the contract of a search condition: read its input values from a servlet or portlet
 * request, give a display key and a localized display name, expose and render its input entries,
 * and report whether it holds enough input to be used.
 */
package com.ibm.wps.portlets.admin.search;

import java.util.List;

import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

public interface Condition {

  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public boolean updateValues(ServletRequest servletRequest) throws SearchableException;

  public boolean updateValues(PortletRequest portletRequest) throws SearchableException;

  public String getDisplayName(ServletRequest request);

  public String getDisplayKey();

  public List getInputEntry();

  public void render(ServletRequest request, ServletResponse response);

  public void render(PageContext pageContext);

  public boolean isConditionValid();

  /**
   * The implementations that have input entries pass this string to their first entry just before
   * rendering it.
   */
  public void setDir(String dir);

  public String getDir();

}
