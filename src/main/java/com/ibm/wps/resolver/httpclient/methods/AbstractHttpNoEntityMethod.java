/*
 * Sends an HTTP request with no caller-written body in a single doRequest call: message start,
 * headers, body, message end. The body stage still opens and ends the output's body stream.
 * internalWriteBody is the hook in between, which subclasses such as AbstractFormEncodingMethod
 * override to write content.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;

public class AbstractHttpNoEntityMethod extends AbstractHttpMethod
implements HttpNoEntityMethod
{
	/**
	 * {@inheritDoc}
	 */
	public void doRequest(boolean async) throws IOException
	{
		internalStartRequest();
		internalDoHeaders();
		internalDoBody();
		internalEndRequest(async);	
	}

	/**
	 * The body stream is always opened and ended, even when internalWriteBody writes nothing.
	 */
	protected void internalDoBody() throws IOException
	{
		final OutputStream out = internalStartBody();
		internalWriteBody(out);
		internalEndBody();
	}
	
	/**
	 * Default hook that writes nothing, giving an empty body.
	 */
	protected void internalWriteBody(final OutputStream out) throws IOException {
		// nothing
	}
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	protected final static int LOG_LEVEL = 111;
	protected final static Logger LOGGER = 
		LogManager.getLogManager().getLogger(
				AbstractHttpNoEntityMethod.class);
}
