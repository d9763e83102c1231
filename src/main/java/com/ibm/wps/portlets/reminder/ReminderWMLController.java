/*
 * Concrete controller that uses ReminderBaseController unchanged, including its JSP paths, so it
 * renders the same pages as the HTML controller.
 */
package com.ibm.wps.portlets.reminder;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.UnavailableException;

/**
 * WML controller for the ReminderMVC Portlet.
 */
public class ReminderWMLController extends ReminderBaseController  {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	/**
	 * Only hands the configuration to the base class chain.
	 */
	public void init(PortletConfig portletConfig) throws UnavailableException 
     {
	    super.init(portletConfig);
     }
}
