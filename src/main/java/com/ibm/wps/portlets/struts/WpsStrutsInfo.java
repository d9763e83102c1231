package com.ibm.wps.portlets.struts;

import com.ibm.portal.struts.portlet.StrutsInfo;

import javax.servlet.ServletContext;

/**
 * The legacy framework's name for the Struts servlet context, context root and servlet mapping
 * that the JSR 168 framework keeps in StrutsInfo.
 */
public class WpsStrutsInfo extends StrutsInfo
{
  public WpsStrutsInfo(ServletContext servletContext, String contextRoot)
  {
    super(servletContext, contextRoot);
  }
}
