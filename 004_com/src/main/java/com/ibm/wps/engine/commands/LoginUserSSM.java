package com.ibm.wps.engine.commands;

import com.ibm.wps.auth.ErrorBean;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.GidAndAuthToken;
import com.ibm.wps.puma.SSPMCustomRegistry;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.SSMLoginModule;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *  Class responsible for authenticating users when they log on with SSM.
 *  After the container authentication the SSM tokens are stored in the
 *  user's subject and sent to the client as cookies.
 */
public class LoginUserSSM extends LoginUserAuth {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " + "5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(LoginUserSSM.class);

    /**
     * Authenticate the user through the superclass. On success, and if a
     * session, user id and password are present, the SSM tokens are fetched,
     * stored in the user's subject and set as cookies.
     *
     * @param  aRunData           Information required to perform the work
     * @param  aUserID            Current User ID
     * @param  aPassword          Current User password
     * @return Returns an error object. Success if getErrorCode == 0
     */
    protected ErrorBean doAuthenticate(RunData aRunData, String aUserID, String aPassword) {

        boolean tracing = logger.isLogging(110);
        if (tracing) {
            logger.entry(110, "doAuthenticate", aRunData, aUserID);
        }

        // The parent performs the container and portal login. aUserID here stays the value as
        // entered, even where the parent turns it into a DN.
        ErrorBean errorBean = super.doAuthenticate(aRunData, aUserID, aPassword);

        // Tokens are handled only after a successful login; any failure code is returned
        // unchanged.
        if (errorBean.getErrorCode() == 0) {
            // fetch SSM tokens from SSPM credential cache
            HttpSession session = aRunData.getSession(false);

            // Without a session, or with no id or password (the existing security context case),
            // no tokens are fetched and the login still succeeds.
            if (session != null && aUserID != null && aPassword != null) {
                if (tracing) {
                    logger.text(110, "doAuthenticate", "http session found --> looking for SSM tokens...");
                }

                // The returned tokens are used without a null check, so the cache must hold an
                // entry for this id and password pair.
                GidAndAuthToken tokens = SSPMCustomRegistry.getGidAndAuthToken(SSPMCustomRegistry.encryptUserAndPw(aUserID, aPassword));
                String gid = tokens.getGid();
                String authToken = tokens.getAuthToken();

                if (tracing) {
                    logger.text(110, "doAuthenticate", "LoginUserSSM: tokens found --> looking for user subject...");
                }

                // Set by the parent on success, so it is present here.
                User ibmUser = aRunData.getUser();
                Subject subject = ibmUser.getSubject();

                if (tracing) {
                    logger.text(110, "doAuthenticate", "LoginUserSSM: subject found --> storing tokens...");
                }

                SSMLoginModule.addTokensToSubject(gid, authToken, subject);

                if (tracing) {
                    logger.text(110, "doAuthenticate", "LoginUserSSM: tokens stored --> setting cookies...");
                }

                HttpServletResponse response = aRunData.getResponse();

                // Path "/" sends both cookies with requests to any path on the host. They are
                // added only after the tokens are stored in the subject.
                Cookie gidCookie = new Cookie("mID", gid);
                gidCookie.setPath("/");
                Cookie authTokenCookie = new Cookie("mAT", authToken);
                authTokenCookie.setPath("/");
                response.addCookie(gidCookie);
                response.addCookie(authTokenCookie);

            } else {
                if (tracing) {
                    logger.text(110, "doAuthenticate", "No http session found --> assuming SSM auth. proxy");
                }
            }
        }

        if (tracing) {
            logger.exit(110, "doAuthenticate", errorBean);
        }
        return errorBean;
    }
}
