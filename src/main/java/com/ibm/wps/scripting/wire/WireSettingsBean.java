/*
 * Keeps a bean type string, its own copy of a settings map, and one locale paired with its
 * LocalizedData, all serialized together. Every field except the bean type starts null and is
 * filled only by its add method, so each getter returns null until the matching call.
 * addLocalizedData sets the locale and data as a pair and replaces any earlier pair.
 */
package com.ibm.wps.scripting.wire;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds a bean type together with a copy of its settings and localized data.
 */
public class
		WireSettingsBean 
	implements
		Serializable
{
	public static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
                                   "5724-E76 and 5724-E77, (C) Copyright ExampleCo Corp. " +
                                   "2001, 2004 - " +
                                   "All Rights reserved. " + 
                                   "US Government Users Restricted Rights - " +
                                   "Use, duplication or disclosure restricted by " +
                                   "GSA ADP Schedule Contract with ExampleCo Corp.";


	/**
	 * Possible bean type strings; the constructor stores whatever string it is given and does not
	 * check it against these.
	 */
	public static final String PORTLET_LOCALE_SETTINGS="com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean";
	public static final String PORTLET_CONFIG_SETTINGS="com.ibm.wps.scripting.cmdifce.portlets.PortletSettingsBean";
	public static final String APP_LOCALE_SETTINGS="com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean";
	public static final String COMP_LOCALE_SETTINGS="com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean";

	private String beanType = null;
	private Locale locale = null;
	private Map    settings = null;
	private LocalizedData locData = null;

	public
	WireSettingsBean (String bean)
	{
		beanType = bean;
	}

	public void
	addLocalizedData(Locale loc, LocalizedData data)
	{
		locale = loc;
		locData = data;
	}

	public void
	addSettings (Map aSettings)
	{
		// Copying keeps later changes to the caller's map out of this bean; a null map makes the
		// HashMap constructor throw NullPointerException.
		settings = new HashMap(aSettings);
	}

	public String 
	getBeanType()
	{
		return beanType;
	}

	public Locale
	getLocale()
	{
		return locale;
	}

	public LocalizedData
	getLocalizedData()
	{
		return locData;
	}

	public Map
	getSettings()
	{
		// Returns the internal copy itself, so changes made through it alter this bean.
		return settings;
	}
}
