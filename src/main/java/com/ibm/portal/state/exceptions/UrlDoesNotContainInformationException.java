package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * This is thrown if the request URL does not contain the necessary information.
 * 
 * 
 */
public abstract class UrlDoesNotContainInformationException extends CannotDecodeStateException {

    /**
     * Constructor
     * 
     * @param request The current HttpServletRequest where the Url is not parsable.
     * @param theInputMediator The input mediator object
     */
    public UrlDoesNotContainInformationException(HttpServletRequest request, InputMediator theInputMediator) {
        // Variant without a cause, which is the one NoCodecInUrlException uses.
        super(request, theInputMediator);
    }

    /**
     * Constructor
     * 
     * @param request The current HttpServletRequest where the Url is not parsable.
     * @param theInputMediator The input mediator object
     * @param cause The exception causing this
     */
    public UrlDoesNotContainInformationException(HttpServletRequest request, InputMediator theInputMediator, Exception cause) {
        // Passes the cause to CannotDecodeStateException together with the request and mediator.
        // The request may be null, since nothing here checks it.
        super(request, theInputMediator, cause);
    }

    /**
     * Copyright
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
