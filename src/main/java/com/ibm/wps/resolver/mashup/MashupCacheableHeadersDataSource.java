/*
 * Only gathers header and cache information: record is overridden to do nothing, so content(ds)
 * feeds only the headers handler, the list stays empty and write has nothing to send. Each data
 * source is disposed as soon as its endDataSource callback has reached the headers handler, and
 * endDocument asserts that nothing was recorded.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MashupCacheableHeadersDataSource
    extends MashupCacheableDataSource
{
    public interface Dependencies
        extends MashupCacheableDataSource.Dependencies
    {
        // empty
    }

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final String LOG_CLASS = MashupCacheableHeadersDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * A separate flag for this class's own logger, refreshed in startDocument.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    public MashupCacheableHeadersDataSource(final Dependencies dependencies)
        throws IOException
    {
        super(dependencies);
    }

    @Override
    public void endDataSource(final DataSource ds)
        throws IOException
    {
        assert ds != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[] { ds.getClass(), });
        }
        super.endDataSource(ds);
        // Safe to dispose here because record keeps no reference to the source; it runs only after
        // the headers handler has finished with it.
        ds.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");
        }
    }

    @Override
    public void endDocument()
        throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDocument()");
        }
        // Holds because record never adds to the list.
        assert isEmpty();
        super.endDocument();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDocument()", isEmpty());
        }
    }

    /**
     * Does nothing, so sources are never kept past their endDataSource callback.
     */
    @Override
    protected void record(final DataSource ds)
        throws IOException
    {
        // Empty implementation
    }

    @Override
    public void startDocument()
        throws IOException
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }
        super.startDocument();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }
}
