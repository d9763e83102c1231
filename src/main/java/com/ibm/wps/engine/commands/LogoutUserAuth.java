/*
 * Logs the user out of the application server through the doPreLogout hook, before the generic
 * portal logout runs. doAppServerLogout first logs the caller's subject out of the Portal_LTPA
 * JAAS configuration and then revokes the single sign-on cookies. The JAAS step builds a callback
 * handler from the caller's credential token, the request, the response and the
 * portalLogoutContext request attribute. A JAAS LoginException is rethrown as a WpsException.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wsspi.security.auth.callback.WSCallbackHandlerFactory;

import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * LogoutUserAuth Command class
 * 
 * Implementation of the LogoutUser Command that logs out of the application server.
 * Requires the appserver logout method execution in the doPreLogout function.
 * 
 * 
 */
public class LogoutUserAuth extends LogoutUser {
    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(LogoutUserAuth.class);

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.commands.LogoutUser#doPreLogout(com.ibm.wps.engine.RunData)
     */
    protected void doPreLogout(RunData data) throws WpsException {
        // If this throws, LogoutUser.execute catches the exception and still invalidates the
        // session user, but skips the WCM and user-session-end steps.
        doAppServerLogout(data);
    }

    
    /**
     * If the JAAS logout throws, revokeSSOCookies below is not reached.
     */
    protected static void doAppServerLogout( RunData data ) throws WpsException {
        
        boolean isLogging = logger.isLogging( 110 );
        
        if( isLogging ){
            logger.entry( 110, "doAppServerLogout", data );
        }
        
        // first log out of the JAAS login context, then revoke the SSO cookies

        doWASJAASLogout(data.getRequest(), data.getResponse());

        WSSecurityHelper.revokeSSOCookies(data.getRequest(), data.getResponse());

        
        if( isLogging ){
            logger.exit( 110, "doAppServerLogout" );
        }
    }

    private static void doWASJAASLogout(HttpServletRequest req, HttpServletResponse res) throws WpsException {
        LoginContext lc;
        Subject cur_subject = null;
        byte[] token = null;
        try {
            // get the token byte[] out of the credential
            cur_subject = WSSubject.getCallerSubject();

            // With no caller subject there is nothing to log out, so the method returns before any
            // callback or JAAS work.
            if (cur_subject == null) return;

            // Only the first WSCredential among the public credentials is read for its token.
            Iterator cred_i = cur_subject.getPublicCredentials(WSCredential.class).iterator();
            WSCredential cred = (WSCredential) cred_i.next();
            token = cred.getCredentialToken();
        } catch (WSSecurityException wse) {
            logger.text(100, "doWASJAASLogout", "Error retrieving WAS subject, subject and credential token for JAAS logout will be ignored");
        } catch (CredentialExpiredException cee) {
            logger.text(100, "doWASJAASLogout", "Error retrieving user credential token, credential token for JAAS logout callback will be null");
        }

        // now pass the token into a callback handler
        WSCallbackHandlerFactory cbhf = WSCallbackHandlerFactory.getInstance();
        // getAttribute yields null when portalLogoutContext was never set, and that null is passed
        // on as the map.
        CallbackHandler callbackH = cbhf.getCallbackHandler(
            token,
            req,
            res,
            (Map) req.getAttribute("portalLogoutContext")
        );

        try {
            lc = new LoginContext("Portal_LTPA", cur_subject, callbackH);

            lc.logout();

        } catch (LoginException le) {
            // A LoginException from creating the context or from logout is wrapped with an empty
            // argument array.
            throw new WpsException(AuthenticationMessages.JAAS_LOGIN_FAILED_ERROR_1, new Object[0], le);
        }
    }
}
