/*
 * Provides a reusable, pooled ServletOutputStream whose writes all go to the field out.
 * reset(resp, logFile) binds the leaf DeferredResponseStream to the response. It then sets out
 * either to the delegate or, when the log file is active, to a ResettableLoggingOutputStream that
 * wraps the delegate under the tag response.binary. Callers must call reset before writing. Close
 * and cancel end the cycle by clearing out, and dispose clears out and returns the instance to its
 * pool.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.Cancelable;
import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.logging.ResettableLoggingOutputStream;
import com.ibm.wps.resolver.streams.DeferredResponseStream;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class ResettableResponseStream extends ServletOutputStream implements DebugParser, Disposable, Cancelable, Closeable {
	
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Tag under which response bytes are logged when a log file is active.
     */
    public static final String FILE_RESPONSE_BINARY = "response.binary";
    
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableResponseStream.class);
    
	/**
	 * Passing this typed null makes the call resolve to the Writer overload of reset on out.
	 */
	private static final Writer NULL_WRITER = null;
	
    private final ResettableOutputStream delegate;
    
    private final DeferredResponseStream leaf;
    
    /**
     * Is null after construction, close and dispose; write and close assert that it is set, so
     * they only work between reset and close.
     */
    private ResettableOutputStream out;
    
    private final ObjectPool pool;
    
    /**
     * The constructor parameter named out is stored in leaf, not in the field out; the field stays
     * null until reset.
     */
    protected ResettableResponseStream(final ResettableOutputStream delegate, final DeferredResponseStream out, final ObjectPool pool) 
    		throws IOException {
		super();
		this.leaf = out;
		this.delegate = delegate;
		this.pool = pool;
	}

	/* --- Cancelable --- */

    public void cancel() throws IOException {
    	final boolean trace = LOGGER.isLogging(ResettableResponseStream.LOG_LEVEL);
    	final String methodName = "cancel()\n";
    	if (trace) LOGGER.entry(ResettableResponseStream.LOG_LEVEL, methodName, new Object[0]);
    	// The leaf is cancelled first; close then closes and clears out, so cancel also needs a
    	// prior reset.
    	this.leaf.cancel();
    	close();
    	if (trace) LOGGER.exit(ResettableResponseStream.LOG_LEVEL, methodName);
    }
    
    /* --- Closeable --- */
    
    /**
     * Closes the current out stream (which may be a logging proxy) and drops it,
     * so close can only be called once until the stream is reset again.
     * 
     * @see java.io.OutputStream#close()
     */
    public void close() throws IOException {
		assert (null != out);
    	out.close();
    	this.out = null;
    }
    
    /* --- Disposable --- */
    
    public void dispose() {
    	// Drops out without closing it before pooling, so an unclosed stream is not flushed or
    	// closed here.
    	this.out = null;
    	if (null != pool)
    		pool.put(this);
    }
    
    /* --- OutputStream --- */
    
	public void flush() throws IOException {
		// intentionally does nothing
	}
    
	/* --- DebugParser --- */
	
	public XMLReader getDumpReader(final Map params) {
		return new DebugParserBase(this, params) {
			public void dump(final Object root) throws SAXException, IOException {
				dumpObject("delegate", ResettableResponseStream.this.delegate);
				dumpObject("leaf", ResettableResponseStream.this.leaf);
			}
		};
	}

	/**
	 * Fixes the log tag to FILE_RESPONSE_BINARY for the response body.
	 */
	private static final ResettableOutputStream newLoggingProxy(final ResettableOutputStream delegate, final LogFile aLogFile) throws IOException {
		return newLoggingProxy(delegate, FILE_RESPONSE_BINARY, aLogFile);
	}
   
    /* Reset the response. */ 
    
    public void reset(final HttpServletResponse resp, final LogFile aLogFile) throws IOException {
		final boolean trace = LOGGER.isLogging(ResettableResponseStream.LOG_LEVEL);
		final String methodName = "reset(aLogFile)\n";
		if (trace) LOGGER.entry(ResettableResponseStream.LOG_LEVEL, methodName, new Object[] {aLogFile});
		// The leaf is bound to the new response first, then out is rebuilt from the delegate and
		// reset.
		leaf.reset(resp);
		// A new proxy is built on every reset, so logging can be on for one response and off for
		// the next.
		out = newLoggingProxy(delegate, aLogFile);
		out.reset(NULL_WRITER);
		if (trace) LOGGER.text(ResettableResponseStream.LOG_LEVEL, methodName, "leaf = {0}, delegate = {1}, out = {2}.", 
				new Object[] {leaf, delegate, out});
		if (trace) LOGGER.exit(ResettableResponseStream.LOG_LEVEL, methodName);
    }

    /* --- Object --- */

    public String toString() {
        return Helper.toString(this);
    }
    
    /**
     * All three write forms forward to out unchanged.
     */
    public void write(final byte[] b) throws IOException {
		assert (null != out);
    	out.write(b);
    }

    public void write(final byte[] b, final int off, final int len) throws IOException {
		assert (null != out);
    	out.write(b, off, len);
    }

	public void write(final int b) throws IOException {
		assert (null != out);
    	out.write(b);
    }
	
    /* --- protected final support operations --- */

	protected static final boolean hasLogFile(final LogFile aLogFile) {
		// Returns false for a null log file and for one whose isLogging is false.
		return ((null != aLogFile) && (aLogFile.isLogging()));
	}
	
	protected static final ResettableOutputStream newLoggingProxy(final ResettableOutputStream out, final String tag, final LogFile aLogFile) throws IOException {
		// For example, a null aLogFile returns out itself, so bytes go straight to the delegate
		// without being copied to a log.
		return hasLogFile(aLogFile) ? new ResettableLoggingOutputStream(aLogFile, tag, out) : out;
	}
	
    /* --- ServletOutputStream: a blocking stream, with no non-blocking writes --- */
    public boolean isReady() {
        // Always reports ready, since writes here block instead of using a write listener.
        return true;
    }

    public void setWriteListener(final javax.servlet.WriteListener listener) {
        // Any listener, including null, is refused, because this stream supports only blocking
        // writes.
        throw new IllegalStateException("No non-blocking writes");
    }
}
