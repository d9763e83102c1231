package com.ibm.wps.auth;

import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.auth.exceptions.SessionValidationException;
import com.ibm.portal.auth.exceptions.UserSessionTimeoutException;
import com.ibm.websphere.security.WSSecurityException;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Invokes the authentication related filter chains (login, logout, session timeout and session validation).
 */
public interface AuthenticationFilterChainHandler

{
    
    /**
     * Interface fields are implicitly public, static and final, and a String constant like this is
     * copied into every class compiled against it. In the methods below, the portal's
     * LoginException is always written fully qualified because the import of
     * javax.security.auth.login.LoginException owns the simple name. Explicit login passes a user
     * ID, a char array password and a Subject. Implicit login gets only the request, response,
     * context and service name. The timeout chain receives only the HttpSession, so filters there
     * have no request or response to work with. Every invoke method is void, so filter results
     * reach the caller only through the FilterChainContext argument or an exception.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Invokes the filter chain for an explicit login with user ID and password.
     * 
     * @param request  (HttpServletRequest) The request from the browser
     * @param response  (HttpServletResponse) The response back to the browser
     * @param userId  (String) The user ID to log in
     * @param password  (char[]) The password of the user
     * @param filterChainContext (FilterChainContext) A data object to store the returned data from the implementation of the filter
     * @param subject  (Subject) The subject of the user
     * @param authenticationService  (String) The authentication service to use
     * @throws LoginException  (LoginException) If the login was for some reason not possible.
     * @throws WSSecurityException 
     * @throws com.ibm.portal.auth.exceptions.LoginException 
     */    
    public void invokeExplicitLoginFilterChain(
            HttpServletRequest request,
            HttpServletResponse response,
            String userId,
            char[] password,
            FilterChainContext filterChainContext,
            Subject subject,
            String authenticationService )
    throws 
    	LoginException, 
    	WSSecurityException, 
    	com.ibm.portal.auth.exceptions.LoginException;
    
    
    /**
     * Invokes the filter chain for an implicit login, i.e. with no user id and password.
     * 
     * @param request  (HttpServletRequest) The request from the browser
     * @param response  (HttpServletResponse) The response back to the browser
     * @param filterChainContext  (FilterChainContext) A data object to store the returned data from the implementation of the filter
     * @param authenticationService  (String) The authentication service to use
     * @throws LoginException (LoginException)  If the login was for some reason not possible.
     * @throws WSSecurityException 
     * @throws com.ibm.portal.auth.exceptions.LoginException 
     */
    public void invokeImplicitLoginFilterChain(
            HttpServletRequest request,
            HttpServletResponse response,
            FilterChainContext filterChainContext,
            String authenticationService )
    throws 
    	LoginException, 
    	WSSecurityException, 
    	com.ibm.portal.auth.exceptions.LoginException;    
    
    /**
     * Invokes the filter chain for an explicit logout.
     * 
     * @param request  (HttpServletRequest) The request from the browser
     * @param response  (HttpServletResponse) The response back to the browser
     * @param filterChainContext (FilterChainContext) A data object to store the returned data from the implementation of the filter
     * @throws LogoutException  If the logout was for some reason not possible.
     * @throws LoginException
     */
    public void invokeExplicitLogoutFilterChain( 
            HttpServletRequest request,
            HttpServletResponse response,
            FilterChainContext filterChainContext )
    throws 
    	LogoutException,
    	LoginException;    
    
    /**
     * Invokes the filter chain for an implicit logout.
     * 
     * @param request (HttpServletRequest) The request from the browser
     * @param response (HttpServletResponse) The response back to the browser
     * @param filterChainContext (FilterChainContext) A data object to store the returned data from the implementation of the filter
     * @throws LogoutException  If the logout was for some reason not possible.
     * @throws LoginException
     */
    public void invokeImplicitLogoutFilterChain( 
            HttpServletRequest request,
            HttpServletResponse response,
            FilterChainContext filterChainContext )
    throws 
    	LogoutException,
    	LoginException;    
    
    
    /**
     * This method should be called after a session timeout has occurred.
     * 
     * @param httpSession  session of the user.
     * @throws UserSessionTimeoutException  If the session timeout handling was for some reason not possible.
     */
    public void invokeSessionTimeoutFilterChain ( HttpSession httpSession )
    throws 
    	UserSessionTimeoutException;
    
    
    /**
     * This method should be called to validate the current session.
     * 
     * @param request  (HttpServletRequest) The request from the browser
     * @param response  (HttpServletResponse) The response to the browser
     * @throws SessionValidationException  If the session validation was for some reason not possible.
     */
    public void invokeSessionValidationFilterChain (
            HttpServletRequest request,
            HttpServletResponse response)
    throws
    	SessionValidationException;

}
