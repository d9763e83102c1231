package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.wps.engine.PortalResponseWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.resolver.PortletContext;
import com.ibm.wps.resolver.xml.IOWithCauseException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * {@link DataSource} allowing to retrieve content using a given URL.
 * 
 * @see DataSource
 */
public class IncludeDataSourceImpl extends DefaultDataSource implements
		ByteDataSource {
	public static final String	COPYRIGHT	= "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Level at which to log. */
	protected static final int	LOG_LEVEL	= 111;

	/** Logger for this class. */
	protected static final Logger LOGGER	= LogManager.getLogManager().getLogger(
														IncludeDataSourceImpl.class);

	/** ServletResponse that will be wrapped. */
	private final class ResponseWrapper extends PortalResponseWrapper {

		/** OutputStream to wrap. */
		private final OutputStream	os;

		/**
		 * @param aOS OutputStream required.
		 */
		private ResponseWrapper(final OutputStream aOS) {
			// Wraps the response captured by the latest reset, with its output stream replaced by
			// aOS. write() must follow a reset with a servlet or portlet context, or this wraps null.
			super(new HttpServletResponseWrapper(IncludeDataSourceImpl.this.response) {
				public ServletOutputStream getOutputStream() {
					return new ServletOutputStream() {
						public void write(final int b) throws IOException {
							aOS.write(b);
						}

						public void write(final byte[] b, final int off, final int len) throws IOException {
							aOS.write(b, off, len);
						}

						public boolean isReady() {
							return true;
						}

						public void setWriteListener(final WriteListener aListener) {
						}
					};
				}
			});
			os = aOS;
		}
	}
	
	/** Run-time parameters. */
	public interface Parameters {

		/** Returns service context. */
		ServletContext getServletContext();
	}

	/** Request dispatcher as derived from the URI. */
	private RequestDispatcher	dispatcher;

	/** HttpServletRequest. */
	private HttpServletRequest request;

	/** HttpServletResponse. */
	private HttpServletResponse response;

	/** Service context. */
	private final ServletContext		svcCtx;

	/** Fully-argued constructor. */
	public IncludeDataSourceImpl(final Parameters aParams) {
		// Fixed for the object's lifetime; every reset resolves its dispatcher against this
		// context.
		svcCtx = aParams.getServletContext();
	}

	/** Nullify attributes. */
	public void dispose() {
		// Drops request-scoped objects so a reused instance holds no reference to a finished
		// request.
		dispatcher = null;
		request = null;
		response = null;
		super.dispose();
	}

	/**
	 * Initialize request and response fields.
	 */
	protected void initRequestResponse(final com.ibm.portal.resolver.ServletContext aVal) {
		request = aVal.getRequest();
		response = aVal.getResponse();
	}
	
	protected void initRequestResponse(final PortletContext aVal) {
		// Legacy portlet container: unwraps to the underlying HTTP request and response.
		request = PortletUtils.getInternalRequest(aVal.getRequest()).getHttpServletRequest();
		response = PortletUtils.getInternalResponse(aVal.getResponse()).getHttpServletResponse();
	}

	/**
	 * Initialize request and response fields depending on the context type;
	 * other contexts leave them unchanged.
	 */
	protected void initRequestResponse(final Context aVal) {
		// With a null or unrecognised context nothing matches, and request and response keep the
		// values of the previous reset. The standard portlet check comes before the legacy one, so
		// an object implementing both takes the standard path.
		if (aVal instanceof com.ibm.portal.resolver.ServletContext) {
			initRequestResponse((com.ibm.portal.resolver.ServletContext) aVal);
		} else if (aVal instanceof com.ibm.portal.resolver.PortletContext) {
			initRequestResponse((com.ibm.portal.resolver.PortletContext) aVal);
		} else if (aVal instanceof PortletContext) {
			initRequestResponse((PortletContext) aVal);
		}
	}
	
	protected void initRequestResponse(final com.ibm.portal.resolver.PortletContext aVal) {
		// Standard portlet container, so its own PortletUtils is used rather than the legacy one.
		request = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(aVal.getRequest()).getHttpServletRequest();
		response = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalResponse(aVal.getResponse()).getHttpServletResponse();
	}

	/** Fills the data source with specific data. */
	public void reset(final URI aUri, final Map<String,String[]> aParams, final com.ibm.content.operations.registry.api.Context aContext) {
		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "reset(uri, params)", new Object[] { aUri, aParams });
		}
		setUri(aUri);
		setParameters(aParams);
		// The dispatcher path is the scheme-specific part, e.g. "x:/a/b.jsp" gives "/a/b.jsp".
		dispatcher = svcCtx.getRequestDispatcher(aUri.getSchemeSpecificPart());
		initRequestResponse(aContext);
		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "reset(uri, params)");
		}
	}

	/** Writes data to the output stream. */
	public OutputStream write(final OutputStream aOut) throws IOException {
		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "write(out)", new Object[] { aOut });
		}
		try {
			// retrieve data using inclusion mechanism
			final ResponseWrapper wrapper = new ResponseWrapper(aOut);
			dispatcher.include(request, wrapper);
			wrapper.close();
		} catch (ServletException ex) {
			throw new IOWithCauseException(ex);
		}
		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "write(out)");
		}
		// Returns null, not aOut, so callers cannot chain on the result.
		return null;
	}
}
