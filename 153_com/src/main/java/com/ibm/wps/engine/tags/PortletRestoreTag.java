/*
 * Produces the URL that returns a minimized portlet to normal window state, for a JSP tag whose
 * body sees it as the variable "wpsPortletRestoreURL". doStartTag passes the page context, RunData
 * and the relative-URL flag to createURL. If createURL returns a URL, doStartTag stores it in page
 * scope and through setURL, then includes the body. createURL needs the control in RunData and
 * acts only while the page-scope marker "com.ibm.wps.engine.minimax" is present. It removes that
 * marker whether or not it built a URL, so one marker serves one call.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.ChangePortletState;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * <p>Writes the URL for restoring a minimized portlet to the PageContext attribute
 * "wpsPortletRestoreURL".  If there is no URL, then the body will be
 * skipped.</p>
 *
 * @see com.ibm.wps.engine.commands.ChangePortletState
 **/

public class PortletRestoreTag extends UrlParentTagBase
{
   // =====================================================================
   // The tag extra info
   // =====================================================================
   /**
    * Sets the TagExtraInfo class.
    */
   public static class TEI extends TagExtraInfo
   {
       /**
        * The same static array is returned for every use of the tag; the tag data is not
        * consulted.
        */
       public VariableInfo[] getVariableInfo(TagData aTagData)
       {
           return vi;
       }

       // The variable information
       private static VariableInfo[] vi = null;

       /**
        * Runs once at class load: one scripting variable of type URL, newly declared (true), with
        * NESTED scope, so it is visible only between the start and end tags.
        */
       static
       {
           // Initialise the variable information.
           vi = new VariableInfo[1];
           vi[0] = new VariableInfo(WPS_PORTLET_RESTORE_URL, URL.class.getName(),
                   true, VariableInfo.NESTED);
       }
   }
   // =====================================================================
   // Tag attributes and implementation
   // =====================================================================
   /**
    * Constructor.
    */
   public PortletRestoreTag()
   {
      super();
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag()
   {
      // The body is skipped unless a restore URL is produced.
      int result = SKIP_BODY;

      try
      {
         RunData runData = RunData.from(pageContext.getRequest());
         // The relative-URL flag is held by the tag and passed through unchanged to
         // ChangePortletState.
         URL url = createURL(pageContext, runData, iAllowRelativeURL);

         if (url != null)
         {
            // The name matches the variable declared by TEI, so the body's scripting variable sees
            // this URL.
            pageContext.setAttribute(WPS_PORTLET_RESTORE_URL, url, PageContext.PAGE_SCOPE);
            setURL(url);
            result = EVAL_BODY_INCLUDE;
         }
      }
      catch(Throwable t)
      {
          // Log the error and continue
          logger.message(100, "doStartTag", 
                  EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
      }

      // Any throwable was logged above and leaves the result as SKIP_BODY.
      return result;
   }

   /**
    * Static, and uses only its arguments, so it builds the URL without tag instance state; it
    * throws when no control is in RunData.
    */
   public static URL createURL(PageContext pageContext,
                               RunData runData,
                               Boolean allowRelativeURL)
   throws Exception
   {
       URL url = null;

       // Get Control from RunData
       ControlCompositionNode control = (ControlCompositionNode)runData
         .getAttribute("com.ibm.wps.composition.element");

       // The control's object ID identifies the portlet window to restore, so the method cannot
       // proceed without it.
       if (control == null)
       {
          throw new IllegalStateException("PortletRestoreTag: Control cannot be found!");
       }
       // if there is a minimized portlet, generate the restore url.
       Object obj = pageContext.getAttribute("com.ibm.wps.engine.minimax", PageContext.PAGE_SCOPE);

       // Only the marker's presence matters; its value is never read. With no marker the method
       // returns null and leaves page state untouched.
       if (obj != null)
       {
           // fetch the selected node
           ModelUtil modelUtil = ModelUtil.from((ServletRequest)pageContext.getRequest());
           NavigationSelectionModel model = modelUtil.getNavigationSelectionModel();
           // With no selected node, no URL is built, but the marker is still removed below.
           NavigationNode selectedNode = (NavigationNode) model.getSelectedNode();

           // building restore url
           if (selectedNode != null)
           {
               StateManager stateManager = StateHelper.getStateManager();
               StateAccessorFactory stateAccessorFactory = (StateAccessorFactory) stateManager
                       .getAccessorFactory(StateAccessorFactory.class);
               // The accessor is used only to read the request's state holder and is released at
               // once; the holder is still used afterwards.
               StateAccessor accessor = stateAccessorFactory.getState();
               StateHolder holder = accessor.getStateHolder((HttpServletRequest) pageContext.getRequest());
               accessor.dispose();
               // Targets window state NORMAL for this control, built against the current state
               // holder.
               url = ChangePortletState.getURL((HttpServletRequest) pageContext.getRequest(),
                       (HttpServletResponse) pageContext.getResponse(),
                       holder, stateManager, control.getObjectID(), allowRelativeURL,
                       PortletWindow.State.NORMAL);
           }

           // remove the pageattribute which defines a minimized portlet
           pageContext.removeAttribute("com.ibm.wps.engine.minimax", PageContext.PAGE_SCOPE);
       }

       // Null when the marker was absent or no node was selected; in the second case the marker
       // has already been consumed.
       return url;
   }

   /** Variable name. */
   private static final String WPS_PORTLET_RESTORE_URL = "wpsPortletRestoreURL";

   // copyright notice
   private static final String
      COPYRIGHT =
         "Licensed Materials - Property of Examplesoft, "+
         "5724-E76, 5724-E77, and 5655-M44, "+
         "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. "+
         "US Government Users Restricted Rights - Use, duplication or disclosure "+
         "restricted by GSA ADP Schedule Contract with Examplesoft.";

   // The logger
   private static final Logger logger =
       LogManager.getLogManager().getLogger(
       PortletRestoreTag.restoreTagClass == null ? (PortletRestoreTag.restoreTagClass = classForName("com.ibm.wps.engine.tags.PortletRestoreTag")) : PortletRestoreTag.restoreTagClass);

	/** Loads the class with the given name. */
	static Class classForName(String pClassName)
	{
		// Called only by the static logger initializer; the result is cached in restoreTagClass.
		try {
			return Class.forName(pClassName);
		} catch(ClassNotFoundException cnfe) {
			// Wrapping into NoClassDefFoundError lets the lookup run inside a static initializer
			// while keeping the original exception as cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}
	/** Class object for "com.ibm.wps.engine.tags.PortletRestoreTag" */
	static Class restoreTagClass;

}
