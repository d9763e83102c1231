package com.ibm.wps.state.accessors.locale;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.locale.LocaleAccessor;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Locale;

/**
 * Creates Locale Accessors and Locale Accessor controllers.
 */
public class LocaleAccessorFactoryImpl implements LocaleAccessorFactory, Constants
{
    /** A copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** A context for the {@link LocaleAccessorFactoryImpl}. */
    public static interface Context
    {
        /**
         * Gets an object pool factory.
         * @return A reference to a object pool factory.
         */
        public ObjectPoolFactory getPoolFactory();

        /**
         * Gets a selector factory.
         *
         * @return a selector factory.
         */
        public PathSelectorFactory getSelectorFactory();

        /**
         * Gets a creator factory.
         *
         * @return a creator factory.
         */
        public PathCreatorFactory getCreatorFactory();
    }

    /** An empty locale accessor. */
    private static final LocaleAccessor EMPTY_ACCESSOR = new EmptyLocaleAccessor();

    /** The factory's context. */
    private final Context iContext;

    /** The pool of locale accessors. */
    protected final ObjectPool iAccessorPool;

    /** The pool of locale controller. */
    protected final ObjectPool iControllerPool;

    /** A selector to select the locale node. */
    protected final PathSelector iLocaleSelector;

    /** A creator to create the locale branch. */
    protected final PathCreator iLocaleCreator;

    /**
     * Constructs a LocaleAccessorFactoryImpl instance.
     *
     * @param ctx The context for the factory.
     * @throws SelectorException thrown, if no selector could be
     *         created due to some parsing problems.
     */
    public LocaleAccessorFactoryImpl(final Context ctx) throws SelectorException
    {
        iContext = ctx;

        // Reader and writer use the same path, so a controller writes the node that accessors
        // later select. A malformed path fails here as SelectorException, before any pool exists.
        iLocaleSelector =
            iContext.getSelectorFactory().getPathSelector("/root/state[@type='navigational']/locale");
        iLocaleCreator =
            iContext.getCreatorFactory().getPathCreator("/root/state[@type='navigational']/locale");

        // The instantiators are inner classes that pass these pool fields to each new instance.
        // The pool creates objects only on request, after the constructor has assigned both
        // fields.
        iAccessorPool =
            iContext.getPoolFactory().newPool(new LocaleAccessorInstantiator());

        iControllerPool =
            iContext.getPoolFactory().newPool(new LocaleAccessorControllerInstantiator());
    }

    /**
     * @see LocaleAccessorFactory#getLocaleAccessor(StateHolder)
     */
    public LocaleAccessor getLocaleAccessor(StateHolder holder)
    {
        // With no model there is no state to read. The shared, unpooled empty accessor is returned
        // instead, and its getLocale() gives null.
        DocumentModel model = holder.getModel();
        if (model == null)
            return EMPTY_ACCESSOR;

        // A missing locale node also yields the empty accessor. The read path never creates the
        // branch.
        Node base = iLocaleSelector.getNode(model.getRoot(), model);
        if (base == null)
            return EMPTY_ACCESSOR;

        return getLocaleAccessor(base, model);
    }

    /**
     * Gets a pooled locale accessor for the given locale node.
     */
    public LocaleAccessor getLocaleAccessor(Node root, DocumentModel model)
    {
        try
        {
            // Only LocaleAccessorInstantiator fills this pool, so the cast holds. Reset rebinds
            // the recycled instance to this node and model before it is handed out.
            LocaleAccessorImpl langaccessor = (LocaleAccessorImpl) iAccessorPool.get();
            langaccessor.reset(root, model);
            return langaccessor;
        }
        catch (ObjectInstantiationException e)
        {
            // The method declares no checked exception, so pool failures surface as this unchecked
            // NLS exception.
            throw new NlsObjectInstantiationException(e);
        }
    }

    /**
     * @see LocaleAccessorFactory#getLocaleAccessorController(StateHolderController)
     */
    public LocaleAccessorController getLocaleAccessorController(StateHolderController controller)
    {
        DocumentController docctrl = controller.getModelController();
        // Unlike the read path, the write path first creates the locale branch under the document
        // root when it is missing, then binds a controller to it.
        return getLocaleAccessorController(iLocaleCreator.createPath(docctrl.getRoot(), docctrl), docctrl);
    }

    /**
     * Gets a pooled locale accessor controller for the given locale node.
     */
    public LocaleAccessorController getLocaleAccessorController(Node base, DocumentController doccontroller)
    {
        try
        {
            // Only LocaleAccessorControllerInstantiator fills this pool, so the cast holds.
            LocaleAccessorControllerImpl controller = (LocaleAccessorControllerImpl) iControllerPool.get();
            controller.reset(base, doccontroller);
            return controller;
        }
        catch (ObjectInstantiationException e)
        {
            throw new NlsObjectInstantiationException(e);
        }
    }

    /**
     * Compacts the accessor and controller pools.
     */
    public void compact()
    {
        // Both pools are compacted together.
        iAccessorPool.compact();
        iControllerPool.compact();
    }

    /**
     * Instantiates LocaleAccessorImpl instances.
     */
    protected class LocaleAccessorInstantiator extends InstantiatorAdapter
    {
        /**
         * Constructs a new LocaleAccessorInstantiator instance.
         */
        public LocaleAccessorInstantiator()
        {
        }

        /**
         * @see InstantiatorAdapter#newObject()
         */
        public Object newObject()
            throws IllegalAccessException,
            InstantiationException,
            ExceptionInInitializerError,
            SecurityException
        {
            // Each accessor gets the pool it belongs to.
            return new LocaleAccessorImpl(iAccessorPool);
        }
    }

    /**
     * Instantiates LocaleAccessorController instances.
     */
    protected class LocaleAccessorControllerInstantiator extends InstantiatorAdapter
    {
        /**
         * Constructs a new LocaleAccessorControllerInstantiator instance.
         */
        public LocaleAccessorControllerInstantiator()
        {
        }

        /**
         * @see InstantiatorAdapter#newObject()
         */
        public Object newObject()
            throws IllegalAccessException,
            InstantiationException,
            ExceptionInInitializerError,
            SecurityException
        {
            // Each controller gets the controller pool, not the accessor pool.
            return new LocaleAccessorControllerImpl(iControllerPool);
        }
    }

    /**
     * This is an empty locale accessor, which is used, when no locale is set.
     */
    private static class EmptyLocaleAccessor implements LocaleAccessor
    {
        /** Constructs an EmptyLocaleAccessor instance. */
        public EmptyLocaleAccessor()
        {
        }

        /**
         * @see LocaleAccessor#getLocale()
         */
        public Locale getLocale()
        {
            // Null stands for "no locale set", so callers of getLocale() must handle it.
            return null;
        }

        /**
         * @see LocaleAccessor#dispose()
         */
        public void dispose()
        {
        }
    }
}
