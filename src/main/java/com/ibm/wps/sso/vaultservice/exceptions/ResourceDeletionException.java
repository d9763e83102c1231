package com.ibm.wps.sso.vaultservice.exceptions;

/**
 * ResourceDeletionException class.
 *
 */
public class ResourceDeletionException extends Exception
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //~ Method ===============================================================

    /**
     * Constructs a new ResourceDeletionException with a given detail message.
     *
     * @param message the detail message of the exception.
     */
    public ResourceDeletionException(final String message)
    {
        // This class extends Exception directly, not VaultServiceException, so a catch for
        // VaultServiceException will not catch it and it carries no nested exception.
        super(message);
    }
}
