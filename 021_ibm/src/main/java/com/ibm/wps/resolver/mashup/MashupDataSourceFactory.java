package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.mashup.huffman.HuffmanSitemapDataSource;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * {@link DataSourceFactoryEx} instance capable of producing mashup data sources
 * on the basis of a sitemap.
 * 
 */
public class MashupDataSourceFactory implements DataSourceFactoryEx, Constants, com.ibm.portal.resolver.Constants
{

    /**
     * Private inner class providing the ability to instantiate 
     * {@link PooledMashupCacheableBodyByteDataSource}.
     */
    private final class MultipartCacheableBodyByteDataSourceInstantiator extends InstantiatorAdapter<PooledMashupCacheableBodyByteDataSource>
    {

        /**
         * {@link Dependencies} object used to instantiate the data source.
         */
        private final PooledMashupCacheableBodyByteDataSource.Dependencies params;

        /**
         * Creates a new instance capable to instantiate {@link PooledMashupCacheableBodyByteDataSource} instances of the specified type.
         * All instantiated instances will be configured to use the specified parameters.
         * 
         * @param params {@link Dependencies} object used to instantiate the data source.
         */
        public MultipartCacheableBodyByteDataSourceInstantiator(PooledMashupCacheableBodyByteDataSource.Dependencies params)
        {
            this.params = params;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PooledMashupCacheableBodyByteDataSource newObject() throws IllegalAccessException, InstantiationException,
            ExceptionInInitializerError, SecurityException
        {
            // This runs whenever the pool needs a new object, not when the instantiator is built.
            // It reads the enclosing cacheableBodyByteMashupPool and bCaching fields at that
            // moment. The constructor assigns this pool last among the pools and bCaching after
            // all of them, so creation must not happen before the constructor has finished.
            try
            {
                return new PooledMashupCacheableBodyByteDataSource(cacheableBodyByteMashupPool, bCaching, this.params);
            }
            catch (RuntimeException e)
            {
                // Unchecked exceptions pass through unchanged. Only checked exceptions from the
                // constructor are wrapped, which keeps them within the throws clause of newObject.
                throw e;
            }
            catch (Exception e)
            {
                throw new NlsInstantiationException(PooledMashupCacheableBodyByteDataSource.class, e);
            }
        }

    }

    /**
     * Private inner class providing the ability to instantiate 
     * {@link PooledMashupCacheableBodyCharDataSource}.
     */
    private final class MultipartCacheableBodyCharDataSourceInstantiator extends InstantiatorAdapter<PooledMashupCacheableBodyCharDataSource>
    {

        /**
         * {@link Dependencies} object used to instantiate the data source.
         */
        private final PooledMashupCacheableBodyCharDataSource.Dependencies params;

        /**
         * Creates a new instance capable to instantiate {@link PooledMashupCacheableBodyCharDataSource} instances of the specified type.
         * All instantiated instances will be configured to use the specified parameters.
         * 
         * @param params {@link Dependencies} object used to instantiate the data source.
         */
        public MultipartCacheableBodyCharDataSourceInstantiator(PooledMashupCacheableBodyCharDataSource.Dependencies params)
        {
            this.params = params;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PooledMashupCacheableBodyCharDataSource newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
            SecurityException
        {
            // Reads cacheableBodyCharMashupPool and bCaching from the enclosing instance at call
            // time, following the same rule as the byte instantiator.
            try
            {
                return new PooledMashupCacheableBodyCharDataSource(cacheableBodyCharMashupPool, bCaching, this.params);
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new NlsInstantiationException(PooledMashupCacheableBodyCharDataSource.class, e);
            }
        }

    }

    /**
     * Private inner class providing the ability to instantiate 
     * {@link PooledMashupCacheableBodyDataSource}.
     */
    private final class MultipartCacheableBodyDataSourceInstantiator extends InstantiatorAdapter<PooledMashupCacheableBodyDataSource>
    {

        /**
         * {@link Dependencies} object used to instantiate the data source.
         */
        private final PooledMashupCacheableBodyDataSource.Dependencies params;

        /**
         * Creates a new instance capable to instantiate {@link PooledMashupCacheableBodyDataSource} instances of the specified type.
         * All instantiated instances will be configured to use the specified parameters.
         * 
         * @param params {@link Dependencies} object used to instantiate the data source.
         */
        public MultipartCacheableBodyDataSourceInstantiator(PooledMashupCacheableBodyDataSource.Dependencies params)
        {
            this.params = params;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PooledMashupCacheableBodyDataSource newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
            SecurityException
        {
            // Reads cacheableBodyMashupPool and bCaching from the enclosing instance at call time.
            // Unchecked exceptions are rethrown as they are and checked ones are wrapped.
            try
            {
                return new PooledMashupCacheableBodyDataSource(cacheableBodyMashupPool, bCaching, this.params);
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new NlsInstantiationException(MashupDataSource.class, e);
            }
        }

    }

    /**
     * Private inner class providing the ability to instantiate 
     * {@link PooledMashupCacheableBodyXmlDataSource}.
     */
    private final class MultipartCacheableBodyXmlDataSourceInstantiator extends InstantiatorAdapter<PooledMashupCacheableBodyXmlDataSource>
    {

        /**
         * {@link Dependencies} object used to instantiate the data source.
         */
        private final PooledMashupCacheableBodyXmlDataSource.Dependencies params;

        /**
         * Creates a new instance capable to instantiate {@link PooledMashupCacheableBodyXmlDataSource} instances of the specified type.
         * All instantiated instances will be configured to use the specified parameters.
         * 
         * @param params {@link Dependencies} object used to instantiate the data source.
         */
        public MultipartCacheableBodyXmlDataSourceInstantiator(PooledMashupCacheableBodyXmlDataSource.Dependencies params)
        {
            this.params = params;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PooledMashupCacheableBodyXmlDataSource newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
            SecurityException
        {
            // Reads cacheableBodyXmlMashupPool and bCaching from the enclosing instance at call
            // time. Unchecked exceptions are rethrown as they are and checked ones are wrapped.
            try
            {
                return new PooledMashupCacheableBodyXmlDataSource(cacheableBodyXmlMashupPool, bCaching, this.params);
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new NlsInstantiationException(PooledMashupCacheableBodyXmlDataSource.class, e);
            }
        }

    }

    /**
     * Private inner class providing the ability to instantiate 
     * {@link PooledMashupCacheableDataSource}.
     */
    private final class MultipartCacheableDataSourceInstantiator extends InstantiatorAdapter<PooledMashupCacheableDataSource>
    {

