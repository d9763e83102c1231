/*
 * Broker-level exception that adds no state of its own. Each of its three constructors passes the
 * message code, the optional message arguments and the optional nested cause straight to
 * PropertyBrokerServiceException. Handlers that catch that type, or WpsException, therefore also
 * catch this one.
 */
package com.ibm.wps.pb.propertybroker;

import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.util.MessageCode;

public class PropertyBrokerException extends PropertyBrokerServiceException
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    public PropertyBrokerException(MessageCode mcode) 
    {
        super(mcode);
    }

    public PropertyBrokerException(MessageCode mcode, Object[] args) 
    {
        super(mcode, args);
    }

    public PropertyBrokerException(MessageCode mcode, Object[] args, Throwable nestedException)
    {
        super(mcode, args, nestedException);
    }
}
