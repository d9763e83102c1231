package com.ibm.wps.services.state.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/**
 * This may be thrown if a mediator cannot be created.
 */
public abstract class CannotCreateMediatorException extends StateException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Examplesoft 2001, 2012 - "
        + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Initializes a new instance of this class wrapping the given exception.
     *
     * @param   aCause
     *          the cause exception
     */
    public CannotCreateMediatorException(Exception aCause) {
        // The class is abstract, so only subclasses are thrown. The cause is handed unchanged to
        // StateException.
        super(aCause);
    }
}
