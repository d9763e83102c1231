/*
 * Acts as a single shared data store for the property broker, reading and writing wires,
 * properties, actions and page-action associations through CommandUtils. Results are turned into
 * broker objects by DataObjectAdapter or, for wires, by convertToWireArray, which resolves stored
 * ids to names through the PB resource homes. Every CommandException is rethrown as a
 * DataStoreAccessException. init() registers four administration listeners with the EventBroker,
 * and these forward changes to the cluster event manager as named events. The cluster listener
 * receives those events and relays them to the registered PropertyEventListeners, loading the
 * affected wire first for created and updated wires. init() must run before wire cluster events
 * arrive, because it looks up the PUMA home those events need.
 */
package com.ibm.wps.propertybroker.common.store;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ActionAdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PropertyAdministrationEventListener;
import com.ibm.portal.events.WireAdministrationEventListener;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.puma.User;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.exceptions.MemberNotFoundException;
import com.ibm.portal.wire.WireType;
import com.ibm.wps.command.propertybroker.pageassociation.PageActionAssociationSettings;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletActionHome;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletParameterHome;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.PBPortletPropertyHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl;
import com.ibm.wps.propertybroker.common.pageassociation.PageActionAssociation;
import com.ibm.wps.propertybroker.common.utils.command.CommandException;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.propertybroker.common.wire.WireControllerImpl;
import com.ibm.wps.propertybroker.core.cluster.ClusterEvent;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventListener;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.puma.util.PumaHelper;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * One instance serves the whole class loader. Its load and store methods keep no per-call state;
 * the only mutable state is the listener list, the PUMA home and the listener references set by
 * init() and destroy().
 */
public class PropertyBrokerDataStoreImpl {
    /**
     * These internal change codes are passed to _notifyPropertyEventListeners only to choose which
     * listener callback runs. They only need to differ from one another. Any other value makes
     * that method throw IllegalArgumentException.
     */
    private static final int PROPERTY_CHANGED = 68;
    private static final int ACTION_CHANGED = 69;
    private static final int WIRE_CREATED = 70;
    private static final int WIRE_UPDATED = 71;
    private static final int WIRE_DELETED = 72;
    private static final int CONTAINER_CHANGED = 73;
    /**
     * Every trace call below is wrapped in log.isLogging, so the message strings and arrays are
     * only built when that level is enabled.
     */
    private static Logger log = LogManager.getLogManager().getLogger(PropertyBrokerDataStoreImpl.class);

    // this class implements the Singleton pattern
    private static PropertyBrokerDataStoreImpl instance = new PropertyBrokerDataStoreImpl();

    /**
     * Returns the instance created eagerly at class initialization. Callers still have to call
     * init() on it before administration or cluster events are handled.
     */
    public static PropertyBrokerDataStoreImpl getInstance() {
        return instance;
    }

    /**
     * Holds the PropertyEventListeners that _notifyPropertyEventListeners calls, in registration
     * order. Each Vector call is synchronized on its own, and the list is read by index.
     */
    private Vector propertyEventListeners = new Vector();
    /**
     * These names serve two purposes: the administration listeners send them to the cluster
     * manager, and processClusterEvent compares them with equals to choose the change code. Wires
     * have separate created, updated and deleted names. Property, page and action changes of any
     * kind each collapse into one name.
     */
    public static final String WIRE_CREATED_EVENT = "wire_created_event";
    public static final String WIRE_UPDATED_EVENT = "wire_updated_event";
    public static final String WIRE_DELETED_EVENT = "wire_deleted_event";
    public static final String PROPERTY_CHANGED_EVENT = "property_changed_event";
    public static final String PAGE_CHANGED_EVENT = "page_changed_event";
    public static final String ACTION_CHANGED_EVENT = "action_changed_event";

    /** the PUMA home, looked up in init() */
    private PumaHome pumaHome = null;

    /** the listeners registered in init() and removed again in destroy() */
    private WireAdministrationEventListenerImpl wael = null;
    private PropertyAdministrationEventListenerImpl pael = null;
    private PageAdministrationEventListenerImpl pgael = null;
    private ActionAdministrationEventListenerImpl acael = null;
    private ClusterEventListenerImpl cel = null;

    /**
     * The three resource homes are fetched once when the class loads. findPropertyName,
     * findParameterName and findActionName use them to turn the ids stored in a WireStub into
     * names.
     */
    private static final PBPortletActionHome pbPortletActionHome =
            (PBPortletActionHome) ResourceHomeFactory.getResourceHome(PBPortletActionHome.class);

    private static final PBPortletPropertyHome pbPortletPropertyHome =
            (PBPortletPropertyHome) ResourceHomeFactory.getResourceHome(PBPortletPropertyHome.class);

    private static final PBPortletParameterHome pbPortletParameterHome =
            (PBPortletParameterHome) ResourceHomeFactory.getResourceHome(PBPortletParameterHome.class);

    /**
     * creates an instance of PropertyBrokerDataStoreImpl.
     */
    private PropertyBrokerDataStoreImpl() {
    }

