package com.ibm.wps.services;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * An exception that indicates a service is currently unavailable.
 */
public class ServiceUnavailableException extends WpsException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @param aMsgCode the message code
     */
    public ServiceUnavailableException(MessageCode aMsgCode) {
        // All constructors only forward to WpsException; this class adds no state and serves as a
        // distinct type that callers can catch.
        super(aMsgCode);
    }

    /**
     * @param code the message code
     * @param params the message parameters
     */
    public ServiceUnavailableException(MessageCode code, Object[] params) {
        super(code, params);
    }

    /**
     * @param code the message code
     * @param params the message parameters
     * @param cause the cause
     */
    public ServiceUnavailableException(MessageCode code, Object[] params, Throwable cause) {
        // The cause is passed on so the underlying failure stays in the exception chain.
        super(code, params, cause);
    }
}
