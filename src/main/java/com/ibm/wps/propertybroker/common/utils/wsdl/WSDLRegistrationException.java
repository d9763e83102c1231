package com.ibm.wps.propertybroker.common.utils.wsdl;

import com.ibm.wps.propertybroker.common.PropertyBrokerBaseException;
import com.ibm.wps.util.MessageCode;

/**
 * This class defines the exception that can be thrown by the
 * WSDL registration utility.
 */
public class WSDLRegistrationException
    extends PropertyBrokerBaseException
{
    /**
     * Copyright constant.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-E76, " +
    "5724-E77, and 5655-M44, (C) Copyright ExampleCo 2001, 2005 - All " +
    "Rights reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with ExampleCo.";    

    /**
     * Instantiates a WSDLRegistrationException with the given message code.
     *
     * @param messageCode   - the message code corresponding to this WSDL
     *                        registration exception.
     */
    public WSDLRegistrationException(final MessageCode messageCode)
    {
        // All construction is delegated to PropertyBrokerBaseException. This type only lets
        // callers catch registration failures apart from parser and unregistration failures.
        super(messageCode);
    }

    /**
     * Instantiates a WSDLRegistrationException with the given message code
     * and message parameters.
     *
     * @param messageCode   - the message code corresponding to this WSDL
     *                        registration exception.
     * @param messageParms  - the message parameters to be used with the
     *                        message code.
     */
    public WSDLRegistrationException(final MessageCode messageCode,
                                     final Object[] messageParms)
    {
        // The parameters are passed on unchanged. No check is made here for null or for whether
        // their count fits the message code.
        super(messageCode, messageParms);
    }

    /**
     * Instantiates a WSDLRegistrationException with the given message code,
     * message parameters and source exception.
     *
     * @param messageCode    - the message code corresponding to this
     *                         WSDL registration exception.
     * @param messageParms   - the message parameters to be used with the
     *                         message code.
     * @param sourceException - the source exception that resulted in
     *                          this WSDL registration exception.
     */
    public WSDLRegistrationException(final MessageCode messageCode,
                                     final Object[] messageParms,
                                     final Throwable sourceException)
    {
        // The source exception is handed to the base class with the code and parameters. A null
        // source is passed on as it is, with no check here.
        super(messageCode, messageParms, sourceException);
    }
}
