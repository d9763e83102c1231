/*
 * Abstract UrlInputMediatorException base for virtual-portal errors raised by an input mediator.
 * Its two constructors forward the servlet request and mediator, with or without a cause, and add
 * no state. VpAlreadyAssignedException and VpMappingException in this package extend it.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.exceptions.UrlInputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public abstract class VirtualPortalException 
	extends 
	UrlInputMediatorException
	
{
    private final static String COPYRIGHT = 
         "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
         "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
         "Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // construct a logger for this class
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            VirtualPortalException.class);
    
	public VirtualPortalException(HttpServletRequest request, InputMediator mediator, Exception cause)
	{
		super(request, mediator, cause);
	}

	/**
	 * Variant without a cause, for failures that do not wrap another exception.
	 */
	public VirtualPortalException(HttpServletRequest request, InputMediator mediator)
	{
		super(request, mediator);
	}
}
