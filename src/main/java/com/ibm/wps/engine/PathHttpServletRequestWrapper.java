package com.ibm.wps.engine;

import com.ibm.portal.resolver.accessors.url.ParameterAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.webcontainer.servlet.IServletRequest;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This is a specialized servlet request that can modify the path info for the
 * enclosed request.
 * 
 * <p>
 * The clone of this object yields a brand new wrapper. The wrapped request is
 * cloned if it is cloneable; otherwise the clone shares the wrapped request.
 */

public class PathHttpServletRequestWrapper extends HttpServletRequestWrapper implements Cloneable, DebugParser, Storage, ParameterAccessor {
    /**
     * The copyright string.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * The log level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The log instance.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PathHttpServletRequestWrapper.class);

    /**
     * Clone the specified servlet request if it is cloneable; otherwise the
     * request itself is returned.
     * 
     * @param aRequest
     * the request to be cloned
     * 
     * @return the cloned servlet request
     * 
     * @throws CloneNotSupportedException
     * if the request cannot be cloned
     */

    protected static final HttpServletRequest cloneDelegate(final ServletRequest aRequest) throws CloneNotSupportedException {
        // A Cloneable request is cast to IServletRequest, so a Cloneable request of another type
        // throws ClassCastException. Otherwise both wrappers share the same request.
        return (aRequest instanceof Cloneable) ? (HttpServletRequest) ((IServletRequest) aRequest).clone() : (HttpServletRequest) aRequest;
    }

    /**
     * The context path.
     */
    private final String contextPath;

    /**
     * The auxiliary buffer.
     */
    private final CharWriter buffer = new CharWriter();

    /**
     * Path info as passed in, before any decoding or encoding; pathInfo and requestURI are derived
     * from it on demand.
     */
    private final String originalPathInfo;

    /**
     * When true, originalPathInfo is used unchanged for both getPathInfo and the request URI. When
     * false, it is decoded for getPathInfo and encoded for the URI.
     */
    private final boolean bNeedsEncoding;

    /**
     * The path info.
     */
    private String pathInfo;

    /**
     * The request URI.
     */
    private String requestURI;

    /**
     * The servlet path.
     */
    private final String servletPath;

    /**
     * Create a new wrapper for the specified request.
     * 
     * @param aRequest
     * the request to be wrapped for path processing
     * 
     * @param aPathInfo
     * the delegate path information if relevant; this should be non-null if
     * the servlet path info is not the same as the request URI; this would be
     * obtained through a dispatcher for example.
     */

