package com.ibm.wps.resolver.xml;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.exceptions.DataSourceConversionException;
import com.ibm.wps.resolver.data.exceptions.DataSourceProcessingIOException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A caching factory for XML copies.
 */
public class ContentHandlerCache implements CachedDataSourceFactory.Callback<XmlCopy> {

    /**
     * The name of this content handler cache class.
     */
    private static final String LOG_CLASS = ContentHandlerCache.class.getName();

    /**
     * The reporting level for profiling.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger for trace output.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The converter for data sources.
     */
    private final DataSourceConverter converter;

    /**
     * The factory for XML copies.
     */
    private final XmlCopyFactory xmlCopyFactory;

    /**
     * The dependencies for this content handler source.
     */
    public interface Dependencies {

        /**
         * @return The converter for data sources.
         */
        DataSourceConverter getDataSourceConverter();

        /**
         * @return The factory for XML copies.
         */
        XmlCopyFactory getXmlCopyFactory();
    }

    /**
     * Sole constructor.
     * @param aDependencies The dependencies for this content handler source.
     */
    public ContentHandlerCache(final Dependencies aDependencies) {
        converter = aDependencies.getDataSourceConverter();
        xmlCopyFactory = aDependencies.getXmlCopyFactory();
    }

    /**
     * Creates an instance to represent a cached XML data source. If the data source is cached then
     * a {@link XmlCopy} representing a visited copy of the content within the XML data source
     * is created and the input data source disposed.
     * If the data source is not cached then a shared copy of the data source that may be visited
     * multiple times is returned.
     */
    public XmlCopy createValue(final DataSource source, final boolean bCached, final Context ctx)
        throws IOException {
        assert source != null;
        assert ctx != null;

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "createValue(ds, bCached, ctx)", new Object[] {
                Helper.getClass(source), Boolean.valueOf(bCached), Helper.getClass(ctx)});
        }

        XmlCopy copy;
        try {
            if (bCached) {
                // This tracks what the finally block disposes. It holds the input until conversion
                // succeeds and the converted source afterwards. A null conversion result throws
                // while this still holds the input, so the input is disposed in that case.
                DataSource _source = source;
                try {
                    final XmlDataSource xmlSource = converter.convert(XmlDataSource.class, source);
                    if (xmlSource == null) {
                        throw new DataSourceConversionException(XmlDataSource.class, source);
                    }
                    _source = xmlSource;
                    // The copy is built before the finally block disposes xmlSource, so it must
                    // not depend on that source afterwards.
                    copy = xmlCopyFactory.createXmlCopy(xmlSource.getSource());
                } finally {
                    Disposer.dispose(_source);
                }
            } else {
                // The content may be visited multiple times so create a shared data source
                final XmlDataSource xmlSource;
                try {
                    xmlSource = converter.convert(XmlDataSource.class, source);
                } catch (final Exception e) {
                    Disposer.dispose(source);
                    throw e;
                }
                // Unlike the cached path, the input is disposed here only on failure. On success
                // the converted source stays alive inside XmlDataSourceCopy so it can be visited
                // repeatedly.
                if (xmlSource == null) {
                    source.dispose();
                    throw new DataSourceConversionException(XmlDataSource.class, source);
                }
                copy = new XmlDataSourceCopy(xmlSource);
            }
        } catch (final Exception e) {
            // Every failure, including the conversion exceptions thrown above, reaches the caller
            // wrapped as a DataSourceProcessingIOException.
            throw new DataSourceProcessingIOException(source, e);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "createValue(ds, bCached, ctx)", Helper.getClass(copy));
        }

        return copy;
    }

    /**
     * {@inheritDoc}
     */
    public void disposeValue(final XmlCopy value) {
        assert value != null;

        value.dispose();
    }

}
