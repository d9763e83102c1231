/*
 * Caches per-definition properties and actions, per-source wires, and per-session action
 * activation overrides that come from a data store. Each cache is filled lazily on a miss and
 * emptied when the store's listener reports a change. Readers take one of three locks for reading;
 * on a miss they release it, take the write lock and call a load method, and the load and remove
 * helpers expect the caller to already hold that write lock. Loaded actions also feed two derived
 * maps: actions by the type key of their in-parameters, and the action name parameters of each
 * definition. Wires are indexed by entity and container then wire user, by source container, and
 * by wire id, and the inner listener keeps these indexes in step. init registers that listener and
 * destroy removes it.
 */
package com.ibm.wps.propertybroker.core;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.propertybroker.core.context.PropertyBrokerContext;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.propertybroker.core.lock.Lock;
import com.ibm.wps.propertybroker.core.lock.LockFactory;
import com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger;
import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.type.TypeTransformSupport;
import com.ibm.wps.propertybroker.core.wire.Wire;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * This class maintains all the runtime caches for the property broker.
 *
 */
public class PropertyBrokerImpl implements PropertyBroker {

    /** This map maintains a hash map of property lists keyed by the definitionId. */
	private HashMap definitionToPropertiesMap = new HashMap();
	
    /** This map maintains a hash map of maps of action name to action, keyed by the definitionId. */
	private HashMap definitionToActionsMap = new HashMap();
	
    /** This map maintains a hash map of hash sets of actions keyed by the property type.  This map is derived from actions. */
	private HashMap propertyTypeToActionsMap = new HashMap();
	
    /** This map maintains a hash map of lists of unique action name parameter names for each definition ID.  This map is derived from actions. */
	private HashMap definitionToActionNameParametersMap = new HashMap();
        
    /** This map stores maps of wire user ids to wire lists, keyed by the source entity and source container ID. */
	private HashMap sourceEntityToWireUserIdsMap = new HashMap();

    /** This map stores a list of all wires that originate from a particular source container ID. */
	private HashMap containerIdToWiresMap = new HashMap();
	
    /** This map is a global map of wire ids to wires. */
	private HashMap idToWireMap = new HashMap();
	
    /** This map is a global map of global session ids of actions that were initially inactive, been activated but now is active. */
    private HashMap globalSessionToActivatedActionsMap = new HashMap();
    
    /** This map is a global map of global session ids of actions that were initially active, been deactivated but now is inactive. */
    private HashMap globalSessionToDeactivatedActionsMap = new HashMap();
    
    /** A lock for the general cache maps */
	private Lock generalRWLock;

    /** A lock for the global session maps */
	private Lock globalRWLock;

    /** A lock for the wire maps */
	private Lock wireRWLock;
	
    /** The event listener that is used to receive events from the data store */
	private PropertyBrokerEventListener brokerEventListener;

    /**
     * Static, so each constructor call replaces the logger for every instance of this class;
     * almost every method checks isLogging before building its message.
     */
    private static PropertyBrokerLogger log;
	
	/**
	 * Supplies every cache miss and all change events; init and destroy throw
	 * IllegalStateException when the context gave none.
	 */
	private com.ibm.wps.propertybroker.core.store.DataStoreAccess dataStoreAccess;
	
	/**
	 * Set once by the constructor and returned unchanged by getName.
	 */
	private String name;
	
	/**
	 * Turns a Property into the string key that groups actions by the type of their in-parameters;
	 * loading and removal must produce the same key for propertyTypeToActionsMap to stay
	 * consistent.
	 */
	private TypeTransformSupport typeTransformSupport;
	
	/**
	 * Standard constructor for a Property Broker.
	 * @param name
	 * @param context
	 */
	public PropertyBrokerImpl(String name, PropertyBrokerContext context) {

		this.name = name;

        // Everything is read from the context here; a null data store is only detected later, by
        // init or destroy.
        this.dataStoreAccess = context.getDataStoreAccess();
        
        LockFactory lockFactory = context.getLockFactory();
        
        log = context.getLogger();

        typeTransformSupport = context.getTypeTransformSupport();
		
		// Three separate locks let action and property lookups, session activation state and wire
		// lookups run without waiting on each other; in this class each map is read or written
		// only under its own lock.
		this.generalRWLock = lockFactory.createLock();
		this.globalRWLock = lockFactory.createLock();
		this.wireRWLock = lockFactory.createLock();

		// An inner class instance, so its callbacks change this broker's maps directly, using the
		// same three locks.
		this.brokerEventListener = new PropertyBrokerEventListener();
		
	}
	
	
	/**
	 * Registers the listener so the data store can invalidate these caches; the configuration map
	 * is not read.
	 */
	public void init(Map configuration) {
		
		if (dataStoreAccess != null) {
			dataStoreAccess.registerPropertyEventListener(brokerEventListener);
		} else {
            // Thrown rather than ignored, so a broker whose context had no data store fails at
            // init and not at the first cache miss.
            throw new IllegalStateException("Init has been called on PropertyBrokerImpl,  but dataStoreAccess is not defined.");
		}
		
	}
	
	/**
	 * Undoes the registration made by init; after this, changes in the store no longer reach the
	 * caches.
	 */
	public void destroy() {
		
		if (dataStoreAccess != null) {
			dataStoreAccess.removePropertyEventListener(brokerEventListener);
		} else {
            throw new IllegalStateException("Destroy has been called on PropertyBrokerImpl,  but dataStoreAccess is not defined.");
		}
		
	}

    /**
     * Session state is stored as a deviation from each action's initial state: activating an
     * initially active action only clears an earlier deactivation for that session, while
     * activating an initially inactive action records it in the activated map. Example: an
     * initially inactive action activated and then deactivated for session S is added to, then
     * removed from, the activated map, leaving no entry for S. An unknown action name only logs.
     */
    public void activateAction(Object entityId, Object definitionId, Object globalSessionId, String actionName) throws DataStoreAccessException {
        
        if (log.isLogging(111)) log.entry(111, "activateAction");

		// The request passed here is null, so if the definition's actions are not cached yet they
		// are loaded from the store with a null request.
		Action action = getAction(null, definitionId, actionName);

		if (action != null) {
			
			if (action.isInitiallyActive()) {
                if (log.isLogging(112)) log.text(112, "activateAction", "action was initially active...");
				removeActionFromGlobalSessionTypeMap(globalSessionId,  action,  globalSessionToDeactivatedActionsMap);
		    } else {
                if (log.isLogging(112)) log.text(112, "activateAction", "action was initially inactive...");
		    	addActionToGlobalSessionTypeMap(globalSessionId,  action, globalSessionToActivatedActionsMap);
		    }
			
		} else {
            if (log.isLogging(110)) log.text(110, "activateAction", "could not find action named " + actionName);
		}
		
        if (log.isLogging(111)) log.exit(111, "activateAction");
        
	}

	/**
	 * Removes the action from the session's set and drops the set once it is empty. The checks run
	 * under the read lock, which is released before the write lock is taken; the set found under
	 * the read lock is then changed under the write lock. Every path releases the read lock
	 * exactly once.
	 */
	private void removeActionFromGlobalSessionTypeMap(Object globalSessionId , Action action, HashMap map) {
        
        if (log.isLogging(111)) log.entry(111, "removeActionFromGlobalSessionTypeMap");

		globalRWLock.acquireReadLock();
		
		// A session with no set has nothing to undo, so only the read lock is ever taken in that
		// case.
		if (map.containsKey(globalSessionId )) {
            if (log.isLogging(112)) log.text(112, "removeActionFromGlobalSessionTypeMap", "global session id action set was in map, checking for action...");

			HashSet actionSet = (HashSet) map.get(globalSessionId );
			
			if (actionSet.contains(action)) {
                if (log.isLogging(112)) log.text(112, "removeActionFromGlobalSessionTypeMap", "action was in set, removing...");

				globalRWLock.releaseReadLock();
				

				globalRWLock.acquireWriteLock();
			
				try {
				
					actionSet.remove(action);
					
					// Removing the empty set means the map holds sets only for sessions that still
					// have at least one override.
					if (actionSet.isEmpty()) {
                        if (log.isLogging(112)) log.text(112, "removeActionFromGlobalSessionTypeMap", "action set is now empty, so removing set from map...");
						
						map.remove(globalSessionId );
					}
					
				} finally {
					globalRWLock.releaseWriteLock();		
				}
				
            } else {
			    
			    globalRWLock.releaseReadLock();			
			    if (log.isLogging(112)) log.text(112, "removeActionFromGlobalSessionTypeMap", "action was not in set");
            }
			
		} else {
		    			    
		    globalRWLock.releaseReadLock();
		    if (log.isLogging(112)) log.text(112,  "removeActionFromGlobalSessionTypeMap", "global session id action set was not in map");

		}
		
        if (log.isLogging(111)) log.exit(111, "removeActionFromGlobalSessionTypeMap");
	}

