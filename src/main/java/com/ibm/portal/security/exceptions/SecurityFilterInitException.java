package com.ibm.portal.security.exceptions;

/**
 * A base class for exceptions.
 *
 */
public abstract class SecurityFilterInitException extends SecurityException
{
    /**
     * The copyright statement 
     */
    private static final String    COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Creates a new security filter init exception with the specifed cause.
     *
     * @param cause the cause for this exception
     */
    public SecurityFilterInitException(final Throwable cause)
    {
        // A WpsException cause supplies title, description and locales; any other cause gives
        // none.
        super(cause);
    }

    /**
     * Creates a new security filter init exception with no parameters.
     */
    public SecurityFilterInitException()
    {
        // No cause or message code, so getTitle and getDescription return null and getLocales is
        // empty.
        super();
    }
}
