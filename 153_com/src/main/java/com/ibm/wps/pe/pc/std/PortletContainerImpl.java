package com.ibm.wps.pe.pc.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.invoker.impl.PortletInvokerImpl;

import java.lang.reflect.Method;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.services.PortletContainerEnvironment;

/**
* Portlet container that registers its services with Pluto and invokes
* arbitrary methods on portlets.
* 
*/
public class PortletContainerImpl {

	private static final Logger logger = LogManager.getLogManager().getLogger(PortletContainerImpl.class);

	private String uniqueContainerName;

	/**
	 * Registers the container services under the given unique container name.
	 */
	public void init(String uniqueContainerName, ServletConfig config, PortletContainerEnvironment environment, Properties properties) throws PortletContainerException {
		// Kept for prepare and shutdown; calling invoke or shutdown before init passes a null
		// name.
		this.uniqueContainerName = uniqueContainerName;
		// init PC services
		PortletContainerServices.createReference(uniqueContainerName, environment);
	}

	/**
	 * Releases the container services.
	 */
	public void shutdown() throws PortletContainerException {
		PortletContainerServices.destroyReference(uniqueContainerName);
	}

	/**
	 * Invokes the given method on the portlet of the given window.
	 */
	public Object invoke(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response, Method method, Object[] args) throws PortletException, PortletContainerException {
		// Paired with release in the finally block, so the services are released even when the
		// portlet call throws.
		PortletContainerServices.prepare(uniqueContainerName);

		if (logger.isLogging(111)) {
			logger.entry(111, "invoke", portletWindow.getObjectID());
		}
		Object result = null;

		try {
			// A new invoker is made per call; its constructor throws IllegalStateException if the
			// window has no portlet definition.
			PortletInvokerImpl invoker = new PortletInvokerImpl(portletWindow.getPortletDefinition());
			result = invoker.invoke(request, response, method, args);
		} finally {
			PortletContainerServices.release();
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "invoke", result);
		}

		return result;
	}
}
