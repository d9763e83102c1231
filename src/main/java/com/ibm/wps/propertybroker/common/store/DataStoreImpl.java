package com.ibm.wps.propertybroker.common.store;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.wire.Wire;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

/**
 * The common implementation of the DataStoreAccess interface. This class can
 * be configured to use a list of plug-in interfaces to perform some or all
 * of the interface methods. Plug-ins are identified by configuring a list
 * of factory class names for the property
 * 'com.ibm.wps.propertybroker.common.store.DataStoreImpl.accessorFactoryClassNames.property'.
 * By default this property will be populated from init() with a factory 
 * instance fo TransientPageDataAccessPlugInFactoryImpl and
 * DataStoreAccessPlugInFactoryImpl. If none of the plug-ins can handle
 * a property or wire load request an empty collection will be returned;
 * if none can load actions, null is returned.
 *
 */
public class DataStoreImpl implements DataStoreAccess{

	/**
	 * Empty until init runs, so every method loops zero times instead of failing. Before init,
	 * loads return empty arrays and loadActions returns null.
	 */
	private DataStoreAccessPlugIn[] dataStoreAccessors = new DataStoreAccessPlugIn[0];
	
	/**
	 * The name of the property associated with the name of the class that is going to be used
	 * to load property broker's data from backend data store.
	 */
	public static final String DBACCESSORFACTORYCLASSNAMES="com.ibm.wps.propertybroker.common.store.DataStoreImpl.accessorFactoryClassNames.property";
	public static final String DEFAULT_FACTORY_CLASS_NAME = "com.ibm.wps.propertybroker.common.store.DataStoreAccessPlugInFactoryImpl";
	private static final String TRANSIENT_PAGE_FACTORY_CLASS_NAME = "com.ibm.wps.propertybroker.standard.transientpage.TransientPageDataAccessPlugInFactoryImpl";
	private static final String CLASS_NAME_SEPARATOR = ",";

    private static Logger log = LogManager.getLogManager().getLogger(DataStoreImpl.class);
    
