package com.ibm.wps.propertybroker.common;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Base class for all Exceptions thrown by the PropertyBroker and its
 * Components.
 */
public class PropertyBrokerBaseException extends WpsException {

    /**
     * Locale insensitive constructor. 
     * @param messageCode_ The localized message code.
     */
    public PropertyBrokerBaseException(MessageCode messageCode_) {
    	// The code is passed to WpsException unchanged.
    	super(messageCode_);
    }

    /**
     * Constructor
     * @param messageCode_ The localized message code.
     * @param parameters_ the parameters necessary
     * to localize the message.
     */
    public PropertyBrokerBaseException(MessageCode messageCode_, Object[] parameters_) {
    	// parameters_ is forwarded unchanged to complete the message for messageCode_.
    	super(messageCode_, parameters_);
    }

    /**
     * Constructor.
     * @param messageCode_ The localized message code.
     * @param parameters_ the parameters necessary
     * to localize the message.
     * @param innerException_ Original exception.
     */
    public PropertyBrokerBaseException(MessageCode messageCode_, Object[] parameters_, Throwable innerException_) {
    	// innerException_ is forwarded together with the code and parameters.
    	super(messageCode_, parameters_, innerException_);
    }

}
