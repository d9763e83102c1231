package com.ibm.wps.portlets.reminder;

import com.ibm.wps.portlets.MVCPortlet;

/**
 * This is the MVC portlet for recording and maintaining  reminder lists.
 * This controller is a MVC portlet so it extends MVCPortlet.
 */
public  class ReminderMVC extends MVCPortlet
{
	/**
	 * Declares no behaviour; everything comes from MVCPortlet.
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";



}
