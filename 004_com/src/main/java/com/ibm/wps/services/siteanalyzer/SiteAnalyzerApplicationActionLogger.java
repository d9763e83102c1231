package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.events.ApplicationEventListener;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The <code>SiteAnalyzerApplicationActionLogger</code> class represents a
 * {@link com.ibm.portal.events.ApplicationEventListener} implementation that
 * receives all the application actions and which records the activity for
 * the site analyzer statistics.
 */
public class SiteAnalyzerApplicationActionLogger
		extends SiteAnalyzerAbstractActionLogger
		implements ApplicationEventListener
	{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * Default constructor.
	 */
	public SiteAnalyzerApplicationActionLogger()
		{
		super();
		// This replaces the base prefix after super() has set it. Records from this logger get
		// URIs like "/ApplicationAction/save". The other constructors reach this line through
		// this().
		URI_ACTION = "/ApplicationAction/";
		}

	/**
	 * Constructs an instance with the specified name.
	 *
	 * @param name the name to assign.
	 */
	public SiteAnalyzerApplicationActionLogger(String name)
		{
		// Chaining through this() keeps the URI_ACTION override in effect for named loggers.
		this();
		setName(name);
		}

	/**
	 * Constructs an instance with the specified name and description.
	 *
	 * @param name        the name to assign.
	 * @param description the description to assign.
	 */
	public SiteAnalyzerApplicationActionLogger(String name,
	                                           String description)
		{
		// This goes through the name constructor, and so through the default one, before setting
		// the description.
		this(name);
		setDescription(description);
		}

	/**
	 * Records an action in the stats.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 */
	public void action(HttpServletRequest request,
	                   String actionName)
		{
		// Delegates to the ServletRequest overload. The record gets the "/ApplicationAction/"
		// prefix and no query string.
		super.action(request, actionName);
		}

	/**
	 * Records an action in the stats using the specified parameter as the action
	 * follow-up information.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param key        the key for the only parameter the action used.
	 * @param value      the value for the only parameter the action used.
	 */
	public void action(HttpServletRequest request,
	                   String actionName,
	                   String key,
	                   String value)
		{
		// Delegates. The query string becomes "key=value", for example "id=7".
		super.action(request, actionName, key, value);
		}

	/**
	 * Records an action in the stats using the specified map of parameters as
	 * the follow-up information.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param parameters the key value pairs for the parameters the action used.
	 */
	public void action(HttpServletRequest request,
	                   String actionName,
	                   Map parameters)
		{
		// Delegates. Map entries must be Strings and are joined with "&" in map order.
		super.action(request, actionName, parameters);
		}

	/**
	 * Records an action in the stats using the specified enumeration of
	 * parameters as the follow-up information.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param parameters the key value parameters the action used.
	 */
	public void action(HttpServletRequest request,
	                   String actionName,
	                   Enumeration parameters)
		{
		// Delegates. Each element must already be a "key=value" String, and the enumeration is
		// consumed.
		super.action(request, actionName, parameters);
		}

	/**
	 * Records an action in the stats using the specified iterator of
	 * parameters as the follow-up information.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param parameters the key value parameters the action used.
	 */
	public void action(HttpServletRequest request,
	                   String actionName,
	                   Iterator parameters)
		{
		// Delegates. Each element must already be a "key=value" String, and the iterator is
		// consumed.
		super.action(request, actionName, parameters);
		}

	/**
	 * Records an action in the stats using parameters specified as strings for
	 * the query string.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param parameters the key value parameters the action used.
	 */
	public void action(HttpServletRequest request,
	                   String actionName,
	                   String[] parameters)
		{
		// Delegates. Elements are joined with "&", and an empty array yields an empty query
		// string.
		super.action(request, actionName, parameters);
		}
	}
