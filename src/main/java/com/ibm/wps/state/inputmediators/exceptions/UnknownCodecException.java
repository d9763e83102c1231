/*
 * Abstract CodecException naming the ObjectID a CodecMapper was asked about; the mapper goes up to
 * the base class. CodecIdUnknownException reads the codec and mapper back from an instance of it,
 * and UnregisteredCodecException keeps one as its cause.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.inputmediators.CodecMapper;

/**
 * Signals that the provided ObjectID is unknown to the CodecMapper.
 */
public abstract class UnknownCodecException
	extends
	CodecException
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // construct a logger for this class
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(UnknownCodecException.class);

	/**
	 * Object ID the mapper was asked about, stored as passed.
	 */
	protected final ObjectID codec;

	public UnknownCodecException(final ObjectID codec, final CodecMapper mapper)
	{
		super(mapper);
		this.codec = codec;
	}

	public ObjectID getCodec()
	{
		return this.codec;
	}

	/**
	 * Returns the same inherited mapper field as the base getter.
	 */
	@Override
	public CodecMapper getMapper()
	{
		return this.mapper;
	}
}
