/*
 * Checked exception for XML syntax errors; it declares no constructors or state, so only the
 * implicit no-argument constructor exists and its message is null.
 */
package com.ibm.wps.resolver.xmlparser.exceptions;

/**
 * This represents all the XML syntactic errors.
 */
public class XmlSyntaxException extends Exception {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
            + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2009 - "
            + "All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";
}