	/**
	 * Holds the write lock for the whole step because it may create and insert a new set; HashSet
	 * ignores a second add of an equal action, so repeating an activation changes nothing.
	 */
	private void addActionToGlobalSessionTypeMap(Object globalSessionId, Action action, HashMap map) {
        
        if (log.isLogging(111)) log.entry(111, "addActionToGlobalSessionTypeMap");

		globalRWLock.acquireWriteLock();
		
		try {

			HashSet actionSet = null;
		
			if (map.containsKey(globalSessionId)) {
				
				actionSet = (HashSet) map.get(globalSessionId);
                if (log.isLogging(112)) log.text(112,  "addActionToGlobalSessionTypeMap", "action set was in map...");

			} else {

                if (log.isLogging(112)) log.text(112, "addActionToGlobalSessionTypeMap", "creating new action set and adding to map...");

				actionSet = new HashSet();
				
				map.put(globalSessionId,  actionSet);
			}
			
            if (log.isLogging(112)) log.text(112, "addActionToGlobalSessionTypeMap", "adding action to set...");
			
			actionSet.add(action);
			
		} finally {
			globalRWLock.releaseWriteLock();
		}
		
        if (log.isLogging(111)) log.exit(111, "addActionToGlobalSessionTypeMap");
	}
	

	/**
	 * Mirror of activateAction: deactivating an initially inactive action clears any activation
	 * recorded for the session, while deactivating an initially active one records it in the
	 * deactivated map.
	 */
	public void deactivateAction(Object entityId, Object definitionId, Object globalSessionId, String actionName) throws DataStoreAccessException {

        if (log.isLogging(111)) log.entry(111, "deactivateAction");

		
		Action action = getAction(null, definitionId, actionName);

		if (action != null) {
			
			if (!action.isInitiallyActive()) {
	            if (log.isLogging(112)) log.text(112, "deactivateAction", "action was initially inactive...");

				removeActionFromGlobalSessionTypeMap(globalSessionId,  action,  globalSessionToActivatedActionsMap);
		    } else {
	            if (log.isLogging(112)) log.text(112, "deactivateAction", "action was initially active...");

		    	addActionToGlobalSessionTypeMap(globalSessionId,  action, globalSessionToDeactivatedActionsMap);
		    }
			
		} else {
            if (log.isLogging(110)) log.text(110, "deactivateAction", "could not find action named " + actionName);
		}
		
        if (log.isLogging(111)) log.exit(111, "deactivateAction");
	}

	/**
	 * Combines the action's initial state with the session overrides: initially active means
	 * active unless the action is in the deactivated set for the session, initially inactive means
	 * inactive unless it is in the activated set. Example: an initially inactive action in session
	 * S's activated set gives true for S and false for a session without an entry. An unknown
	 * action gives false.
	 */
	public boolean isActionActive(Object entityId, Object definitionId, Object globalSessionId, String actionName) throws DataStoreAccessException {
        
        if (log.isLogging(112)) log.entry(112, "isActionActive");

		boolean rv = false;
		
		Action action = getAction(null, definitionId, actionName);

		if (action != null) {
			
			if (action.isInitiallyActive()) {
				
				// If in the global deactivated map, it is inactive
				
				boolean isDeactivated = isActionInGlobalSessionTypeMap(globalSessionId ,  action, globalSessionToDeactivatedActionsMap);
				
				if (!isDeactivated) {
					rv = true;
				}
				
		    } else {
		    	
				// If in the global activated map, it is active
		    	
		    	boolean isActivated = isActionInGlobalSessionTypeMap(globalSessionId , action, globalSessionToActivatedActionsMap);
		    	
		    	if (isActivated) {
		    		rv = true;
		    	}
		    }
			
		} else {
		    if (log.isLogging(110)) log.text(110, "isActionActive", "could not find action named " + actionName);
		}
		
        if (log.isLogging(112)) log.exit(112, "isActionActive, rv = " + rv);

		return rv;
	}

	/**
	 * Read-only lookup: a missing session key or an action missing from the set both give false.
	 * Membership uses the set's equals and hashCode on Action, matching the instances held in
	 * definitionToActionsMap.
	 */
	private boolean isActionInGlobalSessionTypeMap(Object globalSessionId , Action action, HashMap map) {
        
        if (log.isLogging(111)) log.entry(111, "isActionInGlobalSessionTypeMap");

		boolean rv = false;
		
		globalRWLock.acquireReadLock();
		
		if (map.containsKey(globalSessionId )) {
            if (log.isLogging(112)) log.text(112, "isActionInGlobalSessionTypeMap", "global session id action set was in map, checking for action...");

			HashSet actionSet = (HashSet) map.get(globalSessionId );
			if (actionSet.contains(action)) {
				rv = true;
                if (log.isLogging(112)) log.text(112, "isActionInGlobalSessionTypeMap","action was in set.");

			}
		}
		
		globalRWLock.releaseReadLock();
		
        if (log.isLogging(111)) log.exit(111, "isActionInGlobalSessionTypeMap");

		return rv;
	}

    /**
     * Drops every activation override for the session from both maps, so a later session with the
     * same id starts again from each action's initial state.
     */
    public void sessionTerminated(Object globalSessionId) {
        if (log.isLogging(111)) log.entry(111, "sessionTerminated");

        removeIdFromGlobalSessionTypeMap(globalSessionId, globalSessionToActivatedActionsMap);
        removeIdFromGlobalSessionTypeMap(globalSessionId, globalSessionToDeactivatedActionsMap);

        if (log.isLogging(111)) log.exit(111, "sessionTerminated");
    }
	
	/**
	 * Checks under the read lock and takes the write lock only when the key exists, so sessions
	 * without overrides never need the write lock.
	 */
	private void removeIdFromGlobalSessionTypeMap(Object globalSessionId , HashMap map) {
        if (log.isLogging(111)) log.entry(111, "removeIdFromGlobalSessionTypeMap");
        
        globalRWLock.acquireReadLock();
		
		if (map.containsKey(globalSessionId )) {

		    globalRWLock.releaseReadLock();
            if (log.isLogging(112)) log.text(112, "removeIdFromGlobalSessionTypeMap", "global session id key was in map, removing it...");
            globalRWLock.acquireWriteLock();
		
			try {
				map.remove(globalSessionId);
			} finally {
				globalRWLock.releaseWriteLock();
			}
		} else {
            globalRWLock.releaseReadLock();
        }
		
        if (log.isLogging(111)) log.exit(111, "removeIdFromGlobalSessionTypeMap");
	}

	/**
	 * Returns the cached actions of a definition in HashMap value order, or null for a null
	 * definition id or an empty cached map. On a miss the array from the store is returned as it
	 * is, which can be an empty array where a later cached call returns null.
	 */
	public Action[] getActions(Object request, Object definitionId) throws DataStoreAccessException {

        if (log.isLogging(111)) log.entry(111, "getActions DefinitionId: " + definitionId);

		Action[] rv = null;
		
		if (definitionId != null) {

			generalRWLock.acquireReadLock();
			
			if (log.isLogging(112)) log.text(112, "getActions", "checking to see if actions are in map...");
			
			HashMap actionMap = (HashMap) definitionToActionsMap.get(definitionId);
		
			if (actionMap != null) {
				
				if (log.isLogging(112)) log.text(112, "getActions", "requested actions are in the map, map size = " + actionMap.size());
				
				if (!actionMap.isEmpty()) {
					// toArray with a zero-length typed array yields a new Action array sized to
					// the map, so callers cannot change the cache through it.
					rv = (Action[]) actionMap.values().toArray(new Action[0]);
				
					if (log.isLogging(112)) log.text(112, "getActions", "number of actions fetched from map = " + rv.length);
				}
				
				generalRWLock.releaseReadLock();
				
			} else {
				
				generalRWLock.releaseReadLock();
				
				if (log.isLogging(112)) log.text(112, "getActions", "actions were not in map...");
				
				// Loads from the store and fills all three action-derived maps while holding the
				// write lock, as loadActionsAndUpdateMaps requires.
				generalRWLock.acquireWriteLock();
				
				try {
					rv = loadActionsAndUpdateMaps(request, definitionId);
				} finally {
					generalRWLock.releaseWriteLock();
				}
			}
		}

        if (log.isLogging(111)) log.exit(111, "getActions");
					
		return rv;
	}

