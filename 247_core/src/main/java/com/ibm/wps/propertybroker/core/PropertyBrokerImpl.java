/*
 * Caches property, action and wire definitions loaded through a DataStoreAccess and tracks which
 * actions each global session has switched on or off. Lookups read their map under a read lock. On
 * a miss they release it, take the write lock and call a load helper that fills the maps, storing
 * an empty entry when the data store returns nothing so later calls hit the cache. generalRWLock
 * guards the property and action maps, globalRWLock the two session maps, and wireRWLock the wire
 * maps. The inner listener, registered by init and removed by destroy, evicts or patches entries
 * when the data store reports changes.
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
 * Implementation of the PropertyBroker interface
 * This cache implementation caches each object type:  Property, Action, and Wire.  
 *  
 * The following locks are used:
 *   1)  general lock (generalRWLock);  used for locking property, action, and action name parameter caches
 *   2)  global lock (globalRWLock);  used for locking activated and deactivated action from global session caches
 *   3)  wire lock (wireRWLock);  used for locking wire caches
 *
 */
public class PropertyBrokerImpl implements PropertyBroker {

	/**
	 * The name of the Property Broker
	 */
	private String name;

	/**
	 * Source of every definition and wire the broker caches, and also the event source the inner
	 * listener is registered with in init. Each load helper calls it directly, so no lookup that
	 * misses the cache can succeed while it is null.
	 */
	private DataStoreAccess dataStoreAccess;

	/**
	 * Definition id to an ArrayList of Property objects. An empty list marks a definition that was
	 * loaded and had no properties, which getProperties treats as a cache hit.
	 */
	private HashMap definitionToPropertiesMap = new HashMap();

	/**
	 * Definition id to a HashMap from action name to Action. An empty map marks a definition
	 * loaded with no actions. getAction and getActionsFromSetMatchingProperty test only key
	 * presence to decide whether to load, while getActions tests for a non-null map, which amounts
	 * to the same thing.
	 */
	private HashMap definitionToActionsMap = new HashMap();

	/**
	 * Key produced by generatePropertyTypeKey for an IN parameter's property, mapped to a HashSet
	 * of every cached action taking such a parameter. It is filled by loadActionsAndUpdateMaps and
	 * pruned by removeActionsFromMaps, so both must build keys the same way.
	 */
	private HashMap propertyTypeToActionsMap = new HashMap();

	/**
	 * Definition id to an ArrayList of the distinct action name parameters of its actions, in
	 * first-seen order. It is written and removed together with the definition's entry in
	 * definitionToActionsMap.
	 */
	private HashMap definitionToActionNameParametersMap = new HashMap();

	/**
	 * Source entity id to a HashMap from wire user id to an ArrayList of Wire. A user's list may
	 * hold wires from more than one source container, which is why getWires filters the list by
	 * container before returning it.
	 */
	private HashMap sourceEntityToWireUserIdsMap = new HashMap();

	/**
	 * Source container id to an ArrayList of the cached wires whose source is that container, kept
	 * free of duplicates by updateMapWithNewValues. containerChanged uses it to find which cached
	 * wires to evict.
	 */
	private HashMap containerIdToWiresMap = new HashMap();

	/**
	 * Wire id to Wire for each wire placed in a user list. wireDeleted only receives an id, so it
	 * uses this map to recover the cached wire object before removing it from the other two wire
	 * maps.
	 */
	private HashMap idToWireMap = new HashMap();

	/**
	 * Global session id to a HashSet of initially active actions that the session has deactivated.
	 * A session key is removed once its set becomes empty.
	 */
	private HashMap globalSessionToDeactivatedActionsMap = new HashMap();

	/**
	 * Global session id to a HashSet of initially inactive actions that the session has activated.
	 * Together with the deactivated map this stores only differences from each action's initial
	 * state, so a session with no changes has no entry in either map.
	 */
	private HashMap globalSessionToActivatedActionsMap = new HashMap();

	// locks
	private Lock generalRWLock;

	private Lock globalRWLock;

	private Lock wireRWLock;

	/**
	 * A single listener instance, so that init and destroy register and remove the same object. As
	 * an inner class it works directly on this broker's maps and locks.
	 */
	private PropertyBrokerEventListener brokerEventListener;

	/**
	 * Turns a Property into the string key used by propertyTypeToActionsMap. The same call is made
	 * when indexing, removing and matching, so all three agree on the keys.
	 */
	private TypeTransformSupport typeTransformSupport;

	/**
	 * Static, so all instances share one logger, and each constructor call overwrites it with the
	 * logger of its own context.
	 */
	private static PropertyBrokerLogger log;

	/**
	 * Constructor for PropertyBrokerImpl
	 */
	public PropertyBrokerImpl(final String name, final PropertyBrokerContext brokerContext)
	{
		// Every collaborator comes from the broker context and none is null-checked here. A
		// missing data store is only reported when init or destroy is called.
		this.name = name;

		this.dataStoreAccess = brokerContext.getDataStoreAccess();

		final LockFactory lockFactory = brokerContext.getLockFactory();

		// Because the field is static, the logger in use from now on is the one from the most
		// recently constructed broker, for every instance.
		log = brokerContext.getLogger();

		this.typeTransformSupport = brokerContext.getTypeTransformSupport();

		// general
		this.generalRWLock = lockFactory.createLock();

		// global
		this.globalRWLock = lockFactory.createLock();

		// wire
		this.wireRWLock = lockFactory.createLock();

		// The listener is created here but is not registered with the data store until init runs.
		this.brokerEventListener = new PropertyBrokerEventListener();
	}

	/**
	 * @see com.ibm.wps.propertybroker.core.PropertyBroker#init(Map) 
     * 
	 */
	public void init(Map properties) 
	{
		// register property event listener
		if (this.dataStoreAccess != null)
		{
			// From now on the data store can invoke the listener methods, each of which takes this
			// broker's wire or general write lock while it changes the cache.
			this.dataStoreAccess.registerPropertyEventListener(this.brokerEventListener);
		}
		else
		{
			// Without a data store the broker can neither load definitions nor receive change
			// events, so init fails immediately instead of leaving the problem for the first
			// lookup.
			throw new IllegalStateException("Init has been called on PropertyBrokerImpl, " + " but dataStoreAccess is not defined.");
		}
	}

	/**
	 * @see com.ibm.wps.propertybroker.core.PropertyBroker#destroy()
	 */
	public void destroy() 
	{
		if (this.dataStoreAccess != null)
		{
			// remove property event listener
			this.dataStoreAccess.removePropertyEventListener(this.brokerEventListener);
		}
		else
		{
			// Mirrors init: the same listener instance is removed, and a missing data store is
			// rejected in the same way.
			throw new IllegalStateException("Destroy has been called on PropertyBrokerImpl, " + " but dataStoreAccess is not defined.");
		}	
	}

	/**
	 * @see com.ibm.wps.propertybroker.core.PropertyBroker#activateAction(Object, Object, Object, String)
	 */
	public void activateAction(final Object ownerId, final Object definitionId, 
			final Object globalSessionId, final String actionName) throws DataStoreAccessException
	{
	
		if (log.isLogging(111)) 
		{
			log.entry(111, "activateAction");
		}


		// ownerId is not passed on. The action is looked up with a null owner, and if the
		// definition's actions are not cached yet, getAction loads them from the data store with
		// that null owner.
		final Action action = getAction(null, definitionId, actionName);

		if (action != null)
		{
			// Activation is recorded as a change from the initial state. For an initially active
			// action, activating undoes an earlier deactivation, so it is removed from the
			// deactivated set. For an initially inactive action it is added to the activated set.
			// Example: X is initially inactive and session S activates it, so the activated map
			// holds S -> {X}, and isActionActive then returns true for X in S.
			if (action.isInitiallyActive())
			{
				if (log.isLogging(112)) 
				{
					log.text(112, "activateAction", "action was initially active...");
				}	
				removeActionFromGlobalSessionTypeMap(globalSessionId, action, 
						this.globalSessionToDeactivatedActionsMap);
			}
			else
			{
				if (log.isLogging(112)) 
				{
					log.text(112, "activateAction", "action was initially inactive...");
				}

				addActionToGlobalSessionTypeMap(globalSessionId, action, 
						this.globalSessionToActivatedActionsMap);	
			}
		}
		else
		{
			// An unknown action name or definition id is only logged. The call returns normally
			// and no session state changes.
			if (log.isLogging(110)) {
				log.text(110, "activateAction", 
						"could not find action named " + actionName);
			}
		}
		
		if (log.isLogging(111)) 
		{
			log.exit(111, "activateAction");
		}

	}

