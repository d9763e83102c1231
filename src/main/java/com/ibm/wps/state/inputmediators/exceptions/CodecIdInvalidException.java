/*
 * Abstract decode failure for a codec identifier string that was rejected, wrapping the
 * InvalidStringRepresentationException that rejected it.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public abstract class CodecIdInvalidException
	extends
	CannotDecodeCodecException

{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public CodecIdInvalidException(final Location location, final InvalidStringRepresentationException cause)
	{
		// Takes the codec ID from the cause's getName and also chains the cause. A null cause
		// therefore throws NullPointerException here.
		super(location, cause.getName(), cause);
	}
}
