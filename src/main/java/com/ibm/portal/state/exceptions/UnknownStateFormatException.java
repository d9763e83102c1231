package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Thrown if the state contained in a request has an unknown format.
 * 
 */
public abstract class UnknownStateFormatException extends UrlInputMediatorException {

    /**
     * Constructor
     * 
     * @param request The HttpServletRequest containing the state in an unknown format
     * @param theInputMediator The InputMediator on which decode was called
     * @param cause The exception causing the problem
     */
    public UnknownStateFormatException(HttpServletRequest request, InputMediator theInputMediator, Exception cause) {
        // The cause must be an Exception. It travels through UrlInputMediatorException and
        // InputMediatorException to StateException, while the request is kept in
        // UrlInputMediatorException's request field.
        super(request, theInputMediator, cause);
    }

    /**
     * Serial version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