	/**
	 * Removes one action from a session's set, moving from the read lock to the write lock only
	 * when there is something to remove. The outer finally block is empty, so each branch must
	 * release the read lock itself before it leaves the try.
	 */
	private void removeActionFromGlobalSessionTypeMap(final Object globalSessionId,
			final Action action, final HashMap globalSessionTypeMap)
	{
	
		if (log.isLogging(111)) {
			log.entry(111, "removeActionFromGlobalSessionTypeMap");
		}

		// remove active action from global session type map
		this.globalRWLock.acquireReadLock();
		try
		{

			// A present key always has a non-null set here, because sets are only stored non-null
			// by addActionToGlobalSessionTypeMap, and keys are dropped when their set empties.
			if (globalSessionTypeMap.containsKey(globalSessionId))
			{
				if (log.isLogging(112)) {
					log.text(112, "removeActionFromGlobalSessionTypeMap", 
					"global session id action set was in map, checking for action...");
				}	

				final HashSet actionSet = (HashSet)globalSessionTypeMap.get(globalSessionId);
				
				if (actionSet.contains(action))
				{
					if (log.isLogging(112)) {
						log.text(112, "removeActionFromGlobalSessionTypeMap", 							"action was in set, removing...");

					}
					
					/*
					 * switch from the read lock to the write lock before modifying the set
					 */
					this.globalRWLock.releaseReadLock();
					// The write lock covers both the removal and the possible removal of the
					// session key, so no reader of this map sees an emptied set that is still
					// mapped.
					this.globalRWLock.acquireWriteLock();
					try
					{
						actionSet.remove(action);

						// An emptied set is dropped, so the map only holds sessions that still
						// have differences. isActionInGlobalSessionTypeMap treats a missing
						// session key as not containing the action.
						if (actionSet.isEmpty())
						{
							if (log.isLogging(112)) {
								log.text(112, "removeActionFromGlobalSessionTypeMap", 
								"action set is now empty, so removing set from map...");
							}

							globalSessionTypeMap.remove(globalSessionId);
						}
					}
					finally
					{
						this.globalRWLock.releaseWriteLock();
					}
				}
				else
				{
					// Nothing to remove, but the read lock is still held and the finally block
					// does not release it, so it is released on this path as well.
					this.globalRWLock.releaseReadLock();
					if (log.isLogging(112)) {
						log.text(112, "removeActionFromGlobalSessionTypeMap", 
						"action was not in set");
					}
				}
			}
			else
			{
				// Same as the branch above: this path must release the read lock itself.
				this.globalRWLock.releaseReadLock();
				if (log.isLogging(112)) {
					log.text(112, "removeActionFromGlobalSessionTypeMap", 
					"global session id action set was not in map");
				}
			}
		}
		finally
		{
			// finished removing "active" action from global session type map
		}
		
		if (log.isLogging(111)) 
		{
			log.exit(111, "removeActionFromGlobalSessionTypeMap");
		}
	}

	/**
	 * Adds the action to the session's set and creates the set on first use. The check and the
	 * creation both run under one write lock, so two callers for the same new session cannot each
	 * create and store a separate set.
	 */
	private void addActionToGlobalSessionTypeMap(final Object globalSessionId,
			final Action action, final HashMap globalSessionTypeMap)
	{
		
		if (log.isLogging(111)) {
			log.entry(111, "addActionToGlobalSessionTypeMap");
		}

		this.globalRWLock.acquireWriteLock();
		try
		{
			HashSet actionSet = null;

			if (globalSessionTypeMap.containsKey(globalSessionId))
			{
				actionSet = (HashSet)globalSessionTypeMap.get(globalSessionId);
				
				if (log.isLogging(112)) {
					log.text(112, "addActionToGlobalSessionTypeMap", 
					"action set was in map...");
				}	
			}
			else
			{
				if (log.isLogging(112)) {
					log.text(112, "addActionToGlobalSessionTypeMap", 
					"creating new action set and adding to map...");
				}

				actionSet = new HashSet();
				globalSessionTypeMap.put(globalSessionId, actionSet);
			}

			if (log.isLogging(112)) {
				log.text(112, "addActionToGlobalSessionTypeMap", 
				"adding action to set...");

			}
			// The set ignores duplicates, so activating an already activated action a second time
			// leaves a single entry.
			actionSet.add(action);
		}
		finally
		{
			this.globalRWLock.releaseWriteLock();	
		}
		
		if (log.isLogging(111)) 
		{
			log.exit(111, "addActionToGlobalSessionTypeMap");
		}
	}

	/**
	 * @see com.ibm.wps.propertybroker.core.PropertyBroker#deactivateAction(Object, Object, Object, String)
	 */
	public void deactivateAction(final Object ownerId, final Object definitionId, 
			final Object globalSessionId, final String actionName) throws DataStoreAccessException
	{
	
		if (log.isLogging(111)) 
		{
			log.entry(111, "deactivateAction");
		}


		// Lookup matches activateAction: null owner, and the definition's actions are loaded on a
		// cache miss.
		final Action action = getAction(null, definitionId, actionName);
		if (action != null)
		{
			// Mirror of activateAction. For an initially inactive action, deactivating undoes an
			// earlier activation by removing it from the activated set. For an initially active
			// action it is added to the deactivated set. Example: Y is initially active and S
			// deactivates it, so the deactivated map holds S -> {Y]. A later activateAction for Y
			// removes it, and since the set is now empty, S is dropped.
			if (!action.isInitiallyActive())
			{
				if (log.isLogging(112)) {
					log.text(112, "deactivateAction", 
					"action was initially inactive...");
				}	
				
				removeActionFromGlobalSessionTypeMap(globalSessionId, action, 
						this.globalSessionToActivatedActionsMap);
			}
			else
			{
				if (log.isLogging(112)) {
					log.text(112, "deactivateAction", 
					"action was initially active...");
				}
				
				addActionToGlobalSessionTypeMap(globalSessionId, action, this.globalSessionToDeactivatedActionsMap);
			}
		}
		else
		{
			// As with activation, a missing action only produces a log message.
			if (log.isLogging(110)) {
				log.text(110, "deactivateAction", 
						"could not find action named " + actionName);
			}
		}
		
		if (log.isLogging(111)) 
		{
			log.exit(111, "deactivateAction");
		}

	}

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#isActionActive(Object, Object, Object, String)
     */
    public boolean isActionActive(final Object ownerId, final Object definitionId, 
    		final Object globalSessionId, final String actionName) throws DataStoreAccessException 
    {
    	
		if (log.isLogging(112)) 
		{
			log.entry(112, "isActionActive");
		}

	    // Starts as false, so an action that cannot be found reports inactive rather than
	    // throwing.
	    boolean actionIsActive = false;

	    final Action action = getAction(null, definitionId, actionName);

	    if (action != null)
	    {
	    	// Effective state is the initial state flipped by the session's recorded difference.
	    	// An initially active action stays active unless the session deactivated it. An
	    	// initially inactive one is active only if the session activated it. A session with no
	    	// entries sees every action in its initial state.
	    	if (action.isInitiallyActive())
	    	{
	            if (!isActionInGlobalSessionTypeMap(globalSessionId, action, 
	            		this.globalSessionToDeactivatedActionsMap))
	            {
	                actionIsActive = true;
	            }
	    	}
	    	else
	    	{
	            if (isActionInGlobalSessionTypeMap(globalSessionId, action, 
	            		this.globalSessionToActivatedActionsMap))
	            {
	                actionIsActive = true;
	            }
	    	}
	    }
	    else
	    {
			if (log.isLogging(110)) {
				log.text(110, "isActionActive", 
						"could not find action named " + actionName);
			}
	    }

		if (log.isLogging(112)) 
		{
			log.exit(112, "isActionActive, rv = " + actionIsActive);
		}

	    return actionIsActive;
    }

