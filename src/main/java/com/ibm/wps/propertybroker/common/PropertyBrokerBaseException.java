package com.ibm.wps.propertybroker.common;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Public base exception for the property broker.
 */
public class PropertyBrokerBaseException extends WpsException {

    /**
     * Creates a new exception instance of the specified message code.
     * 
     * @param aMessageCode
     *            message code
     */
    public PropertyBrokerBaseException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    /**
     * Creates a new exception instance of the specified message code and with message arguments.
     * 
     * @param aMessageCode
     *            message code
     * @param aMsgArgs
     *            message arguments
     */
    public PropertyBrokerBaseException(MessageCode aMessageCode, Object[] aMsgArgs) {
        super(aMessageCode, aMsgArgs);
    }
    
    /**
     * Creates a new exception instance of the specified message code, with message arguments and supplemental exception.
     * 
     * @param aMessageCode
     *            message code
     * @param aMsgArgs
     *            message arguments
     * @param aTargetException 
     *            target exception
     */
    public PropertyBrokerBaseException(MessageCode aMessageCode, Object[] aMsgArgs, Throwable aTargetException) {
        // Keeps the underlying throwable alongside the message code and arguments when the failure
        // is rethrown as a property broker exception.
        super(aMessageCode, aMsgArgs, aTargetException);
    }
    
}
