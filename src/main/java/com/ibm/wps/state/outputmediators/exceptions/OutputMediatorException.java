package com.ibm.wps.state.outputmediators.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * <p>
 * This exception is thrown when a codec cannot marshall.
 */
public abstract class OutputMediatorException extends StateException {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "+
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The constant containing the Logger of the class.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(OutputMediatorException.class);

    /**
     * Create a new OutputMediatorException.
     */
    public OutputMediatorException() {
        // Abstract, so only subclasses are thrown. This type is distinct from
        // com.ibm.portal.state.exceptions.OutputMediatorException, which StateWriterOutputMediator
        // imports.
        super();
    }

    /**
     * Create a new OutputMediatorException.
     * @param aCause the cause of this exception.
     */
    public OutputMediatorException(Throwable aCause) {
        super(aCause);
    }

}
