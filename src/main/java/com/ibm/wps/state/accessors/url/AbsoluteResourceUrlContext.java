/*
 * Builds the absolute start of a resource URL: the http or https scheme part for the server
 * context, then the context path and a separator, with no home page segment and nothing appended
 * as a suffix. An instance is taken from an object pool, set up by reset with the server context
 * and the default secure flag, used to write prefixes, and handed back to the pool by dispose.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.url.ServerContext;

import java.io.IOException;
import java.io.Writer;

/**
 * UrlContext that defines an absolute route to resources below the context path.
 */
public class AbsoluteResourceUrlContext extends UrlContextBase {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * AbsoluteResourceUrlContexts are created from the AbsoluteResourceUrlContextFactory.
	 */
	public AbsoluteResourceUrlContext(ObjectPool pool) {
		super();
		this.pool = pool;
	}

	/**
	 * @see com.ibm.wps.state.accessors.url.UrlContext#writePrefix(java.io.Writer, java.lang.Boolean, java.lang.Boolean)
	 */
	@Override
	public UrlContextConstant writePrefix(Writer writer, Boolean secure, Boolean modelProtected) throws IOException {
		// The base class makes the scheme choice from the per-call flag. serverContext is
		// dereferenced here, so reset must have run on this instance first.
		if (isSecure(secure))
			writeHttpsPrefix(writer, serverContext);
		else
			writeHttpPrefix(writer, serverContext);
		writer.write(serverContext.getContextPath());
		writer.write("/", 0, CONTEXT_SEP_LEN);
		return ABSOLUTE_URL;
	}

	/**
	 * @see com.ibm.wps.state.accessors.url.UrlContext#getProtected()
	 */
	@Override
	public boolean getProtected() {
		return false;
	}

	/**
	 * @see com.ibm.wps.state.accessors.url.UrlContextBase#isSecure()
	 */
	@Override
	protected boolean isSecure() {
		return isSecureByDefault;
	}

	public void reset(ServerContext ctx, boolean isSecure) {
		this.serverContext = ctx;
		this.isSecureByDefault = isSecure;
	}

	/**
	 * @see com.ibm.wps.state.accessors.url.UrlContext#writeSuffix(java.io.Writer, com.ibm.wps.state.accessors.url.QueryParameters, java.lang.String)
	 */
	@Override
	public Writer writeSuffix(Writer writer, QueryParameters parameters, String accessID) throws IOException {
		// Writes nothing, so resource URLs from this context carry no query parameters, access ID
		// or other trailing part.
		return writer;
	}

	/**
	 * @see com.ibm.portal.state.accessors.url.UrlContext#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();
		// With a null pool the instance is simply dropped after the base cleanup.
		if (pool != null)
			pool.put(this);
	}

	protected boolean isSecureByDefault;
	protected final ObjectPool pool;
	protected ServerContext serverContext;
}
