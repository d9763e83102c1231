/*
 * Hands out pooled read accessors and writable controllers for the portlet target section of a
 * state document, each in a legacy and a current variant. The constructor builds four object pools
 * and compiles path selectors and creators from fixed paths once; the pools' instantiators hand
 * those shared paths to every object they create. Request-based calls first obtain a state holder
 * or holder controller through the state accessor factory, then locate or create the target node,
 * take an object from the matching pool and reset it onto that node. For reading, the node's own
 * attributes decide the variant; for writing, the method the caller picks decides it.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.portlet.LegacyPortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsUnavailablePrereqException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.Attributes;

/**
 * Implements two factory interfaces, so each operation is reachable under both the
 * getXxxTargetController and getXxxTargetAccessorController names; one name in each pair simply
 * calls the other, and the chain always ends in the three-argument overload that takes the node.
 */
public class PortletTargetAccessorFactoryImpl implements PortletTargetAccessorFactory, com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory, Constants
{
    /**
     * Supplies the collaborators the factory needs. getStateAccessorFactory is called once in the
     * constructor, but the mapper and action id handler getters are called again each time a pool
     * builds a new object, so the context must stay usable for the factory's whole life.
     */
    public interface Context 
    {
        ObjectIDMapper                  getIDMapper();
        ObjectPoolFactory               getPoolFactory();
        PathCreatorFactory              getCreatorFactory();
        PathSelectorFactory             getSelectorFactory();
        StateAccessorFactory            getStateAccessorFactory() throws UnknownAccessorTypeException, CannotInstantiateAccessorException;
        UniqueNameMapper                getUniqueNameMapper();
        PortletModeMapper               getModeMapper();
        WindowStateMapper               getStateMapper();
        ActionIdHandlerFactory          getActionIdHandlerFactory();
    }

    /**
     * Tracing in this class uses level 112 for entry and exit records.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletTargetAccessorFactoryImpl.class);

    protected final Context         ctx;
    /**
     * Each pool serves exactly one implementation class, and each pooled object receives its own
     * pool as the first constructor argument.
     */
    protected final ObjectPool      iControllerPool;
    protected final ObjectPool      iAccessorPool;
    protected final ObjectPool      iLegacyControllerPool;
    protected final ObjectPool      iLegacyAccessorPool;
    /**
     * The /root/target paths are absolute from the document root, while target-type, action-ref,
     * req-mode, req-state and parameters are relative and are applied to the target node by the
     * pooled objects; resourceID and resourceCacheability are again absolute.
     */
    protected final PathCreator     iTargetCreator;
    protected final PathSelector    iTargetSelector;
    protected final PathCreator     iTargetTypeCreator;
    protected final PathSelector    iTargetTypeSelector;
    protected final PathSelector    paramsSelector;
    protected final PathSelector    paramSelector;
    protected final PathSelector    resourceIdSelector;
    protected final PathSelector    cacheabilitySelector;
    protected final PathCreator     iActionRefCreator;
    protected final PathSelector    iActionRefSelector;
    protected final PathCreator     iReqModeCreator;
    protected final PathSelector    iReqModeSelector;
    protected final PathCreator     iReqStateCreator;
    protected final PathSelector    iReqStateSelector;
    protected final PathCreator     parametersCreator;
    protected final PathCreator     resourceIdCreator;
    protected final PathCreator     cacheabilityCreator;
    protected final StateAccessorFactory 
                                    stateFactory;
    /**
     * Typed null that the request-less overloads pass on, so the pooled controller is reset with
     * no request.
     */
    protected final static HttpServletRequest NULL_REQUEST = null;
    /**
     * Target types a non-legacy accessor may report; getPortletTargetAccessor returns null for any
     * other type.
     */
    protected static final Set<TargetType> PORTLET_TARGET_TYPES;
    
    static {
        // Sized for its three entries and then wrapped as unmodifiable, so the shared static set
        // cannot be altered at run time.
        Set<TargetType> set = new HashSet<TargetType>(3);
        set.add(TargetType.PORTLET_ACTION);
        set.add(TargetType.PORTLET_RENDER);
        set.add(TargetType.PORTLET_RESOURCE);
        PORTLET_TARGET_TYPES = Collections.unmodifiableSet(set);
    }

