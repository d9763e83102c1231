package com.ibm.wps.state.accessors.requestid;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.utils.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;
import com.ibm.wps.util.pool.ObjectPool;
import com.ibm.wps.util.pool.ObjectPoolFactory;

/**
 * <p>
 * This Factory uses Pool Instances to create and provide a set of {@link RequestIdAccessor}s and
 * {@link RequestIdAccessorController}s.
 * The Factory is built upon Selectors and Creators, which it uses to select and, where needed,
 * create (or restore) the request id Node.
 * </p>
 * @see RequestIdAccessorFactory
 */
public class RequestIdAccessorFactoryImpl implements RequestIdAccessorFactory, Constants {

    /** The logger for this class. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RequestIdAccessorFactoryImpl.class);

    /**
     * The Context which is used to provide several services to this Factory.
     */
    public interface Context {

        /**
         * Get the PoolFactory used to create the Object Pools used by this Implementation.
         * @return The PoolFactory used to create the Object Pools used by this Implementation.
         */
        public ObjectPoolFactory getPoolFactory();

        /**
         * Get the SelectorFactory which shall be used to create the PathSelectors required in this implementation.
         * @return The SelectorFactory which shall be used to create the PathSelectors required in this implementation.
         */
        public PathSelectorFactory getSelectorFactory();

        /**
         * Get the CreatorFactory which shall be used to create the PathCreators required in this implementation.
         * @return The CreatorFactory which shall be used to create the PathCreators required in this implementation.
         */
        public PathCreatorFactory getCreatorFactory();

    }

    /** Context Instance that this Factory uses for factory service providing
     */
    protected final Context ctx;

    /** An ObjectPool used to create (or reuse) RequestIdAccessors on demand. */
    protected final ObjectPool iAccessorPool;

    /** An ObjectPool used to create (or reuse) RequestIdAccessorsControllers on demand. */
    protected final ObjectPool iControllerPool;

    /** The Selector for the Navigational State in DocumentModel. */
    protected final PathSelector iNavStateSelector;

    /** The Selector for the Request Id in DocumentModel. */
    protected final PathSelector iRequestIdSelector;

    /** The Creator for the Request Id Creation or Restoration in DocumentModel. */
    protected final PathCreator iRequestIdCreator;

    /** The Empty RequestIdAccessor, used when no request id node can be found.
     */
    protected static final RequestIdAccessor EMPTY_ACCESSOR = EmptyRequestIdAccessor.SINGLETON;



    /**
     * Creates a RequestIdAccessor Factory using the specified <b>aCtx</b>.
     * @throws SelectorException
     */
    public RequestIdAccessorFactoryImpl(Context aCtx) throws SelectorException {

        ctx = aCtx;

        // The selectors and the creator are obtained once per factory and shared by every call. A
        // SelectorException therefore fails construction rather than a request.
        iNavStateSelector = ctx.getSelectorFactory().getPathSelector("/root/state[@type='navigational']");
        iRequestIdSelector = ctx.getSelectorFactory().getPathSelector(REQUEST_ID_SELECTOR);
        // The creator uses the same path as the selector, so a node it creates is the one the
        // selector finds on later calls.
        iRequestIdCreator = ctx.getCreatorFactory().getPathCreator(REQUEST_ID_SELECTOR);
        // Each instantiator hands its own pool to the objects it creates, so a disposed accessor
        // goes back to the pool it came from.
        iAccessorPool = ctx.getPoolFactory().newPool(new RequestIdAccessorInstantiator());
        iControllerPool = ctx.getPoolFactory().newPool(new RequestIdAccessorControllerInstantiator());

    }

    /***********************************************************************************
     * Implementing RequestIdAccessorFactory
     *
     ***********************************************************************************/

    /** Returns the Request Id Accessor which has been found for the given StateHolder,
     * or an empty Accessor if there is no model or no request id node.
     * 
     * @see RequestIdAccessorFactory#getRequestIdAccessor(StateHolder)
     */
    public RequestIdAccessor getRequestIdAccessor(StateHolder aHolder) {

        DocumentModel model = aHolder.getModel();
        // With no model there is no state to read. The shared empty accessor is returned instead
        // of a pooled one, and its dispose does nothing.
        if (model == null) {
            return EMPTY_ACCESSOR;
        }

        Node root = iRequestIdSelector.getNode(model.getRoot(), model);
        // The read path never creates the node. If the request id node is missing, the result is
        // the empty accessor, whose getRequestId returns null.
        if (root == null) {
            return EMPTY_ACCESSOR;
        }

        return getRequestIdAccessor(root, model);
    }

