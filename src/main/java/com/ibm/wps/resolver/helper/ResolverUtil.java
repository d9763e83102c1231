package com.ibm.wps.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.DigestContext;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.resolver.helper.portlet.CorPortletContext;
import com.ibm.wps.resolver.helper.portlet.LegacyCorPortletContext;
import com.ibm.wps.resolver.helper.servlet.CorServletContext;
import com.ibm.wps.resolver.utils.DisposableDigest;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Provides some helper methods for the resolver.
 * 
 */
public abstract class ResolverUtil {

	/**
	 * Standard servlet include attributes; isIncluded reports true as soon as any one of these
	 * five is non-null.
	 */
	private static final String INCLUDE_REQUEST_URI_ATTRIBUTE = "javax.servlet.include.request_uri";
	private static final String INCLUDE_CONTEXT_PATH_ATTRIBUTE = "javax.servlet.include.context_path";
	private static final String INCLUDE_SERVLET_PATH_ATTRIBUTE = "javax.servlet.include.servlet_path";
	private static final String INCLUDE_PATH_INFO_ATTRIBUTE = "javax.servlet.include.path_info";
	private static final String INCLUDE_QUERY_STRING_ATTRIBUTE = "javax.servlet.include.query_string";

	/**
	 * Standard servlet forward attributes, checked the same way by isForwarded; a request can
	 * carry both sets at once.
	 */
	private static final String FORWARD_REQUEST_URI_ATTRIBUTE = "javax.servlet.forward.request_uri";
	private static final String FORWARD_CONTEXT_PATH_ATTRIBUTE = "javax.servlet.forward.context_path";
	private static final String FORWARD_SERVLET_PATH_ATTRIBUTE = "javax.servlet.forward.servlet_path";
	private static final String FORWARD_PATH_INFO_ATTRIBUTE = "javax.servlet.forward.path_info";
	private static final String FORWARD_QUERY_STRING_ATTRIBUTE = "javax.servlet.forward.query_string";
	
	/**
	 * Portlet request property read by isWsrp; any non-empty value marks the request as a WSRP
	 * invocation.
	 */
	private static final String WSRP_INVOCATION = "com.ibm.portal.wsrp.invocation";

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	// Only use LOGGER under isLoggable
	private static final String LOG_CLASS = ResolverUtil.class.getName();
	/**
	 * Every trace call in isWsrp uses FINER, and that method checks loggability once up front.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Creates a (shallow) copy of the specified datasource's parameter map.
	 * 
	 * @param dataSource datasource
	 * @return copy of the datasource's parameter map
	 */
	public static final Map<String, String[]> copyParams(final DataSource dataSource) {
		// A null dataSource throws NullPointerException here, because it is dereferenced without a
		// check.
		final Map<String, String[]> parameters = dataSource.getParameters();
		
		final Map<String, String[]> copyOfparameters;
		// Null and empty parameter maps both yield the map from Collections.getEmptyMap, so the
		// result is a separate HashMap only when there is at least one entry.
		if (parameters == null || parameters.isEmpty() == true) {
			copyOfparameters = Collections.getEmptyMap();
		} else {
			// The copy is shallow: keys and String[] values are shared references, so changing an
			// array element is visible through the data source's own map too.
			copyOfparameters = new HashMap<String, String[]>(parameters);
		}
		
		return copyOfparameters;
	}

	public static DataSourceFactoryEx getDataSourceFactory(
			final Map<String, String[]> parameters,
			final DataSourceFactoryEx noCacheDataSourceFactory,
			final DataSourceFactoryEx cacheDataSourceFactory,
			final DataSourceFactoryEx defaultDataSourceFactory) {
		// These checks run only with assertions enabled; without them a null factory can be
		// returned unchanged.
		assert noCacheDataSourceFactory != null;
		assert cacheDataSourceFactory != null;
		assert defaultDataSourceFactory != null;

		DataSourceFactoryEx result = null;

		if (parameters != null) {
			final String pragma = MapHelper.getParameter("pragma", parameters);
			if ("cache".equals(pragma) == true) {
				result = cacheDataSourceFactory;
			} else if ("no-cache".equals(pragma) == true) {
				result = noCacheDataSourceFactory;
			} else {
				result = defaultDataSourceFactory;
			}
		} else {
			result = defaultDataSourceFactory;
		}

		return result;
	}

