package com.ibm.wps.services.registry;

import com.ibm.cei.Controller;
import com.ibm.cei.GenericListener;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.EventHandlerAdministrationEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.DataBackendException;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/***************************************************
 * Keeps the event handlers described in the datastore registered at the event controller
 *
 */
public class EventHandlerRegistry implements RequestEventListener, EventHandlerAdministrationEventListener {

private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Descriptor last registered per ObjectID; compared against the datastore in revalidate to
	 * find changes.
	 */
	private Map allEntries = new HashMap();
	/**
	 * Per ObjectID, the object later handed to removeListener; kept in step with allEntries, both
	 * written only after a successful registration.
	 */
	private Map allHandlers = new HashMap();
	/**
	 * Key of the cached flag; its absence means the next request resynchronizes.
	 */
	private static String keyValidFlag = "valid";
	private static String keyCache = "com.ibm.wps.services.registry.EventHandlerRegistry";
	private Cache cache = null;
	/**
	 * Replaces the cached flag only when no cache could be obtained; false forces revalidation.
	 */
	private boolean failOverValidFlag = false; //fail-over mechansim for cache (cache not (yet) available)

	private Controller evtController = null;
	private static Logger log = LogManager.getLogManager().getLogger( EventHandlerRegistry.class );
	private ClassLoader classLoader = null;

	/**
	 * Private so instances come only from the constructor that supplies a controller and class
	 * loader.
	 */
	private EventHandlerRegistry() {
	} ;

	/****************************************************
	 * Constructor of EventHandlerRegistry
	 *
	 * @param evtController Controller
	 * @param ldr ClassLoader used to load the handler classes
	 */
	public EventHandlerRegistry( Controller evtController, ClassLoader ldr ) {
		super();

		this.evtController = evtController;
		this.classLoader = ldr;

		try {
			// On failure the cache stays null and the registry tracks validity in
			// failOverValidFlag, which is local to this instance.
			this.cache = CacheManager.getCacheFactory().getCache( keyCache );
		} catch ( Exception ex ) {
			log.message( 101, "EventHandlerRegistry()", ServicesMessages.UNABLE_TO_INIT_CACHE, ex ); //that's OK, because cache is used as optimization
		}
	}

	/*******************************************************
	 * Revalidates the registry if it is not in a valid state
	 *
	 * @param request javax.servlet.http.HttpServletRequest
	 */
	public void beginRequest( HttpServletRequest request ) {

		if ( log.isLogging( 110 ) ) log.entry( 110, "beginRequest()" );

		// Revalidation runs only when the flag is missing, so most requests do no datastore
		// access.
		if ( cache != null ) {
			if ( cache.get( keyValidFlag ) == null ) {
				//not in cache, so revalidate
				if ( log.isLogging( 110 ) )
					log.text( 110, "beginRequest()", "Registry is not in a valid state and will be revalidated" );
				revalidate();
			}
		} else {
			//cache is not available
			if ( failOverValidFlag == false ) {
				//fail over - revalidate
				if ( log.isLogging( 110 ) )
					log.text( 110, "beginRequest()", "Registry is not in a valid state and will be revalidated" );
				revalidate();
			}
		}

		if ( log.isLogging( 110 ) ) log.exit( 110, "beginRequest()" );

		return;
	}

	/*******************************************************
	 * notified about a created event handler
	 *
	 * @param subject com.ibm.portal.puma.User
	 * @param objectID com.ibm.portal.ObjectID
	 */
	public void created( User subject, ObjectID objectID ) {

		// Any administration change drops the validity flag for the whole registry; objectID is
		// not used, and the next request resynchronizes all handlers.
		if ( log.isLogging( 110 ) ) log.entry( 110, "created()" );

		// an action performed on the objectID
		invalidate();

		if ( log.isLogging( 110 ) ) log.exit( 110, "created()" );
	}

	/*******************************************************
	 * notified about a deleted event handler
	 *
	 * @param subject com.ibm.portal.puma.User
	 * @param objectID com.ibm.portal.ObjectID
	 */
	public void deleted( User subject, ObjectID objectID ) {

		if ( log.isLogging( 110 ) ) log.entry( 110, "deleted()" );

		// an action performed on the objectID
		invalidate();

		if ( log.isLogging( 110 ) ) log.exit( 110, "deleted()" );
	}