    public PathHttpServletRequestWrapper(final HttpServletRequest aRequest, final String aPathInfo, final boolean bNeedsEncoding) throws IOException {
        super(aRequest);
        assert aRequest != null;
        boolean bLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bLogging) {
            LOGGER.entry(LOG_LEVEL, "PathHttpServletRequestWrapper(req, aPathInfo, bNeedsEncoding)", new Object[] { aPathInfo, Boolean.valueOf(bNeedsEncoding) });
        }
        originalPathInfo = aPathInfo;
        this.bNeedsEncoding = bNeedsEncoding;
        // Captured once; getContextPath never asks the wrapped request again.
        contextPath = aRequest.getContextPath();
        // Only the dump reads this copy; getServletPath asks the wrapped request on every call.
        servletPath = aRequest.getServletPath();
        if (bLogging) {
            LOGGER.exit(LOG_LEVEL, "PathHttpServletRequestWrapper(req, aPathInfo, bNeedsEncoding)");
        }
    }

    /**
     * Create and initialize the contents of this clone. This clones the
     * delegate object and setups up the rest of the flags from the
     * corresponding source.
     * 
     * @param aCloneable
     * this is the object used as a template
     * 
     * @throws CloneNotSupportedException
     * if the underlying delegate cannot be cloned
     */

    protected PathHttpServletRequestWrapper(final PathHttpServletRequestWrapper aCloneable) throws CloneNotSupportedException {
        // The cached pathInfo and requestURI are copied, so the clone does not recompute them. The
        // clone gets its own CharWriter from the field initializer.
        super(cloneDelegate(aCloneable.getRequest()));
        contextPath = aCloneable.contextPath;
        servletPath = aCloneable.servletPath;
        requestURI = aCloneable.requestURI;
        pathInfo = aCloneable.pathInfo;
        originalPathInfo = aCloneable.originalPathInfo;
        bNeedsEncoding = aCloneable.bNeedsEncoding;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */

    /**
     * Clone this servlet request wrapper. After calling super, a new wrapper
     * is created through the copy constructor.
     */

    public PathHttpServletRequestWrapper clone() throws CloneNotSupportedException {
        // The object from super.clone() is discarded; the copy constructor builds the returned
        // wrapper.
        super.clone();
        return new PathHttpServletRequestWrapper(this);
    }

    /**
     * This finds the path info that is encoded in this object.
     * 
     * @return the possibly unique encoded or unencoded representation depending
     * on the path object
     */

    protected String internalGetPathInfo() {
        // A null or empty result is not cached, so with empty path info this branch runs on every
        // call and yields null.
        if (!StringUtils.isStringNonEmpty(pathInfo)) {
            try {
                if (bNeedsEncoding) {
                    pathInfo = originalPathInfo;
                } else {
                    if (StringUtils.isStringNonEmpty(originalPathInfo)) {
                        // This buffer is shared with internalGetRequestURI, so it must be reset
                        // before each use.
                        buffer.reset();
                        URLUtils.decodePath(buffer, originalPathInfo);
                        pathInfo = buffer.toString();
                    } else {
                        pathInfo = null;
                    }
                }
            } catch (IOException thr) {
                // getPathInfo cannot throw checked exceptions, so the CharWriter IOException is
                // wrapped.
                throw new IllegalStateException(thr);
            }
        }
        return pathInfo;
    }

    /**
     * Return the request URL. This is currently just implemented by
     * dereferencing the request URL and setting up the schemes and ports.
     * 
     * @return the request URL
     */

    protected StringBuffer internalGetRequestURL() {
        return new StringBuffer().append(getScheme()).append("://").append(getServerName()).append(":").append(getServerPort()).append(getRequestURI());
    }

    /**
     * This is the method which builds the request URI.
     * 
     * <p>
     * The request URI is assembled from the context path, the servlet path and
     * the path info of this wrapper.
     * 
     * @return the request URI of this wrapper
     */

    protected String internalGetRequestURI() {
        // Cached like the path info: built once, rebuilt only while the result is null or empty.
        if (!StringUtils.isStringNonEmpty(requestURI)) {
            try {
                buffer.reset();
                // Built from the getters, so the captured context path plus the wrapped request's
                // servlet path: "/ctx" + "/portal" + "/a/b" gives "/ctx/portal/a/b".
                buffer.write(getContextPath());
                buffer.write(getServletPath());
                if (StringUtils.isStringNonEmpty(originalPathInfo)) {
                    if (bNeedsEncoding) {
                        buffer.write(originalPathInfo);
                    } else {
                        // With bNeedsEncoding false the path is encoded by URLUtils.encodePath;
                        // with true it is written as given above.
                        URLUtils.encodePath(buffer, originalPathInfo);
                    }
                }
                requestURI = buffer.toString();
            } catch (IOException thr) {
                throw new IllegalStateException(thr);
            }
        }
        return requestURI;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.http.HttpServletRequest#getContextPath()
     */

    /**
     * Return the context path for this request.
     * 
     * @return the context path associated with this request
     */

    public String getContextPath() {
        return contextPath;
    }

    /**
     * Return a XML reader for dumping this object.
     * 
     * @return the XML reader for this object
     */

    public XMLReader getDumpReader(final Map dictionary) {
        return new DebugParserBase(this, dictionary) {

            /*
             * (non-Javadoc)
             * @see com.ibm.wps.state.logging.DebugParserBase#dump()
             */

            /**
             * Dump the paths of this wrapper and the wrapped request.
             */

            public void dump(Object diag) throws SAXException, IOException {
                // The cached fields are dumped directly, so pathInfo and requestURI show null
                // until they have been computed.
                dumpString("contextPath", PathHttpServletRequestWrapper.this.contextPath);
                dumpString("servletPath", PathHttpServletRequestWrapper.this.servletPath);
                dumpString("pathInfo", PathHttpServletRequestWrapper.this.pathInfo);
                dumpString("requestURI", PathHttpServletRequestWrapper.this.requestURI);
                dumpObject("parent", PathHttpServletRequestWrapper.this.getRequest());
            }
        };
    }

    public String getParameter(final String key, final String defaultValue) {
        String value = getParameter(key);
        // The default applies only when the parameter is absent; an empty value is returned as is.
        return (value != null) ? value : defaultValue;
    }

    public Map<String, String[]> getParameters() {
        return getParameterMap();
    }

    public String[] getParameters(final String key) {
        // Returns null for an absent parameter, which the two-argument variant replaces with its
        // default.
        return getParameterValues(key);
    }

    public String[] getParameters(final String key, final String[] defaultValue) {
        String[] value = getParameters(key);
        return (value != null) ? value : defaultValue;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.http.HttpServletRequest#getPathInfo()
     */

    /**
     * Return the path info.
     * 
     * @return the path info which replaces the one implied by the request URI
     */

    public String getPathInfo() {
        return internalGetPathInfo();
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.http.HttpServletRequestWrapper#getPathTranslated()
     */

    /**
     * Return the translated information.
     * 
     * @return the fully translated path
     */

    public String getPathTranslated() {
        // Logs on every call. The result comes from the wrapped request and does not reflect this
        // wrapper's path info.
        LOGGER.text(101, "getPathTranslated()", "This method returns an inconsistent result.");
        return super.getPathTranslated();
    }

    /**
     * Return the request implementation.
     * 
     * @return the request being wrapped
     */

    public HttpServletRequest getRequest() {
        // Both constructors pass an HttpServletRequest to super, which this cast relies on.
        return (HttpServletRequest) super.getRequest();
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.http.HttpServletRequest#getServletPath()
     */

    /**
     * Return the servlet path for this request.
     * 
     * @return the servlet path associated with this request
     */

    public String getServletPath() {
        return getRequest().getServletPath();
    }

    /**
     * Return the wrapped request implementation.
     * 
     * @return the request being wrapped
     */

    public HttpServletRequest getWrappedRequest() {
        return getRequest();
    }

    /**
     * Return a string representation of this object. This just returns the
     * dumped description of the object (see {@link #getDumpReader(Map)}).
     * 
     * @return the string representation of this object
     */

    public String toString() {
        // Built through the dump reader, so the output includes the dump of the wrapped request.
        return Helper.toDebugString(this);
    }
}
