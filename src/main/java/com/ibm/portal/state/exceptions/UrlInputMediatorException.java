package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * UrlInputMediatorException is the abstract Base Class for all exceptions that can be caused by an
 * InputMediator while decoding a request URL.
 * 
 * 
 */
public abstract class UrlInputMediatorException extends InputMediatorException
{

	/**
	 * Constructor
	 * 
	 * @param theRequest The HttpServletRequest on which an InputMediatorException occured
	 * @param theOriginatingMediator The InputMediator object for which it occured
	 * @param originalException The original exception causing the problem
	 */
    public UrlInputMediatorException(HttpServletRequest theRequest, InputMediator theOriginatingMediator, Exception originalException)
    {
        // The mediator and the original exception go to InputMediatorException, and only the
        // request is kept at this level.
        super(theOriginatingMediator, originalException);
        // The request object itself is kept, not a copy, so later reads see its state at that
        // moment rather than at the time of the failure.
        request = theRequest;
    }

    /**
     * Constructor
     * 
     * @param theRequest The HttpServletRequest on which an InputMediatorException occured
     * @param theOriginatingMediator The InputMediator object for which it occured
     */
    public UrlInputMediatorException(HttpServletRequest theRequest, InputMediator theOriginatingMediator)
    {
        // Variant without an original exception. Both constructors assign the final request field
        // exactly once.
        super(theOriginatingMediator);
        request = theRequest;
    }

    /**
     * The HttpServletRequest on which an InputMediatorException occured
     */
    protected final HttpServletRequest request;

    /**
     * Serial version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
