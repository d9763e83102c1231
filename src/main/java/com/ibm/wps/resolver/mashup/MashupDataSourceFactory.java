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
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.helper.MapHelper;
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

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class MashupDataSourceFactory implements DataSourceFactoryEx, Constants, com.ibm.portal.resolver.Constants {
  /**
   * A single Parameters object satisfies the dependency interfaces of every pooled and helper
   * class this factory builds, so the constructor can pass the same instance to all three
   * instantiators and to each content handler.
   */
  public static interface Parameters extends PooledMashupDataSource.Parameters, MashupSitemapUriDataSource.Dependencies, 
      PooledMashupCacheableDataSource.Dependencies, MashupContentHandlerOnDataSourceContentHandler.Dependencies, 
      PooledMashupCacheableBodyDataSource.Dependencies {
    
    public ConfigService getConfigService();
    
    public DataSourceConverter getDataSourceConverter();

    /**
     * The constructor calls this once with Boolean.FALSE for the uncached delegate factory and
     * once with Boolean.TRUE for the cached one.
     */
    public DataSourceFactoryEx getDataSourceFactory(Boolean pIsCachable);

    public MashupProcessor getMashupProcessor();

    public ObjectPoolFactory getObjectPoolFactory();
    
    public StreamFactory getStreamFactory();
    
  }

  /**
   * Creates pooled cacheable-body sources for the pool's instantiation step. Because this is an
   * inner class, it reads the outer cacheableBodyMashupPool and bCaching fields when newObject
   * runs, not when the instantiator is built.
   */
  private final class MultipartCacheableBodyDataSourceInstantiator extends InstantiatorAdapter<PooledMashupCacheableBodyDataSource> {
    private final PooledMashupCacheableBodyDataSource.Dependencies params;

    public MultipartCacheableBodyDataSourceInstantiator(PooledMashupCacheableBodyDataSource.Dependencies pParams) {
      super();
      this.params = pParams;
    }

    public PooledMashupCacheableBodyDataSource newObject() throws IllegalAccessException, InstantiationException,
        ExceptionInInitializerError, SecurityException {
      // Runtime exceptions pass through unchanged, and checked constructor exceptions are wrapped
      // in NlsInstantiationException, keeping the pool's declared throws list.
      try {
        return new PooledMashupCacheableBodyDataSource(cacheableBodyMashupPool, bCaching, params);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new NlsInstantiationException(MashupDataSource.class, e);
      }
    }
  }

  /**
   * Pool instantiator for cacheable sources; it reads the outer cacheableMashupPool field each
   * time newObject is called.
   */
  private final class MultipartCacheableDataSourceInstantiator extends InstantiatorAdapter<PooledMashupCacheableDataSource> {
    private final PooledMashupCacheableDataSource.Dependencies params;

    public MultipartCacheableDataSourceInstantiator(PooledMashupCacheableDataSource.Dependencies pParams) {
      super();
      this.params = pParams;
    }

    public PooledMashupCacheableDataSource newObject() throws IllegalAccessException, InstantiationException,
        ExceptionInInitializerError, SecurityException {
      try {
        return new PooledMashupCacheableDataSource(cacheableMashupPool, params);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new NlsInstantiationException(MashupDataSource.class, e);
      }
    }
  }

  /**
   * Pool instantiator for uncached sources; each new object receives the outer mashupPool and
   * mashupProcessor as they are when newObject runs.
   */
  private final class MultipartDataSourceInstantiator extends InstantiatorAdapter<PooledMashupDataSource> {
    private final PooledMashupDataSource.Parameters params;

    public MultipartDataSourceInstantiator(PooledMashupDataSource.Parameters pParams) {
      super();
      this.params = pParams;
    }

    public PooledMashupDataSource newObject() throws IllegalAccessException, InstantiationException,
        ExceptionInInitializerError, SecurityException {
      try {
        return new PooledMashupDataSource(mashupPool, mashupProcessor, params);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new NlsInstantiationException(MashupDataSource.class, e);
      }
    }
  }
  protected static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
          + "(C) Copyright IBM Corp. 2001, 2009 - "
          + "All Rights reserved. "
          + "US Government Users Restricted Rights - "
          + "Use, duplication or disclosure restricted by "
          + "GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. It is given to the sitemap
   * URI data sources built below.
   */
  private static final long DEFAULT_EXPIRY = 7L * 24L * 60L * 60L * 1000L;

  private static final String LOG_CLASS = MashupDataSourceFactory.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  /**
   * Status passed to every uncached mashup data source on reset.
   */
  private static final int DEFAULT_STATUS_CODE = 200;

  private final DataSourceFactoryEx uncachedDataSourceFactory;

  private final DataSourceFactoryEx cachedDataSourceFactory;

  private final ObjectPool<PooledMashupCacheableDataSource> cacheableMashupPool;

  private final ObjectPool<PooledMashupCacheableBodyDataSource> cacheableBodyMashupPool;

  private final Parameters dependencies;

  private final ObjectPool<PooledMashupDataSource> mashupPool;

  private final MashupProcessor mashupProcessor;

  private final DataSourceConverter dataSourceConverter;

  /**
   * Read once from configuration; it is passed to new cacheable-body sources and to each content
   * handler built on the cacheable path.
   */
  private final Boolean bCaching;
  
  /**
   * Configuration key; it evaluates to
   * "com.ibm.wps.resolver.mashup.MashupDataSourceFactory.caching".
   */
  public static final String KEY_CACHING = MashupDataSourceFactory.class.getName() + ".caching";

  public MashupDataSourceFactory(ContentOperationsRegistryDependencies dependencies) {
    // Wraps the registry dependencies in the default parameter implementation, which resolves its
    // services from that registry.
    this(new MashupDataSourceFactoryParameters(dependencies));
  }
  
  public MashupDataSourceFactory(Parameters pParams) {
    super();
    assert pParams != null;
    
    final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(LOG_CLASS, "MashupDataSourceFactory(aParams)", new Object[] {pParams});
    }

    // Both delegate factories are fetched up front, so per-request selection in
    // getDataSourceFactory is only a field read.
    uncachedDataSourceFactory = pParams.getDataSourceFactory(Boolean.FALSE);
    cachedDataSourceFactory = pParams.getDataSourceFactory(Boolean.TRUE);
    mashupProcessor = pParams.getMashupProcessor();
    dataSourceConverter = pParams.getDataSourceConverter();
    this.dependencies = pParams;
    ObjectPoolFactory objectPoolFactory = pParams.getObjectPoolFactory();
    // Each pool gets its own instantiator, all built from the same pParams.
    mashupPool = objectPoolFactory.newPool(new MultipartDataSourceInstantiator(pParams));
    cacheableMashupPool = objectPoolFactory.newPool(new MultipartCacheableDataSourceInstantiator(pParams));
    cacheableBodyMashupPool = objectPoolFactory.newPool(new MultipartCacheableBodyDataSourceInstantiator(pParams));
    
    // The caching flag is assigned after the pools are created, so it is available to the
    // instantiators only when they actually create objects.
    bCaching = pParams.getConfigService().getParameters().getBoolean(KEY_CACHING);
    if (loggable) {
      LOGGER.exiting(LOG_CLASS, "MashupDataSourceFactory(aParams)", bCaching);
    }

  }
  /**
   * The pragma parameter "cache" selects the cached data source factory,
   * anything else selects the uncached one.
   */
  private final DataSourceFactoryEx getDataSourceFactory(URI uri, String aMode, Map<String, String[]> params) {
    if("cache".equals(MapHelper.getParameter("pragma", params))) {
      return this.cachedDataSourceFactory;
    }
    return this.uncachedDataSourceFactory;
  }