        /**
         * {@link Dependencies} object used to instantiate the data source.
         */
        private final PooledMashupCacheableDataSource.Dependencies params;

        /**
         * Creates a new instance capable to instantiate {@link PooledMashupCacheableDataSource} instances of the specified type.
         * All instantiated instances will be configured to use the specified parameters.
         * 
         * @param params {@link Dependencies} object used to instantiate the data source.
         */
        public MultipartCacheableDataSourceInstantiator(PooledMashupCacheableDataSource.Dependencies params)
        {
            this.params = params;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PooledMashupCacheableDataSource newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
            SecurityException
        {
            // Unlike the body sources, this data source is built without the caching flag. It only
            // needs its own pool and the shared parameters.
            try
            {
                return new PooledMashupCacheableDataSource(cacheableMashupPool, this.params);
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new NlsInstantiationException(MashupDataSource.class, e);
            }
        }

    }

    /**
     * Private inner class providing the ability to instantiate 
     * {@link PooledMashupDataSource}.
     */
    private final class MultipartDataSourceInstantiator extends InstantiatorAdapter<PooledMashupDataSource>
    {

        /**
         * {@link PooledMashupDataSource.Parameters} object used to instantiate the data source.
         */
        private final PooledMashupDataSource.Parameters params;

        /**
         * Creates a new instance capable to instantiate {@link PooledMashupDataSource} instances of the specified type.
         * All instantiated instances will be configured to use the specified parameters.
         * 
         * @param params 
         *     {@link PooledMashupDataSource.Parameters} object used to instantiate the data source.
         */
        public MultipartDataSourceInstantiator(PooledMashupDataSource.Parameters params)
        {
            this.params = params;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PooledMashupDataSource newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            // mashupProcessor is assigned before any pool is created in the constructor, so it is
            // already set even if the pool creates objects early. mashupPool is the first pool
            // assigned.
            try
            {
                return new PooledMashupDataSource(mashupPool, mashupProcessor, this.params);
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new NlsInstantiationException(MashupDataSource.class, e);
            }
        }

    }

    /**
     * Name of the class to be included in log entries.
     */
    private static final String LOG_CLASS = MashupDataSourceFactory.class.getName();

    /**
     * Log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger to be used for tracing execution.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The {@link DataSourceFactoryEx} instance's copyright statement.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * {@link DataSourceFactoryEx} used to retrieve data w/o caching.
     */
    private final DataSourceFactoryEx uncachedDataSourceFactory;
    
    /**
     * {@link DataSourceFactoryEx} used to retrieve data with caching.
     */
    private final DataSourceFactoryEx cachedDataSourceFactory;
    
    /**
     * {@link ObjectPool} of {@link MashupCacheableDataSource} instances.
     */
    private final ObjectPool<PooledMashupCacheableDataSource> cacheableMashupPool;
    
    /**
     * {@link ObjectPool} of {@link MashupCacheableBodyDataSource} instances.
     */
    private final ObjectPool<PooledMashupCacheableBodyDataSource> cacheableBodyMashupPool;
    
    /**
     * {@link ObjectPool} of {@link MashupCacheableBodyCharDataSource} instances.
     */
    private final ObjectPool<PooledMashupCacheableBodyCharDataSource> cacheableBodyCharMashupPool;
    
    /**
     * {@link ObjectPool} of {@link MashupCacheableBodyXmlDataSource} instances.
     */
    private final ObjectPool<PooledMashupCacheableBodyXmlDataSource> cacheableBodyXmlMashupPool;
    
    /**
     * {@link ObjectPool} of {@link MashupCacheableBodyByteDataSource} instances.
     */
    private final ObjectPool<PooledMashupCacheableBodyByteDataSource> cacheableBodyByteMashupPool;
    
    /**
     * {@link Parameters} object used to instantiate the data source objects.
     */
    private final Parameters dependencies;
    
    /**
     * {@link ObjectPool} of {@link MashupDataSource} instances.
     */
    private final ObjectPool<PooledMashupDataSource> mashupPool;
    
    /**
     * {@link MashupProcessor} instance used to transform the mashup's sitemap.
     */
    private final MashupProcessor mashupProcessor;
    
    /**
     * {@link DataSourceConverter} instance used to read XML mashup sitemaps.
     */
    private final DataSourceConverter dataSourceConverter;
    
    /**
     * Boolean object that indicates whether the content caching is allowed.
     * Could be null.
     */
    private final Boolean bCaching;
    
    /**
     * Name of the configuration parameter indicating whether the content
     * caching is allowed or not.
     */
    public static final String KEY_CACHING = MashupDataSourceFactory.class.getName() + 
        ".caching";

    /**
     * Content type used when no MIME type has been specified in the parameters.
     */
    private static final ContentType UNKNOWN_CONTENT_TYPE = null;

    /**
     * Default expiration period for the mashup.
     */
    private static final long DEFAULT_EXPIRY = 7 * 24 * 3600 * 1000; 

    /**
     * Default HTTP status code returned.
     */
    private static final int DEFAULT_STATUS_CODE = 200;
	
    /**
     * Creates the relevant instances of the dependencies interface and delegates the construction.
     * 
     * @param dependencies
     *            Dependencies of the resolver.
     */
    public MashupDataSourceFactory(final ContentOperationsRegistryDependencies dependencies)
    {
        this(new MashupDataSourceFactoryParameters(dependencies));
    }
    
