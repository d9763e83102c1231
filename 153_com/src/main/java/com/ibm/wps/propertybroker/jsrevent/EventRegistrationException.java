/*
 * Reports a failure to register a portlet event with the property broker, such as an event whose
 * local name ends in a dot, as a WSDLRegistryServiceException carrying a MessageCode and the
 * values to insert into its message.
 */
package com.ibm.wps.propertybroker.jsrevent;

import com.ibm.wps.services.propertybroker.WSDLRegistryServiceException;
import com.ibm.wps.util.MessageCode;

public class EventRegistrationException extends WSDLRegistryServiceException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    static final long serialVersionUID = 6100;

    /**
     * Also keeps the underlying cause for the superclass.
     */
    public EventRegistrationException(MessageCode errorID, Object[] values, Throwable cause) {
        super(errorID, values, cause);
    }
    
    public EventRegistrationException(MessageCode errorID, Object[] values) {
        super(errorID, values);
    }
}
