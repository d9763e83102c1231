/*
 * Checked exception raised when an event cannot be registered with the property broker;
 * EventMapper throws it for wildcard event names, passing a message code and the QName as
 * parameter.
 */
package com.ibm.wps.propertybroker.jsrevent;

import com.ibm.wps.services.propertybroker.WSDLRegistryServiceException;
import com.ibm.wps.util.MessageCode;

public class EventRegistrationException extends WSDLRegistryServiceException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = 6100L;
    
    /**
     * Keeps the causing throwable along with the message code and parameters, so the underlying
     * failure is not lost.
     */
    public EventRegistrationException(
        MessageCode code,
        Object[] params,
        Throwable throwable)
    {
        super(code, params, throwable);
    }

    public EventRegistrationException(MessageCode code, Object[] params) {
        super(code, params);
    }
}
