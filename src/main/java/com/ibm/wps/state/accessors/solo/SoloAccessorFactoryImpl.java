package com.ibm.wps.state.accessors.solo;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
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
 * General implementation of an solo state value accessor factory.
 * 
 * <p>
 * Implementation of the {@link SoloAccessorFactory} interface.
 * </p>
 * 
 * <p>
 * This factory pools the accessor instances for this state accessor.
 * </p>
 * 
 * 
 */
public class SoloAccessorFactoryImpl implements SoloAccessorFactory, Constants
{

    /**
     * Defines the dependencies of this class.
     * 
     * 
     */
    public static interface Context
    {

        /**
         * Returns a {@link ObjectPoolFactory} used for the pools in this class.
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

        /**
         * Returns an instance of {@link ObjectIDMapper}.
         */
        public ObjectIDMapper getIDMapper();

        /**
         * Returns an instance of {@link UniqueNameMapper}.
         */
        public UniqueNameMapper getUniqueNameMapper();

        /**
         * Returns a <code>PathCreatorFactory</code>.
         * 
         * @return a {@code PathCreatorFactory}
         */
        public PathCreatorFactory getCreatorFactory();
    }

    /**
     * Encapsulates a <code>newObject()</code> method used for pool instantiation.
     * <p>
     * The solo state accessor controllers are created using an <code>InstantiatorAdapter</code>
     * when the controller pool needs a new object.
     * </p>
     */
    protected class SoloAccessorControllerInstantiator extends InstantiatorAdapter
    {
        /**
         * Instantiates a new accessor controller.
         * 
         * <p>
         * This method only creates a new <code>SoloAccessorControllerImpl</code> object.
         * </p>
         * 
         * @return a new {@link SoloAccessorControllerImpl}
         */
        public Object newObject()
        {

            // Each controller gets the controller pool. The field is read when this method runs,
            // so it must only run after the constructor has assigned iControllerPool.
            return new SoloAccessorControllerImpl(iControllerPool, ctx.getIDMapper(),
                    ctx.getUniqueNameMapper());
        }
    }

    /**
     * Encapsulates a <code>newObject()</code> method used for pool instantiation.
     * <p>
     * The solo state accessors are created using an <code>InstantiatorAdapter</code> when the
     * accessor pool needs a new object.
     * </p>
     */
    protected class SoloAccessorInstantiator extends InstantiatorAdapter
    {
        /**
         * Instantiates a new accessor;
         * 
         * <p>
         * The accessor is a basic one, since all they provide is a specific getter.
         * </p>
         * 
         * @return a new {@code SoloAccessorImpl}
         */
        public Object newObject()
        {
            // Each accessor gets the accessor pool, not the controller pool, so the two kinds are
            // never mixed in one pool.
            return new SoloAccessorImpl(iAccessorPool, ctx.getIDMapper());
        }
    }

    /**
     * Initializes this factory.
     * 
     * @param aContext
     *            factory context
     * @throws SelectorException
     *             if a selector expression is syntactically invalid
     */
    public SoloAccessorFactoryImpl(Context aContext) throws SelectorException
    {
        // keep our own copy of the context
        ctx = aContext;

        // create the selector and creator for the solo element
        PathSelectorFactory psf = ctx.getSelectorFactory();

        PathCreatorFactory pcf = ctx.getCreatorFactory();

        // The read side selects an existing element; the selector and creator must use the same
        // path.
        soloSelector = psf.getPathSelector("/root/state[@type='navigational']/solo");
        // The write side goes through a creator for the same path that the selector reads.
        soloCreator = pcf.getPathCreator("/root/state[@type='navigational']/solo");

        // create pools
        iControllerPool = ctx.getPoolFactory().newPool(new SoloAccessorControllerInstantiator());
        // Accessors and controllers are different classes with separate instantiators, so each one
        // needs its own pool.
        iAccessorPool = ctx.getPoolFactory().newPool(new SoloAccessorInstantiator());
    }

    /**
     * Supports pooling by free up extra pool objects.
     * <p>
     * The solo state accessor controller and accessor objects are stored in pools. Triggering
     * compact will pass to the pools the compact command.
     * </p>
     */
    public void compact()
    {
        // Both pools are compacted, since objects are taken from both.
        this.iAccessorPool.compact();
        this.iControllerPool.compact();
    }

    /**
     * Returns an accessor appliance for the given solo node.
     * <p>
     * If the node is <code>null</code>, an empty accessor is returned.
     * </p>
     * 
     * @param aCtlRoot
     *            the context root node
     * @param aModel
     *            the context document model
     * @return a <code>SoloAccessor</code>
     */
    public SoloAccessor getSoloAccessor(Node aCtlRoot, DocumentModel aModel)
    {

        // With no solo element, the shared empty accessor is returned and no pooled object is
        // taken.
        if (aCtlRoot == null)
            return EMPTY_ACCESSOR;

        try
        {
            SoloAccessorImpl acc = (SoloAccessorImpl) iAccessorPool.get();

            // Pooled accessors keep the root and model from their previous use, so they must be
            // reset before being handed out.
            acc.reset(aCtlRoot, aModel);

            return acc;
        }
        catch (ObjectInstantiationException oiex)
        {
            // The pool may fail to create an accessor; that failure is rethrown unchecked because
            // this method declares no exceptions.
            throw new NlsObjectInstantiationException(oiex);
        }
    }

