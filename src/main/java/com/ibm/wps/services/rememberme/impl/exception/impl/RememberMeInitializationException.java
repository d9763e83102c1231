package com.ibm.wps.services.rememberme.impl.exception.impl;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

/**
 * Thrown if the Remember me cookie service cannot be initialized.
 */
public class RememberMeInitializationException extends WpsException implements
        Serializable {

    /**
     * The constructor with the specific message code.
     * 
     * @param messageCode
     *            a message code
     */
    public RememberMeInitializationException(MessageCode messageCode) {
        // The message code alone selects the text, with no parameters and no cause.
        super(messageCode);
    }

    /**
     * The constructor with the specific message code and detail message
     * parameters.
     * 
     * @param messageCode
     *            a message code
     * @param paramValues
     *            an array of message parameter values
     */
    public RememberMeInitializationException(MessageCode messageCode, Object[] paramValues) {
        // paramValues fill the message placeholders. For a missing handler class, init passes the
        // class name and the parameter name "handler".
        super(messageCode, paramValues);
    }

    /**
     * The constructor with the specific message code, detail message
     * parameters, and the cause of this exception.
     * 
     * @param messageCode
     *            a message code
     * @param paramValues
     *            an array of message parameter values
     * @param t
     *            any exception or throwable object that indicates the cause of
     *            this exception
     */
    public RememberMeInitializationException(MessageCode messageCode, Object[] paramValues, Throwable t) {
        // The cause is kept so that the failure which stopped initialization stays visible in the
        // exception chain.
        super(messageCode, paramValues, t);
    }

    /**
     * Copyright string.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
            + "5655-M44, (C) Copyright " + "IBM Corp. 2001, 2007 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
