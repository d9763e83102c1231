package com.ibm.wps.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.DigestContext;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.resolver.helper.portlet.CorPortletContext;
import com.ibm.wps.resolver.helper.portlet.LegacyCorPortletContext;
import com.ibm.wps.resolver.helper.servlet.CorServletContext;
import com.ibm.wps.resolver.utils.DisposableDigest;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public abstract class ResolverUtil {
    /**
     * Request attribute names from the Servlet specification, which the container sets on the
     * target of RequestDispatcher.include or forward; isIncluded and isForwarded test them.
     */
    private static final String INCLUDE_REQUEST_URI_ATTRIBUTE = "javax.servlet.include.request_uri";
    private static final String INCLUDE_CONTEXT_PATH_ATTRIBUTE = "javax.servlet.include.context_path";
    private static final String INCLUDE_SERVLET_PATH_ATTRIBUTE = "javax.servlet.include.servlet_path";
    private static final String INCLUDE_PATH_INFO_ATTRIBUTE = "javax.servlet.include.path_info";
    private static final String INCLUDE_QUERY_STRING_ATTRIBUTE = "javax.servlet.include.query_string";
    private static final String FORWARD_REQUEST_URI_ATTRIBUTE = "javax.servlet.forward.request_uri";
    private static final String FORWARD_CONTEXT_PATH_ATTRIBUTE = "javax.servlet.forward.context_path";
    private static final String FORWARD_SERVLET_PATH_ATTRIBUTE = "javax.servlet.forward.servlet_path";
    private static final String FORWARD_PATH_INFO_ATTRIBUTE = "javax.servlet.forward.path_info";
    private static final String FORWARD_QUERY_STRING_ATTRIBUTE = "javax.servlet.forward.query_string";
    /**
     * Portlet request property read by isWsrp to decide whether the call arrived through WSRP.
     */
    private static final String WSRP_INVOCATION = "com.ibm.portal.wsrp.invocation";
    protected static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software Ltd. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software Ltd.";

    private static final String LOG_CLASS = ResolverUtil.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    /**
     * Tracing in isWsrp only happens when this logger accepts FINER.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Copy {@link DataSource}'s parameters and return the copy.
     *
     * @param ds
     *            The {@link DataSource}. May not be <code>null</code>.
     * @return A copy of the parameters
     */
    public static final Map<String, String[]> copyParams(DataSource ds) {
        final Map<String, String[]> parameters;
        // ds must not be null; calling getParameters on null throws NullPointerException.
        final Map<String, String[]> params = ds.getParameters();
        // Null and empty maps both become the map from Collections.getEmptyMap. Otherwise a
        // shallow HashMap copy is made, so adding or removing keys later does not affect the copy,
        // but the String[] values are still shared with the data source.
        if (params == null || params.isEmpty()) {
            parameters = Collections.getEmptyMap();
        } else {
            parameters = new HashMap<String, String[]>(params);
        }
        return parameters;
    }

    public static String getBaseType(ContentType ctype) {
        // The assert only guards when assertions are enabled; without them a null argument throws
        // NullPointerException on getBaseType.
        assert ctype != null;
        return ctype.getBaseType();
    }

    public static String getBaseType(String contentType) {
        assert contentType != null;
        String baseType;
        // Cuts at the first semicolon and trims, e.g. " text/html ; charset=UTF-8" gives
        // "text/html", while "application/json" is only trimmed.
        final int idx = contentType.indexOf(';');
        if (idx >= 0) {
            baseType = contentType.substring(0, idx).trim();
        } else {
            baseType = contentType.trim();
        }
        return baseType;
    }

    /**
     * Determine if the parameters indicate to perform caching or not. For instance, if no caching shall be performed the parameter "pragma" yields "no-cache".
     */
    public static final Boolean getCaching(final Map<String, String[]> parameters) {
        return getCaching(parameters, null);
    }

    /**
     * Determine if the parameters indicate to perform caching or not. For instance, if no caching shall be performed the parameter "pragma" yields "no-cache".
     */
    public static final Boolean getCaching(final Map<String, String[]> parameters,
                                                 final Boolean defaultValue) {
        final String pragma = MapHelper.getParameter("pragma", parameters);
        final Boolean retValue;
        if ("cache".equals(pragma)) {
            retValue = Boolean.TRUE;
        } else if ("no-cache".equals(pragma)) {
            retValue = Boolean.FALSE;
        } else {
            retValue = defaultValue;
        }
        return retValue;
    }

    /**
     * Shortcut to get the correct data source factory.
     */
    public static DataSourceFactoryEx getDataSourceFactory(
                                                                     final Map<String, String[]> params,
                                                                     final DataSourceFactoryEx noCache,
                                                                     final DataSourceFactoryEx cache,
                                                                     final DataSourceFactoryEx defaultDF) {
        // These asserts only run with assertions enabled; otherwise a null factory can be returned
        // unnoticed.
        assert noCache != null;
        assert cache != null;
        assert defaultDF != null;

        DataSourceFactoryEx retValue;
        if (params != null) {
            final String pragma = MapHelper.getParameter("pragma", params);
            if ("cache".equals(pragma)) {
                retValue = cache;
            } else if ("no-cache".equals(pragma)) {
                retValue = noCache;
            } else {
                retValue = defaultDF;
            }
        } else {
            retValue = defaultDF;
        }
        return retValue;
    }

    /**
     * Shortcut to get the correct data source factory.
     */
    public static DataSourceFactoryEx getDataSourceFactory(
                                                                     final Map<String, String[]> params,
                                                                     final PocServiceHome service) {
        assert service != null;

        DataSourceFactoryEx retValue;
        final Boolean caching;
        if (params != null) {
            final String pragma = MapHelper.getParameter("pragma", params);
            if ("cache".equals(pragma)) {
                caching = Boolean.TRUE;
            } else if ("no-cache".equals(pragma)) {
                caching = Boolean.FALSE;
            } else {
                caching = null;
            }
        } else {
            caching = null;
        }
        retValue = service.getDataSourceFactory(caching);
        return retValue;
    }

    public static String getDigest(Context context) {
        assert context != null;
        String digest;
        // A context that supplies a digest uses it. Any other context falls back to its hashCode
        // in lowercase hex, e.g. 255 gives "ff" and -1 gives "ffffffff".
        if (context instanceof DigestContext) {
            digest = ((DigestContext)context).getDigest();
        } else {
            digest = Integer.toHexString(context.hashCode());
        }
        return digest;
    }

    /**
     * Extract the {@link javax.servlet.http.HttpServletRequest} from the request.
     *
     * @param ctx
     *            The portal request.
     * @return The {@link HttpServletRequest}.
     */
    public static HttpServletRequest getHttpServletRequest(Context ctx) {
        return Helper.getHttpServletRequest(ctx);
    }

    /**
     * Extract the {@link javax.servlet.http.HttpServletResponse} from the request.
     *
     * @param ctx
     *            The portal request.
     * @return The {@link HttpServletResponse}.
     */
    public static HttpServletResponse getHttpServletResponse(Context ctx) {
        return Helper.getHttpServletResponse(ctx);
    }

    public static HttpServletRequest getRequest(PageContext pctx) {
        // Goes through getRequest(ServletRequest), so a JSP inside a portlet gets the HTTP request
        // behind the portlet request.
        return getRequest(pctx.getRequest());
    }

    public static HttpServletRequest getRequest(ServletRequest request) {
        HttpServletRequest httpReq;
        // A JSP included by a portlet finds the portlet request under this attribute. When the
        // attribute is set, the servlet request passed in is not used.
        Object attr = request.getAttribute("javax.portlet.request");
        if (attr != null) {
            // Standard javax.portlet requests and legacy Jetspeed requests each need their own
            // container helper to reach the underlying HttpServletRequest.
            if (attr instanceof PortletRequest) {
                PortletRequest portletRequest = (PortletRequest) attr;
                httpReq = PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest();
            } else if (attr instanceof org.apache.jetspeed.portlet.PortletRequest) {
                org.apache.jetspeed.portlet.PortletRequest portletRequest = (org.apache.jetspeed.portlet.PortletRequest) attr;
                // jetspeed request
                httpReq = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest();
            } else {
                // An attribute of any other type yields null instead of falling back to the
                // servlet request.
                httpReq = null;
            }
        } else {
            if (request instanceof HttpServletRequest) {
                httpReq = (HttpServletRequest) request;
            } else {
                // A non-HTTP servlet request without portlet attributes yields null.
                httpReq = null;
            }
        }
        return httpReq;
    }

    public static HttpServletResponse getResponse(PageContext pctx) {
        // Passes the request along because the portlet response is looked up as an attribute of
        // the request, not the response.
        return getResponse(pctx.getRequest(), pctx.getResponse());
    }

    public static HttpServletResponse getResponse(ServletRequest request, ServletResponse response) {
        HttpServletResponse httpResp;
        // Mirrors getRequest: when this attribute is set, the response argument is ignored.
        Object attr = request.getAttribute("javax.portlet.response");
        if (attr != null) {
            if (attr instanceof PortletResponse) {
                PortletResponse portletResponse = (PortletResponse) attr;
                httpResp = PortletUtils.getInternalResponse(portletResponse).getHttpServletResponse();
            } else if (attr instanceof org.apache.jetspeed.portlet.PortletResponse) {
                org.apache.jetspeed.portlet.PortletResponse portletResponse = (org.apache.jetspeed.portlet.PortletResponse) attr;
                // jetspeed response
                httpResp = com.ibm.wps.pe.pc.legacy.core.PortletUtils
                        .getInternalResponse(portletResponse).getHttpServletResponse();
            } else {
                // An attribute of any other type yields null, and so does a non-HTTP response
                // below.
                httpResp = null;
            }
        } else {
            if (response instanceof HttpServletResponse) {
                httpResp = (HttpServletResponse) response;
            } else {
                httpResp = null;
            }
        }
        return httpResp;
    }

    public static final URI getURI(DataSource dataSource) {
        URI uri;
        // A malformed URI is reported as null instead of being thrown, so exception constructors
        // can still run; a null data source still throws NullPointerException.
        try {
            uri = dataSource.getURI();
        } catch (URISyntaxException e) {
            uri = null;
        }
        return uri;
    }

    public static final boolean isBinary(ContentType ctype) {
        // Only the primary type and subtype are compared, so parameters such as charset do not
        // affect the result.
        return ctype.getPrimaryType().equals("application")
               && ctype.getSubType().equals("octet-stream");
    }

    /**
     * Determine if the content type is "text/css".
     */
    public static final boolean isCss(ContentType cType) {
        return "text".equals(cType.getPrimaryType()) && "css".equals(cType.getSubType());
    }

    /**
     * Determine if the content type is "text/css".
     */
    public static final boolean isCss(String cType) {
        // Prefix test on the raw string, so "text/css;charset=UTF-8" matches while " text/css"
        // with a leading space or "TEXT/CSS" does not; null throws NullPointerException.
        return cType.startsWith("text/css");
    }

    /**
     * Returns true if this request IS for a JSP that is the target of an <code>RequestDispatcher.forward()</code>
     */
    public static boolean isForwarded(Context context) {
        HttpServletRequest request = getHttpServletRequest(context);
        // A context that yields no HTTP request counts as not forwarded.
        return request != null ? isForwarded(request) : false;
    }

    /**
     * Returns true if this request IS for a JSP that is the target of an <code>RequestDispatcher.forward()</code>
     */
    public static boolean isForwarded(HttpServletRequest request) {
        // Any one of the five forward attributes is enough to report a forward.
        return request.getAttribute(FORWARD_REQUEST_URI_ATTRIBUTE) != null ||
               request.getAttribute(FORWARD_CONTEXT_PATH_ATTRIBUTE) != null ||
               request.getAttribute(FORWARD_SERVLET_PATH_ATTRIBUTE) != null ||
               request.getAttribute(FORWARD_PATH_INFO_ATTRIBUTE) != null ||
               request.getAttribute(FORWARD_QUERY_STRING_ATTRIBUTE) != null;
    }

    public static final boolean isHtml(ContentType ctype) {
        return ctype.getPrimaryType().equals("text")
               && ctype.getSubType().equals("html");
    }

    /**
     * Returns true if this request IS for a JSP that is the target of an <code>RequestDispatcher.include()</code>
     */
    public static boolean isIncluded(Context context) {
        HttpServletRequest request = getHttpServletRequest(context);
        // A context that yields no HTTP request counts as not included.
        return request != null ? isIncluded(request) : false;
    }

    /**
     * Returns true if this request IS for a JSP that is the target of an <code>RequestDispatcher.include()</code>
     */
    public static boolean isIncluded(HttpServletRequest request) {
        // Any one of the five include attributes is enough, so a request that carries both include
        // and forward attributes reports true here and in isForwarded.
        return request.getAttribute(INCLUDE_REQUEST_URI_ATTRIBUTE) != null ||
               request.getAttribute(INCLUDE_CONTEXT_PATH_ATTRIBUTE) != null ||
               request.getAttribute(INCLUDE_SERVLET_PATH_ATTRIBUTE) != null ||
               request.getAttribute(INCLUDE_PATH_INFO_ATTRIBUTE) != null ||
               request.getAttribute(INCLUDE_QUERY_STRING_ATTRIBUTE) != null;
    }

    // handle also "nonstandard" json
    public static final boolean isJson(ContentType ctype) {
        // Only the subtype is checked, so application/json, text/json and application/vnd.api+json
        // all match, whatever the primary type.
        return ctype.getSubType().endsWith("json");
    }

    public static final boolean isMultipart(ContentType ctype) {
        // Any multipart subtype matches, e.g. multipart/form-data or multipart/mixed.
        return ctype.getPrimaryType().equals("multipart");
    }

    public static final boolean isText(ContentType ctype) {
        // Any text subtype matches, including text/html and text/css, which have their own checks.
        return ctype.getPrimaryType().equals("text");
    }

    public static boolean isWsrp(Context context) {
        // The loggable check is made once, so all three trace calls agree and no argument arrays
        // are built when tracing is off. With FINER on, a null context throws NullPointerException
        // in the entry log; with it off, null simply gives false.
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "isWsrp(ctx)", new Object[] { context.getClass() });
        }

        boolean wsrp;
        // Only portlet contexts can be WSRP calls; any other context gives false without reading a
        // property.
        if (context instanceof PortletContext) {
            PortletRequest req = ((PortletContext)context).getRequest();
            if (isLoggable) {
                LOGGER.log(LOG_LEVEL,
                           "Requesting [{0}] from request [{1}].",
                           new Object[] { WSRP_INVOCATION, req.getClass() });
            }
            // The result is whatever StringUtils.isStringNonEmpty says about the property's value.
            wsrp = StringUtils.isStringNonEmpty(req.getProperty(WSRP_INVOCATION));
        } else {
            wsrp = false;
        }

        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "isWsrp(ctx)", Boolean.valueOf(wsrp));
        }
        return wsrp;
    }

    /**
     * Mimetypes whose subtype is "xml" or ends with "+xml" are counted as XML.
     */
    public static final boolean isXML(ContentType ctype) {
        // For example, application/xml, text/xml and application/atom+xml match, while
        // application/xml-dtd does not.
        return ctype.getSubType().equals("xml")
               || ctype.getSubType().endsWith("+xml");
    }

    public static ServletContext newContext(
                                                      HttpServletRequest request,
                                                      HttpServletResponse response,
                                                      Context parent,
                                                      LocalizedContext l10n,
                                                      DisposableDigest digest) {
        // Called by the ServletRequest overload when the portlet attributes are not both present.
        return new CorServletContext(request, response, parent, l10n, digest);
    }

    /**
     * @deprecated Legacy portlet API variant.
     */
    @Deprecated
	public static
            com.ibm.wps.resolver.PortletContext newContext(
                                                                                     org.apache.jetspeed.portlet.PortletRequest request,
                                                                                     org.apache.jetspeed.portlet.PortletResponse response,
                                                                                     Context parent,
                                                                                     LocalizedContext l10n,
                                                                                     DisposableDigest digest) {
        // Reached from newContext(ServletRequest, ...) when both portlet attributes hold legacy
        // Jetspeed objects.
        return new LegacyCorPortletContext(request, response, parent, l10n, digest);
    }

    /**
     * Create a new {@link Context} from the request and response of the {@link PageContext page context}.
     *
     * @param pctx
     *            The {@link PageContext}.
     * @return The {@link Context}.
     */
    public static Context newContext(PageContext pctx, Context ctx, LocalizedContext l10n, DisposableDigest digest) {
        assert pctx != null;
        // Delegates to the ServletRequest overload so portlet attributes on the JSP's request are
        // honoured.
        return newContext(pctx.getRequest(), pctx.getResponse(), ctx, l10n, digest);
    }

    /**
     * Create a new {@link Context} from the {@link PortletRequest request} and {@link PortletResponse response}.
     *
     * @param req
     *            The {@link PortletRequest request}.
     * @param resp
     *            The {@link PortletResponse response}.
     * @return The {@link Context}.
     */
    public static PortletContext newContext(
                                                      PortletRequest req,
                                                      PortletResponse resp,
                                                      Context parent,
                                                      LocalizedContext l10n,
                                                      DisposableDigest digest) {
        // Called by the ServletRequest overload when both portlet attributes hold standard
        // javax.portlet objects.
        return new CorPortletContext(req, resp, parent, l10n, digest);
    }

    /**
     * Create a new {@link Context} from the {@link ServletRequest request} and {@link ServletResponse response}.
     *
     * @param req
     *            The {@link ServletRequest request}.
     * @param resp
     *            The {@link ServletResponse response}.
     * @return The {@link Context}.
     */
    public static Context newContext(
                                               ServletRequest req,
                                               ServletResponse resp,
                                               Context parent,
                                               LocalizedContext l10n,
                                               DisposableDigest digest) {
        // check for portlet request
        Object preq = req.getAttribute("javax.portlet.request");
        Object presp = req.getAttribute("javax.portlet.response");
        Context retValue;
        // Both attributes are needed to treat the call as a portlet call; if either one is
        // missing, the servlet objects passed in are used.
        if (preq == null || presp == null) {
            if (req instanceof HttpServletRequest && resp instanceof HttpServletResponse) {
                retValue = newContext((HttpServletRequest) req,
                                      (HttpServletResponse) resp, parent, l10n, digest);
            } else {
                // With assertions disabled, a non-HTTP request or response yields a null context
                // instead of an error, so callers must allow for null.
                assert false;
                retValue = null;
            }
        } else {
            // Standard portlet types are tested before legacy ones. A mixed pair, such as a
            // standard request with a legacy response, matches neither test and ends in the null
            // branch.
            if (preq instanceof PortletRequest && presp instanceof PortletResponse) {
                retValue = newContext((PortletRequest) preq,
                                      (PortletResponse) presp, parent, l10n, digest);
            } else if (preq instanceof org.apache.jetspeed.portlet.PortletRequest &&
                       presp instanceof org.apache.jetspeed.portlet.PortletResponse) {
                // legacy jetspeed request
                retValue =
                           newContext(
                                      (org.apache.jetspeed.portlet.PortletRequest) preq,
                                      (org.apache.jetspeed.portlet.PortletResponse) presp,
                                      parent, l10n, digest);
            } else {
                assert false;
                retValue = null;
            }
        }
        return retValue;
    }

    /**
     * Create a string representation of a {@link DataSource}.
     *
     * @param ds
     *            The {@link DataSource}.
     * @return The class name of the data source or <code>null</code>.
     */
    public static final String toString(DataSource ds) {
        // Gives only the class name, never the URI or parameters; null stays null.
        return ds != null ? ds.getClass().getName() : null;
    }



    /**
     * Avoid null for a toString()
     *
     * @param m
     *            The parameter map, may be <code>null</code>.
     * @return The string representation
     */
    public static String toString(Map<String, String[]> m)
    {
        try
        {
            // A null map renders as "(null)". If MapHelper.toString throws IOException, the map's
            // own toString is used, which prints String[] values as array identities rather than
            // their contents.
            return m != null ? MapHelper.toString(m) : "(null)";
        }
        catch (IOException e)
        {
            return m.toString();
        }
    }

    /**
     * Prevents instantiation of this static utility class.
     */
    private ResolverUtil() {
    }

}
