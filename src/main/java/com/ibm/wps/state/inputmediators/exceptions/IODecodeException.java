/*
 * Abstract decode failure that wraps an IOException met during decoding and passes it, with the
 * location, up through DecodeFailedException.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import java.io.IOException;

public abstract class IODecodeException
	extends
	DecodeFailedException

{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Public constructor.
	 */
	public IODecodeException(final Location location, final IOException cause)
	{
		// The parameter type limits the cause to IOException at compile time; it becomes the
		// chained cause.
		super(location, cause);
	}
}
