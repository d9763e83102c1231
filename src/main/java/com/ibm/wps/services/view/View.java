package com.ibm.wps.services.view;

import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.services.ServiceManager;

import java.io.IOException;
import java.util.Locale;

import javax.ccpp.Profile;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 
 * View
 * 
 * A static helper class that gets some of the helper classes used by the view service without all that pesky coding
 * of getting the services.
 */
public class View
{

   /**
    * The service is looked up once, when this class is initialised, and kept for the life of the
    * class. A null result makes every method below throw NullPointerException. A service of the
    * wrong type fails class initialisation with a ClassCastException.
    */
   private static final ViewService cService = (ViewService) ServiceManager.getService(ViewService.class);

   ///////////////////////////////////////////////////////////
   /**
    * @return A reference to the ComponentViewLocatorProvider.
    */
   public static ComponentViewLocatorProvider getComponentViewLocatorProvider()
   {
      // Each method below only forwards to the cached service and adds no checks of its own.
      return cService.getComponentViewLocatorProvider();
   }

   ///////////////////////////////////////////////////////////
   /**
    * @return a reference to the ComponentViewRegistry
    */
   public static ComponentViewRegistry getComponentViewRegistry()
   {
      return cService.getComponentViewRegistry();
   }

   ///////////////////////////////////////////////////////////
   /**
    * Builds a view context through the view service.
    */
   public static ViewContext buildViewContext(Profile profile, Locale locale, RuntimeLayoutModel layoutModel, ServletContext servletContext)
   {
      // No checked exception is declared here, so any failure while building the context must
      // surface from the service as an unchecked exception.
      return cService.buildViewContext(profile, locale, layoutModel, servletContext);
   }

   /**
    * Render a view outside of a runtime layout node. If you need to render a layout node in the 
    * body of a page use the engine tag library and ViewRenderTag.
    * 
    * @param componentView
    * @param request
    * @param response
    * @param aspect
    * @param viewContext
    * @throws IOException
    * @throws ServletException
    */
   public static void renderComponentView(ComponentView componentView, ServletRequest request, ServletResponse response, RenderAspect aspect, ViewContext viewContext) throws IOException, ServletException
   {
      cService.renderComponentView(componentView, request, response, aspect, viewContext);
   }

   /**
    * Give the view service the chance to reload.
    *
    */
   public static void reload()
   {
      // Reload goes to the same cached instance; this class never looks the service up again.
      View.cService.reload();
   }

   private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
