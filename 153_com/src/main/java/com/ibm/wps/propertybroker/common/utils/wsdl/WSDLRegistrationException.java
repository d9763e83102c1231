package com.ibm.wps.propertybroker.common.utils.wsdl;

import com.ibm.wps.services.propertybroker.WSDLRegistryServiceException;
import com.ibm.wps.util.MessageCode;

/**
 * Constructs the exception for WSDL File Registration
 */
public class WSDLRegistrationException extends WSDLRegistryServiceException
{
   /**
    * @param code
    * @param args
    * @param cause
    */
   public WSDLRegistrationException(MessageCode code, Object[] args, Throwable cause)
   {
      // Passes the message code, its arguments and the cause unchanged to
      // WSDLRegistryServiceException; this class adds nothing else.
      super(code, args, cause);
   }

}