    /** Returns a pooled Request Id Accessor for a specific Node in the DocumentModel.
     * 
     * @see RequestIdAccessorFactory#getRequestIdAccessor(Node, DocumentModel)
     */
    public RequestIdAccessor getRequestIdAccessor(Node root, DocumentModel model) {
        try {
            // The cast holds because this pool's instantiator only creates RequestIdAccessorImpl.
            // A reused object may still hold the node and model from an earlier use, so reset must
            // run before it is returned.
            RequestIdAccessorImpl accessor = (RequestIdAccessorImpl) iAccessorPool.get();
            accessor.reset(root, model);
            return accessor;
        }
        catch (ObjectInstantiationException ex) {
            // The failure is wrapped in an unchecked exception, which is why this method declares
            // no checked exception.
            throw new NlsObjectInstantiationException(ex);
        }
    }

    /**
     * Returns the Controller for the Request Id Node of the given state, creating
     * the Node if it does not exist yet.
     * 
     * @see RequestIdAccessorFactory#getRequestIdController(StateHolderController)
     */
    public RequestIdAccessorController getRequestIdController(StateHolderController state) {
        // Precondition: getModelController must not return null, because it is used here without a
        // check.
        DocumentController model = state.getModelController();
        Node root = iRequestIdSelector.getNode(model.getRoot(), model);
        if (root == null) {
            // Writing needs a node, so a missing request id node is created under the root instead
            // of falling back to the empty accessor.
            root = restoreRequestIdNode(model);
        }
        return getRequestIdController(root, model);
    }

    /**
     * Returns a pooled RequestIdAccessorController for a specific Node in the DocumentController.
     * 
     * @see RequestIdAccessorFactory#getRequestIdController(Node,DocumentController)
     */
    public RequestIdAccessorController getRequestIdController(Node root, DocumentController model) {
        try {
            // The cast holds because the controller pool's instantiator only creates
            // RequestIdAccessorControllerImpl. reset overwrites the node and controller left from
            // any earlier use.
            RequestIdAccessorControllerImpl accessor = (RequestIdAccessorControllerImpl) iControllerPool.get();
            accessor.reset(root, model);
            return accessor;
        }
        catch (ObjectInstantiationException ex) {
            throw new NlsObjectInstantiationException(ex);
        }

    }

    /**
     * Restore the Request Id Node
     * @param model The Document Controller which model does not contain the Request Id node
     * @return The Node of the restored <code>request-id</code> node at the root of the model.
     */
    protected final Node restoreRequestIdNode(DocumentController model) {
        // Callers should only use this after the selector has found no node. It builds the request
        // id path starting from the model root.
        return iRequestIdCreator.createPath(model.getRoot(), model);
    }

    /** Compacts both the accessor and the controller pool.
     */
    public void compact() {
        iAccessorPool.compact();
        iControllerPool.compact();
    }

    /***********************************************************************************
     * Extended Instantiators
     ***********************************************************************************/

    /** Extended InstantiatorAdapter creating a new RequestIdAccessorImpl
     * giving the accessor pool of this factory as parameter.
     */
    protected class RequestIdAccessorInstantiator extends InstantiatorAdapter {

        /**
         * Creates a new RequestId Accessor Implementation.
         * 
         * @see RequestIdAccessorImpl
         */
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // Accessors receive the accessor pool, so dispose puts them back into the pool that
            // getRequestIdAccessor draws from.
            return new RequestIdAccessorImpl(iAccessorPool);
        }

    }

    /**
     * Extended InstantiatorAdapter creating a new RequestIdAccessorControllerImpl
     * giving the controller pool of this factory as parameter.
     */
    protected class RequestIdAccessorControllerInstantiator extends InstantiatorAdapter {

        /**
         * Creates a new RequestId Accessor Controller Implementation.
         * 
         * @see RequestIdAccessorControllerImpl
         */
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                SecurityException {
            return new RequestIdAccessorControllerImpl(iControllerPool);
        }

    }

}
