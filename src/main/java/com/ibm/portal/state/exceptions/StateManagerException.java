package com.ibm.portal.state.exceptions;

/**
 * 
 * StateManagerException is the abstract Base class for all exceptions a StateManager implementation
 * can throw.
 * 
 * 
 */
public abstract class StateManagerException extends StateException {

    /**
     * Constructor
     * 
     * @param cause The exception that caused the problem
     */
    public StateManagerException(Throwable cause) {
        // Hands the cause to StateException. The init and instantiation subclasses pass their
        // wrapped exception through here.
        super(cause);
    }

    /**
     * Constructor
     * 
     */
    public StateManagerException() {
        // Used for failures with no underlying exception, so no cause is recorded.
        super();
    }

    /**
     * Serial version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
