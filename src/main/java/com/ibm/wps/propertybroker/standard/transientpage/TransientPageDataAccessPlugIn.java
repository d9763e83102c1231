package com.ibm.wps.propertybroker.standard.transientpage;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pagelaunching.PropertyBrokerTransientPageEventListener;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.lock.WriterPriorityRWLock;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.propertybroker.common.store.DataObjectAdapter;
import com.ibm.wps.propertybroker.common.store.DataStoreAccessPlugIn;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.propertybroker.common.utils.objectid.ObjectIDWrapper;
import com.ibm.wps.propertybroker.common.wire.WireControllerImpl;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.standard.service.InternalPropertyBrokerService;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * The TransientPageDataAccessPlugIn is a plug-in for the PropertyBroker
 * that clones wires for transient pages. When a transient page is created,
 * this data access plug-in creates clones of the wires on the base page
 * the transient page was launched from. The cloned wires point to the
 * transient page.
 *
 * The plug-in keeps the generated wires in maps keyed by transient page ID
 * and by user ID, and in lists holding all cloned wires of the 'all users'
 * and 'all authenticated users' scopes. Each map entry holds an ArrayList
 * because a transient page or a user may have multiple wires. When a
 * transient page is deleted, these structures are walked to remove the
 * wires associated with that page.
 *
 * All of the load methods are prefaced by generic checks to see whether the input is
 * relevant to this plugin or not.
 */
public class TransientPageDataAccessPlugIn implements DataStoreAccessPlugIn, PropertyBrokerTransientPageEventListener {
    private static Logger log = LogManager.getLogManager()
                                          .getLogger(TransientPageDataAccessPlugIn.class);

    /**
     * Set once by init and used only to reach the internal access utils.
     */
    protected InternalPropertyBrokerService      internalBrokerService;

    protected InternalAccessUtils               internalAccessUtils;

    /**
     * Written only inside the synchronized init method.
     */
    protected boolean                           isInitialized = false;

    /**
     * The instance is created eagerly when the class loads. internalAccessUtils stays null until
     * init() succeeds, so pageCreated must not run before init().
     */
    private static TransientPageDataAccessPlugIn instance = new TransientPageDataAccessPlugIn();

    /**
     * A read/write lock guarding all of the maps and lists below; the same
     * instance is used for read and write locks as needed.
     **/
    private WriterPriorityRWLock                 transientPageMapsLock = new WriterPriorityRWLock();

    /**
     * Cloned user wires looked up by user.
     * The User ObjectID is the key, and the value is a list of wires associated with that user.
     */
    private HashMap userToTransientWiresMap = new HashMap();

    /**
     * Maps each transient page ID to the user who created it.
     * Key is the transient page ID, value is the user who launched the page.
     */
    private HashMap transientPageToUserMap = new HashMap();

    /**
     * Cloned user wires looked up by transient page.
     * Key is the transient page ID, value is the list of user wires for this page.
     */
    private HashMap transientPageToUserWiresMap = new HashMap();

    /**
     * All cloned wires of the 'all users' scope, for all transient pages.
     */
    private ArrayList allUsersTransientWiresList = new ArrayList();

    /**
     * Cloned 'all users' wires looked up by transient page.
     * Key is the transient page ID, value is the list of wires created.
     */
    private HashMap transientPageToAllUsersWiresMap = new HashMap();

    /**
     * All cloned wires of the 'all authenticated users' scope, for all transient pages.
     */
    private ArrayList allAuthUsersTransientWiresList = new ArrayList();

    /**
     * Cloned 'all authenticated users' wires looked up by transient page.
     * Key is the transient page ID, value is the list of wires created for this page.
     */
    private HashMap transientPageToAllAuthUsersWiresMap = new HashMap();

    /** Property Event Listeners who are listening for changed property values **/
    private Vector propertyEventListeners = new Vector();


    /**
     * Singleton method. Note that the init() method must be called on the instance
     * before it is used.
     * @return the singleton instance of this class
     */
    public static TransientPageDataAccessPlugIn getInstance() {
        return instance;
    }

    /**
     * Private constructor; the single instance is created when the class is initialized
     * and is returned by getInstance().
     */
    private TransientPageDataAccessPlugIn() {
        //empty private constructor
    }

    /**
     * Called to initalize any resources needed to read and write properties.
     * This method is synchronized on the singleton for thread safety
     */
    public synchronized void init( Map plugInParameters ) {
        if (log.isLogging(111))
            log.entry(111, "init");

        // isInitialized is set only after both lookups succeed. A call after a failed init
        // therefore retries the lookup, and later calls after a success do nothing.
        if (!isInitialized) {
            // do the initialization
            if (log.isLogging(111))
                log.text(111, "init", "first initialization call");

            // Locate the InternalPropertyBrokerService and get a reference to the
            // internal access utils. The internal access utils are used to provide access to
            // User instances given a request.
            try {
                // The service is found in JNDI under "portletservice/" followed by the interface
                // class name.
                Context ctx = new InitialContext();
                PortletServiceHome serviceHome = (PortletServiceHome)ctx.lookup("portletservice/"+InternalPropertyBrokerService.class.getName());
                internalBrokerService = (InternalPropertyBrokerService)serviceHome.getPortletService(InternalPropertyBrokerService.class);
            } catch (Throwable ex) {
                log.message(100, "init", PropertyBrokerMessages.INITIALIZATION_EXCEPTION_0, ex);
                IllegalStateException ie = new IllegalStateException("Could not locate necessary services");
                ie.initCause(ex);
                throw ie;
            }

            // The lookup can succeed and still return no service. That case is reported separately
            // with its own message.
            if(internalBrokerService == null) {
                // no internal property broker service was found
                log.message(100, "init", PropertyBrokerMessages.COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0 );
                throw new IllegalStateException("Could not locate internal broker service");
            }
            // store a reference to the internal access utils
            internalAccessUtils = internalBrokerService.getInternalAccessUtils();
            //finally, mark ourselves as being initialized
            isInitialized = true;
        } else {
            if (log.isLogging(111))
                log.text(111, "init", "already initialized");
        }

        if (log.isLogging(111))
            log.exit(111, "init");
    }