	/**
	 * Looks up one action by name, first loading the definition's actions if the definition has no
	 * cached entry. After the load the map is checked a second time, because a store that returned
	 * null leaves no entry. Both failure cases log the keys that are present and return null; a
	 * null definition id or action name returns null without locking.
	 */
	public Action getAction(Object request, Object definitionId, String actionName) throws DataStoreAccessException {

        if (log.isLogging(111)) log.entry(111, "getAction DefinitionId: " + definitionId);

        Action rv = null;

		if (definitionId != null && actionName != null) {

			generalRWLock.acquireReadLock();
						
			if (log.isLogging(111)) log.text(111, "getAction", "checking to see if defn id is in the map... " + "DefinitionId: " + definitionId);

			if (!definitionToActionsMap.containsKey(definitionId)) {
				
				generalRWLock.releaseReadLock();

				if (log.isLogging(111)) log.text(111, "getAction", "defn id was not in the map...");
				
				generalRWLock.acquireWriteLock();
				
				try {
					loadActionsAndUpdateMaps(request, definitionId);
				} finally {
					generalRWLock.releaseWriteLock();		
				}

				// Re-acquired so that the single release at the end balances both the cached and
				// the loading path.
				generalRWLock.acquireReadLock();
			}
				
			if (definitionToActionsMap.containsKey(definitionId)) {
				
				HashMap actionMap = (HashMap) definitionToActionsMap.get(definitionId);

				if (log.isLogging(111)) log.text(111, "getAction", "checking to see if action is in the map... " + actionName);

				if (!actionMap.isEmpty() && actionMap.containsKey(actionName)) {
					rv = (Action) actionMap.get(actionName);
					if (log.isLogging(111)) log.text(111, "getAction", "found matching action with name = " + actionName);
					
				} else {
					if (log.isLogging(110)) log.text(110, "getAction", "could not find action in map = " + actionName);
					
					Iterator it = actionMap.keySet().iterator();
					while (it.hasNext()) {
						if (log.isLogging(110)) log.text(110, "getAction", "actionMap key = " + it.next());
					}
				}
				
        	} else {
        		
        		if (log.isLogging(110)) log.text(110,"getAction", "could not find defn id in map = " + definitionId);
        		
				Iterator it = definitionToActionsMap.keySet().iterator();
				while (it.hasNext()) {
					if (log.isLogging(110)) log.text(110, "getAction", "definitionToActionsMap key = " + it.next());
				}
        	}
	
			generalRWLock.releaseReadLock();

		}	

        if (log.isLogging(111)) log.exit(111, "getAction");

		return rv;
	}

	public Action[] getActionsFromSetMatchingProperty(Object request, Property property, Object[] definitionIds) throws DataStoreAccessException {

        if (log.isLogging(111)) log.entry(111, "getActionsFromSetMatchingProperty");
		
		Action[] rv = null;
		
		// Finds actions of the given definitions that can receive the out-property: its type key
		// selects the set of actions having an in-parameter with that key, and each one is kept
		// only if it belongs to one of the definitions. Example: ids A and B, key K mapping to
		// {a1, b1, c1}, A holding a1 and B holding b1 gives a1 and b1. No match returns null; a
		// null or empty id array, a null property or a property not directed OUT throws
		// IllegalArgumentException.
		if (definitionIds != null && definitionIds.length > 0 &&
				property != null && property.getDirection() == Direction.OUT) {

			// A null key cannot be matched, so the method returns null without touching the
			// caches.
			String propertyTypeKey = typeTransformSupport.generatePropertyTypeKey(property);
	
			if (propertyTypeKey != null) {
				
				ArrayList rvList = new ArrayList();
				
				generalRWLock.acquireReadLock();
				
				for (int idCtr = 0; idCtr < definitionIds.length; idCtr++) {
				
					Object definitionId = definitionIds[idCtr];
					
					if (!definitionToActionsMap.containsKey(definitionId)) {
						
						// The read lock is swapped for the write lock only around the load of an
						// uncached definition and taken again before the matching below.
						generalRWLock.releaseReadLock();	
						
						generalRWLock.acquireWriteLock();
						
						try {
							loadActionsAndUpdateMaps(request, definitionId);
						} finally {
							generalRWLock.releaseWriteLock();		
						}
		
						generalRWLock.acquireReadLock();
					}
				
				
					// The set for the key is shared by all definitions, so it is filtered per
					// definition against that definition's own action map.
					if (propertyTypeToActionsMap.containsKey(propertyTypeKey)) {			
						
						HashSet actionSet = (HashSet) propertyTypeToActionsMap.get(propertyTypeKey);
						HashMap actionMap = (HashMap) definitionToActionsMap.get(definitionId);
						
						Iterator actionIt = actionSet.iterator();
						
						while (actionIt.hasNext()) {
							
							Object action = actionIt.next();
							// The action map can be null when the store returned null for this
							// definition; containsValue scans the whole map, and the rvList check
							// keeps each action once even when several ids reach it.
							if (actionMap != null && actionMap.containsValue(action) && !rvList.contains(action)) rvList.add(action);

						}
					}
				}
			
				generalRWLock.releaseReadLock();
				
				if (!rvList.isEmpty()) {
					rv = (Action[]) rvList.toArray(new Action[0]);

				}
			}	
		
            if (log.isLogging(111)) log.exit(111, "getActionsFromSetMatchingProperty");
			
		} else {
			// Any failure of the argument check ends here, before any lock is taken.
			throw new IllegalArgumentException("There was a problem with either the definition id or the Property");
		}
	
		return rv;
	}

	/**
     * Not supported.
	 */
	public Action[] getActionsFromMatchingProperty(Object request, Property property) throws DataStoreAccessException {
		// Thrown on every call; matching is only offered through getActionsFromSetMatchingProperty
		// with explicit definition ids.
		throw new UnsupportedOperationException();
	}

	/**
     * Not supported.
	 */	
	public Action[] getActionsFromMatchingProperty(Object request, Property property, Object containerId) throws DataStoreAccessException {
		throw new UnsupportedOperationException();
	}

    /**
     * Get the unique set of action name parameters for a definition id.
     */
    public String[] getActionNameParameters(Object request, Object definitionId) throws DataStoreAccessException {

        if (log.isLogging(111)) log.entry(111, "getActionNameParameters");

        String[] rv = null;

        // A null definition id returns null without locking or loading.
        if (definitionId != null) {

            generalRWLock.acquireReadLock();

            if (log.isLogging(111)) log.text(111, "getActionNameParameters", "checking to see if action name parameter list is in map...");

            // The list holds each distinct action name parameter once, in the order first seen by
            // loadActionsAndUpdateMaps; null means the definition was never loaded or its load
            // returned null.
            ArrayList list = (ArrayList) definitionToActionNameParametersMap.get(definitionId);

            if (list == null) {

                generalRWLock.releaseReadLock();
                if (log.isLogging(111)) log.text(111, "getActionNameParameters", "defn id was not in the map...");

                generalRWLock.acquireWriteLock();

                try {
                    loadActionsAndUpdateMaps(request, definitionId);
                } finally {
                    generalRWLock.releaseWriteLock();
                }

                generalRWLock.acquireReadLock();

                // Read again after loading; it stays null when the store returned null actions,
                // and then the method returns null.
                list = (ArrayList) definitionToActionNameParametersMap.get(definitionId);
            }

            if (list != null) {

                if (log.isLogging(111)) log.text(111, "getActionNameParameters", "number of action name parameters fetched from map = " + list.size());
                if (!list.isEmpty()) {
                    // An empty list gives null rather than an empty array, the same rule as
                    // getActions on a cache hit.
                    rv = (String[]) list.toArray(new String[0]);
                }
            }

            generalRWLock.releaseReadLock();
        }

        if (log.isLogging(111)) log.exit(111, "getActionNameParameters");

        return rv;
    }

