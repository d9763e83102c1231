/*
 * Chooses people store and view factories and hands creation over to them. Calls without an
 * environment use one default factory, located once by a fixed service key, which serves as both
 * the store factory and the view factory. Calls with an environment read its "serviceLocatorKey"
 * value and locate the matching factory through the service manager with the given class loader.
 * The factory is then cached in a per-instance map under that key, so later calls skip the lookup.
 * The view path also reuses a factory already cached for stores under the same key, and the helper
 * methods wrap the resulting store in a PeopleStoreHelper.
 */
package com.ibm.wkplc.people.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleFactory;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.people.workspace.PeopleStoreFactory;
import com.ibm.workplace.people.workspace.PeopleStoreHelper;
import com.ibm.workplace.people.workspace.PeopleView;
import com.ibm.workplace.people.workspace.PeopleViewFactory;
import com.ibm.workplace.servicelocator.ServiceManagerFactory;
import com.ibm.workplace.util.exception.ProductRuntimeException;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Delegate
 */
public class PeopleFactoryImpl implements PeopleFactory {
  private static LogMgr _logger = Log.get(PeopleFactoryImpl.class);
  /**
   * Maps an environment's service locator key to the factory located for it. The wrapper
   * synchronizes single calls only, not a get followed by a put.
   */
  private Map _peopleStoreFactoryMap = Collections.synchronizedMap(new HashMap());
  /**
   * Caches view factories under the same keys; only the view path fills it, sometimes by copying
   * an entry from the store map.
   */
  private Map _peopleViewFactoryMap = Collections.synchronizedMap(new HashMap());
  /** catch-all default peopleview factory */
  private PeopleViewFactory _defaultPeopleViewFactory = null;
  /** catch-all default peoplestore factory */
  private PeopleStoreFactory _defaultPeopleStoreFactory = null;

