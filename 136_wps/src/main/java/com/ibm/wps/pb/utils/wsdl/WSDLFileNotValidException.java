/*
 * Signals an invalid WSDL file as a property broker service exception, passing a message code,
 * optional message arguments and an optional cause straight to the matching superclass
 * constructor, with no added state or logic.
 */
package com.ibm.wps.pb.utils.wsdl;

import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.util.MessageCode;

public class WSDLFileNotValidException extends PropertyBrokerServiceException {
    

    /**
     * The copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
        

    /**
     * @param code
     */
    public WSDLFileNotValidException(MessageCode code) {
        // Only the message code is handed on; no arguments or cause are given.
        super(code);
       
    }
    

    /**
     * @param code
     * @param args
     */
    public WSDLFileNotValidException(MessageCode code, Object[] args) {
        // The code and its argument array are handed on together; no cause is given.
        super(code, args);
        
    }

    /**
     * @param code
     * @param args
     * @param cause
     */
    public WSDLFileNotValidException(MessageCode code, Object[] args, Throwable cause) {
        // The cause is handed on with the code and arguments.
        super(code, args, cause);
        
    }

}
