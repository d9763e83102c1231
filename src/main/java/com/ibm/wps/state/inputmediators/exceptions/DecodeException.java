package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.state.exceptions.CannotDecodeStateFromStringException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class DecodeException
	extends
	StateException
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(CodecException.class);

	/**
	 * Narrower location type for this package's decode errors. It still satisfies
	 * CannotDecodeStateFromStringException.Location wherever that is expected.
	 */
	public static interface Location extends CannotDecodeStateFromStringException.Location
	{
		// empty
	}

	/**
	 * Set once in the constructor. It may be null, since no constructor checks it.
	 */
	protected final Location location;

	/**
	 * Creates a new exception.
	 * 
	 * @param location The location where decoding failed.
	 */
	public DecodeException(final Location location)
	{
		this.location = location;
	}

	/**
	 * Creates a new exception and associated it with a cause.
	 * 
	 * @param location The location where decoding failed.
	 * @param cause Cause of the exception.
	 */
	public DecodeException(final Location location, final Throwable cause)
	{
		// The cause goes to StateException, so getCause returns it; the location is kept
		// separately here.
		super(cause);
		this.location = location;
	}

	/**
	 * The location where the exception occurred.
	 * 
	 * @return The location passed at construction.
	 */
	public Location getLocation()
	{
		return this.location;
	}
}
