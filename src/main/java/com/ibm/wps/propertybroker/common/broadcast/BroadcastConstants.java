package com.ibm.wps.propertybroker.common.broadcast;

/**
 *  Constants of the broadcast support.
 */
public final class BroadcastConstants
{
	/** The request attribute that holds the BroadcastDetails of the broadcast being delivered. */
	public static final String ATTR_BROADCAST_DETAILS = BroadcastDetails.class.getName();

	private BroadcastConstants()
	{
	}
}
