/*
 * Serves a resource as character data by including a request dispatcher's output into a caller's
 * Writer. The included code cannot touch the real response's headers, cookies, status or byte
 * stream. reset builds a GET request from the decoded URI parameters and the context's servlet
 * request, and wraps the context's servlet response in ResponseWrapper. It also derives cache
 * scope, policy, expiry, vary headers and user context from the decoded parameters. write then
 * runs the dispatcher against that request and response, and dispose clears the per-request state,
 * so reset must come before write.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.resolver.xml.IOWithCauseException;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.LoggingWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.URLUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * An implementation dispatching an HttpServletRequest to a dispatcher (a JSP) for
 * output.
 */
public class RequestDispatcherNoHeadersDataSource extends DefaultDataSource implements CharDataSource, CacheControlDataSource, VaryDataSource, UserContextDataSource, Constants {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) "
            + "Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Absorbs every header, cookie, status, locale, encoding and length change made by the
	 * included code, logging each one at FINER when enabled; only the content type reaches the
	 * enclosing data source.
	 */
	private final class ResponseWrapper extends HttpServletResponseWrapper {
		private ResponseWrapper(HttpServletResponse aResponse) {
            super(aResponse);
        }

        @Override
		public void addCookie(Cookie cookie) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "addCookie [{0}]", cookie);
		}

		@Override
		public void addDateHeader(String name, long date) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "addDateHeader [{0}] = [{1}]", new Object[] {name, Long.valueOf(date)});
		}

		@Override
		public void addHeader(String name, String value) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "addHeader [{0}] = [{1}]", new Object[] {name, value});
		}

		@Override
		public void addIntHeader(String name, int value) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "addIntHeader [{0}] = [{1}]", new Object[] {name, Integer.valueOf(value)});
		}

		/**
		 * Always throws, so included code cannot reach the real response's byte stream and must
		 * produce characters.
		 */
		@Override
		public ServletOutputStream getOutputStream() throws IOException {
			throw new IllegalStateException("PrintWriter has already been obtained.");
		}

		@Override
		public boolean isCommitted() {
			// Reports the response as already committed to any included code that checks before
			// changing headers or status.
			return true;
		}

		@Override
		public void setCharacterEncoding(String charset) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setCharacterEncoding [{0}]", charset);
		}

		@Override
		public void setContentLength(int len) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setContentLength [{0}]", Integer.valueOf(len));
		}

		@Override
		public void setContentType(String type) {
			// The one override with an effect beyond logging: the included resource's content type
			// becomes this data source's content type.
			RequestDispatcherNoHeadersDataSource.this.setContentType(type);
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setContentType [{0}]", type);
		}

		@Override
		public void setDateHeader(String name, long date) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setDateHeader [{0}] = [{1}]", new Object[] {name, Long.valueOf(date)});
		}

		@Override
		public void setHeader(String name, String value) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setHeader [{0}] = [{1}]", new Object[] {name, value});
		}

		@Override
		public void setIntHeader(String name, int value) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setIntHeader [{0}] = [{1}]", new Object[] {name, Integer.valueOf(value)});
		}

		@Override
		public void setLocale(Locale loc) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setLocale [{0}]", loc);
		}

		/**
		 * Attempts to swap the wrapped response are dropped, so the wrapper keeps the response it
		 * was built with.
		 */
		public void setResponse(ServletResponse response) {
			// ignore.
		}

		@Override
		public void setStatus(int sc) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setStatus [{0}]", Integer.valueOf(sc));
		}

		@SuppressWarnings("deprecation")
		@Override
		public void setStatus(int sc, String sm) {
			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "setStatus [{0}], [{1}]", new Object[] {Integer.valueOf(sc), sm});
		}
	}

	public interface Dependencies {
		TimeService getTimeService();
	}

	private final static String LOG_CLASS = RequestDispatcherNoHeadersDataSource.class.getName();	
	private final static Level LOG_LEVEL = Level.FINER;
	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * Logging check read once at construction and refreshed by each reset; the wrapper methods and
	 * write consult it instead of asking the logger on each call.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private ResourceHttpServletRequest request;
	private HttpServletResponse response;
	private RequestDispatcher dispatcher;
	private final static String ACCEPTED_ENCODINGS = "identity";
	/**
	 * These cache fields hold the unknown defaults until reset computes them, and dispose puts the
	 * defaults back.
	 */
	private String[] varyHeaders = VARY_HEADERS_UNKNOWN;
	private Date expiry = EXPIRATION_UNKNOWN;
	private CACHE_POLICY cachePolicy = CACHE_POLICY.UNDEFINED;
	private CACHE_SCOPE cacheScope = CACHE_SCOPE.UNDEFINED;
    private final TimeService timeService;
	private Boolean userContext = USER_CONTEXT_UNKNOWN;
	private final static long UNDEFINED_MAX_AGE = -1L;
    /**
     * Expiration used for URIs that are not JSPs; reset divides it by 1000 before passing it on.
     */
    private final long defaultExpiration;

	public RequestDispatcherNoHeadersDataSource(long aDefaultExpiration, Dependencies aDeps) {
		this.timeService = aDeps.getTimeService();
		this.defaultExpiration = aDefaultExpiration;
	}

	/**
	 * Dispatches request to response using the dispatcher (a JSP).
	 * @param request the servlet request.
	 * @param aResponse the servlet response.
	 * @throws ServletException an error.
	 * @throws IOException an error.
	 */
	protected void dispatch(HttpServletRequest request, HttpServletResponse aResponse) throws ServletException, IOException {
		assert request != null;
		assert aResponse != null;
		assert dispatcher != null;

		// Uses include, so the dispatched resource writes into the wrapped response rather than
		// replacing it.
		dispatcher.include(request, aResponse);
	}

	public void dispose() {
		String LOG_METHOD = "dispose()";
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, LOG_METHOD);
			DisposableLogger.logDispose();
		}

		// Getters called after dispose return the unknown defaults rather than values left over
		// from the last request.
		dispatcher = null;
		request = Disposer.dispose(request);
		response = null;
		cachePolicy = CacheControlDataSource.CACHE_POLICY.UNDEFINED;
		cacheScope = CacheControlDataSource.CACHE_SCOPE.UNDEFINED;
		varyHeaders = VARY_HEADERS_UNKNOWN;
		expiry = EXPIRATION_UNKNOWN;
		userContext = USER_CONTEXT_UNKNOWN;
		
		super.dispose();
		
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, LOG_METHOD);
	}

	public CACHE_POLICY getCachePolicy() {
		return cachePolicy;
	}

	public CACHE_SCOPE getCacheScope() {
		return cacheScope;
	}

	public Map<String, String> getCacheControlExtensions() {
		return CACHE_CONTROL_EXTENSIONS_UNDEFINED;
	}

	private final long getCurrentTime() {
		return timeService.getCurrentTime();
	}

	public Date getExpiration() {
		return expiry;
	}

	public String[] getVaryHeaders() {
		return varyHeaders;
	}

	public Boolean isPrivate() {
		return userContext;
	}

	/**
	 * Resets the state of this data source.
	 * @param aDispatcher the dispatcher servlet.
	 * @param aUri the uri.
	 * @param aParams the parameters.
	 * @param aContentType the content type.
	 * @param aCtx the context.
	 */
	public void reset(RequestDispatcher aDispatcher, URI aUri, Map<String, String[]> aParams, String aContentType, Context aCtx) throws URINotFoundException, IOException {
		assert aDispatcher != null;
		assert aCtx != null;
		String LOG_METHOD = "reset(aDispatcher, aUri, aParams, aContentType, aCtx)";
		
		// Re-reads the log level here so that a level change takes effect on the next request
		// handled by this instance.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {aDispatcher, aUri, MapHelper.toString(aParams), aContentType, aCtx.getClass()});
			
        // The URI's query is decoded together with aParams; the request and all cache settings
        // below are built from this decoded map.
        final Map<String, String[]> queryParams = URLUtils.decodeParameters(aUri, aParams);
        if (bIsLogging)
            LOGGER.log(LOG_LEVEL, "Decoded query parameters [{0}].", MapHelper.toString(queryParams));
        this.request = new ResourceHttpServletRequest(queryParams, Helper.getHttpServletRequest(aCtx));
		// Headers the included code sets are swallowed by this wrapper, so only its character
		// output reaches the caller.
		this.response = new ResponseWrapper(Helper.getHttpServletResponse(aCtx));
		// Forces GET and identity encoding so the included resource produces plain, unencoded
		// content that can be copied into a Writer.
		this.request.setMethod("GET");
		this.request.setHeader("Accept-Encoding", ACCEPTED_ENCODINGS);
		this.dispatcher = aDispatcher;
		// The assertion above does nothing when assertions are disabled; a null dispatcher then
		// ends here with URINotFoundException, after request and response have already been
		// replaced.
		if (dispatcher == null) throw new URINotFoundException(aUri);

		// Establish content type
		setContentType(aContentType);

		// Set uri and params
		setUri(aUri);
		// Unlike the request, the data source's own parameters are the undecoded aParams.
		setParameters(aParams);

		// Establish cache disposition
		// 0 == Jsps are not cached by default

		final long defaultExp = isJsp(aUri) ? 0L : this.defaultExpiration;
		this.cacheScope = getCacheScope(queryParams, CacheControlDataSource.CACHE_SCOPE.UNDEFINED);
		this.cachePolicy = getCachePolicy(queryParams, CacheControlDataSource.CACHE_POLICY.UNDEFINED);
		// Expiry is computed against the TimeService clock from Dependencies, not the system
		// clock.
		this.expiry = getExpiration(queryParams, getCurrentTime(), defaultExp / 1000L);
		this.varyHeaders = getVaryHeaders(queryParams, VARY_HEADERS_UNKNOWN);
		this.userContext = getUserContext(queryParams, USER_CONTEXT_UNKNOWN);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, LOG_METHOD);
	}

	public Writer write(Writer out) throws IOException {
		assert out != null;
		String LOG_METHOD = "write(out)";
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {out.getClass()});

        final Writer dst;			
		// While logging, output is copied to the log through a LoggingWriter layered over the
		// caller's writer.
		if (bIsLogging) {
			final LoggingWriter logWriter = new LoggingWriter(LOGGER, new LeafWriter());
			logWriter.reset(out);
			dst = logWriter;
		}
        else
            dst = out;

		try {
            // The request, the wrapped response and the destination writer are combined here, and
            // the dispatcher receives the request and response this object hands back.
            final RunDataWrapper runData = new RunDataWrapper(request, response, dst);
			try {
				dispatch(runData.getRequest(), runData.getResponse());
			}
			catch (ServletException ex) {
				// Wrapped so that write can report servlet failures through the IOException of its
				// signature.
				throw new IOWithCauseException(ex);
			}
			finally {
				// Closed in finally so it runs on success, on a ServletException and on any other
				// failure.
				runData.close();
			}
		} finally {
			// Only the logging wrapper is closed; without logging dst is the caller's writer,
			// which is left open.
			if (bIsLogging) dst.close();
        }

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, LOG_METHOD);

		// Returns the caller's writer, never the logging wrapper.
		return out;
	}
	
	private final boolean isJsp(URI aURI) {
		return ResourceURI.isJsp(aURI);
	}
}
