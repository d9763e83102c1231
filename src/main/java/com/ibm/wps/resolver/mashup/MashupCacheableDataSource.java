/*
 * Collects data sources handed over through content-handler callbacks and later writes them as one
 * multipart response. Each content(ds) call records the source in a list and also passes it to
 * headersHandler; every other start, end and metadata callback goes only to headersHandler. The
 * URI, parameters, cache settings, checksum and dates this object reports are all read back from
 * headersHandler. startDocument resets the headers state, disposes anything still recorded and
 * builds a multipart/mixed content type with a new boundary. write then streams each recorded
 * source through the multipart handler, putting an error part in place of any source that fails,
 * and disposes each one, so the expected order is startDocument, the callbacks, then write.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.portal.resolver.streams.DefaultDataSourceContentHandler;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.streams.DataSourceContentHandlerOnMultipart;
import com.ibm.wps.resolver.streams.DefaultDataSourceContentHandlerImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MashupCacheableDataSource
    extends DefaultDataSource
    implements MultipartDataSource, VaryDataSource, CacheControlDataSource, DataSourceChecksum,
    DataSourceContentHandler, DebugParser
{
    /**
     * Joins the needs of both content handlers built in the constructor with the stream factory,
     * which supplies the multipart boundary and the multipart content handler.
     */
    public interface Dependencies
        extends DataSourceContentHandlerOnMultipart.Dependencies,
                MashupHeadersDataSourceContentHandler.Dependencies
    {
        StreamFactory getStreamFactory();
    }

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * HTTP status given to every error data source built by createExceptionDataSource.
     */
    private static final int ERROR_STATUS_CODE = 500;
    private static final String LOG_CLASS = MashupCacheableDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Read at construction and again in each startDocument, so a change to the logger level takes
     * effect from the next document on.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Set through seUserLoggedOn, passed to handler.reset in write, and reset to false by clear.
     */
    private boolean bIsUserLoggedOn;
    /**
     * Filled by record and emptied by write as it goes; a LinkedList makes the removal through the
     * iterator cheap.
     */
    private final List<DataSource> dataSources = new LinkedList<DataSource>();
    private final DefaultDataSourceContentHandler defaultHandler;
    private final DataSourceContentHandlerOnMultipart handler;
    private final MashupHeadersDataSourceContentHandler headersHandler;
    /**
     * Null until startDocument has run; after that it holds the multipart/mixed type with its
     * boundary parameter.
     */
    private String mimeType;
    private final StreamFactory streamFactory;

    public MashupCacheableDataSource(final Dependencies dependencies)
        throws IOException
    {
        super();
        handler = new DataSourceContentHandlerOnMultipart(dependencies);
        // defaultHandler wraps handler, so it must be built after it; output pushed through
        // defaultHandler.dsDataSource reaches whatever multipart handler write last passed to
        // handler.reset.
        defaultHandler = new DefaultDataSourceContentHandlerImpl(handler);
        headersHandler = new MashupHeadersDataSourceContentHandler(dependencies);
        streamFactory = dependencies.getStreamFactory();
    }

    protected void clear()
    {
        // Hands the recorded sources to Disposer.dispose and clears the collection it returns, so
        // write never sees a source from an earlier document.
        Disposer.dispose(dataSources).clear();
        bIsUserLoggedOn = false;
    }

    @Override
    public void content(final DataSource ds)
        throws IOException
    {
        assert ds != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] { ds.getClass(), });
        }
        // Recording comes first, and subclasses can turn it off by overriding record while
        // headersHandler still sees every source.
        record(ds);
        headersHandler.content(ds);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "content(ds)");
        }
    }

    /**
     * Lets subclasses check whether anything was recorded.
     */
    protected final boolean isEmpty()
    {
        return dataSources.isEmpty();
    }

    /**
     * Builds an error data source that keeps the failed source's URI and parameters, has status
     * 500 and carries the throwable; the caller owns the result and must dispose it, as
     * writeAndDispose does in its finally block.
     */
    protected DataSource createExceptionDataSource(final DataSource ds, final Throwable th)
        throws URISyntaxException, IOException
    {
        assert ds != null;
        assert th != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "createExceptionDataSource(ds, th)", new Object[] { ds.getClass(), th, });
        }
        final MashupExceptionDataSource exceptionDS = new MashupExceptionDataSource();
        exceptionDS.reset(ERROR_STATUS_CODE, ds.getURI(), ds.getParameters(), th);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "createExceptionDataSource(ds, th)");
        }
        return exceptionDS;
    }

    @Override
    public void dispose()
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        // Recorded sources are disposed first, then both handlers, then the superclass state.
        clear();
        headersHandler.dispose();
        handler.dispose();
        super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    @Override
    public void endContent(final DataSource ds)
        throws IOException
    {
        headersHandler.endContent(ds);
    }

    @Override
    public void endDataSource(final DataSource ds)
        throws IOException
    {
        headersHandler.endDataSource(ds);
    }

    @Override
    public void endDocument()
        throws IOException
    {
        headersHandler.endDocument();
    }

    @Override
    public void endMetaData(final DataSource ds)
        throws IOException
    {
        headersHandler.endMetaData(ds);
    }

    @Override
    public Map<String, String> getCacheControlExtensions()
    {
        return headersHandler.getCacheControlExtensions();
    }

    @Override
    public CACHE_POLICY getCachePolicy()
    {
        return headersHandler.getCachePolicy();
    }

    @Override
    public CACHE_SCOPE getCacheScope()
    {
        return headersHandler.getCacheScope();
    }

    @Override
    public long getChecksum()
    {
        return headersHandler.getChecksum();
    }

    @Override
    public String getContentType()
    {
        // Taken from the type built in startDocument, so the boundary in this header matches the
        // one the stream factory made for this document.
        return mimeType;
    }

    @Override
    public Date getCreated()
    {
        return headersHandler.getCreated();
    }

    /**
     * Returns the live list, not a copy; after a complete write it is empty.
     */
    public Collection<? extends DataSource> getDataSources()
    {
        return dataSources;
    }

    public XMLReader getDumpReader(final Map options)
    {
        return new DebugParserBase(this, options) {
            public void dump(final Object obj)
                throws SAXException, IOException
            {
                dumpObject("mimeType", mimeType);
                dumpList("dataSources", dataSources);
                dumpObject("headers", headersHandler);
                dumpObject("content", handler);
            }
        };
    }

    @Override
    public Date getExpiration()
    {
        return headersHandler.getExpiration();
    }

    @Override
    public Date getLastModified()
    {
        return headersHandler.getLastModified();
    }

    @Override
    public Map<String, String[]> getParameters()
    {
        return headersHandler.getParameters();
    }

    @Override
    public URI getURI()
    {
        return headersHandler.getURI();
    }

    @Override
    public String[] getVaryHeaders()
    {
        return headersHandler.getVaryHeaders();
    }

    @Override
    public boolean isWeak()
    {
        return headersHandler.isWeak();
    }

    @Override
    public void metaData(final DataSource ds)
        throws IOException
    {
        headersHandler.metaData(ds);
    }

    protected void record(final DataSource ds)
        throws IOException
    {
        assert ds != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] { ds.getClass(), });
        }
        dataSources.add(ds);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "content(ds)");
        }
    }

    /**
     * The flag is only read at the next write, so it must be set before write is called.
     */
    public void seUserLoggedOn(boolean isUserLoggedOn)
    {
        this.bIsUserLoggedOn = isUserLoggedOn;
    }

    @Override
    public void startContent(final DataSource ds)
        throws IOException
    {
        headersHandler.startContent(ds);
    }

    @Override
    public void startDataSource(final DataSource ds)
        throws IOException
    {
        headersHandler.startDataSource(ds);
    }

    @Override
    public void startDocument()
        throws IOException
    {
        // The logging flag is refreshed here because startDocument begins each new document.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }
        try {
            headersHandler.startDocument();
            // Runs after headersHandler.startDocument so that sources left over from an earlier
            // document are disposed before the new one fills the list.
            clear();
            final ContentType type = new ContentType("multipart/mixed");
            // A new boundary is made for every document; an argument of -1 is passed as the
            // boundary length hint.
            type.setParameter("boundary", streamFactory.createMultipartBoundary(-1));
            mimeType = type.toString();
        }
        catch (final ParseException e) {
            // The mail parser's ParseException is wrapped so that callers see only IOException.
            throw new ParseIOException(e);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }

    @Override
    public void startMetaData(final DataSource ds)
        throws IOException
    {
        headersHandler.startMetaData(ds);
    }

    @Override
    public String toString()
    {
        return Helper.toDebugString(this);
    }

    @Override
    public MultipartOutputStream write(final MultipartOutputStream out)
        throws IOException
    {
        assert out != null;
        MultipartContentHandler mcHandler;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { out.getClass(), });
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write(out)", "DataSources to write [{0}].", dataSources.size());
        }
        try {
            mcHandler = streamFactory.createMultipartContentHandler(out);
            assert mcHandler != null;
            // Points the shared content handler at this output stream and passes the logged-on
            // flag, so every part written through defaultHandler goes into out.
            handler.reset(mcHandler, this.bIsUserLoggedOn);
            handler.startDocument();
            final Iterator<DataSource> iDataSource = dataSources.iterator();
            // Each entry is removed before it is written, so after a complete run the list is
            // empty.
            while (iDataSource.hasNext()) {
                final DataSource ds = iDataSource.next();
                // Removing before writing means that if writeAndDispose throws, the source it
                // already disposed in its finally block is not left in the list for clear to
                // dispose again; if an IOException escapes mid-loop, only the sources not yet
                // reached remain.
                iDataSource.remove();
                writeAndDispose(ds);
            }
            // Runs only when the loop finishes; a failure that leaves writeAndDispose skips it.
            handler.endDocument();
        }
        catch (final URISyntaxException e) {
            // A URISyntaxException from building an error source is wrapped so that write throws
            // only IOException.
            throw new URISyntaxIOException(e);
        }
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write(out)", "DataSources not written [{0}].", dataSources.size());
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }
        return out;
    }

    /**
     * Writes one source through defaultHandler and always disposes it. If writing throws anything,
     * Errors included, an error source with status 500 and the same URI and parameters is written
     * in its place; for example, a source that fails mid-serialization is followed by a 500 error
     * part for its address.
     */
    protected void writeAndDispose(
                                  final DataSource ds)
        throws IOException, URISyntaxException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "writeAndDispose(ds)", new Object[] { ds.getClass(), });
        }
        try {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeAndDispose(ds)",
                    "Writing data source [{0}] with parameters [{1}].",
                    new Object[] { ds.getURI(), MapHelper.toString(ds.getParameters()), });
            }
            defaultHandler.dsDataSource(ds);
        }
        catch (final Throwable th) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeAndDispose(ds)",
                    "Exception occurred during the serialization of a data source.", th);
            }
            final DataSource exceptionDS = createExceptionDataSource(ds, th);
            assert exceptionDS != null;
            try {
                // If writing the error source also fails, that exception leaves this method, but
                // the finally blocks still dispose both sources.
                defaultHandler.dsDataSource(exceptionDS);
            }
            finally {
                exceptionDS.dispose();
            }
        }
        finally {
            ds.dispose();
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "writeAndDispose(ds)");
        }
    }
    
    /**
     * Returns the flag set by seUserLoggedOn, or false after clear.
     */
    public boolean isUserLoggedOn()
    {
    	return bIsUserLoggedOn;
    }
	
}
