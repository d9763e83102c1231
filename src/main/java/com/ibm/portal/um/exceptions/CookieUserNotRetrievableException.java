package com.ibm.portal.um.exceptions;

/**
 * This abstract base exception is thrown when it is not possible to get the portal user from the request cookie.
 */
public abstract class CookieUserNotRetrievableException extends PumaModelException {
    /** Serial version UID */
    private static final long serialVersionUID = 1L;
    /** The copyright statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Creates a {@code CookieUserNotRetrievableException} with an embedded exception.
     * 
     * @param cause
     *            the embedded exception that caused this exception
     */
    protected CookieUserNotRetrievableException(Throwable cause) {
        // The class is abstract and the constructor protected, so only a concrete subclass can be
        // thrown. Catching this type covers all of those subclasses. Only the cause is stored.
        super(cause);
    }

}
