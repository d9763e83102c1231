/*
 * Wraps one HTTP servlet request and response pair, together with the Context, LocalizedContext
 * and DisposableDigest handed to CorContext, and exposes them through the ServletContext and
 * CookieContext accessors. Both objects are stored in final fields at construction. Cookies and
 * locale are read from the request on each call and are not cached. getDumpReader returns a debug
 * XMLReader that dumps the whole request through the base parser's request helper.
 */
package com.ibm.wps.resolver.helper.servlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.CookieContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.resolver.impl.cor.CorContext;
import com.ibm.wps.resolver.utils.DisposableDigest;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A thread-less implementation of a
 * {@link com.ibm.portal.resolver.ServletContext} object.
 */
public class CorServletContext extends CorContext implements CookieContext,
        ServletContext, DebugParser
{

    protected static final String COPYRIGHT =
        "Licensed Materials - "+
                "Property of Example Vendor, "+
                "5724-E76, 5655-R17, and 5655-M44, "+
                "(C) Copyright Example Vendor Inc. 2001, 2009 - "+
                "All Rights reserved. "+
                "US Government Users Restricted Rights - "+
                "Use, duplication or disclosure restricted "+
                "by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final String LOG_CLASS =
            CorServletContext.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final HttpServletRequest req;
    private final HttpServletResponse resp;

    /***
     * Create a new ServletContext.
     * 
     * @param aReq instance of ServletRequest
     * @param aResp instance of ServletResponse
     * @param aCtx instance of Context
     * @param aLocCtx instance of LocalizedContext 
     * @param aDigest instance of DisposableDigest
     */
    public CorServletContext(final HttpServletRequest aReq,
            final HttpServletResponse aResp,
            final Context aCtx,
            final LocalizedContext aLocCtx,
            final DisposableDigest aDigest)
    {
        // The superclass call must come first, storing the shared context, localized context and
        // digest before the request is handled.
        super(aCtx, aLocCtx, aDigest);
        final String LOG_METHOD_NAME = "CorServletContext(aReq, aResp, "
                +"aCtx, aLocCtx, aDigest)";
        // Read once so that the entry and exit traces for this constructor are either both written
        // or both skipped.
        final boolean L = LOGGER.isLoggable(LOG_LEVEL);
        if(L) {
            // This runs before the assertions below, so with FINER tracing on, a null request or
            // response throws NullPointerException at getClass before the checks are reached.
            LOGGER.entering(LOG_CLASS, LOG_METHOD_NAME, new Object[] {
                aReq.getClass(), aResp.getClass() } );
        }
        // Enforced only when assertions are enabled; otherwise a null value is stored and fails at
        // first use.
        assert(aReq != null);
        assert(aResp != null);
        this.req = aReq;
        this.resp = aResp;
        if(L) LOGGER.exiting(LOG_CLASS, LOG_METHOD_NAME);
    }

    /***
     * @see com.ibm.portal.resolver.CookieContext#getCookies()
     */
    public Cookie[] getCookies() {
        assert(req != null);
        // Delegates directly to the HTTP request on every call, with no copy kept here.
        return this.req.getCookies();
    }

    /***
     * see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map anyDumpParserState) {
        // The anonymous parser is tied to this context and to the caller's parser state map.
        return new DebugParserBase(this, anyDumpParserState)
        {
            public void dump(final Object anyContext)
                    throws SAXException, IOException {
                // Unlike the portlet variant, the whole request is handed to dumpRequest instead
                // of selected fields.
                dumpRequest( "request", getRequest());
            }
        };
    }

    /***
     * Delegate to the underlying request object.
     * 
     * @see com.ibm.portal.resolver.ServletContext#getLocale()
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public Locale getLocale() {
        assert(this.req != null);
        // Uses the servlet request's locale, not the LocalizedContext passed to the superclass.
        return this.req.getLocale();
    }

    /**
     * @see com.ibm.portal.resolver.ServletContext#getRequest()
     */
    public HttpServletRequest getRequest() {
        // Returns the same HttpServletRequest given at construction.
        return this.req;
    }

    /***
     * @see com.ibm.portal.resolver.ServletContext#getResponse()
     */
    public HttpServletResponse getResponse() {
        return this.resp;
    }
}
