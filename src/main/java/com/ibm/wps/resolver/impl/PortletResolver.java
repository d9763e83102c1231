package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.PortletModelService;
import com.ibm.portal.resolver.helper.Services;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.impl.exceptions.CoreResolutionException;
import com.ibm.wps.resolver.impl.exceptions.UnexpectedNodeTypeException;
import com.ibm.wps.resolver.impl.exceptions.UntranslatedResolverException;
import com.ibm.wps.resolver.utils.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

/**
 * This class can be used to resolve pocURIs to portlet windows.
 * It resolves a content plus context specific URI (pocURI) to a portlet window.
 */
public class PortletResolver implements ResolutionService, com.ibm.portal.resolver.Constants
{
  /** copyright */
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2009 " +
    "- All Rights reserved. " +
    "US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with IBM Corp.";

  public static final String KEY_PARAM = RESOLVER_EXTENSION_POINT;
  
  private static final String LOG_CLASS = PortletResolver.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  /** TYPE_ID of this instance */
  public static final String TYPE_ID = PORTLET_CONTENT_LOCATION_TYPE;

  /** services needed by this instance */
  private final Services services;
  
  /**
   * creates a new instance of PortletResolver which uses the shared services.
   */
  public PortletResolver()
  {
    // Always uses the shared services; there is no constructor that takes a different Services
    // instance.
    this.services = Services.SINGLETON;
  }

  /**
   * dispatches uri resolution to ibm internal resolver methods.
   * This method is provided for convenience.
   * For a detailed description refer to {@link ResolutionService#resolve}.
   * @param res result which acts as context bean for emitted pocEvent
   *            and contains informations about resulting content.
   * @param uri URI that shall be resolved
   * @param verb HTTP verb
   * @param params parameters of the HTTP request
   * @param acceptedBindings The bindings/MIME types supported by the caller (optional)
   * @param ctx context service
   * @return true if the uri was modifiable and could be resolved,
   *         otherwise false
   * @exception ResolutionException if the scheme is supported but the URI
   *            refers to a missing object.
   * @exception StateException if an access to the state fails
   */
  public boolean resolve(Resolved res, URI uri, String verb, Map<String,String[]> params, Set<Binding> acceptedBindings, Context ctx) throws ResolutionException, StateException
  {
    assert res != null;
    assert uri != null;
    assert ctx != null;
     
    boolean trace = LOGGER.isLoggable(LOG_LEVEL);
    if (trace)
    {
      String methodName = "resolve(res, uri, verb, params, acceptedBindings, ctx)";
      LOGGER.entering(LOG_CLASS,
                      methodName, new Object[]{res, uri, verb, params, acceptedBindings, ctx.getClass()});
    }
    
    final boolean handled;
    try
    {
      handled = resolve(res, uri, verb, params, acceptedBindings, ctx, services);
    }
    catch (ResolutionException exception)
    {
      // ResolutionException, StateException and RuntimeException are rethrown unchanged. These
      // catches must stay above catch (Exception), or those exceptions would be wrapped as
      // untranslated.
      throw exception;
    }
    catch (StateException exception)
    {
      throw exception;
    }
    catch (RuntimeException exception)
    {
      throw exception;
    }
    catch (CoreException exception)
    {
      // CoreException is not in this method's throws clause, so it is wrapped in a
      // ResolutionException subtype.
      throw new CoreResolutionException(exception);
    }
    catch (Exception exception)
    {
      // The remaining checked exceptions of the inner overloads land here: ModelException,
      // SerializationException, URISyntaxException and IOException.
      throw new UntranslatedResolverException(exception);
    }
    
    // The exiting trace runs only on normal return. A thrown exception skips it.
    if (trace)
    {
      String methodName = "resolve(res, uri, verb, params, acceptedBindings, ctx)";
      LOGGER.exiting(LOG_CLASS, methodName);
    }
    
    return handled;
  }

