package com.ibm.portal.um.exceptions;

/**
 * The {@code NoSuchPageException} is thrown when a result set does not contain a requested page.
 */
public class NoSuchPageException extends PumaModelException {
    /** The copyright statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Creates a {@code NoSuchPageException} with an embedded exception.
     * 
     * @param cause
     *            the embedded exception that caused this exception
     */
    protected NoSuchPageException(Throwable cause) {
        // Protected, so it is created only by subclasses or code in this package. Unlike
        // com.ibm.portal.puma.NoSuchPageException it takes no message code.
        super(cause);
    }
}
