/*
 * Acts as a single shared data store for property broker wires, properties, actions and
 * page-action associations. Each load or store becomes a CommandUtils call, and any
 * CommandException from that call is rethrown as DataStoreAccessException. Loaded wire stubs are
 * turned into wire objects by resolving property, action and parameter ids to names, and stubs
 * that cannot be resolved are dropped. init registers administration listeners with EventBroker;
 * they forward wire, property, page and action changes to the cluster event manager under string
 * event types, and a single cluster listener maps those types back to change codes for every
 * registered PropertyEventListener. The request-based entry points first resolve a user from a
 * portlet request, a servlet request or a User, and return an empty array when that fails or when
 * a page id is transient.
 */
package com.ibm.wps.propertybroker.common.store;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ActionAdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PropertyAdministrationEventListener;
import com.ibm.portal.events.WireAdministrationEventListener;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.puma.User;
import com.ibm.portal.wire.WireType;
import com.ibm.wps.command.propertybroker.pageassociation.PageActionAssociationSettings;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl;
import com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation;
import com.ibm.wps.propertybroker.common.property.ParameterControllerImpl;
import com.ibm.wps.propertybroker.common.property.PropertyControllerImpl;
import com.ibm.wps.propertybroker.common.utils.command.CommandException;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.propertybroker.common.wire.WireControllerImpl;
import com.ibm.wps.propertybroker.core.cluster.ClusterEvent;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventListener;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventManager;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.services.events.EventBroker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * One shared instance; its only state is the listener list and the listener fields that init and
 * destroy manage.
 */
public class PropertyBrokerDataStoreImpl {
	
	/**
	 * Internal change codes that processClusterEvent passes to _notifyPropertyEventListeners to
	 * pick the listener callback; they only need to differ from one another and are not sent
	 * across the cluster.
	 */
	private static final int PROPERTY_CHANGED = 68;
	private static final int ACTION_CHANGED = 69;
	private static final int WIRE_CREATED = 70;
	private static final int WIRE_UPDATED = 71;
	private static final int WIRE_DELETED = 72;
	private static final int CONTAINER_CHANGED = 73;
	
	private static Logger log = LogManager.getLogManager().getLogger(PropertyBrokerDataStoreImpl.class);
	
	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object and the
	 * private constructor is called nowhere else.
	 */
	private static PropertyBrokerDataStoreImpl instance = new PropertyBrokerDataStoreImpl();
	
	public static PropertyBrokerDataStoreImpl getInstance() {
		return instance;
	}
		
	/**
	 * Listeners that _notifyPropertyEventListeners calls in registration order;
	 * registerPropertyEventListener keeps duplicates out.
	 */
	private Vector propertyEventListeners = new Vector();
	
	/** the listeners registered in init() and removed again in destroy() */
	private WireAdministrationEventListenerImpl wireEventListener = null;
	private PropertyAdministrationEventListenerImpl propertyEventListener = null;
	private PageAdministrationEventListenerImpl pageEventListener = null;
	private ActionAdministrationEventListenerImpl actionEventListener = null;
	/**
	 * Cluster listener created on the first init and kept across destroy, so a later init
	 * registers the same object again instead of a new one.
	 */
	private ClusterEventListener eventListener = null;

	/**
	 * Cluster event type names: the administration listeners send events under these strings and
	 * ClusterEventListenerImpl matches them with equals, so both sides always use the same
	 * constant.
	 */
	public static final String WIRE_CREATED_EVENT = "wire_created_event";
	public static final String WIRE_UPDATED_EVENT = "wire_updated_event";
	public static final String WIRE_DELETED_EVENT = "wire_deleted_event";
	public static final String PROPERTY_CHANGED_EVENT = "property_changed_event";
	
	public static final String PAGE_CHANGED_EVENT = "page_changed_event";
	public static final String ACTION_CHANGED_EVENT = "action_changed_event";
	
	/**
	 * May not instantiate externally. Use getInstance() instead
	 * 
	 * @see #getInstance()
	 */
	private PropertyBrokerDataStoreImpl() {
		// no-op		
	}
	
	/**
	 * The request must resolve to a User through getUser, and both ids must be non-transient
	 * ObjectIDs; otherwise an empty array is returned without querying the store. wireUserId
	 * selects whose personal wires are loaded, while the resolved user is what the commands
	 * receive.
	 */
	public Wire[] loadPersonalAndGlobalWiresForUser(Object request, Object wireUserId, Object sourcePageId) throws DataStoreAccessException {
		Wire[] wires = null;
		if (log.isLogging(111))
			log.entry(111, "loadPersonalAndGlobalWiresForUser");
		if (canHandleRequest(request) && canHandleObjectId(wireUserId) && canHandleObjectId(sourcePageId)) {
			// getUser runs again here because canHandleRequest only reports whether a user could
			// be found.
			wires = _loadPersonalAndGlobalWiresForUser(getUser(request), (ObjectID) wireUserId, (ObjectID) sourcePageId);
		} else {
			wires = new Wire[0];
		}
		if (log.isLogging(111))
			log.exit(111, "loadPersonalAndGlobalWiresForUser");
		return wires;
	}
	
