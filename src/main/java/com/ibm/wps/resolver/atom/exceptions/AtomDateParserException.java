/*
 * Defines the checked exception for failed date parsing, built from a message alone. Because it
 * extends IOException, callers that already handle I/O failures also catch date parse errors.
 */
package com.ibm.wps.resolver.atom.exceptions;

import java.io.IOException;

public class AtomDateParserException extends IOException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Northwind 2001, 2009 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with Northwind.";
    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only a message is kept; no cause is attached, so anything that led to the failure must be
     * described in the text.
     */
    public AtomDateParserException(String message) {
        super(message);
    }
}
