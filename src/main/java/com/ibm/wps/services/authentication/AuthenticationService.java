package com.ibm.wps.services.authentication;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.auth.AuthenticationFilterChainHandler;
import com.ibm.wps.auth.InitialAuthenticationHandler;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.puma.User;
import com.ibm.wps.security.DigestResourceNotFoundException;
import com.ibm.wps.security.InvalidDigestException;
import com.ibm.wps.security.MissingDigestException;
import com.ibm.wps.security.ResourceDigestException;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException;
import com.ibm.wps.services.authentication.exceptions.RealmRetrievalFailedException;
import com.ibm.wps.services.authentication.exceptions.ThirdPartyAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.UserRegistryAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.UserRetrieveException;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This service represents a mechanism for authenticating users. The
 * AuthenticationService is used to log users into the application server and
 * the portal.
 */

public abstract class AuthenticationService extends Service {

  /**
   * All methods here are abstract and the class keeps no state of its own. The instance callers
   * get is the one Authentication.getService looks up in ServiceManager under this class, so all
   * behaviour comes from that subclass.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * This method logs a user into both WebSphere Application Server using the
   * userId and password and into the Portal Server, returning the common
   * <code>User</code> object.
   * 
   * @param userId
   *          the userId for WebSphere Application Server and Portal Server
   * @param password
   *          the password for WebSphere Application Server and Portal Server
   * @param req
   *          the Servlet request
   * @param res
   *          the Servlet response
   * 
   * @return the successfully logged on User's common Object
   * 
   * @throws WASAuthenticationFailedException
   *           Login to WebSphere Application Server failed.
   * @throws UserRegistryAuthenticationException
   *           Authentication against the User Registry failed.
   * @throws UserRetrieveException
   *           A failure occurred while retrieving the User's common Object.
   * 
   * @see com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException
   * @see com.ibm.wps.services.authentication.exceptions.UserRegistryAuthenticationException
   * @see com.ibm.wps.services.authentication.exceptions.UserRetrieveException
   */
  public abstract User doFullLogin(String userId, String password, HttpServletRequest req, HttpServletResponse res)
    throws WASAuthenticationFailedException, UserRegistryAuthenticationException, UserRetrieveException,
    ThirdPartyAuthenticationException, PortalLoginFailedException, RealmRetrievalFailedException, AuthenticationException;

  /**
   * This method performs a WSRP login.
   * 
   * @param req
   *          the Servlet request
   * @return the logged in Subject.
   * @throws PortalLoginFailedException
   * @see #doWASLogin(String, String , String , HttpServletRequest,
   *      HttpServletResponse)
   * @see #doPortalLogin(HttpServletRequest, Subject, Subject, String)
   */
  public abstract Subject doWSRPLogin(HttpServletRequest req) throws PortalLoginFailedException;

  /**
   * This method logs into the Portal Server only.
   * 
   * @param req
   *          the Servlet request
   * @param callerSubject
   *          the Subject that WebSphere Application Server used to perform a
   *          login
   * @param portalLoginSubject
   *          the Subject that will be used by all code that runs after the
   *          method has returned
   * @param preLoginDataSubject
   *          the pre-login data.
   * 
   * @return the portalLoginSubject populated with any required principals
   * 
   * @throws PortalLoginFailedException
   *           Portal login operation failed.
   * 
   * @see com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException
   */
  public abstract Subject doPortalLogin(HttpServletRequest req,
                                        final Subject callerSubject,
                                        final Subject portalLoginSubject,
                                        final String preLoginDataSubject) throws PortalLoginFailedException;

  /**
   * This method logs into the Portal Server only.
   * 
   * @param userId
   *          the userId
   * @param req
   *          the Servlet request
   * @param callerSubject
   *          the Subject that WebSphere Application Server used to perform a
   *          login
   * @param portalLoginSubject
   *          the Subject that will be used by all code that runs after the
   *          method has returned
   * @param preLoginDataSubject
   *          the pre-login data.
   * 
   * @return the portalLoginSubject populated with any required principals
   * 
   * @throws PortalLoginFailedException
   *           Portal login operation failed.
   * 
   * @see com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException
   */
  public abstract Subject doPortalLogin(java.lang.String userId,
                                        HttpServletRequest req,
                                        final Subject callerSubject,
                                        final Subject portalLoginSubject,
                                        final String preLoginDataSubject) throws PortalLoginFailedException;

  /**
   * This method will return whether screen login is enabled.
   * 
   * @return true is screen login is enabled, false otherwise.
   */
  public abstract boolean isScreenLoginEnabled();

