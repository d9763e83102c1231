package com.ibm.wps.auth;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * thrown when the request does not have the WebSphere-specific cookie set with the original request URL 
 */
public class NoCookieSetException extends WpsException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * @param messageCode
     */
    public NoCookieSetException(MessageCode messageCode) {
        // The message code selects the localized text. LoginRedirector throws this with
        // NO_WAS_REQ_COOKIE_SET_ERROR_0 when tracing is on and no original URL was found.
        super(messageCode);
    }
    
    /**
     * @param messageCode
     * @param params
     */
    public NoCookieSetException(MessageCode messageCode, Object[] params) {
        super(messageCode, params);
    }

    /**
     * @param messageCode
     * @param params
     * @param cause
     */
    public NoCookieSetException(MessageCode messageCode, Object[] params, Throwable cause) {
        super(messageCode, params, cause);
    }

}
