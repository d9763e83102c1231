package com.ibm.wps.services.view;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception used to signal a failure while building a key for a view to be registered.
 */
public class ViewRegistrationException extends WpsException
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
                    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor.
     * 
     * @param msgCode
     *            message code for exception
     */
    public ViewRegistrationException(final MessageCode msgCode)
    {
        // Message code only, with no substitution arguments or cause.
        super(msgCode);
    }

    /**
     * Constructor.
     * 
     * @param msgCode
     *            message code for exception
     * @param arguments
     *            substitution arguments for message
     */
    public ViewRegistrationException(final MessageCode msgCode, final Object[] arguments)
    {
        super(msgCode, arguments);
    }

    /**
     * Constructor.
     * 
     * @param msgCode
     *            message code for exception
     * @param arguments
     *            substitution arguments for message
     * @param cause
     *            Throwable causing this exception
     */
    public ViewRegistrationException(final MessageCode msgCode, final Object[] arguments, final Throwable cause)
    {
        // ViewServiceImpl.buildComponentViewKey uses this form to wrap model lookup failures. It
        // passes the provider's string form as the single argument and the original exception as
        // cause.
        super(msgCode, arguments, cause);
    }
}