	/**
	 * Merges personal wires with global ones. Example: personal wires [A, B] and all-user wires
	 * [B, C, D], where B and C apply to all users and D does not, give [A, B, C]; B is already
	 * present by equals, and D is dropped.
	 */
	private Wire[] _loadPersonalAndGlobalWiresForUser(User user, ObjectID wireUserId, ObjectID sourcePageId) throws DataStoreAccessException {
		Wire[] wires2 = null;
		if (log.isLogging(111))
			log.entry(111, "_loadPersonalAndGlobalWiresForUser");
		Wire[] wires = _loadWiresForUser(user, wireUserId, sourcePageId);
		// All-user wires are loaded with the requesting user, not with wireUserId.
		Wire[] wires1 = loadWiresForAllUsers(user, sourcePageId);
		if (log.isLogging(112))
			log.text(112, "_loadPersonalAndGlobalWiresForUser", "number of user wires and all user wires found = " + wires.length + ", " + wires1.length);
		// Copied into an ArrayList because Arrays.asList returns a fixed-size list that cannot
		// take the added global wires.
		List list = new ArrayList(Arrays.asList(wires));
		for (int i = 0; i < wires1.length; i++) {
			Wire wire = wires1[i];
			if (wire.appliesToAllUsers() && !list.contains(wire))
				list.add(wire);
		}
		// Passing a zero-length array lets toArray allocate a Wire[] of the right size.
		wires2 = (Wire[]) (Wire[]) list.toArray(new Wire[0]);
		if (log.isLogging(111))
			log.exit(111, "_loadPersonalAndGlobalWiresForUser");
		return wires2;
	}
	
	/**
	 * Uses the same guards as the personal variant; a request without a user, or a transient or
	 * non-ObjectID page, gives an empty array.
	 */
	public Wire[] loadWiresForAllUsers(Object request, Object sourcePageId) throws DataStoreAccessException {
		Wire[] wires = null;
		if (log.isLogging(111))
			log.entry(111, "loadWiresForAllUsers (with source page id)");
		if (canHandleRequest(request) && canHandleObjectId(sourcePageId)) {
			wires = loadWiresForAllUsers(getUser(request), (ObjectID) sourcePageId);
			if (log.isLogging(111))
				log.exit(111, "loadWiresForAllUsers (with source page id)");
			return wires;
		} else {
			return new Wire[0];
		}
	}
	
	/**
	 * Passes one change to every registered listener. wire is only used by the three wire codes;
	 * processClusterEvent passes null for the others. A listener that throws stops the loop, so
	 * later listeners miss that change.
	 */
	private void _notifyPropertyEventListeners(Object subject, int changeType, Object wire) {
		if (!propertyEventListeners.isEmpty()) {
			PropertyEventListener listener;
			for (int i = 0; i < propertyEventListeners.size(); i++) {
				listener = (PropertyEventListener) propertyEventListeners.elementAt(i);
				// An unknown code throws IllegalArgumentException, but only when at least one
				// listener is registered, because the switch sits inside the loop.
				switch (changeType) {
					case PROPERTY_CHANGED:
						listener.propertyChanged(subject);
						break;
					case ACTION_CHANGED:
						listener.actionChanged(subject);
						break;
					case WIRE_CREATED:
						listener.wireCreated(subject, wire);
						break;
					case WIRE_UPDATED:
						listener.wireUpdated(subject, wire);
						break;
					case WIRE_DELETED:
						listener.wireDeleted(subject, wire);
						break;
					case CONTAINER_CHANGED:
						listener.containerChanged(subject);
						break;
					default:
						throw new IllegalArgumentException("type of change was not recognized");
				}
			}
		}
	}
	
	/**
	 * Registers a listener for the changes relayed by the cluster listener; a listener that is
	 * already registered is not added again.
	 */
	public void registerPropertyEventListener(PropertyEventListener listener) {
		if (!propertyEventListeners.contains(listener))
			propertyEventListeners.add(listener);
	}
	
	/** Removes a listener registered with registerPropertyEventListener. */
	public void removePropertyEventListener(PropertyEventListener listener) {
		propertyEventListeners.remove(listener);
	}
	
	/**
	 * Sets up change propagation. EventBroker delivers portal administration events to the four
	 * administration listeners, which forward them to the cluster manager; the manager hands
	 * events of the listed types to eventListener, which notifies the PropertyEventListeners.
	 * Calling init again after destroy creates fresh administration listeners but reuses the
	 * cluster listener.
	 */
	public void init() {
		ClusterEventManager manager = ClusterEventManagerImpl.getInstance();
		if (log.isLogging(111))
			log
			.text(
							111,
							"init",
							"about to create cluster event listeners and administration event listeners");
		
		// Each administration listener holds the same manager so it can propagate its events
		// across the cluster.
		wireEventListener = new WireAdministrationEventListenerImpl(manager);
		propertyEventListener = new PropertyAdministrationEventListenerImpl(manager);
		pageEventListener = new PageAdministrationEventListenerImpl(manager);
		actionEventListener = new ActionAdministrationEventListenerImpl(manager);
		// This list names every event type that the administration listeners below propagate.
		// The cluster manager cannot remove a listener, so a later init reuses the registered one.
		if (eventListener == null)
			eventListener = new ClusterEventListenerImpl(new String[] { WIRE_CREATED_EVENT, WIRE_DELETED_EVENT, WIRE_UPDATED_EVENT, PROPERTY_CHANGED_EVENT, PAGE_CHANGED_EVENT, ACTION_CHANGED_EVENT });
		
		if (log.isLogging(111))
			log.text(111, "init", "about to register listeners");
		
		// Registered on every init, including when eventListener is the object kept from an
		// earlier init.
		manager.registerClusterEventListener(eventListener);
		EventBroker.addListener(wireEventListener);
		EventBroker.addListener(propertyEventListener);
		EventBroker.addListener(pageEventListener);
		EventBroker.addListener(actionEventListener);
		
		if (log.isLogging(111))
			log.text(111, "init", "finished initialization");
	}
	
