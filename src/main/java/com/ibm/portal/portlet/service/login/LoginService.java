/*
 * Portlet service contract for logging a user in from portlet code, for asking whether the current
 * portlet request was form-authenticated, and for checking a password without performing a login.
 * Because login returns nothing, a caller learns of a failure only through one of its many
 * declared exceptions, which mix standard JAAS types with portal security types.
 */
package com.ibm.portal.portlet.service.login;

import com.ibm.portal.auth.exceptions.AuthenticationException;
import com.ibm.portal.auth.exceptions.AuthenticationFailedException;
import com.ibm.portal.auth.exceptions.PasswordInvalidException;
import com.ibm.portal.auth.exceptions.PortletLoginDisabledException;
import com.ibm.portal.auth.exceptions.SessionTimeOutException;
import com.ibm.portal.auth.exceptions.SystemLoginException;
import com.ibm.portal.auth.exceptions.UserAlreadyLoggedInException;
import com.ibm.portal.auth.exceptions.UserIDInvalidException;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.websphere.security.WSSecurityException;

import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

public interface LoginService extends PortletService
{

	/**
	 * The three keys are plain strings whose values equal their constant names; this interface
	 * does not itself read them.
	 */
	public static final String DO_RESUME_SESSION_KEY = "DO_RESUME_SESSION";

	public static final String DO_SET_REMEMBER_ME_COOKIE= "DO_SET_REMEMBER_ME_COOKIE";
	
	public static final String DO_DELETE_REMEMBER_ME_COOKIE= "DO_DELETE_REMEMBER_ME_COOKIE";
	
	/**
	 * The portal's own LoginException is written fully qualified because the JAAS LoginException
	 * imported above has the same simple name; the subject is passed in rather than returned, so
	 * results of the login reach the caller through that object.
	 */
	void login( String id, char[] password, Map formParams, Subject subject ) throws LoginException,
			WSSecurityException, PasswordInvalidException, UserIDInvalidException, AuthenticationFailedException,
			AuthenticationException, SessionTimeOutException, PortletLoginDisabledException,
			UserAlreadyLoggedInException, SystemLoginException, com.ibm.portal.auth.exceptions.LoginException;

	/**
	 * A boolean answer for the given request and response pair; failures surface as the portal
	 * security exception rather than as false.
	 */
	boolean isFormAuthenticated( PortletRequest request, PortletResponse response )
			throws com.ibm.portal.security.exceptions.SecurityException;
	
	
	// check user authentication using password
	boolean checkPassword( String id, char[] password ) throws PasswordInvalidException, 
			UserIDInvalidException, AuthenticationFailedException;
	

}
