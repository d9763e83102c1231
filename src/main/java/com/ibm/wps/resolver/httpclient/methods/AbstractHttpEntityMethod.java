/*
 * Drives an HTTP request whose body the caller writes. startRequest opens the message on the
 * inherited output, writes the request line and headers, and returns the body stream. After
 * writing the body, the caller calls endRequest, which ends the body and then the message.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implementation of the {@link HttpEntityMethod} interface.
 * 
 */
public class AbstractHttpEntityMethod extends AbstractHttpMethod
implements HttpEntityMethod
{
	/**
	 * {@inheritDoc}
	 */
	public OutputStream startRequest() throws IOException
	{
		// The message must be started before the headers, and the headers must be complete before
		// the body stream is opened.
		internalStartRequest();
		internalDoHeaders();
		return internalStartBody();
	}

	/**
	 * {@inheritDoc}
	 */
	public void endRequest(final boolean asyn) throws IOException {
		// The body is ended before the message, and asyn is passed through to the output's
		// endMessage.
		internalEndBody();
		internalEndRequest(asyn);
	}

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected final static int LOG_LEVEL = 111;
	protected final static Logger LOGGER = 
		LogManager.getLogManager().getLogger(
				AbstractHttpEntityMethod.class);
}