/**
 * Subclasses of this data source factory may override.
 */
  protected boolean isCacheable(URI pUri, String aMode, Map<String, String[]> params, Context ctx ) {
    return true;
  }
  /**
   * Subclasses of this data source factory may override.
   */
  protected boolean isSequential(URI pUri, String aMode, Map<String, String[]> params, Context ctx ) {
    return true;
  }

  @SuppressWarnings ( "resource" )
  protected DataSource newCacheableBodyMultipartDataSource(URI uri, String arg1, Map<String, String[]> params, Context context) throws IOException,
      ObjectInstantiationException, TransformerException,
      SAXException, StateException {
    // Cacheable, sequential path: the transformer writes straight into the pooled source.
    final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", new Object[] {
          uri,
          arg1,
          MapHelper.toString(params),
          context.getClass(),
      });
    }
    // Fetched before the try so that the finally block can always dispose of it; if this call
    // fails, nothing has been acquired yet.
    XmlDataSource variant = newXmlDataSource(uri, arg1, params, context);
    MashupCacheableBodyDataSource result;
    try {
      if (loggable) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", "Using sitemap data source [{0}].", variant);
      }
      MashupCacheableBodyDataSource source = (MashupCacheableBodyDataSource) cacheableBodyMashupPool.get();
      // The pooled object is reset with the request context before the transform writes into it.
      source.reset(context);
      DisposableTransformer disposableTransformer = mashupProcessor.newDisposableTransformer();
       try {
        if (loggable) {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", "Assembling sitemap headers.");
        }
        // The transform's result wraps the pooled source itself, so the assembled output ends up
        // in the object that is returned.
        disposableTransformer.transform(variant.getSource(), mashupProcessor.newResult(source));
      } finally {
        disposableTransformer.dispose();
      }
      // Assigned only after the transform completes; on any exception the method exits through the
      // finally blocks without a result.
      result = source;
    } finally {
      // The XML source is consumed by the transform, so it is disposed here whether or not the
      // transform succeeded.
      variant.dispose();
    }
    if (loggable) {
      LOGGER.exiting(LOG_CLASS, "newCacheableBodyMultipartDataSource(uri, mode, params, ctx)", result.getClass());
    }
    return result;
  }

  @SuppressWarnings ( "resource" )
  protected DataSource newCacheableMultipartDataSource(URI uri, String arg1, Map<String, String[]> params, Context context) throws IOException,
      ObjectInstantiationException, TransformerException,
      SAXException {
    // Cacheable, non-sequential path: unlike the body path, the transform writes into a content
    // handler that is created for this call and feeds the pooled source.
    final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(LOG_CLASS, "newCacheableMultipartDataSource(uri, mode, params, ctx)", new Object[] {
          uri,
          arg1,
          MapHelper.toString(params),
          context.getClass(),
      });
    }
    XmlDataSource variant = newXmlDataSource(uri, arg1, params, context);
    MashupCacheableDataSource result;
    try {
      if (loggable) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableMultipartDataSource(uri, mode, params, ctx)", "Using sitemap data source [{0}].", variant);
      }
      MashupCacheableDataSource source = (MashupCacheableDataSource) cacheableMashupPool.get();
      // A fresh handler is built for each request, using the caching flag and the shared
      // dependencies.
      MashupContentHandlerOnDataSourceContentHandler contentHandler=new MashupContentHandlerOnDataSourceContentHandler(bCaching,this.dependencies);
      try {
        // The handler is pointed at the pooled source and context before any transform events
        // reach it.
        contentHandler.reset(source, context);
        DisposableTransformer disposableTransformer = mashupProcessor.newDisposableTransformer();
        try {
          if (loggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newCacheableMultipartDataSource(uri, mode, params, ctx)", "Assembling sitemap headers.");
          }
        disposableTransformer.transform(variant.getSource(), mashupProcessor.newResult(contentHandler));
        } finally {
          disposableTransformer.dispose();
        }
      } finally {
        // Cleanup order is transformer, then handler, then XML source, the reverse of their
        // creation.
        contentHandler.dispose();
      }
      result = source;
    } finally {
      variant.dispose();
    }
    if (loggable) {
      LOGGER.exiting(LOG_CLASS, "newCacheableMultipartDataSource(uri, mode, params, ctx)", result.getClass());
    }
    return result;
  }

  protected DataSource newMashupHuffmanSitemapUriDataSource(URI uri) throws SAXException, IOException {
    final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(LOG_CLASS, "newMashupHuffmanSitemapUriDataSource(uri)", new Object[] {uri});
    }
    HuffmanSitemapDataSource source;
    // Builds a new, unpooled sitemap source with the one-week expiry and binds it to the given
    // URI.
    source = new HuffmanSitemapDataSource(DEFAULT_EXPIRY);
    source.reset(uri);
    if (loggable) {
      LOGGER.exiting(LOG_CLASS, "newMashupHuffmanSitemapUriDataSource(uri)", source);
    }
    return source;
  }

  protected DataSource newMashupSitemapUriDataSource(URI uri) throws SAXException, IOException {
    final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(LOG_CLASS, "newMashupSitemapUriDataSource(uri)", new Object[] {uri});
    }
    MashupSitemapUriDataSource source;
    // Like the Huffman variant, but this source also receives the shared dependencies.
    source = new MashupSitemapUriDataSource(DEFAULT_EXPIRY, dependencies);
    source.reset(uri);
    if (loggable) {
      LOGGER.exiting(LOG_CLASS, "newMashupSitemapUriDataSource(uri)", source);
    }
    return source;
  }

  /**
   * Entry point of the factory: it calls isCacheable, then, only if that returns true,
   * isSequential. With the default overrides both return true, so the cacheable-body path is
   * taken.
   */
  public DataSource newSource(URI uri, String aMode, Map<String, String[]> params, Context ctx) throws IOException {
    try {
      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) {
        LOGGER.entering(LOG_CLASS, "newSource(uri, mode, params, ctx)", new Object[] {
            uri,
            aMode,
            MapHelper.toString(params),
            ctx.getClass(),
        });
      }
      
      if (loggable) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSource(uri, mode, params, ctx)", "Markup request");
      }
      DataSource result;
      
      if (isCacheable(uri, aMode, params, ctx)) {
        if(isSequential(uri, aMode, params, ctx)) {
          result = newCacheableBodyMultipartDataSource(uri, aMode, params, ctx);
        } else {
          result = newCacheableMultipartDataSource(uri, aMode, params, ctx);
        }
      } else {
        result = newUncacheableMultipartDataSource(uri, aMode, params, ctx);
      }
      if (loggable) {
        LOGGER.exiting(LOG_CLASS, "newSource(uri, mode, params, ctx)");
      }
      return result;
    } catch (IOException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new LocalizedIOException(e);
    }
  }
  
  protected DataSource newUncacheableMultipartDataSource(URI uri, String arg1, Map<String, String[]> params, Context context) throws IOException,
      ObjectInstantiationException {
    final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(LOG_CLASS, "newUncacheableMultipartDataSource(uri, mode, params, ctx)", new Object[] {
          uri,
          arg1,
          MapHelper.toString(params),
          context.getClass(),
      });
    }
    // Uncached path: no transform is run here.
    MashupDataSource dataSource = (MashupDataSource) mashupPool.get();
    // The XML source is passed into the pooled object and is not disposed by this method.
    dataSource.reset(DEFAULT_STATUS_CODE, newXmlDataSource(uri, arg1, params, context), context);
    if (loggable) {
      LOGGER.exiting(LOG_CLASS, "newUncacheableMultipartDataSource(uri, mode, params, ctx)", dataSource.getClass());
    }
    return dataSource;
  }

  /**
   * Obtains the raw XML for a request; all three construction paths call it.
   */
  protected XmlDataSource newXmlDataSource(URI uri, String aMode, Map<String, String[]> params, Context ctx) throws IOException {
    // Both checks run only when assertions are enabled.
    assert uri != null;
    assert ctx != null;
    final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(LOG_CLASS, "newXmlDataSource(uri, mode, params, ctx)", new Object[] {
          uri,
          aMode,
          StringUtils.printMap(params),
          Helper.getClass(ctx),
      });
    }
    DataSourceFactoryEx dataSourceFactory=this.getDataSourceFactory(uri, aMode, params);
    assert dataSourceFactory != null;
    // Delegates to the chosen factory's own newSource, not to this class, so there is no
    // recursion.
    DataSource ds = dataSourceFactory.newSource(uri, aMode, params, ctx);
    // Whatever type the delegate returns is converted to an XmlDataSource, which the transform and
    // the mashup data source both consume.
    XmlDataSource result = dataSourceConverter.convert(XmlDataSource.class, ds);
    assert result != null;
    if (loggable) {
      LOGGER.exiting(LOG_CLASS, "newXmlDataSource(uri, mode, params, ctx)", Helper.getClass(result));
    }
    return result;
  }

}
