package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.util.MessageCode;

/**
 * A CommandUsageException subtype that adds nothing but its own type, so callers can catch this
 * case apart from other usage errors. Every constructor passes straight to the superclass.
 */
public class MissingAppServerRightsException extends CommandUsageException
{

	/**
	 *  The Copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 *  Constructor for the MissingAppServerRightsException object
	 *
	 *@param  translateMe  the message code
	 */
	public MissingAppServerRightsException(MessageCode translateMe)
	{
		super(translateMe);
	}

	/**
	 *  Constructor for the MissingAppServerRightsException object
	 *
	 *@param  translateMe  the message code
	 *@param  arguments    the message arguments
	 */
	public MissingAppServerRightsException(MessageCode translateMe, Object[] arguments)
	{
		super(translateMe, arguments);
	}

	/**
	 *  Constructor for the MissingAppServerRightsException object
	 *
	 *@param  translateMe  the message code
	 *@param  arguments    the message arguments
	 *@param  chainMe      the cause
	 */
	public MissingAppServerRightsException(MessageCode translateMe, Object[] arguments, Throwable chainMe)
	{
		// The cause is chained so the underlying failure stays available.
		super(translateMe, arguments, chainMe);
	}
}
