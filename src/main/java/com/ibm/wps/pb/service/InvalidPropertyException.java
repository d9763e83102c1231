/*
 * Service exception that adds nothing to PropertyBrokerServiceException; its constructors forward
 * the code, arguments and cause unchanged.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.util.MessageCode;

/**
 * PropertyBrokerService.registerProperties declares this type alongside its parent. A caller must
 * catch it before PropertyBrokerServiceException, because a handler for the parent also matches
 * it.
 */
public class InvalidPropertyException extends PropertyBrokerServiceException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public InvalidPropertyException(MessageCode mcode)
    {
        super(mcode);
    }

    public InvalidPropertyException(MessageCode mcode, Object[] args) 
    {
        super(mcode, args);
    }

    public InvalidPropertyException(MessageCode mcode, Object[] args, Throwable nestedException) 
    {
        super(mcode, args, nestedException);
    }
}
