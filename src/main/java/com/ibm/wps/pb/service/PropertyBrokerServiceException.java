/*
 * Root exception of the property broker service layer, extending WpsException; every other
 * exception class shown derives from it. Its constructors pass the message code, with optional
 * arguments and a nested cause, straight to WpsException. The zero-count guards in
 * PropertyBrokerServiceContext and PropertyBrokerServicePageRequestData throw it directly.
 */
package com.ibm.wps.pb.service;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class PropertyBrokerServiceException extends WpsException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    public PropertyBrokerServiceException(MessageCode messageCode)
    {
        super(messageCode);
    }

    public PropertyBrokerServiceException(MessageCode messageCode, Object[] args)
    {
        super(messageCode, args);
    }

    public PropertyBrokerServiceException(MessageCode messageCode, Object[] args, Throwable nestedException)
    {
        super(messageCode, args, nestedException);
    }
}
