package com.ibm.wps.propertybroker.common.store;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ActionAdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PropertyAdministrationEventListener;
import com.ibm.portal.events.WireAdministrationEventListener;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.command.propertybroker.pageassociation.PageActionAssociationSettings;
import com.ibm.wps.command.propertybroker.pageassociation.PageActionAssociationStub;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation;
import com.ibm.wps.propertybroker.common.utils.command.CommandException;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.propertybroker.core.cluster.ClusterEvent;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventListener;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventManager;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;
import com.ibm.wps.services.events.EventBroker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;

/**
 * this class is responsible for interactions between the property broker and the backend data store.
 * 
 *  
 */
public class PropertyBrokerDataStoreImpl implements DataStoreAccessPlugIn,
        PropertyBrokerDataStoreAccess {
    // constants used to track the state of actions, wires, properties,
    // etc.
    private static final int PROPERTY_CHANGED = 68;
    /**
     * These codes only select the callback in _notifyPropertyEventListeners. They must stay
     * distinct from one another, and any other value makes that dispatch throw
     * IllegalArgumentException when listeners are present.
     */
    private static final int ACTION_CHANGED = 69;
    private static final int WIRE_CREATED = 70;
    private static final int WIRE_UPDATED = 71;
    private static final int WIRE_DELETED = 72;
    private static final int CONTAINER_CHANGED = 73;
    private static Logger log = LogManager.getLogManager().getLogger(
            PropertyBrokerDataStoreImpl.class);
    /**
     * The instance is built during class initialisation, and the constructor sets up no service
     * references. init must run before getUser can resolve a standard PortletRequest, because
     * internalAccessUtils is assigned only there.
     */
    private static PropertyBrokerDataStoreAccess instance = new PropertyBrokerDataStoreImpl();
    // the event listeners registered with this data store
    private Vector propertyEventListeners = new Vector();
    protected InternalPropertyBrokerService internalBrokerService;
    /**
     * Static but assigned only in init. It stays null until init has found the service.
     */
    protected static InternalAccessUtils internalAccessUtils;
    // the cluster event manager and the cluster event listener registered
    // with it
    private ClusterEventManager clusterManager;
    private ClusterEventListener clusterListener;
    // the administration event listeners registered with the event broker
    private WireAdministrationEventListener clusterWireListener;
    private PropertyAdministrationEventListener clusterPropertyListener;
    private PageAdministrationEventListener clusterPageListener;
    private ActionAdministrationEventListener clusterActionListener;
    // constants used to represent type of events
    public static final String WIRE_CREATED_EVENT = "wire_created_event";
    public static final String WIRE_UPDATED_EVENT = "wire_updated_event";
    public static final String WIRE_DELETED_EVENT = "wire_deleted_event";
    public static final String PROPERTY_CHANGED_EVENT = "property_changed_event";
    public static final String PAGE_CHANGED_EVENT = "page_changed_event";
    public static final String ACTION_CHANGED_EVENT = "action_changed_event";

    /**
     * get an instance (singleton) of this class.
     * 
     * @return instance of the propertybroker data store implementation
     */
    public static PropertyBrokerDataStoreAccess getInstance() {
        // Always returns the one shared instance. It does not call init.
        return instance;
    }

    /**
     * default constructor: hidden.  Use getInstance instead.
     */
    private PropertyBrokerDataStoreImpl() {
    }

    /**
     * Check whether the specified user is authorized to load properties for
     * this portlet. This is called before the store loads the properties.
     * <P>
     * We are looking to see if the user's request is associated with a
     * Portlet with the id =definitionId.
     * 
     * @param request
     *            the request object associated with this user (i.e.
     *            PortletRequest, PortletRequest)
     * @param definitionId
     *            ObjectId of the portlet you are loading.
     * @return true if the user is allowed to load properties.
     * @exception DataStoreAccessException
     *                Error accessing the data store
     */
    public boolean canLoadProperties(Object request, Object definitionId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "canLoadProperties");
        }
        boolean rv = this.canLoad(request, definitionId);
        if (log.isLogging(111)) {
            log.exit(111, "canLoadProperties", rv + "");
        }
        return rv;
    }

    /**
     * The caller passes only if the request or user can be handled and the id is a non-transient
     * ObjectID. A non-null request must also point at a portlet definition that exists and that
     * its user may query.
     */
    private boolean canLoad(Object request, Object definitionId)
            throws DataStoreAccessException {
        boolean rv = false;
        if (this.canHandleRequestOrUser(request)
                && this.canHandleObjectId(definitionId)) {
            // A null request passes on the id checks alone. A User or a handled request must also
            // pass portletDefinitionExists.
            if (request != null) {
                rv = this.portletDefinitionExists(request, definitionId);
            } else {
                rv = true;
            }
        }
        if (log.isLogging(112)) {
            log.text(112, "canLoad", rv + "");
        }
        return rv;
    }

    /**
     * Check whether the specified user is authorized to load actions for this
     * portlet. This is called before the store loads the actions.
     * <P>
     * note that if request is null, the actions may be loaded without
     * checking that the portlet definition exists.
     * 
     * @param request
     *            request object associated with the user (i.e. PortletRequest,
     *            PortletRequest, User)
     * @param definitionId
     *            ObjectId of the portlet you are loading.
     * @return true if the user is allowed to load actions.
     * @exception DataStoreAccessException
     *                Error accessing the data store
     */
    public boolean canLoadActions(Object request, Object definitionId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "canLoadActions");
        }
        boolean rv = this.canLoad(request, definitionId);
        if (log.isLogging(111)) {
            log.exit(111, "canLoadActions", rv + "");
        }
        return rv;        
    }

    /**
     * Retrieve properties for this portlet/user.
     * 
     * @param request
     *            request associated with the portlet request.  The PortletRequest
     *            object will be used to determine the User object for the request
     * @param definitionId
     *            guid for the portlet definition.
     * 
     * @return an array of property objects for this request/portlet id pair, or
     *         an empty array if the request or id could not be handled.
     * 
     * @exception DataStoreAccessException
     *                Error accessing the data store
     */
    public Property[] loadProperties(Object request, Object definitionId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadProperties");
        }
        User user = null;
        boolean bCanHandleRequest = false;
        //first see if we've been passed in the user object (a null request is accepted, as canLoadProperties does)
        if (request == null) {
            bCanHandleRequest = true;
        } else if (request instanceof User) {
            if (log.isLogging(111)) {
                log.text(111, "loadProperties",
                        "we were passed in the user object directly");
            }
            bCanHandleRequest = true;
            user = (User) request;
        } else {
            bCanHandleRequest = canHandleRequest(request);
            user = getUser(request);
        }
        if (bCanHandleRequest && canHandleObjectId(definitionId)) {
            Property[] properties = loadProperties(user,
                    (ObjectID) definitionId);
            if (log.isLogging(111)) {
                log.exit(111, "loadProperties");
            }
            return properties;
        } else {
            if (log.isLogging(111)) {
                log.text(111, "loadProperties",
                        "could not handle either the request/user or definition id");
            }
            return new Property[0];
        }
    }

    /**
     * Retrieve actions.
     * 
     * @param request
     *            request object associated with the portlet request. note:
     *            DataStoreAccessPlugIn will utilize this info to figure out
     *            what user is accessing the data.
     * @param definitionId
     *            guid for the portlet definition.
     * 
     * @return an array of action objects for this request/portlet id pair, or
     *         an empty array if the request or id could not be handled.
     * 
     * @exception DataStoreAccessException
     *                Error accessing the data store
     */
    public Action[] loadActions(Object request, Object definitionId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadActions");
        }
        User user = null;
        boolean bCanHandleRequest = false;
        // A null request is accepted, and the actions are then loaded with a null user.
        if (request == null) {
            bCanHandleRequest = true;
        } else if (request instanceof User) {
            bCanHandleRequest = true;
            user = (User) request;
        } else {
            bCanHandleRequest = canHandleRequest(request);
            user = getUser(request);
        }
        if (bCanHandleRequest && canHandleObjectId(definitionId)) {
            // user is null here when request was null, and it is passed on to CommandUtils
            // unchanged.
            Action[] actions = loadActions(user, (ObjectID) definitionId);
            if (log.isLogging(111)) {
                log.exit(111, "loadActions");
            }
            return actions;
        } else {
            if (log.isLogging(111)) {
                log.text(111, "loadActions",
                        "could not handle either the request/user or definition id");
            }
            return new Action[0];
        }
    }

    /**
     * Retrieve personal wires of the user owning the request, using the
     * given id as the source page id.
     * 
     * @param request
     *            request object associated with the portlet request. note:
     *            DataStoreAccessPlugIn will utilize this info to figure out
     *            what user is accessing the data.
     * @param wireUserId
     *            id passed on as the source page id of the wires.
     * @return a list of personal wires, or an empty array if the request or
     *         id could not be handled
     * 
     * @exception DataStoreAccessException
     *                Error accessing the DataStore
     */
    public Wire[] loadWiresForUser(Object request, Object wireUserId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForUser");
        }
        if (canHandleRequest(request) && canHandleObjectId(wireUserId)) {
            // Here the static types are User and ObjectID, so Java picks the public
            // loadWiresForUser(User, ObjectID) overload. That overload takes the wire owner from
            // the request's own user, and wireUserId is passed on as the source page id, as the
            // method comment states.
            Wire[] wires = loadWiresForUser(getUser(request),
                    (ObjectID) wireUserId);
            if (log.isLogging(111)) {
                log.exit(111, "loadWiresForUser");
            }
            return wires;
        } else {
            return new Wire[0];
        }
    }

    /**
     * loads personal wires for a specified user for the specified source page id. 
     */
    public Wire[] loadWiresForUser(Object request, Object wireUserId,
            Object sourcePageId) throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForUser (with source page id)");
        }
        if (canHandleRequest(request) && canHandleObjectId(wireUserId)
                && canHandleObjectId(sourcePageId)) {
            Wire[] wires = new Wire[0];
            try {
                WireStub[] _wires = CommandUtils.queryWiresForUser(
                        getUser(request), (ObjectID) wireUserId,
                        (ObjectID) sourcePageId, true);
                wires = DataObjectAdapter.convertToWireArray(getUser(request),
                        _wires);
            } catch (Exception e) {
                DataStoreAccessException dse = new DataStoreAccessException();
                dse.initCause(e);
                throw dse;
            }
            if (log.isLogging(111)) {
                log.exit(111, "loadWiresForUser (with source page id)");
            }
            return wires;
        } else {
            return new Wire[0];
        }
    }

    /**
     * Retrieve the personal wires for the specified user as well as any
     * wires that were published on the specified page for the Wire User id
     * that are defined as all user wires for all users including 
     * unauthenticated users. The returned array of wires should not contain
     * duplicate entries.
     */
    public Wire[] loadPersonalAndGlobalWiresForUser(Object request,
            Object wireUserId, Object sourcePageId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadPersonalAndGlobalWiresForUser");
        }
        Wire[] rv = null;
        if (this.canHandleRequest(request) && this.canHandleObjectId(wireUserId)
                && this.canHandleObjectId(sourcePageId)) {
            rv = this._loadPersonalAndGlobalWiresForUser(getUser(request),
                    (ObjectID) wireUserId, (ObjectID) sourcePageId);
        } else {
            rv = new Wire[0];
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadPersonalAndGlobalWiresForUser");
        }
        return rv;
    }

    private Wire[] _loadPersonalAndGlobalWiresForUser(User user,
            ObjectID wireUserId, ObjectID sourcePageId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "_loadPersonalAndGlobalWiresForUser");
        }
        Wire[] rv = null;
        // Because user and both ids have static types User and ObjectID, these calls bind to the
        // private (User, ObjectID, ObjectID) overload and to the (User, ObjectID) overload.
        // Neither repeats the request and transient-id checks that the public entry point has
        // already done.
        Wire[] userCreatedWires = this.loadWiresForUser(user, wireUserId,
                sourcePageId);
        Wire[] allUserWires = this
                .loadWiresForAllUsers(user, sourcePageId);
        if (log.isLogging(112)) {
            log.text(112, "_loadPersonalAndGlobalWiresForUser",
                    "number of user wires and all user wires found = "
                    + userCreatedWires.length + ", " + allUserWires.length);
        }
        // Personal wires go in first and are kept as loaded, duplicates included. A global wire is
        // appended only if appliesToAllUsers() is true and no equal wire (by Wire.equals) is
        // already in the list. Since the list grows as wires are added, repeats inside the global
        // array are dropped too. Example: 3 personal wires and 4 global ones, where one global
        // wire equals a personal wire and another does not apply to all users, give 3 + 2 = 5
        // wires. contains is a linear scan, so the merge costs roughly personal × global
        // comparisons.
        ArrayList wireList = new ArrayList(Arrays.asList(userCreatedWires));
        //add each wire that applies to all users to the list
        for (int ctr = 0; ctr < allUserWires.length; ctr++) {
            Wire wire = allUserWires[ctr];
            if (wire.appliesToAllUsers()) {
                //now test to see if it's not already in the list and if not
                //add it
                if (!wireList.contains(wire)) {
                    wireList.add(wire);
                }
            }
        }
        // toArray with a Wire[0] argument returns a new Wire[] sized to the list, so the cast
        // holds.
        rv = (Wire[] )wireList.toArray(new Wire[0]);        
        if (log.isLogging(111)) {
            log.exit(111, "_loadPersonalAndGlobalWiresForUser");
        }
        return rv;
    }

    /**
     * Retrieve global wires for all users, including unauthenticated users.
     * 
     * @param request
     *            request object associated with the portlet request. note:
     *            DataStoreAccessPlugIn will utilize this info to figure out
     *            what user is accessing the data.
     * 
     * @return a list of wires that were created for all users,
     *         or an empty array if the request could not be handled.
     * 
     * @exception DataStoreAccessException
     *                Error accessing the DataStore
     */
    public Wire[] loadWiresForAllUsers(Object request)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForAllUsers");
        }
        if (canHandleRequest(request)) {
            // A request that passes the check reaches the one-argument User overload, which always
            // throws UnsupportedOperationException. Only a request that cannot be handled returns
            // normally, with an empty array.
            Wire[] wires = loadWiresForAllUsers(getUser(request));
            if (log.isLogging(111)) {
                log.exit(111, "loadWiresForAllUsers");
            }
            return wires;
        } else {
            return new Wire[0];
        }
    }

    /**
     * loads global wires for all users (including unauthenticated users)
     * for a given source page.
     */
    public Wire[] loadWiresForAllUsers(Object request, Object sourcePageId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForAllUsers (with source page id)");
        }
        if (canHandleRequest(request) && canHandleObjectId(sourcePageId)) {
            Wire[] wires = loadWiresForAllUsers(getUser(request),
                    (ObjectID) sourcePageId);
            if (log.isLogging(111)) {
                log.exit(111, "loadWiresForAllUsers (with source page id)");
            }
            return wires;
        } else {
            return new Wire[0];
        }
    }

    /**
     * Retrieve global wires for all authenticated users.
     * 
     * @param request
     *            request object associated with the portlet request. note:
     *            DataStoreAccessPlugIn will utilize this info to figure out
     *            what user is accessing the data.
     * 
     * @return a list of wires that were created for all authenticated users,
     *         or an empty array if the request could not be handled.
     * 
     * @exception DataStoreAccessException
     *                Error accessing the DataStore
     */
    public Wire[] loadWiresForAllAuthUsers(Object request)
            throws DataStoreAccessException {
        // As with loadWiresForAllUsers(Object): a handled request reaches the one-argument User
        // overload, which always throws UnsupportedOperationException. Only an unhandled request
        // gets the empty array.
        if (!canHandleRequest(request))
            return new Wire[0];
        else {
            return loadWiresForAllAuthUsers(getUser(request));
        }
    }

    /**
     * loads global wires for all authenticated users for a given source page.
     */
    public Wire[] loadWiresForAllAuthUsers(Object request, Object sourcePageId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForAllAuthUsers (with source page id)");
        }
        if (canHandleRequest(request) && canHandleObjectId(sourcePageId)) {
            Wire[] wires = loadWiresForAllAuthUsers(getUser(request),
                    (ObjectID) sourcePageId);
            if (log.isLogging(111)) {
                log
                        .exit(111,
                                "loadWiresForAllAuthUsers (with source page id)");
            }
            return wires;
        } else {
            return new Wire[0];
        }
    }

    /**
     * allows property event listeners to register with the data store access
     * impl
     * 
     * @throws IllegalArgumentException
     *             if listener is null
     */
    public void registerPropertyEventListener(PropertyEventListener listener) {
        if (log.isLogging(111)) {
            log.entry(111, "registerPropertyEventListener");
        }
        // A listener already present (by equals) is not added again, so each listener is notified
        // once per change.
        if (listener != null) {
            if (!this.propertyEventListeners.contains(listener)) {
                this.propertyEventListeners.add(listener);
            }
            if (log.isLogging(111)) {
                log.exit(111, "registerPropertyEventListener");
            }
        } else {
            throw new IllegalArgumentException("listener was null");
        }
    }

    /**
     * removes any event listeners that are trying to listen for events that have
     * occurred in the data store.
     * 
     * @throws IllegalArgumentException
     *             if listener is null. 
     */
    public void removePropertyEventListener(PropertyEventListener listener) {
        if (log.isLogging(111)) {
            log.entry(111, "removePropertyEventListener");
        }
        if (listener != null) {
            // Vector.remove drops the first equal element. Because registration skips duplicates,
            // at most one entry exists. Removing an unknown listener does nothing.
            this.propertyEventListeners.remove(listener);
            if (log.isLogging(111)) {
                log.exit(111, "removePropertyEventListener");
            }
        } else {
            throw new IllegalArgumentException("listener was null");
        }
    }

    /**
     * helper method used to notify all property event listeners that one or
     * more properties have changed.
     * 
     * @param definitionId
     *            id of the object ids that have changed (can be for wires,
     *            containers, actions, or properties)
     *            
     * @throws IllegalArgumentException if the definition id was null. 
     */
    private void notifyPropertyEventListenersOfPropertyChange(
            Object definitionId) {
        if (log.isLogging(111)) {
            log.entry(111, "notifyPropertyEventListenersOfPropertyChange");
        }
        // The null check throws IllegalArgumentException. Every caller invokes this inside a try
        // that catches Exception, so the error reaches them as DataStoreAccessException.
        if (definitionId != null) {
            //tell all of the listeners
            this._notifyPropertyEventListeners(definitionId, PROPERTY_CHANGED,
                    null);
            if (log.isLogging(111)) {
                log.exit(111, "notifyPropertyEventListenersOfPropertyChange");
            }
        } else {
            throw new IllegalArgumentException("definitionId was null");
        }
    }

    /**
     * helper method used to notify all property event listeners that one or
     * more actions have changed.
     * 
     * @param definitionId
     *            guid of the object ids that have changed (can be for wires,
     *            containers, actions, or properties).
     */
    private void notifyPropertyEventListenersOfActionChange(Object definitionId)
            {
        if (definitionId != null) {
            //tell all of the listeners
            this._notifyPropertyEventListeners(definitionId, ACTION_CHANGED,
                    null);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * helper method used to notify all property event listeners that one or
     * more wires have changed.
     * 
     * @param typeOfChange
     *            whether the wire was created, updated, or deleted
     * @param wire
     *            the wire that was effected by the change.
     *  
     * @throws IllegalArgumentException if the wire or typeOfChange params are bad.
     */
    private void notifyPropertyEventListenersOfWireChange(int typeOfChange,
            Wire wire) {
        // Only the three wire codes are accepted, and the wire must be non-null. Its getId() is
        // the id sent to listeners.
        if (wire != null
                && (typeOfChange == WIRE_CREATED || typeOfChange == WIRE_DELETED || typeOfChange == WIRE_UPDATED)) {
            Object wireId = wire.getId();
            this._notifyPropertyEventListeners(wireId, typeOfChange, wire);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * helper method used to notify all property event listeners that one or
     * more wires have changed.
     * 
     * @param typeOfChange
     *            whether the wire was created, updated, or deleted
     * @param wires
     *            the wires that have changed
     */
    private void notifyPropertyEventListenersOfWiresChanged(int typeOfChange,
            Wire[] wires) {
        if (log.isLogging(111)) {
            log.entry(111, "notifyPropertyEventListenersOfWiresChanged");
        }
        // A null or empty array sends no notifications and does not throw.
        if (wires != null && wires.length > 0) {
            for (int ctr = 0; ctr < wires.length; ctr++) {
                this.notifyPropertyEventListenersOfWireChange(typeOfChange,
                        wires[ctr]);
            }
        }
        if (log.isLogging(111)) {
            log.exit(111, "notifyPropertyEventListenersOfWiresChanged");
        }
    }

    //this helper method will notify all listeners of the changes they are
    //listening for
    private void _notifyPropertyEventListeners(Object id, int typeOfChange,
            Object object) {
        //we can't bother notifying listeners if there are none, so test the
        //list for nothing
        if (!this.propertyEventListeners.isEmpty()) {
            // size() is read on every pass. A listener added during dispatch is therefore called
            // in the same pass, and removing one shifts the later listeners down one index.
            // Listeners are called in registration order.
            for (int ctr = 0; ctr < this.propertyEventListeners.size(); ctr++) {
                PropertyEventListener listener = (PropertyEventListener) this.propertyEventListeners
                        .elementAt(ctr);
                // This default is reached only when at least one listener is registered. With an
                // empty list, an unrecognised code returns silently instead of throwing.
                switch (typeOfChange) {
                case CONTAINER_CHANGED:
                    listener.containerChanged(id);
                    break;
                case PROPERTY_CHANGED:
                    listener.propertyChanged(id);
                    break;
                case ACTION_CHANGED:
                    listener.actionChanged(id);
                    break;
                case WIRE_CREATED:
                    // object is the Wire passed to the local create or delete call. For cluster
                    // events it is a freshly loaded wire on create or update, and null on delete.
                    listener.wireCreated(id, object);
                    break;
                case WIRE_UPDATED:
                    listener.wireUpdated(id, object);
                    break;
                case WIRE_DELETED:
                    listener.wireDeleted(id, object);
                    break;
                default:
                    throw new IllegalArgumentException(
                            "type of change was not recognized");
                }
            }
        }
    }

    /**
     * initializes the data store for future use.
     */
    public void init(Map params) {
        try {
            
			if (log.isLogging(111)) {
			    log.text(111, "init", "entering init");
			}
			
			// Naming and service failures are logged and printed, not thrown. init therefore
			// always returns normally, and internalBrokerService keeps whatever value it had
			// before.
			Context ctx = new InitialContext();
			
			PortletServiceHome serviceHome = (PortletServiceHome) ctx
			        .lookup("portletservice/"
			                + "com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService");
			
			this.internalBrokerService = (InternalPropertyBrokerService) serviceHome
			        .getPortletService(InternalPropertyBrokerService.class);
            
        } catch (NamingException e) {
            if (log.isLogging(111)) {
                log.text(111,
                        "init",
                        "Could not initialize InternalPropertyBrokerService" +
                                " - javax.naming.NamingException caught: " +
                                e.getMessage());
            }
            e.printStackTrace();                
        } catch (PortletServiceUnavailableException e) {
            if (log.isLogging(111)) {
                log.text(111,
                        "init",
                        "Could not initialize InternalPropertyBrokerService" +
                                " - PortletServiceUnavailableException caught: " +
                                e.getMessage());
            }
            e.printStackTrace();                
        }
		
        if (log.isLogging(111)) {
            log.text(111, "init",
                    "about to retrieve cluster manager and internal access utils");
        }
        // Without the service nothing in this block runs: there is no cluster manager, no
        // internalAccessUtils and no registered listeners. Cluster and administration events then
        // never reach the property event listeners. Local store, update and remove calls on this
        // class still notify them directly.
        if (this.internalBrokerService != null) {
            this.clusterManager = this.internalBrokerService
                    .getClusterEventManager();
            // internalAccessUtils is static, so this assignment through the instance sets the
            // value shared by the static helpers canHandleRequest and getUser.
            this.internalAccessUtils = this.internalBrokerService
                    .getInternalAccessUtils();

            if (log.isLogging(111)) {
                log.text(111, "init",
                        "about to create cluster event listeners " +
                                "and administration event listeners");
            }
            // Each administration listener only forwards the guid and user to the cluster manager.
            // Local property event listeners learn of these changes through
            // ClusterEventListenerImpl, not from these objects. Those of an earlier init are
            // removed first, so none is registered twice.
            destroy();
            this.clusterWireListener = new WireAdministrationEventListenerImpl(
                    this.clusterManager);
            this.clusterPropertyListener = new PropertyAdministrationEventListenerImpl(
                    this.clusterManager);
            this.clusterPageListener = new PageAdministrationEventListenerImpl(
                    this.clusterManager);
            this.clusterActionListener = new ActionAdministrationEventListenerImpl(
                    this.clusterManager);
            // processClusterEvent has a branch for each of these six names.
            // getSupportedClusterEventTypes returns this same array. The cluster manager cannot
            // remove a listener, so a later init reuses the registered one.
            if (this.clusterListener == null) {
                this.clusterListener = new ClusterEventListenerImpl(new String[] {
                        WIRE_CREATED_EVENT, WIRE_DELETED_EVENT, WIRE_UPDATED_EVENT,
                        PROPERTY_CHANGED_EVENT, PAGE_CHANGED_EVENT,
                        ACTION_CHANGED_EVENT});
            }
            if (log.isLogging(111)) {
                log.text(111, "init", "about to register listeners");
            }
            // The cluster manager ignores a listener that it already holds.
            this.clusterManager.registerClusterEventListener(this.clusterListener);
            EventBroker.addListener(this.clusterWireListener);
            EventBroker.addListener(this.clusterPropertyListener);
            EventBroker.addListener(this.clusterPageListener);
            EventBroker.addListener(this.clusterActionListener);
            if (log.isLogging(111)) {
                log.text(111, "init", "finished initialization");
            }
        }
        if (log.isLogging(111)) {
            log.text(111, "init", "leaving init");
        }
        //the parameter map is not used by this implementation.
    }

    /**
     * removes the administration event listeners registered by init. The cluster listener
     * stays registered, since the cluster manager has no way to remove one; init reuses it.
     */
    public void destroy() {
        if (this.clusterWireListener != null) {
            EventBroker.removeListener(this.clusterWireListener);
            EventBroker.removeListener(this.clusterPropertyListener);
            EventBroker.removeListener(this.clusterPageListener);
            EventBroker.removeListener(this.clusterActionListener);
            this.clusterWireListener = null;
            this.clusterPropertyListener = null;
            this.clusterPageListener = null;
            this.clusterActionListener = null;
        }
    }

    /**
     * This overload applies no request or transient-id checks; the user and id go straight to
     * CommandUtils.
     */
    public Property[] loadProperties(User user, ObjectID definitionId) throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadProperties(user)");
        }
        PropertyStub[] _properties = null;
        Property[] properties = new Property[0];
        try {
            _properties = CommandUtils
                    .queryProperties(user, definitionId, true);
            properties = DataObjectAdapter.convertToPropertyArray(_properties);
        } catch (Exception e) {
            // Only this load path logs the failure at level 100 before wrapping it; the other
            // loads just wrap.
            log.text(100,
                    "loadProperties(user)",
                    "caught exception from CommandUtils.queryProperties",
                    e);
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadProperties(user)");
        }
        return properties;
    }

    public void storeProperties(
        User user,
        ObjectID definitionId,
        Property[] properties)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "storeProperties");
        }
        PropertyStub[] _properties = null;
        try {
            _properties = DataObjectAdapter
                    .convertToPropertyStubArray(properties);
            // Notification runs inside the try and only after the store call has returned, so a
            // failed store notifies no one. An IllegalArgumentException for a null definitionId,
            // or any runtime exception thrown by a listener, is wrapped below as
            // DataStoreAccessException even though the store call has already completed.
            CommandUtils.storeProperties(user, definitionId, _properties, true);
            //now throw an event so that we can notify any listeners that
            //a new object has been stored in the data store
            this.notifyPropertyEventListenersOfPropertyChange(definitionId);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "storeProperties");
        }
    }

    public void updateProperties(
        User user,
        ObjectID definitionId,
        Property[] properties)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "updateProperties");
        }
        PropertyStub[] _properties = null;
        try {
            _properties = DataObjectAdapter
                    .convertToPropertyStubArray(properties);
            // Same ordering as storeProperties: the update call comes first, then notification,
            // and a listener exception is reported as a failed update.
            CommandUtils
                    .updateProperties(user, definitionId, _properties, true);
            //now throw an event so that we can notify any listeners that
            //an object in the data store has changed
            this.notifyPropertyEventListenersOfPropertyChange(definitionId);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "updateProperties");
        }
    }

    public void removeProperties(User user, ObjectID definitionId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "removeProperties");
        }
        try {
            // Listeners hear only the definition id, not which properties were removed.
            CommandUtils.removeProperties(user, definitionId, true);
            //now throw an event so that we can notify any listeners that
            //objects have been removed from the data store
            this.notifyPropertyEventListenersOfPropertyChange(definitionId);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "removeProperties");
        }
    }

    public void removeProperties(
        User user,
        ObjectID definitionId,
        String[] propertyNames)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "removeProperties (with property names)");
        }
        try {
            CommandUtils.removeProperties(
                    user,
                    definitionId,
                    propertyNames,
                    true);
            //now throw an event so that we can notify any listeners that
            //objects have been removed from the data store
            this.notifyPropertyEventListenersOfPropertyChange(definitionId);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "removeProperties (with property names)");
        }
    }

    public Action[] loadActions(User user, ObjectID definitionId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadActions(user)");
        }
        ActionStub[] _actions = null;
        Action[] actions = new Action[0];
        try {
            _actions = CommandUtils.queryActions(user,
                    definitionId, true);
            actions = DataObjectAdapter.convertToActionArray(_actions);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadActions(user)");
        }
        return actions;
    }

    public void storeActions(User user, ObjectID definitionId, Action[] actions)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "storeActions");
        }
        try {
            ActionStub[] _actions = DataObjectAdapter
                    .convertToActionStubArray(actions);
            // Action changes follow the same order as properties: store first, then notify inside
            // the try, so listener exceptions also come out wrapped.
            CommandUtils.storeActions(user, definitionId, _actions, true);
            //now throw an event so that we can notify any listeners that
            //a new object has been stored in the data store
            this.notifyPropertyEventListenersOfActionChange(definitionId);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "storeActions");
        }
    }

    public void updateActions(User user, ObjectID definitionId, Action[] actions)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "updateActions");
        }
        try {
            ActionStub[] _actions = DataObjectAdapter
                    .convertToActionStubArray(actions);
            CommandUtils.updateActions(user, definitionId, _actions, true);
            //now throw an event so that we can notify any listeners that
            //an object in the data store has changed
            this.notifyPropertyEventListenersOfActionChange(definitionId);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "updateActions");
        }
    }

    public void removeActions(User user, ObjectID definitionId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "removeActions");
        }
        try {
            CommandUtils.removeActions(user, definitionId, true);
            //now throw an event so that we can notify any listeners that
            //objects have been removed from the data store
            this.notifyPropertyEventListenersOfActionChange(definitionId);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "removeActions");
        }
    }

    public void removeActions(
        User user,
        ObjectID definitionId,
        String[] actionNames)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "removeActions (with action names)");
        }
        try {
            CommandUtils.removeActions(
                    user,
                    definitionId,
                    actionNames,
                    true);
            //now throw an event so that we can notify any listeners that
            //objects have been removed from the data store
            this.notifyPropertyEventListenersOfActionChange(definitionId);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "removeActions (with action names)");
        }
    }

    public Wire[] loadWiresForUser(User user) throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForUser");
        }
        // Entry is logged but exit never is, since the method always throws.
        Wire[] wires = new Wire[0];
        //loading all wires of a user without a page id is not supported
        throw new UnsupportedOperationException(
                "QueryWiresCommand does not currently support this, " +
                " use loadWiresForUser that takes a page id instead");
    }

    private Wire[] loadWiresForUser(User user, ObjectID wireUserId,
            ObjectID sourcePageId) throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForUser (with wire user id and source page id)");
        }
        Wire[] wires = new Wire[0];
        try {
            WireStub[] _wires = CommandUtils.queryWiresForUser(
                    user,
                    wireUserId,
                    sourcePageId,
                    true);
            wires = DataObjectAdapter.convertToWireArray(user, _wires);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadWiresForUser (with wire user id and  source page id)");
        }

        return wires;
    }

    /**
     * returns a wire for a given user given the wire user id and a wire id.
     * 
     * @param user
     *          user to load.
     * @param wireUserId
     *          id of the user owning the wire.
     * @param wireId
     *          guid of the wire we're loading.
     * @return
     *          the first wire found.
     * @throws DataStoreAccessException
     *          if the wire could not be loaded.
     */
    private Wire loadWireForUser(User user, ObjectID wireUserId, ObjectID wireId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWireForUser");
        }
        Wire wire = null;
        try {
            WireStub[] _wires = CommandUtils.queryWireForUser(
                    user,
                    wireUserId,
                    wireId,
                    true);
            Wire[] wires = DataObjectAdapter.convertToWireArray(user, _wires);
            // An empty result makes this index throw ArrayIndexOutOfBoundsException, which the
            // catch below wraps. A missing wire therefore reaches callers as
            // DataStoreAccessException. When several wires come back, only the first is returned.
            wire = wires[0];
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadWireForUser");
        }
        return wire;
    }

    public Wire[] loadWiresForUser(User user, ObjectID sourcePageId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForUser (with source page id)");
        }
        Wire[] wires = new Wire[0];
        try {
            WireStub[] _wires = CommandUtils.queryWiresForUser(
                    user,
                    user.getObjectID(),
                    sourcePageId,
                    true);
            wires = DataObjectAdapter.convertToWireArray(user, _wires);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadWiresForUser (with source page id)");
        }
        return wires;
    }

    public Wire[] loadPersonalAndGlobalWiresForUser(User user,
            ObjectID sourcePageId) throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadPersonalAndGlobalWiresForUser (user)");
        }
        Wire[] rv = new Wire[0];
        // A null user returns an empty array instead of failing.
        if (user != null) {
            rv = this._loadPersonalAndGlobalWiresForUser(user, user
                    .getObjectID(), sourcePageId);
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadPersonalAndGlobalWiresForUser (user)");
        }
        return rv;
    }

    /**
     * Like loadWiresForUser(User), this always throws after logging entry.
     */
    public Wire[] loadWiresForAllUsers(User user) throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForAllUsers");
        }
        Wire[] wires = new Wire[0];
        //loading all wires for all users without a page id is not supported
        throw new UnsupportedOperationException(
                "QueryWiresCommand does not currently support this, " +
                " use loadWiresForAllUsers that takes a page id instead");
    }

    public Wire[] loadWiresForAllUsers(User user, ObjectID sourcePageId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForAllUsers (with source page id)");
        }
        Wire[] wires = new Wire[0];
        try {
            WireStub[] _wires = CommandUtils.queryWiresForAllUsers(
                    user,
                    sourcePageId,
                    true);
            wires = DataObjectAdapter.convertToWireArray(user, _wires);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadWiresForAllUsers (with source page id)");
        }
        return wires;
    }

    /**
     * Always throws after logging entry; use the source page overload.
     */
    public Wire[] loadWiresForAllAuthUsers(User user)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForAllAuthUsers");
        }
        Wire[] wires = new Wire[0];
        //loading all wires for authenticated users without a page id is not supported
        throw new UnsupportedOperationException(
                "QueryWiresCommand does not currently support this, " +
                " use loadWiresForAllAuthUsers that takes a page id instead");
    }

    public Wire[] loadWiresForAllAuthUsers(User user, ObjectID sourcePageId)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadWiresForAllAuthUsers (with source page id)");
        }
        Wire[] wires = new Wire[0];
        try {
            WireStub[] _wires = CommandUtils
                    .queryWiresForAllAuthUsers(user, sourcePageId, true);
            wires = DataObjectAdapter.convertToWireArray(user, _wires);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadWiresForAllAuthUsers (with source page id)");
        }
        return wires;
    }

    public void createWiresForUser(User user, Wire[] wires)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "createWiresForUser");
        }
        // The conversion runs before the try, so any exception it throws reaches the caller
        // unwrapped.
        WireStub[] _wires = DataObjectAdapter.convertToWireStubArray(user,
                wires);
        try {
            // Only CommandException is wrapped here. A runtime exception raised during
            // notification propagates as is, including IllegalArgumentException for a null entry
            // in wires. Listeners are told wire by wire, so a null entry stops notification after
            // the wires in front of it.
            CommandUtils.createWiresForUser(user, _wires, true);
            //now throw an event so that we can notify any listeners
            // that a new object has been stored in the data store
            this.notifyPropertyEventListenersOfWiresChanged(
                    WIRE_CREATED,
                    wires);
        } catch (CommandException e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "createWiresForUser");
        }
    }

    public void createWiresForAllUsers(User user, Wire[] wires)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "createWiresForAllUsers");
        }
        WireStub[] _wires = DataObjectAdapter.convertToWireStubArray(user,
                wires);
        try {
            // Same pattern as createWiresForUser: conversion errors and notification errors are
            // not wrapped.
            CommandUtils.createWiresForAllUsers(user, _wires, true);
            //now throw an event so that we can notify any listeners that a
            // new object has been stored in the data store
            this.notifyPropertyEventListenersOfWiresChanged(
                    WIRE_CREATED,
                    wires);
        } catch (CommandException e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "createWiresForAllUsers");
        }
    }

    public void deleteWiresForUser(User user, Wire[] wires)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "deleteWiresForUser");
        }
        WireStub[] _wires = DataObjectAdapter.convertToWireStubArray(user,
                wires);
        try {
            // Deletions notify with WIRE_DELETED and the wire objects the caller passed in.
            CommandUtils.deleteWiresForUser(user, _wires, true);
            //now throw an event so that we can notify any listeners that
            // objects have been removed from the data store
            this.notifyPropertyEventListenersOfWiresChanged(
                    WIRE_DELETED,
                    wires);
        } catch (CommandException e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "deleteWiresForUser");
        }
    }

    public void deleteWiresForAllUsers(User user, Wire[] wires)
            throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "deleteWiresForAllUsers");
        }
        WireStub[] _wires = DataObjectAdapter.convertToWireStubArray(user,
                wires);
        try {
            // Same pattern as deleteWiresForUser.
            CommandUtils.deleteWiresForAllUsers(user, _wires, true);
            //now throw an event so that we can notify any listeners that
            // objects have been removed from the data store
            this.notifyPropertyEventListenersOfWiresChanged(
                    WIRE_DELETED,
                    wires);
        } catch (CommandException e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "deleteWiresForAllUsers");
        }
    }

    /**
     * stores an array of page association objects used to store what
     * actions are associated with what portlets.
     */
    public void storePageActionAssociations(
        User user,
        PageActionAssociation[] associations)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "storePageActionAssociations");
        }
        try {
            PageActionAssociationStub[] _stubs = DataObjectAdapter
                    .convertToPageActionAssociationStubArray(associations);
            // The array cast is checked at run time against the actual component type of _stubs. A
            // ClassCastException would be caught below and wrapped.
            CommandUtils.storePageActionAssociations(
                    user,
                    (PageActionAssociationSettings[]) _stubs,
                    true);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "storePageActionAssociations");
        }
    }

    /**
     * retrieve all page action association objects for a given user.
     */
    public PageActionAssociation[] loadAllPageActionAssociations(User user)
            throws DataStoreAccessException {
        // Both the page id and the action id are passed as null.
        return this.loadPageActionAssociations(user, null, null);
    }

    /**
     * loads an array of page action association objects given
     * a user and a page id.
     * 
     * @param pageId
     *          objectid of the page (or portlet) object that we want to load the
     *          associations for.
     */
    public PageActionAssociation[] loadPageActionAssociationsByPageId(
        User user,
        ObjectID pageId)
        throws DataStoreAccessException {
        return loadPageActionAssociations(user, pageId, null);
    }

    /**
     * loads an array of page action association objects given the user
     * and an action id.
     */
    public PageActionAssociation[] loadPageActionAssociationsByActionId(
        User user,
        ObjectID actionId)
        throws DataStoreAccessException {
        return this.loadPageActionAssociations(user, null, actionId);
    }

    /**
     * loads an array of page action association objects given
     * a user, a pageId (portlet id) and an action id.
     * 
     * @param pageId
     *          objectid of the page (or portlet) object that we want to load the
     *          associations for; may be null.
     * @param actionId
     *          id of the action we're looking for; may be null.
     */
    private PageActionAssociation[] loadPageActionAssociations(
        User user,
        ObjectID pageId,
        ObjectID actionId)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadPageActionAssociations");
        }
        PageActionAssociation[] associations = new PageActionAssociation[0];
        PageActionAssociationStub[] _associations = null;
        try {
            _associations = CommandUtils
                    .queryPageActionAssociations(
                            user,
                            pageId,
                            actionId,
                            true);
            associations = DataObjectAdapter
                    .convertToPageActionAssociationArray(_associations);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadPageActionAssociations");
        }
        return associations;
    }

    /**
     * Loads the page action associations by the unique ids of those associations.
     */
    public PageActionAssociation[] loadPageActionAssociationsByUniqueIds(
        User user,
        ObjectID[] uniqueIds)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "loadPageActionAssociations");
        }
        PageActionAssociation[] associations = new PageActionAssociation[0];
        PageActionAssociationStub[] _associations = null;
        try {
            _associations = CommandUtils
                    .queryPageActionAssociations(user, uniqueIds, true);
            associations = DataObjectAdapter
                    .convertToPageActionAssociationArray(_associations);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "loadPageActionAssociations");
        }
        return associations;
    }

    /**
     * removes the page action associations for a user
     * given the page id and action id.
     * 
     * @param user
     *          user that owns this page action association.
     * @param pageId
     *          object id of the portlet associated with this page action
     *          association object
     * @param actionId
     *          object id of the action associated with this page action
     *          association object.
     */
    public void removePageActionAssociations(
        User user,
        ObjectID pageId,
        ObjectID actionId)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "removePageActionAssociations");
        }
        try {
            CommandUtils.removePageActionAssociations(
                    user,
                    pageId,
                    actionId,
                    true);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "removePageActionAssociations");
        }
    }

    /**
     * updates an array of page action association objects
     * for a specified user.
     */
    public void updatePageActionAssociations(
        User user,
        PageActionAssociation[] associations)
        throws DataStoreAccessException {
        if (log.isLogging(111)) {
            log.entry(111, "updatePageActionAssociations");
        }
        try {
            PageActionAssociationStub[] _stubs = DataObjectAdapter
                    .convertToPageActionAssociationStubArray(associations);
            // Same run-time array cast as in storePageActionAssociations.
            CommandUtils.updatePageActionAssociations(
                    user,
                    (PageActionAssociationSettings[]) _stubs,
                    true);
        } catch (Exception e) {
            DataStoreAccessException dse = new DataStoreAccessException();
            dse.initCause(e);
            throw dse;
        }
        if (log.isLogging(111)) {
            log.exit(111, "updatePageActionAssociations");
        }
    }

    //this method tests to see if the object is either a regular or legacy
    //portlet request and if it's ok, to make sure that a user object can
    //be obtained from it.
    private static boolean canHandleRequest(Object request) {
        boolean rv = false;
        // Both the standard and the legacy request types are accepted, but only if a user can be
        // resolved from them. A request without a resolvable user is rejected, and the public load
        // methods then return empty arrays.
        if ((request instanceof PortletRequest || request instanceof org.apache.jetspeed.portlet.PortletRequest)
                && getUser(request) != null) {
            rv = true;
        }
        if (log.isLogging(111)) {
            log.text(111, "canHandleRequest", rv + "");
        }
        return rv;
    }

    private static boolean canHandleRequestOrUser(Object value) {
        boolean rv = false;
        // null counts as handled, and canLoad then skips the portlet existence check.
        if (value == null) {
            //a null value is accepted
            rv = true;
        } else if (value instanceof User) {
            if (log.isLogging(111)) {
                log.text(111, "canHandleRequestOrUser",
                        "User object was passed in");
            }
            rv = true;
        } else {
            // we were passed a request?
            rv = PropertyBrokerDataStoreImpl.canHandleRequest(value);
        }
        if (log.isLogging(111)) {
            log.text(111, "canHandleRequestOrUser", rv + "");
        }
        return rv;
    }

    //this method tests to see if a valid definition id is available, meaning
    //the value is an object id that does not point to a transient resource
    private static boolean canHandleObjectId(Object objectId) {
        boolean rv = false;
        // null or any non-ObjectID gives false. A transient resource returns false at once, before
        // the final result log.
        if (objectId instanceof ObjectID) {
            // if the page is transient, don't try to load properties.
            if (PortletUtils.isTransientResource((ObjectID)objectId)) {
                if (log.isLogging(111)) {
                    log.exit(111,
                            "canHandleObjectId",
                            "Page is transient: no wires to load from DB");
                }
                rv = false;
                return rv;
            }
            rv = true;
        } else if (log.isLogging(112)) {
            log.text(111, "canHandleObjectId",
                    "object was not an ObjectID: " + objectId);
        }
        if (log.isLogging(111)) {
            log.text(111, "canHandleObjectId", rv + "");
        }
        return rv;
    }

    //this method tests to see if the portlet definition pointed to by the
    //objectid of the definition exists
    private static boolean portletDefinitionExists(Object request,
            Object definitionId) throws DataStoreAccessException {
        boolean rv = false;
        ObjectID portletDefinitionId = (ObjectID) definitionId;
        // Access is checked before the query. A portlet the user may not query and a portlet that
        // does not exist both yield false, so callers cannot tell the two apart. Query failures,
        // however, surface as DataStoreAccessException.
        boolean isUserAllowedToQuery = ACUtils.isAllowedToQueryPortlet(
                getUser(request), portletDefinitionId);
        if (isUserAllowedToQuery) {
            PortletStub portlet = null;
            try {
                portlet = CommandUtils.queryPortlet(getUser(request),
                        portletDefinitionId, false);
            } catch (Exception e) {
                DataStoreAccessException dse = new DataStoreAccessException();
                dse.initCause(e);
                throw dse;
            }
            if (portlet != null) {
                rv = true;
            }
        }
        if (log.isLogging(111)) {
            log.text(111, "portletDefinitionExists", rv + "");
        }
        return rv;
    }

    //helper method to extract the user owning this request
    private static User getUser(Object request) {
        User user = null;
        if (request instanceof PortletRequest) {
            // A standard request is resolved through internalAccessUtils, which init sets, and a
            // legacy request through PortletUtils. A User is returned as is, and anything else,
            // including null, yields null.
            user = internalAccessUtils.getUser((PortletRequest) request);
        } else if (request instanceof org.apache.jetspeed.portlet.PortletRequest) {
            user = PortletUtils.getUser((org.apache.jetspeed.portlet.PortletRequest) request);
        } else if (request instanceof User) {
            user = (User) request;
        } else if (log.isLogging(110)) {
            log.text(110, "getUser",
                    "request was not a standard or legacy portlet request object");
        }
        return user;
    }

    /**
     * Helper class used to listen for cluster events.  This listener will be registered with the
     * cluster event manager associated with this data store access plug in.  Note: this listener
     * is only registered with the ClusterEventManager.
     */
    private class ClusterEventListenerImpl implements ClusterEventListener {
        private String[] supportedEventTypes;

        public ClusterEventListenerImpl(String[] supportedTypes) {
            this.supportedEventTypes = supportedTypes;
        }

        /**
         * This is the entry point for this listener.  The cluster manager will call this
         * as many times as necessary to push the events through this listener.
         */
        public void processClusterEvent(ClusterEvent e) {
            if (log.isLogging(111)) {
                log
                        .text(
                                111,
                                "ClusterEventListenerImpl.processClusterEvent",
                                "Beginning to process cluster event with type: "
                                        + e.getEventType());
            }
            // process the necessary logic based on what type of event payload
            // we got
            Object[] payload = e.getPayload();
            // The payload array holds the guid at index 0 and the user at index 1. The
            // three-argument page created event adds the parent guid at index 2, which is never
            // read here. An event type with no branch below is ignored without a log entry.
            if (e.getEventType().equals(ACTION_CHANGED_EVENT)) {
                //the object id in the payload is the id of the action that 
                //changed
                _notifyPropertyEventListeners(payload[0], ACTION_CHANGED, null);
            } else if (e.getEventType().equals(PAGE_CHANGED_EVENT)) {
                //the object id in the payload is the id of the page that 
                //changed
                _notifyPropertyEventListeners(payload[0], CONTAINER_CHANGED,
                        null);
            } else if (e.getEventType().equals(PROPERTY_CHANGED_EVENT)) {
                //the object id in the payload is the id of the object whose
                //properties changed
                _notifyPropertyEventListeners(payload[0], PROPERTY_CHANGED,
                        null);
            } else if (e.getEventType().equals(WIRE_DELETED_EVENT)) {
                //the object id in the payload is the id of the wire that 
                //changed
                _notifyPropertyEventListeners(payload[0], WIRE_DELETED, null);
            } else if (e.getEventType().equals(WIRE_CREATED_EVENT)) {
                //the object id in the first payload entry is the id of the wire
                //and the user that created this wire is in the second payload
                //entry. the wire object itself is loaded to notify listeners of
                //this change.
                User user = (User) payload[1];
                // The wire is looked up as the event user's own wire, with user.getObjectID() as
                // the wire user id. Any failure, including a null user in the payload or no wire
                // found, is only logged, and local listeners are not told about the creation.
                ObjectID guid = (ObjectID) payload[0];
                try {
                    Wire wire = loadWireForUser(user, user.getObjectID(), guid);
                    _notifyPropertyEventListeners(payload[0], WIRE_CREATED,
                            wire);
                } catch (Exception ex) {
                    log
                            .text(
                                    100,
                                    "processClusterEvent",
                                    "caught exception processing WIRE_CREATED_EVENT",
                                    ex);
                }
            } else if (e.getEventType().equals(WIRE_UPDATED_EVENT)) {
                //the object id in the payload is the id of the wire that 
                //changed
                User user = (User) payload[1];
                // Same lookup as for creation: a failed load is only logged, and no WIRE_UPDATED
                // notification is sent.
                ObjectID guid = (ObjectID) payload[0];
                try {
                    Wire wire = loadWireForUser(user, user.getObjectID(), guid);
                    _notifyPropertyEventListeners(payload[0], WIRE_UPDATED,
                            wire);
                } catch (Exception ex) {
                    log
                            .text(
                                    100,
                                    "processClusterEvent",
                                    "caught exception processing WIRE_UPDATED_EVENT",
                                    ex);
                }
            }
        }

        /**
         * gets the array of event types that this cluster listener consumes.
         */
        public String[] getSupportedClusterEventTypes() {
            return this.supportedEventTypes;
        }
    }

    /**
     * Wire administration events become cluster events carrying the guid and the acting user.
     * processClusterEvent needs that user to reload created or updated wires.
     */
    private class WireAdministrationEventListenerImpl implements
            WireAdministrationEventListener {
        private ClusterEventManager cem;

        public WireAdministrationEventListenerImpl(ClusterEventManager cemanager) {
            this.cem = cemanager;
        }

        public void created(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111, "WireAdministrationEventListenerImpl.created",
                        "Notified of wire created");
            }
            // broadcast across the cluster that a wire was created.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    WIRE_CREATED_EVENT);
        }

        public void deleted(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111, "WireAdministrationEventListenerImpl.deleted",
                        "Notified of wire deleted");
            }
            // broadcast across the cluster that a wire was deleted.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    WIRE_DELETED_EVENT);
        }

        public void modified(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111, "WireAdministrationEventListenerImpl.modified",
                        "Notified of wire modified");
            }
            // broadcast across the cluster that a wire was modified.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    WIRE_UPDATED_EVENT);
        }

        /**
         * A failed wire administration is only logged and not propagated.
         */
        public void administrationFailed(User user, ObjectID guid,
                WpsException exception) {
            if (log.isLogging(111)) {
                log.text(111,
                        "WireAdministrationEventListenerImpl.administrationFailed",
                        "Notified of wire admin failed");
            }
        }
    }

    //listeners for property, page and action administration events
    private class PropertyAdministrationEventListenerImpl implements
            PropertyAdministrationEventListener {
        private ClusterEventManager cem;

        public PropertyAdministrationEventListenerImpl(
                ClusterEventManager cemanager) {
            this.cem = cemanager;
        }

        /**
         * Created, deleted, modified and failed property events all collapse into
         * PROPERTY_CHANGED_EVENT.
         */
        public void created(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111,
                        "PropertyAdministrationEventListenerImpl.created",
                        "Notified of property created");
            }
            // broadcast across the cluster that a property changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    PROPERTY_CHANGED_EVENT);
        }

        public void deleted(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111,
                        "PropertyAdministrationEventListenerImpl.deleted",
                        "Notified of property deleted");
            }
            // broadcast across the cluster that a property changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    PROPERTY_CHANGED_EVENT);
        }

        public void modified(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111,
                        "PropertyAdministrationEventListenerImpl.modified",
                        "Notified of property modified");
            }
            // broadcast across the cluster that a property changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    PROPERTY_CHANGED_EVENT);
        }

        /**
         * Unlike wire and page failures, a failed property administration is still propagated as a
         * change.
         */
        public void administrationFailed(User user, ObjectID guid,
                WpsException exception) {
            if (log.isLogging(111)) {
                log
                        .text(
                                111,
                                "PropertyAdministrationEventListenerImpl.administrationFailed",
                                "Notified of property admin failed");
            }
            // broadcast across the cluster that a property changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    PROPERTY_CHANGED_EVENT);
        }
    }

    private class PageAdministrationEventListenerImpl implements
            PageAdministrationEventListener {
        private ClusterEventManager cem;

        public PageAdministrationEventListenerImpl(ClusterEventManager cemanager) {
            this.cem = cemanager;
        }

        /**
         * The parent guid travels as the third payload entry, but processClusterEvent reads only
         * the first.
         */
        public void created(User user, ObjectID guid, ObjectID parent_guid) {
            if (log.isLogging(111)) {
                log.text(111, "PageAdministrationEventListenerImpl.created",
                        "Notified of page created");
            }
            // broadcast across the cluster that a page changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user,
                    parent_guid}, PAGE_CHANGED_EVENT);
        }

        public void deleted(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111, "PageAdministrationEventListenerImpl.deleted",
                        "Notified of page deleted");
            }
            // broadcast across the cluster that a page changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    PAGE_CHANGED_EVENT);
        }

        public void modified(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111, "PageAdministrationEventListenerImpl.modified",
                        "Notified of page modified");
            }
            // broadcast across the cluster that a page changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    PAGE_CHANGED_EVENT);
        }

        public void contentModified(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111,
                        "PageAdministrationEventListenerImpl.contentModified",
                        "Notified of page content modified");
            }
            // broadcast across the cluster that a page changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    PAGE_CHANGED_EVENT);
        }

        public void created(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111, "PageAdministrationEventListenerImpl.created",
                        "Notified of page created");
            }
            // broadcast across the cluster that a page changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    PAGE_CHANGED_EVENT);
        }

        /**
         * A failed page administration is only logged and not propagated.
         */
        public void administrationFailed(User user, ObjectID guid,
                WpsException exception) {
            if (log.isLogging(111)) {
                log
                        .text(
                                111,
                                "PageAdministrationEventListenerImpl.administrationFailed",
                                "Notified of page admin failed");
            }
        }
    }

    private class ActionAdministrationEventListenerImpl implements
            ActionAdministrationEventListener {
        private ClusterEventManager cem;

        public ActionAdministrationEventListenerImpl(
                ClusterEventManager cemanager) {
            this.cem = cemanager;
        }

        public void created(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log
                        .text(111,
                                "ActionAdministrationEventListenerImpl.created",
                                "Notified of action created");
            }
            // broadcast across the cluster that an action changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    ACTION_CHANGED_EVENT);
        }

        public void deleted(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log
                        .text(111,
                                "ActionAdministrationEventListenerImpl.deleted",
                                "Notified of action deleted");
            }
            // broadcast across the cluster that an action changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    ACTION_CHANGED_EVENT);
        }

        public void modified(User user, ObjectID guid) {
            if (log.isLogging(111)) {
                log.text(111,
                        "ActionAdministrationEventListenerImpl.modified",
                        "Notified of action modified");
            }
            // broadcast across the cluster that an action changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    ACTION_CHANGED_EVENT);
        }

        /**
         * As with properties, a failed action administration is still propagated as
         * ACTION_CHANGED_EVENT.
         */
        public void administrationFailed(User user, ObjectID guid,
                WpsException exception) {
            if (log.isLogging(111)) {
                log
                        .text(
                                111,
                                "ActionAdministrationEventListenerImpl.administrationFailed",
                                "Notified of action admin failed");
            }
            // broadcast across the cluster that an action changed.
            this.cem.propagateEventAcrossCluster(new Object[] {guid, user},
                    ACTION_CHANGED_EVENT);
        }
    }
}
