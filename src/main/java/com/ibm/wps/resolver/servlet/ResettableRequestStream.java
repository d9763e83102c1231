/*
 * Provides a reusable, pooled ServletInputStream whose read, mark, reset and skip calls all go
 * straight to a ResettableInputStream delegate. A separate leaf stream is pointed at the current
 * request's input stream by reset(req), which also resets the delegate. Each instance follows the
 * cycle reset(req), then reads, then dispose. Dispose detaches the leaf and returns the instance
 * to its pool. The stream supports only blocking reads.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.ResettableInputStream;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class ResettableRequestStream extends ServletInputStream
		implements DebugParser, Disposable  {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableRequestStream.class);
	
	protected static final int LOG_LEVEL = 111;
	
	/**
	 * Passing this typed null makes the call resolve to the Reader overload of the delegate's
	 * reset.
	 */
	private static final Reader NULL_READER = null;

	private final ResettableInputStream delegate;

	private final LeafInputStream leaf;
	
	private final ObjectPool pool;

	/**
	 * The pool may be null, in which case dispose does not return the instance anywhere.
	 */
	protected ResettableRequestStream(final ResettableInputStream delegate, final LeafInputStream leaf, final ObjectPool pool) {
		this.delegate = delegate;
		this.leaf = leaf;
		this.pool = pool;
	}
	
    /* --- DebugParser --- */
	
	public XMLReader getDumpReader(final Map params) {
		// The debug dump lists the delegate and the leaf.
		return new DebugParserBase(this, params) {
			public void dump(final Object root) throws SAXException, IOException {
				dumpObject("delegate", ResettableRequestStream.this.delegate);
				dumpObject("leaf", ResettableRequestStream.this.leaf);
			}
		};
	}

    /* --- Disposable --- */
    
    public void dispose() {
    	// Unbinding the leaf keeps a pooled instance from holding on to the previous request's
    	// input stream.
    	leaf.setDelegate(null);
    	if (null != pool)
    		pool.put(this);
    }
    
    /* --- Object --- */

    public String toString() {
        return Helper.toString(this);
    }

    /* --- ResettableRequestStream --- */

	/**
	 * @see javax.servlet.ServletInputStream#available()
	 */
	public int available() throws IOException {
		return delegate.available();
	}

	/**
	 * @see javax.servlet.ServletInputStream#close()
	 */
	public void close() throws IOException {
		delegate.close();
	}

	/**
	 * @see javax.servlet.ServletInputStream#mark(int)
	 */
	public void mark(int readlimit) {
		delegate.mark(readlimit);
	}

	/**
	 * @see javax.servlet.ServletInputStream#markSupported()
	 */
	public boolean markSupported() {
		return delegate.markSupported();
	}

	/**
	 * @see javax.servlet.ServletInputStream#read()
	 */
	public int read() throws IOException {
		return delegate.read();
	}

	/**
	 * @see javax.servlet.ServletInputStream#read(byte[], int, int)
	 */
	public int read(byte[] buffer, int offset, int length) throws IOException {
		return delegate.read(buffer, offset, length);
	}

	/**
	 * @see javax.servlet.ServletInputStream#read(byte[])
	 */
	public int read(byte[] buffer) throws IOException {
		return delegate.read(buffer);
	}

	/**
	 * @see javax.servlet.ServletInputStream#reset()
	 */
	public void reset() throws IOException {
		delegate.reset();
	}

	/**
	 * @see javax.servlet.ServletInputStream#skip(long)
	 */
	public long skip(final long n) throws IOException {
		return delegate.skip(n);
	}
	
	/* Rebinds the leaf to the request's input stream and resets the delegate. */
	public void reset(final HttpServletRequest req) throws IOException {
		final boolean trace = LOGGER.isLogging(ResettableRequestStream.LOG_LEVEL);
		final String methodName = "reset(req)\n";
		if (trace) LOGGER.entry(ResettableRequestStream.LOG_LEVEL, methodName);
		// The leaf is bound to the new request's stream before the delegate is reset, so both
		// reflect the same request when reset returns.
		this.leaf.setDelegate(req.getInputStream());
		this.delegate.reset(ResettableRequestStream.NULL_READER);
		if (trace) LOGGER.exit(ResettableRequestStream.LOG_LEVEL, methodName);
	}

	/* --- ServletInputStream: a blocking stream, with no non-blocking reads --- */
	public boolean isFinished() {
		// Always reports not finished, because no end-of-stream state is tracked here; callers
		// detect the end when read returns -1.
		return false;
	}

	public boolean isReady() {
		return true;
	}

	public void setReadListener(final javax.servlet.ReadListener listener) {
		// Any listener, including null, is refused, because this stream offers only blocking
		// reads.
		throw new IllegalStateException("No non-blocking reads");
	}
}
