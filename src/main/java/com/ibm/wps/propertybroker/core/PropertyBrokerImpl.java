/*
 * Caches portlet actions, properties and wires loaded through a DataStoreAccess, and answers
 * broker queries from those caches, loading from the store on a miss. Action lookups fill
 * definitionToActionsMap, propertyTypeToActionsMap and definitionToActionNameParametersMap
 * together, and wire lookups fill sourceEntityToWireUserIdsMap, idToWireMap and
 * containerIdToWiresMap together, so each group is updated and pruned as one. The inner listener
 * is registered by init and removed by destroy; it receives change events from the data store and
 * then drops or patches cache entries. Per-session activation is kept apart as two sets of
 * overrides, each measured against an action's initial state.
 */
package com.ibm.wps.propertybroker.core;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.propertybroker.core.context.PropertyBrokerContext;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger;
import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.type.TypeTransformSupport;
import com.ibm.wps.propertybroker.core.wire.Wire;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Each action and property query first checks its cache map. When the definition id is absent, it
 * calls the matching load method. That method stores an empty entry when the data store returns a
 * zero-length array, so the store is not asked again until a change event drops the entry.
 */
public class PropertyBrokerImpl implements PropertyBroker {

    /**
     * Supplies every loaded action, property and wire, and the change events. init and destroy
     * throw IllegalStateException when the context supplied none.
     */
    private DataStoreAccess dataStoreAccess;
    
    private String name;
    
	/**
	 * Maps the definition id of a portlet to a list of properties.
	 */
	private Hashtable definitionToPropertiesMap = new Hashtable();
	
	/**
	 * Maps the definition id of a portlet to a map of action name/action.
	 */
	private Hashtable definitionToActionsMap = new Hashtable();
	
	/**
	 * Maps property type key to actions that have an IN property
	 * that is the same type. This is useful for quickly finding
	 * the actions that can have a wire "dropped" on them, since
	 * a wire source property goes into a target IN property. 
	 * 
	 * The property type key can be generated using the 
	 * generatePropertyTypeKey method.
	 * 
	 * The key to this Hashtable is the property type key, and the
	 * value is a HashSet containing the actions that are 
	 * supported for the property type key.
	 */
	private Hashtable propertyTypeToActionsMap = new Hashtable();
	
	/**
	 * Maps the definition id of a portlet to a list of action
	 * name parameter names that are used for the whole set.
	 */
	private Hashtable definitionToActionNameParametersMap = new Hashtable();
	
	/**
	 * This map helps us when deleting wires by using the
	 * wireId. We need to get entityId and wire user id
	 * from the wire so that we can condense the list of
	 * wire user ids and remove the correct wire from the 
	 * correct list.
	 * 
	 * The key is the wireId, and the value is the
	 * Wire object.
	 */
	private Hashtable idToWireMap = new Hashtable();
	
	/**
	 * This maps a SourceEntityContainerId object, which contains
	 * an entityId and containerId to a map which maps wire user ids
	 * to a list of wires.
	 * 
	 */
	private Hashtable sourceEntityToWireUserIdsMap = new Hashtable();
	
	/**
	 * This is used to clear out the cached wires for any pages
	 * that have changed, either source or target side changes.
	 * The key is the source container id, so that we can easily
	 * remove all the wires whose source is on the page that changed.
	 */
	private Hashtable containerIdToWiresMap = new Hashtable();
    
    /**
	 * Maps the global session id to a set of actions.
	 */
    private Hashtable globalSessionToDeactivatedActionsMap = new Hashtable();
    
    /**
	 * Maps the global session id to a set of actions.
	 */
    private Hashtable globalSessionToActivatedActionsMap = new Hashtable();
    
	/**
	 * Created once by the constructor; init registers this instance and destroy removes the same
	 * instance, so the two calls stay paired.
	 */
	private PropertyBrokerEventListener brokerEventListener;
	
	/**
	 * Builds the property type key that links a wire source's OUT property to actions whose IN
	 * parameter has the same key in propertyTypeToActionsMap.
	 */
	private TypeTransformSupport typeTransformSupport;
	
    /**
     * The field is static, so each construction replaces the logger used by every instance of this
     * class and by their listeners.
     */
    private static PropertyBrokerLogger log;
    
    /**
     * Only reads from the context; nothing is registered with the data store until init is called.
     */
    public PropertyBrokerImpl(String name, PropertyBrokerContext context) {
    	this.name = name;
        this.dataStoreAccess = context.getDataStoreAccess();
        log = context.getLogger();
        this.typeTransformSupport = context.getTypeTransformSupport();
        this.brokerEventListener = new PropertyBrokerEventListener();
    }

    /**
     * Must run before the broker relies on its caches staying current, because only then does the
     * listener start receiving action, property, wire and container change events. initParams is
     * not read.
     */
    public void init(Map initParams) {
        if (dataStoreAccess != null) {
            dataStoreAccess.registerPropertyEventListener(brokerEventListener);
        }
        else {
            throw new IllegalStateException("Init has been called on PropertyBrokerImpl,  but dataStoreAccess is not defined.");
        }
    }

    /**
     * After this call, data store events no longer reach the caches, but the cached entries stay
     * in place.
     */
    public void destroy() {
        if (dataStoreAccess != null) {
            dataStoreAccess.removePropertyEventListener(brokerEventListener);
        }
        else {
            throw new IllegalStateException("Destroy has been called on PropertyBrokerImpl,  but dataStoreAccess is not defined.");
        }
    }

    /**
     * Records a per-session override relative to the action's initial state. For an initially
     * active action it removes any deactivation override; for an initially inactive one it adds an
     * activation override. Example: action A is initially inactive and the session is S; the call
     * puts A into S's set in globalSessionToActivatedActionsMap, and isActionActive then returns
     * true. An unknown action name changes nothing. A null globalSessionId is rejected because
     * Hashtable keys cannot be null.
     */
    public void activateAction(Object requester, 
                               Object definitionId, 
                               Object globalSessionId,
			                   String actionName) throws
        DataStoreAccessException {

    	if (log.isLogging(111)) {
    		log.entry(111, "activateAction");
    	}
    	
    	if (globalSessionId == null) {
    		if (log.isLogging(100)) {
    			log.text(100, "activateAction", "globalSessionId was null, throwing IllegalArgumentException...");
    		}
			throw new IllegalArgumentException();
		}
        
        /*
         * For this special case, we need to check the action's setting for initially on/off.
         */
        Action matchingAction = null; 
        
         // getAction may load the definition's actions from the data store; the requester is
         // passed here as null.
         matchingAction = getAction(null, definitionId, actionName);
        if (matchingAction != null) {
            
            if (matchingAction.isInitiallyActive()) {
            	
            	if (log.isLogging(112)) {
            		log.text(112, "activateAction", "action was initially active...");
            	}

            	// An initially active action is active by default, so activating it only cancels a
            	// deactivation override and adds nothing.
            	removeActionFromGlobalSessionTypeMap(globalSessionId, matchingAction, globalSessionToDeactivatedActionsMap);
            }
            else {
            	if (log.isLogging(112)) {
            		log.text(112, "activateAction", "action was initially inactive...");
            	}
            	
				addActionToGlobalSessionTypeMap(globalSessionId, matchingAction, globalSessionToActivatedActionsMap);
            }
        }
        else if (log.isLogging(110)) {
        	log.text(110, "activateAction", "could not find action named " + actionName);
        }
        
    	if (log.isLogging(111)) {
    		log.exit(111, "activateAction");
    	}
    }
    
    /**
     * Removes the action from the session's set in the given map and drops the set once it is
     * empty. A session with no overrides therefore has no key, and the containsKey checks
     * elsewhere stay meaningful.
     */
    private void removeActionFromGlobalSessionTypeMap(Object globalSessionId, Action action, Hashtable map) {
    	if (log.isLogging(111)) {
    		log.entry(111, "removeActionFromGlobalSessionTypeMap");
    	}
    	
    	if (map.containsKey(globalSessionId)) {
    		if (log.isLogging(112)) {
    			log.text(112, "removeActionFromGlobalSessionTypeMap", "global session id action set was in map, checking for action...");
    		}

    		HashSet actionSet = (HashSet)map.get(globalSessionId);
    		if (actionSet.contains(action)) {
    			if (log.isLogging(112)) {
    				log.text(112, "removeActionFromGlobalSessionTypeMap", "action was in set, removing...");
    			}

    			actionSet.remove(action);
    			
    			if (actionSet.isEmpty()) {
    				if (log.isLogging(112)) {
    					log.text(112, "removeActionFromGlobalSessionTypeMap", "action set is now empty, so removing set from map...");
    				}

    				// With empty sets dropped, the map's size equals the number of sessions that
    				// still hold overrides of this kind.
    				map.remove(globalSessionId);
    			}
    		}
    		else if (log.isLogging(112)) {
    			log.text(112, "removeActionFromGlobalSessionTypeMap", "action was not in set");
    		}
    	}
    	else if (log.isLogging(112)) {
    		log.text(112, "removeActionFromGlobalSessionTypeMap", "global session id action set was not in map");
    	}

    	if (log.isLogging(111)) {
    		log.exit(111, "removeActionFromGlobalSessionTypeMap");
    	}
    }

