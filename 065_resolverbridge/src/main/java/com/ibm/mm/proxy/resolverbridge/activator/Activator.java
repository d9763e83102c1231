/*
 * Registers a CorAjaxProxyServiceHome bridge when the bundle starts. start fetches the
 * InstanceManager platform service, builds a CorAjaxProxyServiceHomeImpl with this activator as
 * its dependency provider, and adds it under the CorAjaxProxyServiceHome interface. The activator
 * also lazily supplies the underlying DefaultAjaxProxyServiceHome.
 */
package com.ibm.mm.proxy.resolverbridge.activator;

import com.ibm.mashups.proxy.AjaxProxyServiceHome;
import com.ibm.mm.framework.Platform;
import com.ibm.mm.framework.resolverbridge.services.InstanceManager;
import com.ibm.mm.proxy.DefaultAjaxProxyServiceHome;
import com.ibm.mm.proxy.resolverbridge.CorAjaxProxyServiceHomeImpl;
import com.ibm.portal.resolver.proxy.service.CorAjaxProxyServiceHome;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Performs bundle-specific actions necessary for the lifecycle of this bundle: registers services
 */
public class Activator implements BundleActivator, CorAjaxProxyServiceHomeImpl.Dependencies {

	/** The Ajax Proxy Service Home */
	private AjaxProxyServiceHome ajaxProxyServiceHome;

	/*
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The cast assumes the service registered under this name is an InstanceManager.
		final InstanceManager instanceManager = (InstanceManager) Platform.getInstance().getPlatformService(
			InstanceManager.class.getName());

		// The constructor at once calls getAjaxProxyServiceHome on this activator, so the default
		// home is created here, during start.
		final CorAjaxProxyServiceHome corAjaxProxyServiceHome = new CorAjaxProxyServiceHomeImpl(this);
		instanceManager.addDependency(CorAjaxProxyServiceHome.class, corAjaxProxyServiceHome);
	}

	/*
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// No code required
	}

	/*
	 * @see com.ibm.mm.proxy.resolverbridge.CorAjaxProxyServiceHomeImpl.Dependencies#getAjaxProxyServiceHome()
	 */
	public synchronized AjaxProxyServiceHome getAjaxProxyServiceHome() {
		// Synchronization keeps concurrent first calls from creating two homes; once set, the
		// field is never cleared, so later calls get the same instance.
		if (this.ajaxProxyServiceHome == null) {
			this.ajaxProxyServiceHome = new DefaultAjaxProxyServiceHome();
		}
		return ajaxProxyServiceHome;
	}

}
