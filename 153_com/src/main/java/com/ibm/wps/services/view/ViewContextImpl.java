package com.ibm.wps.services.view;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.portal.engine.ViewContext;

import java.util.Locale;

import javax.ccpp.Profile;
import javax.servlet.ServletContext;

/**
 * ViewContextImpl
 * 
 * This is a standard implementation for the engine context. It's primarily responsible for making sure the current
 * runtime layout is present so our engine (us) can determine what is the current view to render and rendering context
 * from the layout information.
 * 
 */
public class ViewContextImpl extends ComponentViewContextImpl implements ViewContext
{
   /**
    * Both fields are stored as passed, with no null check, and are only returned by the getters
    * below.
    */
   protected ServletContext servletContext;
   protected RuntimeLayoutModel layoutModel;
      
   /**
    * Construct a view context impl. These are really just objects that wrap the runtime layout.
    * 
    * @param viewContext
    * @param layoutModel
    * @param servletContext
    * @throws ModelException
    */
   public ViewContextImpl( ComponentViewContext viewContext, RuntimeLayoutModel layoutModel, ServletContext servletContext) throws ModelException
   {
      // Base state comes from the given component view context; only the servlet context and
      // layout model are added here.
      super(viewContext);
      this.servletContext = servletContext;
      this.layoutModel = layoutModel;
   }
   
   public ViewContextImpl( Profile pingMyp, Locale locale, RuntimeLayoutModel layoutModel, ServletContext servletContext) throws ModelException
   {
      // The profile and locale go to the base class. The layout and servlet context are kept as
      // given.
      super(pingMyp,locale);
      this.servletContext = servletContext;
      this.layoutModel = layoutModel;
   }

   ///////////////////////////////////////////////////////////
   public ServletContext getServletContext()
   {
      return servletContext;
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.engine.ViewContext#getRuntimeLayoutModel()
    */
   public RuntimeLayoutModel getRuntimeLayoutModel()
   {
      // Returns the same layout model instance given to the constructor, or null if null was
      // passed.
      return layoutModel;
   }

   private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
}