    /**
     * Gets or creates the session's HashSet in the given map and adds the action. HashSet ignores
     * a second add of an equal action, so repeated calls are harmless.
     */
    private void addActionToGlobalSessionTypeMap(Object globalSessionId, Action matchingAction, Hashtable map) {
    	if (log.isLogging(111)) {
    		log.entry(111, "addActionToGlobalSessionTypeMap");
    	}

    	HashSet actionSet = null;
    	if (map.containsKey(globalSessionId)) {
    		actionSet = (HashSet)map.get(globalSessionId);
    		if (log.isLogging(112)) {
    			log.text(112, "addActionToGlobalSessionTypeMap", "action set was in map...");
    		}
    	}
    	else { // map doesn't already contain an action set for the global session id
			if (log.isLogging(112)) {
				log.text(112, "addActionToGlobalSessionTypeMap", "creating new action set and adding to map...");
			}

			actionSet = new HashSet();
			map.put(globalSessionId, actionSet);
    	}
    	
		if (log.isLogging(112)) {
			log.text(112, "addActionToGlobalSessionTypeMap", "adding action to set...");
		}

		actionSet.add(matchingAction);
    	
    	if (log.isLogging(111)) {
    		log.exit(111, "addActionToGlobalSessionTypeMap");
    	}
    }

    /**
     * Mirrors activateAction. For an initially inactive action it removes the activation override;
     * for an initially active one it adds a deactivation override. Example: action B is initially
     * active and the session is S; the call puts B into S's set in
     * globalSessionToDeactivatedActionsMap, and isActionActive returns false until activateAction
     * removes it again.
     */
    public void deactivateAction(Object requester,
	                             Object definitionId,
	                             Object globalSessionId,
								 String actionName) throws
        DataStoreAccessException {

    	if (log.isLogging(111)) {
    		log.entry(111, "deactivateAction");
    	}
    	
    	if (globalSessionId == null) {
    		if (log.isLogging(100)) {
    			log.text(100, "deactivateAction", "globalSessionId was null, throwing IllegalArgumentException...");
    		}
			throw new IllegalArgumentException();
		}
        
        /*
         * For this special case, we need to check the action's setting for initially on/off.
         */
        Action matchingAction = null; 
        matchingAction = getAction(null, definitionId, actionName);
        
        if (matchingAction != null) {
            
            if (!matchingAction.isInitiallyActive()) {
            	
            	if (log.isLogging(112)) {
            		log.text(112, "deactivateAction", "action was initially inactive...");
            	}

            	removeActionFromGlobalSessionTypeMap(globalSessionId, matchingAction, globalSessionToActivatedActionsMap);
            }
            else {
            	if (log.isLogging(112)) {
            		log.text(112, "deactivateAction", "action was initially active...");
            	}
            	
				addActionToGlobalSessionTypeMap(globalSessionId, matchingAction, globalSessionToDeactivatedActionsMap);
            }
        }
        else if (log.isLogging(110)) {
        	log.text(110, "deactivateAction", "could not find action named " + actionName);
        }
        
    	if (log.isLogging(111)) {
    		log.exit(111, "deactivateAction");
    	}
    }

    /**
     * Combines the initial state with the session's overrides. An initially active action is
     * active unless it is in the deactivated set; an initially inactive action is active only if
     * it is in the activated set. An unknown action name yields false.
     */
    public boolean isActionActive(Object requester,
                                  Object definitionId,
                                  Object globalSessionId,
								  String actionName) throws
        DataStoreAccessException {
    
    	if (log.isLogging(112)) {
    		log.entry(112, "isActionActive");
    	}
    	
    	if (globalSessionId == null) {
    		if (log.isLogging(100)) {
    			log.text(100, "isActionActive", "globalSessionId was null, throwing IllegalArgumentException...");
    		}
			throw new IllegalArgumentException();
		}
    	
    	boolean isActive = false;
    	/*
         * For this special case, we need to handle the initially on/off option.
         */
        Action matchingAction = null; 
        
        matchingAction = getAction(null, definitionId, actionName);
        
        if (matchingAction != null) {
            if (matchingAction.isInitiallyActive()) {
				isActive = !isActionInGlobalSessionTypeMap(globalSessionId, matchingAction, globalSessionToDeactivatedActionsMap);
            }
            else {
            	// the action is initially OFF, so look for it in the 
            	// activated actions map.
				isActive = isActionInGlobalSessionTypeMap(globalSessionId, matchingAction, globalSessionToActivatedActionsMap);
            }
        }
        else if (log.isLogging(110)) {
        	log.text(110, "isActionActive", "could not find action named " + actionName);
        }
        
    	if (log.isLogging(112)) {
    		log.exit(112, "isActionActive, rv = " + isActive);
    	}
    	
        return isActive;
    }

    /**
     * Returns true only when the session has a set in the given map and that set contains the
     * action; a missing session key means no override.
     */
    private boolean isActionInGlobalSessionTypeMap(Object globalSessionId, Action matchingAction, Hashtable map) {
    
        if (log.isLogging(111)) {
			log.entry(111, "isActionInGlobalSessionTypeMap");
		}

		boolean matchFound = false;
		if (map.containsKey(globalSessionId)) {

			if (log.isLogging(112)) {
				log.text(	112, 
							"isActionInGlobalSessionTypeMap",
							"global session id action set was in map, checking for action...");
			}

			HashSet actionSet = (HashSet)map.get(globalSessionId);
			if (actionSet.contains(matchingAction)) {
				matchFound = true;
				if (log.isLogging(112)) {
					log.text(	112, 
								"isActionInGlobalSessionTypeMap",
								"action was in set.");
				}
			}
		}
		
		if (log.isLogging(111)) {
			log.exit(111, "isActionInGlobalSessionTypeMap");
		}
		
		return matchFound;
	}

	/**
	 * Drops both of the session's override sets, so later queries fall back to each action's
	 * initial state. A null id makes Hashtable.containsKey throw NullPointerException.
	 */
	public void sessionTerminated(Object globalSessionId) {
    	if (log.isLogging(111)) {
    		log.entry(111, "sessionTerminated");
    	}
        
        removeIdFromGlobalSessionTypeMap(globalSessionId, globalSessionToActivatedActionsMap);
        removeIdFromGlobalSessionTypeMap(globalSessionId, globalSessionToDeactivatedActionsMap);
        
    	if (log.isLogging(111)) {
    		log.exit(111, "sessionTerminated");
    	}
    }
    
    /**
     * The containsKey check only gates the log message; Hashtable.remove on its own also ignores a
     * missing key.
     */
    private void removeIdFromGlobalSessionTypeMap(Object globalSessionId, Hashtable map) {
		if (log.isLogging(111)) {
			log.entry(111, "removeIdFromGlobalSessionTypeMap");
		}

		if (map.containsKey(globalSessionId)) {
			if (log.isLogging(112)) {
				log.text(112, "removeIdFromGlobalSessionTypeMap", "global session id key was in map, removing it...");
			}

			map.remove(globalSessionId);
		}
		
		if (log.isLogging(111)) {
			log.exit(111, "removeIdFromGlobalSessionTypeMap");
		}
	}

	/**
     * Retrieve the set of all actions provided by an action provider.
     */
    public Action[] getActions(Object requester, Object definitionId) throws
        DataStoreAccessException {
    
		// Returns the definition's cached actions in Hashtable value order, or loads them on a
		// miss. The result takes different forms: a cached empty map gives null, while a first
		// load returns the data store's array as is, which may be zero-length or null. Callers
		// must handle both. A null definition id returns null without touching the store.
		Action[] actions = null;
		
		if (log.isLogging(111)) {
			log.entry(111, "getActions DefinitionId: " + definitionId);
		}
		
		if (definitionId != null) {

			if (log.isLogging(112)) {
				log.text(112, "getActions", "checking to see if actions are in map...");
			}

            Hashtable actionMap = (Hashtable)definitionToActionsMap.get(definitionId);
            if (actionMap != null) {
                
				if (log.isLogging(112)) {
					log.text(112, "getActions", "requested actions are in the map, map size = " + actionMap.size());
				}
                
				if (!actionMap.isEmpty()) {
                    // toArray allocates a new array sized to the map, so callers may change the
                    // array without touching the cache.
                    actions = (Action[])actionMap.values().toArray(new Action[0]);

					if (log.isLogging(112)) {
						log.text(112, "getActions", "number of actions fetched from map = " + actions.length);
					}
                }
            }
            else {
			    
				if (log.isLogging(112)) {
					log.text(112, "getActions", "actions were not in map...");
				}

				actions = loadActionsAndUpdateMaps(requester, definitionId);
            }
		}

		if (log.isLogging(111)) {
			log.exit(111, "getActions");
		}
        
        return actions;
    }
    
