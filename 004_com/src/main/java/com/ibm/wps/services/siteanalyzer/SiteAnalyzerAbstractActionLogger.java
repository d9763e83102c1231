package com.ibm.wps.services.siteanalyzer;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * The <code>SiteAnalyzerAbstractActionLogger</code> class represents a
 * {@link com.ibm.logging.Logger} implementation that receives the request to
 * initiate an action and which records the activity for the site analyzer
 * statistics.
 */
public abstract class SiteAnalyzerAbstractActionLogger
		extends SiteAnalyzerLogger
	{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * Default constructor.
	 */
	public SiteAnalyzerAbstractActionLogger()
		{
		super();
		}

	/**
	 * Constructs an instance with the specified name.
	 *
	 * @param name the name to assign.
	 */
	public SiteAnalyzerAbstractActionLogger(String name)
		{
		this();
		setName(name);
		}

	/**
	 * Constructs an instance with the specified name and description.
	 *
	 * @param name        the name to assign.
	 * @param description the description to assign.
	 */
	public SiteAnalyzerAbstractActionLogger(String name,
	                                        String description)
		{
		this(name);
		setDescription(description);
		}

	/**
	 * Records an action in the stats.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 */
	public void action(ServletRequest request,
	                   String actionName)
		{
		// This record gets only the URI, with no query string.
		log(getLogRecord(request, actionName));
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
	public void action(ServletRequest request,
	                   String actionName,
	                   String key,
	                   String value)
		{
		// The query string must be set before log, because log writes the record as it stands.
		SiteAnalyzerLogRecord record = getLogRecord(request, actionName);
		record.setQueryString(getQueryString(key, value));
		log(record);
		}

	/**
	 * Records an action in the stats using the specified map of parameters as
	 * the follow-up information.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param parameters the key value pairs for the parameters the action used.
	 */
	public void action(ServletRequest request,
	                   String actionName,
	                   Map parameters)
		{
		SiteAnalyzerLogRecord record = getLogRecord(request, actionName);
		record.setQueryString(getQueryString(parameters));
		log(record);
		}

	/**
	 * Records an action in the stats using the specified enumeration of
	 * parameters as the follow-up information.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param parameters the key value parameters the action used.
	 */
	public void action(ServletRequest request,
	                   String actionName,
	                   Enumeration parameters)
		{
		SiteAnalyzerLogRecord record = getLogRecord(request, actionName);
		record.setQueryString(getQueryString(parameters));
		log(record);
		}

	/**
	 * Records an action in the stats using the specified iterator of
	 * parameters as the follow-up information.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param parameters the key value parameters the action used.
	 */
	public void action(ServletRequest request,
	                   String actionName,
	                   Iterator parameters)
		{
		SiteAnalyzerLogRecord record = getLogRecord(request, actionName);
		record.setQueryString(getQueryString(parameters));
		log(record);
		}

	/**
	 * Records an action in the stats using parameters specified as strings for
	 * the query string.
	 *
	 * @param request    the request that initiated the action.
	 * @param actionName the name of the action that has been performed.
	 * @param parameters the key value parameters the action used.
	 */
	public void action(ServletRequest request,
	                   String actionName,
	                   String[] parameters)
		{
		SiteAnalyzerLogRecord record = getLogRecord(request, actionName);
		record.setQueryString(getQueryString(parameters));
		log(record);
		}

	/**
	 * Create a log record with the appropriate value set for the request uri.
	 *
	 * @param request    the current request.
	 * @param actionName the action name.
	 *
	 * @return the newly formated log record.
	 */
	protected SiteAnalyzerLogRecord getLogRecord(ServletRequest request,
	                                             String actionName)
		{
		SiteAnalyzerLogRecord record = new SiteAnalyzerLogRecord(request);
		// URI_ACTION is read at call time, so a subclass's prefix is used. "/Action/" plus "login"
		// gives "/Action/login".
		record.setRequestUri(new StringBuffer().append(URI_ACTION)
		                     .append(actionName).toString());
		return record;
		}

	/**
	 * Returns the query string for the single parameter specified.
	 *
	 * @param key   the key of the parameter.
	 * @param value the value of the parameter.
	 *
	 * @return the query string for the parameter.
	 */
	protected static final String getQueryString(String key,
	                                             String value)
		{
		// Nothing is encoded. A null key throws NullPointerException in the StringBuffer
		// constructor, and a null value is appended as "null". Key "page" with value "3" gives
		// "page=3".
		return new StringBuffer(key).append("=").append(value).toString();
		}

	/**
	 * Returns the query string for the key value pairs specified.
	 *
	 * @param pairs the key value pairs to use for the query string.
	 *
	 * @return the query string.
	 */
	protected static final String getQueryString(Map pairs)
		{
		// Entries are joined in the map's iteration order. Keys and values must be Strings or the
		// cast fails. An empty map gives "".
		StringBuffer result = new StringBuffer(64);
		Iterator i = pairs.entrySet().iterator();
		// The "&" is added only when another entry follows, so there is never a trailing
		// separator. {a=1, b=2} gives "a=1&b=2" or "b=2&a=1", depending on the map.
		for (Map.Entry pair = null; i.hasNext();)
			{
			pair = (Map.Entry)(i.next());
			result.append((String)(pair.getKey()))
			.append("=").append((String)(pair.getValue()));
			if (i.hasNext())
				{
				result.append("&");
				}
			}
		return result.toString();
		}

	/**
	 * Returns the query string for the parameters specified.
	 *
	 * @param parameters the parameters provided by the user.
	 *
	 * @return the query string.
	 */
	protected static final String getQueryString(Enumeration parameters)
		{
		// Each element is taken as a complete "key=value" string and cast to String. The
		// enumeration is consumed, and an empty one yields "".
		StringBuffer result = new StringBuffer(64);
		while (parameters.hasMoreElements())
			{
			result.append((String)(parameters.nextElement()));
			if (parameters.hasMoreElements())
				{
				result.append("&");
				}
			}
		return result.toString();
		}

	/**
	 * Returns the query string for the parameters specified.
	 *
	 * @param parameters the parameters provided by the user.
	 *
	 * @return the query string.
	 */
	protected static final String getQueryString(Iterator parameters)
		{
		// Same joining as the Enumeration form. The iterator is left exhausted, and an empty one
		// yields "".
		StringBuffer result = new StringBuffer(64);
		while (parameters.hasNext())
			{
			result.append((String)(parameters.next()));
			if (parameters.hasNext())
				{
				result.append("&");
				}
			}
		return result.toString();
		}

	/**
	 * Returns the query string for the parameters specified.
	 *
	 * @param parameters the parameters provided by the user.
	 *
	 * @return the query string.
	 */
	protected static final String getQueryString(String[] parameters)
		{
		StringBuffer result = new StringBuffer(64);
		// A null array throws NullPointerException here. An empty array yields "".
		for (int i = 0; i < parameters.length; ++i)
			{
			// The separator goes before every element except the first. {"a=1", "b=2"} gives
			// "a=1&b=2".
			if (i != 0)
				{
				result.append("&");
				}
			result.append(parameters[i]);
			}
		return result.toString();
		}

	/** The base uri for those logging action requests. */
	protected String URI_ACTION = "/Action/";
	}
