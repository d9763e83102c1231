package com.ibm.wps.state.accessors.showtools;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.generic.BooleanAccessor;
import com.ibm.portal.state.accessors.generic.BooleanAccessorController;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessor;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorController;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.generic.BooleanAccessorFactoryImpl;
import com.ibm.wps.state.accessors.generic.FalseAccessor;
import com.ibm.wps.state.accessors.generic.TrueAccessor;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * General implementation of a factory for boolean state value accessors.
 * 
 * <p>
 * Implementation of the {@link ShowToolsAccessorFactory} interface.
 * </p>
 * 
 * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessor
 * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorController
 * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory
 * 
 */
public class ShowToolsAccessorFactoryImpl extends BooleanAccessorFactoryImpl implements ShowToolsAccessorFactory, Constants
{
    /**
     * Defines the dependencies of this class.
     */
    public static interface Context
    {
        /**
         * Returns a {@link ObjectPoolFactory} used for instantiation of the controller pool.
         * 
         * @return a {@link ObjectPoolFactory}
         */
        public ObjectPoolFactory getPoolFactory();

        /**
         * Returns a {@link PathSelectorFactory} used for instantiation of state accessors.
         * 
         * @return a {@link PathSelectorFactory}
         */
        public PathSelectorFactory getSelectorFactory();
    }

    /**
     * Encapsulates a <code>newObject()</code> method used for pool instantiation.
     * <p>
     * The accessor controllers are kept in a pool and created by this instantiator when needed.
     * </p>
     * 
     * @see PathSelector
     */
    protected class ShowToolsAccessorControllerInstantiator extends InstantiatorAdapter
    {
        /**
         * Instantiates a new accessor controller.
         * 
         * <p>
         * This method only creates a new <code>ShowToolsAccessorControllerImpl</code> object. This constructor
         * itself might throw a {@link SelectorException}, and this is wrapped in a
         * {@link NlsInstantiationException}.
         * </p>
         * 
         * @return a new {@link ShowToolsAccessorControllerImpl}
         * @throws NlsInstantiationException
         *             the wrapper for an underlying <code>SelectorException</code>
         */
        public Object newObject() throws InstantiationException
        {
            try
            {
                // iControllerPool is read when newObject runs, not when the instantiator is
                // created, so this must only run after the factory constructor has assigned the
                // field.
                return new ShowToolsAccessorControllerImpl(ctx.getSelectorFactory(), iControllerPool);
            }
            catch (SelectorException sx)
            {
                // The SelectorException is wrapped in the NLS instantiation exception that the
                // pool's instantiator may throw, keeping the controller class and the cause.
                throw new NlsInstantiationException(ShowToolsAccessorControllerImpl.class, sx);
            }
        }
    }

    /**
     * A show-tools boolean accessor that always returns false.
     * 
     * @see FalseAccessor
     */
    protected static class ShowToolsFalseAccessor extends FalseAccessor implements ShowToolsAccessor
    {
    }

    /**
     * A show-tools boolean accessor that always returns true.
     * 
     * @see TrueAccessor
     */
    protected static class ShowToolsTrueAccessor extends TrueAccessor implements ShowToolsAccessor
    {
    }

    /**
     * Initializes this factory.
     * 
     * @param aContext
     *            factory context
     * @throws SelectorException
     *             if a selector expression is syntactically invalid
     * 
     * @see ShowToolsAccessorFactoryImpl#ctx
     * @see PathSelector
     */
    public ShowToolsAccessorFactoryImpl(com.ibm.wps.state.accessors.showtools.ShowToolsAccessorFactoryImpl.Context aContext) throws SelectorException
    {
        // keep our copy of the context
        ctx = aContext;

        // create the selectors for the show-tools element and the navigational state
        PathSelectorFactory psf = ctx.getSelectorFactory();
        // The first selector addresses the show-tools element and the second its enclosing
        // navigational state element. The element path must stay the navigational prefix plus the
        // node name the controller reports from getNodeName.
        super.reset(psf.getPathSelector("/root/state[@type='navigational']/show-tools"), psf.getPathSelector("/root/state[@type='navigational']"));

        // create the pool for controllers
        iControllerPool = ctx.getPoolFactory().newPool(new ShowToolsAccessorControllerInstantiator());
    }

    /**
     * Creates a boolean state value accessor.
     * 
     * @param aCtlRoot
     *            the context root node
     * @param aModel
     *            the context document model
     * @return a state value accessor appliance
     */
    public ShowToolsAccessor getShowToolsAccessor(Node aCtlRoot, DocumentModel aModel)
    {
        // The cast holds only while every accessor the base factory hands out comes from this
        // class, such as the show-tools true and false constants.
        return (ShowToolsAccessor) getBooleanAccessor(aCtlRoot, aModel);
    }

    /**
     * Creates a boolean state value accessor.
     */
    public ShowToolsAccessor getShowToolsAccessor(StateHolder aHolder)
    {
        return (ShowToolsAccessor) getBooleanAccessor(aHolder);
    }