	/*******************************************************
	 * notified about a modified event handler
	 *
	 * @param subject com.ibm.portal.puma.User
	 * @param objectID com.ibm.portal.ObjectID
	 */
	public void modified( User subject, ObjectID objectID ) {

		if ( log.isLogging( 110 ) ) log.entry( 110, "modified()" );

		// an action performed on the objectID
		invalidate();

		if ( log.isLogging( 110 ) ) log.exit( 110, "modified()" );
	}

	/*****************************************************
	 * remove "valid" flag from cache
	 *
	 */
	public synchronized void invalidate() {

		if ( log.isLogging( 110 ) ) log.entry( 110, "invalidate()" );

		if ( log.isLogging( 110 ) )
			log.text( 110, "invalidate()", "valid vlag will be removed, so next request registry will be updated" );

		if ( cache != null ) {
			cache.invalidate( keyValidFlag );
		} else {
			//currently not in cache, so set fail-over flag to force revalidation
			failOverValidFlag = false;
		}

		if ( log.isLogging( 110 ) ) log.exit( 110, "invalidate()" );
	}

	/*******************************************************
	 * Synchronizes the registered handlers with the descriptors in the datastore
	 *
	 */
	public synchronized void revalidate() {
		// Synchronized because concurrent requests can both see the flag missing; the second run
		// then compares against the already updated maps.
		if ( log.isLogging( 110 ) ) log.entry( 110, "revalidate()" );

		// Copy, so matched IDs can be removed; what remains afterwards are the IDs no longer in
		// the datastore.
		Map tempEntries = new HashMap();
		tempEntries.putAll( allEntries );

		Map addedEntries = new HashMap();
		Map modifiedEntries = new HashMap();
		EventHandlerDescriptor[] dsEntries = null;

		// getting all handler desriptors
		try {
			dsEntries = EventHandlerDescriptor.findAll();
		} catch ( DataBackendException ex ) {
			if ( log.isLogging( 100 ) ) log.message( 100, "revalidate()", ServicesMessages.ERROR_UNEXCEPTED_EXCEPTION_OCCURRED, ex );
			if ( log.isLogging( 110 ) ) log.exit( 110, "revalidate()" );
			return;
		}

		for ( int i = 0; i < dsEntries.length; i++ ) {
			EventHandlerDescriptor aDescriptor = dsEntries[i];
			if ( tempEntries.containsKey( aDescriptor.getObjectID() ) ) {
				// Relies on EventHandlerDescriptor.equals to detect a change; an equal descriptor
				// is left as registered.
				if ( !tempEntries.get( aDescriptor.getObjectID() ).equals( aDescriptor ) ) {
					modifiedEntries.put( aDescriptor.getObjectID(), aDescriptor );
				}
				tempEntries.remove( aDescriptor.getObjectID() );
			} else {
				// Includes IDs whose handler could not be registered earlier, since those never
				// reach allEntries; so instantiation is retried whenever revalidate runs.
				addedEntries.put( aDescriptor.getObjectID(), aDescriptor );
			}
		}

		Map removedEntries = tempEntries;

		if ( log.isLogging( 110 ) )
			log.text(
				110,
				"revalidate()",
				"will add "
					+ addedEntries.size()
					+ ", remove "
					+ removedEntries.size()
					+ ", modify "
					+ modifiedEntries.size()
					+ " entries.");

		Iterator iter = removedEntries.values().iterator();
		while ( iter.hasNext() ) {
			removeHandler( (EventHandlerDescriptor) iter.next() );
		}

		iter = addedEntries.values().iterator();
		while ( iter.hasNext() ) {
			addHandler( (EventHandlerDescriptor) iter.next() );
		}

		iter = modifiedEntries.values().iterator();
		while ( iter.hasNext() ) {
			updateHandler( (EventHandlerDescriptor) iter.next() );
		}

		// Marked valid only after all three passes finish; an exception before this leaves the
		// flag absent so the next request retries.
		if ( cache != null ) {
			cache.put( keyValidFlag, Boolean.TRUE );
		} else {
			failOverValidFlag = true;
		}

		if ( log.isLogging( 110 ) ) log.exit( 110, "revalidate()" );
		return;
	}

