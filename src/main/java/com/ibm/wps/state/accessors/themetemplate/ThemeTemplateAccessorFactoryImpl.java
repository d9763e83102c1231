/*
 * Hands out theme template accessors and controllers, each taken from one of three object pools
 * that the constructor creates. Document-based reads select the theme-template node under the
 * navigational state and fall back to a shared empty accessor when it is absent. Document-based
 * writes use a path creator on the same path, so the node is made if missing. Request-based reads
 * skip the document and bind the servlet request instead. Every pooled object is reset with its
 * new target before it is returned, and compact shrinks all three pools.
 */
package com.ibm.wps.state.accessors.themetemplate;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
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

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of ThemeTemplateAccessorFactory
 */
public class ThemeTemplateAccessorFactoryImpl implements ThemeTemplateAccessorFactory, Constants
{
    /**
     * Supplies the pool and path factories that the constructor needs; none of them is kept after
     * construction.
     */
    public interface Context
    {
        public ObjectPoolFactory getPoolFactory();

        public PathSelectorFactory getSelectorFactory();

        public PathCreatorFactory getCreatorFactory();
    }

    /**
     * The selector and creator share one path: the selector only finds an existing node for reads,
     * while the creator builds the path for writes. A bad path expression surfaces as
     * SelectorException here.
     */
    public ThemeTemplateAccessorFactoryImpl(Context context) throws SelectorException
    {
        iThemeTemplateSelector = context.getSelectorFactory().getPathSelector(
                "/root/state[@type='navigational']/theme-template");
        iThemeTemplateCreator = context.getCreatorFactory().getPathCreator(
                "/root/state[@type='navigational']/theme-template");

        // Each instantiator passes its new object the pool it was created for, which is how
        // ThemeTemplateAccessorOnRequest returns itself on dispose.
        iAccessorPool = context.getPoolFactory().newPool(new ThemeTemplateAccessorInstantiator());
        iAccessorOnRequestPool = context.getPoolFactory().newPool(
                new ThemeTemplateAccessorOnRequestInstantiator());
        iControllerPool = context.getPoolFactory().newPool(
                new ThemeTemplateControllerInstantiator());
    }

    public ThemeTemplateAccessor getThemeTemplateAccessor(StateHolder stateholder)
    {
        DocumentModel documentmodel = stateholder.getModel();
        // The selector yields null when the document has no theme-template node, which the
        // overload below turns into the empty accessor.
        return getThemeTemplateAccessor(iThemeTemplateSelector.getNode(documentmodel.getRoot(),
                documentmodel), documentmodel);
    }

    public ThemeTemplateAccessor getThemeTemplateAccessor(final Node node, final DocumentModel model)
    {
        // A missing node gets the shared EmptyThemeTemplateAccessor rather than a pooled object,
        // so callers always get a non-null accessor whose value is null.
        if (node == null)
            return EMPTY_THEME_TEMPLATE_ACCESSOR;
        try
        {
            final ThemeTemplateAccessorImpl accessor = (ThemeTemplateAccessorImpl)iAccessorPool
                    .get();
            // Pooled objects may hold a node from an earlier use, so reset must rebind them before
            // they are handed out.
            accessor.reset(node, model);
            return accessor;
        } catch (ObjectInstantiationException objectinstantiationexception)
        {
            // The pool's checked exception is wrapped, because this method declares no checked
            // exceptions.
            throw new NlsObjectInstantiationException(objectinstantiationexception);
        }
    }

    public ThemeTemplateAccessorController getThemeTemplateAccessorController(
            StateHolderController stateholdercontroller)
    {
        DocumentController documentcontroller = stateholdercontroller.getModelController();
        // createPath builds any missing parts of the theme-template path, so asking for a
        // controller can change the document.
        return getThemeTemplateAccessorController(
                iThemeTemplateCreator.createPath(documentcontroller.getRoot(), documentcontroller),
                documentcontroller);
    }

    public ThemeTemplateAccessorController getThemeTemplateAccessorController(Node node,
            DocumentController documentcontroller)
    {
        if (node == null)
            return null;
        try
        {
            ThemeTemplateAccessorControllerImpl thematemplateaccessorcontrollerimpl = (ThemeTemplateAccessorControllerImpl)iControllerPool
                    .get();
            // The controller is reset with both node and controller; without this its
            // setThemeTemplate would have no controller to write through.
            thematemplateaccessorcontrollerimpl.reset(node, documentcontroller);
            return thematemplateaccessorcontrollerimpl;
        } catch (ObjectInstantiationException objectinstantiationexception)
        {
            throw new NlsObjectInstantiationException(objectinstantiationexception);
        }
    }

    /**
     * The inner instantiators read the pool fields when newObject runs, which is after the
     * constructor has assigned them.
     */
    protected class ThemeTemplateAccessorInstantiator extends InstantiatorAdapter
    {
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException
        {
            return new ThemeTemplateAccessorImpl(iAccessorPool);
        }
    }

    protected class ThemeTemplateAccessorOnRequestInstantiator extends InstantiatorAdapter
    {
        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException
        {
            return new ThemeTemplateAccessorOnRequest(iAccessorOnRequestPool);
        }
    }

    protected class ThemeTemplateControllerInstantiator extends InstantiatorAdapter
    {
        public Object newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException
        {
            return new ThemeTemplateAccessorControllerImpl(iControllerPool);
        }
    }

    /**
     * Compacts each pool in turn, the two accessor pools first and then the controller pool.
     */
    public void compact()
    {
        iAccessorPool.compact();
        iAccessorOnRequestPool.compact();
        iControllerPool.compact();
    }

    protected final PathSelector iThemeTemplateSelector;

    protected final PathCreator iThemeTemplateCreator;

    protected final ObjectPool iAccessorPool;

    protected final ObjectPool iAccessorOnRequestPool;

    protected final ObjectPool iControllerPool;

    /**
     * Shared by all callers; it holds no state, so sharing is harmless, and it is never put into a
     * pool.
     */
    protected static final ThemeTemplateAccessor EMPTY_THEME_TEMPLATE_ACCESSOR = new EmptyThemeTemplateAccessor();

    /**
     * No document is used: the accessor keeps only the request and looks up the theme each time
     * getThemeTemplate is called.
     */
    public ThemeTemplateAccessor getThemeTemplateAccessor(HttpServletRequest request)
    {
        try
        {
            final ThemeTemplateAccessorOnRequest accessor = (ThemeTemplateAccessorOnRequest)iAccessorOnRequestPool
                    .get();
            accessor.reset(request);
            return accessor;
        } catch (ObjectInstantiationException objectinstantiationexception)
        {
            throw new NlsObjectInstantiationException(objectinstantiationexception);
        }

    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ThemeTemplateAccessorFactoryImpl.class);

}
