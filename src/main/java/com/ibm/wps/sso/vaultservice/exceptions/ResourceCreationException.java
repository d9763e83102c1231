package com.ibm.wps.sso.vaultservice.exceptions;

/**
 * ResourceCreationException class.
 *
 */
public class ResourceCreationException extends VaultServiceException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //~ Method ===============================================================

    /**
     * Constructs a new ResourceCreationException with a given detail message.
     *
     * @param message the detail message of the exception.
     */
    public ResourceCreationException(final String message)
    {
        // Only the message is passed on, so nestedThrowable stays null and printStackTrace prints
        // no nested trace for this exception.
        super(message);
    }
}
