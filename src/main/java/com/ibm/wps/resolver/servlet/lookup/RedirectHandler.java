package com.ibm.wps.resolver.servlet.lookup;

import com.ibm.portal.Disposable;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.resolver.atom.helper.EmptyAtomContentHandler;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.xml.URLResolver;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.impl.Constants;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX content handler that turns an Atom link into a 301 redirect with caching headers. Call reset
 * before each document, because the response, login state and resolver base URL are per request.
 */
public class RedirectHandler extends EmptyAtomContentHandler implements Disposable, Constants, DebugParser, com.ibm.wps.resolver.servlet.Constants,
        com.ibm.wps.state.accessors.url.Constants {

    //--------------------------------------------------
    // Constants
    //--------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - " + //$NON-NLS-1$
    "All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = RedirectHandler.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Joins the Cache-Control directives, giving for example "public, max-age=86400".
     */
    private static final String SEPARATOR = ", "; //$NON-NLS-1$

    //--------------------------------------------------
    // Instance members
    //--------------------------------------------------
    private boolean bIsAuthenticated;
    private final ExtendedAuthenticationService extAuthSvc;
    protected final URLResolver resolver;
    protected HttpServletResponse resp;
    private ServerContext serverContext;
    private final ServerContextFactory serverContextFactory;
    private final TimeService timeService;

    //--------------------------------------------------
    // Method Groups:
    //--------------------------------------------------
    // 1. Construction
    public RedirectHandler(URLResolver aResolver, Parameters aParameters) throws IOException {
        resolver = aResolver;
        extAuthSvc = aParameters.getExtendedAuthenticationService();
        serverContextFactory = aParameters.getPortalServerContextFactory();
        timeService = aParameters.getTimeService();
    }

    //--------------------------------------------------
    // Methods implementation
    //--------------------------------------------------
    // 4. Binding
    @Override
    public void dispose() {
        final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (isLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        // bIsAuthenticated is not cleared here. It keeps the last request's value until the next
        // reset.
        resp = null;
        serverContext = null;
        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    // 6. Content handler
    // No overrides of characters, ignorableWhitespace, or processingInstruction.

    // 7. Misc. services
    public XMLReader getDumpReader(final Map pContext) {
        return new DebugParserBase(this, pContext) {
            public void dump(Object pThis) throws SAXException, IOException {
                dumpObject("serverContext", RedirectHandler.this.serverContext); //$NON-NLS-1$
                dumpBoolean("isAuthenticated", RedirectHandler.this.bIsAuthenticated); //$NON-NLS-1$
            }
        };
    }

    // 8. Object Identity
    @Override
    public String toString() {
        return Helper.toString(this);
    }

    // 9. Other methods
    /**
     * Returns the current time in milliseconds, as reported by the time service.
     * 
     * @return The current time, in milliseconds since January 1, 1970 UTC.
     * @see com.ibm.wps.services.time.TimeService#getCurrentTime()
     */
    protected long getCurrentTime() {
        return timeService.getCurrentTime();
    }

    /**
     * Get and return the resource expiration period in milliseconds. A value of 0 or less sets neither an expiration nor a max age.
     * 
     * @return resource expiration period in milliseconds.
     */
    protected long getExpirationPeriod() {
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which is 24 hours. An override returning 0 or less
        // leaves out Expires, Date and max-age.
        return 1000L /* millisecond */ * 60 /* second */  * 60 /* minute */  * 24 /* hour */;
    }

    /**
     * Adds the caching headers to the response. The "Cache-Control" header is always set, to "private" for logged in users and "public" otherwise.
     * <P>
     * If the expiration period is positive, the "Expires" and "Date" headers are set and a max age is added to the "Cache-Control" header.
     * <P>
     * This method is not final, but can be overriden to provide a different behavior.
     * 
     * @param resp response where the caching headers are set.
     */
    protected void handleCachingHeaders(HttpServletResponse resp) {
        final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, "handleCachingHeaders(resp)", new Object[] { resp.getClass() });
        }

        StringBuilder builder = new StringBuilder();

        if (isUserLoggedIn()) {
            builder.append("private");
        } else {
            builder.append("public");
        }

        // With the default 86,400,000 ms, max-age becomes (86,400,000 + 500) / 1000 = 86,400.
        // Adding 500 rounds half up, so 1,499 ms gives 1 and 1,500 ms gives 2.
        long expire = getExpirationPeriod();
        if (expire > 0) {
            long now = getCurrentTime();
            long expires = now + expire;
            // Expires and Date both come from the same "now", so their difference equals the
            // expiration period exactly.
            resp.setDateHeader("Expires", expires);
            if (isLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(resp)", "Setting header [{0}] = [{1}].", new Object[] { "Expires", new Long(expires) });
            }

            resp.setDateHeader("Date", now);
            if (isLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(resp)", "Setting header [{0}] = [{1}].", new Object[] { "Date", new Date(now) });
            }

            // Round the max age to the nearest second.
            long maxage = (expire + 500) / 1000L;
            builder.append(SEPARATOR).append("max-age").append("=").append(maxage);
        }

        // Cache-Control is always set. When the period is not positive it is just "private" or
        // "public" with no max-age.
        resp.setHeader("Cache-Control", builder.toString());

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, "handleCachingHeaders(resp)");
        }
    }

    /**
     * Returns a flag that indicates if the user is logged in or not.
     * 
     * @return true if the user is logged in, or false if the user is anonymous.
     */
    private boolean isUserLoggedIn() {
        return bIsAuthenticated;
    }

    /**
     * Reset the handler with the current executing HTTP request and response. The portal server context is retrieved from the request and used to build
     * the base URL of the resolver.
     * 
     * @param aReq current HTTP request.
     * @param aResp current HTTP response.
     * @throws MalformedURLException if thrown during the URL creation.
     * @throws SecurityContextNotRetrievableException if the login state of the user could not be determined.
     * @throws ServerContextException if thrown when a {@link ServerContext} could not be retrieved from the current portal request.
     */
    public void reset(HttpServletRequest aReq, HttpServletResponse aResp) throws MalformedURLException, SecurityContextNotRetrievableException,
            ServerContextException {
        assert aReq != null;
        assert aResp != null;

        final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (isLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aReq, aResp)", new Object[] { aReq.getClass(), aResp.getClass() });
        }

        if (isLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aReq, aResp)", "requestURI = [{0}], requestURL = [{1}], scheme = [{2}], serverName = [{3}].", new Object[] {
                    aReq.getRequestURI(), aReq.getRequestURL(), aReq.getScheme(), aReq.getServerName() });
        }

        resp = aResp;

        // The login state is taken before the server context. It decides "private" or "public" in
        // Cache-Control for this request.
        bIsAuthenticated = extAuthSvc.isUserLoggedIn(aReq);

        serverContext = serverContextFactory.newServerContext(aReq);
        assert serverContext != null;

        String serverName = serverContext.getHostName();
        String protocol;
        String customizedPort;
        // The scheme follows the request's isSecure, while the host and port come from the server
        // context and not from the request. Integer.parseInt throws NumberFormatException if the
        // configured port is null or not numeric.
        if (aReq.isSecure()) {
            customizedPort = serverContext.getHostPortHTTPS();
            protocol = "https"; //$NON-NLS-1$
        } else {
            customizedPort = serverContext.getHostPortHTTP();
            protocol = "http"; //$NON-NLS-1$
        }
        // Only the request URI path is used, so the query string of the incoming request is not
        // part of the base URL.
        final URL base = new URL(protocol, serverName, Integer.parseInt(customizedPort), aReq.getRequestURI());

        if (isLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aReq, aResp)", "BaseURL [{0}], serverContext [{1}].", new Object[] { base, serverContext });
        }

        // Relative hrefs in startLink resolve against this base, so reset must happen before the
        // document is parsed.
        resolver.setBaseURL(base);

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aReq, aResp)");
        }
    }

    // 11. Overriden Content Handler methods

    @Override
    public void startDocument() throws SAXException {
        assert resp != null;
    }

    /**
     * Every accepted link sets the status and replaces Location, so the last link without rel or
     * with rel "alternate" wins.
     */
    public void startLink(String rHref, String oRel, String oType, String oHrefLang, String oTitle, String oLength, Attributes attrs) throws SAXException {
        final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

        // Only links without a rel attribute or with rel "alternate" are handled.
        if ((oRel == null) || ("alternate".equals(oRel))) { //$NON-NLS-1$
            try {
                // Set the location header to the string value of the URL
                URL url = resolver.resolve(rHref);
                assert url != null;

                if (isLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startLink(rHref, oRel, oType, oHrefLang, oTitle, oLength, attrs)", "href = [{0}], rel = [{1}], url = [{2}].",
                            new Object[] { rHref, oRel, url });
                }

                // 301 marks the redirect as permanent. Together with the caching headers below,
                // clients may reuse the answer for the whole expiration period.
                resp.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);

                // encodeRedirectURL lets the servlet container add session tracking to the target
                // when it needs to.
                resp.setHeader("Location", resp.encodeRedirectURL(url.toString()));
                handleCachingHeaders(resp);
            } catch (IOException e) {
                // ContentHandler callbacks may only throw SAXException, so I/O and URL errors are
                // wrapped.
                throw new LocalizedSAXException(e);
            }
        }
    }

    //--------------------------------------------------
    // Specific interfaces
    //--------------------------------------------------
    public static interface Parameters {
        /**
         * Supplies the services the handler keeps for its whole lifetime. All of them are read
         * once in the constructor.
         */
        ServerContextFactory getPortalServerContextFactory();

        ExtendedAuthenticationService getExtendedAuthenticationService() throws IOException;

        TimeService getTimeService();
    }

}
