/*
 * Abstract decode failure that turns an UnknownCodecException from the codec mapper into a
 * DecodeException with a location. The mapper and the codec ObjectID are copied out of that cause.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.inputmediators.CodecMapper;

public abstract class CodecIdUnknownException
	extends
	CannotDecodeCodecException
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final CodecMapper mapper;

	/**
	 * Hides the inherited String codecID. Inside this class the name means this ObjectID, while
	 * the superclass field and getName hold its unique name.
	 */
	protected final ObjectID codecID;

	/**
	 * Public constructor.
	 * 
	 * @param location Location where decoding failed.
	 * @param cause Cause of the exception.
	 */
	public CodecIdUnknownException(Location location, UnknownCodecException cause)
	{
		// Calls getCodec on the cause twice, so both the cause and its codec must be non-null.
		super(location, cause.getCodec().getUniqueName(), cause);
		this.mapper = cause.getMapper();
		this.codecID = cause.getCodec();
	}

	public ObjectID getCodec()
	{
		return this.codecID;
	}
}
