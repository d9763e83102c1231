package com.ibm.portal.state.exceptions;

/**
 * UnknownAccessorTypeException will be thrown if no accessor is known for a given type.
 * 
 * 
 */
public abstract class UnknownAccessorTypeException extends AccessorException {

    /**
     * Constructor
     * 
     * @param theClass The class for which no accessor is known.
     */
    public UnknownAccessorTypeException(Class theClass) {
        // The class with no known accessor is handed on to AccessorException. This level stores
        // nothing itself.
        super(theClass);
    }

    /**
     * Serial version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
