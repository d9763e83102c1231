package com.ibm.portal.um.exceptions;

/**
 * The {@code AttributeValueMissingException} is thrown when no value has been passed for an attribute.
 */
public class AttributeValueMissingException extends PumaAttributeException {
    /** The copyright statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a {@code AttributeValueMissingException} with an embedded exception.
     * 
     * @param cause
     *            the embedded exception that caused this exception.
     */
    protected AttributeValueMissingException(Throwable cause) {
        // The constructor is protected, so only subclasses or code in com.ibm.portal.um.exceptions
        // can create this exception. It holds only the cause, with no message code.
        super(cause);
    }
}
