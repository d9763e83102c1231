/*
 * Action logger whose URIs start with "/ApplicationAction/" rather than "/Action/". It adds
 * HttpServletRequest overloads that forward to the inherited ServletRequest versions, so the
 * record building and query-string rules come unchanged from the base class.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.events.ApplicationEventListener;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SiteAnalyzerApplicationActionLogger extends SiteAnalyzerAbstractActionLogger implements ApplicationEventListener
{

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	public SiteAnalyzerApplicationActionLogger()
	{
		super();
		// Runs after the base constructor has set its default prefix, so it wins; the other
		// constructors reach it through this().
		URI_ACTION = "/ApplicationAction/";
	}

	public SiteAnalyzerApplicationActionLogger(String name)
	{
		this();
		setName(name);
	}
	
	public SiteAnalyzerApplicationActionLogger(String name, String description)
	{
		this(name);
		setDescription(description);
	}
	
	public void action(HttpServletRequest request, String action) 
	{
		// super is required: an unqualified action(request, action) would pick this more specific
		// HttpServletRequest overload and call itself.
		super.action(request, action);
	}

	public void action(HttpServletRequest request, String action, String key, String value) 
	{
		super.action(request, action, key, value);
	}

	public void action(HttpServletRequest request, String action, Map parms) 
	{
		super.action(request, action, parms);
	}	

	public void action(HttpServletRequest request, String action, Enumeration parms) 
	{
		super.action(request, action, parms);
	}

	public void action(HttpServletRequest request, String action, Iterator parms) 
	{
		super.action(request, action, parms);
	}

	public void action(HttpServletRequest request, String action, String[] parms)
	{
		super.action(request, action, parms);
	}

}
