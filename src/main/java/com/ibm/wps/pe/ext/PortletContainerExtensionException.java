package com.ibm.wps.pe.ext;

import com.ibm.wps.util.MessageCode;

import org.apache.pluto.PortletContainerException;

/**
 * Base exception for the portlet container extensions.
 */
public class PortletContainerExtensionException extends PortletContainerException {
    
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. " + 
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Acme Software.";

    /**
     * Constructor - takes a message code.
     * 
     * @param msgCode error message code
     */
    public PortletContainerExtensionException(MessageCode msgCode) {
        // Each constructor only forwards to PortletContainerException, so that class decides what
        // is done with the code, the arguments and the cause.
        super(msgCode);
    }

    /**
     * Constructor - takes a message code and arguments.
     * 
     * @param msgCode error message code
     * @param arguments arguments to the error
     */
    public PortletContainerExtensionException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }

    /**
     * Constructor - takes a message code, arguments and a cause.
     * 
     * @param msgCode error message code
     * @param arguments arguments to the error
     * @param cause the reason of the exception
     */
    public PortletContainerExtensionException(MessageCode msgCode, Object[] arguments, Throwable cause) {
        // Use this form when wrapping a lower-level failure so the original Throwable is handed on
        // with it.
        super(msgCode, arguments, cause);
    }

}
