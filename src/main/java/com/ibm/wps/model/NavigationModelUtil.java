/*
 * Builds portal URLs for a navigation node, with one instance per request: from caches it in a
 * request attribute so later calls in that request reuse it and its RunData. createStateChangeURL
 * copies the request's current state into a new engine URL, records whether the node's expansion
 * differs from its default, and renders the URL. createSelectionChangeURL returns a content node's
 * own URL for URL-type nodes, and otherwise renders an engine URL whose selection is the node.
 * Neither method lets a StateException escape: the first logs it and returns null, the second
 * ignores it.
 */
package com.ibm.wps.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.StateType;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;
import java.io.StringWriter;

import javax.ccpp.ProfileFactory;
import javax.servlet.ServletRequest;

public final class NavigationModelUtil implements StateChangeURLGenerator, SelectionChangeURLGenerator
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private static final Logger      LOGGER     = LogManager.getLogManager().getLogger(NavigationModelUtil.class);
 
  /**
   * Request attribute name under which from stores the per-request instance.
   */
  private static final String      ATTRIBUTE_NAVIGATIONMODELUTIL     = "Navigation.Model.Util";
  
  /**
   * Source of the request and response that every URL is built from.
   */
  private RunData iRunData = null;
  
  /**
   * RunData.from is reached only on the first call in a request; afterwards the cached instance is
   * returned.
   */
  public static NavigationModelUtil from(ServletRequest request) {
    NavigationModelUtil result = (NavigationModelUtil)request.getAttribute(ATTRIBUTE_NAVIGATIONMODELUTIL);
    if(result == null) {
      result = new NavigationModelUtil(RunData.from(request));
      request.setAttribute(ATTRIBUTE_NAVIGATIONMODELUTIL, result);
    }
    return result;
  }
  
  /**
   * @param runData The RunData instance to get URLs for.
   */
  private NavigationModelUtil(RunData runData)
  {
    iRunData = runData;
  }

  /**
   * Return URL for expansion state changes.
   * 
   * @param aNode The Node instance to get the URLs for.
   * @param aType The StateType to get an URL for.
   * @param aNewState The state to change to.
   * @return A String instance representing the URL.
   */
  public String createStateChangeURL(final NavigationNode aNode, final StateType aType, final Object aNewState)
  {
    if (aNode == null)
    {
      throw new IllegalArgumentException("The parameter \"aNode\" must not be null.");
    }

    if (aType == null)
    {
      throw new IllegalArgumentException("The parameter \"aType\" must not be null.");
    }

    if (aNewState == null)
    {
      throw new IllegalArgumentException("The parameter \"aNewState\" must not be null.");
    }

    // Only expansion state is supported; any other StateType is rejected even though the parameter
    // accepts it.
    if (aType != StateType.EXPANSION)
    {
      throw new IllegalArgumentException("The parameter \"aType\" must be StateType.EXPANSION.");
    }

    if (!(aNewState instanceof Boolean))
    {
      throw new IllegalArgumentException("The parameter \"aNewState\" must be of type Boolean.");
    }
    String url = null;

    // The node must also implement Identifiable, or this cast throws ClassCastException.
    final ObjectID objectID = ((Identifiable) aNode).getObjectID();
    try
    {
      StateManager stateManager = StateHelper.getStateManager();
      StateAccessor accessor = stateManager.getAccessorFactory(StateAccessorFactory.class).getStateAccessor();
      StateHolder stateHolder = accessor.getStateHolder(iRunData.getRequest());
      // The accessor is needed only to read the state holder, so it is released before the URL is
      // built.
      accessor.dispose();

      final URLAccessorFactory urlAccessorFactory = stateManager.getAccessorFactory(URLAccessorFactory.class);
      // The URL is created from the request's state holder in SMART_COPY mode, and the expansion
      // change below is applied to that URL's own state.
      final EngineURL engineURL = urlAccessorFactory.newURL(iRunData.getRequest(), iRunData.getResponse(), stateHolder, Constants.SMART_COPY);
      try
      {

      final ExpansionStatesAccessorFactory accessorFactory = stateManager.getAccessorFactory(ExpansionStatesAccessorFactory.class);
      
      
      Boolean defaultExpanded = null;

      if(aNode instanceof MetaDataProvider) {
        // A value in the node's metadata overrides the configured default; Boolean.valueOf turns
        // "true" in any letter case into TRUE and any other text into FALSE.
        Object defaultExpandedObject = ((MetaDataProvider)aNode).getMetaData().getValue("com.ibm.portal.DefaultExpansionState"); 
        if(defaultExpandedObject != null) {
          defaultExpanded = Boolean.valueOf(defaultExpandedObject.toString());  
        }
      }
      
      // get the default expansion state from the configuration.
      if(defaultExpanded == null) {
        // Used only when the node has no such metadata; if the parameter is absent the default is
        // expanded.
        defaultExpanded = Config.getParameters().getBoolean("navigation.expansion.defaultstate", Boolean.TRUE) ;    
      }
            
      // Only a difference from the default is stored: with default TRUE, asking for FALSE sets
      // toggled to true and asking for TRUE sets it to false, so a node left at its default
      // carries no toggle.
      final ExpansionStatesAccessorController expansionStatesAccessorController = accessorFactory.getExpansionStatesAccessorController(engineURL.getState());
      try
      {
        
        // if the opposite of the default expand state has been asked for, we store this into the state.
        expansionStatesAccessorController.setToggled(objectID, !defaultExpanded.equals(aNewState));                   
      }
      finally
      {
        // In finally so the controller is released even when setToggled throws.
        expansionStatesAccessorController.dispose();
      }

      
      // render URL      
      url = engineURL.toString();
      }
      finally
      {
        // Disposes the URL after it is rendered, and also when anything before that throws.
        engineURL.dispose();
      }
    }
    catch (StateException e)
    {
      // The failure is logged with the object ID, and the method then returns null.
      LOGGER.message(100, ("getUrl()"), CompositionMessages.CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3, new Object[] { objectID, null, e });
    }

    return url;
  }

  /**
   * @see com.ibm.wps.model.SelectionChangeURLGenerator#createSelectionChangeURL(NavigationNode)
   */
  public String createSelectionChangeURL(NavigationNode aNode)
  {
    String url = null;    
   
    // aNode is dereferenced here with no null check, so a null node throws NullPointerException.
    ContentNode contentNode = aNode.getContentNode();
    if(contentNode != null){
      ContentNodeType contentNodeType = contentNode.getContentNodeType(); 
      if(contentNodeType == ContentNodeType.EXTERNALURL || contentNodeType == ContentNodeType.INTERNALURL) {
        // The markup name comes from the CC/PP profile of the current request and chooses which
        // URL the content node returns.
        String markupName = CcppUtils.readStringAttribute("MarkupName", ProfileFactory.getInstance().newProfile(iRunData.getRequest()));
        url = ((ContentURL)contentNode).getURL(markupName);       
      }
    }
    
    // A non-empty node URL is returned as is; a missing or empty one falls through to building a
    // selection URL.
    if (url != null && url.length() > 0) {
      return url;
    }    
    
    try {
      ModelUtil modelUtil = ModelUtil.from(iRunData.getRequest());
      NavigationModel navigationModel = modelUtil.getNavigationModel();
      // Without a navigation root no selection URL is built, and whatever the content node gave,
      // null or an empty string, is returned.
      if ((Identifiable)navigationModel.getRoot() == null) return url;
            
      StateManager stateManager = StateHelper.getStateManager();
      StateAccessor accessor = stateManager.getAccessorFactory(StateAccessorFactory.class).getStateAccessor();
      StateHolder stateHolder = accessor.getStateHolder(iRunData.getRequest());
      accessor.dispose();

      final URLAccessorFactory urlAccessorFactory = stateManager.getAccessorFactory(URLAccessorFactory.class);
      final EngineURL engineURL = urlAccessorFactory.newURL(iRunData.getRequest(), iRunData.getResponse(), stateHolder, Constants.SMART_COPY);

      SelectionAccessorFactory selectionAccessorFactory = stateManager.getAccessorFactory(SelectionAccessorFactory.class);
      try {
        SelectionAccessorController selectionAccessorController = selectionAccessorFactory.getSelectionAccessorController(engineURL.getState());
        try {
          selectionAccessorController.setSelection(aNode.getObjectID());
        } finally {
          selectionAccessorController.dispose();
        }
      } catch (StateException e) {
        // Disposed here because on this path writeDispose is never reached; the rethrown exception
        // goes to the outer catch, which ignores it.
        engineURL.dispose();
        throw e;
      }

      StringWriter engineURLString = new StringWriter();
      // Writes the rendered URL into the buffer and disposes the engine URL in the same call.
      engineURL.writeDispose(engineURLString);
      
      url = engineURLString.toString();
    } catch (ModelException me) {
      // ignore
    } catch (StateException e) {
      // ignore
    } catch (IOException e) {
      // ignore
    }

    // Model, state and I/O failures are swallowed, so callers may get null or an empty string and
    // must handle a missing URL.
    return url;
  }
}
