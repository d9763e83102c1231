/*
 * Static front for the credential type registry service; both lookups delegate to one service
 * instance.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

public class CredentialTypeRegistry
{
	/**
	 * Delegation to service
	 */
	public static Iterator getCredentialTypes()
	{
		return cService.getCredentialTypes();
	}

	public static String getCredentialTypeClassName(String type)
	{
		return cService.getCredentialTypeClassName(type);
	}


	/**
	 * Fetched from ServiceManager during static initialization, so the service must be available
	 * before this class is first used.
	 */
	static private final CredentialTypeRegistryService cService = (CredentialTypeRegistryService) ServiceManager.getService( CredentialTypeRegistryService.class);

	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
