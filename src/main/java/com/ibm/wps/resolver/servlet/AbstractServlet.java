/*
 * Base servlet that reads three feature flags (byte ranges, GZIP and WebDAV) at initialization and
 * builds its filter chain lazily through a subclass hook. init(ServletConfig) resolves each flag
 * from the servlet init parameters first and the config service second, then hands off to the
 * superclass. getFilters creates the filter list once and lets initFilters fill it, and init()
 * clears that list so it is built again. The nested DefaultContext gathers the shared factories,
 * pools and services into one object. Every request without a character encoding is given UTF-8
 * before it is dispatched.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.Config;
import com.ibm.wps.resolver.atom.AtomXMLReaderFactoryImpl;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.data.DataConverterImpl;
import com.ibm.wps.resolver.servlet.contexts.LazyContentHandlerServerContextFactory;
import com.ibm.wps.resolver.servlet.contexts.LazyPocServerContextFactory;
import com.ibm.wps.resolver.servlet.contexts.LazyTimeService;
import com.ibm.wps.resolver.servlet.contexts.LazyWpsServerContextFactory;
import com.ibm.wps.resolver.servlet.exceptions.LocalizedServletException;
import com.ibm.wps.resolver.streams.CharWriterPool;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.accessors.url.DefaultUrlEncoderFactory;
import com.ibm.wps.state.accessors.url.ServerRelativeUrlContextFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * @see javax.servlet.Servlet
 */
abstract public class AbstractServlet extends FilterChainServlet {
  /**
   * Construction parameters; the config service supplied here is kept by the servlet and queried
   * for the flag values in init(ServletConfig).
   */
  public static interface Parameters extends FilterChainServlet.Parameters {
    ConfigService getConfigService();
  }

  /**
   * Bundles the factories, pools and services the resolver shares. Most are singletons captured
   * once at construction, while the config and event broker services are looked up from
   * ServiceManager on every call.
   */
  public static class DefaultContext implements DebugParser {
    private final AtomXMLReaderFactory atomFct;
    private final DataConverter dataConverter;
    private final ServerContextFactory handlerFct;
    private final PooledTemplates identityTemplates;
    private final ServerContextFactory pocFct;
    private final ObjectPoolFactory poolFct;
    private final ServerContextFactory portalFct;
    private final TimeService timeSvc;
    private final UrlContextFactory urlCtxFct;
    private final XMLFactory xmlFct;

    public DefaultContext() {
      atomFct = AtomXMLReaderFactoryImpl.SINGLETON;
      dataConverter = DataConverterImpl.SINGLETON;
      handlerFct = defaultContentHandlerServerContextFactory();
      identityTemplates = PooledIdentityTemplates.SINGLETON;
      pocFct = defaultPocServerContextFactory();
      poolFct = Config.DEFAULT_OBJECT_POOL_FACTORY;
      portalFct = defaultWpsServerContextFactory();
      timeSvc = defaultTimeService();
      // poolFct is assigned before this line because the URL context factory is created with that
      // same pool factory.
      urlCtxFct = new ServerRelativeUrlContextFactory(
          new DefaultUrlEncoderFactory(), poolFct);
      xmlFct = XMLFactoryImpl.SINGLETON;
    }

    public AtomXMLReaderFactory getAtomXMLReaderFactory() {
      return atomFct;
    }

    /**
     * Not held in a field; the shared pool singleton is returned directly on each call.
     */
    public ObjectPool<CharWriter> getCharWriterPool() {
      return CharWriterPool.SINGLETON;
    }

    /**
     * Looked up on each call, so the context never captures a service instance at construction.
     */
    public ConfigService getConfigService() {
      return (ConfigService) ServiceManager.getService(ConfigService.class, true);
    }

    public DataConverter getDataConverter() {
      return dataConverter;
    }

    /**
     * Reports this context in debug output by walking its getters, so every accessor above appears
     * in the dump.
     */
    public XMLReader getDumpReader(final Map aProperties) {
      return new DebugParserBase(this, aProperties) {
        public void dump(Object aT) throws SAXException, IOException {
          dumpGetters(aT);
        }
      };
    }

    public EventBrokerService getEventBrokerService() {
      return (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
    }

    public ServerContextFactory getHandlerServerContextFactory() {
      return handlerFct;
    }

    public ObjectPoolFactory getObjectPoolFactory() {
      return poolFct;
    }

    public ServerContextFactory getPocServerContextFactory() {
      return pocFct;
    }

    public PooledTemplates getPooledIdentityTemplates() {
      return identityTemplates;
    }

    public ServerContextFactory getPortalServerContextFactory() {
      return portalFct;
    }

    public TimeService getTimeService() {
      return timeSvc;
    }

    public UrlContextFactory getUrlContextFactory() {
      return urlCtxFct;
    }

    public XMLFactory getXMLFactory() {
      return xmlFct;
    }

    @Override
    public String toString() {
      return Helper.toString(this);
    }
  }

