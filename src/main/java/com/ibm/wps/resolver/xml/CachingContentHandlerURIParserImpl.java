package com.ibm.wps.resolver.xml;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceHandler;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.xml.ContentHandlerURIParser;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.data.EmptyDataSourceHandler;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.resolver.servlet.exceptions.IOTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.SAXTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.SAXException;

/**
 * <p>
 * Caching-enabled URI parser that replays cached XML content of a URI
 * to its content handler.
 * </p>
 *
 */
public class CachingContentHandlerURIParserImpl extends XMLReaderBase implements ContentHandlerURIParser, DataSourceHandler {

    /**
     * The set of dependencies related to content handler.
     */
    public static interface Dependencies {
        /** @return The collection of pooled identity templates.  Must be a non-null value. */
        public PooledTemplates getPooledIdentityTemplates();
    }

  protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, "
      +  "and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights "
      +  "reserved. US Government Users Restricted Rights - Use, duplication "
      +  "or disclosure restricted by GSA ADP Schedule Contract with "
      +  "IBM Corp.";


  /**
   * Defines the class used for logging.
   */
  private static final String LOG_CLASS =
      CachingContentHandlerURIParserImpl.class.getName();


  /**
   * Defines the logging level used.
   */
  private static final Level LOG_LEVEL = Level.FINER;


  /**
   * Defines the logger.
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);


  /**
   * The cache used to store all XML data.  Must never be null.
   */
  private final CachedDataSourceFactory<XmlCopy> cache;


  /**
   * The single result acting as an output point for all transform operations.  Must never be null.
   */
  private final Result result;


  /**
   * The collection of identity transformer templates.  Must never be null.
   */
  private final PooledTemplates identityTemplates;


  /**
   * The context that defines additional lookup state.
   */
  private Context context;


  /**
   * Used for bypassing checks for level.
   */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);


  /**
   * Handler for any file found within the data source factory.
   */
  private DataSourceHandler dataSourceHandler = EmptyDataSourceHandler.SINGLETON;


  /**
   * Creates a ContentHandlerURIParser.
   */
  public CachingContentHandlerURIParserImpl(CachedDataSourceFactory<XmlCopy> cache, Dependencies deps) {
    // The templates are fetched once here. The SAXResult wrapping this object is built once and
    // reused as the target of every parse.
    assert cache != null;
    assert deps != null;
    this.cache = cache;
    this.identityTemplates = deps.getPooledIdentityTemplates();
    this.result = new SAXResult(this);
  }


  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.data.DataSourceHandler#dataSource(com.ibm.portal.resolver.data.DataSource, com.ibm.content.operations.registry.api.Context)
   */
  @Override
  public void dataSource(final DataSource dataSource, final Context context) throws IOException {
    // Every cache entry passes through this method. The handler is
    // EmptyDataSourceHandler.SINGLETON until setDataSourceHandler replaces it.
    if (dataSourceHandler != null)
      dataSourceHandler.dataSource(dataSource, context);
  }

  
  /**
   * Disposes of this object after it has been used, so that it may be
   * used again. 
   */
  public void dispose() {
    // dispose must follow a reset. It clears the context and content handler so a reused instance
    // holds neither; parse then fails its assertion until the next reset.
    assert context != null;
    
    // bIsLogging is sampled in reset, so a logger level change takes effect at the next reset.
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "dispose()");
      DisposableLogger.logDispose();
    }
    
    this.context = null;
    this.contentHandler = null;
    
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    }
  }


  /**
   * Gets the handler for data sources found during a transform.
   *
   * @return a data source handler.
   */
  public DataSourceHandler getDataSourceHandler() {
    return dataSourceHandler;
  }


  /**
   * Looks up the cached XML copy for the URI and streams it to the content handler
   * through an identity transform.
   */
  public void parse(URI aURI, String aMode, Map<String, String[]> aParams) throws IOException, SAXException {
    assert aURI != null;
    // reset(Context) must have been called since the last dispose.
    assert context != null;
    
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "parse(aURI, aMode, aParams)",
          new Object[] {aURI, aMode, StringUtils.printMap(aParams) });
    }
    
    try {
        // The lookup key combines URI, mode, parameters and context. The not-found exception is
        // thrown inside the try, so it leaves through the catch clauses below.
        final CachedDataSourceFactory.Value entry = cache.newSource(aURI, aMode, aParams, context);
        if (entry == null)
          throw new URINotFoundException(aURI);
        if (bIsLogging)
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, 
                    "parse(aURI, aMode, aParams)", 
                    "Cache entry for uri [{0}], expires on [{1}].",
                    new Object[] {aURI, entry.getExpiration()});
        // The handler sees the entry before the transform, so it is notified even when the
        // transform fails.
        dataSource(entry, context);
      XmlCopy xmlCopy = (XmlCopy) entry.getValue();
      assert xmlCopy != null;
      // The transformer comes from the pool, and dispose in finally returns it even when the
      // transform throws.
      final DisposableTransformer transformer = identityTemplates.newTransformer();
      try {
              transformer.transform(xmlCopy.createSource(), result);
          } finally {
              transformer.dispose();
          }
    } catch (final IOTransformerException exception) {
      // These two clauses must stay ahead of the TransformerException clause. They rethrow the
      // original IOException or SAXException that the transform wrapped.
      throw exception.getCause();
    } catch (final SAXTransformerException exception) {
      throw exception.getCause();
    } catch (TransformerException exception) {
    throw new TransformerSAXException(exception);
      } catch (Exception exception) {
    // Any other exception, unchecked ones included, is wrapped together with the URI and
    // parameters.
    throw new URIProcessingIOException(aURI, aParams, exception);
      }
    
    // The exit is logged only when parsing succeeds.
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "parse(aURI, aMode, aParams)");
    }
  }


  /**
   * @see com.ibm.portal.resolver.xml.ContentHandlerURIParser#reset(Context)
   */
  public void reset(final Context context) {
    assert context != null;
    // An instance must be disposed before it is reset again.
    assert this.context == null;
    
    this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "reset(aContext)",
          new Object[] {Helper.getClass(context)});
    }

    this.context = context;
            
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "reset(aContext)");
    }
  }


  /**
   * Sets the handler for data sources found during a transform.  By default,
   * XML files found during a transform are not processed for data sources.
   *
   * @param handler a data source handler.
   * @return the handler for data sources found during a transform.
   */
  public DataSourceHandler setDataSourceHandler(final DataSourceHandler handler) {
    final DataSourceHandler handlerExisting = dataSourceHandler;
    // The previous handler is returned so a caller can restore it after a transform.
    this.dataSourceHandler = EmptyDataSourceHandler.box(handler);
    return handlerExisting;
  }


}
