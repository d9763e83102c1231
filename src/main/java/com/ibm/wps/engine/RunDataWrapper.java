package com.ibm.wps.engine;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Run data wrapper that restores the previous run data
 * of the request when it is closed.
 */
@Deprecated
public class RunDataWrapper extends RunData implements Closeable {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(RunDataWrapper.class);
	
	protected static final int LOG_LEVEL = 111;

	private Closeable closeable;
	private final Object stack;

	/**
	 * Convenience constructor for response
	 * 
	 * @param request
	 * @param response
	 */
	public RunDataWrapper(final HttpServletRequest request, final HttpServletResponse response) {
		// The attribute argument is read before the super constructor replaces it, so the previous
		// run data is kept as the value to restore. RunData.from throws IllegalStateException if
		// the request has no run data.
		this(request, response, RunData.from(request), request.getAttribute("com.ibm.wps.engine.rundata"));
	}

	/**
	 * Convenience constructor for response
	 * 
	 * @param request
	 * @param response
	 */
	public RunDataWrapper(final HttpServletRequest request, final HttpServletResponse response, RunData runData) {
		this(request, response, runData, request.getAttribute("com.ibm.wps.engine.rundata"));
	}

	/**
     * Internal constructor from request and response
     * 
     * @param request
     * @param response
     * @param runData
     * @param stack the previous run data attribute of the request
     */
    private RunDataWrapper(final HttpServletRequest request, final HttpServletResponse response,
        final RunData runData, final Object stack)
    {
        // The super constructor registers this wrapper as the request's run data, which the
        // assertion below checks.
        super(request, response, runData.getContext(), runData);
        assert request != null;
        assert response != null;
        this.stack = stack;
        assert request.getAttribute("com.ibm.wps.engine.rundata") == this;
    }

	/**
	 * Internal constructor for a response that is closed together with this wrapper
	 * 
	 * @param request
	 * @param response
	 */
	private RunDataWrapper(final HttpServletRequest request,
			final HttpServletResponseWrapperOnWriter response) {
		this(request, (HttpServletResponse) response);
		// This is set only after the chained constructors return. Only the page context
		// constructor leads here.
		closeable = response;
	}

	/**
	 * Convenience constructor from the page context
	 * 
	 * @param pageContext
	 */
	public RunDataWrapper(final HttpServletRequest request, final HttpServletResponse response, final Writer out) {
		// Output through this run data goes to the given writer.
		this(request, new HttpServletResponseWrapperOnWriter(out, response));
	}

	public RunDataWrapper(final PageContext pageContext) {
		// Output through this run data goes to the page's JspWriter.
		this((HttpServletRequest) pageContext.getRequest(),
				new HttpServletResponseWrapperOnWriter(pageContext.getOut(),
						(HttpServletResponse) pageContext.getResponse()));
	}

	/**
	 * Restores the previous run data attribute of the request and closes
	 * the wrapped response, if any.
	 */
	@Override
	public void close() throws IOException {
		final boolean doLog = LOGGER.isLogging(LOG_LEVEL);
		if (doLog)
			LOGGER.entry(LOG_LEVEL, "close()");
		final HttpServletRequest req = getRequest();
		assert req != null;
		// The previous attribute is restored, or removed if there was none. Nested wrappers must
		// be closed in reverse order of creation, or an outer run data is left on the request.
		if (stack != null)
			req.setAttribute("com.ibm.wps.engine.rundata", stack);
		else
			req.removeAttribute("com.ibm.wps.engine.rundata");
		// The wrapped response is closed only after the request attribute has been restored.
		if (closeable != null)
			closeable.close();
		if (doLog)
			LOGGER.exit(LOG_LEVEL, "close()");
	}

}
