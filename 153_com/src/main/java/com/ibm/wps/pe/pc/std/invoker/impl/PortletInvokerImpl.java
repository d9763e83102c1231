package com.ibm.wps.pe.pc.std.invoker.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.servlet.response.ServletResponseWrapper;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.portlet.PortletException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * Portlet invoker. It allows the portal to execute arbitrary
 * methods on a JSR portlet through the portlet's wrapper servlet.
 * 
 * 
 */
public class PortletInvokerImpl {

	/**
	 * The PortletDefinition is stored in the request under this key. 
	 */
	public static final String PORTLET_DEFINITION = "com.ibm.wps.pe.pc.std.invoker.definition";
	
	/**
	 * The method to invoke is stored in the request under this key. 
	 */
	public static final String INVOKE_METHOD = "com.ibm.wps.pe.pc.std.invoker.invoke_method";
	/**
	 * Array of method arguments is stored in the request under this key.
	 */
	public static final String INVOKE_ARGS = "com.ibm.wps.pe.pc.std.invoker.invoke_args";
	/**
	 * Request attribute for the return value of a method invocation.
	 */
	public static final String INVOKE_RESULT = "com.ibm.wps.pe.pc.std.invoker.invoke_result";
	
	/**
	 * Request a direct indirection: method call carried out in context together
	 * with the wrapper servlet.
	 */
	public static final Integer METHOD_INVOKE_DIRECT = IntFactory.SINGLETON.get(64);

	/**
	 * The PortletDefinition of the portlet to invoke.
	 */
	private PortletDefinition portletDefinition;
	
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletInvokerImpl.class);

	/**
	 * Constructor must be provided with a PortletDefinition.
	 */
	public PortletInvokerImpl(PortletDefinition portletDefinition) {
		super();
		// Fails here rather than at dispatch, where the definition's servlet definition is read.
		if(portletDefinition == null)
			throw new IllegalStateException("Portlet invoker requested with portletDefinition == null");
		this.portletDefinition = portletDefinition;
	}	

	/**
	 * Invoke method.
	 * 
	 * @param httpRequest Http Servlet Request
	 * @param httpResponse Http Servlet Response
	 * @param method Method to execute.
	 * @param args Arguments to pass to the method.
	 * @return Whatever was returned by the method.
	 * @throws PortletException
	 * @throws PortletContainerException
	 */
	public Object invoke(HttpServletRequest httpRequest, HttpServletResponse httpResponse, Method method, Object[] args)
		throws PortletException, PortletContainerException {
		if (logger.isLogging(111)) {
			logger.entry(111, "invoke", new Object[] { httpRequest, httpResponse });
		}

		// Stays null when no request dispatcher exists, since then nothing is invoked and no
		// result attribute is set.
		Object methodResult = null;
		// Method and arguments travel as request attributes because the include carries only
		// request and response. PortletServlet reads and removes them under these keys.
		httpRequest.setAttribute(INVOKE_METHOD, method);
		httpRequest.setAttribute(INVOKE_ARGS, args);

		// The finally block removes all three attributes whether or not the call succeeded, so a
		// later dispatch on the same request sees no stale method, arguments or result.
		try {
			// method is invoked in the context of the wrapper servlet.
			invoke(httpRequest, httpResponse, METHOD_INVOKE_DIRECT);
			// get result
			methodResult = httpRequest.getAttribute(INVOKE_RESULT);
		} catch (IOException ioe) {
			throw new PortletException(ioe);
		} finally {
			httpRequest.removeAttribute(INVOKE_RESULT);
			httpRequest.removeAttribute(INVOKE_METHOD);
			httpRequest.removeAttribute(INVOKE_ARGS);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "render");
		}
		return methodResult;
	}


	/**
	 * Use the servlet included for the portlet to invoke one of its methods.
	 * 
	 * @param servletRequest Servlet Request
	 * @param servletResponse Servlet Response
	 * @param methodId Indication of the method to call (in this case, always
	 *        <code>METHOD_INVOKE_DIRECT</code>).
	 * @throws PortletException
	 * @throws IOException 
	 */
	private void invoke(ServletRequest servletRequest, ServletResponse servletResponse, Integer methodId) 
		throws PortletException, IOException {
		final boolean trace = logger.isLogging(112);
		if (trace) {
			logger.entry(112, "invoke", new Object[] { servletRequest, servletResponse, methodId });
		}

		// Without a dispatcher only a message is logged, and no exception reaches the caller.
		final RequestDispatcher dispatcher = portletDefinition.getServletDefinition().getRequestDispatcher();
		if (dispatcher != null) {
			/*
			 *  Set up method ID and portlet definition.
			 */
			final Object oldMethodId = servletRequest.getAttribute("org.apache.pluto.core.method");
			servletRequest.setAttribute("org.apache.pluto.core.method", methodId);
			servletRequest.setAttribute(PORTLET_DEFINITION, this.portletDefinition);
			try {
				if (trace)
					logger.text(112, "invoke", "dispatch servlet request...", new Object[] {
						dispatcher,
						servletRequest,
						servletResponse });

				// Assumes an HTTP response; the included servlet receives the wrapper, not the
				// original response.
				dispatcher.include(servletRequest, new ServletResponseWrapper((HttpServletResponse) servletResponse));
			} catch (IOException e) {
				if (logger.isLogging(110)) {
					logger.text(110, "invoke", "Error invoking portlet " + this.portletDefinition, e);
				}
				throw e;
			} catch (UnavailableException e) {
				// This handler must stay before the ServletException one, since
				// javax.servlet.UnavailableException is its subclass. A portlet
				// UnavailableException cause is rethrown as is; otherwise the unavailable seconds
				// are carried over.
				Throwable rootCause = e.getRootCause();
				if (rootCause == null) {
					rootCause = e;
				}
				if (logger.isLogging(110)) {
					logger.text(110, "invoke", "Error invoking portlet " + this.portletDefinition, e);
				}
				if (rootCause instanceof javax.portlet.UnavailableException) {
					throw (javax.portlet.UnavailableException) rootCause;
				} else {
					javax.portlet.UnavailableException ue = new javax.portlet.UnavailableException(e.getMessage(), e.getUnavailableSeconds());
					ue.initCause(e);
					throw ue;
				}
			} catch (ServletException e) {
				Throwable rootCause = e.getRootCause();
				if (rootCause == null) {
					rootCause = e;
				}
				if (logger.isLogging(110)) {
					logger.text(110, "invoke", "Error invoking portlet " + this.portletDefinition, e);
				}
				// A PortletException root cause, such as PortletServlet leaves when portlet code
				// throws one, is rethrown unchanged; anything else is wrapped.
				if (rootCause instanceof PortletException) {
					throw (PortletException) rootCause;
				} else {
					final PortletException pe = new PortletException(rootCause);
					throw pe;
				}
			} catch (Throwable t) {
				// Runtime exceptions and errors from the include also reach the caller as
				// PortletException.
				if (logger.isLogging(110)) {
					logger.text(110, "invoke", "Error invoking portlet " + this.portletDefinition, t);
				}

				throw new PortletException(t);
			} finally {
				// reset original method ID
				servletRequest.setAttribute("org.apache.pluto.core.method", oldMethodId);

				// remove portlet definition from request.
				servletRequest.removeAttribute(PORTLET_DEFINITION);
			}
		} else {
			logger.message(100, "invoke", PortletContainerMessages.UNABLE_FIND_REQUEST_DISPATCHER_1, new Object[] { this.portletDefinition });
		}

		if (trace) {
			logger.exit(112, "invoke");
		}
	}
}
