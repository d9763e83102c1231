/*
 * Writes a location header into an HTTP response from the link found in an Atom document that
 * arrives as SAX events. Before each parse the owning processor calls reset with the server
 * context, status code, request and response. reset builds a base URL from the context and request
 * and sets it on the shared resolver. startLink resolves each qualifying href against that base
 * and writes it either absolute to Location or relative to the base in Content-Location, depending
 * on the status code. dispose clears the per-request fields so the instance can be bound to the
 * next request.
 */
package com.ibm.wps.resolver.servlet.lookup;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.atom.helper.EmptyAtomContentHandler;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.xml.URLResolver;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.impl.Constants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.URLUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HeadersHandler extends EmptyAtomContentHandler implements DebugParser, Disposable, Constants, com.ibm.wps.resolver.servlet.Constants {

    //--------------------------------------------------
    // Constants
    //--------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - " + //$NON-NLS-1$
    "All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = HeadersHandler.class.getName();
    /**
     * All entering, exiting and detail logging in this class is gated on this level, through the
     * cached flag below.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    //--------------------------------------------------
    // Instance members
    //--------------------------------------------------
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Set only by reset; getRelativeURL asserts it is non-null, so reset must run before any link
     * is handled.
     */
    private URL baseURL;
    /**
     * This resolver is the same object that feeds SAX events into this handler, so the base URL
     * set on it in reset decides how every href is resolved.
     */
    private final URLResolver resolver;
    /**
     * Target of setHeader in startLink; it is null until reset and after dispose, which
     * startDocument asserts against.
     */
    private HttpServletResponse resp;
    /**
     * Chooses the header name; dispose sets it to 0, which selects Content-Location until the next
     * reset.
     */
    private int statusCode;

    //--------------------------------------------------
    // Method Groups:
    //--------------------------------------------------
    // 1. Construction
    public HeadersHandler(URLResolver aResolver) {
        // The check runs only with assertions enabled; otherwise a null resolver fails later, at
        // the first reset.
        assert aResolver != null;
        resolver = aResolver;
    }

    // 8. Object Identity
    @Override
    public String toString() {
        return Helper.toString(this);
    }

    //--------------------------------------------------
    // Methods implementation
    //--------------------------------------------------
    // 4. Binding
    @Override
    public void dispose() {
        // Uses the flag cached at construction or at the last reset, not the current logger level.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        resp = null;
        baseURL = null;
        statusCode = 0;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    // 6. Content handler
    // No overrides of characters, ignorableWhitespace, or processingInstruction.

    // 7. Misc. services
    public XMLReader getDumpReader(final Map pContext) {
        // The dump reports only the resolver; the per-request fields are not included.
        return new DebugParserBase(this, pContext) {
            public void dump(Object pThis) throws SAXException, IOException {
                dumpObject("resolver", HeadersHandler.this.resolver); //$NON-NLS-1$
            }
        };
    }

    // 9. Other methods
    /**
     * Returns the name of the header that receives the link: the location header for status 201, otherwise the content location header.
     * 
     * @return the name of the location header that is either the location or content location.
     */
    protected String getLocationHeader() {
        // For example, status 201 gives "Location", while 200 or 0 gives "Content-Location".
        return statusCode == HttpServletResponse.SC_CREATED ? "Location" : "Content-Location";
    }

    protected String getRelativeURL(URL aURL) throws MalformedURLException {
        assert aURL != null;
        assert baseURL != null;
        // Any MalformedURLException from URLUtils reaches startLink, which wraps it in a
        // SAXException.
        return URLUtils.getRelativeURL(baseURL, aURL);
    }

    public void reset(ServerContext theServerContext, int aStatusCode, HttpServletRequest aReq, HttpServletResponse aResp) throws MalformedURLException {
        assert theServerContext != null;
        assert aReq != null;
        assert aResp != null;

        // The flag is refreshed once per request, so a level change takes effect at the next reset
        // and not in the middle of a parse.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aCtx, aStatusCode, aReq, aResp)", new Object[] { theServerContext, new Integer(aStatusCode), aReq.getClass(),
                    aResp.getClass() });
        }

        resp = aResp;
        statusCode = aStatusCode;
        // The base URL must be set on the resolver here, before parsing starts, because startLink
        // resolves relative hrefs against it.
        baseURL = URLUtils.newURL(theServerContext, aReq);
        resolver.setBaseURL(baseURL);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aCtx, aStatusCode, aReq, aResp)");
        }
    }

    // 11. Overriden Content Handler methods

    @Override
    public void startDocument() throws SAXException {
        // Fails fast, with assertions enabled, when a document is parsed without a prior reset.
        assert resp != null;
    }

    public void startLink(String rHref, String oRel, String oType, String oHrefLang, String oTitle, String oLength, Attributes attrs) throws SAXException {
        // Only links without a rel attribute or with rel "alternate" are handled.
        if ((oRel == null) || ("alternate".equals(oRel))) { //$NON-NLS-1$
            try {
                // Set the location header to the string value of the URL
                URL url = resolver.resolve( rHref );
                assert url != null;

                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startLink(rHref, oRel, oType, oHrefLang, oTitle, oLength, attrs)", "href = [{0}], rel = [{1}], url = [{2}].",
                            new Object[] { rHref, oRel, url });
                }

                String header = getLocationHeader();
                assert header != null;
                String urlStr;
                // Content-Location gets a URL relative to the request base, while Location for 201
                // gets the full absolute URL.
                if ("Content-Location".equals(header)) {
                    urlStr = getRelativeURL(url);
                } else {
                    urlStr = url.toString();
                }
                assert urlStr != null;
                resp.setHeader(header, urlStr);

                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startLink(rHref, oRel, oType, oHrefLang, oTitle, oLength, attrs)",
                            "setting header [{0}] = [{1}]", new Object[] { header, urlStr });
                }
            } catch (IOException e) {
                // IOException, including MalformedURLException, cannot pass through the SAX
                // callback signature, so it is wrapped.
                throw new LocalizedSAXException(e);
            }
        }
    }

}
