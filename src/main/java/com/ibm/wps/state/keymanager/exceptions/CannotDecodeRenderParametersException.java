/*
 * Signals that render parameters could not be decoded, and keeps the undecodable state object so a
 * handler can inspect or report it. The class is abstract, so only subclasses are thrown, and it
 * is caught as a KeyManagerException or StateException.
 */
package com.ibm.wps.state.keymanager.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Exception thrown by Key manager, when render parameters cannot be decoded.
 */
public abstract class CannotDecodeRenderParametersException extends KeyManagerException
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Works, " +
                                            "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright Acme Works 2001, 2012 -" +
                                            " All Rights reserved. US Government Users" +
                                            " Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Acme Works.";

    /** Debugging variable */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotDecodeRenderParametersException.class);

    /** the state that could not be decoded **/
    private final Object iKey;

    /**
     * Calls the no-argument base constructor, so no cause is attached; the key is stored exactly
     * as given, null included.
     */
    public CannotDecodeRenderParametersException(Object key) {
        super();
        iKey = key;
    }

    /**
     * Returns the key stored by the constructor, which is final and so never changes.
     */
    public Object getState() {
        return iKey;
    }


}
