package com.ibm.wps.engine;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.runtime.RuntimeThemeList;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ThemeProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import javax.servlet.ServletRequest;

/**
 * A helper class to acess the Theme object of the request.
 */
public class ThemeHelper
{
   private final static String COPYRIGHT =
   "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
   "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or disclosure restricted " +
   "by GSA ADP Schedule Contract with Examplesoft Corp.";

   /*** FIELDS ***/

   private RuntimeModelFactory cRuntimeModelFactory;
   private static final Logger cLogger = LogManager.getLogManager().getLogger(ThemeHelper.class);
   /**
    * cLogger must be declared above this line. The constructor's catch block logs, and a logger
    * initialised later would still be null here.
    */
   private static final ThemeHelper cInstance = new ThemeHelper();

   private static final String THEME = "com.ibm.wps.engine.ThemeHelperInfo";

   /*** PRIVATE CONSTRUCTORS ***/

   private ThemeHelper() 
   {
      try
      {
         // If the lookup fails, the failure is logged and the factory stays null. Default theme
         // lookups depend on this factory.
         cRuntimeModelFactory = ((ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true)).getRuntimeModelFactory();
      }
      catch (Exception e)
      {
         cLogger.message(100, "ThemeHelper()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
      }
   }

   /*** SINGLETON ACCESSOR ***/
   /**
    * @return this objects singleton instance
    */
   public final static ThemeHelper getInstance()
   {
      return cInstance;
   }

   /**
    * Returns theme configuration associated with the request.
    * May return null if no navigation node is selected.
    * @param pRequest
    * @return theme associated with the request.
    */
   public Theme getTheme(ServletRequest pRequest)
   {
      // The theme is computed at most once per request. Later calls read the cached attribute.
      Theme theme = (Theme)pRequest.getAttribute(THEME);

      if (theme == null)
      {
         try
         {
            ModelUtil modelUtil = ModelUtil.from(pRequest);

            // The selected node is cast to NavigationNode, so the selection model must hold
            // navigation nodes.
            NavigationNode selectedNavigationNode = (NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode();

            // With no selected node, null is returned and nothing is cached.
            if (selectedNavigationNode != null)
            {
               theme = getTheme(modelUtil.getNavigationModel(), selectedNavigationNode);

               // Setting a null theme removes the attribute, so a failed lookup is tried again on
               // the next call.
               pRequest.setAttribute(THEME, theme);

               if (cLogger.isLogging(110))
                  cLogger.text(110, "getTheme()", "storing theme object in request");
            }
         }
         catch (ModelException exc)
         {
            // Model errors are logged, not thrown. The caller then gets null.
            cLogger.message(100, "getTheme()", ModelMessages.LOGEXCP_0, exc);
         }
      }

      return theme;
   }

   /**
    * Iterates through the parent elements of a content node (or null) in the content model and
    * searches for a theme node. The first theme node found is returned. If no theme node can be
    * found, the default theme (from the theme model) is looked up and returned.
    *
    * @return Theme (Model Object)
    * @throws ModelException
    */
   public Theme getTheme(ContentModel pContentModel, ContentNode pContentNode)
      throws ModelException
   {
      Theme theme = null;
      ContentNode cNode = pContentNode;    // walk up until ContentNode is reached which implements ThemeProvider. Or null
      if (pContentNode != null)
      {
         // The walk stops at the first provider that returns a theme. A provider that returns null
         // does not stop it, and its parents are checked.
         while (theme == null && cNode != null)
         {
            if (cNode instanceof ThemeProvider)
            {
               theme = ((ThemeProvider) cNode).getTheme();
            }
            // The walk ends when getParent yields null.
            cNode = (ContentNode) pContentModel.getParent(cNode);
         }
      }
      // This covers a null start node, a chain with no provider, and providers that all returned
      // null.
      if (theme == null)
      {
         if (cLogger.isLogging(110))
         {
            StringBuffer sb = new StringBuffer("getTheme uses default for ");
            if (pContentNode != null)
            {
               sb.append(pContentNode.toString());
            }
            else // null
            {
               sb.append("null");
            }
            cLogger.text(110, "getTheme()", sb.toString());
         }
         try
         {
            // ModelFactoryException is only logged, so the method can still return null.
            RuntimeThemeList themeList = (RuntimeThemeList) cRuntimeModelFactory.getRuntimeListModel(ModelType.THEME, IsolationMode.LIVE, ModelContextImpl.EMPTY, null);
            theme = themeList.getDefault(null);
         }
         catch (ModelFactoryException e)
         {
            cLogger.message(100, "getTheme()", ModelMessages.LOGEXCP_0, e);
         }
      }
      return theme;
   }

   /**
    * Iterates through the parent elements of a navigation node (or null) in the navigation model and
    * searches for a theme node. The first theme node found is returned. If no theme node can be
    * found, the default theme (from the theme model) is looked up and returned.
    *
    * @return Theme (Model Object)
    * @throws ModelException
    */
   public Theme getTheme(NavigationModel pNavigationModel, NavigationNode pNavigationNode)
      throws ModelException
   {
      // the theme is taken from the content node of each navigation node

      Theme theme = null;
      NavigationNode cNode = pNavigationNode; // walk up until ContentNode is reached which implements ThemeProvider. Or null
      if (pNavigationNode != null)
      {
         while (theme == null && cNode != null)
         {
            // A null content node fails instanceof and is skipped, and the walk goes on with the
            // parent.
            ContentNode contentNode = cNode.getContentNode();
            if (contentNode instanceof ThemeProvider)
            {
               theme = ((ThemeProvider) contentNode).getTheme();
            }
            cNode = (NavigationNode) pNavigationModel.getParent(cNode);
         }
      }
      if (theme == null)
      {
         if (cLogger.isLogging(110))
         {
            StringBuffer sb = new StringBuffer("getTheme uses default for ");
            if (pNavigationNode != null)
            {
               sb.append(pNavigationNode.toString());
            }
            else // null
            {
               sb.append("null");
            }
            cLogger.text(110, "getTheme()", sb.toString());
         }
         try
         {
            // The same default lookup as in the content-model version, through getDefaultTheme.
            theme = getDefaultTheme();
         }
         catch (ModelFactoryException e)
         {
            cLogger.message(100, "getTheme()", ModelMessages.LOGEXCP_0, e);
         }
      }
      return theme;
   }

   /**
    * Sets the <code>Theme</code> for the pRequest object.
    *
    * @param pRequest
    * @param pTheme
    */
   public void setTheme(ServletRequest pRequest, Theme pTheme)
   {
      // This overrides the theme cached by getTheme(ServletRequest).
      pRequest.setAttribute(THEME, pTheme);
   }

   /**
    * Reads the default from the live theme list. A null factory makes this fail.
    */
   public Theme getDefaultTheme()
      throws ModelFactoryException, DataException, ModelException
   {
      RuntimeThemeList themeList = (RuntimeThemeList) cRuntimeModelFactory.getRuntimeListModel(ModelType.THEME, IsolationMode.LIVE, ModelContextImpl.EMPTY, null);
      return themeList.getDefault(null);
   }
}
