package com.ibm.wps.state.accessors.action.engine;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.engine.util.ActionIDGenerator;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.expansionstates.ExpansionStatesAccessorFactoryImpl;
import com.ibm.wps.state.accessors.mappers.ActionMapper;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.utils.exceptions.RuntimeInvalidStringRepresentationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.Attributes;

/**
 * <p>
 * The default implementation of the <code>EngineActionAccessorFactory</code>.
 * This factory is used to create instances of the portal engine action
 * accessor, action controller and action-list accessor.
 * </p>
 * <p>
 * The engine actions of a document are organized as follows. Each engine
 * action is contained in an 'action' element which in turn is a child of the
 * '/root/engine-actions' element. Children of the 'action' element are 'param'
 * elements which contain the name of each parameter. These parameter elements
 * have a child element named 'value' that contains the value of the given
 * parameter.
 * </p>
 * <p>
 * Example XML structure:
 * <pre>
 * &lt;root&gt;
 *    ...
 *    &lt;engine-actions&gt;
 *       &lt;action id="foo" type=""&gt;
 *          ...
 *          &lt;param name="foo"&gt;
 *             &lt;value&gt;formNext&lt;/value&gt;
 *          &lt;/param&gt;
 *          ...
 *       &lt;/action&gt;
 *       ...
 *    &lt;/engine-actions&gt;
 *    ...
 * &lt;/root&gt;
 * </pre>
 * </p>
 * <p>
 * Instances are pooled. So one must only ever get an instance using
 * <code>getXXX()</code> methods and release it using <code>release()</code>.
 * </p>
 *
 * @see com.ibm.wps.state.accessors.action.engine.EngineActionAccessor
 * @see com.ibm.wps.state.accessors.action.engine.EngineActionAccessorController
 * @see com.ibm.wps.state.accessors.action.engine.EngineActionListAccessor
 * @see com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory
 */


