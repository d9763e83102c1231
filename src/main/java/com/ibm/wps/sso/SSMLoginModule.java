package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

/**
 * This is the SSM login module implementation for the Portal. This class
 * asks the CallbackHandler for an SSM callback that contains information
 * about the user, keeps it in the shared state during login and adds an
 * SSMCredential to the subject on commit.
 * @see com.ibm.wps.sso.SSMCallback
 * @see com.ibm.wps.sso.AbstractPortalLoginModule
 */
public class SSMLoginModule extends AbstractPortalLoginModule
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private final static Logger logger = LogManager.getLogManager().getLogger(SSMLoginModule.class);

	/**
	 * This is the name of the string used to store the Callback from
	 * within the shared state.
	 */
	public final static String SSM_KEY = "SSM_CALLBACK";

	
	/**
	 * Method to authenticate a <code>Subject</code>
	 * (phase 1). <p>
	 *
	 * <p>
	 * The implementation of this method fetches the SSM information
	 * through the CallbackHandler and stores the callback in the
	 * shared state for the commit phase.
	 *
	 * <p>
	 *
	 * @exception LoginException if the authentication fails. <p>
	 *
	 * @return true if the authentication succeeded, or false if this
	 *		<code>LoginModule</code> should be ignored.
	 *
	 * @see #commit
	 */
	public boolean login() throws LoginException
	{
		logger.entry(112, "login");
		Callback[] callbacks = new Callback[1]; // only one callback expected
		
		try
		{
			// First we need to set up the callbacks.
			callbacks[0] =  new SSMCallback();
			// Have the callback handler figure out the correct value of the
			// callback.
			callbackHandler.handle(callbacks);
			if (logger.isLogging(111))
			{
				logger.text(111, "login", "Callback request fulfilled. . .  Results:  \"" + callbacks[0] + "\"");
			}
			
		}
		catch (IOException e)
		{
			if (logger.isLogging(111))
			{
				logger.text(111, "login", "IOException from the CallbackHandler, how possible?", e);
			}
			logger.message(100, "login", SSOMessages.ERROR_EXECUTING_CALLBACK_HANDLER_0);
			loggedIn = false;
			throw new FailedLoginException("Unable to retrieve the SSM Request Information from the CallbackHandler");
		}
		catch (UnsupportedCallbackException e)
		{
			if (logger.isLogging(111))
			{
				logger.text(111, "login", "Unsupported CallbackException, how possible?", e);
			}		
			logger.message(100, "login", SSOMessages.UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0);
			loggedIn = false;
			throw new FailedLoginException("Unable to retrieve the SSM Request Information from the CallbackHandler");
		}
		
		// It looks like we didn't throw any exceptions, so we should be a-ok
		try
		{
			sharedState.put(SSM_KEY, callbacks[0]);
			loggedIn = true;
		}
		catch (RuntimeException e)
		{
			if (logger.isLogging(111))
			{
				logger.text(111, "login", "Runtime Exception adding the WebSeal Request Info to the shared state, how possible?", e);
			}
			logger.message(100, "login", SSOMessages.ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0);
			loggedIn = false;
			throw new FailedLoginException("Unable to add the SSM Request Information to the shared state");
		}
            
		logger.exit(112, "login");
		return loggedIn;
	}
    
	/**
	 * Method to commit the authentication process (phase 2).
	 *
	 * <p>
	 *
	 * If this LoginModule's own authentication attempt
	 * succeeded, then this method adds an <code>SSMCredential</code>
	 * built from the stored callback to the private credentials of the
	 * <code>Subject</code>.
	 *
	 * <p>
	 *
	 * @exception LoginException if the commit fails. <p>
	 *
	 * @return true if this LoginModule's own login and commit
	 *		attempts succeeded, or false otherwise.
	 */
	public boolean commit() throws LoginException
	{
		logger.entry(112, "commit");
		if (!loggedIn)
		{
			logger.exit(112, "commit", "Nothing to do. . .");
			return false;
		}
		SSMCallback ssmcb = (SSMCallback)sharedState.get(SSM_KEY);
		addTokensToSubject(	ssmcb.getDeviceID(), 
		                	ssmcb.getGID(), 
		                	ssmcb.getSubNo(), 
		                	ssmcb.getUserName(), 
		                	ssmcb.getAuthToken(),
		                	subject);
		logger.exit(112, "commit", "SSMCredential Successfully added to the Private Credential set.");
		return loggedIn;
    }
    
	/** This static method is used to add the SSM information available in a request
	 * to a <code>javax.security.auth.Subject</code>.
	 */
	public static void addTokensToSubject(HttpServletRequest request, Subject sub)
	{
		SSMCallback callback = new SSMCallback( request);
		addTokensToSubject(callback.getGID(), callback.getAuthToken(), sub);
	}

	/** This static method is used to add the SSM authentication tokens
	 * to the subject.
	 */	
	public static void addTokensToSubject(String gid, String authtok, Subject sub)
	{
	    addTokensToSubject( null, gid, null, null, authtok,  sub);
	}
	
	
	/** This static method replaces any SSMCredential of the provided subject
	 * with one built from the given values.
	 */
	public static void addTokensToSubject(String deviceID, String gid, String subNo, String userName, String authToken, Subject sub)
	{
	    logger.entry(     112, 
	                    	"addTokensToSubject", 
	                    	new Object[] { deviceID, gid, subNo, userName, authToken == null ? null : "****", sub } );
	    Set privateCreds = sub.getPrivateCredentials();
	    privateCreds.removeAll(sub.getPrivateCredentials(SSMCredential.class));
		privateCreds.add( new SSMCredential(			deviceID, gid, subNo, userName, authToken)	);
		logger.exit(112, "addTokensToSubject");
	}
	
	
	/**
	 * Method which logs out a <code>Subject</code>.
	 *
	 * This method removes the stored callback from the shared state
	 * and the SSMCredentials from this <code>Subject</code>.
	 *
	 * <p>
	 *
	 * @exception LoginException if the logout fails. <p>
	 *
	 * @return true if this LoginModule's own login
	 *		attempt succeeded, or false otherwise.
	 */
	public boolean logout() throws LoginException
	{
		logger.entry(112, "logout");
		if (!loggedIn)
		{
			logger.exit(112, "logout");
			return false;
		}

		try
		{
            sharedState.remove(SSM_KEY);
		}
		catch (UnsupportedOperationException uoe)
		{
			if (logger.isLogging(111))
			{
				logger.text(111, "logout", "Could not remove the SSM Callback from the shared state, the operation is not supported!", uoe);
			}				
			logger.message(100, "logout", SSOMessages.ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0);			
			throw new FailedLoginException("Unable to remove the SSM Callback from the shared state.");
		}
		try
		{
			subject.getPrivateCredentials().removeAll(subject.getPrivateCredentials(SSMCredential.class));
		}
		catch (RuntimeException e)
		{
			throw new FailedLoginException("Could not remove the SSM Credential from the JAAS Subject");
		}	
		logger.exit(112, "logout");
		return true;
	}
    
	/**
	 * Method which aborts the authentication
	 * (abort Authentication (phase 2)).
	 *
	 * <p>
	 *
	 * This method is called if the LoginContext's
	 * overall authentication failed and cleans up by calling logout().
	 *
	 * <p>
	 *
	 * @exception LoginException if the abort fails.
	 *
	 * @return the result of logout().
	 */
	public boolean abort() throws LoginException
	{
		if (logger.isLogging(111))
		{
			logger.text(111, "abort", "Calling logout() to handle this. . .");
		}
		return logout();
	}
		
}
