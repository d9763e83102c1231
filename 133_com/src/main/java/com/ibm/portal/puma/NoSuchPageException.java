package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 * Only one constructor, with a message code and arguments but no cause or principal. A different
 * class from com.ibm.portal.um.exceptions.NoSuchPageException.
 */
public class NoSuchPageException extends PumaException {

    /**
     * The copyright statement.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Constructs a new exception with the given error message and arguments.
     * 
     * @param messageCode
     *            Message code key.
     * @param messageArgs
     *            Message arguments, or {@code null} if none.
     */
    public NoSuchPageException(MessageCode messageCode, Object[] messageArgs) {
        super(messageCode, messageArgs);
    }
}
