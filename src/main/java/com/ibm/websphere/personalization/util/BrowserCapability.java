/*
 * Describes a client browser for one servlet request as a Serializable bean. setRequest stores the
 * request, lower-cases the user-agent header and derives the browser type from it. It then parses
 * the major and full versions, which depend on that type, and reads host, user, language and
 * accepted MIME types. setAdditionalProperties separately stores values passed in by the caller:
 * platform, cookie and Java support, plugins and referer. The getters return the stored fields
 * directly, including the arrays.
 */
package com.ibm.websphere.personalization.util;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * BrowserCapability is a wrapper class that can be used to access the various fields
 * describing a user's client browser's capabillities.
 */
public class BrowserCapability implements Serializable
{
    //security copyright
	private static final String COPYRIGHT = "Licensed Materials - " + 
       "Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Inc. " +
       "2001, 2004 - All Rights reserved. US Government Users Restricted " +
       "Rights - Use, duplication or disclosure restricted by GSA ADP " +
       "Schedule Contract with Examplesoft Inc.";
       
	private final static String copyright = "Licensed Materials - Property of Examplesoft\n\n5724-B88\n\n\u00a9 Copyright Examplesoft Inc.  2001, 2002";
	//instance variables corresponding to the various capacity characteristics of the browser
	protected Integer majorVersion = new Integer(0);
	/**
	 * These defaults (0, 0.0, "Unknown") remain when setRequest is never called or throws before
	 * reaching the matching setter.
	 */
	protected Float fullVersion = new Float(0.0f);
	protected String browserType = "Unknown";
	/**
	 * Lower-cased user-agent header; the browser type and both version parses read only this
	 * field.
	 */
	protected String agent;
	protected String remoteHost = "Unknown";
	protected String remoteUser = "Unknown";
	protected String acceptLanguage;
	protected Boolean javaEnabled;
	/**
	 * Null until setRequest runs; afterwards it is an array that may be empty.
	 */
	protected String [] acceptMimeTypes = null;
	/**
	 * Null until setAdditionalProperties succeeds in setPlugins.
	 */
	protected String [] plugins = null;
	protected String referer;
	protected javax.servlet.http.HttpServletRequest request;
	protected Boolean allowsCookies;
	protected String platform = null;
/**
 * Returns the acceptLanguage.
 * @return String
 */
public String getAcceptLanguage()
{
	return acceptLanguage;
}
/**
 * Returns the acceptMimeTypes.
 * @return String[]
 */
public String[] getAcceptMimeTypes()
{
	return acceptMimeTypes;
}
/**
 * Returns the agent.
 * @return String
 */
public String getAgent()
{
	return agent;
}
/**
 * Returns the allowsCookies.
 * @return Boolean
 */
public Boolean getAllowsCookies()
{
	return allowsCookies;
}
/**
 * Returns the browserType.
 * @return String
 */
public String getBrowserType()
{
	return browserType;
}
/**
 * Returns the fullVersion.
 * @return Float
 */
public Float getFullVersion()
{
	return fullVersion;
}
/**
 * Returns the javaEnabled.
 * @return Boolean
 */
public Boolean getJavaEnabled()
{
	return javaEnabled;
}
/**
 * Returns the majorVersion.
 * @return Integer
 */
public Integer getMajorVersion()
{
	return majorVersion;
}
/**
 * Returns the platform.
 * @return String
 */
public String getPlatform()
{
	return platform;
}
/**
 * Returns the plugins.
 * @return String[]
 */
public String[] getPlugins()
{
	return plugins;
}
/**
 * Returns the referer.
 * @return String
 */
public String getReferer()
{
	return referer;
}
/**
 * Returns the remoteHost.
 * @return String
 */
public String getRemoteHost()
{
	return remoteHost;
}
/**
 * Returns the remoteUser.
 * @return String
 */
public String getRemoteUser()
{
	return remoteUser;
}
/**
 * Returns the request.
 * @return javax.servlet.http.HttpServletRequest
 */
public javax.servlet.http.HttpServletRequest getRequest()
{
	return request;
}
private void setAcceptLanguage()
{
	acceptLanguage = request.getHeader("accept-language");
}
private void setAcceptMimeTypes()
{
	// A missing or empty accept header leaves the vector empty, giving a zero-length array.
	String mimeTypes = request.getHeader("accept");
	Vector mtv =new Vector();
	if(mimeTypes!=null && mimeTypes.length()>0)
	{
		// Tokens keep their spaces and parameters: "text/html, image/png;q=0.8" gives "text/html"
		// and " image/png;q=0.8".
		StringTokenizer mimeTokenizer = new StringTokenizer(mimeTypes,",");
		while(mimeTokenizer.hasMoreTokens())
		{
			mtv.addElement(mimeTokenizer.nextToken());
		}
	}
	acceptMimeTypes = new String[mtv.size()];
	mtv.copyInto(acceptMimeTypes);
}
public void setAdditionalProperties(String platform,boolean allowsCookies,boolean javaEnabled, Vector plugins, String referer)
{
	// Each setter has its own try block, so a failure in one is printed and the rest still run.
	// For example, a null plugins vector makes setPlugins throw, and plugins keeps its previous
	// value.
	try
	{
		setJavaEnabled(javaEnabled);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	try
	{
		setPlugins(plugins);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	try
	{
		setReferer(referer);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	try
	{
		setAllowsCookies(allowsCookies);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	try
	{
		setPlatform(platform);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}
private void setAgent()
{
	// Requires a user-agent header, because a null header would throw NullPointerException here
	// and stop setRequest.
	agent = (request.getHeader("user-agent")).toLowerCase();
}
private void setAllowsCookies(boolean ac)
{
	allowsCookies = new Boolean(ac);
}
private void setBrowserType()
{
	boolean isAol=false;
	// "compatible" excludes agents such as "mozilla/4.0 (compatible; msie 6.0; windows nt 5.1)",
	// which then match msie and become "Internet Explorer".
	boolean isNav = ((agent.indexOf("mozilla")!=-1)&&(agent.indexOf("spoofer")==-1)&&(agent.indexOf("compatible")==-1)&&(agent.indexOf("opera")==-1)&&(agent.indexOf("webtv")==-1));
	boolean isIe = (agent.indexOf("msie")!=-1);
	boolean isOpera = (agent.indexOf("opera")!=-1);
	isAol = (agent.indexOf("aol")!=-1);
	if(isNav)
	{
		browserType="Netscape";
	}
	else if(isIe)
	{
		browserType="Internet Explorer";
	}
	else if(isOpera)
	{
		browserType="Opera";
	}
	else if(isAol)
	{
		browserType="AOL";
	}
	else browserType="Other";
}
private void setFullVersion()
{
	String version;
	// The == test holds because setBrowserType assigns this same string literal, so the two
	// literals must stay identical.
	if(browserType=="Internet Explorer")
	{
		int index = agent.indexOf("msie");
		int uptoIndex = agent.indexOf(";",index);
		// The +5 skips "msie ". For "... msie 6.0; windows ..." the text up to the next semicolon
		// is "6.0", so fullVersion is 6.0.
		version = (agent.substring(index+5,uptoIndex));
	}
	else
	{
		// Takes the text after the first slash up to two characters past the first dot:
		// "mozilla/4.79 [en]" gives "4.79". An agent of another shape can throw on substring or
		// Float.valueOf, and the exception leaves setRequest.
		version = (agent.substring((agent.indexOf("/")+1),(agent.indexOf(".")+3)));
	}
	fullVersion=Float.valueOf(version);
}
private void setJavaEnabled(boolean je)
{
	javaEnabled = new Boolean(je);
}
private void setMajorVersion()
{
	String version;
	if(browserType=="Internet Explorer")
	{
		int index = agent.indexOf("msie");
		int uptoIndex = agent.indexOf(".", index);
		// Stops at the first dot after "msie", so "msie 6.0;" gives "6".
		version = (agent.substring((index+5), uptoIndex));
	}
	else
	{
		// "mozilla/4.79" gives "4".
		version = (agent.substring((agent.indexOf("/")+1),(agent.indexOf("."))));
	}
	majorVersion=Integer.valueOf(version);
}
private void setPlatform(String pf)
{
	platform = pf;
}
private void setPlugins(Vector plg)
{
	plugins = new String[plg.size()];
	plg.copyInto(plugins);
}
private void setReferer(String ref)
{
	referer = ref;
	// Null or empty is stored as "None", so getReferer is non-null once set.
	if (referer==null || referer.length()<1) referer = "None";
}
private void setRemoteHost()
{
	remoteHost = request.getRemoteHost();
}
private void setRemoteUser()
{
	remoteUser = request.getRemoteUser();
	// Null means the container reports no authenticated user.
	if (remoteUser==null) remoteUser="Unknown";
}
/**
 * Sets the request.
 * @param req The request to set
 */
public void setRequest(HttpServletRequest req)
{
	// The order is required: agent must be set before the browser type, and the type before both
	// version parses, because each reads the result of the one before.
	request = req;
	setAgent();
	setBrowserType();
	setMajorVersion();
	setFullVersion();
	setRemoteHost();
	setRemoteUser();
	setAcceptLanguage();
	setAcceptMimeTypes();
}
}