    /**
     * Creates a new instance responsible for creating data sources using the specified parameters for delegation.
     * 
     * @param aParams 
     *  Parameters for delegation.
     */
    public MashupDataSourceFactory(Parameters aParams)
    {
        super();
        // Checked only when assertions are enabled. Otherwise a null aParams fails with a
        // NullPointerException on the next call to it.
        assert aParams != null;
        boolean bTracing = LOGGER.isLoggable(LOG_LEVEL);
        if (bTracing) LOGGER.entering(LOG_CLASS, "MashupDataSourceFactory(aParams)", 
                new Object[]{ aParams });
        // Used to retrieve data from incoming URIs
        this.uncachedDataSourceFactory = aParams.getDataSourceFactory(Boolean.FALSE);
        this.cachedDataSourceFactory = aParams.getDataSourceFactory(Boolean.TRUE);
        // Used to assemble the pieces into a single mashup body
        this.mashupProcessor = aParams.getMashupProcessor();
        // Used to convert incoming data source into XML
        this.dataSourceConverter = aParams.getDataSourceConverter();
        // The same object serves as the Parameters view and as every Dependencies view handed to
        // the data sources and content handlers.
        this.dependencies = aParams;
        // Creates all of the object pools
        ObjectPoolFactory objectPoolFactory = aParams.getObjectPoolFactory();
        // Every pool gets its own instantiator, but all of them share the same aParams. This works
        // because Parameters extends each pooled type's Dependencies interface. Pools are created
        // before bCaching is read, so anything instantiated during this step sees bCaching as
        // null.
        this.mashupPool = objectPoolFactory.newPool(new MultipartDataSourceInstantiator(aParams));
        this.cacheableMashupPool = objectPoolFactory.newPool(new MultipartCacheableDataSourceInstantiator(aParams));
        this.cacheableBodyMashupPool = objectPoolFactory.newPool(new MultipartCacheableBodyDataSourceInstantiator(aParams));
        this.cacheableBodyCharMashupPool = objectPoolFactory.newPool(new MultipartCacheableBodyCharDataSourceInstantiator(aParams));
        this.cacheableBodyXmlMashupPool = objectPoolFactory.newPool(new MultipartCacheableBodyXmlDataSourceInstantiator(aParams));
        this.cacheableBodyByteMashupPool = objectPoolFactory.newPool(new MultipartCacheableBodyByteDataSourceInstantiator(aParams));
        // Reading a caching parameter
        this.bCaching = aParams.getConfigService().getParameters().getBoolean(KEY_CACHING);
        // bCaching may be null when the configuration does not contain KEY_CACHING. It is passed
        // on as it is to the pooled body sources and content handlers.
        if (bTracing) LOGGER.exiting(LOG_CLASS, "MashupDataSourceFactory(aParams)", 
                this.bCaching);
    }

    /**
     * Parses a given parameter map to retrieve the MIME type of the content that
     * shall be represented by the data source created.
     * 
     * @param aParams
     *         Parameter map used to retrieve the MIME-type.
     * 
     * @return
     * {@link ContentType} referencing the content object to be represented by 
     * the data source if the corresponding parameter is found; {@link #UNKNOWN_CONTENT_TYPE} otherwise.
     * 
     * @throws ParseException
     *         If the parameter contains a MIME-type which cannot be parsed.
     */
    protected ContentType getContentType(Map<String, String[]> aParams)
    		throws ParseException
    {
    	// A missing or empty mime-type yields null (UNKNOWN_CONTENT_TYPE). A non-empty but
    	// malformed value throws ParseException from the ContentType constructor instead of
    	// returning null.
    	String mimeType = MapHelper.getParameter("mime-type", aParams);
    	if (StringUtils.isStringNonEmpty(mimeType))
    		return new ContentType(mimeType);
    	else
    		return UNKNOWN_CONTENT_TYPE;
    }

    /**
     * Returns the data source factory instance to be used by the data source to retrieve data 
     * from the path specified by the URI, mode and parameters.
     * 
     * @param aUri
     * URI referencing the data to be accessed by the data source.
     * @param aMode
     * Mode in which the data source will be used.
     * @param aParams
     * Additional parameters for the data source specification.
     * 
     * @return 
     * {@link DataSourceFactoryEx} instance to be used to retrieve data from the specified URI.
     */
    private final DataSourceFactoryEx getDataSourceFactory(URI aUri, String aMode, Map<String, String[]> aParams)
    {
		String pragma = MapHelper.getParameter("pragma", aParams);
		if ("cache".equals(pragma))
			return this.cachedDataSourceFactory;
		else
			return this.uncachedDataSourceFactory;
    }
    
    /**
     * Creates the appropriate {@link MashupContentHandler} wrapper
     * depending on a given mode.
     * 
     * @param aHandler
     *         Initial handler to be wrapped.
     * @param aMode
     *         Mode to be used to identify the purpose for the handler.
     * 
     * @return
     *         Always returns a handler. If a corresponding wrapper is found 
     *         it will be instantiated around a given handler. Otherwise 
     *         a given handler will not be wrapped.
     */
    protected MashupContentHandler getMashupContentHandler(MashupContentHandler aHandler,
    													   String aMode)
    {
    	// Only an exact, case-sensitive "lookup" gets the lookup wrapper. Every other mode,
    	// including null, returns the handler unchanged.
    	if (isLookup(aMode))
    		return new LookupMashupContentHandler(aHandler);
    	else
    		return aHandler;
    }

    /**
     * Checks if a given content type represents a binary content.
     * 
     * @param aContentType
     *         Content type to be checked.
     * 
     * @return
     *         {@code true} if a given content type identifies a binary content.
     *         {@code false} if a given content type doesn't identify a binary content.
     */
    protected boolean isBinary(ContentType aContentType)
    {
    	// A null type is treated as not binary before ResolverUtil is consulted, so content
    	// without a mime-type never takes the binary branch.
    	boolean bBinary = aContentType != null && ResolverUtil.isBinary(aContentType);
    	return bBinary;
    }

    /**
     * Checks if mashup content can be cached.
     * 
     * <strong>
     * This implementation always returns {@code true} but sub-classes may override this!
     * </strong>.
     * 
     * @param aUri
     *         URI referencing the requested mashup.
     * @param aMode
     *         Current mode of the data source.
     * @param aParams
     *         Parameters specified by the user or by the container.
     * @param aContext 
     *         Current context.
     *         
     * @return
     *         {@code true} if the mashup can be cached;
     *         {@code false} otherwise.
     * 
     */
    protected boolean isCacheable(URI aUri, String aMode, Map<String, String[]> aParams,
    							  Context aContext)
    {
    	// Together with isSequential, this default sends every non-lookup request to
    	// newCacheableBodyMultipartDataSource. The uncacheable path is only reached when a
    	// subclass returns false here.
    	return true;
    }
    
    /**
     * Checks if a given content type represents a JSON content.
     * 
     * @param aContentType
     *         Content type to be checked.
     * 
     * @return
     *         {@code true} if a given content type identifies a JSON content.
     *         {@code false} if a given content type doesn't identify a JSON content.
     */
    protected boolean isJson(ContentType aContentType)
    {
    	// A null type is treated as not JSON before ResolverUtil is consulted.
    	boolean bJson = aContentType != null && ResolverUtil.isJson(aContentType);
    	return bJson;
    }

