/*
 * Keeps the listeners registered with an event Controller in step with the event handler
 * descriptors stored in the datastore. The administration callbacks (created, deleted, modified)
 * only call invalidate, which bumps a counter and clears a validity marker. The marker is a
 * "valid" entry in a shared cache, or the failOverValidFlag field when no cache could be obtained.
 * On each beginRequest a missing marker triggers revalidate, which compares findAll results with
 * allEntries and then removes, adds and re-adds listeners. It sets the marker again only if no
 * invalidation happened while it ran, and the maps allEntries and allHandlers hold the descriptor
 * and registered listener per descriptor ObjectID.
 */
package com.ibm.wps.services.registry;

import com.ibm.cei.Controller;
import com.ibm.cei.GenericListener;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.EventHandlerAdministrationEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.datastore.EventHandlerDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.EventHandlerDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.DataBackendException;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventHandlerRegistryImpl implements RequestEventListener, EventHandlerAdministrationEventListener,
		EventHandlerRegistry {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Static, so the home is shared by all instances; it is cast to the internal home type because
	 * revalidate needs its findAll.
	 */
	private static EventHandlerDescriptorInternalHome iEventHandlerDescriptorHome = null;

	/**
	 * @return The Home from EventHandlerDescriptors
	 */
	private EventHandlerDescriptorInternalHome getEventHandlerDescriptorHome() {
		// Looked up on first use and reused afterwards.
		if (iEventHandlerDescriptorHome == null) {
			iEventHandlerDescriptorHome = (EventHandlerDescriptorInternalHome) ResourceHomeFactory.getResourceHome(
					EventHandlerDescriptorHome.class, null);
		}

		return iEventHandlerDescriptorHome;
	}

	// private no-argument constructor
	@SuppressWarnings("unused")
	private EventHandlerRegistryImpl() {
	}

	/**
	 * If the cache lookup throws, cache stays null and every validity check and update falls back
	 * to failOverValidFlag.
	 */
	public EventHandlerRegistryImpl(Controller evtController, ClassLoader classLoader) {
		this.evtController = evtController;
		this.classLoader = classLoader;
		try {
			cache = CacheManager.getCacheFactory().getCache(keyCache);
		} catch (Exception ex) {
			// The failure is only logged; construction still succeeds.
			log.message(101, "EventHandlerRegistry()", ServicesMessages.UNABLE_TO_INIT_CACHE, ex);
		}
	}

	/*
	 * Identifies if a refresh of the registry should be performed.
	 */
	public void beginRequest(javax.servlet.http.HttpServletRequest request) {
		if (log.isLogging(110)) {
			log.entry(110, "beginRequest()");
		}

		// Before the first revalidation the cache has no "valid" entry and failOverValidFlag
		// starts false, so the first request always rebuilds the registry.
		if (cache != null) {
			if (cache.get(keyValidFlag) == null) {
				if (log.isLogging(110)) {
					log.text(110, "beginRequest()",
							"Registry is not in a valid state and will be revalidated");
				}
				revalidate();
			}
		} else {
			if (!failOverValidFlag) {
				if (log.isLogging(110)) {
					log.text(110, "beginRequest()",
							"Registry is not in a valid state and will be revalidated");
				}
				revalidate();
			}

		}
		if (log.isLogging(110)) {
			log.exit(110, "beginRequest()");
		}
	}

	/**
	 * is fired when something was created
	 */

	public void created(final com.ibm.portal.puma.User actor, final com.ibm.portal.ObjectID entityID) {
		if (log.isLogging(110)) {
			log.entry(110, "created()");
		}

		// Any creation, deletion or change marks the whole registry invalid; the rebuild is
		// deferred to the next beginRequest rather than done here.
		invalidate();

		if (log.isLogging(110)) {
			log.exit(110, "created()");
		}
	}

	/**
	 * is fired when something was deleted
	 */

	public void deleted(final com.ibm.portal.puma.User actor, final com.ibm.portal.ObjectID entityID) {
		if (log.isLogging(110)) {
			log.entry(110, "deleted()");
		}
		invalidate();

		if (log.isLogging(110)) {
			log.exit(110, "deleted()");
		}
	}

	/**
	 * is fired when something was modified
	 */

	public void modified(final com.ibm.portal.puma.User actor, final com.ibm.portal.ObjectID entityID) {
		if (log.isLogging(110)) {
			log.entry(110, "modified()");
		}

		invalidate();

		if (log.isLogging(110)) {
			log.exit(110, "modified()");
		}
	}

	// ****************
	// implementation of the EventHandlerRegistry
	// ****************

	/*
	 * invalidate removes the valid flag, so the registry is revalidated on the
	 * next request.
	 */
	public void invalidate() {
		if (log.isLogging(110)) {
			log.entry(110, "invalidate()");
		}
		if (log.isLogging(110)) {
			log.text(110, "invalidate()",
					"valid vlag will be removed, so next request registry will be updated");
		}
		// Counting and clearing under validLock pairs with the check-and-set at the end of
		// revalidate, so an invalidation during a rebuild is never overwritten. A separate lock is
		// used, so this does not wait for a running revalidate.
		synchronized (validLock) {
			invalidations++;
			if (cache != null) {
				cache.invalidate(keyValidFlag);
			} else {
				failOverValidFlag = false;
			}
		}

		if (log.isLogging(110)) {
			log.exit(110, "invalidate()");
		}
	}

	/**
	 * Synchronizes the registered handlers with the descriptors in the datastore.
	 */
	public synchronized void revalidate() {
		if (log.isLogging(110)) {
			log.entry(110, "revalidate()");
		}

		// copy all actual EventHandlerentries
		final Map allGoodOldEntries = new HashMap();
		allGoodOldEntries.putAll(allEntries);

		final Map toAdd = new HashMap();
		final Map toRemove;
		final Map toUpdate = new HashMap();

		// Snapshot of the invalidation count; compared at the end to decide whether the rebuilt
		// state may be marked valid.
		final int startInvalidations = invalidations;
		List allDbEntries = null;
		try {
			// On DataBackendException the registered handlers are kept and the registry stays
			// invalid, so the next request tries again.
			allDbEntries = getEventHandlerDescriptorHome().findAll();
		} catch (DataBackendException pex) {
			if (log.isLogging(100)) {
				log.message(100, "revalidate()",
						ServicesMessages.ERROR_UNEXCEPTED_EXCEPTION_OCCURRED, pex);
			}
			if (log.isLogging(110)) {
				log.exit(110, "revalidate()");
			}
			// The handlers already registered are kept and no marker is set, so the next request
			// retries.
			return;
		}

		if (allDbEntries != null) {
			for (Object o1 : allDbEntries) {
				EventHandlerDescriptor descriptor = (EventHandlerDescriptor) o1;
				// identify which EventHandlers need to be added
				if (allGoodOldEntries.containsKey(descriptor.getObjectID())) {
					// known entry found
					// check if any values were changed, otherwise do nothing
					if (!allGoodOldEntries.get(descriptor.getObjectID()).equals(descriptor)) {
						toUpdate.put(descriptor.getObjectID(), descriptor);
					}
					// check deleted entries -> leftovers are to be deleted
					allGoodOldEntries.remove(descriptor.getObjectID());

				} else {
					// no known entry
					toAdd.put(descriptor.getObjectID(), descriptor);
				}

			}
		} // end if

		// check deleted entries
		toRemove = allGoodOldEntries;

		if (log.isLogging(110)) {
			log.text(110, "revalidate()",
					"will add " + toAdd.size() + ", remove " + toRemove.size() + ", modify " + toUpdate.size()
							+ " entries.");
		}

		// deleting unknown entries
		for (Object o : toRemove.values()) {
			// Removals come from the old descriptors held in allEntries, since deleted rows are no
			// longer in the datastore.
			removeHandler((EventHandlerDescriptor) o);
		}

		// adding new entries
		for (Object o : toAdd.values()) {
			addHandler((EventHandlerDescriptor) o);
		}

		// replacing updated entries
		for (Object o : toUpdate.values()) {
			updateHandler((EventHandlerDescriptor) o);
		}

		if (cache != null) {
			synchronized (validLock) {
				// Example: startInvalidations is 3 and an admin event during findAll raises it to
				// 4; the marker stays unset, so the next request revalidates again with the newer
				// data.
				if (invalidations == startInvalidations) {
					cache.put(keyValidFlag, Boolean.TRUE);
				}
			}
		} else {
			synchronized (validLock) {
				if (invalidations == startInvalidations) {
					failOverValidFlag = true;
				}
			}
		}

		if (log.isLogging(110)) {
			log.exit(110, "revalidate()");
		}
	}

	/*
	 * All known EventHandler descriptors, key = oid
	 */
	private Map allEntries = new HashMap();
	/*
	 * All known EventHandler, identified by oid of their descriptor
	 */
	private Map allHandlers = new HashMap();

	/*
	 * Listener types: 0 = dedicated, 1 = generic, 2 = generic for all events
	 */
	private EventListener addHandler(EventHandlerDescriptor descriptor) {
		// Dispatches on the descriptor's listener type (0 dedicated, 1 generic with explicit
		// events, 2 generic for all events); each branch stores the descriptor and listener in the
		// maps only when registration succeeds.
		if (log.isLogging(110)) {
			log.entry(110, "addHandler()", descriptor);
		}

		// Precondition: the ObjectID must be in neither map. revalidate removes before it adds,
		// and updateHandler removes first, to keep this.
		if ((descriptor == null) || (allHandlers.containsKey(descriptor.getObjectID()))
				|| allEntries.containsKey(descriptor.getObjectID())) {
			throw new IllegalStateException("a handler that should be added already exists in local cache");
		}

		if (log.isLogging(110)) {
			log.text(110, "addHandler()", "add Handler for Descriptor " + descriptor);
		}

		if (descriptor.getEventListenerType() == 0) {
			if (log.isLogging(110)) {
				log.text(110, "addHandler()", descriptor + " is a dedicated handler");
			}
			return addDedicatedHandler(descriptor);
		}

		if (descriptor.getEventListenerType() == 1) {
			if (log.isLogging(110)) {
				log.text(110, "addHandler()", descriptor + " is a generic handler");
			}
			return addGenericHandler(descriptor);
		}

		if (descriptor.getEventListenerType() == 2) {
			if (log.isLogging(110)) {
				log.text(110, "addHandler()", descriptor
						+ " is a generic handler for all events");
			}
			return addGenericEventHandler(descriptor);
		}

		// An unrecognised type registers nothing and stores nothing, so the descriptor is not in
		// allEntries and is treated as new again on every later revalidate.
		return null;
	}

	/**
	 * Replacing is done as remove then add because addHandler rejects an ObjectID that is still in
	 * the maps.
	 */
	private EventListener updateHandler(EventHandlerDescriptor descriptor) {
		if (log.isLogging(110)) {
			log.entry(110, "updateHandler()");
		}
		// first remove then add
		removeHandler(descriptor);
		if (log.isLogging(110)) {
			log.exit(110, "updateHandler()");
		}
		return addHandler(descriptor);
	}

	private void removeHandler(EventHandlerDescriptor descriptor) {
		if (log.isLogging(110)) {
			log.entry(110, "removeHandler()");
		}
		if (descriptor == null) {
			throw new IllegalStateException();
		}
		// The object passed is whatever addHandler stored: the handler itself for types 0 and 1,
		// the listener returned by the Controller for type 2.
		evtController.removeListener((EventListener) allHandlers.get(descriptor.getObjectID()));
		allHandlers.remove(descriptor.getObjectID());
		allEntries.remove(descriptor.getObjectID());

		if (log.isLogging(110)) {
			log.exit(110, "removeHandler()");
		}
	}

	private EventListener addDedicatedHandler(EventHandlerDescriptor descriptor) {
		if (log.isLogging(110)) {
			log.entry(110, "addDedicatedHandler()", descriptor);
		}

		EventListener handler = null;
		try {
			// instantiateHandler returns null on any failure, and a null casts without error, so
			// the handler stays null and nothing is registered; a wrong type ends up here as
			// ClassCastException.
			handler = (EventListener) instantiateHandler(descriptor);
		} catch (ClassCastException cce) {
			// tracing the exception
			if (log.isLogging(101)) {
				log.message(101, "addDedicatedHandler()",
						ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, cce);
			}
		}

		// When no handler is made, the descriptor is left out of allEntries, so instantiation is
		// retried on each revalidation.
		if (handler != null) {
			evtController.addListener(handler);
			allEntries.put(descriptor.getObjectID(), descriptor);
			allHandlers.put(descriptor.getObjectID(), handler);
		}

		if (log.isLogging(110)) {
			log.exit(110, "addDedicatedHandler()");
		}
		return handler;
	}

	/**
	 * Adds a GenericListener that listens to an explicit set of Events.
	 */

	private EventListener addGenericHandler(EventHandlerDescriptor descriptor) {
		if (log.isLogging(110)) {
			log.entry(110, "addGenericHandler()", descriptor);
		}

		GenericListener handler = null;
		try {
			handler = (GenericListener) instantiateHandler(descriptor);
			if (log.isLogging(110)) {
				log.text(110, "addGenericHandler()", "instantiated handler " + handler);
			}
		} catch (ClassCastException cce) {
			// tracing the exception
			if (log.isLogging(101)) {
				log.message(101, "addGenericHandler()",
						ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, cce);
			}
		}

		if (handler != null) {
			if (log.isLogging(110)) {
				log.text(110, "addGenericHandler()", "getting interfaces for handler "
						+ handler);
			}

			// Get a list of class objects to handle
			Class[] listeners = new Class[descriptor.getExplicitEvents().size()];
			Iterator iter = descriptor.getExplicitEvents().iterator();
			int foundListeners = 0;
			while (iter.hasNext()) {
				try {
					Class clazz = null;

					String listener = (String) iter.next();
					if (log.isLogging(110)) {
						log.text(110, "addGenericHandler()", "found interface " + listener);
					}
					clazz = classLoader.loadClass(listener);
					if (clazz != null) {
						if (log.isLogging(110)) {
							log.text(110, "addGenericHandler()",
									"interface class is " + clazz);
						}

						listeners[foundListeners++] = clazz;
					}
				} catch (ClassNotFoundException cce1) {
					if (log.isLogging(101)) {
						log.message(101, "addGenericHandler()",
								ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, cce1);
					}

				}
			}

			// With no loadable interface the handler is dropped, not registered, and null is
			// returned.
			if (foundListeners > 0) {
				if (log.isLogging(110)) {
					log.text(110, "addGenericHandler()", "adding handler " + handler
							+ "to EventBrokerService");
				}
				// Trims unused slots. Example: 3 names configured, 1 fails to load, so
				// foundListeners is 2 and a 2-element array is passed to the Controller.
				if (foundListeners < listeners.length) {
					Class[] found = new Class[foundListeners];
					System.arraycopy(listeners, 0, found, 0, foundListeners);
					listeners = found;
				}
				evtController.addListener(listeners, handler);

				if (log.isLogging(110)) {
					log.text(110, "addGenericHandler()", "adding descriptor "
							+ descriptor + " to map");
				}
				allEntries.put(descriptor.getObjectID(), descriptor);

				if (log.isLogging(110)) {
					log.text(110, "addGenericHandler()", "adding handler " + handler
							+ " to map");
				}
				allHandlers.put(descriptor.getObjectID(), handler);
				if (log.isLogging(110)) {
					log.exit(110, "addGenericHandler()");
				}
				return handler;
			}
			if (log.isLogging(101)) {
				log.text(101, "addGenericHandler()",
						"no ListenerInterfaces were configured for a generic Listener");
			}
			if (log.isLogging(110)) {
				log.exit(110, "addGenericHandler()");
			}
			return null;
		}
		if (log.isLogging(110)) {
			log.exit(110, "addGenericHandler()");
		}
		return null;
	}

	private EventListener addGenericEventHandler(EventHandlerDescriptor descriptor) {
		if (log.isLogging(110)) {
			log.entry(110, "addGenericEventHandler()", descriptor);
		}
		GenericListener handler = null;
		try {
			handler = (GenericListener) instantiateHandler(descriptor);
		} catch (ClassCastException cce) {
			// tracing the exception
			if (log.isLogging(101)) {
				log.message(101, "addGenericHandler()",
						ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, cce);
			}
		}

		if (handler != null) {
			// An empty interface array is passed for the listen-to-all-events type; the
			// EventListener the Controller returns, not the handler, is stored for later removal,
			// while the handler is what this method returns.
			EventListener evtListener = evtController.addListener(new Class[0], handler);
			allEntries.put(descriptor.getObjectID(), descriptor);
			allHandlers.put(descriptor.getObjectID(), evtListener);
		}

		if (log.isLogging(110)) {
			log.exit(110, "addGenericEventHandler()");
		}
		return handler;

	}

	private Object instantiateHandler(EventHandlerDescriptor desc) {
		if (log.isLogging(110)) {
			log.entry(110, "instantiateHandler()", desc);
		}

		Object instance = null;

		try {
			// Loads the descriptor's class through the constructor-supplied class loader and calls
			// its no-argument constructor; any exception is logged and null is returned.
			instance = classLoader.loadClass(desc.getClassName()).newInstance();
		} catch (Exception e) {
			if (log.isLogging(101)) {
				log.message(101, "instantiateHandler()",
						ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, e);
			}
		}

		if (log.isLogging(110)) {
			log.exit(110, "instantiateHandler()");
		}

		return instance;
	}

	// constants
	private static String keyValidFlag = "valid";

	/**
	 * Name under which the validity cache is obtained from CacheManager.
	 */
	private static String keyCache = "com.ibm.wps.services.registry.EventHandlerRegistry";

	/* cache to use */
	private Cache cache = null;

	/* flag is set, if Registry instance is valid */
	private boolean failOverValidFlag = false;

	/* guards invalidations and the setting or removing of the valid flag */
	private final Object validLock = new Object();

	/* counts calls to invalidate */
	private volatile int invalidations = 0;

	/**
	 * The Controller all handlers are added to and removed from.
	 */
	private Controller evtController = null;

	/** Holds the classLoader for internal use. */
	private ClassLoader classLoader = null;

	/**
	 * Nothing is done at request end; all checking happens in beginRequest.
	 */
	public void endRequest(javax.servlet.http.HttpServletRequest arg0) {
	}

	/* Trace */
	private static Logger log = LogManager.getLogManager().getLogger(EventHandlerRegistryImpl.class);

	/**
	 * Failed administration actions do not invalidate the registry.
	 */
	public void administrationFailed(final com.ibm.portal.puma.User actor, final com.ibm.portal.ObjectID entityID,
			final com.ibm.portal.WpsException wpsException) {

	}

	/**
	 * Drops the class loader reference; handlers already registered stay with the Controller.
	 */
	public void cleanup() {
		classLoader = null;
	}

}