    /**
     * Builds current-style controllers; they get both selectors and creators because they read and
     * write the target, including parameters, resource id and cacheability. The outer fields are
     * read when newObject runs, not when the pool is created.
     */
    protected class TargetControllerInstantiator extends InstantiatorAdapter {

        public Object newObject() 
            throws IllegalAccessException
            , InstantiationException
            , ExceptionInInitializerError
            , SecurityException
        {
            return 
                new PortletTargetAccessorControllerImpl
                (
                    iControllerPool
                    , ctx.getIDMapper()
                    , ctx.getUniqueNameMapper()
                    , iTargetTypeSelector
                    , paramsSelector
                    , paramSelector
                    , resourceIdSelector
                    , cacheabilitySelector
                    , iTargetTypeCreator
                    , parametersCreator
                    , resourceIdCreator
                    , cacheabilityCreator
                    , ctx.getActionIdHandlerFactory()
                );
        }
    }
    /**
     * Builds legacy controllers, which additionally use the mode and window state mappers and the
     * action-ref, req-mode and req-state paths instead of the resource id and cacheability paths.
     */
    protected class LegacyTargetControllerInstantiator extends InstantiatorAdapter {

        public Object newObject() 
            throws IllegalAccessException
            , InstantiationException
            , ExceptionInInitializerError
            , SecurityException
        {
            return
                new LegacyPortletTargetAccessorControllerImpl
                (
                    iLegacyControllerPool
                    , ctx.getIDMapper()
                    , ctx.getUniqueNameMapper()
                    , ctx.getModeMapper()
                    , ctx.getStateMapper()
                    , iTargetTypeSelector
                    , iActionRefSelector
                    , iReqModeSelector
                    , iReqStateSelector
                    , paramsSelector
                    , iTargetTypeCreator
                    , iActionRefCreator
                    , iReqModeCreator
                    , iReqStateCreator
                    , ctx.getActionIdHandlerFactory()
                );
        }
    }
    /**
     * Builds current-style read accessors, which get only selectors and no creators, since they
     * never change the document.
     */
    protected class TargetAccessorInstantiator extends InstantiatorAdapter {

        public Object newObject() 
            throws IllegalAccessException
            , InstantiationException
            , ExceptionInInitializerError
            , SecurityException
        {
            return
                new PortletTargetAccessorImpl
                (
                    iAccessorPool
                    , ctx.getIDMapper()
                    , iTargetTypeSelector
                    , paramsSelector
                    , resourceIdSelector
                    , cacheabilitySelector
                );
        }
    }
    /**
     * Builds legacy read accessors with the same mappers and selectors as the legacy controller
     * but without any creators.
     */
    protected class LegacyTargetAccessorInstantiator extends InstantiatorAdapter {

        public Object newObject()
            throws IllegalAccessException
            , InstantiationException
            , ExceptionInInitializerError
            , SecurityException
        {
            return new LegacyPortletTargetAccessorImpl
            (
                iLegacyAccessorPool
                , ctx.getIDMapper()
                , ctx.getModeMapper()
                , ctx.getStateMapper()
                , iTargetTypeSelector
                , iActionRefSelector
                , iReqModeSelector
                , iReqStateSelector
                , paramsSelector
            );
        }
    }