  /**
   * resolves a pocURI to a portlet window.
   * The uri's part after the pageID specifies a portlet window.
   * For a detailed description refer to {@link ResolutionService#resolve}.
   * @param res ResolvedBean result of resolving, which acts as context bean
   *            for portlet events and contains informations about resulting content.
   * @param uri URI that shall be resolved
   * @param verb HTTP verb
   * @param params parameters of the HTTP request
   * @param acceptedBindings The bindings/MIME types supported by the caller (optional)
   * @param ctx context service
   * @param contentModel content model service
   * @param portletSvc the portlet model service
   * @param idSvc id service
   * @throws ModelException if the content model cannot be accessed.
   * @throws ResolutionException if the objectID cannot be converted.
   * @throws StateException if an access to the state fails
   * @return true if the portlet window could be found and the state was set successfully.
   */
  protected boolean resolve(Resolved res, URI uri, String verb, Map<String,String[]> params, Set<Binding> acceptedBindings, Context ctx, ContentModel<ContentNode> contentModel, PortletModelService portletSvc, Identification idSvc) throws ResolutionException, StateException, ModelException, CoreException, SerializationException, URISyntaxException, IOException
  {
    assert contentModel != null;
    assert idSvc != null;
    
    final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
    if (trace)
    {
      String methodName = "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)";
      LOGGER.entering(LOG_CLASS,
                      methodName, new Object[]{res, uri, verb, params, acceptedBindings, ctx.getClass(), contentModel, portletSvc, idSvc});
    }
    
    // PortletURI reads both the page ID and the portlet window ID from the URI through idSvc, so a
    // URI without them fails here, before any model lookup.
    PortletURI portletURI = new PortletURI(uri, idSvc);
    ObjectID pageID = portletURI.getPageID();
    ObjectID portletWindowID = portletURI.getPortletWindowID();

    if (trace)
    {
      Object[] args = {pageID, portletWindowID, uri};
      String msg = "pageID = [{0}], portletWindowID = [{1}],  URI = [{2}].";
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)", msg, args);
    }
    
