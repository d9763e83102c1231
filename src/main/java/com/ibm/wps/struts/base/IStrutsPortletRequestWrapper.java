/*
 * Declares the operations a Struts portlet request wrapper offers on top of the request: adding
 * and removing parameters and resetting them, a map of attribute parameters, session access with a
 * switch for using the HTTP session, the processing phase, a redirect flag, a security CSS
 * protection flag and the content type.
 */
package com.ibm.wps.struts.base;

import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpSession;

public interface IStrutsPortletRequestWrapper {

  // Values for processingPhase:
  public static final int RENDER_PHASE = 1;
  public static final int REQUEST_PHASE = 2;

  void addParameter(String paramName, String paramValue);

  void addParameters(String paramName, String[] paramValues);

  Enumeration getParameterNames();

  void removeParameter(String paramName, String paramValue);

  void removeParameters(String paramName, String[] paramValues);
  
  void removeParameter(String paramName);

  Map getAttributeParameterMap();

  void setAttributeParameterMap(Map attributeParameterMap);

  String getPathInfo();

  void setUseHttpSession(boolean useHttpSession);
  boolean getUseHttpSession();

  HttpSession getSession(boolean create);

  HttpSession getSession();

  /**
   * Takes RENDER_PHASE (1) or REQUEST_PHASE (2).
   */
  void setProcessingPhase(int processingPhase);

  void setRedirected(boolean redirected);
  boolean getRedirected();

  void resetParameters();
  
  public void setSecurityCssProtection(boolean on);
  boolean getSecurityCssProtection();
    
  public String getContentType();
}
