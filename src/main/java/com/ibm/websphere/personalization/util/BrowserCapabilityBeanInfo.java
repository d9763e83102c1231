package com.ibm.websphere.personalization.util;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for BrowserCapability
 */

public class BrowserCapabilityBeanInfo extends SimpleBeanInfo
{

    //security copyright
	private static final String COPYRIGHT = "Licensed Materials - " + 
       "Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Inc. " +
       "2001, 2004 - All Rights reserved. US Government Users Restricted " +
       "Rights - Use, duplication or disclosure restricted by GSA ADP " +
       "Schedule Contract with Examplesoft Inc.";

public BrowserCapabilityBeanInfo()
{
	super();
}
/**
 * Returns a BeanDescriptor providing overall information about the bean, such as its displayName, its customizer, and other information.
 * @return BeanDescriptor An instance of the BeanDescriptor subclass that describes this particular bean. If a bean does not want to provide any BeanDescriptor information, it should return null.
 */
public BeanDescriptor getBeanDescriptor()
{
	// The null customizer class means no customizer is offered; display name, name and short
	// description are all the plain class name.
	BeanDescriptor aDescriptor = new BeanDescriptor(BrowserCapability.class, null);
	aDescriptor.setDisplayName("BrowserCapability");
	aDescriptor.setName("BrowserCapability");
	aDescriptor.setShortDescription("BrowserCapability");
	return aDescriptor;
}
/**
 * Returns an array of PropertyDescriptor objects describing each of the properties supported by the target bean.
 * @return PropertyDescriptor An array of PropertyDescriptor objects describing the properties supported by the target bean.
 */
public PropertyDescriptor[] getPropertyDescriptors()
{
	// This order is the order tools list the properties. An entry is null when its descriptor
	// could not be built, since each getter below returns null after an IntrospectionException
	// rather than throwing. A new array is built on every call.
	PropertyDescriptor[] propertyDescriptors ={
		getAgentPropertyDescriptor(),
		getMajorVersionPropertyDescriptor(),
		getFullVersionPropertyDescriptor(),
		getBrowserTypePropertyDescriptor(),
		getRemoteHostPropertyDescriptor(),
		getRemoteUserPropertyDescriptor(),
		getRefererPropertyDescriptor(),
		getAcceptLanguagePropertyDescriptor(),
		getJavaEnabledPropertyDescriptor(),
		getAllowsCookiesPropertyDescriptor(),
		getPlatformPropertyDescriptor(),
		getMimeTypesPropertyDescriptor(),
		getPluginsPropertyDescriptor()
	};
	return propertyDescriptors;
}
/**
 * Gets the AgentPropertyDescriptor property value.
 * @return PropertyDescriptor The AgentPropertyDescriptor property value.
 */
protected PropertyDescriptor getAgentPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		// A null write method makes every property read-only; BrowserCapability fills its fields
		// through setRequest and setAdditionalProperties, not bean setters. The getter name must
		// match a public no-argument method on BrowserCapability, or an IntrospectionException is
		// printed and null returned.
		aPropertyDescriptor = new PropertyDescriptor("agent",BrowserCapability.class,"getAgent",null);
		aPropertyDescriptor.setDisplayName("Agent");
		// setName replaces the lower-case name given to the constructor, so tools see "Agent", not
		// "agent"; every other descriptor follows the same pattern.
		aPropertyDescriptor.setName("Agent");
		aPropertyDescriptor.setShortDescription("Agent");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the MajorVersionPropertyDescriptor property value.
 * @return PropertyDescriptor The MajorVersionPropertyDescriptor property value.
 */
protected PropertyDescriptor getMajorVersionPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		// MajorVersion is an Integer, 0 until setRequest parses the user agent.
		aPropertyDescriptor = new PropertyDescriptor("majorVersion",BrowserCapability.class,"getMajorVersion",null);
		aPropertyDescriptor.setDisplayName("MajorVersion");
		aPropertyDescriptor.setName("MajorVersion");
		aPropertyDescriptor.setShortDescription("MajorVersion");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the FullVersionPropertyDescriptor property value.
 * @return PropertyDescriptor The FullVersionPropertyDescriptor property value.
 */
protected PropertyDescriptor getFullVersionPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		aPropertyDescriptor = new PropertyDescriptor("fullVersion",BrowserCapability.class,"getFullVersion",null);
		aPropertyDescriptor.setDisplayName("FullVersion");
		aPropertyDescriptor.setName("FullVersion");
		aPropertyDescriptor.setShortDescription("FullVersion");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the BrowserTypePropertyDescriptor property value.
 * @return PropertyDescriptor The BrowserTypePropertyDescriptor property value.
 */
protected PropertyDescriptor getBrowserTypePropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		aPropertyDescriptor = new PropertyDescriptor("browserType",BrowserCapability.class,"getBrowserType",null);
		aPropertyDescriptor.setDisplayName("BrowserType");
		aPropertyDescriptor.setName("BrowserType");
		aPropertyDescriptor.setShortDescription("BrowserType");
		// Entries are read in groups of three (display name, value, Java initializer string), and
		// each group here repeats one string. The five strings match exactly what
		// BrowserCapability.setBrowserType assigns and must be kept in step with it; the "Unknown"
		// default shown before setRequest is not listed.
		aPropertyDescriptor.setValue("enumerationValues",new Object[] {
			"Netscape",
			"Netscape",
			"Netscape",
			"Internet Explorer",
			"Internet Explorer",
			"Internet Explorer",
			"Opera",
			"Opera",
			"Opera",
			"AOL",
			"AOL",
			"AOL",
			"Other",
			"Other",
			"Other"
		});
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the RemoteHostPropertyDescriptor property value.
 * @return PropertyDescriptor The RemoteHostPropertyDescriptor property value.
 */
protected PropertyDescriptor getRemoteHostPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		aPropertyDescriptor = new PropertyDescriptor("remoteHost",BrowserCapability.class,"getRemoteHost",null);
		aPropertyDescriptor.setDisplayName("RemoteHost");
		aPropertyDescriptor.setName("RemoteHost");
		aPropertyDescriptor.setShortDescription("RemoteHost");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the RemoteUserPropertyDescriptor property value.
 * @return PropertyDescriptor The RemoteUserPropertyDescriptor property value.
 */
protected PropertyDescriptor getRemoteUserPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		// RemoteUser reads "Unknown" when the request carries no authenticated user.
		aPropertyDescriptor = new PropertyDescriptor("remoteUser",BrowserCapability.class,"getRemoteUser",null);
		aPropertyDescriptor.setDisplayName("RemoteUser");
		aPropertyDescriptor.setName("RemoteUser");
		aPropertyDescriptor.setShortDescription("RemoteUser");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the RefererPropertyDescriptor property value.
 * @return PropertyDescriptor The RefererPropertyDescriptor property value.
 */
protected PropertyDescriptor getRefererPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		// Referer reads "None" when none was sent, once setAdditionalProperties has run; before
		// that it is null.
		aPropertyDescriptor = new PropertyDescriptor("referer",BrowserCapability.class,"getReferer",null);
		aPropertyDescriptor.setDisplayName("Referer");
		aPropertyDescriptor.setName("Referer");
		aPropertyDescriptor.setShortDescription("Referer");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the AcceptLanguagePropertyDescriptor property value.
 * @return PropertyDescriptor The AcceptLanguagePropertyDescriptor property value.
 */
protected PropertyDescriptor getAcceptLanguagePropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		// AcceptLanguage holds the raw accept-language header and is null when the header is
		// absent.
		aPropertyDescriptor = new PropertyDescriptor("acceptLanguage",BrowserCapability.class,"getAcceptLanguage",null);
		aPropertyDescriptor.setDisplayName("AcceptLanguage");
		aPropertyDescriptor.setName("AcceptLanguage");
		aPropertyDescriptor.setShortDescription("AcceptLanguage");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the JavaEnabledPropertyDescriptor property value.
 * @return PropertyDescriptor The JavaEnabledPropertyDescriptor property value.
 */
protected PropertyDescriptor getJavaEnabledPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		// JavaEnabled, AllowsCookies and Platform stay null until setAdditionalProperties runs,
		// since setRequest does not set them.
		aPropertyDescriptor = new PropertyDescriptor("javaEnabled",BrowserCapability.class,"getJavaEnabled",null);
		aPropertyDescriptor.setDisplayName("JavaEnabled");
		aPropertyDescriptor.setName("JavaEnabled");
		aPropertyDescriptor.setShortDescription("JavaEnabled");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the AllowsCookiesPropertyDescriptor property value.
 * @return PropertyDescriptor The AllowsCookiesPropertyDescriptor property value.
 */
protected PropertyDescriptor getAllowsCookiesPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		aPropertyDescriptor = new PropertyDescriptor("allowsCookies",BrowserCapability.class,"getAllowsCookies",null);
		aPropertyDescriptor.setDisplayName("AllowsCookies");
		aPropertyDescriptor.setName("AllowsCookies");
		aPropertyDescriptor.setShortDescription("AllowsCookies");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the PlatformPropertyDescriptor property value.
 * @return PropertyDescriptor The PlatformPropertyDescriptor property value.
 */
protected PropertyDescriptor getPlatformPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		aPropertyDescriptor = new PropertyDescriptor("platform",BrowserCapability.class,"getPlatform",null);
		aPropertyDescriptor.setDisplayName("Platform");
		aPropertyDescriptor.setName("Platform");
		aPropertyDescriptor.setShortDescription("Platform");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the MimeTypesPropertyDescriptor property value.
 * @return PropertyDescriptor The MimeTypesPropertyDescriptor property value.
 */
protected PropertyDescriptor getMimeTypesPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		// The property is acceptMimeTypes, matching getAcceptMimeTypes; only this method's name
		// shortens it to MimeTypes.
		aPropertyDescriptor = new PropertyDescriptor("acceptMimeTypes",BrowserCapability.class,"getAcceptMimeTypes",null);
		aPropertyDescriptor.setDisplayName("AcceptMimeTypes");
		aPropertyDescriptor.setName("AcceptMimeTypes");
		aPropertyDescriptor.setShortDescription("AcceptMimeTypes");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}
/**
 * Gets the PluginsPropertyDescriptor property value.
 * @return PropertyDescriptor The PluginsPropertyDescriptor property value.
 */
protected PropertyDescriptor getPluginsPropertyDescriptor()
{
	PropertyDescriptor aPropertyDescriptor = null;
	try
	{
		// Plugins is an array copied from the Vector passed to setAdditionalProperties and stays
		// null if that Vector was null.
		aPropertyDescriptor = new PropertyDescriptor("plugins",BrowserCapability.class,"getPlugins",null);
		aPropertyDescriptor.setDisplayName("Plugins");
		aPropertyDescriptor.setName("Plugins");
		aPropertyDescriptor.setShortDescription("Plugins");
	}
	catch(IntrospectionException exc) { exc.printStackTrace(); };
	return aPropertyDescriptor;
}

}
