/*
 * Bootstraps and tears down the registry service. init builds one object model factory and
 * ObjectModelRegistry, hands this instance to four registry classes through setServiceInstance,
 * and then creates the web module, servlet, application and portlet registries, followed by a
 * portlet entity manager. The EMERGENCY_FALLBACK configuration flag is false by default; when it
 * is true, the older application and portlet registry implementations are used instead of the
 * newer ones. Each registry getter throws IllegalStateException while its field is null, which is
 * before init has assigned it and after destroy has cleared it.
 */
package com.ibm.wps.services.registry;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ObjectModelFactory;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.Properties;

/***************************************************************************
 * Contains service interface to the registries used by the portlet
 *
 */
public class PortletRegistryServiceImpl extends PortletRegistryService {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final Logger log = LogManager.getLogManager().getLogger( PortletRegistryServiceImpl.class );

	/**
	 * Flag which turns off the new portlet registry and goes back to the old one
	 */
	public static final String EMERGENCY_FALLBACK = "portletregistry.compatibility.mode";

	/**
	 * These stay null until init assigns them one by one, so a getter called partway through init
	 * can still throw for a registry created later in that method.
	 */
	private PortletRegistry portletRegistry = null;
	private ApplicationRegistry applicationRegistry = null;
	private ServletRegistry servletRegistry = null;
	private WebModuleRegistry webModuleRegistry = null;
	private PortletEntityManagerImpl portletEntityManager = null;

	private ObjectModelFactory omFactory;
	private ObjectModelRegistry omRegistry;	


	/**
	 * @see com.ibm.wps.services.registry.PortletRegistryService#getPortletRegistry()
	 */
	public PortletRegistry getPortletRegistry() {
		if( portletRegistry == null )
			throw new IllegalStateException( "Portlet registry not yet available" );
		return portletRegistry;
	}


	/**
	 * @see com.ibm.wps.services.registry.PortletRegistryService#getApplicationRegistry()
	 */
	public ApplicationRegistry getApplicationRegistry() {
		if( applicationRegistry == null )
			throw new IllegalStateException( "Application registry not yet available" );
		return applicationRegistry;
	}


