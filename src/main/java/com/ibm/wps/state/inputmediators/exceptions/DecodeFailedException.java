/*
 * Abstract intermediate decode failure that adds no state to DecodeException. Its two constructors
 * forward the location, with or without a cause. The IO and SAX decode exceptions in this package
 * extend it, so catching it covers both.
 */
package com.ibm.wps.state.inputmediators.exceptions;

public abstract class DecodeFailedException
	extends
	DecodeException

{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Public constructor.
	 */
	public DecodeFailedException(final Location location)
	{
		super(location);
	}

	/**
	 * Public constructor.
	 * 
	 * @param cause Cause of the exception.
	 */
	public DecodeFailedException(final Location location, final Throwable cause)
	{
		// The cause is chained through DecodeException into StateException.
		super(location, cause);
	}

}
