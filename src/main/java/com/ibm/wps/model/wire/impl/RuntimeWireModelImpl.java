package com.ibm.wps.model.wire.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeControlLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.runtime.RuntimeWireLocator;
import com.ibm.portal.wire.runtime.RuntimeWireModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.propertybroker.common.PropertyBrokerBaseException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a runtime representation of a collection of portlet wires. It provides access to both the
 * public wires as well as a user's private wires. This implementation is bound to a specific page
 * (layout model).
 */

public class RuntimeWireModelImpl
        implements RuntimeWireModel, RuntimeWireLocator {

    /**
     * Validation state of the model: 0 means the wires are loaded, any other value (2) means they
     * have to be (re)loaded on the next use.
     */

    int validState = 2;

    /**
     * The PumaHome is used to determine the current user
     */

    private final PumaHome pumaHome;

    /**
     * The layout model the wires belong to.
     */

    private final RuntimeLayoutModel<LayoutNode> layoutModel;

    /**
     * The ObjectID of the anonymous user
     */

    private final ObjectID anonID;

    /**
     * The WireLocator is used to implement the locator methods that select public, private and
     * effective wires.
     */

    private final WireLocator wireLocator;

    /**
     * Used for retrieving the collection of wires of the layout model.
     */

    private final WireLoader wireLoader;

    /**
     * Queries the controls of the layout model
     */

    private final RuntimeControlLocator<LayoutNode> controlLocator;

    /**
     * The wires loaded for the layout model. They are filtered by user, controls and orphan state
     * when accessed.
     */

    private Collection<Wire> wires = Collections.emptyList();

    /**
     * Default wire locator whose filter accepts only wires owned by the anonymous user, i.e. the
     * public wires.
     */

    private static WireLocator PUBLIC_WIRE_LOCATOR = new WireLocator(
            new WireLocator.WireFilter() {
                public boolean accept(Wire w) {
                    // Compares with ObjectIDConstants.ANONYMOUS_USER, not with the anonID given to
                    // the constructor, so public wires are those owned by that constant's user.
                    ObjectID userOID = w.getUserObjectID();
                    // Wire's without userOID's can't be public.
                    if (userOID == null) {
                        return false;
                    }

                    return userOID.equals(ObjectIDConstants.ANONYMOUS_USER);
                }
            });


    /**
     * class to be used as WireFilter to reject orphaned wires. It checks that both the source and
     * the target portlet window are set.
     */

    static class OrphanWireFilter implements WireLocator.WireFilter {

        public boolean accept(Wire pw) {

            // Both window IDs must be set; a wire missing either end is dropped from getAllWires.
            final boolean bAccept = (pw.getSourcePortletWindowID() != null) && (pw.getTargetPortletWindowID() != null);

            if (LOGGER.isLogging(112) && !bAccept) {
                LOGGER.text(112, "OrphanWireFilter.accept",
                        "orphan wire is not accepted : {0}", new Object[] { pw });
            }

            return bAccept;
        }

    }

    /**
     * This is a filter for wires based on the portlet windows on a given page. These windows are
     * connected to the wires.
     * 
     * The constructor of this filter takes a set of window ids. Each id denotes a control on the
     * given page.
     */

    static class ControlWireFilter implements WireLocator.WireFilter {

        private Set<ObjectID> controlIDs;

        private ObjectID layoutModelID;

        public ControlWireFilter(Set<ObjectID> cIDs, ObjectID layoutModelOID) {
            controlIDs = cIDs;
            layoutModelID = layoutModelOID;
        }

        /**
         * The source page ID must be non-null, as equals is called on it below.
         */
        public boolean accept(Wire pw) {

            // -- check on the source window ----

            boolean bAccept = controlIDs.contains(pw.getSourcePortletWindowID());

            // -- check on the target window ---- If the wire stays on the same page (source page =
            // target page), the target window must be a control of the page as well.

            if (pw.getSourcePageID().equals(pw.getTargetPageID())) {
                // Example: a wire from window A on page P to window B on page Q passes when A is a
                // control of this page. If both ends are on P, A and B must both be controls of
                // this page.
                bAccept = bAccept && controlIDs.contains(pw.getTargetPortletWindowID());
            }

            if (LOGGER.isLogging(112) && !bAccept) {
                LOGGER.text(112, "ControlWireFilter.accept", "controlfilter: wire is not accepted : {0}", new Object[] { pw });
            }

            return bAccept;

        }

        /**
         * After dispose, accept fails on the null set until reset supplies a new one.
         */
        public void dispose() {
            controlIDs = null;
        }

        /**
         * Reset in place so the instance held in the request attribute is updated for everyone
         * holding it.
         */
        public void reset(Set<ObjectID> cIDs,  ObjectID layoutModelOID) {
            controlIDs = cIDs;
            layoutModelID = layoutModelOID;
        }

        public ObjectID getLayoutModelID() {
            return layoutModelID;
        }
    }




    /**
     * This is a filter for the user list. It checks if the user ID of the wire is among the allowed
     * IDs.
     */

    static class UserWireFilter implements WireLocator.WireFilter {

        private Set<ObjectID> userIDs;

        public UserWireFilter(Set<ObjectID> uIDs) {
            userIDs = uIDs;
        }

        public boolean accept(Wire w) {
            return userIDs.contains(w.getUserObjectID());
        }

        /**
         * After dispose, accept fails on the null set until reset supplies a new one.
         */
        public void dispose() {
            userIDs = null;
        }

        public void reset(Set<ObjectID> uIDs) {
            userIDs = uIDs;
        }
    }

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(RuntimeWireModelImpl.class);


    /**
     * Filter that rejects orphan wires, i.e. wires whose source or target window is not available.
     */
    private static final WireLocator.WireFilter ORPHAN_FILTER = new OrphanWireFilter();


    /**
     * The Constructor sets up the runtime wire model object. The wires themselves are loaded lazily
     * on first use.
     * 
     * @param layoutModel
     *                The model over which the wires are stored.
     * @param pumaHome
     *                Used to determine the current user.
     */
    
    public RuntimeWireModelImpl(
            RuntimeLayoutModel<LayoutNode> layoutModel,
            RuntimeControlLocator<LayoutNode> controlLocator,
            ObjectID anonID,
            PumaHome pumaHome) {
        super();

        final boolean bTracing = LOGGER.isLogging(112);

        if (bTracing) {
            LOGGER.entry(112, "RuntimeWireModelImpl", layoutModel, controlLocator);
        }

        this.layoutModel = layoutModel;
        this.controlLocator = controlLocator;
        this.anonID = anonID;
        this.pumaHome = pumaHome;

        // The public constructor always uses the public-wire locator and the shared
        // DataStoreWireLoader; the package constructor lets these be replaced.
        wireLocator = PUBLIC_WIRE_LOCATOR;
        wireLoader = DataStoreWireLoader.getInstance();

        if (bTracing) {
            LOGGER.exit(112, "RuntimeWireModelImpl");
        }
    }


    /**
     * For internal use only, especially for testing. Allows to pass in the wire loader and the wire
     * locator.
     */
    RuntimeWireModelImpl(
            RuntimeLayoutModel<LayoutNode> layoutModel,
            RuntimeControlLocator<LayoutNode> controlLocator,
            WireLoader wireLoader,
            WireLocator wireLocator,
            ObjectID anonID,
            PumaHome pumaHome) {

        super();

        final boolean bTracing = LOGGER.isLogging(112);

        if (bTracing) {
            LOGGER.entry(112, "RuntimeWireModelImpl", new Object[] { layoutModel, controlLocator, wireLoader, wireLocator });
        }


        this.layoutModel = layoutModel;
        this.controlLocator = controlLocator;
        this.wireLocator = wireLocator;
        this.wireLoader = wireLoader;
        this.anonID = anonID;
        this.pumaHome = pumaHome;

        if (bTracing) {
            LOGGER.exit(112, "RuntimeWireModelImpl");
        }
    }

    /**
     * Retrieves the current login user from the PumaHome. In case there is none found, the ID of the
     * anonymous user is used.
     */
    
    private ObjectID getCurrentUserID() {
        ObjectID id = null;
        User currUser = null;
        try {
            // Any PumaException is treated as having no logged-in user, which limits the caller to
            // public wires.
            currUser = pumaHome.getProfile().getCurrentUser();
        } catch (PumaException e) {
            // There is no current user, go with anonymous!
            if (LOGGER.isLogging(101)) {
                LOGGER.text(101, "getCurrentUserID",
                        "Could not determine the current user, exposing only the public wires", e);
            }

            currUser = null;
        }

        if (currUser != null) {
            id = currUser.getObjectID();
        }
        else {
            // A null user also falls back to the anonymous ID, so the result is never null as long
            // as anonID is not.
            id = anonID;
        }
        return id;
    }
    
    /**
     * This method loads the collection of wires from the database, unless they are already loaded.
     * Afterwards the validState is set to valid, even if loading failed.
     */
    protected int makeValid(RuntimeContext ctx) {
        // Once valid, nothing is reloaded until invalidate() sets validState back to 2.
        if (validState == 0) {
            return validState;
        }
        
        // The user is resolved on each reload; with no current user, the anonymous ID is passed to
        // the loader.
        ObjectID userOID = getCurrentUserID();

        // -- Invalidate the per-user cache in the dataAccess
        
        wireLoader.invalidate(userOID);
        
        // -- Load the wires
        
        ObjectID layoutModelOID = layoutModel.getObjectID();
        try {
            // Only this page's wires are loaded here. User, control and orphan filtering runs on
            // each access, so the same loaded collection is filtered per call for the current
            // user.
            wires = wireLoader.getWires(layoutModelOID);
        } catch (PropertyBrokerBaseException e) {
            LOGGER.message(100,
                           "initializeRuntimeWireModel",
                           PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                           e);
        }
        // Marked valid even when getWires threw, so a failed load keeps whatever wires were held
        // before and is not retried until invalidate() resets validState.
        validState = 0;
        return validState;
    }
    
    
    /**
     * Retrieves all the wires that are attached to the associated page model and the associated
     * control.
     */
    protected List<Wire> getAllWires(RuntimeContext ctx) {
        
        final boolean bTracing = LOGGER.isLogging(112);
        if (bTracing) {
            LOGGER.entry(112, "getAllWires", ctx);
        }

        // Loads the page's wires first, so the filtering below runs on the current collection.
        makeValid(ctx);

        try {
            List<Wire> result = null;
            ObjectID userOID = getCurrentUserID();

            // -- user filtering ---

            WireLocator.WireFilter userFilter = obtainUserFilter(ctx, userOID, true);

            // -- source and target window filtering ---

            WireLocator.WireFilter controlFilter = obtainSourceControlFilter(ctx);

            // ---

            WireLocator.WireFilter orphanFilter = RuntimeWireModelImpl.ORPHAN_FILTER;

            result = new ArrayList<Wire>(wires.size());

            // -- apply filters to wire collection ---

            for (Wire pw : wires) {

                // A wire is returned only when all three filters accept it. The user filter also
                // passes wires of the anonymous user, so public wires are included.
                if (userFilter.accept(pw) && controlFilter.accept(pw) && orphanFilter.accept(pw)) {
                    result.add(pw);
                }
                else {
                    if ( bTracing ) {
                        // Re-runs every filter only to report which one rejected the wire; this is
                        // done only while tracing.
                        LOGGER.text(112, "getAllWires" , "rejected wire with oid: " + pw.getObjectID() + ". filter.accept results userFilter:" + userFilter.accept(pw) + " ctrlFilter:" + controlFilter.accept(pw) + " orphanFilter:" + orphanFilter.accept(pw));
                    }
                }
            }

            if (bTracing) {
                LOGGER.exit(112, "getAllWires", result);
            }

            return result;
        } catch (ModelException e) {
            LOGGER.message(100, "initializeRuntimeWireModel",
                    PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, e);

            // If the page's controls cannot be read, the result is an empty list, not just the
            // public wires.
            List<Wire> result = Collections.emptyList();
            if (bTracing) {
                LOGGER.exit(112, "getAllWires", result);
            }
            return result;
        }
    }

    public Iterator<Wire> iterator(RuntimeContext ctx) {
        final boolean bTracing = LOGGER.isLogging(112);
        if (bTracing) {
            LOGGER.entry(112, "iterator()", ctx);
        }

        List<Wire> result = getAllWires(ctx);
        if ( bTracing ) {
            LOGGER.exit(112, "iterator()", result);
        }
        // The iterator walks a freshly filtered list, not the loaded collection, so it reflects
        // the state at call time.
        return result.iterator();
    }
    

    /**
     * Get the wires that should be used on the current page (public aggregated + current private
     * wires).
     */

    public IterableListModel<Wire> getEffectiveWires(RuntimeContext ctx) {
        final boolean bTracing = LOGGER.isLogging(112);
        if (bTracing) {
            LOGGER.entry(112, "getEffectiveWires", ctx);
        }

        makeValid(ctx);
        // makeValid runs first, so the locator that is handed this model sees loaded wires.
        IterableListModel<Wire> result = wireLocator.getEffectiveWires(this, ctx);

        if (bTracing) {
            LOGGER.exit(112, "getEffectiveWires", result);
        }

        return result;
    }

    /**
     * Get the public wires of the page.
     */

    public IterableListModel<Wire> findPublicWires(RuntimeContext ctx) {
        final boolean bTracing = LOGGER.isLogging(112);
        if (bTracing) {
            LOGGER.entry(112, "findPublicWires", ctx);
        }

        IterableListModel<Wire> result = wireLocator.findPublicWires(this, ctx);

        if (bTracing) {
            LOGGER.exit(112, "findPublicWires", result);
        }

        return result;
    }

    /**
     * Get the private wires of the current user.
     */

    public IterableListModel<Wire> findPrivateWires(RuntimeContext ctx) {
        final boolean bTracing = LOGGER.isLogging(112);
        if (bTracing) {
            LOGGER.entry(112, "findPrivateWires", ctx);
        }

        ObjectID userOID = getCurrentUserID();

        WireLocator.WireFilter userFilter = obtainUserFilter(ctx, userOID, false);

        IterableListModel<Wire> result = wireLocator.findPrivateWires(this, ctx, userFilter);

        if (bTracing) {
            LOGGER.exit(112, "findPrivateWires", result);
        }

        return result;
    }

    /**
     * Get the effective wires starting at the given source portlet window.
     */

    public IterableListModel<Wire> findEffectiveWiresBySourcePortletWindowID(RuntimeContext ctx,
                                                                                    ObjectID srcWndID) {
        final boolean bTracing = LOGGER.isLogging(112);
        if (bTracing) {
            LOGGER.entry(112, "findWiresBySourcePortletWindowID()", ctx, srcWndID);
        }

        makeValid(ctx);
        
        IterableListModel<Wire> result = wireLocator.findEffectiveWiresBySourcePortletWindowID(srcWndID, this, ctx);

        if (bTracing) {
            LOGGER.exit(112, "findWiresBySourcePortletWindowID()", result);
        }

        return result;

    }

    /**
     * Finds a loaded wire by its id. Wires rejected by the user or control filter are not returned.
     */

    public Wire findByID(RuntimeContext ctx, ObjectID id) {
        final boolean bTracing = LOGGER.isLogging(112);
        if (bTracing) {
            LOGGER.entry(112, "findByID()", ctx, id);
        }

        makeValid(ctx);
        
        Wire result = null;
        
        // iterate over the cached wires.
        
        for (Wire c: wires) {
            // Linear scan of the loaded wires; each wire ID is expected to be non-null, as equals
            // is called on it.
            if (c.getObjectID().equals(id)) {
                result = c;
                break;
            }
        }    
        try {
            if (result != null) { //need to filter out 
                ObjectID curUserOID = getCurrentUserID();
                // Only the user and control filters apply here, so an orphan wire with a matching
                // ID is still returned.
                WireLocator.WireFilter userFilter = obtainUserFilter(ctx, curUserOID, true); 
                WireLocator.WireFilter ctrlFilter = obtainSourceControlFilter(ctx);   
                if (!userFilter.accept(result) || !ctrlFilter.accept(result)) {
                    if (bTracing) {
                        LOGGER.text(112, "findByID", "The wire {0} was filtered out.", new Object[] { result} );
                    }
                    result = null;
                }
            }
        } catch (ModelException e) {
            LOGGER.message(100, "initializeRuntimeWireModel",
                    PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, e);
            // If the page's controls cannot be read, the wire is hidden instead of being returned
            // unfiltered.
            result = null;
        }
        if (bTracing) {
            LOGGER.exit(112, "findByID", result);
        }

        return result;
    }

    
    /**
     * Resolves the unique name to an id and looks up the wire by that id.
     */

    public Wire findByUniqueName(RuntimeContext ctx, String uniqueName) {
        assert uniqueName != null;

        ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(uniqueName);
        
        // An unknown unique name yields null, the same as an ID that matches no visible wire.
        if (id == null) {
            return null;
        }

        return findByID(ctx, id);
    }

    /**
     * Drops the loaded wires and resets the validation state, so that all wires are reloaded on the
     * next runtime use.
     */
    public void invalidate() {

        final boolean bTracing = LOGGER.isLogging(112);
        if (bTracing) {
            LOGGER.entry(112, "invalidate()");
        }

        // Passes this page's ID to the loader, whereas makeValid passes the current user's ID to
        // the same method.
        wireLoader.invalidate(layoutModel.getObjectID());

        wires.clear();
        // Resetting validState is what makes the next makeValid reload; clearing the wires alone
        // would leave an empty model marked valid.
        validState = 2;

        if (bTracing) {
            LOGGER.exit(112, "invalidate()");
        }
    }

    /**
     * Invalidates the model in the case, the oid is of the correct object type.
     */
    
    public void invalidate(ObjectID oid, InvalidationType type) {
        LOGGER.entry(112, "invalidate()", oid, type);

        assert oid != null;

        // check if the oid of the object to be invalidated has the right object type
        if (!ObjectTypeConstants.PORTLET_WIRE.getType().equals(oid.getObjectType())) {
            // Invalidations for other object types are ignored. Any portlet wire ID drops the
            // whole model, not just that one wire.
            LOGGER.exit(110, "invalidate()", "Invalidation was triggered for unsuitable resource type "
                    + oid.getObjectType());
            return;
        }

        // the whole wire model is invalidated
        
        invalidate();


        LOGGER.exit(112, "invalidate()");
    }

    public RuntimeLocator<Wire> getRuntimeLocator() {
        return this;
    }

    public String toString() {
        StringBuffer dReturn = new StringBuffer();
        dReturn.append("WireModel for Page: ");
        dReturn.append(layoutModel.getObjectID());
        dReturn.append(StringUtils.lineSeparator);
        if (wires != null && !wires.isEmpty()) {
            dReturn.append("Wires are: ");
            dReturn.append(StringUtils.printCollection(wires));
        }
        else {
            dReturn.append("No wires are loaded.");
        }

        return dReturn.toString();
    }

    /**
     * This method obtains the source control filter either from the attributes of the request or
     * creates a new one if it does not find one in the request.
     * 
     * @throws com.ibm.portal.ModelException
     */
    protected WireLocator.WireFilter obtainSourceControlFilter(RuntimeContext ctx) throws ModelException {
        boolean isLogging = LOGGER.isLogging(112);
        if(isLogging) {
            LOGGER.entry(112,"obtainSourceControlFilter");
        }
        WireLocator.WireFilter sourceControlFilter = null;
        HttpServletRequest request = null;
        // Without a context or a request, a new filter is built on every call and nothing is
        // cached.
        if (ctx != null)
        {
            request = (HttpServletRequest) ctx.getValue("com.ibm.wps.engine.internal.request");         
            if(request != null)
            {
                // A filter stored by an earlier call in the same request is reused, which avoids
                // querying the controls again. The attribute must hold a ControlWireFilter, since
                // it is cast to one below.
                sourceControlFilter = (WireLocator.WireFilter)request.getAttribute("com.ibm.wps.model.wire.ControlFilter");
            }
           
        }
        if (sourceControlFilter == null) {
            ListModel<LayoutControl> cl = controlLocator.findAllControls(ctx);
            Set<ObjectID> cList = new HashSet<ObjectID>(13);
            for (Iterator<LayoutControl> iter = cl.iterator(); iter.hasNext();) {
                LayoutControl control = iter.next();
                cList.add(control.getObjectID());
            }
            if(isLogging) {
                LOGGER.text(112,"obtainSourceControlFilter", "Creating a new Filter with the control IDs [{0}]", new Object[] {cList});
            }
            sourceControlFilter = new ControlWireFilter(cList, layoutModel.getObjectID());
        } else if (!layoutModel.getObjectID().equals(((ControlWireFilter)sourceControlFilter).getLayoutModelID())) { // need to reset controlID list based on new layoutModelID 
            // The cached filter was built for another page in this request, so its control IDs are
            // replaced in place and every holder of that instance sees the new set.
            ListModel<LayoutControl> cl = controlLocator.findAllControls(ctx);
            Set<ObjectID> cList = new HashSet<ObjectID>(13);
            for (Iterator<LayoutControl> iter = cl.iterator(); iter.hasNext();) {
                LayoutControl control = iter.next();
                cList.add(control.getObjectID());
            }
            if(isLogging) {
                LOGGER.text(112,"obtainSourceControlFilter", "Resetting the cached Filter with the control IDs [{0}]", new Object[] {cList});
            }
            ((ControlWireFilter)sourceControlFilter).reset(cList, layoutModel.getObjectID());
        } else {
            if(isLogging) {
                LOGGER.text(112,"obtainSourceControlFilter", "Cached Filter : [{0}]", new Object[] {sourceControlFilter});
            }
        }
        if(request != null)
        {
            // Stores the filter back into the request, also when a new one was built, so later
            // calls in this request reuse it.
            request.setAttribute("com.ibm.wps.model.wire.ControlFilter",sourceControlFilter);
        }
        if(isLogging) {
            LOGGER.exit(112,"obtainSourceControlFilter", sourceControlFilter);
        }
        return sourceControlFilter;
    }
    
    
    
    /**
     * This method obtains the user filter either from the attributes of the request or
     * creates a new one if it does not find one in the request.
     */
    protected WireLocator.WireFilter obtainUserFilter(RuntimeContext ctx, ObjectID userOID, boolean withAnonymous)
    {
        boolean isLogging = LOGGER.isLogging(112);
        if(isLogging) {
            LOGGER.entry(112,"obtainUserFilter", userOID, Boolean.valueOf(withAnonymous));
        }
        WireLocator.WireFilter userFilter = null;
        HttpServletRequest request = null;
        if (ctx != null)
        {
            request = (HttpServletRequest) ctx.getValue("com.ibm.wps.engine.internal.request");         
            if(request != null)
            {
                // A cached filter is returned unchanged; userOID and withAnonymous only affect a
                // filter that is newly built here.
                userFilter = (WireLocator.WireFilter) request.getAttribute("com.ibm.wps.model.wire.UserFilter");
                if (isLogging) {
                    LOGGER.text(112, "obtainUserFilter", "Cached filter: [{0}]", new Object[] {userFilter });
                }
            }
           
        }
        if (userFilter == null) {
            //Create new user filter
            Set<ObjectID> uList;
            // Without anonymous, only the caller's own wires pass; the singleton set cannot be
            // changed later.
            if (withAnonymous) {
                // -- create a filter for the user's private wires
                uList = new HashSet<ObjectID>(2);
                // Example: for user U the set is {U, anon}, so wires owned by U or by the
                // anonymous user pass and wires of any other user are rejected. For an anonymous
                // caller both adds give the same ID and the set holds one entry.
                uList.add(userOID);

                // -- ensure the filter also passes the public wires

                uList.add(anonID);
            }
            else {
                // -- create a filter that only exposes the user's own wires
                uList = Collections.singleton(userOID);
            }
            if (isLogging) {
                LOGGER.text(112, "obtainUserFilter", "Creating a new filter with the userIDs: [{0}]", new Object[] {uList});
            }
            userFilter = new UserWireFilter(uList);
        }
        if(request != null)
        {
            request.setAttribute("com.ibm.wps.model.wire.UserFilter",userFilter);
        }
        return userFilter;

    }
}
