package com.ibm.wps.datastore.domains;

import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.workmanager.WorkManagerFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is the central location where all database domains can be accessed.
 *
 * Using this factory clients can access DatabaseDomain objects.
 *
 * <p> DatabaseDomain is a semantically related database or a semantically related part of a database relevant from the
 *     portal's point of view.
 *
 * <p> In order to determine the DatabaseDomain associated with an ObjectType use {@link #getDatabaseDomains(ObjectType)}.
 *     In order to determine the DatabaseDomain for a ResourceHome interface use {@link #getDatabaseDomains(Class)}.
 *
 * <p> The concrete database domains are provided by the internal factory implementation, which is loaded
 *     on first use.
 */
public abstract class DatabaseDomainFactory {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  final private static Logger logger = LogManager.getLogManager().getLogger(DatabaseDomainFactory.class);

  /**
   * Both implementations are loaded by name at run time. The factory class must extend this class
   * and have a public no-argument constructor. The tracker class needs a public constructor taking
   * a DatabaseDomain and a primitive long.
   */
  private final static String databaseDomainFactoryClass = "com.ibm.wps.datastore.domains.impl.DatabaseDomainFactoryInternal";
  private final static String domainTrackerClass         = "com.ibm.wps.datastore.domains.impl.DomainTrackerImpl";

  /**
   * Delay in milliseconds that the work manager waits before it starts the tracker of a domain
   * newly marked unavailable.
   */
  private final static long MAX_START_DELAY = 500; // msec
  /**
   * This field and the three maps below are filled only by init(), so every read must go through
   * getInitializedFactory() first.
   */
  private static Map<String, DatabaseDomain> databaseDomains; // maps database domain name to DatabaseDomain object.
  private static Collection<DatabaseDomain> databaseDomainsAsUnmodifiableCollection; // database domains as unmodifieable collection.

  // Also used as lock for the listeners and the trackers.
  static Set<DatabaseDomain>  unavailableDomains = new HashSet<DatabaseDomain>(4); // Set of all domains, which are currently not available.
  // Synchronize using unavailableDomains!
  private final static Set<DatabaseDomainAvailabilityListener> databaseDomainAvailabilityListeners =
      new HashSet<DatabaseDomainAvailabilityListener>(6); // Set of objects that will be notified when domain availability changes.

  // Synchronize using unavailableDomains!
  private static Map<DatabaseDomain, DomainTracker> trackers = new HashMap<DatabaseDomain, DomainTracker>(4); // Domain availability Tracker for all domains

  // Wait time handed to newly created domain trackers.
  static Long daemonWait;

  private static Map<Class<? extends ResourceHome<?>>, Collection<DatabaseDomain>> databaseDomainsForResourceHomeClass;
  private static Map<Class<? extends ResourceHome<?>>, Collection<DatabaseDomain>> draftSupportingDatabaseDomainsForResourceHomeClass;

  /**
   * Loads the internal factory implementation and caches its domain mappings.
   */
  @SuppressWarnings("unchecked")
  private static DatabaseDomainFactory init() {
    DatabaseDomainFactory databaseDomainFactoryInternal;

    try {
      // Any failure here ends in the catch below. That includes a ClassCastException from
      // asSubclass when the named class does not extend this one.
      databaseDomainFactoryInternal = (DatabaseDomainFactory)Class.forName(databaseDomainFactoryClass).asSubclass(DatabaseDomainFactory.class).newInstance();

      databaseDomains                                    = databaseDomainFactoryInternal.getDatabaseDomainMap();
      databaseDomainsAsUnmodifiableCollection            = Collections.unmodifiableCollection(databaseDomains.values());

      databaseDomainsForResourceHomeClass                = databaseDomainFactoryInternal.getDatabaseDomainsForResourceHomeClass();
      draftSupportingDatabaseDomainsForResourceHomeClass = databaseDomainFactoryInternal.getDraftSupportingDatabaseDomainsForResourceHomeClass();

      databaseDomainFactoryInternal.initObjectTypeDomainMapping();

    } catch (Exception e) {
      // The error is logged and rethrown. Because init() runs in a static initializer, the first
      // caller sees an ExceptionInInitializerError and later callers a NoClassDefFoundError, so
      // initialization is never retried.
      logger.message(100, "init", DataStoreMessages.INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0, e);
      throw new IllegalStateException("DatabaseDomainFactory not initialized.", e);
    }

    return databaseDomainFactoryInternal;
  }

  /**
   * Holder class: the JVM runs init() exactly once, on first access to the field below. Class
   * initialization makes that thread-safe without an explicit lock.
   */
  private static class LazyInitializer {
	private static final DatabaseDomainFactory databaseDomainFactoryInternal = init();
  }
  
  private static DatabaseDomainFactory getInitializedFactory() {
	  return LazyInitializer.databaseDomainFactoryInternal;
  }
  
  /**
   * Creates a tracker for the domain by reflection. Every handled failure is logged and yields
   * null, which callers treat as having no tracker. daemonWait must already be set through
   * setDaemonWaitInternal, because a null cannot be passed for the primitive long constructor
   * argument.
   */
  private static DomainTracker initDomainTracker(DatabaseDomain domain) {
    final String METHOD_NAME = "initDomainTracker";
    DomainTracker dt = null;

    try {
      dt = (DomainTracker)Class.forName(domainTrackerClass)
                       .asSubclass(DomainTracker.class)
                       .getConstructor(DatabaseDomain.class, Long.TYPE)
                       .newInstance(domain, daemonWait);

    } catch (java.lang.ClassNotFoundException e) {
      // Without the tracker class no domain tracker is used.
      if (logger.isLogging(100)) {
        logger.message(100, METHOD_NAME, DataStoreMessages.CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0, e);
      }
    } catch (InstantiationException e) {
      if (logger.isLogging(100)) {
        logger.message(100, METHOD_NAME, DataStoreMessages.CANNOT_INSTANTIATE_DOMAIN_TRACKER_1, new Object[] { domain }, e);
      }
    } catch (IllegalAccessException e) {
      if (logger.isLogging(100)) {
        logger.message(100, METHOD_NAME, DataStoreMessages.CANNOT_ACCESS_DOMAIN_TRACKER_1, new Object[] { domain }, e);
      }
    } catch (SecurityException e) {
      logger.message(100, METHOD_NAME, DataStoreMessages.CANNOT_ACCESS_DOMAIN_TRACKER_1, new Object[] { domain }, e);
    } catch (NoSuchMethodException e) {
      logger.message(100, METHOD_NAME, DataStoreMessages.INTERNAL_ERROR_0, e);
    } catch (InvocationTargetException e) {
      logger.message(100, METHOD_NAME, DataStoreMessages.ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1,
                    new Object[] { domain }, e);
    }

    return dt;
  }

  /**
   * Initialises the mapping from object types to database domains.
   * For each object type the collection of database domains for the
   * domains that can store resources with this object type is computed.
   */
  protected abstract void initObjectTypeDomainMapping();

  /**
   * Determines the database domain for 'name' database domain name.
   *
   * @param name Name of database domain.
   *
   * @return DatabaseDomain object that has 'name' name, if any exists, null otherwise.
   */
  public static DatabaseDomain getDatabaseDomain(final String name) {
    // ensure class is initialized and invoke method.
    return getInitializedFactory().databaseDomains.get(name);
  }

  /**
   * Gets all database domains.
   *
   * @return A Collection containing all database domains this implementation
   *         supports, as Objects implementing {@link DatabaseDomain}. The set is
   *         always in the same order.
   */
  public static Collection<DatabaseDomain> getAllDatabaseDomains() {
    // ensure class is initialized and invoke static method.
    return getInitializedFactory().databaseDomainsAsUnmodifiableCollection;
  }

  /**
   * Get the List of DatabaseDomains with their priority.
   *
   * @return The List of DatabaseDomains with their priority.
   */
  public abstract List<DatabaseDomain> getDatabaseDomainHierarchy();

  /**
   * This method is meant to be used if a draft-based domain specific implementation
   * should be used in the infrastructure services.
   *
   * Given the specific ResourceHome class returns the draft based DatabaseDomain(s)
   * in that the given interface can store objects.
   *
   * This method returns a Collection containing DatabaseDomain objects,
   * each representing a draft-based database domain that this Interface knows.
   * The returned collection is empty if no draft based domain is assigned to the interface/object type.
   *
   * The {@link DatabaseDomain} objects can be used to get a ResourceHome handling the matching resources
   * by using the interface {@link com.ibm.wps.datastore.ResourceHomeFactory ResourceHomeFactory}.
   *
   * @param resourceHomeClass
   *   The specific Resourcehome interface the resource belongs to.
   *
   * @return Collection containing DatabaseDomains.
   */
  public static Collection<DatabaseDomain> getDraftSupportingDatabaseDomains(Class<? extends ResourceHome<? extends Resource>> resourceHomeClass) {
    if (logger.isLogging(112)) {
      logger.entry(112, "getDraftSupportingDatabaseDomains(Class)", resourceHomeClass);
    }

    Collection<DatabaseDomain> result;

    // ensure class is initialized and invoke static method.
    getInitializedFactory();

    // A home class without a draft entry yields an immutable empty list, never null.
    result = (Collection<DatabaseDomain>)draftSupportingDatabaseDomainsForResourceHomeClass.get(resourceHomeClass);

    if (result == null) {
      // empty set
      result = Collections.emptyList();
    }

    if (logger.isLogging(112)) {
      logger.exit(112, "getDraftSupportingDatabaseDomains(Class)", result);
    }

    return result;
  }

  /**
   * This method is meant to be used if a domain specific implementation should be used in the infrastructure services.
   *
   * Given the specific ResourceHome class returns the DatabaseDomain(s) in that the given interface can store objects.
   *
   * This method returns a Collection containing DatabaseDomain objects, each representing a database domain that
   * this Interface know. If no domain is assigned to the interface, all database domains are returned.
   *
   * The {@link DatabaseDomain} objects can be used to get a ResourceHome handling the matching resources by using the interface
   * {@link com.ibm.wps.datastore.ResourceHomeFactory ResourceHomeFactory}.
   *
   * @param resourceHomeClass The specific Resourcehome interface the resource belongs to.
   *
   * @return Collection containing DatabaseDomains.
   */
  public static Collection<DatabaseDomain> getDatabaseDomains(final Class<? extends ResourceHome<? extends Resource>> resourceHomeClass) {
    if (logger.isLogging(112)) {
      logger.entry(112, "getDatabaseDomains(Class)", resourceHomeClass);
    }

    Collection<DatabaseDomain> result;

    // ensure class is initialized and invoke static method.
    getInitializedFactory();

    // A home class without an entry falls back to every domain and logs a message on each call.
    // The result is therefore never null.
    result = (Collection<DatabaseDomain>)databaseDomainsForResourceHomeClass.get(resourceHomeClass);

    if (result == null) {
        // For resource home interfaces that could not be loaded we return all database domains.

      result = getAllDatabaseDomains();
        logger.message(100, "getDatabaseDomains(Class)", DataStoreMessages.COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1, new Object[] { resourceHomeClass });
    }

    if (logger.isLogging(112)) {
      logger.exit(112, "getDatabaseDomains(Class)", result);
    }

    return result;
  }

  /**
   * Given the ObjectType returns the DatabaseDomain(s) in that an object of the given type can be stored.
   *
   * This DatabaseDomain objects can be used to get a ResourceHome handling the matching resources through the interface
   * {@link com.ibm.wps.datastore.ResourceHomeFactory}.
   *
   * @param objectType The type of the object you search the matching DatabaseDomain.
   *
   * @return Collection containing DatabaseDomains.
   */
  public static Collection<DatabaseDomain> getDatabaseDomains(final ObjectType objectType) {
    // ensure class is initialized and invoke method.
    return getInitializedFactory().getDatabaseDomainsInternal(objectType);
  }

  /**
   * Given the ObjectType returns the DatabaseDomain(s) in that an object of the given type can be stored respecting
   * the order and priority.
   *
   * This DatabaseDomain objects can be used to get a ResourceHome handling the matching resources through the interface
   * {@link com.ibm.wps.datastore.ResourceHomeFactory}.
   *
   * If a <tt>contextDatabaseDomain</tt> is given, the result follows the order of the database domain hierarchy,
   * starting with <tt>contextDatabaseDomain</tt>.
   *
   * @param objectType The type of the object you search the matching DatabaseDomain.
   * @param contextDatabaseDomain The database domain of the original request, which resulted in the continued 
   *     					     (future) request to this method, or null, in which case this parameter is ignored.
   *
   * @return Collection of DatabaseDomain objects, ordered by descending priority if a context domain is given.
   */
  public static Collection<DatabaseDomain> getDatabaseDomains(final ObjectType objectType, final DatabaseDomain contextDatabaseDomain) {
    if (logger.isLogging(112)) {
      logger.entry(112, "getDatabaseDomains", objectType, contextDatabaseDomain);
    }

    final Collection<DatabaseDomain> allDomainsSupportingObjectType;
    final Collection<DatabaseDomain> result;

    allDomainsSupportingObjectType = DatabaseDomainFactory.getDatabaseDomains(objectType);

    // Without a context domain the collection from the mapping is returned as is, with no
    // guaranteed hierarchy order.
    if (contextDatabaseDomain == null) {
      result = allDomainsSupportingObjectType;
    } else {
      List<DatabaseDomain> domainHierarchy = getInitializedFactory().getDatabaseDomainHierarchy();
      result = new ArrayList<DatabaseDomain>(allDomainsSupportingObjectType.size());

      // contextDatabaseDomain must be part of the hierarchy. Otherwise indexOf yields -1 and
      // get(-1) throws IndexOutOfBoundsException. Domains before the context in the hierarchy are
      // left out. Example: hierarchy [A, B, C, D], context B and supporting {A, C, D} give [C, D].
      int startIndex = domainHierarchy.indexOf(contextDatabaseDomain);

      for (int i = startIndex; i < domainHierarchy.size(); i++) {
        DatabaseDomain dd = domainHierarchy.get(i);

        if (allDomainsSupportingObjectType.contains(dd)) {

          if (logger.isLogging(112)) {
            logger.text(112, "getDatabaseDomains", "Adding domain {0} to the result list.", new Object[] {dd});
          }

          result.add(dd);
        }
      }
    }

    if (logger.isLogging(112)) {
      logger.exit(112, "getDatabaseDomains", result);
    }

    return result;
  }

  /**
   *  Returns if the domain will be available (from the business logic side)
   *
   * @param databaseDomain
   *
   * @return true if the domain is not marked as unavailable.
   */
  public static boolean isDatabaseDomainFunctional(DatabaseDomain databaseDomain) {
    // ensure class is initialized and invoke static method.
    getInitializedFactory();

    boolean result = true;

    // HashSet is not thread-safe, so even this read takes the shared lock.
    synchronized (unavailableDomains) {
      result = !unavailableDomains.contains(databaseDomain);
    }
    return result;
  }

  /**
   * This method is normally called when the database domain didn't respond in an expected timeframe.
   * It will change the availability status of the domain in order to be ready to inform the caller when the domain
   * is ready again.
   *
   * Each time having a database domain changes its status from available to unavailable all DatabaseDomainAvailabilityListener
   * will be notified by calling hasBecomeUnavailable().
   *
   * If the domain tracker class is available it will be instantiated and executed to
   * regularly check if the domain became operational.
   *
   * @param databaseDomain
   */
  public static void notifyDatabaseDomainNotResponding(DatabaseDomain databaseDomain) {
    final String METHOD_NAME = "notifyDatabaseDomainNotResponding";

    // ensure class is initialized and invoke static method.
    getInitializedFactory();

    // The whole transition runs under the shared lock. Marking the domain, notifying listeners,
    // and creating and starting the tracker are atomic with respect to other status changes and
    // listener registration. Listener callbacks therefore run while this lock is held.
    synchronized (unavailableDomains) {
      if (logger.isLogging(111)) {
        logger.entry(111, METHOD_NAME, databaseDomain);
      }
      boolean statusChanged = false;

      // Only the change from functional to unavailable notifies listeners and starts a tracker.
      // Repeated reports for a domain already marked unavailable change nothing.
      if (!unavailableDomains.contains(databaseDomain)) {
        statusChanged = true;

        if (logger.isLogging(111)) {
          logger.text(111, METHOD_NAME, "The database domain {0} was functional until now.", new Object [] { databaseDomain });
        }

        unavailableDomains.add(databaseDomain);
        notifyDatabaseDomainAvailabilityListeners(databaseDomain, false);
      }

      // A tracker is created once per domain and kept in the map. A later outage of the same
      // domain restarts the cached instance.
      DomainTracker dt = trackers.get(databaseDomain);

      if (dt == null) {
        dt = initDomainTracker(databaseDomain);

        if (dt != null) {
          trackers.put(databaseDomain, dt);
        } else {
          //
          // initialization failed; reset status and return
          //
          if (logger.isLogging(100)) {
            logger.message(100, METHOD_NAME, DataStoreMessages.DOMAIN_TRACKER_INIT_FAILED_1, new Object[] { databaseDomain });
          }

          // With no tracker, nothing would poll the domain to restore it, so the mark is removed
          // again. No tracker is cached, so the next report retries creating one.
          unavailableDomains.remove(databaseDomain);
          notifyDatabaseDomainAvailabilityListeners(databaseDomain, true);

          if (logger.isLogging(111)) {
            logger.text(111, METHOD_NAME, "Exception occured during initialization of daemon for domain {0}. Domain status reseted.",
                        new Object[] { databaseDomain });
          }

          return;
        }
      }

      if (statusChanged) {
        if (logger.isLogging(111)) {
          logger.text(111, METHOD_NAME, "Daemon for domain {0} was not started yet. Starting now...",
                        new Object[] { databaseDomain });
        }

        // Any Throwable from scheduling reverts the mark, but the tracker stays cached for the
        // next report.
        try {
          // start the tracker after a short delay
          WorkManagerFactory.getWorkManager().startWork(dt, MAX_START_DELAY, null);

          if (logger.isLogging(111)) {
            logger.text(111, METHOD_NAME, "Daemon for domain {0} is started.", new Object[] { databaseDomain });
          }

        } catch (Throwable t) {
          if (logger.isLogging(100)) {
            logger.message(100, METHOD_NAME, DataStoreMessages.DOMAIN_TRACKER_CANNOT_BE_STARTED_1,
                        new Object[] { databaseDomain }, t);
          }

          unavailableDomains.remove(databaseDomain);
          notifyDatabaseDomainAvailabilityListeners(databaseDomain, true);

          if (logger.isLogging(111)) {
            logger.text(111, METHOD_NAME, "Exception occured during initialization of daemon for domain {0}. Domain status reseted.",
                        new Object[] { databaseDomain });
          }
        }
      }
      if (logger.isLogging(111)) {
        logger.exit(111, METHOD_NAME);
      }
    }
  }

  /**
   * This method adds a new DatabaseDomainAvailabilityListener to the factory that gets notified if the availability
   * of a database domain changes.
   *
   * The listener get notified if the domain, by calling the factory method "notifyDatabaseDomainNotResponding", was
   * marked as unavailable and if is was changed back to online via the method "setDatabaseDomainStatusOperational"
   * called by a tracker or externally.
   *
   * @param databaseDomainAvailabilityListener
   */
  public static void addDatabaseDomainAvailabilityListener(DatabaseDomainAvailabilityListener databaseDomainAvailabilityListener) {
    // Registration shares the lock with notification, so no other thread changes the set during
    // iteration. A listener that adds or removes listeners inside its own callback already holds
    // the lock, and the iteration then throws ConcurrentModificationException.
    synchronized (unavailableDomains) {
      databaseDomainAvailabilityListeners.add(databaseDomainAvailabilityListener);
    }
  }

  /**
   * Removes a DatabaseDomainAvailabilityListener from the factory.
   *
   * After removing then listener won't be notified if the availability of a database domain changes.
   *
   * @param databaseDomainAvailabilityListener
   */
  public static void removeDatabaseDomainAvailabilityListener(DatabaseDomainAvailabilityListener databaseDomainAvailabilityListener) {
    synchronized (unavailableDomains) {
      databaseDomainAvailabilityListeners.remove(databaseDomainAvailabilityListener);
    }
  }

  /**
   * This method must be called to set a database domains state back to operational or functional.
   * It will notify all listeners which have been added to the factory via addDatabaseDomainAvailabilityListener()
   * that a database domain is now available again by calling hasBecomeAvailable().
   *
   * This method should normally be used only by code of the domain trackers themselves.
   *
   * @param databaseDomain
   */
  public static void setDatabaseDomainStatusOperational(DatabaseDomain databaseDomain) {
    // ensure class is initialized and invoke static method.
    getInitializedFactory();

    // This is logged before the lock is taken, whether or not the domain was marked unavailable.
    if (logger.isLogging(102)) {
      logger.message(102, "setDatabaseDomainStatusOperational", DataStoreMessages.DOMAIN_AVAILABLE_AGAIN_1, new Object [] { databaseDomain });
    }

    synchronized (unavailableDomains) {
      // Listeners receive hasBecomeAvailable even when the domain was not marked unavailable.
      unavailableDomains.remove(databaseDomain);
      notifyDatabaseDomainAvailabilityListeners(databaseDomain, true);
    }
  }

  /**
   * Notifies all the listening DatabaseDomainAvailabilityListeners that a availability of a database domain has changed.
   *
   * Callers must hold the lock on unavailableDomains.
   *
   * @param databaseDomain
   * @param wasUnavailableBeforeAndNowIsAgainAvailable
   */
  private static void notifyDatabaseDomainAvailabilityListeners(DatabaseDomain databaseDomain, boolean wasUnavailableBeforeAndNowIsAgainAvailable) {
    // Iterating a HashSet gives no fixed notification order.
    for (DatabaseDomainAvailabilityListener l : databaseDomainAvailabilityListeners) {
      if (wasUnavailableBeforeAndNowIsAgainAvailable) {
        l.hasBecomeAvailable(databaseDomain);
      } else {
        l.hasBecomeUnavailable(databaseDomain);
      }
    }
  }

  /**
   * Returns the database domain name to database domain mapping
   */
  protected abstract Map<String, DatabaseDomain> getDatabaseDomainMap();

  /**
   * Returns the resource home interface class  to collection of database domain mapping
   */
  protected abstract Map<Class<? extends ResourceHome<?>>, Collection<DatabaseDomain>> getDatabaseDomainsForResourceHomeClass();

  /**
   * Returns the resource home interface class to collection of draft-based database domain mapping
   */
  protected abstract Map<Class<? extends ResourceHome<?>>, Collection<DatabaseDomain>>
                                                                              getDraftSupportingDatabaseDomainsForResourceHomeClass();

  /**
   * Method that does the mapping.
   */
  protected abstract Collection<DatabaseDomain> getDatabaseDomainsInternal(final ObjectType objectType);

  /**
   * Sets the wait time used by domain trackers.
   * This time defines the time the domain trackers
   * sleep between unsuccessful attempts to access the domain.
   * This method does only affect domain trackers created
   * after the call has been made.
   *
   * @param timeToSleepMillis Time in millis to wait between
   *   access attempts.
   */
  protected static void setDaemonWaitInternal(final long timeToSleepMillis) {
    // Trackers already created and cached keep the value they were given.
    daemonWait = new Long(timeToSleepMillis);
  }
}
