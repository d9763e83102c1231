package com.ibm.wps.resolver.helper.portlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.CookieContext;
import com.ibm.wps.resolver.PortletContext;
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

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A deprecated thread-less implementation of a
 * {@link com.ibm.wps.resolver.PortletContext} object
 * based on the legacy portlet request and response classes.
 */
@Deprecated
public class LegacyCorPortletContext
        extends CorContext
        implements PortletContext, CookieContext, DebugParser {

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
            LegacyCorPortletContext.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Legacy request and response types. They are set once in the constructor and read by every
     * accessor below.
     */
    private final PortletRequest req;
    private final PortletResponse resp;

    /**
     * Create a new PortletContext.
     * 
     * @param aReq instance of PortletRequest
     * @param aResp instance of PortletResponse
     * @param aCtx instance of Context
     * @param aLocCtx instance of LocalizedContext
     * @param aDigest instance of DisposableDigest
     */
    public LegacyCorPortletContext(PortletRequest aReq, PortletResponse aResp,
            Context aCtx, LocalizedContext aLocCtx, DisposableDigest aDigest) {
        // The base context is built before the request and response fields are assigned, as the
        // language requires.
        super(aCtx, aLocCtx, aDigest );
        final String LOG_METHOD_NAME = "LegacyCorPortletContext(aReq, aResp, "
                +"aCtx, aLocCtx, aDigest)";
        // The level is checked once, so the entry record and its argument array are created only
        // when FINER tracing is enabled.
        final boolean L = LOGGER.isLoggable(LOG_LEVEL);
        if (L) {
            // Records the runtime classes of the legacy request and response, which shows which
            // implementation the portal supplied.
            LOGGER.entering(LOG_CLASS, LOG_METHOD_NAME, new Object[] {
                aReq.getClass(), aResp.getClass() });
        }
        assert(aReq != null);
        assert(aResp != null);

        // From here on the context only delegates to these two objects and never replaces them.
        this.req = aReq;
        this.resp = aResp;
        if(L) LOGGER.exiting(LOG_CLASS, LOG_METHOD_NAME);
    }

    /**
     * @see com.ibm.portal.resolver.CookieContext#getCookies()
     */
    public Cookie[] getCookies() {
        assert(req != null);
        // Cookies are read straight from the legacy request, with no filtering or caching, so
        // repeated calls reflect the request each time.
        return  this.req.getCookies();
    }

    /**
     * see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map anyDumpParserState) {
        return new DebugParserBase(this, anyDumpParserState) {
            public void dump(final Object anyContext)
                    throws SAXException, IOException {
                PortletRequest req = getRequest();
                // The dump holds the context path and the parameter map of the legacy request, and
                // nothing from the response.
                dumpObject("contextPath", req.getContextPath() );
                dumpMap("parameterMap", req.getParameterMap() );
            }
        };
    }

    /**
     * Delegate to the underlying request object.
     * 
     * @see com.ibm.wps.resolver.PortletContext#getLocale()
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public Locale getLocale() {
        assert(this.req != null);
        // This deprecated accessor is kept for the interface. The value always comes from the
        // legacy request, not from the localized context.
        return this.req.getLocale();
    }

    /**
     * Retrieve the request object
     * @return with properly-typed request
     * @see com.ibm.wps.resolver.PortletContext#getRequest()
     */
    public PortletRequest getRequest() {
        // Returns the legacy request type, so callers of this class need no cast from the
        // interface type.
        return this.req;
    }

    /**
     * Retrieve the response object
     * @return with properly-typed response
     * @see com.ibm.wps.resolver.PortletContext#getResponse()
     */
    public PortletResponse getResponse() {
        // Returns the legacy response exactly as it was passed to the constructor.
        return this.resp;
    }
}
