/*
 * Supplies the XsltDataSinkFactory with its collaborators, with the service home and cache
 * resolved once at construction. The resolver's POC service home, found through JNDI, acts both as
 * the stylesheet data source factory and as the pooled transformer factory. The template cache is
 * a named cache from the portal cache manager, wrapped so its entries are held through soft
 * references. The converter, identity templates, stream factory and XML factory are shared
 * singletons.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.PooledTransformerFactory;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.data.DataConverterImpl;
import com.ibm.wps.resolver.data.cache.CacheKey;
import com.ibm.wps.resolver.streams.StreamFactoryImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.state.utils.cache.SoftReferenceCache;

import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;

public class XsltDataSinkFactoryParameters implements XsltDataSinkFactory.Parameters {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = XsltDataSinkFactoryParameters.class.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final Cache<CacheKey, PooledTemplates> cache;

	private final PortalPocServiceHome pocHome;

	public XsltDataSinkFactoryParameters(final Context aContext) throws NamingException {
		super();
		pocHome = (PortalPocServiceHome)aContext.lookup("portal:service/resolver/PocService");
		// The backing cache is requested under this class's name, and SoftReferenceCache holds
		// compiled templates through soft references, which the JVM may clear under memory
		// pressure.
		final CacheFactory fct = ((CacheManagerService)ServiceManager.getService(CacheManagerService.class)).getCacheFactory();
		@SuppressWarnings("unchecked")
		final Cache<CacheKey, java.lang.ref.SoftReference<PooledTemplates>> delegate = fct.getCache(LOG_CLASS);
		cache = new SoftReferenceCache<CacheKey, PooledTemplates>(delegate);
	}

	public Cache getCache() {
		return cache;
	}

	public DataConverter getDataConverter() {
		return DataConverterImpl.SINGLETON;
	}

	/**
	 * Asks the service home on every call rather than keeping the result.
	 */
	public DataSourceFactoryEx getDataSourceFactory() {
		return pocHome.getDataSourceFactory(Boolean.TRUE);
	}

	public PooledTemplates getPooledIdentityTemplates() {
		return PooledIdentityTemplates.SINGLETON;
	}

	/**
	 * The same service home object compiles stylesheets, so it is returned as the transformer
	 * factory.
	 */
	public PooledTransformerFactory getPooledTransformerFactory() {
		return pocHome;
	}

	public StreamFactory getStreamFactory() {
		return StreamFactoryImpl.SINGLETON;
	}

	public XMLFactory getXMLFactory() {
		return XMLFactoryImpl.SINGLETON;
	}

}
