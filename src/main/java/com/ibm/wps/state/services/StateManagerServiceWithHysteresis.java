package com.ibm.wps.state.services;

import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.service.ObjectPoolService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.xml.TemplatesProvider;
import com.ibm.wps.util.Properties;

import java.util.EventListener;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

/**
 * This {@link com.ibm.wps.state.services.DefaultStateManagerService} class
 * periodically compacts the internal pools used to hold the
 * {@link com.ibm.portal.state.StateManager} instances.
 * <p>
 * Compaction is triggered at the end of a request once the configured
 * time span since the last compaction has passed.
 * 
 *
 */

public class StateManagerServiceWithHysteresis extends DefaultStateManagerService implements Constants
{


  // statics    

  private final static String COPYRIGHT 
  = "Licensed Materials - Property of Examplesoft, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Examplesoft Ltd.";

  /**
   * The static logger for debugging.
   */
  private final static Logger LOGGER = LogManager.getLogManager().getLogger(StateManagerServiceWithHysteresis.class);

  /**
   * The default of compaction in [ms].
   */
  protected final static int DEFAULT_DELTA_COMPACTION = 120000;
  
  /**
   * The indicator that the compaction process was already started.
   */
  protected boolean bIsActive;

  /**
   * References the configuration service to
   * retrieve the configuration for this service.
   */
  protected final ConfigService configService;

  /**
   * The time span for compaction in [ms].
   */
  protected long deltaCompaction;

  /**
   * References the event service to retrieve incoming events from
   * to do compaction.
   */
  protected final EventBrokerService eventService;

  /**
   * The last time stamp for compaction.
   */
  protected long lastCompaction;

  /**
   * The handle for the listener.
   */
  protected EventListener requestHandle;

  /**
   * References the time serivce to retrieve time
   * infos to determine necessity for compaction of the
   * state manager pool.
   */
  protected final TimeService timeService;



  // statics helpers

