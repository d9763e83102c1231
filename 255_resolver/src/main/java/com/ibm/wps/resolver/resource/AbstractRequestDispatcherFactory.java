package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.CookieContext;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.resource.exceptions.ServletContextBlackWhiteListException;
import com.ibm.wps.resolver.resource.exceptions.SystemBlackWhitelistException;
import com.ibm.wps.resolver.service.CorPocServiceHomeImpl;
import com.ibm.wps.resolver.servlet.AbstractDecoder;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.RequestDecoder;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.URLUTF8Decoder;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base for request dispatcher factories: checks resources against black white lists and caches
 * the request dispatchers per servlet context.
 */
public class AbstractRequestDispatcherFactory
    implements DebugParser,
    Constants
{
  public interface Dependencies
      extends RequestDecoder.Parameters, DefaultWebAppBlackWhiteList.Dependencies
  {
    CacheFactory getCacheFactory();

    ConfigService getConfigService();

    EventBrokerService getEventBrokerService();

    IExtensionRegistry getExtensionRegistry();

    ServletContext getServletContext();
  }

  public static final String CACHE_BLACK_WHITE_LIST =
      AbstractRequestDispatcherFactory.class.getName() + ".blackWhiteListCache";

  public static final String CACHE_NAME = AbstractRequestDispatcherFactory.class.getName();

  protected static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government "
      + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
      + "ADP Schedule Contract with IBM Corp.";

  private static final boolean DEFAULT_ACCESS = true;

  private static final String DEFAULT_SYSTEM_BLACKLIST_PATTERN = null;

  private static final String DEFAULT_SYSTEM_WHITELIST_PATTERN = null;

  private static final String JUNCTION_COOKIE_NAME = "IV_JCT";

  public static final String KEY_BLACKLIST =
      AbstractRequestDispatcherFactory.class.getName() + ".blacklist";

  public static final String KEY_DEFAULT_ACCESS =
      AbstractRequestDispatcherFactory.class.getName() + ".defaultAccess";

  public static final String KEY_WHITELIST =
      AbstractRequestDispatcherFactory.class.getName() + ".whitelist";

  private static final String LOG_CLASS = AbstractRequestDispatcherFactory.class.getName();

  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  protected static final char QUESTION_MARK = '?';

  protected static final char SLASH = '/';

  /**
   * Get the current black white list.
   *
   * @param aKey
   *          the result of a call to {@link #getBlackWhitelistCacheKey(NameValuePairs, boolean)}
   * @param aCache
   *          the cache used to store and obtain the result
   *
   * @return a cached black white list for the provided <code>aKey</code>
   */
  private static final BlackWhitelist getBlackWhitelist(BlackWhitelistCacheKey aKey,
      Cache<Object, Object> aCache)
  {
    assert aKey != null;
    assert aCache != null;

    final String LOG_METHOD = "getBlackWhitelist(aKey, aCache)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, aKey);
    }

    BlackWhitelist result;

    Object cachedResult = aCache.get(aKey);

    if (cachedResult instanceof BlackWhitelist) {
      if (bIsLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Using cached result ...");
      }

      result = (BlackWhitelist) cachedResult;
    } else {
      result = new BlackWhitelist(aKey, aCache);

      aCache.put(aKey, result);
    }

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);
    }

    return result;
  }

  /**
   * Get the current black white list.
   * <p>
   * This method is a convenience method calling
   * {@link #getBlackWhitelist(BlackWhitelistCacheKey, Cache)} with the key obtained by a call to
   * {@link #getBlackWhitelistCacheKey(NameValuePairs, boolean)}.
   * </p>
   *
   * @param aParams
   *          the parameters used to determine the current configuration
   * @param aCache
   *          the cache used to store and obtain the result
   * @param aDefault
   *          <code>true</code> iff the access should be allowed when neither a white nor a
   *          blacklist matches or no entry has been found
   *
   * @return a cached black white list for the provided <code>aParams</code>
   */
  private static final BlackWhitelist getBlackWhitelist(NameValuePairs aParams,
      Cache<Object, Object> aCache,
      boolean aDefault)
  {
    return getBlackWhitelist(getBlackWhitelistCacheKey(aParams, aDefault), aCache);
  }

  /**
   * Get the current black white list cache key.
   * <p>
   * The values are retrieved from the provided <code>aParams</code> using the keys defined by
   * {@link AbstractRequestDispatcherFactory#KEY_BLACKLIST} and
   * {@link AbstractRequestDispatcherFactory#KEY_WHITELIST}. If these values are not found the
   * default values <code>null</code> will be used to construct a cache key.
   * <p>
   *
   * @param aParams
   *          the parameters determining the current configuration
   * @param aDefault
   *          <code>true</code> iff the access should be allowed by default
   *
   * @return a cache key allowing to retrieve or compute a black witelist matching the provided
   *         parameters
   */
  private static final BlackWhitelistCacheKey getBlackWhitelistCacheKey(NameValuePairs aParams,
      boolean aDefault)
  {
    return new BlackWhitelistCacheKey(getValue(KEY_WHITELIST, aParams,
        DEFAULT_SYSTEM_WHITELIST_PATTERN),
        getValue(KEY_BLACKLIST, aParams, DEFAULT_SYSTEM_BLACKLIST_PATTERN),
        aDefault);
  }

  protected static final String getJunction(Context ctx)
      throws IOException
  {
    assert ctx != null;

    final String LOG_METHOD = "getJunction(ctx)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { ctx.getClass() });
    }

    String res = null;

    if (ctx instanceof CookieContext) {
      CookieContext cookieCtx = (CookieContext) ctx;

      Cookie[] cookies = cookieCtx.getCookies();

      if (cookies != null) {
        for (Cookie cookie : cookies) {
          if (JUNCTION_COOKIE_NAME.equals(cookie.getName())) {
            res = cookie.getValue();
            break;
          }

        }

        if (res != null) {
          CharWriter buffer = new CharWriter();

          URLUtils.decodePath(buffer, res);

          String decoded = buffer.toString();

          buffer.reset();

          URLUtils.encodePath(buffer, decoded);

          res = buffer.toString();
        }
      } else if (bIsLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Context [{0}] does not contain cookies.",
            ctx.getClass());
      }
    } else if (bIsLogging) {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Cookies not supported on context [{0}].",
          ctx.getClass());
    }

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD, res);
    }

    return res;
  }

  /**
   * Get the string value associated with <code>aKey</code>.
   *
   * @param aKey
   *          the key whose associated value to be obtained
   * @param aParams
   *          the parameters to grab the value from
   * @param aDefault
   *          the default value
   *
   * @return the value found in <code>aParams</code> identified by <code>aKey</code> or
   *         <code>aDefault</code> if no such entry has been found
   */
  private static final String getValue(String aKey, NameValuePairs aParams, String aDefault)
  {
    return aParams.getString(aKey, aDefault);
  }

  /**
   * Make sure that raw path starts with a forward-slash (except null).
   *
   * @param aRawPath
   *          the raw path to normalize
   *
   * @return a path guaranteed to start with a forward slash
   */
  protected static final String normalizeRawPath(String aRawPath)
  {
    String res;

    if (StringUtils.isStringNonEmpty(aRawPath)) {
      res = aRawPath.charAt(0) == SLASH ? aRawPath : SLASH + aRawPath;
    } else {
      res = "/";
    }

    return res;
  }

  protected static final String stripSegments(String prefix, String path)
  {
    if ((prefix == null) || prefix.isEmpty()) {
      return path;
    } else {
      assert path != null;

      assert path.length() > 0;
      assert path.charAt(0) == '/';

      assert prefix.charAt(0) == '/';

      int prefixIndex = prefix.indexOf('/');
      int pathIndex = path.indexOf('/');

      while ((prefixIndex >= 0) && (pathIndex >= 0)) {
        prefixIndex = prefix.indexOf('/', prefixIndex + 1);
        pathIndex = path.indexOf('/', pathIndex + 1);
      }

      return (pathIndex >= 0) ? path.substring(pathIndex) : null;
    }
  }

  protected static final String unescape(String aEscapedValue, CharWriter aBuffer)
      throws IOException
  {
    assert aEscapedValue != null;

    return unescape(aEscapedValue, 0, aEscapedValue.length(), aBuffer);
  }

  protected static final String unescape(String aEscapedValue, int aOff, int aLen,
      CharWriter aBuffer)
      throws IOException
  {
    assert aEscapedValue != null;

    assert aBuffer != null;

    aBuffer.reset();

    URLUTF8Decoder.unescapePath(aBuffer, aEscapedValue, aOff, aLen);

    return aBuffer.toString();
  }

  private final boolean bDefaultAccess;

  private final BlackWhitelist blackWhitelist;

  private final Cache<Object, Object> blackWhitelistCache;

  private final BlackWhiteListFactoryOnExtensionRegistry blackWhiteListFactory;

  /**
   * This is a hook used to allow for the evaluation of request parameters and path information.
   */
  private final AbstractDecoder decoder;

  /**
   * Default web application blackwhite list, created lazily.
   */
  private DefaultWebAppBlackWhiteList defaultWebAppBlackWhiteList;

  private final Dependencies dependencies;

  private final DependencyCache<Object, Object> dispatcherCache;

  private final ServletContext servletContext;

  protected AbstractRequestDispatcherFactory(Dependencies aDeps)
  {
    dependencies = aDeps;

    CacheFactory cacheFactory = aDeps.getCacheFactory();

    dispatcherCache = (DependencyCache<Object, Object>) cacheFactory.getCache(CACHE_NAME);

    servletContext = aDeps.getServletContext();

    decoder = new RequestDecoder(aDeps);

    aDeps.getEventBrokerService().addListener(new ServletContextEventListenerImpl());

    blackWhitelistCache = cacheFactory.getCache(CACHE_BLACK_WHITE_LIST);

    ConfigService configService = aDeps.getConfigService();

    NameValuePairs nv = configService.getParameters();

    bDefaultAccess = nv.getBoolean(KEY_DEFAULT_ACCESS, DEFAULT_ACCESS);

    blackWhitelist = getBlackWhitelist(nv, blackWhitelistCache, bDefaultAccess);

    blackWhiteListFactory =
        new BlackWhiteListFactoryOnExtensionRegistry(aDeps.getExtensionRegistry());

    assert servletContext != null;
  }

  protected void assertResource(String aResource)
      throws SystemBlackWhitelistException
  {
    assert aResource != null;

    if (!matches(aResource, blackWhitelist)) {
      throw new SystemBlackWhitelistException(aResource, blackWhitelist.getCacheKey());
    }
  }

  protected void assertResource(String aResource, ServletContext aContext)
      throws ServletContextBlackWhiteListException
  {
    assert aResource != null;

    final String LOG_METHOD = "assertResource(aResource, aContext)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aResource, toString(aContext) });
    }

    if (!matches(aResource, aContext)) {
      throw new ServletContextBlackWhiteListException(aResource, aContext);
    }
  }

  protected final void decode(ContentHandlerBean res, HttpServletRequest req,
      HttpServletResponse resp)
      throws ResolutionException, IOException
  {
    assert res != null;

    assert req != null;

    assert resp != null;

    decoder.decode(res, req, resp);
  }

  /**
   * Get the raw path info following the protected or public home of the portal context.
   * <p>
   * The parameter <code>aRemainder</code> is the path stripped from the context.
   *
   * @param aContext
   *          the client request context path.
   * @param aRemainder
   *          the client request context-less elements of the raw path info
   * @param aInfo
   *          the portal context path info
   * @param aBuffer
   *          the buffer used while matching the path prefixes
   *
   * @return the remainder following the matched protected or public home, or <code>null</code>
   *         if the context or neither home matches
   *
   * @throws IOException
   *           if matching the path prefixes fails
   */
  protected final String decodeRawPathInfo(String aContext, String aRemainder, ServerContext aInfo,
      CharWriter aBuffer)
      throws IOException
  {
    assert aContext != null;

    assert aRemainder != null;

    assert aInfo != null;

    final String LOG_METHOD = "decodeRawPathInfo(aContext, aRemainder, aInfo)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aContext, aRemainder, aInfo });
    }

    String infoCtx = aInfo.getContextPath();

    String result;

    // Finding the context path of the client request
    // and check whether is matches the context path of the portal
    if (CharacterUtils.equals(infoCtx, aContext)) {
      int len = aRemainder.length();
      // skipping the context
      String infoProtected = aInfo.getHomeProtected();
      int matchProtected = pathPrefixMatch(aRemainder, 0, len, infoProtected, aBuffer);

      if (matchProtected >= 0) {
        result = aRemainder.substring(matchProtected);

        if (bIsLogging) {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
              "The remainder [{0}] matches the protected context [{1}], remaining [{2}].",
              new Object[] { aRemainder, infoProtected, result });
        }
      } else {
        String infoPublic = aInfo.getHomePublic();

        int matchPublic = pathPrefixMatch(aRemainder, 0, len, infoPublic, aBuffer);

        if (matchPublic >= 0) {
          result = aRemainder.substring(matchPublic);

          if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                "The remainder [{0}] matches the public context [{1}], remaining [{2}].",
                new Object[] { aRemainder, infoPublic, result });
          }
        } else {
          result = null;

          if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                "The remainder [{0}] neither starts with the protected context [{1}] nor with the public context [{2}].",
                new Object[] { aRemainder, infoProtected, infoPublic });
          }
        }
      }
    } else {
      result = null;

      // client request is not pointing to the same context than portal
      if (bIsLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
            "The context [{0}] does not match the context [{1}].",
            new Object[] { aContext, infoCtx });
      }
    }

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);
    }

    return result;
  }

  private final Functional.UnaryOperator<String, Boolean> getBlackWhitelist(ServletContext aParams)
  {
    assert aParams != null;

    return blackWhiteListFactory.getBlackWhiteList(aParams);
  }

  private final Functional.UnaryOperator<String, Boolean> getDefaultBlackWhitelist()
  {
    final String LOG_METHOD = "getDefaultBlackWhitelist()";

    if (defaultWebAppBlackWhiteList == null) {
      defaultWebAppBlackWhiteList =
          new DefaultWebAppBlackWhiteList(blackWhitelistCache, bDefaultAccess, dependencies);

      boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Initializing the default blackwhite list ...");
      }
    }

    return defaultWebAppBlackWhiteList;
  }

  @Override
  public XMLReader getDumpReader(Map duplicates)
  {
    return new DebugParserBase(this, duplicates)
    {
      @Override
      public void dump(Object obj)
          throws SAXException, IOException
      {
        dumpObject("servletContext", servletContext);
      }
    };
  }

  /**
   * Return the normalized raw path with the junction prefix removed, if a junction cookie is
   * present and the path does not start with the servlet context name.
   *
   * @param aRawPath
   *          a raw path
   * @param aCtx
   *          the client request context
   *
   * @return the normalized raw path, without the junction prefix where applicable
   *
   * @throws IOException
   *           if decoding the junction fails
   */
  protected final String getRawPathInfo(String aRawPath, Context aCtx)
      throws IOException
  {
    assert aRawPath != null;

    assert aCtx != null;

    final String LOG_METHOD = "getRawPathInfo(aRawPath, aCtx)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aRawPath, aCtx.getClass() });
    }

    String rawPath = normalizeRawPath(aRawPath);

    String junction = getJunction(aCtx);

    if (bIsLogging) {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
          "Path [{0}], junction [{1}], servlet context name [{2}].",
          new Object[] { rawPath, junction,
              servletContext != null ? servletContext.getServletContextName() : null });
    }

    /*
     * The junction is removed only if the raw path starts with it and does not already start
     * with the servlet context name; otherwise the raw path is kept.
     */
    String res;

    if ((junction != null) && (junction.length() > 1) && rawPath.startsWith(junction) &&
        !rawPath.startsWith(servletContext.getServletContextName())) {
      res = rawPath.substring(junction.length());
    } else {
      res = rawPath;
    }

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD, res);
    }

    return res;
  }

  /**
   * Get hold of a cached request dispatcher.
   *
   * @param aContext
   *          the servlet context
   * @param aPath
   *          the path
   *
   * @return a request dispatcher allowing to declare forwards and includes to the resource
   *         identified by <code>aPath</code>
   */
  protected final RequestDispatcher getRequestDispatcher(ServletContext aContext, String aPath)
  {
    final String LOG_METHOD = "getRequestDispatcher(aContext, aPath)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aContext.getContextPath(), aPath });
    }

    String contextPath = aContext.getContextPath();

    Object key = Functional.pair(contextPath, aPath);

    RequestDispatcher result = (RequestDispatcher) this.dispatcherCache.get(key);

    if (result == null) {
      result = aContext.getRequestDispatcher(aPath);

      this.dispatcherCache.put(key, result, new Object[] { contextPath });

      if (bIsLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Updating dispatcher cache for key [{0}].",
            key);
      }
    } else if (bIsLogging) {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Request dispatcher cache hit for [{0}]", key);
    }

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD, Helper.getClass(result));
    }

    return result;
  }

  /**
   * The servlet context this factory belongs to.
   *
   * @return a context
   */
  protected final ServletContext getServletContext()
  {
    assert this.servletContext != null;

    return this.servletContext;
  }

  /**
   * Get the servlet context located at the provided URI using the provided context.
   *
   * @param aRawPath
   *          the raw path used to locate the servlet context with
   *
   * @return the context at <code>aRawPath</code> or <code>null</code> if such a context is not
   *         accessible
   */
  protected final ServletContext getServletContext(String aRawPath)
  {
    assert this.servletContext != null;

    assert aRawPath != null;

    return this.servletContext.getContext(aRawPath);
  }

  /**
   * Whether this factory supports providing request dispatchers for the ones the provided
   * <code>ctx</code> can be mapped to.
   *
   * @param ctx
   *          the client request context
   *
   * @return <code>true</code> iff the context is supported
   */
  protected final boolean hasRequestDispatcher(Context ctx)
  {
    assert ctx != null;

    return CorPocServiceHomeImpl.isSupportedContext(ctx);
  }

  /**
   * Predicate used to determine whether this portal works with <code>aResource</code>, this
   * portal looks for the following properties.
   * <ul>
   * <li>The black white list provided for the servlet context</li>
   * <li>The default web application black white list</li>
   * <li>The default access configured by
   * {@link AbstractRequestDispatcherFactory#KEY_DEFAULT_ACCESS}</li>
   * </ul>
   *
   * @param aResource
   *          to be validate the dispatching of
   * @param aContext
   *          the servlet context the <code>aResource</code> has been provided for
   *
   * @return <code>true</code> iff dispatching to <code>aResource</code> is allowed
   */
  private final boolean matches(String aResource, ServletContext aContext)
  {
    assert aResource != null;

    assert aContext != null;

    final String LOG_METHOD = "matches(aResource, aContext)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aResource, toString(aContext) });
    }

    boolean bResult;

    Functional.UnaryOperator<String, Boolean> contextBlackWhitelist = getBlackWhitelist(aContext);

    // a list provided by the context decides; if it gives no answer
    // the web application default applies
    if (contextBlackWhitelist != null) {
      if (bIsLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
            "Trying list [{0}] for context [{1}].",
            new Object[] { toString(contextBlackWhitelist), toString(aContext) });
      }

      Boolean bMatch = matches(aResource, contextBlackWhitelist);

      if (bMatch != null) {
        if (bIsLogging) {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "List for the context returns [{0}].",
              bMatch);
        }

        bResult = bMatch;
      } else {
        bResult = matchesWebAppDefault(aResource, aContext);
      }
    } else {
      bResult = matchesWebAppDefault(aResource, aContext);
    }

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD, bResult);
    }

    return bResult;
  }

  private final Boolean matches(String aResource, Functional.UnaryOperator<String, Boolean> aList)
  {
    assert aResource != null;

    assert aList != null;

    final String LOG_METHOD = "matches(aResource, aList)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aResource, toString(aList) });
    }

    Boolean bResult = aList.unFct(aResource);

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD, bResult);
    }

    return bResult;
  }

  /**
   * Check whether <code>aResource</code> is accepted as a request dispatcher target.
   *
   * @param aResource
   *          to target of a request dispatcher
   * @param aContext
   *          the servlet context the <code>aResource</code> has been provided for
   *
   * @return <code>true</code> iff the <code>aResource</code> accessed through <code>aContext</code>
   *         is possible
   *
   */
  private final boolean matchesWebAppDefault(String aResource, ServletContext aContext)
  {
    assert aResource != null;

    assert aContext != null;

    final String LOG_METHOD = "matchesWebAppDefault(aResource)";

    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, aResource);
    }

    boolean bResult;

    Functional.UnaryOperator<String, Boolean> defaultBlackWhiteList = getDefaultBlackWhitelist();

    assert defaultBlackWhiteList != null;

    if (LOGGER.isLoggable(Level.WARNING)) {
      LOGGER.logp(
          Level.WARNING,
          LOG_CLASS,
          LOG_METHOD,
          "Servlet context [{0}] does not specify a blackwhite list when accessing resource [{1}], "
              + "falling back to the default [{2}]. Applications can define a custom list by "
              + "adding the keys [{3}] and [{4}] to their web.xml deployment descriptor."
              + " For details see information for APAR PI47714 related to CVE-2014-8912.",
          new Object[] { toString(aContext), aResource, defaultBlackWhiteList,
              "com.ibm.portal.resource.whitelist", "com.ibm.portal.resource.blacklist" });
    }

    Boolean bDefaultMatch = matches(aResource, defaultBlackWhiteList);

    if (bDefaultMatch != null) {
      if (bIsLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Default match returns [{0}].",
            bDefaultMatch);
      }

      bResult = bDefaultMatch;
    } else {
      if (bIsLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Nothing matches, fall back to the default ...");
      }

      bResult = bDefaultAccess;
    }

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD, bResult);
    }

    return bResult;
  }

  private final int pathPrefixMatch(String aRawPath, int aOff, int aLen, String aPathPrefix,
      CharWriter aBuffer)
      throws IOException
  {
    Map.Entry<Integer, Integer> match =
        URLUtils.pathPrefixMatch(aRawPath, aOff, aLen, aPathPrefix, aBuffer);

    int result;

    if (aPathPrefix.length() == match.getValue()) {
      result = match.getKey();
    } else if (match.getKey() == 0) {
      result = -1;
    } else {
      result = -match.getKey();
    }

    return result;
  }

  @Override
  public String toString()
  {
    return Helper.toDebugString(this);
  }

  protected String toString(Context aContext)
  {
    return Helper.toString(aContext);
  }

  protected String toString(Map<String, String[]> aParams)
  {
    return StringUtils.printMap(aParams);
  }

  private final String toString(ServletContext aContext)
  {
    return aContext != null ? aContext.getContextPath() : null;
  }

  private final String toString(Functional.UnaryOperator<String, Boolean> aContext)
  {
    return Helper.toString(aContext);
  }

  private final class ServletContextEventListenerImpl
      implements ServletContextListener
  {
    @Override
    public void contextDestroyed(ServletContextEvent event)
    {
      if (LOGGER.isLoggable(LOG_LEVEL)) {
        final String LOG_METHOD = "contextDestroyed";

        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
            "invalidating requestDispatcher cache for context path: {0}",
            new Object[] { event.getServletContext().getContextPath() });
      }

      dispatcherCache.invalidate(event.getServletContext().getContextPath());
    }

    @Override
    public void contextInitialized(ServletContextEvent event)
    {
      if (LOGGER.isLoggable(LOG_LEVEL)) {
        final String LOG_METHOD = "contextInitialized";

        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "don't do anything");
      }
    }
  }
}
