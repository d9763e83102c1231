package com.ibm.portal;

import com.ibm.websphere.security.AuthorizationTable;
import com.ibm.websphere.security.SecurityProviderException;

import java.security.Principal;
import java.util.HashMap;

/**
 * A WPAuthzTable 
 */
public interface WPAuthorizationTableExtended extends AuthorizationTable
{
	/**
	 * Copyright statement
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Map key for the candidate roles passed to getRoles; caller and implementation must use this
	 * exact string.
	 */
	public static final String CANDIDATE_ROLES = "CANDIDATE_ROLES";

	/**
	 * Extension to the WebSphere API to allow for a list of candidate roles
	 * to be passed through in then HashMap under the key CANDIDATE_ROLES
	 */
	public String[] getRoles(HashMap permissionSensitiveResource,
							 Principal subject) throws SecurityProviderException;
}
