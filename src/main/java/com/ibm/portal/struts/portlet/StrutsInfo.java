/*
 * Bundles an application's servlet context and context root, both fixed at construction, with a
 * Struts servlet mapping that can be replaced later.
 */
package com.ibm.portal.struts.portlet;

import javax.servlet.ServletContext;

/**
 * Holds the servlet context, context root and Struts servlet mapping of an application.
 */
public class StrutsInfo 
{
  /** Copyright string */
  private final static String COPYRIGHT = "Copyright Example Corp. All rights reserved.";   

  private ServletContext m_servletContext = null;
  /**
   * Defaults to the extension mapping "*.do". The constructor leaves it untouched, so only
   * setStrutsServletMapping changes it.
   */
  private String m_strutsServletMapping = "*.do";
  private String m_contextRoot = null;

  public StrutsInfo(ServletContext servletContext, String contextRoot)
  {
    m_servletContext = servletContext;
    m_contextRoot = contextRoot;
  }
  
  public ServletContext getServletContext()
  {
    return m_servletContext;
  }

  public String getContextRoot()
  {
    return m_contextRoot;
  }
  
  public String getStrutsServletMapping()
  {
    return m_strutsServletMapping;
  }
  
  public void setStrutsServletMapping(String strutsServletMapping)
  {
    m_strutsServletMapping = strutsServletMapping;
  }

  /**
   * Yields text such as {contextRoot="/app", strutsServletMapping="*.do"}. The servlet context is
   * left out, and a null root or mapping appears as the word null.
   */
  public String toString()
  {
    StringBuffer b = new java.lang.StringBuffer();
    b.append("{");
    b.append("contextRoot=\"");
    b.append(getContextRoot());
    b.append("\", ");
    b.append("strutsServletMapping=\"");
    b.append(getStrutsServletMapping());
    b.append("\"}"); 
    return b.toString();
  }

}
