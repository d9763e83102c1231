/*
 * Service exception with no state of its own; each constructor passes its arguments straight to
 * PropertyBrokerServiceException.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.util.MessageCode;

public class InvalidWireException extends PropertyBrokerServiceException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public InvalidWireException(MessageCode mcode)
    {
        super(mcode);
    }

    public InvalidWireException(MessageCode mcode, Object[] args) 
    {
        super(mcode, args);
    }

    /**
     * This form also records the Throwable that caused the failure, as the superclass's nested
     * exception.
     */
    public InvalidWireException(MessageCode mcode, Object[] args, Throwable nestedException) 
    {
        super(mcode, args, nestedException);
    }
}
