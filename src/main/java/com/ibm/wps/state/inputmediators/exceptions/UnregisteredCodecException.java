/*
 * Abstract InstantiationException that also implements Localized and carries an object ID, a
 * CodecMapper and an UnknownCodecException. InstantiationException has no constructor that takes a
 * cause, so the cause is kept in a field and exposed by overriding getCause.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.inputmediators.CodecMapper;

/**
 * Signals that the provided ObjectID is unknown to the CodecMapper.
 */
public abstract class UnregisteredCodecException
	extends
	InstantiationException
    implements Localized
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // construct a logger for this class
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(UnregisteredCodecException.class);

	/**
	 * The constructor stores codec and mapper separately instead of reading them from root, so
	 * they can differ from root's own values.
	 */
	protected final UnknownCodecException root;

	protected final ObjectID codec;

	protected final CodecMapper mapper;

	public UnregisteredCodecException(final ObjectID codec, final CodecMapper mapper, final UnknownCodecException cause)
	{
		// No message is passed to the superclass, so getMessage returns null unless a subclass
		// overrides it.
		this.codec = codec;
		this.mapper = mapper;
		this.root = cause;
	}

	/**
	 * Throwable's own cause field is never set, so initCause would not change what this returns.
	 * Stack traces print root as the cause, because they use getCause.
	 */
	@Override
	public Throwable getCause()
	{
		return this.root;
	}

	public ObjectID getCodec()
	{
		return this.codec;
	}

	public CodecMapper getMapper()
	{
		return this.mapper;
	}
}