	/**
	 * Returns a DataSourceFactory depending on the pragma parameter.
	 * 
	 * @param parameters parameters
	 * @param pocServiceHome page context resolver service home
	 * @return data source
	 */
	public static DataSourceFactoryEx getDataSourceFactory(
			final Map<String, String[]> parameters,
			final PocServiceHome pocServiceHome) {
		assert pocServiceHome != null;

		Boolean cacheable = null;

		if (parameters != null) {
			final String pragma = MapHelper.getParameter("pragma", parameters);
			if ("cache".equals(pragma) == true) {
				cacheable = Boolean.TRUE;
			} else if ("no-cache".equals(pragma) == true) {
				cacheable = Boolean.FALSE;
			}
		}

		return pocServiceHome.getDataSourceFactory(cacheable);
	}

	public static String getDigest(final Context context) {
		assert context != null;

		String result;

		// A DigestContext supplies its own digest; other contexts get the hexadecimal form of
		// their hash code.
		if (context instanceof DigestContext) {
			result = ((DigestContext) context).getDigest();
		} else {
			// TODO: not good as expected (must be persistent and unique)
			result = Integer.toHexString(context.hashCode());
		}

		return result;
	}

	public static HttpServletRequest getHttpServletRequest(final Context context) {
		return Helper.getHttpServletRequest(context);
	}

	public static HttpServletResponse getHttpServletResponse(final Context context) {
		return Helper.getHttpServletResponse(context);
	}

	/**
	 * Unwraps through the ServletRequest overload, so a JSP page inside a portlet still yields the
	 * portal's HTTP request.
	 */
	public static HttpServletRequest getRequest(final PageContext context) {
		final ServletRequest request = context.getRequest();
		return getRequest(request);
	}

	public static HttpServletRequest getRequest(final ServletRequest request) {
		HttpServletRequest result;

		// If the portlet request attribute is present it decides the result, even when the servlet
		// request itself is an HttpServletRequest.
		final Object object = request.getAttribute("javax.portlet.request");
		if (object != null) {
			if (object instanceof javax.portlet.PortletRequest) {
				final PortletRequest portletRequest = (PortletRequest) object;
				// The standard and legacy portlet APIs each have their own PortletUtils for
				// reaching the internal request that holds the HTTP request.
				result = PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest();
			} else if (object instanceof org.apache.jetspeed.portlet.PortletRequest) {
				final org.apache.jetspeed.portlet.PortletRequest portletRequest = (org.apache.jetspeed.portlet.PortletRequest) object;
				result = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest();
			} else {
				// The attribute is set but belongs to neither portlet API, so null is returned
				// instead of the servlet request.
				result = null;
			}
		} else if (request instanceof HttpServletRequest) {
			result = (HttpServletRequest) request;
		} else {
			result = null;
		}

		return result;
	}

	public static HttpServletResponse getResponse(final PageContext context) {
		final ServletRequest request = context.getRequest();
		final ServletResponse response = context.getResponse();
		return getResponse(request, response);
	}

