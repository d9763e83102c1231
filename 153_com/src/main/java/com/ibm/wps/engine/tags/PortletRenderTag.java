package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.PortletContainerException;

/**
 * <p>
 * Renders a portlet. There is no associated variable for use in the JSP. The body
 * is evaluated if the portlet cannot be rendered.
 * 
 * <p>
 * The following table shows the set of valid attributes and their values:
 * </p>
 * 
 * <table border="1" CELLPADDING="10">
 * <tr>
 * <th> VARIABLE </TH> <th> TYPE </TH> <th> DESCRIPTION </TH>
 * </TR>
 * <tr>
 * <td> NONE </td><td>  </td><td></td>
 * </tr>
 * </table>
 * 
 */
public class PortletRenderTag extends UrlParentTagBase
{
   /**
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      // The body acts as the fallback. It is evaluated only when rendering fails or is not
      // authorized. A successful render, and a minimized non-standard portlet, both skip it.
      int result = SKIP_BODY;

      RunData runData = RunData.from(pageContext.getRequest());

      // Initialise the portlet render listener.
      PortletRenderEventListener renderListener = (PortletRenderEventListener) EventBroker
            .getTrigger(PortletRenderEventListener.class);

      // Initialise the portlet variables.
      ContentNode node = null;
      // These are declared outside the try so that every failure handler can pass whatever was
      // resolved to renderFailed. Values never reached stay null.
      ObjectID piid = null;
      PortletDefinition portlet = null;
      ControlCompositionNode control = null;
      Portlet.Mode portletMode = null;
      PortletWindow.State portletState = null;

      try
      {
         //
         // Get the control from the run data and its portlet definition.
         //
         control = (ControlCompositionNode) runData
               .getAttribute("com.ibm.wps.composition.element");

         // A missing element ends up in the generic Exception handler, which records
         // PORTLET_NOT_AVAILABLE.
         if (control == null)
         {
            throw new IllegalStateException("PortletRenderTag: Control cannot be found!");
         }

         // The control is assumed to also be an engine PortletWindow. A ClassCastException falls
         // into the generic Exception handler.
         piid = ((com.ibm.wps.pe.om.window.PortletWindow) control).getPortletEntity().getId();
         portlet = (PortletDefinition)((com.ibm.wps.pe.om.window.PortletWindow) control).getPortletEntity().getPortletDefinition();

         // If the portlet is inactive then raise an exception.
         if (portlet != null && portlet.isActive() == false)
         {
            // Thrown as a PortletContainerException so that the first handler records
            // PORTLET_NOT_ACTIVE. A null definition passes this check.
            throw new PortletContainerException(EngineMessages.ERROR_PORTLET_INACTIVE);
         }

         // Get portlet mode and window state from the portlet state accessor.
         StateManager stateManager = StateHelper.getStateManager();
         StateHolder holder = getStateHolder();
         PortletAccessorFactory portletPropertiesAccessorFactory = (PortletAccessorFactory) stateManager
               .getAccessorFactory(PortletAccessorFactory.class);
         PortletAccessor portletPropertiesAccessor = portletPropertiesAccessorFactory.getPortlet(
               control.getObjectID(), holder);
         portletMode = PortletModeHelper.convertFromPortletMode(portletPropertiesAccessor
               .getPortletMode());
         portletState = WindowStateHelper.convertFromWindowState(portletPropertiesAccessor.getWindowState());
         // Mode and state are copied out above, so the accessor is not used after this point.
         portletPropertiesAccessor.dispose();

         // if the portlet is Minimized and is not a Standard portlet then dont do anything.
         if (portletState == PortletWindow.State.MINIMIZED
               && portlet.isStandard() == false)
         {
            // 1a. If the portlet is minimized then don't show it
         }
         else
         {
            // 1b. Get the selected node in the model and its content node.
            ModelUtil modelUtil = ModelUtil.from((ServletRequest) pageContext.getRequest());
            NavigationSelectionModel model = modelUtil.getNavigationSelectionModel();

            NavigationNode selectedNode = (NavigationNode) model.getSelectedNode();
            // No selection is an IllegalStateException, which is handled as PORTLET_NOT_AVAILABLE.
            if (selectedNode == null)
            {
               throw new IllegalStateException("PortletRenderTag: No node selected!");
            }
            
            // This node is used for the authorization check and passed to every listener event.
            // endRender fires only if renderPortlet returns normally. Otherwise renderFailed is
            // called instead.
            node = selectedNode.getContentNode();

            // 2. Check whether the portlet is authorized for render mode.
            if (PortletHelper.isAuthorized(runData, node, (com.ibm.wps.pe.om.window.PortletWindow) control,
                  portletMode))
            {
               // 3. Fire a 'begin render' event on the listener.
               renderListener.beginRender(runData.getRequest(), piid,
                     portlet.getDisplayName(), portletMode, portletState, node);

               // 4. Invoke the portlet container rendering process and render the portlet
               PortletContainerMgr.getContainer().renderPortlet((com.ibm.wps.pe.om.window.PortletWindow) control,
                     runData.getRequest(), runData.getResponse());

               // 5. Fire an 'end render' event on the listener.
               renderListener.endRender(runData.getRequest(), piid,
                     portlet.getDisplayName(), portletMode, portletState, node);
            }
            else
            {
               // An unauthorized portlet fires no render events at all. It only sets the problem
               // and shows the body.
               runData.setProblem(Problem.PORTLET_NOT_AUTHORIZED);
               result = EVAL_BODY_INCLUDE; // use body
            }
         }
      }
      catch (PortletContainerException pce)
      {
         if (getLogger().isLogging(112))
         {
            getLogger().message(112, "doStartTag",
                  EngineMessages.ERROR_PORTLET_INACTIVE, pce);
         }

         runData.setProblem(Problem.PORTLET_NOT_ACTIVE);
         // The display name is always passed as null on the failure paths.
         renderListener.renderFailed(runData.getRequest(), piid, null, portletMode, portletState, node, pce);
         result = EVAL_BODY_INCLUDE;
      }
      catch (IOException ioe)
      {
         if (getLogger().isLogging(101))
         {
            getLogger().message(101, "doStartTag",
                  EngineMessages.WARNING_IO_OCCURED, ioe);
         }

         renderListener.renderFailed(runData.getRequest(), piid, null, portletMode, portletState, node, ioe);
         // An I/O failure is not absorbed. It is reported to the listener and then propagated, so
         // page processing stops. No problem is set.
         throw new JspException(ioe);
      }
      catch (Exception e)
      {
         // This also covers the IllegalStateException and ClassCastException cases raised above.
         getLogger().message(100, "doStartTag",
               EngineMessages.ERROR_PORTLET_RENDER, e);
         runData.setProblem(Problem.PORTLET_NOT_AVAILABLE);
         renderListener.renderFailed(runData.getRequest(), piid, null, portletMode, portletState, node, e);
         result = EVAL_BODY_INCLUDE;
      }
      catch (Throwable t)
      {
         // Log the error and continue
         getLogger().message(100, "doStartTag",
               EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
         // An Error is logged and reported, but result stays SKIP_BODY and no problem is set.
         renderListener.renderFailed(runData.getRequest(), piid, null, portletMode, portletState, node, t);
      }

      return result;
   }


   /**
    * Called at the end of the tag, clears the portal problem (if there was one).
    *
    * @return EVAL_PAGE.
    */
   public int doEndTag()
   {
      RunData runData = RunData.from(pageContext.getRequest());
      // Clears the problem so that one set in doStartTag does not carry over to later tags in the
      // same request.
      runData.setProblem(null);
      return EVAL_PAGE;
   }

   //=========================================================================

   /**
    * The package name of this class.
    */
   private static final String PACKAGE_NAME = StringUtils.packageOf(PortletRenderTag.class);

   private static Logger ivjLogger = null;

   // copyright notice
   private static final String
      COPYRIGHT =
         "Licensed Materials - Property of Examplesoft, "+
         "5724-E76, 5724-E77, and 5655-M44, "+
         "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. "+
         "US Government Users Restricted Rights - Use, duplication or disclosure "+
         "restricted by GSA ADP Schedule Contract with Examplesoft.";


   /**
    * Gets the logger for this class
    *
    * @return   Logger.
    */
   public static Logger getLogger()
   {
      // The logger is created on the first call and cached after that.
      if (ivjLogger == null)
      {
         ivjLogger = LogManager.getLogManager().getLogger(PortletRenderTag.class);
      }
      return ivjLogger;
   }

}
