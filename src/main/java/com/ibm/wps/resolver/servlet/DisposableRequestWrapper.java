package com.ibm.wps.resolver.servlet;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** Request wrapper with delegate returned when asking for InputStream object.
*/
public class DisposableRequestWrapper
	extends HttpServletRequestWrapper
	implements Disposable, DebugParser
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(DisposableRequestWrapper.class);

	/**
	 * Null until the first getInputStream call, and null again after dispose.
	 */
	private ResettableRequestStream delegate;
/**	Request pool used to return the reset delegated stream.
*/
	private final ObjectPool<? extends ResettableRequestStream> pool;
/** Wrapped request. Set to null once the delegate is created.
*/
	private HttpServletRequest request;


/** Constructor with a request to wrap and a pool of request stream.
@param request Parent request.
@param pool Pool of streams to get the input from when wrapping the given request.
*/
	public DisposableRequestWrapper (
			HttpServletRequest request,
			ObjectPool<? extends ResettableRequestStream> pool
		)
	{
		super(request);
		assert(request != null);
		assert(pool != null);

		final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

		if (isLogging) {
			LOGGER.entry(LOG_LEVEL, "DisposableRequestWrapper(aRequest, aPool)\n");
		}
		
		this.request = request;
		this.pool = pool;
		
		if (isLogging) {
			LOGGER.exit(LOG_LEVEL, "DisposableRequestWrapper(aRequest, aPool)\n");
		}
	}

	/**
	 * After dispose, getInputStream must not be called, because the request field is gone and
	 * resetDelegate asserts it is non-null.
	 */
	public void dispose () {
		request = null;

		if (delegate != null) {
			// The stream's own dispose is relied on to release it. The wrapper then drops its
			// reference.
			delegate.dispose();
			delegate = null;
		}
	}

	public XMLReader getDumpReader (Map aOptions) {
		return new DebugParserBase(this, aOptions) {
			public void dump (Object aBean) throws SAXException, IOException {			
				dumpObject("delegate", DisposableRequestWrapper.this.delegate);
			}
		};
	}

	public ServletInputStream getInputStream () throws IOException {
		if (delegate == null) {
			// The stream is taken from the pool only on the first call. Later calls return the
			// same stream.
			resetDelegate();
		}
		assert(delegate != null);
		return delegate;
	}
	
	private void resetDelegate () throws IOException {
		try {
			assert(delegate == null);
			assert(request != null);
			assert(pool != null);

			delegate = pool.get();

			assert(delegate != null);

			delegate.reset(request);
			// Only this field is cleared. The superclass still holds the request for every other
			// delegated call.
			request = null;
		} catch (ObjectInstantiationException ex) {
			// Wrapped as an IOException subtype because getInputStream may only throw IOException.
			throw new ObjectInstantiationIOException(ex);
		}
	}

	public String toString () {
		return Helper.toDebugString(this);
	}
}
