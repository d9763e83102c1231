/*
 * Binds the singleton layout model render service home under a fixed portal JNDI name on
 * construction and unbinds it on dispose, tracing both at level 112.
 */
package com.ibm.wps.model.layout.rendering;

import com.ibm.portal.Disposable;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.NamingException;

public class PortalLayoutNodeRenderServiceInitializer implements Disposable {
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortalLayoutNodeRenderServiceInitializer.class);
	public PortalLayoutNodeRenderServiceInitializer() throws NamingException {
		// Reading the trace flag once keeps entry and exit records paired.
		boolean tracing = LOGGER.isLogging(112);
		if (tracing) {
			LOGGER.entry(112, "PortalLayoutNodeRenderServiceInitializer", new Object[0]);
		}
	 	// A NamingException here propagates out of the constructor, so no instance exists to
	 	// dispose.
	 	RootPortalJNDIContext.bindObject("portal:service/model/layout/rendering/LayoutModelRenderService", PortalLayoutModelRenderServiceHomeImpl.getInstance());
		if (tracing) {
			LOGGER.exit(112, "PortalLayoutNodeRenderServiceInitializer");
		}
	}
	/**
	 * @see Disposable#dispose()
	 */
	@Override
	public void dispose() {
		boolean tracing = LOGGER.isLogging(112);
		if (tracing) {
			LOGGER.entry(112, "dispose");
		}
		// Unbind failures are only traced, so dispose never throws and the exit trace still runs.
		try {
			RootPortalJNDIContext.unbindObject("portal:service/model/layout/rendering/LayoutModelRenderService");
		} catch (Exception e) {
			if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "dispose", "Caught Exception", e);
			}
		}
		if (tracing) {
			LOGGER.exit(112, "dispose");
		}
	}
}
