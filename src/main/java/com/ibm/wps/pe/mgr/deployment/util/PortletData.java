/*
 * Mutable bean that describes one portlet for output as part of a portlet application: class
 * names, listeners, expiration, window-state flags, default locale, per-locale and per-markup
 * data, and configuration parameters. Values are set one by one after construction. The
 * constructor that takes a PortletApplicationData also registers the new object with that
 * application, so it appears in the application's portlet list.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PortletData extends PortletXmlDocument
{
  
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";

  private String name;
  private String className;
  private String titleClass;
  private String type;
  private String actionListener;
  private String windowListener;
  private String messageListener;
  
  /**
   * Expiration timeout; it is 0 until setExpirationTimeout is called, since the field has no
   * initializer.
   */
  private int expires;
  
  /**
   * All flags are false until set.
   */
  private boolean shared;
  private boolean maximized;
  private boolean minimized;
  private boolean detached;
  private boolean moving;
  private boolean resizing;
  private boolean closed;
  
  private String defaultLocale;
  
  /**
   * Collections start empty; the setters replace them with the caller's Vector or Hashtable, and
   * locales, markups and getConfigParams return those same objects, so changes made through them
   * are seen here.
   */
  private Vector localeInfo=new Vector();
  private Vector markupInfo=new Vector();
  private Hashtable config=new Hashtable();

  public String getName(){return name;}
  public void setName(String aName){name=aName;}
  
  public String getClassName(){return className;}
  public void setClassName(String aClassName){className=aClassName;}
  
  public String getTitleClass(){return titleClass;}
  public void setTitleClass(String aTitleClass){titleClass=aTitleClass;}
  
  public String getType(){return type;}
  public void setType(String aType){type=aType;}
  
  public String getActionListener(){return actionListener;}
  public void setActionListener(String aActionListener){actionListener=aActionListener;}
  
  public String getWindowListener(){return windowListener;}
  public void setWindowListener(String aWindowListener){windowListener=aWindowListener;}
  
  public String getMessageListener(){return messageListener;}
  public void setMessageListener(String aMessageListener){messageListener=aMessageListener;}
  
  public int getExpirationTimeout(){return expires;}
  public void setExpirationTimeout(int aTimeout){expires=aTimeout;}
  
  public boolean isShared(){return shared;}
  public void setShared(boolean aShared){shared=aShared;}
  
  public boolean isMaximized(){return maximized;}
  public void setMaximized(boolean aMaximized){maximized=aMaximized;}
  
  public boolean isMinimized(){return minimized;}
  public void setMinimized(boolean aMinimized){minimized=aMinimized;}
  
  public boolean isDetached(){return detached;}
  public void setDetached(boolean aDetached){detached=aDetached;}
  
  public boolean isMoving(){return moving;}
  public void setMoving(boolean aMoving){moving=aMoving;}
  
  public boolean isResizing(){return resizing;}
  public void setResizing(boolean aResizing){resizing=aResizing;}
  
  public boolean isClosed(){return closed;}
  public void setClosed(boolean aClosed){closed=aClosed;}
  
  public String getDefaultLocale(){return defaultLocale;}
  public void setDefaultLocale(String aDefaultLocale){defaultLocale=aDefaultLocale;}

  /**
   * Each Enumeration walks the Vector held at the time of the call, which setLocales or
   * setMarkupInfo may have replaced.
   */
  public Enumeration getLocaleInfo(){return localeInfo.elements();}
  public Enumeration getMarkupInfo(){return markupInfo.elements();}
  
  public Vector locales(){return localeInfo;}
  public void setLocales(Vector locales){this.localeInfo = locales;}
  public void addLocaleInfo(PortletLocaleData aData){localeInfo.addElement(aData);}

  public void addMarkupInfo(PortletMarkupData aData){markupInfo.addElement(aData);}
  public void setMarkupInfo(Vector aData){markupInfo = aData;}
  public Vector markups(){return markupInfo;}

  /**
   * A repeated key overwrites the earlier value; a null key or value throws NullPointerException,
   * as Hashtable does.
   */
  public void addConfig(String key, String value){
    config.put(key, value);
  }
  public Hashtable getConfigParams(){return config;}
  public void setConfigParams(Hashtable aConfig){this.config = aConfig;}
  
  public PortletData()
  {
  }
  
  /**
   * Registers this before any field is set, so the application holds an object the caller still
   * fills in afterwards; app must be non-null.
   */
  public PortletData( PortletApplicationData app )
  {
    this();
    app.addPortletData( this );
  }
}
