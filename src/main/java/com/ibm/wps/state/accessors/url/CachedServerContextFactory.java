package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Caching factory for server contexts.
 * <P>
 */
public class CachedServerContextFactory implements ServerContextFactory, Constants, DebugParser {

	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Logger for logging error messages. */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(CachedServerContextFactory.class);

	/** Factory being used for constructing server contexts. */
	private final ServerContextFactory delegate;

	/** The key to be used when the server context is placed into the request attributes. */
	private final String key;

	/**
	 * Constructor for caching server context factory.
	 * @param factory The server context factory to be cached.
	 */
	public CachedServerContextFactory(ServerContextFactory factory) {
		// Uses the shared SERVER_CONTEXT_ATTRIBUTE key, so all factories built this way share one
		// cached context per request.
		this(SERVER_CONTEXT_ATTRIBUTE, factory);
	}

	/**
	 * Constructor for caching server context factory.
	 * @param key The key to be used for placing the context and pulling it from the request attributes.
	 * @param factory The server context factory to be cached.
	 */
	public CachedServerContextFactory(String key, ServerContextFactory factory) {
		// Factories with the same key share the cached value; whichever runs first in a request
		// decides the context for all of them.
		super();
		this.key = key;
		this.delegate = factory;
	}
	
	/**
	 * @see com.ibm.wps.state.phases.ServerContextFactory#newServerContext(javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public ServerContext newServerContext(HttpServletRequest request) throws ServerContextException {
		boolean logging = LOGGER.isLogging(110);
		// The cache is scoped to the request. The delegate runs at most once per request as long
		// as it returns a non-null context.
		ServerContext ctx = (ServerContext) request.getAttribute(key);
		if (ctx == null) {
			ctx = delegate.newServerContext(request);
			if(logging) {
				LOGGER.text(110, "newServerContext", "Creating a new server context: {0}", new Object[] {ctx});
			}
			// Storing null removes the attribute under the servlet API, so a null from the
			// delegate is not cached and the delegate runs again on the next call.
			request.setAttribute(key, ctx);
		}
		else if(logging) {
		    LOGGER.text(110, "newServerContext", "Using server context from request: {0}", new Object[] {ctx});
		}
		return ctx;
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	@Override
	public XMLReader getDumpReader(java.util.Map map) {
		return new DebugParserBase(this, map) {
			@Override
			public void dump(Object o) throws SAXException, IOException {
				dumpString("key", CachedServerContextFactory.this.key);
				dumpObject("delegate", CachedServerContextFactory.this.delegate);
			}
		};
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}

}
