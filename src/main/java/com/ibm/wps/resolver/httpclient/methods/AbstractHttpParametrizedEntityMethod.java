/*
 * An entity request that also carries key/value parameters and, when there are any, appends them
 * URL-encoded to the path in the request line. internalStartHeaders builds method, path and query
 * into one reusable CharWriter and passes its char array with offsets to the output. Without
 * parameters it falls back to the plain method-and-path start. It keeps its own reference to the
 * HttpOutput, set in setHttpOutput and cleared in reset, because the base class holds its delegate
 * privately.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class AbstractHttpParametrizedEntityMethod extends AbstractHttpEntityMethod
implements HttpParametrizedMethod
{
	private final List<String> parameters = Collections.newList();
	/**
	 * Created on first use and reused for later requests.
	 */
	private CharWriter buffer;
	/**
	 * Copy of the output passed to setHttpOutput, needed for the char-array startHeaders call.
	 */
	private HttpOutput delegate;

	/**
	 * {@inheritDoc}
	 */
	public void addParameter(final String key, final String value) 
	{
		assert key != null;
		assert value != null;

		// Key and value are added together so the list keeps the pair layout that encodeParameters
		// reads.
		parameters.add(key);
		parameters.add(value);
	}

	/**
	 * {@inheritDoc}
	 */
	public void clearParameters() {
		parameters.clear();
	}

	protected Writer encodeParameters(final Writer out) 
	throws IOException
	{
		return encodeParameters(out, this.parameters);
	}

	/**
	 * @param dumpBeans the beans, the dump reader has been created for.
	 * @return the dump reader
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map dumpBeans) {
		return new DebugParserBase(this, dumpBeans, super.getDumpReader(dumpBeans)) {
			public void dump(final Object anId) throws SAXException, IOException
			{
				dumpList("parameters", parameters);
			}
		};
	}
	
	protected List<String> getParameters_2() {
		return parameters;
	}

	protected boolean hasParameters() {
		return !parameters.isEmpty();
	}

	protected void internalStartHeaders() throws IOException
	{
		final boolean isLog = LOGGER.isLoggable(LOG_LEVEL);
		
		if (isLog)
		{
			LOGGER.entering(LOG_CLASS, "internalStartHeaders()");
		}

		// With method POST, path /x and parameter a=1, the buffer holds POST/x?a=1 and idx2Path is
		// 4, the length of POST.
		if (hasParameters())
		{
			if (buffer == null)
			{
				buffer = new CharWriter();
			}
			
			buffer.reset();
			final String method = getMethod();
			buffer.write(method);
			final int idx2Path = method.length();
			final String path = getPath();
			buffer.write(path);
			// A path that already has a query gets '&' instead, so /x?b=2 becomes POST/x?b=2&a=1.
			if (path.contains("?")) {
				buffer.write("&");
			}
			else {
				buffer.write("?");
			}
			encodeParameters(buffer);
			buffer.close();
			// Offsets passed below are shifted by getBegin, because the written characters need
			// not start at index 0 of getData().
			final int idxBegin = buffer.getBegin();
			delegate.startHeaders(buffer.getData(), 
					idxBegin /* <- method */,
					idx2Path /* <- path */,
					idxBegin + idx2Path /* <- query */, 
					buffer.getSize() - idx2Path /* <- string except method */);
		}
		else
		{
			super.internalStartHeaders();
		}

		if (isLog)
		{
			LOGGER.exiting(LOG_CLASS, "internalStartHeaders()");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void reset() {
		super.reset();
		parameters.clear();
		// The local output copy is dropped together with the base delegate, so setHttpOutput must
		// be called again before the next request.
		delegate = null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public HttpOutput setHttpOutput(final HttpOutput delegate) {
		// Stored before delegating so that internalStartHeaders can reach the output.
		this.delegate = delegate;
		return super.setHttpOutput(delegate);
	}
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * This class logs through java.util.logging at FINER.
	 */
	private final static Level LOG_LEVEL = Level.FINER;
	private final static String LOG_CLASS = 
		AbstractHttpParametrizedEntityMethod.class.getName();
	
	private final static Logger LOGGER =
		Logger.getLogger(LOG_CLASS);
}
