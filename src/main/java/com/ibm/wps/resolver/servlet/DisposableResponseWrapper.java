/*
 * Wraps a servlet response so that everything written to it goes into a ResettableResponseStream
 * taken from an object pool, not straight to the container. The constructor borrows that stream
 * and resets it with the real response and a log file. getOutputStream hands out the stream
 * itself, while getWriter puts a charset-encoding writer on top of it. Callers use one of the two,
 * then close or cancel, and finally dispose, which clears both references and passes the pooled
 * stream to Disposer.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.Cancelable;
import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.util.StringUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DisposableResponseWrapper extends HttpServletResponseWrapper implements Disposable, DebugParser, Cancelable,  Closeable{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
    private static final String LOG_CLASS = DisposableResponseWrapper.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(DisposableResponseWrapper.LOG_CLASS);
    
    private ResettableResponseStream delegate;
    private ServletOutputStream servletOutputStream;
    private PrintWriter printWriter;
    
    /**
     * Read once per instance, so a change of log level only affects wrappers created afterwards;
     * close checks the level again on each call.
     */
    private final boolean bIsLogging = DisposableResponseWrapper.LOGGER.isLoggable(DisposableResponseWrapper.LOG_LEVEL);
    
    private static final Charset DEFAULT_CHARSET = Charsets.UTF8;
    /**
     * Buffer size given to CharsetWriter when the writer is first built.
     */
    private static final int DEFAULT_BUFFER_SIZE = 512;
    
    public DisposableResponseWrapper (final HttpServletResponse aResponse, final LogFile aLogFile, final ObjectPool<? extends ResettableResponseStream> aPool) throws IOException, ObjectInstantiationException {
        super(aResponse);
        assert aResponse != null;
        assert aLogFile != null;
        assert aPool != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "DisposableResponseWrapper(aResponse, aLogFile, aPool)", new Object [] {Helper.getClass(aResponse), aLogFile, Helper.getClass(aPool)});
        // reset binds the borrowed stream to this response and log file before any output can
        // reach it.
        this.delegate = aPool.get();
        assert delegate != null;
        this.delegate.reset(aResponse, aLogFile);
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "DisposableResponseWrapper(aResponse, aLogFile, aPool)");
    }
    
    public void cancel () throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "cancel()");
        // Only the delegate is cancelled; a writer, if one exists, is neither flushed nor closed
        // here.
        delegate.cancel();
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "cancel()");
    }
    
    public void close () throws IOException {
        assert delegate != null;
        
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
            LOGGER.entering(LOG_CLASS, "close()");
        // Closing the writer first pushes characters still buffered in it through the encoder into
        // the delegate before the delegate itself is closed.
        if (printWriter != null)
            printWriter.close();
        delegate.close();
        if (loggable)
            LOGGER.exiting(LOG_CLASS, "close()");
    }
    
    public void dispose () {
        assert delegate != null;
        
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        // Clearing both references stops either getter from going on handing out objects bound to
        // the released delegate.
        servletOutputStream = null;
        printWriter = null;
        delegate = Disposer.dispose(delegate);
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()");
    }

    private final Charset getCharset () {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getCharset()");   	
        String encoding = getCharacterEncoding();
        if (bIsLogging)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCharset()", "Encoding [{0}].", encoding);
 
        // A null or empty encoding falls back to UTF-8; a name that Charset.forName rejects raises
        // an unchecked exception out of getWriter.
        Charset charset = StringUtils.isStringNonEmpty(encoding) ? Charset.forName(encoding) : DEFAULT_CHARSET;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getCharset()", charset);    	
        return charset;
    }
    
    public XMLReader getDumpReader (final Map aParameters) {
        return new DebugParserBase(this, aParameters) {
            public void dump (final Object aHolder) throws SAXException, IOException {
                dumpObject("delegate", delegate);
            }
        };
    }
    
    public final ServletOutputStream getOutputStream () throws IOException {
        assert delegate != null;
        // Servlet rule: once getWriter has been used, the byte stream may no longer be handed out.
        if (printWriter != null)
            throw new IllegalStateException();
        if (servletOutputStream == null) {
            // No wrapping: callers write bytes straight into the pooled delegate, and repeated
            // calls return the same object.
            servletOutputStream = delegate;
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getOutputStream()", "Initializing the output stream ...");    	
        }
        return servletOutputStream;
    }
    
    /**
     * Gives subclasses the pooled stream directly, without the writer-or-stream check the two
     * getters apply.
     */
    protected ResettableResponseStream getResettableResponseStream() {
        return delegate;
    }
    
    public final PrintWriter getWriter () throws IOException {
        assert delegate != null;
        // The reverse rule: a writer is refused once getOutputStream has been called.
        if (servletOutputStream != null)
            throw new IllegalStateException();
        if (printWriter == null) {
            // The charset is fixed at this first call, so an encoding set on the response later
            // does not change this writer; characters are buffered 512 at a time before being
            // encoded into the delegate.
            ResettableWriter resettableWriter = CharsetWriter.newInstance(new LeafOutputStream(delegate), getCharset(), DEFAULT_BUFFER_SIZE);
            resettableWriter.reset(null);
            printWriter = new PrintWriter(resettableWriter);
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWriter()", "Initializing the print writer ...");
           
        }
        return printWriter;
    }
    
    public String toString () {
        return Helper.toDebugString(this);
    }
}
