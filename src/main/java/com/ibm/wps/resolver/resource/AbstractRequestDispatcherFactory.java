package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.CookieContext;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.service.CorPocServiceHomeImpl;
import com.ibm.wps.resolver.servlet.AbstractDecoder;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.RequestDecoder;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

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

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Abstract request dispatcher factory.
 * 
 */
public class AbstractRequestDispatcherFactory 
implements 
DebugParser,
Constants
{
    /**
     * {@value}.
     */
    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " //$NON-NLS-1$
        + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$

        + "(C) Copyright IBM Corp. 2001, 2010" //$NON-NLS-1$
        + " - All Rights reserved." //$NON-NLS-1$
        + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
        + "Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Listener implementation for cleaning of the cache using service events.<br>
     * The cached request dispatchers of a servlet context are invalidated when
     * that context is destroyed.
     */
    private final class ServletContextEventListenerImpl implements ServletContextListener
    {
        /**
         * {@inheritDoc}
         */
        public void contextDestroyed(ServletContextEvent anEvent)
        {
            // Called when a servlet context is destroyed. It drops every dispatcher cached for
            // that context.
            final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "contextDestroyed", "invalidating requestDispatcher cache for context path: {0}", anEvent.getServletContext() //$NON-NLS-1$ //$NON-NLS-2$
                        .getContextPath());
            }

            // Each cache entry is stored with its context path as dependency, so invalidating by
            // that path removes all of them at once.
            dispatcherCache.invalidate(anEvent.getServletContext().getContextPath());
        }

        /**
         * {@inheritDoc}
         */
        public void contextInitialized(ServletContextEvent anEvent)
        {
            // Nothing to prepare here, because dispatchers are cached lazily on first lookup.
            final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bLogging)
            {
                // don't do anything
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "contextInitialized", "don't do anything"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    /**
     * Dependencies.
     */
    public interface Dependencies
    extends RequestDecoder.Parameters
    {
        /**
         * Gets the cache factory.
         * 
         * @return non-<code>null</code> reference.
         */
        CacheFactory getCacheFactory();
        
        /**
         * Gets the servlet context.
         * 
         * @return non-<code>null</code> reference.
         */
        ServletContext getServletContext();
        
        /**
         * Returns the {@link EventBrokerService}
         * @return non-<code>null</code> reference.
         */
        EventBrokerService getEventBrokerService();
    };
    
    /**
     * Log class.
     */
    private static final String LOG_CLASS = AbstractRequestDispatcherFactory.class.getName();
    
    /**
     * Log level for tracing.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    

    /**
     * Logger.
     */
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
    
    /**
     * '?'.
     * Used for query parameter part of an uri.
     */
    protected static final char QUESTION_MARK = '?'; 
    
    /**
     * '/'.
     * Path separator.
     */
    protected static final char SLASH = '/';
    
    /**
     * The Tivoli webseal junction cookie name.
     */
    private static final String JUNCTION_COOKIE_NAME = "IV_JCT"; //$NON-NLS-1$
    
    /**
     * The 'outside' portal servlet context.
     */
    private final ServletContext servletContext;
    
    /**
     * Dependency cache.
     */
    private final DependencyCache<Object, Object> dispatcherCache;
    
    /**
     * The decoder used.
     */
    private final AbstractDecoder decoder;
    
    /**
     * Gets the current junction from a cookie and null if
     * no such cookie is contained in the given cookie holder. 
     * 
     * @param aCookieHolder a context. 
     * @return a string or null
     * @throws IOException on I/O error.
     */
    protected static final String getJunction
    (
        Context aCookieHolder
    )
    throws IOException
    {
        // Returns null for a context that is not a CookieContext, for a null cookie array, or when
        // no cookie is named IV_JCT.
        assert aCookieHolder != null;
        
        final boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
        if ( bLogging )
        {
            LOGGER.entering( LOG_CLASS, "getJunction(ctx)", aCookieHolder.getClass() ); //$NON-NLS-1$
        }
        
        String retVal = null;
        
        if ( aCookieHolder instanceof CookieContext )
        {
            final Cookie[] cookies;
            cookies =
            ((CookieContext)aCookieHolder).getCookies();
            if ( cookies != null )
            {
                for ( int i = 0; i < cookies.length; i ++ )
                {
                    final Cookie cookie;

                    cookie = cookies[ i ];
                    
                    // The name comparison is case-sensitive, and the first matching cookie wins.
                    if ( JUNCTION_COOKIE_NAME.equals( cookie.getName() ) )
                    {
                        retVal =
                        cookie.getValue();
                        break;
                    }
                }
                
                // Decoding and then re-encoding puts the cookie value into the encoding that
                // URLUtils.encodePath produces, however the cookie escaped it.
                if ( retVal != null )
                {
                    final CharWriter cw = new CharWriter();
                    URLUtils.decodePath( cw, retVal );
                    String decoded = cw.toString();
                    // Without reset, the encoded text would be appended after the decoded text in
                    // the same writer.
                    cw.reset();
                    URLUtils.encodePath( cw, decoded );
                    retVal = cw.toString(); 
                }
            }
            else
            {
                if ( bLogging )
                {
                    LOGGER.logp
                    ( LOG_LEVEL, 
                        LOG_CLASS, "getJunction(ctx)", //$NON-NLS-1$
                        "Context [{0}] does not contain cookies.",  //$NON-NLS-1$
                        aCookieHolder.getClass() );
                }
            }
        }
        else
        {
            if ( bLogging )
            {
                LOGGER.logp
                ( LOG_LEVEL, 
                    LOG_CLASS, "getJunction(ctx)", //$NON-NLS-1$
                    "Cookies not supported on context [{0}].",  //$NON-NLS-1$
                    aCookieHolder.getClass() );
            }
        }
        
        if ( bLogging )
        {
            LOGGER.exiting( LOG_CLASS, "getJunction(ctx)", retVal ); //$NON-NLS-1$
        }

        
        return
        retVal;
    }
    
    /**
     * Checks the raw path for a junction (which under Tivoli WebSeal is passed
     * within a cookie) and, if present, strips away the junction to get the
     * actual path.
     * 
     * @param aRawPath The raw URI path passed in the current request. 
     * @param aCookieHolder a cookie holder. 
     * @return The stripped raw path.
     * @throws IOException on I/O error.
     */
    protected static final String getRawPathInfo
    (
        String aRawPath,
        Context aCookieHolder
    )
    throws IOException
    {
        assert aRawPath != null;
        assert aCookieHolder != null;
        
        final boolean bLogging = LOGGER.isLoggable( LOG_LEVEL );
        if ( bLogging )
        {
            LOGGER.entering( LOG_CLASS, "getRawPathInfo(aRawPath, aCtx)", //$NON-NLS-1$
                    new Object [] { aRawPath, aCookieHolder.getClass() } );
        }

        String retVal;
        
        final String normRawPath;
        // After normalization the path always starts with '/', even for null or "".
        normRawPath = normalizeRawPath( aRawPath );
        
        final String junction;
        junction = getJunction( aCookieHolder );
        
        if ( bLogging )
        {
            LOGGER.logp
            ( LOG_LEVEL, 
                LOG_CLASS, "getRawPathInfo(aRawPath, aCtx)",  //$NON-NLS-1$
                "Path [{0}], junction [{1}].",  //$NON-NLS-1$
                new Object [] { normRawPath, junction } );
        }
        
        // This is a plain character prefix test with no segment boundary check, unlike startsWith.
        // Junction "/j" also matches "/jx/a" and leaves "x/a".
        if
        (
            junction != null
            && 
            normRawPath.startsWith( junction )
        )
        {
            // This can leave an empty string. Path "/j" with junction "/j" yields "", and the
            // result is not normalized again.
            retVal = normRawPath.substring( junction.length() );
        }
        else
        {
            retVal = normRawPath;
        }
        
        if ( bLogging )
        {
            LOGGER.exiting( LOG_CLASS, "getRawPathInfo(aRawPath, aCtx)", retVal ); //$NON-NLS-1$
        }

        return retVal;
    }
    
    /**
     * Normalizes the given path. If the path is <code>null</code>, <code>""</code>,
     * <code>"/"</code>, a slash '/' will be returned. If the given path is not
     * <code>null</code> and starts not with a slash, then a slash is prepended.
     * 
     * @param aRawPath a raw path string.
     * @return a normalized string.
     */
    protected static final String normalizeRawPath
    (
        String aRawPath
    )
    {
        final String retVal;
        
        // Examples: null or "" gives "/", "/a" is kept as is, and "a/b" gives "/a/b".
        if ( StringUtils.isStringNonEmpty( aRawPath ) )
        {
            if ( aRawPath.charAt( 0 ) == SLASH )
            {
                retVal =
                aRawPath;
            }
            else
            {
                retVal =
                SLASH
                + aRawPath;
            }
        }
        else
        {
            retVal =
            Character.toString( SLASH );
        }
        
        return
        retVal;
    }
    
    /**
     * Strips as many leading segments from the remains as the path has.
     * For example, for the path <code>/bla/bla/bla</code> and the remains
     * <code>/bla/bla/bla/jsp</code> the result is <code>/jsp</code>.
     *
     * @param aPath a path starting with a slash.
     * @param aRemains a path starting with a slash.
     * @return the remaining portion or <code>null</code>.
     */
    protected static final String stripSegments
    (
        String aPath,
        String aRemains
    )
    {
        assert aPath != null;
        assert aRemains != null;
        assert aPath.length() > 0;
        assert aRemains.length() > 0;
        assert aRemains.charAt( 0 ) == SLASH;
        assert aPath.charAt( 0 ) == SLASH;
        
        // Slashes are advanced in both strings in parallel until either runs out. Only segment
        // counts are compared, not segment names.
        int aPathIdx = aPath.indexOf( '/' );
        int aRemainsIdx = aRemains.indexOf( '/' );

        // For "/bla/bla/bla" and "/bla/bla/bla/jsp" the indices step 0,0 -> 4,4 -> 8,8 -> -1,12,
        // so the result is substring(12) = "/jsp".
        for 
        (
            ; 
            aPathIdx >= 0 && aRemainsIdx >= 0;  
            aPathIdx = aPath.indexOf( '/', aPathIdx + 1 ), 
                aRemainsIdx = aRemains.indexOf( '/', aRemainsIdx + 1 )
        )
        {
            // Loop until last segment in the path.
        }
        
        final String retVal;
        // If aRemains has no more segments than aPath (for example "/a" and "/b"), both indices
        // reach -1 and the result is null.
        if ( aRemainsIdx >= 0 )
        {
            retVal = aRemains.substring( aRemainsIdx );
        }
        else
        {
            retVal = null;
        }
        
        return
        retVal;
    }
    
    /**
     * The name.
     */
    public static final String CACHE_NAME =
    AbstractRequestDispatcherFactory.class.getName();
    
    /**
     * Tests, if the given <code>aBuffer[ aOff, aOff + aLen[</code>
     * starts with <code>aStr</code> in a case sensitive way.
     * 
     * This is different to {@link CharacterUtils#startswith(CharSequence, int, int, CharSequence, int, int)}
     * in so far it checks for segment boundaries.
     * 
     * @param aBuffer the buffer.
     * @param aOff offset &gt;= 0.
     * @param aLen length &gt;= 0, for efficiency length &lt;= aBuffer.length.
     * @param aStr string to check for.
     * @return <code>true</code> if the buffer starts with, <code>false</code>, if not.
     */
    protected static final boolean startsWith
    (
        String aBuffer,
        int aOff,
        int aLen,
        String aStr
    )
    {
        assert aStr != null;
        assert aBuffer != null;
        
        final boolean bRet;
        
        // The prefix must end at a segment boundary. "/h" matches "/h", "/h/x" and "/h?q" but not
        // "/hx".
        final int strLen = aStr.length();
        if 
        ( 
            CharacterUtils.startswith
            ( aBuffer, aOff, aLen, aStr, 0, strLen ) )
        {
            // The boundary character is read at aOff + strLen, counted from the offset and not
            // from the start of the buffer.
            bRet = 
            (
                strLen == aLen // the prefix covers the whole buffer
                || aBuffer.charAt( aOff + strLen ) == SLASH // Segment boundary!
                || aBuffer.charAt( aOff + strLen ) == QUESTION_MARK // Segment boundary!
            );
        }
        else
        {
            // Different prefix
            bRet = false;
        }
        
        return
        bRet;
    }
   
    /**
     * Standard constructor.
     * 
     * @param aDependencies dependencies.
     */
    protected AbstractRequestDispatcherFactory
   (
       Dependencies aDependencies
   )
   {
       // The cache is assigned before the listener is registered, because the listener invalidates
       // dispatcherCache and an event may arrive as soon as it is added.
       super();
       
       // Get a portal cache instance for this cache
       dispatcherCache =
       (DependencyCache<Object, Object>) aDependencies
               .getCacheFactory().getCache(
                       CACHE_NAME );


       // set the portal servlet context
       servletContext =
       aDependencies.getServletContext();
   
       // The decoder is built from the same dependencies, which also serve as RequestDecoder
       // parameters.
       decoder =
       new RequestDecoder( aDependencies );
       
       // Subscribe to the events
       aDependencies.getEventBrokerService().addListener( new ServletContextEventListenerImpl() );

       // A null servlet context is caught only with assertions enabled, and only after the
       // listener has already been registered.
       assert servletContext != null;
       return;
   }

    /**
     * Decodes the request into the given bean using the request decoder.
     *
     * @param aBean a non-<code>null</code> reference.
     * @param aRequest a non-<code>null</code> reference.
     * @param aResponse a non-<code>null</code> reference.
     * @throws IOException in case of an I/O error.
     * @throws ResolutionException in case the request cannot be decoded.
     */
    protected final void decode
    (
        ContentHandlerBean aBean,
        HttpServletRequest aRequest,
        HttpServletResponse aResponse
    )
    throws ResolutionException,
    IOException
    {
        assert aBean != null;
        assert aRequest != null;
        assert aResponse != null;


        // Throws ResolutionException, IOException
        decoder.decode( aBean, aRequest, aResponse );

        return;
    }

    /**
     * Decodes the decoded path info into the remaining portion
     * path info (not containing the path of the servlet context)
     * if possible.
     * It returns <code>null</code> if the given context does not match
     * the context of the server context or if the remainder starts
     * neither with the protected nor with the public home.
     *
     * @param aContext the name of the servlet context part.
     * @param aRemainder the remaining portion of the decoded path info.
     * @param aInfo a non-<code>null</code> server context.
     * @return the remaining portion or <code>null</code>.
     */
    protected final String decodeRawPathInfo
    (
        String aContext,
        String aRemainder,
        ServerContext aInfo
    )
    {
        assert aContext != null;
        assert aRemainder != null;
        assert aInfo != null;


        final String                 retVal;
        final boolean                bLogging;

        bLogging =
        LOGGER.isLoggable( LOG_LEVEL );
        if ( bLogging )
        {
            LOGGER.entering
            ( LOG_CLASS, "decodeRawPathInfo(aContext, aRemainder, aInfo)",  //$NON-NLS-1$
                    new Object [ /* 3 */ ] { aContext, aRemainder, aInfo } );
        }

        final String contextPath;
        contextPath =
        aInfo.getContextPath();

        // Anything is returned only when aContext equals the server context path; otherwise the
        // result is null.
        if 
        ( 
            CharacterUtils.equals
            ( contextPath, aContext ) )
        {
            final String protectedWebXmlContext;

            protectedWebXmlContext
            = aInfo.getHomeProtected();


            // The protected home is tested before the public one, so it wins if both would match.
            // Home "/h" with "/h/x" leaves "/x", with "/h?q" leaves "?q", and with "/h" leaves "".
            if ( startsWith( aRemainder, 0, aRemainder.length(), protectedWebXmlContext ) )
            {
                retVal =
                aRemainder.substring
                ( protectedWebXmlContext.length() );

                if ( bLogging )
                {
                    LOGGER.logp
                    ( LOG_LEVEL, 
                        LOG_CLASS, "decodeRawPathInfo(aContext, aRemainder, aInfo)",  //$NON-NLS-1$
                        "The remainder [{0}] matches the protected context [{1}], remaining [{2}].",  //$NON-NLS-1$
                        new Object [ /* 3 */ ]
                                       { aRemainder, protectedWebXmlContext, retVal } );

                }
            }
            else
            {
                final String publicWebXmlContext;

                publicWebXmlContext
                = aInfo.getHomePublic();

                // Tried only when the protected home does not match, with the same segment
                // boundary rule.
                if ( startsWith( aRemainder, 0, aRemainder.length(), publicWebXmlContext ) )
                {
                    retVal =
                    aRemainder.substring
                    ( publicWebXmlContext.length() );
                    
                    if ( bLogging )
                    {
                        LOGGER.logp
                        ( LOG_LEVEL, 
                            LOG_CLASS, "decodeRawPathInfo(aContext, aRemainder, aInfo)",  //$NON-NLS-1$
                            "The remainder [{0}] matches the public context [{1}], remaining [{2}].",  //$NON-NLS-1$
                            new Object [ /* 3 */ ]
                                           { aRemainder, publicWebXmlContext, retVal } );
                        
                    }
                }
                else
                {
                    retVal =
                    null;

                    if ( bLogging )
                    {
                        LOGGER.logp
                        ( LOG_LEVEL, 
                            LOG_CLASS, "decodeRawPathInfo(aContext, aRemainder, aInfo)",  //$NON-NLS-1$
                            "The remainder [{0}] neither starts with the protected context [{1}] nor with the public context [{2}].",  //$NON-NLS-1$
                            new Object [ /* 3 */ ]
                                           { aRemainder, protectedWebXmlContext, publicWebXmlContext } );

                    }
                }
            }
        }
        else
        {
            retVal =
            null;


            if ( bLogging )
            {
                LOGGER.logp
                ( LOG_LEVEL, 
                    LOG_CLASS, "decodeRawPathInfo(aContext, aRemainder, aInfo)",  //$NON-NLS-1$
                    "The context [{0}] does not match the context [{1}].",  //$NON-NLS-1$
                    new Object[]{ aContext, contextPath } );
            }
        }

        if ( bLogging )
        {
            LOGGER.exiting( LOG_CLASS, "decodeRawPathInfo(aContext, aRemainder, aInfo)", retVal );  //$NON-NLS-1$
        }
        
        return
        retVal;
    }

    /**
     * Constructs a debug dump.
     * The following bits of state are listed:
     * 
     * <ul>
     * <li>the servlet context</li>
     * </ul>
     * 
     * @param aCtx the dump context.
     * @return an XML reader.
     */
    public XMLReader getDumpReader
    (
        Map aCtx
    )
    {
        return
        new DebugParserBase
        ( this, aCtx )
        {
           /**
             * {@inheritDoc}
             */
            public void dump
            (
                Object aArg
            )
            throws SAXException,
            IOException
            {
               // Throws SAXException, IOException
                dumpObject
                ( "servletContext", //$NON-NLS-1$
                        servletContext );

                return;
            }
        };
    }

    /**
     * Fetches a request dispatcher for the given path and the given 
     * servlet context.
     * 
     * @param aContext the servlet context.
     * @param aPath the path to be used as failover.
     * @return a request dispatcher for the given path and the given servlet context.
     */
    protected final RequestDispatcher getRequestDispatcher
    (
        ServletContext aContext,
        String aPath
    )
    {
        RequestDispatcher                                     retVal;
        final boolean                                         bLogging;
        
        bLogging =
        LOGGER.isLoggable( LOG_LEVEL );
        if ( bLogging )
        {
            LOGGER.entering
            ( LOG_CLASS, "getRequestDispatcher(aContext, aPath)", //$NON-NLS-1$
                    new Object [] { aContext.getContextPath(), aPath } );
        }

        final String contextPath;
        contextPath =
        aContext.getContextPath();
        
        final Map.Entry cacheKey;
        // The key pairs the context path with the path, so the same path in two contexts is cached
        // separately.
        cacheKey =
        Functional.pair( contextPath, aPath );
        
        retVal = 
        (RequestDispatcher)
        this.dispatcherCache.get( cacheKey );

        // On a miss the container is asked, and the result is stored with the context path as its
        // only dependency so that contextDestroyed can invalidate it.
        if ( retVal == null )
        {
            retVal =
            aContext.getRequestDispatcher( aPath );
            
            final Object [] deps;
            deps =
            new Object [] { contextPath };
            
            dispatcherCache.put( cacheKey, retVal, deps );
            
            if ( bLogging )
            {
                LOGGER.logp
                ( LOG_LEVEL, 
                    LOG_CLASS, "getRequestDispatcher(aContext, aPath)", //$NON-NLS-1$
                    "Updating dispatcher cache for key [{0}].", //$NON-NLS-1$
                    cacheKey );
            }
        }
        else if ( bLogging )
        {
            LOGGER.logp
            ( LOG_LEVEL, 
                LOG_CLASS, "getRequestDispatcher(aContext, aPath)", //$NON-NLS-1$
                "Request dispatcher cache hit for [{0}]", //$NON-NLS-1$
                cacheKey );
        }

        if ( bLogging )
        {
            LOGGER.exiting
            ( LOG_CLASS, "getRequestDispatcher(aContext, aPath)",  //$NON-NLS-1$
                Helper.getClass( retVal ) );
        }
        
        return retVal;
    }

    /**
     * Gets the portal servlet context.
     * 
     * @return a non-<code>null</code> reference.
     */
    protected final ServletContext getServletContext
    ()
    {
        assert servletContext != null;

        return
        servletContext;
    }

    /**
     * Gets the portal servlet context.
     * 
     * @param aContextPath context path of a servlet context to fetch. It is typically
     * taken from the {@link HttpServletRequest#getContextPath()}.
     * @return The servlet context for the specified local path; the servlet container
     * returns null if:
     * <ul>
     * <li>there is no servlet context corresponding to the given path</li>
     * <li>the servlet container does not allow servlets to access the context for the 
     * given local path for security or other reasons</li>
     * <li>the servlet container does not share a common request dispatcher with the 
     * servlet context for the given local path</li>
     * </ul>
     * 
     */
    protected final ServletContext getServletContext
    (
        String aContextPath
    )
    {
        assert servletContext != null;
        assert aContextPath != null;
        
        // The container may return null, for example for an unknown or inaccessible path, so
        // callers must check for it.
        return
        servletContext.getContext( aContextPath );
    }
    
    /**
     * Convenience method for delegation to
     * {@link CorPocServiceHomeImpl#isSupportedContext(Context)}.
     * 
     * @param aCtx non-<code>null</code> reference.
     * @return <code>true</code> if a request dispatcher should be returned for the given context,
     * <code>false</code>, if not.
     * 
     * @see CorPocServiceHomeImpl#isSupportedContext(Context)
     */
    protected final boolean hasRequestDispatcher
    (
        Context aCtx
    )    
    {
        assert aCtx != null;
        
        // The decision rests entirely on CorPocServiceHomeImpl.isSupportedContext; no state of
        // this factory is used.
        return
        CorPocServiceHomeImpl.isSupportedContext( aCtx );
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return 
        Helper.toDebugString
        ( this );
    }
}