    /**
     * Checks if a given mode represents lookup.
     * 
     * @param aMode
     *         Mode to be checked.
     * 
     * @return
     *         {@code true} if lookup is requested.
     *         {@code false} if lookup is not requested.
     */
    protected final boolean isLookup(String aMode)
    {
    	// The comparison is constant-first, so a null mode gives false instead of throwing.
    	return "lookup".equals(aMode);
    }
    
    /**
     * Checks if the mashup content can be retrieved by several sequential
     * read requests.
     * 
     * <strong>
     * This implementation always returns {@code true} but sub-classes may override this!
     * </strong>. 
     * 
     * @param aUri
     *         URI referencing the requested mashup.
     * @param aMode
     *         Current mode of the data source.
     * @param aParams
     *         Parameters specified by the user or by the container.
     * @param aContext 
     *         Current context.
     *         
     * @return
     *         {@code true} if the mashup can be retrieved 
     *         by several sequential read requests;
     *         {@code false} otherwise.
     *         Note, however, that {@code false} has no impact if the mashup
     *         isn't cacheable.
     * 
     * @see #isCacheable(URI, String, Map, Context)
     */
    protected boolean isSequential(URI aUri, String aMode, Map<String, String[]> aParams,
    							   Context aContext)
    {
    	// This is only consulted when isCacheable returns true. Returning false selects the
    	// header-only newCacheableMultipartDataSource.
    	return true;
    }
    
    /**
     * Checks if a given content type represents a plain text content.
     * 
     * @param aContentType
     *         Content type to be checked.
     * 
     * @return
     *         {@code true} if a given content type identifies a plain text content.
     *         {@code false} if a given content type doesn't identify a plain text content.
     */
    protected boolean isText(ContentType aContentType)
    {
    	// A null type is treated as not text before ResolverUtil is consulted.
    	boolean bText = aContentType != null && ResolverUtil.isText(aContentType);
    	return bText;
    }

    /**
     * Checks if a given content type represents an XML content.
     * 
     * @param aContentType
     *         Content type to be checked.
     * 
     * @return
     *         {@code true} if a given content type identifies an XML content.
     *         {@code false} if a given content type doesn't identify an XML content.
     */
    protected boolean isXML(ContentType aContentType)
    {
    	// A null type is treated as not XML before ResolverUtil is consulted.
    	boolean bXml = aContentType != null && ResolverUtil.isXML(aContentType);
    	return bXml;
    }

    /**
     * Creates a sequential mashup data source for a given mashup sitemap.
     * 
     * @param aUri 
     *         URI identifying the data source to be created.
     * @param aMode 
     *         Current mode of the data source.
     * @param aParams 
     *         Parameters that have been specified by the user or 
     *         container.
     * @param aContext 
     *         Context for the current data source.
     *         
     * @return 
     *         Retrieved and assembled sequential mashup data source.
     *         
     * @throws IOException
     *         The mashup site map could not be read.
     * @throws ObjectInstantiationException
     *         An object needed to assemble a mashup could not be instantiated.
     * @throws TransformerException
     *         If the transformation could not be processed.
     * @throws SAXException
     *         The body couldn't be retrieved due to an invalid XML content.
     * @throws StateException
     *         If the state could not be accessed.
     * @throws ParseException
     *         If a content type parameter could not be parsed.
     */
    protected DataSource newCacheableBodyMultipartDataSource(URI aUri, String aMode,
    												    Map<String, String[]> aParams,
													    Context aContext)
		throws IOException, ObjectInstantiationException, TransformerException, SAXException,
			   	StateException, ParseException
	{
    	DataSource			dataSource;
        boolean 			bTracing = LOGGER.isLoggable(LOG_LEVEL);
		ContentType			contentType;
		if (bTracing) 
			LOGGER.entering(LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", 
					new Object[]{ aUri, aMode, toString(aParams), toString(aContext) });
		
		// Retrieves the content type for the temporarily stored body
		contentType = getContentType(aParams);
		if (bTracing) 
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", 
					"Decoded content type [{0}] from the parameters [{1}].", 
					 new Object[]{toString(contentType), toString(aParams)});

		AbstractMashupCacheableBodyDataSource	source;

		// Creates the proper data source to represent the body of the response
		if (isXML(contentType))
		{
			if (bTracing) 
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", 
						"Generating an XML mashup ..."); 
	        // Acquires an XML layer on top of the specified state data source
			MashupCacheableBodyXmlDataSource xmlSource = (MashupCacheableBodyXmlDataSource) cacheableBodyXmlMashupPool.get();
	        // The XML and text sources receive the parameters and content type. The binary and
	        // generic sources below are reset with the context only.
	        xmlSource.reset(aParams, contentType, aContext);
	        source = xmlSource;
	        dataSource = xmlSource;
		}
		else if (isText(contentType))
		{
			if (bTracing) 
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", 
						"Generating a text mashup ..."); 
	        // Acquires a text layer on top of the specified state data source
			MashupCacheableBodyCharDataSource charSource = (MashupCacheableBodyCharDataSource) cacheableBodyCharMashupPool.get();
	        charSource.reset(aParams, contentType, aContext);
	        source = charSource;
	        dataSource = charSource;
		}
		else if (isBinary(contentType))
		{
			if (bTracing) 
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", 
						"Generating a binary mashup ..."); 
	        // Acquires a binary layer on top of the specified state data source
			MashupCacheableBodyByteDataSource byteSource = (MashupCacheableBodyByteDataSource) cacheableBodyByteMashupPool.get();
	        byteSource.reset(aContext);
	        source = byteSource;
	        dataSource = byteSource;
		}
		else
		{
			if (bTracing) 
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", 
						"Generating a multipart mashup ..."); 
	        // Acquires a generic layer on top of the specified state data source
			MashupCacheableBodyDataSource bodySource = (MashupCacheableBodyDataSource) cacheableBodyMashupPool.get();
	        bodySource.reset(aContext);
	        source = bodySource;
	        dataSource = bodySource;
		}
        // The body source is passed directly as the MashupContentHandler through the four-argument
        // overload. No lookup wrapper is applied and aMode is not consulted on this path.
        transform(source, aUri, aParams, aContext);

        if (bTracing) 
        	LOGGER.exiting(LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", 
        			dataSource.getClass());
		return dataSource;
	}
    
