package com.ibm.wps.auth;

import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.websphere.security.WSSecurityException;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * checkForSessionTimeout takes no arguments, so its answer depends on state the implementation
 * keeps itself. checkAuthentication declares both LoginException types, and the portal's is fully
 * qualified because the import owns the simple name.
 */
public interface InitialAuthenticationHandler
{

    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Session timeout was detected.
     */
    public static final String SESSION_TIMEOUT_DETECTED = "com.ibm.portal.ext.auth.sessiontimeout";
    
    /**
     * Helper method to check if a session timed out.
     * @return true if session timed out.
     */
    public boolean checkForSessionTimeout(); 


    /**
     * @param request  (HttpServletRequest) The request from the browser
     * @param response  (HttpServletResponse) The response back to the browser
     * @param controller The calling controller object
     * @throws LoginException  (LoginException) If the authentication was for some reason not possible.
     * @throws com.ibm.portal.auth.exceptions.LoginException  If the login was not successful
     * @throws LogoutException  If logout is needed but not successful
     */
    public boolean checkAuthentication(
            HttpServletRequest request,
            HttpServletResponse response,
            StateHolderController controller )
    throws 
    	LoginException, 
    	com.ibm.portal.auth.exceptions.LoginException,
    	WSSecurityException,
    	LogoutException;
    
}
