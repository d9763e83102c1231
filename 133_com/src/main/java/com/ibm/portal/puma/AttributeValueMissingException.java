package com.ibm.portal.puma;

import com.ibm.portal.um.Principal;
import com.ibm.wps.util.MessageCode;

/**
 * Built from a MessageCode and optional arguments. A different class from
 * com.ibm.portal.um.exceptions.AttributeValueMissingException, which takes only a cause, so code
 * catching it by simple name must import the right package. Principal here is
 * com.ibm.portal.um.Principal.
 */
public class AttributeValueMissingException extends PumaException {

    /**
     * The copyright statement.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Construct a new exception with the given message, arguments and cause.
     * 
     * @param messageCode
     *            Message code key.
     * @param messageArgs
     *            Message arguments, or {@code null} if none.
     * @param principal
     *            The principal associated with the exception.
     * @param cause
     *            The underlying exception.
     */
    public AttributeValueMissingException(MessageCode messageCode, Object[] messageArgs, Principal principal,
            Throwable cause) {
        // Every argument is passed to PumaException unchanged.
        super(messageCode, messageArgs, principal, cause);
    }

    /**
     * Construct a new exception with the given message, arguments and cause.
     * 
     * @param messageCode
     *            Message code key.
     * @param messageArgs
     *            Message arguments, or {@code null} if none.
     * @param cause
     *            The underlying exception.
     */
    public AttributeValueMissingException(MessageCode messageCode, Object[] messageArgs, Throwable cause) {
        super(messageCode, messageArgs, cause);
    }

    /**
     * Construct a new exception with the given message, arguments and principal.
     * 
     * @param messageCode
     *            Message code key.
     * @param messageArgs
     *            Message arguments, or {@code null} if none.
     * @param principal
     *            The principal associated with the exception.
     */
    public AttributeValueMissingException(MessageCode messageCode, Object[] messageArgs, Principal principal) {
        // This variant keeps no cause; use the four-argument constructor when there is an
        // underlying exception.
        super(messageCode, messageArgs, principal);
    }
}