	/**
	 * Same read-then-load pattern as getActions, but filled by loadPropertiesAndUpdateMap. A store
	 * miss caches an empty list, so later calls return null without asking the store again.
	 */
	public Property[] getProperties(Object request, Object definitionId) throws DataStoreAccessException {

        if (log.isLogging(111)) log.entry(111, "getProperties");

        Property[] rv = null;
		
	
		if (definitionId != null) {

			generalRWLock.acquireReadLock();
			
			if (log.isLogging(111)) log.text(111, "getProperties", "checking to see if properties are in map...");
			
			ArrayList list = (ArrayList) definitionToPropertiesMap.get(definitionId);
		
			if (list != null) {
				
				if (log.isLogging(111)) log.text(111, "getProperties", "number of properties fetched from map = " + list.size());
				
				if (!list.isEmpty()) {
					rv = (Property[]) list.toArray(new Property[0]);
				}
				generalRWLock.releaseReadLock();
				
			} else {
				
				generalRWLock.releaseReadLock();
				
				if (log.isLogging(111)) log.text(111, "getProperties", "properties were not in map...");
				
				generalRWLock.acquireWriteLock();
				
				try {
					rv = loadPropertiesAndUpdateMap(request, definitionId);
				} finally {
					generalRWLock.releaseWriteLock();		
				}
			}
		}

        if (log.isLogging(111)) log.exit(111, "getProperties");
		
		return rv;
	}

	/**
	 * Linear search over getProperties by exact name; the first match wins, and a null
	 * propertyName matches nothing because equals is called on each property's name.
	 */
	public Property getProperty(Object request, Object definitionId, String propertyName) throws DataStoreAccessException {

        if (log.isLogging(111)) log.entry(111, "getProperty");

        Property rv = null;

		Property[] properties = getProperties(request, definitionId);
		
		if (properties != null) {				
			for (int ctr = 0; ctr < properties.length; ctr++) {
				Property prop = properties[ctr];
				if (prop.getName().equals(propertyName)) {
					rv = prop;

					if (log.isLogging(111)) log.text(111, "getProperty", "found matching property with name = " + propertyName);
					break;
				}
			}
		}

        if (log.isLogging(111)) log.exit(111, "getProperty");

		return rv;
	}
	
	/**
	 * Not cached: every call asks the store. A null request or container id returns an empty array
	 * without a store call.
	 */
	public Wire[] getWiresForAllUsers(Object request, Object sourceContainerId) throws DataStoreAccessException {
		
        if (log.isLogging(111)) log.entry(111, "getWiresForAllUsers");

        Wire[] rv = new Wire[0];
		
		if (request != null && sourceContainerId != null) {

			rv = dataStoreAccess.loadWiresForAllUsers(request, sourceContainerId);
			
		}	
		
        if (log.isLogging(111)) log.exit(111, "getWiresForAllUsers");
		
		return rv;		
	}

	public Wire[] getWires(Object request, Object entityId, Object wireUserId, Object sourceContainerId) throws DataStoreAccessException {

		if (log.isLogging(111)) log.entry(111, "getWires");
        
        Wire[] rv = new Wire[0];
		
		
		// All three ids are needed because the cache is keyed by entity and container first and by
		// wire user id second; a null id throws below.
		if (entityId != null && sourceContainerId != null && wireUserId != null) {

			wireRWLock.acquireReadLock();
			
            if (log.isLogging(112)) log.text(112, "getWires", "checking to see if wires are in map for entityId = " + entityId + ", containerId = " + sourceContainerId);

			boolean areRequestedWiresInMap = false;

			// Builds a fresh composite key; lookups work because SourceEntityContainerId compares
			// both ids by equals.
			SourceEntityContainerId entityContainerKey = new SourceEntityContainerId(entityId, sourceContainerId);
			
			HashMap wireUserIdToWiresMap = (HashMap) sourceEntityToWireUserIdsMap.get(entityContainerKey);
			
			ArrayList list = null;
			
			if (wireUserIdToWiresMap != null) {
			
	            if (log.isLogging(112)) log.text(112, "getWires", "checking to see if wires are in map for wireUserId = " + wireUserId);

				
				ArrayList wireListFromMap = (ArrayList) wireUserIdToWiresMap.get(wireUserId);
				
				if (wireListFromMap != null) {
		            if (log.isLogging(112)) log.text(112, "getWires", "requested wires are in the map...");
	
		            areRequestedWiresInMap = true;
		            // A shallow clone: the Wire objects are shared with the cache, and only the
		            // list is copied, so the filtering below does not change the cached list.
		            list = (ArrayList) wireListFromMap.clone();
				}
				
				
			} 
			
			// A cached empty list counts as a hit, so users with no wires are answered with an
			// empty array without another store call.
			if (areRequestedWiresInMap) {
				
	            if (log.isLogging(112)) log.text(112, "getWires", "number of wires fetched from map = " + list.size());
	            				
				if (!list.isEmpty()) {

					// Drop wires whose source container differs from the requested one.
					
					for (int ctr = list.size() - 1; ctr >= 0; ctr--) {
						// Walks backwards so that list.remove(ctr) shifts only elements already
						// visited.
						boolean shouldRemove = false;
						Wire wire = (Wire) list.get(ctr);
						
						if (!wire.getSourceContainerId().equals(sourceContainerId)) {
							shouldRemove = true;
	    					if (log.isLogging(112)) log.text(112, "getWires", "filtering out wire, it does not have matching source container id, wire source action name = " + wire.getSourceActionName());						
						}
						
						if (shouldRemove) {
							list.remove(ctr);
						}

					}

					rv = (Wire[]) list.toArray(new Wire[0]);					
		            if (log.isLogging(111)) log.text(111, "getWires", "number of filtered wires returning = " + rv.length);
	            
				}
					
				wireRWLock.releaseReadLock();
				
			} else {

				wireRWLock.releaseReadLock();
				
	            if (log.isLogging(112)) log.text(112, "getWires", "wires were not in map...");

	            wireRWLock.acquireWriteLock();
	            
	            try {
	            	// Returns whatever the loader returns, which is null rather than an empty
	            	// array when the store had no wires for this user and container.
	            	rv = loadWiresAndUpdateMap(request, entityId, wireUserId, sourceContainerId);
	            } finally {
	            	wireRWLock.releaseWriteLock();
	            }
			}		
			
            if (log.isLogging(111)) log.exit(111, "getWires");
			

		} else {
			throw new IllegalArgumentException("One or more required parameters was null");
		}
		
		return rv;
	}