    /**
     * Wires pools, paths and the state accessor factory; a bad path expression surfaces as
     * SelectorException from here rather than at first use.
     */
    public PortletTargetAccessorFactoryImpl(Context ctx) 
        throws SelectorException, UnavailablePrereqException 
    {
        this.ctx = ctx;
        ObjectPoolFactory poolFactory = this.ctx.getPoolFactory();
        iLegacyControllerPool = poolFactory.newPool(new LegacyTargetControllerInstantiator());
        iControllerPool = poolFactory.newPool(new TargetControllerInstantiator());
        iLegacyAccessorPool = poolFactory.newPool(new LegacyTargetAccessorInstantiator());
        iAccessorPool = poolFactory.newPool(new TargetAccessorInstantiator());
        PathSelectorFactory selectorFactory = this.ctx.getSelectorFactory();
        iTargetSelector = selectorFactory.getPathSelector("/root/target");
        iTargetTypeSelector = selectorFactory.getPathSelector("target-type");
        paramsSelector = selectorFactory.getPathSelector("parameters/param");
        paramSelector = selectorFactory.getPathSelector("parameters/param[@name={name}]");
        resourceIdSelector = selectorFactory.getPathSelector("/root/target/resourceID");
        cacheabilitySelector = selectorFactory.getPathSelector("/root/target/resourceCacheability");
        iActionRefSelector = selectorFactory.getPathSelector("action-ref");
        iReqModeSelector = selectorFactory.getPathSelector("req-mode");
        iReqStateSelector = selectorFactory.getPathSelector("req-state");
        PathCreatorFactory creatorFactory = this.ctx.getCreatorFactory();
        iTargetCreator = creatorFactory.getPathCreator("/root/target");
        iTargetTypeCreator = creatorFactory.getPathCreator("target-type");
        iActionRefCreator = creatorFactory.getPathCreator("action-ref");
        iReqModeCreator = creatorFactory.getPathCreator("req-mode");
        iReqStateCreator = creatorFactory.getPathCreator("req-state");
        parametersCreator = creatorFactory.getPathCreator("parameters");
        resourceIdCreator = creatorFactory.getPathCreator("/root/target/resourceID");
        cacheabilityCreator = creatorFactory.getPathCreator("/root/target/resourceCacheability");
        try {
            // The state accessor factory is fetched once and kept, because every request-based
            // method below needs it to reach the state holder.
            stateFactory = this.ctx.getStateAccessorFactory();
        } catch (AccessorException e) {
            // Failure to get the state factory is reported as a missing prerequisite, carrying the
            // accessor type from the caught exception and the URL accessor factory class.
            throw new NlsUnavailablePrereqException(URLAccessorFactory.class, e.getAccessorType(), e);
        }
    }

