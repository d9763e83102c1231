package com.ibm.wps.propertybroker.standard.jsrevent;

import com.ibm.wps.pe.factory.event.EventDispatcherFactory;
import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;
import com.ibm.wps.propertybroker.PBManager;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * Returns the event dispatcher to be used with Property Broker events.
 */
public class EventDispatcherFactoryImpl implements EventDispatcherFactory
{	
	//***************************************************************************************
	// CONSTANTS
	//***************************************************************************************
	
	/**
	 *	Keeps track of the CopyRight statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	//***************************************************************************************
	// PUBLIC METHODS
	//***************************************************************************************
	
	/**
	 * Retrieve the event dispatcher of the Property Broker.
	 * 
	 * @return the event dispatcher from PBManager
	 */
	public EventDispatcher getEventDispatcher()
	{
		return PBManager.getEventDispatcher();
	}
	
	/**
	 * Destroy the Event Dispatcher. Nothing needs to be cleaned up.
	 *
	 * @throws Exception, to indicate failure during cleanup.
	 */
	public void destroy() throws Exception
	{
	}
	
	/**
	 * Initialize the Event Dispatcher. No initialization is needed.
	 *
	 * @param servletConfig the servlet config
	 * @param extraParameterMap for containing additional parameters that are not part of
	 * the servlet config.
	 * @throws Exception, to indicate a failure during initialization.
	 */
	public void init(ServletConfig servletConfig, Map extraParameterMap) 
																		throws Exception
	{					

	}		
}
