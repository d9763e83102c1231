package com.ibm.wps.propertybroker.common.utils.wsdl;

import com.ibm.wps.services.propertybroker.WSDLRegistryServiceException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception raised during WSDL registration.
 */
public class WSDLRegistrationException extends WSDLRegistryServiceException
{
    
    private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * <p>Constructor for WSDLRegistrationException.</p>
	 * @param messageCode The message code.
	 * @param params The parameters for the message.
	 * @param nestedException A nested exception.
	 */
	public WSDLRegistrationException(MessageCode messageCode, Object[] params, Throwable nestedException)
    {
		// All three arguments are passed unchanged to WSDLRegistryServiceException. This class
		// adds no state of its own, so it can stand wherever that exception is expected.
		super(messageCode, params, nestedException);
	}
   
}
