/*
 * Wraps one portlet request and response pair, together with the Context, LocalizedContext and
 * DisposableDigest handed to CorContext, and exposes them through the PortletContext and
 * CookieContext accessors. The request and response are fixed at construction, and the cookie and
 * locale accessors read the request again on every call instead of caching. getDumpReader supplies
 * a debug XMLReader whose dump writes the request's context path and parameter map.
 */
package com.ibm.wps.resolver.helper.portlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.CookieContext;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.wps.resolver.impl.cor.CorContext;
import com.ibm.wps.resolver.utils.DisposableDigest;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.Cookie;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/***
 * A thread-less implementation of a
 * {@link com.ibm.portal.resolver.PortletContext} object.
 */
public class CorPortletContext extends CorContext implements PortletContext,
        CookieContext, DebugParser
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
            CorPortletContext.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final PortletRequest req;
    private final PortletResponse resp;


    /***
     * Create a new PortletContext.
     * 
     * @param aReq instance of PortletRequest
     * @param aResp instance of PortletResponse
     * @param aCtx instance of Context
     * @param aLocCtx instance of LocalizedContext 
     * @param aDigest instance of DisposableDigest
     */
    public CorPortletContext(PortletRequest aReq, PortletResponse aResp,
            Context aCtx, LocalizedContext aLocCtx, DisposableDigest aDigest)
    {
        // The superclass call must come first, so the shared context, localized context and digest
        // are stored before the request checks below run.
        super(aCtx, aLocCtx, aDigest);
        // Checked only when assertions are enabled; with them off a null request is stored and
        // later calls such as getCookies throw NullPointerException.
        assert(aReq != null);
        assert(aResp != null);
        final String LOG_METHOD_NAME = "CorPortletContext(aReq, aResp, "
                +"aCtx, aLocCtx, aDigest)";
        // The level is read once and reused for the exit trace, so entry and exit messages stay
        // paired for this call.
        final boolean L = LOGGER.isLoggable(LOG_LEVEL);
        if(L) {
            // Traces the runtime classes of the request and response, not the objects, which shows
            // which container implementations were passed in.
            LOGGER.entering(LOG_CLASS, LOG_METHOD_NAME,
                    new Object[] {aReq.getClass(), aResp.getClass()});
        }

        this.req = aReq;
        this.resp = aResp;
        if(L) LOGGER.exiting(LOG_CLASS, LOG_METHOD_NAME);
    }

    /***
     * @see com.ibm.portal.resolver.CookieContext#getCookies()
     */
    public Cookie[] getCookies() {
        assert(req != null);
        // Delegates on every call with no copy or cache, so the result is whatever the request
        // reports at that moment.
        return this.req.getCookies();
    }

    /***
     * see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map anyDumpParserState) {
        // The anonymous parser is bound to this context and to the caller's parser state map.
        return new DebugParserBase(this, anyDumpParserState)
        {
            public void dump(final Object anyContext)
                    throws SAXException, IOException {
                // The request is fetched when dump runs, so the output reflects the request at
                // dump time rather than when the reader was created.
                PortletRequest req = getRequest();
                dumpObject("contextPath", req.getContextPath());
                // Only the context path and the parameter map are written; request attributes and
                // cookies do not appear in the dump.
                dumpMap("parameterMap", req.getParameterMap());
            }
        };
    }

    /***
     * Delegate to the underlying request object.
     * 
     * @see com.ibm.portal.resolver.PortletContext#getLocale()
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public Locale getLocale() {
        assert(this.req != null);
        // Takes the locale from the portlet request, not from the LocalizedContext given to the
        // superclass.
        return this.req.getLocale();
    }

    /***
     * @see com.ibm.portal.resolver.PortletContext#getRequest()
     */
    public PortletRequest getRequest() {
        // Returns the same instance supplied to the constructor.
        return this.req;
    }

    /***
     * @see com.ibm.portal.resolver.PortletContext#getResponse()
     */
    public PortletResponse getResponse() {
        return this.resp;
    }
}