    /**
     * Creates a boolean state value accessor controller.
     * 
     * <p>
     * The accessor controller is created from a pool.
     * </p>
     * 
     * @param aCtlRoot
     *            the context root node
     * @param aController
     *            the context document controller
     * @return the accessor controller appliance
     * 
     * @see ShowToolsAccessorControllerImpl
     * @see #iControllerPool
     */
    public ShowToolsAccessorController getShowToolsAccessorController(Node aCtlRoot, DocumentController aController)
    {
        // The cast holds only while the base factory obtains its controllers through getController
        // below, which always returns a ShowToolsAccessorControllerImpl.
        return (ShowToolsAccessorController) getBooleanAccessorController(aCtlRoot, aController);
    }

    /**
     * Creates a boolean state value accessor controller.
     * 
     * <p>
     * The accessor controller is created from a pool.
     * </p>
     * 
     * @see ShowToolsAccessorControllerImpl
     * @see #iControllerPool
     */
    public ShowToolsAccessorController getShowToolsAccessorController(StateHolderController aHolder)
    {
        return (ShowToolsAccessorController) getBooleanAccessorController(aHolder);
    }

    /**
     * Supports pooling by compacting the internal object pool of accessor controllers.
     * 
     * @see ShowToolsAccessorFactoryImpl#iControllerPool
     */
    public void compact()
    {
        // This factory keeps only a controller pool; the true and false accessors are shared
        // constants and are never pooled.
        this.iControllerPool.compact();
    }

    /**
     * Returns an "always <code>false</code>" service.
     * 
     * @see FalseAccessor
     */
    protected BooleanAccessor getFalseAccessor()
    {
        // One shared instance is returned to every caller, so it must never carry per-request
        // state.
        return FALSE_ACCESSOR;
    }

    /**
     * Returns an "always <code>true</code>" service.
     * 
     * @see TrueAccessor
     */
    protected BooleanAccessor getTrueAccessor()
    {
        // One shared instance is returned to every caller, so it must never carry per-request
        // state.
        return TRUE_ACCESSOR;
    }

    /**
     * Returns a pooled show-tools boolean accessor controller.
     * 
     * @see BooleanAccessorFactoryImpl#getBooleanAccessorController(Node, DocumentController)
     * @see #iControllerPool
     */
    protected BooleanAccessorController getController(Node aCtlRoot, DocumentController aController)
    {
        // The pool may fail to create a new controller; that failure is rethrown as an unchecked
        // NLS exception because this method declares none.
        try
        {
            // take a controller from the pool and reset it
            ShowToolsAccessorControllerImpl acc = (ShowToolsAccessorControllerImpl) iControllerPool.get();
            // Pooled controllers keep the root and controller from their previous use, so they
            // must be reset before being handed out.
            acc.reset(aCtlRoot, aController);

            // done
            if (LOGGER.isLogging(112))
                LOGGER.exit(112, "getController", acc);

            return acc;
        }
        catch (ObjectInstantiationException oiex)
        {
            throw new NlsObjectInstantiationException(oiex);
        }
    }

    /**
     * Delegates to {@link #getShowToolsAccessor(Node, DocumentModel)}.
     * 
     * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory#getShowTools(Node, DocumentModel)
     */
    public ShowToolsAccessor getShowTools(Node aRoot, DocumentModel aModel)
    {
        return (getShowToolsAccessor(aRoot, aModel));
    }

    /**
     * Delegates to {@link #getShowToolsAccessor(StateHolder)}.
     * 
     * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory#getShowTools(StateHolder)
     */
    public ShowToolsAccessor getShowTools(StateHolder aHolder)
    {
        return (getShowToolsAccessor(aHolder));
    }

    /**
     * Delegates to {@link #getShowToolsAccessorController(Node, DocumentController)}.
     * 
     * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory#getShowToolsController(Node,
     *      DocumentController)
     */
    public ShowToolsAccessorController getShowToolsController(Node aRoot, DocumentController aController)
    {
        return (getShowToolsAccessorController(aRoot, aController));
    }

    /**
     * Delegates to {@link #getShowToolsAccessorController(StateHolderController)}.
     * 
     * @see com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory#getShowToolsController(StateHolderController)
     */
    public ShowToolsAccessorController getShowToolsController(StateHolderController aHolder)
    {
        return (getShowToolsAccessorController(aHolder));
    }

    /**
     * An "always <code>false</code>" accessor.
     */
    protected static final ShowToolsFalseAccessor FALSE_ACCESSOR = new ShowToolsFalseAccessor();

    /**
     * The logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ShowToolsAccessorFactoryImpl.class);

    /**
     * An "always <code>true</code>" accessor.
     */
    protected static final ShowToolsTrueAccessor TRUE_ACCESSOR = new ShowToolsTrueAccessor();

    /**
     * The factory context.
     */
    protected final Context ctx;

    /**
     * Pool of accessor controllers.
     * <p>
     * The controllers are not stateless and can be pooled and reused. Multiple controllers are needed by
     * concurrent higher level methods.
     * </p>
     * 
     * @see ShowToolsAccessorControllerInstantiator
     */
    protected final ObjectPool iControllerPool;
}