  private static final long serialVersionUID = 1L;

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
                                            + "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * All three features default to on; these values hold until init(ServletConfig) runs and are the
   * fallback when neither source sets a key.
   */
  private static final boolean DEFAULT_ENABLE_BYTE_RANGE = true;
  private static final boolean DEFAULT_ENABLE_GZIP = true;
  private static final boolean DEFAULT_ENABLE_WEBDAV = true;

  protected static final String DEFAULT_ENCODING = "UTF-8";
  private static final String KEY_ENABLE_BYTE_RANGE = "enableByteRange";
  private static final String KEY_ENABLE_GZIP = "enableGZIP";
  private static final String KEY_ENABLE_WEBDAV = "enableWebDAV";
  /**
   * Prefix for config service keys, so enableGZIP is looked up there as
   * com.ibm.wps.resolver.servlet.AbstractServlet.enableGZIP.
   */
  private static final String KEY_PREFIX = AbstractServlet.class.getCanonicalName() + '.';
  private static final String LOG_CLASS = AbstractServlet.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * These return the lazily created context singletons that DefaultContext stores when it is
   * constructed.
   */
  protected static ServerContextFactory defaultContentHandlerServerContextFactory() {
    return LazyContentHandlerServerContextFactory.SINGLETON;
  }

  protected static ServerContextFactory defaultPocServerContextFactory() {
    return LazyPocServerContextFactory.SINGLETON;
  }

  protected static TimeService defaultTimeService() {
    return LazyTimeService.SINGLETON;
  }

  protected static ServerContextFactory defaultWpsServerContextFactory() {
    return LazyWpsServerContextFactory.SINGLETON;
  }

  /**
   * Feature flags: the constructor sets them to the defaults and init(ServletConfig) replaces
   * them; subclasses read them through the is...Enabled accessors.
   */
  private boolean bEnableByteRangeSupport;
  private boolean bEnableGzipSupport;
  private boolean bEnableWebdavSupport;
  private final ConfigService configService;
  /**
   * Cached filter chain; null until the first getFilters call and set back to null by init().
   */
  private List<Filter> filters;

  protected AbstractServlet(Parameters aParams) {
    super(aParams);
    bEnableByteRangeSupport = DEFAULT_ENABLE_BYTE_RANGE;
    bEnableGzipSupport = DEFAULT_ENABLE_GZIP;
    bEnableWebdavSupport = DEFAULT_ENABLE_WEBDAV;
    // The config service is taken once here and must be non-null by the time init(ServletConfig)
    // calls getParameters on it.
    configService = aParams.getConfigService();
  }

