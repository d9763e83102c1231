/*
 * Checked exception for operations that are not supported, so callers must catch or declare it,
 * unlike the unchecked UnsupportedOperationException thrown by other classes in this package.
 */
package com.ibm.wps.util;

/**
 * <p>
 * Description: An Exception that is thrown when an operation is not supported.
 * </p>
 */
public class NotSupportedException extends Exception
{
    /**
     * Private, and not read by any code in this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The only constructor takes no message or cause, so getMessage returns null.
     */
    public NotSupportedException()
    {
        super();
    }
}
