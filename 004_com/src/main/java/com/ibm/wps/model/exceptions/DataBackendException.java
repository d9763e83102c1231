package com.ibm.wps.model.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 *
 * <p>
 * This exception should be subclassed and be thrown by Command instances.
 * It is intented to indicate problems in the data backend, such
 * as problems with the Components/Stations configuration.
 * </p>
 */
public class DataBackendException extends WpsException {

    static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Shared empty parameter array, so the cause-only constructor passes no substitution values
     * without allocating a new array for each exception.
     */
    static private final Object[] iNoParms = new Object[0];

    /**
     *
     * Create an WpsException containing the supplied MessageCode and cause exception
     *
     * @param   msgCode                         the message code which indicates the type of exception
     * @param   cause                           the original throwable that caused this exception
     *
     */
    public DataBackendException( MessageCode msgCode, Throwable cause ) {
        // The message for msgCode is built with no substitution parameters; use the three-argument
        // constructor when the message needs values.
        super( msgCode, iNoParms, cause );
    }

    /**
     *
     * Create an WpsException containing the supplied MessageCode, error message parameters and cause exception
     *
     * @param   msgCode                         the message code which indicates the type of exception
     * @param   params                          the parameters used for substitution in the exception message
     * @param   cause                           the original throwable that caused this exception
     *
     */
    public DataBackendException( MessageCode msgCode, Object[] params, Throwable cause ) {
        super( msgCode, params, cause );
    }

    /**
     *
     * Create an WpsException containing the supplied MessageCode and error message parameters
     *
     * @param   msgCode                         the message code which indicates the type of exception
     * @param   params                          the parameters used for substitution in the exception message
     *
     */
    public DataBackendException( MessageCode msgCode, Object[] params ) {
        // No cause is attached here, so use a constructor taking a Throwable when wrapping another
        // exception.
        super( msgCode, params );
    }

}
