/*
 * Hands out StaticUrlEncodingContext instances taken from a shared ObjectPool and refills each one
 * for a single use. Each call builds two URL contexts from the same secure, protected and server
 * arguments, one from the Context's plain factory and one from its absolute factory, and passes
 * them to reset with the Context's output mediator. The Context is read again on every call, so a
 * change behind it shows up in the next context handed out. Pool failures are rewrapped, and other
 * exceptions pass through unchanged.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.phases.UrlContextFactory;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class StaticUrlEncodingFactory implements UrlEncodingFactory, DebugParser {
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(StaticUrlEncodingFactory.class);
	
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final ObjectPool pool;
	protected final Context ctx;

	/**
	 * Supplies the two URL-context factories and the output mediator that every new encoding
	 * context is reset with.
	 */
	public interface Context {
		public UrlContextFactory getUrlContextFactory();
		public UrlContextFactory getAbsoluteUrlContextFactory();
		public OutputMediator getOutputMediator();
	}

	/**
	 * The pool must return StaticUrlEncodingContext objects; anything else fails the cast in
	 * newUrlEncodingContext with a ClassCastException.
	 */
	public StaticUrlEncodingFactory(Context ctx, ObjectPool pool) {
		this.ctx = ctx;
		this.pool = pool;
	}

	public UrlEncodingContext newUrlEncodingContext(boolean secure, boolean isProtected, ServerContext serverContext) throws IOException {
		try {
			// The pool may reuse an earlier instance or create a new one, and a creation failure
			// arrives as ObjectInstantiationException.
			StaticUrlEncodingContext urlEncodingContext = (StaticUrlEncodingContext) pool.get();
			// Both URL contexts get identical secure, protected and server values, so the relative
			// and absolute forms of a URL agree on scheme and protection.
			urlEncodingContext.reset(
				ctx.getUrlContextFactory().newUrlContext(secure, isProtected, serverContext),
				ctx.getAbsoluteUrlContextFactory().newUrlContext(secure, isProtected, serverContext),
				ctx.getOutputMediator()
			);
			return urlEncodingContext;
		} catch (ObjectInstantiationException oie) {
			// Rewraps the pool failure in the NLS-aware exception so callers see one exception
			// type for instantiation problems.
			throw new NlsObjectInstantiationException(oie);
		}
	}
	
	public XMLReader getDumpReader(Map prefixes) {
		// The dump body is empty, so only what DebugParserBase writes on its own appears for this
		// factory.
		return new DebugParserBase(this, prefixes) {
			public void dump(Object object) throws SAXException, IOException {
			}
		};
	}
	
	public String toString() {
		return Helper.toString(getClass().getName(), this);
	}
}
