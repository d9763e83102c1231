/*
 * Produces a byte data source's output by having the dispatcher include the target output stream
 * together with this object, which acts as the RequestDispatcher. When that happens, the inherited
 * include calls the wrapped servlet source's service method. A ServletException from the dispatch
 * is rethrown as LocalizedIOException, so callers see only IOException. reset must run before
 * write, because the dispatcher is created there.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.servlet.ServletDataSource;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;

/**
 * Byte data source backed by a servlet.
 * 
 * This class receives an output stream and passes it through a servletDispatcher to the servlet.
 */
public class ByteServletDataSource extends AbstractServletDataSource
                                   implements ByteDataSource {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = ByteServletDataSource.class.getName();
    private static final Level LOG_LEVEL =  Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Separate from the superclass flag; this class's reset refreshes it before calling up.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    public void reset(final ServletDataSource aServletDataSource) {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[]{toString(aServletDataSource)});
        super.reset(aServletDataSource);
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
    }

    /**
     * Shortcut method.
     */
    protected String toString(final OutputStream aSink) {
        return Helper.toString(aSink);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    public OutputStream write(final OutputStream aStream) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { toString(aStream) });
        }   
        try {
            // The dispatcher was built in reset from the servlet source's context. A null
            // dispatcher, before any reset, fails here.
            getDispatcher().include( aStream, this );
        } catch (final ServletException e) {
            // Wrapped so write keeps to the IOException-only signature of ByteDataSource.write.
            throw new LocalizedIOException(e);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }   
        // Returns the stream it was given, unchanged, to the caller.
        return aStream;
    }
}