    ContentNode node = contentModel.getLocator().findByID(pageID);
    if (trace)
    {
      Object[] args = {node, contentModel};
      String msg = "ContentNode = [{0}], contentModel = [{1}].";
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)", msg, args);
    }
    // A missing page and a node that is not a ContentPage are reported the same way.
    if (node == null || !(node instanceof ContentPage))
    {
      throw new UnexpectedNodeTypeException(ContentPage.class, node);
    }
    ContentPage page = (ContentPage) node;
    // This check and the ones like it run only with assertions enabled. Without them the equality
    // is not verified.
    assert page.getObjectID().equals(pageID);
    
    LayoutModel layoutModel = contentModel.getLayoutModel(page);
    if (trace) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)", "LayoutModel = [{0}].",
                           layoutModel);
    
    // A direct hit needs the ID to name a layout control of this page's layout model. Anything
    // else goes to the entity fallback.
    LayoutNode layoutNode = (LayoutNode) layoutModel.getLocator().findByID(portletWindowID);
    if (trace) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)", "LayoutNode = [{0}].",
                           layoutNode);
    
    if (layoutNode == null || !(layoutNode instanceof LayoutControl))
    {
      if (trace) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)",
                             "Fallback to do an entity resolution.");
      // the ID may be an entity ID instead of a control ID
      ListModel lmControls = ((ControlLocator) layoutModel.getLocator()).findControlByPortletInstanceID(portletWindowID);
      if (trace) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)", "list model = [{0}].", lmControls);
      Iterator lmIterator = lmControls.iterator();
      {
        // Only the first control found is used. If the entity is placed more than once on the
        // page, the first match wins. An empty list falls through to the exception below.
        if (lmIterator.hasNext())
        {
          // This fallback path returns directly, so the exiting trace at the end of this method is
          // not written for it.
          final LayoutControl layoutCtrl = (LayoutControl) lmIterator.next();
          if (trace) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)", "LayoutCtrl = [{0}].",
                                 layoutCtrl);
          // continue with action handling
          return resolve(res, uri, verb, params, acceptedBindings, ctx, page, layoutCtrl, portletSvc);
        }
      }
      // The exception reports the result of the direct control lookup, which may be null, not the
      // entity lookup.
      throw new UnexpectedNodeTypeException(LayoutControl.class, layoutNode);
    }
    LayoutControl layoutCtrl = (LayoutControl) layoutNode;
    assert layoutCtrl.getObjectID().equals(portletWindowID);
    
    final boolean handled;
    // The ID named a layout control directly, so the state is applied to that control's window.
    handled = resolve(res, uri, verb, params, acceptedBindings, ctx, page, layoutCtrl, portletSvc);
    if (trace)
    {
      String methodName = "resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc)";
      LOGGER.exiting(LOG_CLASS, methodName, handled);
    }
    return handled;
  }
  
  /**
   * resolves a pocURI to a portlet window.
   * This method continues with the delivery of the pocEvent to the portlet window.
   * @param res ResolvedBean result of resolving, which acts as context bean
   *            for portlet events and contains informations about resulting content.
   * @param uri URI that shall be resolved
   * @param verb HTTP verb
   * @param params parameters of the HTTP request
   * @param acceptedBindings The bindings/MIME types supported by the caller (optional)
   * @param ctx context service
   * @param page ContentPage indicating the current page
   * @param layoutCtrl the layout control serving the portlet unit
   * @param portletSvc the portlet model service
   * @throws ModelException if the content model cannot be accessed.
   * @throws ResolutionException if the portlet unit cannot be found.
   * @throws StateException if an access to the state fails
   * @return true if the portlet window could be found and the state was set successfully.
   */
  protected boolean resolve(Resolved res, URI uri, String verb, Map<String,String[]> params, Set<Binding> acceptedBindings, Context ctx, ContentPage page, LayoutControl layoutCtrl, PortletModelService portletSvc) throws ModelException, ResolutionException, CoreException, StateException
  {
    // portletSvc is checked only here because the callers above pass it through without using it.
    assert portletSvc != null;
    
    if (LOGGER.isLoggable(LOG_LEVEL))
    {
      String msg = "Delegating resolution for pocURI = [{0}] to page [{1}] and control [{2}].";
      Object[] args = {uri, page, layoutCtrl};
      String methodName = "resolve(res, portletURI, verb, params, acceptedBindings, ctx, page, layoutCtrl, portletSvc)";
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, methodName, msg, args);
    }
    
    // The portlet model is scoped to the page, so the window is looked up in the page that holds
    // the control.
    PortletModel portletModel = portletSvc.getPortletModel(page);
    assert portletModel != null;

    PortletWindow portletWindow = portletModel.getPortletWindow(layoutCtrl);
    assert portletWindow != null;
    
    final boolean handled;
    // Whether the URI counts as handled is decided entirely by Helper.setToPortlet.
    handled = Helper.setToPortlet(res, uri, verb, params, acceptedBindings, ctx, portletWindow, portletModel);
    return handled;
  }
  
  /**
   * resolves a pocURI to a portlet window.
   * This method retrieves additional services from the helper members.
   * For a detailed description refer to {@link ResolutionService#resolve}.
   * @param res result which acts as context bean for emitted pocEvent
   *            and contains informations about resulting content.
   * @param uri URI that shall be resolved
   * @param verb HTTP verb
   * @param params parameters of the HTTP request
   * @param acceptedBindings The bindings/MIME types supported by the caller (optional)
   * @param ctx context service
   * @param services Additional services needed
   * @throws ModelException if an model service access failure occurs
   * @throws ResolutionException if an resolution failure occurs
   * @throws StateException if an access to the state fails
   * @return true if the uri was modifiable and could be resolved,
   *         otherwise false
   */
  protected boolean resolve(final Resolved res, final URI uri, final String verb, final Map<String,String[]> params, final Set<Binding> acceptedBindings, final Context ctx, final Services services) throws ModelException, ResolutionException, StateException, CoreException, SerializationException, URISyntaxException, IOException
  {
    assert services != null;
    // The content and portlet models depend on ctx, so they are fetched on every call; the
    // identification service does not take ctx.
    final Identification idSvc = services.getIdentification();
    final ContentModel<ContentNode> contentModel = services.getContentModel(ctx);
    final PortletModelService portletSvc = services.getPortletModel(ctx);

    return resolve(res, uri, verb, params, acceptedBindings, ctx, contentModel, portletSvc, idSvc);
  }
}
