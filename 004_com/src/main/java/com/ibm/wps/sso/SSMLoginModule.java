/*
 * Runs a two-phase JAAS login for SSM request data. login asks the callback handler to fill an
 * SSMCallback and stores it in the shared state under SSM_KEY. commit reads it back and replaces
 * any SSMCredential in the Subject's private credentials with one built from its values. logout
 * and abort undo both steps. The loggedIn flag is set to true only after login stores the
 * callback, and it decides whether commit and logout do any work. The static addTokensToSubject
 * overloads put the credential on a Subject without running a login.
 */
package com.ibm.wps.sso;

import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

/**
 * <p>The SSMLoginModule uses the SSMCallback to access the SSM request info, keeps it in the shared
 * state under <code>SSM_KEY</code> and, on commit, adds an SSMCredential to the private credentials
 * of the Subject.</p>
 */
public class SSMLoginModule extends AbstractPortalLoginModule {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                    "Schedule Contract with IBM Corp.";

    /**
     * Holds the Class for the logger lookup; it is filled through classForName the first time the
     * static logger initializer runs.
     */
    static Class ssmLoginModuleClass;
    private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger( ssmLoginModuleClass == null ? (ssmLoginModuleClass = com.ibm.wps.sso.SSMLoginModule.classForName("com.ibm.wps.sso.SSMLoginModule")) : ssmLoginModuleClass);

    /**
     * login writes the entry under this key and commit reads it, so both must see the same
     * sharedState map given to initialize.
     */
    public static final String SSM_KEY = "SSM_CALLBACK";
    /**
     * Holds the SSMCredential class, filled on first use in addTokensToSubject or logout; it
     * selects just the SSMCredential entries from the private credentials.
     */
    static Class ssmCredentialClass;

    /**
     * <p>Constructs a <code>SSMLoginModule</code>.</p>
     */
    public SSMLoginModule() {
    }

    /**
     * @see javax.security.auth.spi.LoginModule#login()
     */
    public boolean login() throws LoginException {
        logger.entry(112, "login");
        // The handler fills callbacks[0] in place, and that same object is later stored in the
        // shared state.
        Callback[] callbacks = new Callback[1];
        try {
            callbacks[0] = new SSMCallback();
            // callbackHandler stays null until initialize runs, so login must come after
            // initialize.
            callbackHandler.handle(callbacks);
            if (logger.isLogging(111))
                logger.text(111, "login", "Callback request fulfilled. . .  Results:  \"" + callbacks[0] + "\"");
        }
        catch (java.io.IOException ioe) {
            if (logger.isLogging(111))
                logger.text(111, "login", "IOException from the CallbackHandler, how possible?", ioe);
            logger.message(100, "login", SSOMessages.ERROR_EXECUTING_CALLBACK_HANDLER_0);
            loggedIn = false;
            throw new FailedLoginException("Unable to retrieve the SSM Request Information from the CallbackHandler");
        }
        catch (javax.security.auth.callback.UnsupportedCallbackException uce) {
            if (logger.isLogging(111))
                logger.text(111, "login", "Unsupported CallbackException, how possible?", uce);
            logger.message(100, "login", SSOMessages.UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0);
            loggedIn = false;
            throw new FailedLoginException("Unable to retrieve the SSM Request Information from the CallbackHandler");
        }
        // add the information to the shared state for future reference.
        try {
            // loggedIn turns true only after the put succeeds; if the put throws, loggedIn stays
            // false and commit and logout return false without doing anything.
            sharedState.put(SSM_KEY, callbacks[0]);
            loggedIn = true;
        }
        catch (RuntimeException e) {
            if (logger.isLogging(111))
                logger.text(111, "login", "Runtime Exception adding the WebSeal Request Info to the shared state, how possible?", e);
            logger.message(100, "login", SSOMessages.ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0);
            loggedIn = false;
            throw new FailedLoginException("Unable to add the SSM Request Information to the shared state");
        }
        logger.exit(112, "login");
        return loggedIn;
    }