  /**
   * This method will add a new AccessControl principal to the Subject that
   * contains the supplied user's real authentication credentials.
   * 
   * @param subject
   *          the Subject containing the real authentication credentials
   * @param user
   *          the User to create an AC Principal from
   */
  public abstract void addACPrincipal(Subject subject, com.ibm.portal.puma.User user);

  /**
   * This method performs a login into the WebSphere Application Server using
   * the userId and password provided.
   * 
   * @param userId
   *          the userId
   * @param password
   *          the password
   * @param accountingRealm
   *          the accounting realm
   * @param req
   *          the HTTP Servlet Request
   * @param res
   *          the HTTP Servlet Response
   * 
   * @return a WebSphere Application Server Subject
   * 
   * @throws WASAuthenticationFailedException
   *           The login operation to WebSphere Application Server failed.
   * 
   * @see com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException
   */
  public abstract Subject doWASLogin(String userId,
                                     String password,
                                     String accountingRealm,
                                     HttpServletRequest req,
                                     HttpServletResponse res) throws WASAuthenticationFailedException;

  /**
   * This method performs a basic WAS login with the given user id and
   * password.
   * 
   * @param userId
   *          the User Id to login with
   * @param password
   *          the password to login with
   * 
   * @return a populated WAS Subject
   * 
   * @throws WASAuthenticationFailedException
   *           WebSphere Application Server Authentication failed.
   * 
   * @see com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException
   */
  public abstract Subject doBasicWASLogin(String userId, String password) throws WASAuthenticationFailedException;

  /**
   * This method protects a Session from replay attacks.
   * 
   * @param req
   *          the HTTP servlet request
   * @param resp
   *          the HTTP servlet response
   * @return the result of the session protection check
   * @throws AuthenticationException
   *           if the session protection check fails
   * @see com.ibm.wps.services.authentication.exceptions.AuthenticationException
   */
  public abstract String handlePortalSessionProtection(HttpServletRequest req, HttpServletResponse resp) throws AuthenticationException;


  /**
   * This method gets the session associated with the request and determines
   * if it has expired or if the session ID is valid.
   * 
   * @param req the current HttpServletRequest
   * @param resp the current HttpServletResponse
   *  
   * @return <code>true</code> if the session is still valid.
   * <code>false</code> if the session is not valid, or if it had to be
   * invalidated. If <code>false</code> the caller must abort further
   * processing.
   */
  public abstract boolean handleAppServerSessionSecurity(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException;
  
  /**
   * Flag to indicate if the portal server supports the updating of the PumaDB to
   * record login and logout events.
   *
   * @return whether login and logout events are recorded.
   */
  public abstract boolean updateDBLoginLogout();

  /**
 * Generate an authorization table for the specified domain and execute the
 * supplied privileged action.
 * 
 * @param domain
 *            the domain for which the authorization table will be initialized
 * @param action
 *            the action to be executed after the authorization table has been
 *            initialized
 * 
 * @return the result of the executed action
 * @throws PrivilegedActionException
 *            if the action throws an exception
 */
  public abstract Object runAsDomainAdministrator(final DatabaseDomain domain, final PrivilegedExceptionAction action)
    throws AuthorizationDataException, AuthenticationException, PrivilegedActionException, DataBackendException;  
    
  /**
   * Adds the resource value and resource digest in the cache
   * 
   * @param digest
   *          digest
   * @param resourceObjectId
   *          resource object id
   * 
   * @throws ResourceDigestException
   *           If there is a problem adding resource digest to the cache
   * @throws DigestResourceNotFoundException
   *           When a resource is not found in the cache
   */
  public abstract void addResourceDigest(final byte[] digest, final ObjectID resourceObjectId)
    throws ResourceDigestException, DigestResourceNotFoundException;


  /**
* Validate the digest present in the cache for the specified resource
* 
* @param digest The digest to verify against
* @param resourceObjectId The object id of the resource, the digest must be added
*                         to this resource
* 
* @return false if the digest isn't present in the cache or the digest
* representation isn't compatible to the resource representation.
*/
public abstract boolean validateResourceDigest(final byte[] digest, final ObjectID resourceObjectId)
    throws ResourceDigestException, InvalidDigestException, MissingDigestException;

  /**
   * Returns the handler for the initial authentication.
   * 
   * @return the InitialAuthenticationHandler
   */
  public abstract InitialAuthenticationHandler getInitialAuthenticationHandler();

  /**
   * Returns the handler for the authentication filter chain.
   * 
   * @return the AuthenticationFilterChainHandler
   */
  public abstract AuthenticationFilterChainHandler getAuthenticationFilterChainHandler();

}