    /**
     * Answers set membership under the read lock alone. A missing session key, or an action absent
     * from the set, gives false. Membership relies on the Action objects' equals and hashCode as
     * stored when the action was added.
     */
    private boolean isActionInGlobalSessionTypeMap(final Object globalSessionId, 
    		final Action action, final HashMap globalSessionTypeMap)
    {
    	
    	if (log.isLogging(111)) 
    	{
			log.entry(111, "isActionInGlobalSessionTypeMap");
    	}

        boolean actionInGlobalTypeMap = false;
        HashSet actionSet;
        this.globalRWLock.acquireReadLock();
        try
        {
            if (globalSessionTypeMap.containsKey(globalSessionId))
            {
            	if (log.isLogging(112)) {
            		log.text(112, "isActionInGlobalSessionTypeMap", 
                    "global session id action set was in map, checking for action...");
            	}

                actionSet = (HashSet)globalSessionTypeMap.get(globalSessionId);
                if (actionSet.contains(action))
                {
                    actionInGlobalTypeMap = true;
                	if (log.isLogging(112)) {
                		log.text(112, "isActionInGlobalSessionTypeMap", "action was in set.");
                	}
                }
            }                           
        }
        finally
        {
            // The read lock is released in a finally block here, unlike the remove helpers,
            // because this method never switches locks.
            this.globalRWLock.releaseReadLock();
        }
        
    	if (log.isLogging(111)) 
    	{
			log.exit(111, "isActionInGlobalSessionTypeMap");
    	}

        return actionInGlobalTypeMap;
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#sessionTerminated(Object)
     */
    public void sessionTerminated(final Object globalSessionId) 
    {
    	
    	// Drops both difference sets of the session, so afterwards each action seen by that
    	// session id reports its initial state again. Each of the two removals takes and releases
    	// the global lock separately.
    	if (log.isLogging(111)) 
    	{
    		log.entry(111, "sessionTerminated");
    	}

        // remove session id entry from "global session to activated action set" map
        removeIdFromGlobalSessionTypeMap(globalSessionId, this.globalSessionToActivatedActionsMap);

        // remove session id entry from "global session to deactivated action set" map
        removeIdFromGlobalSessionTypeMap(globalSessionId, this.globalSessionToDeactivatedActionsMap);
	
		if (log.isLogging(111)) 
		{
			log.exit(111, "sessionTerminated");
		}
	
    }

    /**
     * Removes a session key, checking under the read lock and taking the write lock only when the
     * key exists. As in removeActionFromGlobalSessionTypeMap, the finally block is empty, so both
     * branches release the read lock explicitly.
     */
    private void removeIdFromGlobalSessionTypeMap(final Object globalSessionId, 
    		final HashMap globalSessionTypeMap)
    {
    	
		if (log.isLogging(111)) 
		{
			log.entry(111, "removeIdFromGlobalSessionTypeMap");
		}

        this.globalRWLock.acquireReadLock();
        try
        {
            if (globalSessionTypeMap.containsKey(globalSessionId))
            {
            	
                /*
                 * switch from the read lock to the write lock before modifying the map
                 */
                this.globalRWLock.releaseReadLock();
                
            	if (log.isLogging(112)) {
            		log.text(112, "removeIdFromGlobalSessionTypeMap", 
                    "global session id key was in map, removing it...");
            	}

                this.globalRWLock.acquireWriteLock();
                try
                {
                    // HashMap.remove does nothing for an absent key, so the call has no effect if
                    // the key has already gone by the time the write lock is held.
                    globalSessionTypeMap.remove(globalSessionId);
                }
                finally
                {
                    this.globalRWLock.releaseWriteLock();
                }
            }
            else
            {
                this.globalRWLock.releaseReadLock();
            }
        }
        finally
        {	
	    	// nothing to do
        }
        
		if (log.isLogging(111)) 
		{
			log.exit(111, "removeIdFromGlobalSessionTypeMap");
		}	
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getActions(Object, Object)
     */
    public Action[] getActions(final Object ownerId, final Object definitionId) 
    throws DataStoreAccessException 
    {
    	
    	if (log.isLogging(111)) 
    	{
			log.entry(111, "getActions");
    	}

        // Stays null when definitionId is null or when the cached definition has no actions.
        // Callers must therefore handle null and cannot count on an empty array.
        Action[] actions = null;

        if (definitionId != null)
        {	
        	this.generalRWLock.acquireReadLock();

        	if (log.isLogging(112)) {
        		log.text(112, "getActions", 
                "checking to see if actions are in map...");
        	}

            // A non-null map, even an empty one, means the definition has already been loaded,
            // because the loader stores an empty map when the data store returns no actions.
            final HashMap actionMap = (HashMap)this.definitionToActionsMap.get(definitionId);
            if (actionMap != null)
            {
            	if (log.isLogging(112)) {
            		log.text(112, "getActions", 
                    "requested actions are in the map, map size = " +
                    actionMap.size());
            	}

                if (!actionMap.isEmpty())
                {
                    // The array follows HashMap iteration order over the action names, not the
                    // order the data store returned the actions in.
                    actions = (Action [])actionMap.values().toArray(new Action[0]);

                    if (log.isLogging(112)) {
                    	log.text(112, "getActions", 
                    	"number of actions fetched from map = " +
                    	actions.length);
                    }
                }
                
                // The read lock is released explicitly on each branch. This cached path has no
                // finally around it.
                this.generalRWLock.releaseReadLock();
            }
            else
            {
                /*
                 * switch from the read lock to the write lock before loading
                 */
                this.generalRWLock.releaseReadLock();
                
            	if (log.isLogging(112)) {
            		log.text(112, "getActions", 
                    "actions were not in map...");
            	}

                // actions were not in map, so load them from data store
                this.generalRWLock.acquireWriteLock();
                try
                {
                    // On a miss, the loader's return value is passed straight through. It is the
                    // raw array from the data store and may be null or empty, while the cached
                    // path returns null for an empty definition.
                    actions = loadActionsAndUpdateMaps(ownerId, definitionId);
                }
                finally
                {
                    this.generalRWLock.releaseWriteLock();
                }
            }	
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "getActions");
        }


        return actions;
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getAction(Object, Object, String)
     */
    public Action getAction(final Object ownerId, final Object definitionId, final String actionName)
    throws DataStoreAccessException
    {   
	
        if (log.isLogging(111)) {
        	log.entry(111, "getAction");
        }

    	Action action = null;

        // A null definition id or action name returns null without touching the cache or the data
        // store.
        if (definitionId != null && actionName != null)
        {
        	this.generalRWLock.acquireReadLock();
        	if (log.isLogging(111)) {
        		log.text(111, "getAction", 
                "checking to see if defn id is in the map...");
        	}

            // Key presence, rather than a non-null value, decides whether to load, since an empty
            // action map also counts as loaded.
            if (!this.definitionToActionsMap.containsKey(definitionId))
            {
                this.generalRWLock.releaseReadLock();
                if (log.isLogging(111)) {
                	log.text(111, "getAction", 
                    "defn id was not in the map...");
                }


                // The load runs under the write lock. Afterwards the read lock is taken again, so
                // the lookup below follows one path for both the hit and the miss case.
                this.generalRWLock.acquireWriteLock();
                try
                {
                    loadActionsAndUpdateMaps(ownerId, definitionId);
                }
                finally
                {
                    this.generalRWLock.releaseWriteLock();
                }
                
                this.generalRWLock.acquireReadLock();
            }
            

            // Checked again because an actionChanged event can remove the entry in the gap between
            // releasing the write lock and re-taking the read lock.
            if (this.definitionToActionsMap.containsKey(definitionId))
            {
            	final HashMap actionMap = (HashMap)this.definitionToActionsMap.get(definitionId);

            	if (log.isLogging(111)) {
            		log.text(111, "getAction", 
                    "checking to see if action is in the map... " +
                    actionName);	
            	}

                // Keys are the names from Action.getName at load time. The String lookup is an
                // exact, case-sensitive equals match.
                if (!actionMap.isEmpty() && actionMap.containsKey(actionName))
                {
                    action = (Action)actionMap.get(actionName);
                    if (log.isLogging(111)) {
                    	log.text(111, "getAction", 
                        "found matching action with name = " + actionName);
                    }
                }
                else
                {
                	// The available keys are listed only when this logging level is enabled, so
                	// the iteration costs nothing otherwise.
                	if (log.isLogging(110)) {
                		log.text(110, "getAction", 
                        "could not find action in map = " + actionName);
                        
                		final Iterator actionMapKeys = actionMap.keySet().iterator();
                		while (actionMapKeys.hasNext())
                		{
                			final Object key = actionMapKeys.next();
                			log.text(110, "getAction", 
                            "actionMap key = " + key);			
                		}	
                	}	
                }
            }
            else
            {
            	if (log.isLogging(110)) {
            		log.text(110, "getAction", 
                    "could not find defn id in map = " + definitionId);
                    
                	final Iterator defnToActionMapKeys = this.definitionToActionsMap.keySet().iterator();
                	while (defnToActionMapKeys.hasNext())
                	{
                		final Object defnKey = defnToActionMapKeys.next();log.text(110, "getAction", 
                		"definitionToActionsMap key = " + defnKey);
                	}
            	}
            }
            // A single release covers both paths, because the miss path re-acquired the read lock
            // after loading.
            this.generalRWLock.releaseReadLock();
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "getAction");
        }

        
        return action;
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getActionsFromSetMatchingProperty(Object, Property, Object[])
     */
    public Action[] getActionsFromSetMatchingProperty(final Object ownerId, final Property property, 
    		final Object[] actionDefinitionIds) throws DataStoreAccessException
    {

    	
        if (log.isLogging(111)) 
        {
			log.entry(111, "getActionsFromSetMatchingProperty");
        }

    	Action[] actions = null;

    	// Only OUT properties can be matched, and at least one definition id is required. Anything
    	// else is rejected before any lock is taken or any key is generated.
    	if (actionDefinitionIds == null || actionDefinitionIds.length <= 0 || 
        		property == null || property.getDirection() != Direction.OUT)
        {
            throw new IllegalArgumentException("There was a problem with either the definition id or " +
                    "the Property");
        }

        /*
         *  generate the property type key and hold it in a local var here
         */
        final String propertyTypeKey = this.typeTransformSupport.generatePropertyTypeKey(property);

        // A null type key makes matching impossible, so the method returns null without loading
        // any definition.
        if (propertyTypeKey != null)
        {
            final ArrayList tempList = new ArrayList();
            this.generalRWLock.acquireReadLock();
            // For each definition id, its actions are loaded if needed and then intersected with
            // the actions registered for the property's type key. An action is kept if its
            // definition's map contains it and it is not yet in the result. Example: the key maps
            // to {A1, B1}, d1 holds {A1, A2} and d2 holds {B1}. d1 contributes A1, d2 contributes
            // B1, giving [A1, B1].
            for (int i=0; i<actionDefinitionIds.length; i++)
            {
                Object definitionId = actionDefinitionIds[i];

                // The read lock is dropped for the load and re-taken before matching, so each
                // iteration ends holding exactly one read lock, which the single release after the
                // loop relies on.
                if (!this.definitionToActionsMap.containsKey(definitionId))
                {
                    this.generalRWLock.releaseReadLock();
                    this.generalRWLock.acquireWriteLock();
                    try
                    {
                        loadActionsAndUpdateMaps(ownerId, definitionId);
                    }
                    finally
                    {
                        this.generalRWLock.releaseWriteLock();
                    }
                    
                    this.generalRWLock.acquireReadLock();
                }

                if (this.propertyTypeToActionsMap.containsKey(propertyTypeKey))
                {	
                    final HashSet actionSet = (HashSet)this.propertyTypeToActionsMap.get(propertyTypeKey);
                    final HashMap actionMap = (HashMap)this.definitionToActionsMap.get(definitionId);

                    final Iterator actionSetItr = actionSet.iterator();
                    while (actionSetItr.hasNext())
                    {
                        final Action action = (Action)actionSetItr.next();

                        // actionMap is null if the definition's entry was removed by an event
                        // after loading, and then this id contributes nothing. containsValue and
                        // tempList.contains are linear scans, so the cost grows with actions times
                        // results.
                        if (actionMap != null && actionMap.containsValue(action) && !tempList.contains(action))
                            tempList.add(action);
                    }	
                }
            }
            this.generalRWLock.releaseReadLock();
            
            // An empty result is returned as null, not as a zero-length array.
            if (!tempList.isEmpty())
            {
                actions = (Action[])tempList.toArray(new Action[0]);
            }
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "getActionsFromSetMatchingProperty");
        }

        
        return actions;
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getActionsFromMatchingProperty(Object, com.ibm.portal.propertybroker.property.Property)
     */
    public Action[] getActionsFromMatchingProperty(final Object ownerId, final Property property) 
    throws DataStoreAccessException
    {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getActionsFromMatchingProperty(Object, com.ibm.portal.propertybroker.property.Property, java.lang.Object)
     */
    public Action[] getActionsFromMatchingProperty(final Object ownerId, final Property property, 
    		final Object actionDefinitionId) throws DataStoreAccessException
    {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getActionNameParameters(Object, Object)
     */
    public String[] getActionNameParameters(final Object ownerId, final Object definitionId)
    throws DataStoreAccessException
    {
    	
    	if (log.isLogging(111))
    	{
			log.entry(111, "getActionNameParameters");
    	}

        String[] actionNameParameters = null;

        if (definitionId != null)
        {
            this.generalRWLock.acquireReadLock();

            if (log.isLogging(111)) {
            	log.text(111, "getActionNameParameters", 
                "checking to see if action name parameter list is in map...");
            }

            // A null list means the definition is not loaded yet. An empty list is a loaded
            // definition whose actions gave no parameters.
            ArrayList actionNameParameterList = (ArrayList)this.definitionToActionNameParametersMap.get(definitionId);

            if (actionNameParameterList == null)
            {
                this.generalRWLock.releaseReadLock();
                
                if (log.isLogging(111)) {
                	log.text(111, "getActionNameParameters", 
                    "defn id was not in the map...");
                }

                this.generalRWLock.acquireWriteLock();
                try
                {
                    loadActionsAndUpdateMaps(ownerId, definitionId);
                }
                finally
                {
                    this.generalRWLock.releaseWriteLock();
                }

                this.generalRWLock.acquireReadLock();
                // Read again after loading, because the loader stores a new list under this key.
                actionNameParameterList = (ArrayList)this.definitionToActionNameParametersMap.get(definitionId);
            }

            // The list can still be null here if an actionChanged event removed the entry before
            // the read lock was re-taken, and in that case null is returned.
            if (actionNameParameterList != null)
            {
            	if (log.isLogging(111)) {
            		log.text(111, "getActionNameParameters", 
                    "number of action name parameters fetched from map = " +
                    actionNameParameterList.size());
            	}

                // An empty list also results in null.
                if (!actionNameParameterList.isEmpty())
                {
                    actionNameParameters = (String[])actionNameParameterList.toArray(new String[0]);
                }
            }

            this.generalRWLock.releaseReadLock();
        }
        
        if (log.isLogging(111)) 
        {
			log.exit(111, "getActionNameParameters");
        }

        return actionNameParameters;
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getProperties(Object, Object)
     */
    public Property[] getProperties(final Object ownerId, final Object definitionId)
    throws DataStoreAccessException 
    {
    	
        if (log.isLogging(111))
        {
			log.entry(111, "getProperties");
        }

        Property[] properties = null;

        if (definitionId != null)
        {	
        	this.generalRWLock.acquireReadLock();

        	if (log.isLogging(111))
        	{
        		log.text(111, "getProperties", "checking to see if properties are in map...");
        	}
            
        	// A non-null list, even an empty one, is a cache hit. The loader stores an empty list
        	// when the data store has no properties for the definition.
        	final ArrayList propertyList = (ArrayList)this.definitionToPropertiesMap.get(definitionId);

            if (propertyList != null)
            {
            	if (log.isLogging(111))
            	{
            		log.text(111, "getProperties", "number of properties fetched from map = "
                            + propertyList.size());
            	}
                
                if (!propertyList.isEmpty())
                {	
                	// The cached path returns null for an empty list, while the load path below
                	// returns the data store's array as it came, which can be null or empty.
                	properties = (Property[])propertyList.toArray(new Property[0]);
                }
                
                this.generalRWLock.releaseReadLock();
            }
            else
            {
                this.generalRWLock.releaseReadLock();
                
            	if (log.isLogging(111))
            	{
            		log.text(111, "getProperties", "properties were not in map...");
            	}
                // properties were not in map, so load them from data store
                this.generalRWLock.acquireWriteLock();
                try
                {
                    // The return value of the load is used directly, without re-reading the map.
                    properties = loadPropertiesAndUpdateMap(ownerId, definitionId);
                }
                finally
                {
                    this.generalRWLock.releaseWriteLock();
                }
            }
        }

		if (log.isLogging(111)) 
		{
			log.exit(111, "getProperties");
		}
		
        return properties;
    }

    /**
     * Linear search by exact name over getProperties, which may first load the definition from the
     * data store. Returns the first match, or null. A null propertyName matches nothing, because
     * equals is called on each property's name with it as the argument.
     */
    public Property getProperty(final Object ownerId, final Object definitionId, 
    		final String propertyName) throws DataStoreAccessException
    {
        if (log.isLogging(111)) 
        {
			log.entry(111, "getProperty");
        }

        Property property = null;

        final Property[] properties = getProperties(ownerId, definitionId);
        
        if (properties != null)
        {
            for (int i = 0; i < properties.length; i++)
            {
            	final Property availableProperty = properties[i];
                
                if (availableProperty.getName().equals(propertyName))
                {
                    property = availableProperty;
                	
                    if (log.isLogging(111))
                    {
                    	log.text(111, "getProperty", 
                    	"found matching property with name = " + propertyName);
                    }

                    break;
                }
            }
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "getProperty");
        }

        return property;
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getWiresForAllUsers(Object, Object)
     */
    public Wire[] getWiresForAllUsers(final Object ownerId, final Object sourceEntityId) throws DataStoreAccessException
    {	

        if (log.isLogging(111)) 
        {
			log.entry(111, "getWiresForAllUsers");
        }


        // Not cached: each call goes straight to the data store. A null owner or source entity
        // returns an empty array instead of null.
        Wire[] wires = new Wire[0];

        if (ownerId != null && sourceEntityId != null)
        {
            wires = this.dataStoreAccess.loadWiresForAllUsers(ownerId, sourceEntityId);
        }
			
        if (log.isLogging(111)) {
        	log.exit(111, "getWiresForAllUsers");
        }

        
        return wires;
    }

    /**
     * @see com.ibm.wps.propertybroker.core.PropertyBroker#getWires(Object, Object, Object, Object)
     */
    public Wire[] getWires(final Object ownerId, final Object sourceEntityId,
            final Object wireUserId, final Object sourceContainerId)
    throws DataStoreAccessException
    {
    	
        if (log.isLogging(111)) 
        {
			log.entry(111, "getWires");
        }

        Wire[] wires = new Wire[0];

        // Source entity, container and user id are all required. ownerId is not checked and is
        // only passed on to the data store on a miss.
        if (sourceEntityId == null || sourceContainerId == null || wireUserId == null) 
        {
            throw new IllegalArgumentException("One or more required parameters was null");
        }
        else
        {
        	this.wireRWLock.acquireReadLock();

        	if (log.isLogging(112)) {
        		log.text(112, "getWires", 
                "checking to see if wires are in map for wireUserId = " +
                wireUserId);
        	}

            boolean weHaveTheWires = false;
            ArrayList wireList = null;

            // Two-level lookup: source entity first, then wire user id. A present list, even an
            // empty one, counts as cached, so an earlier load that found nothing is not repeated.
            final HashMap wireUserIdToWiresMap = (HashMap)this.sourceEntityToWireUserIdsMap.get(sourceEntityId);
            if (wireUserIdToWiresMap != null)
            {
                wireList = (ArrayList)wireUserIdToWiresMap.get(wireUserId);
                if (wireList != null)
                {
                	if (log.isLogging(112)) {
                		log.text(112, "getWires", 
                        "requested wires are in the map...");
                	}
                    weHaveTheWires = true;
                }
            }
            
            if (weHaveTheWires)
            {
            	if (log.isLogging(112)) {
            		log.text(112, "getWires", 
                    "number of wires fetched from map = " +
                    wireList.size());
            	}

                if (!wireList.isEmpty())
                {
                    /*
                     *  the wire map can hold wires of other source containers,
                     *  so filter the list of wires based upon the source
                     *  container id and return only those wires that have matching source 
                     *  parameters
                     */ 
                    
                    // loop through list in reverse, keeping matching wires in their original order
                    final ArrayList filteredList = new ArrayList();
                    // Walking backwards and inserting each kept wire at index 0 rebuilds the
                    // cached order. Example: cached [w1(c1), w2(c2), w3(c1)] with container c1.
                    // i=2 gives [w3], i=1 skips w2, and i=0 gives [w1, w3].
                    for (int i = wireList.size()-1; i >= 0; i--)
                    {
                    	boolean removeWire = false;
                    	final Wire wire = (Wire)wireList.get(i);
                    	
                    	// Only the container id is compared here. The list is already narrowed to
                    	// this source entity and user by the way it was cached.
                    	if (!wire.getSourceContainerId().equals(sourceContainerId))
                    	{
                    		removeWire = true;
                            if (log.isLogging(112)) {
                            	log.text(112, "getWires", 
                                "filtering out wire, it does not have matching source container id, " +
                                "wire source action name = " +
                                wire.getSourceActionName());
                            }
                    	}
                    	
                    	if (!removeWire)
                    	{
                    		filteredList.add(0, wire);
                    	}
                    }

                    // When the cached list is empty, this block is skipped and the zero-length
                    // array created at the start is returned.
                    wires = (Wire[])filteredList.toArray(new Wire[0]);

                    if (log.isLogging(111)) 
                    {
						log.text(111, "getWires", 
                        "number of filtered wires returning = " +
                        wires.length);
                    }
                }
                
                this.wireRWLock.releaseReadLock();
            }
            else
            {
                this.wireRWLock.releaseReadLock();
            	if (log.isLogging(112)) {
            		log.text(112, "getWires", 
                    "wires were not in map...");
            	}
            	
                // wires were not in map, so load them from data store
                this.wireRWLock.acquireWriteLock();
                try
                {	
                    // On a miss the loader's result is returned unfiltered by this method. It is
                    // null when the data store returned no wires, and an empty array when it
                    // returned wires for other entities only.
                    wires = loadWiresAndUpdateMap(ownerId, sourceEntityId,
                            wireUserId, sourceContainerId);
                }
                finally
                {
                    this.wireRWLock.releaseWriteLock();
                }
            }
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "getWires");
        }

        return wires;
    }

    /**
     * 
     * Called by getWires
     * lock before calling
     *
     */
    protected Wire[] loadWiresAndUpdateMap(final Object ownerId, final Object sourceEntityId,
            final Object wireUserId, final Object sourceContainerId)
    throws DataStoreAccessException
    {	

        if (log.isLogging(111)) {
        	log.entry(111, "loadWiresAndUpdateMap");
        }

        Wire[] wires = null;

        // A null user or container id returns null and leaves every map unchanged.
        if (wireUserId != null && sourceContainerId != null)
        {
        	if (log.isLogging(111)) {
        		log.text(111, "loadWiresAndUpdateMap", 
                "calling data store to load wires...");
        	}

            // The data store is queried per user and container. The result is then narrowed to the
            // requested source entity, and wires for other entities are neither cached nor
            // returned.
            final Wire[] rawWires = this.dataStoreAccess.loadPersonalAndGlobalWiresForUser(ownerId, wireUserId, sourceContainerId);
            if (rawWires != null && rawWires.length > 0)
            {
                if (log.isLogging(111)) {
                	log.text(111, "loadWiresAndUpdateMap", 
                    "number of raw wires fetched = " + rawWires.length);
                }

                /*
                 * First update wire cache
                 */
                final ArrayList wireList = new ArrayList(rawWires.length);
                Object wireId;
                for (int i=0; i < rawWires.length; i++)
                {
                    // Compares by equals on the wire's source entity id. Only matching wires enter
                    // the user list and the id map.
                    if (rawWires[i].getSourceEntityId().equals(sourceEntityId))
                    {
                        if (log.isLogging(111))
                        {
                        	log.text(111, "loadWiresAndUpdateMap", 
                            "adding wire to list = " + rawWires[i]);
                        }

                        // update wire list
                        wireList.add(rawWires[i]);

                        // update id to wire map
                        wireId = rawWires[i].getId();
                        // Each wire placed in a user list is also registered by id, which is how
                        // wireDeleted later finds it.
                        this.idToWireMap.put(wireId, rawWires[i]);
                    }
                }

                /*
                 * update source entity to wireuser ids map
                 */
                HashMap wireUserIdToWiresMap = (HashMap)this.sourceEntityToWireUserIdsMap.get(sourceEntityId);
                if (wireUserIdToWiresMap == null)
                {
                	if (log.isLogging(112)) {
                		log.text(112, "loadWiresAndUpdateMap", 
                        "adding new wires map to sourceEntityToWireUserIdsMap...");
                	}

                    wireUserIdToWiresMap = new HashMap();
                    this.sourceEntityToWireUserIdsMap.put(sourceEntityId, wireUserIdToWiresMap);
                }

                /*
                 * add wire data to wireUserIdToWiresMap
                 */
                if (log.isLogging(112)) {
                	log.text(112, "loadWiresAndUpdateMap", 
                    "adding list to wireUserIdToWiresMap using key = " +
                    wireUserId + ", size of list = " + wireList.size());
                }

                // Replaces any list previously cached for this user under this entity, rather than
                // merging with it.
                wireUserIdToWiresMap.put(wireUserId, wireList);
                
                if (log.isLogging(112)) 
                {
                	dumpMapToLog(wireUserIdToWiresMap);
                	log.text(112, "loadWiresAndUpdateMap", 
                    "updating containerIdToWiresMap...");
                }

                /*
                 * update containerIdToWiresMap
                 */
                updateMapWithNewValues(this.containerIdToWiresMap, sourceContainerId, wireList);

                // This can be an empty array when the data store returned wires but none for this
                // entity. That empty list is still cached for the user.
                wires = (Wire[])wireList.toArray(new Wire[0]);

                if (log.isLogging(111))
                {
                	log.text(111, "loadWiresAndUpdateMap", 
                    "number of filtered wires returning = " +
                    wires.length);
                }
            }
            else
            {
            	if (log.isLogging(112)) {
            		log.text(112, "loadWiresAndUpdateMap", 
                    "no matching wires were found in the db, creating empty map entry in " +
                    "sourceEntityToWireUserIdsMap...");
            	}

                /*
                 * update source entity to wireuser-id map with new data
                 */

                HashMap wireUserIdToWiresMap = (HashMap)this.sourceEntityToWireUserIdsMap.get(sourceEntityId);
                if (wireUserIdToWiresMap == null)
                {
                    wireUserIdToWiresMap = new HashMap();
                    this.sourceEntityToWireUserIdsMap.put(sourceEntityId, wireUserIdToWiresMap);
                }
                // An empty list is cached so the next getWires for this entity and user is a hit
                // that returns an empty array, without calling the data store again. Nothing is
                // added to containerIdToWiresMap, so containerChanged has no wire through which to
                // reach this entry.
                ArrayList tempList = new ArrayList(0);
                wireUserIdToWiresMap.put(wireUserId, tempList);
            }	
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "loadWiresAndUpdateMap");
        }

        
        return wires;
    }

    /**
     * Every value is cast to ArrayList, which holds for the user-id-to-wires map it is called with
     * in loadWiresAndUpdateMap.
     */
    private void dumpMapToLog(final HashMap map)
    {
        if (log.isLogging(112) && map != null)
        {
        	log.text(112, "dumpMapToLog", 
            "listing map...");
            
            final Iterator mapKeys = map.keySet().iterator();
            Object key;
            while (mapKeys.hasNext())
            {
                key = mapKeys.next();
                
                if (log.isLogging(112)) {
                	log.text(112, "dumpMapToLog", 
                    "key = " + key);
                }

                ArrayList list = (ArrayList)map.get(key);
                log.text(112, "dumpMapToLog", 
                "list size = " + list.size());
            }
        }
    }

    /**
     * Appends each new value that is not already in the list for the key, creating the list on
     * first use. A null map or key, or a null or empty list, changes nothing, so this method never
     * stores an empty list. Example: existing [w1] and new [w1, w2] give [w1, w2]. Callers hold
     * wireRWLock's write lock.
     */
    private void updateMapWithNewValues(HashMap map, Object key, ArrayList newValues)
    {
       
    	if (log.isLogging(111)) 
    	{
			log.entry(111, "updateMapWithNewValues");
    	}

        if (map != null && key != null && newValues != null && !newValues.isEmpty())
        {
            if (!map.containsKey(key))
            {
            	if (log.isLogging(112)) {
            		log.text(112, "updateMapWithNewValues", 
                    "creating new list for map and adding...");
            	}

                map.put(key, new ArrayList());
            }
        	
        	if (log.isLogging(112)) {
        		log.text(112, "updateMapWithNewValues", 
                "updating map with new values if needed...");	
        	}

            ArrayList existingValues = (ArrayList)map.get(key);

            for (int i=0; i < newValues.size(); i++)
            {
                Object value = newValues.get(i);

                if (!existingValues.contains(value))
                {
                    if (log.isLogging(112)) {
                        log.text(112, "updateMapWithNewValues",
                        "adding new value to list in map " + value);
                    }

                    existingValues.add(value);
                }
            }
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "updateMapWithNewValues");
        }

    }

    /**
     * 
     * Called by getProperties
     * 
     * Do not call this method without first acquiring a write lock
     *
     */
    protected Property[] loadPropertiesAndUpdateMap(final Object ownerId, final Object definitionId)
    throws DataStoreAccessException
    {
        if (log.isLogging(111)) 
        {
			log.entry(111, "loadPropertiesAndUpdateMap");
        }

        Property[] properties = null;

        if (definitionId != null)
        {
        	if (log.isLogging(111)) {
        		log.text(111, "loadPropertiesAndUpdateMap", 
                "calling data store to load properties...");
        	}

            // The data store array is returned as it came. The cache gets the same elements in a
            // new ArrayList, so replacing elements of the returned array does not change the
            // cache.
            properties = this.dataStoreAccess.loadProperties(ownerId, definitionId);
            if (properties != null && properties.length > 0)
            {
            	if (log.isLogging(111)) {
            		log.text(111, "loadPropertiesAndUpdateMap", 
                    "number of properties fetched = " + properties.length);
            	}

                final ArrayList propertyList = new ArrayList(properties.length);
                for (int i=0; i < properties.length; i++)
                {
                    propertyList.add(properties[i]);
                }

                this.definitionToPropertiesMap.put(definitionId, propertyList);
            }
            else
            {
            	if (log.isLogging(112)) {
            		log.text(112, "loadPropertiesAndUpdateMap", 
                    "no matching properties were found in the db, creating empty map entry in definitionToPropertiesMap...");
            	}

                // The empty entry marks the definition as loaded. getProperties stops calling the
                // data store for it until propertyChanged removes the entry.
                final ArrayList propertyList = new ArrayList();
                this.definitionToPropertiesMap.put(definitionId, propertyList);
            }
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "loadPropertiesAndUpdateMap");
        }
        
        return properties;
    }

    /**
     * 
     * Do not call this method without first acquiring a write lock
     *
     */
    private void removeActionsFromMaps(final Object definitionId)
    {
    	
    	if (log.isLogging(111)) 
    	{
			log.entry(111, "removeActionsFromMaps");
    	}

        // Reverses loadActionsAndUpdateMaps for one definition. Its action map and name parameter
        // list are removed, and each of its actions is taken out of the type set of every IN
        // parameter, with sets that become empty dropped. A null id throws. actionChanged calls
        // this while holding generalRWLock's write lock.
        if (definitionId != null)
        {
            HashMap actionMap;
            HashSet actionSet;

            // remove actions from "definition-to-actions" map
            if (this.definitionToActionsMap.containsKey(definitionId))
            {
                // remove returns the map, which is kept to walk its actions before it is cleared.
                actionMap = (HashMap)this.definitionToActionsMap.remove(definitionId);
                final Iterator actions = actionMap.values().iterator();
                Action action;
                while (actions.hasNext())
                {
                    action = (Action)actions.next();
                    // remove action from "property-to-actions" map
                    Parameter[] params = action.getParameters();
                    if (params != null && params.length > 0)
                    {
                        String propertyTypeKey;
                        Property paramProperty = null;
                        for (int j=0; j<params.length; j++)
                        {
                            paramProperty = params[j].getProperty();

                            if (paramProperty.getDirection() == Direction.IN)
                            {
                                // The key must be generated exactly as during loading. Otherwise
                                // the action would remain in a set under a key this step never
                                // visits.
                                propertyTypeKey = this.typeTransformSupport.generatePropertyTypeKey(paramProperty);

                                if (this.propertyTypeToActionsMap.containsKey(propertyTypeKey))
                                {	
                                    actionSet = (HashSet)this.propertyTypeToActionsMap.get(propertyTypeKey);
                                    
                                    if (actionSet.contains(action))
                                    {
                                        actionSet.remove(action);
                                        
                                        if (actionSet.isEmpty())
                                        {
                                            this.propertyTypeToActionsMap.remove(propertyTypeKey);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                
                // The map is cleared only after its actions have been processed, because clearing
                // it first would leave nothing to iterate over.
                actionMap.clear();
            }

            // remove actions name parameter list from "definition-to-action name parameters" map
            if (this.definitionToActionNameParametersMap.containsKey(definitionId))
            {
                // The parameter list is removed independently of the action map, so it is removed
                // even when no action map was present.
                ArrayList list = (ArrayList)this.definitionToActionNameParametersMap.remove(definitionId);
                list.clear();
            }
        }
        else
        {
            throw new IllegalArgumentException("The definition id was null.");
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "removeActionsFromMaps");
        }


    }

    /**
     * 
     * Called by getActions, getAction, getActionsFromSetMatchingProperty and getActionNameParameters
     * 
     * Lock before calling
     * This method loads the actions for a given definition id and
     * updates the action/ property type/ action name parameter maps with this data
     *
     */
    private Action[] loadActionsAndUpdateMaps(final Object ownerId, final Object definitionId)
    throws DataStoreAccessException
    {	
        if (log.isLogging(111)) 
        {
			log.entry(111, "loadActionsAndUpdateMaps");
        }

        Action[] actions = null;

        if (definitionId != null)
        {
        	if (log.isLogging(111)) {
        		log.text(111, "loadActionsAndUpdateMaps", 
                "calling data store to load actions...");
        	}

            // The data store array is returned unchanged, and getActions hands it back to its
            // caller on a miss.
            actions = this.dataStoreAccess.loadActions(ownerId, definitionId);
            if (actions != null && actions.length > 0)
            {
            	if (log.isLogging(111)) {
            		log.text(111, "loadActionsAndUpdateMaps", 
                    "number of actions fetched = " + actions.length);
            	}

                /*
                *  first update action cache
                */
                
                final HashMap actionMap = new HashMap(actions.length);
                // Holds the distinct action name parameters in first-seen order. The contains
                // check makes building it quadratic in the number of actions.
                final ArrayList actionNameParameterList = new ArrayList();

                Action action;
                String actionNameParam;
                
                for (int i=0; i < actions.length; i++)
                {
                    // Actions sharing a name overwrite each other in actionMap, so only the last
                    // one can be found by name, although each is still indexed by property type
                    // below.
                    action = actions[i];

                    // update actions map
                    actionMap.put(action.getName(), action);
                    
                    if (log.isLogging(112)) {
                    	log.text(112, "loadActionsAndUpdateMaps", 
                        "adding action to map named = " +
                        action.getName());
                    
                    }

                    /*
                     * update property to action map
                     */
                    String propertyTypeKey;
                    Property paramProperty = null;
                    final Parameter[] params = action.getParameters();
                    if (params != null && params.length > 0)
                    {	
                        for (int k=0; k<params.length; k++)
                        {
                            paramProperty = params[k].getProperty();
                            
                            // Only IN parameters are indexed. This lets
                            // getActionsFromSetMatchingProperty, given an OUT property, find the
                            // actions that accept values of that type.
                            if (paramProperty.getDirection() == Direction.IN)
                            {
                                propertyTypeKey = 
                                    this.typeTransformSupport.generatePropertyTypeKey(paramProperty);

                                if (this.propertyTypeToActionsMap.containsKey(propertyTypeKey))
                                {
                                    if (log.isLogging(112)) {
                                    	log.text(112, "loadActionsAndUpdateMaps", 
                                                            "propertyTypeKey was in map...");
                                    }

                                    HashSet actionSet = (HashSet)this.propertyTypeToActionsMap.get(propertyTypeKey);
                                    // An action with two IN parameters producing the same key is
                                    // therefore stored once in that key's set.
                                    if (!actionSet.contains(action))
                                    {
                                        actionSet.add(action);
                                    }
                                }
                                else
                                {
                                	if (log.isLogging(112)) {
                                		log.text(112, "loadActionsAndUpdateMaps", 
                                                            "propertyTypeKey was NOT in map...");

                                	}

                                	final HashSet actionSet = new HashSet();
                                    actionSet.add(action);
                                    this.propertyTypeToActionsMap.put(propertyTypeKey, actionSet);
                                }
                            }
                        }
                    }

                    /*
                     * update definition to action name parameter map
                     */
                    actionNameParam = action.getActionNameParameter();
                    // The contains check keeps one entry per distinct parameter value. A null
                    // parameter is also kept once, as ArrayList.contains handles null.
                    if (!actionNameParameterList.contains(actionNameParam))
                    {
                        if (log.isLogging(112)) {
                        	log.text(112, "loadActionsAndUpdateMaps", 
                                                "actionNameParam was NOT in action name parameter list, adding " +
                                                actionNameParam);
                        }

                        actionNameParameterList.add(actionNameParam);
                    }
                }
                
                /*
                 *  after we've built actionMap,
                *  add actionMap to "definitionId-to-action" map,
                */
                this.definitionToActionsMap.put(definitionId, actionMap);
                // Both entries for the definition are written only after the loop completes, so a
                // failure inside the loop leaves no action map for the id, and the next lookup
                // loads it again.
                this.definitionToActionNameParametersMap.put(definitionId, actionNameParameterList);
            }
            else
            {
                if (log.isLogging(112)) {
                	log.text(112, "loadActionsAndUpdateMaps", 
                        "no matching actions were found in the db, creating empty map entry in " +
                        "definitionToActionsMap...");
                }

                // The empty entries mark the definition as loaded with no actions. Lookups stop
                // calling the data store for it until actionChanged removes them.
                HashMap actionMap = new HashMap();
                this.definitionToActionsMap.put(definitionId, actionMap);

                ArrayList actionNameParameterList = new ArrayList();
                this.definitionToActionNameParametersMap.put(definitionId, actionNameParameterList);
            }
        }

        if (log.isLogging(111)) 
        {
			log.exit(111, "loadActionsAndUpdateMaps");
        }
        
    	return actions;
    }

    /**
     * Getter for property name.
     * 
     * @return Value of property name.
     */
    public String getName() {
    	return this.name;
    }

    /**
     * 
     * Event Listener class for Property Broker
     * 
     * This class provides an implementation of the PropertyEventListener interface
     * It provides Property Broker with a means of responding to data store events
     * Wire events operate on the wire maps: idToWireMap, sourceEntityToWireUserIdsMap, containerIdToWiresMap
     * Updates to actions operate on the maps: definitionToActionsMap, definitionToActionNameParametersMap, propertyTypeToActionsMap
     * Updates to properties operate on one map: definitionToPropertiesMap
     * 
     * Each method acquires the write lock of the matching lock type (wireRWLock or generalRWLock) itself.
     *
     */
    class PropertyBrokerEventListener implements PropertyEventListener
    {

        /**
         * @see com.ibm.wps.propertybroker.core.event.PropertyEventListener#actionChanged(Object)
         */
        public void actionChanged(final Object actionDefinitionId) {

            if (log.isLogging(111)) 
            {
				log.entry(111, "actionChanged");
            }

        	// Evicts every cached action entry for the definition, so the next lookup reloads it
        	// from the data store. The global session sets live in other maps under a different
        	// lock and are left as they are.
        	if (actionDefinitionId != null)
        	{
        		PropertyBrokerImpl.this.generalRWLock.acquireWriteLock();
        		try
        		{
        			removeActionsFromMaps(actionDefinitionId);
        		}
        		finally
        		{
        			PropertyBrokerImpl.this.generalRWLock.releaseWriteLock();
        		}
        	}

            if (log.isLogging(111)) 
            {
				log.exit(111, "actionChanged");
            }
        
        }

        /**
         * @see com.ibm.wps.propertybroker.core.event.PropertyEventListener#propertyChanged(Object)
         */
        public void propertyChanged(final Object propertyDefinitionId) {
        	
            if (log.isLogging(111)) 
            {
				log.entry(111, "propertyChanged");
            }

        	// Only the property list is evicted. Actions indexed by property type are handled
        	// separately by actionChanged.
        	if (propertyDefinitionId != null)
        	{
        		PropertyBrokerImpl.this.generalRWLock.acquireWriteLock();
        		try
        		{
        			// remove properties from "definition-to-properties" map
        			if (PropertyBrokerImpl.this.definitionToPropertiesMap.containsKey(propertyDefinitionId))
        			{
        				PropertyBrokerImpl.this.definitionToPropertiesMap.remove(propertyDefinitionId);
        			}
        		}
        		finally
        		{
        			PropertyBrokerImpl.this.generalRWLock.releaseWriteLock();
        		}
        	}
        
            if (log.isLogging(111)) 
            {
				log.exit(111, "propertyChanged");
            }
        }

        /**
         * @see com.ibm.wps.propertybroker.core.event.PropertyEventListener#wireCreated(java.lang.Object, java.lang.Object)
         */
        public void wireCreated(final Object wireId, final Object created) {

            if (log.isLogging(111)) 
            {
				log.entry(111, "wireCreated");
            }

            // The new wire is only added to lists that are already cached: for a personal wire,
            // its own user's list under its source entity; for a global wire, every user list
            // cached for that entity. If nothing is cached for the entity or user, nothing
            // changes, and a later getWires load fetches the wire from the data store.
            if (wireId != null && created != null)
        	{
        		PropertyBrokerImpl.this.wireRWLock.acquireWriteLock();
        		try
        		{
        			// created is cast to Wire, so the event must carry the wire object itself.
        			final Wire wire = (Wire)created;

        			final ArrayList userIdList = new ArrayList();
        			boolean newWireApplies = false;

        			final Object entityId = wire.getSourceEntityId();
        			final boolean isGlobalWire = wire.appliesToAllUsers();

        			if (log.isLogging(112)) {
        				log.text(112, "wireCreated", 
                        "wire is global = " + 
                        isGlobalWire);
        			}
        			
        			HashMap userIdToWiresMap = (HashMap)PropertyBrokerImpl.this.sourceEntityToWireUserIdsMap.get(entityId);
        			if (userIdToWiresMap != null)
        			{
        				Object wireUserId;
        				if (!isGlobalWire)
        				{	
        					wireUserId = wire.getUserId();
        					if (userIdToWiresMap.containsKey(wireUserId))
        					{
        						if (log.isLogging(112)) {
        							log.text(112, "wireCreated", 
                                            "for this personal wire we need to process the list " +
                                            "for wire user id = " +
                                            wireUserId);
        						}
        						userIdList.add(wireUserId);
        					}
        				}
        				else
        				{
        					/*
        					 *  for global wires, we need to add all available user id keys 
        					 *  to userIdList if there are any
        					 */
        					if (!userIdToWiresMap.isEmpty())
        					{
        						if (log.isLogging(112)) {
        							log.text(112, "wireCreated", 
                                            "global wire, adding all wire user ids to the list...");
        						}

        						final Iterator keys = userIdToWiresMap.keySet().iterator();
        						while (keys.hasNext())
        						{
        							wireUserId = keys.next();
        							userIdList.add(wireUserId);
        						}
        					}
        				}
        			}            
        			
        			if (!userIdList.isEmpty())
        			{
        				Object wireUserId;
        				ArrayList wireList;
        				for (int i=0; i<userIdList.size(); i++)
        				{
        					wireUserId = userIdList.get(i);
        					// Lists come from keys of the same map, so a list is null only if a
        					// user id was mapped to null.
        					wireList = (ArrayList)userIdToWiresMap.get(wireUserId);
        					// add the wire only if it is not already in the list
        					if (wireList != null && !wireList.contains(wire))
        					{
        						if (log.isLogging(112)) {
        							log.text(112, "wireCreated", 
                                                "adding new wire to map for " +
                                                wireUserId);
        						}

        						// The contains check keeps the wire from being listed twice when
        						// the event arrives after a load that already returned it.
        						wireList.add(wire);
        						newWireApplies = true;
        					}
        					else if (log.isLogging(112)) {
        						log.text(112, "wireCreated", 
                                        "This user id was not in the map" +
                                        wireUserId + ", listing keys that are in the map:");

        						final Iterator keys = userIdToWiresMap.keySet().iterator();
        						while (keys.hasNext())
        						{
        							log.text(112, "wireCreated", 
                                        "key = " +
                                        keys.next());
        						}
        					}
        				}

        				// idToWireMap and containerIdToWiresMap are updated only if the wire
        				// entered at least one user list, so a wire is never registered by id
        				// without appearing in a list.
        				if (newWireApplies)
        				{
        					if (log.isLogging(112)) {
        						log.text(112, "wireCreated", 
                                    "adding new wire to idToWireMap and containerIdToWiresMap...");
        					}

        					/*
        					 * update id to wire map
        					 */
        					if (!PropertyBrokerImpl.this.idToWireMap.containsKey(wireId))
        					{
        						// An existing entry for this id is kept rather than replaced.
        						PropertyBrokerImpl.this.idToWireMap.put(wireId, created);
        					}

        					/*
        					 * update container id to wires map
        					 */
        					final Object containerId = wire.getSourceContainerId();
        					final ArrayList tempList = new ArrayList();
        					tempList.add(wire);

        					// A one-element list is passed so the shared merge helper can add the
        					// wire without duplicating it.
        					updateMapWithNewValues(PropertyBrokerImpl.this.containerIdToWiresMap, containerId, tempList);
        				}
        			}
        		}
        		finally
        		{
        			PropertyBrokerImpl.this.wireRWLock.releaseWriteLock();
        		}
        	}

        	if (log.isLogging(111)) 
        	{
				log.exit(111, "wireCreated");
        	}

        }

		public void wireDeleted(final Object wireId, final Object deleted) {
        
			if (log.isLogging(111)) 
			{
				log.entry(111, "wireDeleted");
			}

			if (wireId != null)
			{
				PropertyBrokerImpl.this.wireRWLock.acquireWriteLock();
				try
				{
					/*
					 * remove from idToWireMap, sourceEntityToWireUserIdsMap, containerIdToWiresMap
					 */
					if (log.isLogging(112)) {
						log.text(112, "wireDeleted", 
                                "looking to see if id to wire map contains wire id = " +
                                wireId);
					}

					// The id map is the entry point. A wire that was never cached is not in it,
					// and then no map changes.
					if (PropertyBrokerImpl.this.idToWireMap.containsKey(wireId))
					{
						if (log.isLogging(112)) {
							log.text(112, "wireDeleted", 
                                    "found it, removing from id to wire map...");
						}

						// found it, now remove it from idToWireMap
						final Wire wire = (Wire)PropertyBrokerImpl.this.idToWireMap.remove(wireId);

						/*
						 * update source entity to wire maps
						 */
						final ArrayList userIdList = new ArrayList();
						// The cached wire object from idToWireMap is used from here on, not the
						// deleted event argument, which is never read.
						final Object sourceEntityId = wire.getSourceEntityId();

						if (log.isLogging(112)) {
							log.text(112, "wireDeleted", 
                                    "looking to see if wire's entity id is in entity to wire user ids map, " +
                                   sourceEntityId);
						}

						if (PropertyBrokerImpl.this.sourceEntityToWireUserIdsMap.containsKey(sourceEntityId))
						{
							// we have a matching source entity key, could be a global or personal wire
							HashMap userIdToWiresMap = (HashMap)PropertyBrokerImpl.this.sourceEntityToWireUserIdsMap.get(sourceEntityId);   
							
							if (log.isLogging(112)) {
								log.text(112, "wireDeleted", 
                                            "we have a matching source entity key...");
							}

							// check to see if it is a personal or global wire
							final boolean isGlobalWire = wire.appliesToAllUsers();
							Object userId;
							// Same user selection as wireCreated: the wire's own user for a
							// personal wire, and every cached user of the entity for a global one.
							if (!isGlobalWire)
							{	
								// personal, check to see if wireUserId is in the user id to wires map
								userId = wire.getUserId();
								if (userIdToWiresMap.containsKey(userId))
								{
									if (log.isLogging(112)) {
										log.text(112, "wireDeleted", 
                                                "personal wire, we have a matching wire user id...");
									}

									userIdList.add(userId);
								}
								else if (log.isLogging(112)) {
									log.text(112, "wireDeleted", 
                                    "warning: couldn't find wire user id in the map...");
								}
							}
							else
							{
								/*
								 * for global wires, we need to add all available user id keys 
								 * to userIdList if there are any because this global wire 
								 * could be in any of these lists
								 */
								if (!userIdToWiresMap.isEmpty())
								{
									if (log.isLogging(112)) {
										log.text(112, "wireDeleted", 
                                                "global wire, adding all wire user ids to the list...");
									}

									final Iterator keys = userIdToWiresMap.keySet().iterator();
									while (keys.hasNext())
									{
										userId = keys.next();
										userIdList.add(userId);
									}
								}
							}

							/*
							 * update source entity to wire user ids map
							 */
							ArrayList wireList;
							for (int i=0; i<userIdList.size(); i++)
							{
								userId = userIdList.get(i);
								wireList = (ArrayList)userIdToWiresMap.get(userId);
								if (wireList != null)
								{
									if (log.isLogging(112)) {
										log.text(112, "wireDeleted", 
                                                "removing deleted wire from map for " +
                                                userId);
									}

									// the wire may be missing from this user's list
									final int wireIndex = wireList.indexOf(wire);
									// indexOf relies on Wire equality. A user's list may not
									// contain this wire even though the user was selected, so a
									// negative index is skipped.
									if (wireIndex >= 0)
									{
										wireList.remove(wireIndex);
									}
									
									// Emptied user lists are pruned here, unlike the load path,
									// which caches empty lists. Afterwards the next getWires for
									// that user reloads from the data store, and removing the last
									// user also drops the entity's entry.
									if (wireList.isEmpty())
									{
										if (log.isLogging(112)) {
											log.text(112, "wireDeleted", 
                                                    "no more wires in map for this wire user id, so removing from " +
                                                    "wireUserIdToWiresMap");
										}

										userIdToWiresMap.remove(userId);
										
										if (userIdToWiresMap.isEmpty())
										{
											if (log.isLogging(112)) {
												log.text(112, "wireDeleted", 
                                                        "no more wire user ids in map for this entity, so removing from " +
                                                        "sourceEntityToWireUserIdsMap");
											}

											PropertyBrokerImpl.this.sourceEntityToWireUserIdsMap.remove(sourceEntityId);
										}
									}
								}
							}
						}
						else if (log.isLogging(112)) {
							log.text(112, "wireDeleted", 
                                "did NOT find wire's entity id in map! " + sourceEntityId);
						}

						/*
						 * update container id to wires map
						 */
						final Object containerId = wire.getSourceContainerId();
						// The container list is pruned the same way, and the container key is
						// removed once its list is empty.
						ArrayList containerIdList = (ArrayList)PropertyBrokerImpl.this.containerIdToWiresMap.get(containerId);
						if (containerIdList != null)
						{
							if (log.isLogging(112)) {
								log.text(112, "wireDeleted", 
                                    "obsolete wire may be in containerIdToWiresMap..." +
                                    containerId);
							}

							if (containerIdList.contains(wire))
							{
								if (log.isLogging(112)) {
									log.text(112, "wireDeleted", 
                                                    "removing obsolete wire from containerIdToWiresMap...");
								}

								containerIdList.remove(wire);

								if (containerIdList.isEmpty())
								{
									if (log.isLogging(112)) {
										log.text(112, "wireDeleted", 
                                                "removing wire list from containerIdToWiresMap because it is now " +
                                                "empty...");
									}

									PropertyBrokerImpl.this.containerIdToWiresMap.remove(containerId);
								}
							}
						}
					}
						
				}
				finally
				{
					PropertyBrokerImpl.this.wireRWLock.releaseWriteLock();
				}
			}

			if (log.isLogging(111)) 
			{
				log.exit(111, "wireDeleted");
			}

		}

		/**
		 * No cache change is made for an update. The cached Wire objects are left as they are.
		 */
		public void wireUpdated(final Object wireId, final Object updated) {
        
			if (log.isLogging(111)) 
			{
				log.entry(111, "wireUpdated");
			}

			/*
			 * Update does not require an action here because if we are updating the
			 * wire, it is already in the map as a wire object, so it should already
			 * contain the updated properties
			 */
			
			if (log.isLogging(111)) 
			{
				log.exit(111, "wireUpdated");
			}

		}

		public void containerChanged(final Object containerIdValue) 
		{
       
	       	if (log.isLogging(111)) 
	       	{
				log.entry(111, "containerChanged");
			
	       		log.text(111, "containerChanged", 
                                "containerId = " +
                              containerIdValue);
	       	}

	    	// Evicts by container. For each cached wire of that container, the whole user map of
	    	// its source entity and the wire's id entry are dropped. Example: entity E has cached
	    	// wires in containers c1 and c2. containerChanged(c1) removes E's entire map, so the
	    	// next getWires for E, for either container, reloads from the data store.
	    	if (containerIdValue != null)
			{
				PropertyBrokerImpl.this.wireRWLock.acquireWriteLock();
				try
				{
					if (PropertyBrokerImpl.this.containerIdToWiresMap.containsKey(containerIdValue))
					{
						if (log.isLogging(112)) {
							log.text(112, "containerChanged", 
                                "container id was in containerIdToWiresMap...");
						}

						final ArrayList wireList = (ArrayList)PropertyBrokerImpl.this.containerIdToWiresMap.remove(containerIdValue);
						
						if (log.isLogging(112)) {
		   	          		log.text(112, "containerChanged", 
                                "found " +
                                wireList.size() + 
                                " wires, clearing out maps...");
						}
			
						Wire wire;
						Object sourceEntityId;
						HashMap userIdToWiresMap;
						
						for (int i=0; i<wireList.size(); i++)
						{
							wire = (Wire)wireList.get(i);
							sourceEntityId = wire.getSourceEntityId();
							
	                        // If several wires share a source entity, the first removes its map,
	                        // and the later ones get null back, which the null check skips.
	                        userIdToWiresMap = (HashMap) PropertyBrokerImpl.this.sourceEntityToWireUserIdsMap.remove(sourceEntityId);
	                        
	                        if (userIdToWiresMap != null) 
	                        {
	                            userIdToWiresMap.clear();
	                        }
	                        
	                        PropertyBrokerImpl.this.idToWireMap.remove(wire.getId());
						}
						
						// The container list was detached from the map by the remove above and is
						// cleared only after the loop has read all of its wires.
						wireList.clear();
					}
				}
				finally
				{
					PropertyBrokerImpl.this.wireRWLock.releaseWriteLock();
				}
			}

	    	if (log.isLogging(111)) {
	    		log.exit(111, "containerChanged");
	    	}
    	}
    }
}
