/*
 * Supplies the dependency object that several servlets and resolver components read, by
 * implementing each of their Parameters interfaces in one class. Most getters return static
 * proxies created by LazyServiceProxy for portal and portlet service names. Those proxies are
 * shared by every instance. Three values are created on first use and kept per instance: the
 * context factory, the user service and the platform service. The context factory and the user
 * service receive this object as their own parameters. POC_HOME answers both as the POC service
 * home and as the request digest cache.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.engine.action.ActionProtectionServiceHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.portlet.service.model.PortletLocalizedContextHome;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.helper.CORResolutionService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.resolver.http.HttpHeaderSerializerFactory;
import com.ibm.wps.resolver.http.HttpHeaderSerializerFactoryImpl;
import com.ibm.wps.resolver.impl.LookupServiceImpl;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.resolver.impl.cor.PortalContextFactory;
import com.ibm.wps.resolver.service.PortalPocServiceHome;
import com.ibm.wps.resolver.user.PumaUserService;
import com.ibm.wps.resolver.user.UserService;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.platform.PlatformService;
import com.ibm.wps.state.services.LazyServiceProxy;

import javax.naming.NamingException;

public class ServletDependencies extends ContentHandlerServlet.DefaultContext implements
		ProtectedContentHandlerServlet.Parameters,
		PublicContentHandlerServlet.Parameters,
		ProtectedPocServlet.Parameters,
		PublicPocServlet.Parameters,
		PortalContextFactory.Parameters,
		LookupServiceImpl.Parameters,
		PumaUserService.Parameters  {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Shared by getDataSourceFactory, getHttpServletRequestDigestCache and
	 * getPortalPocServiceHome.
	 */
	private static final PortalPocServiceHome POC_HOME =
	LazyServiceProxy.createServiceProxy(PortalPocServiceHome.class, "portal:service/resolver/PocService");
	
	private static final ContentOperationsRegistryHome COR_HOME =
		LazyServiceProxy.createServiceProxy(ContentOperationsRegistryHome.class, "portal:service/resolver/ContentOperationsRegistryService");
	
	private static final Identification ID_HOME =
		LazyServiceProxy.createServiceProxy(Identification.class, "portal:service/Identification");
	
	private static final PortalLocalizedContextHome PORTAL_CTX_HOME =
		LazyServiceProxy.createServiceProxy(PortalLocalizedContextHome.class, "portal:service/model/PortalLocalizedContextHome");
	
	private static final PortalStateManagerServiceHome PORTAL_STATE_HOME =
		LazyServiceProxy.createServiceProxy(PortalStateManagerServiceHome.class, "portal:service/state/PortalStateManager");
	
	private static final ActionProtectionServiceHome ACTION_PROTECTION_HOME =
		LazyServiceProxy.createServiceProxy(ActionProtectionServiceHome.class, "portal:service/engine/ActionProtectionService");

	// portlet service proxy for accessing the localized context from the portlet environment
	private static final PortletLocalizedContextHome PORTLET_CTX_HOME =
		LazyServiceProxy.createPortletServiceProxy (PortletLocalizedContextHome.class, 
				"portletservice/com.ibm.portal.portlet.service.model.PortletLocalizedContextHome");
	
	private static final PumaHome PUMA_HOME =
		LazyServiceProxy.createServiceProxy(PumaHome.class, "portal:service/usermanagement/Puma");
	
	private static final StateManagerServiceHome STATE_HOME =
		LazyServiceProxy.createServiceProxy(StateManagerServiceHome.class, "portal:service/state/cor/StateManagerServiceHome");

	/**
	 * Null until the first getContextFactory call.
	 */
	private ContextFactory contextFactory;
	
	private UserService userService;
	
	private PlatformService platformService;

	public ActionProtectionServiceHome getActionProtectionServiceHome() {
		return ACTION_PROTECTION_HOME;
	}


	public ContentOperationsRegistryHome getContentOperationsRegistryHome() {
		return COR_HOME;
	}


	/* Lazily creates the portal context factory. */
	public synchronized ContextFactory getContextFactory() {
		if (null == contextFactory)
			contextFactory = new PortalContextFactory(this);
		return contextFactory;
	}


	/** 
	 * Delegates to the POC service home.
	 */
	public DataSourceFactoryEx getDataSourceFactory(final Boolean digesting) {
		return POC_HOME.getDataSourceFactory(digesting);
	}

	/** 
	 * Returns true unless the platform creates a security context on unprotected URIs.
	 */
	public boolean getForceUnprotectedRedirect() {
		// The platform service is fetched on the first call and reused after that.
		if (this.platformService == null) {
			this.platformService = (PlatformService) ServiceManager.getService(PlatformService.class, true);
		}
		// For example, if creating a security context on unprotected URIs is enabled, this returns
		// false.
		return ! this.platformService.isCreateSecContextOnUnprotectedURIEnabled();
	}


	public HttpHeaderSerializerFactory getHttpHeaderSerializerFactory() {
		return HttpHeaderSerializerFactoryImpl.SINGLETON;
	}


	public HttpServletRequestDigestCache getHttpServletRequestDigestCache() {
		// Returns the POC service proxy itself, which the return type requires to also be an
		// HttpServletRequestDigestCache.
		return POC_HOME;
	}

	public Identification getIdentification() {
		return ID_HOME;
	}
	
	public PumaHome getPumaHome() {
		return PUMA_HOME;
	}

	public PortletLocalizedContextHome getPortletLocalizedContextHome() {
		return PORTLET_CTX_HOME;
	}

	public PortalLocalizedContextHome getPortalLocalizedContextHome() {
		return PORTAL_CTX_HOME;
	}

	public PortalPocServiceHome getPortalPocServiceHome() {
		return POC_HOME;
	}


	/**
	 * Declares NamingException but only returns the static proxy created at class load.
	 */
	public PortalStateManagerServiceHome getPortalStateManagerServiceHome() throws NamingException {
		return PORTAL_STATE_HOME;
	}

	public ResolutionService getResolutionService() {
		return CORResolutionService.SINGLETON;
	}
	
	/* Lazily creates the Puma based user service. */
	public UserService getUserService() {
		// Created on the first call with this object as its parameters, and the same service is
		// returned on later calls.
		if (null == userService)
			userService = new PumaUserService(this);
		return userService;
	}

	public StateManagerServiceHome getStateManagerServiceHome() {
		return STATE_HOME;
	}

}
