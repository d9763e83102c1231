package com.ibm.wps.state.accessors.redirect;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Hands out pooled accessors. Read-only ones come from iAccessorPool and writable ones from
 * iControllerPool. The shared empty accessor is used where no redirect state exists.
 */
public class RedirectAccessorFactoryImpl
    implements RedirectAccessorFactory, Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp."
                                            + " 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RedirectAccessorFactoryImpl.class);

    /**
     * Provides the pools, selectors, creators and mappers used by this factory.
     */
    public interface Context
    {
        ObjectPoolFactory getPoolFactory();
        PathSelectorFactory getSelectorFactory();
        PathCreatorFactory getCreatorFactory();
        ObjectIDMapper getIDMapper();
        UniqueNameMapper getUniqueNameMapper();
    }

    /** INSTANCE VARIABLES **/

    // The context that houses this factory.
    protected final Context ctx;

    // The selector that select this accessor's state.
    protected final PathSelector iNavStateSelector;

    protected final PathSelector iRedirectSelector;

    // The creator for this accessor's state.
    protected final PathCreator iRedirectCreator;

    // POOLS
    protected final ObjectPool iAccessorPool;

    protected final ObjectPool iControllerPool;

    /** CONSTANTS **/

    protected static final RedirectAccessor EMPTY_ACCESSOR = EmptyRedirectAccessor.SINGLETON;

    /** CONSTRUCTION **/

    /**
     * Constructs a Redirect Accessor Factory for a given context.
     * @param ctx The context that houses this factory.
     */
    public RedirectAccessorFactoryImpl( Context ctx )
        throws SelectorException
    {
        this.ctx = ctx;

        iNavStateSelector = this.ctx.getSelectorFactory().getPathSelector("/root/state[@type='navigational']");

        // The selector and the creator use the same path. This way, a node made by
        // restoreRedirectNode is found by later lookups.
        iRedirectSelector =
            this.ctx.getSelectorFactory().getPathSelector("/root/state[@type='navigational']/redirect-to");
        iRedirectCreator =
            this.ctx.getCreatorFactory().getPathCreator("/root/state[@type='navigational']/redirect-to");

        // Pools are created last. The instantiators read ctx and the pool fields only when a new
        // object is needed, so each accessor is tied to the pool it came from.
        iAccessorPool = this.ctx.getPoolFactory().newPool(new RedirectAccessorInstantiator());
        iControllerPool = this.ctx.getPoolFactory().newPool(new RedirectAccessorControllerInstantiator());
    }

    /** IMPLEMENTATION **/

    /**
     * Creates a Redirect Accessor for a specific state holder.
     * @param holder The state holder for which this Redirect Accessor is created.
     * @return The newly created Redirect Accessor, or the empty accessor if there is no redirect state.
     */
    public RedirectAccessor getRedirectAccessor( StateHolder holder )
    {
        final DocumentModel model = holder.getModel();

        // A missing model or redirect node yields the shared empty accessor. It is not pooled, and
        // null is never returned.
        if (model == null)
        {
            return EMPTY_ACCESSOR;
        }

        final Node anchor = iRedirectSelector.getNode(model.getRoot(), model);

        if (anchor == null)
        {
            return EMPTY_ACCESSOR;
        }

        return getRedirectAccessor(anchor, model);
    }

    public RedirectAccessor getRedirectAccessor( Node anchor, DocumentModel model )
    {
        try
        {
            // The cast holds because RedirectAccessorInstantiator only creates
            // RedirectAccessorImpl.
            final RedirectAccessorImpl accessor = (RedirectAccessorImpl) iAccessorPool.get();
            
            // A pooled instance still refers to its previous node until reset binds it to this
            // anchor and model.
            accessor.reset(anchor, model);
            
            return accessor;
        }
        catch (ObjectInstantiationException exception)
        {
            // The checked pool failure is wrapped in an exception this method can throw without
            // declaring it.
            throw new NlsObjectInstantiationException(exception);
        }
    }

    /**
     * Creates a Redirect Accessor Controller for a specific state holder.
     * @param controller The state holder controller for which this Redirect Accessor Controller is created.
     * @return The newly created Redirect Accessor Controller.
     */
    public RedirectAccessorController getRedirectController( StateHolderController controller )
    {
        final DocumentController modelController = controller.getModelController();

        // Find the Navigational State, and attempt to find the base state on which
        // the Redirect-To subtree is added. If it doesn't exist, create the subtree.
        Node target = iRedirectSelector.getNode(modelController.getRoot(), modelController);

        // Unlike the read side, the writable side creates a missing redirect path, so the
        // controller always gets a node.
        if (target == null)
        {
            target = restoreRedirectNode(modelController);
        }

        return getRedirectController(target, modelController);
    }

    /**
     * Create a Redirect Accessor Controller for a specific node.
     * @param anchor the redirect node
     * @param controller The document controller used to modify the model.
     * @return the newly created Redirect Accessor Controller
     */
    public RedirectAccessorController getRedirectController( Node anchor, DocumentController controller )
    {
        try
        {
            final RedirectAccessorControllerImpl accessor =
                (RedirectAccessorControllerImpl) iControllerPool.get();
            // The cast holds because RedirectAccessorControllerInstantiator only creates
            // RedirectAccessorControllerImpl.
            accessor.reset(anchor, controller);
            return accessor;
        }
        catch (ObjectInstantiationException ex)
        {
            throw new NlsObjectInstantiationException(ex);
        }
    }

    /**
     * Creates the redirect node below the root of the controller's model.
     * 
     * @return the node that points to the target of this accessor.
     */
    final protected Node restoreRedirectNode( DocumentController controller )
    {
        // The path is created from the model root, including any missing navigational state node
        // above the redirect node.
        return iRedirectCreator.createPath(controller.getRoot(), controller);
    }

    protected class RedirectAccessorInstantiator
        extends InstantiatorAdapter
    {
        /**
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Object newObject()
            throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            // Each new accessor shares the context's ID mapper and is bound to iAccessorPool.
            return new RedirectAccessorImpl(ctx.getIDMapper(), iAccessorPool);
        }
    }

    protected class RedirectAccessorControllerInstantiator
        extends InstantiatorAdapter
    {

        /**
         * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
         */
        public Object newObject()
            throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            return new RedirectAccessorControllerImpl(
                ctx.getUniqueNameMapper(),
                ctx.getIDMapper(),
                iControllerPool);
        }
    }

    /**
     * Ask pool for compaction.
     *
     */
    public void compact()
    {
    	// Only the controller pool is compacted. iAccessorPool is left as is.
    	iControllerPool.compact();
    }
}