  /**
   * Adds the specified filter to the list at the specified index.
   */
  final protected void add(final int aIdx, final List<? super Filter> aFilters, final Filter aFilter) {
    // aIdx follows List.add(int, E): 0 puts the filter first, aFilters.size() appends it, and any
    // index outside that range makes the list throw IndexOutOfBoundsException. The null check runs
    // only when assertions are enabled.
    assert(aFilter != null);
    final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "add(aIdx, aFilters, aFilter)", new Object[] {Integer.valueOf(aIdx), aFilter.getClass()});
    aFilters.add(aIdx, aFilter);
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "add(aIdx, aFilters, aFilter)");
  }

  /**
   * Adds the specified filter to the specified list.
   */
  final protected void add(final List<? super Filter> aFilters, final Filter aFilter) {
    // Appends after any filters already in the list, so the order of calls decides the order of
    // the chain.
    assert(aFilter != null);
    final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "add(aFilters, aFilter)", new Object[] {aFilter.getClass()});
    aFilters.add(aFilter);
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "add(aFilters, aFilter)");
  }

  @Override
  public XMLReader getDumpReader(final Map aProperties) {
    // Chains to the superclass dump reader and adds the three flags as they stand at dump time;
    // before init(ServletConfig) they are still the defaults.
    return new DebugParserBase(this, aProperties, super.getDumpReader(aProperties)) {
      public void dump(Object aT) throws SAXException, IOException {
        dumpObject("bEnableByteRangeSupport", bEnableByteRangeSupport);
        dumpObject("bEnableGzipSupport", bEnableGzipSupport);
        dumpObject("bEnableWebdavSupport", bEnableWebdavSupport);
      }
    };
  }

  @Override
  final protected List<Filter> getFilters(ServletConfig aConfig) {
    final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "getFilters(config)", new Object[] {aConfig});
    // The chain is built only on the first call after construction or init(). Later calls return
    // the cached list and ignore aConfig, so the filters reflect whatever config the first call
    // passed.
    if (filters == null) {
      filters = Collections.newList();
      if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getFilters(config)", "Initializing the filter chain.");
      initFilters(filters, aConfig);
    }
    assert(filters != null);
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "getFilters(config)", Integer.valueOf(filters.size()));
    return filters;
  }

  private final boolean getParameter(final String aKey, final ServletConfig aConfig, final NameValuePairs aParams, final boolean bDefault) {
    final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "getParameter(key, config, params, bDefault)",
                                          new Object[] {aKey, aConfig, aParams, Boolean.valueOf(bDefault)});
    boolean bResult;
    // A non-empty servlet init parameter wins over the config service. Boolean.valueOf yields true
    // only for "true" in any letter case, so enableGZIP=yes reads as false and the config service
    // is not consulted at all.
    final String rawValue = aConfig.getInitParameter(aKey);
    if (StringUtils.isStringNonEmpty(rawValue)) {
      bResult = Boolean.valueOf(rawValue);
      if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameter(key, config, params, bDefault)",
                                  "Read [{0}]=[{1}]([{2}]) from the servlet config.", new Object[] {aKey, rawValue, Boolean.valueOf(bResult)});
    } else {
      // Falls back to the prefixed key in the config service, passing bDefault as the default
      // value for getBoolean.
      final String configKey = KEY_PREFIX + aKey;
      bResult = aParams.getBoolean(configKey, bDefault);
      if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameter(key, config, params, bDefault)",
                                  "Read [{0}]=[{1}] from the config service.", new Object[] {configKey, Boolean.valueOf(bResult)});
    }
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "getParameter(key, config, params, bDefault)", Boolean.valueOf(bResult));
    return bResult;
  }

  @Override
  public void init() throws ServletException {
    final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "init()");
    super.init();
    // Discards the cached chain so that the next getFilters call runs initFilters again.
    filters = null;
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "init()");
  }

  @Override
  public void init(ServletConfig aConfig) throws ServletException {
    final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "init(config)", new Object[] {aConfig});
    // *****  Load the initialization parameters  *****
    final NameValuePairs configParams = configService.getParameters();
    bEnableByteRangeSupport = getParameter(KEY_ENABLE_BYTE_RANGE, aConfig, configParams, DEFAULT_ENABLE_BYTE_RANGE);
    bEnableGzipSupport = getParameter(KEY_ENABLE_GZIP, aConfig, configParams, DEFAULT_ENABLE_GZIP);
    bEnableWebdavSupport = getParameter(KEY_ENABLE_WEBDAV, aConfig, configParams, DEFAULT_ENABLE_WEBDAV);
    if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)", "ByteRange [{0}], GZip [{1}], WebDAV [{2}].",
                                new Object[] {Boolean.valueOf(bEnableByteRangeSupport), Boolean.valueOf(bEnableGzipSupport),
                                              Boolean.valueOf(bEnableWebdavSupport)});
    super.init(aConfig);
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "init(config)");
  }

  /**
   * Subclass hook that fills the empty list with the chain's filters in order, usually through the
   * add helpers. getFilters calls it once each time it builds the chain.
   */
  abstract protected void initFilters(List<? super Filter> aFilters, ServletConfig aConfig);

  /**
   * Accessor
   */
  protected boolean isByteRangeSupportEnabled() {
    // Returns the resolved configuration only after init(ServletConfig); before that it returns
    // the default, true.
    return bEnableByteRangeSupport;
  }

  /**
   * Accessor
   */
  protected boolean isGzipSupportEnabled() {
    return bEnableGzipSupport;
  }

  /**
   * Accessor
   */
  protected boolean isWebDAVSupportEnabled() {
    return bEnableWebdavSupport;
  }

  @Override
  public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
    // The encoding is set before delegating so that later parameter and body decoding uses UTF-8
    // instead of the container default. An encoding that the request already declares is left
    // alone.
    if (request.getCharacterEncoding() == null) {
      request.setCharacterEncoding(DEFAULT_ENCODING);
    }

    try {
      // A LocalizedIOException is rethrown wrapped in a LocalizedServletException built from it.
      // Any other IOException or ServletException propagates unchanged.
      super.service(request,response);
    } catch (LocalizedIOException e) {
      /* re-throw the exception */
      throw new LocalizedServletException(e, e);
    }
  }
}