	private EventListener addHandler( EventHandlerDescriptor desc ) {

		// Precondition: the ID is in neither map; a present ID throws, which is why updateHandler
		// removes first.
		if ( desc != null && !allHandlers.containsKey( desc.getObjectID() ) && !allEntries.containsKey( desc.getObjectID() )) {

			if ( log.isLogging( 110 ) )
				log.text( 110, "addHandler()", "add Handler for Descriptor " + desc );

			// listener types: 0 dedicated, 1 generic, 2 generic for all events
			if ( desc.getEventListenerType() == 0 ) {
				if ( log.isLogging( 110 ) )
					log.text( 110, "addHandler()", desc + " is a dedicated handler" );
				return addDedicatedHandler( desc );
			} else if ( desc.getEventListenerType() == 1 ) {
				if ( log.isLogging( 110 ) )
					log.text( 110, "addHandler()", desc + " is a generic handler" );
				return addGenericHandler( desc );
			} else if ( desc.getEventListenerType() == 2 ) {
				if ( log.isLogging( 110 ) )
					log.text( 110, "addHandler()", desc + " is a generic handler for all events" );
				return addGenericEventHandler( desc );
			}

			// A type other than 0, 1 or 2 registers nothing and returns null.
			return null;

		} else {
			throw new IllegalStateException( "a handler that should be added already exists in local cache" );
		}
	}

	private EventListener updateHandler( EventHandlerDescriptor desc ) {

		// Remove first; addHandler rejects IDs that are still mapped.
		removeHandler( desc );
		return addHandler( desc );
	}

	private void removeHandler( EventHandlerDescriptor desc ) {
		if ( desc == null )
			throw new IllegalStateException();
		// Passes whatever allHandlers holds for the ID: the handler or, for type 2, the value the
		// controller returned.
		evtController.removeListener( (EventListener) allHandlers.get( desc.getObjectID() ) );
		allHandlers.remove( desc.getObjectID() );
		allEntries.remove( desc.getObjectID() );

		return;
	}

