/*
 * Builds resolver contexts for three request kinds: plain servlet requests, legacy portlet
 * requests and standard portlet requests. Each context is assembled by ResolverUtil.newContext
 * from four parts: the content operations registry context, a localized context and a lazily
 * computed request digest, along with the request and response. The registry home, both
 * localized-context homes and the digest cache are read once from a Parameters object at
 * construction and shared by all calls. Portlet requests are first unwrapped to their internal
 * HttpServletRequest, so every digest is computed from a servlet request.
 */
package com.ibm.wps.resolver.impl.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.portlet.service.model.PortletLocalizedContextHome;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.resolver.PortletContext;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.utils.DisposableDigest;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalContextFactory implements ContextFactory {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PortalContextFactory.class);

	/**
	 * Level checked before, and used for, every entry, exit and text trace in getDigest.
	 */
	protected static final int LOG_LEVEL = 111;

    private final ContentOperationsRegistryHome corHome;

    private final PortalLocalizedContextHome portalCtxHome;

    private final PortletLocalizedContextHome portletCtxHome;
    private final HttpServletRequestDigestCache digestFactory;

    // computes the request digest on first use only
    private final class LazyDisposableDigest implements DisposableDigest {

    	
    	private final HttpServletRequest req;
    	/**
    	 * Null until the first getDigest call; afterwards it caches the computed value, and a null
    	 * or empty result is recomputed on the next call.
    	 */
    	private String digest;

    	/**
    	 * Asserts a non-null request only when assertions are enabled.
    	 */
    	private LazyDisposableDigest(final HttpServletRequest req) {

    		assert req != null;
    		this.req = req;
    	}

		/**
		 * Nothing is released, since the only state is the request reference and a cached string.
		 */
		public void dispose() {
			// nothing to do
		}

		public String getDigest() {

			// Read once so that entry, text and exit traces stay consistent within one call.
			final boolean logging = LOGGER.isLogging(PortalContextFactory.LOG_LEVEL);
			if (logging) LOGGER.entry(PortalContextFactory.LOG_LEVEL, "getDigest()");
			if (!StringUtils.isStringNonEmpty(digest)) {

				// Uses the enclosing factory's digest cache, so an instance cannot exist without a
				// PortalContextFactory.
				digest = Helper.getDigest(digestFactory, req);
				if (logging) LOGGER.text(PortalContextFactory.LOG_LEVEL, "getDigest()",
						"Computed the digest [{0}] from request [{1}].", new Object[] { digest, req.getClass() });
			}
			if (logging) LOGGER.exit(PortalContextFactory.LOG_LEVEL, "getDigest()", digest);
			return digest;
		}
    }

    /**
     * Supplies the four dependencies the constructor copies into final fields.
     */
    public interface Parameters {
    	
    	ContentOperationsRegistryHome getContentOperationsRegistryHome();
    	PortalLocalizedContextHome getPortalLocalizedContextHome();
    	PortletLocalizedContextHome getPortletLocalizedContextHome();
    	HttpServletRequestDigestCache getHttpServletRequestDigestCache();
    }

    public PortalContextFactory(final Parameters parameters) {

    	// Null checks here and below run only with assertions enabled; otherwise a null dependency
    	// surfaces later in newContext or getDigest.
    	assert parameters != null;
    	this.portalCtxHome = parameters.getPortalLocalizedContextHome();
    	this.portletCtxHome = parameters.getPortletLocalizedContextHome();
    	this.corHome = parameters.getContentOperationsRegistryHome();
    	this.digestFactory = parameters.getHttpServletRequestDigestCache();

    	assert this.corHome != null;
    	assert this.portalCtxHome != null;
    	assert this.portletCtxHome != null;
    	assert this.digestFactory != null;
    }

    /**
     * @return the context of the content operations registry
     */
    protected final Context getContext() {

    	// Fetched again on every newContext call rather than cached here.
    	return corHome.getContext();
    }

    /**
     * Only wraps the request; no digest work happens until getDigest is called.
     */
    private final DisposableDigest getDisposableDigest(final HttpServletRequest req) {

    	return new LazyDisposableDigest(req);
    }

    /**
     * Unwraps the legacy portlet request to its internal servlet request before creating the lazy
     * digest.
     */
    @Deprecated 
    private final DisposableDigest getDisposableDigest(final org.apache.jetspeed.portlet.PortletRequest req) {

    	return getDisposableDigest(PortletUtils.getInternalRequest(req).getHttpServletRequest());
    }

    /**
     * Same unwrapping for standard portlet requests, through the standard container's
     * PortletUtils.
     */
    private final DisposableDigest getDisposableDigest(final javax.portlet.PortletRequest req) {

    	return getDisposableDigest(com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(req).getHttpServletRequest());
    }

    public ServletContext newContext(final HttpServletRequest req, final HttpServletResponse res) {
    	assert req != null;
    	assert res != null;
    	// Localized context comes from the portal home.
    	return ResolverUtil.newContext(req, res, getContext(), portalCtxHome.getLocalizedContext(req), getDisposableDigest(req));
    }

    @Deprecated
    public PortletContext newContext(final org.apache.jetspeed.portlet.PortletRequest req, final org.apache.jetspeed.portlet.PortletResponse res) {
    	assert req != null;
    	assert res != null;
    	// Legacy portlet requests also use the portal home, not the portlet home.
    	return ResolverUtil.newContext(req, res, getContext(), portalCtxHome.getLocalizedContext(req), getDisposableDigest(req));
    }

	public com.ibm.portal.resolver.PortletContext newContext(javax.portlet.PortletRequest req, javax.portlet.PortletResponse res) {
    	assert req != null;
    	assert res != null;
    	// Only this standard portlet overload takes its localized context from the portlet
    	// localized-context home.
    	return ResolverUtil.newContext(req, res, getContext(), portletCtxHome.getLocalizedContext(req), getDisposableDigest(req));
    }
}
