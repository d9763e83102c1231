package com.ibm.wps.util.parser;

import java.io.IOException;

/**
 *
 * Exception sub-class used to signal problems specific
 * to the parser
 *
 */
public class ParserException extends IOException {
    /**
     * No constructors are declared, so only the implicit no-argument one exists and instances
     * carry no message or cause.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