    /**
     * Creates a multipart mashup data source for a given mashup sitemap.
     * 
     * @param aUri 
     *         URI identifying the data source to be created.
     * @param aMode 
     *         Current mode of the data source.
     * @param aParams 
     *         Parameters that have been specified by the user or 
     *         container.
     * @param aContext 
     *         Context for the current data source.
     *         
     * @return 
     *         Retrieved and assembled multipart mashup data source.
     *         
     * @throws IOException
     *         The mashup site map could not be read.
     * @throws ObjectInstantiationException
     *         An object needed to assemble a mashup could not be instantiated.
     * @throws TransformerException
     *         If the transformation could not be processed.
     * @throws SAXException
     *         The body couldn't be retrieved due to an invalid XML content.
     */
    protected DataSource newCacheableMultipartDataSource(URI aUri, String aMode,
    												    Map<String, String[]> aParams,
													    Context aContext)
		throws IOException, ObjectInstantiationException, TransformerException, SAXException
	{
        boolean 				bTracing = LOGGER.isLoggable(LOG_LEVEL);
		if (bTracing) LOGGER.entering(LOG_CLASS, "newCacheableMultipartDataSource(uri, mode, params, ctx)", 
				new Object[]{ aUri, aMode, MapHelper.toString(aParams), toString(aContext) });
        // Reads the sitemap
        XmlDataSource 			sitemapDataSource = newSitemapXmlDataSource(aUri, aParams, aContext);
        try
        {
            // Used to temporarily store the header
            MashupCacheableDataSource 					source;

            if (bTracing) 
            	LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableMultipartDataSource(uri, mode, params, ctx)", 
            			"Using sitemap data source [{0}].", sitemapDataSource); 
            // Used to acquire an empty data source     
            source = (MashupCacheableDataSource) cacheableMashupPool.get();
            {
                // Used to assemble the mashup
                MashupContentHandlerOnDataSourceContentHandler	contentHandler = 
                	new MashupContentHandlerOnDataSourceContentHandler(this.bCaching, dependencies); 
                try
                {
                    // Sets up the content handler
                    contentHandler.reset(source, aContext);
                    {
                        // Used to assemble the mashup
                        DisposableTransformer               transformer;
                        
                        // The transformer is created outside its own try block, so dispose is only
                        // ever called on a transformer that actually exists. Cleanup runs in
                        // reverse order of acquisition: transformer, then content handler, then
                        // sitemap.
                        transformer = mashupProcessor.newDisposableTransformer();
                        try
                        {
                            if (bTracing) 
                            	LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableMultipartDataSource(uri, mode, params, ctx)", 
                            			"Assembling sitemap headers."); 
                            // Assembles the mashup, retrieving only the headers
                            transformer.transform(sitemapDataSource.getSource(), mashupProcessor.newResult(contentHandler));
                        }
                        finally
                        {
                            // Cleanup
                            transformer.dispose();
                        }
                    }
                }
                finally
                {
                    // The handler is disposed even when the transform fails. The pooled source it
                    // filled is kept and returned.
                    contentHandler.dispose();
                }
            }

