package com.ibm.wps.auth;

/**
 * WPSRedirectCommandException wraps an exception raised by a command during the redirect. 
 */
public class WPSRedirectCommandException extends WPSRedirectServletException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Constructs a WPSRedirectCommandException with the specified cause.
     *
     * @param cause
     *                        the cause (which is saved for later retrieval by the Throwable.getCause() method). (A null value is permitted,
     *                        and indicates that the cause is nonexistent or unknown.)
     *
     */
    protected WPSRedirectCommandException(Throwable cause) {
        // The constructor is protected, so only this package and subclasses create it. Titles and
        // descriptions are available only when the cause is a WpsException; for any other cause
        // they are null.
        super(cause);
    }

}
