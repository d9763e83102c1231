/*
 * Hands out pooled StaticPageResourceTargetAccessorImpl instances bound to a document model. The
 * constructor takes the ID mapper and pool factory from a Context and builds four path selectors
 * once. The pool's AccessorInstantiator passes these same selectors, the mapper and the pool into
 * every new accessor. Each request takes an accessor from the pool and calls reset on it with the
 * target node and model before returning it, so callers always get an accessor already pointed at
 * their state. The StateHolder overload delegates with the model's root node.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

public class StaticPageResourceTargetAccessorFactoryImpl implements StaticPageResourceTargetAccessorFactory,
        com.ibm.wps.state.accessors.selection.Constants, com.ibm.wps.state.accessors.portlet.Constants {

    /**
     * Pool callback that reads the outer instance's fields each time it creates an accessor, so
     * every pooled accessor shares the same selectors, mapper and pool.
     */
    private final class AccessorInstantiator extends InstantiatorAdapter<StaticPageResourceTargetAccessorImpl> {

        /*
         * @see com.ibm.wps.util.pool.Instantiator#newObject()
         */
        public StaticPageResourceTargetAccessorImpl newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            // The accessor receives the pool through its AccessorBase constructor.
            return new StaticPageResourceTargetAccessorImpl(idMapper, selectionSelector,targetSelector,targetTypeSelector,resourceIdSelector, accessorPool);
        }

    }

    /**
     * A reference to a structure that offers access to all the object that one might required to create such a factory.
     */
    public interface Context {

        /**
         * Returns a mapper used before the value of a selection is returned.
         * 
         * @return <code>ObjectIDMapper</code>, must not be null.
         */
        public ObjectIDMapper getIDMapper();

        /**
         * Returns a factory used to generate the pool used by this factory instance.
         * 
         * @return <code>ObjectPoolFactory</code>, must not be null.
         */
        public ObjectPoolFactory getPoolFactory();

        /**
         * Returns a factory for the path selectors used by this factory instance to retrieve the data from the
         * document model.
         * 
         * @return <code>PathSelectorFactory</code>, must not be null.
         */
        public PathSelectorFactory getSelectorFactory();

    }

    /**
     * The standard copyright statement.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Systems, "
            + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Exemplar Systems 2001, 2008 - "
            + "All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Exemplar Systems";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            StaticPageResourceTargetAccessorFactoryImpl.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * Created in the constructor from the Context's pool factory; compact and every accessor
     * request go through it.
     */
    private final ObjectPool<StaticPageResourceTargetAccessorImpl> accessorPool;

    private final ObjectIDMapper idMapper;

    /**
     * Built once in the constructor and passed to every accessor the pool creates.
     */
    private final PathSelector selectionSelector;

    private final PathSelector targetSelector;
    
    private final PathSelector targetTypeSelector;

    private final PathSelector resourceIdSelector;

    public StaticPageResourceTargetAccessorFactoryImpl(Context aContext) throws SelectorException {
        super();

        idMapper = aContext.getIDMapper();
        accessorPool = aContext.getPoolFactory().newPool(new AccessorInstantiator());

        PathSelectorFactory pathSelectorFactory = aContext.getSelectorFactory();
        // reset evaluates the selection and target selectors from the node it is given. It
        // evaluates the target-type and resourceID selectors from the node that the target
        // selector finds.
        selectionSelector = pathSelectorFactory.getPathSelector("/root/state[@type='navigational']/selection");
        targetSelector = pathSelectorFactory.getPathSelector("/root/target");
        targetTypeSelector = pathSelectorFactory.getPathSelector("target-type");
        resourceIdSelector = pathSelectorFactory.getPathSelector("/root/target/resourceID");
    }

    /*
     * @see com.ibm.portal.state.accessors.AccessorFactory#compact()
     */
    public void compact() {
        // Delegates entirely to the pool's own compaction.
        accessorPool.compact();
    }

    /*
     * @see
     * com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessorFactory#getStaticPageResourceTargetAccessor
     * (com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.DocumentModel)
     */
    public StaticPageResourceTargetAccessor getStaticPageResourceTargetAccessor(Node target, DocumentModel model) {
        // These asserts run only with assertions enabled; otherwise a null argument reaches reset
        // unchecked.
        assert null != target;
        assert null != model;

        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) {
            LOGGER.entry(LOG_LEVEL, "getStaticPageResourceTargetAccessor(aRoot, aModel)", new Object[] { target, model });
        }

        try {
            // A pooled instance may have served an earlier request, so reset has to run before the
            // accessor is handed out.
            StaticPageResourceTargetAccessorImpl result = accessorPool.get();
            result.reset(target, model);
            if (log) {
                LOGGER.exit(LOG_LEVEL, "getStaticPageResourceTargetAccessor(aRoot, aModel)", result);
            }
            return result;
        } catch (ObjectInstantiationException e) {
            // NlsObjectInstantiationException is unchecked, which is why the interface method can
            // declare no checked exception for pool failures.
            throw new NlsObjectInstantiationException(e);
        }
    }

    /*
     * @see
     * com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessorFactory#getStaticPageResourceTargetAccessor
     * (com.ibm.portal.state.StateHolder)
     */
    public StaticPageResourceTargetAccessor getStaticPageResourceTargetAccessor(StateHolder aHolder) {
        assert null != aHolder;

        DocumentModel model = aHolder.getModel();
        assert null != model;

        // The accessor is anchored at the document root, so the selection and target selectors are
        // evaluated from the top of the model.
        return getStaticPageResourceTargetAccessor(model.getRoot(), model);
    }
}
