/*
 * A byte data source that wraps another byte data source and sends its bytes through an output
 * stream the subclass builds around the caller's stream. reset binds the wrapped source and a
 * content type, defaulting to application/octet-stream, and dispose clears both, so one instance
 * can serve several sources in turn. write needs a preceding reset and no dispose since then,
 * because it reads the wrapped source field directly. In write, the subclass wraps the caller's
 * stream, the wrapped source writes into that wrapper, and the wrapper is closed afterwards.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class AbstractFilteredByteDataSource
        extends AbstractDataSource
        implements ByteDataSource, DebugParser {
    //Source File Header-----------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, "
        + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All "
        + "Rights reserved. US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    //-----------------------------------------------------------------------
    /**
     * Binary content type used by web servers to indicate unknown content.
     */
    public static final String BINARY_CONTENT_TYPE = "application/octet-stream";

    //-----------------------------------------------------------------------
    /*
     * Tracing.
     */
    private static final String LOG_CLASS = AbstractFilteredByteDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    /**
     * The logging level is checked again on each reset and write call, so level changes take
     * effect at once.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    //-----------------------------------------------------------------------
    /**
     * The wrapped data source.
     */
    private ByteDataSource byteDataSource;

    /**
     * The data source content type.
     */
    private String contentType;

    //-----------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.AbstractDataSource#dispose()
     */
    @Override
    public void dispose() {
        // The wrapped source is only dropped, not disposed, so disposing it stays with whoever
        // supplied it. After this call, getContentType returns null and write throws
        // NullPointerException until the next reset.
        byteDataSource = null;
        contentType = null;
        super.dispose();
    }

    //-----------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    @Override
    public String getContentType() {
        // Null before the first reset and after dispose. The content type is the one given to
        // reset, not the wrapped source's own.
        return contentType;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aParameters) {
        return new DebugParserBase(this, aParameters) {
            public void dump(final Object aObject) throws SAXException, IOException {
                // The debug dump shows the wrapped source and the content type currently bound.
                dumpObject("delegate", AbstractFilteredByteDataSource.this.byteDataSource);
                dumpString("contentType", AbstractFilteredByteDataSource.this.contentType);
            }
        };
    }

    /**
     * Called once per write with the caller's stream. write closes the returned stream, so whether
     * the caller's stream gets closed too depends on what this returns; a
     * java.io.FilterOutputStream, for example, closes its underlying stream.
     */
    protected abstract OutputStream getOutputStream(OutputStream aDelegate) throws IOException;

    //-----------------------------------------------------------------------
    /**
     * Reset the instance with the provided data source and the binary content type.
     * @param aDataSource The data source to reset.
     */
    public void reset(final ByteDataSource aDataSource) {
        // For example, reset(src) binds src with content type "application/octet-stream" even if
        // src reports a different type, because src's own type is never consulted.
        reset(aDataSource, BINARY_CONTENT_TYPE);
    }

    /**
     * Reset the instance with the provided data source.
     * @param aDataSource The data source to reset.
     * @param aContentType The content type.
     *
     * @pre aDataSource != null
     * @post byteDataSource == aDataSource
     */
    public void reset(final ByteDataSource aDataSource, final String aContentType) {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            // With tracing on, a null source fails here with NullPointerException.
            LOGGER.entering(LOG_CLASS, "reset(aDataSource, aContentType)", new Object[] {aDataSource.getClass(), aContentType});
        }

        // The base class is reset with the same source before the fields are set, so afterwards
        // both levels refer to one source.
        super.reset(aDataSource);
        byteDataSource = aDataSource;
        contentType = aContentType;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aDataSource, aContentType)");
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return Helper.toDebugString(this);
    }

    //-----------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    @Override
    public OutputStream write(final OutputStream aOut) throws IOException {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {aOut});
        }

        // The wrapper is built before anything is written, so a failure here leaves the caller's
        // stream untouched and the wrapped source unread.
        final OutputStream out = getOutputStream(aOut);
        try {
            byteDataSource.write(out);
        } finally {
            // The wrapper is closed even if writing throws; if close also throws, its exception
            // replaces the one from write, as with any finally block.
            out.close();
        }

        if (bIsLogging) {
            // The exit is traced only on a normal return.
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        // The caller's original stream is returned, not the wrapper, and the value returned by the
        // wrapped source's write is ignored.
        return aOut;
    }

    //-----------------------------------------------------------------------
}