    /**
     * @see javax.security.auth.spi.LoginModule#commit()
     */
    public boolean commit() throws LoginException {
        logger.entry(112, "commit");
        if (loggedIn == false) {
            logger.exit(112, "commit", "Nothing to do. . .");
            return false;
        }
        // The cast relies on login having stored an SSMCallback under SSM_KEY; if that entry holds
        // any other type, the cast throws ClassCastException.
        SSMCallback sc = (SSMCallback) sharedState.get(SSM_KEY);
        addTokensToSubject( sc.getDeviceID(), sc.getGID(), sc.getSubNo(), sc.getUserName(), sc.getAuthToken(), subject);
        logger.exit(112, "commit", "SSMCredential Successfully added to the Private Credential set.");
        return loggedIn;
    }

    /**
     * Builds the callback straight from the request headers and cookies but passes on only the GID
     * and auth token, so the device ID, sub number and user name in the credential are null.
     */
    public static void addTokensToSubject(HttpServletRequest request, Subject subject )
    {
        SSMCallback sc = new SSMCallback(request);
        addTokensToSubject( sc.getGID(), sc.getAuthToken(), subject );
    }

    public static void addTokensToSubject( String gid, String authToken, Subject subject )
    {
        addTokensToSubject( null, gid, null, null, authToken, subject );
    }

    public static void addTokensToSubject( String deviceID, String gid, String subNo, String userName, String authToken, Subject subject)
    {
        // The auth token is logged as "****" so its value is not written to the trace; a null
        // token stays null.
        Object[] params = {deviceID, gid, subNo, userName, authToken == null ? null : "****", subject};
        logger.entry(112, "addTokensToSubject", params);
        Set credentials = subject.getPrivateCredentials();
        Set ssmCredentials = subject.getPrivateCredentials(ssmCredentialClass == null ? (ssmCredentialClass = com.ibm.wps.sso.SSMLoginModule.classForName("com.ibm.wps.sso.SSMCredential")) : ssmCredentialClass);
        // Removing the existing SSMCredential entries before adding the new one leaves exactly one
        // SSMCredential in the set after each call.
        credentials.removeAll(ssmCredentials);
        SSMCredential credential = new SSMCredential( deviceID, gid, subNo, userName, authToken );
        credentials.add(credential);
        logger.exit(112, "addTokensToSubject");
    }

    /**
     * @see javax.security.auth.spi.LoginModule#logout()
     */
    public boolean logout() throws LoginException {
        logger.entry(112, "logout");
        if (loggedIn == false) {
            logger.exit(112, "logout");
            return false;
        }
        try {
            // The callback is removed first; if the map is unmodifiable, the FailedLoginException
            // leaves the Subject's credentials untouched.
            sharedState.remove(SSM_KEY);
        }
        catch (UnsupportedOperationException e) {
            if (logger.isLogging(111))
                logger.text(111, "logout", "Could not remove the SSM Callback from the shared state, the operation is not supported!", e);
            logger.message(100, "logout", SSOMessages.ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0);
            throw new FailedLoginException("Unable to remove the SSM Callback from the shared state.");
        }
        try {
            Set credentials = subject.getPrivateCredentials();
            Set SSMCredentials = subject.getPrivateCredentials(ssmCredentialClass == null ? (ssmCredentialClass = com.ibm.wps.sso.SSMLoginModule.classForName("com.ibm.wps.sso.SSMCredential")) : ssmCredentialClass);
            // This removes every SSMCredential instance, including ones added through
            // addTokensToSubject outside a login.
            credentials.removeAll(SSMCredentials);
        }
        catch (RuntimeException e) {
            throw new FailedLoginException("Could not remove the SSM Credential from the JAAS Subject");
        }
        logger.exit(112, "logout");
        return true;
    }

    /**
     * @see javax.security.auth.spi.LoginModule#abort()
     */
    public boolean abort() throws LoginException {
        if (logger.isLogging(111))
            logger.text(111, "abort", "Calling logout() to handle this. . .");
        // abort gets logout's behaviour: it returns false if login did not succeed, and otherwise
        // clears the shared-state entry and any SSMCredential even if commit never ran.
        return logout();
    }

     /**
      * Turns the checked ClassNotFoundException into NoClassDefFoundError, so this can be called
      * inside static initializers and field expressions.
      */
     static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
