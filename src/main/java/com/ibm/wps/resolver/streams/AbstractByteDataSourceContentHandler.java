/*
 * Writes the bytes of each data source it receives to an output stream that the subclass supplies.
 * content converts the incoming source with the DataSourceConverter taken from the dependencies at
 * construction. Before conversion the source is wrapped with NonDisposable.createInstance; the
 * converted result is written and then always disposed. A source that cannot be converted, or a
 * missing output stream, leaves the output untouched and at most writes a trace message.
 * startDocument re-reads the log level, so tracing changes take effect from one document to the
 * next.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.helper.EmptyDataSourceContentHandler;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.NonDisposable;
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

public abstract class AbstractByteDataSourceContentHandler
        extends EmptyDataSourceContentHandler
        implements DebugParser {
    //Source File Header-----------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, "
        + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All "
        + "Rights reserved. US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    //-----------------------------------------------------------------------
    /**
     * Interface for dependencies.
     *
     */
    public static interface Dependencies {
        /**
         * Read only once, in the constructor; the handler keeps the converter it returned for its
         * whole life.
         */
        DataSourceConverter getDataSourceConverter();
    }

    //-----------------------------------------------------------------------
    /*
     * Tracing.
     */
    private static final String LOG_CLASS = AbstractByteDataSourceContentHandler.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Not final because startDocument refreshes it; until then it holds the level as it was at
     * construction.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    //-----------------------------------------------------------------------
    /**
     * An instance of DataSourceConverter.
     */
    private final DataSourceConverter dataSourceConverter;

    /**
     * Create a new instance.
     * @param aDependencies Dependencies.
     *
     * @pre aDependencies != null
     */
    protected AbstractByteDataSourceContentHandler(final Dependencies aDependencies) {
        super();

        // With assertions off, a null dependencies object fails with NullPointerException on the
        // next line.
        assert aDependencies != null;

        dataSourceConverter = aDependencies.getDataSourceConverter();
    }

    //-----------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.helper.EmptyDataSourceContentHandler#content(com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public void content(final DataSource aDataSource) throws IOException {
        assert aDataSource != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] {aDataSource.getClass()});
        }

        // Null means conversion is not possible; in that case nothing is written and the content
        // is dropped without an exception.
        final ByteDataSource bds = getByteDataSource(aDataSource);
        if (bds != null) {
            try {
                // Asked anew on every content call. The stream is not closed here, so closing it
                // stays with the subclass.
                final OutputStream out = getOutputStream();
                if (out != null) {
                    bds.write(out);
                } else if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "content(ds)", "Unable to access the output stream.");
                }
            } finally {
                // Runs even if getOutputStream or write throws, and the exception still
                // propagates. The result is disposed even when the output stream was null and
                // nothing was written.
                bds.dispose();
            }
        } else if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "content(ds)", "Unable to convert [{0}] into a [{1}].", new Object[] {aDataSource.getClass(), ByteDataSource.class});
        }
    }

    /**
     * Attempt to convert the data source to a ByteDataSource.
     * @param aDataSource The data source.
     * @return The data source or <code>null</code> if not possible;
     *
     * @pre aDataSource != null
     * @post return == null || return instanceof ByteDataSource
     */
    protected ByteDataSource getByteDataSource(final DataSource aDataSource) throws IOException {
        // The source is wrapped first and converted second, so the converter only ever sees the
        // wrapper, never the caller's instance itself.
        final DataSource nonDisposableDataSource = NonDisposable.createInstance(DataSource.class, aDataSource);
        // By the postcondition, this may return null; content treats null as "cannot convert".
        return dataSourceConverter.convert(ByteDataSource.class, nonDisposableDataSource);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map parameters) {
        // The debug dump of this handler contains no fields.
        return new DebugParserBase(this, parameters) {
            public void dump(final Object aObject) throws SAXException, IOException {
                // nothing to dump
            }
        };
    }

    //-----------------------------------------------------------------------
    protected abstract OutputStream getOutputStream() throws IOException;

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.streams.helper.EmptyDataSourceContentHandler#startDocument()
     */
    @Override
    public void startDocument() throws IOException {
        // Does not call super.startDocument; its only effect is to refresh the logging flag for
        // the document that is starting.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return Helper.toString(this);
    }

    //-----------------------------------------------------------------------
}
