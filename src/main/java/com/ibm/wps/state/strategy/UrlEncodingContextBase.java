/*
 * Shared base for URL encoding contexts that are recycled through an ObjectPool. A subclass
 * instance is filled by reset, answers the secure and protected questions by asking the UrlContext
 * it holds, and dispose releases that UrlContext and puts the instance back into its pool. Calls
 * must run in the order reset, use, then dispose. On an instance that was never reset, urlCtx is
 * null and those calls throw NullPointerException.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base class for UrlEncodingContext implementations.
 */  
public abstract class UrlEncodingContextBase implements UrlEncodingContext, DebugParser {
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(UrlEncodingContextBase.class);
	
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Not final, because reset replaces it for each use of a pooled instance.
	 */
	protected UrlContext urlCtx;
	protected final ObjectPool pool;

	public UrlEncodingContextBase(ObjectPool pool) {
		this.pool = pool;
	}

	/**
	 * Replaces the held context without disposing the previous one, so dispose must run before the
	 * next reset.
	 */
	public void reset(UrlContext urlCtx) {
		this.urlCtx = urlCtx;
	}
	
	/**
	 * Disposes the context first and only then returns this object to the pool, so a reused
	 * instance is never still tied to a context being released.
	 */
	public void dispose() {
		urlCtx.dispose();
		pool.put(this);
	}
	
	public XMLReader getDumpReader(Map prefixes) {
		return new DebugParserBase(this, prefixes) {
			public void dump(Object object) throws SAXException, IOException {
				// Only the held URL context is dumped; the pool is left out.
				dumpObject("urlCtx", urlCtx);
			}
		};
	}
	
	public String toString() {
		return Helper.toString(((Object) this).getClass().getName(), this);
	}
	
	/**
	 * Reads the live UrlContext each time, so the answer follows whatever context the last reset
	 * supplied.
	 */
	public boolean getSecure () {
		return urlCtx.getSecure();
	}
	
	public boolean getProtected () {
		return urlCtx.getProtected();
	}
}
