/*
 * Abstract decode failure that records, along with the location kept by DecodeException, the
 * string identifier of the codec that could not be decoded. Both constructors store the identifier
 * once, and getName returns it unchanged.
 */
package com.ibm.wps.state.inputmediators.exceptions;

public abstract class CannotDecodeCodecException
	extends
	DecodeException

{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final String codecID;

	public CannotDecodeCodecException(final Location location, final String codecID)
	{
		super(location);
		this.codecID = codecID;
	}

	public CannotDecodeCodecException(final Location location, final String codecID, final Throwable cause)
	{
		super(location, cause);
		this.codecID = codecID;
	}

	/**
	 * Returns the codec identifier given to the constructor, not a name derived from the exception
	 * class.
	 */
	public String getName()
	{
		return this.codecID;
	}
}