   public PeopleStore createPeopleStore() {
     if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceEntry(PeopleFactoryImpl.class, "createPeopleStore()"); //$NON-NLS-1$
       }
     // Lazy first-call setup; initialize fills both defaults, so calling either default method
     // sets up both.
     if (_defaultPeopleStoreFactory == null) {
         initialize();
     }
    if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(PeopleFactoryImpl.class, "createPeopleStore()"); //$NON-NLS-1$
      }
    return _defaultPeopleStoreFactory.createPeopleStore();

   }

   public PeopleStore createPeopleStore(ServiceEnvironment environment) {
     // Defaults the class loader to the one that loaded this class; it is used only for the
     // service lookup.
     return createPeopleStore(environment, PeopleFactoryImpl.class.getClassLoader());
   }

   public PeopleStore createPeopleStore(ServiceEnvironment environment, ClassLoader classLoader) {
     if (_logger.isTraceEntryExitEnabled()) {
         Object args[] = {environment};
         _logger.traceEntry(PeopleFactoryImpl.class, "createPeopleStore(environment)", args); //$NON-NLS-1$
       }
       PeopleStoreFactory storeFactory = null;
       // A null environment throws NullPointerException here; the key chooses which factory serves
       // the request.
       String serviceLocatorKey = (String)environment.get("serviceLocatorKey");
       storeFactory = (PeopleStoreFactory)_peopleStoreFactoryMap.get(serviceLocatorKey);
       // On a cache miss the factory is located and stored; concurrent first calls for one key may
       // each locate one, and the last put is kept.
       if (storeFactory == null) {
         try {
           storeFactory = (PeopleStoreFactory)ServiceManagerFactory.INSTANCE.create().locatePOJOService(serviceLocatorKey, classLoader); //$NON-NLS-1$

           _peopleStoreFactoryMap.put(serviceLocatorKey, storeFactory);
         } catch(ResourceNotFoundException e) {
           throw new ProductRuntimeException("Unable to initialize PeopleView factory", e); //$NON-NLS-1$
         }
       }
       if (_logger.isTraceEntryExitEnabled()) {
           _logger.traceExit(PeopleFactoryImpl.class, "createPeopleStore(environment)"); //$NON-NLS-1$
         }
     // The environment is also passed on to the chosen factory.
     return storeFactory.createPeopleStore(environment);
   }

  public PeopleStoreHelper createPeopleStoreHelper() {

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(PeopleFactoryImpl.class, "createPeopleStoreHelper()");
    }
    PeopleStoreHelper helper=null;

    try {
      // Uses the default store; the PeopleException declared by the helper's constructor is
      // rethrown as an unchecked exception.
      helper = new PeopleStoreHelper(createPeopleStore());
    } catch (PeopleException e) {
      throw new ProductRuntimeException("Unable to create people store helper", e);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(PeopleFactoryImpl.class, "createPeopleStoreHelper()"); //$NON-NLS-1$
    }
    return helper;

  }

  public PeopleStoreHelper createPeopleStoreHelper(ServiceEnvironment environment) {
    if (_logger.isTraceEntryExitEnabled()) {
      Object args[] = {environment};
      _logger.traceEntry(PeopleFactoryImpl.class, "createPeopleStoreHelper(environment)", args); //$NON-NLS-1$
    }
    PeopleStoreHelper helper=null;

    try {
      // Same as the no-argument helper, but the store is chosen by the environment's service
      // locator key.
      helper = new PeopleStoreHelper(createPeopleStore(environment));
    } catch (PeopleException e) {
      throw new ProductRuntimeException("Unable to create people store helper", e);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(PeopleFactoryImpl.class, "createPeopleStoreHelper(environment)"); //$NON-NLS-1$
    }
    return helper;

  }


   public PeopleView createPeopleView() {
     if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceEntry(PeopleFactoryImpl.class, "createPeopleView()"); //$NON-NLS-1$
       }
     if (_defaultPeopleViewFactory == null) {
         initialize();
     }
    if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(PeopleFactoryImpl.class, "createPeopleView()"); //$NON-NLS-1$
      }
    return _defaultPeopleViewFactory.createPeopleView();

   }

   public PeopleView createPeopleView(ServiceEnvironment environment) {
    return createPeopleView(environment, PeopleFactoryImpl.class.getClassLoader());
  }

   public PeopleView createPeopleView(ServiceEnvironment environment, ClassLoader classLoader) {
     if (_logger.isTraceEntryExitEnabled()) {
       Object args[] = {environment};
         _logger.traceEntry(PeopleFactoryImpl.class, "createPeopleView(environment, classloader)", args); //$NON-NLS-1$
       }
       PeopleViewFactory storeFactory = null;
       String serviceLocatorKey = (String)environment.get("serviceLocatorKey");
       storeFactory = (PeopleViewFactory)_peopleViewFactoryMap.get(serviceLocatorKey);
       if (storeFactory == null) {
         // Falls back to a store factory cached under the same key; the cast succeeds only if that
         // object also implements PeopleViewFactory, otherwise it throws ClassCastException.
         storeFactory = (PeopleViewFactory)_peopleStoreFactoryMap.get(serviceLocatorKey);
         if (storeFactory == null) {
           try {
             storeFactory = (PeopleViewFactory)ServiceManagerFactory.INSTANCE.create().locatePOJOService(serviceLocatorKey, classLoader); //$NON-NLS-1$
           } catch(ResourceNotFoundException e) {
             throw new ProductRuntimeException("Unable to initialize PeopleView factory", e); //$NON-NLS-1$
           }
         }
         // Whatever the source, the factory is cached in the view map, so the fallback and the
         // lookup happen once per key; the store map is not updated here.
         _peopleViewFactoryMap.put(serviceLocatorKey, storeFactory);
       }
       if (_logger.isTraceEntryExitEnabled()) {
           _logger.traceExit(PeopleFactoryImpl.class, "createPeopleView(environment, classloader)"); //$NON-NLS-1$
         }
     return storeFactory.createPeopleView(environment);
   }

   /**
    * Initializes the default people store and view factories
    * @throws ProductRuntimeException  This is an unchecked exception which is thrown if the
    * default factory could not be located.
    */
   private synchronized void initialize() {
        // Rechecked under the lock so racing first callers locate the default only once; if either
        // field is null, both are reassigned.
        if (_defaultPeopleViewFactory == null ||
                _defaultPeopleStoreFactory == null) {
          try {
                _defaultPeopleStoreFactory
                    = (PeopleStoreFactory)ServiceManagerFactory.INSTANCE.create().locatePOJOService("com.ibm.wkplc.people.wmm.workspace.WmmCacheStoreFactory",
                                                                                PeopleFactoryImpl.class.getClassLoader()); //$NON-NLS-1$
                // The same located object also serves as the view factory, so it must implement
                // both interfaces or this cast throws ClassCastException.
                _defaultPeopleViewFactory
                    = (PeopleViewFactory)_defaultPeopleStoreFactory;
           } catch (ResourceNotFoundException e) {
             throw new ProductRuntimeException("Unable to initialize PeopleView factories", e); //$NON-NLS-1$
           }
       }
   }

}
