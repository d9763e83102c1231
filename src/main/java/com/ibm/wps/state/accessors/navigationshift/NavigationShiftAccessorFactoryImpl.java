/*
 * Builds read-only and writable accessors for the navigation shift stored per object ID under the
 * navigational state element of a state document. Selectors and a path creator are built once in
 * the constructor, and three object pools hand out recycled instances that are reset for each
 * lookup. Lookups by ObjectID map it to its string form and search for a nav-shift element with
 * that id. When none exists, read access gets an empty accessor, while write access first creates
 * the element. Lookups by node read the id attribute from that node instead.
 */
package com.ibm.wps.state.accessors.navigationshift;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorController;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.utils.exceptions.RuntimeInvalidStringRepresentationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

public class NavigationShiftAccessorFactoryImpl implements NavigationShiftAccessorFactory, Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
        "5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NavigationShiftAccessorFactoryImpl.class);

    /**
     * Nested instantiator, see {@link com.ibm.portal.pool.ObjectPool}.
     */
    protected class NavigationShiftAccessorControllerInstantiator extends InstantiatorAdapter {
        /**
         * Each controller shares the factory's start-index and length selectors and is given the
         * controller pool, the pool it is taken from.
         */
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new NavigationShiftAccessorControllerImpl(iStartIndexSelector, iLengthSelector, iControllerPool);
        }
    }

    /**
     * Nested instantiator, see {@link com.ibm.portal.pool.ObjectPool}.
     */
    protected class NavigationShiftAccessorInstantiator extends InstantiatorAdapter {
        /**
         * Read accessors get the same two selectors and the read-accessor pool.
         */
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new NavigationShiftAccessorImpl(iStartIndexSelector, iLengthSelector, iAccessorPool);
        }
    }

    /**
     * Nested instantiator, see {@link com.ibm.portal.pool.ObjectPool}.
     */
    protected class EmptyNavigationShiftAccessorInstantiator extends InstantiatorAdapter {
        /**
         * Empty accessors receive their own pool, so their dispose puts them back where
         * iEmptyAccessorPool.get takes them.
         */
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new EmptyNavigationShiftAccessor(iEmptyAccessorPool);
        }
    }

    /**
     * Supplies the factories and mappers this factory uses. The selector, creator and pool
     * factories are read only in the constructor, while the ID and unique-name mappers are read on
     * every lookup.
     */
    public static interface Context {
        public PathCreatorFactory getCreatorFactory();
        public ObjectIDMapper getIDMapper();
        public ObjectPoolFactory getPoolFactory();
        public PathSelectorFactory getSelectorFactory();

        /**
         * Needed for modifications of the object by unique name.
         * @return the unique name mapper
         */
        public UniqueNameMapper getUniqueNameMapper();
    }

    protected final Context ctx;
    protected final ObjectPool iAccessorPool;
    protected final ObjectPool iEmptyAccessorPool;
    /**
     * Each pool yields one concrete class, and every get result is cast to that class, so an
     * instance must never go into another pool.
     */
    protected final ObjectPool iControllerPool;

    protected final PathSelector iLengthSelector;
    protected final PathCreator iNavigationShiftCreator;
    /**
     * Both this selector and iNavigationShiftCreator carry an {id} placeholder and are shared by
     * all callers. Setting the substitute and using it therefore happen inside one block
     * synchronized on that same object; otherwise a concurrent caller could swap the id between
     * the two steps.
     */
    protected final PathSelector iNavigationShiftSelector;
    protected final PathSelector iNavStateSelector;
    protected final PathSelector iStartIndexSelector;

    public NavigationShiftAccessorFactoryImpl(Context ctx) throws SelectorException {
        this.ctx = ctx;
        PathSelectorFactory selectorFactory = ctx.getSelectorFactory();
        iNavStateSelector = selectorFactory.getPathSelector("/root/state[@type='navigational']");
        iNavigationShiftCreator = ctx.getCreatorFactory().getPathCreator("/root/state[@type='navigational']/nav-shift[@id={id}]");
        iNavigationShiftSelector = selectorFactory.getPathSelector("/root/state[@type='navigational']/nav-shift[@id={id}]");
        // Relative paths, evaluated against a nav-shift node to pick out its start-index and
        // length children.
        iStartIndexSelector = selectorFactory.getPathSelector("start-index");
        iLengthSelector = selectorFactory.getPathSelector("length");
        ObjectPoolFactory poolFactory = ctx.getPoolFactory();
        iAccessorPool = poolFactory.newPool(new NavigationShiftAccessorInstantiator());
        iEmptyAccessorPool = poolFactory.newPool(new EmptyNavigationShiftAccessorInstantiator());
        iControllerPool = poolFactory.newPool(new NavigationShiftAccessorControllerInstantiator());
    }

    @Override
    public void compact() {
        // Compacts the read and controller pools; the empty-accessor pool is left as is.
        iAccessorPool.compact();
        iControllerPool.compact();
    }

    protected NavigationShiftAccessor getNavigationShiftAccessor(ObjectID id, Node node, DocumentModel model) throws ObjectInstantiationException {
        // The pooled instance is rebound by reset, which runs the start-index and length lookups
        // against the given node at this point.
        NavigationShiftAccessorImpl accessor = (NavigationShiftAccessorImpl) iAccessorPool.get();
        accessor.reset(id, node, model);
        return accessor;
    }

    public NavigationShiftAccessor getNavigationShiftAccessor(Node node, DocumentModel model) {
        // Reads the nav-shift node's id attribute and maps it back to an ObjectID. A malformed id
        // is rethrown as the unchecked RuntimeInvalidStringRepresentationException and a pool
        // failure as NlsObjectInstantiationException, so callers handle no checked exceptions.
        String idString = model.getAttributes(node).getValue("id");
        try {
            return getNavigationShiftAccessor(ctx.getIDMapper().get(idString), node, model);
        } catch (InvalidStringRepresentationException e) {
            throw new RuntimeInvalidStringRepresentationException(e);
        } catch (ObjectInstantiationException e) {
            throw new NlsObjectInstantiationException(e);
        }
    }

    public NavigationShiftAccessor getNavigationShiftAccessor(ObjectID id, StateHolder holder) {
        // The mapped string fills the selector's {id} placeholder, and the search starts at the
        // document root.
        String idString = ctx.getIDMapper().get(id);
        // The selector is a field shared by all calls. Its id substitute is set for this lookup
        // just before getNode, under the selector's lock.
        DocumentModel model = holder.getModel();
        Node navShift;
        synchronized (iNavigationShiftSelector) {
            iNavigationShiftSelector.setSubstitute("id", idString);
            navShift = iNavigationShiftSelector.getNode(model.getRoot(), model);
        }
        try {
            // A missing element is not an error on the read path. The result is an empty accessor
            // carrying the requested id and reporting -1 for start index and length.
            if (navShift == null) {
                EmptyNavigationShiftAccessor accessor = (EmptyNavigationShiftAccessor) iEmptyAccessorPool.get();
                accessor.reset(id);
                return accessor;
            }
            return getNavigationShiftAccessor(id, navShift, model);
        } catch (ObjectInstantiationException e) {
            throw new NlsObjectInstantiationException(e);
        }
    }

    protected NavigationShiftAccessorController getNavigationShiftController(ObjectID id, Node node, DocumentController controller) throws ObjectInstantiationException {
        // Same pattern as the read path, but the instance comes from the controller pool and is
        // bound to a DocumentController so its setters can write.
        NavigationShiftAccessorControllerImpl accessor = (NavigationShiftAccessorControllerImpl) iControllerPool.get();
        accessor.reset(id, node, controller);
        return accessor;
    }

    public NavigationShiftAccessorController getNavigationShiftAccessorController(Node node, DocumentController model) {
        // As in the read variant, the id comes from the node's own attribute. Mapping and pool
        // failures are turned into the same unchecked exceptions.
        String idString = model.getAttributes(node).getValue("id"); 
        try {
            return getNavigationShiftController(ctx.getIDMapper().get(idString), node, model);
        } catch (ObjectInstantiationException e) {
            throw new NlsObjectInstantiationException(e);
        } catch (InvalidStringRepresentationException e) {
            throw new RuntimeInvalidStringRepresentationException(e);
        }
    }

    public NavigationShiftAccessorController getNavigationShiftAccessorController(ObjectID id, StateHolderController holder) {
        String idString = ctx.getIDMapper().get(id);
        DocumentController model = holder.getModelController();
        Node navShift;
        synchronized (iNavigationShiftSelector) {
            iNavigationShiftSelector.setSubstitute("id", idString);
            navShift = iNavigationShiftSelector.getNode(model.getRoot(), model);
        }
        // Unlike the read path, a missing nav-shift element is created through the path creator,
        // so the controller has a node under which setLength and setStartIndex can insert
        // children.
        if (navShift == null) {
            navShift = restoreNavigationShiftNode(model, idString);
        }
        try {
            return getNavigationShiftController(id, navShift, model);
        } catch (ObjectInstantiationException e) {
        	// The failure is logged with the controller class name before being rethrown as
        	// unchecked.
        	LOGGER.message(100, "getNavigationShiftController(ObjectID, StateHolderController)", StateHandlingMessages.FWST_CANNOT_INSTANTIATE_ACCESSOR_1, new Object[] { NavigationShiftAccessorControllerImpl.class.getName() });
            throw new NlsObjectInstantiationException(e);
        }
    }

    /**
     * @see com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorFactory#getNavigationShiftAccessorController(String, StateHolderController)
     */
    public NavigationShiftAccessorController getNavigationShiftAccessorController(String uniqueName, StateHolderController holder)
            throws MissingUniqueNameException, UnknownUniqueNameException {
        // The unique name is resolved to an ObjectID by the unique-name mapper, and the lookup
        // then follows the ObjectID path. MissingUniqueNameException and
        // UnknownUniqueNameException pass to the caller.
        return getNavigationShiftAccessorController(ctx.getUniqueNameMapper().get(uniqueName), holder);
    }

    /**
     * Creates the nav-shift path from the document root with {id} filled in, locked on the creator
     * because its substitute is shared. It returns whatever node createPath produces.
     */
    protected final Node restoreNavigationShiftNode(DocumentController model, String idString) {
        synchronized (iNavigationShiftCreator) {
            iNavigationShiftCreator.setSubstitute("id", idString);
            return iNavigationShiftCreator.createPath(model.getRoot(), model);
        }
    }

    /**
     * This method and the four that follow it only forward to the matching
     * getNavigationShiftAccessor or getNavigationShiftAccessorController method, with the same
     * arguments.
     */
    public NavigationShiftAccessor getNavigationShift(Node node, DocumentModel model) {
        return getNavigationShiftAccessor(node, model);
    }

    public NavigationShiftAccessor getNavigationShift(ObjectID id, StateHolder holder) {
        return getNavigationShiftAccessor(id, holder);
    }

    public NavigationShiftAccessorController getNavigationShiftController(Node node, DocumentController model) {
        return getNavigationShiftAccessorController(node, model);
    }

    public NavigationShiftAccessorController getNavigationShiftController(ObjectID id, StateHolderController holder) {
        return getNavigationShiftAccessorController(id, holder);
    }

    public NavigationShiftAccessorController getNavigationShiftController(String uniqueName, StateHolderController holder)
            throws MissingUniqueNameException, UnknownUniqueNameException {
        return getNavigationShiftAccessorController(uniqueName, holder);
    }

}
