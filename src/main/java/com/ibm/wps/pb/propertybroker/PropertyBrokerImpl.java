/*
 * Caches, in this object, the properties and actions that portlets register and the wires that
 * link one portlet's property to another portlet's action or property, and answers broker lookups
 * from those caches. Each lookup first calls lazyLoadActions or lazyLoadWires. These reload from
 * storage through PropertyImpl, ActionImpl and WireImpl when a per-portlet, per-page or per-user
 * loaded timestamp is missing, or, for wires, older than the change times kept in a shared
 * distributed map. Register, update, unregister, create and delete calls write storage first and
 * then drop the matching timestamp, so the next lookup reloads. Wire and page administration
 * events clear local timestamps and stamp the distributed map, so every member sharing it treats
 * its own copies as outdated. Separate reader-writer locks guard groups of maps, and per-session
 * activation lists override each action's activeOnStartup flag.
 */
package com.ibm.wps.pb.propertybroker;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.WireAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.wps.pb.common.PortletHolder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pb.utils.lock.WriterPriorityRWLock;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.wps.pb.wire.WireImpl;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.ws.cache.spi.DistributedMapFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * <p>
 * Property broker implementation that caches properties, actions and wires.
 * </p>
 * 
 */
public class PropertyBrokerImpl implements PropertyBroker,
		WireAdministrationEventListener {

	private static final String COPYRIGHT = ("Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.");

	
	/** The log. */
	private static Logger log = LogManager
			.getLogManager()
			.getLogger(PropertyBrokerImpl.class);

	/**
	 * Single shared broker; stays null until the first getInstance call creates it and registers
	 * its listeners.
	 */
	private static PropertyBroker instance = null;

	/**
	 * Inner listener for page administration events. getInstance registers it alongside this
	 * object, and its handlers reach this object's wire timestamps and distributed map.
	 */
	private PageAdministrationEventListener pageEventListener = new PageAdministrationEventListenerImpl();

	/**
	 * Maps portlet Ids to property Ids to properties.
	 * 
	 * <p>
	 * key: cpid
	 * </p>
	 * <p>
	 * value: Map (key: property name, value: 
	 * {@link com.ibm.wps.pb.property.Property Property})
	 * </p>
	 */
	private HashMap portletToPropertiesMap = new HashMap();

	/**
	 * Maps portlet Ids to timestamps.
	 * 
	 * <p>
	 * key: cpid
	 * </p>
	 * <p>
	 * value: timestamp
	 * </p>
	 */
	private HashMap portletToLoadedActionsTimestampMap = new HashMap();

	/**
	 * Maps portlet Ids to action names to actions.
	 * 
	 * <p>
	 * key: cpid
	 * </p>
	 * <p>
	 * value: Map (key: action name, value: 
	 * {@link com.ibm.wps.pb.property.Action Action})
	 * </p>
	 * <p>
	 * This map includes only active actions.
	 * </p>
	 */
	private HashMap portletToActionsMap = new HashMap();

	/**
	 * Maps portlet Ids to action names to actions.
	 * 
	 * <p>
	 * key: cpid
	 * </p>
	 * <p>
	 * value: Map (key: action name, value: 
	 * {@link com.ibm.wps.pb.property.Action Action})
	 * </p>
	 * <p>
	 * This map includes only inactive actions.
	 * </p>
	 */
	private HashMap portletToInactiveActionsMap = new HashMap();

	/**
	 * Index from a parameter's property type, as built by PropertyImpl.createTypeFromProperty, to
	 * a map of cpid to a map of action name to Action. addToTypeMap and removeFromTypeMap keep it
	 * in step with the action maps, and getActions(request, property) reads it to find every
	 * cached action that accepts a property of that type. Guarded by globalRWLock.
	 */
	private HashMap typeToActionsMap = new HashMap();

	/**
	 * Page id to the Date when this object last loaded that page's global wires; guarded by
	 * booleanRWLock. A missing entry makes lazyLoadWires reload the page, and an entry older than
	 * the distributed map's change times counts as outdated.
	 */
	private HashMap pageToLoadedGlobalWiresTimestampMap = new HashMap();

	/**
	 * User id to a map of page id to the Date when that user's personal wires on the page were
	 * last loaded; guarded by booleanRWLock and checked against the distributed map the same way
	 * as the page timestamps.
	 */
	private HashMap userToLoadedUserWiresTimestampMap = new HashMap();

	/**
	 * Shared map of wire change times. It holds one entry under DMAP_LAST_WIRE_CHANGED_TIME for
	 * the latest change anywhere, plus entries keyed by the string form of a page id and of a user
	 * id (the anonymous user id for global wires). It stays null until init runs, and every access
	 * goes through dmapRWLock.
	 */
	private DistributedMap changedWiresDistributedMap = null;

	/**
	 * Page id to a map of source portlet instance id to an ArrayList of that page's global wires.
	 * populateGlobalWiresMap replaces a page's whole entry on each reload. Guarded by
	 * globalRWLock.
	 */
	private HashMap pageToGlobalWiresMap = new HashMap();

	/**
	 * User id to page id to source portlet instance id to an ArrayList of that user's personal
	 * wires; reloaded per user and page by lazyLoadWires. Guarded by globalRWLock.
	 */
	private HashMap userToUserWiresMap = new HashMap();

	/**
	 * Wire identifier to page id for every cached wire, global or personal. deleted() reads it
	 * because a deleted wire can no longer be loaded to find its page. Guarded by wireRWLock.
	 */
	private HashMap wireToPageMap = new HashMap();

	/**
	 * Wire identifier to user id, filled only for personal wires. A global wire therefore has no
	 * entry, and deleted() then treats it as global. Guarded by wireRWLock.
	 */
	private HashMap wireToUserMap = new HashMap();

	/**
	 * Global session id to an ArrayList of actions that are inactive on startup but that the
	 * session turned on through activateActions. Guarded by sessionRWLock.
	 */
	private HashMap sessionToActivatedActionsMap = new HashMap();

	/**
	 * Global session id to an ArrayList of actions that are active on startup but that the session
	 * turned off through deactivateActions. Guarded by sessionRWLock.
	 */
	private HashMap sessionToDeactivatedActionsMap = new HashMap();

	/**
	 * Parameter GUID to Parameter for the parameters of every cached action; fluffUpWires resolves
	 * a parameter wire's target through it. Written under globalRWLock.
	 */
	private HashMap parameterIdToParameterMap = new HashMap();

	/**
	 * Property GUID to Property across all portlets. It is filled from registered properties and
	 * from action parameters, and fluffUpWires uses it to resolve wire endpoints by GUID rather
	 * than by name. Written under globalRWLock.
	 */
	private HashMap propertyIdToPropertyMap = new HashMap();

	/**
	 * Portlet instance id to cpid, filled by login, updatePiidMapForPage and each fresh
	 * lazyLoadActions, and read by getPPsetPropertiesAction and fluffUpWires. A later put for the
	 * same instance replaces the earlier cpid.
	 */
	private HashMap piidToCpidMap = new HashMap();

	/**
	 * cpid to the PortletSettings recorded when that portlet's actions were loaded.
	 * getActions(request, property) drops any action whose owner has no entry here or whose
	 * settings are not active.
	 */
	private HashMap cpidToPortletSettingsMap = new HashMap();

	/**
	 * Guards the property, action, type, parameter, piid and settings maps and the cached wire
	 * lists. lazyLoadWires takes it before booleanRWLock, so code that holds both should keep that
	 * order.
	 */
	private WriterPriorityRWLock globalRWLock = new WriterPriorityRWLock();

	/**
	 * Guards the three loaded-timestamp maps: actions per portlet, global wires per page, and user
	 * wires per user and page.
	 */
	private WriterPriorityRWLock booleanRWLock = new WriterPriorityRWLock();

	/**
	 * Serializes this object's reads and writes of changedWiresDistributedMap, including the
	 * read-then-put sequence in updateWireDMap.
	 */
	private WriterPriorityRWLock dmapRWLock = new WriterPriorityRWLock();

	/**
	 * Guards wireToPageMap and wireToUserMap. It is taken briefly per wire, inside globalRWLock
	 * where the wire caches are rebuilt.
	 */
	private WriterPriorityRWLock wireRWLock = new WriterPriorityRWLock();

	/**
	 * Guards the two session activation maps; activateActions and deactivateActions take it for
	 * writing while holding globalRWLock for reading.
	 */
	private WriterPriorityRWLock sessionRWLock = new WriterPriorityRWLock();

	/**
	 * Name under which init obtains the distributed map from DistributedMapFactory.
	 */
	private static String PROPERTY_BROKER_WIRE_DMAP = "com.ibm.wps.pb.propertybroker.PROPERTY_BROKER_WIRE_DMAP";

	/**
	 * Key of the distributed map entry holding the time of the latest wire change stamped by any
	 * member sharing the map.
	 */
	private static String DMAP_LAST_WIRE_CHANGED_TIME = "DMAP_LAST_WIRE_CHANGED_TIME";

	/**
	 * Default maximum entry count of the distributed map, kept when cache.size is absent, blank or
	 * not a number.
	 */
	private static int DMAP_DEFAULT_CACHE_SIZE = 10000;

	/**
	 * Default time-to-live of the per-page and per-user change entries, kept when
	 * cache.entry.timeout is absent, blank or not a number.
	 */
	private static int DMAP_DEFAULT_TIME_TO_LIVE = 600;

	/**
	 * Floor for cache.size: init raises any smaller parsed value, including zero or a negative
	 * one, to this.
	 */
	private static int DMAP_MIN_CACHE_SIZE = 500;

	/**
	 * Floor for cache.entry.timeout: init raises any smaller parsed value to this.
	 */
	private static int DMAP_MIN_TIME_TO_LIVE = 10;

	/**
	 * Time-to-live of the latest-change entry. It is longer than the default per-page and per-user
	 * time-to-live, so that entry outlasts them.
	 */
	private static int DMAP_DEFAULT_LONG_TIME_TO_LIVE = 3600;

	/**
	 * Priority given to the per-page and per-user change entries.
	 */
	private static int DMAP_DEFAULT_PRIORITY = 1;

	/**
	 * Priority given to the latest-change entry, higher than DMAP_DEFAULT_PRIORITY.
	 */
	private static int DMAP_DEFAULT_HIGH_PRIORITY = 100;

	/**
	 * Default sharing policy, the same value setSharingPolicy assigns for SHARED_PUSH.
	 */
	private static int DMAP_DEFAULT_SHARING_POLICY = 2;

/**
 * Entry count passed to the distributed map when init creates it; set from cache.size.
 */
private int cacheSize = DMAP_DEFAULT_CACHE_SIZE;

/**
 * Time-to-live of the per-page and per-user change entries; set from cache.entry.timeout by init.
 */
private int timeToLive = DMAP_DEFAULT_TIME_TO_LIVE;

/**
 * Sharing policy used on every put into the distributed map; set by setSharingPolicy during init.
 */
private int sharingPolicy = DMAP_DEFAULT_SHARING_POLICY;

	/**
	 * Handler for when a new wire has been created.
	 * 
	 * <p>
	 * Cleans the cached wires for the page and user and records the change in
	 * the distributed map.
	 * </p>
	 * 
	 * @param user
	 *            The user that created the wire
	 * @param wireId
	 *            The ObjectID of the new wire
	 */
	public void created(User user, ObjectID wireId) {
		if (log.isLogging(111)) {
			log.text(111, "created", "created wire", new Object[] {
					user, wireId });
		}
		Wire w;
		try {
			// The event carries only the acting user and the wire id, so the wire is loaded with a
			// null request. Its source page and user id then select which local timestamps to
			// drop.
			w = WireImpl.loadWire(null, user,
					wireId);
			if (log.isLogging(111)) {
				log.text(111, "created", "loaded wire",
						new Object[] { w });
			}
			if (w != null) {
				com.ibm.portal.ObjectID pageId = (com.ibm.portal.ObjectID) w
						.getSourcePageId();
				com.ibm.portal.ObjectID userId = (com.ibm.portal.ObjectID) w
						.getUserId();
				// Local timestamps go first, so the next lookup here reloads. The distributed map
				// stamp then makes other members sharing the map see their copies as outdated.
				cleanWireMaps(userId, pageId);
				// A global wire stamps the anonymous user's key instead of the wire's own user
				// key; see updateWireDMap.
				updateWireDMap(WireImpl.isGlobalWire(w), pageId, userId);
			} else {
				// If the wire cannot be loaded, nothing is invalidated and the event is only
				// logged.
				log.text(101, "created",
						"Could not load wire for id: " + wireId);
			}
		} catch (com.ibm.wps.pb.service.PropertyBrokerServiceException e) {
			log.text(101, "created", "Could not load wire for id: "
					+ wireId, e);
		}
	}

	/**
	 * Handler for when a wire has been deleted.
	 * 
	 * <p>
	 * Cleans the cached wires for the page and user and records the change in
	 * the distributed map.
	 * </p>
	 * 
	 * @param user
	 *            The user that deleted the wire
	 * @param wireId
	 *            The ObjectID of the deleted wire
	 */
	public void deleted(User user, ObjectID wireId) {
		if (log.isLogging(111)) {
			log.text(111, "deleted", "deleted wire", new Object[] {
					user, wireId });
		}
		com.ibm.portal.ObjectID pageId = null;
		com.ibm.portal.ObjectID userId = null;
		// The wire is already gone from storage, so its page and user come from the maps recorded
		// when it was cached here. If this object never cached it, both stay null.
		wireRWLock.request_read();
		try {
			pageId = (com.ibm.portal.ObjectID) wireToPageMap.get(wireId);
			userId = (com.ibm.portal.ObjectID) wireToUserMap.get(wireId);
		} finally {
			wireRWLock.release_read();
		}
		cleanWireMaps(userId, pageId);
		// A missing user entry, as for every cached global wire, or the anonymous user id means
		// the change is stamped as global.
		updateWireDMap((userId == null || userId
				.equals(ACUtils.getAnonUserId())), pageId, userId);
	}

	/**
	 * Handler for when a wire has been modified.
	 * 
	 * <p>
	 * Cleans the cached wires for the page and user and records the change in
	 * the distributed map.
	 * </p>
	 * 
	 * @param user
	 *            The user that modified the wire
	 * @param wireId
	 *            The ObjectID of the modified wire
	 */
	public void modified(User user, ObjectID wireId) {
		if (log.isLogging(111)) {
			log.text(111, "modified", "modified wire", new Object[] {
					user, wireId });
		}
		Wire w;
		try {
			w = WireImpl.loadWire(null, user,
					wireId);
			if (log.isLogging(111)) {
				log.text(111, "modified", "loaded wire",
						new Object[] { w });
			}
			if (w != null) {
				com.ibm.portal.ObjectID pageId = (com.ibm.portal.ObjectID) w
						.getSourcePageId();
				com.ibm.portal.ObjectID userId = (com.ibm.portal.ObjectID) w
						.getUserId();
				cleanWireMaps(userId, pageId);
				updateWireDMap(WireImpl.isGlobalWire(w), pageId, userId);
			} else {
				log.text(101, "modified",
						"Could not load wire for id: " + wireId);
			}
		} catch (com.ibm.wps.pb.service.PropertyBrokerServiceException e) {
			log.text(101, "modified", "Could not load wire for id: "
					+ wireId, e);
		}
	}

	/**
	 * @see com.ibm.portal.events.WireAdministrationEventListener#administrationFailed(User, ObjectID, WpsException)
	 */
	public void administrationFailed(User user, ObjectID wireId, WpsException exception) {
		if (log.isLogging(112)) {
			log.text(112, "administrationFailed", "wire",
					new Object[] { user, wireId }, exception);
		}
	}

	/**
	 * Removes all cached wires for the user and within the page
	 */
	private void cleanWireMaps(com.ibm.portal.ObjectID userId,
			com.ibm.portal.ObjectID pageId) {
		// Only the loaded timestamps are removed. The cached wire lists stay until lazyLoadWires
		// finds the timestamp missing and replaces them. Dropping the page's global timestamp
		// forces the next caller on that page, whatever the user, into a full page reload.
		booleanRWLock.request_write();
		try {
			if (log.isLogging(111)) {
				log.text(111, "cleanWireMaps", "cleaned page wires",
						new Object[] { pageId });
			}
			pageToLoadedGlobalWiresTimestampMap.remove(pageId);
			if (log.isLogging(111)) {
				log.text(111, "cleanWireMaps", "cleaned user wires",
						new Object[] { userId });
			}
			HashMap pageMap = (HashMap) userToLoadedUserWiresTimestampMap
					.get(userId);
			if (pageMap != null) {
				pageMap.remove(pageId);
			}
		} finally {
			booleanRWLock.release_write();
		}
	}

	/**
	 * Synchronized, so concurrent first callers share one instance and each listener is registered
	 * with EventBroker once. It does not call init, so the distributed map stays null until init
	 * runs on the returned instance.
	 */
	public synchronized static PropertyBroker getInstance()
			throws PropertyBrokerException {
		if (instance == null) {
			if (log.isLogging(111)) {
				log.text(111, "getInstance",
						"Creating PropertyBroker instance");
			}
			instance = new PropertyBrokerImpl();
			EventBroker.addListener((WireAdministrationEventListener) instance);
			EventBroker
					.addListener(((PropertyBrokerImpl) instance).pageEventListener);
		}
		return instance;
	}

	private PropertyBrokerImpl() {
	}

	/**
	 * <p>
	 * Records the portlet instance's concrete portlet and loads the portlet's
	 * properties and actions if they have not been loaded yet.
	 * </p>
	 */
	public void login(PortletRequest request) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "login");
		}
		// Runs before the lazy load because lazyLoadActions records the piid only when it actually
		// reloads. Without this step, a new instance of an already loaded portlet would stay
		// unmapped.
		this.updatePiidMap(request);
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(request
				.getPortletSettings());
		this.lazyLoadActions(request, user, cpid);
		if (log.isLogging(111)) {
			log.exit(111, "login");
		}
	}

	/**
	 * Maps the request's portlet instance to its concrete portlet, so later lookups by instance
	 * id, as in getPPsetPropertiesAction, can find the cpid.
	 */
	private void updatePiidMap(PortletRequest request) {
		com.ibm.portal.ObjectID piid = PortletUtils.getPiid(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(request
				.getPortletSettings());
		globalRWLock.request_write();
		piidToCpidMap.put(piid, cpid);
		globalRWLock.release_write();
	}

	/**
	 * Maps every portlet instance on the request's page to its cpid. fluffUpWires calls it when a
	 * wire names an instance this object has not seen, such as a portlet that has not logged in
	 * here.
	 */
	private void updatePiidMapForPage(PortletRequest request) {
		PortletHolder[] pha = PortletUtils.getPortletsOnPage(request);
		for (int i = 0; i < pha.length; i++) {
			com.ibm.portal.ObjectID piid = pha[i].getPiid();
			com.ibm.portal.ObjectID cpid = pha[i].getCpid();
			globalRWLock.request_write();
			piidToCpidMap.put(piid, cpid);
			globalRWLock.release_write();
		}
	}

	/**
	 * <p>
	 * Stores properties on persistent storage.
	 * </p>
	 * 
	 * <p>
	 * If a property cannot be stored into persistent storage then a
	 * PropertyBrokerException is thrown.
	 * </p>
	 * 
	 * <p>
	 * Afterwards the portlet's properties and actions are reloaded into the
	 * internal maps.
	 * </p>
	 */
	public void registerProperties(PortletRequest request,
			PortletSettings settings, Property[] properties)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "registerProperties", new Object[] {
					request, settings, PropertyImpl.toString(properties) });
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		boolean storeSuccessful = PropertyImpl.storeProperties(request, user,
				cpid, properties, false);
		// When the store fails, the exception is thrown before the flush, so the cache and its
		// timestamp stay as they were.
		if (!storeSuccessful) {
			log.message(100, "registerProperties",
					PropertyBrokerMessages.FAILED_TO_STORE_PROPERTIES_0);
			throw new PropertyBrokerException(
					PropertyBrokerMessages.FAILED_TO_STORE_PROPERTIES_0);
		}
		// Flush the loaded actions map for the pm
		this.booleanRWLock.request_write();
		try {
			// Dropping the timestamp forces the following lazyLoadActions to reread both
			// properties and actions from storage, so provider actions get the new properties
			// attached. Without it, the cache would keep the old set until another flush.
			portletToLoadedActionsTimestampMap.remove(cpid);
		} finally {
			this.booleanRWLock.release_write();
		}
		this.lazyLoadActions(request, user, cpid);
		if (log.isLogging(111)) {
			log.exit(111, "registerProperties");
		}
	}

	/**
	 * Returns the setProperties Action of the given portlet instance.
	 * 
	 * <p>
	 * This methods only looks for setProperties Actions of type
	 * PROPERTY_PROVIDER_ACTION. It returns null if it does not find such Action
	 * for the given portlet.
	 * </p>
	 */
	public Action getPPsetPropertiesAction(PortletRequest request,
			com.ibm.portal.ObjectID piid) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "getPPsetPropertiesAction", new Object[] {
					request, piid });
		}
		com.ibm.portal.ObjectID cpid = null;
		this.globalRWLock.request_read();
		try {
			// The instance must already be mapped by login, a fresh lazy load or a page scan. An
			// unknown instance returns null without loading anything.
			cpid = (com.ibm.portal.ObjectID) piidToCpidMap.get(piid);
		} finally {
			this.globalRWLock.release_read();
		}
		if (cpid == null) {
			if (log.isLogging(111)) {
				log.exit(111, "getPPsetPropertiesAction",
						"Cpid not found.");
			}
			return null;
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		// Loads the portlet's properties and actions if this object has not cached them yet,
		// before the read below.
		this.lazyLoadActions(request, user, cpid);
		HashMap actionMap = null;
		Action action = null;
		this.globalRWLock.request_read();
		try {
			// Only the active-on-startup map is searched, so a setProperties action stored as
			// inactive on startup is never returned here.
			actionMap = (HashMap) portletToActionsMap.get(cpid);
			if (actionMap == null) {
				if (log.isLogging(111)) {
					log.exit(111, "getPPsetPropertiesAction",
							"No actions found for portlet.");
				}
				return null;
			}
			action = (Action) actionMap.get("setProperties");
			if (action == null) {
				if (log.isLogging(111)) {
					log
							.exit(
									111,
									"getPPsetPropertiesAction",
									"No setProperties action found for portlet.");
				}
				return null;
			}
			// 23: property provider action
			if (action.getType() != 23) {
				if (log.isLogging(111)) {
					log
							.exit(
									111,
									"getPPsetPropertiesAction",
									"setProperties action is not part of PropertyListener interface.");
				}
				return null;
			}
		} finally {
			this.globalRWLock.release_read();
		}
		if (log.isLogging(111)) {
			log.exit(111, "getPPsetPropertiesAction",
					new Object[] { action });
		}
		return action;
	}

	/**
	 * Merges the given properties into the portlet's name map and the global GUID map; a name
	 * already present is replaced. Callers hold globalRWLock for writing. Example: a map holding a
	 * and b, merged with b' and c, ends with a, b' and c.
	 */
	private void populatePropertyMaps(com.ibm.portal.ObjectID cpid,
			Property[] properties) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "populatePropertyMaps");
		}
		HashMap propertyMap = (HashMap) portletToPropertiesMap.get(cpid);
		if (propertyMap == null) {
			propertyMap = new HashMap();
			portletToPropertiesMap.put(cpid, propertyMap);
		}
		// For {@link com.ibm.wps.pb.property.Property Property}...
		for (int i = 0; i < properties.length; i++) {
			// add to portlet's Property map
			propertyMap.put(properties[i].getName(), properties[i]);
			// add to global Property map
			propertyIdToPropertyMap.put(((PropertyImpl) properties[i])
					.getGuid(), properties[i]);
			if (log.isLogging(112)) {
				log.text(112, "populatePropertyMaps",
						("Adding property to map: " + properties[i]));
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "populatePropertyMaps");
		}
	}

	/**
	 * Reverses the work that {@link #registerProperties(PortletRequest,
	 * PortletSettings, Property[])} does.
	 * 
	 * @see #registerProperties(PortletRequest, PortletSettings, Property[])
	 */
	public void unregisterProperties(PortletRequest request,
			PortletSettings settings) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "unregisterProperties", new Object[] {
					request, settings });
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		// The cache and its timestamp are cleared before the stored properties are deleted. Even
		// when the delete fails and the exception is thrown, the next lookup rereads whatever
		// storage still holds.
		this.globalRWLock.request_write();
		try {
			this.removeFromPropertyMap(cpid);
		} finally {
			this.globalRWLock.release_write();
		}
		this.booleanRWLock.request_write();
		try {
			portletToLoadedActionsTimestampMap.remove(cpid);
		} finally {
			this.booleanRWLock.release_write();
		}
		boolean deleteSuccessful = PropertyImpl.deleteProperties(request, user,
				cpid);
		if (!deleteSuccessful) {
			log.message(100, "unregisterProperties",
					PropertyBrokerMessages.FAILED_TO_DELETE_PROPERTIES_0);
			throw new PropertyBrokerException(
					PropertyBrokerMessages.FAILED_TO_DELETE_PROPERTIES_0);
		}
		if (log.isLogging(111)) {
			log.exit(111, "unregisterProperties");
		}
	}

	/**
	 * Drops the portlet's whole name map and the GUID entry of each property in it; callers hold
	 * globalRWLock for writing. Properties recorded from action parameters live in the same name
	 * map, so they go too.
	 */
	private void removeFromPropertyMap(com.ibm.portal.ObjectID cpid)
			throws PropertyBrokerException {
		HashMap pMap = (HashMap) portletToPropertiesMap.remove(cpid);
		if (pMap != null) {
			Iterator propIter = pMap.values().iterator();
			while (propIter.hasNext()) {
				PropertyImpl p = (PropertyImpl) propIter.next();
				propertyIdToPropertyMap.remove(p.getGuid());
			}
		}
	}

	/**
	 * <p>
	 * Stores actions on persistent storage.
	 * </p>
	 * 
	 * <p>
	 * If an action cannot be stored into persistent storage then a
	 * PropertyBrokerException is thrown.
	 * </p>
	 * 
	 * <p>
	 * Afterwards the portlet's properties and actions are reloaded into the
	 * internal maps.
	 * </p>
	 * 
	 * @param deleteOld
	 *            true to delete old registered actions first, false not to.
	 */
	private void _registerActions(PortletRequest request,
			PortletSettings settings, Action[] actions, boolean deleteOld)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "_registerActions", new Object[] { request,
					settings, ActionImpl.toString(actions),
					new Boolean(deleteOld) });
		}
		// Replacing actions first clears the cached and stored actions through unregisterActions,
		// then stores the new set with the same flag.
		if (deleteOld) {
			this.unregisterActions(request, settings);
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		boolean storeSuccessful = ActionImpl.storeActions(request, user, cpid,
				actions, deleteOld);
		if (!storeSuccessful) {
			log.message(100, "_registerActions",
					PropertyBrokerMessages.FAILED_TO_STORE_ACTIONS_0);
			throw new PropertyBrokerException(
					PropertyBrokerMessages.FAILED_TO_STORE_ACTIONS_0);
		}
		// Flush the loaded actions map for the pm
		this.booleanRWLock.request_write();
		try {
			// Storage has already been written when the timestamp is dropped, so the reload below
			// picks up the new actions.
			portletToLoadedActionsTimestampMap.remove(cpid);
		} finally {
			this.booleanRWLock.release_write();
		}
		// Scan the actions
		this.lazyLoadActions(request, user, cpid);
		if (log.isLogging(111)) {
			log.exit(111, "_registerActions");
		}
	}

	/**
	 * Simply calls {@link #_registerActions(PortletRequest, PortletSettings,
	 * Action[], boolean)} with boolean flag to delete old.
	 */
	public void registerActions(PortletRequest request,
			PortletSettings settings, Action[] actions)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "registerActions", new Object[] { request,
					settings, ActionImpl.toString(actions) });
		}
		this._registerActions(request, settings, actions, true);
		if (log.isLogging(111)) {
			log.exit(111, "registerActions");
		}
	}

	/**
	 * Simply calls {@link #_registerActions(PortletRequest, PortletSettings,
	 * Action[], boolean)} with boolean flag to keep old.
	 */
	public void addActions(PortletRequest request, PortletSettings settings,
			Action[] actions) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "addActions", new Object[] { request,
					settings, ActionImpl.toString(actions) });
		}
		this._registerActions(request, settings, actions, false);
		if (log.isLogging(111)) {
			log.exit(111, "addActions");
		}
	}

	/**
	 * Updates the stored actions and reloads the portlet's properties and
	 * actions.
	 */
	public void updateActions(PortletRequest request,
			PortletSettings settings, Action[] actions)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "updateActions", new Object[] { request,
					settings, ActionImpl.toString(actions) });
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		// Nothing is unregistered first here; ActionImpl.updateActions writes storage, and then
		// the cache is flushed and reloaded as in _registerActions.
		boolean storeSuccessful = ActionImpl.updateActions(request, user, cpid,
				actions);
		if (!storeSuccessful) {
			log.message(100, "updateActions",
					PropertyBrokerMessages.FAILED_TO_STORE_ACTIONS_0);
			throw new PropertyBrokerException(
					PropertyBrokerMessages.FAILED_TO_STORE_ACTIONS_0);
		}
		// Flush the loaded actions map for the pm
		this.booleanRWLock.request_write();
		try {
			portletToLoadedActionsTimestampMap.remove(cpid);
		} finally {
			this.booleanRWLock.release_write();
		}
		// Scan the actions
		this.lazyLoadActions(request, user, cpid);
		if (log.isLogging(111)) {
			log.exit(111, "updateActions");
		}
	}

	/**
	 * Adds each loaded action to the active or inactive map, indexes it by parameter type and
	 * records its parameters. Callers hold globalRWLock for writing, and lazyLoadActions fills the
	 * property maps before calling this.
	 */
	private void populateActionMap(com.ibm.portal.ObjectID cpid,
			Action[] actions) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "populateActionMap");
		}
		HashMap actionMap = (HashMap) portletToActionsMap.get(cpid);
		if (actionMap == null) {
			actionMap = new HashMap();
			portletToActionsMap.put(cpid, actionMap);
		}
		HashMap inactiveActionMap = (HashMap) portletToInactiveActionsMap
				.get(cpid);
		if (inactiveActionMap == null) {
			inactiveActionMap = new HashMap();
			portletToInactiveActionsMap.put(cpid, inactiveActionMap);
		}
		// For {@link com.ibm.wps.pb.property.Action Action}...
		for (int i = 0; i < actions.length; i++) {
			// Provider actions (type 23) get the portlet's currently cached properties attached,
			// which is why properties must be populated before actions.
			if (actions[i].getType() == 23) {
				// attach the portlet's properties to property provider actions
				this.fluffUpPropertyProviderAction(cpid, actions[i]);
			}
			// An action whose activeOnStartup is true goes to the active map, otherwise to the
			// inactive map. A later action with the same name in the same array replaces the
			// earlier one in its map.
			if (actions[i].getActiveOnStartup() == true) {
				actionMap.put(actions[i].getName(), actions[i]);
			} else {
				inactiveActionMap.put(actions[i].getName(), actions[i]);
			}
			if (log.isLogging(112)) {
				log.text(112, "populateActionMap",
						"Added action: " + actions[i]);
			}
			// Parameter properties are merged into the portlet's property map, so getProperties
			// also returns properties exposed only through action parameters.
			this.addToTypeMap(cpid, actions[i]);
			this.populateParameterAndPropertyMapsForAction(cpid, actions[i]);
		}
		if (log.isLogging(111)) {
			log.exit(111, "populateActionMap");
		}
	}

	private void fluffUpPropertyProviderAction(com.ibm.portal.ObjectID cpid,
			Action action) {
		if (log.isLogging(111)) {
			log.entry(111, "fluffUpPropertyProviderAction", action);
		}
		if (action.getType() != 23) {
			if (log.isLogging(111)) {
				log
						.exit(111, "fluffUpPropertyProviderAction",
								"Action is not of type PROPERTY_PROVIDER_ACTION");
			}
			return;
		}
		// With no cached properties for the portlet, the action is left as loaded.
		HashMap pMap = (HashMap) portletToPropertiesMap.get(cpid);
		if (pMap == null) {
			if (log.isLogging(111)) {
				log.exit(111, "fluffUpPropertyProviderAction",
						"No properties associated with portlet");
			}
			return;
		}
		// The properties are copied in HashMap iteration order, so their order in the action does
		// not follow registration order.
		ArrayList pal = new ArrayList();
		Iterator propIter = pMap.values().iterator();
		while (propIter.hasNext()) {
			pal.add((Property) propIter.next());
		}
		Property[] properties = (Property[]) pal.toArray(new Property[0]);
		ActionImpl.setPropertiesOnPPAction(cpid, action, properties);
		if (log.isLogging(111)) {
			log.exit(111, "fluffUpPropertyProviderAction",
					new Object[] { action });
		}
	}

	private void populateParameterAndPropertyMapsForAction(
			com.ibm.portal.ObjectID cpid, Action action)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "populateParameterAndPropertyMapsForAction");
		}
		Parameter[] params = action.getParameters();
		ArrayList propAL = new ArrayList();
		// An action with no parameters adds nothing. Each parameter's property is merged by name
		// into the portlet's property map, so it can replace a registered property with the same
		// name.
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				// add to global maps
				parameterIdToParameterMap.put(
						((ParameterImpl) params[i]).getGuid(), params[i]);
				Property prop = params[i].getProperty();
				propAL.add(prop);
			}
			populatePropertyMaps(cpid, (Property[]) propAL.toArray(new Property[0]));
		}
		if (log.isLogging(111)) {
			log.exit(111, "populateParameterAndPropertyMapsForAction");
		}
	}

	/**
	 * Reverses the work that {@link #_registerActions(PortletRequest,
	 * PortletSettings,Action[], boolean)} does.
	 * 
	 * @see #_registerActions(PortletRequest, PortletSettings,Action[], boolean)
	 */
	public void unregisterActions(PortletRequest request,
			PortletSettings settings) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "unregisterActions", new Object[] { request,
					settings });
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		// For all actions...
		this.globalRWLock.request_write();
		try {
			// Clears both action maps, the type index and the parameter entries for the portlet
			// before deleting the stored actions. As with properties, a failed delete still leaves
			// the cache cleared and the timestamp dropped.
			this.removeFromActionMap(cpid);
		} finally {
			this.globalRWLock.release_write();
		}
		// Flush the loaded actions map for the pm
		this.booleanRWLock.request_write();
		try {
			portletToLoadedActionsTimestampMap.remove(cpid);
		} finally {
			this.booleanRWLock.release_write();
		}
		boolean deleteSuccessful = ActionImpl.deleteActions(request, user, cpid);
		if (!deleteSuccessful) {
			log.message(100, "unregisterActions",
					PropertyBrokerMessages.FAILED_TO_DELETE_ACTIONS_0);
			throw new PropertyBrokerException(
					PropertyBrokerMessages.FAILED_TO_DELETE_ACTIONS_0);
		}
		if (log.isLogging(111)) {
			log.exit(111, "unregisterActions");
		}
	}

	/**
	 * Walks both the active and the inactive map, so every cached action of the portlet leaves the
	 * type index and the parameter map. Properties that came from parameters are removed from the
	 * portlet's property map by name, including a registered property that shares such a name.
	 */
	private void removeFromActionMap(com.ibm.portal.ObjectID cpid)
			throws PropertyBrokerException {
		HashMap actionMap = (HashMap) portletToActionsMap.remove(cpid);
		if (actionMap != null) {
			Collection values = actionMap.values();
			Iterator iterator = values.iterator();
			while (iterator.hasNext()) {
				Action action = (Action) iterator.next();
				this.removeFromTypeMap(cpid, action);
				this.removeFromParameterAndPropertyMaps(cpid, action);
			}
		}
		actionMap = (HashMap) portletToInactiveActionsMap.remove(cpid);
		if (actionMap != null) {
			Collection values = actionMap.values();
			Iterator iterator = values.iterator();
			while (iterator.hasNext()) {
				Action action = (Action) iterator.next();
				this.removeFromTypeMap(cpid, action);
				this.removeFromParameterAndPropertyMaps(cpid, action);
			}
		}
	}

	private void removeFromParameterAndPropertyMaps(
			com.ibm.portal.ObjectID cpid, Action action)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "removeFromParameterAndPropertyMaps");
		}
		Parameter[] params = action.getParameters();
		ArrayList propAL = new ArrayList();
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				// remove from global maps
				parameterIdToParameterMap.remove(((ParameterImpl) params[i])
						.getGuid());
				Property prop = params[i].getProperty();
				propAL.add(prop);
			}
			this.removeFromPropertyMaps(cpid, (Property[]) propAL.toArray(new Property[0]));
		}
		if (log.isLogging(111)) {
			log.exit(111, "removeFromParameterAndPropertyMaps");
		}
	}

	/**
	 * Removal is by name from the portlet's map and by GUID from the global map. The GUID removal
	 * runs even when the portlet has no name map.
	 */
	private void removeFromPropertyMaps(com.ibm.portal.ObjectID cpid,
			Property[] properties) throws PropertyBrokerException {
		HashMap propertyMap = (HashMap) portletToPropertiesMap.get(cpid);
		if (propertyMap != null) {
			for (int i = 0; i < properties.length; i++) {
				propertyMap.remove(properties[i].getName());
			}
		}
		// remove from global property map
		for (int i = 0; i < properties.length; i++) {
			propertyIdToPropertyMap
					.remove(((PropertyImpl) properties[i]).getGuid());
		}
	}

	/**
	 * Return the array of properties exposed by the portlet.
	 */
	public Property[] getProperties(PortletRequest request,
			PortletSettings settings) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.exit(111, "getProperties");
		}
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		// Loads the portlet's properties and actions on first use, then copies the cached values
		// under the read lock. The returned array is new, but its elements are the cached Property
		// objects.
		this.lazyLoadActions(request, user, cpid);
		this.globalRWLock.request_read();
		ArrayList pal = new ArrayList();
		try {
			HashMap propertyMap = (HashMap) portletToPropertiesMap.get(cpid);
			if (propertyMap != null) {
				Iterator mapIter = propertyMap.values().iterator();
				while (mapIter.hasNext()) {
					pal.add((Property) mapIter.next());
				}
			}
		} finally {
			this.globalRWLock.release_read();
		}
		Property[] props = (Property[]) pal.toArray(new Property[0]);
		if (log.isLogging(112)) {
			log.text(112, "getProperties",
					"properties: " + PropertyImpl.toString(props));
		}
		if (log.isLogging(111)) {
			log
					.exit(111, "getProperties",
							("no. of matched properties: " + (props == null ? 0
									: props.length)));
		}
		return props;
	}

	/**
	 * Finds the actions of active portlets that accept the type of the given
	 * property and are active for the current session.
	 * 
	 * @see #registerProperties(PortletRequest, PortletSettings, Property[])
	 */
	public Action[] getActions(PortletRequest request, Property property)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "getActions", new Object[] { request,
					property });
		}
		Action[] actions = null;
		try {
			// Only the calling portlet's actions are loaded here. Actions of other portlets appear
			// in the result only once something has loaded them into the type index of this
			// object.
			com.ibm.portal.ObjectID cpid = PortletUtils
					.getCpid(request.getPortletSettings());
			com.ibm.portal.puma.User user = PortletUtils.getUser(request);
			this.lazyLoadActions(request, user, cpid);
			PortletSession session = request.getPortletSession();
			actions = new Action[0];
			this.globalRWLock.request_read();
			try {
				ArrayList al = new ArrayList();
				Property type = PropertyImpl.createTypeFromProperty(property);
				// The type entry maps cpid to action name to Action, so the nested loops below
				// visit every cached action of every portlet that accepts this type.
				HashMap actionMap = (HashMap) typeToActionsMap.get(type);
				if (actionMap != null) {
					Collection values = actionMap.values();
					Iterator iterator = values.iterator();
					while (iterator.hasNext()) {
						HashMap actionMap2 = (HashMap) iterator.next();
						if (actionMap2 != null) {
							Collection values2 = actionMap2.values();
							Iterator iterator2 = values2.iterator();
							while (iterator2.hasNext()) {
								Action action = (Action) iterator2.next();
								// An action is kept only when its owner's settings were recorded
								// at load time and PortletUtils.isPortletActive reports that
								// portlet as active.
								PortletSettings _settings = (PortletSettings) this.cpidToPortletSettingsMap
										.get(action.getOwnerId());
								if (action != null
										&& _settings != null
										&& PortletUtils
												.isPortletActive(_settings)) {
									al.add(action);
								}
							}
						}
					}
				}
				if (log.isLogging(111)) {
					log.text(111, "getActions",
							"Number of matched actions : " + al.size());
				}
				// The matches are then filtered by the session's activation lists; see
				// computeActiveActionListForSession.
				actions = computeActiveActionListForSession(session,
						(Action[]) al.toArray(new Action[al.size()]));
				if (log.isLogging(112)) {
					log.text(112, "getActions", ActionImpl
							.toString(actions));
				}
			} finally {
				this.globalRWLock.release_read();
			}
		} catch (Throwable e) {
			// Any failure, including runtime exceptions from the lookups, reaches the caller as a
			// PropertyBrokerException wrapping the cause.
			throw new PropertyBrokerException(PropertyBrokerMessages.EXCEPTION_0, new Object[] {}, e);
		}
		if (log.isLogging(111)) {
			log.exit(111, "getActions");
		}
		return actions;
	}

	/**
	 * Return the array of actions exposed by the given portlet for the current
	 * session.
	 */
	public Action[] getActions(PortletRequest request, PortletSettings settings)
			throws PropertyBrokerException {
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		PortletSession session = request.getPortletSession();
		this.lazyLoadActions(request, user, cpid);
		// Returns the portlet's active and inactive actions, filtered through the session's
		// activation lists.
		return this._getActions(session, cpid);
	}

	/**
	 * Return the array of all actions exposed by the portlet.
	 */
	public Action[] getAllActions(PortletRequest request,
			PortletSettings settings) throws PropertyBrokerException {
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		this.lazyLoadActions(request, user, cpid);
		// A null session skips the filter, so every cached action of the portlet is returned
		// whatever its activation state.
		return this._getActions(null, cpid);
	}

	/**
	 * For each named action of the portlet, one that is inactive on startup is added once to the
	 * session's activated list, and one that is active on startup is removed from the session's
	 * deactivated list. Unknown names are ignored, and a request without a session does nothing.
	 * Example: activating x, inactive on startup, makes getActions for this session include x
	 * until deactivateActions or clearSessionState.
	 */
	public void activateActions(PortletRequest request,
			PortletSettings settings, String[] actionNames)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "activateActions", new Object[] { request,
					settings, actionNames });
		}
		PortletSession _session = request.getPortletSession();
		if (_session == null) {
			if (log.isLogging(111)) {
				log.exit(111, "activateActions");
			}
			return;
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		this.lazyLoadActions(request, user, cpid);
		// The lists are keyed by the global session id, not the portlet session object, so every
		// portlet session mapping to that id shares the same state.
		Object session = PortletUtils.getGlobalSessionId(_session);
		// The read lock keeps the action maps from being reloaded while names are resolved; the
		// session lock guards the lists themselves.
		this.globalRWLock.request_read();
		try {
			this.sessionRWLock.request_write();
			try {
				ArrayList activatedActionsForSession = (ArrayList) sessionToActivatedActionsMap
						.get(session);
				// Both lists are created on first use, so the loop below can update them without
				// null checks.
				if (activatedActionsForSession == null) {
					activatedActionsForSession = new ArrayList();
					sessionToActivatedActionsMap.put(session,
							activatedActionsForSession);
				}
				ArrayList deactivatedActionsForSession = (ArrayList) sessionToDeactivatedActionsMap
						.get(session);
				if (deactivatedActionsForSession == null) {
					deactivatedActionsForSession = new ArrayList();
					sessionToDeactivatedActionsMap.put(session,
							deactivatedActionsForSession);
				}
				// Each name is looked up in both maps, so one call can turn on inactive actions
				// and also undo earlier deactivations.
				for (int i = 0; i < actionNames.length; i++) {
					HashMap portletInactiveActions = (HashMap) portletToInactiveActionsMap
							.get(cpid);
					if (portletInactiveActions != null) {
						Action action = (Action) portletInactiveActions
								.get(actionNames[i]);
						if (action != null
								&& activatedActionsForSession
										.contains(action) == false) {
							if (log.isLogging(112)) {
								log
										.text(
												112,
												"activateActions",
												"Activating action for session - adding to activated actions listi:"
														+ action);
							}
							activatedActionsForSession.add(action);
						}
					}
					HashMap portletActions = (HashMap) portletToActionsMap
							.get(cpid);
					if (portletActions != null) {
						Action action = (Action) portletActions
								.get(actionNames[i]);
						if (action != null
								&& deactivatedActionsForSession.contains(action)) {
							if (log.isLogging(112)) {
								log
										.text(
												112,
												"activateActions",
												"Activating action for session - removing from deactivated actions list");
							}
							deactivatedActionsForSession.remove(action);
						}
					}
				}
			} finally {
				this.sessionRWLock.release_write();
			}
		} finally {
			this.globalRWLock.release_read();
		}
		if (log.isLogging(111)) {
			log.exit(111, "activateActions");
		}
	}

	/**
	 * Forgets both activation lists of the session, so its actions fall back to their
	 * activeOnStartup flags. A null session does nothing.
	 */
	public void clearSessionState(PortletSession _session)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "clearSessionState", _session);
		}
		if (_session == null) {
			return;
		}
		Object session = PortletUtils.getGlobalSessionId(_session);
		this.sessionRWLock.request_write();
		try {
			sessionToActivatedActionsMap.remove(session);
			sessionToDeactivatedActionsMap.remove(session);
		} finally {
			this.sessionRWLock.release_write();
		}
		if (log.isLogging(111)) {
			log.exit(111, "clearSessionState");
		}
		return;
	}

	/**
	 * Mirror of activateActions: an action active on startup is added once to the session's
	 * deactivated list, and one inactive on startup is removed from the session's activated list.
	 * A request without a session does nothing, and unknown names are ignored.
	 */
	public void deactivateActions(PortletRequest request,
			PortletSettings settings, String[] actionNames)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "deactivateActions", new Object[] {
					request, settings, actionNames });
		}
		PortletSession _session = request.getPortletSession();
		if (_session == null) {
			if (log.isLogging(111)) {
				log.exit(111, "deactivateActions");
			}
			return;
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID cpid = PortletUtils.getCpid(settings);
		this.lazyLoadActions(request, user, cpid);
		Object session = PortletUtils.getGlobalSessionId(_session);
		this.globalRWLock.request_read();
		try {
			this.sessionRWLock.request_write();
			try {
				ArrayList activatedActionsForSession = (ArrayList) sessionToActivatedActionsMap
						.get(session);
				if (activatedActionsForSession == null) {
					activatedActionsForSession = new ArrayList();
					sessionToActivatedActionsMap.put(session,
							activatedActionsForSession);
				}
				ArrayList deactivatedActionsForSession = (ArrayList) sessionToDeactivatedActionsMap
						.get(session);
				if (deactivatedActionsForSession == null) {
					deactivatedActionsForSession = new ArrayList();
					sessionToDeactivatedActionsMap.put(session,
							deactivatedActionsForSession);
				}
				// As in activateActions, each name is checked in both maps, so one call can both
				// deactivate and withdraw an earlier activation.
				for (int i = 0; i < actionNames.length; i++) {
					HashMap portletActions = (HashMap) portletToActionsMap
							.get(cpid);
					if (portletActions != null) {
						Action action = (Action) portletActions
								.get(actionNames[i]);
						if (action != null
								&& deactivatedActionsForSession
										.contains(action) == false) {
							if (log.isLogging(112)) {
								log
										.text(
												112,
												"deactivateActions",
												"Adding action to deactive action map for session: "
														+ action);
							}
							deactivatedActionsForSession.add(action);
						}
					}
					HashMap portletInactiveActions = (HashMap) portletToInactiveActionsMap
							.get(cpid);
					if (portletInactiveActions != null) {
						Action action = (Action) portletInactiveActions
								.get(actionNames[i]);
						if (action != null
								&& activatedActionsForSession
										.contains(action) == true) {
							if (log.isLogging(112)) {
								log
										.text(
												112,
												"deactivateActions",
												"Removing action from active action map for session: "
														+ action);
							}
							activatedActionsForSession.remove(action);
						}
					}
				}
			} finally {
				this.sessionRWLock.release_write();
			}
		} finally {
			this.globalRWLock.release_read();
		}
		if (log.isLogging(111)) {
			log.entry(111, "deactivateActions");
		}
		return;
	}

	/**
	 * Takes the page, user and source instance from the request, so the result holds the wires
	 * whose source is the calling portlet on the current page.
	 */
	public Wire[] getWires(PortletRequest request, Property property)
			throws PropertyBrokerException {
		com.ibm.portal.ObjectID pageId = PortletUtils.getPageId(request);
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID userId = ((Principal) user)
				.getObjectID();
		com.ibm.portal.ObjectID sourcePiid = PortletUtils.getPiid(request);
		return this.getWires(request, user, pageId, sourcePiid, property);
	}

	/**
	 * Finds the wires on the page whose source is the given portlet instance
	 * and property.
	 * 
	 * <p>
	 * Global, as well as personal, wires must be loaded and scanned for those
	 * that are associated with the portlet. To improve performace, all loaded
	 * wires are stored in HashMaps.
	 * </p>
	 * 
	 * @see #registerProperties(PortletRequest, PortletSettings, Property[])
	 * @see #getActions(PortletRequest, Property)
	 */
	private Wire[] getWires(PortletRequest request, com.ibm.portal.puma.User user,
			com.ibm.portal.ObjectID pageId,
			com.ibm.portal.ObjectID sourcePiid, Property property)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "getWires", new Object[] { request, property });
		}
		com.ibm.portal.ObjectID userId = ((Principal) user)
				.getObjectID();
		if (log.isLogging(111)) {
			log.text(111, "getWires", "pageId: " + pageId
					+ ", userId: " + userId + ", sourcePiid:" + sourcePiid);
		}
		// Makes sure the page's global wires and this user's personal wires are current before
		// they are read.
		this.lazyLoadWires(request, PortletUtils.getUser(request), pageId);
		this.globalRWLock.request_read();
		Wire[] retwa = null;
		try {
			// The global list is copied, so appending the user's wires below does not change the
			// cached list.
			HashMap gwhm = (HashMap) pageToGlobalWiresMap.get(pageId);
			ArrayList al = null;
			if (gwhm != null) {
				ArrayList _al = (ArrayList) gwhm.get(sourcePiid);
				if (_al != null) {
					al = new ArrayList();
					al.addAll(_al);
				}
			}
			HashMap userMap = (HashMap) userToUserWiresMap.get(userId);
			ArrayList ual = null;
			if (userMap != null) {
				HashMap piidhm = (HashMap) userMap.get(pageId);
				if (piidhm != null) {
					ual = (ArrayList) piidhm.get(sourcePiid);
				}
			}
			// Global wires come first in the result, then personal ones; each is kept only when
			// its source property equals the given property.
			if (al == null) {
				al = new ArrayList();
			}
			if (ual != null) {
				al.addAll(ual);
			}
			ArrayList retal = new ArrayList();
			Iterator ali = al.iterator();
			while (ali.hasNext()) {
				Wire w = (Wire) ali.next();
				if (log.isLogging(112)) {
					log.text(112, "getWires", "page wire: " + w);
				}
				// fluffUpWires sets the source property during the load; the comparison uses
				// Property.equals.
				if (w.getSourceProperty().equals(property)) {
					retal.add(w);
				}
			}
			retwa = (Wire[]) retal.toArray(new Wire[0]);
		} finally {
			this.globalRWLock.release_read();
		}
		if (log.isLogging(111)) {
			log.text(111, "getWires", "No. of matched wires: "
					+ retwa.length);
		}
		if (log.isLogging(112)) {
			log.text(112, "getWires", "Matched wires: "
					+ WireImpl.toString(retwa));
		}
		if (log.isLogging(111)) {
			log.exit(111, "getWires");
		}
		return retwa;
	}

	/**
	 * Builds the candidate wire with the requesting portlet as target. It stops if an equal wire
	 * already starts from the same source instance and property on the page, and, for a personal
	 * wire, also if the equal global wire exists. Otherwise it stores the wire and drops the
	 * matching loaded timestamp. A candidate that cannot be resolved is silently dropped.
	 */
	public void createWire(PortletRequest request, Property property,
			Action action, boolean global) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "createWire");
		}
		if (log.isLogging(111)) {
			log.text(111, "createWire", (global ? "Global" : "Personal"));
		}
		Wire w = this._createWire(request, property, action, global);
		if (w == null) {
			if (log.isLogging(111)) {
				log.exit(111, "createWire", "Failed to create wire. ");
			}
			return;
		}
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		com.ibm.portal.ObjectID pageId = PortletUtils.getPageId(request);
		// The lookup reloads outdated wires first and covers both the page's global wires and this
		// user's personal wires.
		Wire[] ws = this.getWires(request, user, pageId, (com.ibm.portal.ObjectID) w
				.getSourcePortletId(), property);
		if (ws != null) {
			for (int i = 0; i < ws.length; i++) {
				// The comparison uses Wire.equals against every wire from this source instance and
				// property.
				if (ws[i].equals(w)) {
					if (log.isLogging(111)) {
						log.exit(111, "createWire",
								"Wire already exists. ");
					}
					return;
				}
			}
		}
		if (global == false) {
			// check if a global wire already exists. If so, we won't be
			// creating
			Wire gw = this._createWire(request, property, action, true);
			// The same endpoints, built as a global wire with the anonymous user id, are compared
			// against the existing wires.
			if (ws != null) {
				for (int i = 0; i < ws.length; i++) {
					if (ws[i].equals(gw)) {
						if (log.isLogging(111)) {
							log
									.exit(
											111,
											"createWire",
											"Global wire already exists. Will not create personal wire.");
						}
						return;
					}
				}
			}
		}
		Wire[] wa = new Wire[1];
		wa[0] = w;
		boolean createSuccessful = WireImpl.createWires(request, user, wa, global);
		if (!createSuccessful) {
			log.message(100, "createWire",
					PropertyBrokerMessages.FAILED_TO_CREATE_WIRE_0);
			throw new PropertyBrokerException(
					PropertyBrokerMessages.FAILED_TO_CREATE_WIRE_0);
		}
		com.ibm.portal.ObjectID userId = ((Principal) user)
				.getObjectID();
		// A global wire invalidates the page for all users here; a personal wire invalidates only
		// this user's entry for the page.
		this.booleanRWLock.request_write();
		try {
			if (global) {
				pageToLoadedGlobalWiresTimestampMap.remove(pageId);
			} else {
				// only flush that user's cache
				HashMap loadedPages = (HashMap) userToLoadedUserWiresTimestampMap
						.get(userId);
				if (loadedPages != null) {
					loadedPages.remove(pageId);
				}
			}
		} finally {
			this.booleanRWLock.release_write();
		}
		if (log.isLogging(111)) {
			log.exit(111, "createWire");
		}
	}

	/**
	 * Builds an unsaved WireImpl with the property's instance and owner as source and the
	 * requesting portlet as target, both on the request's page. A global wire gets the anonymous
	 * user id, a personal one the requester's id. Returns null when the source property or the
	 * matching target cannot be found in the cache.
	 */
	private Wire _createWire(PortletRequest request, Property _property,
			Action _action, boolean global) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "_createWire", ("request: " + request
					+ ", \n property: " + _property + ", \n action: " + _action
					+ ", \n global: " + global));
		}
		WireImpl wi = new WireImpl();
		com.ibm.portal.ObjectID spiid = ((PropertyImpl) _property).getPiid();
		com.ibm.portal.ObjectID tpiid = PortletUtils.getPiid(request);
		com.ibm.portal.ObjectID scpid = (com.ibm.portal.ObjectID) _property.getOwnerId();
		com.ibm.portal.ObjectID tcpid = PortletUtils.getCpid(request
				.getPortletSettings());
		com.ibm.portal.ObjectID pageId = PortletUtils.getPageId(request);
		com.ibm.portal.ObjectID userId = ((Principal) PortletUtils
				.getUser(request)).getObjectID();
		wi.setSourcePortletId(spiid); 
		wi.setTargetPortletId(tpiid);
		wi.setSourceCpid(scpid);
		wi.setTargetCpid(tcpid);
		wi.setSourcePageId(pageId);
		wi.setTargetPageId(pageId);
		if (global) {
			wi.setUserId(ACUtils.getAnonUserId());
		} else {
			wi.setUserId(userId);
		}
		// Resolves the caller's property to the cached instance, so the wire carries its stored
		// GUID. A property not loaded here under its owner's cpid gives null.
		Property sourceProperty = findPropertyInInternalMap(_property);
		if (sourceProperty == null) {
			if (log.isLogging(111)) {
				log
						.exit(
								111,
								"_createWire",
								("Could not find source property in internal map:"
										+ _property + ". May not have been registered."));
			}
			return null;
		}
		wi.setSourcePropertyId(((PropertyImpl) sourceProperty).getGuid());
		this.globalRWLock.request_read();
		// A property provider action gets a property wire (type 1) to its in-property that matches
		// the source type. Any other action gets a parameter wire (type 0) to its matching
		// in-parameter.
		try {
			// 23: property provider action
			if (_action.getType() == 23) {
				Property _targetProperty = ActionImpl
						.getMatchingInPropertyByType(_action, _property);
				if (_targetProperty == null) {
					if (log.isLogging(111)) {
						log.exit(111, "_createWire",
								("Could not find target property in action: "
										+ _action + ", property: " + _property + ". May not have been registered."));
					}
					return null;
				}
				Property targetProperty = this
						.findPropertyInInternalMap(_targetProperty);
				if (targetProperty == null) {
					if (log.isLogging(111)) {
						log
								.exit(
										111,
										"_createWire",
										("Could not find target property in internal map: "
												+ _targetProperty + ". May not have been registered."));
					}
					return null;
				}
				wi.setTargetPropertyId(((PropertyImpl) targetProperty).getGuid());
				// property wire
				wi.setWireType(1);
			} else {
				Parameter _targetParameter = ActionImpl
						.getMatchingInParameterByType(_action, _property);
				if (_targetParameter == null) {
					if (log.isLogging(111)) {
						log.exit(111, "_createWire",
								("Could not find target parameter in action: "
										+ _action + ", property: " + _property + ". May not have been registered."));
					}
					return null;
				}
				Parameter targetParameter = this
						.findParameterInInternalMap(_action, _targetParameter);
				if (targetParameter == null) {
					if (log.isLogging(111)) {
						log
								.exit(
										111,
										"_createWire",
										("Could not find target parameter in internal map: "
												+ _targetParameter + ". May not have been registered."));
					}
					return null;
				}
				wi.setTargetParameterId(((ParameterImpl) targetParameter)
						.getGuid());
				// parameter wire
				wi.setWireType(0);
			}
		} finally {
			this.globalRWLock.release_read();
		}
		if (log.isLogging(111)) {
			log.exit(111, "_createWire", "Wire: " + wi);
		}
		return wi;
	}

	/**
	 * Rebuilds the wire from the same inputs as createWire, finds and removes the equal cached
	 * wire, deletes it from storage and drops the matching timestamp. Deleting a global wire also
	 * deletes this user's cached personal wire with the same endpoints. A wire that cannot be
	 * built or is not cached is ignored.
	 */
	public void deleteWire(PortletRequest request, Property property,
			Action action, boolean global) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "deleteWire");
		}
		if (log.isLogging(111)) {
			log.text(111, "deleteWire", (global ? "Global" : "Personal"));
		}
		Wire _w = this._createWire(request, property, action, global);
		if (_w == null) {
			if (log.isLogging(111)) {
				log.exit(111, "deleteWire", "Failed to create wire. ");
			}
			return;
		}
		// Passing true removes the found wire from the cached list, under the write lock, before
		// storage is touched. If the storage delete then fails, the exception is thrown before the
		// timestamp is dropped.
		Wire w = (global ? findGlobalWireInInternalMap(_w, true)
				: findWireInInternalMap(_w, true));
		if (w == null) {
			if (log.isLogging(111)) {
				log
						.exit(
								111,
								"deleteWire",
								"Could not find wire in internal map. . May not have been created.");
			}
			return;
		}
		Wire[] wa = new Wire[1];
		wa[0] = w;
		com.ibm.portal.puma.User user = PortletUtils.getUser(request);
		boolean deleteSuccessful = WireImpl.deleteWires(request, user, wa, global);
		if (!deleteSuccessful) {
			log.message(100, "deleteWire",
					PropertyBrokerMessages.FAILED_TO_DELETE_WIRE_0);
			throw new PropertyBrokerException(
					PropertyBrokerMessages.FAILED_TO_DELETE_WIRE_0);
		}
		com.ibm.portal.ObjectID userId = ((Principal) user)
				.getObjectID();
		com.ibm.portal.ObjectID pageId = PortletUtils.getPageId(request);
		this.booleanRWLock.request_write();
		try {
			if (global) {
				pageToLoadedGlobalWiresTimestampMap.remove(pageId);
			} else {
				// only flush that user's cache
				HashMap loadedPages = (HashMap) userToLoadedUserWiresTimestampMap
						.get(userId);
				if (loadedPages != null) {
					loadedPages.remove(pageId);
				}
			}
		} finally {
			this.booleanRWLock.release_write();
		}

		if (global == true) {
			// for global wires, also delete personal wires, if any
			((WireImpl) _w).setUserId(userId);
			// The candidate now carries the requester's id, so this finds the personal twin of the
			// deleted global wire.
			Wire pw = findWireInInternalMap(_w, true);
			if (pw == null) {
				if (log.isLogging(111)) {
					log
							.exit(
									111,
									"deleteWire",
									"No personal wires for user. Global wire was deleted already.");
				}
				return;
			}
			Wire[] pwa = new Wire[1];
			pwa[0] = pw;
			deleteSuccessful = WireImpl.deleteWires(request, user, pwa, false);
			if (!deleteSuccessful) {
				log.message(100, "deleteWire",
						PropertyBrokerMessages.FAILED_TO_DELETE_WIRE_0);
				throw new PropertyBrokerException(
						PropertyBrokerMessages.FAILED_TO_DELETE_WIRE_0);
			}
			this.booleanRWLock.request_write();
			try {
				HashMap loadedPages = (HashMap) userToLoadedUserWiresTimestampMap
						.get(userId);
				if (loadedPages != null) {
					loadedPages.remove(pageId);
				}
			} finally {
				this.booleanRWLock.release_write();
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "deleteWire");
		}
	}

	/**
	 * Looks the property up by owner cpid and name. Returns the cached instance, or null when the
	 * owner has no map or no property of that name.
	 */
	private Property findPropertyInInternalMap(Property _property)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.text(111, "findPropertyInInternalMap",
					"in property: " + _property);
		}
		com.ibm.portal.ObjectID cpid = (com.ibm.portal.ObjectID) _property.getOwnerId();
		HashMap pMap = (HashMap) portletToPropertiesMap.get(cpid);
		Property property = null;
		if (pMap != null) {
			property = (Property) pMap.get(_property.getName());
		}
		if (log.isLogging(111)) {
			log.text(111, "findPropertyInInternalMap",
					"out property: " + property);
		}
		return property;
	}

	/**
	 * Finds the cached action of the same owner and name, active map first, then inactive. Returns
	 * its first parameter whose property name equals that of the given parameter, or null when
	 * either lookup fails.
	 */
	private Parameter findParameterInInternalMap(Action _action,
			Parameter _parameter) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.text(111, "findParameterInInternalMap", "in action: "
					+ _action + ", in parameter: " + _parameter);
		}
		com.ibm.portal.ObjectID cpid = (com.ibm.portal.ObjectID) _action.getOwnerId();
		HashMap aMap = (HashMap) portletToActionsMap.get(cpid);
		HashMap iaMap = (HashMap) portletToInactiveActionsMap.get(cpid);
		if (aMap == null && iaMap == null) {
			if (log.isLogging(111)) {
				log.text(111, "findParameterInInternalMap",
						"No action map found for portlet id: " + cpid);
			}
		}
		Action action = null;
		Parameter parameter = null;
		if (aMap != null) {
			action = (Action) aMap.get(_action.getName());
		}
		if (action == null && iaMap != null) {
			action = (Action) iaMap.get(_action.getName());
		}
		if (action == null) {
			if (log.isLogging(111)) {
				log.text(111, "findParameterInInternalMap",
						"No matching action found.");
			}
		} else if (action != null) {
			if (log.isLogging(111)) {
				log.text(111, "findParameterInInternalMap",
						"Matching action found: " + action);
			}
		}
		if (action != null) {
			Parameter[] params = action.getParameters();
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					// match by property name
					if (params[i].getProperty().getName().equals(
							_parameter.getProperty().getName())) {
						parameter = params[i];
						break;
					}
				}
			}
		}
		if (log.isLogging(111)) {
			log.text(111, "findParameterInInternalMap",
					"out parameter: " + parameter);
		}
		return parameter;
	}

	/**
	 * Read-only form: searches without removing.
	 */
	private Wire findWireInInternalMap(Wire _wire)
			throws PropertyBrokerException {
		return findWireInInternalMap(_wire, false);
	}

	/**
	 * Searches only the personal wire list keyed by the wire's user, source page and source
	 * instance, matching by Wire.equals. With delete true it holds the write lock and removes the
	 * match from that list; the wire id maps are left as they are.
	 */
	private Wire findWireInInternalMap(Wire _wire, boolean delete)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.text(111, "findWireInInternalMap", "in wire: " + _wire);
		}
		WireImpl wire = (WireImpl) _wire;
		com.ibm.portal.ObjectID userId = (com.ibm.portal.ObjectID) wire.getUserId();
		com.ibm.portal.ObjectID pageId = (com.ibm.portal.ObjectID) wire.getSourcePageId();
		com.ibm.portal.ObjectID spiid = (com.ibm.portal.ObjectID) wire.getSourcePortletId();
		Wire retWire = null;
		if (delete) {
			this.globalRWLock.request_write();
		} else {
			this.globalRWLock.request_read();
		}
		try {
			HashMap umap = (HashMap) userToUserWiresMap.get(userId);
			ArrayList wal = null;
			if (umap != null) {
				HashMap pamap = (HashMap) umap.get(pageId);
				if (pamap != null) {
					wal = (ArrayList) pamap.get(spiid);
				}
			}
			if (wal != null) {
				Iterator wali = wal.iterator();
				while (wali.hasNext()) {
					Wire w = (Wire) wali.next();
					if (w.equals(wire)) {
						retWire = w;
						break;
					}
				}
				// If delete, delete from the maps also
				if (delete && retWire != null) {
					int i = wal.indexOf(retWire); // Get ref from the list
					wal.remove(i);
					if (log.isLogging(111)) {
						log.text(111, "findWireInInternalMap",
								"Deleting wire.");
					}
				}
			}
		} finally {
			if (delete) {
				this.globalRWLock.release_write();
			} else {
				this.globalRWLock.release_read();
			}
		}
		if (log.isLogging(111)) {
			log.text(111, "findWireInInternalMap", "out wire: "
					+ retWire);
		}
		return retWire;
	}

	/**
	 * Read-only form: searches without removing.
	 */
	private Wire findGlobalWireInInternalMap(Wire _wire)
			throws PropertyBrokerException {
		return findGlobalWireInInternalMap(_wire, false);
	}

	/**
	 * Same search over the page's global wires; the wire's user id plays no part.
	 */
	private Wire findGlobalWireInInternalMap(Wire _wire, boolean delete)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.text(111, "findGlobalWireInInternalMap", "in wire: "
					+ _wire);
		}
		WireImpl wire = (WireImpl) _wire;
		com.ibm.portal.ObjectID userId = (com.ibm.portal.ObjectID) wire.getUserId();
		com.ibm.portal.ObjectID pageId = (com.ibm.portal.ObjectID) wire.getSourcePageId();
		com.ibm.portal.ObjectID spiid = (com.ibm.portal.ObjectID) wire.getSourcePortletId();
		Wire retWire = null;
		if (delete) {
			this.globalRWLock.request_write();
		} else {
			this.globalRWLock.request_read();
		}
		HashMap map = (HashMap) pageToGlobalWiresMap.get(pageId);
		ArrayList wal = null;
		try {
			if (map != null) {
				wal = (ArrayList) map.get(spiid);
			}
			if (wal != null) {
				Iterator wali = wal.iterator();
				while (wali.hasNext()) {
					Wire w = (Wire) wali.next();
					if (w.equals(wire)) {
						retWire = w;
						break;
					}
				}
				// If delete, delete from the maps also
				if (delete && retWire != null) {
					int i = wal.indexOf(retWire); // Get ref from the list
					wal.remove(i);
					if (log.isLogging(111)) {
						log.text(111, "findGlobalWireInInternalMap",
								"Deleting wire.");
					}
				}
			}
		} finally {
			if (delete) {
				this.globalRWLock.release_write();
			} else {
				this.globalRWLock.release_read();
			}
		}
		if (log.isLogging(111)) {
			log.text(111, "findGlobalWireInInternalMap", "out wire: "
					+ retWire);
		}
		return retWire;
	}

	/**
	 * Leaves all caches, the distributed map and the registered listeners in place.
	 */
	public void shutdown() {
		return;
	}

	/**
	 * Reads cache.size and cache.entry.timeout, raises each to its floor, then sets the sharing
	 * policy and creates the distributed map once. A blank or absent value keeps the current
	 * setting, and a value that is not a number is logged and also keeps it. Example: cache.size
	 * 100 becomes 500, timeout 5 becomes 10, and cache.size abc stays 10000 on a first call.
	 */
	public void init(Properties myprops) throws PropertyBrokerException {

		String s_cacheSize = myprops.getProperty("cache.size");

		String s_entryTimeout = myprops.getProperty("cache.entry.timeout");

		String s_sharingPolicy = myprops.getProperty("cache.sharing.policy");

		if ((s_cacheSize != null) && !(s_cacheSize.trim().equals(""))) {
			try {
				cacheSize = Integer.parseInt(s_cacheSize.trim());

				// protect from caching set to 0
				if (cacheSize < DMAP_MIN_CACHE_SIZE) {
					cacheSize = DMAP_MIN_CACHE_SIZE;
				}

			} catch (NumberFormatException nfe) {
				log
						.message(
								100,
								"init",
								PropertyBrokerMessages.EXCEPTION_PARSING_PARAMETER_VALUE_2,
								new Object[] { "cache.size", s_cacheSize}, nfe);
			}
		}

		if ((s_entryTimeout != null) && !(s_entryTimeout.trim().equals(""))) {
			try {
				timeToLive = Integer.parseInt(s_entryTimeout.trim());
				if (timeToLive < DMAP_MIN_TIME_TO_LIVE) {
					timeToLive = DMAP_MIN_TIME_TO_LIVE;
				}
			} catch (NumberFormatException nfe) {
				log
						.message(
								100,
								"init",
								PropertyBrokerMessages.EXCEPTION_PARSING_PARAMETER_VALUE_2,
								new Object[] { "cache.entry.timeout",
										s_entryTimeout}, nfe);
			}
		}
		setSharingPolicy(s_sharingPolicy);
		Properties props = new Properties();
		props.setProperty("com.ibm.ws.cache.CacheConfig.cacheSize", new Integer(
				cacheSize).toString());
		Date now = new Date();
		if (log.isLogging(111)) {
			log.text(111, "init", "cache parameters: " + ",\n"
					+ " init timestamp: " + now + ",\n" + " high priority: "
					+ DMAP_DEFAULT_HIGH_PRIORITY + ",\n" + " normal priority: "
					+ DMAP_DEFAULT_PRIORITY + ",\n" + " long TTL: "
					+ DMAP_DEFAULT_LONG_TIME_TO_LIVE + ",\n" + " normal TTL: "
					+ timeToLive + ",\n" + " cache size: " + cacheSize + ",\n"
					+ " sharing policy: " + sharingPolicyToString(sharingPolicy));
		}
		this.dmapRWLock.request_write();
		try {
			// Only the first init creates the map and seeds the latest-change time with now. Later
			// calls update the fields but reuse the existing map, so a new cache size is not
			// applied to it.
			if (changedWiresDistributedMap == null) {
				changedWiresDistributedMap = DistributedMapFactory.getMap(
						PROPERTY_BROKER_WIRE_DMAP, props);
				changedWiresDistributedMap.put(DMAP_LAST_WIRE_CHANGED_TIME,
						now, DMAP_DEFAULT_HIGH_PRIORITY,
						DMAP_DEFAULT_LONG_TIME_TO_LIVE, sharingPolicy, null);
			}
		} finally {
			this.dmapRWLock.release_write();
		}
	}

	/**
	 * Collects the portlet's active and inactive actions, then, for a non-null session, keeps only
	 * those active for it.
	 */
	private Action[] _getActions(PortletSession session,
			com.ibm.portal.ObjectID cpid) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "getActions", new Object[] { session, cpid });
		}
		Action[] actions = new Action[0];
		this.globalRWLock.request_read();
		try {
			ArrayList al = new ArrayList();
			HashMap actionMap = (HashMap) portletToActionsMap.get(cpid);
			if (actionMap != null) {
				Collection values = actionMap.values();
				Iterator iterator = values.iterator();
				while (iterator.hasNext()) {
					Action action = (Action) iterator.next();
					al.add(action);
				}
			}
			HashMap inactiveActionMap = (HashMap) portletToInactiveActionsMap
					.get(cpid);
			if (inactiveActionMap != null) {
				Collection values = inactiveActionMap.values();
				Iterator iterator = values.iterator();
				while (iterator.hasNext()) {
					Action action = (Action) iterator.next();
					al.add(action);
				}
			}

			if (log.isLogging(111)) {
				log.text(111, "getActions",
						"Number of matched actions: " + al.size());
			}
			actions = (Action[]) al.toArray(new Action[al.size()]);
			// Without a session the full list is returned, which is how getAllActions ignores
			// activation state.
			if (session != null) {
				actions = this.computeActiveActionListForSession(session,
						actions);
			}
		} finally {
			this.globalRWLock.release_read();
		}
		if (log.isLogging(111)) {
			log.exit(111, "getActions", ActionImpl.toString(actions));
		}
		return actions;
	}

	/**
	 * Reloads a portlet's properties and then its actions from storage when it has no loaded
	 * timestamp, replacing all of its cache entries. Unlike the wire timestamps, this one is never
	 * checked against the distributed map; only the register, update and unregister calls on this
	 * object drop it.
	 */
	private void lazyLoadActions(PortletRequest request,
			com.ibm.portal.puma.User user, com.ibm.portal.ObjectID cpid)
			throws PropertyBrokerException {
		try {
		if (log.isLogging(111)) {
			log.entry(111, "lazyLoadActions");
		}
		Date loaded = null;
		this.booleanRWLock.request_read();
		loaded = (Date) portletToLoadedActionsTimestampMap.get(cpid);
		this.booleanRWLock.release_read();
		if (loaded == null) {
			// Actions for this portlet are not loaded yet; load them now.
			Property[] properties = PropertyImpl.loadProperties(request,
					user, cpid);
			this.globalRWLock.request_write();
			try {
				// Old entries are removed before the new ones go in, so properties deleted in
				// storage do not linger.
				this.removeFromPropertyMap(cpid);
				this.populatePropertyMaps(cpid, properties);
			} finally {
				this.globalRWLock.release_write();
			}
			if (log.isLogging(111)) {
				log.text(111, "lazyLoadActions",
						"Loading actions for portlet: " + cpid);
			}
			Action[] actions = ActionImpl.loadActions(request, user, cpid);
			this.globalRWLock.request_write();
			try {
				// remove old cpid entries from various cpid related maps for
				// this cpid
				// and put the new ones in instead
				this.removeFromActionMap(cpid);
				this.populateActionMap(cpid, actions);
				this.piidToCpidMap.put(PortletUtils.getPiid(request), cpid);
				this.cpidToPortletSettingsMap.put(cpid, request
						.getPortletSettings());
			} finally {
				this.globalRWLock.release_write();
			}
			// Remember the actions for the cpid for this VM
			this.booleanRWLock.request_write();
			try {
				// The timestamp is set last, after both maps are filled.
				portletToLoadedActionsTimestampMap.put(cpid, new Date());
			} finally {
				this.booleanRWLock.release_write();
			}
		} else {
			if (log.isLogging(111)) {
				log.text(111, "lazyLoadActions",
						"Already loaded actions for portlet: " + cpid);
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "lazyLoadActions");
		}
		} catch (com.ibm.wps.pb.service.PropertyBrokerServiceException e) {
			// the stores of actions, properties and wires fail with the service's exception
			throw e instanceof PropertyBrokerException ? (PropertyBrokerException) e : new PropertyBrokerException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], e);
		}
	}

	/**
	 * Brings the page's global wires and the user's personal wires on it up to date. When the
	 * global timestamp is missing or outdated, it reloads the page's wires once and refreshes both
	 * caches and both timestamps. Otherwise it reloads only the user's wires, when their timestamp
	 * is missing or outdated.
	 */
	private void lazyLoadWires(PortletRequest request,
			com.ibm.portal.puma.User user, com.ibm.portal.ObjectID pageId)
			throws PropertyBrokerException {
		try {
		if (log.isLogging(111)) {
			log.entry(111, "lazyLoadWires", new Object[] { request,
					user, pageId });
		}
		Date loadedGlobal = null;
		this.booleanRWLock.request_read();
		loadedGlobal = (Date) pageToLoadedGlobalWiresTimestampMap.get(pageId);
		com.ibm.portal.ObjectID userId = ((Principal) user).getObjectID();
		this.booleanRWLock.release_read();
		
		// A page with no global timestamp, or one the distributed map marks as changed since
		// loading, takes the full reload.
		if (loadedGlobal == null || this.globalWiresOutdated(loadedGlobal, pageId)) {
			
			if (log.isLogging(111)) {
				log.text(111, "lazyLoadWires",
							"Loading global wires for page: " + pageId);
			}
			// The page's wires are loaded for this user and resolved by fluffUpWires before being
			// split into global wires and this user's personal wires.
			Wire[] wires = WireImpl.loadWires(request, user, pageId);
			fluffUpWires(request, user, wires);
			Wire[] globalWires = WireImpl.getGlobalWires(wires);
			// Both write locks are held, global first, so no reader sees the page's lists half
			// rebuilt or its timestamps set before the lists.
			this.globalRWLock.request_write();
			this.booleanRWLock.request_write();
			try {
				this.removeFromGlobalWiresMap(pageId);
				this.removeFromUserWiresMap(pageId, userId);

			this.populateGlobalWiresMap(pageId, globalWires);
			// Remember the wires for the page for this VM
			this.pageToLoadedGlobalWiresTimestampMap.put(pageId, new Date());
			
			Wire[] userWires = WireImpl.getUserWires(userId, wires);
			this.populateUserWiresMap(pageId, userId, userWires);
			HashMap loadedPages = (HashMap) userToLoadedUserWiresTimestampMap
					.get(userId);
			if (loadedPages == null) {
				loadedPages = new HashMap();
				userToLoadedUserWiresTimestampMap.put(userId, loadedPages);
			}
			loadedPages.put(pageId, new Date());
			} finally {
				this.booleanRWLock.release_write();
				this.globalRWLock.release_write();
			}
		} else {
			if (log.isLogging(111)) {
				log
						.text(111, "lazyLoadWires",
								"Already loaded global wires for this page: "
										+ pageId);
			}
			// Global wires are current, so only the user's personal wires on the page are checked.
			this.booleanRWLock.request_read();
			Date loadedPage = null;
			HashMap loadedPages = null;
			try {
				loadedPages = (HashMap) userToLoadedUserWiresTimestampMap
						.get(userId);
				if (loadedPages == null) {
					loadedPages = new HashMap();
				}
				loadedPage = (Date) loadedPages.get(pageId);
			} finally {
				this.booleanRWLock.release_read();
			}
			// Only this user's personal list for the page is replaced; the page's global wires
			// stay as cached.
			if (loadedPage == null || this.userWiresOutdated(loadedPage, pageId, userId)) {
				if (log.isLogging(111)) {
					log.text(111, "lazyLoadWires",
							"Loading wires for user: " + user);
				}
				Wire[] wires = WireImpl.loadWires(request, user, pageId);
				this.fluffUpWires(request, user, wires);
				Wire[] userWires = WireImpl.getUserWires(userId, wires);
				this.globalRWLock.request_write();
				try {
					removeFromUserWiresMap(pageId, userId);
					this.populateUserWiresMap(pageId, userId, userWires);
					loadedPages.put(pageId, new Date());
				} finally {
					this.globalRWLock.release_write();
				}
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "lazyLoadWires");
		}
		} catch (com.ibm.wps.pb.service.PropertyBrokerServiceException e) {
			// the stores of actions, properties and wires fail with the service's exception
			throw e instanceof PropertyBrokerException ? (PropertyBrokerException) e : new PropertyBrokerException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], e);
		}
	}

	/**
	 * Fills in each stored wire's source property and its target property or parameter by GUID
	 * from the cached maps. When a GUID is not cached, the endpoint's instance is mapped to its
	 * cpid, that portlet's actions are loaded, and the lookup is retried.
	 */
	private void fluffUpWires(PortletRequest request,
			com.ibm.portal.puma.User user, Wire[] wires)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "fluffUpWires");
		}
		for (int i = 0; i < wires.length; i++) {
			WireImpl w = (WireImpl) wires[i];
			if (log.isLogging(112)) {
				log.entry(112, "fluffUpWires",
						"Wire before fluffing: " + wires[i]);
			}
			// build source property
			com.ibm.portal.ObjectID spropId = w.getSourcePropertyId();
			// using guid, not name, for look up
			PropertyImpl sprop = (PropertyImpl) this.propertyIdToPropertyMap
					.get(spropId);
			// The source property is missing when the source portlet's actions have not yet been
			// loaded on this object.
			if (sprop == null) {
				// Property not loaded yet; load the source portlet's actions.
				com.ibm.portal.ObjectID sportpiid = (com.ibm.portal.ObjectID) w
						.getSourcePortletId();
				com.ibm.portal.ObjectID sportcpid = null;
				this.globalRWLock.request_read();
				try {
					sportcpid = (com.ibm.portal.ObjectID) this.piidToCpidMap
							.get(sportpiid);
				} finally {
					this.globalRWLock.release_read();
				}
				// An instance not yet mapped triggers a scan of every portlet on the request's
				// page before the second lookup.
				if (sportcpid == null) {
					this.updatePiidMapForPage(request);
					this.globalRWLock.request_read();
					try {
						sportcpid = (com.ibm.portal.ObjectID) this.piidToCpidMap
								.get(sportpiid);
					} finally {
						this.globalRWLock.release_read();
					}
				}
				this.lazyLoadActions(request, user, sportcpid);
				sprop = (PropertyImpl) this.propertyIdToPropertyMap.get(spropId);
			}
			w.setSourceProperty(sprop);
			w.setSourceCpid((com.ibm.portal.ObjectID) sprop.getOwnerId());
			// build target property (type 1) or target parameter (type 0)
			if (w.getWireType() == 1) {
				// Type 1 resolves a target property. Type 0, below, resolves a target parameter
				// whose property owner becomes the target cpid. Any other type is logged and left
				// without a target.
				com.ibm.portal.ObjectID tpropId = w.getTargetPropertyId();
				// using guid, not name, for look up
				PropertyImpl tprop = (PropertyImpl) this.propertyIdToPropertyMap
						.get(tpropId);
				if (tprop == null) {
					com.ibm.portal.ObjectID tportpiid = (com.ibm.portal.ObjectID) w
							.getTargetPortletId();
					com.ibm.portal.ObjectID tportcpid = null;
					this.globalRWLock.request_read();
					try {
						tportcpid = (com.ibm.portal.ObjectID) this.piidToCpidMap
								.get(tportpiid);
					} finally {
						this.globalRWLock.release_read();
					}
					if (tportcpid == null) {
						this.updatePiidMapForPage(request);
						this.globalRWLock.request_read();
						try {
							tportcpid = (com.ibm.portal.ObjectID) this.piidToCpidMap
									.get(tportpiid);
						} finally {
							this.globalRWLock.release_read();
						}
					}
					this.lazyLoadActions(request, user, tportcpid);
					tprop = (PropertyImpl) this.propertyIdToPropertyMap
							.get(tpropId);
				}
				w.setTargetProperty(tprop);
				w.setTargetCpid((com.ibm.portal.ObjectID) tprop.getOwnerId());
			} else if (w.getWireType() == 0) {
				com.ibm.portal.ObjectID tparamId = w.getTargetParameterId();
				// using guid, not name, for look up
				ParameterImpl tparam = (ParameterImpl) this.parameterIdToParameterMap
						.get(tparamId);
				if (tparam == null) {
					com.ibm.portal.ObjectID tportpiid = (com.ibm.portal.ObjectID) w
							.getTargetPortletId();
					com.ibm.portal.ObjectID tportcpid = null;
					this.globalRWLock.request_read();
					try {
						tportcpid = (com.ibm.portal.ObjectID) this.piidToCpidMap
								.get(tportpiid);
					} finally {
						this.globalRWLock.release_read();
					}
					if (tportcpid == null) {
						this.updatePiidMapForPage(request);
						this.globalRWLock.request_read();
						try {
							tportcpid = (com.ibm.portal.ObjectID) this.piidToCpidMap
									.get(tportpiid);
						} finally {
							this.globalRWLock.release_read();
						}
					}
					this.lazyLoadActions(request, user, tportcpid);
					tparam = (ParameterImpl) this.parameterIdToParameterMap
							.get(tparamId);
				}
				w.setTargetParameter(tparam);
				w.setTargetCpid((com.ibm.portal.ObjectID) tparam.getProperty()
						.getOwnerId());
			} else {
				log.text(100, "fluffUpWires",
						"Invalid wire type: " + w.getWireType());
			}
			if (log.isLogging(112)) {
				log.entry(112, "fluffUpWires",
						"Wire after fluffing: " + wires[i]);
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "fluffUpWires");
		}
	}

	/**
	 * Appends the user's wires to its page entry, grouped by source instance. Callers hold
	 * globalRWLock for writing and clear the entry first, since repeated calls would otherwise
	 * append the same wires again.
	 */
	private void populateUserWiresMap(com.ibm.portal.ObjectID pageId,
			com.ibm.portal.ObjectID userId, Wire[] userWires)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "populateUserWiresMap");
		}
		HashMap pageToUserWiresMap = (HashMap) userToUserWiresMap.get(userId);
		if (pageToUserWiresMap == null) {
			pageToUserWiresMap = new HashMap();
			userToUserWiresMap.put(userId, pageToUserWiresMap);
		}
		HashMap piidhm = (HashMap) pageToUserWiresMap.get(pageId);
		if (piidhm == null) {
			piidhm = new HashMap();
			pageToUserWiresMap.put(pageId, piidhm);
		}
		for (int i = 0; i < userWires.length; i++) {
			this.wireRWLock.request_write();
			try {
				// Each wire's id is mapped to its user and page, so deleted() can find what to
				// invalidate after the wire is gone.
				wireToUserMap.put(userWires[i].getIdentifier(), userId);
				wireToPageMap.put(userWires[i].getIdentifier(), pageId);
			} finally {
				this.wireRWLock.release_write();
			}
			com.ibm.portal.ObjectID sourcePiid = (com.ibm.portal.ObjectID) userWires[i]
					.getSourcePortletId();
			ArrayList al = (ArrayList) piidhm.get(sourcePiid);
			if (al == null) {
				al = new ArrayList();
				piidhm.put(sourcePiid, al);
			}
			if (log.isLogging(112)) {
				log.text(112, "populateUserWiresMap",
						"Adding wire: " + userWires[i]);
			}
			al.add(userWires[i]);
		}
		if (log.isLogging(111)) {
			log.exit(111, "populateUserWiresMap");
		}
	}

	/**
	 * Removes the user's entry for the page and forgets the user and page ids of each of its
	 * wires; the user's other pages stay cached.
	 */
	private void removeFromUserWiresMap(com.ibm.portal.ObjectID pageId,
			com.ibm.portal.ObjectID userId) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "removeFromUserWiresMap");
		}
		HashMap pageToUserWiresMap = (HashMap) userToUserWiresMap.get(userId);
		if (pageToUserWiresMap != null) {
			HashMap piidHm = (HashMap) pageToUserWiresMap.remove(pageId);
			if (piidHm != null) {
				Iterator it = piidHm.values().iterator();
				while (it.hasNext()) {
					ArrayList uwal = (ArrayList) it.next();
					if (uwal != null) {
						Iterator alit = uwal.iterator();
						while (alit.hasNext()) {
							Wire w = (Wire) alit.next();
							if (w != null) {
								this.wireRWLock.request_write();
								try {
									wireToUserMap.remove(w.getIdentifier());
									wireToPageMap.remove(w.getIdentifier());
									if (log.isLogging(112)) {
										log.text(112,
												"removeFromUserWiresMap",
												"Removing wire: " + w);
									}
								} finally {
									this.wireRWLock.release_write();
								}
							}
						}
					}
				}
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "removeFromUserWiresMap");
		}
	}

	/**
	 * Builds a fresh source-instance map for the page and replaces the page's entry with it. Only
	 * the page id is recorded per wire, since global wires have no user entry.
	 */
	private void populateGlobalWiresMap(com.ibm.portal.ObjectID pageId,
			Wire[] globalWires) throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "populateGlobalWiresMap");
		}
		HashMap portletInstanceToGlobalWiresMap = new HashMap();
		for (int i = 0; i < globalWires.length; i++) {
			this.wireRWLock.request_write();
			try {
				wireToPageMap.put(globalWires[i].getIdentifier(), pageId);
			} finally {
				this.wireRWLock.release_write();
			}
			com.ibm.portal.ObjectID sourcePiid = (com.ibm.portal.ObjectID) globalWires[i]
					.getSourcePortletId();
			ArrayList al = (ArrayList) portletInstanceToGlobalWiresMap
					.get(sourcePiid);
			if (al == null) {
				al = new ArrayList();
			}
			al.add(globalWires[i]);
			if (log.isLogging(112)) {
				log.text(112, "populateGlobalWiresMap",
						"Adding wire: " + globalWires[i]);
			}
			portletInstanceToGlobalWiresMap.put(sourcePiid, al);
		}
		pageToGlobalWiresMap.put(pageId, portletInstanceToGlobalWiresMap);
		if (log.isLogging(111)) {
			log.exit(111, "populateGlobalWiresMap");
		}
	}

	/**
	 * Removes the page's global wires and their page ids; the page's personal wires are handled by
	 * removeFromUserWiresMap.
	 */
	private void removeFromGlobalWiresMap(com.ibm.portal.ObjectID pageId)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "removeFromGlobalWiresMap");
		}
		HashMap pimap = (HashMap) pageToGlobalWiresMap.remove(pageId);
		if (pimap != null) {
			Iterator it = pimap.values().iterator();
			while (it.hasNext()) {
				ArrayList gwal = (ArrayList) it.next();
				if (gwal != null) {
					Iterator gwalit = gwal.iterator();
					while (gwalit.hasNext()) {
						Wire w = (Wire) gwalit.next();
						if (w != null) {
							this.wireRWLock.request_write();
							try {
								wireToPageMap.remove(w.getIdentifier());
								if (log.isLogging(112)) {
									log.text(112,
											"removeFromGlobalWiresMap",
											"Removing wire: " + w);
								}
							} finally {
								this.wireRWLock.release_write();
							}
						}
					}
				}
			}
		}
		if (log.isLogging(111)) {
			log.exit(111, "removeFromGlobalWiresMap");
		}
	}

	/**
	 * Indexes the action under the type of each parameter's property and the owner cpid. The
	 * innermost map is keyed by action name, so two parameters of the same type file the action
	 * only once. Any failure is wrapped in a PropertyBrokerException.
	 */
	private void addToTypeMap(com.ibm.portal.ObjectID cpid, Action action)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "addToTypeMap");
		}
		try {
			Parameter[] params = action.getParameters();
			for (int i = 0; i < params.length; i++) {
				Property type = PropertyImpl.createTypeFromProperty(params[i]
						.getProperty());
				HashMap actionMap = (HashMap) typeToActionsMap.get(type);
				if (actionMap == null) {
					actionMap = new HashMap();
					typeToActionsMap.put(type, actionMap);
				}
				HashMap actionMap2 = (HashMap) actionMap.get(cpid);
				if (actionMap2 == null) {
					actionMap2 = new HashMap();
					actionMap.put(cpid, actionMap2);
				}
				actionMap2.put(action.getName(), action);
			}
		} catch (Throwable e) {
			throw new PropertyBrokerException(PropertyBrokerMessages.EXCEPTION_0,
					new Object[] {}, e);
		}
		if (log.isLogging(111)) {
			log.exit(111, "addToTypeMap");
		}
	}

	/**
	 * Removes the action by name from each type entry it was filed under; emptied inner maps are
	 * kept.
	 */
	private void removeFromTypeMap(com.ibm.portal.ObjectID cpid, Action action)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "removeFromTypeMap");
		}
		try {
			Parameter[] params = action.getParameters();
			for (int i = 0; i < params.length; i++) {
				Property type = PropertyImpl.createTypeFromProperty(params[i]
						.getProperty());
				HashMap actionMap = (HashMap) typeToActionsMap.get(type);
				if (actionMap != null) {
					HashMap actionMap2 = (HashMap) actionMap
							.get(cpid);
					if (actionMap2 != null) {
						actionMap2.remove(action.getName());
					}
				}
			}
		} catch (Throwable e) {
			throw new PropertyBrokerException(PropertyBrokerMessages.EXCEPTION_0,
					new Object[] {}, e);
		}
		if (log.isLogging(111)) {
			log.exit(111, "removeFromTypeMap");
		}
	}

	/**
	 * An action stays when it is active on startup and not deactivated by the session, or inactive
	 * on startup and activated by it. Example: a, active and deactivated; b, inactive and
	 * activated; c, active and untouched, give b and c. A null session returns the array
	 * unchanged.
	 */
	private Action[] computeActiveActionListForSession(
			PortletSession _session, Action[] actions)
			throws PropertyBrokerException {
		if (log.isLogging(111)) {
			log.entry(111, "computeActiveActionListForSession", ActionImpl
					.toString(actions));
		}
		if (_session == null) {
			if (log.isLogging(111)) {
				log.entry(111, "computeActiveActionListForSession",
						ActionImpl.toString(actions));
			}
			return actions;
		}
		Object session = PortletUtils.getGlobalSessionId(_session);
		ArrayList finalList = new ArrayList();
		ArrayList deactivatedForSession = (ArrayList) sessionToDeactivatedActionsMap
				.get(session);
		ArrayList activatedForSession = (ArrayList) sessionToActivatedActionsMap
				.get(session);
		if (deactivatedForSession == null) {
			deactivatedForSession = new ArrayList();
		}
		if (activatedForSession == null) {
			activatedForSession = new ArrayList();
		}

		for (int i = 0; i < actions.length; i++) {
			Action action = actions[i];
			if ((action.getActiveOnStartup() == true && deactivatedForSession
					.contains(action) == false)
					|| (action.getActiveOnStartup() == false && activatedForSession
							.contains(action) == true)) {
				finalList.add(action);
			}
		}
		Action[] finalActions = (Action[]) finalList.toArray(new Action[0]);
		if (log.isLogging(111)) {
			log.text(111, "computeActiveActionListForSession",
					"No. of matched, active actions for session:" + finalActions.length);
		}
		if (log.isLogging(112)) {
			log.text(112, "computeActiveActionListForSession", ActionImpl
					.toString(finalActions));
		}
		if (log.isLogging(111)) {
			log.exit(111, "computeActiveActionListForSession");
		}
		return finalActions;
	}

	/**
	 * Stamps the latest-change entry, the page's entry, and either the anonymous user's entry
	 * (global wire) or the user's entry, all with one time, so the staleness checks of every
	 * member sharing the map see the change.
	 */
	private void updateWireDMap(boolean isGlobalWire,
			com.ibm.portal.ObjectID pageId, com.ibm.portal.ObjectID userId) {
		if (log.isLogging(111)) {
			log.entry(111, "updateWireDMap", new Object[] {
					new Boolean(isGlobalWire), pageId, userId });
		}
		Date now = new Date();
		this.dmapRWLock.request_write();
		try {
			Date last = (Date) changedWiresDistributedMap
					.get(DMAP_LAST_WIRE_CHANGED_TIME);
			if (last != null) {
				// If the stored latest change is later than this clock, the new stamp becomes that
				// time plus 10 ms, so stamps never go backwards. For example, last 1000 ms and now
				// 900 ms gives 1010 ms.
				if (last.after(now)) {
					// if entries in dmap are simultaneous or we have clocks
					// askew, make now the newest date to avoid mishaps.
					log.text(101, "created",
							"Simultaneous entries in dmap or clocks are askew: time now = " + now
									+ ", last update time = " + last);
					long lastInMs = last.getTime();
					long nowInMs = lastInMs + 10;
					now = new Date(nowInMs);
				}
			}
			changedWiresDistributedMap.put(DMAP_LAST_WIRE_CHANGED_TIME, now,
					DMAP_DEFAULT_HIGH_PRIORITY, DMAP_DEFAULT_LONG_TIME_TO_LIVE,
					sharingPolicy, null);
			changedWiresDistributedMap.put(PortletUtils.toString(pageId), now,
					DMAP_DEFAULT_PRIORITY, timeToLive, sharingPolicy, null);
			if (isGlobalWire) {
				changedWiresDistributedMap.put(PortletUtils
						.toString(ACUtils.getAnonUserId()), now,
						DMAP_DEFAULT_PRIORITY, timeToLive, sharingPolicy, null);
			} else {
				changedWiresDistributedMap.put(PortletUtils.toString(userId),
						now, DMAP_DEFAULT_PRIORITY, timeToLive, sharingPolicy,
						null);
			}
		} finally {
			this.dmapRWLock.release_write();
		}

		if (log.isLogging(111)) {
			log.exit(111, "updateWireDMap");
		}
	}

	/**
	 * Cached global wires are fresh when loaded after the latest change anywhere, or after the
	 * latest change to this page; otherwise they are outdated. Example: loaded at 100 with latest
	 * change 150 and page change 80 is fresh; page change 120, or no page entry, is outdated.
	 * Date.after is strict, so a load at the very time of a change counts as outdated.
	 */
	private boolean globalWiresOutdated(Date myLoadTime,
			com.ibm.portal.ObjectID pageId) {
		if (log.isLogging(111)) {
			log.entry(111, "globalWiresOutdated", new Object[] {
					myLoadTime, pageId });
		}
		boolean addAnyChangeTime = false;
		this.dmapRWLock.request_read();
		try {
			Date lastAnyChange = (Date) changedWiresDistributedMap
					.get(DMAP_LAST_WIRE_CHANGED_TIME);
			if (lastAnyChange != null) {
				if (myLoadTime.after(lastAnyChange)) {
					if (log.isLogging(111)) {
						log
								.exit(111, "globalWiresOutdated",
										"No changes have occurred since page wires were loaded.");
					}
					return false;
				}
			} else {
				// With no latest-change entry, the page entry decides. If that does not show the
				// wires fresh, the entry is reseeded with this load time.
				addAnyChangeTime = true;
			}
			Date lastPageChange = (Date) changedWiresDistributedMap.get(PortletUtils
					.toString(pageId));
			if (lastPageChange != null) {
				if (myLoadTime.after(lastPageChange)) {
					if (log.isLogging(111)) {
						log
								.exit(111, "globalWiresOutdated",
										"No changes have to page occurred since page wires were loaded.");
					}
					return false;
				}
			}
		} finally {
			this.dmapRWLock.release_read();
		}
		if (addAnyChangeTime) {
			this.dmapRWLock.request_write();
			try {
				Date now = myLoadTime;
				changedWiresDistributedMap.put(DMAP_LAST_WIRE_CHANGED_TIME, now,
						DMAP_DEFAULT_HIGH_PRIORITY,
						DMAP_DEFAULT_LONG_TIME_TO_LIVE, sharingPolicy, null);
			} finally {
				this.dmapRWLock.release_write();
			}
		}
		if (log.isLogging(111)) {
			log
					.exit(
							111,
							"globalWiresOutdated",
							"Changes have occurred since page wires were loaded.Global wires are outdated.");
		}
		return true;
	}

	/**
	 * Same test, with the user's entry checked before the page entry: cached personal wires are
	 * fresh when loaded after any one of the latest change, the user's last change or the page's
	 * last change.
	 */
	private boolean userWiresOutdated(Date myLoadTime,
			com.ibm.portal.ObjectID pageId, com.ibm.portal.ObjectID userId) {
		if (log.isLogging(111)) {
			log.entry(111, "userWiresOutdated", new Object[] {
					myLoadTime, pageId, userId });
		}
		boolean addAnyChangeTime = false;
		this.dmapRWLock.request_read();
		try {
			Date lastAnyChange = (Date) changedWiresDistributedMap
					.get(DMAP_LAST_WIRE_CHANGED_TIME);
			if (lastAnyChange != null) {
				if (myLoadTime.after(lastAnyChange)) {
					if (log.isLogging(111)) {
						log
								.exit(111, "userWiresOutdated",
										"No changes have occurred since user wires were loaded.");
					}
					return false;
				}
			} else {
				addAnyChangeTime = true;
			}
			Date lastUserChange = (Date) changedWiresDistributedMap
					.get(PortletUtils.toString(userId));
			if (lastUserChange != null) {
				if (myLoadTime.after(lastUserChange)) {
					if (log.isLogging(111)) {
						log
								.exit(111, "userWiresOutdated",
										"No changes have to user wires have occurred since user wires were loaded.");
					}
					return false;
				}
			}
			Date lastPageChange = (Date) changedWiresDistributedMap.get(PortletUtils
					.toString(pageId));
			if (lastPageChange != null) {
				if (myLoadTime.after(lastPageChange)) {
					if (log.isLogging(111)) {
						log
								.exit(111, "userWiresOutdated",
										"No changes have occurred to page since page wires were loaded for user.");
					}
					return false;
				}
			}
		} finally {
			this.dmapRWLock.release_read();
		}
		if (addAnyChangeTime) {
			this.dmapRWLock.request_write();
			try {
				Date now = myLoadTime;
				changedWiresDistributedMap.put(DMAP_LAST_WIRE_CHANGED_TIME, now,
						DMAP_DEFAULT_HIGH_PRIORITY,
						DMAP_DEFAULT_LONG_TIME_TO_LIVE, sharingPolicy, null);
			} finally {
				this.dmapRWLock.release_write();
			}
		}
		if (log.isLogging(111)) {
			log
					.exit(
							111,
							"userWiresOutdated",
							"Changes have occurred since user wires were loaded.User wires are outdated.");
		}
		return true;
	}

	/**
	 * Maps NOT_SHARED, SHARED_PUSH, SHARED_PULL and SHARED_PUSH_PULL to 1 to 4, case-insensitively
	 * after trimming. Any other or missing name leaves the current policy.
	 */
	private void setSharingPolicy(String _sp) {
		if (log.isLogging(112)) {
			log.entry(112, "setSharingPolicy",
					new Object[] { _sp });
		}

		if (_sp != null && _sp.trim() != "") {
			String sp = _sp.trim();
			if (sp
					.equalsIgnoreCase("NOT_SHARED")) {
				sharingPolicy = 1;
			} else if (sp
					.equalsIgnoreCase("SHARED_PUSH")) {
				sharingPolicy = 2;
			} else if (sp
					.equalsIgnoreCase("SHARED_PULL")) {
				sharingPolicy = 3;
			} else if (sp
					.equalsIgnoreCase("SHARED_PUSH_PULL")) {
				sharingPolicy = 4;
			}
		}
		if (log.isLogging(112)) {
			log.exit(112, "setSharingPolicy", new Object[] { "" + sharingPolicy});
		}
	}

	/**
	 * Inverse of setSharingPolicy, for logging; values outside 1 to 4 give UNKNOWN.
	 */
	private String sharingPolicyToString(int sp) {
		if (log.isLogging(112)) {
			log.entry(112, "sharingPolicyToString",
					new Object[] { "" + sp });
		}
		String ssp = "UNKNOWN";
		if (sp == 1) {
			ssp = "NOT_SHARED";
		} else if (sp == 2) {
			ssp = "SHARED_PUSH";
		} else if (sp == 3) {
			ssp = "SHARED_PULL";
		} else if (sp == 4) {
			ssp = "SHARED_PUSH_PULL";
		}
		if (log.isLogging(112)) {
			log.exit(112, "sharingPolicyToString", new Object[] { ssp});
		}
		return ssp;
	}

	/**
	 * Receives page administration events. Creation and failure are only logged, while deletion
	 * and both kinds of modification invalidate the acting user's and the page's cached wires and
	 * stamp the distributed map.
	 */
	private class PageAdministrationEventListenerImpl implements
			PageAdministrationEventListener {

		public void created(User user, ObjectID pageId) {
			if (log.isLogging(112)) {
				log.text(112, "created", "created page",
						new Object[] { user, pageId });
			}
		}

		public void created(User user, ObjectID pageId, ObjectID parentId) {
			if (log.isLogging(112)) {
				log.text(112, "created", "created page",
						new Object[] { user, pageId, parentId });
			}
		}

		public void deleted(User user, ObjectID pageId) {
			if (log.isLogging(111)) {
				log.text(111, "deleted", "deleted page",
						new Object[] { user, pageId });
			}
			// The acting user, not a wire owner, selects which personal timestamp is dropped.
			com.ibm.portal.ObjectID userId = user
					.getObjectID();
			cleanWireMaps(userId, pageId);
			// Both calls stamp the page. The first also stamps the anonymous user's key and the
			// second the acting user's key, so both global and personal wires of the page are seen
			// as outdated.
			updateWireDMap(true, pageId, userId);
			updateWireDMap(false, pageId, userId);
		}

		public void modified(User user, ObjectID pageId) {
			if (log.isLogging(112)) {
				log.text(112, "modified", "modified page",
						new Object[] { user, pageId });
			}
			com.ibm.portal.ObjectID userId = user
					.getObjectID();
			cleanWireMaps(userId, pageId);
			updateWireDMap(true, pageId, userId);
			updateWireDMap(false, pageId, userId);
		}


		public void contentModified(User user, ObjectID pageId) {
			if (log.isLogging(111)) {
				log.text(111, "contentModified", "modified page",
						new Object[] { user, pageId });
			}
			com.ibm.portal.ObjectID userId = user
					.getObjectID();
			cleanWireMaps(userId, pageId);
			updateWireDMap(true, pageId, userId);
			updateWireDMap(false, pageId, userId);
		}

		public void administrationFailed(User user, ObjectID pageId, WpsException exception) {
			if (log.isLogging(112)) {
				log.text(112, "administrationFailed", "page",
						new Object[] { user, pageId }, exception);
			}
		}

	}

}
