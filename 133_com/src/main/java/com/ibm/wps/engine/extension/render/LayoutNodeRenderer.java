/*
 * Renders one layout node of the page the user has selected. The caller first passes the node to
 * reset; render then looks up the navigation selection model and content model through JNDI for
 * the current request. It takes the selected node's content node and, if that is a page, asks the
 * page's layout model to render the stored node. While rendering, the layout model is published as
 * request attribute "com.ibm.wps.composition". Any value that attribute held before is restored
 * afterwards. Every exception raised inside render reaches the caller as a DefaultRenderException,
 * and dispose clears the node so reset can be called again.
 */
package com.ibm.wps.engine.extension.render;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LayoutNodeRenderer
  implements Renderer
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, (C) Copyright Acme Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  private static final Logger logger = LogManager.getLogManager().getLogger(LayoutNodeRenderer.class);
  /**
   * Set by reset and cleared by dispose; render refuses to run while it is null.
   */
  private LayoutNode renderObject;

  /**
   * Does a new InitialContext lookup on every call, with no caching; a null home gives a null
   * model, and render's later call on it then surfaces as a DefaultRenderException.
   */
  private NavigationSelectionModel getNavigationSelectionModel(ServletRequest req, ServletResponse res)
    throws NamingException, ModelException
  {
    NavigationSelectionModelHome home;
    NavigationSelectionModel nsm = null;
    InitialContext ctx = new InitialContext();

    home = (NavigationSelectionModelHome)ctx.lookup("portal:service/model/NavigationSelectionModel");
    if (home != null) {
      nsm = home.getNavigationSelectionModelProvider().getNavigationSelectionModel(req, res);
    }

    return nsm;
  }

  /**
   * Same lookup pattern as getNavigationSelectionModel, returning null when the JNDI lookup yields
   * no home.
   */
  public ContentModel getContentModel(ServletRequest req, ServletResponse res)
    throws ModelException, NamingException
  {
    ContentModelHome home;
    ContentModel contentModel = null;
    InitialContext ctx = new InitialContext();

    home = (ContentModelHome)ctx.lookup("portal:service/model/ContentModel");

    if (home != null) {
      contentModel = home.getContentModelProvider().getContentModel(req, res);
    }

    return contentModel;
  }

  public void render(HttpServletRequest req, HttpServletResponse res)
    throws RenderException
  {
    try
    {
      // Thrown inside the try, so the caller receives it wrapped in DefaultRenderException rather
      // than as IllegalArgumentException.
      if (this.renderObject == null) {
        throw new IllegalArgumentException("Render object is not set");
      }
      // Read once so the start message and the "not a page" message depend on the same check.
      boolean loggingEnabled = logger.isLogging(112);
      NavigationSelectionModel nsm = getNavigationSelectionModel(req, res);
      NavigationNode nn = (NavigationNode)nsm.getSelectedNode();
      ContentModel cm = getContentModel(req, res);
      ContentNode contentNode = nn.getContentNode();
      // Only a page has a layout model; for any other content node type nothing is written, apart
      // from the optional log line.
      if ((contentNode instanceof ContentPage)) {
        ContentPage contentPage = (ContentPage)contentNode;
        LayoutModel layoutModel = cm.getLayoutModel(contentPage);

        if (loggingEnabled) {
          logger.text(112, "render()", 
            new StringBuffer().append("Start rendering node ").append(this.renderObject.toString()).toString());
        }

        // The earlier value is kept so that a nested render does not lose an outer render's layout
        // model.
        Object temp = req.getAttribute("com.ibm.wps.composition");
        req.setAttribute("com.ibm.wps.composition", layoutModel);
        try {
          layoutModel.render(this.renderObject);
        }
        finally {
          // Runs even if layoutModel.render throws; the attribute is removed and a previous
          // non-null value is put back, so after an inner render the outer layout model is visible
          // again.
          req.removeAttribute("com.ibm.wps.composition");
          if (temp != null)
            req.setAttribute("com.ibm.wps.composition", temp);
        }
      }
      else if (loggingEnabled)
      {
        logger.text(112, "render()", "Selected node is not type contentpage");
      }
    } catch (Exception e) {
      // Catches everything, including NamingException, ModelException and the missing-node
      // IllegalArgumentException, so callers only deal with RenderException.
      throw new DefaultRenderException(e);
    }
  }

  public void dispose()
  {
    // Clearing the field is what lets the assertion in reset pass on the next reuse.
    this.renderObject = null;
    if (logger.isLogging(112))
      logger.text(112, "dispose()", "object disposed");
  }

  public void reset(Object obj)
  {
    // Only checked when assertions are enabled; calling reset twice without dispose trips it.
    assert (this.renderObject == null);

    if ((obj instanceof LayoutNode)) {
      this.renderObject = ((LayoutNode)obj);
      if (logger.isLogging(112))
        logger.text(112, "reset()", new StringBuffer().append("layout node set to ").append(obj).toString());
    }
    else {
      // A null argument fails the instanceof test and then obj.getClass() throws
      // NullPointerException instead of this IllegalArgumentException.
      throw new IllegalArgumentException(new StringBuffer().append("This object type (").append(obj.getClass().getName()).append(") is not supported by this renderer").toString());
    }
  }
}
