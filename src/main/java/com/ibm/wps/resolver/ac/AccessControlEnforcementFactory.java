package com.ibm.wps.resolver.ac;

import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;

/**
 * Hands out the access control enforcement of the current user; the caller disposes it.
 */
public interface AccessControlEnforcementFactory {

	AccessControlEnforcement getAccessControlEnforcement() throws AuthorizationDataException, PumaException;
}