    /**
     * Returns an accessor appliance.
     * <p>
     * The new appliance points to the state of this state holder's model.
     * </p>
     * 
     * @return a <code>SoloAccessor</code>
     */
    public SoloAccessor getSoloAccessor(StateHolder aHolder)
    {
        DocumentModel mdl = aHolder.getModel();

        // A null node from the selector leads to EMPTY_ACCESSOR in the overload above.
        return getSoloAccessor(soloSelector.getNode(mdl.getRoot(), mdl), mdl);
    }

    /**
     * Returns an accessor controller appliance for the given solo node.
     * <p>
     * If the node is <code>null</code>, <code>null</code> is returned.
     * </p>
     * 
     * @param aCtlRoot
     *            the context root node
     * @param aController
     *            the document controller
     * @return a <code>SoloAccessorController</code>
     */
    public SoloAccessorController getSoloAccessorController(Node aCtlRoot,
            DocumentController aController)
    {

        // Unlike the read path, a missing node yields null here rather than an empty object.
        if (aCtlRoot == null)
            return null;

        try
        {
            SoloAccessorControllerImpl acc = (SoloAccessorControllerImpl) iControllerPool.get();

            // Pooled controllers keep the previous root and controller, so they must be reset
            // before reuse.
            acc.reset(aCtlRoot, aController);

            return acc;
        }
        catch (ObjectInstantiationException oiex)
        {
            // The pool may fail to create a controller; that failure is rethrown unchecked because
            // this method declares no exceptions.
            throw new NlsObjectInstantiationException(oiex);
        }
    }

    /**
     * Returns an accessor controller appliance.
     * <p>
     * The new appliance points to the state of this state holder's controller.
     * </p>
     * 
     * @return a <code>SoloAccessorController</code>
     */
    public SoloAccessorController getSoloAccessorController(StateHolderController aHolder)
    {
        DocumentController ctl = aHolder.getModelController();

        // Goes through the creator rather than the selector used for reading. If the creator
        // returns null, the caller gets a null controller.
        return getSoloAccessorController(soloCreator.createPath(ctl.getRoot(), ctl), ctl);
    }

    /**
     * Delegates to {@link #getSoloAccessor(Node, DocumentModel)}.
     * 
     * @see com.ibm.portal.state.accessors.solo.SoloAccessorFactory#getSolo(Node, DocumentModel)
     */
    public SoloAccessor getSolo(Node aRoot, DocumentModel aModel)
    {
        return (getSoloAccessor(aRoot, aModel));
    }

    /**
     * Delegates to {@link #getSoloAccessor(StateHolder)}.
     * 
     * @see com.ibm.portal.state.accessors.solo.SoloAccessorFactory#getSolo(StateHolder)
     */
    public SoloAccessor getSolo(StateHolder aHolder)
    {
        return (getSoloAccessor(aHolder));
    }

    /**
     * Delegates to {@link #getSoloAccessorController(Node, DocumentController)}.
     * 
     * @see com.ibm.portal.state.accessors.solo.SoloAccessorFactory#getSoloController(Node,
     *      DocumentController)
     */
    public SoloAccessorController getSoloController(Node aRoot, DocumentController aController)
    {
        return (getSoloAccessorController(aRoot, aController));
    }

    /**
     * Delegates to {@link #getSoloAccessorController(StateHolderController)}.
     * 
     * @see com.ibm.portal.state.accessors.solo.SoloAccessorFactory#getSoloController(StateHolderController)
     */
    public SoloAccessorController getSoloController(StateHolderController aHolder)
    {
        return (getSoloAccessorController(aHolder));
    }

    /**
     * A <code>PathSelector</code> to be used for solo state accessors.
     */
    protected final PathSelector soloSelector;

    /**
     * A <code>PathCreator</code> for the accessor controllers.
     */
    protected final PathCreator soloCreator;

    /**
     * The factory context.
     */
    protected final Context ctx;

    /**
     * Pool of accessor controllers.
     * 
     * @see SoloAccessorControllerInstantiator
     */
    protected final ObjectPool iControllerPool;

    /**
     * Pool of accessors.
     * 
     * @see SoloAccessorInstantiator
     */
    protected final ObjectPool iAccessorPool;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            SoloAccessorFactoryImpl.class);

    /**
     * An immutable instance of a <code>SoloAccessor</code> implementation for an no solo element.
     */
    protected final static SoloAccessor EMPTY_ACCESSOR = new EmptySoloAccessor();
}