	/**
	 * Removes the administration listeners registered in init(). The cluster listener stays
	 * registered, since the cluster manager has no way to remove one; init reuses it.
	 */
	public void destroy() {
		// The null check on wireEventListener stands for all four fields, since init sets them
		// together; it makes destroy without init, or a second destroy, do nothing.
		if (wireEventListener != null) {
			EventBroker.removeListener(wireEventListener);
			EventBroker.removeListener(propertyEventListener);
			EventBroker.removeListener(pageEventListener);
			EventBroker.removeListener(actionEventListener);
			wireEventListener = null;
			propertyEventListener = null;
			pageEventListener = null;
			actionEventListener = null;
		}
	}
	
	
	/**
	 * Queries the properties of the definition identified by definitionId and converts the command
	 * result. A CommandException is rethrown as DataStoreAccessException carrying the original
	 * exception. The empty default is either replaced or an exception is thrown, so the caller
	 * never sees it.
	 */
	public Property[] loadProperties(User user, ObjectID definitionId) throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "loadProperties(user)");
		Property[] properties = null;
		properties = new Property[0];
		
		try {
			properties = DataObjectAdapter.convertToPropertyArray(CommandUtils.queryProperties(user, definitionId, true));
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		
		if (log.isLogging(111))
			log.exit(111, "loadProperties(user)");
		return properties;
	}
	
	/**
	 * Follows the same pattern as loadProperties, but for actions; convertToWireArray calls it
	 * once for each property-to-action stub to look up target parameters.
	 */
	public Action[] loadActions(User user, ObjectID definitionId) throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "loadActions(user)");
		Action[] actions = null;
		actions = new Action[0];
		
		try {
			actions = DataObjectAdapter.convertToActionArray(CommandUtils.queryActions(user, definitionId, true));
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		
		if (log.isLogging(111))
			log.exit(111, "loadActions(user)");
		return actions;
	}
	
	/**
	 * Loads the personal wires of wireUserId on sourcePageId and converts them; convertToWireArray
	 * drops unresolvable stubs instead of failing the whole call.
	 */
	private Wire[] _loadWiresForUser(User user, ObjectID wireUserId, ObjectID sourcePageId) throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "loadWiresForUser (with wire user id and source page id)");
		Wire[] wires = new Wire[0];
		
		WireStub[] wireStubs;
		
		try {
			wireStubs = CommandUtils.queryWiresForUser(user, wireUserId, sourcePageId, true);
			wires = convertToWireArray(user, wireStubs);
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		if (log.isLogging(111))
			log.exit(111, "loadWiresForUser (with wire user id and  source page id)");
		return wires;
	}
	
	/**
	 * Returns the first wire converted for wireId, or null when the query yields nothing or every
	 * stub is dropped as unresolvable; processClusterEvent passes that null on to the listeners.
	 */
	private Wire loadWireForUser(User user, ObjectID wireUserId, ObjectID wireId) throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "loadWireForUser");
		Wire wire = null;
		try {
			WireStub[] wireStubs = CommandUtils.queryWireForUser(user, wireUserId,
					wireId, true);
			Wire[] wires = convertToWireArray(user, wireStubs);
			if (wires.length > 0) {
				wire = wires[0];
			}
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		if (log.isLogging(111))
			log.exit(111, "loadWireForUser");
		return wire;
	}
	
	/**
	 * User-based variant: the user's own ObjectID serves as the wire user id, and a null user
	 * gives an empty array.
	 */
	public Wire[] loadPersonalAndGlobalWiresForUser(User user,
			ObjectID sourcePageId) throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "loadPersonalAndGlobalWiresForUser (user)");
		Wire[] wires = new Wire[0];
		if (user != null) {
			wires = _loadPersonalAndGlobalWiresForUser(user, user.getObjectID(), sourcePageId);
		}
		if (log.isLogging(111))
			log.exit(111, "loadPersonalAndGlobalWiresForUser (user)");
		return wires;
	}
	
	/**
	 * Loads wires stored for all users on sourcePageId; _loadPersonalAndGlobalWiresForUser further
	 * keeps only those whose appliesToAllUsers flag is set.
	 */
	public Wire[] loadWiresForAllUsers(User user, ObjectID sourcePageId)
			throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "loadWiresForAllUsers (with source page id)");
		Wire[] wires = new Wire[0];
		
		WireStub[] wireStubs;
		try {
			wireStubs = CommandUtils.queryWiresForAllUsers(user,
					sourcePageId, true);
			wires = convertToWireArray(user, wireStubs);
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		if (log.isLogging(111))
			log.exit(111, "loadWiresForAllUsers (with source page id)");
		return wires;
	}
	
	/**
	 * The wires are converted to stubs before the try, so an exception from DataObjectAdapter is
	 * not wrapped; only a CommandException from the store call becomes DataStoreAccessException.
	 */
	public void createWiresForUser(User user, Wire[] wires)
			throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "createWiresForUser");
		WireStub[] wireStubs = DataObjectAdapter.convertToWireStubArray(user, wires);
		try {
			CommandUtils.createWiresForUser(user, wireStubs, true);
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		if (log.isLogging(111))
			log.exit(111, "createWiresForUser");
	}
	
	/**
	 * Uses the same conversion and wrapping as createWiresForUser, but stores the wires for all
	 * users.
	 */
	public void createWiresForAllUsers(User user, Wire[] wires)
			throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "createWiresForAllUsers");
		WireStub[] wireStubs = DataObjectAdapter.convertToWireStubArray(user, wires);
		try {
			CommandUtils.createWiresForAllUsers(user, wireStubs, true);
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		if (log.isLogging(111))
			log.exit(111, "createWiresForAllUsers");
	}
	
	/**
	 * Uses the same conversion and wrapping as createWiresForUser, but deletes the user's wires.
	 */
	public void deleteWiresForUser(User user, Wire[] wires)
			throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "deleteWiresForUser");
		WireStub[] wireStubs = DataObjectAdapter.convertToWireStubArray(user, wires);
		try {
			CommandUtils.deleteWiresForUser(user, wireStubs, true);
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		if (log.isLogging(111))
			log.exit(111, "deleteWiresForUser");
	}
	
	/**
	 * Uses the same conversion and wrapping as createWiresForUser, but deletes wires stored for
	 * all users.
	 */
	public void deleteWiresForAllUsers(User user, Wire[] wires)
			throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "deleteWiresForAllUsers");
		WireStub[] wireStubs = DataObjectAdapter.convertToWireStubArray(user, wires);
		try {
			CommandUtils.deleteWiresForAllUsers(user, wireStubs, true);
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		if (log.isLogging(111))
			log.exit(111, "deleteWiresForAllUsers");
	}
	
	/**
	 * The converted array is cast through Object to PageActionAssociationSettings[], so its
	 * runtime type must be that array type or a subtype of it; otherwise a ClassCastException
	 * escapes without being wrapped.
	 */
	public void storePageActionAssociations(User user,
			PageActionAssociation[] associations)
			throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "storePageActionAssociations");
		
		try {
			CommandUtils.storePageActionAssociations(user,
					(PageActionAssociationSettings[]) (Object) DataObjectAdapter.convertToPageActionAssociationStubArray(associations),
					true);
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
        
        if (log.isLogging(111))
            log.exit(111, "storePageActionAssociations");        
	}
	
	/**
	 * Passes null for both ids; CommandUtils.queryPageActionAssociations decides how a null id is
	 * treated.
	 */
	public PageActionAssociation[] loadAllPageActionAssociations(User user)
			throws DataStoreAccessException {
		return loadPageActionAssociations(user, null, null);
	}
	
	public PageActionAssociation[] loadPageActionAssociationsByPageId(
			User user, ObjectID pageId) throws DataStoreAccessException {
		return loadPageActionAssociations(user, pageId, null);
	}
	
	public PageActionAssociation[] loadPageActionAssociationsByActionId(
			User user, ObjectID actionId) throws DataStoreAccessException {
		return loadPageActionAssociations(user, null, actionId);
	}
	
	/**
	 * Shared by the three public loaders, which pass null for any id they do not filter on. The
	 * command result is converted, and a CommandException is wrapped as in the other loaders.
	 */
	private PageActionAssociation[] loadPageActionAssociations(User user,
			ObjectID pageId, ObjectID actionId) throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "loadPageActionAssociations");
		
		PageActionAssociation[] associations = new PageActionAssociation[0];
		
		try {
			associations = DataObjectAdapter.convertToPageActionAssociationArray(CommandUtils.queryPageActionAssociations(user, pageId,
					actionId, true));
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		
		if (log.isLogging(111))
			log.exit(111, "loadPageActionAssociations");
		return associations;
	}
	
	/**
	 * Looks up associations by their own ids rather than by page or action, using the overload of
	 * queryPageActionAssociations that takes an ObjectID array.
	 */
	public PageActionAssociation[] loadPageActionAssociationsByUniqueIds(User user, ObjectID[] associationIds) throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "loadPageActionAssociations");
		
		PageActionAssociation[] associations = new PageActionAssociation[0];
		
		try {
			associations = DataObjectAdapter.convertToPageActionAssociationArray(CommandUtils.queryPageActionAssociations(user, associationIds, true));
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		
		if (log.isLogging(111))
			log.exit(111, "loadPageActionAssociations");
		return associations;	
	}		
	
	/**
	 * Passes pageId and actionId straight to the command; this class adds only the exception
	 * wrapping.
	 */
	public void removePageActionAssociations(User user, ObjectID pageId,
			ObjectID actionId) throws DataStoreAccessException {
		if (log.isLogging(111))
			log.entry(111, "removePageActionAssociations");
		
		try {
			CommandUtils.removePageActionAssociations(user, pageId, actionId, true);
		} catch (CommandException e) {
			throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
		}
		
		if (log.isLogging(111))
			log.exit(111, "removePageActionAssociations");
	}
	
	/**
	 * True exactly when getUser resolves a non-null User from the object, so null or an
	 * unsupported type gives false.
	 */
	private static boolean canHandleRequest(Object request) {
		boolean canHandle = false;
		if (getUser(request) != null) {
			canHandle = true;
		}
		if (log.isLogging(111))
			log.text(111, "canHandleRequest", "" + canHandle);
		return canHandle;
	}
	
	private static boolean canHandleRequestOrUser(Object request) {
		boolean canHandle = false;
		if (getUser(request) != null) {
			canHandle = true;
		}
		if (log.isLogging(111))
			log.text(111, "canHandleRequestOrUser", "" + canHandle);
		return canHandle;
	}
	
	/**
	 * Accepts only an ObjectID that PortletUtils does not report as transient. A null or
	 * non-ObjectID target fails the instanceof test and gives false. A transient id returns false
	 * early, so no store query is made for it.
	 */
	private static boolean canHandleObjectId(Object target) {
		boolean canHandle = false;
		if (target instanceof ObjectID) {
			if (! PortletUtils.isTransientResource((ObjectID) target)) {
					canHandle = true;
			} else {
				// Skip the load for transient pages.
				if (log.isLogging(111))
					log.exit(111, "canHandleObjectId", "Page is transient: no wires to load from DB");				
				return false;
			}
		} else {
			if (log.isLogging(112))
				log.text(111, "canHandleObjectId", "object was not an ObjectID: " + target);
		}
		if (log.isLogging(111))
			log.text(111, "canHandleObjectId", "" + canHandle);
		return canHandle;
	}
	
	/**
	 * Takes the user from a portlet request, a legacy Jetspeed portlet request or a servlet
	 * request, or takes a User as it is; any other object, including null, yields null. If an
	 * object implements several of these types, the first matching branch wins.
	 */
	private static User getUser(Object requestObject) {
		User user = null;
		if (requestObject instanceof PortletRequest) {
			user = PortletUtils.getUser((PortletRequest) requestObject);
		} else if (requestObject instanceof org.apache.jetspeed.portlet.PortletRequest) {
			user = PortletUtils.getUser((org.apache.jetspeed.portlet.PortletRequest) requestObject);
		} else if (requestObject instanceof HttpServletRequest) {
			user = PortletUtils.getUser((HttpServletRequest) requestObject);
		} else if (requestObject instanceof User) {
			user = (User) requestObject;
		} else {
			if (log.isLogging(110))
				log.text(110, "getUser", "request was not a standard or legacy portlet request object");
		}
		return user;
	}
	
	/**
	 * Forwards every action administration callback, failures included, as ACTION_CHANGED_EVENT
	 * with payload [action id, user]; the exception from a failure is not sent on.
	 */
	private class ActionAdministrationEventListenerImpl implements ActionAdministrationEventListener {
		
		private ClusterEventManager clusterEventManager;
		
		public ActionAdministrationEventListenerImpl(ClusterEventManager clusterEventManager) {
			super();
			this.clusterEventManager = clusterEventManager;
		}
		
		public void administrationFailed(User user, ObjectID action, WpsException e) {
			if (log.isLogging(111))
				log.text(111, "ActionAdministrationEventListenerImpl.administrationFailed", "Notified of action admin failed");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { action, user }, PropertyBrokerDataStoreImpl.ACTION_CHANGED_EVENT);
		}
		
		public void created(User user, ObjectID action) {
			if (log.isLogging(111))
				log.text(111, "ActionAdministrationEventListenerImpl.created", "Notified of action created");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { action, user }, PropertyBrokerDataStoreImpl.ACTION_CHANGED_EVENT);
		}
		
		public void deleted(User user, ObjectID action) {
			if (log.isLogging(111))
				log.text(111, "ActionAdministrationEventListenerImpl.deleted", "Notified of action deleted");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { action, user }, PropertyBrokerDataStoreImpl.ACTION_CHANGED_EVENT);
		}
		
		public void modified(User user, ObjectID action) {
			if (log.isLogging(111))
				log.text(111, "ActionAdministrationEventListenerImpl.modified", "Notified of action modified");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { action, user }, PropertyBrokerDataStoreImpl.ACTION_CHANGED_EVENT);
		}
		
	}
	
	/**
	 * Forwards page changes as PAGE_CHANGED_EVENT with payload [page id, user], or [page id, user,
	 * arg2] for the three-argument created; processClusterEvent reads only payload[0] for this
	 * type.
	 */
	private class PageAdministrationEventListenerImpl implements PageAdministrationEventListener {
		
		private ClusterEventManager clusterEventManager;
		
		public PageAdministrationEventListenerImpl(ClusterEventManager clusterEventManager) {
			super();
			this.clusterEventManager = clusterEventManager;
		}
		
		/**
		 * Unlike the action and property listeners, this listener only logs a failed page
		 * administration and does not propagate it.
		 */
		public void administrationFailed(User user, ObjectID page, WpsException e) {
			if (log.isLogging(111))
				log.text(111, "PageAdministrationEventListenerImpl.administrationFailed", "Notified of page admin failed");
		}
		
		public void created(User user, ObjectID page) {
			if (log.isLogging(111))
				log.text(111, "PageAdministrationEventListenerImpl.created", "Notified of page created");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { page, user }, PropertyBrokerDataStoreImpl.PAGE_CHANGED_EVENT);
		}
		
		public void deleted(User user, ObjectID page) {
			if (log.isLogging(111))
				log.text(111, "PageAdministrationEventListenerImpl.deleted", "Notified of page deleted");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { page, user }, PropertyBrokerDataStoreImpl.PAGE_CHANGED_EVENT);
		}
		
		public void modified(User user, ObjectID page) {
			if (log.isLogging(111))
				log.text(111, "PageAdministrationEventListenerImpl.modified", "Notified of page modified");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { page, user }, PropertyBrokerDataStoreImpl.PAGE_CHANGED_EVENT);
		}
		
		public void created(User user, ObjectID page, ObjectID arg2) {
			if (log.isLogging(111))
				log.text(111, "PageAdministrationEventListenerImpl.created", "Notified of page created");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { page, user, arg2 }, PropertyBrokerDataStoreImpl.PAGE_CHANGED_EVENT);
		}
		
		public void contentModified(User user, ObjectID page) {
			if (log.isLogging(111))
				log.text(111, "PageAdministrationEventListenerImpl.contentModified", "Notified of page content modified");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { page, user }, PropertyBrokerDataStoreImpl.PAGE_CHANGED_EVENT);
		}
		
	}
	
	/**
	 * Forwards each property administration callback, failures included, as PROPERTY_CHANGED_EVENT
	 * with payload [property id, user].
	 */
	private class PropertyAdministrationEventListenerImpl implements PropertyAdministrationEventListener {
		
		private ClusterEventManager clusterEventManager;
		
		public PropertyAdministrationEventListenerImpl(ClusterEventManager clusterEventManager) {
			super();
			this.clusterEventManager = clusterEventManager;
		}
		
		public void administrationFailed(User user,
				ObjectID property,
				WpsException e) {
			if (log.isLogging(111))
				log.text(111, "PropertyAdministrationEventListenerImpl.administrationFailed", "Notified of property admin failed");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { property, user }, PropertyBrokerDataStoreImpl.PROPERTY_CHANGED_EVENT);
		}
		
		public void created(User user, ObjectID property) {
			if (log.isLogging(111))
				log.text(111, "PropertyAdministrationEventListenerImpl.created", "Notified of property created");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { property, user }, PropertyBrokerDataStoreImpl.PROPERTY_CHANGED_EVENT);
		}
		
		public void deleted(User user, ObjectID property) {
			if (log.isLogging(111))
				log.text(111, "PropertyAdministrationEventListenerImpl.deleted", "Notified of property deleted");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { property, user }, PropertyBrokerDataStoreImpl.PROPERTY_CHANGED_EVENT);
		}
		
		public void modified(User user, ObjectID property) {
			if (log.isLogging(111))
				log.text(111, "PropertyAdministrationEventListenerImpl.modified", "Notified of property modified");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { property, user }, PropertyBrokerDataStoreImpl.PROPERTY_CHANGED_EVENT);
		}
		
	}
	
	/**
	 * Maps wire callbacks onto three separate event types: created, deleted and updated. The wire
	 * id goes first and the user second, an order processClusterEvent relies on when it reloads
	 * the wire.
	 */
	private class WireAdministrationEventListenerImpl implements WireAdministrationEventListener {
		
		private ClusterEventManager clusterEventManager;
		
		public WireAdministrationEventListenerImpl(ClusterEventManager clusterEventManager) {
			super();
			this.clusterEventManager = clusterEventManager;
		}
		
		/**
		 * A failed wire administration is only logged, not propagated.
		 */
		public void administrationFailed(User user, ObjectID wire,
				WpsException e) {
			if (log.isLogging(111))
				log.text(111, "WireAdministrationEventListenerImpl.administrationFailed", "Notified of wire admin failed");
		}
		
		public void created(User user, ObjectID wire) {
			if (log.isLogging(111))
				log.text(111, "WireAdministrationEventListenerImpl.created", "Notified of wire created");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { wire, user }, PropertyBrokerDataStoreImpl.WIRE_CREATED_EVENT);
		}
		
		public void deleted(User user, ObjectID wire) {
			if (log.isLogging(111))
				log.text(111, "WireAdministrationEventListenerImpl.deleted", "Notified of wire deleted");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { wire, user }, PropertyBrokerDataStoreImpl.WIRE_DELETED_EVENT);
		}
		
		public void modified(User user, ObjectID wire) {
			if (log.isLogging(111))
				log.text(111, "WireAdministrationEventListenerImpl.modified", "Notified of wire modified");
			clusterEventManager.propagateEventAcrossCluster(new Object[] { wire, user }, PropertyBrokerDataStoreImpl.WIRE_UPDATED_EVENT);
		}
		
	}
	
	/**
	 * Receives events of the types given at construction and turns each into one change code for
	 * _notifyPropertyEventListeners. For created and updated wire events it first reloads the wire
	 * with the payload user, so listeners get both the wire id and the loaded Wire; deleted wires
	 * and the other types pass null.
	 */
	private class ClusterEventListenerImpl implements ClusterEventListener {
		
		private String[] supportedEventTypes;
		
		public ClusterEventListenerImpl(String[] supportedEventTypes) {
			super();
			this.supportedEventTypes = supportedEventTypes;
		}
		
		public void processClusterEvent(ClusterEvent clusterEvent) {
			if (log.isLogging(111))
				log.text(111, "ClusterEventListenerImpl.processClusterEvent", "Beginning to process cluster event with type: " + clusterEvent.getEventType());
			
			Object[] payload = clusterEvent.getPayload();
			// An event type matched by none of the branches is ignored.
			if (clusterEvent.getEventType().equals(PropertyBrokerDataStoreImpl.ACTION_CHANGED_EVENT)) {
				_notifyPropertyEventListeners(payload[0], ACTION_CHANGED, null);
			} else if (clusterEvent.getEventType().equals(PropertyBrokerDataStoreImpl.PAGE_CHANGED_EVENT)) {
				_notifyPropertyEventListeners(payload[0], CONTAINER_CHANGED, null);
			} else if (clusterEvent.getEventType().equals(PropertyBrokerDataStoreImpl.PROPERTY_CHANGED_EVENT)) {
				_notifyPropertyEventListeners(payload[0], PROPERTY_CHANGED, null);
			} else if (clusterEvent.getEventType().equals(PropertyBrokerDataStoreImpl.WIRE_DELETED_EVENT)) {
				_notifyPropertyEventListeners(payload[0], WIRE_DELETED, null);
			} else if (clusterEvent.getEventType().equals(PropertyBrokerDataStoreImpl.WIRE_CREATED_EVENT)) {
				// The payload user's own ObjectID is passed as the wire user id to
				// loadWireForUser. Any exception, such as one from a null user, is logged, and no
				// listener is notified for this event; a null Wire is still passed on.
				User user = (User) payload[1];
				ObjectID wireId = (ObjectID) payload[0];
				try {
					Wire wire = loadWireForUser(user, user.getObjectID(),
							wireId);
					_notifyPropertyEventListeners(payload[0], WIRE_CREATED, wire);
				} catch (Exception e) {
					log.text(100, "processClusterEvent", "caught exception processing WIRE_CREATED_EVENT", e);
				}
			} else if (clusterEvent.getEventType().equals(PropertyBrokerDataStoreImpl.WIRE_UPDATED_EVENT)) {
				// Reloads the wire the same way as for a created wire, but reports it with the
				// updated code.
				User user = (User) payload[1];
				ObjectID wireId = (ObjectID) payload[0];
				try {
					Wire wire = loadWireForUser(user, user.getObjectID(),
							wireId);
					_notifyPropertyEventListeners(payload[0], WIRE_UPDATED, wire);
				} catch (Exception e) {
					log.text(100, "processClusterEvent", "caught exception processing WIRE_UPDATED_EVENT", e);
				}
			}
		}
		
		/**
		 * Returns the array given at construction, not a copy of it.
		 */
		public String[] getSupportedClusterEventTypes() {
			return this.supportedEventTypes;
		}
		
	}
	
	/**
	 * Builds WireControllerImpl objects from stubs, keeping stub order. Each stub is handled in
	 * its own try, so an exception is logged, that stub is skipped, and the rest still convert. A
	 * null stub array throws IllegalArgumentException, while an empty one gives an empty result.
	 * Each stub costs a properties query for its source, possibly one for its target, and an
	 * actions query if it is a property-to-action wire.
	 */
	private Wire[] convertToWireArray(Object user, WireStub[] stubs) {
		if (log.isLogging(111))
			log.entry(111, "convertToWireArray");
		
		List wireList = new ArrayList();
		
		if (stubs != null) {
			
			for (int i = 0; i < stubs.length; i++) {
				WireStub stub = stubs[i];
					
				if (log.isLogging(112)) {
					log.text(112, "convertToWireArray", "creating new wire...");
				}
					
				try {
					if (log.isLogging(112)) {
						log.text(112, "convertToWireArray", "stub.getWireUserId() = " + stub.getWireUserId());
					}
						
					// The wire is keyed by the stub's wire user id, which the anonymous check
					// below compares.
					WireControllerImpl newWire = new WireControllerImpl(stub.getWireUserId());
						
					// A wire owned by the anonymous user id is marked as applying to all users;
					// _loadPersonalAndGlobalWiresForUser filters on this flag.
					if (newWire.getUser().equals(ACUtils.getAnonUserId()))
						newWire.setAppliesToAllUsers(true);
						
					newWire.setGuid(stub.getGuid());
						
					newWire.setSourceContainerId(stub.getSourceCompositionObjectId());
					newWire.setTargetContainerId(stub.getTargetCompositionObjectId());

					newWire.setSourceEntityId(stub.getSourcePortletInstanceObjectId());
					newWire.setTargetEntityId(stub.getTargetPortletInstanceObjectId());

					newWire.setSourceDefinitionId(stub.getSourceCpid());
					newWire.setTargetDefinitionId(stub.getTargetCpid());
					
					newWire.setGuid(stub.getGuid());
					
					//all easy stuff set for a new wire!
					newWire.setOrdinal(stub.getOrdinal());
					newWire.setConstantParameters(stub.getConstantParameters());
					newWire.setImmediateSwitch(stub.isImmediatePageSwitch());
					newWire.setTargetPortletWindowId(stub.getTargetPortletWindowObjectId());
					newWire.setSourcePortletWindowId(stub.getSourcePortletWindowObjectId());
						
					// convert the source property id to property name
					if (log.isLogging(112)) {
						log.text(112, "convertToWireArray", "easy properties are set on new wire...");
					}
					
					String sourcePropertyName = null;
					String targetPropertyName = null;
					String targetParameterName = null;
					String targetActionName = null;
					ObjectID sourcePropertyId = stub.getSourcePropertyId();
					if (log.isLogging(112)) {
						log.text(112, "convertToWireArray", "source property id: " + sourcePropertyId);
					}
					// The source name comes from matching the source property id against the
					// properties of the source definition; null means no match or a failed lookup.
					sourcePropertyName = findPropertyName(user,
							stub.getSourceCpid(), sourcePropertyId);
						
					// A target property name stored on the stub is used directly; only when it is
					// null is the name looked up from the target property id.
					targetPropertyName = stub.getTargetProperty();
					if (targetPropertyName == null) {
						ObjectID targetPropertyId = stub.getTargetPropertyId();
						if (log.isLogging(112)) {
							log.text(112, "convertToWireArray", "target property id: " + targetPropertyId);
						}						
						targetPropertyName = findPropertyName(user,
								stub.getTargetCpid(), targetPropertyId);
					}
						
					// A non-empty target property name makes this a property-to-property wire; a
					// null or empty one sends the stub down the action path.
					if (targetPropertyName != null
							&& targetPropertyName.length() > 0) {
						// this is the property to property case
						if (log.isLogging(112)) {
							log.text(112, "convertToWireArray", "this is PROPERTY TO PROPERTY wire, target property name: " + targetPropertyName);
						}						
					} else {
						// this should be the property to action case
						boolean targetpropFound = false;
						ObjectID targetParameterId = stub.getTargetParameterId();
						if (log.isLogging(112)) {
							log.text(112, "convertToWireArray", "this is PROPERTY TO ACTION wire, targetParameterId: " + targetParameterId);
						}
						// Scans the target definition's actions for a parameter whose guid equals
						// the stub's target parameter id. Example: actions [show(p1), hide(p2)]
						// with target parameter id p2 give action name hide and p2's parameter
						// name. The break ends the parameter loop and targetpropFound ends the
						// action loop, so the first match wins.
						Action[] actions = loadActions(
								(User) user, stub.getTargetCpid());
						for (int k = 0; k < actions.length && !targetpropFound; k++) {
							Action action = actions[k];
							if (log.isLogging(112)) {
								log.text(112, "convertToWireArray", "action: " + action);
							}							
							Parameter[] params = action.getParameters();
							if (params != null) {
								if (log.isLogging(112)) {
									log.text(112, "convertToWireArray", "examining parameters for a match... ");
								}								
								for (int j = 0; j < params.length; j++) {
									// Parameters are cast to ParameterControllerImpl; any other
									// implementation throws ClassCastException, which the per-stub
									// catch logs before skipping the stub.
									ParameterControllerImpl param = (ParameterControllerImpl) (Object) params[j];
									if (param.getGuid().equals(targetParameterId)) {
										targetParameterName = param.getName();
										targetActionName = action.getName();
										targetpropFound = true;
										if (log.isLogging(111)) {
											log.text(111, "convertToWireArray", "target action and parameter names " +
													"on wire have been set");
										}										
									
										break;
									}
								}
							}
						}

					}

					// A wire is kept only if it has a source name and either a target property
					// name or both target action and parameter names. Otherwise the orphan message
					// is logged with the stub guid, and the stub is left out.
					if (sourcePropertyName != null) {
						newWire.setSourcePropertyName(sourcePropertyName);
						if (targetPropertyName != null && targetPropertyName.length() > 0) {
							newWire.setTargetPropertyName(targetPropertyName);
							newWire.setType(WireType.PROPERTY_TO_PROPERTY_WIRE);
						} else {							
							// assume property to action:
							if (targetParameterName != null && targetActionName != null) {
								newWire.setTargetParameterName(targetParameterName);
								newWire.setTargetActionName(targetActionName);							
							} else {
								//orphan wire data in the db!!
								log.message(101, "convertToWireArray", PropertyBrokerMessages.ORPHAN_WIRE_DATA_DETECTED_1, new Object[] { stub.getGuid() });
								// continue skips wireList.add, so the partly built wire is
								// discarded.
								continue;
							}
						}
						wireList.add(newWire);	
					} else { //the wire didn't have a valid source property
						//orphan wire data in the db!!
						log.message(101, "convertToWireArray", PropertyBrokerMessages.ORPHAN_WIRE_DATA_DETECTED_1, new Object[] { stub.getGuid() });
					}
				} catch (Exception e) {
					log.text(100, "convertToWireArray", "error while trying to convert ids to names", e);
				}
			}
			if (log.isLogging(111))
				log.exit(111, "convertToWireArray");
			// The list is sized first, so toArray fills the given array instead of allocating a
			// new one.
			return (Wire[]) (Wire[]) wireList
					.toArray(new Wire[wireList.size()]);
		} else {
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Returns the name of the property with guid propGuid among the definition's properties. It
	 * returns null if any argument is null, if nothing matches, or if loading or casting throws,
	 * which is logged. user and definitionId are cast inside the try, so a wrong type also ends as
	 * null.
	 */
	private String findPropertyName(Object user, Object definitionId, ObjectID propGuid) {
		String propName = null;
		if (user != null && definitionId != null && propGuid != null) {
			try {
				Property[] properties = loadProperties(
						(User) user, (ObjectID) definitionId);
				for (int i = 0; i < properties.length; i++) {
					PropertyControllerImpl prop = (PropertyControllerImpl) properties[i];
					if (log.isLogging(112)) {
						log.text(112, "findPropertyName", "property guid: " + prop.getGuid());
					}					
					if (prop.getGuid().equals(propGuid)) {
						propName = prop.getName();
						if (log.isLogging(111)) {
							log.text(111, "findPropertyName", "property name has been found = " + propName);
						}						
						break;
					}
				}
			} catch (Exception e) {
				log.text(100, "findPropertyName", "unexpected exception:", e);
			}
		}
		return propName;
	}
	
}
