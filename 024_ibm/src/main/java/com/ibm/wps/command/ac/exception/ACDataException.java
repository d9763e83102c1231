/*
 * Groups the access control command exceptions that come from data errors under ACException. Each
 * of its four constructors passes the message code, and the optional argument array and cause,
 * unchanged to the ACException constructor with the same parameters. Catching this type also
 * catches the resource-not-found and concurrent-modification exceptions that extend it.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * This class extends ACException and will be an ancestor of all exceptions that
 * occur because of data errors.
 * 
 */
public class ACDataException extends ACException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public ACDataException(MessageCode code)
    {
        super(code);
    }

    /**
     * args and cause are forwarded as given, with no null checks at this level.
     */
    public ACDataException(MessageCode code, Object[] args)
    {
        super(code, args);
    }

    public ACDataException(MessageCode code, Object[] args, Throwable cause)
    {
        super(code, args, cause);
    }

    public ACDataException(MessageCode code, Throwable cause)
    {
        super(code, cause);
    }

}
