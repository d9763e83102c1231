/*
 * Checks whether the request state addresses a portlet action and, if so, resolves the target
 * portlet window before handing control to the inherited action processing. The public process
 * only wraps the inherited entry point with entry and exit logging. The protected process reads
 * the portlet target from the state, looks up the selected page in the navigation model, then
 * finds the target's layout control in that page's layout model. If the page or window cannot be
 * resolved, the action is removed from the state and not processed. The resolved accessor, window
 * and definition sit in request attributes only for the inherited call, where getActionAccessor
 * and getProtectionMode read them back.
 */
package com.ibm.wps.state.preprocessors.action;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.engine.action.ActionProtectionService;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortletActionPreProcessor extends AbstractActionPreProcessor
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright IBM Corp. 2001, 2014 - " +
    "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * All trace output uses FINE; each method checks isLoggable once so no log argument arrays are
   * built when tracing is off.
   */
  private static final Level LOG_LEVEL = Level.FINE;

  private static final String CLASS_NAME = PortletActionPreProcessor.class.getName();

  private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);
  /**
   * Providers are taken once from the context at construction; the models themselves are fetched
   * per request through them.
   */
  protected final NavigationModelProvider navigationModelProvider;
  protected final ContentModelProvider contentModelProvider;
  protected final PortletModelProvider portletModelProvider;

  // Request attribute keys used to hand the resolved action target to the base class callbacks
  private static final String ACTION_ACCESSOR_KEY = CLASS_NAME + "#actionAccessor";

  /**
   * Set and removed together with the other two keys; the class-name prefix keeps these attributes
   * from clashing with other request attributes.
   */
  private static final String TARGET_PORTLET_WINDOW_KEY = CLASS_NAME + "#targetPortletWindow";

  private static final String TARGET_PORTLET_DEFINITION_KEY = CLASS_NAME + "#targetPortletDefinition";

  public PortletActionPreProcessor(ProcessingPhaseContext context)
  {
    super(context);

    // The context must be non-null, since all three provider lookups below dereference it.
    assert (context != null);
    this.navigationModelProvider = context.getNavigationModelProvider();
    this.contentModelProvider = context.getContentModelProvider();
    this.portletModelProvider = context.getPortletModelProvider();
  }

  @Override
  public void process(HttpServletRequest request, HttpServletResponse response, StateHolderController controller)
    throws PreProcessorException
  {
    boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(CLASS_NAME, "process(request, response, state)", new Object[] { request.getClass().getName(), response.getClass().getName(), controller.getClass().getName() });
    }

    super.process(request, response, controller);

    if (loggable)
    {
      // The exit record carries the state as rendered by StateHelper after processing, so any
      // removed action shows up in the trace.
      LOGGER.exiting(CLASS_NAME, "process(request, response, state)", StateHelper.writeState(controller));
    }
  }

  @Override
  protected void process(HttpServletRequest request, HttpServletResponse response, StateHolderController controller, StateManagerService service, ActionProtectionService protectionService)
    throws StateException, ModelException, IOException
  {
    assert (request != null);
    assert (response != null);
    assert (controller != null);
    assert (service != null);
    assert (protectionService != null);

    boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    if (loggable) {
      LOGGER.entering(CLASS_NAME, "process");
    }

    // This method owns the accessor it obtains here and disposes it in the outer finally, which is
    // why disposeActionAccessor does nothing.
    PortletTargetAccessor portletTargetAccessor = 
      service.getAccessorFactory(PortletTargetAccessorFactory.class).getPortletTargetAccessor(controller);
    try
    {
      // A null accessor or any target type other than PORTLET_ACTION leaves the state untouched
      // and is only logged.
      if ((portletTargetAccessor == null) || (portletTargetAccessor.getTargetType() != TargetType.PORTLET_ACTION))
      {
        if (loggable)
          LOGGER.logp(LOG_LEVEL, CLASS_NAME, "process", "No portlet action information found.");
      }
      else
      {
        NavigationModel navigationModel = getNavigationModel(request, response);

        // The page to search is the selection held in the state, not the target's own ID.
        ObjectID selection = getSelection(controller, service);

        // Null when the selection is not in the navigation model or is neither a page nor a static
        // page.
        ContentPage page = findContentPage(selection, navigationModel);
        if (page != null)
        {
          ContentModel contentModel = getContentModel(request, response);
          // The portlet model is fetched per page, so it can only be obtained once the page is
          // resolved.
          PortletModel portletModel = getPortletModel(page, request, response);

          ObjectID objectID = portletTargetAccessor.getObjectID();
          PortletWindow window = findPortletWindow(objectID, page, contentModel, portletModel);
          if (window != null)
          {
            // The attributes must be in place before the inherited call, because getActionAccessor
            // and getProtectionMode read them instead of taking parameters.
            prepareRequest(request, portletTargetAccessor, window, portletModel.getPortletDefinition(window));

            try
            {
              super.process(request, response, controller, service, protectionService);
            }
            finally
            {
              // Removing the attributes in finally means an exception from the inherited call
              // cannot leave a stale target on the request for later processing.
              cleanupRequest(request);
            }
          }
          else
          {
            if (loggable) {
              LOGGER.logp(LOG_LEVEL, CLASS_NAME, "process", "The portlet window [{0}] cannot be found on the selected page [{1}].", new Object[] { objectID, selection });
            }

            // An action whose window is not on the selected page is dropped from the state rather
            // than executed.
            removeAction(controller, portletTargetAccessor, service);
          }
        }
        else {
          if (loggable) {
            LOGGER.logp(LOG_LEVEL, CLASS_NAME, "process", "The addressed content page [{0}] cannot be found.", new Object[] { selection });
          }

          // Same outcome as a missing window: the action is removed so nothing runs against an
          // unresolvable page.
          removeAction(controller, portletTargetAccessor, service);
        }
      }
    } finally {
      // Null is possible here, as the check on the target type above already allows for.
      if (portletTargetAccessor != null) {
        portletTargetAccessor.dispose();
      }
    }

    if (loggable)
      LOGGER.exiting(CLASS_NAME, "process");
  }

  @Override
  protected Accessor getActionAccessor(HttpServletRequest request, StateHolderController controller, StateManagerService service)
    throws StateException
  {
    assert (request != null);

    // Returns the accessor stored by prepareRequest; outside the inherited call in process the
    // attribute is absent and this yields null, or fails the assertion when assertions are
    // enabled.
    Accessor accessor = (Accessor)request.getAttribute(ACTION_ACCESSOR_KEY);

    assert (accessor != null);

    return accessor;
  }

  @Override
  protected String getActionID(Accessor accessor)
    throws StateException
  {
    assert (accessor != null);

    boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    // The cast relies on the accessor having come from getActionAccessor, which only ever stores a
    // PortletTargetAccessor.
    String actionId = ((PortletTargetAccessor)accessor).getActionId();

    if (loggable) {
      LOGGER.exiting(CLASS_NAME, "getActionID", actionId);
    }

    return actionId;
  }

  @Override
  protected ActionProtectionService.ProtectionMode getProtectionMode(HttpServletRequest request, ActionProtectionService service)
    throws StateException
  {
    assert (request != null);
    assert (service != null);

    boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

    // The protection mode is decided per portlet definition, not per window, so every window of
    // the same definition gets the same mode.
    PortletDefinition definition = (PortletDefinition)request.getAttribute(TARGET_PORTLET_DEFINITION_KEY);
    assert (definition != null);

    ActionProtectionService.ProtectionMode protectionMode = 
      service.getProtectionMode(definition);

    if (loggable) {
      LOGGER.exiting(CLASS_NAME, "getProtectionMode", protectionMode);
    }

    return protectionMode;
  }

  // The accessor is disposed by process() itself
  @Override
  protected void disposeActionAccessor(Accessor accessor)
  {
  }

  /**
   * Reads the selected page ID from the state through a short-lived selection accessor.
   */
  protected ObjectID getSelection(StateHolder holder, StateManagerService service)
    throws StateException
  {
    assert (holder != null);
    assert (service != null);

    boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    SelectionAccessor selectionAccessor = 
      service.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessor(holder);
    try
    {
      ObjectID selection = selectionAccessor.getSelection();
      if (loggable) {
        LOGGER.exiting(CLASS_NAME, "getSelection", selection);
      }
      return selection;
    }
    finally
    {
      // Disposed in finally so the accessor is released even when getSelection throws.
      selectionAccessor.dispose();
    }
  }

  /**
   * Maps a navigation node ID to its content page; the ID must be non-null and the result is null
   * for unknown IDs and for nodes of other content types.
   */
  protected ContentPage findContentPage(ObjectID id, NavigationModel<NavigationNode> model)
  {
    ContentPage page;
    assert (id != null);
    assert (model != null);

    boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

    NavigationNode node = model.getLocator().findByID(id);
    if (node != null)
    {
      ContentNode contentNode = node.getContentNode();
      // Every navigation node found is expected to carry a content node; the type check below
      // dereferences it.
      assert (contentNode != null);
      ContentNodeType contentNodeType = contentNode.getContentNodeType();
      // Only PAGE and STATICPAGE nodes are cast to ContentPage; any other type falls through to
      // null.
      if ((ContentNodeType.PAGE.equals(contentNodeType)) || (ContentNodeType.STATICPAGE.equals(contentNodeType)))
      {
        page = (ContentPage)contentNode;
      }
      else
      {
        page = null;

        if (loggable)
          LOGGER.logp(LOG_LEVEL, CLASS_NAME, "findContentPage", "The addressed content node [{0}] is not a content page.", new Object[] { id });
      }
    }
    else
    {
      page = null;

      if (loggable) {
        LOGGER.logp(LOG_LEVEL, CLASS_NAME, "findContentPage", "The addressed content node [{0}] could not be found.", new Object[] { id });
      }
    }

    if (loggable) {
      LOGGER.exiting(CLASS_NAME, "findContentPage", page);
    }

    return page;
  }

  /**
   * Static so it can be used without an instance; returns null when the page has no layout model,
   * the ID is not in it, or the node found is not a layout control.
   */
  public static PortletWindow findPortletWindow(ObjectID id, ContentPage page, ContentModel<ContentNode> contentModel, PortletModel portletModel)
    throws ModelException
  {
    PortletWindow portletWindow;
    assert (id != null);
    assert (page != null);
    assert (contentModel != null);
    assert (portletModel != null);

    boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

    LayoutModel layoutModel = contentModel.getLayoutModel(page);
    if (layoutModel != null)
    {
      // The locator result is cast to LayoutNode so the instanceof check below can tell controls
      // from other layout nodes.
      LayoutNode node = (LayoutNode)layoutModel.getLocator().findByID(id);
      if (node != null)
      {
        if ((node instanceof LayoutControl))
        {
          LayoutControl control = (LayoutControl)node;
          // The locator is expected to return the node with exactly the requested ID.
          assert (control.getObjectID().equals(id));

          // The window is looked up through the control, so the portlet model must be the one
          // obtained for this same page.
          portletWindow = portletModel.getPortletWindow(control);
        }
        else
        {
          portletWindow = null;

          if (loggable)
            LOGGER.logp(LOG_LEVEL, CLASS_NAME, "findPortletWindow", "The layout node [{0}] is not a layout control.", new Object[] { node });
        }
      }
      else
      {
        portletWindow = null;

        if (loggable)
          LOGGER.logp(LOG_LEVEL, CLASS_NAME, "findPortletWindow", "The layout node [{0}] could not be found in the model [{1}].", new Object[] { id, layoutModel });
      }
    }
    else
    {
      portletWindow = null;

      if (loggable) {
        LOGGER.logp(LOG_LEVEL, CLASS_NAME, "findPortletWindow", "The page [{0}] does not specify a layout model.", new Object[] { page });
      }
    }

    if (loggable) {
      LOGGER.exiting(CLASS_NAME, "findPortletWindow", portletWindow);
    }

    return portletWindow;
  }

  /**
   * Stores the resolved target under the class-scoped keys; must be paired with cleanupRequest.
   */
  private void prepareRequest(HttpServletRequest request, PortletTargetAccessor accessor, PortletWindow window, PortletDefinition definition)
  {
    request.setAttribute(ACTION_ACCESSOR_KEY, accessor);
    request.setAttribute(TARGET_PORTLET_WINDOW_KEY, window);
    request.setAttribute(TARGET_PORTLET_DEFINITION_KEY, definition);
  }

  /**
   * Removes exactly the three attributes prepareRequest sets, leaving the request as it was
   * before.
   */
  private void cleanupRequest(HttpServletRequest request)
  {
    request.removeAttribute(ACTION_ACCESSOR_KEY);
    request.removeAttribute(TARGET_PORTLET_WINDOW_KEY);
    request.removeAttribute(TARGET_PORTLET_DEFINITION_KEY);
  }

  /**
   * The model is scoped to the given page, unlike the content and navigation models, which depend
   * only on the request.
   */
  private PortletModel getPortletModel(ContentPage page, HttpServletRequest request, HttpServletResponse response)
    throws ModelException
  {
    return this.portletModelProvider.getPortletModel(page, request, response);
  }

  private ContentModel<ContentNode> getContentModel(HttpServletRequest request, HttpServletResponse response)
    throws ModelException
  {
    return this.contentModelProvider.getContentModel(request, response);
  }

  /**
   * Passes the request and response straight to the provider; any ModelException propagates to
   * process.
   */
  private NavigationModel<NavigationNode> getNavigationModel(HttpServletRequest request, HttpServletResponse response)
    throws ModelException
  {
    return this.navigationModelProvider.getNavigationModel(request, response);
  }
}
