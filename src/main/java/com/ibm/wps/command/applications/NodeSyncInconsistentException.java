package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
	The Synchronization is enabled but the Nodes do not match. 
**/
public class NodeSyncInconsistentException
	extends NodeSyncDisabledException
{

	/**
	 *  The Copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 *  Constructor for the NodeSyncInconsistentException object
	 *
	 *@param  translateMe  the message code
	 */
	public NodeSyncInconsistentException(MessageCode translateMe)
	{
		// Because this extends NodeSyncDisabledException, handlers for that type also receive this
		// one; to tell the two apart, catch this type first.
		super(translateMe);
	}

	/**
	 *  Constructor for the NodeSyncInconsistentException object
	 *
	 *@param  translateMe  the message code
	 *@param  arguments    the message arguments
	 */
	public NodeSyncInconsistentException(MessageCode translateMe, Object[] arguments)
	{
		super(translateMe, arguments);
	}

	/**
	 *  Constructor for the NodeSyncInconsistentException object
	 *
	 *@param  translateMe  the message code
	 *@param  arguments    the message arguments
	 *@param  chainMe      the cause
	 */
	public NodeSyncInconsistentException(MessageCode translateMe, Object[] arguments, Throwable chainMe)
	{
		// The cause is chained so the underlying failure stays available.
		super(translateMe, arguments, chainMe);
	}
}
