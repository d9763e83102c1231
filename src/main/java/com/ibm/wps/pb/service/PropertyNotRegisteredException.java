/*
 * A distinct subtype of PropertyBrokerServiceException that callers can catch on its own. Its
 * three constructors pass the message code, message arguments and cause unchanged to the matching
 * superclass constructors.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.util.MessageCode;

public class PropertyNotRegisteredException extends PropertyBrokerServiceException {
     private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      
     public PropertyNotRegisteredException(MessageCode code) {
          super(code);
     }
     
     public PropertyNotRegisteredException(MessageCode code, Object[] args) {
          super(code, args);        
     }
     
     public PropertyNotRegisteredException(MessageCode code, Object[] args,
                                     Throwable throwable) {
        super(code, args, throwable);        
     }    
}