    /**
     * This method retrieves a particular action with a given definition id and action name
     */
    public Action getAction(Object requester, Object definitionId, String actionName) throws
        DataStoreAccessException {
        
        // Makes sure the definition's actions are loaded, then looks the action up by name. After
        // loadActionsAndUpdateMaps the definition can still be absent when the data store returned
        // null, so containsKey is checked again rather than assumed. Returns null when either
        // argument is null or the name is not found.
        Action matchingAction = null;
        
		if (log.isLogging(111)) {
			log.entry(111, "getAction DefinitionId: " + definitionId);
		}
		
		if (definitionId != null && actionName != null) {
			if (log.isLogging(111)) {
				log.text(111, "getAction", "checking to see if defn id is in the map... DefinitionId: " + definitionId);
			}

			if (!definitionToActionsMap.containsKey(definitionId)) {
				if (log.isLogging(111)) {
					log.text(111, "getAction", "defn id was not in the map...");
				}

				loadActionsAndUpdateMaps(requester, definitionId);
			}

            if (definitionToActionsMap.containsKey(definitionId)) {
                
                Hashtable actionMap = (Hashtable)definitionToActionsMap.get(definitionId);
                
				if (log.isLogging(111)) {
					log.text(111, "getAction", "checking to see if action is in the map... " + actionName);
				}
                
                // containsKey alone would decide the lookup; isEmpty skips it early for
                // definitions cached with no actions.
                if (!actionMap.isEmpty() && actionMap.containsKey(actionName)) {
                    matchingAction = (Action)actionMap.get(actionName);
                    
                	if (log.isLogging(111)) {
                		log.text(111, "getAction", "found matching action with name = " + actionName);
                	}

                }
				else if (log.isLogging(110)) {
					// if we got here, then the action wasn't found in the map
					log.text(110, "getAction", "could not find action in map = " + actionName);
					// Listing the cached names at this log level shows whether the requested name
					// differs from the names the data store supplied.
					Iterator keyIter = actionMap.keySet().iterator();
					while (keyIter.hasNext()) {
						log.text(110, "getAction", "actionMap key = " + keyIter.next());
					}
				}
            }
			else if (log.isLogging(110)) {
				// if we got here, then definition id was not in the map
				log.text(110, "getAction", "could not find defn id in map = " + definitionId);
				Iterator keyIter = definitionToActionsMap.keySet().iterator();
				while (keyIter.hasNext()) {
					log.text(110, "getAction", "definitionToActionsMap key = " + keyIter.next());
				}
			}
        }
        
		if (log.isLogging(111)) {
			log.exit(111, "getAction");
		}
			
        return matchingAction;
    }
    
    /**
     * Retrieve the set of actions that can take the given property
     * as an input.
     */
    public Action[] getActionsFromSetMatchingProperty(Object requester,
                                                      Property property,
                                                      Object[] definitionIdArray) throws
        DataStoreAccessException {
    	// Finds the actions of the given definitions that accept the OUT property as input.
    	// propertyTypeToActionsMap holds the actions of every loaded definition for a type key, so
    	// each candidate is kept only if it is a value in the current definition's action map.
    	// Example: key K maps to {A1 of D1, A2 of D2}; with definitionIdArray [D1] the result is
    	// [A1]. Returns null when nothing matches or the key is null.
    	if (log.isLogging(111)) {
    		log.entry(111, "getActionsFromSetMatchingProperty");
    	}
    	Action[] actionArray = null;

    	// Only OUT properties are accepted, because wires run from a source's OUT property into a
    	// target's IN parameter, and IN parameters are what propertyTypeToActionsMap indexes.
    	if (definitionIdArray == null || definitionIdArray.length <= 0 || property == null ||
    			property.getDirection() != Direction.OUT) {
    		throw new IllegalArgumentException("There was a problem with either the definition id or the Property");
    	}
    	
		String propertyTypeKey = typeTransformSupport.generatePropertyTypeKey(property);
		if (propertyTypeKey != null) {
			ArrayList listOfActionObjects = new ArrayList();
			HashSet setOfActionObjects = null;
			for (int i = 0; i < definitionIdArray.length; i++) {
				Object definitionId = definitionIdArray[i];
				// Loading must come before the type lookup, because loading is what adds this
				// definition's actions to propertyTypeToActionsMap.
				if (!definitionToActionsMap.containsKey(definitionId)) {
					loadActionsAndUpdateMaps(requester, definitionId);
				}
				
				if (propertyTypeToActionsMap.containsKey(propertyTypeKey)) {
					setOfActionObjects = (HashSet)propertyTypeToActionsMap.get(propertyTypeKey);
					Hashtable actionMap = (Hashtable)definitionToActionsMap.get(definitionId);
					Iterator iter = setOfActionObjects.iterator();
					while (iter.hasNext()) {
						Action action = (Action)iter.next();
						// containsValue scans the definition's whole action map. The contains
						// check on the result list keeps an action once, even when several
						// definitions in the array yield it.
						if (actionMap != null && actionMap.containsValue(action) && !listOfActionObjects.contains(action)) {
							listOfActionObjects.add(action);
						}
					}
				}
			}
			
			if (!listOfActionObjects.isEmpty()) {
				actionArray = (Action[])listOfActionObjects.toArray(new Action[0]);
			}
		}

		if (log.isLogging(111)) {
			log.exit(111, "getActionsFromSetMatchingProperty");
		}

    	return actionArray;
    }

