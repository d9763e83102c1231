package com.ibm.portal.state.exceptions;

/**
 * StateManagerInstantiationException will be thrown if a problem occurs when instantiating an
 * Object implementing the StateManager interface.
 * 
 * 
 */
public abstract class StateManagerInstantiationException extends StateManagerException {

    /**
     * Constructor
     * 
     * @param theException The exception that caused the problem.
     */
    public StateManagerInstantiationException(Exception theException) {
        // Only an Exception may be wrapped here, even though the parent accepts any Throwable.
        super(theException);
    }

    /**
     * Constructor
     * 
     */
    public StateManagerInstantiationException() {
        // Used when instantiation fails without an underlying exception, so no cause is recorded.
        super();
    }

    /**
     * Serial version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
