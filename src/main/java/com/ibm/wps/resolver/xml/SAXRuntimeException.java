/*
 * Unchecked exception carrying a SAXException, so it can pass through code that may not throw
 * checked exceptions.
 */
package com.ibm.wps.resolver.xml;

import org.xml.sax.SAXException;

/**
 * Wrapper for SAXException to convert it to a runtime exception.
 */
public class SAXRuntimeException extends RuntimeException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 7L;
    
    private final SAXException cause;

    public SAXRuntimeException (SAXException cause) {
		super(cause); 
        this.cause = cause;
	}
	    
    /**
     * Overrides getCause with a narrower return type and returns the exception given to the
     * constructor, so a catcher gets the SAXException without a cast.
     */
    public SAXException getCause()
    {
        return cause;
    }
}
