/*
 * Bundles the collaborators the resolver tags need into one object. It holds service proxies for
 * the resolver POC home and for the portal and portlet state manager services, the shared data
 * source converter, and three URL context factories for server-relative, absolute and query URLs.
 * Every member is built once in the constructor and returned unchanged by the getters, so all tags
 * handed SINGLETON share the same instances.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.DataSourceConverterImpl;
import com.ibm.wps.state.accessors.url.AbsoluteUrlContextFactory;
import com.ibm.wps.state.accessors.url.DefaultUrlEncoderFactory;
import com.ibm.wps.state.accessors.url.QueryUrlContextFactory;
import com.ibm.wps.state.accessors.url.ServerRelativeUrlContextFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.services.LazyServiceProxy;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

public class TagDependencies
	implements DataSourceTag.Dependencies,
			ResolvedUrlTag.Dependencies,
			WpUrlTag.Dependencies,
			LookupUrlTag.Dependencies
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright Acme Vendor 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
		
	/**
	 * Shared instance. The constructor stays public, so any further instance builds its own
	 * proxies and factories.
	 */
	public static final TagDependencies SINGLETON = new TagDependencies();

    private final CorPocServiceHome pocHome;
    private final PortalStateManagerServiceHome portalStateHome;
    private final PortletStateManagerService portletStateHome;
    private final DataSourceConverter dataSourceConverter;
	
	protected final UrlContextFactory serverRelativeContextFactory;
	protected final UrlContextFactory absoluteContextFactory;
	protected final UrlContextFactory queryContextFactory;
		
	/**
	 * The two portal homes come from createServiceProxy with a service name. The portlet state
	 * service uses createPortletServiceProxy with a portlet service name instead.
	 */
	public TagDependencies() {
		pocHome =
			LazyServiceProxy.createServiceProxy(
				CorPocServiceHome.class,
				"portal:service/resolver/CorPocServiceHome");		
		
		portalStateHome =
			LazyServiceProxy.createServiceProxy(
				PortalStateManagerServiceHome.class,
				"portal:service/state/PortalStateManager");
				
		portletStateHome =
			LazyServiceProxy.createPortletServiceProxy(
				PortletStateManagerService.class,
				"portletservice/com.ibm.portal.state.service.PortletStateManagerService");
        
        dataSourceConverter = DataSourceConverterImpl.SINGLETON;
		
		// Each URL context factory gets its own DefaultUrlEncoderFactory, but all three share
		// DefaultObjectPoolFactory.SINGLETON.
		serverRelativeContextFactory = new ServerRelativeUrlContextFactory(
			new DefaultUrlEncoderFactory(),
			DefaultObjectPoolFactory.SINGLETON);

		absoluteContextFactory = new AbsoluteUrlContextFactory(
			new DefaultUrlEncoderFactory(),
			DefaultObjectPoolFactory.SINGLETON);
			
		queryContextFactory = new QueryUrlContextFactory(
			new DefaultUrlEncoderFactory(),
			DefaultObjectPoolFactory.SINGLETON);
				
	}
	
    public UrlContextFactory getAbsoluteUrlContextFactory() {
		return absoluteContextFactory;
	}

	public CorPocServiceHome getCorPocServiceHome() {
        return pocHome;
    }

	public DataSourceConverter getDataSourceConverter() {
        return dataSourceConverter;
    }

	/**
	 * Returns the same proxy as getCorPocServiceHome. This compiles because CorPocServiceHome is
	 * also a PocURIFactory, so one object serves both interfaces.
	 */
	public PocURIFactory getPocURIFactory() {
        return pocHome;
    }

	public PortalStateManagerServiceHome getPortalStateManagerServiceHome() {
        return portalStateHome;
    }

	public PortletStateManagerService getPortletStateManagerService() {
        return portletStateHome;
    }

	public UrlContextFactory getQueryUrlContextFactory() {
		return queryContextFactory;
	}

	public UrlContextFactory getServerRelativeUrlContextFactory() {
		return serverRelativeContextFactory;
	}

	/**
	 * The default factory is the server-relative one, so this method and
	 * getServerRelativeUrlContextFactory return the same object.
	 */
	public UrlContextFactory getUrlContextFactory() {
		return serverRelativeContextFactory;
	}	
}
