/*
 * Renders one supported markup of a portlet as a markup element that lists its enabled modes.
 * Subclasses hold the name and the four mode flags, and PortletXmlDocument appends this string
 * inside its supports element.
 */
package com.ibm.wps.pe.mgr.deployment.util;

public abstract class PortletMarkupXmlDocument
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

  public abstract String getName();

  public abstract void setName(String aName);

  public abstract void setView(boolean aView);

  public abstract void setHelp(boolean aHelp);

  public abstract void setEdit(boolean aEdit);

  public abstract void setConfigure(boolean aConfigure);

  public abstract boolean isView();

  public abstract boolean isEdit();

  public abstract boolean isHelp();

  public abstract boolean isConfigure();

  /**
   * Renders this markup as a markup element; empty if no mode is supported.
   */
  public String toString()
  {
    StringBuffer data = new StringBuffer();
    if (isView() || isHelp() || isEdit() || isConfigure())
    {
      data.append("<markup name=\""+getName()+"\">");
      if (isView()) data.append("<view/>");
      if (isHelp()) data.append("<help/>");
      if (isEdit()) data.append("<edit/>");
      if (isConfigure()) data.append("<configure/>");
      data.append("</markup>");
    }
    return(data.toString());
  }
}
