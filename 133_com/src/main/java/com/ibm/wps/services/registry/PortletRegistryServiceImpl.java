/*
 * Builds the registry components for this service and hands them out. init creates an object model
 * factory and an ObjectModelRegistry over it, passes this service to the four registry classes
 * through setServiceInstance, then constructs the web module, servlet, application and portlet
 * registries, turns on MBean access and builds the portlet entity manager from a project service
 * found over JNDI. Each getter throws IllegalStateException until init has set its field. destroy
 * clears the fields and the passed service instance, then disposes the object model registry, the
 * entity manager and the settings event helper.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ObjectModelFactory;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.Properties;

import javax.naming.InitialContext;

public class PortletRegistryServiceImpl extends PortletRegistryService {

	//////////////////////////////////////////////////////////////////////////
	// Constants	
	//////////////////////////////////////////////////////////////////////////
	
	private final static String COPYRIGHT = "Licensed Materials - Property of Acme Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletRegistryServiceImpl.class);

    /**
     * This is a member variable to capture the portlet registry
     * spawned by this service.
     */
    private PortletRegistry portletRegistry;

    /**
     * This is a member variable to capture the application registry
     * spawned by this service.
     */
    private ApplicationRegistry applicationRegistry;
    
    private ServletRegistry servletRegistry;
    
    /**
     * This is a member variable to capture the web module registry
     * spawned by this service.
     */
    private WebModuleRegistry webModuleRegistry;
    
    /**
     * This manages the instances of portlet entities
     */
    private PortletEntityManagerImpl portletEntityManager;
    
    private ObjectModelFactory omFactory;
    
    private ObjectModelRegistry omRegistry;
	/**
     * Create the service reference for this service
     */
    public PortletRegistryServiceImpl() {

        // remember we have not yet initialized
        this.portletRegistry = null;
        this.webModuleRegistry = null;
        this.servletRegistry = null;
        this.portletEntityManager = null;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.services.registry.PortletRegistryService#getPortletRegistry()
     */
	public PortletRegistry getPortletRegistry()
    {
        // Callers get an exception instead of null. Because destroy resets the field to null, a
        // call after destroy also throws.
        if ( this.portletRegistry == null )
            throw new IllegalStateException( "Portlet registry not yet available" );

        return this.portletRegistry;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.services.registry.PortletRegistryService#getApplicationRegistry()
     */
    public ApplicationRegistry getApplicationRegistry()
    {
        if ( this.applicationRegistry == null )
            throw new IllegalStateException( "Application registry not yet available" );

        return this.applicationRegistry;
    }
	
    /* (non-Javadoc)
     * @see com.ibm.wps.services.registry.PortletRegistryService#getServletRegistry()
     */
    public ServletRegistry getServletRegistry()
    {
        if ( this.servletRegistry == null )
            throw new IllegalStateException( "Servlet registry not yet available" );

        return this.servletRegistry;
    }
    
    public WebModuleRegistry getWebModuleRegistry()
    {
        if ( this.webModuleRegistry == null )
            throw new IllegalStateException( "Web module registry not yet available" );

        return this.webModuleRegistry;
    }

    /**
     * The entity manager is the last object init creates, so this getter keeps throwing if any
     * earlier step in init fails.
     */
    public PortletEntityManager getPortletEntityManager() {
    	if (this.portletEntityManager == null) {
    		throw new IllegalStateException("Portlet entity manager not yet available");
    	}
    	
    	return this.portletEntityManager;
    }
    
	/**
	 * The properties are only passed to the entry trace; nothing else in init reads them.
	 */
	@Override
	protected void init(com.ibm.wps.util.Properties properties) throws Exception {
		final boolean isLogDebug;
		
		isLogDebug = LOGGER.isLogging(112);
		if (isLogDebug) {
			LOGGER.entry(112,"init", properties);
		}
		
        // The object model registry is created first because the web module and servlet registry
        // constructors below take it.
        this.omFactory = ObjectModelFactory.newInstance();
        this.omRegistry = new ObjectModelRegistry(omFactory);
        
        if (isLogDebug) {
        	LOGGER.text(112, "init", "Activating ServiceManager bypass");
        }
        // allow the lower registry components to use IoC 
        WebModuleRegistry.setServiceInstance( this );
        // These four calls run before any registry exists. Until each field below is assigned, its
        // getter on this service still throws IllegalStateException.
        ServletRegistry.setServiceInstance( this );
        ApplicationRegistry.setServiceInstance( this );
        PortletRegistry.setServiceInstance( this );
        

        if (isLogDebug) {
        	LOGGER.text(112, "init", "Creating web module registry");
        }
        this.webModuleRegistry = new WebModuleRegistryImpl2(this.omRegistry);
        
        if (isLogDebug) {
        	LOGGER.text(112, "init", "Creating servlet registry");
        }
        this.servletRegistry = new ServletRegistryImpl2(this.omRegistry);

        if (isLogDebug) {
        	LOGGER.text(112, "init", "Creating application registry");
        }
        this.applicationRegistry = new ApplicationRegistryImpl2();

        if (isLogDebug) {
        	LOGGER.text(112, "init", "Creating portlet registry");
        }
        // Its constructor looks up two caches and registers a listener with the event broker. That
        // listener invalidates a cached portlet definition whenever the definition is modified or
        // deleted.
        this.portletRegistry = new PortletRegistryImpl2();
        
        if (isLogDebug) {
        	LOGGER.text(112, "init", "Loading MBean information");
        }

        // make MBeans accessible from here
        this.omRegistry.initMBeanAccess();

        // The naming context is closed in the finally block, so it is released even when the
        // lookup throws. A failed lookup leaves init by exception before the entity manager is
        // created.
        InitialContext ic = new InitialContext();
		ProjectIdentificationService projectService;
		try {
			projectService = (ProjectIdentificationService)
               ic.lookup("portal:service/project/ProjectIdentificationService");
		} finally {
			ic.close();
		}
        com.ibm.wps.services.identification.Identification identification = IdentificationMgr.getIdentification();
        
        if (isLogDebug) {
        	LOGGER.text(112, "init", "Creating portlet entity manager");
        }

        // The entity manager gets both the project service and the identification service. It is
        // the only component here that is built from them.
        this.portletEntityManager = new PortletEntityManagerImpl(projectService, identification);
		if (isLogDebug) {
			LOGGER.exit(112,"init");
		}
	}
	
    /**
     * References are nulled and the service instance is removed from the registry classes before
     * anything is disposed. After this, every getter except getObjectModelRegistry throws
     * IllegalStateException.
     */
    public void destroy() throws Exception {

    	if (LOGGER.isLogging(112)) {
    		LOGGER.text(112, "destroy", "Cleaning registry references");
    	}
        
        // reset our references
        this.portletRegistry = null;
        this.webModuleRegistry = null;
        this.servletRegistry = null;
        this.applicationRegistry = null;
        
        // reset references in the registry components
        WebModuleRegistry.setServiceInstance( null );
        ServletRegistry.setServiceInstance( null );
        ApplicationRegistry.setServiceInstance( null );
        PortletRegistry.setServiceInstance( null );
        
        this.omRegistry.dispose();
        this.omRegistry = null;
        this.omFactory = null;
        
        this.portletEntityManager.dispose();
        this.portletEntityManager = null;
        
        // The settings event helper is the same shared instance that the portlet registry uses to
        // check changes to non-standard portlet definitions.
        PortletSettingsEventHelper.getInstance().dispose();
    }
    
    /**
     * Unlike the other getters, this one does not check for null. It returns null before init and
     * after destroy.
     */
    public ObjectModelRegistry getObjectModelRegistry() {
    	return this.omRegistry;
    }
}
