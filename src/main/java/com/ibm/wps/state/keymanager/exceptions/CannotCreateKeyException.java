package com.ibm.wps.state.keymanager.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Exception thrown by Key manager, when a key cannot be created.
 */
public abstract class CannotCreateKeyException extends KeyManagerException
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Works, " +
                                            "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright Acme Works 2001, 2012 -" +
                                            " All Rights reserved. US Government Users" +
                                            " Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Acme Works.";

    /** Debugging variable */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotCreateKeyException.class);

    /**
     * Create a CannotCreateKeyException from a simple Exception.
     */
    public CannotCreateKeyException(Exception e)
    {
        // Wraps the exception that stopped key creation. The class is abstract, so callers throw a
        // concrete subclass.
        super(e);
    }

    /**
     * Create a CannotCreateKeyException from an Error.
     */
    public CannotCreateKeyException(Error e)
    {
        // Errors go through the superclass Error constructor, not the Exception one.
        super(e);
    }

}
