package com.ibm.wps.pb.utils.wsdl;

import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.util.MessageCode;

/**
 * Signals that a WSDL source file is not valid.
 */
public class WSDLFileNotValidException extends PropertyBrokerServiceException
{
    /**
     * Copyright info
     */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, "                   + //$NON-NLS-1$ 
        "5724-E76, 5724-E77, and 5655-M44, "                                 + //$NON-NLS-1$
        "(C) Copyright Acme Software 2001, 2005 - "                          + //$NON-NLS-1$
        "All Rights reserved. "                                              + //$NON-NLS-1$
        "US Government Users Restricted Rights - "                           + //$NON-NLS-1$
        "Use, duplication or disclosure restricted by GSA ADP "              + //$NON-NLS-1$
        "Schedule Contract with Acme Software."                                ; //$NON-NLS-1$

    /**
     * Locale insensitive constructor.
     * @param messageCode_ The localized message code.
     */
    public WSDLFileNotValidException(MessageCode messageCode_) {
        // The code is passed to the superclass unchanged, with no parameters.
        super(messageCode_);
    }

    /**
     * Constructor
     * @param messageCode_ The localized message code.
     * @param parameters_ The parameters necessary to complete the exception
     *                    message.
     */
    public WSDLFileNotValidException(MessageCode messageCode_, Object[] parameters_)
    {
        // parameters_ is forwarded unchanged alongside messageCode_ to complete the message text.
        super(messageCode_, parameters_);
    }

    /**
     * Constructor.
     * @param messageCode_ The localized message code.
     * @param parameters_ The parameters necessary to complete the exception
     *                    message.
     * @param innerException_ Original exception.
     */
    public WSDLFileNotValidException(
        MessageCode messageCode_,
        Object[] parameters_,
        Throwable innerException_)
    {
        // innerException_ is forwarded together with the code and parameters, so the original
        // failure travels with this exception.
        super(messageCode_, parameters_, innerException_);
    }
}
