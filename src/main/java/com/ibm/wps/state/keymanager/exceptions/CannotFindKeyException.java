/*
 * Signals that a key manager found no key for a given character value, and keeps that value so
 * callers can see what was looked up. The class is abstract, so only subclasses are thrown, and
 * its protected final field lets subclasses read the value but not replace it.
 */
package com.ibm.wps.state.keymanager.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharData;

/**
 * Exception thrown by Key manager, when a key cannot be found.
 */
public abstract class CannotFindKeyException extends KeyManagerException
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Works, " +
                                            "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright Acme Works 2001, 2012 -" +
                                            " All Rights reserved. US Government Users" +
                                            " Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Acme Works.";

    /** Debugging variable */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotFindKeyException.class);

    /** the value for which no key could be found **/
    protected final CharData value;

    /**
     * Calls the no-argument base constructor, so no cause is attached; a null value is stored as
     * is.
     */
    public CannotFindKeyException(CharData value) {
        super();
        this.value = value;
    }

    public CharData getValue() {
        return value;
    }


}
