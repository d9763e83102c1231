package com.ibm.wps.services.view;

import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewLocator;
import com.ibm.portal.engine.ViewContext;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.RunDataLocator;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.finder.DynamicPathDispenser;
import com.ibm.wps.services.finder.FinderPath;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

/**
 * A helper class that allows the engine to scan for root nodes (nodes with
 * views)
 * 
 * 
 */
public class ComponentViewLocatorImpl implements ComponentViewLocator {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Local reference to the the viewContext
     */
    protected ViewContext viewContext;

    /**
     * The registry that views are looked up in
     */
    protected ComponentViewRegistryImpl registry;

    /**
     * Cache of views already found, keyed by ComponentViewKey
     */
    protected static Cache cache = null;

    /**
     * Standard logger, uses logger's full name
     */
    protected static final Logger logger = LogManager.getLogManager().getLogger((ComponentViewLocatorImpl.componentViewLocatorImplClass == null ? (componentViewLocatorImplClass = loadClass("com.ibm.wps.services.view.ComponentViewLocatorImpl")) : ComponentViewLocatorImpl.componentViewLocatorImplClass));

    /** The runData locator */
    private static RunDataLocator cRunDataLocator = null;

    /**
     * Initialize the view cache
     */
    static void init() {
        // The cache is static and shared by every locator. init must run before findByComponent or
        // clearCache, or cache is null.
        CacheFactory cacheFactory = CacheManager.getCacheFactory();
        cache = cacheFactory.getCache("com.ibm.wps.services.view.ComponentViewLocatorImplCache");
    }

    /**
     * Clear the cache.
     */
    static void clearCache() {
        // Empties the cache for all locators at once.
        cache.clear();
    }

    /**
     * Initialized this instance.
     * 
     * @param viewContext
     *            The context the that the engine is rendering in
     * @param cvRegistry
     *            The registry to look views up in.
     */
    public ComponentViewLocatorImpl(ViewContext viewContext, ComponentViewRegistryImpl cvRegistry) {
        this.viewContext = viewContext;
        registry = cvRegistry;
    }

    /**
     * Get the appropriate runData from service manager
     * 
     * @return
     */
    private RunData getRunData() {
        // The first call resolves the RunDataLocator through the model factory service. Later
        // calls on any instance reuse the static reference.
        if ( cRunDataLocator == null ) {
          LocatorProvider lp = (LocatorProvider)((ModelFactoryService)ServiceManager.getService((modelFactoryServiceClass==null ? (modelFactoryServiceClass=loadClass("com.ibm.wps.services.modelfactory.ModelFactoryService")) : modelFactoryServiceClass), true)).getModelFactory(); 
          cRunDataLocator = (RunDataLocator) lp.getLocator();
        }
        return cRunDataLocator.findRunData();
    }

    /**
     * Given a RenderAspect, returns a ComponentView that can be used to render
     * that RenderAspect. The template name is taken from the RenderAspect.
     * The key is formed from how the template is resolved and what skin is
     * to be used (template paths change based on a number of factors)
     * 
     * @param renderAspect
     *            The RenderAspect aspect of the composition that we want to
     *            find a view to render.
     * @return The view object.
     */
    public ComponentView findByComponent(RenderAspect renderAspect) throws ModelException {

        ComponentView result = null;
        String template = renderAspect.getTemplateName();
        // The skin comes from the current request's RunData, not the view context, so one template
        // can map to different views per skin.
        String skinResourceRoot = getRunData().getSkin();
        // Begin with a check in the cache!
        ComponentViewKey cacheKey = new ComponentViewKey(viewContext, template, skinResourceRoot);
        // The cache key describes the requested context, not the path where the view was found. A
        // later request with the same context skips the path search.
        result = (ComponentView) cache.get(cacheKey);
        if (result == null) {
            // Search!
            if (logger.isLogging(112)) {
                logger.text(112, "findByComponent", "Searching for a view within page context " + viewContext);
            }
            // The dispenser yields candidate paths in order, and the first one registered in the
            // registry wins.
            DynamicPathDispenser pathDispenser = new DynamicPathDispenser("/",
                                                                          viewContext.getClient(),
                                                                          viewContext.getLocale(),
                                                                          viewContext.getMarkup(),
                                                                          skinResourceRoot,
                                                                          template);
            FinderPath option = null;
            while (pathDispenser.hasNext()) {
                option = pathDispenser.next();
                // Each candidate is turned into a key the same way path-registered views are
                // keyed, so registry lookups can match.
                ComponentViewKey key = new ComponentViewKey(option);
                result = registry.get(key);
                if (logger.isLogging(112)) {
                    logger.text(112, "findByComponent", "Trying " + key);
                }
                if (result != null) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "findByComponent", "Found a view: " + result);
                    }
                    break;
                }
            }
            // Only hits are cached. A miss returns null and repeats the full search on every call.
            if (result != null) {
                // If we found a result, put it in the cache
                cache.put(cacheKey, result);
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112, "findByComponent", "Found no views!");
                }
            }
        } else {
            if (logger.isLogging(112)) {
                logger.text(112, "findByComponent", "Cache hit on view lookup for " + cacheKey);
            }
        }
        return result;
    }

    /**
     * Given an ID for a RenderAspect in the CompositionModel this method finds a view
     * object associated with it.
     * 
     * @param nodeOID
     *            The ID of the RenderAspect that we want to find a view for.
     * @return The view object.
     */
    public Object findByID(ObjectID nodeOID) {
        try {
            // A ModelException is logged and null returned. The cast throws ClassCastException if
            // the located object is not a RenderAspect.
            return findByComponent((RenderAspect) viewContext.getCompositionModel().getLocator().findByID(nodeOID));
        } catch (ModelException me) {
            logger.message(100, "findByID", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
        }
        return null;
    }

    /**
     * Given a unique name for a RenderAspect in the CompositionModel this method
     * finds a view object associated with it.
     * 
     * @param name
     *            The name of the RenderAspect that we want to find a view for.
     * @return The view object.
     */
    public Object findByUniqueName(String name) {
        try {
            return findByComponent((RenderAspect) viewContext.getCompositionModel().getLocator().findByUniqueName(name));
        } catch (ModelException me) {
            logger.message(100, "findByUniqueName", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
        }
        return null;
    }

    static Class componentViewLocatorImplClass;
    static Class modelFactoryServiceClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
	
    
}
