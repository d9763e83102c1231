package com.ibm.wps.pe.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

/**
 * Manages multiple thread attributes.
 * 
 * This class provides a mechanism to store multiple attributes as name,value pair for each thread.
 *
 */
public class ThreadAttributesManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static Class class$com$ibm$wps$pe$util$ThreadAttributesManager;

	private static final Logger logger = LogManager.getLogManager().getLogger((class$com$ibm$wps$pe$util$ThreadAttributesManager == null) ? (class$com$ibm$wps$pe$util$ThreadAttributesManager = class$("com.ibm.wps.pe.util.ThreadAttributesManager")) : class$com$ibm$wps$pe$util$ThreadAttributesManager);
	
	/**
	 * Each thread gets its own map, so a value set on one thread stays there until removed or
	 * cleared, including across tasks on a pooled thread.
	 */
	private static ThreadLocalAttributes attributes = new ThreadLocalAttributes();

	private static class ThreadLocalAttributes extends ThreadLocal
	{
		/**
		 * Because of this, get never returns null and the methods below need no null check.
		 */
		public Object initialValue()
		{
			// Initially each thread has an empty HashMap associated with it.
			return( new HashMap());
		}

		public Object getAttribute(String name)
		{
			HashMap map = (HashMap) super.get();
			// Null here means either that the name is absent or that it was stored with a null
			// value.
			return map.get(name);
		}

		public void setAttribute(String name, Object value)
		{
			HashMap map = (HashMap) super.get();
			// Setting a name that is already present replaces its value.
			map.put(name, value );
		}

		public void removeAttribute( String name )
		{
			HashMap map = (HashMap)super.get();
			map.remove( name );
		}
		
		public void clear()
		{
			HashMap map = (HashMap) super.get();
			map.clear();
		}
	}
	
	/**
	 * Gets a Attribute
	 * @param pName the Attribute name
	 * @return the attribute value
	 */
	public static Object getAttribute(String pName)
	{

		// Read once, so entry and exit tracing either both happen or neither does.
		boolean tracing = logger.isLogging(112);

		if (tracing)
			logger.entry(112,
				"getAttribute",
				pName);

		Object val = attributes.getAttribute(pName);

		if (tracing)
			logger.exit(112, "getAttribute", val);

		return val;
	}

	/**
	 * Sets the Attribute name and value pair
	 * @param pName the attribute name
	 * @param pValue the attribute value
	 */
	public static void setAttribute(String pName, Object pValue)
	{

		boolean tracing = logger.isLogging(112);

		if (tracing)
			logger.entry(112,
				"setAttribute",
				pName,
				pValue);

		attributes.setAttribute(pName, pValue);

		if (tracing)
			logger.exit(112, "setAttribute");
	}

	/**
	 * Removes the Attribute name and value pair
	 * @param pName the attribute name
	 */
	public static void removeAttribute(String pName)
	{

		boolean tracing = logger.isLogging(112);

		if (tracing)
			logger.entry(112,
				"removeAttribute",
				pName);

		attributes.removeAttribute(pName);

		if (tracing)
			logger.exit(112, "removeAttribute");
	}
	
	/**
	 * Clear all attribute name and value pair
	 */
	public static void clear(){
		boolean tracing = logger.isLogging(112);

		if (tracing)
			logger.entry(112, "clear");
		
		attributes.clear();
		
		if (tracing)
			logger.exit(112, "clear");

	}
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so it can be thrown while
	 * the static logger field initializes.
	 */
	static Class class$(String pClassName)
	{
		try
		{
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
