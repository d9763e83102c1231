/*
 * Roots the key manager exceptions on StateException, so callers can catch any key manager failure
 * through one type. It is abstract, so only subclasses are thrown, and they pick a constructor to
 * either wrap a cause or carry their own data.
 */
package com.ibm.wps.state.keymanager.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Exception thrown by Key manager, It is the base class for all KeyManager Exceptions.
 */
public abstract class KeyManagerException extends StateException
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Works, " +
                                            "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright Acme Works 2001, 2012 -" +
                                            " All Rights reserved. US Government Users" +
                                            " Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Acme Works.";

    /** Debugging variable */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(KeyManagerException.class);

    /**
     * Used by subclasses that store their own data instead of a cause, such as the
     * render-parameter and key-lookup exceptions.
     */
    public KeyManagerException()
    {
    }

    public KeyManagerException(Exception e)
    {
        // Hands the exception on to the StateException constructor.
        super(e);
    }

    public KeyManagerException(Error e)
    {
        super();
    }

}
