/*
 * Abstract base for codec-mapper state errors. Each instance keeps the CodecMapper involved, set
 * by either constructor and returned by getMapper. The already-known and unknown codec exceptions
 * in this package use the first constructor; the second also chains a cause into StateException.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.inputmediators.CodecMapper;

public abstract class CodecException
	extends
	StateException
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // construct a logger for this class
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(CodecException.class);

	protected final CodecMapper mapper;

	/**
	 * No cause is set here; StateException's no-argument constructor runs implicitly.
	 */
	public CodecException(final CodecMapper mapper)
	{
		this.mapper = mapper;
	}

	public CodecException(final CodecMapper mapper, final Throwable cause)
	{
		super(cause);
		this.mapper = mapper;
	}

	public CodecMapper getMapper()
	{
		return this.mapper;
	}
}
