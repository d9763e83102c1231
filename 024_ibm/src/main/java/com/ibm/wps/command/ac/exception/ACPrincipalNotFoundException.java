/*
 * Most specific exception in this chain: it extends ACResourceNotFoundException, which extends
 * ACDataException and then ACException. A handler for any of those types also catches a principal
 * that is not found. The four constructors add no logic; each forwards the code, the optional
 * arguments and the optional cause to its superclass.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception occurs when the given Principal's name is not valid in this
 * Portal.
 * 
 */
public class ACPrincipalNotFoundException extends ACResourceNotFoundException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public ACPrincipalNotFoundException(MessageCode code)
    {
        super(code);
    }

    public ACPrincipalNotFoundException(MessageCode code, Object[] args)
    {
        super(code, args);
    }

    /**
     * The cause is kept in the chain through the superclass, so the lower-level failure stays
     * available to handlers and logs.
     */
    public ACPrincipalNotFoundException(
        MessageCode code,
        Object[] args,
        Throwable cause)
    {
        super(code, args, cause);
    }

    public ACPrincipalNotFoundException(
        MessageCode code,
        Throwable cause)
    {
        super(code, cause);
    }

}