    /**
     *
     * This method is only to be called if write lock is already acquired.
     */
    protected Wire[] loadWiresAndUpdateMap(Object request, Object entityId, Object wireUserId, Object sourceContainerId) throws DataStoreAccessException {
        // Fetches the personal and global wires for the user and container, keeps those whose
        // source entity matches, and records them under the entity and container key and wire user
        // id, in idToWireMap by id, and in the container's list. An empty or null store result
        // still stores an empty list for the user, so getWires treats it as cached. Returns null
        // when the store had no wires.
        if (log.isLogging(111)) log.entry(111, "loadWiresAndUpdateMap");
        
        Wire[] rv = null;
        
    	if (wireUserId != null && sourceContainerId != null && entityId != null) {

        	SourceEntityContainerId entityContainerKey = new SourceEntityContainerId(entityId, sourceContainerId);	
        		
            if (log.isLogging(111)) log.text(111, "loadWiresAndUpdateMap", "calling data store to load wires...");
			
			Wire[] wires = dataStoreAccess.loadPersonalAndGlobalWiresForUser(request, wireUserId, sourceContainerId);
			
			if (wires != null && wires.length > 0) {
	            if (log.isLogging(111)) log.text(111, "loadWiresAndUpdateMap", "number of raw wires fetched = " + wires.length);
									
				ArrayList wireList = new ArrayList(wires.length);

				for (int i = 0; i < wires.length; i++) {
					// Wires of other source entities are skipped; equals is called on each wire's
					// source entity id, so that id must not be null.
					if (wires[i].getSourceEntityId().equals(entityId)) {
				        if (log.isLogging(111)) log.text(111, "loadWiresAndUpdateMap", "adding wire to list = " + wires[i]);
						wireList.add(wires[i]);
						idToWireMap.put(wires[i].getId(), wires[i]);
					}
				}

				HashMap wireUserIdToWiresMap = (HashMap) sourceEntityToWireUserIdsMap.get(entityContainerKey);
				
				// The entity and container map is created on first use and then shared by every
				// wire user of that pair.
				if (wireUserIdToWiresMap == null) {
					if (log.isLogging(112)) log.text(112, "loadWiresAndUpdateMap", "adding new wires map to sourceEntityToWireUserIdsMap...");
					wireUserIdToWiresMap = new HashMap();
					sourceEntityToWireUserIdsMap.put(entityContainerKey, wireUserIdToWiresMap);
				}
				
				if (log.isLogging(112)) log.text(112, "loadWiresAndUpdateMap", "adding list to wireUserIdToWiresMap using key = " + wireUserId + ", size of list = " + wireList.size());
				// Replaces any earlier list for this user rather than merging with it.
				wireUserIdToWiresMap.put(wireUserId, wireList);
				
				dumpMapToLog(wireUserIdToWiresMap);

		        if (log.isLogging(112)) log.text(112, "loadWiresAndUpdateMap", "updating containerIdToWiresMap...");

				// Adds only wires not already in the container's list, so loads for several users
				// or entities of one container build a list without duplicates.
				updateMapWithNewValues(containerIdToWiresMap, sourceContainerId, wireList);	
				
				rv = (Wire[]) wireList.toArray(new Wire[0]);
	            if (log.isLogging(111)) log.text(111, "loadWiresAndUpdateMap", "number of filtered wires returning = " + rv.length);

				
			} else {
				// Caching an empty list here is what stops getWires from querying the store again
				// for this user and pair.
				if (log.isLogging(112)) log.text(112, "loadWiresAndUpdateMap", "no matching wires were found in the db, creating empty map entry in sourceEntityToWireUserIdsMap...");
				HashMap wireUserIdToWiresMap = (HashMap) sourceEntityToWireUserIdsMap.get(entityContainerKey);
				if (wireUserIdToWiresMap == null) {
					wireUserIdToWiresMap = new HashMap();
					sourceEntityToWireUserIdsMap.put(entityContainerKey, wireUserIdToWiresMap);
				}
				ArrayList wireList = new ArrayList(0);
				wireUserIdToWiresMap.put(wireUserId, wireList);
			}
		}
    	
        if (log.isLogging(111)) log.exit(111, "loadWiresAndUpdateMap");
    	
    	return rv;
    }
   
        
    /**
     * Logs each key and the size of its list; every value must be an ArrayList, as in the
     * wire-user maps passed here.
     */
    private void dumpMapToLog(HashMap map) {
        
        if (log.isLogging(112) && map != null) {
            if (log.isLogging(112)) log.text(112, "dumpMapToLog", "listing map...");

            Iterator it = map.keySet().iterator();

            while (it.hasNext()) {
                Object key = it.next();
                if (log.isLogging(112)) log.text(112, "dumpMapToLog", "key = " + key);
                ArrayList list = (ArrayList) map.get(key);
                if (log.isLogging(112)) log.text(112, "dumpMapToLog", "list size = " + list.size());
            }
        }
    }

	/**
	 * Appends to the list under key each value it does not yet contain, creating the list on first
	 * use; a null map, key or values, or an empty values list, leaves the map unchanged. Example:
	 * an existing list w1, w2 and new values w2, w3 becomes w1, w2, w3. Each contains check is
	 * linear in the list length.
	 */
	private void updateMapWithNewValues(HashMap map, Object key, ArrayList newValues) {
        
        
        if (log.isLogging(111)) log.entry(111, "updateMapWithNewValues");
		
		if (map != null && key != null && newValues != null && !newValues.isEmpty()) {

			if (!map.containsKey(key)) {
                if (log.isLogging(112)) log.text(112, "updateMapWithNewValues", "creating new list for map and adding...");

				ArrayList newList = new ArrayList();
				map.put(key,  newList);
			}

            if (log.isLogging(112)) log.text(112, "updateMapWithNewValues", "updating map with new values if needed...");
			
			ArrayList list = (ArrayList) map.get(key);
				
			for (int k = 0; k < newValues.size(); k++) {
	        	Object value = newValues.get(k);

	        	if (!list.contains(value)) {
                    if (log.isLogging(112)) log.text(112, "updateMapWithNewValues", "adding new value to list in map " + value);
					list.add(value);
					
		        }
			}
			
		}	

        if (log.isLogging(111)) log.exit(111, "updateMapWithNewValues");
	}

	/**
	 * This method is only to be called if write lock is already acquired.
	 */
	protected Property[] loadPropertiesAndUpdateMap(Object request, Object definitionId) throws DataStoreAccessException {
        // Caller must hold the write lock of generalRWLock. The store's array is copied into a new
        // list for the cache and also returned as it is; null and empty results both cache an
        // empty list, so getProperties treats the definition as loaded.
        if (log.isLogging(111)) log.entry(111, "loadPropertiesAndUpdateMap");

        Property[] properties = null;
        
        if (definitionId != null) {

            if (log.isLogging(111)) log.text(111, "loadPropertiesAndUpdateMap", "calling data store to load properties...");
			properties = dataStoreAccess.loadProperties(request, definitionId);
            
            if (properties != null && properties.length > 0) {
                if (log.isLogging(111)) log.text(111, "loadPropertiesAndUpdateMap", "number of properties fetched = " + properties.length);
					 	
				ArrayList propertyList = new ArrayList(properties.length);
										
				for (int i = 0; i < properties.length; i++) {
					propertyList.add(properties[i]);								
				}
				
				definitionToPropertiesMap.put(definitionId,  propertyList);										
			} else {
                if (log.isLogging(112)) log.text(112, "loadPropertiesAndUpdateMap", "no matching properties were found in the db, creating empty map entry in definitionToPropertiesMap...");
				ArrayList propertyList = new ArrayList();
				definitionToPropertiesMap.put(definitionId, propertyList);
			}
        }

        if (log.isLogging(111)) log.exit(111, "loadPropertiesAndUpdateMap");

        return properties;
	}
	
	/**
	 * Reverse of loadActionsAndUpdateMaps for one definition, run under the write lock from
	 * actionChanged: it removes the action map, takes each action out of the type-key sets of its
	 * in-parameters, drops sets left empty, and removes the action name parameter list. The next
	 * lookup of the definition then loads from the store again. A null id throws
	 * IllegalArgumentException.
	 */
	private void removeActionsFromMaps(Object definitionId) {
        if (log.isLogging(111)) log.entry(111, "removeActionsFromMaps");


		if (definitionId != null) {


            // Remove the actions from the actions map and propertyTypeToActionsMap

         	if (definitionToActionsMap.containsKey(definitionId)) {
                
         		HashMap actionMap = (HashMap) definitionToActionsMap.remove(definitionId);  // this method is only called when write lock is obtained
         		
				Iterator actionIt = actionMap.values().iterator();
							
				while (actionIt.hasNext()) {
					
					Action action = (Action) actionIt.next();
						
					Parameter[] parameters = action.getParameters();
						
					if (parameters != null && parameters.length > 0) {
						for (int paramCtr = 0; paramCtr < parameters.length; paramCtr++) {
							Parameter parameter = parameters[paramCtr];
								
							Property paramProperty = parameter.getProperty();								
								
							// Only in-parameters were indexed at load time, so only they are
							// looked up here.
							if (paramProperty.getDirection() == Direction.IN) {
							
								// Must yield the same key as at load time, or the action stays in
								// a set under a key that this method never cleans.
								String propertyTypeKey = typeTransformSupport.generatePropertyTypeKey(paramProperty);
							
								if (propertyTypeToActionsMap.containsKey(propertyTypeKey)) {
								
									HashSet actionSet = (HashSet) propertyTypeToActionsMap.get(propertyTypeKey);
								
									if (actionSet.contains(action)) {
										actionSet.remove(action);
										
										// An empty set is dropped so
										// getActionsFromSetMatchingProperty sees no key for a type
										// with no remaining actions.
										if (actionSet.isEmpty()) {
											
											propertyTypeToActionsMap.remove(propertyTypeKey);
										}	
									}
								}
							} 
						}
					}
				}
		
				// The removed map is cleared; arrays already returned by getActions were built
				// with toArray and keep their elements.
				actionMap.clear();
			
         	}

            if (definitionToActionNameParametersMap.containsKey(definitionId)) {
                
         		ArrayList list = (ArrayList) definitionToActionNameParametersMap.remove(definitionId);
         	
         		// Removed together with the actions so getActionNameParameters also reloads on its
         		// next call.
         		list.clear();
         	}

            if (log.isLogging(111)) log.exit(111, "removeActionsFromMaps");

            
		} else {
            throw new IllegalArgumentException("The definition id was null.");    
		}		
	}
	
