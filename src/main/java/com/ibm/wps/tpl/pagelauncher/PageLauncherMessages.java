/*
 * Holds the page launcher error codes as static constants, so callers reference fields instead of
 * repeating ids and keys. Each code pairs an error id with a key in one resource bundle and is
 * looked up through this class's class loader. A code can be passed to the
 * PageLauncherServiceExceptionImpl constructors, whose getTitle and getMessage format it for a
 * locale.
 */
package com.ibm.wps.tpl.pagelauncher;

import com.ibm.wps.util.MessageCode;

/**
 *
 * Utility class with PageLauncher messages.
 *
 */

public final class PageLauncherMessages
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., " +
		"5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Base name of the bundle shared by every code below; if the bundle is moved or renamed, this
	 * string must change, or lookup no longer finds it.
	 */
	private static final String RESOURCE = "com.ibm.wps.tpl.pagelauncher.resources.PageLauncherMessages";

	/**
	 * Private and empty, so the class cannot be instantiated and serves only as a constant holder.
	 */
	private PageLauncherMessages()
	{
	}

	/**
	 * Each code passes its id, the shared bundle name, a key identical to the field name, and this
	 * class's loader, so the bundle resolves against the loader that loaded this class.
	 */
	public static final MessageCode ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE = new MessageCode("EJPTG6000E", RESOURCE, "ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED = new MessageCode("EJPTG6001E", RESOURCE, "ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED", PageLauncherMessages.class.getClassLoader());
	
	/**
	 * Ids run from EJPTG6000E upward but skip 6002, so a new code should take an unused id and add
	 * a matching bundle key.
	 */
	public static final MessageCode ERROR_MODEL_EXCEPTION = new MessageCode("EJPTG6003E", RESOURCE, "ERROR_MODEL_EXCEPTION", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_SERVICE_INIT_EXCEPTION = new MessageCode("EJPTG6004E", RESOURCE, "ERROR_SERVICE_INIT_EXCEPTION", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_COULD_NOT_LAUNCH_PAGE = new MessageCode("EJPTG6005E", RESOURCE, "ERROR_COULD_NOT_LAUNCH_PAGE", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_COULD_NOT_DELETE_PAGE = new MessageCode("EJPTG6006E", RESOURCE, "ERROR_COULD_NOT_DELETE_PAGE", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_COULD_NOT_CALL_EXISTS_PAGE = new MessageCode("EJPTG6007E", RESOURCE, "ERROR_COULD_NOT_CALL_EXISTS_PAGE", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES = new MessageCode("EJPTG6008E", RESOURCE, "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_COULD_NOT_CALL_GET_PAGES = new MessageCode("EJPTG6009E", RESOURCE, "ERROR_COULD_NOT_CALL_GET_PAGES", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_PARAMETER_NULL = new MessageCode("EJPTG6010E", RESOURCE, "ERROR_PARAMETER_NULL", PageLauncherMessages.class.getClassLoader());
	public static final MessageCode ERROR_PAGE_DOES_NOT_EXIST = new MessageCode("EJPTG6011E", RESOURCE, "ERROR_PAGE_DOES_NOT_EXIST", PageLauncherMessages.class.getClassLoader());

}
