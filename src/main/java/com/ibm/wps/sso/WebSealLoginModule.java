package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

/**
 * This class is a concrete JAAS LoginModule. It obtains the WebSeal request
 * information (iv-user, iv-groups and iv-creds) or the user DN through the
 * callback handler and places it in the shared state.
 */
public class WebSealLoginModule
    extends AbstractPortalLoginModule
{

    // Class Variables
    /**
     * Logger for this class, used to log information based on the call of the methods in this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(WebSealLoginModule.class);

    /**
     * The Key name to associate and get the values from the  <code>Map</code> shared state for the WebSeal Callback Information.
     */
    public static final String WEBSEAL_KEY = "WEBSEAL_CALLBACK";

    // ------------------------------------------------------------------
    // Authentication Methods
    // ------------------------------------------------------------------

    /**
     * This method is called to authenticate the user information. 
     * @return whether the login was successful or not
     * @see javax.security.auth.spi.LoginModule#login()
     */
    public boolean login()
        throws LoginException
    {
        logger.entry(112, "login");

        // Slot 0 holds the UserDNCallback and slot 1 the WebSealCallback, and the casts below
        // depend on that order.
        Callback callbacks[] = new Callback[2];

        try
        {

            // Build the CallBack array
            callbacks[0] = new UserDNCallback();
            callbacks[1] = new WebSealCallback();

            // Use the call back and get the array of information
            callbackHandler.handle(callbacks);

            if (logger.isLogging(111))
            {
                logger.text(111, "login", "Callback request fulfilled. . .  Results:  \"" + callbacks[0] + "\", \"" + callbacks[1] + "\"");
            }
        }
        catch (IOException ioe)
        {
            if (logger.isLogging(111))
                logger.text(111, "login", "IOException from the CallbackHandler, how possible?", ioe);

            logger.message(100, "login", SSOMessages.ERROR_EXECUTING_CALLBACK_HANDLER_0);
            // The flag is reset so that commit() does nothing and returns false after a failed
            // callback.
            loggedIn = false;

            throw new FailedLoginException("Unable to retrieve the WebSeal Request Information from the CallbackHandler");
        }
        catch (UnsupportedCallbackException uce)
        {
            if (logger.isLogging(111))
                logger.text(111, "login", "Unsupported CallbackException, how possible?", uce);

            logger.message(100, "login", SSOMessages.UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0);
            // The flag is reset here too, so commit() returns false.
            loggedIn = false;

            throw new FailedLoginException("Unable to retrieve the WebSeal Request Information from the CallbackHandler");
        }

        try
        {

            // put it into the shared state map
        	sharedState.put(WEBSEAL_KEY, callbacks[1]);
            // Fall back to the user DN when iv-user is blank after trimming or iv-creds is empty.
            // iv-creds is not trimmed, so whitespace alone counts as present. A null from either
            // getter throws a NullPointerException, which ends up as the FailedLoginException
            // below.
            if ((((com.ibm.wps.sso.WebSealCallback)callbacks[1]).getIVUser().trim().equals(""))||(((com.ibm.wps.sso.WebSealCallback)callbacks[1]).getIVCreds().equals("")))
            {
            		// iv-user or iv-creds is missing, so fall back to the user DN
                	sharedState.put("USER_DN", ((com.ibm.wps.sso.UserDNCallback)callbacks[0]).getUserDn());
                	logger.text(102, "login", "using userDn");
            }
            else
            {
            	// we will need the iv-user and iv-creds to validate the user, as well as iv-groups
            	sharedState.put("iv-user", ((com.ibm.wps.sso.WebSealCallback)callbacks[1]).getIVUser());
            	sharedState.put("iv-groups", ((com.ibm.wps.sso.WebSealCallback)callbacks[1]).getIVGroups());
            	sharedState.put("iv-creds", ((com.ibm.wps.sso.WebSealCallback)callbacks[1]).getIVCreds());
            	logger.text(102, "login", "using iv-user and iv-creds");
            }

            // Set only once the shared state is filled in, because commit() and logout() both
            // check this flag first.
            loggedIn = true;
        }
        catch (RuntimeException runt)
        {
            if (logger.isLogging(111))
                logger.text(111, "login", "Runtime Exception adding the WebSeal Request Info to the shared state, how possible?", runt);
            logger.message(100, "login", SSOMessages.ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0);
            loggedIn = false;

            throw new FailedLoginException("Unable to add the WebSeal Request Information to the shared state");
        }

        logger.exit(112, "login");

        return loggedIn;
    }

    // ------------------------------------------------------------------
    // Transaction Methods
    // ------------------------------------------------------------------

    /**
     * This method is called to commit the Authentication Process 
     * @see javax.security.auth.spi.LoginModule#commit()
     */
    public boolean commit()
        throws LoginException
    {
        logger.entry(112, "commit");

        if (!loggedIn)
        {
            logger.exit(112, "commit", "Nothing to do. . .");

            return false;
        }

        // Depends on login() having stored the WebSealCallback under WEBSEAL_KEY. Any other object
        // under that key throws ClassCastException.
        WebSealCallback webSeal = (WebSealCallback) sharedState.get(WEBSEAL_KEY);
        WebSealCredential credential = new WebSealCredential(webSeal);
        subject.getPrivateCredentials().add(credential);

        logger.exit(112, "commit", "WebSealCredential Successfully added to the Private Credential set.");

        return loggedIn;
    }

    /**
     * This method logs the user out, removing the shared state entries and the WebSeal credentials.
     * @see javax.security.auth.spi.LoginModule#logout()
     */
    public boolean logout()
        throws LoginException
    {
        logger.entry(112, "logout");

        if (!loggedIn)
        {
            logger.exit(112, "logout");

            return false;
        }

	    // All five keys are removed whichever branch login() took. Removing a key that is not
	    // present leaves the map unchanged.
	    try
	    {

	        // remove the shared state objects.
	        sharedState.remove(WEBSEAL_KEY);
		    sharedState.remove("USER_DN");
		    sharedState.remove("iv-user");
		    sharedState.remove("iv-groups");
		    sharedState.remove("iv-creds");

	    }
	    catch (UnsupportedOperationException unSup)
	    {
	        if (logger.isLogging(111))
	            logger.text(111, "logout", "Could not remove the WebSeal Callback from the shared state, the operation is not supported!", unSup);

	        logger.message(100, "logout", SSOMessages.ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0);

	        // The failure is reported as a FailedLoginException because logout() only declares
	        // LoginException.
	        throw new FailedLoginException("Unable to remove the WebSeal Callback from the shared state.");
	    }

    	// Remove the WebSeal credentials from the Subject.
	    	try
	    	{
	    	    // This removes every WebSealCredential in the private set, including any not added
	    	    // by this module instance.
	    	    subject.getPrivateCredentials().removeAll(subject.getPrivateCredentials(WebSealCredential.class));
	    	}
	    	catch (RuntimeException runt)
	    	{
	    		throw new FailedLoginException("Could not remove the WebSeal Credential from the JAAS Subject");
	    	}


        logger.exit(112, "logout");

        return true;
    }
	/**
	 * This method is called if the LoginContext's overall authentication failed.
	 * @see javax.security.auth.spi.LoginModule#abort()
	 */
	public boolean abort()
		throws LoginException
	{
		if (logger.isLogging(111))
			logger.text(111, "abort", "Calling logout() to handle this. . .");
		// If login() never succeeded, loggedIn is false and this returns false without touching
		// the shared state or the Subject.
		return logout();
	}
}
