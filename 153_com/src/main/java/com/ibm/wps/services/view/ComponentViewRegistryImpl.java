package com.ibm.wps.services.view;

import com.ibm.portal.ModelException;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.portal.engine.finder.ComponentViewProvider;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Hashtable;

import javax.servlet.ServletContext;

/**
 * 
 * ComponentViewRegistryImpl
 * 
 * Basic implementation for the com.ibm.portal.engine.finder.ComponentViewRegistry, backed by a Hashtable.
 */
public class ComponentViewRegistryImpl implements ComponentViewRegistry
{
   /**
    * The registered views, keyed by ComponentViewKey.
    */
   Hashtable views = null;

   /**
    * The view service.
    */
   ViewServiceImpl viewService = null;
   
   /**
    * The servlet context for this View service.
    */
   ServletContext servletContext = null;

   ///////////////////////////////////////////////////////////
   /**
    * Constructor.
    * 
    * @param viewService
    *                                The view service.
    * @param servletContext
    *                                The servlet context for this registry.
    */
   public ComponentViewRegistryImpl(ViewServiceImpl viewService, ServletContext servletContext)
   {
      // The table starts empty and belongs to this registry alone, so views registered here are
      // not visible through any other registry instance.
      super();

      this.views = new Hashtable();
      this.viewService = viewService;
      this.servletContext = servletContext;
   }

   ///////////////////////////////////////////////////////////
   /**
    * Adds a view unless one is already registered for the same key.
    * 
    * @param viewContext
    *                                The context the view is registered for.
    * @param viewKey
    *                                unique id for the view.
    * @param containerPath
    *                                The container path of the view.
    * @param view
    *                                The view
    * @param componentViewProvider
    *                                The view factory.
    * @throws ViewRegistrationException
    */
   public void add(ComponentViewContext viewContext, String viewKey, String containerPath, ComponentView view, ComponentViewProvider componentViewProvider) throws ViewRegistrationException
   {
      try {
         // The view and context are turned into strings only when level 112 is being logged, so
         // their toString cost is skipped otherwise.
         if (logger.isLogging(112))
            logger.text(112, "add", "Adding view \""+view+"\" for context "+viewContext+".");

         // Build the view component key
         add(new ComponentViewKey(viewContext,containerPath,viewKey), view);

      }
      catch (ModelException e) {
         // Only the message code is passed on; the ModelException raised while building the key is
         // not attached as a cause.
         throw new ViewRegistrationException(ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE);
      }
   }

   ///////////////////////////////////////////////////////////
   /**
    * Adds a view unless one is already registered for the key.
    * 
    * @param viewKey
    *                                unique key for the view.
    * @param view
    *                                The view
    */
   protected void add(ComponentViewKey viewKey, ComponentView view)
   {
      // The first view registered for a key wins. A later add with an equal key is ignored without
      // any error. Hashtable rejects null, so a null key or view throws NullPointerException.
      if (null == (ComponentView) this.views.get(viewKey))
         this.views.put(viewKey, view);
   }

   ///////////////////////////////////////////////////////////
   /**
    * Adds a view unless one is already registered for the same key.
    * 
    * @param viewKey
    *                                unique id for the view.
    * @param view
    *                                The view
    * @param componentViewProvider
    *                                The view factory.
    * @throws ViewRegistrationException
    */
   public void add(String viewKey, ComponentView view, ComponentViewProvider componentViewProvider) throws ViewRegistrationException
   {
      // The key comes from the view service and the provider, not from a context and container
      // path. A view added this way is found again only through a key the service builds the same
      // way.
      add(this.viewService.buildComponentViewKey(viewKey , componentViewProvider) , view);
   }

   ///////////////////////////////////////////////////////////
   /**
    * Gets a view from the component view registry.
    * 
    * @param key
    *                                The key to search for.
    * @return The registered view or null if no view could be found.
    */
   public ComponentView get(ComponentViewKey key)
   {
      // Hashtable lookup uses equals and hashCode, so any key equal to the registered one matches.
      // A null key throws NullPointerException.
      return (ComponentView) views.get(key);
   }

   ///////////////////////////////////////////////////////////
   /**
    * Gets a view from the component view registry.
    * 
    * @param viewContext
    * @param viewId
    * @param containerPath
    * @return The registered view or null if no view could be found.
    * @throws ModelException
    */
   public ComponentView get(ComponentViewContext viewContext, String viewId, String containerPath) throws ModelException
   {
      // The key constructor takes the container path before the view id, the reverse of this
      // method's parameters. A fresh key is built on each call, so a hit depends on key equality,
      // not identity.
      ComponentViewKey key = new ComponentViewKey(viewContext, containerPath, viewId);
      return (ComponentView) views.get(key);
   }

   ///////////////////////////////////////////////////////////
   public ServletContext getServletContext()
   {
      return servletContext;
   }

   /**
    * Logger for this class.
    */
   protected static final Logger logger = LogManager.getLogManager().getLogger(ComponentViewRegistryImpl.class$com$ibm$wps$services$view$ComponentViewRegistryImpl == null ? (class$com$ibm$wps$services$view$ComponentViewRegistryImpl = class$("com.ibm.wps.services.view.ComponentViewRegistryImpl")) : ComponentViewRegistryImpl.class$com$ibm$wps$services$view$ComponentViewRegistryImpl);

   private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Resolves a class by name for the cached class field below.
    static Class class$(String name)
    {
        try
        {
            // Loads the class by name. A missing class becomes a NoClassDefFoundError that keeps
            // the ClassNotFoundException as its cause.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }


   /**
    * Null until the logger is first set up; it then caches the resolved Class so the lookup by
    * name runs once.
    */
   static Class class$com$ibm$wps$services$view$ComponentViewRegistryImpl; /* synthetic field */

}
