/*
 * Finds the component view that renders a layout node for the current view context.
 * findByComponent builds a key from the context, the node's template name and the skin of the
 * current RunData, and first checks a cache shared by every instance. On a miss it walks candidate
 * paths from a DynamicPathDispenser, turns each into a ComponentViewKey and asks the registry
 * until one matches, then caches that view under the original key. The static init must run before
 * any lookup or clearCache, because the cache starts null. findByID and findByUniqueName resolve a
 * node and pass it to findByComponent.
 */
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

public class ComponentViewLocatorImpl
  implements ComponentViewLocator
{ 
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
		+ "5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

  protected ViewContext viewContext;
  protected ComponentViewRegistryImpl registry;
  /**
   * Static, so all locator instances share it; it is set only by init and emptied by clearCache.
   */
  protected static Cache cache = null;
  
  protected static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.services.view.ComponentViewLocatorImpl.class);

  	/** Locator used to find the current RunData, looked up lazily. */
	private static RunDataLocator cRunDataLocator = null;

  public ComponentViewLocatorImpl(ViewContext viewContext, 
                                   ComponentViewRegistryImpl registry)
  {
    this.viewContext = viewContext;
    this.registry = registry;
  }
  
  static void init() {
  	CacheFactory cacheFactory = CacheManager.getCacheFactory();
	cache = cacheFactory.getCache("com.ibm.wps.services.view.ComponentViewLocatorImplCache");
  }
  
  static void clearCache() {
	cache.clear();
  }

  private RunData getRunData()
	//----------------------------------------------------------------------
  {
	// The locator is fetched once through the model factory service and kept in a static field for
	// all later calls; each call still asks it for the RunData of the current request.
	if( cRunDataLocator == null ) {
		ModelFactoryService mfs = (ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true);
		LocatorProvider modelFactory = (LocatorProvider)mfs.getModelFactory();
		cRunDataLocator = ((RunDataLocator)modelFactory.getLocator());
	}
	return (cRunDataLocator.findRunData());
  }
  
  public ComponentView findByComponent(RenderAspect node)
    throws ModelException
  {    
    boolean logging = logger.isLogging(112);

    ComponentView result = null;

    String templateName = node.getTemplateName();
    String skinResourceRoot = getRunData().getSkin();
    // The key carries the requesting context's markup name, markup variant and locale, so requests
    // that differ in any of them get separate cache entries.
    ComponentViewKey cacheKey = new ComponentViewKey(viewContext,templateName,skinResourceRoot);
    
    if (logging)
      logger.text(112, "findByComponent", "Entry; trying cache lookup on "+cacheKey);
    
    result = (ComponentView) cache.get(cacheKey);
    if (result == null) {
      if (logging)
        logger.text(112, "findByComponent", "Searching for a view using view context "+viewContext);
      // Candidates come in the dispenser's order and the loop stops at the first one the registry
      // knows, so earlier paths take precedence over later ones.
      final DynamicPathDispenser pathDispenser = new DynamicPathDispenser("/",viewContext.getClientProfile(),viewContext.getLocale(),skinResourceRoot,templateName);
      FinderPath option = null;
		while (pathDispenser.hasNext()) 
		{
			option = pathDispenser.next();
			// Template, skin root and markup name come from the path itself, while the markup
			// variant and locale come from the path acting as a view context.
			ComponentViewKey key = new ComponentViewKey(option);
	    
			if (logging)
			  logger.text(112,"findByComponent", "Trying "+key+" (from "+option+")");
			
			result = registry.get(key);
			if (result == null) {
			  continue;
			}
			if (logging)
			  logger.text(112,"findByComponent", "Found a view: "+result);
	    
			break;
	    }
      
      // Only hits are cached, so a request with no matching view repeats the whole path search
      // every time.
      if (result != null) {
        cache.put(cacheKey,result);
        return result;
      }
      else {
        if (logging)
          logger.text(112,"findByComponent", "Found no views!");
        
        return null;
      }
    }
    else {
      if (logging)
        logger.text(112,"findByComponent", "Cache hit; got "+result);
      
      return result;
    }
  }
  
  public Object findByID(ObjectID nodeOID)
  {
    try {
      // Any ModelException thrown here or inside findByComponent is logged and becomes a null
      // result instead of propagating.
      RenderAspect node = (RenderAspect)viewContext.getRuntimeLayoutModel().getRuntimeLocator().findByID(null,nodeOID);
      return findByComponent(node);
    }
    catch (ModelException me) {
      logger.message(100, "findByID", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
      return null;
    }
  }

  public Object findByUniqueName(String name)
  {
    try {
      RenderAspect node = (RenderAspect)viewContext.getRuntimeLayoutModel().getRuntimeLocator().findByUniqueName(null,name);
      return findByComponent(node);
    }
    catch (ModelException me) {
      logger.message(100, "findByUniqueName", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
      return null;
    }
  }
}
