package com.ibm.wps.services.propertybroker;

import com.ibm.wps.util.MessageCode;

/**
 * Exception thrown by the WSDL registry service.
 */
public class WSDLRegistryServiceException
    extends Exception
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Wraps a cause. Its message is that cause's toString(), or null when the cause is null.
     */
    public WSDLRegistryServiceException(Exception e)
    {
        super(e);
    }

    /**
     * A registration failure named by a message code, with the message's arguments.
     */
    public WSDLRegistryServiceException(MessageCode code, Object[] params)
    {
        this(code, params, null);
    }

    public WSDLRegistryServiceException(MessageCode code, Object[] params, Throwable cause)
    {
        super(code.formatMessage(params), cause);
    }
}
