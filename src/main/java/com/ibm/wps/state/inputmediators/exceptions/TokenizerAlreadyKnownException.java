/*
 * Abstract codec-mapper error that pairs an object ID with two Tokenizer instances, an old and a
 * new one. It has the same shape as the Factory-based already-known exception in this package. The
 * mapper goes up to CodecException, and the ID and both tokenizers are stored in final fields read
 * by three getters.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.xml.Tokenizer;

public abstract class TokenizerAlreadyKnownException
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
        LogManager.getLogManager().getLogger(TokenizerAlreadyKnownException.class);

	protected final ObjectID codec;

	/**
	 * Tokenizer given as the second constructor argument. getOldTokenizer returns it, so argument
	 * order decides which getter sees which tokenizer.
	 */
	protected final Tokenizer oldTokenizer;

	protected final Tokenizer newTokenizer;

	public TokenizerAlreadyKnownException(final ObjectID codec, final Tokenizer oldTokenizer, final Tokenizer newTokenizer, final CodecMapper mapper)
	{
		super(mapper);
		this.codec = codec;
		this.oldTokenizer = oldTokenizer;
		this.newTokenizer = newTokenizer;
	}

	public ObjectID getCodec()
	{
		return this.codec;
	}

	public Tokenizer getNewTokenizer()
	{
		return this.newTokenizer;
	}

	public Tokenizer getOldTokenizer()
	{
		return this.oldTokenizer;
	}
}
