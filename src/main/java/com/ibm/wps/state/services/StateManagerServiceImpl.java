package com.ibm.wps.state.services;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateManagerContext;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.StateManagerRuntimeContext;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.utils.synchronization.ThreadLocalCache;
import com.ibm.wps.state.utils.synchronization.WeakThreadLocalCacheImpl;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * This class implements the state management service, keeping one state manager per thread.
 * It is abstract; subclasses initialize the contexts.
 * 
 */
public abstract class StateManagerServiceImpl extends StateManagerService implements Constants 
{

  // statics

  protected static final String COPYRIGHT = 
  "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; 
  /**
   * The logger for debugging purposes.
   */
  protected final static Logger LOGGER = LogManager.getLogManager().getLogger(StateManagerServiceImpl.class);

  //statics:helper classes

  /**
   * Instantiator that creates a new state manager for the calling thread.
   * 
   */
  private final class StateManagerInstantiator extends InstantiatorAdapter<StateManager> {

    /**
     * Main constructor.
     * 
     */
    public StateManagerInstantiator() {
      super();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.pool.Instantiator#newObject()
     */
    public StateManager newObject() 
    throws  IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException 
    {
      // The logging check runs once per creation. Both trace messages then follow the same
      // decision, and no argument arrays are built when tracing is off.
      final boolean bIsLogging = LOGGER.isLogging(110);
      if(bIsLogging)
      {
        LOGGER.text(
            110,"getStateManager",
            "creating new state manager for thread {0} ...", 
            new Object[]{Thread.currentThread()});
      }            
      try 
      {
        // Checks the service-wide context before any per-thread context is derived from it. This
        // context is filled by init through initContext(StateManagerContext, Properties), so
        // creation before init is expected to fail here.
        ctx.validate();
        // Each thread gets its own runtime context built from the shared ctx. The subclass then
        // fills the per-thread parts through the other initContext overload.
        final StateManagerRuntimeContext runtimeCtx = new StateManagerRuntimeContext(ctx);
        initContext(runtimeCtx,properties);
        // Validated only after the subclass has initialized it, so newStateManager never receives
        // a partly set-up runtime context.
        runtimeCtx.validate();                

        final StateManager stateManager = newStateManager(properties, runtimeCtx);
        
        if(bIsLogging)
        {
          LOGGER.text(
              110,"getStateManager",
              "new state manager for thread [{0}] is [{1}].", 
              new Object[]{Thread.currentThread(),stateManager}); 
        }
        
              return stateManager;
      }          
      catch (StateException e) {
        // newObject may only throw instantiation-style errors, so state failures are wrapped with
        // StateManager as the type that could not be built.
        throw new NlsInstantiationException(StateManager.class, e);
      }

    }

  }

  /*states*/

  /**
   * The context which holds the configuration settings.
   */
  protected final StateManagerContext ctx = new StateManagerContext();
  
  /**
   * Set by init and null until then; the same object is handed to every per-thread initContext and
   * newStateManager call.
   */
  protected Properties properties; 
  
  /**
   * The references to the state managers
   */
  protected final ThreadLocalCache threadStateManager;
    
  /**
   * Main constructor.
   */
  public StateManagerServiceImpl() {
    // Passes the shared pool factory, so each per-thread cache built here keeps its managers in a
    // StateManagerServiceObjectPool.
    this(StateManagerServiceObjectPoolFactory.SINGLETON);
  }
    
  /**
   * Main constructor.
   */
  private StateManagerServiceImpl(final ObjectPoolFactory poolFactory) {
    super();
    // The instantiator is an inner class. It reads this instance's ctx and properties each time it
    // builds a manager, so managers created after init see that configuration.
    this.threadStateManager = new WeakThreadLocalCacheImpl<StateManager>(new StateManagerInstantiator(), poolFactory);
  }
  
    protected void destroy() throws Exception {
        // Releases the cached per-thread managers before the superclass tears down the rest of the
        // service.
        threadStateManager.dispose();
        super.destroy();
    }

    public void dispose() {
        // Releases the cached managers without running the rest of destroy.
        threadStateManager.dispose();
    }

    public CodecMapper getCodecMapper() 
    throws StateManagerException 
    {
        return this.ctx.getCodecController();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.StateManagerService#getObjectIDMapper()
     */
    public ObjectIDMapper getObjectIDMapper() 
    {
        return this.ctx.getIdMapper();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.StateManagerService#getPoolFactory()
     */
    public ObjectPoolFactory getPoolFactory()
    throws StateManagerException 
    {
        return this.ctx.getPoolFactoryHysteresis();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.StateManagerService#getStateManager()
     */
    public final StateManager getStateManager() 
    throws StateManagerException 
    {
        try {
            // Returns the calling thread's manager and creates one through
            // StateManagerInstantiator on first use. The cast is needed because the cache field is
            // declared without a type argument.
            return (StateManager) this.threadStateManager.get();
        }
        catch (ObjectInstantiationException e) {
            // An instantiation failure, including a wrapped StateException from newObject, reaches
            // callers as a StateManagerException.
            throw new NlsStateManagerException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.StateManagerService#getURLContextDefault()
     */
    public URLContext getURLContextDefault()
    {
        return URLContextConstants.ALLOW_RELATIVE_URLS;
    }

    /**
     * Template method that creates new state manager.
     * 
     * @param properties the properties to be used when constructing state manager.
     * @param runtimeCtx the context to be passed into the state manager constructor.
     * @return The newly constructed state manager. 
     * @throws StateException thrown if state manager cannot be created.
     */
    protected StateManager newStateManager(final Properties properties, final StateManagerRuntimeContext runtimeCtx) 
    throws InvalidPropertyException, MissingPropertyException, SelectorException, StateManagerException
    {
      // The manager is created first and then initialized with the properties. It is returned only
      // if init throws nothing.
      final StateManagerImpl neweststateManager = new StateManagerImpl(runtimeCtx);
      neweststateManager.init(properties);
      return neweststateManager;
    }

    /**
     * Template method that initializes the runtime context.
     * @param runtimeCtx the context to be initiated.
     * @param properties the properties to pass.
     * @throws MissingPropertyException in case of missing properties.
     */
    protected abstract void initContext(
        final StateManagerRuntimeContext runtimeCtx,
        final Properties properties) 
    throws MissingPropertyException, InvalidPropertyException, StateManagerException;

    /**
     * Template method that initializes the service context.
     * @param ctx the context to be initiated.
     * @param properties the properties to pass.
     * @throws MissingPropertyException in case of missing properties.
     */
    protected abstract void initContext(
        final StateManagerContext ctx,
        final Properties properties) 
    throws MissingPropertyException, InvalidPropertyException, StateManagerException, InvalidStringRepresentationException;


    public void init(Properties properties)
            throws Exception {
        final boolean bIsLogging = LOGGER.isLogging(110);
        // From here on the service uses this PropertiesCopy, not the caller's object, for both
        // context initializations.
        this.properties = new PropertiesCopy(properties);
        if (bIsLogging)
            LOGGER.text(110, "init",
                    "Initializing the state manager with the following properties: {0}.",
                    new Object[]{this.properties});

        // This must finish before the first getStateManager, because newObject validates ctx
        // before it builds anything.
        initContext(this.ctx,this.properties);

        if (bIsLogging)
            LOGGER.text(110, "init",
                    "The state manager service has been initialized in thread {0} for the context {1}.",
                    new Object[]{Thread.currentThread(), this.ctx});
    }

  }
