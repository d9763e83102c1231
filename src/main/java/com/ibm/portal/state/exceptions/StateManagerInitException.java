package com.ibm.portal.state.exceptions;

/**
 * StateManagerInitException will be thrown if a problem occurs in the Constructor of the
 * StateManager.
 * 
 * 
 */
public abstract class StateManagerInitException extends com.ibm.portal.state.exceptions.StateManagerException {

    /**
     * Constructor
     * 
     * @param theException The exception that caused the problem.
     */
    public StateManagerInitException(Exception theException) {
        // Accepts only an Exception, not any Throwable, and then widens it to the Throwable
        // constructor of StateManagerException. Errors therefore cannot be wrapped here.
        super(theException);
    }

    /**
     * Serial version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