  ////////////////////////////////////////////////////////////////////////
  //default includes

  
  /**
   * Retrieves the event broker service.
   * @return The event broker service.
   */
  protected static EventBrokerService defaultEventService()
  {
    return (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
  }

  /**
   * Retrieves the time service.
   * @return the time service.
   */
  protected static TimeService defaultTimeService()
  {
    return (TimeService) ServiceManager.getService(TimeService.class, true);
  }

  //default includes
  ////////////////////////////////////////////////////////////////////////

  // statics helper classes 

  /**
   * The event listener for requests, to track end-requests.
   * 
   */
  protected class RequestListener implements RequestEventListener
  {

    // construct

	/**
	 * Main constructor.
	 * 
	 */
	public RequestListener(){
      super();
    }

    // listener 

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.events.RequestEventListener#beginRequest(javax.servlet.http.HttpServletRequest)
	 */
    public void beginRequest(HttpServletRequest aServletRequest)
    {
		// nothing to do 		
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.RequestEventListener#endRequest(javax.servlet.http.HttpServletRequest)
     */
    public void endRequest(HttpServletRequest aServletRequest)
    {
      // The lock does not wait. If another request is already checking or compacting, this request
      // ends without doing either, so at most one thread runs the block below.
      if(lock())
      {
        try {
          // This time comes from TimeService, while init seeds lastCompaction from
          // System.currentTimeMillis; both are compared as milliseconds.
          final long currentTime = timeService.getCurrentTime();
          final boolean bIsLogging = LOGGER.isLogging(110);
          // Compacts once at least deltaCompaction ms have passed. Example: with lastCompaction
          // 1,000,000 and delta 120000, the first request ending at time 1,120,000 or later
          // compacts.
          if( (StateManagerServiceWithHysteresis.this.lastCompaction+StateManagerServiceWithHysteresis.this.deltaCompaction) <= currentTime )
          {
            // The time stamp is updated before compacting. If compact throws, the next attempt
            // still waits a full span.
            StateManagerServiceWithHysteresis.this.lastCompaction = currentTime;
            StateManagerServiceWithHysteresis.this.compact();
            if(bIsLogging) LOGGER.text(110,"endRequest","compaction performed");
          }	      
        }
        finally {
          // Released in finally. Otherwise an exception from compact would leave bIsActive true,
          // and no later request would ever compact.
          unlock();
        } 
      }
    }

    /**
     * Retrieves lock operation.
     * @return <code>true</code> if we can proceed with this operation,
     * <code>false</code> otherwise.
     */
    protected synchronized boolean lock() {
      // Test-and-set under this listener's monitor. init registers one listener per service, so
      // all requests synchronize on the same object, while the flag itself lives in the outer
      // service.
      if(StateManagerServiceWithHysteresis.this.bIsActive)
        return false;
      else
        StateManagerServiceWithHysteresis.this.bIsActive = true;
      return true;
    }

    /**
     * Unlocks lock operation.
     */
    protected synchronized void unlock() {
      StateManagerServiceWithHysteresis.this.bIsActive = false;
    }

  }  

  //statics helper classes    

  //constructor

  /**
   * Main constructor.
   */
  public StateManagerServiceWithHysteresis()
  {
    // Every collaborator comes from the static default lookups; the event and time services use
    // this class's own helpers.
    this(
        DefaultStateManagerService.defaultCacheService(), 
        DefaultStateManagerService.defaultResourceService(), 
        DefaultStateManagerService.defaultVpService(), 
        DefaultStateManagerService.defaultVirtualPortalMappingService(),         
        DefaultStateManagerService.defaultConfigService(), 
        StateManagerServiceWithHysteresis.defaultEventService(),
        StateManagerServiceWithHysteresis.defaultTimeService(),
        DefaultStateManagerService.defaultLoaderService(),
        DefaultStateManagerService.defaultModelFactoryService(),
        DefaultStateManagerService.defaultObjectPoolService(),
        DefaultStateManagerService.defaultProfileFactory(),
        DefaultStateManagerService.defaultIdentificationService(),
        DefaultStateManagerService.defaultTemplatesProvider(),
        DefaultStateManagerService.defaultNavModelProvider(),
        DefaultStateManagerService.defaultContentModelProvider(),
        DefaultStateManagerService.defaultPortletModelProvider(),
        DefaultStateManagerService.defaultPortalFriendlySelectionServiceHome(),
        DefaultStateManagerService.defaultPortalLocalizedContextHome(),
        DefaultStateManagerService.defaultPortalSharedStateMapperHome(),
        DefaultStateManagerService.defaultContentMetaDataModelProvider(),
        DefaultStateManagerService.defaultThemeListProvider()
    );
  }

  /**
   * Main constructor.
   * @param cachedStateService a reference to the cached state service.
   * @param resource a reference to the resource mapper.
   * @param virtualPortalIdentificationService 
   * @param configService a reference to the configuration service to process its parameters list
   * @param eventService the events service to register a listener to it
   * @param timeService the time service used to decide on compaction
   * @param loaderService the loader service
   * @param modelFactoryService the service that gives us access w/ model provider services
   * @param objectPoolService the service that gives us access w/ object pool services
   * @param identification the identification service
   * @param templatesProvider the template provider
   */
  public StateManagerServiceWithHysteresis(
      final CachedStateService cachedStateService, 
      final ResourceURLService resource,
      final VirtualPortalIdentificationService virtualPortalIdentificationService,
      final VirtualPortalMappingService virtualPortalMappingService,
      final ConfigService configService,
      final EventBrokerService eventService,
      final TimeService timeService,
      final LoaderService loaderService, 
      final ModelFactoryService modelFactoryService, 
      final ObjectPoolService objectPoolService,
      final ProfileFactory ccpPprofileFactory,
      final Identification identification,
      final TemplatesProvider templatesProvider,
      final NavigationModelProvider navModelProvider, 
      final ContentModelProvider contentModelProvider, 
      final PortletModelProvider portletModelProvider, 
      final PortalFriendlySelectionServiceHome menuServiceHome,
      final PortalLocalizedContextHome localizedServiceHome,
      final PortalSharedStateMapperHome mapperHome,
      final ContentMetaDataModelProvider contentMetaDataModelProvider,
      final ThemeListProvider themeListProvider
      )  
  { 
    // eventService and timeService are not passed up; this class keeps them for the request
    // listener.
    super(
        cachedStateService, 
        resource,
        virtualPortalIdentificationService,
        virtualPortalMappingService,
        configService,
        loaderService,
        modelFactoryService,
        objectPoolService,
        ccpPprofileFactory,
        identification,
        templatesProvider,
        navModelProvider,
        contentModelProvider,
        portletModelProvider,
        menuServiceHome,
        localizedServiceHome,
        mapperHome,
        contentMetaDataModelProvider,
        themeListProvider
    );
    this.eventService = eventService;
    this.timeService = timeService;
    this.configService = configService;
  }

  /* helper */  

  /**
   * Compacts the pools holding the per-thread state managers.
   * @return the result of the compaction.
   */
  protected int compact()
  {
    // Delegates to the per-thread cache. With the default pool factory this ends in
    // StateManagerServiceObjectPool.compact.
    return this.threadStateManager.compact();
  }

  /*helper: init*/

  /* (non-Javadoc)
   * @see com.ibm.wps.state.services.DefaultStateManagerService#destroy()
   */
  protected void destroy() throws Exception
  {
    // The null check lets destroy run when init never registered a listener, or when destroy is
    // called twice.
    if(this.requestHandle!=null)
    {
      // The listener is removed before super.destroy, so no endRequest starts a compaction on a
      // cache that is being disposed.
      this.eventService.removeListener(this.requestHandle);
      this.requestHandle = null;
    }

    super.destroy();
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.state.services.DefaultStateManagerService#init(com.ibm.wps.util.Properties)
   */
  public void init(Properties properties) throws Exception
  {
    // The superclass initializes the context first, before any request event can reach the new
    // listener.
    super.init(properties);

    // Until the following lines run, deltaCompaction and lastCompaction still hold their prior
    // values (0 on first init). A request ending in that window therefore compacts immediately.
    this.requestHandle = this.eventService.addListener(new RequestListener());
    // Falls back to 120000 ms, that is two minutes, when the parameter is absent.
    this.deltaCompaction = this.configService.getParameters().getInteger(
        KEY_DELTA_COMPACTION,
        DEFAULT_DELTA_COMPACTION
    );    
    // The first compaction comes no earlier than one span after init.
    this.lastCompaction = System.currentTimeMillis();
    this.bIsActive = false;
  }


}
