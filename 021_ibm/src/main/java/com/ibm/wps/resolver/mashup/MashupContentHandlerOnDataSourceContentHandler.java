package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.portal.resolver.streams.DefaultDataSourceContentHandler;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.streams.DefaultDataSourceContentHandlerImpl;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.nio.channels.Channel;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * <p>
 * The <code>MashupContentHandler</code> implementation on top of a
 * <code>DataSourceContentHandler</code>. The <code>MashupContentHandler</code> accepts
 * <code>DataSource</code> URIs and invokes the provided <code>DataSourceContentHandler</code> to
 * process them
 * </p>
 * <p>
 * The <code>MashupContentHandler</code> is created through
 * <code>reset(DataSourceContentHandler handler,
 * Context context)</code>
 * </p>
 * 
 */
public class MashupContentHandlerOnDataSourceContentHandler implements MashupContentHandler, Disposable, Channel, com.ibm.portal.resolver.Constants
{
    /**
     * Configures the handler.
     * 
     * <p>
     * Currently provides an easy way to determine which <code>DataSourceFactory</code> should
     * be used by the <code>MashupContentHandler</code> for processing.
     * </p>
     * 
     */
    public interface Dependencies
    {
        /**
         * Returns the <code>DataSourceFactory</code>. If <code>aCache</code> is
         * <code>Boolean.TRUE</code>, the returned factory supports caching.
         * 
         * @param aCache
         *            Determines if caching is supported.
         * 
         * @return This method never returns <code>null</code>.
         */
        DataSourceFactoryEx getDataSourceFactory(Boolean aCache);
    }

    /**
     * IBM Copyright.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Content status in the handler <code>DataSource</code>.
     */
    private static final int ERROR_STATUS = 404;

    /** The class name for logging. */
    private static final String LOG_CLASS = MashupContentHandlerOnDataSourceContentHandler.class.getName();

    /** The log level. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Logger instance. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Sampled at construction and again on each reset. A log level change is not seen until the
     * next reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The default handler. This delegates the handling to the
     * <code>DataSourceContentHandler</code> Delegate.
     */
    private DefaultDataSourceContentHandler defaultHandler;

    /** The configured context. */
    private Context context;

    /** The un-cached <code>DataSourceFactory</code>. */
    private final DataSourceFactoryEx uncachedDataSourceFactory;

    /** The cached <code>DataSourceFactory</code>. */
    private final DataSourceFactoryEx cachedDataSourceFactory;

    /** The default <code>DataSourceFactory</code>. */
    private final DataSourceFactoryEx defaultDataSourceFactory;

    /**
     * The default value for caching.
     */
    private static final boolean DEFAULT_CACHING = false;

    /**
     * Getter for the <code>DEFAULT_CACHING</code> value.
     * 
     * @param aCache
     *            Evaluate this value if not <code>null</code>.
     * 
     * @return <code>aCache.booleanValue()</code> if <code>aCache != null</code>;
     *         <code>false</code> otherwise.
     */
    private static final boolean useCaching(Boolean aCache)
    {
        // Example: null gives DEFAULT_CACHING (false), so the uncached factory becomes the
        // default.
        return aCache != null ? aCache.booleanValue() : DEFAULT_CACHING;
    }

    /**
     * Constructor.
     * 
     * <p>
     * Use <code>aFactoryIsCached</code> to specify if the <code>aDeps</code> passed
     * <code>DataSourceFactory</code> supports caching.
     * </p>
     * 
     * @param aFactoryIsCached
     *            If <code>null</code> the default value <code>DEFAULT_CACHING</code> is
     *            used. Else the flag denotes if the cached factory is the default one.
     * @param aDeps
     *            This argument may not be <code>null</code>.
     */
    public MashupContentHandlerOnDataSourceContentHandler(Boolean aFactoryIsCached, Dependencies aDeps)
    {
        // Only checked when assertions are enabled. Otherwise a null aDeps fails with a
        // NullPointerException at the first factory lookup.
        assert aDeps != null;

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "MashupContentHandlerOnDataSourceContentHandler(bCached, aDeps)", new Object[]{aFactoryIsCached, aDeps});

