/*
 * Pass-through ResettableOutputStreamAdapter. Both write forms hand the bytes unchanged to the
 * inherited delegate, while close, flush and reset keep the adapter's behavior.
 */
package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

/**
 * This is a trivial {@link ResettableOutputStream} that passes all written
 * data unchanged to its delegate.
 * 
 */
public class ResettableIdentityOutputStream extends ResettableOutputStreamAdapter
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableIdentityOutputStream.class);
    protected static final int LOG_LEVEL = 111;


	/**
	 * Only the implicit default constructor exists here, so setDelegate must install a delegate
	 * before the first write.
	 */
	public void write(byte b[], int off, int len) throws IOException
	{
		delegate.write(b, off, len);
	}

	public void write(int b) throws IOException
	{
		delegate.write(b);
	}
}