	/**
	 * The choice depends on the request's "javax.portlet.response" attribute; the response
	 * argument is used only when that attribute is absent.
	 */
	public static HttpServletResponse getResponse(final ServletRequest request, final ServletResponse response) {
		HttpServletResponse result;

		final Object object = request.getAttribute("javax.portlet.response");
		if (object != null) {
			if (object instanceof javax.portlet.PortletResponse) {
				final PortletResponse portletResponse = (PortletResponse) object;
				result = PortletUtils.getInternalResponse(portletResponse).getHttpServletResponse();
			} else if (object instanceof org.apache.jetspeed.portlet.PortletResponse) {
				final org.apache.jetspeed.portlet.PortletResponse portletResponse = (org.apache.jetspeed.portlet.PortletResponse) object;
				result = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalResponse(portletResponse).getHttpServletResponse();
			} else {
				result = null;
			}
		} else if (response instanceof HttpServletResponse) {
			result = (HttpServletResponse) response;
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Retrieves the URI from the specified datasource.
	 * 
	 * @param dataSource 	datasource
	 * @return URI			returns the URI corresponding to this datasource
	 * 						or <code>null</code> when it can't be constructed
	 */
	public static final URI getURI(final DataSource dataSource) {
		URI result;

		try {
			// Only URISyntaxException becomes null here; runtime exceptions from getURI still
			// propagate.
			result = dataSource.getURI();
		} catch (final URISyntaxException urise) {
			result = null;
		}

		return result;
	}

	public static boolean isForwarded(final Context context) {
		final HttpServletRequest request = getHttpServletRequest(context);
		// A context without an HTTP request counts as not forwarded and not included, so callers
		// never see a null result.
		return request != null ? isForwarded(request) : false;
	}

	public static boolean isForwarded(final HttpServletRequest request) {
		return (request.getAttribute(FORWARD_REQUEST_URI_ATTRIBUTE) != null)
				|| (request.getAttribute(FORWARD_CONTEXT_PATH_ATTRIBUTE) != null)
				|| (request.getAttribute(FORWARD_SERVLET_PATH_ATTRIBUTE) != null)
				|| (request.getAttribute(FORWARD_PATH_INFO_ATTRIBUTE) != null)
				|| (request.getAttribute(FORWARD_QUERY_STRING_ATTRIBUTE) != null);
	}

	public static boolean isIncluded(final Context context) {
		final HttpServletRequest request = getHttpServletRequest(context);

		return request != null ? isIncluded(request) : false;
	}

	public static boolean isIncluded(final HttpServletRequest request) {
		return (request.getAttribute(INCLUDE_REQUEST_URI_ATTRIBUTE) != null)
				|| (request.getAttribute(INCLUDE_CONTEXT_PATH_ATTRIBUTE) != null)
				|| (request.getAttribute(INCLUDE_SERVLET_PATH_ATTRIBUTE) != null)
				|| (request.getAttribute(INCLUDE_PATH_INFO_ATTRIBUTE) != null)
				|| (request.getAttribute(INCLUDE_QUERY_STRING_ATTRIBUTE) != null);
	}
	
	public static boolean isWsrp(final Context context) {
		// The loggability check is done once, so the entry, message and exit traces are either all
		// written or all skipped.
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "isWsrp(ctx)", 
					new Object[] { context.getClass() });
		}
		boolean result = false;
		// Only a PortletContext can be a WSRP call; every other context type returns false without
		// reading any property.
		if (context instanceof PortletContext) {
			final PortletRequest portletRequest = ((PortletContext) context).getRequest();
			final String logMsg = "Requesting [{0}] from request [{1}].";
			if (loggable) {
				LOGGER.log(LOG_LEVEL, logMsg, 
						new Object[] { WSRP_INVOCATION, portletRequest.getClass() });
			}
			// The request property is tested with StringUtils.isStringNonEmpty, so both a missing
			// and an empty property give false.
			result = StringUtils.isStringNonEmpty(portletRequest.getProperty(WSRP_INVOCATION));
		} 
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "isWsrp(ctx)", result);
		}
		return result;
	}

	public static ServletContext newContext(final HttpServletRequest request, final HttpServletResponse response,
			final Context context, final LocalizedContext parent, final DisposableDigest disposableDigest) {
		return new CorServletContext(request, response, context, parent, disposableDigest);
	}

	/**
	 * Factory method that creates a new <code>PortletContext</code>.
	 * 
	 * @param portletRequest			the request to set for the new portlet context
	 * @param portletResponse			the response to set for the new portlet context
	 * @param context					the context
	 * @return a new portlet context
	 * 
	 * @deprecated Supports the legacy portlet API only.
	 */
	@Deprecated
	public static com.ibm.wps.resolver.PortletContext newContext(final org.apache.jetspeed.portlet.PortletRequest portletRequest,
			final org.apache.jetspeed.portlet.PortletResponse portletResponse, final Context context, final LocalizedContext parent, final DisposableDigest disposableDigest) {
		return new LegacyCorPortletContext(portletRequest, portletResponse,  context, parent, disposableDigest);
	}

	/**
	 * Goes through the ServletRequest overload, so the portlet attribute test also applies to JSP
	 * page contexts.
	 */
	public static Context newContext(final PageContext pageContext, final Context context, final LocalizedContext parent, final DisposableDigest disposableDigest) {
		assert pageContext != null;
		return newContext(pageContext.getRequest(), pageContext.getResponse(), context, parent, disposableDigest);
	}

	/**
	 * Factory method that creates a new <code>PortletContext</code>.
	 * 
	 * @param portletRequest			the request to set for the new portlet context
	 * @param portletResponse			the response to set for the new portlet context
	 * @param context					the context
	 * @return a new portlet context
	 */
	public static PortletContext newContext(final javax.portlet.PortletRequest portletRequest,
			final javax.portlet.PortletResponse portletResponse, final Context context, final LocalizedContext parent, final DisposableDigest disposableDigest) {
		return new CorPortletContext(portletRequest, portletResponse,  context, parent, disposableDigest);
	}

	public static Context newContext(final ServletRequest request, final ServletResponse response,
			final Context aContext, final	LocalizedContext parent, final DisposableDigest disposableDigest) {
		// is this a portlet request?
		final Object requestObj = request.getAttribute("javax.portlet.request");
		final Object responseObj = request.getAttribute("javax.portlet.response");

		final Context result; 

		if ((requestObj != null) && (responseObj != null)) {
			// Request and response must belong to the same portlet API; a standard request paired
			// with a legacy response falls through to the else branch.
			if ((requestObj instanceof javax.portlet.PortletRequest) && (responseObj instanceof javax.portlet.PortletResponse)) {
				final javax.portlet.PortletRequest portletRequest = (javax.portlet.PortletRequest) requestObj;
				final javax.portlet.PortletResponse portletResponse = (javax.portlet.PortletResponse) responseObj;
				result = newContext(portletRequest, portletResponse, aContext, parent, disposableDigest);
			} else if ((requestObj instanceof org.apache.jetspeed.portlet.PortletRequest)
			        && (responseObj instanceof org.apache.jetspeed.portlet.PortletResponse)) {
				final org.apache.jetspeed.portlet.PortletRequest portletRequest = (org.apache.jetspeed.portlet.PortletRequest) requestObj;
				final org.apache.jetspeed.portlet.PortletResponse portletResponse = (org.apache.jetspeed.portlet.PortletResponse) responseObj;
				result = newContext(portletRequest, portletResponse, aContext, parent, disposableDigest);
			} else {
				// With assertions enabled this fails at once; without them, null is returned for a
				// mismatched attribute pair.
				assert false;
				result = null;
			}
		} else if ((request instanceof HttpServletRequest) && (response instanceof HttpServletResponse)) {
			final HttpServletRequest httpServletRequest = (HttpServletRequest) request;
			final HttpServletResponse httpServletResponse = (HttpServletResponse) response;
			result = newContext(httpServletRequest, httpServletResponse, aContext, parent, disposableDigest);
		} else {
			// The same applies when the objects are neither portlet nor HTTP objects, so callers
			// must handle a null context.
			assert false;
			result = null;
		}

		return result;
	}

	public static final String toString(final DataSource dataSource) {
		final String result;

		if (dataSource != null) {
			// Gives only the implementation class name, not the data source's contents, and null
			// for a null data source.
			result = dataSource.getClass().getName();
		} else {
			result = null;
		}

		return result;
	}

	public static String toString(final Map<String, String[]> parameters) {
		// A null map is shown as the literal "(null)" instead of throwing.
		return parameters != null ? MapHelper.toString(parameters) : "(null)";
	}

	private ResolverUtil() {
	}
}