	/******************************************************
	 * Adds a new dedicated EventListener to the Event Controller
	 *
	 * @param desc the Descriptor of the EventHandler
	 * @return EventListener the handler that is created
	 */
	private EventListener addDedicatedHandler( EventHandlerDescriptor desc ) {
		EventListener handler = null;
		try {
			// Load and construction failures already yield null; the cast fails only when the
			// class is not an EventListener, also leaving nothing registered.
			handler = (EventListener) instantiateHandler( desc );
		} catch ( ClassCastException ex ) {
			if ( log.isLogging( 101 ) ) log.message( 101, "addDedicatedHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, ex );
		}
		if ( handler != null ) {
			evtController.addListener( handler);
			allEntries.put( desc.getObjectID(), desc );
			allHandlers.put( desc.getObjectID(), handler );
		}
		return handler;
	}

	/******************************************************
	 * Adds a new generic EventListener to the Event Controller
	 *
	 * @param desc the Descriptor of the EventHandler
	 * @return EventListener the handler that is created
	 */
	private EventListener addGenericHandler( EventHandlerDescriptor desc ) {
		GenericListener handler = null;
		try {
			handler = (GenericListener) instantiateHandler( desc );
			if ( log.isLogging( 110 ) )
				log.text( 110, "addGenericHandler()", "instantiated handler " + handler );

		} catch ( ClassCastException ex ) {
			if ( log.isLogging( 101 ) ) log.message( 101, "addGenericHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, ex );
		}
		if ( handler != null ) {

			if ( log.isLogging( 110 ) )
				log.text( 110, "addGenericHandler()", "getting interfaces for handler " + handler );

			// Sized for every configured name; slots are filled only for names that load.
			Class interfaceArray[] = new Class[desc.getExplicitEvents().size()];
			Iterator interfaceStrings = desc.getExplicitEvents().iterator();

			int index = 0;
			while ( interfaceStrings.hasNext() ) {
				try {
					Class interfaceClass = null;
					String interfaceString = (String) interfaceStrings.next();
					if ( log.isLogging( 110 ) )
						log.text( 110, "addGenericHandler()", "found interface " + interfaceString );

					interfaceClass = classLoader.loadClass( interfaceString );
					if ( interfaceClass != null ) {
						if ( log.isLogging( 110 ) )
							log.text( 110, "addGenericHandler()", "interface class is " + interfaceClass );
						interfaceArray[index++] = interfaceClass;
					}
				} catch ( ClassNotFoundException ex ) {
					if ( log.isLogging( 101 ) ) log.message( 101, "addGenericHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, ex );
				}
			}

			// At least one interface must load; otherwise the handler is neither registered nor
			// mapped and null is returned, so the next revalidate tries again.
			if ( index > 0 ) {

				if ( log.isLogging( 110 ) )
					log.text(
						110,
						"addGenericHandler()",
						"adding handler " + handler + "to EventBrokerService" );

				if ( index < interfaceArray.length ) {
					Class loadedArray[] = new Class[index];
					System.arraycopy( interfaceArray, 0, loadedArray, 0, index );
					interfaceArray = loadedArray;
				}

				evtController.addListener( interfaceArray, handler );

				if ( log.isLogging( 110 ) )
					log.text( 110, "addGenericHandler()", "adding descriptor " + desc + " to map" );
				allEntries.put( desc.getObjectID(), desc );

				if ( log.isLogging( 110 ) )
					log.text( 110, "addGenericHandler()", "adding handler " + handler + " to map" );
				allHandlers.put( desc.getObjectID(), handler );

			} else {
				//no event interfaces are defined on for this generic listener
				//this is an invalid state
				if ( log.isLogging( 101 ) )
					log.text( 101, "addGenericHandler()", "no ListenerInterfaces were configured for a generic Listener" );
				return null;
			}
		}
		return handler;
	}

	/******************************************************
	 * Adds a generic EventHandler listener for all event types
	 *
	 * @param desc descriptr object
	 * @return EventListener the handler that is created
	 */
	private EventListener addGenericEventHandler( EventHandlerDescriptor desc ) {
		GenericListener handler = null;
		try {
			handler = (GenericListener) instantiateHandler( desc );
		} catch ( ClassCastException ex ) {
			if ( log.isLogging( 101 ) ) log.message( 101, "addGenericHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, ex );
		}
		if ( handler != null ) {
			// An empty interface list is the registration for all event types.
			Class interfaceArray[] = {};
			EventListener cookie = evtController.addListener( interfaceArray, handler );
			allEntries.put( desc.getObjectID(), desc );
			// Stores the value returned by addListener, not the handler, because removeHandler
			// passes the stored value to removeListener.
			allHandlers.put( desc.getObjectID(), cookie );
		}
		return handler;
	}

	/******************************************************
	 * Instantiate a handler object
	 *
	 * @param desc the Descriptor of the EventHandler
	 * @return Object the instantiated Object
	 */
	private Object instantiateHandler( EventHandlerDescriptor desc ) {
		Object handler = null;
		try {
			// Needs an accessible no-argument constructor; any failure is logged and null
			// returned.
			return classLoader.loadClass( desc.getClassName()).newInstance();
		} catch ( Exception ex ) {
			if ( log.isLogging( 101 ) ) log.message( 101, "instantiateHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER, ex );
		}
		return handler;
	}

	/*******************************************************
	 * Nothing to do at the end of a request
	 *
	 * @param request javax.servlet.http.HttpServletRequest
	 */
	public void endRequest( HttpServletRequest request ) {}

	/*******************************************************
	 * notified about a failed administration action; ignored
	 *
	 * @param subject com.ibm.portal.puma.User
	 * @param objectID com.ibm.portal.ObjectID
	 * @param exception com.ibm.portal.WpsException
	 */
	public void administrationFailed( User subject, ObjectID objectID, WpsException exception ) {}

}
