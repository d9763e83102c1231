/*
 * Chooses, per page, whether the shared public render parameter state behind a sharing scope is
 * deleted from the state document. Each strategy is a singleton constant, an anonymous subclass
 * that implements cleanupSharedState differently: one only traces, one deletes for scope IDs with
 * a fixed prefix, one deletes when the current page carries an explicit scope in its metadata, and
 * one does nothing. Callers pick a constant and call cleanupSharedState with the accessor for the
 * scope. The two deleting strategies share removeSharedStateNode, which deletes the accessor's
 * backing document node through the controller's model controller.
 */
package com.ibm.wps.state.preprocessors.history;

import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.preprocessors.misc.StateCleanup;

public abstract class PublicRenderParameterRemovalStrategy
  implements HistoryConstants {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger LOGGER = LogManager.getLogManager()
    .getLogger(PublicRenderParameterRemovalStrategy.class);

  /**
   * Called once per scope to clean up; the factory, content model and layout model are passed to
   * every strategy, but none of the four constants here reads them.
   */
  public abstract void cleanupSharedState(PortletAccessorFactory factory, StateHolderController controller, SharedStateAccessor accessor, String defaultScopeUID, ContentModel<ContentNode> contentModel, ContentPage currentPage, LayoutModel<LayoutNode> layoutModel);

  /**
   * Deletion is silent and partial by design: if the accessor is not a DocumentNodeProvider there
   * is no node to reach, so nothing is removed and no error is raised.
   */
  private static void removeSharedStateNode(SharedStateAccessor accessor, StateHolderController controller)
  {
    if (accessor instanceof DocumentNodeProvider)
      StateCleanup.deleteNode(((DocumentNodeProvider)accessor).getNode(), controller.getModelController());
  }

  /**
   * Leaves the shared state in place and only traces entry and exit with the scope ID when tracing
   * is on.
   */
  static final PublicRenderParameterRemovalStrategy PRP_REMOVAL_STRATEGY_DEPENDENCY_CALCULATION = new PublicRenderParameterRemovalStrategy()
  {
    public void cleanupSharedState(PortletAccessorFactory factory, StateHolderController controller, SharedStateAccessor accessor, String defaultScopeUID, ContentModel<ContentNode> contentModel, ContentPage currentPage, LayoutModel<LayoutNode> layoutModel)
    {
      boolean isFinest = PublicRenderParameterRemovalStrategy.LOGGER.isLogging(112);
      if (isFinest) PublicRenderParameterRemovalStrategy.LOGGER.entry(112, "cleanupSharedState", new Object[] { defaultScopeUID });

      if (isFinest) PublicRenderParameterRemovalStrategy.LOGGER.exit(112, "cleanupSharedState");
    }
  };

  /**
   * Removes the state only for scopes whose ID carries the "ibm.wcm." prefix.
   */
  static final PublicRenderParameterRemovalStrategy PRP_REMOVAL_STRATEGY_WCM_ID = new PublicRenderParameterRemovalStrategy()
  {
    public void cleanupSharedState(PortletAccessorFactory factory, StateHolderController controller, SharedStateAccessor accessor, String defaultScopeUID, ContentModel<ContentNode> contentModel, ContentPage currentPage, LayoutModel<LayoutNode> layoutModel)
    {
      boolean isFinest = PublicRenderParameterRemovalStrategy.LOGGER.isLogging(112);
      if (isFinest) PublicRenderParameterRemovalStrategy.LOGGER.entry(112, "cleanupSharedState", new Object[] { defaultScopeUID });

      // For example, a scope ID of "ibm.wcm.abc" is removed and "xyz" is kept; a null scope ID
      // throws NullPointerException here.
      if (defaultScopeUID.startsWith("ibm.wcm."))
      {
        PublicRenderParameterRemovalStrategy.removeSharedStateNode(accessor, controller);
      }

      if (isFinest) PublicRenderParameterRemovalStrategy.LOGGER.exit(112, "cleanupSharedState");
    }
  };

  /**
   * Removes the state only when the current page names its own sharing scope in its metadata.
   */
  static final PublicRenderParameterRemovalStrategy PRP_REMOVAL_STRATEGY_EXPLICIT_BUCKET_ASSIGNMENT = new PublicRenderParameterRemovalStrategy()
  {
    public void cleanupSharedState(PortletAccessorFactory factory, StateHolderController controller, SharedStateAccessor accessor, String defaultScopeUID, ContentModel<ContentNode> contentModel, ContentPage currentPage, LayoutModel<LayoutNode> layoutModel) {
      boolean isFinest = PublicRenderParameterRemovalStrategy.LOGGER.isLogging(112);
      if (isFinest) PublicRenderParameterRemovalStrategy.LOGGER.entry(112, "cleanupSharedState", new Object[] { defaultScopeUID, currentPage });

      // Pages that do not expose metadata, including a null page, fail this test and keep their
      // state.
      if (currentPage instanceof MetaDataProvider)
      {
        // The metadata value is cast to String, so a non-String value under this key throws
        // ClassCastException.
        String explicitScopeUID = (String)((MetaDataProvider)currentPage).getMetaData().getValue("param.sharing.scope");

        if (explicitScopeUID != null)
        {
          // This check runs only with assertions enabled; without them, a page scope that differs
          // from the default scope still leads to removal.
          assert (defaultScopeUID.equals(explicitScopeUID));
          PublicRenderParameterRemovalStrategy.removeSharedStateNode(accessor, controller);
        }
      }

      if (isFinest) PublicRenderParameterRemovalStrategy.LOGGER.exit(112, "cleanupSharedState");
    }
  };

  /**
   * Ignores all arguments and never removes anything.
   */
  static final PublicRenderParameterRemovalStrategy PRP_REMOVAL_STRATEGY_NO_REMOVAL = new PublicRenderParameterRemovalStrategy()
  {
    public void cleanupSharedState(PortletAccessorFactory factory, StateHolderController controller, SharedStateAccessor accessor, String defaultScopeUID, ContentModel<ContentNode> contentModel, ContentPage currentPage, LayoutModel<LayoutNode> layoutModel)
    {
    }
  };
}
