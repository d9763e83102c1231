package com.ibm.wps.state.accessors.policy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessor;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessorController;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessorFactory;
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
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * This class implements the theme policy accessor factory interface. 
 */
public class ThemePolicyAccessorFactoryImpl implements
        ThemePolicyAccessorFactory, Constants {

    // LOGGER //////////////////////////////////////////////////////////////

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ThemePolicyAccessorFactoryImpl.class);

    // IMPLEMENTATION /////////////////////////////////////////////////////////

    /**
     * Context for acccessor services.
     */
    public interface Context {

        ObjectPoolFactory getPoolFactory();

        PathSelectorFactory getSelectorFactory();

        PathCreatorFactory getCreatorFactory();
    }

    /**
     * An implementation of a theme policy accessor which always returns
     * null as the property.
     */
    protected static final ThemePolicyAccessor EMPTY_THEME_POLICY_ACCESSOR = new EmptyThemePolicyAccessor();

    /**
     * Finds the existing policy node for read access without changing the document.
     */
    protected final PathSelector iThemePolicySelector;

    /**
     * Builds the theme policy path on a document controller for write access.
     */
    protected final PathCreator iThemePolicyCreator;

    /**
     * Holds ThemePolicyAccessorImpl instances made by ThemePolicyAccessorInstantiator.
     */
    protected final ObjectPool iAccessorPool;

    /**
     * Holds ThemePolicyAccessorControllerImpl instances made by ThemePolicyControllerInstantiator.
     */
    protected final ObjectPool iControllerPool;

    /**
     * Constructor.
     * @param context the accessor services.
     */
    public ThemePolicyAccessorFactoryImpl(Context context)
            throws SelectorException {

        super();

        // Create the theme policy selector.
        this.iThemePolicySelector = context.getSelectorFactory()
                .getPathSelector(THEME_POLICY_SELECTOR);

        // Create the theme policy creator.
        this.iThemePolicyCreator = context.getCreatorFactory().getPathCreator(
                THEME_POLICY_SELECTOR);

        // The instantiators read the pool fields when they make an object, so each accessor or
        // controller is given the pool it came from.
        ObjectPoolFactory poolFactory = context.getPoolFactory();

        // Create the accessor pool.
        this.iAccessorPool = poolFactory
                .newPool(new ThemePolicyAccessorInstantiator());

        // Create the controller pool.
        this.iControllerPool = poolFactory
                .newPool(new ThemePolicyControllerInstantiator());
    }

    // ACCESSOR-FACTORY //////////////////////////////////////////////////////

    public ThemePolicyAccessor getThemePolicyAccessor(StateHolder stateHolder) {

        DocumentModel document = stateHolder.getModel();

        // getNode can yield null when the document has no theme-policy element; the overload below
        // handles that case.
        Node policy = iThemePolicySelector.getNode(document.getRoot(), document);

        return getThemePolicyAccessor(policy, document);
    }

    /**
     * check for null others create.
     * @param root node
     * @param document
     * @return ThemePolicyAccessor instance
     */
    public ThemePolicyAccessor getThemePolicyAccessor(Node root,
            DocumentModel document) {

        // A missing node gets the shared empty accessor, which is not taken from the pool.
        if (root == null) {
            return EMPTY_THEME_POLICY_ACCESSOR;
        }
        else {

            try {

                // The cast holds because this pool's instantiator only makes
                // ThemePolicyAccessorImpl; a pooled object may have been used before, so reset
                // must replace its old node.
                ThemePolicyAccessorImpl accessor = (ThemePolicyAccessorImpl) this.iAccessorPool
                        .get();

                accessor.reset(root, document);

                return accessor;
            }
            catch (ObjectInstantiationException e) {

                // The checked pool failure is rethrown as an unchecked NLS exception so the
                // accessor methods need not declare it.
                throw new NlsObjectInstantiationException(e);
            }
        }
    }

    public ThemePolicyAccessorController getThemePolicyAccessorController(
            StateHolderController stateController) {

        DocumentController docController = stateController
                .getModelController();

        // Unlike read access, the path is created on the controller's root rather than only
        // selected.
        Node accessor = this.iThemePolicyCreator.createPath(docController
                .getRoot(), docController);

        return getThemePolicyAccessorController(accessor, docController);
    }

    /**
    * check for null others create.
    * @param policy node
    * @param controller
    */
    public ThemePolicyAccessorController getThemePolicyAccessorController(
            Node policy, DocumentController controller) {

        // Here a null node yields null rather than an empty accessor, so callers must check the
        // result.
        if (policy == null) {

            return null;
        }

        try {

            ThemePolicyAccessorControllerImpl ctrl = (ThemePolicyAccessorControllerImpl) this.iControllerPool
                    .get();

            ctrl.reset(policy, controller);

            return ctrl;
        }
        catch (ObjectInstantiationException e) {

            throw new NlsObjectInstantiationException(e);
        }
    }

    /**
     * Both pools are compacted; the shared empty accessor is outside them.
     */
    public void compact() {

        this.iAccessorPool.compact();
        this.iControllerPool.compact();
    }

    /**
     * Called by the accessor pool when it needs a new object.
     */
    protected class ThemePolicyAccessorInstantiator extends InstantiatorAdapter {

        public Object newObject()
                throws
                    IllegalAccessException,
                    InstantiationException,
                    ExceptionInInitializerError,
                    SecurityException {

            return new ThemePolicyAccessorImpl(
                    ThemePolicyAccessorFactoryImpl.this.iAccessorPool);
        }
    }

    /**
     * Called by the controller pool when it needs a new object.
     */
    protected class ThemePolicyControllerInstantiator extends
            InstantiatorAdapter {

        public Object newObject()
                throws
                    IllegalAccessException,
                    InstantiationException,
                    ExceptionInInitializerError,
                    SecurityException {

            return new ThemePolicyAccessorControllerImpl(
                    ThemePolicyAccessorFactoryImpl.this.iControllerPool);
        }
    }
}
