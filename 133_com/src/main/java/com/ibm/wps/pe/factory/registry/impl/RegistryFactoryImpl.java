/*
 * Lazily creates and caches one instance each of five registry and manager implementations, and
 * hands that same instance to every later caller on this factory until destroy clears it. Each
 * getter is synchronized on the factory, so threads racing on first access share a single
 * instance. init does nothing. After destroy, the next getter call builds a fresh instance.
 */
package com.ibm.wps.pe.factory.registry.impl;

import com.ibm.wps.pe.factory.registry.RegistryFactory;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.services.registry.ApplicationRegistryImpl;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.services.registry.PortletEntityManagerImpl;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.PortletRegistryImpl;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.services.registry.ServletRegistryImpl;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.services.registry.WebModuleRegistryImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * Implementation of factory to provide access to registry classes.
 */
public class RegistryFactoryImpl implements RegistryFactory
{
	/**
	 * Each of these fields stays null until its getter is first called, and goes back to null in
	 * destroy.
	 */
	private PortletRegistry portletRegistry = null;
	private ServletRegistry servletRegistry = null;
	private ApplicationRegistry applicationRegistry = null;
	private WebModuleRegistry webModuleRegistry = null;
	private PortletEntityManager portletEntityManager = null;
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.factory.registry.RegistryFactory#getPortletRegistry()
	 */
	public synchronized PortletRegistry getPortletRegistry()
	{
		// The null check and the construction are guarded by the method's lock on this factory;
		// without synchronized, concurrent first calls could each construct a separate registry.
		if (portletRegistry == null)
			portletRegistry = new PortletRegistryImpl();
		
		return portletRegistry;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.factory.registry.RegistryFactory#getApplicationRegistry()
	 */
	public synchronized ApplicationRegistry getApplicationRegistry()
	{
		if (applicationRegistry == null)
			applicationRegistry = new ApplicationRegistryImpl();
		
		return applicationRegistry;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.factory.registry.RegistryFactory#getServletRegistry()
	 */
	public synchronized ServletRegistry getServletRegistry()
	{
		if (servletRegistry == null)
			servletRegistry = new ServletRegistryImpl();
		
		return servletRegistry;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.factory.registry.RegistryFactory#getWebModuleRegistry()
	 */
	public synchronized WebModuleRegistry getWebModuleRegistry()
	{
		if (webModuleRegistry == null)
			webModuleRegistry = new WebModuleRegistryImpl();
	
		return webModuleRegistry;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.factory.registry.RegistryFactory#getPortletEntityManager()
	 */
	public synchronized PortletEntityManager getPortletEntityManager()
	{
		// Like the other getters, this builds the instance with its no-argument constructor, so
		// nothing passed to init's config or properties reaches it.
		if (portletEntityManager == null)
			portletEntityManager = new PortletEntityManagerImpl();
		
		return portletEntityManager;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.factory.registry.RegistryFactory#init(javax.servlet.ServletConfig, java.util.Map)
	 */
	public void init( ServletConfig config, Map properties ) throws Exception
	{
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.factory.registry.RegistryFactory#destroy()
	 */
	public synchronized void destroy() throws Exception
	{
		// Only the references are dropped; no method is called on the old instances, so callers
		// still holding one keep using it while new callers get a new one.
		portletRegistry = null;
		webModuleRegistry = null;
		servletRegistry = null;
		applicationRegistry = null;
		portletEntityManager = null;
	}
}
