/*
 * Abstract state-decoding failure that keeps the raw string which could not be read as an object
 * ID. The request, input mediator and cause go to the CannotDecodeStateException superclass. The
 * string is fixed at construction and read back through getValue.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.exceptions.CannotDecodeStateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public abstract class CannotInterpretObjectIDException
	extends
	CannotDecodeStateException

{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // construct a logger for this class
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(CannotInterpretObjectIDException.class);

	/**
	 * Input text that failed interpretation, stored exactly as passed, null included.
	 */
	protected final String value;

	public CannotInterpretObjectIDException(final String value, final HttpServletRequest request, final InputMediator mediator, final Exception cause)
	{
		super(request, mediator, cause);
		this.value = value;
	}

	public String getValue()
    {
		return this.value;
	}
}
