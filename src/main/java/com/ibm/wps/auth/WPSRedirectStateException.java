package com.ibm.wps.auth;

/**
 * WPSRedirectStateException wraps a state exception raised during the redirect.
 */
public class WPSRedirectStateException extends WPSRedirectServletException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Constructs a WPSRedirectStateException with the specified cause.
     *
     * @param cause
     *                        the cause (which is saved for later retrieval by the Throwable.getCause() method). (A null value is permitted,
     *                        and indicates that the cause is nonexistent or unknown.)
     *
     */
    protected WPSRedirectStateException(Throwable cause) {
        // The constructor is protected. A cause that is not a WpsException gives null titles and
        // descriptions and an empty locale list, via the superclass.
        super(cause);
    }

}
