package com.ibm.wps.state.accessors.action.engine.login;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.engine.Constants;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactoryBase;
import com.ibm.wps.state.accessors.action.engine.util.ActionIDGenerator;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;

/**
 * Hands out login action accessors and controllers from two separate pools. It also creates new
 * login action nodes, marking them with type "li" so they can be found again.
 */
public class LoginActionAccessorFactoryImpl extends EngineActionAccessorFactoryBase
        implements com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorFactory, LoginActionAccessorFactory,
        Constants
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            LoginActionAccessorFactoryImpl.class);

    /**
     * Pool instantiator for controller instances
     */
    protected class LoginActionAccessorControllerInstantiator extends InstantiatorAdapter
    {
        /**
         * Called by the pool when it has no free controller. Each controller shares the factory's
         * selectors and context services and is given iControllerPool, the pool built with this
         * instantiator.
         */
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException
        {
            return new LoginActionAccessorControllerImpl(
                    iControllerPool,
                    iRelativeParamsSelector,
                    iRelativeParamSelector,
                    iRelativeParamValueSelector,
                    iCtx.getIDMapper(),
                    iCtx.getInstantiator(),
                    iCtx.getLoaderService());
        }
    }

    
    
    /**
     * Pool instantiator for accessor instances
     */
    protected class LoginActionAccessorInstantiator extends InstantiatorAdapter
    {
        /**
         * Same as the controller instantiator, but for read-only accessors; these are given
         * iAccessorPool, the pool built with this instantiator.
         */
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException
        {
            return new LoginActionAccessorImpl(
                    iAccessorPool,
                    iRelativeParamsSelector,
                    iRelativeParamSelector,
                    iRelativeParamValueSelector,
                    iCtx.getIDMapper(),
                    iCtx.getInstantiator(),
                    iCtx.getLoaderService());
        }
    }

    
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * The pool to use when handing out login action accessors
     */
    protected final ObjectPool iAccessorPool;

    
    
    /**
     * The pool to use when handing out login action controllers
     */
    protected final ObjectPool iControllerPool;

    /**
     * Global context
     */
    protected final Context iCtx;

    /**
     * Selector for the interesting action element
     */
    protected final PathSelector iSpecificActionSelector;

    /**
     * Factory constructor
     */
    public LoginActionAccessorFactoryImpl(Context ctx) throws SelectorException
    {
        super(ctx);
        iCtx = ctx;
        // iCtx is assigned first because both instantiators read it whenever a pool creates an
        // object.
        iControllerPool = iCtx.getPoolFactory().newPool(new LoginActionAccessorControllerInstantiator());
        iAccessorPool = iCtx.getPoolFactory().newPool(new LoginActionAccessorInstantiator());
        // {type} is a placeholder that is filled through setSubstitute before each lookup.
        iSpecificActionSelector = iCtx.getSelectorFactory().getPathSelector(
                "/root/engine-actions/action[@type={type}]");
    }

    /**
     * Compacts the controller pool.
     */
    public void compact()
    {
        // Only the controller pool is compacted; the accessor pool is left as it is.
        iControllerPool.compact();
    }

    /**
     * Returns a login action accessor for the given node, or null if the node is null.
     */
    public LoginActionAccessor getLoginActionAccessor(Node base, DocumentModel model)
    {
        // A null node gives a null accessor, and nothing is taken from the pool.
        if (base == null)
            return null;

        LoginActionAccessorImpl iAccessor;
        try
        {
            // The pool may return a reused instance, so reset must bind it to this node and model
            // before it is returned. An instantiation failure is rethrown unchecked because this
            // method declares no checked exception.
            iAccessor = (LoginActionAccessorImpl) iAccessorPool.get();
            iAccessor.reset(base, model);
            return iAccessor;
        }
        catch (ObjectInstantiationException e)
        {
            //  Rethrow this in a non-checked wrapper
            throw new NlsObjectInstantiationException(e);
        }
    }


    /**
     * Just method to select the existing engine action and call
     * <code>getLoginActionAccessor(Node, DocumentModel)</code> to get a login action accessor.
     *
     * @return The specific login action accessor
     */
    public LoginActionAccessor getLoginActionAccessor(StateHolder stateHolder)
    {
        DocumentModel model = stateHolder.getModel();
        // "li" marks login actions and matches the type attribute written by
        // newLoginActionController. The substitute is set on the shared selector just before the
        // lookup. If no login action exists, base is null and the result is null.
        iSpecificActionSelector.setSubstitute("type", "li");
        Node base = iSpecificActionSelector.getNode(model.getRoot(), model);
        return getLoginActionAccessor(base, model);
    }

    /**
     * Returns a new login action accessor for the given node and model.
     */
    public EngineActionAccessor getNewActionAccessor(Node base, DocumentModel model)
        throws ObjectInstantiationException
    {
        LoginActionAccessorImpl impl;
        // Unlike getLoginActionAccessor, there is no null check here, and the checked
        // ObjectInstantiationException is passed on to the caller.
        impl = (LoginActionAccessorImpl) iAccessorPool.get();
        impl.reset(base, model);
        return impl;
    }
    
    /**
     * Returns the controller pool.
     */
    public ObjectPool getObjectPool()
    {
        // This is the controller pool, not the accessor pool.
        return iControllerPool;
    }

    /**
     * Returns a login action controller for the given node, or null if the node is null.
     */
    public LoginActionAccessorController newLoginActionController(Node base, DocumentController controller)
    {
        // A null node gives a null controller, and nothing is taken from the pool.
        if (base == null)
            return null;
        try
        {
            LoginActionAccessorControllerImpl iController;
            iController = (LoginActionAccessorControllerImpl) iControllerPool.get();
            iController.reset(base, controller);
            return iController;
        }
        catch (ObjectInstantiationException e)
        {
            //  Rethrow this in a non-checked wrapper
            throw new NlsObjectInstantiationException(e);
        }
    }

    /**
     * Creates a new login action node below the engine actions root and returns a controller for it.
     */
    public LoginActionAccessorController newLoginActionController(HttpServletRequest request, StateHolderController stateController)
    {
        DocumentController controller = stateController.getModelController();
        Node parent = getEngineActionsRoot(request, stateController);
        // Each action gets a fresh ID. The substitute is set on the shared creator just before
        // createPath builds the node under parent.
        iActionCreator.setSubstitute("id", ActionIDGenerator.getNewActionID());
        Node base = iActionCreator.createPath(parent, controller);
        // Without this attribute, the StateHolder lookup for type "li" would not find the new
        // action.
        controller.addAttribute(base, "type", "li");
        return newLoginActionController(base, controller);
    }

    /**
     * Just restores this node as the "actions" node
     */
    protected Node restoreActionsNode(DocumentController controller)
    {
        // Recreates the actions path below the document root and returns its node.
        return iActionsCreator.createPath(controller.getRoot(), controller);
    }

    /**
     * Creates a new login action without a request and returns a controller for it.
     */
    public LoginActionAccessorController newLoginActionController(StateHolderController stateController)
    {
        // The cast selects the HttpServletRequest overload, so this passes a null request rather
        // than making a recursive call.
        return newLoginActionController((HttpServletRequest) null, stateController);
    }
    
}