	/**
	 * @see com.ibm.wps.services.registry.PortletRegistryService#getServletRegistry()
	 */
	public ServletRegistry getServletRegistry() {
		if( servletRegistry == null )
			throw new IllegalStateException( "Servlet registry not yet available" );
		return servletRegistry;
	}			
	
	
	/**
	 * @see com.ibm.wps.services.registry.PortletRegistryService#getWebModuleRegistry()
	 */
	public WebModuleRegistry getWebModuleRegistry() {
		if( webModuleRegistry == null )
			throw new IllegalStateException( "Web module registry not yet available" );
		return webModuleRegistry;
	}		
	
	
	/**
	 * @see com.ibm.wps.services.registry.PortletRegistryService#getPortletEntityManager()
	 */
	public PortletEntityManager getPortletEntityManager() {
		if( portletEntityManager == null )
			throw new IllegalStateException( "Portlet entity manager not yet available" );
		return portletEntityManager;
	}

	
	/**
	 * Called by the service manager to bootstrap the service.
	 * 
	 * @param props properties to initialize the service with
	 *
	 */
	protected void init( Properties props )
		throws Exception
		{
		// The level check is read once and reused for every trace call in init.
		final boolean debugContainer = log.isLogging( 112 );
		if( debugContainer )
			log.entry( 112, "init", props );
		
		omFactory = ObjectModelFactory.newInstance();
		// The web module and servlet registries share this single registry and factory, and
		// destroy disposes of them.
		omRegistry = new ObjectModelRegistry(omFactory);
		
		
		if( debugContainer )
			log.text( 112, "init", "Activating ServiceManager bypass" );
		
		// This runs before any registry object exists, so any getter reached from these classes
		// during the constructors below throws for a registry that has not been assigned yet.
		WebModuleRegistry.setServiceInstance( this );
		ServletRegistry.setServiceInstance( this );
		ApplicationRegistry.setServiceInstance( this );		
		PortletRegistry.setServiceInstance( this );
		
		// Create the first tier registries
		if( debugContainer )
			log.text( 112, "init", "Creating web module registry" );
		webModuleRegistry = new WebModuleRegistryImpl2(omRegistry);
				
		if( debugContainer )
			log.text( 112, "init", "Creating servlet registry" );
		servletRegistry = new ServletRegistryImpl2(omRegistry);
		
		// Based on the fallback flag create a new or old portlet registry
		if( Config.getParameters().getBoolean( PortletRegistryServiceImpl.EMERGENCY_FALLBACK, false ) ) {
			// Create old registries
			log.text( 102, "init", "Using compatibility mode for portlet registry" );
			
			if( debugContainer )
				log.text( 112, "init", "Creating application registry (fallback)" );
			// The fallback application registry is created without a portlet registry and is
			// linked to one only after PortletRegistryImpl exists, because that constructor needs
			// the servlet registry built above.
			ApplicationRegistryImpl applicationRegistryImpl = new ApplicationRegistryImpl();		
			applicationRegistry = applicationRegistryImpl;
			
			if( debugContainer )
				log.text( 112, "init", "Creating portlet registry (fallback)" );
			// This is the only branch that passes the servlet registry into the portlet registry's
			// constructor.
			PortletRegistryImpl portletRegistryImpl = new PortletRegistryImpl( servletRegistry );
			portletRegistry = portletRegistryImpl;
			
			// fixup application registry
			applicationRegistryImpl.setPortletRegistry( portletRegistryImpl );
		}
		else {
			// Create new registries
			if( debugContainer )
				log.text( 112, "init", "Creating application registry" );
			// The newer implementations take no constructor arguments here and need no linking
			// step afterwards.
			applicationRegistry = new ApplicationRegistryImpl2();
			
			if( debugContainer )
				log.text( 112, "init", "Creating portlet registry" );
			portletRegistry = new PortletRegistryImpl2();
		}
		
		// now do any remaining loading
		if( debugContainer )
			log.text( 112, "init", "Loading MBean information" );
		// MBean access is set up only after all four registries are assigned, whichever branch
		// ran.
		omRegistry.initMBeanAccess();
		
		if( debugContainer )
			log.text( 112, "init", "Creating portlet entity manager" );
				
		// The entity manager is created last, so getPortletEntityManager throws until init has
		// finished every step before it.
		portletEntityManager = new PortletEntityManagerImpl();

		if( debugContainer )
			log.exit( 112, "init" );
	}


	/**
	 * Called by the service manager to destroy the service.
	 * 
	 */
	public void destroy()
		throws Exception
	{
		if (log.isLogging( 112 )) 
		    log.text( 112, "destroy", "Cleaning registry references" );
		
		// Clearing the fields first makes every getter throw IllegalStateException for the rest of
		// the shutdown.
		portletRegistry = null;
		webModuleRegistry = null;
		servletRegistry = null;
		applicationRegistry = null;
		
		// Passing null removes this instance from the same four classes that init registered it
		// with.
		WebModuleRegistry.setServiceInstance( null );
		ServletRegistry.setServiceInstance( null );
		ApplicationRegistry.setServiceInstance( null );
		PortletRegistry.setServiceInstance( null );
				
		omRegistry.dispose();
		omRegistry = null;
		omFactory = null;
		
		
		// The entity manager is disposed after the object model registry.
		portletEntityManager.dispose();
		portletEntityManager = null;
		
		// The shared event helper outlives this service, so its stored settings baselines are
		// cleared here.
		PortletSettingsEventHelper.getInstance().dispose();	// Dispose of the event helper
	}
	
	/**
	 * Unlike the other getters, this one does not throw; it returns null before init and after
	 * destroy.
	 */
	public ObjectModelRegistry getObjectModelRegistry() {
		return omRegistry;
	}
	
}
