/*
 * Concrete controller that adds nothing of its own, so every request goes through the inherited
 * reminder state handling and JSP includes of ReminderBaseController.
 */
package com.ibm.wps.portlets.reminder;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.UnavailableException;

/**
 * HTML controller for the ReminderMVC Portlet.
 */
public  class ReminderHTMLController extends ReminderBaseController
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	/**
	 * Only hands the configuration to the base class chain.
	 */
	public void init(PortletConfig portletConfig) throws UnavailableException
	{
		super.init(portletConfig);
	}
}
