/*
 * Refuses direct portal logins: a call that supplies a user ID gets code 6 with a
 * PortalLoginFailedException, and only calls without a user ID reach the full login of
 * LoginUserAuth.
 */
package com.ibm.wps.engine.commands;

import com.ibm.wps.auth.ErrorBean;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException;

/**
 * LoginUserBlocked Command class
 * 
 * Implementation of the LoginUser Command for blocked mode
 * 
 * 
 */
public class LoginUserBlocked extends LoginUserAuth {
    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logger init
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(LoginUserBlocked.class);

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.commands.LoginUserAuth#doAuthenticate(com.ibm.wps.engine.RunData, java.lang.String, java.lang.String)
     */
    protected ErrorBean doAuthenticate(RunData data, String userID, String password) {
        boolean isLogging = logger.isLogging(110);

        if (isLogging)
            logger.entry(110, "doAuthenticate", data, userID);
        // Any non-null user ID, even an empty one, counts as a direct attempt; the exception is
        // returned inside the bean and never thrown.
        if (userID != null) {
            if (isLogging)
                logger.exit(110, "doAuthenticate", "Direct Portal login performed although blocked, throwing exception");
            return new ErrorBean(6, new PortalLoginFailedException(AuthenticationMessages.INVALID_EXECUTION_ERROR_0));
        }
        // With a null user ID the parent runs the full login from the request and response.
        return super.doAuthenticate(data, userID, password);
    }

}
