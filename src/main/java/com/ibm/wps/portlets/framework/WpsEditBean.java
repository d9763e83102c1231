/*
 * Holds edit-mode values for a portlet as plain getter and setter pairs: server name, save and
 * cancel URIs, height, width and locale.
 */
package com.ibm.wps.portlets.framework;

import java.util.Locale;

/**
 * Java bean that contains the edit values of a portlet.
 */
public class WpsEditBean 
{
  private static final String COPYRIGHT = 
      "@copyright module";
  /**
   * String fields start as empty strings, so getters return "" rather than null until set, though
   * the setters accept null.
   */
  protected String serverName = "";
  protected String cancelURI = "";
  protected String saveURI = "";
  protected String height = "";
  protected String width = "";
  protected Locale locale = null;
  
  public String getServerName()
  {
    return serverName;
  }

  public void setServerName(String newServerName)
  {
    serverName = newServerName;
  }

  public Locale getLocale()
  {
    // A null locale, whether never set or set to null, is replaced by the JVM default on first
    // read and kept from then on.
    if ( locale == null) 
        locale = Locale.getDefault();
    return locale;
  }
  public void setLocale(Locale pLocale)
  {
    locale = pLocale;
  }

  public String getSaveURI()
  {
    return saveURI;
  }

  public void setSaveURI(String s)
  {
    saveURI = s;
  }

  public String getCancelURI()
  {
    return cancelURI;
  }

  public void setCancelURI(String s)
  {
    cancelURI = s;
  }

  public void setHeight( String s)
  {
    height = s;
  }
  
  public String getHeight()
  {
    return height;
  }

  public void setWidth(String s)
  {
    width = s;
  }
  
  public String getWidth()
  {
    return width;
  }
  
}