	/**
	 * Load both actions, propertyTypeToActionsMap maps, and definitionToActionNameParametersMap(unique set) with newly loaded values.
	 *
	 * This method is only to be called if write lock is already acquired.
	 */
	private Action[] loadActionsAndUpdateMaps(Object request, Object definitionId) throws DataStoreAccessException {
        // Requires the write lock. Each fetched action is put by name, so a later action with the
        // same name replaces an earlier one, added to the set for the type key of each
        // in-parameter, and has its action name parameter recorded if not yet seen. Example:
        // actions a with in-key K and name parameter p, and b with in-keys K and L and parameter
        // p, give K mapped to a and b, L to b, and the list p. A null store result caches nothing,
        // so the next call loads again.
        if (log.isLogging(111)) log.entry(111, "loadActionsAndUpdateMaps");

		Action[] actions = null;
		
		if (definitionId != null) {
			
			if (log.isLogging(111)) log.text(111, "loadActionsAndUpdateMaps", "calling data store to load actions...");
			
			actions = dataStoreAccess.loadActions(request, definitionId);
			
			// An empty array is a valid answer and is cached below as empty entries; only null is
			// treated as a failed request.
			if (actions != null && actions.length > 0) {
	            if (log.isLogging(111)) log.text(111,  "loadActionsAndUpdateMaps", "number of actions fetched = " + actions.length);
            								
				HashMap actionMap = new HashMap(actions.length);
                ArrayList actionNameParameterList = new ArrayList();
                
				for (int actCtr = 0; actCtr < actions.length; actCtr++) {
					Action action = actions[actCtr];
					actionMap.put(action.getName(), action);
					
		            if (log.isLogging(112)) log.text(112, "loadActionsAndUpdateMaps", "adding action to map named = " + action.getName());

					Parameter[] parameters = action.getParameters();
					
					if (parameters != null && parameters.length > 0) {

                        for (int paramCtr = 0; paramCtr < parameters.length; paramCtr++) {
							Parameter parameter = parameters[paramCtr];
							
							Property paramProperty = parameter.getProperty();	
							
							// Out-parameters are skipped, so an action is reachable by type key
							// only through the properties it can receive.
							if (paramProperty.getDirection() == Direction.IN) {

								String propertyTypeKey = typeTransformSupport.generatePropertyTypeKey(paramProperty);

								if (propertyTypeToActionsMap.containsKey(propertyTypeKey)) {
						            if (log.isLogging(112)) log.text(112, "loadActionsAndUpdateMaps", "propertyTypeKey was in map...");

									HashSet actionSet = (HashSet) propertyTypeToActionsMap.get(propertyTypeKey);
								
									if (!actionSet.contains(action)) {
										actionSet.add(action);
									}
								} else {
						            if (log.isLogging(112)) log.text(112, "loadActionsAndUpdateMaps", "propertyTypeKey was NOT in map...");
									HashSet actionSet = new HashSet();
									actionSet.add(action);
									propertyTypeToActionsMap.put(propertyTypeKey, actionSet);
								}
							} 
						}
					}
					
					String actionNameParam = action.getActionNameParameter();
					
	                // contains keeps the list free of duplicates in first-seen order; a null
	                // parameter is also stored only once.
	                if (!actionNameParameterList.contains(actionNameParam)) {
	                    if (log.isLogging(112)) log.text(112, "loadActionsAndUpdateMaps", "actionNameParam was NOT in action name parameter list, adding " + actionNameParam);
	                	actionNameParameterList.add(actionNameParam);
	                }

				}
				
	
				// Both maps are written after the loop, so a definition's action map and parameter
				// list appear together.
				definitionToActionsMap.put(definitionId,  actionMap);

                definitionToActionNameParametersMap.put(definitionId, actionNameParameterList);   

			}  else {
			    
			    // Nothing is cached for a null result, so each later lookup of this definition
			    // calls the store again.
			    if (actions == null) {
		            if (log.isLogging(112)) log.text(112, "loadActionsAndUpdateMaps", "There is a problem with request, we can't handle this request.");
			    } else {
			        if (log.isLogging(112)) log.text(112, "loadActionsAndUpdateMaps", "no matching actions were found in the db, creating empty map entry in definitionToActionsMap...");
					HashMap actionMap = new HashMap();
					definitionToActionsMap.put(definitionId, actionMap);
			    										
					// also add an empty list to the action name parameter map
					ArrayList actionNameParameterList = new ArrayList();
	                definitionToActionNameParametersMap.put(definitionId, actionNameParameterList);   
			    }
			}
			
		}

        if (log.isLogging(111)) log.exit(111, "loadActionsAndUpdateMaps");
		
		return actions;
	}
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * This class is used to receive caching event from the datastore.
	 */
	class PropertyBrokerEventListener implements PropertyEventListener {
		
		/**
		 * Drops everything derived from the definition's actions under the write lock and leaves
		 * the reload to the next lookup; a null id is ignored.
		 */
		public void actionChanged(Object definitionId) {

	        if (log.isLogging(111)) log.entry(111, "actionChanged");

	        if (definitionId != null) {
			
				generalRWLock.acquireWriteLock();
		        
				try {
					removeActionsFromMaps(definitionId);
				} finally {
					generalRWLock.releaseWriteLock();
				}
		    }
			
	        if (log.isLogging(111)) log.exit(111, "actionChanged");
		}

		/**
		 * Only the property list is dropped; the action caches of the same definition stay as they
		 * are.
		 */
		public void propertyChanged(Object definitionId) {

	        if (log.isLogging(111)) log.entry(111, "propertyChanged");

	        if (definitionId != null) {        		
				generalRWLock.acquireWriteLock();
				
				try {
					// Removing the entry makes the next getProperties miss and load the properties
					// from the store again.
					if (definitionToPropertiesMap.containsKey(definitionId)) {
						definitionToPropertiesMap.remove(definitionId);
					}
				} finally {
					generalRWLock.releaseWriteLock();					
				}
			}
			
	        if (log.isLogging(111)) log.exit(111, "propertyChanged");

		}

		/**
		 * Adds a new wire only to wire-user lists already cached for its source entity and
		 * container: a personal wire goes to its own user's list if present, a global wire to
		 * every cached user's list. Users without a cached list get the wire from the store on
		 * their first getWires. A null id or wire does nothing.
		 */
		public void wireCreated(Object wireId, Object wire) {

	        if (log.isLogging(111)) log.entry(111, "wireCreated");

	        if (wireId != null && wire != null) {
			
				wireRWLock.acquireWriteLock();
			
				try {
					Wire newWire = (Wire) wire;
					
					Object entityId = newWire.getSourceEntityId();
					
					Object sourceContainerId = newWire.getSourceContainerId();
                    
                    boolean isGlobal = newWire.appliesToAllUsers();
					
	                if (log.isLogging(112)) {
	                    log.text(112, "wireCreated", "newWire = " + newWire);
	                    log.text(112, "wireCreated", "source entityId = " + entityId);
	                    log.text(112, "wireCreated", "wire is global = " + isGlobal);
	                }
	                
                    
					ArrayList wireUserIdList = new ArrayList();  // this should only have one entry if a personal wire, it may have N entries, if it is a global wire
					
	                SourceEntityContainerId entityContainerKey = new SourceEntityContainerId(entityId, sourceContainerId);   
					
					HashMap wireUserIdToWiresMap = (HashMap) sourceEntityToWireUserIdsMap.get(entityContainerKey);
	                
					// With no cached map for the pair nobody has loaded these wires yet, so the
					// list stays empty and nothing is changed.
					if (wireUserIdToWiresMap != null) {
						
	                    if (log.isLogging(112)) log.text(112, "wireCreated", "wireUserIdToWiresMap was not null, size = " + wireUserIdToWiresMap.size());

                        if (!isGlobal) {
    						// this is a personal wire, set the user so we can add right to the entry for this user id
    						
    						Object wireUserId = newWire.getUserId();
    						
    						if (wireUserIdToWiresMap.containsKey(wireUserId)) {
    		                    if (log.isLogging(112)) log.text(112, "wireCreated", "for this personal wire we need to process the list for wire user id = " + wireUserId);

    		                	wireUserIdList.add(wireUserId);
    		                }
                        } else {
	                        
	                        // this is a new global wire
	                        
	                        // for all the existing users in the map, add a wire entry for the new wire
	                        
	                        if (!wireUserIdToWiresMap.isEmpty()) {
                                if (log.isLogging(112)) log.text(112, "wireCreated", "global wire, adding all wire user ids to the list...");
             
                                // The user ids are copied first, and the lists are changed in a
                                // separate loop below.
                                Iterator it = wireUserIdToWiresMap.keySet().iterator();
            	               
	                            while (it.hasNext()) {
 	                            	wireUserIdList.add(it.next());
	                            }           
	                        } 
                        }
                    }
					
					// Only reached with at least one cached user to update.
					if (!wireUserIdList.isEmpty()) {

						boolean shouldAddToOtherMaps = false;
						
						for (int ctr = 0; ctr < wireUserIdList.size(); ctr++) {
							
							Object wireUserId = wireUserIdList.get(ctr);
							
							ArrayList wireList = (ArrayList) wireUserIdToWiresMap.get(wireUserId);

							// contains uses Wire equals, so a wire that a load already put into
							// the list is not added a second time.
							if (wireList != null && !wireList.contains(newWire)) { 

								if (log.isLogging(112)) log.text(112, "wireCreated", "adding new wire to map for " + wireUserId);

								wireList.add(newWire);
								shouldAddToOtherMaps = true;
								
							} else if (log.isLogging(112)) {
								if (wireList == null) {
									log.text(112, "wireCreated", "This user id was not in the map" + wireUserId + ", listing keys that are in the map:");
                                    
                                    Iterator it = wireUserIdToWiresMap.keySet().iterator();
                                    
									while (it.hasNext()) {
										log.text(112, "wireCreated", "key = " + it.next());
									}
								} else {
									log.text(112, "wireCreated", "wire is already in the list");
								}
							}
	
						}
						
						// The wire enters idToWireMap and the container list only when some user
						// list took it, which is what lets wireDeleted and containerChanged find
						// it later.
						if (shouldAddToOtherMaps) {
							
							if (log.isLogging(112)) log.text(112, "wireCreated", "shouldAddToOtherMaps...");
							
							// idToWireMap keeps the first wire stored under an id.
							if (!idToWireMap.containsKey(wireId)) {
								
								if (log.isLogging(112)) log.text(112, "wireCreated", "adding new wire to idToWireMap...");
								idToWireMap.put(wireId, wire);
							}
							
							ArrayList wireList = new ArrayList();
							wireList.add(newWire);
							
							// Goes through updateMapWithNewValues so the container list never
							// holds the same wire twice.
							updateMapWithNewValues(containerIdToWiresMap, sourceContainerId, wireList);	
						}
					}
				} finally {
					wireRWLock.releaseWriteLock();	
				}			
	        	
	        }
	        
	        if (log.isLogging(111)) log.exit(111, "wireCreated");
		}