    /**
     * Called to clean up any resources that were acquired in the init method.
     */
    public void destroy() {
    }

    /**
     * Determines whether this data access plug-in can load Property instances using the given request and object ID inputs.
     * This plug-in never loads properties, so false is always returned.
     * @param request - The request object associated with the request
     * @param objectId - The ObjectID instance representing the idea for the property load operation.
     * @return - always false
     * @throws com.ibm.wps.propertybroker.core.store.DataStoreAccessException An exception while processing the load.
     */
    public boolean canLoadProperties(Object request, Object objectId)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "canLoadProperties");

        // This plug-in only serves wires, so property and action capability checks are constant.
        boolean rv = false;

        if (log.isLogging(111))
            log.exit(111, "canLoadProperties", rv+"");
        return rv;
    }

    /**
     * Determines whether this data access plug-in can load Action instances using the given request and object ID inputs.
     * This plug-in never loads actions, so false is always returned.
     * @param request - The request object associated with the request
     * @param objectId - The ObjectID instance representing the idea for the action load operation.
     * @return - always false
     * @throws com.ibm.wps.propertybroker.core.store.DataStoreAccessException An exception while processing the load.
     */
    public boolean canLoadActions(Object request, Object objectId)
            throws DataStoreAccessException {
        if (log.isLogging(111))
            log.entry(111, "canLoadActions");

        boolean rv = false;

        if (log.isLogging(111))
            log.exit(111, "canLoadActions", rv+"");
        return rv;
    }

    /**
     * Load the properties owned by a component. This plug-in holds no properties.
     *
     * @param request the request for the view
     * @param objectId - the ObjectID instance of the resource that owns the properties
     * @return an empty array
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Property[] loadProperties(Object request, Object objectId)
        throws DataStoreAccessException
    {
        if (log.isLogging(111))
            log.entry(111, "loadProperties");
        if (log.isLogging(111))
            log.exit(111, "loadProperties");
        // A new empty array is returned on every call, so callers may modify it.
        return new Property[0];
    }

    /**
     * Load the actions which can be fired by a component. This plug-in holds no actions.
     *
     * @param request the request for the view
     * @param objectId - the ObjectID instance of the resource that owns the actions
     * @return an empty array
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Action[] loadActions(Object request, Object objectId)
        throws DataStoreAccessException
    {
        if (log.isLogging(111))
            log.entry(111, "loadActions");
        if (log.isLogging(111))
            log.exit(111, "loadActions");
        return new Action[0];
    }

    /**
     * Load the cloned personal wires of a user on all of the user's transient pages.
     *
     * @param request the request for the view, a User, or null
     * @param wireUserId - the user ID of the user for which wires should be loaded
     * @return the array of wires associated with the user; empty if none exist or the inputs cannot be handled
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Wire [] loadWiresForUser(Object request, Object wireUserId)
        throws DataStoreAccessException
    {
        if (log.isLogging(111))
            log.entry(111, "loadWiresForUser");
        // A null request is accepted. wireUserId must be an ObjectID. Inputs that cannot be
        // handled give an empty array, never an exception.
        if (canHandleRequestOrUser(request) && canHandleObjectId(wireUserId))
        {
            Wire [] wires = null;

            //HashMap is not synchronized, so need to do the locking around map access
            transientPageMapsLock.request_read();

            try {
                // The key must equal the User ObjectID that cloneWiresForTransientPage used in
                // updateUserWiresMaps. Lookup relies on ObjectID equals and hashCode.
                ArrayList wireList = (ArrayList)userToTransientWiresMap.get(wireUserId);
                // toArray builds a new array under the read lock, so later map changes do not
                // alter the returned array. The Wire objects in it are still the stored instances.
                if (wireList != null)
                    wires = (Wire [])wireList.toArray(new Wire[0]);
            } finally {
                transientPageMapsLock.release_read();
            }

            if (wires == null)
                wires = new Wire[0];

            if (log.isLogging(111))
                log.exit(111, "loadWiresForUser", "wires length: " + wires.length);

            return wires;
        } else {
            if (log.isLogging(111))
                log.exit(111, "loadWiresForUser", "Cannot handle inputs");
            return new Wire[0];
        }
    }

    /**
     * Load the cloned personal wires of a user on a specific transient page.
     *
     * @param request the request for the view, a User, or null
     * @param wireUserId - the user ID of the user for which wires should be loaded
     * @param sourceEntityId - ObjectID of the transient page. If the user ID is not the same as the ID
     * of the user who created the transient page, then no wires are returned.
     * @return the array of wires associated with the user on this page; empty if none exist
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Wire [] loadWiresForUser(Object request, Object wireUserId, Object sourceEntityId)
        throws DataStoreAccessException
    {
        if (log.isLogging(111)) {
            Object [] inputs = {wireUserId, sourceEntityId};
            log.entry(111, "loadWiresForUser (with source page id)", inputs);
        }
        if (canHandleRequestOrUser(request) && canHandleObjectId(wireUserId) &&
                isTransientObjectId(sourceEntityId))
        {
            Wire [] wires = new Wire[0];

            User user = null;
            //HashMap is not synchronized, so need to do the locking around map access
            transientPageMapsLock.request_read();

            try {
                // Only pages recorded by cloneWiresForTransientPage have an owner entry. Any other
                // transient page yields an empty result.
                user = (User)transientPageToUserMap.get((ObjectID)sourceEntityId);

                if (user == null)
                {
                    if (log.isLogging(111))
                        log.exit(111, "loadWiresForUser", "No transient page created for user");
                    // The return inside try still runs the finally block, so the read lock is
                    // released.
                    return new Wire[0];
                }

                ObjectID userId = user.getObjectID();

                // Only the user who launched the transient page receives its personal wires. Any
                // other user ID gets an empty array.
                if (!userId.equals(wireUserId))
                {
                    if (log.isLogging(111))
                        log.exit(111, "loadWiresForUser", "Transient page user does not match calling user");
                    return new Wire[0];
                }

                ArrayList wireList = (ArrayList)transientPageToUserWiresMap.get((ObjectID)sourceEntityId);

                if (wireList != null)
                    wires = (Wire [])wireList.toArray(new Wire[0]);
            } finally {
                transientPageMapsLock.release_read();
            }

            if (log.isLogging(111))
                log.exit(111, "loadWiresForUser (with source page id)", "wires length: " + wires.length);

            return wires;
        } else {
            if (log.isLogging(111))
                log.exit(111, "loadWiresForUser", "Cannot handle inputs");
            return new Wire[0];
        }
    }

    /**
     * Load the personal wires of a user on a transient page together with the
     * 'all users' wires of that page.
     *
     * @param request the request for the view, a User, or null
     * @param wireUserId - the user ID of the user for which wires should be loaded
     * @param sourceEntityId - ObjectID of the transient page
     * @return the combined array of wires, without duplicates
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Wire [] loadPersonalAndGlobalWiresForUser(Object request, Object wireUserId, Object sourceEntityId)
        throws DataStoreAccessException
    {
        if (log.isLogging(111)) {
            Object [] inputs = {wireUserId, sourceEntityId};
            log.entry(111, "loadPersonalAndGlobalWiresForUser", inputs);
        }

        Wire [] rv = null;
        if (!canHandleRequestOrUser(request) || !canHandleObjectId(wireUserId) ||
                !isTransientObjectId(sourceEntityId))
        {
            if (log.isLogging(111))
                log.exit(111, "loadPersonalAndGlobalWiresForUser", "Cannot handle inputs");
            rv = new Wire [0];
        }

        Wire [] userCreatedWires = loadWiresForUser(request, wireUserId, sourceEntityId);

        Wire [] allUserWires = loadWiresForAllUsers(request, sourceEntityId);

        if (log.isLogging(112))
            log.text(112, "loadPersonalAndGlobalWiresForUser",
                    "number of user wires and all user wires found = " +
                     userCreatedWires.length + ", " + allUserWires.length);

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList. Without the
        // copy, the add below would throw UnsupportedOperationException.
        ArrayList wireList = new ArrayList(Arrays.asList(userCreatedWires));

        for (int ctr=0; ctr < allUserWires.length; ctr++)
        {
            Wire wire = allUserWires[ctr];
            // Duplicates are detected with Wire.equals. Example: user wires [A, B] and page wires
            // [B, C] give [A, B, C], provided C applies to all users. Page wires that do not apply
            // to all users are skipped.
            if (wire.appliesToAllUsers() && !wireList.contains(wire))
                wireList.add(wire);
        }

        rv = (Wire [])wireList.toArray(new Wire[0]);

        if (log.isLogging(111))
            log.exit(111, "loadPersonalAndGlobalWiresForUser");
        return rv;
    }

    /**
     * Load the cloned 'all users' wires of all transient pages.
     *
     * @param request the request for the view, a User, or null
     * @return the array of all cloned 'all users' wires
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Wire [] loadWiresForAllUsers(Object request)
        throws DataStoreAccessException
    {
        if (log.isLogging(111))
            log.entry(111, "loadWiresForAllUsers");
        if (!canHandleRequestOrUser(request))
        {
            if (log.isLogging(111))
                log.exit(111, "loadWiresForAllUsers", "Cannot handle inputs");
            return new Wire[0];
        }

        Wire [] wires = null;

        //ArrayList is not synchronized, so need to do the locking around list access
        transientPageMapsLock.request_read();

        try{
            // The snapshot is taken under the read lock because pageDeleted and the update methods
            // modify this list under the write lock.
            wires = (Wire [])allUsersTransientWiresList.toArray(new Wire[0]);
        }finally{
            transientPageMapsLock.release_read();
        }

        if (wires == null)
            wires = new Wire[0];

        if (log.isLogging(111))
            log.exit(111, "loadWiresForAllUsers", "wires length: " + wires.length);

        return wires;
    }

    /**
     * Load the cloned 'all users' wires of a specific transient page.
     *
     * @param request the request for the view, a User, or null
     * @param sourceEntityId - ObjectID of the transient page for which wires should be returned
     * @return the array of 'all users' wires for this page; empty if none exist
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Wire [] loadWiresForAllUsers(Object request, Object sourceEntityId)
        throws DataStoreAccessException
    {
        if (log.isLogging(111)) {
            Object [] inputs = {sourceEntityId};
            log.entry(111, "loadWiresForAllUsers (with source page id)", inputs);
        }

        if (canHandleRequestOrUser(request) && isTransientObjectId(sourceEntityId))
        {
            Wire [] wires = new Wire[0];
            //HashMap is not synchronized, so need to do the locking around map access
            transientPageMapsLock.request_read();

            try {
                ArrayList wireList = null;

                // An absent key means the page had no 'all users' wires on its base page, or was
                // deleted.
                wireList = (ArrayList)transientPageToAllUsersWiresMap.get((ObjectID)sourceEntityId);

                if (wireList != null)
                    wires = (Wire [])wireList.toArray(new Wire[0]);
            } finally {
                transientPageMapsLock.release_read();
            }

            if (log.isLogging(111))
                log.exit(111, "loadWiresForAllUsers (with source page id)", "wires length: " + wires.length);

            return wires;
        } else {
            if (log.isLogging(111))
                log.exit(111, "loadWiresForAllUsers", "Cannot handle inputs");
            return new Wire[0];
        }
    }

    /**
     * Load the cloned 'all authenticated users' wires of all transient pages.
     *
     * @param request the request for the view, a User, or null
     * @return the array of all cloned 'all authenticated users' wires
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Wire [] loadWiresForAllAuthUsers(Object request)
        throws DataStoreAccessException
    {
        if (log.isLogging(111))
            log.entry(111, "loadWiresForAllAuthUsers");

        if (!canHandleRequestOrUser(request))
        {
            if (log.isLogging(111))
                log.exit(111, "loadWiresForAllAuthUsers", "Cannot handle inputs");
            return new Wire[0];
        }

        Wire [] wires = null;
        //ArrayList is not synchronized, so need to do the locking around list access
        transientPageMapsLock.request_read();

        try {
            wires = (Wire [])allAuthUsersTransientWiresList.toArray(new Wire[0]);
        } finally {
            transientPageMapsLock.release_read();
        }

        if (wires == null)
            wires = new Wire[0];

        if (log.isLogging(111))
            log.exit(111, "loadWiresForAllAuthUsers", "wires length: " + wires.length);

        return wires;
    }

    /**
     * Load the cloned 'all authenticated users' wires of a specific transient page.
     *
     * @param request the request for the view, a User, or null
     * @param sourceEntityId - ObjectID of the transient page for which wires should be returned
     * @return the array of 'all authenticated users' wires for this page; empty if none exist
     * @throws DataStoreAccessException if an exception occurs during loading
     */
    public Wire [] loadWiresForAllAuthUsers(Object request, Object sourceEntityId)
        throws DataStoreAccessException
    {
        if (log.isLogging(111)) {
            Object [] inputs = {sourceEntityId};
            log.entry(111, "loadWiresForAllAuthUsers (with source page id)", inputs);
        }

        if (canHandleRequestOrUser(request) && isTransientObjectId(sourceEntityId))
        {
            Wire [] wires = new Wire[0];

            //HashMap is not synchronized, so need to do the locking around map access
            transientPageMapsLock.request_read();

            try {
                // An absent key means the page had no 'all authenticated users' wires on its base
                // page, or was deleted.
                ArrayList wireList = (ArrayList)transientPageToAllAuthUsersWiresMap.get((ObjectID)sourceEntityId);
                if (wireList != null)
                    wires = (Wire [])wireList.toArray(new Wire[0]);
            } finally {
                transientPageMapsLock.release_read();
            }

            if (wires == null)
                wires = new Wire[0];

            if (log.isLogging(111))
                log.exit(111, "loadWiresForAllAuthUsers (with source page id)", "wires length: " + wires.length);

            return wires;
        } else {
            if (log.isLogging(111))
                log.exit(111, "loadWiresForAllAuthUsers", "Cannot handle inputs");
            return new Wire[0];
        }
    }

    /**
     * Register the listeners which want to be notified of property changes. If the property event listener
     * is already registered, then this call has no effect.
     *
     * @param listener the listener which should be notified
     */
    public void registerPropertyEventListener(PropertyEventListener listener) {

        if (log.isLogging(111))
            log.entry(111, "registerPropertyEventListener");

        // A null listener is rejected with IllegalArgumentException. Registering an already
        // registered listener is a no-op, judged by equals.
        if (listener != null)
        {
            if (!propertyEventListeners.contains(listener))
                propertyEventListeners.add(listener);

            if (log.isLogging(111))
                log.exit(111, "registerPropertyEventListener");

        } else {
            log.message(100, "registerPropertyEventListener", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("listener was null");
        }
    }

    /**
     * Remove the property event listener which was previously registered.
     * No effect if listener was not registered.
     *
     * @param listener the listener to remove
     */
    public void removePropertyEventListener(PropertyEventListener listener ) {

        if (log.isLogging(111))
            log.entry(111, "removePropertyEventListener");

        if (listener != null)
        {
            // Removing a listener that was never registered leaves the Vector unchanged.
            propertyEventListeners.remove(listener);

            if (log.isLogging(111))
                log.exit(111, "removePropertyEventListener");

        } else {
            log.message(100, "removePropertyEventListener", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("listener was null");
        }
    }

    /**
     * This method will be invoked when a transient page is created; it clones the wires
     * of the base page for the transient page.
     *
     * @param request The servlet request object associated with the request
     * @param basePageId - The ObjectID of the base page that the transient page was launched from.
     * @param transientPageId - The ObjectID of the transient page
     * @param portletEntityMapping - A mapping of the portlets on the base page to the portlet entity
     * IDs on the transient page
     */
    public void pageCreated(HttpServletRequest request, ObjectID basePageId,
            ObjectID transientPageId, Map portletEntityMapping) {

        if (log.isLogging(111)) {
            Object [] inputs = {request, basePageId, transientPageId};
            log.entry(111, "pageCreated", inputs);
        }

        // The user comes from the servlet request. If none is found, cloneWiresForTransientPage
        // rejects the null with IllegalArgumentException.
        User user = internalAccessUtils.getUser(request);

        cloneWiresForTransientPage(portletEntityMapping, user, basePageId, transientPageId);

        if (log.isLogging(111))
            log.exit(111, "pageCreated");

    }

    /**
     * This method will be invoked when a transient page is deleted; it removes the
     * cloned wires of the transient page.
     *
     * @param transientPageId - the ObjectID of the transient page
     */
    public void pageDeleted(ObjectID transientPageId) {

        if (log.isLogging(111)) {
            Object [] inputs = {transientPageId};
            log.entry(111, "pageDeleted", inputs);
        }

        //HashMap is not synchronized, so need to do the locking around map access
        transientPageMapsLock.request_write();

        try {
            // retrieve the user associated with the transient page; needed to
            // find the wires in the userToTransientWiresMap
            User user = (User)transientPageToUserMap.remove(transientPageId);

            if (user == null)
            {
                if (log.isLogging(111))
                    log.exit(111, "pageDeleted", "User not found for transient page");
                return;
            }
            ObjectID userId = user.getObjectID();

            // delete the wires of this user in the userToTransientWiresMap
            ArrayList userWiresList = (ArrayList)userToTransientWiresMap.get(userId);
            if (userWiresList != null)
            {
                Iterator iter = userWiresList.iterator();
                while (iter.hasNext())
                {
                    Wire wire = (Wire)iter.next();
                    if (wire.getUserId().equals(userId))
                    {
                        iter.remove();
                    }
                }

                // if the user list is empty, then remove the list from the HashMap
                if (userWiresList.isEmpty())
                    userToTransientWiresMap.remove(userId);
            }

            // delete all wires for this transient page from these HashMaps
            transientPageToUserWiresMap.remove(transientPageId);
            // Removing a key that is absent has no effect, so pages without wires in a scope need
            // no check.
            transientPageToAllUsersWiresMap.remove(transientPageId);
            transientPageToAllAuthUsersWiresMap.remove(transientPageId);

            // now delete the wires whose source entity is this transient page from the ArrayLists
            Iterator iter = allUsersTransientWiresList.iterator();
            // Wires are removed through the iterator. Calling remove on the list itself during the
            // loop would throw ConcurrentModificationException.
            while (iter.hasNext()) {
                Wire wire = (Wire)iter.next();
                if (wire.getSourceEntityId().equals(transientPageId)) {
                    iter.remove();
                }
            }

            iter = allAuthUsersTransientWiresList.iterator();
            while (iter.hasNext()) {
                Wire wire = (Wire)iter.next();
                if (wire.getSourceEntityId().equals(transientPageId)) {
                    iter.remove();
                }
            }
        } finally {
                // Releasing in finally also covers the early return when no user was recorded.
                // Without it the write lock would stay held.
                transientPageMapsLock.release_write();
        }

        if (log.isLogging(111))
            log.exit(111, "pageDeleted");
    }

    /**
     * Find all of the wires on the base page and iterate through each one to construct
     * a clone that points to the transient page.
     * If loading the base page wires fails, an error is logged and nothing is changed.
     *
     * @param portletEntityMapping - A map of the portlets on the base page to the portlet entity
     * IDs on the transient page
     * @param user - the user who launches the transient page
     * @param basePageId - ObjectID of the page the transient page was launched from
     * @param transientPageId - ObjectID of the new transient page
     */
    public void cloneWiresForTransientPage(Map portletEntityMapping, User user, ObjectID basePageId, ObjectID transientPageId)
    {
        if (log.isLogging(111)) {
            Object [] inputs = {user, basePageId, transientPageId};
            log.entry(111, "cloneWiresForTransientPage", inputs);
        }

        // All four inputs are required. A null input is logged and rejected with
        // IllegalArgumentException instead of being skipped.
        if ( portletEntityMapping == null || user == null
             || basePageId == null || transientPageId == null)
        {
            log.message(100, "cloneWiresForTransientPage", PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required input to cloneWiresForTransientPage is null");
        }

        Wire [] basePageUserWires;
        Wire [] basePageAllUserWires;
        Wire [] basePageAllAuthUserWires;

        // retrieve all wires of each scope associated
        // with the base page
        try
        {
            // The three scopes are queried in turn. A failure in any query logs the error and
            // returns before anything is stored, so a partial query result never reaches the maps.
            WireStub [] wireStubs = CommandUtils.queryWiresForUser(user, user.getObjectID(), basePageId, true);
            basePageUserWires = DataObjectAdapter.convertToWireArray(user, wireStubs);
            basePageAllUserWires = null;
        } catch (Throwable ex) {
            log.message(100, "cloneWiresForTransientPage", PropertyBrokerMessages.FAILED_TO_LOAD_USER_WIRES_1, new Object[]{user}, ex);
            return;
        }

        try
        {
            WireStub [] wireStubs = CommandUtils.queryWiresForAllUsers(user, basePageId, true);
            basePageAllUserWires = DataObjectAdapter.convertToWireArray(user, wireStubs);
            basePageAllAuthUserWires = null;
        } catch (Exception ex) {
            log.message(100, "cloneWiresForTransientPage", PropertyBrokerMessages.FAILED_TO_LOAD_ALL_USER_WIRES_0, ex);
            return;
        }

        try
        {
            WireStub [] wireStubs = CommandUtils.queryWiresForAllAuthUsers(user, basePageId, true);
            basePageAllAuthUserWires = DataObjectAdapter.convertToWireArray(user, wireStubs);
        } catch (Throwable ex) {
            log.message(100, "cloneWiresForTransientPage", PropertyBrokerMessages.FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0, ex);
            return;
        }

        // When the base page has no wires in any scope, the page is never recorded in
        // transientPageToUserMap. Loads for it then return empty arrays, and pageDeleted returns
        // early.
        if ((basePageUserWires == null || basePageUserWires.length == 0) &&
                (basePageAllUserWires == null || basePageAllUserWires.length == 0) &&
                (basePageAllAuthUserWires == null || basePageAllAuthUserWires.length == 0))
        {
            if (log.isLogging(111))
                log.exit(111, "cloneWiresForTransientPage", "No wires on base page");
            return;
        }

        if (log.isLogging(111))
            log.text(111, "cloneWiresForTransientPage", "Found wires on base page");

        ObjectID userId = user.getObjectID();

        // put the new user in the transientPageToUser map, while holding the write lock
        transientPageMapsLock.request_write();

        try {
            // The user entry is written before any wire lists, each under its own write-lock
            // acquisition. pageDeleted depends on this entry: without it, none of the page's wires
            // are removed.
            transientPageToUserMap.put(transientPageId, user);
        } finally {
            transientPageMapsLock.release_write();
        }

        // Scopes are stored in order: user, then all users, then all authenticated users. If a
        // later scope fails to convert, the scopes already stored and the page-to-user entry stay
        // in place. pageDeleted removes them later because the user entry exists.
        try {
            if (basePageUserWires != null && basePageUserWires.length != 0)
            {
                if (log.isLogging(111))
                    log.text(112, "cloneWiresForTransientPage",
                                "User wires on base page: " + basePageUserWires.length);

                // convert all of the user wires for this user
                ArrayList wireList = convertToTransientWires(portletEntityMapping, basePageUserWires, basePageId, transientPageId);
                updateUserWiresMaps(userId, wireList, transientPageId);
            }

            if (basePageAllUserWires != null && basePageAllUserWires.length != 0)
            {
                if (log.isLogging(111))
                    log.text(112, "cloneWiresForTransientPage",
                                "Global wires on base page: " + basePageAllUserWires.length);

                // convert the wires in 'all users' scope
                ArrayList wireList = convertToTransientWires(portletEntityMapping, basePageAllUserWires, basePageId, transientPageId);
                updateAllUsersWiresMaps(wireList, transientPageId);
            }

            if (basePageAllAuthUserWires != null && basePageAllAuthUserWires.length != 0)
            {
                if (log.isLogging(111))
                    log.text(112, "cloneWiresForTransientPage",
                                "All auth users wires on base page: " + basePageAllAuthUserWires.length);

                // convert the wires in 'all authenticated users' scope
                ArrayList wireList = convertToTransientWires(portletEntityMapping, basePageAllAuthUserWires, basePageId, transientPageId);
                updateAllAuthUsersWiresMaps(wireList, transientPageId);
            }
        } catch (Throwable ex) {
            log.message(100, "cloneWiresForTransientPage", PropertyBrokerMessages.FAILED_TO_CREATE_WIRE_0);
            return;
        }

        if (log.isLogging(111))
            log.exit(111, "cloneWiresForTransientPage");
    }

    /**
     * Convert a list of wires from the base page to point to the transient page.
     *
     * @param portletEntityMapping - A map of the portlets on the base page to the portlet entity
     * IDs on the transient page
     * @param basePageWires - A list of wires on the base page
     * @param basePageId - ObjectID of the page the transient page was launched from
     * @param transientPageId - ObjectID of the new transient page
     * @return ArrayList of wires created
     * @throws DataStoreAccessException if neither the source nor the target portlet of a wire is mapped
     */
    private ArrayList convertToTransientWires(Map portletEntityMapping, Wire [] basePageWires, ObjectID basePageId,
            ObjectID transientPageId)
        throws DataStoreAccessException
    {
        if (log.isLogging(111))
            log.entry(111, "convertToTransientWires",
                    new Object [] {"wires length: " + basePageWires.length});

        ArrayList wireList = new ArrayList();

        // Conversion stops at the first wire that cannot be mapped. The list built so far is
        // discarded along with the exception.
        for (int i = 0; i < basePageWires.length; i++) {
            ObjectID baseSourceEntityId, baseTargetEntityId;
            ObjectID sourceEntityId, targetEntityId;

            baseSourceEntityId = (ObjectID)basePageWires[i].getSourceEntityId();

            baseTargetEntityId = (ObjectID)basePageWires[i].getTargetEntityId();

            // replace the source and target entity IDs with the new entity IDs from the transient page
            sourceEntityId = (ObjectID)portletEntityMapping.get(baseSourceEntityId);
            targetEntityId = (ObjectID)portletEntityMapping.get(baseTargetEntityId);

            // One unmapped endpoint is allowed, for example a wire from a portlet on the base page
            // to a portlet on another page, where only the base page portlet has a transient
            // counterpart. A wire with neither endpoint mapped aborts the whole conversion of this
            // scope, so none of its wires are stored.
            if (sourceEntityId == null && targetEntityId == null)
            {
                log.message(100, "cloneWiresForTransientPage",
                        PropertyBrokerMessages.WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0);
                throw new DataStoreAccessException(
                        PropertyBrokerMessages.WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0, null);
            }

            // set source and target page IDs in the cloned wire to point directly at the source and target pages
            // but, if the source or target page is the base page, then we point to the transient page instead
            ObjectID baseSourcePageId, baseTargetPageId;
            ObjectID sourcePageId, targetPageId;

            baseSourcePageId = (ObjectID)basePageWires[i].getSourceContainerId();

            baseTargetPageId = (ObjectID)basePageWires[i].getTargetContainerId();

            // at least one of the two page IDs is expected to be the base page
            if (!baseSourcePageId.equals(basePageId) && !baseTargetPageId.equals(basePageId) )
            {
               log.message(100, "cloneWiresForTransientPage",
                       PropertyBrokerMessages.WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0);
            }

            // Worked example with base page B, transient page T and another page P. A wire whose
            // source container is B and target container is P gets source T and target P. A wire
            // with both containers on B gets T on both sides. Only containers equal to the base
            // page are redirected.
            sourcePageId = transientPageId;
            targetPageId = transientPageId;

            if (!baseSourcePageId.equals(basePageId))
                sourcePageId = baseSourcePageId;

            if (!baseTargetPageId.equals(basePageId))
                targetPageId = baseTargetPageId;

            // If there is no mapping for the source or target portlet, keep the base page entity ID
            if (sourceEntityId == null)
                sourceEntityId = baseSourceEntityId;
            if (targetEntityId == null)
                targetEntityId = baseTargetEntityId;

            if (log.isLogging(111))
                log.text(111, "convertToTransientWires",
                        "sourceEntityId = " + sourceEntityId + "baseSourceEntityId = " + baseSourceEntityId +
                                                 "targetEntityId = " + targetEntityId + "baseTargetEntityId = " + baseTargetEntityId);

            // create a clone of the existing wire that has a new source and target portlet ID
            WireControllerImpl transientWire = new WireControllerImpl((WireControllerImpl)basePageWires[i]);
            transientWire.setSourceEntityId(sourceEntityId);
            transientWire.setTargetEntityId(targetEntityId);
            transientWire.setSourceContainerId(sourcePageId);
            transientWire.setTargetContainerId(targetPageId);
            // The transient flag marks the clone as belonging to a transient page, unlike the base
            // page wire it was copied from.
            transientWire.setIsTransient(true);
            // give the clone its own GUID, different from the base wire
            transientWire.setGuid(new ObjectIDWrapper());

            wireList.add(transientWire);
        }

        if (log.isLogging(111))
            log.exit(111, "convertToTransientWires");

        return wireList;
    }

    /**
     * Store the cloned user-scope wires of a transient page in the by-page and by-user maps.
     *
     * @param userId - ObjectID of the user
     * @param wireList - list of wires for this user which point to the transient page
     * @param transientPageId - ObjectID of the transient page
     */
    private void updateUserWiresMaps(ObjectID userId, ArrayList wireList, ObjectID transientPageId)
    {
        if (log.isLogging(111))
            log.entry(111, "updateUserWiresMaps");

        //HashMap is not synchronized, so need to do the locking around map access
        transientPageMapsLock.request_write();

        try {
            // The by-page map stores the very wireList object, while the per-user list receives
            // copies of its element references. Both structures therefore share the same Wire
            // instances. A second put for the same page replaces the earlier by-page list.
            transientPageToUserWiresMap.put(transientPageId, wireList);

            // The per-user list is created on the user's first transient page. Later pages append
            // to it, so it accumulates wires across all of the user's transient pages.
            ArrayList oldList = (ArrayList)userToTransientWiresMap.get(userId);
            if (oldList == null)
                oldList = new ArrayList();

            oldList.addAll(wireList);

            userToTransientWiresMap.put(userId, oldList);
        } finally {
            transientPageMapsLock.release_write();
        }

        if (log.isLogging(111))
            log.exit(111, "updateUserWiresMaps");

    }

    /**
     * Store the cloned 'all users' wires of a transient page in the by-page map and the scope list.
     *
     * @param wireList - list of wires for 'all users' on this page
     * @param transientPageId - ObjectID of the transient page
     */
    private void updateAllUsersWiresMaps(ArrayList wireList, ObjectID transientPageId)
    {
        if (log.isLogging(111))
            log.entry(111, "updateAllUsersWiresMaps");

        //HashMap is not synchronized, so need to do the locking around map access
        transientPageMapsLock.request_write();

        try {
            // The same list instance is kept per page. Its elements are also appended to the
            // scope-wide list that loadWiresForAllUsers(request) returns.
            transientPageToAllUsersWiresMap.put(transientPageId, wireList);

            // Wires added here are returned by loadWiresForAllUsers(request) until pageDeleted
            // removes them by source entity.
            allUsersTransientWiresList.addAll(wireList);
        } finally {
            transientPageMapsLock.release_write();
        }

        if (log.isLogging(111))
            log.exit(111, "updateAllUsersWiresMaps");

    }


    /**
     * Store the cloned 'all authenticated users' wires of a transient page in the by-page map and the scope list.
     *
     * @param wireList - list of wires for 'all auth users' on this page
     * @param transientPageId - ObjectID of the transient page
     */
    private void updateAllAuthUsersWiresMaps(ArrayList wireList, ObjectID transientPageId)
    {
        if (log.isLogging(111))
            log.entry(111, "updateAllAuthUsersWiresMaps");

        //HashMap is not synchronized, so need to do the locking around map access
        transientPageMapsLock.request_write();

        try {
            // Same layout as the 'all users' scope: the list is kept per page, and its elements
            // are appended to the scope-wide list.
            transientPageToAllAuthUsersWiresMap.put(transientPageId, wireList);

            // Wires added here are returned by loadWiresForAllAuthUsers(request) until pageDeleted
            // filters them out.
            allAuthUsersTransientWiresList.addAll(wireList);
        } finally {
            transientPageMapsLock.release_write();
        }

        if (log.isLogging(111))
            log.exit(111, "updateAllAuthUsersWiresMaps");
    }

    /**
     * Convert the request object to a user instance
     */
    private User getUser(Object request) {

        User user = null;
        // A PortletRequest is resolved through the internal access utils, and a User is used as
        // is. Any other value, including null, is logged and yields null.
        if (request instanceof PortletRequest)
            user = internalAccessUtils.getUser((PortletRequest)request);
        else if (request instanceof User)
            user = (User)request;
        else
            log.message(100, "_notifyPropertyEventListeners", PropertyBrokerMessages.CANNOT_OBTAIN_USER_FROM_OBJECT_1, new Object[] {request});

        return user;
    }

    /**
     * Convenience API to determine if the data access plug-in implementation can handle
     * the given request object. This plug-in only knows how to deal with
     * PortletRequest instances.
     *
     * @param request - the request object
     * @return true if the request is a PortletRequest instance
     */
    private static boolean canHandleRequest(Object request)
    {
        boolean rv = false;
        // Only PortletRequest is accepted here. User and null are handled by
        // canHandleRequestOrUser before this check is reached.
        if (request instanceof PortletRequest)
            rv = true;

        if (log.isLogging(111))
            log.text(111, "canHandleRequest", rv+"");

        return rv;
    }

    /**
     * Convenience API to determine if the data access plug-in implementation can handle
     * the given request or user object.
     *
     * @param value - the request object, a User instance, or null
     * @return true if the value is null, a User instance or a PortletRequest instance
     */
    private static boolean canHandleRequestOrUser(Object value)
    {
        boolean rv = false;
        // A null request is accepted, so callers may load wires without a request or a user.
        if (value == null)
            rv = true;
        else if (value instanceof User) {
            if (log.isLogging(111))
                log.text(111, "canHandleRequestOrUser", "User object was passed in");
            rv = true;
        }
        else
            rv = canHandleRequest(value);

        if (log.isLogging(111))
            log.text(111, "canHandleRequestOrUser", rv+"");

        return rv;
    }

    /**
     * Convenience API to determine if this data access plug-in implementation can handle
     * the given objectId
     *
     * @param objectId - the object to check
     * @return true if the object is an ObjectID
     */
    private static boolean canHandleObjectId(Object objectId)
    {
        boolean rv = false;
        // instanceof is false for null, so a null ID is reported as not handled.
        if (objectId instanceof ObjectID)
            rv = true;
        else
        {
            if (log.isLogging(112))
                log.text(111, "canHandleObjectId",
                                     "object was not an ObjectID: " + objectId);
        }

        if (log.isLogging(111))
            log.text(111, "canHandleObjectId", rv+"");

        return rv;
    }

    /**
     * Convenience API to determine if the given object is the ObjectID of a transient resource.
     *
     * @param objectId - the ObjectID of the page
     * @return true if the ObjectID is a transient resource
     */
    private static boolean isTransientObjectId(Object objectId)
    {
        boolean rv = false;
        if (objectId instanceof ObjectID) {
            // Whether a resource is transient is decided by PortletUtils. Non-transient page IDs
            // make the page-specific loads return empty arrays.
            if (PortletUtils.isTransientResource((ObjectID)objectId)) {
                if (log.isLogging(111))
                    log.exit(111, "isTransientObjectId", "Object ID is transient ");
                rv = true;
            } else {
                rv = false;
            }
        } else {
            if (log.isLogging(112))
                log.text(111, "isTransientObjectId", "object was not an ObjectID: " + objectId);
        }

        if (log.isLogging(111))
            log.text(111, "isTransientObjectId", rv+"");

        return rv;

    }
}
