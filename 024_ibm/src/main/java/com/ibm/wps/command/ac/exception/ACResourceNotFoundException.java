package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception occurs when a given Resource Reference is inconsistent with
 * the underlying referenced resource, for instance when it could not be found.
 * 
 */
public class ACResourceNotFoundException extends ACDataException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * ACPrincipalNotFoundException extends this. To treat a missing principal differently, catch
     * that subclass first, since Java rejects a subclass catch placed after its superclass catch.
     */
    public ACResourceNotFoundException(MessageCode code)
    {
        super(code);
    }

    public ACResourceNotFoundException(MessageCode code, Object[] args)
    {
        super(code, args);
    }

    /**
     * Passing the cause keeps the underlying lookup failure in the exception chain.
     */
    public ACResourceNotFoundException(
        MessageCode code,
        Object[] args,
        Throwable cause)
    {
        super(code, args, cause);
    }

    public ACResourceNotFoundException(MessageCode code, Throwable cause)
    {
        super(code, cause);
    }

}