    /**
     * True only when the portlet-type attribute equals "legacy" exactly; a node without
     * attributes, without that attribute, or with a differently cased value such as "Legacy"
     * counts as current-style.
     */
    protected boolean isLegacyPortlet(Node node, DocumentModel model) 
    {
        Attributes attributes = model.getAttributes(node);
        if (null != attributes && "legacy".equals(attributes.getValue("portlet-type"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks presence only: an attribute with an empty value still counts as present, and a node
     * with no attributes counts as absent.
     */
    protected boolean isPortletIDPresent(Node node, DocumentModel model) 
    {
        Attributes attributes = model.getAttributes(node);
        if (null != attributes) {
            return (null != attributes.getValue("portlet-id"));
        } else {
            return false;
        }
    }

    /**
     * Compacts all four pools in one call.
     */
    public void compact() 
    {
        iAccessorPool.compact();
        iControllerPool.compact();
        iLegacyAccessorPool.compact();
        iLegacyControllerPool.compact();
    }

    /**
     * Needs a writable state holder in the request; otherwise the state exceptions propagate to
     * the caller.
     */
    public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(HttpServletRequest request) 
        throws StateNotWriteableException, StateNotInRequestException
    {
        return getLegacyPortletTargetController(request, getStateHolderController(request));
    }

    /**
     * A null target yields null without taking anything from the pool. Otherwise a pooled
     * controller is bound to the request, node and document controller by reset, and a pool
     * instantiation failure is rethrown as an undeclared NLS exception.
     */
    public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(HttpServletRequest request, Node target, DocumentController controller) 
    {
        LegacyPortletTargetAccessorControllerImpl impl;
        if (null != target) {
            try {
                impl = (LegacyPortletTargetAccessorControllerImpl) iLegacyControllerPool.get();
                impl.reset(request, target, controller);
            } catch (ObjectInstantiationException e) {
                throw new NlsObjectInstantiationException(e);
            }
        } else {
            impl = null;
        }
        return impl;
    }

    /**
     * Uses the path creator for /root/target rather than the selector, so the controller is handed
     * a target node through the creator instead of the null that a lookup of a missing target
     * could give.
     */
    public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(HttpServletRequest request, StateHolderController controller) 
    {
        DocumentController modelController = controller.getModelController();
        Node target = iTargetCreator.createPath(modelController.getRoot(), modelController);
        return getLegacyPortletTargetController(request, target, modelController);
    }

    /**
     * Request-less variant; the controller is reset with a null request.
     */
    public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(Node target, DocumentController controller) 
    {
        return getLegacyPortletTargetController(NULL_REQUEST, target, controller);
    }

    public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(StateHolderController controller) 
    {
        return getLegacyPortletTargetController(NULL_REQUEST, controller);
    }

    /**
     * Needs a writable state holder in the request; otherwise the state exceptions propagate to
     * the caller.
     */
    public PortletTargetAccessorController getPortletTargetAccessorController(HttpServletRequest request) 
        throws StateNotWriteableException, StateNotInRequestException
    {
        return getPortletTargetController(request, getStateHolderController(request));
    }

    /**
     * Same contract as the legacy overload: null target gives null, otherwise a pooled
     * current-style controller reset onto the node.
     */
    public PortletTargetAccessorController getPortletTargetAccessorController(HttpServletRequest request, Node target, DocumentController controller) 
    {
        PortletTargetAccessorControllerImpl impl;
        if (null != target) {
            try {
                impl = (PortletTargetAccessorControllerImpl) iControllerPool.get();
                impl.reset(request, target, controller);
            } catch (ObjectInstantiationException e) {
                throw new NlsObjectInstantiationException(e);
            }
        } else {
            impl = null;
        }
        return impl;
    }

    /**
     * Obtains the target through the /root/target creator, as the legacy overload does, before
     * taking a current-style controller.
     */
    public PortletTargetAccessorController getPortletTargetAccessorController(HttpServletRequest request, StateHolderController controller) 
    {
        DocumentController modelController = controller.getModelController();
        Node target = iTargetCreator.createPath(modelController.getRoot(), modelController);
        return getPortletTargetController(request, target, modelController);
    }

    public PortletTargetAccessorController getPortletTargetAccessorController(Node target, DocumentController controller) 
    {
        return getPortletTargetController(NULL_REQUEST, target, controller);
    }

    public PortletTargetAccessorController getPortletTargetAccessorController(StateHolderController controller) 
    {
        return getPortletTargetController(NULL_REQUEST, controller);
    }

    /**
     * The state accessor is only needed to reach the holder, so it is disposed in finally even
     * when getStateHolder throws; the returned holder is used after the accessor is gone.
     */
    protected StateHolder getStateHolder(HttpServletRequest request) 
        throws StateNotInRequestException
    {
        StateAccessor state = stateFactory.getState();
        try {
            return state.getStateHolder(request);
        } finally {
            state.dispose();
        }
    }

    /**
     * Same pattern for writing: the temporary accessor controller is disposed in finally and only
     * the holder controller is returned.
     */
    protected StateHolderController getStateHolderController(HttpServletRequest request) 
        throws StateNotWriteableException, StateNotInRequestException
    {
        StateAccessorController controller = stateFactory.getStateController();
        try {
            return controller.getStateHolderController(request);
        } finally {
            controller.dispose();
        }
    }

    /**
     * Read path for a request; throws when no state is attached to the request.
     */
    public PortletTargetAccessor getPortletTargetAccessor(HttpServletRequest request) 
        throws StateNotInRequestException
    {
        return getPortletTargetAccessor(getStateHolder(request));
    }

    /**
     * Chooses the accessor variant from the target's attributes. Trace: portlet-type="legacy" goes
     * to the legacy pool without checking portlet-id; a current-style node without portlet-id
     * returns null before any pool object is taken; a node with portlet-id whose target type is
     * not action, render or resource also returns null.
     */
    public PortletTargetAccessor getPortletTargetAccessor(Node target,DocumentModel model) 
    {
        PortletTargetAccessor accessor;
        try {
            if (null == target) {
                accessor = null;
            } else if (isLegacyPortlet(target, model)) {
                LegacyPortletTargetAccessorImpl impl = (LegacyPortletTargetAccessorImpl) iLegacyAccessorPool.get();
                impl.reset(target, model);
                accessor = impl;
            } else {
                // This check runs before the pool get, so a node lacking portlet-id costs no
                // pooled object.
                if (!isPortletIDPresent(target, model)) {
                    LOGGER.exit(112, "getPortletTargetAccessor","absent portlet-id");
                    return null;
                }
                // The type is only readable after reset binds the accessor to the node, so the
                // object must be taken from the pool before the type test.
                PortletTargetAccessorImpl impl = (PortletTargetAccessorImpl) iAccessorPool.get();
                impl.reset(target, model);
                TargetType targetType = impl.getTargetType();
                if (!PORTLET_TARGET_TYPES.contains(targetType)) {
                    // The rejected accessor is disposed before returning null, so it is not simply
                    // dropped by the caller.
                    impl.dispose();
                    LOGGER.exit(112, "getPortletTargetAccessor","TargetType not valid for portlets.");
                    return null;
                }
                accessor = impl;
            }
        } catch (ObjectInstantiationException e) {
            throw new NlsObjectInstantiationException(e);
        }
        return accessor;
    }

    /**
     * Looks the target up with the selector, so a document without a target gives a null accessor
     * instead of creating one.
     */
    public PortletTargetAccessor getPortletTargetAccessor(StateHolder holder) 
    {
        DocumentModel model = holder.getModel();
        Node target = iTargetSelector.getNode(model.getRoot(), model);
        return getPortletTargetAccessor(target, model);
    }

    /**
     * The getXxxTargetController methods below are aliases that forward unchanged to the matching
     * getXxxTargetAccessorController overload.
     */
    public LegacyPortletTargetAccessorController getLegacyPortletTargetController(HttpServletRequest request) 
        throws StateNotWriteableException, StateNotInRequestException 
    {
        return getLegacyPortletTargetAccessorController(request);
    }

    public LegacyPortletTargetAccessorController getLegacyPortletTargetController(HttpServletRequest request, Node target, DocumentController controller) 
    {
        return getLegacyPortletTargetAccessorController(request, target, controller);
    }

    public LegacyPortletTargetAccessorController getLegacyPortletTargetController(HttpServletRequest request, StateHolderController controller) 
    {
        return getLegacyPortletTargetAccessorController(request, controller);
    }

    public LegacyPortletTargetAccessorController getLegacyPortletTargetController(Node target, DocumentController controller) 
    {
        return getLegacyPortletTargetAccessorController(target, controller);
    }

    public LegacyPortletTargetAccessorController getLegacyPortletTargetController(StateHolderController controller) 
    {
        return getLegacyPortletTargetAccessorController(controller);
    }

    public PortletTargetAccessorController getPortletTargetController(HttpServletRequest request) 
        throws StateNotWriteableException, StateNotInRequestException 
    {
        return getPortletTargetAccessorController(request);
    }

    public PortletTargetAccessorController getPortletTargetController(HttpServletRequest request, Node target, DocumentController controller) 
    {
        return getPortletTargetAccessorController(request, target, controller);
    }

    public PortletTargetAccessorController getPortletTargetController(HttpServletRequest request, StateHolderController controller) 
    {
        return getPortletTargetAccessorController(request, controller);
    }

    public PortletTargetAccessorController getPortletTargetController(Node target, DocumentController controller) 
    {
        return getPortletTargetAccessorController(target, controller);
    }

    public PortletTargetAccessorController getPortletTargetController(StateHolderController controller) 
    {
        return getPortletTargetAccessorController(controller);
    }

    /**
     * Removes the whole target node found under the document root and reports whether one existed;
     * a document without a target returns false and is left unchanged.
     */
    public boolean removePortletTarget(StateHolderController holderController) 
    {
        boolean removed = false;
        // The logging flag is read once so that entry and exit records are written either both or
        // neither; both are recorded under the name removeTargetInformation.
        boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "removeTargetInformation", new Object[] { holderController });
        }
        DocumentController modelController = holderController.getModelController();
        Node target = iTargetSelector.getNode(modelController.getRoot(), modelController);
        if (target != null) {
            removed = true;
            modelController.remove(target);
        }
        if (logging) {
            LOGGER.exit(112, "removeTargetInformation", removed);
        }
        return removed;
    }

    /**
     * Needs a writable state holder in the request; otherwise the state exceptions propagate
     * before anything is removed.
     */
    public boolean removePortletTarget(HttpServletRequest request) throws StateNotWriteableException, StateNotInRequestException {
        return removePortletTarget(getStateHolderController(request));
    }
}
