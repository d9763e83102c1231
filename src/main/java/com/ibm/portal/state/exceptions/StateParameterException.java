package com.ibm.portal.state.exceptions;

/**
 * StateParameterExceptions are thrown if a method was called with invalid parameters.
 */
public abstract class StateParameterException extends StateException {

    /**
     * Constructor
     * 
     * @param ex The exception causing the problem
     */
    public StateParameterException(Throwable ex) {
        // Wraps the failure that revealed the invalid parameter.
        super(ex);
    }

    /**
     * Constructor
     */
    public StateParameterException() {
        // Used for parameter checks that fail without an underlying exception to wrap.
        super();
    }

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
