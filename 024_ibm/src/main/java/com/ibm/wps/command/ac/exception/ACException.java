/*
 * Root of the ac command exception hierarchy in this package, built on CommandFailedException, so
 * a handler for that superclass also receives every exception derived from this one. The four
 * constructors mirror the superclass signatures: a message code, plus an optional argument array
 * and an optional cause. No state of its own is added.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.util.MessageCode;

/**
 * All ACCommand related exceptions should descend from this ancestor.
 *
 */
public class ACException extends CommandFailedException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public ACException(MessageCode code)
    {
        super(code);
    }

    public ACException(MessageCode code, Object[] args)
    {
        super(code, args);
    }

    public ACException(MessageCode code, Object[] args, Throwable cause)
    {
        super(code, args, cause);
    }

    public ACException(MessageCode code, Throwable cause)
    {
        super(code, cause);
    }

}
