package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Set;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

/**
 * The <code>WebSealLoginModule</code> is the JAAS LoginModule implementation
 * that gathers the WebSeal request information through a
 * <code>WebSealCallback</code> and adds it to the <code>Subject</code>
 * as a <code>WebSealCredential</code>.
 */
public class WebSealLoginModule extends AbstractPortalLoginModule
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger is keyed by this class. The Class object is looked up by name once and cached in
     * loginModuleClass.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger( WebSealLoginModule.loginModuleClass == null ?
            (WebSealLoginModule.loginModuleClass = classForName("com.ibm.wps.sso.WebSealLoginModule")) : WebSealLoginModule.loginModuleClass );

    /** Identifies the WEBSEAL credentials in the JAAS shared state */
    public static final String WEBSEAL_KEY = "WEBSEAL_CALLBACK";

    /**
     * The method to authenticate the <code>Subject</code>.
     *
     * @return true if the authentication succeeded, or false
     * if this <code>LoginModule</code> should be ignored.
     *
     * @exception LoginException if the authentication fails.
     */
    public boolean login() throws LoginException
    {
        logger.entry(112, "login" );

        // The handler is expected to fill the WebSealCallback in place. The array slot is the only
        // way its data reaches this method.
        Callback[] callbacks = new Callback[1];

        try
        {
            callbacks[0] = new WebSealCallback();
            // get the WebSeal request info from the callback handler
            callbackHandler.handle(callbacks);
            if( logger.isLogging(111) )
            {
                logger.text( 111, "login", "Callback request fulfilled. . ." );
            }
        }
        catch( IOException ioe )
        {
            if( logger.isLogging(111) )
            {
                logger.text( 111, "login", "IOException from the CallbackHandler, how possible?", ioe );
            }
            logger.message(100, "login", SSOMessages.ERROR_EXECUTING_CALLBACK_HANDLER_0);

            // Cleared before throwing so that commit and logout treat this module as not logged
            // in.
            loggedIn = false;

            throw new FailedLoginException("Unable to retrieve the WebSeal Request Information from the CallbackHandler");
        }
        catch( UnsupportedCallbackException uce )
        {
            if( logger.isLogging(111) )
            {
                logger.text( 111, "login", "Unsupported CallbackException, how possible?", uce );
            }
            logger.message(100, "login", SSOMessages.UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0);

            loggedIn = false;

            throw new FailedLoginException("Unable to retrieve the WebSeal Request Information from the CallbackHandler");
        }

        try
        {
            // The whole callback is stored for commit to read back under the same key. The three
            // iv values are also stored separately under their bare header names, for example
            // "iv-user".
            sharedState.put( WEBSEAL_KEY, callbacks[0] );

            // If the handler never called the setters, these values are null. A shared-state map
            // that rejects null values throws here, and the catch below turns that into a
            // FailedLoginException.
            sharedState.put( WebSealCallback.IV_USER, ((WebSealCallback)callbacks[0]).getIVUser() );
            sharedState.put( WebSealCallback.IV_GROUPS, ((WebSealCallback)callbacks[0]).getIVGroups() );
            sharedState.put( WebSealCallback.IV_CREDS, ((WebSealCallback)callbacks[0]).getIVCreds() );

            loggedIn = true;
        }
        catch( RuntimeException e )
        {
            if( logger.isLogging(111) )
            {
                logger.text( 111, "login", "Runtime Exception adding the WebSeal Request Info to the shared state, how possible?", e );
            }
            logger.message(100, "login", SSOMessages.ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0);

             loggedIn = false;

             throw new FailedLoginException("Unable to add the WebSeal Request Information to the shared state");
        }

        logger.exit( 112, "login" );

        return loggedIn;
    }

    /**
     * This method is called if the LoginContext's
     * overall authentication succeeded
     * (the relevant REQUIRED, REQUISITE, SUFFICIENT and OPTIONAL LoginModules
     * succeeded).
     *
     * If this LoginModule's own authentication attempt
     * succeeded (checked by retrieving the private state saved by the
     * <code>login</code> method), then this method associates a
     * <code>WebSealCredential</code>
     * with the <code>Subject</code> located in the
     * <code>LoginModule</code>.
     *
     * If this LoginModule's own authentication attempt
     * failed, then this method does nothing and returns false.
     *
     * @exception LoginException if the commit fails.
     *
     * @return true if this LoginModule's own login and commit
     * attempts succeeded, or false otherwise.
     */
    public boolean commit() throws LoginException
    {
        logger.entry( 112, "commit" );

        if( loggedIn == false )
        {
            logger.exit(112, "commit", "Nothing to do. . .");
            return false;
        }

        // Requires the entry that login stored under WEBSEAL_KEY. If it is missing, the
        // WebSealCredential constructor throws NullPointerException.
        WebSealCallback wc = (WebSealCallback)sharedState.get( WEBSEAL_KEY );

        AbstractPortalCredential ssoc = new WebSealCredential(wc);

        // The credential is added to the Subject's private credential set, which is where logout
        // looks for it.
        Set publicCredentials = subject.getPrivateCredentials();
        publicCredentials.add(ssoc);

        logger.exit( 112, "commit", "WebSealCredential Successfully added to the Private Credential set.");

        return loggedIn;
    }

    /**
     * Logs out the User.
     *
     * Cleans up the Subject by removing the credentials put in place by this module.  In this case, it's just the
     * <code>WebSealCredential</code>.
     *
     * @return true if the credentials were removed, false if this module was not logged in.
     */
    public boolean logout() throws LoginException
    {
        logger.entry(112, "logout" );

        if( loggedIn == false )
        {
            logger.exit( 112, "logout" );
            return false;
        }

        try
        {
            // The shared state is cleared before the Subject. If the map is unmodifiable, this
            // throws and the credential stays in the Subject.
            sharedState.remove( WEBSEAL_KEY );
        }
        catch( UnsupportedOperationException e )
        {
            if( logger.isLogging(111) )
            {
                logger.text( 111, "logout", "Could not remove the WebSeal Callback from the shared state, the operation is not supported!", e );
            }
            logger.message(100, "logout", SSOMessages.ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0);

            throw new FailedLoginException("Unable to remove the WebSeal Callback from the shared state.");
        }

        try
        {

            Set allCredentials = subject.getPrivateCredentials();
            // getPrivateCredentials(Class) returns a new set holding only the matching instances.
            // Calling removeAll with it on the full private set therefore leaves credentials of
            // other types in place.
            Set ssoCredentials = subject.getPrivateCredentials(webSealCredentialClass == null ?
                    (webSealCredentialClass = classForName("com.ibm.wps.sso.WebSealCredential")) : webSealCredentialClass);
            allCredentials.removeAll(ssoCredentials); // remove only the WebSeal credentials from the subject.
        }
        catch( RuntimeException rte)
        {
            // Any runtime failure while changing the Subject's credential set is reported as a
            // login failure.
            throw new FailedLoginException("Could not remove the WebSeal Credential from the JAAS Subject");
        }

        logger.exit( 112, "logout");

        return true;
    }

    /**
     * Aborts the login process by calling <code>logout()</code>, which removes
     * the <code>WebSealCredential</code> from the <code>Subject</code>.
     *
     * @exception LoginException if the abort fails.
     *
     * @return the result of <code>logout()</code>.
     */
    public boolean abort() throws LoginException
    {
        if( logger.isLogging(111) )
        {
            logger.text( 111, "abort", "Calling logout() to handle this. . ." );
        }

        // When login failed, logout returns false at once, so abort then removes nothing.
        return logout();
    }

    static Class loginModuleClass;
    /**
     * This cache is separate from the field of the same name in WebSealCredential and is filled on
     * the first logout that reaches the Subject.
     */
    static Class webSealCredentialClass;
    
    /**
     * A missing class becomes NoClassDefFoundError, an unchecked Error, so both the static
     * initializer and logout can call it without a checked exception.
     */
    static Class classForName( String name )
    {
        try
        {
            return Class .forName( name );

        }
        catch( ClassNotFoundException cnfe )
        {
            throw new NoClassDefFoundError( cnfe .getMessage() );
        }
    }
}
