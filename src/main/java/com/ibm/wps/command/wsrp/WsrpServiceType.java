/*
 * Defines three fixed WSRP service kinds, UNKNOWN, PORTLET and PRODUCER, with values 0 to 2 and
 * toString returning their descriptions. readResolve maps a deserialized copy back to its
 * constant, so == comparisons keep working.
 */
package com.ibm.wps.command.wsrp;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Type of a WSRP service.
 */
public class WsrpServiceType implements Serializable
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final WsrpServiceType UNKNOWN = new WsrpServiceType(0, "UNKNOWN");
	public static final WsrpServiceType PORTLET = new WsrpServiceType(1, "PORTLET");
	public static final WsrpServiceType PRODUCER = new WsrpServiceType(2, "PRODUCER");

	/**
	 * Array order must match the values; for example, PRODUCER has value 2 and is TYPES[2].
	 */
	private static final WsrpServiceType[] TYPES = {UNKNOWN, PORTLET, PRODUCER };
	
	private final int iValue;
	private final String iDescription;

	private WsrpServiceType(int aValue, String aDescription)
	{
		iValue = aValue;
		iDescription = aDescription;
	}

	public String toString()
	{
		return iDescription;
	}

	// Add support to preserve the singleton property in a deserialized
	// version of a WsrpServiceType
	private Object readResolve() throws ObjectStreamException
	{
		try
		{
			return TYPES[iValue];
		}
		catch (IndexOutOfBoundsException exc)
		{
			// A stored value outside 0..2 makes the stream invalid instead of producing a new
			// instance.
			throw new InvalidObjectException("WsrpServiceType: Invalid WsrpServiceType");
		}
	}
}