            if (bTracing) 
            	LOGGER.exiting(LOG_CLASS, "newCacheableMultipartDataSource(uri, mode, params, ctx)", 
            			source.getClass());
            // The sitemap is disposed in the finally block after this value is computed. The
            // returned source must therefore not depend on the sitemap remaining open.
            return source;
        }
        finally
        {
            // Cleanup
            sitemapDataSource.dispose();
        }
	}
    
    /**
     * Creates a multipart mashup data source for a given mashup sitemap 
     * which can be used to retrieve attributes and headers for the specified sitemap.
     * 
     * @param aUri 
     *         URI identifying the data source to be created.
     * @param aMode 
     *         Current mode of the data source.
     * @param aParams 
     *         Parameters that have been specified by the user or 
     *         container.
     * @param aContext 
     *         Context for the current data source.
     *         
     * @return 
     *         Retrieved and assembled multipart mashup data source.
     *         
     * @throws IOException
     *         The mashup site map could not be read.
     * @throws TransformerException
     *         If the transformation could not be processed.
     * @throws SAXException
     *         The body couldn't be retrieved due to an invalid XML content.
     */
    protected DataSource newLookupMultipartDataSource(URI aUri, String aMode,
    												    Map<String, String[]> aParams,
													    Context aContext)
		throws IOException, TransformerException, SAXException
	{
        // Unlike the other paths, this path creates a fresh MashupCacheableHeadersDataSource
        // instead of taking one from a pool. It passes aMode through so that in lookup mode the
        // handler is wrapped by getMashupContentHandler.
        boolean 				bTracing = LOGGER.isLoggable(LOG_LEVEL);
		if (bTracing) 
			LOGGER.entering(LOG_CLASS, "newLookupMultipartDataSource(uri, mode, params, ctx)", 
					new Object[]{ aUri, aMode, toString(aParams), toString(aContext) });
		
		// Creates an empty and uninitialized instance to be returned at the end
		MashupCacheableHeadersDataSource 		source = new MashupCacheableHeadersDataSource(dependencies);
		// Sets up the parameters
		source.setParameters(aParams);
		// Assembles the mashup corresponding to the specified sitemap,
		// reading states of all underlying URIs
        transform(source, aUri, aMode, aParams, aContext);

        if (bTracing) LOGGER.exiting(LOG_CLASS, "newLookupMultipartDataSource(uri, mode, params, ctx)", 
        		toString((DataSource) source));

		return source;
	}
    
    /**
     * Returns a new instance of the {@link DataSource} responsible for producing the contents of a dynamic mashup
     * specified using a Huffman sitemap and its state.
     * <p>
     * This instance is newly created and initialized to represent the result of the
     * mashup using the specified mashup sitemap URI.
     * </p>
     * 
     * @param aUri
     *            URI referencing the Huffman sitemap whose state of components shall be represented by this source.
     * @return Newly created {@link DataSource}.
     * @throws SAXException
     *             SAX error.
     * @throws IOException
     *             Failed to set up the source.
     */
    protected DataSource newMashupHuffmanSitemapUriDataSource(URI aUri) throws SAXException, IOException
    {
        boolean bTracing = LOGGER.isLoggable(LOG_LEVEL);

        if (bTracing) LOGGER.entering(LOG_CLASS, "newMashupHuffmanSitemapUriDataSource(uri)", new Object[]{aUri});

        // DEFAULT_EXPIRY is 7 * 24 * 3600 * 1000 = 604,800,000, which is seven days when read as
        // milliseconds. The product is computed in int arithmetic and fits below Integer.MAX_VALUE
        // before being widened to long. The source is created fresh and is not pooled.
        DataSource dataSource = new HuffmanSitemapDataSource(DEFAULT_EXPIRY, dependencies);
        ((HuffmanSitemapDataSource) dataSource).reset(aUri);

        if (bTracing) LOGGER.exiting(LOG_CLASS, "newMashupHuffmanSitemapUriDataSource(uri)", dataSource);

        return dataSource;
    }	
    
    /**
     * Returns a new instance of the {@link DataSource} responsible for producing the contents of a dynamic mashup
     * specified using a Sitemap and its state.
     * <p>
     * This instance is newly created and initialized to represent the result of the
     * mashup using the specified mashup sitemap URI.
     * </p>
     * 
     * @param aUri
     *            URI referencing the sitemap whose state of components shall be represented by this source.
     * @return Newly created {@link DataSource}.
     * @throws SAXException
     *             SAX error.
     * @throws IOException
     *             Failed to set up the source.
     */
    protected DataSource newMashupSitemapUriDataSource(URI aUri) throws SAXException, IOException
    {
        boolean bTracing = LOGGER.isLoggable(LOG_LEVEL);

        if (bTracing) LOGGER.entering(LOG_CLASS, "newMashupSitemapUriDataSource(uri)", new Object[]{aUri});

        // The source is created fresh and not pooled, and it uses the same DEFAULT_EXPIRY as the
        // Huffman sitemap source.
        DataSource dataSource = new MashupSitemapUriDataSource(DEFAULT_EXPIRY, dependencies);
        ((MashupSitemapUriDataSource) dataSource).reset(aUri);

        if (bTracing) LOGGER.exiting(LOG_CLASS, "newMashupSitemapUriDataSource(uri)", dataSource);

        return dataSource;
    }

    /**
     * Returns a new instance of the {@link DataSource} responsible for producing headers of a dynamic mashup
     * specified using a Sitemap and its state.
     * <p>
     * This instance is newly created and initialized to represent the result of the
     * mashup using the specified mashup sitemap URI.
     * </p>
     * 
     * @param aUri
     *            URI referencing the sitemap whose state of components shall be represented by this source.
     * @return Newly created {@link DataSource}.
     * @throws IOException
     *             Failed to set up the source.
     */
    protected DataSource newMashupSitemapUriLookupDataSource(URI aUri) throws IOException
    {
        boolean bTracing = LOGGER.isLoggable(LOG_LEVEL);

        if (bTracing) LOGGER.entering(LOG_CLASS, "newMashupSitemapUriLookupDataSource(uri)", new Object[]{aUri});

        // Creates a headers-only counterpart, also fresh and not pooled, with the same expiry.
        DataSource dataSource = new MashupSitemapUriHeadersDataSource(DEFAULT_EXPIRY, dependencies);
        ((MashupSitemapUriHeadersDataSource) dataSource).reset(aUri);

        if (bTracing) LOGGER.exiting(LOG_CLASS, "newMashupSitemapUriLookupDataSource(uri)", dataSource);

        return dataSource;
    }

    /**
     * Retrieves a data source for a given mashup sitemap. The sitemap will be 
     * loaded regardless of the current mode.
     * 
     * @param aUri
     *		  URI referencing the mashup descriptor data to be read.
     * @param aParams
     * 		  Parameters to be used to resolve the URI.
     * @param aCtx
     * 		  Context used to resolve the URI.
     *
     * @return
     * 		  Data source referencing the XML content representing the mashup sitemap.
     * 
     * @throws IOException
     * 		  Couldn't retrieve the mashup sitemap.
     */
    protected XmlDataSource newSitemapXmlDataSource(URI aUri, Map<String, String[]> aParams,
    											 Context aCtx)
    		throws IOException
    {
        assert aUri != null;
        assert aCtx != null;
        XmlDataSource 			result;
        DataSourceFactoryEx		factory;

        boolean 				bTracing = LOGGER.isLoggable(LOG_LEVEL);
		if (bTracing) LOGGER.entering(LOG_CLASS, "newXmlDataSource(uri, mode, params, ctx)",
				new Object[]{ aUri, toString(aParams), toString(aCtx) });
        factory = getDataSourceFactory(aUri, "download", aParams);
        assert factory != null;
    	DataSource dataSource = factory.newSource(aUri, "download", aParams, aCtx);
        // The raw data source from the factory is converted to an XmlDataSource so the transformer
        // can read the sitemap as XML. The asserts around it are checked only when assertions are
        // enabled.
        result = dataSourceConverter.convert(XmlDataSource.class, dataSource);
        assert result != null;
        if (bTracing) LOGGER.exiting(LOG_CLASS, "newXmlDataSource(uri, mode, params, ctx)",
        		toString(result));
        return result;
    	
    }

    /**
     * {@inheritDoc}
     * 
     * The implementation of this method delegates to implementations of the 
     * following methods, depending on the mode, on whether the current data source is 
     * cacheable and on whether it can be read sequentially:
     * <div>
     * <ul>
     * <li>in lookup mode, use {@link #newLookupMultipartDataSource(URI, String, Map, Context)};</li>
     * <li>if cacheable and not sequential, use {@link #newCacheableMultipartDataSource(URI, String, Map, Context)};</li>
     * <li>if cacheable and sequential, use {@link #newCacheableBodyMultipartDataSource(URI, String, Map, Context)};</li>
     * <li>otherwise, use {@link #newUncacheableMultipartDataSource(URI, String, Map, Context)}.</li>
     * </ul>
     * </div>
     * 
     */
    @Override
	public DataSource newSource(URI aUri, String aMode, Map<String, String[]> aParams, 
			Context aContext)
		throws IOException
	{
        try
        {
        	
            boolean bTracing = LOGGER.isLoggable(LOG_LEVEL);
			if (bTracing) LOGGER.entering(LOG_CLASS, "newSource(uri, mode, params, ctx)",
					new Object[]{ aUri, aMode, toString(aParams), toString(aContext) });
            DataSource		source;
            // Lookup mode is tested first, so isCacheable and isSequential are never consulted for
            // lookup requests. With the default overrides both return true, so any other mode ends
            // up in newCacheableBodyMultipartDataSource.
            if (isLookup(aMode))
            	source = newLookupMultipartDataSource(aUri, aMode, aParams, aContext);
            else if (isCacheable(aUri, aMode, aParams, aContext))
            	if (isSequential(aUri, aMode, aParams, aContext))
            		source = newCacheableBodyMultipartDataSource(aUri, aMode, aParams, aContext);
            	else
            		source = newCacheableMultipartDataSource(aUri, aMode, aParams, aContext);
            else
            	source = newUncacheableMultipartDataSource(aUri, aMode, aParams, aContext);
            if (bTracing) LOGGER.exiting(LOG_CLASS, "newSource(uri, mode, params, ctx)");
            return source;
        }
        catch(IOException e)
        {
        	// IOException must be caught before Exception so that it propagates unwrapped rather
        	// than being double-wrapped.
        	throw e;
        }
        catch (RuntimeException _e)
        {
            throw _e;
        }
        catch (Exception _e)
        {
            // Checked failures such as ObjectInstantiationException, TransformerException,
            // SAXException, StateException and ParseException are wrapped here. This lets the
            // method keep the IOException-only signature of DataSourceFactoryEx.
            throw new LocalizedIOException(_e);
        }
    
		
	}
    
    /**
     * Retrieves a data source for a given mashup sitemap.
     * 
     * @param aUri 
     * 		  URI identifying the data source to be created.
     * @param aMode 
     * 		  Current mode of the data source.
     * @param aParams 
     *        Parameters that have been specified by the user or 
     *        container.
     * @param aContext 
     * 		  Context for the current data source.
     * 
     * @return
     *        Uncacheable data source instance.
     * 
     * @throws IOException 
     * 		  The mashup site map could not be read.
     * @throws ObjectInstantiationException 
     * 		  An object needed to assemble a mashup could not be instantiated.
     * @throws StateManagerException
     * 		  If the state manager fails.
     */
    protected DataSource newUncacheableMultipartDataSource(URI aUri, String aMode,
    													   Map<String, String[]> aParams,
    													   Context aContext)
    		throws IOException, ObjectInstantiationException, StateManagerException
    {
        boolean 				bTracing = LOGGER.isLoggable(LOG_LEVEL);
		
        if (bTracing) LOGGER.entering(LOG_CLASS, "newUncacheableMultipartDataSource(uri, mode, params, ctx)", 
        		new Object[]{ aUri, aMode, toString(aParams), toString(aContext) });

        MashupDataSource				source;

        // Creates the destination source ...
        source = (MashupDataSource) mashupPool.get();
        // Replies with status 200. The sitemap data source is handed to the pooled source and,
        // unlike the cacheable paths, is not disposed in this method.
        source.reset(DEFAULT_STATUS_CODE, newSitemapXmlDataSource(aUri, aParams, aContext),
        		aContext);

        if (bTracing) LOGGER.exiting(LOG_CLASS, "newUncacheableMultipartDataSource(uri, mode, params, ctx)",
        		source.getClass());
        return source;
    }
    
	/**
     * Converts the specified object to a string.
     * 
     * @param aContentType
     *         Content type to be converted.
     * 
     * @return
     *        A string representing the given content type.
     */
    protected String toString(ContentType aContentType)
    {
    	// Null-safe because getContentType returns null when no mime-type is given, and this value
    	// is logged during tracing.
    	return aContentType != null? aContentType.toString() : null;
    }

    /**
     * Converts the specified object to a string.
     * 
     * @param aContext
     *         Context to be converted.
     * 
     * @return
     *        A string representing the given context.
     */
    protected String toString(Context aContext)
    {
    	return Helper.toString(aContext);
    }

    /**
     * Converts the specified object to a string.
     * 
     * @param aDataSource
     *         Data source to be converted.
     * 
     * @return
     *        A string representing the given data source.
     */
    protected String toString(DataSource aDataSource)
    {
    	return Helper.toString(aDataSource);
    }
    
    /**
     * Converts a {@link DataSourceContentHandler} to a string.
     * 
     * @param aDataSourceContentHandler
     *         {@link DataSourceContentHandler} to be converted.
     * 
     * @return
     *        A string representing the given {@link DataSourceContentHandler}.
     */
    protected String toString(DataSourceContentHandler aDataSourceContentHandler)
    {
    	return Helper.toString(aDataSourceContentHandler);
    }

    /**
     * Converts a given parameter map to a string.
     * 
     * @param aParams
     *         Parameter map to be converted.
     * 
     * @return
     *         String representing a given parameter map.
     */
    protected String toString(Map<String, String[]> aParams)
    {
    	return StringUtils.printMap(aParams);
    }
    
    /**
     * Converts the specified object to a string.
     * 
     * @param aContentHandler
     *         Content handler to be converted.
     * 
     * @return
     *        A string representing the given content handler.
     */
    protected String toString(MashupContentHandler aContentHandler)
    {
    	return Helper.toString(aContentHandler);
    }
    
    /**
     * Assembles the mashup data type from various sources, using the
     * specified sitemap, parameters and context resolve an URI, then delegating
     * on an overload of {@link #transform(MashupContentHandler, URI, Map, Context)}.
     *
     * @param aDestination
     * 		  {@link DataSourceContentHandler} to be filled with the content
     * 		  of the body.
     * @param aUri
     *        URI identifying the sitemap to be followed for accessing sources.
     * @param aMode
     *        Mode used to access data.
     * @param aParams
     *        Parameter set used to instantiate the mashup.
     * @param aContext
     *        Context to be used to instantiate the mashup.
     * 
     * @throws IOException
     * 		  Couldn't assemble the body 
     * @throws TransformerException
     * 		  If the transformation failed.
     * @throws SAXException
     * 		  The body couldn't be retrieved due to an invalid XML content.
     */
    protected void transform(DataSourceContentHandler aDestination,
    						 URI aUri, String aMode, 
    						 Map<String, String[]> aParams,
    						 Context aContext)
    	throws IOException, TransformerException, SAXException
	{
        boolean 				bTracing = LOGGER.isLoggable(LOG_LEVEL);
		
		if (bTracing)
			LOGGER.entering(LOG_CLASS, "transform(aHandler, aUri, aMode, aParams, aCtx)",
					new Object[]{ toString(aDestination), aUri, toString(aParams), toString(aContext) });
		// A new handler is created for each call and disposed in the finally block. aDestination
		// is only reset into it and is never disposed here.
		MashupContentHandlerOnDataSourceContentHandler contentHandler = 
			new MashupContentHandlerOnDataSourceContentHandler(this.bCaching, dependencies); 
		try
		{
			contentHandler.reset(aDestination, aContext);
			// The mode decides the wrapping. "lookup" adds a LookupMashupContentHandler, and every
			// other mode uses the plain handler.
			transform(getMashupContentHandler(contentHandler, aMode),aUri, aParams, aContext);
		}
		finally
		{
			contentHandler.dispose();
		}
		if (bTracing) LOGGER.exiting(LOG_CLASS, "transform(aHandler, aUri, aMode, aParams, aCtx)");
	}

    /**
     * Fills the specified destination with content assembled from various sources, 
     * using the specified sitemap, parameters and context.
     *
     * @param aDestination
     * 		  {@link MashupContentHandler} to be filled with the content
     * 		  of the body.
     * @param aUri
     *        URI referencing the sitemap to be followed for accessing sources.
     * @param aParams
     *        Parameter set used to instantiate the mashup.
     * @param aContext
     *        Context to be used to instantiate the mashup.
     *        
     * @throws IOException
     * 		  Couldn't assemble the body 
     * @throws TransformerException
     * 		  If the transformation failed.
     * @throws SAXException
     * 		  The body couldn't be retrieved due to an invalid XML content.
     */
    protected void transform(MashupContentHandler aDestination, 
    						 URI aUri, 
    						 Map<String, String[]> aParams, 
							 Context aContext)
    	throws IOException, TransformerException, SAXException
	{
        boolean 				bTracing = LOGGER.isLoggable(LOG_LEVEL);
		
		if (bTracing)
			LOGGER.entering(LOG_CLASS, "transform(aHandler, aUri, aParams, aCtx)",
					new Object[]{ toString(aDestination), aUri, toString(aParams), toString(aContext) });
        // Reads the sitemap
        XmlDataSource	dataSource = newSitemapXmlDataSource(aUri, aParams, aContext);
        try
        {
        	if (bTracing)
        		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "transform(aHandler, aUri, aParams, aCtx)",
        				"Using sitemap data source [{0}].", toString(dataSource));

        	// Used to assemble the mashup
            DisposableTransformer transformer = mashupProcessor.newDisposableTransformer();
            // The transformer is disposed before the sitemap data source that feeds it, keeping
            // cleanup in reverse order of acquisition.
            try
            {
                if (bTracing) 
                	LOGGER.logp(LOG_LEVEL, LOG_CLASS, "transform(aHandler, aUri, aParams, aCtx)",
                			"Assembling sitemap headers."); 
                // Assembles the mashup, retrieving only the headers
                transformer.transform(dataSource.getSource(), mashupProcessor.newResult(aDestination));
            }
            finally
            {
                // Cleanup
                transformer.dispose();
            }
        }
        finally
        {
            // Cleanup
            dataSource.dispose();
        }
        if (bTracing) LOGGER.exiting(LOG_CLASS, "transform(aHandler, aUri, aParams, aCtx)");
	}

    /**
     * Retrieves an XML data source for the specified URI, using the given mode.
     * 
     * @param aUri
     *		  URI referencing the data to be read.
     * @param aMode
     * 		  Mode used to access the data.
     * @param aParams
     * 		  Parameters to be used to resolve the URI.
     * @param aCtx
     * 		  Context used to resolve the URI.
     *
     * @return
     * 		  Data source referencing the XML content.
     * 
     * @throws IOException
     * 		  Couldn't retrieve the data.
     */
    protected XmlDataSource newXmlDataSource(URI aUri, String aMode, Map<String, String[]> aParams,
    										 Context aCtx)
    		throws IOException
    {
        assert aUri != null;
        assert aCtx != null;
        XmlDataSource 			result;
        DataSourceFactoryEx		factory;

        boolean 				bTracing = LOGGER.isLoggable(LOG_LEVEL);
		if (bTracing) LOGGER.entering(LOG_CLASS, "newXmlDataSource(uri, mode, params, ctx)",
				new Object[]{ aUri, aMode, StringUtils.printMap(aParams), Helper.getClass(aCtx) });
        factory = getDataSourceFactory(aUri, aMode, aParams);
        assert factory != null;
    	DataSource dataSource = factory.newSource(aUri, aMode, aParams, aCtx);
        result = dataSourceConverter.convert(XmlDataSource.class, dataSource);
        assert result != null;
        if (bTracing) LOGGER.exiting(LOG_CLASS, "newXmlDataSource(uri, mode, params, ctx)",
        		Helper.getClass(result));
        return result;
    }
    
    /**
     * Interface that specifies the parameters needed to construct 
     * a new instance of <code>MashupDataSourceFactory</code>.
     */
    public interface Parameters 
    	extends PooledMashupDataSource.Parameters, 
	    		MashupSitemapUriDataSource.Dependencies, 
	    		PooledMashupCacheableDataSource.Dependencies, 
	    		MashupContentHandlerOnDataSourceContentHandler.Dependencies,
	    		PooledMashupCacheableBodyDataSource.Dependencies,
	    		PooledMashupCacheableBodyCharDataSource.Dependencies,
	    		PooledMashupCacheableBodyByteDataSource.Dependencies,
	    		PooledMashupCacheableBodyXmlDataSource.Dependencies,
	    		HuffmanSitemapDataSource.Dependencies,
	    		MashupCacheableHeadersDataSource.Dependencies
    {

    	/**
    	 * Retrieves an instance of {@link ConfigService}.
    	 * 
    	 * @return
    	 * 		   Instance of {@link ConfigService}.
    	 */
        ConfigService getConfigService();

        /**
         * Retrieves an instance of {@link  DataSourceConverter}.
         * 
         * @return
         * 		   Instance of {@link DataSourceConverter}.
         */
        DataSourceConverter getDataSourceConverter();

        /**
         * Retrieves the instance of {@link DataSourceFactoryEx}.
         * 
         * @param aCaching
         * 		  Used to indicate whether data must be
         * 		  retrieved using cached or not cached mode.
         * @return
         * 		   Instance of {@link DataSourceFactoryEx}.
         */
        DataSourceFactoryEx getDataSourceFactory(Boolean aCaching);
        
        /**
         * Retrieves an instance of {@link MashupProcessor}.
         * 
         * @return
         * 		   Instance of {@link MashupProcessor}.
         */
        MashupProcessor getMashupProcessor();
        
        /**
         * Retrieves an instance of {@link ObjectPoolFactory}.
         * 
         * @return
         * 		   Instance of {@link ObjectPoolFactory}.
         */
        ObjectPoolFactory getObjectPoolFactory();

        /**
         * Retrieves an instance of {@link StreamFactory}.
         * 
         * @return
         * 		   Instance of {@link StreamFactory}.
         */
        StreamFactory getStreamFactory();
        
    }
}