	/**
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadProperties(java.lang.Object, java.lang.Object)
	 */
	public Property[] loadProperties(Object request, Object definitionId) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadProperties", new Object[] {request, definitionId});
		// This stays the result when no plug-in claims the request. Only the first plug-in whose
		// canLoadProperties is true is used, so the order of the configured list decides which
		// store wins. That plug-in's result is returned as is, including null, which the exit log
		// allows for.
		Property[] properties = new Property[0];
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			if(dataStoreAccessors[i].canLoadProperties(request, definitionId)) {
				properties = dataStoreAccessors[i].loadProperties(request, definitionId);
				break;
			}
		}
		if(log.isLogging(111))
			log.exit(111, "loadProperties", properties == null ? "null": "properties length: " + properties.length);
		return properties;
	}

	/**
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#canLoadActions(java.lang.Object, java.lang.Object)
	 */
	public boolean canLoadActions(Object request, Object definitionId) throws DataStoreAccessException {
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			if (dataStoreAccessors[i].canLoadActions(request, definitionId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadActions(java.lang.Object, java.lang.Object)
	 */
	public Action[] loadActions(Object request, Object definitionId) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadActions", new Object[] {request, definitionId});
		// The flag separates "no plug-in claimed the request" (null is returned) from "a plug-in
		// claimed it" (its result is returned, even if empty or null). Checking the array alone
		// could not tell these apart.
		boolean actionLoaded = false;
		Action[] actions = new Action[0];
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			if(dataStoreAccessors[i].canLoadActions(request, definitionId)) {
				actions = dataStoreAccessors[i].loadActions(request, definitionId);
				actionLoaded = true;
				break;
			}
		}
		if (!actionLoaded) {
			actions = null;
			if (log.isLogging(111))
				log.text(111, "loadActions", "Can't load Actions! actions == null ");
		}
		if(log.isLogging(111))
			log.exit(111, "loadActions", actions == null ? "null": "actions length: " + actions.length);
		return actions;
	}

	/**
	 * Loads the wires for user specified by the request and the userId parameter.
	 * This implementation combines results from all loaded plug-ins that implement
	 * this interface.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadWiresForUser(java.lang.Object, java.lang.Object)
	 */
	public Wire[] loadWiresForUser(Object request, Object userId) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadWiresForUser", new Object[] {request, userId});
		// Wires from every plug-in are merged in plug-in order. Null or empty results are skipped
		// and duplicates are kept. An exception from any plug-in propagates, and the wires already
		// collected are discarded.
		ArrayList wireList = new ArrayList();
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			Wire[] wires = dataStoreAccessors[i].loadWiresForUser(request, userId);
			if(wires != null && wires.length > 0) {
				for (int j = 0; j < wires.length; j++) {
					wireList.add(wires[j]);
				}
			}
		}
		Wire[] allWires = (Wire[]) wireList.toArray(new Wire[0]);
		
		if(log.isLogging(111))
			log.exit(111, "loadWiresForUser", allWires == null ? "null": "wires length: " + allWires.length);
		return allWires;
	}

	/**
	 * Loads the wires for user specified by the request, userId and sourcePageId
	 * parameters. This implementation combines results from all 
	 * loaded plug-ins that implement this interface.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadWiresForUser(java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	public Wire[] loadWiresForUser(Object request, Object userId, Object sourcePageId) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadWiresForUser", new Object[] {request, userId, sourcePageId});
		ArrayList wireList = new ArrayList();
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			// Same merge as loadWiresForUser(request, userId).
			Wire[] wires = dataStoreAccessors[i].loadWiresForUser(request, userId, sourcePageId);
			if(wires != null && wires.length > 0) {
				for (int j = 0; j < wires.length; j++) {
					wireList.add(wires[j]);
				}
			}
		}
		Wire[] allWires = (Wire[]) wireList.toArray(new Wire[0]);
		
		if(log.isLogging(111))
			log.exit(111, "loadWiresForUser", allWires == null ? "null": "wires length: " + allWires.length);
		return allWires;
	}

	/**
	 * Loads all personal and global wires for the specified user and 
	 * containing source page. This implementation combines results from all 
	 * loaded plug-ins that implement this interface.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadPersonalAndGlobalWiresForUser(java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	public Wire[] loadPersonalAndGlobalWiresForUser(Object request, Object userId, Object sourceContainerId) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadPersonalAndGlobalWiresForUser", new Object[] {request, userId, sourceContainerId});
		ArrayList wireList = new ArrayList();
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			// Same merge as loadWiresForUser(request, userId).
			Wire[] wires = dataStoreAccessors[i].loadPersonalAndGlobalWiresForUser(request, userId, sourceContainerId);
			if(wires != null && wires.length > 0) {
				for (int j = 0; j < wires.length; j++) {
					wireList.add(wires[j]);
				}
			}
		}
		Wire[] allWires = (Wire[]) wireList.toArray(new Wire[0]);
		
		if(log.isLogging(111))
			log.exit(111, "loadPersonalAndGlobalWiresForUser", allWires == null ? "null": "wires length: " + allWires.length);
		return allWires;
	}

	/**
	 * Loads all global wires defined for all users. This implementation 
	 * combines results from all loaded plug-ins that implement this interface.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadWiresForAllUsers(java.lang.Object)
	 */
	public Wire[] loadWiresForAllUsers(Object request) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadWiresForAllUsers", new Object[] {request});
		ArrayList wireList = new ArrayList();
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			// Same merge as loadWiresForUser(request, userId).
			Wire[] wires = dataStoreAccessors[i].loadWiresForAllUsers(request);
			if(wires != null && wires.length > 0) {
				for (int j = 0; j < wires.length; j++) {
					wireList.add(wires[j]);
				}
			}
		}
		Wire[] allWires = (Wire[]) wireList.toArray(new Wire[0]);
		if(log.isLogging(111))
			log.exit(111, "loadWiresForAllUsers", allWires == null ? "null": "wires length: " + allWires.length);
		return allWires;
	}

	/**
	 * Loads all wires for the source page defined for all users. 
	 * This implementation combines results from all loaded plug-ins 
	 * that implement this interface.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadWiresForAllUsers(java.lang.Object, java.lang.Object)
	 */
	public Wire[] loadWiresForAllUsers(Object request, Object sourcePageId) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadWiresForAllUsers", new Object[] {request, sourcePageId});
		ArrayList wireList = new ArrayList();
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			// Same merge as loadWiresForUser(request, userId).
			Wire[] wires = dataStoreAccessors[i].loadWiresForAllUsers(request, sourcePageId);
			if(wires != null && wires.length > 0) {
				for (int j = 0; j < wires.length; j++) {
					wireList.add(wires[j]);
				}
			}
		}
		Wire[] allWires = (Wire[]) wireList.toArray(new Wire[0]);
		if(log.isLogging(111))
			log.exit(111, "loadWiresForAllUsers", allWires == null ? "null": "wires length: " + allWires.length);
		return allWires;
	}

	/**
	 * Loads all global wires defined for all authenticated users. 
	 * This implementation combines results from all loaded plug-ins 
	 * that implement this interface.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadWiresForAllAuthUsers(java.lang.Object)
	 */
	public Wire[] loadWiresForAllAuthUsers(Object request) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadWiresForAllAuthUsers", new Object[] {request});
		ArrayList wireList = new ArrayList();
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			// Same merge as loadWiresForUser(request, userId).
			Wire[] wires = dataStoreAccessors[i].loadWiresForAllAuthUsers(request);
			if(wires != null && wires.length > 0) {
				for (int j = 0; j < wires.length; j++) {
					wireList.add(wires[j]);
				}
			}
		}
		Wire[] allWires = (Wire[]) wireList.toArray(new Wire[0]);
		if(log.isLogging(111))
			log.exit(111, "loadWiresForAllAuthUsers", allWires == null ? "null": "wires length: " + allWires.length);
		return allWires;
	}

	/**
	 * Loads wires for all authenticated users that exist in the portal, 
	 * whose source page corresponds to the sourcePageId. 
	 * This implementation combines results from all loaded plug-ins 
	 * that implement this interface.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#loadWiresForAllAuthUsers(java.lang.Object, java.lang.Object)
	 */
	public Wire[] loadWiresForAllAuthUsers(Object request, Object sourcePageId) throws DataStoreAccessException {
		if(log.isLogging(111))
			log.entry(111, "loadWiresForAllAuthUsers", new Object[] {request, sourcePageId});
		ArrayList wireList = new ArrayList();
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			// Same merge as loadWiresForUser(request, userId).
			Wire[] wires = dataStoreAccessors[i].loadWiresForAllAuthUsers(request, sourcePageId);
			if(wires != null && wires.length > 0) {
				for (int j = 0; j < wires.length; j++) {
					wireList.add(wires[j]);
				}
			}
		}
		Wire[] allWires = (Wire[]) wireList.toArray(new Wire[0]);
		if(log.isLogging(111))
			log.exit(111, "loadWiresForAllAuthUsers", allWires == null ? "null": "wires length: " + allWires.length);
		return allWires;
	}

	/**
	 * Registers a property event listener with all current data store plug ins.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#registerPropertyEventListener(com.ibm.wps.propertybroker.core.event.PropertyEventListener)
	 */
	public void registerPropertyEventListener(PropertyEventListener listener){
		if(log.isLogging(111))
			log.entry(111, "registerPropertyEventListener", new Object[] {listener});
		// The listener goes to every plug-in, so events can arrive from each of them. If one
		// plug-in throws, the earlier ones keep the listener and the later ones never get it.
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			dataStoreAccessors[i].registerPropertyEventListener(listener);
		}
		if(log.isLogging(111))
			log.exit(111, "registerPropertyEventListener");
	}

	/**
	 * Removes a property event listener from all current data store plug ins.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#removePropertyEventListener(com.ibm.wps.propertybroker.core.event.PropertyEventListener)
	 */
	public void removePropertyEventListener(PropertyEventListener listener){
		if(log.isLogging(111))
			log.entry(111, "removePropertyEventListener", new Object[] {listener});
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			dataStoreAccessors[i].removePropertyEventListener(listener);
		}
		if(log.isLogging(111))
			log.exit(111, "removePropertyEventListener");
	}

	/**
	 * Performs initialization on this data store by loading the plug-ins and
	 * call their init() method.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#init(java.util.Map)
	 */
	public void init(Map map) {
		if(log.isLogging(111))
			log.entry(111, "init");
		// The map must not be null, and this entry must be a String; any other type throws
		// ClassCastException here.
		String dbAccessorFactoryClassNames = (String)map.get(DBACCESSORFACTORYCLASSNAMES);
		// A missing or blank setting falls back to the main store factory first, then the
		// transient page factory. That order decides who answers property and action loads first.
		if(dbAccessorFactoryClassNames == null || dbAccessorFactoryClassNames.trim().length() == 0) {
			dbAccessorFactoryClassNames = DEFAULT_FACTORY_CLASS_NAME + CLASS_NAME_SEPARATOR + TRANSIENT_PAGE_FACTORY_CLASS_NAME;
		}
		String[] accessorFactoryNames = new String[0];
		try {
			// The separator is a plain comma, so the pattern always compiles. Limit 0 drops
			// trailing empty entries: "A,B," gives [A, B], but ",A" gives ["", A]. The leading
			// empty name later fails to load and is skipped.
			accessorFactoryNames = dbAccessorFactoryClassNames.split(CLASS_NAME_SEPARATOR, 0);
		} catch (PatternSyntaxException e) {
			throw new IllegalArgumentException("Could not parse data store factory accessor list.");
		}
		// This is reached only for input made of commas alone, such as ",,,", since a blank string
		// was already replaced by the defaults.
		if(accessorFactoryNames.length == 0) {
			throw new IllegalArgumentException("Data store accessor factory list is empty.");
		}
		ArrayList accessorList = new ArrayList();
		for (int i = 0; i < accessorFactoryNames.length; i++) {
			// Trimmed so that lists written as "A, B" still resolve.
			String accessorFactoryClassName = accessorFactoryNames[i].trim();
			//Get an instance of the factory class.
			//Use the factory instance to ask for an implementation of the DataStoreAccessPlugIn
			DataStoreAccessPlugInFactory factory = null;
			Object accessorClass = null;
			boolean instantiated = false;
			
			try {
				// The factory class needs a public no-argument constructor and must implement
				// DataStoreAccessPlugInFactory. Any failure (a missing class, a wrong type, or the
				// factory throwing) is logged and that entry is skipped, so one bad name does not
				// stop the others.
				factory = (DataStoreAccessPlugInFactory)Class.forName(accessorFactoryClassName).newInstance();
				accessorClass = factory.getDataStoreAccessPlugInInstance();
				instantiated = true;
			} catch (ClassNotFoundException e) {
				log.text(100, "init", "Could not load plugin factory: " + accessorFactoryClassName, e);
			} catch (Exception ex) {
				log.text(100, "init", "Could not load plugin factory: " + accessorFactoryClassName, ex);
			}
			
			// The declared return type already guarantees the interface, so in practice this test
			// only drops a null instance, and it does so silently.
			if(instantiated && accessorClass instanceof DataStoreAccessPlugIn) {
				accessorList.add((DataStoreAccessPlugIn)accessorClass);
			}
		}
		
		// Assigned before the emptiness check, so after that exception the store holds no plug-ins
		// and behaves as before init.
		dataStoreAccessors = (DataStoreAccessPlugIn[])accessorList.toArray(new  DataStoreAccessPlugIn[0]);
		if(dataStoreAccessors.length == 0) {
			throw new IllegalArgumentException("No data store accessors are usable.");
		}
		// Plug-ins are initialised only after the whole list is built and known to be non-empty,
		// and each receives the same map. If one init throws, the later plug-ins stay
		// uninitialised but remain in the array.
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			dataStoreAccessors[i].init(map);
		}
		
		if(log.isLogging(111))
			log.exit(111, "init");
	}

	/**
	 * Destroys this data store.
	 * 
	 * @see com.ibm.wps.propertybroker.core.store.DataStoreAccess#destroy()
	 */
	public void destroy() {
		if(log.isLogging(111))
			log.entry(111, "destroy");
		// The array is not cleared, so calls made after destroy still go to the destroyed
		// plug-ins.
		for (int i = 0; i < dataStoreAccessors.length; i++) {
			dataStoreAccessors[i].destroy();
		}
		if(log.isLogging(111))
			log.exit(111, "destroy");
	}
}