    public Action[] getActionsFromMatchingProperty(Object requester,
                                                   Property property) throws
        DataStoreAccessException {
        
        // Not yet implemented in this version
        throw new UnsupportedOperationException();
    }

    
    public Action[] getActionsFromMatchingProperty(Object requester, Property property, Object consumingDefinitionId) throws
            DataStoreAccessException
	 {
    	// Not yet implemented in this version
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the distinct action name parameters collected when the definition's actions were
     * loaded, in first-seen order. A miss triggers a load only when canLoadActions agrees for this
     * requester; otherwise the result is null. A cached empty list also yields null.
     */
    public String[] getActionNameParameters(Object requester, Object definitionId) throws DataStoreAccessException {
    	String[] actionNameParamArray = null;
    	
    	if (log.isLogging(111)) {
    		log.entry(111, "getActionNameParameters");
    	}

    	if (definitionId != null) {

			if (log.isLogging(111)) {
				log.text(111, "getActionNameParameters", "checking to see if action name parameter list is in map...");
			}

	        ArrayList list = (ArrayList)definitionToActionNameParametersMap.get(definitionId);
	        		
	        if (list == null && dataStoreAccess.canLoadActions(requester, definitionId)) {
				if (log.isLogging(111)) {
					log.text(111, "getActionNameParameters", "defn id was not in the map...");
				}

	            loadActionsAndUpdateMaps(requester, definitionId);
	            // Read again after loading because loadActionsAndUpdateMaps stores a new list; it
	            // stays null if the store returned null actions.
	            list = (ArrayList)definitionToActionNameParametersMap.get(definitionId);
	        }
	        
	        if (list != null) {
	    		if (log.isLogging(111)) {
	    			log.text(111, "getActionNameParameters", "number of action name parameters fetched from map = " + list.size());
	    		}
	
	            if (!list.isEmpty()) {
	            	actionNameParamArray = (String[])list.toArray(new String[0]);
	            }
	        }
	    }

    	if (log.isLogging(111)) {
    		log.exit(111, "getActionNameParameters");
    	}
    	
    	return actionNameParamArray;
    }
    
	/**
     * Retrieve the set of properties provided by the wire source.
     */
    public Property[] getProperties(Object requester, Object definitionId) throws
        DataStoreAccessException {
        // Returns the cached properties or loads them on a miss. A definition cached with an empty
        // list gives null, while a first load returns the store's array unchanged, which may be
        // null or zero-length.
        Property[] properties = null;
        
    	if (log.isLogging(111)) {
    		log.entry(111, "getProperties");
    	}

		if (definitionId != null) {
			if (log.isLogging(111)) {
				log.text(111, "getProperties", "checking to see if properties are in map...");
			}

			ArrayList propertyArrayList = (ArrayList)definitionToPropertiesMap.get(definitionId);
				
			if (propertyArrayList != null) {
				if (log.isLogging(111)) {
					log.text(111, "getProperties", "number of properties fetched from map = " + propertyArrayList.size());
				}

				if (!propertyArrayList.isEmpty()) {
					properties = (Property[])propertyArrayList.toArray(new Property[0]);
				}
			}
			else {
				if (log.isLogging(111)) {
					log.text(111, "getProperties", "properties were not in map...");
				}

				properties = loadPropertiesAndUpdateMap(requester, definitionId);
			}
		}

    	if (log.isLogging(111)) {
			log.exit(111, "getProperties");
		}

        return properties;
    }

    public Property getProperty(Object requester, Object definitionId, String name) throws
        DataStoreAccessException {
        
        Property matchingProperty = null;
        
    	if (log.isLogging(111)) {
    		log.entry(111, "getProperty");
    	}

		// Searches the result of getProperties in order and returns the first property whose name
		// equals the given name. A null name matches nothing, and a null or empty property list
		// gives null.
		Property[] propertyArray = getProperties(requester, definitionId);
		if (propertyArray != null) {
			for (int i = 0; i < propertyArray.length; i++) {
				Property prop = propertyArray[i];
				if (prop.getName().equals(name)) {
					matchingProperty = prop;
					if (log.isLogging(111)) {
						log.text(111, "getProperty", "found matching property with name = " + name);
					}
					break;
				}
			}
		}

		if (log.isLogging(111)) {
			log.exit(111, "getProperty");
		}

        return matchingProperty;
    }

	/**
	 * Not cached: each call goes to the data store. Returns a zero-length array when requester or
	 * entityId is null, and otherwise whatever loadWiresForAllUsers returns.
	 */
	public Wire[] getWiresForAllUsers(Object requester, Object entityId) throws DataStoreAccessException {
		Wire[] wireArray = null;
		if (log.isLogging(111)) {
			log.entry(111, "getWiresForAllUsers");
		}

		wireArray = new Wire[0];
	
		if (requester != null && entityId != null) {		
			wireArray = dataStoreAccess.loadWiresForAllUsers(requester, entityId);
		}

		if (log.isLogging(111)) {
			log.exit(111, "getWiresForAllUsers");
		}

		return wireArray;
    }
	
	/**
	 * Returns the wires of a source entity on a container as seen by one wire user. The cache is
	 * keyed first by the (entityId, containerId) pair and then by wire user id. A hit returns a
	 * filtered copy and a miss goes through loadWiresAndUpdateMap. A cached empty list returns a
	 * zero-length array, while a miss with no stored wires returns null.
	 */
	public Wire[] getWires(Object requester, Object entityId, Object wireUserId, Object containerId) throws
        DataStoreAccessException {
        
        Wire[] wireArray = null;
        
		if (log.isLogging(111)) {
        		log.entry(111, "getWires");
        }

		wireArray = new Wire[0];
        
		// All three ids are needed to build the cache key; requester is not checked here.
		if (entityId == null || containerId == null || wireUserId == null) {
			throw new IllegalArgumentException("One or more required parameters was null");
		}
		
		if (log.isLogging(112)) {
			log.text(112, 	"getWires", 
																"checking to see if wires are in map for entityId = " + 
																entityId +
																", containerId = " +
																containerId);
		}
		
		boolean isWireListInMap = false;
		ArrayList wireListFromMap = null;
		SourceEntityContainerId containerKey = new SourceEntityContainerId(entityId, containerId);
		Hashtable wireUserIdToWiresMap = (Hashtable)sourceEntityToWireUserIdsMap.get(containerKey);
		
		if (wireUserIdToWiresMap != null) {

			if (log.isLogging(112)) {
				log.text(	112, 
							"getWires", 
							"checking to see if wires are in map for wireUserId = " + wireUserId);
			}

			dumpMapToLog(wireUserIdToWiresMap);

			wireListFromMap = (ArrayList)wireUserIdToWiresMap.get(wireUserId);

			if (wireListFromMap != null) {
				if (log.isLogging(112)) {
					log.text(112, "getWires", "requested wires are in the map...");
				}

				isWireListInMap = true;
				
				// we clone the wire list so that filtering by the source
				// container does not change the cached list.
				wireListFromMap = (ArrayList)wireListFromMap.clone();
			}
		}
		
		if (isWireListInMap) {
			if (log.isLogging(112)) {
				log.text(112, "getWires", "number of wires fetched from map = " + wireListFromMap.size());
			}

			// Walking from the end lets remove(int) delete an element without shifting the
			// elements still to be visited. Example: for containerId C and the list [W1 on C, W2
			// on X, W3 on C], index 1 is removed and [W1, W3] is returned.
			if (!wireListFromMap.isEmpty()) {
				
				// remove any wire that does not have a source container
				// id that matches this one!
				for (int reverseIdx = wireListFromMap.size() - 1; reverseIdx >= 0; reverseIdx--) {
					boolean shouldRemove = false;
					Wire wire = (Wire)wireListFromMap.get(reverseIdx);
					if (!wire.getSourceContainerId().equals(containerId)) {
						shouldRemove = true;
						if (log.isLogging(112)) {
							log.text(	112, 
										"getWires",
										"filtering out wire, it does not have matching source container id, wire source action name = " + wire.getSourceActionName());
						}
					}
					
					if (shouldRemove) {
						wireListFromMap.remove(reverseIdx);
						// The dump lists the cached map, which the removal from the clone leaves
						// unchanged.
						dumpMapToLog(wireUserIdToWiresMap);
					}
				}
				
				wireArray = (Wire[])wireListFromMap.toArray(new Wire[0]);

				if (log.isLogging(111)) {
					log.text(111, "getWires", "number of filtered wires returning = " + wireArray.length);
				}
			}
		}
		else {
			if (log.isLogging(112)) {
				log.text(112, "getWires", "wires were not in map...");
			}

			// The load also fills the cache, so the next call with the same three ids is a hit.
			wireArray = loadWiresAndUpdateMap(requester, entityId, wireUserId, containerId);
		}

		if (log.isLogging(111)) {
			log.exit(111, "getWires");
		}

        return wireArray;
    }

    /**
     * This method will get the personal and global wires using the wireUserId
     */
	protected Wire[] loadWiresAndUpdateMap(Object requester, Object entityId, Object wireUserId, Object containerId) throws
		DataStoreAccessException {
    
		// Loads the user's personal and global wires for a container, keeps those whose source
		// entity is entityId, and stores them under (entityId, containerId) and then wireUserId,
		// replacing any list already there. Each kept wire is also indexed by id in idToWireMap
		// and added to containerIdToWiresMap under containerId; that is what later lets
		// wireDeleted and containerChanged find it. Returns null when an argument is null or no
		// wire was loaded.
		if (log.isLogging(111)) {
			log.entry(111, "loadWiresAndUpdateMap");
		}
    
		Wire[] wireArray = null;
    	if (wireUserId != null && containerId != null && entityId != null) {
    		
    		SourceEntityContainerId containerKey = new SourceEntityContainerId(entityId, containerId);
    			
    		if (log.isLogging(111)) {
    			log.text(111, "loadWiresAndUpdateMap", "calling data store to load wires...");
    		}
    		Wire[] rawWireArray = dataStoreAccess.loadPersonalAndGlobalWiresForUser(requester, wireUserId, containerId);    	

	        if (rawWireArray != null && rawWireArray.length > 0) {
	        	if (log.isLogging(111)) {
	        		log.text(111, "loadWiresAndUpdateMap", "number of raw wires fetched = " + rawWireArray.length);
	        	}

	        	// we create a list because we have filtered the wires by entity
		        ArrayList wireArrayList = new ArrayList(rawWireArray.length);
		        for (int j = 0; j < rawWireArray.length; j++) {
		        	// The store query is per user and container, not per entity, so wires of other
		        	// source entities are dropped here.
		        	if (rawWireArray[j].getSourceEntityId().equals(entityId)) {
		        		if (log.isLogging(111)) {
		        			log.text(111, "loadWiresAndUpdateMap", "adding wire to list = " + rawWireArray[j]);
		        		}
			        	wireArrayList.add(rawWireArray[j]);
		        		idToWireMap.put(rawWireArray[j].getId(), rawWireArray[j]);
		        	}
		        }

		        Hashtable wireUserIdToWiresMap = (Hashtable)sourceEntityToWireUserIdsMap.get(containerKey); 
		        if (wireUserIdToWiresMap == null) {
					if (log.isLogging(112)) {
						log.text(	112,
									"loadWiresAndUpdateMap",
									"adding new wires map to sourceEntityToWireUserIdsMap...");
					}

					wireUserIdToWiresMap = new Hashtable();
					sourceEntityToWireUserIdsMap.put(containerKey, wireUserIdToWiresMap);
		        }

				if (log.isLogging(112)) {
					log.text(	112,
								"loadWiresAndUpdateMap",
								"adding list to wireUserIdToWiresMap using key = " + wireUserId + ", size of list = " + wireArrayList.size());
				}

				// put replaces any earlier list for this user. Wires that were only in the old
				// list stay in idToWireMap and containerIdToWiresMap.
				wireUserIdToWiresMap.put(wireUserId, wireArrayList);
				dumpMapToLog(wireUserIdToWiresMap);
				
				if (log.isLogging(112)) {
					log.text(112, "loadWiresAndUpdateMap", "updating containerIdToWiresMap...");
				}

				// Filed under the requested container id, so a later containerChanged on that
				// container finds and drops these wires.
				updateMapWithNewValues(containerIdToWiresMap, containerId, wireArrayList);
		        
				wireArray = (Wire[])wireArrayList.toArray(new Wire[0]);
            	if (log.isLogging(111)) {
            		log.text(111, "loadWiresAndUpdateMap", "number of filtered wires returning = " + wireArray.length);
            	}
		        
	        }
	        else {
				// add an empty list to the map to avoid going to the db
				if (log.isLogging(112)) {
					log.text(	112,
								"loadWiresAndUpdateMap",
								"no matching wires were found in the db, creating empty map entry " +
								"in sourceEntityToWireUserIdsMap...");
				}
				
				// An empty list is cached under the user, so the next getWires is a hit that
				// returns a zero-length array. Nothing is added to idToWireMap or
				// containerIdToWiresMap for this entry.
				Hashtable wireUserIdToWiresMap = (Hashtable)sourceEntityToWireUserIdsMap.get(containerKey);
				if (wireUserIdToWiresMap == null) {
					wireUserIdToWiresMap = new Hashtable();
					sourceEntityToWireUserIdsMap.put(containerKey, wireUserIdToWiresMap);
				}
				wireUserIdToWiresMap.put(wireUserId, new ArrayList(0));
	        }
    	}
    	
		if (log.isLogging(111)) {
			log.exit(111, "loadWiresAndUpdateMap");
		}

		return wireArray;
	}

	/**
	 * Lists each key and its list size, only at log level 112 and for a non-null map. Values are
	 * cast to ArrayList, so it fits the per-user wire maps.
	 */
	private void dumpMapToLog(Hashtable map) {
		if (log.isLogging(112) && map != null) {

			log.text(112, "dumpMapToLog", "listing map...");
			
			Iterator keys = map.keySet().iterator();
			while (keys.hasNext()) {
				Object key = keys.next();
				log.text(112, "dumpMapToLog", "key = " + key);
				
				ArrayList list = (ArrayList)map.get(key);
				log.text(112, "dumpMapToLog", "list size = " + list.size());
			}
		}
	}

	/**
	 * Appends each item of list to the container's list unless an equal item is already there,
	 * creating the container's list first if needed. A null or empty list does nothing, so this
	 * method never creates an empty container entry. Example: existing [W1] and list [W1, W2]
	 * leave [W1, W2]. Every call in this class passes the containerIdToWiresMap field as the map.
	 */
	private void updateMapWithNewValues(Hashtable containerIdToWiresMap, Object containerId, ArrayList list) {
		if (log.isLogging(111)) {
			log.entry(111, "updateMapWithNewValues");
		}
		
		if (containerIdToWiresMap != null && containerId != null && list != null && !list.isEmpty()) {
			if (!containerIdToWiresMap.containsKey(containerId)) {
				
				if (log.isLogging(112)) {
					log.text(112, "updateMapWithNewValues", "creating new list for map and adding...");
				}
				
				containerIdToWiresMap.put(containerId, new ArrayList());
			}
			
			if (log.isLogging(112)) {
				log.text(112, "updateMapWithNewValues", "updating map with new values if needed...");
			}
			
			ArrayList containerList = (ArrayList)containerIdToWiresMap.get(containerId);
			
			for (int i = 0; i < list.size(); i++) {
				Object newItem = list.get(i);
				if (!containerList.contains(newItem)) {
					
					if (log.isLogging(112)) {
						log.text(112, "updateMapWithNewValues", "adding new value to list in map " + newItem);
					}
					
					containerList.add(newItem);
				}
			}
		}
			
		if (log.isLogging(111)) {
			log.exit(111, "updateMapWithNewValues");
		}
	}

	/**
	 * Loads the definition's properties and caches them as an ArrayList copy. A null or
	 * zero-length result caches an empty list, so later getProperties calls return null without
	 * asking the store until propertyChanged drops the entry. The store's array is returned as is.
	 */
	protected Property[] loadPropertiesAndUpdateMap(Object requester, Object definitionId) throws
		DataStoreAccessException {
	        Property[] properties = null;
        
		if (log.isLogging(111)) {
			log.entry(111, "loadPropertiesAndUpdateMap");
		}

    	if (definitionId != null) {

			if (log.isLogging(111)) {
				log.text(111, "loadPropertiesAndUpdateMap", "calling data store to load properties...");
			}
    		
    		properties = dataStoreAccess.loadProperties(requester, definitionId);    	

	        if (properties != null && properties.length > 0) {
	        	if (log.isLogging(111)) {
	        		log.text(111, "loadPropertiesAndUpdateMap", "number of properties fetched = " + properties.length);
	        	}

		        ArrayList list = new ArrayList(properties.length);
		        for (int j = 0; j < properties.length; j++) {
		        	list.add(properties[j]);
		        }
		        definitionToPropertiesMap.put(definitionId, list);
	        }
	        else {
				// add an empty list to the map to avoid going to the db
				if (log.isLogging(112)) {
					log.text(	112, 
								"loadPropertiesAndUpdateMap", 
								"no matching properties were found in the db, creating empty map entry " +
								"in definitionToPropertiesMap...");
				}
				
				ArrayList emptyList = new ArrayList();
				definitionToPropertiesMap.put(definitionId, emptyList);
	        }
    	}
    	
		if (log.isLogging(111)) {
			log.exit(111, "loadPropertiesAndUpdateMap");
		}

		return properties;
	}
	
	/**
	 * This method will remove the action from the portlet maps, so
	 * that The next time getActions is called, the actions will be retrieved
	 * from the datastore. The action may not exist any longer!
	 */
	private void removeActionsFromMaps(Object definitionId) {
    		// Undoes what loadActionsAndUpdateMaps stored for a definition: its action map, each
    		// of its actions in the propertyTypeToActionsMap sets of its IN parameters, and its
    		// action name parameter list. Type keys are recomputed with generatePropertyTypeKey,
    		// so they match the load-time keys only while that method returns the same key for the
    		// same property. A null id throws IllegalArgumentException; for an uncached id only
    		// what is present is removed.
    		if (log.isLogging(111)) {
    			log.entry(111, "removeActionsFromMaps");
    		}
		
    		if (definitionId != null) {
				if (definitionToActionsMap.containsKey(definitionId)) {
	    			
					// remove the actions from definitionToActionsMap
					Hashtable actionMapWithName = (Hashtable)definitionToActionsMap.remove(definitionId);
					
					Iterator keys =  actionMapWithName.values().iterator();
					while (keys.hasNext()) {
						
						// for each action, remove it from the propertyTypeToActionsMap
						Action action = (Action)keys.next();
						Parameter[] paramArray = action.getParameters();
						
						if (paramArray != null && paramArray.length > 0) {
							for (int j = 0; j < paramArray.length; j++) {
					
								Property property = paramArray[j].getProperty();		
								if (property.getDirection() == Direction.IN) {
									String propertyTypeKey = typeTransformSupport.generatePropertyTypeKey(property);
									
									if (propertyTypeToActionsMap.containsKey(propertyTypeKey)) {
										HashSet actionSet = (HashSet)propertyTypeToActionsMap.get(propertyTypeKey);
										if (actionSet.contains(action)) {
											actionSet.remove(action);
												
											// A type key with no actions left is removed, so
											// propertyTypeToActionsMap keys only the types of
											// loaded actions.
											if (actionSet.isEmpty()) {	
												propertyTypeToActionsMap.remove(propertyTypeKey);
											}
										}
									}
								}
							}
						}
					}
					// The removed map and list are cleared after removal. Queries in this class
					// hand out arrays, not these collections, so no caller sees the clearing.
					actionMapWithName.clear();
	    		}
	    		if (definitionToActionNameParametersMap.containsKey(definitionId)) {
	    			ArrayList list = (ArrayList)definitionToActionNameParametersMap.remove(definitionId);
	    			list.clear();
	    		}
    		}
    		else {
			throw new IllegalArgumentException("The definition id was null.");
		}
    		
    		if (log.isLogging(111)) {
    			log.exit(111, "removeActionsFromMaps");
    		}
	}
	
	/**
	 * Loads a definition's actions and fills three maps: action name to action in
	 * definitionToActionsMap, each action under the type key of every IN parameter in
	 * propertyTypeToActionsMap, and the distinct action name parameters in
	 * definitionToActionNameParametersMap. When two actions share a name, only the later one stays
	 * in the name map. A null result caches nothing, so the next call asks the store again; a
	 * zero-length result caches an empty map and an empty list.
	 */
	private Action[] loadActionsAndUpdateMaps(Object requester, Object definitionId) throws DataStoreAccessException {
		if (log.isLogging(111)) {
			log.entry(111, "loadActionsAndUpdateMaps");
		}
		
		Action[] actions = null;
    	if (definitionId != null) {

			if (log.isLogging(111)) {
				log.text(111, "loadActionsAndUpdateMaps", "calling data store to load actions...");
			}
			
    		actions = dataStoreAccess.loadActions(requester, definitionId);    	

	        if (actions != null && actions.length > 0) {

	        	if (log.isLogging(111)) {
	        		log.text(111, "loadActionsAndUpdateMaps", "number of actions fetched = " + actions.length);
	        	}

		        Hashtable actionMap = new Hashtable(actions.length);
	            ArrayList actionNameParamList = new ArrayList();
		        for (int j = 0; j < actions.length; j++) {
		            Action action = actions[j];

		            actionMap.put(action.getName(), action);
		            
		        	if (log.isLogging(112)) {
		        		log.text(112, 	"loadActionsAndUpdateMaps", 
		        															"adding action to map named = " + 
		        															action.getName());
		        	}
		        	
		            Parameter[] paramArray = action.getParameters();
		            if (paramArray != null && paramArray.length > 0) {
		                for (int k = 0; k < paramArray.length; k++) {
		        
		                    Property property = paramArray[k].getProperty();		
		                    if (property.getDirection() == Direction.IN) {
		                        // generate a type key and add to propertyTypeToActionsMap
		        				String propertyTypeKey = typeTransformSupport.generatePropertyTypeKey(property);
		        				
		    		            // One set per type key is shared by every definition whose actions
		    		            // take that type as input. That is why
		    		            // getActionsFromSetMatchingProperty must intersect it with a
		    		            // definition's own action map.
		    		            HashSet actionSet = null;
		        				if (propertyTypeToActionsMap.containsKey(propertyTypeKey)) {
		
		        					if (log.isLogging(112)) {
		        						log.text(112, 	"loadActionsAndUpdateMaps", 
		        																			"propertyTypeKey was in map...");
		        					}
		
		        					actionSet = (HashSet)propertyTypeToActionsMap.get(propertyTypeKey);
		        					if (!actionSet.contains(action)) {
		        						actionSet.add(action);
		        					}
		        				}
		        				else {
		        					if (log.isLogging(112)) {
		        						log.text(112, 	"loadActionsAndUpdateMaps", 
		        						"propertyTypeKey was NOT in map...");
		        					}
		        					
			    		            actionSet = new HashSet();
			    		            actionSet.add(action);
			    		            
			        	            propertyTypeToActionsMap.put(propertyTypeKey, actionSet);
		        				}
		                    }
		                }
		            }
		            
		            String actionNameParam = action.getActionNameParameter();
		            // ArrayList.contains keeps the list distinct while keeping the order of first
		            // appearance. Example: actions with parameters p, q, p give [p, q].
		            if (!actionNameParamList.contains(actionNameParam)) {
		        		if (log.isLogging(112)) {
		        			log.text(	112, 
		        						"loadActionsAndUpdateMaps", 
		        						"actionNameParam was NOT in action name parameter list, adding " + actionNameParam);
		        		}
		        		
		            	actionNameParamList.add(actionNameParam);
		            }
		        }
		        
		        // Both puts replace any earlier entries for the definition; the
		        // propertyTypeToActionsMap sets are only added to here.
		        definitionToActionsMap.put(definitionId, actionMap);
		        
		        definitionToActionNameParametersMap.put(definitionId, actionNameParamList);
	        }
	        else if (actions == null) {
	        	if (log.isLogging(112)) {
	        		log.text(112, "loadActionsAndUpdateMaps", "There is a problem with request, we can't handle this request.");
	        	}
	        }	
	        else {
				// add an empty list to the map to avoid going to the db
				if (log.isLogging(112)) {
					log.text(	112, "loadActionsAndUpdateMaps", 
								"no matching actions were found in the db, creating empty map entry " +
								"in definitionToActionsMap...");
				}
				
				Hashtable emptyMap = new Hashtable();
				definitionToActionsMap.put(definitionId, emptyMap);
				
				ArrayList emptyList = new ArrayList();
				definitionToActionNameParametersMap.put(definitionId, emptyList);
	        }
    	}
		
		if (log.isLogging(111)) {
			log.exit(111, "loadActionsAndUpdateMaps");
		}
        
        return actions;
	}

	public String getName() {
		return name;
	}

	/**
	 * An inner class, so its callbacks change the enclosing broker's caches directly. Action and
	 * property events drop a definition's entries so the next query reloads. Wire creation patches
	 * only user lists that are already cached, wire deletion removes the wire from each cache map,
	 * and container changes drop whole groups of cached wires.
	 */
	class PropertyBrokerEventListener implements PropertyEventListener {

		/**
		 * Null ids are skipped because removeActionsFromMaps throws IllegalArgumentException for
		 * them.
		 */
		public void actionChanged(Object definitionId) {
			if (log.isLogging(111)) {
				log.entry(111, "actionChanged");
			}
	        
	        if (definitionId != null) {
	        	removeActionsFromMaps(definitionId);
	        }

	        if (log.isLogging(111)) {
	    	log.exit(111, "actionChanged");
	        }
		}
		
		/**
		 * Removing the entry makes the next getProperties call reload from the store.
		 */
		public void propertyChanged(Object definitionId) {
			if (log.isLogging(111)) {
				log.entry(111, "propertyChanged");
			}
			
	        if (definitionId != null && definitionToPropertiesMap.containsKey(definitionId)) {
	        	definitionToPropertiesMap.remove(definitionId);
	        }
			
			if (log.isLogging(111)) {
				log.exit(111, "propertyChanged");
			}
		}
		
		/**
		 * Adds a new wire to the user lists already cached under its (source entity, source
		 * container) key. A personal wire goes only into its own user's list; a global wire goes
		 * into every user list present for that key. If the key or the user has no cached list,
		 * nothing changes, and a later getWires loads the wire from the store. The wire argument
		 * must be a Wire, or the cast throws ClassCastException.
		 */
		public void wireCreated(Object wireId, Object wire) {
	        if (log.isLogging(111)) {
	        		log.entry(111, "wireCreated");
	        }
	        
	        if (wireId != null && wire != null) {
	        	
	        	Wire newWire = (Wire) wire;
	        	Object sourceEntityId = newWire.getSourceEntityId();
	        	Object sourceContainerId = newWire.getSourceContainerId();
	        	boolean isNewGlobalWire = newWire.appliesToAllUsers();

	        	if (log.isLogging(112)) {
	        		log.text(112, "wireCreated", "newWire = " + newWire);
	        		log.text(112, "wireCreated", "source entityId = " + sourceEntityId);
	        		log.text(112, "wireCreated", "wire is global = " + isNewGlobalWire);
	        	}
	        	
	        	ArrayList wireUserIdList = new ArrayList();
	        	// The key constructor calls hashCode on both ids, so the new wire must carry
	        	// non-null source entity and source container ids.
	        	SourceEntityContainerId containerKey = new SourceEntityContainerId(sourceEntityId, sourceContainerId);
	        	Hashtable wireUserIdToWiresMap = (Hashtable)sourceEntityToWireUserIdsMap.get(containerKey);
    			if (wireUserIdToWiresMap != null)  {	        	
	    			if (log.isLogging(112)) {
	    				log.text(112, "wireCreated", "wireUserIdToWiresMap was not null, size = " + wireUserIdToWiresMap.size());
	    			}
	    			
		        	if (!isNewGlobalWire) {
		        		Object wireUserId = newWire.getUserId();
		        		if (wireUserIdToWiresMap.containsKey(wireUserId)) {
		        			
			    			if (log.isLogging(112)) {
			    				log.text(	112, "wireCreated", 
			    							"for this personal wire we need to process the list for wire user id = " + wireUserId);
			    			}
			    			
		        			wireUserIdList.add(wireUserId);
		        		}
		        	}
		        	else {
		        		// it's a global wire, so we have to add this wire to
		        		// all the possible lists 
		        		if (!wireUserIdToWiresMap.isEmpty()) {
							
			    			if (log.isLogging(112)) {
			    				log.text(112, "wireCreated", "global wire, adding all wire user ids to the list...");
			    			}
							
			    			Iterator keyIter = wireUserIdToWiresMap.keySet().iterator();
			    			while (keyIter.hasNext()) {
			    				Object key = keyIter.next();
			    				wireUserIdList.add(key);
			    			}
		        		}
		        	}
	        	}
	        	
	        	if (!wireUserIdList.isEmpty()) {
	        		ArrayList wireUserIdToWiresMapList = null;
	        		boolean shouldAddToOtherMaps = false;
    				for (int k = 0; k < wireUserIdList.size(); k++) {
    					Object currentWireUserId = wireUserIdList.get(k);
    					wireUserIdToWiresMapList = (ArrayList)wireUserIdToWiresMap.get(currentWireUserId);
    					// The contains check keeps a single copy of the wire in each list.
    					if (wireUserIdToWiresMapList != null && !wireUserIdToWiresMapList.contains(newWire)) {
    						if (log.isLogging(112)) {
    							log.text(112, "wireCreated", "adding new wire to map for " + currentWireUserId);
    						}
    						
    						wireUserIdToWiresMapList.add(newWire);
    						shouldAddToOtherMaps = true;
    					}
    					else if (log.isLogging(112)) {
    						if (wireUserIdToWiresMapList == null) {
		    					log.text(	112, 
		    								"wireCreated", 
		    								"This user id was not in the map" + currentWireUserId + ", listing keys that are in the map:");
		    					
		    					Iterator keyIter = wireUserIdToWiresMap.keySet().iterator();
		    					while (keyIter.hasNext()) {
		    						log.text(112, "wireCreated", "key = " + keyIter.next());
		    					}
    						}
    						else {
		    			    	log.text(112, "wireCreated", "wire is already in the list");
    						}
    					}
    				}

    				// idToWireMap and containerIdToWiresMap are updated only when at least one
    				// list took the wire. wireDeleted and containerChanged can then find the wire
    				// wherever it was added.
    				if (shouldAddToOtherMaps) {

    					if (log.isLogging(112)) {
    						log.text(112, "wireCreated", "shouldAddToOtherMaps...");
    					}
    					
    					if (!idToWireMap.containsKey(wireId)) {
    						// add the wire to the id to wire map
    						if (log.isLogging(112)) {
    							log.text(112, "wireCreated", "adding new wire to idToWireMap...");
    						}
    						// Stored under the event's wireId, which wireDeleted later uses as its
    						// lookup key.
    						idToWireMap.put(wireId, wire);
    					}
    					
    					// add to container id to wires map
    					ArrayList wireList = new ArrayList();
    					wireList.add(newWire);
						updateMapWithNewValues(containerIdToWiresMap, sourceContainerId, wireList);
    				}
	        	}
	        }
	        
	        if (log.isLogging(111)) {
	        		log.exit(111, "wireCreated");
	        }
		}
		
		/**
		 * This method will remove the wire from the cache, and the next
		 * time a query for a wire happens, the wires will be refreshed
		 * from the database.
		*/
		public void wireDeleted(Object wireId, Object updatedUserId) {
	        // Acts only on wires found in idToWireMap, that is, wires some cached list received
	        // through loadWiresAndUpdateMap or wireCreated. It removes the wire from its owner's
	        // list for a personal wire, or from every user list for a global one. It then prunes
	        // lists and keys that become empty and removes the wire from containerIdToWiresMap.
	        // updatedUserId is not read.
	        if (log.isLogging(111)) {
	        		log.entry(111, "wireDeleted");
	        }
	        
	        if (wireId != null) {
	        	if (log.isLogging(112)) {
	        		log.text(112, "wireDeleted", "looking to see if id to wire map contains wire id = " + wireId);
	        	}
	        		
	        	if (idToWireMap.containsKey(wireId)) {
	        			
		        	if (log.isLogging(112)) {
		        		log.text(112, "wireDeleted", "found it, removing from id to wire map...");
		        	}
		        		
		        	Wire wire = (Wire)idToWireMap.remove(wireId);
		        	
		        	Object entityId = wire.getSourceEntityId();
		        	Object containerId = wire.getSourceContainerId();
		
					if (log.isLogging(112)) {
						log.text(	112, 
									"wireDeleted", 
									"looking to see if wire's entity and container id is in entity to wire user ids map, entity = " +
									entityId + ", container = " + containerId);
					}
					
					SourceEntityContainerId containerKey = new SourceEntityContainerId(entityId, containerId);
					if (sourceEntityToWireUserIdsMap.containsKey(containerKey)) {
											
			    		Hashtable wireUserIdToWiresMap = (Hashtable)sourceEntityToWireUserIdsMap.get(containerKey);
			    		if (log.isLogging(112)) {
			    			log.text(112, "wireDeleted", "we have a matching source entity key...");
			    		}
			    		
		        		boolean isNewGlobalWire = wire.appliesToAllUsers();
		        		// User ids are copied into a separate list first, so removing keys from
		        		// wireUserIdToWiresMap in the loop below does not disturb an iterator over
		        		// its key set.
		        		ArrayList wireUserIdList = new ArrayList();
						if (!isNewGlobalWire) {
							Object wireUserId = wire.getUserId();
							if (wireUserIdToWiresMap.containsKey(wireUserId)) {
				    			if (log.isLogging(112)) {
				    				log.text(112, "wireDeleted", "personal wire, we have a matching wire user id...");
				    			}
								wireUserIdList.add(wireUserId);
							}
							else if (log.isLogging(112)) {
				    			log.text(112, "wireDeleted", "warning: couldn't find wire user id in the map...");
							}
						}
						else {
				        	// it's a global wire, so we have to remove this wire from
				        	// all the possible lists 
				        	if (!wireUserIdToWiresMap.isEmpty()) {
				        		if (log.isLogging(112)) {
				        			log.text(112, "wireDeleted", "global wire, adding all wire user ids to the list...");
				        		}
				        		
				        		Iterator keyIter = wireUserIdToWiresMap.keySet().iterator();
				        		while (keyIter.hasNext()) {
				        			Object key = keyIter.next();
			        				wireUserIdList.add(key);
				        		}
				        	}
						}
						
		    			for (int i = 0; i < wireUserIdList.size(); i++) {
		    				Object currentWireUserId = wireUserIdList.get(i);
		    				ArrayList wireUserIdToWiresMapList = (ArrayList)wireUserIdToWiresMap.get(currentWireUserId);
		    				if (wireUserIdToWiresMapList != null) {
		    					if (log.isLogging(112)) {
		    						log.text(	112, 
		    									"wireDeleted", 
		    									"removing deleted wire from map for " + currentWireUserId);
		    					}
		    					
				    			int index = wireUserIdToWiresMapList.indexOf(wire);
				    			if (index >= 0) {
				    				wireUserIdToWiresMapList.remove(index);
				    			}
		    					
				    			// Pruning an empty user list makes the next getWires for that user
				    			// and key a miss that reloads from the store, instead of a hit on
				    			// an empty list.
				    			if (wireUserIdToWiresMapList.isEmpty()) {
				    				if (log.isLogging(112)) {
				    					log.text(	112, 
				    								"wireDeleted", 
				    								"no more wires in map for this wire user id, so removing from wireUserIdToWiresMap");
				    				}
				    				
				    				wireUserIdToWiresMap.remove(currentWireUserId);
		    					
				    				if (wireUserIdToWiresMap.isEmpty()) {
				    					if (log.isLogging(112)) {
				    						log.text(	112, 
				    									"wireDeleted", 
				    									"no more wire user ids in map for this entity, so removing from sourceEntityToWireUserIdsMap");
				    					}
				    					
				    					sourceEntityToWireUserIdsMap.remove(containerKey);
				    				}
		    					}
		    				}
		    			}
					}
					else if (log.isLogging(112)) {
						log.text(	112, 
									"wireDeleted", 
									"did NOT find wire's entity id in map! " + entityId);
					}
					
					// also need to remove the wire from any lists 
					// in the containerIdToWiresMap
					containerId = wire.getSourceContainerId();
					ArrayList obsoleteWireList = (ArrayList)containerIdToWiresMap.get(containerId);
					if (obsoleteWireList != null) {
						if (log.isLogging(112)) {
							log.text(	112, 
										"wireDeleted", 
										"obsolete wire may be in containerIdToWiresMap..." + containerId);
						}
						if (obsoleteWireList.contains(wire)) {
							if (log.isLogging(112)) {
								log.text(112, "wireDeleted", "removing obsolete wire from containerIdToWiresMap...");
							}
							obsoleteWireList.remove(wire);
							
							// An emptied list is removed, so containerChanged has no empty lists
							// to scan.
							if (obsoleteWireList.isEmpty()) {
								if (log.isLogging(112)) {
									log.text(112, "wireDeleted", "removing wire list from containerIdToWiresMap because it is now empty...");
								}
								containerIdToWiresMap.remove(containerId);
							}
						}
					}
				}
			}
	        
	        if (log.isLogging(111)) {
	        		log.exit(111, "wireDeleted");
	        }
		}

		public void wireUpdated(Object wireId, Object wire) {
	        if (log.isLogging(111)) {
	        		log.entry(111, "wireUpdated");
	        }
		        
	        // nothing to do here, cached wires are cleared out when a
	        // container changes.
	        
	        if (log.isLogging(111)) {
	        		log.exit(111, "wireUpdated");
	        }
		}

		/**
		 * Drops every cached wire filed under containerId in containerIdToWiresMap. Each wire is
		 * removed from every user list under its own (source entity, source container) key and
		 * from idToWireMap, and the container entry itself is removed. Empty user lists and empty
		 * keys are pruned, so the affected users reload on their next getWires call.
		 */
		private void removeWiresForSourceContainer(Object containerId) {
			if (log.isLogging(111)) {
	        		log.entry(111, "removeWiresForSourceContainer");
	    	    }
	        
	        // remove all items in the maps that correspond to the
	        // possibly changed source container id
	        
	        // containerIdToWiresMap maps the source container id
	        // to a list of wires that have that container id as
	        // the source. So if we need to clear out all the wires
	        // that have this source container, then use this map.
			if (containerIdToWiresMap.containsKey(containerId)) {
				if (log.isLogging(112)) {
					log.text(112, "removeWiresForSourceContainer", "container id was in containerIdToWiresMap...");
				}
		    	
		    	ArrayList obsoleteWiresFromContainerIdMap = (ArrayList)containerIdToWiresMap.remove(containerId);
		    	
		        if (log.isLogging(112)) {
		    		log.text(	112, 
		    					"removeWiresForSourceContainer",
		    					"found " + obsoleteWiresFromContainerIdMap.size() + " wires, clearing out maps...");
		    	}
		        
	        	for (int j = 0; j < obsoleteWiresFromContainerIdMap.size(); j++) {
	        		Wire obsoleteWire = (Wire)obsoleteWiresFromContainerIdMap.get(j);
	        		
		        	if (log.isLogging(112)) {
		        		log.text(112, "removeWiresForSourceContainer", "wire = " + obsoleteWire);
		        	}
		        	
		        	Object sourceEntityId = obsoleteWire.getSourceEntityId();
		        	Object sourceContainerId = obsoleteWire.getSourceContainerId();
		        	
		        	SourceEntityContainerId containerKey = new SourceEntityContainerId(sourceEntityId, sourceContainerId);
		        	
		        	Hashtable wireUserIdToWiresMap = (Hashtable)sourceEntityToWireUserIdsMap.get(containerKey);
		        	if (wireUserIdToWiresMap != null) {
					
			        	Iterator keyIter = wireUserIdToWiresMap.keySet().iterator();
			        	while (keyIter.hasNext()) {
			        		Object wireUserKey = keyIter.next();
			        		ArrayList wireListFromMap =	(ArrayList)wireUserIdToWiresMap.get(wireUserKey);
			        		
			        		//  now check if the wire is in the list
			        		if (wireListFromMap.remove(obsoleteWire)) {
			        			
			    	        	if (log.isLogging(112)) {
			    	        		log.text(112, "removeWiresForSourceContainer", "removed wire from wireListFromMap for userId " + wireUserKey);
			    	        	}
			        			
	        					if (wireListFromMap.isEmpty()) {
								
	        						if (log.isLogging(112)) {
	        							log.text(112, "removeWiresForSourceContainer", "wireListFromMap for userId is empty, so removing entry from wireUserIdToWiresMap");
	        						}
								
	        						// keyIter.remove is used instead of Hashtable.remove, because
	        						// changing the map directly while iterating its key set would
	        						// make the iterator throw ConcurrentModificationException.
	        						keyIter.remove();
								
	        						if (wireUserIdToWiresMap.isEmpty()) {
								
	        							if (log.isLogging(112)) {
	        								log.text(112, "removeWiresForSourceContainer", "wireUserIdToWiresMap for entityId is empty, so removing entry from sourceEntityToWireUserIdsMap");
	        							}
								
	        							// keyIter walks the inner map, so removing the outer entry
	        							// does not affect it; once the inner map is empty, the
	        							// loop ends at the next hasNext.
	        							sourceEntityToWireUserIdsMap.remove(containerKey);
	        						}
	        					}
			        		}
			        	}
	        		}
		        	
	            	// and now remove the wire from the idToWireMap
	            	idToWireMap.remove(obsoleteWire.getId());
	        	}
	        	
	        	// The removed list is cleared after its wires are processed; no other map holds
	        	// it.
	        	obsoleteWiresFromContainerIdMap.clear();
			}
	        
			if (log.isLogging(111)) {
	        		log.exit(111, "removeWiresForSourceContainer");
			}
		}
		
		/**
		 * Drops cached wires that touch a changed container, in two passes: first the wires whose
		 * source is on it, then all cached wires of every source container that has a cached wire
		 * targeting it. Example: wire W runs from container S to container P; containerChanged(P)
		 * finds W under S and drops all cached wires of S, so the next getWires on S reloads.
		 */
		public void containerChanged(Object containerId) {
			if (log.isLogging(111)) {
	        		log.entry(111, "containerChanged");
	        		log.text(111, "containerChanged", "containerId = " + containerId);
	    	    }

	        if (containerId != null) {

	        	// whenever a page is changed, we must remove any wires from
	        	// the cache that either 1) have the changed page as the
	        	// source, or 2) have the changed page as the target.
	        	
	        	removeWiresForSourceContainer(containerId);
	        	
	        	// now find every wire that has this container id as the
	        	// target, and then remove the wires of each of their
	        	// source containers.
	        	ArrayList containerList = new ArrayList();
	        	
	        	// Source container ids are collected first and removed afterwards, because
	        	// removeWiresForSourceContainer removes entries from containerIdToWiresMap, which
	        	// would break this iteration over its key set.
	        	Iterator containerKeyIter = containerIdToWiresMap.keySet().iterator();
				while (containerKeyIter.hasNext()) {
					Object containerKey = containerKeyIter.next();
					ArrayList wireList = (ArrayList)containerIdToWiresMap.get(containerKey);
					
					if (wireList != null && !wireList.isEmpty()) {
						for (int i = wireList.size() - 1; i >= 0; i--) {
							Object wireObject = wireList.get(i);
							Wire wire = (Wire)wireObject;
		        			Object targetContainerId = wire.getTargetContainerId();
		        			
		        			// equals is called on each cached wire's target container id, so
		        			// cached wires must carry a non-null target container id.
		        			if (targetContainerId.equals(containerId)) {
		        				if (log.isLogging(112)) {
		        					log.text(	112,
		        								"containerChanged",
		        								"found a wire that has a target on the page that changed: " + wire);
		        				}
		        				// Each source container is recorded once, even when several of its
		        				// wires target the changed container.
		        				if (!containerList.contains(containerKey)) {
		        					containerList.add(containerKey);
		        				}
		        			}
						}
					}
				}

				for (int i = 0; i < containerList.size(); i++) {
					Object sourceContainerId = containerList.get(i);
					removeWiresForSourceContainer(sourceContainerId);
				}
	        }
	        
			if (log.isLogging(111)) {
	        		log.exit(111, "containerChanged");
			}
		}
	}
	
	/**
	 * Composite key of a source entity id and a source container id. Two keys are equal when both
	 * ids are equal, and the hash is fixed at construction from both ids' hashCode values. Neither
	 * id may be null, since the constructor calls hashCode on both, and the ids' hash codes must
	 * not change while a key is in use.
	 */
	private class SourceEntityContainerId {
		private Object entityId;
		private Object containerId;
		
                int hash = 0;
		
		private SourceEntityContainerId(Object entityId, Object containerId) {
			this.entityId = entityId;
			this.containerId = containerId;
                        // % binds tighter than +, and 17 * containerId.hashCode() is computed as
                        // an int before it is widened to long for the remainder. Example: entity
                        // hash 5 and container hash 2 give 5 + (34 % -1363284817L) = 5 + 34 = 39,
                        // because a Java remainder takes the sign of the dividend.
                        hash =  (int)(entityId.hashCode() + 17 * containerId.hashCode() % -1363284817L);
		}
		
		/**
		 * Keys built from equal ids compare equal and, from the same hashCode values, get the same
		 * hash. This is what lets a freshly built key find entries stored under an earlier key.
		 */
		public boolean equals(Object obj) {
			boolean isSame = false;
			if (obj == null) {
				return isSame;
			}
			else if (!(obj instanceof SourceEntityContainerId)) {
				return isSame;
			}
			
			SourceEntityContainerId theKey = (SourceEntityContainerId)obj;
			if (this.entityId.equals(theKey.entityId) &&
				this.containerId.equals(theKey.containerId)) {
				isSame = true;
			}
			
			return isSame;
		}
	
		public int hashCode() {
			return hash;
		}
		
		public Object getEntityId() {
			return entityId;
		}
		
		public Object getContainerId() {
			return containerId;
		}
	}

}
