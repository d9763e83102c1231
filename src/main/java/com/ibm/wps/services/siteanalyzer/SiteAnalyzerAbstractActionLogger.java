/*
 * Base for loggers that record named business actions. Each action overload builds a record whose
 * request URI is URI_ACTION followed by the action name, sets a query string built by the matching
 * static getQueryString helper where it has extra data, and passes the record to the inherited log
 * method. Subclasses change the URI prefix by reassigning URI_ACTION in their constructor, and
 * constructors chain so that name and description are set after the no-argument one runs.
 */
package com.ibm.wps.services.siteanalyzer;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;

public abstract class SiteAnalyzerAbstractActionLogger extends SiteAnalyzerLogger
{

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/**
	 * Instance used to construct the request URI for the "action" statistics request.
	 */
	protected String URI_ACTION = "/Action/";
	
	public SiteAnalyzerAbstractActionLogger()
	{
		super();
	}

	public SiteAnalyzerAbstractActionLogger(String name)
	{
		this();
		setName(name);
	}
	
	public SiteAnalyzerAbstractActionLogger(String name, String description)
	{
		this(name);
		setDescription(description);
	}
	
	public void action(ServletRequest request, String action) 
	{
		SiteAnalyzerLogRecord logRecord = getLogRecord(request, action);
		log(logRecord);
	}

	/**
	 * Example: action "checkout" with key "item" and value "42" logs URI "/Action/checkout" with
	 * query "item=42"; key and value are not encoded.
	 */
	public void action(ServletRequest request, String action, String key, String value) 
	{
		SiteAnalyzerLogRecord logRecord = getLogRecord(request, action);
		logRecord.setQueryString(getQueryString(key, value));
		log(logRecord);
	}

	public void action(ServletRequest request, String action, Map parms) 
	{
		SiteAnalyzerLogRecord logRecord = getLogRecord(request, action);
		logRecord.setQueryString(getQueryString(parms));
		log(logRecord);
	}	

	public void action(ServletRequest request, String action, Enumeration parms) 
	{
		SiteAnalyzerLogRecord logRecord = getLogRecord(request, action);
		logRecord.setQueryString(getQueryString(parms));
		log(logRecord);
	}

	public void action(ServletRequest request, String action, Iterator parms) 
	{
		SiteAnalyzerLogRecord logRecord = getLogRecord(request, action);
		logRecord.setQueryString(getQueryString(parms));
		log(logRecord);
	}

	public void action(ServletRequest request, String action, String[] parms)
	{
		SiteAnalyzerLogRecord logRecord = getLogRecord(request, action);
		logRecord.setQueryString(getQueryString(parms));
		log(logRecord);
	}

	/**
	 * Leaves the query string unset; callers that have extra data set it after this returns.
	 */
	protected SiteAnalyzerLogRecord getLogRecord(ServletRequest request, String action)
	{
		SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord(request);
		logRecord.setRequestUri(URI_ACTION + action);
		return logRecord;
	}
	
	protected static final String getQueryString(String key, String value)
	{
		return new StringBuffer(key).append("=").append(value).toString();
	}
	
	
	/**
	 * Casts each key and value to String and joins the pairs with "&" only between entries, in the
	 * map's iteration order; an empty map yields an empty string.
	 */
	protected static final String getQueryString(Map parms)
	{
		StringBuffer sb = new StringBuffer(64); 
		
		for (Iterator iter = parms.entrySet().iterator(); iter.hasNext(); ) 
		{
			Map.Entry entry = (Map.Entry) iter.next();
			sb.append((String) entry.getKey()).append("=").append((String) entry.getValue());
			if (iter.hasNext()) sb.append("&");
		}
		
		return sb.toString();
	}

	/**
	 * Elements are appended as they are, so ["a=1", "b=2"] yields "a=1&b=2"; the enumeration is
	 * used up by this call.
	 */
	protected static final String getQueryString(Enumeration parms)
	{
		StringBuffer sb = new StringBuffer(64);

		while (parms.hasMoreElements())
		{
			String parm = (String) parms.nextElement();
			sb.append(parm);
			if (parms.hasMoreElements()) 
			{
				sb.append("&");	
			}
		}
	
		return sb.toString();
	}
	
	/**
	 * Same joining as the Enumeration variant; the iterator is used up.
	 */
	protected static final String getQueryString(Iterator parms)
	{
		StringBuffer sb = new StringBuffer(64);
		
		while (parms.hasNext())
		{
			String parm = (String) parms.next();
			sb.append(parm); 
			if (parms.hasNext()) sb.append("&"); 
		}
		
		return sb.toString();
	}

	/**
	 * A separator is written before every element except the first; an empty array yields an empty
	 * string.
	 */
	protected static final String getQueryString(String[] parms)
	{
		StringBuffer sb = new StringBuffer(64);

		for (int i=0; i<parms.length; i++)
		{
			if (i != 0) 
				sb.append("&");
			sb.append(parms[i]);
		}

		return sb.toString();
	}

}
