/*
 * Fetches the AccessControlLookup from the service registry on first use and caches it in a static
 * field, so later callers get the same instance. AccessControlConfig goes through this class to
 * reach its config federator.
 */
package com.ibm.wps.ac.internal;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControlService;
import com.ibm.wps.services.ac.internal.AccessControlLookup;

/**
 * Internal. Use for internal Access Control implementation only.
 */
public class AccessControlLookupManager
{
	// ---[private]--------------------------------------------------------------------------------------------------

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Stays null until the first getAccessControlLookup call; nothing in this class resets it.
	 */
	private static AccessControlLookup lookup = null;


	// ---[public]----------------------------------------------------------------------------------------------------

	/**
	 * Returns the <code>AccessControlLookup</code> provided by the access control service.
	 * @return lookup not <code>null</code>
	 */
	static public AccessControlLookup getAccessControlLookup()
	{
		// The service registered under AccessControlService is cast to AccessControlLookup, so
		// that service object must implement both types or a ClassCastException is thrown here.
		if( lookup == null ) lookup = (AccessControlLookup) ServiceManager.getService(AccessControlService.class, true);
		return lookup;
	}
}
