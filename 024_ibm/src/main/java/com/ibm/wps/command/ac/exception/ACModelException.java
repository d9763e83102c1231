/*
 * Sibling of ACDataException under ACException, used to separate model reference failures from
 * data errors. A handler can tell the two apart by type and still catch both as ACException. Each
 * constructor passes the message code, argument array and cause through to the ACException
 * constructor with the same parameters.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * This is the parent class of all exceptions which are caused by empty or
 * invalid references inside models.
 * 
 */
public class ACModelException extends ACException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public ACModelException(MessageCode code)
    {
        super(code);
    }

    public ACModelException(MessageCode code, Object[] args)
    {
        super(code, args);
    }

    public ACModelException(MessageCode code, Object[] args, Throwable cause)
    {
        super(code, args, cause);
    }

    public ACModelException(MessageCode code, Throwable cause)
    {
        super(code, cause);
    }

}