		public void wireDeleted(Object wireId, Object wire) {
	        
	        if (log.isLogging(111)) log.entry(111, "wireDeleted");
  
	        // Works from idToWireMap: a wire id that was never entered there, because no cached
	        // list held the wire, is ignored. Otherwise the cached wire is removed from its own
	        // user's list, or from every cached user's list when it is global, emptied lists and
	        // maps are dropped, and it is removed from its container's list.
	        if (wireId != null) {
			    
			    // See if there is a matching entry in the idToWireMap map
			    wireRWLock.acquireWriteLock();
			    
			    try {
			        if (log.isLogging(112)) log.text(112, "wireDeleted", "looking to see if id to wire map contains wire id = " + wireId);

                    if (idToWireMap.containsKey(wireId)) {
                        if (log.isLogging(112)) log.text(112, "wireDeleted", "found it, removing from id to wire map...");

                        Wire obsoleteWire = (Wire) idToWireMap.remove(wireId);
                        
                        // Get the wires source entity id and container id, look in the source entity to wire user map and remove any occurrences
                        Object entityId = obsoleteWire.getSourceEntityId();
                        Object sourceContainerId = obsoleteWire.getSourceContainerId();
                        
			            if (log.isLogging(112)) {
			                log.text(112, "wireDeleted", "looking to see if wire's entity and container id is in entity to wire user ids map, entity = " + entityId + ", container = " + sourceContainerId);
			            }
			            
                        SourceEntityContainerId entityContainerKey = new SourceEntityContainerId(entityId, sourceContainerId);
                                                 
                        // The cached wire supplies entity and container, so a missing key means no
                        // user list holds it and only the container list is checked.
                        if (sourceEntityToWireUserIdsMap.containsKey(entityContainerKey)) {
                            HashMap wireUserIdToWiresMap = (HashMap) sourceEntityToWireUserIdsMap.get(entityContainerKey);
                            
                            if (log.isLogging(112)) log.text(112, "wireDeleted", "we have a matching source entity key...");
                            boolean isGlobal = obsoleteWire.appliesToAllUsers();
                            ArrayList wireUserIdList = new ArrayList();
                            
                            if (!isGlobal) {
    							// Personal wire: only the list of its own wire user id is affected
                            	
    							Object wireUserId = obsoleteWire.getUserId();
                                if (wireUserIdToWiresMap.containsKey(wireUserId)) {

                                    if (log.isLogging(112)) log.text(112, "wireDeleted", "personal wire, we have a matching wire user id...");
                                    wireUserIdList.add(wireUserId);
                                    
                                } else if (log.isLogging(112)) {
                                    log.text(112, "wireDeleted", "warning: couldn't find wire user id in the map...");
                                }
                            } else {
                            	
                                // Since this is a global wire, remove the wire to all user ids                
                                if (!wireUserIdToWiresMap.isEmpty()) {
                                    if (log.isLogging(112)) log.text(112, "wireDeleted", "global wire, adding all wire user ids to the list...");
                                    
                                    Iterator it = wireUserIdToWiresMap.keySet().iterator();
                                    
                                    while (it.hasNext()) {
                                    	wireUserIdList.add(it.next());
                                    }
                                }
                            }
                                
   						 	for (int ctr = 0; ctr < wireUserIdList.size(); ctr++) {
							
   						 		Object wireUserId = wireUserIdList.get(ctr);
							
   						 		ArrayList wireList = (ArrayList) wireUserIdToWiresMap.get(wireUserId);

							    if (wireList != null) {	
     					            if (log.isLogging(112)) log.text(112, "wireDeleted", "removing deleted wire from map for " + wireUserId);

                                    // indexOf and the removal by index both rely on Wire equals
                                    // matching the cached instance.
                                    int index = wireList.indexOf(obsoleteWire);
                                    if (index >= 0) {
     					                wireList.remove(index);
                                    }
     					            
		    			 	        // Emptied entries are removed, so a later getWires for that
		    			 	        // user misses and loads from the store rather than returning
		    			 	        // an empty cached list.
		    			 	        if (wireList.isEmpty()) {
                                        if (log.isLogging(112)) log.text(112, "wireDeleted", "no more wires in map for this wire user id, so removing from wireUserIdToWiresMap");
                                        wireUserIdToWiresMap.remove(wireUserId);
                                        
                                        if (wireUserIdToWiresMap.isEmpty()) {
                                            if (log.isLogging(112)) log.text(112, "wireDeleted", "no more wire user ids in map for this entity, so removing from sourceEntityToWireUserIdsMap");
                                            sourceEntityToWireUserIdsMap.remove(entityContainerKey);
                                        }
		    					    }
							    }
						    }
                            
                        } else if (log.isLogging(112)) {
                            log.text(112, "wireDeleted", "did NOT find wire's entity id in map! " + entityId);
                        }
                                                 
                        // Remove this wire from containerIdToWiresMap if it is there     
                        Object container = obsoleteWire.getSourceContainerId();
                        
                        // The container list is cleaned separately from the user lists, because a
                        // wire can be there even when the entity and container key is gone.
                        ArrayList list = (ArrayList) containerIdToWiresMap.get(container);
                        
                        if (list != null) {
                            if (log.isLogging(112)) log.text(112, "wireDeleted", "obsolete wire may be in containerIdToWiresMap..." + container);

                            if (list.contains(obsoleteWire)) {
                                if (log.isLogging(112)) log.text(112, "wireDeleted", "removing obsolete wire from containerIdToWiresMap...");
                                
                                list.remove(obsoleteWire);
                                
                                // An emptied container list is dropped so containerChanged does
                                // not scan it.
                                if (list.isEmpty()) {
                                    if (log.isLogging(112)) log.text(112, "wireDeleted", "removing wire list from containerIdToWiresMap because it is now empty...");
                                    containerIdToWiresMap.remove(container);
                                }
                            }
                        }
                    } 
			    } finally {
			        wireRWLock.releaseWriteLock();
			    }
			}
	        
	        
	        if (log.isLogging(111)) log.exit(111, "wireDeleted");
		}

