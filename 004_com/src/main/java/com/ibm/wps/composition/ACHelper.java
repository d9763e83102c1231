/*
 * Checks a permission collection against one shared access control service, asking with the user
 * context when one is given and otherwise with the principal.
 */
package com.ibm.wps.composition;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.services.ac.AccessControl;

public class ACHelper {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	/**
	 * Fetched once when the class loads and shared by every call.
	 */
	private final static AccessControl ac = ACManager.getAccessControl();
	
    
	private ACHelper() {}

	public final static boolean hasPermission(AccessControlUserContext anACUserContext, ACPrincipal aPrincipal, PermissionCollection aPermissionCollection) throws AuthorizationDataException {

		// The user context wins when both are given; with neither, the result is false without
		// asking the service.
		if (anACUserContext != null) {
			return ac.hasPermission(anACUserContext, aPermissionCollection);
		} else if (aPrincipal != null) {
			return ac.hasPermission(aPrincipal, aPermissionCollection);
		}
		
		return false;
	}

	
}
