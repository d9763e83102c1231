package com.ibm.wps.resolver.user;

import com.ibm.portal.Identifiable;
import com.ibm.portal.um.exceptions.PumaException;

/**
 * Defines the methods for the user services
 */
public interface UserService
{
	/**
	 * Both lookups let PumaException reach the caller.
	 */
	Identifiable getAnonymousUser() throws PumaException;
	Identifiable getCurrentUser() throws PumaException;

}