		public void wireUpdated(Object wireId, Object wire) {
	        
	        if (log.isLogging(111)) log.entry(111, "wireUpdated");

            // Only logs entry and exit; an update event changes none of the caches.
            if (log.isLogging(111)) log.exit(111, "wireUpdated");
		}
		
		/**
		 * Caller holds the wire write lock. Removes the container's list and, for each wire in it,
		 * takes that wire out of every user's list under its entity and container key, drops
		 * emptied lists and maps, and removes it from idToWireMap. A container without a list is
		 * left alone.
		 */
		private void removeWiresForSourceContainer(Object containerId) {
            if (log.isLogging(111)) log.entry(111, "removeWiresForSourceContainer");
			
		    if (containerIdToWiresMap.containsKey(containerId)) {
                if (log.isLogging(112)) log.text(112, "removeWiresForSourceContainer", "container id was in containerIdToWiresMap...");
                
			    ArrayList wireList = (ArrayList) containerIdToWiresMap.remove(containerId);
			    
                if (log.isLogging(112)) log.text(112, "removeWiresForSourceContainer", "found " + wireList.size() + " wires, clearing out maps...");
			    
			    for (int ctr = 0; ctr < wireList.size(); ctr++) {
			        Wire wire = (Wire) wireList.get(ctr);
			        
                    if (log.isLogging(112)) log.text(112, "removeWiresForSourceContainer", "wire = " + wire);
                    
			        Object entityId = wire.getSourceEntityId();
			        Object sourceContainerId = wire.getSourceContainerId();
			        
                    SourceEntityContainerId entityContainerKey = new SourceEntityContainerId(entityId, sourceContainerId);
                  
                    //remove the wire from the sourceEntityToWireUserIdsMap as well
                    HashMap wireUserIdToWiresMap = (HashMap) sourceEntityToWireUserIdsMap.get(entityContainerKey);
                    
                    // A wire may be in the container list even after its user lists were dropped,
                    // so the inner map can be missing.
                    if (wireUserIdToWiresMap != null) {
                        
                        Iterator it = wireUserIdToWiresMap.keySet().iterator();
                        
                        while (it.hasNext()) {
                            Object userId = it.next();
                            
                            ArrayList wireListFromMap = (ArrayList) wireUserIdToWiresMap.get(userId);
                            
                            // ArrayList remove of an object takes out only the first equal element
                            // and reports whether it was found.
                            boolean wireRemoved = wireListFromMap.remove(wire);

                            if (wireRemoved) {
                                if (log.isLogging(112)) log.text(112, "removeWiresForSourceContainer", "removed wire from wireListFromMap for userId " + userId);

	                            if (wireListFromMap.isEmpty()) {
                                    if (log.isLogging(112)) log.text(112, "removeWiresForSourceContainer", "wireListFromMap for userId is empty, so removing entry from wireUserIdToWiresMap");
	                                it.remove();
	                                
	                                if (wireUserIdToWiresMap.isEmpty()) {
                                        if (log.isLogging(112)) log.text(112, "removeWiresForSourceContainer", "wireUserIdToWiresMap for entityId is empty, so removing entry from sourceEntityToWireUserIdsMap");
	                                    sourceEntityToWireUserIdsMap.remove(entityContainerKey);
	                                }
	                            }
                                // The user entry is removed through the key iterator, so the loop
                                // can go on to the other users' lists without
                                // ConcurrentModificationException.
                            }
                        }
                    }
                    
			        // Removed from idToWireMap even when no user list held it, so a later
			        // wireDeleted for this id does nothing.
			        idToWireMap.remove(wire.getId());
                    
			    }
			    
			    // The detached list is cleared once all of its wires are processed.
			    wireList.clear();
			}
			
            if (log.isLogging(111)) log.exit(111, "removeWiresForSourceContainer");
		}

		/**
		 * Purges wires whose source is the changed container, and then every source container with
		 * a wire targeting it. The sources are collected first and purged in a second loop because
		 * removeWiresForSourceContainer removes keys from containerIdToWiresMap, which would break
		 * the key iterator. Example: wires C1 to C2 and C3 to C2 with C2 changed: C2's own wires
		 * go first, then C1 and C3 are collected and all their wires are purged, including wires
		 * to other targets. A null id does nothing.
		 */
		public void containerChanged(Object containerId) {
            if (log.isLogging(111)) {
                log.entry(111, "containerChanged");
                log.text(111, "containerChanged", "containerId = " + containerId);
            }
            
            if (containerId != null) {
			    wireRWLock.acquireWriteLock();
			    
			    try {
    			    // The container changed, so purge any stored wires that originate from or point to it.
    			    
    			    // 1. Remove any wires originating from this container
    			    
    			    removeWiresForSourceContainer(containerId);
    			    
    			    // 2. Get list of all wires for all container ids 
    			    
    			    ArrayList listToProcess = new ArrayList();
    			    
    			    Iterator it = containerIdToWiresMap.keySet().iterator();
    			    
    			    while (it.hasNext()) {
    			        
    			        Object srcContainerId = it.next();
    			        
    			        ArrayList wireList = (ArrayList) containerIdToWiresMap.get(srcContainerId);
    			        
    			        if (wireList != null && !wireList.isEmpty()) {
    			        
		    			    for (int wireCtr = wireList.size() - 1; wireCtr >= 0; wireCtr--) {
		    			        Wire wire = (Wire) wireList.get(wireCtr);
		    			        
		    			        Object targetContainerId = wire.getTargetContainerId();
		    			        
		    			        
		    			        // equals is called on the wire's target container id; a source
		    			        // with several matching wires is listed only once.
		    			        if (targetContainerId.equals(containerId)) {
		    			            if (log.isLogging(112)) log.text(112, "containerChanged", "found a wire that has a target on the page that changed: " + wire);
		    			            
                                    if (!listToProcess.contains(srcContainerId)) {
                                       listToProcess.add(srcContainerId);
                                    }
		    			        }
    			            }
    			        }
    			    }
    			    
    			    // 3. For each container in the origin list, remove it
    			    
    			    for (int sctr = 0; sctr < listToProcess.size(); sctr++) {
    			        // Each purge also drops those wires from the user lists, so the next
    			        // getWires for these sources reloads them from the store.
    			        removeWiresForSourceContainer( listToProcess.get(sctr));
    			    }
	            } finally {
	                wireRWLock.releaseWriteLock();
	            }
			}
			
            if (log.isLogging(111)) log.exit(111, "containerChanged");			
		}
	}	

    /**
     * Composite key for sourceEntityToWireUserIdsMap: two keys are equal when both the entity id
     * and the container id are equal, and the hash is computed once in the constructor. Both ids
     * must be non-null, since hashCode and equals are called on them. The fields are never
     * reassigned after construction, so the stored hash stays valid while the key is in a HashMap.
     */
    private class SourceEntityContainerId {
        
        private Object entityId;
        private Object containerId;
        
        int hash = 0;
        
        private SourceEntityContainerId(Object _entityId, Object _containerId) {
        
            this.entityId = _entityId;
            this.containerId = _containerId;

            // By precedence this is entityHash plus (17 times containerHash) modulo the long
            // constant; the int product may overflow before being widened to long for the
            // remainder, and the long sum is cast back to int. Example: hashes 3 and 5 give 17
            // times 5 = 85, which the remainder leaves as 85, so the hash is 88.
            hash = (int) (this.entityId.hashCode() + 17 * this.containerId.hashCode() % -1363284817L);
     
        }
        
        /**
         * Return true if entity id and container id are equal.
         */
        public boolean equals(Object other) {
            
            // instanceof already rejects null, so this check only returns early.
            if (other == null) {
                return false;
            }
            
            if (!(other instanceof SourceEntityContainerId)) {
                return false;
            }
            
            SourceEntityContainerId otherKey = (SourceEntityContainerId) other;
            
            // Both parts must match; keys with the same entity but another container are different
            // map entries.
            if (entityId.equals(otherKey.entityId) && containerId.equals(otherKey.containerId)) {
                return true;
            }
            
            return false;
        }
        
        /** 
         * 
         * Return the hash code computed from the component hash codes.
         */
        public int hashCode() {
            // Equal keys have equal ids and so equal stored hashes, as HashMap requires.
            return hash;
        }
        
        public Object getEntityId() {
        	return this.entityId;
        }
        
        public Object getContainerId() {
        	return this.containerId;
        }
    }
}
