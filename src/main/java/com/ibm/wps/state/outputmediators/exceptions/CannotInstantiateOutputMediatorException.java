package com.ibm.wps.state.outputmediators.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;

/**
 * This exception indicates that an OutputMediatorFactory could not instantiate
 * an OutputMediator.
 */
public abstract class CannotInstantiateOutputMediatorException extends OutputMediatorException {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "+
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotInstantiateOutputMediatorException.class);

    /**
     * a reference to the factory that raised this exception
     */
    protected final OutputMediatorFactory factory;

    /**
     * Creates an instance of this class
     * @param aFactory the factory that raised this exception
     */
    public CannotInstantiateOutputMediatorException(OutputMediatorFactory aFactory) {
        // The factory may be null; getFactory returns whatever was passed in.
        super();
        this.factory = aFactory;
    }

    /**
     * Creates an instance of this class
     * @param aFactory the factory that raised this exception
     * @param cause a Throwable to initialize the cause
     */
    public CannotInstantiateOutputMediatorException(OutputMediatorFactory aFactory, Exception cause) {
        // The cause must be an Exception, narrower than the Throwable the superclass constructor
        // accepts.
        super(cause);
        factory = aFactory;
    }

    /**
     * Retrieves the factory of the exception.
     * @return the factory that raised this exception.
     */
    public OutputMediatorFactory getFactory() {
        return factory;
    }
}
