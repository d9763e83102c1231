package com.ibm.wps.services.authentication;

import com.ibm.wps.services.ServiceManager;

/**
 * General authentication utility
 */
public class Authentication
{
    /**
     * Looked up once, when the class is initialized. A null lookup result passes the cast and then
     * stays null for the lifetime of the class.
     */
    private static final AuthenticationService cService = (AuthenticationService) ServiceManager.
    getService( AuthenticationService.class );
    
	/**
	 * @return An instance of the service
	 */
	public static AuthenticationService getService()
	{
		return cService;
	}
}
