package com.ibm.wps.services.view;

import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.services.Service;

import java.io.IOException;
import java.util.Locale;

import javax.ccpp.Profile;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * ViewService
 * 
 * This Portal service is responsible for rendering any component that might be part of a page. A portal component
 * can be:
 * <ul>
 *  <li>ComponentInstances </li>
 *  <li>Pages</li>
 * </ul>
 */
public abstract class ViewService extends Service
{
   /**
    * Callers reach these through the static View helper, which holds one instance of this service.
    */
   public abstract ComponentViewLocatorProvider getComponentViewLocatorProvider();

   public abstract ComponentViewRegistry getComponentViewRegistry();
   
   /**
    * No checked exception is declared here, yet the ViewContextImpl constructors throw
    * ModelException. An implementation that uses them must handle it inside.
    */
   public abstract ViewContext buildViewContext(Profile pingMyp, Locale locale, RuntimeLayoutModel layoutModel, ServletContext servletContext);

   /**
    * Rendering may fail with IOException or ServletException, which callers must handle or
    * declare.
    */
   public abstract void renderComponentView(ComponentView componentView,
      ServletRequest pPortalServletRequest, ServletResponse pPortalServletResponse,
      RenderAspect pRenderAspect, ViewContext pViewContext) throws IOException, ServletException;

   /**
    * Give the view service a chance to reload.
    */
   public abstract void reload();
   
   private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