        {
            // Both factories are fetched once and kept. The per-request choice among them is made
            // later from the request parameters.
            this.uncachedDataSourceFactory = aDeps.getDataSourceFactory(Boolean.FALSE);
            this.cachedDataSourceFactory = aDeps.getDataSourceFactory(Boolean.TRUE);
            this.defaultDataSourceFactory = useCaching(aFactoryIsCached) ? cachedDataSourceFactory : uncachedDataSourceFactory;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "MashupContentHandlerOnDataSourceContentHandler(bCached, aDeps)", Helper.getClass(defaultDataSourceFactory));
    }

    /**
     * Clears the state.
     */
    private final void clear()
    {
        // After this, isOpen() returns false, and reset may be called again because its check on
        // context holds.
        this.defaultHandler = null;
        this.context = null;
    }

    /*
     * @see java.nio.channels.Channel#close()
     */
    @Override
    public void close() throws IOException
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }

        // close and dispose both only drop the per-use state. The factories stay, so the instance
        // can be reset and reused.
        clear();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "close()");
    }

    /**
     * <p>
     * Creates the <code>DataSource</code> to be processed.
     * </p>
     * <p>
     * If an error occurs a <code>MashupExceptionDataSource</code> having a status code of
     * {@link #ERROR_STATUS} is returned instead.
     * </p>
     * 
     * @return The created data source.
     * 
     * @throws IOException
     *             If an I/O error occurs
     */
    protected DataSource createDataSource(URI aUri, String aMode, Map<String, String[]> aParams) throws IOException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "createDataSource(uri, mode, params)", new Object[]{aUri, aMode, StringUtils.printMap(aParams)});
        
        DataSource newDataSource = null;

        try
        {
            // Find the suiting factory for this data source request.
            DataSourceFactoryEx factory = getDataSourceFactory(aUri, aMode, aParams);
            assert factory != null;

            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createDataSource(uri, mode, params)", "Using [{0}] for the lookup.", factory.getClass());

            // context is null unless reset has been called.
            newDataSource = factory.newSource(aUri, aMode, aParams, context);

            // A null source is treated as not found. The catch below turns it into an exception
            // data source.
            if (newDataSource == null)
            {
                throw new URINotFoundException(aUri);
            }
        }
        catch (Throwable th)
        {
            // log the failure and fall back to an exception data source
            ExceptionUtils.logThrowable(th);

            newDataSource = createExceptionDataSource(aUri, aMode, aParams, th);
        }

        assert newDataSource != null;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "createDataSource(uri, mode, params)", newDataSource.getClass());
        
        return newDataSource;
    }

    /**
     * Creates an exception data source.
     * 
     * @return A <code>MashupExceptionDataSource</code> with status {@link #ERROR_STATUS}.
     * 
     * @throws IOException
     */
    protected DataSource createExceptionDataSource(URI aUri, String aMode, Map<String, String[]> aParams, Throwable aTh) throws IOException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "createExceptionDataSource(uri, mode, params, th)", new Object[]{aUri, aMode, aParams, aTh});

        // Always status 404, whatever the cause in aTh.
        DataSource newDataSource = new MashupExceptionDataSource();
        
        MashupExceptionDataSource source = (MashupExceptionDataSource)newDataSource;
        source.reset(ERROR_STATUS, aUri, aParams, aTh);

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "createExceptionDataSource(uri, mode, params, th)");

        return newDataSource;
    }

    /*
     * @see com.ibm.portal.Disposable#dispose()
     */
    @Override
    public void dispose()
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");

            DisposableLogger.logDispose();
        }

        clear();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()");
    }

    /*
     * @see MashupContentHandler#endDocument()
     */
    @Override
    public void endDocument() throws SAXException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endDocument()");

        try
        {
            // Requires a prior reset, because defaultHandler is null otherwise. IOException is
            // wrapped because this method may only throw SAXException.
            defaultHandler.endDocument();
        }
        catch (IOException e)
        {
            throw new IOSAXException(e);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endDocument()");
    }

    /**
     * Obtains the configured <code>DataSourceFactory</code> to be used.
     * 
     * @return The <code>DataSourceFactory</code> suiting the specified
     *         parameters. This method never returns <code>null</code>.
     * 
     * @see ResolverUtil#getDataSourceFactory(Map, DataSourceFactoryEx, DataSourceFactoryEx, DataSourceFactoryEx)
     */
    private final DataSourceFactoryEx getDataSourceFactory(URI aUri, String aMode, Map<String, String[]> aParams)
    {
        return ResolverUtil.getDataSourceFactory(aParams, uncachedDataSourceFactory, cachedDataSourceFactory, defaultDataSourceFactory);
    }

    /*
     * @see MashupContentHandler#handle(java.net.URI,
     *      java.lang.String, java.util.Map)
     */
    @Override
    public void handle(URI aUri, String aMode, Map<String, String[]> aParams) throws SAXException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "handle(uri, mode, params)", new Object[]{aUri, aMode, aParams});
        
        try
        {
            DataSource newDataSource = createDataSource(aUri, aMode, aParams);

            // createDataSource is protected and may be overridden, so a null result is skipped
            // rather than handed to the handler.
            if (newDataSource != null)
            {
                try
                {
                    if (bIsLogging)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handle(uri, mode, params)", "Handle the data source [{0}] with handler [{1}].", new Object[]{newDataSource.getClass(), defaultHandler.getClass()});
                    
                    defaultHandler.dsDataSource(newDataSource);
                }
                catch (Throwable th)
                {
                    // hand the failure to the handler as an exception data source
                    DataSource errorDataSource = createExceptionDataSource(aUri, aMode, aParams, th);
                    defaultHandler.dsDataSource(errorDataSource);
                }
            } // End of if

        } // End of try
        catch (IOException e)
        {
            throw new IOSAXException(e);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "handle(uri, mode, params)");
    }

    /*
     * @see java.nio.channels.Channel#isOpen()
     */
    @Override
    public boolean isOpen()
    {
        // True only between reset and the next close or dispose.
        return defaultHandler != null && context != null;
    }

    /**
     * Resets the <code>MashupContentHandlerOnDataSourceContentHandler</code>.
     * 
     * <p>
     * <code>aDelegate</code> is used to process the <code>DataSource</code>s passed into
     * the <code>handle</code> method of the <code>MashupContentHandler</code> instance.
     * </p>
     * <p>
     * <code>aContext</code> is made available to every <code>DataSourceFactory</code>
     * during the lookup operation.
     * </p>
     * 
     * @param aDelegate
     *            May not be <code>null</code>.
     * @param aCtx
     *            May not be <code>null</code>.
     */
    public void reset(DataSourceContentHandler aDelegate, Context aCtx)
    {
        assert aDelegate != null;
        assert aCtx != null;
        // reset requires a cleared instance. Reuse needs close or dispose first.
        assert this.context == null;

        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "reset(aDelegate, aCtx)", new Object[]{aDelegate, aCtx.getClass()});

        // The delegate is wrapped afresh on every reset.
        this.defaultHandler = new DefaultDataSourceContentHandlerImpl(aDelegate);
        this.context = aCtx;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "reset(aDelegate, aCtx)");
    }

    /*
     * @see MashupContentHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "startDocument()");

        try
        {
            defaultHandler.startDocument();
        }
        catch (IOException e)
        {
            throw new IOSAXException(e);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startDocument()");
    }
}
