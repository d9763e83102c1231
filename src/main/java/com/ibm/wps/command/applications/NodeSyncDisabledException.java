package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
 * Adds no state to AppServerAdminCorrectableException. Catching this type also catches
 * NodeSyncInconsistentException, which extends it.
 */
public class NodeSyncDisabledException extends AppServerAdminCorrectableException
{

	/**
	 *  The Copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 *  Constructor for the NodeSyncDisabledException object
	 *
	 *@param  translateMe  the message code
	 */
	public NodeSyncDisabledException(MessageCode translateMe)
	{
		super(translateMe);
	}

	/**
	 *  Constructor for the NodeSyncDisabledException object
	 *
	 *@param  translateMe  the message code
	 *@param  arguments    the message arguments
	 */
	public NodeSyncDisabledException(MessageCode translateMe, Object[] arguments)
	{
		super(translateMe, arguments);
	}

	/**
	 *  Constructor for the NodeSyncDisabledException object
	 *
	 *@param  translateMe  the message code
	 *@param  arguments    the message arguments
	 *@param  chainMe      the cause
	 */
	public NodeSyncDisabledException(MessageCode translateMe, Object[] arguments, Throwable chainMe)
	{
		// The cause is chained so the underlying failure stays available.
		super(translateMe, arguments, chainMe);
	}
}
