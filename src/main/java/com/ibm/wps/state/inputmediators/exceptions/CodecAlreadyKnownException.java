/*
 * Abstract codec-mapper error that carries an object ID together with an old and a new Factory for
 * that ID. The constructor passes the mapper up to CodecException and stores the ID and both
 * factories. Three getters return them unchanged, so a handler can inspect either side of the
 * clash.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.xml.Factory;

public abstract class CodecAlreadyKnownException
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
        LogManager.getLogManager().getLogger(CodecAlreadyKnownException.class);

	protected final ObjectID codec;

	/**
	 * Factory given as the third constructor argument. getOldCodec returns it, so argument order
	 * alone decides which getter sees which factory.
	 */
	protected final Factory oldCodec;

	protected final Factory newCodec;

	public CodecAlreadyKnownException(final ObjectID codec, final Factory oldCodec, final Factory newCodec, final CodecMapper mapper)
	{
		super(mapper);
		this.codec = codec;
		this.oldCodec = oldCodec;
		this.newCodec = newCodec;
	}

	public ObjectID getCodec()
	{
		return this.codec;
	}

	public Factory getNewCodec()
	{
		return this.newCodec;
	}

	public Factory getOldCodec()
	{
		return this.oldCodec;
	}
}