    /**
     * The request, user id and page id are untyped, so all three are validated first. The request
     * must yield a User, and both ids must be ObjectIDs of non-transient resources. If any check
     * fails, an empty array is returned instead of throwing. getUser is evaluated twice, once
     * inside canHandleRequest and once for the actual call.
     */
    public Wire[] loadPersonalAndGlobalWiresForUser(
            Object request,
            Object userObjectID,
            Object sourcePageObjectID)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "loadPersonalAndGlobalWiresForUser");

        Wire[] result = null;
        // ensure the request is a valid request from which the user can be read
        if (canHandleRequest(request)
                && canHandleObjectId(userObjectID)
                && canHandleObjectId(sourcePageObjectID)) {
            result =
                    _loadPersonalAndGlobalWiresForUser(
                            getUser(request),
                            (ObjectID) userObjectID,
                            (ObjectID) sourcePageObjectID);
        } else {
            // An empty array, never null, lets callers iterate the result without a null check.
            result = new Wire[] {
            };
        }

        if (log.isLogging(111))
            log.exit(111, "loadPersonalAndGlobalWiresForUser");

        return result;
    }

    /**
     * Loads the personal wires of the user together with the wires that apply to all users.
     *
     * @param currentUser the user the wires are loaded for
     * @param wireUserId the ObjectID of the wire user
     * @param sourcePageId the ObjectID of the source page
     * @return the combined wires
     * @throws DataStoreAccessException
     */
    private Wire[] _loadPersonalAndGlobalWiresForUser(
            User currentUser,
            ObjectID wireUserId,
            ObjectID sourcePageId)
            throws DataStoreAccessException {
        // Combines two queries: the personal wires stored for wireUserId, and the wires returned
        // for all users on the page. currentUser is only the identity that runs both queries.
        if (log.isLogging(111))
            log.entry(111, "_loadPersonalAndGlobalWiresForUser");

        Wire[] result = null;
        // Personal wires are loaded first, so they lead the result in their stored order, and
        // global wires are appended after them.
        Wire[] userWires = _loadWiresForUser(currentUser, wireUserId, sourcePageId);
        Wire[] allWires = loadWiresForAllUsers(currentUser, sourcePageId);

        if (log.isLogging(112))
            log.text(
                    112,
                    "_loadPersonalAndGlobalWiresForUser",
                    "number of user wires and all user wires found = " + userWires.length + ", " + allWires.length);

        // a wire may be contained in both arrays; only add wires that
        // apply to all users and are not already in the result
        List resultWires = new ArrayList(Arrays.asList(userWires));
        // A global wire is appended only if appliesToAllUsers is true and List.contains (that is,
        // Wire.equals) finds no equal wire already present. For example, user wires {A,B} and
        // global wires {B,C}, with B and C flagged for all users, give {A,B,C}. A global wire
        // without the flag is dropped.
        for (int wireCount = 0; wireCount < allWires.length; wireCount++) {
            Wire wire = allWires[wireCount];
            if (wire.appliesToAllUsers() && !resultWires.contains(wire)) {
                resultWires.add(wire);
            }
        }

        // Passing a zero-length array makes toArray allocate a Wire[] of exactly the list size.
        result = (Wire[]) resultWires.toArray(new Wire[0]);

        if (log.isLogging(111))
            log.exit(111, "_loadPersonalAndGlobalWiresForUser");

        return result;
    }

    /**
     * Untyped variant that applies the same request and page-id checks as the three-argument
     * loader. It delegates to the typed overload only when both checks pass, and otherwise returns
     * an empty array.
     */
    public Wire[] loadWiresForAllUsers(Object request, Object sourcePageObjectID)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "loadWiresForAllUsers (with source page id)");

        // ensure the request is a valid request from which the user can be read
        if (canHandleRequest(request) && canHandleObjectId(sourcePageObjectID)) {
            Wire[] result = loadWiresForAllUsers(getUser(request), (ObjectID) sourcePageObjectID);

            if (log.isLogging(111))
                log.exit(111, "loadWiresForAllUsers (with source page id)");

            return result;
        }

        return new Wire[] {
        };
    }

    /**
     *@param  eventContainerId
     *@param  eventType
     *@param  wire
     */
    private void _notifyPropertyEventListeners(ObjectID eventContainerId, int eventType, Object wire) {
        // Listeners are called synchronously on the caller's thread, in registration order. An
        // exception thrown by one listener stops the remaining ones from being called and
        // propagates to the caller. processClusterEvent catches and logs it. The wire argument is
        // forwarded only to the three wire callbacks; the other callbacks receive the container id
        // alone.
        if (!propertyEventListeners.isEmpty()) {
            for (int i = 0; i < propertyEventListeners.size(); i++) {
                PropertyEventListener el = (PropertyEventListener) propertyEventListeners.elementAt(i);
                switch (eventType) {
                    case PROPERTY_CHANGED :
                        el.propertyChanged(eventContainerId);
                        break;
                    case ACTION_CHANGED :
                        el.actionChanged(eventContainerId);
                        break;
                    case WIRE_CREATED :
                        el.wireCreated(eventContainerId, wire);
                        break;
                    case WIRE_UPDATED :
                        el.wireUpdated(eventContainerId, wire);
                        break;
                    case WIRE_DELETED :
                        el.wireDeleted(eventContainerId, wire);
                        break;
                    case CONTAINER_CHANGED :
                        el.containerChanged(eventContainerId);
                        break;
                    default :
                        // processClusterEvent only passes the six codes above, so this branch is
                        // reached only if a new code is added without a matching case.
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
        // Vector.remove compares with equals and leaves the list unchanged if the listener was
        // never registered.
        propertyEventListeners.remove(listener);
    }

    /**
     * Looks up PUMA, creates the administration listeners around the shared cluster manager, and
     * registers them. A failed PUMA lookup is only logged at trace level and initialization
     * continues, leaving pumaHome null.
     */
    public void init() {
        // Initialize the administration listeners
        try {
            InitialContext context = new InitialContext();
            // This JNDI name is resolved through a fresh InitialContext, and the returned object
            // is cast to PumaHome.
            pumaHome = (PumaHome) context.lookup("portal:service/usermanagement/Puma");
        } catch (NamingException ne) {
            if (log.isLogging(112))
                log.text(112, "init", "PUMA service not available", ne.getCause());
        }
        // All four administration listeners receive this same manager, and the cluster listener
        // registers with it, so events sent by one node's listeners come back through
        // processClusterEvent.
        ClusterEventManagerImpl cem = ClusterEventManagerImpl.getInstance();

        if (log.isLogging(111))
            log.text(
                    111,
                    "init",
                    "about to create cluster event listeners and administration event listeners");
        // create the administration event listeners and the cluster event listener
        wael = new WireAdministrationEventListenerImpl(cem);
        pael = new PropertyAdministrationEventListenerImpl(cem);
        pgael = new PageAdministrationEventListenerImpl(cem);
        acael = new ActionAdministrationEventListenerImpl(cem);
        // The supported types cover every name the administration listeners send.
        // processClusterEvent ignores any other type without notifying anyone. The cluster
        // manager cannot remove a listener, so a later init reuses the registered one.
        if (cel == null)
            cel =
                new ClusterEventListenerImpl(
                        new String[] {
                            WIRE_CREATED_EVENT,
                            WIRE_DELETED_EVENT,
                            WIRE_UPDATED_EVENT,
                            PROPERTY_CHANGED_EVENT,
                            PAGE_CHANGED_EVENT,
                            ACTION_CHANGED_EVENT });

        if (log.isLogging(111))
            log.text(111, "init", "about to register listeners");

        // Register all of the event listeners
        cem.registerClusterEventListener(cel);
        // After these calls, portal administration events reach the inner listener classes. Those
        // classes forward each event to the cluster manager instead of notifying
        // PropertyEventListeners directly.
        EventBroker.addListener(wael);
        EventBroker.addListener(pael);
        EventBroker.addListener(pgael);
        EventBroker.addListener(acael);

        if (log.isLogging(111))
            log.text(111, "init", "finished initialization");
    }

    /**
     * Removes the administration listeners registered in init(). The cluster listener stays
     * registered, since the cluster manager has no way to remove one; init reuses it.
     */
    public void destroy() {
        // init() sets all four references together, so wael alone stands for the whole set. After
        // destroy() the check makes a second call do nothing.
        if (wael != null) {
            EventBroker.removeListener(wael);
            EventBroker.removeListener(pael);
            EventBroker.removeListener(pgael);
            EventBroker.removeListener(acael);
            wael = null;
            pael = null;
            pgael = null;
            acael = null;
        }
    }

    /**
     * Runs a single properties query for userObjectID and converts the result. The true flag is
     * passed on to CommandUtils unchanged. A failed command becomes a DataStoreAccessException
     * carrying the COMMAND_EXECUTION_EXCEPTION_0 key, the cause and null as the third argument.
     */
    public Property[] loadProperties(User user, ObjectID userObjectID)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "loadProperties", new Object[] { user, userObjectID });

        Property[] result = null;

        try {
            result =
                    DataObjectAdapter.convertToPropertyArray(
                            CommandUtils.queryProperties(user, userObjectID, true));
        } catch (CommandException e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
        }

        if (log.isLogging(111))
            log.exit(111, "loadProperties", StringUtils.printArray(result));

        return result;
    }

    /**
     * Runs two property queries, one for userId and one for the sync application container
     * syncAppId, and merges them so that container properties win. If either query fails, the
     * whole load fails and no partial result is returned. The trace entries use the name
     * loadProperties.
     */
    public Property[] loadPropertiesLayered(
            User user,
            ObjectID userId,
            ObjectID syncAppId)
            throws DataStoreAccessException {
        Property[] result = null;
        if (log.isLogging(111))
            log.entry(111, "loadProperties", new Object[] { user, userId, syncAppId });

        Property[] userProperties;
        try {
            userProperties = DataObjectAdapter.convertToPropertyArray(
                    CommandUtils.queryProperties(user, userId, true));
        } catch (CommandException e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
        }

        Property[] propsForSyncAppContainer;
        try {
            propsForSyncAppContainer = DataObjectAdapter.convertToPropertyArray(
                    CommandUtils.queryProperties(user, syncAppId, true));
        } catch (CommandException e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
        }

        result = mergeProperties(userProperties, propsForSyncAppContainer);

        if (log.isLogging(111))
            log.exit(111, "loadProperties", StringUtils.printArray(result));

        return result;
    }

    /************************************
    * merge an array of user properties
    *   with an array of sync template properties
    *************************************/
    private static Property[] mergeProperties(Property[] userProperties, Property[] propsForSyncAppContainer) {
        // Puts every container property first, then each user property that has no container
        // property with equal name, type, namespace and direction. For example, container {x/in}
        // and user {x/in, y/out} give {container x, user y}. The user property's four getters are
        // dereferenced, so they must not return null. Duplicates inside the container array are
        // all kept.
        List listResult = new ArrayList();

        // a sync template property overrides a user property with the same
        // name, type, namespace and direction
        for (int i = 0; i < propsForSyncAppContainer.length; i++) {
            listResult.add(propsForSyncAppContainer[i]);
        }

        boolean insertProperty = true;
        for (int i = 0; i < userProperties.length; i++) {
            Property userP = userProperties[i];

            // The flag is reset for each user property, so one match only suppresses that property
            // and not the ones after it.
            insertProperty = true;
            for (int j = 0; j < propsForSyncAppContainer.length; j++) {
                Property syncP = propsForSyncAppContainer[j];
                if (userP.getName().equals(syncP.getName())
                    && (userP.getType().equals(syncP.getType()))
                    && (userP.getNamespace().equals(syncP.getNamespace()))
                    && (userP.getDirection().equals(syncP.getDirection()))) {
                    insertProperty = false;

                    if (log.isLogging(112))
                        log.text(112, "loadProperties", "overwrittene the property " + userP + " with " + syncP);

                    // The first matching container property is enough to suppress the user
                    // property, so the remaining container entries are not compared.
                    break;
                }
            }

            if (insertProperty) {
                listResult.add(userP);
            }
        }

        return (Property[]) listResult.toArray(new Property[listResult.size()]);
    }

    /**
     * Single actions query for userObjectID, converted by DataObjectAdapter. It uses the same
     * exception wrapping as loadProperties.
     */
    public Action[] loadActions(User user, ObjectID userObjectID)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "loadActions", new Object[] { user, userObjectID });

        Action[] result = null;

        try {
            result =
                    DataObjectAdapter.convertToActionArray(
                            CommandUtils.queryActions(user, userObjectID, true));
        } catch (CommandException e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
        }

        if (log.isLogging(111))
            log.exit(111, "loadActions", StringUtils.printArray(result));
        return result;
    }

    /**
     * Merges the actions of the user and of the sync application container, so that container
     * actions replace user actions. Unlike mergeProperties, a match needs only equal name and
     * type. Namespace, direction and the action parameters are not compared, so a replaced user
     * action's parameters are lost.
     */
    public Action[] loadActionsLayered(
            User user,
            ObjectID userId,
            ObjectID syncAppId)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "loadActionsLayered", new Object[] { user, userId, syncAppId });

        Action[] userActions = null;
        Action[] syncAppActions = null;
        try {
            userActions = DataObjectAdapter.convertToActionArray(CommandUtils.queryActions(user, userId, true));
        } catch (CommandException e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
        }

        try {
            syncAppActions =
                    DataObjectAdapter.convertToActionArray(
                            CommandUtils.queryActions(user, syncAppId, true));
        } catch (CommandException e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
        } // could not load actions from sync app container

        List listResult = new ArrayList();

        // Container actions go first in their query order, and the surviving user actions follow
        // in their own order.
        for (int i = 0; i < syncAppActions.length; i++)
            listResult.add(syncAppActions[i]);

        for (int i = 0; i < userActions.length; i++) {
            Action userAction = userActions[i];
            boolean insertAction = true;

            for (int j = 0; j < syncAppActions.length; j++) {
                Action saAction = syncAppActions[j];
                // The null checks cover only the user action. A user action with a null name or
                // type never matches and is always kept. A container action with a null name or
                // type simply makes equals return false.
                if ((userAction.getName() != null)
                    && (userAction.getType() != null)
                    && (userAction.getName().equals(saAction.getName()))
                    && ((userAction.getType().equals(saAction.getType())))) {
                    insertAction = false;
                    // could argue we should merge the action parameters here
                    if (log.isLogging(112))
                        log.text(112, "loadActionsLayered", "overwrite the action " + saAction);

                    break;
                }
            }

            if (insertAction) {
                listResult.add(userAction);
            }
        }

        Action[] result = (Action[]) listResult.toArray(new Action[listResult.size()]);

        if (log.isLogging(111))
            log.exit(111, "loadActionsLayered", StringUtils.printArray(result));
        return result;
    }

    /**
     * Load all of the wires for the specified user.
     *
     */
    private Wire[] _loadWiresForUser(User user, ObjectID userObjectID, ObjectID sourcePageObjectID)
            throws DataStoreAccessException {
        // The empty initial value is always either replaced by the converted query result or
        // abandoned when the exception is thrown. If the command returns null, convertToWireArray
        // throws an unchecked IllegalArgumentException that is not wrapped here.
        if (log.isLogging(111))
            log.entry(111, "loadWiresForUser (with wire user id and source page id)");

        Wire[] result = new Wire[] {
        };

        try {
            result =
                    convertToWireArray(
                            user,
                            CommandUtils.queryWiresForUser(
                                    user,
                                    userObjectID,
                                    sourcePageObjectID,
                                    true));
        } catch (CommandException e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
        }

        if (log.isLogging(111))
            log.exit(111, "loadWiresForUser (with wire user id and  source page id)");

        return result;
    }

    /**
     * Queries the wire for a wire user and a source id, and returns the first converted wire. It
     * returns null if the query yields nothing or every stub was dropped as unresolvable. Only
     * processClusterEvent calls it, passing the event's object id as the third argument.
     */
    private Wire loadWireForUser(User user, ObjectID wireUserId, ObjectID syncActionObjId) throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "loadWireForUser");

        Wire wire = null;
        try {
            Wire[] wires = convertToWireArray(
                    user,
                    CommandUtils.queryWireForUser(
                            user,
                            wireUserId,
                            syncActionObjId,
                            true));
            // Any wires after the first are ignored.
            if (wires.length > 0)
                wire = wires[0];
        }
        catch (CommandException e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, e, null);
        }

        if (log.isLogging(111))
            log.exit(111, "loadWireForUser");

        return wire;
    }

    /***************************************************************************
     * @return an array of the personal wires of the specified user and the
     * wires that apply to all users.
     **************************************************************************/
    public Wire[] loadPersonalAndGlobalWiresForUser(User currentUser, ObjectID sourcePageId)
            throws DataStoreAccessException {
        // Typed entry point that uses the user's own ObjectID as the wire user. Unlike the Object
        // overload, sourcePageId is not checked for being transient. A null user returns an empty
        // array without running any query.
        if (log.isLogging(111))
            log.entry(111, "loadPersonalAndGlobalWiresForUser (user)");

        Wire[] result = new Wire[0];
        if (currentUser != null)
            result =
                    _loadPersonalAndGlobalWiresForUser(
                            currentUser,
                            currentUser.getObjectID(),
                            sourcePageId);

        if (log.isLogging(111))
            log.exit(111, "loadPersonalAndGlobalWiresForUser (user)");

        return result;
    }

    /**
     * Loads the wires that apply to all users.
     *
     *@param  certainUser the user executing the query
     *@param  actionId the ObjectID the wires are queried for
     *@return the wires that apply to all users
     *@exception  DataStoreAccessException
     */
    public Wire[] loadWiresForAllUsers(User certainUser, ObjectID actionId) throws DataStoreAccessException {
        // certainUser only runs the query. Which wires come back is decided by
        // queryWiresForAllUsers for the given id. Each stub is converted, and stubs stored for the
        // anonymous user are flagged as applying to all users.
        if (log.isLogging(111))
            log.entry(111, "loadWiresForAllUsers (with source page id)");

        Wire[] result = new Wire[] {
        };

        try {
            result = convertToWireArray(certainUser, CommandUtils.queryWiresForAllUsers(certainUser, actionId, true));
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "loadWiresForAllUsers (with source page id)");

        return result;
    }

    /**
     * The wires are converted to stubs before the try block, so any exception from
     * DataObjectAdapter propagates unwrapped. Only a CommandException from the create command is
     * turned into a DataStoreAccessException.
     */
    public void createWiresForUser(User user, Wire[] wires)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "createWiresForUser");

        WireStub[] wireStubs = DataObjectAdapter.convertToWireStubArray(user, wires);
        try {
            CommandUtils.createWiresForUser(user, wireStubs, true);
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "createWiresForUser");
    }

    /**
     * This is the same pattern as createWiresForUser, but it calls the all-users create command.
     */
    public void createWiresForAllUsers(User user, Wire[] wires)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "createWiresForAllUsers");

        WireStub[] wireStubs = DataObjectAdapter.convertToWireStubArray(user, wires);
        try {
            CommandUtils.createWiresForAllUsers(user, wireStubs, true);
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "createWiresForAllUsers");
    }

    /**
     * Stubs are built from the given wires and handed to the per-user delete command. Conversion
     * exceptions are not wrapped.
     */
    public void deleteWiresForUser(User user, Wire[] wires)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "deleteWiresForUser");

        WireStub[] wireStubs = DataObjectAdapter.convertToWireStubArray(user, wires);
        try {
            CommandUtils.deleteWiresForUser(user, wireStubs, true);
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "deleteWiresForUser");
    }

    /**
     * This is the all-users counterpart of deleteWiresForUser and follows the same conversion and
     * wrapping rules.
     */
    public void deleteWiresForAllUsers(User user, Wire[] wires)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "deleteWiresForAllUsers");

        WireStub[] wireStubs = DataObjectAdapter.convertToWireStubArray(user, wires);
        try {
            CommandUtils.deleteWiresForAllUsers(user, wireStubs, true);
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "deleteWiresForAllUsers");
    }

    /**
     * The cast through Object compiles whatever array type the adapter returns. At run time that
     * array must really be a PageActionAssociationSettings array, or a ClassCastException is
     * thrown, outside the CommandException handler.
     */
    public void storePageActionAssociations(User user, PageActionAssociation[] pageActionAssociations) throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "storePageActionAssociations");

        try {
            CommandUtils.storePageActionAssociations(
                    user,
                    (PageActionAssociationSettings[]) (Object) DataObjectAdapter.convertToPageActionAssociationStubArray(pageActionAssociations),
                    true);
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "storePageActionAssociations");
    }

    /**
     * Loads all <code>PageActionAssociation</code> for the specified user.
     *
     * @param user the <code>User</code>
     * @return <code>PageActionAssociation</code> binding actions to pages
     * @throws DataStoreAccessException If an access exception occurs
     */
    public PageActionAssociation[] loadAllPageActionAssociations(User user)
            throws DataStoreAccessException {
        return loadPageActionAssociations(user, null, null);
    }

    /**
     * Loads <code>PageActionAssociation</code> associated with the
     * specified page
     *
     * @param user the <code>User</code>
     * @param pageId the ObjectID of the page
     * @return <code>PageActionAssociation</code> binding actions to pages
     * @throws DataStoreAccessException If an access exception occurs
     */
    public PageActionAssociation[] loadPageActionAssociationsByPageId(User user, ObjectID pageId)
            throws DataStoreAccessException {
        return loadPageActionAssociations(user, pageId, null);
    }

    /**
     * Loads <code>PageActionAssociation</code> associated with the
     * specified action
     *
     * @param user the <code>User</code>
     * @param actionId the ObjectID of the action
     * @return <code>PageActionAssociation</code> binding actions to pages
     * @throws DataStoreAccessException If an access exception occurs
     */
    public PageActionAssociation[] loadPageActionAssociationsByActionId(User user, ObjectID actionId)
            throws DataStoreAccessException {
        return loadPageActionAssociations(user, null, actionId);
    }

    /**
     * Loads <code>PageActionAssociation</code> associated with the
     * specified action and / or pages
     *
     * @param user the <code>User</code>
     * @param pageId the ObjectID of the page (may be null)
     * @param actionId the ObjectID of the action (may be null)
     * @return <code>PageActionAssociation</code> binding actions to pages
     * @throws DataStoreAccessException If an access exception occurs
     */
    private PageActionAssociation[] loadPageActionAssociations(
            User user,
            ObjectID pageId,
            ObjectID actionId)
            throws DataStoreAccessException {
        // The three public loaders share this method. A null pageId or actionId is passed
        // unchanged to queryPageActionAssociations, which decides how a missing filter is treated.
        if (log.isLogging(111))
            log.entry(111, "loadPageActionAssociations");

        PageActionAssociation[] result = new PageActionAssociation[] {
        };
        try {
            result =
                    DataObjectAdapter.convertToPageActionAssociationArray(
                            CommandUtils.queryPageActionAssociations(
                                    user,
                                    pageId,
                                    actionId,
                                    true));
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "loadPageActionAssociations");

        return result;
    }

    /**
     * Loads <code>PageActionAssociation</code> associated with the
     * specified ObjectIDs
     *
     * @param user the <code>User</code>
     * @param ids <code>ObjectID</code> array of page ActionAssociation objects
     * @return <code>PageActionAssociation</code> binding actions to pages
     * @throws DataStoreAccessException If an access exception occurs
     */
    public PageActionAssociation[] loadPageActionAssociationsByUniqueIds(
            User user,
            ObjectID[] ids)
            throws DataStoreAccessException {
        // Uses the overload of queryPageActionAssociations that takes an id array. The trace
        // entries reuse the name loadPageActionAssociations.
        if (log.isLogging(111))
            log.entry(111, "loadPageActionAssociations");

        PageActionAssociation[] result = new PageActionAssociation[] {
        };
        try {
            result =
                    DataObjectAdapter.convertToPageActionAssociationArray(
                            CommandUtils.queryPageActionAssociations(
                                    user,
                                    ids,
                                    true));
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "loadPageActionAssociations");

        return result;
    }

    /**
     * Removes page-action associations based on the page and action id.
     *
     * @param user User a <code>User</code> instance
     * @param pageId ObjectID the id of the page
     * @param actionId ObjectID the id of the action
     *
     * @throws DataStoreAccessException If an access error occurs
     */
    public void removePageActionAssociations(
            User user,
            ObjectID pageId,
            ObjectID actionId)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "removePageActionAssociations");

        try {
            // Both ids go to the command as given. This method does not check them or notify
            // listeners itself; any notification depends on the administration events the portal
            // raises.
            CommandUtils.removePageActionAssociations(user, pageId, actionId, true);
        } catch (CommandException ce) {
            throw new DataStoreAccessException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, ce, null);
        }

        if (log.isLogging(111))
            log.exit(111, "removePageActionAssociations");
    }

    /***************************************************************************
    * Checks whether a user can be obtained from the given object, which may be
    * a standard or legacy portlet request, a servlet request or a User.
    **************************************************************************/
    private static boolean canHandleRequest(Object request) {
        // Returns true exactly when getUser finds a User. An unsupported or null argument is
        // logged inside getUser and makes this false.
        boolean result = false;
        if (getUser(request) != null) {
            result = true;
        }

        if (log.isLogging(111))
            log.text(111, "canHandleRequest", "" + result);

        return result;
    }

    /**
     * Validates if the input is a request that can be handled, or a user that can be handled.
     * @param request User or Request object
     */
    private static boolean canHandleRequestOrUser(Object request) {
        // getUser already accepts a User, so this returns true in exactly the same cases as
        // canHandleRequest. Only the name in the trace differs.
        boolean result = false;
        if (getUser(request) != null) {
            result = true;
        }

        if (log.isLogging(111))
            log.text(111, "canHandleRequestOrUser", "" + result);

        return result;
    }

    /**
     * Validates if the input is an ObjectID of a non-transient resource
     * @param object the object to check
     */
    private static boolean canHandleObjectId(Object object) {
       // Returns false for anything that is not an ObjectID, including null, since instanceof is
       // false for null. It also returns false for ObjectIDs that PortletUtils reports as
       // transient, leaving early with an exit trace. All other ObjectIDs give true.
       boolean result = false;
       if (object instanceof ObjectID) {
           // ignore wires of transient pages
           if (PortletUtils.isTransientResource((ObjectID) object)) {
               if (log.isLogging(111))
                   log.exit(111, "canHandleObjectId", "Page is transient: no wires to load from DB");
               return false;
           } else {
               result = true;
           }
       } else {
           if (log.isLogging(112))
               log.text(111, "canHandleObjectId", "object was not an ObjectID: " + object);
       }
       if (log.isLogging(111))
           log.text(111, "canHandleObjectId", "" + result);
       return result;
    }
    /**
    * Extracts a <code>User</code> instance from the input parameter
    * which must be a servlet request, portlet request, or a User itself
    *
    * @param request The <code>Object</code> instance to check
    * @return the user, or null if none could be obtained
    */
    private static User getUser(Object request) {
        User user = null;
        // Types are tried in this order: standard portlet request, legacy portlet request, servlet
        // request, then User. An object matching more than one type is resolved by the first
        // match. Whatever PortletUtils returns is passed back unchanged.
        if (request instanceof PortletRequest) {
            user = PortletUtils.getUser((PortletRequest) request);
        } else if (request instanceof org.apache.jetspeed.portlet.PortletRequest) {
            user = PortletUtils.getUser((org.apache.jetspeed.portlet.PortletRequest) request);
        } else if (request instanceof HttpServletRequest) {
            user = PortletUtils.getUser((HttpServletRequest) request);
        } else if (request instanceof User) {
            user = (User) request;
        } else {
            if (log.isLogging(110))
                log.text(
                        110,
                        "getUser",
                        "request was not a standard or legacy portlet request object");
        }

        return user;
    }

    /**
     * Every callback, including administrationFailed, sends ACTION_CHANGED_EVENT with the action
     * id and the acting user's ObjectID. If either argument is null, nothing is sent, and a
     * message is logged without an isLogging guard.
     */
    private class ActionAdministrationEventListenerImpl
            implements
                ActionAdministrationEventListener {
        private ClusterEventManagerImpl cem;

        public ActionAdministrationEventListenerImpl(ClusterEventManagerImpl cem) {
            this.cem = cem;
        }

        /* Action event listener methods */
        public void created(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "ActionAdministrationEventListenerImpl.created", "Notified of action created");

            if (user != null && objectID != null)
                cem.propagateEventAcrossCluster(ACTION_CHANGED_EVENT, objectID, user.getObjectID());
            else
                log.text(
                        100,
                        "created",
                        "cannot propagate event - either user or objectID is null",
                        new Object[] {user, objectID});
        }

        public void deleted(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "ActionAdministrationEventListenerImpl.deleted", "Notified of action deleted");

            if (user != null && objectID != null)
                cem.propagateEventAcrossCluster(ACTION_CHANGED_EVENT, objectID, user.getObjectID());
            else
                log.text(
                    100,
                    "created",
                    "cannot propagate event - either user or objectID is null",
                    new Object[] {user, objectID});
        }

        public void modified(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "ActionAdministrationEventListenerImpl.modified", "Notified of action modified");

            if (user != null && objectID != null)
                cem.propagateEventAcrossCluster(ACTION_CHANGED_EVENT, objectID, user.getObjectID());
            else
                log.text(
                    100,
                    "created",
                    "cannot propagate event - either user or objectID is null",
                    new Object[] {user, objectID});
        }

        public void administrationFailed(User user, ObjectID objectID, WpsException exception) {
            if (log.isLogging(111))
                log.text(111, "ActionAdministrationEventListenerImpl.administrationFailed", "Notified of action admin failed");
            if (user != null && objectID != null) {
                cem.propagateEventAcrossCluster(ACTION_CHANGED_EVENT, objectID, user.getObjectID());
            } else {
                log.text(
                    100,
                    "created",
                    "cannot propagate event - either user or objectID is null",
                    new Object[] {user, objectID});
            }
        }
    }

    /**
     * Page creation, deletion, modification and content modification all become
     * PAGE_CHANGED_EVENT, which processClusterEvent maps to the CONTAINER_CHANGED code.
     * administrationFailed only traces and sends nothing, unlike the action and property
     * listeners.
     */
    private class PageAdministrationEventListenerImpl
            implements
                PageAdministrationEventListener {
        private ClusterEventManagerImpl cem;
        public PageAdministrationEventListenerImpl(ClusterEventManagerImpl cem) {
            this.cem = cem;
        }

        /* Page Event listener methods */
        public void created(User user, ObjectID pageId, ObjectID relatedId) {
            if (log.isLogging(111))
                log.text(111, "PageAdministrationEventListenerImpl.created", "Notified of page created");
            if (user != null && pageId != null) {
                cem.propagateEventAcrossCluster(PAGE_CHANGED_EVENT, pageId, user.getObjectID());
            } else {
                log.text(100, "created", "cannot propagate event - either user or objectID is null", new Object[] {user, pageId});
            }
        }

        public void deleted(User user, ObjectID pageId) {
            if (log.isLogging(111))
                log.text(111, "PageAdministrationEventListenerImpl.deleted", "Notified of page deleted");
            if (user != null && pageId != null) {
                cem.propagateEventAcrossCluster(PAGE_CHANGED_EVENT, pageId, user.getObjectID());
            } else {
                log.text(100, "created", "cannot propagate event - either user or objectID is null", new Object[] {user, pageId});
            }
        }

        public void modified(User user, ObjectID pageId) {
            if (log.isLogging(111))
                log.text(111, "PageAdministrationEventListenerImpl.modified", "Notified of page modified");
            if (user != null && pageId != null) {
                cem.propagateEventAcrossCluster(PAGE_CHANGED_EVENT, pageId, user.getObjectID());
            } else {
                log.text(100, "created", "cannot propagate event - either user or objectID is null", new Object[] {user, pageId});
            }
        }

        public void contentModified(User user, ObjectID pageId) {
            if (log.isLogging(111))
                log.text(111, "PageAdministrationEventListenerImpl.contentModified", "Notified of page content modified");
            if (user != null && pageId != null) {
                cem.propagateEventAcrossCluster(PAGE_CHANGED_EVENT, pageId, user.getObjectID());
            } else {
                log.text(100, "created", "cannot propagate event - either user or objectID is null", new Object[] {user, pageId});
            }
        }

        /**
         * relatedId is dropped, and the call is handled exactly as a two-argument contentModified.
         */
        public void contentModified(User user, ObjectID pageId, ObjectID relatedId) {
            this.contentModified(user, pageId);
        }

        public void modified(User user, ObjectID pageId, ObjectID relatedId) {
            this.modified(user, pageId);
        }

        public void created(User user, ObjectID pageId) {
            if (log.isLogging(111))
                log.text(111, "PageAdministrationEventListenerImpl.created", "Notified of page created");

            if (user != null && pageId != null) {
                cem.propagateEventAcrossCluster(PAGE_CHANGED_EVENT, pageId, user.getObjectID());
            } else {
                log.text(100, "created", "cannot propagate event - either user or objectID is null", new Object[] {user, pageId});
            }
        }

        public void administrationFailed(User user, ObjectID pageId, WpsException exception) {
            if (log.isLogging(111))
                log.text(111, "PageAdministrationEventListenerImpl.administrationFailed", "Notified of page admin failed");
        }
    }

    /**
     * Every property callback, including administrationFailed, sends PROPERTY_CHANGED_EVENT with
     * the property id and the acting user's ObjectID. Null arguments are logged instead of sent.
     */
    private class PropertyAdministrationEventListenerImpl
            implements
                PropertyAdministrationEventListener {
        private ClusterEventManagerImpl cem;

        public PropertyAdministrationEventListenerImpl(ClusterEventManagerImpl cem) {
            this.cem = cem;
        }

        /* Property event listener methods */
        public void created(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "PropertyAdministrationEventListenerImpl.created", "Notified of property created");
            if (user != null && objectID != null) {
                cem.propagateEventAcrossCluster(PROPERTY_CHANGED_EVENT, objectID, user.getObjectID());
            } else {
                log.text(
                        100,
                        "created",
                        "cannot propagate event - either user or objectID is null",
                        new Object[] {user, objectID});
            }
        }

        public void deleted(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "PropertyAdministrationEventListenerImpl.deleted", "Notified of property deleted");
            if (user != null && objectID != null) {
                cem.propagateEventAcrossCluster(PROPERTY_CHANGED_EVENT, objectID, user.getObjectID());
            } else {
                log.text(
                        100,
                        "created",
                        "cannot propagate event - either user or objectID is null",
                        new Object[] {user, objectID});
            }
        }

        public void modified(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "PropertyAdministrationEventListenerImpl.modified", "Notified of property modified");
            if (user != null && objectID != null) {
                cem.propagateEventAcrossCluster(PROPERTY_CHANGED_EVENT, objectID, user.getObjectID());
            } else {
                log.text(
                        100,
                        "created",
                        "cannot propagate event - either user or objectID is null",
                        new Object[] {user, objectID});
            }
        }

        public void administrationFailed(User user, ObjectID objectID, WpsException exception) {
            if (log.isLogging(111))
                log.text(111, "PropertyAdministrationEventListenerImpl.administrationFailed", "Notified of property admin failed");
            if (user != null && objectID != null) {
                cem.propagateEventAcrossCluster(PROPERTY_CHANGED_EVENT, objectID, user.getObjectID());
            } else {
                log.text(
                        100,
                        "created",
                        "cannot propagate event - either user or objectID is null",
                        new Object[] {user, objectID});
            }
        }
    }

    /**
     * created, deleted and modified map to the WIRE_CREATED, WIRE_DELETED and WIRE_UPDATED names,
     * and a failed administration is only traced. The ObjectID sent here comes back in
     * processClusterEvent, where it is passed to loadWireForUser as the source id.
     */
    private class WireAdministrationEventListenerImpl
            implements
                WireAdministrationEventListener {
        private ClusterEventManagerImpl cem;

        public WireAdministrationEventListenerImpl(ClusterEventManagerImpl cem) {
            this.cem = cem;
        }

        /* Wire event listener methods */
        public void created(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "WireAdministrationEventListenerImpl.created", "Notified of wire created");
            if (user != null && objectID != null)
                cem.propagateEventAcrossCluster(WIRE_CREATED_EVENT, objectID, user.getObjectID());
            else
                log.text(
                        100,
                        "created",
                        "cannot propagate event - either user or objectID is null",
                        new Object[] { user, objectID });
        }

        public void deleted(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "WireAdministrationEventListenerImpl.deleted", "Notified of wire deleted");
            if (user != null && objectID != null)
                cem.propagateEventAcrossCluster(WIRE_DELETED_EVENT, objectID, user.getObjectID());
            else
                log.text(
                        100,
                        "created",
                        "cannot propagate event - either user or objectID is null",
                        new Object[] { user, objectID });
        }

        public void modified(User user, ObjectID objectID) {
            if (log.isLogging(111))
                log.text(111, "WireAdministrationEventListenerImpl.modified", "Notified of wire modified");
            if (user != null && objectID != null)
                cem.propagateEventAcrossCluster(WIRE_UPDATED_EVENT, objectID, user.getObjectID());
            else
                log.text(
                        100,
                        "created",
                        "cannot propagate event - either user or objectID is null",
                        new Object[] { user, objectID });
        }

        public void administrationFailed(User user, ObjectID objectID, WpsException exception) {
            if (log.isLogging(111))
                log.text(111, "WireAdministrationEventListenerImpl.administrationFailed", "Notified of wire admin failed");
        }
    }

    /**
     * Holds the event names it was constructed with and returns them to the cluster manager.
     * Events carrying any other name fall through every branch of processClusterEvent.
     */
    private class ClusterEventListenerImpl implements ClusterEventListener {
        private String[] supportedEventTypes;

        public ClusterEventListenerImpl(String[] supportedEventTypes) {
            this.supportedEventTypes = supportedEventTypes;
        }

        /* Cluster event listener methods */
        @Override
        public void processClusterEvent(ClusterEvent event) {
            if (log.isLogging(111))
                log.text(
                        111,
                        "ClusterEventListenerImpl.processClusterEvent",
                        "Beginning to process cluster event with type: " + event.getEventType());

            ObjectID objectID = event.getPayLoadObjectID();
            ObjectID userID = event.getPayLoadUserID();
            // Both payload ids are required, because wire events need the user id to resolve a
            // User through PUMA. An event missing either id is logged and dropped.
            if (objectID != null && userID != null) {
                try {
                    if (event.getEventType().equals(ACTION_CHANGED_EVENT))
                        _notifyPropertyEventListeners(objectID, ACTION_CHANGED, null);
                    else if (event.getEventType().equals(PAGE_CHANGED_EVENT))
                        _notifyPropertyEventListeners(objectID, CONTAINER_CHANGED, null);
                    else if (event.getEventType().equals(PROPERTY_CHANGED_EVENT))
                        _notifyPropertyEventListeners(objectID, PROPERTY_CHANGED, null);
                    else if (event.getEventType().equals(WIRE_DELETED_EVENT))
                        _notifyPropertyEventListeners(objectID, WIRE_DELETED, null);
                    else if (event.getEventType().equals(WIRE_CREATED_EVENT)) {
                        ObjectID sourcePortletWindowId = objectID;
                        // The PUMA user found by ObjectID is converted to the legacy User type,
                        // which the command layer expects. An unknown id raises
                        // MemberNotFoundException, which is logged below, and no listener is
                        // notified.
                        User user = PumaHelper.getOldUser(pumaHome.getLocator().findUserByObjectID(userID));
                        // The user's own id is used as the wire user and the payload object id as
                        // the source. If no wire matches, listeners receive a null wire.
                        Wire wire = loadWireForUser(user, user.getObjectID(), sourcePortletWindowId);
                        _notifyPropertyEventListeners(objectID, WIRE_CREATED, wire);
                    } else if (event.getEventType().equals(WIRE_UPDATED_EVENT)) {
                        ObjectID sourcePortletWindowId = objectID;
                        User user = PumaHelper.getOldUser(pumaHome.getLocator().findUserByObjectID(userID));
                        Wire wire = loadWireForUser(user, user.getObjectID(), sourcePortletWindowId);
                        _notifyPropertyEventListeners(objectID, WIRE_UPDATED, wire);
                    }
                } catch (MemberNotFoundException mnfe){
                    log.text(
                            100,
                            "created",
                            "cannot propagate event - user is null for objectID", new Object[] {objectID, userID},mnfe);
                    } catch (Exception e) {
                    log.text(
                        100,
                        "processClusterEvent",
                        "caught exception processing clusterevent", new Object[] {event.getEventType()},e);
                }
            }else
                log.text(
                        100,
                        "created",
                        "cannot handle event - either user or objectID is null",
                        new Object[] { objectID, userID });
        }

        /**
         * Returns the array held since construction, not a copy, so changing its contents changes
         * the types this listener reports.
         */
        public String[] getSupportedClusterEventTypes() {
            return supportedEventTypes;
        }
    }

    /**
     * Converts WireStubs to Wire objects, resolving the property, parameter
     * and action ids of each stub to their names. Stubs that cannot be
     * resolved are skipped.
     *
     * @param currentUser the user whom to convert wires for
     * @param wireStubs the <code>WireStub</code> instances to convert
     * @return the converted wires
     * @exception IllegalArgumentException If <code>wireStubs</code> is null
     */
    private Wire[] convertToWireArray(Object currentUser, WireStub[] wireStubs) {
        // Builds one WireControllerImpl per stub, copying the plain fields and resolving the
        // source and target ids to names. A stub that cannot be resolved is logged as orphaned and
        // skipped. A stub whose lookups throw is logged and skipped. For example, three stubs
        // where one lacks a source property give two wires.
        if (log.isLogging(111))
            log.entry(111, "convertToWireArray");

        List resultWires = new ArrayList();

        if (wireStubs != null) {
            for (int i = 0; i < wireStubs.length; i++) {
                WireStub wireStub = wireStubs[i];

                if (log.isLogging(112))
                    log.text(112, "convertToWireArray", "creating new wire...");

                try {
                    if (log.isLogging(112))
                        log.text(112, "convertToWireArray", "stub.getWireUserId() = " + wireStub.getWireUserId());

                    WireControllerImpl wire = new WireControllerImpl(wireStub.getWireUserId());
                    // A stub stored under the anonymous user id is flagged as applying to all
                    // users. _loadPersonalAndGlobalWiresForUser relies on this flag to decide
                    // which global wires it keeps.
                    if (wire.getUser().equals(ACUtils.getAnonUserId()))
                        wire.setAppliesToAllUsers(true);

                    wire.setGuid(wireStub.getGuid());
                    wire.setSourceContainerId(wireStub.getSourceCompositionObjectId());
                    wire.setTargetContainerId(wireStub.getTargetCompositionObjectId());
                    wire.setSourceEntityId(wireStub.getSourcePortletInstanceObjectId());
                    wire.setTargetEntityId(wireStub.getTargetPortletInstanceObjectId());
                    wire.setSourceDefinitionId(wireStub.getSourceCpid());
                    wire.setTargetDefinitionId(wireStub.getTargetCpid());
                    wire.setGuid(wireStub.getGuid());
                    wire.setOrdinal(wireStub.getOrdinal());
                    wire.setConstantParameters(wireStub.getConstantParameters());
                    wire.setImmediateSwitch(wireStub.isImmediatePageSwitch());
                    wire.setTargetPortletWindowId(wireStub.getTargetPortletWindowObjectId());
                    wire.setSourcePortletWindowId(wireStub.getSourcePortletWindowObjectId());

                    if (log.isLogging(112))
                        log.text(112, "convertToWireArray", "easy properties are set on new wire...");

                    // resolve the source property name from its id
                    ObjectID sourcePropertyId = wireStub.getSourcePropertyId();
                    if (log.isLogging(112))
                        log.text(112, "convertToWireArray", "source property id: " + sourcePropertyId);

                    // A null source property id yields a null name, and the orphan branch further
                    // down then drops the stub.
                    String sourcePropertyName = findPropertyName(sourcePropertyId);
                    String targetPropertyName = null;
                    String targetActionParameterName = null;
                    String targetActionName = null;

                    // check for the target property name set directly on the wirestub
                    targetPropertyName = wireStub.getTargetProperty();

                    if (targetPropertyName == null) {
                        // otherwise look up the target property name by its id
                        ObjectID targetPropertyId = wireStub.getTargetPropertyId();
                        if (log.isLogging(112))
                            log.text(112, "convertToWireArray", "target property id: " + targetPropertyId);

                        targetPropertyName = findPropertyName(targetPropertyId);
                    }

                    // A null or empty target property name means the wire targets an action
                    // parameter. The parameter record supplies both the parameter name and the
                    // ObjectID of its action.
                    if (targetPropertyName == null || targetPropertyName.length() <= 0) {
                        // no target property, so this is a property to action wire:
                        // 1. Look up the PB PortletAction based on parameter id
                        // 2. Look up the parameter name based on PBPortletParameter using parameter id as well
                        // 3. set wire target action name and parameter names accordingly
                        int parameterOrdinal = 0;

                        ObjectID targetParameterId = wireStub.getTargetParameterId();
                        if (log.isLogging(112))
                            log.text(112, "convertToWireArray", "this is PROPERTY TO ACTION wire, targetParameterId: " + targetParameterId);

                        // 2. Look up the parameter name based on PBPortletParameter using parameter id as well
                        PBPortletParameter parameter = findParameterName(targetParameterId);
                        ObjectID actionObjID = null;
                        if (parameter != null) {
                            targetActionParameterName = parameter.getParameterName();
                            actionObjID = parameter.getPortletActionObjectID();
                        }
                        // 1. Look up the PB PortletAction based on parameter id
                        if (actionObjID != null) {
                            // The action is looked up only when the parameter record named one.
                            // Otherwise targetActionName stays null and the stub ends up in the
                            // orphan branch.
                            targetActionName = findActionName(parameter.getPortletActionObjectID()).getActionName();
                        }
                    } else {
                        if (log.isLogging(112))
                            log.text(112, "convertToWireArray", "this is PROPERTY TO PROPERTY wire, target property name: " + targetPropertyName);
                    }

                    // lastly... set the sourcePropertyName
                    if (sourcePropertyName != null) {
                        wire.setSourcePropertyName(sourcePropertyName);

                        // set the target name, which is either a property or an action and parameter name
                        if (targetPropertyName != null && targetPropertyName.length() > 0) {
                            wire.setTargetPropertyName(targetPropertyName);
                            wire.setType(WireType.PROPERTY_TO_PROPERTY_WIRE);
                        } else if (targetActionParameterName != null && targetActionName != null) {
                            wire.setTargetParameterName(targetActionParameterName);
                            wire.setTargetActionName(targetActionName);
                        } else {
                            log.message(
                                101,
                                "convertToWireArray",
                                PropertyBrokerMessages.ORPHAN_WIRE_DATA_DETECTED_1,
                                new Object[] { wireStub.getGuid()});
                            // continue skips the add below, so orphaned stubs never reach the
                            // result, while the other stubs in the array are still converted.
                            continue;
                        }
                        resultWires.add(wire);
                    } else {
                        log.message(
                            101,
                            "convertToWireArray",
                            PropertyBrokerMessages.ORPHAN_WIRE_DATA_DETECTED_1,
                            new Object[] { wireStub.getGuid()});
                        continue;
                    }
                } catch (Exception e) {
                    log.text(100, "convertToWireArray", "error while trying to convert ids to names", e);
                }
            }
        } else {
            // A null stub array is rejected with an unchecked exception. The callers catch only
            // CommandException, so this reaches their callers unwrapped.
            throw new IllegalArgumentException();
        }

        if (log.isLogging(111))
            log.exit(111, "convertToWireArray");

        return (Wire[]) resultWires.toArray(new Wire[resultWires.size()]);
    }

    /**
     * Returns null for a null id without touching the data store. Otherwise it finds the stored
     * property record and returns its name. A DataBackendException propagates to
     * convertToWireArray, which logs it and skips that stub.
     */
    private String findPropertyName(ObjectID objId) throws DataBackendException {
        if (log.isLogging(112))
            log.entry(112, "findPropertyName", objId);

        String result = null;

        if (objId != null) {
            PBPortletProperty prop = (PBPortletProperty) pbPortletPropertyHome.find(objId);
            result = prop.getPropertyName();
        }

        if (log.isLogging(112))
            log.exit(112, "findPropertyName", result);

        return result;
    }

    /**
     * Returns the whole parameter record rather than just its name, because convertToWireArray
     * needs both the parameter name and the action ObjectID it points to. A null id gives null.
     */
    private PBPortletParameter findParameterName(ObjectID objId) throws DataBackendException {
        if (log.isLogging(112))
            log.entry(112, "findParameterName", objId);

        PBPortletParameter result = null;

        if (objId != null) {
            result = (PBPortletParameter) pbPortletParameterHome.find(objId);
        }

        if (log.isLogging(112))
            log.exit(112, "findParameterName", result);

        return result;
    }

    /**
     * Returns the stored action record for the id, or null for a null id. convertToWireArray reads
     * only the action name from it.
     */
    private PBPortletAction findActionName(ObjectID objId) throws DataBackendException {
        if (log.isLogging(112))
            log.entry(112, "findActionName", objId);

        PBPortletAction result = null;

        if (objId != null) {
            result = (PBPortletAction) pbPortletActionHome.find(objId);
        }

        if (log.isLogging(112))
            log.exit(112, "findActionName", result);

        return result;
    }

}
