/*
 * Hands out pooled page-mode accessors for reading and accessor controllers for writing, each
 * bound to the mode node of a state document. The constructor builds one path selector and one
 * path creator from the same navigational-state path, plus one pool for each object type. Each get
 * call takes an instance from its pool and resets it onto the located node before returning it.
 * Reading falls back to a shared empty accessor when the model or the mode node is missing.
 * Writing locates the node through the path creator and has no such fallback. compact() passes
 * through to both pools.
 */
package com.ibm.wps.state.accessors.pagemode;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.pagemode.PageMode;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessor;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorController;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessorFactory;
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

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("restriction")
public class PageModeAccessorFactoryImpl implements PageModeAccessorFactory, Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of "
                                            + "Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - "
                                            + "All Rights reserved. US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   
    /**
     * The empty PageModeAccessor.
     */
    private static final PageModeAccessor EMPTY_ACCESSOR = new EmptyPageModeAccessor();

    protected final ObjectPool<PageModeAccessor> iAccessorPool;
    protected final ObjectPool<PageModeAccessorController> iControllerPool;
    /**
     * Used only on the read path, where a null result means the document has no mode node.
     */
    protected final PathSelector iPageModeSelector;
    /**
     * Used only on the write path, for the node a controller writes to.
     */
    protected final PathCreator iPageModeCreator;

    /**
     * Any SelectorException from building the selector or the creator escapes the constructor, and
     * then no pools are built.
     */
    public PageModeAccessorFactoryImpl(Context context) throws SelectorException {
        assert context != null;

        iPageModeSelector = context.getSelectorFactory().getPathSelector(PAGE_MODE_SELECTOR);
        iPageModeCreator = context.getCreatorFactory().getPathCreator(PAGE_MODE_SELECTOR);

        // The instantiators are inner classes so that newObject can read the pool fields. Each new
        // object receives the pool it belongs to.
        iAccessorPool = context.getPoolFactory().newPool(new PageModeAccessorInstantiator());
        iControllerPool = context.getPoolFactory().newPool(new PageModeAccessorControllerInstantiator());
    }

    protected class PageModeAccessorInstantiator extends InstantiatorAdapter<PageModeAccessor> {

        @Override
        public PageModeAccessor newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            // Always creates a PageModeAccessorImpl, which is what makes the cast in
            // getPageModeAccessor hold.
            return new PageModeAccessorImpl(iAccessorPool);
        }

    }

    protected class PageModeAccessorControllerInstantiator extends InstantiatorAdapter<PageModeAccessorController> {

        @Override
        public PageModeAccessorController newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            // Always creates a PageModeAccessorControllerImpl, which the cast in
            // getPageModeAccessorController relies on.
            return new PageModeAccessorControllerImpl(iControllerPool);
        }

    }

    @Override
    public PageModeAccessor getPageModeAccessor(final StateHolder aStateHolder) {
        assert aStateHolder != null;

        final DocumentModel myDocument = aStateHolder.getModel();
        // A holder without a model yields the shared empty accessor rather than null, so callers
        // never need a null check.
        if (myDocument == null) {
            return EMPTY_ACCESSOR;
        }

        // The selector's path starts at the document root. A state with no mode node also gets the
        // empty accessor, which reports every mode as inactive.
        final Node myRoot = iPageModeSelector.getNode(myDocument.getRoot(), myDocument);
        if (myRoot == null) {
            return EMPTY_ACCESSOR;
        }

        return getPageModeAccessor(myRoot, myDocument);
    }

    public PageModeAccessor getPageModeAccessor(final Node aRoot, final DocumentModel aDocument) {
        assert aRoot != null;
        assert aDocument != null;

        try {
            // reset loads the tracker with Integer.parseInt of the node value. A node value that
            // is not a decimal int therefore throws NumberFormatException here, while a null or
            // empty value means no modes.
            final PageModeAccessorImpl myAccessor = (PageModeAccessorImpl) iAccessorPool.get();
            myAccessor.reset(aRoot, aDocument);
            return myAccessor;
        } catch (ObjectInstantiationException e) {
            // The method declares no checked exceptions, so a pool failure is rethrown wrapped in
            // NlsObjectInstantiationException.
            throw new NlsObjectInstantiationException(e);
        }
    }

    @Override
    public PageModeAccessorController getPageModeAccessorController(final StateHolderController aStateHolderController) {
        assert aStateHolderController != null;

        DocumentController myController = aStateHolderController.getModelController();

        // Unlike the read path there is no empty fallback: the controller's root is passed
        // straight to the path creator, and whatever node it returns becomes the controller's
        // root.
        return getPageModeAccessorController(iPageModeCreator.createPath(myController.getRoot(), myController),
                                             myController);
    }

    public PageModeAccessorController getPageModeAccessorController(final Node aRoot, final DocumentController aDocumentController) {
        assert aRoot != null;
        assert aDocumentController != null;

        try {
            final PageModeAccessorControllerImpl myController = (PageModeAccessorControllerImpl) iControllerPool.get();
            // reset stores the document controller in two places: as the model for reading and as
            // the controller for writing.
            myController.reset(aRoot, aDocumentController);
            return myController;
        } catch (ObjectInstantiationException e) {
            throw new NlsObjectInstantiationException(e);
        }
    }

    /**
     * Only affects the two pools. Instances already handed out stay as they are.
     */
    public void compact() {
        iAccessorPool.compact();
        iControllerPool.compact();
    }

    /**
     * Supplies the three factories the constructor needs: pools, path selectors and path creators.
     */
    public static interface Context {
        public ObjectPoolFactory getPoolFactory();

        public PathSelectorFactory getSelectorFactory();

        public PathCreatorFactory getCreatorFactory();
    }

    /**
     * Dummy implementation of PageModeAccessor to return instead of null
     */
    private static class EmptyPageModeAccessor implements PageModeAccessor {

        /**
         * Returns false
         */
        @Override
        public boolean isActive(PageMode aPageMode) {
            // No mode is ever active in a state that has no mode node or no model.
            return false;
        }

        /**
         * @see com.ibm.portal.state.accessors.pagemode.PageModeAccessor#getActive()
         */
        @Override
        public Set<PageMode> getActive() {
            // Collections.emptySet is immutable and shared, matching the unmodifiable sets
            // returned by the real accessor.
            return Collections.emptySet();
        }

        /**
         * @see com.ibm.portal.state.accessors.pagemode.PageModeAccessor#getActiveAsString()
         */
        @Override
        public Set<String> getActiveAsString() {
            // Same empty set as getActive, typed as strings.
            return Collections.emptySet();
        }

        /**
         * Dummy method with no implementation
         */
        @Override
        public void dispose() {
        }
    }
}
