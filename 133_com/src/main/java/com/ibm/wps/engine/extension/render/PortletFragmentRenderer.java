/*
 * Renders a single portlet window, given as the LayoutControl passed to reset, through the portlet
 * container and wraps that call in render events. render reads the selected navigation node's
 * content node and the portlet entity of the control, which is cast to PortletWindow. It also
 * reads portlet mode and window state from a portlet accessor over the current state. It then
 * fires beginRender, renders the portlet and fires endRender. A failure inside that sequence is
 * logged, answered with HTTP 500 if the response is still uncommitted, and reported through
 * renderFailed instead of being thrown. Failures outside it are wrapped in DefaultRenderException.
 * The model homes are cached in static fields shared by all instances.
 */
package com.ibm.wps.engine.extension.render;

import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException;
import com.ibm.wps.engine.templates.themes.PortletFragmentLoaderTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

public class PortletFragmentRenderer
  implements Renderer
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, (C) Copyright Acme Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  /**
   * Obtained for PortletFragmentLoaderTemplate, so this class's log lines appear under that
   * class's logger.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(PortletFragmentLoaderTemplate.class);
  /**
   * Looked up lazily on first use and then shared; concurrent first calls may each do the lookup,
   * and the last assignment stays.
   */
  private static NavigationSelectionModelHome home = null;
  private static ContentModelHome contentModelHome = null;

  private LayoutControl renderObject;

  /**
   * Unlike the LayoutNodeRenderer version, there is no null check on the home, so a failed lookup
   * surfaces as an exception to the caller.
   */
  public static NavigationSelectionModel getNavigationSelectionModel(ServletRequest req, ServletResponse res)
    throws Exception
  {
    NavigationSelectionModel nsm = null;
    if (home == null) {
      InitialContext ctx = new InitialContext();
      home = (NavigationSelectionModelHome)ctx.lookup("portal:service/model/NavigationSelectionModel");
    }

    return home.getNavigationSelectionModelProvider().getNavigationSelectionModel(req, res);
  }

  public static ContentModel getContentModel(ServletRequest req, ServletResponse res)
    throws Exception
  {
    ContentModel contentModel = null;
    if (contentModelHome == null) {
      InitialContext ctx = new InitialContext();
      contentModelHome = (ContentModelHome)ctx.lookup("portal:service/model/ContentModel");
    }

    return contentModelHome.getContentModelProvider().getContentModel(req, res);
  }

  /**
   * Sends status 500; an IOException from sendError is only logged, so the caller never sees it.
   */
  private void setError(HttpServletRequest req, HttpServletResponse res)
  {
    try
    {
      res.sendError(500);
    } catch (IOException e) {
      logger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
    }
  }

  public void render(HttpServletRequest req, HttpServletResponse res)
    throws RenderException
  {
    try
    {
      NavigationSelectionModel nsm = getNavigationSelectionModel(req, res);
      StateManager sm = StateHelper.getStateManager();
      // This state is used only for the log line; the accessor below fetches the current state
      // again.
      StateHolder sh = StateHelper.getCurrentState(req);
      if (logger.isLogging(112))
        logger.text(112, "render", 
          new StringBuffer().append("Incoming state for portlet fragment render").append(StateHelper.writeState(sh)).toString());
      ContentNode content;
      PortletEntity portlet;
      PortletAccessor pa;
      PortletMode mode;
      WindowState windowState;
      // Null when reset was never called or after dispose; then no events fire and only the 500 is
      // sent.
      if (this.renderObject != null) {
        NavigationNode nn = (NavigationNode)nsm.getSelectedNode();
        content = nn.getContentNode();

        PortletRenderEventListener prel = (PortletRenderEventListener)EventBroker.getTrigger(PortletRenderEventListener.class);

        // The LayoutControl must also be a PortletWindow; if not, the ClassCastException goes to
        // the outer catch and becomes a DefaultRenderException.
        portlet = (PortletEntity)((PortletWindow)this.renderObject).getPortletEntity();

        pa = ((PortletAccessorFactory)sm.getAccessorFactory(PortletAccessorFactory.class)).getPortletAccessor(this.renderObject.getObjectID(), StateHelper.getCurrentState(req));

        mode = pa.getPortletMode();
        windowState = pa.getWindowState();
        // Mode and window state are already copied into locals, so the accessor can be released
        // before rendering starts.
        pa.dispose();
        // Failures in the definition lookup, beginRender, the container call or endRender are
        // handled here and do not propagate.
        try {
          PortletDefinition pd = (PortletDefinition)portlet.getPortletDefinition();
          prel.beginRender(req, portlet.getId(), pd.getName(), mode, windowState, content);

          PortletContainerMgr.getContainer().renderPortlet((PortletWindow)this.renderObject, req, res);

          prel.endRender(req, portlet.getId(), pd.getName(), mode, windowState, content);
        }
        catch (Exception e) {
          logger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
          // sendError cannot be used once output is committed; in that case only the renderFailed
          // event reports the failure.
          if (!res.isCommitted())
            setError(req, res);
          // The portlet name is passed as null because pd may not have been obtained when the
          // exception occurred.
          prel.renderFailed(req, portlet.getId(), null, mode, windowState, content, e);
        }
      }
      else {
        if (logger.isLogging(112)) {
          logger.text(112, "render", new StringBuffer().append("Control couldn't be found or is not type ").append(LayoutControl.class.getName()).toString());
        }
        setError(req, res);
      }
    }
    catch (Exception e)
    {
      throw new DefaultRenderException(e);
    }
  }

  public void dispose()
  {
    this.renderObject = null;
    // Logs without first checking isLogging(112).
    logger.text(112, "dispose()", "object disposed");
  }

  /**
   * Unlike LayoutNodeRenderer, an object already set is silently replaced; a null argument throws
   * NullPointerException from obj.getClass().
   */
  public void reset(Object obj)
  {
    if ((obj instanceof LayoutControl))
      this.renderObject = ((LayoutControl)obj);
    else
      throw new IllegalArgumentException(new StringBuffer().append("This object type (").append(obj.getClass().getName()).append(") is not supported by this renderer").toString());
  }
}