public class EngineActionAccessorFactoryBase implements
        com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory, EngineActionAccessorFactory, Constants {

    /** The pool used to manage pooling */
    protected final ObjectPool iControllerPool;

    /** The pool used to manage pooling */
    protected final ObjectPool iAccessorPool;

    /** Instantiator used to create new engine action accessor controller. */
    protected class EngineActionControllerInstantiator extends InstantiatorAdapter<EngineActionAccessorControllerImpl> {
        /**
         * Builds a new controller whenever the controller pool needs one. It reads the selectors,
         * idMapper and context of the enclosing factory, so those fields must be set before the
         * pool asks for an object.
         */
        public EngineActionAccessorControllerImpl newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            // Each controller gets its own pool so that release() can hand it back there.
            return new EngineActionAccessorControllerImpl(iControllerPool, iRelativeParamsSelector,
                    iRelativeParamSelector, iRelativeParamValueSelector, idMapper, iCtx.getLoaderService());
        }
    }

    /** Instantiator used to create new engine action accessor (view only). */
    protected class EngineActionAccessorInstantiator extends InstantiatorAdapter<EngineActionAccessorBase> {
        /**
         * Builds a new read-only accessor whenever the accessor pool needs one. It shares the
         * parameter selectors and idMapper of the enclosing factory.
         */
        public EngineActionAccessorBase newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            return new EngineActionAccessorBase(iAccessorPool, iRelativeParamsSelector, iRelativeParamSelector,
                    iRelativeParamValueSelector, idMapper, iCtx.getLoaderService());
        }
    }

    /** Instantiator used to create new engine action list accessor. */
    protected class EngineActionListAccessorInstantiator extends InstantiatorAdapter<EngineActionListAccessorImpl> {
        public EngineActionListAccessorImpl newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            // The relative "action" selector expects the accessor to be reset onto the
            // engine-actions element, as the StateHolder overload of getActionListAccessor does.
            return new EngineActionListAccessorImpl(iListAccessorPool, iRelativeActionSelector);
        }
    }

    /** The pool used to manage pooling */
    protected final ObjectPool iListAccessorPool;

    /**
     * By default an empty <code>EngineActionListAccessor</code> instance is
     * returned whenever a null node is passed as an argument to
     * <code>getActionListAccessor</code>.
     */
    protected static final EngineActionListAccessor EMPTY_LIST_ACCESSOR = new EmptyEngineActionListAccessor();

    /** Path creator for engine actions element. */
    protected final PathCreator iActionsCreator;

    /** Path creator for an engine action element. */
    protected final PathCreator iActionCreator;

    /** Path creator for an parameter of an engine action element. */
    protected final PathCreator iRelativeParamCreator;

    /** Path creator for an value of an parameter of an engine action element. */
    protected final PathCreator iRelativeValueCreator;

    /** Path selector for engine actions element. */
    protected final PathSelector iActionsSelector;

    /** Path selector for engine action element selection by id. */
    protected final PathSelector iActionSelector;

    /* Path selector to find action elements relative to the given root. */
    protected final PathSelector iRelativeActionSelector;

    /*
     * Path selector to find parameter elements within a given action element.
     */
    protected final PathSelector iRelativeParamsSelector;

    /**
     * Path selector to find parameter elements within a given action element
     * with given name.
     */
    protected final PathSelector iRelativeParamSelector;

    /** Path selector to find parameter value elements of parameter with given name. */
    protected final PathSelector iRelativeParamValueSelector;

    /** Id mapper used to create objects from IDS. */
    protected final ObjectIDMapper idMapper;

    /** Action mapper used to create accessors from action types. */
    protected final ActionMapper iActionMapper;

    /** Direction mapper used to convert action directions. */
    protected final DirectionMapper iDirectionMapper;

    /* The default logger to use for logging messages and traces */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ExpansionStatesAccessorFactoryImpl.class);

    protected final Context iCtx;

    /**
     * Creates an <code>EngineActionAccessorFactoryBase</code> instance.
     *
     * @param ctx the context providing factories and mappers.
     */
    public EngineActionAccessorFactoryBase(Context ctx) throws SelectorException {

        // Store the context so it can be used by the inner classes.
        iCtx = ctx;

        // Create selectors, used to find elements.
        PathSelectorFactory selectorFactory = ctx.getSelectorFactory();
        // Selectors with a {name} placeholder need setSubstitute before each lookup. They are held
        // once per factory, so each call has to set its own value just before using it.
        iActionsSelector = selectorFactory.getPathSelector("/root/engine-actions");

        iActionSelector = selectorFactory.getPathSelector("/root/engine-actions/action[@id={id}]");

        iRelativeActionSelector = selectorFactory.getPathSelector("action");

        // Parameters are children of relative actions.
        iRelativeParamsSelector = selectorFactory.getPathSelector("param");

        iRelativeParamSelector = selectorFactory.getPathSelector("param[@name={name}]");

        iRelativeParamValueSelector = selectorFactory.getPathSelector("param[@name={name}]/value");

        // Create creators, used to find or add elements.
        PathCreatorFactory creatorFactory = ctx.getCreatorFactory();
        // Creators return the element if it exists and add it if it does not.
        iActionsCreator = creatorFactory.getPathCreator("/root/engine-actions");

        iActionCreator = creatorFactory.getPathCreator("/root/engine-actions/action[@id={id}]");

        iRelativeParamCreator = creatorFactory.getPathCreator("param[@name={name}]");

        iRelativeValueCreator = creatorFactory.getPathCreator("value");
        iActionMapper = ctx.getActionMapper();
        idMapper = ctx.getIDMapper();
        iDirectionMapper = ctx.getDirectionMapper();

        // Initialise the accessor pool.
        iControllerPool = ctx.getPoolFactory().newPool(new EngineActionControllerInstantiator());
        // All pools are created last, after every selector, creator and mapper is assigned,
        // because the instantiators read those fields when the pools create objects.
        iAccessorPool = ctx.getPoolFactory().newPool(new EngineActionAccessorInstantiator());
        iListAccessorPool = ctx.getPoolFactory().newPool(new EngineActionListAccessorInstantiator());
    }

    /**
     * Compacts the pool of controllers.
     * 
     * @see com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory#compact()
     */
    public void compact() {
        // Only the controller pool is compacted here.
        iControllerPool.compact();
    }

    /**
     * @see com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory#getActionAccessor(com.ibm.portal.state.dom.Node,
     *      com.ibm.portal.state.dom.DocumentModel)
     */
    public EngineActionAccessor getActionAccessor(Node target, DocumentModel model) {
        // A null node gives a null accessor. This differs from getActionListAccessor, which gives
        // the shared empty accessor.
        if (target == null) {
            return null;
        }

        try {
            Attributes attributes = model.getAttributes(target);
            // The "type" attribute, set when the action was created, picks which accessor the
            // action mapper builds for this node.
            String actionType = attributes.getValue("type");

            return iActionMapper.get(actionType, target, model);

        } catch (InvalidStringRepresentationException e1) {
            // The checked mapping exception is wrapped in a runtime exception so callers need not
            // declare it.
            throw new RuntimeInvalidStringRepresentationException(e1);
        } catch (CannotInstantiateAccessorException e2) {
            // A failed instantiation is logged and reported as null, so callers must handle a null
            // accessor.
            LOGGER.message(100, "getActionAccessor(Node, DocumentModel)",
                    StateHandlingMessages.FWST_CANNOT_INSTANTIATE_ACCESSOR_1, new Object[]{(EngineActionAccessor.class
                            .getName())});
            return null;
        } catch (UnknownAccessorTypeException e3) {
            // An unknown action type also gives null.
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * @see com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory#getActionAccessor(java.lang.String,
     *      com.ibm.portal.state.StateHolder)
     */
    public EngineActionAccessor getActionAccessor(String id, StateHolder holder) {

        // The id substitute must be set right before getNode, because the selector is shared by
        // every call on this factory.
        iActionSelector.setSubstitute("id", id);
        DocumentModel model = holder.getModel();
        // If no action has this id and the selector returns null, the overload above returns null.
        return getActionAccessor(iActionSelector.getNode(model.getRoot(), model), model);
    }

    public EngineActionAccessorController getActionAccessorController(String type, StateHolderController controller) {

        // With no request, no ActionIdHandler is looked up, so the engine-actions element is not
        // given an id.
        return getActionAccessorController(null, type, controller);
    }

    public EngineActionAccessorController getActionAccessorController(Node root, DocumentController controller) {

        // A null root gives null and takes nothing from the pool.
        if (root == null) {
            return null;
        } else {
            try {
                // Every instance taken from the pool must be reset before use. Otherwise it would
                // still point at the root and controller of its previous user.
                EngineActionAccessorControllerImpl actionController = (EngineActionAccessorControllerImpl) iControllerPool
                        .get();

                actionController.reset(root, controller);
                return actionController;

            } catch (ObjectInstantiationException e2) {
                // Pool failures surface as an unchecked, localized exception.
                throw new NlsObjectInstantiationException(e2);
            }
        }
    }

    /*
     * Creates a new action element of the given type with a generated id below
     * the engine actions root and returns a controller for it.
     */
    public EngineActionAccessorController getActionAccessorController(HttpServletRequest request, String type, StateHolderController controller) {

        DocumentController modelController = controller.getModelController();

        // The engine-actions element is found or created first, with its id where a handler
        // exists, before the action element is added below it.
        Node engineActionsRoot = getEngineActionsRoot(request, controller);

        // A new id is generated on every call, so each call adds a separate action element instead
        // of reusing an existing one.
        iActionCreator.setSubstitute("id", ActionIDGenerator.getNewActionID());
        Node root = iActionCreator.createPath(engineActionsRoot, modelController);

        // This "type" attribute is what getActionAccessor later reads to choose the accessor.
        modelController.addAttribute(root, "type", type);

        // The returned controller is pooled and should be released when done.
        return getActionAccessorController(root, modelController);
    }

    public EngineActionListAccessor getActionListAccessor(Node root, DocumentModel model) {

        if (root == null) {
            // One static empty accessor is shared by all callers. It does not come from a pool.
            return EMPTY_LIST_ACCESSOR;
        } else {
            try {
                EngineActionListAccessorImpl actionListAccessor = (EngineActionListAccessorImpl) iListAccessorPool
                        .get();
                // Reset binds the pooled instance to this root and model before it is returned.
                actionListAccessor.reset(root, model);
                return actionListAccessor;
            } catch (ObjectInstantiationException e2) {
                throw new NlsObjectInstantiationException(e2);
            }
        }
    }

    public EngineActionListAccessor getActionListAccessor(StateHolder holder) {

        DocumentModel model = holder.getModel();
        // If the document has no engine-actions element and the selector returns null, the
        // overload above returns the empty accessor.
        return getActionListAccessor(iActionsSelector.getNode(model.getRoot(), model), model);
    }

    /**
     * Returns an object that can be used to convert action directions between
     * String and integer representations.
     * 
     * @return DirectionMapper.
     */
    public DirectionMapper getDirectionMapper() {
        return iDirectionMapper;
    }

    /*
     * Returns the engine actions root node. Creates the node, if required.
     */
    protected Node getEngineActionsRoot(HttpServletRequest httpServletRequest, StateHolderController controller) {
        ActionIdHandler actionIdHandler = null;
        // The request is optional. Without it no id handler is used.
        if (httpServletRequest != null) {
            actionIdHandler = iCtx.getActionIdHandlerFactory().getActionIdHandler(httpServletRequest);
        }

        return getEngineActionsRoot(actionIdHandler, controller);

    }

    /*
     * Returns the engine actions root node. Creates the node, if required.
     */
    protected Node getEngineActionsRoot(ActionIdHandler actionIdHandler, StateHolderController controller) {
        try {
            DocumentController modelController = controller.getModelController();

            // The engine-actions element is created on first use, so this method may change the
            // document even when only reading is intended.
            Node engineActionsRoot = iActionsCreator.createPath(modelController.getRoot(), modelController);
            if (actionIdHandler != null) {
                Attributes atts = modelController.getAttributes(engineActionsRoot);
                // An id is added only when none exists, so repeated calls keep the first generated
                // id.
                if ((atts == null) || (atts.getValue("id") == null)) {
                    // The node returned by addAttribute is used from here on in place of the
                    // earlier reference.
                    engineActionsRoot = modelController.addAttribute(engineActionsRoot, "id", actionIdHandler
                            .generateActionID());
                }
            }
            return engineActionsRoot;
        } catch (StateException e) {
            // The checked StateException is wrapped so this helper can be used without a throws
            // clause.
            throw new NlsStateRuntimeException(e);
        }
    }

    /**
     * Returns a pooled read-only accessor reset to the given action node.
     */
    public EngineActionAccessor getNewActionAccessor(Node root, DocumentModel accessModel)
            throws ObjectInstantiationException {

        // Unlike the other getters, this one passes the checked pool exception to the caller. The
        // accessor it returns must be released after use.
        EngineActionAccessorBase actionAccessorBase = (EngineActionAccessorBase) iAccessorPool.get();
        actionAccessorBase.reset(root, accessModel);

        return actionAccessorBase;
    }

    public ObjectIDMapper getObjectIDMapper() {
        return idMapper;
    }

    public PathSelector getParamSelector() {
        // The returned selector is the shared factory instance. Its {name} substitute is
        // overwritten by every user.
        return iRelativeParamSelector;
    }

    /**
     * @see com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory#getActionController(java.lang.String,
     *      com.ibm.portal.state.StateHolderController)
     */
    public EngineActionAccessorController getActionController(String actionType, StateHolderController controller) {
        // Same as getActionAccessorController(type, controller). No request is passed, so the
        // engine-actions element gets no id.
        return getActionAccessorController(actionType,controller);
    }

    /**
     * @see com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory#getActionController(javax.servlet.http.HttpServletRequest, java.lang.String, com.ibm.portal.state.StateHolderController)
     */
    public EngineActionAccessorController getActionController(HttpServletRequest request, String actionType, StateHolderController controller) {
        // Passes the request on so the engine-actions element can receive an id from the request's
        // ActionIdHandler.
        return getActionAccessorController(request,actionType,controller);
    }

    /**
     * @see com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory#getActionController(com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.DocumentController)
     */
    public EngineActionAccessorController getActionController(Node root, DocumentController controller) {
        // Only wraps an existing action node. It does not create one, and a null node gives null.
        return getActionAccessorController(root,controller);
    }
    
     /**
     * Defines the context for this factory.
     */
    public interface Context {

        /**
         * Every method below is called during construction except getActionIdHandlerFactory and
         * getLoaderService, which are called on later use. None of them may return null where the
         * factory uses the result.
         */
        public Instantiator getInstantiator();

        public ObjectPoolFactory getPoolFactory();

        public PathSelectorFactory getSelectorFactory();

        public PathCreatorFactory getCreatorFactory();

        public ActionMapper getActionMapper();

        public DirectionMapper getDirectionMapper();

        public ObjectIDMapper getIDMapper();
        
        public ActionIdHandlerFactory getActionIdHandlerFactory();
        
        public LoaderService getLoaderService();
        
    }
}
