package com.ibm.wps.util;

import com.ibm.wps.services.datastore.DataStore;

/**
 * Various utilities for the scripting implementation
 */
public final class ScriptingUtils
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String FALLBACK_PORTAL_ID = "UNIDENTIFIED";

	/**
	 * Private constructor
	 */
	private ScriptingUtils()
	{
		super();
	}

	/**
	 * Returns the id of the portal. Obviously, it is still possible to change the ID during runtime:
	 * scripts using this value shall take that risk into consideration ;)
	 * 
	 * @return the id of this portal as a string (never <code>null</code>). "UNIDENTIFIED" in case of failure.
	 */
	public static final String getPortalID()
	{
		StringBuffer id = new StringBuffer();
		try
		{
			// Any exception raised while obtaining the id leads to the fallback value. The portal's
			// id is the machine id that its object IDs are made with.
			id.append(DataStore.getMachineID());
		}
		catch (Exception x)
		{
			// Discards any partial output written by encode before the failure, so the result is
			// exactly the fallback.
			id.setLength(0);
			id.append(FALLBACK_PORTAL_ID);
		}
		return id.toString();
	}
}
