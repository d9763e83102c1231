/*
 * Holds the settings of one portlet: its name, class names, type, listener names, expiration
 * timeout, window-state flags and default locale, plus lists of locale and markup entries and a
 * table of configuration parameters. The application's toString calls this object's toString,
 * which it inherits from PortletXmlDocument. The constructor that takes an application adds the
 * new portlet to that application's list, so building a portlet that way is enough to make it part
 * of the application.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PortletData
	extends PortletXmlDocument
{

	/** 
	 * Constant for the Javadoc-copyright. 
	 */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	// Attributes
	private String name;
	private String className;
	private String titleClass;
	private String type;
	private String actionListener;
	private String windowListener;
	private String messageListener;
	/**
	 * Plain int with no range check; it stays 0 until setExpirationTimeout is called.
	 */
	private int expires;
	/**
	 * All window-state flags default to false until set.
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
	 * Both lists start empty and are handed out by reference: locales() and markups() return the
	 * live Vector that the add methods append to. setLocales and setMarkupInfo replace the list
	 * outright, so passing null makes later add or enumeration calls throw NullPointerException.
	 */
	private Vector localeInfo = new Vector();
	private Vector markupInfo = new Vector();
	/**
	 * addConfig uses Hashtable.put, so a null key or value throws NullPointerException, and a
	 * repeated key replaces the earlier value.
	 */
	private Hashtable config = new Hashtable();

	// Simple accessor methods
	public String getName() 
	{
		return name;
	}
	public void setName( String aName )
	{ 
		name = aName; 
	}
	public String getClassName()
	{
		return className;
	}
	public void setClassName(String aClassName)
	{
		className = aClassName;
	}
	public String getTitleClass()
	{
		return titleClass;
	}
	public void setTitleClass(String aTitleClass)
	{
		titleClass = aTitleClass;
	}
	public String getType()
	{
		return type;
	}
	public void setType(String aType)
	{
		type = aType;
	}
	public String getActionListener()
	{
		return actionListener;
	}
	public void setActionListener(String aActionListener)
	{
		actionListener = aActionListener;
	}
	public String getWindowListener()
	{
		return windowListener;
	}
	public void setWindowListener(String aWindowListener)
	{
		windowListener = aWindowListener;
	}
	public String getMessageListener()
	{
		return messageListener;
	}
	public void setMessageListener(String aMessageListener)
	{
		messageListener = aMessageListener;
	}
	public int getExpirationTimeout()
	{
		return expires;
	}
	public void setExpirationTimeout(int aTimeout)
	{
		expires = aTimeout;
	}
	public boolean isShared()
	{
		return shared;
	}
	public void setShared(boolean aShared)
	{
		shared = aShared;
	}
	public boolean isMaximized()
	{
		return maximized;
	}
	public void setMaximized(boolean aMaximized)
	{
		maximized = aMaximized;
	}
	public boolean isMinimized()
	{
		return minimized;
	}
	public void setMinimized(boolean aMinimized)
	{
		minimized = aMinimized;
	}
	public boolean isDetached()
	{
		return detached;
	}
	public void setDetached(boolean aDetached)
	{
		detached = aDetached;
	}
	public boolean isMoving()
	{
		return moving;
	}
	public void setMoving(boolean aMoving)
	{
		moving = aMoving;
	}
	public boolean isResizing()
	{
		return resizing;
	}
	public void setResizing(boolean aResizing)
	{
		resizing = aResizing;
	}
	public boolean isClosed()
	{
		return closed;
	}
	public void setClosed(boolean aClosed)
	{
		closed = aClosed;
	}
	public String getDefaultLocale()
	{
		return defaultLocale;
	}
	public void setDefaultLocale(String aDefaultLocale)
	{
		defaultLocale = aDefaultLocale;
	}
	
	// Content collections
	
	public Enumeration getLocaleInfo()
	{
		return localeInfo.elements();
	}
	public Enumeration getMarkupInfo()
	{
		return markupInfo.elements();
	}
	
	public Vector locales()
	{
		return localeInfo;
	}
	public void setLocales( Vector locales )
	{
		localeInfo = locales;
	}
	
	public void addLocaleInfo( PortletLocaleData aData )
	{
		localeInfo.addElement( aData );
	}
	public void addMarkupInfo( PortletMarkupData aData )
	{
		markupInfo.addElement( aData );
	}
	
	public void setMarkupInfo(Vector aData)
	{
		markupInfo = aData;
	}
	public Vector markups()
	{
		return markupInfo;
	}
	
	// Config collection operations
	
	public void addConfig( String key, String value )
	{
		config.put( key, value );
	}
	
	public Hashtable getConfigParams()
	{ 
		return config; 
	}
	
	/**
	 * Replaces the table that addConfig writes to; any entries added earlier stay only in the old
	 * table.
	 */
	public void setConfigParams(Hashtable aConfig)
	{
		config = aConfig;
	}
	
	// Constructors
	public PortletData()
	{
		super();
	}

	/**
	 * Runs the no-argument constructor first, then appends this object to the application's
	 * portlet list, so app must not be null. The application therefore holds this portlet before
	 * any setter runs, and all its fields keep their defaults until the caller fills them in.
	 */
	public PortletData( PortletApplicationData app )
	{
		this();
		app.addPortletData( this );
	}
	
}
