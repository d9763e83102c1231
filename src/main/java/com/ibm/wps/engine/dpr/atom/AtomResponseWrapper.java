/*
 * Sends everything written to a wrapped servlet response into a Writer given by the caller, and
 * reports a content type fixed at construction. The constructor builds one resettable leaf writer,
 * wrapped in a logging writer when FINER logging is on, and points it at the given Writer.
 * getWriter and getOutputStream both hand out views over that same writer, so text and bytes end
 * up in one sequence. dispose closes the shared writer.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.Disposable;
import com.ibm.websphere.servlet.response.ServletOutputStreamAdapter;
import com.ibm.wps.state.logging.LoggingWriter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.WriterOutputStream;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class AtomResponseWrapper extends HttpServletResponseWrapper
                                                                   implements Disposable

{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Company, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    		"(C) Copyright Sample Company 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
    		"or disclosure restricted by GSA ADP Schedule Contract with Sample Company.";  //$NON-NLS-1$

    // helper statics
    private static final String LOG_CLASS = AtomResponseWrapper.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    protected final ServletOutputStream atomOutputStream;

    protected final PrintWriter atomWriter;

    /**
     * Captured once at construction, so getContentType keeps its logging choice even if the level
     * changes later, while getOutputStream and getWriter check the level on every call.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private final String contentType;

    private final ResettableWriter writer;

    public AtomResponseWrapper(String contentType,
                               HttpServletResponse response,
                               Writer writer)
    {
        super(response);
        try {
            if (LOGGER.isLoggable(LOG_LEVEL)) {
                this.writer = new LoggingWriter(LOGGER,new LeafWriter());
            } else {
                this.writer = new LeafWriter();
            }

            // Points the leaf writer at the caller's Writer; the constructor declares no checked
            // exceptions, so an IOException here is rethrown unchecked below.
            this.writer.reset(writer);

        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }

        this.atomWriter = new PrintWriter(this.writer);
        // Adapts the shared writer as a servlet output stream, so bytes written here and text
        // written through atomWriter reach the same destination.
        this.atomOutputStream = new ServletOutputStreamAdapter(new WriterOutputStream(this.writer));
        this.contentType = contentType;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose()
    {
        // Both atomWriter and atomOutputStream write through this writer, so closing it ends
        // output for both.
        Disposer.finallyClose(this.writer);
    }

    public String getContentType()
    {
        if (this.bIsLogging) {
            LOGGER.entering(LOG_CLASS,"getContentType()"); //$NON-NLS-1$
        }

        String contentType = this.contentType;
        if (this.bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"getContentType()",contentType); //$NON-NLS-1$
        }
        return contentType;
    }

    public ServletOutputStream getOutputStream()
                                                throws IOException
    {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS,"getOutputStream()"); //$NON-NLS-1$
        }
        // Returns the same instance on every call, and callers may use it alongside getWriter.
        return this.atomOutputStream;
    }

    public PrintWriter getWriter()
                                  throws IOException
    {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS,"getWriter()"); //$NON-NLS-1$
        }
        return this.atomWriter;
    }
}
